/*
 * Provides repository content from the agent's own machine, and only getFile(RepositoryPath)
 * retrieves anything. It turns the path into a URI and either downloads an http resource or copies
 * a local file into a directory from FileUtility.createTempDir. It then marks that copy for
 * deletion at JVM exit and returns it. Copy failures reported as FileCopyException become
 * IOException, which keeps the interface's exception contract.
 */
package oracle.oats.jagent.repository.impl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import oracle.oats.exception.FileCopyException;
import oracle.oats.jagent.repository.RepositoryProvider;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.repository.RepositoryPath;

/**
 * This provider is backed by files on local machine running the 
 * agent.
 */
public class AgentLocalRepositoryProvider implements RepositoryProvider {

    /**
     * EnumSet.range follows declaration order (ByteArray, Stream, ReadableChannel, FileChannel,
     * File), so Stream through File yields four members and leaves out only ByteArray.
     */
    private static final Set<Capabilities> MY_CAPABILITIES
        = Collections.unmodifiableSet(EnumSet.range(
                  Capabilities.Stream
                , Capabilities.File
        ));
    
    @Override
    public RepositoryProvider initialize(Object initParam) {
        // initParam is never read, so any value is accepted, including the null sent by
        // getDefaultInstance, and each call returns a new instance.
        return new AgentLocalRepositoryProvider();
    }
 
    @Override
    public Set<Capabilities> capabilities() { return MY_CAPABILITIES; }
    
    @Override
    public File getFile(RepositoryPath repositoryPath) 
        throws UnsupportedOperationException, FileNotFoundException, IOException
    {
        URI uri = repositoryPath.toUri();
        // The scheme is lower-cased first, so both http and HTTP take the download branch; every
        // other scheme is read as a local path.
        if(uri.getScheme().toLowerCase().equals("http"))
        {
            URL uURL = uri.toURL();
            URLConnection connection = uURL.openConnection();
            
            File fURL = new File(uURL.getFile());
            // The temp name is the URL path's last segment with otm appended and no dot added, so
            // a URL ending /scripts/login.jwg is saved as login.jwgotm.
            File fLocal = new File( FileUtility.createTempDir() + File.separator + 
                                    fURL.getName() + "otm");
            fLocal.deleteOnExit();
            
            try (BufferedInputStream bIn = new BufferedInputStream(connection.getInputStream());
                 FileOutputStream fOut = new FileOutputStream(fLocal)) {
            
                int b;
                // Copies one byte at a time, with the BufferedInputStream batching the network
                // reads. Try-with-resources closes both streams even if the copy fails partway.
                while((b = bIn.read()) != -1)  {
                    fOut.write(b);
                }
                fOut.flush();
            }
            
            return fLocal;
        }
        else
        {
            File orgFile = new File(uri.getPath());
            String fileName = orgFile.getName();
            
            // The name is cut at its first dot, not its last, so report.tar.gz is copied as
            // report, and a name with no dot is kept whole.
            int extIndex = fileName.indexOf(".");
            if (extIndex != -1)
            {
                fileName = fileName.substring(0, extIndex);
            }
            
            File fLocal = new File( FileUtility.createTempDir() + File.separator + 
                                    fileName);
            fLocal.deleteOnExit();
            
            try
            {
                FileUtility.copyFile(orgFile, fLocal, true);
                return fLocal;
            }
            catch (FileCopyException e)
            {
                // An IOException cause, such as a FileNotFoundException, is rethrown itself so its
                // exact type reaches the caller. With no cause, a new IOException carries the
                // message; any other cause is wrapped.
                if (e.getCause() == null)
                {
                    throw new IOException(e.getMessage());
                }
                else if (e.getCause() instanceof IOException)
                {
                    throw (IOException) e.getCause();
                }
                else
                {
                    throw new IOException(e.getMessage(), e.getCause());
                }
            }
        }
    }

    @Override
    public FileChannel getFileChannel(RepositoryPath repositoryPath)
        throws UnsupportedOperationException, FileNotFoundException, IOException 
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public InputStream getInputStream(RepositoryPath repositoryPath)
        throws UnsupportedOperationException, FileNotFoundException, IOException 
    {
        return null;
    }

    @Override
    public ReadableByteChannel getReadableChannel(RepositoryPath repositoryPath)
        throws UnsupportedOperationException, FileNotFoundException, IOException
    {
        return null;
    }

    @Override
    public byte[] getBytes(RepositoryPath repositoryPath)
        throws UnsupportedOperationException, FileNotFoundException, IOException {
            throw new UnsupportedOperationException();
    }

	@Override
	public byte[] getBytes(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis) throws UnsupportedOperationException, FileNotFoundException, IOException {
		return null;
	}

	@Override
	public File getFile(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
			throws UnsupportedOperationException, FileNotFoundException, IOException {
		return null;
	}

	@Override
	public FileChannel getFileChannel(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
			throws UnsupportedOperationException, FileNotFoundException, IOException {
		return null;
	}

	@Override
	public InputStream getInputStream(RepositoryPath repositoryPath, long connectTimeoutMillis, long readTimeoutMillis)
			throws UnsupportedOperationException, FileNotFoundException, IOException {
		return null;
	}

	@Override
	public ReadableByteChannel getReadableChannel(RepositoryPath repositoryPath, long connectTimeoutMillis,
			long readTimeoutMillis) throws UnsupportedOperationException, FileNotFoundException, IOException {
		return null;
	}
}
