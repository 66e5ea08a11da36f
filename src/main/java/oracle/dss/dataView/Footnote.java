package oracle.dss.dataView;

/**
 * The footnote of a data view.
 */
public class Footnote extends BaseTitle
{
    public Footnote()
    {
        super();
    }

    public Footnote(Dataview dataview)
    {
        super(dataview);
    }

    public Footnote(String text, Dataview dataview)
    {
        super(text, dataview);
    }

    public String getComponentName()
    {
        return "dataviewFootnote";
    }
}
