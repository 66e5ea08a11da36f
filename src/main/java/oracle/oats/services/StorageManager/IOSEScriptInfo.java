package oracle.oats.services.StorageManager;

/** What a script supports (modules, agents). */
public interface IOSEScriptInfo {

	String getRepository();

	String getWorkspace();

	String getName();

	java.util.List<String> getModules();

	void setModules(java.util.List<String> modules);

	java.util.List<String> getSyncPoints();

	void setSyncPoints(java.util.List<String> syncPoints);

	boolean isEncrypted();

	void setEncrypted(boolean encrypted);

	String getGUID();

	void setGUID(String guid);

	/** The scripts this one runs (its script assets), in the order found. */
	java.util.List<IOSEScriptInfo> getChildScripts();

	void addChildScript(IOSEScriptInfo child);
}
