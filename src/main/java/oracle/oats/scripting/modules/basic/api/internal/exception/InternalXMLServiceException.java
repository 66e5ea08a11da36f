/*
 * Wraps an XML parsing failure in a checked exception whose message comes from the localized
 * resource bundle; the private constructor forces callers to go through the factory method.
 */
package oracle.oats.scripting.modules.basic.api.internal.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class InternalXMLServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	
	private InternalXMLServiceException(final String localizedMessage, final Throwable cause) {
		super(localizedMessage, cause);
	}
	
	public static InternalXMLServiceException createXMLParserException(Exception exception){
		// The original error's message fills the localized template and the exception becomes the
		// cause; a null argument gives neither.
		return new InternalXMLServiceException(
				MainResources.getLocalizedMessage("XML_PARSING_ERROR",
						(exception == null) ? "" : ExceptionUtilities.getErrorMessage(exception)),
				exception);
	}
}
