/*
 * Turns an HTTP error status into an exception stored on the response, so later code sees the
 * failure without the validator throwing.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.http.api.IValidator;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.exceptions.ThinBrowserException;

/**
 * Validates responses and raise errors as exceptions.
 * 
 */
public class ResponseCodeValidator implements IValidator {

    @Override
    public void validate(Response response) {
        // skip check if an exception was already caught
        if (response.getException() != null) {
            // An exception recorded earlier takes precedence and is never overwritten.
            return;
        }

        // The status is read from the last request in the chain, so the outcome after any
        // follow-up requests is what counts.
        Response lastResponse = response.getRequest().getLastRequest().getResponse();

        // Any code of 400 or above triggers the error, while 399 passes.
        if (lastResponse.getResponseCode() >= 400 || lastResponse.getResponseCode() >= 500) {
            response.setException(
                    ThinBrowserException.createErrorInvalidHttpResponseCode(lastResponse.getResponseCode(),
                            lastResponse.getResponseMessage(), response.getRequest().getUrl()));
        }
    }
}
