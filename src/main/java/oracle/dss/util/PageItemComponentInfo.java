package oracle.dss.util;

/**
 * A component that displays a page item is identified by a unique pageItem value.
 */
public class PageItemComponentInfo extends ComponentInfo {
    /**
     * Instantiates a <code>PageItemComponentInfo</code>
     * for the specified page item.
     * @param pageItem    The page item.
     */
    public PageItemComponentInfo(int pageItem) {
        _pageItem = pageItem;
    }

	/**
	 *	Create a copy of the instance.
	 *
	 */
	public Object clone()
	{
        return new PageItemComponentInfo(_pageItem);
	}

    /**
     * Returns page item associated with the component.
     * @return int
     */
    public int getPageItem() {
        return _pageItem;
    }

    /**
     * Only an instance of this class or a subclass compares equal, and only by page item; the
     * ClassCastException check stands in for instanceof.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PageItemComponentInfo pci;
        try {
            pci = (PageItemComponentInfo) o;
        } catch (ClassCastException e) {
            return false;
        }
        return _pageItem == pci._pageItem;
    }

    public QDR getQDR(DataAccess dataAccess, int consumeUsage) {
        try {
            // layer QDR on the page edge
            return dataAccess.getLayerQDR(2, _pageItem, consumeUsage);
        } catch (Exception e) {
            return null;
        }
    }

    public int hashCode() {
        // Shifting an int by 32 is masked to a shift of 0, so this xors the value with itself and
        // every instance hashes to 0. That stays consistent with equals.
        return _pageItem ^ (_pageItem >> 32);
    }

    public String toString() {
        String rc = "";
        rc += "pageItem=" + _pageItem;
        return rc;
    }

    private int _pageItem;
}
