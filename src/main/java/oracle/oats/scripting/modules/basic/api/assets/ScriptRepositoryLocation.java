/*
 * A repository location that passes its root, category and file name to JwgRepositoryLocation
 * unchanged. ScriptAssetSerializer creates one of these for each repository lookup.
 */
package oracle.oats.scripting.modules.basic.api.assets;

import java.io.File;

import oracle.oats.jwgPro.assets.JwgRepositoryLocation;

/**
 * This class represents the abstracted representation of a repository location
 * for use when locating a specified asset.<br>
 *
 *
 */
public class ScriptRepositoryLocation extends JwgRepositoryLocation {

    /**
     * This method constructs a ScriptRepositoryLocation object from the
     * repository root, the category and the file name.
     *
     * @param repoRoot
     * @param category
     * @param fileName
     */
    public ScriptRepositoryLocation(String repoRoot, String category, String fileName) {
        super(repoRoot, category, fileName);
    }

    /**
     * Returns the File object for the current state of this object, as built
     * by the superclass.
     *
     * @return File object reference
     */
    @Override
    public File getFile() {
        // Returns the superclass result unchanged and adds no behaviour of its own.
        return super.getFile();
    }
}
