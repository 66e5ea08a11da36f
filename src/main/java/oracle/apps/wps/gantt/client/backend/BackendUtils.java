package oracle.apps.wps.gantt.client.backend;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.common.BrokenChannelException;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wip.util.SerializableThrowableWrapper;
import oracle.apps.wps.components.common.service.ProgressReply;

// ----------
/** 
 * a bag of common utilities shared between the FiniteScheduler and the Transaction
 * classes
 */
public class BackendUtils
{
  public static final String RCS_ID="$Header: BackendUtils.java 120.0 2005/05/24 17:37:48 builder noship $";

  // ----------
  /** 
   * Handles exceptions that occur during the progress-reporting code 
   * @param progress        where to set the exception
   * @param throwable       the exception
   * @param progressMessage takes this message as the message in the progress object
   */
  public static void handleProgressException( ProgressImpl progress,
                                              Throwable    throwable,
                                              String       progressMessage )
  {
    // The trace is printed before unwrapping, so the log keeps the original stack even if the
    // wrapper is replaced.
    throwable.printStackTrace();
  
    progress.setThrowable( handlePossiblyWrappedException( throwable ) );
    progress.setProgressMessage( progressMessage );
    // The progress is marked complete and listeners are told, so anyone waiting sees the failure
    // rather than waiting on.
    progress.setCompleted( true );
    progress.notifyProgressListeners();
  }

  // ----------
  /** 
   * Handles a series of progress replies. Sets progress on the 
   * passed in ProgressImpl.
   * @param progress the destination to set the progress on
   * @param messenger where to get the replies to process
   * @return the first non-progress reply seen
   */
  public static Serializable handleProgressSeries( MessageDictionary messages,
                                                   ProgressImpl      progress,
                                                   Messenger         messenger ) 
    throws ConnectionFailureException, BrokenChannelException
  {
    Serializable object;
    // Replies are read until the first one that is not a ProgressReply; that reply is returned for
    // the caller to handle, and a null receive ends the loop too.
    for( object = messenger.receive();
         object instanceof ProgressReply;
         object = messenger.receive() )
    {
      ProgressReply reply = (ProgressReply)object;
      progress.setPercentage(    reply.fractionCompleted  );
      progress.setStep(          reply.currentStep        );
      progress.setTotalSteps(    reply.totalSteps         );
      progress.setProgressMessage(
        messages.getMessageText( reply.productName, 
                                 reply.messageName ) );
      progress.notifyProgressListeners();
    }
  
    // Completion is set only on normal exit; an exception from receive leaves the progress
    // incomplete for the caller to handle.
    progress.setCompleted( true );
  
    return object;
  }

  // ----------
  /** 
   * Handles so-called "Promise" exceptions. These are
   * custom exceptions defined by the promise architecture.
   * A wrapped ReferenceException is rebuilt as the same exception
   * type around the wrapper; anything else is returned unchanged.
   */
  public static Throwable handlePossiblyWrappedException( Throwable throwable )
  {
    if( throwable instanceof SerializableThrowableWrapper )
    {
      SerializableThrowableWrapper wrapper = 
        (SerializableThrowableWrapper)throwable;
      Throwable inner = wrapper.getThrowable();  
      if( inner instanceof ReferenceException )
      {
        ReferenceException ohno = (ReferenceException)inner; 
        try
        {
          // The rebuilt exception keeps the same ReferenceException subclass, source key and
          // message, with the wrapper as its cause; this needs a (Throwable, PrimaryKey, String)
          // constructor on that subclass.
          throwable = 
            (Throwable)ohno.getClass().
              getConstructor( new Class[]{ Throwable.class, 
                                           PrimaryKey.class, 
                                           String.class } ).
                newInstance( new Object[]{ wrapper,
                                           ohno.getSource(), 
                                           ohno.getMessage() } );
        }
        catch( Exception failure )
        {
          // keep the wrapper if the exception can't be rebuilt
        }
      }
    }
  
    return throwable;
  }
}
