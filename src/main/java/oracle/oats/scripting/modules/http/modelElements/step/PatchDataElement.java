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

/** <code>PatchDataElement</code> contains the PATCH data.
 */
public abstract class PatchDataElement extends StepElement implements IRevertableElement, ILargeData
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(PatchDataElement.class.getName());
	
	protected static final String ATTR_VALUE = "value";
	protected static final String ATTR_PATCHDATA = "patchData";
	/** Name of the attribute holding the recorded value. */
	public final static String ATTR_RECORDED_VALUE = "recorded." + ATTR_VALUE;

	/**
	 * Creates a new PatchDataElement instance
	 * @param model parent model which will create this instance
	 */
	public PatchDataElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}
	
	/**
	 * @param model parent model which will create this instance
	 */
	public PatchDataElement(Model model, int id)
	{
		super(model, id);
	}
	
	public PatchDataElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	/**
	 * Returns an Expression for the "Value" column in the object browser (Logical Name column)
	 */
	public Expression getDisplayValue()
	{
		Expression value = getAttribute(ATTR_VALUE);
		// When no value is stored and the patch data is a resource file, null is returned so that
		// the resource name is displayed instead.
		if (value == null)
		{
			Expression patchdata = getPatchData();
			//check if it is a resource file, in this case we want the name to be displayed, getAttribute should return null
			if(patchdata instanceof ResourceFileExpression)
				return null;
		}
		return value;
	}
	
	/**
	 * Creates a recorded representation of the patch data.
	 * @return The recorded representation of the patch data.
	 */	
	public abstract String createRecordedRepresentation(boolean bEncode, String charset);
	

	public final boolean isEditable()
	{
		// Editable when there are pairs, or when no raw value is stored. Only a raw value that did
		// not parse into pairs makes the element read-only.
		if (getPairs() != null)
			return true;

		if (getAttribute(ATTR_VALUE) == null)
		{
			return true;
		}

		return false;
	}

	/**
	 * Sets the value of the PatchDataElement.
	 * The expression for the patchdata value.
	 */
	public final void setValue(Expression value)
	{
		setAttribute(ATTR_VALUE, value);
	}
	
	/**
	 * Retrieves the value of the PatchDataElement.
	 * @return an expression for the patchdata value.
	 */
	public final Expression getValue()
	{
		return getAttribute(ATTR_VALUE);
	}
	
	public final Expression getPatchData()
	{
		return getAttribute(ATTR_PATCHDATA);
	}

	public final void setPatchData(Expression pd)
	{
		 setAttribute(ATTR_PATCHDATA, pd);
	}

	public abstract NameValuePair[] getPairs();

	/**
	 * remove all name=value pair from model
	 */
	protected void removePairs()
	{
		// Every child is removed, not only name/value elements, because this element's children
		// are expected to be pairs only.
		ListIterator<ModelElement> iter = getChildElementsIterator();

		while (iter.hasNext())
		{
			ModelElement element = iter.next();
	
			element.remove();
		}
	}

	public void setPairs(NameValuePair[] pairs)
	{
		ModelElement parent = findParent();

		// Updates on the parent are suppressed while the children are replaced and restored
		// afterwards. A null or empty array leaves no children.
		if ((parent != null) && (parent instanceof HttpPatchElement))
			((HttpPatchElement) parent).setIgnoreUpdate(true);

		removePairs();

		if ((pairs != null) && (pairs.length > 0))
		{
			for (NameValuePair pair : pairs)
				add(createNameValueElement(pair));
		}

		if ((parent != null) && (parent instanceof HttpPatchElement))
		{
			((HttpPatchElement) parent).setIgnoreUpdate(false);
		}
	}

	/** format of patchdata is <code>name=value</code>&amp;... 
	  * @param bDecode Specify whether the name and value must be decoded.
	  * @param charset The encoding character set.
	*/
	protected abstract void update(Segment patchdata, boolean bDecode, String charset);

	public boolean isAttributeNode()
	{
		return true;
	}
	
	public void revertToRecordedData(RecordedModel recordedModel)
	{
		ModelElement parent = findParent();
		if (parent == null)
			return;

		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(parent, recordedModel);
		if (recNav == null)
			return;
		// If the parent is not a PatchElement, nothing is reverted, even when a recorded element
		// exists.
		if (parent instanceof PatchElement)
		{
			((PatchElement) parent).revertPatchData(recNav);
		}
	}

	public boolean save(LargeDataSettings settings)
	{
		ModelElement parent = findParent();
		// Saving, the charset and sub-element display are delegated to the parent PatchElement.
		// Without one, save returns false and the charset is null.
		if (parent instanceof PatchElement)
		{
			return ((PatchElement) parent).save(settings);
		}
		return false;
	}

	public String getCharset()
	{
		ModelElement parent = findParent();
		if (parent instanceof PatchElement)
		{
			return ((PatchElement) parent).getCharset();
		}
		return null;
	}

	public ResourceFileExpression getResourceFile()
	{
		return null;
	}

	public boolean isEditableString()
	{
		return true;
	}
	
	public void showAllSubElements()
	{
		ModelElement parent = findParent();
		if (parent instanceof PatchElement)
		{
			((PatchElement) parent).showAllSubElements();
		}
	}

	public boolean isModified(RecordedModel recordedModel)
	{
		// Modified means the displayed value differs from the recorded HTTP data. Both being null
		// counts as unmodified only if equalExpressions treats two nulls as equal.
		return !Expression.equalExpressions(this.getDisplayValue(), this.getRecordedValue(recordedModel));
	}

	public Expression getAttribute(String attrName)
	{
		Expression attribute = super.getAttribute(attrName);
		// The recorded value falls back to the parent's recorded HTTP data only when no value was
		// stored explicitly, and only for a NavElement parent.
		if ((attribute == null) && (ATTR_RECORDED_VALUE.equals(attrName)))
		{
			ModelElement parent = findParent();
			if ((parent != null) && (parent instanceof NavElement))
			{
				RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(parent);
				if (recNav != null)
				{
					String patchdata = recNav.getHttpdataAsString();
					if (patchdata != null)
						return new Literal(patchdata);
				}
			}
		}
		return attribute;
	}

	public Expression getRecordedValue(RecordedModel recordedModel)
	{
		// Unlike getAttribute, this looks in the given recorded model and does not require the
		// parent to be a NavElement.
		RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(findParent(), recordedModel);
		if (recNav != null)
		{
			String patchdata = recNav.getHttpdataAsString();
			if (patchdata != null)
				return new Literal(patchdata);
		}
		return null;
	}

	public abstract void revertSpecialNameValue(NameValueElement element, RecordedModel recordedModel);
	protected abstract AbstractNameValueElement createNameValueElement(NameValuePair pair);
	protected abstract AbstractNameValueElement createNameValueElementForTreeView(NameValuePair pair);

	public boolean willParentHandleRevert()
	{
		return true;
	}
}
