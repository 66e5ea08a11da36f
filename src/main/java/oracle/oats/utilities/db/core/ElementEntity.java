package oracle.oats.utilities.db.core;

import java.util.Objects;

/**
 * Class representing an element entity stored in the Results
 * Database.
 */
public class ElementEntity
{
	/**
	 * Caches the computed hash; zero means not yet computed, so an entity whose hash really is
	 * zero recomputes it on every call.
	 */
	private volatile int hashCode = 0;
	
	/**
	 * Element ID (primary key) for the entity.
	 */
	private final int m_elementid;
	
	/**
	 * ParentID for the entity.
	 */
	private final int m_parentId;
	
	/**
	 * Element Type for the entity.
	 */
	private final String m_type;
	
	/**
	 * Ordinal for the entity.
	 */
	private final int m_ordinal;

	/**
	 * Builds an ElementEntity object.
	 * 
	 * @param elementid Element ID (primary key) for the entity.
	 * @param parentid parentID for the entity.
	 * @param elementType Element Type for the entity
	 * @param ordinal ordinal for the entity.
	 */
	public ElementEntity(int elementid, int parentid, String elementType, int ordinal) 
	{
		// All fields are final and set only here, so the cached hash code cannot go stale.
		m_elementid = elementid;
		m_parentId = parentid;
		m_type = elementType;
		m_ordinal = ordinal;
	}
	
	/**
	 * Returns parentID for the entity.
	 * 
	 * @return The Parent ID for the entity
	 */
	public int getParentId()
	{
		return m_parentId;
	}
	
	/**
	 * Returns type for the entity.
	 * 
	 * @return The type for the entity.
	 */
	public String getType()
	{
		return m_type;
	}
	
	/**
	 * Returns element ID (primary key) for the entity.
	 * 
	 * @return The Element ID (primary key) for the entity.
	 */
	public Integer getId()
	{
		return m_elementid;
	}
	
	/**
	 * Returns ordinal for the entity.
	 * 
	 * @return The Ordinal for the entity.
	 */
	public int getOrdinal()
	{
		return m_ordinal;
	}
	
	/**
	 * Builds a custom String representation of the ElementEntity object.
	 * 
	 * @return A representation of the the ElementEntity object.
	 */
	@Override
	public String toString() 
	{
		return String.format("{ Id:%d, ParentId:%d, Type:%s, Ordinal:%d }",
			getId(),
			getParentId(),
			getType(),
			getOrdinal()
		);
	}
	
	/**
	 * Checks if another object is equal to the ElementEntity object
	 * based on Id, type, parent ID, and ordinal.
	 * 
	 * @param anObject The input object.
	 * 
	 * @return true if the input object is an ElementEntity object with the same
	 *         Id, Type, Parent ID, and ordinal as the ElementEntity object;
	 *         false otherwise.
	 */
	@Override
	public boolean equals(Object anObject) 
	{
		if (this == anObject)
		{
			return true;
		}
		if (anObject instanceof ElementEntity) 
		{
			ElementEntity anotherElementEntity = (ElementEntity)anObject;
			// Type is compared null-safely, matching hashCode, which accepts a null type.
			if (getId().equals(anotherElementEntity.getId()) &&
				Objects.equals(getType(), anotherElementEntity.getType()) &&
				getParentId() == anotherElementEntity.getParentId() &&
				getOrdinal() == anotherElementEntity.getOrdinal()
			    )
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds a hash code for the ElementEntity object based on
	 * the Element ID (primary key), parent ID, ordinal, and type.
	 * 
	 * @return A hash code for the ElementEntity object.
	 */
	@Override
	public int hashCode()
	{
		if(hashCode == 0){
			int result = getId();
			// Parent ID and ordinal are added before one multiply, so swapping them gives the same
			// hash, e.g. parent 2 ordinal 5 and parent 5 ordinal 2; equals still tells them apart.
			result = 31*result + getParentId() + getOrdinal();
			// A null type contributes zero.
			result = 31 * result + (getType() == null ? 0 : getType().hashCode());
			hashCode = result;
		}
		return hashCode;
	}
}
