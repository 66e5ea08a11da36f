package oracle.oats.lbrowser.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import oracle.oats.lbrowser.mlang.MLangUtil;
import oracle.oats.util.ArrayUtil;
import oracle.oats.util.InternetUtil;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;

import sun.net.www.protocol.ftp.FtpURLConnection;

/**
 * A POST data stream that is constructed from a file.
 * 
 *
 */
public class FilePostDataStream implements IPostDataStream
{
	private String m_fileName;
	private File m_file;
	private String m_postDataStr;
	private int m_startIndex = -1;
	private int m_endIndex = -1;
	private static Logger logger = Logger.getLogger(FilePostDataStream.class.getName());
	private byte[] m_postData;

	public FilePostDataStream(byte[] postData)
	{
		construct(postData);
	}
	
	public FilePostDataStream(String postData)
	{
		this(MLangUtil.getBytesFromString(postData));
	}
	
	public String getFileName()
	{
		return m_fileName;
	}

	/* (non-Javadoc)
	 * @see oracle.oats.lbrowser.http.IPostDataStream#getAllPostData()
	 */
	public byte[] getAllPostData()
	{
		return m_postData; 
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.lbrowser.http.IPostDataStream#getPostData(int)
	 */
	public byte[] getPostData(int numBytes)
	{
		return ArrayUtil.getSomeBytes(m_postData, numBytes);
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.lbrowser.http.IPostDataStream#getPostDataLength()
	 */
	public long getPostDataLength()
	{
		/* Call me asking for the length after this class has been reconstructed */
		return m_file.length() + m_postDataStr.substring(0, m_startIndex).getBytes().length + m_postDataStr.substring(m_endIndex + "}}".length()).getBytes().length;
	}

	public boolean isFoundLocally()
	{
		return m_file.exists();
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.lbrowser.http.IPostDataStream#getInputStream()
	 */
	public InputStream getInputStream()
	{
		OraclePostDataInputStream postDataStream = new OraclePostDataInputStream(m_postData);
		return postDataStream;
	}
	
	public void reconstruct(URL url)
	{
		 // Replaces the file reference in the tag with the URL and parses the data again.
		 m_postDataStr = m_postDataStr.substring(0, m_startIndex) +
		 "{{_file_" + url.toString() + m_postDataStr.substring(m_endIndex);
		 construct(m_postDataStr.getBytes());
	}
	
	/**
	 * Finds the first "{{_file_<name>}}" tag. For a non-file URL the content is downloaded
	 * into a temporary file, and the tag is rewritten to point at that file, with the indices
	 * recomputed.
	 */
	private void construct(byte[] postData)
	{
		m_postData = postData;
		m_postDataStr = new String(m_postData);

		//post: param={{_file_<filename>}} param={{_file_http://localhost/mysources/myfile}}
		m_startIndex = m_postDataStr.indexOf("{{_file_");//First_tag
		if (m_startIndex != -1)
		{
			m_endIndex = m_postDataStr.indexOf("}}", m_startIndex);
			m_fileName = m_postDataStr.substring(m_startIndex + "{{_file_".length(), m_endIndex);

			try
			{
				URL url = InternetUtil.constructURLFromString(m_fileName);
				if (url.getProtocol().equals("file"))
				{
					m_file = new File(m_fileName);
				}
				else
				{
					m_file = File.createTempFile("postdata", null);
					m_file.deleteOnExit();
					m_postDataStr = m_postDataStr.substring(0, m_startIndex) +
					"{{_file_" + m_file.getCanonicalPath() + m_postDataStr.substring(m_endIndex);
					m_postData = m_postDataStr.getBytes();
					
					m_startIndex = m_postDataStr.indexOf("{{_file_");//First_tag
					m_endIndex = m_postDataStr.indexOf("}}", m_startIndex);
					
					FileOutputStream localOS = new FileOutputStream(m_file);
					try
					{
						URLConnection urlConn = url.openConnection();
						try
						{
							InputStream remoteIS = urlConn.getInputStream();
							try
							{
								FileUtility.copyStream(remoteIS, localOS);
							}
							finally
							{
								remoteIS.close();
							}
						}
						finally
						{
							if(urlConn instanceof HttpURLConnection)
							{
								((HttpURLConnection)urlConn).disconnect();
							}
							else if(urlConn instanceof FtpURLConnection)
							{
								((FtpURLConnection)urlConn).close();
							}
						}
					}
					finally
					{
						localOS.close();
					}
				}//End of else
			}
			catch (Exception e)
			{
				// Checked exceptions leave m_file null and are only logged; runtime exceptions
				// propagate to the caller.
				m_file = null;
				logger.error("Unable to (re)construct the FilePostDataStream",e);
				// only runtime exceptions are rethrown; checked ones are logged
				if(e instanceof RuntimeException)
				{
					throw (RuntimeException)e;
				}
			}
		}//End of first if
	}
}
