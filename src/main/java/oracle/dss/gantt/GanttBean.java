package oracle.dss.gantt;

import java.text.DateFormat;

import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.xml.ParserManager;
import oracle.cabo.ui.RendererFactoryImpl;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UIExtension;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.bind.BundleBoundValue;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.cabo.ui.laf.LookAndFeel;

/**
 * Provides server-side access to the Gantt component.
 *<p>
 * Use this class when accessing the Gantt component from JSPs.
 */
public class GanttBean extends BaseGanttBean
{
  /**
   * Constructs a default GanttBean.
   */
  public GanttBean()
  {
    // Binds the bean to the "gantt" local name in the gantt namespace; registerSelf in
    // GanttUIExtension registers the renderer under this same namespace and name pair, so the two
    // must change together.
    super("http://xmlns.oracle.com/gantt", "gantt");
  }

  /**
   * Gets the UIExtension for this component, which is used for
   * component registration.
   * @return the UIExtension for this component
   */
  public static UIExtension getUIExtension()
  {
    // Returns a new extension on each call; registering it more than once is harmless because
    // registerSelf skips any renderer manager that already has a factory for the namespace.
    return new GanttUIExtension();
  }

  /**
   * Sets the column header stamp for the component.
   * @param columnHeaderStampNode the column header stamp to associate with this
   * GanttBean.
   */
  public final void setColumnHeaderStamp(UINode columnHeaderStampNode)
  { setNamedChild("columnHeaderStamp", columnHeaderStampNode); }

  /**
   * Gets the column header stamp for the component.
   * @return the column header stamp associated with this GanttBean.
   */
  public final UINode getColumnHeaderStamp()
  { return getNamedChild(null, "columnHeaderStamp"); }

  /**
   * Sets the selection properties on the component.
   * @param tableSelectionNode the TableSelection node for the Gantt component
   */
  public final void setTableSelection(UINode tableSelectionNode)
  { setNamedChild("tableSelection", tableSelectionNode); }

  /**
   * Gets the selection properties of the component.
   * @return the TableSelection node for the Gantt component
   */
  public final UINode getTableSelection()
  { return getNamedChild(null, "tableSelection"); }

  /**
   * Sets the actions for the table.
   * @param tableActionsNode the actions for the Gantt component
   */
  public final void setTableActions(UINode tableActionsNode)
  { setNamedChild("tableActions", tableActionsNode); }

  /**
   * Gets the actions associated with the table.
   * @return the actions for the Gantt component
   */
  public final UINode getTableActions()
  { return getNamedChild(null, "tableActions"); }


  /**
   * Sets the number of nodes in a tree to load from the server at one time.
   * @param childBlockSize the number of nodes in a tree to load
   */
  public final void setChildBlockSize(int childBlockSize)
  {
    // Stored as an Integer object because attribute values are objects.
    setAttributeValue(CHILD_BLOCK_SIZE_ATTR, IntegerUtils.getInteger(childBlockSize));
  }

  /**
   * Retrieves the block size associated with the GanttBean.
   * @return the child block size associated with the tree
   */
  public final int getChildBlockSize()
  {
    // Goes through resolveInteger so that a bound value is resolved at the time it is read.
    return resolveInteger(getAttributeValue(CHILD_BLOCK_SIZE_ATTR));
  }

  /**
   * Sets the node stamp for the component.
   * @param nodeStampNode the node stamp associated with the GanttBean.
   */
  public final void setNodeStamp(UINode nodeStampNode)
  { setNamedChild("nodeStamp", nodeStampNode); }

  /**
   * Gets the node stamp for the component.
   * @return the node stamp associated with the GanttBean.
   */
  public final UINode getNodeStamp()
  { return getNamedChild(null, "nodeStamp"); }

  /**
   * Sets the column formats for the component.
   * @param columnFormats the column formats associated with this GanttBean
   * @attr ref oracle.dss.gantt.GanttBean.COLUMN_FORMATS_ATTR
   */
  public final void setColumnFormats(DataObjectList columnFormats)
  { setAttributeValue(COLUMN_FORMATS_ATTR, columnFormats); }

  /**
   * Gets the column formats for the component.
   * @return the column formats associated with this GanttBean
   */
  public final DataObjectList getColumnFormats()
  { return (DataObjectList)getAttributeValue(COLUMN_FORMATS_ATTR); }

  /**
   * Sets the column header formats for the component.
   * @param columnHeaderFormats the column header formats for the component
   * @attr ref oracle.dss.gantt.GanttBean.COLUMN_HEADER_FORMATS_ATTR
   */
  public final void setColumnHeaderFormats(DataObjectList columnHeaderFormats)
  { setAttributeValue(COLUMN_HEADER_FORMATS_ATTR, columnHeaderFormats); }

  /**
   * Gets the column header formats for the component.
   * @return column header formats for the component
   */
  public final DataObjectList getColumnHeaderFormats()
  {
    // The cast means any value stored under this attribute must be a DataObjectList, or the call
    // fails with a ClassCastException.
    return (DataObjectList)getAttributeValue(COLUMN_HEADER_FORMATS_ATTR);
  }

  /**
   * Sets the data proxy on the GanttBean.
   * @param proxy the HGridDataProxy that provides an abstracted interface to
   * the data being used in the component.
   * @attr ref oracle.dss.gantt.GanttBean.PROXY_ATTR
   */
  public final void setProxy(HGridDataProxy proxy)
  { setAttributeValue(PROXY_ATTR, proxy); }

  /**
   * Gets the data proxy associated with the Gantt component.
   * @return the data proxy associated with the Gantt component.
   */
  public final HGridDataProxy getProxy()
  { return (HGridDataProxy)getAttributeValue(PROXY_ATTR); }

  /**
   * Sets the tree data object.
   * @param treeData the TreeDataObject.
   * @attr ref oracle.dss.gantt.GanttBean.TREE_DATA_ATTR
   */
  public final void setTreeData(DataObject treeData)
  { setAttributeValue(TREE_DATA_ATTR, treeData); }

  /**
   * Gets the tree data object.
   * @return the TreeDataObject.
   */
  public final DataObject getTreeData()
  { return (DataObject)getAttributeValue(TREE_DATA_ATTR); }

  /**
   * Sets the column header data.
   * @param columnHeaderData HeaderData.
   * @attr ref oracle.dss.gantt.GanttBean.COLUMN_HEADER_DATA_ATTR
   */
  public final void setColumnHeaderData(DataObjectList columnHeaderData)
  {
    // Replaces any header data set earlier, because each attribute key holds only one value.
    setAttributeValue(COLUMN_HEADER_DATA_ATTR, columnHeaderData);
  }

  /**
   * Gets the column header data.
   * @return columnHeaderData HeaderData.
   */
  public final DataObjectList getColumnHeaderData()
  {
    // Same cast rule as the other list getters: a stored value of another type fails here.
    return (DataObjectList) getAttributeValue(COLUMN_HEADER_DATA_ATTR);
  }

  /**
   * Sets a destination for the GanttBean.
   * @param destination the page to navigate to
   * @attr ref oracle.dss.gantt.GanttBean.DESTINATION_ATTR
   */
  public final void setDestination(String destination)
  { setAttributeValue(DESTINATION_ATTR, destination); }

  /**
   * Gets the destination URL set on this component.
   * @return the destination URL set on this component, which may be null
   * if no destination has been set
   */
  public final String getDestination()
  { return resolveString(getAttributeValue(DESTINATION_ATTR)); }


  /**
   * Sets whether the form was submitted.
   * @param formSubmitted The form submitted value
   */
  public final void setFormSubmitted(boolean formSubmitted)
  { setAttributeValue(UIConstants.FORM_SUBMITTED_ATTR, 
      BooleanUtils.getBoolean(formSubmitted)); }

  /**
   * Returns whether the form was submitted.
   * @return the value of the formSubmitted flag
   */
  public final boolean isFormSubmitted()
  { return resolveBoolean(getAttributeValue(UIConstants.FORM_SUBMITTED_ATTR)); }

  /**
   * Sets the unvalidated flag.
   * @param unvalidated the unvalidated flag.
   */
  public final void setUnvalidated(boolean unvalidated)
  { setAttributeValue(UIConstants.UNVALIDATED_ATTR, 
      BooleanUtils.getBoolean(unvalidated)); }

  /**
   * Returns the unvalidated flag.
   * @return the unvalidated flag
   */
  public final boolean isUnvalidated()
  { return resolveBoolean(getAttributeValue(UIConstants.UNVALIDATED_ATTR)); }

  /**
   * Sets whether the name is transformed.
   * @param transformed true if the name should be transformed.
   * @attr ref oracle.dss.gantt.GanttBean.NAME_TRANSFORMED_ATTR
   */
  public final void setNameTransformed(boolean transformed)
  {
    // The boolean is boxed before storing; reading it back goes through resolveBoolean, which
    // falls back to true when the attribute is unset.
    setAttributeValue(NAME_TRANSFORMED_ATTR, 
        BooleanUtils.getBoolean(transformed));
  }

  /**
   * Returns whether the name is transformed. Defaults to true.
   * @return true if the name should be transformed.
   */
  public final boolean isNameTransformed()
  {
    // Unset means true, so clearing the attribute is not the same as setting it to false.
    return resolveBoolean(getAttributeValue(NAME_TRANSFORMED_ATTR), true);
  }

  /**
   * Sets whether the child nodes are proxied.
   * @param proxied the proxied flag
   * @attr ref oracle.dss.gantt.GanttBean.PROXIED_ATTR
   */
  public final void setProxied(boolean proxied)
  { setAttributeValue(PROXIED_ATTR, BooleanUtils.getBoolean(proxied)); }

  /**
   * Returns whether the child nodes are proxied. Defaults to false.
   * @return the proxied flag
   */
  public final boolean isProxied()
  { return resolveBoolean(getAttributeValue(PROXIED_ATTR), false); }


  /**
   * Returns the table's summary.
   * @return the summary
   */
  public final String getSummary()
  {
    // The same key can hold a plain String or the BundleBoundValue from setTranslatableSummary;
    // resolveString covers both.
    return resolveString(getAttributeValue(SUMMARY_ATTR));
  }

  /**
   * Sets the table's summary.
   * @param summary the summary
   */
  public final void setSummary(String summary)
  {
    // Replaces any translatable summary, since both setters write the same attribute.
    setAttributeValue(SUMMARY_ATTR, summary);
  }

  /**
   * Sets the table's summary for translatable applications. 
   * @param bundleName the name of the resource bundle
   * @param key the resource key within the bundle
   */
  public final void setTranslatableSummary(String bundleName, String key)
  {
    // The bundle key is resolved when the value is read, not here, so the text follows the locale
    // current at that time.
    setAttributeValue(SUMMARY_ATTR, new BundleBoundValue(bundleName, key));
  }

  /**
   * Sets whether or not the tooltip should be displayed.
   * @param tooltipDisplayed true if tooltip should be displayed, false otherwise.
   * @attr ref oracle.dss.gantt.GanttBean.SHOW_TOOLTIPS_ATTR
   */
  public void setTooltipDisplayed(boolean tooltipDisplayed)
  { 
    // Unset reads as true, so tooltips show unless this is set to false.
    setAttributeValue(SHOW_TOOLTIPS_ATTR, 
       BooleanUtils.getBoolean(tooltipDisplayed)); 
  }

  /**
   * Returns whether or not the tooltip is displayed. Defaults to true.
   * @return true if tooltip is to be displayed, false otherwise
   */
  public boolean isTooltipDisplayed()
  {
    // The fallback of true must agree with the setter's documented default.
    return resolveBoolean(getAttributeValue(SHOW_TOOLTIPS_ATTR), true);
  }

  /**
   * Sets a UINodeList of children for display in the description pane.
   * @param descriptionChildren UINodeList to be displayed in the description pane.
   * @attr ref oracle.dss.gantt.GanttBean.DESCRIPTION_CHILDREN_ATTR
   */
  public void setDescriptionChildren(UINodeList descriptionChildren)
  { setAttributeValue(DESCRIPTION_CHILDREN_ATTR, descriptionChildren); }

  /**
   * Returns the children for display in the description pane.
   * @return UINodeList to be displayed in the description pane.
   */
  public UINodeList getDescriptionChildren()
  { return (UINodeList)getAttributeValue(DESCRIPTION_CHILDREN_ATTR); }

  /**
   * Sets whether the description children are visible.
   *
   * @param isVisible,  if <code>true</code> then the description children
   *  are visible.
   * @attr ref oracle.dss.gantt.GanttConstants.DESCRIPTION_CHILDREN_VISIBLE_ATTR
   */
  public void setDescriptionChildrenVisible(boolean isVisible)
  { setAttributeValue(DESCRIPTION_CHILDREN_VISIBLE_ATTR,
                      new Boolean(isVisible)); }

  /**
   * Returns whether the description children are visible. Defaults to false.
   *
   * @return <code>true</code> if the description children are visible.
   */
  public boolean isDescriptionChildrenVisible()
  {
    // Unset reads as false, so the description pane stays hidden unless this is turned on.
    return resolveBoolean(getAttributeValue(DESCRIPTION_CHILDREN_VISIBLE_ATTR),
                          false);
  }

  /**
   * Sets the DateFormat to use when displaying date strings in the Gantt
   * component.
   * @param format DateFormat to use to display date strings.
   * @attr ref oracle.dss.gantt.GanttConstants.DATE_FORMAT_ATTR
   */
   public void setDateFormat(DateFormat format)
   { setAttributeValue(DATE_FORMAT_ATTR, format); }

  /**
   * Returns the DateFormat this Gantt component is using to display dates.
   * @return DateFormat the Gantt component is using to display dates.
   */
   public DateFormat getDateFormat()
   { return (DateFormat)getAttributeValue(DATE_FORMAT_ATTR); }


  /**
   * Registers the gantt renderers with three renderer managers: the default one, "email" and
   * "printable".
   */
  private static class GanttUIExtension implements UIExtension
  {
    /**
     * The renderers are given by class name, so they are looked up by name when registered rather
     * than linked at compile time.
     */
    private static final String GANTTIMAGE_RENDERER = 
      "oracle.dss.gantt.laf.GanttImageRenderer";

    private static final String GANTT_RENDERER = 
      "oracle.dss.gantt.laf.GanttRenderer";

    private static final String GANTT_EMAIL_RENDERER = 
      "oracle.dss.gantt.laf.GanttEmailRenderer";

    GanttUIExtension() {}
    /**
     * Registers no parsers; only look-and-feel registration does anything.
     */
    public void registerSelf(ParserManager pm) {
    }

    public void registerSelf(LookAndFeel laf)
    {
      RendererManager m = laf.getRendererManager();
      // The existing factory is kept whenever one is already registered, so whichever extension
      // registers first for this namespace decides both renderers. Because GanttImageBean's
      // extension registers only "ganttimage", running it first leaves "gantt" without a renderer
      // in the default manager.
      if (m.getFactory("http://xmlns.oracle.com/gantt") == null)
      {
        RendererFactoryImpl  f = new RendererFactoryImpl();
        f.registerRenderer("ganttimage", GANTTIMAGE_RENDERER);
        f.registerRenderer("gantt", GANTT_RENDERER);
        m.registerFactory("http://xmlns.oracle.com/gantt", f);
      }

      // register email renderer
      m = laf.getRendererManager("email");
      // Only the email manager maps "gantt" to the email renderer; "ganttimage" uses the same
      // renderer in all three managers.
      if (m.getFactory("http://xmlns.oracle.com/gantt") == null)
      {
        RendererFactoryImpl  f = new RendererFactoryImpl();
        f.registerRenderer("ganttimage", GANTTIMAGE_RENDERER);
        f.registerRenderer("gantt", GANTT_EMAIL_RENDERER);
        m.registerFactory("http://xmlns.oracle.com/gantt", f);
      }

      // register printable renderer
      m = laf.getRendererManager("printable");
      // The printable output uses the same renderers as the default manager.
      if (m.getFactory("http://xmlns.oracle.com/gantt") == null)
      {
        RendererFactoryImpl  f = new RendererFactoryImpl();
        f.registerRenderer("ganttimage", GANTTIMAGE_RENDERER);
        f.registerRenderer("gantt", GANTT_RENDERER);
        m.registerFactory("http://xmlns.oracle.com/gantt", f);
      }
    }

  }
}
