/*
 * Holds a recorded frame's data as named expression attributes on the model element: its raw
 * content, URL, name, frame key and the test-HTML flag. Content is stored as a byte-array
 * expression and read back either as bytes or as UTF-8 text, and content held as a plain literal
 * is also accepted as text. Each getter reads its attribute by key and falls back to null, or to
 * false for the flag, when the attribute is absent.
 */
package oracle.oats.scripting.modules.webdom.modelElements.recorded;

import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;

@LargeAttributeDeclaration(largeAttribues = { RecordedFrameElement.CONTENT })
public class RecordedFrameElement extends RecordedElement implements IContents, ITestHTML
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedFrameElement.class.getName());
	
	public final static String CONTENT = "content";
	public final static String URL = "url";
	public final static String NAME = "name";
	public final static String FRAME_KEY = "frameKey";
	public final static String ISTESTHTML = "isTestHTML";
	
	public RecordedFrameElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}
	
    public RecordedFrameElement(ModelElementType type, Model model)
    {
        super(type, model);
    }
    
	public RecordedFrameElement(Model model, int id)
	{
		super(model, id);
	}
	
	public Expression getFrameKey()
	{
		return getAttribute(FRAME_KEY, null);
	}
	
	public void setFrameKey(String key)
	{
		setFrameKey(new Literal(key));
	}

	public void setFrameKey(Expression key)
	{
		setAttribute(FRAME_KEY, key);
	}

	/**
	 *  
	 * @see oracle.oats.scripting.models.IContents#getContents()
	 */
	@Override
	public String getContents()
	{
		String result = null;
		// Three cases: no attribute gives null, bytes are decoded as UTF-8, and a literal yields
		// its string value; any other expression type also leaves the result null.
		Expression e = getAttribute(CONTENT, null);
		if ( e == null )
		{
			result = null;
		}
		else if ( e instanceof ByteArrayExpression )
		{
			try
			{
				result = new String(((ByteArrayExpression)e).getBytes(), "UTF8"); //$NON-NLS-1$
			}
			catch (UnsupportedEncodingException e1)
			{
				// Falls back to the platform default charset when the UTF8 name is not recognised.
				result = new String(((ByteArrayExpression)e).getBytes());
			}
		}
		else if ( e instanceof Literal )
		{
			result = Literal.stringValueOf(e);
		}
		return result;
	}

	/**
	 *  
	 * @see oracle.oats.scripting.models.IContents#setContents(byte[])
	 */
	@Override
	public void setContents(byte[] contents)
	{
		ByteArrayExpression expression = new ByteArrayExpression(contents);
		// A null array stores a null attribute value instead of the wrapper built on the line
		// above.
		setAttribute(CONTENT, contents == null ? null : expression);
	}

	public byte[] getContentBytes()
	{
		Expression e = getAttribute(CONTENT, null);
		// Content held as a literal yields null here, even though getContents returns its text.
		if(e instanceof ByteArrayExpression)
		{
			return ((ByteArrayExpression)e).getBytes();
		}
		return null;
	}

	/**
	 * Sets the frame's URL
	 * @param url
	 */
	public void setUrl(String url)
	{
	    setAttribute(URL, new Literal(url));
	}

    /**
     * Get the frame's URL
     * @return
     */
	public String getUrl()
	{
	    return getStringAttr(URL, null);
	}

    /**
     * Set the frame's name
     * @param name
     */
	public void setName(String name)
	{
	    // A null name is stored as null instead of being wrapped in a literal.
	    setAttribute(NAME, name != null ? new Literal(name) : null);
	}

    /**
     * Get the frame's name
     * @return
     */
	public String getName()
	{
    	return getStringAttr(NAME, null);
	}
	
    /**
     * The attribute flag to indicate whether the HTML element is from the HTML test client. 
     *
     */
    @Override
    public void setIsTestHTML(boolean isTestHTML)
    {
        setAttribute(ISTESTHTML, new LiteralBoolean(isTestHTML));
    }
    
    /**
     * The attribute flag to indicate whether the HTML element is from the HTML test client. 
     *
     */
    @Override
    public boolean getIsTestHTML()
    {
        // A missing flag reads as false; otherwise the stored expression is converted to a
        // boolean.
        return getAttribute(ISTESTHTML) == null ? false : LiteralBoolean.booleanValueOf(getAttribute(ISTESTHTML));        
    }
}
