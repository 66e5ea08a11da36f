package oracle.dss.graph;

import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Base of the graph's components (axes, titles, frames, lines, series...). A component reads and writes
 * its settings in the chart engine (m_pfj) under its engine identifier (m_identObj), keeps the defaults
 * it was created with for resets, and inherits its XML persistence and override flags from BaseGraphXML.
 */
public abstract class BaseGraphComponent extends BaseGraphXML
{
    /** Horizontal text justification of the chart engine. */
    protected static final int PFJ_JUST_LEFT = 0;
    protected static final int PFJ_JUST_CENTER = 1;
    protected static final int PFJ_JUST_RIGHT = 2;
    /** Vertical text justification of the chart engine. */
    protected static final int PFJ_JUST_TOP = 0;
    protected static final int PFJ_JUST_BOTTOM = 2;

    public BaseGraphComponent(Graph graph)
    {
        super(graph);
        m_pfj = graph.getPFJ();
    }

    /**
     * Selects this component in the chart; components made of several parts override this.
     *
     * @return true if the chart engine kept this component selected
     */
    public boolean selectObject(int row, int col)
    {
        m_pfj.setSelection(m_identObj);
        return m_identObj != null && m_identObj.equals(m_pfj.getSelectionID());
    }

    /**
     * Writes a colour as the hex-encoding of its 24-bit RGB value (for example "FF0000").
     */
    public static String toHexString(int rgb)
    {
        String s = Integer.toHexString(rgb & 0xFFFFFF).toUpperCase();
        while (s.length() < 6)
            s = "0" + s;
        return s;
    }

    /**
     * Reads a colour written by toHexString; a leading "#" or "0x" is allowed.
     */
    public static int hexStringToInt(String hex)
    {
        String s = hex.trim();
        if (s.startsWith("#"))
            s = s.substring(1);
        else if (s.startsWith("0x") || s.startsWith("0X"))
            s = s.substring(2);
        return (int) (Long.parseLong(s, 16) & 0xFFFFFF);
    }

    /**
     * Line style names used in XML: "solid", "dash", "dotted" and "dashDot".
     */
    protected static String convertLineStyleToString(int style)
    {
        switch (style)
        {
            case Perspective.DASH:
                return "dash";
            case Perspective.DOTTED:
                return "dotted";
            case Perspective.DASH_DOT:
                return "dashDot";
            default:
                return "solid";
        }
    }

    protected static int convertLineStyleToInt(String style)
    {
        if ("dash".equals(style))
            return Perspective.DASH;
        if ("dotted".equals(style))
            return Perspective.DOTTED;
        if ("dashDot".equals(style))
            return Perspective.DASH_DOT;
        return Perspective.SOLID;
    }

    /**
     * Maps a Swing horizontal alignment (SwingConstants LEFT, CENTER, RIGHT) to the engine's;
     * any other value gives -1.
     */
    protected static int convertSwingHAlignmentToPFJ(int swingAlignment)
    {
        switch (swingAlignment)
        {
            case javax.swing.SwingConstants.LEFT:
                return PFJ_JUST_LEFT;
            case javax.swing.SwingConstants.CENTER:
                return PFJ_JUST_CENTER;
            case javax.swing.SwingConstants.RIGHT:
                return PFJ_JUST_RIGHT;
            default:
                return -1;
        }
    }

    protected static int convertPFJHAlignmentToSwing(int alignment)
    {
        switch (alignment)
        {
            case PFJ_JUST_LEFT:
                return javax.swing.SwingConstants.LEFT;
            case PFJ_JUST_RIGHT:
                return javax.swing.SwingConstants.RIGHT;
            default:
                return javax.swing.SwingConstants.CENTER;
        }
    }

    /**
     * Maps a Swing vertical alignment (SwingConstants TOP, CENTER, BOTTOM) to the engine's;
     * any other value gives -1.
     */
    protected static int convertSwingVAlignmentToPFJ(int swingAlignment)
    {
        switch (swingAlignment)
        {
            case javax.swing.SwingConstants.TOP:
                return PFJ_JUST_TOP;
            case javax.swing.SwingConstants.CENTER:
                return PFJ_JUST_CENTER;
            case javax.swing.SwingConstants.BOTTOM:
                return PFJ_JUST_BOTTOM;
            default:
                return -1;
        }
    }

    protected static int convertPFJVAlignmentToSwing(int alignment)
    {
        switch (alignment)
        {
            case PFJ_JUST_TOP:
                return javax.swing.SwingConstants.TOP;
            case PFJ_JUST_BOTTOM:
                return javax.swing.SwingConstants.BOTTOM;
            default:
                return javax.swing.SwingConstants.CENTER;
        }
    }

    /** The chart engine of the graph. */
    protected PFJ m_pfj;
    /** The engine identifier of this component. */
    protected IdentObj m_identObj;
    /** The default visibility, kept for resets. */
    protected boolean visible;
}
