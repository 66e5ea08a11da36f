package oracle.dss.dataView;

/**
 * A view component whose fill the dialogs can make transparent.
 */
public interface UITransparentFillColor
{
    public boolean isFillTransparent();

    public void setFillTransparent(boolean transparent);
}
