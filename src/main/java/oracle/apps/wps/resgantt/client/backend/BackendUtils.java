package oracle.apps.wps.resgantt.client.backend;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.common.BrokenChannelException;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wip.util.SerializableThrowableWrapper;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ProgressReply;

public class BackendUtils
{
    public static final String RCS_ID = "$Header: BackendUtils.java 120.0 2005/05/24 17:52:01 appldev noship $";

/*=======================================================================
 * public method handleProgressException()
 *=======================================================================*/
/**
 * Handles an exception returned from the server to a progress object
 * by setting up the Progress's throwable and message and notifying
 * its listeners.
 * @param progress The progress to handle the exception
 * @param except The throwable that occured.
 * @param message The message to display
 */
  public static void handleProgressException(ProgressImpl progress,
                                             Throwable except,
                                             String message)
  {
    // Let the user know
    Debug.println("Exception returned from server: ");
    // The trace is printed before the throwable is replaced, so the original wrapper stack is kept
    // in the log.
    except.printStackTrace();

    // Handle by creating reference exception source
    progress.setThrowable(handlePossiblyWrappedException(except));

    progress.setProgressMessage(message);
    progress.setCompleted(true);
    // Listeners are notified only after throwable, message and completed flag are all set, so they
    // see a finished progress.
    progress.notifyProgressListeners();
  } // handleProgressException

/*=======================================================================
 * public method handleProgressSeries()
 *=======================================================================*/
/**
 * Handles a series of progress replies from the server
 * and returns the last non-progress message
 * @param dictionary The message dictionary to query for messages
 * @param progress The progress to update
 * @param messenger The messenger to receive the replies from
 */
  public static Serializable handleProgressSeries(MessageDictionary dictionary,
                                                  ProgressImpl progress,
                                                  Messenger messenger)
    throws ConnectionFailureException, BrokenChannelException
  {
    // Blocks on receive until a non-progress reply comes; a broken connection leaves the loop only
    // by exception.
    while (true)
    {
      Serializable s = messenger.receive();
      
      // If it's a progress message, handle accordingly
      if (s instanceof ProgressReply)
      {
        ProgressReply reply = (ProgressReply) s;
        progress.setPercentage(reply.fractionCompleted);
        progress.setStep(reply.currentStep);
        progress.setTotalSteps(reply.totalSteps);
        // The message text is looked up by product and message name on every progress step.
        progress.setProgressMessage(dictionary.getMessageText(reply.productName,
                                                              reply.messageName));
        progress.notifyProgressListeners();
      }
      else
      {
        // Not a ProgressReply, return
        progress.setCompleted(true);
        return s;
      }
    }
  } // handleProgressSeries

/*=======================================================================
 * public method handlePossiblyWrappedException()
 *=======================================================================*/
/**
 * handle any reference exception that needs to be re-created:
 */
  public static Throwable handlePossiblyWrappedException(Throwable except)
  {
    Throwable result = except;

    if (except instanceof SerializableThrowableWrapper )
    {
      SerializableThrowableWrapper wrapper = (SerializableThrowableWrapper
                                         )except;
      Throwable wrapped = wrapper.getThrowable();
      if (wrapped instanceof ReferenceException)
      {
        ReferenceException ref = (ReferenceException) wrapped;
        try
        {
          // Rebuilds the ReferenceException as its own concrete class with the wrapper as cause,
          // so callers can match the original type; the class needs a public (Throwable,
          // PrimaryKey, String) constructor.
          result = (Throwable) ref.getClass()
                                  .getConstructor (
                                                  new Class[]
                                                  { Throwable.class,
                                                    PrimaryKey.class,
                                                    String.class})
            .newInstance (new Object[]
                          { wrapper, ref.getSource (), ref.getMessage ()});
        } catch (Exception e)
        {
          // keep the wrapper if the exception cannot be re-created
        }
      }
    }

    // Anything other than a wrapped ReferenceException is returned unchanged.
    return result;
  }

} // BackendUtils
