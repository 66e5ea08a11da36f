/*
 * Receives FormsDispatcher's traffic callbacks: messages read and sent, and hooks around each
 * terminal message written.
 */
package oracle.sysman.forms.common;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

public interface FormsListener
{

  public void fromServer(Message m);

  public void fromServer(TerminalMessage tm);

  public void toServer(Message m);
  
  public void beforeTerminalToServer(TerminalMessage tm);
  
  public void afterTerminalToServer(TerminalMessage tm);
  
}
