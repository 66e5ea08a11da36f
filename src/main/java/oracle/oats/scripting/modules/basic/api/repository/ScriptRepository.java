/*
 * Pairs a repository name with its location on disk. Equality compares the files by canonical
 * path, while compareTo and compare sort by name alone, ignoring case. Entries named "Main" and
 * "main" therefore sort as equal even when their folders differ, and equals never looks at names.
 */
package oracle.oats.scripting.modules.basic.api.repository;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;

public class ScriptRepository implements Comparator<ScriptRepository>, Comparable<ScriptRepository> {
	protected File m_repositoryFile;
	protected String m_name;

	public ScriptRepository() {
	}

	/**
	 * @param name
	 *        repository name
	 * @param file
	 *        repository file
	 */
	public ScriptRepository(
			String name,
			File file ) {
		m_name = name;
		m_repositoryFile = file;
	}

	/**
	 * @return script repository name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * @param name
	 *        script repository name
	 */
	public void setName(
			String name ) {
		m_name = name;
	}

	/**
	 * @return script repository file
	 */
	public File getRepositoryFile() {
		return m_repositoryFile;
	}

	/**
	 * @param repositoryFile
	 *        script repository file
	 */
	public void setRepositoryFile(
			File repositoryFile ) {
		m_repositoryFile = repositoryFile;
	}

	@Override
	public boolean equals(
			Object obj ) {
		if (this == obj)
			return true;

		if (obj == null || !(obj instanceof ScriptRepository))
			return false;

		ScriptRepository other = (ScriptRepository) obj;
		try {
			// Canonical paths make relative, dotted or linked forms of one folder compare equal;
			// if either path cannot be resolved, the objects are treated as unequal.
			File thisCanonicalFile = m_repositoryFile.getCanonicalFile();
			File otherCanonicalFile = other.m_repositoryFile.getCanonicalFile();

			return thisCanonicalFile.equals( otherCanonicalFile );
		}
		catch (IOException ex) {
			return false;
		}
	}

	@Override
	public int hashCode() {
		if (m_repositoryFile == null)
			return 0;
		try {
			return m_repositoryFile.getCanonicalFile().hashCode();
		}
		catch (IOException ex) {
			return m_repositoryFile.hashCode();
		}
	}

	/**
	 * @return DataBank folder for the repository
	 */
	public String getDatabankFolder() {
		// Resolves the DataBank subfolder under the repository file, made absolute, so a
		// repository at /scripts/repo gives /scripts/repo/DataBank.
		return new File( getRepositoryFile(), "DataBank" ).getAbsolutePath();
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(
			ScriptRepository rep1,
			ScriptRepository rep2 ) {
		// Uses only the two arguments and ignores this instance, so any ScriptRepository can serve
		// as the comparator.
		return rep1.getName().compareToIgnoreCase( rep2.getName() );
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(
			ScriptRepository another ) {
		return this.getName().compareToIgnoreCase( another.getName() );
	}
}
