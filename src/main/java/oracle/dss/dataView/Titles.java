package oracle.dss.dataView;

/**
 * A view's title, subtitle or footnote.
 */
public interface Titles
{
    public String getText();

    public void setText(String text);

    public boolean isVisible();

    public void setVisible(boolean visible);

    public void setHorizontalAlignment(int alignment);
}
