/*
 * Extends IterateInsertScriptElement with one more expression attribute, the script password,
 * stored under "scriptPassword". It keeps the parent's repository, script, iterations and alias
 * behavior, and shares its "basic.runScript" description name.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="basic.runScript")
public class IterateInsertEncryptedScriptElement extends IterateInsertScriptElement
{
  public static final String ATTR_PASSWORD = "scriptPassword";

  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(IterateInsertEncryptedScriptElement.class.getName());

  public IterateInsertEncryptedScriptElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public IterateInsertEncryptedScriptElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public IterateInsertEncryptedScriptElement(Model model, int id)
  {
    super(model, id);
  }

  /**
   * Plain pass-through to setAttribute under the password key; nothing here transforms the value.
   */
  public void setPassword(Expression rep) { setAttribute(ATTR_PASSWORD, rep); }
  
  public Expression getPassword() { return getAttribute(ATTR_PASSWORD); }
}
