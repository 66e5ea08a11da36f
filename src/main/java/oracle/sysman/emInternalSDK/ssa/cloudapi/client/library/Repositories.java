/*
 * Parses a repository listing reply into Repository objects, keeping the order of the
 * "repositories" array.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.library;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.EMRestService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class Repositories {
  
  private enum Attr {
    repositories
  } ;

  
  
  List  <Repository> repositories = new ArrayList <>();
  
  /**
   * A null object throws, and a missing attribute leaves the list empty. A non-list value, or the
   * first element that is not a JsonObject, throws with code 10001, so a partially filled instance
   * is never returned. Each Repository constructor also throws when its element lacks a uri, e.g.
   * [{"uri":"r/1"},{"name":"x"}] fails on the second element. The stored category is
   * MissingContent in every case.
   */
  Repositories(JsonObject object) throws LibraryServiceException{
    if (object == null ) 
      throw new LibraryServiceException ("Unexpected Error where the object is null to instantiate the Repositories",
                                null, "", 
                               EMRestService.ErrorCategory.MissingContent.toString(),
                               EMLibraryService.Code.C10001.getCode());
                                   
    Object value = object.getAttributeValue(Attr.repositories.toString());
    if (value != null) {
      if (!(value instanceof List )) 
        throw new LibraryServiceException ("Unexpected Object Type in the Repositories payload.\n" +
                                            value.toString(),
                                  null, "", 
                                 EMRestService.ErrorCategory.MissingContent.toString(),
                                 EMLibraryService.Code.C10001.getCode());
      List list = (List)value;
      for (Object o : list) {
        if (o instanceof JsonObject)
          repositories.add(new Repository((JsonObject)o));
        else
          throw new LibraryServiceException ("Unexpected Element type in the Repositories list.  " +
                                             "Found " + o.getClass().getName() + 
                                             " instead of " + JsonObject.class.getName(),
                                null, "", 
                               EMRestService.ErrorCategory.MissingContent.toString(),
                               EMLibraryService.Code.C10001.getCode());
      }
   }
  }
  /**
   * Returns the internal list itself, so changes the caller makes to it are visible through this
   * object.
   */
  public  List <Repository> getRepositories () {
    return repositories;
  }
                                
}
