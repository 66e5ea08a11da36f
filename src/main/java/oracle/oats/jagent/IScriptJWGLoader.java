/*
 * Declares two ways to load a ScriptPackage's JWG content: from one run-item file, which returns a
 * string, or from a script root together with its JWG folders.
 */
package oracle.oats.jagent;

import java.io.File;

import oracle.oats.jagent.exception.AgentClassLoaderException;
import oracle.oats.runitem.ScriptPackage;

public interface IScriptJWGLoader
{
	public String loadJWG(ScriptPackage runItem, File runItemFile) throws AgentClassLoaderException;

	public void loadTraditionalJWG(ScriptPackage runItem, File scriptRootFile, File[] scriptRootJWGFolders) throws AgentClassLoaderException;
}
