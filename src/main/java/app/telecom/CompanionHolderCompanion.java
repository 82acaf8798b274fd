package app.telecom;

/** CompanionHolder's companion; it has no members. */
public final class CompanionHolderCompanion {
}
