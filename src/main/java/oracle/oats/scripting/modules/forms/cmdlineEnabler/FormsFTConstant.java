/*
 * Holds the shared string constants for the Forms command-line enabler: plugin symbolic names, an
 * XPath rule id, delimiters, argument and setting keys, action names, namespace prefixes with
 * their URIs, and match-format values. There are no methods or state, so the values matter only
 * where other code reads them, and changing a value changes every lookup or comparison that uses
 * it.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler;

public class FormsFTConstant {
  /**
   * Symbolic names of the plugins, used as name prefixes when searching an install directory for a
   * plugin.
   */
  public static final String PLUGIN_SYMBOLIC_NAME_FORMSFT_COMMONAPI = "oracle.oats.scripting.modules.formsFT.common.api";
  public static final String PLUGIN_SYMBOLIC_NAME_FORMSFT_LIB3RDPARTH = "oracle.oats.scripting.modules.formsFT.lib3rdparty";
  public static final String PLUGIN_SYMBOLIC_NAME_FORMSFT_CRACKER = "oracle.oats.scripting.modules.formsFT.cracker";
  public static final String PLUGIN_SYMBOLIC_NAME_FORMSFT_HELPER = "oracle.oats.scripting.modules.formsFT.helper";

  public static final String PLUGIN_SYMBOLIC_NAME_APPLET_COMMONAPI = "oracle.oats.scripting.modules.applet.common.api";
  public static final String PLUGIN_SYMBOLIC_NAME_APPLET_HELPER = "oracle.oats.scripting.modules.applet.helper";

  public static final String PLUGIN_SYMBOLIC_NAME_BASIC_API = "oracle.oats.scripting.modules.basic.api";
  public static final String PLUGIN_SYMBOLIC_NAME_BASIC_XPATH_API = "oracle.oats.scripting.modules.basic.xpath.api";
  public static final String PLUGIN_SYMBOLIC_NAME_FUNCTIONALTEST_API = "oracle.oats.scripting.modules.functionalTest.api";
  public static final String PLUGIN_SYMBOLIC_NAME_FUNCTIONALTEST_COMMON_API = "oracle.oats.scripting.modules.functionalTest.common.api";
  
  public static final String PLUGIN_SYMBOLIC_NAME_APPLET2_HELPER = "oracle.oats.scripting.modules.applet2.helper";
  public static final String PLUGIN_SYMBOLIC_NAME_APPLET2_COMMON_API = "oracle.oats.scripting.modules.applet.common.api";
  public static final String PLUGIN_SYMBOLIC_NAME_FORMSAPPLET_HELPER = "oracle.oats.scripting.modules.formsApplet.helper";
  
  /**
   * Full identifier of the forms rule for the XPath generator.
   */
  public static final String ID_RULE = "oracle.oats.scripting.modules.formsFT.common.xpgen.XPathGenerator.rule.forms";
  
  /**
   * Separates one property from the next with a tab; DELIMITER_ASSIGN below is a separate,
   * non-printing character, so it can appear alongside this one without being mistaken for it.
   */
  public static final String DELIMITER_PROPERTY = "\t";
  public static final String DELIMITER_ASSIGN = "\u0010";
  /**
   * Argument keys for a verify action: the property to check, the value expected and the operator
   * used to compare them.
   */
  public static final String ARGU_PROPERTYNAME = "propertyName";
  public static final String ARGU_EXPECTED = "expected";
  public static final String ARGU_TESTOPERATOR = "testOperator";
  
  public static final String ARGU_BROWSERID = "browserID";
  /**
   * Keys that start with "formsft." are setting names, unlike the short argument keys around them.
   */
  public static final String ARGU_CAPTURE_SCREENSHOT = "formsft.CAPTURE_SCREENSHOT";
  
  /**
   * Action names, matched as exact, case-sensitive strings wherever they are compared.
   */
  public static final String ACTION_VERIFY = "verify";
  public static final String ACTION_CLOSE = "close";
  public static final String ACTION_SETFOCUS = "setFocus";
  public static final String ACTION_CLICKCONNECT = "clickConnect";
  public static final String ACTION_WINDOWCHANGE = "windowChange";
  
  public static final String PARAMETER_PASSWORD = "password";
  
  
  /**
   * Each prefix below is paired with the URI on the line after it to form one namespace binding.
   */
  public static final String NS_FORMS = "forms";
  public static final String NS_FORMS_URI = "http://forms.example";
  
  
  public static final String NS_XPATHFUNCTIONS = "xf";
  public static final String NS_XPATHFUNCTIONS_URI = "http://forms.example/xpathFunctions";
  
  public static final String DOMAIN_ORACLEFORMS = "OracleForms";
  
  public static final String ARGU_RULEFILE = "ruleFile";
  
  /**
   * Key for the match format; its value is expected to be one of the three MATCHFORMAT constants
   * below.
   */
  public static final String ARGU_MATCHFORMAT = "ft.matchFormat";
  public static final String MATCHFORMAT_WILDCARD = "wildcard";
  public static final String MATCHFORMAT_WILDCARDTHENREGEX= "wildcardThenRegex";
  public static final String MATCHFORMAT_REGEX = "Regex";
  
  public static final String SV_CACHEENABLED = "oracle.formsFT.helper.cacheEnabled";
  
  public static final String ACTION_CAPTUREFORM = "captureForm";
  
  public static final String FORMS_OBJECT_HIGHLIGHT = "formsObjectContinuousHighlight";
  /**
   * The command id is a fully qualified name that ends with the FORMS_OBJECT_HIGHLIGHT value on
   * the line above.
   */
  public static final String FORMS_OBJECT_HIGHLIGHT_COMMAND = "oracle.oats.scripting.modules.formsFT.helper.test.OracleForms.formsObjectContinuousHighlight";
  /**
   * Name of the highlight event; EVENT_HIGHLIGHT_ARG_PATH names the argument that carries the
   * object's path.
   */
  public static final String EVENT_HIGHLIGHT = "HighlightEvent";
  public static final String EVENT_HIGHLIGHT_ARG_PATH = "path";
  
  public static final String ARGU_SUPPRESS_JPSECURITY_DIALOG = "formsft.SUPPRESS_JPSECURITY_DIALOG";
  public static final String ARGU_FORMS_APPLET_JRE_PATH = "formsft.FORMS_APPLET_JRE_PATH";
  
  public static final String ARGU_EVENT_DRIVEN_RECORDING = "formsft.eventDrivenRecording";
  
  /**
   * Keys naming a table cell's row and column and the value it holds.
   */
  public static final String ROW = "row";
  public static final String COLUMN = "column";
  
  public static final String CELLVALUE = "cellValue";
  
}
