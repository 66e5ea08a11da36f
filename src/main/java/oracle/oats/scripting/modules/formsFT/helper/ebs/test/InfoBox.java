/*
 * Dismisses an info box window: close and ok both activate the window, set focus, and then call
 * the handler's declared boxDone through ReflectionUtility inside GUIUtility.invokeAndWait.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;

import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Approvable;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class InfoBox extends EBSTestWindowComponent implements Approvable 
{
	/**
	 * Class names for the handler and component, returned to the superclass and used to find
	 * boxDone.
	 */
	private static final String HANDLER_NAME	= "oracle.apps.fnd.formsClient.InfoBoxMessenger";
	private static final String COMPONENT_NAME	= "oracle.apps.fnd.ui.InfoBox";

	
	public InfoBox(MessageHandler handler, Component component) 
	{
		super(handler, component);
		testComponentName = "infoBox";
	}

	/**
	 * Close the info box by clicking OK
	 * @param replayer
	 */			
	public void close(Replayer replayer) throws Exception
	{		
		// Closing the box is the same action as pressing OK.
		ok(replayer);
	}
	
	/**
	 * Click OK on info box
	 * 
	 * @param replayer
	 */			
	public void ok(Replayer replayer) throws Exception
	{		
		activate(true, replayer);
		
		//set focus to avoid possibility of JIT error
		setFocus(false, replayer);

		//close the box
		GUIUtility.invokeAndWait(component, new Runnable(){ public void run(){
			// The box is dismissed through the handler's boxDone, not by clicking a button.
			ReflectionUtility.executeDeclaredMethod(HANDLER_NAME, handler,"boxDone");
		} });		
	}
	
	@Override
	protected String getComponentClassName() {
		return COMPONENT_NAME;
	}
	
	@Override
	protected String getHandlerClassName() {
		return HANDLER_NAME;
	}
	
}
