/*
 * Drives a three-step sign-up flow of name, phone and CPF: each setter checks its input, stores it
 * only when it is valid, and tells the attached view to move on or show an error. submit checks
 * the stored fields again in the same order and sends them through the user repository. Success,
 * per-field server errors and other failures then go back to the view. attachView replays progress
 * to a newly attached view and detachView drops it, so every view call is null-checked. destroy
 * clears pending subscriptions.
 */
package app.profile;

import app.base.MvpView;
import app.data.repo.UserRepository;
import app.error.FieldErrorsException;
import app.error.WrapperException;
import app.util.CpfValidator;
import app.util.InputFieldUtils;
import app.util.RxExtensions;

import br.com.selrerex.data.model.User;

import kotlin.TuplesKt;
import kotlin.Unit;

import app.scheduler.SchedulerProvider;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePresenter implements ProfileView {

    private final CompositeDisposable compositeDisposable;
    private final UserRepository userDataSource;
    private final SchedulerProvider schedulerProvider;
    /**
     * Null between detachView and the next attachView; results that arrive then are not shown.
     */
    private ProfileFieldView view;
    /**
     * All three start empty, and an empty value means that step is not done, which submit and
     * attachView both test; phone and cpf keep the text as typed, not its digits-only form.
     */
    private String name;
    private String phone;
    private String cpf;
    /**
     * Set once signUp emits a user so that a view attached later is told the profile was saved.
     */
    private boolean updated;

    public ProfilePresenter(UserRepository userDataSource, SchedulerProvider schedulerProvider) {
        Intrinsics.checkNotNullParameter(userDataSource, "userDataSource");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        this.userDataSource = userDataSource;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = new CompositeDisposable();
        this.name = "";
        this.phone = "";
        this.cpf = "";
    }

    @Override
    public void destroy() {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // submit can still add to it.
        compositeDisposable.clear();
    }

    @Override
    public void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // An empty name keeps the old value and passes null so the view shows its default name
        // error.
        boolean isEmpty = name.length() == 0;
        if (isEmpty) {
            ProfileFieldView profileFieldView = this.view;
            if (profileFieldView != null) {
                profileFieldView.showInvalidName(null);
                return;
            }
            return;
        }
        this.name = name;
        ProfileFieldView profileFieldView2 = this.view;
        if (profileFieldView2 != null) {
            profileFieldView2.showPhonePage();
        }
    }

    @Override
    public void setCpf(String cpf) {
        Intrinsics.checkNotNullParameter(cpf, "cpf");
        // Validation runs on the digits only, but the original formatted string is stored; a valid
        // CPF is the last step, so it goes straight to submitProfile.
        if (!CpfValidator.isValidCpf(InputFieldUtils.stripNonDigits(cpf))) {
            ProfileFieldView profileFieldView = this.view;
            if (profileFieldView != null) {
                profileFieldView.showInvalidCPF();
                return;
            }
            return;
        }
        this.cpf = cpf;
        ProfileFieldView profileFieldView2 = this.view;
        if (profileFieldView2 != null) {
            profileFieldView2.submitProfile();
        }
    }

    @Override
    public void setPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        String stripNonDigits = InputFieldUtils.stripNonDigits(phone);
        // Example: "(11) 98765-4321" strips to 11 digits and is accepted, "1198765432" has 10 and
        // is accepted, while 9 or 12 digits show the phone error.
        if (stripNonDigits.length() != 10 && stripNonDigits.length() != 11) {
            ProfileFieldView profileFieldView = this.view;
            if (profileFieldView != null) {
                profileFieldView.showInvalidPhone();
                return;
            }
            return;
        }
        this.phone = phone;
        ProfileFieldView profileFieldView2 = this.view;
        if (profileFieldView2 != null) {
            profileFieldView2.showCpfPage();
        }
    }

    @Override
    public void submit() {
        // Sends the view back to the first empty step in name, phone, CPF order, so the request
        // only goes out with all three set.
        boolean isEmpty = this.name.length() == 0;
        if (isEmpty) {
            ProfileFieldView profileFieldView = this.view;
            if (profileFieldView != null) {
                profileFieldView.showNamePage();
                return;
            }
            return;
        }
        boolean isEmpty2 = this.phone.length() == 0;
        if (isEmpty2) {
            ProfileFieldView profileFieldView2 = this.view;
            if (profileFieldView2 != null) {
                profileFieldView2.showPhonePage();
                return;
            }
            return;
        }
        boolean isEmpty3 = this.cpf.length() == 0;
        if (isEmpty3) {
            ProfileFieldView profileFieldView3 = this.view;
            if (profileFieldView3 != null) {
                profileFieldView3.showCpfPage();
                return;
            }
            return;
        }
        // With no view attached nothing is sent, since loading and results could not be shown.
        final MvpView mvpView = this.view;
        if (mvpView != null) {
            mvpView.setLoading(true);
            // The request runs on the io scheduler and its results arrive on the ui scheduler.
            // Loading is switched off in both the error and the completion callbacks. The
            // subscription goes into compositeDisposable so destroy() can end it.
            Disposable subscribe = this.userDataSource.signUp(this.name, this.phone, this.cpf)
                    .subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui())
                    .doOnError(e -> onUpdateError(this, e)).doOnComplete(() -> onUpdateComplete(this))
                    .subscribe(user -> onUpdateSuccess(this, user), e -> handleUpdateFailure(this, e));
            // The message text is used only if subscribe returned null.
            Intrinsics.checkNotNullExpressionValue(subscribe, "userDataSource.updatePro\u2026                       })");
            RxExtensions.addTo(subscribe, this.compositeDisposable);
        }
    }

    /**
     * doOnError runs before the subscriber's error callback, so loading is off before
     * handleUpdateFailure shows the error.
     */
    private static final void onUpdateError(ProfilePresenter this$0, Throwable th) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MvpView mvpView = this$0.view;
        if (mvpView == null) {
            return;
        }
        mvpView.setLoading(false);
    }

    private static final void onUpdateComplete(ProfilePresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MvpView mvpView = this$0.view;
        if (mvpView == null) {
            return;
        }
        mvpView.setLoading(false);
    }

    private static final void onUpdateSuccess(ProfilePresenter this$0, User user) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // updated is never reset, so every later attach replays showProfileSaved.
        this$0.updated = true;
        ProfileFieldView profileFieldView = this$0.view;
        if (profileFieldView != null) {
            profileFieldView.showProfileSaved();
        }
    }

    /**
     * WrapperException shows the server error. FieldErrorsException is routed per field. Anything
     * else goes to Timber.e before the generic error. Without a view, nothing is shown.
     */
    private static final void handleUpdateFailure(ProfilePresenter this$0, Throwable th) throws IOException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (th instanceof WrapperException) {
            MvpView mvpView = this$0.view;
            if (mvpView == null) {
                return;
            }
            mvpView.showNoConnectivity();
            return;
        }
        if (th instanceof FieldErrorsException) {
            this$0.showServerErrors(((FieldErrorsException) th).getErrors());
            return;
        }
        // Only this fallback branch logs; the two typed branches report to the view without
        // logging.
        Timber.e(th);
        MvpView mvpView2 = this$0.view;
        if (mvpView2 == null) {
            return;
        }
        mvpView2.showUnknownError();
    }

    private void showServerErrors(final Map<String, ? extends List<String>> errors) throws IOException {
        ProfileFieldView profileFieldView = this.view;
        if (profileFieldView == null) {
            return;
        }
        // Field keys sent by the server, mapped to the view method that shows their error
        Map map = MapsKt.toMap(CollectionsKt.listOf(
                TuplesKt.to("name", new ShowInvalidNameReference(profileFieldView)),
                TuplesKt.to("cpf", new ShowInvalidCpfReference(profileFieldView)),
                TuplesKt.to("phone", new ShowInvalidPhoneReference(profileFieldView))));
        ArrayList arrayList = new ArrayList();
        boolean handled = false;
        for (Map.Entry<String, ? extends List<String>> entry : errors.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            Function1 function1 = (Function1) map.get(key);
            if (function1 != null) {
                // first throws on an empty list, so each known key needs at least one message.
                function1.invoke(CollectionsKt.first((List) value));
                handled = true;
            } else {
                arrayList.addAll(value);
            }
        }
        // showUnknownError runs only when no known key matched and the unknown keys gave no
        // messages, as with an empty map.
        if (!arrayList.isEmpty()) {
            profileFieldView.showSuggestions(arrayList);
        } else {
            if (handled) {
                return;
            }
            profileFieldView.showUnknownError();
        }
    }

    @Override
    public void attachView(ProfileFieldView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        if (this.updated) {
            view.showProfileSaved();
        }
        boolean isEmpty = this.cpf.length() == 0;
        if (!isEmpty) {
            view.submitProfile();
            return;
        }
        boolean isEmpty2 = this.phone.length() == 0;
        if (!isEmpty2) {
            view.showCpfPage();
            return;
        }
        boolean isEmpty3 = this.name.length() == 0;
        if (!isEmpty3) {
            view.showPhonePage();
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Bound reference to {@link ProfileFieldView#showInvalidName(String)}.
     */
    private static final class ShowInvalidNameReference extends FunctionReferenceImpl implements Function1 {
        /**
         * Arity-1 reference bound to the given view; invoke casts its argument to String, so it
         * must be called with a String or null.
         */
        ShowInvalidNameReference(Object receiver) {
            super(1, receiver, ProfileFieldView.class, "showInvalidName", "showInvalidName(Ljava/lang/String;)V", 0);
        }

        @Override
        public Object invoke(Object message) {
            ((ProfileFieldView) receiver).showInvalidName((String) message);
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound reference to {@link ProfileFieldView#showInvalidCPF(String)}.
     */
    private static final class ShowInvalidCpfReference extends FunctionReferenceImpl implements Function1 {
        ShowInvalidCpfReference(Object receiver) {
            super(1, receiver, ProfileFieldView.class, "showInvalidCPF", "showInvalidCPF(Ljava/lang/String;)V", 0);
        }

        @Override
        public Object invoke(Object message) {
            ((ProfileFieldView) receiver).showInvalidCPF((String) message);
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound reference to {@link ProfileFieldView#showInvalidPhone(String)}.
     */
    private static final class ShowInvalidPhoneReference extends FunctionReferenceImpl implements Function1 {
        ShowInvalidPhoneReference(Object receiver) {
            super(1, receiver, ProfileFieldView.class, "showInvalidPhone", "showInvalidPhone(Ljava/lang/String;)V", 0);
        }

        @Override
        public Object invoke(Object message) {
            ((ProfileFieldView) receiver).showInvalidPhone((String) message);
            return Unit.INSTANCE;
        }
    }
}
