package oracle.oats.scripting.models;

import oracle.oats.scripting.models.expressions.Expression;

/**
 * The Attribute class is used by ModelElement to organize attributes.
 * 
 *
 */
public class Attribute
{
// ========================================================================
//      private data
// ========================================================================
    private String m_name = "";
    /**
     * Both fields are assigned only by the constructors and have no setters, so an attribute keeps
     * its name and expression once built.
     */
    private Expression m_expr = null;

// ========================================================================
//      public members
// ========================================================================

    /**
     * Default constructor. The name is empty and the expression is null.
     */
    public Attribute() {}

    /**
     * Constructor. Initializes the attribute with the name and value pair.
     *
     * @param name String attribute name
     * @param expr Expression attribute value expression
     */
    public Attribute(String name, Expression expr)
    {
        // Arguments are stored as given; a null name or expression is not rejected here and
        // replaces the defaults.
        m_name = name;
        m_expr = expr;

    }

    /**
     * Returns the attribute expression.
     *
     * @return Expression attribute value expression
     */
    public Expression getExpr()
    {
        return m_expr;
    }

    /**
     * Returns the attribute name.
     *
     * @return String name of the attribute
     */
    public String getName()
    {
        return m_name;
    }

}
