/*
 * Declares string keys for result data, most paired with a _desc text. Several constants share one
 * key. The verifyText, verifyTitle and verifyHTML expected constants all equal "result.expected",
 * and the actual ones all equal "result.actual". A value stored under any of these names therefore
 * lands in the same entry.
 */
package oracle.oats.scripting.modules.basic.api;

public class ResultDeclaration
{
	/**
	 * The root-cause and verify keys use the same result. prefix as the keys Result writes, while
	 * dnsLookupTime and responseTime have no prefix.
	 */
	public static final String rootCause_errorCode = "result.rootCause.errorCode";
	public static final String rootCause_errorCode_desc = "The error code of the real exception inside InnerScript/Function";

	public static final String rootCause_error = "result.rootCause.error";
	public static final String rootCause_error_desc = "Root cause of exception inside InnerScript/Function";

	public static final String verifyText_expected = "result.expected";
	public static final String verifyText_expected_desc = "Expected value";

	public static final String verifyText_actual = "result.actual";
	public static final String verifyText_actual_desc = "Actual value";

	// ResponseTime
	public static final String dnsLookupTime = "dnsLookupTime";
	public static final String dnsLookupTime_desc = "Total milliseconds it took to perform a DNS lookup";

	public static final String responseTime = "responseTime";
	public static final String responseTime_desc = "Number of milliseconds spent waiting for the application under test to respond";
	
	public static final String verifyTitle_expected = "result.expected";
	public static final String verifyTitle_actual = "result.actual";
	public static final String verifyHTML_expected = "result.expected";
	public static final String verifyHTML_actual = "result.actual";
}
