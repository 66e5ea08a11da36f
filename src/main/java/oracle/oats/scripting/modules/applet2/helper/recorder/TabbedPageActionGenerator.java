/*
 * Records a select action carrying the title of the newly selected tab whenever a JTabbedPane
 * reports a CHANGE event. The tab is identified by its title, not its index.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import javax.swing.JTabbedPane;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

public class TabbedPageActionGenerator 
	extends DefaultActionGenerator
{
	public static Class[] SUPPORT_CLASSES =
	{ javax.swing.JTabbedPane.class };

	public Action processSemanticAction(RecQueueItem recItem)
	{
		Action ret = Action.IGNORE;

		if(recItem.eventId!=EventId.CHANGE)
			return ret;
		JTabbedPane pane = (JTabbedPane)recItem.event.getSource();
		if(pane==null)
			return ret;
		
		int selIndex = pane.getSelectedIndex();
		int tabCount = pane.getTabCount();
		// getSelectedIndex is -1 when no tab is selected; this guard keeps getTitleAt within the
		// range 0 to tabCount-1.
		if(selIndex<0||selIndex>=tabCount)
			return ret;
		String tabTitle = pane.getTitleAt(selIndex);
		ret = new Action("select");
		ret.addArgument(new Argument(tabTitle));
		return ret;
	}

	public Class[] getSupportClasses()
	{
		return SUPPORT_CLASSES;
	}	
}
