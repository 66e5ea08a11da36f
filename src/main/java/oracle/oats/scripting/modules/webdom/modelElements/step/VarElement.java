/*
 * Model element for a web variable step. It keeps the variable's name, pattern, source, last value
 * and result index as Expression attributes on the inherited DOM-node action element. Each
 * attribute has a getter, an Expression setter, and an overload that wraps plain values: Strings
 * in Literal, the result index in LiteralInt and the source integer in EnumExpression. copyTo
 * moves values from one element to another through these accessors.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

@StepDescriptionTypeName(descriptionName="web.var")
public class VarElement
  extends DomNodeActionElement
  implements IVarElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(VarElement.class.getName());
  /**
   * The accessors use these key strings as literals rather than the constants, so renaming a key
   * means changing both.
   */
  public static final String ATTR_NAME = "name";
  public static final String ATTR_PATTERN = "pattern";
  public static final String ATTR_SOURCE = "source";
  public static final String ATTR_LAST_VALUE = "lastValue";
  public static final String ATTR_RESULT_INDEX = "resultIndex";
  public static final int ENCODING_DO_NOTHING = 0;
  public static final int ENCODING_ENCODE_BEFORE_USE = 1;
  public static final int ENCODING_DECODE_BEFORE_USE = 2;
  
  public VarElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }
  
  public VarElement(ModelElementType elementType, Model model)
  {
    super(elementType, model);
  }
  
  public VarElement(Model model, int id)
  {
    super(model, id);
  }
  
  /**
   * Reads last value, name, pattern and result index from this element and passes each to the
   * destination's Expression setter; a null destination throws NullPointerException on the first
   * call.
   */
  public void copyTo(VarElement dest)
  {
    dest.setLastValue(getLastValue());
    dest.setName(getName());
    dest.setPattern(getPattern());
    dest.setResultIndex(getResultIndex());
  }
  
  public Expression getName()
  {
    return getAttribute("name");
  }
  
  public void setName(Expression value)
  {
    setAttribute("name", value);
  }
  
  public void setName(String value)
  {
    // A null name is passed through as null rather than wrapped in a Literal; the other String
    // setters follow the same rule.
    setAttribute("name", value == null ? null : new Literal(value));
  }
  
  public Expression getPattern()
  {
    return getAttribute("pattern");
  }
  
  public void setPattern(Expression value)
  {
    setAttribute("pattern", value);
  }
  
  public void setPattern(String value)
  {
    setAttribute("pattern", value == null ? null : new Literal(value));
  }
  
  public Expression getSource()
  {
    // Passes LiteralInt(0) as the fallback, while setSource(int) stores an EnumExpression, so
    // callers can receive either expression type.
    return getAttribute("source", new LiteralInt(0));
  }
  
  public void setSource(Expression value)
  {
    setAttribute("source", value);
  }
  
  public void setSource(int value)
  {
    setAttribute("source", new EnumExpression(value));
  }
  
  public Expression getLastValue()
  {
    return getAttribute("lastValue");
  }
  
  public void setLastValue(Expression value)
  {
    setAttribute("lastValue", value);
  }
  
  public void setLastValue(String value)
  {
    setAttribute("lastValue", value == null ? null : new Literal(value));
  }
  
  public Expression getResultIndex()
  {
    return getAttribute("resultIndex");
  }
  
  public void setResultIndex(Expression value)
  {
    setAttribute("resultIndex", value);
  }
  
  public void setResultIndex(Integer value)
  {
    // The null check runs before the Integer is unboxed into LiteralInt, so a null index reaches
    // setAttribute as null instead of throwing.
    setAttribute("resultIndex", value == null ? null : new LiteralInt(value));
  }
}
