/*
 * Shows the throwable carried by a progress update in the exception dialog, which may end the
 * region; updates with no throwable are ignored.
 */
package oracle.apps.wps.components.client.errorHandler;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;

public class ExceptionProgressListener implements ProgressListener{
   
   public static final String RCS_ID="$Header: ExceptionProgressListener.java 120.0 2005/05/24 18:03:27 appldev noship $";
   
   private ExceptionHandler exceptionHandler;
   
   public ExceptionProgressListener(ExceptionHandler eh) {
      super();
      exceptionHandler = eh;
   }
   
   public void progressChanged(Progress progress) {
      
      // The progress message becomes the dialog text in place of the default message.
      Throwable th = progress.getThrowable();
      
      if ( th != null) {
         // Passed on as it is, so an Error is shown like any other throwable.
         exceptionHandler.displayException(true,progress.getProgressMessage(),th);
      }
   }
   
}
