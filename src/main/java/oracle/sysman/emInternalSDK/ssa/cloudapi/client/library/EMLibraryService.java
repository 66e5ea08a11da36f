/*
 * Client for the library REST resource under the "/em/library" URI space of the configured
 * location: it lists and fetches repositories and templates, creates, modifies and deletes
 * templates, and opens raw content streams. Each call builds an address from _emLocation plus
 * either _uriSpace or an entity URI and sends it through the inherited webservice or
 * getEntityByUri helpers with a media type from the nested MediaType enum. The returned JsonObject
 * is wrapped in Repository, Repositories, Template or Templates. A null body becomes a
 * LibraryServiceException carrying a code from the nested Code enum. Create and modify can also
 * check the reply's status and messages through interpretJsonResourceState and throw when
 * qualifying messages are present.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.library;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.EMRestService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonMaker;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Message;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.ServiceInteractionException;

public class EMLibraryService extends EMRestService {

  /**
   * Query values that listTemplates uses to narrow the listing to entries whose component type is
   * "Virtualization" and whose type is "Assembly".
   */
  public final static String DEFAULT_ASSEMBLY_TYPE    = "Virtualization";
  public final static String DEFAULT_ASSEMBLY_SUBTYPE = "Assembly";

  /**
   * Error codes for LibraryServiceException: each constant pairs a short description with the
   * numeric code that getCode returns, e.g. C10001 gives 10001.
   */
  public static enum Code {
    C10001("Did not generate valid Json Object given the Content", 10001),
    C10002("HTTP Exception while trying to get a direct stream", 10002),
    C10003("Not a valid resource object", 10003),
    C10004("Resource Configuration", 10004);

    public int    getCode() {
      return code;
    }


    private   String type;
    private   int    code;

    private Code(String type, int code) {
      this.type = type;
      this.code = code;
    }
  }

  /**
   * Requests the library root with the Repositories media type and unpacks its "repositories"
   * list. The list is empty, not null, when the body lacks that attribute, and an element that is
   * not a JSON object or that has no uri throws while the list is being built.
   */
  public List<Repository> listAllRepositories() throws LibraryServiceException,
                                                ServiceInteractionException,
                                                IllegalAccessException,
                                                InvocationTargetException {
    // The URI space already starts with "/", so it is appended directly, e.g. "host/em/library".
    JsonObject   object = webservice(Method.GET, _emLocation + _uriSpace, MediaType.Repositories);
    // A null result from webservice is reported as missing content with code 10001 rather than
    // being returned as an empty list.
    if (object == null) {
      throw new LibraryServiceException("Webservice did not return a valid content body for Listing the Repositorys",
                                        null,
                                        "",
                                        ErrorCategory.MissingContent.toString(),
                                        Code.C10001.getCode());

    }

    Repositories repositories = new Repositories(object);
    return repositories.getRepositories();
  }

  /**
   * Hits the same root address as listAllRepositories but asks for the single Repository media
   * type, so the body is one repository object. That object is returned as a one-element list, and
   * Repository's constructor throws if it has no uri.
   */
  public List<Repository> listRepositories() throws LibraryServiceException, ServiceInteractionException,
                                                IllegalAccessException, InvocationTargetException {
    JsonObject object = webservice(Method.GET, _emLocation + _uriSpace, MediaType.Repository);
    if (object == null)
      throw new LibraryServiceException("Webservice did not return a valid content body for Listing the Repositorys",
                                        null,
                                        "",
                                        ErrorCategory.MissingContent.toString(),
                                        Code.C10001.getCode());
    List <Repository> repositories = new ArrayList<>();
    repositories.add(new Repository(object));
    return repositories;
  }


  /**
   * Fetches one repository by its entity URI through getEntityByUri. A null body throws with code
   * 10001, and a body without a uri throws from Repository's constructor.
   */
  public Repository getRepository(String uri) throws LibraryServiceException, ServiceInteractionException,
                                                IllegalAccessException, InvocationTargetException {
    JsonObject object = getEntityByUri(uri, MediaType.Repository);
    if (object == null)
      throw new LibraryServiceException("Webservice did not return a valid content for Repository identified by '" +
                                          uri + "'",
                                        null,
                                        "",
                                        ErrorCategory.MissingContent.toString(),
                                        Code.C10001.getCode());
    return new Repository(object);
  }


  /**
   * Opens a direct GET on an absolute URL and returns the raw body stream, bypassing the JSON
   * helpers. The caller must close the returned stream. A status of 300 or above, e.g. 404, throws
   * ServiceInteractionException holding the status and the error stream. I/O failures while
   * connecting or reading the status become LibraryServiceException with code 10002.
   */
  public java.io.InputStream getContentByCompleteURL(String completeUrl,
                                                     String acceptContentType) throws LibraryServiceException,
                                                                                 ServiceInteractionException {

    // This service's SSL context is applied to this connection only, once it is opened below.
    URL url = initURL(completeUrl);

    HttpURLConnection httpConnection = null;

    try {
      httpConnection = (HttpURLConnection)url.openConnection();
      // Only the https subclass accepts a socket factory, so plain http connections skip this
      // step.
      if (httpConnection instanceof HttpsURLConnection)
        ((HttpsURLConnection)httpConnection).setSSLSocketFactory(_sslContext.getSocketFactory());
      httpConnection.setConnectTimeout(_defaultConnectionTimeout);
      httpConnection.setRequestMethod(Method.GET.toString().toUpperCase());
      httpConnection.setReadTimeout(_defaultReadTimeout);
      // The stored _authentication bytes are turned into a string with the default charset and
      // placed after "Basic " unchanged.
      httpConnection.setRequestProperty(Header.Authorization.toString(), "Basic " + new String(_authentication));
      // A null acceptContentType leaves the Accept header unset.
      if (acceptContentType != null) 
        httpConnection.setRequestProperty(Header.Accept.toString(), acceptContentType);
 
      
      // getResponseCode sends the request. Anything from 300 up counts as an error, so a 3xx that
      // was not followed is treated the same as a 4xx or 5xx.
      boolean hasError = (httpConnection.getResponseCode() >= 300);
      if (hasError != true) {
        InputStream    is = httpConnection.getInputStream();
        return is;
      }
      // getErrorStream can be null when the server sent no error body. It is attached to the
      // exception for the caller to read.
      InputStream is  = httpConnection.getErrorStream();
      ServiceInteractionException sie = new ServiceInteractionException(httpConnection.getResponseCode());
      sie.setErrorStream(is);
      throw sie;
      
    }
    catch (IOException exception) {
      throw new LibraryServiceException("Encountered HTTP Connection Exception while trying obtain content from complete URL '" +
                                        completeUrl + "'",
                                        exception,
                                        "",
                                        ErrorCategory.Interaction.toString(),
                                        Code.C10002.getCode());
    }
  }

  /**
   * Media types for library resources. getMediaType(format) appends a suffix, e.g.
   * Template.getMediaType("json") gives the Template base type followed by "+json".
   */
  public static enum MediaType {
    Templates("application/oracle.com.cloud.common.Templates"),
    Template("application/oracle.com.cloud.common.Template"),
    FileEntry("application/oracle.com.cloud.common.FileEntry"),
    Repository("application/oracle.com.cloud.common.ReferencedRepository"),
    Repositories("application/oracle.com.cloud.common.Repositories"),
    Messages("application/oracle.com.cloud.common.Messages"),
    Message("application/oracle.com.cloud.common.Message");

    public String getMediaType() {
      return mediaType;
    }

    public String getMediaType(String format) {
      return mediaType + "+" + format;
    }

    private MediaType(String type) {
      this.mediaType = type;
    }
    /**
     * Maps a content type back to a constant by testing, in declaration order, whether it starts
     * with each base type plus "+json". Null, empty or non-JSON values give null. Because this is
     * a prefix test, a value with parameters such as "...Template+json; charset=UTF-8" still
     * matches. "...Template+json" is not a prefix of "...Templates+json", because the character
     * after "Template" differs, so the two types resolve separately.
     */
    public static MediaType findMediaType(String type) {
      if ((type == null) ||
          (type.length() == 0))
        return null;
      for (MediaType media : MediaType.values())
        if (type.startsWith(media.getMediaType() + "+json"))
          return media;
      return null;
    }
    /**
     * Base type without any "+format" suffix.
     */
    public    String mediaType;
  }

  /**
   * String.getBytes uses the platform default charset, so how a non-ASCII password is encoded
   * depends on the JVM.
   */
  public EMLibraryService(String emLocation, String username,
                          String password) throws LibraryServiceException {
    this(emLocation, username, password.getBytes());
  }

  /**
   * After the base constructor stores the location and credentials, this sets the URI space to
   * "/em/library". It then passes the combined root address to initURL and discards the returned
   * URL.
   */
  public EMLibraryService(String emLocation, String username,
                          byte[] password) throws LibraryServiceException {
    
    super(emLocation, username, password);
    DEFAULT_URISPACE = "/em/library";
    _uriSpace        = DEFAULT_URISPACE;
    initURL(_emLocation + _uriSpace);
  }

  /**
   * Lists templates filtered by the assembly defaults. The address has the form
   * "<location>/em/library?<componenttype>=Virtualization&<type>=Assembly", with both keys taken
   * from Template.Searchable. A null body throws with code 10001 and the Interaction category.
   */
  public List<Template>listTemplates() throws LibraryServiceException,
                                             ServiceInteractionException,
                                             IllegalAccessException,
                                             InvocationTargetException {
    String url =
      _emLocation + _uriSpace + "?" + Template.Searchable.componenttype.toString() + "=" +
      DEFAULT_ASSEMBLY_TYPE + "&" + Template.Searchable.type.toString() + "=" + DEFAULT_ASSEMBLY_SUBTYPE;

    JsonObject object = webservice(Method.GET, url, EMLibraryService.MediaType.Templates);
    if (object == null)
      throw new LibraryServiceException("Webservice did not return a valid content body for Listing Templates",
                                        null,
                                        "",
                                        ErrorCategory.Interaction.toString(),
                                        Code.C10001.getCode());
    Templates templates = new Templates(object);
    return templates.getTemplates();
  }

  /**
   * Same as listTemplates but without the query string, so every template at the library root is
   * requested.
   */
  public List<Template> listAllTemplates() throws LibraryServiceException,
                                                  ServiceInteractionException,
                                                  IllegalAccessException, InvocationTargetException {
    String      url = _emLocation + _uriSpace;
    JsonObject object = webservice(Method.GET, url, EMLibraryService.MediaType.Templates);
    if (object == null)
      throw new LibraryServiceException("Webservice did not return a valid content body for Listing All Templates",
                                        null,
                                        "",
                                        ErrorCategory.Interaction.toString(),
                                        Code.C10001.getCode());
    Templates templates = new Templates(object);
    return templates.getTemplates();
  }


  /**
   * Fetches one template by its entity URI. A null body throws as missing content with code 10001.
   */
  public Template getTemplate(String uri) throws LibraryServiceException, ServiceInteractionException,
                                                 IllegalAccessException, InvocationTargetException {
    JsonObject object = getEntityByUri(uri, MediaType.Template);
    if (object == null)
      throw new LibraryServiceException("Webservice did not return a valid content for Template identified by '" +
                                          uri + "'",
                                        null,
                                        "",
                                        ErrorCategory.MissingContent.toString(),
                                        Code.C10001.getCode());
    return new Template(object);
  }

  /**
   * Returns quietly for a null template or an empty URI, so cleanupTemplate can pass a reply
   * without checking it first.
   */
  public void deleteTemplate(Template template) throws LibraryServiceException,
                                                               ServiceInteractionException,
                                                               IllegalAccessException,
                                                               InvocationTargetException {
    if ((template == null) ||
        (template.getUri() == null) ||
        (template.getUri().length() == 0))
      return;
    String uri = template.getUri();
    deleteTemplate(uri);
  }

  /**
   * Entity URIs are taken as relative here and a "/" is inserted, e.g. "t/123" becomes
   * "<location>/t/123". The reply body is discarded.
   */
  public void deleteTemplate(String uri) throws LibraryServiceException,
                                                ServiceInteractionException,
                                                IllegalAccessException,
                                                InvocationTargetException {
    String address = _emLocation + "/" + uri;
    webservice(Method.DELETE, address, MediaType.Template);
  }

  public Template modifyTemplate(Template tobeupdated) throws LibraryServiceException,
                                                           ServiceInteractionException,
                                                           IllegalAccessException,
                                                           InvocationTargetException {
    // Updates the template without checking the status or messages in the reply.
    return modifyTemplate(tobeupdated, false);
  }


  /**
   * Serializes the template, PUTs it to the template's own URI and returns a new Template built
   * from the server's reply, not the passed instance.
   */
  public Template modifyTemplate(Template tobeupdated,
                                 boolean interpret) throws LibraryServiceException,
                                                           ServiceInteractionException,
                                                           IllegalAccessException,
                                                           InvocationTargetException {
    // source carries the input's JSON into the validation exceptions so a failure shows what was
    // sent. It stays empty when there is no template or serialization returned null.
    String       source = "";
    if (tobeupdated != null) {
      StringBuffer json = JsonMaker.constructJson(tobeupdated);
      if (json != null)
        source = json.toString();
    }

    if ((tobeupdated == null) ||
        (tobeupdated.getUri() == null) ||
        (tobeupdated.getUri().length() == 0))
      throw new LibraryServiceException("There must be a valid template to update.  The Template specifies is null or does not have a valid URI",
                                        null,
                                        source,
                                        ErrorCategory.IllformInput.toString(),
                                        Code.C10003.getCode());

    String address = _emLocation + "/" + tobeupdated.getUri();
    StringBuffer sb = JsonMaker.constructJson(tobeupdated);
    if (sb == null)
      throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation",
                                        null,
                                        source,
                                        ErrorCategory.IllformInput.toString(),
                                        Code.C10003.getCode());
    // The body is sent as a Template and the reply is also expected as a Template.
    JsonObject   object = webservice(Method.PUT,
                                     address,
                                     MediaType.Template,
                                     sb.toString(),
                                     MediaType.Template);

    if (object == null)
      throw new LibraryServiceException("Webservice did not return a valid content body for Modifying Template",
                                        null,
                                        "",
                                        ErrorCategory.MissingContent.toString(),
                                        Code.C10001.getCode());
    // A null status, or FAILED or UPLOADFAILURE in any case, marks a failure. On failure every
    // message in the reply counts, otherwise only messages carrying a stack trace do. So status
    // "SUCCESS" with one plain message returns normally, while "FAILED" with the same message
    // throws.
    if (interpret == true) {
      String status = (String)object.getAttributeValue("status");
      boolean errorCondition = ((status == null) || (status.equalsIgnoreCase("FAILED")) ||
                                (status.equalsIgnoreCase("UPLOADFAILURE")));
      try {
        interpretJsonResourceState(object, errorCondition == false);
      }
      catch (LibraryServiceException exception) {
        // The category is overwritten to name the operation, and the whole reply JSON is attached.
        exception.setCategory("UpdateTemplate");
        exception.setJsonSource(object);
        throw exception;
      }
    }

    return new Template(object);
  }


  /**
   * POSTs a new template to the library root. An instance can be used for one creation only:
   * isStale rejects reuse, the input is marked stale once a reply arrives, and the returned
   * Template is also marked stale.
   */
  public Template createTemplate(Template newTemplate,
                                 boolean interpret) throws LibraryServiceException,
                                                           ServiceInteractionException,
                                                           IllegalAccessException,
                                                           InvocationTargetException {
    if (newTemplate == null)
      throw new LibraryServiceException("There must be a template specification to create a Template entity",
                                        null,
                                        "",
                                        ErrorCategory.IllformInput.toString(),
                                        Code.C10004.getCode());
    if (newTemplate.isStale())
      throw new LibraryServiceException("To create a new Template requires a new instance.  Cannot reuse existing Template instance",
                                        null,
                                        "",
                                        "CreateTemplate",
                                        Code.C10004.getCode());

    String address = _emLocation + _uriSpace;
    StringBuffer sb = JsonMaker.constructJson(newTemplate);
    if (sb == null)
      throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation",
                                        null,
                                        "",
                                        ErrorCategory.IllformInput.toString(),
                                        Code.C10004.getCode());
    JsonObject   object = webservice(Method.POST, address,
                                     MediaType.Template,
                                     sb.toString(), MediaType.Template);
    if (object == null)
      throw new LibraryServiceException("Webservice did not return a valid content body for Creating Templates",
                                        null,
                                        "",
                                        ErrorCategory.MissingContent.toString(),
                                        Code.C10001.getCode());
    // The input is marked used before the message check, so it counts as consumed even when
    // interpretation below throws.
    newTemplate.stale();
    if (interpret == true) {
      String status = (String)object.getAttributeValue("status");
      boolean errorCondition = ((status == null) || (status.equalsIgnoreCase("FAILED")) ||
                                (status.equalsIgnoreCase("UPLOADFAILURE")));
      try {
        interpretJsonResourceState(object, errorCondition == false);
      }
      catch (LibraryServiceException exception) {
        exception.setCategory("CreateTemplate");
        exception.setJsonSource(object);
        throw exception;
      }
    }

    // The result reflects the server's reply and is stale too, so it cannot be sent back through
    // createTemplate.
    Template template = new Template(object);
    template.stale();
    return template;
  }

  public Template createTemplate(Template newTemplate) throws LibraryServiceException,
                                                              ServiceInteractionException,
                                                              IllegalAccessException,
                                                              InvocationTargetException {
    // Creates the template without checking the status or messages in the reply.
    return createTemplate(newTemplate, false);  
  }

  /**
   * Deletes the template described by a reply object, such as the JSON source attached to a create
   * exception. A null object is ignored.
   */
  public void cleanupTemplate(JsonObject object) throws LibraryServiceException, ServiceInteractionException,
                                                         IllegalAccessException, InvocationTargetException {
    if (object != null) {
      Template template = new Template(object);
      deleteTemplate(template);
    }
  }

  @Override
  protected void interpretJsonResourceState(JsonObject object) throws LibraryServiceException{
    // Base-class entry point that treats only messages with a stack trace as errors.
    interpretJsonResourceState(object, true);
  }
  /**
   * Throws when the "messages" attribute is a list holding qualifying JsonObject messages. With
   * stacktraceOnly true, only messages whose stack trace is non-empty qualify; otherwise all of
   * them do. A missing or non-list attribute, and null or non-object entries, are ignored, and a
   * reply with no qualifying messages returns normally. Any Throwable raised while reading the
   * messages is wrapped with code C4 and the source JSON.
   */
  protected void interpretJsonResourceState(JsonObject object, boolean stacktraceOnly) throws LibraryServiceException {
    if (object == null) return;
    Object  messagesObj = object.getAttributeValue("messages");
    if (messagesObj == null) return;
    if (messagesObj instanceof List) {
      List<String>    sMessages = new ArrayList<>();
      List    <Message> rMessages = new ArrayList<>();
      try {
        List <Object> messages = (List <Object>)messagesObj;
        for (Object messageObject : messages) {
          if ((messageObject == null) || !(messageObject instanceof JsonObject))
            continue;
          Message message = new Message((JsonObject)messageObject);
          if (stacktraceOnly == true) {
            if ((message.getStacktrace() == null) || (message.getStacktrace().length() <= 0))
              continue;
          }
          sMessages.add(message.getText());
          rMessages.add(message);
        }
      }
      catch (Throwable exception) {
        LibraryServiceException exp = new LibraryServiceException("Could not get exception messages. The exception source may provide more information",
                                                                  exception,
                                                                  "",
                                                                  ErrorCategory.ResourceError.toString(),
                                                                  EMRestService.Code.C4.getCode());
        exp.setJsonSource(object);
        throw exp;
      }
      // The exception text embeds the list of message texts, e.g. "...abstracts:[Disk full,
      // Timeout]", and each qualifying Message is attached.
      if (rMessages.size() > 0) {
        LibraryServiceException exp = new LibraryServiceException("Exception(s) were generated on the resource with messages. The source of the exception may provide more information. Here are the abstracts:" +
                                                                  sMessages,
                                                                  null,
                                                                  "",
                                                                  ErrorCategory.ResourceError.toString(),
                                                                  EMRestService.Code.C4.getCode());
        exp.setJsonSource(object);
        for (Message message : rMessages)
          exp.addRelevantMessage(message);
        throw exp;
      }
    }
  }

}
