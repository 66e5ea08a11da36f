package oracle.oats.lbrowser.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * A single document that contains the HTTP header information for the
 * cached document. This class contains the HTTP headers, specific
 * information of the document and the content.
 *
 */
public final class Document implements Comparable, Serializable {
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(Document.class);
	private String m_host = null;
	private String m_file = null;
	private String m_contentType = null;
	private Date m_expires = null;
	private String m_etag = null;
	private String m_lastModified = null;
	private byte m_content[];
	private int m_hashCode = -1;
	private int m_contentSize = 0;
	private int m_visits = 0;
	private String m_filename = null;
	private boolean m_isCleared = false;

	public Document() {
		m_content = null;
	}

	public synchronized void setUrl(String host, String file) {
		m_host = host;
		m_file = file;
		m_hashCode = -1;
	}

	public synchronized void setContentType(String type) {
		if (type != null) {
			m_contentType = type;
		}
	}

	/**
	 * Shifts the expiry by the server-to-client clock difference: an Expires value 3 hours after
	 * the server Date becomes 3 hours after the local time now. A missing header clears the
	 * expiry, and an unparsable date expires the document immediately.
	 */
	public synchronized void setExpires(String server, String expires) {
		Date serverDate, expiresDate, clientDate;

		if (server == null || expires == null) {
			m_expires = null;
			return;
		}

		/*
		 * Expires: Wed, 10 Oct 2001 12:06:42 GMT Server: Mon, 08 Oct 2001
		 * 18:37:02 GMT
		 */
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(
					"EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
			serverDate = sdf.parse(server);
			expiresDate = sdf.parse(expires);
			clientDate = new Date();
		} catch (Exception exe) {
			// date string format problem
			// set expire as now
			m_expires = new Date();
			return;
		}

		/*
		 * m_expires = client_time + (expires - server)
		 */
		long difference = expiresDate.getTime() - serverDate.getTime();
		m_expires = new Date(clientDate.getTime() + difference);
	}

	public synchronized void setETag(String etag) {
		m_etag = etag;
	}

	public synchronized void setLastModified(String lastModified) {
		m_lastModified = lastModified;
	}

	/**
	 * Deletes any file written earlier, so stale file content can never replace newer data.
	 */
	public synchronized void setContent(byte[] data) {
		clearFile();
		m_content = data;
		m_contentSize = data.length;
	}

	public synchronized String getHost() {
		return m_host;
	}

	public synchronized String getFile() {
		return m_file;
	}

	public synchronized String getContentType() {
		return m_contentType;
	}

	public synchronized String getETag() {
		return m_etag;
	}

	public synchronized String getLastModified() {
		return m_lastModified;
	}

	/**
	 * When the content lives only in a file, it is read back into memory and the file is then
	 * deleted.
	 */
	public synchronized byte[] getContent() {
		if (m_content == null && m_filename != null) {
			try {
				return readDocFromFile();
			} catch (IOException e) {
				logger.error("Fail to open file", e);
				return null;
			}
		}
		return m_content;
	}

	public synchronized int getSize() {
		return m_contentSize;
	}

	public synchronized void setSize(int size) {
		m_contentSize = size;
	}

	public synchronized int getVisits() {
		return m_visits;
	}

	public synchronized void addVisits() {
		m_visits++;
	}

	/**
	 * Returns null when no expiry is set or the content is not in memory, so content kept only in
	 * a file never counts as fresh here.
	 */
	public synchronized Object getContentIfNotExpired() {
		if (m_content != null) {
			if (m_expires == null) {
				/* no expired date specified, always expired */
				return null;
			}
			if (m_expires.after(new Date())) {
				return m_content;
			}
		}

		return null;
	}

	public boolean isFutureExpired() {
		/* no expired date specified, always expired */
		return (m_expires == null) ? false : m_expires.after(new Date());
	}

	/**
	 * Make the memory copy of this object very thin: clear the
	 * content and contentSize, and remember the file holding the content.
	 * @param filename
	 */
	public synchronized void reset(String filename) {
		m_contentSize = 0;
		m_content = null;
		m_filename = filename;
	}

	/**
	 * The file is deleted in every case, even when reading fails, so a failed read loses the
	 * content.
	 */
	private synchronized byte[] readDocFromFile() throws IOException {
		FileInputStream freader = new FileInputStream(m_filename);
		try {
			ObjectInputStream objectInputStream = new ObjectInputStream(freader);
			try {
				byte[] doc = (byte[]) objectInputStream.readObject();
				if (doc != null) {
					m_content = doc;
					m_contentSize = doc.length;
					return doc;
				}
			} finally {
				objectInputStream.close();
			}
		} catch (Exception e) {
			logger.error("Fail to read document from file", e);
		} finally {
			freader.close();
			clearFile();
		}
		return null;
	}

	/**
	 * Write failures inside the object stream are logged and rethrown to the caller.
	 */
	protected synchronized void writeDocToFile(String uniqueFileName) throws IOException {
		FileOutputStream outStream = new FileOutputStream(uniqueFileName);
		try {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(outStream);
			try {
				objectOutputStream.writeObject(this.getContent());
			} finally {
				objectOutputStream.close();
			}
		} catch(IOException e){
			logger.error("Failed to write Document to file: " + uniqueFileName, e);
			throw e;
		} finally {
			outStream.close();
		}

	}

	public synchronized boolean isDocInFile() {
		if (m_filename != null) {
			return true;
		}
		return false;
	}

	public synchronized boolean isCleared() {
		return m_isCleared;
	}

	protected synchronized void clear() {
		m_isCleared = true;
		clearFile();
	}

	/**
	 * Removes the cached file.
	 */
	private synchronized void clearFile() {
		if (isDocInFile()) {
			try {
				File file = new File(m_filename);
				if (file.exists() && !file.isDirectory()) {
					file.setWritable(true);
					boolean deleted = file.delete();
					if (!deleted) {
						logger.warn("File not deleted:" + file.getAbsolutePath());
					}
				}
			} catch (Exception e) {
				logger.error("Fail to clear document", e);
			} finally {
				/*
				 * We don't need the file name anymore,
				 * and also it must be cleaned to reuse
				 * this instance.
				 */
				m_filename = null;
			}
		}
	}

	public synchronized boolean equals(Document other) {
		String host = (m_host != null) ? m_host : "";
		String file = (m_file != null) ? m_file : "";
		if (host.equals(other.getHost()) && file.equals(other.getFile())) {
			return true;
		}
		return false;
	}

	/**
	 * The hash ignores case and is cached until setUrl resets it to -1.
	 */
	public synchronized int hashCode() {
		if (m_hashCode == -1) {
			String host = (m_host != null) ? m_host : "";
			String file = (m_file != null) ? m_file : "";
			m_hashCode = host.toLowerCase().hashCode() ^ file.toLowerCase().hashCode();
		}
		return m_hashCode;
	}

	/**
	 * @param document the document to compare with
	 * @return a positive value if this document has more visits than the passed document,
	 * 0 if they are equal and a negative value if the passed document was visited more times
	 */
	public int compareTo(Object document) {
		// Ascending order by visits; a difference of ints cannot overflow here while counts stay
		// non-negative.
		return this.getVisits() - ((Document)document).getVisits();
	}
}
