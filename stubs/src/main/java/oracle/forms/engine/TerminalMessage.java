// Stands in for oracle.forms.engine.TerminalMessage, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The message that ends a batch of messages in either direction; the server's carries a response
 * code. Its wire form (this stand-in's own): the mark byte 0, then the code (int).
 */
public class TerminalMessage
{
  private final int mResponseCode;

  public TerminalMessage()
  {
    this(0);
  }

  public TerminalMessage(int responseCode)
  {
    mResponseCode = responseCode;
  }

  public int getResponseCode()
  {
    return mResponseCode;
  }

  public void writeDetails(DataOutputStream out) throws IOException
  {
    out.writeByte(0);
    out.writeInt(mResponseCode);
    out.flush();
  }

  /** Reads the terminal message after its mark (which Message.readDetails has taken). */
  public static TerminalMessage readDetails(DataInputStream in) throws IOException
  {
    return new TerminalMessage(in.readInt());
  }

  public String toString()
  {
    return "TerminalMessage[" + mResponseCode + "]";
  }

  /** The terminal message a FormsMessage read off a stream holds (null for another one). */
  public static TerminalMessage convertToTerminal(FormsMessage message)
  {
    return message.getTerminal();
  }
}
