/*
 * Builds the hidden, non-minimizable serial entry dialog, titled from WIP message text, with a
 * SerialUserInterface for the given item and lot as its content, and registers it with the control
 * board's desktop.
 */
package oracle.apps.wip.shopfloor.client;

import oracle.apps.wip.shopfloor.common.Lot;
import oracle.apps.wip.shopfloor.common.TransactionItem;
import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class SerialWindow extends AbstractWindow {
	public static final String RCS_ID = "$Header: SerialWindow.java 120.0 2005/05/27 09:50:09 appldev noship $";
	  private ShopfloorUserPage leaderPage;
	  private SerialUserInterface sui;

	  public SerialWindow( ShopfloorUserPage leaderPage, WindowType windowType, LWWindow parentFrame, boolean modal, TransactionItem item, Lot lot) {
	    super(windowType, parentFrame, modal);
	    this.leaderPage = leaderPage;
	    
	    ControlBoard cb = leaderPage.getControlBoard();
	    setTitle(cb.getText("WIP", "SERIAL_ENTRY_DIALOG_TITLE"));

	    setVisible(false);
	    setMinimizable(false);
	    this.sui = new SerialUserInterface(leaderPage,item,lot);
	    initialize(sui);
	    cb.getPCBDesktop().addWindow(this);
	  }

	  /**
	   * The only listener the shown code puts on this window is the veto listener that SerialPage
	   * adds in openWindow.
	   */
	  protected void addListeners() {
	    // do nothing
	  }
}
