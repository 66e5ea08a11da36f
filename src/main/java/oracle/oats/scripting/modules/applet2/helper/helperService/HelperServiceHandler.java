/*
 * Connects once to a helper service on the local host and registers with an XML RegisterHelper
 * message. It then reacts to StartConnection messages by connecting to OpenScript through
 * CommunicationLayer. connectHelperService opens the socket and starts a HelperServiceConnection
 * reader thread with this object as its handler. Incoming lines come back on that thread into
 * handleMessage, which parses them as XML. The port and browser id are read from the options
 * properties file, with a default port when that fails.
 */
package oracle.oats.scripting.modules.applet2.helper.helperService;

import java.io.File;
import java.io.FileInputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.Socket;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.oats.scripting.modules.applet2.common.api.utilities.OptionsUtil;
import oracle.oats.scripting.modules.applet2.helper.communication.CommunicationLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * This is the handler to deal with Helper Service
 */
public class HelperServiceHandler implements IMessageHandler{
	
	/**
	 * Created lazily in getInstance; the synchronized method keeps concurrent first calls from
	 * making two instances.
	 */
	private static HelperServiceHandler s_instance = null;	
	
	/**
	 * Connection currently in use; it is replaced only when none exists or the old one is closed.
	 */
	private HelperServiceConnection m_conn = null;
	
	private static final String MODULE_ID="oracle.oats.scripting.modules.applet";
	
	private static final String CMD_STARTCONNECTION="StartConnection";
	
	public static synchronized HelperServiceHandler getInstance(){
		if(s_instance == null){
			s_instance = new HelperServiceHandler();
		}
		return s_instance;
	}
	
	public void connectHelperService(){
		try{
			// A live connection is reused, so repeated calls do not open more sockets.
			if(m_conn != null && m_conn.isConnected()){
				return;
			}
			m_conn = new HelperServiceConnection
			(new Socket("localhost", getHelperServicePort()),this);

			// The reader thread is started before registering, so any reply to RegisterHelper is
			// read.
			m_conn.start();
			String browserId=getBrowserId();
			
			registerHelper(MODULE_ID, browserId);
		}catch(Exception e){
			// Any failure, such as a refused connection, is printed and swallowed, so the caller
			// cannot tell from this method whether it connected.
			System.out.println("Failed to connect to Helper Service!");
			e.printStackTrace();
		}
		
	}
	
	private void registerHelper(String moduleId,String browserId) throws Exception{
		String name = "RegisterHelper";
		String message = constructMessage(name, browserId, moduleId);
		send(message);
	}
	
	private void send(String message) 
	throws Exception{
		// Messages are silently dropped when there is no open connection.
		if(m_conn != null && m_conn.isConnected()){
			m_conn.send(message);
		}
	}
	
	/**
	 * Construct the XML message that will be sent to the Helper Service,
	 * e.g. <Message name="RegisterHelper" browserId="browserId" moduleId="moduleId" />
	 */
	private String constructMessage(String name, String browserId,String moduleId){
		StringBuffer message = new StringBuffer();
		message.append("<Message ");
		message.append("name=\""+name+"\" ");
		// The browserId attribute is left out when no id could be read. It is the only value
		// escaped, since name and moduleId come from constants here.
		if(browserId != null){
			message.append("browserId=\""+escapeXml(browserId)+"\" ");
		}
		message.append("moduleId=\""+moduleId+"\" ");
		message.append("/>");
		
		return message.toString();
	}
	
	private static String escapeXml(String value){
		// "&" is replaced first so the ampersands added by later replacements are not escaped
		// again: a<b becomes a&lt;b, not a&amp;lt;b.
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	private  int getHelperServicePort(){
		// Default port, kept when the options file is missing or the property cannot be read or
		// parsed.
		int port = 7979;
		File propFile = OptionsUtil.getOptionsFile();
		
		if (propFile == null) {
			System.out
			.println("CommunicationLayer>>> Applet Options File is null. Using default HELPER SERVICE port 7979");
			return port;
		}

		if (propFile != null && propFile.exists()) {
			try (FileInputStream inStream = new FileInputStream(propFile)) {
				Properties props = new Properties();
				props.load(inStream);
				String portStr = props
				.getProperty("oracle.oats.modules.applet.HELPER_SERVICE_PORT");
				// A missing property gives null, which parseInt rejects, so the catch keeps the
				// default.
				port = Integer.parseInt(portStr);
			} catch (Exception e) {
				System.out
				.println("CommunicationLayer>>>error " + e.getMessage()
						+ " reading port from option file. Using default port " + port);
			}
		}
		System.out.println(">>>>>>>>>>>>>"+port);
		return port;
	}
	
	private String getBrowserId(){
		File propFile = OptionsUtil.getOptionsFile();
		
		// Returns null when the file is absent, cannot be read, or lacks the property.
		if (propFile != null && propFile.exists()) {
			try (FileInputStream inStream = new FileInputStream(propFile)) {
				Properties props = new Properties();
				props.load(inStream);
				String browserId = props.getProperty("oracle.oats.modules.applet.BrowserID");
				return browserId;
			} catch (Exception e) {
				System.out
				.println("CommunicationLayer>>>error " + e.getMessage()
						+ " reading port from option file. Using default port 7087");
			}
		}else{
			System.out
			.println("CommunicationLayer>>> Applet Options File is null. Using default HELPER SERVICE port 7979");
		}
		return null;
	}

	@Override
	public void handleMessage(String message) {
		System.out.println("Helper Service Message :"+message);
		// Parse errors are printed and not rethrown, so the connection's read loop keeps running.
		try{
			parseMessage(message);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * Parse the message from Helper Service and pass to corresponding function.
	 * @param message the XML message received
	 * @throws Exception if the message cannot be parsed
	 */
	private void parseMessage(String message) 
	throws Exception{
		Reader reader = new StringReader(message);
  		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
  		// messages come from a socket; reject DOCTYPEs to prevent entity expansion
  		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
  		factory.setExpandEntityReferences(false);
  		
  		DocumentBuilder builder = factory.newDocumentBuilder();
  		
      	InputSource is = new InputSource(reader);
      	Document document = builder.parse(is);
      	short nodeType = document.getNodeType();
      	Element element;
   		String name;
      	// 9 is the DOM document node type.
      	if(nodeType == 9){    
   	    	element = document.getDocumentElement();               
   	    	name = element.getAttribute("name");
   	    	// Messages with any other name are ignored.
   	    	if(CMD_STARTCONNECTION.equals(name)){
   	    		
   	    		String s_port = element.getAttribute("port");
   	    		// A port attribute such as "8000" becomes 8000. A missing or non-numeric value
   	    		// throws NumberFormatException, which handleMessage catches.
   	    		int port = new Integer(s_port);
   	    		connectOpenScript(port);
   	    		System.out.println("[AppletFT] OpenScript server port is "+port);
   	    	}    
      	}	
	}

	private void connectOpenScript(int port){
		// The browser id is read again from the options file on each call.
		CommunicationLayer.getInstance().connectToOpenscript(port,getBrowserId());
	}
}
