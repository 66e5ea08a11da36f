/*
 * Runs the quality collection step for a move transaction, using transaction number 1 and the move
 * data passed in. init sets the initialized flag only when the superclass init succeeds, and it
 * then calls checkResults in every case. Both qaButtonClicked and mandatoryPlanRemains show an
 * error and stop when the flag is unset. fetchContexts sends the move data to the move transaction
 * service and builds three context strings, appending the transaction quantity to the first and
 * third.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

public class QAMoveTxn extends AbstractQualityTransaction {

  /* CVS version information */
  public static final String RCS_ID =
  "$Header: QAMoveTxn.java 120.0 2005/05/25 08:48:23 appldev noship $";

  public static final int TXN_NUMBER = 1;
  private ControlBoard cb;
  private Hashtable moveData;

  public QAMoveTxn(ControlBoard board, long qhID,
                   Hashtable receivedMoveData) {
    super(board, qhID, TXN_NUMBER);
    this.cb = board;
    moveData = receivedMoveData;
  }

  public void init() {
    try {
      super.init();
      // Any exception from super.init skips this line, so initialized stays false and later calls
      // report the error instead of opening the form.
      initialized = true;
    } catch (Exception e) {
      //do nothing
    }
    checkResults();
  }

  public void qaButtonClicked() {
    if (!initialized) {
      showError("Quality not initilized properly");
      return;
    }
    try {
      invokeQualityForm();
    } catch (Exception e) {
      showError(e.getMessage());
    }
  }

  public boolean mandatoryPlanRemains() {
    if (!initialized) {
      showError("Quality not initilized properly");
      return false;
    }
    try {
      // The sense is inverted: true means commit is not yet allowed. If the check throws, the
      // error is shown and true is returned, so the caller treats plans as still pending.
      return !isAllowedToCommit();
    } catch (Exception e) {
      showError(e.getMessage());
      return true;
    }
  }

  protected String[] fetchContexts() throws Exception {
    Vector orgList =
      (Vector)requestService("oracle.apps.wip.shopfloor.server.QAMoveTxnService", moveData);

    // TRANSACTION_QTY must be a Double in moveData. For example, 5.0 gives "@4=5.0".
    String txnQuantity = "@4=" +
      ((Double)moveData.get("TRANSACTION_QTY")).doubleValue();

    String[] contexts = new String[3];
    // The service reply must hold at least three strings. Only entries 0 and 2 get the quantity
    // suffix.
    contexts[0] = (String)orgList.elementAt(0) + txnQuantity;
    contexts[1] = (String)orgList.elementAt(1);
    contexts[2] = (String)orgList.elementAt(2) + txnQuantity;
    return contexts;
  }

  private boolean initialized = false;
}
