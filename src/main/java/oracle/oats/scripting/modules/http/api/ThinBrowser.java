package oracle.oats.scripting.modules.http.api;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.oats.exception.ICodifiedException;
import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.config.ProxyConfig;
import oracle.oats.lbrowser.http.ClientCertificate;
import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.HTTPJobResult;
import oracle.oats.lbrowser.http.MessageHeader;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.scripting.modules.basic.api.ISettingsListener;
import oracle.oats.scripting.modules.basic.api.IVUserProvider;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.VUDisplayRecord;
import oracle.oats.scripting.modules.basic.api.VUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.URLReplacementSetting;
import oracle.oats.scripting.modules.http.api.exceptions.ThinBrowserException;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.GzipUtil;

/**
 * The class ThinBrowser is an HTTP interfacing class. It provides users the ability to interact with
 * any HTTP application server (web server) via an agent-style abstract session over the WEB.
 * <p>
 * The browser session does not provide concrete user information. Properties and functions in it provide 
 * a simple interface to the HTTP server application.
 * 
 * @see RBrowser
 * 
 */
public class ThinBrowser {

	// Part 1: Definitions and fields
	// the per VUser Master Thread
	private final Master m_oThreadPool;
    
    // Constants
    private static final boolean DEFAULT_USE_NEW_CONNECTION = false;
	/**
	 * Compared case-insensitively against the Content-Encoding header value.
	 */
	private static final String GZIP = "gzip";

    /**
     * The Settings object for which settings controlling the Thin Browser can be configured
     */
    private Settings m_oSettings;

    /**
     * An AuthenticationManager instance which helps manage and supply authentication within the Thin Browser
     */
    private final AuthenticationManager m_oAuthenticationManager;

    /**
     * An instance of the RBrowser used internally by the ThinBrowser to manage HTTP communications and connections
     */
    protected final RBrowser browser;
    
    /**
     * The instance of the CookieJar used internally by the ThinBrowser to manage cookies within the Thin Browser
     */
    private final CookieJar m_cookieJar;


	/**
	 * Supplies the VU instance; getVU() reads the current VU from this field.
	 */
	private final IVUserProvider m_vuProvider;
	
	/**
	 * @see #m_vuProvider
	 */
	private final VUser getVU(){
		// With the provider-based constructor, the VU returned here can change between calls, so
		// callers should not cache it across requests.
		return m_vuProvider.getCurrentVUSer();
	}
    
    /**
     * Part 2: Constructor
     */
    
    /**
     * Constructs a new ThinBrowser object which provides access to HTTP resources via the rBrowser and its 
     * internal cookie jar.
     * 
     * @param vu a IteratingVUser parameter used to control the session.
     */
    @Deprecated
    public ThinBrowser(final IteratingVUser vu) {
    	// Delegates to the provider-based constructor with a provider that always returns vu
    	this(new IVUserProvider() 
    	{
			// The deprecated constructor pins the provider to one VU, so every getVU() call
			// returns that same instance for the browser's lifetime.
			@Override
			public IteratingVUser getCurrentVUSer() {return vu;}

			/* 
			 * MUST No-Op <br>
			 * The provider is fixed to the VU passed to this constructor, 
			 * so setting the current VUser is ignored.
			 */
			@Override
			public void setCurrentVUser(IteratingVUser vu) {
			}
    		
    	});
    }
    
    /**
	 * Initializes the ThinBrowser from the VU supplied by the given provider. 
	 * 
	 * The provider is kept in the m_vuProvider field and asked for the current VUser
	 * whenever one is needed (settings, transforms, script GUID).
	 * 
     * @param vuProvider a interface to ask and provide the owner/current VUser instance.
	 * @see IVUserProvider
     */
	protected ThinBrowser(final IVUserProvider vuProvider){
		// Assign the provider before anything else in the constructor: the thread pool, config,
		// browser and settings that follow all come from getVU().
		m_vuProvider = vuProvider;
	
        // Instantiate the Authentication Manager
        m_oAuthenticationManager = new AuthenticationManager();

		// m_vuProvider must already be assigned here, because getVU() reads it; every getVU() call
		// in this constructor depends on that first assignment.
		m_oThreadPool = getVU().getThreadPool().getInternalThreadPool();

        // Create the browser configuration from the current VU settings.
        final BrowserConfig browserConfig = new BrowserConfig(getVU().settings.getProperties());
        // Create the browser instance with the VU's thread pool and id
        browser = new RBrowser(m_oThreadPool, null, browserConfig, getVU().getId());
        
        // Associate the cookie jar with this browser
        m_cookieJar = new CookieJar(browser);
        
        // Instantiate the Settings object with the current settings
		m_oSettings = new Settings(getVU().settings, browser);

        // update the internal config when the corresponding setting has been changed
        getVU().settings.addSettingsListener(new SettingListener());

        // We must automatically add an Authentication entry for any HTTP Proxy authentication
        //    which must be sent with the request
        final String proxyUsername = browser.getProxyConfig().getProxyUsername();
        // Proxy authentication is registered only for a non-blank proxy username; a username made
        // only of whitespace counts as absent.
        if (proxyUsername != null && proxyUsername.trim().length() > 0) {
            m_oSettings.setProxyAuthentication(proxyUsername, browser.getProxyConfig().getProxyPassword());
        }
	}

	/**
	 * Registered with the VU settings, so every changed setting name is passed on to both the
	 * browser and proxy configs.
	 */
	private class SettingListener implements ISettingsListener {
		public void onSettingChanged(final String settingName) {
			BrowserConfig browserConfig = browser.getBrowserConfig();
			browserConfig.updateSetting(settingName);
        
			ProxyConfig proxyConfig = browser.getProxyConfig();
			proxyConfig.updateSetting(settingName);
		}
	}
		
    /**
     * Part 3: Public functions
     */
	
    /**
     * This function causes the browser to push its authentication manager information
     * into its browser instance. This information will be used whenever any request
     * is made.
     */
    public void pushAuthenticationManager() {
        // All auth entries are cleared before the push, so each push rebuilds the browser's full
        // set and removed entries don't linger.
        browser.removeAllAuthInformations();
        
        // Push all of the supplied authentication information to the browser
        for (String url : m_oAuthenticationManager.getURLs()) {
            final String username = m_oAuthenticationManager.getUsername(url);
            final String password = m_oAuthenticationManager.getPassword(url);
            final String mechanism = m_oAuthenticationManager.getMechanism(url);
            // Add this info 
            browser.addAuthInformation(url, username, password, mechanism);
        }
        
    }
    
    /**
     * 
     * @see #navigate(int,String,byte[],Headers)
     */
    public Response navigate(final String url) {
    	return navigate(url, (byte[])null, (Headers)null );
    }
    
    /**
     * @see #navigate(int,String,byte[],Headers)
     */
    public Response navigate(final String url, final byte[] postdata) {
    	return navigate(url, postdata,null);
    }

    public Response navigate(final String url, final String postdata) {
        return navigate(url, postdata, null);
    }

    public Response navigate(final String url, final String postdata, final Headers additionalHeaders) {
        byte[] post = null;
        if (postdata != null) {
            // getBytes() encodes with the platform default charset, so non-ASCII post data depends
            // on the JVM's default encoding.
            post = postdata.getBytes();
        }
        
    	return navigate(url, post, additionalHeaders );
    }

    /**
     *
     * @see #navigate(int,String,byte[],Headers)
     */
    public Response navigate(final String url, final byte[] postdata, final Headers additionalHeaders) {
    	return navigate(-1, url, postdata, additionalHeaders);
    }

    /**
     * Navigates to the URL with GET, or with POST when post data is given. 
     */
    public Response navigate(int recId, final String url, final byte[] postdata, final Headers additionalHeaders) {
        if (url == null) {
            throw new NullPointerException("String url");
        }

        try {

            // Only a null body gives GET; an empty byte array still gives POST.
            HTTPMethod method = (postdata == null) ? HTTPMethod.GET: HTTPMethod.POST;
            PreparedRequest request = this.preparedRequest(recId, url, postdata, additionalHeaders, method, null);
            return navigate(request);
        }
        catch(ThinBrowserException e) {
            // Instead of propagating, a preparation failure is returned as a Response that holds
            // the exception and a request linked both ways.
            Response response = new Response();
            response.setRequest(new CompletedRequest(url, postdata));
            response.getRequest().setResponse(response);
            response.setException(e);
            return response;
        }
        
    }


    /**
     * Sends the prepared request through an HTTP job.
     */
    public Response navigate(PreparedRequest request) {
        if (request == null) {
            throw new NullPointerException("PreparedRequest request");
        }
        
        try {
            HttpJobAdapter jobAdapter = getHttpJobFromPreparedRequest(request);
          	jobAdapter.getJob().setConcurrent(request.getConcurrent());
        	jobAdapter.getJob().setHttpStream(request.getHttpStream());
        	jobAdapter.getJob().setMethod(request.getMethod().toString());
        	boolean useNewConnection = request.isUseNewConnection();
        	// Unless the request says otherwise, this is false, the value preparedRequest sets by
        	// default, so the current connection is reused.
        	return navigate(jobAdapter, useNewConnection);
        } catch(ThinBrowserException e) {
            // Any ThinBrowserException here produces a response whose exception is the invalid-URL
            // error for the request's URL, with the request's method, data and headers kept.
            Response response = new Response();
            HTTPMethod method = request.getMethod();
            CompletedRequest completedRequest =  new CompletedRequest(request.getUrl(), request.getHttpdata(), method.toString()) ;
            completedRequest.setHeaders(request.getHeaders());
            // A request that failed before sending is its own initial request, matching the
            // successful path.
            completedRequest.setInitRequest(completedRequest);
            response.setRequest(completedRequest);
            response.getRequest().setResponse(response);
            response.setException(ThinBrowserException.createErrorInternetInvalidUrl(request.getUrl()));
            return response;

        }
        
    }
    
    private Response navigate(HttpJobAdapter jobAdapter, boolean useNewConnection) throws ThinBrowserException {
        if (jobAdapter == null) {
            final NullPointerException npe = new NullPointerException("job");
            throw npe;
        }

        // Navigate to the supplied URL via the new or current connection 
        if (useNewConnection) {
            // Use RBrowser's NavigateNew method.
            browser.NavigateNew(jobAdapter.getJob(),false);
        } else {
            // Use RBrowser's Navigate method.
            browser.Navigate(jobAdapter.getJob());
        }

        // Create and populate a CompletedRequest object which represents the CompletedRequest issued.
        final CompletedRequest completedRequest = createCompletedRequestFromHttpJob(jobAdapter);
        // The first request in a chain is its own init request; requests that follow point back to
        // it.
        completedRequest.setInitRequest(completedRequest);
        // Create and populate a Response object from the completed HTTPJob
        final Response response = createResponseFromHttpJob(jobAdapter, completedRequest, completedRequest);
        if (response == null) {
            throw new NullPointerException("No Response");
        }
        return response;
    }
    
    private HttpJobAdapter createHttpJobFromPreparedRequest(PreparedRequest request) throws ThinBrowserException {
        if (request == null) {
            throw new NullPointerException("PreparedRequest request");
        }

        // Get the URL of the prepared request.
        String urlString = request.getUrl();

        if (urlString == null) {
            throw new NullPointerException("PreparedRequest request.url");
        }

        final URL url;
        try {
            // A malformed URL becomes a ThinBrowserException, which the public navigate methods
            // turn into a Response carrying the exception.
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            throw ThinBrowserException.createErrorInternetInvalidUrl(urlString);
        }

        byte[] data = null;
        String method = request.getMethod().toString();
        HTTPJob job = new HTTPJob(url, data, method);

        job.setHttpData( request.getHttpdata() );
        job.setHostName(url.getHost());
        job.setHttpStream(  request.getHttpStream() );

        // If virtualization is in effect, add session data to the HTTPJob.
        if (browser.getBrowserConfig().isVirtualizerEnabled()) {
        	job.setScriptGUID(getVU().scriptPackage.getScriptGUID());
        	job.setRecordedId(request.getRecordedId());
        	job.setVirtualSessionId(browser.getBrowserConfig().getServerVirtualizerSessionId());
        	job.setVirtualizerHost(browser.getBrowserConfig().getServerVirtualizerHost());
        	job.setVirtualizerPort(browser.getBrowserConfig().getServerVirtualizerPort());
        	job.setConcurrentResourceJob(request.isConcurrentResourceRequest());
        }

        // Set the timeout values to the specified values
        job.setConnectTimeout(request.getConnectTimeout());
        job.setSocketTimeout(request.getSocketTimeout());
        job.setFollowRedirects(request.isFollowRedirects());
        // The request method's name must match an HTTPJob.HTTPMethod constant, or valueOf throws
        // IllegalArgumentException.
        job.setMethod( HTTPJob.HTTPMethod.valueOf(request.getMethod().toString()));
        // Add HTTPS-related settings
        job.setKeyManagerFactory(request.getKeyManagerFactory());
        job.setKeystorePath(request.getKeystorePath());
        job.setTrustManager(request.getTrustManager());


        // If a keystore path was given, set a client certificate for it
        if (request.getKeystorePath() != null && request.getKeystorePath().trim().length() > 0) {
            // We need to set defaults for it
            final ClientCertificate clientCert = new ClientCertificate(request.getKeystorePath(),
                    request.getKeystorePath(), request.getKeystorePath());
            job.setClientCertificate(clientCert);
        }

        return new HttpJobAdapter(job);
    }
    
    private HttpJobAdapter getHttpJobFromPreparedRequest(PreparedRequest request) throws ThinBrowserException {
        // create the adapter
    	HttpJobAdapter jobAdapter = createHttpJobFromPreparedRequest(request);
    	
    	HTTPJob job = jobAdapter.getJob();

        // Set the prepared request's headers on the job.
        Headers headers = request.getHeaders();
        
        // The request must carry headers; a PreparedRequest without them fails here with a
        // NullPointerException.
        MessageHeader header = headers.toMessageHeader();
		String headersStr = headers.toString();
        
    	job.setRequestHeaders(header);
        job.setRequestHeader( headersStr );
        
        // Now any global headers must also be sent with the request
        if (m_globalHeaders != null) {
            Headers gheaders = new Headers();
            gheaders.update(m_globalHeaders);
            MessageHeader gheader = gheaders.toMessageHeader();
            job.setGlobalHeaders(gheader);
        }

        // Take the content type from the request headers
        String goodContentType = header.findValue("content-type");
        job.setContentType(goodContentType);
		return jobAdapter;
    }

    /**
     * Sub-routine for creating a Response object from a succesfully executed HTTPJob which populates
     * the Response objects fields and sets the appropriate values for the currentRequest object (if there is 
     * a next request), this method is called recursively in order to process all in-line requests contained for
     * any given response.
     * 
     * @param jobAdapter The HTTPJob that has completed execution and needs to be used to populate the Response object.
     * @param currentRequest The current CompletedRequest object which must be populated with the in-line results (if any):
     * @param initRequest The initial CompletedRequest object which represents the original request (this request is 
     * where the Query and Contents property of the Response object will be retrieved from).   
     * 
     * @return The populated Response object, or null if any argument is null.
     * @throws ThinBrowserException 
     */
    protected Response createResponseFromHttpJob(HttpJobAdapter jobAdapter, CompletedRequest currentRequest, CompletedRequest initRequest) throws ThinBrowserException {
    	// Null arguments yield null rather than an exception; the private navigate turns a null
    	// result into a NullPointerException.
    	if (jobAdapter == null || currentRequest == null || initRequest == null) return null;
    	
    	// Create a new Response object and set it's stored Request object
    	Response response = new Response();
    	response.setRequest(currentRequest);
    	currentRequest.setResponse(response);

    	// Set the possible exception that happened during the request, if any
    	Exception lastFailure = jobAdapter.getLastFailure();
    	if (lastFailure != null) {

    		// The order matters: ThinBrowserException is kept as is, codified failures are rebuilt
    		// from their root exception's message, cause, code and component, and anything else is
    		// wrapped.
    		if (lastFailure instanceof ThinBrowserException) {
    			// this happens when no connection could be established for example
    			response.setException((ThinBrowserException)lastFailure);    			
    		}	
    		else if( lastFailure instanceof ICodifiedException ) {

    			ICodifiedException e = (ICodifiedException)lastFailure;
    			response.setException( 
    					new ScriptException(e.getRootCodifiedException().getException().getLocalizedMessage(), e.getRootCodifiedException().getException().getCause(), e.getRootCodifiedException().getErrorCode(), e.getRootCodifiedException().getErrorComponent())
    			);    			
    		}
    		else {
    			response.setException(new ThinBrowserException(lastFailure));
    		}    		

    	}

        // Set keep-alive failure, if any
        response.setKeepAliveFailure(jobAdapter.getKeepAliveFailure());

        // Set the properties for response code, headers, etc...
        response.setResponseMessage( jobAdapter.getResponseMessage());
        response.setIsFromCache( jobAdapter.getFromCache() ); 
        response.setResponseCode( jobAdapter.getResponseCode() ); 
        response.setHeaders( jobAdapter.getResponseHeader());
        // false and true select two different content forms: the first is stored as the contents,
        // and the second as the final content bytes.
        response.setContents(jobAdapter.getContentBytes(false));
        response.setContentCharset(jobAdapter.getContentCharset());                        
        response.setRetryTimes( jobAdapter.getRetryTime() );
        response.setIsBinaryContents( jobAdapter.isBinaryContents() );
        response.setContentType( jobAdapter.getContentType() );
        response.setContentTypeParams( jobAdapter.getContentTypeParams());
        response.setFinalContentBytes(jobAdapter.getContentBytes(true));
        response.setTotalDownloadBytes(jobAdapter.getDownloadedBytes());
        response.setDownloadedContentLength(jobAdapter.getContentLength());

        // Set the start, finish and total times of this request/response
        HTTPJobResult jobResult = jobAdapter.getCurrentResult();
        // A keep-alive failure means the job never finished, so its finished time must still be
        // the -1 sentinel; any other value breaks the timing invariant and aborts here.
        if (jobAdapter.getKeepAliveFailure() != null && jobResult.getFinishedTime() != -1){
            throw new IllegalStateException("Job that fails due to keep-alive connection failure should not have a finished timestamp.");
        }
        response.setStartTime(jobResult.getStartedTime());
        response.setFinishTime(jobResult.getFinishedTime());
        response.setTotalTime(jobResult.getTotalTime());

        // Set the used connection time and dns lookup time for this HTTPJob
        response.setConnectTime(jobResult.getConnectionMillis());
        response.setDNSTime(jobResult.getDNSLookupMillis());
        response.setFirstByteReceivedTime(jobResult.getFirstByteReceivedTime());
        response.setLastByteReceivedTime(jobResult.getLastByteReceivedTime());

        response.setFirstByteSentTime(jobResult.getFirstByteSentTime());
        response.setLastByteSentTime(jobResult.getLastByteSentTime());

        response.setTotalDownloadTime(jobResult.getTotalDownloadMillis());
        response.setContentDownloadTime(jobResult.getContentDownloadMillis());

        // Create a CompletedRequest for the next request in the chain (if any)

        HttpJobAdapter childJob = jobAdapter.getChildRequest();
        // Each child job recurses with the same initRequest, and the result returned to navigate
        // is the response of the last request in the chain, not the first. Recursion depth equals
        // the chain length.
        if ( childJob!= null) {

            CompletedRequest nextRequest = createCompletedRequestFromHttpJob(childJob);
            // When the child has no URL, no next request is built, and this response ends the
            // chain.
            if (nextRequest != null) {
                // Set the next requests "prev" to this request
                currentRequest.setNextRequest(nextRequest);
                nextRequest.setPrevRequest(currentRequest);
                // Set the prev and next requests init request to the same as this request
                nextRequest.setInitRequest(initRequest);
                // Create the chain related request
                return createResponseFromHttpJob(jobAdapter.getChildRequest(), nextRequest, initRequest);
            }
        }

        // Link each response in the chain to the response of the previous request
        Response tempResponse = null;
    	// This loop runs only in the call that has no child job, so the whole chain is linked
    	// once, after the last response exists. For a chain A -> B -> C, A's parent is null, B's
    	// parent is A and C's parent is B.
    	for(CompletedRequest tempRequest = initRequest; tempRequest != null; tempRequest = tempRequest.getNextRequest()){
    		tempRequest.getResponse().setParentResponse(tempResponse);
    		tempResponse = tempRequest.getResponse();
    	}          
        return response;
    }
    
    private CompletedRequest createCompletedRequestFromHttpJob(HttpJobAdapter jobAdapter) throws ThinBrowserException{
        // Return null if  the supplied job is null, or contains the test for a null response via its getURL() function
        if (jobAdapter == null) {
            return null;
        } else if (jobAdapter.getURL() == null) {
            return null;
        } else {
            CompletedRequest request = new CompletedRequest(jobAdapter.getURL().toString());

            final Headers headers = jobAdapter.getRequestHeader();
            headers.setStr(jobAdapter.getRequestString());
            request.setHeaders(headers);
            request.setHttpdata(jobAdapter.getHttpData());

            request.setMethod(jobAdapter.getJob().getMethod().toString());

            return request;
        }
    }

    /**
     * A utility method to prepare a request to the specified URL with default headers, method GET only.
     * 
     * @throws ThinBrowserException 
     */
    public PreparedRequest preparedRequest(String url) throws ThinBrowserException {
        byte[] postdata=null;
        Headers additionalHeaders=null;
        HTTPMethod method=HTTPMethod.GET;

        return preparedRequest(url, postdata, additionalHeaders, method);
    }

    /**
     * A utility method to prepare a request to the specified URL with the give process method, headers and data.
     * This method supports binary and text POST data.
     * @throws ThinBrowserException 
     */
    public  PreparedRequest preparedRequest(String url, byte[] postdata, HTTPMethod method) throws ThinBrowserException {
        return preparedRequest(url, postdata, null, method);
    }

    public PreparedRequest preparedRequest(String url, String postdata, HTTPMethod method) throws ThinBrowserException {
        byte[] post = null;
        // Same platform-default encoding as in navigate; null post data stays null.
        if (postdata != null) {
            post = postdata.getBytes();
        }
        return preparedRequest(url, post, null, method);
    }

    public PreparedRequest preparedRequest(String url, String postdata, Headers additionalHeaders, HTTPMethod method) throws ThinBrowserException {
        byte[] post = null;
        if (postdata != null) {
            post = postdata.getBytes();
        }
        return preparedRequest(url, post, additionalHeaders, method);
    }
    /**
     * A utility method to prepare a request to the specified URL with the give process method, headers and data.
     * This method supports binary and text POST data.
     * @throws ThinBrowserException 
     */
    public PreparedRequest preparedRequest(String url, byte[] postdata, Headers additionalHeaders, HTTPMethod method) throws ThinBrowserException {
    	InputStream postStream = null;	
        return preparedRequest(-1, url, postdata, additionalHeaders, method, postStream);
    }
    
    public PreparedRequest preparedRequest(String url, byte[] postdata, Headers additionalHeaders, HTTPMethod method, InputStream postStream) throws ThinBrowserException {
        return preparedRequest(-1, url, postdata, additionalHeaders, method, postStream);
    }

    /**
     * Most Comprehensive version: enables input of binary HTTP data.
     * 
     * This is useful for cases where you want to perform a 'upload file' only.
     * 
     * @throws ThinBrowserException 
     */
    public PreparedRequest preparedRequest(int recordedId, String url, byte[] httpdata, Headers additionalHeaders, HTTPMethod method, InputStream httpStream) throws ThinBrowserException {
        if (url == null) {
            final NullPointerException npe = new NullPointerException("String url");
            throw npe;
        }
        // Apply URL replacements and normalize the URL if it changed

        String replaceURL = URLReplacementSetting.replace(url, getVU().settings.getReplaceURLs());
        // Normalization runs only when a replacement actually changed the URL, so an unmatched URL
        // is used exactly as given.
        if (!url.equals(replaceURL)) {
            url = URLReplacementSetting.normalizeUrl(replaceURL);
        }

        // Create the PreparedRequest object which will store the Request and all related fields in it
        PreparedRequest request = new PreparedRequest(url, null, method, null);

        // Set the connect timeout and socket timeout with
        request.setConnectTimeout(getSettings().getConnectTimeout());
        request.setSocketTimeout(getSettings().getSocketTimeout());
        // New requests reuse the current connection unless the caller changes this flag on the
        // PreparedRequest.
        request.setUseNewConnection(DEFAULT_USE_NEW_CONNECTION);
        request.setHttpStream(httpStream);
        request.setHttpdata(httpdata);
        request.setRecordedId(recordedId);

        // Get and set the headers for this request
        HttpJobAdapter jobAdapter = createHttpJobFromPreparedRequest(request);
        // Headers are settled before the data is processed, because the Content-Encoding header
        // decides whether the data is gzipped.
        Headers allHeaders = prepareRequestHeaders(jobAdapter,additionalHeaders);
        request.setHeaders(allHeaders);
        // Process the http data with the correct content encoding
        prepareHttpData(request, httpdata, allHeaders);
        return request;
    }

    private static byte[] preparePostData(PreparedRequest request, byte[] postdata, Headers headers) {
        if (postdata != null && headers != null) {
            String header = headers.get("Content-Encoding");        
            if (GZIP.equalsIgnoreCase(header)) {
                try {
                    postdata = GzipUtil.compressData(postdata);
                    // Update your PreparedRequest with compressed data for preparing content-length
                    request.setPostdata(postdata);
                } catch (Exception e) {
                    // Either something went wrong compressing or updating the content-length
                }
            }
        }
        return postdata;
    }
    
    /**
     * Only the value gzip, matched in any case, triggers compression. If compression throws, the
     * uncompressed data is returned and the request keeps its original data.
     */
    private static byte[] prepareHttpData(PreparedRequest request, byte[] httpdata, Headers headers) {
        if (httpdata != null && headers != null) {
            String header = headers.get("Content-Encoding");        
            if (GZIP.equalsIgnoreCase(header)) {
                try {
                    httpdata = GzipUtil.compressData(httpdata);
                    // Update your PreparedRequest with compressed data for preparing content-length
                    request.setHttpdata(httpdata);
                } catch (Exception e) {
                    // Either something went wrong compressing or updating the content-length
                }
            }
        }
        return httpdata;
    }
    
    private Headers prepareRequestHeaders(HttpJobAdapter jobAdapter, Headers additionalHeaders) {
    	// This transforms the caller's additionalHeaders in place, so the values the caller passed
    	// in are changed after this call.
    	transformHeaders(additionalHeaders);
       	Headers defaultHeaders;
        // let the browser fill in the default request headers of the job
        browser.prepareDefaultRequestHeaders(jobAdapter.getJob());
        
        defaultHeaders = jobAdapter.getRequestHeader();
        
        final Headers allHeaders = defaultHeaders;
    
        // Sets global headers from Navigation options
        final Map<String, String> globalHeadersSetting = m_oSettings.getGlobalHeaders();

        // Global headers from settings are transformed and merged first, then also replace the
        // contents of the stored global headers.
        if (globalHeadersSetting != null) {
            final Headers globalHeadersOfSettings = new Headers();

            final Iterator<String> keys = globalHeadersSetting.keySet().iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                globalHeadersOfSettings.add(new Header(key, transform(globalHeadersSetting.get(key)), Header.HeaderAction.GlobalModify));
            }
            // Merging here, before the stored globals and additional headers, gives settings
            // values the lowest priority after the defaults.
            allHeaders.update(globalHeadersOfSettings);
            m_globalHeaders.setHeaders(globalHeadersOfSettings);
        }

        // explicit header set for individual request must overwrite global settings and global headers.
        
        // If there are additionalHeaders set, then apply these
        final Headers additionalGlobalHeaders = (additionalHeaders == null) ? null: additionalHeaders.getGlobalHeaders();
        
        // The additional headers modify the PERMANENT stored headers again
        m_globalHeaders.setHeaders(additionalGlobalHeaders);

        allHeaders.update(m_globalHeaders);
        
        if (additionalHeaders != null) {

        	// Non-global additional headers are applied last, so they override defaults, settings
        	// globals and stored globals for this request only.
        	allHeaders.update(additionalHeaders.getNonGlobalHeaders());
        }
        
        return allHeaders;
    }
    
    // ===============================
    //        Accessor functions
    // ===============================
    private void transformHeaders(final Headers headers) {
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                Header head = headers.getHeader(i);
                head.setValue(transform(head.getValue()));
            }
        }
    }
    /**
     * This installs a new object, so a Headers reference obtained earlier from getGlobalHeaders no
     * longer affects requests.
     */
    public void clearGlobalHeaders() {
        m_globalHeaders = new Headers();
    }

    public Headers getGlobalHeaders() {
        return m_globalHeaders;
    }
    
    public String getBrowserId() {
        return browser.getBrowserID();
    }
    
    public Settings getSettings()    {
        return m_oSettings;
    }

    public AuthenticationManager getAuthenticationManager() {
        return m_oAuthenticationManager;
    }
    
    // =================================
    //        Behavior functions
    // =================================
    
    /**
     * This function adds authentication to be used for navigation, with the default mechanism
     * 
     * @param url The URL to give us authentication 
     * @param username The username for this URL
     * @param password The password for this URl
     */
    public void addAuthentication(String url, String username, String password) {
    	addAuthentication(url, username, password, false);
    }
    
    /**
     * This function adds authentication to be used for navigation
     * 
     * @param url The URL to give us authentication
     * @param username The username for this URL
     * @param password The password for this URl
     * @param bNTLMv2 whether to use the NTLM2 mechanism instead of the default one
     */
    public void addAuthentication(String url, String username, String password, boolean bNTLMv2) {
        // Only two mechanism names come from this overload: "Default", or "NTLM2" when bNTLMv2 is
        // true.
        String mechanism = "Default";
        if (bNTLMv2) {
            mechanism = "NTLM2";
        }
    	addAuthentication(url, username, password, mechanism);
    }
    
    /**
     * This function adds authentication to be used for navigation
     * 
     * @param url The URL to give us authentication 
     * @param username The username for this URL
     * @param password The password for this URl
     * @param mechanism the mechanism to use for authentication
     */
    public void addAuthentication(String url, String username, String password, String mechanism) {
        getAuthenticationManager().add(url, username, password, mechanism);
        // Every add pushes the whole authentication manager again, so the browser always matches
        // the manager after this call.
        this.pushAuthenticationManager();
    }

    /**
     * No longer creates display records.
     *
     * @return always null
     * @deprecated
     */
    @Deprecated
    public List<VUDisplayRecord> createVUDisplayRecords(final Response response) {
    	return createVUDisplayRecords(response, null);
    }

    /**
     * No longer creates display records.
     *
     * @return always null
     * @deprecated
     */    
    @Deprecated
    public List<VUDisplayRecord> createVUDisplayRecords(final Response response, final String databankDesc) {
    	return null;
    }

    /**
     * Returns the ThinBrowser's CookieJar object.
     */
    public CookieJar getCookieJar() {
        return m_cookieJar;
    }

    public InetAddress getLocalAddress() {
        return browser.getBrowserConfig().getLocalAddress();
    }

    public void setLocalAddress(final InetAddress addr) {
        browser.getBrowserConfig().setLocalAddress(addr);
    }

    public void clearCache() {
        browser.reset(false, false, true, false);
    }

    public void disconnect() {
        browser.closeAllConnections();
    }

    /**
     * The global headers sent with the requests
     */
    private Headers m_globalHeaders = new Headers();

    /**
     * Applies the current VU's transforms to the string; returns it unchanged if the transform fails.
     * @see oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil#transform
     */
    private String transform(final String s) {
        try {
            // A null string is returned as null without transforming; if the transform throws, the
            // original string is used unchanged.
            return s == null ? null: TransformsUtil.transform(m_vuProvider.getCurrentVUSer(), s, getVU().variables, getVU().settings.getUseRecordedValue(), getVU().settings.getIsUsingDatabank());
        } catch (AbstractScriptException e)  {
        	return s;
        }
    }

}
