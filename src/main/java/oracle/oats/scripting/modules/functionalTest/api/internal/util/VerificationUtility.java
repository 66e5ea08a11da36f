package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.text.ParseException;
import java.util.Date;

import oracle.oats.scripting.modules.basic.api.exceptions.VerificationTestException;
import oracle.oats.scripting.modules.basic.api.utilities.BasicVerificationUtility;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.ObjectTestException;

/**
 * <STRONG>[ntd]</STRONG> This VerificationUtility class allows users to perform a generic and repeatable
 * verification. 
 * 
 */
public class VerificationUtility {

    /**
     * <STRONG>[ntd]</STRONG> This API can be used to perform validation based on the following: e.g. if 
     * TestOperator.EQUALS: true if playBackValue equals testValue.
     * 
     * @param playbackValue - playback time data
     * @param testValue - test time data
     * @param testEndValue - end value of the test data
     * @param testType - test operator
     * @return the result of comparing playbackValue with testValue using testType
     * @throws ObjectTestException if the verification raises a VerificationTestException
     */
    public static boolean verify(String playbackValue, String testValue, String testEndValue, TestOperator testType)throws ObjectTestException {
    	try {
			// The functional-test operator is converted to its basic counterpart before
			// delegating, so every TestOperator value passed here must have a basic mapping.
			return BasicVerificationUtility.verify(playbackValue, testValue, testEndValue, TestOperator.toBasicTestOperator(testType));
		} catch (VerificationTestException e) {
			// The basic VerificationTestException is wrapped, not rethrown, so callers of this
			// module only need to handle ObjectTestException; the original stays available as the
			// cause.
			throw new ObjectTestException(e);
		}
    }
    
    /**
     * <STRONG>[ntd]</STRONG> This API can be used to perform validation based on the following: e.g. if 
     * TestOperator.EQUALS: true if playBackValue equals testValue.
     * 
     * @param playbackValue - playback time data
     * @param testValue - test time data
     * @param testEndValue - end value of the test data
     * @param testType - test operator
     * @param dateFormatStr - date format string used to process playbackValue and testValue strings
     * @return the result of comparing playbackValue with testValue using testType
     * @throws ObjectTestException if the verification raises a VerificationTestException
     */
    public static boolean verify(String playbackValue, String testValue, String testEndValue, TestOperator testType, String dateFormatStr)throws ObjectTestException {    	
    	try {
			// Same delegation as the overload without a format, except dateFormatStr is passed
			// through so the basic verifier can interpret both values as dates in that format.
			return BasicVerificationUtility.verify(playbackValue, testValue, testEndValue, TestOperator.toBasicTestOperator(testType), dateFormatStr);
		} catch (VerificationTestException e) {
			// Wrapping keeps this overload's failure type identical to the overload without a
			// format.
			throw new ObjectTestException(e);
		}
    }
    
    /**
     * <STRONG>[ntd]</STRONG> This API can be used to parse date with specific format
     * 
     * @param strDate date string to be parsed
     * @param formatStr the date format to be used
     * @return Date if succeeded
     * @throws ParseException if any parsing error occurs
     * */
    public static Date parseDateWithFormat(String strDate,  String formatStr) throws ParseException{
    	// Parsing is delegated unchanged, so a ParseException from the basic utility reaches the
    	// caller as is, without being wrapped.
    	return BasicVerificationUtility.parseDateWithFormat(strDate, formatStr);
    }
    
    /**
     * <STRONG>[ntd]</STRONG> This API can be used to parse a date string
     * @param strDate date string to be parsed
     * @return Date if succeeded
     * @throws ParseException if any parsing error occurs
     * */
    public static Date parseDate(String strDate) throws ParseException{
    	// No format is supplied here, so the accepted date layouts are whatever the basic
    	// utility's parseDate uses.
    	return BasicVerificationUtility.parseDate(strDate);
    }
}
