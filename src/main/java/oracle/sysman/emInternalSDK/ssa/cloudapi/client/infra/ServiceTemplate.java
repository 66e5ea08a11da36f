/*
 * Read view over a service template payload that must carry a non-empty uri, with getters that
 * look up each attribute on every call. Versions and zones become new ServiceTemplate and Zone
 * objects, built from the list entries that are JSON objects. printData writes the main fields to
 * standard output. The protected fields and the no-argument constructor let subclasses such as
 * VMTemplate set the payload and uri themselves.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/***
 * The Media Type Interface for the ServiceTemplate resources.
 *
 */
public class ServiceTemplate {
	private enum Attr{
		uri,
		name,
		description,
		type,
		resource_state,
		created,
		based_on,
		definition,
		tags,
		zones,
		version,
		versioneds
	}

	/**
	 * Shared with subclasses, which must assign both before any getter runs, because the getters
	 * dereference _internal without a null check.
	 */
	protected JsonObject _internal =null;
	protected String uri = null;

	/**
	 * ServiceTemplate default Constructor
	 */
	public ServiceTemplate() {
		//This default Constructor should only be invoked by sub-classes 
	}

	ServiceTemplate(JsonObject object) throws LibraryServiceException{
		_internal = object;
		uri = (String) object.getAttributeValue(Attr.uri.toString());
		if (uri==null || uri.length()==0) {
			throw new LibraryServiceException("Not a valid Json Object representing the ServiceTemplate media type.  '" + Attr.uri + "' is missing from the Json payload");
		}

	}

	/**
	 * Optional fields are printed only when non-null. An exception from any getter is caught and
	 * printed, so output stops at the failing field and the exception does not leave this method.
	 */
	public void printData() throws LibraryServiceException {

		Collection<?> collection = null;
		ResourceState rs = null;

		try{
			System.out.println("---------Service Template Data----------");
			System.out.println("uri: " + this.getURI());			
			System.out.println("name: " + this.getName());
			if(this.getDescription() != null)
				System.out.println("description: " + this.getDescription());
			System.out.println("Type: " + this.getType());
			System.out.println("Created: " + this.getCreated());
			if(this.getDefinition() != null)
				System.out.println("Definition: " + this.getDefinition());
			if(this.getBasedOn() != null)
				System.out.println("Based On: " + this.getBasedOn());
			if((rs = this.getResourceState()) != null){
				System.out.print("Resource State: ");
				System.out.println("State - "+rs.getState());
			}

		}catch(Exception e){
			System.out.println(e);
		}
	}

	public String getURI(){
		return uri;
	}

	public String getName(){
		return (String) _internal.getAttributeValue(Attr.name.toString());
	} 

	public String getVersion(){
		return (String) _internal.getAttributeValue(Attr.version.toString());
	}

	public String getDescription(){
		return (String) _internal.getAttributeValue(Attr.description.toString());
	} 

	public String getType(){
		return (String) _internal.getAttributeValue(Attr.type.toString());
	}

	public List<String> getTags(){
		Object value = _internal.getAttributeValue(Attr.tags.toString());
		if(value instanceof List){
			List<String> list = (List<String>) value;
			return list;
		}
		return null;
	}

	/**
	 * Returns null when versioneds is absent and an empty list when it is not a list, and skips
	 * entries that are not JSON objects. Each kept entry needs its own non-empty uri, or the
	 * constructor throws and the whole call fails.
	 */
	public List<ServiceTemplate> listVersions() throws LibraryServiceException{
		Object value = _internal.getAttributeValue(Attr.versioneds.toString());
		if(value == null) 
			return null;
		List<ServiceTemplate> versions = new ArrayList<ServiceTemplate>();
		
		if(value instanceof List){
			List list = (List) value;
			for(Object item : list){
				if (item instanceof JsonObject)
					versions.add(new ServiceTemplate((JsonObject) item));
			}
		}
		return versions;
	}

	/**
	 * Same shape as listVersions: each JSON-object entry becomes a Zone, and other entries are
	 * dropped.
	 */
	public List<Zone> listZones() throws LibraryServiceException{
		Object value = _internal.getAttributeValue(Attr.zones.toString());
		if(value == null) 
			return null;
		List<Zone> zones = new ArrayList<Zone>();
		
		if(value instanceof List){
			List list = (List) value;
			for(Object item : list){
				if (item instanceof JsonObject)
					zones.add(new Zone((JsonObject) item));
			}
		}
		return zones;
	}


	/**
	 * Returns a new wrapper on each call, even when resource_state is absent.
	 */
	public ResourceState getResourceState(){
		return new ResourceState((JsonObject) _internal.getAttributeValue(Attr.resource_state.toString()));
	}

	public String getCreated(){
		return (String) _internal.getAttributeValue(Attr.created.toString());
	}

	public String getBasedOn(){
		return (String) _internal.getAttributeValue(Attr.based_on.toString());
	}

	public String getDefinition(){
		return (String) _internal.getAttributeValue(Attr.definition.toString());
	}

	/**
	 * Static helper that reads the type attribute from a generic Resource, returning null for a
	 * null resource.
	 */
	public static String getType(Resource resource) {
		if (resource != null) {
			return resource.optionalAttribute(Attr.type.toString());
		}
		return null;
	}

}
