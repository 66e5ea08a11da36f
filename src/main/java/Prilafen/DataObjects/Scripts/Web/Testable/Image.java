package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.Resource;

/**
 * A resource of a page: a image loaded by a page.
 */
public class Image extends Resource
{
    private String m_src;

    public Image()
    {
    }

    public Image(Image source)
    {
        super(source);
        m_src = source.get_Src();
    }

    /** Built from the element of a page's DOM: its src attribute. */
    public Image(IDomElement element)
    {
        if (element.Contains("src"))
        {
            m_src = clr.System.ObjectStaticWrapper.toString(element.GetAttribute("src"));
        }
    }

    public Image(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new Image(this);
    }

    public String get_Src() { return m_src; }
    public void set_Src(String value) { m_src = value; }
}
