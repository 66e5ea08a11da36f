/*
 * Wraps a failed XML parse in a script exception, tagged with the webService component and
 * XML_PARSING_ERROR code, and builds its message from the localized bundle entry.
 */
package oracle.oats.scripting.modules.webService.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.webService.api.internal.i18n.WebServiceAPIMessages;

/**
 * An <code>Exception</code> encountered if XML parsing fails.
 * 
 * 
 */
public class XMLParserException extends AbstractScriptException
{
	/**
	 * The serial version unique ID.
	 */
	public static final long serialVersionUID = 1L;
	public static final String COMPONENT_ID = "webService";
    public static final String ERROR_CODE = "XML_PARSING_ERROR";
    
    /**
     * Constructs a new <code>XMLParserException</code> Exception message.
     */
    public XMLParserException(Exception cause)
    {
		// The cause's message fills the pattern's first argument; a null cause passes an empty
		// string instead.
		super(WebServiceAPIMessages.getLocalizedMessage(ERROR_CODE,
	            cause == null ? "" : ExceptionUtilities.getErrorMessage(cause)),
	            cause, COMPONENT_ID, ERROR_CODE);
    }
}
