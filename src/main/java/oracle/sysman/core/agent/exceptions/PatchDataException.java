/*
 * Checked throwable, with an optional message, thrown by the patch and product data getters.
 */
package oracle.sysman.core.agent.exceptions;

public class PatchDataException extends Throwable
{
  public PatchDataException()
  {
    super();
  }

  public PatchDataException(String message)
  {
    super(message);
  }




}
