/*
 * Rewrites JWG archives for a beacon run. For each path in the strategy's list, it replaces the
 * manifest's Bundle-SymbolicName with a name built from the beacon, service and transaction ids,
 * the current time and the last segment of the old name. It then copies the original to a
 * ".backup" file and rebuilds the archive at the original path from that backup. While copying,
 * resources/script.xml is replaced by a version whose aliases are resolved against the transformed
 * alias list. getEncryptPropPath relies on the work directory that the transformation creates.
 */
package oracle.sysman.emd.fetchlets.ats;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.sysman.emSDK.agent.logging.Logger;
import oracle.sysman.emSDK.agent.logging.LoggerFactory;
import oracle.sysman.emd.fetchlets.ats.util.PasswordUtils;
import oracle.sysman.emd.fetchlets.ats.util.ZipUtil;

class Transformer
{
  private Strategy m_strategy;
  private String m_transformedAlias;
  private static final Logger s_log = LoggerFactory.getLogger(Transformer.class);
  
  /**
   * transformedAlias may be null, which leaves script.xml unchanged, but an empty string is
   * rejected.
   */
  public Transformer(Strategy strategy, String transformedAlias)
  {
    m_strategy = strategy;
    m_transformedAlias = transformedAlias;
    checkRep();
  }
  
  /**
   * txnId, the alias input and the encryption hash are not checked here. A null txnId would be
   * appended as the text "null" in the new bundle name.
   */
  private void checkRep()
  {
    if ((m_transformedAlias != null) && (m_transformedAlias.length() == 0)) {
      throw new IllegalArgumentException(
        "m_transformedAlias is zero legnth.");
    }
    if (m_strategy == null) {
      throw new NullPointerException("m_strategy");
    }
    if (m_strategy.getJwgFiles() == null) {
      throw new NullPointerException("m_strategy.getJwgFiles()");
    }
    if (m_strategy.getBaseDir() == null) {
      throw new NullPointerException("m_strategy.getUnzipDir()");
    }
    if (m_strategy.getBaseDir().length() == 0) {
      throw new IllegalArgumentException(
        "m_strategy.getUnzipDir() is a zero length String object.");
    }
    if (m_strategy.getBcnId() == null) {
      throw new NullPointerException("m_strategy.getBcnId()");
    }
    if (m_strategy.getSvcId() == null) {
      throw new NullPointerException("m_strategy.getSvcId()");
    }
  }
  
  /**
   * manifestElement is the class whose parseHeader method getBundleName calls through reflection.
   */
  public String transformJWG(Class manifestElement)
    throws FileNotFoundException, IOException, Exception
  {
    return changeSymbolicName(m_strategy.getJwgFiles() , 
      m_strategy.getBaseDir(), 
      m_strategy.getBcnId(), 
      m_strategy.getSvcId(),
      m_strategy.getTxnId(), 
      manifestElement);
  }
  
  /**
   * Returns the first JWG path processed, which now holds the rebuilt archive; an empty list
   * returns null. Each file is fully rewritten and closed in the finally block before the next one
   * starts.
   */
  private String changeSymbolicName(List<String> pathsToJWG, String baseDir, String bcnId, String svcId, String txnId, Class manifestElement)
    throws FileNotFoundException, IOException, Exception
  {
    JarInputStream fromJarStream = null;
    JarOutputStream newJWG = null;
    JarInputStream jarStream = null;
    JarFile fromJarFile = null;
    String masterJWGPath = null;
    
    for (String pathToJWG : pathsToJWG)
    {
      try
      {
        File workDir = new File(
          ZipUtil.buildPath(baseDir, "work"));
        if (!workDir.exists()) {
          // mkdir creates only the last directory, so baseDir itself must already exist.
          workDir.mkdir();
        }
        String jwgDir = new File(pathToJWG).getParent();
        File metainfDir = new File(ZipUtil.buildPath(jwgDir, "META-INF"));
        String newJwgPath = null;
        

        jarStream = new JarInputStream(new FileInputStream(
          pathToJWG));
        

        Manifest mf = jarStream.getManifest();
        String originalBundleName = getBundleName(mf, 
          manifestElement);
        // The key is the text after the last dot: "com.x.script" gives "script". A name without
        // dots is used whole, because lastIndexOf returns -1.
        String originalNameKey = originalBundleName
          .substring(originalBundleName.lastIndexOf(".") + 1);
        
        
        String bundleSep = ".";
        String currentTime = String.valueOf(System.currentTimeMillis());
        
        // Example: bcnId "b1", svcId "s2", txnId "t3", time 1000 and key "script" give
        // "b1.s2.t3.1000.script". The timestamp makes the name differ between runs.
        StringBuilder newBundleName = new StringBuilder().append(bcnId)
          .append(bundleSep).append(svcId)
          .append(bundleSep).append(txnId)
          .append(bundleSep).append(currentTime)
          .append(bundleSep).append(originalNameKey);
        
        s_log.debug("new bundle id: " + newBundleName.toString());
        
        mf.getMainAttributes().putValue("Bundle-SymbolicName", 
          newBundleName.toString());
        if (!metainfDir.exists()) {
          metainfDir.mkdir();
        }
        // A loose copy of the updated manifest is also written to META-INF beside the JWG, outside
        // the archive.
        FileOutputStream outputStream = new FileOutputStream(
          ZipUtil.buildPath(metainfDir.getPath(), "MANIFEST.MF"));
        mf.write(outputStream);
        outputStream.close();
        
    
        // The backup must be taken before the original path is reopened for writing, because the
        // new FileOutputStream truncates it.
        String backupName  = backupOriginalJWGFile(pathToJWG);
        newJwgPath = pathToJWG;
        // Passing mf makes JarOutputStream write the new manifest itself. JarInputStream consumes
        // a leading manifest when opened and does not return it from getNextJarEntry, so the old
        // one is not copied as well.
        newJWG = new JarOutputStream(new BufferedOutputStream(
          new FileOutputStream(newJwgPath)), mf);
        
        // The stream walks the backup's entries in order, while JarFile supplies each entry's
        // data.
        fromJarStream = new JarInputStream(new FileInputStream(backupName));
        fromJarFile = new JarFile(backupName);
        
        byte[] buffer = new byte[1024];
        InputStream stream = null;
        JarEntry entry;
        while ((entry = fromJarStream.getNextJarEntry()) != null) {
          try
          {
            if ("resources/script.xml".equals(entry.getName())) {

              stream = processScriptXml(workDir.getPath(), 
                fromJarFile.getInputStream(entry));
              // A fresh entry drops the original's recorded size, compressed size and checksum,
              // which would not match the rewritten content.
              entry = new JarEntry(entry.getName());
            } else {
              stream = fromJarFile.getInputStream(entry);
            }
            
            if (stream != null)
            {
              newJWG.putNextEntry(entry);
              int bytesread;
              while ((bytesread = stream.read(buffer)) != -1) {
                newJWG.write(buffer, 0, bytesread);
              }
            }
          }
          finally
          {
            if (stream != null) {
              stream.close();
            }
          }
        }
        
        // Only the first path is kept as the return value.
        if (masterJWGPath == null) {
          masterJWGPath = newJwgPath;
        }
      }
      finally
      {
        if (newJWG != null) {
          newJWG.close();
        }
        if (fromJarStream != null) {
          fromJarStream.close();
        }
        if (jarStream != null) {
          jarStream.close();
        }
        if (fromJarFile != null) {
          fromJarFile.close();
        }
      }
    }
    return masterJWGPath;
  }
  

  private String getBundleName(Manifest mf, Class manifestElement)
    throws Exception
  {
    // Passes the header name and the manifest's raw Bundle-SymbolicName to parseHeader, then reads
    // getValue from the first element of the returned array. A null array gives a null name.
    Object[] bsnHeader =  (Object[])ATSFetchlet.invokeUsingReflection(
    		manifestElement,  null, "parseHeader", new Class[]
      {
      Class.forName("java.lang.String"), 
      Class.forName("java.lang.String") }, new Object[] { 
      "Bundle-SymbolicName", 
      mf.getMainAttributes().getValue("Bundle-SymbolicName") });
    String completeBundleName = null;
    if (bsnHeader != null)
    {
      completeBundleName = (String) ATSFetchlet.invokeUsingReflection(null, 
        bsnHeader[0], "getValue", new Class[0], new Object[0]);
      s_log.debug("original bundle ID: " + 
        completeBundleName);
    }
    return completeBundleName;
  }
  
  /**
   * readLine strips line breaks, so the rebuilt script.xml is a single line. Reading here and
   * getBytes below both use the platform default charset.
   */
  private InputStream processScriptXml(String workDir, InputStream input)
  {
    BufferedReader in = new BufferedReader(new InputStreamReader(input));
    StringBuilder sb = new StringBuilder();
    String nextLine = null;
    try
    {
      while ((nextLine = in.readLine()) != null)
      {
        sb.append(nextLine);
      }
      in.close();
    }
    catch (IOException e)
    {
      s_log.debug("IOException", e);
      e.printStackTrace();
      // A read failure aborts the whole transform, unlike the write failures below.
      throw new IllegalStateException("Unable to read script.xml", e);
    }
    
    s_log.debug("content of script.xml: \n" + sb.toString());
    
    String resultString = null;
    
    String aliasInput = m_transformedAlias;
    if ((aliasInput != null) && (aliasInput.length() > 0))
    {
      AliasProcessor proc = new AliasProcessor();
      DatabankMap aliasMap = DatabankMap.parseAliasInformation(aliasInput);
      resultString = proc.processAlias(sb.toString(), aliasMap);
    }
    else
    {
      resultString = sb.toString();
    }
    
    s_log.debug("post processing content of script.xml: \n" + resultString);
    
    // The work/scriptXml copy is overwritten for each JWG. Failures writing it are only logged,
    // because the archive gets the in-memory bytes returned below.
    File scriptDir = new File(ZipUtil.buildPath(workDir, "scriptXml"));
    if (!scriptDir.exists()) {
      scriptDir.mkdir();
    }
    try
    {
      FileOutputStream outputStream = new FileOutputStream(
        ZipUtil.buildPath(scriptDir.getPath(), 
        "script.xml"));
      outputStream.write(resultString.getBytes());
      outputStream.close();
    }
    catch (FileNotFoundException e)
    {
      s_log.debug("FileNotFoundException", e);
      e.printStackTrace();
    }
    catch (IOException e)
    {
      s_log.debug("IOException", e);
      e.printStackTrace();
    }
    
    return new ByteArrayInputStream(resultString.getBytes());
  }
  
  
  /**
   * Returns null when no hash is set. The work directory is created only by transformJWG, so if it
   * does not exist yet the FileOutputStream throws FileNotFoundException; call this after the
   * transform.
   */
  public String getEncryptPropPath() throws Exception {
	if (m_strategy.getEncryptionHash() == null)
	  return null;
    String workDir = ZipUtil.buildPath(m_strategy.getBaseDir(), "work");
    String toFile = ZipUtil.buildPath(workDir, "encryption.properties");
    FileOutputStream fos = new FileOutputStream(toFile);
    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
    out.write(getEncryptOuput(m_strategy.getEncryptionHash()));
    out.newLine();
    out.flush();
    out.close();
    return toFile;
  }
  
  /**
   * Produces one line "oracle.oats.authman.password=" followed by the result of
   * PasswordUtils.hashPasswordSaltless; the raw value is not written.
   */
  private String getEncryptOuput(String encryptionHash) throws Exception
  {
    StringBuilder sb = new StringBuilder();
    sb.append("oracle.oats.authman.password");
    sb.append("=");
    sb.append(PasswordUtils.hashPasswordSaltless(encryptionHash));
    return sb.toString();
  }
  
  /**
   * The copy sits beside the original with ".backup" appended, and it is the source read when the
   * archive is rebuilt.
   */
  private String backupOriginalJWGFile(String jwgFilePath) throws IOException {
	  String backupName = jwgFilePath + ".backup";
	  DatabankTransform.copy(jwgFilePath, backupName);
	  return backupName;
  
  }

  
  
}
