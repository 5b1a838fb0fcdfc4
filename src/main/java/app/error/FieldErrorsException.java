package app.error;

import java.util.List;
import java.util.Map;

/**
 * Represents an error result with messages grouped by key.
 */
public final class FieldErrorsException extends Exception implements ApiError {

    private final Map<String, List<String>> errors;

    public FieldErrorsException(Map<String, ? extends List<String>> errors) {
        // Unchecked cast. The map is stored as given, so its lists may be a narrower List subtype.
        this.errors = (Map<String, List<String>>) errors;
    }

    public Map<String, List<String>> getErrors() {
        return errors;
    }
}
