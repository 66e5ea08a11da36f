/*
 * Holds the message keys and localized strings of the basic API, backed by one resource bundle.
 * When the class loads, Eclipse NLS fills each public static non-final String field with the
 * bundle entry whose key equals the field name. Final fields are left as they are.
 * getLocalizedMessage looks up a key for a given or default locale and formats any arguments with
 * MessageFormat.
 */
package oracle.oats.scripting.modules.basic.api.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class BasicAPIMessages extends NLS {
	
	/**
	 * Final constants are not touched by NLS. Each holds its own name as its value, so it can
	 * serve as a key for getLocalizedMessage.
	 */
	public static final String Logger_FailToEvaluate = "Logger_FailToEvaluate";
	public static final String Logger_VarNotFound = "Logger_VarNotFound";

	public static final String Databank_GetNextRecord = "Databank_GetNextRecord";
	public static final String Databank_GetFirstRecord = "Databank_GetFirstRecord";
	public static final String Databank_GetLastRecord = "Databank_GetLastRecord";
	public static final String Databank_GetRecordN = "Databank_GetRecordN";
	public static final String Databank_All_Records_Used = "Databank_All_Records_Used";

	public static final String VERIFICATION_FORMAT_EXCEPTION = "VERIFICATION_FORMAT_EXCEPTION";
	public static final String ERROR_PARSE_DATE = "ERROR_PARSE_DATE";
	
	
	/**
	 * This field is non-final, so NLS replaces this initial value with the bundle text when the
	 * class loads.
	 */
	public static String Test_ExpectedActual = "Test_ExpectedActual";
	/**
	 * NLS assigns this field from the bundle key of the same name. If the bundle lacks that key,
	 * NLS stores a missing-message placeholder rather than leaving the field null.
	 */
	public static String Test_ExpectedActualString;
	public static String Test_Range;
	public static String Test_RegExp;
	public static String Test_WildCard;
	
	/**
	 * Renaming any of these non-final fields also changes the bundle key NLS looks for.
	 */
	public static String BasicReporter_Passed;
	public static String BasicReporter_Warning;
	public static String BasicReporter_Failed;
	public static String BasicReporter_Ignored;
	public static String BasicReporter_Aborted;

	public static String BasicReporter_Failure;		
	public static String BasicReporter_ScriptName;	
	public static String BasicReporter_DateTime;		
	public static String BasicReporter_ResultVersion;
	public static String BasicReporter_Iterations;

	public static String BasicReporter_TotalSteps;
	public static String BasicReporter_TotalTests;
	public static String BasicReporter_OverallResult;
	
	public static String BasicReporter_ScriptSummary;
	public static String BasicReporter_InitializeSectionName;
	public static String BasicReporter_IterationSectionName;
	public static String BasicReporter_FinishSectionName;

	public static String BasicReporter_Section;
	public static String BasicReporter_Page;
	public static String BasicReporter_RecordID;	
	public static String BasicReporter_Type;
	public static String BasicReporter_RecordedTime;
	public static String BasicReporter_PlaybackTime;
	public static String BasicReporter_TimeStamp;
	public static String BasicReporter_ResponseTime;

	public static String BasicReporter_Total;
	
	public static String BasicReporter_Result;
	public static String BasicReporter_Summary;
		
	public static String BasicReporter_InitializeTotal;
	public static String BasicReporter_IterationTotal;
	public static String BasicReporter_FinishTotal;
	public static String BasicReporter_ScriptTotal;
	
	public static String BasicReporter_TestResultsSummary;
	public static String BasicReporter_DateFormat;

	public static String BasicResultReporter_TotalActions;
	public static String BasicResultReporter_TotalPasses;
	public static String BasicResultReporter_TotalFailures;
	public static String BasicResultReporter_TotalWarnings;
	public static String BasicResultReporter_TotalComments;
	public static String BasicResultReporter_Name;	
	public static String BasicResultReporter_More;
	public static String BasicResultReporter_Less;	
	public static String BasicResultReporter_ExpandAll;
	public static String BasicResultReporter_CollapseAll;
	public static String BasicResultReporter_HTMLSource;
	public static String BasicResultReporter_ScreenShot;	
    public static String BasicResultReporter_Request;
	public static String BasicResultReporter_recordedTime;
	public static String BasicResultReporter_playbackTime;
	public static String BasicResultReporter_timeStamp;
	public static String BasicResultReporter_responseTime;
	public static String BasicResultReporter_similarities;
	public static String BasicResultReporter_datatable; 
	public static String BasicResultReporter_script; 

	//BasicVULogging
	public static final String BasicVULogging_RequestHeader = "BasicVULogging_RequestHeader";	
	/**
	 * These are final like the constants above, so their values stay equal to their names rather
	 * than being loaded text.
	 */
	public static final String BasicVULogging_ResponseHeader = "BasicVULogging_ResponseHeader";		
	public static final String BasicVULogging_ResponseContent = "BasicVULogging_ResponseContent";
	

	/**
	 * This base name is shared by the static initializer and getLocalizedMessage, so both read the
	 * same properties files.
	 */
	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages";//$NON-NLS-1$
	
	static {
		// This runs once, on first use of the class, so the non-final fields are filled before any
		// caller can read them.
		NLS.initializeMessages(RESOURCE_BUNDLE, BasicAPIMessages.class);
	}

	  /**
	   * The method for getting localized strings in runtime.
	   * 
	   * @param aKey
	   *            the key of the message.
	   * @param locale
	   *            the locale 
	   * @param arguments
	   *            arguments referenced by the format specifiers in the format string or <code>null</code> if none.
	   * @return the localized string.
	   */
	  public static String getLocalizedMessage(String aKey, Locale locale, Object... arguments) 
	  {
	    // Throws MissingResourceException when the bundle is absent; a missing key gives null, so
	    // the key itself is returned.
	    ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
	    // The containsKey check avoids the MissingResourceException that getString throws for an
	    // absent key.
	    String strPattern = rb.containsKey(aKey) ? rb.getString(aKey) : null;
	    if ( strPattern == null ) return aKey;
	    // Only an explicit null skips formatting. A call with no arguments passes an empty array,
	    // so MessageFormat still runs, and a pattern "It''s {0}" becomes "It's {0}".
	    if ( arguments == null ) return strPattern;
	    return MessageFormat.format(strPattern, arguments);
	  }

	  /**
	   * The method for getting localized strings in runtime.
	   * 
	   * @param aKey
	   *            the key of the message.
	   * @param arguments
	   *            arguments referenced by the format specifiers in the format string or <code>null</code> if none.
	   * @return the localized string.
	   */
	  public static String getLocalizedMessage(String aKey, Object... arguments) 
	  {
	    // Uses the JVM default locale. The arguments array, including an explicit null, is passed
	    // on unchanged, so the null check above still applies.
	    return getLocalizedMessage(aKey, Locale.getDefault(), arguments);
	  }

}
