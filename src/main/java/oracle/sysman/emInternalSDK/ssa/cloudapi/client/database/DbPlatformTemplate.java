/*
 * Exposes a database platform template read from a server reply, with each getter looking up one
 * key of the wrapped JsonObject and casting it to the declared type. The constructor keeps the
 * object and its uri, and rejects a payload whose uri is missing or empty, so every built instance
 * has a nonempty uri. A payload value of another type makes that getter throw ClassCastException.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.database;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra.Collection;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra.ServiceTemplate;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra.Zone;

public class DbPlatformTemplate extends ServiceTemplate{ 

	/* Schema wise, we need to support only the ones needed for read
	 */
	private enum Attr {
		/**
		 * Each constant's name, via toString, is the exact JSON key read, so renaming a constant
		 * changes which key a getter looks up.
		 */
		uri, 
		name, 
		description, 
		type, 
		created, 
		db_version, 
		db_type, 
		storage_type,
		backup_enabled,
		total_memory,
		block_size, 
		processes, 
		cpu, 
		nodes, 		
		zones,
		instance_configurable_params
	}

	//This constructor is invoked if the response had a content body
	public DbPlatformTemplate(JsonObject internal) throws LibraryServiceException{			
		_internal = internal;
		// Kept in the uri field for validation; getURI reads the key again from _internal instead
		// of this field.
		uri = (String)internal.getAttributeValue(Attr.uri.toString());
		//Validation step
		if (uri == null || uri.length() == 0)
			throw new LibraryServiceException("Not a valid Json Object representing the DbPlatformTemplate media type.  '"+
												Attr.uri + "' is missing from the Json payload");
			
	}
	
	@Override
	public String getURI(){
		return (String)_internal.getAttributeValue(Attr.uri.toString());
	}
	
	@Override
	public String getName(){
		return (String)_internal.getAttributeValue(Attr.name.toString());
	}
	
	@Override
	public String getDescription(){
		return (String)_internal.getAttributeValue(Attr.description.toString());
	}
	
	// There is the possibility of doing getType at the Super + return Enum
	@Override
	public String getType(){
		return (String)_internal.getAttributeValue(Attr.type.toString());

	}

	@Override
	public String getCreated(){
		return (String)_internal.getAttributeValue(Attr.created.toString());	
	}
	
	public String getDbVersion(){
		return (String)_internal.getAttributeValue(Attr.db_version.toString());
	}
	
	public String getDbType(){
		return (String)_internal.getAttributeValue(Attr.db_type.toString());
	}
	public String getStorageType(){
		return (String)_internal.getAttributeValue(Attr.storage_type.toString());
	}
	
	/**
	 * Returns the key's text as a String, not a boolean, or null when the key is absent.
	 */
	public String isBackupEnabled(){
		return (String)_internal.getAttributeValue(Attr.backup_enabled.toString());
	}
	public String getTotalMemory(){
		return (String)_internal.getAttributeValue(Attr.total_memory.toString());
	}
	public String getBlockSize(){
		return (String)_internal.getAttributeValue(Attr.block_size.toString());
	}
	public String getProcesses(){
		return (String)_internal.getAttributeValue(Attr.processes.toString());
	}
	public String getCpu(){
		return (String)_internal.getAttributeValue(Attr.cpu.toString());
	}
	public String getNodes(){
		return (String)_internal.getAttributeValue(Attr.nodes.toString());
	}

	public Collection<Zone> getZones() throws LibraryServiceException{
		Object o = _internal.getAttributeValue(Attr.zones.toString());
		Collection<Zone> zones = null;
		// An absent zones key gives null rather than an empty Collection, and a present value must
		// be a JsonObject for the cast.
		if(o != null){
			zones = new Collection<>((JsonObject)o);
			return zones;		
		}
		else return null;
		
	}
	
	/**
	 * The cast succeeds only when the stored value is a String array, and gives null when the key
	 * is absent.
	 */
	public String[] getInstanceConfigurableParams(){
		return (String[])_internal.getAttributeValue(Attr.instance_configurable_params.toString());
	}
	

}
