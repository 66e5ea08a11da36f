/*
 * Maps a component type onto the component_type table, ties each row to one Application, and
 * stores its discovery mementos as DiscoveryMementoDb rows keyed by agent name. Every named query
 * filters by the :application parameter, and the by-name queries also filter by :name. Mementos
 * added through copyFrom, setDiscoveries or a put on the map held in discoveries all pass through
 * InternalHashMap. While that map is in place, it turns plain DiscoveryMemento values into
 * DiscoveryMementoDb rows that point back at this type, so the required join column is set before
 * the cascade persists them.
 */
package oracle.oats.common.configuration.db;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import oracle.oats.datasources.ComponentType;
import oracle.oats.datasources.metadatas.DiscoveryMemento;

import org.eclipse.persistence.annotations.PrivateOwned;

@Entity
@Table(name = "component_type")
@NamedQueries({
	// The DELETE queries are JPQL bulk deletes that run directly in the database, so
	// CascadeType.ALL and @PrivateOwned on discoveries are not applied, and entities already
	// loaded in a persistence context are not updated by them.
	@NamedQuery(
		name = "ComponentTypeDb.getComponentTypeCount",
		query = "SELECT COUNT(c) FROM ComponentTypeDb c" +
				"  WHERE c.application = :application"
	),
	@NamedQuery(
		name = "ComponentTypeDb.getComponentTypeCountByName",
		query = "SELECT COUNT(c) FROM ComponentTypeDb c" +
				" WHERE c.name = :name" +
				" AND c.application = :application"
	),
	@NamedQuery(
		name = "ComponentTypeDb.queryComponentTypes",
		query = "SELECT c FROM ComponentTypeDb c" +
				"  WHERE c.application = :application"
	),
	@NamedQuery(
		name = "ComponentTypeDb.queryComponentTypeByName",
		query = "SELECT c FROM ComponentTypeDb c" +
				" WHERE c.name = :name" +
				" AND c.application = :application"
	),
	@NamedQuery(
		name = "ComponentTypeDb.deleteComponentTypeByName",
		query = "DELETE FROM ComponentTypeDb c" +
				" WHERE c.name = :name" +
				" AND c.application = :application"
	),
	@NamedQuery(
		name = "ComponentTypeDb.deleteComponentTypes",
		query = "DELETE FROM ComponentTypeDb c" +
				" WHERE c.application = :application"
	)
})
public class ComponentTypeDb extends ComponentType {

	private static final long serialVersionUID = 1L;

	/*
	 * Map that turns every stored memento into a DiscoveryMementoDb owned by this component type
	 */
	private class InternalHashMap extends HashMap<String,DiscoveryMemento> {

		private static final long serialVersionUID = 1L;

		@Override
		public DiscoveryMemento put(String key,DiscoveryMemento value) {

			// Values that are already DiscoveryMementoDb are stored as they are, with no copy and
			// no change to their componentType link, so one loaded under another type keeps that
			// owner.
			if (value instanceof DiscoveryMementoDb) {
				return super.put(key,value);
			}

			// Any other memento is copied into a new DiscoveryMementoDb with its agent name, type,
			// enabled flag and both property maps, then linked to the enclosing instance, because
			// component_type_id is declared non-null.
			DiscoveryMementoDb dmDb = new DiscoveryMementoDb(value);
			dmDb.setComponentType(ComponentTypeDb.this);

			return super.put(key,dmDb);
		}

		@Override
		public void putAll(Map<? extends String,? extends DiscoveryMemento> m) {

			// Each entry goes through the overridden put, so bulk adds get the same conversion as
			// single puts.
			for (Entry<? extends String,? extends DiscoveryMemento> entry : m.entrySet()) {
				put(entry.getKey(),entry.getValue());
			}
		}
	}

	// allocationSize 1 means each insert draws one value from COMPONENT_TYPE_SEQ, and the value
	// stays null until the entity is persisted.
	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "COMPONENT_TYPE_GEN", sequenceName = "COMPONENT_TYPE_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "COMPONENT_TYPE_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	// updatable = false leaves application_id out of UPDATE statements, so calling setApplication
	// after the insert does not move the stored row.
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "application_id", updatable = false, nullable = false)
	private Application application;

	@Column(name = "name", updatable = true, nullable = false, length = 256)
	private String name;

	@Column(name = "description", updatable = true, nullable = true, length = 2000)
	private String description;

	@Column(name = "is_deletable", updatable = true, nullable = false)
	private boolean isDeletable;

	@Column(name = "is_modifiable", updatable = true, nullable = false)
	private boolean isModifiable;

	// On load, @MapKey fills the keys from each memento's agentName, so the key used when putting
	// should match that name or it will differ after a reload. With @PrivateOwned, removing an
	// entry deletes its memento row.
	@OneToMany(fetch = FetchType.EAGER, cascade = { CascadeType.ALL }, mappedBy = "componentType", targetEntity = DiscoveryMementoDb.class)
	@MapKey(name = "agentName")
	@PrivateOwned
	private Map<String, DiscoveryMemento> discoveries = new InternalHashMap();

	// Both flags start true, while name and description stay null until they are set.
	public ComponentTypeDb() {
		isDeletable = true;
		isModifiable = true;
	}

	// The name and description go to the superclass and also to this class's own mapped fields,
	// which are the ones the getters here return.
	public ComponentTypeDb(String name, String desc) {
		super(name, desc);
		this.name 		   = name;
		description = desc;
		isDeletable = true;
		isModifiable = true;
	}

	// Name, description and both flags are overwritten, but discoveries are merged: entries whose
	// agent names are absent from type stay, and equal keys are replaced. Id and application are
	// left unchanged.
	public void copyFrom(ComponentType type) {

		name 		   = type.getName();
		description = type.getDesc();
		isDeletable = type.isDeletable();
		isModifiable = type.isModifiable();

		discoveries.putAll(type.getDiscoveries());
	}

	public Application getApplication() {
		return application;
	}

	@Override
	public String getDesc() {
		return description;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public Map<String,DiscoveryMemento> getDiscoveries() {
		return discoveries;
	}

	public DiscoveryMemento getDiscovery(String dataSourceName) {
		return discoveries.get(dataSourceName);
	}

	// Returns the name, not the numeric key, and setId writes the name in the same way.
	public String getId() {
		return name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isDeletable() {
		return isDeletable;
	}

	@Override
	public boolean isModifiable() {
		return isModifiable;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public void setDeletable(boolean deletable) {
		isDeletable = deletable;
	}

	public void setDesc(String desc) {
		description = desc;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// The argument is copied first so that passing the map from getDiscoveries() still works,
	// since clear would otherwise empty the source before putAll. Entries that are not re-added
	// are deleted when the change is committed.
	public void setDiscoveries(Map<String,DiscoveryMemento> discos) {

		Map<String,DiscoveryMemento> copy = new HashMap<String,DiscoveryMemento>(discos);
		discoveries.clear();
		discoveries.putAll(copy);
	}

	public void setId(String value) {
		name = value;
	}

	public void setModifiable(boolean modifiable) {
		isModifiable = modifiable;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());

		return sb.append(':')
				 .append('[')
				 .append(id)
				 .append(',')
				 .append(getName())
				 .append(',')
				 .append(getDescription())
				 .append(',')
				 .append(isDeletable())
				 .append(',')
				 .append(isModifiable())
				 .append(',')
				 .append(getDiscoveries())
				 .append(']')
				 .toString();
	}
}
