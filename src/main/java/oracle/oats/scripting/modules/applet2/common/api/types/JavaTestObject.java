/*
 * Java flavour of the TestObject used for every test object in an AppletHelper client. It defines
 * toolkit identifiers, the attribute keys specific to Java components, and the value class
 * expected for each key. The nested PropertyType orders property levels by a numeric code, and the
 * provider factory uses it to decide which properties a given mode should fill in.
 */
package oracle.oats.scripting.modules.applet2.common.api.types;

import java.io.Serializable;

import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * This class is an implementation of the cross-module TestObject which is intended to be 
 * used for all test objects in an AppletHelper client.
 * 
 *
 */

public class JavaTestObject extends TestObject implements Serializable {
	
	/**
	 * All possible Java toolkits. 
	 */
	public static final int AWT_TOOLKIT = 0;
	/**
	 * Toolkit identifiers are plain int constants from 0 to 3, so any code that stores or compares
	 * them depends on these exact values.
	 */
	public static final int SWING_TOOLKIT = 1;
	public static final int EWT_TOOLKIT = 2;
	public static final int SWT_TOOLKIT = 3;
	
	private static final long serialVersionUID = 1L;

	/**
	 * Java-specific attributes (e.g., URL, checked...).
     */
    public final static String URL = "url";                  // URL for an HTML applet
    public final static String CHECKED = "checked";          // true for checked Checkboxes and Radiobuttons, false otherwise
    public final static String SELECTED_INDEX = "selIndex";  // the selected index of selected item in combo boxes, lists, tables, trees and menus
    public final static String VERTICAL = "vertical";        // whether the ScrollBar widget is vertical or horizontal
    public final static String RANGE = "range";              // information about a ScrollBar widget
    public final static String ITEM_COUNT = "itemCount";     // item count for menus, combo boxes, trees and lists
    public final static String SELECTED_ITEM = "selectedItem"; // selected item (for combo boxes)
    public final static String SELECTED_ITEMS = "selectedItems"; // selected items (for combo boxes)
    public final static String CONTENT = "content";      // the contents of selected items (for menus, lists, trees and combo boxes)
    public final static String MULTISELECT = "multiSelect"; // indicates that multiple items may be selected (for lists, trees or tables)
        
    /* static information about attributes */
    static {
        // Runs once when the class loads and records the value class for each Java attribute key
        // in s_attributeTypes; for example, CONTENT maps to String[] and RANGE to Point.
        s_attributeTypes.put(URL, String.class);
        s_attributeTypes.put(CHECKED, Boolean.class);
        s_attributeTypes.put(SELECTED_INDEX, Integer.class);
        s_attributeTypes.put(VERTICAL, Boolean.class);
        s_attributeTypes.put(RANGE, Point.class);
        s_attributeTypes.put(ITEM_COUNT, Integer.class);
        s_attributeTypes.put(SELECTED_ITEM, String.class);
        s_attributeTypes.put(SELECTED_ITEMS, String[].class);
        s_attributeTypes.put(CONTENT, String[].class);
        s_attributeTypes.put(MULTISELECT, Boolean.class);
    }
  
    /**
     * The codes run from 1 to 4 in rising level; a mode with a higher code covers every lower
     * level as well.
     */
    public enum PropertyType
	{
		Basic(1),//most important properties
		Active(2),//Active properties which might change, and needs to update.
		Passive(3),//Passive properties which change less frequently
		Hidden(4);//system properties which will not display, but used by system internal.
    	
    	/**
    	 * Only shouldProvide reads the code, and it compares the codes rather than the constants'
    	 * declaration order.
    	 */
    	private int code;
    	PropertyType(int c){code = c;};
    	public static boolean shouldProvide(PropertyType setMode, PropertyType propertyType)
    	{
    		// True when the mode's code is at least the property's code: Passive (3) allows Basic,
    		// Active and Passive, while Basic (1) allows only Basic.
    		if (setMode.code >= propertyType.code)
    			return true;
    		return false;
    	}
	}

}
