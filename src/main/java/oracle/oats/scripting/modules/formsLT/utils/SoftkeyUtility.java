/*
 * Keeps a process-wide table between softkey names and (key code, modifiers) pairs. Names for
 * predefined FormAction constants are filled in by reflection when the class loads. The pair maps
 * start empty, so registerKeyBinding must receive the key binding message before any lookup can
 * succeed. Lookups throw RuntimeException for anything not registered.
 */
package oracle.oats.scripting.modules.formsLT.utils;

import java.awt.Point;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.forms.properties.FormAction;

public class SoftkeyUtility {
	
	private SoftkeyUtility() {}
	
	/**
	 * Maps FormAction to name, and also gains CUSTOMKEY_ names for functions that have no
	 * constant.
	 */
	private static final Map map_formActionName = new HashMap();
	/**
	 * Maps name to pair, with the inverse kept in map_pointName; both are filled together.
	 */
	private static final Map map_namePoint = new HashMap();
	private static final Map map_pointName = new HashMap();
	// map every FormAction constant to its field name without the three-character prefix
	static{
		try{
			Field[] fs = FormAction.class.getDeclaredFields();
			for (int i = 0; i< fs.length; i++){
				// Only fields whose type is FormAction itself are read, and get(null) reads them
				// as static fields.
				if(fs[i].getType() == FormAction.class){
					FormAction fa = (FormAction)fs[i].get(null);
					map_formActionName.put( fa , fs[i].getName().substring(3) );
				}
			}
		}catch(Exception e){ e.printStackTrace(); }
	}
	
	public static void registerKeyBinding(Message msg) {
		if(msg == null) return;

		int size = msg.size();
		// Only a message with exactly these handler, action and first-property values is taken as
		// a binding list; any other message returns with no changes.
		if ( msg.getHandlerId() == 1
				&& msg.getActionCode() == 2 && size > 0
				&& msg.getPropertyAt(0) == 516 ) {

			// Entry 0 is the marker property, so bindings start at index 1.
			for (int i = 1; i < size; i++) {
				// Each entry must be a String[] of key code, modifiers and function id as decimal
				// text; any other text throws NumberFormatException.
				String[] vals = (String[]) msg.getValueAt(i);
				int code = Integer.valueOf(vals[0]);
				int modifiers = Integer.valueOf(vals[1]);
				int funcId = Integer.valueOf(vals[2]);
				
				FormAction fa = FormAction.getInstance(funcId);
				if(fa == null){
					// custom key function without a predefined FormAction
					fa = new FormAction(funcId);
					map_formActionName.put( fa , "CUSTOMKEY_"+funcId );
				}
				String name = (String)map_formActionName.get(fa);
				// Point serves only as a pair (x = key code, y = modifiers) with value equality,
				// so a new Point with the same numbers finds the entry; registering a name or pair
				// again replaces its entry.
				Point p = new Point( code, modifiers );
				map_namePoint.put( name, p );
				map_pointName.put( p, name );
			}
		}
	}
	
	public static Point getSoftkeyValue(String keyName){
		Point p = (Point)map_namePoint.get( keyName );
		if(p == null){
			throw new RuntimeException("Invalid Key: "+keyName);
		}
		return p;
	}
	
	public static String getSoftkeyActionName(Point keyValue){
		if(keyValue == null){
			throw new RuntimeException("NULL key value!");
		}
		String actionName = (String)map_pointName.get( keyValue );
		if(actionName == null){
			throw new RuntimeException("Unknown Key code: "+keyValue);
		}
		return actionName;
	}

}
