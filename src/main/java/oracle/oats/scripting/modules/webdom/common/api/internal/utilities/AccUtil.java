/*
 * Static string helpers for accessibility elements, whose tags carry an "Acc" prefix, and for the
 * paths that locate them. Prefix helpers add or strip "Acc" and switch the case of the next
 * letter, getAccElementType maps a role to a control kind, and the path helpers parse with
 * PathUtil and then inspect or reprint segments, falling back to the input or a default when
 * parsing fails.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.constant.DOMConstant;

public class AccUtil {
	
	/**
	 * Looks at the second-to-last segment: when its test class starts with the dialog node type
	 * name the result is "dialog"; null or empty input, fewer than two segments, or any parse
	 * exception give "object".
	 */
	public static String getDOMElementType(String path)
	{
		if(path == null || path.isEmpty())
		{
			return "object";
		}	
		try {
			PathSegments segs = PathUtil.parsePath(path);
			if(segs == null || segs.size()<2)
			{
				return "object";
			}
			PathSegment domObjPath = segs.get(segs.size()-2);
			if(domObjPath == null || domObjPath.getTestClass() == null || !domObjPath.getTestClass().startsWith(DOMConstant.NodeType.dialog.toString()) )
			{
				return "object";
			}
			return "dialog";
		}
		catch(Exception e){
			return "object";
		}	
	}
	
	public static String getAccRole(String str) {
		return removeAccPrefix(str);
	}
	
    /**
     * The prefix check is case-insensitive, unlike removeAccPrefix, so "accButton" passes here yet
     * comes back unchanged there.
     */
    public static boolean isAccElement(String tag) {
    	if (tag == null) {
    		return false;
    	}
    	if (tag.toLowerCase().startsWith("Acc".toLowerCase()))
    		return true;
    	return false;
    }
    
	/**
	 * Order matters: "checkbutton" hits the check test before the button test and maps to
	 * checkBox, while "pushbutton" maps to button; text, list, combobox and the menu roles need
	 * exact matches.
	 */
	public static String getAccElementType(String role)
	{
		if(role != null){
			role = role.toLowerCase();
			if(role.startsWith("check"))
				return "checkBox";
			else if(role.startsWith("radio"))
				return "radioButton";
			else if(role.indexOf("button") >= 0)
				return "button";
			else if(role.equalsIgnoreCase("text"))
				return "textBox";
			else if(role.equalsIgnoreCase("list"))
				return "listBox";
			else if(role.equalsIgnoreCase("combobox"))
				return "comboBox";
			else if( role.equalsIgnoreCase("menuitem") || role.equalsIgnoreCase("menubar") || role.equalsIgnoreCase("menupopup"))
				return "menu";
		}
		return "element";
	}
	
    /**
     * Example: "AccCheckBox" becomes "checkBox", and addAccPrefix turns it back into
     * "AccCheckBox".
     */
    public static String removeAccPrefix(String tag) {
    	if (tag == null || !tag.startsWith("Acc") )
    		return tag;
    	
    	tag = tag.substring("Acc".length());
    	return firstCharToLowerCase(tag);
    }
    
    public static String addAccPrefix(String tag) {
    	if (tag == null) {
        		return tag;
    	}
    	
    	return "Acc" + firstCharToUpperCase(tag);
    }
    
    public static String firstCharToUpperCase(String str) {
    	if (str != null && !str.isEmpty()) {
    		str = str.substring(0,1).toUpperCase() + str.substring(1);
    	}
    	return str;
    }
    
    public static String firstCharToLowerCase(String str) {
    	if (str != null && !str.isEmpty()) {
    		str = str.substring(0, 1).toLowerCase() + str.substring(1);
    	}
    	return str;
    }
    
    public static String getAccPath(String str) {
    	if(str == null || str.isEmpty()) {
    		return str;
    	}    
    	PathSegments paths;
        try {
			paths = PathUtil.parsePath(str);
		} catch (Exception e) {
			return str;
		}
        int pathSize = paths.size();
        PathSegment accPathSeg = paths.get(pathSize - 1);
        return PathUtil.printPathSegment(accPathSeg);
    }
    
	/**
	 * Reprints every segment but the last; a one-segment path gives an empty string.
	 */
	public static String getParentPath(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		PathSegments paths;
		try {
			paths = PathUtil.parsePath(str);
		} catch (Exception e) {
			return str;
		}

		int pathSize = paths.size();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pathSize - 1; ++i) {
			PathSegment segment = paths.get(i);
			sb.append(PathUtil.printPathSegment(segment));
		}
		return sb.toString();
	}    
    
}
