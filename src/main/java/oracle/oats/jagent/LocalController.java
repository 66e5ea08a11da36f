/*
 * Abstract controller that reports itself as a local handler. Subclasses supply the repository and
 * JWG path lookups and the DatabankProvider used for standalone scripts.
 */
package oracle.oats.jagent;

import java.io.File;

import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.runitem.ScriptPackage;

public abstract class LocalController extends AbstractController {

	public abstract String getRepositoryPath(String agentID);
	
	public abstract String getJWGPath(String jwgJarPath, String className, String jwg);

	public abstract String getOwnerRepositoryName(File ownerRepPath);

	public abstract String getOwnerRepositoryPath(File file);

	/**
	 * Always true here, and subclasses inherit that unless they override it.
	 */
	@Override
	public boolean isLocalHandler() {
		return true;
	}

	/**
	 * Returns a {@link DatabankProvider} for standalone script.
	 * @param scriptPackage {@link ScriptPackage}
	 * @return {@link DatabankProvider}
	 * @throws DatabankException
	 */
	public abstract DatabankProvider createStandaloneDatabankProvider(ScriptPackage scriptPackage) throws DatabankException;
}
