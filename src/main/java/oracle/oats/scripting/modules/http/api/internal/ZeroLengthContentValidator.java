/*
 * Response validator that marks a response with the zero-downloads error when the request returned
 * by getLastRequest has no response or that response has no body bytes.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.http.api.IValidator;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.exceptions.ThinBrowserException;

public class ZeroLengthContentValidator implements IValidator {

	@Override
	public void validate(Response response) {
		// A response that already carries an exception is left alone, so an earlier error is never
		// overwritten.
		if(response.getException() != null){
			return;
		}

		Response lastResponse = response.getRequest().getLastRequest().getResponse();
		byte[] lastResponseContents = lastResponse == null ? null : lastResponse.getContentsAsBytes();

		if(lastResponseContents == null || lastResponseContents.length == 0){
			response.setException(ThinBrowserException.createErrorZeroDownloads());
		}
	}

}
