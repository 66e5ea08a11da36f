package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.Scripts.Event;

/**
 * An event on a native window of the browser (a dialog), not on a page.
 */
public class WindowsEvent extends Event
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
}
