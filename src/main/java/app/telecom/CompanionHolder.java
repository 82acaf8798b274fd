/*
 * Holds a single shared companion instance, created when the class loads.
 */
package app.telecom;

public abstract class CompanionHolder {
    public static final CompanionHolderCompanion Companion = new CompanionHolderCompanion();
}
