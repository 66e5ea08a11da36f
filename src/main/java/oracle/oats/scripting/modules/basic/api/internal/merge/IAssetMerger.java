package oracle.oats.scripting.modules.basic.api.internal.merge;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Modules that need to bring about a merging capability can add this interface
 */
public interface IAssetMerger {
	/**
	 * this checks to see if the two asset contents have changed.
	 * It will not attribute delta
	 * This method should have the assumption that both the working and repository
	 * streams have been verified as to being the same type of data
	 * @param repositoryContent the resposity version of the asset
	 * @param currentWorkingVersion the current version of the file, the value will be from the query versions output
	 * @return true if both versions are different, false if they are the same
	 */
	public boolean quickCheckDifference(InputStream repositoryContent, InputStream currentWorkingVersion) throws Exception;
	
	/**
	 * this with checking for there being any change and actually 
	 * will map the vectore/moves and changed details inside the contents
	 * This method should have the assumption that both the working and repository
	 * streams have been verified as to being the same type of data
	 * <b>the module is responsible for throwing the actaul xml parsing exception. of parseExeption
	 *  so the basic module or other people will know why merging was not possible<b> 
	 * @param repositoryContent the resposity version of the asset
	 * @param currentWorkingVersion the current version of the file, the value will be from the query versions output.
	 * this stream must be XML
	 * @return null if the delta matches, otherwise this will return a delta structure that detailes what changes took place 
	 */
	public AssetMergeDelta fullCheckDifference(InputStream repositoryContent, InputStream currentWorkingVersion) throws Exception;
			
	/**
	 * forcefully merges the two sources into one merged document.
	 * The rules of the merge are up the to module.
     * This method should have the assumption that both the working and repository
     * streams have been verified as to being the same type of data  </br>
     * <b> it is expected that the latest version of the data will be used
	 * @param repositoryData the repository/source version of the file
	 * @param workingData the current working/target version of the file
	 * @return the new merged version of the document that is a conflation of 
	 * the two documents
	 */
	public OutputStream mergeContents(InputStream repositoryData,InputStream workingData) throws Exception; 
}
