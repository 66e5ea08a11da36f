package oracle.dss.thin.beans;


/**
 * An object that tells whether its base state changed, so that dependencies on it must be restored.
 */
public interface BaseStateChanged
{
    public boolean isBaseStateChanged();
}
