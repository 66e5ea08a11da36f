package oracle.oats.client.script;

import java.io.File;

/**
 * Asset data held in a file.
 */
public interface IFileDataSrc extends IDataSrc {

	public File getFile();

	public ILocation getLocation();

	public boolean isLocal();
}
