package Prilafen.DataObjects.Dom;

/**
 * Elements of a DOM found by a search.
 */
public class DomElementCollection extends system.Collections.CollectionBase
{
    public DomElementCollection()
    {
    }

    public DomElementCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void Add(IDomElement element)
    {
        get_InnerList().Add(element);
    }

    public int get_Count$I$DomElementCollection$$()
    {
        return get_Count();
    }

    public IDomElement get_Item$LPrilafen_DataObjects_Dom_IDomElement$$$DomElementCollection$I$(int index)
    {
        return (IDomElement) get_InnerList().get_Item(index);
    }
}
