/*
 * Holds one recorded property check as two text attributes, the property name and its expected
 * value; RecordedObjectTestElement stores one of these child elements per check.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;

public class RecordedPropertyTestElement extends RecordedElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedPropertyTestElement.class.getName());

  public static final String ATTR_PROPERTY = "property";
  public static final String ATTR_VALUE = "value";

  public RecordedPropertyTestElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public RecordedPropertyTestElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public RecordedPropertyTestElement(Model model, int id) {
    super(model, id);
  }

  public String getProperty() {
    // Asks for the attribute with a null default, so a cleared property reaches
    // Literal.stringValueOf as null.
    return Literal.stringValueOf(getAttribute(ATTR_PROPERTY, null));
  }

  public void setProperty(String property) {
    // Null clears the attribute instead of wrapping null in a literal; the value setter below
    // follows the same rule.
    setAttribute(ATTR_PROPERTY, property == null ? null : new Literal(property));
  }

  public String getValue() {
    return Literal.stringValueOf(getAttribute(ATTR_VALUE, null));
  }

  public void setValue(String value) {
    setAttribute(ATTR_VALUE, value == null ? null : new Literal(value));
  }
}
