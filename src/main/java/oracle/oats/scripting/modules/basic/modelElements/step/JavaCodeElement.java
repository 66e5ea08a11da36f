/*
 * Models a leaf step that holds a block of Java code as one expression under the "code" attribute.
 * Its getter and setter pass straight through to the attribute store.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "basic.java")
public class JavaCodeElement extends StepElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(JavaCodeElement.class.getName());
  public static final String ATTR_CODE = "code";
  
  public JavaCodeElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public JavaCodeElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public JavaCodeElement(Model model, int id)
  {
    super(model, id);
  }

  public Expression getCode()
  {
    return getAttribute(ATTR_CODE, null);
  }
  
  public void setCode(Expression code)
  {
    setAttribute(ATTR_CODE, code);
  }
  
  /**
   * Reported as a leaf for every instance of this step type.
   */
  public boolean isLeafElement() { return true; }
}
