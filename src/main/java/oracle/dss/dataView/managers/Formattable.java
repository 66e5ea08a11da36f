package oracle.dss.dataView.managers;

/**
 * A view or component whose numbers are shown through a view format.
 */
public interface Formattable
{
    public ViewFormat getViewFormat();

    public void setViewFormat(ViewFormat viewFormat);
}
