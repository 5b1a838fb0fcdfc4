/*
 * Declares the analytics calls the app makes, from purchases, item lists and promotions to places,
 * screens, logins, notifications and favorites. Callers depend on this one contract, while
 * implementations such as the composite fan-out and the Firebase tracker decide how each call is
 * recorded. Typed events go through trackEvent with an optional Bundle of parameters.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

public interface AnalyticsTracker {
    void trackPurchase(long itemId, String offerName, long quantity, double value, String paymentType);

    void setUserId(long userId);

    void trackViewItemList(String category);

    void trackEvent(EventType eventType, Bundle bundle);

    default void trackEvent(EventType eventType) { trackEvent(eventType, null); }

    void trackPlaceEdited(String placeType);

    void trackViewItem(String category, long itemId, String name);

    void trackViewPromotion(long itemId, String offerName, double offerDollarValue);

    void trackPlaceCreated(String placeType);

    void trackScreen(Activity activity, boolean includeUnannotated);

    void trackNotificationDismiss();

    void trackLogin(String method, boolean success);

    void trackNotificationOpen();

    void trackCompanyFavorited(long itemId, boolean favorited);

    final class TrackerDefaults {
        // Bit 2 of the mask means the bundle was left out and defaults to null.
        public static void trackEvent(AnalyticsTracker analyticsTracker, EventType eventType, Bundle bundle, int i, Object obj) {
            // Only a null last argument is accepted; anything else throws before the event is
            // dispatched.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
            }
            if ((i & 2) != 0) {
                bundle = null;
            }
            analyticsTracker.trackEvent(eventType, bundle);
        }
    }

}
