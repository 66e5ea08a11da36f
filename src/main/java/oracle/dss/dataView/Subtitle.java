package oracle.dss.dataView;

/**
 * The subtitle of a data view.
 */
public class Subtitle extends BaseTitle
{
    public Subtitle()
    {
        super();
    }

    public Subtitle(Dataview dataview)
    {
        super(dataview);
    }

    public Subtitle(String text, Dataview dataview)
    {
        super(text, dataview);
    }

    public String getComponentName()
    {
        return "dataviewSubtitle";
    }
}
