/*
 * JPA entity for one row of the datasource table: a named JTA datasource that belongs to an
 * Application and carries a category. The three named queries select an application's datasources,
 * select them narrowed to one category, and delete one by application and name. Every mapped
 * column except version is declared not updatable, so owner, category, name and JTA name are
 * written only when the row is inserted. The version column gives optimistic locking.
 */
package oracle.oats.common.configuration.db;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

import oracle.oats.configuration.Datasource;

@Entity
@Table(name = "datasource")
@NamedQueries({ 
	// :application binds an Application entity and :category a DatasourceCategory value; the
	// DELETE is a bulk query, which in JPA bypasses the persistence context, so instances already
	// loaded are not changed by it.
	@NamedQuery(name = "ApplicationDatasource.getDatasources", query = "SELECT o FROM ApplicationDatasource o WHERE o.application = :application"),
	@NamedQuery(name = "ApplicationDatasource.getDatasourcesByCategory", query = "SELECT o FROM ApplicationDatasource o WHERE o.application  = :application AND o.datasourceCategory = :category"),	
	@NamedQuery(name = "ApplicationDatasource.deleteDatasource", query = "DELETE FROM ApplicationDatasource o WHERE o.application  = :application AND o.name = :name") 
	})
public class ApplicationDatasource implements Serializable {
	
	private static final long serialVersionUID = 1L;

	// allocationSize 1 makes each new id a separate fetch from DATASOURCE_SEQ, with no block of
	// ids cached in memory.
	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "DATASOURCE_GEN", sequenceName = "DATASOURCE_SEQ", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DATASOURCE_GEN")	
	private Integer id;

	@ManyToOne(fetch = FetchType.EAGER, optional = false)
	@JoinColumn(name = "application_id", updatable=false, nullable=false)
	private Application application;

	// Stored as the enum ordinal, so reordering or inserting constants in DatasourceCategory would
	// change what existing rows mean.
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "datasource_category_id", updatable=false, nullable=false)
	private Datasource.DatasourceCategory datasourceCategory;

	@Column(name = "name", updatable=false, nullable=false, length=256)
	private String name;

	@Column(name = "jta_datasource_name", updatable=false, nullable=false, length=2000)
	private String jtaDatasourceName;
	
	// The provider increments this on each update, and a stale copy whose version no longer
	// matches the row fails with an optimistic lock exception when flushed.
	@Version
	@Column(name="version", nullable=false)
	private long version;


	public ApplicationDatasource() {
		super();
	}     
	
	public Application getApplication() {
		return this.application;
	}

	public Datasource.DatasourceCategory getDatasourceCategory() {
		return this.datasourceCategory;
	}

	// Unboxes the Integer id, so calling this before the entity is persisted and given an id
	// throws NullPointerException.
	public int getId() {
		return this.id;
	}

	public String getJtaDatasourceName() {
		return this.jtaDatasourceName;
	}

	public String getName() {
		return this.name;
	}
	
	

	public void setApplication(Application application) {
		this.application = application;
	}

	public void setDatasourceCategory(Datasource.DatasourceCategory datasourceCategory) {
		this.datasourceCategory = datasourceCategory;
	}
	

	public void setId(int id) {
		this.id = id;
	}

	public void setJtaDatasourceName(String jtaDatasourceName) {
		this.jtaDatasourceName = jtaDatasourceName;
	}
	
	public void setName(String name) {
		this.name = name;
	}


}
