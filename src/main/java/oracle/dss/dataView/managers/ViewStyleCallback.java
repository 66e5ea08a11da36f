package oracle.dss.dataView.managers;

/**
 * Told by a view style when one of its attributes changes.
 */
public interface ViewStyleCallback
{
    public void styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue);
}
