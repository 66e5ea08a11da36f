package oracle.dss.dataView;

/**
 * A view component whose text can wrap onto several lines.
 */
public interface WordWrapEnabled
{
    public boolean isWordWrapEnabled();

    public void setWordWrapEnabled(boolean enabled);
}
