package oracle.dss.gantt.laf;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RenderingContextProxy;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.bean.BeanAdapterUtils;
import oracle.cabo.ui.io.CloneWithPrintWriter;
import oracle.cabo.ui.io.HTMLOutputMethod;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.desktop.table.CellUtils;
import oracle.cabo.ui.laf.base.desktop.table.EmptyTableCell;
import oracle.cabo.ui.laf.base.desktop.table.TableCell;
import oracle.cabo.ui.laf.base.xhtml.ColumnRenderer;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafUtils;
import oracle.cabo.ui.laf.oracle.desktop.HGridRenderer;
import oracle.dss.gantt.GanttConstants;
import oracle.dss.gantt.GanttImageBean;
import oracle.dss.gantt.calendar.GanttCalendar;

/**
* GanttRenderer implements the actual rendering HTML for Gantt image and Gantt data
*/
public class GanttRenderer implements Renderer, GanttConstants
{
  /**
  * Custom Hgrid renderer for the Gantt Bean.
  */  
  static final GanttHGridRenderer hgridRenderer = new GanttHGridRenderer();

  /**
  * Custom Column renderer for the Gantt Bean.
  */  
  static final GanttColumnRenderer columnRenderer = new GanttColumnRenderer();
  
  //list of hgrid attributes copied from Gantt bean
  private static final AttributeKey[] HGRID_COPY_KEYS =
  {
    UIConstants.ID_ATTR,
    UIConstants.PROXY_ATTR,
    UIConstants.DESTINATION_ATTR,
    UIConstants.FORM_SUBMITTED_ATTR,
    UIConstants.UNVALIDATED_ATTR,
    UIConstants.NAME_TRANSFORMED_ATTR,
    UIConstants.TREE_DATA_ATTR,
    UIConstants.NAME_ATTR,
    UIConstants.COLUMN_HEADER_FORMATS_ATTR,
    UIConstants.COLUMN_HEADER_DATA_ATTR,
    UIConstants.COLUMN_FORMATS_ATTR,
    UIConstants.PROXIED_ATTR,
    UIConstants.SUMMARY_ATTR,
    UIConstants.CHILD_BLOCK_SIZE_ATTR
  };
  
  //list of GanttImage attributes copied from Gantt bean
  private static final AttributeKey[] GANTTIMG_COPY_KEYS =
  {
    MAJORSCALE_ATTR,
    MINORSCALE_ATTR,
    STARTTIME_ATTR,
    ENDTIME_ATTR,
    AUTOSCALE_ATTR,
    IMAGEWIDTH_ATTR,
    DATEFORMATTER_ATTR,
    MARKERMAP_ATTR,
    TASKTYPEMAP_ATTR,
    NONWORK_DAYS_OF_WEEK_ATTR,
    NONWORK_DAYS_ATTR,
    FIRST_MONTH_ATTR,
    FIRST_DAY_OF_WEEK_ATTR,
    GANTT_IMAGE_PATH_ATTR,
    GANTT_IMAGE_URI_ATTR,
    SHOW_DEPENDENCIES_ATTR,
    SHOW_CURRENT_DATE_ATTR,
    THAI_CALENDAR_GREGORIAN,
    MAX_IMAGE_SIZE_ATTR
  };

  private static final String GANTT_FOLDER = "gantt";
  private static final AttributeKey EXTRASTYLE_ATTR =
    AttributeKey.getAttributeKey("extraStyle");

  private static final String MAX_TASK_ROW_PROCESSED = "maxTRP";
  private static final String MAX_TASK_ROW_BG_PROCESSED = "maxTRBGP";
  private static final String DIR_FILE = "dirFile";
  private static final String RENDERED_DATA = "rndData";
  private static final String TASK_IMAGE_BASE_NAME = "gtr";
  private static final String TASK_BGIMAGE_BASE_NAME = "gtrb";
  private static final String AXIS_IMAGE_BASE_NAME = "gta";
  private static final String AXIS_BGIMAGE_BASE_NAME = "gtab";
  private static final String GANTT_IMAGE_CALCULATED = "giCalc";
  private static final String GANTT_IMAGE_URI = "giUri";

  // Render GanttImage and GanttBean to output stream
  public void render(RenderingContext context,
    UINode node) throws IOException
  {
    
    // Rendering goes into a buffer rather than to the client. The hGrid has to render before the
    // Gantt image, because rendering it creates the per-row image files and collects the row data
    // the image needs. flushProxy writes the buffered markup out once both are done.
    context = new GanttRenderingContextProxy(context);

    //initialize the GanttRenderingContextProxy
    context.setProperty("http://xmlns.oracle.com/gantt", 
                                        MAX_TASK_ROW_PROCESSED, null);
    // These per-render properties start at null. A fresh render therefore starts with no processed
    // row index, no calculated image, no collected rows and no top navigation background file.
    context.setProperty("http://xmlns.oracle.com/gantt", 
                                        MAX_TASK_ROW_BG_PROCESSED, null);
    context.setProperty("http://xmlns.oracle.com/gantt", 
                                        GANTT_IMAGE_CALCULATED, null);
    context.setProperty("http://xmlns.oracle.com/gantt", 
                                        RENDERED_DATA, null);
    context.setProperty("http://xmlns.oracle.com/gantt", 
                                        "topNavBg", null);
    // axisRow stays null when no image is calculated. That happens in screen reader mode or when
    // the directory cannot be created. In both cases the image column below is left out.
    File axisRow = null;
    File axisBg = null;
    File dir = null;
    boolean is_dir = false;
    // Background images are skipped whenever isEmail() returns true. When that happens, "taskbgs"
    // is never set, and the background code in the cells and styles does nothing.
    boolean genBackgrounds = !isEmail();
    String path = null;
    String image_uri = null;
    GanttImageBean imageBean = null;
    
    // Attempt to calculate Gantt image only if not screen reader mode
    Configuration conf = context.getConfiguration();
    // In screen reader mode no image bean is built and no files are written. The hGrid alone
    // carries the data, and the description column is always added.
    boolean is_screen_reader = AccessibilityMode.isScreenReaderMode(conf);
    if(!is_screen_reader)
    {
      // Create GanttImageBean and copy properties into it
      imageBean = new GanttImageBean();
      for(int i=0; i<GANTTIMG_COPY_KEYS.length; i++)
        copyProperty(context, node, imageBean,GANTTIMG_COPY_KEYS[i]);

      // Get output path for Gantt images, falling back to the images
      // cache directory of the Configuration, and make sure it exists
      path = (String)node.getAttributeValue(context, 
         GanttConstants.GANTT_IMAGE_PATH_ATTR);
         
      // The cache directory path is joined directly with "gantt" with no separator inserted here.
      // The path returned by the Configuration must therefore already end in a separator.
      if (path == null)
      {
        String contextPath = (String) context.getProperty(
           "http://xmlns.oracle.com/uix/ui",  RenderingContext.CONTEXT_PATH_PROPERTY);
        path = new StringBuffer(
          String.valueOf(conf.getPath(
            Configuration.IMAGES_CACHE_DIRECTORY, contextPath)))
            .append(GANTT_FOLDER)
            .toString();
      }
      
      image_uri = (String)node.getAttributeValue(context, 
         GanttConstants.GANTT_IMAGE_URI_ATTR);
      // The URI must end with '/', because image file names are appended to it directly everywhere
      // else. For example, image_uri "cache/gantt/" plus "gta123.png" gives
      // "cache/gantt/gta123.png".
      if(image_uri == null)
      {
        String contextURI = (String) context.getProperty(
           "http://xmlns.oracle.com/uix/ui",  RenderingContext.CONTEXT_URI_PROPERTY);
        StringBuffer uriBuff = new StringBuffer(100);
        uriBuff.append(conf.getURI(
          Configuration.IMAGES_CACHE_DIRECTORY, contextURI));
        uriBuff.append(GANTT_FOLDER);
        uriBuff.append('/');
        image_uri = uriBuff.toString();
      }
      context.setProperty("http://xmlns.oracle.com/gantt", 
                                            GANTT_IMAGE_URI, image_uri);
      // mkdirs is only tried when nothing exists at the path. If a plain file already sits there,
      // is_dir stays false and only an error is logged.
      dir = new File(path);
      is_dir = dir.isDirectory();
      if(!is_dir && !dir.exists())
        is_dir = dir.mkdirs();      
      if(!is_dir)
        context.getErrorLog().logMessage("Failed to create Gantt image directory");
      else
      {
        context.setProperty("http://xmlns.oracle.com/gantt", 
                                            DIR_FILE, dir);
        // Create a temp axis row and background files
        axisRow = File.createTempFile(AXIS_IMAGE_BASE_NAME, ".png", dir);
        context.setProperty("http://xmlns.oracle.com/gantt", 
                                            "axisimg", axisRow);
        // The axis background file is published as "axisbg" only when backgrounds are generated.
        // getExtraHeaderStyle receives null otherwise and omits the background-image rule.
        if (genBackgrounds)
        {
          axisBg = File.createTempFile(AXIS_BGIMAGE_BASE_NAME, ".png", dir);
          context.setProperty("http://xmlns.oracle.com/gantt", 
                                              "axisbg", axisBg);
        }
        // Initialize task image list to store individual task image files.
        context.setProperty("http://xmlns.oracle.com/gantt", 
                                            "taskimgs", new ArrayList());
        if (genBackgrounds)
        {
          // Initialize task background image list to store individual task
          // background image files. Each task image has matching background.
          context.setProperty("http://xmlns.oracle.com/gantt", 
                                              "taskbgs", new ArrayList());
        }
        // Set hgrid mode and calculate image
        context.setProperty("http://xmlns.oracle.com/gantt", 
                                            "hgridmode", Boolean.TRUE);
        // The image is calculated before the hGrid is built. The "axissize" and "tasksize" values
        // read later from the context are expected to be present only after this step.
        // GANTT_IMAGE_CALCULATED is set only when this point is reached.
        GanttImageRenderer.calc(context, imageBean);
        context.setProperty("http://xmlns.oracle.com/gantt", 
                                            GANTT_IMAGE_CALCULATED, Boolean.TRUE);
      }
    }

    // Construct HGrid from GanttBean and a few properties such as a column
    // with image and description as entries.

    // Create HGrid node and copy attributes
    BaseMutableUINode hgrid = new BaseMutableUINode(
                                     "http://xmlns.oracle.com/uix/ui",
                                     "hGrid", null) 
    {
      protected Renderer getRenderer(RenderingContext context,
                                      UINode node)
      {
        return hgridRenderer;
      }
    };
    // Only attributes with a non-null value on the Gantt node are copied, so the hGrid keeps its
    // own defaults for the rest.
    for(int i=0; i<HGRID_COPY_KEYS.length; i++)
      copyProperty(context, node,
       hgrid, HGRID_COPY_KEYS[i]);
    // Netscape gets an explicit cell padding of 0
    if(CaboUtils.isNetscape(context))
         hgrid.setAttributeValue(UIConstants.CELL_PADDING_ATTR, "0");
    hgrid.setNamedChild("tableSelection", node.getNamedChild(context,
                              "tableSelection"));
    hgrid.setNamedChild("tableActions", node.getNamedChild(context,
                              "tableActions"));
    hgrid.setNamedChild("nodeStamp", node.getNamedChild(context,
                              "nodeStamp"));
    hgrid.setNamedChild("columnHeaderStamp", node.getNamedChild(context,
                              "columnHeaderStamp"));

    // Copy any columns that were already specified in the Gantt Bean.
    int colCount = node.getIndexedChildCount(context);
    // Column order is fixed: the user's columns, then the description columns, then the image
    // column last. GanttEmptyTableCell treats the last physical column as the image column, so
    // nothing may be added after extra_column.
    for(int i=0; i<colCount; i++)
      hgrid.addIndexedChild(node.getIndexedChild(context, i));

    // Copy in columns from childDescription group.  In screenreader mode,
    // columns will always be added. Otherwise, columns will 
    // only be added if the childDescriptionVisible attribute is set.
    // So check here whether columns need to be added or not.
    if (is_screen_reader || 
       BaseWebBean.resolveBoolean(node.getAttributeValue(context, 
       GanttConstants.DESCRIPTION_CHILDREN_VISIBLE_ATTR),false))
    {
      UINodeList extra = (UINodeList) node.getAttributeValue(
                           context, DESCRIPTION_CHILDREN_ATTR);
      // A supplied description child list replaces the generated description column entirely.
      if (extra != null)
      {
        colCount = extra.size(context);
        for(int i=0; i<colCount; i++)
           hgrid.addIndexedChild(extra.getUINode(context, i));
      }
      // Otherwise, create an additional column with required
      // task descriptions and add to the hgrid.
      else
      {
        // Bundle that has "Description" label and format fields.
        ResourceBundle bundle = context.getLocaleContext().getBundle(
                                            "oracle.dss.gantt.resource.GanttBundle");
        // See if using the Thai Gregorian calendar or normal Gregorian calendar.
        boolean isThaiGreg = BaseWebBean.resolveBoolean(node.getAttributeValue(
                          context, THAI_CALENDAR_GREGORIAN), true);
        GanttCalendar calendar = new GanttCalendar(context.getLocaleContext(), true);
        Locale locale = context.getLocaleContext().getLocale();
        DateFormat format = (DateFormat)node.getAttributeValue(context, DATE_FORMAT_ATTR);
        if(format == null)
          format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        // The Gregorian override applies only for the exact th_TH locale and only when
        // THAI_CALENDAR_GREGORIAN resolves to true, which is the default. It replaces the calendar
        // on the format, so it also affects a format supplied through DATE_FORMAT_ATTR.
        if(isThaiGreg && (locale.getLanguage()).compareTo("th")==0 &&
           (locale.getCountry()).compareTo("TH")==0)
        {
          // Create a GregorianCalendar to override the default Thai Buddhist calendar.
          GregorianCalendar gregCalendar = new GregorianCalendar();
          format.setCalendar(gregCalendar);
        }
        ColumnBean description = new ColumnBean();
        description.setColumnHeader(
          new TextNode(bundle.getString("desc_title")));
        // Using common StyledTextBean allows for accessibility rendering in addition
        // to standard.
        StyledTextBean text = new StyledTextBean();
        // The binding is evaluated per row against the current data object, so one StyledTextBean
        // serves every task row.
        text.setTextBinding(new DescriptionValue(bundle, format, calendar));
        description.addIndexedChild(text);
        hgrid.addIndexedChild(description);
      }
    }
    
    // Create additional column and add image contents of GanttImage
    if(axisRow != null)
    {
      // The header image URL is the image URI followed by the temp file name.
      ImageBean image = new ImageBean(new StringBuffer(
                                String.valueOf(image_uri))
                                .append(axisRow.getName())
                                .toString());
      image.setHAlign("bottom");

      // set the width and height of the axis image from the context
      Dimension dim = (Dimension)context.getProperty(
        "http://xmlns.oracle.com/gantt", "axissize");
      // Without an "axissize" value the image is written without explicit width and height.
      if(dim != null)
      {
        image.setWidth(dim.width);
        image.setHeight(dim.height);
      }

      BaseMutableUINode extra_column = new BaseMutableUINode(
                                               "http://xmlns.oracle.com/gantt",
                                               "column", null) 
      {
        protected Renderer getRenderer(RenderingContext context,
                                        UINode node)
        {
          return columnRenderer;
        }
      };
      extra_column.setNamedChild("columnHeader", image);
      extra_column.setAttributeValue(
               ColumnRenderer.HEADER_INLINE_STYLE_ATTR,
               getExtraHeaderStyle(context, image_uri, axisBg));
      
      // Task images are only added when the Gantt has tree data
      if (_ganttDataExists(context, node))
      {         
        //add an ImageBean rendered once per task row
        image = new ImageBean();
        image.setHAlign("bottom");

        // set the width and height of the task image from the context
        dim = (Dimension)context.getProperty(
          "http://xmlns.oracle.com/gantt", "tasksize");
        if(dim != null)
        {
          image.setWidth(dim.width);
          image.setHeight(dim.height);
        }
        // Add SourceValue to image node to get individual task images
        image.setAttributeValue(UIConstants.SOURCE_ATTR, new SourceValue(image_uri));

        // Resolve the showTooltips attribute value
        // by getting the default value.  It is only necessary
        // to create formats if tooltips will be used.
        if(BaseWebBean.resolveBoolean(
           node.getAttributeValue(context, GanttConstants.SHOW_TOOLTIPS_ATTR), true))
        {
          MessageFormat format = null;
          
          // Custom tooltip format for browsers other than IE.
          if(!CaboUtils.isIE(context))
          {
            ResourceBundle bundle = context.getLocaleContext().getBundle(
                                                    "oracle.dss.gantt.resource.GanttBundle");
            format = new MessageFormat(bundle.getString("tooltip_fmt"));
          }
          image.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new TooltipValue(format));
        }

        extra_column.addIndexedChild(image);

        // per-row background style
        extra_column.setAttributeValue(EXTRASTYLE_ATTR,
                         new CustomStyleValue(image_uri));
      }

      hgrid.addIndexedChild(extra_column);
    }
    // This render evaluates SourceValue and CustomStyleValue once per row. That fills "taskimgs",
    // "taskbgs" and RENDERED_DATA, which the image bean render below consumes.
    hgrid.render(context);
    if(_isGanttImageCalculated(context))
    {
      ListDataObjectList dataList = (ListDataObjectList)
                                context.getProperty("http://xmlns.oracle.com/gantt", 
                                RENDERED_DATA);
      // The rendered-data list is null when no row produced a data object. In that case LINES_ATTR
      // is left unset.
      if (dataList != null)
        imageBean.setAttributeValue(GanttConstants.LINES_ATTR, dataList);
      imageBean.render(context);
    }

    // context always holds the proxy created at the top of this method. The flush must come before
    // cleanUp, because cleanUp drops the buffer.
    if(context instanceof GanttRenderingContextProxy)
    {
      GanttRenderingContextProxy  grcp = (GanttRenderingContextProxy)context;
      grcp.flushProxy();
      context = grcp.getRenderingContext();
      grcp.cleanUp();
    }
  }
  
 /**
  * @return True for email output.
  */
  public boolean isEmail()
  {
    return false;
  }

 /**
  * Returns true if gantt image participates in the layout.
  */
  private static boolean _isGanttImageCalculated(RenderingContext context)
  {
    // A missing property counts as false, so the cells render normally unless calc completed in
    // this render.
    Boolean objBGanttImageCalculated = (Boolean) context.getProperty("http://xmlns.oracle.com/gantt", 
                                                     GANTT_IMAGE_CALCULATED);
    boolean bGanttImageCalculated = false;
    if(objBGanttImageCalculated != null)
    {
      bGanttImageCalculated = objBGanttImageCalculated.booleanValue();
    }
   
    return bGanttImageCalculated;
  }

 /**
  * Returns true if the Gantt tree data exists.
  */
  private boolean _ganttDataExists(RenderingContext context, UINode node)
  {
    DataObject hGridRoot = BeanAdapterUtils.getAdapter(
                      context, node.getAttributeValue(context, 
                      UIConstants.TREE_DATA_ATTR));
    return (hGridRoot != null);
  }

  private void copyProperty(
   RenderingContext context,
   UINode src,
   MutableUINode target,
   AttributeKey key)
  {
    Object value = src.getAttributeValue(context, key);
    if(value != null)
      target.setAttributeValue(key, value);
  }
  
  private String getExtraHeaderStyle(RenderingContext context,
                                     String uri,
                                     File background)
  {
    String ret = null;
    StringBuffer buffer = new StringBuffer(100);
    if(background != null)
    {
      buffer.append("background-image:url('");
      buffer.append(uri);
      buffer.append(background.getName());
      buffer.append("')");
    }
    // The "padding:0px" rule is added for every browser except Netscape. Netscape instead gets
    // cell padding 0 on the hGrid itself.
    if(!CaboUtils.isNetscape(context))
    {
      if(buffer.length() >0)
        buffer.append(';');
      buffer.append("padding:0px");
    }
    // Null rather than an empty string is returned when there is nothing to style.
    if(buffer.length()>0)
      ret = buffer.toString();
      
    return ret;
  }

  private static class GanttColumnRenderer extends ColumnRenderer
  {
    GanttColumnRenderer()
    {
      // Does nothing
    }
    
    /**
     * Appends the extra style of the column to the default inline style.
     */
    protected String getTableDataInlineStyle(
      RenderingContext       rContext,
      UINode                 column,
      String                 defaultInlineStyle)
    {
      String extra = (String)column.getAttributeValue(rContext,EXTRASTYLE_ATTR);
      String ret = null;
      // The default style and the extra style are joined with ';'. If either one is null, the
      // other is used alone.
      if(defaultInlineStyle == null)
        ret = extra;
      else if(extra != null)
      {
        StringBuffer buffer = new StringBuffer(100);
        buffer.append(defaultInlineStyle);
        buffer.append(';');
        buffer.append(extra);
        ret = buffer.toString();
      }
      else
        ret = defaultInlineStyle;

      return ret;
    }
  }
  
 /**
  * Custom HGrid renderer for the Gantt Bean.
  *
  */
  private static class GanttHGridRenderer extends HGridRenderer
  {
    GanttHGridRenderer()
    {
      // Does nothing
    }
  
    /**
     * we need to check for CELL_PADDING_ATTR from HGrid
     */
    protected Object getTablePadding(
     RenderingContext       context,
     UINode                 table)
    {
      String padding = (String)table.getAttributeValue(context,
                         UIConstants.CELL_PADDING_ATTR);
      // A padding set on the hGrid node takes precedence. Only when it is absent does the
      // inherited table padding apply.
      return (padding != null) ? padding : super.getTablePadding(context, table);
    }
    
    /**
     * Returns the common empty table cell.
     *
     * @param  tContext   The table rendering context.
     * @return            The common empty cell.
     */
    protected TableCell getEmptyTableCell(TableRenderingContext tContext)
    {
      return m_ganttEmptyTableCell;
    } 

    /**
     * Each renderer instance shares one empty-cell instance across all tables it renders.
     */
    private GanttEmptyTableCell m_ganttEmptyTableCell = new GanttEmptyTableCell();

    /*
     * Class to render Empty table cells.  
     */
    static private class GanttEmptyTableCell extends EmptyTableCell
    {
     /**
      * Overrides writeCellFormat to render background properly.
      * Background is used to render the lines on the Gantt Navigation Axis
      * and the images for the tasks.
      */
      protected void writeCellFormat(TableRenderingContext context,
                                   boolean               isSelect)
        throws IOException
    {
        boolean bGanttImageCalculated = _isGanttImageCalculated(context);
  
        int colCount = context.getActualColumnCount();
        int currCol  = context.getColumnData().getPhysicalColumnIndex();
            
        // Empty cells get custom formatting only in the last physical column, and only when the
        // image was calculated in this render. Every other empty cell uses the inherited
        // formatting.
        if(bGanttImageCalculated && currCol == (colCount-1))
        {
          String cellClass = getCellClass(context, isSelect);
          XhtmlLafUtils.pushStyleAttrs(context, cellClass, null);
          String borderStyleClass = CellUtils.getDataBorderStyle(context);
          
          // Render the background image
          String inlineStyleString = null;
          StringBuffer buffer = new StringBuffer(100);
          ArrayList taskBgImgs = (ArrayList)
                                context.getProperty("http://xmlns.oracle.com/gantt", 
                                "taskbgs");
          // "taskbgs" is null when backgrounds are off or after a file creation failure, and then
          // no background style is written.
          if(taskBgImgs != null)
          {
            File imgFile = null; 
            // An empty list means no task row has been processed yet, so this cell belongs to the
            // top navigation row. It gets its own file, stored as "topNavBg".
            if(taskBgImgs.size() == 0)
            {
              File dir = (File)context.getProperty("http://xmlns.oracle.com/gantt", 
                                                       DIR_FILE);
                                                       
              try
              {
                // Create a temporary file to store the line data for the 
                // top nav row. Once the gantt image is rendered, this file needs to render 
                // the top nav background color.
                imgFile = File.createTempFile(TASK_BGIMAGE_BASE_NAME, ".png", dir);
                context.setProperty("http://xmlns.oracle.com/gantt", 
                                    "topNavBg", imgFile);
              }
              catch(IOException ioe)
              {
                context.getErrorLog().logMessage("Failed to create top Gantt navigation "+
                                                 "row background image file");
              }
            }
            else
              imgFile = (File)taskBgImgs.get(taskBgImgs.size()-1);
            String image_uri = (String)context.getProperty("http://xmlns.oracle.com/gantt", 
                                 GANTT_IMAGE_URI);
            if(imgFile != null && image_uri != null)
            {
              buffer.append("background-image:url('");
              buffer.append(image_uri);
              buffer.append(imgFile.getName());
              buffer.append("')");
              inlineStyleString = buffer.toString();
            }
          }
  
          if(inlineStyleString!=null)
            XhtmlLafRenderer.renderStyleClassAttributes(context,
                      new Object[] {cellClass, borderStyleClass}, inlineStyleString); 
          else
            XhtmlLafRenderer.renderStyleClassAttributes(context,
                      new Object[] {cellClass, borderStyleClass});
          
          OutputMethod out = context.getOutputMethod();
          int row = context.getRowData().getCurrentRow();
          int physicalColumn = context.getColumnData().getPhysicalColumnIndex();
          boolean noSelect = context.getSelection()==null;
          // The width attribute is written only on row 0, and only when the table has neither a
          // selection nor column headers. Without headers, that first row is the only place the
          // column width can be set.
          if ((row == 0) &&
              noSelect    &&
              !context.hasColumnHeaders())
          {
            Object width = context.getColumnWidth(physicalColumn);
            out.writeAttribute("width",
              width);
          }            
          if ( context.getColumnData().getNoWrap(physicalColumn) ) // write nowrap attribute
            out.writeAttribute("nowrap", Boolean.TRUE);
        }
        else
          super.writeCellFormat(context, isSelect);
      }
    };
  }
  
 /**
  * Binding represents custom value for task descriptions columns
  *
  */
  private static class DescriptionValue implements BoundValue
  {
    private ResourceBundle m_bundle;
    private DateFormat m_format;
    private GanttCalendar m_calendar;

    DescriptionValue(ResourceBundle bundle,
                      DateFormat format,
                      GanttCalendar calendar)
    {
      m_format = format;
      m_bundle = bundle;
      m_calendar = calendar;
    }

    //method to get a value from a RenderingContext
    //The returned value is bound to the attribute
    public Object getValue(RenderingContext context) 
    {
      DataObject data = context.getCurrentDataObject();
      // Rows without a "tasktype" value get no description.
      Object type = data.selectValue(context, "tasktype");
      if(type == null)
        return null;

      //First check if a custom description was provided
      Object custom = data.selectValue(context, "decsription"); 
      if(custom != null)
        return custom.toString();

      String desc = null;
      MessageFormat format  = null;
      Object[] args = null;
      
      if(type.equals("normal"))
      {
        //It is a normal task
        Date start = (Date) data.selectValue(context, "start");
        if(start == null)
          return null;  //No start time so return null now
        // Start dates are adjusted with false and finish dates with true throughout this method.
        start = m_calendar.adjustDate(start, Calendar.DATE, false);

        Date finish = (Date) data.selectValue(context, "finish");
        // A missing finish falls back to the start date.
        if(finish == null)
          finish = start;
        finish = m_calendar.adjustDate(finish, Calendar.DATE, true);

        int percent = -1;
        // A completed-through date takes precedence over "perccompl". If neither is present,
        // percent stays -1 and the format without progress is used.
        Date compl = (Date) data.selectValue(context, "complthr");
        //First try and derive the completion percentage by looking
        //at the Completed Through date.
        if(compl == null)
        {
          Integer perc = (Integer) data.selectValue(context, "perccompl");
          if(perc != null)
            percent = perc.intValue();
        }
        else
        {
          //If we did get a Compleated Through date then use that
          compl = m_calendar.adjustDate(compl, Calendar.DATE, true);
          // The percentage is the share of the adjusted start-to-finish span that is covered up to
          // the adjusted completed-through date. For example, with a start at time 0, a finish at
          // 10 days and completion at 5 days, 5*100/10 gives 50. The long division truncates
          // before rounding.
          percent = Math.round( 
                           (compl.getTime()-start.getTime())*100 /
                           (finish.getTime()-start.getTime()) );
        }

        //Select the proper format
        if(percent == -1)
        {
          format = new MessageFormat(m_bundle.getString("norm_fmt"));
          args = new Object[]{m_format.format(start), m_format.format(finish)};
        }
        else
        {
          format = new MessageFormat(m_bundle.getString("normprog_fmt"));
          args = new Object[]{m_format.format(start), 
                                      m_format.format(finish), new Integer(percent)};
        }
      }
      else if(type.equals("summary"))
      {
        //It is a summary task
        Date start = (Date) data.selectValue(context, "start");
        if(start == null)
          return null;  //No start time so return null now
        start = m_calendar.adjustDate(start, Calendar.DATE, false);

        Date finish = (Date) data.selectValue(context, "finish");
        if(finish == null)
          finish = start;
        finish = m_calendar.adjustDate(finish, Calendar.DATE, true);

        format = new MessageFormat(m_bundle.getString("sum_fmt"));
        args = new Object[]{m_format.format(start), m_format.format(finish)};
      }
      else if(type.equals("milestone"))
      {
        //It is a milestone
        Date start = (Date) data.selectValue(context, "start");
        if(start == null)
          return null;  //No start time so return null now
        start = m_calendar.adjustDate(start, Calendar.DATE, false);

        format = new MessageFormat(m_bundle.getString("milestn_fmt"));
        args = new Object[]{m_format.format(start)};
      }
      else if(type.equals("variance"))
      {
        //It is a variance
        Date start = (Date) data.selectValue(context, "basestart");
        if(start == null)
          return null;  //No start time so return null now
        start = m_calendar.adjustDate(start, Calendar.DATE, false);

        Date actual_start = (Date) data.selectValue(context, "actstart");
        // A missing actual start falls back to the baseline start. A missing actual finish then
        // falls back to that actual start.
        if(actual_start == null)
          actual_start = start;
        actual_start = m_calendar.adjustDate(actual_start, Calendar.DATE, false);

        Date finish = (Date) data.selectValue(context, "basefinish");
        if(finish == null)
          finish = start;
        finish = m_calendar.adjustDate(finish, Calendar.DATE, true);
        
        Date actual_finish = (Date) data.selectValue(context, "actfinish");
        if(actual_finish == null)
          actual_finish = actual_start;
        actual_finish = m_calendar.adjustDate(actual_finish, Calendar.DATE, true);

        format = new MessageFormat(m_bundle.getString("variance_fmt"));
        args = new Object[]{m_format.format(start), m_format.format(finish),
                               m_format.format(actual_start), m_format.format(actual_finish)};
      }
      
      
      // An unrecognized task type leaves format null, so null is returned.
      if(format != null)
        desc = format.format(args);

      return desc;

    }
  } 

 /**
  * Binding represents tooltips for task image row
  *
  */
  private static class TooltipValue implements BoundValue
  {
    private MessageFormat m_format;

    TooltipValue(MessageFormat format)
    {
      m_format = format;
    }

    //method to get a value from a RenderingContext
    //The returned value is bound to the attribute
    public Object getValue(RenderingContext context) 
    {
      Object ret = null;
      DataObject data = context.getCurrentDataObject();
      Object left_l = data.selectValue(context, "lefttext");
      Object right_l = data.selectValue(context, "righttext");
      // If only one text is present it is returned as is, and if both are missing the result is
      // null.
      if(left_l == null)
        ret = right_l;
      else if(right_l == null)
        ret = left_l;
      else if(m_format != null)
        ret = m_format.format(new Object[]{left_l, right_l});
      else
      {
        String left = left_l.toString();
        String right = right_l.toString();

        StringBuffer buff = new StringBuffer(left.length()+ right.length()+1);
        buff.append(left);
        buff.append('\n');
        buff.append(right);
        ret = buff.toString();
      }
      return ret;
    }
  } 
  
 /**
  * Binding represents custom value for background image
  *
  */
  private static class CustomStyleValue implements BoundValue
  {
    private String m_uri;

    CustomStyleValue(String uri)
    {
      m_uri = uri;
    }

    //method to get a value from a RenderingContext
    //The returned value is bound to the attribute
    public Object getValue(RenderingContext context) 
    {
      TableRenderingContext hgrid_context =
          TableRenderingContext.getTableRenderingContext(context);
      int currIndex = hgrid_context.getRowData().getCurrentRow();
      
      //get the last index processed from context
      int maxIndex = -1;
      Integer maxInteger = (Integer)context.getProperty(
           "http://xmlns.oracle.com/gantt", MAX_TASK_ROW_BG_PROCESSED);
      if(maxInteger != null)
        maxIndex = maxInteger.intValue();
      // A bound value can be evaluated more than once for the same row. Only a row index above the
      // last one processed creates a new file, so repeated evaluations reuse the last file in the
      // list.
      boolean bNewRow = (currIndex > maxIndex);

      String ret = null;
      StringBuffer buffer = new StringBuffer(100);
      ArrayList taskBgImgs = (ArrayList)
                            context.getProperty("http://xmlns.oracle.com/gantt", 
                            "taskbgs");
      if(taskBgImgs != null)
      {
        File dir = (File)context.getProperty(
             "http://xmlns.oracle.com/gantt", DIR_FILE);
        try{
          if(bNewRow)
          {
            // Create a new background image file for a row not yet processed
            File tmpFile = File.createTempFile(TASK_BGIMAGE_BASE_NAME, ".png", dir);
            // Files are added in row order, so the last entry always belongs to the row currently
            // being rendered.
            taskBgImgs.add(tmpFile);
          }

          File imgFile = (File)taskBgImgs.get(taskBgImgs.size()-1);
          if(imgFile != null)
          {
            buffer.append("background-image:url('");
            buffer.append(m_uri);
            buffer.append(imgFile.getName());
            buffer.append("')");
          }
        }
        catch(IOException ioe)
        {
            //Issue a problem message, and clean up
            context.getErrorLog().logMessage("Failed to create temporary Gantt task row "+
                                             "background image file");
            // On failure both lists are dropped. Later rows then produce no image or background
            // for the rest of the render.
            context.setProperty("http://xmlns.oracle.com/gantt", 
                                "taskimgs", null);
            context.setProperty("http://xmlns.oracle.com/gantt", 
                                "taskbgs", null);
        }
      }
      
      if(!CaboUtils.isNetscape(context))
      {
        if(buffer.length() >0)
          buffer.append(';');
        buffer.append("padding:0px");
      }
     
      if(buffer.length()>0)
        ret = buffer.toString();

      //reset the last index processed to context
      context.setProperty("http://xmlns.oracle.com/gantt", 
                                  MAX_TASK_ROW_BG_PROCESSED,
                                  new Integer(currIndex));
      return ret;
    }
  }
  
 /**
  * Binding represents the SourceValue for task image row
  *
  */
  private static class SourceValue implements BoundValue
  {
    private String m_uri;

    SourceValue(String uri)
    {
      m_uri = uri;
    }

    //method to get a value from a RenderingContext
    //The returned value is bound to the attribute
    public Object getValue(RenderingContext context) 
    {
      TableRenderingContext hgrid_context =
          TableRenderingContext.getTableRenderingContext(context);
      int currIndex = hgrid_context.getRowData().getCurrentRow();
      
      //get the last index processed from context
      int maxIndex = -1;
      Integer maxInteger = (Integer)context.getProperty(
           "http://xmlns.oracle.com/gantt", MAX_TASK_ROW_PROCESSED);
      if(maxInteger != null)
        maxIndex = maxInteger.intValue();
      // This check uses its own counter, MAX_TASK_ROW_PROCESSED, separate from the background
      // counter. The two bindings can therefore each evaluate a row independently.
      boolean bNewRow = (currIndex > maxIndex);
      
      //maintain current dataObject
      DataObject dataObject = context.getCurrentDataObject();
      // Each row's data object is recorded only once, the first time the row is seen. The list
      // becomes LINES_ATTR for the image bean, so its order matches the task image files.
      if(dataObject != null && bNewRow)
      {      
        //adds a native dataobject to a dataList
        ListDataObjectList dataList = (ListDataObjectList)context.getProperty(
                     "http://xmlns.oracle.com/gantt", RENDERED_DATA);
        if(dataList == null)
        {
          dataList = new ListDataObjectList();
          context.setProperty(
            "http://xmlns.oracle.com/gantt", RENDERED_DATA, dataList);
        }
        if(dataList != null)
          dataList.addItem(dataObject);
      }

      String img_uri = null;
      ArrayList taskImgs = (ArrayList)
                            context.getProperty("http://xmlns.oracle.com/gantt", 
                            "taskimgs");
      if(taskImgs != null)
      {
        if(bNewRow)
        {
          File dir = (File)context.getProperty(
                 "http://xmlns.oracle.com/gantt", DIR_FILE);
          try
          {
              // Create a new task image file for a row not yet processed
              File tmpFile = File.createTempFile(TASK_IMAGE_BASE_NAME, ".png", dir);
              taskImgs.add(tmpFile);
          }
          catch(IOException ioe)
          {
            //Issue a problem message, and clean up
            context.getErrorLog().logMessage("Failed to create temporary Gantt task row "+
                                             "image file");
            context.setProperty("http://xmlns.oracle.com/gantt", 
                                "taskimgs", null);
            context.setProperty("http://xmlns.oracle.com/gantt", 
                                "taskbgs", null);
          }
        }
        // The last file in the list is the current row's image, whether it was just created or
        // reused.
        File imgFile = taskImgs.isEmpty() ? null : (File)taskImgs.get(taskImgs.size()-1);
        if(imgFile != null)
          img_uri = new StringBuffer(String.valueOf(m_uri)).append(imgFile.getName()).toString();
      }
    
      //reset the last index processed to context
      context.setProperty("http://xmlns.oracle.com/gantt", 
                                  MAX_TASK_ROW_PROCESSED,
                                  new Integer(currIndex));
      return img_uri;
    }
  }
  
  /**
   * Buffers rendered output until flushProxy writes it to the
   * real RenderingContext
   */
  private static class GanttRenderingContextProxy
    extends RenderingContextProxy
  {
    /** The RenderingContext */
    private RenderingContext m_context;
    /** The OutputMethod */
    private OutputMethod m_outputMethod;
    /** The PrintWriter */
    private PrintWriter m_printWriter;
    /** The StringWriter */
    private StringWriter m_stringWriter;

    /**
     * Constructor
     */
    GanttRenderingContextProxy(RenderingContext context)
    {
      m_context = context;
      m_stringWriter = new StringWriter(5000);
      m_printWriter = new PrintWriter(m_stringWriter);
      OutputMethod oldOutputMethod = null;
      try
      {
        oldOutputMethod = context.getOutputMethod();
      }
      catch(IOException ioe)
      {
        context.getErrorLog().logMessage("IOException while getting OutputMethod from context");
      }

      // When the real output method can clone itself, the buffered output keeps the same output
      // behavior. Otherwise plain HTML output is used.
      if(oldOutputMethod!=null && 
         oldOutputMethod instanceof CloneWithPrintWriter)
        m_outputMethod = ((CloneWithPrintWriter)oldOutputMethod).cloneWithPrintWriter(
                          m_printWriter);
      else
        m_outputMethod = new HTMLOutputMethod(m_printWriter);

    }

    /**
     * Returns a copy of this RenderingContext holding the output buffered so far.
     */
    public Object clone()
    {
      // The clone gets a copy of everything buffered so far. Its buffer is separate from this one,
      // so later writes to either do not show up in the other.
      GanttRenderingContextProxy proxy = 
          new GanttRenderingContextProxy((RenderingContext)getRenderingContext().clone());
      try
      {
        getOutputMethod().flush();
        m_printWriter.flush();
        m_stringWriter.flush();
        proxy.getOutputMethod().writeRawText(m_stringWriter.toString());
      }
      catch(IOException ioe)
      {
        m_context.getErrorLog().logMessage("IOException while cloning GanttRenderingContextProxy");
      }
        
      return proxy;
    }

    /**
     * Gets the OutputMethod associated with the current context.
     */
    public OutputMethod getOutputMethod() throws IOException
    {
      return m_outputMethod;
    }

    /**
     * Flush the contents of the StringWriter to the client
     */
    public void flushProxy()
    {
      try
      {
        // The output method and both writers are flushed in this order, so that all buffered text
        // reaches the StringWriter before it is copied to the real context.
        getOutputMethod().flush();
        m_printWriter.flush();
        m_stringWriter.flush();
        getRenderingContext().getOutputMethod().writeRawText(
                                              m_stringWriter.toString());
      }
      catch(IOException ioe)
      {
        m_context.getErrorLog().logMessage("IOException while flushing "+
                                     "GanttRenderingContextProxy to client");
      }
      
    }

    /**
     * Clean up our members
     */
    protected void cleanUp()
    {
      // After cleanUp the proxy can no longer render or flush, so it must only run after
      // flushProxy.
      m_context = null;
      m_stringWriter = null;
      m_printWriter.close();
      m_printWriter = null;
      m_outputMethod = null;
    }

    /**
     * Returns the real RenderingContext
     */
    protected RenderingContext getRenderingContext()
    {
      return m_context;
    }
  }
}
