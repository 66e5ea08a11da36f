package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/* Class: Volume
 * Purpose: Exposes data held by a Json representation of a Volume
 */

public class Volume {
	/**
	 * Each constant's name is the Json key it reads, so renaming a constant changes which payload
	 * field is read.
	 */
	private enum Attr {
		uri, 
		name, 
		description,
		contained_in,
		container_type,
		size,
		resource_state,
		created
	};
	private JsonObject _internal = null;
	private String uri = null;
	
	/* Method: Volume (constructor)
	 * Param:
	 * 	JsonObject: Json object representation of the volume
	 */
	
	Volume(JsonObject object) throws LibraryServiceException {
		// The uri is cached at construction; every other field is read from the payload on each
		// call.
		_internal = object;
		uri = (String)object.getAttributeValue(Attr.uri.toString());
		// Construction fails on a missing or empty uri, so getURI always returns a non-empty
		// string.
		if (uri == null || uri.length() == 0) {
			throw new LibraryServiceException("Not a valid Json Object representing the Volume media type.  '" + Attr.uri + "' is missing from the Json payload");
		}
	}
	/* Method: getURI
	 * Purpose: Looks up the URI of the volume
	 * Return:
	 * 	String: URI of the volume
	 */
	public String getURI() {
		return uri;
	}
	/* Method: getName
	 * Purpose: Looks up the name of the volume
	 * Return:
	 * 	String: Name of the volume
	 */
	public String getName() {
		return (String)_internal.getAttributeValue(Attr.name.toString());
	}
	/* Method: getDescription
	 * Purpose: Looks up the description of the volume
	 * Return:
	 * 	String: description of the volume
	 */
	public String getDescription() {
		return (String)_internal.getAttributeValue(Attr.description.toString());
	}
	/* Method: getContainedIn
	 * Purpose: Looks up the container of the volume
	 * Return:
	 * 	String: container of the volume
	 */
	public String getContainedIn() {
		return (String)_internal.getAttributeValue(Attr.contained_in.toString());
	}
	/* Method: getContainerType
	 * Purpose: Looks up the container type of the volume
	 * Return:
	 * 	String: container type of the volume
	 */
	public String getContainerType() {
		return (String)_internal.getAttributeValue(Attr.container_type.toString());
	}
	/* Method: getResourceState
	 * Purpose: Looks up the resource state of the volume
	 * Return:
	 * 	String: Resource state of the volume
	 */
	public String getResourceState() {
		// Unlike Zone and Vdc, this casts resource_state to String; a payload holding a nested
		// object there throws ClassCastException.
		return (String)_internal.getAttributeValue(Attr.resource_state.toString());
	}
	/* Method: getCreated
	 * Purpose: Looks up the created string of the volume
	 * Return:
	 * 	String: created string of the volume
	 */
	public String getCreated() {
		return (String)_internal.getAttributeValue(Attr.created.toString());
	}
	/* Method: getSize
	 * Purpose: Looks up the size of the volume
	 * Return:
	 * 	int: size of the volume
	 */
	public int getSize() {
		// A missing size throws NullPointerException on unboxing, and a non-Integer value such as
		// a Long throws ClassCastException.
		return ((Integer)_internal.getAttributeValue(Attr.size.toString())).intValue();
	}
}
