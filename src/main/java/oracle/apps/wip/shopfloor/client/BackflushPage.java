/*
 * Controls the backflush components dialog for a parent page. init creates the window and must run
 * before openWindow. openWindow marks the parent busy, attaches the veto listener, sizes and
 * places the window, then shows it. closeWindow hides and disposes it, detaches the listener and
 * clears the parent's busy state. The listener refuses a change of the window's closed property to
 * true.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class BackflushPage implements ShopfloorUserPage
{
    public static final String RCS_ID = "$Header: BackflushPage.java 120.0 2005/05/25 08:38:33 appldev noship $";

    private ShopfloorUserPage parentPage;
    private ControlBoard    cb;
    private BackflushWindow bfWindow;
    private Vector          lsComp;
    private VetoableChangeListener vcl;

    public BackflushPage(ShopfloorUserPage leaderPage, Vector lsComp)
    {
        // The control board is taken from the parent page, so that page must already have one.
        parentPage = leaderPage;
        cb         = parentPage.getControlBoard();
        this.lsComp     = lsComp;
        vcl        = new MyVetoableChangeListener();
    }

    public void init()
    {
        bfWindow = new BackflushWindow
            (this,WindowType.DIALOG,cb.getPCBWindow(),false, lsComp);
    }

    public void closeWindow()
    {
        bfWindow.getUserInterface().setRegionVisible(false);
        bfWindow.setVisible(false);
        bfWindow.dispose();
        // The listener is detached only after dispose, so it is still attached while the window is
        // disposed.
        bfWindow.removeVetoableChangeListener(vcl);
        parentPage.getUserWindow().setRegionLocallyBusy(false);
    }

    public void openWindow()
    {
        // The parent is marked busy until closeWindow clears it.
        parentPage.getUserWindow().setRegionLocallyBusy(true);
        bfWindow.addVetoableChangeListener(vcl);
        // Size depends on the number of components
        bfWindow.setSize(1400, lsComp.size()*10+10);
        // Place the window at a third of the screen size
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Puts the top-left corner at one third of the screen, so a 1920x1080 screen gives (640,
        // 360).
        bfWindow.setLocation (d.width/3, d.height/3);
        bfWindow.pack();
        bfWindow.setVisible(true);
        bfWindow.setActive(true);
    }

    public AbstractWindow getUserWindow()
    {
        return bfWindow;
    }

    public ControlBoard getControlBoard()
    {
        return cb;
    }

    private class MyVetoableChangeListener implements VetoableChangeListener
    {
        public void vetoableChange(PropertyChangeEvent evt)
            throws PropertyVetoException
        {
            if ("oracle.apps.wip.shopfloor.client.BackflushWindow".
                equals(evt.getSource().getClass().getName())
                && evt.getPropertyName() == "closed")
            {
                // The new value must be a Boolean, and only true is refused.
                boolean value = ((Boolean)evt.getNewValue()).booleanValue();

                if (value == true)
                {
                    throw new PropertyVetoException("Nope", evt);
                }

            }
        }
    }
}
