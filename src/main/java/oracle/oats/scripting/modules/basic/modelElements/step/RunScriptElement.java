/*
 * RunScriptElement keeps the alias of a bound script asset, an iterations expression and initial,
 * run and finish expressions as named model attributes, each getter and setter reading or writing
 * one attribute with no conversion. Through the asset-binding interface it reports the script
 * asset type, names alias as its bound attribute and says the binding cannot be removed. It also
 * marks itself as a leaf step.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.client.script.IAsset;
import oracle.oats.scripting.models.IAssetBoundElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * RunScriptElement runs the script asset bound through the alias attribute.
 */
@StepDescriptionTypeName(descriptionName="basic.runScript")
public class RunScriptElement extends StepElement implements IAssetBoundElement, ICallableAssetElement
{
    /**
     * The alias key is the one getBoundAttributeName reports, so renaming it changes which
     * attribute the asset binding reads and writes.
     */
    public static final String ATTR_ALIAS = "alias";
    public static final String ATTR_ITERATIONS = "iterations";
    public static final String ATTR_INITIAL = "initial";
    public static final String ATTR_RUN = "run";
    public static final String ATTR_FINISH = "finish";

    /**
     * Element descriptor.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RunScriptElement.class.getName());
    
    public RunScriptElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for derived classes that may define more child elements.
     *
     * @param type  - Type of a derived class.
     * @param model - Given model.
     */
	public RunScriptElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
     * Loading constructor from a given wrapper.
     *
     * @param model   - Given model.
     * @param wrapper - Wrapper that contains the serialized element.
     */
	public RunScriptElement(Model model, int wrapper) {
		super(model, wrapper);
	}

    public void setAlias(Expression rep)
    {
        setAttribute(ATTR_ALIAS, rep);
    }

    @Override
    public Expression getAlias()
    {
        return getAttribute(ATTR_ALIAS);
    }

    /**
     * Iterations is stored as an Expression, so it may hold a literal count or any other
     * expression.
     */
    public void setIterations(Expression expr)
    {
        setAttribute(ATTR_ITERATIONS, expr);
    }

    public Expression getIterations()
    {
        return getAttribute(ATTR_ITERATIONS);
    }

    public void setInitial(Expression rep)
    {
        setAttribute(ATTR_INITIAL, rep);
    }

    public Expression getInitial()
    {
        return getAttribute(ATTR_INITIAL);
    }

    public void setRun(Expression rep)
    {
        setAttribute(ATTR_RUN, rep);
    }

    public Expression getRun()
    {
        return getAttribute(ATTR_RUN);
    }

    public void setFinish(Expression rep)
    {
        setAttribute(ATTR_FINISH, rep);
    }

    public Expression getFinish()
    {
        return getAttribute(ATTR_FINISH);
    }

    @Override
	public boolean isLeafElement()
    {
        return true;
    }

	/**
	 * A binding for this step is reported as a script asset.
	 */
	@Override
	public IAsset.Type getBoundAssetType() {
		return IAsset.Type.SCRIPT;
	}

	@Override
	public String getBoundAttributeName() {
		return ATTR_ALIAS;
	}

	/**
	 * Returning false reports the script binding as required, so the alias cannot be cleared
	 * through the binding interface.
	 */
	@Override
	public boolean canBeUnbound() {
		return false; 
	}

	/**
	 * The whole incoming string is taken as the alias with no parsing or trimming; for example
	 * "myScript" yields "myScript".
	 */
	@Override
	public String findAliasInString(String newBoundAttrValue) {
		return newBoundAttrValue;
	}
}
