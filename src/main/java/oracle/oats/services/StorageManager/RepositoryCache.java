package oracle.oats.services.StorageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.utilities.repository.RepositoryPath;

/**
 * A disk cache of repository files fetched from a server. Each file is kept under the cache
 * root in a folder per server, with its size, time of change and hash beside it in a ".meta" file.
 * Callers lock a file's entry while they check and refresh it.
 */
public class RepositoryCache {

	/** Size, time of change and hash of a repository file, with the file or its content. */
	public static class CacheMetadata<T> {
		private final long size;
		private final long lastModified;
		private final String hash;
		private final T object;

		public CacheMetadata(long size, long lastModified, String hash, T object) {
			this.size = size;
			this.lastModified = lastModified;
			this.hash = hash;
			this.object = object;
		}

		public long getSize() {
			return size;
		}

		public long getLastModified() {
			return lastModified;
		}

		public String getHash() {
			return hash;
		}

		public T getObject() {
			return object;
		}

		@Override
		public String toString() {
			return object + " (size=" + size + ", lastModified=" + lastModified + ", hash=" + hash + ")";
		}
	}

	private final File cacheRoot;
	private final ConcurrentMap<String, ReentrantLock> locks = new ConcurrentHashMap<String, ReentrantLock>();

	/** Why the cache root could not be made ready, or null. */
	protected Exception initializationException;

	public RepositoryCache(File cacheRoot) {
		this(cacheRoot, false);
	}

	/** With recreate, the files cached so far are dropped. */
	public RepositoryCache(File cacheRoot, boolean recreate) {
		this.cacheRoot = cacheRoot;
		try {
			if (recreate && cacheRoot.exists())
				deleteTree(cacheRoot);
			if (!cacheRoot.isDirectory() && !cacheRoot.mkdirs())
				throw new IOException("unable to create cache folder " + cacheRoot);
		} catch (IOException e) {
			initializationException = e;
		}
	}

	private static void deleteTree(File f) throws IOException {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				deleteTree(c);
		if (f.exists() && !f.delete())
			throw new IOException("unable to delete " + f);
	}

	private String key(NodeConnectionSpec spec, RepositoryPath path) {
		return spec + "|" + path;
	}

	private File cachedFile(NodeConnectionSpec spec, RepositoryPath path) {
		String server = String.valueOf(spec).replaceAll("[^A-Za-z0-9._-]", "_");
		return new File(new File(cacheRoot, server), path.toString().replace('/', File.separatorChar));
	}

	private static File metaFile(File cached) {
		return new File(cached.getPath() + ".meta");
	}

	public void lockCache(NodeConnectionSpec spec, RepositoryPath path) throws InterruptedException {
		ReentrantLock lock = locks.get(key(spec, path));
		if (lock == null) {
			locks.putIfAbsent(key(spec, path), new ReentrantLock());
			lock = locks.get(key(spec, path));
		}
		lock.lockInterruptibly();
	}

	public void unlockCache(NodeConnectionSpec spec, RepositoryPath path) {
		ReentrantLock lock = locks.get(key(spec, path));
		if (lock != null && lock.isHeldByCurrentThread())
			lock.unlock();
	}

	/** The cached file with its metadata, or null when it is not in the cache. */
	public CacheMetadata<File> getFile(NodeConnectionSpec spec, RepositoryPath path) throws IOException {
		File cached = cachedFile(spec, path);
		File meta = metaFile(cached);
		if (!cached.isFile() || !meta.isFile())
			return null;
		Properties p = new Properties();
		InputStream in = new FileInputStream(meta);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return new CacheMetadata<File>(Long.parseLong(p.getProperty("size", "-1")),
				Long.parseLong(p.getProperty("lastModified", "-1")), p.getProperty("hash"), cached);
	}

	/** Stores the received content (and closes its stream) and gives the cached file. */
	public CacheMetadata<File> storeFile(NodeConnectionSpec spec, RepositoryPath path,
			CacheMetadata<? extends InputStream> received) throws IOException {
		File cached = cachedFile(spec, path);
		if (cached.exists())
			deleteCachedFile(cached);
		cached.getParentFile().mkdirs();
		InputStream in = received.getObject();
		OutputStream out = new FileOutputStream(cached);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
		} finally {
			out.close();
			in.close();
		}
		Properties p = new Properties();
		p.setProperty("size", String.valueOf(received.getSize()));
		p.setProperty("lastModified", String.valueOf(received.getLastModified()));
		if (received.getHash() != null)
			p.setProperty("hash", received.getHash());
		OutputStream metaOut = new FileOutputStream(metaFile(cached));
		try {
			p.store(metaOut, null);
		} finally {
			metaOut.close();
		}
		return new CacheMetadata<File>(received.getSize(), received.getLastModified(), received.getHash(), cached);
	}

	protected void deleteCachedFile(File cachedFile) throws IOException {
		File meta = metaFile(cachedFile);
		if (cachedFile.exists() && !cachedFile.delete())
			throw new IOException("unable to delete cached file " + cachedFile);
		if (meta.exists() && !meta.delete())
			throw new IOException("unable to delete " + meta);
	}
}
