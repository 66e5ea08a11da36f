package oracle.oats.lbrowser.http;

/**
 * Receives a notice after each HTTP job finishes.
 */
public abstract interface IRBrowserCallback
{

  /**
   * The method shall be invoked after each http job ends.
   * 
   * @param httpJob
   *          - The HTTP Job that has completed
   */
  public void IRBrowserCallback_JobEnd(HTTPJob httpJob);
}
