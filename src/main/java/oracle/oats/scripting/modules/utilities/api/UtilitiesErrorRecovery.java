/*
 * Collects the error recovery identifiers defined by the module's CSV, SQL, XML and SQL validation
 * exception classes into one class of public constants. Each constant here refers to the same
 * object as its exception class's own constant.
 */
package oracle.oats.scripting.modules.utilities.api;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.utilities.api.exceptions.CSVException;
import oracle.oats.scripting.modules.utilities.api.exceptions.SQLServiceException;
import oracle.oats.scripting.modules.utilities.api.exceptions.SQLValidationException;
import oracle.oats.scripting.modules.utilities.api.exceptions.XMLServiceException;

/**
 * The public constants for error recovery capability.
 */
public class UtilitiesErrorRecovery
{
	public static final ErrorRecoveryId ERR_SQL_EXECUTE_ERROR = SQLServiceException.ERR_SQL_EXECUTE_ERROR;
	public static final ErrorRecoveryId ERR_CSV_LOADING_ERROR = CSVException.ERR_CSV_LOADING_ERROR;
	public static final ErrorRecoveryId ERR_XML_PARSING_ERROR = XMLServiceException.ERR_XML_PARSING_ERROR;
	public static final ErrorRecoveryId ERR_VALIDATION_ROWCOUNT_ERROR = SQLValidationException.ERR_VALIDATION_ROWCOUNT_ERROR;
}
