package oracle.apps.fnd.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Base class for object pooling.
 * Pooled objects implement {@link Poolable}; subclasses supply the class of
 * the pooled objects through {@link #getPoolableClass()}.
 * A daemon pool thread keeps the number of available objects between the
 * buffer minimum and the buffer maximum.
 * <p>Borrow objects with {@link #borrowObject(Hashtable)} and give them back
 * with {@link #returnObject(Poolable)}. Do not return the same object more than
 * once and do not use an object after it has been returned.</p>
 * @see Poolable
 */

public abstract class Pool implements Runnable, DatabaseClass {

   // Version string filled in by RCS.

   public static final String RCS_ID = "$Header: Pool.java 120.12 2006/10/14 19:39:19 jdoe ship $";

   private static final Class SELF = Pool.class;

   public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, SELF);

   // This is the parameter type list to our constructor

   private static final Class[] sParameterTypes =
   {Hashtable.class};

   // List of classes with their constructor already cached

   private static Hashtable sPoolables = new Hashtable();

   /**
    * List of abandoned Poolables.
    * getter method available.
    * @see #getAbandonedObjects
    */
   private Vector abandonedObjects = new Vector();

   /**
    * List of available Poolables
    * getter method available.
    * @see #getAvailableObjects
    */
   private Vector availableObjects = new Vector();

   /**
    * List of locked objects.
    * getter method available.
    * @see #getLockedObjects
    */
   private Vector lockedObjects = new Vector();

   /** Number in use + available */
   private int poolSizeCounter = 0;

   /** Number of times buffer was empty */
   private int bufferEmptyCounter;

   /** Attributes of most recent Poolable created */
   private Hashtable recentObjectAttributes;

   /**
    * Indicates whether the pool is shut down.
    * getter method available.
    * @see #isShutDown
    */
   private boolean shutDown;


   // Pool parameters

   /**
    * The maximum number of objects in the pool.
    * getter and setter methods available.
    * @see #setMaxNumberObjects
    * @see #getMaxNumberObjects
    */
   private int maxNumberObjects;

   /** The initial number of objects in the pool. */
   private int initNumberObjects;

   /**
    * The minimum number of objects to be maintained in the pool.
    * getter and setter methods available.
    * @see #setBufferMin
    * @see #getBufferMin
    */
   private int bufferMin = 5;

   /**
    * The maximum number of available objects to keep in the pool.
    * getter and setter methods available.
    * @see #setBufferMax
    * @see #getUsingDynamicBufferMax
    * @see #getBufferMax
    * @see #getBufferMaxNow
    */
   private int bufferMax = 50;

   /**
    * Indicates whether or not the buffer max is a percentage of the pool size.
    * getter method available.
    * @see #getUsingDynamicBufferMax
    */
   private boolean usingDynamicBufferMax = true;

   /**
    * The maximum amount of time (in milliseconds) that a user can wait for an object.
    */
   private long maxWaitTime;

   /**
    * The policy (defined by a constant) for selecting an object from the pool.
    * getter and setter methods available.
    * @see #getSelectionPolicy
    */
   private int selectionPolicy = SIMPLE;

   /**
    * User defined strategy for selecting objects from the pool.
    */
   public static final int USERDEFINED = 0;

   /**
    * Simple strategy for selecting objects from the pool.  Selects the first
    * available object.
    */
   public static final int SIMPLE = 1;

   /**
    * Binary strategy for selecting objects from the pool.
    * Selects the first initializable object.
    */
   public static final int BINARY = 2;

   /**
    * Cost based strategy for selecting objects from the pool.
    * Selects the initializable object with the lowest cost.
    */
   public static final int COST = 3;

   private boolean usePoolThread = true;

   private static boolean s_harvestFlag;

   /**
    * semiglobal feature setting for the duration of the pool
    */
   public static final boolean s_aggressive_disposal =
     LeakSettings.getMode(LeakSettings.AGGRESSIVE_MODE);

   // Switch to control whether or not to dispose objects
   private static final boolean s_dispose;

   static {
      String property = null;
      try {
         property =
            System.getProperty(SELF.getName() + ".harvesting");
      }
      catch (Exception skip) {
      }
      // Harvesting is on unless the property is exactly "false" (case ignored). A missing or
      // unreadable property leaves it on.
      s_harvestFlag = !("false".equalsIgnoreCase(property));
      boolean switchSetting = true;
      try {
         // A missing property yields the default true, and any value other than "true" (case
         // ignored) turns disposal off.
         switchSetting = Boolean.valueOf(
                            System.getProperty
                            (SELF.getName() + ".dispose",
                             String.valueOf(switchSetting)))
                            .booleanValue();
      }
      catch (Exception skip) {
      }
      s_dispose = switchSetting;
    }

   // Default number of seconds between pool thread rebalancing cycles
   private static final int defaultBufferDecayInterval = 60;

   // Seconds between pool thread rebalancing cycles
   private int bufferDecayInterval = defaultBufferDecayInterval;

   // Maximum number of available objects removed in one rebalancing cycle
   private int bufferDecaySize = 1;

  /**
   * Subclass-only constructor method.
   */

  protected Pool() {

      log("Pool()", "Construct new Pool()", Log.PROCEDURE);

      setShutDown(false);
      setMaxWaitTime(60000L);
      setMaxNumberObjects(20);

      // Construct new Statistics
      statistics = createStatistics(eventCodes);

      restartTime = creationTime = System.currentTimeMillis();

      // Start the thread that periodically rebalances the pool.

      startPoolThread();
   }

   /**
    * Indicates the class of the poolable objects contained by this pool.
    * The class must have a public constructor taking a <code>Hashtable</code>.
    * @return Class The class of the objects contained by this pool
    * @throws ClassNotFoundException if the class of the pool objects cannot be found
    */

   public abstract Class getPoolableClass() throws ClassNotFoundException;


   /**
    * Shut down the pool.  Destroy all available objects in the pool.
    * If you have any locked objects, this method throws an exception.
    *
    * @param pRestart <code>true</code> to restart the pool after the shutdown.
    *
    * @exception PoolException <code>Pool</code>-specific exception.
    */

   public void shutdown(boolean pRestart) throws PoolException {

      final String METHOD_NAME = "shutdown(boolean)";

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "START: pRestart = " + pRestart,
              2);
      }

      boolean mLoop = true;

      synchronized (this) {

         processAbandonedObjects(true);

         // Abandoned objects are reclaimed first and forcibly disposed. Only objects held by live
         // threads can then block the shutdown.
         if (lockedObjects.size() > 0) {
            throw new PoolException("Cannot shut down pool because it contains locked objects");
         }

         // Destroy the available objects.
         try {
            while (availableObjects.size() > 0) {
               // destroyAvailableObject removes the object, so element 0 is a new object on each
               // pass.
               destroyAvailableObject((Poolable)availableObjects.elementAt(0));
            }
         }
         catch (ArrayIndexOutOfBoundsException ex) {
            throw new PoolException("Exception destroying available objects", ex);
         }

         setShutDown(true);
         // Borrowers blocked in wait see the shutdown flag and return null.
         notifyAll(); // Notify waiting threads of shutdown
         // Remember who shut down the pool
         if ( ! pRestart && null == m_shutdownStack ) {
             m_shutdownStack =
               new PoolException("Here's the stack for who shutdown the Pool.");
         }

      } // end of synch block

      // The loop spins, yielding, until every thread still listed as waiting has ended. Threads
      // that woke and left the list no longer hold it up.
      while (mLoop) {

         mLoop = false;

         synchronized (this) {
            Thread thread = null;
            try {

               // Keep looping while any waiting thread is still alive.

               for (int i = 0; i < waitingThreads.size(); i++) {
                  thread = (Thread)waitingThreads.elementAt(i);
                  if (thread.isAlive()) {
                     mLoop = true;
                     break;
                  }
                  thread = null;
               }
            }
            catch (ArrayIndexOutOfBoundsException ex) {
               throw new PoolException("Exception checking for waitingThreads", ex);
            }
         }

         // Give waiting threads some cycles.

         Thread.yield();
      }

      if (pRestart) {

         // The restart counter lets objects created before the restart be
         // recognized and discarded.

         synchronized (this) {

            // The count restarts at 0 because every available object was destroyed and no locked
            // objects remained. Objects still being created belong to the old generation and are
            // discarded.
            poolSizeCounter = 0;
            restartCounter++;
            statistics.reInitialize();
            restartTime = System.currentTimeMillis();
            setShutDown(false);
         }

         // Wake up pool thread
         if (poolThread != null) {
            // The pool thread is woken so it can rebuild the buffer at once instead of waiting for
            // its next interval.
            notifyPoolThread();
         }
      }

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "END: pRestart = " + pRestart + "; restartCounter " +
              restartCounter, Log.PROCEDURE);
      }
   }


   /**
    * Borrow a <code>Poolable</code> object from the pool.
    * @param pObjectAttributes The attributes of the object you need to borrow.
    * The <code>Poolable.initialize()</code> method examines this <code>Hashtable</code>
    * to determine if the <code>Poolable</code> will be <i>initialized</i> for use.
    * @return The borrowed <code>Poolable</code> object, or <code>null</code> if
    * none could be obtained within the maximum wait time or the pool is shut down.
    *
    * @exception PoolException <code>Pool</code>-specific exception.
    */

   public Poolable borrowObject(Hashtable pObjectAttributes) throws PoolException {

      final String METHOD_NAME = "borrowObject(Hashtable)";

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "START", Log.PROCEDURE);
      }

      long startTime = System.currentTimeMillis();
      Poolable mPoolable = null;
      boolean availableExist = false;
      boolean createNew = false;
      boolean wakePoolThread = false;
      int restartAtCreate = 0;
      long maxWait = getMaxWaitTime();
      Thread currentThread = Thread.currentThread();

      boolean mBorrowed = false;

      // Loop until a usable object is found or the wait time runs out.

      while (mBorrowed == false) {

         // A selected object that reports itself unusable is destroyed, which frees its slot, and
         // the loop tries again instead of handing it out.
         if (mPoolable != null) {

            if (mPoolable.isUsable()) {
               mBorrowed = true;
               continue;
            }

            // Destroy and set to null.

            destroyLockedObject(mPoolable);
            mPoolable = null;
            continue;
         }

         // The time left is checked before every selection attempt. Once it reaches zero the loop
         // ends with mPoolable null, which is reported as a time-out below.
         if (maxWait - (System.currentTimeMillis() - startTime) <= 0L) {
            mBorrowed = true;
            continue;
         }

         mPoolable = selectObject(pObjectAttributes);

         if (null != mPoolable) {
            continue;
         }

         int available;

         synchronized (this) {

            available = availableObjects.size();
            createNew = false;

            if (poolSizeCounter < getMaxNumberObjects()) {
               createNew = true;
               // The slot is reserved under the lock before the object is built outside it.
               // Concurrent borrowers then count it at once and cannot push the pool past the
               // maximum.
               poolSizeCounter++;
               newEvent(PoolEventCodes.BEING_CREATED);
               // Remember the restart number, since the pool can be
               // restarted while the object is being created.
               restartAtCreate = restartCounter;
            }
            else {
               availableExist = available > 0;
               if (!availableExist) {
                  wakePoolThread = true;
               }
            }
         }

         if (wakePoolThread) {
            wakePoolThread = false;
            notifyPoolThread();
            if (isLoggingEnabled(Log.EVENT)) {
               log(METHOD_NAME, "Started pool thread.", Log.EVENT);
            }
         }

         if (createNew) {

            if (available == 0) {
               bufferEmptyCounter++;
            }

            if (isLoggingEnabled(Log.EVENT)) {
               log(METHOD_NAME, available == 0
                   ? "Buffer has been empty " + bufferEmptyCounter + " times"
                   : available + " available objects not usable.", Log.EVENT);
            }

            try {
               mPoolable = createObject(pObjectAttributes);
            }
            catch (PoolException ex) {
               synchronized (this) {
                  if (!isShutDown()) {
                     poolSizeCounter--;
                     newEvent(PoolEventCodes.BEING_CREATED, false);
                     newEvent(PoolEventCodes.REQUEST);
                     newEvent(PoolEventCodes.CREATE_FAILED);
                     // Giving the reserved slot back frees room for another creation, so one
                     // waiting thread is woken.
                     notify();
                  }
               }
               throw ex;
            }

            synchronized (this) {
               // Both checks are needed. A shutdown alone does not change restartCounter, and a
               // completed restart clears the shutdown flag.
               if (!isShutDown() && restartCounter == restartAtCreate) {
                  lockedObjects.addElement(mPoolable);
                  mPoolable.setBorrowingThread(currentThread);
                  newEvent(PoolEventCodes.CREATED);
                  newEvent(PoolEventCodes.BEING_CREATED, false);
               }
               else {
                  createNew = false;
               }
            }

            if (createNew) {
               logObjectStat(mPoolable, "borrowed");
               logPoolSize();
               continue;
            }

            // The pool was shut down or restarted during creation.

            mPoolable.dispose();
            putErrorStackMessage(pObjectAttributes,
                new Message("FND", "POOL-SHUTDOWN"));
            return null;
         }

         // Freeing a slot comes in this order. First an object held by a dead thread is reclaimed.
         // Only when the pool is full and the available objects did not fit the attributes is the
         // least recently used one evicted, so the next pass can create a fitting object. Waiting
         // is the last resort.
         if (!recoverLastAbandonedObject() &&
             (!availableExist || !removeLeastRecentlyUsedObject())) {

            synchronized (this) {

               if (isShutDown()) {
                  putErrorStackMessage(pObjectAttributes,
                      new Message("FND", "POOL-SHUTDOWN"));
                  return null;
               }

               try {
                  // The wait is capped at m_userThreadWait milliseconds so the loop can recheck
                  // the remaining time and the shutdown flag. A borrow can therefore run past
                  // maxWait by up to one such period.
                  if (maxWait - (System.currentTimeMillis() - startTime) > 0L) {
                     waitingThreads.addElement(currentThread);
                     wait(m_userThreadWait);
                     waitingThreads.removeElement(currentThread);
                  }
               }
               catch (InterruptedException ex) {
                  // An interrupt only ends the wait early. The thread leaves the waiting list and
                  // the loop tries again.
                  waitingThreads.removeElement(currentThread);
               }
            }
         }

      } // end while

      synchronized (this) {
         newEvent(PoolEventCodes.REQUEST);

         if (null != mPoolable) {
            newEvent(PoolEventCodes.REQUEST_SUCCESSFUL);
         }
         else {
            newEvent(PoolEventCodes.REQUEST_TIMED_OUT);
         }
      }

      if (null == mPoolable) {

      ErrorStack stack = getErrorStack(pObjectAttributes);
          if (null != stack) {
          Message msg =
            new Message("FND", "POOL-NO AVAILABLE OBJECTS");
          stack.addMessage(msg);
          stack.addToken("POOLDATA", String.valueOf(this));

          if ( isLoggingEnabled(Log.UNEXPECTED) ) {
              log(METHOD_NAME, msg, Log.UNEXPECTED);
          }
        }
      }

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "END", Log.PROCEDURE);
      }
      return mPoolable;
    }

  /**
   * Creates an object from the given attributes and returns it to the pool.
   *
   * @param pObjectAttributes The attributes used to create the object.
   */

  public void returnObject(Hashtable pObjectAttributes) {

      final String METHOD_NAME = "returnObject(Hashtable)";

      try {
          returnObject(createObject(pObjectAttributes));
      }
      catch (PoolException ex) {
          if (isLoggingEnabled(Log.UNEXPECTED)) {
              log(METHOD_NAME,
                  ex.getWrappedException().getMessage(),
                  6);
          }
      }
  }

  /**
   * Return an object to the pool.
   * Reusable objects are made available again; others are disposed.
   *
   * @param pPoolable The object to return to the pool.
   */

  public void returnObject(Poolable pPoolable) {

      final String METHOD_NAME = "returnObject(Poolable)";

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "START", Log.PROCEDURE);
      }

      // Objects are only taken back while the pool is running.

      if ((pPoolable != null) && !isShutDown()) {

         // Only objects still on the locked list are taken back. A second return of the same
         // object, or an object this pool never lent, is logged and ignored.
         if (lockedObjects.removeElement(pPoolable)) {

            // Returns after a shutdown skip this block entirely, so those objects are neither
            // disposed nor counted here.
            if (pPoolable.isReusable()) {
               synchronized (this) {

                  // Put the object at the head of the available list

                  availableObjects.insertElementAt(pPoolable, 0);
                  // Send notification to one waiting thread on free object.
                  notify();
               }
               logObjectStat(pPoolable, "returned");
            }
            else {
               synchronized (this) {

                  // A non-reusable object gives up its slot in the pool size count, so a waiting
                  // thread may create a replacement.
                  poolSizeCounter--;
                  newEvent(PoolEventCodes.DESTROYED);
                  // Send notification to one waiting thread on free resource.
                  notify();
               }
               pPoolable.dispose(); // Dispose outside the synch block.
               logObjectStat(pPoolable, "disposed");
            }

            logPoolSize();
         }
         else {

            if (isLoggingEnabled(Log.STATEMENT)) {
                log(METHOD_NAME,
                    "Object not on locked list; object not returned",
                    1);
            }
         }
      }

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "END", Log.PROCEDURE);
      }
  }

  /**
   * Creates a new instance of the pool object class.
   *
   * @param pObjectAttributes the attributes passed to the constructor of the new object.
   * @return the new poolable object
   *
   * @exception PoolException <code>Pool</code>-specific exception.
   */

  private Poolable createObject(Hashtable pObjectAttributes) throws PoolException {

    final String METHOD_NAME = "createObject(Hashtable)";

    if ( isLoggingEnabled(Log.PROCEDURE) ) {
        log(METHOD_NAME, "START", Log.PROCEDURE);
    }

    Poolable mP = null;

    try {

      // Constructors are cached per poolable class.

      Class mRelatedClass = getPoolableClass();
      // The constructor cache is static and keyed by class, so all pools sharing a poolable class
      // share one entry. The class must have a public constructor taking a single Hashtable.
      Constructor mC =
        (Constructor)sPoolables.get(mRelatedClass);

      if ( null == mC ) {
        mC = mRelatedClass.getConstructor(sParameterTypes);
        sPoolables.put(mRelatedClass, mC);
      }

      if ( isLoggingEnabled(Log.STATEMENT) ) {
          log(METHOD_NAME, String.valueOf(mC), Log.STATEMENT);
      }

      mP = (Poolable)mC.newInstance(new Object[] {pObjectAttributes});

    }
    catch (InvocationTargetException ex) {
        // An exception thrown inside the poolable's constructor arrives wrapped. A PoolException
        // is rethrown as is so callers see the original failure.
        if (ex.getTargetException() instanceof PoolException) {
            throw (PoolException)ex.getTargetException();
        }
        else {
            throw new PoolException("Exception creating new Poolable object.",
                ex.getTargetException());
        }
    }
    catch (Exception ex) {
        throw new PoolException("Exception creating new Poolable object.", ex);
    }

    if (mP == null) {
        throw new PoolException("Newly created Poolable object is null.");
    }

    logObjectStat(mP, "created");

    // resize uses these attributes when the pool thread creates objects with no attributes of its
    // own.
    recentObjectAttributes = pObjectAttributes;

    if ( isLoggingEnabled(Log.PROCEDURE) ) {
        log(METHOD_NAME, "END: " + mP, Log.PROCEDURE);
    }

    return mP;
  }


  // Destroy available objects

  private void destroyAvailableObject(Poolable pPoolable) {

      final String METHOD_NAME = "destroyAvailableObject(Poolable)";

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "START", Log.PROCEDURE);
      }

      boolean removed = false;

      synchronized (this) {

         // Always remove first and then decrement & destroy.

         if (availableObjects.removeElement(pPoolable)) {
            removed = true;
            poolSizeCounter--;
            newEvent(PoolEventCodes.DESTROYED);
         }
      }

      if (removed) {
         // dispose runs outside the lock so a slow disposal does not block other borrowers and
         // returners.
         pPoolable.dispose(); // Dispose outside the synch block.
         logObjectStat(pPoolable, "destroyed");
         logPoolSize();
      }

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "END", Log.PROCEDURE);
      }
  }


  // Destroy locked objects

  private void destroyLockedObject(Poolable pPoolable) {

      final String METHOD_NAME = "destroyLockedObject(Poolable)";

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "START", Log.PROCEDURE);
      }

      boolean removed = false;

      synchronized (this) {

         // Always remove first and then decrement & destroy.

         if (lockedObjects.removeElement(pPoolable)) {
            removed = true;
            poolSizeCounter--;
            newEvent(PoolEventCodes.DESTROYED);
         }

      }

      if (removed) {
         pPoolable.dispose(); // Dispose outside the synch block.
         logObjectStat(pPoolable, "destroyed");
         logPoolSize();
      }

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "END", Log.PROCEDURE);
      }
  }


  // Remove the last available object

  private boolean removeLeastRecentlyUsedObject() {

      final String METHOD_NAME =
        "removeLeastRecentlyUsedObject()";

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "START", Log.PROCEDURE);
      }

      Poolable mP = null;
      boolean mLoop = false;

      synchronized (this) {
         try {

            // Success is determined by catching exceptions on an empty list.

            mP = (Poolable)(availableObjects.lastElement());
            availableObjects.removeElementAt(availableObjects.size() - 1);

            poolSizeCounter--;

            newEvent(PoolEventCodes.DESTROYED);

            // The same removal is recorded under a different statistic depending on whether the
            // pool thread or a borrower triggered it.
            if (Thread.currentThread() == poolThread) {
               newEvent(PoolEventCodes.DESTROYED_BY_THREAD);
            }
            else {
               newEvent(PoolEventCodes.AVAILABLE_REMOVED);
            }

            mLoop = true;
         }
         catch (NoSuchElementException ex) {
         }
         catch (ArrayIndexOutOfBoundsException ex) {
         }
      }

      if (mLoop) {
         if (null != mP) {
            mP.dispose(); // Dispose outside the synch block.
         }
         else {
            if ( isLoggingEnabled(Log.ERROR) ) {
                log(METHOD_NAME, "Removed null object from available list.", Log.ERROR);
            }
         }
         // This runs even when the removed entry was null. String.valueOf prints it as "null".
         logObjectStat(mP, "destroyed");
         logPoolSize();
      }

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME,
              "END: returning " + mLoop, Log.PROCEDURE);
      }

      return mLoop;
  }

  /**
   * Destroys <code>Poolable</code> objects identified as unnecessary for
   * this <code>Pool</code>. This default implementation does nothing.
   * It is called during resizing when harvesting is enabled.
   *
   * @return The number of objects harvested
   */

  protected int harvestObjects() {
	  return 0;
  }

  /**
   * Presently a placeholder.
   * @return The <code>Poolable</code> to harvest
   */
  protected Poolable harvestObject() {
	  return null;
  }

  // Moves locked objects whose borrowing thread has died to the abandoned list.
  // Returns the number of abandoned objects disposed.

  private int processAbandonedObjects(boolean pForceRemove) throws PoolException {

      int counter = 0;

      final String METHOD_NAME =
        "processAbandonedObjects(boolean)";

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "START", Log.PROCEDURE);
      }

      Poolable mP = null;
      Vector mV = new Vector();
      ArrayIndexOutOfBoundsException mE = null;

      synchronized (this) {
         try {
            for (int i = 0; i < lockedObjects.size(); i++) {
               mP = (Poolable)lockedObjects.elementAt(i);

               Thread mTemp = mP.getBorrowingThread();
               // A locked object counts as abandoned only when its borrowing thread is known and
               // has ended. Objects with no recorded thread are never reclaimed here.
               if ((mTemp != null) && !mTemp.isAlive()) {

                  lockedObjects.removeElementAt(i);
                  poolSizeCounter--;
                  newEvent(PoolEventCodes.DESTROYED);
                  newEvent(PoolEventCodes.ABANDONED);
                  mV.addElement(mP);

                  processAbandonedObject(mP);
                  // The element at i was removed and the rest shifted left, so i is stepped back
                  // to examine the element that moved into this slot.
                  i--;
               }
            }
         }
         catch (ArrayIndexOutOfBoundsException ex) {
            mE = ex;
         }
      }

      if (mE != null) {
         log(METHOD_NAME, mE);
      }

      // Dispose the abandoned objects when forced, when disposal is aggressive
      // or when the pool is full.

      if (s_aggressive_disposal || pForceRemove ||
          poolSizeCounter == getMaxNumberObjects()) {
         try {
            for (int i = 0; i < mV.size(); i++) {
               mP = (Poolable)mV.elementAt(i);
               try {
                  mP.dispose();
                  counter++;
               }
               catch (Exception ex) {
                  log(METHOD_NAME, ex);
               }
               logObjectStat(mP, "removed because abandoned");
            }
         }

         catch (ArrayIndexOutOfBoundsException ex) {
            log(METHOD_NAME, ex);
         }
      }

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "END", Log.PROCEDURE);
      }

      return counter;
  }


  // Remove last abandoned object

  // Returns false for no abandoned objects and true
  // when an abandoned object is removed.

  private boolean recoverLastAbandonedObject() throws PoolException {

      final String METHOD_NAME =
        "recoverLastAbandonedObject()";

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "START", Log.PROCEDURE);
      }

      Poolable mP = null;
      boolean mLoop = false;
      ArrayIndexOutOfBoundsException mE = null;

      synchronized (this) {
         try {
            // Scanning from the end reclaims the most recently locked abandoned object, and only
            // one per call, so each borrow attempt does a bounded amount of work.
            for (int i = lockedObjects.size() - 1; i >= 0; i--) {
               mP = (Poolable)lockedObjects.elementAt(i);
               Thread mTemp = mP.getBorrowingThread();
               if ((mTemp != null) && !mTemp.isAlive()) {

                  lockedObjects.removeElementAt(i);
                  poolSizeCounter--;
                  newEvent(PoolEventCodes.DESTROYED);
                  newEvent(PoolEventCodes.ABANDONED);
                  processAbandonedObject(mP);
                  mLoop = true;
                  break;
               }
            }
         }
         catch (ArrayIndexOutOfBoundsException ex) {
            mE = ex;
         }
      }

      if (mE != null) {
         log(METHOD_NAME, mE);
      }

      if (mLoop) {
         if (mP != null) {
            logObjectStat(mP, "removed because abandoned");
            logPoolSize();
            // Logging happens before dispose here, unlike the other destroy paths.
            mP.dispose();
         }
      }

      if ( isLoggingEnabled(Log.PROCEDURE) ) {
          log(METHOD_NAME,
              "END: returning " + mLoop, Log.PROCEDURE);
      }

      return mLoop;
  }

  /**
   * Find an object to use for borrowing.
   *
   * @param pObjectAttributes the borrowed <code>Poolable</code> is checked for appropriateness based
   * upon this attribute list.  This list varies between different client uses.
   * @return A <code>Poolable</code> object for use by a client, or <code>null</code> if none is found.
   *
   * @exception PoolException <code>Pool</code>-specific exception.
   */

  private Poolable selectObject(Hashtable pObjectAttributes) throws PoolException {

    Poolable mP = null;
    boolean mLoop;

    synchronized (this) {
      if (isShutDown()) {
          putErrorStackMessage(pObjectAttributes,
              new Message("FND", "POOL-SHUTDOWN"));
          return null;
      }
      // The emptiness check is only a quick filter. The policy methods recheck under the lock
      // because another thread may empty the list in between.
      mLoop = availableObjects.size() > 0;
    }

    if (mLoop) {

        switch (getSelectionPolicy()) {
            case SIMPLE:
                 mP = firstAvailableObject(pObjectAttributes);
                 break;
            case USERDEFINED:
                 mP = userdefinedSelection(pObjectAttributes);
                 break;
            case BINARY:
                 mP = firstInitializableObject(pObjectAttributes);
                 break;
            case COST:
                 mP = costBasedSelection(pObjectAttributes);
                 break;
            default:
                 throw new PoolException("Selection policy is not valid.");
       }

       if (mP != null) {

           // initialize runs outside the lock. On failure the object goes to the tail of the
           // available list rather than the head, and the borrow fails with an exception instead
           // of trying another object.
           if ( !mP.initialize(pObjectAttributes) ) {

                // Put the object back into the available list.
                synchronized (this) {
                    lockedObjects.removeElement(mP);
                    availableObjects.addElement(mP);
                    notify();
                }
                throw new PoolException("Object initialization failed.");
           }

           logObjectStat(mP, "borrowed");
           logPoolSize();
       }
    }

    return mP;
  }

  /**
   * Selection method for the user defined policy; subclasses may override it.
   * By default returns the first available object.
   *
   * @param pObjectAttributes the borrowed <code>Poolable</code> is checked for appropriateness based
   * upon this attribute list.  This list varies between different client uses.
   * @return A <code>Poolable</code> object for use by a client, or <code>null</code> if none is found.
   *
   * @exception PoolException <code>Pool</code>-specific exception.
   */

  protected Poolable userdefinedSelection(Hashtable pObjectAttributes) throws PoolException {
    return firstAvailableObject(pObjectAttributes);
  }

  /**
   * Locate the first available object.
   *
   * @param pObjectAttributes the borrowed <code>Poolable</code> is checked for appropriateness based
   * upon this attribute list.  This list varies between different client uses.
   * @return A <code>Poolable</code> object for use by a client, or <code>null</code> if none is found.
   *
   * @exception PoolException <code>Pool</code>-specific exception.
   */

  private Poolable firstAvailableObject(Hashtable pObjectAttributes) throws PoolException {
    Poolable mP = null;
    boolean belowBufferMin = false;
    try {

      synchronized(this) {
      if (isShutDown()) {
          putErrorStackMessage(pObjectAttributes,
              new Message("FND", "POOL-SHUTDOWN"));
          return null;
      }

      int s = availableObjects.size();

      if (s > 0) {

              // Take the first object available.

              mP = (Poolable)availableObjects.elementAt(0);

             // removeElement removes the first equal entry, which is the element at 0 that was
             // just read.
             availableObjects.removeElement(mP);
             lockedObjects.addElement(mP);

             belowBufferMin = isBelowBufferMin();
            mP.setBorrowingThread(Thread.currentThread());
          }

      }
    } catch (ArrayIndexOutOfBoundsException ex) {
      throw new PoolException("Exception getting first available object.", ex);
    }

    // The pool thread is woken outside the pool lock. Waking it needs only the monitor, and the
    // thread itself takes the pool lock in resize.
    if (belowBufferMin) {
      notifyPoolThread();
    }

    return mP;
  }

  /**
   * Locate first initializable object.
   *
   * @param pObjectAttributes the borrowed <code>Poolable</code> is checked for appropriateness based
   * upon this attribute list.  This list varies between different client uses.
   * @return A <code>Poolable</code> object for use by a client, or <code>null</code> if none is found.
   *
   * @exception PoolException <code>Pool</code>-specific exception.
   */

  private Poolable firstInitializableObject(Hashtable pObjectAttributes) throws PoolException {
    Poolable mP = null;
    boolean belowBufferMin = false;
    try {

      synchronized (this) {
          if (isShutDown()) {
              putErrorStackMessage(pObjectAttributes,
                  new Message("FND", "POOL-SHUTDOWN"));
              return null;
          }


          for (int i = 0; i < availableObjects.size(); i++) {
              mP = (Poolable)availableObjects.elementAt(i);
              // A negative initialization cost means the object cannot serve these attributes.
              // Zero or more means it can.
              if (mP.initializationCost(pObjectAttributes) >= 0) {
                availableObjects.removeElement(mP);
                lockedObjects.addElement(mP);
                belowBufferMin = isBelowBufferMin();
                mP.setBorrowingThread(Thread.currentThread());
                break;
              }
              mP = null;
          }
      }
    }
    catch (ArrayIndexOutOfBoundsException ex) {
      throw new PoolException("Exception getting first initializable object", ex);
    }

    if (belowBufferMin) {
      notifyPoolThread();
    }

    return mP;

  }

  /**
   * Get the object with the lowest initialization cost.
   *
   * @param pObjectAttributes the borrowed <code>Poolable</code> is checked for appropriateness based
   * upon this attribute list.  This list varies between different client uses.
   * @return A <code>Poolable</code> object for use by a client, or <code>null</code> if none is found.
   *
   * @exception PoolException <code>Pool</code>-specific exception.
   */

  private Poolable costBasedSelection(Hashtable pObjectAttributes) throws PoolException {

      final String METHOD_NAME = "costBasedSelection(Hashtable)";

      Poolable mP = null;
      int lowest_cost = Integer.MAX_VALUE;
      int cost;
      boolean belowBufferMin = false;

      try {

        synchronized (this) {
          if (isShutDown()) {
              putErrorStackMessage(pObjectAttributes,
                  new Message("FND", "POOL-SHUTDOWN"));
              return null;
          }

          for (int i = 0; i < availableObjects.size(); i++) {
              Poolable candidate = (Poolable)availableObjects.elementAt(i);
              cost = candidate.initializationCost(pObjectAttributes);
              // Cost 0 ends the search at once. Otherwise the lowest positive cost wins. Example:
              // costs -1, 7, 3, 5 select the object with cost 3. If every cost is negative,
              // nothing is selected.
              if (cost == 0) {
                  // No need to find a lower cost.  Found it.
                  mP = candidate;
                  break;
              } else if (cost > 0 && cost < lowest_cost) {
                  lowest_cost = cost;
                  mP = candidate;
              }
           }

           if (mP != null) {
              availableObjects.removeElement(mP);
              lockedObjects.addElement(mP);
              belowBufferMin = isBelowBufferMin();
              mP.setBorrowingThread(Thread.currentThread());
           }

        }
      }
      catch (ArrayIndexOutOfBoundsException ex) {
          if ( isLoggingEnabled(Log.ERROR) ) {
              log(METHOD_NAME,
                "Exception getting lowest-cost object: " + ex.toString(), Log.ERROR);
          }

          // Take the best object found so far.

          synchronized (this) {
             // If the scan was cut short, the best candidate found so far is still taken. Its
             // presence on the available list is not rechecked before it is moved.
             if (mP != null) {
                availableObjects.removeElement(mP);
                lockedObjects.addElement(mP);
                belowBufferMin = isBelowBufferMin();
                mP.setBorrowingThread(Thread.currentThread());
          }
      }

    }
    if (belowBufferMin) {
      notifyPoolThread();
    }

    return mP;
  }


  // Start the pool thread.

  private void startPoolThread() {

      final String METHOD_NAME = "startPoolThread()";
      if (isLoggingEnabled(Log.PROCEDURE)) {
        log(METHOD_NAME, "BEGIN", Log.PROCEDURE);
      }

      // This is called from the Pool constructor, so the thread starts before any subclass
      // constructor has finished. run must tolerate a partly built subclass.
      poolThread = new Thread(this);

      try {
        // Daemon status must be set before start(), and it keeps the pool thread from holding the
        // JVM open. A SecurityException only leaves the defaults in place.
        poolThread.setDaemon(true);
        poolThread.setPriority(Thread.MIN_PRIORITY);
      }
      catch (SecurityException ex) {
         // don't worry about it
      }

      // The monitor must exist before the thread starts, because run and notifyPoolThread both
      // synchronize on it.
      poolThreadMonitor = new PoolThreadMonitor();
      // Until this flag is set, run falls through to the indefinite wait and needs a notify to
      // start rebalancing.
      poolThreadStarted = true;
      poolThread.start();
  }


  // Pool thread: rebalances the pool every bufferDecayInterval seconds,
  // or waits until notified while the pool is shut down.

  public void run() {
      final String METHOD_NAME = "run()";
      if (isLoggingEnabled(Log.PROCEDURE)) {
         log(METHOD_NAME, "BEGIN", Log.PROCEDURE);
      }

      for (;;) {
         if (!isShutDown() && poolThreadStarted) {
            // A running pool clears the stack kept from an earlier final shutdown.
            if (null != m_shutdownStack) {
                m_shutdownStack = null;
            }

            // The dynamic maximum is recomputed each cycle from the current pool size. Example:
            // 20% with min 5 and 40 objects gives 13.
            int max = usingDynamicBufferMax ?
              getDynamicBufferMax(bufferMin, bufferMax, poolSizeCounter) : bufferMax;

            resize(true, true, bufferMin, max, bufferDecaySize, null);

            synchronized (this) {
               // Borrowers waiting on the pool are woken after every rebalance so they can pick up
               // newly created objects.
               notifyAll();
            }

            try {
               if (isLoggingEnabled(Log.STATEMENT)) {
                  log(METHOD_NAME,
                      "Waiting for " + bufferDecayInterval + " seconds.", Log.STATEMENT);
               }
               synchronized (poolThreadMonitor) {
                  // With an interval of 0, wait(0) waits until notified. Rebalancing then happens
                  // only when a borrower or a restart wakes the thread.
                  poolThreadMonitor.wait(bufferDecayInterval * 1000);
               }
            }
            catch (InterruptedException skip) {
               if (isLoggingEnabled(Log.PROCEDURE)) {
                  log(METHOD_NAME, "Interrupted while waiting", Log.PROCEDURE);
               }
            }

            if (isLoggingEnabled(Log.STATEMENT)) {
               log(METHOD_NAME, "Continuing.", Log.STATEMENT);
            }
            continue;
         }

         synchronized(poolThreadMonitor) {
            try {
               if (isLoggingEnabled(Log.STATEMENT)) {
                   log(METHOD_NAME,
                       "Waiting until notified.", Log.STATEMENT);
               }
               // While shut down, the thread parks here until shutdown(true) or a borrower calls
               // notifyPoolThread.
               poolThreadMonitor.wait();
               if (isLoggingEnabled(Log.STATEMENT)) {
                   log(METHOD_NAME,
                       "Notified to continue.", Log.STATEMENT);
               }
            } catch (InterruptedException skip) {
               if (isLoggingEnabled(Log.PROCEDURE)) {
                   log(METHOD_NAME, "END", Log.PROCEDURE);
               }
            }
         }
      }
  }

  /**
   * Computes the effective buffer maximum when it is given as a percentage
   * of the pool size.
   *
   * @param pMin minimum objects in the buffer
   * @param pMax buffer maximum as a percentage
   * @param pCurrentTotal current total of the pool
   * @return the percentage of the pool size plus the minimum
   */

  public final int getDynamicBufferMax(int pMin, int pMax, int pCurrentTotal) {
     // Example: with pMin 5, pMax 50 (percent) and 20 objects in the pool, this gives (int)(50 *
     // 20 / 100F) + 5 = 10 + 5 = 15. pMax * pCurrentTotal is multiplied as an int before the float
     // division, and the result is truncated toward zero.
     return (int)(pMax * pCurrentTotal/100F) + pMin;
  }

  /**
   * Resizes the buffer of available objects.
   *
   * @param pHandleBufferAlert <code>true</code> if new objects may be added to the buffer.
   * @param pHandleWastedPoolObject <code>true</code> if excess objects may be removed from the buffer.
   * @param pMin The minimum buffer size
   * @param pMax The maximum buffer size
   * @param pDecaySize The maximum number of objects removed in this call
   * @param pObjectAttributes the attributes used to create new objects; the
   * attributes of the most recently created object are used if <code>null</code>.
   * @return the change in the number of available objects
   */

  public int resize(boolean pHandleBufferAlert, boolean pHandleWastedPoolObject, int pMin,
                     int pMax, int pDecaySize, Hashtable pObjectAttributes) {

      final String METHOD_NAME = "resize(boolean,boolean,int,int,int,Hashtable)";

      int changeCount = 0;

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "BEGIN", Log.PROCEDURE);
      }

      // Clean up the pool before rebalancing it.

      processAbandonedObjects(false);

      // The available count is read without the pool lock. The loops recheck the size after each
      // step.
      int currentAvailable = availableObjects.size();
      int minDiff = currentAvailable - pMin;
      int maxDiff = currentAvailable - pMax;

      if ( isLoggingEnabled(Log.STATEMENT) ) {
          log("resize()", "Buffer size = " + currentAvailable, Log.STATEMENT);
      }

      if (s_harvestFlag) {
         harvestObjects();
      }

      // Any negative size leaves the buffer unchanged. Harvesting and abandoned-object processing
      // above have still run.
      if (pMin < 0 || pMax < 0 || pDecaySize < 0) {

         // Invalid sizes leave the buffer unchanged.

      }
      else if (pHandleWastedPoolObject && 0 < maxDiff) {
         // Example: 12 available with pMax 8 and pDecaySize 1 removes one object this cycle. The
         // buffer drains gradually instead of all at once.
         int localDecaySize = Math.min(maxDiff, pDecaySize);
         for (int i = 0; i < localDecaySize && removeLeastRecentlyUsedObject(); i++) {

            if ( isLoggingEnabled(Log.STATEMENT) ) {
                log(METHOD_NAME, "Deleted available object.", Log.STATEMENT);
            }

            changeCount--;
            if (!continueResizeLoop(maxDiff, pMax)) {
               break;
            }
         }
      }


      // Create objects up to the buffer minimum.

      else if (pHandleBufferAlert && minDiff < 0) {
         if (pObjectAttributes == null) {
            pObjectAttributes = recentObjectAttributes;
         }

         do {
            try {
               // A false result means no attributes or a full pool, and ends the top-up for this
               // cycle.
               if (!createAvailableObject(pObjectAttributes)) {
                  break;
               }
               log(METHOD_NAME, "Created available object.", Log.STATEMENT);
               changeCount++;
            }
            catch (PoolException ex) {
               // After a failed creation the remembered attributes are cleared. Later cycles then
               // create nothing until a borrower successfully creates an object with fresh
               // attributes.
               recentObjectAttributes = null;
               break;
            }
         }
         while (continueResizeLoop(minDiff, pMin));
      }

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME,
              "END: returning " + changeCount, Log.PROCEDURE);
      }

      return changeCount;
  }

  // Predicate for resize loop continuation

  private boolean continueResizeLoop(int pDiff, int pTarget) {
      int localDiff = availableObjects.size() - pTarget;
      // The loop goes on until the buffer size reaches pTarget, or passes it in the direction the
      // original difference pointed. Example: with pTarget 5 and pDiff -3, sizes 3 and 4 continue,
      // and 5 stops the loop. With pDiff 2 the loop continues while the size is above 5.
      return localDiff != 0 && ( localDiff <= 0 || pDiff >= 0 ) &&
          ( localDiff >= 0 || pDiff <= 0 );
  }


  // Predicate for determining if the buffer is below the minimum

  public final boolean isBelowBufferMin() {
      return availableObjects.size() < bufferMin;
  }


  // Wakes up the pool thread

  private final void notifyPoolThread() {
    synchronized(poolThreadMonitor) {
    poolThreadMonitor.notify();
    }
  }


  // Create new available object for the pool

  private boolean createAvailableObject(Hashtable pObjectAttributes) throws PoolException {

      final String METHOD_NAME = "createAvailableObject(Hashtable)";

      if (isLoggingEnabled(Log.PROCEDURE)) {
          log(METHOD_NAME, "BEGIN", Log.PROCEDURE);
      }

      boolean mCreated = false;
      Poolable mP = null;
      int mPoolRestarted = 0;

      // Without attributes nothing can be built, so the method returns false.
      if (pObjectAttributes != null) {

         // Clean up before creating a new object

         if (!s_aggressive_disposal && poolSizeCounter == getMaxNumberObjects()) {
            processAbandonedObjects(false);
         }

         synchronized (this) {
            if (poolSizeCounter < getMaxNumberObjects()) {
               mCreated = true;
               poolSizeCounter++;
               newEvent(PoolEventCodes.BEING_CREATED);

               // Remember the restart number, since the pool can be
               // restarted while the object is being created.

               mPoolRestarted = restartCounter;
            }
         }
      }

      if (mCreated) {
        try {

          mP = createObject(pObjectAttributes);

        }
        catch (PoolException ex) {
          synchronized (this) {

            if (!isShutDown()) {
               poolSizeCounter--;
               newEvent(PoolEventCodes.BEING_CREATED, false);
               if (Thread.currentThread() == poolThread) {
                  newEvent(PoolEventCodes.CREATE_FAILED_BY_THREAD);
               }
               // Send notification to one waiting thread on free resource.
               notify();
            }
          }
          throw ex;
        }

        synchronized (this) {

          // Objects created before a shutdown or restart are discarded.

          if (isShutDown() || restartCounter != mPoolRestarted) {
              mCreated = false;
          }
          else {
              availableObjects.addElement(mP);
              newEvent(PoolEventCodes.BEING_CREATED, false);
              newEvent(PoolEventCodes.CREATED);
              if (Thread.currentThread() == poolThread) {
                  newEvent(PoolEventCodes.CREATED_BY_THREAD);
              }
              // Send notification to one waiting thread on free poolable.
              notify();
          }
        }

        if (!mCreated) {
            mP.dispose(); // Dispose outside the synch block.
        }
      }

      return mCreated;
  }

  // Log Object status

  protected void logObjectStat(Poolable pPoolable, String pMessage) {
      final String METHOD_NAME =
        "logObjectStat(Poolable,String)";
      if ( isLoggingEnabled(Log.STATEMENT) ) {
          log(METHOD_NAME, "Pool object " +
              String.valueOf(pPoolable) + " " +
              pMessage, Log.STATEMENT);
        }
  }


  // Log Pool size

  protected void logPoolSize() {
      final String METHOD_NAME = "logPoolSize()";

      if (isLoggingEnabled(Log.STATEMENT)) {
         int[] poolSize = getPoolSize();
         log(METHOD_NAME,
             "Number of available objects: " + poolSize[0] +
             "; Number of locked objects: " + poolSize[1],
             1);
      }
  }


  // Log level

  protected void setLogLevel(int pLevel) {
      logLevel = pLevel;
  }


  protected int getLogLevel() {
      return logLevel;
  }


  // Shutdown indicator

  private void setShutDown(boolean pShutDown) {
      shutDown = pShutDown;
  }


  public synchronized boolean isShutDown() {
      return shutDown;
  }


  // Pool parameters - max objects

  public void setMaxNumberObjects(int pSize) {
      maxNumberObjects = pSize;
  }


  public int getMaxNumberObjects() {
      return maxNumberObjects;
  }


  // Pool parameters - buffer min

  public void setBufferMin(int pSize) {
      bufferMin = pSize;
  }


  public int getBufferMin() {
      return bufferMin;
  }


  // Pool parameters - buffer max

  // A trailing '%' makes the buffer max a percentage of the pool size.

  public void setBufferMax(String pSize) throws IllegalArgumentException {

      // Accepts "N" for a fixed maximum or "N%" for a percentage of the pool size. Example: "20%"
      // sets bufferMax 20 with the dynamic flag on.
      if (null == pSize) {
          throw new IllegalArgumentException("pBufferMax is null");
      }

      boolean mUsingDynamicBufferMax = false;
      String mMax = pSize;
      int mNewMax;

      if (pSize.endsWith("%")) {
          mUsingDynamicBufferMax = true;
        int i = pSize.lastIndexOf("%");
        mMax = pSize.substring(0,i);
      }

      try {
          mNewMax = Integer.parseInt(mMax);
      } catch (NumberFormatException ex) {
        throw new IllegalArgumentException("pBufferMax: " + pSize);
      }

      // Both fields are assigned only after parsing succeeds, so a bad string leaves the previous
      // setting intact.
      usingDynamicBufferMax = mUsingDynamicBufferMax;
      bufferMax = mNewMax;
  }


  // Return the using dynamic buffer max flag

  public boolean getUsingDynamicBufferMax() {
      return usingDynamicBufferMax;
  }


  // get the as set buffer max as a string

  public String getBufferMax() {
      // The output uses the same format setBufferMax accepts, for example "50%".
      return String.valueOf(bufferMax) +
        (usingDynamicBufferMax ? "%" : "");
  }


  // get the effective buffer max

  public synchronized int getBufferMaxNow() {
      // With a fixed maximum, bufferMax is returned as set. Otherwise it is computed from the
      // current pool size.
      return !getUsingDynamicBufferMax() ?
        bufferMax : getDynamicBufferMax(bufferMin, bufferMax, poolSizeCounter);
  }


  // Pool parameters - buffer_decay_size

  // Number of objects the pool thread removes per rebalancing cycle

  public void setBufferDecaySize(int pSize) {

      bufferDecaySize = pSize;
  }


  public int getBufferDecaySize() {
      return bufferDecaySize;
  }


  // Pool parameters - buffer_decay_interval

  // Seconds between rebalancing cycles; must not be negative.

  public void setBufferDecayInterval(int pInterval) {

      // Zero is allowed, and it makes the pool thread wait only for notifications.
      if (pInterval < 0) {
          throw new IllegalArgumentException("pBufferDecayInterval value is negative.");
      }

      bufferDecayInterval = pInterval;
  }


  public int getBufferDecayInterval() {
      return bufferDecayInterval;
  }


  // Pool parameters - maxWaitTime

  public synchronized void setMaxWaitTime(long pMaxWaitTime) {
      maxWaitTime = pMaxWaitTime;
  }


  public synchronized long getMaxWaitTime() {
      return maxWaitTime;
  }


  // Pool parameter - selection policy

  public void setSelectionPolicy(int pPolicy) {
      selectionPolicy = pPolicy;
  }


  public int getSelectionPolicy() {
      return selectionPolicy;
  }

  public long getCreationTime() {
    return creationTime;
  }

  public long getRestartTime() {
     return restartTime;
  }


  /**
   * @return The number of available objects
   */
  public synchronized int numberOfAvailableObjects() {
    return availableObjects.size();
  }

  /**
   * Get number of locked objects.
   */
  public synchronized int numberOfLockedObjects() {
    return lockedObjects.size();
  }

  /**
   * Get pool size.
   * [0] = size of available objects buffer,
   * [1] = size of locked objects buffer.
   *
   * @return The sizes of the available and locked object lists
   */
  public synchronized int[] getPoolSize() {
      return new int[] {
          availableObjects.size(),
          lockedObjects.size()
      };
  }

  /**
   * Get pool statistics.
   * @return Statistics array
   */
  public synchronized int[] getStatistics() {
      // The counters owned by this pool overwrite their slots in the array returned by the
      // statistics object.
      int[] statistics = this.statistics.get();
      statistics[PoolEventCodes.NUMBER_AVAILABLE] =  availableObjects.size();
      statistics[PoolEventCodes.NUMBER_LOCKED] = lockedObjects.size();
      statistics[PoolEventCodes.POOL_SIZE] = poolSizeCounter;
      statistics[PoolEventCodes.CLIENT_WAITING] = numberOfAliveWaitingThreads();
      statistics[PoolEventCodes.BUFFER_EMPTY] = bufferEmptyCounter;
      statistics[PoolEventCodes.RESTART] = restartCounter;
      return statistics;
  }



  private static class PoolThreadMonitor {}

  private Thread poolThread = null;
  private Object poolThreadMonitor = null;

  private boolean poolThreadStarted = false;

  /**
   * Number of times the pool has been restarted.
   */
  private int restartCounter = 0;

  /**
   * The time when the pool was first constructed.
   * getter method available.
   * @see #getCreationTime
   */
  private long creationTime;

  /**
   * The time of last pool restart.
   * getter method available.
   * @see #getRestartTime
   */
  private long restartTime;
  // Milliseconds a borrowing thread waits per loop; can be set by system property
  private final int m_userThreadWait =
      Integer.getInteger(SELF.getName() + ".userThreadWait", 500).intValue();

  // Threads waiting in borrowObject

  private Vector waitingThreads = new Vector();
  private int logLevel;
  private AppsLog mLog;
  /**
   * This field initializer calls an overridable method while the Pool constructor is running,
   * before any subclass fields are set.
   */
  private PoolEventCodes eventCodes = createEventCodes();
  private Statistics statistics;
  /**
   * Stack of the caller that shut the pool down without restarting it.
   */
  private Exception m_shutdownStack;

  protected Vector getAbandonedObjects() {
      return abandonedObjects;
  }

  protected Vector getAvailableObjects() {
      return availableObjects;
  }

  // Locked object list

  protected Vector getLockedObjects() {
      return lockedObjects;
  }

  /**
   * Process an abandoned object.
   * Adds it to the list of abandoned objects, which keeps the latest 100.
   * Override this method to process abandoned objects.
   */
  protected void processAbandonedObject(Object pAbandoned) {
     abandonedObjects.addElement(pAbandoned);
     // Only the 100 most recent abandoned objects are kept, and the oldest is dropped first.
     if (abandonedObjects.size() > 100) {
        abandonedObjects.removeElementAt(0);
     }
  }

  public PoolEventCodes getEventCodes() {
    return eventCodes;
  }

  protected PoolEventCodes createEventCodes() {
      return new PoolEventCodes();
  }

  protected Statistics createStatistics(PoolEventCodes eventCodes) {
      return new Statistics(eventCodes);
  }

  /**
   * Record various events for the pool.
   * @param code
   * @param success
   */
  protected synchronized void newEvent (int code, boolean success) {
      statistics.record(code, success);
  }

  protected synchronized void newEvent (int code) {
      statistics.record(code);
  }

  /**
   * Counts the waiting threads that are still alive.
   *
   * @return The number of threads waiting
   */
  public synchronized int numberOfAliveWaitingThreads() {
      int alive = 0;
      try {
          for (int i = 0; i < waitingThreads.size(); i++) {
              if (((Thread)waitingThreads.elementAt(i)).isAlive()) {
                  alive++;
              }
          }
      }
      catch (ArrayIndexOutOfBoundsException skip) {
      }
      return alive;
  }

  public void setLog(AppsLog pLog) {
    mLog = pLog;
  }


  public AppsLog getLog() {
    return mLog;
  }


  protected void log(AppsLog pLog, String pMethod, String pMessage, int eventType) {

    if ( null == pLog ||
         null == pMethod ||
         null == pMessage ) {
        return;
    }

    pLog.write(this,
        "Pool.".concat(pMethod).concat(": ").concat(pMessage),
        eventType);
  }


  protected void log(String pMethod, Throwable t) {

      if ( null == pMethod ||
           null == t ||
           !isLoggingEnabled( Log.EXCEPTION ) ) {
          return;
      }

      // getLog() is not null here, because isLoggingEnabled returns false for a null log.
      getLog().write(getClass().getName().concat(".").concat(pMethod), t);
  }


  protected void log(AppsLog pLog, String pMethod, Message pMessage, int eventType) {

    if ( null == pLog ||
        null == pMethod ||
        null == pMessage ) {
      return;
    }

    pLog.write(this, pMessage, eventType);
  }


  protected void log(String pMethod, String pMessage, int eventType) {

    log(getLog(), pMethod, pMessage, eventType);
    return;
  }


  protected void log(String pMethod, Message pMessage, int eventType) {

    log(getLog(), pMethod, pMessage, eventType);
    return;
  }


  protected boolean isLoggingEnabled(AppsLog pLog, int eventType) {

    if ( null == pLog ) {
        return false;
    }

    return pLog.isEnabled(eventType);
  }


  protected boolean isLoggingEnabled(int pEventType) {

    return isLoggingEnabled(getLog(), pEventType);
  }

    /**
     * Adds a message to the error stack found in the attributes.
     *
     * @param pHashtable
     * @param pMessage
     *
     * @return the ErrorStack, or <code>null</code> if there is none
     */

    private ErrorStack putErrorStackMessage(Hashtable pHashtable, Message pMessage) {
        ErrorStack mEStack = getErrorStack(pHashtable);
        if (null != mEStack) {
            mEStack.addMessage(pMessage);
        }
        return mEStack;
    }

    /**
     * Gets the error stack from the attributes.
     *
     * @param pHashtable
     *
     * @return the ErrorStack, or <code>null</code> if there is none
     */

    private ErrorStack getErrorStack(Hashtable pHashtable) {
        ErrorStack mEStack = null;
        if (null != pHashtable) {
            // The error stack is optional. Callers that put none in the attributes simply get no
            // messages.
            mEStack = (ErrorStack)pHashtable.get(Const.ERROR_STACK);
        }
        return mEStack;
    }

    /**
     * Provides a string representation of Pool.
     * The string representation consists of the class name, hash code and
     * revision enclosed by square braces, with the Pool's attributes
     * enclosed by curly braces.
     *
     * @return String
     */
    public String toString() {
        String[] atts = new String[]{
            String.valueOf(shutDown),
            String.valueOf(usePoolThread),
            String.valueOf(creationTime),
            String.valueOf(restartCounter),
            String.valueOf(restartTime),
            String.valueOf(logLevel),
            String.valueOf(usingDynamicBufferMax),
            String.valueOf(bufferDecayInterval),
            String.valueOf(bufferDecaySize),
            String.valueOf(bufferEmptyCounter),
            String.valueOf(poolSizeCounter),
            String.valueOf(maxNumberObjects),
            String.valueOf(initNumberObjects),
            String.valueOf(bufferMin),
            String.valueOf(bufferMax),
            String.valueOf(maxWaitTime),
            String.valueOf(selectionPolicy),
            String.valueOf(availableObjects.size()),
            String.valueOf(lockedObjects.size()),
            String.valueOf(waitingThreads.size()),
            String.valueOf(statistics)
        };
        // The buffer size is estimated as 50 characters of header plus each attribute and its
        // separator, so appending usually needs no resize.
        int appendSize = 50;
        for (int i = 0; i < atts.length; i++) {
          appendSize += atts[i].length() + 1;
        }

        StringBuffer out =
          new StringBuffer(appendSize)
             .append("[")
             .append(Pool.class.getName())
             .append("@")
             .append(Integer.toHexString(this.hashCode()))
             .append(" $Revision: 120.12 $ {");
        try
            {
              for (int i = 0; i < atts.length; i++)
            {
                if ( 0 != i )
                {
                    out.append(",");
                }
                out.append(atts[i]);
            }
        }
        catch (Exception skip)
          {
          }
        finally
          {
            // The closing brace is appended even if building the attribute list fails partway.
            out.append("}");
        }

        out.append("]");
        return out.toString();
    }
    /**
     *  Leak detection settings read from system properties.
     */
    public static final class LeakSettings {

        public static final int GLOBAL_MODE     = 0;
        public static final int SESSION_MODE    = 1;
        public static final int AGGRESSIVE_MODE = 2;
        public static final int TO_STDERR = 3;
        public static final int TO_APPSLOG = 4;
        public static final int TO_CORELOG = 5;

        // mode flags, indexed by the constants above; not thread-safe
        private static final boolean[] s_modes = new boolean[6];

        static {
            s_modes[GLOBAL_MODE] = true;
            s_modes[SESSION_MODE] = false;
            s_modes[AGGRESSIVE_MODE] = false;
            s_modes[TO_STDERR] = true;
            s_modes[TO_APPSLOG] = false;
            s_modes[TO_CORELOG] = false;
        }

        // pattern from the leak.ignore property
        private static Pattern    s_ignore;

        static {
            // The pattern is compiled once when the class loads, and an invalid pattern fails
            // class initialization. Without the property, getIgnorePattern returns null.
            String ignorantia = get("leak.ignore");

            if ( null != ignorantia ) {

                s_ignore = Pattern.compile(ignorantia);

            } else {
                s_ignore = null;
            }

        }

        static {
            String arg = get("leak.mode");

            if ( null != arg ) {
                
                // Matching is case-insensitive only because the value is lowercased here. Keywords
                // are written in lowercase.
                arg = arg.toLowerCase();

                init("global", arg, GLOBAL_MODE);
                init("ses(sion)?", arg, SESSION_MODE);
                init("aggr(o|essive)?", arg, AGGRESSIVE_MODE);
                init("std.?err", arg, TO_STDERR);
                init("apps.?log", arg, TO_APPSLOG);
                init("core.?log", arg, TO_CORELOG);

            }
        }

        private LeakSettings() {
        }

        // sets mode; ambiguous or missing settings are ignored
        private static void init(String keyword, String arg, int index) {

            // A keyword must be followed by exactly one separator character and then the value.
            // Example: "aggressive=on" enables aggressive mode, while "aggressiveon" matches
            // neither pattern.
            boolean enabled = 
                arg.matches( ".*" + keyword + ".(enable(d)?|on|yes|true|1).*");
            boolean disabled =
                arg.matches( ".*" + keyword + ".(disable(d)?|off|no|false|0).*");

            // If a setting is both enabled and disabled, or mentioned neither way, its default
            // stays.
            if (  (enabled && disabled) ||
                  (!enabled && !disabled) ) {
                
            } else {

                if ( enabled ) {
                    s_modes[index] = true;
                } else if ( disabled ) {
                    s_modes[index] = false;
                }
            }
        }

        private static String get(String key) {

            try {

                return System.getProperty(SELF.getName() + "." + key);

            } catch (Exception skip) {

            }
            
          return null;
        }

        public static boolean getMode(int mode) {
            // Out-of-range mode indexes report false instead of throwing.
            return 
                (mode < 0 || mode >= s_modes.length) ?
                false : s_modes[mode];
        }

        public static Pattern  getIgnorePattern() {
            return s_ignore;
        }

        public static String settings() {
            return
                new StringBuffer()
                .append("LeakSetting:\n\t")
                .append("global:")
                .append(s_modes[GLOBAL_MODE])
                .append(",session:")
                .append(s_modes[SESSION_MODE])
                .append(",aggressive:")
                .append(s_modes[AGGRESSIVE_MODE])
                .append(",stderr:")
                .append(s_modes[TO_STDERR])
                .append(",appslog:")
                .append(s_modes[TO_APPSLOG])
                .append(",corelog:")
                .append(s_modes[TO_CORELOG])
                .append("\n\tignoring:")
                .append(s_ignore)
                .toString();
        }
        
    }
}
