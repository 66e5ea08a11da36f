package oracle.oats.scripting.modules.utilities.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.utilities.api.internal.i18n.UtilitiesResources;

/**
 * A failure of a database statement, connection, transaction or large object (LOB) transfer.
 */
public class SQLServiceException extends AbstractScriptException implements IRecoverableException {
	public static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "utilities";
	private static final String ERROR_CODE = "SQL_EXECUTE_ERROR";
	public static final ErrorRecoveryId ERR_SQL_EXECUTE_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public SQLServiceException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public SQLServiceException(String msg, Throwable cause) {
		super(msg, cause, COMPONENT_ID, ERROR_CODE);
	}

	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

	private static SQLServiceException create(String key, Object... args) {
		return new SQLServiceException(UtilitiesResources.getLocalizedMessage(key, args));
	}

	public static SQLServiceException createGenericSQLException(Throwable cause) {
		return new SQLServiceException(UtilitiesResources.getLocalizedMessage(UtilitiesResources.SQL_EXCEPTION, cause.getLocalizedMessage()), cause);
	}

	public static SQLServiceException createDatabaseNotDefine(String alias) {
		return create(UtilitiesResources.DATABASE_NOT_DEFINE, alias);
	}

	public static SQLServiceException createDriverNotFound(String driver) {
		return create(UtilitiesResources.DRIVER_NOT_FOUND, driver);
	}

	public static SQLServiceException createConnectionClosed() {
		return create(UtilitiesResources.CONNECTION_CLOSED);
	}

	public static SQLServiceException createConnectFailureException(String alias) {
		return create(UtilitiesResources.CONNECT_FAILED, alias);
	}

	public static SQLServiceException createAutoCommitException(String transactionName) {
		return create(UtilitiesResources.AUTOCOMMIT_SET_ENABLE, transactionName);
	}

	public static SQLServiceException createColumnLookupFailure(String columnName) {
		return create(UtilitiesResources.COLUMN_LOOKUP_FAILURE, columnName);
	}

	public static SQLServiceException createStatementNotExisted() {
		return create(UtilitiesResources.SQL_STATEMENT_NOT_EXISTED);
	}

	public static SQLServiceException createQueryWrongStatementException() {
		return create(UtilitiesResources.QUERY_WRONG_STATEMENT);
	}

	public static SQLServiceException createParseDateTimeException(String value, String format) {
		return create(UtilitiesResources.PARSE_DATETIME_FAILED, value, format);
	}

	public static SQLServiceException createSQLQueryTestException(String detail) {
		return create(UtilitiesResources.SQLQueryTestException, detail);
	}

	public static SQLServiceException createReadLOBException(String detail) {
		return create(UtilitiesResources.LOB_EXCEPTION_READ, detail);
	}

	public static SQLServiceException createUpdateLOBException(String detail) {
		return create(UtilitiesResources.LOB_EXCEPTION_UPDATE, detail);
	}

	public static SQLServiceException createLoadLOBException(String detail) {
		return create(UtilitiesResources.LOADLOB_EXCEPTION, detail);
	}

	public static SQLServiceException createLoadLOBNullCharsetException() {
		return create(UtilitiesResources.LOADLOB_NULL_CHARSET_EXCEPTION);
	}

	public static SQLServiceException createLoadLOBFileNotFoundException(String filePath) {
		return create(UtilitiesResources.FILE_NOT_FOUND, filePath);
	}

	public static SQLServiceException createLOBExceptionLOBVariablesNotExist(String variableName) {
		return create(UtilitiesResources.LOB_EXCEPTION_VARIABLESNOTEXIST, variableName);
	}
}
