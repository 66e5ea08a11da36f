/*
 * Models an XML post body as a PostElement whose data is one raw text string held in a single
 * XmlPostDataElement child, not split into name/value pairs. Recorded or parsed post data reaches
 * that child through revertPostData or createPostDataElement, which both read the current value of
 * a SegmentList and store it as a Literal. getValue, getEditablePostData and calculatePostDataSize
 * then read the same child value back.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;

/**
 * This defines the http.xmlPost attribute in the model tree.
 */
@StepDescriptionTypeName(descriptionName = "http.xmlPost")
public class XmlPostElement extends PostElement
{
	/** The element type for instances of this class. */
	public static final ModelElementType ELEMENT_TYPE =	new ModelElementType(XmlPostElement.class.getName());

	/** The class of the {@link PostDataElement}.*/
	public static final Class<? extends PostDataElement> CLASS_POSTDATA = XmlPostDataElement.class;


	/**
	 * Constructor
	 * @param model the parent model
	 */
	public XmlPostElement(Model model) {
		super(ELEMENT_TYPE, model);
	}


	/**
	 * Constructor
	 *
	 * @param type
	 *            the model element type to distinguish this element from
	 *            <code>oracle.oats.scripting.modules.http.modelElements.step.XmlPostElement.ELEMENT_TYPE</code>
	 * @param model the parent model
	 */
	public XmlPostElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Constructor.
	 *
	 * @param model the model.
	 * @param id    the model id to use.
	 */
	public XmlPostElement(Model model, int id) {
		super(model, id);
	}

	/*
     * @see oracle.oats.scripting.modules.http.modelElements.step.PostElement#revertPostData(oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement)
     */
	@Override
	public void revertPostData(RecordedNavElement recNav)
	{
		// The recorded post data segment must be a SegmentList, or this cast throws
		// ClassCastException; only its current value is kept.
		String sPostdata = ((SegmentList)recNav.getPostdataAsSegment()).getCurrentValue();
		PostDataElement pd = getPostDataElement();
		if (pd == null) {
		    // When no post data child exists yet, one is created first so the recorded text has
		    // somewhere to go.
		    pd = createPostDataElement();
		}
		pd.setValue(new Literal(sPostdata));
	}

	/*
	 * @see oracle.oats.scripting.modules.http.modelElements.step.PostElement#createPostDataElement(oracle.oats.scripting.modules.basic.api.internal.transform.Segment, boolean, java.lang.String)
	 */
	@Override
	public PostDataElement createPostDataElement(Segment postdata, boolean decode, String charset)
	{
		// A null postdata still yields a child element, just with no value set.
		XmlPostDataElement element = (XmlPostDataElement)ModelElement.create(XmlPostDataElement.ELEMENT_TYPE, getModel());
		if ( postdata != null) {
			String sPostdata = ((SegmentList)postdata).getCurrentValue();
			element.setValue(new Literal(sPostdata));
		}
		return element;
	}


	/**
	 * @return the value of postdata.
	 */
	final
	public Expression getValue() {
		PostDataElement elt = getPostDataElement();
		Expression value = elt != null ? elt.getValue() : null;

		// With no stored value, the text is loaded from the resource file and written into the
		// child, so later calls return it without loading again.
		if (value == null) {
			String str = loadPostDataStringFromResourceFile();
			if (str != null) {
				elt.setValue(new Literal(str));
				return elt.getValue();
			} else {
				return null;
			}
		} else {
			return value;
		}
	}

	/*
	 * @see oracle.oats.scripting.modules.http.modelElements.step.PostElement#getEditablePostData()
	 */
	@Override
	public String getEditablePostData()
	{
		PostDataElement elt = getPostDataElement();
		if (elt != null) {
			// Literal.stringValueOf turns the child's expression into the editable text.
			String postData = Literal.stringValueOf(elt.getValue());
			return postData;
		}
		return null;
	}



	@Override
	protected long calculatePostDataSize()
	{
		// Size is the string length in characters, so a body of "<a/>" gives 4; a missing child or
		// a null string gives 0.
		long size = 0;
		PostDataElement e = this.getPostDataElement();
		if(e!=null)
		{
			String postData = Literal.stringValueOf(e.getValue());
			if(postData!=null)
				size = postData.length();
		}
		return size;
	}


	@Override
	public Class<? extends PostDataElement> getPostDataClass()
	{
		// Tells the PostElement base which post data class to use, so XML bodies get
		// XmlPostDataElement children.
		return CLASS_POSTDATA;
	}

	@Override
	protected NameValuePair[] toPairs(String postData, boolean bDecode, String charset)
	{
		// XML bodies are never split into pairs, so an empty array is returned rather than null.
		return new NameValuePair[0];
	}

}
