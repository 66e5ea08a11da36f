package oracle.oats.client.script;

import java.io.File;

import oracle.oats.exception.LocationException;

/**
 * The .jwg file of a script package. A script is kept as a folder &lt;name&gt; holding
 * &lt;name&gt;.jwg; the package may also be named by the .jwg file itself.
 */
public class JwgFile extends File {

	private static final long serialVersionUID = 1L;

	private JwgFile(String path) {
		super(path);
	}

	/** The .jwg of a script folder or the .jwg file given; throws when there is none. */
	public static JwgFile get(File packageFile) throws LocationException {
		if (packageFile == null)
			throw new LocationException("No script package given");
		File f = packageFile;
		if (f.isDirectory()) {
			f = new File(f, f.getName() + ".jwg");
			if (!f.isFile()) {
				File[] jwgs = packageFile.listFiles();
				if (jwgs != null)
					for (File c : jwgs)
						if (c.isFile() && c.getName().toLowerCase().endsWith(".jwg")) {
							f = c;
							break;
						}
			}
		}
		if (!f.isFile())
			throw new LocationException("Script package not found: " + packageFile.getPath());
		return new JwgFile(f.getPath());
	}
}
