package oracle.oats.scripting.modules.formsFT.common.api.internal.automation;

import javax.xml.xpath.XPathExpression;

/**
 * Interface for replaying scripting lines for the Forms FT module.
 * @exclude
 */
public interface Replayer {
	
	/**
	 * Find a client object.
	 * @param replayObject
	 */
	public Object getObject(XPathExpression replayObject);
	
	/**
	 * Returns the top visible window.
	 */
	public Object getTopVisibleWindow();
	
	/**
	 * Returns the GUI root.
	 */
	public Object getGUIRoot();
	
	/**
	 * Returns the last replayed object.
	 */
	public Object getLastReplayTarget();
	
	/**
	 * Sets the last replayed object.
	 * @param lastReplayTarget
	 */
	public void setLastReplayTarget(Object lastReplayTarget);
	
	/**
	 * This function replays a statement on the client.  
	 * 
	 * @param testClass
	 * @param replayObject
	 * @param methodName
	 * @param commands
	 * @param displayParameters
	 * @throws Exception
	 */
	public Object replay(String testClass, String replayObject, String methodName, Object[] commands, Object[] displayParameters) throws Exception;
	
}
