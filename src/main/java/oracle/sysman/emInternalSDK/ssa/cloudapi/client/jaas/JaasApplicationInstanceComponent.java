/*
 * Read-only view of one application component returned by the service. The constructor keeps the
 * given JsonObject and requires a non-empty uri. Each getter then looks up its attribute in that
 * object on every call and casts the value. The Jsonable methods report from a separate
 * attributeToValue map, which is empty when an instance is constructed.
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

public class JaasApplicationInstanceComponent implements Jsonable{

  /**
   * Attribute keys are looked up by each constant's toString(), which is its name. The spelling
   * must therefore match the JSON field exactly, for example resource_state and
   * service_family_type.
   */
  private enum Attr {
    uri,
    name,
    resource_state,
    context_id,
    media_type,
    status,
    created,
    version,
    creator,
    componenttype,
    maturity,
    updated,
    description,
    service_family_type
  }


  /**
   * Backs presentAttributes and getAttributeValue and is separate from _internal, so JSON read by
   * the getters never appears here.
   */
  private Map<String, Object> attributeToValue = new HashMap<String, Object>();
  private JsonObject _internal = null;
  private String uri = null;

  /**
   * A null object throws NullPointerException. A missing or empty uri throws
   * LibraryServiceException, so getURI on a constructed instance never returns null or an empty
   * string.
   */
  public JaasApplicationInstanceComponent( JsonObject object) throws LibraryServiceException{
    this._internal = object;
    this.uri = (String)object.getAttributeValue( Attr.uri.toString());
    if( this.uri == null || this.uri.length() == 0) {
      throw new LibraryServiceException( "Not a valid Json Object representing the Zone media type.  '" +Attr.uri + "' is missing from the Json payload");
    }
  }


  public String getURI() {
    return this.uri;
  }

  public String getName() {
    return (String)_internal.getAttributeValue( Attr.name.toString());
  }

  public String getUpdated() {
    return (String)_internal.getAttributeValue( Attr.updated.toString());
  }

  public String getDescription() {
    return (String)_internal.getAttributeValue( Attr.description.toString());
  }

  public String getCreated() {
    return (String)_internal.getAttributeValue( Attr.created.toString());
  }

  public String getVersion() {
    return (String)_internal.getAttributeValue( Attr.version.toString());
  }

  public String getCreator() {
    return (String)_internal.getAttributeValue( Attr.creator.toString());
  }

  public String getStatus() {
    return (String)_internal.getAttributeValue( Attr.status.toString());
  }

  /**
   * Casts the resource_state value to JsonObject, so a value of any other type throws
   * ClassCastException.
   */
  public JaasResourceState getResourceState() {
    return new JaasResourceState( (JsonObject)_internal.getAttributeValue( Attr.resource_state.toString()));
  }

  public String getContextId() {
    return (String)_internal.getAttributeValue( Attr.context_id.toString());
  }

  public String getMediaType() {
    return (String)_internal.getAttributeValue( Attr.media_type.toString());
  }

  public String getServiceFamilyType() {
    return (String)_internal.getAttributeValue( Attr.service_family_type.toString());
  }

  public String getMaturityType() {
    return (String)_internal.getAttributeValue( Attr.maturity.toString());
  }

  public String getComponentType() {
    return (String)_internal.getAttributeValue( Attr.componenttype.toString());
  }


  /**
   * Copies the map's keys into a new list, so callers can change the list without touching the
   * map. The order follows HashMap iteration and is not fixed.
   */
  @Override
  public List<String> presentAttributes() {
    Set<String> keys = attributeToValue.keySet();
    Iterator<String> iter = keys.iterator();
    List<String> keyNames = new java.util.ArrayList<String>();
    while (iter.hasNext()) {
      String keyName = iter.next();
      keyNames.add(keyName);
    }
    return keyNames;

  }

  @Override
  public Object getAttributeValue(String attributeName) {
    return this.attributeToValue.get(attributeName);
  }


}
