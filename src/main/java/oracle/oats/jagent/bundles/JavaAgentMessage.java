package oracle.oats.jagent.bundles;

import java.util.ListResourceBundle;

/**
 * The Java agent's messages (default locale), looked up by {@link JavaAgentResources} and
 * ExceptionUtilities under the keys they name.
 */
public class JavaAgentMessage extends ListResourceBundle {

	private static final Object[][] CONTENTS = {
		{ "ja.exception.ResultNotFoundException.FileNotFoundException", "File not found: {0}" },
		{ "ja.exception.ResultNotFoundException.NoSuchAlgorithmException", "No such algorithm: {0}" },
		{ "ja.exception.ResultNotFoundException.InvalidSyntaxTransformFunction", "Invalid syntax of transform function: {0}" },
		{ "ja.exception.ResultNotFoundException.NoTransformFunction", "No transform function named {0}" },
		{ "ja.exception.ResultNotFoundException.NullResultException", "Variable {0} has no value" },
		{ "ja.exception.ResultNotFoundException.databank", "Databank variable {0} has no value" },
		{ "ja.exception.ResultNotFoundException.MalformedURLException", "Malformed URL: {0}" },
		{ "ja.exception.ResultNotFoundException.UnsupportedEncodingException", "Unsupported encoding: {0}" },
		{ "ja.exception.ResultNotFoundException.NullVariableException", "Variable {0} is not defined" },
		{ "ja.exception.TimerTestException", "Timer test failed: {0}" },
		{ "ja.exception.VUserException.descriptions.0", "Unknown error" },
		{ "ja.exception.VUserException.descriptions.1", "No profile defined" },
		{ "ja.exception.VUserException.descriptions.2", "Unknown run item" },
		{ "ja.exception.VUserException.descriptions.3", "No job" },
		{ "ja.exception.VUserException.descriptions.4", "Could not parse the page" },
		{ "ja.exception.VUserException.descriptions.5", "Could not parse the places of the page" },
		{ "ja.exception.VUserException.descriptions.6", "Could not build the meta refresh" },
		{ "ja.exception.VUserException.descriptions.8", "Malformed header" },
		{ "ja.exception.VUserException.descriptions.9", "Zero-length download" },
		{ "ja.exception.VUserException.runitemerror", "Run item failed: {0}" },
		{ "ja.exception.VUserException.error", "Virtual user error: {0}" },
		{ "ja.exception.VUserException.unknownexception", "Unknown exception: {0}" },
		{ "ja.exception.VUserException.nonavigation", "No navigation" },
		{ "ja.exception.VUserException.nobrowser", "No browser" },
		{ "ja.exception.DatabankException.descriptions.0", "Databank error" },
		{ "ja.exception.DatabankException.descriptions.1", "Databank alias not found" },
		{ "ja.exception.DatabankException.descriptions.2", "The end of the databank has been reached" },
		{ "ja.exception.DatabankException.descriptions.3", "All unique records of the databank have been used" },
		{ "ja.exception.DatabankException.descriptions.4", "No more databank records" },
		{ "ja.exception.DatabankException.descriptions.5", "Databanks have not been initialized" },
		{ "ja.exception.DatabankException.descriptions.6", "No databank is used" },
		{ "ja.exception.DatabankException.descriptions.7", "Databank record does not hold the expected fields" },
		{ "ja.exception.DatabankException.descriptions.8", "Databank file not found" },
		{ "ja.exception.DatabankException.descriptions.9", "Reading the databank was interrupted" },
		{ "ja.exception.DatabankException.descriptions.10", "Databank could not be read" },
		{ "ja.exception.DatabankException.initializefail", "Failed to initialize databank {0}" },
		{ "ja.exception.DatabankException.nofetcher", "No databank record fetcher" },
		{ "ja.exception.DatabankException.scriptnotfound", "Script {0} not found" },
		{ "ja.exception.DatabankException.variablenotfound", "Databank variable {0} not found" },
		{ "ja.exception.DatabankException.nodatabankexist", "No databank {0} exists" },
		{ "ja.exception.Warning.TextMatchingTest.prefix", "Text matching test failed: " },
		{ "ja.exception.CustomTransformFunctionException.novariable", "No variable name given" },
		{ "ja.exception.CustomTransformFunctionException.findfail", "Custom transform function {0} not found" },
		{ "ja.exception.JavaAgentException.noscript", "No script" },
		{ "ja.exception.JavaAgentException.novuinfo", "No virtual user information" },
		{ "ja.exception.JavaAgentException.nocache", "No cache" },
		{ "ja.exception.JavaAgentException.NTML", "NTLM authentication failed" },
		{ "ja.exception.UnknownHostException", "Unknown host: {0}" },
		{ "ja.exception.NoRouteToHostException", "No route to host: {0}" },
		{ "ja.exception.ConnectException", "Connection failed: {0}" },
		{ "ja.exception.BindException", "Cannot bind: {0}" },
		{ "ja.exception.MalformedURLException", "Malformed URL: {0}" },
		{ "ja.exception.ProtocolException", "Protocol error: {0}" },
		{ "ja.exception.SocketTimeoutException", "Socket timed out: {0}" },
		{ "ja.exception.SocketException", "Socket error: {0}" },
		{ "ja.exception.FileNotFoundException", "File not found: {0}" },
		{ "ja.exception.IOException", "I/O error: {0}" },
		{ "ja.exception.UnsupportedEncodingException", "Unsupported encoding: {0}" },
		{ "ja.exception.DetailMessage", "{0} ({1})" },
		{ "CANNOT_FIND_BUNDLE", "Cannot find the bundle of script {0}" },
		{ "CANNOT_FIND_BUNDLE_CONTROLLER_NOT_READY", "Cannot find the bundle of script {0}: the controller is not ready" },
		{ "INCOMPATIBLE_BUNDLE_VERSIONS", "Incompatible bundle versions of script {0}" },
		{ "CANNOT_LOAD_JAR_ENTRY", "Cannot load jar entry {0}" },
		{ "CANNOT_LOAD_JAR", "Cannot load jar {0}" },
		{ "ERROR_LOADING_BUNDLES", "Error loading bundles" },
		{ "SCRIPT_NOT_FOUND", "Script {0} not found" },
		{ "FAILED_TO_LOAD_SCRIPT_CLASS", "Failed to load script {0}" },
		{ "FAILED_TO_CREATE_SCRIPT_INSTANCE", "Failed to create an instance of script {0}" },
		{ "FAILED_TO_READ_SCRIPT_PACKAGE", "Failed to read the package of script {0}" },
		{ "NO_SCRIPT_CLASS_EXISTS", "Script {0} has no script class" },
		{ "NO_SCRIPT_MF", "Script {0} has no script.mf" },
		{ "ASSETS_NOT_FOUND", "Assets not found:" },
		{ "BAD_ASSET", "Bad asset {0}" },
	};

	@Override
	protected Object[][] getContents() {
		return CONTENTS;
	}
}
