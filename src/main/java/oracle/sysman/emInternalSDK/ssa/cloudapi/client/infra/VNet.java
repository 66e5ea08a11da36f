/*
 * Read view over a virtual network payload that must carry a non-empty uri. Scalar getters cast
 * the named attribute to String on each call. Tags are returned only when stored as a list,
 * interfaces are passed to a Collection of NetworkInterface, and resource_state is wrapped in a
 * ResourceState.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class VNet {
	private enum Attr{
		uri,
		name,
		id,
		description,
		tags,
		contained_in,
		container_type,
		interfaces,
		created,
		resource_state
	}	
	private JsonObject _internal =null;
	private String uri = null;
	
	/**
	 * Caches the uri once and rejects the payload when it is absent or empty.
	 */
	VNet(JsonObject object) throws LibraryServiceException{
		_internal = object;
		uri = (String) object.getAttributeValue(Attr.uri.toString());
		if (uri==null || uri.length()==0) {
			throw new LibraryServiceException("Not a valid Json Object representing the VNet media type.  '" + Attr.uri + "' is missing from the Json payload");
		}

	}
	
	public String getURI(){
		return uri;
	}
	
	public String getName(){
		return (String) _internal.getAttributeValue(Attr.name.toString());
	} 

	public String getId(){
		return (String) _internal.getAttributeValue(Attr.id.toString());
	} 
	
	public String getDescription(){
		return (String) _internal.getAttributeValue(Attr.description.toString());
	} 

	public String getCreated(){
		return (String) _internal.getAttributeValue(Attr.created.toString());
	}

	public String getContainedIn(){
		return (String) _internal.getAttributeValue(Attr.contained_in.toString());
	}
	
	public String getContainerType(){
		return (String) _internal.getAttributeValue(Attr.container_type.toString());
	}
	
	/**
	 * A missing interfaces attribute gives null, not an empty collection; a non-object value fails
	 * the JsonObject cast.
	 */
	public Collection<NetworkInterface> getNetworkInterfaces() throws LibraryServiceException{
		Object value = _internal.getAttributeValue(Attr.interfaces.toString());
		if(value != null){
			Collection<NetworkInterface> collection = new Collection<NetworkInterface>((JsonObject) value);
			return collection;
		}
		return null;
	}	
	
	/**
	 * Any non-list value, including absence, yields null; the list elements are not checked to be
	 * strings.
	 */
	public List<String> getTags(){
		Object value = _internal.getAttributeValue(Attr.tags.toString());
		if(value instanceof List){
			List<String> list = (List<String>) value;
			return list;
		}
		return null;
	}
	
	/**
	 * Returns a new wrapper on every call, even if resource_state is absent.
	 */
	public ResourceState getResourceState(){
		return new ResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
	}
}
