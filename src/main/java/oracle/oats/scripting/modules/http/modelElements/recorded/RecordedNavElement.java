package oracle.oats.scripting.modules.http.modelElements.recorded;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ListIterator;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;

import org.apache.log4j.Logger;

/**
 * Recorded navigation element, used to capture a request for a URL and all associated response data.
 */

@LargeAttributeDeclaration(largeAttribues =
		{ "CONTENT_SOURCE", "screenshot" })
public class RecordedNavElement extends RecordedElement implements IContents
{
	/**
	 * The element type as used by the model management system - see {@link Model}
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedNavElement.class.getName());

	private static final String ATTR_FOLLOW_REDIRECTS = "FOLLOWREDIRECTS";

	private static final String ATTR_SCREENSHOT = "screenshot";

	/**
	 * Attribute name for the target path of this action
	 */
	public static final String ATTR_TARGET_PATH = "targetPath";

	/**
	 * Attribute name for the last URL of this action
	 */
	public static final String ATTR_LAST_URL = "lastUrl";

	private static final Logger logger = Logger.getLogger(RecordedNavElement.class.getName());
	public static final String CONTENT_TYPE_PDF = "application/pdf";

	/**
	 * The font/woff2 type is a web font - its content is not stored
	 */
	public static final String CONTENT_TYPE_WOFF2 = "font/woff2";

	/**
	 * Construct an RecordedNavElement object with a type of ELEMENT_TYPE
	 * 
	 * @param model Model that holds data associated with this object.
	 */
	public RecordedNavElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public RecordedNavElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Constructs a new <code>RecordedNavElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 * @param encoding the encoded tag to be used to build the element - see {@link Model} for more discussion
	 */
	public RecordedNavElement(Model model, int encoding)
	{
		super(model, encoding);
	}

	public String getUrl()
	{
		return Literal.stringValueOf(getAttribute("URL", null));
	}

	public Segment getUrlAsSegment()
	{
		String sUrl = getUrl();
		// Braces, brackets and sharps are masked first so the parser does not read recorded URL
		// characters as its own syntax.
		String sEscapedUrl = SegmentParser.maskUnsafeBraceBracketAndSharp(sUrl);
		try
		{
			return SegmentParser.createSegmentList(sEscapedUrl);
		}
		catch (SegmentParserException e)
		{
			// A URL that cannot be parsed is logged and yields null, so callers must handle a null
			// segment.
			logger.warn("Failed to create segment list.", e);
			return null;
		}

	}

	public void setUrl(String url)
	{

		setAttribute("URL", url == null ? null : new Literal(url));
	}

	public byte[] getPostdata()
	{
		byte[] postdata = null;
		Expression expr = getAttribute("POSTDATA", null);
		// The postdata may be stored either as raw bytes or as a string Literal, so both forms are
		// accepted; any other form returns null.
		if (expr instanceof ByteArrayExpression)
		{
			ByteArrayExpression byteArrayExpr = (ByteArrayExpression) getAttribute("POSTDATA", null);

			postdata = byteArrayExpr.getBytes();
		}
		else if (expr instanceof Literal)
		{
			Literal literal = (Literal) expr;
			// Literal text is encoded with the platform default charset, not the URL charset.
			postdata = literal.getValue().getBytes();
		}
		return postdata;
	}

	/**
	 * Return the httpdata byte arrays. If the recorded data is stored as a property
	 * then the return type is Literal, if is is stored as an attr the type will be
	 * ByteArrayExpression. The attribute name is the recorded http method followed by "DATA".
	 * 
	 * @return byte array with httpdata, null if missing
	 */
	public byte[] getHttpdata()
	{
		byte[] httpdata = null;
		// The attribute name is the recorded method plus DATA, e.g. a method of PUT reads PUTDATA;
		// with no method set the name is nullDATA.
		String attrName = getMethod() + "DATA";
		Expression expr = getAttribute(attrName, null);
		if (expr instanceof ByteArrayExpression)
		{
			ByteArrayExpression byteArrayExpr = (ByteArrayExpression) getAttribute(attrName, null);

			httpdata = byteArrayExpr.getBytes();
		}
		else if (expr instanceof Literal)
		{
			Literal literal = (Literal) expr;
			httpdata = literal.getValue().getBytes();
		}
		return httpdata;
	}

	/**
	 * Return the httpdata byte arrays.. If the recorded data is stored as a property
	 * then the return type is Literal, if is is stored as an attr the type will be
	 * ByteArrayExpression
	 * 
	 * @param method Http method; it is used to build the attribute name
	 * @return byte array with httpdata, null if missing
	 */
	public byte[] getHttpdata(String method)
	{
		byte[] httpdata = null;
		// The name is built from the given method plus DATA.
		String attrName = method + "DATA";
		Expression expr = getAttribute(attrName, null);
		if (expr instanceof ByteArrayExpression)
		{
			ByteArrayExpression byteArrayExpr = (ByteArrayExpression) getAttribute(attrName, null);

			httpdata = byteArrayExpr.getBytes();
		}
		else if (expr instanceof Literal)
		{
			Literal literal = (Literal) expr;
			httpdata = literal.getValue().getBytes();
		}
		return httpdata;
	}

	/**
	 * Gets the httpdata associated with the recorded navigation, converts to replayable format.
	 * 
	 * @return the properly parsed httpdata
	 */
	public Segment getHttpdataAsSegment()
	{
		String sHttpdata = getHttpdataAsString();
		// Masking is needed for the same reason as in getUrlAsSegment; on a parse failure null is
		// returned.
		String sEscapedHttpdata = SegmentParser.maskUnsafeBraceBracketAndSharp(sHttpdata);
		SegmentList segList = null;
		try
		{
			segList = SegmentParser.createSegmentList(sEscapedHttpdata);
		}
		catch (SegmentParserException e)
		{
			logger.warn("Failed to parse httpdata to segment list.", e);
		}
		return segList;
	}

	/**
	 * Gets the postdata associated with the recorded navigation, converted to a string using the url charset.
	 * 
	 * @return the postdata
	 */
	public String getPostdataAsString()
	{
		String sCharset = this.getURLCharset();
		byte[] postdata = getPostdata();
		String sPostdata = null;
		if (postdata != null)
		{
			// With no URL charset the platform default is used to decode.
			if (sCharset == null)
			{
				sPostdata = new String(postdata);
			}
			else
			{
				// The OracleBinary charset name means the bytes are shown as hex rather than
				// decoded as text.
				if (sCharset.equalsIgnoreCase("OracleBinary"))
				{
					// convert to hex string if it is binary so we can log correctly
					sPostdata = BinaryUtil.binary2HexString(postdata, false);
				}
				else
				{
					// Charset.forName throws at runtime for an unknown or illegal charset name; no
					// exception is caught here.
					sPostdata = new String(postdata, Charset.forName(sCharset));
				}
			}
		}

		return sPostdata;
	}

	/**
	 * Gets the httpdata associated with the recorded navigation, converted to a string using the url charset.
	 * 
	 * @return the httpdata
	 */
	public String getHttpdataAsString()
	{
		String sCharset = this.getURLCharset();
		byte[] httpdata = getHttpdata();
		String sHttpdata = null;
		if (httpdata != null)
		{
			if (sCharset == null)
			{
				sHttpdata = new String(httpdata);
			}
			else
			{
				if (sCharset.equalsIgnoreCase("OracleBinary"))
				{
					// convert to hex string if it is binary so we can log correctly
					sHttpdata = BinaryUtil.binary2HexString(httpdata, false);
				}
				else
				{
					sHttpdata = new String(httpdata, Charset.forName(sCharset));
				}
			}
		}

		return sHttpdata;
	}

	/**
	 * Gets the postdata associated with the recorded navigation, converts to replayable format.
	 * 
	 * @return the properly parsed postdata
	 */
	public Segment getPostdataAsSegment()
	{
		// This reads the method-named httpdata, not the POSTDATA attribute.
		String sPostdata = getHttpdataAsString();
		String sEscapedPostdata = SegmentParser.maskUnsafeBraceBracketAndSharp(sPostdata);
		SegmentList segList = null;
		try
		{
			segList = SegmentParser.createSegmentList(sEscapedPostdata);
		}
		catch (SegmentParserException e)
		{
			logger.warn("Failed to parse postdata to segment list.", e);
		}
		return segList;
	}

	public void setPostdata(byte[] postdata)
	{
		// A null argument leaves any existing postdata in place instead of clearing it.
		if (postdata == null)
		{
			return;
		}
		ByteArrayExpression expression = new ByteArrayExpression(postdata);
		setAttribute("POSTDATA", expression);
	}

	/**
	 * Set the proper httpdata attribute, whose name is built by prepending
	 * the http method. So if the method was a POST then the attribute name will
	 * be POSTDATA
	 * 
	 * @param httpdata - byte array of the recorded contents, stored as a ByteArrayExpression
	 */
	public void setHttpdata(byte[] httpdata)
	{
		if (httpdata == null)
		{
			return;
		}
		// The method must be set before calling this, since it picks the attribute name; changing
		// the method later hides the stored data from getHttpdata.
		String attrName = getMethod() + "DATA";
		ByteArrayExpression expression = new ByteArrayExpression(httpdata);
		setAttribute(attrName, expression);
	}

	public void setHttpdata(String httpdata)
	{
		byte[] aHttpdata = null;
		try
		{
			if (httpdata != null)
			{
				String recUrlCharset = this.getURLCharset();
				if (recUrlCharset != null)
				{
					aHttpdata = httpdata.getBytes(recUrlCharset);
				}
				else
				{
					aHttpdata = httpdata.getBytes();
				}
			}
		}
		catch (UnsupportedEncodingException e)
		{
			logger.warn("Failed to convert string to bytes.", e);
			// If the URL charset is not supported, the platform default encoding is used instead.
			aHttpdata = httpdata.getBytes();
		}
		setHttpdata(aHttpdata);
		return;
	}

	public void setPostdata(String postdata)
	{
		byte[] aPostdata = null;
		try
		{
			if (postdata != null)
			{
				String recUrlCharset = this.getURLCharset();
				if (recUrlCharset != null)
				{
					aPostdata = postdata.getBytes(recUrlCharset);
				}
				else
				{
					aPostdata = postdata.getBytes();
				}
			}
		}
		catch (UnsupportedEncodingException e)
		{
			logger.warn("Failed to convert string to bytes.", e);
			aPostdata = postdata.getBytes();
		}
		setPostdata(aPostdata);
		return;
	}

	public String getRequestHeader()
	{
		return Literal.stringValueOf(getAttribute("REQUEST_HEADERS"));
	}

	public void setRequestHeader(String requestHeader)
	{
		setAttribute("REQUEST_HEADERS", requestHeader == null ? null : new Literal(requestHeader));
	}

	public String getResponseHeader()
	{
		return Literal.stringValueOf(getAttribute("RESPONSE_HEADERS"));
	}

	public void setResponseHeader(String responseHeader)
	{
		setAttribute("RESPONSE_HEADERS", responseHeader == null ? null : new Literal(responseHeader));
	}

	public void setContentType(String contentType)
	{
		setAttribute("CONTENT_TYPE", contentType == null ? null : new Literal(contentType));
	}

	public String getContentType()
	{
		return getStringAttr("CONTENT_TYPE", null);
	}

	public void setContentCharset(String contentCharset)
	{
		setAttribute("CONTENT_CHARSET", contentCharset == null ? null : new Literal(contentCharset));
	}

	public String getContentCharset()
	{
		return Literal.stringValueOf(getAttribute("CONTENT_CHARSET"));
	}

	/**
	 * @return the followRedirects, false if not set
	 */
	public Expression getFollowRedirects()
	{
		// An unset attribute reads as a literal false, so callers never receive null.
		return getAttribute(ATTR_FOLLOW_REDIRECTS) == null ? new LiteralBoolean(false) : getAttribute(ATTR_FOLLOW_REDIRECTS);
	}

	/**
	 * @param b the followRedirects to set
	 */
	public void setFollowRedirects(Boolean b)
	{
		setFollowRedirects(b == null ? null : new LiteralBoolean(b));
	}

	/**
	 * @param x the followRedirects to set
	 */
	public void setFollowRedirects(Expression x)
	{
		setAttribute(ATTR_FOLLOW_REDIRECTS, x);
	}

	/**
	 * Gets data content associated with this action.
	 * 
	 * @return data content, null if no data.
	 */
	public byte[] getContentBytes()
	{
		Expression contentType = getAttribute("CONTENT_TYPE", null);
		// The content type is matched as a substring, so a value carrying parameters such as a
		// charset still matches.
		if (contentType != null && contentType.toString().indexOf(CONTENT_TYPE_PDF) != -1)
		{
			return null; // we do not store backend PDF
		}
		if (contentType != null && contentType.toString().indexOf(CONTENT_TYPE_WOFF2) != -1)
		{
			return null; // we do not store fonts
		}

		Expression e = getAttribute("CONTENT_SOURCE", null);
		if (e == null)
		{
			return null;
		}

		if (e instanceof ByteArrayExpression)
		{
			return ((ByteArrayExpression) e).getBytes();
		}
		else if (e instanceof Literal)
		{
			// Literal content is encoded with the platform default charset.
			return Literal.stringValueOf(e).getBytes();
		}

		return null;
	}

	public String getContents()
	{
		Expression contType = getAttribute("CONTENT_TYPE", null);
		if (contType != null && contType.toString().indexOf(CONTENT_TYPE_PDF) != -1)
		{
			// Excluded types return an empty string here, while getContentBytes returns null for
			// the same types.
			return ""; // we do not store backend PDF
		}
		if (contType != null && contType.toString().indexOf(CONTENT_TYPE_WOFF2) != -1)
		{
			return ""; // we do not store fonts
		}
		Expression e = getAttribute("CONTENT_SOURCE", null);
		if (e == null)
		{
			return null;
		}

		if (e instanceof ByteArrayExpression)
		{
			String charset = getContentCharset();
			if (charset != null)
			{
				try
				{
					return new String(((ByteArrayExpression) e).getBytes(), charset);
				}
				catch (UnsupportedEncodingException e1)
				{
					// An unsupported content charset falls back to the platform default.
					return new String(((ByteArrayExpression) e).getBytes());
				}
			}
			else
			{
				return new String(((ByteArrayExpression) e).getBytes());
			}
		}
		else if (e instanceof Literal)
		{
			return Literal.stringValueOf(e);
		}

		return null;
	}

	/**
	 * Sets the data content associated with this action.
	 * 
	 * @param contents data content, null to clear it
	 */
	public void setContents(byte[] contents)
	{
		ByteArrayExpression expression = new ByteArrayExpression(contents);
		// A null argument clears the stored content.
		setAttribute("CONTENT_SOURCE", contents == null ? null : expression);
	}

	/**
	 * Sets the data content, given in the named encoding (null: the content charset), converted to
	 * the content charset that getContents decodes with.
	 */
	public void setContents(byte[] contents, String encoding)
	{
		if (contents != null && encoding != null)
		{
			try
			{
				String charset = getContentCharset();
				contents = charset != null ? new String(contents, encoding).getBytes(charset) : new String(contents, encoding).getBytes();
			}
			catch (UnsupportedEncodingException e)
			{
				// keep the bytes as given
			}
		}
		setContents(contents);
	}

	public void setURLCharset(String charset)
	{
		setAttribute("URL_CHARSET", charset == null ? null : new Literal(charset));
	}

	public String getURLCharset()
	{
		return Literal.stringValueOf(getAttribute("URL_CHARSET", null));
	}

	public String getMethod()
	{
		return Literal.stringValueOf(getAttribute("METHOD"));
	}

	public void setMethod(String method)
	{
		setAttribute("METHOD", method == null ? null : new Literal(method));
	}

	/**
	 * @return the first child of exactly type RecordedHeaderGroupsElement, null if none
	 */
	public RecordedHeaderGroupsElement getRecordedHeaderGroupsElement()
	{
		ListIterator<ModelElement> iter = getChildElementsIterator();
		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			// An exact class match is used, so subclasses of RecordedHeaderGroupsElement are never
			// returned.
			if (element.getClass() == RecordedHeaderGroupsElement.class)
			{
				return (RecordedHeaderGroupsElement) element;
			}
		}
		return null;
	}

	/**
	 * Set the headers on this nav event
	 * 
	 * @param element the header groups element to add
	 */
	public void setRecordedHeaderGroupsElement(RecordedHeaderGroupsElement element)
	{
		// Only one header groups element is kept per navigation; a second call leaves the first in
		// place and drops the argument.
		RecordedHeaderGroupsElement existing = this.getRecordedHeaderGroupsElement(); // Can be (and needs to be) only one!
		if (existing != null)
		{
			return; // Leave it alone!
		}
		add(element);
	}

	/**
	 * Gets all of the additional resources associated with this action.
	 * 
	 * @return the additional resources associated with this action.
	 */
	public String getHttpResource()
	{
		return Literal.stringValueOf(getAttribute("HTTP_RESOURCE"));
	}

	/**
	 * Sets all of the additional resources associated with this action.
	 * 
	 * @param resources all of the additional resources associated with this action.
	 */
	public void setHttpResource(String resources)
	{
		setAttribute("HTTP_RESOURCE", resources == null ? null : new Literal(resources));
	}

	/**
	 * Gets screenshot of this action.
	 * 
	 * @return the screenshot of this action.
	 */
	public byte[] getScreenShot()
	{
		Expression e = getAttribute(ATTR_SCREENSHOT, null);
		if (e instanceof ByteArrayExpression)
		{
			return ((ByteArrayExpression) e).getBytes();
		}

		return null;
	}

	/**
	 * Sets screenshot of this action.
	 * 
	 * @param screenShot screenshot for this action
	 */
	public void setScreenShot(byte[] screenShot)
	{
		// A null argument removes the screenshot.
		setAttribute(ATTR_SCREENSHOT, screenShot == null ? null : new ByteArrayExpression(screenShot));
	}

	public String getTargetPath()
	{
		return getStringAttr(ATTR_TARGET_PATH, null);
	}

	public void setTargetPath(String path)
	{
		setAttribute(ATTR_TARGET_PATH, path == null ? null : new Literal(path));
	}

	public String getLastUrl()
	{
		return getStringAttr(ATTR_LAST_URL, null);
	}

	public void setLastUrl(String url)
	{
		setAttribute(ATTR_LAST_URL, url != null ? new Literal(url) : null);
	}
}
