package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;

/**
 * This defines the postdata, born from an attribute (http.xmlPost) of xmlPost, in the model tree.
 * </p>
 */
@StepDescriptionTypeName(descriptionName = "http.xmlPostData")
public class XmlPostDataElement extends PostDataElement
{

	/** the elemntType for instances of this class. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(XmlPostDataElement.class.getName());

	/**
	 * Constructor
	 *
	 * @param model the parent model
	 */
	public XmlPostDataElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}


	/**
	 * Constructor
	 *
	 * @param model the parent model
	 * @param elementId the element id
	 */
	public XmlPostDataElement(Model model, int elementId)
	{
		super(model, elementId);
	}

	/**
	 * Constructor
	 *
	 * @param elementType the element type
	 * @param model the parent model
	 */
	public XmlPostDataElement(ModelElementType elementType, Model model)
	{
		super(elementType,model);
	}

	/*
	 * @see oracle.oats.scripting.modules.http.modelElements.step.PostDataElement#createRecordedRepresentation(boolean, java.lang.String)
	 */
	@Override
	public String createRecordedRepresentation(boolean bEncode,String charset)
	{
		// Always null, because XML post data is kept as one raw value rather than encoded
		// name/value pairs.
		return null;
	}


	@Override
	public boolean isAttributeNode()
	{
		// Always true, so this element is treated as an attribute node of its post element.
		return true;
	}

	@Override
	public void revertSpecialNameValue(NameValueElement element, RecordedModel recordedModel)
	{
		// Reverting any name/value child reverts this whole element to the recorded data, since it
		// holds no separate pairs.
		super.revertToRecordedData(recordedModel);
	}


	/*
	 * @see oracle.oats.scripting.models.ModelElement#isLeafElement()
	 */
	public boolean isLeafElement()
	{
		return true;
	}


	/**
	 * Ignored on purpose: the XML body is held as one value, so pair arrays from the superclass
	 * are dropped.
	 */
	@Override
	public void setPairs(NameValuePair[] pair)
	{
		// noop
	}


	@Override
	protected NameValueElement createNameValueElement(NameValuePair pair)
	{
		// Returns null because this element never creates name/value children, for the same reason
		// as the tree view variant below.
		return null;
	}


	@Override
	public NameValuePair[] getPairs()
	{
		return null;
	}


	@Override
	protected void update(Segment postdata, boolean bDecode, String charset)
	{
		// Only a null segment changes state, clearing the value; a non-null segment leaves the
		// current value unchanged.
		if ( postdata == null)
			setValue(null);
	}


	@Override
	protected NameValueForTreeViewElement createNameValueElementForTreeView(NameValuePair pair)
	{
		return null;
	}

}
