/*
 * Fans every analytics call out to a fixed array of child trackers, so one object can feed several
 * backends. Each method first rejects null reference arguments, then calls the same method on each
 * child in array order with the arguments unchanged. It adds, drops or reshapes nothing itself.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeAnalyticsTracker implements AnalyticsTracker {

    /**
     * Holds the array passed to the constructor itself, not a copy, so later writes to that array
     * change which trackers receive calls. An empty array makes every method a no-op once its
     * argument checks pass.
     */
    private final AnalyticsTracker[] trackers;

    public CompositeAnalyticsTracker(AnalyticsTracker[] children) {
        // A null array fails here with NullPointerException rather than on the first tracking
        // call; null elements are not checked.
        Intrinsics.checkNotNullParameter(children, "children");
        this.trackers = children;
    }

    @Override
    public void trackPurchase(long itemId, String offerName, long quantity, double offerDollarValue, String paymentType) {
        Intrinsics.checkNotNullParameter(offerName, "offerName");
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        // The checks above run before any child is called, so a null offerName or paymentType
        // reaches no tracker. A child that throws stops the loop, and later children miss the
        // call.
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackPurchase(itemId, offerName, quantity, offerDollarValue, paymentType);
        }
    }

    @Override
    public void setUserId(long userId) {
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.setUserId(userId);
        }
    }

    @Override
    public void trackViewItemList(String category) {
        Intrinsics.checkNotNullParameter(category, "category");
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackViewItemList(category);
        }
    }

    @Override
    public void trackEvent(EventType eventType, Bundle bundle) {
        Intrinsics.checkNotNullParameter(eventType, "event");
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            // The bundle may be null and is forwarded as is; each child decides how to treat a
            // missing bundle, e.g. the Firebase tracker swaps in an empty one.
            analyticsTracker.trackEvent(eventType, bundle);
        }
    }

    @Override
    public void trackPlaceEdited(String placeType) {
        Intrinsics.checkNotNullParameter(placeType, "placeType");
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackPlaceEdited(placeType);
        }
    }

    @Override
    public void trackViewItem(String category, long itemId, String name) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(name, "name");
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackViewItem(category, itemId, name);
        }
    }

    @Override
    public void trackViewPromotion(long itemId, String offerName, double offerDollarValue) {
        Intrinsics.checkNotNullParameter(offerName, "offerName");
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackViewPromotion(itemId, offerName, offerDollarValue);
        }
    }

    @Override
    public void trackPlaceCreated(String placeType) {
        Intrinsics.checkNotNullParameter(placeType, "placeType");
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackPlaceCreated(placeType);
        }
    }

    @Override
    public void trackScreen(Activity activity, boolean includeUnannotated) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackScreen(activity, includeUnannotated);
        }
    }

    @Override
    public void trackNotificationDismiss() {
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackNotificationDismiss();
        }
    }

    @Override
    public void trackLogin(String method, boolean success) {
        Intrinsics.checkNotNullParameter(method, "method");
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackLogin(method, success);
        }
    }

    @Override
    public void trackNotificationOpen() {
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackNotificationOpen();
        }
    }

    @Override
    public void trackCompanyFavorited(long itemId, boolean favorited) {
        // No checks are needed here or in the notification and setUserId methods, as their
        // arguments are primitives or absent.
        for (AnalyticsTracker analyticsTracker : this.trackers) {
            analyticsTracker.trackCompanyFavorited(itemId, favorited);
        }
    }
}
