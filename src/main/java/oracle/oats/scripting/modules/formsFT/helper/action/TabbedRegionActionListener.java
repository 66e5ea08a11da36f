/*
 * Records tab changes. A key-411 message to a TabControl handler supplies a page index. That index
 * is stored on a select action together with the page's label, read from the component, and the
 * action is bound to a test-side TabbedRegion wrapper. Other messages return null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TabControl;
import oracle.forms.ui.FormsTabPanel;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.TabbedRegion;

public class TabbedRegionActionListener implements ActionListener {

	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int propertyKey, Context ctx, Message message) {
		AbstractAction[] actions = null;
		AbstractAction tmpAction = null;

		if (propertyKey == 411
				&& handler instanceof TabControl) {
			tmpAction = new TabbedRegionAction.TabbedRegionSelectAction();
			int index = ((Integer) message.getValueAt(0)).intValue();
			((TabbedRegionAction.TabbedRegionSelectAction) tmpAction).setPageIndex(index);
			TabbedRegion tabbedRegion = new TabbedRegion(handler, component);
			tmpAction.setTestComponent(tabbedRegion);
			// The component must be a FormsTabPanel here, or the cast throws ClassCastException.
			FormsTabPanel tabPanel = (FormsTabPanel) (Object) component;
			tmpAction.setValue(0, tabPanel.getPage(index).getLabel());

			actions = new AbstractAction[] { tmpAction };
		}
		return actions;
	}
}
