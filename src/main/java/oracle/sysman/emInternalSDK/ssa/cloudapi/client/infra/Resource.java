/*
 * Wraps a generic resource's JSON payload. The constructor requires a non-empty uri, and the name
 * and any other named attribute are read from the wrapped object on each call.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class Resource {
	private JsonObject _internal =null;
	private String uri = null;
	
	private enum Attr{
		uri,
		name
	}
	
	public enum Searchable {
		name
	}

	/**
	 * The uri is read once and cached; an absent or empty uri makes this throw
	 * LibraryServiceException, so getUri() never returns null for a built instance.
	 */
	Resource(JsonObject object) throws LibraryServiceException {
		_internal = object;
		uri = (String) object.getAttributeValue(Attr.uri.toString());
		if (uri==null || uri.length()==0) {
			throw new LibraryServiceException("Not a valid Json Object representing the Resource type.  '" + Attr.uri + "' is missing from the Json payload");
		}
	}

	public String getUri(){
		return uri;
	}
	
	public String getName(){
		return (String) _internal.getAttributeValue(Attr.name.toString());
	}

	public String optionalAttribute(String attribute) {
		return (String) _internal.getAttributeValue(attribute);
	}
	
	
}
