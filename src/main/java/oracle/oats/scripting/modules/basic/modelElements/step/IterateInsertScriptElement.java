/*
 * Models a leaf step that runs a script, named by repository and script, for a number of
 * iterations, each stored as an expression attribute. As an IDynamicSubScriptElement, it also
 * derives an alias by joining the repository and script values with the platform file separator.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import java.io.File;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="basic.runScript")
public class IterateInsertScriptElement extends StepElement implements IDynamicSubScriptElement
{
  public static final String ATTR_REPOSITORY = "repository";
  public static final String ATTR_SCRIPT = "script";
  public static final String ATTR_ITERATIONS = "iterations";
  
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(IterateInsertScriptElement.class.getName());

  public IterateInsertScriptElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public IterateInsertScriptElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public IterateInsertScriptElement(Model model, int id)
  {
    super(model, id);
  }

  public void setRepository(Expression rep) { setAttribute(ATTR_REPOSITORY, rep); }
  
  public Expression getRepository() { return getAttribute(ATTR_REPOSITORY); }
  
  public void setScript(Expression rep) { setAttribute(ATTR_SCRIPT, rep); }
  
  public Expression getScript() { return getAttribute(ATTR_SCRIPT); }
  
  public void setIterations(Expression expr) { setAttribute(ATTR_ITERATIONS, expr); }
  
  public Expression getIterations() { return getAttribute(ATTR_ITERATIONS); }
  
  public boolean isLeafElement() { return true; }
  
  public Expression getAlias()
  {
    Expression repository = getRepository();
    Expression script = getScript();
    // If either part is missing, the method returns no alias rather than a partial path.
    if ((repository == null) || (script == null))
    {
      return null;
    }
    // Both attributes must hold Literal instances, or the casts throw ClassCastException. For
    // example, repository "repoA" and script "tests/login" give "repoA/tests/login" where
    // File.separator is "/". The iterations attribute plays no part in the alias.
    return new Literal(((Literal)repository).getValue() + File.separator + ((Literal)script).getValue());
  }
}
