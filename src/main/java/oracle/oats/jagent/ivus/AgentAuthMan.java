/*
 * Holds login entries per URL as rows of five strings indexed by the AUTH_* constants: URL, DB
 * user name, user name, DB password and password. Rows come from the array constructor or from
 * parsing the XML that toXML writes. XML_ATTRIBUTES maps each index to its attribute name, so the
 * two forms agree only while that array's order matches the constants. Callers read the rows
 * through getAuthData, which copies them into three-column rows of URL, user name and password,
 * and can first resolve the DB fields against run results.
 */
package oracle.oats.jagent.ivus;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import oracle.oats.core.IVUManager;
import oracle.oats.jagent.exception.ResultNotFoundException;
import oracle.oats.tester.common.MutableResults;
import oracle.oats.tester.common.RSWString;
import oracle.oats.utilities.StringUtils;

public class AgentAuthMan
{
	public final static byte AUTH_URL=0;

	public final static byte AUTH_DB_USERNAME=1;
	public final static byte AUTH_USERNAME=2;
	public final static byte AUTH_DB_PASSWORD=3;
	public final static byte AUTH_PASSWORD=4;

	/**
	 * Rows of five fields indexed by AUTH_*. Stays null after the no-argument constructor.
	 */
	private String[][] m_authData;

	public AgentAuthMan()
	{
	}

	public AgentAuthMan(String[][] data)
	{
		m_authData=data;
	}

	/**
	 * Changes only the first row whose URL equals url, and a URL with no match changes nothing. It
	 * walks m_authData directly, so the data must already be set.
	 */
	public void overrideEntry(String url,String userName,String psw)
	{
		for (int i=0;i<m_authData.length;i++)
		{
			if (m_authData[i][AUTH_URL].equals(url))
			{
				m_authData[i][AUTH_USERNAME]=userName;
				m_authData[i][AUTH_PASSWORD]=psw;
				break;
			}
		}
	}

	/**
	 * Builds new three-column rows (URL, user name, password), so callers can edit the arrays
	 * without altering the stored rows. Returns null when no data is loaded.
	 */
	public String[][] getAuthData()
	{
		String[][] data=null;
		if (m_authData!=null)
		{
			data=new String[m_authData.length][3];
			for (int i=0;i<data.length;i++)
			{
				data[i][0]=m_authData[i][AUTH_URL];
				data[i][1]=m_authData[i][AUTH_USERNAME];
				data[i][2]=m_authData[i][AUTH_PASSWORD];
			}
		}else
		{
			return data;
		}

		return data;
	}

	/**
	 * Fills user name and password from the DB fields, resolved through RSWString against results.
	 * Each falls back to its plain field when the result is missing. Only rows with a DB user name
	 * or DB password get columns 1 and 2 filled; other rows hold just the URL, followed by nulls.
	 */
	public String[][] getAuthData( MutableResults results )
	{
		String[][] data=null;
		if (m_authData!=null)
		{
			data=new String[m_authData.length][3];
			for (int i=0;i<m_authData.length;i++)
			{
				data[i][0]=m_authData[i][AUTH_URL];
				if (m_authData[i][AUTH_DB_USERNAME]!=null||m_authData[i][AUTH_DB_PASSWORD]!=null)
				{
					try
					{
						RSWString s=new RSWString(m_authData[i][AUTH_DB_USERNAME],true,false);
						data[i][1]=s.getString(results);
					}catch(ResultNotFoundException e)
					{
						// fall back to the plain user name
						data[i][1]=m_authData[i][AUTH_USERNAME];
					}

					try
					{
						RSWString s=new RSWString(m_authData[i][AUTH_DB_PASSWORD],true,false);
						data[i][2]=s.getString(results);
					}catch(ResultNotFoundException e)
					{
						// fall back to the plain password
						data[i][2]=m_authData[i][AUTH_PASSWORD];
					}
				}
			}
		}else
		{
			return data;
		}

		return data;
	}

	/**
	 * Writes one AuthenticateInformation line per row. DB fields are always written, so a null one
	 * appears as the text null, while user name and password are skipped when null. Unlike toXML,
	 * values are not entity-escaped and there is no AuthMan wrapper.
	 */
	public String toString()
	{
		StringBuilder buf=new StringBuilder();
		if (m_authData!=null)
		{
			for (int i=0;i<m_authData.length;i++)
			{
				buf.append("<AuthenticateInformation ");
				buf.append("url=\"").append(m_authData[i][AUTH_URL]).append("\" ");
				buf.append("dbusername=\"").append(m_authData[i][AUTH_DB_USERNAME]).append("\" ");
				if (m_authData[i][AUTH_USERNAME]!=null)
				{
					buf.append("username=\"").append(m_authData[i][AUTH_USERNAME]).append("\" ");
				}
				buf.append("dbpassword=\"").append(m_authData[i][AUTH_DB_PASSWORD]).append("\" ");
				if (m_authData[i][AUTH_PASSWORD]!=null)
				{
					buf.append("password=\"").append(m_authData[i][AUTH_PASSWORD]).append("\" ");
				}
				buf.append("/>\r\n");
			}
		}
		return buf.toString();
	}

	/** The attribute of each AUTH_* field in the stored form (toXML). */
	private static final String[] XML_ATTRIBUTES = { "url", "dbusername", "username", "dbpassword", "password" };

	/**
	 * Reads the stored form that toXML writes: one AuthenticateInformation element per row, its
	 * fields as attributes (a missing attribute is a null field). The VU manager is the one the
	 * data is loaded for; reading needs nothing from it.
	 */
	public AgentAuthMan(InputStream stream, IVUManager vuManager) throws IOException, SAXException
	{
		final List<String[]> rows = new ArrayList<String[]>();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Makes the parser reject any document that has a DOCTYPE. A factory that does not
			// know this feature throws, and that surfaces to the caller as a SAXException.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.newSAXParser().parse(stream, new DefaultHandler() {
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					// Elements with other names, including the AuthMan wrapper, are ignored, and
					// rows keep document order.
					if ("AuthenticateInformation".equals(qName)) {
						String[] row = new String[XML_ATTRIBUTES.length];
						for (int i = 0; i < row.length; i++)
							row[i] = attributes.getValue(XML_ATTRIBUTES[i]);
						rows.add(row);
					}
				}
			});
		} catch (ParserConfigurationException e) {
			// Wraps a parser setup failure so callers deal only with IOException and SAXException.
			throw new SAXException(e);
		}
		// Input with no AuthenticateInformation elements gives an empty array, not null.
		m_authData = rows.toArray(new String[rows.size()][]);
	}

	/** The stored form: an AuthMan element holding an AuthenticateInformation element per row, null fields left out. */
	public String toXML()
	{
		StringBuilder buf = new StringBuilder("<AuthMan>\r\n");
		if (m_authData != null)
		{
			for (String[] row : m_authData)
			{
				buf.append("<AuthenticateInformation");
				// Skipping null fields means getValue returns null for them when the text is read
				// back, so a row with null fields survives the round trip.
				for (int i = 0; i < XML_ATTRIBUTES.length; i++)
					if (row[i] != null)
						buf.append(' ').append(XML_ATTRIBUTES[i]).append("=\"").append(StringUtils.charsToEntities(row[i])).append('"');
				buf.append("/>\r\n");
			}
		}
		return buf.append("</AuthMan>\r\n").toString();
	}
}
