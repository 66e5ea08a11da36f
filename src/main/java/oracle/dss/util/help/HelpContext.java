package oracle.dss.util.help;

/**
 * A component that names its help topic.
 */
public interface HelpContext
{
    public String getHelpContextID();
    public void setHelpContextID(String id);
}
