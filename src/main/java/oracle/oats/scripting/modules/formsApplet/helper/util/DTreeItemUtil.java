/*
 * Wraps DTreeItem methods through ReflUtil.executeMethod. Each getter unboxes the returned Integer
 * or Boolean, so it needs the call to return a non-null value.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

public class DTreeItemUtil {

	public static int getItemCount(Object dTreeItem){
		return (Integer)ReflUtil.executeMethod(dTreeItem, "getItemCount");
	}

	public static Object getItem(Object dTreeItem,int index){
		// The index is boxed for the call, while the method is matched on a primitive int
		// parameter.
		return ReflUtil.executeMethod(dTreeItem, "getItem", new Class[]{int.class}, new Object[]{new Integer(index)});
	}

	public static boolean isExpandable(Object dTreeItem){
		return (Boolean)ReflUtil.executeMethod(dTreeItem, "isExpandable");
	}

	public static boolean isExpanded(Object dTreeItem){
		return (Boolean)ReflUtil.executeMethod(dTreeItem, "isExpanded");
	}

	public static void setExpanded(Object dTreeItem, boolean expand){
		// The flag is boxed, and the method is matched on a primitive boolean parameter.
		ReflUtil.executeMethod(dTreeItem,"setExpanded",new Class[]{boolean.class},new Object[]{new Boolean(expand)});
	}

	public static void activate(Object dTreeItem){
		ReflUtil.executeMethod(dTreeItem,"activate");
	}
	
	public static int getX(Object dTreeItem){
		return (Integer)ReflUtil.executeMethod(dTreeItem, "getX");
	}

	public static int getY(Object dTreeItem){
		return (Integer)ReflUtil.executeMethod(dTreeItem, "getY");
	}	
}
