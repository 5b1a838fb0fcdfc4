/*
 * Only the status code and the status message are read from the response; the error body stays
 * unread for parsers such as ErrorMapper.
 */
package app.error;

import retrofit2.Response;

/**
 * Builds the message of an HttpErrorException, e.g. "HTTP 404 Not Found (getPayment)".
 */
public final class HttpErrorMessages {

    private HttpErrorMessages() {
    }

    public static String build(Response<?> response, String source) {
        return "HTTP " + response.code() + " " + response.message() + " (" + source + ")";
    }
}
