package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject.Argument;

/**
 * Base for element types shown as top-level windows; it adds title and window-state queries and
 * activation to the component behaviour inherited from AbstractComponent.
 */
public abstract class AbstractWindow extends AbstractComponent {
	private static final long serialVersionUID = 3868476350670250979L;

	/**
	 * Create new window abstraction.
	 * @param path - A runtime storage path of this object instance
	 * @param vu - The VU to which the object belongs to
	 * @param recId - The Record ID in runtime storage
	 */
	public AbstractWindow(String path, IteratingVUser vu, Integer recId) {
		// Path, VU and record ID are passed through unchanged, so each subclass constructor must
		// keep this same three-argument form.
		super(path, vu, recId);
	}
	
	/**
	 * Get the title of a window.
	 * @return The title.
	 * @throws AbstractScriptException exception.
	 */
	public String getTitle() throws AbstractScriptException {
		// The property name must match what the test class returned by getTestClass reports;
		// renaming it here breaks the lookup.
		return getProperty("title");
	}
	
	/**
	 * Determine if the specified window is active (focused).
	 * @return true if the window is active, false otherwise.
	 * @throws AbstractScriptException exception.
	 */
	public boolean isActive() throws AbstractScriptException {
		// Reads the "active" property as a boolean rather than asking the window for its focus
		// directly.
		return getPropertyAsBool("active");
	}
	
	/**
	 * Determine if the specified window is maximized.
	 * @return true if the window is maximized, false otherwise.
	 * @throws AbstractScriptException exception.
	 */
	public boolean isMaximized() throws AbstractScriptException {
		return getPropertyAsBool("maximized");
	}
	
	/**
	 * Determine if the specified window is minimized.
	 * @return true if the window is minimized, false otherwise.
	 * @throws AbstractScriptException exception.
	 */
	public boolean isMinimized() throws AbstractScriptException {
		return getPropertyAsBool("minimized");
	}
	
	/**
	 * Determine if the specified window is modal.
	 * @return true if the window is modal, false otherwise.
	 * @throws AbstractScriptException exception.
	 */
	public boolean isModal() throws AbstractScriptException {
		return getPropertyAsBool("modal");
	}
	
// --- actions ---
	/**
	 * Activates the window.
	 * @param active activation state to replay
	 * @throws AbstractScriptException exception.
	 */
	@InsertDialog(name = "%element.activate.InsertDialogName", treeOrder = 50)
	@TreeText(text = "%element.activate.TreeTextText")
	@DialogCaption(text = "%element.activate.DialogCaptionText")
	@Parameters(ids = "active")
	@TreeIcon(icon = "icons/mouse.gif")
	public void activate(boolean active) throws AbstractScriptException {
		// The argument name "active" must match both the @Parameters id and the name the replay
		// side expects, or the recorded value is lost.
		doReplay("activate", new Argument("active", active));
	}
	
}
