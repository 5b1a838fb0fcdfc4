package app.error;

/**
 * Represents an empty result.
 */
public final class EmptyResultException extends Exception implements ApiError {
    /**
     * Single shared instance; the private constructor allows no others.
     */
    public static final EmptyResultException INSTANCE = new EmptyResultException();

    private EmptyResultException() {
        // just for singleton
    }
}
