/*
 * Records any mouse action on an AWT Button or Swing JButton as "click" and returns Action.IGNORE
 * for semantic events, so only the mouse path yields a recorded step.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Button;

import javax.swing.JButton;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;

public class ButtonActionGenerator extends DefaultActionGenerator
{
	public static Class[] SUPPORT_CLASSES = new Class[]{Button.class, JButton.class};
	
	public Action processMouseAction(RecQueueItem recItem)
	{
		return new Action("click");
	}
	
	@Override
	public Action processSemanticAction(RecQueueItem recItem)
	{
		return Action.IGNORE;
	}
	
	public Class[] getSupportClasses()
	{
		return SUPPORT_CLASSES;
	}
}
