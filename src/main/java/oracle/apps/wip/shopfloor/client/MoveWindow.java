package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * MoveWindow frame for moving/completing/returning transaction.
 *
 */
public class MoveWindow extends AbstractWindow 
{
  /** $Header: MoveWindow.java 120.0 2005/05/25 07:57:40 appldev noship $  */
  public static final String RCS_ID = "$Header: MoveWindow.java 120.0 2005/05/25 07:57:40 appldev noship $";

  /** Instance Variable that holds the tab view of the object being moved. */
  private Tab_JobOp_MoveTxn jobOpMoveTab;

  /** MoveUserInterface object reference. */
  private MoveUserInterface mui;

  /**
   *  Constructor.
   *  @param  jobOpMoveTab  Job operation  move transaction.
   *  @param  windowType    Window type.
   *  @param  parent        Parent Window.
   *  @param  markAsFrame   Frame Window.
   */
  public MoveWindow(Tab_JobOp_MoveTxn jobOpMoveTab,
                    WindowType windowType, LWWindow parent,
                    boolean markAsFrame)
  {
    super(windowType, parent, markAsFrame);

    // Hold the reference to the move transaction tab
    this.jobOpMoveTab = jobOpMoveTab;

    ControlBoard controlBoard = jobOpMoveTab.getParent().getControlBoard();

    Hashtable moveData = jobOpMoveTab.getMoveData();

    int txnType = ((Integer)moveData.get("TXN_TYPE")).intValue();

    if (txnType == 1)
    {
      int toStep;

      toStep = ((Integer)moveData.get("TO_STEP")).intValue();
      if (toStep == 5) 
      {
        setTitle(controlBoard.getText("WIP", "SCRAP"));
      }
      else if (toStep == 4)
      {
        setTitle(controlBoard.getText("WIP", "REJECT"));
      }
      else
      {
        setTitle(controlBoard.getText("WIP", "MOVE_DIALOG_TITLE"));
      }
    }
    else if (txnType == 2)
    {
      setTitle(controlBoard.getText("WIP", "COMPLETE_DIALOG_TITLE"));
    }
    else
    {
      setTitle(controlBoard.getText("WIP", "RETURN_DIALOG_TITLE"));
    }

    setVisible(false);
    setMinimizable(false);

    mui = new MoveUserInterface(jobOpMoveTab);

    initialize(mui);

    // This window should be added to desktop.
    controlBoard.getPCBDesktop().addWindow(this);
  }

  /**
   *  No listeners are needed for this window.
   *
   */
  protected void addListeners()
  {
  }

}
