package oracle.oats.lbrowser.http;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class Cookie {
	
	public static boolean IgnoreCookieVersion = true;
	
	//name of cookie
	private final String m_name;
	//value of cookie
	private final String m_value;
	//the expires of Cookie, null if doesn't specify
	private final Date m_expires;
	//the path of Cookie
	private final String m_path;
	//the domain of Cookie
	private final String m_domain;
	//secure or not.
	private final boolean m_secure;
	//comment, for Cookie version 1 or higher
	private final String m_comment;
	//the max age.
	private final int m_maxage;
	//the max age in date format.
	private final Date m_maxage_date;
	//the version of Cookie, -1 if not specified
	private final int m_version;

	//the hash code of this object.
	private final int m_hashCode;
	
	//the cookie's Set-Cookie string for reference.
	private final String m_specString;
	
	/**
	 * breaks the header line (Set-Cookie: ...) which specifies a cookie
	 * @param cookieSpec
	 */
	public Cookie(String cookieSpec)
	{
		this(cookieSpec, null, null);
	}

	/**
	 * @param cookieSpec  Spec string to specify a cookie
	 * @param host The host part from the request's url
	 * @param file The file path of the request's url
	 */
	public Cookie(String cookieSpec, String host, String file)
	{
		// cookieSpec must not be null; it is kept as given and echoed by getCookieString and
		// toString.
		assert cookieSpec != null;
		m_specString = cookieSpec;

		String name = null;
		String value = null;
		Date expires = null;
		String path = null;
		String domain = null;
		boolean secure = false;
		String comment = null;
		int maxage = -1;
		Date maxage_date = null;
		int version = -1;
		
		int begin = 0;
		int end = 0;
		int semiColonPos = 0;
		int equalsPos = 0;
		String attribute_name = null;
		String attribute_value = null;
		try
		{
			// The request host is the default domain, used when no domain attribute is accepted.
			if (host != null) {
				domain = host;
			}
			
			if (file != null)
			{
				//remove the query of the url
				if(file.indexOf('?') != -1)
				{
					file = file.substring(0, file.indexOf('?'));
				}
				// Default path is the request file up to and including its last '/' or '\'.
				// Example: "/app/page.jsp?x=1" becomes "/app/". With no separator the loop ends at
				// -1 and the whole file, query removed, is kept.
				int i;
				for (i = file.length()-1; i >= 0; i--) {
					if (file.charAt(i) == '\\' || file.charAt(i) == '/')
					{
						i++;
						break;
					}
				}
				if (i >= 0)
				{
					file = file.substring(0, i);
				}
				path = file;
			}
			// Only the "Set-Cookie" and "Set-cookie" spellings are found; without one, parsing
			// starts at index 0. When found, parsing starts after the first ':' in the string.
			begin = cookieSpec.indexOf("Set-Cookie", 0);
			if (begin == -1)
			{
				begin = cookieSpec.indexOf("Set-cookie", 0);
			}
			if (begin == -1)
			{
				begin = 0;
			}
			else
			{
				begin = cookieSpec.indexOf(':', 0) + 1;
			}
			semiColonPos = cookieSpec.indexOf(';', begin);
			equalsPos = cookieSpec.indexOf('=', begin);
			
			// With no ';' there are no attributes, so only name and value are taken and the
			// constructor returns early; the finally block still assigns every field.
			if (semiColonPos == -1)
			{
				if (equalsPos == -1)
				{
					name = cookieSpec.substring(begin).trim();
					value = null;
				}
				else
				{
					name = cookieSpec.substring(begin, equalsPos).trim();
					value = cookieSpec.substring(equalsPos + 1).trim();
				}
				return;
			}
			else
			{
				// An '=' only after the first ';' belongs to an attribute, so the cookie has a
				// name but a null value.
				if (equalsPos > semiColonPos)
				{
					name = cookieSpec.substring(begin, semiColonPos).trim();
					value = null;
					end = semiColonPos;
				}
				else
				{
					// When '=' is missing or comes first, name stays null; a null name makes get()
					// return null.
					if (begin < equalsPos)
					{
						name = cookieSpec.substring(begin, equalsPos).trim();
					}
					value = cookieSpec.substring(equalsPos + 1, semiColonPos).trim();
					end = semiColonPos;
				}
				
				// The remainder still starts with ';', so the first split piece is empty and
				// matches no attribute.
				cookieSpec = cookieSpec.substring(end);
				String[] allCookies = cookieSpec.split(";");
				for (String cookieStr : allCookies) {
					equalsPos = cookieStr.indexOf('=');
					if (equalsPos == -1)
					{
						attribute_name = cookieStr;
						attribute_value = "";
					}
					else
					{
						attribute_name = cookieStr.substring(0, equalsPos);
						attribute_value = cookieStr.substring(equalsPos + 1);
					}
	
					if (attribute_name != null)
					{
						// Attribute names compare case-insensitively; values keep their case, with
						// one pair of surrounding quotes removed.
						attribute_name = attribute_name.trim().toLowerCase();
					}
					else
					{
						attribute_name = "";
					}
	
					if (attribute_value != null)
					{
						attribute_value = attribute_value.trim();
					}
					else
					{
						attribute_value = "";
					}
	
					if (attribute_value.startsWith("\"") && attribute_value.endsWith("\""))
					{
						attribute_value = attribute_value.substring(1, attribute_value.length() - 1);
					}
	
					if (attribute_name.equals("expires"))
					{
						expires = parseExpiresDate(attribute_value);
					}
					else if (attribute_name.equals("path"))
					{
						path = attribute_value;
					}
					else if (attribute_name.equals("domain"))
					{
						// A domain attribute is taken only if the request host lies within it;
						// otherwise the host set above stays the domain.
						if (host == null || domainMatches(host, attribute_value))
						{
							domain = attribute_value;
						}
					}
					else if (attribute_name.equals("secure"))
					{
						secure = true;
					}
					else if (attribute_name.equals("comment"))
					{
						comment = attribute_value;
					}
					else if ((attribute_name.equals("discard") && attribute_value.length() > 0) || attribute_name.equals("max-age"))
					{
						// Discard with a value and Max-Age both set the age in seconds, and a non-numeric value
						// throws NumberFormatException out of the constructor. Example:
						// "max-age=3600" makes maxage_date one hour from parsing time.
						maxage = Integer.parseInt(attribute_value);
						maxage_date = new Date();
						maxage_date.setTime(maxage_date.getTime() + maxage * 1000L);
					}
					else if (attribute_name.equals("version"))
					{
						version = Integer.parseInt(attribute_value);
					}
				}
			}
		}
		finally {

			m_name = name;
			m_value = value;
			m_expires = expires;
			m_path = path;
			m_domain = domain;
			m_secure = secure;
			m_comment = comment;
			m_maxage = maxage;
			m_maxage_date = maxage_date;
			m_version = version;
			
			// The hash is computed once here because every field it reads is final.
			m_hashCode = calculateHashCode();
		}
	}
	
	private final static String DATE_FORMAT_SHORTDAY = "EEE, dd-MMM-yyyy HH:mm:ss";
	private final static String DATE_FORMAT_LONGDAY = "E, dd-MMM-yyyy HH:mm:ss";
	private final static String DATE_FORMAT_SHORTDAY_SPACEDT = "EEE, dd MMM yyyy HH:mm:ss";
	private final static String DATE_FORMAT_LONGDAY_SPACEDT = "E, dd MMM yyyy HH:mm:ss";

	private final static String DATE_FORMAT_POST_ZONE = " z";
	
	/**
	 * Order matters: forms with a zone suffix are tried before the bare ones, each in English so
	 * day and month names parse whatever the default locale.
	 */
	private final static String[] DATE_FORMATS = {
		DATE_FORMAT_SHORTDAY + DATE_FORMAT_POST_ZONE,
		DATE_FORMAT_LONGDAY + DATE_FORMAT_POST_ZONE,
		DATE_FORMAT_SHORTDAY_SPACEDT + DATE_FORMAT_POST_ZONE,
		DATE_FORMAT_LONGDAY_SPACEDT + DATE_FORMAT_POST_ZONE,
		DATE_FORMAT_SHORTDAY,
		DATE_FORMAT_LONGDAY,
		DATE_FORMAT_SHORTDAY_SPACEDT,
		DATE_FORMAT_LONGDAY_SPACEDT
		};
	/**
	 * Parse expires date, use formatter to format the date.
	 * @param expiresValue
	 * @return
	 */
	private static Date parseExpiresDate(String expiresValue)
	{
		Date expiresDate = null;
		int formatIndex = 0;
		// Tries every pattern, then falls back to the default locale's date parser once before
		// giving up.
		while (expiresDate == null && formatIndex <= DATE_FORMATS.length)
		{
			SimpleDateFormat dtFormater = null;
			if (formatIndex >= DATE_FORMATS.length) {
				try
				{
					expiresDate = DateFormat.getDateInstance().parse(expiresValue); 
				}
				catch (Exception e)
				{
				}
				break;
			}

			dtFormater = new SimpleDateFormat(DATE_FORMATS[formatIndex], Locale.ENGLISH);
			try
			{
				expiresDate = dtFormater.parse(expiresValue);
			}
			catch (Exception e)
			{
				formatIndex++;
			}
		}

		//if expiresDate is invalid, then maybe it's a cookie for persistence, 
		//we set a very larger date to expire.
		if (expiresDate == null)
		{
			Calendar cal = Calendar.getInstance();
		//year value: 0=year 1b.c., 1=year 1a.c., 
		//            100=year 99 a.c., 2009=year 2009 a.c.
			cal.set(2099, Calendar.FEBRUARY, 1);//set to 2099 years
			expiresDate = cal.getTime();
		}
		return expiresDate;
	}
	/**
	 * get this cookie as a string for request.
	 * @return String like: marsMomo=1234
	 */
	public String get()
	{
		StringBuilder result = new StringBuilder();
		// In version-0 form the value is sent bare and an empty value gives "name="; in the
		// versioned form the value is quoted and path and domain are added as $Path and $Domain.
		if (IgnoreCookieVersion || m_version == -1) //identical to version 0
		{
			if (m_name == null)
			{
				return null;
			}

			result.append(m_name).append('=');

			if ((m_value != null) && (m_value.length() > 0))
			{
				result.append(m_value);
			}
		}
		else
		{
			if (m_name == null)
			{
				return null;
			}
			
			result.append(m_name).append('=');
			if (m_value != null)
			{
				result.append('"');
				result.append(m_value);
				result.append('"');
			}

			if (m_path != null)
			{
				result.append(";$Path=\"");
				result.append(m_path);
				result.append('"');
			}

			if (m_domain != null)
			{
				result.append(";$Domain=\"");
				result.append(m_domain);
				result.append('"');
			}
		}
		return result.toString();
	}

	/**
	 * @return name of cookie
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * @return value of cookie.
	 */
	public String getValue()
	{
		return m_value;
	}

	/**
	 * @return the expires date of Cookie, null if doesn't specify
	 */
	public Date getExpires()
	{
		return m_expires;
	}

	/**
	 * @return the path of Cookie
	 */
	public String getPath()
	{
		return m_path;
	}

	/**
	 * @return the domain of Cookie
	 */
	public String getDomain()
	{
		return m_domain;
	}

	/**
	 * @return true if it's secure cookie. 
	 */
	public boolean getSecure()
	{
		return m_secure;
	}

	/**
	 * @return comment of Cookie
	 */
	public String getComment()
	{
		return m_comment;
	}

	/**
	 * @return the max age of Cookie, -1 if not specified
	 */
	public int getDiscard()
	{
		return m_maxage;
	}

	/**
	 * @return maximum age of Cookie
	 */
	public int getMaxage()
	{
		return m_maxage;
	}

	/**
	 * @return version of Cookie
	 */
	public int getVersion()
	{
		return m_version;
	}

	/**
	 * @return cookie parse from which cookie specify string.
	 */
	public String getCookieString()
	{
		return m_specString;
	}

	@Override
	public int hashCode()
	{
		return m_hashCode;
	}

	/**
	 *  Compute the hash code for this cookie
	 * @return
	 */
	private int calculateHashCode()
	{
		String name;
		if (m_name != null)
		{
			name = m_name;
		}
		else
		{
			name = "";
		}
		String value;
		if (m_value != null)
		{
			value = m_value;
		}
		else
		{
			value = "";
		}
		String path;
		if (m_path != null)
		{
			path = m_path;
		}
		else
		{
			path = "";
		}
		String domain;
		if (m_domain != null)
		{
			domain = m_domain;
		}
		else
		{
			domain = "";
		}
		String comment;
		if (m_comment != null)
		{
			comment = m_comment;
		}
		else
		{
			comment = "";
		}
		String expires;
		if (m_expires != null)
		{
			expires = m_expires.toGMTString();
		}
		else
		{
			expires = "";
		}
		String secure;
		if (m_secure)
		{
			secure = "true";
		}
		else
		{
			secure = "false";
		}
		String maxage = Integer.toString(m_maxage);
		String version = Integer.toString(m_version);

		// Strings are lowercased before hashing; equals compares case-sensitively, which still
		// keeps equal cookies on equal hashes.
		return name.toLowerCase().hashCode()
				^ value.toLowerCase().hashCode()
				^ path.toLowerCase().hashCode()
				^ domain.toLowerCase().hashCode()
				^ expires.toLowerCase().hashCode()
				^ secure.toLowerCase().hashCode()
				^ comment.toLowerCase().hashCode()
				^ maxage.toLowerCase().hashCode()
				^ version.toLowerCase().hashCode();
	}

	/**
	 * Checks if this cookie is equal to another object
	 * @param o Object to test for equality
	 * @return true if the object is a Cookie with equal fields.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}
		if (o == this)
		{
			return true;
		}
		if (o instanceof Cookie)
		{
			return equals((Cookie) o);
		}
		return false;
	}

	/**
	 * Checks if this cookie is equal to another
	 * @param other Cookie to test for equality
	 * @return true if cookies are equal
	 */
	public boolean equals(Cookie other)
	{
		// Each check treats two nulls as equal and null against non-null as different. other must
		// not be null.
		if (((m_name == null) && (other.getName() != null)) || ((m_name != null) && (other.getName() == null)) || ((m_name != null) && (other.getName() != null) && !m_name.equals(other.getName())))
		{
			return false;
		}
		if (((m_value == null) && (other.getValue() != null)) || ((m_value != null) && (other.getValue() == null)) || ((m_value != null) && (other.getValue() != null) && !m_value.equals(other.getValue())))
		{
			return false;
		}
		if (((m_path == null) && (other.getPath() != null)) || ((m_path != null) && (other.getPath() == null)) || ((m_path != null) && (other.getPath() != null) && !m_path.equals(other.getPath())))
		{
			return false;
		}
		if (((m_domain == null) && (other.getDomain() != null)) || ((m_domain != null) && (other.getDomain() == null)) || ((m_domain != null) && (other.getDomain() != null) && !m_domain.equals(other.getDomain())))
		{
			return false;
		}
		if (((m_expires == null) && (other.getExpires() != null)) || ((m_expires != null) && (other.getExpires() == null)) || ((m_expires != null) && (other.getExpires() != null) && !m_expires.equals(other.getExpires())))
		{
			return false;
		}
		if (m_secure != other.getSecure())
		{
			return false;
		}
		if (((m_comment == null) && (other.getComment() != null)) || ((m_comment != null) && (other.getComment() == null)) || ((m_comment != null) && (other.getComment() != null) && !m_comment.equals(other.getComment())))
		{
			return false;
		}
		if (m_maxage != other.getMaxage())
		{
			return false;
		}
		if (m_version != other.getVersion())
		{
			return false;
		}
		return true;
	}

	/**
	 * Checks if the cookie is a candidate to be sent in a request for the specified document
	 * @param protocol String to test if the match
	 * @param host String to test if the match
	 * @param file String to test if the match
	 * @param includeExpiredCookie whether return expired cookie.
	 * @return true if they match.
	 */
	public boolean isApplicable(String protocol, String host, String file, boolean includeExpiredCookie)
	{
		assert host != null;
		assert file != null;
		// if it's secure and not the protocol is not https, then ignore.
		if (m_secure && (protocol == null || !protocol.toLowerCase().startsWith("https"))) {
			return false;
		}

		// if the domain of this cookie doesn't match the host
		if (m_domain != null && !domainMatches(host, m_domain)) {
			return false;
		}
		
		//if the path doesn't start with the path
		if (m_path != null && m_path.length() > 0)
		{
			// Path "/" or an empty path matches every file; other paths are a plain prefix test,
			// so "/app" also matches "/apple".
			if(!"/".equals(m_path) && !file.startsWith(m_path))
			{
				return false;
			}
		}
		if (!includeExpiredCookie && this.isExpired()) {
			return false;
		}

		return true;
	}

	/**
	 * Checks whether the host is the given domain or one of its sub-domains.
	 * @param host the host name
	 * @param domain the cookie domain, with or without a leading dot
	 * @return true if the host lies within the domain
	 */
	private static boolean domainMatches(String host, String domain)
	{
		// One leading dot is dropped, so ".example.com" and "example.com" behave alike; an empty
		// domain never matches. Host "a.example.com" matches, "badexample.com" does not.
		String d = domain.startsWith(".") ? domain.substring(1) : domain;
		if (d.length() == 0)
		{
			return false;
		}
		String h = host.toLowerCase(Locale.ENGLISH);
		d = d.toLowerCase(Locale.ENGLISH);
		return h.equals(d) || h.endsWith("." + d);
	}

	/**
	 * @return true if the cookie has expired.
	 */
	public boolean isExpired()
	{
		Date now = new Date();
		if ( (m_expires != null) && (now.after(m_expires)) )
		{
			return true;
		}
		// Max-Age is enforced only when positive, so zero or negative never expires the cookie
		// through this check.
		if ((m_maxage > 0) && (now.after(m_maxage_date)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Creates an xml representation of this cookie
	 * @return
	 */
	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("<Cookie id=\"").append(m_specString).append("\"/>\r\n");
		return buffer.toString();
	}

	/**
	 * Take a cookie string and divide it into a hashtable of individual cookies.  
	 * The hashtable is keyed by the cookie id, with the value being the setting for that cookie.
	 * @param cookie
	 * @return
	 */
	public static Map<String, String> breakCookie(String cookie)
	{
		Map<String, String> result = null;
		if (cookie == null || cookie.length() == 0)
		{
			return null;
		}
		else
		{
			result = new HashMap<String, String>();
		}
		StringTokenizer tokens = new StringTokenizer(cookie, ";");
		String token = null;
		int indexOfEquals = 0;
		while (tokens.hasMoreTokens()) {
			token = tokens.nextToken();
			indexOfEquals = token.indexOf('=');
			String name = token;
			String value = "";
			if (indexOfEquals != -1) {
				name = token.substring(0, indexOfEquals).trim();
				value = token.substring(indexOfEquals + 1).trim();
			}
			result.put(name, value);
		}
		return result;
	}
	
	/**
	 * Given two sets of cookies, compare each cookie and return a list of the differences.  
	 * Each cookie is either in cookie1 or cookie2.  
	 * However, the value can vary between cookie1 and cookie2, so each cookie is flagged with
	 * 0=same, 1=only in cookie1, 2=only in cookie2, 3=diff value in cookie2.
	 *
	 * @param cookie1
	 * @param cookie2
	 * @return
	 */
	public static Map<String, String> compareCookie(String cookie1, String cookie2)
	{
		Map<String, String> cookies1 = Cookie.breakCookie(cookie1);
		Map<String, String> cookies2 = Cookie.breakCookie(cookie2);

		Map<String, String> diff = new HashMap<String, String>();

		String value1, value2;
		Set<String> names = null;
		if (cookies1 != null) {
			names = cookies1.keySet();
		}
		if (names != null) {
			for (String name : names) {
				value1 = cookies1.get(name);
				value2 = (cookies2 != null) ? cookies2.get(name) : null;
				// A name missing from cookie2 or mapped to null there counts as only in cookie1.
				if (value2 == null) {		    	//only in cookie1
					diff.put(name, "_1_" + value1);
				} else if (value2.equals(value1)) { //in both but the same
					diff.put(name, "_0_" + value1);
				} else {						    //in both but with different value.
					diff.put(name, "_3_" + value2);
				}
			}
		}
		
		names = null;
		if (cookies2 != null) {
			names = cookies2.keySet();
		}
		//find the cookies which are only in cookie2
		if (names != null) {
			for (String name : names) {
				if (cookies1 == null || cookies1.get(name) == null) {
					diff.put(name, "_2_" + cookies2.get(name));
				}
			}
		}

		return diff;
	}
	
}
