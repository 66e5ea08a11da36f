package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.TestableObject;

import system.Collections.ArrayList;

/**
 * A form of a page with its elements (FormElement objects), which existence tests compare one by one.
 */
public class Form extends TestableObject
{
    private ArrayList m_elements = new ArrayList();

    public Form()
    {
    }

    public Form(Form source)
    {
        super(source);
        m_elements = (ArrayList) source.get_Elements().Clone();
    }

    public Form(IDomElement element)
    {
        super(element);
    }

    public Form(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new Form(this);
    }

    public ArrayList get_Elements() { return m_elements; }
    public void set_Elements(ArrayList value) { m_elements = value; }

    public int get_ContentType()
    {
        return 8;
    }
}
