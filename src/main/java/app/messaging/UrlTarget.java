/*
 * Lists three URL destinations. Each carries a lowercase text that toString returns in place of
 * the constant name, so BROWSER prints as browser.
 */
package app.messaging;

public enum UrlTarget {
    IN_APP_WEBVIEW("webview"),
    BROWSER("browser"),
    REPLACE_CONTENT("replacement");

    final String text;

    public static final UrlTargetCompanion Companion = new UrlTargetCompanion(null);

    UrlTarget(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
