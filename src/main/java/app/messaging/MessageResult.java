/*
 * Pairs a MessageInfo with the UrlAction returned as its result.
 */
package app.messaging;

public interface MessageResult {
    MessageInfo getMessage();

    UrlAction getResult();
}
