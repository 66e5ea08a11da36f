package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * What the chart engine needs to know of a graph type. The type numbers are
 * those of the chart bean (oracle.dss.graph.Graph): 0 to 14 the 3D types,
 * 17 to 54 bar, area and line, 55 to 60 pies and rings, 61 to 64 scatter,
 * 65 and 66 polar, 67 to 69 radar, 70 to 84 and 88 stock, 85 and 86
 * histogram, 87 spectral, 89 to 92 bubble, 93 and 94 pie-bar, 102 Pareto.
 */
public class JGraphType implements Serializable
{
    /** Riser types (see JChart_2D): bar, line, area, marker. */
    public static final int RISER_BAR = 1, RISER_LINE = 2, RISER_AREA = 3, RISER_MARKER = 12;
    /** Orientations. */
    public static final int HORIZONTAL = 1, VERTICAL = 2;
    /** Scaling methods. */
    public static final int SCALING_ABS = 1, SCALING_STACKED = 2, SCALING_PERCENT = 3,
                             SCALING_LINEAR = 4, SCALING_WATERFALL = 5;

    private static final int[] DUAL_Y = {19, 20, 21, 22, 26, 27, 28, 29, 33, 34, 38, 39, 43, 44,
        45, 46, 50, 51, 52, 53, 62, 64, 66, 69, 74, 75, 77, 78, 80, 81, 91, 92};
    private static final int[] SPLIT_Y = {21, 22, 28, 29, 33, 34, 38, 39, 45, 46, 52, 53, 75, 78, 81};
    private static final int[] STACKED = {18, 20, 22, 25, 27, 29, 32, 34, 37, 39, 42, 44, 46, 49, 51, 53};
    private static final int[] PERCENT = {23, 30, 35, 40, 47, 54};
    private static final int[] HORIZ = {24, 25, 26, 27, 28, 29, 30, 36, 37, 38, 39, 40, 48, 49,
        50, 51, 52, 53, 54, 86};

    private final int m_nType;

    public JGraphType(int graphType)
    {
        m_nType = graphType;
    }

    public int getIntegerGraphType()
    {
        return m_nType;
    }

    private static boolean in(int n, int[] list)
    {
        for (int i : list)
            if (i == n)
                return true;
        return false;
    }

    private boolean between(int lo, int hi)
    {
        return m_nType >= lo && m_nType <= hi;
    }

    // 3D types

    public boolean is3D() { return between(0, 14); }
    /** Bars, pyramids, octagons, cubes and diamonds. */
    public boolean is3DRiser() { return in(m_nType, new int[] {0, 1, 2, 4, 5}); }
    public boolean is3DSurface() { return between(12, 14); }
    public boolean is3DRibbonType() { return m_nType == 7 || m_nType == 10; }
    /** Areas and ribbons: slabs standing on a raised origin. */
    public boolean is3DRaisedOrigin() { return in(m_nType, new int[] {6, 7, 9, 10}); }
    /** Ribbons float around their value instead of reaching the floor. */
    public boolean is3DFloating() { return is3DRibbonType(); }
    /** Each series is one connected area, ribbon or surface across the groups. */
    public boolean is3DConnectSeries() { return m_nType == 6 || m_nType == 7 || is3DSurface(); }
    /** Each group is one connected area, ribbon or surface across the series. */
    public boolean is3DConnectGroups() { return m_nType == 9 || m_nType == 10 || is3DSurface(); }

    // 2D families

    public boolean isRiserBar() { return between(17, 30) || isHistogram() || isParetoType(); }
    public boolean isRiserArea() { return between(31, 40) || m_nType == 68; }
    public boolean isRiserLine() { return between(41, 54) || m_nType == 67 || m_nType == 69; }
    public boolean isRiserMarker() { return isScatter() || isBubble() || isPolar(); }
    public boolean isBLAType() { return between(17, 54); }
    public boolean isLAType() { return between(31, 54); }
    public boolean isPie() { return between(55, 60); }
    public boolean isPieBarType() { return m_nType == 93 || m_nType == 94; }
    public boolean isScatter() { return between(61, 64); }
    public boolean isScatterWithLabel() { return m_nType == 63 || m_nType == 64; }
    public boolean isBubble() { return between(89, 92); }
    public boolean isPolar() { return m_nType == 65 || m_nType == 66; }
    public boolean isRadarType() { return between(67, 69); }
    public boolean isStockType() { return between(70, 84) || m_nType == 88; }
    public boolean isStockCandleType() { return in(m_nType, new int[] {70, 71, 72, 84}); }
    public boolean isHistogram() { return m_nType == 85 || m_nType == 86; }
    public boolean isSpectral() { return m_nType == 87; }
    public boolean isParetoType() { return m_nType == 102; }
    public boolean isWaterfall() { return false; }

    public boolean isDualY() { return in(m_nType, DUAL_Y); }
    /** Split dual-Y: Y1 and Y2 each get their own part of the frame. */
    public boolean isBipolar() { return in(m_nType, SPLIT_Y); }
    /** No graph type uses more than two value axes. */
    public boolean isMultiY() { return false; }

    public boolean isOrientHorz() { return in(m_nType, HORIZ); }

    public int getOrientation()
    {
        return isOrientHorz() ? HORIZONTAL : VERTICAL;
    }

    public int getScalingMethod()
    {
        // Scatter, bubble and polar values are absolute on each of their axes (X and Y).
        if (in(m_nType, STACKED))
            return SCALING_STACKED;
        if (in(m_nType, PERCENT))
            return SCALING_PERCENT;
        return SCALING_ABS;
    }

    public boolean isScalingAbs() { return getScalingMethod() == SCALING_ABS; }
    public boolean isScalingStacked() { return getScalingMethod() == SCALING_STACKED; }
    public boolean isScalingPercent() { return getScalingMethod() == SCALING_PERCENT; }
    public boolean isPercent() { return isScalingPercent(); }
    public boolean isScalingWaterfall() { return getScalingMethod() == SCALING_WATERFALL; }

    public int getRiserType()
    {
        if (isRiserArea())
            return RISER_AREA;
        if (isRiserLine())
            return RISER_LINE;
        if (isRiserMarker())
            return RISER_MARKER;
        return RISER_BAR;
    }

    /** 2.5D depth applies to the frame-based types, not to scatter, polar, radar or pies. */
    public boolean wantDepthEffect()
    {
        return isBLAType() || isHistogram() || isParetoType() || isStockType() || isSpectral();
    }

    public DataFormat getDataFormat()
    {
        if (isScatter())
            return isScatterWithLabel() ? DataFormat.DF_XY_LBL : DataFormat.DF_XY;
        if (isPolar())
            return DataFormat.DF_XY;
        if (isBubble())
            return (m_nType == 90 || m_nType == 92) ? DataFormat.DF_XYZ_LBL : DataFormat.DF_XYZ;
        switch (m_nType)
        {
            case 73: case 74: case 75:
                return DataFormat.DF_HL;
            case 76: case 77: case 78: case 80: case 81:
                return DataFormat.DF_HLC;
            case 70: case 72: case 79:
                return DataFormat.DF_OHLC;
            case 82:
                return DataFormat.DF_HL_VOL;
            case 83: case 88:
                return DataFormat.DF_HLC_VOL;
            case 71: case 84:
                return DataFormat.DF_OHLC_VOL;
            default:
                return DataFormat.DF_GENERAL;
        }
    }

    public AxisDescriptor getAxisDescriptor()
    {
        if (isPie() || isPieBarType())
            return new AxisDescriptor(false, false, false, false, false, false, false, false, false);
        if (is3D())
            return new AxisDescriptor(true, true, false, true, false, false, false, false, false);
        boolean bXY = isScatter() || isBubble() || isPolar();
        boolean bY2 = isDualY() || isParetoType() || getDataFormat().indexOf(DataItem.DI_VOLUME) >= 0;
        return new AxisDescriptor(!bXY, false, bXY, true, bY2, false, false, false, isBubble());
    }

    /** The name of the chart class that draws this type. */
    public String getChartName()
    {
        if (is3DSurface())
            return "JChart_3D_Surf";
        if (is3D())
            return "JChart_3D";
        if (isPieBarType())
            return "JChart_2D_PieBar";
        if (isPie())
            return "JChart_2D_Pie";
        if (isParetoType())
            return "JChart_2D_Pareto";
        if (isScatter() || isBubble())
            return "JChart_2D_Scat";
        if (isPolar())
            return "JChart_2D_Polar";
        if (isRadarType())
            return "JChart_2D_Radar";
        if (isStockType())
            return "JChart_2D_Hilo";
        if (isHistogram())
            return "JChart_2D_Hist";
        if (isSpectral())
            return "JChart_2D_Spec";
        return "JChart_2D_BLA";
    }

    /** Equal to another JGraphType of the same type, or to an Integer holding the type number. */
    public boolean equals(Object o)
    {
        if (o instanceof JGraphType)
            return ((JGraphType)o).m_nType == m_nType;
        if (o instanceof Integer)
            return ((Integer)o).intValue() == m_nType;
        return false;
    }

    public int hashCode()
    {
        return m_nType;
    }

    public String toString()
    {
        return "JGraphType[" + m_nType + "]";
    }
}
