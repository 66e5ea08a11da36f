package oracle.dss.table;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.gridView.UIGridView;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.QDR;

/**
 * Turns the selection of a table into the discriminator of a format: the cells that share the
 * members of the selected cell or header.
 */
public class TableFormatUtil
{
    private final UIGridView m_gridView;
    private final ComponentHandle m_selection;

    public TableFormatUtil(UIGridView gridView, ComponentHandle selection)
    {
        m_gridView = gridView;
        m_selection = selection;
    }

    /** @return the discriminator of the selection, or one of all cells when nothing is selected */
    public Discriminator getDiscriminator()
    {
        QDR qdr = null;
        ComponentInfo info = m_selection == null ? null : m_selection.getComponentInfo();
        DataAccess da = m_gridView == null || m_gridView.getModel() == null ? null : m_gridView.getModel().getDataAccess();
        if (info != null && da != null)
            qdr = info.getQDR(da, 0);
        return new QDRDiscriminator(qdr == null ? new QDR() : qdr, 4);
    }
}
