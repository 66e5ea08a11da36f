/*
 * Lets scripts select a node in a hierarchical grid hosted in a Java container, or read the node's
 * count, by giving a pipe-separated label path. getTreeDataNode resolves the path by reading the
 * grid's private m_gridTreeHash and then walking node children through reflection. selectNode
 * scrolls the node's row into view and then dispatches a grid event for it. All access to the grid
 * and its tree nodes goes through ReflectionUtility by class name.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * 
 * Represents a HGridApp
 */

public class HGridApp extends TestComponent {


	/**
	 * Class names that ReflectionUtility uses to find the members of the grid app, its tree nodes
	 * and its inner grid.
	 */
	private static final String COMPONENT_NAME 					= "oracle.apps.ieu.ui.hgrid.HGridApp";
	private static final String COMPONENT_TREENODE_NAME 		= "oracle.apps.ieu.ui.hgrid.HGridTreeData";
	private static final String COMPONENT_GRID_NAME 			= "oracle.ewt.grid.Grid";
        
    /**
     * Constructor
     * @param handler
     * @param component
     */
	public HGridApp(MessageHandler handler, Component component)
	{
		super(handler, component);
		testComponentName = "hGridApp";
	}
	
	/**
	 * Validate Component
	 */
	protected void validateHC()
	{
        // Accepts only a JavaContainer handler whose component is an instance of the grid app
        // class, checked by name; otherwise it throws with both objects in the message.
        if (!(	(handler instanceof JavaContainer) 
      		  && ReflectionUtility.isInstance(COMPONENT_NAME, component) ))
          throw new RuntimeException("Invalid handler or component for [HGridApp]: " +
                                     "h--" + handler + ", c--" + component);		
	}
	
	//  helper: node operation	
	private Object getTreeDataNode(String node) throws Exception
	{
		if(node == null)
			throw new Exception("Node is NULL!");
		
		// Splits on the pipe character, so "A|B|C" gives three labels. The first must match a
		// top-level node, and each later label must match a child of the node found before it.
		String[] nodes = new StringEh(node).split("\\|");
		if(nodes == null || nodes.length == 0)
			throw new Exception("Invalid Node: " + node);
		
		Map treeDataHash = (Map)ReflectionUtility.getDeclaredField(COMPONENT_NAME, component, "m_gridTreeHash");
		// Searches the map's values in whatever order the map iterates them and takes the first
		// node whose label equals nodes[0]; a later node with the same label is never chosen.
		Iterator it = treeDataHash.values().iterator();
		boolean found = false; 
		Object treeNode = null;
		while(it.hasNext())
		{
			treeNode = it.next();
			if(nodes[0].equals(getTreeDataLabel(treeNode)))
			{
				found = true;
				break;
			}
		}
		if(!found)
			throw new Exception("Node does not exist[0]: " + node);
		
		// Each level looks only among the current node's getChildren; one missing label ends the
		// loop with found set to false.
		for(int i = 1 ; i < nodes.length && found ; ++i)
		{
			Vector childrenNodes = getTreeDataChildren(treeNode);
			found = false; 
			for(int j = 0 ; j < childrenNodes.size() ; ++j)
			{
				Object cTreeNode = childrenNodes.get(j);
				if(nodes[i].equals(getTreeDataLabel(cTreeNode)))
				{
					found = true;
					treeNode = cTreeNode;
					break;
				}
			}
		}
		// The [0] message marks a first label that matched no top-level node, and [1] marks a
		// later label that matched no child.
		if(!found)
			throw new Exception("Node does not exist[1]: " + node);
		
		return treeNode;
	}
	
    /**
     * select node in HGridApp
     * 
	 * @param node
	 * @param replayer - 
     */
                
	public void selectNode(String node, Replayer replayer)
	throws Exception
	{
		Object treeNode = getTreeDataNode(node);
		
		// The row number comes from the node's own getRow and is used to scroll before the event
		// is sent.
		final int row = ((Integer)ReflectionUtility.executeDeclaredMethod(COMPONENT_TREENODE_NAME, treeNode, "getRow")).intValue();
		
		// make the row visible before dispatching the event
		scrollRowIntoView(row);
		
		final Object treeNodeTarget = treeNode;
 		GUIUtility.invokeAndWait(component, new Runnable() {
 			public void run()
 			{
 				// Passes the tree node itself to the declared dispatchGridEvent, looked up with
 				// the tree node class as its parameter type.
 				ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, component, "dispatchGridEvent", 
						new Class[]{ReflectionUtility.getClass(COMPONENT_TREENODE_NAME)}, 
						new Object[]{treeNodeTarget});				
 			} });		
	}  // selectNode
	
    /**
     * get total node count of a node in HGridApp
     * 
	 * @param node
	 * @param replayer - 
     */
	
	public int getNodeCount(String node, Replayer replayer)
	throws Exception
	{
		Object treeNode = getTreeDataNode(node);
		
		// getTreeDataNode throws if the path does not resolve, so the null return of
		// getTreeDataCount is not reached here.
		return getTreeDataCount(treeNode).intValue();
	}
	
	
	//
	//  Object operation
	//

    /**
     * get node count: HGridTreeData Object
     * 
	 * @param treeData
     */
	private Integer getTreeDataCount(Object treeData)
	{
		if(treeData == null) return null;
		
		Integer count = (Integer)ReflectionUtility.executeDeclaredMethod(COMPONENT_TREENODE_NAME, treeData, "getCount");
		return count;
	}
	
    /**
     * get node label: HGridTreeData Object
     * 
	 * @param treeData
     */
	private String getTreeDataLabel(Object treeData)
	{
		if(treeData == null) return null;
		
		String label = (String)ReflectionUtility.executeDeclaredMethod(COMPONENT_TREENODE_NAME, treeData, "getNodeLabel");
		return label;
	}
	
    /**
     * get node children: HGridTreeData Object
     * 
	 * @param treeData
     */
	private Vector getTreeDataChildren(Object treeData)
	{
		if(treeData == null)
			return null;
		
		return (Vector)ReflectionUtility.executeDeclaredMethod(COMPONENT_TREENODE_NAME, treeData, "getChildren");
	}		
	
	private void scrollRowIntoView(final int row)
	throws Exception
	{
		// The grid is fetched before the invokeAndWait block, and only the scroll call runs inside
		// it.
		final Object grid = ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, component, "getGrid");
		GUIUtility.invokeAndWait(component, new Runnable() {
 			public void run()
 			{
				ReflectionUtility.executeDeclaredMethod(COMPONENT_GRID_NAME, grid, "scrollRowIntoView", 
																											 new Class[] {int.class}, 
																											 new Object[] {new Integer(row)});
 			} });
	}
}
