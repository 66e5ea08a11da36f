/*
 * Read-only view over a snapshot payload. The constructor caches a required non-empty uri and
 * rejects the payload otherwise, and each getter casts its named attribute to String on every
 * call.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class Snapshot{	
	private enum Attr{
		uri,
		name,
		description,
		resource_state,
		created,
		source,
		params
	}
	private JsonObject _internal =null;
	private String uri = null;
	
	/**
	 * Package-private, so instances are built only by code in this package.
	 */
	Snapshot (JsonObject object) throws LibraryServiceException {
		_internal = object;
		uri = (String) object.getAttributeValue(Attr.uri.toString());
		if (uri==null || uri.length()==0) {
			throw new LibraryServiceException("Not a valid Json Object representing the Snapshot media type.  '" + Attr.uri + "' is missing from the Json payload");
		}

	}
	
	public String getURI(){
		return uri;
	}
	
	public String getName(){
		return (String) _internal.getAttributeValue(Attr.name.toString());
	} 
	
	public String getDescription(){
		return (String) _internal.getAttributeValue(Attr.description.toString());
	}

	/**
	 * Returns resource_state as a raw String, unlike Server and VNet, which wrap it in
	 * ResourceState; a JSON object stored there would fail this cast.
	 */
	public String getResourceState(){
		return (String) _internal.getAttributeValue(Attr.resource_state.toString());
	}
	
	public String getCreated(){
		return (String) _internal.getAttributeValue(Attr.created.toString());
	}

	public String getSource(){
		return (String) _internal.getAttributeValue(Attr.source.toString());
	}

	
}
