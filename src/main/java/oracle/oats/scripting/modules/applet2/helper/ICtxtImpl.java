package oracle.oats.scripting.modules.applet2.helper;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.helper.compInvoker.RootCompInvoker;
import oracle.oats.scripting.modules.applet2.helper.compInvoker.TextCompInvoker;
import oracle.oats.scripting.modules.applet2.helper.observer.IObserver;

/**
 * The full context interface for toolkits.
 * 
 */
public interface ICtxtImpl extends IToolkitAdapter {

	/**
	 * Appended to service class names, after the toolkit suffix where one is used.
	 */
	public static String SERVICE_CLASSES_SURFIX = "Srvc";

	/**
	 * Gets the observer of the specific toolkit.
	 * @return the observer
	 */
	public IObserver getObserver();

	/**
	 * Registers the toolkit's property providers with the shared provider factory.
	 */
	public void initializePropertyProviders();
	
	/**
	 * Gets the TextComponentInvoker of the specific toolkit.
	 * @return the TextComponentInvoker
	 */
	public TextCompInvoker getTextCompInvoker();
	
	/**
	 * Gets the RootComponentInvoker of the specific toolkit.
	 * @return the RootComponentInvoker
	 */
	public RootCompInvoker getRootCompInvoker();

	/**
	 * Gets the title of the specific component of the toolkit. (Mainly for AWT)
	 * @param c the component to get.
	 * @return the title
	 */
	public String getTitle(Component c);

	/**
	 * Indicates if need to sort the components.
	 * @return true for yes, false for no
	 */
	public boolean sortComponentsByPos();
	
	/**
	 * Indicates if the enum tree is leaf.
	 * @param c the component to check
	 * @return true if the component is a leaf of the enum tree
	 */
	public boolean isEnumTreeLeaf(Component c);
}
