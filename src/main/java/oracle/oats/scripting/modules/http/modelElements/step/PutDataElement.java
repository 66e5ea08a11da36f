/*
 * Models the body data of an HTTP request as a child step element that holds either a plain value,
 * a put-data expression that may point at a resource file, or a set of name/value child elements.
 * Most request-level work (saving large data, charset lookup, reverting to recorded data,
 * expanding hidden items) is passed up to the parent PutElement, and `willParentHandleRevert`
 * returns true so reverts go through the parent. Subclasses decide how pairs are parsed, rebuilt
 * and rendered through the abstract factory and update methods.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import java.util.ListIterator;

import oracle.oats.scripting.models.ILargeData;
import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.ResourceFileExpression;
import oracle.oats.scripting.models.internal.LargeDataSettings;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

public abstract class PutDataElement extends StepElement implements IRevertableElement, ILargeData
{
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(PutDataElement.class.getName());

	protected final static String ATTR_VALUE = "value";

	protected final static String ATTR_PUTDATA = "putData";
	public final static String ATTR_RECORDED_VALUE = "recorded.value";
	
	public PutDataElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public PutDataElement(Model model, int id)
	{
		super(model, id);
	}

	public PutDataElement(ModelElementType type, Model model) 
	{
		super(type, model);
	}
	
	/**
	 * Returns the ATTR_VALUE attribute as stored, so the result is null whenever no value is set,
	 * including when the data is held in a resource file.
	 */
	public Expression getDisplayValue()
	{
		Expression value = getAttribute(ATTR_VALUE);
		if(value == null)
		{
			Expression putdata = getPutData();
			if(putdata instanceof ResourceFileExpression)
				return null;
		}
		
		return value;
	}

	public abstract String createRecordedRepresentation(boolean encoded, String charset);

	/**
	 * Editable when name/value pairs exist or when no raw value is stored; only a raw value with
	 * no pairs makes the element read-only.
	 */
	@Override
	public final boolean isEditable()
	{
		if(getPairs() != null)
			return true;
		
		if(getAttribute(ATTR_VALUE) == null)
			return true;
		
		return false;
	}
	
	public final void setValue(Expression value)
	{
		setAttribute(ATTR_VALUE, value);
	}	
	
	public final Expression getValue()
	{
		return getAttribute(ATTR_VALUE);
	}

	
	public final Expression getPutData()
	{
		return getAttribute(ATTR_PUTDATA);
	}
	
	public final void setPutData(Expression pd)
	{
		setAttribute(ATTR_PUTDATA, pd);
	}
	
	/**
	 * Removes every child element, not only name/value ones, so any other children are dropped
	 * too.
	 */
	protected void removePairs()
	{
		ListIterator<ModelElement> iter = getChildElementsIterator();

		while(iter.hasNext())
		{
			ModelElement element = iter.next();
			element.remove();
		}
	}


	/**
	 * Parent updates are suppressed while the children are rebuilt and switched back on
	 * afterwards; a null or empty array just leaves the element with no children.
	 */
	public void setPairs(NameValuePair[] pairs)
	{
		ModelElement parent = findParent();
		if(parent != null && parent instanceof HttpPutElement)
			((HttpPutElement)parent).setIgnoreUpdate(true);
		
		removePairs();

		if(pairs != null && pairs.length > 0)
		{
			for(NameValuePair pair : pairs)
				this.add(createNameValueElement(pair));
		}
		
		if(parent != null && parent instanceof HttpPutElement)
			((HttpPutElement)parent).setIgnoreUpdate(false);
	}

	public boolean isAttributeNode() {
		return true;
    }
	
	/**
	 * Does nothing without a parent or without a recorded navigation for it; otherwise the parent
	 * PutElement rebuilds the put data from that recording.
	 */
	public void revertToRecordedData(RecordedModel recordedModel)
	{
		ModelElement parent = findParent();
		if(parent == null)
			return;
		
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(parent, recordedModel);
		if(recNav == null)
			return;
		
		if(parent instanceof PutElement)
			((PutElement) parent).revertPutData(recNav);		
	}

	/**
	 * Returns false unless the parent is a PutElement, in which case the parent's size check and
	 * save decide the result.
	 */
	public boolean save(LargeDataSettings settings)
	{
		ModelElement parent = findParent();
		if(parent instanceof PutElement)
			return ((PutElement)parent).save(settings);
		else
			return false;
	}

	/**
	 * The charset comes from the parent request and is null when the parent is not a PutElement or
	 * is not encoded.
	 */
	public String getCharset()  
	{
		ModelElement parent = findParent();
		if(parent instanceof PutElement)
			return ((PutElement)parent).getCharset();
        else
		    return null;
	}


	/**
	 * Always null at this level; the resource file is reached through the parent PutElement.
	 */
	public ResourceFileExpression getResourceFile()  
	{
        return null;
	}
	
	public boolean isEditableString()
	{
		return true;
	}

	@Override
	public void showAllSubElements() 
	{
		ModelElement parent = findParent();
		if(parent instanceof PutElement)
			((PutElement)parent).showAllSubElements();
	}

	/**
	 * Compares the display value with the recorded put data through `Expression.equalExpressions`,
	 * so a missing recording counts as modified whenever a value is set.
	 */
	public boolean isModified(RecordedModel recordedModel) {
		return !Expression.equalExpressions(getDisplayValue(), getRecordedValue(recordedModel));
	}

	/**
	 * <p>Retrieve the value of the {@code PutDataElement}. If ATTR_RECORDED_VALUE
	 * is not set, it is taken from the recorded navigation of the parent.
	 * 
	 * @param attrName the name of the attribute
	 */
	@Override
	public Expression getAttribute(String attrName)
	{
		Expression attribute = super.getAttribute(attrName);
		// The fallback applies only to ATTR_RECORDED_VALUE when nothing is stored, and only under
		// a NavElement parent; it uses the parent-only lookup, without a RecordedModel, and wraps
		// the recorded HTTP data in a Literal.
		if(attribute == null && (ATTR_RECORDED_VALUE.equals(attrName))) {
			ModelElement parent = findParent();
			if(parent != null && parent instanceof NavElement) {
				RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(parent);
				if(recNav != null) {
					String putdata = recNav.getHttpdataAsString();
					if(putdata != null)
						return new Literal(putdata);
				}
			}
		}
		return attribute;
	}

	/**
	 * Unlike the ATTR_RECORDED_VALUE fallback, this looks the recording up in the given model and
	 * returns null when there is none or it has no HTTP data.
	 */
	public Expression getRecordedValue(RecordedModel recordedModel) {
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this.findParent(), recordedModel);
		if (recNav != null) {
			String putdata = recNav.getHttpdataAsString();
			if (putdata != null) {
				return new Literal(putdata);
			}
		}
		return null;
	}

	@Override
	public boolean willParentHandleRevert() {
		return true;
	}
    
	public abstract void revertSpecialNameValue(NameValueElement nvElement, RecordedModel recordedModel);
	
	/**
	 * Called by PutElement.setPutData with encoding on to refresh an existing element in place.
	 */
	protected abstract void update(Segment putdata, boolean encodeValue, String charset);

	protected abstract AbstractNameValueElement createNameValueElement(NameValuePair pair);
	/**
	 * Used when the tree view is rebuilt; returning null skips the pair without counting it toward
	 * the shown limit.
	 */
	protected abstract AbstractNameValueElement createNameValueElementForTreeView(NameValuePair pair);
	public abstract NameValuePair[] getPairs();

}
