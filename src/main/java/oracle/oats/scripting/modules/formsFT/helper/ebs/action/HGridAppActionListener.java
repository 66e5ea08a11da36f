/*
 * Records node selection in a hierarchical grid component as a path of labels. For a JavaContainer
 * handler whose component matches the grid class by name, onMessage asks the component for its
 * selected node, whatever the property key or message. It then climbs parent ids through the
 * component's private tree hash, prefixing each ancestor label with a bar. The resulting path goes
 * into a select-node action bound to an HGridApp; with no selected node, or with another handler
 * or component, it returns null.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.HGridApp;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/** Listener for OTS Hgrid Application
 */
public class HGridAppActionListener implements ActionListener
{


	public HGridAppActionListener()
	{
	}

	public AbstractAction[] onMessage(MessageHandler messagehandler, Component component, int propertyKey, Context context, Message message)
	{
		AbstractAction as[] = null;
		AbstractAction aa = null;
		if (messagehandler instanceof JavaContainer
				&& ReflectionUtility.isInstance(COMPONENT_NAME, component)) 
		{           
            //call selected node
            Object selectedNode = ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, component, "getSelectedNode");
            if (selectedNode != null)            	
            {
            	StringBuffer sb = new StringBuffer();
            	//current node label
            	sb.append(this.getTreeDataLabel(selectedNode));
            	//parent id
            	Integer pId = (Integer)ReflectionUtility.executeDeclaredMethod(COMPONENT_TREENODE_NAME, selectedNode, "getNodePID");
                // A null parent id, or one of 0 or below, ends the climb. For example, a node Leaf
                // whose parent 5 is labelled Mid, where Mid's own parent id is 0, yields the path
                // Mid|Leaf.
                while(pId != null && pId.intValue() > 0)
                {
                	// The hash is read again through reflection on every step and is looked up
                	// with the Integer parent id.
                	Map treeDataHash = (Map) ReflectionUtility.getDeclaredField(COMPONENT_NAME, component, "m_gridTreeHash");
                	Object pTreeData = treeDataHash.get(pId);
                	sb.insert(0, this.getTreeDataLabel(pTreeData) + "|");
                	//next pId
                	pId = (Integer)ReflectionUtility.executeDeclaredMethod(COMPONENT_TREENODE_NAME, pTreeData, "getNodePID");
                }
                aa = new HGridAppAction.SelectNodeAction();              
                aa.setValue(0, sb.toString());
                aa.setTestComponent(new HGridApp(messagehandler, component));
                as = (new AbstractAction[] { aa });
                return as;
            }
		}
		
        return null;
	}
	
	/**
	 * Returns null for a missing node, and the StringBuffer then adds that as the text null.
	 */
	private String getTreeDataLabel(Object treeData)
	{
		if (treeData == null)
			return null;
		String label = (String)ReflectionUtility.executeDeclaredMethod(COMPONENT_TREENODE_NAME, treeData, "getNodeLabel");
		return label;
	}
	
	private static final String COMPONENT_NAME = "oracle.apps.ieu.ui.hgrid.HGridApp";
	private static final String COMPONENT_TREENODE_NAME  = "oracle.apps.ieu.ui.hgrid.HGridTreeData";
}
