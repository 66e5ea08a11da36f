package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class stores metadata for Path Library elements in the model.
 **/
@StepDescriptionTypeName(descriptionName = "ft.pathLib")
public class PathLibraryElement extends StepElement {
	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			PathLibraryElement.class.getName());

	/**
	 * Attribute ID - File name
	 */
	public static final String ATTR_FILE = "file";
	/**
	 * Attribute ID - Alias
	 **/
	public static final String ATTR_ALIAS = "alias";

	/**
	 * Attribute ID - Location
	 **/
	public static final String ATTR_LOCATION = "location";

	/**
	 * Location of the library is specified relative to the script libraries
	 * directory
	 */
	public static final int LOCATION_SCRIPT_LIBRARIES = 0;

	/**
	 * Location of the library is specified relative to the repository libraries
	 * directory
	 */
	public static final int LOCATION_REPOSITORY_LIBRARIES = 1;

	/**
	 * Location of the library is specified by an absolute path
	 */
	public static final int LOCATION_ABSOLUTE_PATH = 2;

	/**
	 * Constructor for bean metadata.
	 * 
	 * @param model
	 *            Model to which the bean belongs
	 */
	public PathLibraryElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructor for subclasses.
	 * 
	 * @param modelElementType
	 *            Model element type
	 * @param model
	 *            Model to which the bean belongs
	 */
	public PathLibraryElement(ModelElementType modelElementType, Model model) {
		super(modelElementType, model);
	}

	/**
	 * Constructor for model loader.
	 * 
	 * @param model
	 *            Model to which the element belongs
	 * @param elementId
	 *            Element ID
	 */
	public PathLibraryElement(Model model, int elementId) {
		super(model, elementId);
	}

	/**
	 * Gets the file name of the Path library.
	 * 
	 * @return Filename
	 */
	public Expression getFile() {
		// Returns null when no file has been set.
		return getAttribute(ATTR_FILE);
	}

	/**
	 * Sets the file name of the Path library.
	 * 
	 * @param value
	 *            Filename
	 */
	public void setFile(Expression value) {
		setAttribute(ATTR_FILE, value);
	}

	/**
	 * Sets the file name literal of the PathLibrary.
	 * 
	 * @param value
	 *            File name
	 */
	public void setFile(String value) {
		// Should always be literal.
		setAttribute(ATTR_FILE, value == null ? null : new Literal(value));
	}

	/**
	 * Gets the alias name of the PathLibrary.
	 * 
	 * @return Alias
	 */
	public Expression getAlias() {
		return getAttribute(ATTR_ALIAS);
	}

	/**
	 * Sets the alias name of the PathLibrary.
	 * 
	 * @param value
	 *            Alias
	 */
	public void setAlias(Expression value) {
		setAttribute(ATTR_ALIAS, value);
	}

	/**
	 * Sets the Alias name of the PathLibrary.
	 * 
	 * @param value
	 *            Alias
	 */
	public void setAlias(String value) {
		// Should always be literal.
		setAttribute(ATTR_ALIAS, value == null ? null : new Literal(value));
	}

	/**
	 * Gets the PathLibrary file location.
	 * 
	 * @return Location
	 */
	public Expression getLocation() {
		// An unset location reads as 0, the script libraries location; the int setter stores an
		// enum expression instead of a literal.
		return getAttribute(ATTR_LOCATION, new LiteralInt(0));
	}

	/**
	 * Sets the Path library file location.
	 * 
	 * @param value
	 *            Location
	 */
	public void setLocation(Expression value) {
		setAttribute(ATTR_LOCATION, value);
	}

	/**
	 * Sets the PathLibrary file location.
	 * 
	 * @param value
	 *            Location
	 */
	public void setLocation(int value) {
		// Expected to be one of the location constants 0, 1 or 2; nothing here checks the range.
		setAttribute(ATTR_LOCATION, new EnumExpression(value));
	}
}
