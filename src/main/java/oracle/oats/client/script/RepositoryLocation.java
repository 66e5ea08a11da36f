package oracle.oats.client.script;

/**
 * A file of a script repository: repository name, categories (the workspace folders) and file
 * name. Only the program that knows where repositories are can resolve it to a file.
 */
public abstract class RepositoryLocation extends AbstractLocation {

	protected final String m_repository;
	protected final String m_categories;
	protected final String m_filename;

	public RepositoryLocation(String repository, String categories, String filename) {
		m_repository = repository;
		m_categories = categories;
		m_filename = filename;
	}

	public String getRepository() {
		return m_repository;
	}

	public String getCategories() {
		return m_categories;
	}

	public String getFilename() {
		return m_filename;
	}

	public Type getType() {
		return Type.REPOSITORY;
	}

	@Override
	public String toString() {
		return m_repository + "/" + m_categories + "/" + m_filename;
	}
}
