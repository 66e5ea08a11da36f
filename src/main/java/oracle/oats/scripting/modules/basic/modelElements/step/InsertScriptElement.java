/*
 * Models a step that runs another script, held as six expression attributes: repository, workspace
 * and script, plus initial, run and finish. Each getter and setter is a one-line pass-through to
 * getAttribute or setAttribute under the matching key. These keys are therefore the only link
 * between a setter and its getter. The element also declares itself a leaf.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="basic.runScript")
public class InsertScriptElement extends StepElement
{
  /**
   * Changing a key string makes the getters miss values stored under the old key; the repository
   * and script keys use the same strings as IterateInsertScriptElement.
   */
  public static final String ATTR_REPOSITORY = "repository";
  public static final String ATTR_WORKSPACE = "workspace";
  public static final String ATTR_SCRIPT = "script";
  public static final String ATTR_INITIAL = "initial";
  public static final String ATTR_RUN = "run";
  public static final String ATTR_FINISH = "finish";

  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(InsertScriptElement.class.getName());

  public InsertScriptElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public InsertScriptElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public InsertScriptElement(Model model, int id)
  {
    super(model, id);
  }

  public void setRepository(Expression rep) { setAttribute(ATTR_REPOSITORY, rep); }

  public Expression getRepository() { return getAttribute(ATTR_REPOSITORY); }

  public void setWorkspace(Expression rep) { setAttribute(ATTR_WORKSPACE, rep); }

  public Expression getWorkspace() { return getAttribute(ATTR_WORKSPACE); }

  public void setScript(Expression rep) { setAttribute(ATTR_SCRIPT, rep); }

  public Expression getScript() { return getAttribute(ATTR_SCRIPT); }

  public void setInitial(Expression rep) { setAttribute(ATTR_INITIAL, rep); }

  public Expression getInitial() { return getAttribute(ATTR_INITIAL); }

  public void setRun(Expression rep) { setAttribute(ATTR_RUN, rep); }

  public Expression getRun() { return getAttribute(ATTR_RUN); }
  
  public void setFinish(Expression rep) { setAttribute(ATTR_FINISH, rep); }

  public Expression getFinish() { return getAttribute(ATTR_FINISH); }

  /**
   * Returns true unconditionally for this step type.
   */
  public boolean isLeafElement() { return true; }
}
