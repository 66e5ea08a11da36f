package oracle.oats.lbrowser.http;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

/** This is the cache for the documents loaded by a HttpWebSession object.
 * 
 * Each HTTP Web Session need to have a cache for bookkeeping the visited urls, 
 * visit count/performance/user log/server log etc, so we need the Document object rather than 
 * only store simple cache.
 */
public final class DocCache {
	private static final Logger s_logger =  Logger.getLogger(DocCache.class.getName());
	
	
	private ConcurrentMap<String, Document> m_documents;
	
	
	public DocCache(int size) {
		this(size, null);
	}
	
	public DocCache(int size, RBrowser browser) {
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("new DocCache(size=" + size + ")");
		}
		// Capacity is twice the requested size with load factor 0.75, so size entries fit without
		// a rehash; browser is not used.
		m_documents =  new ConcurrentHashMap<String, Document>(size*2, (float)0.75);
	}
	
	/** clear every document in the cache
	 * 
	 */
	public void empty()
	{
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("empty()");
		}
		Collection<Document> cachedDocuments = m_documents.values();
		for(Document document : cachedDocuments) {
			document.clear();
		}
		m_documents.clear();
	}
	
	/**Add an entry in the cache for the requested document.
	 * 
	 * @param host The host for the document requested
	 * @param file The file portion of the url for the document requested.
	 * @return The Document representing the document in cache.			 
	 */
	public Document add(String host, String file) {
		String documentKey = getDocumentKey(host, file);
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("add(" + documentKey + ")");
		}
		Document doc = null;
		// Fast path: an existing entry is returned unchanged and is not updated with newer
		// arguments.
		if ((doc = m_documents.get(documentKey)) != null) return doc;
		
		doc = new Document();
		doc.setUrl(host, file);
		// No modified, No Etag expires date
		
		Document cachedDoc = m_documents.putIfAbsent(documentKey, doc);
		// In multi thread, if no other document created, we will use our document, or will assign the other document. 
		if (cachedDoc == null) {
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("put(" + documentKey + ")");
			}
			cachedDoc = doc;
		}
		return cachedDoc;
	}
	
	
	public Document add(String host, String file, String content_type, String expires, String last_modified, String etag, String date)
	{
		String documentKey = getDocumentKey(host, file);
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("add(host=" + host + ",\n" +
					"file=" + file + ",\n" +
					"content_type=" + content_type + ",\n" +
					"expires=" +  expires + ",\n" +
					"last_modified=" + last_modified + ",\n" +
					"etag=" + etag + ",\n" +
					"date=" + date + ")");
		}

		Document doc = null;
		// Header values are applied only on first creation; a cached entry keeps its earlier
		// metadata.
		if ((doc = m_documents.get(documentKey)) != null) return doc;
		
		doc = new Document();
		doc.setUrl(host, file);
		doc.setContentType(content_type);
		doc.setExpires(date, expires);
		doc.setLastModified(last_modified);
		doc.setETag(etag);
		
		Document cachedDoc = m_documents.putIfAbsent(documentKey, doc);
		// In multi thread, if no other document created, we will use our document, or will assign the other document. 
		if (cachedDoc == null) {
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("put(" + documentKey + ")");
			}
			cachedDoc = doc;
		}
		return cachedDoc;
	}
	/** Removes an entry from this cache.
	 * 
	 * @param host The host for the document requested
	 * @param file The file portion of the url for the document requested.
	 */
	public void remove(String host, String file)
	{
		Document removedDoc = null;
		if ((removedDoc = m_documents.remove(getDocumentKey(host, file)))!= null)
		{
			removedDoc.clear();
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("remove(" + getDocumentKey(host, file) + ")");
			}
		}
	}
	
	
	/** This method will return an entry from the cache.
	 * 
	 * @param host The host for the document requested
	 * @param file The file portion of the url for the document requested.
	 * @return The Document in the cache representing the specified document.
	 */
	public Document getDocument(String host, String file)
	{
		String documentKey = getDocumentKey(host, file);
		Document doc = m_documents.get(documentKey);
		if (doc != null) {
			// Each lookup that hits counts as a visit.
			doc.addVisits();
		}
		
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("getDocument(" + documentKey + ") == null ? " + (doc == null));
		}
		
		return doc; 
	}
	
	/**
	 * Get the key for document
	 * @param host
	 * @param file
	 * @return
	 */
	private static String getDocumentKey(String host, String file) {
		// Plain concatenation, so different host/file splits with the same joined text share one
		// entry.
		return host + file;
	}
	
	public long getTotalCacheSizeInMemory() {
		long rlt = 0;
		Iterator<Document> docIte = m_documents.values().iterator();
		while (docIte.hasNext()) {
			Document doc = docIte.next();
			rlt += doc.getSize();
		}
		
		return rlt;
	}
	
	protected void mergeDocumentsToList(List<Document> mergedList) {
		mergedList.addAll(m_documents.values());
	}
}
