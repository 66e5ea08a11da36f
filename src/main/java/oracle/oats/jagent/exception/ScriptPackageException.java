/*
 * Builds codified exceptions for script package loading. Each factory resolves a localized message
 * through JavaAgentResources with a key reused as the error code, inserts the script name and
 * passes an optional cause to the private constructor. ExceptionUtilities.getErrorDescription
 * reports these exceptions by their own message only, without a cause chain.
 */
package oracle.oats.jagent.exception;

import oracle.oats.exception.AbstractAgentException;
import oracle.oats.jagent.bundles.JavaAgentResources;

/**
 * Oracle ScriptPackageException.java<br>
 * Provides exceptions for Script Packages.
 */
public class ScriptPackageException extends AbstractAgentException {

	private static final long serialVersionUID = 1L;

	public static final String COMPONENT_ID = "oracle.oats.javaAgent";
	
	/**
	 * Private, so instances come only from the factories, which fix the error code.
	 */
	private ScriptPackageException(String localizedMessage, Throwable cause, String errorCode) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}
	
	public static ScriptPackageException createScriptNotFoundException(String scriptName, Throwable cause) {
		return new ScriptPackageException(JavaAgentResources.getLocalizedMessage("SCRIPT_NOT_FOUND", new Object[] { scriptName }), cause, "SCRIPT_NOT_FOUND");
	}
	
	public static ScriptPackageException createFailedToLoadScriptClassException(String scriptName, Throwable cause) {
		return new ScriptPackageException(JavaAgentResources.getLocalizedMessage("FAILED_TO_LOAD_SCRIPT_CLASS", new Object[] { scriptName }), cause, "FAILED_TO_LOAD_SCRIPT_CLASS");
	}
	
	public static ScriptPackageException createFailedToCreateScriptInstanceException(String scriptName, Throwable cause) {
		return new ScriptPackageException(JavaAgentResources.getLocalizedMessage("FAILED_TO_CREATE_SCRIPT_INSTANCE", new Object[] { scriptName }), cause, "FAILED_TO_CREATE_SCRIPT_INSTANCE");
	}
	
	public static ScriptPackageException createFailedToReadPackageException(String scriptName, Throwable cause) {
		return new ScriptPackageException(JavaAgentResources.getLocalizedMessage("FAILED_TO_READ_SCRIPT_PACKAGE", new Object[] { scriptName }), cause, "FAILED_TO_READ_SCRIPT_PACKAGE");
	}	
	
	public static ScriptPackageException createNoScriptClassExistsException(String scriptName, Throwable cause) {
		return new ScriptPackageException(JavaAgentResources.getLocalizedMessage("NO_SCRIPT_CLASS_EXISTS", new Object[] { scriptName }), cause, "NO_SCRIPT_CLASS_EXISTS");
	}	
	
	/**
	 * Unlike the other factories, this one has no cause parameter and always passes null.
	 */
	public static ScriptPackageException createNoScriptMfException(String scriptName) {
		return new ScriptPackageException(JavaAgentResources.getLocalizedMessage("NO_SCRIPT_MF", new Object[] { scriptName }), null, "NO_SCRIPT_MF");
	}	
	
    /**
     * Appends each asset on its own numbered line after the localized header, e.g.
     * {"a.csv","b.xml"} gives the header, then "(1)a.csv" and "(2)b.xml" on new lines. A null
     * array leaves only the header, and a null element is appended as the text null.
     */
    public static ScriptPackageException createAssetsNotFoundException(String [] localizedBadAssets) {
    		StringBuffer sb = new StringBuffer(JavaAgentResources.getLocalizedMessage("ASSETS_NOT_FOUND"));
    		if(localizedBadAssets != null) {
    			int index=1;
    			for(String badAsset:localizedBadAssets){
    				sb.append("\n").append("(").append(index).append(")").append(badAsset);
    				index++;
    			}
    		}
    		return new ScriptPackageException(sb.toString(), null, "ASSETS_NOT_FOUND");
    }
}
