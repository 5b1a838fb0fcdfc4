package app.error;

import java.util.List;
import java.util.Map;

/**
 * Represents a validation error exception with messages grouped by key.
 */
public final class ValidationErrorsException extends Exception implements ApiError {

    /**
     * LoginPresenter merges every value list; an empty map makes it throw
     * UnsupportedOperationException.
     */
    private final Map<String, List<String>> errors;

    public ValidationErrorsException(Map<String, ? extends List<String>> errors) {
        this.errors = (Map<String, List<String>>) errors;
    }


    public Map<String, List<String>> getErrors() {
        return errors;
    }
}
