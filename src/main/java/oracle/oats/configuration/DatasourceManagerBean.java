/*
 * Lists, stores and removes the datasource records of the application with ID 1 through JPA named
 * queries, each call running inside a container-managed REQUIRED transaction. After construction,
 * init builds a detached Application that carries only ID 1. Every query and every new
 * ApplicationDatasource refers to that object, so init must have run before any business method.
 * Listing returns results keyed by name, and storing either inserts a new row or merges over an
 * existing ID, writing the ID back into the caller's object.
 */
package oracle.oats.configuration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceContextType;

import oracle.oats.common.configuration.db.Application;
import oracle.oats.common.configuration.db.ApplicationDatasource;

@Stateless(name = "oracle_oats_common_DatasourceManager", mappedName = "oracle_oats_common_DatasourceManager")
@TransactionManagement(value = TransactionManagementType.CONTAINER)
@TransactionAttribute(value = TransactionAttributeType.REQUIRED)
/**
 * Datasource management for the default application (fixed ID 1).
 */
public class DatasourceManagerBean implements DatasourceManager {
	
	private static final long serialVersionUID = 1L;

	@PersistenceContext(unitName = "oracle.oats.common.configuration.db", type = PersistenceContextType.TRANSACTION)
	private EntityManager em;

	/**
	 * Detached reference holding only ID 1, set by init; it serves as a query parameter and as the
	 * owning application of stored rows, and is never loaded itself.
	 */
	private Application DEFAULT_APPLICATION;

	public Map<String, Datasource> getAvailableDatasources() throws DatasourceException {
		@SuppressWarnings("unchecked")
		List<Datasource> datasources = em.createNamedQuery("ApplicationDatasource.getDatasources")
				.setParameter("application",
				DEFAULT_APPLICATION).getResultList();

		// Results are keyed by datasource name: if two share a name, the later one in query order
		// replaces the earlier, and an empty result gives an empty map.
		Map<String, Datasource> result = new HashMap<String, Datasource>(datasources.size());
		for (Datasource ds : datasources) {
			result.put(ds.getName(), ds);
		}

		return result;
	}

	public Map<String, Datasource> getAvailableDatasources(Datasource.DatasourceCategory dataSourceCategory)
			throws DatasourceException {
		@SuppressWarnings("unchecked")
		List<Datasource> datasources = em.createNamedQuery("ApplicationDatasource.getDatasources")
				.setParameter("application", DEFAULT_APPLICATION).setParameter("category", dataSourceCategory)
				.getResultList();

		Map<String, Datasource> result = new HashMap<String, Datasource>(datasources.size());
		for (Datasource ds : datasources) {
			result.put(ds.getName(), ds);
		}

		return result;
	}

	public void removeDatasource(String name) throws DatasourceException {
		// Bulk delete by application and name. The affected row count is not checked, so a name
		// with no match returns without error.
		em.createNamedQuery("ApplicationDatasource.deleteDatasource").setParameter("application", DEFAULT_APPLICATION)
				.setParameter("name", name).executeUpdate();
		em.flush();
	}

	public Datasource storeDatasource(Datasource datasource) throws DatasourceException {

		ApplicationDatasource dsDb = new ApplicationDatasource();
		dsDb.setApplication(DEFAULT_APPLICATION);
		dsDb.setDatasourceCategory(datasource.getCategory());
		dsDb.setName(datasource.getName());
		dsDb.setJtaDatasourceName(datasource.getJtaDatasourceName());

		if (datasource.getId() == null) {
			em.persist(dsDb);

			// Flushing forces the insert now, so the ID assigned to dsDb can be copied back; the
			// caller's own instance, not dsDb, is returned.
			em.flush();
			datasource.setId(dsDb.getId());

			return datasource;
		}

		// Update path: application, category, name and JTA datasource name are copied as for a new
		// one, so merging this detached instance with the existing ID stores category and name as
		// passed in here.
		dsDb.setId(datasource.getId());

		em.merge(dsDb);
		em.flush();

		return datasource;
	}

	protected Application getApplication() {
		return (Application) em.createNamedQuery("Application.getApplicationBySelf")
				.setParameter("application", DEFAULT_APPLICATION).getSingleResult();
	}

	@PostConstruct
	protected void init() {
		DEFAULT_APPLICATION = new Application();
		DEFAULT_APPLICATION.setId(1);
	}

}
