/*
 * Gives a read-only view of a JSON payload that describes a service template: its uri, name,
 * description, media type, creation value, resource state and zones. The fields are protected and
 * so visible to subclasses. The package-private no-argument constructor leaves both fields null,
 * so a subclass using it must set them before any getter is called.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.jaas;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class ServiceTemplate
{
    private enum Attr
    {
        uri, name, description, media_type, resource_state, created,zones
    }


    protected JsonObject _internal = null;
    protected String uri = null;

    /**
     * Leaves _internal and uri null; every getter except getURI throws NullPointerException until
     * _internal is set.
     */
    ServiceTemplate()
    {
        
    }
    
    /**
     * Throws when uri is missing or empty, so objects from this constructor always have a
     * non-empty uri for getURI.
     */
    ServiceTemplate(JsonObject object) throws LibraryServiceException
    {
        this._internal = object;
        this.uri = (String)object.getAttributeValue(Attr.uri.toString());
        if(this.uri == null || this.uri.length() == 0)
        {
            throw new LibraryServiceException("Not a valid Json Object representing the ServiceTemplate media type.  '" + Attr.uri +
                    "' is missing from the Json payload");
        }
    }
    
    public String getURI()
    {
        return uri;
    }
  
    public String getCreated()
    {
        return (String)_internal.getAttributeValue(Attr.created.toString());
    }
    
    public String getName()
    {
        return (String)_internal.getAttributeValue(Attr.name.toString());
    }
    
    public String getDescription() {
        return (String)_internal.getAttributeValue(Attr.description.toString());
    }
    
    public String getMediaType() {
        return (String)_internal.getAttributeValue(Attr.media_type.toString());
    }
    
    /**
     * Reads the "elements" list inside the zones entry. It returns null when zones or elements is
     * absent, and an empty list when elements is not a List. Otherwise it returns one JaasZone per
     * JsonObject item and skips other items, so elements of [zoneA, "x", zoneB] give two zones. A
     * LibraryServiceException from the JaasZone constructor stops the loop and propagates.
     */
    @SuppressWarnings("unchecked")
    public List<JaasZone> listZones() throws LibraryServiceException
    {
        JsonObject zoneObj = (JsonObject) _internal.getAttributeValue(Attr.zones.toString());
        if (zoneObj == null) {
            return null;
        }
        
        Object o = zoneObj.getAttributeValue("elements");
        if (o == null) {
            return null;
        }
        
        List<JaasZone> zonesLst = new ArrayList<JaasZone>();
        if (o instanceof List) {
            List<Object> list = (List<Object>) o;
            for (Object item : list) {
                if (item instanceof JsonObject) {
                    zonesLst.add(new JaasZone((JsonObject)item));
                }
            }
        }
        
        return zonesLst;
    }
      
    public JaasResourceState getResourceState()
    {
        return new JaasResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
    }
}
