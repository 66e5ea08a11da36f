/*
 * Persists a named file-system repository path for an Application in fs_repository, with its
 * keywords stored as rows in fs_repository_keyword. Named queries list an application's
 * repositories sorted by name, fetch one by name, or find those tagged with a given keyword.
 * Keywords are added or removed by editing the list returned by getKeywords, and each element must
 * reference this repository. The @Version field gives optimistic locking on updates.
 */
package oracle.oats.common.configuration.db;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.QueryHint;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheType;
import org.eclipse.persistence.annotations.PrivateOwned;

/**
 * getRepositoryByName checks the cache before the database. queryRepositories joins each
 * repository to its keywords and uses DISTINCT so a repository appears once even if several of its
 * keyword rows match. Under the cache settings, query results refresh cached objects only when the
 * row's version is newer.
 */
@Entity
@Table(name = "fs_repository", uniqueConstraints = { @UniqueConstraint(columnNames = "application_id, name") })
@NamedQueries(value = {
	@NamedQuery(
		name = "FileSystemRepositoryDb.getAllRepositories",
		query = "SELECT o FROM FileSystemRepositoryDb o" +
				" WHERE o.application = :application" +
				" ORDER BY o.name ASC"
	),
	@NamedQuery(
		name = "FileSystemRepositoryDb.getRepositoryByName",
		query = "SELECT o FROM FileSystemRepositoryDb o" +
				" WHERE o.application = :application" +
				" AND o.name = :name",
		hints = {
				 @QueryHint(name = "eclipselink.cache-usage", value="CheckCacheThenDatabase")
		}
	),
	@NamedQuery(
		name = "FileSystemRepositoryDb.queryRepositories",
		query = "SELECT DISTINCT o FROM FileSystemRepositoryDb o, IN(o.keywords) k" +
				" WHERE o.application = :application" +
				" AND k.keyword = :keyword" +
				" ORDER BY o.name ASC"
	)
})
@Cache(
		alwaysRefresh = true,
		refreshOnlyIfNewer = true,
		type = CacheType.FULL,
		size = 16
)
public class FileSystemRepositoryDb {

	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "FS_REPOSITORY_GEN", sequenceName = "FS_REPOSITORY_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "FS_REPOSITORY_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	// The owning application is fixed at insert because the column is not updatable.
	@ManyToOne(optional = false)
	@JoinColumn(name = "application_id", updatable = false, nullable = false)
	private Application application;

	// Since name is not updatable, setName after the insert does not rename the stored row.
	@Column(name = "name", updatable = false, nullable = false, length = 256)
	private String name;

	@Column(name = "description", updatable = true, nullable = false, length = 256)
	private String description;

	@Column(name = "path", updatable = true, nullable = false, length = 2000)
	private String path;

	// Cascade persists new keywords together with the repository, and @PrivateOwned deletes the
	// row of any keyword removed from the list.
	@OneToMany(mappedBy = "fileSystemRepositoryDb", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@PrivateOwned
	private List<FileSystemRepositoryKeyword> keywords = new ArrayList<FileSystemRepositoryKeyword>( );

	// The provider increments this on each update and rejects an update whose version no longer
	// matches the database row.
	@Version
	@Column(name = "version")
	private int version;

	public Application getApplication() {
		return application;
	}

	public String getDescription() {
		return description;
	}

	// The Integer id is unboxed, so this call throws NullPointerException until the entity has
	// been persisted.
	public int getId() {
		return id;
	}

	public List<FileSystemRepositoryKeyword> getKeywords() {
		return keywords;
	}

	// Each keyword's toString supplies its text, so duplicates collapse and list order is lost;
	// for example, ["a","b","a"] gives {a,b}.
	public Set<String> getKeywordSet() {

		Set<String> result = new HashSet<String>(keywords.size());

		for (FileSystemRepositoryKeyword keyword : keywords) {
			result.add(keyword.toString());
		}
		return result;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public int getVersion() {
		return version;
	}


	public void setApplication(Application application) {
		this.application = application;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
