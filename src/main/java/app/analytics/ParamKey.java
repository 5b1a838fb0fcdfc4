/*
 * Names the Bundle keys used for event parameters; FirebaseAnalyticsTracker reads some through
 * getKey and writes others, such as item_name, as plain strings of the same text.
 */
package app.analytics;

public enum ParamKey {
    METHOD("method"),
    SUCCESS("success"),
    ITEM_ID("item_id"),
    ITEM_NAME("item_name"),
    VALUE("value"),
    CURRENCY("currency"),
    CONTENT_TYPE("content_type"),
    CONTENT_ID("content_id"),
    CONTENT_NAME("content_name"),
    SCREEN_NAME("screen_name"),
    FAVORITED("favorited"),
    PAYMENT_TYPE("payment_type");

    private final String key;

    ParamKey(String name) {
        this.key = name;
    }

    public final String getKey() {
        return this.key;
    }
}
