package oracle.oats.scripting.modules.adf.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.adf.modelElements.step.ADFMultiSelectElement;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedDOMElement;

/**
 * <code>RecordedADFMultiSelectElement</code> represents a recorded ADF MultiSelect Element.
 */
public class RecordedADFMultiSelectElement extends RecordedDOMElement {

	/** The ModelElementType for the element */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			RecordedADFMultiSelectElement.class.getName());

	/** The attribute for count. */
	public static final String ATTR_COUNT = "count";

	/** The attribute format string for the text attributes */
	public static final String ATTR_TEXT_FORMAT = "text%1$d";

	/** The attribute format string for the index attributes */
	public static final String ATTR_INDEX_FORMAT = "index%1$d";

	/** The name of the selection method property. */
	public static final String ATTR_SELECTION_METHOD = "selectionMethod";

	/** The attribute for path. */
	public static final String ATTR_PATH = "path";


	/**
	 * Creates an instance of RecordedADFMultiSelectElement.
	 * @param foParent the foParent
	 */
	public RecordedADFMultiSelectElement(Model foParent) {
		// Uses this class's own type, not RecordedADFElement's, since this class extends
		// RecordedDOMElement and is matched by type on revert.
		super(ELEMENT_TYPE, foParent);
	}

	/**
	 * Creates an instance of RecordedADFMultiSelectElement.
	 * @param elementType the element type
	 * @param foParent    the foParent
	 */
	public RecordedADFMultiSelectElement(ModelElementType elementType, Model foParent) {
		super(elementType, foParent);
	}

	/**
	 * Creates an instance of RecordedADFMultiSelectElement.
	 * @param foParent       The Model that contains the element
	 * @param foId           The recorded ID of this element
	 */
	public RecordedADFMultiSelectElement(Model foParent, int foId) {
		super(foParent, foId);
	}

	/**
	 * Get the ADF path property.
	 * @return the path property
	 */
	public String getPath() {
		// Key "path" matches RecordedADFElement.ATTR_PATH but is declared separately here, so
		// renaming one does not rename the other.
		return Literal.stringValueOf(getAttribute(ATTR_PATH));
	}

	/**
	 * Set the ADF path property.
	 * @param foValue the path property
	 */
	public void setPath(String foValue) {
		this.setAttribute(ATTR_PATH, new Literal(foValue));
	}

	/**
	 * Set the number of multiselect arguments.
	 * @param foValue the count of arguments
	 */
	public void setCount(int foValue) {
		setAttribute(ATTR_COUNT, new LiteralInt(foValue));
	}

	/**
	 * Get the number of multiselect arguments.
	 * @return the count of arguments
	 */
	public int getCount() {
		// Count falls back to 0 when unset, so loops over the arguments then run no times.
		return getIntAttr(ATTR_COUNT, 0);
	}

	/**
	 * Set the argument index of the displayed text of the multiselect arg
	 * @param foArgIndex the arg offset
	 * @param foValue    the index of the selected argument
	 */
	public void setIndex(int foArgIndex, int foValue) {
		// Index attributes are kept apart from text attributes; slot 2 writes "index2" and leaves
		// "text2" as it is.
		setIndex(foArgIndex, new LiteralInt(foValue));
	}

	/**
	 * Set the argument index of the displayed text of the multiselect arg
	 * @param foArgIndex the arg offset
	 * @param foValue    the expression value of the selected argument
	 */
	public void setIndex(int foArgIndex, Expression foValue) {
		setAttribute(getAttributeIndexName(foArgIndex), foValue);
	}

	/**
	 * Get the argument index of the displayed text of the multiselect arg
	 * @param foArgIndex the arg offset
	 * @return           the index of the selected argument
	 */
	public Expression getIndex(int foArgIndex) {
		return getAttribute(getAttributeIndexName(foArgIndex));
	}

	/**
	 * Set the text of the selected multiselect element
	 * @param foArgIndex the arg offset
	 * @param foValue    the text of the selected argument
	 */
	public void setText(int foArgIndex, String foValue) {
		// A null string is passed on as a null expression rather than being wrapped in a Literal,
		// so the text slot is set to null.
		setText(foArgIndex, foValue != null ? new Literal(foValue) : null);
	}

	/**
	 * Set the text of the selected multiselect element
	 * @param foArgIndex the arg offset
	 * @param foValue    the expression value of the selected argument
	 */
	public void setText(int foArgIndex, Expression foValue) {
		setAttribute(getAttributeTextName(foArgIndex), foValue);
	}

	/**
	 * Get the text of the selected multiselect element
	 * @param foArgIndex the arg offset
	 * @return           the expression value of the selected argument
	 */
	public Expression getText(int foArgIndex) {
		return getAttribute(getAttributeTextName(foArgIndex));
	}

	/**
	 * Get the attribute name of the given RecordedADFMultiSelectElement index values
	 * @param foArgIndex the attribute's offset position
	 * @return the index attribute name
	 */
	private String getAttributeIndexName(int foArgIndex) {
		// Builds the per-slot key with the positional format; slot 3 gives "index3". Negative
		// offsets are not rejected and give keys such as "index-1".
		return String.format(ATTR_INDEX_FORMAT, foArgIndex);
	}

	/**
	 * Get the attribute name of the given RecordedADFMultiSelectElement text value
	 * @param foArgIndex the attribute's offset position
	 * @return the text attribute name
	 */
	private String getAttributeTextName(int foArgIndex) {
		return String.format(ATTR_TEXT_FORMAT, foArgIndex);
	}

	/**
	 * Set the selection method for the current element.
	 * @param value the selection method enumerator value
	 */
	public void setSelectionMethod(int value) {
		setAttribute(ATTR_SELECTION_METHOD, new EnumExpression(value));
	}

	/**
	 * Get the selection method of the current element.
	 * @return Whether the input values are search strings or indices
	 */
	public ADFMultiSelectElement.SelectionMethod getSelectionMethod() {
		// The stored ordinal indexes SelectionMethod.values() directly, so it must be 0 (Text) or
		// 1 (Index); any other value throws ArrayIndexOutOfBoundsException. An unset value
		// defaults to Text.
		return ADFMultiSelectElement.SelectionMethod.values()[getIntAttr(ATTR_SELECTION_METHOD,
				ADFMultiSelectElement.SelectionMethod.Text.ordinal())];
	}

	/**
	 * Remove all multiselect arguments from target sample.
	 */
	public void removeAllArguments() {
		// Only slots below the current count are cleared, so the count must still hold its old
		// value when this runs. Any slots at or beyond the count are left in place.
		int metaCount = getCount();
		for (int i = 0; i < metaCount; i++) {
			setIndex(i, (Expression) null);
			setText(i, (Expression) null);
		}
	}

}
