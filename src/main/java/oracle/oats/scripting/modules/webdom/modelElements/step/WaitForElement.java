/*
 * Model element for a wait-for step that holds a single timeout Expression on the inherited
 * DOM-node action element, with an Integer overload that wraps non-null values in LiteralInt.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="web.waitFor")
public class WaitForElement
  extends DomNodeActionElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(WaitForElement.class.getName());
  /**
   * The key is capitalised, and the accessors repeat the literal rather than using this constant,
   * so both must change together.
   */
  public static final String ATTR_TIMEOUT = "Timeout";
  
  public WaitForElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }
  
  public WaitForElement(ModelElementType elementType, Model model)
  {
    super(elementType, model);
  }
  
  public WaitForElement(Model model, int id)
  {
    super(model, id);
  }
  
  public Expression getTimeout()
  {
    return getAttribute("Timeout");
  }
  
  public void setTimeout(Expression value)
  {
    setAttribute("Timeout", value);
  }
  
  public void setTimeout(Integer value)
  {
    // Delegates to the Expression overload, so an override of that setter also governs Integer
    // calls; null is passed on rather than unboxed.
    setTimeout(value == null ? null : new LiteralInt(value));
  }
}
