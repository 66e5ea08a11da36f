/*
 * Holds one key/value pair of a collection being converted; the key is the index for arrays and
 * lists and the map key for maps, and the key alone decides sort order.
 */
package oracle.oats.utilities.xmlStream.converter.collection;

public class CollectionItem implements Comparable{
	private Object m_key;
	private Object m_value;
	
	public CollectionItem (Object keyObject, Object valueObject)
	{
		m_key = keyObject;
		m_value = valueObject;
	}
	
	public Object getKeyObject ()
	{
		return (m_key);
	}
	
	public Object getValueObject ()
	{
		return (m_value);
	}
	
	public void setKeyObject (Object keyObject)
	{
		m_key = keyObject;
	}
	
	public void setValueObject (Object valueObject)
	{
		m_value = valueObject;
	}

	@Override
	public int compareTo (Object obj) {
		if (obj == null  || !(obj instanceof CollectionItem))
		{
			return(0);
		}
		else
		{
			Object that_obj = ((CollectionItem) obj).m_key;
			if (m_key == null || that_obj == null)
			{
				return(0);
			}
			else
			{
				// Integer indexes compare numerically, so 2 sorts before 10, while the toString
				// fallback would put "10" before "2". A null key or a non-CollectionItem argument
				// compares as equal.
				if (m_key instanceof Comparable && that_obj instanceof Comparable)
				{
					return ( ((Comparable) m_key).compareTo(that_obj));
				}
				else
				{
					return(m_key.toString().compareTo(that_obj.toString()));
				}
			}
		}
	}

}
