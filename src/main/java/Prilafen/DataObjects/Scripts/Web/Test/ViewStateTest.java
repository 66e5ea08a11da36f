package Prilafen.DataObjects.Scripts.Web.Test;

import Prilafen.DataObjects.Scripts.Test;

/**
 * Compares the recorded __VIEWSTATE value of a page with the played-back one.
 */
public class ViewStateTest extends Test
{
    private String m_viewState;

    public ViewStateTest()
    {
        m_type = 9;
    }

    public ViewStateTest(ViewStateTest source)
    {
        super(source);
        m_viewState = source.m_viewState;
    }

    public ViewStateTest(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new ViewStateTest(this);
    }

    public String get_ViewState() { return m_viewState; }
    public void set_ViewState(String value) { m_viewState = value; }
}
