/*
 * Server subclass for virtual machines. Response instances come straight from the payload, and
 * both request constructors mark the request body with type VIRTUAL.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Jsonable;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/***
 * The Media Type Interface for the Server resources.
 *
 */
public class VM extends Server implements Jsonable {

	public VM(JsonObject object) throws LibraryServiceException {
		super(object);
	}
		
	public VM(String serverPrefix, String vncPasswd, String rootPasswd, String basedOn) {
		super(serverPrefix, vncPasswd, rootPasswd, basedOn);
		// Set after super() so the type lands in the request map and is reported by
		// presentAttributes.
		setType("VIRTUAL");
	}
	
	public VM(String status) {
		super(status);
		setType("VIRTUAL");
	}

}
