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
 * A named property set of a cloud (CloudDb.getPropertySet). It is itself the map of its properties (name to value),
 * kept in table cloud_prop_set_value.
 */
@Entity
@Table(name = "cloud_prop_set")
class CloudPropertySetDb extends AbstractMap<String, String> implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "CLOUD_PROP_SET_GEN", sequenceName = "CLOUD_PROP_SET_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "CLOUD_PROP_SET_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "cloud_id", updatable = false, nullable = false)
	private CloudDb cloud;

	@Column(name = "name", updatable = false, nullable = false, length = 256)
	private String name;

	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "cloud_prop_set_value", joinColumns = @JoinColumn(name = "cloud_prop_set_id"))
	@MapKeyColumn(name = "property_key")
	@Column(name = "property_value", length = 4000)
	private Map<String, String> properties = new HashMap<String, String>();

	public CloudPropertySetDb() {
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

	public CloudDb getCloud() {
		return cloud;
	}

	public void setCloud(CloudDb cloud) {
		this.cloud = cloud;
	}
}
