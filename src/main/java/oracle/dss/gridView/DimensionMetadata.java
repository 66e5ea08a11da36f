package oracle.dss.gridView;

import java.util.ArrayList;
import java.util.List;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAccess2;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.MemberContext;
import oracle.dss.util.QDR;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.Utility;

/**
 * An implementation of the MemberContext interface.
 * Gives access to the metadata for an dimension.
 */
public class DimensionMetadata implements MemberContext {

  protected static final int MAX_MEMBER_COUNT = 100; //the largest number of unique members to search for; so no more than this number of unique members will be displayed per dimension.
  protected static final String dimNameType = "dimName";

  // positions of the member metadata in each Object[] of the member list
  public static final int ID_INDEX = 0;
  public static final int LABEL_INDEX = 1;
  public static final int DATATYPE_INDEX = 2;

  /**
   * Returns a list of the dimensions in all axes.
   * Each element of the list represents a dimension's metadata,
   * stored in a DimensionMetadata object.
   *
   * @return  a list of dimensions.
   */
  public static List createDimensionMemberList(GridViewCommon gridView) {
    List dimensionList = new ArrayList();

    DataAccess dataAccess = gridView.getModel().getDataAccess();

    try {
      String measureDim = null;
      // The measure dimension is taken from the QDR of the first cell; a missing or empty name
      // means no dimension gets flagged as the measure.
      try {
        QDR qdr = dataAccess.getValueQDR(0, 0, 1);
        if (qdr != null) measureDim = qdr.getMeasureDim();
      } catch(ColumnOutOfRangeException e) {
      } catch(RowOutOfRangeException e) {
      }
      if (measureDim != null && measureDim.length() == 0) measureDim = null;

      int dimIndex = 0;
      // dimIndex counts layers across all edges in edge order; with 2 layers on edge 0 and 1 on
      // edge 1 the indices are 0, 1 and 2.
      for (int edge = 0; edge < dataAccess.getEdgeCount(); edge++) {
        int layerCount = dataAccess.getLayerCount(edge);
        for (int layer = 0; layer < layerCount; layer++) {
          Object dimObj = dataAccess.getLayerMetadata(edge, layer, dimNameType);
          String dimID = null;
          if (dimObj != null) dimID = dimObj.toString();
          DimensionMetadata dimData = new DimensionMetadata(gridView, dimID, dimIndex++, edge, layer);
          if ( measureDim != null && measureDim.equals(dimID) ) {
            dimData.setMeasure(true);
          }
          dimensionList.add(dimData);
        }
      }
    } catch(EdgeOutOfRangeException e) {
    } catch(LayerOutOfRangeException e) {
    }

    return dimensionList;
  }

  /**
   * Returns the label of a particular layer of DataAccess.
   *
   * @param dataAccess       the gridview's dataAccess.
   * @param edge             the edge of the layer.
   * @param layer            the logical layer.
   * @param dimLabelType     the type of label to return.
   * @return the dimension label.
   */
  public static String getLayerLabel(DataAccess dataAccess, int edge, int layer, String dimLabelType) {
    String label = null;
    try {
      Object dimVal = dataAccess.getLayerMetadata(edge, layer, dimLabelType);
      if (dimVal != null) label = dimVal.toString();
    } catch(EdgeOutOfRangeException e) {
    } catch(LayerOutOfRangeException e) {
    }

    return label;
  }

  /**
   * Returns the dimension members at the specified edge and layer.
   *
   * @param gridView the gridView
   * @param dimID the dimension to get members from.
   * @param edge the edge of the layer.
   * @param layer the layer to get members for.
   * @return the list of members -  id|labels.
   */
  public static List getDimensionMemberList(GridViewCommon gridView, String dimID, int edge, int layer) {
    // With no dimension id there is nothing to look up, so an empty list is returned rather than
    // null.
    if (dimID == null) return new ArrayList();

    List members = null;
    DataAccess dataAccess = gridView.getModel().getDataAccess();
    // The order of these types sets the layout of each member entry: ID_INDEX, LABEL_INDEX and
    // DATATYPE_INDEX refer to it.
    String types[] = { "value", gridView.getMemberMetadataLabelType(edge), "dataType" };

    try {
      if (dataAccess instanceof DataAccess2) {
        // When the source can return unique members directly, that result is used as is and the
        // slice walk below is skipped; a null result falls through to the walk.
        members = ((DataAccess2)dataAccess).getUniqueMemberMetadata(dimID, types, 0, MAX_MEMBER_COUNT);
      }

      if (members == null) {
        // In outline mode on edge 1, layers are read per slice from the outline, so a separate
        // walk is used for that case.
        if (edge == 1 && gridView.getModel().getDataDirector().isOutline()) members = getOutlineMemberList(dataAccess, edge, layer, types);
        else {
          // Any out-of-range exception below leaves the members gathered so far and returns them
          // without error.
          members = new ArrayList();
          int maxMemberCount = 0;
          int endslice = dataAccess.getEdgeExtent(edge);
          // Walks the edge one member at a time: each step jumps by the extent of the member
          // starting at startslice, so a member spanning 3 slices is visited once. The loop ends
          // only when the jumps land exactly on the edge extent; a zero extent would never
          // advance.
          for (int startslice = 0; startslice != endslice; startslice += dataAccess.getMemberExtent(edge, layer, startslice)) {
            // Skips slices whose member starts on an outer layer, so only members that belong to
            // this layer are collected.
            if (dataAccess.getMemberStartLayer(edge, layer, startslice) == layer) {
              Object nameValue = dataAccess.getMemberMetadata(edge, layer, startslice, types[0]);
              Object labelValue = dataAccess.getMemberMetadata(edge, layer, startslice, types[1]);
              Object datatype = dataAccess.getMemberMetadata(edge, layer, startslice, types[2]);
              // Members without an id or label are dropped, and an id already in the list is not
              // added twice, so duplicates across slices collapse to one entry.
              if (nameValue != null && labelValue != null && (!containsMember(members, nameValue, 0))) {
                // The cap is checked only when a new unique member is found, so the list holds at
                // most MAX_MEMBER_COUNT entries and the scan stops at the next unique one.
                if (maxMemberCount >= MAX_MEMBER_COUNT) return members;
                members.add(new Object[]{ nameValue, labelValue, datatype });
                maxMemberCount++;
              }
            }
          }
        }
      }
    } catch(EdgeOutOfRangeException e) {
    } catch(LayerOutOfRangeException e) {
    } catch(SliceOutOfRangeException e) {
    }

    return members;
  }

  protected static List getOutlineMemberList(DataAccess dataAccess, int edge, int logicalLayer, String types[]) {
    List members = new ArrayList();
    try {
      int extent = dataAccess.getEdgeExtent(edge);
      int maxMemberCount = 0;
      for (int slice = 0; slice < extent; slice++) {
        // In outline mode each slice carries its own layer, so every slice is visited and only
        // those whose outline layer matches are kept.
        int layer = dataAccess.getSliceOutlineLayer(edge, slice);
        if (layer == logicalLayer) {
          int span = dataAccess.getMemberExtent(edge, layer, slice);
          // A member spanning several slices is read only at its first slice, so it is not counted
          // again on the slices it covers.
          if (span <= 1 || dataAccess.getMemberStartSlice(edge, layer, slice) == slice) {
            Object nameValue = dataAccess.getMemberMetadata(edge, layer, slice, types[0]);
            Object labelValue = dataAccess.getMemberMetadata(edge, layer, slice, types[1]);
            Object datatype = dataAccess.getMemberMetadata(edge, layer, slice, types[2]);
            if (nameValue != null && labelValue != null && !containsMember(members, nameValue, 0)) {
              if (maxMemberCount >= MAX_MEMBER_COUNT) return members;
              members.add(new Object[]{ nameValue, labelValue, datatype });
              maxMemberCount++;
            }
          }
        }
      }
    } catch(EdgeOutOfRangeException e) {
    } catch(LayerOutOfRangeException e) {
    } catch(SliceOutOfRangeException e) {
    }
    return members;
  }

  /**
   * Compares id with the entry at the given position of each Object[]; the caller must pass a
   * non-null id.
   */
  private static boolean containsMember(List list, Object id, int index) {
    if (list == null) return false;
    for (int i = 0; i < list.size(); i++) {
      Object[] member = (Object[])list.get(i);
      if (id.equals(member[index])) return true;
    }
    return false;
  }

/**
 * Constructs a DimensionMetadata for the dimension at the specified edge and layer.
 *
 * @param dimID           the dimension's type.
 * @param edge            the dimension's edge.
 * @param layer           the dimension's logical layer
 */
  public DimensionMetadata(GridViewCommon gridView, String dimID, int dimIndex, int edge, int layer) {
    m_gridView = gridView;
    m_dimID = dimID;
    m_edge = edge;
    m_layer = layer;
    m_dimIndex = dimIndex;

    m_dataAccess = gridView.getModel().getDataAccess();
  }

/**
 * Returns the dimension's edge.
 *
 * @return the dimension's edge; -1 if undefined.
 */
  public int getEdge() {
    return m_edge;
  }

/**
 * Returns the dimension's type.
 *
 * @return a unique id, or null if undefined.
 */
  public String getDimID() {
    return m_dimID;
  }

/**
 * Returns the dimension's label.
 *
 * @return the dimension's label, or null if undefined.
 */
  public String getDimLabel() {
    // The label is looked up once and cached; a null lookup is retried on the next call.
    if (m_dimLabel == null) {
      String dimLabelType = m_gridView.getLayerMetadataLabelType(m_edge);
      m_dimLabel = getLayerLabel(m_dataAccess, m_edge, m_layer, dimLabelType);
    }
    // Falls back to the dimension id when no label is available or it is empty.
    if (m_dimLabel == null || m_dimLabel.length() == 0) return m_dimID;
    return m_dimLabel;
  }

/**
 * Returns the dimension's plual label.
 * 
 * @return the dimension's plural label.
 */
  public String getDimPluralLabel() {
    if (m_dimPluralLabel == null) {
	    String plural = null;
      String dimLabelType = m_gridView.getLayerMetadataLabelType(m_edge);

	    // The plural label type follows the short or long choice of the normal label type.
	    if (dimLabelType.equals("dimShortName")) plural = "dimShortPluralName";
	    else plural = "dimLongPluralName";
	
      LayerMetadataMap map = m_gridView.getModel().getDataDirector().getSupportedLayerMetadataMap();
      // The plural type is read only when the data director reports it as supported.
      if (map != null && plural != null && map.containsType(plural) != -1) {
        m_dimPluralLabel = getLayerLabel(m_dataAccess, m_edge, m_layer, plural);
      }
	    // Falls back first to the singular label and then to the dimension id, so the cached value
	    // is only null when the id is null.
	    if (m_dimPluralLabel == null || m_dimPluralLabel.length() == 0) m_dimPluralLabel = getLayerLabel(m_dataAccess, m_edge, m_layer, dimLabelType);
	    if (m_dimPluralLabel == null || m_dimPluralLabel.length() == 0) m_dimPluralLabel = m_dimID;
   	}
    return m_dimPluralLabel;
  }

 /**
  * Returns the dimension's position, counting the layers of all edges in edge order.
  *
  * @return the dimension's position.
  */
  public int getDimIndex() {
    return m_dimIndex;
  }

/**
 * Returns the dimension's member labels.
 *
 * @return a list of dimension member labels; may be empty.
 */
  public List getMemberLabels() {
    // Built once from the member list; entries without a label are skipped, so positions here may
    // not match member indices.
    if (m_memberLabels == null) {
      m_memberLabels = new ArrayList();
      List list = getMemberList();
      for (int i = 0; i < list.size(); i++) {
        Object member[] = (Object[])list.get(i);
        if (member != null && member[1] != null) {
          m_memberLabels.add(member[1].toString());
        }
      }
    }
    return m_memberLabels;
  }


/**
 * Returns the dimension's members metdata.
 *
 * @return a list of object[], the first index representing the memberID, the second the memberLabel.
 */
  public List getMemberList() {
    if (m_memberList == null) {
      // Loaded lazily and cached; later calls to getMemberIndex may append to this list.
      m_memberList = getDimensionMemberList(m_gridView, m_dimID, m_edge, m_layer);
    }
    return m_memberList;
  }

/**
 * Returns the member id of the specified labeledmember.
 * Since there could be more than one member with the same label, the member's position in the list will be inconsequential -- the first member encountered with the label will be returned.
 *
 * @param label the label of the member.
 * @return the ID of the member with the label.
 */

  public String getMemberID(String label) {
    // Returns the id of the first member whose label matches.
    if (label == null) return null;

    int size = getMemberList().size(); //nullpointer on getMemberList
    for (int i = 0; i < size; i++) {
      Object member[] = (Object[])m_memberList.get(i);
      if (member != null && member[1] != null) {
        String iLabel = member[1].toString();
        if (label.equals(iLabel)) return member[0].toString();
      }
    }
    return null;
  }

/**
 * Returns the index of the specified labeledMember.
 *
 * @param memberLabel         the labeledMember.
 * @return the memberIndex.
 */
  public int getMemberLabelIndex(String memberLabel) {
    int size = getMemberList().size();
    for (int i = 0; i < size; i++) {
      Object member[] = (Object[])m_memberList.get(i);
      if (member != null && member[1] != null) {
        String iLabel = member[1].toString();
        if (memberLabel.equals(iLabel)) return i;
      }
    }
    return -1;
  }

/**
 * Returns the index of the specified memberID.
 *
 * @param memberID            the member's ID.
 * @return the memberIndex.
 */
  public int getMemberIndex(String memberID) {
    int size = getMemberList().size(); //nullpointer on getMemberList
    for (int i = 0; i < size; i++) {
      Object member[] = (Object[])m_memberList.get(i);
      // Assumes every entry has a non-null id.
      String iLabel = member[0].toString();
      if (memberID.equals(iLabel)) return i;
    }

    //the member is not in the member list, add it now
    m_memberList.add(new Object[]{ memberID, memberID, null });
    if (m_memberLabels != null) m_memberLabels.add(memberID);
    return m_memberList.size() - 1;
  }

/**
 * Returns the memberId at the specified index.
 *
 * @param index               the member's index.
 * @return the memberID, or null if undefined.
 */
  public String getMemberID(int index) {
    // Out-of-range indices give null instead of an exception.
    if (index < 0 || index >= getMemberList().size()) return null;

    Object member[] = (Object[])m_memberList.get(index);
    if (member[0] != null) return member[0].toString();
    else return null;
  }

/**
 * Returns the number of dimension members.
 *
 * @return the number of members in a dimension.
 */
  public int getMemberCount() {
    return getMemberList().size();
  }

/**
 * Returns a member's label.
 *
 * @param index               the member's index.
 * @return the member's label, or null if undefined.
 */
  public String getMemberLabel(int index) {
    // Unlike the id lookup by index, an index out of range throws here.
    Object member[] = (Object[])getMemberList().get(index);
    if (member != null && member[1] != null) return member[1].toString();
    else return null;
  }

/**
 * Returns a member's label.
 *
 * @param memberID           the member's ID.
 * @return the member's label, or null if undefined.
 */
  public String getMemberLabel(String memberID) {
    if (memberID == null) return null;

    int size = getMemberList().size();
    for (int i = 0; i < size; i++) {
      Object member[] = (Object[])m_memberList.get(i);
      if (member != null && member[0] != null) {
        String memID = member[0].toString();
        if (memberID.equals(memID)) {
          if (member[1] != null) return member[1].toString();
          else return null;
        }
      }
    }
    return null;
  }

/**
 * Returns a member's datatype.
 *
 * @param memberID           the member's ID.
 * @return the member's datatype, or null if undefined.
 */

  public String getMemberDatatype(String memberID) {
    if (memberID == null) return null;

    int size = getMemberList().size();
    for (int i = 0; i < size; i++) {
      Object member[] = (Object[])m_memberList.get(i);
      if (member != null && member[0] != null) {
        String memID = member[0].toString();
        if (memberID.equals(memID)) {
          if (member[2] == null) return null;
          else return toSimpleDatatype(member[2].toString());
        }
      }
    }
    return null;
  }

/**
 * Returns a member's datatype.
 *
 * @param index               the member's index.
 * @return the member's datatype, or null if undefined.
 */
  public String getMemberDatatype(int index) {
    if (index < 0 || index >= getMemberList().size()) return null;

    Object member[] = (Object[])m_memberList.get(index);
    if (member != null && member[2] != null) return toSimpleDatatype(member[2].toString());
    else return null;
  }

  public String toSimpleDatatype(String datatype) {
    if (datatype == null) return null;

    // Integral and float types are reported as Double, so all numeric members share one type;
    // other names pass through unchanged.
    if (datatype.equals("Short") || datatype.equals("Integer") || datatype.equals("Long") ||datatype.equals("Float")) return "Double";
    return datatype;
  }

/**
 * Compares the dimension IDs of this dimension and the given MemberContext.
 *
 * @return true if both have the same dimension ID.
 */
  public boolean equals(MemberContext member) {
    // This overloads equals for MemberContext only and does not override Object.equals.
    return Utility.compareObj(member.getDimID(), getDimID());
  }

  /**
  * Flags this dimension as the measureDimension.
  */
  public void setMeasure(boolean isMeasure) {
       m_isMeasure = isMeasure;
  }

  /**
  * Returns true if this dimension is the measureDimension.
  *
  * @return true if the dimension is the measureDimension.
  */
  public boolean isMeasure() {
     return m_isMeasure;
  }

  protected List m_memberList = null;   //List of members -- the membertype is Object[] and an array of the member metadata(id, label, datatype) for that member
  protected List m_memberLabels = null; //List of labels -- the type is String, and is a list of only the label.  the first index represents the memberIndex.

  protected int m_edge = -1; //store the edge
  protected int m_layer = -1; //store the layer
  protected int m_dimIndex = -1; //store the dimIndex
  protected String m_dimID; //store the dimId
  protected String m_dimLabel; //store the dimension's label.
  protected String m_dimPluralLabel; //store the dimension's plural label.
  protected boolean m_isMeasure = false;

  protected GridViewCommon m_gridView = null;  //store the GridView (used to get to the DataAccess and context data)
  protected DataAccess m_dataAccess = null;

}
