/*
 * Fetches the forms jars over HTTP into one directory per server and removes that directory again
 * when nothing was saved or the download fails, so the next collection starts over. downloadJars
 * is synchronized and does nothing if the directory already exists. While it runs, the downloading
 * flag is set, and handleCorruptJar then refuses to delete the directory. handleCorruptJar always
 * ends by throwing, so the caller's collection fails either way.
 */
package oracle.sysman.forms.beacon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;
import oracle.sysman.emSDK.agent.logging.Logger;
import oracle.sysman.emSDK.agent.logging.LoggerFactory;
import oracle.sysman.forms.common.net.HTTPConnection;
import oracle.sysman.forms.common.net.HTTPConnectionWrapper;
import oracle.sysman.forms.common.net.HTTPResponse;

public class JarDownloader
{

	/**
	 * Read by handleCorruptJar without taking the class lock, so it is volatile to make the change
	 * visible to other threads.
	 */
	private static volatile boolean downloading = false;

	private final static Logger s_log = LoggerFactory
			.getLogger (JarDownloader.class);

	
	/**
	 * An http URL with no explicit port gives -1 from getPort, so the protocol default, 80, is
	 * used instead.
	 */
	protected static int getPort (URL url)
		{
			int port = url.getPort ();
			if (port == -1)
				port = url.getDefaultPort ();
			return port;
		}

	/**
	 * Entries are trimmed and rewritten in place: relative ones get codeBase and "/" prefixed, so
	 * " frmall.jar" with codeBase "/forms/java" becomes "/forms/java/frmall.jar". If no entry
	 * contains a known jar name, or the list is null or empty, DOWNLOAD_JARS is returned instead.
	 */
	private static String[] processArchive(String[] archives, String codeBase)
	{
		if (archives == null || archives.length == 0)
			return FormsFetchletMain.DOWNLOAD_JARS;
		String[] knownArchives = new String[] {"f60all.jar", "f90all.jar",
                     "frmall.jar", "fndforms.jar", "fndewt.jar"};
		boolean found = false;	
		for (int i = 0; i < archives.length; i++)
		{	
			String s = archives[i].trim();
			for(int j = 0; j < knownArchives.length && found == false; j++)
			{
				if (s.indexOf(knownArchives[j]) >= 0)
					found = true;
			}
			if (s.startsWith("/") || codeBase == null)
				archives[i] = s;
			else
				archives[i] = codeBase + "/" + s;
		}
		if (found == false)
			return FormsFetchletMain.DOWNLOAD_JARS;
		return archives;
	}
	public synchronized static void downloadJars(File dir, URL urlPath, String[] defaultPaths, 
			Properties props) throws FetchletException
	{
		InputStream inp = null;
		FileOutputStream fos = null;
		String s;
		boolean jarDownloaded = false;
		String codeBase = (String)props.get("formsCodeBase");
		HTTPConnectionWrapper connectionWrapper =
				(HTTPConnectionWrapper)props.get("ConnectionWrapper");

		// An existing directory, even an empty one, counts as already downloaded and skips the
		// fetch.
		if (dir.exists())
			return;


		try{
			downloading = true;
			dir.mkdir();

			s = "Connection opened to " + urlPath;
			HTTPConnection httpConn =
				connectionWrapper.getHTTPConnection(urlPath);

			if (s_log.isTraceEnabled ())
				s_log.trace (s);
			String[] archives =
						processArchive(defaultPaths, codeBase);
			for(int i=0; i< archives.length; i++)
			{
				String path = archives[i];

				if (path == null || "".equals(path))
					continue;
				String jarName = path;
				// jarName keeps its leading slash, e.g. "/forms/java/frmall.jar" gives
				// "/frmall.jar", which is appended directly to dir.getPath().
				if (path.lastIndexOf("/") != -1)
				{
					jarName = path.substring(
						path.lastIndexOf("/"), path.length());
				}

				HTTPResponse httpResp = httpConn.Get(path);
				// A non-200 response skips only that jar; the directory is kept if at least one
				// other jar was saved.
				if (httpResp.getResponseCode() == 200)
				{	
					if (s_log.isTraceEnabled ())
						s_log.trace ("Jar get successful " + path);
					inp = httpResp.getInputStream();
					fos = new FileOutputStream(dir.getPath() + jarName);
					byte[] bytes = new byte[20000];
					int size = 0;
					while( (size = inp.read(bytes)) != -1)
					{
						fos.write(bytes, 0, size);
					}
					fos.flush();
					fos.close();
					inp.close();
					// Nulled so the finally block does not close the streams a second time.
					fos = null;
					inp = null;
					jarDownloaded = true;
				}
				else
				{ 
					if (s_log.isTraceEnabled ())
						s_log.trace ("Jar get failed with " +
							httpResp.getResponseCode () + " for jar "
							+ path);
				}
			}
		}
		catch(Exception exe)
		{
			// Need to delete the directory. Since we need to get the jars again in next run.
			deleteDirectory(dir);
			s_log.error("Exception: ", exe);
			throw new FetchletException(
				FetchletException.FetchletExceptionType.ALERTABLE_EXCEPTION,
				"Exception: ", exe);
		}
		finally{
			try{
				if (inp != null)
					inp.close();
				if (fos != null)
					fos.close();
				// If the jars were not downloaded, the directory needs to be deleted
				// at all times.	
				if (!jarDownloaded)
					deleteDirectory(dir);
			}
			catch(Exception exe)
			{
				s_log.error("Exception: ", exe);
			}
			finally
			{
				// Cleared on every outcome, so later corrupt-jar handling is not blocked forever.
				downloading = false;
			}
		}
	}

	/**
	 * Removes only the directory's direct entries and then the directory itself; failed deletes
	 * are ignored.
	 */
	private static void deleteDirectory(File dir)
	{
		String[] files = null;
		if (dir.exists()){
			if (dir.isDirectory()){
				files = dir.list();
				for (int i=0;i< files.length;i++) {
					File    file = new File(dir,files[i]);
					file.delete();
				}
			}
			dir.delete();
		}
	}

	public static void handleCorruptJar(String keyDir) throws FetchletException
	{
		// While a download runs, the jars may be incomplete, so the directory is left alone and
		// only an alert is raised.
		if (downloading) {
			// if we are currently trying to download the jars, it might
			// be uncomplete or corrupt, so don't try to download again
			throw new FetchletException(
				FetchletException.FetchletExceptionType.ALERTABLE_EXCEPTION,
				"Jar download in progress...");
		}
		deleteDirectory(new File(keyDir));
		throw new FetchletException(
		FetchletException.FetchletExceptionType.ALERTABLE_EXCEPTION,
		"Downloaded jars are corrupt. Will try downloading next time collection runs.");
		
	}
}
