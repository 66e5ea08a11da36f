/*
 * Stores a frame's content, URL and frame key as expression attributes of a verification result
 * step. Content is kept as raw bytes in a ByteArrayExpression. getContentBytes hands those bytes
 * back unchanged, while getContents decodes them as UTF-8 text, or returns the string value when
 * the attribute holds a Literal.
 */
package oracle.oats.scripting.modules.webdom.modelElements.result;

import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultVerifyElement;

public class ResultHTMLTestFrameElement extends ResultVerifyElement implements IContents {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			ResultHTMLTestFrameElement.class.getName());
	
	public static final String CONTENT = "content";
	
	public static final String URL = "url";
	
	public static final String FRAME_KEY = "frameKey";
	

	public ResultHTMLTestFrameElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public ResultHTMLTestFrameElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public ResultHTMLTestFrameElement(Model model, int id) {
		super(model, id);
	}
	
	/**
	 * get frame key 
	 * @return frame key
	 */
	public Expression getFrameKey() {
		// Gives null when no frame key was set; otherwise it returns whatever expression a
		// setFrameKey overload stored.
		return getAttribute(FRAME_KEY, null); 
	}
	
	/**
	 * @param key frame key to set
	 */
	public void setFrameKey(String key) {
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
    	// Missing content yields null, not an empty string.
    	if (e == null) {
    		return null;
    	}
    	
    	if (e instanceof ByteArrayExpression) {    	    
    		try {
    			// Stored bytes are assumed to be UTF-8, because setContents keeps them exactly as
    			// passed without converting them.
    			return new String(((ByteArrayExpression)e).getBytes(), "UTF8");
    		} catch (UnsupportedEncodingException e1) {
    			// Only hit if the UTF8 charset name is not supported, in which case decoding uses
    			// the platform default.
    			return new String(((ByteArrayExpression)e).getBytes());
    		}
    	}
		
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
    	// A null argument stores null for the attribute, so later reads of the content give null.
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
			// Content held as a Literal or any other non-byte expression gives null here, though
			// getContents would return its text.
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
    	// getAttribute is called once for the check and again for the value; an unset URL yields
    	// "".
    	return (getAttribute(URL) == null ? "" : Literal.stringValueOf(getAttribute(URL)));
    }

}
