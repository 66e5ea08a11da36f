// Stands in for oracle.forms.net.Connection, an interface of the forms client runtime (outside code: the forms server hands
// it to the client at run time; it is not rebuilt here): the client's link to the forms server, through which each
// message the client sends passes. Only the members the project's proxies see.
package oracle.forms.net;

import oracle.forms.engine.Message;

public interface Connection
{
  /** Sends one message of the client to the server. */
  void putMessage(Message message) throws java.io.IOException;
}
