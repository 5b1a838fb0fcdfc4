/*
 * Exception whose message HttpErrorMessages.build derives from the response and a source label;
 * the Retrofit response stays available through getResponse.
 */
package app.error;

import retrofit2.Response;

/**
 * Represents an error built from an HTTP response.
 */
public final class HttpErrorException extends Exception {

    private final Response<?> response;

    public HttpErrorException(Response<?> response, String source) {
        super(HttpErrorMessages.build(response, source));
        this.response = response;
    }

    public Response<?> getResponse() {
        return response;
    }
}
