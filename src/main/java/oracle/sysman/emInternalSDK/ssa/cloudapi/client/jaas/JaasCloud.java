/*
 * Wraps a cloud JSON payload, checking its uri at construction and reading its other fields from
 * the wrapped JsonObject when asked. The nested zones, service templates, service family types and
 * service requests are each returned as a JaasCollection built over the matching sub-object. Each
 * of these returns null when the payload lacks that key. Callers then call getListofElements on a
 * collection to reach the individual resources.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.jaas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * Representation of a Cloud resource.  This can contain Service Templates, Zones and Service Requests
 */
public class JaasCloud
{
	/**
	 * Each constant's name is the exact JSON key that is read; for example, service_templates
	 * reads the key service_templates.
	 */
	private enum Attr
	{
		uri,
		name,
		description,
		resource_state,
		media_type,
		zones,
		service_templates,
		service_family_types,
		service_requests;

	}

	private Map<String, Object>	attributeToValue	= new HashMap<String, Object>();
	private JsonObject	_internal;
	private String		uri;

	public JaasCloud(JsonObject object) throws LibraryServiceException
	{
		this._internal = object;

		this.uri = (String)object.getAttributeValue(Attr.uri.toString());

		// Null and the empty string are both rejected, so a payload with "uri": "" fails the same
		// way as one with no uri key at all.
		if (this.uri == null || this.uri.length() == 0)
		{
			throw new LibraryServiceException("Not a valid Json Object representing the Cloud media type.  '" +
					Attr.uri + "' is " +
					"missing from the Json payload");
		}
	}

	public String getURI()
	{
		return this.uri;
	}

	public String getName()
	{
		return (String)this._internal.getAttributeValue(Attr.name.toString());
	}

	public String getMediaType()
	{
		return (String)this._internal.getAttributeValue(Attr.media_type.toString());
	}

	public String getDescription()
	{
		return (String)this._internal.getAttributeValue(Attr.description.toString());
	}

	public JaasResourceState getResourceState()
	{
		return new JaasResourceState((JsonObject)this._internal.getAttributeValue(Attr.resource_state.toString()));
	}

	/**
	 *
	 * @return JaasCollection<JaasZone>
	 * @throws LibraryServiceException
	 */
	public JaasCollection<JaasZone> getZones() throws LibraryServiceException
	{

		// The value is cast to JsonObject, so the zones key must hold an object rather than a
		// list. A missing key returns null, not an empty collection.
		Object o = this._internal.getAttributeValue(Attr.zones.toString());

		if (o != null)
		{
			return new JaasCollection<JaasZone>((JsonObject)o);
		}
		return null;
	}

    /**
     *
     * @return JaasCollection<ServiceTemplate>
     * @throws LibraryServiceException
     */
    public JaasCollection<ServiceTemplate> getServiceTemplateResources() throws LibraryServiceException{

        Object o = this._internal.getAttributeValue(Attr.service_templates.toString());

        if(o != null)
        {
            // The type argument only shapes the declared return type; JaasCollection builds plain
            // JaasResource elements whatever the argument is.
            return new JaasCollection<ServiceTemplate>((JsonObject)o);
        }

        return null;

    }

    /**
     *
     * @return JaasCollection<JaasResource>
     * @throws LibraryServiceException
     */
    public JaasCollection<JaasResource> getServiceFamilyTypeResources() throws LibraryServiceException{

        Object o = this._internal.getAttributeValue(Attr.service_family_types.toString());

        if(o != null)
        {
            return new JaasCollection<JaasResource>((JsonObject)o);
        }

        return null;

    }


    public JaasCollection<JaasResource> getServiceRequestsResources() throws LibraryServiceException{

        Object o = this._internal.getAttributeValue(Attr.service_requests.toString());

        if(o != null)
        {
            return new JaasCollection<JaasResource>((JsonObject)o);
        }

        return null;

    }

	/**
	 * Returns a new list copied from the key set of attributeToValue, so callers can change the
	 * list without changing the map. The wrapped payload's own keys are not included.
	 */
	public List<String> presentAttributes()
	{
		Set<String> keys = this.attributeToValue.keySet();
		Iterator<String> iter = keys.iterator();
		ArrayList<String> keyNames = new ArrayList<String>();

		while (iter.hasNext())
		{
			String keyName = iter.next();
			keyNames.add(keyName);
		}

		return keyNames;
	}

	public Object getAttributeValue(String attributeName)
	{
		return this.attributeToValue.get(attributeName);
	}

}
