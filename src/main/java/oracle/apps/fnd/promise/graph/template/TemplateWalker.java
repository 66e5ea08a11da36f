package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.Pool;

public class TemplateWalker implements NodePromise
{
  public static final String RCS_ID= "$Header: TemplateWalker.java 115.7 2002/11/25 17:17:43 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                   "oracle.apps.fnd.promise.graph.template");

  protected static boolean ACCOUNTING = false;
  /**
   * Counts live walkers only while ACCOUNTING is on; it is not synchronized.
   */
  private static int inUse = 0;

  public static void setAccounting(boolean setting)
  {
    ACCOUNTING = setting;
  }

  public TemplateWalker(TemplateWalkerGraph g, TemplateNodePromise np, Pool newPool)
  {
    graph = g;
    currentPromise = np;
    pool = newPool;
      if (ACCOUNTING)
      {
        inUse++;
        System.err.println("Walker constructed.  " + inUse + " in use.");
      }
  }

  protected void finalize() throws Throwable
  {
    // A walker that was deactivated has a null current node and is not disposed of again.
    if (currentPromise != null) dispose();
    if (ACCOUNTING)
    {
      inUse--;
      System.err.println("Walker killed by finalization.  " + inUse + " in use");
    }
    super.finalize();
  }

  public void dispose() {}

/***
This makes the current walker a view of the passed walker: it takes a copy of the passed
walker's current node and of each of its data iterators.
***/

  public void activate(TemplateWalker walker)
  {
    // The passed walker's node and iterators are copied, so moving either walker afterwards leaves
    // the other unchanged.
    currentPromise = (TemplateNodePromise)(walker.currentPromise.copy());
    Enumeration e = walker.iterators.keys();
    while(e.hasMoreElements())
    {
      Object obj = e.nextElement();
      iterators.put(obj, ((DataIterator)walker.iterators.get(obj)).copy());
    } 
  }

/***
This deactivates the current walker, disposing of and dropping its iterators.
***/
  public void deactivate()
  {
    currentPromise = null;
    // Each iterator is disposed before the table is cleared, so iterators passed to
    // setDataIterator belong to the walker.
    Enumeration e = iterators.elements();
    while (e.hasMoreElements()) ((DataIterator)e.nextElement()).dispose();
    iterators.clear();
  }

/***
getDataIterator and setDataIterator manage the data iterator kept for each subgraph.
getDataIterator creates one through the subgraph when none is present yet.
***/
  public synchronized DataIterator getDataIterator(TemplateSubgraph tsg)
  {
    if (!iterators.containsKey(tsg))
      iterators.put(tsg, tsg.createDataIterator(this));
    return (DataIterator)iterators.get(tsg);
  }
  public synchronized void setDataIterator(TemplateSubgraph tsg, DataIterator di)
  {
    // Passing null removes the subgraph's iterator; the next getDataIterator then creates a fresh
    // one.
    iterators.remove(tsg);
    if (di!=null) iterators.put(tsg, di);
  }

/***
See getDataIterator and setDataIterator for documentation.
***/
  protected Hashtable iterators = new Hashtable(5);
  protected TemplateNodePromise currentPromise;

/***
Returns the degree of the current node.
***/
  public int getDegree() throws ReferenceException
  {
    return currentPromise.getDegree();
  }

/***
This routine is where the conditional behavior of the walker is represented.  Sentry nodes
reached on the way are marked and passed through until a node that is not a sentry is
reached; the result is the templated node for it, or null if there is none.
***/
  synchronized public NodePromise moveToNode(int degree) throws ReferenceException
  {
    try {
      currentPromise.leaving();
      // Sentry nodes are stepped through in a loop, so a chain of sentries is passed in one move;
      // a sentry whose exit is null ends the loop with a null result.
      currentPromise = (TemplateNodePromise)currentPromise.moveToNode(degree);
      while (currentPromise instanceof TemplateSentryNode)
      {
        TemplateSentryNode currentSentry = (TemplateSentryNode) currentPromise;
        currentSentry.mark(this);
        currentSentry.leaving();
        currentPromise = currentSentry.moveToExitNode(this);
      }
      if (currentPromise == null)
        return null;
      return currentPromise.getTemplatedNode(this);
    }
    catch(ReferenceException re)
    {
      throw re;
    }
  }

/***
This routine needs to evaluate the result of a move to node.
***/

  synchronized public boolean isNodePresentOnEdge(int edge) throws ReferenceException
  {
    if (!currentPromise.isNodePresentOnEdge(edge)) return false;

    // The move is tried on a copy of the current node so the walker's own position is not changed
    // by the probe.
    TemplateNodePromise next = (TemplateNodePromise)((TemplateNodePromise)currentPromise.copy()).moveToNode(edge);
    boolean result;
    // A node that is not a sentry counts as present; a sentry is asked whether its own exit
    // exists. A null next counts as absent.
    if (next == null) return false;
    if (!(next instanceof TemplateSentryNode)) result = true;
    else result = ((TemplateSentryNode)next).isExitNodePresent(this);

    next.leaving(); // the probed node is only inspected, so leave it again

    return result;
  }

  protected transient Object[] arg = new Object[1];

  protected Pool pool;
  protected TemplateWalkerGraph graph;

  public Graph getGraph()
  {
    return graph;
  }

  synchronized public NodePromise copy()
  {
    NodePromise result;
    TemplateWalker newWalker;
    if (pool != null)
    {
      arg[0] = this;
      // With a pool, the borrowed walker is expected to be set up from this walker through arg;
      // arg is shared, so copy is synchronized.
      newWalker = (TemplateWalker)pool.borrowFromPool(arg);
    }
    else
    {
      // Without a pool a new walker is built and activated from this one, taking copies of its
      // iterators.
      newWalker =  new TemplateWalker(graph, (TemplateNodePromise)currentPromise.copy(), pool);
      newWalker.activate(this);
    }
    result = currentPromise.getTemplatedNode(newWalker);
    return result;
  }

/***
Clone and copyPromise are both equivalent to copy.
***/
  public Object clone()
  {
    return copy();
  }
  
  public Promise copyPromise()
  {
    return copy();
  }
  

  public Object getData() throws ReferenceException
  {
    return currentPromise.getTemplatedData(this);
  }

  public String toString()
  {
    return "TemplateWalker[" + "current=" + currentPromise + "]@" + Integer.toHexString(super.hashCode());
  }
}
