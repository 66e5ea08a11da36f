package oracle.dss.dataView;

/**
 * A view component whose text can be aligned vertically.
 */
public interface VerticalAlignment
{
    public int getVerticalAlignment();

    public void setVerticalAlignment(int alignment);
}
