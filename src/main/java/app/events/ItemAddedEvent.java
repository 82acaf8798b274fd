package app.events;

/**
 * Has no fields; list removal matches only the exact instance that was added.
 */
public final class ItemAddedEvent implements StateEvent { }
