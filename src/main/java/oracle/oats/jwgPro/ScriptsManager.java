package oracle.oats.jwgPro;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.runitem.ScriptPackage;

/**
 * Holds a map of script packages uniquely identified by a string key
 * This class is used by the Java Agent to hold one instance of a script. The 
 * Java Agent retrieves necessary information about the script and store it in 
 * this class 
 * 
 */
public class ScriptsManager {
    /**
     * Built eagerly at class load; the constructor is public, so other instances with separate
     * maps can still exist.
     */
    private static ScriptsManager g_theOnlyInstance = new ScriptsManager();
    
    public static ScriptsManager getTheOnlyInstance() {
        return g_theOnlyInstance;
    }

    /* Map <script runtime id, ScriptPackage> */
    private Map<String, ScriptPackage> m_scriptPackages = new HashMap<String, ScriptPackage>();
    
    public ScriptsManager() {
        // Replaces the map already created by the field initializer, so each instance starts with
        // one empty map.
        m_scriptPackages = new HashMap<String, ScriptPackage>();
    }
    
    /**
     * Add a script package into the list, keyed by its script runtime id
     * @param scriptPackage - an instance of ScriptPackage
     */
    public synchronized void addScript(ScriptPackage scriptPackage) {
        // A package with the same runtime ID replaces the earlier one; the ID comes from the
        // package's script info.
        m_scriptPackages.put(
                scriptPackage.getScriptInfo().getScriptRuntimeID(),
                scriptPackage);
    }
    
      /**
     * Get a reference to a stored ScriptPackage.
     * @param scriptKey - Unique string distinguishing between scripts
     * @return an object of ScriptPackage class
     */
    public synchronized ScriptPackage getScript(String scriptKey) {
        return m_scriptPackages.get(scriptKey);
    }
    
    /**
     * Get a reference to the script package using the scriptKey
     * @param scriptKey - Unique string distinguishing between script Packages
     * @return an object of ScriptPackage class
     */
    public synchronized ScriptPackage getScriptPackage(String scriptKey) {
        // Same lookup as getScript, guarded by the same lock as addScript.
        return m_scriptPackages.get(scriptKey);
    }
}
