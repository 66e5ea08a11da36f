package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueForTreeViewElement;
import oracle.oats.scripting.modules.http.modelElements.step.PatchDataElement;

/**
 * Patch data kept as one literal value rather than as name/value child elements.
 */
public class RWSPatchDataElement extends PatchDataElement
{
	static public final ModelElementType ELEMENT_TYPE = new ModelElementType(RWSPatchDataElement.class.getName());

	/**
	 * Instantiate a new RWSPatchDataElement.
	 * When using this constructor, an element must be manually added somewhere to the model
	 * Usually to one of the children of {@link RWSPatchElement} using {@link AbstractElement#add(ModelElement)}.
	 * 
	 * @param m Model that the element is part of
	 */
	public RWSPatchDataElement(Model m)
	{
		super(ELEMENT_TYPE, m);
	}
	
	/** 
	 * Instantiate a new RWSPatchDataElement.
	 * The element will be created in the model's uat document file and will be assigned an internal id in that file. 
	 * When using this constructor, an element must also manually added somewhere to the model
	 * 
	 * @param m Model that the element is part of and that the uat document file is part of
	 * @param docmelmid Internal id to be assigned to the element
	 */
	public RWSPatchDataElement(Model m, int docmelmid)
	{
		super(m, docmelmid);
	}

	/**
	 * Instantiate a new RWSPatchDataElement.
	 * 
	 * @param elemType is the uat document element type
	 * @param m Model that the element is part of
	 */
	public RWSPatchDataElement(ModelElementType elemType, Model m)
	{
		super(elemType, m);
	}

	/**
	 * Returns null so no name/value children are ever built.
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
	 * Always null; the data lives only in the value.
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
	 * Stores the whole segment text; the decode flag and charset are not used.
	 */
	protected void update(Segment patchdata, boolean bDecode,
			String sRequestCharset)
	{
		if (patchdata == null)
		{
			setValue(null);
		}
		else
		{
			setValue(new Literal(patchdata.toString()));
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
