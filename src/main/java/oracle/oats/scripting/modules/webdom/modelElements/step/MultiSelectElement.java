/*
 * Models a step that selects several options in a multi-select list, chosen by text, index or
 * value. The method is stored as an enum ordinal, the number of selections under count, and each
 * selection under a numbered key arg0, arg1 and so on, so count bounds the keys that are read and
 * cleared. Reverting copies the path, count, method and per-index arguments from the matching
 * recorded element after clearing the current arguments.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedMultiSelectElement;

@StepDescriptionTypeName(descriptionName = "web.multiSelectAction")
public class MultiSelectElement extends DomNodeActionElement implements IRevertableElement {

    public enum SelectionMethod {
        ByText,
        ByIndex,
        ByValue;
    }

    public final static ModelElementType ELEMENT_TYPE = new ModelElementType(MultiSelectElement.class.getName());

    public static final String ATTR_METHOD = "method";
    public static final String ATTR_COUNT = "count";
    public static final String ATTR_ARGFORMAT = "arg%1$d";
    public static final String ATTR_ARGBASE = "arg";

    public MultiSelectElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public MultiSelectElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public MultiSelectElement(Model model, int id) {
        super(model, id);
    }

    public SelectionMethod getSelectionMethod() {
        // Falls back to ByText when no method is stored; otherwise the stored ordinal indexes
        // values(), so a stored 2 maps to ByValue.
        EnumExpression expr = (EnumExpression) getAttribute(ATTR_METHOD, new EnumExpression(SelectionMethod.ByText.ordinal()));
        return SelectionMethod.values()[expr.getValue()];
    }

    public void setSelectionMethod(SelectionMethod method) {
        // Only the ordinal is saved, which ties saved steps to the constant order of
        // SelectionMethod; reordering the constants would change what existing values mean.
        setAttribute(ATTR_METHOD, new EnumExpression(method.ordinal()));
    }
    
    public SelectionMethod getMethod(){
        return getSelectionMethod();
    }
    
    public void setCount(int count){
        setAttribute(ATTR_COUNT, new LiteralInt(count));
    }
    
    public int getCount(){
        // Returns 0 when no count has been set, which makes removeAllArguments do nothing.
        return getIntAttr(ATTR_COUNT, 0);
    }

    public void setArgument(int index, Expression value){
        setAttribute(getAttributeName(index), value);
    }

    public Expression getArgument(int index){
        return getAttribute(getAttributeName(index));
    }

    public String getAttributeName(int index){
        // Formats the index into the arg%1$d pattern, so index 3 gives the key arg3.
        return String.format(ATTR_ARGFORMAT, index);
    }
    
    public void removeAllArguments() {
    	// Reads the count once up front and nulls arguments 0 to count-1; keys at or above the
    	// count are left as they are.
    	int count = getCount();
    	for (int i=0; i < count; i++)
    		setArgument(i, null);
    }

    @Override
    public void revertToRecordedData(RecordedModel recordedModel) {
        if (recordedModel == null)
            return;

        // The recorded counterpart is looked up by this step's recorded id; nothing changes if it
        // is absent or of another type.
        ModelElement recordedElement = recordedModel.find(this.getRecordedIdValue());

        if (recordedElement == null)
            return;

        if (recordedElement instanceof RecordedMultiSelectElement) {
        	// Clearing must come before setCount because it uses the old count. With an old count
        	// of 5 and a recorded count of 2, this order clears arg0 to arg4 first; clearing
        	// afterwards would only reach arg0 and arg1 and leave arg2 to arg4 behind.
        	removeAllArguments();
            RecordedMultiSelectElement recorded = (RecordedMultiSelectElement) recordedElement;
            this.setPath(recorded.getPath());
            setCount(recorded.getCount());
            SelectionMethod method = recorded.getSelectionMethod();
            setSelectionMethod(method);
            
            // getCount now returns the recorded count, so the loop copies exactly that many
            // arguments.
            for(int i=0; i < getCount(); i++) {
            	
                if (method == SelectionMethod.ByText) {
                	setArgument(i, recorded.getText(i));
                } else if (method == SelectionMethod.ByValue) {
                	setArgument(i, recorded.getValue(i));
                } else if (method == SelectionMethod.ByIndex) {
                	setArgument(i, recorded.getValue(i));
                }            	
            }
        }
    }
}
