package oracle.oats.scripting.models;

import java.io.File;

/**
 * The misspelled name is used by implementors and must be kept as it is.
 */
public interface IPriviewImageListResult
{
    /**
     * Get preview image list by the asset name
     * @param assetName
     * @return File[] File[]
     */
    File[] getPriviewImageList(String assetName);
}
