package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.IMessageHandlerFactory;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;

/**
 * Wraps each message in the decoder of its handler class. A message that names no class (0, as
 * updates do) takes the class its handler was created with.
 */
public class MessageHandlerFactory implements IMessageHandlerFactory {
  protected final Context m_context;

  public MessageHandlerFactory(Context context) {
    m_context = context;
  }

  public WrappedMessage createWrappedMessage(MessageEnvelope env, boolean isClientMessage) {
    Message msg = env.getMessage();
    int classId = msg.getHandlerClassId();
    if (classId <= 0 && msg.getHandlerId() != WrappedMessage.HANDLER_ID_RUNFORM)
      classId = m_context.getHandlerClassId(msg.getHandlerId());
    else if (classId <= 0)
      classId = WrappedMessage.FORMS_HANDLER_CLASS_RUNFORM;
    WrappedMessage wm = create(classId, msg, isClientMessage);
    wm.setStartTS(env.getStartTS());
    wm.setEndTS(env.getEndTS());
    return wm;
  }

  public WrappedTerminalMessage createWrappedTerminalMessage(TerminalMessageEnvelope tenv, boolean isClientMessage) {
    WrappedTerminalMessage wtm = new WrappedTerminalMessage(tenv.getMessage(), isClientMessage, m_context);
    wtm.setStartTS(tenv.getStartTS());
    wtm.setEndTS(tenv.getEndTS());
    return wtm;
  }

  protected WrappedMessage create(int classId, Message msg, boolean client) {
    Context ctx = m_context;
    switch (classId) {
      case WrappedMessage.FORMS_HANDLER_CLASS_RUNFORM: return new RunFormClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_FORMWINDOW: return new FormWindowClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_ALERTDIALOG: return new AlertDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_DISPLAYLIST: return new DisplayListClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_DISPLAYERRORDIALOG: return new DisplayErrorDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_LISTVALUESDIALOG: return new ListValuesDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_EDITORDIALOG: return new EditorDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_HELPDIALOG: return new HelpDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_FORMSTATUSBAR: return new FormStatusBarClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_MENUINFO: return new MenuInfoClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_APPLICATIONTIMER: return new ApplicationTimerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CANCELQUERYDIALOG: return new CancelQueryDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_FORMCANVAS: return new FormCanvasClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_BUTTONITEM: return new ButtonItemClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CHECKBOXITEM: return new CheckBoxItemClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CFMVBX: return new CfmVBXClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CFMOLE: return new CfmOLEClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_IMAGEITEM: return new ImageItemClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_ICONICBUTTONITEM: return new IconicButtonItemClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_BLOCKSCROLLER: return new BlockScrollerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_JAVACONTAINER: return new JavaContainerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_COMBOBOXITEM: return new ComboBoxItem(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_CHOICEBOXMESSENGER: return new ChoiceBoxMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_EDITBOXMESSENGER: return new EditBoxMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_INFOBOXMESSENGER: return new InfoBoxMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_FLEXWINDOWMESSENGER: return new FlexWindowMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_GENERICCLIENTMESSENGER: return new GenericClientMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_LOGONDIALOG: return new LogonDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_MENUPARAMETERSDIALOG: return new MenuParametersDialogClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_RESPONSEBOXMESSENGER: return new ResponseBoxMessengerClass(msg, client, ctx);
      case WrappedMessage.FORMS_HANDLER_CLASS_TABLEBOXMESSENGER: return new TableBoxMessengerClass(msg, client, ctx);
      default: return new OtherHandlerClass(msg, client, ctx, classId);
    }
  }

  /**
   * A handler class with no decoder of its own: its messages are kept as they come.
   */
  public static class OtherHandlerClass extends WrappedMessage {
    private final int m_handlerClassId;

    public OtherHandlerClass(Message message, boolean isClientMessage, Context context, int handlerClassId) {
      super(message, isClientMessage, context);
      m_handlerClassId = handlerClassId;
    }

    protected void onClientUpdateImpl(int propIndex) {}

    public int getHandlerClassId() {
      return m_handlerClassId;
    }
  }
}
