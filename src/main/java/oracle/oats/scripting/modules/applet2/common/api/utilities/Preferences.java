/*
 * Holds the applet helper's session settings in public static fields, which other code reads
 * directly. setPreferences refills them from a settings table passed in. Each value is taken from
 * the table only when it has the expected type; a missing key or a value of the wrong type gives
 * the built-in default instead. The field initializers hold the same defaults, so the values are
 * valid even before setPreferences is called.
 */
package oracle.oats.scripting.modules.applet2.common.api.utilities;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class provides a set of publicly accessible constants and variables 
 * to set the preferences of the applet helper.
 *
 */
public class Preferences {
    
    public static void setPreferences(Hashtable<String, Serializable> settings){
        // Every field is assigned on each call, so a key missing from the table resets that
        // setting to its default instead of keeping the earlier value.
        iCompTreeLockTestTimeout = getIntegerSetting(settings, "CompTreeLockTestTimeout", 2000);
        // The path attribute order is never read from the settings table; each call resets it to
        // the default order.
        pathAttributeOrder = defaultPathAttrOrder;
        enumAllContainers = getBooleanSetting(settings, "enumAllContainers", false);
        // The default array itself is assigned, not a copy, so any change to the returned array's
        // elements also changes defaultIgnoreClasses.
        ignoreClasses = getStringArraySetting(settings, "ignoreClasses", defaultIgnoreClasses);
        enumClasses = getStringArraySetting(settings, "enumClasses", defaultEnumClasses);
        generateApiSelectionForTree = getBooleanSetting(settings, "generateApiSelectionForTree",false);
        clickWait = getIntegerSetting(settings, "ClickWait", 300);
        clickDelay = getIntegerSetting(settings, "ClickDelay", 300);
    }
    
    
	/**
	 * Order matters here: "text" is tried before "posIndex", and "posIndex" before "tClass".
	 */
	public static final String[] defaultPathAttrOrder = {"text","posIndex","tClass"};
	public static final String[] defaultIgnoreClasses = {"javax.swing.Box","javax.swing.JSeparator","javax.swing.JRootPane","javax.swing.JLayeredPane","javax.swing.JScrollPane","javax.swing.JTableHeader"};
	public static final String[] defaultEnumClasses = {};


    //session settings
    public static int iCompTreeLockTestTimeout = 2000;
    /**
     * Session values start equal to the defaults and remain so until setPreferences replaces them.
     */
    public static String[] pathAttributeOrder = defaultPathAttrOrder;
    public static boolean enumAllContainers = false;
    public static String[] ignoreClasses = defaultIgnoreClasses;
    public static String[] enumClasses = defaultEnumClasses;
    public static boolean generateApiSelectionForTree = false;
    public static int clickWait = 300;
    public static int clickDelay = 300;
    
    private static Object getSetting(Hashtable<String, Serializable> settings, String name) {
        if( (name == null) || (name.length() == 0) ) return null;
        
        // Null or empty names return null before the lookup; a null settings table would throw
        // NullPointerException here.
        return settings.get(name);
    }
        
    private static String getStringSetting(Hashtable<String, Serializable> settings, String name, String defaultStr) {
        Object ret = getSetting(settings, name);  
        if (ret == null) return defaultStr;        
        return ret.toString();
    }
    
    private static Boolean getBooleanSetting(Hashtable<String, Serializable> settings, String name, boolean defaultBl) {
        if( (name == null) || (name.length() == 0) ) return defaultBl;
        Object obj = getSetting(settings , name);
        // Only a real Boolean is accepted, so a String "true" in the table falls back to the
        // default.
        if(!(obj instanceof Boolean)) return defaultBl;
        
        return (Boolean)obj; 
    }
    
    private static Integer getIntegerSetting(Hashtable<String, Serializable> settings, String name, int defaultInt) {
    	if( (name == null) || (name.length() == 0) ) return defaultInt;
    	Object obj = getSetting(settings , name);
        if(!(obj instanceof Integer)) return defaultInt;
        
        return (Integer)obj;
    }
            
    private static String[] getStringArraySetting(Hashtable<String, Serializable> settings, String name, String[] defaultStrArray) {
        if( (name == null) || (name.length() == 0) ) return defaultStrArray;
        Object obj = getSetting(settings , name);
        if(!(obj instanceof String[])) return defaultStrArray;
        
        return (String[])obj;   
    }
    
}
