package oracle.oats.scripting.modules.applet2.helper;

import oracle.oats.scripting.modules.applet2.helper.recorder.RecListener;
import oracle.oats.scripting.modules.applet2.helper.recorder.Recorder;

/**
 * This interface defines some methods that are used to adapt different
 * toolkits.
 * 
 */
public interface IToolkitAdapter {

	/**
	 * Gets the RecListener instance for recorder to record specific component.
	 * @param owner the Recorder that will be used to send events to recorder.
	 * @return the RecListener instance
	 */
	public RecListener getRecListener(Recorder owner);

	/**
	 * Indicates if a component of the toolkit should be ignored for record.
	 * @param c the component to check.
	 * @return true to ignore, false to not
	 */
	public boolean isIgnored(Object c);

	/**
	 * Gets the package name of the services classes of the toolkit.
	 * @return package name
	 */
	public String getSrvcClassesPackage();

	/**
	 * Gets the suffix for the toolkit.
	 * @return the suffix
	 */
	public String getToolkitSuffix();

	/**
	 * Initializes the toolkit context.
	 * @return result if success
	 */
	public boolean init();

	/**
	 * Indicates if a object is Menu.
	 * 
	 * @param obj
	 *            the object to test
	 * @return true if the object is a menu
	 */
	public boolean isMenu(Object obj);
}
