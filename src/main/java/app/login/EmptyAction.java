package app.login;

import e9.Unit;

import o9.Function0;

import p9.Lambda;

/**
 * Initial pending action, so a connect before any request does nothing.
 */
final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction INSTANCE = new EmptyAction();

    public Object a() {
        doNothing();
        return Unit.a;
    }

    public final void doNothing() {
    }

    EmptyAction() {
        super(0);
    }
}
