package oracle.dss.dataView;

/**
 * A part of a view that the view finds by its id or name.
 */
public interface ViewComponent
{
    public int getID();

    public String getComponentName();
}
