package oracle.xdo.xbrl.xbrlview.linkbase;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.NamedNodeMap;

/**
 * Provides methods to valid linkbaes.
 */
public class LinkbaseValidation {
  /**
   * The XMLDocument.
   */
  private XMLDocument _doc = null;
     
  /**
   * Provides the map of Registered Taxonomy attributes.
   */
  private RegisteredDocInfoMap _registeredDocInfo = null;
  
  /**
   * Create instance of LinkbaseValidation  
   */  
  public LinkbaseValidation(XMLDocument xmldoc, RegisteredDocInfoMap arrRegisteredDocInfo) 
  {
      // Both references are stored as given, so later changes to the document or map are seen
      // here; a null map makes the registration checks throw.
      _doc = xmldoc; 
	  _registeredDocInfo  =  arrRegisteredDocInfo;
  }
  /**
   * Determiens the specification version of the Linkbase.  
   * 
   * @return specversion
   */
  private String getSpecVersion() {
		// Any attribute of the root element counts, including namespace declarations, and the
		// match ignores case.
		NamedNodeMap nameNodeMap = _doc.getDocumentElement().getAttributes();		
		for(int j=0; j<nameNodeMap.getLength(); j++)
		{
         	if (nameNodeMap.item(j).getNodeValue().equalsIgnoreCase("http://www.xbrl.org/2001/XLink/xbrllinkbase"))
			{
			    // The root declares the older linkbase namespace, so the document is treated as
			    // version 2.0.
			    return "2.0";
			}
		}
		// Every document without that namespace value is reported as 2.1, even when it carries no
		// version marker at all.
		return "2.1";
  }
  /**
   * Checks compatibility of the Linkbase is compatible with the specification version.
   * 
   * @param specversion 
   * @return true/false
   */  
  public boolean isSpecVersionCompatible(String specversion) {
    // The case-insensitive comparison means a null argument always gives false.
    return getSpecVersion().equalsIgnoreCase(specversion);
  }

  /**
   * Checks for the taxonomy registration where targetnamespace, url and taxonomy version are being passed.
   * 
   * @param targetnamespace 
   * @param url 
   * @param specVersion 
   * @return true/false 
   */  
  public boolean isTaxonomyRegistered(String targetnamespace, String url, String specVersion) {
   
   // The lookup key is the plain concatenation namespace + url + version, so the caller must pass
   // the url in the same form the map was built with.
   if(_registeredDocInfo.get(targetnamespace,url,specVersion)!=null)
	   return true;
   else
	   return false;
  }
 
  /**
   * Returns the name of the file for the full file path.
   * 
   * @param url file name with complete path.
   * @return fileName
   */  
  private String getFileName(String url) {
     //Extract the filename from the URL
	int idx1 = url.lastIndexOf("/");
	// Both separators are checked so Windows and URL style paths both work; when neither is found
	// idx is -1 and the whole string is returned.
	int idx2 = url.lastIndexOf("\\");
	int idx = idx1>idx2?idx1:idx2;

    return url.substring(idx+1);
  }

  /**
   *  Determines if the Linkbase is registered. 
   *  
   * @param targetnamespace
   * @param url 
   * @param specVersion 
   * @return  true/false
   */  
  public boolean isLinkbaseRegistered(String targetnamespace, String url,String specVersion) {
	  // Unlike isTaxonomyRegistered, an entry only counts once a file name has been recorded on
	  // it.
	  RegisteredDocInfo info = _registeredDocInfo.get(targetnamespace,url,specVersion);
	  String filename= info != null ? info.getFileName() : null;
	  if(filename!=null)
		  return true;
	  else
		  return false;
  }

}
