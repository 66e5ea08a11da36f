package oracle.oats.scripting.modules.http.modelElements.recorded;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;

/**
 * The RecordedHeaderGroupsElement contains a list of typed <code>RecordedHeaderGroupElement</code> members, holding the
 * request and response headers observed during recording.
 */
public class RecordedHeaderGroupsElement extends RecordedElement
{
	/**
	 * The element type as used by the model management system - see {@link Model}
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedHeaderGroupsElement.class.getName());

	/**
	 * Constructs a new <code>RecordedHeaderGroupsElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 */
	public RecordedHeaderGroupsElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructs a new <code>RecordedHeaderGroupsElement</code> for use by the model
	 * 
	 * @param type Type of the model element
	 * @param model the model to bind the element too
	 */
	public RecordedHeaderGroupsElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Constructs a new <code>RecordedHeaderGroupsElement</code> for use by the model
	 * 
	 * @param model the model to bind the element too
	 * @param encoding the encoded tag to be used to build the element - see {@link Model} for more discussion
	 */
	public RecordedHeaderGroupsElement(Model model, int encoding)
	{
		super(model, encoding);
	}

	/**
	 * Gets the complete list of <code>RecordedHeaderGroupElement</code> objects maintained by this object
	 * 
	 * @return List of <code>RecordedHeaderGroupElement</code> type objects
	 */
	public List<RecordedHeaderGroupElement> getHeaderGroups()
	{
		// A fresh list is built on each call, so changes to it do not alter the model's children.
		List<RecordedHeaderGroupElement> result = new ArrayList<RecordedHeaderGroupElement>();
		ListIterator<ModelElement> iter = this.getChildElementsIterator();
		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			// The instanceof check also matches the request and response subclasses, so both kinds
			// are returned in child order.
			if (element instanceof RecordedHeaderGroupElement)
			{
				result.add((RecordedHeaderGroupElement) element);
			}
		}
		return result;
	}

	/**
	 * Gets the last <code>RecordedResponseHeaderGroupElement</code> objects maintained by this object This should be unique as one
	 * event can only have a single response header
	 * 
	 * @return RecordedResponseHeaderGroupElement for response
	 */
	public RecordedResponseHeaderGroupElement getLastResponseHeaderGroup()
	{
		RecordedResponseHeaderGroupElement result = null;
		// The scan runs to the end without breaking, so when several response groups exist the
		// last one in child order wins.
		ListIterator<ModelElement> iter = this.getChildElementsIterator();
		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			if (element instanceof RecordedResponseHeaderGroupElement)
			{
				result = (RecordedResponseHeaderGroupElement) element;
			}
		}
		return result;
	}

	/**
	 * Gets the first <code>RecordedRequestHeaderGroupElement</code> object maintained by this object
	 * 
	 * @return RecordedRequestHeaderGroupElement for the request, null if none
	 */
	public RecordedRequestHeaderGroupElement getFirstRequestHeaderGroup()
	{
		RecordedRequestHeaderGroupElement result = null;
		ListIterator<ModelElement> iter = this.getChildElementsIterator();
		// Unlike the response lookup, this stops at the first match, so earlier request groups
		// take precedence over later ones.
		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			if (element instanceof RecordedRequestHeaderGroupElement)
			{
				result = (RecordedRequestHeaderGroupElement) element;
				break;
			}
		}
		return result;
	}

	/**
	 * Adds an <code>RecordedRequestHeaderGroupElement</code> element to the list of headers
	 * 
	 * @param requestHeader the new header content
	 */
	public void addRequestHeaderGroup(String requestHeader)
	{
		// The new group is created against this element's model and appended after the existing
		// children, so a later getFirstRequestHeaderGroup still returns an earlier one.
		RecordedRequestHeaderGroupElement element = new RecordedRequestHeaderGroupElement(this.getModel());
		element.setHeaders(requestHeader);
		add(element);
	}

	/**
	 * Adds an <code>RecordedResponseHeaderGroupElement</code> element to the list of headers
	 * 
	 * @param responseHeader the new header content
	 */
	public void addResponseHeaderGroup(String responseHeader)
	{
		// Appending at the end makes this group the one getLastResponseHeaderGroup returns.
		RecordedResponseHeaderGroupElement element = new RecordedResponseHeaderGroupElement(this.getModel());
		element.setHeaders(responseHeader);
		add(element);
	}
}
