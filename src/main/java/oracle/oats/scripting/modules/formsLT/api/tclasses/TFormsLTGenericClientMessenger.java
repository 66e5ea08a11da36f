/*
 * Sends a generic client message from a script. The given text is transformed, split on commas and
 * packed into one LightweightMessage as three CUSTOM_GENERIC_PROPERTY entries in a fixed order: a
 * fixed code, the element count, then the element array. The message is then handed to the
 * inherited send.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

 @UserData(data = { "GenericClientMessengerClass", "FVMGenericClientMessengerClass" })
 @UIObjectName(name = "%genericClient.uiObjectName")
 public class TFormsLTGenericClientMessenger
   extends TFormsLTObject
 {
   private static final long serialVersionUID = 1L;
   
   public TFormsLTGenericClientMessenger(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback ofp, FormsCounters counters)
     throws AbstractScriptException
   {
     super(recid, handlerName, vu, ofp, counters);
   }
   
   public void sendGenericClientMessage()
     throws AbstractScriptException
   {
     // Passes an empty value and null terminal messages.
     sendGenericClientMessage("", null);
   }
   
   @DialogCaption(text="%genericClient.sendGenericClientMessage.DialogCaptionText")
   @InsertDialog(name="%genericClient.sendGenericClientMessage.InsertDialogName", treeOrder=10)
   @TreeText(text="%genericClient.sendGenericClientMessage.TreeTextText")
   @Parameters(ids={"strValue", "terminalMessages"})
   @TreeIcon(icon="icons/mouse.gif")
   @UserData(data={"CUSTOM_GENERIC_PROPERTY_FVM"})
   public void sendGenericClientMessage(String value, String terminalMessages)
     throws AbstractScriptException
   {
     value = transform(value);
     setResultTitle("sendGenericClientMessage");
     
     // If the text is null or empty after transform, the message carries a count of 0 and an empty
     // array, not the one-element array that splitting "" would give.
     String[] valSet = new String[0];
     Integer size = 0;
     if ((value != null) && (!"".equals(value))) {
       // String.split drops trailing empty parts: "a,b,c" gives 3 elements, "a,b," gives 2, and
       // ",a" gives 2 with an empty first element.
       valSet = value.split(",");
       size = valSet.length;
     }
     LightweightMessage msg = new LightweightMessage((byte)2);
     // The three entries share one key, so only their order tells them apart: code, then size,
     // then values.
     msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, 21002);
     msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, size);
     msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, valSet);
     
     send(msg, "sendGenericClientMessage", terminalMessages);
   }
   
   @Override
   protected FormsPlaybackException.ControlType getControlType()
   {
     // Reports this object's control type as GENERICCLIENT.
     return FormsPlaybackException.ControlType.GENERICCLIENT;
   }
 }
