package oracle.dss.graph;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.graph.managers.GraphRuleStyles;

// Conversions between tooltip, marker tooltip and graph type codes and their string names,
// plus context setup for the graph's format and style managers.
public class Graph extends Dataview 
        implements UIGraph, DataviewAttributes, ExportableGraph {

    private GraphXML _graphXML;

     /**
      * Maps a marker tooltip code to its name. The codes act as bit flags: VALUES is 1, CUM_VAL 2,
      * PERCENT_VAL 4 and TEXT 8. A combined code is their sum. For example, PERCENT_VAL with
      * VALUES gives 4 + 1 = 5, and PERCENT_VAL with VALUES and TEXT gives 4 + 8 + 1 = 13.
      */
     protected String convertMarkerTooltipTypeToString(int mttType) {
      String mttTypeStr;
      mttTypeStr = "MTT_NONE";           // default value

      // Only nine codes have a name. Any other value, including flag sums such as 3 or 6, keeps
      // the default and comes back as MTT_NONE rather than failing.
      switch (mttType) {
        case 0:
          mttTypeStr = "MTT_NONE";
          break;
        case 1:
          mttTypeStr = "MTT_VALUES";
          break;
        case 2:
          mttTypeStr = "MTT_CUM_VAL";
          break;
        case 4:
          mttTypeStr = "MTT_PERCENT_VAL";
          break;
        case 8:
          mttTypeStr = "MTT_TEXT";
          break;
        case 5:
          mttTypeStr = "MTT_PERCENT_VAL_VALUES";
          break;
        case 12:
          mttTypeStr = "MTT_PERCENT_VAL_TEXT";
          break;
        case 13:
          mttTypeStr = "MTT_PERCENT_VAL_VALUES_TEXT";
          break;
        case 9:
          mttTypeStr = "MTT_VALUES_TEXT";
          break;
      }

      return mttTypeStr;
    }

    /**
     * Inverse of convertMarkerTooltipTypeToString for the same nine names, so each of them
     * round-trips. Matching is exact and case-sensitive. A null name throws NullPointerException
     * at the first equals call.
     */
    protected int convertMarkerTooltipTypeToInt(String mttTypeStr) {
      if (mttTypeStr.equals("MTT_NONE"))
            return 0;
      else if (mttTypeStr.equals("MTT_VALUES"))
            return 1;
      else if (mttTypeStr.equals("MTT_CUM_VAL"))
            return 2;
      else if (mttTypeStr.equals("MTT_PERCENT_VAL"))
            return 4;
      else if (mttTypeStr.equals("MTT_TEXT"))
            return 8;
      else if (mttTypeStr.equals("MTT_PERCENT_VAL_VALUES"))
            return 5;
      else if (mttTypeStr.equals("MTT_PERCENT_VAL_TEXT"))
            return 12;
      else if (mttTypeStr.equals("MTT_PERCENT_VAL_VALUES_TEXT"))
            return 13;
      else if (mttTypeStr.equals("MTT_VALUES_TEXT"))
            return 9;

	  // Returned for any unrecognised name. Read as flags, -1 has every bit set, so callers must
	  // test for it before testing any flag.
	  return -1;
    }

    /**
     * Maps a tooltip label code of 0, 1 or 2 to its name. Any other code yields TLT_NONE.
     */
    protected String convertTooltipLabelTypeToString(int ttType) {
      String ttTypeStr;
      ttTypeStr = "TLT_NONE";   // default
      switch (ttType) {
          case 0:
              ttTypeStr = "TLT_NONE";
              break;
          case 1:
              ttTypeStr = "TLT_MEMBER";
              break;
          case 2:
              ttTypeStr = "TLT_DIM_MEMBER";
              break;
      }
      return ttTypeStr;
    }

    /**
     * Maps a graph type code to its name. Codes with no case fall to the default and come back as
     * BAR_VERT_CLUST, so this method never signals an unknown code. That covers 3, 8, 11, 15, 16,
     * 95 to 101, and anything below 0 or above 102.
     */
    public static String convertGraphTypeToString(int type) {
        String gtype = "";

        switch (type) {
          case 0:
            gtype = "THREED_BAR";
            break;
          case 1:
            gtype = "THREED_PYRAMID";
            break;
          case 2:
            gtype = "THREED_OCTAGON";
            break;
          case 4:
            gtype = "THREED_CUBE";
            break;
          case 5:
            gtype = "THREED_DIAMOND";
            break;
          case 6:
            gtype = "THREED_AREA_SERIES";
            break;
          case 7:
            gtype = "THREED_RIBBON_SERIES";
            break;
          case 9:
            gtype = "THREED_AREA_GROUP";
            break;
          case 10:
            gtype = "THREED_RIBBON_GROUP";
            break;
          case 12:
            gtype = "THREED_SURFACE";
            break;
          case 13:
            gtype = "THREED_SURFACE_SIDES";
            break;
          case 14:
            gtype = "THREED_SURFACE_HONEYCOMB";
            break;
          case 17:
            gtype = "BAR_VERT_CLUST";
            break;
          case 18:
            gtype = "BAR_VERT_STACK";
            break;
          case 19:
            gtype = "BAR_VERT_CLUST2Y";
            break;
          case 20:
            gtype = "BAR_VERT_STACK2Y";
            break;
          case 21:
            gtype = "BAR_VERT_CLUST_SPLIT2Y";
            break;
          case 22:
            gtype = "BAR_VERT_STACK_SPLIT2Y";
            break;
          case 23:
            gtype = "BAR_VERT_PERCENT";
            break;
          case 24:
            gtype = "BAR_HORIZ_CLUST";
            break;
          case 25:
            gtype = "BAR_HORIZ_STACK";
            break;
          case 26:
            gtype = "BAR_HORIZ_CLUST_2Y";
            break;
          case 27:
            gtype = "BAR_HORIZ_STACK_2Y";
            break;
          case 28:
            gtype = "BAR_HORIZ_CLUST_SPLIT2Y";
            break;
          case 29:
            gtype = "BAR_HORIZ_STACK_SPLIT2Y";
            break;
          case 30:
            gtype = "BAR_HORIZ_PERCENT";
            break;
          case 31:
            gtype = "AREA_VERT_ABS";
            break;
          case 32:
            gtype = "AREA_VERT_STACK";
            break;
          case 33:
            gtype = "AREA_VERT_ABS_SPLIT2Y";
            break;
          case 34:
            gtype = "AREA_VERT_STACK_SPLIT2Y";
            break;
          case 35:
            gtype = "AREA_VERT_PERCENT";
            break;
          case 36:
            gtype = "AREA_HORIZ_ABS";
            break;
          case 37:
            gtype = "AREA_HORIZ_STACK";
            break;
          case 38:
            gtype = "AREA_HORIZ_ABS_SPLIT2Y";
            break;
          case 39:
            gtype = "AREA_HORIZ_STACK_SPLIT2Y";
            break;
          case 40:
            gtype = "AREA_HORIZ_PERCENT";
            break;
          case 41:
            gtype = "LINE_VERT_ABS";
            break;
          case 42:
            gtype = "LINE_VERT_STACK";
            break;
          case 43:
            gtype = "LINE_VERT_ABS_2Y";
            break;
          case 44:
            gtype = "LINE_VERT_STACK_2Y";
            break;
          case 45:
            gtype = "LINE_VERT_ABS_SPLIT2Y";
            break;
          case 46:
            gtype = "LINE_VERT_STACK_SPLIT2Y";
            break;
          case 47:
            gtype = "LINE_VERT_PERCENT";
            break;
          case 48:
            gtype = "LINE_HORIZ_ABS";
            break;
          case 49:
            gtype = "LINE_HORIZ_STACK";
            break;
          case 50:
            gtype = "LINE_HORIZ_ABS_2Y";
            break;
          case 51:
            gtype = "LINE_HORIZ_STACK_2Y";
            break;
          case 52:
            gtype = "LINE_HORIZ_ABS_SPLIT2Y";
            break;
          case 53:
            gtype = "LINE_HORIZ_STACK_SPLIT2Y";
            break;
          case 54:
            gtype = "LINE_HORIZ_PERCENT";
            break;
          case 55:
            gtype = "PIE";
            break;
          case 56:
            gtype = "RING";
            break;
          case 57:
            gtype = "PIE_MULTI";
            break;
          case 58:
            gtype = "RING_MULTI";
            break;
          case 59:
            gtype = "PIE_MULTI_PROP";
            break;
          case 60:
            gtype = "RING_MULTI_PROP";
            break;
          case 61:
            gtype = "SCATTER";
            break;
          case 62:
            gtype = "SCATTER_2Y";
            break;
          case 63:
            gtype = "SCATTER_LABELS";
            break;
          case 64:
            gtype = "SCATTER_LABELS_2Y";
            break;
          case 65:
            gtype = "POLAR";
            break;
          case 66:
            gtype = "POLAR_2Y";
            break;
          case 67:
            gtype = "RADAR_LINE";
            break;
          case 68:
            gtype = "RADAR_AREA";
            break;
          case 69:
            gtype = "RADAR_LINE_2Y";
            break;
          case 70:
            gtype = "STOCK_OHLC_CANDLE";
            break;
          case 71:
            gtype = "STOCK_OHLC_CANDLE_VOLUME";
            break;
          case 72:
            gtype = "STOCK_CANDLE";
            break;
          case 73:
            gtype = "STOCK_HILO";
            break;
          case 74:
            gtype = "STOCK_HILO_2Y";
            break;
          case 75:
            gtype = "STOCK_HILO_SPLIT2Y";
            break;
          case 76:
            gtype = "STOCK_HILO_CLOSE";
            break;
          case 77:
            gtype = "STOCK_HILO_CLOSE2Y";
            break;
          case 78:
            gtype = "STOCK_HILO_CLOSE_SPLIT2Y";
            break;
          case 79:
            gtype = "STOCK_OPEN_HILO_CLOSE";
            break;
          case 80:
            gtype = "STOCK_2Y";
            break;
          case 81:
            gtype = "STOCK_SPLIT_2Y";
            break;
          case 82:
            gtype = "STOCK_HILO_VOLUME";
            break;
          case 83:
            gtype = "STOCK_VOLUME";
            break;
          case 84:
            gtype = "STOCK_CANDLE_VOLUME";
            break;
          case 85:
            gtype = "HIST_VERT";
            break;
          case 86:
            gtype = "HIST_HORIZ";
            break;
          case 87:
            gtype = "SPECTRAL";
            break;
          case 89:
            gtype = "BUBBLE";
            break;
          case 90:
            gtype = "BUBBLE_LABELS";
            break;
          case 91:
            gtype = "BUBBLE_2Y";
            break;
          case 92:
            gtype = "BUBBLE_LABELS_2Y";
            break;
          case 93:
            gtype = "PIE_BAR";
            break;
          case 94:
            gtype = "RING_BAR";
            break;
          // Switch cases are matched by value, not position, so 88 placed after 94 behaves like
          // any other case.
          case 88:
            gtype = "STOCK_HILO_CLOSE_VOLUME";
            break;
          case 102:
            gtype = "PARETO";
            break;
          default:
            gtype = "BAR_VERT_CLUST";
        }
        return gtype;
    }

    /**
     * Inverse of convertGraphTypeToString. Every name that method can return is matched here, so
     * for each listed code n, convertGraphTypeToInt(convertGraphTypeToString(n)) == n. Unlisted
     * codes do not round-trip, because they come back as BAR_VERT_CLUST and then as 17. An unknown
     * name returns -1, and a null name throws NullPointerException.
     */
    public static int convertGraphTypeToInt(String gtype) {
       // All names tested here are distinct, so reordering these tests changes only how many
       // comparisons run, never the result.
       if (gtype.equals("AREA_VERT_ABS")) 
                return 31;
       if (gtype.equals("AREA_VERT_ABS_SPLIT2Y")) 
                return 33;
       if (gtype.equals("AREA_VERT_PERCENT")) 
                return 35;
       if (gtype.equals("AREA_VERT_STACK")) 
                return 32;
       if (gtype.equals("AREA_VERT_STACK_SPLIT2Y")) 
                return 34;
       if (gtype.equals("BAR_HORIZ_CLUST")) 
                return 24;
       if (gtype.equals("BAR_HORIZ_CLUST_2Y")) 
                return 26;
       if (gtype.equals("BAR_HORIZ_CLUST_SPLIT2Y")) 
                return 28;
       if (gtype.equals("BAR_HORIZ_STACK")) 
                return 25;
       if (gtype.equals("BAR_HORIZ_STACK_2Y")) 
                return 27;
       if (gtype.equals("BAR_HORIZ_STACK_SPLIT2Y")) 
                return 29;
       if (gtype.equals("BAR_VERT_CLUST")) 
                return 17;
       if (gtype.equals("BAR_VERT_CLUST_SPLIT2Y")) 
                return 21;
       if (gtype.equals("BAR_VERT_CLUST2Y")) 
                return 19;
       if (gtype.equals("BAR_VERT_PERCENT")) 
                return 23;
       if (gtype.equals("BAR_VERT_STACK")) 
                return 18;
       if (gtype.equals("BAR_VERT_STACK_SPLIT2Y")) 
                return 22;
       if (gtype.equals("BAR_VERT_STACK2Y")) 
                return 20;
       if (gtype.equals("BUBBLE")) 
                return 89;
       if (gtype.equals("BUBBLE_2Y")) 
                return 91;
       if (gtype.equals("LINE_VERT_ABS")) 
                return 41;
       if (gtype.equals("LINE_VERT_ABS_2Y")) 
                return 43;
       if (gtype.equals("LINE_VERT_ABS_SPLIT2Y")) 
                return 45;
       if (gtype.equals("LINE_VERT_PERCENT")) 
                return 47;
       if (gtype.equals("LINE_VERT_STACK")) 
                return 42;
       if (gtype.equals("LINE_VERT_STACK_2Y")) 
                return 44;
       if (gtype.equals("LINE_VERT_STACK_SPLIT2Y")) 
                return 46;
       if (gtype.equals("PARETO")) 
                return 102;
       if (gtype.equals("PIE")) 
                return 55;
       if (gtype.equals("PIE_BAR")) 
                return 93;
       if (gtype.equals("PIE_MULTI")) 
                return 57;
       if (gtype.equals("POLAR")) 
                return 65;
       if (gtype.equals("POLAR_2Y")) 
                return 66;
       if (gtype.equals("RADAR_LINE")) 
                return 67;
       if (gtype.equals("RING")) 
                return 56;
       if (gtype.equals("RING_BAR")) 
                return 94;
       if (gtype.equals("RING_MULTI")) 
                return 58;
       if (gtype.equals("SCATTER")) 
                return 61;
       if (gtype.equals("SCATTER_2Y")) 
                return 62;
       if (gtype.equals("STOCK_HILO_CLOSE")) 
                return 76;
       if (gtype.equals("STOCK_HILO_CLOSE_VOLUME")) 
                return 88;
       if (gtype.equals("STOCK_OHLC_CANDLE")) 
                return 70;
       if (gtype.equals("STOCK_OHLC_CANDLE_VOLUME")) 
                return 71;
       if (gtype.equals("STOCK_OPEN_HILO_CLOSE")) 
                return 79;
       if (gtype.equals("THREED_AREA_SERIES")) 
                return 6;
       if (gtype.equals("THREED_BAR")) 
                return 0;
       if (gtype.equals("THREED_CUBE")) 
                return 4;
       if (gtype.equals("THREED_RIBBON_SERIES")) 
                return 7;
       if (gtype.equals("THREED_SURFACE_SIDES")) 
                return 13;

       if (gtype.equals("AREA_HORIZ_ABS")) 
                return 36;
       if (gtype.equals("AREA_HORIZ_ABS_SPLIT2Y")) 
                return 38;
       if (gtype.equals("AREA_HORIZ_PERCENT")) 
                return 40;
       if (gtype.equals("AREA_HORIZ_STACK")) 
                return 37;
       if (gtype.equals("AREA_HORIZ_STACK_SPLIT2Y")) 
                return 39;
       if (gtype.equals("BAR_HORIZ_PERCENT")) 
                return 30;
       if (gtype.equals("BUBBLE_LABELS")) 
                return 90;
       if (gtype.equals("BUBBLE_LABELS_2Y")) 
                return 92;
       if (gtype.equals("HIST_HORIZ")) 
                return 86;
       if (gtype.equals("HIST_VERT")) 
                return 85;
       if (gtype.equals("LINE_HORIZ_ABS")) 
                return 48;
       if (gtype.equals("LINE_HORIZ_ABS_2Y")) 
                return 50;
       if (gtype.equals("LINE_HORIZ_ABS_SPLIT2Y")) 
                return 52;
       if (gtype.equals("LINE_HORIZ_PERCENT")) 
                return 54;
       if (gtype.equals("LINE_HORIZ_STACK")) 
                return 49;
       if (gtype.equals("LINE_HORIZ_STACK_2Y")) 
                return 51;
       if (gtype.equals("LINE_HORIZ_STACK_SPLIT2Y")) 
                return 53;
       if (gtype.equals("PIE_MULTI_PROP")) 
                return 59;
       if (gtype.equals("RADAR_AREA")) 
                return 68;
       if (gtype.equals("RADAR_LINE_2Y")) 
                return 69;
       if (gtype.equals("RING_MULTI_PROP")) 
                return 60;
       if (gtype.equals("SCATTER_LABELS")) 
                return 63;
       if (gtype.equals("SCATTER_LABELS_2Y")) 
                return 64;
       if (gtype.equals("SPECTRAL")) 
                return 87;
       if (gtype.equals("STOCK_2Y")) 
                return 80;
       if (gtype.equals("STOCK_CANDLE")) 
                return 72;
       if (gtype.equals("STOCK_CANDLE_VOLUME")) 
                return 84;
       if (gtype.equals("STOCK_HILO")) 
                return 73;
       if (gtype.equals("STOCK_HILO_2Y")) 
                return 74;
       if (gtype.equals("STOCK_HILO_CLOSE2Y")) 
                return 77;
       if (gtype.equals("STOCK_HILO_CLOSE_SPLIT2Y")) 
                return 78;
       if (gtype.equals("STOCK_HILO_SPLIT2Y")) 
                return 75;
       if (gtype.equals("STOCK_HILO_VOLUME")) 
                return 82;
       if (gtype.equals("STOCK_SPLIT_2Y")) 
                return 81;
       if (gtype.equals("STOCK_VOLUME")) 
                return 83;
       if (gtype.equals("THREED_AREA_GROUP")) 
                return 9;
       if (gtype.equals("THREED_DIAMOND")) 
                return 5;
       if (gtype.equals("THREED_OCTAGON")) 
                return 2;
       if (gtype.equals("THREED_PYRAMID")) 
                return 1;
       if (gtype.equals("THREED_RIBBON_GROUP")) 
                return 10;
       // THREED_START and THREED_END are extra names that share the codes of THREED_BAR (0) and
       // THREED_SURFACE_HONEYCOMB (14). Converting those codes back yields THREED_BAR and
       // THREED_SURFACE_HONEYCOMB, so these two names never survive a round trip.
       if (gtype.equals("THREED_START")) 
                return 0;
       if (gtype.equals("THREED_SURFACE")) 
                return 12;
       if (gtype.equals("THREED_SURFACE_HONEYCOMB")) 
                return 14;
       if (gtype.equals("THREED_END")) 
                return 14;
       return -1;
    }

    /**
     * Passes this view's m_context to both the format manager and the style manager. The casts
     * require those managers to be a GraphRuleFormatter and a GraphRuleStyles, or a
     * ClassCastException is thrown. If the first cast fails, the style manager is not given the
     * new context.
     */
    public void setContext() {
        // set the context in the format manager
        ((GraphRuleFormatter)getGraphFormatManager()).setContext(m_context);

        // set the context in the style manager
        ((GraphRuleStyles)getGraphStyleManager()).setContext(m_context);
    }

    /**
     * Returns _graphXML as the DataviewXML for this view.
     */
    protected DataviewXML getViewXML() {
        return _graphXML;
    }

}
