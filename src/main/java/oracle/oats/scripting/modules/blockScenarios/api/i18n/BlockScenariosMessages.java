/*
 * Looks up message text by key in a locale-specific resource bundle and fills in arguments with
 * MessageFormat. Each public constant's value is the same as its field name, so passing a constant
 * gives the exact bundle key. The default-locale overload passes Locale.getDefault() to the locale
 * overload, which does the lookup. A key missing from the bundle falls back to the key text
 * itself, so an untranslated message shows its raw key rather than failing.
 */
package oracle.oats.scripting.modules.blockScenarios.api.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Localized Messages.
 *
 */
public class BlockScenariosMessages {

	/**
	 * Each value must match a key in the properties bundle character for character; any mismatch
	 * makes getLocalizedMessage return this string unchanged.
	 */
	public static final String BlockScenariosException_ScenarioNotFound = "BlockScenariosException_ScenarioNotFound";
	public static final String BlockScenariosException_InvalidScenarioXML = "BlockScenariosException_InvalidScenarioXML";
	public static final String BlockScenariosException_XMLParsingException = "BlockScenariosException_XMLParsingException";
	public static final String BlockScenariosException_MissingScriptNameException = "BlockScenariosException_MissingScriptNameException";
	public static final String BlockScenariosException_MissingScriptNameBlockNameException = "BlockScenariosException_MissingScriptNameBlockNameException";
	public static final String BlockScenariosException_ScriptHasChildBlockNameException = "BlockScenariosException_ScriptHasChildBlockNameException";
	public static final String BlockScenariosException_ScriptHasChildException = "BlockScenariosException_ScriptHasChildException";
	public static final String BlockScenariosException_InvalidIntegerScriptException = "BlockScenariosException_InvalidIntegerScriptException";
	public static final String BlockScenariosException_InvalidIntegerScriptBlockNameException = "BlockScenariosException_InvalidIntegerScriptBlockNameException";
	public static final String BlockScenariosException_InvalidIntegerBlockException = "BlockScenariosException_InvalidIntegerBlockException";
	public static final String BlockScenariosException_InvalidIntegerBlockNameException = "BlockScenariosException_InvalidIntegerBlockNameException";
	public static final String BlockScenariosException_InvalidIterationsScriptException = "BlockScenariosException_InvalidIterationsScriptException";
	public static final String BlockScenariosException_InvalidIterationsScriptBlockNameException = "BlockScenariosException_InvalidIterationsScriptBlockNameException";
	public static final String BlockScenariosException_InvalidIterationsBlockException = "BlockScenariosException_InvalidIterationsBlockException";
	public static final String BlockScenariosException_InvalidIterationsBlockNameException = "BlockScenariosException_InvalidIterationsBlockNameException";		
	public static final String BlockScenariosException_InvalidPercentageScriptException = "BlockScenariosException_InvalidPercentageScriptException";
	public static final String BlockScenariosException_InvalidPercentageScriptBlockNameException = "BlockScenariosException_InvalidPercentageScriptBlockNameException";
	public static final String BlockScenariosException_InvalidPercentageBlockException = "BlockScenariosException_InvalidPercentageBlockException";
	public static final String BlockScenariosException_InvalidPercentageBlockNameException = "BlockScenariosException_InvalidPercentageBlockNameException";	
	public static final String BlockScenariosException_InvalidTotalPercentageException = "BlockScenariosException_InvalidTotalPercentageException";
	public static final String BlockScenariosException_InvalidTotalPercentageNameException = "BlockScenariosException_InvalidTotalPercentageNameException";
	/**
	 * These two keys have no BlockScenariosException_ prefix, but their values still equal their
	 * field names.
	 */
	public static final String BlockScenarioVUComputationError =  "BlockScenarioVUComputationError";
	public static final String BlockNameScenarioVUComputationError =  "BlockNameScenarioVUComputationError";
	
    /**
     * Base name that ResourceBundle.getBundle resolves against the requested locale, falling back
     * through its candidate locales to the base bundle.
     */
    private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.blockScenarios.api.i18n.BlockScenariosMessages";

    /**
     * Return localized message for specific Locale
     * 
     * @param strKey
     * @param locale
     * @param arguments
     * @return
     */
    public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {
    	// If no bundle exists for this base name at all, getBundle throws
    	// MissingResourceException; the key fallback below does not cover that case.
    	ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);    	
    	// A key absent from the bundle gives null, so the key itself is returned.
    	String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
    	// Only an explicitly null argument array skips formatting. Calling with no varargs passes
    	// an empty array, so the pattern still goes through MessageFormat, which needs apostrophes
    	// in the bundle text to be doubled and leaves {0} with no value as literal text.
    	if(strPattern==null)
    	{
    		// For example, a missing BlockScenarioVUComputationError entry yields the text
    		// "BlockScenarioVUComputationError".
    		return strKey;
    	}
    	else
    	{
    		// MessageFormat to include messages inside message   
    		if(arguments==null)
    			return strPattern;
    		else
    			return MessageFormat.format(strPattern, arguments);
    	}
    }

    /**
     * Return localized message for default Locale
     * 
     * @param strKey
     * @param arguments
     * @return
     */
    public static String getLocalizedMessage(String strKey, Object... arguments) {
        // The default locale is read again on every call, and the varargs array is forwarded as
        // is.
        return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
    }
}
