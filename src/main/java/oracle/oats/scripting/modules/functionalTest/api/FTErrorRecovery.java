package oracle.oats.scripting.modules.functionalTest.api;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.MatchException;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.ObjectTestException;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.TableTestException;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.XMLTestException;

/**
 * Common class for FT exceptions.
 */
public class FTErrorRecovery extends Object
{
	/** This error is reported if the ft function test operation fails. */
	public static final ErrorRecoveryId ERR_FT_MATCH_ERROR = MatchException.ERR_FT_MATCH_ERROR;
	/** This error is reported if an object test operation fails. */
	public static final ErrorRecoveryId ERR_OBJECT_TEST_ERROR = ObjectTestException.ERR_OBJECT_TEST_ERROR;
	/** This error is reported if ft table test operation fails. */
	public static final ErrorRecoveryId ERR_TABLE_TEST_ERROR = TableTestException.ERR_TABLE_TEST_ERROR;
	/** This error is reported is if ft XML test operation fails. */
	public static final ErrorRecoveryId ERR_XML_TEST_ERROR = XMLTestException.ERR_XML_TEST_ERROR;
}
