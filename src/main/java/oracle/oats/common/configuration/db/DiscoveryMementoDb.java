/*
 * Stores one agent's discovery settings for a ComponentTypeDb in discovery_memento. Hidden and
 * visible string properties go in their own tables, disc_mem_hid_prop and disc_mem_vis_prop. An
 * instance is built either from a BaseDiscovery, taking the default values of its metric
 * properties, or by copying another DiscoveryMemento, which is how ComponentTypeDb's map converts
 * plain values. The owning component type must be set through setComponentType before the memento
 * is persisted, because its join column is non-null.
 */
package oracle.oats.common.configuration.db;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import oracle.oats.datasources.metadatas.BaseDiscovery;
import oracle.oats.datasources.metadatas.DiscoveryMemento;
import oracle.oats.datasources.metadatas.MetricProperty;

import org.eclipse.persistence.annotations.BasicMap;
import org.eclipse.persistence.annotations.CollectionTable;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.Converter;
import org.eclipse.persistence.annotations.PrivateOwned;

@Entity
@Table(name = "discovery_memento")
@Converter(
	name = "nullValueConverter",
	converterClass = NullValueConverter.class
)
public class DiscoveryMementoDb extends DiscoveryMemento {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "DISCOVERY_MEMENTO_GEN", sequenceName = "DISCOVERY_MEMENTO_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "DISCOVERY_MEMENTO_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	/**
	 * Eager fetching loads the owning ComponentTypeDb along with the memento, and updatable =
	 * false keeps a stored memento from being moved to another component type.
	 */
	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "component_type_id", updatable = false, nullable = false)
	private ComponentTypeDb componentType;

	@Column(name = "name", updatable = false, nullable = false, length = 256)
	private String agentName;

	@Column(name = "discovery_type", updatable = false, nullable = false, length = 256)
	private String discoveryType;

	@Column(name = "is_enabled", updatable = true, nullable = false)
	private boolean enabled;

	@BasicMap(
			fetch = FetchType.EAGER,
			keyColumn = @Column(name = "property_key", nullable = false),
			valueColumn = @Column(name = "property_value"),
			valueConverter = @Convert("nullValueConverter")
	)
	@CollectionTable(name = "disc_mem_hid_prop",
					 primaryKeyJoinColumns = @PrimaryKeyJoinColumn(name = "discovery_memento_id", referencedColumnName = "id"))
	@PrivateOwned
	private final Map<String, String> hiddenProperties = new HashMap<String, String>();


	@BasicMap(
			fetch = FetchType.EAGER,
			keyColumn = @Column(name = "property_key", nullable = false),
			valueColumn = @Column(name = "property_value"),
			valueConverter = @Convert("nullValueConverter")
	)
	@CollectionTable(name = "disc_mem_vis_prop",
					 primaryKeyJoinColumns = @PrimaryKeyJoinColumn(name = "discovery_memento_id", referencedColumnName = "id"))
	@PrivateOwned
	private final Map<String, String> visibleProperties = new HashMap<String, String>();


	/**
	 * A memento built this way starts enabled.
	 */
	public DiscoveryMementoDb() {
		enabled = true;
	}

	/**
	 * Only metric properties with both a non-null name and a non-null default value are copied, so
	 * a property with a null default does not appear in the map.
	 */
	public DiscoveryMementoDb(BaseDiscovery disco) {

		addProps(visibleProperties,disco.getVisibleProperties());
		addProps(hiddenProperties,disco.getHiddenProperties());
		agentName = disco.getAgentName();
		discoveryType = disco.getDiscoveryType();
	}

	/**
	 * Entries are copied into this instance's own maps, so later changes to dm's maps do not reach
	 * it. Id and componentType are not copied, and ComponentTypeDb's map sets the owner
	 * afterwards.
	 */
	public DiscoveryMementoDb(DiscoveryMemento dm) {

		agentName = dm.getAgentName();
		discoveryType = dm.getDiscoveryType();
		enabled = dm.isEnabled();
		hiddenProperties.putAll(dm.getHiddenProperties());
		visibleProperties.putAll(dm.getVisibleProperties());
	}

	@Override
	public String getAgentName() {
		return agentName;
	}

	public ComponentTypeDb getComponentType() {
		return componentType;
	}

	@Override
	public String getDiscoveryType() {
		return discoveryType;
	}

	@Override
	public Map<String,String> getHiddenProperties() {
		return hiddenProperties;
	}

	/**
	 * id is an Integer, and unboxing it before the sequence has assigned a value throws
	 * NullPointerException, so this call needs a persisted entity.
	 */
	public int getId() {
		return id;
	}

	@Override
	public Map<String,String> getVisibleProperties() {
		return visibleProperties;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setComponentType(ComponentTypeDb componentType) {
		this.componentType = componentType;
	}

	public void setDiscoveryType(String discoveryType) {
		this.discoveryType = discoveryType;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * clear runs before putAll, so the argument must not be the map returned by
	 * getHiddenProperties. The same holds for setVisibleProperties.
	 */
	public void setHiddenProperties(Map<String,String> hiddenProperties) {

		this.hiddenProperties.clear();
		this.hiddenProperties.putAll(hiddenProperties);
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setVisibleProperties(Map<String,String> visibleProperties) {

		this.visibleProperties.clear();
		this.visibleProperties.putAll(visibleProperties);
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());

		return sb.append(':')
				 .append('[')
				 .append(id)
				 .append(',')
				 .append(getAgentName())
				 .append(',')
				 .append(getDiscoveryType())
				 .append(',')
				 .append(isEnabled())
				 .append(',')
				 .append(getHiddenProperties())
				 .append(',')
				 .append(getVisibleProperties())
				 .append(']')
				 .toString();
	}

	/**
	 * When two properties share a name, the one that comes later in the collection wins.
	 */
	private void addProps(Map<String,String> props,Collection<MetricProperty> coll) {

		for (MetricProperty prop : coll) {

			if (prop.getName() != null && prop.getDefaultValue() != null) {
				props.put(prop.getName(),prop.getDefaultValue());
			}
		}
	}
}
