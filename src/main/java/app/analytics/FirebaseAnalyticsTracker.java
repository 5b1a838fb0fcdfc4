/*
 * Sends tracking calls to Firebase Analytics, writing a debug line through Logger before each
 * event. Most methods build a Bundle of parameters and hand it to logEvent under a fixed event
 * name, while place, favorite and notification calls route through trackEvent so their names come
 * from EventType. trackScreen resolves a name from the ScreenName annotation, the cropper's name
 * map or the class name, and emits two events per logged screen.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsTracker implements AnalyticsTracker {
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The instance is fetched once here and reused for every call on this tracker.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context.applicationContext)");
        this.firebaseAnalytics = instance;
    }

    private final void logEvent(String name, Bundle params) {
        Logger.log(Intrinsics.stringPlus("Track Event ", name));
        this.firebaseAnalytics.logEvent(name, params);
    }

    /**
     * Each screen produces two events: screen_view with screen_name, then select_content with
     * content_type set to the same name, e.g. image_crop for both.
     */
    private final void logScreenView(Activity activity, String screenName) {
        Logger.log("Track Screen " + activity + ' ' + screenName);
        Bundle predefinedParams = new Bundle();
        predefinedParams.putString("screen_name", screenName);
        logEvent("screen_view", predefinedParams);
        Bundle selectContentParams = new Bundle();
        selectContentParams.putString("content_type", screenName);
        logEvent("select_content", selectContentParams);
    }

    @Override
    public void trackPurchase(long itemId, String offerName, long quantity, double offerDollarValue, String paymentType) {
        Intrinsics.checkNotNullParameter(offerName, "offerName");
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        Bundle bundle = new Bundle();
        bundle.putInt("item_id", (int) itemId);
        bundle.putString("item_name", offerName);
        bundle.putDouble(ParamKey.VALUE.getKey(), offerDollarValue);
        // Currency is always the fixed code BRL, whatever the item; the value goes with it
        // unconverted.
        bundle.putString(ParamKey.CURRENCY.getKey(), "BRL");
        bundle.putLong("quantity", quantity);
        bundle.putString(ParamKey.PAYMENT_TYPE.getKey(), paymentType);
        logEvent("purchase", bundle);
    }

    @Override
    public void setUserId(long userId) {
        // Firebase takes the id as text, so 42 is sent as the string 42.
        this.firebaseAnalytics.setUserId(String.valueOf(userId));
    }

    @Override
    public void trackViewItemList(String category) {
        Intrinsics.checkNotNullParameter(category, "category");
        Bundle bundle = new Bundle();
        bundle.putString("item_category", category);
        logEvent("view_item_list", bundle);
    }

    @Override
    public void trackEvent(EventType eventType, Bundle params) {
        Intrinsics.checkNotNullParameter(eventType, "event");
        String value = eventType.getValue();

        // A missing bundle becomes Bundle.EMPTY, so trackEvent(type) and the mask helper both log
        // the event with no parameters instead of passing null on.
        if (params == null) {
            params = Bundle.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(params, "bundle ?: Bundle.EMPTY");
        logEvent(value, params);
    }

    @Override
    public void trackPlaceEdited(String placeType) {
        Intrinsics.checkNotNullParameter(placeType, "placeType");
        EventType eventType = EventType.PLACE_EDITED;
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.CONTENT_TYPE.getKey(), placeType);
        // Routing through trackEvent sends the name place_edited from the enum, with the place
        // type under content_type.
        trackEvent(eventType, bundle);
    }

    @Override
    public void trackViewItem(String category, long itemId, String name) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(name, "name");
        Bundle bundle = new Bundle();
        bundle.putString("item_category", category);
        bundle.putString("item_name", name);
        bundle.putLong("item_id", itemId);
        logEvent("view_item", bundle);
    }

    @Override
    public void trackViewPromotion(long itemId, String offerName, double offerDollarValue) {
        Intrinsics.checkNotNullParameter(offerName, "offerName");
        Bundle bundle = new Bundle();
        bundle.putInt("item_id", (int) itemId);
        bundle.putString("item_name", offerName);
        bundle.putDouble(ParamKey.VALUE.getKey(), offerDollarValue);
        bundle.putString(ParamKey.CURRENCY.getKey(), "BRL");
        logEvent("view_promotion", bundle);
    }

    @Override
    public void trackPlaceCreated(String placeType) {
        Intrinsics.checkNotNullParameter(placeType, "placeType");
        EventType eventType = EventType.PLACE_CREATED;
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.CONTENT_TYPE.getKey(), placeType);
        trackEvent(eventType, bundle);
    }

    @Override
    public void trackScreen(Activity activity, boolean includeUnannotated) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Class<? extends Activity> aClass = activity.getClass();
        ScreenName screenName = aClass.getAnnotation(ScreenName.class);
        String screenNameString = screenName == null ? null : screenName.name();
        // Name lookup falls back in order: annotation name, then the cropper map, then the simple
        // class name, so an unannotated CropImageActivity is named image_crop and any other
        // unannotated class Foo becomes Foo.
        if (screenNameString == null) {
            screenNameString = CropScreenNames.getScreenNames().get(aClass);
            if (screenNameString == null) {
                screenNameString = aClass.getSimpleName();
            }
        }
        // Logging depends on the annotation, not on where the name came from: an annotated
        // activity logs only if automatic is true, whatever includeUnannotated says, and an
        // unannotated one logs only when includeUnannotated is true.
        if ((screenName == null && includeUnannotated) || (screenName != null && screenName.automatic())) {
            Intrinsics.checkNotNullExpressionValue(screenNameString, "screenName");
            logScreenView(activity, screenNameString);
        }
    }

    @Override
    public void trackNotificationDismiss() {
        // Mask 2 drops the bundle, and trackEvent then logs app_notification_dismiss with an empty
        // Bundle.
        AnalyticsTracker.TrackerDefaults.trackEvent(this, EventType.NOTIFICATION_DISMISS, null, 2, null);
    }

    @Override
    public void trackLogin(String method, boolean success) {
        Intrinsics.checkNotNullParameter(method, "method");
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.METHOD.getKey(), method);
        bundle.putBoolean(ParamKey.SUCCESS.getKey(), success);
        // Logged directly as login rather than through EventType.LOGIN, which has the same name,
        // so method and success travel with it.
        logEvent("login", bundle);
    }

    @Override
    public void trackNotificationOpen() {
        AnalyticsTracker.TrackerDefaults.trackEvent(this, EventType.NOTIFICATION_OPEN, null, 2, null);
    }

    @Override
    public void trackCompanyFavorited(long itemId, boolean favorited) {
        EventType eventType = EventType.COMPANY_FAVORITED;
        Bundle bundle = new Bundle();
        // Sends company_favorited with the id and the new favorited state, so unfavoriting is the
        // same event with false.
        bundle.putLong(ParamKey.ITEM_ID.getKey(), itemId);
        bundle.putBoolean(ParamKey.FAVORITED.getKey(), favorited);
        trackEvent(eventType, bundle);
    }
}
