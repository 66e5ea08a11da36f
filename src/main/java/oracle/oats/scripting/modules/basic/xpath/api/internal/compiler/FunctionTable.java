package oracle.oats.scripting.modules.basic.xpath.api.internal.compiler;

import java.util.HashMap;

import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncLocalName;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncLocation;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncNamespaceURI;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncText;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.PathFunction;

/**
 * This class contains the table of all functions that can be used in path expressions: location, text, local-name
 * and namespace-uri.
 */

public class FunctionTable {

	/**
	 * The function IDs as emitted by the compiler.
	 */
	static public final int FUNC_LOCATION = 0;
	static public final int FUNC_TEXT = 1;
	static public final int FUNC_LOCAL_NAME = 2;
	static public final int FUNC_NAMESPACE_URI = 3;
	/**
	 * Indexed by function ID, so each FUNC_ constant must be a valid index below
	 * NUM_BUILT_IN_FUNCS.
	 */
	private static Class[] m_functions = null;
	private static HashMap<String, Integer> m_functionID = new HashMap<String, Integer>();

	/**
	 * Must equal the number of FUNC_ IDs; a new function needs this raised or the static block
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final int NUM_BUILT_IN_FUNCS = 4;

	static {
		// Each function fills two tables with the same ID: the class array by index and the name
		// map by keyword.
		m_functions = new Class[NUM_BUILT_IN_FUNCS];

		m_functions[FUNC_LOCATION] = FuncLocation.class;
		m_functionID.put(FunctionKeywords.FUNC_LOCATION_STRING, new Integer(FUNC_LOCATION));

		m_functions[FUNC_TEXT] = FuncText.class;
		m_functionID.put(FunctionKeywords.FUNC_TEXT_STRING, new Integer(FUNC_TEXT));

		m_functions[FUNC_LOCAL_NAME] = FuncLocalName.class;
		m_functionID.put(FunctionKeywords.FUNC_LOCAL_NAME_STRING, new Integer(FUNC_LOCAL_NAME));

		m_functions[FUNC_NAMESPACE_URI] = FuncNamespaceURI.class;
		m_functionID.put(FunctionKeywords.FUNC_NAMESPACE_RUI_STRING, new Integer(FUNC_NAMESPACE_URI));
	}

	/**
	 * Given an ID, returns the class name of the corresponding function.
	 * 
	 * @param funcID
	 *            The ID of the function
	 * 
	 * @return Functions class name.
	 */
	public static String getFunctionName(final int funcID) {
		// An ID outside 0 to 3, such as the -1 from getFunctionID, throws
		// ArrayIndexOutOfBoundsException.
		return m_functions[funcID].getName();
	}

	/**
	 * Get a Function object given it's function ID.
	 * 
	 * @param which
	 *            ID of function
	 * 
	 * @return A new instance of the function with the requested ID.
	 */

	public static PathFunction getFunction(final int which) throws PathCompileException {

		try {
			// Each call builds a new instance through the public no-argument constructor, so every
			// function class needs one.
			return (PathFunction) m_functions[which].newInstance();
		} catch (IllegalAccessException ex) {
			// Reflection failures are rethrown as compile errors with only the message kept.
			throw new PathCompileException(ex.getMessage());
		} catch (InstantiationException ex) {
			throw new PathCompileException(ex.getMessage());
		}
	}

	/**
	 * Return the ID of the function as understood by the compiler.
	 * 
	 * @param key
	 *            Name of function
	 * 
	 * @return Function id, or -1 if not found
	 */

	public static int getFunctionID(final String key) {

		// A null or unknown key gives no mapping and so yields -1.
		Object id = m_functionID.get(key);

		if (null != id) {
			return ((Integer) id).intValue();
		} else {
			return -1;
		}
	}

	/**
	 * Tell if a built-in function is available.
	 * 
	 * @param methName
	 *            function name
	 * 
	 * @return true if found, false otherwise
	 */

	public static boolean functionAvailable(final String methName) {

		int funcID = getFunctionID(methName);

		// Valid IDs start at 0, so any non-negative ID means the name is registered.
		return (funcID >= 0) ? true : false;
	}
}
