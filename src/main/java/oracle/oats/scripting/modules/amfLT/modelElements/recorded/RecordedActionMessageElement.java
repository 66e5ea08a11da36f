package oracle.oats.scripting.modules.amfLT.modelElements.recorded;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;

/**
 * An action messages recording element.
 */
@LargeAttributeDeclaration(
	largeAttribues = {
			"SCREENSHOT",			//$NON-NLS-1$
			"REQUEST_AMF",			//$NON-NLS-1$
			"RESPONSE_AMF"			//$NON-NLS-1$
	})
public class RecordedActionMessageElement extends RecordedElement implements IContents {
	// Element type that identifies recorded action messages in a model; it is keyed by this
	// class's fully qualified name, so renaming or moving the class changes the type.
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedActionMessageElement.class.getName());

	public static final String ATTR_DESCRIPTION = "DESCRIPTION";					//$NON-NLS-1$
	public static final String ATTR_URL = "URL";									//$NON-NLS-1$
	// Request and response AMF are stored as byte array expressions by the setters, but the
	// getters also accept a Literal, so both forms can appear under these keys.
	public static final String ATTR_REQUEST_AMF = "REQUEST_AMF";					//$NON-NLS-1$
	public static final String ATTR_RESPONSE_AMF = "RESPONSE_AMF";					//$NON-NLS-1$
	public static final String REQUEST_AMF_RAW = "REQUEST_AMF_RAW";					//$NON-NLS-1$
	public static final String RESPONSE_AMF_RAW = "RESPONSE_AMF_RAW";				//$NON-NLS-1$
	public static final String ATTR_AMF_REQUEST_HEADERS = "AMF_REQUEST_HEADERS"; 	//$NON-NLS-1$
	public static final String ATTR_AMF_RESPONSE_HEADERS = "AMF_RESPONSE_HEADERS";	//$NON-NLS-1$
	
    // Private, unlike the other keys; screenshots are reached only through getScreenShot and
    // setScreenShot.
    private static final String ATTR_SCREENSHOT = "SCREENSHOT";						//$NON-NLS-1$
    
	public RecordedActionMessageElement(Model p_model) {
		super(ELEMENT_TYPE, p_model);
	}

	public RecordedActionMessageElement(ModelElementType p_elementType, Model p_model) {
		super(p_elementType, p_model);
	}

	public RecordedActionMessageElement(Model p_model, int p_iId) {
		super(p_model, p_iId);
	}
	
	/** Obtains the description of the recoded message.
	 * 
	 * @return Recorded message description.
	 */
	public String getDescription() {
		return Literal.stringValueOf(getAttribute(ATTR_DESCRIPTION));
	}

	/** Changes the description of the recoded action message.
	 * @param p_value  The new description for the action message.
	 */
	public void setDescription(String p_value) {
		setAttribute(ATTR_DESCRIPTION, p_value == null ? null : new Literal(p_value));
	}
	
	/** Get the URL for the recorded action message.
	 * @return The URL.
	 */
	public String getUrl() {
		return Literal.stringValueOf(getAttribute(ATTR_URL));
	}

	/** Sets the new URL of the action message.
	 * @param p_value New URL.
	 */
	public void setUrl(String p_value) {
		setAttribute(ATTR_URL, p_value == null ? null : new Literal(p_value));
	}

	/** Get the request part of the message.
	 * @return The request.
	 */
	public String getRequest() {
	    // Passing null as the default means an absent attribute gives null here rather than an
	    // empty value.
	    Expression e = getAttribute(ATTR_REQUEST_AMF, null);
	    if (e == null)
	        return null;
	    if (e instanceof Literal)
	        return Literal.stringValueOf(e);
	    else if (e instanceof ByteArrayExpression)
	        return new String(((ByteArrayExpression)e).getBytes());
	    else
	        return null;
	}

	/** Sets the new AMF request part of the recorded message.
	 * @param p_value New AMF request.
	 */
	public void setRequest(String p_value) {
		// A null value clears the attribute; any other string is stored as its default-charset
		// bytes, not as a Literal.
		setAttribute(ATTR_REQUEST_AMF, p_value == null ? null : new ByteArrayExpression(p_value.getBytes()));
	}

	/** Get the response part of the message.
	 * @return The response part.
	 */
	public String getResponse() {
	    Expression e = getAttribute(ATTR_RESPONSE_AMF, null);
	    if (e == null)
	        return null;
	    if (e instanceof Literal)
	        return Literal.stringValueOf(e);
	    else if (e instanceof ByteArrayExpression)
	        return new String(((ByteArrayExpression)e).getBytes());
	    else
	        return null;
	}

    /** Sets the new AMF response for the recorded message.
     * @param p_value The new response.
     */
	public void setResponse(String p_value) {
		setAttribute(ATTR_RESPONSE_AMF, p_value == null ? null : new ByteArrayExpression(p_value.getBytes()));
	}

    /** Get the raw request part of the message.
     * @return The raw request.
     */
    public String getRequestRaw() {
        // Same decoding rules as getRequest: a Literal gives its string, a byte array is decoded
        // with the default charset, and any other expression type gives null.
        Expression e = getAttribute(REQUEST_AMF_RAW, null);
        if (e == null)
            return null;
        if (e instanceof Literal)
            return Literal.stringValueOf(e);
        else if (e instanceof ByteArrayExpression)
            return new String(((ByteArrayExpression)e).getBytes());
        else
            return null;
    }

    /** Sets raw the new AMF request part of the recorded message.
     * @param p_value New raw AMF request.
     */
    public void setRequestRaw(String p_value) {
        setAttribute(REQUEST_AMF_RAW, p_value == null ? null : new ByteArrayExpression(p_value.getBytes()));
    }

    /** Get the raw response part of the message.
     * @return The raw response part.
     */
    public String getResponseRaw() {
        Expression e = getAttribute(RESPONSE_AMF_RAW, null);
        if (e == null)
            return null;
        if (e instanceof Literal)
            return Literal.stringValueOf(e);
        else if (e instanceof ByteArrayExpression)
            return new String(((ByteArrayExpression)e).getBytes());
        else
            return null;
    }

    /** Sets the new AMF response for the recorded message.
     * @param p_value The raw new response.
     */
    public void setResponseRaw(String p_value) {
        setAttribute(RESPONSE_AMF_RAW, p_value == null ? null : new ByteArrayExpression(p_value.getBytes()));
    }

	public String getRequestHeader() {
		// Headers are kept as plain Literals, unlike the AMF bodies, which are kept as bytes.
		return Literal.stringValueOf(getAttribute(ATTR_AMF_REQUEST_HEADERS));
	}
	
	public void setRequestHeader(String p_requestHeader) {
		setAttribute(ATTR_AMF_REQUEST_HEADERS, p_requestHeader == null ?  null : new Literal(p_requestHeader));
	}

	
	public String getResponseHeader() {
		return Literal.stringValueOf(getAttribute(ATTR_AMF_RESPONSE_HEADERS));
	}
	
	public void setResponseHeader(String p_responseHeader) {
		setAttribute(ATTR_AMF_RESPONSE_HEADERS, p_responseHeader == null ?  null : new Literal(p_responseHeader));
	}

    /** Get the last screen shot that was stored with the message.
     * @return The byte array with screen shot.
     */
	public byte[] getScreenShot() {
	    Expression e = getAttribute(ATTR_SCREENSHOT, null);
	    // Only a byte array expression counts as a screenshot; a missing attribute or any other
	    // expression type yields null.
	    if (e instanceof ByteArrayExpression) {
	        return ((ByteArrayExpression)e).getBytes();
	    }
	    return null;
	}
	
	/** Sets the new screenshot for the recorded message.
	 * @param p_screenShot The new screen shot.
	 */
	public void setScreenShot(byte[] p_screenShot) {
	    setAttribute(ATTR_SCREENSHOT, p_screenShot == null ? null : new ByteArrayExpression(p_screenShot));
	}

    /** Obtains the binary contents of the action message. This is the bytes of the response contents.
     * @return The binary contents.
     */
	public byte[] getContentBytes() {
	    // The response text is re-encoded with the platform default charset. For a response that
	    // was stored as raw bytes, the result may not equal those bytes.
	    return getContents().getBytes();
	}

	/** Obtains the string contents of the action message. This is the response, or an empty string
     * if there is none.
     * @return The contents.
	 */
	public String getContents() {
	    // Never returns null; a missing or unrecognised response becomes "".
	    String response = getResponse();
	    return response != null ? response : "";
	}

	/** Does nothing.
	 * @param p_contents Value is ignored.
	 */
	public void setContents(byte[] p_contents) {
	}
	
	
}
