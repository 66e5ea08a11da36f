package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.MessageHandlerFactory;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;

/**
 * Wraps each message in the FVM decoder of its handler class; classes without an FVM decoder
 * keep the plain one.
 */
public class FVMMessageHandlerFactory extends MessageHandlerFactory {
  public FVMMessageHandlerFactory(Context context) {
    super(context);
  }

  protected WrappedMessage create(int classId, Message msg, boolean client) {
    Context ctx = m_context;
    switch (classId) {
      case WrappedMessage.FORMS_HANDLER_CLASS_FORMWINDOW: return new FVMFormWindowClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_ALERTDIALOG: return new FVMAlertDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_DISPLAYLIST: return new FVMDisplayListClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_DISPLAYERRORDIALOG: return new FVMDisplayErrorDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_LISTVALUESDIALOG: return new FVMListValuesDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_EDITORDIALOG: return new FVMEditorDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_HELPDIALOG: return new FVMHelpDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_FORMSTATUSBAR: return new FVMFormStatusBarClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_APPLICATIONTIMER: return new FVMApplicationTimerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CANCELQUERYDIALOG: return new FVMCancelQueryDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_FORMCANVAS: return new FVMFormCanvasClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_BUTTONITEM: return new FVMButtonItemClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CHECKBOXITEM: return new FVMCheckBoxItemClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CFMVBX: return new FVMCfmVBXClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CFMOLE: return new FVMCfmOLEClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_IMAGEITEM: return new FVMImageItemClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_ICONICBUTTONITEM: return new FVMIconicButtonItemClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_BLOCKSCROLLER: return new FVMBlockScrollerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_JAVACONTAINER: return new FVMJavaContainerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_COMBOBOXITEM: return new FVMComboBoxItem(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CHOICEBOXMESSENGER: return new FVMChoiceBoxMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_EDITBOXMESSENGER: return new FVMEditBoxMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_INFOBOXMESSENGER: return new FVMInfoBoxMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_FLEXWINDOWMESSENGER: return new FVMFlexWindowMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_GENERICCLIENTMESSENGER: return new FVMGenericClientMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_LOGONDIALOG: return new FVMLogonDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_MENUPARAMETERSDIALOG: return new FVMMenuParametersDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_RESPONSEBOXMESSENGER: return new FVMResponseBoxMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_TABLEBOXMESSENGER: return new FVMTableBoxMessengerClass(msg, client, ctx);
      default: return super.create(classId, msg, client);
    }
  }
}
