package oracle.oats.scripting.modules.utilities.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <code>UtilitiesResources</code> represents the resource that utilities module used, like resource keys, messages.
 * This class has provide an easy way to retrieve resrouce messages.
 *
 */
public class UtilitiesResources {
	/**
	 * Error message due to cannot locate the column based column name
	 */
	public static final String COLUMN_LOOKUP_FAILURE = "COLUMN_LOOKUP_FAILURE";
	/**
	 * Error message due to the database connection has closed
	 */
	public static final String CONNECTION_CLOSED = "CONNECTION_CLOSED";
	/**
	 * Error message due to parameter count is not matched in method call
	 */
	public static final String PARAMETER_COUNT_NOT_MATCHED = "PARAMETER_COUNT_NOT_MATCHED";
	/**
	 * Error message due to the specific SQL statement cannot found
	 */
	public static final String SQL_STATEMENT_NOT_EXISTED = "SQL_STATEMENT_NOT_EXISTED";
	/**
	 * Error message due to at least one error was found when execute SQL statement
	 */
	public static final String SQL_EXCEPTION = "SQL_EXCEPTION";
	/**
	 * Error message is not a valid query SQL statement.
	 */
	public static final String QUERY_WRONG_STATEMENT = "QUERY_WRONG_STATEMENT";
	/**
	 * Error message due to required database driver not found in class path
	 */
	public static final String DRIVER_NOT_FOUND = "DRIVER_NOT_FOUND";
	/**
	 * Error message due to load CSV file failed
	 */
	public static final String CSV_EXCEPTION = "CSV_EXCEPTION";
	/**
	 * Error message due to load a file failed
	 */
	public static final String FILE_LOADING_EXCEPTION = "FILE_LOADING_EXCEPTION";
	/**
	 * Error message due to parse XML file or content failed
	 */
	public static final String XML_PARSING_ERROR = "XML_PARSING_ERROR";
	/**
	 * Error message due to the database has not defined before using it.
	 */
	public static final String DATABASE_NOT_DEFINE = "DATABASE_NOT_DEFINE";
	/**
	 * Error message due to the auto commit has been enabled when connect to the database, so it is unable to
	 * call the commit or rollback method.
	 */
	public static final String AUTOCOMMIT_SET_ENABLE = "AUTOCOMMIT_SET_ENABLE";
	/**
	 * Error message due to cannot connect to database with related settings
	 */
	public static final String CONNECT_FAILED = "CONNECT_FAILED";
	/**
	 * Error message due to string cannot convert to a Date object
	 */
	public static final String PARSE_DATETIME_FAILED = "PARSE_DATETIME_FAILED";
	/**
	 * SQL service result for alias handling
	 */
	public static final String ResultDatabaseAlias = "ResultDatabaseAlias";
	/**
	 * SQL service result for query run
	 */
	public static final String ResultSQLQuery = "ResultSQLQuery";
	/**
	 * SQL service result for call procedure run
	 */
	public static final String ResultSQLCallProcedure = "ResultSQLCallProcedure";
	/**
	 * SQL service result for execute run
	 */
	public static final String ResultSQLExecute = "ResultSQLExecute";
	/**
	 * SQL service result for execute update run
	 */
	public static final String ResultSQLExecuteUpdate = "ResultSQLExecuteUpdate";
	/**
	 * SQL service result for connect run
	 */
	public static final String ResultSQLConnect = "ResultSQLConnect";
	/**
	 * SQL service result for disconnect run
	 */
	public static final String ResultSQLDisconnect = "ResultSQLDisconnect";
	/**
	 * SQL service result for execute rowcount validate
	 */
	public static final String SQL_VALIDATION_ROWCOUNT = "SQL_VALIDATION_ROWCOUNT";
	/**
	 * SQL service result for execute begin transaction
	 */
	public static final String ResultBeginTransaction = "ResultBeginTransaction";
	/**
	 * SQL service result for execute commit
	 */
	public static final String ResultCommit = "ResultCommit";
	/**
	 * SQL service result for execute rollback
	 */
	public static final String ResultRollback = "ResultRollback";
	/**
	 * SQL service result for execute parameterize statement
	 */
	public static final String ResultSQLParameterizeStatement = "ResultSQLParameterizeStatement";
	
	
	/**
	 * Constants holding the resource bundle base name
	 */
	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.utilities.api.internal.i18n.UtilitiesResources";

	/**
	 * Resource keys below use mixed-case values, so the value, not the constant name, must match
	 * the bundle entry.
	 */
	public static final String FILE_NOT_FOUND = "FileNotFound";

	/**
	 * Error message due to load a file failed
	 */
	public static final String LOADLOB_EXCEPTION = "LoadLOBException";
	/**
	 * Key for a LOB read or write that was given no charset.
	 */
	public static final String LOADLOB_NULL_CHARSET_EXCEPTION = "LoadLOBNullCharsetException";
	
	/**
	 * Keys for messages reported by SQL query tests.
	 */
	public static final String SQLQueryTestResult = "SQLQueryTestResult";
	public static final String SQLQueryTestException = "SQLQueryTestException";
	public static final String SQLQueryTestNoQueryResult = "SQLQueryTestNoQueryResult";
	public static final String SQLQueryTestKeyColumnNotFound = "SQLQueryTestKeyColumnNotFound";
	public static final String SQLQueryTestColumnNameNotFound = "SQLQueryTestColumnNameNotFound";
	public static final String SQLQueryTestColumnNameNotSpecified = "SQLQueryTestColumnNameNotSpecified";
	public static final String SQLQueryTestCellNotFound = "SQLQueryTestCellNotFound";
	public static final String SQLQueryTestDoesntMatch = "SQLQueryTestDoesntMatch";
	
	/* Resource entry for LOB */
	public static final String LOB_EXCEPTION_CLOBDATATYPE = "LOB_Exception_ClobDataType";
	/**
	 * Key for the error when a BLOB update is given something other than a byte array.
	 */
	public static final String LOB_EXCEPTION_BLOBDATATYPE = "LOB_Exception_BlobDataType";
	/**
	 * Keys for LOB variable lookup, read, update and type errors.
	 */
	public static final String LOB_EXCEPTION_VARIABLESNOTEXIST = "LOB_Exception_VariablesNotExist";
	public static final String LOB_EXCEPTION_NOTLOBVARIABLES = "LOB_Exception_NotLOBVariables";
	public static final String LOB_EXCEPTION_READ = "LOB_Exception_Read";
	public static final String LOB_EXCEPTION_UPDATE = "LOB_Exception_Update";
	public static final String LOB_EXCEPTION_UNKNOWNTYPE = "LOB_Exception_UnKnownType";
	/**
	 * Unlike its neighbours, this key's value is upper case, matching the constant name.
	 */
	public static final String LOB_EXCEPTION_NEEDCONNECTTODATABASE = "LOB_EXCEPTION_NEEDCONNECTTODATABASE";
	

	/**
	 * Retrieve the message for the specific key and formated using MessageFormat
	 *
	 * @param strKey      the resource key to be looking up
	 * @param locale      the locale for the resource messages
	 * @param arguments   the arguments for format message
	 * @return the Localized message for the resource key
	 */
	public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {
		// The bundle is resolved for the given locale, falling back through the usual
		// ResourceBundle chain to the base bundle.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		// An unknown key gives null, so the key itself is returned.
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
		if (strPattern == null) {
			return strKey;
		}
		// With no arguments the pattern is returned as is, so quote and brace escapes in it are
		// not processed.
		if (arguments == null) {
			return strPattern;
		}
		// MessageFormat treats single quotes in the pattern as escapes, so literal apostrophes
		// must be doubled in the bundle.
		return MessageFormat.format(strPattern, arguments);
	}

	/**
	 * Retrieve the message for the specific key and format using MessageFormat
	 *
	 * @param strKey      the resource key to be looking up
	 * @param arguments   the arguments for format message
	 * @return the Localized message for the resource key
	 */
	public static String getLocalizedMessage(String strKey, Object... arguments) {
		// Uses the JVM default locale at call time, so messages change if that default is changed.
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}
}
