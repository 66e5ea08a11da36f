/*
 * Exposes request parameters through the Jsonable interface. Values set by the constructors or
 * setters go into a local map keyed by Attr names, and presentAttributes and getAttributeValue
 * expose only that map. A JsonObject given to the one-argument constructor is kept in _internal
 * and read only by getSimpleString, where local values take precedence. The type argument decides
 * whether the name value is stored under server_prefix or assembly_instance_name. Setters ignore
 * null, so a key that was never set stays absent from presentAttributes.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Jsonable;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

class Params implements Jsonable
{

    private static enum Attr
    {server_prefix, assembly_instance_name, server_size, request_name, request_description, vnc_password, root_password, network_profile}
     /**
      * Only keys put here appear in presentAttributes. A key mapped to null, such as a null
      * vnc_password passed to a constructor, still counts as present.
      */
     private Map<String, Object> attributeToValue = new HashMap<String, Object>();
     private JsonObject _internal                 = null;

    /**
     * Nothing from obj is copied into attributeToValue, so getAttributeValue and presentAttributes
     * see none of it.
     */
    Params(JsonObject obj) throws LibraryServiceException
    {
        this._internal = obj;
    }

    /**
     * The type match is exact and case-sensitive. "VM" or "Server" files the name under
     * server_prefix, and any other value, such as "Assembly", files it under
     * assembly_instance_name. A null type throws NullPointerException. Both passwords are stored
     * even when they are null.
     */
    Params(String server_prefix, String vnc_password, String root_password, String type)
    {
        if (type.equals("VM") || type.equals("Server"))
            attributeToValue.put(Attr.server_prefix.toString(), server_prefix);
        else
            attributeToValue.put(Attr.assembly_instance_name.toString(), server_prefix);
        attributeToValue.put(Attr.vnc_password.toString(), vnc_password);
        attributeToValue.put(Attr.root_password.toString(), root_password);

    }

    Params(String server_prefix, String vnc_password, String root_password,String server_size,
            String request_name,String request_description, String type)
    {
        if(type.equals("VM") || type.equals("Server"))
            attributeToValue.put(Attr.server_prefix.toString(), server_prefix);
        else
            attributeToValue.put(Attr.assembly_instance_name.toString(), server_prefix);
        attributeToValue.put(Attr.vnc_password.toString(), vnc_password);
        attributeToValue.put(Attr.root_password.toString(), root_password);
        // Optional values are added only when non-null, unlike the passwords above, so they stay
        // absent from presentAttributes when not given.
        if(server_size!=null)
            attributeToValue.put(Attr.server_size.toString(), server_size);
        if(request_name!=null)
            attributeToValue.put(Attr.request_name.toString(), request_name);
        if(request_description!=null)
            attributeToValue.put(Attr.request_description.toString(), request_description);

    }

    void setServerSize(String server_size)
    {
        if(server_size!=null)
            attributeToValue.put(Attr.server_size.toString(), server_size);
    }

    /**
     * Unlike the constructors, this setter writes assembly_instance_name regardless of type, so
     * that key can sit beside a server_prefix key.
     */
    void setAssemblyInstanceName(String assembly_instance_name)
    {
        if(assembly_instance_name!=null)
            attributeToValue.put(Attr.assembly_instance_name.toString(), assembly_instance_name);
    }

    void setRequestName(String request_name)
    {
        if(request_name!=null)
            attributeToValue.put(Attr.request_name.toString(), request_name);
    }

    void setRequestDesc(String request_description)
    {
        if(request_description!=null)
            attributeToValue.put(Attr.request_description.toString(), request_description);
    }

    void setNetworkProfile(String network_profile)
    {
        if(network_profile!=null)
            attributeToValue.put(Attr.network_profile.toString(), network_profile);
    }

    /**
     * Local values win over server values. If the key exists locally, even mapped to null,
     * _internal is not consulted. When nothing was set locally and _internal is null, this yields
     * null.
     */
    private String getSimpleString(Attr name)
    {
        // name could be present in either this.attributeToValue
        // or it could be part of this._internal (Json object from the server)
        if (  attributeToValue.containsKey(name.toString())
            )
        {
            return (String)attributeToValue.get(name.toString());
        }
        return _internal == null ? null : (String)_internal.getAttributeValue(name.toString());
    }

    /**
     * Reads only the local map, so attributes held in _internal are not reported here.
     */
    @Override
    public Object getAttributeValue(String attributeName)
    {
        return attributeToValue.get(attributeName);
    }

    /**
     * Returns a new list copied from the key set, so callers can change the list without touching
     * the map. The order follows HashMap iteration, not insertion order.
     */
    @Override
    public List<String> presentAttributes()
    {
        Set<String> keys        = attributeToValue.keySet();
        Iterator<String> iter   = keys.iterator();
        List<String> keyNames   = new ArrayList<String>();
        while (iter.hasNext())
        {
            String keyName      = iter.next();
            keyNames.add(keyName);
        }
        return keyNames;
    }
}
