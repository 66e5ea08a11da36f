/*
 * Runs HTTP requests over a non-blocking socket channel for the browser. IRBrowserConnection_doJob
 * takes the job's URL details, connects directly or through the configured proxy, and writes the
 * request; the reply arrives later on another thread. The handler's selector calls
 * IRConnectionHandlerListener_DataReady, which passes this object to the thread pool. The pool's
 * run() then drains the channel into a ByteBufferReader, parses the header once and calls JobDone
 * when the content is complete. Cache hits and file URLs are answered without the network. Per-job
 * fields are set by resetURL and runCurrentJob, and keep-alive counters restart with each new
 * socket.
 */
package oracle.oats.lbrowser.http;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.HTTPException;
import oracle.oats.lbrowser.exception.TCPException;
import oracle.oats.lbrowser.mlang.MLangUtil;
import oracle.oats.util.workpool.IWork;
import oracle.oats.util.workpool.Master;

public final class NIOConnection implements IWork, IRBrowserConnection, IRConnectionHandlerListener 
{
	public static final int HTTPS_DEFAULT_PORT = 443;
	public static final int HTTP_DEFAULT_PORT = 80;

	/**
	 * Job being served now; it is replaced by each connect or doJob call and read later by run()
	 * on a pool thread.
	 */
	private HTTPJob m_httpJob;
	private RBrowser m_httpBrowser;
	private SocketChannel m_serverSocket;
	/**
	 * Set on every DataReady call; run() uses it to reach the channel and to restore read
	 * interest.
	 */
	private SelectionKey m_selectionKey;
	private Master m_threadPool = null;
	private RConnectionHandler m_connHandler = null;
	
	private boolean m_busy = false;

	private boolean m_https;
	private String m_urlProtocol;
	private String m_urlHostname;
	private int m_urlPort;
	private String m_urlFile;
	/**
	 * True only for plain HTTP through a proxy; m_httpsTunnel is true only for HTTPS through a
	 * proxy, and either one makes connect() target the proxy host.
	 */
	private boolean m_usingProxy;
	private boolean m_httpsTunnel;
	private boolean m_isChunkedMode;
	private MessageHeader m_responses;
	private HTTPJobResult m_jobResult;
	private boolean m_isKeepAliveMode;
	private int m_keepAliveMaxRequests = -1;	// -1 == uninitialized
	private final int DEFAULT_KEEPALIVE_MAXREQUESTS = 5; 

	/**
	 * Absolute deadline in milliseconds, e.g. a Keep-Alive timeout of 5 gives the current time
	 * plus 5000; -1 until the first keep-alive response on a socket.
	 */
	private long m_keepAliveTimeout = -1;
	private final int DEFAULT_KEEPALIVE_TIMEOUT = 5;	// in seconds

	/**
	 * Counts runCurrentJob calls since connect() last opened a socket.
	 */
	private int m_numJobsRequested = 0;
	
	/**
	 * Per-response parse state: the reader stays null until the first bytes arrive, and the two
	 * flags make header parsing and JobDone happen once per response.
	 */
	private ByteBufferReader m_NIO_byteBufferReader = null;
	private final int BUFFER_SIZE = 1024;
	private boolean m_NIO_headerParsed = false;
	private boolean m_NIO_contentDownloaded = false;
	/**
	 * One direct buffer reused by every read in run(); each read takes at most BUFFER_SIZE bytes.
	 */
	private ByteBuffer m_NIO_buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);

	@Override
	public void IRBrowserConnection_construct(RBrowser browser, Master threadPool,
			RConnectionHandler connHandler, boolean asynchronous) {
		// These collaborators must be set before any connect, which uses the browser's config and
		// the handler's selector.
		m_httpBrowser = browser;
		m_threadPool = threadPool;
		m_connHandler = connHandler;
	}
	
	public boolean IRBrowserConnection_canExecuteJob( HTTPJob job )
	{
		return false;
	}
	
	@Override
	public boolean IRBrowserConnection_isIdealForJob( HTTPJob job )
	{
		return false;
	}

	@Override
	public void IRBrowserConnection_connect(HTTPJob initialJob)
	{
		// Connection failures are stored on the job instead of being thrown to the caller.
		m_httpJob = initialJob;
		resetURL(m_httpJob, false);
		try {
			connect();
		} catch (TCPException ex) {
			m_httpJob.setLastFailure(ex);
		}
	}
	
	@Override
	public boolean IRBrowserConnection_isConnected() {
		if (m_serverSocket == null) {
			return false;
		}
		return m_serverSocket.isConnected();
	}
	
	@Override
	public void IRBrowserConnection_doJob( HTTPJob job )
	{
		// Flow: refresh URL fields, stop on a failure already on the job, connect if needed, then
		// send the request; the response is handled later in run().
		m_httpJob = job;
		resetURL(job, false);

		// A failure left on the job, for example by IRBrowserConnection_connect, ends the job here
		// before any reconnect attempt.
		if( job.getLastFailure() != null )
		{
			return;
		}
		
		if(  !IRBrowserConnection_isConnected() ) {
			try {
				connect();
			} catch (TCPException ex) {
				m_httpJob.setLastFailure(ex);
				return;
			}
		}
		
		// runCurrentJob only sends the request, and any exception it raises becomes the job's
		// failure.
		try {
			runCurrentJob();
		} catch (Exception ex) {
			job.setLastFailure(ex);
		}
	}
	
	@Override
	public void IRBrowserConnection_disconnect() {
		disconnect();
	}

	@Override
	public void IRBrowserConnection_setBusy( boolean busy ) {
		m_busy = busy;
	}
	
	@Override
	public boolean IRBrowserConnection_isBusy()
	{
		return m_busy;
	}
	
	@Override
	public boolean IRBrowserConnection_isKeepAlive()
	{
		return m_isKeepAliveMode;
	}
	
	@Override
	public long IRBrowserConnection_getKeepAliveTimeoutTime()
	{
		return m_keepAliveTimeout;
	}
	
	@Override
	public int IRBrowserConnection_getKeepAliveMaxRequests()
	{
		return m_keepAliveMaxRequests;
	}
	
	@Override
	public int IRBrowserConnection_getNumJobsRequested()
	{
		return m_numJobsRequested;
	}

	private void resetURL( HTTPJob httpJob, boolean keepPostData )
	{
		// Derives protocol, host, file and port from the job's URL and clears per-response state,
		// including a new empty MessageHeader.
		m_urlProtocol = httpJob.getURL().getProtocol();
		// "https" is the only five-letter protocol expected here
		m_https = (m_urlProtocol.length()==5); 
		String hostStr = httpJob.getHostInRequestHeader();
		// A Host override from the request header wins; only a host taken from the URL is
		// lowercased.
		if (hostStr == null) {
			m_urlHostname = httpJob.getURL().getHost().toLowerCase();
		} else {
			m_urlHostname = hostStr;
		}
		httpJob.setHostName(m_urlHostname);
		m_urlFile = httpJob.getURL().getFile();
		m_urlPort = httpJob.getURL().getPort();
		if (m_urlPort == -1) {
			m_urlPort = m_https ? HTTPS_DEFAULT_PORT : HTTP_DEFAULT_PORT;
		}
		m_responses = new MessageHeader();
		m_usingProxy = false;
		m_httpsTunnel = false;
		m_isChunkedMode = false;
		m_isKeepAliveMode = false;
		m_jobResult = httpJob.getCurrentResult();
	}

	public void connect() throws TCPException
	{
		// When a socket already exists, clearing the failure is the only effect, so repeated calls
		// reuse the open socket.
		m_httpJob.setLastFailure(null);

		if( m_serverSocket == null) {
			InetAddress addr = null;
			String hostname = m_urlHostname;
			int port = m_urlPort;

			m_usingProxy = m_httpBrowser.getProxyConfig().isUsingProxyFor(hostname);
			m_httpsTunnel = false;
			m_isKeepAliveMode = false;
			m_keepAliveMaxRequests = -1;
			m_keepAliveTimeout = -1;
			m_numJobsRequested = 0;

			// With a proxy, HTTPS gives usingProxy=false and tunnel=true, and HTTP gives
			// usingProxy=true and tunnel=false.
			if (m_usingProxy) {
				m_usingProxy = !m_https;
				m_httpsTunnel = !m_usingProxy;
			}

			if( m_serverSocket != null ) {
				m_httpJob.setIsReusedSocket( true );
			} else {
				if(m_usingProxy || m_httpsTunnel) {
					hostname	= m_httpBrowser.getProxyConfig().getProxyHostNameIP();
					addr		= m_httpBrowser.getProxyConfig().getProxyHostNameInetAddress();
					port 		= m_httpBrowser.getProxyConfig().getProxyPort();
				} else {
					// DNS timing is recorded only for direct connections; the proxy address comes
					// from the proxy config.
					m_jobResult.setDnsTimeStart( System.currentTimeMillis() );
					try { 
						// Resolves the URL's host rather than m_urlHostname, so a Host override
						// changes only the request text, not the target address.
						addr = HostResolverConfig.getHostResolver().getByName(m_httpJob.getURL().getHost());
					} catch (UnknownHostException e) {
						throw new TCPException(BrowserResources.getLocalizedMessage(
								"ERROR_INTERNET_NAME_NOT_RESOLVED",
								new Object[]{m_httpJob.getURL().getHost()}),
								"ERROR_INTERNET_NAME_NOT_RESOLVED" );
					}
					hostname = addr.getHostAddress();
					m_httpJob.setIPAddress(hostname);
					m_jobResult.setDnsTimeEnd( System.currentTimeMillis() );
				}

				// The connect blocks for up to the socket timeout. The channel is then made
				// non-blocking and registered for OP_READ with this object as attachment, so the
				// handler can call back.
				try {
					m_serverSocket = SocketChannel.open();
					Socket sock = m_serverSocket.socket();
					InetSocketAddress isa = new InetSocketAddress(addr, port);
					int timeout = m_httpBrowser.getBrowserConfig().getSocketTimeout();

					m_jobResult.setConnectTimeStart( System.currentTimeMillis() );
					sock.setTcpNoDelay(true);
					sock.connect(isa, timeout);
					m_jobResult.setConnectTimeEnd( System.currentTimeMillis() );
					m_serverSocket.configureBlocking(false);
					m_serverSocket.register(m_connHandler.getSelector(), SelectionKey.OP_READ, this);
					
					// Start the handler, once, only after registration, so the selector already knows
					// about this channel.
					if (m_connHandler.getState() == Thread.State.NEW) {
						m_connHandler.start();
					}
				} catch (Exception e) {
					// The failure goes on the job and disconnect() nulls the socket, so the next
					// connect opens a new one.
					m_httpJob.setLastFailure(e);
					disconnect();
				}
			}
		}
	}
	
	@Override
	public void IRConnectionHandlerListener_DataReady(SelectionKey key) {
		m_selectionKey = key;
		
		// Clearing OP_READ stops the selector from reporting this channel again while a pool
		// thread reads it; run() sets it back once the channel is drained.
		m_selectionKey.interestOps(m_selectionKey.interestOps() & ~SelectionKey.OP_READ);
		
		m_threadPool.addNewWork(this);
	}

	public boolean writeRequests() throws HTTPException
	{
		// Writes the header string and then any body bytes. Each IOException is wrapped in an
		// HTTPException with a method-specific resource key, and the last-byte-sent time is taken
		// after the body.
		if (m_httpBrowser.getBrowserConfig().getDebugKeepAlive()) {
			debug("Request to socket:" + m_serverSocket.toString());
		}
		
		try {
			writeData(m_httpJob.getRequestHeader());			
		} catch (IOException e) {
			throw new HTTPException(BrowserResources.getLocalizedMessage(
					"WRITE_REQUEST_EXCEPTION_HEADER",
					new Object[]{e.getLocalizedMessage()}),
					e, "WRITE_REQUEST_EXCEPTION_HEADER" );
		}
		
		if( m_httpJob.getHttpData() != null )
		{			
			if (m_httpBrowser.getBrowserConfig().getDebugKeepAlive()) {
				// The debug print decodes the body with the job's charset unless it is
				// "_autodetect", then uses the platform default; decoding errors are dropped.
				if( m_httpJob.getContentCharset() != null &&
					!m_httpJob.getContentCharset().equalsIgnoreCase( "_autodetect" ))
				{
					try
					{
						System.out.println( 
								new String( m_httpJob.getHttpData(),
											m_httpJob.getContentCharset()));
					}catch( Exception ex )
					{
					}
				}else
				{
					System.out.println( new String(m_httpJob.getHttpData()));
				}
			}
			
			try {
				writeData(m_httpJob.getHttpData());
			} catch (IOException e) {
				throw new HTTPException(BrowserResources.getLocalizedMessage(
						getExceptionFromMethod(),
						new Object[]{e.getLocalizedMessage()}) ,
						e, getExceptionFromMethod() );
			}
		}
		m_jobResult.setLastByteSentTime( System.currentTimeMillis() );
		
		return true;
	}
		  
	private String getExceptionFromMethod(){
		// Picks the resource key by HTTP method, e.g. POST gives WRITE_REQUEST_EXCEPTION_POSTDATA
		// and GET falls to WRITE_REQUEST_EXCEPTION_OTHERDATA.
		HTTPJob.HTTPMethod method = m_httpJob.getMethod();
		String ret = "WRITE_REQUEST_EXCEPTION_OTHERDATA";
		
		switch(method){
			case POST:  ret="WRITE_REQUEST_EXCEPTION_POSTDATA";
						break;
			case PUT:  	ret="WRITE_REQUEST_EXCEPTION_PUTDATA";
						break;
			case DELETE:  	ret="WRITE_REQUEST_EXCEPTION_DELETEDATA";
						break;
			case PATCH:  	ret="WRITE_REQUEST_EXCEPTION_PATCHDATA";
						break;
			default: break;				
		}		
		return ret;
	}
		  
	public void disconnect()
	{
		// Any exception from close is swallowed, including one from a null socket. Nulling the
		// field makes IRBrowserConnection_isConnected false and lets connect() open a fresh
		// socket.
		try {
			m_serverSocket.close();
		} catch (Exception e) {
		}
		m_serverSocket = null;
	}

	private synchronized void runCurrentJob() throws TCPException, HTTPException
	{
		long curTime;		

		// Counts the request before any shortcut, so cache hits and file reads also count toward
		// m_numJobsRequested.
		m_numJobsRequested++;

		curTime = System.currentTimeMillis();
		m_jobResult.setStartedTime( curTime );
		
		// The cache is checked only when the browser is not acting as a proxy. On a hit every
		// timing mark gets the same instant, and a synthetic 200 is reported through JobDone on
		// this thread.
		if (!m_httpBrowser.IamAProxy) {
			Document doc = m_httpBrowser.checkWithCache(m_httpJob.getURL());
			if(doc != null) {
				curTime = System.currentTimeMillis();
				m_jobResult.setConnectTimeStart( curTime );
				m_jobResult.setDnsTimeStart( curTime );
				m_jobResult.setDnsTimeEnd( curTime );
				m_jobResult.setConnectTimeEnd( curTime );
				m_jobResult.setLastByteSentTime( curTime );
				m_jobResult.setFirstByteReceivedTime( curTime );
				m_jobResult.setLastByteReceivedTime( curTime );

				m_httpJob.setContent(doc.getContent());
				m_httpJob.setContentType(doc.getContentType());
				m_httpJob.setResponseCode(200);
				m_httpJob.setResponseHeader("200 Found In Cache\r\n\r\n");
				m_httpJob.setResponseHeaders(null);
				m_httpJob.setFromCache(true);

				curTime = System.currentTimeMillis();
				m_jobResult.setFinishedTime( curTime );
				m_httpBrowser.JobDone(m_httpJob, this);
				return;
			}
		}
		// file URLs are read from disk and finished right away, with no socket.
		if (m_urlProtocol.equalsIgnoreCase("file")) 
		{
			handleFileProtocol( m_httpJob );
			m_httpBrowser.JobDone( m_httpJob, this);
			return;
		}

		connect();
		// Stops when connect() recorded a failure; the job carries it.
		if (m_httpJob.getLastFailure() != null) {
			return;
		}
		// Parse state is cleared before writing, because the reply can reach run() on a pool
		// thread as soon as the request is on the wire.
		m_NIO_byteBufferReader = null;
		m_NIO_headerParsed = false;
		m_NIO_contentDownloaded = false;
		writeRequests();
	}
	
	private void handleFileProtocol(HTTPJob job)
	{
		InputStream in = null;
		byte []out = new byte[0];
		HTTPJobResult jobResult = job.getCurrentResult();
		long curTime = System.currentTimeMillis();
		
		jobResult.setConnectTimeStart( curTime );
		jobResult.setDnsTimeStart( curTime );
		jobResult.setDnsTimeEnd( curTime );
		jobResult.setConnectTimeEnd( curTime );
		jobResult.setLastByteSentTime( curTime );
		m_jobResult.setFirstByteReceivedTime( curTime );
		
		URL url = job.getURL();

		String fname = url.getHost() + ":" + url.getFile();
		try {
			in = new BufferedInputStream(new FileInputStream(fname));
			int bufLen = 20480000, len = 0;
			byte []buf = new byte[bufLen];
			byte []tmp = (byte [])null;
			// Each chunk is appended by copying into a new array of out.length + len, e.g. reads
			// of 100 then 50 bytes yield 150 bytes.
			while ((len = in.read(buf, 0, bufLen)) != -1) {
				tmp = new byte[out.length + len];
				System.arraycopy(out, 0, tmp, 0, out.length);
				System.arraycopy(buf, 0, tmp, out.length, len);
				out = tmp;
				tmp = (byte [])null;
			}
			byte []content = out;
			jobResult.setLastByteReceivedTime(System.currentTimeMillis());
			job.setContent(content);
			job.setResponseCode(200);
			job.setResponseHeader("200 Local File\r\n\r\n");
			job.setResponseHeaders(null);

			jobResult.setFinishedTime( System.currentTimeMillis() );
		} catch (IOException e) {
			jobResult.setLastByteReceivedTime(System.currentTimeMillis());
			job.setResponseCode(404);
			job.setResponseHeader("404 Not Found\r\n\r\n");
			job.setResponseHeaders(null);
			jobResult.setFinishedTime( System.currentTimeMillis() );
		} finally {
			if(in != null)
				try {
					in.close();
				} catch (Exception e) {}
		}
	}

	public String IWork_getID()
	{
		return "";
	}

	public void IWork_setMaster( Master m )
	{
		m_threadPool = m;
	}

	@Override
	public void run()
	{
		// Runs on a pool thread. It reads until read returns 0, meaning no more data for now, or
		// -1, meaning the server closed.
		SocketChannel channel = (SocketChannel) m_selectionKey.channel();
		
		try {
			m_NIO_buffer.clear();
			
			int count;	
			while ((count = channel.read(m_NIO_buffer)) > 0) {
				if (m_NIO_byteBufferReader == null) {
					m_NIO_byteBufferReader = new ByteBufferReader();
					// The first byte time is taken only when the reader is created. That happens
					// once per response, because the reader is cleared before each request is written.
					m_jobResult.setFirstByteReceivedTime( System.currentTimeMillis() );
				}
				
				// flip makes the bytes just read readable from position 0 for the reader.
				m_NIO_buffer.flip();
				m_NIO_byteBufferReader.read(m_NIO_buffer, count);
				// The header may span several reads; it is parsed once, when the reader first
				// reports it complete.
				if (m_NIO_byteBufferReader.isHeaderDownloaded()) {
					if (!m_NIO_headerParsed) {
						MessageHeader h = m_NIO_byteBufferReader.getHeader();
						parseHeader(h);
						m_NIO_headerParsed = true;
					}
					
					if (m_NIO_byteBufferReader.isContentDownloaded() && !m_NIO_contentDownloaded) {
						m_jobResult.setLastByteReceivedTime( System.currentTimeMillis() );
						m_NIO_contentDownloaded = true;
						// shouldSaveContent relies on the response code and length that
						// parseHeader set earlier.
						if (shouldSaveContent(m_httpJob)) {
							byte[] content = m_NIO_byteBufferReader.getContent();
							m_httpJob.addDownloadedBytes(content.length);
							m_httpJob.setContent(content);
						}
						m_httpBrowser.JobDone(m_httpJob, this);
					}
				}
				
				m_NIO_buffer.clear();
			}
			// On end of stream the socket is dropped. A response already completed ends quietly;
			// otherwise the job fails and JobDone is still called.
			if (count < 0) {
				channel.close();
				m_serverSocket = null;
				if (!m_NIO_contentDownloaded) {
					m_httpJob.setLastFailure(new IOException("Server disconnected prematurely"));
					m_httpBrowser.JobDone(m_httpJob, this);
				}
				return;
			}
		} catch (Exception ex) {
			// The failure is recorded and the channel closed, and JobDone is called on both paths
			// even when the close itself throws.
			try {
				m_httpJob.setLastFailure(ex);
				channel.close();
				m_httpBrowser.JobDone(m_httpJob, this);
			} catch (IOException iex) {
				m_httpJob.setLastFailure(iex);
				iex.printStackTrace();
				m_httpBrowser.JobDone(m_httpJob, this);
			}
			return;
		}		
		// Reached only when read returned 0; restoring OP_READ lets the selector report the next
		// data.
		m_selectionKey.interestOps(m_selectionKey.interestOps() | SelectionKey.OP_READ);		
	}

	private void writeData(byte[] bytes) throws IOException
	{
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		// Write calls repeat until the buffer is empty. On a non-blocking channel each call may
		// accept fewer bytes than the buffer holds.
		while (buffer.hasRemaining()) {
			m_serverSocket.write(buffer);
		}
	}
	
	private void writeData(String s) throws IOException
	{
		writeData(s.getBytes());
	}

	private boolean shouldSaveContent(HTTPJob job)
	{
		// E.g. a 404 or a content length of 0 (as a 204 sets) gives false, so no content is
		// stored.
		if (job.getResponseCode() < 400 && job.getContentLength() != 0) {
			return true;
		} else {
			return false;
		}
	}

	private void parseHeader(MessageHeader header) 
	{
		// Records the response header and its effects on the job: status, encoding, keep-alive,
		// chunking, content length and content type.
		m_isChunkedMode = false;
		m_responses = header;
		
		String headerString = header.toString();
		
		// Cookies and cache entries are stored only when the browser is not acting as a proxy.
		if( ! m_httpBrowser.IamAProxy ) {
			/* Handle cookies */
			m_httpBrowser.addCookies(m_responses, m_urlProtocol, m_urlHostname, m_urlFile);			
			/* Add document to the cache */
			m_httpBrowser.addDocument(m_responses, m_urlHostname, m_urlFile);
		}
		
		m_isKeepAliveMode = false;
		// Index 0 holds the status line; "HTTP/1.1 200 OK" passes the check with length 15, 'H'
		// first and '/' at index 4.
		String resp = header.getValue(0);
		if ((resp.length() >= 8) 
				&& (((resp.charAt(0) == 'H') || (resp.charAt(0) == 'h'))
						&& (resp.charAt(4) == '/'))) 
		{
			// normal headers
			m_httpJob.setResponseHeader(headerString);
			m_httpJob.setResponseHeaders(header);
			m_httpJob.addDownloadedBytes(headerString.length());
			// For "HTTP/1.1  200 OK" the first space is at 8, skipping gives 10, the code is "200"
			// and the message " OK" keeps its leading space.
			int ind = resp.indexOf(' ');
			// there could be multiple spaces between HTTP version and code
			while (resp.charAt(ind) == ' ')
				ind++;
			m_httpJob.setResponseCode( Integer.parseInt( resp.substring(ind, ind+3) ));
			m_httpJob.setResponseMessage( resp.substring( ind+3) );
			m_httpJob.setContentEncoding( header.findValue("Content-Encoding") );
			
			// check for keep-alive
			String keep = null;
			boolean doKeepAlive = false;
			m_isKeepAliveMode = false;
			// Through a plain proxy the keep-alive choice comes from Proxy-Connection instead of
			// Connection.
			if (m_usingProxy) {
				keep = header.findValue("Proxy-Connection");
			} else {
				keep = header.findValue("Connection");
			}
			doKeepAlive = "keep-alive".equalsIgnoreCase(keep) ? true : false;
			
			// If we can we should check for HTTP/1.1 by looking at the response
			// header.
			if (keep == null && m_httpBrowser.getBrowserConfig().getKeepAlivePolicy()) {
				String protocolResponse = resp.substring(0, ind).toLowerCase();					
				if (protocolResponse.startsWith("http/1.0")) {
				    if (m_httpBrowser.getBrowserConfig().getHTTP10KeepAlive()) {
					    doKeepAlive = true;
				    }
				} else {
					// Not HTTP/1.0, so keep-alive should be true.
				    doKeepAlive = true;
				}
			}
			if (doKeepAlive) {
				// max and timeout are read only on the first keep-alive response after connect()
				// reset them to -1. Without a Keep-Alive header the defaults give max 5 and a
				// deadline 5 seconds away.
				if (m_keepAliveMaxRequests == -1) {
					// maximal number of keep-alive requests is not known yet,
					// so read it from the Keep-Alive header.
					HeaderParser p = new HeaderParser(header.findValue("Keep-Alive"));					
					m_keepAliveMaxRequests = p.findInt("max", DEFAULT_KEEPALIVE_MAXREQUESTS);
					m_keepAliveTimeout = System.currentTimeMillis() + 
						(p.findInt("timeout", DEFAULT_KEEPALIVE_TIMEOUT) * 1000);
				}
			}
			
			// a 204 response has no content
			switch( m_httpJob.getResponseCode() )
			{
				case 204:
					m_httpJob.setContentLength(0);
					break;
			}
			String te = null;
			// check for Transfer-Encoding. If it is chunked, set chunk mode
			try {
				te = header.findValue("Transfer-Encoding");
			} catch (Exception e) {
			}
			if ("chunked".equalsIgnoreCase(te)) {
				m_isChunkedMode = true;
			}
			try {
				// A present content-length overrides the 0 set for 204; a missing or bad value is
				// ignored and the previous length stays.
				m_httpJob.setContentLength(Integer.parseInt(header.findValue("content-length")));
			} catch (Exception e) {}
			// Keep-alive mode needs max above 1 and a known body end: a positive length, chunked
			// transfer or a 304. With max=1 it stays off.
			if (m_keepAliveMaxRequests > 1) {
				if (m_httpJob.getContentLength() > 0 || m_isChunkedMode == true 
					|| m_httpJob.getResponseCode() == 304) {
					m_isKeepAliveMode = true;
				}
			}
			String goodContentType = header.findValue("content-type");
			String goodCharset = null;
			if( goodContentType != null )
			{
				// The charset parameter is mapped through MLangUtil, and the first parsed key
				// becomes the content type; e.g. "text/html; charset=utf-8" gives type text/html
				// and charset utf-8.
				HeaderParser parser = new HeaderParser( goodContentType );
				goodCharset = parser.findValue( "charset" );
				if( goodCharset != null )
					m_httpJob.setContentCharset(MLangUtil.charSetFromMSToSun(goodCharset));
				if( parser.findKey( 0 ) != null )
					m_httpJob.setContentType(parser.findKey( 0 ));
			}
		} else {
			// When the first line is not an HTTP status line, a synthetic 200 header text is
			// stored but the response code is not set. Headers are set to null, and the received
			// header length is still counted.
			MessageHeader tempHeader = new MessageHeader();
			tempHeader.add(null, "HTTP/1.1 200 OK");
			tempHeader.add("NO RESPONSE RECEIVED", "EXAMPLECORP WORK AROUND BAD WEBSITE");
			
			m_httpJob.setResponseHeader(tempHeader.toString());
			m_httpJob.setResponseHeaders(null);
			m_httpJob.addDownloadedBytes(headerString.length());
		}
	}
	

	public void resetLogger() {
	}
	
	
	private static void debug( String msg )
	{
		System.out.println( msg );
	}
}
