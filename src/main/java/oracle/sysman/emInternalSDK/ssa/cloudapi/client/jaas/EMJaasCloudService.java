/*
 * Client for a set of Java-platform cloud resources reached over REST. Each public method builds
 * an address, calls the inherited webservice or webserviceMultipart helper with an HTTP method and
 * a MediaType, and wraps the returned JsonObject in a typed resource object. Construction sets the
 * URI space and calls initURL with the server location plus that space. getCloud reads that root,
 * and every other call appends a caller-supplied relativeUri to the same _emLocation. A null
 * response body always becomes a LibraryServiceException, so no method returns null. Post and put
 * calls first serialize their argument with JsonMaker.constructJson and send the resulting text as
 * the body.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.jaas;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.EMRestService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonMaker;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.ServiceInteractionException;

public class EMJaasCloudService extends EMRestService {

  /**
   * Vendor media types passed with each call. The bare value names a resource type, and
   * getMediaType(format) adds a suffix after "+". For example, mCloud with "json" gives
   * "application/oracle.com.cloud.common.Cloud+json".
   */
  public enum MediaType {
    // Resources
    mCloud( "application/oracle.com.cloud.common.Cloud"),
    mJaasZone( "application/oracle.com.cloud.jaas.Zone"),
    mJavaPlatformTemplate( "application/oracle.com.cloud.jaas.JavaPlatformTemplate"),
    mApplicationInstanceComponent( "application/oracle.com.cloud.jaas.ApplicationInstanceComponent"),
    mDataSource( "application/oracle.com.cloud.jaas.DataSource"),
    mJavaPlatformInstance( "application/oracle.com.cloud.jaas.JavaPlatformInstance"),
    mApplicationInstanceDeployment( "application/oracle.com.cloud.jaas.ApplicationInstanceDeployment"),
    // Messages
    Messages( "application/oracle.com.cloud.common.Messages"),
    Message( "application/oracle.com.cloud.common.Message");

    public String mediaType;
    private MediaType( String type)
    {
      this.mediaType = type;
    }

    public String getMediaType() {
      return mediaType;
    }

    public String getMediaType( String format) {
      return mediaType + "+" + format;
    }

    /**
     * Maps a returned content type back to a constant by prefix, so anything after "+json", such
     * as "; charset=UTF-8", still matches. The appended "+json" keeps Message from matching a
     * Messages type: "...common.Messages+json" does not start with "...common.Message+json"
     * because "s" differs from "+". Constants are tried in declaration order and the first match
     * wins. Null, empty, non-JSON or unknown input yields null.
     */
    public static MediaType findMediaType( String type) {
      if( type == null || type.length() == 0) return null;
      for( MediaType media : MediaType.values()) {
        if( type.startsWith( media.getMediaType() + "+json")) {
          return media;
        }
      }
      return null;
    }
  }

  /**
   * HTTP header names whose toString gives the spelling used on the wire. For example,
   * ContentLength prints "Content-Length" rather than the constant name.
   */
  private enum Header {
    Authorization( "Authorization"),
    Accept( "Accept"),
    ContentLength( "Content-Length"),
    ContentType( "Content-Type");

    private String header;
    Header( String headerName) {
      this.header = headerName;
    }

    @Override
    public String toString() {
      return header;
    }
  }

  /**
   * Converts the password with String.getBytes(), which uses the platform default charset, then
   * delegates to the byte[] constructor. A null password throws NullPointerException before the
   * superclass constructor runs.
   */
  public EMJaasCloudService( String emLocation, String username, String password, String defUriSpace)  throws LibraryServiceException  {
    this ( emLocation, username, password.getBytes(), defUriSpace);
  }

  /**
   * Uses the caller's URI space instead of the built-in path. _emLocation is read only after super
   * has run, and initURL gets _emLocation and defUriSpace joined with nothing in between, so any
   * "/" separator must come from one of the two strings.
   */
  public EMJaasCloudService( String emLocation, String username, byte[] password, String defUriSpace) throws LibraryServiceException {
    super( emLocation, username, password);
    DEFAULT_URISPACE = defUriSpace;
    _uriSpace = DEFAULT_URISPACE;
    initURL( _emLocation +_uriSpace);
  }

  public EMJaasCloudService( String emLocation, String username, String password)  throws LibraryServiceException  {
    // Same String-to-bytes conversion as the four-argument String constructor, then falls through
    // to the built-in URI space.
    this ( emLocation, username, password.getBytes());
  }

  public EMJaasCloudService( String emLocation, String username, byte[] password) throws LibraryServiceException  {
    super( emLocation, username, password);
    // Built-in service root. The initial URL becomes the server location followed directly by this
    // path.
    DEFAULT_URISPACE = "/em/websvcs/restful/extws/cloudservices/service/v0/ssa/em/cloud";
    _uriSpace = DEFAULT_URISPACE;
    initURL( _emLocation +_uriSpace);
  }


  /**
   * Fetches the root resource at _emLocation + _uriSpace. It is the only call here that takes no
   * caller-supplied path.
   */
  public JaasCloud getCloud() throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    JsonObject object = this.webservice( Method.GET, _emLocation + _uriSpace, MediaType.mCloud);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for Cloud JaasResource");

    return new JaasCloud( object);
  }

  /**
   * relativeUri is appended to _emLocation with no separator added. The same holds for every
   * method below except deleteApplicationInstanceComponent, which inserts a "/" itself.
   */
  public JaasZone getZone( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    JsonObject object = this.webservice( Method.GET, _emLocation + relativeUri, MediaType.mJaasZone);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for Zone JaasResource");

    return new JaasZone( object);
  }


  public JavaPlatformTemplate getJavaPlatformTemplate( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    JsonObject object = this.webservice( Method.GET, _emLocation + relativeUri, MediaType.mJavaPlatformTemplate);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for JavaPlatformTemplate JaasResource");

    return new JavaPlatformTemplate(object);
  }


  /**
   * Rejects a null instance before any network work, then serializes it through JsonMaker. The
   * POST passes mJavaPlatformInstance in both media-type positions, and the reply is wrapped as a
   * JavaPlatformInstanceRequest rather than as the instance.
   */
  public JavaPlatformInstanceRequest postJavaPlatformInstance( JavaPlatformInstance instance, String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
  {
    if( instance == null)
      throw new LibraryServiceException( "There must be a JavaPlatformInstance to be created from a template");
    String address = _emLocation + relativeUri;

    StringBuffer sb = JsonMaker.constructJson( instance);

    JsonObject object = this.webservice( Method.POST, address, MediaType.mJavaPlatformInstance, sb.toString(), MediaType.mJavaPlatformInstance);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for JavaPlatformInstance JaasResource");

    return new JavaPlatformInstanceRequest( object);
  }

  /**
   * Issues the same GET as getJavaPlatformInstanceRequest with the same media type. Only the
   * wrapper class differs.
   */
  public JavaPlatformInstance getJavaPlatformInstance( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    JsonObject object = this.webservice( Method.GET, _emLocation + relativeUri, MediaType.mJavaPlatformInstance);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for JavaPlatformInstance JaasResource");

    return new JavaPlatformInstance( object);
  }

  /**
   * Same request as getJavaPlatformInstance; the caller picks the wrapper that fits the resource
   * at relativeUri.
   */
  public JavaPlatformInstanceRequest getJavaPlatformInstanceRequest( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    JsonObject object = this.webservice( Method.GET, _emLocation + relativeUri, MediaType.mJavaPlatformInstance);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for JavaPlatformInstance JaasResource");

    return new JavaPlatformInstanceRequest( object);
  }

  public JavaPlatformInstanceRequest deleteJavaPlatformInstance( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {

    // The DELETE passes null for both the body and the second media type, plus a trailing true
    // flag. A reply body is still required, so an empty one raises LibraryServiceException.
    JsonObject object = this.webservice( Method.DELETE, _emLocation + relativeUri, MediaType.mJavaPlatformInstance, null, null, true);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for JavaPlatformInstance JaasResource");

    return new JavaPlatformInstanceRequest( object);
  }


  /**
   * Raises the read timeout to 10 minutes (10*60*1000 = 600000 ms) before the upload, and nothing
   * in this class lowers it again afterwards. The accept value is the bare media-type string
   * without any "+json" suffix. The items list goes unchanged to webserviceMultipart.
   */
  public JaasApplicationInstanceComponent postApplicationInstanceComponent( String relativeUri, java.util.List<MultipartItem> items) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    setReadTimeout( 10 * 60 * 1000);
    String address = _emLocation + relativeUri;

    String accept = MediaType.mApplicationInstanceComponent.getMediaType();

    JsonObject object = this.webserviceMultipart( Method.POST, address, accept, items);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for JavaPlatformInstance JaasResource");

    return new JaasApplicationInstanceComponent( object);
  }

  /**
   * Follows the same validate, serialize and POST sequence as postJavaPlatformInstance, using
   * mApplicationInstanceDeployment in both type positions. The reply is wrapped as a deployment
   * request object.
   */
  public JaasApplicationInstanceDeploymentRequest postApplicationInstanceDeployment( JaasApplicationInstanceDeployment instance, String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
  {
    if( instance == null)
    {
      throw new LibraryServiceException( "There must be a ApplicationInstanceDeployment to be created from an ApplicationInstanceComponent");
    }
    String address = _emLocation + relativeUri;
    StringBuffer sb = JsonMaker.constructJson( instance);
    JsonObject object = this.webservice( Method.POST, address, MediaType.mApplicationInstanceDeployment, sb.toString(), MediaType.mApplicationInstanceDeployment);
    if( object == null)
    {
      throw new LibraryServiceException( "Webservice did not return a valid content body for JaasApplicationInstanceDeployment JaasResource");
    }
    return new JaasApplicationInstanceDeploymentRequest( object);
  }

  /**
   * POSTs a serialized JaasDataSource under mDataSource. A null instance fails fast, before any
   * address is built.
   */
  public JaasDataSourceRequest postDataSource( JaasDataSource instance, String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
  {
    if( instance == null)
    {
      throw new LibraryServiceException( "There must be a JaasDataSource to be associated to JavaPlatformInstance");
    }
    String address = _emLocation + relativeUri;

    StringBuffer sb = JsonMaker.constructJson( instance);

    JsonObject object = this.webservice( Method.POST, address, MediaType.mDataSource, sb.toString(), MediaType.mDataSource);
    if( object == null)
    {
      throw new LibraryServiceException( "Webservice did not return a valid content body for JaasDataSource JaasResource");
    }
    return new JaasDataSourceRequest( object);
  }

  /**
   * PUT version of postJavaPlatformInstance. It uses the same null check, serialization and media
   * types, and only the HTTP method differs.
   */
  public JavaPlatformInstanceRequest putJavaPlatformInstance( JavaPlatformInstance instance, String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
  {
    if( instance == null)
    {
      throw new LibraryServiceException( "There must be a JavaPlatformInstance to be created from a template");
    }
    String address = _emLocation + relativeUri;
    StringBuffer sb = JsonMaker.constructJson( instance);
    JsonObject object = this.webservice( Method.PUT, address, MediaType.mJavaPlatformInstance, sb.toString(), MediaType.mJavaPlatformInstance);
    if( object == null)
    {
      throw new LibraryServiceException( "Webservice did not return a valid content body for JavaPlatformInstance JaasResource");
    }
    return new JavaPlatformInstanceRequest( object);
  }


  /**
   * Plain GET of one component. Unlike the delete below, it does not add a "/" to relativeUri.
   */
  public JaasApplicationInstanceComponent getApplicationInstanceComponent( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    JsonObject object = this.webservice( Method.GET, _emLocation + relativeUri, MediaType.mApplicationInstanceComponent);
    if( object == null)
    {
      throw new LibraryServiceException( "Webservice did not return a valid content body for Application instance component");
    }
    return new JaasApplicationInstanceComponent( object);
  }

  /**
   * A null relativeUri throws NullPointerException at the startsWith check, before the timeout
   * change has any request to apply to.
   */
  public JaasApplicationInstanceComponent deleteApplicationInstanceComponent( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
  {
    // Sets a 20-minute read timeout (60*20*1000 = 1200000 ms), which also stays in effect for
    // later calls. Unlike the other calls, this one puts a "/" between _emLocation and
    // relativeUri when relativeUri has no leading slash of its own.
    this.setReadTimeout(60 * 20 * 1000);
    JsonObject object = this.webservice( Method.DELETE, _emLocation + (relativeUri.startsWith( "/") ? "" : "/") + relativeUri, MediaType.mApplicationInstanceComponent, null, null, true);
    if( object == null)
    {
      throw new LibraryServiceException( "Webservice did not return a valid content body for Application instance component");
    }
    return new JaasApplicationInstanceComponent( object);
  }

  /**
   * Sends the same GET as getApplicationInstanceDeploymentRequest and wraps the reply as the
   * deployment itself.
   */
  public JaasApplicationInstanceDeployment getApplicationInstanceDeployment( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    JsonObject object = this.webservice( Method.GET, _emLocation + relativeUri, MediaType.mApplicationInstanceDeployment);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for ServiceTemplate JaasResource");

    return new JaasApplicationInstanceDeployment( object);
  }

  /**
   * Same GET as getApplicationInstanceDeployment, wrapped as a request object instead.
   */
  public JaasApplicationInstanceDeploymentRequest getApplicationInstanceDeploymentRequest( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    JsonObject object = this.webservice( Method.GET, _emLocation + relativeUri, MediaType.mApplicationInstanceDeployment);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for ServiceTemplate JaasResource");

    return new JaasApplicationInstanceDeploymentRequest( object);
  }

  /**
   * Bodyless DELETE with the trailing true flag, in the same form as the other delete calls. A
   * missing reply body is an error.
   */
  public JaasApplicationInstanceDeploymentRequest deleteApplicationInstanceDeployment( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
  {
    JsonObject object = this.webservice( Method.DELETE, _emLocation + relativeUri, MediaType.mApplicationInstanceDeployment, null, null, true);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for ServiceTemplate JaasResource");

    return new JaasApplicationInstanceDeploymentRequest( object);
  }

  /**
   * PUT version of postApplicationInstanceDeployment, with the same null check and serialization.
   */
  public JaasApplicationInstanceDeploymentRequest putApplicationInstanceDeployment( JaasApplicationInstanceDeployment instance, String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException {
    if( instance == null)
    {
      throw new LibraryServiceException( "There must be a ApplicationInstanceDeployment to be created from a ApplicationInstanceComponent");
    }
    String address = _emLocation + relativeUri;
    StringBuffer sb = JsonMaker.constructJson( instance);

    JsonObject object = this.webservice( Method.PUT, address, MediaType.mApplicationInstanceDeployment, sb.toString(), MediaType.mApplicationInstanceDeployment);
    if( object == null)
    {
      throw new LibraryServiceException( "Webservice did not return a valid content body for JaasApplicationInstanceDeployment JaasResource");
    }
    return new JaasApplicationInstanceDeploymentRequest( object);
  }


  /**
   * Sends the same GET as getDataSourceRequest and wraps the reply as the data source itself.
   */
  public JaasDataSource getDataSource( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException   {
    JsonObject object = this.webservice( Method.GET, _emLocation + relativeUri, MediaType.mDataSource);
    if( object == null)
    {
      throw new LibraryServiceException( "Webservice did not return a valid content body for Data Source");
    }
    return new JaasDataSource( object);
  }

  /**
   * Same request as getDataSource; only the returned wrapper differs.
   */
  public JaasDataSourceRequest getDataSourceRequest( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
  {
    JsonObject object = this.webservice( Method.GET, _emLocation + relativeUri, MediaType.mDataSource);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for Data Source");
    return new JaasDataSourceRequest( object);
  }

  /**
   * Bodyless DELETE under mDataSource. The reply is wrapped as a request object.
   */
  public JaasDataSourceRequest deleteDataSource( String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
  {
    JsonObject object = this.webservice( Method.DELETE, _emLocation + relativeUri, MediaType.mDataSource, null, null, true);
    if( object == null)
      throw new LibraryServiceException( "Webservice did not return a valid content body for Data Source");
    return new JaasDataSourceRequest( object);
  }

  /**
   * PUT version of postDataSource, with the same serialization and mDataSource in both type
   * positions.
   */
  public JaasDataSourceRequest putDataSource( JaasDataSource instance, String relativeUri) throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
  {
    if( instance == null)
    {
      throw new LibraryServiceException( "There must be a JaasDataSource to be associated to JavaPlatformInstance");
    }
    String address = _emLocation + relativeUri;

    StringBuffer sb = JsonMaker.constructJson( instance);

    JsonObject object = this.webservice( Method.PUT, address, MediaType.mDataSource, sb.toString(), MediaType.mDataSource);
    if( object == null)
    {
      throw new LibraryServiceException( "Webservice did not return a valid content body for JaasDataSource JaasResource");
    }
    return new JaasDataSourceRequest( object);
  }

}
