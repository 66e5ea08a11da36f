/*
 * Extends the service template view with virtual machine sizing fields read from the same payload.
 * The constructor runs the no-argument super constructor and then fills the inherited fields
 * directly, applying the same non-empty uri check.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class VMTemplate extends ServiceTemplate{		
	private enum Attr{
		uri,
		name,
		description,
		resource_state,
		created,
		params,
		based_on,
		os,
		CPU,
		memory,
		disks,
		tags
	}

	VMTemplate(JsonObject object) throws LibraryServiceException{
		_internal = object;
		uri = (String) object.getAttributeValue(Attr.uri.toString());
		if (uri==null || uri.length()==0) {
			throw new LibraryServiceException("Not a valid Json Object representing the VMTemplate media type.  '" + Attr.uri + "' is missing from the Json payload");
		}

	}

	public List getCpu() throws LibraryServiceException{
		// Looks up the key CPU in upper case, unlike Server, which reads cpu.
		Object value = _internal.getAttributeValue(Attr.CPU.toString());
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
	
	/**
	 * Unboxes directly, so a missing memory value throws NullPointerException rather than
	 * returning 0.
	 */
	public int getMemory(){
		return  (Integer) _internal.getAttributeValue(Attr.memory.toString());
	}

	public String getOs(){
		return (String) _internal.getAttributeValue(Attr.os.toString());
	}

}
