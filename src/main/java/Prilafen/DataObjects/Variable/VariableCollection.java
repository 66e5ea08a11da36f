package Prilafen.DataObjects.Variable;

/**
 * The variables of a script.
 */
public class VariableCollection extends system.Collections.CollectionBase implements Cloneable
{
    public VariableCollection()
    {
    }

    public VariableCollection(VariableCollection source)
    {
        for (int i = 0; i < source.get_Count(); i++)
        {
            Add((Variable) source.get_Item$LPrilafen_DataObjects_Variable_Variable$$$VariableCollection$I$(i).Clone());
        }
    }

    public VariableCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void Add(Variable v)
    {
        get_InnerList().Add(v);
    }

    public void Remove(Variable v)
    {
        get_InnerList().Remove(v);
    }

    public Variable get_Item$LPrilafen_DataObjects_Variable_Variable$$$VariableCollection$I$(int index)
    {
        return (Variable) get_InnerList().get_Item(index);
    }

    /** The variable named name, or null. */
    public Variable Find(String name)
    {
        for (int i = 0; i < get_Count(); i++)
        {
            Variable v = get_Item$LPrilafen_DataObjects_Variable_Variable$$$VariableCollection$I$(i);
            if (v.get_Name() != null && v.get_Name().equals(name))
            {
                return v;
            }
        }
        return null;
    }
}
