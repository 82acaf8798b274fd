/*
 * Gives a message's identifier as a String through getMessageId.
 */
package app.messaging;

public interface MessageInfo {
    String getMessageId();
}
