package Prilafen.DataObjects;

/**
 * Names and values in order (headers of a message); a name may repeat.
 */
public class KeyValueCollection extends system.Collections.CollectionBase implements Cloneable
{
    public KeyValueCollection()
    {
    }

    public KeyValueCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void Add(KeyValue item)
    {
        get_InnerList().Add(item);
    }

    public KeyValue get_Item$LPrilafen_DataObjects_KeyValue$$$KeyValueCollection$I$(int index)
    {
        return (KeyValue) get_InnerList().get_Item(index);
    }

    /** The value of the first item named name (ignoring case), or null. */
    public String get_Item(String name)
    {
        for (int i = 0; i < get_Count(); i++)
        {
            KeyValue kv = get_Item$LPrilafen_DataObjects_KeyValue$$$KeyValueCollection$I$(i);
            if (kv.get_Name() != null && kv.get_Name().equalsIgnoreCase(name))
            {
                return kv.get_Value();
            }
        }
        return null;
    }

    /** Sets the value of the first item named name, or adds the item. */
    public void set_Item(String name, String value)
    {
        for (int i = 0; i < get_Count(); i++)
        {
            KeyValue kv = get_Item$LPrilafen_DataObjects_KeyValue$$$KeyValueCollection$I$(i);
            if (kv.get_Name() != null && kv.get_Name().equalsIgnoreCase(name))
            {
                kv.set_Value(value);
                return;
            }
        }
        Add(new KeyValue(name, value));
    }

    public Object Clone()
    {
        KeyValueCollection c = new KeyValueCollection();
        for (int i = 0; i < get_Count(); i++)
        {
            c.Add((KeyValue) get_Item$LPrilafen_DataObjects_KeyValue$$$KeyValueCollection$I$(i).Clone());
        }
        return c;
    }
}
