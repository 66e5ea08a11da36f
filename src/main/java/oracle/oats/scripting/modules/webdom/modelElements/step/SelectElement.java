/*
 * Models a single-selection step on a list, keeping a selection method and one argument. The
 * method is stored as an enum ordinal with ByText as the default, and the argument read on revert
 * depends on it: option text, value or index. Reverting looks up the recorded select element by
 * this step's recorded id and copies its path, method and the matching argument.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedSelectElement;

@StepDescriptionTypeName(descriptionName = "web.selectAction")
public class SelectElement extends DomNodeActionElement implements IRevertableElement {

    public enum SelectionMethod {
        ByText,
        ByIndex,
        ByValue;
    }

    public final static ModelElementType ELEMENT_TYPE = new ModelElementType(SelectElement.class.getName());

    public static final String ATTR_METHOD = "method";
    public static final String ATTR_ARGUMENT = "argument";

    public SelectElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public SelectElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public SelectElement(Model model, int id) {
        super(model, id);
    }

    public SelectionMethod getSelectionMethod() {
        // With nothing stored, ByText's ordinal 0 is used; otherwise the stored ordinal indexes
        // values(), so 1 gives ByIndex.
        EnumExpression expr = (EnumExpression) getAttribute(ATTR_METHOD, new EnumExpression(SelectionMethod.ByText.ordinal()));
        return SelectionMethod.values()[expr.getValue()];
    }

    public void setSelectionMethod(SelectionMethod method) {
        // Only the ordinal is saved, so the order of the SelectionMethod constants must stay fixed
        // for saved steps to keep their meaning.
        setAttribute(ATTR_METHOD, new EnumExpression(method.ordinal()));
    }
    
    public void setArgument(Expression value){
        setAttribute(ATTR_ARGUMENT, value);
    }
    
    public Expression getArgument(){
        return getAttribute(ATTR_ARGUMENT);
    }
    
    @Override
    public void revertToRecordedData(RecordedModel recordedModel)
    {
        if(recordedModel == null)
            return;
        
        // Returns early when no recorded element carries this step's recorded id.
        ModelElement recordedElement = recordedModel.find(this.getRecordedIdValue());

        if(recordedElement == null)
            return;
        
        if(recordedElement instanceof RecordedSelectElement)
        {
            RecordedSelectElement recorded = (RecordedSelectElement)recordedElement;
            this.setPath(recorded.getPath());
            
            SelectionMethod method = recorded.getSelectionMethod();
            // The recorded method decides which recorded field is copied into the argument below.
            setSelectionMethod(method);
            
            
            // Exactly one branch runs for each method; the argument is replaced by the recorded
            // text, value or index respectively.
            if(method == SelectionMethod.ByText)
                this.setArgument(recorded.getText());
            else if(method == SelectionMethod.ByValue)
                this.setArgument(recorded.getValue());
            else if(method == SelectionMethod.ByIndex)
                this.setArgument(recorded.getIndex());
        }
    }
}
