package app.error;

/**
 * Represents an error that can be marked as handled.
 */
public final class FlaggedException extends Exception implements ApiError {

    /**
     * Starts false; callers set it to record that the error was already dealt with.
     */
    private boolean handled;

    public boolean getHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public FlaggedException() {
        // do nothing
    }

    public FlaggedException(Throwable cause) {
        super(cause);
    }
}
