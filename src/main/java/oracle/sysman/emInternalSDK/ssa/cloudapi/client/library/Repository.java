/*
 * Wraps one repository JSON object: a non-empty uri is required when it is built, while the name
 * and the base URL are read from the wrapped object each time they are requested.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.library;

import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.EMRestService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class Repository {
  
  private enum Attr {
    uri,
    name,
    type,
    configurations,
  } ;
  
  private JsonObject _internal = null;
  private String     uri = null;
  
  /**
   * The uri is read once and cached. A null or empty uri throws with code 10001, so every
   * constructed instance has a non-empty getURI.
   */
  Repository(JsonObject object) throws LibraryServiceException{
    _internal = object;
    uri = (String)object.getAttributeValue(Attr.uri.toString());
    if ((uri == null) || (uri.length() == 0))
      throw new LibraryServiceException ("Not a valid Json Object representing the Repository media type.  " +
                                         "'" + Attr.uri + "' is missing from the Json payload",
                                null,"",
                               EMRestService.ErrorCategory.MissingContent.toString(),
                               EMLibraryService.Code.C10001.getCode());

  }
  
  public String getURI(){
    return uri;
    
  } 
  public String getName(){
    return (String)_internal.getAttributeValue(Attr.name.toString());
    
  } 
  /**
   * Expects "configurations" to be a list of pairs such as ["base_url", "<url>"]. It returns the
   * second item of the first pair whose first item equals base_url, ignoring case. Lists with
   * fewer than two items, and entries that are not lists, are skipped. When no pair matches or the
   * attribute is absent, it throws and quotes the attribute value.
   */
  public String getReferencedURL() throws LibraryServiceException {
    Object o = _internal.getAttributeValue(Attr.configurations.toString());
    if (o instanceof List) {
      List list = (List) o;
      for (Object configuration : list) {
        if (configuration instanceof List) {
           List    list2 = (List)configuration;
           if ((list2.size() >= 2) && list2.get(0).toString().equalsIgnoreCase("base_url")) 
             return list2.get(1).toString();
        }
      }
    }
    throw new LibraryServiceException ("Repository does not contain valid Reference URL.  " +
                                       "The '" + Attr.configurations + 
                                       "' attribute contains '" + o + "'",
                              null,"",
                             EMRestService.ErrorCategory.MissingContent.toString(),
                             EMLibraryService.Code.C10001.getCode());

  } 

}
