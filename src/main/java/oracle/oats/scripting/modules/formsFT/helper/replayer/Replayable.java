/*
 * Base contract that every replay interface here extends: setting focus in three forms, invoking a
 * soft key, looking up a property by name, and exposing the underlying AWT component.
 */
package oracle.oats.scripting.modules.formsFT.helper.replayer;

import java.awt.Component;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;

/**
 * Base interface for REPLAYER
 * 
 */

public interface Replayable {
	public void setFocus(boolean value, Replayer replayer) throws Exception;
	
	public void setFocus(String value, Replayer replayer) throws Exception;
	
	public void setFocus(Replayer replayer) throws Exception;
	
	public void invokeSoftKey(String keyName, Replayer replayer) throws Exception;
	
	public Object getProperty(String propertyName, Replayer replayer) throws Exception;
	
	public Component getComponent();
}
