/*
 * Builds the lot-entry dialog window: it sets a localized title, turns off minimizing, installs a
 * LotUserInterface for the given page and transaction item, and adds itself to the control board's
 * desktop. It stays hidden until its owner makes it visible.
 */
package oracle.apps.wip.shopfloor.client;

import oracle.apps.wip.shopfloor.common.TransactionItem;
import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class LotWindow extends AbstractWindow {
    /**
     * Standard header string for all classes.
     */
    public static final String RCS_ID = "$Header: LotWindow.java 120.0 2005/05/25 08:33:06 appldev noship $";
    
    private ShopfloorUserPage leaderPage;
    private LotUserInterface lui;

    public LotWindow(ShopfloorUserPage page, WindowType windowType, LWWindow parent,
                     boolean modal, TransactionItem i)
    {
        super(windowType, parent, modal);
        leaderPage = page;
        ControlBoard cb = leaderPage.getControlBoard();
        setTitle(cb.getText("WIP", "LOT_ENTRY_DIALOG_TITLE"));
        setVisible(false);
        setMinimizable(false);
        lui = new LotUserInterface(page, i);
        // The user interface must exist before initialize runs, because it is passed in here.
        initialize(lui);
        // Adds the window to the desktop while it is still hidden; LotPage shows it later.
        cb.getPCBDesktop().addWindow(this);
    }

    /**
     * Left empty, so this window adds no listeners of its own.
     */
    protected void addListeners() {
        
    }
}
