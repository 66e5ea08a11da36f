package Prilafen.DataObjects.Scripts;

/**
 * The user closed a browser window.
 */
public class CloseWindowEvent extends AppEvent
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
}
