package oracle.oats.scripting.modules.http.api;

/**
 * Listing of all available HTTP methods
 */
public enum HTTPMethod
{
    /**
     * The OPTIONS method represents a request for information about the
     * communication options available on the request/response chain
     */
    OPTIONS,
    
    /**
     * The GET method is used to retrieve information from the given server using a given URI.
     */
    GET,

    /**
     * The HEAD method asks for the response identical to the one that would
     * correspond to a GET request, but without the response body.
     */
    HEAD,

    /**
     * The POST method requests that the origin server accept the entity enclosed
     * in the request as a new subordinate of the resource identified by the
     * Request-URI in the Request-Line.
     */
    POST,

    /**
     * The PUT method requests that the enclosed entity be stored at the supplied
     * URI.
     */
    PUT,

    /**
     * The DELETE method requests that the origin server delete the resource
     * identified by the Request-URI.
     */
    DELETE,

    /**
     * The TRACE method is used to invoke a remote, application-layer loop- back
     * of the request message.
     */
    TRACE,

    /**
     * Establishes a tunnel to transport HTTP data
     */
    CONNECT,
    
    /**
     * HTTP PATCH method 
     */
    PATCH
}
