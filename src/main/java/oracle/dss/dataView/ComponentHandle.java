package oracle.dss.dataView;

import java.io.Serializable;

import oracle.dss.util.ComponentInfo;

/**
 * Identifies a view component by id, name, component object and location info.
 */
public abstract class ComponentHandle implements Serializable
{
    private int ID;
    private String _name;
    private Object component;

    /**
     * @param id data used to locate the component
     */
    public ComponentHandle(int id,String name,Object comp)
    {
        ID = id;
        _name = name;
        component = comp;
    }

    public int getID()  {return ID;}
    public String getName()  {return _name;}

    /**
     * Returns the component this handle refers to.
     */
    public Object getComponent()
    {
        return component;
    }

    public abstract ComponentInfo getComponentInfo();

    /**
     * Equal only when id, name, component and component info all match, with nulls equal only to
     * nulls; hashCode is derived from id and name, so equal handles hash alike.
     */
    public boolean equals(Object o)
    {
        if(o != null && o instanceof ComponentHandle)
        {
            ComponentHandle c = (ComponentHandle)o;
            if(getID() != c.getID())
                return false;
            if(getName() != null)
            {
                if(!getName().equals(c.getName()))
                    return false;
            }
            else if(c.getName() != null)
                return false;

            if(getComponent() != null)
            {
                if(!getComponent().equals(c.getComponent()))
                    return false;
            }
            else if(c.getComponent() != null)
                return false;

            if(getComponentInfo() != null)
            {
                if(!getComponentInfo().equals(c.getComponentInfo()))
                    return false;
            }
            else if(c.getComponentInfo() != null)
                return false;

            return true;
        }
        else
            return false;
    }

    public int hashCode()
    {
        int result = 31 * ID;
        if(getName() != null)
            result += getName().hashCode();
        return result;
    }
}
