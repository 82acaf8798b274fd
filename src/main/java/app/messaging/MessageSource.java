package app.messaging;

/**
 * Declares only getMessage, returning a MessageInfo, in the same shape as MessageOwner.
 */
public interface MessageSource {
    MessageInfo getMessage();
}
