/*
 * Picks plug-ins out of a folder by matching the Bundle-SymbolicName in each entry's manifest
 * against glob patterns. listPlugins keeps, for each plug-in id, the entry with the highest
 * Version and returns the paths of those entries prefixed with "plugins/". findPlugin needs
 * exactly one pattern and searches subfolders depth-first, returning the first entry accepted.
 * Both go through accept, which reads the manifest via ManifestReader, parses Bundle-Version with
 * Version.makeVersion and records the winner in m_plugins. That map lives as long as the filter,
 * so repeated calls build on earlier results.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import oracle.oats.scripting.modules.forms.cmdlineEnabler.Main;

public class PluginsFilter {

    /**
     * m_patterns are matched against plug-in ids, m_plugins maps each id to the best entry seen so
     * far, and m_dir is the folder whose direct children are scanned.
     */
    List<String> m_patterns;
    Map<String, Plugin> m_plugins;
    File m_dir;
    private static final String PLUGIN_DIR = "plugins";

    /**
     * Instantiates a new plugins filter.
     *
     * @param dir
     *      the {@link java.io.File} plug-ins folder
     * @param patterns
     *      the {@link java.util.List} of plug-in package names  
     */
    public PluginsFilter(File dir, List<String> patterns) {
        m_dir = dir;
        m_patterns = patterns;
        m_plugins = new HashMap<String, Plugin>(32);
    }

    /**
     * Returns a list of plug-ins' file path relative to the directory which 
     * this filter related to and meets to the patterns you requested.
     *
     * @return the {@link java.util.List} which storing the plug-ins' file path
     */
    public List<String> listPlugins() {
        // The null return is reached only if exitWithError returns.
        if (m_dir == null || !m_dir.exists() || !m_dir.isDirectory()) {
            Main.exitWithError("cannot find plugin directory");
            return null;
        }
        // listFiles gives null when the folder cannot be read.
        File[] files = m_dir.listFiles();
        if (files == null) {
            return null;
        }
        // Only direct children are examined here. With equal versions the first entry listed is
        // kept, because replacement needs a strictly greater version.
        for (File f : files) {
            accept(f);
        }
        return pluginsFromMap();
    }

    /**
     * Returns a {@link java.io.File} if there is a plug-in that 
     * meets to one pattern you requested to find.
     *
     * @return the plug-in {@link java.io.File}, or null if there is 
     * no such plug-in exists in the {@link java.util.List} you requested  
     */
    public File findPlugin() {
        if (m_dir == null || !m_dir.exists() || !m_dir.isDirectory()) {
            Main.exitWithError("cannot find plugin directory");
            return null;
        }
        if (m_patterns.size() != 1) {
            Main.exitWithError("it should be the only 1 pattern set to find plugin");
            return null;
        }
        File[] files = m_dir.listFiles();
        if (files == null) {
            return null;
        }
        File pluginFile = null;
        // A child that is itself accepted is returned without descending into it. Any other
        // directory gets its own sub-filter with a separate map, so versions in different folders
        // are never compared. The loop stops at the first non-null result.
        for (File f : files) {
            if (accept(f)) {
                pluginFile = f;
            } else if (f.isDirectory()) {
                PluginsFilter subFilter = new PluginsFilter(f, m_patterns);
                pluginFile = subFilter.findPlugin();
            }
            if (pluginFile != null) {
                return pluginFile;
            }
        }
        return pluginFile;
    }

    /**
     * HashMap values come back in no fixed order, so the returned list is unordered.
     */
    private List<String> pluginsFromMap() {
        Collection<Plugin> plugins = m_plugins.values();
        List<String> retList = new ArrayList<String>(plugins.size());
        for (Plugin plugin : plugins) {
            retList.add(plugin.pluginRelPath);
        }
        return retList;
    }

    /**
     * Rejects anything with no manifest (a file that is neither a folder nor a .jar), no id, or a
     * version that does not start with three dot-separated numbers of one or two digits. For
     * example, "1.2" is skipped with a warning.
     */
    private boolean accept(File f) {
        Manifest manifest = ManifestReader.getManifest(f);
        if (manifest == null) {
            return false;
        }
        String pluginId = ManifestReader.getPluginId(manifest);
        if (pluginId == null) {
            return false;
        }
        String version = ManifestReader.getPluginVersion(manifest);
        Version v = Version.makeVersion(version);
        if (v == null) {
            Main.printWarning("skipping plugin \"" + pluginId + "\"; incorrect version format.");
            return false;
        }

        // The file name must start with the id, as with "org.foo_1.0.0.jar" for id "org.foo".
        // Otherwise the other patterns are tried, and they fail the same check.
        for (String pattern : m_patterns) {
            if (wildCardMatch(pluginId, pattern)) {
                String fileName = f.getName();
                if (!fileName.startsWith(pluginId)) {
                    continue;
                }
                Plugin plugin = m_plugins.get(pluginId);
                if (plugin == null) {
                    plugin = new Plugin(PLUGIN_DIR + "/" + fileName, v);
                    m_plugins.put(pluginId, plugin);
                    return true;
                }
                if (v.compareTo(plugin.version) > 0) {
                    m_plugins.remove(pluginId);
                    plugin = new Plugin(PLUGIN_DIR + "/" + fileName, v);
                    m_plugins.put(pluginId, plugin);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Glob match where '*' is any run and '?' is one character. After a '*', the literal segment
     * up to the next wildcard is located with indexOf, and each occurrence is tried in turn
     * against the rest of the pattern.
     */
    private boolean wildCardMatch(String strToMatch, String pattern) {
        // An empty pattern matches only an empty string. An empty string matches only the pattern
        // "*".
        if (pattern.length() == 0) {
            if (strToMatch.length() == 0) {
                return true;
            }
            return false;
        } else if (strToMatch.length() == 0) {
            if (pattern.length() == 1 && pattern.charAt(0) == '*') {
                return true;
            } else if (pattern.length() == 0) {
                return true;
            }
            return false;
        }

        // Trace of "org.*.ui" on "org.foo.ui": the four literals move the pointer to 4. At '*' the
        // segment is ".ui" and the rest is "?". ".ui" is found at 7, and the recursive call
        // matches " " against "?", which succeeds.
        int strToMatchPointer = 0;
        for (int patternPointer = 0; patternPointer < pattern.length(); patternPointer++) {
            char currentPatternChar = pattern.charAt(patternPointer);
            switch (currentPatternChar) {
                case '*':
                    // When the string is already used up, '*' matches nothing and the loop goes on
                    // to the next pattern character.
                    if (strToMatchPointer < strToMatch.length()) {
                        String nextMatchSegment = getNextMatchingStrFragment(pattern, patternPointer);
                        String restOfPattern = "?" + pattern.substring(patternPointer + 1 + nextMatchSegment.length());
                        int nextMatchIndex = strToMatch.indexOf(nextMatchSegment, strToMatchPointer);
                        while (nextMatchIndex != -1) {
                            // The leading '?' consumes a placeholder character, so the remainder
                            // is matched by the loop rather than the empty-string shortcuts.
                            if (wildCardMatch(" " + strToMatch.substring(nextMatchIndex + nextMatchSegment.length()), restOfPattern)) {
                                return true;
                            }
                            // Later occurrences are tried so the '*' can absorb more text. With an
                            // empty segment every position is tried: "org.*" on "org.ab" succeeds
                            // at index 6, where nothing is left.
                            nextMatchIndex = nextMatchIndex < strToMatch.length() ? strToMatch.indexOf(nextMatchSegment, nextMatchIndex + 1) : -1;
                        }
                        return false;
                    } 
                    break;
                case '?':
                    if (strToMatchPointer < strToMatch.length()) {
                        strToMatchPointer++;
                    } else {
                        return false;
                    }
                    break;

                default:
                    if (strToMatchPointer < strToMatch.length()) {
                        if (strToMatch.charAt(strToMatchPointer) == currentPatternChar) {
                            strToMatchPointer++;
                        } else {
                            // The two characters differ here, so the comparison is non-zero and
                            // the result is false.
                            return Character.valueOf((strToMatch.charAt(strToMatchPointer))).compareTo(Character.valueOf(currentPatternChar)) == 0 ? true : false;
                        }
                    } else {
                        return false;
                    }
            }
        }
        // Leftover string characters fail the match unless the pattern ends in '*'.
        if (strToMatchPointer < strToMatch.length() && pattern.charAt(pattern.length() - 1) != '*') {
            return false;
        }
        return true;
    }

    /**
     * Returns the literal text after patternPointer up to the next '*', '?' or the end. For
     * example, "a*bc?d" at 1 gives "bc".
     */
    private String getNextMatchingStrFragment(String pattern, int patternPointer) {
        int starIndex = pattern.indexOf('*', patternPointer + 1);
        int interrogationIndex = pattern.indexOf('?', patternPointer + 1);
        if (starIndex == -1) {
            starIndex = pattern.length();
        }
        if (interrogationIndex == -1) {
            interrogationIndex = pattern.length();
        }
        return pattern.substring(patternPointer + 1, starIndex < interrogationIndex ? starIndex : interrogationIndex);
    }

    /**
     * Holds the path returned to callers, prefixed with "plugins/", and the parsed version used to
     * pick the newest entry.
     */
    public class Plugin {
        String pluginRelPath;
        Version version;

        public Plugin(String pluginRelPath, Version version) {
            this.pluginRelPath = pluginRelPath;
            this.version = version;
        }
    }

}
