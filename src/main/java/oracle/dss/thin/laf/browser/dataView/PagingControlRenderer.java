/*
 * Builds the paging control for a dataview's page edge (edge 2) as a table with one label cell per
 * page layer. getPagingControlUINode asks getPagingControlModel for each layer's label, a window
 * of at most MAX_DISPLAY_MEMBERS sibling members around the current one, and flags for members
 * before and after that window. It then packs nCols layers into each row. When the control is
 * enabled, each layer gets a choice list whose onchange, submit and LOV scripts come from
 * generateOnChangeHandler. When it is disabled, the current member's label is shown as plain text.
 * With autosubmit off and the control enabled, one Go button on the first row submits the
 * "bi_page" event.
 */
package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.dataView.Model;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.util.NoMacChoiceBean;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * This class renders the paging control (n Items) UI for the Dataview.
 */
public class PagingControlRenderer
{
    /**
     * Maximum number of members to be shown per layer in the LOV.
     */
    public static final int MAX_DISPLAY_MEMBERS = 30;

    protected static final String SEPARATOR = "*";

    /**
     * Returns a UINode Component representing paging control info/LOVs for 
     * the Dataview. 
     */
    public static TableLayoutBean getPagingControlUINode(
                                        RenderingContext context, 
                                        ThinDataviewCommon view,
                                        Model model, 
                                        String parentFormName, 
                                        boolean enabled, 
                                        ViewStyle viewStyle,
                                        boolean bVirtualFontsEnabled,
                                        String defaultFontFamily)
        throws IOException
    {
      // Used only to encode the per-layer choice names built in the loop below.
      URLEncoder encoder = CaboUtils.getURLEncoder(context);
      DataAccess da = model.getDataAccess(); 
      
      // Decides whether picking a member submits at once or waits for the Go button. When it is
      // off, generateOnChangeHandler hands back the submit script separately, and it is installed
      // on the choice element instead.
      boolean autoSubmitEnabled =  view.isHTMLPagingControlAutosubmit();
        
      try
      {
        // Edge 2 is the page edge.
        int layerCount = da.getLayerCount(2);
        // No page layers, or no page edge at all, gives null rather than an empty table.
        if (layerCount  == 0) return null;
      }
      catch (EdgeOutOfRangeException e)
      {  
        return null;  
      }

      // Partial page targets for the view.
      String[] partialTargets = DataviewRenderer.getPartialTargets(context, view);

      // Passed to every style generator below, so for CJK locales with suppressFontName set to 1
      // the generated styles leave out the font name.
      boolean suppressFontName = false;

      if ( CaboUtils.isLocaleCJK(view.getLocale())
            && view.getSuppressFontName()==1)
        suppressFontName = true;


      try
      {
        TableLayoutBean table = new TableLayoutBean();

        // Bottom padding for browsers other than Mozilla.
        if(!CaboUtils.isMozilla(context))
        {
                 CSSStyle style = new CSSStyle();
                 style.setProperty("padding-bottom", "3px");
                 table.setInlineStyle(style);
        }

        // Null when the current hPos of edge 2 cannot be read; in that case no control is built.
        PagingControlModel pagingModel = getPagingControlModel(context, view, model, MAX_DISPLAY_MEMBERS);

        if(pagingModel ==null)
                return null;

        String[]  layers  = pagingModel.getLayers();
        String[][] members = pagingModel.getMembers() ;

        int[] hPos = pagingModel.getHPos();

        pagingModel.getHPosMax();

        // For each layer, the absolute sibling index of members[i][0]. Option values and the
        // selection test therefore work in absolute positions, not window offsets.
        int[] hPosStartIndex = pagingModel.getHPosStartIndex();
        boolean[] bPreviousMembers = pagingModel.getPreviousMembers() ;
        boolean[] bNextMembers = pagingModel.getNextMembers();

        // Spacers and a line break used as filler.
        SpacerBean spacer= new SpacerBean(5, 1); 
        SpacerBean big_spacer= new SpacerBean(10, 1); 
        // The same spacer and br bean instances are added as filler children in many cells and
        // rows.
        HTMLWebBean empty = new HTMLWebBean("br");
        
        int i = 0;
        int n = 0;
        // nCols is the number of layers per row; for example, 5 layers with a width of 2 give rows
        // holding 2, 2 and 1 layers.
        int nCols = view.getHTMLPagingControlWidth();

        //Get the number of total columns in the table if not
        //defined then use the count of layers.

        if (nCols <= 0)  nCols = layers.length;
        
        RowLayoutBean row = null;
        // Set once the Go button is added, so only the first row gets the button and later rows
        // get a filler in that slot.
        boolean bGoRendered = false;
       
        // Stays -1 until the first row is finished; that row's child count then becomes the width
        // every later row is padded to.
        int numCells = -1;
         
        // i is never reset per row: the inner loop advances it, so each row takes the next nCols
        // layers in order.
        while (i < layers.length)
        {
          // Add one row per row of members.
          row = new RowLayoutBean();
          table.addIndexedChild(row);

          // The label column exists only when enabled, so a disabled control's rows start directly
          // with layer cells.
          if (enabled)
          {
            // Add "page items" label in the first column.
            if (i == 0)
            {
              CellFormatBean cell = new CellFormatBean();
              cell.setWrappingDisabled(true);
              StyledTextBean text = 
                     new StyledTextBean(view.getResourceString("PageItems"), "OraPageStampLabel");
              cell.addIndexedChild(text);
              cell.addIndexedChild(big_spacer);
              row.addIndexedChild(cell);
            }
            // Only include the label on the first row.
            else
            {
              CellFormatBean cell = new CellFormatBean();
              cell.addIndexedChild(empty);
              row.addIndexedChild(cell);
            }
            
            
          }
          
          int pageSlice = -1;         
          try
          {
            // Fetched again for each row; if the edge lookup fails it stays -1 and is still passed
            // to the metadata style lookups.
            pageSlice = view.getModel().getDataAccess().getEdgeCurrentSlice(2);
          }
          catch (EdgeOutOfRangeException eoore)
          {
              context.getErrorLog().logError(eoore);
          }

          // Ends the row after nCols layers or at the last layer, whichever comes first.
          for (n = 0; (n < nCols && i<layers.length); n++, i++)
          {
            StyledTextBean layer = new StyledTextBean();
            String text = layers[i];
            layer.setText(text);

            ViewStyle vs = null;
            // Grid views and graphs look up a layer-specific header style by edge 2, layer index i
            // and the current page slice; any other view falls back to the clone below.
            if(view instanceof ThinGridView)
            {
                // i is the layer index, which carries across rows.
                vs = ((ThinGridView)view).getGridViewHeaderStyleManager().
                                        getMetadataStyle((ThinGridView) view,
                                                  text, viewStyle, 
                                                  2, 
                                                  i, pageSlice);

                vs.setView((ThinGridView)view);
            }
            else if (view instanceof ThinGraph)
            {
                vs = ((ThinGraph)view).getGraphStyleManager().
                                       getMetadataStyle((ThinGraph) view, 
                                                text, viewStyle, 
                                                2, 
                                                i, pageSlice);
                vs.setView((ThinGraph)view);
            }

            // Fall back to a copy of the given view style.
            if (vs == null) vs = (ViewStyle)viewStyle.clone();
                             

            CSSStyle inlineStyle;
            CSSStyle textInlineStyle;

            // Netscape gets the inline style built with the third argument false, plus a Netscape
            // text style. Other browsers pass true and use the IE text style.
            if(CaboUtils.isNetscape(context))
            {
                 inlineStyle = DataviewRenderer._generateInlineStyle(context, vs, false, 
                                                                true, bVirtualFontsEnabled, 
                                                                defaultFontFamily,suppressFontName);
                 textInlineStyle = DataviewRenderer.generateNetscapeTextStyle(context,vs,
                                                                bVirtualFontsEnabled, 
                                                                defaultFontFamily, 
                                                                suppressFontName);
            }
            else
            {
                  inlineStyle = DataviewRenderer._generateInlineStyle(context, vs, true, true,
                                                                bVirtualFontsEnabled, 
                                                                defaultFontFamily, suppressFontName);
                  textInlineStyle = DataviewRenderer.generateIETextStyle(vs);
            }

                // Apply the CSSStyle to styled text.
                if (textInlineStyle != null)
                    layer.setInlineStyle(textInlineStyle);

            // The cell carries the background and font style, while the text bean carries the text
            // style set above.
            CellFormatBean cell = new CellFormatBean();
            
                /* Inline style, as it can contain background color and font.
                 */
                if (inlineStyle != null)
                   cell.setInlineStyle(inlineStyle);
            
            //Set the CSS style class.
            cell.setStyleClass("OraPromptText");
            
            cell.setWrappingDisabled(true);
            cell.addIndexedChild(layer);
            row.addIndexedChild(cell);

           
            // The small spacer separates the layer label from its choice or text cell.
            row.addIndexedChild(spacer);
            if (enabled)
            {
              // Generate the LOV.
              String choiceName = encoder.encodeParameter("bi_"+view.getThinBeanName()+Integer.toString(i));
              // The name is "bi_" plus the bean name plus the layer index, encoded; for example,
              // bean "gv1" at layer 0 gives "bi_gv10" before encoding.
              ChoiceBean choice = new NoMacChoiceBean(choiceName);

              // The leading "_" gives the element ID; the label's labeledNodeID points at it.
              choice.setID("_" + choiceName);

              // Associate the label with the choice for accessibility.
              layer.setLabeledNodeID(choice.getID());

              // Ends up as the position of the current member among all rendered options, counting
              // a leading "more" option. It is used in the reset script and the onchange handler.
              int selectedIndex = 0;

              // members[i] is null when the layer has no current member or its lookup failed; the
              // choice is then rendered with no options.
              if (members[i] != null)
              {
                // A single "more" option with the value "lovFilter" is shared by both ends of the
                // list.
                OptionBean moreOption = new OptionBean(view.getResourceString("more"), "lovFilter");
                  
                if (bPreviousMembers[i])
                {
                  choice.addOption(moreOption);
                  selectedIndex++;  // Account for the leading "more" option.
                }
                  
                // The window size, at most MAX_DISPLAY_MEMBERS; offset 0 is the member at absolute
                // index hPosStartIndex[i].
                int memberCount = members[i].length;
                   
                for (int offset=0; offset < memberCount; offset++)
                {
                  OptionBean option;
                    
                  if(hPos[i] != -1)
                  {
                     option = new OptionBean(members[i][offset], 
                                      Integer.toString(hPosStartIndex[i]+offset));

                     // Example: window start 20 and current hPos 25 select offset 5; with a
                     // leading "more" option, selectedIndex becomes 1 + 5 = 6.
                     if (hPosStartIndex[i]+offset == hPos[i])
                     {
                       option.setSelected(true);
                       selectedIndex+=offset;  // Select the option that represents the current member.
                     }
                  }
                  else
                  {
                     option = new OptionBean(view.getResourceString("null"), 
                                      Integer.toString(hPosStartIndex[i]+offset));
                  }
                  
                  choice.addOption(option);
                }
                  
                if (bNextMembers[i])
                {
                  choice.addOption(moreOption);
                }
              }

              // Either of these helpers may return null; each is added to the cell only when
              // present.
              ScriptBean biLibScript = CaboUtils.getBICoreScriptBean(context);
              FormValueBean lovFormValue = CaboUtils.getLovUpdateFormValue(context, parentFormName);

              ScriptBean lovCallbackScript = new ScriptBean();
              ScriptBean installLOVUpdateScript = null;

              // The callback name depends on the form and the choice, so each layer's choice gets
              // its own callback function, defined by lovCallbackScript.
              String strLovCallbackFunction = CaboUtils.getChoicePopupCallbackFunctionName(context, 
                                                    parentFormName, choiceName);
              lovCallbackScript.setText(CaboUtils.getChoicePopupCallbackFunction(parentFormName, 
                                                    choiceName, strLovCallbackFunction, 0, true));

        ScriptBean resetScript= new ScriptBean();
        // Emits script that sets the choice's selectedIndex in the page to the computed position,
        // for example "document.f.bi_gv10.selectedIndex=6;".
        resetScript.setText("document."+parentFormName+"." 
        + choiceName + 
        ".selectedIndex=" + selectedIndex + 
        ";");

              // The choice cell holds the choice together with all the scripts that refer to it.
              CellFormatBean cellFormat = new CellFormatBean();
              cellFormat.setStyleClass("OraFieldText");
              cellFormat.setHAlign("left");
              
              Object[] scripts=null;
              
              // No current member: disable the choice instead of adding an onchange handler.
              if (hPos[i] != -1)
              {

                  // Returns three entries: the onchange handler string, the deferred submit script
                  // (null when autosubmit is on) and the LOV script node.
                  scripts = generateOnChangeHandler(context,
                                              parentFormName, view,
                                              choiceName, i, selectedIndex, 
                                              autoSubmitEnabled,partialTargets,
                                              strLovCallbackFunction);

                  choice.setOnChange((String)scripts[0]);				

                  // Install the deferred submit script on the choice.
		          if (((String)scripts[1])!=null)
                  {
                    installLOVUpdateScript = new ScriptBean();
                    // Capacity is the script's length plus 50 for the fixed wrapper text. The
                    // script is escaped as a string literal and stored as the element's
                    // biSubmitScript property.
                    StringBuffer buf = new StringBuffer(((String)scripts[1]).length()+50);
                    buf.append("document.");
                    buf.append(parentFormName);
                    buf.append(".");
                    buf.append(choiceName);
                    buf.append(".biSubmitScript=\"");
                    buf.append(CaboUtils.createStringLiteral((String)scripts[1]));
                    buf.append("\"");
                    installLOVUpdateScript.setText(buf.toString());
                  }
	
                  // Onfocus handler that checks for the popup.
                  choice.setOnFocus(CaboUtils.generateOnFocusPopupHandler());
              }
              else
              {
                  // A layer with no current member gets a disabled choice with no onchange or
                  // onfocus handlers.
                  choice.setDisabled(true);
              }

              if(scripts!=null)
              {
                  // The LOV script node goes before the choice in the cell.
                  cellFormat.addIndexedChild((UINode)scripts[2]);
              }

              // The reset and install scripts follow the choice, so the element they address
              // already exists in the page when they run.
              cellFormat.addIndexedChild(choice);
              cellFormat.addIndexedChild(resetScript);
              cellFormat.addIndexedChild(lovCallbackScript);
              if ( biLibScript != null ) 
                  cellFormat.addIndexedChild(biLibScript);
	
              if ( installLOVUpdateScript  != null )
                  cellFormat.addIndexedChild(installLOVUpdateScript);

              if ( lovFormValue != null )
                  cellFormat.addIndexedChild(lovFormValue);

              row.addIndexedChild(cellFormat);
            }
            else
            {
              // Shows the current member's label from the window: hPos minus the window start, so
              // start 20 and hPos 25 read members[i][5].
              if(members[i] != null)
              {
                  StyledTextBean item = new StyledTextBean();
                  item.setText(members[i][hPos[i]-hPosStartIndex[i]]);
                  CellFormatBean itemcell = new CellFormatBean();
                  itemcell.setStyleClass("OraDataText");
                  itemcell.setHAlign("left");
                  itemcell.setWrappingDisabled(true);
                  itemcell.addIndexedChild(item);
                  row.addIndexedChild(itemcell);
              }
            }
            // The big spacer closes every layer's cell group, enabled or not.
            row.addIndexedChild(big_spacer);
          }
          
          // The Go button appears only with autosubmit off, the control enabled and at least one
          // layer.
          if (!autoSubmitEnabled && enabled && layers.length >0)
          {
             if (!bGoRendered)
             {
                 bGoRendered = true;
                 // Create go submit script 
                 ButtonBean button = new ButtonBean();
                 NodeUtils.setTextAndAccessKey(button, view.getResourceString("go"));
                 CaboUtils.setAccessKeyShortDesc(context,button, 
                                  view.getResourceString("accessFormat"),
                                  view.getResourceString("go"),
                                  view.getResourceString("pageDesc"));  

                 // These are the same source and "bi_page" event parameters that
                 // generateOnChangeHandler uses for the onchange submit.
                 String[][] params = {
                                        {"source", view.getThinBeanName()},
                                        {"event", "bi_page"}
                                     };
                 button.setOnClick(
                    CaboUtils.getPartialPageOnClickSubmitFormScript(
                             context, parentFormName, null, null, 
                             params, partialTargets));

                 CellFormatBean cell = new CellFormatBean();
                 cell.addIndexedChild(button);

                 row.addIndexedChild(cell);
             }
             else
             {
                 // Later rows get a filler where the first row has the Go button, which keeps
                 // their cell count level with the first row.
                 row.addIndexedChild(empty);
             }
          }
    
          if (numCells == -1)
            {
              // Example: a first row with a label cell, two layers of four children each and a Go
              // cell has 10 children; a shorter last row is padded with br fillers up to 10.
              numCells = row.getIndexedChildCount(context);
            }
          else
            {
              int cellCount = row.getIndexedChildCount(context);
              
              // Pad the row with filler cells up to the first row's cell count.
              for (int cellIndex=cellCount;cellIndex<numCells;cellIndex++)
              {
                  row.addIndexedChild(empty);
              }
            }
        }
    
        return table;
      }
      catch (Exception e)
      {
            // Any failure while building the table is wrapped in a ThinRuntimeException with
            // message code 19006.
            throw new ThinRuntimeException("19006", view.getResourceString("19006"), e);
      }
        
    }


    /**
     * Returns a PagingControlModel for given dataview, model.
     */
    public static PagingControlModel getPagingControlModel(
                                            RenderingContext context,
                                            ThinDataviewCommon view,
                                            Model model,
                                            int maxPageItems)
    {
      // All arrays are parallel and indexed by page layer; their length is taken from the current
      // hPos.
      String[] layers = null ;
      String[][] members = null ;
      int[] hPos =  null;
      int[] hPosMax = null;
      int[] hPosStartIndex = null;
      boolean[] bPreviousMembers = null;
      boolean[] bNextMembers = null;
      DataAccess da = model.getDataAccess();
      DataDirector dd = model.getDataDirector();
      
      try
      {                   
        // The current hierarchical position on edge 2: one sibling index per layer, or -1 where a
        // layer has no current member.
        hPos = da.getEdgeCurrentHPos( 2 );            
      }
      catch (EdgeOutOfRangeException e)
      {  
        context.getErrorLog().logError(e);                
      }
      
      // A failed lookup is logged and then ends the model build with null.
      if (hPos == null) return null;


      int layerCount = -1;
      
      if(hPos != null ) layerCount = hPos.length;
                 
      // Every flag defaults to false and every start index to 0; a layer that is skipped or fails
      // keeps these defaults.
      hPosMax = new int[layerCount];
      hPosStartIndex = new int[layerCount];
      bPreviousMembers = new boolean[layerCount];
      bNextMembers = new boolean[layerCount];
      
      /*
       * Get the relative indentation level meta data. If it's
       * not supported, use hierarchy level.
       */
      
      String indentMetadata = "relIndent";
      
      // containsType gives -1 for unsupported metadata. relIndent is used when supported, else
      // hierLevel, else no indentation at all.
      if (dd.getSupportedMetadataMap().containsType(
          "relIndent") == -1)
      {
        indentMetadata = "hierLevel";
      }
      
      // Indentation metadata is used when relIndent or hierLevel is supported, and relIndent
      // is preferred when it is supported.
      if ("hierLevel".equals(indentMetadata) && dd.getSupportedMetadataMap().containsType(
          "hierLevel") == -1)
      {
        indentMetadata = null;
      }
            
      layers = new String[layerCount];
      members = new String[layerCount][];
      
      for (int layer=0;  layer < layerCount; layer++)
      {                                    
        String layerName = null;  
        
        try
        {
          layerName = view.getLayerLabel(da, 2, layer);           
          layers[layer] = layerName; 
        
          // A layer with no current member keeps a null members entry, and hPosMax stays 0.
          if(hPos[layer] != -1 )
          {
	        // Number of siblings of the current member at this layer, which is the full list the
	        // window is cut from.
	        int count  = da.getMemberSiblingCount( 2 , hPos, layer);
            int start = 0;
            // Records the full sibling count, whatever size the window ends up.
            hPosMax[layer] = count;
            int numMembers = count;
                
            // A maxPageItems of -1 turns windowing off: every sibling is listed and both flags
            // stay false.
            if(maxPageItems != -1)
            {
	            // Example with count 100 and max 30: hPos 10 gives window 0–29 with next only;
	            // hPos 50 gives 50–79 with both flags; hPos 80 gives 70–99 with previous only.
	            if (count > maxPageItems)
                {  
                  if (hPos[layer] >= maxPageItems)
                  {
                    bPreviousMembers[layer] = true;
                    // The window starts at the current member, so that member is always the first
                    // option unless the window is shifted back below.
                    start = hPos[layer];
                        
                    if ((count - start) <= maxPageItems)
                    {
                     bNextMembers[layer] = false;
                     
                     // Sets the starting position to fill popup with maxnumber.
                     // This only works for values maxPageItems less than the total number.
                     start = count - maxPageItems;  
                     // The shift back keeps exactly maxPageItems members and still includes the
                     // current one, because count - start was at most maxPageItems.
                     numMembers = count - start;
                    }
                    else
                    {
                      bNextMembers[layer] = true;
                      numMembers = maxPageItems;
                    }
                  }
                  else
                  {
                    // The current index is below maxPageItems, so the window from 0 contains it.
                    numMembers = maxPageItems;  
                        
                    bPreviousMembers[layer]= false;
                    bNextMembers[layer] = true;
                  }
                }
                else	
                {
                 bPreviousMembers[layer] = false;
                 bNextMembers[layer] = false;
                }
            }    
            
            hPosStartIndex[layer] = start;
            members[layer] = new String[numMembers];
            // Rebuilt for each member, with one no-break space per indentation level.
            String indentString = new String();
            
            for (int i=start; i<start+numMembers; i++)
            {
              // Build the label with the member's indentation.
              indentString = "";
              
              try
              {
                Integer indent = null;
            	  
                if (indentMetadata != null)
                {
                  // The metadata is expected to be an Integer. A null value gives no indent, and a
                  // non-Integer value throws ClassCastException, which also leaves the indent
                  // empty.
                  indent = ((Integer)da.getMemberMetadata( 2  
                      , hPos, layer, i, indentMetadata));
                }
                
                if (indent != null)
                {
                  for (int indentNum=0; indentNum<indent.intValue(); 
                       indentNum ++)
                  {
                    // Example: indentation level 2 gives two no-break spaces before the label.
                    indentString += '\u00A0';  // nbsp
                  }
                }
              }
              catch (ClassCastException e)
              {
                // Non-integer indentation metadata: no indent.
              }
              
            
              String member = view.getMemberLabel(da,  2  , hPos, layer, i);
              // Stored at i - start, so slot 0 always holds the member at the window start.
              members[layer][i-start] = 
                    new StringBuffer(String.valueOf(indentString)).append(member).toString();
            }
          }
          else
            members[layer] = null;               
        }
        catch (SliceOutOfRangeException e)
        {
          // Each layer's failure is logged and the loop goes on. That layer's label and members
          // may stay null, and its flags keep their defaults.
          context.getErrorLog().logError(e);                 
        }
        catch (LayerOutOfRangeException e)
        {
          context.getErrorLog().logError(e);                 
        }
        catch (EdgeOutOfRangeException e)
        {
          context.getErrorLog().logError(e);                 
        }      
      }
      // The model is returned even when some layers failed, so callers may see null entries in
      // layers or members.
      return new PagingControlModel(layers, members, hPos, hPosMax, hPosStartIndex,
                              bPreviousMembers, bNextMembers);
    }

    
    /**
     * Returns the choice onchange handler, the deferred submit script
     * (or null when autosubmit is on) and the LOV script node.
     */
    protected static Object[] generateOnChangeHandler(RenderingContext context,
                                       String parentFormName,
                                       ThinDataviewCommon view,
                                       String choiceName, 
                                       int layer,        
                                       int selectedIndex,
                                       boolean autoSubmitEnabled,
                                       String[] partialTargets,
                                       String lovCallbackFunction)
    {

      // These are the same source and "bi_page" event parameters the Go button submits.
      String[][] pageParams = {
                                {"source", view.getThinBeanName()},
                                {"event", "bi_page"}
                              };

      // A partial page submit of the form that refreshes only the given partial targets.
      String submitPageForm = CaboUtils.getPartialPageSubmitFormScript( 
                              context,
                              false, false, true,
                              parentFormName, null, null, 
                              pageParams, null, true, partialTargets);
  
      String biSubmitScript = null;

      // With autosubmit off, the submit moves to biSubmitScript, and the popup handler is built
      // with a null submit so a change does not submit.
      if(!autoSubmitEnabled)
      {
        biSubmitScript = submitPageForm;
        submitPageForm=null;
      }

      // Each layer gets its own LOV name, "pageItemLOV" plus the layer index; for example, layer 2
      // gives "pageItemLOV2".
      Object[] lovScriptObjs= CaboUtils.generateOnChangePopupHandler(context,
                                    view, parentFormName,
                                    lovCallbackFunction, 
                                    new StringBuffer(String.valueOf("pageItemLOV")).append(Integer.toString(layer)).toString(), 
                                    choiceName,
                                    submitPageForm,
                                    partialTargets);

      // The caller reads entry 0 and entry 1 as Strings and entry 2 as a UINode, so this order
      // must be kept.
      return new Object[] {lovScriptObjs[0], biSubmitScript, lovScriptObjs[1]};

    }    
}
