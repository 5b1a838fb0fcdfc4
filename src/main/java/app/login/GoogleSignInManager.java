/*
 * Runs Google sign-in and sign-out through a lazily built API client. login and logout act at once
 * when the client is connected. Otherwise they store a reference to themselves in nextAction and
 * connect, and onConnected runs it. A successful sign-in result passes the ID token to
 * loginCallback and then signs out. A connection failure with a resolution starts it, and its
 * result reruns nextAction. Any other failure goes to loginCallback as an exception with a null
 * token.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import br.com.selrerex.android.R;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.GoogleApiClient;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Drives Google sign-in through an API client. Work that needs a connection is kept in nextAction
 * and run from onConnected() once the client connects.
 */
public final class GoogleSignInManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the sign-in intent; onActivityResult reads the account only for this code.
     */
    private static final int RC_SIGN_IN = 412;

    /**
     * Request code for a connection-error resolution; its result reruns the pending action.
     */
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
     * onConnected() and after a resolved connection error.
     */
    private Function0<Unit> nextAction;

    /**
     * Holds the sign-in options, built on first use while the client is built.
     */
    private final Lazy gsoLazy;

    private final Lazy clientLazy;

    /**
     * Called with (idToken, null) after a successful sign-in, or (null, exception) when a
     * connection failure cannot be resolved.
     */
    private final Function2<String, Exception, Unit> loginCallback;

    private final Function1<Boolean, Unit> loadingCallback;

    /**
     * Context for the client and owner of its auto-management; it also starts the sign-in and
     * resolution intents.
     */
    private final FragmentActivity activity;

    public GoogleSignInManager(Function2<? super String, ? super Exception, Unit> callback, Function1<? super Boolean, Unit> loadingCallback, FragmentActivity activity) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(loadingCallback, "loadingCallback");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.loginCallback = (Function2<String, Exception, Unit>) callback;
        this.loadingCallback = (Function1<Boolean, Unit>) loadingCallback;
        this.activity = activity;
        // Starts as a no-op so onConnected does nothing before any login or logout.
        this.nextAction = (Function0<Unit>) EmptyAction.INSTANCE;

        /**
         * Google sign in options.
         */
        final class GoogleSignInOptionsInitializer extends Lambda<GoogleSignInOptions> implements Function0<GoogleSignInOptions> {
            public final GoogleSignInOptions invoke() {
                // Requests an ID token for the web client id read from resources, plus email; that
                // token is what onActivityResult hands on.
                return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getActivity(GoogleSignInManager.this).getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();
            }

            GoogleSignInOptionsInitializer() {
                super(0);
            }
        }

        // Deferred until the client initializer first reads the options.
        gsoLazy = LazyKt.lazy(new GoogleSignInOptionsInitializer());

        /**
         * Google API client builder.
         */
        final class GoogleApiClientInitializer extends Lambda<GoogleApiClient> implements Function0<GoogleApiClient> {
            public final GoogleApiClient invoke() {
                // enableAutoManage ties the client to the activity and routes connection failures
                // to onConnectionFailed; addConnectionCallbacks routes onConnected here.
                return new GoogleApiClient.Builder(getActivity(GoogleSignInManager.this))
                        .enableAutoManage(getActivity(GoogleSignInManager.this), GoogleSignInManager.this).
                        addApi(Auth.GOOGLE_SIGN_IN_API, getSignInOptions(GoogleSignInManager.this))
                        .addConnectionCallbacks(GoogleSignInManager.this)
                        .addScope(new Scope("profile"))
                        .addScope(new Scope("email"))
                        .build();
            }

            GoogleApiClientInitializer() {
                super(0);
            }
        }

        // The client is built on the first getGoogleApiClient call, from login, logout or
        // disconnect.
        clientLazy = LazyKt.lazy(new GoogleApiClientInitializer());
    }

    private final GoogleApiClient getGoogleApiClient() {
        Object value = clientLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-googleApiClient>(...)");
        return (GoogleApiClient) value;
    }

    private final GoogleSignInOptions getGoogleSignInOptions() {
        Object value = gsoLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-gso>(...)");
        return (GoogleSignInOptions) value;
    }

    /**
     * Private; LogoutAction reaches it through the static logout accessor.
     */
    private final void logout() {
        // When the client is connected, sign-out runs now and a reconnect does nothing. Otherwise
        // the client connects first and onConnected() reruns logout.
        if (getGoogleApiClient().isConnected()) {
            // Sign-out runs now, so the pending action becomes a no-op and a later connection does
            // not sign out again.
            nextAction = NoOpAction.INSTANCE;
            Auth.GoogleSignInApi.signOut(getGoogleApiClient());
        } else {
            // Once connected, onConnected calls logout again and takes the connected branch.
            nextAction = new LogoutAction(this);
            getGoogleApiClient().connect();
        }
    }

    public final void login() {
        FragmentActivity context;

        // When the client is connected, the sign-in intent starts and the result returns under
        // RC_SIGN_IN. Otherwise the client connects and onConnected() reruns login.
        if (getGoogleApiClient().isConnected()) {
            // The no-op keeps a later onConnected from launching a second sign-in intent.
            nextAction = DoNothingAction.INSTANCE;
            context = activity;
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(getGoogleApiClient());
            context.startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            // LoginAction reruns login after the connection, which then launches the intent.
            nextAction = new LoginAction(this);
            getGoogleApiClient().connect();
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data are ignored, and a failed sign-in result makes no callback.
        if (requestCode == RC_SIGN_IN && data != null) {
            GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (googleSignInResult.isSuccess()) {
                Function2<String, Exception, Unit> callback = loginCallback;
                GoogleSignInAccount account = googleSignInResult.getSignInAccount();
                String idToken = account == null ? null : account.getIdToken();
                // A success without an account or token returns at once, with no callback and no
                // sign-out.
                if (idToken == null) {
                    return;
                }
                callback.invoke(idToken, null);
                // The Google session ends right after the token is handed to the callback.
                logout();
            }
        } else if (requestCode == RC_UNRESOLVED_ERROR) {
            // Reruns the pending action after the resolution flow, e.g. LoginAction retries login;
            // resultCode is not examined.
            nextAction.invoke();
        }
    }

    public final void disconnect() {
        // Only a connected or connecting client is disconnected.
        if (getGoogleApiClient().isConnected() || getGoogleApiClient().isConnecting()) {
            getGoogleApiClient().disconnect();
        }
    }

    // Connected: run the pending action.
    @Override
    public void onConnected(Bundle bundle) {
        nextAction.invoke();
    }

    // Connection failed: resolve it when possible, otherwise report the error.
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        try {
            Boolean canBeSolved;

            if (result.hasResolution()) {
                canBeSolved = true;
            } else {
                canBeSolved = false;
            }
            if (canBeSolved) {
                // Opens the resolution UI; its result returns to onActivityResult under
                // RC_UNRESOLVED_ERROR.
                result.startResolutionForResult(activity, RC_UNRESOLVED_ERROR);
            } else {
                loginCallback.invoke(null, new Exception(result.getErrorMessage()));
            }
        } catch (Throwable thrown) {
            // startResolutionForResult can throw a checked exception; it is rethrown unchanged
            // instead of wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Connection suspended: nothing to do.
    @Override
    public void onConnectionSuspended(int code) {
    }

    /**
     * Static accessor used by the lazy initializers, which are separate classes.
     */
    public static final FragmentActivity getActivity(GoogleSignInManager manager) {
        return manager.activity;
    }

    public static final GoogleSignInOptions getSignInOptions(GoogleSignInManager manager) {
        return manager.getGoogleSignInOptions();
    }

    /**
     * Lets LogoutAction call the private logout.
     */
    public static final void logout(GoogleSignInManager manager) {
        manager.logout();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable leaves unchecked; the return type lets callers
        // write throw.
        throw (T) thrown;
    }
}
