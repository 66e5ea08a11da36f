package oracle.xdo.xbrl.xbrlview.linkbase;

import java.util.Hashtable;

/**
 * Creates and manupulates the Registered document info. by directly interacting with the Hashtable.
 */
public class RegisteredDocInfoMap{
  /**
   * Internal Hashtable containing Registered info for a spec.
   */  
  private Hashtable _infoHash = null;
  /**
   * creates an instance of RegisteredDocInfoMap.
   */

  public RegisteredDocInfoMap(RegisteredDocInfo[] taxRefDocInfo){
    // Hashtable rejects null keys and values, so a null entry from the array throws in put.
    _infoHash = new Hashtable();

    if(taxRefDocInfo!=null && taxRefDocInfo.length>0){
      for(int i = 0; i<taxRefDocInfo.length; i++){
        // When two entries have the same key, the later entry replaces the earlier one.
        put(taxRefDocInfo[i]);
      }
    }
  }
  /**
   * Put the Reg doc info obj in hash
   * 
   * @param rdi
   */

  public void put(RegisteredDocInfo rdi){
    String rdiFilePath = rdi.getFilePath();
    String rdiHref = rdi.getHref();

    // Each leading "../" removes one directory from the path. For example, path "a/b" with href
    // "../x.xml" gives key part "a/x.xml".
    while(rdiHref.startsWith("../")){
      rdiHref = rdiHref.substring(3);
      // If the path has no "/" left, it becomes empty.
      rdiFilePath = rdiFilePath.substring(0, Math.max(0, rdiFilePath.lastIndexOf("/")));
    }
    // The key is namespace + path + "/" + href + version, with no separators between the parts, so
    // different combinations can collide.
    String key = rdi.getTargetnamespace()+rdiFilePath+"/"+rdiHref+rdi.getSpecVersion();
    _infoHash.put(key, rdi);
  }

  /**
   * Put the targetnamespace, url version combination in hash
   * 
   * @param targetNamespace
   * @param URL 
   * @param version
   */

  public void put(String targetNamespace, String URL, String version){
    // The URL must already be in the resolved form that the key was built from.
    Object obj = _infoHash.get(targetNamespace+URL+version);
    if(obj!=null){
      RegisteredDocInfo rdi = (RegisteredDocInfo)obj;
      String fileName = URL.substring(URL.lastIndexOf("/")+1);
      rdi.setFileName(fileName);
      // The same entry is keyed again under the same key, so only its file name changes.
      put(rdi);
    }
  }

  /**
   * Retrieves the RegisteredDocInfo on the basis of targetnamespace and URL.
   * 
   * @param targetNamespace
   * @param URL 
   * @param version
   * @return RegisteredDocInfo Object
   */  

  public RegisteredDocInfo get(String targetNamespace, String URL, String version){
    // The lookup is an exact, case-sensitive string match on the concatenated key.
    Object obj = _infoHash.get(targetNamespace+URL+version);
    if(obj!=null){
      RegisteredDocInfo rdi = (RegisteredDocInfo)obj;
      return rdi;
    }
    return null;
  }
}
