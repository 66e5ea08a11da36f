/*
 * Shared string constants for ADF response handling: the rich response header name, the CDATA
 * delimiters, the '<' that marks DOM content, and the HTML attribute and tag names.
 */
package oracle.oats.scripting.modules.adfload.api.internal;

public class ADFTagsConstants
{
  public static final String TAG_ADF_RICH_RESPONSE_TYPE = "Adf-Rich-Response-Type";
  
  public static final String TAG_CDATA_START = "<![CDATA[";
  
  public static final String TAG_CDATA_END = "]]>";
  
  public static final String PREFIX_DOM_CONTENT = "<";
  
  public static final String ATTR_ACTION     = "action";
  
  public static final String ATTR_XMLNS      = "xmlns";

  public static final String ATTR_STYLE      = "style";

  public static final String ATTR_ID         = "id";

  public static final String ATTR_TYPE       = "type";

  public static final String TAG_LINK        = "a";

  public static final String TAG_FORM        = "form";
  
  public static final String TAG_INPUT      = "input";
  
  /**
   * Unlike the other tag names, this one is in camel case.
   */
  public static final String TAG_INPUTHIDDEN      = "inputHidden";

  public static final String TAG_FRAME       = "frame";

  public static final String TAG_IFRAME      = "iframe";
  
  public static final String TAG_OPTION      = "option";
  
  public static final String TAG_TEXTAREA    = "textarea";
  
}
