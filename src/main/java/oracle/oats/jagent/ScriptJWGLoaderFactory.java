/*
 * Shares one IScriptJWGLoaderFactory across the process; both accessors lock the class, so a set
 * value is seen by later gets, and get returns null until set.
 */
package oracle.oats.jagent;

/**
 * Holds the global script loader factory
 */
public class ScriptJWGLoaderFactory {
	
	private static IScriptJWGLoaderFactory g_factory;
	
	public static synchronized IScriptJWGLoaderFactory getFactory() {
		return g_factory;
	}
	
	public static synchronized void setFactory(IScriptJWGLoaderFactory factory) {
		g_factory = factory;
	}
}
