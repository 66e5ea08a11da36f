// Stands in for oracle.forms.engine.FormsMessage, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One message as read off a stream, before it is known whether it ends the batch: either a
 * Message or, at the terminal mark of the wire form (see Message), a TerminalMessage.
 */
public class FormsMessage
{
  /** The message type of a terminal message. */
  public static final int TERMINAL = 7;

  private final Message mMessage;
  private final TerminalMessage mTerminal;

  private FormsMessage(Message message, TerminalMessage terminal)
  {
    mMessage = message;
    mTerminal = terminal;
  }

  public static FormsMessage read(DataInputStream in) throws IOException
  {
    Message m = Message.readDetails(in);
    if (m == null)
      return new FormsMessage(null, TerminalMessage.readDetails(in));
    return new FormsMessage(m, null);
  }

  /** TERMINAL for the message that ends a batch, else the action code of the message. */
  public int getMessageType()
  {
    return mTerminal != null ? TERMINAL : mMessage.getActionCode();
  }

  Message getMessage()
  {
    return mMessage;
  }

  TerminalMessage getTerminal()
  {
    return mTerminal;
  }
}
