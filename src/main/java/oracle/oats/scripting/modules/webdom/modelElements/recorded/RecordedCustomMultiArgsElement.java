package oracle.oats.scripting.modules.webdom.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * A recorded DOM step with dynamic number of arguments. Since the number
 * of arguments is dynamic, it is not possible to have specifically named 
 * arguments in the bdl e.g. ATTR_VALUE, ATTR_INDEX, ATTR_TEXT
 * 
 * The arguments are modeled using:
 * __varargCount which is the  number of arguments
 * __vararg0, __vararg1, ... (the names are created using {@link #ATTR_ARGFORMAT})   
 * 
 */
public class RecordedCustomMultiArgsElement extends RecordedDOMElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedCustomMultiArgsElement.class.getName());
    
    /**
     * The count is held separately from the numbered arguments; the two are only kept in step
     * through setVarargsCount.
     */
    private static final String ATTR_COUNT = "__varargCount";

    /**
     * The index is formatted into the name, so argument 2 is stored under "__vararg2".
     */
    private static final String ATTR_ARGFORMAT = "__vararg%1$d";

    public RecordedCustomMultiArgsElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public RecordedCustomMultiArgsElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public RecordedCustomMultiArgsElement(Model model, int id)
    {
        super(model, id);
    }
    
    /**
     * Sets the vararg expression at a specified index
     * 
     * @param index
     * @param value
     */
    public void setVararg(int index, Expression value)
    {
        // Passing null clears that argument; the count is not adjusted, so callers must update it
        // themselves.
        setAttribute(getArgumentAttributeName(index), value);
    }
    
    /**
     * Gets the vararg expression at a specified index
     * 
     * @param index
     * @return
     */
    public Expression getVararg(int index)
    {
        return getAttribute(getArgumentAttributeName(index));
    }
    
    private String getArgumentAttributeName(int index)
    {
        return String.format(ATTR_ARGFORMAT, index);
    }

    /**
     * Sets the number of vararg expressions.
     * 
     * @param count
     */
    public void setVarargsCount(int count)
    {   
        setAttribute(ATTR_COUNT, new LiteralInt(count));
    }
    
    /**
     * Gets the number of vararg expressions.
     * 
     * @return
     */
    public int getVarargsCount()
    {
        return getIntAttr(ATTR_COUNT, 0);
    }
    
    /**
     * Removes all arguments
     */
    public void clearAllVarargs()
    {
        int argCount = getVarargsCount();
        // Only indices below the stored count are cleared, so arguments set past the count stay in
        // place.
        for ( int i = argCount - 1; i >= 0; i-- )
        {
            setVararg(i, (Expression)null);
        }
        // The count is reset only after every argument has been cleared.
        setVarargsCount(0);
    }
}
