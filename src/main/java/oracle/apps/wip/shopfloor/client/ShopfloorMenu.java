/*
 * Builds the tree viewer's menus: a File menu of Print, Refresh and Exit, and the inherited Edit
 * menu extended with Find, all labelled with FND message texts.
 */
package oracle.apps.wip.shopfloor.client;

import oracle.apps.fnd.hierarchy.client.TreeMenu;
import oracle.apps.fnd.hierarchy.client.TreeViewer;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class ShopfloorMenu extends TreeMenu {
	public static final String RCS_ID = "$Header: ShopfloorMenu.java 120.0 2005/05/24 19:19:09 appldev noship $";	
	String treeType;
	
	public ShopfloorMenu(TreeViewer viewer) {
		super(viewer);
	}
	
	protected LWPopupMenu createFileMenu() {
		LWPopupMenu menu = new LWPopupMenu();
		LWMenuItem print = createMenuItem(getFndText("HE_PRINT"));
		LWMenuItem refresh = createMenuItem(getFndText("HE_REFRESH"));
		LWMenuItem exit = createMenuItem(getFndText("HE_EXIT"));
		// The action commands, not the translated labels, identify each item to whatever handles
		// the menu's actions.
		print.setActionCommand("PRINT");
		refresh.setActionCommand("REFRESH");
		exit.setActionCommand("EXIT");

		menu.add(print);
		menu.add(refresh);
		menu.add(new LWMenuSeparator());
		menu.add(exit);
		
		return menu;
	}
	
	@Override
	protected LWPopupMenu createEditMenu() {
		// Find goes after the inherited edit items, behind a separator, and carries the PCB_FIND
		// command.
		LWPopupMenu menu = super.createEditMenu();
		menu.add(new LWMenuSeparator());
		LWMenuItem find = createMenuItem(getFndText("HE_FIND"));
		find.setActionCommand("PCB_FIND");
		menu.add(find);
		
		return menu;
	}

	private String getFndText(String textToken) {
		return m_viewer.getText("FND", textToken);
	}
}
