/*
 * Holds one replaceable data object next to a fixed type string. The one-argument constructor
 * leaves the data null until setData is called.
 */
package oracle.oats.scripting.modules.basic.api;

public class ObjectData implements IObjectData
{
	private static final long serialVersionUID = 1L;
	private Object m_data;
	private String m_type;
	
	public ObjectData(String type)
	{
		this(type, null);
	}
	
	public ObjectData(String type, Object data)
	{
		m_type = type; 
		m_data = data;
	}
	
    public String getType()
    {
    	return m_type;
    }
    
    public void setData(Object data)
    {
    	m_data = data;
    }
    
    public Object getData()
    {
    	return m_data;
    }
}
