/*
 * Drives a dialog for entering serial numbers for one transaction item and lot, opened over a
 * parent page. init must run before openWindow or closeWindow, since it creates the window they
 * use. openWindow marks the parent's region busy and attaches a veto listener, and closeWindow
 * hides and disposes the dialog, then undoes both.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import oracle.apps.wip.shopfloor.common.Lot;
import oracle.apps.wip.shopfloor.common.TransactionItem;
import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class SerialPage implements ShopfloorUserPage {
	public static final String RCS_ID = "$Header: SerialPage.java 120.0 2005/05/25 07:58:24 appldev noship $";	
	  private ShopfloorUserPage parentPage;
	  private ControlBoard cb;
	  private SerialWindow serialWindow;
	  private TransactionItem item;
	  private Lot lot;
	  private VetoableChangeListener vcl;
	  
	  public SerialPage( ShopfloorUserPage parentPage, TransactionItem item, Lot lot) {
	    this.parentPage = parentPage;
	    this.cb = parentPage.getControlBoard();
	    this.item=item;
	    this.lot=lot;
	    this.vcl=new MyVetoableChangeListener();
	  }

	  public void init() {
	   // Non-modal dialog owned by the control board's main window.
	   this.serialWindow = new SerialWindow(this , WindowType.DIALOG, cb.getPCBWindow(), false,item, lot);
	  }

	  public void closeWindow() {
		  this.serialWindow.getUserInterface().setRegionVisible(false);
		  this.serialWindow.setVisible(false);
		  this.serialWindow.dispose();
		  this.serialWindow.removeVetoableChangeListener(vcl);
		  this.parentPage.getUserWindow().setRegionLocallyBusy(false);
	  }

	  public void openWindow() {
		  this.parentPage.getUserWindow().setRegionLocallyBusy(true);
		  this.serialWindow.addVetoableChangeListener(vcl);
		  this.serialWindow.setSize(1400,600);
		  Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
		  // Puts the dialog's corner a quarter of the screen in from the top-left; on a 1920 by
		  // 1080 screen that is (480, 270).
		  this.serialWindow.setLocation(d.width/4,d.height/4);
		  this.serialWindow.pack();
		  ((SerialUserInterface)this.serialWindow.getUserInterface()).setFirstField();
		  this.serialWindow.setVisible(true);
		  this.serialWindow.setActive(true);
	  }

	  public AbstractWindow getUserWindow() {
	    return serialWindow;
	  }

	  public ControlBoard getControlBoard() {
	    return cb;
	  }

	  /**
	   * Vetoes any attempt to set a SerialWindow's closed property to true, so the dialog cannot
	   * close itself; in the shown code it is taken down only through closeWindow.
	   */
	  private class MyVetoableChangeListener implements VetoableChangeListener {
			public void vetoableChange(PropertyChangeEvent pce)
				throws PropertyVetoException {
				if ("oracle.apps.wip.shopfloor.client.SerialWindow".equals(pce.getSource().getClass().getName())) {
					if (pce.getPropertyName() == "closed") {
						if (((Boolean) pce.getNewValue()).booleanValue()) {
							throw new PropertyVetoException("Nope", pce);
						}
					}
				}
			}
		}

}
