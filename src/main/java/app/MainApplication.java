/*
 * The application class builds the Dagger component at startup, injects its own dependencies and
 * tracks the activity in the foreground. In onCreate, the crash handler is installed first so that
 * later startup failures are logged. Injection then has to come before anything reads an injected
 * field, because the getters throw until the fields are set. ActivityTracker keeps currentActivity
 * current through updateCurrentActivity. showWelcomeAlert uses that activity to restart the app at
 * the welcome screen after wiping session data. Both memory callbacks drop the QR code cache.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.data.SessionStore;
import app.data.repo.SupportSetup;
import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.di2.AppModule;
import app.di2.NetworkModule;
import app.location.QrCodeManager;
import app.util.ContextUtils;
import app.util.ShortcutAnalytics;

import br.com.selrerex.notification.AppMessagingService;
import br.com.selrerex.ui.welcome.WelcomeActivity;

import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public class MainApplication extends Application {
    /**
     * This field and the three below are assigned by MainApplicationMembersInjector during
     * inject(this) in onCreate. Until then, their getters throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    public SessionStore preferencesDataSource;
    @Inject
    public AnalyticsTracker analyticsManager;
    @Inject
    public QrCodeManager qrCodeManager;
    @Inject
    public SupportSetup zendeskDataSource;

    /**
     * Set by initAppComponent through setAppComponent. getAppComponent throws if it is read before
     * that.
     */
    public AppComponent appComponent;
    /**
     * The activity last reported by ActivityTracker, or null when none is current. It is written
     * only by updateCurrentActivity.
     */
    private Activity currentActivity;
    private final ActivityTracker activityTracker = new ActivityTracker();

    private void installCrashHandler() {
        // The previous default handler is captured before it is replaced, so the wrapper can hand
        // the crash on to it.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) ->
                reportUncaughtException(defaultUncaughtExceptionHandler, t, e));

        // Errors that RxJava cannot deliver to a subscriber go to Timber.e through this global
        // error handler.
        RxJavaPlugins.setErrorHandler(Timber::e);
    }

    private static void reportUncaughtException(Thread.UncaughtExceptionHandler defaultHandler,
                                                Thread thread, Throwable throwable) {
        // Passes the throwable to Timber.e before delegating, so the process still terminates
        // through the original handler.
        Timber.e(throwable);
        defaultHandler.uncaughtException(thread, throwable);
    }

    private void initZendesk() {
        // The identity is updated after init, so the SDK is set up before it is given the
        // identity.
        SupportSetup zendesk = getZendeskDataSource();
        zendesk.init();
        zendesk.updateIdentity();
    }

    public void initAppComponent() {
        // AppModule receives this application instance. The built component is stored before
        // onCreate calls inject on it.
        AppComponent appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .build();
        Intrinsics.checkNotNullExpressionValue(appComponent, "builder()\n              …\n                .build()");

        this.setAppComponent(appComponent);
    }

    public final AnalyticsTracker getAnalyticsManager() {
        AnalyticsTracker analyticsTracker = this.analyticsManager;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
        }

        return analyticsTracker;
    }

    public final AppComponent getAppComponent() {
        AppComponent appComponent = this.appComponent;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        return appComponent;
    }

    public final Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public final SessionStore getPreferencesDataSource() {
        SessionStore sessionStore = this.preferencesDataSource;
        if (sessionStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesDataSource");
        }

        return sessionStore;
    }

    public final QrCodeManager getQrCodeManager() {
        QrCodeManager qrCodeManager = this.qrCodeManager;
        if (qrCodeManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("qrCodeManager");
        }

        return qrCodeManager;
    }

    public final SupportSetup getZendeskDataSource() {
        SupportSetup supportSetup = this.zendeskDataSource;
        if (supportSetup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zendeskDataSource");
        }

        return supportSetup;
    }

    /**
     * Wipes the stored session and the app shortcuts, then replaces the whole task with
     * WelcomeActivity, with the ALERT extra set to true. If no activity is current, the data is
     * still cleared but no screen is opened.
     */
    public final void showWelcomeAlert() {
        Intent intent = new Intent(this, WelcomeActivity.class).putExtra("ALERT", true);
        Intrinsics.checkNotNullExpressionValue(intent, "newIntent<WelcomeActivit…tivity.ALERT_EXTRA, true)");
        intent = ContextUtils.withClearTopFlag(intent);
        this.getPreferencesDataSource().clearAll();
        ShortcutAnalytics.clearShortcuts(this);
        Activity activity = this.currentActivity;
        if (activity != null) {
            try {
                // An IllegalStateException from finishAffinity is ignored, so the welcome screen
                // is still started.
                activity.finishAffinity();
            } catch (IllegalStateException ignored) {
            }

            // The start is made from the activity that is finishing, because the application
            // itself only builds the intent here.
            activity.startActivity(intent);
        }

    }

    public final void setAppComponent(AppComponent appComponent) {
        Intrinsics.checkNotNullParameter(appComponent, "<set-?>");
        this.appComponent = appComponent;
    }

    /**
     * A screen is reported only when the activity class differs from the previous one and bundle
     * is null. A null activity clears currentActivity and reports nothing.
     */
    public final void updateCurrentActivity(Activity activity, Bundle bundle) {
        Activity previous = currentActivity;
        // Only report a screen when the activity class changes and it is not being restored
        if (!Intrinsics.areEqual(previous == null ? null : previous.getClass(), activity == null ? null : activity.getClass()) && bundle == null) {
            AnalyticsTracker analyticsTracker = this.getAnalyticsManager();
            if (activity == null) {
                // Clearing happens here because the return skips the assignment below, and a null
                // activity cannot be passed to trackScreen.
                this.currentActivity = null;
                return;
            }
            analyticsTracker.trackScreen(activity, true);
        }

        this.currentActivity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.installCrashHandler();
        this.initAppComponent();
        // This has to follow initAppComponent, since getAppComponent throws while the component is
        // unset.
        this.getAppComponent().inject(this);
        // The tracker is registered only after injection, because its callbacks reach
        // getAnalyticsManager through updateCurrentActivity.
        this.registerActivityLifecycleCallbacks(this.activityTracker);
        // Reads zendeskDataSource, so it relies on the injection above.
        this.initZendesk();
        AppMessagingService.Companion.createNotificationChannel(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.getQrCodeManager().clearCache();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The cache is cleared at every trim level, not only at severe ones.
        this.getQrCodeManager().clearCache();
    }
}
