package oracle.oats.scripting.modules.basic.api;

import oracle.oats.jagent.AbstractController;

/**
 * Holds the properties of the controller.
 * 
 * @oads.internal
 */
public class Controller {

	private AbstractController m_controller;

	/**
	 * The controller may be null; every getter then returns a default instead of failing.
	 */
	protected Controller(AbstractController controller) {
		m_controller = controller;
	}

	/**
	 * Return the time that the controller considers to be the current time.
	 * 
	 * @return controller's underlying agent time, or 0 if there is no controller
	 */
	public long getControllerTime() {
		// 0 means no controller, not the epoch.
		return m_controller == null ? 0 : m_controller.getControllerTime();
	}
	
	/**
	 * Get the controller name
	 * 
	 * @return the controller's name, or null if there is no controller
	 */
	public String getControllerName() {
		return m_controller == null ? null : m_controller.getControllerName();
	}

}
