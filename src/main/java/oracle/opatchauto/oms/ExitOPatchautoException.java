package oracle.opatchauto.oms;

/** Ends a session on the user's request (or answer) before it changes the system. */
public class ExitOPatchautoException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public ExitOPatchautoException(String message)
  {
    super(message);
  }
}
