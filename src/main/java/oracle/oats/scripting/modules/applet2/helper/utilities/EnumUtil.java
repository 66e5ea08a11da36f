package oracle.oats.scripting.modules.applet2.helper.utilities;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.List;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.plaf.basic.BasicComboPopup;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaCompInfoNode;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Preferences;
import oracle.oats.scripting.modules.applet2.helper.CachedGuiObject;
import oracle.oats.scripting.modules.applet2.helper.CompCache;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.JavaTObjectFactory;
import oracle.oats.scripting.modules.applet2.helper.observer.SwingListenerMgr;
import oracle.oats.scripting.modules.applet2.helper.services.EnumSrvcHelper;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;

/**
 * Enumeration utilities
 * 
 * 
 */
public class EnumUtil {
	public static final String APPLET_NAMESPACE = "applet:";
	public static final String OPERATOR_OR = " or ";
	public static final String OPERATOR_AND = " and ";

	/**
	 * Find closest included parent instance of the given Component instance.
	 * Check first the component itself, then the component's parents hierarchy.
	 * 
	 * @see Context.getCurrent().isIgnored(Object)
	 * 
	 * @param c
	 *            a Component instance
	 * @return an included (non-ignored) TestObject instance
	 */
	public static Component getIncluded(Component c) {
		if (c == null) return null;
		Component parent = c;
		// Climbs until a non-ignored, showing ancestor is found; null if none qualifies.
		while (parent != null
				&& (Context.getCurrent().isIgnored(parent) || !parent
						.isShowing()))
			parent = parent.getParent();
		return parent;
	}

	/**
	 * Check if the object should be ignored by the object enumerator
	 * 
	 * @param c
	 *            - the object to check
	 * @return true if the <code>c</code> should be ignored
	 */
	public static boolean isIgnored(java.lang.Object c) {
		if (c instanceof Component) {
			Dimension dmn = ((Component) c).getSize();
			// Components smaller than 2 pixels in both directions are always ignored, before any
			// class preference is consulted.
			if (dmn.width < 2 && dmn.height < 2)
			{
				return true;
			}
		}

		String clName = c.getClass().getName();

		// Exact class-name matches only; the enum list wins over the ignore list.
		for (String curName : Preferences.enumClasses) {
			if (curName.equals(clName))
				return false;
		}
		for (String curName : Preferences.ignoreClasses) {
			if (curName.equals(clName))
				return true;
		}

		// Windows and applets are never ignored past the size and preference checks.
		if (!(c instanceof Window) && !(c instanceof Applet)) {
			boolean bIgnoreSwingComponent = false;
			if (c instanceof JComponent) {
				bIgnoreSwingComponent = isIgnoreSwingComponent((JComponent) c);
				return bIgnoreSwingComponent;
			} else if (c instanceof Container) {
				if (Preferences.enumAllContainers)
					return false;
				// Empty AWT containers are kept, non-empty ones skipped so their children are
				// listed instead.
				if ((((Container) c).getComponentCount() == 0))
					return false;
				return true;

			} else if (c instanceof Button || c instanceof Canvas
					|| c instanceof Checkbox || c instanceof Choice
					|| c instanceof Label || c instanceof List
					|| c instanceof PopupMenu || c instanceof Scrollbar
					|| c instanceof TextArea || c instanceof TextField) {
				return false;
			}
		} else {
			return false;
		}
		// Any other AWT type not listed above is ignored.
		return true;
	}

	/**
	 * Check if the awt component should be ignored by JavaTestObjectEnumerator
	 * 
	 * @param c
	 * @return true if should be ignored
	 */
	public static boolean isIgnoreSwingComponent(JComponent c) {
		// Arrow buttons of scroll bars and the parts of a combo box are hidden behind their owner.
		if (c instanceof AbstractButton && c.getParent() instanceof JScrollBar) {
			return true;
		} else if ((c instanceof AbstractButton || c instanceof JTextField || c instanceof JList)
				&& (c.getParent() instanceof JComboBox)) {
			return true;
		} else if (c instanceof AbstractButton || c instanceof JComboBox
				|| c instanceof JInternalFrame
				|| c instanceof JInternalFrame.JDesktopIcon
				|| c instanceof JLabel || c instanceof JList
				|| c instanceof JMenu || c instanceof JMenuItem
				|| c instanceof JScrollBar || c instanceof JSeparator
				|| c instanceof JSlider || c instanceof JSplitPane
				|| c instanceof JTabbedPane || c instanceof JTextArea
				|| c instanceof JTextField || c instanceof JTable
				|| c instanceof JToolBar || c instanceof JTree) {
			return false;
		} else {
			{
				// Empty panels and viewports are kept unless all containers are enumerated;
				// non-empty ones are skipped.
				if (c instanceof JPanel || c instanceof JViewport) {
					if (Preferences.enumAllContainers)
						return false;
					if (c instanceof JPanel && (((JPanel) c).getComponentCount() == 0))
						return false;
					if ((c instanceof JViewport)
							&& (((JViewport) c).getComponentCount() == 0))
						return false;
					return true;
				}
				String clName = c.getClass().getName();
				// Unlisted classes whose name contains '$' (nested or anonymous) are ignored;
				// others are kept.
				if (clName.indexOf('$') != -1)
					return true;
				else
					return false;
			}
		}
	}

	public static JPopupMenu getPopupMenu(java.lang.Object obj) {
		if (obj instanceof Component && ((Component) obj).isShowing())
			return SwingListenerMgr.getPopupMenu((Component) obj);
		return null;
	}

	/**
	 * Returns the parent of a popup menu, which is the closest included
	 * component of its invoker, or the popup menu itself if there is none
	 */
	public static Component getPopupMenuInvokerParent(JPopupMenu popMenu) {
		Component invoker = popMenu.getInvoker();
		Component ret = null;
		if (invoker != null) {
			if (invoker instanceof JMenu) ret = invoker;
			// Overwrites the JMenu assignment above, so the invoker is always passed through
			// getIncluded.
			ret = getIncluded(invoker);
		}
		if (invoker == null || ret == null) ret = popMenu;
		return ret;
	}

	/**
	 * Returns the parent of a menu item, which can be the invoker of its popup
	 * menu or its menu bar, or null if neither parent exists
	 */
	public static Component getMenuItemParent(JMenuItem mItem) {
		if (mItem == null) return null;
		if (mItem.getParent() instanceof JPopupMenu) {
			JPopupMenu popupMenu = (JPopupMenu) mItem.getParent();
			return popupMenu.getInvoker();
		}
		if (mItem.getParent() instanceof JMenuBar) {
			return (Component) mItem.getParent();
		}
		return null;
	}

	/**
	 * Returns an array with the given JMenuItem followed by the invokers of
	 * its parent menus.
	 */
	public static Object[] getInvokers(JMenuItem mItem) {
		// Null input yields an empty array rather than null.
		if (mItem == null) return new Object[0];
		ArrayList<Component> aList = new ArrayList<Component>(4);
		aList.add(mItem);
		Component invoker = null;
		Container parent = mItem.getParent();
		while (parent != null && parent instanceof JPopupMenu) {
			JPopupMenu popMenu = (JPopupMenu) parent;
			invoker = popMenu.getInvoker();
			if (invoker == null || !(invoker instanceof JMenu)) break;
			aList.add(invoker);
			parent = ((JMenu) invoker).getParent();
		}
		if (invoker != null && !(invoker instanceof JMenu)) {
			aList.add(invoker);
		}
		return aList.toArray();
	}
	
	public static boolean isMenu(java.lang.Object obj){
		if ((obj instanceof MenuBar) || (obj instanceof MenuItem) || (obj instanceof JMenuBar)
			|| (obj instanceof JMenuItem) || (obj instanceof JPopupMenu)) return true;
		else return false;
			
	}
	/**
	 * checks if the paths of this component are the same as the paths of other
	 * components with the same parent and same class, and if no path, or the
	 * same path, set the path with posIndex. Limitation: this method can handle
	 * one level duplication, i.e. it can handle children duplication, but can
	 * not handle grandchildren( and more) duplication yet.
	 * 
	 * @param childrenList
	 *            - the children to check
	 * @param parentPath
	 *            - the parent path
	 */
	public static void checkPathUniqueAndSetPosIndex(
			java.util.List<JavaTestObject> childrenList, String parentPath) {
		if (childrenList == null) return;
		// Sorting by position first makes posIndex follow screen order among duplicates.
		Collections.sort(childrenList, new CompInfoPosComparator());
		HashMap<String, java.util.List<JavaTestObject>> pathMap = new HashMap<String, java.util.List<JavaTestObject>>();
		for (JavaTestObject compInfo : childrenList) {
			String compPath = compInfo.getStringAttribute("path");
			if (pathMap.get(compPath) == null) {
				java.util.List<JavaTestObject> newList = new ArrayList<JavaTestObject>();
				newList.add(compInfo);
				pathMap.put(compPath, newList);
			} else
				pathMap.get(compPath).add(compInfo);
		}
		java.util.Set<String> keySet = pathMap.keySet();
		Iterator<String> keyPaths = keySet.iterator();
		while (keyPaths.hasNext()) {
			java.util.List<JavaTestObject> duplicateList = pathMap.get(keyPaths.next());
			// Only paths shared by two or more children receive posIndex.
			if (duplicateList == null || duplicateList.size() <= 1) continue;
			int posIndex = 0;
			for (JavaTestObject child : duplicateList) {
				// A child that already has posIndex keeps it and its path, but still uses up an
				// index number.
				if (child.getIntegerAttribute("posIndex") == null) {
					child.setIntegerAttribute("posIndex", posIndex);
					String newPath = generatePath(child, parentPath);
					child.setAttribute("path", newPath);
				}
				posIndex++;
			}
		}
	}

	public static String generateTopLevelPath(JavaTestObject compInfo) {
		String tClass = compInfo.getStringAttribute("tClass");
		StringBuffer thisPath = new StringBuffer();
		thisPath.append('/');
		thisPath.append(APPLET_NAMESPACE + tClass);
		thisPath.append('[');
		boolean bFirstAttribSet = false;
		if (tClass.equals("TApplet")) {
			String url = compInfo.getStringAttribute("url");
			// Empty or null url or title attributes are left out of the predicate.
			if (url != null && url.length() > 0) {
				thisPath.append("url='" + escapeSpecialChars(url) + "'");
				bFirstAttribSet = true;
			}
		} else if (tClass.equals("TJavaAppWindow")
				|| tClass.equals("TJavaWindow")
				|| tClass.equals("TJavaDialog")) {
			String title = compInfo.getStringAttribute("text");
			if (title != null && title.length() > 0) {
				thisPath.append("text='" + escapeSpecialChars(title) + "'");
				bFirstAttribSet = true;
			}
		}
		Integer index = compInfo.getIntegerAttribute("posIndex");
		// -1 means no position index, so it is left out; with nothing set the path ends in "[]".
		if (index != null && index != -1) {
			if (bFirstAttribSet) thisPath.append(OPERATOR_AND);
			thisPath.append("posIndex=" + index);
		}
		thisPath.append(']');
		return thisPath.toString();
	}

	public static String generateTopLevelPath(JavaTestObject compInfo,
			String title) {
		StringBuffer thisPath = new StringBuffer();
		thisPath.append('/');
		thisPath.append(APPLET_NAMESPACE + compInfo.getStringAttribute("tClass"));
		thisPath.append('[');
		boolean bFirst = true;
		if (title != null && title.length() != 0) {
			thisPath.append("text='" + escapeSpecialChars(title) + "'");
			bFirst = false;
		}
		Integer index = compInfo.getIntegerAttribute("posIndex");
		// Unlike the other overload, posIndex must be present here, since a null Integer cannot be
		// compared with -1.
		if (index != -1) {
			if (!bFirst) thisPath.append(OPERATOR_AND);
			thisPath.append("posIndex=" + index);
		}

		thisPath.append(']');
		return thisPath.toString();
	}

	/**
	 * generate path for objinfo, based on which attributes it has
	 * 
	 * @param compInfo
	 * @param parPath
	 *            - the parent path
	 * @return - the path for compInfo
	 */
	public static String generatePath(JavaTestObject compInfo, String parPath) {
		StringBuffer thisPath = new StringBuffer(parPath);
		thisPath.append('/');
		thisPath.append(APPLET_NAMESPACE + compInfo.getStringAttribute("tClass"));
		thisPath.append('[');

		// Attributes appear in the preference order, joined by " and ", e.g. [text='OK' and
		// posIndex=1].
		String[] attrNames = Preferences.pathAttributeOrder;
		int numAttr = 0;
		for (String attrName : attrNames) {
			Class type = TestObject.getAttributeType(attrName);
			Object attrValue = compInfo.getAttribute(attrName);
			if (attrValue != null) {

				if (numAttr != 0)
					thisPath.append(OPERATOR_AND);
				numAttr++;

				if (attrValue instanceof Integer
						|| attrValue instanceof Boolean) {
					thisPath.append(attrName + "=" + attrValue.toString());
				} else {
					String sValue = attrValue.toString();
					// String and Point values are quoted; other non-numeric, non-boolean values go
					// in unquoted.
					if (String.class.isAssignableFrom(type)
							|| Point.class.isAssignableFrom(type)) {
						thisPath.append(attrName + "='"
								+ escapeSpecialChars(sValue) + "'");
					} else {
						thisPath.append(attrName + "="
								+ escapeSpecialChars(sValue));
					}
				}
			}
		}

		thisPath.append(']');
		return thisPath.toString();
	}

	/**
	 * Check if component is part of a combobox
	 * 
	 * @param c
	 *            - component to check
	 * @return true if it is a combo box part, otherwise - false.
	 */
	public static boolean isComboboxPart(Component c) {
		// Any JButton directly inside a JComboBox counts; lists and scroll parts count only under
		// a BasicComboPopup at any depth.
		if (!(c instanceof JButton)) {
			if ((c instanceof JList) || (c instanceof JScrollPane)
					|| (c instanceof JScrollBar)) {
				Container parent = c.getParent();
				while (parent != null) {
					if (parent instanceof BasicComboPopup)
						return true;
					else
						parent = parent.getParent();
				}
			}
		} else if (c.getParent() instanceof JComboBox)
			return true;
		return false;
	}

	/**
	 * add child nodes (children of the parent JavaCompInfoNode) to a
	 * JavaCompInfoNode
	 * 
	 * @param parNode
	 *            - the parent JavaCompInfoNode
	 * @param cachedChild
	 *            - the child Component/cache object (this is the object that
	 *            identifies the node as the selected node in the hierarchy) -
	 *            this object will be used to set the selChildIndex in the
	 *            JavaCompInfoNode
	 * @param enumMode
	 *            - enumeration mode type passed to enum command
	 */
	public static void addChildren(JavaCompInfoNode parNode,
			CachedGuiObject cachedChild,
			JavaTestObject.PropertyType enumMode) {
		JavaTestObject parCompInfo = parNode.getCompInfo();
		String parPath = parCompInfo.getStringAttribute("path");
		CachedGuiObject cachedParent = new CachedGuiObject();
		// Looks the parent component up again by its cached handle before asking for its children.
		int key = parCompInfo.getIntegerAttribute("handle");
		java.lang.Object parObj = CompCache.getComponent(key);
		cachedParent.key = key;
		cachedParent.obj = parObj;

		JavaTestObject[] children = EnumSrvcHelper.getChildren(cachedParent,
				parPath, enumMode);

		for (int counter = 0; counter < children.length; counter++) {

			JavaTestObject child = children[counter];
			JavaCompInfoNode childNode = new JavaCompInfoNode(child);
			parNode.addChild(childNode);

			int childKey = child.getIntegerAttribute("handle");

			// Marks which child is the one that led here, so the tree can be walked back down to
			// it.
			if (childKey == cachedChild.key) {
				parNode.setSelChildIndex(counter);
			}
		}
	}

	
	/**
	 * create the hierarchy tree based on the component src as the selected leaf
	 * node (the leaf sub-node of the tree).
	 * 
	 * @param guiObj -
	 *            the cached component that identifies the leaf node
	 *            within the hierarchy tree
	 * @param topNodeReference -
	 *            reference to the topmost node in the tree
	 * @param enumMode -
	 *            enum mode as passed to the enum command
	 * @return the parent node whose selected child (selChild) represents
	 *         <code>guiObj</code>
	 */
	public static JavaCompInfoNode createSrcTree(
			CachedGuiObject guiObj,
			CompNodeReference topNodeReference, JavaTestObject.PropertyType enumMode) {
		// Recurses upward until a parent is null or flagged toplevel; the top node is then stored
		// in topNodeReference.
		JavaTestObject parInfo = EnumSrvcHelper.getParent(guiObj, enumMode);
		if (parInfo == null) {
			// the guiObj is the top-level window/dialog/applet, so it becomes
			// the root of the tree
			JavaTestObject topObj = JavaTObjectFactory.create(guiObj, enumMode);
			topObj.setBooleanAttribute("toplevel", true);
			topObj.hideAttribute("toplevel", true);
			JavaCompInfoNode topNode = new JavaCompInfoNode(topObj);

			topNodeReference.set(topNode); // store the top node
			addChildren(topNode, guiObj, enumMode);
			return topNode;
		} else if (!parInfo.isFlagSet("toplevel")) {
			int key = parInfo.getIntegerAttribute("handle");
			java.lang.Object parObj = CompCache.getComponent(key);
			CachedGuiObject cachedPar = new CachedGuiObject();
			cachedPar.key = key;
			cachedPar.obj = parObj;

			// The grandparent is built first because the parent's path is made from the
			// grandparent's path.
			JavaCompInfoNode grandparNode = createSrcTree(cachedPar,
					topNodeReference, enumMode); // recurse chain
			String path = generatePath(parInfo, grandparNode.getCompInfo()
					.getStringAttribute("path"));
			parInfo.setAttribute("path", path);

			JavaCompInfoNode parNode = new JavaCompInfoNode(parInfo);

			addChildren(parNode, guiObj, enumMode);

			return parNode;
		} else {
			JavaCompInfoNode topNode = new JavaCompInfoNode(parInfo);
			topNodeReference.set(topNode); // store the top node
			addChildren(topNode, guiObj, enumMode);
			return topNode;
		}
	}

	public static JavaTestObject getSrcTestObject(Component objSrc,
			CompNodeReference topNodeRef) {

		int key = CompCache.addComponent(objSrc);
		CachedGuiObject guiObj = new CachedGuiObject();
		guiObj.key = key;
		guiObj.obj = objSrc;

		// Placeholder until createSrcTree stores the real top node.
		JavaCompInfoNode topNode = new JavaCompInfoNode(null);
		JavaTestObject src = null;
		topNodeRef.set(topNode);
		JavaCompInfoNode bottomParNode = createSrcTree(guiObj, topNodeRef,
				JavaTestObject.PropertyType.Basic);
		topNode = topNodeRef.get();
		JavaCompInfoNode thisNode = bottomParNode.getSelChild();
		if (thisNode == null) {
			// With no selected child, the source can only be the top node itself; otherwise it
			// stays null and a message is printed.
			if (topNode == bottomParNode) {
				src = bottomParNode.getCompInfo();
			} else {
				System.out.println("cannot determine src CompInfo"
						+ " topNode = "
						+ topNode.getCompInfo().getTClass() + " "
						+ " bottom parent node="
						+ bottomParNode.getCompInfo().getTClass());
			}

		} else
			src = bottomParNode.getSelChild().getCompInfo();
		return src;
	}

	/**
	 * escape the illegal XML charachters - in order to make sure a String can
	 * be modified for XML compliance
	 * 
	 * @param input
	 * @return the modyfied XML compliant String
	 */
	private static String escapeSpecialChars(String input) {
		
		// Null and empty inputs both give "".
		if(( input == null) || ( input.length() <= 0))
			return "";
			
		char[] ch = input.toCharArray();
		StringBuilder out = new StringBuilder(input.length());
		for (int i = 0; i < ch.length; i++) {

			switch (ch[i]) {
			case '&':
				/* replace '&' with '&amp;' */
				out.append("&amp;");
				break;
			case '<':
				/* replace '<' with '&lt;' */
				out.append("&lt;");
				break;
			case '>':
				/* replace '>' with '&gt;' */
				out.append("&gt;");
				break;
			case '\"':
				/*
				 * replace '\"' with '&quot;'
				 */
				out.append("&quot;");
				break;
			case '\'':
				/* replace '\'' with '&apos;' */
				out.append("&apos;");
				break;
			case '\t':
			case '\n':
			case '\r':
				out.append(ch[i]);
				break;
			default:
				// Characters outside printable ASCII, apart from tab, newline and carriage return,
				// become hex references, e.g. 'é' becomes &#xe9;.
				if (ch[i] > '~' || ch[i] < ' ') {
					out.append("&#x");
					out.append(Integer.toHexString(ch[i] & 0xffff));
					out.append(';');
				} else {
					out.append(ch[i]);
				}
			}
		}

		return out.toString();
	}
	
    public static boolean isEnumTreeLeaf(Component c) {
		return	((c instanceof JComboBox) || (c instanceof JScrollBar)
				|| (c instanceof JSlider));
      
    }
	
}
