package app.login;

import e9.Unit;

import o9.Function0;

import p9.Lambda;

/**
 * Pending action after an immediate sign-out, so a reconnect does nothing.
 */
final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public Object a() {
        doNothing();
        return Unit.a;
    }

    public final void doNothing() {
    }

    NoOpAction() {
        super(0);
    }
}
