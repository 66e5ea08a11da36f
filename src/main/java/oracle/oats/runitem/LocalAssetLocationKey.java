package oracle.oats.runitem;

import java.io.File;
import java.io.IOException;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.script.JwgFile;
import oracle.oats.exception.LocationException;
import oracle.oats.jagent.LocalController;

/**
 * The place of an asset on this machine: its file, compared by canonical path.
 */
public class LocalAssetLocationKey implements IAssetLocationKey {

	private final File file;

	public LocalAssetLocationKey(File file) {
		File f = file;
		try {
			f = file.getCanonicalFile();
		} catch (IOException e) {
			f = file.getAbsoluteFile();
		}
		this.file = f;
	}

	/**
	 * The key of the script's .jwg: its script path, else
	 * &lt;repository path&gt;/&lt;workspace&gt;/&lt;name&gt;/&lt;name&gt;.jwg.
	 */
	public static LocalAssetLocationKey fromScriptInfo(ScriptInfo info, LocalController controller) {
		File f;
		if (info.getScriptPath() != null) {
			f = new File(info.getScriptPath());
			try {
				f = JwgFile.get(f);
			} catch (LocationException e) {
				// not there (yet): the path itself is the key
			}
		} else
			f = new File(new File(new File(controller.getRepositoryPath(info.getRepository()), info.getWorkspace()),
					info.getName()), info.getName() + ".jwg");
		return new LocalAssetLocationKey(f);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LocalAssetLocationKey && ((LocalAssetLocationKey) o).file.equals(file);
	}

	@Override
	public int hashCode() {
		return file.hashCode();
	}

	@Override
	public String toString() {
		return file.getPath();
	}
}
