package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * Base for function library wrappers: built empty, then bound by init to a CallableScript whose
 * user and package it takes on, after which callFunction forwards calls to that script.
 */
public abstract class FuncLibraryWrapper extends CallableAsset {

	protected boolean m_iniitalized = false;
	protected CallableScript m_callScript;
	
	public FuncLibraryWrapper() {
		super(null,null);
	}

	/**
	 * 
	 * @param callScript
	 * @throws AbstractScriptException
	 */
	public void init(CallableScript callScript) throws AbstractScriptException{
		m_vuser = callScript.m_vuser;
		m_package = callScript.m_package;
		m_callScript = callScript;
		m_iniitalized = true;
	}

	protected void checkInit() {
		if (!m_iniitalized)
			throw new RuntimeException("function library not initialized");
	}

	/**
	 * Needs init first, since m_callScript stays null until then.
	 */
	protected Object callFunction(String functionName,Object...args) throws AbstractScriptException{
		return m_callScript.callFunction(functionName, args);
	}
	
	
}
