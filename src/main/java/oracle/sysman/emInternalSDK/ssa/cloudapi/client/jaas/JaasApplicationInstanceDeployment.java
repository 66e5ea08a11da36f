/*
 * Holds one application deployment in two roles. Built from a JsonObject, it wraps a server reply:
 * the uri must be present, and the getters read straight from that object. Built from plain
 * strings, it fills attributeToValue, which presentAttributes and getAttributeValue expose as the
 * Jsonable fields that JsonMaker can turn into a request body. In that case _internal stays null,
 * so only instances built from a JsonObject can use the getters.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.jaas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Jsonable;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class JaasApplicationInstanceDeployment implements Jsonable {

  /**
   * Keys are matched by their name via toString(). The contained_in key and the two invocation_url
   * keys are read as JsonObject values rather than strings.
   */
  private enum Attr {
    uri,
    name,
    resource_state,
    context_id,
    media_type,
    status,
    application_instance_component,
    http_application_invocation_url,
    https_application_invocation_url,
    service_family_type,
    contained_in

  }

  /**
   * Filled only by the string constructors. It is the content reported through the Jsonable
   * methods.
   */
  private Map<String, Object> attributeToValue = new HashMap<String, Object>();
  private JsonObject _internal = null;
  private String uri = null;

  /**
   * Rejects a JSON payload with a missing or empty uri. attributeToValue is left empty on this
   * path.
   */
  public JaasApplicationInstanceDeployment(JsonObject object) throws LibraryServiceException {
    this._internal = object;
    this.uri = (String)object.getAttributeValue( Attr.uri.toString());
    if( this.uri == null || this.uri.length() == 0) {
      throw new LibraryServiceException( "Not a valid Json Object representing the Zone media type.  '" + Attr.uri
          + "' is missing" + "from the Json payload");
    }
  }

  /**
   * Stores only the name and application_instance_component entries, so a serializer sees just
   * these two keys. uri and _internal remain null.
   */
  public JaasApplicationInstanceDeployment( String instanceName, String componentUri)
  {
    this.attributeToValue.put( Attr.name.toString(), instanceName);
    this.attributeToValue.put( Attr.application_instance_component.toString(), componentUri);
  }

  /**
   * Stores only the status entry.
   */
  public JaasApplicationInstanceDeployment( String status)
  {
    this.attributeToValue.put( Attr.status.toString(), status);
  }

  public JaasApplicationInstanceDeployment( String instanceName, String status, String componentUri)
  {
    this.attributeToValue.put( Attr.status.toString(), status);
    this.attributeToValue.put( Attr.application_instance_component.toString(), componentUri);
  }

  public String getURI() {
    return this.uri;
  }

  public String getName() {
    return (String)_internal.getAttributeValue( Attr.name.toString());
  }

  public String getApplicationInstanceComponentUri() {
    return (String)_internal.getAttributeValue( Attr.application_instance_component.toString());
  }

  public String getStatus() {
    return (String)_internal.getAttributeValue( Attr.status.toString());
  }

  public JaasResourceState getResourceState() {
    return new JaasResourceState( (JsonObject)_internal.getAttributeValue( Attr.resource_state.toString()));
  }

  public String getContextId() {
    return (String)_internal.getAttributeValue( Attr.context_id.toString());
  }

  public String getMediaType() {
    return (String)_internal.getAttributeValue( Attr.media_type.toString());
  }

  /**
   * Wraps contained_in as a JaasResource. If that constructor throws LibraryServiceException, the
   * trace is printed and null is returned instead of throwing.
   */
  public JaasResource getContainedInResource() {
    JsonObject containedJson = (JsonObject) _internal.getAttributeValue( Attr.contained_in.toString());
    JaasResource containedResource =null;
    try {
      containedResource = new JaasResource( containedJson);
    } catch (LibraryServiceException e) {
      e.printStackTrace();
    }
    return containedResource;
  }

  /**
   * Returns null when the attribute is absent, the value itself when it is a List, and otherwise a
   * new empty list. A value that is not a JsonObject fails the cast with ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public List<String> getHTTPApplicationInvocationURLList() {
    JsonObject o = (JsonObject)_internal.getAttributeValue( Attr.http_application_invocation_url.toString());
    if( o == null) return null;
    List<String> urls = new ArrayList<String>();
    if( o instanceof List) {
      urls = (List<String>) o;
    }
    return urls;
  }

  /**
   * Applies the same null, List and empty-list rules as the HTTP variant, here to
   * https_application_invocation_url.
   */
  @SuppressWarnings("unchecked")
  public List<String> getHTTPSApplicationInvocationURLList() {
    JsonObject o = (JsonObject)_internal.getAttributeValue( Attr.https_application_invocation_url.toString());
    if( o == null) return null;
    List<String> urls = new ArrayList<String>();
    if( o instanceof List) {
      urls = (List<String>) o;
    }
    return urls;
  }

  public String getServiceFamilyType() {
    return (String)_internal.getAttributeValue( Attr.service_family_type.toString());
  }


  /**
   * Lists the keys stored by the string constructors, in unspecified HashMap order. The list is
   * empty for instances built from a JsonObject.
   */
  @Override
  public List<String> presentAttributes() {
    Set<String> keys = attributeToValue.keySet();
    Iterator<String> iter = keys.iterator();
    List<String> keyNames = new ArrayList<String>();
    while (iter.hasNext()) {
      String keyName = iter.next();
      keyNames.add(keyName);
    }
    return keyNames;
  }

  @Override
  public Object getAttributeValue( String attributeName) {
    return this.attributeToValue.get(attributeName);
  }

}
