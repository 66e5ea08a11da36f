/*
 * Stores the Accept-Language text for the http.language step in a single attribute, as a Literal
 * or any other Expression. The element is a leaf.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents the http.language command.
 */

@StepDescriptionTypeName(descriptionName="http.language")

public class AcceptLanguageElement extends StepElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AcceptLanguageElement.class.getName());
  public static final String ATTR_ACCEPT_LANGUAGE = "acceptLanguageString";

  public AcceptLanguageElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public AcceptLanguageElement(Model model, int id) {
    super(model, id);
  }

  public AcceptLanguageElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public Expression getAcceptLanguage() {
    // Returns null when the attribute is absent, because null is passed as the default.
    return getAttribute(ATTR_ACCEPT_LANGUAGE, null);
  }

  public void setAcceptLanguage(String acceptLanguage) {
    // A null string clears the attribute. Any other string is stored as a Literal.
    setAcceptLanguage(acceptLanguage == null ? null : new Literal(acceptLanguage));
  }

  public void setAcceptLanguage(Expression acceptLanguage) {
    this.setAttribute(ATTR_ACCEPT_LANGUAGE, acceptLanguage);
  }

  public boolean isLeafElement() {
    return true;
  }

}
