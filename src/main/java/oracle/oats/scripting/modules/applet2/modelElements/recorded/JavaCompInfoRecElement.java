package oracle.oats.scripting.modules.applet2.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * Recorded description of one Java component; every property is an attribute holding an
 * Expression, and the typed setters wrap plain values.
 */
public class JavaCompInfoRecElement extends RecordedElement {

	/**
	 * Model element type.
	 */
	public static final ModelElementType ELEMENT_TYPE =
		new ModelElementType(JavaCompInfoRecElement.class.getName());


	/**
	 * The scriptID attribute.
	 */
	public static final String ATTR_SCRIPT_ID = "scriptID";

	/**
	 * The toolkit attribute.
	 */
	public static final String ATTR_TOOLKIT = "toolkit";

	/**
	 * The Java class name attribute.
	 */
	public static final String ATTR_NATIVE_CLASSNAME = "javaClass";

	/**
	 * The T class name attribute.
	 */
	public static final String ATTR_TCLASS_CLASSNAME = "tClass";

	/**
	 * The helper-given handle attribute.
	 */
	public static final String ATTR_HELPER_HANDLE = "handle";

	/**
	 * The path attribute.
	 */
	public static final String ATTR_PATH = "path";

	/**
	 * The enabled attribute.
	 */
	public static final String ATTR_ENABLED = "enabled";

	/**
	 * The text attribute.
	 */
	public static final String ATTR_TEXT = "text";

	/**
	 * The bounds attribute.
	 */
	public static final String ATTR_BOUNDS = "bounds";

	/**
	 * The position attribute.
	 */
	public static final String ATTR_POSITION = "position";

	/**
	 * The position index attribute.
	 */
	public static final String ATTR_POS_INDEX = "posIndex";

	/**
	 * The toplevel attribute.
	 */
	public static final String ATTR_TOPLEVEL = "toplevel";

	/**
	 * The component name attribute.
	 */
	public static final String ATTR_COMPONENT_NAME = "name";

	/**
	 * The URL attribute.
	 */
	public static final String ATTR_URL = "url";

	/**
	 * The checked attribute.
	 */
	public static final String ATTR_CHECKED = "checked";

	/**
	 * The selected index attribute.
	 */
	public static final String ATTR_SELECTED_INDEX = "selIndex";

	/**
	 * The vertical attribute.
	 */
	public static final String ATTR_VERTICAL = "vertical";

	/**
	 * The range attribute.
	 */
	public static final String ATTR_RANGE = "range";
	

	/**
	 * Constructor.
	 *
	 * @param container
	 * @param modelID
	 */
	public JavaCompInfoRecElement(Model container, int modelID) {
		super(container, modelID);
	}


	/**
	 * Constructor.
	 *
	 * @param type
	 * @param container
	 */
	public JavaCompInfoRecElement(ModelElementType type, Model container) {
		super(type, container);
	}


	/**
	 * Constructor.
	 *
	 * @param container
	 */
	public JavaCompInfoRecElement(Model container) {
		super(ELEMENT_TYPE, container);
	}


	/**
	 * Sets the scriptID attribute.
	 *
	 * @param scriptID the scriptID.
	 */
	public void setScriptID(String scriptID) {
		setScriptID((scriptID != null) ? new Literal(scriptID) : null);
	}


	/**
	 * Sets the scriptID attribute.
	 *
	 * @param scriptID the scriptID.
	 */
	public void setScriptID(Expression scriptID) {
		setAttribute(ATTR_SCRIPT_ID, scriptID);
	}


	/**
	 * Returns the scriptID.
	 *
	 * @return the scriptID
	 */
	public Expression getScriptID() {
		return getAttribute(ATTR_SCRIPT_ID);
	}


	/**
	 * Sets the toolkit attribute.
	 *
	 * @param toolkit the toolkit.
	 */
	public void setToolkit(Integer toolkit) {
		// Integer unboxes into LiteralInt only when non-null; null clears the attribute instead of
		// throwing.
		setToolkit((toolkit != null) ? new LiteralInt(toolkit) : null);
	}


	/**
	 * Sets the toolkit attribute.
	 *
	 * @param toolkit the toolkit.
	 */
	public void setToolkit(Expression toolkit) {
		setAttribute(ATTR_TOOLKIT, toolkit);
	}


	/**
	 * Returns the toolkit.
	 *
	 * @return the toolkit
	 */
	public Expression getToolkit() {
		return getAttribute(ATTR_TOOLKIT);
	}


	/**
	 * Sets the Java class name attribute.
	 *
	 * @param javaClass the java class name.
	 */
	public void setJavaClass(String javaClass) {
		setJavaClass((javaClass != null) ? new Literal(javaClass) : null);
	}


	/**
	 * Sets the Java class name attribute.
	 *
	 * @param javaClass the java class name.
	 */
	public void setJavaClass(Expression javaClass) {
		setAttribute(ATTR_NATIVE_CLASSNAME, javaClass);
	}


	/**
	 * Returns the Java class name.
	 *
	 * @return the java class name
	 */
	public Expression getJavaClass() {
		return getAttribute(ATTR_NATIVE_CLASSNAME);
	}


	/**
	 * Sets the TClass class name attribute.
	 *
	 * @param tClass T_class
	 */
	public void setTClass(String tClass) {
		setTClass((tClass != null) ? new Literal(tClass) : null);
	}


	/**
	 * Sets the TClass class name attribute.
	 *
	 * @param tClass T_class
	 */
	public void setTClass(Expression tClass) {
		setAttribute(ATTR_TCLASS_CLASSNAME, tClass);
	}


	/**
	 * Returns the TClass class name.
	 *
	 * @return the java Tclass
	 */
	public Expression getTClass() {
		return getAttribute(ATTR_TCLASS_CLASSNAME);
	}


	/**
	 * Sets the helper-given handle attribute.
	 */
	public void setHandle(Integer handle) {
		// Same null rule as the other setters: null stores null, any other value becomes a
		// LiteralInt.
		setHandle((handle != null) ? new LiteralInt(handle) : null);
	}


	/**
	 * Sets the helper-given handle attribute.
	 *
	 * @param handle.
	 */
	public void setHandle(Expression handle) {
		setAttribute(ATTR_HELPER_HANDLE, handle);
	}

	/**
	 * Returns the helper-given handle.
	 *
	 * @return the handle
	 */
	public Expression getHandle() {
		return getAttribute(ATTR_HELPER_HANDLE);
	}


	/**
	 * Sets the path attribute.
	 *
	 * @param path
	 */
	public void setPath(String path) {
		setPath((path != null) ? new Literal(path) : null);
	}


	/**
	 * Sets the path attribute.
	 *
	 * @param path.
	 */
	public void setPath(Expression path) {
		setAttribute(ATTR_PATH, path);
	}


	/**
	 * Returns the path.
	 *
	 * @return the path
	 */
	public Expression getPath() {
		return getAttribute(ATTR_PATH);
	}


	/**
	 * Sets the enabled attribute.
	 *
	 * @param enabled the enabled.
	 */
	public void setEnabled(Boolean enabled) {
		// Boolean is wrapped in LiteralBoolean; null is passed through so the attribute can be
		// unset.
		setEnabled((enabled != null) ? new LiteralBoolean(enabled) : null);
	}


	/**
	 * Sets the enabled attribute.
	 *
	 * @param enabled the enabled.
	 */
	public void setEnabled(Expression enabled) {
		setAttribute(ATTR_ENABLED, enabled);
	}


	/**
	 * Returns the enabled.
	 *
	 * @return the enabled
	 */
	public Expression getEnabled() {
		return getAttribute(ATTR_ENABLED);
	}


	/**
	 * Sets the text attribute.
	 *
	 * @param text the text.
	 */
	public void setText(String text) {
		setText((text != null) ? new Literal(text) : null);
	}


	/**
	 * Sets the text attribute.
	 *
	 * @param text the text.
	 */
	public void setText(Expression text) {
		setAttribute(ATTR_TEXT, text);
	}


	/**
	 * Returns the text.
	 *
	 * @return the text
	 */
	public Expression getText() {
		return getAttribute(ATTR_TEXT);
	}

	/**
	 * Sets the bounds attribute.
	 *
	 * @param bounds the bounds.
	 */
	public void setBounds(String bounds) {
		// Bounds are kept as a single string Literal, not parsed into numbers.
		setBounds((bounds != null) ? new Literal(bounds) : null);
	}


	/**
	 * Sets the bounds attribute.
	 *
	 * @param bounds the bounds.
	 */
	public void setBounds(Expression bounds) {
		setAttribute(ATTR_BOUNDS, bounds);
	}


	/**
	 * Returns bounds.
	 *
	 * @return the bounds
	 */
	public Expression getBounds() {
		return getAttribute(ATTR_BOUNDS);
	}


	/**
	 * Sets the position attribute.
	 *
	 * @param position the position.
	 */
	public void setPosition(String position) {
		// Position is stored as text; the numeric index goes separately under ATTR_POS_INDEX.
		setPosition((position != null) ? new Literal(position) : null);
	}


	/**
	 * Sets the position attribute.
	 *
	 * @param position the position.
	 */
	public void setPosition(Expression position) {
		setAttribute(ATTR_POSITION, position);
	}


	/**
	 * Returns the position.
	 *
	 * @return the position
	 */
	public Expression getPosition() {
		return getAttribute(ATTR_POSITION);
	}


	/**
	 * Sets the position index attribute.
	 *
	 * @param posIndex the position index.
	 */
	public void setPositionIndex(Integer posIndex) {
		setPositionIndex((posIndex != null) ? new LiteralInt(posIndex) : null);
	}


	/**
	 * Sets the position index attribute.
	 *
	 * @param posIndex the position index.
	 */
	public void setPositionIndex(Expression posIndex) {
		setAttribute(ATTR_POS_INDEX, posIndex);
	}


	/**
	 * Returns the position index.
	 *
	 * @return the position index
	 */
	public Expression getPositionIndex() {
		return getAttribute(ATTR_POS_INDEX);
	}


	/**
	 * Sets the top level attribute.
	 *
	 * @param topLevel the top level.
	 */
	public void setTopLevel(Boolean topLevel) {
		setTopLevel((topLevel != null) ? new LiteralBoolean(topLevel) : null);
	}


	/**
	 * Sets the top level attribute.
	 *
	 * @param toplevel the top level
	 */
	public void setTopLevel(Expression toplevel) {
		setAttribute(ATTR_TOPLEVEL, toplevel);
	}


	/**
	 * Returns the top level.
	 *
	 * @return the top level
	 */
	public Expression getTopLevel() {
		return getAttribute(ATTR_TOPLEVEL);
	}


	/**
	 * Sets the component name attribute.
	 *
	 * @param name the name.
	 */
	public void setCompName(String name) {
		// Unlike the other String setters this writes the attribute directly, and no Expression
		// overload exists for the name.
		setAttribute(ATTR_COMPONENT_NAME, (name != null) ? new Literal(name) : null);
	}


	/**
	 * Returns the component name.
	 *
	 * @return the name
	 */
	public Expression getCompName() {
		return getAttribute(ATTR_COMPONENT_NAME);
	}


	/**
	 * Sets the URL attribute.
	 *
	 * @param url the URL.
	 */
	public void setUrl(String url) {
		setUrl((url != null) ? new Literal(url) : null);
	}


	/**
	 * Sets the URL attribute.
	 *
	 * @param url the URL.
	 */
	public void setUrl(Expression url) {
		setAttribute(ATTR_URL, url);
	}


	/**
	 * Returns the URL.
	 *
	 * @return the URL
	 */
	public Expression getUrl() {
		return getAttribute(ATTR_URL);
	}


	/**
	 * Sets the checked attribute.
	 *
	 * @param checked the checked
	 */
	public void setChecked(Boolean checked) {
		setChecked((checked != null) ? new LiteralBoolean(checked) : null);
	}


	/**
	 * Sets the checked attribute.
	 *
	 * @param checked the checked
	 */
	public void setChecked(Expression checked) {
		setAttribute(ATTR_CHECKED, checked);
	}


	/**
	 * Returns the checked.
	 *
	 * @return the checked
	 */
	public Expression getChecked() {
		return getAttribute(ATTR_CHECKED);
	}


	/**
	 * Sets the selected index attribute.
	 *
	 * @param selIndex the selected index
	 */
	public void setSelectedIndex(Integer selIndex) {
		setSelectedIndex((selIndex != null) ? new LiteralInt(selIndex) : null);
	}


	/**
	 * Sets the selected index attribute.
	 *
	 * @param selIndex the selected index
	 */
	public void setSelectedIndex(Expression selIndex) {
		setAttribute(ATTR_SELECTED_INDEX, selIndex);
	}


	/**
	 * Returns the selected index.
	 *
	 * @return the selected index
	 */
	public Expression getSelectedIndex() {
		return getAttribute(ATTR_SELECTED_INDEX);
	}


	/**
	 * Sets the vertical attribute.
	 *
	 * @param vertical the vertical
	 */
	public void setVertical(Boolean vertical) {
		setVertical((vertical != null) ? new LiteralBoolean(vertical) : null);
	}


	/**
	 * Sets the vertical attribute.
	 *
	 * @param vertical the vertical
	 */
	public void setVertical(Expression vertical) {
		setAttribute(ATTR_VERTICAL, vertical);
	}


	/**
	 * Returns the vertical.
	 *
	 * @return the vertical
	 */
	public Expression getVertical() {
		return getAttribute(ATTR_VERTICAL);
	}


	/**
	 * Sets the range attribute.
	 * 
	 * @param range the range
	 */
	public void setRange(String range) {
		setRange((range != null) ? new Literal(range) : null);
	}


	/**
	 * Sets the range attribute.
	 * 
	 * @param range the range
	 */
	public void setRange(Expression range) {
		setAttribute(ATTR_RANGE, range);
	}
	

	/**
	 * Returns the range.
	 * 
	 * @return the range
	 */
	public Expression getRange() {
		return getAttribute(ATTR_RANGE);
	}
}
