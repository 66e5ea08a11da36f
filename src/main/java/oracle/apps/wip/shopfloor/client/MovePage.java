package oracle.apps.wip.shopfloor.client;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Hashtable;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Defines a Move user page.
 * 
 */
public class MovePage implements ShopfloorUserPage
{
  /** $Header: MovePage.java 120.0 2005/05/25 07:50:42 appldev noship $ */
  public static final String RCS_ID =
    "$Header: MovePage.java 120.0 2005/05/25 07:50:42 appldev noship $";

  /** Move Transaction Tab to be construct a MoveWindow and to be put in. */
  private Tab_JobOp_MoveTxn jobOpMoveTab;
  /** Control board to the application. */
  private ControlBoard cb;
  /** Move Window to display when a Move Transaction was submitted by the user. */
  private MoveWindow moveWindow;
  /** Vetoable Change listener to make the window modal */
  private VetoableChangeListener vcl;

  /**
   *  Constructor.
   *  
   *  @param  jobOpMoveTab Tab_JobOp_MoveTxn for user input of Move transaction data.
   */
  public MovePage(Tab_JobOp_MoveTxn jobOpMoveTab)
  {
    this.jobOpMoveTab = jobOpMoveTab;
    cb = jobOpMoveTab.getParent().getControlBoard();
    vcl = new MyVetoableChangeListener();
  }

  /**
   *  Set up some values for the MoveWindow.
   *
   */
  public void init()
  {
    moveWindow = new MoveWindow(jobOpMoveTab, WindowType.DIALOG,
                                cb.getPCBWindow(), false);
  }

  /**
   *  Closes the Move Window.
   *
   */
  public void closeWindow()
  {
    moveWindow.getUserInterface().setRegionVisible(false);
    moveWindow.setVisible(false);
    moveWindow.dispose();
    // remove vetoable change listener
    moveWindow.removeVetoableChangeListener(vcl);

    // Make parent window available
    ((ShopfloorTreeViewer)cb).setToolBarStatus(true);
    
    // Enable parent panel
    ((ShopfloorTreeViewer)cb).setPanelDisabled(false);
  }

  /**
   *  Opens the Move Window.
   *  1) Disable the parent window
   *  2) Make Move window modal - no other windows can get access.
   *  3) get the resolution of the user screen
   *  4) pack and show the dialog screen at a third of the screen size
   */
  public void openWindow()
  {
    // disable parent window accessible
    ((ShopfloorTreeViewer)cb).setToolBarStatus(false);
    ((ShopfloorTreeViewer)cb).setPanelDisabled(true);
    
    // Make move window modal so no other windows can access
    moveWindow.addVetoableChangeListener(vcl);

    moveWindow.setSize(1000, 100);

    jobOpMoveTab.getOpInfo();

    Hashtable moveData = jobOpMoveTab.getMoveData();
    int txnType = ((Integer)moveData.get("TXN_TYPE")).intValue();

    if (txnType != 1)
    {
      //Set the size of MoveWindow according to a return or complete transaction.
      moveWindow.setSize(1600, 160);
    }
		
    Toolkit toolkit = Toolkit.getDefaultToolkit();

    Dimension d = toolkit.getScreenSize();
    
    moveWindow.setLocation(d.width/3, d.height/3);

    // Pack the window before displaying it.
    moveWindow.pack();

    ((MoveUserInterface)moveWindow.getUserInterface()).setFirstField();

    moveWindow.setVisible(true);

    moveWindow.setActive(true);
  }

  /**
   *  Retrieves the MoveWindow.  
   *  
   *  @return AbstractWindow 
   */
  public AbstractWindow getUserWindow()
  {
    return moveWindow;
  }

  /**
   *  Retrives the ControlBoard reference.
   *  
   *  @return ControlBoard
   */
  public ControlBoard getControlBoard()
  {
    return cb;
  }

  /**
   * Vetoable Change Listener to make the Move Window modal.
   * 
   */
  private class MyVetoableChangeListener implements VetoableChangeListener
  {
    public void vetoableChange(PropertyChangeEvent e)
      throws PropertyVetoException
    {
      String source = e.getSource().getClass().getName();

      // Veto closing the move window while the move transaction
      // is being processed
      if ("oracle.apps.wip.shopfloor.client.MoveWindow".equals(source) &&
          e.getPropertyName() == "closed" && (Boolean)e.getNewValue())
      {
        throw new PropertyVetoException("Nope", e);
      }
    }
  }
   
}
