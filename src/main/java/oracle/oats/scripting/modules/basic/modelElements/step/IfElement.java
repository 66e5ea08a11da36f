/*
 * Models an if step that holds its condition under the "expr" attribute. getConnectedElements
 * finds the else-if and else steps of this if by walking forward through the following siblings.
 * Those branches must therefore sit directly after the if step in sibling order.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="basic.if")
public class IfElement extends StepElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(IfElement.class.getName());
  public static final String ATTR_EXPR = "expr";
  
  public IfElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public IfElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public IfElement(Model model, int id)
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
  
  public List<StepElement> getConnectedElements()
  {
    List<StepElement> elements = new ArrayList<StepElement>();
 
    ModelElement next = findNextSibling();
    
    // Stops at the first sibling of any other kind, or at the end. For example, siblings ElseIf,
    // Else, Log yield a two-element list, and a Log directly after the if yields an empty list. A
    // following IfHasErrorElement also ends the walk.
    while( next != null && ( next instanceof ElseIfElement || next instanceof ElseElement ) )
    {
      elements.add( (StepElement)next );
      next = next.findNextSibling();
    }
    return elements;
  }
}
