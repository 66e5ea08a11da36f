package oracle.oats.scripting.modules.basic.api;

/**
 * A script on the controller may have resources attached to it.
 * The ResourceFile is a handle to a resource file.
 */
public final class ResourceFile 
{
	/**
	 * Every accessor delegates here, so a null handle makes each of them throw.
	 */
	private oracle.oats.runitem.ResourceFile m_resourceFile;
	
	// ResourceFile should not be instanciated by the script.
	// It should be received from the ScriptPackage.getResourceFile(..) methods
	public ResourceFile(oracle.oats.runitem.ResourceFile resourceFile)
	{
		m_resourceFile = resourceFile;
	}
	
	/**
	 * returns the contents of the resource file. 
	 */
	public byte[] getData() {
		// Returns whatever the wrapped handle returns; no copy is made here.
		return m_resourceFile.getData();
	}
	
	/**
	 * returns the file name. 
	 */
	public String getFileName() {
		return m_resourceFile.getFileName();
	}	
	
	/**
	 * returns the file name of the resource file
	 */
	public String toString() 
	{
		// Returns the file name so the handle prints readably in logs.
		return m_resourceFile.getFileName();
	}
}
