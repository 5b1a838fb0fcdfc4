/*
 * Drives the user profile screen: loads the user from UserRepository on the io scheduler, delivers
 * results on the ui scheduler, and caches the user and photo URL so a newly attached view can be
 * filled again. Saving validates name, phone and CPF locally first, sends the photo URL only when
 * it changed, and routes server field errors to per-field view handlers. The view may be null
 * between detachView and attachView, so every view call checks it first, and destroy clears the
 * pending subscriptions.
 */
package app.feature.media;

import br.com.selrerex.data.model.Profile;
import br.com.selrerex.data.model.User;

import app.analytics.AnalyticsTracker;
import app.analytics.EventType;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.error.FieldErrorsException;
import app.error.WrapperException;

import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.TuplesKt;

import logging.Logger;

import app.data.repo.UserRepository;

import app.scheduler.SchedulerProvider;

import app.util.CpfValidator;
import app.util.RxExtensions;

public final class UserPresenter implements UserPresenterContract {
    private final AnalyticsTracker analytics;
    /**
     * clear() in destroy cancels in-flight loads and saves while leaving the composite usable for
     * later ones.
     */
    private final CompositeDisposable disposables;
    /**
     * Current photo URL, from the loaded or saved user or from updatePhoto; saveProfile compares
     * it with the cached profile's URL to decide whether to send it.
     */
    private String photoUrl;
    /**
     * Set after a successful save and never reset, so once any save has succeeded each later
     * attachView also shows the save-success message.
     */
    private boolean profileUpdated;
    private final SchedulerProvider schedulerProvider;
    private final UserRepository userDataSource;
    private User user;
    private UserView view;

    public UserPresenter(UserRepository userDataSource, SchedulerProvider schedulerProvider, AnalyticsTracker analytics) {
        this.userDataSource = userDataSource;
        this.schedulerProvider = schedulerProvider;
        this.analytics = analytics;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Errors under "name", "cpf" and "phone" go to their field handlers, and messages under every
     * other key are gathered in map order. Example: {"cpf": ["a"], "email": ["b", "c"]} calls the
     * cpf handler and then showErrors(["b", "c"]). An empty map falls through to showUnknownError.
     */
    private final void showFieldErrors(Map<String, ? extends List<String>> fieldErrors) throws IOException {
        UserView userView = this.view;
        if (userView == null) {
            return;
        }
        // errors of known fields go to that field, all others are shown together
        Pair[] handlerPairs = new Pair[3];
        handlerPairs[0] = TuplesKt.to("name", new InvalidNameHandler(userView));
        handlerPairs[1] = TuplesKt.to("cpf", new InvalidCpfHandler(userView));
        handlerPairs[2] = TuplesKt.to("phone", new InvalidPhoneHandler(userView));
        // Handlers are rebuilt on each call so they target the view attached at that moment.
        Map handlers = MapsKt.toMap((Iterable) CollectionsKt.listOf(handlerPairs));
        List<String> otherErrors = new ArrayList<>();
        boolean fieldErrorShown = false;
        for (Map.Entry<String, ? extends List<String>> entry : fieldErrors.entrySet()) {
            String field = entry.getKey();
            List<String> messages = entry.getValue();
            Function1 handler = (Function1) handlers.get(field);
            if (handler != null) {
                // Only the first message of a known field is shown; CollectionsKt.first throws
                // NoSuchElementException when that list is empty.
                handler.invoke(CollectionsKt.first(messages));
                fieldErrorShown = true;
                continue;
            }
            otherErrors.addAll(messages);
        }
        if (!otherErrors.isEmpty()) {
            userView.showErrors(otherErrors);
        } else if (!fieldErrorShown) {
            userView.showUnknownError();
        }
    }

    /**
     * A user with no profile, or with a profile not marked completed, is shown as incomplete.
     */
    private final void showUserProfile(User user) {
        UserView userView = this.view;
        if (userView == null) {
            return;
        }
        boolean completed = false;
        Profile profile = user.getProfile();
        if (profile != null && profile.getCompleted()) {
            completed = true;
        }
        if (!completed) {
            userView.showIncompleteProfile(user);
        } else {
            userView.showCompletedProfile(user);
        }
    }

    private final void showPhoto(String str) {
        UserView userView = this.view;
        if (userView != null) {
            userView.showPhotoUrl(str);
        }
    }

    private final void showUser(User user) {
        showUserProfile(user);
    }

    /**
     * The photo URL is replaced by the saved profile's, so the next save sends a photo only if it
     * changes again.
     */
    private final void cacheUser(User user) {
        this.user = user;
        Profile profile = user.getProfile();
        this.photoUrl = profile == null ? null : profile.getPhotoUrl();
    }

    /**
     * Shows the profile and then the success message; used after a save and on reattach once a
     * save has succeeded.
     */
    private final void refreshUser(User user) {
        showUserProfile(user);
        UserView userView = this.view;
        if (userView != null) {
            userView.showSaveSuccess();
        }
    }

    /**
     * Parameters are name, phone and CPF in that order. Every check runs without stopping early so
     * each bad field gets its own message; e.g. name "Al" and phone "123456789" with a valid CPF
     * flag phone and name and return false. Phone needs at least 10 characters and name at least
     * 3.
     */
    private final boolean validate(String str, String str2, String str3) {
        boolean z;

        if (str2.length() < 10) {
            UserView userView = this.view;
            if (userView != null) {
                // Mask 1 marks the message as omitted, so the view receives null.
                UserView.DefaultImpls.showInvalidPhone(userView, null, 1, null);
            }
            z = false;
        } else {
            z = true;
        }
        if (!CpfValidator.isValidCpf(str3)) {
            UserView userView2 = this.view;
            if (userView2 != null) {
                UserView.DefaultImpls.showInvalidCpf(userView2, null, 1, null);
            }
            z = false;
        }
        if (str.length() < 3) {
            UserView userView3 = this.view;
            if (userView3 != null) {
                UserView.DefaultImpls.showInvalidName(userView3, null, 1, null);
            }
            z = false;
        }
        return z;
    }

    @Override
    public void attachView(UserView view) {
        this.view = view;
        showPhoto(this.photoUrl);
        User user = this.user;
        if (user != null) {
            showUser(user);
        }

        if (this.profileUpdated) {
            User user2 = this.user;
            if (user2 != null) {
                refreshUser(user2);
            }
        }
    }

    @Override
    public void getUser(boolean useCache) {
        final UserView view;
        if (!useCache || this.user == null) {
            view = this.view;
            if (view != null) {
                view.setLoading(true);
                // doOnError and doOnComplete clear the loading flag, and the error hook runs
                // before the subscriber's error callback.
                Disposable disposable = this.userDataSource.getUser().subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui())
                        .doOnError(throwable -> onLoadError(throwable))
                        .doOnComplete(() -> onLoadFinally())
                        .subscribe(loaded -> onLoadSuccess(loaded), throwable -> handleLoadError(throwable));
                RxExtensions.addTo(disposable, this.disposables);
            }
        }
    }

    public final UserView getView() {
        return this.view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void updatePhoto(String str) {
        this.photoUrl = str;
        AnalyticsTracker.TrackerDefaults.trackEvent(this.analytics, EventType.AVATAR_CHANGED, null, 2, null);
        showPhoto(this.photoUrl);
    }

    @Override
    public void saveProfile(ProfileUpdateRequest params) {
        // Failed validation already showed the field messages, so no request is made.
        if (!validate(params.getName(), params.getPhone(), params.getCpf())) {
            return;
        }
        User user = this.user;
        String str = null;
        Profile profile = user == null ? null : user.getProfile();
        // The new profile carries only name, CPF and phone, with the photo field null and both
        // flags false; the photo goes as a separate argument.
        Profile profile2 = new Profile(params.getName(), params.getCpf(), params.getPhone(), null, false, false);
        UserView view = this.view;
        if (view != null) {
            view.setLoading(true);
            // Example: cached profile URL "a.jpg" and photoUrl "a.jpg" sends null; after
            // updatePhoto("b.jpg") it sends "b.jpg". With no cached user any non-null photoUrl is
            // sent.
            Disposable disposable = this.userDataSource.updateProfile(profile2, !Objects.equals(profile == null ? null : profile.getPhotoUrl(), this.photoUrl) ? this.photoUrl : str)
                    .subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui())
                    .doOnError(throwable -> onSaveError(throwable))
                    .doOnComplete(() -> onSaveFinally())
                    .subscribe(saved -> onSaveSuccess(saved), throwable -> handleSaveError(throwable));
            RxExtensions.addTo(disposable, this.disposables);
        }
    }

    @Override
    public void destroy() {
        this.disposables.clear();
    }

    /**
     * Clears the photo loading flag; the main loading flag was already cleared by onLoadError.
     * WrapperException shows no-connectivity without logging; anything else is logged and shown as
     * an unknown error.
     */
    private void handleLoadError(Throwable th) {
        UserView loadingView = getView();
        if (loadingView != null) {
            loadingView.setPhotoLoading(false);
        }
        if (th instanceof WrapperException) {
            UserView view = getView();
            if (view == null) {
                return;
            }
            view.showNoConnectivity();
            return;
        }
        Logger.error(th);
        UserView view2 = getView();
        if (view2 == null) {
            return;
        }
        view2.showUnknownError();
    }

    private void onLoadError(Throwable th) {
        UserView view = getView();
        if (view != null) {
            view.setLoading(false);
        }
    }

    /**
     * WrapperException shows no-connectivity, FieldErrorsException goes to per-field display, and
     * anything else is logged and shown as an unknown error; the loading flag was cleared by
     * onSaveError.
     */
    private void handleSaveError(Throwable th) throws IOException {
        if (th instanceof WrapperException) {
            UserView view = getView();
            if (view != null) {
                view.showNoConnectivity();
            }
        } else if (th instanceof FieldErrorsException) {
            FieldErrorsException exception = (FieldErrorsException) th;
            showFieldErrors(exception.getErrors());
        } else {
            Logger.error(th);
            UserView view2 = getView();
            if (view2 != null) {
                view2.showUnknownError();
            }
        }
    }

    private void onSaveError(Throwable th) {
        UserView view = getView();
        if (view != null) {
            view.setLoading(false);
        }
    }

    /**
     * Runs only on completion; the error path clears loading through onSaveError instead.
     */
    private void onSaveFinally() {
        UserView view = getView();
        if (view != null) {
            view.setLoading(false);
        }
    }

    /**
     * profileUpdated is set before the views update, so a view attached later also repeats the
     * success message.
     */
    private void onSaveSuccess(User user) {
        this.profileUpdated = true;
        AnalyticsTracker.TrackerDefaults.trackEvent(this.analytics, EventType.PROFILE_UPDATED, null, 2, null);
        cacheUser(user);
        refreshUser(user);
    }

    private void onLoadFinally() {
        UserView view = getView();
        if (view != null) {
            view.setLoading(false);
        }
    }

    /**
     * Same caching as cacheUser plus showing photo and profile, but without the save-success
     * message.
     */
    private void onLoadSuccess(User user) {
        this.user = user;
        Profile profile = user.getProfile();
        String str = null;
        if (profile != null) {
            str = profile.getPhotoUrl();
        }
        this.photoUrl = str;
        showPhoto(str);
        showUser(user);
    }
}
