/*
 * Runs the quality collection step for a line operation completion, using transaction number 24.
 * The constructor reads the WIP entity and operation sequence from key values 2 and 3 of the node
 * data, and looks up a toolbar button by id on the PCB window's horizontal toolbar. selected and
 * deselected enable or disable that button and attach or detach a listener, which calls
 * qaButtonClicked for clicks carrying the button's id. mandatoryPlansRemain opens the quality form
 * when commit is not yet allowed. showError also raises an Alert.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.ewt.alert.Alert;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;

public class QaLineOpCompletionTxn extends AbstractQualityTransaction {

  /* CVS version information */
  public static final String RCS_ID =
    "$Header: QaLineOpCompletionTxn.java 120.0 2005/05/25 08:44:52 appldev noship $";

  /**
   * Passed to the superclass constructor as this transaction's number and later sent to the
   * context service through getTxnNumber.
   */
  public static int TXN_NUMBER = 24;

  public QaLineOpCompletionTxn(ControlBoard cb, long qaSessionID,
                               ShopfloorNodeData receivedNodeData, int btnID) {
    super(cb, qaSessionID, QaLineOpCompletionTxn.TXN_NUMBER);
    qaNodeData = receivedNodeData;
    qaBtnID = btnID;
    // The key info must hold non-null values at indices 2 and 3. They are stored as strings for
    // the context request.
    qaKeyInfo = (ShopfloorKeyInfo)qaNodeData.getKeyInfo();
    qaWipEntityID = qaKeyInfo.getKeyValue(2).toString();
    qaOperationSeqID = qaKeyInfo.getKeyValue(3).toString();
    // The toolbar and button are resolved once here, so qaBtnID must already name an item on that
    // toolbar.
    qaToolBar =
      (ToolBar)(getControlBoard().getPCBWindow().getClientProperty("mdiHorizontalToolBar"));
    qaButton = qaToolBar.getItemById(qaBtnID);
  }

  public void init() {
    try {
      super.init();
      initialized = true;
    } catch (Exception e) {
      //don't do anything for now
    }
    checkResults();
  }

  /**
   * Private and reached only through qaButtonListener.
   */
  private void qaButtonClicked() {
    if (!initialized) {
      showError("Quality not initilized properly");
      return;
    }
    try {
      invokeQualityForm();
    } catch (Exception e) {
      showError("Unable to open quality form: " + e.getMessage());
    }
    // checkResults runs whether the form opened or failed, so the results state is always
    // refreshed after a click.
    checkResults();
  }

  /**
   * When QA is disabled this returns false with no message. When it is enabled but initialization
   * failed, it shows the error and also returns false.
   */
  public boolean mandatoryPlansRemain() {
    if (!isQaEnabled()) {
      return false;
    }
    if (!initialized) {
      showError("Quality not initilized properly");
      return false;
    }
    try {
      // Commit allowed means nothing remains. Otherwise the form is opened and true is returned,
      // even when opening it throws, because the exception is swallowed.
      if (isAllowedToCommit()) {
        return false;
      }
      super.invokeQualityForm();
    } catch (Exception e) {
      //do nothing for now
    }
    checkResults();
    return true;
  }

  public void enable(boolean enableQa) {
    if (!isQaEnabled()) {
      return;
    }
    if (!initialized) {
      showError("Quality not initilized properly");
      return;
    }
    try {
      // Errors from the superclass enable are ignored, and checkResults still runs afterwards.
      super.enable(enableQa);
    } catch (Exception e) {
      //do nothing for now
    }
    checkResults();
  }

  protected String[] fetchContexts() throws Exception {
    // Every value is a string. The "" + prefix turns the numeric org id and transaction number
    // into text.
    Hashtable contexts = new Hashtable();
    contexts.put("ORG_ID", "" + getOrgID());
    contexts.put("TXN_NUMBER", "" + getTxnNumber());
    contexts.put("WIP_ENTITY_ID", qaWipEntityID);
    contexts.put("OPERATION_SEQ_ID", qaOperationSeqID);

    Vector orgList =
      (Vector)requestService("oracle.apps.wip.shopfloor.server.QaLineOpContextService", contexts);

    String[] contextStrings = new String[3];
    contextStrings[0] = (String)orgList.elementAt(0);
    contextStrings[1] = (String)orgList.elementAt(1);
    contextStrings[2] = (String)orgList.elementAt(2);
    return contextStrings;
  }

  public void selected() {
     // The button is enabled and the listener attached only when applicable plans exist; otherwise
     // the button keeps its current state.
     if (hasApplicablePlans()) {
       qaButton.setEnabled(true);
       qaToolBar.paintImmediate();
       if (qaButtonListener != null) {
         qaToolBar.addToolBarActionListener(qaButtonListener);
       }
     }
  }

  public void deselected() {
    // Unlike selected, this always disables the button and detaches the listener, whatever the
    // plans are.
    qaButton.setEnabled(false);
    qaToolBar.paintImmediate();
    if (qaButtonListener != null) {
      qaToolBar.removeToolBarActionListener(qaButtonListener);
    }
  }

  public void showError(String errorMsg) {
    // The superclass handles the message first, then the same text is shown in an Alert over the
    // control board frame.
    super.showError(errorMsg);
    Alert alert = new Alert(getControlBoard().getFrame(), errorMsg, 0, 1);
    alert.runAlert();
  }

  private int qaBtnID;
  private boolean initialized = false;

  private ShopfloorNodeData qaNodeData;
  private ShopfloorKeyInfo qaKeyInfo;
  private String qaWipEntityID;
  private String qaOperationSeqID;

  private ToolBar qaToolBar;
  private ToolBarItem qaButton;
  /**
   * The listener reads qaBtnID when an event fires, not when the field is initialised, so it
   * compares against the id set in the constructor.
   */
  private ToolBarActionListener qaButtonListener =
    new ToolBarActionListener() {
      public void toolBarItemActionPerformed(ToolBarEvent event) {
        ToolBarItem item = event.getItem();
        if (item.getID() == qaBtnID) {
          qaButtonClicked();
        }
      }
    };

}
