package Prilafen.DataObjects.Scripts;

/**
 * Requests of a page, or the requests one request depends on.
 */
public class RequestCollection extends system.Collections.CollectionBase implements Cloneable
{
    public RequestCollection()
    {
    }

    public RequestCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void Add(Request request)
    {
        get_InnerList().Add(request);
    }

    public Request get_Item$LPrilafen_DataObjects_Scripts_Request$$$RequestCollection$I$(int index)
    {
        return (Request) get_InnerList().get_Item(index);
    }

    /** The first request for url (ignoring case), or null. */
    public Request Find(String url)
    {
        for (int i = 0; i < get_Count(); i++)
        {
            Request r = get_Item$LPrilafen_DataObjects_Scripts_Request$$$RequestCollection$I$(i);
            if (r.get_Uri() != null && r.get_Uri().get_Value() != null && r.get_Uri().get_Value().equalsIgnoreCase(url))
            {
                return r;
            }
        }
        return null;
    }
}
