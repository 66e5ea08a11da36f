package oracle.oats.scripting.modules.basic.api;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * Runs a script either with an int count and three flags or with the count alone, and calls named
 * script functions with variable arguments.
 */
public interface IScript {
	public void run(int videos, boolean useSharedConnection, boolean debug, boolean datalog) throws AbstractScriptException;

	public void run(int videos) throws AbstractScriptException;

	public Object callFunction(String fName, Object ... args) throws AbstractScriptException;
}
