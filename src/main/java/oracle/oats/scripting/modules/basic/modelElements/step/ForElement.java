/*
 * Models a for-loop step with four expression attributes: the condition, the initializers, the
 * updaters and a whole-header statement. The statement attribute also serves as a simple loop
 * counter. setSimpleCount writes a header in a fixed format, and getSimpleCount uses a regex to
 * parse the count back out. isSimpleFor is true only when that parse gives a positive number.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "basic.for")
public class ForElement extends StepElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ForElement.class.getName());
  public static final String ATTR_EXPR = "expr";
  public static final String ATTR_INIT = "init";
  public static final String ATTR_UPDATE = "update";
  public static final String ATTR_STATEMENT = "statement";

  public ForElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public ForElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public ForElement(Model model, int id)
  {
    super(model, id);
  }

  public Expression getExpr()
  {
    return getAttribute(ATTR_EXPR, null);
  }

  public void setExpr(Expression expr)
  {
    setAttribute(ATTR_EXPR, expr);
  }

  public Expression getInitializers()
  {
    return getAttribute(ATTR_INIT, null);
  }

  public void setInitializers(Expression expr)
  {
    setAttribute(ATTR_INIT, expr);
  }

  public Expression getUpdaters()
  {
    return getAttribute(ATTR_UPDATE, null);
  }

  public void setUpdaters(Expression expr)
  {
    setAttribute(ATTR_UPDATE, expr);
  }

  public Expression getStatement()
  {
    return getAttribute(ATTR_STATEMENT, null);
  }

  public void setStatement(Expression expr)
  {
    setAttribute(ATTR_STATEMENT, expr);
  }

  public boolean isSimpleFor()
  {
    // A header whose bound is 0 still matches the pattern, but it counts as not simple.
    if (getSimpleCount() > 0)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public int getSimpleCount()
  {
    String loop = Literal.stringValueOf(getAttribute(ATTR_STATEMENT));
    if (loop == null)
    {
      return 0;
    }
    
    // matches() requires the whole string to follow this exact spacing. "int i=0; i < 5; i++"
    // yields 5, while "int i = 0; i < 5; i++" or a negative bound yields 0.
    String sPattern = "int i=0; i < (\\d+); i\\+\\+";
    Pattern pattern = Pattern.compile(sPattern);
    Matcher matcher = pattern.matcher(loop);
    if (matcher.matches())
    {
      String sCount = matcher.group(1);
      // A digit run beyond the int range makes Integer.valueOf throw NumberFormatException.
      return Integer.valueOf(sCount);
    }
    else
    {
      return 0;
    }
  }

  /**
   * Overwrites the same statement attribute that setStatement sets, using the exact form
   * getSimpleCount parses; for example, 3 stores "int i=0; i < 3; i++", which reads back as 3.
   */
  public void setSimpleCount(int count)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("int i=0; i < ").append(count).append("; i++");
    
    setAttribute(ATTR_STATEMENT, new Literal(sb.toString()));
  }
}
