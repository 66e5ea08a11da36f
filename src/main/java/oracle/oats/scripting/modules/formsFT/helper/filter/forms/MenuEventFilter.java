/*
 * Decides whether an event on a light-weight menu item belongs to Forms. A popup menu item is
 * judged by DTreeEventFilter instead when its frame holds a DTree that has a TreeItem handler on
 * it or on an ancestor. Otherwise the item's name is looked up among the menu items of the
 * FormWindow handler for the first LWWindow in the applet frame, and a name match gives true.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;
import java.util.Vector;

import oracle.ewt.dTree.DTree;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.swing.JBufferedFrame;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.FormMenu;
import oracle.forms.handler.FormWindow;
import oracle.forms.handler.MenuItemInfo;
import oracle.forms.handler.TreeItem;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class MenuEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match( String actionName , Serializable[] args ,
			boolean dipslayLogger , Component object ,
			IFormsEventFilterManager filterManager ) {
		if ( object instanceof LWMenuItem ) {
			LWMenuItem menu = (LWMenuItem) object;
			Component popupMenu =
					ComponentUtility.getParentComponent( menu ,
							LWPopupMenu.class );
			if ( popupMenu != null ) {
				JBufferedFrame frame =
						(JBufferedFrame) ComponentUtility.getParentComponent(
								menu , JBufferedFrame.class );
				if ( frame != null ) {
					DTree tree =
							(DTree) ComponentUtility.getFirstComponent( frame ,
									DTree.class , true );
					if ( tree != null ) {
						// Walks from the tree up to the root, since the TreeItem handler may sit
						// on the tree or any ancestor. The first hit delegates and returns, so the
						// tree's rule decides the popup item.
						Component parent = tree;
						while ( parent != null ) {
							MessageHandler hl =
									filterManager.getMessageHandler( parent );
							if ( hl != null && hl instanceof TreeItem ) {
								return new DTreeEventFilter().match( actionName ,
										args , dipslayLogger , tree ,
										filterManager );
							}
							parent = parent.getParent();
						}
					}
				}
			}

			// Reached for items outside a popup menu and for popup items whose frame has no tree
			// with a TreeItem handler.
			String menuName = menu.getName();
			// Only the first LWWindow found in the applet frame is consulted, so items are matched
			// against that window's menu.
			LWWindow win =
					(LWWindow) ComponentUtility.getFirstComponent( filterManager
							.getRunForm().getApplet().getFrame() , LWWindow.class ,
							true );
			if ( win != null ) {
				MessageHandler hl = filterManager.getMessageHandler( win );
				if ( hl instanceof FormWindow ) {
					FormWindow fw = (FormWindow) hl;
					FormMenu fMenu = fw.getMenu();
					// Entries that are not MenuItemInfo are skipped, and a null item name never
					// matches.
					Vector menuList = fMenu.getMenuInfo().getItemList();
					int k = 0;
					Object menuObj;
					MenuItemInfo mii;
					while ( k < menuList.size() ) {
						menuObj = menuList.get( k );
						if ( menuObj instanceof MenuItemInfo ) {
							mii = (MenuItemInfo) menuObj;
							if ( menuName != null
									&& menuName.equals( mii.getName() ) )
								return true;
						}
						k++;
					}
				}
			}
		}

		return false;
	}
}
