package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Jsonable;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.database.DbPlatformInstance;

/* Class: Vdc
 * Implements Jsonable so that users can look up attribute values
 * Purpose: Exposes data held by a Json representation of a Vdc
 * and offers methods to retrieve the linked resources of the Vdc
 */

public class Vdc 
implements 
	Jsonable {

	/**
	 * Names here are looked up verbatim as Json keys through toString(), so each constant must
	 * match the payload key exactly, underscores included.
	 */
	private enum Attr {
		uri, 
		name, 
		description,
		tags,
		scalability_groups,
		servers,
		volumes,
		vnets,
		zone,
		created,
		params,
		resource_state,
		assembly_instances,
		dbplatform_instances
	};

	/**
	 * Nothing in this class ever puts entries here, so getAttributeValue reads the Json payload and
	 * presentAttributes returns an empty list until something fills it.
	 */
	private Map<String,Object> attributeToValue = new HashMap<String,Object>();
	private JsonObject _internal = null;
	private String uri = null;

	/**
	 * The uri is read once and cached, and construction fails fast so every Vdc built here has a
	 * non-empty uri.
	 */
	public Vdc(JsonObject object) throws LibraryServiceException {
		_internal = object;
		uri = (String)object.getAttributeValue(Attr.uri.toString());
		// An empty string is rejected just like a missing key, so getURI never returns null or "".
		if (uri == null || uri.length() == 0) {
			throw new LibraryServiceException("Not a valid Json Object representing the Vdc media type.  '" + Attr.uri + "' is missing from the Json payload");
		}
	}

	/**
	 * A key held in attributeToValue takes precedence over the payload, even when its stored value
	 * is null.
	 */
	private String getSimpleString(Attr attr) {
		return (String)getAttributeValue(attr.toString());
	}

	/* Method: getAttributeValue
	 * Part of the Jsonable interface.
	 * Params:
	 * 	String attributeName: Key to look-up.
	 * Return:
	 * 	Object: The object which corresponds to the key 'attributeName'
	 */

	@Override
	public Object getAttributeValue(String attributeName) {
		// A key held in attributeToValue takes precedence; otherwise the Json payload is consulted.
		if (attributeToValue.containsKey(attributeName))
			return attributeToValue.get(attributeName);
		return _internal.getAttributeValue(attributeName);
	}

	/* Method: presentAttributes
	 * Required by the Jsonable interface.
	 * Return:
	 * 	List<String>: A list of keys found in the top-level Hashmap
	 */

	@Override
	public List<String> presentAttributes() {
		// The result is a new list, so callers may change it without affecting the map; its order
		// follows HashMap iteration and is not stable.
		Set<String> keys = this.attributeToValue.keySet();
		Iterator<String> iter = keys.iterator();
		List<String> keyNames = new ArrayList<String>();
		while (iter.hasNext()) {
			String keyName = iter.next();
			keyNames.add(keyName);
		}
		return keyNames;
	}

	public String getURI() {
		return uri;
	}

	public String getZone() {
		return getSimpleString(Attr.zone);
	}

	public String getName() {
		return getSimpleString(Attr.name);
	}

	public String getCreated() {
		return getSimpleString(Attr.created);
	}

	public String getDescription() {
		return getSimpleString(Attr.description);
	}

	@SuppressWarnings("unchecked")
	public List<String> getTags() {
		// A missing key or a value that is not a List gives null rather than an empty list, so
		// callers must check for null.
		Object o = _internal.getAttributeValue(Attr.tags.toString());
		if (o instanceof List<?>) {
			List<String> list = (List<String>)o;
			return list;
		}
		return null;
	}

	public ResourceState getResourceState() {
		// The payload value is passed through as it is, even when null; what ResourceState does
		// with null is up to that class.
		return new ResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
	}

	public Collection<ScalabilityGroup> getScalabilityGroups() throws LibraryServiceException {
		// A value that is present but not a JsonObject fails with ClassCastException at the cast
		// below, not with LibraryServiceException.
		Object o = _internal.getAttributeValue(Attr.scalability_groups.toString());
		if (o != null) {
			return new Collection<ScalabilityGroup>((JsonObject)o);
		}
		return null;
	}

	public Collection<Volume> getVolumes() throws LibraryServiceException {
		Object o = _internal.getAttributeValue(Attr.volumes.toString());
		if (o != null) {
			return new Collection<Volume>((JsonObject)o);
		}
		return null;
	}

	public Collection<Server> getServers() throws LibraryServiceException {
		Object o = _internal.getAttributeValue(Attr.servers.toString());
		if (o != null) {
			return new Collection<Server>((JsonObject)o);
		}
		return null;
	}

	/* Method: getDbPlatformInstances
	 * Purpose: Looks up the DbPlatformInstances of the current Vdc.
	 * Return:
	 * 	Collection<DbPlatformInstance>: Collection of DbPlatformInstances of the current Vdc.
	 */

	public Collection<DbPlatformInstance> getDbPlatformInstances() throws LibraryServiceException {
		// Same pattern as the other linked resources: null when the key is absent, otherwise the
		// nested object is wrapped in a Collection.
		Object o = _internal.getAttributeValue(Attr.dbplatform_instances.toString());
		if (o != null) {
			return new Collection<DbPlatformInstance>((JsonObject)o);
		}
		return null;
	}

	/* Method: getVnets
	 * Purpose: Looks up the vnets of the current Vdc.
	 * Return:
	 * 	Collection<vnets>: Collection of vnets of the current Vdc.
	 */

	public Collection<VNet> getVnets() throws LibraryServiceException {
		Object o = _internal.getAttributeValue(Attr.vnets.toString());
		if (o != null) {
			return new Collection<VNet>((JsonObject)o);
		}
		return null;
	}

	/* Method: getAssemblyInstances
	 * Purpose: Looks up the AssemblyInstances of the current Vdc.
	 * Return:
	 * 	Collection<AssemblyInstance>: Collection of AssemblyInstances of the current Vdc.
	 */

	public Collection<AssemblyInstance> getAssemblyInstances() throws LibraryServiceException {
		Object o = _internal.getAttributeValue(Attr.assembly_instances.toString());
		if (o != null) {
			return new Collection<AssemblyInstance>((JsonObject)o);
		}
		return null;
	}
}
