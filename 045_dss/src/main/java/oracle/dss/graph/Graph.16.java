package oracle.dss.graph;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.DrillComponentHandle;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.GroupComponentInfo;

public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph {
    
    protected PFJ m_pfj;

    // localizable resources handler
    private ResourceBundle localStrings = null;

    /**
     * Returns {edge, 0, slice, flag}, or null when drilling is unsupported, the handle's ID is not
     * handled, or the slice is not drillable and the flag is not 16.
     */
    public int[] getDrillParameters(ComponentHandle handle) {
        int[] params = null;
        if(isDrillingSupported()) {
            int id = handle.getID();
            // An edge still at -1 after the switch means no drill target, so the method returns
            // null.
            int edge = -1, slice=-1, flag=1;
            int type = getGraphType();
            // Graph types 93 and 94 read slices differently for IDs 40 and 32 below.
            boolean isPieRingBar = 
                (type == 93 ||
                 type == 94);

            // Each case casts the handle to the type its ID implies; a handle of another type
            // throws ClassCastException.
            switch(id) {
                case 10:
                case 13:
                case 17:
                case 18:
                case 59:
                    {SeriesComponentHandle sh = (SeriesComponentHandle) handle;
                    slice = sh.getSeries();
                    edge = sh.getEdge();}
                    break;
                // For types 93 and 94 a data item drills on its group, on the edge opposite the
                // one used for series in cases 14 and 38. For other types it falls through and is
                // treated as a series item.
                case 40:
                    if(isPieRingBar) {
                        DataComponentHandle dh = (DataComponentHandle) handle;
                        slice = dh.getGroup();
                        if (isDataRowShownAsASeries()){
                            edge = 0;
                        }
                        else {
                            edge = 1;
                        }
                        break;
                    }
                    // otherwise falls through
                case 32:
                    if(isPieRingBar) {
                        SeriesComponentHandle sh = (SeriesComponentHandle) handle;
                        slice = sh.getSeries();
                        edge = sh.getEdge();
                        break;
                    }
                    // otherwise falls through
                case 14:
                case 38:
                    {DataComponentHandle dh = (DataComponentHandle) handle;
                    slice = dh.getSeries();
                    if (isDataRowShownAsASeries()){
                        edge = 1;
                    }
                    else {
                        edge = 0;
                    }}
                    break;
                case 24:
                case 28:
                    {
                        GroupComponentHandle gh = 
                            (GroupComponentHandle) handle;
                        GroupComponentInfo info = (GroupComponentInfo)handle.getComponentInfo();
                        if(!m_pfj.isTimeAxis() || info.getLayer() != 0 || m_pfj.getO1LabelCallBack().getNumLevels()!=2) {
                            slice = gh.getGroup();
                            edge = gh.getEdge();
                        }
                    }
                    break;
                // Drill-up control for the group edge. Flag 16 makes the result non-null whatever
                // the drill state of slice 0.
                case 70:
                {DrillComponentHandle dch = (DrillComponentHandle) handle;
                    if (isDataRowShownAsASeries()){
                        edge = 0;
                    }
                    else {
                        edge = 1;
                    }
                    slice = 0;
                    flag = 16;}
                    break;
                // Drill-up controls for the series edge, the opposite of case 70, also with flag
                // 16.
                case 71:
                case 72:
                case 73: 
                {DrillComponentHandle dch = (DrillComponentHandle) handle;
                    if (isDataRowShownAsASeries()){
                        edge = 1;
                    }
                    else {
                        edge = 0;
                    }
                    slice = 0;
                    flag = 16;}
                    break;
                default:
                    break;
            }

            // The slice is a displayed index. It is mapped to the stable data row or column of the
            // data access before the drill state is checked, so filtering does not shift it.
            if(edge != -1) {
                if(edge == 1) {     // map slice to 
                    slice = getDataFilter().getDataAccessRow(slice);   // non-changing data row
                }
                else if(edge == 0) {
                    slice = getDataFilter().getDataAccessColumn(slice);  // non-changing data column
                }
                if(getDrillState(edge, slice) || flag == 16) {
                    params = new int[4];
                    params[0] = edge;
                    params[1] = 0;
                    params[2] = slice;
                    params[3] = flag;                    
                }
            }
        }

        return params;
    }

    /**
     * Builds the text from the "drill" resource pattern, with the series label, group label or
     * drill-up label as argument {0}. IDs not listed give an empty argument.
     */
    public String getAlternativeText(ComponentHandle handle) {
        String label="";
        int objectID=handle.getID();
        // -3 marks an index the handle type does not carry. Only IDs whose handles supply the
        // matching index use it below.
        int seriesID=-3;
        int groupID= -3;
        if (handle instanceof DataComponentHandle) {
            seriesID = ((DataComponentHandle) handle).getSeries();
            groupID = ((DataComponentHandle) handle).getGroup();
        } else if (handle instanceof SeriesComponentHandle) {
            seriesID = ((SeriesComponentHandle) handle).getSeries();
        } else if (handle instanceof GroupComponentHandle) {
            groupID = ((GroupComponentHandle) handle).getGroup();
        }
        switch(objectID) {
            case 17:
            case 18:
            case 59:
                label = m_pfj.getSeriesLabel(seriesID);
                break;
            
            case 24:
            case 28:
                label = m_pfj.getGroupLabel(groupID);
                break;

            // Edge choice mirrors getDrillParameters: 70 uses the group edge, 71 to 73 the series
            // edge.
            case 70: 
            {int edge = isDataRowShownAsASeries() ? 0 : 1;
              label = getDrillUpLabel(edge);}
              break;
            case 71:
            case 72:
            case 73:
            {int edge = isDataRowShownAsASeries() ? 1 : 0;
              label = getDrillUpLabel(edge);}
              break;

            default:
                label="";
        }    
        return MessageFormat.format(localStrings.getString("drill"),new String[]{label});
    }

    /*
     * setNewColorPalette applies the default colors to the series and curve fit
      fills and sets the stock falling, rising and volume riser colors.
     */
     
     void setNewColorPalette() {
        // Series colors repeat after 30 entries. Only as many series as the default table holds
        // receive a color here.
        m_pfj.setSeriesLooping(30);
        for (int i=0;i<GraphDefaultValues.defaultColor.length;i++)
        {        
            // Each default color is applied to the series fill and to its curve-fit line, so a fit
            // line matches its series.
            Color tempColor = new Color(GraphDefaultValues.defaultColor[i]);
            m_pfj.setFillColor(m_pfj.getSeries(i),tempColor);
            m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(i),tempColor);
        }
        // Color(int) reads only the low 24 bits and is always opaque, so the leading ff does not
        // set alpha. 0xffcc0000 gives red 204, green 0, blue 0.
        m_pfj.setFillColor(m_pfj.getStockFallingRiser(),new Color(0xffcc0000));
        m_pfj.setFillColor(m_pfj.getStockRisingRiser(),new Color(0xff00cc00));
        m_pfj.setFillColor(m_pfj.getStockVolumeRiser(),new Color(0xff0000cc));
     }

     /*
      resetToDefaultColorPalette resets the series and curve fit fill colors and the
      stock and volume riser colors to their defaults and updates their override flags.
      */
     
     private void resetToDefaultColorPalette() {
        // Series colors repeat after 32 entries, one for each of series 0 to 31 set below.
        m_pfj.setSeriesLooping(32);
        
        // Each series fill below is followed by setSeriesPropertyOverrideFlags(2, i) for the same
        // index, as is each stock and volume riser color. Keep these pairs together when adding or
        // removing colors.
        setPropertyOverrideFlags(18);        

        m_pfj.setFillColor(m_pfj.getSeries(0),new Color(0x0000ff));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(0),new Color(0x0000ff));
        getSeries().setSeriesPropertyOverrideFlags(2,0);
        
        m_pfj.setFillColor(m_pfj.getSeries(1),new Color(0x00ff00));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(1), new Color(0x00ff00));
        getSeries().setSeriesPropertyOverrideFlags(2,1);

        m_pfj.setFillColor(m_pfj.getSeries(2),new Color(0xff00ff));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(2),new Color(0xff00ff));
        getSeries().setSeriesPropertyOverrideFlags(2,2);
        m_pfj.setFillColor(m_pfj.getSeries(3),new Color(0xffff00));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(3),new Color(0xffff00));
        getSeries().setSeriesPropertyOverrideFlags(2,3);
        m_pfj.setFillColor(m_pfj.getSeries(4),new Color(0xff0000));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(4),new Color(0xff0000));
        getSeries().setSeriesPropertyOverrideFlags(2,4);
        m_pfj.setFillColor(m_pfj.getSeries(5),new Color(0xffc800));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(5),new Color(0xffc800));
        getSeries().setSeriesPropertyOverrideFlags(2,5);
        m_pfj.setFillColor(m_pfj.getSeries(6),new Color(0xffafaf));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(6),new Color(0xffafaf));
        getSeries().setSeriesPropertyOverrideFlags(2,6);
        m_pfj.setFillColor(m_pfj.getSeries(7),new Color(0x00ffff));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(7),new Color(0x00ffff));
        getSeries().setSeriesPropertyOverrideFlags(2,7);
        m_pfj.setFillColor(m_pfj.getSeries(8),new Color(0xce0036));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(8),new Color(0xce0036));
        getSeries().setSeriesPropertyOverrideFlags(2,8);
        m_pfj.setFillColor(m_pfj.getSeries(9),new Color(0xffef00));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(9),new Color(0xffef00));
        getSeries().setSeriesPropertyOverrideFlags(2,9);
        m_pfj.setFillColor(m_pfj.getSeries(10),new Color(0x009852));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(10),new Color(0x009852));
        getSeries().setSeriesPropertyOverrideFlags(2,10);
        m_pfj.setFillColor(m_pfj.getSeries(11),new Color(0x00aee3));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(11),new Color(0x00aee3));
        getSeries().setSeriesPropertyOverrideFlags(2,11);
        m_pfj.setFillColor(m_pfj.getSeries(12),new Color(0x2a136d));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(12),new Color(0x2a136d));
        getSeries().setSeriesPropertyOverrideFlags(2,12);
        m_pfj.setFillColor(m_pfj.getSeries(13),new Color(0xce0079));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(13),new Color(0xce0079));
        getSeries().setSeriesPropertyOverrideFlags(2,13);
        m_pfj.setFillColor(m_pfj.getSeries(14),new Color(0xf3a988));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(14),new Color(0xf3a988));
        getSeries().setSeriesPropertyOverrideFlags(2,14);
        m_pfj.setFillColor(m_pfj.getSeries(15),new Color(0xf8be91));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(15),new Color(0xf8be91));
        getSeries().setSeriesPropertyOverrideFlags(2,15);
        m_pfj.setFillColor(m_pfj.getSeries(16),new Color(0xfdd39a));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(16),new Color(0xfdd39a));
        getSeries().setSeriesPropertyOverrideFlags(2,16);
        m_pfj.setFillColor(m_pfj.getSeries(17),new Color(0xfff3ac));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(17),new Color(0xfff3ac));
        getSeries().setSeriesPropertyOverrideFlags(2,17);
        m_pfj.setFillColor(m_pfj.getSeries(18),new Color(0xd9e5ab));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(18),new Color(0xd9e5ab));
        getSeries().setSeriesPropertyOverrideFlags(2,18);
        m_pfj.setFillColor(m_pfj.getSeries(19),new Color(0xbfdaaa));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(19),new Color(0xbfdaaa));
        getSeries().setSeriesPropertyOverrideFlags(2,19);
        m_pfj.setFillColor(m_pfj.getSeries(20),new Color(0xa5d0a9));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(20),new Color(0xa5d0a9));
        getSeries().setSeriesPropertyOverrideFlags(2,20);
        m_pfj.setFillColor(m_pfj.getSeries(21),new Color(0xa3d3d0));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(21),new Color(0xa3d3d0));
        getSeries().setSeriesPropertyOverrideFlags(2,21);
        m_pfj.setFillColor(m_pfj.getSeries(22),new Color(0x9ed5f3));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(22),new Color(0x9ed5f3));
        getSeries().setSeriesPropertyOverrideFlags(2,22);
        m_pfj.setFillColor(m_pfj.getSeries(23),new Color(0xb397bf));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(23),new Color(0xb397bf));
        getSeries().setSeriesPropertyOverrideFlags(2,23);
        m_pfj.setFillColor(m_pfj.getSeries(24),new Color(0xc89ec1));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(24),new Color(0xc89ec1));
        getSeries().setSeriesPropertyOverrideFlags(2,24);
        m_pfj.setFillColor(m_pfj.getSeries(25),new Color(0xf0abc4));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(25),new Color(0xf0abc4));
        getSeries().setSeriesPropertyOverrideFlags(2,25);
        m_pfj.setFillColor(m_pfj.getSeries(26),new Color(0xf2aba8));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(26),new Color(0xf2aba8));
        getSeries().setSeriesPropertyOverrideFlags(2,26);
        m_pfj.setFillColor(m_pfj.getSeries(27),new Color(0xe67958));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(27),new Color(0xe67958));
        getSeries().setSeriesPropertyOverrideFlags(2,27);
        m_pfj.setFillColor(m_pfj.getSeries(28),new Color(0xf09f61));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(28),new Color(0xf09f61));
        getSeries().setSeriesPropertyOverrideFlags(2,28);
        m_pfj.setFillColor(m_pfj.getSeries(29),new Color(0xf8bf6a));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(29),new Color(0xf8bf6a));
        getSeries().setSeriesPropertyOverrideFlags(2,29);
        m_pfj.setFillColor(m_pfj.getSeries(30),new Color(0xffef79));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(30),new Color(0xffef79));
        getSeries().setSeriesPropertyOverrideFlags(2,30);
        m_pfj.setFillColor(m_pfj.getSeries(31),new Color(0xc3da7d));
        m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(31),new Color(0xc3da7d));
        getSeries().setSeriesPropertyOverrideFlags(2,31);
    
        // As in setNewColorPalette, the ff prefix does not affect alpha, so 0xffc80000 is opaque
        // red 200.
        m_pfj.setFillColor(m_pfj.getStockFallingRiser(),new Color(0xffc80000));
        getStockMarker().setPropertyOverrideFlags(0);
        m_pfj.setFillColor(m_pfj.getStockRisingRiser(),new Color(0xff00c800));
        getStockMarker().setPropertyOverrideFlags(1);
        m_pfj.setFillColor(m_pfj.getStockVolumeRiser(),new Color(0xff0000c8));
        getVolumeMarker().setPropertyOverrideFlags(0);

     }
     
    /**
     * Calculates drill parameters for up/down drill
     */
    private int[] getDrillParametersForEdges(int edge1, int slice1, int edge2, int slice2) {
        int[] params = null;
        DataAccess da = getModel().getDataAccess();
        try {
            String override = getDrillDimension();
            int layerFound = -1;
            int edgeFound = -1;
            int sliceFound = -1;
            // A drill dimension override is matched, ignoring case, against the "dimName" metadata
            // of layer 0. A null name never matches.
            if(override != null) {
                boolean found = false;
                int edge = edge1;
                int slice = slice1;
                da.getLayerCount(edge);
                int l = 0;
                Object obj = da.getLayerMetadata(edge, l, "dimName");
                String dim = null;
                if(obj != null) dim = obj.toString();
                if(override.equalsIgnoreCase(dim)) {
                    found = true;
                    if(getModel().getDataDirector().drillOK(edge, l, slice, 1)) {
                        layerFound = l;
                        edgeFound = edge;
                        sliceFound = slice;
                    }
                }
            }
                    
            // Without a usable override, layer 0 of edge1 is tried directly.
            if(layerFound == -1) {   // i.e. if override does not exist or was not found
                int edge = edge1;
                int slice = slice1;
                da.getLayerCount(edge);
                int l = 0;
                if(getModel().getDataDirector().drillOK(edge, l, slice, 1)) {
                    layerFound = l;
                    edgeFound = edge;
                    sliceFound = slice;
                }
            }
                    
            if(layerFound != -1) {
                // we found possible layer to drill up/down
                params = new int[3];
                params[0] = edgeFound;
                params[1] = layerFound;
                params[2] = sliceFound;
            }
        }
        catch(DataException e) {
            getModel().getErrorHandler().error(e, getClass().getName(), "getDrillParametersForEdges");
        }
        return params;
    }

}
