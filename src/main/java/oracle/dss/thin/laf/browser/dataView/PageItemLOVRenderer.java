package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.PageItemLOV;
import oracle.dss.thin.beans.dataView.PageItemLOVBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

public class PageItemLOVRenderer extends ThinDialogRenderer
{

  /**
   * <code>Client-side JavaScript</code> function which returns the currently selected member.
   */
  private static final String SELECTED_ITEM_JAVASCRIPT =
    "function _bi_getSelectedItem(tableName, itemArray)" +
    "{ " +
    "var proxy = new TableProxy(tableName); " +
    "var selectedRow = proxy.getSelectedRow(); " +
    "if (selectedRow > -1) " +
    "{" +
    "   return itemArray[selectedRow]; " +
    "}" +
    " return (void 0);" +
    "}";

  /** Constant for the name of the JavaScript Array which will store hPos values of the members. */
  protected final static String HPOS_ARRAY_NAME = "_hPos";

  /**
   * Renders the PageItemLOV based on the properties set on the PageItemLOVBean
   * @param context RenderingContext for current render
   * @param node UINode representing the PageItemLOV to be rendered
   */
  public void render(RenderingContext context, UINode node) throws IOException
  {
    PageItemLOV pageItemLOV = null;
    Object obj = node.getAttributeValue(context, PageItemLOVBean.PAGE_ITEM_LOV_ATTR);
    if(obj instanceof PageItemLOV)
    pageItemLOV = (PageItemLOV) obj;

    // If no PageItemLOV is set on this UINode, log an error and use a default one
    if (pageItemLOV == null)
    {
      // A fallback LOV gets the rendering locale so that the logged error message and all later
      // resource strings are localized.
      pageItemLOV = new PageItemLOV();
      pageItemLOV.setLocale(context.getLocaleContext().getLocale());
      context.getErrorLog().logMessage(MessageFormat.format(pageItemLOV.getResourceString("19051"),
                                                               new String[]{"PageItemLOV", "PageItemLOVBean"}));
     }

     String parentFormName = CaboUtils.getParentFormName(context, node);
     // If rendering cannot proceed without a parent form, renderParentFormNull handles it and the
     // dialog is skipped.
     if (CaboUtils.renderParentFormNull(context, node, parentFormName, pageItemLOV))
     {  return; }

     ThinDataviewCommon view = pageItemLOV.getView();
     if (view == null)
       view = new ThinCrosstab();
     // If the model has no DataAccess, nothing is rendered, neither the search area nor the table.
     DataAccess dataAccess = view.getModel().getDataAccess();
     pageItemLOV.getEdge();
     pageItemLOV.getLayer();

     try
     {
       if (dataAccess != null)
       {
         StackLayoutBean myStack = new StackLayoutBean();

         SpacerBean spacer = new SpacerBean(1, 10);

         myStack.setSeparator(spacer);

         //-------------------------------------
         // Search area
         //-------------------------------------
         HeaderBean search = new HeaderBean(pageItemLOV.getResourceString("search"));

         // create search box
         search.addIndexedChild(createSearchArea(context, pageItemLOV, parentFormName));

         // add search to the stack
         myStack.addIndexedChild(search);

         //------------------------------------
         // Results from search
         //------------------------------------
         HeaderBean results = new HeaderBean(pageItemLOV.getResourceString("results"));

         results.addIndexedChild(new SpacerBean(1, 10)); // aesthetics.. give some vertical space in between

         // create table
         results.addIndexedChild(createTable(context, pageItemLOV, view, parentFormName));

         // add results to the stack
         myStack.addIndexedChild(results);

         // The stack takes the node's ID only in the editable facet.
         if (CaboUtils.isEditableFacet(context))
             myStack.setID(node.getID());
         myStack.render(context);
       }
     }
     catch (DataException exception)
     {
       // Data access failures while building the table are rethrown unchecked, carrying the
       // localized message for 19478.
       throw new ThinRuntimeException("19478",
                                      pageItemLOV.getResourceString("19478"),
                                      exception);
     }
  }

  /**
   * Create the search area consisting of text inputs and buttons to search items beginning with the search string
   * @param context RenderingContext for current render
   * @param pageItemLOV PageItemLOV
   * @param parentFormName string
   * @return UiNode
   */
  protected UINode createSearchArea(RenderingContext context, PageItemLOV pageItemLOV,
                                    String parentFormName)
  {
    // URLEncoder
    URLEncoder encoder = CaboUtils.getURLEncoder(context);

    // search area
    StackLayoutBean searchStack = new StackLayoutBean();

    // spacer to go between boxes and buttons
    SpacerBean spacer = new SpacerBean(10, 1);

    //------------------------
    // Instruction at top
    //------------------------
    searchStack.addIndexedChild(new SpacerBean(1, 10));
    searchStack.addIndexedChild(new StyledTextBean(pageItemLOV.getResourceString("findIntroText"), "OraInstructionText"));
    searchStack.addIndexedChild(new SpacerBean(1, 10));

    //-----------------------
    // Search row
    //-----------------------
    RowLayoutBean searchRowBean = new RowLayoutBean();

    // add instruction and spacer
    StyledTextBean searchByLabel = new StyledTextBean(pageItemLOV.getResourceString("searchBy"), "OraPromptText");
    searchRowBean.addIndexedChild(searchByLabel);
    // The same spacer instance is added twice to space the input from the label and from the
    // button.
    searchRowBean.addIndexedChild(spacer);

    // get the current search string
    String searchString = pageItemLOV.getSearchString();

    // add text input for search
    TextInputBean inputText =
      new TextInputBean(
        encoder.encodeParameter("bi_str" + pageItemLOV.getEventOrigin()),
        searchString, 25, 1);

    // The ID matches the text input's name prefix and is tied to the "search by" prompt so the
    // label is associated for accessibility. The event origin keeps the ID unique per LOV on the
    // page.
    String inputTextID = "_bi_str" + pageItemLOV.getEventOrigin();
    inputText.setID(inputTextID);
    searchByLabel.setLabeledNodeID(inputTextID); //associate prompt

    searchRowBean.addIndexedChild(inputText);
    searchRowBean.addIndexedChild(spacer);

    // create a search button
    ButtonBean searchGo = new ButtonBean();

    // The "go" string may carry an access-key marker, which NodeUtils splits into the text and the
    // access key.
    NodeUtils.setTextAndAccessKey(searchGo, pageItemLOV.getResourceString("go"));

    CaboUtils.setAccessKeyShortDesc(context,
                                    searchGo,
                                    pageItemLOV.getResourceString("accessFormat"),
                                    pageItemLOV.getResourceString("go"),
                                    pageItemLOV.getResourceString("findMemberSearchDesc"));

    // submit the search when the button is clicked
    searchGo.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(
                                     context,
                                     false,   // include parameters
                                     true,    // check parameters for exceeding max length
                                     true,    // form will encode parameters inside action URL
                                     parentFormName,
                                     pageItemLOV.getEventSource(),
                                     pageItemLOV.getEventOrigin(),
                                     pageItemLOV.getEventOrigin(),
                                     "bi_search",
                                     null, //no event name
                                     pageItemLOV.getEventTarget("bi_search")
                                     ));

    searchRowBean.addIndexedChild(searchGo);

    // add search row to search area stack
    searchStack.addIndexedChild(searchRowBean);

    return searchStack;
  }

  /**
   * Create a table listing the members of the LOV model
   * @param context RenderingContext for current render
   * @param pageItemLOV
   * @param view
   * @param parentFormName string
   * @return UiNode
   */
  protected UINode createTable(
    RenderingContext context,
    PageItemLOV pageItemLOV,
    ThinDataviewCommon view,
    String parentFormName)
    throws DataException
  {
    String name = pageItemLOV.getEventOrigin();

    // A view is always present here, because render substitutes a ThinCrosstab when none is set.
    // So the table name normally comes from the view, not the event origin.
    if ( view != null )
      name = view.getThinBeanName();

    // get DataAccess
    DataAccess da = view.getModel().getDataAccess();

    // Retrieve the selection hPos for the edge
    int[] hPos;
    String selectedHPos = null;

    // test if null
    if ((da != null) && (pageItemLOV.getEdge() == 2))
    {
      hPos = da.getEdgeCurrentHPos(pageItemLOV.getEdge());
      if ((hPos != null) && (hPos.length > pageItemLOV.getLayer()))
        selectedHPos = Integer.toString(hPos[pageItemLOV.getLayer()]);
    }

    // create Stack to hold table and scripts
    StackLayoutBean outerTableStack = new StackLayoutBean();

    // create table
    TableBean table = new TableBean();

    String tableName = null;
    // With a parent thin bean the table name gets a "0" suffix, otherwise it is the event source
    // alone. generateApplyJS receives this same name, so the client-side TableProxy lookup finds
    // the table.
    if (pageItemLOV.getParentThinBean() == null)
    {
      tableName = pageItemLOV.getEventSource();
    }
    else
      tableName = pageItemLOV.getEventSource() + "0";

    table.setName(tableName);

    table.setWidth("100%");

    table.setTableFormat(TableStyle.getRowBandingFormat());

    table.setSummary(pageItemLOV.getResourceString("findMemberTableDesc"));

    // create a column and add it to the table
    ColumnBean column = new ColumnBean();
    column.setColumnHeader(new TextNode(pageItemLOV.getResourceString("member")));
    column.setColumnFormat(new DictionaryData("width", "100%") );

    // create a link that will contain the name of the member
    LinkBean nameLink = new LinkBean();
    nameLink.setTextBinding("longName");
    column.addIndexedChild(nameLink);

    // add column to the table
    table.addIndexedChild(column);

    // show this message if table is empty
    table.setAlternateText(pageItemLOV.getResourceString("noItems"));

    // get data from model
    DataSet model = pageItemLOV.getModel();

    int blockSize = pageItemLOV.getRowBlockSize();
    int dataLength  = 0;
    if ( model != null )
        dataLength = model.getLength();
    // Without paging the whole model is rendered. A null model gives length 0, so the loop below
    // never dereferences it and the table shows its "noItems" text.
    int length = dataLength;
    int startPos = pageItemLOV.getStartRow();


    // Paging applies only when a positive block size is set and the data set is larger than one
    // block; otherwise every row is shown. startPos is 1-based, so the last block is truncated.
    // With 25 rows, block size 10 and startPos 21, length = min(10, 25 - 21 + 1) = 5.
    if ((blockSize > 0) &&
        (dataLength > blockSize))
    {
      // Show only a portion of data set
      length = Math.min(blockSize, dataLength - startPos + 1);

      // Paging support
      table.setBlockSize(blockSize);
      // The table's paging value is the same 1-based startPos used to read rows, and the maximum
      // is the full data length. A paging click submits the form.
      table.setValue(startPos);
      table.setMaxValue(dataLength);
      table.setFormSubmitted(true);
    }
    else
      startPos = 1;

    String arrayName = pageItemLOV.getEventOrigin() + HPOS_ARRAY_NAME;

    // Initialize client-side JavaScript Arrays of size length
    StringBuffer jsBuf = new StringBuffer();

    // The hPos array and its Label twin are declared with the block length and filled by the same
    // index i as the table rows. This keeps the row index from TableProxy.getSelectedRow() valid
    // in both arrays.
    jsBuf.append("var ");
    jsBuf.append(arrayName);
    jsBuf.append("=new Array(");
    jsBuf.append(length);
    jsBuf.append(");");

    jsBuf.append("var ");
    jsBuf.append(arrayName + "Label");
    jsBuf.append("=new Array(");
    jsBuf.append(length);
    jsBuf.append(");");

    // table rows of the current block
    DataObject[] members  = new DataObject[length];
    // This stays -1 unless a row in the current block has the selected hPos. It is passed straight
    // into the selection bean, so a selection outside the visible block is not shown.
    int selectedItemIndex = -1;
    String hPosStr = null;
    String memberStr = null;

    // create data from members
    DictionaryData data;
    for (int i = 0; i < length; i++)
    {
      // startPos is 1-based while model items are 0-based, hence the -1. Row i of the block reads
      // item startPos + i - 1, so with startPos 11, row 0 reads item 10.
      data = (DictionaryData) model.getItem(startPos + i - 1);
      members[i] = data;

      // extract data from each member into corresponding fields in properties
      // get hPos
      hPosStr = data.selectValue(context, "hPos").toString();

      // get member label string
      memberStr = data.selectValue(context, "longName").toString();

      // determine which member is selected
      if ((hPosStr != null) && hPosStr.equals(selectedHPos))
        selectedItemIndex = i;

      // Build client-side JavaScript Arrays for HPos/HPosLabel of rows in the current block
      jsBuf.append(arrayName);
      jsBuf.append("[");
      jsBuf.append(i);
      jsBuf.append("]=");
      jsBuf.append("\"");
      jsBuf.append(hPosStr);
      jsBuf.append("\";");

      jsBuf.append(arrayName + "Label");
      jsBuf.append("[");
      jsBuf.append(i);
      jsBuf.append("]=");
      jsBuf.append("\"");
      // Only the label goes through createStringLiteral, because member names can contain quotes.
      // The hPos value is written as-is between double quotes.
      jsBuf.append(CaboUtils.createStringLiteral(memberStr));
      jsBuf.append("\";");
    }

    // add members to the table
    table.setTableData(new ArrayDataSet(members));

    // set selected item based on clicked link
    SingleSelectionBean selection = new SingleSelectionBean(selectedItemIndex, "");

    // make the table proxied so JS can access fields and methods in it
    table.setProxied(true);
    table.setTableSelection(selection);

    // add table to stack
    outerTableStack.addIndexedChild(table);

    // add JavaScript for selecting members
    jsBuf.append(SELECTED_ITEM_JAVASCRIPT);
    ScriptBean script = new ScriptBean();
    script.setText(jsBuf.toString());
    outerTableStack.addIndexedChild(script);

    ScriptBean applyFunctionScript = new ScriptBean();
    applyFunctionScript.setText(generateApplyJS(context, parentFormName, pageItemLOV, tableName, arrayName));

    outerTableStack.addIndexedChild(applyFunctionScript);

    return outerTableStack;
  }

  /*
   * Generates the client-side JavaScript "_bi_applyLOV" function
   */
  protected String generateApplyJS(RenderingContext context,
                                   String parentFormName,
                                   PageItemLOV pageItemLOV,
                                   String tableName,
                                   String hPosArrayName)
  {
    StringBuffer jsBuf = new StringBuffer();

    // create a JavaScript function that stores the selected member on the top window

    jsBuf.append("function _bi_applyLOV(){");

    jsBuf.append("var selectedItem = _bi_getSelectedItem('");
    jsBuf.append(CaboUtils.createStringLiteral(tableName));
    jsBuf.append("', ");
    jsBuf.append(hPosArrayName);
    jsBuf.append(");");

    // An undefined result means no row is selected. The user is alerted and false is returned, so
    // top.myDataValue and top.myDataLabel keep their previous values.
    jsBuf.append("if (selectedItem == (void 0))");
    jsBuf.append("{");
    jsBuf.append("alert('" +
                 CaboUtils.createStringLiteral(pageItemLOV.getResourceString("noItems")) +
                 "'); return false; }");

    jsBuf.append("var selectedItemLabel = _bi_getSelectedItem('");
    jsBuf.append(CaboUtils.createStringLiteral(tableName));
    jsBuf.append("', ");
    jsBuf.append(hPosArrayName + "Label");
    jsBuf.append(");");

    // The selected value and label are handed over through the top window. The caller reads them
    // only when true is returned.
    jsBuf.append("top.myDataLabel = selectedItemLabel;");
    jsBuf.append("top.myDataValue=selectedItem;return true;}");

    return jsBuf.toString();
   }


}
