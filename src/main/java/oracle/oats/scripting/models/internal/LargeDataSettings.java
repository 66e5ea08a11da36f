package oracle.oats.scripting.models.internal;

/**
 * Limits an element applies when it saves large data (ILargeData.save): the largest data size
 * kept, and how many items are shown.
 */
public class LargeDataSettings
{
    private final long m_maxSizeOfData;

    private final int  m_maxCountOfItemsShown;

    public LargeDataSettings(long maxSizeOfData, int maxCountOfItemsShown)
    {
        m_maxSizeOfData = maxSizeOfData;
        m_maxCountOfItemsShown = maxCountOfItemsShown;
    }

    public long getMaxSizeOfData()
    {
        return m_maxSizeOfData;
    }

    public int getMaxCountOfItemsShown()
    {
        return m_maxCountOfItemsShown;
    }
}
