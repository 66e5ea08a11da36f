package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.SelectionUtils;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.util.QueryParameterProviderDataSet;

/**
 * An abstract superclass for the format list components.
 * This component displays a table describing the current formats with summary column
 * and control buttons for moving and removing entries from the list of format.
 *
 */

public abstract class BaseFormats extends BaseFormatSection
{
  /**
   * Children that are ColumnAccess become table columns in the order they are added here.
   * getTableBean and createDictionary both follow the child order.
   */
  public BaseFormats()
  {
    m_selectFormat = new SelectFormat();
    addChild(m_selectFormat);
    addChild(new FormatNames());
    addChild(new FormatAttribute());
    addChild(new MoveUp());
    addChild(new MoveDown());
    addChild(new EditFormat());
    addChild(new DeleteFormat());
    m_deleteDialog=new DeleteConfirmation();
    addChild(m_deleteDialog);
  }
  
  public int handleComponentEvent(QueryParameterProvider qpp)
    throws ThinException
  {
    // As with pages, a missing "event" parameter makes event null and equals throws.
    String event = qpp.getQueryParameter("event");
    if (event.equals("bi_editFormat"))
      return handleEditEvent(qpp);
    else if (event.equals("bi_moveUp"))
      return handleMoveUpEvent(qpp);
    else if (event.equals("bi_moveDown"))
      return handleMoveDownEvent(qpp);
    else if (event.equals("bi_deleteFormat"))
      return handleDeleteEvent(qpp);
    return super.handleComponentEvent(qpp);
  }

  protected int handleMoveUpEvent(QueryParameterProvider qpp) throws ThinException
  {
    // The index is -1 when bi_index is missing or unparsable, and it is passed to the model
    // unchecked.
    int index = _getFormatIndex(qpp);
    List list = getFormatList();
    getFormatModel().moveUp(list, index, true);
    return 0;
  }

  protected int handleMoveDownEvent(QueryParameterProvider qpp) throws ThinException
  {
    int index = _getFormatIndex(qpp);
    List list = getFormatList();
    getFormatModel().moveDown(list, index, true);
    return 0;
  }

  protected int handleDeleteEvent(QueryParameterProvider qpp) throws ThinException
  {
    int index = _getFormatIndex(qpp);
    
    List list = getFormatList();
    // The dialog receives the list and index before it is activated. setChildDialog also adds it
    // to the breadcrumb.
    m_deleteDialog.init(list,index);
    setChildDialog(m_deleteDialog);
    return 0;
  }

  protected abstract void editFormatDialog(List formatList, int index, UIFormat uiFormat);

  protected int  handleEditEvent(QueryParameterProvider qpp) throws ThinException
  {
    int index = _getFormatIndex(qpp);

    List  list = getFormatList();
    // A missing or unparsable bi_index gives -1, and list.get then throws an
    // IndexOutOfBoundsException.
    UIFormat   uiFormat = (UIFormat)list.get(index);
    // A clean format is cloned and marked dirty, so the dialog edits the copy and the list entry
    // keeps its values. A format that is already dirty is edited in place.
    if (uiFormat.isDirty() == false)
    {
      // If the current format is not dirty, we use
      // the clone of the format instead
      uiFormat = (UIFormat)uiFormat.clone();
      uiFormat.setDirty(true);
    }

    // Dispatch the event handler to the dialog.
    editFormatDialog(list, index, uiFormat);
    // Update the current tab with new UIFormat
    updateCurrentUIFormat(uiFormat);
    return 0;
  }

  // Save all
  public int handleApplyEvent(QueryParameterProvider qpp)
    throws ThinException
  {
    // Get selection from the JSP parameter
    QueryParameterProviderDataSet selectedDataSet =
      new QueryParameterProviderDataSet(qpp, getEventOrigin());
    SelectionUtils.getSelectedIndices(selectedDataSet);
    List list;
    int   n;
    int   selInx = 0;
    list = getFormatList();
    FormatModel fm = getFormatModel();
    UIFormat uiFormat = null;
    // Every entry is written back to the model at its own index, whether or not it is dirty.
    for (n = 0; n < list.size(); n++)
    {
      uiFormat = (UIFormat)list.get(n);
      fm.setFormat(list, n, uiFormat);
    }
    return 0;
  }

  public int getColumnCount()
  {
    return 6;
  }
  
  protected FormatModel getFormatModel()
  {
    return getGridView().getFormatModel();
  }

  // Returns the filter used to select the formats shown in this list.
  protected abstract int getFormatFilter();    

  /**
   * Built lazily from the model using this list's filter, and dropped by resetComponent. With no
   * model it stays null, so the next call tries again, and callers that read its size need a
   * model.
   */
  public List getFormatList()
  {
    if (m_formatList == null)
    {
      FormatModel fm=getFormatModel();
      if(fm!=null)
      {

        int filter = getFormatFilter();
        m_formatList = fm.getFormatList(filter);
      }
      // The selector is re-initialised each time the list is rebuilt, so it always refers to the
      // current list.
      m_selectFormat.init(fm, m_formatList);
    }
    return m_formatList;
  }
  
  private int _getFormatIndex(QueryParameterProvider qpp) throws ThinException
  {
    // Read the selected format index from the request parameter
    String selectedIndex = qpp.getQueryParameter("bi_index");
    // A parse failure is only logged; the method then returns -1.
    int  index = -1;
    if (selectedIndex != null)
    {
      try
      {
        index = Integer.parseInt(selectedIndex);
      }
      catch (NumberFormatException nfe)
      {
        getErrorHandler().log(nfe.getMessage(), 
                              getClass().getName(),
                              "getFormatIndex");
      } 
    }
    // If the index is an invalid number, this will generate an exception
    return index;
  }

  
  /**
   * Returns the Alternate text string that will map into the function bar for
   * screen readers.
   * 
   * @return alternate text
   */  
  public abstract String getAlternateText();

  public abstract String getSelectedBinding();

  /**
   * Display rows are reversed. With 3 formats, row 0 shows list index 2 and row 2 shows index 0.
   * Columns receive the list index rowInx, not the display row.
   */
  public DictionaryData[] createDictionary(RenderingContext rc, String rootId)
  {
    // Create the table dictionary set to init the table.
    List list = getFormatList();
    int maxRow = list.size();
    String uid = this.getEventOrigin();
    String baseLocation = this.getEventSource();
    
    String prefix = FileUtils.getImageBaseURI(rc);
    DictionaryData[] dataSet = new DictionaryData[maxRow];
    
    int n;
    int  rowInx;
    for (n = 0; n < maxRow; n++)
    {
      // Reverse the # so that we show the newest
      // format items first in the list.
      rowInx = maxRow - n - 1;

      UIFormat uiFormat = (UIFormat)list.get(rowInx);

      DictionaryData dict = new DictionaryData();
      int childCount = getChildCount();
      ChildThinBeanUI childThinBean;
      for (int m = 0; m < childCount; m++)
      {
        childThinBean = getChild(m);
        if (childThinBean instanceof ColumnAccess)
        {
          // The selection flag is put again for each column child; it has the same value for the
          // whole row.
          dict.put(this.getSelectedBinding(), new Boolean(uiFormat.isSelected()));
          ((ColumnAccess)childThinBean).setRowData(
            rc,
            dict,
            rootId,
            uid,
            baseLocation,
            prefix,
            list,
            rowInx,
            maxRow);
        }
      }

      // Add each row into the dictionary array
      dataSet[n] = dict;
    }
    return dataSet;
  }

  protected abstract String getSummary();

  public TableBean getTableBean(RenderingContext rc, String rootId)
  {
    // The table and its columns are built only on the first call. Later calls just replace the
    // data, so columns added afterwards are not shown.
    if (m_tableBean == null)
    {
      m_tableBean = new TableBean();

      // Use the summary in the properties file
      m_tableBean.setSummary(getResourceString(getSummary()));
      m_tableBean.setName(getEventOrigin());

      m_tableBean.setAlternateText(getAlternateText());
      m_tableBean.setWidth("100%");

      int childCount = getChildCount();
      ChildThinBeanUI childThinBean;
      for (int n = 0; n < childCount; n++)
      {
        childThinBean = getChild(n);
        if (childThinBean instanceof ColumnAccess)
        {
          ColumnAccess           formatCol = (ColumnAccess)childThinBean;
          ColumnBean columnBean = formatCol.getColumnBean(rc);
          m_tableBean.addIndexedChild(columnBean);
        }
      }
      
      // Since we does all the name transformation to the data.
      // We don't want the TableBean to transform the data.
      m_tableBean.setNameTransformed(false);       
    }

    // The data set can be created and refresh at runtime.
    // so we create a new dataset instance with new Values.
    m_tableBean.setTableData(
      new ArrayDataSet(createDictionary(rc, rootId)));

    return m_tableBean;
  }

  public void resetComponent()
  {
    super.resetComponent();
    // Clearing the cache makes the next getFormatList reload the list from the model.
    m_formatList = null;    
  }  
  
 /**
  * Returns a flag indicating whether this table's headers are hidden.
  * @return a flag indicating whether this table's headers are hidden.
  */
  public boolean isHeaderHidden ()
  {
    return m_headerHidden;
  }

  /**
   * Determines whether this table's headers are hidden.
   * @param hidden 
   */
  public void setHeaderHidden (boolean hidden)
  {
     m_headerHidden = hidden; 
  }




  protected void updateCurrentUIFormat(UIFormat uiFormat)
  {    
    FormatCustomizerContext fmCtxt = this.getFormatCustomizerContext();
    // A context must be set before editing; a null context throws here.
    fmCtxt.setUIFormat(uiFormat);
    setUIFormat(uiFormat);
    this.getFormatCustomizerContext().addBreadCrumb(getActiveChildDialog());
  }

  protected void addFormatDialog(BaseFormatPage dialog)
  {
    // Flagged so that this section's processInput skips the dialog; the parent page handles its
    // input.
    dialog.setDialogFlag(true);
    addChild(dialog);
  }
  
  protected TableBean     m_tableBean = null;
  protected boolean       m_headerHidden = false;
  protected List          m_formatList = null;
  protected SelectFormat  m_selectFormat = null;

  // Delete Confirmation Dialog
  protected DeleteConfirmation m_deleteDialog = null;

  private static final boolean DEBUG = false;
}
