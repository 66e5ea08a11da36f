/*
 * Controls a non-modal lot-entry dialog for a single transaction item that belongs to a parent
 * shopfloor page. Call init first to build the LotWindow, then openWindow and closeWindow to show
 * and tear it down. Opening marks the parent window busy and adds a listener that vetoes attempts
 * to close the dialog directly. Closing removes that listener and clears the busy mark.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import oracle.apps.wip.shopfloor.common.TransactionItem;
import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class LotPage implements ShopfloorUserPage {
    /**
     * Standard header string for all classes.
     */
    public static final String RCS_ID = "$Header: LotPage.java 120.0 2005/05/25 08:20:42 appldev noship $";
    
    private ShopfloorUserPage parentPage;
    private ControlBoard cb;
    private LotWindow lotWindow;
    private TransactionItem item;
    private VetoableChangeListener vcl;

    public LotPage(ShopfloorUserPage parent, TransactionItem i) {
        super();
        parentPage = parent;
        cb = parentPage.getControlBoard();
        item = i;
        // A single listener instance is created here so that closeWindow removes exactly the
        // object that openWindow added.
        vcl = new MyVetoableChangeListener();
    }
    
    public void init() {
        // Must run before openWindow, closeWindow or getUserWindow, since lotWindow stays null
        // until it does.
        lotWindow = new LotWindow(this, WindowType.DIALOG, cb.getPCBWindow(), false, item);
    }

    public void closeWindow() {
        lotWindow.getUserInterface().setRegionVisible(false);
        lotWindow.setVisible(false);
        lotWindow.dispose();
        lotWindow.removeVetoableChangeListener(vcl);
        // Undoes the busy mark set in openWindow, so the parent becomes usable again only after
        // the dialog has been disposed.
        parentPage.getUserWindow().setRegionLocallyBusy(false);
    }

    public void openWindow() {
        parentPage.getUserWindow().setRegionLocallyBusy(true);
        lotWindow.addVetoableChangeListener(vcl);
        // pack() later resizes the window to its preferred size, so this size lasts only until
        // then.
        lotWindow.setSize(1400, 600);
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Places the top-left corner a quarter of the way into the screen, for example at (480,
        // 270) on a 1920×1080 display.
        lotWindow.setLocation(screenSize.width / 4, screenSize.height / 4);
        
        lotWindow.pack();
        
        ((LotUserInterface)lotWindow.getUserInterface()).setInitialAppearance();
        
        lotWindow.setVisible(true);
        lotWindow.setActive(true);
    }

    /** Retrieves the lot user window.
     */
    public AbstractWindow getUserWindow() {
        return lotWindow;
    }
    
    /** Returns the Control Board class for the Application.
     * @return  The ControlBoard for this Client
     */
    public ControlBoard getControlBoard() {
        return cb;
    }

    /** Vetoes closing the lot window directly. */
    private class MyVetoableChangeListener implements VetoableChangeListener {
        public void vetoableChange(PropertyChangeEvent e)
            throws PropertyVetoException
        {
            // Matches the source by its class name and vetoes only a change of "closed" to true,
            // so the dialog cannot be closed directly while this listener is attached.
            if ("oracle.apps.wip.shopfloor.client.LotWindow".equals(e.getSource().getClass().getName()) && "closed".equals(e.getPropertyName())) {
                Boolean newValue = (Boolean)e.getNewValue();
                if (newValue.booleanValue()) {
                    throw new PropertyVetoException("Nope", e);
                }
            }
        }
    }
}
