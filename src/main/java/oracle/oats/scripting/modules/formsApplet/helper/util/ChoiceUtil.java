/*
 * Reads and changes a lightweight choice (drop-down) control through reflection and the
 * accessibility API. The read methods look up LWChoice methods by name, cache them, and call them
 * through ReflUtil.callMethod. When a lookup or call fails they print the error and return -1 or
 * null. select opens the control through its accessible action, selects an index in its list
 * child, then performs the action again.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;

public class ChoiceUtil {
	/**
	 * Method cache keyed by name alone. The argument-type flag is not part of the key, so a given
	 * name must always be requested with the same flag.
	 */
	static Map<String, Method> mtds = new HashMap<String, Method>();

	/**
	 * The read and the resolve are not under one lock, so concurrent callers may both resolve a
	 * method; the later put stores an equal Method.
	 */
	static Method getMethod(String name, boolean hasIndexArg) {
		Method mtd = null;
		synchronized (mtds) {
			mtd = mtds.get(name);
		}
		if (mtd == null) {
			Class args[] = hasIndexArg ? new Class[] { int.class }
					: new Class[0];
			try {
				mtd = ReflUtil.getMethod("oracle.ewt.lwAWT.LWChoice", name,
						args);
			} catch (Exception e) {
				System.out.println("Error finding javaList " + name
						+ " Method: " + e.getMessage());
				e.printStackTrace();
				return null;
			}
		}
		// The method is stored again even on a cache hit; this is harmless, because the value is
		// the same.
		if (mtd != null) {
			keepMethod(name, mtd);
		}
		return mtd;
	}

	static void keepMethod(String name, Method mtd) {
		synchronized (mtds) {
			mtds.put(name, mtd);
		}
	}

	/**
	 * Returns an empty array when the count is 0 or -1 (error). A null item text becomes "", so
	 * the array never holds null.
	 */
	public static String[] getContent(Object target) {
		String[] ret;
		int count = getCount(target);
		if (count <= 0) {
			return new String[0];
		}
		ret = new String[count];
		for (int i = 0; i < count; i++) {
			String text = getItemText(target, i);
			ret[i] = text != null ? text : "";
		}
		return ret;
	}

	public static int getCount(Object list) {
		Method mtd = getMethod("getItemCount", false);
		if (mtd == null) {
			return -1;
		}
		ReflResult res = ReflUtil.callMethod(mtd, list, null);
		if (res.error != null) {
			System.out.println("error calling LWChoice#getItemCount method: "
					+ res.error.getMessage());
			res.error.printStackTrace();
			return -1;
		}
		// Unboxes the Integer that getItemCount returned.
		return ((Integer) res.retValue).intValue();
	}

	public static String getItemText(Object list, int i) {
		Method mtd = getMethod("getItem", true);
		if (mtd == null) {
			return null;
		}
		ReflResult res = ReflUtil.callMethod(mtd, list,
				new Object[] { new Integer(i) });
		if (res.error != null) {
			System.out.println("error calling LWChoice#getItem method: "
					+ res.error.getMessage());
			res.error.printStackTrace();
			return null;
		}
		return (String) res.retValue;
	}

	public static int getSelectedIndex(Object list) {
		Method mtd = getMethod("getSelectedIndex", false);
		if (mtd == null) {
			return -1;
		}
		ReflResult res = ReflUtil.callMethod(mtd, list, null);
		if (res.error != null) {
			System.out.println("error calling LWChoice#getSelectedindex method: "
					+ res.error.getMessage());
			res.error.printStackTrace();
			return -1;
		}
		return ((Integer) res.retValue).intValue();
	}

	public static String getSelectedItem(Object list) {
		Method mtd = getMethod("getSelectedItem", false);
		if (mtd == null) {
			return null;
		}
		ReflResult res = ReflUtil.callMethod(mtd, list, null);
		if (res.error != null) {
			System.out.println("error calling LWChoice#getSelectedItem method: "
					+ res.error.getMessage());
			res.error.printStackTrace();
			return null;
		}
		return (String) res.retValue;
	}

	/**
	 * Performs accessible action 0 both before and after the selection. The list must be the
	 * control's first accessible child and an LWDataSourceList, otherwise a RuntimeException is
	 * thrown. The index is not range-checked here.
	 */
	public static void select(Object lwChoice, int i) {
		int idx = i;
		Object list = lwChoice;

		AccessibleAction choiceAA = ((AccessibleContext) ReflUtil.executeMethod(
				list, "getAccessibleContext")).getAccessibleAction();
		choiceAA.doAccessibleAction(0);

		Object dataSourceList = null;

		Accessible sourceList = ((AccessibleContext) ReflUtil.executeMethod(
				list, "getAccessibleContext")).getAccessibleChild(0);
		if ((sourceList != null)
				&& (ReflUtil.isInstance(sourceList,
						"oracle.ewt.lwAWT.LWDataSourceList"))) {
			dataSourceList = sourceList;
		} else {
			dataSourceList = null;
		}
		if (dataSourceList == null) {
			throw new RuntimeException("No list found in combo");
		}
		AccessibleSelection selection = ((AccessibleContext) ReflUtil
				.executeMethod(dataSourceList, "getAccessibleContext"))
				.getAccessibleSelection();
		selection.addAccessibleSelection(idx);

		choiceAA.doAccessibleAction(0);
	}
}
