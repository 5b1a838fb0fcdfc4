package app.error;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Represents a wrapped unspecific throwable.
 */
public final class WrapperException extends IOException {

    /**
     * LoginPresenter shows its no-connectivity state for this type.
     */
    public WrapperException(Throwable cause) {
        super(cause);
    }

    // Default-argument bridge: bit 0 of the mask drops the cause.
    public WrapperException(Throwable cause, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : cause);
    }

}
