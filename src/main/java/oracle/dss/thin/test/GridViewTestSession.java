/*
 * Builds a test page around a thin grid view and turns submitted form events into calls on that
 * view. The constructor gets the view and its bean from the abstract factory methods. It then
 * wires the view to a toolbar, an LOV container, and print, printer-friendly and export dialogs,
 * registers each with the inherited handler, and builds link tables whose clicks submit an event
 * back to this session under its fixed name "test". handleEvent switches on that event to toggle
 * or set view properties, swap data sources, or append style rules built by getViewStyle and
 * createRule, then refreshes the XML and state text. The shared field m_currentPage, set by the
 * dialog listeners and by handleEvent, decides which beans getUINodesVector returns for the next
 * render. initRenderingContext has to bind the data objects that the links and buttons look up by
 * name before those links and buttons render.
 */
package oracle.dss.thin.test;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.SwingConstants;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.PageLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.managers.DrillOutLink;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.CustomAnnotationCallback;
import oracle.dss.gridView.DatabodyDrillOutEvent;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewDataListenerAdapter;
import oracle.dss.gridView.HeaderDrillOutEvent;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.EventTargetImpl;
import oracle.dss.thin.beans.InitEvent;
import oracle.dss.thin.beans.InitEventDataObject;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialogListener;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.BaseTitle;
import oracle.dss.thin.beans.dataView.ExportEvent;
import oracle.dss.thin.beans.dataView.ExportOptions;
import oracle.dss.thin.beans.dataView.ExportOptionsBean;
import oracle.dss.thin.beans.dataView.PrintOptions;
import oracle.dss.thin.beans.dataView.PrintOptionsBean;
import oracle.dss.thin.beans.dataView.PrinterFriendlyView;
import oracle.dss.thin.beans.dataView.PrinterFriendlyViewBean;
import oracle.dss.thin.beans.dataView.SaveEvent;
import oracle.dss.thin.beans.dataView.ThinViewListener;
import oracle.dss.thin.beans.gridView.DrillOutCallback;
import oracle.dss.thin.beans.gridView.GridViewBean;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.lov.LOVContainer;
import oracle.dss.thin.beans.lov.LOVContainerBean;
import oracle.dss.thin.beans.lov.LOVEvent;
import oracle.dss.thin.beans.lov.LOVListener;
import oracle.dss.thin.beans.pageLayout.PageLayoutUtils;
import oracle.dss.thin.beans.toolbar.ViewToolbar;
import oracle.dss.thin.beans.toolbar.ViewToolbarBean;
import oracle.dss.thin.beans.tools.BaseViewTool;
import oracle.dss.thin.beans.tools.ViewToolEvent;
import oracle.dss.thin.beans.tools.ViewToolListener;
import oracle.dss.thin.beans.tools.ViewTypeChangedEvent;
import oracle.dss.thin.beans.tools.ViewTypeTool;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.Utility;

/**
 * This class is the base class of all GridViewTestSessions.
 *
 */
public abstract class GridViewTestSession
  extends TestSession
  implements ThinBeanUI {

  // Interface methods

  /**
   * Sets the name of this ThinBean.
   */
  public void setThinBeanName(String thinBeanName) {
  }

  /**
   * Returns the name of this ThinBean.
   */
  public String getThinBeanName() {
    // The name is fixed at "test", and setThinBeanName ignores its argument. handleEvent compares
    // the request source against this value. The submit script built in EventDataObject and the
    // bi_cancel targets of the print and export dialogs all address "test", so a different name
    // here would have to be changed in each of those places as well.
    return "test";
  }

  /**
   * Sets the locale for this ThinBean.
   */
  public void setLocale(Locale locale) {
    // Utility.compareObj decides equality, so the assignment, the console line and the handler
    // update happen only when the locale really changes. Setting the same locale twice is a no-op,
    // and the handler step is skipped while m_handler is null.
    if (!(Utility.compareObj(this.m_locale, locale))) {
      this.m_locale = locale;

      System.out.println("Setting locale to: " + locale);

      if (m_handler != null)
        m_handler.setLocale(locale);
    }
  }

  /**
   * Returns the locale for this ThinBean.
   */
  public Locale getLocale() {
    return null;
  }

  /**
   * Returns internationalized resource String.
   */
  public String getResourceString(String key) {
    return null;
  }


  /**
   * Sets the base state for this ThinBean.
   */
  public void setBaseState() {
  }

  /**
   * Sets the state for this ThinBean.
   */
  public void setState(String state) {
  }

  /**
   * Returns the state of this ThinBean for bookmark/history.
   */
  public String getState() {
    return null;
  }


  /**
   * Sets the EventTarget associated with the given name.
   */
  public void setEventTarget(String name, EventTarget et) {
  }

  /**
   * Returns the EventTarget associated with the given name.
   */
  public EventTarget getEventTarget(String name) {
    return null;
  }

  /**
   * Add the error handler for the bean.
   * @param handler Error handler.
   */
  public void addErrorHandler(ErrorHandler handler) {
  }

  /**
   * Removes the error handler for the bean.
   */
  public void removeErrorHandler() {
  }

  /**
   * The constructor calls this before anything else that touches the view. Because it runs inside
   * this superclass constructor, a subclass override executes before the subclass's own field
   * initializers and must not rely on them.
   */
  abstract protected ThinGridView createThinGridView();
  abstract protected GridView createGridView();
  /**
   * Receives the view just returned by createThinGridView and wraps it in the bean that
   * getUINodesVector places second on the view page, after the toolbar.
   */
  abstract protected GridViewBean createGridViewBean(ThinGridView view);

  /**
   * All setup sits in one try block that catches Throwable. A failure at any step is printed and
   * swallowed, which leaves the session holding only the fields assigned before that step and null
   * in the rest. The order matters: the view must exist before the bean, toolbar and dialogs that
   * reference it, and the LOV container must be named before the view's lovFilter target copies
   * that name.
   */
  public GridViewTestSession(TestServlet servlet) {

    super(servlet);

    try {
      m_gridView = createThinGridView();
      servlet.getErrorHandler().trace("Creating a ThinGridView", getClass().getName(), "GridViewTestSession()");

      // The view reports through the servlet's error handler. Each listener below reaches that
      // same handler again through getErrorHandler on the event source, not through a captured
      // field.
      m_gridView.addErrorHandler(servlet.getErrorHandler());
      // Every bean that takes part in the page, including this session further down, is handed to
      // the inherited m_handler.registerThinBean. The view is the first.
      m_handler.registerThinBean(m_gridView);

      m_gridViewBean = createGridViewBean(m_gridView);

      // Setup data listener
      m_gridView.addGridViewDataListener
        (new GridViewDataListenerAdapter() {
          // Only traces and prints. Edge, depth and index identify the drilled header cell, and
          // nothing on the page or in the session state changes.
          public void viewHeaderDrillOut(HeaderDrillOutEvent hde) {
            ((ThinGridView)hde.getSource()).
              getErrorHandler().trace("Header Drill Out  edge=" + hde.getEdge() +
                                      " layer=" + hde.getDepth() + " slice=" + hde.getIndex(),
                                      getClass().getName(), "viewHeaderDrillOut()");
            System.out.println("Header Drill Out.  Value = " + hde.getValue());
          }

          // Same as the header case for a data cell, which the event identifies by row and column.
          // The value is only printed.
          public void viewDatabodyDrillOut(DatabodyDrillOutEvent dde) {
            ((ThinGridView)dde.getSource()).
              getErrorHandler().trace("Databody Drill Out  row=" + dde.getRow() +
                                      " col=" + dde.getColumn(),
                                      getClass().getName(), "viewDatabodyDrillOut()");
            System.out.println("Databody Drill Out.  Value = " + dde.getValue());
          }
        });


      // The container's name, lovContainer, is what handleEvent compares the request source with
      // to switch to the LOV page. The same name becomes the view's lovFilter event target below.
      m_lovContainer = new LOVContainer();
      m_lovContainer.setThinBeanName("lovContainer");
      m_handler.registerThinBean(m_lovContainer);
      m_lovContainerBean = new LOVContainerBean(m_lovContainer);

      // Setup LOV listener
      m_lovContainer.addLOVListener
        (new LOVListener() {

          // Runs when the LOV dialog is initialised. The list is built by the view from the
          // event's own query parameters with an empty second argument, and m_currentPage becomes
          // lov, so the next render shows only the container.
          public void handleInitLOVEvent(LOVEvent lovEvent) {

            m_lovContainer.setLOV(m_gridView.createLOV(lovEvent.getQueryParameterProvider(),""));

            m_currentPage = "lov";
          }

        });


      // Setup an initFilter target for the view
      m_gridView.setEventTarget("lovFilter", new EventTargetImpl(m_lovContainer.getThinBeanName(), null));


      // The toolbar acts on the same view instance. Its name, ViewToolbar, is what the crosstab
      // partial-target pairing below passes to the view.
      m_toolbar = new ViewToolbar();
      m_toolbar.setView(m_gridView);
      m_toolbar.setThinBeanName("ViewToolbar");
      // Only a ThinCrosstab takes part in this pairing. For any other view type neither side gets
      // partial targets, and the partialPage event in handleEvent also does nothing.
      if (m_gridView instanceof ThinCrosstab)  {
        // Tell the toolbar and view that they're inter-related
        m_toolbar.setPartialTargets(new String[] {m_gridView.getThinBeanName()});
        ((ThinCrosstab)m_gridView).setPartialTargets(new String[] {m_toolbar.getThinBeanName()});
      }

      // Register the bean here
      m_toolbarBean = new ViewToolbarBean(m_toolbar);
      m_handler.registerThinBean(m_toolbar);

      // Only view type changes are traced, and any other ViewToolEvent is ignored. The source is
      // cast to ViewTypeTool only after the event has been checked to be a ViewTypeChangedEvent.
      m_toolbar.addViewToolListener(new ViewToolListener() {
        public void handleViewToolEvent(ViewToolEvent e) {
          if (e instanceof ViewTypeChangedEvent) {
            ((ViewTypeTool)e.getSource()).
              getErrorHandler().trace("View Changed to " + ((ViewTypeChangedEvent)e).getViewType(),
                                      getClass().getName(), "handleViewToolEvent()");
          }
        }
      });

      Vector v = m_toolbar.getViewTools();
      for (int i = 0; i < v.size(); i++) {
        if (v.elementAt(i) instanceof ViewTypeTool) {
          ViewTypeTool tool = (ViewTypeTool)v.elementAt(i);
        }
      }


      // The print options dialog is set not to render its own page layout. It is placed instead as
      // the only child of m_printPageLayoutBean, which PageLayoutUtils prepares from the dialog,
      // and that layout bean is what the print page shows.
      PrintOptions printOptions = new PrintOptions();
      printOptions.setPageLayoutRendered(false);
      printOptions.setView(m_gridView);
      m_handler.registerThinBean(printOptions);
      m_printOptionsBean = new PrintOptionsBean(printOptions);

      // Put the form into the pagelayoutbean
      m_printPageLayoutBean = new PageLayoutBean();
      PageLayoutUtils.initPageLayoutBean(m_printPageLayoutBean, printOptions);
      m_printPageLayoutBean.addIndexedChild(m_printOptionsBean);

      printOptions.setThinBeanName("print");
      // The print flow is a chain of event targets. bi_initPFV hands over to the bean named
      // printerFriendly, whose init listener switches the page. bi_cancel goes to "test", so
      // handleEvent receives it and switches back to the view page.
      printOptions.setEventTarget("bi_initPFV", new EventTargetImpl("printerFriendly", null));
      printOptions.setEventTarget("bi_cancel", new EventTargetImpl("test", null));

      printOptions.addThinBeanDialogListener
        (new ThinBeanDialogListener() {
          // Runs when the print dialog initialises, for example from the print button's
          // MyPrintDataObject. getUINodesVector then returns only the print layout until the page
          // value changes again.
          public void handleInitEvent(InitEvent e) {
            m_currentPage = "print";
          }
        });
      m_handler.registerThinBean(printOptions);


      // This name must equal the bi_initPFV target set on the print options above, or the print
      // dialog cannot hand over to it.
      PrinterFriendlyView printerFriendly = new PrinterFriendlyView();
      printerFriendly.setThinBeanName("printerFriendly");
      printerFriendly.setView(m_gridView);
      printerFriendly.addThinBeanDialogListener
        (new ThinBeanDialogListener() {
          public void handleInitEvent(InitEvent e)
          {
            // Switches to a page that shows only the printer-friendly bean. Like the other dialog
            // pages, it stays in place until handleEvent resets the page.
            m_currentPage = "printerFriendly";
          }
        });

      m_printerFriendlyBean = new PrinterFriendlyViewBean(printerFriendly);
      m_handler.registerThinBean(printerFriendly);

      // m_status later shows the view's XML and m_state its state string. handleEvent refreshes
      // both after every event sourced from "test".
      m_status = new StyledTextBean();
      m_state = new StyledTextBean();

      // Export follows the print pattern: the dialog renders inside its own PageLayoutBean.
      // However, bi_export goes to the grid view itself, whose ThinViewListener below traces the
      // export, and bi_cancel returns to "test".
      ExportOptions export = new ExportOptions();
      export.setView(m_gridView);
      export.setThinBeanName("export");

      // Event targets for the exportOptions dialog
      export.setEventTarget("bi_export", new EventTargetImpl(m_gridView.getThinBeanName(), null));
      export.setEventTarget("bi_cancel", new EventTargetImpl("test", null));

      export.setPageLayoutRendered(false);
      m_exportBean = new ExportOptionsBean(export);
      // Put the form into the pagelayoutbean
      m_exportPageLayoutBean = new PageLayoutBean();
      PageLayoutUtils.initPageLayoutBean(m_exportPageLayoutBean, export);
      m_exportPageLayoutBean.addIndexedChild(m_exportBean);

      m_handler.registerThinBean(export);
      // Switches to the export page. The page stays there until handleEvent sees a request sourced
      // from "test" or from the LOV container.
      export.addThinBeanDialogListener
        (new ThinBeanDialogListener() {
          public void handleInitEvent(InitEvent e)
          {
            m_currentPage = "export";
          }
      });

      // Every callback only traces through the view's error handler. None of them changes the
      // export, the save or the page state.
      m_gridView.addThinViewListener(new ThinViewListener() {
        public void viewExporting(ExportEvent e) {
          ((ThinGridView)e.getSource()).getErrorHandler().trace("View Exporting", getClass().getName(), "ViewExporting()");
        }

        public void viewExported(ExportEvent e) {
          ((ThinGridView)e.getSource()).getErrorHandler().trace("View Exported", getClass().getName(), "ViewExported()");
        }

        public void saveConfirmationRequested(SaveEvent e) {
          ((ThinGridView)e.getSource()).getErrorHandler().trace("SaveConfirmationRequested", getClass().getName(), "SaveConfirmationRequested()");

        }

        public void saved(SaveEvent e) {
          ((ThinGridView)e.getSource()).getErrorHandler().trace("saved", getClass().getName(), "saved()");

        }

        public void saving(SaveEvent e) {
          ((ThinGridView)e.getSource()).getErrorHandler().trace("saving", getClass().getName(), "saving()");
        }
      });

      m_saveButtonBean= new ButtonBean("Save");

      // Export needs to bring up the Export popup
      m_exportButtonBean = new ButtonBean("Export");
      // We also need to set the javascript target for this button.
      m_exportButtonBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, new DataBoundValue("MyNamespace", "MyExportDataObject", ""));

      // Like the export button, the print button takes its click script from a data object named
      // in initRenderingContext, here MyPrintDataObject. That object sends an init event to the
      // bean named print.
      m_printButtonBean = new ButtonBean("Print");
      // We also need to set the javascript target for this button.
      m_printButtonBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, new DataBoundValue("MyNamespace", "MyPrintDataObject", ""));

      // The session registers itself like the other beans. getThinBeanName gives it the name
      // "test" that every link built by createLink targets.
      m_handler.registerThinBean(this);
      // Two link tables with cell padding 3 hold the controls. getUINodesVector renders
      // m_buttonsTable before m_buttonsTable1, followed by the style definition table.
      m_buttonsTable = new TableLayoutBean();
      m_buttonsTable.setCellPadding(3);
      m_buttonsTable1 = new TableLayoutBean();
      m_buttonsTable1.setCellPadding(3);

      // Setup the main view index buttons
      RowLayoutBean row = new RowLayoutBean();
      row.addIndexedChild(new StyledTextBean("Actions", "OraHeaderSubSub"));
      // Each createLink pairs a label with an event key. If the key matches no branch string in
      // handleEvent, the click only resets the page to view and refreshes the status and state
      // text.
      row.addIndexedChild(createLink("Reset", "reset"));
      row.addIndexedChild(createLink("Apply Thick XML", "applyThickXML"));
      row.addIndexedChild(createLink("Print", "print"));
      row.addIndexedChild(createLink("Set DrillOutCallback", "setDrillOutCallback"));
      row.addIndexedChild(createLink("Clear DrillOutCallback", "clearDrillOutCallback"));
      row.addIndexedChild(createLink("Set state", "setState"));

      // The text typed here is submitted as the _state parameter. handleEvent passes it to the
      // view only when the setState link is the event.
      TextInputBean textBean = new TextInputBean("_state", "");
      row.addIndexedChild(textBean);
      row.addIndexedChild(createLink("Toolbar Links", "toolbarLinks"));
      m_buttonsTable.addIndexedChild(row);

      // Add data source links
      row = new RowLayoutBean();
      row.addIndexedChild(new StyledTextBean("DataSource", "OraHeaderSubSub"));
      // Of the data source keys, nullDS clears the source, outlineDS and relLayoutDS construct
      // local classes directly, and asymDS, annotationDS and negNumDS load their classes by name
      // when clicked.
      row.addIndexedChild(createLink("default", "nullDS"));
      row.addIndexedChild(createLink("Annotation", "annotationDS"));
      row.addIndexedChild(createLink("Asymmetric", "asymDS"));
      row.addIndexedChild(createLink("Outline Mode", "outlineDS"));
      row.addIndexedChild(createLink("Table Layout", "relLayoutDS"));
      row.addIndexedChild(createLink("Negative Numbers", "negNumDS"));
      row.addIndexedChild(createLink("OLAPI", "olapiDS"));
      row.addIndexedChild(createLink("logout", "logout"));
      m_buttonsTable.addIndexedChild(row);



      // Initialize the link bar
      row = new RowLayoutBean();
      row.addIndexedChild(new StyledTextBean("Properties", "OraHeaderSubSub"));
      // Most property links are toggles in handleEvent, so each click flips the current value.
      // Corner Component Color and the two viewFormat links set fixed values instead.
      row.addIndexedChild(createLink("Enabled", "enabled"));
      row.addIndexedChild(createLink("Visible", "visible"));
      row.addIndexedChild(createLink("Outline", "outline"));
      row.addIndexedChild(createLink("Annotation", "annotationVisible"));
      row.addIndexedChild(createLink("DrillEnabled", "drillEnabled"));
      row.addIndexedChild(createLink("CellEdit", "cellEdit"));
      row.addIndexedChild(createLink("Corner Component Color", "cornerColor"));
      row.addIndexedChild(createLink("viewFormat", "viewFormat"));
      row.addIndexedChild(createLink("viewFormat1", "viewFormat1"));
      m_buttonsTable.addIndexedChild(row);

      row = new RowLayoutBean();
      // Each label link sets a member label type and the matching layer label type together. For
      // example, Show Short Labels passes shortName and dimShortName.
      row.addIndexedChild(createLink("Show Short Labels", "ShortLabels"));
      row.addIndexedChild(createLink("Show Medium Labels", "MediumLabels"));
      row.addIndexedChild(createLink("Show Long Labels", "LongLabels"));
      row.addIndexedChild(createLink("Enable Printable Facet", "enablePrintableFacet"));
      row.addIndexedChild(createLink("Disable Printable Facet", "disablePrintableFacet"));
      // Data Selection toggles the view's selection flag. Partial Page toggles partial rendering
      // on both the crosstab and the toolbar, and it has no effect on other view types.
      row.addIndexedChild(createLink("Number Alignment", "numberAlignment"));
      row.addIndexedChild(createLink("Data Selection", "selection"));
      row.addIndexedChild(createLink("Partial Page", "partialPage"));
      m_buttonsTable.addIndexedChild(row);

      row = new RowLayoutBean();
      // Fixed start row and column values 0, 3 and 100 are passed to the view exactly as given,
      // with no check against the size of the data.
      row.addIndexedChild(createLink("Start Row 0", "startRow0"));
      row.addIndexedChild(createLink("Start Row 3", "startRow3"));
      row.addIndexedChild(createLink("Start Row 100", "startRow100"));
      row.addIndexedChild(createLink("Start Col 0", "startCol0"));
      row.addIndexedChild(createLink("Start Col 3", "startCol3"));
      row.addIndexedChild(createLink("Start Col 100", "startCol100"));
      row.addIndexedChild(createLink("Pivot Labels", "togglePivotLabels"));
      m_buttonsTable.addIndexedChild(row);

      row = new RowLayoutBean();
      // The padding links pass Integer objects 3 or 6. The block size links pass plain ints 0, 1
      // or 5 for rows or columns.
      row.addIndexedChild(createLink("CellPadding=3", "padding3"));
      row.addIndexedChild(createLink("CellPadding=6", "padding6"));

      row.addIndexedChild(createLink("row blk size 0", "rowSize0"));
      row.addIndexedChild(createLink("row blk size 1", "rowSize1"));
      row.addIndexedChild(createLink("row blk size 5", "rowSize5"));

      row.addIndexedChild(createLink("col blk size 0", "colSize0"));
      row.addIndexedChild(createLink("col blk size 1", "colSize1"));
      row.addIndexedChild(createLink("col blk size 5", "colSize5"));
      m_buttonsTable.addIndexedChild(row);

      row = new RowLayoutBean();
      row.addIndexedChild(createLink("no banding", "noBanding"));
      row.addIndexedChild(createLink("row banding", "rowBanding"));
      row.addIndexedChild(createLink("col banding", "columnBanding"));

      // The sizing links send 0, 2 and 1 in label order: Default, Rel, Abs. GridView Size toggles
      // the view's size between 0 and 1.
      row.addIndexedChild(createLink("Default Sizing", "defaultSizing"));
      row.addIndexedChild(createLink("Rel Sizing", "relativeSizing"));
      row.addIndexedChild(createLink("Abs Sizing", "absoluteSizing"));
      row.addIndexedChild(createLink("GridView Size", "gridViewSize"));
      m_buttonsTable.addIndexedChild(row);

      // Setup for the total table width
      row = new RowLayoutBean();
      // Percentage values and bare pixel numbers are both passed to setHTMLTableWidth as unparsed
      // strings, for example "25%" or "300".
      row.addIndexedChild(createLink("Col Width=25%", "width25%"));
      row.addIndexedChild(createLink("Col Width=50%", "width50%"));
      row.addIndexedChild(createLink("Col Width=100%", "width100%"));
      row.addIndexedChild(createLink("Col Width=300", "width300"));
      row.addIndexedChild(createLink("Col Width=600", "width600"));
      row.addIndexedChild(createLink("Col Width=900", "width900"));
      m_buttonsTable.addIndexedChild(row);


      row = new RowLayoutBean();
      row.addIndexedChild(new StyledTextBean("Titles", "OraHeaderSubSub"));
      // Setup the choice menu
      ChoiceBean choice = new ChoiceBean("titleType");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("Title", "title"));
      choice.addIndexedChild(new OptionBean("Subtitle", "subtitle"));
      choice.addIndexedChild(new OptionBean("Footnote", "footnote"));
      row.addIndexedChild(choice);
      row.addIndexedChild(createLink("visible", "titleVisible"));
      row.addIndexedChild(createLink("no text", "titleNoText"));
      row.addIndexedChild(createLink("set text", "titleText"));
      row.addIndexedChild(createLink("set dynamic text", "titleDynamicText"));
      row.addIndexedChild(createLink("viewStyle", "titleViewStyle"));
      m_buttonsTable1.addIndexedChild(row);


      // Setup the paging control
      row = new RowLayoutBean();
      row.addIndexedChild(new StyledTextBean("Paging Control", "OraHeaderSubSub"));
      row.addIndexedChild(createLink("Visible", "pagingVisible"));
      row.addIndexedChild(createLink("Enabled", "pagingEnabled"));
      row.addIndexedChild(createLink("Autosubmit", "pagingAutosubmit"));
      row.addIndexedChild(createLink("ViewStyle", "pagingControlViewStyle"));

      row.addIndexedChild(createLink("Width 0", "pagingWidth0"));
      row.addIndexedChild(createLink("Width 1", "pagingWidth1"));
      row.addIndexedChild(createLink("Width 2", "pagingWidth2"));
      row.addIndexedChild(createLink("Width 3", "pagingWidth3"));
      row.addIndexedChild(createLink("Width 10", "pagingWidth10"));
      m_buttonsTable1.addIndexedChild(row);


      // Setup the databody links
      row = new RowLayoutBean();
      // The databody links edit the whole databody's style, except for apply viewStyle to cell.
      // That link targets the single cell chosen by the _row and _col fields that follow.
      row.addIndexedChild(new StyledTextBean("Databody", "OraHeaderSubSub"));
      row.addIndexedChild(createLink("default", "databodyDefault"));
      row.addIndexedChild(createLink("visible", "databodyVisible"));
      row.addIndexedChild(createLink("hgrid", "databodyHGrid"));
      row.addIndexedChild(createLink("vgrid", "databodyVGrid"));
      row.addIndexedChild(createLink("gridcolor", "databodyGridColor"));
      row.addIndexedChild(createLink("viewStyle", "databodyViewStyle"));
      row.addIndexedChild(createLink("apply viewStyle to cell", "databodyCellViewStyle"));

      // Setup the cell style controls
      row.addIndexedChild(new TextNode("Row"));
      // _row and _col default to 0. handleEvent parses them only for the databodyCellViewStyle
      // event.
      textBean = new TextInputBean("_row", "0");
      row.addIndexedChild(textBean);
      row.addIndexedChild(new TextNode("Col"));
      textBean = new TextInputBean("_col", "0");
      row.addIndexedChild(textBean);
      m_buttonsTable1.addIndexedChild(row);


      // Setup the Row Header links
      row = new RowLayoutBean();
      row.addIndexedChild(new StyledTextBean("Row Header", "OraHeaderSubSub"));
      row.addIndexedChild(createLink("default", "rowHeaderDefault"));
      row.addIndexedChild(createLink("visible", "rowHeaderVisible"));
      row.addIndexedChild(createLink("viewStyle", "rowHeaderViewStyle"));
      row.addIndexedChild(createLink("apply viewStyle to cell", "rowHeaderCellViewStyle"));

      // Setup the cell style controls for the row headers
      row.addIndexedChild(new TextNode("Layer"));
      // _rowLayer and _rowSlice feed getMemberQDR on edge 1, and only for the
      // rowHeaderCellViewStyle event.
      textBean = new TextInputBean("_rowLayer", "0");
      row.addIndexedChild(textBean);
      row.addIndexedChild(new TextNode("Slice"));
      textBean = new TextInputBean("_rowSlice", "0");
      row.addIndexedChild(textBean);
      m_buttonsTable1.addIndexedChild(row);


      // Setup the Column Header links
      row = new RowLayoutBean();
      row.addIndexedChild(new StyledTextBean("Column Header", "OraHeaderSubSub"));
      row.addIndexedChild(createLink("default", "colHeaderDefault"));
      row.addIndexedChild(createLink("visible", "colHeaderVisible"));
      row.addIndexedChild(createLink("viewStyle", "colHeaderViewStyle"));
      row.addIndexedChild(createLink("apply viewStyle to cell", "colHeaderCellViewStyle"));

      // Setup the cell style controls for the column headers
      row.addIndexedChild(new TextNode("Layer"));
      // _colLayer and _colSlice feed getMemberQDR on edge 0, and only for the
      // colHeaderCellViewStyle event.
      textBean = new TextInputBean("_colLayer", "0");
      row.addIndexedChild(textBean);
      row.addIndexedChild(new TextNode("Slice"));
      textBean = new TextInputBean("_colSlice", "0");
      row.addIndexedChild(textBean);
      m_buttonsTable1.addIndexedChild(row);


      row = new RowLayoutBean();
      // Each remove link replaces one manager's bundles with an empty list. This discards every
      // rule that createRule had appended to that manager.
      row.addIndexedChild(new StyledTextBean("Remove Rules", "OraHeaderSubSub"));
      row.addIndexedChild(createLink("Databody Style", "clearDatabodyStyleRules"));
      row.addIndexedChild(createLink("Databody Format", "clearFormatRules"));
      row.addIndexedChild(createLink("Header Style", "clearHeaderStyleRules"));
      m_buttonsTable1.addIndexedChild(row);

      // Setup the viewstyle definition
      m_viewStyleTable = new TableLayoutBean();
      // Every choice in this table offers a null option whose submitted value is the string
      // "null". getViewStyle treats that value as leave unset. The choice names must match the
      // parameter names getViewStyle reads.
      m_viewStyleTable.setCellPadding(3);

      row = new RowLayoutBean();
      row.addIndexedChild(new StyledTextBean("ViewStyle Definition", "OraHeaderSubSub"));
      m_viewStyleTable.addIndexedChild(row);


      row = new RowLayoutBean();
      row.addIndexedChild(new TextNode("Font Size"));
      // Every font size option value is numeric, so the Integer.valueOf in getViewStyle parses
      // whatever this choice submits.
      choice = new ChoiceBean("fontSize");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("2", "2"));
      choice.addIndexedChild(new OptionBean("4", "4"));
      choice.addIndexedChild(new OptionBean("8", "8"));
      choice.addIndexedChild(new OptionBean("16", "16"));
      choice.addIndexedChild(new OptionBean("32", "32"));
      choice.addIndexedChild(new OptionBean("64", "64"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("Font Name"));
      choice = new ChoiceBean("fontName");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("monospaced", "monospaced"));
      choice.addIndexedChild(new OptionBean("dialog", "dialog"));
      choice.addIndexedChild(new OptionBean("serif", "serif"));
      choice.addIndexedChild(new OptionBean("sansserif", "sansserif"));
      choice.addIndexedChild(new OptionBean("arial", "arial"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("Font Italic"));
      ChoiceBean fontSize = new ChoiceBean("fontItalic");
      fontSize.addIndexedChild(new OptionBean("<null>", "null"));
      fontSize.addIndexedChild(new OptionBean("True", "true"));
      fontSize.addIndexedChild(new OptionBean("False", "false"));
      row.addIndexedChild(fontSize);

      row.addIndexedChild(new TextNode("Font Bold"));
      choice = new ChoiceBean("fontBold");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("True", "true"));
      choice.addIndexedChild(new OptionBean("False", "false"));
      row.addIndexedChild(choice);
      m_viewStyleTable.addIndexedChild(row);

      row = new RowLayoutBean();

      row.addIndexedChild(new TextNode("Underline"));
      choice = new ChoiceBean("underline");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("True", "true"));
      choice.addIndexedChild(new OptionBean("False", "false"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("StrikeThrough"));
      choice = new ChoiceBean("strikethrough");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("True", "true"));
      choice.addIndexedChild(new OptionBean("False", "false"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("WordWrap"));
      choice = new ChoiceBean("wordWrap");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("True", "true"));
      choice.addIndexedChild(new OptionBean("False", "false"));
      row.addIndexedChild(choice);
      m_viewStyleTable.addIndexedChild(row);

      row = new RowLayoutBean();

      row.addIndexedChild(new TextNode("Editable"));
      choice = new ChoiceBean("editable");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("True", "true"));
      choice.addIndexedChild(new OptionBean("False", "false"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("GraphicImage"));
      // Choosing True here also changes the view itself, because getViewStyle sets the view's
      // graphic image path at index 0 while building the style.
      choice = new ChoiceBean("graphicImage");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("True", "true"));
      choice.addIndexedChild(new OptionBean("False", "false"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("DrillOutLink"));
      // Only True has an effect: it attaches two drill-out links. False adds nothing, the same as
      // null.
      choice = new ChoiceBean("drillOutLink");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("True", "true"));
      choice.addIndexedChild(new OptionBean("False", "false"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("GraphicImageTooltip"));
      choice = new ChoiceBean("graphicImageTooltip");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("True", "true"));
      choice.addIndexedChild(new OptionBean("False", "false"));
      row.addIndexedChild(choice);
      m_viewStyleTable.addIndexedChild(row);

      row = new RowLayoutBean();
      row.addIndexedChild(new TextNode("Horizontal Alignment"));
      choice = new ChoiceBean("hAlign");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      // The alignment values right, center, left, top and bottom are matched in getViewStyle and
      // mapped to SwingConstants. null matches none of them.
      choice.addIndexedChild(new OptionBean("Right", "right"));
      choice.addIndexedChild(new OptionBean("Center", "center"));
      choice.addIndexedChild(new OptionBean("Left", "left"));
      row.addIndexedChild(choice);


      row.addIndexedChild(new TextNode("Vertical Alignment"));
      choice = new ChoiceBean("vAlign");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("Top", "top"));
      choice.addIndexedChild(new OptionBean("Center", "center"));
      choice.addIndexedChild(new OptionBean("Bottom", "bottom"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("Background"));
      // The colour values Red, Yellow and Green are matched case-sensitively in getViewStyle. Any
      // other value, including null, leaves the colour unset.
      choice = new ChoiceBean("background");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("Red", "Red"));
      choice.addIndexedChild(new OptionBean("Yellow", "Yellow"));
      choice.addIndexedChild(new OptionBean("Green", "Green"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("Foreground"));
      choice = new ChoiceBean("foreground");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("Red", "Red"));
      choice.addIndexedChild(new OptionBean("Yellow", "Yellow"));
      choice.addIndexedChild(new OptionBean("Green", "Green"));
      row.addIndexedChild(choice);

      m_viewStyleTable.addIndexedChild(row);
      row = new RowLayoutBean();

      row.addIndexedChild(new TextNode("Border Type"));
      // getViewStyle converts the border type into a side code. The border style, width and colour
      // chosen below are all applied to the sides that code selects.
      choice = new ChoiceBean("borderType");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("all", "all"));
      choice.addIndexedChild(new OptionBean("top", "top"));
      choice.addIndexedChild(new OptionBean("bottom", "bottom"));
      choice.addIndexedChild(new OptionBean("right", "right"));
      choice.addIndexedChild(new OptionBean("left", "left"));
      row.addIndexedChild(choice);


      row.addIndexedChild(new TextNode("BorderStyle"));
      choice = new ChoiceBean("borderStyle");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("no-line", "no-line"));
      choice.addIndexedChild(new OptionBean("solid", "solid"));
      choice.addIndexedChild(new OptionBean("dash", "dash"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("BorderWidth"));
      // The width options are numeric or null, so the parse in getViewStyle succeeds for any value
      // this choice submits.
      choice = new ChoiceBean("borderWidth");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("0", "0"));
      choice.addIndexedChild(new OptionBean("1", "1"));
      choice.addIndexedChild(new OptionBean("2", "2"));
      choice.addIndexedChild(new OptionBean("3", "3"));
      row.addIndexedChild(choice);

      row.addIndexedChild(new TextNode("BorderColor"));
      choice = new ChoiceBean("borderColor");
      choice.addIndexedChild(new OptionBean("<null>", "null"));
      choice.addIndexedChild(new OptionBean("Red", "Red"));
      choice.addIndexedChild(new OptionBean("Yellow", "Yellow"));
      choice.addIndexedChild(new OptionBean("Green", "Green"));
      row.addIndexedChild(choice);
      m_viewStyleTable.addIndexedChild(row);

    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
   * Maps the titleType parameter to the view's title, subtitle or footnote object. The parameter
   * is compared without a null check, so the request must carry it, which the titles choice
   * supplies.
   */
  protected BaseTitle getTitle(QueryParameterProvider qpp) {
    String titleType = qpp.getQueryParameter("titleType");
    if (titleType.equals("title")) {
      return (BaseTitle)m_gridView.getDataviewTitle();
    }
    else if (titleType.equals("subtitle")) {
      return (BaseTitle)m_gridView.getDataviewSubtitle();
    }
    else if (titleType.equals("footnote")) {
      return (BaseTitle)m_gridView.getDataviewFootnote();
    }
    // A null return indicates none was selected.
    return null;
  }


  /**
   * Flips the advanced-links flag of each tool separately rather than setting one shared value.
   * Tools whose flags differ therefore stay out of step after a toggle. Entries that are not
   * BaseViewTool are skipped.
   */
  protected void toggleToolbarAdvancedLinks() {
    Vector v = m_toolbar.getViewTools();
    for (int i = 0; i < v.size(); i++) {
      if (v.elementAt(i) instanceof BaseViewTool)  {
        BaseViewTool tool = (BaseViewTool)v.elementAt(i);
        tool.setAdvancedLinksDisplayed(!tool.isAdvancedLinksDisplayed());
      }
    }
  }


  /**
   * Handle the request.
   * @param qpp the provider of the request query parameters
   * @return 0 if the event was handled by this bean, 1 otherwise
   */
  public int handleEvent(QueryParameterProvider qpp) throws ThinException {
    // The source is compared null-safely. A request with no source falls through to return 1
    // without touching the page state.
    String source = qpp.getQueryParameter("source");

    // A request from the LOV container still returns 1 but switches the page so the container is
    // shown. Sources other than that name and "test" leave m_currentPage unchanged.
    if ((source != null) && source.equals(m_lovContainer.getThinBeanName())) {
      m_currentPage = "lov";
    }

    if ((source != null) && (this.getThinBeanName().equals(source))) {

      // The event is compared with equals without a null check, so every request sourced from
      // "test" must carry an event parameter. The script produced by EventDataObject supplies it.
      String event = qpp.getQueryParameter("event");

      // Assuming the response is for the grid bean we should switch back to the view.
      m_currentPage = "view";

      // getTitle returns null when "<null>" is chosen in the title list, so every title event here
      // does nothing in that case. getTitle is also evaluated more than once, which is
      // harmless because it only reads.
      if (event.equals("titleVisible") && getTitle(qpp) != null) {
        getTitle(qpp).setVisible(!getTitle(qpp).isVisible());
      }
      else if (event.equals("titleNoText") && getTitle(qpp) != null) {
        getTitle(qpp).setText("");
      }
      else if (event.equals("titleText") && getTitle(qpp) != null) {
        getTitle(qpp).setText("Title");
      }
      else if (event.equals("titleDynamicText") && getTitle(qpp) != null) {
        getTitle(qpp).setText("__D&M__");
      }
      else if (event.equals("titleViewStyle") && getTitle(qpp) != null) {
        setTitleStyle(getTitle(qpp), getViewStyle(qpp));
      }
      else if (event.equals("reset")) {
        m_gridView.resetToDefault(2);
      }
      else if (event.equals("viewFormat")) {
        // Both format events build a fresh ViewFormat on each click, with number type 1, two
        // decimal digits and negative currency format 0. viewFormat1 differs only by also setting
        // the positive currency format to 11.
        ViewFormat vf = new ViewFormat();
        vf.setNumberType(1);
        vf.setDecimalDigit(2);
        vf.setNegCurFmt(0);
        m_gridView.setViewFormat(vf);
      }
      else if (event.equals("viewFormat1")) {
        ViewFormat vf = new ViewFormat();
        vf.setNumberType(1);
        vf.setDecimalDigit(2);
        vf.setNegCurFmt(0);
        vf.setPosCurFmt(11);
        m_gridView.setViewFormat(vf);
      }
      else if (event.equals("print")) {
        // This link only switches the page. Unlike the print button, it sends no init event to the
        // print options dialog, so that dialog's init listener does not run.
        m_currentPage = "print";
      }
      // Toggle the enabled state of the grid
      else if (event.equals("enabled")) {
        // The property events from here on that read and write the same flag are toggles. Each
        // writes the negation of the current value, so two clicks restore the starting state.
        m_gridView.setEnabled(!m_gridView.isEnabled());
      }
      else if (event.equals("annotationVisible")) {
        m_gridView.setAnnotationIconVisible(!m_gridView.isAnnotationIconVisible());
      }
      else if (event.equals("cellEdit")) {
        m_gridView.setCellEditingAllowed(!m_gridView.isCellEditingAllowed());
      }
      else if (event.equals("drillEnabled")) {
        m_gridView.setDrillingEnabled(!m_gridView.isDrillingEnabled());
      }
      else if (event.equals("cornerColor")) {
        // Only red is ever set here. No link passes any other corner or grid colour.
        m_gridView.setCornerComponentColor(Color.red);
      }
      else if (event.equals("selection")) {
        m_gridView.setDataSelectionEnabled(!m_gridView.isDataSelectionEnabled());
      }
      else if (event.equals("partialPage")) {
        // The view's and the toolbar's flags are each negated on their own, so they stay in step
        // only if they started equal.
        if (m_gridView instanceof ThinCrosstab) {
          ((ThinCrosstab)m_gridView).setPartialRenderEnabled(!((ThinCrosstab)m_gridView).isPartialRenderEnabled());
          // Toggle partial rendering on the toolbar together with the view
          m_toolbar.setPartialRenderEnabled(!m_toolbar.isPartialRenderEnabled());
        }
      }
      else if (event.equals("nullDS")) {
        // Passing null clears the view's data source. The link labels this case default.
        m_gridView.setDataSource(null);
      }
      else if (event.equals("asymDS")) {
        try
        {
          // Data sources named by class are created with their no-argument constructor at click
          // time. If the class is missing, cannot be instantiated or is not a DataSource, the
          // exception is printed and the view keeps its previous source.
          m_gridView.setDataSource((DataSource)Class.forName("oracle.dss.samples.dataSource.AsymmetricDrillablePagingDataSource").newInstance());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      else if (event.equals("annotationDS")) {
        try {
          // The annotation callback is installed only if the data source loads, because both steps
          // share this try. The callback prints each value and returns it unchanged.
          m_gridView.setDataSource((DataSource)Class.forName("test.crosstab.SymLocalDataSource").newInstance());

          // Add custom annotation
          m_gridView.setCustomAnnotationCallback
            (new CustomAnnotationCallback() {
              public Object getAnnotation(Object value, ComponentHandle componentHandle) {
                System.out.println("AnnotationCallback: value = " + value);
                return value;
              }
            });
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
      else if (event.equals("outlineDS")) {
        // These two local data sources are constructed directly, outside any try block inside this
        // method.
        m_gridView.setDataSource(new AsymLocalDataSource());
      }
      else if (event.equals("relLayoutDS")) {
        m_gridView.setDataSource(new LayoutLocalDataSource());
      }
      else if (event.equals("negNumDS")) {
        try {
          m_gridView.setDataSource((DataSource)Class.forName("test.crosstab.UITestDataSource").newInstance());
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
      else if (event.equals("toolbarLinks")) {
        this.toggleToolbarAdvancedLinks();
      }
      else if (event.equals("padding3")) {
        // The padding is passed as an Integer object, 3 here and 6 in the next branch.
        m_gridView.setHTMLTableCellPadding(new Integer(3));
      }
      else if (event.equals("padding6")) {
        m_gridView.setHTMLTableCellPadding(new Integer(6));
      }
      else if (event.equals("visible")) {
        m_gridView.setVisible(!m_gridView.isVisible());
      }
      else if (event.equals("ShortLabels")) {
        m_gridView.setMemberMetadataLabelType("shortName");
        m_gridView.setLayerMetadataLabelType("dimShortName");
      }
      else if (event.equals("MediumLabels")) {
        m_gridView.setMemberMetadataLabelType("mediumName");
        m_gridView.setLayerMetadataLabelType("dimMediumName");
      }
      else if (event.equals("LongLabels")) {
        m_gridView.setMemberMetadataLabelType("longName");
        m_gridView.setLayerMetadataLabelType("dimLongName");
      }
      else if (event.equals("disablePrintableFacet")) {
        // With m_facet cleared, initRenderingContext skips setFacet on later renders.
        // enablePrintableFacet sets the field back to printable.
        m_facet = null;
      }
      else if (event.equals("enablePrintableFacet")) {
        m_facet = "printable";
      }
      else if (event.equals("numberAlignment")) {
        m_gridView.setDecimalAlignmentEnabled(!m_gridView.isDecimalAlignmentEnabled());
      }
      else if (event.equals("startRow0")) {
        m_gridView.setStartRow(0);
      }
      else if (event.equals("startRow3")) {
        m_gridView.setStartRow(3);
      }
      else if (event.equals("startRow100")) {
        m_gridView.setStartRow(100);
      }
      else if (event.equals("startCol0")) {
        m_gridView.setStartColumn(0);
      }
      else if (event.equals("startCol3")) {
        m_gridView.setStartColumn(3);
      }
      else if (event.equals("startCol100")) {
        m_gridView.setStartColumn(100);
      }
      else if (event.equals("togglePivotLabels")) {
        ((ThinCrosstab)m_gridView).setPivotLabelVisible(!((ThinCrosstab)m_gridView).isPivotLabelVisible());
      }
      else if (event.equals("setState")) {
        // The text of the _state field goes to the view unchanged. The m_state text refreshed at
        // the end then shows the state string the view reports afterwards.
        String state = qpp.getQueryParameter("_state");
        m_gridView.setState(state);
      }
      // Toggle horizontal gridlines
      else if (event.equals("databodyHGrid")) {
        m_gridView.setHGridVisible(!m_gridView.isHGridVisible());
      }
      // Toggle vertical gridlines
      else if (event.equals("databodyVGrid")) {
        m_gridView.setVGridVisible(!m_gridView.isVGridVisible());
      }
      // Set the grid color
      else if (event.equals("databodyGridColor")) {
        m_gridView.setGridColor(Color.red);
      }
      else if (event.equals("databodyDefault")) {
        // A new, empty ViewStyle replaces the whole databody style. The header default events do
        // the same for their own header.
        m_gridView.getDatabody().setViewStyle(new ViewStyle());
      }
      else if (event.equals("databodyViewStyle")) {
        // getViewStyle builds the style from every choice in the ViewStyle Definition table.
        // Choices left at null stay unset in the new style instead of keeping the old values.
        m_gridView.getDatabody().setViewStyle(getViewStyle(qpp));
      }
      else if (event.equals("databodyCellViewStyle")) {
        // The row and column come from free-text fields. A non-numeric entry throws
        // NumberFormatException inside the try, so it is printed rather than escaping
        // handleEvent.
        try {
          // For example, _row 2 and _col 1 give a discriminator built from the value QDR of that
          // cell. createRule appends the rule, so styling the same cell twice leaves two bundles
          // in the manager.
          int row = Integer.valueOf(qpp.getQueryParameter("_row")).intValue();
          int col = Integer.valueOf(qpp.getQueryParameter("_col")).intValue();
          // Apply the style to the current value of the cell.
          createRule((RuleManager)m_gridView.getGridViewDatabodyStyleManager(),
                     new QDRDiscriminator(m_gridView.getModel().getDataAccess().getValueQDR(row, col, 0), 4),
                     getViewStyle(qpp));
        }
        catch (Throwable t) {
          t.printStackTrace();
        }
      }
      else if (event.equals("rowHeaderDefault")) {
        m_gridView.getRowHeader().setViewStyle(new ViewStyle());
      }
      else if (event.equals("rowHeaderViewStyle")) {
        m_gridView.getRowHeader().setViewStyle(getViewStyle(qpp));
      }
      else if (event.equals("rowHeaderCellViewStyle")) {
        // As with the databody cell, the layer and slice parse happens inside the try, so
        // non-numeric input is printed rather than escaping handleEvent.
        try {
          // Layer and slice pick the header member on edge 1. For example, layer 0 and slice 3
          // target slice 3 of layer 0, and the rule goes into the header style manager.
          int layer = Integer.valueOf(qpp.getQueryParameter("_rowLayer")).intValue();
          int slice = Integer.valueOf(qpp.getQueryParameter("_rowSlice")).intValue();
          // Apply the style to the current row header member.
          createRule((RuleManager) m_gridView.getGridViewHeaderStyleManager(),
                     new QDRDiscriminator(m_gridView.getModel().getDataAccess().getMemberQDR(1, layer, slice, 0), 4),
                     getViewStyle(qpp));
        }
        catch (Throwable t) {
          t.printStackTrace();
        }
      }
      else if (event.equals("colHeaderDefault")) {
        m_gridView.getColumnHeader().setViewStyle(new ViewStyle());
      }
      else if (event.equals("colHeaderViewStyle")) {
        m_gridView.getColumnHeader().setViewStyle(getViewStyle(qpp));
      }
      else if (event.equals("colHeaderCellViewStyle")) {
        // Same as the row header case but on edge 0. Non-numeric layer or slice input is printed
        // rather than escaping handleEvent.
        try {
          // Column header rules go into the same header style manager as row header rules, so
          // clearHeaderStyleRules removes both kinds.
          int layer = Integer.valueOf(qpp.getQueryParameter("_colLayer")).intValue();
          int slice = Integer.valueOf(qpp.getQueryParameter("_colSlice")).intValue();
          // Apply the style to the current column header member.
          createRule((RuleManager) m_gridView.getGridViewHeaderStyleManager(),
                     new QDRDiscriminator(m_gridView.getModel().getDataAccess().getMemberQDR(0, layer, slice, 0), 4),
                     getViewStyle(qpp));
        }
        catch (Throwable t) {
          t.printStackTrace();
        }
      }
      // Set the drill out callback
      else if (event.equals("setDrillOutCallback")) {
        // The callback appends the indexes as query parameters and ignores the view argument. For
        // example, edge 0, layer 1 and slice 2 give a query of edge=0&layer=1&slice=2, and row 4,
        // column 5 give row=4&column=5.
        m_gridView.setDrillOutCallback
          (new DrillOutCallback() {
            public String getHeaderDrillOutURI(ThinGridView tg, int edge, int layer, int slice) {
              return "http://www.drilltarget.example?edge=" + edge + "&layer=" + layer + "&slice=" + slice;
            }

            public String getDataDrillOutURI(ThinGridView tg, int row, int column) {
              return "http://www.drilltarget.example?row=" + row + "&column=" + column;
            }
          });
      }
      else if (event.equals("clearDrillOutCallback")) {
        // Passing null removes the callback that setDrillOutCallback installed.
        m_gridView.setDrillOutCallback(null);
      }
      else if (event.equals("pagingVisible")) {
        m_gridView.setPagingControlVisible(!m_gridView.isPagingControlVisible());
      }
      else if (event.equals("pagingEnabled")) {
        // Enabled and autosubmit are toggled on the paging control object itself, while visibility
        // is toggled as a property of the view.
        m_gridView.getPagingControl().setEnabled(!m_gridView.getPagingControl().isEnabled());
      }
      else if (event.equals("pagingAutosubmit")) {
        m_gridView.getPagingControl().setAutosubmit(!m_gridView.getPagingControl().isAutosubmit());
      }
      else if (event.equals("pagingWidth0")) {
        // The paging control widths 0, 1, 2, 3 and 10 are passed to the view as given.
        m_gridView.setHTMLPagingControlWidth(0);
      }
      else if (event.equals("pagingWidth1")) {
        m_gridView.setHTMLPagingControlWidth(1);
      }
      else if (event.equals("pagingWidth2")) {
        m_gridView.setHTMLPagingControlWidth(2);
      }
      else if (event.equals("pagingWidth3")) {
        m_gridView.setHTMLPagingControlWidth(3);
      }
      else if (event.equals("pagingWidth10")) {
        m_gridView.setHTMLPagingControlWidth(10);
      }
      else if (event.equals("pagingControlViewStyle")) {
        m_gridView.getPagingControl().setViewStyle(getViewStyle(qpp));
      }
      // Set the row block size
      else if (event.equals("rowSize0")) {
        // The row and column block sizes 0, 1 and 5 are passed to the view unchanged.
        m_gridView.setHTMLRowBlockSize(0);
      }
      else if (event.equals("rowSize1")) {
        m_gridView.setHTMLRowBlockSize(1);
      }
      else if (event.equals("rowSize5")) {
        m_gridView.setHTMLRowBlockSize(5);
      }
      // Set the column block size
      else if (event.equals("colSize0")) {
        m_gridView.setHTMLColumnBlockSize(0);
      }
      else if (event.equals("colSize1")) {
        m_gridView.setHTMLColumnBlockSize(1);
      }
      else if (event.equals("colSize5")) {
        m_gridView.setHTMLColumnBlockSize(5);
      }
      // Disable banding
      else if (event.equals("noBanding")) {
        m_gridView.setBanding(0);
      }
      // Banding by row
      else if (event.equals("rowBanding")) {
        m_gridView.setBanding(1);
      }
      // Banding by column
      else if (event.equals("columnBanding")) {
        m_gridView.setBanding(2);
      }
      else if (event.equals("width25%")) {
        m_gridView.setHTMLTableWidth("25%");
      }
      else if (event.equals("width50%")) {
        m_gridView.setHTMLTableWidth("50%");
      }
      else if (event.equals("width100%")) {
        m_gridView.setHTMLTableWidth("100%");
      }
      else if (event.equals("width300")) {
        m_gridView.setHTMLTableWidth("300");
      }
      else if (event.equals("width600")) {
        m_gridView.setHTMLTableWidth("600");
      }
      else if (event.equals("width900")) {
        m_gridView.setHTMLTableWidth("900");
      }
      // Sizing
      else if (event.equals("defaultSizing")) {
        // The values do not follow link order: Rel Sizing sends 2 and Abs Sizing sends 1.
        m_gridView.setHTMLColumnSizing(0);
      }
      else if (event.equals("relativeSizing")) {
        m_gridView.setHTMLColumnSizing(2);
      }
      else if (event.equals("absoluteSizing")) {
        m_gridView.setHTMLColumnSizing(1);
      }
      else if (event.equals("gridViewSize")) {
        // Any current size other than 0 is treated like 1 and goes to 0. Only 0 moves to 1.
        if (m_gridView.getGridViewSize() == 0) {
          m_gridView.setGridViewSize(1);
        }
        else {
          m_gridView.setGridViewSize(0);
        }
      }
      else if (event.equals("clearDatabodyStyleRules")) {
        // Passing an empty Vector replaces every bundle in that manager. The next two branches do
        // the same for the header style and format managers.
        m_gridView.getGridViewDatabodyStyleManager().setBundles(m_gridView, new Vector());
      }
      else if (event.equals("clearHeaderStyleRules")) {
        m_gridView.getGridViewHeaderStyleManager().setBundles(m_gridView, new Vector());
      }
      else if (event.equals("clearFormatRules")) {
        m_gridView.getGridViewFormatManager().setBundles(m_gridView, new Vector());
      }
      // Runs after every event sourced from "test", including keys that matched no branch.
      // getXML(false) serialises the view, and the trace below logs that text's length.
      m_status.setText(m_gridView.getXML(false));
      m_state.setText(m_gridView.getState());

      // To debug how big, we just trace the xml size
      m_gridView.getErrorHandler().trace("XML Size = " + m_status.getText().length(), getClass().getName(), "handleEvent()");

      return 0;
    }
    return 1;
  }


  /**
   * The click handler is a data-bound value resolved at render time from MyNamespace and EventGen,
   * with the event key as the name. EventDataObject turns that key into a form-submit script, so
   * initRenderingContext has to bind EventGen before the link renders.
   */
  public UINode createLink(String text, String event) {
    LinkBean link = new LinkBean();
    link.setText(text);
    link.setAttributeValue(UIConstants.ON_CLICK_ATTR, new DataBoundValue("MyNamespace", "EventGen", event));
    return (link);
  }


  /**
   * The font is copied unconditionally, so the title receives the style's font even when no font
   * choice was made. Alignment, underline and colours are copied only when the style reports them
   * as used. For example, a style with only background Red changes the title's font and background
   * but leaves its alignment.
   */
  public void setTitleStyle(BaseTitleAttributes title, ViewStyle vs) {

      title.setFont(vs.getFont());
      if (vs.isHorizontalAlignmentUsed()) {
        title.setHorizontalAlignment(vs.getHorizontalAlignment());
      }
      if (vs.isUnderlineUsed())
        title.setUnderline(vs.isUnderline());
      if (vs.isBackgroundUsed())
        title.setBackground(vs.getBackground());
      if (vs.isForegroundUsed())
        title.setForeground(vs.getForeground());
  }


  /**
   * Builds a fresh style from the ViewStyle Definition choices. The value null leaves an attribute
   * unset, true sets a boolean flag, and any other boolean value counts as false. Every choice
   * parameter is read without a null check, so the submitted form must include all of them.
   */
  public ViewStyle getViewStyle(QueryParameterProvider qpp) {
    ViewStyle vs = new ViewStyle();
    String fontSize = qpp.getQueryParameter("fontSize");
    if (!fontSize.equals("null"))
      vs.setFontSize(Integer.valueOf(fontSize).intValue());
    String fontName = qpp.getQueryParameter("fontName");
    if (!fontName.equals("null"))
      vs.setFontName(fontName);
    String fontItalic = qpp.getQueryParameter("fontItalic");
    if (!fontItalic.equals("null"))
      vs.setFontItalic(fontItalic.equals("true"));
    String fontBold = qpp.getQueryParameter("fontBold");
    if (!fontBold.equals("null"))
      vs.setFontBold(fontBold.equals("true"));
    String underline = qpp.getQueryParameter("underline");
    if (!underline.equals("null"))
      vs.setUnderline(underline.equals("true"));
    String strikethrough = qpp.getQueryParameter("strikethrough");
    if (!strikethrough.equals("null"))
      vs.setStrikeThrough(strikethrough.equals("true"));
    String wordWrap = qpp.getQueryParameter("wordWrap");
    if (!wordWrap.equals("null"))
      vs.setWordWrapEnabled(wordWrap.equals("true"));
    String editable = qpp.getQueryParameter("editable");
    // Editable True maps to cell edit style 1 and False to 2. null leaves the cell edit style
    // untouched.
    if (!editable.equals("null")) {
      if (editable.equals("true")) {
        vs.setCellEditStyle(1);
      }
      else {
        vs.setCellEditStyle(2);
      }
    }

    String drillOutLink = qpp.getQueryParameter("drillOutLink");
    if (!drillOutLink.equals("null")) {
      if (drillOutLink.equals("true")) {
        // True attaches two drill-out links that share the first two arguments and differ only in
        // the last two. False behaves like null.
        Vector drillOutLinks = new Vector();
        drillOutLinks.add(new DrillOutLink(0,
                                           "BFILE:demo\\HWOnline.htm",
                                           "bar", "bas"));
        drillOutLinks.add(new DrillOutLink(0,
                                           "BFILE:demo\\HWOnline.htm",
                                           "bar1", "bas1"));
        vs.setDrillOutLinks(drillOutLinks);
      }
    }


    String graphicImage = qpp.getQueryParameter("graphicImage");
    if (!graphicImage.equals("null")) {
      if (graphicImage.equals("true")) {
        // This affects the shared view: each style built with graphicImage True registers
        // bi/info.gif at image index 0 on m_gridView, and the style refers to that index.
        m_gridView.setGraphicImagePath(0, "bi/info.gif");
        vs.setGraphicImageIndex(0);
      }
    }

    String graphicImageTooltip = qpp.getQueryParameter("graphicImageTooltip");
    if (!graphicImageTooltip.equals("null")) {
      if (graphicImageTooltip.equals("true")) {
        // True gives the image a fixed tooltip text. False and null leave the tooltip unset.
        vs.setGraphicImageTooltip("Wow");
      }
    }

    String hAlign = qpp.getQueryParameter("hAlign");
    // Each alignment is matched only against its own listed values. The null option matches no
    // branch and leaves alignment unset, which setTitleStyle then tests with
    // isHorizontalAlignmentUsed before copying.
    if (hAlign.equals("right")) {
      vs.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    else if (hAlign.equals("left")) {
      vs.setHorizontalAlignment(SwingConstants.LEFT);
    }
    else if (hAlign.equals("center")) {
      vs.setHorizontalAlignment(SwingConstants.CENTER);
    }

    String vAlign = qpp.getQueryParameter("vAlign");
    if (vAlign.equals("top")) {
      vs.setVerticalAlignment(SwingConstants.TOP);
    }
    else if (vAlign.equals("bottom")) {
      vs.setVerticalAlignment(SwingConstants.BOTTOM);
    }
    else if (vAlign.equals("center")) {
      vs.setVerticalAlignment(SwingConstants.CENTER);
    }


    // Background and foreground accept only Red, Yellow and Green, mapped to the matching
    // java.awt.Color constants.
    String background = qpp.getQueryParameter("background");
    if (background.equals("Red"))
      vs.setBackground(Color.red);
    else if (background.equals("Yellow"))
      vs.setBackground(Color.yellow);
    else if (background.equals("Green"))
      vs.setBackground(Color.green);


    String foreground = qpp.getQueryParameter("foreground");
    if (foreground.equals("Red"))
      vs.setForeground(Color.red);
    else if (foreground.equals("Yellow"))
      vs.setForeground(Color.yellow);
    else if (foreground.equals("Green"))
      vs.setForeground(Color.green);


    String borderType = qpp.getQueryParameter("borderType");
    // The side codes are single powers of two: top 1, left 2, bottom 4, right 8. all is 15, which
    // is 1+2+4+8. With null the code stays 0, and the border style, width and colour calls below
    // still run with side 0.
    int _borderType = 0;
    if (borderType.equals("all"))
      _borderType = 15;
    else if (borderType.equals("top"))
      _borderType = 1;
    else if (borderType.equals("bottom"))
      _borderType = 4;
    else if (borderType.equals("right"))
      _borderType = 8;
    else if (borderType.equals("left"))
      _borderType = 2;

    String borderStyle = qpp.getQueryParameter("borderStyle");
    // no-line, solid and dash pass 7, 1 and 2 together with the side code. For example, borderType
    // top with borderStyle solid calls setBorderStyle(1, 1).
    if (borderStyle.equals("no-line"))
      vs.setBorderStyle(_borderType, 7);
    else if (borderStyle.equals("solid"))
      vs.setBorderStyle(_borderType, 1);
    else if (borderStyle.equals("dash"))
      vs.setBorderStyle(_borderType, 2);


    String borderWidth = qpp.getQueryParameter("borderWidth");
    // The width is parsed only when it is not null. For example, borderType right with width 2
    // calls setBorderWidth(8, 2).
    if (!borderWidth.equals("null"))
      vs.setBorderWidth(_borderType, Integer.valueOf(borderWidth).intValue());

    String borderColor = qpp.getQueryParameter("borderColor");
    // For example, borderType all with Green calls setBorderColor(15, Color.green), so one call
    // covers all four sides.
    if (borderColor.equals("Red"))
      vs.setBorderColor(_borderType, Color.red);
    else if (borderColor.equals("Yellow"))
      vs.setBorderColor(_borderType, Color.yellow);
    else if (borderColor.equals("Green"))
      vs.setBorderColor(_borderType, Color.green);

    return vs;
  }



  /**
   * Appends and never replaces. The manager's current bundles, or a new list when getBundles
   * returns null, gain one new RuleBundle holding a single DiscriminatorRule that pairs the
   * discriminator with the style. The list is then written back with m_gridView. Any failure is
   * printed and not rethrown, so callers cannot tell whether the rule was added.
   */
  public void createRule(RuleManager mgr,
                         Discriminator dis,
                         Mergeable m) {
    try {
      Vector ruleBundles = mgr.getBundles();
      if (ruleBundles == null)
        ruleBundles = new Vector();

      RuleBundle ruleBundle = new RuleBundle();
      ruleBundle.addRule(new DiscriminatorRule(dis, m));
      ruleBundles.addElement(ruleBundle);

      mgr.setBundles(m_gridView, ruleBundles);
    }
    catch (Throwable t) {
      t.printStackTrace();
    }
  }


  /**
   * Binds the three data objects that buttons and links name through DataBoundValue.
   * MyExportDataObject and MyPrintDataObject send init events to the beans named export and print,
   * and EventGen produces the submit script for every createLink link. This must run on each
   * rendering context before the page renders.
   */
  public void initRenderingContext(ServletRenderingContext sRenderCtx) {
    Hashtable params = new Hashtable();
    params.put("name1", "value1");
    params.put("name2", "value2");
    EventTarget eventTarget =  new EventTargetImpl((String)null, null, "MyBean", params);
    sRenderCtx.setDataObject("MyNamespace", "MyExportDataObject", new InitEventDataObject(new EventTargetImpl("export", null)));
    sRenderCtx.setDataObject("MyNamespace", "EventGen", new EventDataObject());
    sRenderCtx.setDataObject("MyNamespace", "MyPrintDataObject", new InitEventDataObject(new EventTargetImpl("print", null)));

    // A facet is set only while enablePrintableFacet is in effect. With m_facet null, the
    // context's facet is left as it was.
    if (m_facet != null) {
      sRenderCtx.setFacet(m_facet);
    }
  }

  /**
   * A single instance serves every link and tells them apart by the name argument, which is the
   * event key that createLink passed to DataBoundValue.
   */
  public class EventDataObject implements DataObject {

    public Object selectValue(RenderingContext target, Object name)
    {
      // The script uses the parent form's name and "test" in its target arguments, with the link's
      // key as the event. Submitting it brings that event back to handleEvent with source test.
      return CaboUtils.getSubmitFormScriptWithEventTarget(target,
                                                          false,
                                                          true,
                                                          true,
                                                          CaboUtils.getParentFormName(target),
                                                          "test",
                                                          "test",
                                                          "test",
                                                          (String)name,
                                                          null, null);
    }
  }



  /**
   * Copies getUINodesVector into an array in the same order. The call itself can change
   * m_currentPage when the LOV page is handed out.
   */
  public UINode[] getUINodes() {
    Vector v = getUINodesVector();
    UINode [] nodes = new UINode[v.size()];
    for (int i = 0; i < v.size(); i++) {
      nodes[i] = (UINode)v.elementAt(i);
    }
    return (nodes);
  }

  /**
   * Chooses the page from m_currentPage. The view page lists the toolbar, the grid, the three
   * control tables, the status and state text, then the export, save and print buttons. Each
   * dialog page shows only its own bean, and an unrecognised page value gives an empty list.
   */
  public Vector getUINodesVector() {
    Vector nodes = new Vector();
    if (m_currentPage.equals("view")) {
      nodes.addElement(m_toolbarBean);
      nodes.addElement(m_gridViewBean);
      nodes.addElement(m_buttonsTable);
      nodes.addElement(m_buttonsTable1);
      nodes.addElement(m_viewStyleTable);
      nodes.addElement(m_status);
      nodes.addElement(m_state);
      nodes.addElement(m_exportButtonBean);
      nodes.addElement(m_saveButtonBean);
      nodes.addElement(m_printButtonBean);
    }
    else if (m_currentPage.equals("print")) {
      nodes.addElement(m_printPageLayoutBean);
    }
    else if (m_currentPage.equals("printerFriendly")) {
      nodes.addElement(m_printerFriendlyBean);
    }
    else if (m_currentPage.equals("export")) {
      nodes.addElement(m_exportPageLayoutBean );
    }
    else if (m_currentPage.equals("lov")) {
      nodes.addElement(m_lovContainerBean);
      // The LOV page is shown once. After it is handed out, the next call returns the view page
      // unless an event changes the page again.
      m_currentPage = "view";
    }

    return nodes;
  }

  protected GridView m_thickGridView = null;
  /**
   * Set once in the constructor and shared by every listener, dialog, toolbar and event branch. A
   * subclass factory that returns a ThinCrosstab enables the crosstab-only partial target and
   * partial render code.
   */
  protected ThinGridView m_gridView = null;
  protected GridViewBean m_gridViewBean = null;

  protected ViewToolbarBean m_toolbarBean = null;
  protected ViewToolbar m_toolbar = null;

  protected ExportOptionsBean m_exportBean = null;
  protected PageLayoutBean m_exportPageLayoutBean = null;
  protected ButtonBean m_exportButtonBean = null;
  protected ButtonBean m_initExportButtonBean = null;
  protected ButtonBean m_saveButtonBean = null;
  protected ButtonBean m_printButtonBean = null;


  /**
   * m_status holds the view's XML and m_state its state string. Both are refreshed after each
   * event handled from "test".
   */
  protected StyledTextBean m_status = null;
  protected StyledTextBean m_state = null;

  /**
   * The container and its bean are shown on the lov page. The container's name also routes the
   * view's lovFilter event.
   */
  protected LOVContainer m_lovContainer = null;
  protected LOVContainerBean m_lovContainerBean = null;

  protected PrintOptionsBean m_printOptionsBean = null;
  protected PageLayoutBean m_printPageLayoutBean = null;
  protected PrinterFriendlyViewBean m_printerFriendlyBean = null;

  protected TableLayoutBean m_buttonsTable;
  protected TableLayoutBean m_buttonsTable1;
  protected TableLayoutBean m_viewStyleTable;
  protected ButtonBean m_pagingEnabled;

  /**
   * Page selector shared by the dialog listeners, handleEvent and getUINodesVector. The values in
   * use are view, print, printerFriendly, export and lov, starting at view.
   */
  protected String m_currentPage = "view";

  /**
   * Facet name that initRenderingContext passes to the rendering context. null means no facet is
   * set, and enablePrintableFacet switches it to printable.
   */
  protected String m_facet = null;
}
