/*
 * Gives grid cells either one main appearance or, when an interval is set, alternating bands of
 * main and alternate appearances every so many rows. When a column header source is present, the
 * chosen appearance is also given the column's justification and a font. Link columns get a plain
 * copy of the parent's font, and other columns get the parent's font itself.
 */
package oracle.apps.jtf.table;

import java.awt.Font;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.AbstractAppearanceManager;
import oracle.ewt.lwAWT.LWComponent;

/*
 * PinStripe Appearance for ReadOnlyGrid
 *
 * REMARKS: The class implements a Pin Stripe Appearance for the ROG.
 *          It has 2 modes.
 *          1st mode : Supports just one Appearance.
 *          2nd mode : Supports 2 Appearances interleaved in a prescribed
 *                 number of rows.
 *
 *****************************************************************************/



public class PinStripeAppearance extends AbstractAppearanceManager
{
    public final static String RCS_ID =
		  "$Header: PinStripeAppearance.java 115.3 2004/01/21 01:16:15 builduser ship $";
    public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

    // Number of rows in each interval
    private int m_interval;
    /**
     * Read lazily from the parent component on the first lookup with a column definition, then
     * kept.
     */
    private Font m_defaultFont;
    /**
     * A Font.PLAIN copy of the default font with the same name and size; it is built only when the
     * default font is non-null.
     */
    private Font m_linkFont;
    /**
     * Indexed by MAIN and ALTERNATE; each slot stays null until its setter is given a non-null
     * appearance.
     */
    private Appearance  m_appearances[] = new Appearance [2];
    private ColumnHeaderDataSource m_headers;

    //	o feature constants

    private static final int MAIN            = 0;
    private static final int ALTERNATE       = 1;


    // constructor

    public PinStripeAppearance()
    {
        this(null);
    }

    /**
     * Headers may be null, and then cells get only the striped appearance, with no per-column
     * justification or font.
     */
    public PinStripeAppearance(ColumnHeaderDataSource headers)
    {
        m_headers = headers;
    }

    public Appearance  getCellPaintingAppearance(int column, int row)
    {
        Appearance  appearance   = m_appearances[MAIN];

        // Striping needs a positive interval and a non-negative row; otherwise the main appearance
        // is used.
        if ((m_interval > 0) && (row >= 0))
        {
            // With an interval of 3, rows 0 to 2 give 0 (main), rows 3 to 5 give 1 (alternate),
            // and rows 6 to 8 give 0 again.
            appearance = m_appearances[(row / m_interval) % 2];
        }

        if (m_headers != null && column >= 0 && column < m_headers.getColumnCount())
        {
            ColumnDefinition  colDef = m_headers.getColumnDefinition(column);

            if (colDef != null)
            {
                // This changes the shared Appearance object itself, so the justification and font
                // stay as set by the last column looked up until the next call.
                appearance.setHorizontalJustify(colDef.getCellAlignment().getAppearanceJustification());
                if (m_defaultFont == null)
                {
                    m_defaultFont = ((LWComponent)getParent()).getFont();
                    if (m_defaultFont != null)
                        m_linkFont = new Font(m_defaultFont.getName(), Font.PLAIN, m_defaultFont.getSize());
                }
                if (m_defaultFont != null)
                {
                    // Display type "LNK" marks a link column.
                    if (colDef.getDisplayType().equals("LNK"))
                        appearance.setFont(m_linkFont);
                    else
                        appearance.setFont(m_defaultFont);
                }
            }
        }

        return (appearance);
    }

    public void setMainAppearance(Appearance  appearance)
    {

        // A null argument is ignored, so the earlier appearance stays in place.
        if (appearance != null)
            m_appearances[MAIN] = appearance;
    }

    public Appearance  getMainAppearance()
    {
        return (m_appearances[MAIN]);
    }

    public void setAlternateAppearance(Appearance  appearance)
    {
        if (appearance != null)
            m_appearances[ALTERNATE] = appearance;
    }

    public Appearance  getAlternateAppearance()
    {
        return (m_appearances[ALTERNATE]);
    }

    public void setAlternateRowInterval(int interval)
    {
        // Zero or negative values are stored as 0, which turns striping off.
        m_interval = (interval > 0) ? interval : 0;
    }

    public int getAlternateRowInterval()
    {
        return (m_interval);
    }
}
