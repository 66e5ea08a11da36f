package oracle.oats.scripting.modules.http.modelElements.recorded;

import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.modelElements.utilities.QueryStringUtil;

@LargeAttributeDeclaration(largeAttribues = {"CONTENT_SOURCE", "screenshot"})
public class RecordedWebHTTPElement extends RecordedNavElement implements IContents {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedWebHTTPElement.class.getName());

	/**
	 * Constant static ATTR_PATH, denoted by "path"
	 */
	public static final String ATTR_PATH = "path";
	
	/**
	 * Constant static ATTR_PATH_CHARSET, denoted by "pathCharset"
	 */
	public static final String ATTR_PATH_CHARSET = "pathCharset";
	
	/**
	 * Constant static ATTR_EXTRA_POSTDATA, denoted by "extraPostData"
	 */
	public static final String ATTR_EXTRA_POSTDATA = "extraPostData";
	
	/**
	 * Constant static ATTR_EXTRA_QUERYSTRING, denoted by "extraQueryString"
	 */
	public static final String ATTR_EXTRA_QUERYSTRING = "extraQueryString";
	
	/**
	 * Constant static ATTR_TARGET, denoted by "target"
	 */
	public static final String ATTR_TARGET = "target";	
	
	public static final String ATTR_ISUSERTYPED = "isUserTyped";
	
	/**
	 * Create a Recorded web http element for the specified Model with system generated unique name.
	 * 
	 * @param model
	 */
	public RecordedWebHTTPElement(final Model model) {
		super(ELEMENT_TYPE, model);
	}

	public RecordedWebHTTPElement(final ModelElementType elementType, final Model model) {
		super(elementType, model);
	}

	public RecordedWebHTTPElement(final Model model, final int hierId) {
		super(model, hierId);
	}

	/**
	 * Returns the path of this hit element.
	 *
	 * @return a string representing path
	 */
	public String getPath() {
		// A missing path yields null; any expression that is neither a byte array nor a literal
		// also yields null.
		Expression e = this.getAttribute(ATTR_PATH, null);
		if (e == null) {
			return null;
		}
		if (e instanceof ByteArrayExpression) {
			// Bytes are decoded with the stored path charset first, then the content charset, and
			// finally the platform default charset.
			String charset = getPathCharset();
			if(charset == null)
			{
				charset = getContentCharset();
			}
			if (charset != null) {
				try {
					return new String(((ByteArrayExpression) e).getBytes(), charset);
				} catch (UnsupportedEncodingException e1) {
					return new String(((ByteArrayExpression) e).getBytes());	
				}						
			} 
			return new String(((ByteArrayExpression) e).getBytes());
		} else if (e instanceof Literal) {
			return Literal.stringValueOf(e);
		}
		return null;
	}
	
	/**
	 * Returns the charset stored for the path, denoted by "pathCharset"
	 */
	private String getPathCharset() {
		return Literal.stringValueOf(getAttribute(ATTR_PATH_CHARSET));
	}

	/**
	 * Set the path of this hit element.
	 * 
	 * @param path   the path to set as a string
	 */
	public void setPath(String path) {
		String charset = getContentCharset();
		setPath(path, charset);
	}
	
	/**
	 * Set the path of this hit element.
	 * 
	 * @param path   the path to set as a string
	 * @param charset   the charset used to encode the path
	 */
	public void setPath(String path, String charset) {
		// With no charset, or when clearing, the path is stored as a plain literal and any earlier
		// path charset is left as it was.
		if(charset == null || path == null)
		{
			setAttribute(ATTR_PATH, path != null ? new Literal(path) : null);	
		}
		else
		{
			byte[] pathBytes;
			try {
				// Encoding with the given charset lets getPath decode the same bytes with that
				// charset later.
				pathBytes = path.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				pathBytes = path.getBytes();
			}
			ByteArrayExpression expression = new ByteArrayExpression(pathBytes); 

			setAttribute(ATTR_PATH, pathBytes == null ? null : expression);
			// The charset is stored beside the bytes so getPath can decode them; it is kept even
			// when the default-charset fallback was used.
			setAttribute(ATTR_PATH_CHARSET, new Literal(charset));
		}
	}	

	/**
	 * Returns the target of this hit element.
	 *
	 * @return a string representing target
	 */
	public String getTarget() {
		return getStringAttr(ATTR_TARGET, null);
	}

	/**
	 * Set the target of this hit element.
	 * 
	 * @param target   the target to set as a string
	 */
	public void setTarget(String target) {
		setAttribute(ATTR_TARGET, target == null ? null : new Literal(target));
	}	

	/**
	 * Indicates whether Click on the link or hyperlink is recorded.
	 *
	 * @return true if click recorded else false
	 */
	public boolean isUserTyped() {
		return getBooleanAttr(ATTR_ISUSERTYPED, false);		
	}
	
	/**
	 * Set link or hyperlink is recorded 
	 * @param isUserTyped   indicate selected status
	 */
	public void setUserTyped(boolean isUserTyped) {
		setAttribute(ATTR_ISUSERTYPED, new LiteralBoolean(isUserTyped));
	}

	// Convenience overload that wraps a string in a literal; null clears the attribute.
	public void setAttribute(String attribute, String value) {
		setAttribute(attribute, (value == null) ? null : new Literal(value));
		
	}
	
	// Parses the stored extra post data into segments; null when the attribute is absent or cannot
	// be parsed.
	public Segment getExtraPostDataAsSegment() {
		String sEscapedExtraPD = Literal.stringValueOf(this.getAttribute(ATTR_EXTRA_POSTDATA));
		try {
			return (sEscapedExtraPD == null) ? null : SegmentParser.createSegmentList(sEscapedExtraPD);
		} catch (SegmentParserException e) {
			return null;
		}
	}
	
	/** 
	 * Returns the postdata of this hit element.
	 * 
	 * @return a string representation of the postdata
	 */
	public String getExtraPostData() {
		return Literal.stringValueOf(this.getAttribute(ATTR_EXTRA_POSTDATA));
	}

	/** 
	 * Set the post data of this hit element.
	 * 
	 * @param extraPostData  extra post data as a string
	 */
	public void setExtraPostData(String extraPostData) {
		if (extraPostData != null) {
			// Blank or whitespace-only extra post data is treated as absent, so the attribute is
			// removed.
			if (extraPostData.trim().length() == 0) {
				extraPostData = null;
			}
		}
		setAttribute(ATTR_EXTRA_POSTDATA, (extraPostData == null) ? null : new Literal(extraPostData));
	}
	
	// Same as the post data variant: null when absent or unparsable.
	public Segment getExtraQueryStringAsSegment() {
		String sEscapedExtraQS = Literal.stringValueOf(getAttribute(ATTR_EXTRA_QUERYSTRING));
		try {
			return (sEscapedExtraQS == null) ? null : SegmentParser.createSegmentList(sEscapedExtraQS);
		} catch (SegmentParserException e) {
			return null;
		}
	}
	
	// The query string comes from the element's URL, not from the extra query string attribute.
	public Segment getQueryStringAsSegment() {
		QueryStringUtil.SeparateQueryStringResult result = QueryStringUtil.separateQueryString(this.getUrlAsSegment());
		return result.getQS();
	}

	/**
	 * Set the query string of this hit element.
	 * 
	 * @param extraQueryString the query string as a string
	 */
	public void setExtraQueryString(String extraQueryString) {
		if (extraQueryString != null) {
			// Blank or whitespace-only input clears the attribute rather than storing an empty
			// literal.
			if (extraQueryString.trim().length() == 0) {
				extraQueryString = null;
			}
		}
		setAttribute(ATTR_EXTRA_QUERYSTRING, (extraQueryString == null) ? null : new Literal(extraQueryString));
	}
}
