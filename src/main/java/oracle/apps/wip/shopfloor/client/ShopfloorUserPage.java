/*
 * Contract for a page that owns a window, opens and closes it, and exposes its control board.
 */
package oracle.apps.wip.shopfloor.client;

import oracle.apps.wip.userInterface.client.AbstractWindow;

public interface ShopfloorUserPage {
	public static final String RCS_ID = "$Header: ShopfloorUserPage.java 120.0 2005/05/25 07:59:35 appldev noship $";	
	AbstractWindow getUserWindow();
	void openWindow();
	void closeWindow();
	ControlBoard getControlBoard();
}
