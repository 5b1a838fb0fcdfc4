/*
 * Lists the typed events accepted by trackEvent; each constant carries the wire name that
 * FirebaseAnalyticsTracker sends as the event name, e.g. NOTIFICATION_OPEN goes out as
 * app_notification_open, not as the constant's own name.
 */
package app.analytics;

public enum EventType {
    AVATAR_CHANGED("avatar_changed"),
    PROFILE_UPDATED("profile_updated"),
    COMPANY_FAVORITED("company_favorited"),
    PLACE_EDITED("place_edited"),
    PLACE_CREATED("place_created"),
    LOGOUT("logout"),
    LOGIN("login"),
    SIGN_UP("sign_up"),
    NOTIFICATION_OPEN("app_notification_open"),
    NOTIFICATION_DISMISS("app_notification_dismiss"),
    PRESENT_OFFER("present_offer"),
    REVIEW_REQUESTED("review_requested"),
    REVIEW_CANCELED("review_canceled"),
    REVIEW_DONE("review_done"),
    CONTENT_VIEW("content_view"),
    SCREEN_VIEW("screen_view");

    private final String value;

    EventType(String name) {
        this.value = name;
    }

    public final String getValue() {
        return this.value;
    }
}
