/*
 * Fetches repository files from a remote OLT node over HTTP and keeps a local agent cache, so an
 * unchanged file is not downloaded again. RepositoryProviderFactory holds an unconfigured
 * prototype whose initialize validates a NodeConnectionSpec and returns one shared configured
 * instance per spec. getFile does the work: while the cache is locked for that spec and path, it
 * sends the cached copy's size, modification time and hash to the repository servlet. It stores
 * the response body if the server marks the copy expired, then gives the caller a private
 * temporary copy. The byte, stream and channel methods all build on getFile; overloads without
 * timeouts read them from system properties.
 */
package oracle.oats.jagent.repository.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.exception.FileCopyException;
import oracle.oats.jagent.repository.RepositoryProvider;
import oracle.oats.services.StorageManager.RepositoryCache;
import oracle.oats.util.Base64;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.TimeoutUtils;
import oracle.oats.utilities.repository.RepositoryPath;

import org.apache.log4j.Logger;

public class AgentOltRepositoryProvider implements RepositoryProvider {
    
	/**
	 * Agent Olt Repository Provider logger.
	 */
	private static final Logger logger = Logger.getLogger(AgentOltRepositoryProvider.class);

	//Property for connection timeout
	private static final String CONNECT_TIMEOUT_PROPERTY = "oracle.oats.agent.olt.repositoryprov.connect-timeout";
	
	//Property for read timeout
	private static final String READ_TIMEOUT_PROPERTY ="oracle.oats.agent.olt.repositoryprov.read-timeout";
	
	//Connect timeout default value
	private static final String DEFAULT_CONNECT_TIMEOUT = "120000";
	
	//Read timeout default value
	private static final String DEFAULT_READ_TIMEOUT = "240000";
	
    /**
     * initialize puts this fixed path after the node's scheme, host and port, and discards any
     * path in the spec's own URI.
     */
    private static final String OLT_REPOSITORY_SERVLET_PATH = "/olt/repository/service";
    
    private static final Charset AUTHENTICATION_CHARSET = Charset.forName("US-ASCII");

    /**
     * Returned as is by capabilities(); the unmodifiable wrapper stops callers from changing the
     * shared set.
     */
    private static final Set<Capabilities> MY_CAPABILITIES
        = Collections.unmodifiableSet(EnumSet.of(
                 Capabilities.Stream
                , Capabilities.File
                , Capabilities.FileChannel
                , Capabilities.ReadableChannel
        ));
    
    /**
     * Holds one configured provider per connection spec, keyed by NodeConnectionSpec equality.
     * putIfAbsent in initialize makes concurrent initializations with equal specs receive the same
     * instance, and nothing in this class removes entries.
     */
    private static final ConcurrentMap<NodeConnectionSpec,AgentOltRepositoryProvider> PROVIDERS
        = new ConcurrentHashMap<NodeConnectionSpec,AgentOltRepositoryProvider>();
    
    /**
     * All three fields are null on the prototype from the public constructor and are set only by
     * the private constructor, so getFile and getResourceUrl need an instance returned by
     * initialize.
     */
    private final NodeConnectionSpec oltHttpConnectionSpec;
    
    private final URI httpUri;
    
    private final String authorizationString;
    

	/**
	 * This constructor is used by {@link RepositoryProviderFactory} to construct an unconfigured prototype instance.
	 */
	public AgentOltRepositoryProvider() {
        this.oltHttpConnectionSpec = null;
        this.httpUri = null;
        this.authorizationString = null;
    }
    
    private AgentOltRepositoryProvider(NodeConnectionSpec oltHttpConnectionSpec, URI httpUri) {
        this.oltHttpConnectionSpec = oltHttpConnectionSpec;
        this.httpUri = httpUri;
        // Builds the HTTP Basic header once per instance. Username and password are joined by a
        // colon, turned into bytes with the platform default charset, Base64-encoded and read back
        // as US-ASCII text. String.valueOf makes a null username appear as the text null.
        this.authorizationString = new StringBuilder("Basic ")
            .append(new String(Base64.encode(new StringBuilder(String.valueOf(oltHttpConnectionSpec.getUsername()))
                    .append(":")
                    .append(oltHttpConnectionSpec.getPassword())
                    .toString()
                    .getBytes())
            ,AUTHENTICATION_CHARSET))
            .toString();
    }

    @Override
    public Set<Capabilities> capabilities() { return MY_CAPABILITIES; }
    
    @Override
    public byte[] getBytes(RepositoryPath repositoryPath) 
        throws UnsupportedOperationException, FileNotFoundException, IOException
    {
        // Reads the whole temporary copy from getFile into memory, so the default timeouts and the
        // cache check apply here too.
        return FileUtility.readBytesFromFile(getFile(repositoryPath));
    }

	@Override
	public byte[] getBytes(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
			throws UnsupportedOperationException, FileNotFoundException, IOException {
		return FileUtility.readBytesFromFile(getFile(repositoryPath, connectTimeoutMillis, readTimeoutMillis));
	}
    @Override
    public File getFile(RepositoryPath repositoryPath) 
        throws UnsupportedOperationException, FileNotFoundException, IOException
    {
		// Timeouts come from the connect-timeout and read-timeout system properties, defaulting to
		// 120000 and 240000 milliseconds. Integer.parseInt runs on each call, so a non-numeric or
		// out-of-int-range setting throws NumberFormatException.
		return getFile(repositoryPath, Integer.parseInt(System.getProperty(CONNECT_TIMEOUT_PROPERTY, DEFAULT_CONNECT_TIMEOUT)),
				Integer.parseInt(System.getProperty(READ_TIMEOUT_PROPERTY, DEFAULT_READ_TIMEOUT)));
    }

	@Override
	public File getFile(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
			throws UnsupportedOperationException, FileNotFoundException, IOException {

		try {
			AgentRepositoryCache cache = AgentRepositoryCache.getAgentCache();

			// The lock is held through the lookup, download, store and copy below; the finally
			// releases it on return and on every exception.
			cache.lockCache(this.oltHttpConnectionSpec, repositoryPath);

			try {

				// A null result, logged as a plain retrieval, makes getRemoteResourceStream send
				// no cache headers.
				AgentRepositoryCache.CacheMetadata<File> cacheMetadata = cache.getFile(this.oltHttpConnectionSpec,
						repositoryPath);

				if (logger.isDebugEnabled()) {
					if (cacheMetadata == null) {
						logger.debug(new StringBuilder("Retriving file ").append(repositoryPath).toString());
					} else {
						logger.debug(new StringBuilder("Retrieving cached file ").append(cacheMetadata).toString());
					}
				}

				AgentRepositoryCache.CacheMetadata<? extends InputStream> receivedMetadata = getRemoteResourceStream(
						repositoryPath, connectTimeoutMillis, readTimeoutMillis, cacheMetadata);

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Retrieved remote file ").append(receivedMetadata).toString());
				}

				File retrievedFile = null;

				// A null stream means the server sent no expired marker, so the copy already
				// cached is reused. Otherwise the open response stream goes to storeFile, whose
				// result supplies the file.
				if (receivedMetadata.getObject() == null) {
					if (logger.isDebugEnabled()) {
						logger.debug("Cached file is up to date");
					}

					retrievedFile = cacheMetadata.getObject();
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("Cached file expired or was not in cache");
					}

					retrievedFile = cache.storeFile(this.oltHttpConnectionSpec, repositoryPath, receivedMetadata)
							.getObject();
				}

				// On success the caller gets a separate copy with the cached file's name in a temp
				// directory, marked for deletion at exit. It can change or delete that copy
				// without touching the cache entry.
				File tempFile = new File(
						FileUtility.createTempDir() + File.separator + retrievedFile.getName());

				tempFile.deleteOnExit();

				try {
					FileUtility.copyFile(retrievedFile, tempFile, true);
				} catch (FileCopyException e) {
					// An IOException cause is rethrown unchanged; otherwise a new IOException
					// carries the message and any cause.
					if (e.getCause() == null) {
						throw new IOException(e.getMessage());
					} else if (e.getCause() instanceof IOException) {
						throw (IOException) e.getCause();
					} else {
						throw new IOException(e.getMessage(), e.getCause());
					}
				}

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Returning exclusive copy ").append(tempFile).toString());
				}

				return tempFile;

			} finally {
				cache.unlockCache(this.oltHttpConnectionSpec, repositoryPath);
			}

		} catch (InterruptedException e) {
			// Wraps an InterruptedException from the cache calls in IOException, which fits the
			// exceptions the interface declares.
			throw new IOException(e);
		}
	}

    @Override
    public FileChannel getFileChannel(RepositoryPath repositoryPath)
        throws UnsupportedOperationException, FileNotFoundException, IOException
    {
        // The cast holds because getInputStream here always returns a FileInputStream over the
        // temporary copy.
        return ((FileInputStream) getInputStream(repositoryPath)).getChannel();
    }

	@Override
	public FileChannel getFileChannel(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
			throws UnsupportedOperationException, FileNotFoundException, IOException {
		return ((FileInputStream) getInputStream(repositoryPath, connectTimeoutMillis, readTimeoutMillis)).getChannel();
	}

    @Override
    public InputStream getInputStream(RepositoryPath repositoryPath)
        throws UnsupportedOperationException, FileNotFoundException, IOException
    {
		return getInputStream(repositoryPath, Integer.parseInt(System.getProperty(CONNECT_TIMEOUT_PROPERTY, DEFAULT_CONNECT_TIMEOUT)),
				Integer.parseInt(System.getProperty(READ_TIMEOUT_PROPERTY, DEFAULT_READ_TIMEOUT)));
    }

    @Override
    public InputStream getInputStream(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
        throws UnsupportedOperationException, FileNotFoundException, IOException
    {
            // Opens the private temporary copy from getFile, so reads are not affected by later
            // cache updates.
            return new FileInputStream(getFile(repositoryPath, connectTimeoutMillis, readTimeoutMillis));
    }

    @Override
    public ReadableByteChannel getReadableChannel(RepositoryPath repositoryPath)
        throws UnsupportedOperationException, FileNotFoundException, IOException
    {
        // A FileChannel is a ReadableByteChannel, so this reuses the file-channel path with
        // default timeouts.
        return getFileChannel(repositoryPath);
    }

	@Override
	public ReadableByteChannel getReadableChannel(RepositoryPath repositoryPath, long connectTimeoutMillis,
			long readTimeoutMillis) throws UnsupportedOperationException, FileNotFoundException, IOException {
		return getFileChannel(repositoryPath, connectTimeoutMillis, readTimeoutMillis);
	}

	@Override
    public RepositoryProvider initialize(Object initParam) {
        // Checks run in this order: the argument must be a NodeConnectionSpec (null fails this
        // test), must have a well-formed URI, and must use http in any letter case. Each failure
        // throws IllegalArgumentException.
        if(!(initParam instanceof NodeConnectionSpec))
        {
            throw new IllegalArgumentException("initParam has to be NodeConnectionSpec");
        }
        
        NodeConnectionSpec connSpec = (NodeConnectionSpec)initParam;
        if (! connSpec.hasWellFormedUri()) {
            throw new IllegalArgumentException("NodeConnectionSpec must contain well-formed URI");
        }
        
        if (! "http".equalsIgnoreCase(connSpec.getWellFormedUri().getScheme())) {
            throw new IllegalArgumentException("NodeConnectionSpec must specify HTTP target");
        }
        
        URI originalUri = connSpec.getWellFormedUri();
        try {
            URI httpUri = new URI(
                    originalUri.getScheme()
                    ,null
                    ,originalUri.getHost()
                    ,originalUri.getPort()
                    , OLT_REPOSITORY_SERVLET_PATH
                    , null
                    , null
            );
            
            AgentOltRepositoryProvider provider = new AgentOltRepositoryProvider(connSpec, httpUri);
    
            // If an equal spec was already registered, that instance is returned and the one just
            // built is dropped. Callers must use the returned provider, not the prototype.
            AgentOltRepositoryProvider putProvider = PROVIDERS.putIfAbsent(connSpec, provider);
            
            return putProvider == null ? provider : putProvider;
            
        }
        catch(URISyntaxException e) {
            
            throw new IllegalArgumentException("NodeConnectionSpec is invalid", e);
            
        }
    }
    
    
    private String getHeaderField(Map<String,List<String>> headerFields, String name)
    {
        List<String> headerField = headerFields.get(name);
        // Returns only the first value of a repeated header, or null when the header is absent.
        return (headerField == null) ? null : headerField.get(0);
    }
    
    private AgentRepositoryCache.CacheMetadata<? extends InputStream> getRemoteResourceStream(
              final RepositoryPath path
            , final long connectTimeoutMillis
            , final long readTimeoutMillis
            , final AgentRepositoryCache.CacheMetadata cacheMetadata
        ) 
        throws IOException 
    {

        final URL connectionUrl = getResourceUrl(path);

        URLConnection urlConnection = connectionUrl.openConnection();
        // The assert runs only with assertions enabled; without them, a non-HTTP connection fails
        // at the cast below with ClassCastException.
        assert urlConnection instanceof HttpURLConnection : "Connection is not HttpURLConnection!";

        final HttpURLConnection httpConnection = (HttpURLConnection)urlConnection;

        httpConnection.setRequestMethod("GET");
        httpConnection.setRequestProperty("Authorization", authorizationString);
        httpConnection.setInstanceFollowRedirects(true);
        // Follows redirects and turns off URL caching, so only the X-OATS headers decide whether
        // the content is fresh.
        httpConnection.setUseCaches(false);
        // setConnectTimeout and setReadTimeout take int milliseconds, so the long arguments pass
        // through TimeoutUtils.truncatedTimeout first. In HttpURLConnection, 0 means no timeout.
        httpConnection.setConnectTimeout(TimeoutUtils.truncatedTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS, TimeUnit.MILLISECONDS,0));
        httpConnection.setReadTimeout(TimeoutUtils.truncatedTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS, TimeUnit.MILLISECONDS, 0));

        // Sent only when a cached copy exists; the X-OATS-Cache-Expired response header below
        // decides whether that copy is replaced.
        if(cacheMetadata != null) {
            httpConnection.setRequestProperty("X-OATS-Cache-FileSize", String.valueOf(cacheMetadata.getSize()));
            httpConnection.setRequestProperty("X-OATS-Cache-FileLastModified", String.valueOf(cacheMetadata.getLastModified()));
            httpConnection.setRequestProperty("X-OATS-Cache-FileHash", cacheMetadata.getHash());
        }

        // Sends the request; an HTTP error status surfaces here as an IOException
        // (FileNotFoundException for 404) and propagates out of getFile.
        InputStream inStream = httpConnection.getInputStream();
        
        long fileSize = -1;
        long fileLastModified = -1;
        String fileHash = null;
        
        final Map<String,List<String>> headerFields = httpConnection.getHeaderFields();
        // When the expired marker is present, the size and last-modified headers must be numeric,
        // or Long.parseLong throws NumberFormatException. The stream stays open and passes to the
        // returned metadata.
        if(getHeaderField(headerFields,"X-OATS-Cache-Expired") != null) {
        
            fileSize = Long.parseLong(getHeaderField(headerFields,"X-OATS-Cache-FileSize"));
            fileLastModified = Long.parseLong(getHeaderField(headerFields,"X-OATS-Cache-FileLastModified"));
            fileHash = getHeaderField(headerFields,"X-OATS-Cache-FileHash");
            
        }
        else {
            
            // Without the marker the cached copy stands, so the body is closed here. The method
            // returns size and time -1, a null hash and a null stream.
            inStream.close();
            inStream = null;
            
        }

        return new AgentRepositoryCache.CacheMetadata(fileSize, fileLastModified, fileHash, inStream);
    }

    private URL getResourceUrl(RepositoryPath path) throws IOException {
        // A relative path is rejected with FileNotFoundException, following the interface's rule
        // for invalid paths.
        if(! path.isAbsolute()) {
            throw new FileNotFoundException(new StringBuilder("path must be absolute: ").append(path).toString());
        }
        
        try {
        // Puts the repository path in a single path query parameter, URL-encoded as UTF-8; for
        // example, /scripts/a b.jwg is first encoded as %2Fscripts%2Fa+b.jwg.
        return new URI(
                httpUri.getScheme()
                , httpUri.getRawAuthority()
                , httpUri.getRawPath()
                , String.format("path=%s"
                    ,URLEncoder.encode(path.toString(), "UTF-8")
                  )
                  , null
        )
        .toURL();
        }
        catch(URISyntaxException e) {
            throw new IOException("URI is invalid", e);
        }
    }
    
    public static void main(String []args) throws Exception
    {
       
    }
}
