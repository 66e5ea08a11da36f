/*
 * Creates data table API exceptions only through the two static factories, because both
 * constructors are private. Every instance carries the same component id and error code, and the
 * two paths differ only in whether a cause is attached.
 */
package oracle.oats.scripting.modules.datatable.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
* 
* Exception raised by the data table API
* 
*/
public class DatatableException extends AbstractScriptException {

	private static final String COMPONENT_ID = "oracle.oats.scripting.modules.datatable.api";
	private static final String ERROR_CODE = "datatable.api_ERROR";
	private static final long serialVersionUID = 1L;

	/**
	 * Hands a null cause to the base class, so exceptions built here have no chained cause.
	 */
	private DatatableException(String localizedMessage, String errorCode) {
		super(localizedMessage, null, COMPONENT_ID, errorCode);
	}
	
	private DatatableException(String localizedMessage, String errorCode, Throwable cause) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}
	
	public static DatatableException createException(String message) {
		return new DatatableException(message, ERROR_CODE);
	}
	
	public static DatatableException createException(String message, Throwable cause) {
		return new DatatableException(message, ERROR_CODE, cause);
	}
}
