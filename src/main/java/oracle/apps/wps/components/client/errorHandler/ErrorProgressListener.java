package oracle.apps.wps.components.client.errorHandler;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;

/**
 * Progress listener for any errors that need to be displayed to users.
 */
public class ErrorProgressListener implements ProgressListener
{  
    public static final String RCS_ID =
          "$Header: ErrorProgressListener.java 120.0 2005/05/24 17:59:32 appldev noship $";


  private ErrorHandler errorHandler;

  /**
   * Constructor.
   */
  public ErrorProgressListener(ErrorHandler errorHandler)
  {
    this.errorHandler = errorHandler;
  }


  /**
   * Display error message.
   */
  public void progressChanged(Progress status)
  {

    // Only progress events that carry a throwable are shown; the progress message is the dialog
    // text, shown as an error rather than a warning.
    if (status.getThrowable() != null)
    {
      errorHandler.displayError(status.getProgressMessage());
    }
  }

}
