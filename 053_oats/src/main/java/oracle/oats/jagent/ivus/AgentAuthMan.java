package oracle.oats.jagent.ivus;

import oracle.oats.jagent.exception.ResultNotFoundException;
import oracle.oats.tester.common.MutableResults;
import oracle.oats.tester.common.RSWString;

/**
 * Holds per-URL credential rows; each row is indexed by the AUTH_* constants, so rows need at
 * least five entries.
 */
public class AgentAuthMan
{
	public final static byte AUTH_URL=0;

	public final static byte AUTH_DB_USERNAME=1;
	public final static byte AUTH_USERNAME=2;
	public final static byte AUTH_DB_PASSWORD=3;
	public final static byte AUTH_PASSWORD=4;

	private String[][] m_authData;

	public AgentAuthMan()
	{
	}

	public AgentAuthMan(String[][] data)
	{
		m_authData=data;
	}

	/**
	 * Only the first row whose URL matches is changed; no match leaves the data untouched. Throws
	 * if the manager was built without data.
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
	 * Returns a fresh three-column copy (URL, user name, password) that leaves out the DB fields;
	 * null when no data was set.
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
	 * Like getAuthData() but resolves the DB user name and password against the results; a failed
	 * lookup falls back to the plain value.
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
				// Rows with neither DB field set keep null user name and password here; the plain
				// values are not copied over for them.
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
	 * The DB fields are always written, even when null, while the plain user name and password are
	 * skipped when null.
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
}
