package oracle.xdo.xbrl.xbrlview.linkbase;

/**
 * Stores Registered Taxonomy metadata in an object. 
 */
public class RegisteredDocInfo{
  /**
   * The name space of the taxonomy.
   */
  private String _targetnamespace = null;
  /**
   * The primary key of the taxonomy linkbase ref.
   */
  private int    _taxonomyLinkbaseRefPk = 0;
  /**
   * FileName of registered document
   */
  private String _fileName = null;
  /**
   * The xlink:href attribute in linkbase document.
   */
  private String _href = null;
  /**
   * The spec version of the registered document  
   */
  private String _specVersion = null;
  /**
   * The file path of registered document  
   */
  private String _filePath = null;

  /**
   * Sets the Target name space value.
   * 
   * @param targetnamespace 
   */  
  public void setTargetnamespace(String targetnamespace){
    // This value is the first part of the map key built in RegisteredDocInfoMap.put.
    _targetnamespace = targetnamespace;
  }
  /**
   * Retrieves the Target name space value.
   * 
   * @return targetnamespace 
   */  
  public String getTargetnamespace(){
    return _targetnamespace;
  }
  /**
   * Sets the taxonomy linkbase ref primarykey.
   * 
   * @param taxonomyLinkbaseRefPk 
   */  
  public void setTaxonomyLinkbaseRefPk(int taxonomyLinkbaseRefPk){
    // The default is 0 when this is never set.
    _taxonomyLinkbaseRefPk = taxonomyLinkbaseRefPk;
  }
  /**
   * Retrieves the taxonomy linkbase ref primarykey.
   * 
   * @return taxonomyLinkbaseRefPk.
   */  
  public int getTaxonomyLinkbaseRefPk(){
    return _taxonomyLinkbaseRefPk;
  }
  /**
   * Sets the file name.
   * 
   * @param fileName.
   */  
  public void setFileName(String fileName){
    // RegisteredDocInfoMap.put(String, String, String) sets this to the last URL segment when the
    // entry is confirmed.
    _fileName = fileName;
  }
  /**
   * Retrieves the file name.
   * 
   * @return fileName
   */  
  public String getFileName(){
    return _fileName;
  }
  /**
   * Sets the URL for the registered document.
   * 
   * @param href
   */  
  public void setHref(String href){
    // A leading "../" prefix is resolved against the file path when the entry is keyed in the map.
    _href = href;
  }
  /**
   * Retrieves the URL for the registered document.
   * 
   * @return href
   */  
  public String getHref(){
    return _href;
  }
  /**
   * Sets the spec version for the registered document.
   * 
   * @param specVersion
   */  
  public void setSpecVersion(String specVersion){
    // This value is the last part of the map key.
    _specVersion = specVersion;
  }
  /**
   * Retrieves the spec version for the registered document.
   * 
   * @return specVersion
   */  
  public String getSpecVersion(){
    return _specVersion;
  }
  
  /**
   * Sets the file path for the registered document.
   * 
   * @param fileName
   */  
  public void setFilePath(String fileName){
    // Only the directory part is kept. For example, "a/b/c.xsd" gives "a/b", and "c.xsd" gives an
    // empty path. A null argument throws.
    int idx = fileName.indexOf("/");
    if(idx!=-1)
      _filePath = fileName.substring(0, fileName.lastIndexOf("/"));
    else
      _filePath = "";  
  }
  
  /**
   * Retrieves the file path for the registered document.
   * 
   * @return filePath
   */  
  public String getFilePath(){
    // This stays null until setFilePath is called, and the map key then contains the text "null".
    return _filePath;
  }
}
