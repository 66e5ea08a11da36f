/*
 * Holds the state of one HTTP exchange as a mutable job: URL, method, body stream, custom headers
 * and URL charset on the request side, and status, headers, content bytes, charset and warnings on
 * the response side. Parent and child references link jobs into a chain, and getLastRequestedJob,
 * getContentBytes(true), getContentString and the header dump methods walk that chain to the final
 * job. getMethod fills a missing method with GET and a missing body with an empty stream for the
 * verbs that carry a body, so the body readers call it before touching the body. Decoded content
 * is cached as a string until setContent replaces the bytes.
 */
package oracle.oats.lbrowser.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;

import oracle.oats.lbrowser.mlang.MLangUtil;
import oracle.oats.lbrowser.ssl.CLIX509TrustManager;
import oracle.oats.util.ArrayUtil;
import oracle.oats.util.BinaryUtil;
import oracle.oats.warning.Warning;

import jdkcompat.REException;
import jdkcompat.RegexpPool;

/**
 * Only getJobDoneEventPending is synchronized; every other accessor reads and writes its field
 * without locking.
 */
public final class HTTPJob {
    /**
     * Request verbs a job can carry. setMethod(String) maps names onto these ignoring case, and
     * resetMethod treats POST, GET, PUT, DELETE and PATCH as the verbs that get an empty body when
     * none is set.
     */
    public enum HTTPMethod {
       OPTIONS,
       GET,
       HEAD,
       POST,
       PUT,
       DELETE,
       TRACE,
       CONNECT, 
       PATCH;
    }
    /***
    *  fields
    */
    private final static int HTTP_DEFAULT_PORT = 80;
    /**
     * Used by getPort when the URL carries no explicit port, with isHTTPS choosing between this
     * and the port-80 default.
     */
    private final static int HTTPS_DEFAULT_PORT = 443;

    /**
     * m_parentJob points back to the job that led to this one and m_childRequest forward to its
     * follow-up. getNumRedirects and getOriginalParentJob climb the parent links, while
     * getLastRequestedJob and the content and dump methods follow the child links.
     */
    private HTTPJob m_parentJob = null, m_childRequest;
    /**
     * Created lazily by addDownloadableMimeType.
     */
    private RegexpPool downloadableMimeTypes = null;
    /**
     * Created with the job and never reassigned here, so getCurrentResult always returns the same
     * non-null instance.
     */
    private HTTPJobResult m_curResult = new HTTPJobResult();

    public HTTPJobResult getCurrentResult() {
        return m_curResult;
    }

    /***
    *  constructor
    */
    public HTTPJob(){
        // -1 marks the content length as unknown until setContentLength is called; the other
        // constructors that do the work set it the same way.
        m_contentLength = -1;
    }
    /**
     * The convenience constructors all funnel into the IPostDataStream or IHttpDataStream forms.
     * The casts pick the String overloads, so the null arguments resolve to one constructor.
     */
    public HTTPJob(URL url){
       this(url,(String)null,(String)null,(HTTPJobHeader[])null);
    }
    public HTTPJob(URL url, HTTPJobHeader[] userHeader){
        this(url,(String)null,(String)null,userHeader);
    }
    public HTTPJob(URL url, byte[] postdata) {
        this(url,postdata,(String)null,(HTTPJobHeader[])null);
    }
    public HTTPJob(URL url, IPostDataStream postdata) {
        this(url, postdata, null, null);
    }
    public HTTPJob(URL url, byte[] postdata, HTTPJobHeader[] userHeader) {
        this(url, postdata,(String)null, userHeader);
    }
    public HTTPJob(URL url, String postdata, HTTPJobHeader[] userHeader) {
        this(url, postdata, (String)null, userHeader);
    }
    public HTTPJob(URL url, IPostDataStream postdata, HTTPJobHeader[] userHeader) {
        this(url, postdata, null, userHeader);
    }
    /**
     * A byte body is wrapped as a post stream, which setRequestInfor then copies into an http data
     * stream. No method is set, so the first getMethod call defaults it to GET.
     */
    public HTTPJob(URL url, byte[] postdata, String urlCharset, HTTPJobHeader[] userHeader) {
        this(url, postdata==null?null:new ByteArrayPostDataStream(postdata),urlCharset,userHeader);
    }
    public HTTPJob(URL url, byte[] data, String method) {
        this(url, data, method, null, null);
    }
    public HTTPJob(URL url, String postdata, String urlCharset, HTTPJobHeader[] userHeader) {
        this(url, postdata==null?null:new ByteArrayPostDataStream(postdata),urlCharset,userHeader);
    }
    /**
     * Unlike the HTTPMethod and String-method forms, this path leaves m_method null, so the first
     * getMethod call yields GET.
     */
    public HTTPJob(URL url, IPostDataStream postdata, String urlCharset, HTTPJobHeader[] userHeader) {
        setRequestInfor(url, postdata, urlCharset, userHeader);
        m_contentLength = -1;
    }
    public HTTPJob(URL url, String data, HTTPMethod method, HTTPJobHeader[] userHeader) {
        this(url, data==null?null:new ByteArrayHttpDataStream(data), method, null, userHeader);
    }
    /**
     * Stores the enum method directly, while the String-method constructor below parses a name
     * instead.
     */
    public HTTPJob(URL url, IHttpDataStream data, HTTPMethod method, String urlCharset, HTTPJobHeader[] userHeader) {
        setRequestInfor(url, data, method, urlCharset, userHeader);
        m_contentLength = -1;
    }
    public HTTPJob(URL url, IHttpDataStream data, String method, String urlCharset, HTTPJobHeader[] userHeader) {
        // setMethod(String) calls equalsIgnoreCase on the name, so a null method name throws
        // NullPointerException here.
        setRequestInfor(url, data, method, urlCharset, userHeader);
        m_contentLength = -1;
    }
    public HTTPJob(URL url, String data, String method, String urlCharset, HTTPJobHeader[] userHeader) {
        this(url, data==null?null:new ByteArrayHttpDataStream(data), method, urlCharset, userHeader);
    }
    public HTTPJob(URL url, byte[] data, HTTPMethod method){
        this(url, data, method, null);
    }
    public HTTPJob(URL url, byte[] data, HTTPMethod method, HTTPJobHeader[] userHeader) {
        this(url, data==null?null:new ByteArrayHttpDataStream(data), method,(String)null, userHeader);
    }
    public HTTPJob(URL url, byte[] data, String method, String urlCharset,  HTTPJobHeader[] userHeader) {
        this(url, data==null?null:new ByteArrayHttpDataStream(data), method, urlCharset, userHeader);
    }
    public HTTPJob(URL url, IHttpDataStream data, String method,  HTTPJobHeader[] userHeader) {
        this(url, data, method, null, userHeader);
    }

    public int getID() { return m_id; }
    public void setID(int id) { m_id = id; }

    public int getPort() {
        int port = getURL().getPort();
        if (port == -1) {
            port = isHTTPS()? HTTPS_DEFAULT_PORT : HTTP_DEFAULT_PORT;
        }
        return port;
    }

    public String getHostName() { return m_hostname; }
    public void setHostName(String hostname) { m_hostname = hostname;}

    /**
     * The scheme comparison ignores case, so an upper-case HTTPS URL also counts. A null URL
     * throws NullPointerException.
     */
    public boolean isHTTPS() {
        return m_url.getProtocol().equalsIgnoreCase("https");
    }

    public boolean isLocalFile() {
        return m_url.getProtocol().equalsIgnoreCase("file");
    }

    public void setClientCertificate(ClientCertificate cert) {
        m_clientCertificate = cert;
    }

    public ClientCertificate getClientCertificate() {
        return m_clientCertificate;
    }

    public void setDOM(Object dom) { m_dom = dom; }
    public Object getDom(){ return m_dom; }

    public void setLastFailure(Exception ex) {
        this.m_lastFailure=ex;
    }
    public Exception getLastFailure(){
        return m_lastFailure;
    }

    public void setKeepAliveFailure(Exception e) {
        m_keepAliveFailure = e;
    }

    public Exception getKeepAliveFailure() {
        return m_keepAliveFailure;
    }

    /**
     * Appends each warning message followed by a newline, so warnings A and B give A, newline, B,
     * newline. Returns null rather than an empty string when no warning was ever added.
     */
    public String getWarningString() {
        if (this.m_warnings !=null) {
            StringBuilder sbWarnings = new StringBuilder();
            for (int i=0; i<this.m_warnings.size(); ++i) {
                Warning warning = m_warnings.get(i);
                sbWarnings.append(warning.getMessage()).append("\n");
            }
            return sbWarnings.toString();
        } else {
            return null;
        }
    }

    public int getTotalWarnings() {
        if (this.m_warnings != null) {
            return this.m_warnings.size();
        } else {
            return 0;
        }
    }

    /**
     * The list is created on first use, which is why getWarningString and getTotalWarnings check
     * it for null.
     */
    public void addWarning(Warning warning) {
        if (this.m_warnings == null) {
            this.m_warnings= new ArrayList<Warning>();
        }
        this.m_warnings.add(warning);
    }

    /**
     * Returns true at most once per job. The flag starts true, and this synchronized
     * test-and-clear makes every later caller, on any thread, get false.
     */
    public synchronized boolean getJobDoneEventPending() {
        if (m_isJobDoneEventPending) {
            m_isJobDoneEventPending = false;
            return true;
        } else {
            return false;
        }
    }

    public void setChildRequest(HTTPJob child) {
        m_childRequest = child;
    }

    public HTTPJob getChildRequest(){
        return m_childRequest;
    }

    /**
     * Follows child links from this job to the end of the chain and returns this when there is no
     * child; for A to B to C, calling it on A gives C. The links must not form a cycle, or the
     * loop never ends.
     */
    public HTTPJob getLastRequestedJob(){
        HTTPJob lastsChild = this;
        HTTPJob last = lastsChild;
        while (lastsChild != null) {
            last = lastsChild;
            lastsChild = last.getChildRequest();
        }
        return last;
    }

    public void setParentJob(HTTPJob parentJob) {
        this.m_parentJob = parentJob;
    }

    public HTTPJob getParentJob() {
        return m_parentJob;
    }

    /**
     * Recurses up the parent links to the root, returning this when there is no parent. Like the
     * child walk, it relies on the links being acyclic.
     */
    public HTTPJob getOriginalParentJob() {
        if (m_parentJob == null) {
            return this;
        } else {
            return m_parentJob.getOriginalParentJob();
        }
    }

    /**
     * Counts the parent links above this job: a root gives 0, its child 1, and that child's child
     * 2.
     */
    public int getNumRedirects() {
        return getNumRedirectsParent(m_parentJob);
    }

    private int getNumRedirectsParent(HTTPJob parentJob) {
        if (parentJob == null) {
            // There are no redirects against the parent
            return 0;
        } else {
           return (1+ getNumRedirectsParent(parentJob.getParentJob()));
        }
    }

    public String getIPAddress(){ return (m_ipAddress); }
    public void setIPAddress( String ip){ m_ipAddress = ip; }

    public boolean isReusedSocket() {
        return m_socketReused;
    }

    public void setIsReusedSocket(boolean v) {
        m_socketReused = v;
    }

    public int getContentLength(){
        return m_contentLength;
    }
    public void setContentLength(int length){
        this.m_contentLength=length;
    }
    public int getDownloadedBytes(){
        return m_downloadedBytes;
    }
    /**
     * Adds to the total rather than replacing it, so callers pass each chunk's size. The int total
     * wraps to a negative value past 2147483647 bytes.
     */
    public void addDownloadedBytes(int bytes){
        m_downloadedBytes += bytes;
    }
    public String getContentEncoding(){return m_contentEncoding;}
    public void setContentEncoding(String contentEncoding) { m_contentEncoding = contentEncoding;}
    public String getContentType(){return m_contentType;}
    public void setContentType(String contentType) { m_contentType = contentType; }
    public void setContentTypeParams(String nvs) { m_contentTypeParams = nvs; }
    public String getContentTypeParams() {return m_contentTypeParams; }
    public String getContentCharset(){return m_contentCharset;}
    public void setContentCharset(String charset){m_contentCharset = charset;}
    public boolean getFromCache(){ return(m_fromCaches);}
    public void setFromCache(boolean v){ m_fromCaches = v; }
    /**
     * Clears the cached decoded string, so that getContentString decodes the new bytes instead of
     * returning text from the old ones.
     */
    public void setContent(byte[] content){
        this.m_contentData = content;
        m_contentDataAsString = (String) null;
    }
    public byte[] getContentBytes(){ return(getContentBytes(true)); }
    /**
     * With finalDestination true, the call is forwarded down the child chain, so a redirect's
     * first job returns the last job's bytes. With false, it returns this job's own array, which
     * may be null. The stored array itself is returned.
     */
    public byte[] getContentBytes(boolean finalDestination){
        if(finalDestination && m_childRequest != null){
            return(m_childRequest.getContentBytes(finalDestination));
        }else{
            return(m_contentData);
        }
    }

    /************************************************************************
    *  HTTPJobRequest method (set)
    ************************************************************************/
    public void setRequestInfor(URL url, IPostDataStream post, String urlCharset, HTTPJobHeader[] userHeaders) {
        this.m_url      =url;
        // The post stream is read out in full and re-wrapped as an http data stream. A null post
        // leaves any earlier body in place, and the method is not touched.
        if(post != null){
            m_httpdata = new ByteArrayHttpDataStream(post.getAllPostData());
        }
        this.m_userHeaders    =userHeaders;
        this.m_urlCharset = urlCharset;
    }

    public void setRequestInfor(URL url, IHttpDataStream data, String method, String urlCharset, HTTPJobHeader[] userHeaders) {
        this.m_url = url;
        this.m_httpdata = data;
        this.m_userHeaders = userHeaders;
        this.m_urlCharset = urlCharset;
        // Parsed by setMethod(String), which maps unknown names to GET and throws on a null name.
        setMethod(method);
    }
    public void setRequestInfor(URL url, IHttpDataStream data, HTTPMethod method, String urlCharset, HTTPJobHeader[] userHeaders) {
        this.m_url = url;
        this.m_httpdata = data;
        this.m_userHeaders = userHeaders;
        this.m_urlCharset = urlCharset;
        this.m_method = method;
    }

    /**
     * Byte and String bodies go through a post-stream wrapper into the IPostDataStream overload,
     * so they are copied and the method is left unchanged.
     */
    public void setRequestInfor(URL url, byte[] post, String urlCharset,  HTTPJobHeader[] userHeaders) {
        setRequestInfor(url, post == null ? null : new ByteArrayPostDataStream(post), urlCharset,  userHeaders);
    }
    public void setRequestInfor(URL url, String post, String urlCharset, HTTPJobHeader[] userHeaders) {
        setRequestInfor(url, post == null ? null : new ByteArrayPostDataStream(post),urlCharset,userHeaders);
    }
    /************************************************************************
    *  HTTPJobRequest method (get)
    ************************************************************************/
    public URL getURL(){
        return(m_url);
    }
    public String getURLString(){
        if(m_url != null){
            return(m_url.toExternalForm());
        }
        return(null);
    }
    /**
     * Replaces the body without touching the method, unlike setPostData, which also forces POST.
     */
    public void setHttpData(String data){
        this.m_httpdata=data == null ? null : new ByteArrayHttpDataStream(data);
    }
    public void setHttpData(byte[] data){
        this.m_httpdata=data == null ? null : new ByteArrayHttpDataStream(data);
    }
    public void setHttpData(IHttpDataStream data){
        this.m_httpdata=data;
    }
    /**
     * Forces POST even when the body is null, so a later getMethod call installs an empty body.
     */
    public void setPostData(String post){
        this.m_httpdata=post == null ? null : new ByteArrayHttpDataStream(post);
        this.m_method = HTTPMethod.POST;
    }
    public void setPostData(byte[] post) {
        this.m_httpdata = post == null ? null : new ByteArrayHttpDataStream(post);
        this.m_method = HTTPMethod.POST;
    }
    /**
     * The stream is drained into a byte array first. A null stream, or one whose getAllPostData
     * returns null, leaves no body.
     */
    public void setPostData(IPostDataStream post) {
        byte[] data = (byte[])null;
        if(post != null) {
            data = post.getAllPostData();
        }
        this.m_httpdata = data == null ? null : new ByteArrayHttpDataStream(data);
        this.m_method = HTTPMethod.POST;
    }

    /**
     * Returns 0 when there is no body and never triggers the lazy default that getHttpData runs;
     * getPostDataLength computes the same value.
     */
    public long getHttpDataLength() {
        return this.m_httpdata == null ? 0L : this.m_httpdata.getHttpDataLength();
    }
    public byte[] getHttpData(){
        // getMethod runs resetMethod, which supplies an empty body for POST, GET, PUT, DELETE,
        // PATCH or a null method. So a GET job returns a zero-length array here, while HEAD,
        // OPTIONS, TRACE or CONNECT still return null.
        if(this.m_httpdata == null) {
            this.getMethod();
        }
        return this.m_httpdata == null ?  null : this.m_httpdata.getAllHttpData();
    }

    public long getPostDataLength() {
        return this.m_httpdata == null ? 0L : this.m_httpdata.getHttpDataLength();
    }

    public byte[] getPostData(){
        if(this.m_httpdata == null) {
            this.getMethod();
        }
        return this.m_httpdata == null ?  null : this.m_httpdata.getAllHttpData();
    }

    /**
     * Returns the raw field without the lazy default, so it can be null where getHttpData would
     * give an empty array.
     */
    public IHttpDataStream getHttpDataStream() {
        return m_httpdata;
    }

    public IPostDataStream getPostDataStream() {
        if ("POST".equalsIgnoreCase(m_method.toString())) {
            byte[] data = (byte[])null;
            IPostDataStream postStream = data == null ? null : new ByteArrayPostDataStream(data);
            return postStream;
        } else {
            return null;
        }
    }

    public String getURLCharset(){ return(m_urlCharset); }
    public HTTPJobHeader[] getCustomHeaders(){
        return(m_userHeaders);
    }

    public void setCustomHeaders(HTTPJobHeader[] headers) {
        m_userHeaders = headers;
    }

    /**
     * Copies the array into one a slot longer on each call, keeping the order of addition and not
     * checking for duplicates. With two headers stored, a third lands at index 2 of a new array of
     * length 3.
     */
    public void addCustomHeader(HTTPJobHeader header) {
        if (m_userHeaders == null) {
            m_userHeaders = new HTTPJobHeader[0];
        }
        HTTPJobHeader[] newArr = new HTTPJobHeader[m_userHeaders.length+1];
        for (int i=0; i<m_userHeaders.length; i++) {
            newArr[i] = m_userHeaders[i];
        }
        newArr[m_userHeaders.length] = header;
        m_userHeaders = newArr;
    }

    /**
     * Fills defaults lazily. A method outside POST, GET, PUT, DELETE and PATCH is returned from
     * untouched, along with its body. Otherwise a null method becomes GET and a null body becomes
     * an empty stream, so a job built from a URL alone reports GET with zero-length data.
     */
    private void resetMethod() {
        if (this.m_method!=null &&
            (this.m_method!=HTTPMethod.POST) &&
            (this.m_method!=HTTPMethod.GET) &&
            (this.m_method!=HTTPMethod.PUT) &&
            (this.m_method!=HTTPMethod.DELETE) && 
            (this.m_method!=HTTPMethod.PATCH)) {
            return;
        }
        if (this.m_method==null) {
            this.m_method = HTTPMethod.GET;
        }
        if (this.m_httpdata == null) {
            this.m_httpdata= new ByteArrayHttpDataStream(new byte[0]);
        }
    }

    /**
     * Not a plain getter: each call may change m_method and m_httpdata through resetMethod. The
     * body readers rely on this when they call it before dereferencing m_httpdata.
     */
    public HTTPMethod getMethod(){
        resetMethod();
        return(this.m_method);
    }

    public void setMethod(HTTPMethod method) {
        this.m_method = method;
    }

    /**
     * Matching ignores case and has no GET branch because GET is also the fallback, so both get
     * and FOO become GET. A null name throws NullPointerException.
     */
    public void setMethod(String method) {
        if(method.equalsIgnoreCase("OPTIONS")) {
            this.m_method = HTTPMethod.OPTIONS;
        } else if(method.equalsIgnoreCase("HEAD")) {
            this.m_method = HTTPMethod.HEAD;
        } else if(method.equalsIgnoreCase("POST")) {
            this.m_method = HTTPMethod.POST;
        } else if(method.equalsIgnoreCase("PUT")) {
            this.m_method = HTTPMethod.PUT;
        } else if(method.equalsIgnoreCase("DELETE")) {
            this.m_method = HTTPMethod.DELETE;
        } else if(method.equalsIgnoreCase("TRACE")){
            this.m_method = HTTPMethod.TRACE;
        } else if(method.equalsIgnoreCase("CONNECT")){
            this.m_method = HTTPMethod.CONNECT;
        } else if(method.equalsIgnoreCase("PATCH")){                    
            this.m_method = HTTPMethod.PATCH;
        } else{
            this.m_method =HTTPMethod.GET;
        }
    }

    public String getPostdataString(String charset) throws UnsupportedEncodingException{
        // Only a POST job yields text, and m_method must be non-null or toString throws. The
        // getMethod call makes m_httpdata non-null before it is read, and an unsupported charset
        // propagates to the caller.
        if ("POST".equalsIgnoreCase(m_method.toString())) {
            if(m_httpdata == null) {
                this.getMethod();
            }
            return MLangUtil.getStringFromBytes(m_httpdata.getAllHttpData(), charset);
        }else{
            return(null);
        }
    }

    /**
     * Same as getPostdataString but turns an unsupported charset into null, so null means either a
     * method other than POST or a charset that cannot be decoded.
     */
    public String getPostdataStringWithError(String charset) {
        if ("POST".equalsIgnoreCase(m_method.toString())) {
            if(m_httpdata == null) {
                this.getMethod();
            }
            try {
                return MLangUtil.getStringFromBytes(m_httpdata.getAllHttpData(), charset);
            } catch (UnsupportedEncodingException e) {
                return(null);
            }
        }else{
            return(null);
        }
    }

    /**
     * Reads at most maxBytes bytes through getHttpData(maxBytes) before decoding, so the limit
     * counts bytes, not characters.
     */
    public String getPostdataStringWithError(String charset, int maxBytes){
        if ("POST".equalsIgnoreCase(m_method.toString())) {
            if(this.m_httpdata == null) {
                this.getMethod();
            }
            try {
                return MLangUtil.getStringFromBytes(m_httpdata.getHttpData(maxBytes), charset);
            } catch (UnsupportedEncodingException e) {
                return(null);
            }
        }else{
            return(null);
        }
    }

    /**
     * Decodes the body whatever the method is. For HEAD, OPTIONS, TRACE or CONNECT with no body,
     * getMethod installs nothing and m_httpdata stays null, so the dereference throws
     * NullPointerException.
     */
    public String getHttpdataString(String charset) throws UnsupportedEncodingException{
        if(this.m_httpdata == null) {
            this.getMethod();
        }
        return MLangUtil.getStringFromBytes(m_httpdata.getAllHttpData(), charset);
    }

    /**
     * Returns null instead of throwing when the charset is unsupported.
     */
    public String getHttpdataStringWithError(String charset){
        if(this.m_httpdata == null) {
            this.getMethod();
        }
        try {
            return MLangUtil.getStringFromBytes(m_httpdata.getAllHttpData(), charset);
        } catch (UnsupportedEncodingException e) {
            return(null);
        }
    }

    /**
     * Byte-limited counterpart of getHttpdataStringWithError, with the same null-body behaviour
     * for verbs that get no default body.
     */
    public String getDataStringWithError(String charset, int maxBytes) {
        if(this.m_httpdata == null) {
            this.getMethod();
        }
        try {
            return MLangUtil.getStringFromBytes(this.m_httpdata.getHttpData(maxBytes), charset);
        } catch (UnsupportedEncodingException e) {
            return(null);
        }
    }

    public String getRefer(){
        return(m_refer);
    }
    public void setRefer(String refer){
        this.m_refer=refer;
    }
    public String getRequestHeader(){ return(this.m_requestHeader); }
    public void setRequestHeader(String header){ this.m_requestHeader=header; }
    public boolean isRequestHeaderSet(){return(this.m_isRequestHeaderSet);}
    /**
     * Also sets m_isRequestHeaderSet, which stays true even if null is passed, since nothing here
     * clears it.
     */
    public void setRequestHeaders(MessageHeader header){
        this.m_isRequestHeaderSet=true;
        this.m_requestHeaders = header;
    }
    public MessageHeader getRequestHeaders(){return(m_requestHeaders);}
    public void setGlobalHeaders(MessageHeader header){
        m_globalHeaders = header;
    }
    public MessageHeader getGlobalHeaders(){return(m_globalHeaders);}
    public void setResponseHeaders(MessageHeader header){ m_responseHeaders = header; }
    public MessageHeader getResponseHeaders(){ return(m_responseHeaders); }

    public int getNTLMAuthenticationPhase() {
        return (this.m_NTLMAuthenticationPhase);
    }

    public void setNTLMAuthenticationPhase(int phase) {
        this.m_NTLMAuthenticationPhase = phase;
    }

    public int getResponseCode(){ return(m_responseCode); }

    /**
     * Reads from the end of the child chain, so on a redirected job it reports the final response
     * rather than this job's own code.
     */
    public int getLastResponseCode() {
        return (getLastRequestedJob().getResponseCode());
    }
    public String getLastResponseMessage() {
        return (getLastRequestedJob().getResponseMessage());
    }

    public void setResponseCode(int code){ m_responseCode = code; }
    public String getResponseMessage(){ return(m_responseMsg); }
    public void setResponseMessage(String msg){ m_responseMsg = msg; }
    public String getResponseHeader(){ return(m_responseHeader); }
    /**
     * Truncates by characters of the stored header. maxBytes 10 on a 25-character header gives the
     * first 10, 40 gives all 25, and -1 means no limit. Other negative values reach substring and
     * throw StringIndexOutOfBoundsException.
     */
    public String getResponseHeader(int maxBytes){
        if (m_responseHeader == null) {
            return(null);
        }
        if(maxBytes != -1){
            return(m_responseHeader.substring(0,(maxBytes>m_responseHeader.length() ? m_responseHeader.length() : maxBytes)));
        }
        return(m_responseHeader);
    }
    public void setResponseHeader(String header){ m_responseHeader = header; }

    /**
     * The counter starts at 0 and only increases here.
     */
    public void addRetry(){ this.m_retryTime++;}
    public int getRetryTime(){
        return(m_retryTime);
    }

    public void addDownloadableMimeType(String contentTypePattern){
        if(downloadableMimeTypes == null){
            downloadableMimeTypes = new RegexpPool();
        }
        try{
            // Each pattern maps to Boolean.TRUE in the pool, and a pattern the pool rejects with
            // REException is dropped without notice.
            downloadableMimeTypes.add(contentTypePattern,Boolean.TRUE);
        }catch(REException e){}
    }

    public String getHostInRequestHeader(){
        return(m_hostInRequestHeader);
    }
    public void setHostInRequestHeader(String hostName){
        m_hostInRequestHeader = hostName;
    }
    /**
     * Anything not starting with text or html, ignoring case, counts as binary, a missing content
     * type included. text/plain gives false, while image/png and null give true.
     */
    public boolean isBinaryContents(){
        if(m_contentType != null){
            String contentTypeLC = m_contentType.toLowerCase();
            if(contentTypeLC.startsWith("text") || contentTypeLC.startsWith("html") ){
                return(false);
            }
        }
        return(true);
    }    
    public int getConnectTimeout(){return(m_connectTimeout);}
    public void setConnectTimeout(int timeout){m_connectTimeout = timeout;}
    public int getSocketTimeout() {return(m_socketTimeout);}
    public void setSocketTimeout(int timeout){m_socketTimeout = timeout;}
    public void setFollowRedirects(boolean followRedirects) {this.m_followRedirects=followRedirects;}
    public boolean getFollowRedirects(){return(this.m_followRedirects);}
    public InputStream getPostStream(){return(m_postStream);}
    public InputStream getHttpStream() {return m_httpStream;}
    public void setPostStream(InputStream postStream){m_postStream=postStream;}
    public void setHttpStream(InputStream httpStream) { m_httpStream = httpStream; }
    public boolean getConcurrent(){ return(m_isConcurrent); }
    public void setConcurrent(boolean concurrent) { m_isConcurrent=concurrent; }
    public KeyManagerFactory getKeyManagerFactory() {return(m_keyManagerFactory);}
    public void setKeyManagerFactory(KeyManagerFactory managerFactory){m_keyManagerFactory = managerFactory;}
    public String getKeystorePath() { return m_keystorePath; }
    public void setKeystorePath(String path){ m_keystorePath = path; }
    public CLIX509TrustManager getTrustManager() { return(m_trustManager); }
    public void setTrustManager(CLIX509TrustManager manager){m_trustManager = manager;}

    /**
     * Builds a dump of this job and then, recursively, of each child: URL, keep-alive flag,
     * request header, decoded body, response header and optionally the content, separated by CRLF.
     * Null headers print as the text null through StringBuilder.
     */
    public String toString(boolean content){
        StringBuilder buf = new StringBuilder();
        buf.append(m_url).append("\r\n");
        buf.append("UseKeepAliveSocket: ").append(m_socketReused).append("\r\n");
        buf.append("Request:\r\n");
        buf.append(m_requestHeader).append("\r\n");
        if(m_httpdata != null){
            // Body text is decoded with the URL charset, while the content below uses the response
            // charset.
            buf.append(MLangUtil.getStringFromBytesIgnoreError(m_httpdata.getAllHttpData(), m_urlCharset)).append("\r\n");
        }
        buf.append("Response:\r\n");
        buf.append(m_responseHeader);
        if(content && m_contentData != null){
            if(m_contentData instanceof byte[]){
                buf.append(MLangUtil.getStringFromBytesIgnoreError(this.m_contentData, m_contentCharset)).append("\r\n");
            }else{
                buf.append(m_contentData.toString()).append("\r\n");
            }
        }
        if(m_childRequest != null){
            buf.append(m_childRequest.toString(content));
        }
        return(buf.toString());
    }


    @Override
    public String toString(){
        return(this.toString(false));
    }

    @Deprecated
    public String getAllRequestHeaders() {
        return(this.getAllRequestHeaders(-1));
    }

    @Deprecated
    public String getAllRequestHeaders(int maxBytes) {
        StringBuilder buf = new StringBuilder((maxBytes>1024 || maxBytes<0) ? 1024 : maxBytes);
        buf.append(this.getRequestHeader(maxBytes));
        buf.append("\r\n");
        if(m_childRequest != null){
            buf.append(m_childRequest.getAllRequestHeaders(maxBytes));
        }
        return(buf.toString());
    }


    @Deprecated
    public String getRequestHeader(int maxBytes){
        if (m_requestHeader == null) {
            return(null);
        }
        StringBuilder buf = new StringBuilder((maxBytes>1024 || maxBytes<0) ? 1024 : maxBytes);
        // maxBytes == -1 returns the full data
        if(maxBytes > -1){
            buf.append(m_requestHeader.substring(0,(maxBytes > m_requestHeader.length()?m_requestHeader.length():maxBytes)));
        }else{
            buf.append(m_requestHeader);
        }

        if(m_httpdata!=null){
            buf.append(this.getDataInforTitle(this.m_method));       
            try{
                if(maxBytes > -1){
                    buf.append(getAllData(maxBytes-buf.length()));
                }else{
                    buf.append(getAllData(-1));
                }
            }catch(IOException e){
                // A read failure is written into the text instead of being thrown, so the dump
                // still returns.
                buf.append(e.getMessage());
            }
        }
        return(buf.toString());
    }

    /**
     * Labels for the dump. HEAD, OPTIONS, TRACE, CONNECT and a null method fall through to the
     * generic label.
     */
    private String getDataInforTitle(HTTPMethod method){
        if(method==HTTPMethod.POST) {
            return("PostData:\r\n");
        } else if(method == HTTPMethod.PUT) {
            return("PutData:\r\n");
        } else if(method == HTTPMethod.DELETE) {
            return("DeleteData:\r\n");
        } else if(method == HTTPMethod.GET) {
            return("GetData:\r\n");
        } else if (method == HTTPMethod.PATCH) {
            return ("PatchData:\r\n");
        } else {
            return("Data:\r\n");
        }            
    }

    @Deprecated
    private String getAllPostdata(int maxBytes) throws IOException{
        IPostDataStream postDataStream = this.getPostDataStream();
        InputStream is =  postDataStream.getInputStream();
        if(is != null){
            ByteArrayOutputStream bos = (maxBytes==-1)?new ByteArrayOutputStream():new ByteArrayOutputStream(maxBytes);
            byte[] buf = new byte[1024];
            int len = 0;
            while((len=is.read(buf)) != -1){
                bos.write(buf,0,len);
            }
            return(MLangUtil.getStringFromBytesIgnoreError(bos.toByteArray(), m_urlCharset));
        }else{
            if(maxBytes != -1){
                return(this.getPostdataString(m_urlCharset,maxBytes));
            }else{
                return(this.getPostdataString(m_urlCharset));
            }
        }
    }

    @Deprecated
    private String getAllData(int maxBytes) throws IOException{
        IHttpDataStream dataStream = this.getHttpDataStream();
        InputStream is =  dataStream.getInputStream();
        if(is != null){
            ByteArrayOutputStream bos = (maxBytes==-1)?new ByteArrayOutputStream():new ByteArrayOutputStream(maxBytes);
            byte[] buf = new byte[1024];
            int len = 0;
            while((len=is.read(buf)) != -1){
                bos.write(buf,0,len);                
            }            
            return(MLangUtil.getStringFromBytesIgnoreError(bos.toByteArray(), m_urlCharset));
        }else{
            if(maxBytes != -1){
                return(this.getHttpDataString(m_urlCharset,maxBytes));
            }else{
                return(this.getHttpdataString(m_urlCharset));
            }
        }
    }

    @Deprecated
    private String getPostdataString(String charset,int maxBytes) throws UnsupportedEncodingException{
        // Returns empty text for a method other than POST or for a limit of 0 or less.
        if ("POST".equalsIgnoreCase(m_method.toString())) {
            if(maxBytes > 0){
                if(m_httpdata == null) {
                    return getMethod().toString();
                }
                return MLangUtil.getStringFromBytes(m_httpdata.getHttpData(maxBytes), charset);
            }else{
                return("");
            }
        }else{
            return("");
        }
    }
    @Deprecated
    private String getHttpDataString(String charset,int maxBytes) throws UnsupportedEncodingException{
        // A limit of 0 or less yields empty text without touching the body.
        if(maxBytes > 0){
            if(m_httpdata == null) {
                return getMethod().toString();
            }
            return MLangUtil.getStringFromBytes(this.m_httpdata.getHttpData(maxBytes), charset);
        }else{
            return("");
        }
    }

    @Deprecated
    public String getAllResponseHeaders(){
        return(getAllResponseHeaders(-1));
    }
    @Deprecated
    public String getAllResponseHeaders(int maxBytes){
        StringBuilder buf = new StringBuilder((maxBytes>1024 || maxBytes<0) ? 1024 : maxBytes);
        if(maxBytes != -1){
            buf.append(m_responseHeader.substring(0,(maxBytes > m_responseHeader.length()?m_responseHeader.length():maxBytes)));
        }else{
            buf.append(m_responseHeader);
        }
        buf.append("\r\n");
        if(m_childRequest != null){
            buf.append(m_childRequest.getAllResponseHeaders(maxBytes));
        }
        return(buf.toString());
    }

    @Deprecated
    public String getContentStringIgnoreError(boolean finalDestination) {
        return (getContentStringIgnoreError(finalDestination, -1));
    }

    @Deprecated
    public String getContentStringIgnoreError(boolean finalDestination, int maxBytes){
        try{
            return(getContentString(finalDestination, maxBytes));
        }catch(UnsupportedEncodingException e){
            byte[] bytes = getContentBytes(finalDestination);
            return(new String(maxBytes > -1 ? ArrayUtil.getSomeBytes(bytes, maxBytes) : bytes));
        }
    }

    @Deprecated
    public String getContentStringIgnoreError() {
        // Passes finalDestination false, so it decodes this job's own bytes, unlike
        // getContentString(), which follows the child chain.
        return (this.getContentStringIgnoreError(false));
    }

    @Deprecated
    public String getContentString(int maxBytes) throws UnsupportedEncodingException {
        return (getContentString(true, maxBytes));
    }

    @Deprecated
    public String getContentString(boolean finalDestination) throws UnsupportedEncodingException {
        return (getContentString(finalDestination, -1));
    }

    @Deprecated
    public String getContentString() throws UnsupportedEncodingException {
        return (getContentString(true, -1));
    }

    @Deprecated
    private String getContentString(boolean finalDestination, int maxBytes) throws UnsupportedEncodingException{
        if(finalDestination && m_childRequest != null){
            return(m_childRequest.getContentString(finalDestination, maxBytes));
        }
        if(m_contentDataAsString != null){
            if(maxBytes > -1){
                return(m_contentDataAsString.substring(0,(maxBytes>m_contentDataAsString.length() ? m_contentDataAsString.length() : maxBytes)));
            }else{
                return(m_contentDataAsString);
            }
        }else if(m_contentCharset != null){
            // The printable name passes true to convertToString and the other name passes false.
            // Both store the result, so later calls reuse it until setContent clears it.
            if(m_contentCharset.equalsIgnoreCase("PrilafenSimpleEncodePrintable")){
                m_contentDataAsString = BinaryUtil.convertToString(this.m_contentData,true);
                if(maxBytes > -1){
                    return(m_contentDataAsString.substring(0,(maxBytes>m_contentDataAsString.length() ? m_contentDataAsString.length() : maxBytes)));
                }else{
                    return(m_contentDataAsString);
                }
            }else if(m_contentCharset.equalsIgnoreCase("PrilafenSimpleEncode")){
                m_contentDataAsString = BinaryUtil.convertToString(this.m_contentData,false);
                if(maxBytes > -1){
                    return(m_contentDataAsString.substring(0,(maxBytes>m_contentDataAsString.length() ? m_contentDataAsString.length() : maxBytes)));
                }else{
                    return(m_contentDataAsString);
                }
            }
        }

        // This path leaves m_contentDataAsString unset, so each call decodes the bytes again.
        if(maxBytes > -1){
            return(MLangUtil.getStringFromBytes(ArrayUtil.getSomeBytes(m_contentData,maxBytes), m_contentCharset));
        }else{
            return(MLangUtil.getStringFromBytes(m_contentData, m_contentCharset));
        }

    }

    @Deprecated
    public String getRequestsHeader() {
        return this.m_requestHeader;
    }


    public void setRecordedId(int recId) {
        m_recId = recId;
    }
    public void setScriptGUID(String guid) {
        m_scriptGuid = guid;
    }
    public String getScriptGUID() {
        return m_scriptGuid;
    }
    public int getRecordedId() {
        return m_recId;
    }

    public String getVirtualSessionId() {
        return m_virtualSessionId;
    }
    public void setVirtualSessionId(String sessionId) {
        m_virtualSessionId = sessionId;
    }
    public void setVirtualizerHost(String serverVirtualizerHost) {
        m_virtualizerHost = serverVirtualizerHost;
    }

    public String getVirtualizerHost() {
        return m_virtualizerHost;
    }

    public void setVirtualizerPort(String serverVirtualizerPort) {
        m_virtualizerPort = serverVirtualizerPort;
    }

    public String getVirtualizerPort() {
        return m_virtualizerPort;
    }

    /**
     * @param isResourceRequest whether this job is a concurrent resource job
     */
    public void setConcurrentResourceJob(boolean isResourceRequest) {
        this.m_isConcurrentResourceJob= isResourceRequest;
    }

    /**
     * @return whether this job is a concurrent resource job
     */
    public boolean isConcurrentResourceJob() {
        return m_isConcurrentResourceJob;
    }

    /*******************************************************************************
    * Private Fields.
    *******************************************************************************/
    private int m_id;
    private Object m_dom;

    private String m_ipAddress;
    private boolean m_socketReused;
    /**
     * m_contentLength starts at -1 from every constructor, meaning unknown. m_downloadedBytes
     * starts at 0 and only grows through addDownloadedBytes.
     */
    private int m_contentLength, m_downloadedBytes;
    private String m_contentType, m_contentEncoding, m_contentCharset;
    private boolean m_fromCaches;
    private byte[] m_contentData;
    /**
     * Cached decoded form of m_contentData. setContent clears it, and getContentString fills it
     * only on the special-charset paths.
     */
    private String m_contentDataAsString;
    private ClientCertificate m_clientCertificate;
    /**
     * Null until set; resetMethod turns null into GET on the first getMethod call.
     */
    private HTTPJob.HTTPMethod m_method;
    private URL m_url;
    /**
     * Request body for any method, despite the post-named accessors. It may be null until
     * getMethod installs an empty one.
     */
    private IHttpDataStream m_httpdata;
    private String m_urlCharset;
    private HTTPJobHeader[] m_userHeaders;
    private String m_requestHeader, m_refer;
    private int m_responseCode;
    private String m_responseMsg;
    private String m_responseHeader;
    private MessageHeader m_responseHeaders;
    private MessageHeader m_requestHeaders;
    private MessageHeader m_globalHeaders;
    private boolean m_isRequestHeaderSet;
    private int m_NTLMAuthenticationPhase = 0;
    /**
     * Starts true, so the first getJobDoneEventPending call reports the event; nothing here raises
     * it again.
     */
    private boolean m_isJobDoneEventPending = true;
    private List<Warning> m_warnings;

    /**
     * Both timeouts stay -1 until a setter runs.
     */
    private int m_connectTimeout=-1, m_socketTimeout=-1;
    /**
     * Redirect following is on by default.
     */
    private boolean m_followRedirects = true;
    private int m_retryTime;
    private Exception m_keepAliveFailure;
    private String m_hostInRequestHeader;
    private String m_hostname;
    private Exception m_lastFailure = null;
    private InputStream m_postStream, m_httpStream;
    private boolean m_isConcurrent;
    private KeyManagerFactory m_keyManagerFactory;
    private String m_keystorePath;
    private CLIX509TrustManager m_trustManager;
    private String m_virtualizerHost;
    private String m_virtualizerPort;
    private boolean m_isConcurrentResourceJob;
    private String m_virtualSessionId;
    private String m_scriptGuid;
    private int m_recId;
    private String m_contentTypeParams;
}
