/*
 * Shared string constants for the Forms functional-testing module. They cover plugin symbolic
 * names, the xpath rule id, delimiters, argument and action names, namespace prefixes with their
 * URIs, match format names, highlight event names and log level names. Each one is a static final
 * String set from a literal, so Java treats it as a compile-time constant and copies the value
 * into every class that uses it. Changing a value therefore means recompiling the classes that
 * refer to it.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.constant;

public class FormsFTConstant
{
    //Plugin
    public final static String PLUGIN_SYMBOLIC_NAME_FORMSFT_COMMONAPI = "oracle.oats.scripting.modules.formsFT.common.api";
    public final static String PLUGIN_SYMBOLIC_NAME_FORMSFT_LIB3RDPARTH = "oracle.oats.scripting.modules.formsFT.lib3rdparty";
    public final static String PLUGIN_SYMBOLIC_NAME_FORMSFT_CRACKER = "oracle.oats.scripting.modules.formsFT.cracker";
    public final static String PLUGIN_SYMBOLIC_NAME_FORMSFT_HELPER = "oracle.oats.scripting.modules.formsFT.helper";
    public final static String PLUGIN_SYMBOLIC_NAME_APPLET_COMMONAPI = "oracle.oats.scripting.modules.applet.common.api";
    public final static String PLUGIN_SYMBOLIC_NAME_APPLET_HELPER = "oracle.oats.scripting.modules.applet.helper";
    public final static String PLUGIN_SYMBOLIC_NAME_BASIC_API = "oracle.oats.scripting.modules.basic.api";
    public final static String PLUGIN_SYMBOLIC_NAME_BASIC_XPATH_API = "oracle.oats.scripting.modules.basic.xpath.api";
    public final static String PLUGIN_SYMBOLIC_NAME_FUNCTIONALTEST_API = "oracle.oats.scripting.modules.functionalTest.api";
    public final static String PLUGIN_SYMBOLIC_NAME_FUNCTIONALTEST_COMMON_API = "oracle.oats.scripting.modules.functionalTest.common.api";
    public final static String PLUGIN_SYMBOLIC_NAME_APPLET2_HELPER = "oracle.oats.scripting.modules.applet2.helper";
    /**
     * Holds the same string as PLUGIN_SYMBOLIC_NAME_APPLET_COMMONAPI, so the two constants compare
     * equal and name one plugin.
     */
    public final static String PLUGIN_SYMBOLIC_NAME_APPLET2_COMMON_API = "oracle.oats.scripting.modules.applet.common.api";
    public final static String PLUGIN_SYMBOLIC_NAME_FORMSAPPLET_HELPER = "oracle.oats.scripting.modules.formsApplet.helper";
    
    /**
     * The ID for xpathGen rule
     */
    public static final String	ID_RULE = "oracle.oats.scripting.modules.formsFT.common.xpgen.XPathGenerator.rule.forms";
    // Delimiter
    public static final String	DELIMITER_PROPERTY = "\t";
    /**
     * A Unicode escape for a non-printing control character, different from the tab held by
     * DELIMITER_PROPERTY.
     */
    public static final String	DELIMITER_ASSIGN = "\u0010";
    
    // Properties
    public static final String	ARGU_PROPERTYNAME = "propertyName";
    public static final String ARGU_EXPECTED = "expected";
    public static final String ARGU_TESTOPERATOR = "testOperator";
    
    // Argument
    public static final String	ARGU_BROWSERID = "browserID";
    public static final String ARGU_CAPTURE_SCREENSHOT = "formsft.CAPTURE_SCREENSHOT"; //$NON-NLS-1$
    
    // Action
    public static final String	ACTION_VERIFY = "verify";
    public static final String	ACTION_CLOSE = "close";
    public static final String	ACTION_SETFOCUS = "setFocus";
    public static final String	ACTION_CLICKCONNECT = "clickConnect";
    /**
     * MessageData.addParameters does no reflective lookup for this action or for
     * ACTION_CAPTUREFORM. It takes one value and names it title.
     */
    public static final String	ACTION_WINDOWCHANGE = "windowChange";
    
    // Prameter
    public static final String	PARAMETER_PASSWORD = "password";
    
    /**
     * Each namespace prefix pairs with the URI constant that follows it, so change the two
     * together.
     */
    public static final String NS_FORMS = "forms";
    public static final String NS_FORMS_URI = "http://forms.example";
    
    public static final String NS_XPATHFUNCTIONS = "xf";	
    public static final String NS_XPATHFUNCTIONS_URI = "http://forms.example/xpathFunctions";

    /* PATH wrapper info*/
    public static final String	DOMAIN_ORACLEFORMS = "OracleForms";
    
    /*Arguments*/
    public final static String ARGU_RULEFILE = "ruleFile";
    
    /**
     * Argument naming the match format. The three MATCHFORMAT_ constants below are its values, and
     * Regex is capitalized while the other two are not.
     */
    public final static String ARGU_MATCHFORMAT = "ft.matchFormat";
    public final static String MATCHFORMAT_WILDCARD = "wildcard";
    public final static String MATCHFORMAT_WILDCARDTHENREGEX = "wildcardThenRegex";
    public final static String MATCHFORMAT_REGEX = "Regex";
    public final static String SV_CACHEENABLED = "oracle.formsFT.helper.cacheEnabled";
    /**
     * MessageData.addParameters gives this action the same single-title handling as
     * ACTION_WINDOWCHANGE.
     */
    public final static String ACTION_CAPTUREFORM = "captureForm";
    
    // Snaphot object highlight
    public static final String FORMS_OBJECT_HIGHLIGHT				= "formsObjectContinuousHighlight";	
    /**
     * The fully qualified form of FORMS_OBJECT_HIGHLIGHT: the helper test package, then
     * OracleForms., then the same command name. Renaming one means renaming the other.
     */
    public static final String FORMS_OBJECT_HIGHLIGHT_COMMAND = "oracle.oats.scripting.modules.formsFT.helper.test.OracleForms.formsObjectContinuousHighlight";	
    public static final String EVENT_HIGHLIGHT = "HighlightEvent";
    /**
     * Argument key that carries the object path inside a HighlightEvent.
     */
    public static final String EVENT_HIGHLIGHT_ARG_PATH  = "path";
    
    // Pop-up window for Java security dialog
    public final static String ARGU_SUPPRESS_JPSECURITY_DIALOG = "formsft.SUPPRESS_JPSECURITY_DIALOG"; //$NON-NLS-1$ 
    
    // Public event driven recording argument
    public static final String ARGU_EVENT_DRIVEN_RECORDING         = "formsft.eventDrivenRecording"; //$NON-NLS-1$ 
    
    
    public final static String ROW = "row";
    public final static String COLUMN = "column";
    public final static String CELLVALUE = "cellValue";

    // SuppoNter property
    public static final String FORMS_LOG_LEVEL = "formsLogLevel";	
    public static final String LOG_FILE_PATH = "logFilePath";	
    /**
     * Level names for the formsLogLevel property, listed as OFF, FATAL, ERROR, WARN, INFO, DEBUG
     * and ALL, all upper case.
     */
    public static final String OFF = "OFF";	
    public static final String FATAL = "FATAL";	
    public static final String ERROR = "ERROR";	
    public static final String WARN = "WARN";	
    public static final String INFO = "INFO";	
    public static final String DEBUG = "DEBUG";	
    public static final String ALL = "ALL";
}
