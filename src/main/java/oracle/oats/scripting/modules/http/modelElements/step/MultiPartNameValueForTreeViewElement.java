/*
 * Extends the tree-view name/value element with the file name, file location and content type of a
 * multipart post field, each kept as a named attribute. Every String setter converts its input to
 * a Literal, or to null, and delegates to its Expression overload, which does the actual attribute
 * write.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "http.multiPostNVPair")
public class MultiPartNameValueForTreeViewElement extends NameValueForTreeViewElement implements IMultiPartPostNameValueElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(MultiPartNameValueForTreeViewElement.class.getName());
	
    /**
     * These are the same key strings that MultiPartPostNameValueElement uses, so both element
     * kinds store these properties under identical names.
     */
    private static final String ATTR_FILENAME = "fileName";
    private static final String ATTR_CONTENTTYPE = "contentType";
    private static final String ATTR_FILE_LOCATION = "file.location";
	
	public MultiPartNameValueForTreeViewElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public MultiPartNameValueForTreeViewElement(Model model, int id)
	{
		super(model, id);
	}

	/**
	 * For subclasses to call where a different element type is used.
	 * 
	 * @param type
	 * @param model
	 */
	public MultiPartNameValueForTreeViewElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

    @Override
    public Expression getFileName()
    {
        return getAttribute(ATTR_FILENAME);
    }

    @Override
    public void setFileName(String value)
    {
        // Routing through setFileName(Expression) means an override of that overload also sees
        // string input; a null string stores null.
        setFileName(value == null ? null : new Literal(value));
    }

    @Override
    public void setFileName(Expression value)
    {
        setAttribute(ATTR_FILENAME, value);
    }
    
	@Override
	public Expression getFileLocation()
	{
		return getAttribute(ATTR_FILE_LOCATION);
	}
	
	@Override
	public void setFileLocation(String path)
	{ 
	  setFileLocation(path == null ? null : new Literal(path));
	}
	
	@Override
	public void setFileLocation(Expression path)
	{
	  setAttribute(ATTR_FILE_LOCATION, path);
	}

    @Override
    public Expression getContentType()
    {
        return getAttribute(ATTR_CONTENTTYPE);
    }

    @Override
    public void setContentType(String value)
    {
        setContentType(value == null ? null : new Literal(value));
    }

    @Override
    public void setContentType(Expression value)
    {
        // Single write point for the content type; the String overload above reaches it after
        // wrapping its input.
        setAttribute(ATTR_CONTENTTYPE, value);
    }
    
    
	/**
	 * NameValuePair stored as attribute
	 */
	@Override
	public boolean isAttributeNode()
	{
		return true;
	}

}
