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

class Params implements Jsonable {
	//An enum of all the known attribute names 
		
	private enum Attr {
		username, password}
	
	// This is the internal representation (either Constructed as a part of a request
	// or backed by the _internal JsonObject (core retrieve operation)
	private Map<String, Object> attributeToValue = new HashMap<>();
	
	// This is the internal representation passed from the JsonObject
	private JsonObject _internal = null;
			
	//For retrieval
	Params(JsonObject paramsObj) throws LibraryServiceException{			
		_internal = paramsObj;
	}
	//For creation
	Params(String username, String password){
		attributeToValue.put(Attr.username.toString(), username);
		attributeToValue.put(Attr.password.toString(), password);
	}

	// From Jsonable
	@Override
	public List<String> presentAttributes(){
		Set<String> keys = attributeToValue.keySet();
		Iterator<String> iter = keys.iterator();
		List<String> keyNames = new ArrayList<>();
		while (iter.hasNext()){
			String keyName = iter.next();
			keyNames.add(keyName);
		}
		return keyNames;
	}
	
	@Override
	public Object getAttributeValue(String attrName){
		return attributeToValue.get(attrName);
	}
	
	/**
	 * The setters write only to the local map, which makes the value visible to serialization even
	 * on a retrieved Params.
	 */
	void setUsername(String username){
		attributeToValue.put(Attr.username.toString(), username);
	}
	
	void setPassword(String password){
		attributeToValue.put(Attr.password.toString(), password);
	}
	
}
