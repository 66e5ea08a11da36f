package oracle.sysman.emInternalSDK.ssa.cloudapi.client.database;

import java.lang.reflect.InvocationTargetException;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.EMRestService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonMaker;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.ServiceInteractionException;

public class EMDatabaseService extends EMRestService {
	
	public static final String CLOUD_URI = "/em/cloud";	
	//--------Enum Types----------//
	
	//Enum to hold the media types that are known by this library
	public enum MediaType{
		
		DbPlatformInstance("application/oracle.com.cloud.common.DbPlatformInstance"),
		DbPlatformTemplate("application/oracle.com.cloud.common.DbPlatformTemplate"),	
		Messages("application/oracle.com.cloud.common.Messages"),
		Message("application/oracle.com.cloud.common.Message");
		public String mediaType;
		
		MediaType(String type){
			this.mediaType=type;
		}
		
		public String getMediaType(){
			return this.mediaType;
		}
		
		/**
		 * For example, DbPlatformTemplate with "json" gives
		 * "application/oracle.com.cloud.common.DbPlatformTemplate+json".
		 */
		public String getMediaType(String extension){
			return this.mediaType + "+" + extension;
		}
		
		//If you have the string, this tells you which media type matches the schema
		public static MediaType findMediaType(String mediaType){
			if (mediaType == null || mediaType.length() == 0)
				return null;
			else
				for (MediaType v: MediaType.values())
					if (mediaType.startsWith(v.getMediaType()+"+json"))
						return v;
			return null;
		}
	}

	
	// Constructor wrapping
	public EMDatabaseService(String emLocation, String username, final String password) throws LibraryServiceException{
		// Uses the platform default charset to turn the password into bytes.
		this(emLocation, username, password.getBytes());
	}
	
	/**
	 * The URI space must be set before initURL, which is built from _emLocation followed by that
	 * space.
	 */
	public EMDatabaseService(String emLocation, String username, final byte[] password) throws LibraryServiceException{		
		super(emLocation, username, password);		
		this.DEFAULT_URISPACE = CLOUD_URI;
		_uriSpace = DEFAULT_URISPACE;
		this.initURL(this._emLocation + _uriSpace);
	}	
	
	/**
	 * Retrieving a DbPlatformTemplate resource from the enterprise manager's cloud library.
	 * 
	 * @param resourceLocation Value of uri attribute of the resource to be retrieved.
	 * @return The DbPlatformTemplate object
	 * @throws LibraryServiceException In case something goes wrong with the invocation to
	 * retrieve the resource
	 * @throws ServiceInteractionException This exception is thrown when the reply from the
	 * server has an error code 
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 */	
	public DbPlatformTemplate getDbPlatformTemplate(String resourceLocation) throws LibraryServiceException,
		ServiceInteractionException, IllegalAccessException, InvocationTargetException{
		// The resource location is appended to _emLocation with a "/" separator, so a location
		// that already starts with "/" produces a double slash.
		JsonObject retVal = this.webservice(Method.GET, this._emLocation + "/" + resourceLocation, MediaType.DbPlatformTemplate); 
		if (retVal == null){
			throw new LibraryServiceException("Webservice did not return a valid content body for DbPlatformTemplate Resource");
		}			
		return new DbPlatformTemplate(retVal);
	}
	
	/**
	 * Retrieving a DbPlatformInstance resource from the enterprise manager's cloud library.
	 * 
	 * @param resourceLocation Value of uri attribute of the resource to be retrieved.
	 * @return The DbPlatformInstance object
	 * @throws LibraryServiceException In case something goes wrong with the invocation to
	 * retrieve the resource
	 * @throws ServiceInteractionException This exception is thrown when the reply from the
	 * server has an error code 
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 */
	public DbPlatformInstance getDbPlatformInstance(String resourceLocation) throws LibraryServiceException,
		ServiceInteractionException, IllegalAccessException, InvocationTargetException{
		
		JsonObject retVal = this.webservice(Method.GET, this._emLocation + "/" + resourceLocation, MediaType.DbPlatformInstance);
		if (retVal == null){
			throw new LibraryServiceException("Webservice did not return a valid content body for DbPlatformInstance Resource");
		}
		return new DbPlatformInstance(retVal);
	}
	
	/**
	 * Deletes the DbPlatformInstance resource from the enterprise manager's cloud library.
	 * 
	 * @param resourceLocation Value of uri attribute of the resource to delete. 
	 * @return The DbPlatformInstance returned in the response to the delete request
	 * @throws LibraryServiceException In case something goes wrong with the invocation to
	 * delete the resource
	 * @throws ServiceInteractionException This exception is thrown when the reply from the
	 * server has an error code 
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 */
	public DbPlatformInstance deleteDbPlatformInstance(String resourceLocation) throws LibraryServiceException,
	ServiceInteractionException, IllegalAccessException, InvocationTargetException{
		
		// Unlike the GET calls, DELETE passes no body and a trailing true; a missing body is still
		// treated as an error.
		JsonObject retVal = this.webservice(Method.DELETE, this._emLocation + "/" + resourceLocation, MediaType.DbPlatformInstance, null, null, true);
		if (retVal == null){
			throw new LibraryServiceException("Webservice did not return a valid response to the delete request on DbPlatformInstance");
		}
		DbPlatformInstance dpi = new DbPlatformInstance(retVal);
		return dpi;
	}

	/**
	 * Deploys a DatabasePlatformInstance resource on the enterprise manager's cloud library.
	 * 
	 * @param newInstance The DbPlatformInstance object that describes the resource to be deployed.
	 * @param zoneUri A zone URI from EM CLOUD
	 * @return The object the has been created.  Encodes the attributes of the resource that have
	 * been deployed.
	 * @throws LibraryServiceException In case something goes wrong with the invocation to
	 * deploy an instance
	 * @throws ServiceInteractionException This exception is thrown when the reply from the
	 * server has an error code 
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 */
	public DbPlatformInstance deployDbPlatformInstanceOnZone(DbPlatformInstance newInstance, String zoneUri)
			throws LibraryServiceException, ServiceInteractionException, IllegalAccessException,
			InvocationTargetException							
	{	
		// A null instance is rejected before any request is made.
		if (newInstance == null)
			throw new LibraryServiceException("There must be a DbPlatformInstance specification to create a PlatformInstance entity");
		
		// zoneUri is not null-checked; null yields a URL ending in "/null".
		String url = this._emLocation + "/" + zoneUri;
		// Serializes only the attributes the instance reports as present through Jsonable.
		StringBuffer jsonStr = JsonMaker.constructJson(newInstance);	
		if (jsonStr == null)
			throw new LibraryServiceException("Not a valid Entityobject to generate a representation.  Could not generate Json representation");
		// The same media type is used for the request body and the expected response.
		JsonObject retVal = this.webservice(Method.POST, url, MediaType.DbPlatformInstance, jsonStr.toString(), MediaType.DbPlatformInstance);
		if (retVal == null){
			throw new LibraryServiceException("Webservice did not return a valid content body for deployed Assembly Instance");
		}
		DbPlatformInstance dbpi = new DbPlatformInstance(retVal);
		return dbpi;
	}   
}
