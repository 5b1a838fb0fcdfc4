/*
 * Drives a two-step email login against AuthRepository. register checks the address, keeps it and
 * requests a code. verifyCode needs a non-blank code and that kept address, then creates a session
 * and on success tracks the login and shows the repository's current user. Both requests run on
 * the io scheduler, deliver on the ui scheduler and are added to one CompositeDisposable that
 * destroy clears. The view is held only between attachView and detachView, and every result
 * handler re-reads it, so results arriving while detached change no screen, though the loading
 * flag still goes to the view captured when the request started.
 */
package ui.login;

import br.com.selrerex.data.model.User;

import app.data.repo.AuthRepository;
import app.analytics.AnalyticsTracker;
import app.error.FieldErrorsException;
import app.error.WrapperException;
import app.util.FormUtils;
import app.util.RxExtensions;

import app.scheduler.SchedulerProvider;

import java.io.IOException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.text.StringsKt;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPresenterImpl implements LoginPresenter {
    private final CompositeDisposable disposables;
    /**
     * Set by register once the address passes validation; verifyCode refuses to send anything
     * while it is null.
     */
    private String email;
    /**
     * Set by verifyCode even when the email is still missing; attachView uses a non-empty value to
     * decide whether to show the email again.
     */
    private String code;
    private LoginView view;
    private final AnalyticsTracker analytics;
    private final AuthRepository loginDataSource;
    private final SchedulerProvider schedulerProvider;

    public LoginPresenterImpl(AuthRepository loginDataSource, SchedulerProvider schedulerProvider, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(loginDataSource, "loginDataSource");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.loginDataSource = loginDataSource;
        this.schedulerProvider = schedulerProvider;
        this.analytics = analytics;
        disposables = new CompositeDisposable();
    }

    @Override
    public void verifyCode(String code) {
        final LoginView view;
        final String email;

        Intrinsics.checkNotNullParameter(code, "code");
        // When code is blank, the empty-code error is shown and nothing is stored.
        if (StringsKt.isBlank(code)) {
            view = this.view;
            if (view == null) {
                return;
            }
            view.showEmptyCodeError();
            return;
        }

        // The code is stored before the email check, so a rejected attempt still leaves it set for
        // attachView.
        this.code = code;
        email = this.email;
        if (email == null) {
            notifyMissingEmail();
            return;
        }

        view = this.view;

        // With no attached view nothing is sent, though the code is already stored.
        if (view == null) {
            return;
        }
        view.setLoading(true);

        LoginPresenterImpl presenter = this;
        // The doOn handlers capture the view present now, so they clear loading on it even after
        // detachView; the subscribe handlers go through getView and see the current view.
        Disposable disposable = loginDataSource.createSession(email, code)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnError(error -> hideLoadingOnLoginError(view, error))
                .doOnComplete(() -> hideLoadingOnLoginComplete(view))
                .subscribe(user -> onLoginSuccess(presenter, user), error -> onLoginFailure(presenter, error));
        Intrinsics.checkNotNullExpressionValue(disposable, "loginDataSource.createSe\u2026  }\n                    )");

        // Collected in disposables, the same container destroy() acts on.
        RxExtensions.addTo(disposable, disposables);
    }

    @Override
    public void attachView(LoginView view) {
        Intrinsics.checkNotNullParameter(view, "view");

        this.view = view;

        // An existing session skips the form and shows the stored user.
        if (loginDataSource.isLoggedIn()) {
            onUserLoaded();
        } else {
            String code = this.code;

            // Example: after verifyCode("1234") and a later attachView with no session, the new
            // view is shown the kept email, or an empty string if none was set.
            boolean hasCode = code != null && code.length() > 0;

            if (hasCode) {

                String email = this.email;

                view.showEmail(email == null ? "" : email);
            }
        }
    }

    @Override
    public void detachView() {
        // Only drops the reference; requests in flight keep running until destroy clears them.
        view = null;
    }

    @Override
    public void register(String email) {
        Intrinsics.checkNotNullParameter(email, "email");

        if (StringsKt.isBlank(email)) {
            final LoginView view = this.view;
            if (view == null) {
                return;
            }
            view.showEmptyEmailError();
            return;
        }

        // A malformed address shows the same empty-email error as the blank case above.
        if (!FormUtils.isValidEmail(email)) {
            final LoginView view = this.view;
            if (view == null) {
                return;
            }
            view.showEmptyEmailError();
            return;
        }

        // Stored before the view check, so a later verifyCode can use it even if this call sends
        // no request.
        this.email = email;

        final LoginView view = this.view;
        if (view == null) {
            return;
        }
        view.setLoading(true);

        LoginPresenterImpl presenter = this;
        Disposable disposable = loginDataSource.requestCode(email)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnError(error -> hideLoadingOnRegisterError(view, error))
                .doOnComplete(() -> hideLoadingOnRegisterComplete(view))
                .subscribe(result -> onRegisterSuccess(presenter, email, result), error -> onRegisterFailure(presenter, error)
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "loginDataSource.register\u2026  }\n                    )");

        RxExtensions.addTo(disposable, disposables);
    }

    @Override
    public void destroy() {
        // clear disposes the pending subscriptions but leaves the container usable, so new
        // requests can be added afterwards.
        disposables.clear();
    }

    /**
     * Reached from verifyCode when register never stored an address.
     */
    private void notifyMissingEmail() {
        final LoginView view = this.view;
        if (view == null) {
            return;
        }
        view.showMissingEmailError();
    }

    /**
     * Field errors go to the form and WrapperException shows as no connectivity. Anything else is
     * passed to Timber.e and shown as an unknown error.
     */
    private static void onRegisterFailure(LoginPresenterImpl presenter, Throwable error) throws IOException {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (error instanceof FieldErrorsException) {
            final LoginView view = presenter.getView();

            if (view == null) {
                return;
            }
            view.showRegisterErrors(((FieldErrorsException) error).getErrors());
        } else if (error instanceof WrapperException) {
            final LoginView view = presenter.getView();

            if (view == null) {
                return;
            }
            view.showNoConnectivity();
        } else {
            Timber.e(error);

            final LoginView view = presenter.getView();

            if (view == null) {
                return;
            }
            view.showUnknownError();
        }
    }

    /**
     * Shows the address the code was requested for; the result value itself is not read.
     */
    private static void onRegisterSuccess(LoginPresenterImpl presenter, String email, Object result) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(email, "$email");
        final LoginView view = presenter.getView();

        if (view == null) {
            return;
        }
        view.showEmail(email);
    }

    private static void hideLoadingOnRegisterComplete(LoginView view) {
        Intrinsics.checkNotNullParameter(view, "$it");
        view.setLoading(false);
    }

    private static void hideLoadingOnRegisterError(LoginView view, Throwable error) {
        Intrinsics.checkNotNullParameter(view, "$it");
        view.setLoading(false);
    }

    /**
     * Reads the user from the repository rather than from a login result. No user means neither
     * the view nor analytics is touched; with no view, the analytics user id is still set.
     */
    private void onUserLoaded() {

        final User user = loginDataSource.getCurrentUser();

        if (user == null) {
            return;
        }

        final LoginView view = this.view;

        if (view != null) {
            view.showLoggedUser(user);
        }

        analytics.setUserId(user.getId());
    }

    private static void onLoginFailure(LoginPresenterImpl presenter, Throwable error) throws IOException {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The failed login is tracked before the view check, so it is recorded even when no view
        // is attached.
        presenter.analytics.trackLogin("email", false);
        // Same mapping as the register failure handler, except field errors go to showLoginErrors.
        if (error instanceof WrapperException) {
            final LoginView view = presenter.getView();
            if (view == null) {
                return;
            }
            view.showNoConnectivity();
        } else if (error instanceof FieldErrorsException) {
            final LoginView view = presenter.getView();
            if (view == null) {
                return;
            }
            view.showLoginErrors(((FieldErrorsException) error).getErrors());
        } else {
            Timber.e(error);
            final LoginView view = presenter.getView();
            if (view == null) {
                return;
            }
            view.showUnknownError();
        }
    }

    /**
     * The emitted user is not read; onUserLoaded fetches the current user from the repository.
     */
    private static void onLoginSuccess(LoginPresenterImpl presenter, User user) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.analytics.trackLogin("email", true);
        presenter.onUserLoaded();
    }

    private static void hideLoadingOnLoginComplete(LoginView view) {
        Intrinsics.checkNotNullParameter(view, "$it");
        view.setLoading(false);
    }

    private static void hideLoadingOnLoginError(LoginView view, Throwable error) {
        Intrinsics.checkNotNullParameter(view, "$it");
        view.setLoading(false);
    }

    /**
     * Used by the static result handlers, which therefore see the view attached at delivery time,
     * not at request time.
     */
    public final LoginView getView() {
        return view;
    }
}
