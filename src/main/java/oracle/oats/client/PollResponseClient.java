package oracle.oats.client;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import oracle.oats.core.ApplicationMDBException;

import org.apache.log4j.Logger;

/**
 * Static facade: every instance, and the static helpers, delegate to one shared
 * PollResponseClientSingleton, so request IDs, pending containers and queued system errors are
 * process-wide.
 */
public abstract class PollResponseClient implements IPollResponse
{
   private static final Logger logger = Logger.getLogger(PollResponseClient.class);

   private static final PollResponseClientSingleton SINGLETON = new PollResponseClientSingleton();

   public static final IPollResponse getSingleton()
   {
       return SINGLETON;
   }

   /**
    * Get generic sequence ID. This method relies on the fact that PollResponseClient is a singleton.
    * @param prefix the prefix of the ID; "noprefix" is used when null
    * @return the unique sequence ID
    */
   public static final String getUniqueSequenceID(String prefix)
   {
      return SINGLETON.getUniqueSequenceID(prefix);
   }

   private static class PollResponseClientSingleton implements IPollResponse
   {
      /**
       * One-shot latch per request: count 1 means no response yet. timestamp stays Long.MIN_VALUE
       * until a response is stored, which keeps the container out of garbage collection while
       * still unanswered.
       */
      private class ResponseContainer extends CountDownLatch
      {
          private final AtomicLong timestamp = new AtomicLong(Long.MIN_VALUE);
          private final AtomicReference<Object> response = new AtomicReference<Object>();
          public ResponseContainer()
          {
              super(1);
          }
      }

      private static final Logger logger = Logger.getLogger(PollResponseClientSingleton.class);

      private static final long serialVersionUID = 1L;
      /**
       * Garbage collection runs on every 20th accepted response, not on a timer.
       */
      private static final int GC_INTERVAL = 20; // Trigerred every GC_INTERVAL responses
      /**
       * Answered containers whose response is older than this (600,000 ms) are dropped even if
       * nobody waited for them.
       */
      private static final long MAX_TIMEOUT = 1000 * 60 * 10; // 10 minutes

      /**
       * Keyed by request ID string; holds a container from ID creation until waitForResponse
       * removes it or garbage collection expires it.
       */
      private final ConcurrentMap<String, ResponseContainer> m_requests =
                      new ConcurrentHashMap<String, ResponseContainer>(1024, 0.5f);

      private final ConcurrentLinkedQueue<Object> m_errors = new ConcurrentLinkedQueue<Object>();
      private final AtomicInteger m_requestid = new AtomicInteger(0);
      private final AtomicLong m_uniqueIdSeed = new AtomicLong(0l);
      private final AtomicBoolean m_inGC = new AtomicBoolean(false);
      /**
       * Only touched while m_inGC is held, so it needs no atomic type.
       */
      private int m_gcCounter = 0;

      public void addResponse(String taskID, Object response)
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("Trying to add response: taskID=" + taskID + ", response=" + response );
         }

         // Reference comparison: only the SYSTEM_ERROR constant itself is routed to the error
         // queue, not an equal string built elsewhere.
         if (taskID == SYSTEM_ERROR)
         {
            m_errors.add(response);
         }
         else
         {
            final ResponseContainer container = m_requests.get(taskID);
            if (container != null)
            {
               // First response wins; later ones for the same task are logged as duplicates and
               // leave the stored response unchanged.
               if (container.response.compareAndSet(null, response))
               {
                  try
                  {
                     // Add the response
                     if (logger.isDebugEnabled())
                     {
                        logger.debug("Adding response: taskID=" + taskID + ", response=" + response);
                     }

                     // Set last accessed timestamp
                     container.timestamp.set(System.currentTimeMillis());
                  }
                  finally
                  {
                     // Show response is availale
                     container.countDown();

                     // Collect garbage
                     collectGarbage();
                  }
               }
               else
               {
                  logger.warn("Duplicate response received: taskID=" + taskID + ", response=" + response);
               }
            }
            else
            {
               logger.warn("Arrived response for non-existing request: " +
                           "taskID=" + taskID + ", response=" + response);
            }
         }
      }

      public int getNextRequestID()
      {
          // The container is registered before the ID is handed out, so a response that arrives
          // before the caller starts waiting is still kept.
          return createNewContainer(m_requestid.getAndIncrement());
      }

      public String getNextRequestIDName()
      {
          return String.valueOf(getNextRequestID());
      }

      public Object getNextSystemError()
      {
          return m_errors.poll();
      }

      public String getUniqueSequenceID(String prefix)
      {
         // e.g. prefix "job" gives "job0", "job1", ...; a null prefix gives "noprefix0". The
         // counter is shared by all prefixes.
         final String uniqueId = new StringBuilder((prefix != null ? prefix : "noprefix")).
                                                    append(m_uniqueIdSeed.getAndIncrement()).toString();
         createNewContainer(uniqueId);
         return uniqueId;
      }

      public String sendRequest(Serializable request, String id)
      throws Exception
      {
          throw new UnsupportedOperationException("Not implemented.");
      }

      public Object waitForResponse(final String taskID, final long timeout)
      throws ApplicationMDBException
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("Waiting for response: taskID=" + taskID);
         }


         Object response = null;
         // The container must already exist; IDs from getNextRequestID or getUniqueSequenceID
         // create it.
         final ResponseContainer container = m_requests.get(taskID);
         if (container == null)
         {
            // Should not happen -- the caller should have generated the request id using
            // getNextRequestID. So here we generate MDB exception
            // which would have resulted if we were invoking the call over MDB.
            throw new ApplicationMDBException(0,
                                              "app.taskNotLocked",
                                              new Object[] { taskID },
                                              null,
                                              taskID);
         }

         try
         {
            // Wait for response
            try
            {
                // Zero timeout means wait without a time limit
                if (timeout == 0)
                {
                    container.await();
                }
                else if (!container.await(timeout,  TimeUnit.MILLISECONDS))
                {
                    // We timed out
           			throw new ApplicationMDBException(0,
           						                      "app.taskTimeout",
           						                      new Object[] { taskID, String.valueOf(timeout) },
           						                      null,
                                                      taskID);
                }
            }
            catch (InterruptedException ex)
            {
                // Restore the interrupt status for the caller
                Thread.currentThread().interrupt();
                logger.warn("Interrupted waiting for response: taskID=" + taskID);
            }


            // Get the response object -- null means we were interrupted
            // or the container expired before a response arrived
            response = container.response.get();
            if (response == null)
            {
          		throw new ApplicationMDBException(0,
          				                          "app.taskTimeout",
          				                          new Object[] { taskID, String.valueOf(timeout) },
          				                          null,
          				                          taskID);
            }

            if (logger.isDebugEnabled())
            {
               logger.debug("Response received: taskID=" + taskID + ", response=" + response);
            }
            return response;
         }
         finally
         {
            // Remove the container -- If someone else has removed, it is warning.

            if (!m_requests.remove(taskID, container))
            {
               logger.warn("Someone interferred and removed: taskID=" + taskID + ", response=" + response);
            }
         }
      }

      private void collectGarbage()
      {
          // Non-blocking try-lock: if another thread is already collecting, this call skips
          // collection entirely.
          if (m_inGC.compareAndSet(false, true))
          {
              // Collect garbage
              try
              {
                  m_gcCounter++;
                  if (m_gcCounter >= GC_INTERVAL)
                  {
                      m_gcCounter = 0;

                      int expiredResponses = 0;

                      // Collect expired requests/response
                      final long currentTime = System.currentTimeMillis();
                      if (m_requests.size() > 0)
                      {
                         Iterator<Map.Entry<String, ResponseContainer>> it = m_requests.entrySet().iterator();
                         for ( ; it.hasNext(); )
            	         {
                             final Map.Entry<String, ResponseContainer> entry = it.next();
        	                 final ResponseContainer container = entry.getValue();
                             final long timeStamp = container.timestamp.get();
                             if (timeStamp != Long.MIN_VALUE)
                             {
                                 // e.g. with currentTime 1,000,000 and MAX_TIMEOUT 600,000, a
                                 // response stamped before 400,000 is removed.
                                 if (currentTime - MAX_TIMEOUT > timeStamp)
                                 {
                                     // Expired -- remove and countdown to zero
                                     container.countDown();
                                     it.remove();
                                     expiredResponses++;
                                 }
                             }
                         }
                      }

                      if (logger.isDebugEnabled())
                      {
                        logger.debug("Removed " + expiredResponses + " expired responses");
                      }
                  }
              }
              finally
              {
                  m_inGC.set(false);
              }
          }
      }

      private int createNewContainer(int id)
      {
          createNewContainer(String.valueOf(id));
          return id;
      }

      private void createNewContainer(String key)
      {
          final ResponseContainer container = new ResponseContainer();
          // putIfAbsent keeps an existing container, so a colliding ID never replaces a pending
          // request; only an error is logged.
          if (m_requests.putIfAbsent(key, container) != null)
          {
              logger.error("Request ID " + key + " was supposed to be unique but it wasn't. This is likely a bug.");
          }
          else
          {
              if (logger.isDebugEnabled())
              {
                 logger.debug("Created response container: taskID=" + key);
              }
          }
      }
   }

   /**
     * Add response for the request .
     *
     * @param taskID the request id
     * @param response the response to add
     */
   public  void addResponse(String taskID, Object response)
   {
      SINGLETON.addResponse(taskID, response);
   }

   /**
    * Get the next request ID
    * @return the next request ID
    */
   public  int getNextRequestID()
   {
      return SINGLETON.getNextRequestID();
   }

   /**
    * The the request id as a string
    * @return the next request ID as a string
    */
   public  String getNextRequestIDName()
   {
      return SINGLETON.getNextRequestIDName();
   }

   /**
    * Get the next system error
    * @return the next system error, or null if there is none
    */
   public  Object getNextSystemError()
   {
      return SINGLETON.getNextSystemError();
   }

   /**
    * Send the request
    * @param request the request
    * @param id the request id
    * @return the result of sending
    * @throws Exception
    */
   public  String sendRequest(Serializable request, String id)
   throws Exception
   {
       return SINGLETON.sendRequest(request, id);
   }

	/**
     * Wait for the response.
     *
     * @param taskID the request id
     * @param timeout the timeout in millisconds. Specify 0 to have no timeout.
     * @return the response
     * @throws ApplicationMDBException
     */
   public Object waitForResponse(String taskID, final long timeout)
   throws ApplicationMDBException
   {
       return SINGLETON.waitForResponse(taskID, timeout);
   }
}
