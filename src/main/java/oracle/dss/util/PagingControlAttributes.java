package oracle.dss.util;

/**
 * Settings of a view's paging control (the page item choices above the view).
 */
public interface PagingControlAttributes
{
    public void setPagingControlVisible(boolean visible);
    public boolean isPagingControlVisible();
}
