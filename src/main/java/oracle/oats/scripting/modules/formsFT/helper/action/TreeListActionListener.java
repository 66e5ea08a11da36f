/*
 * For TListItem handlers, key 131 yields a focus action and key 341 a select action. The first
 * message value, an Integer index, is resolved to the item path on the VTList component and stored
 * as value 0. The action gets a TreeList test component and is returned as a one-element array;
 * otherwise the result is null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TListItem;
import oracle.forms.ui.VTList;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.TreeList;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class TreeListActionListener implements ActionListener
{

	public AbstractAction[] onMessage(MessageHandler handler, Component component, int nPropertyKey,
			Context ctx, Message msg)
	{
		Object[] observers = null;
		AbstractAction oa = null;

		if (handler instanceof TListItem)
		{
			if (nPropertyKey == 131)
			{
				oa = new TreeListAction.TreeListFocusItemAction();
			} else if (nPropertyKey == 341)
			{
				oa = new TreeListAction.TreeListSelectItemAction();
			}

			if (oa != null)
			{
				int index = ((Integer) msg.getValueAt(0)).intValue();

				((TreeListAction) oa).setIndex(index);

				// The component must be a VTList or the cast throws.
				VTList vtl = (VTList) component;
				String value = ComponentUtility.getTreeListItemPath(vtl, index);
				oa.setValue(0, value);

				TreeList n = new TreeList(handler, component);

				oa.setTestComponent(n);
				observers = new AbstractAction[] {oa};
			}
		}

		return (AbstractAction[]) observers;
	}

}
