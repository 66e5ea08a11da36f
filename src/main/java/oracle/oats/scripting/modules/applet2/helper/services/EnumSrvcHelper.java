/*
 * Walks the AWT and Swing component hierarchy as the test tool sees it and turns parents and
 * children into JavaTestObject instances. Each component handed out is first registered with
 * CompCache. Its key and object are wrapped in a CachedGuiObject, which JavaTObjectFactory turns
 * into a test object: parents are built from the child's path and children from the parent's path.
 * Parent lookup climbs getParent, skipping containers that are not showing or that Context marks
 * as ignored, and maps popup menus to their invoker. Child lookup flattens ignored containers into
 * their children and adds owned windows, attached popups, applet frame windows and frame menu
 * bars. getChildren then sets position indices across the whole sibling list.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaCompInfoNode;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.CachedGuiObject;
import oracle.oats.scripting.modules.applet2.helper.CompCache;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.DispatcherUtil;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.JavaTObjectFactory;
import oracle.oats.scripting.modules.applet2.helper.utilities.CompNodeReference;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;

import sun.awt.EmbeddedFrame;

public class EnumSrvcHelper 
{
	
	public static JavaTestObject getParent(CachedGuiObject child, JavaTestObject.PropertyType setMode)
	{
		// An empty child path is passed on to the three-argument overload.
		return getParent(child, "", setMode);
	}
	
	/**
	 * Finds the nearest ancestor that counts in the test hierarchy, using the same rules as
	 * getParent but on raw components and without caching. When the chain ends because getParent
	 * is null, the component itself is returned, whereas getParent returns null in that case.
	 */
	public static Component getIncludedParent(Component c)
	{		
		if(c instanceof JPopupMenu)
			return EnumUtil.getPopupMenuInvokerParent((JPopupMenu) c);		
		
		// A root component may supply its own parent through the root invoker, which ends the
		// climb.
		Component parent = Context.getCurrent().getRootCompInvoker().ifRootGetAsParent(c);
		if(parent!=null)
			return parent;
		
		Container cont = c.getParent();
		if(cont==null) return c;
		if(cont.isShowing() && !Context.getCurrent().isIgnored(cont) )
		{
			// A popup container stands in for its JMenu invoker, so menu items nest under the
			// menu; any other invoker leaves the popup itself as the parent.
			if(cont instanceof JPopupMenu)
			{
				Component invoker = EnumUtil.getPopupMenuInvokerParent((JPopupMenu)cont);
				if(invoker instanceof JMenu)
					return invoker;						
			}
			return cont;			
		}		
		
		// Hidden or ignored containers are skipped by repeating the same checks one level up.
		return getIncludedParent(cont);
	}
	
	
	public static JavaTestObject getParent(CachedGuiObject child, String childPath, JavaTestObject.PropertyType setMode)
	{
		Object obj = child.obj;
		// Menu objects other than JMenuBar take the menu route; anything that is not a Component
		// after that has no parent.
		if(Context.getCurrent().isMenu(obj) && !(obj instanceof JMenuBar))	
			return getMenuParent(obj, childPath, setMode);		
		
		if (!(obj instanceof Component))
			return null;
				
		Component c = (Component)obj;
		
		if(c instanceof JPopupMenu)
		{
			// A popup's parent is reported as the invoker parent given by EnumUtil, not as its AWT
			// container.
			Component invoker = EnumUtil.getPopupMenuInvokerParent((JPopupMenu) c);
			//add component to cache and create JavaCompInfo obj
			int key = CompCache.addComponent(invoker);
			CachedGuiObject guiObj = new CachedGuiObject();
			guiObj.key = key;
			guiObj.obj = invoker;
			JavaTestObject chCompInfo = JavaTObjectFactory.createByChildPath(guiObj, childPath, setMode);	
			return chCompInfo;
		}
			
		// For a root component the root invoker can build the test object directly, and that
		// result wins.
		JavaTestObject chCompInfo = Context.getCurrent().getRootCompInvoker().ifRootGetTestObject(c, childPath, setMode);
		if(chCompInfo!=null)
			return chCompInfo;
					
		
		Container cont = c.getParent();
		if(cont==null) return null;
		if(cont.isShowing() && !Context.getCurrent().isIgnored(cont) )
		{
			if(cont instanceof JPopupMenu)
			{
				Component invoker = EnumUtil.getPopupMenuInvokerParent((JPopupMenu)cont);
				if(invoker instanceof JMenu)
				{
					//add component to cache and create JavaCompInfo obj
					int key = CompCache.addComponent(invoker);
					CachedGuiObject guiObj = new CachedGuiObject();
					guiObj.key = key;
					guiObj.obj = invoker;
					JavaTestObject parCompInfo = JavaTObjectFactory.createByChildPath(guiObj, childPath, setMode);
					return parCompInfo;						
				}
			}
			//add component to cache and create JavaCompInfo obj
			int key = CompCache.addComponent(cont);
			CachedGuiObject guiObj = new CachedGuiObject();
			guiObj.key = key;
			guiObj.obj = cont;
			JavaTestObject parCompInfo = JavaTObjectFactory.createByChildPath(guiObj, childPath, setMode);
			return parCompInfo;			
		}		
		CachedGuiObject parObj = new CachedGuiObject();
		// Key -1 marks a container that is only a step in the climb and is not cached; the
		// recursive call skips a chain of hidden or ignored containers until it reaches a showing
		// one or the top, where it returns null.
		parObj.key = -1;
		parObj.obj = cont;
		return getParent(parObj, childPath, setMode);
	}
	
	/**
	 * Returns parent menu component's JavaTestObject instance
	 */
	public static JavaTestObject getMenuParent(Object obj, String childPath, JavaTestObject.PropertyType setMode)
	{
		// Only Swing menu items get a parent here; AWT menus, JPopupMenu and any other object fall
		// through to null.
		if(obj instanceof MenuItem || obj instanceof MenuBar)
		{
			//not yet supported
		}
		else if (obj instanceof JMenuItem)
		{
			// The item's parent menu comes from EnumUtil and is cached before its test object is
			// built with the child path.
			Object parentMenu = EnumUtil.getMenuItemParent((JMenuItem) obj);
			
			//add component to cache and create  JavaTestObject instance
			int key = CompCache.addComponent(parentMenu);
			CachedGuiObject guiObj = new CachedGuiObject();
			guiObj.key = key;
			guiObj.obj = parentMenu;
			JavaTestObject parCompInfo = JavaTObjectFactory.createByChildPath(guiObj, childPath, setMode);
			return parCompInfo;
		}
		else if(obj instanceof JPopupMenu)
		{
			
		}
		return null;
	}
	
	/**
	 * Fills list with child menu components (MenuBar is counted as menu)
	 */
	public static void getMenuChildren(Object mnObj, String parPath, List<JavaTestObject> retList, JavaTestObject.PropertyType setMode)
	{
		// Only a JMenu yields children. AWT MenuBar and MenuItem, JMenuBar, plain JMenuItem and
		// JPopupMenu add nothing, so when getComponentChildren passes a frame's MenuBar, only the
		// bar itself ends up in the list.
		if(mnObj instanceof MenuBar || mnObj instanceof MenuItem || mnObj instanceof JMenuBar)
		{
			//not supported
		}
		else if(mnObj instanceof JMenuItem)
		{

			if (mnObj instanceof JMenu) 
			{
				JMenu menu = (JMenu)mnObj;
				if(menu.getItemCount()>0) //if it has at least 1 child
				{
					for (int i = 0; i < menu.getItemCount(); i++) 
					{
						// getItem returns null for separators, so skipping them keeps the
						// remaining items in menu order.
						if(menu.getItem(i)==null) //separators are not menu items
							continue;
				        //add component to cache and create JavaCompInfo obj
						int key = CompCache.addComponent(menu.getItem(i));
						CachedGuiObject guiObj = new CachedGuiObject();
						guiObj.key = key;
						guiObj.obj = menu.getItem(i);
						JavaTestObject chCompInfo = JavaTObjectFactory.createByParentPath(guiObj, parPath, setMode);
				        retList.add(chCompInfo);
				    }
				}					
			}
		}
		else if(mnObj instanceof JPopupMenu)
		{
		}		
	}
	
	
	public static JavaTestObject[] getChildrenAndFilterByType(CachedGuiObject parent, String parPath, JavaTestObject.PropertyType setMode, String targetType)
	{
		// Position indices are already set across all children, so a filtered child keeps the
		// index it has among all its siblings, not among the matches.
		JavaTestObject[] allChildren = getChildren(parent, parPath, setMode);
		
		List<JavaTestObject> filteredList = new ArrayList<JavaTestObject>();
		for(JavaTestObject child: allChildren)
		{
			// The tClass attribute is compared exactly with targetType.
			if(child.getAttribute("tClass").equals(targetType))
				filteredList.add(child);
		}
		
		JavaTestObject[] children = new JavaTestObject[filteredList.size()];
		return filteredList.toArray(children);
	}
	
	/**
	 * Returns list of included subcomponents
	 */
	public static List<Component> getIncludedChildren(Component c)
	{
		// Result order is owned windows, then the attached popup, then applet frame windows, then
		// either c itself when it is a leaf, or its showing children.
		List<Component> retList = new ArrayList<Component>();
		
		JPopupMenu popupMenu;
		
		// Only containers, or components that have an attached popup, can have children; null or
		// anything else yields an empty list.
		if(c==null || !(c instanceof Container || (popupMenu = EnumUtil.getPopupMenu(c))!=null) )
			return retList;
		
		if(c instanceof Window)//see if it has owned windows
		{
			// Owned windows come from the observer's full list and are kept only when c owns them
			// and they are visible.
			Window[] owned = Context.getObserver().getOwnedWindows();
			for(Window w: owned)
			{
				if(w.getOwner()!=c || !w.isVisible())
					continue;
				retList.add(w);
			}
			
			
		}

		JPopupMenu popupMenu1;//see if it has attached menu
		if((popupMenu1 = EnumUtil.getPopupMenu(c))!=null)
		{
			retList.add(popupMenu1);
		}
		if(c instanceof Applet){
			List<EmbeddedFrame> appletFrames = Context.getObserver().getAppletFrames();
			for(EmbeddedFrame applFrame: appletFrames){
				// For an applet, the windows owned by its hosting embedded frame are included.
				// Frames that are not showing or are smaller than 2x2 pixels are skipped, and only
				// the frame whose applet equals c counts.
				if(applFrame.isShowing() && applFrame.getWidth()>=2 && applFrame.getHeight()>=2){
					Applet applet = DispatcherUtil.getApplet(applFrame);
					if(applet == null)
						continue;
					if(!applet.equals(c))
						continue;
					Window[] owned = applFrame.getOwnedWindows();
					for(Window w: owned){
						if(w.isShowing()){
							retList.add(w);							
						}
					}
				}
			}
		}
		
		// A showing leaf lists itself as its own child and stops the descent here.
		if(Context.getCurrent().isEnumTreeLeaf(c) && c.isShowing())
		{
			retList.add(c);
			return retList;
		}		
		if(!(c instanceof Container))
			return retList;
		
		
		Container cont = (Container)c;		
		Component[] children = cont.getComponents();
		for(Component child:children)
		{
			if(!(child instanceof JPopupMenu) && child.isShowing())//popup menu is considered not as a child, but as separate hierachy tree
			{
				// An ignored child is replaced by its own included children, found recursively, so
				// its descendants appear as direct children of c.
				if(Context.getCurrent().isIgnored(child))
				{					
					List<Component> grandChildren =  getIncludedChildren(child);
					retList.addAll(grandChildren);
				}
				else
				{
					retList.add(child);					
				}
			}			
		}
		
		return retList;
	}
	
	
	/**
	 * Fills array with context children JavaTestObject instances
	 */
	public static JavaTestObject[] getChildren(CachedGuiObject parent, String parPath, JavaTestObject.PropertyType setMode)
	{
		// A valid parent is a container, an AWT Menu, or an object with an attached popup. An
		// object that is both a menu and a Component runs through both menu and component child
		// collection into the same list.
		Object obj = parent.obj;
		JPopupMenu popupMenu;
		
		if(obj==null || !(obj instanceof Container || obj instanceof Menu || (popupMenu = EnumUtil.getPopupMenu(obj))!=null))
			return new JavaTestObject[0];
		
		List<JavaTestObject> retList = new ArrayList<JavaTestObject>();
		
		if(Context.getCurrent().isMenu(obj))
		{
			getMenuChildren(obj, parPath, retList, setMode);
		}
		
		if(obj instanceof Component)
		{
			getComponentChildren((Component)obj, parPath, retList, setMode);			
		}
	
		// Indices depend on every sibling path, so they can only be computed once the list is
		// complete.
		EnumUtil.checkPathUniqueAndSetPosIndex(retList, parPath); // compute and save path position indices for all found children paths
		
		JavaTestObject[] children = new JavaTestObject[retList.size()];
		return retList.toArray(children);	
	}
	
	
	public static void getComponentChildren(Component c, String parPath, List<JavaTestObject> retList, JavaTestObject.PropertyType setMode)
	{
		// Children are appended to retList; a null component adds nothing.
		if(c==null)
			return;
	
		// The AWT menu bar of a showing Frame is listed before the frame's other children.
		if(c instanceof Frame && ((Frame)c).isShowing())
		{
			MenuBar mb = ((Frame)c).getMenuBar();
			if(mb!=null)
			{
				//add component to cache and create JavaCompInfo obj
		        int key = CompCache.addComponent(mb);
		        CachedGuiObject guiObj = new CachedGuiObject();
		        guiObj.key = key;
		        guiObj.obj = mb;
		        JavaTestObject chCompInfo = JavaTObjectFactory.createByParentPath(guiObj, parPath, setMode);
				retList.add(chCompInfo);
				getMenuChildren(mb, parPath, retList, setMode);
			}
		}		
		
		List<Component> childList = getIncludedChildren(c);
		
		for (Component child:childList) 
		{
			//add component to cache and create JavaCompInfo obj
	        int key = CompCache.addComponent(child);
	        CachedGuiObject guiObj = new CachedGuiObject();
	        guiObj.key = key;
	        guiObj.obj = child;
	        JavaTestObject testObj = JavaTObjectFactory.createByParentPath(guiObj, parPath, setMode);		        
	        retList.add(testObj);			
		}
	}
	
	/**
	 * Retrieves JavaTestObject instance of the component that is located on given point and is showing
	 */
	public static JavaTestObject getAtPoint(int x, int y, JavaTestObject.PropertyType setMode)
	{
		JavaTestObject compInfo;
		// The observer gives the component at the point, which EnumUtil.getIncluded maps to the
		// ancestor that counts in the hierarchy. A source tree down to it is then built with Basic
		// properties.
		Component c = Context.getObserver().getComponentAt(new Point(x, y));
		if(c==null)
			return null;
		Component includedComp = EnumUtil.getIncluded(c);
		
		if(includedComp==null)
			return null;
		
		CachedGuiObject guiObj = new CachedGuiObject();
		int key = CompCache.addComponent(includedComp);
		guiObj.key = key;
		guiObj.obj = includedComp;
		
		JavaCompInfoNode topNode = new JavaCompInfoNode(null);
		CompNodeReference topNodeReference = new CompNodeReference(topNode);
		// createSrcTree returns the bottom parent node and may replace the top node through the
		// reference, so topNode is read back afterwards.
		JavaCompInfoNode bottomParNode = EnumUtil.createSrcTree(guiObj, topNodeReference, JavaTestObject.PropertyType.Basic);
		topNode = topNodeReference.get();
		
		compInfo = null;
		JavaCompInfoNode thisNode = bottomParNode.getSelChild();
		// With no selected child, the bottom node's own info is used only when it is also the top
		// node, meaning a single-node tree; otherwise the method prints a message and returns
		// null.
		if(thisNode==null)
		{
			if(topNode!=bottomParNode)
			{
				System.out.println("cannot determine CompInfo at point");
				return null;
			}
			compInfo = bottomParNode.getCompInfo();				
		}
		else
		{
			compInfo = bottomParNode.getSelChild().getCompInfo();
		}
		
		return compInfo;		
	}


    public static boolean isPointInComponentBounds(oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point point, Component component) {
        // Corners come from getLocation and getSize: for location (10,20) and size 100x50 they are
        // (10,20) and (110,70). The point must compare strictly greater than the first and
        // strictly less than the second under the Point type's compareTo.
        Dimension bounds = component.getSize();
        java.awt.Point loc = component.getLocation();
        oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point windowLeftUpPoint = new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point(loc.x, loc.y);
        oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point windowRightDownPoint = new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point(loc.x + bounds.width, loc.y + bounds.height);
        if (point.compareTo(windowLeftUpPoint) > 0 && point.compareTo(windowRightDownPoint) < 0)
            return true;
        else
            return false;
    }
}
