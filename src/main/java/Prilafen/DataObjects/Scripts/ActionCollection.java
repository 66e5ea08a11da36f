package Prilafen.DataObjects.Scripts;

/**
 * The actions of a page (or the children of an action), in the order they happened.
 */
public class ActionCollection extends system.Collections.CollectionBase implements Cloneable
{
    private Page m_parent;

    public ActionCollection()
    {
    }

    /** A deep copy of source. */
    public ActionCollection(ActionCollection source)
    {
        for (int i = 0; i < source.get_Count(); i++)
        {
            get_InnerList().Add(source.get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(i).Clone());
        }
    }

    public ActionCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Page get_Parent() { return m_parent; }
    public void set_Parent(Page value) { m_parent = value; }

    /** Adds the action; in a page's collection the action then belongs to the page. */
    public void Add(Action action)
    {
        if (m_parent != null)
        {
            action.set_Page(m_parent);
        }
        get_InnerList().Add(action);
    }

    public void Insert(int index, Action action)
    {
        if (m_parent != null)
        {
            action.set_Page(m_parent);
        }
        get_InnerList().Insert(index, action);
    }

    public void Remove(Action action)
    {
        get_InnerList().Remove(action);
    }

    public Action get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(int index)
    {
        return (Action) get_InnerList().get_Item(index);
    }

    /** Makes every action belong to the parent page. */
    public void AdoptAll()
    {
        for (int i = 0; i < get_Count(); i++)
        {
            get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(i).set_Page(m_parent);
        }
    }

    /** The requests among the actions, in order. */
    public RequestCollection get_Requests()
    {
        RequestCollection requests = new RequestCollection();
        for (int i = 0; i < get_Count(); i++)
        {
            Action a = get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(i);
            if (a instanceof Request)
            {
                requests.Add((Request) a);
            }
        }
        return requests;
    }

    /** Points the actions whose frame is a reference back at the frame referred to. */
    public void ResolveReferences()
    {
        for (int i = 0; i < get_Count(); i++)
        {
            Action a = get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(i);
            if (a.get_Frame() != null && a.get_Frame().get_Reference() != null)
            {
                a.set_Frame(a.get_Frame().get_Reference());
            }
        }
    }
}
