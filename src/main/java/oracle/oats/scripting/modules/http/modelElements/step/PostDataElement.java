/*
 * Represents the body of a POST request under a PostElement: an inline value attribute, a
 * post-data expression that may be a resource file, and name-value children. Saving, charset
 * lookup, showing all items and reverting are forwarded to the parent PostElement, which owns the
 * resource-file handling. Under any other parent these return false or null, or do nothing. The
 * recorded value is read from the parent's recorded navigation element, both through
 * getRecordedValue and through a computed recorded.value attribute.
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

/**
 * Wrapper element for an HTTP Post Data.
 */
public abstract class PostDataElement extends StepElement implements IRevertableElement, ILargeData
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(PostDataElement.class.getName());

    /**
     * Inline text of the body. PostElement's save sets it to null when it moves the data into a
     * resource file.
     */
    protected static final String ATTR_VALUE = "value";

    /**
     * Holds the post-data expression, which may be a ResourceFileExpression.
     */
    protected static final String ATTR_POSTDATA = "postData";

    /**
     * Usually not stored; getAttribute builds it from the recorded request when it is absent.
     */
    public static final String ATTR_RECORDED_VALUE = "recorded.value";

    public PostDataElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public PostDataElement(Model model, int options)
    {
        super(model, options);
    }

    public PostDataElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    /**
     * Returns the inline value. When none is set the result is null, including when the data lives
     * in a resource file.
     */
    public Expression getDisplayValue()
    {
        Expression value = getAttribute(PostDataElement.ATTR_VALUE);
        if (value == null)
        {
            Expression postdata = this.getPostData();
            if (postdata instanceof ResourceFileExpression)
            {
                return null;
            }
        }

        return value;
    }

    public abstract String createRecordedRepresentation(boolean encoded, String charset);

    /**
     * Editable when the body can be shown as pairs or has no inline value. Only an inline value
     * that cannot be split into pairs is read-only.
     */
    @Override
    public final boolean isEditable()
    {
        if (this.getPairs() != null) // i.e. (key, value) pairs
        {
            return true;
        }

        Expression value = getAttribute(PostDataElement.ATTR_VALUE);
        if (value == null)
        {
            return true;
        }

        return false;
    }

    public final void setValue(Expression value)
    {
        setAttribute(ATTR_VALUE, value);
    }

    public final Expression getValue()
    {
        return getAttribute(PostDataElement.ATTR_VALUE);
    }

    public final Expression getPostData()
    {
        return getAttribute(PostDataElement.ATTR_POSTDATA);
    }

    public final void setPostData(Expression pd)
    {
        setAttribute(ATTR_POSTDATA, pd);
    }

    /**
     * Removes every child, whatever its type.
     */
    protected void removePairs()
    {
        ListIterator<ModelElement> iter = getChildElementsIterator();
        while (iter.hasNext())
        {
            ModelElement element = iter.next();
            element.remove();
        }
    }

    /**
     * Replaces all children with one element per pair; null or empty input leaves no children.
     * When the parent is an HttpPostElement, its update handling is suspended around the rebuild
     * and restored afterwards.
     */
    public void setPairs(NameValuePair[] pairs)
    {
        ModelElement parent = this.findParent();
        if (parent != null && (parent instanceof HttpPostElement))
        {
            ((HttpPostElement) parent).setIgnoreUpdate(true);
        }

        removePairs();

        if (pairs == null || pairs.length <= 0)
        {
            // nothing to do
        }
        else
        {
            for (NameValuePair pair : pairs)
            {
                add(createNameValueElement(pair));
            }
        }

        if (parent != null && (parent instanceof HttpPostElement))
        {
            ((HttpPostElement) parent).setIgnoreUpdate(false);
        }
    }

    @Override
    public boolean isAttributeNode()
    {
        return true;
    }

    @Override
    public void revertToRecordedData(RecordedModel recordedModel)
    {
        // Only a PostElement parent with a recorded counterpart can revert; otherwise the call
        // returns with no change.
        ModelElement parent = this.findParent();
        if (parent == null)
        {
            return;
        }

        RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(parent, recordedModel);

        if (recNav == null)
        {
            return;
        }

        if (parent instanceof PostElement)
        {

            ((PostElement) parent).revertPostData(recNav);
        }
    }

    /**
     * Delegates to the parent PostElement, which writes the body to a resource file once it
     * reaches the size limit; returns false for any other parent.
     */
    @Override
    public boolean save(LargeDataSettings settings)
    {
        ModelElement parent = this.findParent();
        if (parent instanceof PostElement)
        {
            return ((PostElement) parent).save(settings);
        }
        else
        {
            // TODO: how to handle Step
            return false;
        }
    }

    /**
     * The parent PostElement's request charset, or null under any other parent.
     */
    public String getCharset()
    {
        ModelElement parent = this.findParent();
        if (parent instanceof PostElement)
        {
            return ((PostElement) parent).getCharset();
        }
        else
        {
            // TODO: how to handle Step
            return null;
        }
    }

    /**
     * Always null here; PostElement.getResourceFile is what reports the body's resource file.
     */
    @Override
    public ResourceFileExpression getResourceFile()
    {
        return null;
    }

    @Override
    public boolean isEditableString()
    {
        return true;
    }

    @Override
    public void showAllSubElements()
    {
        ModelElement parent = this.findParent();
        if (parent instanceof PostElement)
        {
            ((PostElement) parent).showAllSubElements();
        }
    }

    /**
     * Modified whenever Expression.equalExpressions reports that the display value and the
     * recorded post data differ.
     */
    public boolean isModified(RecordedModel recordedModel)
    {
        return !Expression.equalExpressions(this.getDisplayValue(), this.getRecordedValue(recordedModel));
    }

    /**
     * Only a missing recorded.value is built here, as a Literal of the parent NavElement's
     * recorded post data, found without a RecordedModel. Every other attribute, and a stored
     * recorded.value, is returned as is.
     */
    @Override
    public Expression getAttribute(String attrName)
    {
        Expression attribute = super.getAttribute(attrName);

        if ((attribute == null) && (ATTR_RECORDED_VALUE.equals(attrName)))
        {
            ModelElement parent = this.findParent();
            if (parent != null && (parent instanceof NavElement))
            {
                RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(parent);

                if (recNav != null)
                {
                    String postdata = recNav.getPostdataAsString();

                    if (postdata != null)
                    {
                        return new Literal(postdata);
                    }
                }
            }
        }

        return attribute;
    }

    /**
     * Same lookup as the recorded.value attribute, but against the given RecordedModel. Returns
     * null when there is no recorded element or it has no post data.
     */
    public Expression getRecordedValue(RecordedModel recordedModel)
    {
        RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this.findParent(), recordedModel);

        if (recNav != null)
        {
            String postdata = recNav.getPostdataAsString();

            if (postdata != null)
            {
                return new Literal(postdata);
            }
        }

        return null;
    }

    public abstract void revertSpecialNameValue(NameValueElement nameValue, RecordedModel recordedModel);

    /**
     * createNameValueElement builds the children for setPairs. createNameValueElementForTreeView
     * builds display children and may return null, in which case PostElement skips that pair.
     */
    protected abstract AbstractNameValueElement createNameValueElement(NameValuePair pair);

    protected abstract AbstractNameValueElement createNameValueElementForTreeView(NameValuePair pair);

    /**
     * Reverting is left to the parent PostElement, reached through revertToRecordedData.
     */
    @Override
    public boolean willParentHandleRevert()
    {
        return true;
    }

    /**
     * Return null if this postDataElement cannot be displayed as name value pairs.
     */
    public abstract NameValuePair[] getPairs();

    /**
     * Called by PostElement.setPostData on an existing body, with replaceExisting true and a
     * segment that may be null.
     */
    protected abstract void update(Segment postdata, boolean replaceExisting, String charset);
}
