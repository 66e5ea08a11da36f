package oracle.oats.scripting.modules.webdom.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.webdom.modelElements.step.MultiSelectElement;

/**
 * A recorded DOM step with multiple arguments. Since the number
 * of arguments is dynamic, it is not possible to have specifically named 
 * arguments in the bdl e.g. ATTR_VALUE, ATTR_INDEX, ATTR_TEXT
 * 
 * The arguments are modeled using ATTR_COUNT and
 * 
 * value0, index0, text0,
 * value1, index1, text1, ...
 * (the names are created using {@link #ATTR_VALUE_FORMAT}, {@link #ATTR_TEXT_FORMAT}, {@link #ATTR_INDEX_FORMAT})   
 * 
 */
public class RecordedMultiSelectElement extends RecordedDomNodeActionElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedMultiSelectElement.class.getName());

    /**
     * The count says how many value, index and text triples are expected to be present.
     */
    public static final String ATTR_COUNT = "count";
    /**
     * Position 3 is stored as "value3", "text3" and "index3".
     */
    public static final String ATTR_VALUE_FORMAT = "value%1$d";
    public static final String ATTR_TEXT_FORMAT = "text%1$d";
    public static final String ATTR_INDEX_FORMAT = "index%1$d";
    
    public static final String ATTR_SELECTION_METHOD = "selectionMethod";

    public RecordedMultiSelectElement(Model model) {
		// Delegates to the two-argument constructor so that any setup there also applies here.
		this(ELEMENT_TYPE, model);
	}

	public RecordedMultiSelectElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	public RecordedMultiSelectElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Sets the count for the number of selections
	 * 
	 * @param count
	 */
	public void setCount(int count)
	{
		setAttribute(ATTR_COUNT, new LiteralInt(count));
	}
	
	/**
	 * Gets the count for the number of selections
	 * 
	 * @return
	 */
	public int getCount()
	{
		return getIntAttr(ATTR_COUNT, 0);
	}
	
	public void setValue(int index, String value)
	{
		// A null string clears the value at that position.
		setValue(index, value!=null?new Literal(value):null);		
	}
	
	public void setValue(int index, Expression value)
	{
		// Nothing is checked against the count, so a position at or beyond the count can still be
		// written.
		setAttribute(getAttributeValueName(index), value);
	}
	
	public Expression getValue(int index)
	{
		return getAttribute(getAttributeValueName(index));
	}

	public void setIndex(int index, int value)
	{
		setIndex(index, new LiteralInt(value));		
	}

	public void setIndex(int index, Expression value)
	{
		setAttribute(getAttributeIndexName(index), value);
	}
	
	public Expression getIndex(int index)
	{
		return getAttribute(getAttributeIndexName(index));
	}
	
	public void setText(int index, String value)
	{
		setText(index, value!=null?new Literal(value):null);		
	}
	
	public void setText(int index, Expression value)
	{
		setAttribute(getAttributeTextName(index), value);
	}
	
	public Expression getText(int index)
	{
		return getAttribute(getAttributeTextName(index));
	}
	
	private String getAttributeValueName(int index)
	{
		return String.format(ATTR_VALUE_FORMAT, index);
	}

	private String getAttributeIndexName(int index)
	{
		return String.format(ATTR_INDEX_FORMAT, index);
	}

	private String getAttributeTextName(int index)
	{
		return String.format(ATTR_TEXT_FORMAT, index);
	}
	
	public void setSelectionMethod(int method)
	{
		setAttribute(ATTR_SELECTION_METHOD, new EnumExpression(method));
	}
	
	public MultiSelectElement.SelectionMethod getSelectionMethod()
	{
		// The stored int is used as an index into the enum ordinals; an absent value falls back to
		// ByText, and an out-of-range value throws ArrayIndexOutOfBoundsException.
		return MultiSelectElement.SelectionMethod.values()[getIntAttr(ATTR_SELECTION_METHOD, MultiSelectElement.SelectionMethod.ByText.ordinal())];
	}
	
	public void removeAllArguments()
	{
		// Only positions below the count are cleared, and the count itself is left unchanged.
		int count = getCount();
			
		for ( int i = 0; i < count; i++ )
		{
			setValue(i, (Expression) null);
			setIndex(i, (Expression)null);
			setText(i, (Expression)null);
		}
	}
}
