package app.login;

import e9.Unit;

import o9.Function0;

import p9.j_2;

final class LogoutAction extends j_2 implements Function0 {
    public Object a() {
        invokeLogout();
        return Unit.a;
    }

    public final void invokeLogout() {
        GoogleSignInManager.revoke((GoogleSignInManager) n);
    }

    /**
     * Bound to one GoogleSignInManager; reruns logout once the client has connected.
     */
    LogoutAction(Object obj) {
        super(0, obj, GoogleSignInManager.class, "logout", "logout()V", 0);
    }
}
