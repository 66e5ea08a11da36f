package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents a databank loader in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. <br><br>
 *
 */
@StepDescriptionTypeName(descriptionName = "basic.call")
public class DatabankLoadElement extends StepElement {
	/**
	 * Element type of current {@link Model}.
	 */
	@SuppressWarnings("hiding")
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			DatabankLoadElement.class.getName());

	/**
	 * Represents the register alias.
	 */
	public static final String ATTR_ALIAS = "alias";
	/**
	 * Represents the databank data file's path
	 */
	public static final String ATTR_REPOSITORY = "repository";

	/**
	 * Represents the databank file's name
	 */
	public static final String ATTR_DATABANK = "databank";

	/**
	 * Represents the create setting name
	 */
	public static final String ATTR_SETTINGS = "settings";

	/**
	 * Constructor for new element.
	 *
	 * @param model
	 *            {@link Model}instance
	 */
	public DatabankLoadElement(Model model) {
		this(ELEMENT_TYPE, model);
	}

	/**
	 * Constructor for specific element type.
	 *
	 * @param elemType
	 *            {@link ModelElementType} enabled type
	 * @param model
	 *            {@link Model} instance
	 */
	public DatabankLoadElement(ModelElementType elemType, Model model) {
		super(elemType, model);
	}

	/**
	 * Constructor discussed by Model.
	 *
	 * @param model
	 *            {@link Model} instance
	 * @param nodeId
	 *            node id
	 */
	public DatabankLoadElement(Model model, int nodeId) {
		super(model, nodeId);
	}

	/**
	 * Sets databank alias with string.
	 *
	 * @param alias
	 *            string of the databank alias
	 */
	public void setAlias(String alias) {
		// Always wraps the string, so a null alias becomes a literal rather than clearing the
		// attribute.
		setAlias(new Literal(alias));
	}

	/**
	 * Sets databank alias with literal string type expression.
	 *
	 * @param alias
	 *            Expression databank alias
	 */
	public void setAlias(Expression alias) {
		setAttribute(ATTR_ALIAS, alias);
	}

	/**
	 * Gets databank alias.
	 *
	 * @return databank alias
	 */
	public Expression getAlias() {
		return getAttribute(ATTR_ALIAS);
	}

	public void setRepository(String repository) {
		// Always wraps the string, so a null repository becomes a literal rather than clearing the
		// attribute.
		setRepository(new Literal(repository));
	}

	public void setRepository(Expression repository) {
		setAttribute(ATTR_REPOSITORY, repository);
	}

	public Expression getRepository() {
		return getAttribute(ATTR_REPOSITORY);
	}

	public void setDatabank(String databank) {
		// Always wraps the string, so a null databank name becomes a literal rather than clearing
		// the attribute.
		setDatabank(new Literal(databank));
	}

	public void setDatabank(Expression databank) {
		setAttribute(ATTR_DATABANK, databank);
	}

	public Expression getDatabank() {
		return getAttribute(ATTR_DATABANK);
	}

	public void setSettings(String settings) {
		// Always wraps the string, so null settings become a literal rather than clearing the
		// attribute.
		setSettings(new Literal(settings));
	}

	public void setSettings(Expression settings) {
		setAttribute(ATTR_SETTINGS, settings);
	}

	public Expression getSettings() {
		return getAttribute(ATTR_SETTINGS);
	}
}
