/*
 * Drives the settings screen. It fetches the user and routes the view to profile setup or home,
 * and it performs logout and navigates to login when logout succeeds. Both operations run on the
 * io scheduler, report on the ui scheduler, switch the view's loading state and are held in one
 * CompositeDisposable that destroy clears. Results are kept in user and loggedOut, so a view that
 * attaches later is brought up to date in attachView. Every callback reads the view again through
 * getView because the view may have been detached in the meantime.
 */
package settings;

import br.com.selrerex.data.model.Profile;
import br.com.selrerex.data.model.User;

import app.analytics.AnalyticsTracker;
import app.analytics.EventType;
import app.data.repo.UserRepository;
import app.error.WrapperException;
import app.util.RxExtensions;

import app.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class SettingsPresenterImpl implements SettingsPresenter {

    private final UserRepository userDataSource;
    private final SchedulerProvider schedulerProvider;
    private final AnalyticsTracker analytics;

    private SettingsView view;
    /**
     * Set only by a successful logout and never cleared; once true, every attachView sends the
     * view to login.
     */
    private boolean loggedOut;
    /**
     * Result of the last successful getUser; null until the first one arrives.
     */
    private User user;
    /**
     * clear() disposes the held subscriptions but leaves the container usable for new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SettingsPresenterImpl(UserRepository userDataSource,
                                 SchedulerProvider schedulerProvider,
                                 AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(userDataSource, "userDataSource");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.userDataSource = userDataSource;
        this.schedulerProvider = schedulerProvider;
        this.analytics = analytics;
    }

    @Override
    public void attachView(SettingsView view) {
        this.view = view;
        // Order matters: the cached user is routed first, and a finished logout then overrides
        // that with navigation to login.
        if (this.user != null) {
            bindUser(this.user);
        }
        if (loggedOut) {
            this.goToLogin();
        }
    }

    @Override
    public void detachView() {
        // Detaching leaves subscriptions running; their callbacks then find a null view and skip
        // UI work, while results still land in user and loggedOut.
        this.view = null;
    }

    @Override
    public void destroy() {
        // Cancels work still in flight; results that arrive later are dropped, so neither user nor
        // loggedOut changes.
        disposables.clear();
    }

    public final SettingsView getView() {
        return this.view;
    }

    private final void routeUser(User user) {
        final SettingsView view = this.view;
        // With no view nothing is shown, but the user is already cached by the caller and is
        // routed on the next attachView.
        if (view == null) {
            return;
        }
        final Profile profile = user.getProfile();
        // A missing profile counts as incomplete. Example: profile null goes to setup, and a
        // profile whose getCompleted() is true goes to home.
        final boolean profileCompleted = profile != null && profile.getCompleted();
        if (!profileCompleted) {
            view.showProfileSetup(user);
        } else {
            view.showHome(user);
        }
    }

    @Override
    public void logout() {
        // Logout starts only while a view is attached; without one the call does nothing.
        if (this.view != null) {
            this.view.setLoading(true);
            final Disposable disposable = this.userDataSource
                    .logout()
                    .subscribeOn(this.schedulerProvider.io())
                    .observeOn(this.schedulerProvider.ui())
                    .doOnError(error -> {
                        final SettingsView settingsView = this.getView();
                        if (settingsView != null) {
                            settingsView.setLoading(false);
                        }
                    })
                    .doOnComplete(() -> {
                        final SettingsView settingsView = this.getView();
                        if (settingsView != null) {
                            settingsView.setLoading(false);
                        }
                    })
                    .subscribe(result -> {
                        this.loggedOut = true;
                        AnalyticsTracker.TrackerDefaults.trackEvent(analytics, EventType.LOGOUT, null, 2, null);
                        this.goToLogin();
                    }, throwable -> {
                        // A failure leaves loggedOut false, so the screen stays on settings and
                        // logout can be tried again.
                        Timber.e(throwable);
                        final SettingsView settingsView = getView();
                        if (settingsView != null) {
                            settingsView.showLogoutError();
                        }
                    });
            Intrinsics.checkNotNullExpressionValue(disposable, "userDataSource.logout()\n…  }\n                    )");
            RxExtensions.addTo(disposable, disposables);
        }
    }

    private void goToLogin() {
        SettingsView settingsView = this.view;
        if (settingsView != null) {
            settingsView.navigateToLogin();
        }
    }

    private void bindUser(User user) {
        this.routeUser(user);
    }

    @Override
    public void loadUser(boolean useCache) {
        // useCache=true (the first load) with a cached user does nothing, since attachView has
        // rebound it. useCache=false (a reload or a retry), or no cached user, always fetches.
        if (!useCache || this.user == null) {
            // Without a view the load is skipped, not deferred, so loadUser has to be called again
            // after attaching.
            if (this.view != null) {
                this.view.setLoading(true);
                Disposable disposable = this.userDataSource
                        .getUser()
                        .subscribeOn(this.schedulerProvider.io())
                        .observeOn(this.schedulerProvider.ui())
                        .doOnError(throwable -> {
                            final SettingsView settingsView = this.getView();
                            if (settingsView != null) {
                                settingsView.setLoading(false);
                            }
                        })
                        .doOnComplete(() -> {
                            final SettingsView settingsView = this.getView();
                            if (settingsView != null) {
                                settingsView.setLoading(false);
                            }
                        })
                        .subscribe(user -> {
                            // The user is cached before routing, so a view that attaches later
                            // still receives it through attachView.
                            this.user = user;
                            Intrinsics.checkNotNullExpressionValue(user, "user");
                            this.bindUser(user);
                        }, throwable -> {
                            // WrapperException is what ConnectivityInterceptor throws when the
                            // device is offline or the network fails, so it maps to the
                            // no-connectivity message; any other error is logged and shown as
                            // unknown.
                            if (throwable instanceof WrapperException) {
                                final SettingsView settingsView = this.getView();
                                if (settingsView != null) {
                                    settingsView.showNoConnectivity();
                                }
                            } else {
                                Timber.e(throwable);
                                final SettingsView settingsView = this.getView();
                                if (settingsView != null) {
                                    settingsView.showUnknownError();
                                }
                            }
                        });
                Intrinsics.checkNotNullExpressionValue(disposable, "userDataSource.getUser()…  }\n                    )");
                RxExtensions.addTo(disposable, this.disposables);
            }
        }
    }
}
