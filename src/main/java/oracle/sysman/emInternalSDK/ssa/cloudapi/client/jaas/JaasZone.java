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

/**
 * Representation of the JaaSZone
 *
 */
public class JaasZone implements Jsonable
{
	private enum Attr
	{
		uri,
		name,
		description,
		resource_state,
		context_id,
		media_type,
		service_family_type,
		service_instances;
	}

	/**
	 * Never filled here, so the Jsonable methods return empty results.
	 */
	private Map<String, Object>	attributeToValue	= new HashMap<String, Object>();

	protected JsonObject		_internal			= null;

	protected String		uri					= null;

	/**
	 *
	 * A JaasZone object contains a JsonObject representing the payload and the uri attribute from the object
	 *
	 * @param object
	 * @throws LibraryServiceException
	 */
	public JaasZone(JsonObject object) throws LibraryServiceException
	{
		this._internal = object;

		this.uri = (String)object.getAttributeValue(Attr.uri.toString());

		if (this.uri == null || this.uri.length() == 0)
		{
			throw new LibraryServiceException("Not a valid Json Object representing the Zone media type.  '" + Attr.uri + "' is " +
					"missing from the Json payload");
		}
	}


	/**
	 * gets the Uniform Resource Identifier (URI)
	 *
	 * @return String
	 */
	public String getURI() {
		return this.uri;
	}

	/**
	 * gets the zone name
	 *
	 * @return String
	 */
	public String getName()
	{
		return (String)this._internal.getAttributeValue(Attr.name.toString());
	}

    /**
     * gets the zone description
     * @return String

     */
	public String getDescription()
	{
		if(this._internal.getAttributeValue(Attr.description.toString()) == null || this._internal.getAttributeValue(Attr.description.toString()).equals(null))
			return null;
		return (String)this._internal.getAttributeValue(Attr.description.toString());
	}

    /**
     * Gets the service family type for the Zone
     * @return String
     */
	public String getServiceFamilyType()
	{
		if(this._internal.getAttributeValue(Attr.service_family_type.toString()) == null || this._internal.getAttributeValue(Attr.service_family_type.toString()).equals(null))
			return null;
		return (String)this._internal.getAttributeValue(Attr.service_family_type.toString());
	}

	/**
	 * gets the zone Resource State
	 *
	 * @return JaasResourceState
	 */
	public JaasResourceState getResourceState()
	{
		return new JaasResourceState((JsonObject)this._internal.getAttributeValue(Attr.resource_state.toString()));
	}

    /**
     * gets the context id
     * @return String
     */
	public String getContextId()
	{
		return (String)_internal.getAttributeValue(Attr.context_id.toString());
	}

	/**
	 * gets the Service Instance Resources
	 * 
	 * @return JaasCollection<JavaPlatformInstance>
	 * @throws LibraryServiceException
	 */
	public JaasCollection<JavaPlatformInstance> getServiceInstanceResources() throws LibraryServiceException
	{
		Object o = this._internal.getAttributeValue(Attr.service_instances.toString());

		if (o != null)
		{
			return new JaasCollection<JavaPlatformInstance>((JsonObject)o);
		}

		return null;
	}

    /**
     * gets the MediaType for the Zone
     * @return String
     */
	public String getMediaType()
	{
		return (String)this._internal.getAttributeValue(Attr.media_type.toString());
	}
	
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
