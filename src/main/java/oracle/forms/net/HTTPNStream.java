/*
 * Buffers bytes written through the OutputStream API and sends them to a server as HTTP POST
 * bodies, handing each reply body to an HTTPInputStream. The constructor either builds a direct
 * URL from machine and port, or asks a servlet by GET requests for the session URL and client
 * details. flush drives doFlush, which reconnects, posts through doPost and reads through
 * getResponse, repeating with a NULLPOST body while replies fill the whole buffer; flush wraps
 * this in a retry loop for connection failures. connect must precede doPost, and doPost must
 * precede getResponse, because each uses the connection and streams the previous step created.
 * Once a key is set, cipher seed and index state is carried from one request's streams to the
 * next.
 */
package oracle.forms.net;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import oracle.forms.engine.DispatcherEnvironment;
import oracle.forms.engine.FormsDispatcher;
import oracle.forms.perf.Perf;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.StatusBarInterface;

/**
 * Each request uses a fresh URLConnection, since connect opens a new one every time and
 * getResponse marks the current one as spent.
 */
public class HTTPNStream extends OutputStream
{
	protected static final String LISTENER_SERVLET = "oracle.forms.servlet.ListenerServlet";
	
    /* Constants */
    public static final int IXH_MAX_DATA_LENGTH = 64000;
    /**
     * Body of a follow-up request that doFlush sends to fetch more of a reply that filled the
     * whole input buffer.
     */
    public static final String NULLPOST_STR = "NULLPOST";
    /**
     * An 8-byte reply with this text ends the request without passing any data on to the input
     * stream.
     */
    public static final String NULLRESP_STR = "NULLRESP";
	/**
	 * With the default of zero, a plain network failure is not retried at all, because flush
	 * retries only while its failure count stays at or below this value.
	 */
	public static final int DEFAULT_NETWORK_RETRIES = 0;
    /**
     * Cap on retries of errors of ConnectionException type 7, counted apart from network retries.
     */
    public static final int MIGRATION_RETRIES = 5;

    public static final String SESSID_HEADER = "Sessid";
    public static final String PRAGMA_HEADER = "Pragma";
    public static final String ACCEPT_HEADER = "accept";
    public static final String CONTENT_TYPE_HEADER = "Content-type";
    /**
     * Applet parameter read by the constructor; a missing or non-numeric value keeps
     * DEFAULT_NETWORK_RETRIES.
     */
    public static final String NETWORK_RETRIES_PARAM = "networkRetries";

    /**
     * Marks, inside a servlet URL, the relative URL used to start a session before the getinfo
     * request.
     */
    public static final String CALLSERVLET_URLMARKER = "ifcfs=";
    
    // Sequence number sent with each HTTP request.
    private int mSeqNumber = 1;

    /* Member variables */
    private byte[] mInBuf;
    /**
     * Accumulates written bytes until flush; write(byte[],int,int) may replace it with a larger
     * array, and doFlush overwrites it with NULLPOST.
     */
    private byte[] mOutBuf;
    /**
     * Count of pending bytes in mOutBuf; flush resets it to zero only after a successful exchange.
     */
    private int mLength;

    /**
     * Rebuilt by every connect call, with or without a key, so doPost always has a stream to write
     * to.
     */
    private EncryptedOutputStream mEout;
    /**
     * Rebuilt by every doPost; connect reads its cipher state before it is replaced.
     */
    private EncryptedInputStream mEin;
    private DataInputStream mDis; //Helper member
    /**
     * Receives each reply body from getResponse, and a zero-length fill when flush or
     * getInfoFromServlet gives up.
     */
    private HTTPInputStream mHis;

    private int mI;
    private int mJ;

    /**
     * True from connect until getResponse finishes; false makes doFlush open a new connection
     * first.
     */
    private boolean mConnected;
    /**
     * Set only by close, so the closing request carries the ifSession: close header.
     */
    private boolean mSetClose=false;
    /**
     * True when the constructor was given a URL; then no Sessid header is sent and close sends a
     * final request.
     */
    private boolean mUsingListenerServlet=false;
    /**
     * getInfoFromServlet clears this when the servlet hands back a URL, after which no cookies are
     * sent or gathered.
     */
    private boolean mDoCookies=false;

    // the connect mode: 3=HTTP (native), 4=HTTPS (native)
    private int mConnectionType;

    // the session id, sent in the Sessid header when not using the ListenerServlet.
    private int mSessionId;  
    /**
     * Value of the Sessid header; replaced by the server's value when the session starts as -1.
     */
    private String mSessIdStr;

    private byte[] mEncryptKey;
    /**
     * Set by setEncryptKey; doPost installs the key on the first exchange after it is set.
     */
    private boolean mEncryptKeySet;
    /**
     * Becomes true after the first keyed doPost; from then on the cipher state is passed between
     * streams instead of reinstalling the key.
     */
    private boolean mKeySetBefore;

    /**
     * These four buffers hold cipher state copied by connect from the previous streams and applied
     * to the new ones by connect and doPost.
     */
    private int[] mInSeedBuffer;
    private int[] mOutSeedBuffer;
    private int mInIndexBuffer[];
    private int mOutIndexBuffer[];
    /**
     * Shared across instances and bumped by each constructor, so direct-mode URLs of successive
     * instances get distinct paths.
     */
    private static int mUnique = 0;

    /**
     * Replaced by connect and by doGet; getInfoFromServlet reads headers from whichever connection
     * doGet opened last.
     */
    private URLConnection mURLConn = null;
    private URL mURL;
    private String mUrlString;
    private Perf mPerf = null;
    private DispatcherEnvironment mDispatcherEnvironment;
    /**
     * Taken from the networkRetries applet parameter when one is present and numeric.
     */
    private int mNetworkRetries = DEFAULT_NETWORK_RETRIES;
    private MessageManager mMsgMgr;
    /**
     * Set when the server signals error type 11; the next request then posts no data and sends the
     * negated sequence number.
     */
    private boolean mIsResponsePending;
    /**
     * Counts completed connect calls.
     */
    private int mConnectCnt = 0;

    /**
     * Cookies gathered from Set-Cookie headers and sent back by putCookies.
     */
    private Vector mCookies = new Vector(2,1);

    /**
     * Sets up buffers and settings, then builds the target URL directly or, when a URL is given,
     * fetches it from the servlet; no connection is opened until connect.
     */
    public HTTPNStream(FormsDispatcher dispatcher, HTTPInputStream his,
                 String machine, int port, URL url, int connectionType, boolean doCookies)
    throws MalformedURLException, IOException
    {
        // Incremented before building the URL, so the first instance uses 1 in its path.
        mUnique++;
        mConnected = false;
        // Both buffers are IXH_MAX_DATA_LENGTH bytes; a reply of exactly that size tells doFlush
        // that more data follows.
        mInBuf = new byte[IXH_MAX_DATA_LENGTH];
        mOutBuf = new byte[IXH_MAX_DATA_LENGTH];
        mLength = 0;
        mHis = his;
        mConnectionType = connectionType;
        mDoCookies=doCookies;

        mDispatcherEnvironment = dispatcher.getDispatcherEnvironment();
        mMsgMgr = new MessageManager("oracle.forms.engine.RunformBundle");
		// Integer.parseInt throws NumberFormatException on null, so a missing parameter lands in
		// the empty catch and keeps the default.
		try{
			if (mDispatcherEnvironment != null)
				mNetworkRetries = Integer.parseInt(((Applet)mDispatcherEnvironment.getApplet()).
					                               getParameter(NETWORK_RETRIES_PARAM));
		}catch(NumberFormatException nfe){}
        
        /* Initialize encryption variables */
        mEncryptKey = null;
        mInSeedBuffer = null;
        mOutSeedBuffer = null;
        mInIndexBuffer = null;
        mOutIndexBuffer = null;
        mEncryptKeySet = false;
        mKeySetBefore = false;

        // A connection type other than 3 or 4 keeps the http protocol and leaves mSessionId at its
        // default of 0.
        String protocol = "http";
        if (connectionType == 3) {
            System.out.println("connectMode=HTTP, native.");
            protocol = "http";
            mSessionId = -1;	// -1 => no sessionID.  0 => choose one.
        } else if (connectionType == 4) {
            System.out.println("connectMode=HTTPS, native.");
            protocol = "https";
            mSessionId = 0;		// -1 => no sessionID.  0 => choose one.
        }

        // For example "-1" in HTTP mode or "0" in HTTPS mode; getResponse may replace it.
        mSessIdStr = Integer.toString(mSessionId);

        if (url == null) {
            mUsingListenerServlet = false;
            mUrlString = protocol+"://"+machine+":"+port+"/webforms/"+
                                 mUnique+"/"+(mSessionId+1);
            try {
                mURL = new URL(mUrlString);
            } catch (MalformedURLException e) {
                throw e;
            }
        } else {
            mUsingListenerServlet = true;
            mURL = url;
            try {
                // Replaces mURL with the session URL from the servlet and may add user details to
                // the dispatcher's server arguments.
                getInfoFromServlet();
            } catch (IOException e) {
                throw e;
            }
        }
    }
    
    /**
     * Opens a new connection to mURL, sets all request headers and creates mEout; headers must be
     * set here because they cannot be changed once the output stream is obtained.
     */
    public void connect() throws IOException {
        try {
            mURLConn = mURL.openConnection();
            mURLConn.setDoOutput(true);
            mURLConn.setAllowUserInteraction(true);
            mURLConn.setUseCaches(false);
    
            // Negated when a pending response is requested; for example, sequence 5 goes out as
            // -5.
            int mSeq = mSeqNumber;
            
            // a negative sequence number asks for the pending response
            if (mIsResponsePending) {
                mSeq = -mSeqNumber;
            }

            //Get the Java version and the OS name
            String javaVersion = null;
            String macVersion = null;
            if (mDispatcherEnvironment == null)
            {
                javaVersion = System.getProperty("java.version");
                macVersion = System.getProperty("os.name");
            } else {
                macVersion = mDispatcherEnvironment.getApplet().getOsName();
                javaVersion = mDispatcherEnvironment.getApplet().getJDKVersion();
            }
            if (macVersion.toUpperCase().startsWith("MAC") && javaVersion.startsWith("1.1"))  {
				mURLConn.setRequestProperty(ACCEPT_HEADER, ""+mSeq);
			}
			else {
				mURLConn.setRequestProperty(PRAGMA_HEADER, ""+mSeq);
			}

            if (!mUsingListenerServlet)
                mURLConn.setRequestProperty(SESSID_HEADER, mSessIdStr);

            mURLConn.setRequestProperty(CONTENT_TYPE_HEADER, "application/octet-stream");
            if (mSetClose)
                mURLConn.setRequestProperty("ifSession", "close");
            // Runs before getOutputStream, while request properties can still be set.
            if (mDoCookies)
                putCookies();
	
            if (mEncryptKeySet) {
                /* Create EncryptedOutputStream */
                // Once the key has been used, carry the cipher state of the
                // previous streams over to the new ones.
                if (mKeySetBefore) {
                    // mEin and mEout exist here because mKeySetBefore turns true only after a
                    // keyed doPost has created both streams.
                    mInSeedBuffer = mEin.getSeedBuffer();
                    mOutSeedBuffer = mEout.getSeedBuffer();
                    mInIndexBuffer = mEin.getIndexVars();
                    mOutIndexBuffer = mEout.getIndexVars();
                }
                try {
                    // With doOutput set, an HTTP connection sends the request as a POST once this
                    // stream is used.
                    OutputStream os = mURLConn.getOutputStream();
                    mEout = new EncryptedOutputStream(os, false);
                } catch (IOException e) {
                    throw e;
                }
                // Continues the cipher from where the previous request left off; on the first
                // keyed request the raw key is installed instead.
                if (mKeySetBefore) {
                    mEout.setSeedBuffer(mOutSeedBuffer);
                    mEout.setIndexVars(mOutIndexBuffer);
                } else {
                    mEout.setEncryptKey(mEncryptKey);
                }
            } else  {
                //If no encryption key then we still need to fill mEout
                try {
                    // Without a key the same stream class wraps the connection, so doPost needs no
                    // separate path.
                    OutputStream os = mURLConn.getOutputStream();
                    mEout = new EncryptedOutputStream(os, false);
                } catch (IOException e) {
                    throw e;
                }
            }
            mConnected = true;
        } catch (IOException exc) {
            throw exc;
        }
        mConnectCnt++;
	}

	/**
	 * In servlet mode with no request in progress, sends one closing request and reads its reply,
	 * ignoring failures; the input stream is notified either way.
	 */
	public synchronized void close() throws IOException
    {
        if ((mConnected == false) && mUsingListenerServlet) {
            try {
                mSetClose=true;
                connect();
                // Posts zero bytes with the closing flush, after connect has added the ifSession:
                // close header.
                this.doPost(0,true);
                this.getResponse();
            }catch(IOException e){
                // The close request is best effort only.
            }
        }
        mHis.notifyClose();
    }

    /**
     * Takes effect at the next connect, which installs the key because no cipher state has been
     * carried yet.
     */
    public void setEncryptKey(byte[] keyString) {
        mEncryptKey = keyString;
        mEncryptKeySet = true;
    }

    public synchronized void write(int i) throws IOException
    {
        // A full buffer is sent before the byte is stored; for example, at mLength 64000, flush
        // sends all bytes and resets mLength to 0.
        if (mLength >= IXH_MAX_DATA_LENGTH) {
            flush();
        }
        mOutBuf[mLength++] = (byte)i;
    }

    /**
     * For example, with mLength 63990 and len 20, the pending bytes are sent first and the 20
     * bytes land at offset 0; if flush fails, nothing is copied.
     */
    public synchronized void write(byte[] b, int off, int len) throws IOException
    {
        if (mLength + len > IXH_MAX_DATA_LENGTH) {
            flush();
            // If the data is larger than the output buffer
            if (len >= mOutBuf.length) {
				// Reallocate the buffer.
				// This may only occur if the length is exceeded whilst sending one item.
                System.out.println("Possible error, reallocating HTTP buffer");
				// For example, len 70000 against a 64000-byte buffer gives a 134000-byte array, so
				// one write of any size fits once pending data has gone.
				mOutBuf = new byte[mOutBuf.length + len];		
            }
        }
        System.arraycopy(b, off, mOutBuf, mLength, len);
        mLength += len;
}

    /**
     * Writes length bytes from mOutBuf, flushes them, then opens the reply stream and gives it the
     * right cipher state; connect must have run first.
     */
    protected void doPost(int length, boolean isClosing) throws IOException
    {
        // Backup the request seed and index buffers
        // in case we lose connection on the write request.
        int oldpostseed[] = null;     
        int oldpostidx[] = null;
        
        // The request's cipher state is copied only when retries are possible, so a retry can
        // encrypt the same body again from the same starting state.
        if (mEncryptKeySet && mNetworkRetries > 0) {
            oldpostseed = mEout.getSeedBufferCopy();
            oldpostidx = mEout.getIndexVars();
        }
    
        mEout.write(mOutBuf,0,length);
    
        if (isClosing) {
            mEout.eflush(8);
        } else {
            mEout.flush();
        }     
        
        try {
            // Obtaining the input stream sends the request and waits for the reply headers.
            InputStream is = mURLConn.getInputStream();
            mEin = new EncryptedInputStream(is, false);
        } catch (IOException e) {
            // Rolls the output cipher back to its state before this write, so the next attempt
            // matches what the server expects.
            if (mEncryptKeySet && mNetworkRetries > 0) {
                mEout.setSeedBuffer(oldpostseed);
                mEout.setIndexVars(oldpostidx);
            }
            throw e;
        }
        
        // The first keyed exchange installs the key and flips mKeySetBefore; later ones restore
        // the state connect saved from the previous reply stream.
        if (mEncryptKeySet) {
            if (mKeySetBefore) {
				mEin.setSeedBuffer(mInSeedBuffer);
				mEin.setIndexVars(mInIndexBuffer);
			} else {
                mEin.setEncryptKey(mEncryptKey);
                mKeySetBefore = true;
            }
        }
     }

    /**
     * Reads the reply of the current connection into mInBuf and passes it to the input stream;
     * returns the number of bytes kept, which doFlush uses to decide whether more data follows.
     */
    protected int getResponse() throws IOException
    {
            String signonHdr="";

			int i = 0;
			int j = 0;
			int respCode = 0;
            int contentLength = 0;
			int bytesReceived = 0;
            
            int retryCount = 3;
            int retriesLeft = 0;
    
            // Session ID not specified 1st time through.
            if ((mSessionId == -1) && ((signonHdr=mURLConn.getHeaderField(SESSID_HEADER))!=null)) {
                 // Only in HTTP mode on the first reply: the server's Sessid header becomes the
                 // session id sent with later requests.
                 mSessIdStr = signonHdr;
                 mSessionId = (new Integer(mSessIdStr)).intValue();
            }
    
            // gather cookies from the server
            if (mDoCookies)
                 this.getCookies();
    
            // First check for an error message (response is
            // MIME type text/plain in this case)
            String contentType = mURLConn.getContentType();
            // A non-empty text/plain reply carries an error; it becomes a ConnectionException that
            // flush sorts by type.
            if (contentType != null &&
                contentType.toLowerCase().startsWith("text/plain") &&
                mURLConn.getContentLength() > 0) {
                IOException ce = ConnectionException.createConnectionException(mURLConn);
                mEin.close();
                throw ce;
            }

            // Read in the server reply
    
            contentLength = mURLConn.getContentLength();

            // Stops before reading, because the reply would not fit in mInBuf.
            if (contentLength > mInBuf.length) {
                mConnected = false;
                mEin.close();
                throw new IOException("Response length " + contentLength +
                                      " exceeds buffer size " + mInBuf.length);
            }
    
            // Reads until all contentLength bytes arrive; for example, 100 bytes may come as 60
            // and then 40.
            if (contentLength > 0) {
                i = contentLength;
                j = 0;
                while(i > 0 ) { 
                    bytesReceived = mEin.read(mInBuf,j, i);
                    // The stream ended early; only the j bytes already read are kept.
                    if (bytesReceived <= 0 )  {
                        mConnected = false;
                        contentLength = j;
                        break;
                    }
                    i -= bytesReceived;
                    j += bytesReceived;
                }
            }
    
            if (mEin != null)  {
                mEin.close();
            }
    
            // Each connection carries one exchange, so the next request must connect again.
            mConnected = false;
    
            // An 8-byte NULLRESP reply is not passed on, but its length of 8 still counts as data
            // for doFlush.
            if (contentLength  == 8 &&
                new String(mInBuf,0,8).equalsIgnoreCase(NULLRESP_STR)) {
                return(contentLength);
            }
        
            if (contentLength > 0) {
                mHis.filldata(mInBuf,contentLength);
            }
            return(contentLength);
	}

    /**
     * Sends all pending bytes and waits for the reply, retrying on failure; the sequence number
     * rises once per flush, plus once per pending-response wait or NULLPOST follow-up.
     */
    public synchronized void flush() throws IOException
    {
        boolean retry = true;
		int migrationRetry = 0;
		int networkRetry = 0;
		
        // With nothing pending, no request is made and the sequence number is unchanged.
        if (mLength <= 0) return;
        mSeqNumber++;

		while (retry == true)
		{
		    try {  
				doFlush();
				retry = false;
				mIsResponsePending = false;
			} catch (IOException ex) {
				boolean isMigration = false;
				// Default wait in milliseconds before a retry; type 7 errors may replace it with
				// the number in their message.
				int retryDelay = 1000;
				
				if (ex instanceof ConnectionException)
				{
					// Type 7 goes on to the migration retry path; type 11 waits and asks again for
					// the pending response; any other type is reported and rethrown at once.
					ConnectionException conEx = (ConnectionException)ex;
										
					// Error type 7 is retried up to MIGRATION_RETRIES times
					if (!conEx.isOfType(7))
					{
						// Error type 11: wait the delay given in the message,
						// then ask for the pending response
						if (conEx.isOfType(11))
						{
							// These waits count against neither retry limit; an unparsable message
							// gives a zero delay.
							this.mIsResponsePending = true;
							int waitDelay = 0;
							try
							{
								waitDelay = Integer.parseInt(conEx.getMessage());
							}
							catch (NumberFormatException nfe)
							{
							}
							try
							{
								Thread.sleep(waitDelay);
							}
							catch (InterruptedException iex)
							{
							}
							mConnected = false;
							// The pending-response request carries a new number, sent negated by
							// connect.
							mSeqNumber++;
							continue;
						}
						ex.printStackTrace();
						if (mDispatcherEnvironment != null)
						{
							String errMsg = mMsgMgr.getMessage("NETERR2", ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getLocale());
							String detailsStr = mDispatcherEnvironment.exceptionToString(ex);
							mDispatcherEnvironment.showAlert(errMsg, detailsStr);
						}
						// Gives the input stream a zero-length fill before the exception leaves.
						mHis.filldata(mOutBuf,0);
						throw ex;
					}
					// For type 7 the exception message is read as the retry delay in milliseconds;
					// if it is not numeric, the delay stays at 1000.
					isMigration = true;
					try
					{
						retryDelay = Integer.parseInt(conEx.getMessage());
					}
					catch (NumberFormatException nfe)
					{
					}
				}

				if (isMigration)
					migrationRetry++;
				else
					networkRetry++;

				// Used only in the messages and status bar; for example, with mNetworkRetries 3
				// the third network retry shows 3/3 and the fourth failure reports NETERR3 with 3.
				// Retries go on while both counters stay within their own limits, so with the
				// default of 0 a single network failure ends the loop.
				int maxRetries = 1;
				if (isMigration)
					maxRetries = MIGRATION_RETRIES;
				else if (mNetworkRetries != 0)
					maxRetries = mNetworkRetries;

				//Keep retrying...
				if (migrationRetry <= MIGRATION_RETRIES && networkRetry <= mNetworkRetries)
				{
					int retryNumber = isMigration ? migrationRetry : networkRetry;
					String msg = mMsgMgr.getMessage("RECONN", (mDispatcherEnvironment != null) ? ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getLocale() : java.util.Locale.getDefault(),
						new Integer(retryNumber), 
						new Integer(maxRetries), null);
					System.out.println(msg);
					// Status bar property 12 receives the progress, for example "2/5".
					StatusBarInterface sb = (mDispatcherEnvironment != null) ? mDispatcherEnvironment.getCurrentStatusBar() : null;
                    if (sb!=null)
                         sb.setStatusBarProperty(12, ""+retryNumber+"/"+maxRetries);
                    try {
                         Thread.sleep(retryDelay);
                    } catch (InterruptedException iex) {}
                    // Forces doFlush to open a new connection on the next attempt.
                    mConnected = false;
                    continue;
                }

				// Retries are used up: the user is alerted when an environment exists, the input
				// stream is given an empty fill, and the last exception is rethrown.
				if (mDispatcherEnvironment != null)
				{
					String errMsg = mMsgMgr.getMessage("NETERR3", ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getLocale(),
						new Integer(maxRetries), null, null);
					String detailsStr = mDispatcherEnvironment.exceptionToString(ex);
					mDispatcherEnvironment.showAlert(errMsg, detailsStr);
				}
				mHis.filldata(mOutBuf,0);
				throw ex;
            }
        }
		//Reset buffer
		mLength=0;
    }

	/**
	 * Runs one or more request and reply exchanges; ends when a reply is shorter than a full
	 * buffer and throws when a reply brings no data.
	 */
	private void doFlush() throws IOException
	{    
		int dataCount = 0;
        int maxBufSize = mLength;		
  		boolean isClosing = false;

		while (true) 
		{		  
			// getResponse always clears mConnected, so every pass opens a new connection.
			if (!mConnected) {
				connect();
			}
			if (!mIsResponsePending)
			{
				doPost(mLength, isClosing);
				maxBufSize =0;
			}
			// just get the pending response, don't post anything
			else
			{
				// Only the pending reply is requested; the buffered data stays in mOutBuf, and
				// mLength is cleared once flush succeeds.
				doPost(0, false);
				mIsResponsePending = false;
			}
			// The reply has already gone to the input stream when this returns.
			dataCount = getResponse();

            // No data counts as a plain IOException, so flush treats it as a network failure
            // subject to mNetworkRetries.
            if (dataCount <= 0)
                throw new IOException(mMsgMgr.getMessage("NORESP", (mDispatcherEnvironment != null) ? ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getLocale() : java.util.Locale.getDefault()));
            
			// A full buffer means the server has more data: ask for it with NULLPOST.
			if (dataCount != IXH_MAX_DATA_LENGTH)
				return;

            // For example, a reply of exactly 64000 bytes leads here and the next pass posts the 8
            // bytes of NULLPOST with the closing flush; a reply of 63999 bytes ends the loop.
            int length = NULLPOST_STR.length();
            mLength = length;
            System.arraycopy(NULLPOST_STR.getBytes(), 0, mOutBuf, 0, length);
			isClosing = true;
			mSeqNumber++;
		}
    }
    
     /**
      * These three counters always return 0; no byte counting is kept.
      */
     public int getBytesCount() {
          return(0);
	}

    public int getBytesReceivedCount() {
          return(0);
	}

    public int getBytesSentCount() {
          return(0);
	}

    /**
    * Asks the servlet for the session information.  If the URL carries the
    * CALLSERVLET_URLMARKER, a session is first started at the URL that follows the marker.
    * A text/plain "ifError:" response is reported as an error; any other text response
    * becomes the new URL relative to the current one.
     */
	private void getInfoFromServlet() throws ConnectionException, IOException {

		 String urlStr = mURL.toString();
		 // Everything after the marker is a relative URL that starts the session, resolved against
		 // the applet's document base.
		 int markerStart = urlStr.indexOf(CALLSERVLET_URLMARKER);
		 
		 if (markerStart >= 0) {
			  mURL = new URL(urlStr.substring(0,markerStart-1));
			  String relativeURL = urlStr.substring(markerStart+CALLSERVLET_URLMARKER.length());
			  // Needs a dispatcher environment; this path reads the applet from it without a null
			  // check.
			  URL tmpURL = ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getDocumentBase();

			  String startUrlStr = appendQueryString(new URL(tmpURL, relativeURL).toString(), "ifcmd=startsession");
			  byte[] response = doGet(startUrlStr);
			  // doGet returns null for an empty reply, so an empty string is used.
			  if (response == null) response = new byte[0];
			  
			  String responseStr = new String(response);
			  String mime = mURLConn.getContentType();
			  
			  if (mime.toLowerCase().startsWith("text/plain") && responseStr.startsWith("ifError:") ) {
                ConnectionException ce = new ConnectionException(responseStr);
			    // Types 8, 9 and 10 become localized messages naming the start URL; type 3 only
			    // gathers cookies and goes on; any other type is thrown as is.
			    if (ce.isOfType(8)){
                    throw new IOException(mMsgMgr.getMessage("OIDCONERR", ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getLocale(), startUrlStr, null, null));
		   		} else if (ce.isOfType(9)){
			  		throw new IOException(mMsgMgr.getMessage("OIDAUTHERR", ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getLocale(), startUrlStr, null, null));
			  	} else if (ce.isOfType(10)){
				  	throw new IOException(mMsgMgr.getMessage("SSOAUTHERR", ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getLocale(), startUrlStr, null, null));
			  	} else if (ce.isOfType(3)){
					if (mDoCookies)
						 getCookies();
			  	} else {
          		throw ce;
				}				
			  } else {
				 mDoCookies=false;   // We manage our own state
				 // Resolved against the current mURL, so the servlet may reply with an absolute or
				 // a relative URL.
				 mURL = new URL(mURL, responseStr);
			  }
		 } 

		 // Asks the session URL for client information, with the client host and address added
		 // when they can be found.
		 String urlStr2 = appendQueryString(mURL.toString(), "ifcmd=getinfo");

         // Add the client's host name and IP address to the connection parameters.
         urlStr2 = appendHostIP(urlStr2);
		  
		 byte[] response = doGet(urlStr2);
		  
		 // An empty reply leaves mURL and the server arguments unchanged.
		 if (mURLConn.getContentLength() == 0) return;
		  
		 // A binary reply holds the compressed user ID; any other content is read as text, like
		 // the start-session reply.
		 if ( mURLConn.getContentType().equalsIgnoreCase("application/octet-stream") ) {
			  processUserID(response);
		 } else {
			  String responseStr = new String(response);
			  String mime = mURLConn.getContentType();

			  if (mime.toLowerCase().startsWith("text/plain") && responseStr.startsWith("ifError:") ) {
				  ConnectionException ce = new ConnectionException(responseStr);
				  if (ce.isOfType(3)) {
					if (mDoCookies)
						 getCookies();
				  } else {
					// Unlike the start-session step, other error types here are also shown to the
					// user before being thrown.
					ce.printStackTrace();
					if (mDispatcherEnvironment != null)
					{
						String errMsg = mMsgMgr.getMessage("NETERR2", ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getLocale());
						String detailsStr = mDispatcherEnvironment.exceptionToString(ce);
						mDispatcherEnvironment.showAlert(errMsg, detailsStr);
					}					
					//Reset buffer
					mHis.filldata(mOutBuf,0);
					throw ce;
				  }
			  } else {
				  mDoCookies=false;   // We manage our own state
				  mURL = new URL(mURL, responseStr);
			  }
		 }
	}
  
    /**
     * Starts at index 1 because, for HTTP connections, index 0 is the status line, whose key is
     * null and would end the loop at once.
     */
    private void getCookies() 
	{
        String key;
        String value;
        boolean done = false;
        for (int i = 1; !done; i++) {
			key = mURLConn.getHeaderFieldKey(i);
			if (key == null) {
				done = true;
			} else {
				if (key.equalsIgnoreCase("SET-COOKIE")) {
					value= mURLConn.getHeaderField(i);
					if (value != null)
					{
						// Adds the parsed cookie to mCookies.
						HTTPCookie.parseSetCookieValue(value, mCookies);
					}
				}
			}
        }
    }

    /**
     * Sends all stored cookies as one Cookie header, or nothing when none are stored; it must run
     * before the connection sends its request.
     */
    private void putCookies() 
	{
        if (mCookies.size() == 0)
			return;
		String cookieValue = HTTPCookie.makeCookieHeaderValue(mCookies);

		mURLConn.setRequestProperty("Cookie", cookieValue);
    }

	/**
	 * Prints every response header after the status line, one per line, to standard output.
	 */
	private void printHeaders(URLConnection urlc)
	{
        String key;
        String value;

        System.out.println("Response headers:");

        for (int i = 1; ; i++) {
            key = urlc.getHeaderFieldKey(i);
            if (key == null)
                break;
            value = urlc.getHeaderField(i);
            System.out.println("  "+key+": "+value);
        }
    }

	/**
	 * Inflates the reply into at most 256 bytes; any further output is not read, and trim removes
	 * the unused zero bytes at the end.
	 */
	private void processUserID(byte[] response) throws IOException 
	{
		Inflater inflater = new Inflater();
		inflater.setInput(response);
		byte[] result = new byte[256];
		try {
			inflater.inflate(result);
		} catch (DataFormatException ex) {}

		// Without a dispatcher environment the decoded ID is dropped.
		if (mDispatcherEnvironment!=null)
			mDispatcherEnvironment.addUserIDToServerArgs(new String(result).trim());
	}

	/**
	* Try to get the user's host name and IP address from InetAddress, and then append them to the
	* query parameters for the connection request.  Returns the unmodified
	* URL if nothing could be found.
	**/
	private static String appendHostIP(String url) {
        // For example, a host named pc1 adds "ifhost=pc1&ifip=" followed by its address to the
        // query string.
        String machineName = null;
        String ipAddress = null;
    	try {
			InetAddress ia = InetAddress.getLocalHost();
            machineName = ia.getHostName();
            ipAddress = ia.getHostAddress();
		} catch(UnknownHostException e) {
			// Couldn't turn the localhost into a name.  Don't send host and IP address...
			return url;
		}
		// Don't send any machine names if we get 'localhost' or if we got a null name.
		if ( machineName == null || machineName.equalsIgnoreCase("localhost") )
			return url;
		else
        	return appendQueryString(url, "ifhost="+machineName+"&ifip="+ipAddress);
	}

    private static String appendQueryString(String url, String newparams) {
        String qs;
        if (url.indexOf("?")>0)
            qs = "&";
        else
            qs = "?";
        return url+qs+newparams;
    }

    /**
     * Opens a GET connection, leaves it in mURLConn for the caller to inspect, and reads exactly
     * the declared content length; it returns null for an empty reply.
     */
    private byte[] doGet(String urlStr) throws IOException
    {
        URL url = new URL(urlStr);
        mURLConn = url.openConnection();
        mURLConn.setAllowUserInteraction(true);
        mURLConn.setUseCaches(false);
        
        if (mDoCookies)
			putCookies();

        // Read in the server reply
        InputStream is = null;
        byte[] inputData = null;
        int bytesRead = 0;
            
        // Reading the length connects; -1 means the server gave no length and is raised as
        // NEGRESP.
        int contentLength = mURLConn.getContentLength();
        if (contentLength < 0) {
            throw new IOException(mMsgMgr.getMessage("NEGRESP", ((java.applet.Applet)mDispatcherEnvironment.getApplet()).getLocale(), urlStr, null, null));
        } else if (contentLength == 0) {
            return null;
        }
        is = mURLConn.getInputStream();
        inputData = new byte[contentLength];
        int toRead = contentLength;
        int off = 0;
        int len;
        while (toRead > 0) {
            try {
                len = is.read(inputData, off,toRead);
            } catch (IOException e) {
                is.close();
                throw e;
            }
            // End of stream before all declared bytes arrive is raised as an error rather than
            // returning a short array.
            if (len < 0) {
                 String msg = "Negative response from read: "+len;
                 System.out.println(msg);
                 is.close();
                 throw new IOException(msg);
            }
            toRead -= len;
            off += len;
        }
        is.close();
        return inputData;
    }    
}
