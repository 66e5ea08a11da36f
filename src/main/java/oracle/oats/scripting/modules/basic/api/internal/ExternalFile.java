package oracle.oats.scripting.modules.basic.api.internal;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import oracle.oats.client.script.IAsset;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.LocalController;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPaths;

/**
 * Resolves data files that must lie outside the script folder, picking the local or remote
 * controller lookup by where the script runs.
 */
public class ExternalFile {
	private static final char REPOPATH_SEPARATOR = '/';
	/**
	 * One shared instance is thrown each time, so its stack trace shows where it was built rather
	 * than the failing call.
	 */
	private static final IOException NONEXTERNAL_EXCEPTION = new IOException("path to data file points inside of script folder.Data file has to be external");

	/**
	 * get file from repository
	 * @param vuser
	 * @param repository - name of the repository
	 * @param pathRelToRepository - path to file relative to repository
	 * @return
	 * @throws IOException
	 */
	public static File get(IteratingVUser vuser, String repository,String pathRelToRepository) throws IOException{
		AbstractController controller = vuser.getController();
		boolean local = controller.isLocalHandler();

		if(local){
			return getLocal(vuser, (LocalController)controller, repository, pathRelToRepository);
		}else{
			return getRemote(vuser, controller, repository, pathRelToRepository);
		}
	}
	
	/**
	 * used to return path to external file relative to script folder
	 * @param vuser
	 * @param pathRelToScriptFolder
	 * @return
	 * @throws IOException
	 */
	public static File get(IteratingVUser vuser, String pathRelToScriptFolder) throws IOException{
		// Only a leading ".." is checked here; the resolved path is checked against the script
		// folder again in getLocal or getRemote.
		if(!pathRelToScriptFolder.startsWith("..")){
			throw new IOException("path to data file should point to file outside of script. It should start with \"..\"");
		}
		
		AbstractController controller = vuser.getController();
		boolean local = controller.isLocalHandler();

		if(local){
			return getLocal(vuser, (LocalController)controller, pathRelToScriptFolder);
		}else{
			return getRemote(vuser, controller, pathRelToScriptFolder);
		}
	}

	private static File getRemote(IteratingVUser vuser,AbstractController controller, String repository, String pathRelToRepository) throws IOException {
		// check if path points to external location
		String scriptPath = vuser.scriptPackage.getRepositoryBasedPath();
		// find the folder
		int pos = scriptPath.lastIndexOf('/');
		// A repository path with no '/' falls back to the platform separator; if neither is found,
		// pos stays -1 and substring throws.
		if(pos<0){
			pos = scriptPath.lastIndexOf(File.separator); //use default separator
		}
		scriptPath = scriptPath.substring(0,pos);
		// Builds "/repo/dir/file" so it can be compared by prefix with the script folder's
		// repository path, e.g. "/myRepo/scripts/s1".
		String filePath = REPOPATH_SEPARATOR + repository + REPOPATH_SEPARATOR + pathRelToRepository.replace('\\', '/');
		// Only the folder itself or a path under it counts as inside, so a sibling folder such as
		// ".../s1data" is outside ".../s1".
		if(filePath.equals(scriptPath) || filePath.startsWith(scriptPath + '/')){
			throw NONEXTERNAL_EXCEPTION;
		}

		// splitPath gives the folder part and file name separately because the remote lookup takes
		// them as separate arguments.
		String[] split = splitPath(pathRelToRepository);
		String folders = split[0];
		String fileName = split[1];
		
		return controller.getRemoteAsset(IAsset.Type.UNDEFINED,
				repository, 
				folders, fileName,  
				true, 
				30000,TimeUnit.MILLISECONDS);
	}

	private static File getLocal(IteratingVUser vuser,LocalController controller, String repository, String pathRelToRepository) throws IOException {
		// check if path points to external location
		String scriptPath = vuser.scriptPackage.getScriptPath();
		// Slashes are normalised before the prefix test so Windows paths compare against the
		// '/'-joined file path.
		scriptPath = scriptPath.replace('\\', '/');
		// find the folder
		int pos = scriptPath.lastIndexOf('/');
		scriptPath = scriptPath.substring(0,pos);
		String repoPath = controller.getRepositoryPath(repository);
		// The repository-relative path is joined without canonicalising, so ".." segments are not
		// resolved before the prefix test.
		String filePath = repoPath + '/' + pathRelToRepository.replace('\\', '/');
		if(filePath.equals(scriptPath) || filePath.startsWith(scriptPath + '/')){
			throw NONEXTERNAL_EXCEPTION;
		}

		String[] split = splitPath(pathRelToRepository);
		String folders = split[0];
		String fileName = split[1];
		
		return controller.getRelativeAsset(IAsset.Type.UNDEFINED,
				fileName, repository, 
				folders,
				null,
				true,
				30000,TimeUnit.MILLISECONDS);
	}
	
	/**
	 * method returns TRUE if script runs local
	 * @param vuser
	 * @return boolean
	 */
	public static boolean isLocalExecution(IteratingVUser vuser){
		return vuser.getController().isLocalHandler();
	}


	private static File getRemote(IteratingVUser vuser,
			AbstractController controller, String relPath) throws IOException {
		// check if path points to external location
		String scriptPath = vuser.scriptPackage.getRepositoryBasedPath();
		// find the folder
		int pos = scriptPath.lastIndexOf('/');
		// Drops the script file name to leave its folder; a path with no '/' makes pos -1 and
		// substring throws.
		scriptPath = scriptPath.substring(0,pos);
		RepositoryPath repPath = RepositoryPaths.get(scriptPath);
		// Resolving against the folder lets a path such as "../data/x.csv" collapse to a path
		// outside the script folder before the check.
		String filePath = repPath.resolve(relPath).toString();
		if(filePath.equals(scriptPath) || filePath.startsWith(scriptPath + '/')){
			throw NONEXTERNAL_EXCEPTION;
		}
		//get script name
		String scriptName = scriptPath;
		// Takes the last segment of the folder as the script name, e.g. "/repo/ws/s1" gives "s1";
		// a trailing '/' or no '/' leaves the whole path.
		pos = scriptPath.lastIndexOf('/');
		if(pos!=-1){
			if(scriptPath.length()>pos+1){
				scriptName = scriptPath.substring(pos+1,scriptPath.length());
			}
		}
		
		return controller.getRelativeAsset(IAsset.Type.UNDEFINED,
				relPath,
				vuser.scriptPackage.getRepository(), 
				vuser.scriptPackage.getWorkspace(),
				scriptName,
				true, 
				30000,TimeUnit.MILLISECONDS);
	}

	private static File getLocal(IteratingVUser vuser, LocalController controller, String relPath) throws IOException {
		// check if path points to external location
		String scriptPath = vuser.scriptPackage.getScriptPath();
		scriptPath = scriptPath.replace('\\', '/');
		// find the folder
		int pos = scriptPath.lastIndexOf('/');
		scriptPath = scriptPath.substring(0,pos);
		File f = new File(scriptPath,relPath);
		// The canonical path removes ".." and links; slashes are normalised so the prefix test
		// matches the '/' form of scriptPath.
		String filePath = f.getCanonicalPath().replace('\\', '/');
		if(filePath.equals(scriptPath) || filePath.startsWith(scriptPath + '/')){
			throw NONEXTERNAL_EXCEPTION;
		}

		return controller.getRelativeAsset(IAsset.Type.UNDEFINED,
				relPath,
				scriptPath,
				true,
				30000,TimeUnit.MILLISECONDS);
	}

	/**
	 * return Local path to repository if script runs locally
	 * @param vuser
	 * @param repository - name of repository
	 * @param pathRelToRepository - path to object inside of repository (file relative to repository)
	 * @return - Local path to object
	 */
	public static String getLocalPath(IteratingVUser vuser, String repository, String pathRelToRepository) {
		AbstractController controller = vuser.getController();
		// Returns null, not a path, when the script runs remotely, because only a LocalController
		// knows repository locations.
		if(!isLocalExecution(vuser)){
			return null;
		}
		String repoPath = ((LocalController)controller).getRepositoryPath(repository);
		String filePath = repoPath + REPOPATH_SEPARATOR + pathRelToRepository.replace('\\', '/');
		
		return filePath;
	}
	
	/*
	 * split to folder and file name
	 */
	public static String[] splitPath(String pathRelToRepository){
	   	// Folders stays empty when the path has no separator, so the whole input becomes the file
	   	// name.
	   	String folders = "";
    	String filename = pathRelToRepository.replace('\\','/');
    	int pos = filename.lastIndexOf('/');
    	if(pos!=-1){
    		folders = filename.substring(0,pos);
    		// A trailing separator gives an empty file name, e.g. "dir/sub/" splits into
    		// {"dir/sub", ""}.
    		if(pos==filename.length()-1){
    			filename = "";
    		}else{
    			filename = filename.substring(pos+1);
    		}
    	} 
    	
    	return new String[]{folders,filename};
	}
	
}
