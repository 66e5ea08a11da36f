/*
 * Wraps the JSON payload of an application-instance deployment request and reads each field from
 * the wrapped JsonObject every time a getter is called. The constructor requires a non-empty uri.
 * Any other attribute may be missing, in which case its getter returns null. Once resource_state
 * reports READY, getJaasApplicationInstanceDeployment wraps the same payload as a deployment
 * object.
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

public class JaasApplicationInstanceDeploymentRequest implements Jsonable
{
	/**
	 * Each constant's name is the JSON key it reads through toString, so renaming a constant
	 * changes which key is looked up.
	 */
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

	private JsonObject		     _internal							= null;

	private String		       uri										= null;

	/**
	 * The constructor is package-private, so only code in this package creates one. A null or
	 * empty uri fails here, which keeps getURI non-empty for every instance.
	 */
	JaasApplicationInstanceDeploymentRequest(JsonObject object) throws LibraryServiceException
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

	public String getName()
	{
		return (String) _internal.getAttributeValue(Attr.name.toString());
	}

	public JaasResourceState getResourceState()
	{
		return new JaasResourceState((JsonObject) _internal.getAttributeValue(Attr.resource_state.toString()));
	}

	public String getContextId()
	{
		return (String) _internal.getAttributeValue(Attr.context_id.toString());
	}

	public String getMediaType()
	{
		return (String) _internal.getAttributeValue(Attr.media_type.toString());
	}

	public String getServiceFamilyType()
	{
		return (String) _internal.getAttributeValue(Attr.service_family_type.toString());
	}

	public String getStatus()
	{
		return (String) _internal.getAttributeValue(Attr.status.toString());
	}

	public JaasApplicationInstanceDeployment getJaasApplicationInstanceDeployment() throws LibraryServiceException
	{

		// The match is exact and case-sensitive: READY returns a deployment built on this same
		// JsonObject, while CREATING or lowercase ready returns null.
		if (getResourceState().getState().equals("READY"))
		{
			return new JaasApplicationInstanceDeployment(_internal);
		}

		return null;
	}

	@Override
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

	@Override
	public Object getAttributeValue(String attributeName)
	{
		return this.attributeToValue.get(attributeName);
	}

}
