package oracle.sysman.emInternalSDK.ssa.cloudapi.client.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Jsonable;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra.ResourceState;

public class DbPlatformInstance implements Jsonable{ 

	//An enum of all the known attribute names 
	private enum Attr {
		uri, name, description, created, 
		params,
		status, resource_state, based_on, connect_string, destination_zone}
	
	// This is the internal representation (either Constructed as a part of a request
	// or backed by the _internal JsonObject (core retrieve operation)
	private Map<String, Object> attributeToValue = new HashMap<>();
	
	// This is the internal representation passed from the JsonObject
	private JsonObject _internal = null;
	
	private String uri = null;
	
	//This constructor is invoked if the response had a content body
	protected DbPlatformInstance(JsonObject internal) throws LibraryServiceException{			
		_internal = internal;
		uri = (String)internal.getAttributeValue(Attr.uri.toString());		
		//Validation step
		if (uri == null || uri.length() == 0)
			throw new LibraryServiceException("Not a valid Json Object representing the db platform instance media type.  '"+
												Attr.uri + "' is missing from the Json payload");
			
	}

	/**
	 * The username and password are stored only inside the nested Params, not as top-level
	 * attributes.
	 */
	public DbPlatformInstance(String name, String description, String username, String password, 
			String basedOn){
		attributeToValue.put(Attr.name.toString(), name);
		attributeToValue.put(Attr.description.toString(), description);
		attributeToValue.put(Attr.based_on.toString(), basedOn);
		attributeToValue.put(Attr.params.toString(), new Params(username, password));	
	}
	
	/**
	 * Null is ignored; with a retrieved instance that has no params, getParams returns null and
	 * this throws NullPointerException.
	 */
	public void setUsername(String username) throws LibraryServiceException{
		if(username != null){
			Params params = this.getParams();
			params.setUsername(username);
		}
	}
	
	public void setPassword(String password) throws LibraryServiceException{
		if(password != null){
			Params params = this.getParams();
			params.setPassword(password);
		}
	}
	
	/**
	 * Checks the local map first and only then _internal, so on a request-built instance a key
	 * absent locally yields null.
	 */
	private String getSimpleString(Attr name)
	{		
		if (attributeToValue.containsKey(name.toString()))
			return (String)attributeToValue.get(name.toString());
		else
		{
			return _internal == null ? null : (String)_internal.getAttributeValue(name.toString());
		}
	}
	
	// From Jsonable
	@Override
	public List<String> presentAttributes(){
		Set<String> keys = attributeToValue.keySet();
		Iterator<String> iter = keys.iterator();
		List<String> keyNames = new ArrayList<>();
		while (iter.hasNext())
		{
			String keyName = iter.next();
			keyNames.add(keyName);
		}
		return keyNames;
	}
		
	public String getURI(){
		return getSimpleString(Attr.uri);
	}
	
	public String getName(){
		return getSimpleString(Attr.name);
	}
	
	public String getDescription(){
		return getSimpleString(Attr.description);
	}
	

	public String getStatus(){		
		return getSimpleString(Attr.status);
	}

	/**
	 * Reads only _internal, so it throws NullPointerException on an instance built by the public
	 * constructor.
	 */
	public ResourceState getResourceState(){
		return new ResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
	}
	public String getConnectString(){
		return getSimpleString(Attr.connect_string);		
	}
	
	public String getCreated(){
		return getSimpleString(Attr.created);		
	}
	
	public String getBasedOn(){
		return getSimpleString(Attr.based_on);
	}
	
	/**
	 * Wraps a JsonObject from the payload in a Params kept in the local map, so the setters'
	 * changes stay with this instance.
	 */
	public Params getParams() throws LibraryServiceException{
		Object obj = null;
		if(attributeToValue.containsKey(Attr.params.toString()))
			obj = attributeToValue.get(Attr.params.toString());
		else obj =  _internal.getAttributeValue(Attr.params.toString());
		
		if(obj instanceof JsonObject)
			attributeToValue.put(Attr.params.toString(), obj = new Params((JsonObject) obj));
		if(obj != null)
			return (Params) obj;
		else return null;
	}
	
	/**
	 * Reads only _internal, so a request-built instance throws NullPointerException here.
	 */
	public String getDestinationZone(){
		Object obj = _internal.getAttributeValue(Attr.destination_zone.toString());
		if(obj != null)
			return (String)obj;
		else return null;
	} 
	
	/**
	 * Answers from the local map only, which matches what presentAttributes exposes for
	 * serialization.
	 */
	@Override
	public Object getAttributeValue(String attrName){
		return this.attributeToValue.get(attrName);
	}
}
