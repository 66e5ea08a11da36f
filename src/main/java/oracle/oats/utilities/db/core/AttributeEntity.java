/*
 * Holds one attribute row as an immutable value: a row id, the owning element id, and key, value
 * and type strings, all set once in the constructor. Equality compares all five fields, and the
 * hash combines the same fields so equal entities hash alike. The hash is worked out on first use
 * and kept in a field.
 */
package oracle.oats.utilities.db.core;

import java.util.Objects;

/**
 * 
 * Java entity class corresponding to the attribute model.
 * 
 *
 */
public class AttributeEntity {

	/**
	 * Cached hash, where zero means not yet computed, so an entity whose hash really is zero
	 * recomputes it on every call.
	 */
	private volatile int hashCode = 0;
	
	private final int m_id;
	
	private final int m_elementId;
	
	private final String m_key;
	
	private final String m_value;
	
	private final String m_type;
	
	/**
	 * 
	 * Constructor
	 * 
	 * @param id
	 * @param elemId
	 * @param key
	 * @param value
	 * @param type
	 */
	public AttributeEntity( int id, int elemId, String key, String value, String type ) {
		m_id = id;
		m_elementId = elemId;
		m_key = key;
		m_value = value;
		m_type = type;
	}
	
	public Integer getId() {
		return m_id;
	}
	
	/**
	 * 
	 * @return element integer id
	 */
	public int getElementId() {
		return m_elementId;
	}
	
	/**
	 * 
	 * @return key
	 */
	public String getKey() {
		return m_key;
	}

	/**
	 * 
	 * @return value
	 */
	public String getValue() {
		return m_value;
	}
	
	/**
	 * 
	 * @return type
	 */
	public String getType() {
		return m_type;
	}
	
	@Override
	public String toString() {
		return String.format( "{ Id:%d, ElementId:%d, Key:%s, Value:%s, Type:%s }", 
								getId(), getElementId(), getKey(), getValue(), getType() );
	}
	
	@Override
	public boolean equals( Object anObject ) {
		if ( this == anObject ) {
            return true;
        }
        if ( anObject instanceof AttributeEntity ) {
            AttributeEntity anotherAttrEntity = (AttributeEntity)anObject;
            // Key, value and type are compared null-safely, matching hashCode, which accepts nulls.
            if (
            		( getId().equals( anotherAttrEntity.getId() ) ) && 
            		( getElementId() == anotherAttrEntity.getElementId() ) &&
            		( Objects.equals( getKey(), anotherAttrEntity.getKey() ) ) && 
            		( Objects.equals( getValue(), anotherAttrEntity.getValue() ) ) &&
            		( Objects.equals( getType(), anotherAttrEntity.getType() ) )
            		
            		) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {

        if ( hashCode == 0 ) {
            int result = getId();
    
            result = 31 * result + getElementId();
            // Key, value and type hashes are added rather than chained through 31, so swapping the
            // same strings among those fields keeps the hash, and a null counts as 0. For example,
            // id 2 and element 3 give 31*(31*2+3) = 2015 before the strings are added.
            result = 31 * result + 
            		( getValue() == null ? 0 : getValue().hashCode() ) + 
            		( getKey() == null ? 0 : getKey().hashCode() ) + 
            		( getType() == null ? 0 : getType().hashCode() );
    
            hashCode = result;
        }
        return hashCode;
    }
}
