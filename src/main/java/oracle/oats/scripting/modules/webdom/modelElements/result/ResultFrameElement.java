/*
 * Records a web frame as a result step by keeping its captured content, its URL and a frame key as
 * expression attributes under the constant names below. Content is stored as raw bytes in a
 * ByteArrayExpression. getContentBytes returns those bytes unchanged, while getContents decodes
 * them as UTF-8 text, or returns the string value when the attribute holds a Literal.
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
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;

/**
 * 
 * <p>
 * Model element to capture the frame content
 * </p>
 * 
 */
@StepDescriptionTypeName(descriptionName = "web.frame")
@LargeAttributeDeclaration(largeAttribues = { "content" })

public class ResultFrameElement extends ResultStepElement implements IContents  {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			ResultFrameElement.class.getName());
	
	public static final String CONTENT = "content";
	
	public static final String URL = "url";
	
	public static final String FRAME_KEY = "frameKey";
	

	public ResultFrameElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public ResultFrameElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public ResultFrameElement(Model model, int id) {
		super(model, id);
	}
	
	/**
	 * get frame key 
	 * @return frame key
	 */
	public Expression getFrameKey() {
		// Returns the stored expression as is, whatever its type, or null when no frame key was
		// set.
		return getAttribute(FRAME_KEY, null); 
	}
	
	/**
	 * @param key frame key to set
	 */
	public void setFrameKey(String key) {
		// Wraps the text in a Literal so it is stored like any other expression key.
		setFrameKey(new Literal(key)); 
	}

	/**
	 * @param key frame key to set
	 */
	public void setFrameKey(Expression key) {
		setAttribute(FRAME_KEY, key); 
	}

	/**
     * {@inheritDoc}
     * @see oracle.oats.scripting.models.IContents#getContents()
     */
    @Override
	public String getContents() {
    	Expression e = getAttribute(CONTENT, null);
    	// A missing content attribute gives null rather than an empty string.
    	if (e == null) {
    		return null;
    	}
    	
    	if (e instanceof ByteArrayExpression) {    	    
    		try {
    			// The bytes are always read as UTF-8; for example, the two bytes 0xC3 0xA9 come
    			// back as the single character é.
    			return new String(((ByteArrayExpression)e).getBytes(), "UTF8");
    		} catch (UnsupportedEncodingException e1) {
    			// Reached only if the runtime rejects the UTF8 charset name; the platform default
    			// encoding is then used.
    			return new String(((ByteArrayExpression)e).getBytes());
    		}
    	}
		
		// Content stored as a Literal instead of bytes is returned as its string value, and any
		// other expression type gives null.
		if (e instanceof Literal) {
			return Literal.stringValueOf(e);
		}
		return null;
	}

    
    /**
	 * {@inheritDoc}
	 * @see oracle.oats.scripting.models.IContents#setContents(byte[])
	 */
    @Override
	public void setContents(byte[] contents) {
    	ByteArrayExpression expression = new ByteArrayExpression(contents);
    	// Passing null sets the attribute to null rather than storing an empty byte array.
    	setAttribute(CONTENT, contents == null ? null : expression);
    }
    
    
    /**
	 * {@inheritDoc}
		 * @see oracle.oats.scripting.models.IContents#getContentBytes()
		 */
    @Override
		public byte[] getContentBytes() {
			Expression e = getAttribute(CONTENT, null);
			if (e instanceof ByteArrayExpression) {
				return ((ByteArrayExpression) e).getBytes();
			}
			return null;
		}
    
    /**
     * Set URL of the frame
     * @param url
     */
    public void setUrl(String url) {
    	setAttribute(URL, new Literal(url));
    }
    
    /**
     * Get URL of the frame. Returns empty string if its not been set.
     * @return the frame URL
     */
    public String getUrl() {
    	// An unset URL gives "" rather than null, so callers can use the result without a null
    	// check.
    	return (getAttribute(URL) == null ? "" : Literal.stringValueOf(getAttribute(URL)));
    }

}
