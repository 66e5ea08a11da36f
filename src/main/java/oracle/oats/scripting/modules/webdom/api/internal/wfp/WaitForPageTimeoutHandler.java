/*
 * Callbacks through which WaitForPageUtils.checkAdfPage reports the outcome of its ADF page check;
 * checkAdfPage returns whatever the chosen callback returns.
 */
package oracle.oats.scripting.modules.webdom.api.internal.wfp;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public interface WaitForPageTimeoutHandler {

	public Object timeoutOccurred() throws AbstractScriptException;

	public Object noTimeoutOccurred() throws AbstractScriptException;

	public Object notAnAdfPage() throws AbstractScriptException;

	public Object automationNotEnabled() throws AbstractScriptException;

	public Object classNameCompressionNotDisabled() throws AbstractScriptException;
}
