/*
 * Acts as the child layout sentry beneath an operation row and is visible only while that
 * operation's iterator reports it expanded, with any exception treated as hidden. It reads the
 * expansion flag directly, not through the DataUnblocker. Its time extent is unbounded in both
 * directions, and it indents by 2.
 */
package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.gantt.timeCanvas.HashableTemplatedLayoutSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserSentry;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;

public class OperationBrowserSentry extends HashableTemplatedLayoutSentry implements TimeBrowserSentry, TreeBrowserSentry
{
	public static final String RCS_ID = "$Header: OperationBrowserSentry.java 120.0 2005/05/24 17:59:31 appldev noship $";

	public OperationBrowserSentry(HashableTemplateNodePromise promise, HashableTemplateWalker walker)
	{
		super(promise, walker);
	}

	private SchedulerWorkbench getWorkbench()
	{
		return ((OperationTemplateSubgraph)this.getTemplateNode().getGraph()).getWorkbench();
	}

	public boolean isVisible() throws ReferenceException
	{
		try
		{
			// This is the flag set by OperationBrowserObject.expandChildren and collapseChildren.
			return ((OperationDataIterator)this.getDataIterator()).isExpanded();
		}
		catch(Exception e)
		{
			return false;
		}
	}

	// unbounded extent
	public long getStartingTime() throws ReferenceException
	{
		return Long.MIN_VALUE;
	}

	// unbounded extent
	public long getEndingTime() throws ReferenceException
	{
		return Long.MAX_VALUE;
	}

	public int getIndentation()
	{
		return 2;
	}
}
