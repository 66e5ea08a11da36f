package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.PageItemComponentInfo;

/**
 * Identifies a page item (one layer of the page edge) of the paging control.
 */
public class PageItemComponentHandle extends ComponentHandle
{
    private PageItemComponentInfo _info;

    public PageItemComponentHandle(int id, String name, Object comp, int pageItem)
    {
        super(id, name, comp);
        _info = new PageItemComponentInfo(pageItem);
    }

    public int getPageItem()  {return _info.getPageItem();}

    public ComponentInfo getComponentInfo()
    {
        return _info;
    }
}
