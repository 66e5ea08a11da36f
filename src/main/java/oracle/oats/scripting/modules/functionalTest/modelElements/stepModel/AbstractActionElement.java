package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.client.script.IAsset;
import oracle.oats.scripting.models.IAssetBoundElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Abstract Action element metadata for action elements in the model. This
 * abstract class provides the asset path attribute and binds it to an object
 * library asset.
 */
public abstract class AbstractActionElement extends FuncTestStepElement implements
		IAssetBoundElement {

	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			AbstractActionElement.class.getName());

	/**
	 * Attribute ID - name of different AbstractAction attributes
	 */
	public static final String ATTR_PATH = "path";

	/**
	 * Creates an AbstractActionElement given model element type and model.
	 * 
	 * @param modelElementType
	 *            Model element type
	 * @param model
	 *            Model to which this element belongs
	 */
	public AbstractActionElement(ModelElementType modelElementType, Model model) {
		super(modelElementType, model);
	}

	/**
	 * Creates an AbstractActionElement given model and ID.
	 * 
	 * @param model
	 *            Model to which this element belongs
	 * @param elementId
	 *            Element id
	 */
	public AbstractActionElement(Model model, int elementId) {
		super(model, elementId);
	}

	/**
	 * Gets the library path
	 * 
	 * @return Filename expression
	 */
	public Expression getPath() {
		return getAttribute(ATTR_PATH, null);
	}

	/**
	 * Sets the library path for this action
	 * 
	 * @param path
	 *            Filename expression
	 */
	public void setPath(String path) {
		// A null string clears the attribute instead of storing a literal that wraps null.
		setPath(path == null ? null : new Literal(path));
	}

	/**
	 * Sets the library path for this action
	 * 
	 * @param path
	 *            Filename expression
	 */
	public void setPath(Expression path) {
		setAttribute(ATTR_PATH, path);
	}

	/**
	 * Returns the IAsset.Type for the bound asset, or null if no type can be
	 * used
	 * 
	 * @return Asset type
	 */
	@Override
	public IAsset.Type getBoundAssetType() {
		// Always an object library, whatever the subclass, so the path is always resolved against
		// that asset type.
		return IAsset.Type.OBJECTLIB;
	}

	/**
	 * Returns the name of the StepElement attribute used to hold the GUID of
	 * the asset repository asset bound to this element
	 * 
	 * @return Name of the asset GUID attribute
	 */
	@Override
	public String getBoundAttributeName() {
		// The path attribute doubles as the bound attribute, so rebinding or unbinding rewrites
		// the library path.
		return ATTR_PATH;
	}

	/**
	 * Returns whether or not this element can be unbound.
	 * 
	 * @return Whether or not this element can be unbound
	 */
	@Override
	public boolean canBeUnbound() {
		// All Func Test steps can be unbound from the library they reference.
		return true;
	}

	/**
	 * Extracts the alias from a value of the form "{{obj.alias.member}}".
	 * 
	 * @param value
	 *            Bound attribute value
	 * @return The alias, or null if the value does not have that form
	 */
	@Override
	public String findAliasInString(String value) {
		if (value == null) {
			return null;
		}
		// Both ends are checked so that a value that merely contains the placeholder text is not
		// treated as bound.
		if (value.endsWith("}}") && value.startsWith("{{obj.")) {
			// The alias starts right after the six-character "{{obj." prefix, so the search for
			// its closing dot begins at index 6. For "{{obj.web.button}}" the dot is at 9 and the
			// alias is "web".
			int pos = value.indexOf('.', 6);
			// Without a second dot there is no member part, so the value does not have the
			// expected form.
			if (pos == -1) {
				return null;
			}

			return value.substring(6, pos);
		}

		return null;
	}
}
