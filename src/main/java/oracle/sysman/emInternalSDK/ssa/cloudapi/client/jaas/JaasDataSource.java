/*
 * Represents a JDBC data source in two modes. When built from a JsonObject, it checks the uri and
 * each getter reads its field from the wrapped payload on demand. When built from plain values, it
 * stores them in attributeToValue under the Attr names, and presentAttributes and
 * getAttributeValue return them from there. The getters read only the wrapped payload, so they
 * apply to instances built from a JsonObject. The map-backed accessors return the values set by
 * the value constructors.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.jaas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Jsonable;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class JaasDataSource implements Jsonable
{

	/**
	 * The constant names are the JSON keys, so a value put under Attr.jndi_name is found under the
	 * key jndi_name.
	 */
	private enum Attr
	{
		uri,
		name,
		resource_state,
		context_id,
		media_type,
		service_family_type,
		jndi_name,
		jdbc_driver,
		username,
		password,
		database_connect_string,
		database_type,
		status,
		contained_in;
	}

	private Map<String,Object>	attributeToValue							= new HashMap<String,Object>();
	private JsonObject	_internal									= null;
	private String	uri												= null;

	public JaasDataSource(JsonObject object) throws LibraryServiceException
	{
		_internal = object;

		this.uri = (String) object.getAttributeValue(Attr.uri.toString());

		// Null and empty uri are both rejected, so an instance built from a payload always has a
		// non-empty uri.
		if (uri == null || uri.length() == 0)
		{
			throw new LibraryServiceException("Not a valid Json Object representing the data source media type.  '" + Attr.uri +
					"' is missing from the Json payload");
		}

	}

	/**
	 * Stores all seven values as given, nulls included, since HashMap accepts null values, so
	 * presentAttributes then lists all seven keys. The jndi names are stored as the caller's List
	 * under a single key.
	 */
	public JaasDataSource(String instanceName, List<String> jndiNameList, String jdbcDriver, String dbConnStr, String dbType, String userName, String password)
			throws JsonException, Exception
	{
		this.attributeToValue.put(Attr.name.toString(), instanceName);
		this.attributeToValue.put(Attr.jndi_name.toString(), jndiNameList);
		this.attributeToValue.put(Attr.jdbc_driver.toString(), jdbcDriver);
		this.attributeToValue.put(Attr.database_connect_string.toString(), dbConnStr);
		this.attributeToValue.put(Attr.database_type.toString(), dbType);
		this.attributeToValue.put(Attr.username.toString(), userName);
		this.attributeToValue.put(Attr.password.toString(), password);
	}

	/**
	 * This smaller variant sets only jndi_name, database_connect_string, username and password, so
	 * presentAttributes lists four keys.
	 */
	public JaasDataSource(List<String> jndiNameList, String dbConnStr, String userName, String password) throws JsonException, Exception
	{
		this.attributeToValue.put(Attr.jndi_name.toString(), jndiNameList);
		this.attributeToValue.put(Attr.database_connect_string.toString(), dbConnStr);
		this.attributeToValue.put(Attr.username.toString(), userName);
		this.attributeToValue.put(Attr.password.toString(), password);
	}

	/**
	 * Sets only the status key; uri and the wrapped payload stay null.
	 */
	public JaasDataSource(String status) throws LibraryServiceException
	{
		this.attributeToValue.put(Attr.status.toString(), status);
	}

	public String getURI()
	{
		return uri;
	}

	public String getName()
	{
		return (String) _internal.getAttributeValue(Attr.name.toString());
	}

	public String getServiceFamilyType()
	{
		return (String) _internal.getAttributeValue(Attr.service_family_type.toString());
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

	public String getDatabaseType()
	{
		return (String) _internal.getAttributeValue(Attr.database_type.toString());
	}

    /**
     * returns the resource that contains the data source, as given by the contained_in attribute
     *
     * @return JaasResource that contains the data source, or null if it could not be built.
     */
    public JaasResource getContainedInResource(){

        JsonObject containedJson = (JsonObject) _internal.getAttributeValue(Attr.contained_in.toString());

        JaasResource containedResource;

        try {
            // If the nested object has no uri, the constructor throws. The catch below prints the
            // stack trace, and the method returns null instead of passing the exception on.
            containedResource = new JaasResource(containedJson);

            return containedResource;

        } catch (LibraryServiceException e) {
            e.printStackTrace();
        }

        return null;
    }

	public String getUserName()
	{
		return (String) _internal.getAttributeValue(Attr.username.toString());
	}

	public String getDatabaseConnectString()
	{
		return (String) _internal.getAttributeValue(Attr.database_connect_string.toString());
	}

	public String getJDBCDriver()
	{
		return (String) _internal.getAttributeValue(Attr.jdbc_driver.toString());
	}

    /**
     * returns the jndi names of this data source
     * @return List<String> jndiNameList
     */
    public List<String> getJndiNames(){

        // The stored value is cast to ArrayList, so the jndi_name entry must hold an ArrayList;
        // the element types are not checked here.
        List<String> jndiNameList = (ArrayList)_internal.getAttributeValue(Attr.jndi_name.toString());

        return jndiNameList;
    }


	public String getStatus(){
		return (String) _internal.getAttributeValue(Attr.status.toString());
	}

	/**
	 * Builds a new list from the map's keys, so the order follows HashMap iteration rather than
	 * the order the values were put in.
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
