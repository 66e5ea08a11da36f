package oracle.dss.thin.beans.graphCustomizer;

import java.util.HashMap;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.graph.UISeries;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * <code>MarkerTypeProperty</code> renders/processes the marker type for each series.
 * It can be "bar", "line", etc.
 * This proeprty component is supported for chart types that can have lines and bars,
 * such as the combination ones.
 *
 * NOTE: If this component is not visible, some of its methods will not
 *       process anything, since it does not need to process anything
 *       while it is not rendered.
 */
public class MarkerTypeProperty extends BaseGraphProperty {
  // The marker type list to be used by the "all series" row.
  private static final String[] aMarkerTypeList =
  {
    "gc_Auto",
    "gc_Bar",
    "gc_Line",
    "gc_Area"
  };

  // The regular list of supported marker types
  private static final String[] markerTypeList =
  {
    "gc_Bar",
    "gc_Line",
    "gc_Area"
  };

  /**
   * Slot 0 holds the "All series" row and slot i+1 holds series i, so the length is the series
   * count plus one. A series slot stores its marker type minus one, and slot 0 stores an index
   * into aMarkerTypeList, or -1 for "None".
   */
  private Integer[] markerIndices = null;
  /**
   * These are the marker types assigned round robin when "Auto" is chosen. Series i gets
   * defaultMarkerTypes[i % 3], so series 0 to 4 get 1, 2, 3, 1, 2.
   */
  private static final int[] defaultMarkerTypes = {1, 2, 3};

  // The disabled values for each marker in the above list.
  protected static final boolean[] markerTypeDisabledList = {true, false, true};

  protected ChoiceBean m_choice = null;

  private static final String S_SERIES_TYPE_NAME = "stp";

  private static final String SELECT_KEY = "goType";
  private static final String ID_KEY = "goTypeID";
  private static final String JS_KEY = "goTypejs";
  private static final String CHILD_KEY = "goTypeChild";
  private static final String DESC_KEY = "goTypeDesc";
  private static final String OPTION_NAME = "typeName";
  private static final String OPTION_VALUE = "typeValue";
  private static final String OPTION_SELECTED = "typeSel";

  public static final String MARKER_TYPE_PROP = "markerType";

  /**
   * Constructs a MarkerTypeProperty bean.
   */
  public MarkerTypeProperty()
  {
    this.setThinBeanName("mt");
  }

  /**
   * Returns the component's title.
   */
  public String getTitle()
  { return (super.getTitle() == null ? getResourceString("gc_MarkerType") : super.getTitle()); }

  /**
   * Validates the next page/step
   */
  public boolean validateNext(QueryParameterProvider provider)
  {
    if(!isVisible()) return true;

    ThinGraph graph = getGraph();
    UISeries series = graph.getUISeries();
    try
    {
      // A value of 0 means Auto, which applies the round robin and ignores the per-series rows. A
      // value of -1 ("None") is clamped to 0 before it is written as the default type.
      int type = markerIndices[0].intValue();
      // Take care of "None option" which indicates it's not a bar, line..., take Auto instead
      type = type<0 ? 0 : type;
      if(series.getDefaultMarkerType() != type)
        series.setDefaultMarkerType(type);
      if(type == 0)
      {
        // This loop stops at length-1 because markerIndices has one more slot than there are
        // series.
        for(int i=0; i<markerIndices.length-1; ++i)
        {
          type = defaultMarkerTypes[i%(defaultMarkerTypes.length)];
          if(series.getMarkerType(i) != type)
            series.setMarkerType(type, i);
        }
      }
      else
      {
        for(int i=1; i<markerIndices.length; ++i)
        {
          // Stored indices are marker type minus one, so a stored 1 is written back as type 2.
          type = markerIndices[i].intValue() + 1;
          if(series.getMarkerType(i-1) != type)
            series.setMarkerType(type, i-1);
        }
      }
    }
    catch(SeriesOutOfRangeException e)
    { e.printStackTrace(); return false; }
    // Dropping the indices makes the next init re-read them from the graph after the writes above.
    resetComponent();
    return true;
  }

  /**
   * Processes the query parameters, if any.
   *
   * @param provider
   *          an interface to obtain the query parameters.
   * @exception oracle.dss.thin.beans.ThinException
   *            Exceptions thrown during processing.
   */
  protected void processComponentInput(QueryParameterProvider provider)
    throws ThinException
  {
    if(!isVisible())
      return;

    // The rows can only be compared once markerIndices has been filled.
    init(getGraph());

    String baseName = getEventOrigin();
    int count = getRowCount();
    for (int i=0; i<count; ++i)
    {
      String key = baseName + i;
      String value = provider.getQueryParameter(key);
      if (value != null && value.length()>0)
      {
        // A non-numeric parameter throws NumberFormatException here.
        Integer newValue = Integer.valueOf(value);
        if(!newValue.equals(markerIndices[i]))
        {
          // if "None" option is present, it means "Automatic", that is type=0, which is the
          // first item on the real series list (markerTypeList). Otherwise, the list always
          // start in the next item, for example "Line", which has type=2, that is [index+1].
          // If index=0, check if "None" is present for visibility changes.
          if(i != 0 || newValue.intValue() < getMarkerTypeList(true).length)
            fireMarkerTypeChangeEvent(i, markerIndices[i], newValue);

          // The stored value is updated even when no event fires, for example a row 0 value at or
          // beyond the all-series list length, which is stored as -1 ("None").
          markerIndices[i] = (i == 0 && newValue.intValue() >= getMarkerTypeList(true).length)
                             ? new Integer(-1) : Integer.valueOf(value);
        }
      }
    }
  }

  /**
   * Overridden to process events from the choice menu.
   *
   * @param provider
   *          an interface to request parameters.
   * @return int
   *          0 if the event was processed,
   *          1 if the event is not supported by this component
   * @exception ThinException
   *            Exceptions thrown during processing.
   */
  public int handleComponentEvent(QueryParameterProvider provider)
    throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if(event !=null && event.equals("bi_mtCh"))
    {
      String selectedIndex = provider.getQueryParameter("bi_index");
      if (selectedIndex != null)
      {
        // A bi_index value of -1 selects the all-series row. Any other value is a series number,
        // which is shifted by one to its markerIndices slot.
        int index = Integer.parseInt(selectedIndex);
        // Indicate index == -1 is the first row (the one for all series)
        if(index == -1)
          return handleAllSeriesMarkerTypeEvent(provider);
        else
          return handleMarkerTypeEvent(provider, index+1);
      }
      // An event that has no index still counts as handled.
      return 0;
    }
    return 1;
  }

  /**
   * Handles the event generated for the "all series" row control of this component
   *
   * @param provider service object to obtain values from query parameters
   * @return int
   */
  public int handleAllSeriesMarkerTypeEvent(QueryParameterProvider provider)
    throws ThinException
  {
    // event was generated for this component ("bi_cPath = this component"), and
    // index of -1 is the first row (the one for all series)
    String baseName = getEventOrigin();
    String key = baseName + 0;
    String value = provider.getQueryParameter(key);
    int index = -1;
    Integer newValue = null;

    if(value != null && value.length()>0)
    {
      index = Integer.parseInt(value);
      newValue = new Integer(index);
    }
    else
      value = "";

    // if "None" option is selected, reset value.
    if(value.length() == 0 || index >= getMarkerTypeList(true).length)
    {
      markerIndices[0] = new Integer(-1);
    }
    else if(index == 0)
    {
      fireMarkerTypeChangeEvent(0, markerIndices[0], newValue);
      // If automatic was selected, set round robin
      markerIndices[0] = newValue;
      // Series slot i gets (i-1)%3, which is the stored form of defaultMarkerTypes. That lets
      // isRoundRobin recognise the pattern later.
      for (int i=1; i<markerIndices.length; ++i)
        markerIndices[i] = new Integer((i-1)%(defaultMarkerTypes.length)) ;
    }
    else
    {
      // "Bar", "Line", or "Area"
      fireMarkerTypeChangeEvent(0, markerIndices[0], newValue);
      markerIndices[0] = newValue;
      // All-series index 1 (Bar) becomes stored series value 0, which is marker type 1.
      Integer allIndex = new Integer(newValue.intValue()-1);
      for (int i=1; i<markerIndices.length; ++i)
        markerIndices[i] = allIndex;
    }

    return 0;
  }

  /**
   * Handles the event generated for this component
   *
   * @param provider service object to obtain values from query parameters
   * @param row the index of the row to be changed.
   * @return int
   */
  public int handleMarkerTypeEvent(QueryParameterProvider provider, int row)
    throws ThinException
  {
    // event was generated for this component ("bi_cPath = this component")
    String key = getEventOrigin()+ row;
    String value = provider.getQueryParameter(key);
    if (value != null && value.length()>0)
    {
      Integer newValue = Integer.valueOf(value);
      // Here row is already a markerIndices slot, so slot 1 is series 0.
      fireMarkerTypeChangeEvent(row, markerIndices[row], newValue);
      markerIndices[row] = newValue;
      // After finishing the operations at this row, invoke this method to fix the
      // "All series" row data and set it accordingly.
      setAllSeriesRowIndex();
    }
    return 0;
  }

  /**
   * Fires a property change event for the given row of this component.
   * For rows other than the "All series" row (row 0), the new value is shifted by one
   * so that it matches the marker type; a missing value is reported as -1.
   *
   * @param row row index to fire the event for.
   * @param oldValue old value for the component row
   * @param newValue new value for the component row
   */
  private void fireMarkerTypeChangeEvent(int row, Integer oldValue, Integer newValue)
  {
    // Row 0 is fired with its value unchanged.
    if(row != 0)
    {
      // Series rows are reported as marker types, so a stored 0 fires as 1.
      if(newValue == null)
        newValue = new Integer(-1);
      else
        newValue = new Integer(newValue.intValue()+1);
    }

    // Equal old and new values would make the change event be dropped, so the old value is cleared
    // to force it to fire.
    if(Utility.compareObj(oldValue, newValue))
      oldValue = null;

    // Listeners key on "markerType" plus the row, so row 0 is the all-series row.
    firePropertyChange(String.valueOf("markerType") + row, oldValue, newValue);
  }

  /**
   * Creates the choice menu used to render the marker type column.
   */
  protected BaseWebBean createColumnBean(RenderingContext context)
  {
    m_choice = new ChoiceBean();

    // Control Attributes:
    m_choice.setAttributeValue(UIConstants.ID_ATTR, new DataBoundValue(MarkerTypeProperty.ID_KEY));
    m_choice.setAttributeValue(UIConstants.NAME_ATTR, new DataBoundValue(MarkerTypeProperty.ID_KEY));
    m_choice.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new DataBoundValue(MarkerTypeProperty.DESC_KEY));
    m_choice.setSelectedValueBinding(new DataBoundValue(MarkerTypeProperty.SELECT_KEY));
    m_choice.setAttributeValue(UIConstants.ON_CHANGE_ATTR, new DataBoundValue(MarkerTypeProperty.JS_KEY));
    // Option Attributes
    DataBoundValue bValue = new DataBoundValue(MarkerTypeProperty.CHILD_KEY);
    DataObjectListNodeList nodeList = new DataObjectListNodeList(bValue);
    m_choice.setIndexedNodeList(nodeList);
    OptionBean option = new OptionBean();
    option.setTextBinding(MarkerTypeProperty.OPTION_NAME);
    option.setValueBinding(MarkerTypeProperty.OPTION_VALUE);

    m_choice.addIndexedChild(option);

    return m_choice;
  }

  /**
   * This method only called by the people who uses BasePagedPropertyBean
   * following the "protocol" of refreshing and partial rendering components.
   */
  public void setSeriesRowData(RenderingContext context,
                               HashMap rowData,
                               String parentFormName,
                               UISeries series,
                               int row,
                               int aggregateRow,
                               String[] partialTargets)
  {
    boolean bIsForAllSeries = (row==-1);

    String baseName = getEventOrigin();
    String[][] _params = {{"bi_cPath", baseName},
                          {"source", getEventSource()},
                          {"event", "bi_mtCh"},
                          {"bi_index", Integer.toString(row)}};
    rowData.put(MarkerTypeProperty.JS_KEY,
                CaboUtils.getPartialPageOnClickSubmitFormScript(context,
                                                                parentFormName,
                                                                null,
                                                                null,
                                                                _params,
                                                                partialTargets));

    // The row argument is -1 for the all-series row, so the +1 maps it to slot 0.
    setChildData(context, rowData, markerIndices[row+1], row, bIsForAllSeries);
  }

  private void  setChildData(RenderingContext context,
                             HashMap rowData,
                             Integer value,
                             int index,
                             boolean bIsForAllSeries)
  {
    String baseName = getEventOrigin();
    String[] typeList = getMarkerTypeList(bIsForAllSeries);
    int size = typeList.length;

    int selectedIndex = value.intValue();

    URLEncoder encoder = CaboUtils.getURLEncoder(context);
    // A value equal to size is accepted, and it selects the extra " " option when that option is
    // rendered.
    if(selectedIndex >= 0 && selectedIndex <= size)
      rowData.put(MarkerTypeProperty.SELECT_KEY, value);
    else  // "None" option selected
      rowData.put(MarkerTypeProperty.SELECT_KEY, new Integer(size));

    // "None option" available
    if(selectedIndex == -1)
      size++;
    DataObject[] optionData = new DataObject[size];

    // The parameter name uses the markerIndices slot, which matches the key read in
    // processComponentInput and handleMarkerTypeEvent.
    ++index;
    rowData.put(MarkerTypeProperty.ID_KEY, encoder.encodeParameter(baseName + index));
    rowData.put(MarkerTypeProperty.DESC_KEY, getTitle());

    for (int i=0; i<size; ++i)
    {
      DictionaryData data = new DictionaryData();
      // "None option" available
      if(i == typeList.length)
        data.put(MarkerTypeProperty.OPTION_NAME, " ");
      else
        data.put(MarkerTypeProperty.OPTION_NAME, getResourceString(typeList[i]));
      // Option values are list positions, not marker types. For series rows, position 0 is Bar,
      // which is marker type 1.
      data.put(MarkerTypeProperty.OPTION_VALUE, String.valueOf(i));
      optionData[i] = data;
    }
    rowData.put(MarkerTypeProperty.CHILD_KEY, new ArrayDataSet(optionData));
  }

  /**
   * Returns true if every item in this property matches the default
   * round robin order of marker types.
   *
   * @return boolean object
   */
  private boolean isRoundRobin()
  {
    boolean roundRobin = true;
    // Slot 0 is skipped. With no series, the loop never runs and the result is true, which means
    // Auto.
    for(int i=1; roundRobin && i<markerIndices.length; ++i)
    {
      if(markerIndices[i].intValue() != (i-1)%(defaultMarkerTypes.length))
        roundRobin = false;
    }
    return roundRobin;
  }

  /*
   * Initializes the marker indices from the graph, if not done yet.
   */
  public void init(ThinGraph graph)
  {
    // The indices are read from the graph only once, until resetComponent clears them.
    if(markerIndices == null)
      _initMarkerIndices(graph);
  }

  /*
   * Reads the marker type of each series from the graph.
   */
  private void _initMarkerIndices(ThinGraph graph)
  {
    try
    {
    // Get the series attributes
    UISeries series = graph.getUISeries();
    int count = graph.getSeriesObjectCount();
    markerIndices = new Integer[count+1];
    for(int i=1; i<count+1; ++i)
    {
      int type = series.getMarkerType(i-1);
      // A series type of 0 (automatic) is stored the same as Bar.
      type = (type==0) ? 1 : type;
      markerIndices[i] = new Integer(type-1);
    }

    // Set the values for the "All series" row - markerIndices[0]
    setAllSeriesRowIndex();

    // fire event for visibility change
    if(markerIndices[0].intValue() == -1)
    {
      for(int i=1; i<count+1; ++i)
        fireMarkerTypeChangeEvent(i, null, markerIndices[i]);
    }
    else
    {
      fireMarkerTypeChangeEvent(0, null, markerIndices[0]);
    }
    }
    catch(SeriesOutOfRangeException e)
    {
      // On failure markerIndices may be left partly filled with null slots.
      e.printStackTrace();
    }
  }

  /**
   * Sets the current "all series" row value based on the markerIndices list
   * This value must be set every time that one of the specific data rows changes
   */
  private void setAllSeriesRowIndex()
  {
    // Round robin takes priority. If all series match both round robin and a single type, the row
    // shows Auto.
    if(isRoundRobin())
      markerIndices[0] = new Integer(0);  // 0 means automatic
    else
    {
      boolean isSame = true;
      for(int i=1; isSame && i<markerIndices.length-1; ++i)
       isSame = markerIndices[i].equals(markerIndices[i+1]);

      // The comparison starts on the second array position because the first one always
      // belongs to the first row (the one for all series).
      // If all elements have the same value, it is set in the "All series" row;
      // otherwise, the "All series" selection is set to "None".
      markerIndices[0] = isSame ? new Integer(markerIndices[1].intValue()+1) : new Integer(-1);
    }
  }

  /**
   * Returns a list of the marker types supported by this component, depending
   * if it belongs to the "all series" row or not
   *
   * @param bIsForAllSeries indicates if it's the "all series" row or not.
   * @return String[] with the descriptions for each marker type
   */
  public String[] getMarkerTypeList(boolean bIsForAllSeries)
  {
    return bIsForAllSeries ? aMarkerTypeList : markerTypeList;
  }

  /**
   * <code>resetComponent</code> resets is own state.
   */
  protected void resetComponent()
  {
    markerIndices = null;
  }

  /**
   * Restores the state for this bean from the given node.
   */
  public void setStateAsObjectNode(ObjectNode node, boolean isCheckpoint)
    throws ThinException
  {
    super.setStateAsObjectNode(node, isCheckpoint);
    PropertyNode pNode = null;
    // State is cleared first, so a node that has no stored property leaves the indices to be
    // re-read from the graph.
    resetComponent();

    pNode = node == null ? null : node.getProperty(MarkerTypeProperty.S_SERIES_TYPE_NAME);
    if (pNode != null)
      markerIndices = stringToIntegerList(pNode.getValueAsString());
  }

  /**
   * Returns the state of this bean, or null if there is no state to save.
   *
   * @param nodeName     the node name to use for the returned object
   * @param isCheckpoint passed on to the base property
   * @return ObjectNode
   *          The object containing the state of this property.
   */
  public ObjectNode getStateAsObjectNode(String nodeName, boolean isCheckpoint)
    throws ThinException
  {
    ObjectNode node = super.getStateAsObjectNode(nodeName, isCheckpoint);
    boolean hasState = false;
    if(node == null)
    {
      node = new ObjectNode(nodeName);
    }
    else
      hasState = true;
    if(markerIndices != null)
    {
      node.addProperty(MarkerTypeProperty.S_SERIES_TYPE_NAME, integerListToString(markerIndices));
      hasState = true;
    }
    // Null is returned only when neither the base class nor this class had anything to save.
    return (hasState ? node : null);
  }
}
