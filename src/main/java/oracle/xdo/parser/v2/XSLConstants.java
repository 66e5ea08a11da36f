/*
 * Gathers the string and numeric constants shared by the stylesheet node classes: XSLT element and
 * attribute local names, decimal-format defaults, element categories, namespace URIs, template and
 * variable index markers, error severities and version codes. The node classes compare local names
 * and namespaces with these strings using ==, which holds only when the compared strings are
 * interned, as these literals are.
 */
package oracle.xdo.parser.v2;

public interface XSLConstants
{

    /**
     * Local names of the root element; XSLT accepts either spelling.
     */
    public static final String STYLESHEET = "stylesheet";
    public static final String TRANSFORM = "transform";

    /**
     * Local names of XSLT instructions and declarations; for example XSLCondition compares its
     * localName with CHOOSE and IF to pick its behaviour.
     */
    public static final String APPLY_TEMPLATES = "apply-templates";
    public static final String TEMPLATE = "template";
    public static final String CALL_TEMPLATE = "call-template";
    public static final String APPLY_IMPORTS = "apply-imports";
    public static final String FOR_EACH = "for-each";
    public static final String VALUE_OF = "value-of";
    public static final String COPY_OF = "copy-of";
    public static final String NUMBER = "number";
    public static final String CHOOSE = "choose";
    public static final String IF = "if";
    public static final String TEXT = "text";
    public static final String PI = "processing-instruction";
    public static final String COMMENT = "comment";
    public static final String ELEMENT = "element";
    public static final String ATTRIBUTE = "attribute";
    public static final String ATTRIBUTE_SET = "attribute-set";

    public static final String USE_ATTRIBUTE_SETS = "use-attribute-sets";

    public static final String USE = "use";

    public static final String MATCH = "match";
    public static final String COPY = "copy";
    public static final String IMPORT = "import";
    public static final String INCLUDE = "include";
    public static final String FALLBACK = "fallback";
    public static final String VARIABLE = "variable";
    public static final String KEY = "key";
    public static final String MESSAGE = "message";
    public static final String LOCALE = "locale";
    public static final String COLLATION = "collation";
    public static final String OUTPUT = "output";
    public static final String NAMESPACE_ALIAS = "namespace-alias";
    public static final String EXCLUDE_RESULT_PREFIXES = "exclude-result-prefixes";
    public static final String EXTENSION_ELEMENT_PREFIXES = "extension-element-prefixes";
    public static final String XPATH_DEFAULT_NAMESPACE = "xpath-default-namespace";
    /**
     * Carries a leading '#', which an XML attribute name cannot start with, so it never equals a
     * real attribute name.
     */
    public static final String XPATH_DEFAULT_NS = "#xpath-default-namespace";
    public static final String DECIMAL_FORMAT = "decimal-format";
    public static final String XSLFUNCTION = "function";
    public static final String XSLSORTKEY = "sort-key";

    public static final String FOR_EACH_GROUP = "for-each-group";
    public static final String NEXT_MATCH = "next-match";
    public static final String RESULT_DOCUMENT = "result-document";
    public static final String CHARACTER_MAP = "character-map";
    public static final String OUTPUT_CHARACTER = "output-character";

    /**
     * Attribute names of decimal-format, each with a matching DEFAULT_ constant below, e.g.
     * DECIMAL_SEPARATOR with "." and GROUP_SEPARATOR with ",".
     */
    public static final String DECIMAL_SEPARATOR = "decimal-separator";
    public static final String GROUP_SEPARATOR = "grouping-separator";
    public static final String INFINITY  = "infinity";
    public static final String MINUS_SIGN = "minus-sign";
    public static final String NAN = "NaN";
    public static final String PERCENT = "percent";
    public static final String PER_MILLE = "per-mille";
    public static final String ZERO_DIGIT = "zero-digit";
    public static final String DIGIT = "digit";
    public static final String PATTERN_SEPARATOR = "pattern-separator";

    public static final String SEPARATOR = "separator";

    public static final String DEFAULT_DECIMAL_SEPARATOR = ".";
    public static final String DEFAULT_GROUP_SEPARATOR = ",";
    public static final String DEFAULT_INFINITY = "Infinity";
    public static final String DEFAULT_MINUS_SIGN = "-";
    public static final String DEFAULT_NAN = "NaN";
    public static final String DEFAULT_PERCENT = "%";
    /**
     * A Unicode escape for the per-mille sign, the one non-ASCII default here.
     */
    public static final String DEFAULT_PER_MILLE = "\u2030";
    public static final String DEFAULT_ZERO_DIGIT = "0";
    public static final String DEFAULT_DIGIT = "#";
    public static final String DEFAULT_PATTERN_SEPARATOR = ";";
    


    // Template Children or nodes used for templates on processing.
    public static final String PARAM = "param";
    /**
     * Children that XSLCallTemplate and XSLCondition test for: a with-param under call-template is
     * moved into its parameter list, and the order of when and otherwise is checked under choose.
     */
    public static final String SORT = "sort";
    public static final String WITH_PARAM = "with-param";
    public static final String WHEN = "when";
    public static final String OTHERWISE = "otherwise";


    // Attr names
    public static final String NODE_SET = "node-set";
    /**
     * Attribute local names; for example NAME is matched by XSLCallTemplate and XSLElement, and
     * SELECT by XSLCopyOf.
     */
    public static final String NAME = "name";
    public static final String NAMESPACE = "namespace";
    public static final String DISABLEOUTESC = "disable-output-escaping";
    public static final String HREF = "href";
    public static final String FORMAT = "format";
    public static final String SELECT = "select";
    public static final String TEST = "test";
    public static final String MODE = "mode";
    public static final String TERMINATE = "terminate";
    public static final String ELEMENTS = "elements";
    public static final String PRIORITY = "priority";
    public static final String VERSION = "version";
    public static final String OVERRIDE = "override";

    /**
     * The four grouping attributes of for-each-group; XSLT 2.0 expects exactly one of them per
     * element.
     */
    public static final String GROUPBY = "group-by";
    public static final String GROUPADJACENT = "group-adjacent";
    public static final String GROUPSTARTINGWITH = "group-starting-with";
    public static final String GROUPENDINGWITH = "group-ending-with";



    public static final String COPY_NAMESPACES = "copy-namespaces";
    public static final String USE_CHARACTER_MAPS = "use-character-maps";

    public static final String CHARACTER = "character";
    public static final String STRING = "string";

    public static final String STYLESHEET_PREFIX = "stylesheet-prefix";
    public static final String RESULT_PREFIX = "result-prefix";

    /**
     * XSLT keyword values, marked by a leading '#', which a namespace prefix cannot have.
     */
    public static final String DEFAULT_PREFIX = "#default";
    public static final String ALL_PREFIX = "#all";

    public static final float  NEGINFPRIORITY = (float)-1000.0;

    // Stylesheet State constants.
    public static final int INIT 		 = 0;	
    /**
     * Element categories stored in the inherited elementType field. XSLCallTemplate and
     * XSLCharacterMap use MISC_ELEMENTS, the latter as the literal 4. XSLCopyOf uses EMPTY, and
     * XSLCopy, XSLElement and XSLCondition's if, when and otherwise use INST_TEMPLATE.
     */
    public static final int IMPORTS	     = 1;
    public static final int TOP_LEVEL  	 = 2;
    public static final int EMPTY		 = 3;
    public static final int MISC_ELEMENTS     = 4;
    public static final int CHAR_TEMPLATE = 5;
    public static final int MISC_TEMPLATE = 6;
    public static final int INST_TEMPLATE = 7;
    public static final int XSL_TEXT_ONLY = 8;

    /**
     * Property key that XSLDocumentBuilder sets to Boolean.TRUE on text nodes built while output
     * escaping is disabled inside a variable context.
     */
    public static final String DISABLEOUTESC_PROP  = "oracle.xdo.disable-output-escaping";
    public static final String STRIP_SPACE        = "strip-space";
    public static final String PRESERVE_SPACE     = "preserve-space";

    /**
     * Compared by identity with node.namespace in XSLCallTemplate and XSLCondition, so a child
     * counts as an XSLT instruction only when its namespace string is this interned URI.
     */
    public static final String XSLNAMESPACE = 
	    "http://www.w3.org/1999/XSL/Transform";
    public static final String XHTMLNAMESPACE = "http://www.w3.org/1999/xhtml";
    public static final String FNNAMESPACE =
            "http://www.w3.org/2002/11/xquery-functions";

    /**
     * These two URIs differ only in the trailing slash and are kept as separate constants.
     */
    public static final String XSLEXTFUNCNS =
	    "http://www.oracle.com/XSL/Transform/java/";
    public static final String XSLBUILTINNS =
            "http://www.oracle.com/XSL/Transform/java";

    public static final String EXTLIB     = "extlib";
    public static final String CLASSNAME  = "classname";
    public static final String IMPLEMENTS = "implements";
    public static final String LANGUAGE   = "language";

    // Misc Info.
    public static final String XSLT_SPEC_VERSION = "2.0";
    /**
     * Matches the string XSLT_SPEC_VERSION above as a double.
     */
    public static final double XSLT_SPEC_VERSION_NUMBER = 2.0;
    public static final String ORACLE_NAME = "Oracle Corporation.";
    public static final String ORACLE_URL = "http://www.oracle.com";

    // Template index indicating non-existence
    public static final int TEMPLATE_INDEX_NULL = -1;

    // Template index indicating current default xsl:call-template call.
    public static final int TEMPLATE_INDEX_CALLTEMPLATE = -2;

    /**
     * Variable index value indicating that in-scope variable index is 
     * (yet) null or the variable is not index-based
     */
    public static final int VARIABLE_NOT_INDEXED = -1;

    /**
     * Variable index value indicating this variable is global variable 
     */
    public static final int VARIABLE_GLOBAL_REF = -2;

    // XSL Types of Errors.
    public static final int FATAL_ERROR = 0;
     /**
      * Severity argument to the error reporter's error1 and error2, as in the ERROR passed by
      * XSLCallTemplate; XSLCharacterMap passes the same value as the literal 1.
      */
     public static final int ERROR = 1;
    public static final int WARNING = 2;

    // Versions.
    public static final int V20 = 20;
    /**
     * Version codes: XSLCopy and XSLCopyOf force copy-namespaces on when version is 10, and
     * XSLCopyOf writes each item's string separately only when version is 20 or more.
     */
    public static final int V10 = 10;
}
