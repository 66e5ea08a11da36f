/*
 * Builds a JavaTestObject description for a cached GUI component and gives it a "path" attribute.
 * A component with no parent is flagged as a hidden "toplevel" attribute. The cache key becomes a
 * hidden "handle", and the property providers plus the root invoker fill in the remaining
 * attributes. The path is then taken from the caller, or generated for a top-level component, or
 * built from a parent path, or cut from a child path.
 */
package oracle.oats.scripting.modules.applet2.helper.dispatcher;

import java.awt.Component;
import java.awt.Container;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.AbstractPropertyProviderFactory;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.CachedGuiObject;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;

public class JavaTObjectFactory {

	public static JavaTestObject create(final CachedGuiObject cachedObj, final String path, final JavaTestObject.PropertyType setMode) {
		final JavaTestObject compInfo = new JavaTestObject();
		// The cached object must be an AWT Component, or this cast throws ClassCastException.
		final Container cont = ((Component) cachedObj.obj).getParent();
		if (cont == null) {
			compInfo.setBooleanAttribute("toplevel", true);
			compInfo.hideAttribute("toplevel", true);
		}
		setAttributes(compInfo, cachedObj, setMode);
		if ((path != null) && (path.length() > 0)) {
			compInfo.setAttribute("path", path);
		} else if (compInfo.isFlagSet("toplevel")) {
			final String genPath = EnumUtil.generateTopLevelPath(compInfo);
			compInfo.setAttribute("path", genPath);
		}
		return compInfo;
	}

	public static JavaTestObject createByParentPath(final CachedGuiObject cachedObj, final String parPath, final JavaTestObject.PropertyType setMode) {
		final JavaTestObject ret = create(cachedObj, setMode);
		final String path = EnumUtil.generatePath(ret, parPath);
		ret.setAttribute("path", path);
		return ret;
	}

	/**
	 * create is called without a path, so a top-level component keeps its generated path. Only a
	 * non-top-level component, or one whose generated path is empty, gets the prefix cut from
	 * childPath.
	 */
	public static JavaTestObject createByChildPath(final CachedGuiObject cachedObj, final String childPath, final JavaTestObject.PropertyType setMode) {
		final JavaTestObject ret = create(cachedObj, setMode);
		String path = ret.getStringAttribute("path");
		if ((path == null) || (path.length() == 0)) {
			path = getParentPath(childPath);
		}
		ret.setAttribute("path", path);
		return ret;

	}

	public static JavaTestObject create(final CachedGuiObject cachedObj, final JavaTestObject.PropertyType setMode) {
		return create(cachedObj, null, setMode);
	}

	/**
	 * Returns everything before the last slash that is not escaped by a backslash. For "a/b\/c",
	 * the slash before "c" is skipped because a backslash precedes it, so the result is "a". A
	 * slash at index 0 never counts. With no usable slash, the whole string comes back unchanged.
	 */
	public static String getParentPath(final String childPath) {
		if ((childPath == null) || (childPath.length() == 0)) {
			return "";
		}
		int slashPos = -1;
		for (int i = childPath.length() - 1; i >= 0; --i) {
			final char c = childPath.charAt(i);
			if (c == '/') {
				if ((i != 0) && (childPath.charAt(i - 1) != '\\')) {
					slashPos = i;
					break;
				}
			}
		}
		if (slashPos != -1) {
			return childPath.substring(0, slashPos);
		}
		return childPath;
	}

	private static void setAttributes(final JavaTestObject compInfo, final CachedGuiObject cachedObj, final JavaTestObject.PropertyType setMode) {
		compInfo.setIntegerAttribute("handle", cachedObj.key);
		compInfo.hideAttribute("handle", true);
		final Object obj = cachedObj.obj;
		setCompAttributes(compInfo, obj, setMode);
	}

	public static void setCompAttributes(final JavaTestObject compInfo, final Object c, final JavaTestObject.PropertyType setMode) {
		// Properties are set first, so the root invoker's attributes come after them and can
		// overwrite any that share a name.
		AbstractPropertyProviderFactory.setProperties(compInfo, c, setMode);
		Context.getCurrent().getRootCompInvoker().ifRootSetAttributes(compInfo, c);
	}
}
