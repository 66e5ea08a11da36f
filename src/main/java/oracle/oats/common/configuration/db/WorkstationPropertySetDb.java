/*
 * Persists one named group of workstation properties as a JPA entity that also acts as a map from
 * sub-set name to sub-set map. Every map operation delegates to propertySubSet, an eagerly loaded,
 * private-owned collection keyed by each sub-set's name column. WorkstationDb.getPropertySet
 * creates instances, sets their name and owning workstation, and stores them in its properties
 * map. Inserts here go through put, which turns each value into a WorkstationPropertySubSetDb
 * linked back to this set.
 */
package oracle.oats.common.configuration.db;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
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
import javax.persistence.MapKey;
import javax.persistence.NamedQueries;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.eclipse.persistence.annotations.PrivateOwned;

@Entity
@Table(name = "workstation_prop_set")
@NamedQueries({})
class WorkstationPropertySetDb implements Map<String, Map<String, String>>, Serializable {
	private static final long serialVersionUID = 1L;

	// Assigned from WORKSTATION_PROP_SET_SEQ when the entity is persisted, one value per sequence
	// call since allocationSize is 1; it is null until then.
	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "WORKSTATION_PROP_SET_GEN", sequenceName = "WORKSTATION_PROP_SET_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "WORKSTATION_PROP_SET_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "workstation_id", updatable = false, nullable = false)
	private WorkstationDb workstation;

	// Not updatable, so a rename after insert never reaches the database; WorkstationDb keys its
	// properties map by this value.
	@Column(name = "name", updatable = false, nullable = false, length = 256)
	private String name;

	@OneToMany(fetch = FetchType.EAGER, targetEntity = WorkstationPropertySubSetDb.class, mappedBy = "propertySet", cascade = CascadeType.ALL)
	@MapKey(name = "name")
	@PrivateOwned
	private Map<String, Map<String, String>> propertySubSet = new HashMap<String, Map<String, String>>();

	@Override
	public void clear() {
		this.propertySubSet.clear();
	}

	@Override
	public boolean containsKey(Object key) {
		return this.propertySubSet.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return this.propertySubSet.containsValue(value);
	}

	@Override
	public Set<Map.Entry<String, Map<String, String>>> entrySet() {
		return this.propertySubSet.entrySet();
	}

	@Override
	public Map<String, String> get(Object key) {
		return this.propertySubSet.get(key);
	}

	// Unboxes id, so calling this before the entity is persisted throws NullPointerException.
	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public Map<String, Map<String, String>> getPropertySubSet() {
		return this.propertySubSet;
	}

	public WorkstationDb getWorkstation() {
		return this.workstation;
	}

	@Override
	public boolean isEmpty() {
		return this.propertySubSet.isEmpty();
	}

	@Override
	public Set<String> keySet() {
		return this.propertySubSet.keySet();
	}

	// The stored sub-set's owner is always set to this set. A value that is already a sub-set
	// entity is stored as is and keeps its own name. Any other map is copied into a new sub-set
	// named after the key, so later changes to the caller's map are not seen here.
	@Override
	public Map<String, String> put(String key, Map<String, String> value) {
		WorkstationPropertySubSetDb subSet = null;
		if (value instanceof WorkstationPropertySubSetDb) {
			subSet = (WorkstationPropertySubSetDb) value;
			subSet.setPropertySet(this);
		} else {
			subSet = new WorkstationPropertySubSetDb();
			subSet.setPropertySet(this);
			// The copied sub set is named after the key; it receives this set as owner and the
			// entries of the given map.
			subSet.setName(key);
			subSet.putAll(value);
		}

		return this.propertySubSet.put(key, subSet);
	}

	@Override
	public void putAll(Map<? extends String, ? extends Map<String, String>> m) {
		// Routes each entry through put so every value is wrapped and owned the same way.
		for (Entry<? extends String, ? extends Map<String, String>> entry : m.entrySet()) {
			this.put(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public Map<String, String> remove(Object key) {
		return this.propertySubSet.remove(key);
	}

	protected void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWorkstation(WorkstationDb workstation) {
		this.workstation = workstation;
	}

	@Override
	public int size() {
		return this.propertySubSet.size();
	}

	@Override
	public Collection<Map<String, String>> values() {
		return this.propertySubSet.values();
	}

}
