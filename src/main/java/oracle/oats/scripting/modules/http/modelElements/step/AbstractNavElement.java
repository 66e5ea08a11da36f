package oracle.oats.scripting.modules.http.modelElements.step;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oats.lbrowser.http.MessageHeader;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.CustomFunctionSegment;
import oracle.oats.scripting.modules.basic.api.internal.transform.LiteralSegment;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.internal.transform.VariableSegment;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;
import oracle.oats.scripting.modules.http.core.utility.Header;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedWebHTTPElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;
import oracle.oats.scripting.modules.http.modelElements.utilities.QueryStringUtil;

public abstract class AbstractNavElement extends StepElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AbstractNavElement.class.getName());
  public static final String ATTR_URL = "url";

  /** The attribute that indicates whether the url or any part of it
   * is UriEncoded.  The actual text string is the unencoded version.
   */
  public static final String ATTR_ENCODE = "encode";
  
  /** The attribute that indicates the charset of the unencoded url
   * string.
   */
  public static final String ATTR_REQUEST_CHARSET = "reqCharset";

  /** The attribute that indicates the charset of the response string.
   */
  public static final String ATTR_RESPONSE_CHARSET = "respCharset";

  /** Holds the XPath expression for a web element that is the target of
   * an action.
   */
  public static final String ATTR_PATH = "path";
  public static final String ATTR_OBJECT_CLASS_NAME = "objectClassName";
  public static final String ATTR_METHOD_NAME = "methodName";

  //This is an attribute to be used privately by reverter's - 
  //do not use in other circumstances
  private static final String IGNORE_UPDATE = "__IGNORE_UPDATE";

  /**
   * Stores the originally recorded value of the ATTR_REQUEST_CHARSET attribute.
   */
  public static final String ATTR_RECORDED_REQUEST_CHARSET = "recorded" + "." + ATTR_REQUEST_CHARSET;

  /**
   * This attribute is used to indicate if we should follow redirects when sending this request
   */
  public static final String ATTR_FOLLOW_REDIRECTS = "followRedirects";

  /**
   * This attribute indicates whether the current W/N/EHTTP command is being executed
   * as a result for a redirect.
   */
  public static final String ATTR_IS_CAUSED_BY_REDIRECT = "__isCausedByRedirect";

  /**
   * This attribute indicates whether the current W/N/EHTTP command causes a redirect.
   */
  public static final String ATTR_IS_CAUSES_REDIRECT = "__isCausesRedirect";
  public static final String ATTR_CHILD_REDIRECT_NAV_IDS = "__childRedirectNavIDs";

  /**
   * This attribute indicates the ID of the nav command that caused this redirect.
   */
  public static final String ATTR_PARENT_NAV_ID = "__parentNavId";

  /**
   * This attribute is used to store any customizations to the Header content
   * that might be recorded with the parent command.
   */
  public static final String ATTR_CUSTOM_REQUEST_HEADERS = "__customRequestHeaders";
  public static final String ATTR_USING_RECORDED_HEADERS = "__usingRecordedHeaders";

  /**
   * These are the views for the query string and headers children.
   * A QSElement and HdrElement instance can appear in any order
   * as children of a W/N/EHTTP element so these must be searched for
   * whenever necessary.
   */
  public static final String PARAM_NAME_QUERYSTRING = "__querystring";
  public static final String PARAM_NAME_HEADERS = "__headers";
  protected static final Class CLASS_QUERYSTRING = NavQueryStringElement.class;
  protected static final Class CLASS_HEADERS = HeadersElement.class;

  public AbstractNavElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public AbstractNavElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public AbstractNavElement(Model model, int id) {
    super(model, id);
  }

  /**
   * Assign the URL to navigate to.
   * @param url The Unicode unencoded URL.
   */
  public void setUrl(String url) {
    setUrl(url == null ? null : new Literal(url));
  }

  public void setUrl(Expression xUrl) {
    setAttribute(ATTR_URL, xUrl);
  }

  public Expression getUrl() {
    return getAttribute(ATTR_URL);
  }

  protected void clearUrl() {
    setAttribute(ATTR_URL, null);
  }

  public void setEncode(Expression encode) {
    setAttribute(ATTR_ENCODE, encode);
  }

  public Expression getEncode() {
    return getAttribute(ATTR_ENCODE);
  }

  /**
   * Missing or non-literal encode expressions count as encoded; only an explicit literal false
   * returns false.
   */
  public boolean isEncoded() {
    Expression x = getEncode();
    LiteralBoolean b = x == null ? null : (LiteralBoolean) x.getAdapter(LiteralBoolean.class);
    if (b != null) {
      if (!(b.getBooleanValue()))
        return false;
    }
    return true;
  }

  public void setRequestCharset(String charset) {
    setRequestCharset(charset == null ? null : new Literal(charset));
  }

  public void setRequestCharset(Expression charset) {
    // An empty charset is stored as no attribute at all, so callers never see a blank charset
    // expression.
    if (charset == null || charset.toString().length() == 0)
      setAttribute(ATTR_REQUEST_CHARSET, null);
    else
      setAttribute(ATTR_REQUEST_CHARSET, charset);
  }

  public Expression getRequestCharset() {
    return getAttribute(ATTR_REQUEST_CHARSET);
  }

  public void setResponseCharset(String charset) {
    setResponseCharset(charset == null ? null : new Literal(charset));
  }

  public void setResponseCharset(Expression charset) {
    if (charset == null || charset.toString().length() == 0)
      setAttribute(ATTR_RESPONSE_CHARSET, null);
    else
      setAttribute(ATTR_RESPONSE_CHARSET, charset);
  }

  public Expression getResponseCharset() {
    return getAttribute(ATTR_RESPONSE_CHARSET);
  }

  public Expression getPath() {
    return getAttribute(ATTR_PATH, null);
  }

  public void setPath(String path) {
    setPath(path == null ? null : new Literal(path));
  }

  public void setPath(Expression path) {
    setAttribute(ATTR_PATH, path);
  }

  public String getObjectClassName() {
    return getStringAttr(ATTR_OBJECT_CLASS_NAME, null);
  }

  public void setObjectClassName(String className) {
    setAttribute(ATTR_OBJECT_CLASS_NAME, className != null ? new Literal(className) : null);
  }

  public String getMethodName() {
    return getStringAttr(ATTR_METHOD_NAME, null);
  }

  public void setMethodName(String methodName) {
    setAttribute(ATTR_METHOD_NAME, methodName != null ? new Literal(methodName) : null);
  }

  /**
   * Flag to indicate that updates from recorded data should be skipped
   * for this node.
   */
  public boolean isIgnoreUpdate() {
    Expression expr = getAttribute(IGNORE_UPDATE);
    // Assumes the attribute is a LiteralBoolean; any other expression type makes the cast fail.
    return expr == null ? false : ((LiteralBoolean) expr).getBooleanValue();
  }

  public void setIgnoreUpdate(boolean ignoreUpdate) {
    setAttribute(IGNORE_UPDATE, new LiteralBoolean(ignoreUpdate));
  }

  /**
   * Obtain the editable query string for this command.
   * @return the query string, or <code>null</code>.
   */
  public String getEditableQueryString()  {
    NavQueryStringElement element = getQueryStringElement();
    if (element != null) {
      boolean bEncoded = isEncoded();
      String charset = null;
      if (bEncoded)
        charset = Literal.stringValueOf(getRequestCharset());
      NameValuePair[] pairs = element.getEditablePairs();
      return NameValuePairUtil.pairsToEditableString(pairs, bEncoded, charset);
    }
    return null;
  }

  public NavQueryStringElement getQueryStringElement() {
    return (NavQueryStringElement) getChildElement(CLASS_QUERYSTRING);
  }

  public void removeQueryStringElement()  {
    removeChildParameter(CLASS_QUERYSTRING);
  }

  /**
   * Create a new Query String Element
  */
  public NavQueryStringElement createQueryStringElement() {
    removeQueryStringElement();
    NavQueryStringElement element = createQueryStringElement(null, null);
    // Inserted before the first child so the query string element precedes any other children.
    add(element, findFirstChild());
    return element;
  }

  /**
   * Create a new Query String Element containing the specified value.
  */
  public NavQueryStringElement createQueryStringElement(Segment s, String charset) {
    NavQueryStringElement element = (NavQueryStringElement) create(NavQueryStringElement.ELEMENT_TYPE, getModel());
    if (s != null) {
      // Assumes the segment is a SegmentList; its current text is kept as a fallback.
      String sData = ((SegmentList)s).getCurrentValue();
      try {
        element.setPairs(NameValuePairUtil.segmentToPairs(s, true, charset));
      } catch (NameValueParserException e)  {
        // If the text cannot be parsed into pairs, the whole string is stored as raw text instead.
        element.setValue(new Literal(sData));
        element.setIsText(true);
      }
    }
    return element;
  }

  public HeadersElement getHeadersElement() {
    return (HeadersElement) getChildElement(HeadersElement.class);
  }

  /**
   * Create a new Headers Element
  */
  public HeadersElement createHeadersElement() {
    removeHeadersElement();
    HeadersElement element = createHeadersElement(null, null);
    // Unlike the query string element, headers are appended at the end of the children.
    add(element, null);
    return element;
  }

  public void removeHeadersElement() {
    removeChildParameter(CLASS_HEADERS);
  }

  /**
   * Get the recorded headers if any, for this command.
   * @param recordedModel The recorded model containing the recorded command.
   */
  public Header[] getRecordedHeaders(RecordedModel recordedModel) {
    RecordedNavElement recElement = ModelElementUtil.getRecordedNavElement(this, recordedModel);
    if ((recElement != null) && (recElement.getRequestHeader() != null)) {
      try {
        MessageHeader messageHeader = new MessageHeader(recElement.getRequestHeader());
        List<Header> headers = new ArrayList<Header>();
        // MessageHeader has no size here; the loop stops at the first index where both key and
        // value are null. Entries with only one of the two are skipped.
        for(int i = 0;;i++) {
          String key = messageHeader.getKey(i);
          String value = messageHeader.getValue(i);
          if ((key == null) && (value == null))
            break;
          if ((key != null) && (value != null)) {
            // Each recorded header gets an EnumExpression of 0 as its third part.
            headers.add(new Header((Expression)new Literal(key), (Expression)new Literal(value), (Expression)new EnumExpression(0)));
          }
        }
        return headers.toArray(new Header[headers.size()]);
      }
      catch (IOException e) {
        // An unreadable recorded header gives null, the same as having no recorded header.
        return null;
      }
    }
    return null;
  }
  
  /**
   * Retrieve all children of this model that are VarElements.
   * @return List<VarElement> containing all VarElements that are children
   * of this element.
   */
  public List<VarElement> getVars() {
    List<VarElement> vars = new ArrayList<VarElement>();
    for (Iterator<ModelElement> iter = getChildElementsIterator(); iter.hasNext(); ) {
      ModelElement element = iter.next();
      if (element instanceof VarElement) {
        vars.add((VarElement) element);
      }
    }
    return vars;
  }

  public void removeAllVars() {
    // Removes through the iterator first, then detaches the element from the model. This matches
    // IVarElement, which is wider than the VarElement type returned by getVars.
    for (Iterator<ModelElement> iter = getChildElementsIterator(); iter.hasNext(); ) {
      ModelElement element = iter.next();
      if (element instanceof IVarElement) {
        iter.remove();
        element.remove();
      }
    }
  }

  /**
   * Remove all user-editable parameters back to their
   * defaults.
   */
  public void resetToDefaults() {
    removeQueryStringElement();
    removeHeadersElement();
    clearUrl();
  }
  
  /**
   * Returns true only if the text in the URL can be safely split
   * into a "querystring" variable.  If it's a variable or a list
   * containing one or more variables with a "?" within them, then
   * we can't split because of ambiguity.
   */
  public boolean canUrlBeSplit() {
    // A URL that is not a plain literal string yields null, and such a URL is never split.
    String url = Literal.stringValueOf(getUrl());
    if (url == null)
      return false;
    // if no question marks, then the URL can be split
    if (url.indexOf("?") == -1) {
      return true;
    }
    // Have to parse the url
    Segment segment = null;
    try {
      // A parse failure leaves the segment null, which is treated as not splittable.
      segment = SegmentParser.parse(url);
    } catch (SegmentParserException e) {
      //ignore
    }
    if (segment == null) {
      return false;
    }
    // If any Segments have a "?" within the recorded text value, we can't split them.
    boolean b = this.hasBadQuestionMark(segment);
    return b ? false : true;
  }

  /**
   * Returns true only if the URL contains a querystring and has not been
   * split into a separate step.
   */
  public boolean isQueryStringCombined() {
    // A separate query string element means the URL was already split.
    if (getQueryStringElement() != null)
      return false;
    String url = Literal.stringValueOf(getUrl());
    if (url == null)
      return false;
    if (url.indexOf("?") != -1) {
      return true;
    }
    return false;
  }

  protected void removeChildParameter(Class clazz) {
    ModelElement element = getChildElement(clazz);
    if (element != null)  {
      element.remove();
    }
  }

  private boolean hasBadQuestionMark(Segment segment) {
    // Literal text is seen directly, so any question mark in it is a real query separator and is
    // not ambiguous.
    if (segment instanceof LiteralSegment) {    // no need to look for question marks
      return false;
    }
    if ( (segment instanceof VariableSegment) || (segment instanceof CustomFunctionSegment) ) {
      // Variables and functions are judged by their recorded value. For example, a variable
      // recorded as "a?b" blocks splitting.
      String originalValue = segment.getRecordedValue();
      if (originalValue != null && originalValue.indexOf("?") != -1) { // does this contain a question mark?
        return true;
      }
      return false;
    }
    if (segment instanceof SegmentList) {    // need to check each nested segment
      Iterator iterator = ((SegmentList) segment).getSegments().iterator();
      while (iterator.hasNext()) {
        Segment seg = (Segment) iterator.next();
        if ( hasBadQuestionMark(seg) ) {      // recursively check for question marks
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Both arguments are ignored; the element is always created empty.
   */
  private HeadersElement createHeadersElement(String s, String charset) {
    return (HeadersElement) create(HeadersElement.ELEMENT_TYPE, getModel());
  }

  /* gets the complete editable URL, including query string pairs (if present).
   * @return null if there is no URL
   */
  public String getEditableUrl()  {
    String url = Literal.stringValueOf(getAttribute(ATTR_URL));
    if (url == null) {
      return null;
    }

    NavQueryStringElement queryElement = (NavQueryStringElement)getChildElement(CLASS_QUERYSTRING);
    if (queryElement != null) {
      boolean bEncoded = isEncoded();
      String charset = null;
      if (bEncoded)
        charset = Literal.stringValueOf(getRequestCharset());
      NameValuePair[] pairs = queryElement.getEditablePairs();
      // Pairs may be null when the query string was stored as raw text. In that case the raw value
      // is appended, for example "/p" and "x=1" give "/p?x=1".
      if (pairs == null) {
        if (queryElement.getValue() != null) {
          String rawQS = Literal.stringValueOf(queryElement.getValue());
          if (rawQS != null)
            return url + '?' + rawQS;
          else
            return null;
        } else
          return null;
      }
      String qs = NameValuePairUtil.pairsToEditableString(pairs, bEncoded, charset);
      if (qs == null) {
        return null;
      }

      StringBuilder sb = new StringBuilder();
      sb.append(url);
      sb.append('?');
      sb.append(qs);

      return sb.toString();
    } else {
      // No query string pairs, just return the URL
      return url;
    }
  }
  
  /**
   * Takes the full URL (including query string if present) and splits it
   * into simple URL and querystring parts.
   */
  public void setFullUrl(Segment UrlAndQS, String charset) {
    // Without a query string, any old query string child is dropped. Otherwise the URL keeps only
    // the part before the query.
    QueryStringUtil.SeparateQueryStringResult result = QueryStringUtil.separateQueryString(UrlAndQS);
    if ( !result.isContainsQuerystring() ) {
      removeQueryStringElement();
      setUrl(UrlAndQS.getCurrentValue());
    } else {
      setQueryString(result.getQS(), charset);
      setUrl(result.getUrl().getCurrentValue());
    }
  }

  protected void setQueryString(Segment s, String charset) {
    // Any existing query string is always removed, so a null segment simply clears it.
    removeQueryStringElement();
    if (s != null) {
      NavQueryStringElement element = createQueryStringElement(s, charset);
      add(element, findFirstChild());
    }
  }

  /**
   * Sets the Path to the original value as recorded.
   * 
   * @param recordedModel the recorded model to obtain the original value from
   */
  protected void revertXPath(RecordedModel recordedModel) {
    RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);
    if (recNav == null ||
        !(recNav instanceof RecordedWebHTTPElement) )
      return;
    
    // update the original xpath
    if (getPath() != null) {
      setPath(((RecordedWebHTTPElement)recNav).getPath());
    }
  }

  /**
   * Reset the querystring to the original recorded value.
   * NOTE: This only reverts querystring not xpath.
   * 
   * @param recordedModel Containing the original recorded version of the command.
   */
  protected void revertQueryString(RecordedModel recordedModel) {
    RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);
    if (recNav == null)
      return;
    Segment recordedUrl = recNav.getUrlAsSegment();
    String recordedCharset = recNav.getURLCharset();
    
    QueryStringUtil.SeparateQueryStringResult result = QueryStringUtil.separateQueryString(recordedUrl);
    if (!result.isContainsQuerystring()) {
      removeQueryStringElement();
    } else {
      setQueryString(result.getQS(), recordedCharset);
    }

    // The following section re-sets the recorded values.
    setRecordedQueryString(recordedUrl, recordedCharset);
  }

  protected void setRecordedQueryString(Segment url, String charset) {
    NavQueryStringElement qsElement = getQueryStringElement();
    if (qsElement != null) {
      QueryStringUtil.SeparateQueryStringResult result = QueryStringUtil.separateQueryString(url);
      if (result.isContainsQuerystring()) {
        // A temporary element parses the recorded query so its display form matches that of the
        // live element. The temporary element is never added to the model.
        NavQueryStringElement qsTemp = createQueryStringElement(result.getQS(), charset);
        qsElement.setRecordedValue(qsTemp.getDisplayValue());
      } else {
        // When the recorded URL had no query, the recorded value becomes the empty literal.
        qsElement.setRecordedValue(new Literal(""));
      }
    }
  }
}
