package oracle.dss.gridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewWrappingTextPainter
{
    protected String CrosstabUtils;
    protected String TableUtils;
    private ChoicePainter m_painter;

    public void setPainter(ChoicePainter choicePainter)
    {
        m_painter = choicePainter;
    }
}
