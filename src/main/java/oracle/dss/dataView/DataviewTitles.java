package oracle.dss.dataView;

/**
 * The title, subtitle and footnote of a data view, as the view hands them out.
 */
public interface DataviewTitles extends BaseTitleAttributes
{
    /**
     * @return the text as shown, with its tokens substituted
     */
    public String getText();
}
