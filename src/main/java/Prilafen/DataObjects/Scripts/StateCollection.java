package Prilafen.DataObjects.Scripts;

/**
 * The states of a page: after each request that changed what the browser showed, the frames it
 * showed then.
 */
public class StateCollection extends system.Collections.CollectionBase implements Cloneable
{
    private Page m_parent;

    public StateCollection()
    {
    }

    public StateCollection(StateCollection source)
    {
        for (int i = 0; i < source.get_Count(); i++)
        {
            Add(new FrameCollection(source.get_Item$LPrilafen_DataObjects_Scripts_FrameCollection$$$StateCollection$I$(i)));
        }
    }

    public StateCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Page get_Parent() { return m_parent; }
    public void set_Parent(Page value) { m_parent = value; }

    public void Add(FrameCollection state)
    {
        state.set_Page(m_parent);
        get_InnerList().Add(state);
    }

    public void Insert(int index, FrameCollection state)
    {
        state.set_Page(m_parent);
        get_InnerList().Insert(index, state);
    }

    public FrameCollection get_Item$LPrilafen_DataObjects_Scripts_FrameCollection$$$StateCollection$I$(int index)
    {
        return (FrameCollection) get_InnerList().get_Item(index);
    }

    /** Hands every state to the parent page. */
    public void AdoptAll()
    {
        for (int i = 0; i < get_Count(); i++)
        {
            get_Item$LPrilafen_DataObjects_Scripts_FrameCollection$$$StateCollection$I$(i).set_Page(m_parent);
        }
    }

    public void ResolveReferences()
    {
        for (int i = 0; i < get_Count(); i++)
        {
            get_Item$LPrilafen_DataObjects_Scripts_FrameCollection$$$StateCollection$I$(i).ResolveReferences();
        }
    }
}
