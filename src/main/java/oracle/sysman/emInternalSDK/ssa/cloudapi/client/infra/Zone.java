package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/* Class: Zone
 * Purpose: Exposes data held by a Json representation of a zone
 */

public class Zone {
	/**
	 * Constants double as Json key names through toString(), so they must match the payload
	 * spelling.
	 */
	private enum Attr {
		uri, 
		name, 
		description, 
		tags, 
		vdcs, 
		type, 
		resource_state
	};
	private JsonObject _internal = null;
	private String uri = null;

	/**
	 * Only the uri is checked up front; other fields are read lazily and can be null.
	 */
	public Zone(JsonObject object) throws LibraryServiceException {
		_internal = object;
		uri = (String)object.getAttributeValue(Attr.uri.toString());
		if (uri == null || uri.length() == 0) {
			throw new LibraryServiceException("Not a valid Json Object representing the Zone media type.  '" + Attr.uri + "' is missing from the Json payload");
		}
	}
	
	/* Method: getURI
	 * Return:
	 * 	String: URI of the zone
	 */
	public String getURI() {
		return uri;
	}
	/* Method: getName
	 * Return:
	 * 	String: Name of the zone
	 */
	public String getName() {
		return (String)_internal.getAttributeValue(Attr.name.toString());
	}
	/* Method: getDescription
	 * Return:
	 * 	String: description of the zone
	 */
	public String getDescription() {
		// The equals(null) test relies on the payload's own null value answering true, since a
		// real Java null is already caught by the first check.
		Object description = _internal.getAttributeValue(Attr.description.toString());
		// a missing key or a Json null sentinel both mean no description
		if (description == null || description.equals(null))
			return null;
		else
			return (String)description;
	}
	/* Method: getType
	 * Return:
	 * 	String: (type of the zone)
	 */
	public String getType() {
		return (String)_internal.getAttributeValue(Attr.type.toString());
	}
	/* Method: getTags
	 * Return:
	 * 	List<String> or null
	 */
	@SuppressWarnings("unchecked")
	public List<String> getTags() {
		// Anything other than a List, including a single string, yields null instead of a
		// one-element list.
		Object o = _internal.getAttributeValue(Attr.tags.toString());
		if (o instanceof List<?>) {
			List<String> list = (List<String>)o;
			return list;
		}
		return null;
	}
	/* Method: getResourceState
	 * Return:
	 * 	ResourceState: An object relating to the state of a resource
	 */
	public ResourceState getResourceState() {
		return new ResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
	}
	/* Method: getVdcs
	 * Return:
	 * 	Collection<vdcs>: Collection of vdcs of the current zone.
	 */
	public Collection<Vdc> getVdcs() throws LibraryServiceException {
		// A present but non-object value throws ClassCastException when cast; only an absent key
		// returns null.
		Object o = _internal.getAttributeValue(Attr.vdcs.toString());
		if (o != null) {
			return new Collection<Vdc>((JsonObject)o);
		}
		return null;
	}
	/* Method: getType (static)
	 * Return:
	 * 	String: type of the given resource
	 */
	public static String getType(Resource resource) {
		// Uses the Zone key name "type" against any Resource, and returns null both for a null
		// resource and, depending on optionalAttribute, for a missing type.
		if (resource != null) {
			return resource.optionalAttribute(Attr.type.toString());
		}
		return null;
	}
}
