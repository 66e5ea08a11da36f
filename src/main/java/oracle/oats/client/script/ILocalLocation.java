package oracle.oats.client.script;

import java.io.File;

/**
 * A location that resolves to a file on this machine.
 */
public interface ILocalLocation extends ILocation {

	public File getFile();
}
