package Prilafen.DataObjects.Databank;

/**
 * The data bank groups of a script.
 */
public class DatabankGroupCollection extends system.Collections.CollectionBase
{
    public DatabankGroupCollection()
    {
    }

    public DatabankGroupCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void Add(DatabankGroup group)
    {
        get_InnerList().Add(group);
    }

    public DatabankGroup get_Item$LPrilafen_DataObjects_Databank_DatabankGroup$$$DatabankGroupCollection$I$(int index)
    {
        return (DatabankGroup) get_InnerList().get_Item(index);
    }
}
