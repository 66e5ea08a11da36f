/*
 * Resolves files that belong to plugins in an install directory. A plugin is found by name prefix,
 * and the result is the plugin file itself, a path inside an unpacked plugin folder, or a file or
 * folder extracted from the plugin jar into the FormsFT cache. Resolved files are kept in
 * pathPool, keyed by entry name, for the life of the JVM, and each extraction is also recorded in
 * the cache under the jar path and relative path. A missing plugin or entry ends the process
 * through Main.exitWithError.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.FileUtil;
import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.FormsFTCache;
import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.PluginsFilter;

public class PluginHandler {

  /**
   * Static and unsynchronized; it is keyed by FileEntry name, so two entries with the same name
   * resolve to the same file.
   */
  static Map<String, File> pathPool = new HashMap<String, File>();
  
  public static File getPathImpl(String dir, FileEntry fEntry) {
    
    File f = pathPool.get(fEntry.getName());
    
    if(f == null){
      // search the install dir for the plugin needed
      File plugin = findPlugin(dir, fEntry.getPluginName());
  
      // exitWithError ends the JVM, so a null plugin is never dereferenced below.
      if (plugin == null) {
        Main.exitWithError("plugin " + fEntry.getPluginName() + " is missing");
      }
     
      if(fEntry.getRelativePath() == null){
        if(plugin.isDirectory()){
          Main.exitWithError("resource plugin " + plugin.getAbsolutePath() + " is a folder, not a file");
        }
        f = plugin;
      }else{
        if (plugin.isDirectory()) { // means unzipped xxx.jar
          // This path is built for an unpacked plugin without checking that the file exists.
          f = new File(plugin, fEntry.getRelativePath());
        } else { // this plugin is a jar
          f = getFileFromJar(plugin, fEntry.getPluginName(), fEntry.getRelativePath());  
        }
      }
      
      if(f != null){
        pathPool.put(fEntry.getName(), f);        
      }else{
        String errMsg = fEntry.getDesc()+" is missing!";
        Exception ex = new Exception(errMsg);
        Main.exitWithError(errMsg, ex);
      }
    }
   
    return f;
  }
  
  
  /**
   * Cuts the name at its first underscore and adds ".jar", so "foo_1.2.jar" becomes "foo.jar" and
   * "a_b_1.0.jar" becomes "a.jar". A name with no underscore, or null, is returned unchanged.
   */
  public static String removeJarVersion(String fileName){
    String toFileName = fileName;
    if(toFileName != null){
      if(toFileName.contains("_")){
        toFileName = toFileName.substring(0, toFileName.indexOf("_"))+".jar";
      }
    }
    return toFileName;
  }
  
  
  // extract an entry of the jar into the cache; returns the jar itself if the entry is absent
  public static File getFileFromJar(File jar, String pluginName, String relPath) {
    FormsFTCache cache = null;
    
    try {
      cache = Main.getFormsCache();
    } catch (Exception e1) {
      Main.exitWithError("cannot create formsFt cache ");
      return null;
    }
    
    // try getting file from cache
    File f = cache.get(jar.getAbsolutePath(), relPath);
    
    if(f != null){
      return f;
    }
    
    // A trailing "/" marks a folder, which is extracted entry by entry rather than as a single
    // file.
    if(relPath.endsWith("/")){
      return getDirFromJar(jar, pluginName, relPath);
    }
    
    File outputFolder = cache.newFolder(pluginName);
    
    try {
      JarFile inFile = new JarFile(jar, false);
      try {
        JarEntry entry = inFile.getJarEntry(relPath);
        
        if(entry == null){
          // The jar itself is returned when the entry is absent, and nothing is added to the
          // cache; the finally block still closes the jar.
          return jar;
        }
        
        // getSize returns -1 when the size is unknown, so only an explicit size of zero ends the
        // run here.
        int entrySize = (int) entry.getSize();
        if (entrySize == 0) {
          Main.exitWithError("found file " + relPath + " in jar " + pluginName + " has no content");
        }
        
       // need to keep the folder structure of original jar
        InputStream inStream = new BufferedInputStream(inFile.getInputStream(entry));
        // The relative path is kept under the output folder, so nested entries mirror the jar's
        // folder layout.
        f = new File(outputFolder, relPath);
        
        FileUtil.unzipFile(inStream, f.getCanonicalPath());

      } finally {
        inFile.close();
      }
      
      // The entry is recorded only after the jar is closed and the file is written.
      cache.addEntry(jar.getAbsolutePath(), relPath, f);
      return f;
      
    } catch (Exception e) {
      Main.exitWithError("error reading file " + relPath + " from jar " + pluginName, e);
      return null;
    }
    
  }
  
  // relPath end with "/"
  private static File getDirFromJar(File jar, String pluginName, String relPath){
    // Stays null when no entry name starts with relPath; null is then passed to addEntry and
    // returned, and getPathImpl reports the entry missing.
    File f = null;
    try{
      FormsFTCache cache = Main.getFormsCache();
      File outputFolder = cache.newFolder(pluginName);
      
      JarFile inFile = new JarFile(jar, false);
      try{
        
        InputStream inStream;
        Enumeration<JarEntry> entries = inFile.entries();
        boolean dirExist = false;

        while(entries.hasMoreElements()){
          JarEntry entry = entries.nextElement();
          
          if(entry.getName().startsWith(relPath)){            
            
            // The folder for relPath is created once, on the first matching entry, even if every
            // match is itself a folder.
            if(!dirExist) {
              dirExist = true;
              f = new File(outputFolder, relPath);
              f.mkdirs();
            }

            // Folder entries only need to exist; files are written to their full entry names,
            // which creates any parent folders.
            if(entry.isDirectory() ) continue; 
            
            
            inStream = new BufferedInputStream(inFile.getInputStream(entry));
            
            File fileOut = new File(outputFolder, entry.getName());
            
            FileUtil.unzipFile(inStream, fileOut.getCanonicalPath());
            
          }
          
        }
        
      }finally{
        inFile.close();
      }
      
      cache.addEntry(jar.getAbsolutePath(), relPath, f);
      return f;
      
    } catch(Exception e){
    
      Main.exitWithError("error reading file " + relPath + " from jar " + pluginName, e);
      return null;
    
    }
    
  }
  
  // check if the plugin is already existed in host folder
  public static File findPlugin(String installDir, String pluginName) {
    ArrayList<String> patterns = new ArrayList<String>();
    // String plus char appends the character, so the pattern is the plugin name followed by "*";
    // PluginsFilter.findPlugin decides which match is returned.
    patterns.add(pluginName+'*');
    
    PluginsFilter filter = new PluginsFilter(new File(installDir), patterns);
    
    File f = filter.findPlugin();
    
    return f;
    
  }
}
