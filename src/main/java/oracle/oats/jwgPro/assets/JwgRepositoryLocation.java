package oracle.oats.jwgPro.assets;

import java.io.File;

import oracle.oats.client.script.ILocalLocation;
import oracle.oats.client.script.RepositoryLocation;
import oracle.oats.jwgPro.RepositoryServiceFactory;

/**
 * Jwg implementation details for a location inside a local repository.
 */
public class JwgRepositoryLocation extends RepositoryLocation implements ILocalLocation {

    /**
     * The constructor for a JwgRepositoryLocation.
     *
     * @param repository
     *            The name of the repository.
     * @param category
     *            The category of the file within the repository.
     * @param filename
     *            The name of the file.
     */
    public JwgRepositoryLocation(String repository, String category, String filename) {
        super(repository, category, filename);
    }

    /**
     * Get a java.io.File instance representing the repository file.
     *
     * @return The java.io.File instance.
     */
    @Override
    public File getFile() {

        // The path is looked up on each call, so repository changes are seen at once.
        String path = RepositoryServiceFactory.getService().getPath(m_repository, m_categories, m_filename);
        File file = new File(path);

        // A missing file is still returned; the failure is recorded through setError instead of
        // being thrown, and a later successful lookup clears it.
        if (!file.exists()) {
            setError("File doesn't exist");
        } else {
            setError(null);
        }

        return file;
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public String getAbsolutePath() {
        if (getFile() == null) {
            return null;
        }
        // getFile is called twice, so the path lookup and error update run once more here.
        return getFile().getAbsolutePath();
    }

    @Override
    public boolean isEmpty() {
        // Here this is true only when getFile returns null, which never happens, so a missing file
        // still counts as non-empty.
        if (getFile() == null) {
            return true;
        }
        return false;
    }
}
