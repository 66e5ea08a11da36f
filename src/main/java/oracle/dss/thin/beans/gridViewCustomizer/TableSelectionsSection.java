/*
 * Drives a format-customizer section that picks which condition columns a table format applies to:
 * either all columns, or a subset chosen in a shuttle. setUIFormat and initEdit fill the selected
 * and available lists from the context's condition list, and processComponentInput rebuilds those
 * lists from the radio button and shuttle request parameters. handleApplyEvent then writes the
 * choice back as each ConditionElement's selected flag, and resetComponent clears the working
 * state. The all-columns flag is also kept as base and checkpoint state, and is written as an
 * "any" property only when it differs from the stored value.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class TableSelectionsSection extends BaseFormatSection
{

  public TableSelectionsSection()
  {
    // Registers the section under the short name "ts".
    setThinBeanName(ABBREV);
  }

  public String getTitle()
  {
    // A resource title is used only when no title has been set on the base section.
    if (super.getTitle() == null)
    {
      return getResourceString("fm_TableSelectionsTitle");
    }

    return super.getTitle();
  }

  public String getDescription()
  {
    // With no description set, stoplight and header formats get their own resource text. Any other
    // format, or no format in the context, falls through to the base description.
    if (super.getDescription() == null)
    {
      UIFormat uiFormat = getFormatCustomizerContext().getUIFormat();
      if (uiFormat != null)
      {
        if (uiFormat.isStoplightFormat())
        {
          return getResourceString("fm_TableStoplightSelectionsDescription");
        }
        else if (uiFormat.isHeaderFormat())
        {
          return getResourceString("fm_TableHeaderSelectionsDescription");
        }
      }
    }

    return super.getDescription();
  }

  public void setUIFormat(UIFormat aFormat)
  {
    // A null format is ignored, so the lists and flags keep their current values.
    if (aFormat == null)
      return;

    // Must Reset because setting a new UIFormat
    resetComponent();

    // The column lists read the stoplight setting from the context, which the callers set to the
    // new format before this call.
    _initColumnList(false);
    // The base class receives the format only after the column lists have been rebuilt.
    super.setUIFormat(aFormat);
  }

  /**
   * Rebuilds both lists from scratch, keeping only elements that are non-null and, for stoplight
   * formats, stoplight-OK. For example, with a stoplight format and allSelected false, elements A
   * (selected), B and C (not stoplight-OK) give selected [A], available [B] and m_all false. With
   * allSelected true every kept element goes to the available list, so m_all ends up true.
   */
  private void _initColumnList(boolean allSelected)
  {
    List columnList = getFormatCustomizerContext().getConditionList();
    // With no condition list, the lists and m_all keep their previous values, which are null and
    // true after resetComponent.
    if (columnList == null)
      return;

    try
    {
      m_selectedItems = new ArrayList();
      m_availableItems = new ArrayList();

      boolean stoplight = isStoplightFormat();

      for (int i = 0; i < columnList.size(); i++)
      {
        // A null entry is skipped before the stoplight test calls a method on the element.
        ConditionElement element = (ConditionElement)columnList.get(i);

        // Only process ConditionElement if it is not a stoplight format and its stoplight OK
        if (element == null || (stoplight == true && element.isStoplightOK() == false))
        {
          // Skip element and process next element
        }
        else if (element != null)
        {
          // Add element to selected or available list.
          if (allSelected == false && element.isSelected())
          {
            m_selectedItems.add(element);
          }
          else
          {
            m_availableItems.add(element);
          }
        }
      }

      // If there are no column selected then all columns are selected for this
      // group (as well as in the UI)
      //
      m_all = (m_selectedItems.size() == 0);
    } catch (Exception e)
    {
      // The error is reported and the method returns, so the lists may be only partly filled.
      getErrorHandler().error(e, this.getClass().getName(), "_initColumnList()");
    }
  }

  public boolean isValid()
  {
    // The section is valid only until processComponentInput records an empty column choice.
    return (errorMessage == null);
  }

  protected void populateComponentMessageData(RenderingContext rcontext, BIMessageData data)
  {
    // The error message is attached to the radio button parameter, so the message box links back
    // to that control.
    if (errorMessage != null)
    {
      BIMessage message = new BIMessage();
      message.setError(getRadioButtonParameterName(), getResourceString("fm_SelectColumnsLinkDesc"), null, getResourceString("fm_SelectColumnsLinkText"), null);
      data.addMessage(message);
    }

    // Cleared on every call, so an error is reported in one render only.
    clearErrorMessage();
  }

  public void clearErrorMessage()
  {
    errorMessage = null;
  }

  protected void processComponentInput(QueryParameterProvider queryParameterProvider) throws ThinException
  {
    clearErrorMessage();

    // A radio value of "1" means all columns; any other value, including a missing or empty one,
    // means a column list.
    String incomingValue = queryParameterProvider.getQueryParameter(getRadioButtonParameterName());      
    if (incomingValue != null && incomingValue.length() > 0)
      m_all = incomingValue.equals("1") ? true : false;
    else
      m_all = false;

    // Is All Columns selected
    if (isAllSelected() == true)
    {
      // Process All Column selected
      _initColumnList(true);
    }
    else  // Column List
    {
      // Update m_selectedItems 
      String selectedAsString = queryParameterProvider.getQueryParameter(getShuttleParameterName() + ":trailing:items");

      // An empty shuttle records the error, but updateList still runs and leaves the selected list
      // empty.
      if (selectedAsString == null || selectedAsString.length() == 0)
      {
        //  No columns have been selected.
        errorMessage = "fm_SelectColumnsLinkDesc";
      }
      updateList(m_selectedItems, selectedAsString);

      // Update m_availableItems 
      String availableAsString = queryParameterProvider.getQueryParameter(getShuttleParameterName() + ":leading:items");

      // If the leading parameter is missing, the available list keeps its previous contents.
      if (availableAsString != null)
      {
        updateList(m_availableItems, availableAsString);
      }
    }
  }

  /**
   * Empties the given list in place, then walks the tokens separated by ';'. For each token it
   * appends every condition element whose dimension equals that token, so a repeated token adds
   * its elements twice and an unmatched token adds nothing. A null list is left alone, and a null
   * string leaves the list empty.
   */
  private void updateList(List list, String aAsString)
  {
    if (list == null)
      return;

    // If aAsString is empty just initialize the list.
    if (list.isEmpty() == false)
    {
      // Removes from the end, so the remaining indexes stay valid.
      for (int i = list.size() - 1; i >=0; i--)
      {
        list.remove(i);
      }
    }

    List columnList = getFormatCustomizerContext().getConditionList();
    if (columnList == null || aAsString == null)
      return;

    StringTokenizer tokens = new StringTokenizer(aAsString, ";");
    while (tokens.hasMoreTokens())
    {
      String itemName = tokens.nextToken();

      for (int i = 0; i < columnList.size(); i++)
      {
        ConditionElement element = (ConditionElement)columnList.get(i);
        if (element.getDimension().equals(itemName) == true)
        {
          list.add(element);
        }
      }
    }

  }

  protected void initEdit()
  {
    // Each edit starts from the selected flags currently stored on the condition elements.
    _initColumnList(false);
  }

  public int handleCancelEvent(QueryParameterProvider queryParameterProvider) throws ThinException
  {
    // Discards the lists and the error, and restores m_all to true.
    resetComponent();

    return super.handleCancelEvent(queryParameterProvider);
  }

  /**
   * Uses the m_all value set by processComponentInput. When all columns are chosen, null is
   * passed, which clears every selected flag; _initColumnList later reads the absence of any
   * selected element as all columns.
   */
  public int handleApplyEvent(QueryParameterProvider queryParameterProvider) throws ThinException
  {
    String selectedAsString = null;

    // Is All Columns selected
    if (isAllSelected() == false)
    {
      selectedAsString = queryParameterProvider.getQueryParameter(getShuttleParameterName() + ":trailing:items");
    }

    // Mark the columns chosen in the shuttle as selected.
    applySelectedColumns(selectedAsString);

    resetComponent();

    return 0;
  }

  protected void applySelectedColumns(String selectedString)
  {
    // Clears every flag first, so a column dropped from the shuttle becomes unselected. A null or
    // empty string leaves no column selected.
    List columnList = getFormatCustomizerContext().getConditionList();
    if (columnList == null)
      return;

    // Clear the selection on every ConditionElement
    for (int i = 0; i < columnList.size(); i++)
    {
      ConditionElement element = (ConditionElement)columnList.get(i);

      element.setSelected(false);
    }

    // Are selected columns
    if (selectedString != null && selectedString.length() > 0)
    {
      StringTokenizer tokens = new StringTokenizer(selectedString, ";");
      while (tokens.hasMoreTokens())
      {
        String itemName = tokens.nextToken();

        for (int i = 0; i < columnList.size(); i++)
        {
          ConditionElement element = (ConditionElement)columnList.get(i);
          if (element.getDimension().equals(itemName) == true)
          {
            element.setSelected(true);
          }
        }
      }
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    // The bean is created once and reused for later renders.
    if (m_UINode == null)
    {
      m_UINode = new TableSelectionsSectionBean(this);
    }

    return m_UINode;
  }

  private String getMessageBoxID()
  {
    return "bi_messageBox" + getEventSource();
  }

  /**
   * Returns null when partial page rendering is unsupported or disabled in the context. Otherwise
   * it returns the encoded section name, preceded by the message box ID when the message box is
   * being refreshed.
   */
  public String[] getPartialTargets(RenderingContext rcontext)
  {
    URLEncoder encoder = CaboUtils.getURLEncoder(rcontext);
    String[] partialTargets = null;

    if (CaboUtils.supportsPartialPage(rcontext) && getFormatCustomizerContext().isPartialRenderEnabled())
    {
      if (CaboUtils.isMessageBoxRefreshed(rcontext))
      {
        partialTargets = new String[] { getMessageBoxID(), encoder.encodeParameter(getSelectionsSectionName())};
      }
      else
      {
        partialTargets = new String[] { encoder.encodeParameter(getSelectionsSectionName())};
      }
    }

    return partialTargets;
  }

  public boolean isAllSelected()
  {
    return m_all;
  }

  /**
   * The parameter names below all share the event origin prefix and differ only in their suffixes.
   */
  public String getSelectionsSectionName()
  {
    return getEventOrigin() + "selcols";
  }

  public String getRadioButtonParameterName()
  {
    return getEventOrigin() + "crb";
  }

  public String getApplyFormatParameterName()
  {
    return getEventOrigin() + "apf";
  }

  public String getShuttleParameterName()
  {
    return getEventOrigin() + "cshut";
  }

  public List getAvailableItems()
  {
    return m_availableItems;
  }

  public List getSelectedItems()
  {
    return m_selectedItems;
  }

  /**
   * After a reset, getAvailableItems and getSelectedItems return null until _initColumnList runs
   * again.
   */
  public void resetComponent()
  {
    super.resetComponent();

    m_availableItems = null;
    m_selectedItems = null;
    m_selectedIndex = -1;
    m_all = true;

    clearErrorMessage();
  }

  /**
   * Returns false when the context holds no format.
   */
  public boolean isStoplightFormat()
  {
    if (getFormatCustomizerContext().getUIFormat() != null)
      return getFormatCustomizerContext().getUIFormat().isStoplightFormat();

    return false;
  }

  public void establishBaseState() throws ThinException
  {
    super.establishBaseState();

    // Snapshots the all-columns flag and index as the base for later comparison in
    // getStateAsObjectNode.
    m_baseIndex = m_selectedIndex;
    m_baseAny = m_all;
  }

  public void establishCheckpointState() throws ThinException
  {
    super.establishCheckpointState();

    // Same snapshot as the base state, kept separately for checkpoints.
    m_checkpointIndex = m_selectedIndex;
    m_checkpointAny = m_all;
  }

  public void setStateAsObjectNode(ObjectNode on, boolean checkpoint) throws ThinException
  {
    super.setStateAsObjectNode(on, checkpoint);

    PropertyNode pn = null;

    // An "any" property in the node wins; without one, the flag falls back to the stored
    // checkpoint or base value.
    pn = (on == null) ? null : on.getProperty(S_ANY);

    if (pn != null)
      m_all = Utility.getValueAsBoolean(pn);
    else
      m_all = (checkpoint ? m_checkpointAny : m_baseAny);

    // When not all columns are selected, the selected list becomes empty. The chosen elements are
    // then held by the condition elements' own flags.
    if (m_all == false)
    {
      // When m_all is false context has selected columns at some point.
      m_selectedItems = new ArrayList();
    }
  }

  /**
   * Returns a node when the base class produced one, or when the parent dialog is rendering and
   * m_all differs from the stored value. For example, with a stored true and m_all false, "any" is
   * written and the node is returned. A node created here without any change is discarded.
   */
  public ObjectNode getStateAsObjectNode(String nodeName, boolean checkpoint) throws ThinException
  {
    boolean changed = false;
    ObjectNode on = super.getStateAsObjectNode(nodeName, checkpoint);

    if (on != null)
      changed = true;

    if ((getParentThinBean() instanceof BaseFormatSection) && ((BaseFormatSection)getParentThinBean()).isDialogBeingRendered())
    {
      if (on == null)
        on = new ObjectNode(nodeName);

      boolean old = checkpoint ? m_checkpointAny : m_baseAny;
      if (old != m_all)
      {
        changed = true;
        on.addProperty(S_ANY, Utility.getBooleanAsChar(m_all));
      }
    }

    return changed ? on : null;
  }

  private static final String ABBREV = "ts";

  protected static final String S_SELECTED_INDEX = "si";
  /**
   * Property key for the all-columns flag in state nodes.
   */
  protected static final String S_ANY = "any";
  protected static final String S_SELECTED_COLUMNS = "sm";

  protected UINode m_UINode = null;

  private int m_selectedIndex = -1;

  // true if all columns are selected.
  private boolean m_all = true;
  /**
   * Resource key recorded when the shuttle is empty; while it is non-null, isValid returns false.
   */
  private String errorMessage = null;

  // Initialized in setUIFormat(...) and updated on initEdit()
  protected List m_availableItems = null;
  /**
   * Both lists hold ConditionElement objects, and both are null after resetComponent.
   */
  protected List m_selectedItems = null;

  // Member variables that hold state when the context changes.
  protected int m_baseIndex;
  protected int m_checkpointIndex;
  protected boolean m_baseAny;
  protected boolean m_checkpointAny;
}
