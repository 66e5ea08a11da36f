package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

import oracle.oats.scripting.modules.basic.xpath.api.internal.function.PathFunction;

/**
 * Represents a function attribute value. For example [@id='123' and index()=0] - index() is function attribute's value.
 * <p/>
 * The value type is taken from the return type of the function.
 * 
 */
public class FunctionValue extends AttributeValue
{
    private PathFunction m_function;

    /**
     * Create a function value.
     * 
     * @param function
     *            The function that provides the value.
     */
    public FunctionValue(PathFunction function)
    {
        this.m_function = function;
        // Throws NullPointerException if the function is null.
        this.setType(function.getReturnType());
        // The real value is only known once the function is evaluated, so a placeholder is stored.
        this.setValue("unknown");
    }

    public PathFunction getFunction()
    {
        return m_function;
    }

}
