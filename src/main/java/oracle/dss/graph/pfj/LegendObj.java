package oracle.dss.graph.pfj;

import java.awt.Rectangle;
import java.io.Serializable;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;

/**
 * The chart's legend: inside the legend area that the layout gave the perspective, one entry per
 * shown series (a marker in the series' colours and its label), in as many rows of equal height as
 * fit; a spectral legend shows instead the colour bands of the Y1 axis' labels.
 */
public class LegendObj implements Serializable
{
    private Perspective m_Perspective;
    private Access m_Access;
    private JChart_Base m_chart;
    private final boolean m_bSpectral;
    private RelativeAxisObj m_Y1Axis;
    private final MarkersLabels m_markersLabels = new MarkersLabels();

    /** The labels of the legend's entries as the last layout drew them, by series. */
    public static class MarkersLabels implements Serializable
    {
        private final java.util.Vector m_labels = new java.util.Vector();

        public java.util.Vector getLabels()
        {
            return m_labels;
        }
    }

    public LegendObj(Perspective perspective, Access access, JChart_Base chart, boolean bSpectral)
    {
        m_Perspective = perspective;
        m_Access = access;
        m_chart = chart;
        m_bSpectral = bSpectral;
    }

    public boolean isSpectralLegend()
    {
        return m_bSpectral;
    }

    public void setY1Axis(RelativeAxisObj axis)
    {
        m_Y1Axis = axis;
    }

    public MarkersLabels getMarkersLabels()
    {
        return m_markersLabels;
    }

    public void calc()
    {
        m_markersLabels.getLabels().removeAllElements();
        IdentObj idArea = m_Perspective.getLegendArea();
        Rectangle r = m_Perspective.getRect(idArea);
        if (r == null || r.isEmpty() || !m_Perspective.getDisplay(idArea) || (m_chart != null && !m_chart.wantLegend()))
            return;
        new DetRect(m_Perspective.getDetectiv(), idArea, r.x, r.y, r.width, r.height, new BlackBoxObj(m_Perspective, idArea));

        SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
        int nEntries = 0;
        while (sEnum.hasMoreElements())
        {
            sEnum.nextSeries();
            nEntries++;
        }
        if (nEntries == 0)
            return;
        int pad = Math.max(r.height / 40, 60);
        int rowHeight = Math.max(Math.min((r.height - 2 * pad) / nEntries, 900), 300);
        int markerSize = rowHeight * 2 / 3;
        // Virtual y grows upwards: the first series takes the top row.
        int y = r.y + r.height - pad - rowHeight;
        sEnum.reset();
        while (sEnum.hasMoreElements() && y >= r.y)
        {
            int s = sEnum.nextSeries();
            IdentObj idMarker = m_Perspective.getLegendMarker(s);
            BlackBoxIF bb = (m_chart != null) ? m_chart.assignSeriesColor(s) : new BlackBoxObj(m_Perspective, m_Perspective.getSeries(s));
            new DetRect(m_Perspective.getDetectiv(), idMarker, r.x + pad, y + (rowHeight - markerSize) / 2, markerSize, markerSize, bb);

            IdentObj idText = m_Perspective.getLegendText(s);
            String label = m_Perspective.getSeriesLabel(s);
            if (label == null)
                label = "Series " + (s + 1);
            if (m_markersLabels.getLabels().size() <= s)
                m_markersLabels.getLabels().setSize(s + 1);
            m_markersLabels.getLabels().setElementAt(label, s);
            Rectangle rText = new Rectangle(r.x + 2 * pad + markerSize, y, Math.max(r.width - 3 * pad - markerSize, 1), rowHeight);
            TextStyleObj style = new TextStyleObj(m_Perspective.m_fontCache, m_Perspective.getFontName(idText),
                    m_Perspective.getFontStyle(idText), m_Perspective.getFontSizeAbsolute(idText),
                    m_Perspective.getFontSize(idText), m_Perspective.getFontSizeVC(idText), 0, 0, 1,
                    false, false, false);
            new DetLabel(m_Perspective.getDetectiv(), idText, label, rText, style, new BlackBoxObj(m_Perspective, idText));
            y -= rowHeight;
        }
    }

    public void releaseReferences()
    {
        m_Perspective = null;
        m_Access = null;
        m_chart = null;
        m_Y1Axis = null;
    }
}
