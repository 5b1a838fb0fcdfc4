package app.login;

import e9.Unit;

import o9.Function0;

import p9.j_2;

final class LoginAction extends j_2 implements Function0 {
    public Object a() {
        invokeLogin();
        return Unit.a;
    }

    public final void invokeLogin() {
        ((GoogleSignInManager) n).login();
    }

    /**
     * Bound to one GoogleSignInManager; reruns login() after the client connects.
     */
    LoginAction(Object obj) {
        super(0, obj, GoogleSignInManager.class, "login", "login()V", 0);
    }
}
