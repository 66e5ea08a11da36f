package oracle.oats.scripting.models;

import java.io.File;

/**
 * Adds to a model store the folder that holds the model's resources on disk.
 */
public interface IModelStore2 extends IModelStore {
    
    /**
     * Returns the File that represents this Model Store's resources
     */
    public File getFolder() ;

    /**
     * 
     * @param folder
     * @return true if the provided File is the same as the File that represents this model store's resources
     */
    public boolean isSameFolder(File folder) ;

    /**
     * Deletes all remaining resources associated with the model
     */
    public void delete() ;
}
