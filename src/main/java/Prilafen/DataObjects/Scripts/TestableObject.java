package Prilafen.DataObjects.Scripts;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.Services.IOptions;

/**
 * An object of a recorded page (anchor, form element, embedded object, resource...) that an
 * existence test looks for again during playback.
 */
public class TestableObject extends system.Object implements Cloneable
{
    protected boolean m_enabled = true;
    protected int m_difference;
    protected int m_result;

    public TestableObject()
    {
    }

    public TestableObject(TestableObject source)
    {
        m_enabled = source.get_Enabled();
        m_difference = source.get_Difference();
        m_result = source.get_Result();
    }

    /** Built from the element of a page's DOM; the base keeps nothing of it. */
    public TestableObject(IDomElement element)
    {
    }

    public TestableObject(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return __Clone__();
    }

    public boolean get_Enabled() { return m_enabled; }
    public void set_Enabled(boolean value) { m_enabled = value; }

    /** The kind of difference found for this object (0 none, 1 missing, 2 new). */
    public int get_Difference() { return m_difference; }
    public void set_Difference(int value) { m_difference = value; }

    /** TestResultEnum of the comparison of this object. */
    public int get_Result() { return m_result; }
    public void set_Result(int value) { m_result = value; }

    /** The content type of the object (TestableObjectType). */
    public int get_ContentType()
    {
        return 0;
    }

    /** Whether obj, of the same class, holds the same data; objects without data of their own match. */
    public boolean DataIsEqual(TestableObject obj, IOptions optionsService)
    {
        return obj != null && obj.getClass() == getClass();
    }

    public String ExistenceAttributeName()
    {
        return "";
    }

    public String ExistenceAttributeValue()
    {
        return "";
    }
}
