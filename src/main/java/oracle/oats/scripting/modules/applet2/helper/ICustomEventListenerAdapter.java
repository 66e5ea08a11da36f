package oracle.oats.scripting.modules.applet2.helper;

import java.awt.Component;

/**
 * Interface of custom event listener adapter.
 * This can be used to add specific listeners to components.
 * 
 */
public interface ICustomEventListenerAdapter {
	
	/**
	 * Adds the custom listeners of the specific toolkit to a component.
	 * @param comp the component to add listeners to
	 */
	public void addCustomListeners(Component comp);
	
	
	/**
	 * Removes the custom listeners of the specific toolkit to a component.
	 * @param comp the component to remove listeners from
	 */
	public void removeCustomListeners(Component comp);
}
