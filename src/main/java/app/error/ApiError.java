package app.error;

/**
 * Marks errors the server or the data layer reports on purpose (validation, empty result, handled
 * location failures). They are expected, so they are not sent to the crash log.
 */
public interface ApiError {
}
