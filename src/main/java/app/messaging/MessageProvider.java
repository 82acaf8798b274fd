/*
 * Declares only getMessage, returning a MessageInfo, in the same shape as MessageSource.
 */
package app.messaging;

public interface MessageProvider {
    MessageInfo getMessage();
}
