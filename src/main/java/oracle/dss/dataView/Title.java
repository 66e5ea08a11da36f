package oracle.dss.dataView;

/**
 * The title of a data view.
 */
public class Title extends BaseTitle
{
    public Title()
    {
        super();
    }

    public Title(Dataview dataview)
    {
        super(dataview);
    }

    public Title(String text, Dataview dataview)
    {
        super(text, dataview);
    }

    public String getComponentName()
    {
        return "dataviewTitle";
    }
}
