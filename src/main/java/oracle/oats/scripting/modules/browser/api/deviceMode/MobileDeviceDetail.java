/*
 * Holds one emulated mobile device's settings: a title, screen width and height, scale factor,
 * user-agent text, and touch and mobile flags. loadAttributes fills the fields from StAX attribute
 * events, and the setters can change most of them afterwards. toJson and toXML render the same
 * values as a MobileDevice object that holds a title and a nested data group. Any field not
 * supplied keeps its default: zeros, empty strings, touch false and mobile true.
 */
package oracle.oats.scripting.modules.browser.api.deviceMode;

import java.util.Iterator;

import javax.xml.stream.events.Attribute;

import org.apache.log4j.Logger;

public class MobileDeviceDetail {
	
	private static final String WIDTH = "width";
	private static final String HEIGHT = "height";
	private static final String DEVICESCALEFACTOR = "deviceScaleFactor";
	private static final String USERAGENT = "userAgent";
	private static final String TOUCH = "touch";
	private static final String MOBILE = "mobile";
	private static final String TITLE = "title";
	private static final String QUOTATION = "\"";
	private static final String DATA = "data";
	private static final String SEMICOLON = ":";
	private static final String BRACE_LEFT = "{";
	private static final String BRACE_RIGHT = "}";
	private static final String ANGLEBRACE_LEFT = "<";
	private static final String ANGLEBRACE_RIGHT = ">";
	private static final String SINGLE_SLASH = "/";
	private static final String COMMA = ",";
	
	
	private static final Logger m_logger = Logger.getLogger(MobileDeviceDetail.class
			.getName());
	
	/**
	 * Numeric fields stay 0 unless an attribute or a setter supplies a value, and no range is
	 * enforced on them.
	 */
	private int m_width = 0;
	private int m_height = 0;
	private int m_deviceScaleFactor = 0;
	private String m_userAgent = "";
	private String m_title = "";
	private boolean m_touch = false;
	private boolean m_mobile = true;
	
	/**
	 * Matches each attribute's local name case-insensitively against the field names and ignores
	 * unknown names. A non-numeric width, height or deviceScaleFactor makes Integer.parseInt
	 * throw, and the catch below logs it. The loop then stops, so attributes already read keep
	 * their new values and later ones are never applied. For example, if the iterator yields
	 * width="375", height="abc" and title="X" in that order, width becomes 375 while height and
	 * title stay unchanged.
	 */
	public void loadAttributes(Iterator<Attribute> attributes) {
		try {
			 while (attributes.hasNext()) {
		          Attribute attri = attributes.next();
		          String qName = attri.getName().getLocalPart();
		          if (qName.equalsIgnoreCase(WIDTH))
		          {
		            this.m_width = Integer.parseInt(attri.getValue());
		          }else if (qName.equalsIgnoreCase(HEIGHT))
		          {
		            this.m_height = Integer.parseInt(attri.getValue());
		          }else if (qName.equalsIgnoreCase(DEVICESCALEFACTOR))
		          {
		            this.m_deviceScaleFactor = Integer.parseInt(attri.getValue());
		          }else if (qName.equalsIgnoreCase(USERAGENT))
		          {
		            this.m_userAgent = attri.getValue();
		          }else if (qName.equalsIgnoreCase(TITLE))
		          {
		            this.m_title = attri.getValue();
		          }else if (qName.equalsIgnoreCase(TOUCH))
		          {
		        	  // Only a case-insensitive "true" sets touch; any other value leaves the
		        	  // current value, so loading never turns touch back off.
		        	  if(attri.getValue().equalsIgnoreCase("true")) {
		        		  this.m_touch = true;
		        	  }
		          }
		          else if (qName.equalsIgnoreCase(MOBILE))
		          {
		        	  // mobile defaults to true, so only an explicit "false" changes it
		        	  if(attri.getValue().equalsIgnoreCase("false")) {
		        		  this.m_mobile = false;
		        	  }
		          }
		      }
		} catch (Exception e) {
			m_logger.error("Error parsing path.", e);
		}
	}
	
	public String getName(){
		return this.m_title;
	}
	
	public void setName(String value){
		this.m_title = value;
	}
	
	public int getWidth(){
		return this.m_width;
	}
	public void setWidth(int value) {
		this.m_width = value;
	}
	public int getHeight(){
		return this.m_height;
	}
	public void setHeight(int value) {
		this.m_height = value;
	}
	public int getScaleFactor(){
		return this.m_deviceScaleFactor;
	}
	public void setScaleFactor(int value) {
		this.m_deviceScaleFactor = value;
	}
	public String getAgentString(){
		return this.m_userAgent;
	}
	public void setAgentString(String value) {
		this.m_userAgent = value;
	}
	public boolean getTouch(){
		return this.m_touch;
	}
	public boolean getMobile(){
		return this.m_mobile;
	}
	
	private static String escapeJson(String value) {
		StringBuilder sb = new StringBuilder();
		for (char c : String.valueOf(value).toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private static String escapeXml(String value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * Builds the JSON by string concatenation in a fixed key order, and writes touch and mobile as
	 * quoted strings rather than JSON booleans. For example, width 375 with all other fields at
	 * their defaults gives
	 * {"MobileDevice":{"title":"","data":{"width":375,"height":0,"deviceScaleFactor":0,"userAgent":"","touch":"false","mobile":"true"}}}.
	 */
	public String toJson(){
		 String strTitle = "\"title\":"+"\"" + escapeJson(m_title) + "\"";
		 String strData = "\"data\"" ;
		 strData += ":{";
		 strData += "\"width\":" + m_width;
		 strData += ",";
		 strData += "\"height\":" + m_height;
		 strData += ",";
		 strData += "\"deviceScaleFactor\":" + m_deviceScaleFactor;
		 strData += ",";
		 strData += "\"userAgent\":"+"\"" + escapeJson(m_userAgent) + "\"";
		 strData += ",";
		 strData += "\"touch\":" + "\"" + Boolean.toString(m_touch) + "\"";
		 strData += ",";
		 strData += "\"mobile\":" + "\"" + Boolean.toString(m_mobile) + "\"";
		 strData += "}";
		 String device =	"{" + "\"MobileDevice\":{" + strTitle + ","+ strData + "}" + "}";
		 return device;
	}
	
	/**
	 * Mirrors toJson as elements: a MobileDevice root holds title and then data, whose children
	 * follow the same order as the JSON keys, and the booleans appear as the text true or false.
	 */
	public String toXML(){
		 String strTitle = "<title>" + escapeXml(m_title) +"<" + "/" + "title" +">";
		 String strData = "<data>" ;
		 strData += "<width>" + m_width +"<" + "/" + "width" +">";
		 strData += "<height>" + m_height + "<" + "/" + "height" +">";
		 strData += "<deviceScaleFactor>" + m_deviceScaleFactor + "<" + "/" + "deviceScaleFactor" +">";
		 strData += "<userAgent>" + escapeXml(m_userAgent) + "<" + "/" + "userAgent" +">";
		 strData += "<touch>" + Boolean.toString(m_touch) + "<" + "/" + "touch" +">";
		 strData += "<mobile>" + Boolean.toString(m_mobile) + "<" + "/" + "mobile" +">";
		 strData += "</data>";
		 String device =	"<MobileDevice>" + strTitle +strData +  "<" + "/" + "MobileDevice" +">";
		 return device;
	}
}
