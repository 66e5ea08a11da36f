/*
 * A result test step that also records the name of the property the test checked, stored as an
 * expression under the "property" attribute; everything else about the result comes from
 * ResultTestElement.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultTestElement;

@StepDescriptionTypeName(descriptionName="ft.test")
public class ResultVerifyElement extends ResultTestElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultVerifyElement.class.getName());

  public static final String PROPERTY = "property";

  public ResultVerifyElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public ResultVerifyElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public ResultVerifyElement(Model model, int id) {
    super(model, id);
  }
   
  public Expression getPropertyName() {
    return getAttribute(PROPERTY, null);
  }

  public void setPropertyName(String key) {
    // The string form wraps the name in a Literal, so getPropertyName returns that Literal; the
    // Expression form stores whatever expression is given.
    setPropertyName(new Literal(key));
  }

  public void setPropertyName(Expression key) {
    setAttribute(PROPERTY, key);
  }
}
