package oracle.oats.tester.script.packageReader;

import java.io.File;

import oracle.oats.client.script.JwgFile;
import oracle.oats.jagent.IScriptJWGLoader;
import oracle.oats.jagent.IScriptJWGLoaderFactory;
import oracle.oats.jagent.JarScriptJWGLoader;
import oracle.oats.jagent.ScriptJWGLoaderFactory;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.runitem.packageReader.IPackageReader;
import oracle.oats.runitem.packageReader.PackageReaderException;
import oracle.oats.runitem.packageReader.SimpleRunItem;
import oracle.oats.tester.common.CustomTransParser;

/**
 * The reader of a compiled script's .jwg (the default a script manifest names): the script's
 * classes are loaded by the script loader that the host set (an OSGi one when the program runs in
 * a framework), else into the package's own class loader; the run item runs the script class
 * through the executor the manifest names.
 */
public class ETesterJwgReader implements IPackageReader {

	public void loadPackage(ScriptPackage p, File packageFile) throws PackageReaderException {
		try {
			JwgFile jwgFile = JwgFile.get(packageFile);
			IScriptJWGLoaderFactory factory = ScriptJWGLoaderFactory.getFactory();
			IScriptJWGLoader loader = factory != null ? factory.getScriptJWGLoader() : new JarScriptJWGLoader();
			p.setBundleId(loader.loadJWG(p, jwgFile));
			CustomTransParser.addCustomTransformFunctions(p.getAgentClassLoader());
			p.setRunItem(new SimpleRunItem());
		} catch (Exception e) {
			throw new PackageReaderException("Error loading script: " + p.getScriptInfo().getName(), e);
		}
	}
}
