/*
 * Loads object variables from a file and path into a map supplied by the caller.
 */
package oracle.oats.scripting.modules.basic.api;

import java.io.File;
import java.util.Map;

public interface IObjectLibHandler 
{
	public void loadObjectVariables( File file, String path, Map<String, Object> objectLib ) throws Exception;
}
