package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.TipBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessagePromptBean;
import oracle.cabo.ui.validate.DecimalValidater;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.PrintOptions;
import oracle.dss.thin.beans.dataView.PrintOptionsBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;

/**
 * This renderer will render the Print Options.
 * <p>
 * The attribute used for rendering is : PrintOptionsBean.PRINT_OPTIONS_ATTR
 * </p>
 * <p>
 * Rendering the PrintOptionsBean will provide the user with the options
 * in which the user can select printing options.
 * </p>
 */
public class PrintOptionsRenderer extends ThinDialogRenderer
{
  // Possible paper sizes (for US)
  protected static final String[] m_USPaperSizes =
  {
    "Letter (8.5\" x 11\")", "Legal (8.5\" x 14\")", "A4 (8.27\" x 11.69\")"
  };

  // Possible paper sizes (for International)
  protected static final int[][] m_IntlPaperSizes =
  {
    {216, 279}, {216, 356}, {210, 297}
  };

  public PrintOptionsRenderer()
  {
  }

  public void render(RenderingContext context, UINode node) throws IOException
  {
    // Check for print options; if they aren't present, log an error and use defaults.
    Object source = node.getAttributeValue(context,
                                           PrintOptionsBean.PRINT_OPTIONS_ATTR);
    PrintOptions print = null;

    if (source instanceof PrintOptions)
    {
      print = (PrintOptions) source;
    }

    if (print == null)
    {
      // When the attribute is missing or has the wrong type, default options are built with the
      // context locale. This must happen before the error is logged, because the message text
      // comes from its resource bundle.
      print = new PrintOptions();
      print.setLocale(context.getLocaleContext().getLocale());

      context.getErrorLog().logMessage(
        MessageFormat.format(print.getResourceString("19051"), new String[]
                             {"PrintOptions", "PrintOptionsBean"}));
    }

    String parentFormName = CaboUtils.getParentFormName(context, node);

    // If a parent form can't be found, the fallback has been rendered, so stop
    if (CaboUtils.renderParentFormNull(context, node, parentFormName, print))
    {
      // Nothing more is rendered here, because the fallback output has already been written.
      return;
    }

    // get the URL encoder
    CaboUtils.getURLEncoder(context);

    // If no view is set, an empty crosstab stands in, so the paging model and the general-section
    // check still have a view to work with.
    ThinDataviewCommon view = print.getView();
    if (view == null)
    {
      view = new ThinCrosstab();
    }

    PagingControlModel pagingModel = PagingControlRenderer.getPagingControlModel(context, view, view.getModel(),
                                                                                 -1);

    UINode rootNode = null;

    // Create the main group and top level description
    StackLayoutBean mainStack = new StackLayoutBean();

    // With the page layout shown, the header wraps the stack and becomes the rendered root.
    // Otherwise the bare stack is rendered as the root.
    if (print.isPageLayoutRendered())
    {
      // We need to render out the item header and page layout page header
      HeaderBean header = new HeaderBean(print.getResourceString("printOptions"));

      // Main stack
      mainStack.setSeparator(new SpacerBean(1, 10));

      // The stack is added to the header before its children are added. Children added later still
      // belong to the header, because the stack is the same object.
      header.addIndexedChild(mainStack);

      mainStack.addIndexedChild(new StyledTextBean(print.getResourceString("printIntro"),
                                                   "OraInstructionText"));

      rootNode = header;
    }
    else
    {
      // We need to render out the tabular Print Options page
      rootNode = mainStack;
    }

    // add the section for the page items, if we have any in the workbook
    String[] layers = pagingModel.getLayers();
    // The page items section is added only when the paging model reports at least one layer.
    if (layers != null && layers.length > 0)
    {
      mainStack.addIndexedChild(createPageItemsSection(context, print, view, pagingModel,
                                                       parentFormName, print.getPrintRange(),
                                                       "printPageItemsDesc31", "print"));
    }

    // Add the paper section
    mainStack.addIndexedChild(createPaperSection(context, print));

    // Print the general section if the data view supports it
    UINode generalUINode = createGeneralSection(context, print, view);
    if (generalUINode != null)
    {
      mainStack.addIndexedChild(generalUINode);
    }

    // Add the submit form script
    ScriptBean toolSubmitScript = new ScriptBean();
    // Two submit scripts are joined into one script element, one for bi_initPFV and one for
    // bi_cancel. Both submit the parent form found above.
    toolSubmitScript.setText(new StringBuffer(String.valueOf(CaboUtils.getViewToolSubmitFormScript(context,
                                                                                    parentFormName,
                                                                                    print.getEventSource(),
                                                                                    print.getEventOrigin(),
                                                                                    print.getEventOrigin(),
                                                                                    "bi_initPFV",
                                                                                    null,
                                                                                    print.getEventTarget(
      "bi_initPFV")))).append(CaboUtils.getViewToolSubmitFormScript(context,
                                                                     parentFormName,
                                                                     print.getEventSource(),
                                                                     print.getEventOrigin(),
                                                                     print.getEventOrigin(),
                                                                     "bi_cancel", null,
                                                                     print.getEventTarget(
      "bi_cancel"))).toString());

    mainStack.addIndexedChild(toolSubmitScript);

    // Assign the ID if we are running in the designer
    if (CaboUtils.isEditableFacet(context))
    {
      ((MutableUINode) rootNode).setID(node.getID());
    }
    rootNode.render(context);
  }

  private CellFormatBean createText(PrintOptions print, String label, String nodeID)
  {
    CellFormatBean cell = new CellFormatBean();
    cell.setStyleClass("OraPromptText");
    cell.setWrappingDisabled(true);

    MessagePromptBean text = new MessagePromptBean();
    text.setPrompt(print.getResourceString(label));
    text.setLabeledNodeID(nodeID);
    cell.addIndexedChild(text);

    return cell;
  }

  private TextInputBean createTextBox(PrintOptions print, URLEncoder enc, String name,
                                      int number)
  {
    // The field name is the given prefix followed by the event origin and then URL-encoded. It
    // also becomes the element ID, so the prompt label points at this same name.
    TextInputBean textbox = new TextInputBean(enc.encodeParameter(new StringBuffer(String.valueOf(name)).append(print.getEventOrigin()).
      toString()), Integer.toString(number), 8, 1);

    // Set the validator
    DecimalValidater validate = new DecimalValidater();
    // With scale 0 and a minimum of 1.0, only whole numbers of 1 or more pass validation when the
    // field loses focus.
    validate.setMaxScale(0);
    validate.setMinValue(1.0);

    textbox.setOnBlurValidater(validate);
    textbox.setID(textbox.getName());
    textbox.setStyleClass("OraFieldNumber");
    return textbox;
  }

  private UINode createPaperSection(RenderingContext context, PrintOptions print)
  {
    // This method will create a UINode with the heading for the paper
    // layout section and UINode to contain the paper options.

    HeaderBean header = new HeaderBean(print.getResourceString("printPaper"));
    header.addIndexedChild(new SpacerBean(1, 8));

    TipBean tip = new TipBean(print.getResourceString("orientationTip"));

    RowLayoutBean row = new RowLayoutBean();

    row.addIndexedChild(tip);

    header.addIndexedChild(row);
    header.addIndexedChild(new SpacerBean(1, 8));

    row = new RowLayoutBean();
    row.addIndexedChild(new SpacerBean(10, 1));
    row.addIndexedChild(getPrintPaperOptionsUINode(context, print));

    header.addIndexedChild(row);

    return header;
  }

  /**
   * This method will create a StackLayoutBean with the paper information:
   * size and orientation.
   * @param context The rendering context.
   * @param print The list of printing options.
   * @return The UINode for containing the options.
   */
  protected UINode getPrintPaperOptionsUINode(RenderingContext context, PrintOptions print)
  {
    // Root node for Paper section
    StackLayoutBean rootStack = new StackLayoutBean();
    RowLayoutBean row;
    StyledTextBean text;
    SpacerBean space3 = new SpacerBean(3, 1);
    URLEncoder enc = CaboUtils.getURLEncoder(context);

    String papersize = print.getPrintPaperSize();
    if (papersize == null)
    {
      // With no stored paper size, option "1" is preselected.
      papersize = "1";
    }

    Locale locale = print.getLocale();
    // The locale is looked up in this order: the print options, then the rendering context, then
    // the JVM default. This order guarantees a non-null locale for NumberFormat and for the US
    // check.
    if (locale == null && context.getLocaleContext() != null)
    {
      locale = context.getLocaleContext().getLocale();
    }
    if (locale == null)
    {
      locale = Locale.getDefault();
    }
    NumberFormat numformat = NumberFormat.getInstance(locale);
    // Only an exact match with en_US counts as US. Any other locale, including other English ones,
    // gets the metric labels when the resources supply a pattern.
    boolean isUS = locale.equals(Locale.US);

    // Paper Size group
    row = new RowLayoutBean();
    OptionBean option;
    // The parameter name bi_pps plus the event origin keeps several print dialogs on one page from
    // sharing a field. The ID set below uses the same text with a leading underscore.
    ChoiceBean papersizes = new ChoiceBean(enc.encodeParameter(new StringBuffer(String.valueOf(
      "bi_pps")).append(print.getEventOrigin()).toString()));

    // The option values "0" to "2" double as indexes into the paper size tables. An unknown stored
    // size leaves no option selected.
    option = new OptionBean(getPaperSizeText(print, numformat, isUS, 0),
                            "0",
                            papersize.equals("0"));
    papersizes.addIndexedChild(option);

    option = new OptionBean(getPaperSizeText(print, numformat, isUS, 1),
                            "1",
                            papersize.equals("1"));
    papersizes.addIndexedChild(option);

    option = new OptionBean(getPaperSizeText(print, numformat, isUS, 2),
                            "2",
                            papersize.equals("2"));
    papersizes.addIndexedChild(option);

    // Construct the id name
    String elementId = new StringBuffer(String.valueOf(
      "_bi_pps")).append(print.getEventOrigin()).toString();

    text = new StyledTextBean(print.getResourceString("paperSize"),
                              "OraPromptText");
    text.setLabeledNodeID(elementId);
    // Need to assign the ID
    papersizes.setID(elementId);

    // Text cell
    CellFormatBean cell = new CellFormatBean();
    cell.setWrappingDisabled(true);
    cell.addIndexedChild(text);
    row.addIndexedChild(cell);

    // Add a spacer
    row.addIndexedChild(space3);

    // Selection cell
    cell = new CellFormatBean();
    cell.setWrappingDisabled(true);
    cell.addIndexedChild(papersizes);
    cell.setStyleClass("OraFieldText");
    row.addIndexedChild(cell);

    rootStack.addIndexedChild(row);

    // Add the Orientation to the page.
    String paperorientation = print.getPrintPaperOrientation();
    if (paperorientation == null)
    {
      // With no stored orientation, portrait ("0") is preselected.
      paperorientation = "0";
    }
    RadioButtonBean pmasterBean, plandBean;
    // Both radio buttons share one encoded group name, so the browser submits only the selected
    // value, "0" or "1".
    String groupName = enc.encodeParameter(new StringBuffer(String.valueOf(
      "bi_ppo")).append(print.getEventOrigin()).toString());

    pmasterBean =
      new RadioButtonBean(groupName, print.getResourceString("portrait"));
    pmasterBean.setValue("0");
    pmasterBean.setSelected(paperorientation.equals("0"));

    plandBean =
      new RadioButtonBean(groupName, print.getResourceString("landscape"));
    plandBean.setValue("1");
    plandBean.setSelected(paperorientation.equals("1"));

    // Paper orientation section
    row = new RowLayoutBean();
    // Add space at the beginning
    row.addIndexedChild(new SpacerBean(1, 8));
    rootStack.addIndexedChild(row);

    row = new RowLayoutBean();
    // Text cell
    text = new StyledTextBean(print.getResourceString("orientation"),
                              "OraPromptText");

    StackLayoutBean portlandstack = new StackLayoutBean();
    RowLayoutBean portlandrow;

    portlandrow = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setWrappingDisabled(true);
    cell.addIndexedChild(pmasterBean);
    portlandrow.addIndexedChild(cell);
    portlandstack.addIndexedChild(portlandrow);

    portlandrow = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setWrappingDisabled(true);
    cell.addIndexedChild(plandBean);
    portlandrow.addIndexedChild(cell);
    portlandstack.addIndexedChild(portlandrow);

    cell = new CellFormatBean();
    cell.setWrappingDisabled(true);
    cell.setVAlign("top");
    cell.setHAlign("right");
    cell.addIndexedChild(text);
    row.addIndexedChild(cell);
    row.addIndexedChild(space3);
    row.addIndexedChild(portlandstack);
    rootStack.addIndexedChild(row);

    return rootStack;
  }

  private UINode createGeneralSection(RenderingContext context, PrintOptions print,
                                      ThinDataviewCommon view)
  {
    // This method will create a UINode with the heading for the general
    // layout section and UINode to contain the general options.
    HeaderBean header = new HeaderBean(print.getResourceString("printGeneral"));
    header.addIndexedChild(new SpacerBean(1, 5));

    // A null result means the view has no row and column options, and the section heading is
    // dropped along with them.
    UINode general = getRowsColumnsNode(context, print, view);
    if (general != null)
    {
      RowLayoutBean outerrow = new RowLayoutBean();
      outerrow.addIndexedChild(new SpacerBean(10, 1));
      outerrow.addIndexedChild(general);

      header.addIndexedChild(outerrow);

      return header;
    }
    return null;
  }

  /**
   * This method will create a UINode that will contain the options for
   * specifying how the number of columns and rows should be printed.
   * If the data view passed in doesn't have these properties, then null
   * will be returned.
   * @param context The rendering context.
   * @param print The list of printing options.
   * @param genviewer The data view being printed.
   * @return The UINode for containing the options.
   */
  protected UINode getRowsColumnsNode(RenderingContext context, PrintOptions print,
                                      ThinDataviewCommon genviewer)
  {
    // Check to see whether or not to print the "General" section.
    // If it isn't a Grid View, then the section doesn't have any options
    // to display.
    if (genviewer == null || !(genviewer instanceof ThinGridView) ||
        genviewer.getModel() == null)
    {
      return null;
    }

    ThinGridView viewer = (ThinGridView) genviewer;
    int value, edgeValue;
    TextInputBean textbox;
    DataAccess dataaccess = viewer.getModel().getDataAccess();
    TableLayoutBean rootTable;
    RowLayoutBean row;

    URLEncoder enc = CaboUtils.getURLEncoder(context);

    int numrowblocks = viewer.getHTMLRowBlockSize();
    int numcolblocks = viewer.getHTMLColumnBlockSize();

    // When the print options carry an explicit row block size it is used as is, without being
    // clamped to the edge extent.
    if (print.isPrintRowBlockSizeUsed())
    {
      // Use the developer's setting for the number of rows;
      numrowblocks = print.getPrintRowBlockSize();
    }
    else
    {
      try
      {
        // Edge 1 is the row edge
        edgeValue = dataaccess.getEdgeExtent(1);
        value = numrowblocks;
        // A block size of 0, or one larger than the edge extent, is replaced by the extent. With
        // an extent of 40 rows, a block size of 0 or 100 gives 40, while 25 stays 25.
        if (value == 0 || value > edgeValue)
        {
          value = edgeValue;
        }
        numrowblocks = value;
      }
      catch (EdgeOutOfRangeException e)
      {
        // An edge index outside the data access range becomes an unchecked runtime exception
        // carrying message 19476, so rendering stops instead of showing a partial section.
        throw new ThinRuntimeException("19476", print.getResourceString(
          "19476"), e);
      }
    }

    if (print.isPrintColumnBlockSizeUsed())
    {
      // Use the developer's setting for the number of columns;
      numcolblocks = print.getPrintColumnBlockSize();
    }
    else
    {
      try
      {
        // Edge 0 is the column edge
        edgeValue = dataaccess.getEdgeExtent(0);
        value = numcolblocks;
        if (value == 0 || value > edgeValue)
        {
          value = edgeValue;
        }
        numcolblocks = value;
      }
      catch (EdgeOutOfRangeException e)
      {
        throw new ThinRuntimeException("19476", print.getResourceString(
          "19476"), e);
      }
    }

    rootTable = new TableLayoutBean();
    rootTable.setCellSpacing(5);

    // Number of Rows
    textbox = createTextBox(print, enc,
                            "bi_prb",
                            numrowblocks);

    row = new RowLayoutBean();
    row.addIndexedChild(createText(print, "rows", textbox.getID()));
    row.addIndexedChild(textbox);
    rootTable.addRowLayout(row);

    // Number of Columns
    textbox = createTextBox(print, enc,
                            "bi_pcb",
                            numcolblocks);

    row = new RowLayoutBean();
    row.addIndexedChild(createText(print, "columns", textbox.getID()));
    row.addIndexedChild(textbox);
    rootTable.addRowLayout(row);

    return rootTable;
  }

  /**
   * Builds the label for one paper-size option. Outside Locale.US the resource pattern receives
   * the millimetre width and height from m_IntlPaperSizes, formatted for the locale; for index 2
   * the arguments are 210 and 297.
   */
  protected String getPaperSizeText(PrintOptions print, NumberFormat numformat, boolean isUS,
                                    int index)
  {
    if (!isUS)
    {
      String format = print.getResourceString("paperSize" + index);
      if (format != null)
      {
        return MessageFormat.format(format, new String[]
                                    {
                                    numformat.format(m_IntlPaperSizes[index][0]),
                                    numformat.format(m_IntlPaperSizes[index][1])
        });
      }
    }
    // Reached for Locale.US, or when the "paperSize"+index resource is null; the inch label is
    // used in that case. The index must be 0..2, since both size tables hold exactly three entries
    // in the same order as the choice options.
    return m_USPaperSizes[index];
  }
}
