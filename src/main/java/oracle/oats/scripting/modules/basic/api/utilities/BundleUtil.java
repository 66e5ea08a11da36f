package oracle.oats.scripting.modules.basic.api.utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.osgi.BundleException;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.framework.internal.core.BundleURLConnection;
import org.osgi.framework.Bundle;

/**
 * Utility APIs on bundle resources.
 */
public final class BundleUtil
{
	private static final Logger m_logger = Logger
			.getLogger(BundleUtil.class.getName());

	/**
	 * Find external plugin resource accessed via a URL path.
	 * 
	 * @param pluginId
	 *            The bundle ID. Cannot be null.
	 * @param resourcePath
	 *            The resource path. Cannot be null.
	 * @return The resource URL.
	 */
	public static URL getExternalPluginResource(String pluginId,
			String resourcePath)
	{

		if (pluginId == null || resourcePath == null)
		{
			throw new IllegalArgumentException();
		}

		Bundle bundle = Platform.getBundle(pluginId);
		if (!isReady(bundle))
		{
			return null;
		}

		URL fullPathString = FileLocator
				.find(bundle, new Path(resourcePath), null);

		// When the bundle has no entry at this path, the path itself is tried as an absolute URL,
		// so callers may pass either a bundle-relative path or a full URL.
		if (fullPathString == null)
		{
			try
			{
				fullPathString = new URL(resourcePath);

			} catch (MalformedURLException e)
			{
				m_logger.error("Get External Plugin Resource Failed.", e);
				return null;
			}
		}

		return fullPathString;
	}

	/**
	 * Find all external plugin resource accessed via a URL path.
	 * 
	 * @param pluginId
	 *            The bundle ID.
	 * @param resourcePath
	 *            The resource path.
	 * @return The list of resource URL.
	 */
	public static URL[] getExternalPluginResources(String pluginId,
			String resourcePath)
	{

		if (pluginId == null || resourcePath == null)
		{
			throw new IllegalArgumentException();
		}

		Bundle bundle = Platform.getBundle(pluginId);
		if (!isReady(bundle))
		{
			return null;
		}

		URL[] fullPaths = FileLocator.findEntries(bundle,
				new Path(resourcePath), null);
		// As in the single-resource lookup, a miss falls back to treating the path as one absolute
		// URL, giving a one-element array; a malformed path gives null.
		if (fullPaths == null)
		{
			try
			{
				List<URL> recourcePaths = new ArrayList<>();
				recourcePaths.add(new URL(resourcePath));
				fullPaths = recourcePaths.toArray(new URL[0]);
			} catch (MalformedURLException e)
			{
				return null;
			}
		}

		return fullPaths;
	}

	/**
	 * Find resource path as a file.
	 * 
	 * @param bundleId
	 *            The bundle ID.
	 * @param resourcePath
	 *            The resource path.
	 * @return The resource path as a File object.
	 */
	public static File getExternalPluginResourceAsFile(String bundleId,
			String resourcePath)
	{
		try
		{
			URL url = getExternalPluginResource(bundleId, resourcePath);
			if (url == null)
			{
				return null;
			}

			// The cast assumes the URL came from the bundle, so the fallback URL from a plain path
			// makes it fail with ClassCastException rather than IOException.
			BundleURLConnection burl = (BundleURLConnection) url
					.openConnection();

			if (burl == null)
			{
				return null;
			}

			return new File(burl.getFileURL().getFile());

		} catch (IOException e)
		{
			m_logger.error("getExternalPluginResourceAsFile", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Find all resource path as file.
	 * 
	 * @param bundleId
	 *            The bundle ID.
	 * @param resourcePath
	 *            The resource path.
	 * @return The list of resource paths as the File objects.
	 */
	public static List<File> getExternalPluginResourcesAsFile(String bundleId,
			String resourcePath)
	{
		List<File> files = new ArrayList<>();
		try
		{
			URL[] urls = getExternalPluginResources(bundleId, resourcePath);
			if (urls == null)
			{
				return null;
			}

			for (URL url : urls)
			{

				BundleURLConnection burl = (BundleURLConnection) url
						.openConnection();

				if (burl == null)
				{
					continue;
				}

				File resource = new File(burl.getFileURL().getFile());
				// Only directories contribute, and they contribute their immediate children; plain
				// files matched by the lookup are skipped.
				if (!resource.isDirectory())
				{
					continue;
				}
				for (File file : resource.listFiles())
				{
					files.add(file);
				}
			}

			return files;

		} catch (IOException e)
		{
			m_logger.error("getExternalPluginResourceAsFile", e);
			return null;
		}
	}

	/**
	 * A bundle counts as ready only if it exists and is in a state where its entries can be looked
	 * up; null yields false.
	 */
	private static boolean isReady(Bundle bundle)
	{
		if (bundle != null && isReady(bundle.getState()))
		{
			return true;
		}
		return false;
	}

	private static boolean isReady(int bundleState)
	{
		// The bundle state constants are distinct single bits, so a bitwise AND tests membership
		// in the set; INSTALLED and UNINSTALLED fail.
		if ((bundleState & (Bundle.RESOLVED | Bundle.STARTING | Bundle.STOPPING | Bundle.ACTIVE)) != 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Create a JAR file from an existing bundle.
	 * 
	 * @param jarFileName
	 *            The name of the JAR to be deployed
	 * @param bundleId
	 *            The name of the bundle to be deployed
	 * @throws Exception
	 */
	public static void createJar(String jarFileName, String bundleId)
			throws Exception
	{
		// The root path "/" resolves to the bundle's own folder, which only works for bundles
		// unpacked on disk.
		File bundleFolder = getExternalPluginResourceAsFile(bundleId, "/");
		if (bundleFolder == null)
		{
			m_logger.error("bundle \"" + bundleId + "\"  folder not found");
			throw new BundleException(
					"bundle folder not found");
		}
		createJar(jarFileName, bundleFolder);
	}

	/**
	 * Create a JAR file from an existing bundle.
	 * 
	 * @param jarFileName
	 *            The name of the JAR to be deployed
	 * @param inputFolder
	 *            The name of the folder containing the classes
	 * @throws IOException
	 */
	public static void createJar(String jarFileName, File inputFolder)
			throws IOException
	{
		File desFile = new File(jarFileName);

		// create out folder if not exit
		if (desFile.getParentFile() != null
				&& !desFile.getParentFile().exists())
		{
			desFile.getParentFile().mkdirs();
		}

		JarOutputStream out = null;
		FileOutputStream fos = null;

		try
		{
			// Stores the manifest for the jar file
			Manifest manifest = null;

			// The manifest is read separately and handed to JarOutputStream so it is written as
			// the first entry; the installed-bundle branch of addFileToJar skips META-INF to avoid
			// writing it twice.
			File manifestFile = new File(inputFolder.getAbsoluteFile()
					+ File.separator + "META-INF" + File.separator
					+ "MANIFEST.MF");//$NON-NLS-1$

			if (manifestFile.exists())
			{
				m_logger.debug("Found manifest "
						+ manifestFile.getAbsolutePath());
				manifest = createManifest(manifestFile);
			} else
			{
				m_logger.debug("No manifest found");
			}

			m_logger.debug("Adding files " + "to " + jarFileName);
			fos = new FileOutputStream(jarFileName);
			out = new JarOutputStream(fos, manifest);
			addFileToJar(out, inputFolder, "" /* base */, true);
		} finally
		{
			// Closing the jar stream also closes fos; the second close on an already closed stream
			// has no further effect.
			if (out != null)
			{
				out.close();
			}
			if (fos != null)
			{
				fos.close();
			}
		}
	}

	private static void addFileToJar(JarOutputStream out, File f, String base,
			boolean isRootFolder) throws IOException
	{

		// At the root, the layout decides what is copied: a development bundle contributes its
		// "bin" contents at the jar root plus its plain top-level files not starting with a dot,
		// while an installed bundle contributes everything except META-INF.
		if (isRootFolder)
		{
			File fl[] = f.listFiles();

			/*
			 * Check to see if this is a development bundle, meaning there
			 * is a build.properties file present
			 */
			boolean isDevelopment = isDevelopmentBundle(fl);

			if (isDevelopment)
			{
				m_logger.debug("This bundle is stored in a development environment.");

				for (File file : fl)
				{

					String fileName = file.getName().toLowerCase();

					if (fileName.equalsIgnoreCase("bin"))
					{
						// An empty base puts the contents of bin at the jar root, not under
						// "bin/".
						addFileToJar(out, file, "", false);
					} else if (!file.isDirectory()
							&& !fileName.startsWith("."))//$NON-NLS-1$
					{
						addFileToJar(out, file, file.getName(), false); // root
																		// files
					}
				}
			} else
			{
				m_logger.debug("This bundle is stored in an installed environment.");

				for (File file : fl)
				{

					String fileName = file.getName().toLowerCase();

					if (!(fileName
							.equalsIgnoreCase("META-INF")))
					{
						addFileToJar(out, file, file.getName(), false); // root
																		// files
					}

				}
			}
		} else if (f.isDirectory())
		{
			File fl[] = f.listFiles();

			// The separator is appended only for a non-empty base so entries never begin with "/";
			// for example base "lib" and file "a.jar" give "lib/a.jar".
			if (base.length() > 0)
			{
				base += "/";
			}
			for (int i = 0; i < fl.length; i++)
			{
				File file = fl[i];
				addFileToJar(out, file, base + file.getName(), false);
			}
		} else
		{

			// Entry names always use "/" regardless of the platform separator, as the jar format
			// requires.
			out.putNextEntry(new JarEntry(base));

			InputStream in = new BufferedInputStream(new FileInputStream(f));

			try
			{
				FileUtility.copyStream(in, out);
			} finally
			{
				in.close();
			}

		}
	}

	private static boolean isDevelopmentBundle(File[] bundleRootFolderFiles)
	{

		for (File file : bundleRootFolderFiles)
		{
			// The name match is exact and case-sensitive.
			if (file.getName().equals("build.properties"))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * The caller receives the parsed manifest; the input stream is always closed, even when
	 * parsing fails.
	 */
	public static Manifest createManifest(File manifestFile)
			throws IOException
	{
		FileInputStream fis = new FileInputStream(manifestFile);
		try
		{
			return new Manifest(fis);
		} finally
		{
			fis.close();
		}
	}
}
