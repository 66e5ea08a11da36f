/*
 * Describes a generic action step on an object: an action expression, a count, and any number of
 * numbered arguments stored as attributes named arg0, arg1 and so on. Arguments can be given as
 * ready expressions or as plain Java values, which setArgumentFromObject wraps in a literal of
 * matching type. Every argument name comes from the same format string, so names written and read
 * by index line up.
 */
package oracle.oats.scripting.modules.siebelFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.expressions.LiteralLong;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.AbstractObjectActionElement;

public class SiebelFTGenericActionElement extends AbstractObjectActionElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SiebelFTGenericActionElement.class.getName());
    
    public static final String ATTR_ACTION   = "action";
    public static final String ATTR_COUNT    = "count";
    
    /**
     * Format for argument attribute names: index 2 gives "arg2". ATTR_ARGBASE is the same prefix
     * without the number.
     */
    public  static final String ATTR_ARGFORMAT = "arg%1$d";
    public  static final String ATTR_ARGBASE = "arg";

    public SiebelFTGenericActionElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public SiebelFTGenericActionElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public SiebelFTGenericActionElement(Model model, int id)
    {
        super(model, id);
    }

    public void setAction(String action)
    {
        setAction(new Literal(action));
    }
    
    public void setAction(Expression action)
    {
        setAttribute(ATTR_ACTION, action);
    }
    
    public Expression getAction()
    {
        return getAttribute(ATTR_ACTION);
    }
    
    //wraps the argument in a literal that matches its runtime type
    public void setArgumentFromObject(int index, Object arg)
    {
        Object o;
        // The checks run in order and the first matching type wins; String, Integer, Long and
        // Boolean each get their own literal kind.
        if (arg instanceof String)
        {
            o = new Literal((String)arg);
        }
        else if (arg instanceof Integer)
        {
            o = new LiteralInt((Integer)arg);
        }
        else if (arg instanceof Long)
        {
            o = new LiteralLong((Long)arg);
        }
        else if (arg instanceof Boolean)
        {
            o = new LiteralBoolean((Boolean)arg);
        }
        else
        {
            // Any other type, such as a Double, is stored as its toString text and so reads back
            // as a string literal. A null arg matches no case and fails here with a
            // NullPointerException.
            o = new Literal(arg.toString());
        }
        // Builds the same name getAttributeName(index) returns, so getArgument finds values set
        // here.
        String name = String.format(ATTR_ARGFORMAT, index);         
        setAttribute(name, (Expression)o);
    }
    
    public void setArgument(int index, Expression value)
    {
        setAttribute(getAttributeName(index), value);
    }
    
    public Expression getArgument(int index)
    {
        return getAttribute(getAttributeName(index));
    }
    
    public String getAttributeName(int index)
    {
        return String.format(ATTR_ARGFORMAT, index);         
    }
    
    public void setCount(int count)
    {
        setAttribute(ATTR_COUNT, new LiteralInt(count));
    }
    
    public int getCount()
    {
        // An unset count reads as 0.
        return getIntAttr(ATTR_COUNT, 0);
    }
}
