package oracle.oats.utilities.repository;

/**
 * Chooses repository paths (e.g. which files of a folder to copy).
 */
public interface RepositoryPathFilter {

	public boolean accept(RepositoryPath path);
}
