/*
 * Read-only view of a file entry JSON object, in which each getter reads one attribute named after
 * the Attr constant. getSize expects the size as a decimal string. A missing or non-numeric value
 * throws NumberFormatException, and a non-String value throws ClassCastException.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.library;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;

public class FileEntry {

  private enum Attr {
    path,
    size,
    content_type,
    checksum,
    url,
    guid
  } ;

  
  private JsonObject _internal = null;
  
  FileEntry(JsonObject object){
    _internal = object;
    
  }
  
  public String getPath(){
    return (String)_internal.getAttributeValue(Attr.path.toString());
    
  } 
  public String getContentType(){
    return (String)_internal.getAttributeValue(Attr.content_type.toString());
    
  } 
  public int getSize(){
    return Integer.parseInt ((String)_internal.getAttributeValue(Attr.size.toString()));
    
  } 
  public String getChecksum(){
    return (String)_internal.getAttributeValue(Attr.checksum.toString());
    
  } 
  public String getUrl(){
    return (String)_internal.getAttributeValue(Attr.url.toString());
    
  } 

}
