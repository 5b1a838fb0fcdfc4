package app.error;

import java.util.List;

/**
 * Represents an error result carrying a list of messages.
 */
public final class ErrorListException extends Exception implements ApiError {

    /**
     * Stored as given, without a copy, so later changes to the list show through.
     */
    private final List<String> errors;

    public ErrorListException(List<String> errors) {
        this.errors = errors;
    }

    public List<String> getErrors() {
        return errors;
    }
}
