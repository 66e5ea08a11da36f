package oracle.apps.ieu.client;

/** A request of the client layer failed. */
public class ClientException extends Exception
{
  public ClientException(String message)
  {
    super(message);
  }
}
