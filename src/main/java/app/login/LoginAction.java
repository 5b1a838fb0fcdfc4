/*
 * Bound reference to login on a GoogleSignInManager receiver. It is stored while the client
 * connects, so onConnected retries login.
 */
package app.login;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class LoginAction extends FunctionReferenceImpl implements Function0 {
    public Object invoke() {
        invokeLogin();
        return Unit.INSTANCE;
    }

    public final void invokeLogin() {
        ((GoogleSignInManager) receiver).login();
    }

    LoginAction(Object obj) {
        super(0, obj, GoogleSignInManager.class, "login", "login()V", 0);
    }
}
