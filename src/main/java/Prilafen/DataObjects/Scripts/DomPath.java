package Prilafen.DataObjects.Scripts;

/**
 * The path of an element in a page's DOM: the queries that lead from the window down to it.
 */
public class DomPath extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
    private EmPathQueryCollection m_queries;

    public DomPath()
    {
        m_queries = new EmPathQueryCollection();
    }

    public DomPath(DomPath source)
    {
        this();
        for (int i = 0; i < source.get_Count(); i++)
        {
            m_queries.Add((EmPathQuery) source.get_Item(i).Clone());
        }
    }

    public DomPath(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new DomPath(this);
    }

    public EmPathQueryCollection get_Queries() { return m_queries; }
    public void set_Queries(EmPathQueryCollection value) { m_queries = value; }

    public int get_Count()
    {
        return m_queries.get_Count();
    }

    public EmPathQuery get_Item(int index)
    {
        return m_queries.get_Item$LPrilafen_DataObjects_Scripts_EmPathQuery$$$EmPathQueryCollection$I$(index);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < get_Count(); i++)
        {
            if (i > 0)
            {
                sb.append(';');
            }
            sb.append(get_Item(i).get_Query());
        }
        return sb.toString();
    }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == DomPath.class ? DomPathAttrib._INSTANCE : null;
    }

    /**
     * Type information for DomPath: its serialized members and the derived types it includes.
     */
    public static class DomPathAttrib extends clr.compiler.TypeInfo
    {
        public static final DomPathAttrib _INSTANCE = new DomPathAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.DomPath", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("Queries", "Prilafen.DataObjects.Scripts.EmPathQueryCollection", 0, "get_Queries", "set_Queries", null, null);
            addPropertyData("Count", "System.Int32", 0, "get_Count", null, null, "propAttr_2");
        }

        public Object[] propAttr_2(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

    }
}
