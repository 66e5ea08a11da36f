/*
 * Stores the settings of the http.auth step as expression attributes: user name, password, URL,
 * version and mechanism. The model element is a leaf. Each String setter wraps its text in a
 * Literal, and null clears the attribute. Through IUrlAttribute, the element exposes the key of
 * its URL attribute.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlAttribute;

@StepDescriptionTypeName(descriptionName="http.auth")

public class AuthenticationElement extends StepElement implements IUrlAttribute
{
  /**
   * These values are used only by setMechanism, which stores the constant's name as text rather
   * than the enum itself.
   */
  public enum AuthenticationType {
    Default,
    NTLMv2,
    Kerberos
  }

  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AuthenticationElement.class.getName());
  public static final String ATTR_USERNAME = "userName";
  public static final String ATTR_PASSWORD = "password";
  public static final String ATTR_URL = "url";
  /**
   * The version getter and setters read and write the attribute under this key.
   */
  public static final String ATTR_VERSION = "bNTLMv2";
  public static final String ATTR_MECHANISM = "mechanism";

  public AuthenticationElement(Model model) {
    super(ELEMENT_TYPE, model);
  }

  public AuthenticationElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public AuthenticationElement(Model model, int id) {
    super(model, id);
  }

  public Expression getUserName() {
    return getAttribute(ATTR_USERNAME);
  }

  public void setUserName(Expression value) {
    setAttribute(ATTR_USERNAME, value);
  }

  public void setUserName(String value) {
    // The same null-clears, text-becomes-Literal rule applies to the password, URL and version
    // String setters.
    setAttribute(ATTR_USERNAME, (value == null) ? null : new Literal(value));
  }

  public Expression getPassword() {
    return getAttribute(ATTR_PASSWORD);
  }

  public void setPassword(Expression value) {
    setAttribute(ATTR_PASSWORD, value);
  }

  public void setPassword(String value) {
    setAttribute(ATTR_PASSWORD, (value == null) ? null : new Literal(value));
  }

  public Expression getUrl() {
    return getAttribute(ATTR_URL);
  }

  public void setUrl(Expression value) {
    setAttribute(ATTR_URL, value);
  }

  public void setUrl(String value) {
    setAttribute(ATTR_URL, (value == null) ? null : new Literal(value));
  }

  public Expression getVersion()  {
    return getAttribute(ATTR_VERSION);
  }

  public void setVersion(Expression value)  {
    setAttribute(ATTR_VERSION, value);
  }

  public void setVersion(String value)  {
    setAttribute(ATTR_VERSION, (value == null) ? null : new Literal(value));
  }

  public void setMechanism(AuthenticationType authType)  {
    // A given type is stored as its name, so Kerberos is saved as a Literal holding "Kerberos".
    // getMechanism returns that Expression, not an AuthenticationType.
    setAttribute(ATTR_MECHANISM, (authType == null) ? null : new Literal(authType.toString()));
  }

  public Expression getMechanism()  {
    return getAttribute(ATTR_MECHANISM);
  }

  @Override
  public boolean isLeafElement() {
    return true;
  }

  /**
   * Returns the same key that getUrl and setUrl use, so code working through IUrlAttribute reaches
   * the same attribute.
   */
  public String getUrlAttributeName() {
    return ATTR_URL;
  }

}
