package oracle.oats.lbrowser.http;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Keeps the in-memory size of all registered caches below the maximum.
 * When the limit is exceeded, the least visited documents are moved to files.
 * A single background thread serves all registered caches.
 */
public class DocCacheManager extends Thread
{
	private static final Logger logger = Logger.getLogger(DocCacheManager.class.getName());
	private static long m_maxCacheSize;
	private static final String CACHE_FILE_DIR = System.getProperty("user.dir")
			+ File.separator + "javaagentCaches";
	/**
	 * Matches when "no-cache" or "no-store" appears anywhere, case-insensitively, and is not
	 * directly followed by '='; a directive such as "no-cache=Set-Cookie" is therefore still
	 * treated as cacheable.
	 */
	private static final Pattern NO_CACHE_PATTERN = Pattern.compile(
			".*[, ]?((no-cache)|(no-store))($|[^=]).*", Pattern.CASE_INSENSITIVE);

	private volatile boolean m_stop = false;
	private final List<DocCache> m_caches = new ArrayList<DocCache>();
	private static DocCacheManager m_cacheManager;
	
	/**
	 * Singleton pattern for the cache manager.
	 * 
	 * @return	the cache manager
	 */
	public static synchronized DocCacheManager getSingleton()
	{
		// The thread is started only once, on first access; later calls return the same running
		// instance.
		if (m_cacheManager == null)
		{
			m_cacheManager = new DocCacheManager();
			m_cacheManager.start();
		}
		return m_cacheManager;
	}

	/** Private constructor for Singleton */
	private DocCacheManager() { }
	
	/**
	 * Checks the header for indications whether the document is cachable.
	 * Certain conditions must be met for the document to be cachable.
	 * 
	 * @param responseHeaders the response headers to check
	 * @return <code>true</code> if the header is cacheable
	 */
	static boolean isCacheable(MessageHeader responseHeaders)
	{
		String cache_control = responseHeaders.findValue("Cache-Control");
		if (cache_control != null)
		{
			Matcher m = NO_CACHE_PATTERN.matcher(cache_control);
			if (m.matches())
			{
				/*
				 * The resource must not use no-cache nor no-store instructions,
				 * e.g.:
				 * Cache-Control: no-cache, no-store, must-revalidate, post-check=0,
				 *     pre-check=0
				 */
				return false;
			}
		}
		String pragma = responseHeaders.findValue("Pragma");
		if (pragma != null)
		{
			Matcher m = NO_CACHE_PATTERN.matcher(pragma);
			if (m.matches())
			{
				/*
				 * The resource must not use no-cache in a Pragma header.
				 */
				return false;
			}
		}
		return true;
	}

	/**
	 * @param maxCacheSize in MB
	 */
	public synchronized void setMaxCacheSize(long maxCacheSize)
	{
		// Stores the limit in bytes, so 2 MB becomes 2 * 1024 * 1024 = 2097152; until this is
		// called the limit is 0 and any cached content counts as exceeding it.
		m_maxCacheSize = maxCacheSize * 1024 * 1024;
	}

	public void addDocCache(DocCache cache)
	{
		synchronized(m_caches)
		{
			m_caches.add(cache);
		}
	}

	public List<DocCache> getDocCaches()
	{
		return m_caches;
	}

	/**
	 * Sums the in-memory size of every registered cache under the list lock and reports true only
	 * when the total is strictly above the limit.
	 */
	private boolean isExceedMaxCacheSize()
	{
		long size = 0;
		synchronized(m_caches)
		{
			for (Iterator<DocCache> docCacheIte = m_caches.iterator(); docCacheIte
					.hasNext();)
			{
				DocCache cache = docCacheIte.next();
				size += cache.getTotalCacheSizeInMemory();
			}
		}
		if (size <= m_maxCacheSize)
			return false;
		else
			return true;
	}

	/**
	 * Collects the documents of all caches and sorts them by ascending visit count, so the least
	 * visited documents come first.
	 */
	public List<Document> sortDocuments()
	{
		List<Document> docList = new ArrayList<Document>();
		synchronized(m_caches)
		{
			for (Iterator<DocCache> docCacheIte = m_caches.iterator(); docCacheIte
					.hasNext();)
			{
				DocCache cache = docCacheIte.next();
				cache.mergeDocumentsToList(docList);
			}
		}
		Collections.sort(docList);
		return docList;
	}

	/**
	 * Moves documents to files in list order and stops as soon as the total drops to or below the
	 * limit. Documents already cleared, already in a file, or with size 0 are skipped.
	 */
	private void clearDocuments(List<Document> docList)
	{
		int count = 0;
		for (Iterator<Document> docIte = docList.iterator(); docIte.hasNext();)
		{
			Document doc = docIte.next();
			synchronized (doc)
			{
				if (doc.isCleared())
				{
					continue;
				}
				if (!doc.isDocInFile() && doc.getSize() > 0)
				{
					// The counter plus the current time keeps names distinct within one pass, even
					// when several files are written in the same millisecond.
					String uniqueFileName = CACHE_FILE_DIR + File.separator + "cache" +
							"_" + count++ + '_' + System.currentTimeMillis();
					try
					{
						doc.writeDocToFile(uniqueFileName);
						// Runs only after a successful write, so the in-memory content is kept
						// otherwise.
						doc.reset(uniqueFileName);
					} catch (IOException e)
					{
						logger.error("Fail to write document to file", e);
					}
				}
			}

			if (!isExceedMaxCacheSize())
				/* size is less than m_maxCache */
				break;
		}
	}

	/**
	 * Empties an existing cache directory, so files from a previous run are deleted at startup;
	 * otherwise it creates the directory.
	 */
	private void createCacheDir()
	{
		File cacheDir = new File(CACHE_FILE_DIR);
		if (cacheDir.isDirectory())
		{
			File[] files = cacheDir.listFiles();
			for (int i = 0; i < files.length; i++)
			{
				files[i].delete();
			}
		} else
		{
			cacheDir.mkdir();
		}
	}

	public void shouldStop()
	{
		m_stop = true;
	}

	public void run()
	{
		createCacheDir();

		// Checks the total size every 500 ms until shouldStop is called.
		while (!m_stop)
		{
			if (isExceedMaxCacheSize())
			{
				List<Document> docList = sortDocuments();
				clearDocuments(docList);
			}
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				logger.error("DocCacheManager failed to run! ", e);
			}

		}
	}
}
