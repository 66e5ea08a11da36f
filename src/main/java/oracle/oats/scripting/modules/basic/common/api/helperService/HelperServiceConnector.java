/*
 * Client side of a line-based XML protocol with a local helper service. Each request is a single
 * Message element with attributes, sent over a Connection whose reader thread calls handleMessage
 * for every line received. Queries are synchronous: send marks the status as waiting, writes, and
 * waits on this object's monitor. The wait ends when handleMessage stores the parsed reply and
 * notifies, or when the timeout passes. Lines that arrive when no query waits are parsed for their
 * side effects, which refresh the helper list and notify disconnect listeners.
 */
package oracle.oats.scripting.modules.basic.common.api.helperService;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.basic.common.api.helperService.exception.HelperServiceException;

public class HelperServiceConnector implements IMessageHanlder {

	private static final String HELPER_SERVICE_PORT = "HELPER_SERVICE_PORT";
	
	private static final String REGISTER_OS = "RegisterOS";
	private static final String REGISTER_SETTING = "RegisterSetting";
	private static final String QUERY_SETTING = "QuerySetting";
	private static final String CONNECT_TO_OS = "ConnectToOpenScript";
	private static final String QUERY_HELPER = "QueryHelper";
	private static final String QUERY_HELPERINFO = "QueryHelperInfo";
	private static final String WAITING_FOR_HELPER = "WaitingForHelper";
	private static final String REGISTER_SCRIPT = "RegisterScript";
	private static final String UNREGISTER_SCRIPT = "UnregisterScript";
	private static final String QUERY_SCRIPT_USING = "QueryScriptUsing";
	private static final String QUERY_RESULT = "queryResult";
	private static final String HELPER_DISCONNECT = "helperDisconnect";
	private static final String QUERY_USERNAME = "userName";
	private static final String QUERY_VERSION = "version";
	private static final String QUERY_HELPERINFO_RESULT = "queryHelperInfoResult";
	private static final String QUERY_IS_HELPER_AVAILABLE = "QueryIsHelperAvailable";
	private static final String HELPERINFO = "HelperInfo";
	private static final String BrowserIDAttr = "browserId";
	private static final String BrowserTitleAttr = "browserTitle";

	public enum BrowserType {
		IE,
		FireFox,
		Chrome
	}

	protected enum STATUS {
		DEFAULT,
		WAITING_RESULT
	}

	public static class HelperInfo {
		public String browserId;
		public String title;
	}

	/**
	 * Both are read on every connect attempt, so changes affect only later connections; the
	 * HELPER_SERVICE_PORT environment variable overrides the port.
	 */
	public static int DEFAULT_SERVICE_PORT = 7979;
	public static String serviceAddress = "localhost";
	
	private static HelperServiceConnector gInstance;
	/**
	 * Reply wait in seconds for RegisterOS and querySetting.
	 */
	private static final int DEFAULT_TIMEOUT = 5;
	
	private Connection m_conn;
	/**
	 * WAITING_RESULT only from the moment a query writes until its wait ends; handleMessage uses
	 * it to decide whether a line is the awaited reply.
	 */
	private STATUS m_status;
	/**
	 * Reset to null at the start of each query, so a timeout or a missing connection yields null.
	 */
	private String m_queryResult = null;
	/**
	 * Rebuilt by every parsed message and read only under this object's monitor.
	 */
	private List<HelperInfo> m_helperInfo = new ArrayList<HelperInfo>();
    private List<IHSListener> m_listerners = new ArrayList<IHSListener>();
    /**
     * Every query takes this lock before the monitor, so only one query waits at a time; wait
     * releases the monitor but not this lock, letting handleMessage run while other queries stay
     * queued.
     */
    private final Object m_queryLock = new Object();
	
	/**
	 * Lazily created singleton, guarded by the class lock; each call reconnects if the socket is down.
	 */
	public static synchronized HelperServiceConnector getConnection() throws HelperServiceException {
		if (gInstance == null) {
			gInstance = new HelperServiceConnector();
		}
		gInstance.startConnection();
		return gInstance;
	}

	/**
	 * Does not connect; until a connection exists, sends are skipped silently and queries return
	 * null.
	 */
	public static synchronized HelperServiceConnector getInstance() {
		if (gInstance == null) {
			gInstance = new HelperServiceConnector();
		}
		return gInstance;
	}

	private HelperServiceConnector() {
		
	}

	/**
	 * send resets the status after each request, so a stale WAITING_RESULT cannot capture
	 * an unrelated message.
	 */
	private void startConnection() throws HelperServiceException  {
		
		if (this.m_conn != null && this.m_conn.isConnected()) {
			return;
		}
		
		try {
			// Uses the current serviceAddress and port; a failure becomes a HelperServiceException
			// naming the port.
			this.m_conn = new Connection(new Socket(serviceAddress, HelperServiceConnector.getHelperServicePort()), this);
		} catch (IOException e) {
			throw HelperServiceException.createFailedToConnectException(HelperServiceConnector.getHelperServicePort(), e); 
		}

        this.m_conn.start();
	}
	
	public static int getHelperServicePort() {
		String port = System.getenv(HELPER_SERVICE_PORT);
		if (port != null) {
			// A value that is not a number makes Integer.parseInt throw NumberFormatException.
			return Integer.parseInt(port);
		}
		else {
			return DEFAULT_SERVICE_PORT;
		}
	}

    public String RegisterOS() throws HelperServiceException {
        String name = REGISTER_OS;
        // Port and timeout of -1 leave those attributes out, giving <Message name="RegisterOS"
        // username="..." />.
        String message = constructMessage(name, null, -1, null, null, null, null, -1);
        return sendQuery(message, DEFAULT_TIMEOUT);
    }
 
    public String queryHelper(String scriptId, String moduleId, int timeout) throws HelperServiceException  {
        String name = QUERY_HELPER;
        String message = constructMessage(name, scriptId, -1, null, moduleId, null, null, -1);
        return sendQuery(message, timeout);
    }

    private String sendQuery(String message, int timeout) throws HelperServiceException {
        // The result is read while both locks are still held, before another query can reset it.
        synchronized (m_queryLock) {
            synchronized (this) {
                send(message, STATUS.WAITING_RESULT, timeout);
                return m_queryResult;
            }
        }
    }

	public String queryHelper(String scriptId, String moduleId, BrowserType browserType, String guid, int timeout) throws HelperServiceException  {
        String name = QUERY_HELPER;
        String message = constructMessage(name, scriptId, -1, null, moduleId, browserType, guid, -1);
        return sendQuery(message, timeout);
	}

    /**
     * Returns a copy of the helper list taken when the reply was handled; it is null
     * when no result attribute arrived.
     */
    public List<HelperInfo> queryAllHelpers(String moduleId, BrowserType browserType, String guid, int timeout) throws HelperServiceException  {
        String name = QUERY_HELPERINFO;
		String message = constructMessage(name, null, -1, null, moduleId, browserType, guid, -1);
        List<HelperInfo> result = null;
        synchronized (m_queryLock) {
            synchronized (this) {
                send(message, STATUS.WAITING_RESULT, timeout);
                // A non-null result means the reply carried a result attribute; the copy keeps the
                // caller's list intact when the next message clears m_helperInfo.
                if (m_queryResult != null) {
                    result = new ArrayList<HelperInfo>(m_helperInfo);
                }
            }
        }
    	
        return result;
    }

    public boolean queryIsHelperAvailable(String browserID, String moduleId, BrowserType browserType, String guid, int timeout) throws HelperServiceException  {
        String name = QUERY_IS_HELPER_AVAILABLE;
        String message = constructMessage(name, null, -1, browserID, moduleId, browserType, guid, -1);

        // Any non-null reply counts as available whatever its text; a timeout or lost connection
        // gives false.
        if (sendQuery(message, timeout) != null) {
        	return true;
        }
        
        return false;
    }

    public void registerSetting(String moduleId, String key, String value) throws HelperServiceException  {
        String name = REGISTER_SETTING;
        String message = constructSettingMessage(name, moduleId, key, value);
        // DEFAULT status never waits, so this returns right after writing.
        send(message, STATUS.DEFAULT, 0);
    }
	
    public String querySetting(String moduleId, String key) throws Exception {
        String name = QUERY_SETTING;
        String message = constructSettingMessage(name, moduleId, key, null);
        // The wait for a reply is limited to DEFAULT_TIMEOUT seconds.
        return sendQuery(message, DEFAULT_TIMEOUT);
    }
    
    private String constructSettingMessage(String name, String moduleId, String key, String value) {
        StringBuffer message = new StringBuffer();
        message.append("<Message ");
        message.append("name=\"").append(name).append("\" ");
        // moduleId and key are appended even when null; unlike constructMessage, no username
        // attribute is added.
        message.append("moduleId=\"").append(moduleId).append("\" ");
        message.append("key=\"").append(key).append("\" ");
        if (value != null) {
        	message.append("value=\"").append(value).append("\" ");
        }
        
        message.append("/>");
        
        return message.toString();
    }
    
    public void connectToOpenScript(String scriptId, String moduleId, String browserId, int port) throws HelperServiceException  {
        String name = CONNECT_TO_OS;
        // A timeout of 0 puts timeout="0" into the message, where -1 would leave it out.
        String message = constructMessage(name, scriptId, port, browserId, moduleId, null, null, 0);
        send(message, STATUS.DEFAULT, 0);
    }

	public void connectToOpenScript(String scriptId, String moduleId, String browserId, BrowserType browserType, String guid, int port) throws HelperServiceException  {
        String name = CONNECT_TO_OS;
        String message = constructMessage(name, scriptId, port, browserId, moduleId, browserType, guid, 0);
        send(message, STATUS.DEFAULT, 0);
	}

    public void waitForHelper(String scriptId, int port, String browserId, String moduleId, int timeout) throws Exception  {
        String name = WAITING_FOR_HELPER;
        // Here timeout is only a message attribute for the service; the local send does not wait.
        String message = constructMessage(name, scriptId, port, browserId, moduleId, null, null, timeout);
        send(message, STATUS.DEFAULT, 0);
    }
    
	public void waitForHelper(String scriptId, int port, String browserId, String moduleId, BrowserType browserType, String guid, int timeout) throws Exception  {
        String name = WAITING_FOR_HELPER;
        String message = constructMessage(name, scriptId, port, browserId, moduleId, browserType, guid, timeout);
        send(message, STATUS.DEFAULT, 0);
	}
    
    @Deprecated
    public void registerScript(String scriptId) throws HelperServiceException  {
        String name = REGISTER_SCRIPT;
        String message = constructMessage(name, scriptId, -1, null, null, null, null, -1);
        send(message, STATUS.DEFAULT, 0);
    }
    
    @Deprecated
    public void unregisterScript(String scriptId) throws HelperServiceException  {
        String name = UNREGISTER_SCRIPT;
        String message = constructMessage(name, scriptId, -1, null, null, null, null, -1);
        send(message, STATUS.DEFAULT, 0);
    }

    @Deprecated
    public String queryScriptUsing(String scriptId, int timeout) throws Exception  {
        String name = QUERY_SCRIPT_USING;
        String message = constructMessage(name, scriptId, -1, null, null, null, null, timeout);
        return sendQuery(message, timeout);
    }
    
    /**
     * Attributes follow a fixed order and are left out when their argument is null or, for port
     * and timeout, negative; values are inserted as given, and only escapedMessage is applied
     * afterwards to the whole text.
     */
    private String constructMessage(String name, String scriptId, int port, String browserId, String moduleId, BrowserType browserType, String guid, int timeout) {
        StringBuilder message = new StringBuilder();
        message.append("<Message ");
        message.append("name=\"").append(name).append("\" ");
        String username = System.getProperty("user.name");
        if (username != null) {
            message.append("username=\"").append(username).append("\" ");
        }
        
        if (scriptId != null) {
            message.append("scriptId=\"").append(scriptId).append("\" ");
        }
        
        if (port >= 0) {
            message.append("port=\"").append(port).append("\" ");
        }
        
        if (browserId != null) {
            message.append("browserId=\"").append(browserId).append("\" ");
        }
               
        if (moduleId != null) {
            message.append("moduleId=\"").append(moduleId).append("\" ");
        }
        
        if (browserType != null) {
            message.append("browserType=\"").append(browserType.toString()).append("\" ");
        }
        
        if (guid != null) {
            message.append("guid=\"").append(guid).append("\" ");
        }
        
        if (timeout >= 0) {
            message.append("timeout=\"").append(timeout).append("\" ");
        }
        
        message.append("/>");
        
        return message.toString();
    }

    /**
     * When the connection is down, nothing is written and no exception is raised.
     */
    private synchronized void send(String message, STATUS status, int timeout) throws HelperServiceException {
		// Only a query takes the status and result, so a plain message sent while another
		// thread waits for its reply leaves them alone.
		if (status == STATUS.WAITING_RESULT) {
			m_queryResult = null;
		}
		if (m_conn != null && m_conn.isConnected()) {
			if (status == STATUS.WAITING_RESULT) {
				m_status = status;
			}
            m_conn.send(escapedMessage(message));
            
            // timeout is in seconds; 0 makes wait block until notified, and a negative value skips
            // the wait so the query returns null.
            if (timeout >= 0 && status == STATUS.WAITING_RESULT) {
            	// handleMessage needs the monitor, which this thread holds from setting m_status
            	// until wait releases it, so the notify cannot come before waiting starts.
            	if (m_status == status) {
            		try {
            			wait(timeout * 1000);
            		}
            		catch (InterruptedException e) {
            			m_status = STATUS.DEFAULT;
            			throw HelperServiceException.createFailedToSendMessageException(message, e);
            		}
            	}
            }
            // Also reached after a timeout, so a late reply is parsed as unsolicited and not
            // stored as a result.
            if (status == STATUS.WAITING_RESULT) {
            	m_status = STATUS.DEFAULT;
            }
		}
	}
	
    /**
     * Escapes '&' and replaces any character outside 32..126, except tab, LF and CR, with a hex
     * character reference. For example, 'é' becomes "&#xe9;". CR and LF are passed through
     * unchanged, so a message containing CRLF would be split by the receiver.
     */
    private String escapedMessage(String value) {
    	final String AMP = "&amp;";
    	final String UNICODE = "&#x";
    	
    	if (value == null)
    		return "";
    	
    	char[] ch = value.toCharArray();
    	StringBuilder out = new StringBuilder(value.length());
    	for (int i = 0; i < ch.length; ++i) {
    		// Characters such as '<', '>' and '"' lie within 32..126 and pass through unchanged,
    		// which keeps the element markup intact.
    		switch (ch[i]) {
    		case '&':
    			out.append(AMP);
    			break;
    		// The empty cases fall through, so tab, LF and CR share the append below.
    		case '\t':
    			;
    		case '\n':
    			;
    		case '\r':
    			out.append(ch[i]);
    			break;
    		default:
    			if ((ch[i] > 126) || (ch[i] < 32)) {
    				out.append(UNICODE).append(Integer.toHexString(ch[i] & 0xffff)).append(';');
    			}
    			else {
    				out.append(ch[i]);
    			}
    			break;
    		}
    	}

    	return out.toString();
    }
    
	@Override
	public synchronized void handleMessage(String message) {
		// Runs on the Connection thread; any line that arrives while a query waits is taken as its
		// reply.
		if (m_status == STATUS.WAITING_RESULT) {
			m_queryResult = parseMessage(message);
			m_status = STATUS.DEFAULT;
			notify();
		}
		else {
			// Only the side effects on the helper list and listeners matter here; the result is
			// discarded.
			parseMessage(message);
		}
	}

	/**
	 * Always clears m_helperInfo first, so every message, including unsolicited ones, replaces the
	 * previous helper list. Parse errors are swallowed and give a null result.
	 */
	private String parseMessage(String message) {
		String queryResult = null;
		m_helperInfo.clear();
		
		Reader reader = new StringReader(message);
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// DTDs and external entities are turned off, so only the message text itself is parsed.
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		XMLStreamReader r = null;
		try {
			r = factory.createXMLStreamReader(reader);
			// The reader starts at START_DOCUMENT; the loop advances with next until hasNext is
			// false and acts only on start elements.
			int event = r.getEventType();

			while (true)
			{
			    switch (event)
			    {
					case XMLStreamConstants.START_ELEMENT:
						HelperInfo helperInfo = null;
						// Only elements named HelperInfo produce an entry; their browserId and
						// browserTitle attributes fill it, and other attributes are ignored.
						if (HELPERINFO.equals(r.getLocalName())) {
							helperInfo = new HelperInfo();
						}
						
						for (int i=0;i<r.getAttributeCount();i++)
					    {
							String attrName = r.getAttributeName(i).toString();

							// queryResult, userName and version end parsing at once, so later
							// attributes and elements are not read; queryHelperInfoResult does
							// not, so HelperInfo children are still collected: <Message
							// queryHelperInfoResult="1"><HelperInfo browserId="b"
							// browserTitle="t"/></Message> gives "1" and one entry.
							if (QUERY_RESULT.equals(attrName)) {
								queryResult = r.getAttributeValue(i);
								return queryResult;
							}
							else if (QUERY_USERNAME.equals(attrName)) {
								queryResult = r.getAttributeValue(i);
								return queryResult;
							}
							else if (QUERY_VERSION.equals(attrName)) {
								queryResult = r.getAttributeValue(i);
								return queryResult;
							}
							else if (HELPER_DISCONNECT.equals(attrName)) {
								// Each listener gets the same split value; an exception from one
								// skips the rest and ends parsing with a null result.
								for (IHSListener listener : m_listerners) {
									String helper = r.getAttributeValue(i);
									// Expects "browserId,title"; a value without a title part
									// is passed on with an empty title.
									String[] info = helper.split(",");
									listener.onHelperDisconnect(info[0], info.length > 1 ? info[1] : "");
								}
							}
							else if (QUERY_HELPERINFO_RESULT.equals(attrName))	{
								queryResult = r.getAttributeValue(i);
							}
							else if (helperInfo != null) {
								if (BrowserIDAttr.equals(attrName)) {
									helperInfo.browserId = r.getAttributeValue(i);
								}
								else if (BrowserTitleAttr.equals(attrName)) {
									helperInfo.title = r.getAttributeValue(i);
								}
							}
					    }
						
						if (helperInfo != null) {
							m_helperInfo.add(helperInfo);
						}
		                break;
		            default:
		            	break;
		        }

		        if (r.hasNext())
		        {
		            event = r.next();
		        }
		        else
		        {
		            break;
		        }
			}
		} catch (Exception e) {
			// Malformed XML yields null, while entries already added stay in m_helperInfo.
			queryResult = null;
		}
		finally {
			try {
				if (r != null) {
					r.close();
				}
			} catch (XMLStreamException e) {
			}
		}
		
		return queryResult;
	}	
	
    /**
     * The list is guarded by this object's monitor and is iterated on the connection thread.
     */
    public synchronized void addListener(IHSListener listener) {
    	m_listerners.add(listener);
    }
}
