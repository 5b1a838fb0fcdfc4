/*
 * Bound reference that calls logout on a GoogleSignInManager receiver through its static accessor,
 * so onConnected can finish a pending sign-out.
 */
package app.login;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class LogoutAction extends FunctionReferenceImpl implements Function0 {
    public Object invoke() {
        invokeLogout();
        return Unit.INSTANCE;
    }

    public final void invokeLogout() {
        GoogleSignInManager.logout((GoogleSignInManager) receiver);
    }

    LogoutAction(Object obj) {
        super(0, obj, GoogleSignInManager.class, "logout", "logout()V", 0);
    }
}
