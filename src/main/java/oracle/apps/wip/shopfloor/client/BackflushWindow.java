/*
 * Dialog that hosts the BackflushUserInterface for a list of components, titled with the WIP text
 * COMPONENTS_NODE. It is built hidden and cannot be minimized. The constructor adds it to the
 * control board's PCB desktop, and addListeners is left empty.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Vector;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class BackflushWindow extends AbstractWindow
{

    public static final String RCS_ID = "$Header: BackflushWindow.java 120.0 2005/05/25 08:04:30 appldev noship $";

    private ShopfloorUserPage leaderPage;
    private BackflushUserInterface bfui;

    public BackflushWindow
        (ShopfloorUserPage leaderPage, WindowType type, LWWindow pcbWindow,
         boolean isModal, Vector lsComp)
    {
        super(type,pcbWindow,isModal);

        this.leaderPage = leaderPage;
        ControlBoard cb = leaderPage.getControlBoard();
        setTitle(cb.getText("WIP",
                            "COMPONENTS_NODE"));
        // Starts hidden, and BackflushPage.openWindow shows it later.
        setVisible(false);
        setMinimizable(false);

        bfui = new BackflushUserInterface (leaderPage, lsComp);
        initialize(bfui);

        cb.getPCBDesktop().addWindow(this);

    }


    protected void addListeners()
    {
    }

}
