package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.Scripts.Event;

/**
 * An event on a native window of the browser (a dialog), not on a page.
 */
public class WindowsEvent extends Event implements clr.compiler.ITypeableImplementable
{
    public WindowsEvent()
    {
    }

    public WindowsEvent(WindowsEvent source)
    {
        DeepCopy(source);
    }

    public WindowsEvent(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new WindowsEvent(this);
    }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == WindowsEvent.class ? WindowsEventAttrib._INSTANCE : null;
    }

    /**
     * Type information for WindowsEvent: its serialized members and the derived types it includes.
     */
    public static class WindowsEventAttrib extends clr.compiler.TypeInfo
    {
        public static final WindowsEventAttrib _INSTANCE = new WindowsEventAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.Web.WindowsEvent", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
        }

    }
}
