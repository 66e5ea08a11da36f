/*
 * Holds one HTTP navigation result as model attributes: the response body, the request and
 * response headers, and the content charset. The body lives in CONTENT_SOURCE. setContents writes
 * it as a ByteArrayExpression, and getContentBytes and getContents read it back as bytes or text.
 * Both readers first try BinaryUtil.hexString2Binary on the stored string form. Both also skip the
 * body when CONTENT_TYPE contains the PDF or WOFF2 type. Text decoding prefers CONTENT_CHARSET, so
 * a charset set before reading changes the text returned.
 */
package oracle.oats.scripting.modules.http.modelElements.results;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.IRequest;
import oracle.oats.scripting.models.IResultAction;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.exceptions.BinaryDecodingException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.EncodingUtil;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;

@StepDescriptionTypeName(descriptionName = "http.nav")
@LargeAttributeDeclaration(largeAttribues = {"CONTENT_SOURCE", "REQUEST_HEADERS:version=1"})
public class ResultNavElement extends ResultStepElement implements IContents, IResultAction, IRequest {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultNavElement.class.getName());
	
	public static final String CONTENT_TYPE_PDF = "application/pdf";
	public static final String CONTENT_TYPE_WOFF2 = "font/woff2";
	
	/**
	 * Create a result http nav element from the specified model.
	 * 
	 * @param model
	 */
	public ResultNavElement(final Model model) {
		super(ELEMENT_TYPE, model);
	}

	public ResultNavElement(final ModelElementType elementType, final Model model) {
		super(elementType, model);
	}

	public ResultNavElement(final Model model, final int hierId) {
		super(model, hierId);
	}
	
	public byte[] getContentBytes() {
		Expression contentType = this.getAttribute("CONTENT_TYPE", null);
		// This is a substring check, so a value such as "application/pdf; name=x" also matches,
		// and null is returned instead of the stored body.
		if (contentType != null && contentType.toString().indexOf(CONTENT_TYPE_PDF) != -1) {
			return null;
		}
		if (contentType != null && contentType.toString().indexOf(CONTENT_TYPE_WOFF2) != -1) {
			return null;
		}
		
		final Expression e = this.getAttribute("CONTENT_SOURCE", null);
		byte[] contentBytes = (byte[]) null;
		if (e == null) {
			contentBytes = (byte[]) null;
		} else if (e instanceof ByteArrayExpression) {
			try {
				// The stored bytes are used only if hexString2Binary throws
				// BinaryDecodingException on the expression's string form.
				contentBytes = BinaryUtil.hexString2Binary(((ByteArrayExpression) e).toString());
			} catch (BinaryDecodingException e1) {
				contentBytes =  ((ByteArrayExpression)e).getBytes();
			}
		} else if (e instanceof Literal) {
			try {
				contentBytes = BinaryUtil.hexString2Binary(Literal.stringValueOf(e));
			} catch (BinaryDecodingException e1) {
				// On a decoding failure the Literal's text is encoded with the platform default
				// charset.
				contentBytes =  Literal.stringValueOf(e).getBytes();
			}
		}
		
		return contentBytes;
	}
	
	public String getContents () {
		Expression contType = this.getAttribute("CONTENT_TYPE", null);
		if (contType != null && contType.toString().indexOf(CONTENT_TYPE_PDF) != -1) {
			// Unlike getContentBytes, PDF and WOFF2 yield an empty string here, while a missing
			// CONTENT_SOURCE still yields null.
			return "";
		}
		if (contType != null && contType.toString().indexOf(CONTENT_TYPE_WOFF2) != -1) {
			return "";
		}

		Expression contentSource = this.getAttribute("CONTENT_SOURCE", null);
        if (contentSource == null) {
            return null;
        }
        if (contentSource instanceof ByteArrayExpression) {
        	String charset = getContentCharset();
    		if (charset != null) {
				return getContentsWithCharset(contentSource, charset);
    		}
			Expression contentType = this.getAttribute("CONTENT_TYPE", null);
			if(contentType != null && contentType.toString().indexOf("text/html") >= 0)
			{
				// When no charset is stored, only an HTML content type triggers sniffing: the
				// expression's string form is handed to EncodingUtil.parseHttpResponseEncoding and
				// its result is used as the charset.
				charset = EncodingUtil.parseHttpResponseEncoding(contentSource.toString());
				return getContentsWithCharset(contentSource, charset);
			}  	
            // Any other type without a stored charset decodes the raw bytes with the platform
            // default charset.
            return new String(((ByteArrayExpression) contentSource).getBytes());
        } else if (contentSource instanceof Literal) {
            return Literal.stringValueOf(contentSource);
        }
        return null;
	}
	
	private String getContentsWithCharset(Expression contentSource, String charset) {
		try {
			return new String(BinaryUtil.hexString2Binary(contentSource.toString()), charset);
		}catch (Exception e) {
			return new String(((ByteArrayExpression) contentSource).getBytes());
		}
	}

	/**
	 * Set the content bytes of this contents element from the specified bytes array
	 * 
	 * @param contents   the content bytes of to set 
	 */
	public void setContents (byte[] contents) {
		setContents(contents, null);
	}
	
	/**
	 * Set the content bytes of this contents element from the specified bytes array
	 * 
	 * @param contents   the content bytes of to set 
	 * @param encoding   encoding to use for the contents
	 */
	public void setContents (byte[] contents, String encoding) {
		if (encoding != null) {
			// A null encoding leaves the existing CONTENT_CHARSET in place, so setContents(bytes)
			// keeps a charset set earlier.
			this.setContentCharset(encoding);
		}
		ByteArrayExpression expression = new ByteArrayExpression(contents); 

		// Null contents clear the attribute, and the expression built above is then discarded.
		this.setAttribute("CONTENT_SOURCE", (contents == null) ? null : expression);
}
	public String getRequest() {
		// getRequest returns only the request headers, so no request body is included.
		return getRequestHeader();
	}
	
	public String getRequestHeader() {
		return Literal.stringValueOf(this.getAttribute("REQUEST_HEADERS", null));
	}
	
	public String getResponseHeader() {
		return Literal.stringValueOf(this.getAttribute("RESPONSE_HEADERS", null));
		}
	
	/**
	 * Sets the character set used to extract text from the response contents.  
	 * 
	 * @param contentCharset the charset to use
	 */
	public void setContentCharset(String contentCharset) {
		this.setAttribute("CONTENT_CHARSET", (contentCharset == null) ? null : new Literal(contentCharset));	
	}
	
	public String getContentCharset() {
		return Literal.stringValueOf(this.getAttribute("CONTENT_CHARSET"));	
	}
}
