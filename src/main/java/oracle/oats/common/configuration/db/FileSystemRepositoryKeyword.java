/*
 * Holds one keyword attached to a FileSystemRepositoryDb as a row in fs_repository_keyword. The
 * repository's keyword list and its keyword query both read these rows.
 */
package oracle.oats.common.configuration.db;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "fs_repository_keyword")
public class FileSystemRepositoryKeyword {

	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "FS_REPOSITORY_KEYWORD_GEN", sequenceName = "FS_REPOSITORY_KEYWORD_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "FS_REPOSITORY_KEYWORD_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	/**
	 * Every keyword needs an owning repository, and that owner cannot be changed after the insert.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "fs_repository_id", updatable = false, nullable = false)
	private FileSystemRepositoryDb fileSystemRepositoryDb;

	/**
	 * The text is fixed after the insert, so changing a keyword means removing it from the list
	 * and adding a new one.
	 */
	@Column(name = "keyword", updatable = false, nullable = false)
	private String keyword;

	public FileSystemRepositoryKeyword() {
		super();
	}

	/**
	 * This sets only the owning side; the keyword still has to be added to the repository's
	 * getKeywords list for that list to include it in memory.
	 */
	public FileSystemRepositoryKeyword(FileSystemRepositoryDb fileSystemRepositoryDb, String keyword) {
		super();
		this.fileSystemRepositoryDb = fileSystemRepositoryDb;
		this.keyword = keyword;
	}

	public FileSystemRepositoryDb getFileSystemRepositoryDb() {
		return fileSystemRepositoryDb;
	}

	public int getId() {
		return id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setFileSystemRepositoryDb(FileSystemRepositoryDb fileSystemRepositoryDb) {
		this.fileSystemRepositoryDb = fileSystemRepositoryDb;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * getKeywordSet relies on this method returning the raw text, which is null if none was set.
	 */
	@Override
	public String toString() {
		return keyword;
	}
}
