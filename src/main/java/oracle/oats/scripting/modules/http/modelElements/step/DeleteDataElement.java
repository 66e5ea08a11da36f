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

/**
 * Model element for delete data. It is abstract in order to hold common attributes and methods shared 
 * between its subclasses.
 * 
 */
public abstract class DeleteDataElement extends StepElement implements IRevertableElement, ILargeData {
    /** Element type. 
     * 
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(DeleteDataElement.class.getName());
        
    /**
     * attribute name for the displayed value
     */
    protected static final String ATTR_VALUE = "value";
    /**
     * This key differs from DeleteElement.ATTR_DELETEDATA ("deletedata") only in letter case, so
     * the two attributes are stored separately.
     */
    protected static final String ATTR_DELETEDATA = "deleteData";
    
    /** 
     * An attribute for the delete data from the recorded model 
     */
    public final static String ATTR_RECORDED_VALUE = "recorded.value";   
        
    public DeleteDataElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public DeleteDataElement(Model model, int id) {
        super(model, id);
    }

    public DeleteDataElement(ModelElementType type, Model model) {
        super(type, model);
    }
    
    /**
     * Returns the value to display, or null if none is set.
     * @return
     */
    public Expression getDisplayValue() {
        // When no value is set and the delete data lives in a resource file, null is returned, so
        // the file contents are never shown as a value.
        Expression value = getAttribute(ATTR_VALUE);
        
        if (value == null) {
            Expression deletedata = getDeleteData();
            if (deletedata instanceof ResourceFileExpression) {
                return null;
            }
        }
        return value;
    }
    
    /**
     * Abstract method to create a string representation
     * @param bEncoded
     * @param charset
     * @return The string representation
     */
    abstract public String createRecordedRepresentation(boolean bEncoded, String charset);

    /**
     * {@inheritDoc}
     */
    public final boolean isEditable() {
        // The element is editable when it has pairs or no inline value. It is read-only only when
        // it holds a value and getPairs returns null.
        if (getPairs() != null) {
            return true;
        }
        
        if (getAttribute(ATTR_VALUE) == null) {
            return true;
        }
        
        return false;
    }
    
    public final void setValue(Expression value) {
        setAttribute(ATTR_VALUE, value);
    }
    
    public final Expression getValue() {
       return getAttribute(ATTR_VALUE);
    }   
    /**
     * Gets the delete data expression for this step.
     */
    public final Expression getDeleteData() {
        return getAttribute(ATTR_DELETEDATA);
    }

    /**
     * Sets the delete data expression for this step.
     */
    public final void setDeleteData(Expression pd) {
        setAttribute(ATTR_DELETEDATA, pd);
    }
    
    /**
     * Removes every child element through the list iterator, not only name/value children.
     */
    protected void removePairs() {
        ListIterator<ModelElement> iter = getChildElementsIterator();
        while (iter.hasNext()) {
            ModelElement element = iter.next();
            element.remove();
        }   
    }
    
    /**
     * Refreshes the sub element list with the specified name/value pairs.  
     * Removes any existing child elements, and adds new child elements 
     * created for each pair.
     */
    public void setPairs(NameValuePair[] pairs) {
    	// While the children are rebuilt, an HttpDeleteElement parent has its updates suppressed,
    	// and they are re-enabled afterwards. Any other parent gets no suppression.
    	boolean ignoreUpdate = false;
        HttpDeleteElement parent = null;
        ModelElement element = findParent();
        if (element != null && element instanceof HttpDeleteElement)
        {
            parent = (HttpDeleteElement) element;
            parent.setIgnoreUpdate(true);
            ignoreUpdate = true;
        }            
    	
        removePairs();
        
        // A null or empty array leaves the element with no children.
        if (pairs != null && pairs.length > 0) {
            for (NameValuePair pair : pairs) {
                AbstractNameValueElement namevalue = createNameValueElement(pair);
                add(namevalue);
            }
        }
        
        if (ignoreUpdate) {
            parent.setIgnoreUpdate(false);
        }        
    }
    
    /** {@inheritDoc} */
    public boolean isAttributeNode() {
        return true;
    }
    
    /** {@inheritDoc} */
    public void revertToRecordedData(RecordedModel recordedModel) {
        ModelElement parent = findParent();
        if (parent == null) {
            return;
        }

    	// If there is no parent or no recorded counterpart, revert does nothing at all.
    	RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(parent, recordedModel);
    	if (recNav == null) {
    		return;
    	}
    	
        // The revert itself is delegated to a DeleteElement parent. Any other parent gets no
        // reaction.
        if (parent instanceof DeleteElement) {
        	((DeleteElement) parent).revertDeleteData(recNav);
        }
    }
    
    /** {@inheritDoc} 
     * @return 
     */
    public boolean save(LargeDataSettings settings) {
        // Saving, the charset, and expanding all sub-elements are delegated to a DeleteElement
        // parent. Without one, these return false, null, or do nothing.
        ModelElement parent = findParent();
        if (parent instanceof DeleteElement) {
            return ((DeleteElement) parent).save(settings);
        }
        return false;
    }

    /** {@inheritDoc} */
    public String getCharset() {
        ModelElement parent = findParent();
        if (parent instanceof DeleteElement) {
            return ((DeleteElement) parent).getCharset();
        }
        return null;
    }

    /** {@inheritDoc} */
    public ResourceFileExpression getResourceFile() {
        return null;
    }

    /** {@inheritDoc} */
    public boolean isEditableString() {
        return true;
    }

    /** {@inheritDoc} */
    public void showAllSubElements() {
        ModelElement parent = findParent();
        if (parent instanceof DeleteElement) {
            ((DeleteElement) parent).showAllSubElements();
        }
    }

    /** {@inheritDoc} */
    public boolean isModified(RecordedModel recordedModel) {
        // Modified means the display value differs from the recorded data. A resource-file-backed
        // element has a null display value.
        return !Expression.equalExpressions(getDisplayValue(), getRecordedValue(recordedModel));
    }
    
    /** 
     * {@inheritDoc} 
     */
    @Override 
    public Expression getAttribute(String attrName) {
        Expression attribute = super.getAttribute(attrName);
        
        // Only "recorded.value" gets a fallback. When nothing is stored and the parent is a
        // NavElement, the parent's recorded HTTP data is returned as a Literal.
        if (attribute == null && ATTR_RECORDED_VALUE.equals(attrName)) {
            ModelElement parent = findParent();
            // if the model element is under a nav element, return the data
            // from the recorded model
            if (parent != null && parent instanceof NavElement) {
                RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(parent);
                if (recNav != null) {
                    String deletedata = recNav.getHttpdataAsString();
                    if (deletedata != null) {
                        return new Literal(deletedata);
                    }
                }
            }
        }
        
        return attribute;
    }
    
    public Expression getRecordedValue(RecordedModel recordedModel) {
        // Unlike the override of getAttribute, this looks up the recorded element in the given
        // recorded model and does not check the parent type.
        RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(findParent(), recordedModel);
        if (recNav != null) {
            String deletedata = recNav.getHttpdataAsString();
            if (deletedata != null) {
                return new Literal(deletedata);
            }
        }
        
        return null;
    }
        
    @Override
    public boolean willParentHandleRevert() {
        // Returning true hands reverting to the parent, which calls revertDeleteData itself.
        return true;
    }
    
    public abstract void revertSpecialNameValue(NameValueElement nv, RecordedModel recordedModel);
    
    /**
     * Methods which are used for different sub classes
     */
    abstract protected void update(Segment segment, boolean bEncoded, String charset);
    
    abstract protected AbstractNameValueElement createNameValueElement(NameValuePair pair);
    /**
     * Creates a NameValueElement for Tree View. This method is used for creating name/value pairs
     * under deletedata but not create a delete data. This way, we can show more name/value pairs under
     * Tree View
     * @param pair
     * @return
     */
    abstract protected AbstractNameValueElement createNameValueElementForTreeView(NameValuePair pair); 
    
    abstract public NameValuePair[] getPairs();
}
