/*
 * Response validator that marks a response as an incorrect ADF page by attaching a
 * ScriptException. It does so when the final response in the request chain contains a localized
 * marker text. It returns without changes when the response already carries an exception, when the
 * last response's content is empty, or when the content type is neither HTML nor XML.
 */
package oracle.oats.scripting.modules.adfload.api.internal;

import oracle.oats.scripting.modules.adfload.api.internal.bundles.AdfLoadApiInternalMessages;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.http.api.IValidator;
import oracle.oats.scripting.modules.http.api.Response;

public class SessionActivateValidator implements IValidator
{
	/**
	 * @inheritDoc
	 */
	public void validate(Response r) 
	{
		// in case we already have an exception
		if (r.getException() != null) {
			return;
		}
		
		// retrieving the last response (that contains actual HTML content)
		Response lastResponse = r.getRequest().getLastRequest().getResponse();
		// Content comes from the last response in the chain, while the content-type check and the
		// exception both apply to the response passed in.
		String contents = lastResponse.getContents();
		
		if (contents == null || "".equals(contents)) {
			return;
		}
		
		// the validation occurs only on HTML/XML responses
		if (r.getContentType() == null || ((r.getContentType().indexOf("text/html") < 0) 
				&& (r.getContentType().indexOf("text/xml") < 0))) {
			return;
		}
		
		// The marker text comes from the message bundle, so its value depends on the loaded
		// locale's properties.
		int i = contents.indexOf(AdfLoadApiInternalMessages.AdfLoadService_IncorrectAdfNote);
		if (i != -1)
	    {
			// The exception is set on the original response, not on the last one whose content was
			// searched.
			r.setException(new ScriptException(AdfLoadApiInternalMessages.AdfLoadService_IncorrectAdfPage));
	    }
	}
}
