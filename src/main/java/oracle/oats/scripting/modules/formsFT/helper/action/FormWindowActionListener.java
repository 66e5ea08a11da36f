/*
 * Converts form window messages into window actions. Property 216 becomes a close of either the
 * whole Forms runtime or one window, property 477 becomes a toolbar button click or a menu path
 * selection, and property 247 becomes an activation. The runtime close targets an OracleForms
 * component and returns at once; every other action gets a FormWindow test component built at the
 * end.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;
import java.util.Stack;
import java.util.Vector;

import javax.accessibility.Accessible;

import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.EndSubmenu;
import oracle.forms.handler.FormWindow;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.MenuItemInfo;
import oracle.forms.ui.ExtendedFrame;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringUtility;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.OracleForms;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class FormWindowActionListener implements ActionListener {

	@Override
	public AbstractAction[] onMessage(MessageHandler handler,
			Component component, int property, Context ctx, Message data) {
		AbstractAction[] as = null;
		AbstractAction aa = null;
		if (handler instanceof FormWindow) {
			if (property == 216) {
				
				// close of shell  that contains the Oracle Form Runtime Engine
				if ( component instanceof ExtendedFrame && !((ExtendedFrame)component).isShowing() &&
						 component.getX() == 0 && component.getY() == 0 && handler.getHandlerId()==6 ){
					
					// This action targets the run form and its applet rather than the window,
					// which is why it returns here instead of reaching the common block below.
					aa = new OracleFormAction.OracleFormCloseAction();
					OracleForms f = new OracleForms( ctx.getRunForm(), ctx.getRunForm().getApplet() );
					aa.setTestComponent(f);
					as = new AbstractAction[1];
					as[0] = aa;
					return as;
				} else { 
					// close event fired by Forms itself (normal close of window)
					aa = new FormWindowAction.FormWindowCloseAction();
				}
				
				
			} else if (property == 477) {
				int index1 = ((Integer) data.getValueAt(0)).intValue();
				MenuInfo mi = ((FormWindow) handler).getMenu()
						.getMenuInfo();
				MenuItemInfo mii = mi.getHashItem(index1);
				int realId = -1;
				// The id is used for a toolbar lookup only if isOnHBar or isOnVBar holds for the
				// item, or failing that for its duplicate; only positive ids are looked up.
				if (mii.isOnHBar() || mii.isOnVBar()) {
					realId = index1;
				}
				int dupId = mi.getDupMenuID(index1);
				MenuItemInfo miiDup = mi.getHashItem(dupId);
				if (realId == -1 && miiDup != null
						&& (miiDup.isOnHBar() || miiDup.isOnVBar()))
					realId = dupId;
				if (realId > 0) {
					ToolBarItem tbi = getToolBarItem(handler, realId);
					// A matching toolbar item with paint state 16 records a toolbar click
					// identified by its help text; otherwise the menu path below is recorded.
					if ((tbi != null) && (tbi.getPaintState() == 16)) {
						AbstractAction na = new FormWindowAction.FormWindowClickToolBarButton();
						na.setValue(0, tbi.getHelpText());
						aa = na;
					}
				}
				if (aa == null) {
					// An item that is not in the menu is swapped for its duplicate when one
					// exists, that is, when dupId is not 0.
					if ((!mii.isInMenu()) && (dupId != 0)) {
						mii = mi.getHashItem(dupId);
						index1 = dupId;
					}
					aa = new FormWindowAction.FormWindowSelectMenuAction();
					((FormWindowAction.FormWindowSelectMenuAction) aa)
							.setIndex(index1);
					StringBuffer sb = new StringBuffer();
					// Pipes inside labels are escaped as \| because | separates the levels of the
					// path.
					sb.append(StringUtility.replaceAll(mii.getLabel(), "|", "\\|"));
					Vector vec = mi.getItemList();
					int index = vec.indexOf(mii);
					Stack s = new Stack();
					// Walks back from the item to the start of the list. An EndSubmenu marks a
					// closed sibling submenu whose header is popped; an unmatched header is an
					// ancestor, and its label is prepended. For File(sub), Recent(sub), A, End,
					// Close, selecting Close pushes End, pops at Recent and prepends File, giving
					// File|Close.
					for (int i = index; i >= 0; i--) {
						Object o = vec.get(i);
						if ((o instanceof EndSubmenu))
							s.push(o);
						else if ((o instanceof MenuItemInfo)) {
							MenuItemInfo mii2 = (MenuItemInfo) o;
							if (mii2.hasSubmenu()) {
								if (s.isEmpty())
									sb.insert(0, 
											StringUtility.replaceAll(mii2.getLabel(), "|", "\\|") + "|");
								else {
									s.pop();
								}
							}
						}
					}
					aa.setValue(0, sb.toString());
				}
			} else if (property == 247) {
				// Any exception while reading the flag leaves no action; only an activation of a
				// valid component is recorded.
				try {
					boolean activated = ((Boolean) data.getValueAt(0))
							.booleanValue();
					if ((activated) && (component.isValid())) {
						aa = new FormWindowAction.FormWindowActivateAction();
						((FormWindowAction.FormWindowActivateAction) aa)
								.setActivated(activated);
					}
				} catch (Exception e) {
				}
			}
			if (aa != null) {
				oracle.oats.scripting.modules.formsFT.helper.test.FormWindow f = new oracle.oats.scripting.modules.formsFT.helper.test.FormWindow(
						handler, component);
				aa.setTestComponent(f);
				as = new AbstractAction[1];
				as[0] = aa;
			}
		}
		return as;
	}

	private ToolBarItem getToolBarItem(MessageHandler handler,
			int menuItemIndex) {
		// Searches the toolbars found in the applet frame and returns the first item with the
		// given id, or null if none has it.
		Accessible[] toolbars = ComponentUtility
				.getToolBarAccessible(
						handler.getDispatcher().getApplet().getFrame());
		ToolBarItem tbi = null;
		for (int i = 0; i < toolbars.length; i++) {
			ToolBar toolbar = (ToolBar) toolbars[i];
			tbi = toolbar.getItemById(menuItemIndex);
			if (tbi != null) {
				break;
			}
		}
		return tbi;
	}

}
