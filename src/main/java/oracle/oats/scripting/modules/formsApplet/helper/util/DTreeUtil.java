/*
 * Reads labels and parents of DTree items through cached reflective calls. It builds a
 * "|"-separated label path from an item up to the root, and splits such a path back into parts.
 * callMethod resolves a public method on the item's runtime class the first time it is needed. It
 * stores the method in a per-class cache, then invokes it. getItemLabel and getParent log any
 * failure and return "" or null, which getItemPath relies on to stop its walk.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;

public class DTreeUtil {

	/**
	 * Two-level cache: class name, then method name. It is not synchronized, and argument types
	 * are not part of the key, so the first signature found for a name is the one used afterwards.
	 */
	private static Map<String,Map<String,Method>> mtdsMap = new HashMap<String,Map<String,Method>>();	
	private final static String ITEM_DELIMETER = "|";
	private final static String ESCAPE_PREFIX = "\\";
	public static Logger logger = Logger.getLogger("DTreeUtil");
	
	private static Method getMethod(String clName, String mtdName)
	{
		Map<String,Method> methods = mtdsMap.get(clName);
		if (methods == null)
			return null;
		return methods.get(mtdName);		
	}
	
	private static Map<String,Method> getMethods(String clName)
	{
		Map<String,Method> methods = mtdsMap.get(clName);
		return methods;
	}
	
	public static Object callMethod(Object dTreeItem, String mtdName, Object[] args) throws Exception
	{
		return callMethod(dTreeItem, mtdName, args, false);
	}
	
	/**
	 * On a cache miss the argument types come either from the runtime classes of args, or as a
	 * single DTreeItem type. clz.getMethod throws NoSuchMethodException when no public method
	 * matches.
	 */
	public static Object callMethod(Object dTreeItem, String mtdName, Object[] args, boolean useDTreeItemClass) throws Exception
	{
		Class<?> clz = dTreeItem.getClass(); 
		String clName = clz.getName();
		Method mtd = getMethod(clName, mtdName);
		if (mtd == null)
		{
			Class[] argTypes=(Class[])null;
			
			if(!useDTreeItemClass){
				argTypes= getArgTypes(args);
			}else{
				Class<?> dTreeItemClass = ReflUtil.getClass("oracle.ewt.dTree.DTreeItem");
				if(dTreeItemClass == null)
					throw new Exception("class oracle,ewt.dTree.DTreeItem not found");
				argTypes = new Class[]{dTreeItemClass};
			}
			mtd = clz.getMethod(mtdName, argTypes);
			if (mtd == null)
				throw new Exception("method " + mtdName + " not found");
			Map<String,Method> methods = getMethods(clName);
			if (methods == null)
			{
				methods = new HashMap<String,Method>();
				mtdsMap.put(clName, methods);
			}
			methods.put(mtdName, mtd);
		}
		return mtd.invoke(dTreeItem, args);
	}
	
	/**
	 * Maps Integer to int and Boolean to boolean; every other class is kept as is. A null element
	 * in args throws a NullPointerException.
	 */
	private static Class[] getArgTypes(Object[] args)
	{
		Class[] argTypes = new Class[0];
		if (args == null || args.length == 0)
		{
			return argTypes;
		}
		int l = args.length;
		argTypes = new Class[l];
		for (int i=0; i<l; i++)
		{
			argTypes[i] = args[i].getClass();
			if (argTypes[i].getName().equals("java.lang.Integer"))
			{
				argTypes[i] = int.class;
			}
			else if (argTypes[i].getName().equals("java.lang.Boolean"))
			{
				argTypes[i] = boolean.class;				
			}			
		}
		return argTypes;
	}		
	
	public static String getItemLabel(Object dTreeItem)
	{
		String lbl;
		try
		{
			lbl = (String)callMethod(dTreeItem, "getLabel", new Object[0]);
		}
		catch (Exception e)
		{
			logger.error("error calling getLabel method", e);
			return "";
		}
		return lbl;
	}

	public static Object getParent(Object dTreeItem)
	{
		Object parent;
		try
		{
			parent = callMethod(dTreeItem, "getParent", new Object[0]);
		}
		catch (Exception e)
		{
			logger.error("error calling getParent method", e);
			return null;
		}
		return parent;
	}
	
	/**
	 * Walks up through the parents until a DTreeRootItem or null. Each label is prepended with a
	 * trailing "|", and any "|" inside a label becomes "\|". Example: root > "A" > "B|C" builds
	 * "B\|C|", then "A|B\|C|". Trimming the last delimiter gives "A|B\|C".
	 */
	public static String getItemPath(Object dTreeItem)
	{
		if (dTreeItem == null) return "";
		StringBuffer sb = new StringBuffer();
		while (dTreeItem != null && !ReflUtil.isInstance(dTreeItem, "oracle.ewt.dTree.DTreeRootItem"))
		{
			String lbl = getItemLabel(dTreeItem);
			lbl = lbl.replace(ITEM_DELIMETER, ESCAPE_PREFIX + ITEM_DELIMETER);
			sb.insert(0, lbl + ITEM_DELIMETER);
			dTreeItem = getParent(dTreeItem);
		}
		// the root item itself has an empty path
		if (sb.length() == 0) return "";
		return sb.substring(0, sb.length()-ITEM_DELIMETER.length());
	}

    /**
     * Splits on every "|" and ignores escapes, and StringTokenizer drops empty parts. For example,
     * "A|B\|C" gives ["A", "B\", "C"], and "A||B" gives ["A", "B"].
     */
    public static List<String>  treePathToList(String path)
    {
    	List<String> paths = new ArrayList<String>();;
        StringTokenizer tokenstr = new StringTokenizer(path,"|");
        String s;
        while(tokenstr.hasMoreTokens()){
        	s =  tokenstr.nextToken();
        	paths.add(s);
        }
		return paths;
    }	
	
}
