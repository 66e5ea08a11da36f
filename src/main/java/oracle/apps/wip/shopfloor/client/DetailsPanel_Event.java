/*
 * Details panel for an event with one View Instructions button, which asks the form through the
 * sender to show the attachments of the event's operation sequence. The button is added only when
 * its function is accessible, and it is enabled only when a server service reports attachments for
 * that sequence. That answer is cached until clear resets it.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.wip.util.ButtonBar;
import oracle.apps.wip.util.RefreshManager;

public class DetailsPanel_Event extends DetailsPanel 
  implements ActionListener {

  public static final String RCS_ID = 
      "$Header: DetailsPanel_Event.java 120.0 2005/05/25 07:27:10 appldev noship $";

  public static final String VIEW_INSTRUCTIONS_BUTTON = 
      "view instructions button";

  /** asks the form to show the attachments of the operation sequence */
  private void showInstructions() {
    // Requires OPERATION_SEQUENCE_ID to be a Number; intValue drops any fraction before the id is
    // turned into text.
    String entityPKey = String.valueOf(
        ((Number)getAttributeColumnValue("OPERATION_SEQUENCE_ID")).intValue());
    UserAreaSender sender = getControlBoard().getSender();

    if(sender != null) {
      sender.removeAll();  
      // Sends the same function name, entity name and key that hasInstructions passes to the
      // attachment service.
      sender.add("BOM_BOMFDRTG_CFM");
      sender.add("BOM_OPERATION_SEQUENCES");
      sender.add(entityPKey);
      sender.send("VIEW-ATTACH");
    }
  }


  /**
   * For the Event details panel, the following buttons should
   * be generated as shown below :-
   *
   * [View Instructions]
   */
  public ButtonBar createButtonBar() {
    ButtonBar bar = new ButtonBar();
    if (functionIsAccessible("WIP_PCB_BUTTON_VW_EVT_INSTRS"))
    bar.addButton(VIEW_INSTRUCTIONS_BUTTON,
                  getMessageText("WIP", "VIEW_INSTRUCTIONS_BUTTON"),
                  this).setEnabled(hasInstructions());
    return bar;
  }

  public void actionPerformed(ActionEvent e) {
    String eventName = ((Component) e.getSource()).getName();
    if (eventName == VIEW_INSTRUCTIONS_BUTTON) {
      showInstructions();
    }
  }
    
  /**
   * Null means the service has not yet been asked; once set, the cached value is reused until
   * clear.
   */
  private Boolean _hasInstructions = null;
  private boolean hasInstructions() {
    if (_hasInstructions == null) {
      Object o_entityPKey = 
            getAttributeColumnValue("OPERATION_SEQUENCE_ID");
      if (o_entityPKey != null) {
        int entityPKey = ((Number) o_entityPKey).intValue();
        Hashtable input=new Hashtable();
        input.put("ENTITY_NAME", "BOM_OPERATION_SEQUENCES");
        input.put("PKEY1", String.valueOf(entityPKey));
        input.put("FUNCTION_NAME", "BOM_BOMFDRTG_CFM");
        input.put("FUNCTION_TYPE", "F");
        // The service's reply must be a Boolean, or the cast fails.
        _hasInstructions = (Boolean)getControlBoard().
            requestService("oracle.apps.wip.shopfloor.server.CheckAttachmentsService",
                           input);
      } else {
        // With no operation sequence id, the answer is false and the service is not called.
        _hasInstructions = new Boolean(false);
      }
    }
    return _hasInstructions.booleanValue();
  }   
  public void clear(RefreshManager refreshManager) {
    // Reset so that the next hasInstructions call asks the service again.
    _hasInstructions = null;
    super.clear(refreshManager);
  }

}
