package oracle.dss.thin.beans.dataView;

import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;

/**
 * Helpers shared by the thin views and their tools.
 */
public class ThinDataviewUtils
{
  private ThinDataviewUtils()
  {
  }

  /**
   * The dimensions on each edge of a view, for the rotate controls: index 0 columns, 1 rows,
   * 2 page, 3 hidden. Each dimension is { name, layer label, label of its first shown member or
   * null }. The hidden edge is null unless it is shown; an edge the data does not have is empty.
   *
   * @param firstMemberDisplayed whether the label of the first member shown (at startColumn on
   *        the column edge, startRow on the row edge, the current slice on the page edge) is given
   */
  public static String[][][] getDimNamesAndLabels(BaseThinBeanUI thinBean, ThinDataviewCommon view,
                                                  DataAccess dataAccess, DataDirector dataDirector,
                                                  boolean isRelational, boolean isPagingControlVisible,
                                                  boolean isHiddenEdgeShown, boolean isFirstMemberDisplayed,
                                                  int startRow, int startColumn)
  {
    String[][][] result = new String[4][][];
    for (int edge = 0; edge < 3; edge++)
      result[edge] = getDims(view, dataAccess, edge, isRelational, isFirstMemberDisplayed,
                             edge == 0 ? startColumn : edge == 1 ? startRow : -1);
    result[3] = isHiddenEdgeShown ? new String[0][] : null;
    return result;
  }

  private static String[][] getDims(ThinDataviewCommon view, DataAccess da, int edge, boolean isRelational,
                                    boolean firstMember, int start)
  {
    if (da == null)
      return new String[0][];
    try
    {
      if (edge >= da.getEdgeCount())
        return new String[0][];
      int layers = da.getLayerCount(edge);
      String[][] dims = new String[layers][];
      for (int layer = 0; layer < layers; layer++)
      {
        Object name = da.getLayerMetadata(edge, layer, "dimName");
        String label = view != null ? view.getLayerLabel(da, edge, layer) : null;
        if (label == null)
        {
          Object longName = da.getLayerMetadata(edge, layer, "dimLongName");
          label = longName != null ? longName.toString() : String.valueOf(name);
        }
        String member = null;
        if (firstMember && !isRelational)
        {
          int slice = start >= 0 ? start : da.getEdgeCurrentSlice(edge);
          Object value = da.getMemberMetadata(edge, layer, Math.max(0, slice), "label");
          member = value != null ? value.toString() : null;
        }
        dims[layer] = new String[] { name != null ? name.toString() : label, label, member };
      }
      return dims;
    }
    catch (Exception e)
    {
      // an edge the data does not have
      return new String[0][];
    }
  }
}
