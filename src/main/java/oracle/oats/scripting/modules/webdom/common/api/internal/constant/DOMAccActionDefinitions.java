/*
 * Lists, for each accessible-control action name, the parameters it takes and their Java types. A
 * single instance, built eagerly, fills the table in its private constructor. The static
 * getActionParas reads the table and returns a shared empty map for names with no entry.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.constant;

import java.util.HashMap;
import java.util.Map;

public class DOMAccActionDefinitions {
	//Available actions name definition
	public static final String SELECT="select";
	public static final String MOUSECLICK="mouseClick";
	public static final String SETTEXT="setText";
	public static final String CHECK="check";
	public static final String SELECTOPTIONBYTEXT="selectOptionByText";
	public static final String SELECTOPTIONBYINDEX="selectOptionByIndex";
	public static final String SELECTNODE="selectNode";
	public static final String DRAGDROP="dragDrop";
	
	//Available action's parameter name definition
	public static final String PARA_OFFSET_X ="offsetX";
	public static final String PARA_OFFSET_Y ="offsetY";
	public static final String PARA_VALUE = "value";
	public static final String PARA_CHECKED = "Checked";
	public static final String PARA_OPTIONTEXT = "optionText";
	public static final String PARA_OPTIONINDEX = "optionIndex";
	public static final String PARA_NODEPATH = "nodePath";
	public static final String PARA_FROMX = "dragFromX";
	public static final String PARA_FROMY = "dragFromY";
	public static final String PARA_TOX = "dragToX";
	public static final String PARA_TOY = "dragToY";

	/**
	 * Created during class initialisation before m_emptyMap is assigned; this works because the
	 * constructor fills only the instance map.
	 */
	private static final DOMAccActionDefinitions g_instance = new DOMAccActionDefinitions();
	
	//actionMap<actionname,parametername,parametertype>
	private final Map<String , HashMap<String,Class<?>> > g_actionsMap = 
			new HashMap<String , HashMap<String,Class<?>>>();

	/**
	 * This one empty map is returned for every unknown action, so a caller that put entries into
	 * it would change the result for all unknown actions.
	 */
	private static final HashMap<String,Class<?>> m_emptyMap = new HashMap<String,Class<?>>();
	
	private DOMAccActionDefinitions(){
		
		HashMap<String,Class<?>> map = new HashMap<String,Class<?>>();
		//offsetX , offsetY
		map.put(PARA_OFFSET_X, Integer.class);
		map.put(PARA_OFFSET_Y, Integer.class);
		g_actionsMap.put(MOUSECLICK, map);
		
		map = new HashMap<String,Class<?>>();
		//Text
		map.put(PARA_VALUE, String.class);
		g_actionsMap.put(SETTEXT, map);
	
		map = new HashMap<String,Class<?>>();
		//Checked
		map.put(PARA_CHECKED, boolean.class);
		g_actionsMap.put(CHECK, map);
		
		map = new HashMap<String,Class<?>>();
		//Option text
		map.put(PARA_OPTIONTEXT, String.class);		
		g_actionsMap.put(SELECTOPTIONBYTEXT, map);
	
		map = new HashMap<String,Class<?>>();
		//Option index
		map.put(PARA_OPTIONINDEX, Integer.class);		
		g_actionsMap.put(SELECTOPTIONBYINDEX, map);
		
		map = new HashMap<String,Class<?>>();
		//Node path
		map.put(PARA_NODEPATH, String.class);		
		g_actionsMap.put(SELECTNODE, map);
		
		map = new HashMap<String,Class<?>>();
		//Drag-n-Drop
		map.put(PARA_FROMX, Integer.class);
		map.put(PARA_FROMY, Integer.class);
		map.put(PARA_TOX, Integer.class);
		map.put(PARA_TOY, Integer.class);
		
		g_actionsMap.put(DRAGDROP, map);
	}
	
	public static final HashMap<String,Class<?>> getActionParas(String action)
	{
		// E.g. "dragDrop" yields its four Integer coordinate entries, while "select", which has no
		// entry, yields the empty map; a found map is the table's own map.
		HashMap<String,Class<?>> map =  g_instance.g_actionsMap.get(action);
		if(map == null)
		{
			map = m_emptyMap;
		}
		return map;
	}
}
