/*
 * Builds test objects by reflection from a fully qualified class name. The class must have a
 * public constructor taking (IBrowserHelperService, DOMNode, String, Integer), the same form the
 * DOM element classes declare. Every failure ends in a logged error and a null return rather than
 * an exception.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.lang.reflect.Constructor;

import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * This class is the factory that creates test objects by reflection from the
 * test object class name.
 */
public class DOMObjectFactory {
	private static final Logger m_logger = 
		Logger.getLogger(DOMObjectFactory.class.getName());
	/**
	 * Private, so the class is used only through its static method.
	 */
	private  DOMObjectFactory() {
		super();
	}
	
	/**
	 * Exact parameter types that getConstructor matches; a class whose constructor uses other or
	 * wider types is not found and yields null.
	 */
	private static final Class<?>[] CONSTRUCTOR_ARGUMENT_TYPES = { 
		IBrowserHelperService.class, DOMNode.class, String.class,
		Integer.class };
	
	/**
	 * Get the corresponding test object implementation instance from the test object type string value.
	 * 
	 * @param tClassType
	 *            The test object type.
	 * @param internalService
	 *            the browser helper service.
	 * @param node
	 *            the DOM node.
	 * @param path
	 *            a unique identifier in string value.
	 * @param recId
	 *            a numerical id in this browser context.
	 * @return The test object implementation instance which is abstraction of the
	 *         underlying DOM element on the web browser, or null if it cannot be created.
	 */
	public static DOMTestObject createDOMTestObject(String tClassType,
			IBrowserHelperService internalService, DOMNode node, String path,
			Integer recId) {
		try {
			// Needs the full class name, e.g.
			// "oracle.oats.scripting.modules.webdom.api.elements.DOMObject"; a short name fails
			// here and is caught below.
			Class<?> tClass = Class.forName(tClassType);
			Constructor<?> constructor = tClass
					.getConstructor(CONSTRUCTOR_ARGUMENT_TYPES);
			Object obj = 
				constructor.newInstance(internalService, node, path, recId);
			// The object is already constructed when this check runs, so a non-DOMTestObject class
			// still has its constructor executed before null is returned.
			if (!(obj instanceof DOMTestObject)) {
				return null;
			} else {
				return (DOMTestObject) obj;
			}
		} catch (Exception e) {
			// Catches lookup failures, missing or non-public constructors and exceptions thrown by
			// the constructor itself, logging them and returning null.
			m_logger.error(
					"Exception occurs when creating DOM Object in DOMObjectFactory.", e);
		}
		return null;
	}
}
