/*
 * Wraps the JSON payload of a data source request, checking its uri at construction and reading
 * its other fields from the wrapped JsonObject on each call. When resource_state reports READY,
 * getDataSourceInstance rebuilds the same payload as a JaasDataSource, which runs its own uri
 * check. The fields _internal and uri are protected, so subclasses read the same payload.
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

/**
 * Representation of a JaasDataSource request
 *
 */
public class JaasDataSourceRequest implements Jsonable
{

	private enum Attr
	{
		uri,
		name,
		resource_state,
		context_id,
		media_type,
		service_family_type,
		status;
	}

	private Map<String,Object>	attributeToValue	= new HashMap<String,Object>();

	protected JsonObject		_internal							= null;

	protected String		uri										= null;

	/**
	 * The constructor is package-private, so only this package creates requests. A missing or
	 * empty uri throws before the object exists.
	 */
	JaasDataSourceRequest(JsonObject object) throws LibraryServiceException
	{
		_internal = object;

		uri = (String) object.getAttributeValue(Attr.uri.toString());

		if (uri == null || uri.length() == 0)
		{
			throw new LibraryServiceException("Not a valid Json Object representing the VMTemplate media type.  '" + Attr.uri + "' is missing from the Json payload");
		}
	}

	public String getURI()
	{
		return uri;
	}

    /**
     *
     * @return String
     */
	public String getName()
	{
		return (String) _internal.getAttributeValue(Attr.name.toString());
	}

	public JaasResourceState getResourceState()
	{
		return new JaasResourceState((JsonObject) _internal.getAttributeValue(Attr.resource_state.toString()));
	}

	/**
	 *
	 * @return String
	 */
	public String getContextId()
	{
		return (String) _internal.getAttributeValue(Attr.context_id.toString());
	}

	/**
	 *
	 * @return String
	 */
	public String getMediaType()
	{
		return (String) _internal.getAttributeValue(Attr.media_type.toString());
	}

	/**
	 *
	 * @return String
	 */
	public String getServiceFamilyType()
	{
		return (String) _internal.getAttributeValue(Attr.service_family_type.toString());
	}

	/**
	 *
	 * @return String
	 */
	public String getStatus()
	{
		return (String) _internal.getAttributeValue(Attr.status.toString());
	}

	/**
	 *
	 * @return JaasDataSource
	 * @throws LibraryServiceException
	 */
	public JaasDataSource getDataSourceInstance() throws LibraryServiceException
	{

		// The match is exact and case-sensitive: READY returns a JaasDataSource over this payload,
		// and any other state, such as CREATING or EXCEPTION, returns null.
		if (getResourceState().getState().equals("READY"))
		{
			return new JaasDataSource(_internal);
		}

		return null;
	}
	/**
	 * Copies the keys of attributeToValue into a new list; the payload's own keys are not part of
	 * it.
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

	/**
	 * Looks up only attributeToValue; the payload's fields are read through the getters above
	 * instead.
	 */
	public Object getAttributeValue(String attributeName)
	{
		return this.attributeToValue.get(attributeName);
	}

}
