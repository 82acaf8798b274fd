package app.telecom;

/** DialerHelper's companion; it has no members. */
public final class DialerHelperCompanion {
}
