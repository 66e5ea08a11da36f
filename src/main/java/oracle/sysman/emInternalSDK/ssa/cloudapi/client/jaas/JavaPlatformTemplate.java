/*
 * Gives a read-only view of a JSON payload that describes a Java platform template. The
 * package-private constructor creates it, and each getter reads one attribute by its Attr name.
 * The zones and service_instances entries are wrapped in new JaasCollection objects on each call,
 * or give null when absent. The Jsonable methods read a separate map that nothing in the class
 * fills, so they report no attributes.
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

public class JavaPlatformTemplate implements Jsonable
{
    private enum Attr
    {
        uri, name, description, resource_state, context_id, media_type, service_family_type, created, 
        default_instance_media_type,zones,service_instances
    }


    /**
     * Never written in this class; presentAttributes therefore yields an empty list and
     * getAttributeValue yields null.
     */
    private Map<String, Object> attributeToValue = new HashMap<String, Object>();
    private JsonObject _internal = null;
    private String uri = null;
    
    /**
     * Rejects a payload with a missing or empty uri by throwing LibraryServiceException.
     */
    JavaPlatformTemplate(JsonObject object) throws LibraryServiceException
    {
        this._internal = object;
        this.uri = (String)object.getAttributeValue(Attr.uri.toString());
        if(this.uri == null || this.uri.length() == 0)
        {
            throw new LibraryServiceException("Not a valid Json Object representing the VMTemplate media type.  '" + Attr.uri +
                    "' is missing from the Json payload");
        }
    }
    
    /**
     * Reads uri from the payload instead of the cached field; after construction both hold the
     * same value.
     */
    public String getURI()
    {
        return (String)_internal.getAttributeValue(Attr.uri.toString());
    }
    
    public String getName()
    {
        return (String)_internal.getAttributeValue(Attr.name.toString());
    }

    public String getServiceFamilyType()
    {
        return (String)_internal.getAttributeValue(Attr.service_family_type.toString());
    }
    
    public String getContextId()
    {
        return (String)_internal.getAttributeValue(Attr.context_id.toString());
    }

    public String getMediaType()
    {
        return (String)_internal.getAttributeValue(Attr.media_type.toString());
    }
    
    /**
     * Read from default_instance_media_type, a separate key from the media_type read by
     * getMediaType.
     */
    public String getDefaultInstanceMediaType()
    {
        return (String)_internal.getAttributeValue(Attr.default_instance_media_type.toString());
    }
    
    public JaasCollection<JaasZone> getZonesResource() throws LibraryServiceException
    {
        Object o = _internal.getAttributeValue(Attr.zones.toString());
        if(o!=null){
            return new JaasCollection<JaasZone>((JsonObject)o);
        }
        return null;
    }

    /**
     * Wraps the service_instances entry as a collection of JavaPlatformInstance; a missing entry
     * gives null, not an empty collection.
     */
    public JaasCollection<JavaPlatformInstance> getServiceInstanceResources() throws LibraryServiceException
    {
        Object o = _internal.getAttributeValue(Attr.service_instances.toString());
        if(o!=null){
            return new JaasCollection<JavaPlatformInstance>((JsonObject)o);
        }
        return null;
    }
    
    /**
     * Builds a new JaasResourceState from the nested resource_state object on every call.
     */
    public JaasResourceState getResourceState()
    {
        return new JaasResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
    }

    @Override
    public List<String> presentAttributes()
    {
        Set<String> keys = this.attributeToValue.keySet();
        Iterator<String> iter = keys.iterator();
        List<String> keyNames = new ArrayList<String>();
        while (iter.hasNext())
        {
            String keyName = iter.next();
            keyNames.add(keyName);
        }
        return keyNames;
    }

    @Override
    public Object getAttributeValue(String attributeName)
    {
        return this.attributeToValue.get(attributeName);
    }

}
