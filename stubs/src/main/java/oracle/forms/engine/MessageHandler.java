// Stands in for oracle.forms.engine.MessageHandler, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

public interface MessageHandler
{
  /** The engine registers the handler class under its class id. */
  void onRegister(int handlerClassId);

  /** A new handler gets the engine and the server's create message. */
  void onCreate(Runform runform, Message message);

  void onUpdate(Message message);

  /** The handler answers a get message; the engine sends the answer built by onClientGetReturn. */
  void onGet(Message message);

  void onClientGetReturn(Message message);

  void onDestroy();

  /** A last message for the server when the handler goes, or null. */
  Message getFinalMessage();

  int getHandlerId();

  int getHandlerClassId();

  /** The Runform the handler belongs to; a handler outside any form has none. */
  default Runform getDispatcher()
  {
    return null;
  }
}
