package Prilafen.DataObjects.Scripts;

/**
 * The user closed a browser window.
 */
public class CloseWindowEvent extends AppEvent implements clr.compiler.ITypeableImplementable
{
    public CloseWindowEvent()
    {
    }

    public CloseWindowEvent(CloseWindowEvent source)
    {
        DeepCopy(source);
    }

    public CloseWindowEvent(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new CloseWindowEvent(this);
    }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == CloseWindowEvent.class ? CloseWindowEventAttrib._INSTANCE : null;
    }

    /**
     * Type information for CloseWindowEvent: its serialized members and the derived types it includes.
     */
    public static class CloseWindowEventAttrib extends clr.compiler.TypeInfo
    {
        public static final CloseWindowEventAttrib _INSTANCE = new CloseWindowEventAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.CloseWindowEvent", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
        }

    }
}
