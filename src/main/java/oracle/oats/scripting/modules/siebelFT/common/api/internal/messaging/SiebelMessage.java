/*
 * Models the messages exchanged as XML. toMessageXml wraps whatever a subclass returns from
 * getMessageContents in a SiebelFTMessage root element that carries msgid and msguuid attributes.
 * fromMessageXml parses such a root, picks a subclass by msgid, and restores the uuid. The static
 * value helpers turn Java values into typed Value elements and back: each element is tagged with a
 * type attribute, strings are URL-encoded so they fit in element text, and arrays recurse through
 * both directions.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.UUID;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.exceptions.SiebelMessagingException;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Base class for SiebelFT messages
 * Sub classes are used to encapsulate different types of messages 
 */
public abstract class SiebelMessage
{
	/**
	 * Shared by instances and static helpers; it logs unknown message ids and encoding failures.
	 */
	private static Logger	m_logger	= Logger.getLogger(SiebelMessage.class.getName());

    /** Tag name used to identify SiebelFT messages */
    public static final String MESSAGETAG = "SiebelFTMessage";
    
    // Public message constants
    public static final int MSGID_RECORDEDEVENT	= 1;
    public static final int MSGID_AGENTPID 		= 3;
    public static final int MSGID_STARTRECORDING= 10;
    public static final int MSGID_STOPRECORDING = 11;
    public static final int MSGID_STARTPLAYBACK = 12;
    public static final int MSGID_STOPPLAYBACK 	= 13;
    public static final int MSGID_SETSTATUS	 	= 14;

    public static final int MSGID_INVOKEMETHOD	= 20;
    public static final int MSGID_GETPROPERTY	= 21;
    public static final int MSGID_GETDATA	= 22;
    public static final int MSGID_GETATPOINT	= 23;
    public static final int MSGID_GETPROPERTIES = 24;

    /**
     * fromMessageXml builds objects only for MSGID_RECORDEDEVENT and the three ids below; any
     * other id read from XML is logged and rejected with an exception.
     */
    public static final int MSGID_CASRESULT		= 30;
    public static final int MSGID_PROPERTIES	= 31;
    public static final int MSGID_CASDEFINITIONS= 32;
    public static final int MSGID_CLOSE			= 99;
    
    // XML attributes
    public static final String ATTR_MSGID		= "msgid";
    /**
     * Holds the per-instance UUID; a parsed message takes the value from XML instead of the random
     * one.
     */
    public static final String ATTR_MSGUUID	 	= "msguuid";
    // Value attributes
    public static final String ATTR_VALUETYPE	= "type";
    
    /**
     * Values of the type attribute on a Value element; valueFromXml reads a missing attribute as
     * TYPE_STRING.
     */
    public static final String TYPE_STRING 		= "string";
    public static final String TYPE_INT 		= "int";
    public static final String TYPE_BOOL 		= "bool";
    public static final String TYPE_ARRAY 		= "array";
    
    // XML elements
    public static final String TAG_MESSAGE		= "SiebelFTMessage";
    public static final String TAG_ODS			= "ODS";
    public static final String TAG_ACTION		= "Action";
    public static final String TAG_PARAMS		= "Params";
    public static final String TAG_PARAM		= "Param";
    public static final String TAG_PID			= "PID";
    public static final String TAG_VALUE		= "Value";
    public static final String TAG_STATUS		= "Status";
    public static final String TAG_CODE			= "Code";
    public static final String TAG_ERROR		= "Error";
    public static final String TAG_RESULTS 		= "Results";
	public static final String TAG_X 			= "X";
	public static final String TAG_Y 			= "Y";
	
    public static final String TAG_PROPERTIES	= "Properties";
    public static final String TAG_CASDefinitions= "CAS";
	public static final String TAG_NAME			= "Name";
	public static final String TAG_TIMEOUT		= "Timeout";
	
	
	/**
	 * Charset for URLEncoder and URLDecoder; Java requires every platform to support UTF-8, so the
	 * catch branches in encodeString and decodeString are not expected to run.
	 */
	private static final String VALUE_ENCODING = "UTF-8";
	
    
    protected int m_id; // message id
    protected String m_messsageUuid;
    
    /**
     * Every new message gets a fresh random UUID; fromMessageXml replaces it with the one read
     * from XML.
     */
    public SiebelMessage(int id)
    {
    	m_id 			 = id;
    	m_messsageUuid = UUID.randomUUID().toString();
    }
    
    /**
     * Gets the id of the message
     * @return message id
     */
    public int getId()
    {
    	return m_id;
    }

    /**
     * Sets the id of the message
     * @param id message id
     */
    public void setId(int id)
    {
    	m_id = id;
    }
    
    /**
     * Gets the unique id of the message
     * @return message uuid
     */
    public String getMessageUUID()
    {
    	return m_messsageUuid;
    }
    
    /**
     * Sets the unique id of the message
     * @param messsageUuid message uuid
     */
    public void setMessageUUID(String messsageUuid)
    {
    	m_messsageUuid = messsageUuid;
    }
    
    /**
     * Generates xml representation of the message body
     * @return Xml to be sent with message
     */
    public String toMessageXml()
    {
		// Built by hand. The id and uuid go between single quotes unescaped, and
		// getMessageContents is inserted raw, so subclasses must return well-formed XML. For
		// example, id 10 with empty contents gives <SiebelFTMessage msgid='10' msguuid='...'
		// ></SiebelFTMessage>.
		StringBuffer sb = new StringBuffer();
		
		sb.append('<').append(MESSAGETAG);
		sb.append(' ').append(ATTR_MSGID).append("='").append(getId()).append("'");
		sb.append(' ').append(ATTR_MSGUUID).append("='").append(getMessageUUID()).append("' >");
		sb.append(getMessageContents());
		sb.append("</").append(MESSAGETAG).append('>');
		
		return sb.toString();
    }
    
	/**
	 * Function to return raw message 
	 * @return message contents
	 */
    public String getMessageContents()
    {
    	// Default to empty contents
    	return "";
    }
    
    /**
     * Creates object from the string contents
     * @param xml message contents
     * @return SiebelMessage
     * @throws SiebelMessagingException 
     */
    public static SiebelMessage fromMessageXml(String xml) throws SiebelMessagingException
    {
		// The expected root tag is passed to loadXML, and a null result is treated as an
		// unreadable message.
		Element root = XMLUtil.loadXML(xml, MESSAGETAG);
		if (root == null) 
		{
			throw new SiebelMessagingException("Error loading message body: " + xml);
		}
		
		// A missing msgid defaults to 0, which matches no case, so it reaches the default branch
		// and throws.
		int 	 id   		= XMLUtil.getAttrInt(root, ATTR_MSGID, 0);
		// A missing uuid yields an empty string, and that replaces the random UUID set by the
		// constructor.
		String uuid = XMLUtil.getAttr(root, ATTR_MSGUUID, "");
		
		SiebelMessage sm = null;
		
        // Each subclass reads its own fields from the root element it is given.
        switch(id) 
        {
        	case MSGID_RECORDEDEVENT 	: sm = new SMRecordedEvent(id, 		root); break;
        	case MSGID_CASRESULT 		: sm = new SMCASResult(id, 			root); break;
        	case MSGID_PROPERTIES		: sm = new SMProperties(id,			root); break;
        	case MSGID_CASDEFINITIONS	: sm = new SMCASDefinitions(id,		root); break;
        	default:
        		m_logger.error("Unknown message id: "+id);
        		throw new SiebelMessagingException("Unknown message id: "+id);
        }
		
        // sm is non-null here, because the default branch throws instead of falling through.
        sm.setMessageUUID(uuid);
		
		return sm;
    }
    
	/**
	 * Returns null for a null element. Otherwise it dispatches on the type attribute: int and bool
	 * parse the text with defaults 0 and false, string URL-decodes it, and array recurses into the
	 * Value children.
	 */
	public static Object valueFromXml(Element ele)
	{
		if(ele == null)
			return null;
		
		String type = XMLUtil.getAttr(ele, SiebelMessage.ATTR_VALUETYPE, SiebelMessage.TYPE_STRING);
		
		if(TYPE_INT.equals(type)) 
			return XMLUtil.getInt(ele, 0);
		
		if(TYPE_BOOL.equals(type))
			return XMLUtil.getBool(ele, false);
		
		if(TYPE_STRING.equals(type)) {
			String s = XMLUtil.getText(ele, "");
			return decodeString(s);
		}
		
		if(TYPE_ARRAY.equals(type)) {
			return arrayFromXml(ele);
		}
		// An unrecognised type returns the text as-is, without URL-decoding.
		return XMLUtil.getText(ele, "");
	}
	
	/**
	 * Expects the Value element to be the wrapper's first child node, as valueToXmlDoc writes it
	 * with nothing in between.
	 */
	public static Object valueFromXmlDoc(String xml, String docTag)
	{
		Element root = XMLUtil.loadXML(xml, docTag);
		if(root == null)
			return null;
		
		return valueFromXml((Element)root.getFirstChild());
	}
	
	private static Object arrayFromXml(Element parent)
	{
		// Each Value element found becomes one entry, in order, decoded recursively, so nested
		// arrays come back as nested Object[].
		Element[] children = XMLUtil.getChildrenByTagName(parent, "Value");
		Object[] values = new Object[children.length];
		for(int i=0; i<children.length; i++){
			values[i] = valueFromXml(children[i]);
		}
		return values;
	}
	
	/**
	 * Null gives an empty string. Strings are URL-encoded first; for example "a b" becomes <Value
	 * type='string'>a+b</Value>. Other types are written with toString and tagged as string,
	 * without encoding.
	 */
	public static String valueToXml(Object o)
	{
		if(o==null)
			return "";
		
		if(o instanceof Object[]) {
			return arrayToXml((Object[])o);
		}
		
		if(o instanceof String) {
			return valueToXml(encodeString((String)o), TYPE_STRING);
		}
		
		if(o instanceof Integer) {
			return valueToXml(Integer.toString((Integer)o), TYPE_INT);
		}
		
		if(o instanceof Boolean) {
			return valueToXml(Boolean.toString((Boolean)o), TYPE_BOOL);
		}
		
		return valueToXml(o.toString(), TYPE_STRING);
		
	}
	
	private static String arrayToXml(Object[] arr)
	{
		// Like null, an empty array produces no text, so inside an outer array it leaves no entry
		// and the decoded array is shorter.
		if(arr.length==0)
			return "";
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(getValueStartTag(TYPE_ARRAY));
		for(Object o : arr)
			sb.append(valueToXml(o));
		sb.append(getValueEndTag());
		
		return sb.toString();
	}

	/**
	 * The value is inserted unescaped, which is why the String branch of valueToXml encodes text
	 * before calling here.
	 */
	private static String valueToXml(String value, String type)
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append(getValueStartTag(type));
		sb.append(value);
		sb.append(getValueEndTag());
		
		return sb.toString();
	}
	
	/**
	 * Counterpart of valueFromXmlDoc: the single Value element is wrapped in a docTag element by
	 * XMLUtil.XMLTag.
	 */
	public static String valueToXmlDoc(Object o, String docTag)
	{
		String xml = valueToXml(o); 
		return XMLUtil.XMLTag(docTag, xml);
	}

	private static String getValueStartTag(String type)
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append('<').append(SiebelMessage.TAG_VALUE);
		sb.append(' ').append(SiebelMessage.ATTR_VALUETYPE).append("='").append(type).append("'>");
		
		return sb.toString();
	}
	
	private static String getValueEndTag()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("</").append(SiebelMessage.TAG_VALUE).append('>');
		
		return sb.toString();
	}
	
	/**
	 * Form encoding turns spaces into '+' and reserved characters into %XX of their UTF-8 bytes,
	 * so the result holds no '<' or '&'. On failure the input is logged and returned unchanged.
	 */
	private static String encodeString(String s)
	{
		try{
			return URLEncoder.encode(s, VALUE_ENCODING); 
		} catch(UnsupportedEncodingException x) {
			m_logger.error("Error encoding value:" + s, x);
		}
		return s;
	}
	
	/**
	 * Reverses encodeString, turning '+' back into a space and %XX sequences into characters; on
	 * failure the input is returned unchanged.
	 */
	private static String decodeString(String s)
	{
		try{
			return URLDecoder.decode(s, VALUE_ENCODING); 
		} catch(UnsupportedEncodingException x) {
			m_logger.error("Error encoding value:" + s, x);
		}
		return s;
	}

}
