/*
 * Drives a tree browser control inside the client through reflection, using a path string to find
 * one node. Each public method first calls checkTarget and returns an error result if the target
 * is not a TreeBrowser instance. It then resolves the node object for the path through
 * TreeBrowserUtil and collapses, expands, selects, double-clicks or opens a popup menu on it. The
 * first four methods print and ignore a ReferenceException, rethrow any other exception, and
 * otherwise report success. selectPopupMenu instead turns failures into error or exception results
 * and never throws from its main body.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.formsApplet.helper.util.LWPopupMenuUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.TreeBrowserObjectUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.TreeBrowserUtil;

public class TJavaTreeBrowserEwtSrvc {
	/**
	 * Shared logger; only selectPopupMenu writes to it, for debug output.
	 */
	static Logger m_logger = Logger.getLogger(TJavaTreeBrowserEwtSrvc.class.getSimpleName());

	/**
	 * Collapses the children of the node at path, then focuses the browser and selects that node.
	 */
	public static ResultEvent collapseNode(Object target, String path) throws Exception{
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)){
			Dispatcher.setResultError(result, "collapseNode: wrong target");
			return result;
		}
		// After checkTarget passes, this test always holds, because checkTarget checks the same
		// class.
		if (ReflUtil.isInstance(target, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser")) {
            Object treeBrowser = target;
            Object treeBrowserObject = TreeBrowserUtil.getTreeBrowserObject(treeBrowser, path);
            try{
            	TreeBrowserObjectUtil.collapseChildren(treeBrowserObject);
            	((Component)treeBrowser).requestFocus();
            	TreeBrowserUtil.setSelectedObject(treeBrowser, treeBrowserObject, true);
            }catch(Exception ex){
            	// A ReferenceException is only printed, so the method still reports success; any
            	// other exception goes to the caller.
            	if(ReflUtil.isInstance(ex, "oracle.apps.fnd.promise.ReferenceException")){
            		ex.printStackTrace();
            	}else{
            		throw ex;
            	}
            }
		}
		result.setSuccess(true);
		return result;
	}

	/**
	 * Same steps as collapseNode, except the node's children are expanded instead of collapsed.
	 */
	public static ResultEvent expandNode(Object target, String path) throws Exception{
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)){
			Dispatcher.setResultError(result, "expandNode: wrong target");
			return result;
		}
		if (ReflUtil.isInstance(target, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser")) {
            Object treeBrowser = target;
            Object treeBrowserObject = TreeBrowserUtil.getTreeBrowserObject(treeBrowser, path);
            try{
        	    TreeBrowserObjectUtil.expandChildren(treeBrowserObject);
        		((Component)treeBrowser).requestFocus();
        	    TreeBrowserUtil.setSelectedObject(treeBrowser, treeBrowserObject, true);
            }catch(Exception ex){
            	if(ReflUtil.isInstance(ex, "oracle.apps.fnd.promise.ReferenceException")){
            		ex.printStackTrace();
            	}else{
            		throw ex;
            	}
            }
		}
		result.setSuccess(true);
		return result;
	}

	/**
	 * Only focuses the browser and selects the node; its expanded state is not changed.
	 */
	public static ResultEvent selectNode(Object target, String path) throws Exception{
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)){
			Dispatcher.setResultError(result, "selectNode: wrong target");
			return result;
		}
		if (ReflUtil.isInstance(target, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser")) {
            Object treeBrowser = target;
            Object treeBrowserObject = TreeBrowserUtil.getTreeBrowserObject(treeBrowser, path);
            try{
        		((Component)treeBrowser).requestFocus();
        	    TreeBrowserUtil.setSelectedObject(treeBrowser, treeBrowserObject, true);
            }catch(Exception ex){
            	if(ReflUtil.isInstance(ex, "oracle.apps.fnd.promise.ReferenceException")){
            		ex.printStackTrace();
            	}else{
            		throw ex;
            	}
            }
		}
		result.setSuccess(true);
		return result;
	}

	/**
	 * Moves the real mouse pointer onto the node, clicks twice, then selects the node as
	 * selectNode does.
	 */
	public static ResultEvent doubleClickNode(Object target, String path) throws Exception{
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)){
			Dispatcher.setResultError(result, "selectNode: wrong target");
			return result;
		}
		if (ReflUtil.isInstance(target, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser")) {
            Object treeBrowser = target;
            Object treeBrowserObject = TreeBrowserUtil.getTreeBrowserObject(treeBrowser, path);
            Rectangle rect = TreeBrowserUtil.getRectOfTreeBrowserObject(treeBrowser, treeBrowserObject);
            // Converts the node's centre to screen coordinates; for example rect.x=10, width=40
            // and browser screen x=100 give 10+20+100=130.
            int x=rect.x+rect.width/2+((Component)treeBrowser).getLocationOnScreen().x;
            int y=rect.y+rect.height/2+((Component)treeBrowser).getLocationOnScreen().y;
            try {
				// The Robot constructor throws AWTException when the platform does not allow
				// synthetic input; it is printed and the selection below still runs.
				Robot r = new Robot();
				r.mouseMove(x, y);
		    	r.mousePress(InputEvent.BUTTON1_MASK);
		        r.mouseRelease(InputEvent.BUTTON1_MASK);
		        // The two press/release pairs are 20 ms apart.
		        r.delay(20);
		    	r.mousePress(InputEvent.BUTTON1_MASK);
		        r.mouseRelease(InputEvent.BUTTON1_MASK);
			} catch (AWTException e) {
				e.printStackTrace();
			}
         	try{
        		((Component)treeBrowser).requestFocus();
        	    TreeBrowserUtil.setSelectedObject(treeBrowser, treeBrowserObject, true);
            }catch(Exception ex){
            	if(ReflUtil.isInstance(ex, "oracle.apps.fnd.promise.ReferenceException")){
            		ex.printStackTrace();
            	}else{
            		throw ex;
            	}
            }
		}
		result.setSuccess(true);
		return result;
	}

	
	/**
	 * Opens the node's right-click menu and activates the item at menuPath. Errors inside the try
	 * become an exception result rather than a throw; a missing or disabled item becomes an
	 * error result.
	 */
	public static ResultEvent selectPopupMenu(Object target, String path, String menuPath) throws Exception{
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)){
			Dispatcher.setResultError(result, "selectPopupMenu: wrong target");
			return result;
		}
        Object treeBrowser = target;
        Object treeBrowserObject = TreeBrowserUtil.getTreeBrowserObject(treeBrowser, path);
        // The popup path works only on TemplatedNodePromise nodes; any other node gives an error
        // result and no exception.
        if (!ReflUtil.isInstance(treeBrowserObject, "oracle.apps.fnd.promise.graph.template.TemplatedNodePromise")) {
        	Dispatcher.setResultError(result, "selectPopupMenu: wrong tree browser for popup menu");
        	return result;
        }
        try{
        	// From here on, every exception is stored in the result as an exception result instead
        	// of being thrown.
        	Object templateNode = TreeBrowserObjectUtil.getTemplateNode(treeBrowserObject);
        	Object graph = ReflUtil.executeMethod(templateNode, "getGraph");
        	if(!ReflUtil.isInstance(graph, "oracle.apps.fnd.promise.graph.template.MaterialTemplateSubgraph")){
    			Dispatcher.setResultError(result, "selectPopupMenu: failed to get the Graph for the tree browser object");
        		return result;
        	}
        	Object subGraph = graph;
        	Object menu = null;
        	// All three branches fetch the menu in the same way, from the subgraph's workbench.
        	if (ReflUtil.isInstance(graph, "oracle.apps.wps.gantt.client.graph.JobTemplateSubgraph")) {
        		menu = ReflUtil.executeMethod(ReflUtil.executeMethod(subGraph, "getWorkbench"), "getRightPopupMenu"); 
        	}else if(ReflUtil.isInstance(graph, "oracle.apps.wps.gantt.client.graph.OperationTemplateSubgraph")){
        		menu = ReflUtil.executeMethod(ReflUtil.executeMethod(subGraph, "getWorkbench"), "getRightPopupMenu"); 
        	}else{
        		menu = ReflUtil.executeMethod(ReflUtil.executeMethod(subGraph, "getWorkbench"), "getRightPopupMenu"); 
        	}
        	
        	// The subgraph's primary key is stored in the menu's primaryKey and object fields, and
        	// is then passed to _processPopup. The method is looked up with a JobPrimaryKey
        	// parameter, so the menu is prepared before it is shown.
        	Object key = ReflUtil.executeMethod(ReflUtil.executeMethod(subGraph, "getDataIterator"), "getPrimaryKey");
        	ReflUtil.setFieldValue(menu, "primaryKey",key);
        	ReflUtil.setFieldValue(menu, "object",treeBrowserObject);
        	ReflUtil.executeMethod(menu,"_processPopup",new Class[]{ReflUtil.getClass("oracle.apps.wps.gantt.common.data.JobPrimaryKey")},new Object[]{key});
        	Rectangle rect = TreeBrowserUtil.getRectOfTreeBrowserObject(treeBrowser, treeBrowserObject);
        	m_logger.debug("LWPopupMenuUtil.popup menu:"+menu+" treeBrowser:"+treeBrowser+" rect:"+rect);
        	// Pops up the menu 5 px right and 2 px down from the node rectangle's top-left corner,
        	// so the point lies over the node.
        	LWPopupMenuUtil.popup(menu, (Component) treeBrowser, rect.x+5, rect.y+2);
        	// Waits half a second so that the item lookup runs after the popup has had time to
        	// appear.
        	Thread.sleep(500);
        	Object menuItem = LWPopupMenuUtil.getPopupMenuItem(menu, menuPath);
        	// A missing item and a disabled item give the same error result, and nothing is
        	// activated.
        	if(menuItem==null || !LWPopupMenuUtil.isMenuItemEnabled(menuItem)){
        		Dispatcher.setResultError(result, "selectPopupMenu: menu item not found or disabled");
        		return result;
        	}
        	m_logger.debug("menuItem:"+menuItem);
        	LWPopupMenuUtil.actiaveMenuItem(menuItem);
        	result.setSuccess(true);
        	return result;
        }catch(Exception ex){
            Dispatcher.setResultException(result, ex);
        	return result;
        }
	}
	
	
	/**
	 * Returns true only for a non-null object that is an instance of the TreeBrowser class,
	 * matched by name.
	 */
	static boolean checkTarget(Object target) {
		if (target == null) {
			return false;
		}
		if (ReflUtil.isInstance(target, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser")) {
			return true;
		}
		return false;
	}
}
