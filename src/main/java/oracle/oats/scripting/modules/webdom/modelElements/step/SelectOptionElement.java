/*
 * Models one option of a select step, identified by index, value or text attributes that each have
 * an Expression setter and a plain int or String setter. It does not revert itself: it reports
 * that its parent handles reverting and, when asked directly, forwards the request to its parent
 * if that parent is a SelectElement.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "web.selectOption")
public class SelectOptionElement extends AbstractDomElement {
 
    public final static String SELECT_OPTION = "selectOption";

    public final static String ATTR_OPTION_INDEX = "optionIndex";
    public final static String ATTR_OPTION_VALUE = "optionValue";
    public final static String ATTR_OPTIN_TEXT = "optionText";

    public final static ModelElementType ELEMENT_TYPE = new ModelElementType(SelectOptionElement.class.getName());

    public SelectOptionElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public SelectOptionElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public SelectOptionElement(Model model, int id) {
        super(model, id);
    }

    public void setValue(Expression value) {
        setAttribute(ATTR_OPTION_VALUE, value);
    }

    public Expression getValue() {
        // Passes null explicitly as the default, so an unset value returns null.
        return getAttribute(ATTR_OPTION_VALUE, null);
    }

    public void setValue(String value) {
        setAttribute(ATTR_OPTION_VALUE, new Literal(value));
    }

    public void setIndex(Expression index) {
        setAttribute(ATTR_OPTION_INDEX, index);
    }

    public Expression getIndex() {
        return getAttribute(ATTR_OPTION_INDEX);
    }

    public void setText(Expression text) {
        setAttribute(ATTR_OPTIN_TEXT, text);
    }

    public Expression getText() {
        return getAttribute(ATTR_OPTIN_TEXT);
    }

    public void setIndex(int index) {
        // Stores the index as a LiteralInt, whereas the Expression overload stores whatever it is
        // given.
        setAttribute(ATTR_OPTION_INDEX, new LiteralInt(index));
    }

    public void setText(String text) {
        setAttribute(ATTR_OPTIN_TEXT, new Literal(text));
    }

    @Override
    public void revertToRecordedData(RecordedModel recordedModel)
    {
        if (recordedModel == null)
            return;

        // The parent is found through the model by parent id; a missing parent ends the revert
        // with no change.
        ModelElement temp = getModel().find(getParentId());
        if (temp == null)
            return;

        // The owning select step restores the recorded option data.
        if (temp instanceof SelectElement)
        {
            SelectElement parent = (SelectElement) temp;
            // This runs the parent's full revert, which copies path, method and argument from the
            // recorded select element.
            parent.revertToRecordedData(recordedModel);
        }
    }
    
    @Override
    public boolean willParentHandleRevert(){
        // Always true, matching the delegation in revertToRecordedData.
        return true;
    }
}
