/*
 * Tracks cached plugin files in a map keyed by the plugin path and relative path joined with '_',
 * and creates per-plugin folders under OATS_HOME/FormsFT/cache. The map and root are static and
 * only getInstance sets them, so it must run first. Each call to it replaces the map, which drops
 * every earlier entry for all instances.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FormsFTCache {

    private static Map<String, File> cacheMap;
    private static File root;

    public static FormsFTCache getInstance() throws Exception {
        FormsFTCache cache = new FormsFTCache();
        cacheMap = new HashMap<String, File>();
        File formsFT = new File(System.getenv("OATS_HOME"), "FormsFT");
        root = new File(formsFT, "cache");
        if (!root.exists()) {
            root.mkdirs();
        }
        return cache;
    }

    /*
    * 返回plugin在缓存中的路径
    */
    public File get(String pluginPath, String relPath) {
        String key = pluginPath + '_' + relPath;
        return cacheMap.get(key);
    }

    public File newFolder(String pluginName) {
        File folder = new File(root, pluginName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public void addEntry(String pluginPath, String relPath, File file2Cache) {
        String key = pluginPath + '_' + relPath;
        cacheMap.put(key, file2Cache);
    }

}
