/*
 * Stores one recorded list selection as attributes: the chosen value, visible text, numeric index
 * and the selection method as an enum expression. String setters wrap non-null values in literals
 * and pass null through.
 */
package oracle.oats.scripting.modules.webdom.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.webdom.modelElements.step.SelectElement;

public class RecordedSelectElement extends RecordedDomNodeActionElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			RecordedSelectElement.class.getName());

	public static final String ATTR_VALUE = "value";
	public static final String ATTR_TEXT = "text";
	public static final String ATTR_INDEX = "index";

	public static final String ATTR_SELECTION_METHOD = "selectionMethod";

	public RecordedSelectElement(Model model) {
		// Delegates to the typed constructor so this class's own element type is used.
		this(ELEMENT_TYPE, model);
	}

	public RecordedSelectElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public RecordedSelectElement(Model model, int id) {
		super(model, id);
	}

	public void setValue(String value) {
		setValue(value != null ? new Literal(value) : null);
	}

	public void setValue(Expression value) {
		setAttribute(ATTR_VALUE, value);
	}

	public Expression getValue() {
		return getAttribute(ATTR_VALUE);
	}

	public void setIndex(int value) {
		// An int index is always wrapped, so this overload cannot store a null index.
		setIndex(new LiteralInt(value));
	}

	public void setIndex(Expression value) {
		setAttribute(ATTR_INDEX, value);
	}

	public Expression getIndex() {
		return getAttribute(ATTR_INDEX);
	}

	public void setText(String value) {
		setText(value != null ? new Literal(value) : null);
	}

	public void setText(Expression value) {
		setAttribute(ATTR_TEXT, value);
	}

	public Expression getText() {
		return getAttribute(ATTR_TEXT);
	}

	public void setSelectionMethod(int method) {
		setAttribute(ATTR_SELECTION_METHOD, new EnumExpression(method));
	}

	public SelectElement.SelectionMethod getSelectionMethod() {
		// The stored int is used directly as a position in the enum's values array, so a number
		// outside that range throws ArrayIndexOutOfBoundsException; with no attribute, the ordinal
		// of ByText is used.
		return SelectElement.SelectionMethod.values()[getIntAttr(ATTR_SELECTION_METHOD,
				SelectElement.SelectionMethod.ByText.ordinal())];
	}
}
