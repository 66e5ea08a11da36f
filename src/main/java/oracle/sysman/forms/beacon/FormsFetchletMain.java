package oracle.sysman.forms.beacon;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

import oracle.sysman.emSDK.agent.TargetID;
import oracle.sysman.emSDK.agent.credential.Credential;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.fetchlet.Fetchlet;
import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;
import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;
import oracle.sysman.emSDK.agent.logging.Logger;
import oracle.sysman.emSDK.agent.logging.LoggerFactory;
import oracle.sysman.forms.beacon.common.BeaconConnectionProvider;
import oracle.sysman.forms.common.net.HTTPConnectionWrapper;
import oracle.sysman.gcagent.common.Base64Coder;

/*
 * This is the main class of the forms fetchlet. This class is responsible for
 * starting up the Forms FetchLet. When started, it has to download forms jars
 * for the particular version. The download is once per connected forms server
 * version and resides in a configuration specific directory. To decide the
 * protocol to use to talk to middletier, we rely on the version string which
 * resides in the playback file. The versions are 6.0,9.0.2 etc. We aim to
 * classload the particular FetchLet version depending on the major version
 * number.
 * 
 */
public class FormsFetchletMain implements Fetchlet
{

	public static final String VERSION_6I = "6";

	// Static hashtable holding the classloaders for config specific urls
	private static Hashtable<String, URL[]> classLoaders = new Hashtable<String, URL[]> ();

	private final static Logger s_log = LoggerFactory.getLogger (FormsFetchletMain.class);

	// Default jars downloaded from middletier
	static String [] DOWNLOAD_JARS = { "/OA_JAVA/oracle/apps/fnd/jar/fndforms.jar",
			"/OA_JAVA/oracle/apps/fnd/jar/fndewt.jar",
				"/forms/java/frmall.jar",
				"/forms/java/f90all.jar", "/forms/java/f60all.jar",
				"/forms90/java/f90all.jar", };

	/*
	 * Transform back any endcoded strings in the env that we sent Nmejb. But
	 * ideally we should not receive anything thats encoded.
	 */

	private String transform(String transformString)
	{

		transformString = transformString.replaceAll ("%2C", ",");

		return transformString;
	}

	// Build the env table whose values can be used in the fetchlet
	private Hashtable<String, String> buildEnv(String strEnv)
	{
		Hashtable<String, String> env = new Hashtable<String, String> ();
		String[] strs = strEnv.split (",");
		for (int i = 0; i < strs.length; i++)
		{
			int ind = strs[i].indexOf ("=");
			if (ind != -1)
				env.put (transform (strs[i].substring (0, ind)), transform (strs[i]
						.substring (ind + 1)));
		}
		return env;
	}

	private URL[] getJarFiles(String fkey, URL url, Properties props) throws FetchletException
	{
		File dir = null, urls[] = null;
		FilenameFilter filter = new FilenameFilter()
		{
			public boolean accept(File file, String lname)
			{
				return lname.endsWith (".jar");
			}
		};
		dir = new File (fkey);
		urls = dir.listFiles (filter);
		if (urls == null || urls.length == 0)
		{
			if (s_log.isTraceEnabled ())
				s_log.trace ("Downloading jars for " + fkey + " from " + url);
			String [] paths = null;
			String flist = (String)props.get("formsArchive");
			if (flist != null){
				paths = flist.split(",");
			}
			else
				paths = DOWNLOAD_JARS;
			JarDownloader.downloadJars(dir, url,
						paths, props);
			urls = dir.listFiles (filter);
		}
		if (urls == null || urls.length == 0)
		{
			throw new FetchletException(
					FetchletException.FetchletExceptionType.USEAGE_EXCEPTION,
					"No forms jar found for this server.");
		}
		ArrayList<File> jarFiles = new ArrayList<File> ();
		for(int i = 0; i < urls.length; i++)
			jarFiles.add(urls[i]);

		try
		{
			URL[] uarr = new URL[jarFiles.size() + 1];

			int i = 0;
			for (i = 0; i < jarFiles.size() ; i++)
				uarr[i] = jarFiles.get(i).toURI().toURL();
			uarr[i] = getClass().getProtectionDomain().getCodeSource().getLocation();
			return uarr;
		}

		catch(MalformedURLException mExe)
		{
			throw new FetchletException(FetchletException.FetchletExceptionType.USEAGE_EXCEPTION,
					"Malformed URL", mExe);
		}
	}

	/**
	 * @param props
	 *            Contains the Forms recording, server URL and init config.
	 */
	@Override
	public CollectionResult getMetric(Properties props,
		ArrayList<ColumnDesc> columns, CollectionFactory f,
		FetchletContext context, TargetID targetId,
		Map<String, Credential> credentials) throws FetchletException
	{

		DataInputStream inp = null;
		try
		{
			String parentDir = context.getEnvironment().
				getProperty("FETCHLET_STATE_DIR");
			if (parentDir == null) 
			{
				throw new FetchletException(
					FetchletException.FetchletExceptionType.USEAGE_EXCEPTION,
					"scratch directory is not set.");
			}
			parentDir = parentDir + File.separator;

			String encodedRecording = props.getProperty ("FormsRecording");

			String formsServerURL = props.getProperty ("FormsServerURL");

			String formsInitConfig = props.getProperty ("FormsInitConfig");

			// Get the string decoded.
			byte[] decodedRecording = Base64Coder.decode (encodedRecording);

			inp = new DataInputStream (new GZIPInputStream (
					new ByteArrayInputStream (decodedRecording)));

			String version = inp.readUTF ();

			boolean f6i = version.startsWith (VERSION_6I);
			if (s_log.isTraceEnabled ())
				s_log.trace ("version is " + version);

			// Put the input in props, since this needs to be passed to fetchlet
			props.put ("FormsRecording", inp);

			Hashtable<String, String> env = new Hashtable<String, String> ();
			if (formsInitConfig != null)
				props.putAll (buildEnv (formsInitConfig));

			props.put ("ConnectionWrapper",
					new HTTPConnectionWrapper (props,
							new BeaconConnectionProvider ()));

			if (formsServerURL == null)
				throw new FetchletException(
					FetchletException.FetchletExceptionType.USEAGE_EXCEPTION,
					"Forms Server URL cannot be null");
			
			URL url = new URL (formsServerURL);
			String confkey = "forms_jars_" + url.getHost () + "_" + JarDownloader.getPort (url);


			if (s_log.isTraceEnabled ())
				s_log.trace ("Key to be used " + confkey);
			// The fetchlet jars download and resides in the specific
			// configuration directory.
			String keyDir = parentDir + confkey + File.separator;
			URL[] currentURLs = classLoaders.get(confkey);
			if (currentURLs == null)
			{
				currentURLs = this.getJarFiles (keyDir, url,
						props);
				classLoaders.put(confkey, currentURLs);
			}

			// Check the version and load the fetchlet class
			FormsFetchletLoader fl = new FormsFetchletLoader (currentURLs,
					getClass().getClassLoader());

			Class<?> c = fl.loadFormsFetchletClass (f6i);

			if (s_log.isTraceEnabled ())
				s_log.trace ("Creating fetchlet");
			Fetchlet fetchlet = (Fetchlet) c.newInstance ();

			if (s_log.isTraceEnabled ())
				s_log.trace ("Calling fetchlet");

			props.put ("FormsVersion", version);
			props.put ("FormsKey", keyDir);
			CollectionResult res = null;
			try
			{
				res =  fetchlet.getMetric (props, columns, f, context, targetId,
						credentials);
			}
			catch(java.lang.ClassFormatError cfErr)
			{
				// If there was a classformat error, we need to clear the
				// downloaded jars and need to download again.
				classLoaders.remove(confkey);
				JarDownloader.handleCorruptJar(keyDir);
			}
			catch(java.lang.NoClassDefFoundError cdErr)
			{
				// If a class definition is missing, we need to clear the
				// downloaded jars and need to download again.
				classLoaders.remove(confkey);
				JarDownloader.handleCorruptJar(keyDir);
			}
			return res;
		}
	
		catch(IOException ioExe)
		{
			s_log.error("IOException: ", ioExe);
		
			throw new FetchletException(
				FetchletException.FetchletExceptionType.ALERTABLE_EXCEPTION,
				"IOException: ", ioExe);
		}
		catch(ClassNotFoundException cnfExe)
		{
			s_log.error("ClassNotFound: ", cnfExe);
			throw new FetchletException(
				FetchletException.FetchletExceptionType.ALERTABLE_EXCEPTION,
				"ClassNotFound: ", cnfExe);
		}
		catch(InstantiationException iExe)
		{
			s_log.error("InstantiationException: ", iExe);
			
			throw new FetchletException(
	
				FetchletException.FetchletExceptionType.ALERTABLE_EXCEPTION,
				"InstantiationException: ", iExe);
		}
		catch(IllegalAccessException iaExe)
		{
			s_log.error("IllegalAccessException: ", iaExe);
			throw new FetchletException(
				FetchletException.FetchletExceptionType.ALERTABLE_EXCEPTION,
				"IllegalAccessException: ", iaExe);
		}
		finally
		{
			
			try
			{
				if (inp != null)
					inp.close ();
			}
			catch(Exception exe)
			{
				s_log.debug("Exception: ", exe);
			}
		}
	}
}
