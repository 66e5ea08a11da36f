/*
 * Gathers the string keys this package shares: the line break and empty string used when building
 * inner text, the "*" tag wildcard, input type values, attribute names and tag names.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

public class HTMLConstants {

    /**
     * HTMLDivElementImpl writes this around a div's text, and ElementImpl.getInnerText removes
     * every occurrence, including any inside the page text.
     */
    public static final String STR_CHANGELINE = "\r\n";
    public static final String EMPTY_STRING = "";
    /**
     * Passed to ElementImpl.getElementsByTagName, it matches every descendant element regardless
     * of name.
     */
    public static final String ASTERISK = "*";

    public static final String INPUT_TYPE_BUTTON = "button";
    public static final String INPUT_TYPE_CHECKBOX = "checkbox";
    public static final String INPUT_TYPE_FILE = "file";
    public static final String INPUT_TYPE_HIDDEN = "hidden";
    public static final String INPUT_TYPE_PASSWORD = "password";
    public static final String INPUT_TYPE_RADIO = "radio";
    public static final String INPUT_TYPE_SUBMIT = "submit";
    public static final String INPUT_TYPE_TEXT = "text";
    
    public static final String ATTR_ACTION = "action";
    public static final String ATTR_ALIGN = "align";
    public static final String ATTR_CHARSET = "charset";
    public static final String ATTR_CHECKED = "checked";
    public static final String ATTR_CLASS = "class";
    public static final String ATTR_CLEAR = "clear";
    public static final String ATTR_DISABLED = "disabled";
    public static final String ATTR_DIR = "dir";
    public static final String ATTR_FILE = "file";
    public static final String ATTR_HREF = "href";
    /**
     * The mixed case does not matter for lookups through Attributes, which compare names ignoring
     * case.
     */
    public static final String ATTR_HREFLANG = "hrefLang";
    public static final String ATTR_ID = "id";
    public static final String ATTR_INDEX = "index";
    public static final String ATTR_LANG = "lang";
    public static final String ATTR_METHOD = "method";
    public static final String ATTR_MULTIPLE = "multiple";
    public static final String ATTR_MEDIA = "media";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_REL = "rel";
    public static final String ATTR_REV = "rev";
    public static final String ATTR_SELECTED = "selected";
    public static final String ATTR_SRC = "src";
    public static final String ATTR_TARGET = "target";
    public static final String ATTR_TITLE = "title";
    /**
     * Has the same value as INPUT_TYPE_TEXT and TAG_TEXT; ElementImpl.addTextAttr stores an
     * element's text content under this same name.
     */
    public static final String ATTR_TEXT = "text";
    public static final String ATTR_TRIMMED_TEXT = "trimmed_text";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_VERSION = "version";
    
    /**
     * ElementImpl.getStartPosition and getEndPosition read these attributes and parse them as
     * integers.
     */
    public final static String ATTR_START_POSITION = "startPosition";
    public final static String ATTR_END_POSITION = "endPosition";

    /** HTML Elements tags name */
    public static final String TAG_INPUT = "input";
    public static final String TAG_LINK = "a";
    public static final String TAG_OPTION = "option";
    public static final String TAG_SELECT = "select";
    public static final String TAG_STRONG = "strong";
    /**
     * DOMRemarkNode reports this as its node name, so comment nodes carry the same name as the
     * text attribute.
     */
    public static final String TAG_TEXT = "text";
    public static final String TAG_TEXTAREA = "textarea";
     public static final String TAG_WINDOW = "window";
     public static final String TAG_FRAME = "frame";
     public static final String TAG_FORM = "form";
     public static final String TAG_BROWSER = "browser";
     public static final String TAG_XMLDOC = "xmldoc";
     public static final String TAG_DOCUMENT = "document";
     public static final String TAG_BODY = "body";
     public static final String TAG_BR = "br";

}
