package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.Resource;

/**
 * A resource of a page: a script file loaded by a page (src of a script tag).
 */
public class CodeScript extends Resource
{
    private String m_src;

    public CodeScript()
    {
    }

    public CodeScript(CodeScript source)
    {
        super(source);
        m_src = source.get_Src();
    }

    /** Built from the element of a page's DOM: its src attribute. */
    public CodeScript(IDomElement element)
    {
        if (element.Contains("src"))
        {
            m_src = clr.System.ObjectStaticWrapper.toString(element.GetAttribute("src"));
        }
    }

    public CodeScript(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new CodeScript(this);
    }

    public String get_Src() { return m_src; }
    public void set_Src(String value) { m_src = value; }
}
