/*
 * Models a leaf step that runs a script asset by alias for a number of iterations. Through
 * IAssetBoundElement, it declares that its "alias" attribute binds to a SCRIPT asset and that this
 * binding cannot be removed. Its alias is read straight from the attribute, unlike
 * IterateInsertScriptElement, which builds one from repository and script.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.client.script.IAsset;
import oracle.oats.scripting.models.IAssetBoundElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="basic.iteraterunScript")
public class IterateRunScriptElement extends StepElement implements IAssetBoundElement, ICallableAssetElement
{
  public static final String ATTR_ALIAS = "alias";
  public static final String ATTR_ITERATIONS = "iterations";

  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(IterateRunScriptElement.class.getName());

  public IterateRunScriptElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }

  public IterateRunScriptElement(ModelElementType type, Model model)
  {
    super(type, model);
  }

  public IterateRunScriptElement(Model model, int id)
  {
    super(model, id);
  }

  public void setAlias(Expression rep) { setAttribute(ATTR_ALIAS, rep); }

  public Expression getAlias() { return getAttribute(ATTR_ALIAS); }

  public void setIterations(Expression expr) { setAttribute(ATTR_ITERATIONS, expr); }

  public Expression getIterations() { return getAttribute(ATTR_ITERATIONS); }

  public boolean isLeafElement() { return true; }

  public IAsset.Type getBoundAssetType()
  {
    return IAsset.Type.SCRIPT;
  }

  public String getBoundAttributeName()
  {
    return ATTR_ALIAS;
  }

  /**
   * Returns false for every instance of this step type.
   */
  public boolean canBeUnbound()
  {
    return false;
  }

  /**
   * Returns its argument unchanged, so the whole bound value is taken as the alias; for example,
   * "myScript" yields "myScript".
   */
  public String findAliasInString(String newBoundAttrValue)
  {
    return newBoundAttrValue;
  }
  
}
