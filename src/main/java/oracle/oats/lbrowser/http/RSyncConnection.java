/*
 * Sends HTTP and HTTPS requests for a browser over one socket per instance, keeping that socket
 * for later jobs when the server allows keep-alive. The browser hands over a job through the
 * interface methods. IRBrowserConnection_doJob calls resetURL, then either serves a local file or
 * runs runCurrentJob. runCurrentJob checks the browser cache, connects (reusing the live socket,
 * or opening a direct, proxied or CONNECT-tunnelled SSL socket), writes the request, parses the
 * response headers and reads the body. All of these steps share the current job, its timing
 * result, the ConnectionIO, and the keep-alive and last-endpoint fields that isIdealForJob reads.
 * The order matters: resetURL must run before connect, and parseHeader before readDocument,
 * because each step leaves state that the next one reads.
 */
package oracle.oats.lbrowser.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.KeyManagerFactory;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.HTTPException;
import oracle.oats.lbrowser.exception.SSLException;
import oracle.oats.lbrowser.exception.TCPException;
import oracle.oats.lbrowser.io.ConnectionIO;
import oracle.oats.lbrowser.io.SocketConnectionIO;
import oracle.oats.lbrowser.mlang.MLangUtil;
import oracle.oats.lbrowser.ssl.CLIX509TrustManager;
import oracle.oats.util.JavaScriptHandler;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.OpenScriptInputStream;
import oracle.oats.utilities.shutdown.ProxySocketFactory;

import org.apache.log4j.Logger;

/**
 * Holds everything about the current job in instance fields, so each field describes only the job
 * most recently passed to resetURL, and a second job must not be started on the same instance
 * before the first one ends.
 */
public final class RSyncConnection implements IRBrowserConnection {
   
    /** HTTP 默认端口 */
    public static final int HTTP_DEFAULT_PORT = 80;

    /** HTTPS 默认端口 */
    public static final int HTTPS_DEFAULT_PORT = 443;

    /** 连接所关联的 RBrowser 实例 */
    private RBrowser m_httpBrowser;

    /** 当前正在执行的HTTP任务 */
    private HTTPJob m_httpJob;

    /** 该连接是否处于忙碌状态（正在处理任务） */
    private boolean m_busy = false;

    /** 用于记录与连接管理相关的调试日志（如连接建立、断开等） */
    private static final Logger m_loggerConnections = Logger.getLogger(RSyncConnection.class.getName()
            + ".Connections");

    /** 用于记录从底层 Socket 读取到的原始数据日志 */
    private static final Logger m_loggerReadRawData = Logger.getLogger(RSyncConnection.class.getName()
            + ".ReadRawData");

    /** 用于记录发送给服务器的 HTTP 请求头日志 */
    private static final Logger m_loggerSocketRequestHeaders = Logger.getLogger(RSyncConnection.class.getName()
            + ".Socket.RequestHeaders");

    /** 用于记录从服务器收到的 HTTP 响应头日志 */
    private static final Logger m_loggerSocketResponseHeaders = Logger.getLogger(RSyncConnection.class.getName()
            + ".Socket.ResponseHeaders");

    /** 用于记录从服务器收到的 HTTP 响应内容（body）日志 */
    private static final Logger m_loggerSocketResponseContent = Logger.getLogger(RSyncConnection.class.getName()
            + ".Socket.ResponseContent");

    /** URL 协议（如 "http" 或 "https"） */
    private String m_urlProtocol;

    /** URL 中解析出的主机名（或 IP 地址） */
    private String m_urlHostname;

    /** URL 中解析出的端口号 */
    private int m_urlPort;

    /** URL 中解析出的文件路径（例如 /index.html） */
    private String m_urlFile;

    /** 本次请求是否通过代理服务器发出 */
    private boolean m_usingProxy;

    /** 是否通过 HTTP 隧道方式（通常用于 HTTPS over proxy） */
    private boolean m_httpsTunnel;

    /** 当前连接是否为 HTTPS */
    private boolean m_https;

    /** 是否为分块传输编码模式（Transfer-Encoding: chunked） */
    private boolean m_isChunkedMode;

    /** 所有接收到的响应头（MessageHeader 对象，用于保存各个 header 信息） */
    private MessageHeader m_responses;

    /** 解析响应头时多读出的字节，需交还给内容读取 */
    private byte[] m_giveBackBytes;

    /** 解析响应头时接收原始头文本的缓冲区 */
    private StringBuilder m_commonStringBuffer;

    /** 连接 I/O 抽象接口，负责底层的读写操作（可为 SSL 或普通 SocketConnectionIO） */
    private ConnectionIO m_connectionIO;

    /** 当前 HTTP 任务的结果对象，用于记录各阶段的时间戳 */
    private HTTPJobResult m_jobResult;

    /** 当前任务执行锁，用于保证线程安全的任务执行控制 */
    private final ReentrantLock m_currentJobLock;

    /** 当前连接是否处于 Keep-Alive 模式 */
    private boolean m_isKeepAliveMode;

    /** Keep-Alive 连接最大请求数（-1 表示尚未解析；-2 表示不限制） */
    private int m_keepAliveMaxRequests = -1;

    /** Keep-Alive 超时时间（毫秒时间戳，-1 表示未设置） */
    private long m_keepAliveTimeout = -1;
    
    /** 默认 Keep-Alive 超时秒数 */
    private final int DEFAULT_KEEPALIVE_TIMEOUT = 5;

    /** 本连接上总共请求了多少个 Job */
    private int m_numJobsRequested = 0;

    /** 是否为重用的连接（而非新建） */
    private boolean m_isReusedConnection = false;

    /** 上一次连接目标的 IP 地址 */
    private String m_lastConnectedHostIP = null;

    /** 上一次连接的主机名（DNS 解析结果） */
    private String m_lastConnectedHostName = null;

    /** 上一次连接的目标端口 */
    private int m_lastConnectedPort = -1;

    /** 上一次连接是否通过 HTTP 隧道代理 */
    private boolean m_lastConnectedUsingTunnel = false;

    /** 最后一次请求的主机名（用于判断是否可重用连接） */
    private String m_lastHostName = null;

    /** Socket 超时时间（毫秒） */
    private int m_socketTimeout;

    /** 连接建立超时时间（毫秒） */
    private int m_connectTimeout;

    /** 默认 Socket 连接超时（毫秒），120 秒 */
    private static int DEFAULT_SOCKET_CONNECT_TIMEOUT = 120 * 1000;

    /**
     * Creates only the reusable header text buffer and the job lock. m_httpBrowser stays null
     * until IRBrowserConnection_construct runs, and nearly every other method dereferences it, so
     * construct must be called first.
     */
    public RSyncConnection()
    {
        m_commonStringBuffer = new StringBuilder();
        m_currentJobLock = new ReentrantLock();
    }
    //************ Interface Functions ************
    @Override
    public void IRBrowserConnection_construct(RBrowser browser,  Master threadPool, RConnectionHandler connHandler,
										boolean asynchronous)
	{
    	// Keeps only the browser. The thread pool, handler and asynchronous flag are not stored,
    	// so jobs run on whichever thread calls doJob.
    	m_httpBrowser = browser;
	}
	
    /**
     * Points the connection at the first job and opens or reuses the socket. A TCPException is not
     * thrown to the caller but stored as the job's last failure, and doJob then skips such a job.
     */
    @Override
    public void IRBrowserConnection_connect(HTTPJob initialJob)
	{
    	m_httpJob = initialJob;
        resetURL(m_httpJob, false);
        try
        {
            connect();
        } catch (TCPException ex) {
            m_httpJob.setLastFailure(ex);
        }
	}
	
    /**
     * Returns false both before any connect and after disconnect, because disconnect sets
     * m_connectionIO back to null.
     */
    @Override
    public boolean IRBrowserConnection_isConnected()
	{
    	if (m_connectionIO == null) 
    		return (false);
    	else 
    		return (m_connectionIO.isConnected());
	}
	
    /**
     * resetURL must come first because it sets the host, port, file and m_jobResult that connect,
     * parseHeader and the timing setters use. Both remaining branches report the job through
     * JobDone.
     */
    @Override
    public void IRBrowserConnection_doJob(HTTPJob job)
	{
    	m_httpJob = job;
        resetURL(job, false);
        // A job that already carries a failure, for example one recorded by
        // IRBrowserConnection_connect, returns here without JobDone being called.
        if (job.getLastFailure() != null) 
        	return;
        
        if (job.isLocalFile())
        {
            handleFileProtocol(job);
            m_httpBrowser.JobDone(job, this);
        }
        else
        {
            // Every exception from runCurrentJob, including TCPException and HTTPException, is
            // stored on the job instead of thrown, so the JobDone call below is always reached for
            // remote jobs.
            try
            {
                runCurrentJob();
            } catch (Exception ex) {
                job.setLastFailure(ex);
            }
            m_httpBrowser.JobDone(job, this);
        }
	}
	
    @Override
    public void IRBrowserConnection_disconnect()
	{
    	disconnect();
	}
	
    @Override
    public void IRBrowserConnection_setBusy(boolean busy)
	{
    	// Only records the flag. The busy state is set by the caller and is never changed inside
    	// this class.
    	m_busy = busy;
	}
	
    @Override
    public boolean IRBrowserConnection_isBusy()
	{
    	return (m_busy);
	}
	
    @Override
    public boolean IRBrowserConnection_isKeepAlive()
	{
    	return m_isKeepAliveMode;
	}
	
    @Override
    public long IRBrowserConnection_getKeepAliveTimeoutTime()
	{
    	// This is an absolute System.currentTimeMillis time set by parseHeader, not a duration,
    	// and connect resets it to -1 whenever a new socket is opened.
    	return m_keepAliveTimeout;
	}
	
    @Override
    public int IRBrowserConnection_getKeepAliveMaxRequests()
	{
    	// Returns -1 until parseHeader has seen a keep-alive response on the current socket, -2
    	// for no limit, otherwise the server's or the configured maximum.
    	return m_keepAliveMaxRequests;
	}
	
    @Override
    public int IRBrowserConnection_getNumJobsRequested()
	{
    	// Counts requests written since the last new socket. connect resets it to zero, and it is
    	// incremented just before each writeRequests call.
    	return m_numJobsRequested;
	}

    /**
     * Decides whether this connection can serve the job without opening another socket. The check
     * order matters: the null test comes first because m_httpJob and the last-connected fields are
     * only filled once connect has created m_connectionIO. A pending retry, a different client
     * certificate or a different endpoint makes it return false. For example, a direct job for
     * port 443 on a socket last connected to port 8443 returns false.
     */
    @Override
    public boolean IRBrowserConnection_isIdealForJob(HTTPJob job)
    {
       // If there is currently no socket open with the ip address, then it is ideal
       // (connect() is smart enough to open the socket and keep it open)
       if (m_connectionIO == null) 
    	   return (true);

       // If it is a local file, then I'm always ideal
       if (job.isLocalFile()) 
    	   return (true);

       // Not ideal while a retry is pending on the current job
       if (m_httpJob.getRetryTime() != 0) 
    	   return (false);

       // Jobs with different client certificates need different sockets
       ClientCertificate lastUsedClientCert = m_httpJob.getClientCertificate();
       // Certificates must match exactly. Both null passes, two equal certificates pass, and one
       // null with the other set fails in either direction.
       if (job.getClientCertificate() != null)
       {
           if (lastUsedClientCert == null ||
              !job.getClientCertificate().equals(lastUsedClientCert)) 
        	   return false;
       } else if (lastUsedClientCert != null) {
           return false;
       }

       // Jobs going through a proxy are compared against the proxy endpoint
       if (m_httpBrowser.getProxyConfig().isUsingProxyFor(job.getHostName()))
       {
           if (job.isHTTPS())
           {
               if (m_lastHostName.equalsIgnoreCase(job.getHostName()) &&
                    m_lastConnectedPort == m_httpBrowser.getProxyConfig().getProxyPort() &&
                    m_lastConnectedUsingTunnel == job.isHTTPS()) 
            	   return true;
               else 
            	   return false;
           }
           else
           {
               // Plain HTTP through a proxy can share the socket across different origins, as long
               // as the proxy IP and port match and the socket is not a tunnel.
               if (m_lastConnectedHostIP.equalsIgnoreCase(m_httpBrowser.getProxyConfig().getProxyHostNameIP()) &&
                    m_lastConnectedPort == m_httpBrowser.getProxyConfig().getProxyPort() &&
                    m_lastConnectedUsingTunnel == job.isHTTPS()) 
            	   return true;
               else 
            	   return false;
           }
       }
       else
       {
           // Direct connections are compared by host name and port
           if (m_lastConnectedHostName.equalsIgnoreCase(job.getHostName()) && m_lastConnectedPort == job.getPort()) 
        	   return true;
           else 
        	   return false;
       }
    }

   
    /** 
     * Resets some internal state before a new request.
     */
    private void resetURL(HTTPJob httpJob, boolean keepPostData)
    {
        // A protocol name of length 5 counts as HTTPS: "https" gives true and "http" (length 4)
        // gives false.
        m_urlProtocol = httpJob.getURL().getProtocol();
        m_https = (m_urlProtocol.length() == 5);
        m_urlHostname = httpJob.getHostName();
        m_urlFile = httpJob.getURL().getFile();
        m_urlPort = httpJob.getPort();

        // A fresh header object for each request keeps the headers of the previous response on a
        // reused socket out of this parse.
        m_responses = new MessageHeader();

        // Proxy and tunnel flags start false. connect recomputes them only when it opens a new
        // socket, so on a reused socket they stay false for this request.
        m_usingProxy = false;
        m_isChunkedMode = false;
        m_usingProxy = false;
        m_httpsTunnel = false;
        // Leftover bytes from the previous response must not be fed into this response's body.
        m_giveBackBytes = null;
        // From here on every timing setter in this class writes into this job's current result.
        m_jobResult = httpJob.getCurrentResult();
        // -1 marks the length as unknown until parseHeader reads Content-Length or a 204 sets it
        // to 0.
        httpJob.setContentLength(-1);
	}
    /** 
     * Connect to the host, reusing the current connection if it is still alive.
     */
    public void connect() throws TCPException
    {
       // Either keeps the existing socket, recording zero DNS and connect time, or opens a new one
       // and records which endpoint it reached.
       if(isConnectionsDebugged())
           connectionsDebug("connect being called!");

       // Is the current socket still connected?...
       if (m_connectionIO != null)
       {
           // Not connected or expired?
           if (m_connectionIO.isShutDown() || m_connectionIO.isExpired())
           {
               // A socket that is shut down or past its keep-alive expiry is closed and dropped,
               // and control falls through to open a new one.
               if (isConnectionsDebugged()) 
            	   connectionsDebug("disconnect bad keepalived socket!");
               // Disconnect the socket and reset the socket references
               disconnectInternal();
               m_connectionIO = null;
           }
           else
           {
               if (isConnectionsDebugged()) 
            	   connectionsDebug("reuse socket! " + m_connectionIO.toString());
               // Set before reuse so that a write failure on this request is reported by writeData
               // with the "Socket write error" wording.
               m_isReusedConnection = true;
               try
               {
            	   // Any IOException while preparing the socket for reuse is reported as a
            	   // name-resolution failure for the URL's host.
            	   m_connectionIO.reuseConnection();
               } catch (IOException e) {
            	   throw new TCPException(BrowserResources.getLocalizedMessage(
                          "ERROR_INTERNET_NAME_NOT_RESOLVED", new Object[]{m_httpJob.getURL().getHost()}), "ERROR_INTERNET_NAME_NOT_RESOLVED");
               }

               // A reused connection spends no time on DNS or connecting
               long currTime = System.currentTimeMillis();
               // All four DNS and connect stamps get the same instant, so a reused connection
               // shows zero DNS and connect time.
               m_jobResult.setDnsTimeStart(currTime);
               m_jobResult.setDnsTimeEnd(currTime);
               m_jobResult.setConnectTimeStart(currTime);
               m_jobResult.setConnectTimeEnd(currTime);
               return;
           }
       }

       // A new socket attempt clears the failure left by any earlier attempt for this job.
       m_httpJob.setLastFailure(null);
       String hostname = m_urlHostname;
       int port = m_urlPort;
       InetAddress addr = null;

       // Only when a proxy server is configured and the host is not excluded does m_usingProxy
       // become true. The next lines then split it: plain HTTP keeps m_usingProxy true, while
       // HTTPS turns it false and sets m_httpsTunnel. For example, for an HTTPS job through a
       // proxy, m_usingProxy = !true = false and m_httpsTunnel = true.
       if (m_httpBrowser.getProxyConfig().isUseProxyServer()) 
    	   m_usingProxy = (m_httpBrowser.getProxyConfig().isUsingProxyFor(hostname));
       m_httpsTunnel = false;

       if (m_usingProxy)
       {
           m_usingProxy = !m_https;
           m_httpsTunnel = !m_usingProxy;
       }

       // Keep-alive limits belong to a socket, so they are cleared here. parseHeader fills them in
       // again only while the maximum is still -1.
       m_isKeepAliveMode = false;
       m_keepAliveMaxRequests = -1;
       m_keepAliveTimeout = -1;
       m_numJobsRequested = 0;

       if (m_usingProxy || m_httpsTunnel)
       {
           // Through a proxy the socket goes to the proxy's address and port, the origin is not
           // resolved here, and the DNS time is recorded as zero.
           hostname = m_httpBrowser.getProxyConfig().getProxyHostNameIP();
           addr = m_httpBrowser.getProxyConfig().getProxyHostNameInetAddress();
           if (addr == null) {
               throw new TCPException(BrowserResources.getLocalizedMessage(
                    "ERROR_PROXY_NAME_NOT_RESOLVED", new Object[]{m_httpBrowser.getProxyConfig().getProxyHostName()}), "ERROR_PROXY_NAME_NOT_RESOLVED");
           }
           port = m_httpBrowser.getProxyConfig().getProxyPort();
           m_jobResult.setDnsTimeStart(System.currentTimeMillis());
           m_jobResult.setDnsTimeEnd(m_jobResult.getDnsTimeStart());
       }
       else
       {
           try
           {
               // The resolver supplies the raw address bytes, and getByAddress attaches the URL's
               // host string as the InetAddress host name. An unknown host becomes
               // ERROR_INTERNET_NAME_NOT_RESOLVED.
               addr = InetAddress.getByAddress(m_httpJob.getURL().getHost(), HostResolverConfig.getHostResolver().getByName(m_httpJob.getURL().getHost()).getAddress());
           } catch (UnknownHostException e) {
               throw new TCPException(BrowserResources.getLocalizedMessage(
                    "ERROR_INTERNET_NAME_NOT_RESOLVED", new Object[]{m_httpJob.getURL().getHost()}), "ERROR_INTERNET_NAME_NOT_RESOLVED");
           }
           m_jobResult.setDnsTimeStart(System.currentTimeMillis());
           // The dotted IP text is stored on the job and used as the host name for the rest of
           // this method.
           hostname = addr.getHostAddress();
           m_httpJob.setIPAddress(hostname);
           m_jobResult.setDnsTimeEnd(System.currentTimeMillis());
       }

       // The read timeout comes from the browser configuration unless the job gives one other than
       // -1.
       m_socketTimeout = m_httpBrowser.getBrowserConfig().getSocketTimeout();
       if (m_httpJob.getSocketTimeout() != -1) m_socketTimeout = m_httpJob.getSocketTimeout();

       // The connect timeout also starts from the browser's socket timeout. A job value above zero
       // replaces it, and createAndConnectSocket falls back to 120 000 ms when the result is zero
       // or less.
       m_connectTimeout = m_httpBrowser.getBrowserConfig().getSocketTimeout();
       if (m_httpJob.getConnectTimeout() > 0) m_connectTimeout = m_httpJob.getConnectTimeout();

       InetSocketAddress sockaddr = new InetSocketAddress(addr, port);
       // The local bind address is a spoofed IP when IP spoofing is on, otherwise the configured
       // local address. Port 0 lets the system choose an ephemeral port.
       InetSocketAddress localAddr = new InetSocketAddress(m_httpBrowser.getIpSpoofingConfig().ifUsingIPSpoofing() ?
                m_httpBrowser.getIpSpoofingConfig().allocateIPAddress() : m_httpBrowser.getBrowserConfig().getLocalAddress(), 0);

       if (isConnectionsDebugged())
       {
           connectionsDebug("Local socket address: " + localAddr.toString());
           connectionsDebug("Remote socket address: " + sockaddr.toString());
       }

       // Three socket paths follow. Direct HTTPS goes through the SSL factory. HTTPS through a
       // proxy uses a plain socket to the proxy, a CONNECT, then SSL on top. Plain HTTP, direct or
       // via proxy, uses a plain socket.
       if (m_https && !m_httpsTunnel)
       {
           m_connectionIO = createAndConnectSSLSocket(addr, port, localAddr, m_httpJob.getClientCertificate(),
                m_httpJob.getKeyManagerFactory(), m_httpJob.getTrustManager());
       }
       else if ((m_https && m_httpsTunnel))
       {
           Socket socket = createAndConnectSocket(localAddr, sockaddr);
           connectToTunnel(socket);
           Socket sslsocket;
           try {
               // The SSL layer is given the origin host and port from the URL, not the proxy's, so
               // the session is set up with the real server inside the tunnel.
               sslsocket = createSSLSocket(socket, m_urlHostname, m_urlPort,
                m_httpJob.getClientCertificate(), m_httpJob.getKeyManagerFactory(), m_httpJob.getTrustManager());
           } catch (TCPException e) {
               // The plain socket is closed here because nothing else owns it once the SSL layer
               // failed.
               FileUtility.close(socket);
               throw e;
           }

           try {
               m_connectionIO = new SocketConnectionIO(sslsocket, m_httpBrowser);
           } catch (IOException e) {
               // Both the SSL socket and the plain socket under it are closed before the abort is
               // reported.
               FileUtility.close(sslsocket);
               FileUtility.close(socket);
               throw new TCPException(BrowserResources.getLocalizedMessage(
            	"ERROR_INTERNET_CONNECTION_ABORTED"), e, "ERROR_INTERNET_CONNECTION_ABORTED");
           }
       }
       else
       {
           // Plain HTTP connects straight to the target, which is the proxy when m_usingProxy is
           // set.
           Socket socket = createAndConnectSocket(localAddr, sockaddr);
           try {
               m_connectionIO = new SocketConnectionIO(socket, m_httpBrowser);
           } catch (IOException e) {
               throw new TCPException(BrowserResources.getLocalizedMessage(
                 "ERROR_INTERNET_CONNECTION_ABORTED"), e, "ERROR_INTERNET_CONNECTION_ABORTED");
           }
       }
       // The matching start stamp is set inside the create helpers. On the tunnel path this span
       // also covers the CONNECT exchange and the SSL setup.
       m_jobResult.setConnectTimeEnd(System.currentTimeMillis());
       // These record the endpoint actually reached, which is the proxy when one is used, so that
       // isIdealForJob can compare later jobs against it.
       m_lastConnectedHostIP = addr.getHostAddress();
       m_lastConnectedHostName = HostResolverConfig.getHostResolver().getHostName(addr);
       m_lastConnectedPort = port;
       m_lastConnectedUsingTunnel = (m_https && m_httpsTunnel);
       // The origin host name is kept separately because proxied HTTPS jobs are matched by origin
       // rather than by proxy.
       m_lastHostName = m_urlHostname;

       if (isConnectionsDebugged())
       {
           connectionsDebug(hashCode() + " connection established, socket="+m_connectionIO.toString());
       }
       // A new socket has served no request yet. runCurrentJob sets the flag to true once a
       // response header has been read on it.
       m_isReusedConnection = false;
    }

    /**
     * Opens an HTTP CONNECT tunnel through the proxy on the given socket.
     */
    private void connectToTunnel(Socket socket) throws TCPException 
    {
        // Sends "CONNECT host:port HTTP/1.0" to the proxy with User-Agent, Host, a zero
        // Content-Length, no-cache, an optional Proxy-Connection and proxy authentication headers,
        // then reads the proxy's reply headers from the same socket.
        try
        {
            // Write the headers
            StringBuilder buf = new StringBuilder(60);
            buf.append("CONNECT").append(" ").append(m_httpJob.getURL().getHost()).
                append(":").append(m_urlPort).append(' ').append("HTTP/1.0");

            // The request line is stored as the first header entry with a null value, followed by
            // the ordinary headers.
            MessageHeader header = new MessageHeader();
            header.add(buf.toString(), null);
            header.add("User-Agent", m_httpBrowser.getBrowserConfig().getUserAgentString());
            header.add("Host", m_httpJob.getURL().getHost());
            header.add("Content-Length", "0");
            header.add("Pragma", "no-cache");
            if (m_httpBrowser.getBrowserConfig().getKeepAlivePolicy()) 
            	header.add("Proxy-Connection", "Keep-Alive");
            // Proxy credentials are added for the proxy host and port with path "/", so an
            // authenticating proxy can accept the CONNECT.
            m_httpBrowser.setAuthRequestHeaders(header, true,
                m_httpBrowser.getProxyConfig().getProxyHostName(), "/", true, m_httpBrowser.getProxyConfig().getProxyPort());

            InputStream inputStream = new BufferedInputStream(socket.getInputStream());
            OutputStream outputStream = socket.getOutputStream();

            buf.setLength(0);
            header.convertToStringBuffer(buf);
            outputStream.write(buf.toString().getBytes());
            outputStream.flush();
            if (isConnectionsDebugged()) connectionsDebug(hashCode() + " connectToTunnel(): Send to Proxy:");
            if (isConnectionsDebugged()) connectionsDebug(header);

            MessageHeader header2 = new MessageHeader();
            header2.parseHeader(inputStream);
            if (isConnectionsDebugged()) connectionsDebug(hashCode() + " connectToTunnel(): Received from Proxy:");
            if (isConnectionsDebugged()) connectionsDebug(header2);

            // Status parse example: for "HTTP/1.0 200 Connection established" the first space is
            // at index 8, the loop stops at 9, and substring(9, 12) gives "200".
            String resp = header2.getValue(0);
            // Convert from an HTTP string:   HTTP/1.X  X00 <Message>CRLF
            int ind = resp.indexOf(' ');
            while (resp.charAt(ind) == ' ') ind++;
            int responseCode = Integer.parseInt(resp.substring(ind, ind+3));
            // Any status other than 200 fails the tunnel, and the catch below rewraps it.
            if (responseCode != 200)
            {
                throw new TCPException(BrowserResources.getLocalizedMessage("ERROR_INTERNET_INVALID_PROXY_RESPONSE", new Object[]{resp}), "ERROR_INTERNET_INVALID_PROXY_REQUEST");
            }
            return;
        }
        catch (Exception e)
        {
            // Every failure in the try, including the non-200 case above, closes the current
            // connection and this socket and comes out as ERROR_INTERNET_INVALID_PROXY_REQUEST,
            // with the original exception as its cause.
            disconnectInternal();
            FileUtility.close(socket);
            throw new TCPException(BrowserResources.getLocalizedMessage(
               "ERROR_INTERNET_INVALID_PROXY_REQUEST"), e, "ERROR_INTERNET_INVALID_PROXY_REQUEST");
        }
    }

   /**
    * Create an SSL socket.
    */
    private ConnectionIO createAndConnectSSLSocket(InetAddress host, int port, InetSocketAddress localAddr, ClientCertificate clientCert, KeyManagerFactory keyManagerFactory,
            CLIX509TrustManager trustManager) throws TCPException
    {
       // Opens an SSL socket straight to the server through the browser's SSL configuration and
       // wraps it in a SocketConnectionIO.
       if (isConnectionsDebugged())
       {
           connectionsDebug(hashCode() + " createSSLSocket(" + host.toString() + ", " + port + ")");
           if (clientCert != null)
               connectionsDebug(hashCode() + " using cert " + clientCert.toString());
       }

       try
       {
           // The connect span begins here. Only the read timeout m_socketTimeout is passed on this
           // path, not m_connectTimeout.
           m_jobResult.setConnectTimeStart(System.currentTimeMillis());
           Socket socket =
                   m_httpBrowser.getSSLConfig().createSocket(host, port, localAddr.getAddress(), localAddr.getPort(), clientCert, keyManagerFactory, trustManager, m_socketTimeout);
           return new SocketConnectionIO(socket, m_httpBrowser);
       } catch (IOException se) {
           // I/O errors become a connection abort. The module's SSLException becomes
           // SSL_CONNECT_EXCEPTION carrying the host, port and message.
           throw new TCPException(BrowserResources.getLocalizedMessage(
            "ERROR_INTERNET_CONNECTION_ABORTED"), se, "ERROR_INTERNET_CONNECTION_ABORTED");
       } catch (SSLException e) {
            throw new TCPException(BrowserResources.getLocalizedMessage(
               "SSL_CONNECT_EXCEPTION", new Object[]{host, Integer.toString(port), e.getLocalizedMessage()}), e, "SSL_CONNECT_EXCEPTION");
        }
    }

    /**
     * Create a socket and do the actual connection to the server.
     */
    private Socket createAndConnectSocket(InetSocketAddress localAddr, InetSocketAddress sockaddr) throws TCPException
    {
       // The socket is bound and configured before connect so that the source address and options
       // such as the read timeout and buffer sizes are in place for the connection.
       Socket socket = ProxySocketFactory.createSocket();
       try {
           socket.bind(localAddr);
           configureSocketInternal(socket, m_socketTimeout);
       } catch (IOException e) {
           // The socket is closed on a bind failure, and the error names the local port, which
           // connect always passes as 0.
           FileUtility.close(socket);
           throw new TCPException(BrowserResources.getLocalizedMessage(
               "FAILED_TO_BIND", new Object[]{Integer.valueOf(localAddr.getPort())}), e, "FAILED_TO_BIND");
       }
       if (isConnectionsDebugged())
           connectionsDebug(hashCode() + " connect(" + sockaddr.toString() + ", socketTimeout="+m_socketTimeout);
       try
       {
           m_jobResult.setConnectTimeStart(System.currentTimeMillis());
           // With the connect timeout at 0, for example, this waits up to
           // DEFAULT_SOCKET_CONNECT_TIMEOUT, that is 120 000 ms.
           socket.connect(sockaddr, m_connectTimeout > 0 ? m_connectTimeout : DEFAULT_SOCKET_CONNECT_TIMEOUT);
           return socket;
       } catch (IOException e) {
           // The socket is closed on failure, and the error names the remote host and port.
           FileUtility.close(socket);
           throw new TCPException(BrowserResources.getLocalizedMessage(
               "ERROR_INTERNET_CANNOT_CONNECT", new Object[]{sockaddr.getHostName(), Integer.toString(sockaddr.getPort())}), e, "ERROR_INTERNET_CANNOT_CONNECT");
       }
    }

    /**
     * Puts SSL over an already connected plain socket (the proxy tunnel), using the origin host
     * and port. It does not close the plain socket; connect does that when this fails.
     */
    private Socket createSSLSocket(Socket plainSocket, String host, int port,
            ClientCertificate clientCert, KeyManagerFactory keyManagerFactory, CLIX509TrustManager trustManager) throws TCPException
    {
       if (isConnectionsDebugged()) connectionsDebug(hashCode() + " createSSLSocket(" + host.toString() + ", " + port + "), TUNNELLING");
        try
        {
            return m_httpBrowser.getSSLConfig().createSocket(plainSocket, host, port, clientCert, keyManagerFactory, trustManager, m_socketTimeout);
        }
        catch (SSLException e)
        {
            throw new TCPException(BrowserResources.getLocalizedMessage(
               "SSL_CONNECT_EXCEPTION", new Object[]{host, Integer.toString(port), e.getLocalizedMessage()}), e, "SSL_CONNECT_EXCEPTION");
        }
    }

    /**
     * Walks a tree of nested OpenScriptInputStream objects depth-first and writes every leaf byte
     * to the connection. It copies into bis only while totalRead is below the maximum download
     * size, or always when that size is -1. The check runs before each 1024-byte copy, so the copy
     * can pass the limit by up to one read: with a maximum of 1500, reads at totals 0 and 1024 are
     * both copied, giving 2048. Each nested call starts its own count at zero.
     */
    private int readOpenScriptInputStream(InputStream in, ByteArrayOutputStream bis) throws IOException
    {
        InputStream subStream = null;
        int num = -1, totalRead = 0;
        byte[] buf = new byte[1024];
        // The cast requires the caller to pass an OpenScriptInputStream, which writeRequests makes
        // sure of by wrapping plain streams first.
        List<InputStream> streamList = ((OpenScriptInputStream)in).getStreamList();

        for(int i=0 ; i<streamList.size() ; i++)
        {
            subStream = streamList.get(i);
            if(subStream instanceof OpenScriptInputStream)
                totalRead = totalRead + readOpenScriptInputStream(subStream, bis);
            else
            {
                while((num=subStream.read(buf))!= -1)
                {
                    writeData(buf, num);
                    if (totalRead < m_httpBrowser.getMaxDownloadContSize() ||
                            m_httpBrowser.getMaxDownloadContSize() == -1)
                    {
                        bis.write(buf, 0, num);
                        totalRead += num;
                    }
                }
            }
        }
        return totalRead;
    }

    /* In case of multiple streams we should send headers with first chunk
     * and subsequent parts should be of post data only.
     */
    private int sendHeaderAndData(InputStream in, ByteArrayOutputStream bis, byte[] header) throws IOException
    {
        // Sends the request header together with the body leaves, which getAllHttpData flattens in
        // order. The first read goes out in one write joined to the header, later reads go out
        // alone, and copying into bis follows the same size cap as readOpenScriptInputStream.
        InputStream subStream = null;

        int num = -1, totalRead = 0;
        byte[] buf = new byte[1024];

        List<InputStream> httpData = new ArrayList<InputStream>();

        getAllHttpData((OpenScriptInputStream)in, httpData);
        boolean headerSent = false;
        for(int i=0 ; i<httpData.size() ; i++)
        {
            subStream = httpData.get(i);

            while((num=subStream.read(buf))!= -1)
            {
                if(!headerSent)
                {
                    // Example: a 200-byte header and a first read of 1024 bytes become one
                    // 1224-byte write.
                    byte[] request = new byte[header.length + num];
                    System.arraycopy(header, 0, request, 0, header.length);
                    System.arraycopy(buf, 0, request, header.length, num);
                    writeData(request);
                    headerSent = true;
                }
                else
                    writeData(buf, num);

                if (totalRead < m_httpBrowser.getMaxDownloadContSize() ||
                        m_httpBrowser.getMaxDownloadContSize() == -1)
                {
                    bis.write(buf, 0, num);
                    totalRead += num;
                }

            }
        }
        // When every leaf is empty, the header still has to be sent, on its own.
        if(!headerSent)
            writeData(header);

        return totalRead;
    }

    /**
     * Flattens the stream tree depth-first into its leaf streams, in list order, appending them to
     * postData.
     */
    private void getAllPostData(InputStream in, List<InputStream> postData)
    {
        InputStream subStream = null;
        List<InputStream> streamList = ((OpenScriptInputStream)in).getStreamList();

        for(int i=0 ; i<streamList.size() ; i++)
        {
            subStream = streamList.get(i);
            if(subStream instanceof OpenScriptInputStream)
                getAllPostData(subStream, postData);
            else
                postData.add(subStream);
        }
    }

    /**
     * Depth-first order keeps the leaves in the order they appear, so the body parts go out in
     * sequence.
     */
    private void getAllHttpData(InputStream in, List<InputStream> httpData)
    {
        InputStream subStream = null;
        List<InputStream> streamList = ((OpenScriptInputStream)in).getStreamList();

        for(int i=0 ; i<streamList.size() ; i++)
        {
            subStream = streamList.get(i);
            if(subStream instanceof OpenScriptInputStream)
                getAllHttpData(subStream, httpData);
            else
                httpData.add(subStream);
        }
    }

    public void writeRequest2() throws HTTPException
    {
        
    }

    /**
     * Sends the request over the socket. In together mode the header and the first body bytes
     * share one write; otherwise the header is written first and the body after it. A body taken
     * from the job's HTTP stream is also copied, up to the download cap, into the job's HTTP data.
     * A data stream is sent only when there is no HTTP stream.
     */
    public void writeRequests() throws HTTPException
    {
        // send request header to socket
        if (isSocketRequestHeadersDebugged())
            socketRequestHeadersDebug(hashCode() + " request to socket " +
                 m_connectionIO.toString() + " at " + System.currentTimeMillis() + "\r\n" + m_httpJob.getRequestHeader());

        boolean togetherMode = m_httpBrowser.getBrowserConfig().getRequestInOne();
        if (togetherMode)
        {
            byte[] header = m_httpJob.getRequestHeader().getBytes();
            InputStream stream = m_httpJob.getHttpStream();

            if (stream != null)
            {
                try
                {
                    ByteArrayOutputStream bis = new ByteArrayOutputStream();

					// Plain streams are wrapped so that the tree walkers can cast them.
					InputStream requestStream = (stream instanceof OpenScriptInputStream) ? stream : new OpenScriptInputStream(stream);
					sendHeaderAndData(requestStream, bis, header);

					// The job keeps the bytes that were sent, up to the download cap, as its HTTP
					// data.
					m_httpJob.setHttpData(bis.toByteArray());
					bis.close();
                }
                catch (IOException e)
                {
                    // The error key depends on the request method: POST gives
                    // WRITE_REQUEST_EXCEPTION_POSTDATA, for example.
                    throw new HTTPException(BrowserResources.getLocalizedMessage(getExceptionFromMethod(), new Object[]{e.getLocalizedMessage()}), e, getExceptionFromMethod());
                }
            }
            else
            {
                try
                {
                    // With no body stream only the header is sent, encoded as UTF-8 by
                    // writeData(String).
                    writeData(m_httpJob.getRequestHeader());
                }
                catch (IOException e)
                {
                    throw new HTTPException(BrowserResources.getLocalizedMessage("WRITE_REQUEST_EXCEPTION_HEADER", new Object[]{e.getLocalizedMessage()}), e, "WRITE_REQUEST_EXCEPTION_HEADER");
                }
            }
        }
        else
        {
            try
            {
                // In separate mode a header failure is reported before any body is attempted.
                writeData(m_httpJob.getRequestHeader());
            }
            catch (IOException e)
            {
                throw new HTTPException(BrowserResources.getLocalizedMessage("WRITE_REQUEST_EXCEPTION_HEADER", new Object[]{e.getLocalizedMessage()}), e, "WRITE_REQUEST_EXCEPTION_HEADER");
            }

            if (m_httpJob.getHttpStream() != null)
            {
                try
                {
                    ByteArrayOutputStream bis = new ByteArrayOutputStream();

                    InputStream in = (m_httpJob.getHttpStream() instanceof OpenScriptInputStream) ? m_httpJob.getHttpStream() : new OpenScriptInputStream(m_httpJob.getHttpStream());

                    readOpenScriptInputStream(in, bis);
                    m_httpJob.setHttpData(bis.toByteArray());
                    bis.close();
                }
                catch (IOException e)
                {
                    throw new HTTPException(BrowserResources.getLocalizedMessage(getExceptionFromMethod(), new Object[]{e.getLocalizedMessage()}), e, getExceptionFromMethod());
                }
            }
        }

        // The second body source is used only when there is no HTTP stream, so a body is never
        // sent from both sources.
        if (m_httpJob.getHttpDataStream() != null && m_httpJob.getHttpStream() == null)
        {
            if (isSocketRequestHeadersDebugged())
            {
                // The logged body is decoded with the job's charset unless it is missing or
                // "_autodetect". Decoding errors are ignored because this is only logging.
                if (m_httpJob.getContentCharset() != null && !m_httpJob.getContentCharset().equalsIgnoreCase("_autodetect"))
                {
                    try
                    {
                        socketRequestHeadersDebug(hashCode() + ":" + new String(m_httpJob.getHttpData(), m_httpJob.getContentCharset()));
                    }
                    catch (Exception e)
                    {
                    } // nothing to do here
                }
                else
                {
                    socketRequestHeadersDebug(new String(m_httpJob.getHttpData()));
                }
            }
            try
            {
				// The data stream is preferred and is closed in finally even when the write fails.
				// When it yields no InputStream, the stored byte array is written instead.
				InputStream is = m_httpJob.getHttpDataStream().getInputStream();
				if (is != null) 
				{
					try {
						writeData(is);
					} finally {
						is.close();
					}
				} 
				else
					writeData(m_httpJob.getHttpData());
            }
            catch (IOException e)
            {
                throw new HTTPException(BrowserResources.getLocalizedMessage(getExceptionFromMethod(), new Object[]{e.getLocalizedMessage()}), e, getExceptionFromMethod());
            }
        }
    }

    /**
     * Maps the request method to the resource key used in body-write errors. Only POST, PUT,
     * DELETE and PATCH get their own key; every other method uses the OTHERDATA key.
     */
    private String getExceptionFromMethod()
    {
        String ret = "WRITE_REQUEST_EXCEPTION_OTHERDATA";
        
        HTTPJob.HTTPMethod method = m_httpJob.getMethod();
        switch (method)
        {
            case POST:
                ret = "WRITE_REQUEST_EXCEPTION_POSTDATA";
                break;
            case PUT:
                ret = "WRITE_REQUEST_EXCEPTION_PUTDATA";
                break;
            case DELETE:
                ret = "WRITE_REQUEST_EXCEPTION_DELETEDATA";
                break;
            case PATCH:
                ret = "WRITE_REQUEST_EXCEPTION_PATCHDATA";
                break;
            default:
                ret = "WRITE_REQUEST_EXCEPTION_OTHERDATA";
                break;
        }
        return ret;
    }

    /**
     * Disconnects and forgets the current connection.
     */
    public void disconnect()
    {
       // Clearing the reference after the close makes the next connect open a fresh socket and
       // makes isIdealForJob accept any job.
       if (m_connectionIO != null)
       {
           disconnectInternal();
       }
       m_connectionIO = null;
       m_isKeepAliveMode = false;
       m_isReusedConnection = false;
    }
    
    private void configureSocketInternal(Socket socket, int socketTimeout) throws TCPException
    {
        try {
            // TCP_NODELAY sends small header writes at once. SO_LINGER with a zero delay makes
            // close abort the connection without a graceful shutdown. The read timeout makes
            // blocked reads throw SocketTimeoutException, which runCurrentJob reports as
            // ERROR_INTERNET_RESPONSE_TIMEOUT.
            socket.setKeepAlive(true);
            socket.setReuseAddress(true);
            socket.setTcpNoDelay(true);
            socket.setSoTimeout(socketTimeout);
            socket.setSoLinger(true, 0);
            // Both socket buffers take the single size configured for the browser.
            socket.setReceiveBufferSize(m_httpBrowser.getBrowserConfig().getSocketBufferSize());
            socket.setSendBufferSize(m_httpBrowser.getBrowserConfig().getSocketBufferSize());
        } catch (SocketException se) {
            throw new TCPException(BrowserResources.getLocalizedMessage(
                  "ERROR_INTERNET_CONNECTION_ABORTED"), se, "ERROR_INTERNET_CONNECTION_ABORTED");
        }
    }
    
    /**
     * Closes the current ConnectionIO and only logs I/O or unsupported-operation errors, so it
     * never throws. It leaves m_connectionIO set; connect and disconnect clear it themselves.
     */
    private void disconnectInternal()
    {
       if (m_connectionIO != null)
       {
           try
           {
               m_connectionIO.disconnect();
           } catch (IOException e) {
               if (isConnectionsDebugged())
                   connectionsDebug("shutdown socket output error", e);
           } catch (UnsupportedOperationException e) {
               if (isConnectionsDebugged())
                   connectionsDebug("socket doesn't support shutdownOutput", e);
           }
       }
    }
   
    private void changeFilePathToShortPath()
    {
        MessageHeader header = m_httpJob.getRequestHeaders();
        if (header != null)
        {
            String line = header.getValue(0);
            if (line == null) line = header.getKey(0);
            if (line != null)
            {
                StringTokenizer commandTokens = new StringTokenizer(line, " ");
                String command = commandTokens.nextToken();
                String oldUri = commandTokens.nextToken();
                String version = commandTokens.nextToken();
                
                // Rewrite the request line with the URL's file path
                if (!oldUri.equals(m_httpJob.getURL().getFile()))
                {
                    // Both the structured headers and their string form are updated, because
                    // writeRequests sends the string form.
                    header.set(0, command + " " + m_httpJob.getURL().getFile() + " " + version, null);
                    m_httpJob.setRequestHeaders(header);
                    m_httpJob.setRequestHeader(header.toString());
                }
            }
        }
    }
   
    /**
     * Runs the proxy auto-config script for the URL and tries each returned entry in order until
     * connect and writeRequests succeed. "DIRECT" means no proxy and a shortened request line. Any
     * other entry temporarily replaces the browser's proxy host and port, and HTTPS also gets the
     * shortened line for the tunnel. When every entry fails, the last exception is thrown.
     */
    private void useProxiesFromAutoConfigScript() throws Exception
    {
        String originalProxyHost = m_httpBrowser.getProxyConfig().getProxyHostName();
        int originalProxyPort = m_httpBrowser.getProxyConfig().getProxyPort();
        try
        {
            String[] proxies = null;            
            try
            {
                proxies = JavaScriptHandler.getGlobalInstance().runAutomaticScript(m_httpJob.getURL().toExternalForm());
            }
            catch(Exception e)
            {
                // A script failure is printed to standard output and then rethrown unchanged.
                System.out.println("Cannot execute proxy auto-config script.");
                throw e;
            }
            
            Exception lastException = null;            
            for (String proxyStr : proxies)
            {
                String proxy;
                String port;
                                
                int proxyPort = 0;

                // Entry parsing: "p1:8080" gives host "p1" and port 8080, "p1:abc" falls back to
                // 80, and "p1" alone also uses 80.
                if(proxyStr.indexOf(':') != -1)
                {
                    proxy = (proxyStr.split(":"))[0];    
                    port = proxyStr.substring(proxyStr.indexOf(':') + 1);
                }
                else
                {
                    proxy = proxyStr;
                    port = null;
                }
                
                if(port != null)
                {
                    try
                    {
                        proxyPort = Integer.parseInt(port);
                    }
                    catch(NumberFormatException e)
                    {
                        proxyPort = HTTP_DEFAULT_PORT;
                    }
                }
                else
                {
                    proxyPort = HTTP_DEFAULT_PORT;
                }
                
                if (proxy == null || "DIRECT".equals(proxy.trim()))
                {
                    m_usingProxy = false;
                    changeFilePathToShortPath();
                }
                else
                {
                    m_usingProxy = true;
                    m_httpBrowser.getProxyConfig().setProxyHostName(proxy.trim());
                    m_httpBrowser.getProxyConfig().setProxyPort(proxyPort);
                    m_httpBrowser.getProxyConfig().refreshIpAndInetAddress();
                    if (m_httpJob.isHTTPS()) changeFilePathToShortPath();
                }
                
                try
                {
                    // connect may reuse the open socket. Each attempt counts one requested job
                    // before the request is written.
                    connect();
                    m_numJobsRequested++;
                    writeRequests();
                    return;
                }
                catch (Exception e)
                {
                    lastException = e;
                }
            }
            throw lastException;
        }
        finally
        {
            // The original proxy settings come back even after a success, so the override lasts
            // only for this request, although the socket stays connected to the proxy that was
            // chosen.
            m_httpBrowser.getProxyConfig().setProxyHostName(originalProxyHost);
            m_httpBrowser.getProxyConfig().setProxyPort(originalProxyPort);
            m_httpBrowser.getProxyConfig().refreshIpAndInetAddress();
        }
    }
    
    private void runCurrentJob() throws TCPException, HTTPException, Exception
    {
        // The lock keeps a second job off this connection's shared fields until this one has
        // finished, and finally always releases it.
        m_currentJobLock.lock();
        try
        {
            long curTime = System.currentTimeMillis();
            m_jobResult.setStartedTime(curTime);
            
            // If the browser is not running as a proxy, check to see if this job can be answered by the cache
            if (!m_httpBrowser.IamAProxy)
            {
                Document doc = m_httpBrowser.checkWithCache(m_httpJob.getURL());
                if (doc != null)
                {
                    curTime = System.currentTimeMillis();
                    m_jobResult.setConnectTimeStart(curTime);
                    m_jobResult.setDnsTimeStart(curTime);
                    m_jobResult.setDnsTimeEnd(curTime);
                    m_jobResult.setConnectTimeEnd(curTime); 
                    m_jobResult.setFirstByteSentTime(curTime);
                    m_jobResult.setLastByteSentTime(curTime);
                    m_jobResult.setFirstByteReceivedTime(curTime);
                    m_jobResult.setLastByteReceivedTime(curTime);
                    byte[] content = doc.getContent();
                    m_httpJob.setContent(content);
                    m_httpJob.setContentLength(content.length);
                    m_httpJob.setContentType(doc.getContentType());
                    m_httpJob.setResponseCode(200);
                    m_httpJob.setResponseMessage(" OK");
                    m_httpJob.setResponseHeader("200 Found In Cache\r\n\r\n");
                    m_httpJob.setResponseHeaders(null);
                    m_httpJob.setFromCache(true);
                    curTime = System.currentTimeMillis();
                    m_jobResult.setFinishedTime(curTime);
                    m_httpBrowser.JobDone(m_httpJob, this);
                    return;
                }
            }
            
            // Auto-config proxy selection replaces the plain connect-and-write step only when a
            // proxy is enabled and a configuration script is in use.
            if(m_httpBrowser.getProxyConfig().isProxyEnabled() && m_httpBrowser.getProxyConfig().isUseProxyConfigurationScript())
            {
                useProxiesFromAutoConfigScript();
            }
            else
            {
                // Connect (or reuse the live connection) and send the request
                connect();
                m_numJobsRequested++;
                writeRequests();
            }
            
            // Read the header
            try
            {
                // m_responses was created by resetURL for this job. A read timeout is reported in
                // whole seconds, so 30000 ms shows as 30; any other I/O error becomes an
                // HTTPException.
                parseHeader(m_responses);
            }
            catch (SocketTimeoutException e)
            {
                // Timed out
                throw new TCPException(BrowserResources.getLocalizedMessage(
                    "ERROR_INTERNET_RESPONSE_TIMEOUT", new Object[]{Integer.valueOf(m_socketTimeout / 1000)}), e, "ERROR_INTERNET_RESPONSE_TIMEOUT");
            }
            catch (IOException e)
            {
                if (isSocketResponseHeadersDebugged()) socketResponseHeadersDebug(e);
                throw new HTTPException(BrowserResources.getLocalizedMessage(
                     "ERROR_READING_HTTP_RESPONSE_HEADER"), e, "ERROR_READING_HTTP_RESPONSE_HEADER");
            }
            
            // A response header has now been read on this socket, so later write failures on it
            // use the reused-connection wording.
            m_isReusedConnection = true;
            
            // A 304 response has no body. Its last-byte and finished times are filled in only when
            // nothing has set them yet.
            if (m_httpJob.getResponseCode() == 304)
            {
                if (m_jobResult.getLastByteReceivedTime() == -1) 
                    m_jobResult.setLastByteReceivedTime(System.currentTimeMillis());
                if (m_jobResult.getFinishedTime() == -1) 
                    m_jobResult.setFinishedTime(System.currentTimeMillis());
                return;
            }
            else
            {
                // Read the document if there is any content to be had
                try
                {    
                    readDocument();
                }
                catch (SocketTimeoutException e)
                {
                    // Timed out
                    throw new TCPException(BrowserResources.getLocalizedMessage(
                         "ERROR_INTERNET_RESPONSE_TIMEOUT", new Object[]{Integer.valueOf(m_socketTimeout / 1000)}), e, "ERROR_INTERNET_RESPONSE_TIMEOUT");
                }
                catch (IOException e)
                {
                    throw new HTTPException(BrowserResources.getLocalizedMessage(
                      "ERROR_READING_HTTP_RESPONSE_CONTENTS"), e, "ERROR_READING_HTTP_RESPONSE_CONTENTS");
                }
                if (!m_httpBrowser.IamAProxy)
                {
                    // When the browser is not acting as a proxy, the body is passed to the browser
                    // under the same host and file that parseHeader used for addDocument.
                    m_httpBrowser.setDocumentContent(m_httpJob.getContentBytes(), m_urlHostname, m_urlFile);
                }
                m_jobResult.setFinishedTime(System.currentTimeMillis());
            }
        }
        finally
        {
            m_currentJobLock.unlock();
        }
    }
   
    /**
     * Serves a job without a socket. All setup stamps share one instant, and then the file is
     * either read from disk with code 200, or reported as 404 when reading fails. When local
     * downloads are off, the placeholder content is returned with code 200.
     */
    private void handleFileProtocol(HTTPJob job)
    {
        HTTPJobResult jobResult = job.getCurrentResult();
        long curTime = System.currentTimeMillis();
        jobResult.setStartedTime(curTime);
        jobResult.setConnectTimeStart(curTime);
        jobResult.setDnsTimeStart(curTime);
        jobResult.setDnsTimeEnd(curTime);
        jobResult.setConnectTimeEnd(curTime);
        jobResult.setFirstByteSentTime(curTime);
        jobResult.setLastByteSentTime(curTime);
        m_jobResult.setFirstByteReceivedTime(curTime);
        
        if (m_httpBrowser.getBrowserConfig().getIsDownloadLocalFiles())
        {
            InputStream in = null;
            byte[] out = new byte[0];
            URL url = job.getURL();
            String fname;
            // A URL host becomes a drive-style prefix: host "C" and file "/d/a.txt" give
            // "C:/d/a.txt".
            if (url.getHost().length() > 0)
            {
                fname = url.getHost()+":"+url.getFile();
            }
            else
            {
                fname = url.getFile();
            }
            try
            {
                in = new BufferedInputStream( new FileInputStream(fname) );
                // A buffer of 20 480 000 bytes is allocated on each call, and each read grows the
                // output by copying it into a new array of out.length + len bytes.
                int bufLen = 20480000;
                byte[] buf = new byte[bufLen];
                byte[] tmp = null;
                int len = 0;

                while ( ( len = in.read( buf, 0, bufLen ) ) != -1 )
                {
                    tmp = new byte[out.length + len];
                    System.arraycopy( out, 0, tmp, 0, out.length );
                    System.arraycopy( buf, 0, tmp, out.length, len );
                    out = tmp;
                    tmp = null;
                }

                jobResult.setLastByteReceivedTime(System.currentTimeMillis());
                job.setContent(out);
                // The content type is always "text", whatever the file holds.
                job.setContentType("text");
                job.setResponseCode(200);
                job.setResponseHeader("200 Local File\r\n\r\n");
                job.setResponseHeaders(null);
                jobResult.setFinishedTime(System.currentTimeMillis());
            }
            catch (IOException e)
            {
                jobResult.setLastByteReceivedTime(System.currentTimeMillis());
                job.setResponseCode(404);
                job.setResponseHeader("404 Not Found\r\n\r\n");
                job.setResponseHeaders(null);
                jobResult.setFinishedTime(System.currentTimeMillis());
            }
            finally
            {
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (Exception e)
                    {
                        // nothing to do here
                    }                    
                }
            }
        }
        else
        {
            jobResult.setLastByteReceivedTime(System.currentTimeMillis());
            // With local downloads turned off, the job still succeeds with code 200, but its
            // content is the placeholder constant instead of the file.
            job.setContent(Constants.Local_File_Not_Saved);
            job.setContentType("text");
            job.setResponseCode(200);
            job.setResponseHeader("200 Local File\r\n\r\n");
            job.setResponseHeaders(null);
            jobResult.setFinishedTime(System.currentTimeMillis());
        }
    }
   
    /**
     * Writes the stream to the connection in 8 KB chunks.
     * 
     * @param is InputStream
     */
    private void writeData(InputStream is) throws IOException
    {
        // Copies the stream to the connection through an 8192-byte buffer. The first-sent stamp is
        // set here without checking whether an earlier header write already set it.
        m_jobResult.setFirstByteSentTime(System.currentTimeMillis());
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buf = new byte[8192];
        int offset = 0;
        int len = 0;
        while ((len = bis.read(buf, offset, buf.length)) != -1)
        {
            m_connectionIO.writeBytes(buf, 0, len);
        }
        m_jobResult.setLastByteSentTime(System.currentTimeMillis());
    }
    
    private void writeData(byte[] bytes, int length) throws IOException
    {
        // Null input sends nothing and sets no stamps. The first-sent stamp is set only while it
        // is still -1, so a header and a body written one after the other keep the earliest time.
        if (bytes == null) return;
        if (m_jobResult.getFirstByteSentTime() == -1) 
            m_jobResult.setFirstByteSentTime(System.currentTimeMillis());
        
        try
        {
            m_connectionIO.writeBytes(bytes, 0, length);
        }
        catch (IOException e)
        {
            IOException ex = e;
            // On a reused socket the error is replaced by a new IOException whose message starts
            // with "Socket write error :".
            if (m_isReusedConnection)
                ex = new IOException("Socket write error :" + ex.getMessage());
            if (isSocketRequestHeadersDebugged())
                socketRequestHeadersDebug(hashCode() + " write data error: ", ex);
            throw ex;
        }
        finally
        {
            // The last-sent stamp moves forward even when the write fails.
            m_jobResult.setLastByteSentTime(System.currentTimeMillis());
        }
    }
    
    private void writeData(byte[] bytes) throws IOException
    {
        writeData(bytes, bytes.length);
    }
    
    private void writeData(String s) throws IOException
    {
        // Strings are always encoded as UTF-8 before they are written.
        writeData(s.getBytes("UTF-8"));
    }
    
    /**
     * Parses the response status line and headers, and updates the job
     * and the keep-alive state.
     * 
     * @param header
     *            the MessageHeader
     */
    public void parseHeader(MessageHeader header) throws IOException
    {
        // parseHeaderWithBuffer reads the header block into m_responses and its raw text into the
        // shared buffer. It returns the bytes read past the end of the header, which readDocument
        // must treat as the start of the body. runCurrentJob passes m_responses itself as the
        // header parameter.
        m_isChunkedMode = false;
        m_commonStringBuffer.setLength(0);
        m_giveBackBytes = m_responses.parseHeaderWithBuffer(m_connectionIO, m_commonStringBuffer);
        String commonString = m_commonStringBuffer.toString();
        if (isSocketResponseHeadersDebugged()) 
            socketResponseHeadersDebug(hashCode() + " response from socket: " +  
                    m_connectionIO.toString() + "\r\n" + commonString);
        // The time of the first response byte comes from the parsed header rather than from the
        // current time.
        m_jobResult.setFirstByteReceivedTime(header.getFirstByteTimeStamp());
        
        if (!m_httpBrowser.IamAProxy)
        {
            // Cookies and cache registration use the request's protocol, host and file, and are
            // skipped when the browser acts as a proxy.
            m_httpBrowser.addCookies(m_responses, m_urlProtocol, m_urlHostname, m_urlFile);
            // Cache this document if possible
            m_httpBrowser.addDocument(m_responses, m_urlHostname, m_urlFile);
        }

        // A valid status line needs at least 8 characters, an 'H' or 'h' first, and a '/' at index
        // 4: "HTTP/1.1 200 OK" passes. Anything else makes the whole header text be given back and
        // read as body content.
        String resp = header.getValue(0);
        // Convert from an HTTP string:   HTTP/1.X  X00 <Message>CRLF
        if (resp.length() < 8 || (resp.charAt(0) != 'H' && resp.charAt(0) != 'h') || resp.charAt(4) != '/')
        {
            // No HTTP/1.x status line (e.g. an HTTP/0.9 response): the header bytes are
            // given back so that they are read as content.
            m_giveBackBytes = header.toString().getBytes();  
            m_httpJob.setResponseHeader(header.toString());
            m_httpJob.setResponseHeaders(null);
            m_httpJob.addDownloadedBytes(m_commonStringBuffer.length());
            m_httpJob.setResponseCode(189); 
            return;
        }
        
        // After a 100 Continue the earlier header text is kept and the next block is appended
        // after a CRLF, so the job's header shows both blocks.
        if (m_httpJob.getResponseCode() == 100 && m_httpJob.getResponseHeader() != null)
        {
            m_httpJob.setResponseHeader(m_httpJob.getResponseHeader() + "\r\n" + commonString);
        }
        else m_httpJob.setResponseHeader(commonString);        

        m_httpJob.setResponseHeaders(header);
        m_httpJob.addDownloadedBytes(m_commonStringBuffer.length());
        // Example: in "HTTP/1.1 404 Not Found" the space at index 8 is skipped, the code is "404"
        // from index 9 to 12, and the message is " Not Found" with its leading space.
        int ind = resp.indexOf(' ');
        while (resp.charAt(ind) == ' ') ++ind;
        m_httpJob.setResponseCode(Integer.parseInt(resp.substring(ind, ind+3)));
        m_httpJob.setResponseMessage(resp.substring(ind+3));
        m_httpJob.setContentEncoding(header.findValue("Content-Encoding"));

        switch (m_httpJob.getResponseCode())
        {
            // A 100 response is followed on the same socket by the real response, which the
            // recursive call parses over the same header object.
            case 100:
                // Continue again
                parseHeader(header);
                return;
            case 204:
                // A 204 gets length 0, so unless the response is chunked the keep-alive test below
                // turns keep-alive off.
                m_httpJob.setContentLength(0);
                break;
            default:
                break;
        }

        String te = null;
        // A missing Transfer-Encoding leaves te null, and the response is then not chunked.
        try { te = header.findValue("Transfer-Encoding"); } catch (Exception e) {}
        if ("chunked".equalsIgnoreCase(te)) m_isChunkedMode = true;
        try
        {
            // A missing or non-numeric Content-Length leaves the value from resetURL (-1), or 0
            // after a 204.
            m_httpJob.setContentLength(Integer.parseInt(header.findValue("Content-Length")));
        } 
        catch (Exception e)
        {
        }
        
        // An empty Content-Type is treated as absent, which skips charset and type parsing.
        String goodContentType = header.findValue("content-type");               
        if(goodContentType==null || goodContentType.equals(""))
        {
            goodContentType=null;
            if (m_loggerSocketResponseHeaders.isDebugEnabled())
                m_loggerSocketResponseHeaders.debug("Content-Type is empty, Response Headers will not be parsed.");
        }
        
        String goodCharset = null;
        
        if(goodContentType != null)
        {
            HeaderParser parser = new HeaderParser(goodContentType);
            goodCharset = parser.findValue("charset");
            if(goodCharset != null)
            {
                // The charset name is translated by MLangUtil before it is stored on the job.
                goodCharset = MLangUtil.charSetFromMSToSun(goodCharset);
                m_httpJob.setContentCharset(goodCharset);
            }
            if(parser.findKey(0) != null)
            {
                // The first key, the media type such as "text/html", becomes the content type, and
                // the full header value is kept as the type parameters.
                m_httpJob.setContentType(parser.findKey(0));
                m_httpJob.setContentTypeParams(goodContentType);
            }
        }
        
        String keep = null;
        boolean doKeepAlive = false;

        // When a plain HTTP request went through the proxy, Proxy-Connection is checked first and
        // Connection is the fallback.
        if (m_usingProxy)
        {
            keep = header.findValue("Proxy-Connection");
            if (keep == null)
                keep = header.findValue("Connection");
        }
        else
        {
            keep = header.findValue("Connection");
        }

        // An explicit Keep-Alive value turns keep-alive on, and any other explicit value turns it
        // off. With no header and keep-alive allowed by policy, anything except HTTP/1.0 is kept
        // alive, and HTTP/1.0 is kept alive only when the HTTP/1.0 keep-alive option is set. For
        // "HTTP/1.0 200 OK", substring(0, ind) is "HTTP/1.0 ".
        doKeepAlive = "Keep-Alive".equalsIgnoreCase(keep);
        if (keep == null && m_httpBrowser.getBrowserConfig().getKeepAlivePolicy())
        {
            if (!resp.substring(0, ind).toLowerCase().startsWith("http/1.0")) doKeepAlive = true;
            else
            {
                if (m_httpBrowser.getBrowserConfig().getHTTP10KeepAlive())
                {
                    doKeepAlive = true;
                }
            }
        }

        // Limits are read only once per socket, while the maximum is still -1. For "timeout=5,
        // max=100" the result is max 100 and an expiry 5000 ms from now. A missing max uses the
        // configured maximum, and a -1 there becomes -2, meaning no limit. A missing timeout uses
        // 5 seconds.
        if (doKeepAlive && m_keepAliveMaxRequests == -1)
        {
            HeaderParser p = new HeaderParser(header.findValue("Keep-Alive"));
            m_keepAliveMaxRequests = p.findInt("max", m_httpBrowser.getBrowserConfig().getMaxKeepAliveRequests());
            m_keepAliveMaxRequests = (m_keepAliveMaxRequests == -1) ? -2 : m_keepAliveMaxRequests;
            m_keepAliveTimeout = System.currentTimeMillis() + (p.findInt("timeout", DEFAULT_KEEPALIVE_TIMEOUT)) * 1000;
        }

        // Let's be conservative; if we don't have a content length, if we're not doing a chunked write, etc
        if ((m_keepAliveMaxRequests < 1 && m_keepAliveMaxRequests != -2) || (m_httpJob.getContentLength() <= 0 && !m_isChunkedMode && m_httpJob.getResponseCode() != 304))
        {
            m_isKeepAliveMode = false;
        }
        else
        {
            m_isKeepAliveMode = true;
        }
    }

    /**
     * Reads the response body into the job, decompressing gzip or deflate content.
     */
    public byte[] readDocument() throws IOException
    {
        // A chunked body is decoded by the connection, which is seeded with the leftover header
        // bytes. Those bytes are then cleared so they are not passed in a second time, and the
        // length stays -1.
        int contentLength = -1;
        
        if (m_isChunkedMode)
        {
            // If this is chunked, set up the chunk parser for use and retrieve the data
            m_connectionIO.setChunkedMode(m_giveBackBytes);
            m_giveBackBytes = null;
        }
        else
        {
            contentLength = m_httpJob.getContentLength();
        }

        // Decide whether the content has to be decompressed
        boolean doGzip = false;
        // Decompression is considered only for a non-zero length and a missing, text or
        // application content type. Gzip is decoded after the whole body has been read, while
        // deflate is set up as streaming inflation before the read.
        if (m_httpJob.getContentEncoding() != null  && m_httpJob.getContentLength() != 0)
        {
            String tempContentType = "";
            if (m_httpJob.getContentType() != null) tempContentType = m_httpJob.getContentType().toLowerCase();        
            if (tempContentType.length() == 0 || tempContentType.startsWith("text") || tempContentType.startsWith("application"))
            {
                if ("gzip".equalsIgnoreCase(m_httpJob.getContentEncoding()))
                {
                    doGzip = true;
                }
                else if ("deflate".equalsIgnoreCase(m_httpJob.getContentEncoding()))
                {
                    // If this is data that needs to be inflated, set up the inflater for use and retrieve the data
                    m_connectionIO.setInflateMode(m_giveBackBytes);
                    m_giveBackBytes = null;
                }
            }
        }
        
        // Reads the body using the leftover bytes, the expected length (-1 when unknown) and the
        // keep-alive flag.
        byte[] result = m_connectionIO.readDocument(m_giveBackBytes, contentLength, m_isKeepAliveMode);
        m_jobResult.setLastByteReceivedTime(System.currentTimeMillis());
        
        if (result != null)
        {
            int rawContentLength = result.length;
            // The content length becomes the number of raw bytes received, before any gzip
            // decoding. The downloaded total adds the count kept by the connection.
            m_httpJob.setContentLength(rawContentLength);
            m_httpJob.addDownloadedBytes(m_connectionIO.getDownloadedContentSize());
            
            if (doGzip)
            {
                try 
                {
                    // The raw bytes go back into the connection in gzip mode and are read out
                    // decoded. When they are not gzip, a warning is logged and the raw bytes are
                    // kept.
                    m_connectionIO.setGZipMode(result);
                    result = m_connectionIO.readDocument(null, -1, false);                    
                    } catch (IOException e) {
                        m_loggerReadRawData.warn("Content is not in GZIP format:" + new String(result));
                }
            }
        }

        // The content is stored on the job even when the read returned null.
        m_httpJob.setContent(result);

        if (m_loggerSocketResponseContent.isDebugEnabled())
            m_loggerSocketResponseContent.debug(hashCode() + " received:"+new String(result));
        return result;
    }

    ///// Debug methods ///////
    private boolean isConnectionsDebugged() 
    {
        // Each is…Debugged check lets callers skip building costly log strings when that logger is
        // not at debug level.
        return m_loggerConnections.isDebugEnabled();
    }
    
    private void connectionsDebug(Object o) 
    {
        connectionsDebug(o.toString());
    }
    
    private void connectionsDebug(String message)
    {
        // Every message is prefixed with the browser's ID, so lines from several browsers sharing
        // a logger can be told apart.
        m_loggerConnections.debug(m_httpBrowser.getBrowserID() + ": " + message);
    }

    private void connectionsDebug(String message, Throwable t) 
    {
        m_loggerConnections.debug(m_httpBrowser.getBrowserID() + ": " + message, t);
    }
    
    private void readRawDataDebug(Object o)
    {
        // The Object overloads log the object's toString through the matching String overload.
        readRawDataDebug(o.toString());
    }
    
    private void readRawDataDebug(String message)
    {
        m_loggerReadRawData.debug(m_httpBrowser.getBrowserID() + ": " + message);
    }

    private boolean isSocketRequestHeadersDebugged() 
    {
        return m_loggerSocketRequestHeaders.isDebugEnabled();
    }

    private void socketRequestHeadersDebug(Object o) 
    {
        socketRequestHeadersDebug(o.toString());
    }
    
    private void socketRequestHeadersDebug(String message)
    {
        // Request-header logging is prefixed with the browser ID in the same way as the other
        // loggers.
        m_loggerSocketRequestHeaders.debug(m_httpBrowser.getBrowserID() + ": " + message);
    }

    private void socketRequestHeadersDebug(String message, Throwable t)
    {
        m_loggerSocketRequestHeaders.debug(m_httpBrowser.getBrowserID() + ": " + message, t);
    }

    private boolean isSocketResponseHeadersDebugged() 
    {
        return m_loggerSocketResponseHeaders.isDebugEnabled();
    }

    private void socketResponseHeadersDebug(Object o)
    {
        socketResponseHeadersDebug(o.toString());
    }
    
    private void socketResponseHeadersDebug(String message)
    {
        // Response-header messages get the same browser-ID prefix.
        m_loggerSocketResponseHeaders.debug(m_httpBrowser.getBrowserID() + ": " + message);
    }
    
    private boolean isSocketResponseContentDebugged() 
    {
        return m_loggerSocketResponseContent.isDebugEnabled();
    }

    private void socketResponseContentDebug(Object o)
    {
        socketResponseContentDebug(o.toString());
    }
    
    private void socketResponseContentDebug(String message)
    {
        // Response-content messages also get the browser-ID prefix.
        m_loggerSocketResponseContent.debug(m_httpBrowser.getBrowserID() + ": " + message);
    }
}
