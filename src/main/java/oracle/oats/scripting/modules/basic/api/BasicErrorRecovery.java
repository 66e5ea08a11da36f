/*
 * Collects error recovery IDs from the scripting exception classes in one place, so callers can
 * refer to all of them through a single class. Each constant holds the same object as the static
 * field it is assigned from.
 */
package oracle.oats.scripting.modules.basic.api;

import oracle.oats.scripting.modules.basic.api.exceptions.BinaryDecodingException;
import oracle.oats.scripting.modules.basic.api.exceptions.ChildScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.EncryptionFailedException;
import oracle.oats.scripting.modules.basic.api.exceptions.EncryptionServiceNotInitializedException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.FunctionException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.exceptions.VariableNotFoundException;

/**
 * This class is for exposing a list of error recovery IDs from the basic API.
 *
 * @oads.api public
 */
public class BasicErrorRecovery {

	/**
	 * Three of these IDs come from ScriptException itself; the others come from its specific
	 * exception classes.
	 */
	public static final ErrorRecoveryId ERR_FILE_NOT_FOUND = ScriptException.ERR_FILE_NOT_FOUND;
	/**
	 * Reading any of these constants first initializes the exception class that declares the
	 * source field, and the constant takes whatever value that field holds at that point.
	 */
	public static final ErrorRecoveryId ERR_SEGMENT_PARSER_ERROR = SegmentParserException.ERR_SEGMENT_PARSER_ERROR;
	public static final ErrorRecoveryId ERR_CREATE_VARIABLE_ERRORCODE = ScriptException.ERR_CREATE_VARIABLE_ERRORCODE;
	public static final ErrorRecoveryId ERR_ENCRYPTION_SERVICE_NOT_INITIALIZED = EncryptionServiceNotInitializedException.ERR_ENCRYPTION_SERVICE_NOT_INITIALIZED;
	public static final ErrorRecoveryId ERR_ENCRYPTION_FAILED = EncryptionFailedException.ERR_ENCRYPTION_FAILED;
	public static final ErrorRecoveryId ERR_BINARY_DECODE = BinaryDecodingException.ERR_BINARY_DECODE;
	public static final ErrorRecoveryId ERR_VARIABLE_NOT_FOUND = VariableNotFoundException.ERR_VARIABLE_NOT_FOUND;
	public static final ErrorRecoveryId ERR_GENERIC_ERROR_CODE = ScriptException.ERR_GENERIC_ERROR_CODE;
	public static final ErrorRecoveryId ERR_CHILD_SCRIPT_EXCEPTION = ChildScriptException.ERR_CHILD_SCRIPT_EXCEPTION;
	public static final ErrorRecoveryId ERR_FUNCTION_EXCEPTION = FunctionException.ERR_FUNCTION_EXCEPTION;
}
