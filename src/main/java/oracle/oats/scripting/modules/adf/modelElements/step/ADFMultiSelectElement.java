package oracle.oats.scripting.modules.adf.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.adf.modelElements.recorded.RecordedADFElement;
import oracle.oats.scripting.modules.adf.modelElements.recorded.RecordedADFMultiSelectElement;

/**
 * <code>ADFMultiSelectElement</code> represents a action on ADF MultiSelect elements.
 */

@StepDescriptionTypeName(descriptionName = "adf.multiSelectAction")
public class ADFMultiSelectElement extends AbstractADFElement implements IRevertableElement {

	/**
	 * The two possible values of the selection method (index versus search string)
	 */
	public enum SelectionMethod {
		/**
		 * Declaration order matters because the ordinal is what gets stored: Text is 0 and Index
		 * is 1. Reordering these would change the meaning of saved values.
		 */
		Text, Index
	}

	/** The ModelElementType for the element */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ADFMultiSelectElement.class.getName());

	/** The attribute for path. */
	public static final String ATTR_PATH = RecordedADFElement.ATTR_PATH;

	/** The attribute for count. */
	public final static String ATTR_COUNT = "count";

	/** The attribute for arg. */
	public static final String ATTR_ARGFORMAT = "arg%1$d";

	/** The name of the selection method property. */
	public static final String ATTR_METHODBY = "methodBy";

	/** The observed name of the "ByIndex" multiselect method */
	public static final String BY_INDEX_METHOD_NAME = "multiSelectByIndex";

	/** The observed name of the "ByText" multiselect method */
	public static final String BY_TEXT_METHOD_NAME = "multiSelectByText";

	/**
	 * Creates an instance of ADFMultiSelectElement.
	 * @param elementType the element type
	 * @param model       the model
	 */
	public ADFMultiSelectElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	/**
	 * Creates an instance of ADFMultiSelectElement.
	 * @param model		- The Model that contains the element
	 * @param id 		- The recorded ID of this element
	 */
	public ADFMultiSelectElement(Model model, int id) {
		super(model, id);
	}

	/** Gets the selection method of the current element.
	 * @return selection method enumeration
	 */
	public ADFMultiSelectElement.SelectionMethod getSelectionMethod() {
		// The cast assumes "methodBy" always holds an EnumExpression; any other expression type
		// throws ClassCastException. An unset value defaults to Text.
		EnumExpression methodExpr = (EnumExpression) getAttribute(ATTR_METHODBY,
				new EnumExpression(ADFMultiSelectElement.SelectionMethod.Text.ordinal()));
		return ADFMultiSelectElement.SelectionMethod.values()[methodExpr.getValue()];
	}

	/** Sets the selection method of the current element.
	 * @param foValue - the selection method enumeration
	 */
	public void setSelectionMethod(ADFMultiSelectElement.SelectionMethod foValue) {
		//update and add element attributes - the Text or Index selection method, and the multiselect action method used
		setAttribute(ATTR_METHODBY, new EnumExpression(foValue.ordinal()));

		// Writes "methodName" in step with "methodBy" so the two always agree. Anything other than
		// Index, including Text, selects the by-text method name.
		if (foValue == ADFMultiSelectElement.SelectionMethod.Index)
			setAttribute("methodName", new Literal(BY_INDEX_METHOD_NAME));
		else
			setAttribute("methodName", new Literal(BY_TEXT_METHOD_NAME));

	}

	/** Sets the number of multi-select arguments to use in the action.
	 * @param foValue the count value as an integer.
	 */
	public void setCount(int foValue) {
		setAttribute(ATTR_COUNT, new LiteralInt(foValue));
	}

	/** Gets the number of multi-select arguments used for the recorded action.
	 * @return int Count value
	 */
	public int getCount() {
		return getIntAttr(ATTR_COUNT, 0);
	}

	/** Sets the numbered multi-select argument to the given expression value.
	 * @param foArgIndex the offset position of the recorded arg
	 * @param foValue - Expression value
	 */
	public void setArgument(int foArgIndex, Expression foValue) {
		// Argument keys follow "arg%1$d", so offset 0 gives "arg0". The recorded element uses
		// separate "text"/"index" keys, which revert maps onto these.
		setAttribute(getAttributeName(foArgIndex), foValue);
	}

	/** Gets the numbered multi-select argument.
	 * Arg0 will represent the first argument to the multiselectBy[XXX] method
	 * @param foArgIndex the offset position.
	 * @return Expression
	 */
	public Expression getArgument(int foArgIndex) {
		return getAttribute(getAttributeName(foArgIndex));
	}

	/** Returns the attribute name given the numbered argument.
	 * Arg0 will represent the first argument to the multiselectBy[XXX] method
	 * @param foArgIndex the offset position.
	 * @return the attribute name.
	 */
	public String getAttributeName(int foArgIndex) {
		return String.format(ATTR_ARGFORMAT, foArgIndex);
	}

	/**
	 * Remove all multiselect arguments from target sample.
	 */
	public void removeAllArguments() {
		int metaCount = getCount();
		for (int i = 0; i < metaCount; i++) {
			// Clears only slots below the current count, so this must run before setCount changes
			// it on revert.
			setArgument(i, null);
		}
	}

	/*
	 * @see oracle.oats.scripting.models.IRevertableElement#revertToRecordedData
	 */
	@Override
	public void revertToRecordedData(RecordedModel foRecordedModel) {

		// Does not call super.revertToRecordedData, so the generic attribute copy in
		// AbstractADFElement does not run for this step.
		if (foRecordedModel == null)
			return;

		ModelElement tmpElement = foRecordedModel.find(getRecordedIdValue());
		if (tmpElement == null)
			return;

		// Any other recorded type is ignored, leaving the step unchanged.
		if (tmpElement instanceof RecordedADFMultiSelectElement) {
			//remove all multiselect arguments from the step element, to prepare for revert
			removeAllArguments();

			// Order matters: the old arguments are cleared while the old count still applies, and
			// only then is the count replaced.
			RecordedADFMultiSelectElement tmpActionRecord = (RecordedADFMultiSelectElement) tmpElement;
			//update the Path throughout the whole step
			setPath(tmpActionRecord.getPath());

			//prepare to revert by setting new count
			setCount(tmpActionRecord.getCount());
			// The method comes from the recorded "selectionMethod" ordinal and is written back as
			// "methodBy" plus "methodName". If the stored ordinal is out of range this throws.
			SelectionMethod usedMethod = tmpActionRecord.getSelectionMethod();
			//prepare to revert by setting new selectionMethod
			setSelectionMethod(usedMethod);
			//Update the arguments
			for (int i = 0; i < getCount(); i++) {
				// Only one of the two recorded lists is copied per slot; for example, with count 2
				// and Text, arg0 and arg1 take text0 and text1.
				if (usedMethod == SelectionMethod.Text)
					//add a text argument
					setArgument(i, tmpActionRecord.getText(i));
				else if (usedMethod == SelectionMethod.Index)
					//add an index argument
					setArgument(i, tmpActionRecord.getIndex(i));
			}
		}
	}

}
