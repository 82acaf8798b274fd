/*
 * Describes a URL action by id, address, UrlTarget and closing flag.
 */
package app.messaging;

public interface UrlAction {
    String getActionId();

    String getUrl();

    UrlTarget getUrlTarget();

    boolean getClosingMessage();
}
