/*
 * Reads a scalability group's attributes from a JSON payload that must carry a non-empty uri. Most
 * getters cast the stored value directly on every call. The nodes attribute can be read two ways:
 * getNodes walks its elements list to collect member uris, and getServerNodes hands the whole
 * nodes object to Collection. The vnets attribute is likewise passed to a Collection of VNet.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class ScalabilityGroup {
	private enum Attr{
		uri,
		name,
		description,
		nodes,
		type,
		count,
		contained_in,
		container_type,
		status,
		tags,
		resource_state,
		created,
		max,
		min,
		based_on,
		vnets,
		homogeneous
	}	
	private JsonObject _internal =null;
	private String uri = null;
	
	/**
	 * An absent or empty uri rejects the payload, so getURI() never returns null on a constructed
	 * instance.
	 */
	public ScalabilityGroup(JsonObject object) throws LibraryServiceException{
		_internal = object;
		uri = (String) object.getAttributeValue(Attr.uri.toString());
		if (uri==null || uri.length()==0) {
			throw new LibraryServiceException("Not a valid Json Object representing the ScalabilityGroup media type.  '" + Attr.uri + "' is missing from the Json payload");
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
	 * Expects nodes to be an object whose elements list holds objects with a uri; for example,
	 * elements [{uri: a}, {name: b}] gives [a]. Returns null if nodes or elements is missing or of
	 * another type. Returns an empty list when elements exists but has no usable entries, since
	 * non-object and uri-less entries are skipped.
	 */
	public List<String> getNodes(){
		List<String> serverUrls = null;
		JsonObject jo;
		Object attributeValue = _internal.getAttributeValue(Attr.nodes.toString());
		if(attributeValue !=null && attributeValue instanceof JsonObject){
			jo = (JsonObject)attributeValue;
			Object oelements = jo.getAttributeValue("elements");
			if(oelements !=null && oelements instanceof List<?>){
				serverUrls = new ArrayList<String>();
				List elements = (List)oelements;
				for(Object oelement: elements){
					if(oelement !=null && oelement instanceof JsonObject){
						JsonObject joelement = (JsonObject)oelement;
						if(joelement.getAttributeValue(Attr.uri.toString())!=null){
							serverUrls.add((String) joelement.getAttributeValue(Attr.uri.toString()));
						}
					}
				}
			}

		}

		return serverUrls;
	} 
	
	/**
	 * Unlike getNodes, this casts nodes to JsonObject without a type check, so a non-object value
	 * raises ClassCastException. An absent nodes attribute gives null.
	 */
	public Collection<Server> getServerNodes() throws LibraryServiceException {
		Object attributeValue = _internal.getAttributeValue(Attr.nodes.toString());
		if(attributeValue != null){
			Collection<Server> collection = new Collection<Server>((JsonObject) attributeValue);
			return collection;
		}
		return null;
	} 
	
	public String getType(){
		return (String) _internal.getAttributeValue(Attr.type.toString());
	}
	
	/**
	 * Unboxing the Integer means a missing count throws NullPointerException instead of returning
	 * 0; getMaxNodes and getMinNodes behave the same way.
	 */
	public int getCount(){
		return (Integer)  _internal.getAttributeValue(Attr.count.toString());
	}
	
	public String getContainedIn(){
		return (String) _internal.getAttributeValue(Attr.contained_in.toString());
	}
	
	public String getContainerType(){
		return (String) _internal.getAttributeValue(Attr.container_type.toString());
	}

	public String getStatus(){
		return (String) _internal.getAttributeValue(Attr.status.toString());
	}
	
	public String getResourceState(){
		return (String) _internal.getAttributeValue(Attr.resource_state.toString());
	}
	
	public String getCreated(){
		return (String) _internal.getAttributeValue(Attr.created.toString());
	}
	
	public int getMaxNodes(){
		return (Integer)  _internal.getAttributeValue(Attr.max.toString());
	}
	
	public int getMinNodes(){
		return (Integer)  _internal.getAttributeValue(Attr.min.toString());
	}
	
	public String getBasedOn(){
		return (String) _internal.getAttributeValue(Attr.based_on.toString());
	}
	
	/**
	 * True only when homogeneous is the integer 1; any other number gives false, and a missing
	 * value throws on unboxing.
	 */
	public boolean IsHomogeneous(){
		return ((Integer)  _internal.getAttributeValue(Attr.homogeneous.toString()))==1;
	}
	
	public Collection<VNet> getVNets() throws LibraryServiceException{
		Object attributeValue = _internal.getAttributeValue(Attr.vnets.toString());
		if(attributeValue != null){
			Collection<VNet> collection = new Collection<VNet>((JsonObject) attributeValue);
			return collection;
		}
		return null;
	}

}
