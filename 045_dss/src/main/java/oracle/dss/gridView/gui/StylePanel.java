package oracle.dss.gridView.gui;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class StylePanel extends javax.swing.JPanel
{
    protected int rBundle;
    protected int sample;
    protected int m_sampleTableCellRender;
}
