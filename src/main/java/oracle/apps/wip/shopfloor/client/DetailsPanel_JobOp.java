/*
 * Shows the details of a job operation and builds its action buttons. createButtonBar adds a
 * button only for each function the user may access, and enables it from the operation's attribute
 * values. actionPerformed matches the pressed button's name and either sends a positional request
 * to Forms through the control board's UserAreaSender or calls a server service. The attachment
 * and contract flags come from one shared service call, are cached in two fields, and are reset by
 * clear so the next operation shown fetches them again.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Hashtable;

import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.ButtonBar;
import oracle.apps.wip.util.RefreshManager;
import oracle.ewt.button.PushButton;

/**
 * This class displays the details for a IPCB Job Operation.
 */
public class DetailsPanel_JobOp extends DetailsPanel implements ActionListener
{
  public final static String RCS_ID="$Header: DetailsPanel_JobOp.java 120.0 2005/05/25 07:32:54 appldev noship $";

  /***************************************************************************
   * constants
   ***************************************************************************/
  public final static String COMPONENT_TRANSACTION_BUTTON = "component transaction button";
  /**
   * actionPerformed compares the source component's name to these constants with ==, so each
   * button must carry the very String object defined here.
   */
  public final static String MOVE_TRANSACTION_BUTTON = "move transaction button";
  public final static String RESOURCE_TRANSACTION_BUTTON = "resource transaction button";
  public final static String VIEW_INSTRUCTIONS_BUTTON = "view instructions button";
  public final static String VIEW_CONTRACT_BUTTON = "view contract button";

  /***************************************************************************
   * private methods
   ***************************************************************************/
   private void addCommonAttributes(UserAreaSender sender)
   {
     /***********************************
      * job name
      **********************************/
     sender.add((String)getAttributeColumnValue("WIP_ENTITY_NAME"));

     /***********************************
      * operation sequence number
      **********************************/
     sender.add(String.valueOf(((Number)getAttributeColumnValue("OPERATION_SEQ_NUM")).intValue()));
   }

   /**
    * Sends the job name and the operation sequence number, added by addCommonAttributes, as the
    * arguments of a WIPTXRSC-FORM request.
    */
   private void launchResourceTransactionForm()
   {
     UserAreaSender sender = getControlBoard().getSender();

     // A null sender means Forms cannot be reached, so the button press does nothing.
     if (sender != null)
     {
       addCommonAttributes(sender);
       sender.send("WIPTXRSC-FORM");
     }
   }

   /**
    * Uses the same two leading arguments as the resource form, but sends a WIPTXSFM-FORM request.
    */
   private void launchMoveTransactionForm()
   {
     UserAreaSender sender = getControlBoard().getSender();

     if (sender != null)
     {
       addCommonAttributes(sender);
       sender.send("WIPTXSFM-FORM");
     }
   }

   /**
    * The department code goes in as the third argument, after the job name and the operation
    * sequence number.
    */
   private void launchMaterialTransactionForm()
   {
     UserAreaSender sender = getControlBoard().getSender();

     if (sender != null)
     {
       addCommonAttributes(sender);

       /***********************************
        * department code
        **********************************/
       sender.add((String)getAttributeColumnValue("DEPARTMENT_CODE"));
       sender.send("WIPTXMAT-FORM");
     }
   }

   /**
    * Numbers are passed through Number.intValue before being turned into text, so a column value
    * of 10 is sent as "10" whatever its numeric type.
    */
   private void showInstructions()
   {
     UserAreaSender sender = getControlBoard().getSender();

     if (sender != null)
     {
       String wipentityid =
         String.valueOf(((Number)getAttributeColumnValue("WIP_ENTITY_ID")).intValue());
       String opseqnum =
         String.valueOf(((Number)getAttributeColumnValue("OPERATION_SEQ_NUM")).intValue());
       String orgid =
         String.valueOf(((Number)getAttributeColumnValue("ORGANIZATION_ID")).intValue());

       // The arguments are sent in this order: two fixed identifiers, then the entity id, the
       // operation sequence and the organization id.
       sender.add("WIP_WIPOPMDF");
       sender.add("WIP_DISCRETE_OPERATIONS");
       sender.add(wipentityid);
       sender.add(opseqnum);
       sender.add(orgid);

       sender.send("VIEW-ATTACH");
     }
   }

   /**
    * Asks ContractService with a GET request keyed by key positions 2 and 0, treats the reply as a
    * URL string, and opens it in the browser frame named "PROJECT CONTRACT".
    */
   private void showContract()
   {
     ShopfloorKeyInfo ki = getKeyInfo();
     Hashtable h = new Hashtable();
     h.put("REQUEST_TYPE", "GET");
     h.put("WIP_ENTITY_ID", (Integer)ki.getKeyValue (2));
     h.put("ORG_ID", (Integer)ki.getKeyValue (0));

     // Any exception in this block, such as a null sender or a reply that is not a valid URL, is
     // caught and ignored, so nothing is opened.
     try
     {
       getControlBoard().getSender().getAppletContext().showDocument (
         new URL ((String)getControlBoard().requestService("oracle.apps.wip.shopfloor.server.ContractService", h)),
         "PROJECT CONTRACT");
     }

     catch (Exception e)
     {}
   }

   /**
    * Returns true only when STATUS_TYPE equals 6. The value is read as a Number, so any numeric
    * type works.
    */
   private boolean jobIsOnHold()
   {
     if (((Number) getAttributeColumnValue("STATUS_TYPE")).intValue() == 6)
       return true;

     else
       return false;
   }

   /**
    * Any non-null SERIALIZATION_START_OP counts as serialized, whatever its value.
    */
   private boolean isSerializedJob()
   {
     if (getAttributeColumnValue("SERIALIZATION_START_OP") != null)
       return true;

     else
       return false;
   }

   /***************************************************************************
   * public methods
   ***************************************************************************/

  /***************************************************************************
   * create the job operation's button bar
   ***************************************************************************/
   public ButtonBar createButtonBar()
   {
     // Each button is added only if its function is accessible, so the bar can end up with none of
     // the five buttons.
     ButtonBar bb = new ButtonBar();

     if (functionIsAccessible("WIP_PCB_BUTTON_COMP_TXNS"))
     {
       // The component button is disabled for serialized jobs.
       bb.addButton(
         DetailsPanel_JobOp.COMPONENT_TRANSACTION_BUTTON,
         this.getMessageText("WIP","ISSUE_COMPONENTS_BUTTON"),
         this).setEnabled(!isSerializedJob());
     }

     if (functionIsAccessible("WIP_PCB_BUTTON_MOVE_TXNS"))
     {
       PushButton pb = bb.addButton(
         DetailsPanel_JobOp.MOVE_TRANSACTION_BUTTON,
         this.getMessageText("WIP","MOVE_ASSEMBLIES_BUTTON"),
         this);

       // Both checks apply to the move button: it stays enabled only when the status is not 6 and
       // the job is not serialized.
       pb.setEnabled(!jobIsOnHold());
       if (isSerializedJob())
         pb.setEnabled (false);
     }

     if (functionIsAccessible("WIP_PCB_BUTTON_RES_TXNS"))
     {
       // The resource button depends only on the status check. Serialization does not disable it.
       bb.addButton(
         DetailsPanel_JobOp.RESOURCE_TRANSACTION_BUTTON,
         this.getMessageText("WIP","CHARGE_RESOURCES_BUTTON"),
         this).setEnabled(!jobIsOnHold());
     }

     if (functionIsAccessible("WIP_PCB_BUTTON_VW_OP_INSTRS"))
     {
       // The first of hasInstructions or hasContract to run triggers the single service call that
       // fills both cached flags.
       bb.addButton(DetailsPanel_JobOp.VIEW_INSTRUCTIONS_BUTTON,
                    this.getMessageText("WIP","VIEW_INSTRUCTIONS_BUTTON"),
                    this).setEnabled(hasInstructions());
     }

     if (functionIsAccessible("WIP_PCB_BUTTON_VW_CONTRACT"))
     {
       bb.addButton(DetailsPanel_JobOp.VIEW_CONTRACT_BUTTON,
                    this.getMessageText("WIP","VIEW_CONTRACT"),
                    this).setEnabled(hasContract());
     }

     return bb;
   }

   /***************************************************************************
    * handle button pressed events
    ***************************************************************************/
   public void actionPerformed(ActionEvent e)
   {
     // The button's component name decides which action runs. A name that matches no constant is
     // ignored.
     String name = ((Component)e.getSource()).getName();

     if (name == DetailsPanel_JobOp.COMPONENT_TRANSACTION_BUTTON)
        launchMaterialTransactionForm();

     else if (name == DetailsPanel_JobOp.MOVE_TRANSACTION_BUTTON)
        launchMoveTransactionForm();

     else if (name == DetailsPanel_JobOp.RESOURCE_TRANSACTION_BUTTON)
        launchResourceTransactionForm();

     else if (name == DetailsPanel_JobOp.VIEW_INSTRUCTIONS_BUTTON)
        showInstructions();

     else if (name == DetailsPanel_JobOp.VIEW_CONTRACT_BUTTON)
        showContract();
   }

   /**
    * Null means the flags have not been fetched for the current operation yet.
    * getHasInstructionAndContract sets both at once, and clear resets both to null.
    */
   private Boolean _hasInstructions = null;
   private Boolean _hasContract = null;

   private boolean hasInstructions()
   {
     if( _hasInstructions == null )
      getHasInstructionAndContract();
     return _hasInstructions.booleanValue();
   }

   private void getHasInstructionAndContract()
   {
     ShopfloorKeyInfo ki = getKeyInfo();
     Hashtable h = new Hashtable();
     // Key positions 2, 3 and 0 are sent as strings (for example, key value 1234 becomes "1234").
     // WIP_ENTITY_ID is also sent as the Integer object from position 2.
     h.put("PKEY1", String.valueOf(((Number)ki.getKeyValue(2)).intValue()));
     h.put("PKEY2", String.valueOf(((Number)ki.getKeyValue(3)).intValue()));
     h.put("PKEY3", String.valueOf(((Number)ki.getKeyValue(0)).intValue()));
     h.put("WIP_ENTITY_ID", (Integer)ki.getKeyValue(2));
     Hashtable rh = ((Hashtable)getControlBoard().requestService("oracle.apps.wip.shopfloor.server.CheckAttachmentsAndContractsService",h));
     // Both flags are filled from the same reply, so after one call neither hasInstructions nor
     // hasContract asks the service again until clear runs.
     _hasInstructions = (Boolean)rh.get("HAS_ATTACHMENT");
     _hasContract = (Boolean)rh.get("HAS_CONTRACT");
   }

   private boolean hasContract()
   {
     if( _hasContract == null )
      getHasInstructionAndContract();
     return _hasContract.booleanValue();
   }

  /**
   * clear the details panel
   */
   public void clear(RefreshManager rm)
   {
     // Dropping the cached flags makes the next createButtonBar query the service for whichever
     // operation is loaded then.
     _hasInstructions = null;
     _hasContract = null;

     super.clear(rm);
   }
}
