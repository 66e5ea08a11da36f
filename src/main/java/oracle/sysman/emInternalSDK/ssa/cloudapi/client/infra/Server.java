/*
 * Abstract base for server resources that serves two roles: a read view over a JSON response and a
 * request body built in memory. Response instances wrap a JsonObject. Request instances fill
 * attributeToValue through the setters, and the Jsonable methods getAttributeValue and
 * presentAttributes expose that map. Simple getters look in the map first and fall back to the
 * payload. The cpu, disks, collection and resource-state getters read only the payload, so they
 * need a response instance.
 */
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

/***
 * The Media Type Interface for the Server resources.
 *
 */
public abstract class Server implements Jsonable{
	
	private enum Attr{
		uri,
		name,
		description,
		tags,
		contained_in,
		container_type,
		status,
		based_on,
		hostname,
		cpu,
		memory,
		disks,
		volumes,
		interfaces,
		params,
		archives,
		cloned_from,
		resource_state,
		created,
		type,
		os
	}
		
	/**
	 * Request-side values keyed by attribute name. Only this map is visible through the Jsonable
	 * methods, and its entries take precedence over the payload in getSimpleValue.
	 */
	private Map<String, Object> attributeToValue = new HashMap<String, Object>();
	private JsonObject _internal =null;
	private String uri = null;

	/**
	 * The uri is cached once. The rejection of a payload without a uri also depends on
	 * getResourceState() returning null, so getURI() can return null or empty for an instance
	 * built here.
	 */
	public Server(JsonObject object) throws LibraryServiceException {
		_internal = object;
		uri = (String) object.getAttributeValue(Attr.uri.toString());
		if (uri==null || uri.length()==0) {
	        if (getResourceState() == null) {
				throw new LibraryServiceException("Not a valid Json Object representing the Server media type.  '" + Attr.uri + "' is missing from the Json payload");
	        }
		}
	}
		
	/**
	 * Request-side constructors leave _internal null, so a simple string getter that falls
	 * through to the payload yields null.
	 */
	public Server(String serverPrefix, String vncPasswd, String rootPasswd, String basedOn){
		attributeToValue.put(Attr.based_on.toString(), basedOn);
		// The Params object lives in the map, so later calls to setServerSize, setNetworkProfile,
		// setRequestName and setRequestDesc change it in place through getParams().
		attributeToValue.put(Attr.params.toString(), new Params(serverPrefix, vncPasswd, rootPasswd, "Server"));
	}
	
	/**
	 * A status-only request. The params setters need the params entry that the four-argument
	 * constructor stores, because getParams() otherwise reads the payload, which is null here.
	 */
	public Server(String status) {
		attributeToValue.put(Attr.status.toString(), status);
	}
	
	/**
	 * Null is ignored, so an earlier type such as the VIRTUAL that VM sets is not overwritten with
	 * null.
	 */
	public void setType(String type) {
		if (type != null) {
			attributeToValue.put(Attr.type.toString(), type);
		}
	}
	
	/**
	 * This and the three setters below do nothing on null; otherwise they rely on getParams()
	 * returning the stored Params.
	 */
	public void setServerSize(String serverSize){
        if (serverSize != null) {
		    getParams().setServerSize(serverSize);
        }
	}
	
	public void setNetworkProfile(String networkProfile){
        if (networkProfile != null) {
		    getParams().setNetworkProfile(networkProfile);
        }
	}
	
	public void setRequestName(String requestName){
        if (requestName != null) {
		    getParams().setRequestName(requestName);
        }
	}
	
	public void setRequestDesc(String requestDesc){
        if (requestDesc != null) {
		    getParams().setRequestDesc(requestDesc);
        }
	}
	
	/**
	 * Stores memory boxed as an Integer and cpu as the given list. getCpu reads only the payload,
	 * so the cpu set here is visible only through getAttributeValue and presentAttributes.
	 */
	public void setMemNCpu(int mem, List<Integer> cpu){
		attributeToValue.put(Attr.memory.toString(), mem);
		attributeToValue.put(Attr.cpu.toString(), cpu);		
	}

	private String getSimpleString(Attr attr) {
		return (String) getSimpleValue(attr);
	}

	/**
	 * A map entry wins even when its value is null; otherwise the payload is consulted, or null is
	 * returned on request instances. For example, after setType("VIRTUAL"), getType() returns
	 * VIRTUAL whatever the payload says.
	 */
	private Object getSimpleValue(Attr attr) {
		if(attributeToValue.containsKey(attr.toString())){
			return attributeToValue.get(attr.toString());
		}else{
			return _internal == null ? null : _internal.getAttributeValue(attr.toString());
		}
	}
	
	// Reads a value from attributeToValue.
	@Override
	public Object getAttributeValue(String attributeName) {
		return attributeToValue.get(attributeName);
	}
	
	// Lists the keys present in attributeToValue.
	@Override
	public List<String> presentAttributes() {
		// Copies the keys into a new list, so changing the result does not touch the map; the
		// order follows HashMap iteration.
		Set<String> keys = attributeToValue.keySet();
		Iterator<String> iter = keys.iterator();
		List<String> keyNames = new ArrayList<String>();
		while(iter.hasNext()){
			String keyName = iter.next();
			keyNames.add(keyName);
		}
		return keyNames;
	}

	public String getURI(){
		return uri;
	}
	
	public String getName(){
		return getSimpleString(Attr.name);
	}
	
	public String getDescription(){
		return getSimpleString(Attr.description);
	} 

	public String getContainedIn(){
		return getSimpleString(Attr.contained_in);
	}
	
	public String getContainerType(){
		return getSimpleString(Attr.container_type);
	}
	
	public String getClonedFrom(){
		return getSimpleString(Attr.cloned_from);
	}

	public String getCreated(){
		return getSimpleString(Attr.created);
	}

	public String getOs(){
		return getSimpleString(Attr.os);
	}

	public String getType(){
		return getSimpleString(Attr.type);
	}
	
	/**
	 * Reads only the payload, so on a request instance the null _internal throws
	 * NullPointerException. A value that is not a List raises LibraryServiceException.
	 */
	public List getCpu() throws LibraryServiceException{
		Object value = _internal.getAttributeValue(Attr.cpu.toString());
		if(value==null){
			return null;
		}else if(value instanceof List ){
			List list = (List) value;
			return list;
		}else{
			throw new LibraryServiceException("Definition has wrong formatting of cpu numbers");
		}
	}
	
	public ArrayList<List> getDisks() throws LibraryServiceException{
		Object value = _internal.getAttributeValue(Attr.disks.toString());
		if(value==null){
			return null;
		}else if(value instanceof ArrayList){
			ArrayList<List> list = (ArrayList<List>) value;
			return list;
		}else{
			throw new LibraryServiceException("Definition has wrong formatting of disk numbers");
		}
	}

	public String getStatus(){
		return getSimpleString(Attr.status);
	}

	/**
	 * Builds a new wrapper on every call, even when resource_state is absent.
	 */
	public ResourceState getResourceState(){
		return new ResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
	}

	public String getHostname(){
		return getSimpleString(Attr.hostname);
	}
	
	/**
	 * Memory stored by setMemNCpu is an Integer, so it is returned in its String form.
	 */
	public String getMemory(){
		Object value = getSimpleValue(Attr.memory);
		return value == null ? null : value.toString();
	}
		
	public Collection<Volume> getVolumes() throws LibraryServiceException{
		Object value = _internal.getAttributeValue(Attr.volumes.toString());
		if(value != null){
			Collection<Volume> collection = new Collection<Volume>((JsonObject) value);
			return collection;
		}
		return null;
	}
	
	public Collection<NetworkInterface> getNetworkInterfaces() throws LibraryServiceException{
		Object value = _internal.getAttributeValue(Attr.interfaces.toString());
		if(value != null){
			Collection<NetworkInterface> collection = new Collection<NetworkInterface>((JsonObject) value);
			return collection;
		}
		return null;
	}	
	
	public Params getParams() {
		Object value = null;
		
		if(attributeToValue.containsKey(Attr.params.toString())){
			value = attributeToValue.get(Attr.params.toString());
		}else{
			// The payload value is also cast to Params, so it must already be a Params instance.
			value = _internal.getAttributeValue(Attr.params.toString());
		}
		
		if(value != null){
			return (Params)value;
		}
		return null;
	}

	public Collection<Archive> getArchives() throws LibraryServiceException{
		Object value = _internal.getAttributeValue(Attr.archives.toString());
		if(value != null){
			Collection<Archive> collection = new Collection<Archive>((JsonObject) value);
			return collection;
		}
		return null;
	}
	
	public String getBasedOn(){
		return getSimpleString(Attr.based_on);
	}
		
}
