package oracle.oats.common.configuration.db;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A named property sub-set of a workstation's property set (WorkstationDb.getPropertySet). It is itself the map of its properties (name to value),
 * kept in table workstation_prop_subset_value.
 */
@Entity
@Table(name = "workstation_prop_subset")
class WorkstationPropertySubSetDb extends AbstractMap<String, String> implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "WORKSTATION_PROP_SUBSET_GEN", sequenceName = "WORKSTATION_PROP_SUBSET_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "WORKSTATION_PROP_SUBSET_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "workstation_prop_set_id", updatable = false, nullable = false)
	private WorkstationPropertySetDb propertySet;

	@Column(name = "name", updatable = false, nullable = false, length = 256)
	private String name;

	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "workstation_prop_subset_value", joinColumns = @JoinColumn(name = "workstation_prop_subset_id"))
	@MapKeyColumn(name = "property_key")
	@Column(name = "property_value", length = 4000)
	private Map<String, String> properties = new HashMap<String, String>();

	public WorkstationPropertySubSetDb() {
		super();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Set<Map.Entry<String, String>> entrySet() {
		return properties.entrySet();
	}

	@Override
	public String put(String key, String value) {
		return properties.put(key, value);
	}

	@Override
	public String remove(Object key) {
		return properties.remove(key);
	}

	@Override
	public void clear() {
		properties.clear();
	}

	public WorkstationPropertySetDb getPropertySet() {
		return propertySet;
	}

	public void setPropertySet(WorkstationPropertySetDb propertySet) {
		this.propertySet = propertySet;
	}
}
