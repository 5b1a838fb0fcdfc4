/*
 * Turns a Google ID token into an app login. loginWithToken asks AuthRepository for a User
 * observable, and subscribeLogin runs it on the io scheduler and delivers on the ui scheduler
 * while toggling the view's loading state. A success stores the user, records analytics and shows
 * the user. A failure records analytics and picks an error screen by exception type. The user
 * survives detachView, so a re-attached view shows it again, and destroy clears all subscriptions.
 */
package app.login;

import br.com.selrerex.data.model.User;

import app.analytics.AnalyticsTracker;
import app.data.repo.AuthRepository;
import app.error.ValidationErrorsException;
import app.error.WrapperException;
import app.scheduler.SchedulerProvider;
import app.util.RxExtensions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class LoginPresenter implements TokenLoginPresenter {

    private final AuthRepository loginDataSource;

    private final AnalyticsTracker analytics;

    private final SchedulerProvider schedulerProvider;

    /**
     * Collects every login subscription so destroy can dispose them together.
     */
    private final CompositeDisposable disposables;

    /**
     * Null while detached; every callback checks it before touching the view.
     */
    private LoginView view;

    /**
     * Last logged-in user, shown again by attachView.
     */
    private User user;

    public LoginPresenter(AuthRepository loginDataSource, AnalyticsTracker analytics, SchedulerProvider schedulerProvider) {
        super();
        Intrinsics.checkNotNullParameter(loginDataSource, "loginDataSource");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        this.loginDataSource = loginDataSource;
        this.analytics = analytics;
        this.schedulerProvider = schedulerProvider;
        this.disposables = new CompositeDisposable();
    }

    private final void subscribeLogin(Observable<User> observable, String method) {
        final LoginPresenter presenter = this;

        LoginView view = this.view;
        if (view != null) {
            // Loading is shown before subscribing and hidden by the error or completion hook.
            view.setLoading(true);
        }
        Disposable disposable = observable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui(), true)
                .doOnError(error -> {
                    onLoginError(presenter, error);
                })
                .doOnComplete(() -> {
                    onLoginDisposed(presenter);
                })
                .subscribe(user -> {
                    onLoginSuccess(presenter, method, user);
                }, error -> {
                    onLoginFailure(presenter, method, error);
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "observable.subscribeOn(s…      }\n                )");
        // Joining the composite lets destroy dispose an in-flight login.
        RxExtensions.addTo(disposable, presenter.disposables);
    }

    private static final void onLoginError(LoginPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        LoginView view = presenter.getView();
        if (view != null) {
            view.setLoading(false);
        }
    }

    private static final void onLoginDisposed(LoginPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        LoginView view = presenter.getView();
        if (view != null) {
            view.setLoading(false);
        }
    }

    private static final void onLoginSuccess(LoginPresenter presenter, String method, User user) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(method, "$method");
        // Stored even with no view attached, so a later attachView shows it.
        presenter.setUser(user);
        presenter.analytics.trackLogin(method, true);
        LoginView view = presenter.getView();
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(user, "user");
            view.showUser(user);
        }
    }

    /**
     * IOException can come from LoginView.showErrors.
     */
    private static final void onLoginFailure(LoginPresenter presenter, String method, Throwable error) throws IOException {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(method, "$method");
        presenter.analytics.trackLogin(method, false);
        // WrapperException shows no connectivity, and ValidationErrorsException shows the merged
        // messages. Anything else goes to Timber.e, then to the unknown-error view.
        if (error instanceof WrapperException) {
            LoginView view = presenter.getView();
            if (view != null) {
                view.showNoConnectivity();
            }
        } else if (error instanceof ValidationErrorsException) {
            LoginView view = presenter.getView();
            if (view != null) {
                // Message lists are joined in the map's iteration order, e.g. {email:[a],
                // password:[b, c]} gives [a, b, c].
                Iterable iterable = (Iterable) ((ValidationErrorsException) error).getErrors().values();
                Iterator iterator = iterable.iterator();
                // An empty error map has no message to show, so the unknown error is shown.
                if (!iterator.hasNext()) {
                    view.showUnknownError();
                } else {
                    // Concatenate all message lists into one.
                    Object accumulator = iterator.next();
                    List obj;

                    while (iterator.hasNext()) {
                        obj = (List) iterator.next();
                        accumulator = CollectionsKt.plus((List) accumulator, obj);
                    }
                    view.showErrors((List) accumulator);
                }
            }
        } else {
            Timber.e(error);
            LoginView view = presenter.getView();
            if (view != null) {
                view.showUnknownError();
            }
        }
    }

    /**
     * A view attaching after a successful login sees the user at once.
     */
    public void attachView(LoginView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        User user = this.user;
        if (user != null) {
            view.showUser(user);
        }
    }

    public void detachView() {
        this.view = null;
    }

    public void destroy() {
        // clear disposes the subscriptions but leaves the composite usable for a new login.
        this.disposables.clear();
    }

    /**
     * Does nothing while no view is attached.
     */
    public final void loginWithToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        if (view != null) {
            // "google" is the method name recorded by analytics for both outcomes.
            subscribeLogin(loginDataSource.loginWithGoogle(token), "google");
        }
    }

    public final LoginView getView() {
        return view;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
