package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.modelElements.step.DeleteDataElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueForTreeViewElement;

/**
 * Delete data kept as one literal value rather than as name/value child elements.
 */
public class RWSDeleteDataElement extends DeleteDataElement
{
	static public final ModelElementType ELEMENT_TYPE = new ModelElementType(RWSDeleteDataElement.class.getName());

	/**
	 * Instantiate a new RWSDeleteDataElement.
	 * When using this constructor, an element must be manually added somewhere to the model
	 * Usually to one of the children of {@link RWSDeleteElement} using {@link AbstractElement#add(ModelElement)}.
	 * 
	 * @param m Model that the element is part of
	 */
	public RWSDeleteDataElement(Model m)
	{
		super(ELEMENT_TYPE, m);
	}
	
	/** 
	 * Instantiate a new RWSDeleteDataElement.
	 * The element will be created in the model's uat document file and will be assigned an internal id in that file. 
	 * When using this constructor, an element must also manually added somewhere to the model
	 * 
	 * @param m Model that the element is part of and that the uat document file is part of
	 * @param docmelmid Internal id to be assigned to the element
	 */
	public RWSDeleteDataElement(Model m, int docmelmid)
	{
		super(m, docmelmid);
	}

	/**
	 * Instantiate a new RWSDeleteDataElement.
	 * 
	 * @param elemType is the uat document element type
	 * @param m Model that the element is part of
	 */
	public RWSDeleteDataElement(ModelElementType elemType, Model m)
	{
		super(elemType, m);
	}

	/**
	 * Returns null so no name/value children are ever built for this element.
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
	 * Always null; the data lives only in the value, so callers that size or list pairs see
	 * nothing.
	 */
	@Override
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
	 * Stores the whole segment text as the value; the decode flag and charset are not applied
	 * here.
	 */
	protected void update(Segment deletedata, boolean bDecode,
			String sRequestCharset)
	{
		if (deletedata == null)
		{
			setValue(null);
		}
		else
		{
			setValue(new Literal(deletedata.toString()));
		}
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
	 * Ignores the given name/value element and reverts the whole element to its recorded data.
	 */
	public void revertSpecialNameValue(NameValueElement nvElement,RecordedModel recordedModel)
	{
		super.revertToRecordedData(recordedModel);

	}
}
