/*
 * Keeps an AMF result step's request and response headers as Literal attributes and exposes the
 * stored response message as the step's contents. getContentBytes is built on getContents, so both
 * always reflect the same response attribute, and setContents leaves that attribute unchanged.
 */
package oracle.oats.scripting.modules.amfLT.modelElements.result;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;

/**
 * Action message result element.
 */
@LargeAttributeDeclaration(largeAttribues = {"RESPONSE_AMF_MESSAGE:version=1", "RESPONSE_AMF_BYTES:version=1", "REQUEST_AMF_MESSAGE:version=1", "REQUEST_AMF_BYTES:version=1"})
public class AmfResultElement extends ResultStepElement implements IContents {
	/** This result element's model element type. */
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(AmfResultElement.class.getName());
	public static final String ATTR_AMF_REQUEST_HEADERS = "AMF_REQUEST_HEADERS";		//$NON-NLS-1$
	public static final String ATTR_AMF_RESPONSE_HEADERS = "AMF_RESPONSE_HEADERS";		//$NON-NLS-1$
	// This key also appears, with a version suffix, among the large attributes declared on the
	// class, and it is the only attribute getContents reads.
	public static final String ATTR_RESPONSE_AMF = "RESPONSE_AMF_MESSAGE";				//$NON-NLS-1$

	public AmfResultElement(Model p_model, int p_iId) {
		super(p_model, p_iId);
	}

	/** Constructor.
	 * @param p_elementType The type of this element.
	 * @param p_model The parent model.
	 */
	public AmfResultElement(ModelElementType p_elementType, Model p_model) {
		super(p_elementType, p_model);
	}

	/** Constructor.
	 * @param p_model The parent model.
	 */
	public AmfResultElement(Model p_model) {
		super(ELEMENT_TYPE, p_model);
	}

	public String getRequestHeader() {
		return Literal.stringValueOf(getAttribute(ATTR_AMF_REQUEST_HEADERS));
	}
	
	public void setRequestHeader(String p_requestHeader) {
		// A null header is stored as null rather than wrapped in a Literal, so getRequestHeader
		// gets no text back from it.
		setAttribute(ATTR_AMF_REQUEST_HEADERS, p_requestHeader == null ?  null : new Literal(p_requestHeader));
	}

	
	public String getResponseHeader() {
		return Literal.stringValueOf(getAttribute(ATTR_AMF_RESPONSE_HEADERS));
	}
	
	public void setResponseHeader(String p_responseHeader) {
		setAttribute(ATTR_AMF_RESPONSE_HEADERS, p_responseHeader == null ?  null : new Literal(p_responseHeader));
	}

	public byte[] getContentBytes() {
	    // The string is encoded with the platform default charset; with no response stored this
	    // gives an empty array, never null.
	    return getContents().getBytes();
	}

	@Override
	public String getContents() {
		Expression expr = getAttribute(ATTR_RESPONSE_AMF);
		if (expr != null)
		    return Literal.stringValueOf(expr);
		// Returning an empty string rather than null keeps getContentBytes from failing when no
		// response was stored.
		return "";
	}

	// The argument is ignored, so contents change only through the response attribute itself.
	@Override
	public void setContents(byte[] contents) {
	    //Does nothing
	}
}
