/*
 * Turns key-stroke text such as "<CTRL-SHIFT-F5><A>" into KeyStroke objects that hold an AWT key
 * code and an old-style modifier mask. It also maps a key code back to its KeyEvent constant name.
 * parse splits the text into strokes. parseSingleStroke splits each stroke into modifiers and a
 * key name, keyCodeByName resolves the name against KeyEvent's "VK_" fields by reflection, and
 * getKeyStroke checks the code range. Both name lookups share one lazily created VKMap cache, so
 * names resolved in either direction are reused.
 */
package oracle.oats.scripting.modules.applet2.helper.utilities;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.oats.scripting.modules.applet2.common.api.exceptions.AppletHelperException;

public class KeyStroke {

	/**
	 * Two-way cache between "VK_" constant names and their int codes; every method synchronizes on
	 * the instance, so the two maps change together.
	 */
	public static class VKMap {
	
	    Map code2name = new java.util.HashMap();
	    Map name2code = new java.util.HashMap();	    
	    /**
	     * The assertions require a pair that is new in both directions, which keeps the maps
	     * one-to-one; with assertions disabled, a duplicate overwrites the earlier entry.
	     */
	    public synchronized void put(String name, Integer code) {
	        assert name != null && code != null;
	        assert findName(code) == null;
	        assert findCode(name) == null;
	        code2name.put(code, name);
	        name2code.put(name, code);
	    }
   
	    public synchronized Integer findCode(String name) {
	        assert name != null;
	        return (Integer)name2code.get(name);
	    }
	    public synchronized String findName(Integer code) {
	        assert code != null;
	        return (String)code2name.get(code);
	    }
	}
	public static VKMap s_keyMap = null;
	
	private int m_keyCode = 0;
	private int m_modifiers = 0;
	
	private KeyStroke() {}

	/**
	 * Accepts codes from VK_UNDEFINED (0) up to 0xFFFE; the modifiers are stored without checking.
	 */
	public static KeyStroke getKeyStroke(int keyCode, int modifiers) throws Exception {
		if (keyCode >= KeyEvent.VK_UNDEFINED	&& keyCode < 0xFFFF) {
			KeyStroke newStroke = new KeyStroke();
			newStroke.m_keyCode = keyCode;
			newStroke.m_modifiers = modifiers;
			return newStroke;
		}

		throw new AppletHelperException("getKeyStroke: bad key code \"" + keyCode	+ "\"");
	}

	/**
	 * Each stroke must be wrapped in angle brackets and the whole text must end with '>'; the
	 * result keeps the input order.
	 */
	public static List<KeyStroke> parse(String stroke) throws Exception {
		List<KeyStroke> strokes = new LinkedList<KeyStroke> ();
		
		if (stroke == null || stroke.length() == 0)
			throw new IllegalArgumentException ("Stroke cannot be null or empty");
		String errMsg = "Stroke " + stroke + "formatted incorrectly";
		//check if the stroke has ending >
		if (stroke.charAt(stroke.length()-1) != '>') 
			throw new IllegalArgumentException (errMsg);
		// Splitting on '>' turns "<CTRL-A> <B>" into "<CTRL-A" and " <B"; runs of '>' produce no
		// empty tokens, so "<A>>" yields a single stroke.
		StringTokenizer st = new StringTokenizer (stroke, ">");
		int count = st.countTokens();
		for (int i = 1; i <= count; i++){
			String token = st.nextToken();
			token = token.trim();
			if (token.length() < 2 || token.charAt(0) != '<')   //i.e. at least <A>
				throw new IllegalArgumentException (errMsg);
			
			// After the '<' is stripped, the remaining text is never empty, because the token has
			// at least two characters.
			KeyStroke ks = parseSingleStroke(token.substring(1));  //strip the starting character <
			if (ks != null) strokes.add(ks);
		}
		return strokes;
		
	}
	public int getKeyCode() {
        return m_keyCode;
		
	}
	public boolean isShift (){
		return (m_modifiers & InputEvent.SHIFT_MASK )  != 0;
	}
	public boolean isAlt (){
		return (m_modifiers & InputEvent.ALT_MASK )  != 0;
	}
	public boolean isCtrl (){
		return (m_modifiers & InputEvent.CTRL_MASK )  != 0;
	}


    /**
     * Checks the cache first and returns the name without its "VK_" prefix, so code 10 gives
     * "ENTER". On a cache miss it scans KeyEvent's public static final int fields. When several
     * names share a code, the first field in reflection order is cached and returned. "UNKNOWN" is
     * returned when no field matches.
     */
    public static String getKeyName(int keyCode) {
        VKMap vkMap = getVKMap ();
        Integer key = new Integer(keyCode);
        String name = vkMap.findName (key);
        if (name != null) return name.substring(3);
        
        int expected_modifiers =
            Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL;

        Field[] fields = KeyEvent.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                // Exact equality with the expected modifiers skips any field that carries extra
                // modifiers; getInt ignores its argument for static fields.
                if (fields[i].getModifiers() == expected_modifiers
                    && fields[i].getType()      == Integer.TYPE
                    && fields[i].getName().startsWith("VK_")
                    && fields[i].getInt(KeyEvent.class) == keyCode)
                {
                    name = fields[i].getName();
                    vkMap.put(name, key);
                    return name.substring(3);
                }
            } catch (IllegalAccessException e) {
                assert(false);
            }
        }
        return "UNKNOWN";
    }
    
    private static VKMap getVKMap (){
       if (s_keyMap == null) s_keyMap = new VKMap();
       return s_keyMap;
    }
   
    /**
     * Takes one to four dash-separated tokens. Every token except the last must be SHIFT, CTRL or
     * ALT, case-sensitive, and is ORed into the mask, while the last token names the key.
     * "CTRL-SHIFT-F5" gives CTRL_MASK|SHIFT_MASK with the code of VK_F5. Text with no tokens, such
     * as "-", gives key code 0 with no modifiers.
     */
    private static KeyStroke parseSingleStroke (String stroke) throws Exception {
    	StringTokenizer st = new StringTokenizer (stroke, "-");
    	int count = st.countTokens();
    	String errmsg = "String formatted incorrectly";
    	if (count > 4) 
    		throw new IllegalArgumentException (errmsg);
		int modifiers = 0;
		int keyCode = 0;		
    	for (int i = 0; i < count; i++){
    		String token = st.nextToken();
    		if (i != count - 1) {   //currently we only support SHIFT, CTRL , ALT
    			if (token.equals("SHIFT"))
    				modifiers = modifiers | KeyEvent.SHIFT_MASK;
    			else if (token.equals("CTRL"))
    				modifiers = modifiers | KeyEvent.CTRL_MASK;
    			else if (token.equals("ALT")) 
    				modifiers = modifiers | KeyEvent.ALT_MASK;
    			else 
    				throw new IllegalArgumentException (errmsg);
    		}
    			else keyCode = keyCodeByName(token);
    			
    		}
    	return getKeyStroke(keyCode, modifiers);
    	
    }
    
    /**
     * Unknown names become IllegalArgumentException instead of reflection errors; a found code is
     * cached under its "VK_" name unless that code is cached already.
     */
    private static int keyCodeByName (String name) throws Exception {
    	
        VKMap  vkMap = getVKMap ();
        // The prefix turns "F5" into "VK_F5"; getField sees only public fields, and the match is
        // case-sensitive.
        String keyName = "VK_" + name;
        Integer value = vkMap.findCode(keyName);
        if (value == null ){
        	int keyCode = 0;
        	String errmsg = "String formatted incorrectly"; 
        	try {
        		keyCode = KeyEvent.class.getField(keyName).getInt(KeyEvent.class);
        	}
    		catch (NoSuchFieldException nsfe){
        		throw new IllegalArgumentException (errmsg);
    		}
    		catch(IllegalAccessException iae){
    			throw new IllegalArgumentException (errmsg);
    		}        		
    	value = new Integer(keyCode);
    	if (vkMap.findName(value) == null) vkMap.put(keyName, value);
        }
        return value;
    	
    }

}
