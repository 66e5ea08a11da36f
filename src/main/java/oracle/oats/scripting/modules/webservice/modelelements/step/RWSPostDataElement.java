package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueForTreeViewElement;
import oracle.oats.scripting.modules.http.modelElements.step.PostDataElement;

/**
 * Post data kept as a value with no name/value children.
 */
public class RWSPostDataElement extends PostDataElement
{
	static public final ModelElementType ELEMENT_TYPE = new ModelElementType(RWSPostDataElement.class.getName());

	/**
	 * Instantiate a new RWSPostDataElement.
	 * When using this constructor, an element must be manually added somewhere to the model
	 * Usually to one of the children of {@link RWSPostElement} using {@link AbstractElement#add(ModelElement)}.
	 * 
	 * @param m Model that the element is part of
	 */
	public RWSPostDataElement(Model m)
	{
		super(ELEMENT_TYPE, m);
	}
	
	/** 
	 * Instantiate a new RWSPostDataElement.
	 * The element will be created in the model's uat document file and will be assigned an internal id in that file. 
	 * When using this constructor, an element must also manually added somewhere to the model
	 * 
	 * @param m Model that the element is part of and that the uat document file is part of
	 * @param docmelmid Internal id to be assigned to the element
	 */
	public RWSPostDataElement(Model m, int docmelmid)
	{
		super(m, docmelmid);
	}

	/**
	 * Instantiate a new RWSPostDataElement.
	 * 
	 * @param elemType is the uat document element type
	 * @param m Model that the element is part of
	 */
	public RWSPostDataElement(ModelElementType elemType, Model m)
	{
		super(elemType, m);
	}

	/**
	 * Returns null so no name/value children are built.
	 */
	@Override
	protected NameValueElement createNameValueElement(NameValuePair pair)
	{
		return null;
	}

	@Override
	protected NameValueForTreeViewElement createNameValueElementForTreeView(NameValuePair pair)
	{
		return null;
	}

	/**
	 * Always null; post data is not kept as pairs.
	 */
	public NameValuePair[] getPairs()
	{
		return null;
	}

	/**
	 * Intentionally does nothing, because pairs are not kept for this element.
	 */
	public void setPairs(NameValuePair[] pairs)
	{
	}

	
	/**
	 * Only clears the value on null; a non-null segment leaves the current value as it is, unlike
	 * the delete and patch data elements.
	 */
	protected void update(Segment postdata, boolean bDecode,
			String sRequestCharset)
	{
		if (postdata == null)
			setValue(null);
	}

	/**
	 * Reports this element as a leaf, as it keeps no name/value children.
	 */
	public boolean isLeafElement()
	{
		return true;
	}

	public String createRecordedRepresentation(boolean bEncode,String sRequestCharset)
	{
		return null;
	}

	public boolean isAttributeNode()
	{
		return true;
	}

	/**
	 * Reverts the whole element to its recorded data, whatever name/value element is passed.
	 */
	public void revertSpecialNameValue(NameValueElement nvElement,RecordedModel recordedModel)
	{
		super.revertToRecordedData(recordedModel);

	}
}
