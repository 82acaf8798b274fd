/*
 * Declares only getMessage, returning a MessageInfo, in the same shape as MessageCarrier.
 */
package app.messaging;

public interface MessageOwner {
    MessageInfo getMessage();
}
