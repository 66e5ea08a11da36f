package oracle.oats.jagent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import oracle.oats.jagent.exception.AgentClassLoaderException;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.util.ArrayUtil;

/**
 * Loads a script's .jwg into the package's agent class loader when no OSGi framework hosts the
 * scripts: every class of the .jwg and of the jars inside it becomes a class of the package,
 * defined when it is first used. The bundle id is the .jwg manifest's Bundle-SymbolicName, else
 * the file name.
 */
public class JarScriptJWGLoader implements IScriptJWGLoader {

	public String loadJWG(ScriptPackage runItem, File runItemFile) throws AgentClassLoaderException {
		AgentClassLoader loader = runItem.getAgentClassLoader();
		loader.setPackage(runItem);
		try {
			InputStream in = new FileInputStream(runItemFile);
			try {
				Manifest mf = addClasses(loader, in);
				String id = mf == null ? null : mf.getMainAttributes().getValue("Bundle-SymbolicName");
				if (id != null && id.indexOf(';') >= 0)
					id = id.substring(0, id.indexOf(';'));
				return id != null ? id.trim() : runItemFile.getName();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw AgentClassLoaderException.createFailedToLoadJarException(runItemFile.getPath(), e);
		}
	}

	/** Loads the .jwg of the script root and of each script folder. */
	public void loadTraditionalJWG(ScriptPackage runItem, File scriptRootFile, File[] scriptRootJWGFolders) throws AgentClassLoaderException {
		loadJWG(runItem, scriptRootFile);
		if (scriptRootJWGFolders != null)
			for (File folder : scriptRootJWGFolders) {
				File jwg = new File(folder, folder.getName() + ".jwg");
				if (jwg.isFile())
					loadJWG(runItem, jwg);
			}
	}

	private static Manifest addClasses(AgentClassLoader loader, InputStream jarStream) throws IOException {
		JarInputStream jar = new JarInputStream(jarStream);
		for (JarEntry e; (e = jar.getNextJarEntry()) != null;) {
			String name = e.getName();
			if (e.isDirectory())
				continue;
			if (name.endsWith(".class"))
				loader.addPendingClass(name.substring(0, name.length() - ".class".length()), ArrayUtil.readUntilEOF(jar, e.getSize()));
			else if (name.endsWith(".jar"))
				addClasses(loader, new ByteArrayInputStream(ArrayUtil.readUntilEOF(jar, e.getSize())));
		}
		return jar.getManifest();
	}
}
