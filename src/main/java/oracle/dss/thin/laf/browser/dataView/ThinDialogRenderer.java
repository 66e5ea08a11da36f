/*
 * Builds the Cabo bean trees for a dialog section that lets the user pick which pages of a data
 * view to act on. createPageItemsSection builds a header with a description naming the page
 * dimensions (from getPageDimensionNames) and a label. Beside them it places the output of
 * createPageOptions. That method stacks three radio buttons valued "curPage", "allPages" and
 * "selPage" under one shared name, followed by the list-based paging control from
 * getPagingControlUINode. Each list's onChange script checks the "selPage" radio. Subclasses
 * supply render.
 */
package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ListBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.util.EdgeOutOfRangeException;

public abstract class ThinDialogRenderer implements Renderer {
  /**
   * Lays out one entry per paging layer, in rows of at most getHTMLPagingControlWidth entries, or
   * all in one row when that width is zero or negative. Example: 5 layers and width 2 give rows of
   * 2, 2 and 1 entries. Each entry is a layer label and a 5-wide spacer, then either the current
   * member's name as bold text (showLabels) or a multi-select list of the layer's members.
   */
  protected UINode getPagingControlUINode(
     RenderingContext context,
     ThinBeanDialog dialog,
     ThinDataviewCommon view,
     PagingControlModel pagingModel,
     String    onChangeHandler,
     boolean   showLabels)
  {
    TableLayoutBean table           = new TableLayoutBean();
    RowLayoutBean row               = null;
    TableLayoutBean tableInterior   = null;
    RowLayoutBean rowInterior       = null;
    StyledTextBean lblLayer         = null;
    CellFormatBean cellFormat       = null;
    ListBean lbLayer                = null;
    OptionBean optionMember         = null;

    URLEncoder encoder = CaboUtils.getURLEncoder(context);

    // With no model, the table is returned before any row is added, so it is empty.
    if(pagingModel == null)
      return table;

    String[] layers         = pagingModel.getLayers();
    String[][] members      = pagingModel.getMembers();
    int[] hPos              = pagingModel.getHPos();
    // These two spacer cells are single instances added as children again and again, in every row
    // where a spacer is needed.
    CellFormatBean cell5Wide  = new CellFormatBean();
    cell5Wide.setWidth("5");
  
    CellFormatBean cell10Wide  = new CellFormatBean();
    cell10Wide.setWidth("10");

    int nColumnIndex= 0;
    int nLayerIndex = 0;
    int nMaximumColumns = view.getHTMLPagingControlWidth();
    String dimListName = null;
    String listID = null;
  
    cellFormat = new CellFormatBean();
    cellFormat.setHeight("10");

    // This first row holds only a 10-high cell, giving a vertical gap above the first layer row.
    row = new RowLayoutBean();
    row.addIndexedChild(cellFormat);
    table.addIndexedChild(row);

    // The inner loop advances nLayerIndex as well as nColumnIndex, so each pass here builds one
    // row, and the loop ends once every layer is placed.
    while (nLayerIndex < layers.length)
    {
      row = new RowLayoutBean();

      cellFormat = new CellFormatBean();
      cellFormat.setWidth("30");
      // A 30-wide cell indents the start of every row.
      row.addIndexedChild(cellFormat);

      // Create the row
      for (nColumnIndex=0; nLayerIndex<layers.length &&
           (nMaximumColumns<=0 || nColumnIndex<nMaximumColumns); 
             nColumnIndex++,nLayerIndex++)
      {
        // Create the layer text and spacing
        lblLayer        = new StyledTextBean(layers[nLayerIndex], "OraInstructionText");
        cellFormat      = new CellFormatBean();
      
        if (showLabels == false)
          cellFormat.setVAlign("top");
          
        cellFormat.setWrappingDisabled(true);
        cellFormat.setStyleClass("OraInstructionText");
        cellFormat.addIndexedChild(lblLayer);
        row.addIndexedChild(cellFormat); 
        row.addIndexedChild(cell5Wide);    

        if (showLabels)
        {
          int nSelected = 0;
          String _label;
          // An hPos of -1 means the layer has no current member, so the "null" resource text is
          // shown instead of indexing into members.
          if (hPos[nLayerIndex] != -1)
          {
            nSelected = hPos[nLayerIndex];
            _label = members[nLayerIndex][nSelected];
          }
          else
          {
            _label = dialog.getResourceString("null");
          }
        
          StyledTextBean optLabel = new StyledTextBean(_label, "OraInstructionTextStrong");
          row.addIndexedChild(optLabel);        
        }
        else
        {
          // The layer index and event origin make each list's name and ID unique per layer and per
          // dialog. Only the name is URL-encoded, because it becomes a request parameter.
          dimListName = encoder.encodeParameter("bi_" + nLayerIndex + dialog.getEventOrigin());
    
          listID = "_bi_" + nLayerIndex + dialog.getEventOrigin();
          
          // Create the list
          lbLayer     = new ListBean(dimListName);
          
          lbLayer.setID(listID);
          lblLayer.setLabeledNodeID(listID);
                
          // At most MAX_DISPLAY_MEMBERS options are visible at once; the rest scroll.
          lbLayer.setSize(MAX_DISPLAY_MEMBERS);
          lbLayer.setMultiple(true);
        
          int nMemberIndex;
          if(members[nLayerIndex] != null)
          {
            for (nMemberIndex=0; nMemberIndex<members[nLayerIndex].length; nMemberIndex++)
            {
              // When the layer has no current member, every option shows the "null" resource text,
              // but the option values remain the member indexes.
              if (hPos[nLayerIndex] != -1)
                optionMember = new OptionBean(members[nLayerIndex][nMemberIndex],Integer.toString(nMemberIndex));
              else
              {
                String nullMember = dialog.getResourceString("null");
                optionMember = new OptionBean(nullMember,Integer.toString(nMemberIndex));
              }
              lbLayer.addOption(optionMember);
            }
  
            // Select the Hpos
            lbLayer.setSelectedIndex(hPos[nLayerIndex]);
            // The selection and handler are only set when the layer has a member array. Otherwise
            // the list stays empty and has no onChange script.
            lbLayer.setOnChange(onChangeHandler);
          }

          cellFormat = new CellFormatBean();
          cellFormat.setStyleClass("OraFieldText");
          cellFormat.addIndexedChild(lbLayer);
          row.addIndexedChild(cellFormat);
        }
        // A 10-wide gap follows every entry except one at the last allowed column. When the width
        // is zero or negative, nMaximumColumns - 1 is never reached, so every entry gets a
        // trailing gap.
        if(nColumnIndex != (nMaximumColumns - 1))
          row.addIndexedChild(cell10Wide);
      }
      table.addRowLayout(row);
    }

    return table;
  }
  
  /**
   * description and label are resource keys, not text. The description's message format receives
   * the joined page-dimension names as {0}.
   */
  protected UINode createPageItemsSection(
    RenderingContext      context, 
    ThinBeanDialog        dialog, 
    ThinDataviewCommon    view, 
    PagingControlModel    pagingModel, 
    String                parentFormName, 
    String                selected, 
    String                description, 
    String                label)
  {
    HeaderBean header = 
      new HeaderBean(
          dialog.getResourceString("optionsPageItems"));

    MessageFormat descFormat = new MessageFormat(
          dialog.getResourceString(description));

    String dimensionNames = getPageDimensionNames(dialog, pagingModel);
    String[] replacements = new String[] {dimensionNames};
    
    RowLayoutBean row1 = new RowLayoutBean();

    row1.addIndexedChild(new StyledTextBean(descFormat.format(replacements), "OraInstructionText"));

    header.addIndexedChild(row1);
    // A 1-wide, 10-high spacer separates the description from the options row.
    header.addIndexedChild(new SpacerBean(1,10));
      
    row1    = new RowLayoutBean();
    SpacerBean space10Wide        = new SpacerBean(10,1);
    SpacerBean space3Wide         = new SpacerBean( 3,1);
    CellFormatBean cellLabel      = new CellFormatBean();
    
    cellLabel.setWrappingDisabled(true);
    cellLabel.setVAlign("top");
    cellLabel.setHAlign("right");
    
    cellLabel.addIndexedChild(new StyledTextBean(
      dialog.getResourceString(label), 
      "OraInstructionText"));
    
    row1.addIndexedChild(space10Wide);
    row1.addIndexedChild(cellLabel);
    row1.addIndexedChild(space3Wide);

    // createPageOptions returns null without a paging model, leaving this row with only the
    // spacers and the label.
    UINode pageOptions = createPageOptions(context, parentFormName, dialog, view, pagingModel, selected);
    if (pageOptions != null)
      row1.addIndexedChild(pageOptions);

    header.addIndexedChild(row1);

    return header;
  }
  
  protected UINode createPageOptions(
      RenderingContext  context, 
      String            parentFormName, 
      ThinBeanDialog    dialog, 
      ThinDataviewCommon view,
      PagingControlModel    pagingModel, 
      String            selected)
  {
    StackLayoutBean stack = new StackLayoutBean();
    
    URLEncoder encoder      = CaboUtils.getURLEncoder(context);
    MessageFormat allPagesFormat  =
      new MessageFormat(
           dialog.getResourceString("prtExp_allPages31"));
    
    // One encoded name for all three radios makes them a single group, which the onChange script
    // below indexes as an array.
    String radioButtonName = encoder.encodeParameter("bi_pr" + dialog.getEventOrigin());

    // selected must be non-null, since it is compared against each option value.
    if(pagingModel != null)
    {
      long pageCount = 0;

      // Current Page Paging Option
      RadioButtonBean paging = new RadioButtonBean(
        radioButtonName, 
        dialog.getResourceString("prtExp_currentPage31"), 
        selected.equals("curPage"));
      
      paging.setValue("curPage");
      stack.addIndexedChild(paging);
        
      try
      {
        // The extent of edge 2, the page edge, is the page count shown in the "all pages" text. If
        // that edge is out of range, the count stays 0.
        pageCount = view.getModel().getDataAccess().getEdgeExtent(2);
      }
      catch (EdgeOutOfRangeException e) { }
          
      // This is the template.
      // pass in the page count into the {0} portion of the template
      String[] stringFormat = new String[1];
      stringFormat[0] = Long.toString(pageCount);
      paging = new RadioButtonBean(
        radioButtonName, 
        allPagesFormat.format(stringFormat),
        selected.equals("allPages"));
      
      paging.setValue("allPages");
      stack.addIndexedChild(paging);

      paging = new RadioButtonBean(
        radioButtonName, 
        dialog.getResourceString("prtExp_selectedPages31"),
        selected.equals("selPage"));
        
      paging.setValue("selPage");
      stack.addIndexedChild(paging);

      // Selecting a member in the paging control checks the "selected pages" option
      StringBuffer onChange = new StringBuffer();

      onChange.append("javascript:");
      onChange.append("document.");
      onChange.append(parentFormName);
      onChange.append(".");
      onChange.append(radioButtonName);
      // Index [2] is the third radio, "selPage", because the buttons are added in the order
      // curPage, allPages, selPage. Reordering them would make a list change check the wrong
      // option.
      onChange.append("[2].checked=true;");

      // showLabels is false here, so the paging control renders selectable lists rather than plain
      // member names.
      UINode pagingControl = this.getPagingControlUINode(context, dialog, view, pagingModel, 
                                                    onChange.toString(), false);

      stack.addIndexedChild(pagingControl);

      return stack;
    }
    else
      return null;
  }
  
  /**
   * Joins the layer names, putting the "comma" resource text between all but the last two and the
   * "and" resource text before the last. Example: A, B, C gives A + comma + B + and + C, and a
   * single layer gives just A. Returns null when there is no model or there are no layers.
   */
  protected String getPageDimensionNames(
      ThinBeanDialog    dialog, 
      PagingControlModel pagingModel)
  {
    if(pagingModel != null)
    {
      String commaSeparator = dialog.getResourceString("comma");
      String finalSeparator = dialog.getResourceString("and");
    
      String[] layers = pagingModel.getLayers();

      if((layers != null) && (layers.length > 0))
      {
        StringBuffer strLayers = new StringBuffer();
        int layerCount = layers.length;
        for(int i = 0;i < layerCount;i++)
        {
          strLayers.append(layers[i]);
          
          if(i < (layerCount - 2))
            strLayers.append(commaSeparator);
          else if(i == (layerCount - 2))
            strLayers.append(finalSeparator);
        }

        return strLayers.toString();
      }
    }

    return null;
  }

  public abstract void render(RenderingContext context,
                              UINode node) throws IOException;


  /**
   * Static and not final, so a change here affects the visible list height in every dialog that
   * uses this renderer.
   */
  protected static int MAX_DISPLAY_MEMBERS = 5;
}
