/*
 * Gives client access to the operations of one job held in a chunked cache. Each accessor calls
 * processBeforeDataFetch, checks out one chunk type (OperationChunk1, OperationChunk2,
 * OperationComparableChunk or OperationUIStateChunk) for the base class's current key through the
 * manager, reads or sets one field, and checks the chunk back in through the cache. setDisplaySeq
 * renumbers the job's operations. It gathers their keys from the order provider, walks the
 * precedence links depth-first from a root, and replaces each cached comparable chunk with a new
 * one carrying the display sequence number. The walk shares two parallel vectors and a hashtable
 * of unnumbered keys between _setupDisplaySeq and _depthFirstSearch.
 */
package oracle.apps.wps.gantt.client.data;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.OrderProvider;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.wip.util.TestManager;
import oracle.apps.wps.components.common.data.CalculationUtils;
import oracle.apps.wps.gantt.client.cache.CacheManager;
import oracle.apps.wps.gantt.client.cache.OperationUIStateChunk;
import oracle.apps.wps.gantt.common.cache.OperationChunk1;
import oracle.apps.wps.gantt.common.cache.OperationChunk2;
import oracle.apps.wps.gantt.common.cache.OperationComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

public class CacheOperationDataIterator
                                  extends
                                     CacheBaseDataIterator
                                  implements
                                     OperationDataIterator
{
  public final static String RCS_ID="$Header: CacheOperationDataIterator.java 120.0 2005/05/24 17:32:50 appldev noship $";

  private JobPrimaryKey jobKey;
  /**
   * These fields repeat values handed to the base constructor; every check-in below goes through
   * this cache with this user.
   */
  private User user;   
  private OrderProvider provider; 
  private LockingRandomlyAccessable cache;   
  public CacheOperationDataIterator(JobPrimaryKey jobKey,   
                              User user, 
                              CacheManager manager,
                              OrderProvider provider,
                              LockingRandomlyAccessable cache)
  {
     // The base class gets its own copy of the job key
     super(user, manager, provider, cache, new JobPrimaryKey(jobKey));
    // jobKey keeps the caller's reference, so getJobPrimaryKey and setDisplaySeq use that object
    // rather than the base class's copy.
    this.jobKey = jobKey;
    this.user = user;
    this.provider = provider;
    this.cache = cache;   
  }

  public JobPrimaryKey getJobPrimaryKey()
  {
    return jobKey;
  }

  public void setDisplaySeq()
  {
    // Runs the renumbering with the fields set by the constructor; any failure is logged inside
    // and never reaches the caller.
    _setupDisplaySeq(jobKey, user, provider, cache);
  }

  /**
   * Parallel lists filled by _depthFirstSearch: element i of opKeys is the key for the new chunk
   * at element i of operations. They are cleared at the start of each renumbering pass.
   */
  private Vector operations = new Vector();
  private Vector opKeys= new Vector();

  protected void _setupDisplaySeq(JobPrimaryKey pk,
                                  User user, 
                                  OrderProvider provider,
                                  LockingRandomlyAccessable cache )
  {
    // Holds the operation keys not yet numbered; _depthFirstSearch removes a key once it has a
    // number, so the table empties as the walk proceeds.
    Hashtable hash=new Hashtable();
    // The vectors are emptied first so chunks collected by an earlier pass are never posted again.
    operations.removeAllElements();
    opKeys.removeAllElements();
    OperationPrimaryKey rootKey=null; 
      try 
      {

        // Scans the provider's range for the job in provider order; keys of other types fail the
        // instanceof test below and are skipped.
        PrimaryKey key = provider.getFirstElementInRange(pk);    
        while (key!=null)
        {
            if (key instanceof OperationPrimaryKey)
            {
                OperationPrimaryKey opKey = (OperationPrimaryKey)key;                                        
                // Each key maps to itself, so Hashtable.contains, which tests values, works as a
                // membership test on keys later.
                hash.put(opKey, opKey);       
                
                // Only the first operation in provider order with no predecessors becomes the
                // root; once it is found, the scan does no more chunk checkouts.
                if (rootKey==null) 
                {
                  OperationChunk1 tmp = (OperationChunk1)cache.checkoutChunkForRead(user, key, OperationChunk1.KEY);
                  // A null array and an empty one both mean the operation has no previous
                  // operations.
                  if ((tmp.previousOperations==null) || 
                      (tmp.previousOperations != null && tmp.previousOperations.length==0))
                    rootKey=opKey;
                  // The chunk is checked in whether or not it was the root, so each read checkout
                  // in the scan is paired.
                  cache.checkinChunkForRead(user, tmp);
                }
            }
            key = provider.getNextElementInRange(key);
        }            
                
        long currentSeqNo = 0;
        
        // If the range held no operations the table is empty, and the search returns 0 at once
        // even with rootKey still null.
        currentSeqNo = _depthFirstSearch(hash, user, pk, rootKey, currentSeqNo, cache);
        
        // Operations not reached from the first root are numbered next,
        // starting from any key still left in the hashtable
        if (!hash.isEmpty())
        {
          OperationPrimaryKey anOtherKey = null;
          while (!hash.isEmpty())
          {
            // Hashtable enumeration order is unspecified, so which leftover key starts the next
            // walk may vary; the walk still climbs to unnumbered predecessors before numbering
            // anything.
            anOtherKey = (OperationPrimaryKey)hash.keys().nextElement(); 
            currentSeqNo = _depthFirstSearch(hash, user, pk, anOtherKey, currentSeqNo, cache);
          }
        }
               
        // Post the new operations back to the cache
        for (int i=0; i<operations.size(); i++)
        {
          // Every old comparable chunk is removed before any new one is put, so the two passes
          // never overlap; element i of opKeys is the key of element i of operations.
          OperationComparableChunk oldValue = (OperationComparableChunk)cache.removeChunk(user, (OperationPrimaryKey)opKeys.elementAt(i), 
                                                                                        OperationComparableChunk.KEY);    
        }
        for (int i=0; i<operations.size(); i++)
        {
          // Each new chunk was built with the primary key of the comparable chunk it replaces.
          cache.putChunk(user, (OperationComparableChunk)operations.elementAt(i));    
        }
        
      }
      catch (Throwable e)
      {
        // Any Throwable, including a failed cast or a checkout error, lands here and is written
        // with its stack trace to the debug log; nothing is rethrown.
        StringWriter stack = new StringWriter();
        stack.write("CacheOperationDataIterator.setupDisplaySeq(): ");
        stack.write("encounter Exception\n ");
        e.printStackTrace(new PrintWriter(stack, true));
          
        TestManager.print(stack.toString(), 
                          1, 
                          "WPS", 
                          "",
                          "WPS_DEBUG_LOGGING");        
      }
  }  

  // Walks the subtree depth-first and collects new chunks carrying the display
  // sequence numbers; returns the next unused sequence number
  private long _depthFirstSearch(Hashtable hash, User user, 
                                 JobPrimaryKey pk, 
                                 OperationPrimaryKey key,
                                 long currentSeqNo,
                                 LockingRandomlyAccessable cache )
    throws DataAccessException
    ,DeadlockDetectedException
  {

    // The body returns on every path except the continue after switching to a predecessor, so the
    // loop repeats only to retry with that predecessor; an empty table at entry returns
    // currentSeqNo unchanged.
    while (!hash.isEmpty())
    {
        // A key already numbered, or never in the range, ends this call without using a number.
        if (!hash.contains(key))
          return currentSeqNo;

        // Get the display seq for this operation and store it.
        OperationChunk1 chunk1 = (OperationChunk1)cache.checkoutChunkForRead(user, key, OperationChunk1.KEY);

        boolean usePreviousOp = false;
        // Example: with links 10→20, 15→20, 20→30 and root 10, 10 gets 0; its successor 20 still
        // has 15 unnumbered, so that call switches to 15, which gets 1; 15's successor 20 then
        // gets 2 and 30 gets 3, and 4 is returned as the next number.
        if (chunk1.previousOperations != null && chunk1.previousOperations.length != 0)
        {
          for (int i = 0; i < chunk1.previousOperations.length; i++)
          {
            // Predecessor keys combine the job's wip entity id with each stored operation sequence
            // number.
            OperationPrimaryKey opKey = new OperationPrimaryKey(pk.getWipEntityID(), chunk1.previousOperations[i]);
            // A previous operation that is still unnumbered is numbered first
            if (hash.contains(opKey))
            {
              // Climbs to the first unnumbered predecessor so an operation is never numbered
              // before it. The chunk1 checked out for the current key is checked in first.
              cache.checkinChunkForRead(user, chunk1);
              key = opKey;
              usePreviousOp = true;
              break;
            }
          }
          // The current operation stays unnumbered here; it is reached later through the
          // predecessor's successors or a leftover pass.
          if (usePreviousOp)
            continue;
        }

        // The existing comparable chunk is read only for its primary key and filter flag; the new
        // chunk built from them replaces it in _setupDisplaySeq.
        OperationComparableChunk chunkDisplaySeq = (OperationComparableChunk)cache.checkoutChunkForRead(user, key, OperationComparableChunk.KEY);
        OperationComparableChunk chunkTmp = new OperationComparableChunk((OperationPrimaryKey)chunkDisplaySeq.getPrimaryKey(), 
                                                                      chunkDisplaySeq.isFilterValid());
        
        // Store the sequence number in a new chunk
        chunkTmp.setDisplaySeqNum(currentSeqNo++);
        // Key and chunk are appended together so the two vectors stay aligned by index.
        opKeys.addElement(key);
        operations.addElement(chunkTmp);
        cache.checkinChunkForRead(user, chunkDisplaySeq);
        
        // Remove the operation from the hashtable
        OperationPrimaryKey removedKey = (OperationPrimaryKey)hash.remove(key);
        
        // Go deeply down the next operations subtrees
        if (chunk1.nextOperations != null && 
            chunk1.nextOperations.length != 0)
        for (int i=0; i<chunk1.nextOperations.length; i++) 
        {
          // Successors are walked in stored order, each call taking the running number from the
          // one before it.
          OperationPrimaryKey newSeq = new OperationPrimaryKey(pk.getWipEntityID(), 
                                                               chunk1.nextOperations[i]); 
          currentSeqNo = _depthFirstSearch(hash, user, pk, newSeq, currentSeqNo, cache);
        }

        // chunk1 stays checked out for read through the whole subtree walk, so read checkouts nest
        // as deep as the recursion.
        cache.checkinChunkForRead(user, chunk1);
        
        return currentSeqNo;
    }
    return currentSeqNo;
  }
  
  public Object getData()
      throws ReferenceException
  {
    // Only runs the base class's pre-fetch step; the result is always null.
    processBeforeDataFetch();
    return null;
  }
      
  /**
   * Returns 2 for an operation key, which is copied and passed on; 1 for a job key, which
   * becomes the range key; any other key returns 0.
   */
  public int setPrimaryKey(PrimaryKey obj)
    throws DataNotReferencableException
  {
    if (obj instanceof OperationPrimaryKey)
    {
      // Forward the key to the provider as an OperationPrimaryKey
      super.setPrimaryKey(new OperationPrimaryKey((OperationPrimaryKey)obj));
      return 2;
    }
    else if (obj instanceof JobPrimaryKey)
    {
      // The job key is stored as the range key as given, and clear() is called before returning 1.
      rangeKey = obj;
      this.clear();
      return 1;
    }
    else 
    {
      // Any other key type, including null, leaves the state as it was.
      return 0;
    }
  }

public boolean isExpanded()
      throws ReferenceException
      ,DeadlockDetectedException
    {
      processBeforeDataFetch();
      // UI state reads always pass true for the async flag; the chunk comes from the manager but
      // goes back through the cache.
      OperationUIStateChunk chunk = (OperationUIStateChunk)manager.
                                       checkoutChunkForRead(true,
                                                            user,
                                                            current,
                                                            OperationUIStateChunk.KEY);
      boolean value = chunk.expanded;
      cache.checkinChunkForRead(user,chunk);
      return value;
    }

  public void setExpanded(boolean expanded)
      throws ReferenceException
      ,DeadlockDetectedException
    {
      processBeforeDataFetch();
      // Checked out for write and checked in for write after the flag is set; the async flag is
      // fixed at true as in the other UI state accessors.
      OperationUIStateChunk chunk = (OperationUIStateChunk)manager.
                                       checkoutChunkForWrite(
                                                            true,
                                                            user,
                                                            current,
                                                            OperationUIStateChunk.KEY);
      chunk.expanded = expanded;
      cache.checkinChunkForWrite(user,chunk);
    }

  public boolean isMouseOver()
      throws ReferenceException
      ,DeadlockDetectedException
    {
      processBeforeDataFetch();
      OperationUIStateChunk chunk = (OperationUIStateChunk)manager.
                                       checkoutChunkForRead(true,
                                                            user,
                                                            current,
                                                            OperationUIStateChunk.KEY);
      boolean value = chunk.mouseOver;
      cache.checkinChunkForRead(user,chunk);
      return value;
    }

  public void setMouseOver(boolean mouseOver)
      throws ReferenceException
      ,DeadlockDetectedException
    {
      processBeforeDataFetch();
      OperationUIStateChunk chunk = (OperationUIStateChunk)manager.
                                       checkoutChunkForWrite(
                                                            true,
                                                            user,
                                                            current,
                                                            OperationUIStateChunk.KEY);
      chunk.mouseOver = mouseOver;
      cache.checkinChunkForWrite(user,chunk);
    }

  public boolean isSelected()
      throws ReferenceException
      ,DeadlockDetectedException
    {
      processBeforeDataFetch();
      OperationUIStateChunk chunk = (OperationUIStateChunk)manager.
                                       checkoutChunkForRead(true,
                                                            user,
                                                            current,
                                                            OperationUIStateChunk.KEY);
      boolean value = chunk.selected;
      cache.checkinChunkForRead(user,chunk);
      return value;
    }

  public void setSelected(boolean selected)
      throws ReferenceException
      ,DeadlockDetectedException
    {
      processBeforeDataFetch();
      OperationUIStateChunk chunk = (OperationUIStateChunk)manager.
                                       checkoutChunkForWrite(
                                                            true,
                                                            user,
                                                            current,
                                                            OperationUIStateChunk.KEY);
      chunk.selected = selected;
      cache.checkinChunkForWrite(user,chunk);
    }

  public boolean isFilteredOut(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      // Unlike the UI state accessors, the caller's asyncPull is passed through to the manager.
      OperationComparableChunk chunk = (OperationComparableChunk)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationComparableChunk.KEY);
      // The result is the negation of the chunk's filter validity flag, so a valid filter gives
      // false.
      boolean value = (!chunk.isFilterValid());
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public String getCode(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      String value = chunk.code;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public long getStartDate(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      long value = chunk.startDate;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public void setStartDate(boolean asyncPull, long startDate)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      // Checked out for write with the caller's asyncPull; the new date is set on the chunk before
      // the write check-in.
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForWrite(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      chunk.startDate = startDate;
      cache.checkinChunkForWrite(user, chunk);
  }

  public long getEndDate(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      long value = chunk.endDate;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public void setEndDate(boolean asyncPull, long endDate)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForWrite(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      chunk.endDate = endDate;
      cache.checkinChunkForWrite(user, chunk);
  }

  public long getOperationSeqNum(boolean asyncPull)
      throws ReferenceException
      ,DeadlockDetectedException
  {
    processBeforeDataFetch();
    OperationComparableChunk chunk = (OperationComparableChunk)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationComparableChunk.KEY);

    // The operation sequence number comes from the comparable chunk, not from OperationChunk1.
    long value = chunk.getOperationSeqNum();
    cache.checkinChunkForRead(user,chunk);
    return value;
  }
  public String getOperationDescription(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      String value = chunk.operationDescription;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public double getQueueQuantity(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      double value = chunk.queueQuantity;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public double getRunQuantity(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      double value = chunk.runQuantity;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public double getToMoveQuantity(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      double value = chunk.toMoveQuantity;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public double getRejectQuantity(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      double value = chunk.rejectQuantity;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public double getScrapQuantity(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      double value = chunk.scrapQuantity;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public double getCompleteQuantity(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      double value = chunk.completedQuantity;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public double getScheduledQuantity(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      double value = chunk.quantityScheduled;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public float getProgress(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      // The three quantities are copied out so the chunk is checked in before CalculationUtils
      // computes progress from scheduled, scrap and completed quantities, in that argument order.
      double completedQty = chunk.completedQuantity;
      double scrapQty = chunk.scrapQuantity;
      double qtyScheduled = chunk.quantityScheduled;
      cache.checkinChunkForRead(user, chunk);
      
      return CalculationUtils.getOperationProgress(qtyScheduled, scrapQty, completedQty);
  }

  public String getDepartment(boolean asyncPull)
        throws ReferenceException
        ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk1 chunk = (OperationChunk1)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk1.KEY);
      String value = chunk.department;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

    public boolean getBackflush(boolean asyncPull)
      throws ReferenceException
      ,DeadlockDetectedException
    {
          processBeforeDataFetch();
          // Backflush, components, minimum transfer quantity and last-move date come from
          // OperationChunk2; the other operation fields come from OperationChunk1.
          OperationChunk2 chunk = (OperationChunk2)manager.
                                     checkoutChunkForRead(asyncPull,
                                                            user,
                                                            current,
                                                            OperationChunk2.KEY);
          boolean value = chunk.backflush;
          cache.checkinChunkForRead(user, chunk);
          return value;      
    }
          
    public OperationChunk2.Component[] getComponents(boolean asyncPull)
      throws ReferenceException
      ,DeadlockDetectedException   
    {
          processBeforeDataFetch();
          OperationChunk2 chunk = (OperationChunk2)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk2.KEY);
          // The components array is returned as read from the chunk; this method makes no copy.
          OperationChunk2.Component[] value = chunk.components;
          cache.checkinChunkForRead(user, chunk);
          return value;
    }
  public double getMinimumTransferQuantity(boolean asyncPull)
      throws ReferenceException
      ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk2 chunk = (OperationChunk2)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk2.KEY);
      double value = chunk.minimumTransferQuantity;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public long getDateLastMoved(boolean asyncPull)
      throws ReferenceException
      ,DeadlockDetectedException
  {
      processBeforeDataFetch();
      OperationChunk2 chunk = (OperationChunk2)manager.
                                       checkoutChunkForRead(asyncPull,
                                              user,
                                              current,
                                              OperationChunk2.KEY);
      long value = chunk.dateLastMoved;
      cache.checkinChunkForRead(user, chunk);
      return value;
  }

  public String getShutdownType( boolean asyncPull)
      throws ReferenceException
  {
        processBeforeDataFetch();
        OperationChunk1 chunk = (OperationChunk1)manager.checkoutChunkForRead(asyncPull,
                                                                  user,
                                                                  current,
                                                                  OperationChunk1.KEY);
        String value = chunk.shutdownType;
        cache.checkinChunkForRead(user, chunk);
        return value;
  }

   public long[] getPreviousOperations(boolean asyncPull)
       throws ReferenceException
   {
        processBeforeDataFetch();
        OperationChunk1 chunk = (OperationChunk1)manager.checkoutChunkForRead(asyncPull,
                                                                  user,
                                                                  current,
                                                                  OperationChunk1.KEY);
        // May be null; getNumOfPrevious and hasPrevious treat null as no previous operations.
        long[] value = chunk.previousOperations;
        cache.checkinChunkForRead(user, chunk);
        return value;
   }

   public long[] getNextOperations(boolean asyncPull)
       throws ReferenceException
   {
        processBeforeDataFetch();
        OperationChunk1 chunk = (OperationChunk1)manager.checkoutChunkForRead(asyncPull,
                                                                  user,
                                                                  current,
                                                                  OperationChunk1.KEY);
        // May be null; getNumOfChild and hasChild treat null as no next operations.
        long[] value = chunk.nextOperations;
        cache.checkinChunkForRead(user, chunk);
        return value;
   }

    public int getNumOfChild(boolean asyncPull)
        throws ReferenceException
    {
      // Each getNextOperations call is a separate checkout, so a non-null answer fetches the chunk
      // twice; null counts as zero children.
      if (getNextOperations(asyncPull) == null)
        return 0;
      return getNextOperations(asyncPull).length;
    }

    public int getNumOfPrevious(boolean asyncPull)
        throws ReferenceException
    {
      // Same pattern as getNumOfChild, over the previous operations.
      if (getPreviousOperations(asyncPull) == null)
        return 0;
      return getPreviousOperations(asyncPull).length;
    }

    public boolean hasChild(long seqNum, boolean asyncPull)
        throws ReferenceException
    {
      // Linear scan of the successor sequence numbers; a null array gives false.
      long[] nextOps = getNextOperations(asyncPull);
      if (nextOps == null)
        return false;

      for (int i = 0; i < nextOps.length; i++)
      if (nextOps[i] == seqNum)
        return true;

      return false;
    }

    public boolean hasPrevious(long seqNum, boolean asyncPull)
        throws ReferenceException
    {
      // Linear scan of the predecessor sequence numbers; a null array gives false.
      long[] prevOps = getPreviousOperations(asyncPull);
      if (prevOps == null)
        return false;

      for (int i = 0; i < prevOps.length; i++)
      if (prevOps[i] == seqNum)
        return true;

      return false;
    }
}
