/*
 * Declares how repository names, workspaces and file locations resolve to filesystem paths. It
 * also declares how repository options are set and how known repository names are listed.
 */
package oracle.oats.jwgPro;

import java.io.File;
import java.util.List;

/**
 * Repository service that resolves repository and workspace paths.
 */
public interface IJwgRepositoryService 
{
	public String getPath(String repositoryName, String workspaceName, String location);
	
	public String getRepositoryPath(String repositoryName);	
        
    public void setRepositoryOptions(RepositoryOptions opts);
    
    public List<String> getKnownRepositories();


    String getOwnerRepositoryName(File location);

    String getOwnerRepositoryPath(File location);
}
