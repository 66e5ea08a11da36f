/*
 * One sub-result within a verify step: the property name checked, the actual value found and an
 * index for the test, each kept as an attribute. String setters wrap their text in a Literal,
 * while Expression setters store the expression as given. The getters return the stored
 * expression, or null when it is unset.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.result.IResultSubTest;

@StepDescriptionTypeName(descriptionName="ft.subtest")
public class ResultVerifySubTestElement extends ResultModelElement implements IResultSubTest {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultVerifySubTestElement.class.getName());

  public static final String PROPERTY = "property";
  public static final String ACTUAL_VALUE = "actualValue";
  public static final String TEST_INDEX = "testIndex";

  public ResultVerifySubTestElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public ResultVerifySubTestElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public ResultVerifySubTestElement(Model model, int id) {
    super(model, id);
  }
   
  public Expression getPropertyName() {
    return getAttribute(PROPERTY, null);
  }

  public void setPropertyName(String key) {
    setPropertyName(new Literal(key));
  }

  public void setPropertyName(Expression key) {
    setAttribute(PROPERTY, key);
  }
  
  public Expression getActualValue() {
    return getAttribute(ACTUAL_VALUE, null);
  }

  public void setActualValue(String key) {
    // Like setPropertyName, this wraps the text in a new Literal; the Expression overload can
    // store a non-literal value.
    setActualValue(new Literal(key));
  }

  public void setActualValue(Expression key) {
    setAttribute(ACTUAL_VALUE, key);
  }
  
  public void setTestIndex(int resultIndex) {
    setAttribute(TEST_INDEX, new LiteralInt(resultIndex));
  }


  public int getTestIndex() {
    // Passes -1 as the default, so a sub-test whose index was never set reads -1, which can be
    // told apart from any index that is zero or positive.
    return getIntAttr(TEST_INDEX, -1);
  }

  
}
