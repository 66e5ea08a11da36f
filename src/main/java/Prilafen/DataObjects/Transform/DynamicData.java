package Prilafen.DataObjects.Transform;

/**
 * Where the DOM service found a recorded value in a response: the locators that find it again.
 */
public class DynamicData extends system.Object
{
    private SourceLocatorList m_locators;
    private String m_recorded;

    public DynamicData()
    {
    }

    public DynamicData(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public SourceLocatorList get_Locators() { return m_locators; }
    public void set_Locators(SourceLocatorList value) { m_locators = value; }

    public String get_Recorded() { return m_recorded; }
    public void set_Recorded(String value) { m_recorded = value; }
}
