package oracle.oats.jagent.repository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Set;

import oracle.oats.utilities.repository.RepositoryPath;

/**
 * Repository provider interface. Represents agent's ability to retrieve contents of
 * repositories.
 */
public interface RepositoryProvider {
    
    /**
     * Capabilities.
     */
    public enum Capabilities { 
        /**
         * A capability to provide content as byte array
         * {@link oracle.oats.jagent.repository.RepositoryProvider#getBytes(RepositoryPath)}
         */
        ByteArray,
        
        /**
         * InputStream capability. Enables method 
         * {@link RepositoryProvider#getInputStream(RepositoryPath)}.
         */
        Stream, 
        
        /**
         * Readable channel capability. Enables method 
         * {@link oracle.oats.jagent.repository.RepositoryProvider#getReadableChannel(RepositoryPath)}
         */
        ReadableChannel, 
        
        /**
         * FileChannel capability. Enables method 
         * {@link oracle.oats.jagent.repository.RepositoryProvider#getFileChannel(RepositoryPath)}
         */
        FileChannel,
        
        /**
         * File capability. Enables method 
         * {@link oracle.oats.jagent.repository.RepositoryProvider#getFile(RepositoryPath)}
         */
        File,
    }
    
    /**
     * Initialize repository provider.
     * 
     * @param initParam
     * 
     * @return Provider instance. Note that returned instance may not be the
     * same as this instance (if subclasses maintain static 
     * set of singleton instances, for example). Returned value may only be 
     * assumed to be correct (i.e. fully initialized) reference to provider.
     *  
     * @throws IllegalArgumentException
     * if initParam is invalid
     */
    public RepositoryProvider initialize(Object initParam);
    
    /**
     * Identify capabilities of repository provider.
     * 
     * @return Set of capabilities. Returned set is guaranteed to be constant.
     */
    public Set<Capabilities> capabilities();

    /**
     * Get contents of repository as a byte array.
     * 
     * @param repositoryPath
     * 
     * @return array
     * 
     * @throws UnsupportedOperationException
     * if provider does not support this operation
     * 
     * @throws IOException
     * for any transfer or I/O error. Note that if inability to find resource is caused
     * by invalid path, {@link FileNotFoundException} is thrown instead.
     * 
     * @throws FileNotFoundException
     * if resource does not exist, or has invalid path.
     */
    public byte[] getBytes(RepositoryPath repositoryPath) 
        throws UnsupportedOperationException
        , FileNotFoundException, IOException;

    
	/**
	 * Gets the contents of the repository as a byte array.
	 * 
	 * @param repositoryPath
	 * @param connectTimeoutMillis
	 *            timeout in connecting phase
	 * @param readTimeoutMillis
	 *            timeout in transfer phase
	 * 
	 * @return array
	 * 
	 * @throws UnsupportedOperationException
	 *             if provider does not support this operation
	 * @throws IOException
	 *             for any transfer or I/O error. Note that if inability to find
	 *             resource is caused by invalid path, {@link FileNotFoundException} is thrown instead.
	 * @throws FileNotFoundException
	 *             if resource does not exist, or has invalid path.
	 */
	public byte[] getBytes(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
			throws UnsupportedOperationException, FileNotFoundException, IOException;
    /**
     * Get contents of repository as a file.
     * 
     * @param repositoryPath
     * 
     * @return File (note that implementation may return a work file).
     * 
     * @throws UnsupportedOperationException
     * if provider does not support this operation
     * 
     * @throws IOException
     * for any transfer or I/O error. Note that if inability to find resource is caused
     * by invalid path, {@link FileNotFoundException} is thrown instead.
     * 
     * @throws FileNotFoundException
     * if resource does not exist, or has invalid path.
     */
    public File getFile(RepositoryPath repositoryPath) 
        throws UnsupportedOperationException
        , FileNotFoundException, IOException;
    
    /**
     * Get contents of repository as a file. (connect-timeout & read-timeout
     * values).
     * 
     * @param repositoryPath
     * @param connectTimeoutMillis
     *            timeout for connecting
     * @param readTimeoutMillis
     *            timeout for file transfer
     * @return File (note that implementation may return a work file).
     * @throws UnsupportedOperationException
     *             if provider does not support this operation
     * @throws IOException
     *             for any transfer or I/O error. Note that if inability to find
     *             resource is caused by invalid path, {@link FileNotFoundException} is thrown instead.
     * @throws FileNotFoundException
     *             if resource does not exist, or has invalid path.
     */
    public File getFile(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
            throws UnsupportedOperationException, FileNotFoundException, IOException;

    /**
     * Get contents of repository as a file channel.
     * 
     * @param repositoryPath
     * 
     * @return FileChannel
     * 
     * @throws UnsupportedOperationException
     * if provider does not support this operation
     * 
     * @throws IOException
     * for any transfer or I/O error. Note that if inability to find resource is caused
     * by invalid path, {@link FileNotFoundException} is thrown instead.
     * 
     * @throws FileNotFoundException
     * if resource does not exist, or has invalid path.
     */
    public FileChannel getFileChannel(RepositoryPath repositoryPath) 
        throws UnsupportedOperationException
        , FileNotFoundException, IOException;
    
	/**
	 * Get contents of repository as a file channel.
	 * 
	 * @param repositoryPath
	 * @param connectTimeoutMillis
	 *            timeout for connect phase
	 * @param readTimeoutMillis
	 *            timeout for file transfer
	 * @return FileChannel
	 * @throws UnsupportedOperationException
	 *             if provider does not support this operation
	 * @throws IOException
	 *             for any transfer or I/O error. Note that if inability to find
	 *             resource is caused by invalid path, {@link FileNotFoundException} is thrown instead.
	 * @throws FileNotFoundException
	 *             if resource does not exist, or has invalid path.
	 */
	public FileChannel getFileChannel(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
			throws UnsupportedOperationException, FileNotFoundException, IOException;

    /**
     * Get contents of repository as an input stream.
     * 
     * @param repositoryPath
     * 
     * @return InputStream
     * 
     * @throws UnsupportedOperationException
     * if provider does not support this operation
     * 
     * @throws IOException
     * for any transfer or I/O error. Note that if inability to find resource is caused
     * by invalid path, {@link FileNotFoundException} is thrown instead.
     * 
     * @throws FileNotFoundException
     * if resource does not exist, or has invalid path.
     */
    public InputStream getInputStream(RepositoryPath repositoryPath) 
        throws UnsupportedOperationException
        , FileNotFoundException, IOException;
    
	/**
	 * Get contents of repository as an input stream
	 * 
	 * @param repositoryPath
	 * @param connectTimeoutMillis
	 *            timeout for connect phase
	 * @param readTimeoutMillis
	 *            timeout for file transfer
	 * @return InputStream
	 * @throws UnsupportedOperationException
	 *             if provider does not support this operation
	 * @throws IOException
	 *             for any transfer or I/O error. Note that if inability to find
	 *             resource is caused by invalid path, {@link FileNotFoundException} is thrown instead.
	 * @throws FileNotFoundException
	 *             if resource does not exist, or has invalid path.
	 */
	public InputStream getInputStream(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
			throws UnsupportedOperationException, FileNotFoundException, IOException;
    
    /**
     * Get contents of repository as a readable byte channel.
     * 
     * @param repositoryPath
     * 
     * @return ReadableByteChannel
     * 
     * @throws UnsupportedOperationException
     * if provider does not support this operation
     * 
     * @throws IOException
     * for any transfer or I/O error. Note that if inability to find resource is caused
     * by invalid path, {@link FileNotFoundException} is thrown instead.
     * 
     * @throws FileNotFoundException
     * if resource does not exist, or has invalid path.
     */
    public ReadableByteChannel getReadableChannel(RepositoryPath repositoryPath) 
        throws UnsupportedOperationException
        , FileNotFoundException, IOException;
    
	/**
	 * Gets the contents of repository as a readable byte channel.
	 * 
	 * @param repositoryPath
	 * @param connectTimeoutMillis
	 *            timeout for connect phase
	 * @param readTimeoutMillis
	 *            timeout for file transfer
	 * @return ReadableByteChannel
	 * @throws UnsupportedOperationException
	 *             if provider does not support this operation
	 * @throws IOException
	 *             for any transfer or I/O error. Note that if inability to find
	 *             resource is caused by invalid path, {@link FileNotFoundException} is thrown instead.
	 * @throws FileNotFoundException
	 *             if resource does not exist, or has invalid path.
	 */
	public ReadableByteChannel getReadableChannel(RepositoryPath repositoryPath, long connectTimeoutMillis,
			long readTimeoutMillis) throws UnsupportedOperationException, FileNotFoundException, IOException;

}
