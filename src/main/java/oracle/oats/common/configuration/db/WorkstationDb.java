package oracle.oats.common.configuration.db;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.QueryHint;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

import oracle.oats.datasources.Component;
import oracle.oats.datasources.ComponentType;
import oracle.oats.services.WorkstationManager.IWorkstation;

import org.eclipse.persistence.annotations.PrivateOwned;

@Entity
@Table(name = "workstation")
@NamedQueries({
		@NamedQuery(name = "WorkstationDb.getWorkstationCount", query = "SELECT COUNT(w) "
				+ "FROM WorkstationDb w " + "WHERE w.application = :application"),

		@NamedQuery(name = "WorkstationDb.getWorkstationCountByName", query = "SELECT COUNT(w) "
				+ "FROM WorkstationDb w " +

				"WHERE w.name = :name " + "AND w.application = :application"),

		@NamedQuery(name = "WorkstationDb.getWorkstationCountByType", query = "SELECT DISTINCT COUNT(w) "
				+ "FROM WorkstationDb w INNER JOIN w.properties p " +

				"WHERE p.name = :type " + "AND w.application = :application"),

		@NamedQuery(name = "WorkstationDb.queryWorkstationsByType", query = "SELECT DISTINCT w "
				+ "FROM WorkstationDb w INNER JOIN w.properties p " +

				"WHERE p.name = :type " + "AND w.application = :application"),

		@NamedQuery(name = "WorkstationDb.queryWorkstations", query = "SELECT w "
				+ "FROM WorkstationDb w " +

				"WHERE w.application = :application"),

		@NamedQuery(name = "WorkstationDb.queryWorkstationByName", query = "SELECT w "
				+ "FROM WorkstationDb w " +

				"WHERE w.name = :name " + "AND w.application = :application",
				hints = @QueryHint(name = "eclipselink.cache-usage", value = "CheckCacheThenDatabase")),

		@NamedQuery(name = "WorkstationDb.deleteWorkstationByName", query = "DELETE "
				+ "FROM WorkstationDb w " +

				"WHERE w.name = :name " + "AND w.application = :application"),

		@NamedQuery(name = "WorkstationDb.deleteWorkstations", query = "DELETE "
				+ "FROM WorkstationDb w " +

				"WHERE w.application = :application") })
public class WorkstationDb implements IWorkstation, Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "WORKSTATION_GEN", sequenceName = "WORKSTATION_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "WORKSTATION_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	@ManyToOne(optional = false)
	@JoinColumn(name = "application_id", updatable = false, nullable = false)
	private Application application;

	@Column(name = "name", updatable = true, nullable = false, length = 256)
	private String name;

	@Column(name = "hostname", updatable = true, nullable = false, length = 256)
	private String hostName;

	@Column(name = "is_system", updatable = false, nullable = false)
	private boolean isSystem;

	@Column(name = "os_type", updatable = true, nullable = true, length = 256)
	private String osType;

	// Optimistic lock counter; a save with an outdated version fails rather than overwriting a
	// newer row.
	@Version
	@Column(name = "version", updatable = true, nullable = false)
	private long version;

	// Keyed by the component name column; PrivateOwned removes a component row when its entry
	// leaves the map, and CascadeType.ALL persists new ones with the workstation.
	@OneToMany(fetch = FetchType.EAGER, targetEntity = ComponentDb.class, mappedBy = "workstation", cascade = CascadeType.ALL)
	@MapKey(name = "name")
	@PrivateOwned
	private Map<String, Component> components = new HashMap<String, Component>();

	// Keyed by the property set name; entries removed from this map are deleted from
	// workstation_prop_set because of PrivateOwned.
	@OneToMany(fetch = FetchType.EAGER, targetEntity = WorkstationPropertySetDb.class, mappedBy = "workstation", cascade = CascadeType.ALL)
	@MapKey(name = "name")
	@PrivateOwned
	private Map<String, Map<String, Map<String, String>>> properties = new HashMap<String, Map<String, Map<String, String>>>();

	@Override
	public IWorkstation clone() {
		throw new UnsupportedOperationException("AIv: not implemented");
	}

	@Override
	public int compareTo(IWorkstation o) {
		// Orders by name without regard to case, so "Host" and "host" compare equal even though
		// the map keys and queries match exact case.
		return String.CASE_INSENSITIVE_ORDER.compare(this.name, o.getKey());
	}

	// Returns the component already stored under this type, or creates and registers one, so
	// repeated calls never add duplicates.
	public Component createComponent(String type) {
		Component c = this.components.get(type);
		if (c == null) {
			c = new ComponentDb(type, this);
			this.components.put(type, c);
		}
		return c;
	}

	public Application getApplication() {
		return this.application;
	}

	public Map<String, Component> getComponents() {
		return this.components;
	}

	public Component getComponentsByType(ComponentType type) {
		return this.components.get(type.getName());
	}

	public Component getComponentsByType(String type) {
		return this.components.get(type);
	}

	public String getHostName() {
		return this.hostName;
	}

	public String getOsType() {
		return this.osType;
	}

	// Unboxes the generated id, so this throws NullPointerException before the entity has been
	// persisted.
	public int getId() {
		return this.id;
	}

	public boolean getIsSystem() {
		return this.isSystem;
	}

	@Override
	public String getKey() {
		return this.name;
	}

	public String getName() {
		return this.name;
	}

	public Map<String, Map<String, Map<String, String>>> getProperties() {
		return this.properties;
	}

	/**
	 * Gets the specified property set, creating it if it does not exist.
	 * 
	 * @param type
	 *            {@code String} could be null.<br>
	 * @param id
	 *            {@code String} could be null.<br>
	 * @return {@code Map<String, ?>} the sub property set if id is given, else the property set.<br>
	 *         {@code null} if type is null.<br>
	 */
	public Map<String, ?> getPropertySet(String type, String id) {
		if (type == null)
			return null;

		// Touches the eagerly mapped collection before it is read or changed, so the call is kept
		// for its side effect and its result is dropped.
		properties.size();
		// Every value in this map is stored as a WorkstationPropertySetDb, so the cast holds;
		// setProperties with a plain map of other values would make it throw ClassCastException.
		WorkstationPropertySetDb propertySet = (WorkstationPropertySetDb) properties.get(type);
		// A missing type is created and attached here, so a lookup also adds the set; callers that
		// only need to test should use propertySetExists.
		if (propertySet == null) {
			propertySet = new WorkstationPropertySetDb();
			propertySet.setName(type);
			// The back reference fills workstation_id, which is not nullable; a set without it
			// cannot be persisted through the cascade.
			propertySet.setWorkstation(this);
			properties.put(type, propertySet);
		}

		if (id != null) {
			// Sub sets are stored through WorkstationPropertySetDb.put, which always wraps values
			// as WorkstationPropertySubSetDb, so this cast holds.
			WorkstationPropertySubSetDb subPropertySet = (WorkstationPropertySubSetDb) propertySet.get(id);
			if (subPropertySet == null) {
				subPropertySet = new WorkstationPropertySubSetDb();
				subPropertySet.setName(id);
				// Sets the owning side of the sub set relation before it goes into the map, in the
				// same way as the set above.
				subPropertySet.setPropertySet(propertySet);
				propertySet.put(id, subPropertySet);
			}

			return subPropertySet;
		} else {
			return propertySet;
		}

	}

	/**
	 * Gets the count of the property set type for this part of the properties.
	 * 
	 * @return integer count of unique property types.<br>
	 */
	public int getTypeCount() {
		return this.properties.size();
	}

	/**
	 * Does the property set exist, by type, for this workstation.
	 * 
	 * @param type
	 *            {@code String} is the property set type name.<br>
	 *            Could be null which returns {@code false}.<br>
	 * @return {@code boolean} {@code true} exists.<br>
	 *         {@code false} does not exist.<br>
	 */
	public boolean propertySetExists(String type) {
		boolean value = false;

		if (type != null) {
			value = this.properties.containsKey(type);
		}

		return value;
	}

	/**
	 * Does the sub property set exist, by type, for this workstation.
	 * 
	 * @param type
	 *            {@code String} is the property set type name.<br>
	 *            Could be null which returns {@code false}.<br>
	 * @param id
	 *            {@code String} is the subProperty set type name.<br>
	 *            Could be null which checks the property set type only.<br>
	 * @return {@code boolean} {@code true} exists.<br>
	 *         {@code false} does not exist.<br>
	 */
	public boolean propertySetExists(String type, String id) {
		boolean value = false;

		if (type != null) {
			if (id == null) {
				value = this.properties.containsKey(type);
			} else {
				Map propertySet = this.properties.get(type);
				if (propertySet != null) {
					value = propertySet.containsKey(id);
				}
			}
		}

		return value;
	}

	/**
	 * Removed the specified property set .
	 * 
	 * @param type
	 *            {@code String} is the property set type name.<br>
	 *            Could be null which is ignored.<br>
	 */
	public void removePropertySet(String type) {
		if (type != null) {
			this.properties.remove(type);
		}
	}

	/**
	 * Removed the specified property set .
	 * 
	 * @param type
	 *            {@code String} is the property set type name.<br>
	 *            Could be null which is ignored.<br>
	 * @param id
	 *            {@code String} is the subProperty set type name.<br>
	 *            Could be null which removes the whole property set type.<br>
	 */
	public void removePropertySet(String type, String id) {
		// characterized for all three acceptable cases, null, value, value, null
		if (type != null)
			if (id == null) {
				// remove by type only
				this.properties.remove(type);
			} else {
				// remove by id
				Map<String, Map<String, String>> propertySet = this.properties.get(type);
				if (propertySet != null) {
					propertySet.remove(id);
				}
			}
	}

	protected void setId(int id) {
		this.id = id;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public void setHostName(String host) {
		this.hostName = host;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public void setIsSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProperties(Map<String, Map<String, Map<String, String>>> properties) {
		this.properties = properties;
	}

	@Override
	public String toString() {
		StringBuilder value = new StringBuilder();
		// Prints components, which are loaded eagerly, so the output grows with the number of
		// components.
		value.append(getClass().getSimpleName()).append(":[").append(this.id).append(",").append(getName()).append(",")
				.append(getComponents()).append("]");
		return value.toString();
	}

}
