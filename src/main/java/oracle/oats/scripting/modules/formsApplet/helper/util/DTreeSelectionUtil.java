/*
 * Calls selection methods on a DTree selection object through reflection. Each method passes one
 * tree item.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

public class DTreeSelectionUtil {

	public static void selectItem(Object dTreeSelectionObject, Object dTreeItem){
		// The parameter type is DTreeItem, loaded by name, so the lookup matches the declared
		// signature and not the item's runtime subclass.
		ReflUtil.executeMethod(dTreeSelectionObject,"selectItem",new Class[]{ReflUtil.getClass("oracle.ewt.dTree.DTreeItem")},new Object[]{dTreeItem});
	}
	
	public static void extendSelection(Object dTreeSelectionObject, Object dTreeItem){
		ReflUtil.executeMethod(dTreeSelectionObject,"extendSelection",new Class[]{ReflUtil.getClass("oracle.ewt.dTree.DTreeItem")},new Object[]{dTreeItem});		
	}
	
	public static void toggleItem(Object dTreeSelectionObject, Object dTreeItem){
		ReflUtil.executeMethod(dTreeSelectionObject,"toggleItem",new Class[]{ReflUtil.getClass("oracle.ewt.dTree.DTreeItem")},new Object[]{dTreeItem});		
	}
}
