package app.events;

/**
 * Has no fields and no equals, so instances compare by identity.
 */
public final class ClearSelectionEvent implements StateEvent { }
