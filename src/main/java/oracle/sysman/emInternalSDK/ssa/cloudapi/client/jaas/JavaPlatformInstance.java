/*
 * Wraps a Java platform instance in two separate ways. On the read side, the package-private
 * constructor holds a server JsonObject and each getter pulls one attribute from it. On the write
 * side, the public constructors fill a name-to-value map that the Jsonable methods expose for
 * building a request payload. The two sides share no state, so the getters work only on objects
 * built from a JsonObject, and presentAttributes and getAttributeValue report only what a public
 * constructor put in the map. Nested resources and collections are wrapped in new objects on every
 * call.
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

public class JavaPlatformInstance implements Jsonable
{
    private enum Attr
    {
        uri, name, zone, media_type, application_instance_deployments, resource_state,
        based_on,datasource_params, jdbc_drivers,data_sources,status,server_count,
        context_id, service_family_type
    }

    /**
     * Write-side attributes keyed by the Attr constant names; stays empty for objects built from a
     * JsonObject.
     */
    private Map<String, Object> attributeToValue = new HashMap<String, Object>();
    /**
     * Read-side payload; stays null when either public constructor is used, so the getters below
     * throw NullPointerException on such objects.
     */
    private JsonObject _internal = null;
    private String uri = null;
    
    /**
     * Rejects a payload whose uri is missing or empty, so every read-side object has a non-empty
     * uri.
     */
    JavaPlatformInstance(JsonObject object) throws LibraryServiceException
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
     * Sets only name and zone; no uri is checked or stored on this path.
     */
    public JavaPlatformInstance(String instanceName, String zoneUri)
    {
        this.attributeToValue.put(Attr.name.toString(), instanceName);
        this.attributeToValue.put(Attr.zone.toString(), zoneUri);

    }

    public JavaPlatformInstance(String ServerCount){
        attributeToValue.put(Attr.server_count.toString(), ServerCount);
    }
   
    /**
     * Reads uri from the payload again rather than returning the cached field; the constructor has
     * already checked that it is non-empty.
     */
    public String getURI()
    {
        return (String)_internal.getAttributeValue(Attr.uri.toString());
    }
    
    public String getName()
    {
        return (String)_internal.getAttributeValue(Attr.name.toString());
    }
    
    /**
     * A LibraryServiceException from the wrapper is printed and swallowed, so callers get null
     * instead of an exception.
     */
    public JaasResource getZoneResource()
    {
        JsonObject zoneJson = (JsonObject)_internal.getAttributeValue(Attr.zone.toString());
        try
        {
            JaasResource zoneResource =  new JaasResource(zoneJson);
            return zoneResource;
        }
        catch (LibraryServiceException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the same based_on key as getBasedOn, but expects a nested JsonObject there rather than
     * a String; failures are printed and turned into null.
     */
    public JaasResource getBasedOnResource()
    {
        JsonObject zoneJson = (JsonObject)_internal.getAttributeValue(Attr.based_on.toString());
        try
        {
            JaasResource zoneResource =  new JaasResource(zoneJson);
            return zoneResource;
        }
        catch (LibraryServiceException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public String getMediaType()
    {
        return (String)_internal.getAttributeValue(Attr.media_type.toString());
    }

    public JaasResourceState getResourceState()
    {
        return new JaasResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
    }

    public String getBasedOn()
    {
        return (String)_internal.getAttributeValue(Attr.based_on.toString());
    }

    /**
     * Returns the list held by the payload itself, or null when jdbc_drivers is absent.
     */
    public List<String> getJDBCDrivers()
    {
        List<String> jdbcDriverList =  (ArrayList<String>)_internal.getAttributeValue(Attr.jdbc_drivers.toString());
        return jdbcDriverList;
    }

    public String getStatus()
    {
        return (String)_internal.getAttributeValue(Attr.status.toString());
    }

    public String getServerCount(){
        return (String)_internal.getAttributeValue(Attr.server_count.toString());
    }
    public String getContextId()
    {
        return (String)_internal.getAttributeValue(Attr.context_id.toString());
    }

    public String getServiceFamilyType()
    {
        return (String)_internal.getAttributeValue(Attr.service_family_type.toString());
    }


    
    /**
     * Returns null, not an empty collection, when the payload has no
     * application_instance_deployments entry.
     */
    public JaasCollection<JaasApplicationInstanceDeployment> getAppInstanceDeploymentResources() throws LibraryServiceException
    {
        Object o = _internal.getAttributeValue(Attr.application_instance_deployments.toString());
        if(o!=null){
            return new JaasCollection<JaasApplicationInstanceDeployment>((JsonObject)o);
        }
        return null;
    }

    public JaasCollection<JaasDataSource> getDataSourceResources() throws LibraryServiceException
    {
        Object o = _internal.getAttributeValue(Attr.data_sources.toString());
        if(o!=null){
            return new JaasCollection<JaasDataSource>((JsonObject)o);
        }
        return null;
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
