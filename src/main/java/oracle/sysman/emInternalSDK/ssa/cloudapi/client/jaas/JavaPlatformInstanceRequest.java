/*
 * Gives a read-only view of a JSON payload that describes a Java platform instance request. The
 * package-private constructor builds it, and each getter reads one attribute. Once the resource
 * state reports READY, getJavaPlatformInstance rewraps the same payload as a JavaPlatformInstance.
 * The Jsonable side reads a map that nothing in the class fills, so it reports no attributes.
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

public class JavaPlatformInstanceRequest  implements Jsonable{
    private enum Attr
    {
        uri, name, resource_state, context_id, media_type, service_family_type,status,created
    }


    /**
     * Never written in this class, so presentAttributes returns an empty list and
     * getAttributeValue returns null for every name.
     */
    private Map<String, Object> attributeToValue = new HashMap<String, Object>();
    private JsonObject _internal = null;
    private String uri = null;

    /**
     * Throws when uri is absent or empty; otherwise caches it for getURI.
     */
    JavaPlatformInstanceRequest(JsonObject object) throws LibraryServiceException
    {
        this._internal = object;
        this.uri = (String)object.getAttributeValue(Attr.uri.toString());
        if(this.uri == null || this.uri.length() == 0)
        {
            throw new LibraryServiceException("Not a valid Json Object representing the VMTemplate media type.  '" + Attr.uri +
                    "' is missing from the Json payload");
        }
    }


    public String getURI()
    {
        return this.uri;
    }

    public String getName()
    {
        return (String)_internal.getAttributeValue(Attr.name.toString());
    }

    public JaasResourceState getResourceState()
    {
        return new JaasResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
    }

    public String getContextId()
    {
        return (String)_internal.getAttributeValue(Attr.context_id.toString());
    }

    public String getMediaType()
    {
        return (String)_internal.getAttributeValue(Attr.media_type.toString());
    }

    public String getServiceFamilyType()
    {
        return (String)_internal.getAttributeValue(Attr.service_family_type.toString());
    }

    public String getStatus()
    {
        return (String)_internal.getAttributeValue(Attr.status.toString());
    }

    /**
     * Compares the state to the exact string "READY"; any other value, including a different
     * letter case, yields null. The returned JavaPlatformInstance holds this object's payload, not
     * a copy, and repeats the uri check.
     */
    public JavaPlatformInstance getJavaPlatformInstance() throws LibraryServiceException{
        if(this.getResourceState().getState().equals("READY")){

            return new JavaPlatformInstance(_internal);
        }else{
            return null;
        }

    }

    public String getCreated(){
        return (String)_internal.getAttributeValue(Attr.created.toString());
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
