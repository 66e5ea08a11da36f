/*
 * Maps numeric handler class ids to the concrete modal-window classes for Forms dialogs and
 * messengers, so that a caller can choose the class to create for a handler from its id. The
 * static block fills the table once, and getModalWindowTClass reads it.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;

public abstract class TFormsLTModalWindow extends TFormsLTObject {
  
  private static final long serialVersionUID = 2040315225176064817L;
  public TFormsLTModalWindow(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback ofp, final FormsCounters counters) throws AbstractScriptException {
    super(recid, handlerName, vu, ofp, counters);
  }
  
  /**
   * This is a plain map lookup, so an id that is not registered below, such as 6, returns null,
   * and the caller must handle that.
   */
  public static Class<? extends TFormsLTModalWindow> getModalWindowTClass(int handlerClassId) {
    return modalWindowTClasses.get(handlerClassId);
  }
  
  /**
   * This field must stay above the static block, because static initializers run in textual order;
   * if it were moved below the block, put would be called on a null map.
   */
  private static final Map<Integer, Class<? extends TFormsLTModalWindow>> modalWindowTClasses = new HashMap<Integer, Class<? extends TFormsLTModalWindow>>();
  static {
    modalWindowTClasses.put(5, TFormsLTAlertDialog.class);
    modalWindowTClasses.put(18, TFormsLTCancelQueryDialog.class);
    modalWindowTClasses.put(1000, TFormsLTChoiceBoxMessenger.class);
    modalWindowTClasses.put(8, TFormsLTDisplayErrorDialog.class);
    modalWindowTClasses.put(1001, TFormsLTEditBoxMessenger.class);
    modalWindowTClasses.put(10, TFormsLTEditorDialog.class);
    modalWindowTClasses.put(1020, TFormsLTFlexWindowMessenger.class);
    modalWindowTClasses.put(11, TFormsLTHelpDialog.class);
    modalWindowTClasses.put(1002, TFormsLTInfoBoxMessenger.class);
    modalWindowTClasses.put(9,  TFormsLTListValuesDialog.class);
    modalWindowTClasses.put(7,  TFormsLTLogonDialog.class);
    modalWindowTClasses.put(16,  TFormsLTMenuParametersDialog.class);
    modalWindowTClasses.put(1003, TFormsLTResponseBoxMessenger.class);
    modalWindowTClasses.put(1004, TFormsLTTableBox.class);
  }
}
