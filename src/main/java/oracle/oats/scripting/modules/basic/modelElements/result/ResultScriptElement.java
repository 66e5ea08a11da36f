package oracle.oats.scripting.modules.basic.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.ResultScriptSection;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class provides a model element for a script in the results script.
 *
 */
@StepDescriptionTypeName(descriptionName="basic.script")
public class ResultScriptElement extends ResultModelElement {


	/**
	 * the model element type identifier for instances of ResultScriptElement
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultScriptElement.class.getName());

    /**
     * The name of the attribute containing the 'module properties'.
     */
    private static final String ATTR_MODULE_PROPERTIES = "moduleProperties";

    /**
     * The name of the attribute containing the use of innerscript.
     */
    private static final String ATTR_INNER_SCRIPT = "innerScript";


	/**
	 * Constructs a ResultScriptElement item belonging to the specified model.
	 *
	 * @param model the model that this element belongs to
	 */
    public ResultScriptElement(final Model model)
    {
    	super(ELEMENT_TYPE, model);
		// Only this constructor puts the element in the Creation section; the other two leave it
		// unset.
		setScriptSection(ResultScriptSection.Creation.name());
    }

	/**
	 * Constructs a ResultScriptElement belonging to the specified model.
	 *
	 * @param modelElementType the model element type of the element
	 * @param model the model that this element belongs to
	 */
    public ResultScriptElement(final ModelElementType modelElementType, final Model model)
    {
    	super(modelElementType, model);
    }


    /**
     * No type or section is set here; both come from the superclass.
     */
    public ResultScriptElement(final Model model, final int id)
	{
    	super(model, id);
	}
	public byte[] getModuleProperties()
	{
        Expression e = getAttribute(ATTR_MODULE_PROPERTIES);
        // An attribute that is missing or of any other expression type yields null rather than an
        // exception.
        if (e instanceof ByteArrayExpression) {
            return ((ByteArrayExpression)e).getBytes();
        }
        return null;
	}

	public void setModuleProperties(final byte[] message)
	{
        // Passing null sets the attribute to null instead of wrapping an empty array, so
        // getModuleProperties returns null afterward.
        setAttribute(ATTR_MODULE_PROPERTIES, message == null ? null : new ByteArrayExpression(message));
	}

	   /**
     * Set whether this is an inner script
     * @param isInnerScript
     */
    public void setInnerScript(final boolean isInnerScript) {
		// Stored as a LiteralBoolean so that isInnerScript's type check accepts it.
		setAttribute(ATTR_INNER_SCRIPT, new LiteralBoolean(isInnerScript));
    }

    /**
     * Get if it is a inner script
     * @return if is inner script
     */
	public boolean isInnerScript(){
        Expression e = getAttribute(ATTR_INNER_SCRIPT);
        // An attribute that is missing or not boolean counts as false.
        if (e instanceof LiteralBoolean) {
            return ((LiteralBoolean)e).getBooleanValue();
        }
        return false;
	}
}
