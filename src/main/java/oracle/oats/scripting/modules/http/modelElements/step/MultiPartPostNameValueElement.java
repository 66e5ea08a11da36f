/*
 * Extends the post name/value element with the file name, file location and content type of a
 * multipart field, stored as named attributes. String setters wrap their input in a Literal, or
 * pass null, and delegate to the Expression overloads. updateWith first applies the inherited pair
 * update and then, when the incoming pair is MultiPartPostData, copies its three file properties
 * as well.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostData;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;

@StepDescriptionTypeName(descriptionName = "http.multiPostNVPair")
public class MultiPartPostNameValueElement extends NameValueElement implements IMultiPartPostNameValueElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(MultiPartPostNameValueElement.class.getName());
	
    /**
     * Same attribute keys as MultiPartNameValueForTreeViewElement.
     */
    private static final String ATTR_FILENAME = "fileName";
    private static final String ATTR_CONTENTTYPE = "contentType";
    private static final String ATTR_FILE_LOCATION = "file.location";
	
	public MultiPartPostNameValueElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public MultiPartPostNameValueElement(Model model, int id)
	{
		super(model, id);
	}

	/**
	 * For subclasses to call where a different element type is used.
	 * 
	 * @param type
	 * @param model
	 */
	public MultiPartPostNameValueElement(ModelElementType type, Model model)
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
        setAttribute(ATTR_CONTENTTYPE, value);
    }
    
	@Override
	public void updateWith(NameValuePair newPair)
	{
		// The inherited update handles the base pair fields before the multipart-specific ones are
		// applied.
		super.updateWith(newPair);
		// A plain NameValuePair skips this block, leaving the file name, location and content type
		// as they were.
		if (newPair instanceof MultiPartPostData)
		{
			MultiPartPostData multipart = (MultiPartPostData)newPair;
			// Overwrites all three attributes from the pair, null values included, replacing
			// whatever this element held before.
			this.setFileName(multipart.getFileName());
			this.setFileLocation(multipart.getFileLocation());
			this.setContentType(multipart.getContentType());
		}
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
