/*
 * Stores XML content for a verification result step as a ByteArrayExpression attribute, normally
 * in UTF-8. setContents converts bytes from a given encoding to UTF-8 before storing them, so
 * getContents can decode with UTF-8 alone. getContentBytes returns the stored bytes as they are.
 */
package oracle.oats.scripting.modules.webdom.modelElements.result;

import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultVerifyElement;

/**
 * 
 * <p>
 * Model element to verify the xml content
 * </p>
 * 
 */
@LargeAttributeDeclaration(largeAttribues = { "content" })
public class ResultXMLTestElement extends ResultVerifyElement implements IContents  {

	public static final ModelElementType ELEMENT_TYPE =  new ModelElementType(
	ResultXMLTestElement.class.getName());
	public static final String CONTENT = "content";


	public ResultXMLTestElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public ResultXMLTestElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public ResultXMLTestElement(Model model, int id) {
		super(model, id);
	}

    /**
     * {@inheritDoc}
     * @see oracle.oats.scripting.models.IContents#setContents(byte[])
     */
    @Override
    public void setContents(byte[] contents) {
    	// With a null encoding the bytes are stored as given and treated as UTF-8 when read.
    	setContents(contents, null);
    }

    /**
     * {@inheritDoc}
     * @see oracle.oats.scripting.models.IContents#setContents(byte[], String)
     */
    @Override
    public void setContents(byte[] contents, String encoding) {
    	// The encoding argument is not stored; content in another encoding is converted to UTF-8,
    	// which getContents always assumes.
    	if (contents != null && encoding != null) {
    		try {
    			// Re-encodes to UTF-8. For example, with encoding "ISO-8859-1" the single byte
    			// 0xE9 becomes é and is stored as 0xC3 0xA9, which getContents decodes back to é.
    			contents = new String(contents, encoding).getBytes("UTF8");
    		} catch (UnsupportedEncodingException e) {
    			// keep the bytes as given
    		}
    	}
    	ByteArrayExpression expression = new ByteArrayExpression(contents);

    	// Null content sets the attribute to null instead of storing an empty array.
    	setAttribute(CONTENT, contents == null ? null : expression);
	}

    /**
	 * {@inheritDoc}
	 * @see oracle.oats.scripting.models.IContents#getContentBytes()
	 */
	public byte[] getContentBytes() {
		Expression e = getAttribute(CONTENT);
		if (e instanceof ByteArrayExpression) {
			return ((ByteArrayExpression) e).getBytes();
		}
		// A content attribute holding a Literal yields null here, even though getContents returns
		// its text.
		return null;
	}

	/**
     * {@inheritDoc}
     * @see oracle.oats.scripting.models.IContents#getContents()
     */
    public String getContents() {
    	Expression e = getAttribute(CONTENT, null);
    	if (e == null) {
    		return null;
    	}

    	if (e instanceof ByteArrayExpression) {
    		try {
          		// Decodes as UTF-8, which matches what setContents stores after converting.
          		return new String(((ByteArrayExpression)e).getBytes(), "UTF8");
			} catch (UnsupportedEncodingException e1) {
	    		// fall back to the platform default encoding
			    return new String(((ByteArrayExpression)e).getBytes());
			}
    	}

		// Handles content that was set as a Literal; any other expression type gives null.
		if (e instanceof Literal) {
			return Literal.stringValueOf(e);
		}
		return null;
	}

}
