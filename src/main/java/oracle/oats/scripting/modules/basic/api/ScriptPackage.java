package oracle.oats.scripting.modules.basic.api;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.LocalController;
import oracle.oats.runitem.AssetPackageRuntimeReference;
import oracle.oats.utilities.AuthmanCrypt;
import oracle.oats.utilities.EncryptionService;
import oracle.oats.utilities.UninitializedEncryptionService;
import oracle.oats.utilities.osgi.Version;
import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPaths;

/**
 * Access to script information
 */
public class ScriptPackage 
{

	/**
	* Script location types.
	* RELATIVE_TOABSOLUTE: relative to an absolute path.
	* RELATIVE_TOREPOSITORY: relative to a repository.
	**/
	public enum ScriptLocation
	{
		ABSOLUTE,
		REPOSITORY,
		RELATIVE_TOABSOLUTE,
		RELATIVE_TOREPOSITORY
	};
	
	private oracle.oats.runitem.ScriptPackage m_scriptPackage;
	private AbstractController m_controller;
	private final String m_scriptPathForDebugging;
	
	public ScriptPackage(oracle.oats.runitem.ScriptPackage scriptPackage, AbstractController controller)
	{
		m_scriptPackage = scriptPackage;
		m_controller = controller;

		// the script path is computed once here and cached
		m_scriptPathForDebugging = getScriptPath();
	}
	
	/**
	 * retrieve  the location type of the script represented by this object.
	 * the location type can take one of the following values:
	 * ABSOLUTE, 			
	 * REPOSITORY, 		
	 * RELATIVE_TOABSOLUTE,
	 * RELATIVE_TOREPOSITORY
	 */
	public ScriptLocation getScriptLocationType()
	{
		ScriptInfo.LocationType type;
		type = m_scriptPackage.getScriptInfo().getLocationType();
		// Relies on ScriptInfo.LocationType having the same constant names; otherwise valueOf
		// throws IllegalArgumentException.
		ScriptLocation locType = ScriptLocation.valueOf(type.name());
		return locType;
	}
	
	/** 
	 * retrieve resource file under the passed path
	 */
	public ResourceFile getResourceFile(String resourceName)
	{
		String resourcePath = resourceName;
		
		// if user passed resource path defined as 'resources\\', or 'resources/'
		// then change it to match expected resource name
		if (resourceName.startsWith("resources\\\\"))
		{
			resourcePath = resourceName.substring(11);
		}
		else if ((resourceName.startsWith("resources/")) || (resourceName.startsWith("resources\\")))
		{
			resourcePath = resourceName.substring(10);
		}
		
		oracle.oats.runitem.ResourceFile file = m_scriptPackage.getResourceFileObject(resourcePath);
		// Returns null instead of throwing when no resource has that name.
		if(file == null)
			return null;
		else
			return new ResourceFile(file);
	}
	
	/**
	 * returns all resource files declared under resource directory
	 */
	public ResourceFile[] getResourceFiles()
	{				
		oracle.oats.runitem.ResourceFile[] resFiles = m_scriptPackage.getResourceFilesArray();
		
		ResourceFile[] wrappedFiles = new ResourceFile[resFiles.length];
		
		for (int i=0 ; i < resFiles.length; i++)
		{
			wrappedFiles[i] = new ResourceFile(resFiles[i]);
		}
		
		return wrappedFiles;
	}
	
	/**
	 * returns the scripts name.
	 */
	public String getScriptName() {
		return m_scriptPackage.getRunItem().IRunItem_getControllerID();
	}
	
	/**
	 * returns the scripts repository when the script is located in a database.
	 * If the script is not located in a repository the method returns null.
	 * Use getRepositoryName instead.
	 */
	@Deprecated
	public String getRepository()
	{
		return m_scriptPackage.getScriptInfo().getRepository();
	}
	
	/**
	 * returns the scripts repository when the script is located in a database.
	 * If the script is not located in a repository the method returns null.
	 */
	public String getRepositoryName() 
	{
		//first try to deduce by location
		ScriptLocation locType = getScriptLocationType();
		// Repository locations read the name straight from script info; the other locations fall
		// through to a lookup by file path.
		switch (locType) 
		{
			case REPOSITORY:
			case RELATIVE_TOREPOSITORY:
				return getRepository();
		}
		
		// Only a local controller can map a file back to its owning repository; otherwise null.
		if((m_controller != null) && (m_controller instanceof LocalController))
		{
			LocalController controller = (LocalController)m_controller;
			String absPath = computeAbsPath();		
			File scriptFile = new File(absPath);
			return controller.getOwnerRepositoryName(scriptFile);
		}
		else 
		{
			return null;
		}
	}
	
	/**
	 * returns the scripts repository path when the script is located in a database.
	 * If the script is not located in a repository the method returns null.
	 * if used with online, then an exception is raised.
	 */
	public String getRepositoryPath()
	{
		if(m_controller == null)
			return null;
		
		// A null controller returns null, but any non-local controller throws.
		if(!(m_controller instanceof LocalController))
		{
			throw new RuntimeException("method getRepositoryPath is invalid for OLT. Should be used for local controller only");
		}
		
		LocalController controller = (LocalController)m_controller;
		
		String repoName = null;
		ScriptLocation locType = getScriptLocationType();
		switch (locType) 
		{
			case REPOSITORY:
			case RELATIVE_TOREPOSITORY:
				repoName = getRepository();
		}
			
		// A repository-based script is resolved by name; all others by the owning repository of
		// the computed file.
		if(repoName != null)
		{		
			return controller.getRepositoryPath(repoName);
		}
		else
		{
			String scriptPath = computeAbsPath();		
			File scriptFile = new File(scriptPath);
			return controller.getOwnerRepositoryPath(scriptFile);
		}
	}	
	
	/**
	 * returns the scripts ID. 
	 * If the controller is not a local controller then the ID
	 * will be in the format: agentName/repositoryName/workspace/scriptName
	 * Otherwise the Id will be the parent directory of the script path.
	 */
	public String getScriptId()
	{
		// For a remote controller the id is built as agent/repository/workspace/name; otherwise it
		// is the parent folder of the script path.
		if((m_controller != null) && (!(m_controller instanceof LocalController)))
		{
			ScriptInfo scriptInfo = m_scriptPackage.getScriptInfo();
			return m_controller.getAgentName() + "/" + scriptInfo.getRepository() + "/" + scriptInfo.getWorkspace() + "/" + scriptInfo.getName(); 
		}
		else
		{		
			File file = new File(m_scriptPackage.getScriptInfo().getScriptPath());
			return file.getParent();
		}
	}
	
	/**
	 * Returns the scripts GUID.
	 */
	public String getScriptGUID()
	{
		return m_scriptPackage.getScriptInfo().getScriptGUID();
	}
		
	/**
	 * returns the scripts workspace when the script is located in a database.
	 * If the script is not located in a repository the method returns null.
	 */
	public String getWorkspace() {
		return m_scriptPackage.getScriptInfo().getWorkspace();
	}

	/**
	 * retrieve the absolute path of this script
	 */
	public String getScriptPath() {
		// Serves the cached path after construction; it only falls through to compute when the
		// cached value is null.
		if(m_scriptPathForDebugging != null)
			return m_scriptPathForDebugging;

        if (m_controller != null && m_controller instanceof LocalController)
        	return computeAbsPath();
        return null;
        
	}
	
	private String computeAbsPath(){
		ScriptLocation locType = getScriptLocationType();
		switch (locType) {
		case ABSOLUTE:
			String absPath = m_scriptPackage.getScriptInfo().getScriptPath();
			if (absPath == null || absPath.length() == 0) {
				return null;
			}
			// Null or empty paths return null before correctForJwg, which would throw on null.
			return correctForJwg(useFileSeparator(absPath));
			
		case REPOSITORY:
			absPath = ((LocalController) m_controller).getJWGPath(getRepository(), getWorkspace(), getScriptName());
			return correctForJwg(useFileSeparator(absPath));
			
		case RELATIVE_TOABSOLUTE:
			absPath = m_scriptPackage.getScriptInfo().getScriptPath();
			if (absPath == null || absPath.length() == 0) {
				return null;
			}
			String relPath = getScriptRelativePath();
			// An empty relative path leaves the base path unchanged.
			if (relPath == null || relPath.length() == 0) {
			} else {
				absPath = absPath + File.separator + relPath;
			}
			File f = new File(absPath);
			try {
				// Canonicalising resolves ".." parts in the relative path; an IOException gives
				// null.
				absPath = f.getCanonicalPath();
			} catch (IOException e) {
				return null;
				}
			return correctForJwg(useFileSeparator(absPath));
			
		case RELATIVE_TOREPOSITORY: 
			// getJWGPath casts the controller, so these repository cases need a LocalController.
			absPath = ((LocalController) m_controller).getJWGPath(getRepository(), getWorkspace(), getScriptName());
			// drop the .jwg file name before appending the relative path
			absPath = eliminateJWG(absPath);
			relPath = this.getScriptRelativePath();
			if (relPath == null || relPath.length() == 0) {
			} else {
				absPath = absPath + File.separator + relPath;
			}
			f = new File(absPath);
			try {
				absPath = f.getCanonicalPath();
			} catch (IOException e) {
				return null;
				}
			return correctForJwg(useFileSeparator(absPath));
			
		default:
			return null;
		}
	}
	
	private String eliminateJWG(String absPath){
		if(!absPath.endsWith(".jwg")){
			return absPath;
		}
		// Cuts at the last slash of either kind; if there is none, the path is kept whole.
		int slash = getLastSlash(absPath);
		if(slash == -1){
			return absPath;
		}
		return absPath.substring(0, slash);
	}
	
	/* If absPath is "c:\dir1\dir2\dir2", 
	 *    then resulting abspath will be "c:\dir1\dir2\dir2\dir2.jwg"
	 *    */
	private String correctForJwg(String absPath){
		// Directory paths get "<dir>/<lastSegment>.jwg" appended; paths ending in .jwg are
		// returned as they are.
		if(absPath.endsWith(".jwg")){
			return absPath;
		}
		int slash = getLastSlash(absPath);
		// A trailing separator is dropped so the last folder name is used as the script name.
		if(slash != -1 && slash == (absPath.length()-1)){
			absPath = absPath.substring(0, slash);
			slash = getLastSlash(absPath);
		}
		String scriptName = absPath;
		if(slash != (absPath.length()-1)){
			scriptName = absPath.substring(slash+1);
		}
		return absPath + File.separator + scriptName + ".jwg";
	}
	
	private int getLastSlash(String path){
		int slashIndex = path.lastIndexOf('/');
		int backslashIndex = path.lastIndexOf('\\');
		// Accepts either separator style, returning -1 if neither appears.
		int index = Math.max(slashIndex, backslashIndex);
		return index;
	}
	
	/**
	 * retrieve the path of this script relative to the script package path
	 */
	public String getScriptRelativePath() {
		return useFileSeparator(m_scriptPackage.getScriptInfo().getRelativePath());
	}
	
	/**
	 * Returns a path representing the location of this script.
	 * If this script is located in a repository, path will be relative the respository.
	 * If this script is located in an absolute path, or relative to an absolute path, then return null.
	 * @return RepositoryBasedPath for this script.
	 */
	public String getRepositoryBasedPath() {
		ScriptLocation locType = getScriptLocationType();
		
		switch (locType) {		
			case REPOSITORY:
				String repo = this.getRepository();
				String folders = this.getWorkspace();
				String scriptName = this.getScriptName();
				RepositoryPath repoPath = RepositoryPaths.toScriptPath(repo, folders, scriptName);
				
				return correctForJwg(useFileSeparator(repoPath.toString()));
				
			case RELATIVE_TOREPOSITORY: 
				repo = this.getRepository();
				folders = this.getWorkspace();
				scriptName = this.getScriptName();
				repoPath = RepositoryPaths.toScriptPath(repo, folders, scriptName);
				String relPath = this.getScriptRelativePath();
				
				if (relPath == null || relPath.length() == 0) {
					
				} else {
					// The relative path is resolved against the repository path before the .jwg
					// suffix is added.
					repoPath = repoPath.resolve(relPath);
				}
				return correctForJwg(useFileSeparator(repoPath.toString()));				
				
		}
		
		// Absolute and relative-to-absolute scripts have no repository-based path.
		return null;
	}
	
	/**
	 * returns the script asset with a specific alias.
	 */
	public AssetPackageRuntimeReference getScriptAsset(String alias) {
		return m_scriptPackage.getScriptAsset(alias);
	}

	/**
	 * returns the function library asset with a specific alias.
	 */
	public AssetPackageRuntimeReference getFuncLibAsset(String alias) {
		return m_scriptPackage.getFuncLibAsset(alias);
	}
	
	/**
	 * returns the object library asset with a specific alias.
	 */
	public File getObjLibAsset(String alias) {
		return m_scriptPackage.getObjLibAsset(alias);
	}
	
	/**
	 * returns the scripts version.
	 */
	public Version getScriptVersion() {
		return m_scriptPackage.getScriptVersion();
	}
	
	/**
	 * returns the ScriptVersion
	 */
	public float getVersion(){
		return m_scriptPackage.getVersion();
	}
	
	/**
	 * returns the databank aliases declared in the script.
	 */
	public ArrayList<String> getDatabankAliases()
	{
		ArrayList<DataBankInfo> dbInfos = m_scriptPackage.getScriptInfo().getDatabankInfos();
		
		ArrayList<String> aliases = new ArrayList<String> ();
		for (DataBankInfo dbInfo : dbInfos)
		{
			aliases.add(dbInfo.getAlias());
		}
		
		return aliases;
	}
	
	private static String useFileSeparator(String s){
		if (s == null || s.length() == 0){
			return s;
		}
		
		// replace the separator that is not the platform's own
		char char2Replace = '/';
		if (char2Replace == File.separatorChar){
			char2Replace = '\\';
		}
		return s.replace(char2Replace, File.separatorChar);
	}
	
	
	/** 
	 * Returns the encryption service object used to encrypt and decrypt the obfuscated values
	 * in the script.
	 * UninitializedEncryptionService is returned instead of null, and also when the
	 * service is an AuthmanCrypt without a password.
	 */
	public EncryptionService getEncryptionSerivce() 
	{
		EncryptionService service = null;
		
		if (m_scriptPackage != null)
		{
			service = m_scriptPackage.getEncryptionService();
		}
		
		// Callers never get null: a missing service, or an AuthmanCrypt with no password, gives
		// the uninitialized placeholder.
		if (service == null)
		{
			return UninitializedEncryptionService.getInstance();
		}
		else if (service != null && service instanceof AuthmanCrypt && !service.hasPassword())
		{
			return UninitializedEncryptionService.getInstance();
		}
		
		return service;
	}
}
