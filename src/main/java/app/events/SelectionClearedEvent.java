package app.events;

/**
 * Has no fields; kind 1 reducers add it and remove it by identity.
 */
public final class SelectionClearedEvent implements StateEvent { }
