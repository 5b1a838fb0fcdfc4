package app.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import br.com.selrerex.android.R;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.d_2;

import app.auth.b_2;

import e9.Lazy;
import e9.Unit;
import e9.h_2;

import o9.Function0;
import o9.Function1;
import o9.Function2;

import p9.DefaultConstructorMarker;
import p9.Intrinsics;
import p9.Lambda;

/**
 * Drives Google sign-in through an API client. Work that needs a connection is kept in nextAction
 * and run from m() once the client connects.
 */
public final class GoogleSignInManager implements d_2.b_2, d_2.c_2 {

    /**
     * onActivityResult dispatches on these two codes, so each must differ from other request codes
     * the activity uses.
     */
    private static final int RC_SIGN_IN = 412;

    private static final int RC_UNRESOLVED_ERROR = 123;

    public static final class GoogleSignInCompanion {
        private GoogleSignInCompanion() {
        }

        public GoogleSignInCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {
        new GoogleSignInCompanion(null);
    }

    /**
     * Pending action. It starts as EmptyAction, is replaced before every connect, and runs from
     * m() and after a resolved connection error.
     */
    private Function0<Unit> nextAction;

    private final Lazy gsoLazy;

    private final Lazy clientLazy;

    private final Function2<String, Exception, Unit> loginCallback;

    private final Function1<Boolean, Unit> loadingCallback;

    private final FragmentActivity activity;

    public GoogleSignInManager(Function2<? super String, ? super Exception, Unit> callback, Function1<? super Boolean, Unit> loadingCallback, FragmentActivity activity) {
        super();
        Intrinsics.e(callback, "callback");
        Intrinsics.e(loadingCallback, "loadingCallback");
        Intrinsics.e(activity, "activity");
        this.loginCallback = (Function2<String, Exception, Unit>) callback;
        this.loadingCallback = (Function1<Boolean, Unit>) loadingCallback;
        this.activity = activity;
        this.nextAction = (Function0<Unit>) EmptyAction.INSTANCE;

        /**
         * Google sign in options.
         */
        final class GoogleSignInOptionsInitializer extends Lambda implements Function0<GoogleSignInOptions> {
            public final GoogleSignInOptions a() {
                return new GoogleSignInOptions.a_2(GoogleSignInOptions.A)
                        .d(getActivity(GoogleSignInManager.this).getString(R.string.default_web_client_id))
                        .b()
                        .a();
            }

            GoogleSignInOptionsInitializer() {
                super(0);
            }
        }

        // The options are built lazily on first use, and the client builder requests them through
        // getSignInOptions.
        gsoLazy = h_2.b(new GoogleSignInOptionsInitializer());

        /**
         * Google API client builder.
         */
        final class GoogleApiClientInitializer extends Lambda implements Function0<d_2> {
            public final d_2 a() {
                return new d_2.a_2(getActivity(GoogleSignInManager.this))
                        .i(getActivity(GoogleSignInManager.this), GoogleSignInManager.this).
                        b(b4.a_2.f, getSignInOptions(GoogleSignInManager.this))
                        .c(GoogleSignInManager.this)
                        .e(new Scope("profile"))
                        .e(new Scope("email"))
                        .f();
            }

            GoogleApiClientInitializer() {
                super(0);
            }
        }

        // The client is built on first access, from the activity and the lazily built options.
        clientLazy = h_2.b(new GoogleApiClientInitializer());
    }

    private final d_2 getGoogleApiClient() {
        Object value = clientLazy.getValue();
        Intrinsics.d(value, "<get-googleApiClient>(...)");
        return (d_2) value;
    }

    private final GoogleSignInOptions getGoogleSignInOptions() {
        Object value = gsoLazy.getValue();
        Intrinsics.d(value, "<get-gso>(...)");
        return (GoogleSignInOptions) value;
    }

    private final void logout() {
        // When the client is connected, sign-out runs now and a reconnect does nothing. Otherwise
        // the client connects first and m() reruns logout.
        if (getGoogleApiClient().p()) {
            nextAction = NoOpAction.INSTANCE;
            b4.a_2.h.d(getGoogleApiClient());
        } else {
            nextAction = new LogoutAction(this);
            getGoogleApiClient().f();
        }
    }

    public final void login() {
        FragmentActivity context;

        // When the client is connected, the sign-in intent starts and the result returns under
        // RC_SIGN_IN. Otherwise the client connects and m() reruns login.
        if (getGoogleApiClient().p()) {
            nextAction = DoNothingAction.INSTANCE;
            context = activity;
            Intent signInIntent = b4.a_2.h.a(getGoogleApiClient());
            context.startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            nextAction = new LoginAction(this);
            getGoogleApiClient().f();
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        b_2 googleSignInResult;
        // A null intent is ignored. An unsuccessful result or a missing token returns without
        // calling the callback.
        if (requestCode == RC_SIGN_IN && data != null) {
            googleSignInResult = b4.a_2.h.b(data);
            if (googleSignInResult.b()) {
                Function2<String, Exception, Unit> callback = loginCallback;
                GoogleSignInAccount account = googleSignInResult.a();
                String accessToken = account == null ? null : account.z();
                if (accessToken == null) {
                    return;
                }
                callback.b(accessToken, null);
                // The token is handed to the callback before the client is signed out.
                logout();
            }
        } else if (requestCode == RC_UNRESOLVED_ERROR) {
            // Reruns the pending action whatever resultCode the resolution screen returned.
            nextAction.a();
        }
    }

    public final void disconnect() {
        if (getGoogleApiClient().q() || getGoogleApiClient().q()) {
            getGoogleApiClient().h();
        }
    }

    // Connected: run the pending action.
    @Override
    public void m(Bundle bundle) {
        nextAction.a();
    }

    // Connection failed: resolve it when possible, otherwise report the error.
    @Override
    public void q(i4.b_2 result) {
        try {
            Boolean canBeSolved;

            // A resolvable error opens resolution UI that reports back under RC_UNRESOLVED_ERROR.
            // Otherwise the error text goes to the callback with a null token.
            if (result.x()) {
                canBeSolved = true;
            } else {
                canBeSolved = false;
            }
            if (canBeSolved) {
                result.z(activity, RC_UNRESOLVED_ERROR);
            } else {
                loginCallback.b(null, new Exception(result.v()));
            }
        } catch (Throwable thrown) {
            // Checked throwables from starting the resolution are rethrown unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Connection suspended: nothing to do.
    @Override
    public void g(int code) {
    }

    /**
     * Static accessors let the initializer classes and LogoutAction reach the private state.
     */
    public static final FragmentActivity getActivity(GoogleSignInManager manager) {
        return manager.activity;
    }

    public static final GoogleSignInOptions getSignInOptions(GoogleSignInManager manager) {
        return manager.getGoogleSignInOptions();
    }

    public static final void revoke(GoogleSignInManager manager) {
        manager.logout();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
