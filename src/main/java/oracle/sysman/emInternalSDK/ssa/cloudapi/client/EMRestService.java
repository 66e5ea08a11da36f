package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Base of the REST clients of the self-service cloud: holds the server location, the URI space of
 * the subclass and the basic-authentication credential, and makes the HTTP calls. Requests and
 * responses are JSON; the media types are the subclasses' own MediaType enums, whose
 * getMediaType(String format) gives the "+json" form.
 */
public abstract class EMRestService
{
    public static enum Method { GET, POST, PUT, DELETE }

    public static enum ErrorCategory { MissingContent, IllformInput, Interaction, ResourceError }

    /** Codes of the exceptions raised here: bad address, failed connection, unreadable body, resource messages. */
    public static enum Code
    {
        C1(1), C2(2), C3(3), C4(4);

        private int code;

        private Code(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }
    }

    protected static enum Header
    {
        Authorization("Authorization"), Accept("Accept"), ContentType("Content-Type");

        private String wireName;

        private Header(String wireName)
        {
            this.wireName = wireName;
        }

        @Override
        public String toString()
        {
            return wireName;
        }
    }

    /** One part of a multipart/form-data request. */
    public static class MultipartItem
    {
        private String name;
        private String fileName;
        private String contentType;
        private byte[] content;

        public MultipartItem(String name, String fileName, String contentType, byte[] content)
        {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    /** Set by each subclass to its URI space after this constructor has run. */
    protected String DEFAULT_URISPACE;
    protected String _emLocation;
    protected String _uriSpace;
    /** "user:password" in Base64, as sent after "Basic ". */
    protected byte[] _authentication;
    protected SSLContext _sslContext;
    protected int _defaultReadTimeout = 60 * 1000;
    protected int _defaultConnectionTimeout = 60 * 1000;

    public EMRestService(String emLocation, String user, byte[] password) throws LibraryServiceException
    {
        if (emLocation == null || emLocation.length() == 0)
            throw new LibraryServiceException("A location of the service is required", null, "",
                                              ErrorCategory.IllformInput.toString(), Code.C1.getCode());
        _emLocation = emLocation;
        ByteArrayOutputStream credential = new ByteArrayOutputStream();
        byte[] userPart = ((user == null ? "" : user) + ":").getBytes(StandardCharsets.UTF_8);
        credential.write(userPart, 0, userPart.length);
        if (password != null)
            credential.write(password, 0, password.length);
        _authentication = Base64.getEncoder().encode(credential.toByteArray());
        try
        {
            _sslContext = SSLContext.getDefault();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new LibraryServiceException("No SSL context", e, "", ErrorCategory.Interaction.toString(), Code.C2.getCode());
        }
    }

    public void setReadTimeout(int timeout)
    {
        _defaultReadTimeout = timeout;
    }

    protected URL initURL(String address) throws LibraryServiceException
    {
        try
        {
            return new URL(address);
        }
        catch (MalformedURLException e)
        {
            throw new LibraryServiceException("Not a valid address '" + address + "'", e, address,
                                              ErrorCategory.IllformInput.toString(), Code.C1.getCode());
        }
    }

    protected JsonObject getEntityByUri(String uri, Object mediaType)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        return webservice(Method.GET, _emLocation + "/" + uri, mediaType);
    }

    protected JsonObject webservice(Method method, String address, Object acceptType)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        return webservice(method, address, acceptType, null, null, false);
    }

    protected JsonObject webservice(Method method, String address, Object acceptType, String body, Object contentType)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        return webservice(method, address, acceptType, body, contentType, false);
    }

    /**
     * Sends the request and gives the JSON body of the answer (null when it has none). The media
     * types are the subclass's MediaType constants; with interpret set, the messages that the
     * resource carries are turned into an exception by interpretJsonResourceState.
     */
    protected JsonObject webservice(Method method, String address, Object acceptType, String body, Object contentType,
                                    boolean interpret)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        HttpURLConnection connection = open(method, address, jsonType(acceptType));
        try
        {
            if (body != null)
            {
                connection.setDoOutput(true);
                if (contentType != null)
                    connection.setRequestProperty(Header.ContentType.toString(), jsonType(contentType));
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            JsonObject object = answer(connection, address);
            if (interpret)
                interpretJsonResourceState(object);
            return object;
        }
        catch (IOException e)
        {
            throw new LibraryServiceException("HTTP exception on " + method + " '" + address + "'", e, address,
                                              ErrorCategory.Interaction.toString(), Code.C2.getCode());
        }
    }

    /** Posts the items as multipart/form-data and gives the JSON body of the answer. */
    protected JsonObject webserviceMultipart(Method method, String address, String accept, List<MultipartItem> items)
        throws LibraryServiceException, ServiceInteractionException
    {
        HttpURLConnection connection = open(method, address, accept);
        String boundary = "----" + Long.toHexString(System.nanoTime());
        try
        {
            connection.setDoOutput(true);
            connection.setRequestProperty(Header.ContentType.toString(), "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            for (MultipartItem item : items)
            {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(item.name).append('"');
                if (item.fileName != null)
                    head.append("; filename=\"").append(item.fileName).append('"');
                head.append("\r\n");
                if (item.contentType != null)
                    head.append(Header.ContentType).append(": ").append(item.contentType).append("\r\n");
                head.append("\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(item.content);
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            out.close();
            return answer(connection, address);
        }
        catch (IOException e)
        {
            throw new LibraryServiceException("HTTP exception on " + method + " '" + address + "'", e, address,
                                              ErrorCategory.Interaction.toString(), Code.C2.getCode());
        }
    }

    /**
     * Throws when the resource carries messages (its "messages" list), listing their texts.
     */
    protected void interpretJsonResourceState(JsonObject object) throws LibraryServiceException
    {
        if (object == null || !(object.getAttributeValue("messages") instanceof List))
            return;
        List<Message> messages = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (Object m : (List<?>) object.getAttributeValue("messages"))
        {
            if (m instanceof JsonObject)
            {
                Message message = new Message((JsonObject) m);
                messages.add(message);
                texts.add(message.getText());
            }
        }
        if (messages.isEmpty())
            return;
        LibraryServiceException exp = new LibraryServiceException("The resource reports messages: " + texts, null, "",
                                                                   ErrorCategory.ResourceError.toString(), Code.C4.getCode());
        exp.setJsonSource(object);
        for (Message message : messages)
            exp.addRelevantMessage(message);
        throw exp;
    }

    private HttpURLConnection open(Method method, String address, String accept) throws LibraryServiceException
    {
        URL url = initURL(address);
        try
        {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection)
                ((HttpsURLConnection) connection).setSSLSocketFactory(_sslContext.getSocketFactory());
            connection.setConnectTimeout(_defaultConnectionTimeout);
            connection.setReadTimeout(_defaultReadTimeout);
            connection.setRequestMethod(method.toString());
            connection.setRequestProperty(Header.Authorization.toString(), "Basic " + new String(_authentication, StandardCharsets.US_ASCII));
            if (accept != null)
                connection.setRequestProperty(Header.Accept.toString(), accept);
            return connection;
        }
        catch (IOException e)
        {
            throw new LibraryServiceException("Cannot connect to '" + address + "'", e, address,
                                              ErrorCategory.Interaction.toString(), Code.C2.getCode());
        }
    }

    /** The JSON body of a successful answer, or a ServiceInteractionException with the server's messages. */
    private JsonObject answer(HttpURLConnection connection, String address) throws IOException, LibraryServiceException,
                                                                                 ServiceInteractionException
    {
        int status = connection.getResponseCode();
        if (status >= 300)
        {
            ServiceInteractionException sie = new ServiceInteractionException(status);
            InputStream error = connection.getErrorStream();
            byte[] text = error == null ? new byte[0] : readAll(error);
            try
            {
                JsonObject object = text.length == 0 ? null : JsonParser.parseContent(new String(text, StandardCharsets.UTF_8));
                if (object != null && object.getAttributeValue("messages") instanceof List)
                {
                    List<Message> messages = new ArrayList<>();
                    for (Object m : (List<?>) object.getAttributeValue("messages"))
                        if (m instanceof JsonObject)
                            messages.add(new Message((JsonObject) m));
                    sie.addMessages(messages);
                }
            }
            catch (JsonException | JsonSyntaxException e)
            {
                // not a JSON answer: the caller still has the raw error stream
            }
            sie.setErrorStream(new java.io.ByteArrayInputStream(text));
            throw sie;
        }
        byte[] text = readAll(connection.getInputStream());
        if (text.length == 0)
            return null;
        try
        {
            return JsonParser.parseContent(new String(text, StandardCharsets.UTF_8));
        }
        catch (JsonException | JsonSyntaxException e)
        {
            throw new LibraryServiceException("The answer from '" + address + "' is not valid JSON", e, address,
                                              ErrorCategory.MissingContent.toString(), Code.C3.getCode());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                bytes.write(buffer, 0, n);
            return bytes.toByteArray();
        }
        finally
        {
            in.close();
        }
    }

    /** The "+json" form of a subclass's MediaType constant, through its getMediaType(String). */
    private static String jsonType(Object mediaType) throws IllegalAccessException, InvocationTargetException,
                                                            LibraryServiceException
    {
        if (mediaType == null)
            return null;
        try
        {
            return (String) mediaType.getClass().getMethod("getMediaType", String.class).invoke(mediaType, "json");
        }
        catch (NoSuchMethodException e)
        {
            throw new LibraryServiceException("Not a media type: " + mediaType, e, "",
                                              ErrorCategory.IllformInput.toString(), Code.C1.getCode());
        }
    }
}
