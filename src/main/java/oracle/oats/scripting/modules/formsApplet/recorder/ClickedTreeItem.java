package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;

/*
 * immutable class to store clicked dtree data: 
 * the Object representing dtree, treeitem that was being clicked and the mask of keys down, 
 * and boolean popuptrigger
 */
public class ClickedTreeItem {
	public final int mask;
	public final Object dTree;
	public final Object treeItem;
	public final boolean popupTrigger;
	
	/**
	 * Cached once for the first DTree class seen and reused for every later event; stays null if
	 * the lookup failed, so each call retries.
	 */
	static Method getItemMtd = null;
	static Method convPointToCanvMtd = null;
	
	public ClickedTreeItem(int mask, Object dTree, Object treeItem, boolean popupTrigger){
		this.mask = mask;
		this.dTree = dTree;
		this.treeItem = treeItem;
		this.popupTrigger = popupTrigger;
	}
	
	
	public ClickedTreeItem(int mask, Object dTree, Object treeItem){
		this(mask, dTree, treeItem, false);
	}
	
	//helper methods
	public static Object getTreeItem(MouseEvent mev){
		//get clicked tree item from DTree
		Object tree = mev.getSource();
		Class<?> clz =  tree.getClass();
		// Only an exact DTree class matches; subclasses return null here.
		if(!clz.getName().equals("oracle.ewt.dTree.DTree")) return null;
		
		//get method used to lookup clicked Dtree
		if(getItemMtd == null){
			try{
				getItemMtd = clz.getMethod("getItemAt", int.class, int.class);
			}catch(Exception e){}
		}
		
		//get method used to convert the mouse event point
		//to a point on the dtree canvas
		if(convPointToCanvMtd == null){
			try{
				convPointToCanvMtd = clz.getMethod("convertOuterToCanvas", int.class, int.class);
			}catch(Exception e){}
		}
		
		// Both reflective methods are required; without either no item can be resolved.
		if(getItemMtd == null || convPointToCanvMtd == null) return null;
		
		Point pt;
		
		try{	
			// Mouse coordinates are relative to the outer component and must be converted to
			// canvas coordinates before the item lookup.
			pt = (Point)convPointToCanvMtd.invoke(tree, new Integer(mev.getX()), new Integer(mev.getY()));
		}catch(Exception e){
			return null;
		}
		
		Object clickedItem = null;
		try{
			clickedItem = getItemMtd.invoke(tree, new Integer(pt.x), new Integer(pt.y));
		}catch(Exception e){
			return null;
		}
		
		
		return clickedItem;
	}
	
	public static ClickedTreeItem getClickedTreeItem(MouseEvent mev){
		
		Object clickedItem = getTreeItem(mev);
		
		// A click on empty tree space or a non-DTree source yields no record.
		if(clickedItem == null) return null;
		
		Object src = mev.getSource();
		int msk = mev.getModifiers();
		boolean trigger = mev.isPopupTrigger();
		
		return new ClickedTreeItem(msk, src, clickedItem, trigger);
	}
}
