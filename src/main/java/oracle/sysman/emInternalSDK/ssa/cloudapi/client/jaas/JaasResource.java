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
 * JaaSResource is the detailed representation of JaaS REST resource
 * 
 * 
 */
public class JaasResource implements Jsonable
{
	private enum Attr
	{
		uri,
		name,
		media_type,
		service_family_type,
		type,
		context_id,
		username,
		status;
	}

	/**
	 * Attributes that can be searched on
	 */
	public static enum Searchable
	{
		name,
	}

	/**
	 * Never written to, so presentAttributes is always empty and getAttributeValue always returns
	 * null.
	 */
	private Map<String,Object> attributeToValue	= new HashMap<String,Object>();

	protected JsonObject		   _internal							= null;
	protected String		     uri										= null;

	/**
	 * Rejects a payload with a null or empty uri. A null object throws NullPointerException before
	 * the check.
	 */
	JaasResource(JsonObject object) throws LibraryServiceException
	{
		_internal = object;

		uri = (String) object.getAttributeValue(Attr.uri.toString());

		if (uri == null || uri.length() == 0)
		{
			throw new LibraryServiceException("Not a valid Json Object representing the JaasResource type.  '" + Attr.uri + "' " +
					"is missing from the Json payload");
		}
	}

	/**
	 * Gets the uri
	 * 
	 * @return String
	 */

	public String getUri()
	{
		return uri;
	}

	/**
	 * Gets the mediaType
	 * 
	 * @return String
	 */
	public String getMediaType()
	{
		return (String) _internal.getAttributeValue(Attr.media_type.toString());
	}

	/**
	 * Gets the name
	 * 
	 * @return String
	 */
	public String getName()
	{
		return (String) _internal.getAttributeValue(Attr.name.toString());
	}

	/**
	 * Gets the type
	 * 
	 * @return String
	 */
	public String getType()
	{
		return (String) _internal.getAttributeValue(Attr.type.toString());
	}

	/**
	 * Gets the serviceFamilyType
	 * 
	 * @return String
	 */
	public String getServiceFamilyType()
	{
		return (String) _internal.getAttributeValue(Attr.service_family_type.toString());
	}

	/**
	 * Gets the context id
	 * 
	 * @return String
	 */
	public String getContextId()
	{
		return (String) _internal.getAttributeValue(Attr.context_id.toString());
	}

	/**
	 * gets the userName
	 * 
	 * @return String
	 */
	public String getUserName()
	{
		return (String) _internal.getAttributeValue(Attr.username.toString());
	}

	/**
	 * Gets the status
	 * 
	 * @return String
	 */
	public String getStatus()
	{
		return (String) _internal.getAttributeValue(Attr.status.toString());
	}

	/**
	 * Returns a new list built from the unfilled map.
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
