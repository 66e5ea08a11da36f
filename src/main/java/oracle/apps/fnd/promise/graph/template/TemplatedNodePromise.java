package oracle.apps.fnd.promise.graph.template;

import java.io.PrintStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.Poolable;

/**
 * A NodePromise that sits on top of a TemplateWalker.
 *
 */
public class TemplatedNodePromise
	implements NodePromise, Poolable
{
	public static final String RCS_ID = "$Header: TemplatedNodePromise.java 115.9 2002/11/25 17:17:58 jdoe ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

	protected static boolean ACCOUNTING;
	public static void setAccounting(boolean interestedInAccounting)
	{
		ACCOUNTING = interestedInAccounting;
	}

	/**
	 * Both counters change only while accounting is on. outstanding counts constructed nodes not
	 * yet finalized; inUse counts those neither retired nor finalized.
	 */
	private static int outstanding, inUse;

	private TemplateNodePromise templateNode;
	private TemplateWalker templateWalker;

	/**
	 * Constructor for promises created by exploring the graph.
	 */
	public TemplatedNodePromise(TemplateNodePromise templateNode,
															TemplateWalker templateWalker)
	{
		this.templateNode = templateNode;
		this.templateWalker = templateWalker;
		if (ACCOUNTING)
		{
			outstanding++;
			inUse++;
			PrintStream err = System.err;
			err.println("Templated node constructed.  " + outstanding + " out & " + inUse + " in use.");
		}
	}

	/* 
	 * Abandon the stuff we keep a hand to 
	 */
	protected void finalize()
		throws Throwable
	{
		// Finalization disposes the walker only for nodes never retired; nodes retired by
		// moveToNode() have already released it.
		if (stillAlive)
			dispose();
		if (ACCOUNTING)
		{
			outstanding--;
			// Retired nodes were already subtracted from inUse in moveToNode(), so only nodes that
			// were never retired are subtracted here.
			if (stillAlive)
			{
				inUse--;
				PrintStream err = System.err;
				err.println("Templated node killed by finalization.  " + inUse + " in use");
			}
		}
		super.finalize();
	}

	public void dispose()
	{
		templateWalker.dispose();
	}

	public void activate()
	{
		// Reuse from a pool marks the node live again, so a later moveToNode() or finalization
		// counts it once more.
		reset();	
	}
	
	public void deactivate()
	{	
	}

//
// Template-specific methods:
//

	public TemplateNodePromise getTemplateNode()
	{
		return templateNode;
	}

	public TemplateWalker getTemplateWalker()
	{
		return templateWalker;
	}

	public DataIterator getDataIterator()
	{
		Graph graph = templateNode.getGraph();
		// Only nodes of a TemplateSubgraph carry data; any other graph yields null here, and
		// getPrimaryKey() then also returns null.
		if (graph instanceof TemplateSubgraph)
		{
			TemplateSubgraph subgraph = (TemplateSubgraph) graph;
			return templateWalker.getDataIterator(subgraph);
		}
		return null;		// what to do at a non-data node?
	}

	public PrimaryKey getPrimaryKey()
	{
		DataIterator dataIterator = getDataIterator();
		if (dataIterator != null)
			return dataIterator.getPrimaryKey();
		else
			return null;
	}

//
// NodePromise methods:
//

	/*
	 * XXX Note:  The template is thread-safe and indeed allows hotspot
	 * access, i.e., concurrent access for the same data by several
	 * walkers.  I don't know what semantics Promise wants for
	 * checkAccess(), but my guess is that it's the shared ones that
	 * get hosed by thread conflict.  So I'm leaving this empty for the
	 * time being.
	 */

	private boolean stillAlive = true;
		// Cleared once this node has been retired by moveToNode().

	protected void checkAccess()
	{
	}

	public void reset()
	{
		stillAlive = true;
	}

	public Object getData()
		throws ReferenceException
	{
		checkAccess();
		return getTemplateWalker().getData();
	}

	public NodePromise copy()
	{
		checkAccess();
		// The copy is produced by the walker, so it is a separate node rather than this object.
		return getTemplateWalker().copy();
	}

	public Promise copyPromise()
	{
		return copy();
	}

	public Graph getGraph()
	{
	  return getTemplateWalker().getGraph();
	}

	public int getDegree()
		throws ReferenceException
	{
		checkAccess();
		return getTemplateWalker().getDegree();
	}

	public NodePromise moveToNode(int targetBound)
		throws ReferenceException
	{
		checkAccess();
		// Cleared before the accounting step so finalize() will not subtract this node from inUse
		// a second time.
		stillAlive = false; 		// Rendered obsolete by exploring
		if (ACCOUNTING)
		{
			inUse--;
			PrintStream err = System.err;
			err.println("Templated node retired.  " + inUse + " in use");
		}
		// The node returned comes from the walker, not this object; this node stays retired until
		// reset().
		try
		{
			return getTemplateWalker().moveToNode(targetBound);
		}
		finally
		{
			dispose(); 							// release the template walker's resources
		}
	}

	public boolean isNodePresentOnEdge(int targetBound)
			throws ReferenceException
	{
		checkAccess();
		return getTemplateWalker().isNodePresentOnEdge(targetBound);
	}
}
