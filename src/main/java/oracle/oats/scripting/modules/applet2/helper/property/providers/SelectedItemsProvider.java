/*
 * Reports a JTree's current selection as the passive "selectedItems" string-array attribute.
 * TJavaTreeViewSrvc turns each selected TreePath into an item path string, and the strings are
 * stored on the JavaTestObject in selection order.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaTreeViewSrvc;

/**
 * 
 * Property Provider Class
 *
 *  To fetch all the items selected javax.swing.JTree Component
 *
 */

public class SelectedItemsProvider	implements	IPropertyProvider{
	/** Supported classes for SelectedItemsProvider. */
	public final static Class[] g_supportClasses = {javax.swing.JTree.class};

	public String getPropertyName() {
		return "selectedItems";
	}

	public JavaTestObject.PropertyType getPropertyType() {
		return JavaTestObject.PropertyType.Passive;
	}

	public Class[] getSupportClass() {
		return g_supportClasses;
	}

	/**
	 * The component must be a JTree, or the cast throws ClassCastException. With no selection the
	 * attribute is set to an empty array rather than left unset.
	 */
	public void setProperty(JavaTestObject compInfo, Object component) {
		List<String> treeItems = new ArrayList<String>();
		JTree tree = (JTree)component;
		TreePath[] paths = tree.getSelectionPaths();
		// getSelectionPaths() returns null when nothing is selected
		if (paths == null) {
			paths = new TreePath[0];
		}

		for (TreePath path:paths){
			String item = TJavaTreeViewSrvc.getItemPathForTreePath(tree, path);
			treeItems.add(item);
		}
		// The list is copied into a String[] for setStringArrayAttribute, so two selected paths
		// give an array of length 2.
		String[] returnValue = new String[treeItems.size()];
		for(int i = 0; i < treeItems.size(); i ++)
		{
			returnValue[i] = treeItems.get(i);
		}


		compInfo.setStringArrayAttribute(getPropertyName(), returnValue);
	}

}
