package oracle.pharma.oc.gle.dci;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import oracle.bali.jle.RulerScrollBox;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.GridSnap;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CompoundTool;
import oracle.bali.jle.tool.CreateTool;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.tool.EventPassthroughTool;
import oracle.bali.jle.tool.FocusTool;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.tool.UndoTool;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleConstant;
import oracle.pharma.oc.gle.OcgleDecimalFormat;
import oracle.pharma.oc.gle.OcgleInlineEditTool;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.tool.ActivationEvent;
import oracle.bali.jle.tool.BoundsToolEvent;
import oracle.bali.jle.tool.ClassCreateTool;
import oracle.ewt.undo.UndoableEditEvent;
import java.awt.event.MouseEvent;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.tool.CreateToolEvent;
import oracle.bali.jle.tool.InlineEditToolEvent;
import java.awt.BorderLayout;
import java.util.Enumeration;
import oracle.bali.jle.item.CompContainerFactory;
import oracle.bali.jle.tool.InlineEditTool;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import oracle.bali.jle.JLECanvas;
import oracle.ewt.alert.Alert;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.util.WindowUtils;
import oracle.pharma.oc.gle.OcgleSaveDialog;
import java.io.FileWriter;
import java.io.StringReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;
import java.io.FileInputStream;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.pharma.oc.gle.OcglePrintPreviewDialog;
import oracle.bali.jle.tool.undo.ClipboardUndo;
import oracle.bali.jle.tool.undo.DeleteUndo;
import oracle.bali.jle.util.ItemUtils;
import oracle.ewt.undo.CompoundEdit;
import oracle.ewt.undo.UndoableEdit;
import oracle.pharma.oc.gle.OcgleVector;
import oracle.bali.jle.item.GridPainter;
import oracle.bali.jle.tool.undo.MoveUndo;
import java.net.URL;
import oracle.ewt.ruler.RulerStyle;
import oracle.ewt.ruler.Tick;
import oracle.bali.jle.tool.LWTextFieldEditHandler;
import oracle.ewt.button.PushButton;
import java.awt.event.ActionEvent;
import oracle.pharma.oc.gle.OcgleVisualSettings;
import oracle.bali.jle.geom.Rectangle2D;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

public class OcgleDciApplet extends OcgleApplet
  implements PropertyChangeListener, JLEEventListener,
             UndoableEditListener, BoundsToolListener, CreateToolListener, KeyListener, ActionListener
{

  public static Color LABEL_BACKGROUND = Color.lightGray;
  /**
   * This is the smallest width and height an item may take, in the editor's units.
   */
  public static int ITEM_MINIMUM_WIDTH = 3;
  public static int ITEM_MINIMUM_HEIGHT = 3;

  // Layout states
  /**
   * These are the mode values for m_ocgleCurrentLaidoutMode. They select between the laid-out and
   * not-laid-out containers, page vectors and hashtables.
   */
  public static int LAID_OUT     = 1;
  public static int NOT_LAID_OUT = 2;

  public static int PAGE_LEFT   = 1;
  public static int PAGE_TOP    = 1;
  /**
   * At 72 points per inch, 720 points is 10 inches.
   */
  public static int PAGE_RIGHT  = 720;
  /**
	 * Positions and sizes are in points, at 72 per inch. 720 pt is 10 inch.
	 */
  public static int PAGE_BOTTOM = 720;

  // the maximum allowed height for a block
  /**
	 * 792 pt is 11 inch. This value is static and is overwritten when a template or block size is
	 * applied.
	 */
  /**
   * At the 72 points per inch used below, 792 points is 11 inches.
   */
  public static double MAX_ALLOWED_HEIGHT = 792;
  public static int m_DCMHeaderAllowance = 0;

  public static int CIRCLE = 0;
  public static int SQUARE = 1;

  /**
   * The separators are static, so every instance shares them, while m_separatorDelim is per
   * instance. getSaveSeparatorString combines both kinds.
   */
  public static String m_endIndicator;
  public static String m_fieldSeparator;
  public static String m_recordSeparator;
  public static String m_recGrpSeparator;
  public String m_separatorDelim;

  // Container objects which store both Laid out and not laid out items
  // These should be added to the canvas
  // Define all data members.
  //base container to hold base items
  protected BaseContainer m_baseContainer;

  // container holding the laid out items
  // Laid out container
  /** layer base container in jle*/
  //base container to hold layout items
  /**
     * Items laid out on the page; the select-all, label list and comb transforms work only on this
     * container.
     */
  protected BaseContainer m_layoutBaseContainer;
  // container holding the not laid out items
  /**
     * Receives every item that saveCutBuffer moves off the page, plus its component item when data
     * entry is shown.
     */
  // Not laid out container
  //base container which use fix location
  /**
     * Items shown when the page is not laid out; doSelectAll switches to this container when
     * isLaidOutPage() is false.
     */
  protected BaseContainer m_notLayoutBaseContainer;

  protected RulerScrollBox m_canvasScrollBox;

  protected boolean m_changed = false;
  protected boolean m_isPixelsPerEngineUnitSet = false;
  protected OcgleDciCanvas m_ocgleCanvas;

  protected String m_title = "NOT SET";

  protected Vector m_ocgleNavigatePageVector = new Vector();
  protected Vector m_ocgleNotLaidOutPageVector = new Vector();
  public static String m_dcmIdXML;
  public static String m_dcmSubsetSn;
  public static String m_dcmLayoutSn;
  public String m_dcmDisplayFormat = null;
  public String m_dcmActiveDisplayFormat = null;

  public String fatalError = null;
  public Vector m_ocgleReportServerList = new Vector();
  /**
   * Index 0 holds fatal errors, 1 validation errors, 2 warnings and 3 conditional branch errors.
   */
  // vectors of errors, one per kind
  public Vector m_ocgleErrors= null;

  protected OcgleDciOrderByClickSelectionListener m_ocgleOrderByClickSelectionListener;
  protected OcgleDciOrderByEnterSelectionListener m_ocgleOrderByEnterSelectionListener;
  // Clipboard related
  /**
     * Holds the cut items, whether they were pasted, and whether fields still need pasting.
     * saveCutBuffer clears all three.
     */
  protected OcgleDciClipboardToolListener m_ocgleClipboardToolListener;
  /**
     * The bounds tool which holds the currently selected layout items.
     *
     * @see oracle.bali.jle.tool.BoundsTool
     */
  /**  bounds tool for jle*/
  protected BoundsTool m_bounds;
  // these are the compound tools.
  protected CompoundTool m_compoundBounds;
  protected CompoundTool m_compoundCreateText;
  protected CompoundTool m_compoundCreateRect;
  protected CompoundTool m_compoundCreateRoundedRect;
  protected CompoundTool m_compoundCreateEclipse;
  protected CompoundTool m_compoundCreateLine;
  protected CompoundTool m_compoundCreateHLine;
  protected CompoundTool m_compoundCreateVLine;

  protected CompoundTool m_enterCompoundPassthrough;
  protected CompoundTool m_clickCompoundPassthrough;
  protected CompoundTool m_orderDisplayCompoundPassthrough;
  protected CompoundTool m_tipBounds;
  protected CreateTool m_ocgleLableCreateTool;
  protected CreateTool m_ocgleRectangleCreateTool;
  protected CreateTool m_ocgleRoundedRectangleCreateTool;
  protected CreateTool m_ocgleEclipseCreateTool;
  protected CreateTool m_ocgleLineCreateTool;
  protected CreateTool m_ocgleHLineCreateTool;
  protected CreateTool m_ocgleVLineCreateTool;
  protected EventPassthroughTool m_passthrough;
  protected EventPassthroughTool m_inlinePassthrough;
  protected OcgleDciClipboardTool m_clipboard;
  protected OcgleInlineEditTool m_ocgleInline;
  protected SelectionTool m_clickSelection ;
  public SelectionTool m_enterSelection ;
  protected UndoTool m_undoTool;
  protected LWComponent m_comp;
  protected LWComponent m_compFont;
  protected OcgleDciMessage m_ocgleMessage;
  // Start: Font Bar related initializations
  //default
  /**
   * These fonts and m_fontPosition are static and therefore shared across instances.
   */
  public static Font m_textFont = new Font("Arial", Font.PLAIN,12);
  public static int m_fontPosition = Font.PLAIN;
  protected EventPassthroughTool m_enterInlinePassthrough;
  protected int m_switchedOutPageNum;
  // tool bar
  //======================================
  protected OcgleDciToolBar m_ocgleToolBar;
  protected static OcgleDciFontBar m_ocgleFontBar;
  protected OcgleDciStatusBar m_ocgleStatusBar;
  // main menu bar
  /**
     * Read by saveCutBuffer, which adds component items to the not-laid-out container only while
     * data entry is shown.
     */
  /** menu UI for form viewer  */
  public OcgleDciMenu m_ocgleMenu;
  // null when the layout is saved to a file
  protected OcgleDciWrapper m_ocgleWrapper;
  protected OcgleDciCombFormatDialog m_ocgleFormatMaskDialog;
  protected OcgleDciInsertPageDialog m_ocgleInsertPageDialog;
  protected OcgleDciDeletePageDialog m_ocgleDeletePageDialog;
  protected OcgleDciUnitMeasureDialog m_ocgleUnitMeasureDialog;
  protected OcgleDciSetGridSizeDialog m_ocgleSetGridSizeDialog;
  protected OcgleDciInsertImageDialog m_ocgleInsertImageDialog ;
  protected OcgleDciDisplayBoxDialog m_ocgleDisplayBoxDialog ;

  protected OcgleDciFontEditDialog m_ocgleFontEditDialog ;



  protected StringBuffer condBlkStringBuffer= null;
  protected String disablePDF = "N";

  protected double m_ocgleGridHeight = 10.0;
  protected double m_ocgleGridWidth = 10.0;

  /**
   * There is one shared formatter per display unit: points, inches and centimetres.
   */
  public static OcgleDecimalFormat m_ocglePointFormatter = new OcgleDecimalFormat(3);
  public static OcgleDecimalFormat m_ocgleInchFormatter = new OcgleDecimalFormat(1);
  public static OcgleDecimalFormat m_ocgleCmFormatter = new OcgleDecimalFormat(2);

  //Add layout mode
  public int m_ocgleCurrentLaidoutMode = LAID_OUT;
  public StringBuffer stringBuffer = new StringBuffer();

  public StringBuffer dcmQGStringBuffer = new StringBuffer();
  public Vector m_ocgleDCMBlockList = new Vector();
  public Vector m_ocgleDCMBlockListInputObject = new Vector();
  public Vector m_ocgleBlockStringVector = null;
  // store all the DCM Qgroups in the Form.
  public Hashtable m_ocgleDCMQGroupHashtable = new Hashtable();
  public Hashtable m_ocgleJavaAcrobatHashtable = new Hashtable();
  public Hashtable m_ocgleAcrobatJavaHashtable = new Hashtable();
  public Hashtable m_ocgleDisplayBoxFormatHashtable = new Hashtable();

  public int sequenceNumber = 0;
  /** LEGroup container sequence  */
  public int leGroupSequenceNumber = 0;

  // contains all the pagebreaks of the loaded DCM
  // store all the page break in the form.
  //list to store all page break
  public Vector m_ocglePageBreakList = new Vector();
  public OcgleDciDCMPageBreak m_ocgleVerticalBlockDivider = null;
  public OcgleDciDCMPageBreak m_ocgleBlockDividerNotLaidOut = null;

  // Hashtable of OcgleDciBaseItem and OcgleDciCheckboxGroup and the first label
  // of reformated by item id as key;
  // contains all the entities of the loaded DCM
  /**
     * The tables in this group hold what is currently on the laid-out page. saveCutBuffer removes
     * a cut item's entity id from them when it moves that item to the not-laid-out side.
     */
  /** Record all screen Entity  */
  //hash table that store all of the entities
  /**
     * Maps entityId to the base item that represents it. A comb transform replaces the entry under
     * the same key, so each entity keeps exactly one entry.
     */
  public Hashtable m_ocgleEntityList = new Hashtable();
  // contains all InputObject items
  /** Record all screen input object  */
  public Hashtable m_ocgleInputObjectList = new Hashtable();
  // contains all checkbox groups
  public Hashtable m_ocgleCheckboxGroupList = new Hashtable();
  public Hashtable m_ocgleCheckboxList = new Hashtable();

  /**
     * The tables in this group mirror the ones above for the not-laid-out page. An item moved here
     * should no longer be keyed in the laid-out tables, so each id lives on one side only.
     */
  // entityId => entity
  /**
   * These tables mirror the four above but hold the not-laid-out layout.
   */
  public Hashtable m_ocgleEntityListNotLaidOut = new Hashtable();
  // For not laid out page ("entityId", ocgleComponentItem)
  public Hashtable m_ocgleInputObjectListNotLaidOut = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupListNotLaidOut = new Hashtable();
  /**
     * Keyed by checkboxId, not by entity id, unlike the other not-laid-out tables.
     */
  public Hashtable m_ocgleCheckboxListNotLaidOut = new Hashtable();

  /**
   * Hashtable to store every GroupContainter in the applet.
   */
  /** save LE group info  */
  //hash table that store all of the group container information
  public Hashtable m_ocgleLEGroupList = new Hashtable();
  //store available DCI templates<template,width,height>
  public Vector dciTemplates = null;
  public Vector dciFltIds = null;
  protected String curTemplate = null;
  /**
   * -1 is the value before any template has been chosen.
   */
  protected int curTemplateNum = -1;
  protected String curFltTemplateId = null;
  // need edit Y/N
  // notifier to indicate whether if the DCM need be edited.
  public boolean m_ocgleNeedEdit = false;
  public Vector m_ocgleFontTypeFacesList = new Vector();
  public Vector m_ocgleFontSizeList = new Vector();
  protected List blkQnsSavedList = null;
  /**
   * These are the unit codes held in m_ocgleUnit. POINTS is the default, and the conversion
   * factors below all convert into points.
   */
  public final static int POINTS         = 1;
  //1: point 2: inches  3:centimeter
  /** measurement unit */
  /**
	 * Unit codes: 1 means points, 2 inches, 3 centimeters; any other value leaves the grid dialog
	 * and the grid conversions without a matching branch.
	 */
  /*
								 * 1st:point 2nd:inch 3rd:centimeter
								 */
  /**
     * 1 means points, 2 means inches and 3 means centimetres. Values are always stored in points
     * and converted only for display and input.
     */
  public int m_ocgleUnit = POINTS ;
  public double inches_to_point = 72;
  /**
	 * One centimeter is 72 / 2.54 points, so 28.3465 points; a 10 point grid is about 0.3528 cm.
	 */
  /**
   * This equals 72 points per inch divided by 2.54 cm per inch.
   */
  public double centimeter_to_point = 28.3465 ;

  public boolean revertForm = false;

  public int editorMode = OcgleConstant.DCM_EDITOR;

  public Vector m_ocgleInputObjectVectors = null;
  // When false, laid-out items are made non-selectable and labels
  // lose their inline edit handler.
  /** whether Changes is saved */
  public boolean m_ocgleChangesSave = true;
  public OcgleUtils m_ocgleUtils = new OcgleUtils();
  public double max_width = 0;
  public double max_height = 0;
  //-----------------------------------------------------------------------
  // Snap item
  public GridSnap m_ocgleGridSnap = new GridSnap();
  public boolean alignEditAdd = false;
  /**
   * A zoom factor of 1.0 means the canvas is not zoomed.
   */
  public double m_ocgleZoomFactor = 1.0;
  public String defaultPromptFontSize = null;
  public String defaultPromptFontName = null;
  /**
   * dcm_min_x is subtracted from x positions on save and from the block width.
   */
  // width of a block in the FFLayout
  /**
     * 540 pt is 7.5 inch.
     */
  /**
   * At 72 points per inch, 540 points is 7.5 inches.
   */
  public double ffl_block_width = 540;
  //12 is left margin.
  public double dcm_min_x = 12;
  public boolean cancelExit = false;
  public double m_fieldFontCharWidth = 6;

  public String rdc_dcif_images;
  public String opa_xmltemp_http_images;

  public OcgleDciApplet()
  {
    init();
    System.out.println(" dcm layout editor ");
  }

  public OcgleDciApplet(OcgleDciWrapper ocgleWrapper)
  {
    // init runs before the wrapper is stored, so nothing reached from init can use m_ocgleWrapper.
    // editorMode keeps its DCM_EDITOR default until the next line replaces it with the wrapper's
    // mode.
    init();
    this.m_ocgleWrapper = ocgleWrapper;
    this.editorMode = this.m_ocgleWrapper.getMode();
    System.out.println(" dcm layout editor ");
  }

  public void init()
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    // Page numbers start at 1.
    m_switchedOutPageNum = 1; // setting the current displayed page to 1
    m_ocgleMessage = new OcgleDciMessage("en", "US",this);
    m_ocgleToolBar = new OcgleDciToolBar(this);
    // m_ocgleFontBar is static, so every applet instance shares it, and the instance constructed
    // last replaces the bar.
    m_ocgleFontBar = new OcgleDciFontBar(this);

    // The type face and size lists need at least one entry each before the font bar is initialised
    // with them.
    m_ocgleFontTypeFacesList.addElement(new String("Arial"));
    m_ocgleFontSizeList.addElement(new String("8"));

    m_ocgleFontBar.init(true, m_ocgleFontTypeFacesList, m_ocgleFontSizeList);

    m_ocgleOrderByClickSelectionListener = new OcgleDciOrderByClickSelectionListener(this);
    m_ocgleOrderByEnterSelectionListener = new OcgleDciOrderByEnterSelectionListener(this);
    m_ocgleClipboardToolListener = new OcgleDciClipboardToolListener(this);

    addKeyListener(this);
    // The listeners above are created first, ahead of the UI that is built here.
    _buildUI();
    resize(800,700);
  }

  public void start()
  {
  }

  public void stop()
  {
    System.out.println("***********STOP*****************1");
    // Each collection is emptied before its field is nulled, so any other holder of the same
    // Vector or Hashtable also sees it empty. Once stop returns, these fields are null and must
    // not be used until something assigns them again.
    m_ocgleDCMBlockList.removeAllElements();
    m_ocgleDCMBlockListInputObject.removeAllElements();
    m_ocgleDCMQGroupHashtable.clear();
    m_ocgleDCMBlockList = null;
    m_ocgleDCMBlockListInputObject = null;
    m_ocgleDCMQGroupHashtable = null;
    m_ocglePageBreakList.removeAllElements();
    m_ocgleEntityList.clear();
    m_ocgleInputObjectList.clear();
    m_ocgleCheckboxGroupList.clear();
    m_ocglePageBreakList = null;
    m_ocgleEntityList = null;
    m_ocgleInputObjectList = null;
    m_ocgleCheckboxGroupList = null;










    m_baseContainer = null;
    System.out.println("***********STOP*****************2");
  }
  /**
   * These start and size values are static and therefore shared by all instances.
   */
  protected static double x_startPos = 0;
  protected static double y_startPos = 0;
  protected static double x_width = 0;
  protected static double y_height = 0;

  static Class class$oracle$bali$jle$item$CompContainerFactory;

  static Class class$java$lang$String;

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDciLabel;

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDciRectangle;

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDciRoundedRectangle;

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDciEclipse;
  static Class class$oracle$pharma$oc$gle$dcm$OcgleDciLine;
  static Class class$oracle$pharma$oc$gle$dcm$OcgleDciHLine;

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDciVLine;
  static Class class$oracle$ewt$lwAWT$LWComponent;
  static Class class$oracle$bali$jle$item$LWComponentContainer;

    /**
     * Builds every editing tool and returns the compound bounds tool. m_ocgleCanvas must be set
     * before this runs, and the order-by and clipboard listeners should be assigned first.
     * Otherwise a null is handed to the canvas and to the tools. consumingFocusTool is one shared
     * instance placed in every create compound.
     */
    public LayoutTool _createOcgleTools()
    {
        m_undoTool = new UndoTool();
        FocusTool consumingFocusTool = FocusTool.getConsumingFocusTool();
        FocusTool.getPropogatingFocusTool();

        // setup pass through tools; the inline one starts disabled
        m_passthrough = new EventPassthroughTool();
        m_inlinePassthrough = new EventPassthroughTool();
        // m_inlinePassthrough is shared by the text-create compound and the bounds compound, so
        // enabling it affects both.
        m_inlinePassthrough.setEnabled(false);

        // setup a reshapable and movable BoundsTool
        m_bounds = new OcgleDciBoundsTool(this);
        m_bounds.setMode(19);
        m_bounds.setMinimumResize(ITEM_MINIMUM_WIDTH, ITEM_MINIMUM_HEIGHT);
        m_bounds.addSelectionListener(new OcgleDciSelectionListener(this));
        m_bounds.addBoundsToolListener(this);

        // set up the inlineEdit tool, clipboard tool, and undo/redo tool
        m_ocgleInline = new OcgleInlineEditTool( m_inlinePassthrough, this);
        // The clipboard tool works on the selection of m_bounds, so m_bounds must be created
        // first.
        m_clipboard = new OcgleDciClipboardTool( m_bounds, this);
        m_clipboard.setPasteOffset(1.0D);
        m_clipboard.addClipboardToolListener(m_ocgleClipboardToolListener);

        // assign undo/redo to the canvas
        m_ocgleCanvas.setSecondaryTool(m_undoTool);



        // setup click selection tool
        m_clickSelection = new OcgleDciSelectionTool(this);
        m_clickSelection.addSelectionListener(m_ocgleOrderByClickSelectionListener);
        // Click-order selection allows one item at a time and cannot delete items. The enter and
        // order-display selection tools below use the same settings.
        m_clickSelection.setMultipleSelectAllowed(false);
        m_clickSelection.setDeleteAllowed(false);
        LayoutTool[] clickTools = {m_clickSelection};
        m_clickCompoundPassthrough = new CompoundTool(clickTools);

        m_enterSelection = new OcgleDciSelectionTool(this);

        m_enterSelection.addSelectionListener(m_ocgleOrderByEnterSelectionListener);
        m_enterSelection.setMultipleSelectAllowed(false);
        m_enterSelection.setDeleteAllowed(false);

        m_enterInlinePassthrough = new EventPassthroughTool();
        m_enterInlinePassthrough.setTargetItems( null );
        // In the enter compound the passthrough starts enabled. In the order-display compound
        // below it starts disabled.
        m_enterInlinePassthrough.setEnabled(true);
        LayoutTool[] enterTools = {m_enterSelection, m_enterInlinePassthrough};
        m_enterCompoundPassthrough = new CompoundTool(enterTools);

        // setup order display selection tool
        OcgleDciSelectionTool orderSelectionTool = new OcgleDciSelectionTool(this);
        orderSelectionTool.setMultipleSelectAllowed(false);
        orderSelectionTool.setDeleteAllowed(false);

        EventPassthroughTool orderPassthroughTool = new EventPassthroughTool();
        orderPassthroughTool.setTargetItems( null );
        orderPassthroughTool.setEnabled(false);

        LayoutTool[] orderDisplayTools = {orderSelectionTool, orderPassthroughTool};
        m_orderDisplayCompoundPassthrough = new CompoundTool(orderDisplayTools);

        // setup Labels/Text input creation tool, which is given the inline
        // edit tool.
        Class stringClass = String.class;
        Class labelClass = OcgleDciLabel.class;
        Class rectangleClass = OcgleDciRectangle.class;
        Class roundedRectangleClass = OcgleDciRoundedRectangle.class;
        Class eclipseClass = OcgleDciEclipse.class;
        Class lineClass = OcgleDciLine.class;
        Class hLineClass = OcgleDciHLine.class;
        Class vLineClass = OcgleDciVLine.class;

        // paramTypes and paramValues describe a single-String constructor of OcgleDciLabel. Both
        // arrays must stay length 1 and in step with each other.
        Class[] paramTypes = new Class[1];
        paramTypes[0] = stringClass;

        Object[] paramValues = new Object[1];
        // Define a OcgleDciLabel with a 30-character string
        String labelText = "123456789012345678901234567890";

        paramValues[0] = new String(labelText);
        // The label creator gets m_ocgleInline, so a newly created label can go straight into
        // inline editing.
        m_ocgleLableCreateTool = new OcgleDciClassCreateTool( labelClass
                                                       , paramTypes
                                                       , paramValues, m_ocgleInline, this );

        m_ocgleLableCreateTool.addCreateToolListener(this);
        m_ocgleLableCreateTool.setCreateMode(3);
        // The inline edit tool comes after the creator in the compound's tool list.
        LayoutTool[] createTextTools = {consumingFocusTool, m_inlinePassthrough,
                                 m_ocgleLableCreateTool, m_ocgleInline};
        m_compoundCreateText = new CompoundTool( createTextTools );

        // setup rectangle creation tool
        m_ocgleRectangleCreateTool = new ClassCreateTool( rectangleClass );
        m_ocgleRectangleCreateTool.addCreateToolListener(this);
        m_ocgleRectangleCreateTool.setCreateMode( 3 );
        m_compoundCreateRect
            = new CompoundTool( consumingFocusTool, m_ocgleRectangleCreateTool);

        // setup Rounded Rectangle creation tool
        m_ocgleRoundedRectangleCreateTool = new ClassCreateTool( roundedRectangleClass );
        m_ocgleRoundedRectangleCreateTool.addCreateToolListener(this);

        m_ocgleRoundedRectangleCreateTool.setCreateMode(3);
        m_compoundCreateRoundedRect
            = new CompoundTool( consumingFocusTool, m_ocgleRoundedRectangleCreateTool);

        // setup Eclipse creation tool
        m_ocgleEclipseCreateTool = new ClassCreateTool( eclipseClass );
        m_ocgleEclipseCreateTool.addCreateToolListener(this);
        m_ocgleEclipseCreateTool.setCreateMode(3);
        m_compoundCreateEclipse
            = new CompoundTool(consumingFocusTool, m_ocgleEclipseCreateTool);

        // setup Line creation tool
        m_ocgleLineCreateTool = new OcgleDciLineClassCreateTool( lineClass );
        m_ocgleLineCreateTool.addCreateToolListener(this);
        m_ocgleLineCreateTool.setCreateMode(3);
        m_compoundCreateLine
            = new CompoundTool(consumingFocusTool, m_ocgleLineCreateTool);

        // setup Horizontal Line creation tool
        m_ocgleHLineCreateTool = new ClassCreateTool( hLineClass );
        m_ocgleHLineCreateTool.addCreateToolListener(this);
        m_ocgleHLineCreateTool.setCreateMode(3);
        m_compoundCreateHLine
            = new CompoundTool(consumingFocusTool, m_ocgleHLineCreateTool);

        // setup Vertical Line creation tool
        m_ocgleVLineCreateTool = new ClassCreateTool( vLineClass );
        m_ocgleVLineCreateTool.addCreateToolListener(this);
        m_ocgleVLineCreateTool.setCreateMode(3);
        m_compoundCreateVLine
            = new CompoundTool(consumingFocusTool, m_ocgleVLineCreateTool);

        // setup compound bounds tool
        LayoutTool[] boundsTools
            = { m_clipboard, m_inlinePassthrough, m_bounds
              , m_ocgleInline};
        m_compoundBounds = new CompoundTool( boundsTools );

        return m_compoundBounds;
    }

    public void undoableEditHappened( UndoableEditEvent e ) {}

    /**
     * Prints the activation event and each selected item to standard output.
     */
    public void selectionActivated(ActivationEvent e)
    {
            System.out.println(e);
            LayoutItem[] items=e.getSelectionTool().getSelectedItems();
            for(int i=0;i<items.length;i++) { System.out.println("   Activating: "+items[i]); }
            System.out.println();
    }

    /**
     * Prints each selected item on a secondary click to standard output.
     */
    public void secondaryMouseClicked(ActivationEvent e)
    {
            System.out.println(e);
            LayoutItem[] items=e.getSelectionTool().getSelectedItems();
            for(int i=0;i<items.length;i++) { System.out.println("   secondaryMouseClick: "+items[i]); }
            System.out.println();
    }

    /**
     * Called as a drag begins: resets the static start positions to the large value 9999999.0.
     */
    public void itemMoving ( BoundsToolEvent e)
    {
            x_startPos =  9999999.0;
            y_startPos =  9999999.0;
    }

    /**
     * Clamps a proposed left edge so the item stays inside m_baseContainer horizontally. The left
     * floor is applied first and the right clamp last, so the right edge wins. For example, with a
     * container 600 wide, itemX 590 and itemW 40, the result is 560. If itemW is wider than the
     * container minus dcm_min_x, the result falls below dcm_min_x and can be negative.
     */
    double getProperX ( double  itemX, double itemW )
    {
       double item_x     = itemX;

       if ( item_x < dcm_min_x )
       {
           item_x = dcm_min_x;
       }

       // Check if the item location is outside the right boundary of the baseContainer
       if ( (item_x + itemW)   > m_baseContainer.getItemSize().getWidth() )
       {
           item_x = m_baseContainer.getItemSize().getWidth() - itemW;
       }

       return item_x;
    }

    /**
     * Clamps a proposed top edge to at least 1, then pulls it up so the bottom stays inside
     * m_baseContainer. The bottom clamp runs second, so an item taller than the container ends up
     * with a Y below 1. For example, with a container height 500, itemY 480 and itemH 40, the
     * result is 460.
     */
    double getProperY ( double  itemY, double itemH )
    {
       double item_y            = itemY;

       if ( item_y <= 1 )
       {
           item_y = 1;
       }

       if ( (item_y + itemH)   >  m_baseContainer.getItemSize().getHeight() )
       {
           item_y = m_baseContainer.getItemSize().getHeight() - itemH;
       }

       return item_y;
    }

	// BoundsToolListener Implementation
	public void itemMoved(BoundsToolEvent event)
	{
		// keep the moved item at a proper position on the page
		LayoutItem _item = event.getItem();
		_item.setItemLocation(getProperX(_item.getItemLocation().getX(),
				_item.getItemSize().getWidth()), getProperY(_item
				.getItemLocation().getY(), _item.getItemSize().getHeight()));

		m_bounds.processSelect(_item);
		if (isLaidOutPage())
		{
			if (_item instanceof OcgleDciCheckbox) // for checkbox
			{
				if (((OcgleDciCheckbox) _item).labelRef != null
						&& m_ocgleEntityList
								.containsKey(((OcgleDciCheckbox) _item).labelRef))
				{
					// check if the label that associated with this checkbox is also been selected
					OcgleDciLabel _label = (OcgleDciLabel) m_ocgleEntityList
							.get(((OcgleDciCheckbox) _item).labelRef);
					if (_label != null && !m_bounds.isSelected(_label)
							&& _label.frozen.equalsIgnoreCase("N"))
					{
						// Moves the checkbox's own label by the same drag offset, but only when
						// the label was not itself selected (the bounds tool already moved it) and
						// is not frozen ("N"). Moving a selected label here would shift it twice.
						_label.setItemLocation(getProperX(_label
								.getItemLocation().getX()
								+ event.getDeltaX(), _label.getItemSize()
								.getWidth()), getProperY(_label
								.getItemLocation().getY()
								+ event.getDeltaY(), _label.getItemSize()
								.getHeight()));



					}
				}

				// The group lookup is cast and dereferenced without a null check, so every
				// checkbox reaching this branch must have its checkboxGroupEntityId registered in
				// m_ocgleCheckboxGroupList.
				OcgleDciCheckboxGroup cg = (OcgleDciCheckboxGroup) m_ocgleCheckboxGroupList
						.get(((OcgleDciCheckbox) _item).checkboxGroupEntityId);
				if (cg.checkboxVector.size() > 0)
				{
					// Only the group's first checkbox carries the group prompt along; this keeps
					// the prompt from being shifted once per checkbox when several boxes of one
					// group are dragged together.
					if (((OcgleDciCheckbox) cg.checkboxVector.elementAt(cg
							.firstCheckBox())).equals((OcgleDciCheckbox) _item))
					{
						if (((OcgleDciCheckbox) _item).checkboxGroupPromptRef != null
								&& m_ocgleEntityList
										.containsKey(((OcgleDciCheckbox) _item).checkboxGroupPromptRef))
						{
							// check if the label that associated with this checkbox group is also been selected
							OcgleDciLabel _label = (OcgleDciLabel) m_ocgleEntityList
									.get(((OcgleDciCheckbox) _item).checkboxGroupPromptRef);
							if (_label != null
									&& !m_bounds.isSelected(_label)
									&& _label.frozen.equalsIgnoreCase("N"))
							{
								_label.setItemLocation(getProperX(_label
										.getItemLocation().getX()
										+ event.getDeltaX(), _label
										.getItemSize().getWidth()),
										getProperY(_label.getItemLocation()
												.getY()
												+ event.getDeltaY(), _label
												.getItemSize().getHeight()));



							}
						}
					}
				}



			} else if (_item instanceof OcgleDciBaseItem
					&& ((OcgleDciBaseItem) _item).entityType
							.equalsIgnoreCase("FormField"))
			{ // for formfield
				OcgleDciComponentItem teragoComponent;
				if (m_ocgleInputObjectList
						.containsKey(((OcgleDciBaseItem) _item).entityId))
				{
					teragoComponent = (OcgleDciComponentItem) m_ocgleInputObjectList
							.get(((OcgleDciBaseItem) _item).entityId);
					// The paired input component follows the form field unless it was selected too
					// or is frozen, the same rule used for labels.
					if (!m_bounds.isSelected(teragoComponent)
							&& teragoComponent.frozen.equalsIgnoreCase("N"))
					{
						teragoComponent
								.setItemLocation(
										getProperX(teragoComponent
												.getItemLocation().getX()
												+ event.getDeltaX(),
												teragoComponent.getItemSize()
														.getWidth()),
										getProperY(teragoComponent
												.getItemLocation().getY()
												+ event.getDeltaY(),
												teragoComponent.getItemSize()
														.getHeight()));
					}

				}
				if (((OcgleDciBaseItem) _item).promptRef != null
						&& m_ocgleEntityList
								.containsKey(((OcgleDciBaseItem) _item).promptRef))
				{
					// check if the label that associated with this formfield is also been selected
					OcgleDciLabel _label = (OcgleDciLabel) m_ocgleEntityList
							.get(((OcgleDciBaseItem) _item).promptRef);
					if (_label != null && !m_bounds.isSelected(_label)
							&& _label.frozen.equalsIgnoreCase("N"))
					{
						_label.setItemLocation(getProperX(_label
								.getItemLocation().getX()
								+ event.getDeltaX(), _label.getItemSize()
								.getWidth()), getProperY(_label
								.getItemLocation().getY()
								+ event.getDeltaY(), _label.getItemSize()
								.getHeight()));


					}
				}
			}
			else if (_item instanceof OcgleDciDCMPageBreak)
			{
				// just fix X location for page break
				((OcgleDciDCMPageBreak) _item).setItemLocation(0.0, _item
						.getItemLocation().getY());
			} else if (_item instanceof OcgleDciBaseItem
					&& ((OcgleDciBaseItem) _item).entityType
							.equalsIgnoreCase("Ink"))
			{

			} else if (_item instanceof OcgleDciLabel)
			{

			} else if (_item instanceof OcgleDciGroupContainer)
			{
				boolean isMoved = false;
				// A container that is not OK to delete moves its own contents here; isMoved
				// records this so the contents are not moved a second time below.
				if (!((OcgleDciGroupContainer) _item).isOKToDelete())
				{
					((OcgleDciGroupContainer) _item).itemMoved(event
							.getDeltaX(), event.getDeltaY());
					isMoved = true;
				}
				// a group id starting with "_" marks a break line
				if (((OcgleDciGroupContainer) _item).ocgleGroupId.indexOf("_") == 0)
				{
					if (!isMoved)
					{
						((OcgleDciGroupContainer) _item).itemMoved(event
								.getDeltaX(), event.getDeltaY());
					}
					((OcgleDciGroupContainer) _item).setItemLocation(0.0, ((OcgleDciGroupContainer) _item).getItemLocation().getY());

					isMoved = false;
				}
				if (isMoved)
				{


				}
			}
			// The page-break list is rebuilt in ascending Y order after every move. The same
			// Vector object is refilled rather than replaced, so other holders of this reference
			// see the new order.
			Vector vectorBD = sortBlockDivider(m_ocglePageBreakList);
			m_ocglePageBreakList.removeAllElements();
			for (int i = 0; i < vectorBD.size(); i++)
			{
				m_ocglePageBreakList
						.addElement((OcgleDciDCMPageBreak) vectorBD.elementAt(i));
			}

		}






		// flag the layout as modified
		this.setChanged();

		m_layoutBaseContainer.repaintItem();
		m_notLayoutBaseContainer.repaintItem();

		m_baseContainer.repaintItem();
	}
	
	// sorts the page breaks by their Y location; empties the given vector
	public Vector sortBlockDivider(Vector m_ocglePageBreakList)
	{
		Vector mapPB = new Vector();
		while (m_ocglePageBreakList.size() > 0)
		{
			int loc = 0;
			double location = 0;
			for (int i = 0; i < m_ocglePageBreakList.size(); i++)
			{
				if (i == 0)
				{
					location = ((OcgleDciDCMPageBreak) m_ocglePageBreakList
							.elementAt(i)).getItemLocation().getY();
					loc = 0;
				}
				if (location > ((OcgleDciDCMPageBreak) m_ocglePageBreakList
						.elementAt(i)).getItemLocation().getY())
				{
					location = ((OcgleDciDCMPageBreak) m_ocglePageBreakList
							.elementAt(i)).getItemLocation().getY();
					loc = i;
				}
			}
			mapPB.addElement(((OcgleDciDCMPageBreak) m_ocglePageBreakList
					.elementAt(loc)));
			m_ocglePageBreakList.removeElementAt(loc);
		}
		return mapPB;
	}

	// BoundsToolListener interface
	public void itemResizing(BoundsToolEvent event)
	{
		// find the matix to display the resize status message
		x_width = 1.0;
		y_height = 1.0;
		LayoutItem selectedItems[] = m_bounds.getSelectedItems();
		for (int i = 0; i < selectedItems.length; i++)
		{
			if (x_width < selectedItems[i].getItemSize().getWidth())
				x_width = selectedItems[i].getItemSize().getWidth();
			if (y_height < selectedItems[i].getItemSize().getHeight())
				y_height = selectedItems[i].getItemSize().getHeight();
		}
	}

	public void itemResized(BoundsToolEvent event)
	{
		setChanged();

		// workout edit ability for label that have resized
		LayoutItem selectedItems[] = m_bounds.getSelectedItems();
		for (int i = 0; i < selectedItems.length; i++)
		{
			if (selectedItems[i] instanceof OcgleDciLabel)
			{
				OcgleDciLabel _label = (OcgleDciLabel) selectedItems[i];
				// A label shorter than 1.5 times (font size + 2) counts as a single line. For size
				// 10 the limit is 18. Such a label is snapped to its text width and a height of
				// font size + 2, and becomes single-line editable. The font size must parse as an
				// integer, or parseInt throws.
				if (selectedItems[i].getItemSize().getHeight() < 1.5 * (Integer
						.parseInt(_label.ocgleFont.size) + 2.0))
				{
					((OcgleDciLabel) selectedItems[i]).setItemSize(m_ocgleUtils
							.getStringWidth(
									((OcgleDciLabel) selectedItems[i]).getText(),
									((OcgleDciLabel) selectedItems[i]).ocgleFont,
									Integer
											.parseInt(((OcgleDciLabel) selectedItems[i]).ocgleFont.size),
									(String) m_ocgleAcrobatJavaHashtable
											.get(((OcgleDciLabel) selectedItems[i]).ocgleFont.face)),
							Integer
									.parseInt(((OcgleDciLabel) selectedItems[i]).ocgleFont.size) + 2.0);
					((OcgleDciLabel) selectedItems[i]).setSingleLineEditable(true);
				} else
				{
					((OcgleDciLabel) selectedItems[i]).setSingleLineEditable(false);

				}
			} else if (selectedItems[i] instanceof OcgleDciBaseItem
					&& ((OcgleDciBaseItem) selectedItems[i]).entityType
							.equalsIgnoreCase("Ink"))
			{

			}
		}
		selectedItems = null;
	}

	public void itemMovePositioning(BoundsToolEvent event)
	{
		// x_startPos and y_startPos are static and are not assigned anywhere in this class, so the
		// shown position is their last stored value plus the drag offset.
		m_ocgleStatusBar.setStatusBarItemPositionChanging(
				(x_startPos + event.getDeltaX()), (y_startPos + event
						.getDeltaY()));
	}

	public void itemResizePositioning(BoundsToolEvent event)
	{
		m_ocgleStatusBar.setStatusBarItemSizeChanging((x_width
				+ event.getDeltaX() + 0), (y_height + event.getDeltaY() + 0));
	}

	// CreateToolListener methods
	public void itemCreating(CreateToolEvent e)
	{
	}

	public void itemCreated(CreateToolEvent e)
	{
		// give the created item a new entity id and this applet as parent
		LayoutItem item = e.getItem();
		if (item instanceof OcgleDciBaseItem)
		{
			((OcgleDciBaseItem) item).entityId = "Entity_"
					+ (System.currentTimeMillis() + sequenceNumber);
			sequenceNumber = sequenceNumber + 1;
			((OcgleDciBaseItem) item).ocgleParent = this;
		} else if (item instanceof OcgleDciComponentItem)
		{

			((OcgleDciComponentItem) item).entityId = "Entity_"
					+ (System.currentTimeMillis() + sequenceNumber);
			sequenceNumber = sequenceNumber + 1;
			((OcgleDciComponentItem) item).ocgleParent = this;
		}

		else if (item instanceof OcgleDciLabel)
		{
			System.out.println("it is a label.");
			((OcgleDciLabel) item).entityId = "Entity_"
					+ (System.currentTimeMillis() + sequenceNumber);
			sequenceNumber = sequenceNumber + 1;
			((OcgleDciLabel) item).ocgleParent = this;
		}

		// Everything is deselected before the new item is selected, so the new item ends up as the
		// only selection. The create tool is then switched off, so each activation of the tool
		// creates one item.
		doDeselectAll();

		m_bounds.processSelect(item);
		m_ocgleLableCreateTool.setEnabled(false);

		this.setChanged();
	}

	// implementation for the JLEEventListener interface
	public void mouseClicked(JLEEvent jleevent)
	{
		String s = "mouse pressed: x= " + jleevent.getX() + " y="
				+ jleevent.getY();
		System.out.println(s);
	}

	public void mousePressed(JLEEvent jleevent)
	{
		String s = "mouse pressed: x= " + jleevent.getX() + " y="
				+ jleevent.getY();
		System.out.println(s);
	}

	public void mouseDragged(JLEEvent ole)
	{
		String s = "mouse dragged: x= " + ole.getX() + " y=" + ole.getY();
		System.out.println(s);

	}

	public void mouseReleased(JLEEvent ole)
	{
		String s = "mouse released: x= " + ole.getX() + " y=" + ole.getY();
		System.out.println(s);

	}

	public void mouseEntered(JLEEvent jleevent)
	{
	}

	public void mouseExited(JLEEvent jleevent)
	{
	}

	public void mouseMoved(JLEEvent jleevent)
	{
	}

	public void keyTyped(JLEEvent jleevent)
	{
	}

	public void keyPressed(JLEEvent jleevent)
	{
		System.out.println("key pressed; ocgle");
	}

	public void keyReleased(JLEEvent jleevent)
	{
		System.out.println(jleevent);
	}

	public void focusGained(JLEEvent jleevent)
	{
		System.out.println(jleevent);
	}

	public void focusLost(JLEEvent jleevent)
	{
		System.out.println(jleevent);
	}

	// method to update the status bar
	public void setStatusBarItemItem(LayoutItem item)
	{
		m_ocgleStatusBar.setStatusBarItemItem(item);
	}

	/**
	 * The font bar is static and shared by every instance of this applet, so it must be assigned
	 * before either setFontBarItem overload is called.
	 */
	public static void setFontBarItem(LayoutItem li)
	{
		m_ocgleFontBar.setFontBarItem(li);
	}

	public static void setFontBarItem(int value1, int value2, int value3)
	{
		m_ocgleFontBar.setFontBarItem(value1, value2, value3);
	}

	protected void clearStatus()
	{
		m_ocgleStatusBar._clearStatus();
	}

	/**
	 * Returns a 1-based block number from the page-break Y positions, using a 1-unit tolerance.
	 * Below the last break it gives the index of the first break lower than Y, plus one. Past the
	 * last break it gives the break count. The list must not be empty, or elementAt(-1) throws.
	 */
	public int calculateBlockNo(double Y){
        // Past the last break returns size(), while the loop path can return up to size()+1.
        if(Y>((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1)
            return m_ocglePageBreakList.size();
        int i=0;
        for(;i<m_ocglePageBreakList.size();i++)
            if(Y<((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY()+1)
                break;
        return i+1;
	}

	public double calculateRelativeY(double Y){
	    // Subtracting 2 turns the 1-based block number into the index of the break above Y. Blocks
	    // 1 and 0 have no break above, so Y is returned unchanged.
	    int blockNo = calculateBlockNo(Y)-2;
	    if(blockNo<0)
	        return Y;
        // Because of operator order this is Y - breakY + 1, so the result is one more than the
        // plain distance from the break.
        return Y - ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo)).getItemLocation().getY()+1;
	}
	
	/**
	 * Moves every top-level item right by dcm_min_x and adds it to the laid-out container. Items
	 * with addToGroup set are skipped here; only their group container is added. Calling this
	 * twice shifts items twice.
	 */
	public void addElementsToLaidOutPage(){
	    Enumeration enu1 = m_ocgleEntityList.elements();
	    while(enu1.hasMoreElements()){
            LayoutItem item = (LayoutItem)enu1.nextElement();
            if((item instanceof OcgleDciBaseItem && !((OcgleDciBaseItem)item).addToGroup) ||
                    (item instanceof OcgleDciComponentItem && !((OcgleDciComponentItem)item).addToGroup)) {
                item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
                if(item instanceof OcgleDciBaseItem) {
                    // Base items are added only when they are visible form fields or ink. Other
                    // base items are still shifted and their selectability still changes, but they
                    // are not placed on the page.
                    if((((OcgleDciBaseItem)item).entityType.equalsIgnoreCase("FormField") && 
                            !((OcgleDciBaseItem)item).isDisappear()) ||
                            ((OcgleDciBaseItem)item).entityType.equalsIgnoreCase("Ink")) {
                        m_layoutBaseContainer.addItem(item);
                    }
                } else {
                    m_layoutBaseContainer.addItem(item);
                }
                // When m_ocgleChangesSave is false, the page is effectively read-only: nothing can
                // be selected and labels cannot be inline-edited.
                if(!m_ocgleChangesSave) {
                    SelectionTool.setSelectable(item,false);
                }
                if(item instanceof OcgleDciLabel) {
                    if(!m_ocgleChangesSave) {
                        InlineEditTool.setInlineEditHandler((OcgleDciLabel)item,null);
                    }
                }
            }
	    }
        Enumeration enu2 = m_ocgleCheckboxList.elements();
        while(enu2.hasMoreElements()){
            OcgleDciCheckbox item = (OcgleDciCheckbox)enu2.nextElement();
            boolean added_to_page = true;
            if(item.addToGroup)
                added_to_page = false;
            if(added_to_page) {
                item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
                m_layoutBaseContainer.addItem(item);
                if(!m_ocgleChangesSave) {
                    SelectionTool.setSelectable(item,false);
                }
            }
        }
        Enumeration enu3 = m_ocgleLEGroupList.elements();
        while(enu3.hasMoreElements()){
            OcgleDciGroupContainer item = (OcgleDciGroupContainer)enu3.nextElement();
            // Group containers are added before their shift, unlike entities and checkboxes.
            m_layoutBaseContainer.addItem(item);
            item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
            if(!m_ocgleChangesSave)
                SelectionTool.setSelectable(item,false);
        }
        // Input objects are only shifted here, not added, so they are not placed on the page by
        // this loop.
        Enumeration enu4 = m_ocgleInputObjectList.elements();
        while(enu4.hasMoreElements()){
            OcgleDciComponentItem item = (OcgleDciComponentItem)enu4.nextElement();
            item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
        }

	    
	    
	    double max_row_width = 0;
	    double max_col_height = 0;
	    
	    //Adding page break to canvas
        for(int i=0;i<m_ocglePageBreakList.size();i++){
            ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemSize(ffl_block_width,((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemSize().getHeight());
            // Only the last break's width survives, and after the resize above it is always
            // ffl_block_width.
            max_row_width = ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemSize().getWidth();
            if(max_col_height<((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY())
                max_col_height = ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY();
            m_layoutBaseContainer.addItem((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i));
	        BoundsTool.setResizable((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
	        BoundsTool.setMovable((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
            if(!m_ocgleChangesSave)
                SelectionTool.setSelectable((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i),false);
            
        }
        
        // the DCM blocks of the pages
        for (Enumeration e = m_ocgleBlockContainerList.elements(); e.hasMoreElements(); ) {
            OcgleDciBlockContainer block = (OcgleDciBlockContainer)e.nextElement();
            m_layoutBaseContainer.addItem(block);
            if(!m_ocgleChangesSave)
                SelectionTool.setSelectable(block,false);
        }
        // A fresh vertical divider is made on every call at x = ffl_block_width. It spans the
        // container height and can be resized but not moved or selected. Repeated calls leave
        // older dividers in the container.
        m_ocgleVerticalBlockDivider = new OcgleDciDCMPageBreak();
        m_ocgleVerticalBlockDivider.orientation = OcgleConstant.VERTICAL;
        m_ocgleVerticalBlockDivider.setItemBounds(ffl_block_width,0,1,m_layoutBaseContainer.getItemSize().getHeight());
        m_layoutBaseContainer.addItem(m_ocgleVerticalBlockDivider);
        BoundsTool.setResizable(m_ocgleVerticalBlockDivider,true);
        BoundsTool.setMovable(m_ocgleVerticalBlockDivider,false);
        SelectionTool.setSelectable(m_ocgleVerticalBlockDivider,false);
        
        // max_width and max_height only grow here; adjustElementsLocation overwrites them instead.
        if(max_row_width>max_width)
            max_width = max_row_width;
        if(max_col_height>max_height)
            max_height = max_col_height;

        
	}
	
    /**
     * Unlike the laid-out page, items go in unshifted and every top-level base item type is added.
     * Form fields also get their question name refreshed from the question groups.
     */
    public void addElementsToNotLaidOutPage(){
        Enumeration enu1 = m_ocgleEntityListNotLaidOut.elements();
        while(enu1.hasMoreElements()){
            LayoutItem item = (LayoutItem)enu1.nextElement();
            boolean added_to_page = false;
            if(item instanceof OcgleDciBaseItem && !((OcgleDciBaseItem)item).addToGroup)
                added_to_page = true;
            if(item instanceof OcgleDciComponentItem && !((OcgleDciComponentItem)item).addToGroup)
                added_to_page = true;

            if(added_to_page){
                m_notLayoutBaseContainer.addItem(item);
                if(!m_ocgleChangesSave)
                    SelectionTool.setSelectable(item,false);
                if(item instanceof OcgleDciLabel){
                    if(!m_ocgleChangesSave)
                        InlineEditTool.setInlineEditHandler((OcgleDciLabel)item, null);
                }
	            if(item instanceof OcgleDciBaseItem && 
	                    ((OcgleDciBaseItem)item).entityType.equalsIgnoreCase("FormField")){
	                setQuestionNameForNotLaidOut((OcgleDciBaseItem)item);
	            }
            }
        }
        Enumeration enu2 = m_ocgleCheckboxListNotLaidOut.elements();
        while(enu2.hasMoreElements()){
            OcgleDciCheckbox item = (OcgleDciCheckbox)enu2.nextElement();
            if(!item.addToGroup){
                m_notLayoutBaseContainer.addItem(item);
                if(!m_ocgleChangesSave)
                    SelectionTool.setSelectable(item,false);
            }
        }
    }

    /**
     * Looks up the question by group id, then question id. If either is missing the item keeps its
     * old name. The component text is updated only when a component item exists.
     */
    public void setQuestionNameForNotLaidOut(OcgleDciBaseItem question) {
        OcgleDciDcmQgroup qgroup = null;
        if(m_ocgleDCMQGroupHashtable.get(question.ocgleDCMQuestionAttributes.dcmQuestionGroupId)!=null) {
            qgroup = (OcgleDciDcmQgroup)m_ocgleDCMQGroupHashtable.get(question.ocgleDCMQuestionAttributes.dcmQuestionGroupId);
            if(qgroup.dcmQuestions.get(question.ocgleDCMQuestionAttributes.dcmQuestionId)!=null) {
                OcgleDciDcmQuestion dq = (OcgleDciDcmQuestion)qgroup.dcmQuestions.get(question.ocgleDCMQuestionAttributes.dcmQuestionId);  
                question.ocgleDCMQuestionAttributes.questionName = dq.questionName;
                if(question.ocgleComponentItem != null) {
                    question.ocgleComponentItem.setText(dq.questionName);
                }
            }
        }
    }

	
	
	/**
	 * Order matters: the canvas and its tools must exist before the menu and status bar, which
	 * take this applet. The scroll box wraps the canvas, so the canvas must be built first.
	 */
	protected void _buildUI()
    {
        // We'll use a BorderLayout here.
        setLayout(new BorderLayout());
        
        LWComponent mc = new LWComponent();
        mc.setLayout(new BorderLayout());
        add(mc, "Center");

        // Canvas
        //
        m_ocgleCanvas = new OcgleDciCanvas(this);
        // Set the undo manager
        //
        OcgleDciHistoryUndoManager undoManager = new OcgleDciHistoryUndoManager(5,this);
        m_ocgleCanvas.setUndoManager(undoManager);
        m_ocgleCanvas.addUndoableEditListener(this);
        m_ocgleCanvas.addPropertyChangeListener(this);
        // Tools
        //
        m_ocgleCanvas.setTool(_createOcgleTools());
        m_ocgleCanvas.setDefaultTool(m_compoundBounds);

		m_ocgleMenu = new OcgleDciMenu(this);
		mc.add(m_ocgleMenu, "North");

		m_ocgleStatusBar = new OcgleDciStatusBar(this);
		mc.add(m_ocgleStatusBar, "South");

        m_canvasScrollBox  =  new RulerScrollBox(m_ocgleCanvas, 0, 0);

		m_canvasScrollBox.setVLineIncrement(16);
		m_ocgleCanvas.setBackground(Color.lightGray);

		// A default scale is applied only when none was set earlier, so a caller's
		// setPixelsPerEngineUnit is kept.
		if(m_isPixelsPerEngineUnitSet==false){
		    setPixelsPerEngineUnit(1.1084,1.1084);
		}
		// The canvas is 4 pages wide and 40 pages tall, 2880 by 28800 units, while the containers
		// below span only 20 pages in height.
		m_ocgleCanvas.setJLECanvasSize(4*PAGE_RIGHT,40*PAGE_BOTTOM);
    
		m_comp = new LWComponent();
		m_comp.setLayout(new BorderLayout());
		// m_ocgleToolBar and the static m_ocgleFontBar are not created in this method. They must
		// already be set before _buildUI runs.
		m_comp.add(m_ocgleToolBar,"North");
		
		m_compFont = new LWComponent();
		m_compFont.setLayout(new BorderLayout());
		m_compFont.add(m_ocgleFontBar,"North");
		m_compFont.add(m_canvasScrollBox, "Center");
		m_comp.add(m_compFont,"Center");
		mc.add(m_comp, "Center");

		
		oracle.bali.jle.item.BaseContainer rootITContainer = 
        m_ocgleCanvas.getContentItem();
        

        // Set up the contents node for the canvas
        //
        m_baseContainer = new oracle.bali.jle.item.BaseContainer();
	    // Laid-out items sit on a white container and not-laid-out items on a gray one, both 2880
	    // by 14400. Only m_baseContainer is attached to the canvas root here.
	    m_layoutBaseContainer = new oracle.bali.jle.item.BaseContainer();
	    m_layoutBaseContainer.setBackground(Color.white);
	    m_notLayoutBaseContainer = new oracle.bali.jle.item.BaseContainer(); 
	    m_notLayoutBaseContainer.setBackground(Color.lightGray);
	    m_notLayoutBaseContainer.setItemBounds(0,0, PAGE_RIGHT*4, PAGE_BOTTOM*20);
        
	    m_baseContainer.setBackground(Color.lightGray);
	    rootITContainer.addItem(m_baseContainer);
        m_layoutBaseContainer.setItemBounds(0,0, PAGE_RIGHT*4, PAGE_BOTTOM*20); 
        m_baseContainer.setItemBounds(0,0, PAGE_RIGHT*4, PAGE_BOTTOM*20); 

        m_baseContainer.getPropertyManager().addPropertyChangeListener(
                (java.beans.PropertyChangeListener)this);
        
        // The Class objects are cached in static fields so each name is resolved only once. This
        // registers LWComponentContainer as the container for LWComponent instances.
        CompContainerFactory.registerCompContainerClass(
        		class$oracle$ewt$lwAWT$LWComponent == null ? class$oracle$ewt$lwAWT$LWComponent = 
        				class$("oracle.ewt.lwAWT.LWComponent") : class$oracle$ewt$lwAWT$LWComponent, 
        				class$oracle$bali$jle$item$LWComponentContainer == null ? 
        						class$oracle$bali$jle$item$LWComponentContainer = class$("oracle.bali.jle.item.LWComponentContainer") 
        						: class$oracle$bali$jle$item$LWComponentContainer);
        
        System.out.println("----before register.....");
        System.out.println("after register......");
        
        // Keys are <style>_<parts>, where dmy is day-month-year, my is month-year and y is year.
        // Each C is one character cell of the display box.
        m_ocgleDisplayBoxFormatHashtable.put("us_dmy", "CC-CC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("us_my", "CC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("us_y", "CCCC");
        
        m_ocgleDisplayBoxFormatHashtable.put("european_dmy", "CC-CC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("european_my", "CC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("european_y", "CCCC");

        m_ocgleDisplayBoxFormatHashtable.put("swedish_dmy", "CCCC-CC-CC");
        m_ocgleDisplayBoxFormatHashtable.put("swedish_my", "CCCC-CC");
        m_ocgleDisplayBoxFormatHashtable.put("swedish_y", "CCCC");

        m_ocgleDisplayBoxFormatHashtable.put("standard_dmy", "CC-CCC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("standard_my", "CCC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("standard_y", "CCCC");
        
        // Row 0 holds template names. Each later row gives one number per template in the same
        // column order. The values are strings with trailing spaces, so callers must trim before
        // parsing.
        dciTemplates = new Vector();
        Vector v1 =new Vector();
        v1.addElement("A4");
        v1.addElement("A4 NO DATE");
        v1.addElement("LANDSCAPE");
        dciTemplates.addElement(v1);
        Vector v2 =new Vector();
        v2.addElement("540 ");
        v2.addElement("540 ");
        v2.addElement("1100 ");
        dciTemplates.addElement(v2);
        Vector v3 =new Vector();
        v3.addElement("800 ");
        v3.addElement("800 ");
        v3.addElement("440 ");
        dciTemplates.addElement(v3);
        Vector v4 =new Vector();
        v4.addElement("1100 ");
        v4.addElement("1100 ");
        v4.addElement("540 ");
        dciTemplates.addElement(v4);
    }

  /**
   * Links labels to the items that point at them, once for the laid out tables and once for the
   * not laid out ones. A label gets voEntityId from a base item whose promptRef names it. Checkbox
   * labels get the group id and checkbox index, and the group prompt label is set from the first
   * checkbox only. References that are missing or do not resolve are skipped.
   */
  public void relateVoToLabel()
  {
    // Start Laidout version

    LayoutItem tmpItem = null;

    // Looking for VO in laidout list
    Enumeration enumKey = m_ocgleEntityList.elements();
    while (enumKey.hasMoreElements())
    {
      tmpItem = (LayoutItem)enumKey.nextElement();

      // Got a VO
      if (tmpItem instanceof OcgleDciBaseItem &&
          ((OcgleDciBaseItem)tmpItem).promptRef != null &&
          ((OcgleDciBaseItem)tmpItem).promptRef.length() > 0)
      {
        // Find label and relate tmpItem
        OcgleDciLabel tmpLabel = (OcgleDciLabel)m_ocgleEntityList.get(((OcgleDciBaseItem)tmpItem).promptRef);
        if (tmpLabel != null)
        {
          tmpLabel.voEntityId = ((OcgleDciBaseItem)tmpItem).entityId;
        }
      }
    } // while

    tmpItem = null;

    // Looking for VO in NOT laidout list
    enumKey = m_ocgleEntityListNotLaidOut.elements();
    while (enumKey.hasMoreElements())
    {
      tmpItem = (LayoutItem)enumKey.nextElement();

      // Got a VO
      if (tmpItem instanceof OcgleDciBaseItem &&
          ((OcgleDciBaseItem)tmpItem).promptRef != null &&
          ((OcgleDciBaseItem)tmpItem).promptRef.length() > 0)
      {
        // Find label and relate tmpItem
        OcgleDciLabel tmpLabel = (OcgleDciLabel)m_ocgleEntityListNotLaidOut.get(((OcgleDciBaseItem)tmpItem).promptRef);
        if (tmpLabel != null)
        {
          tmpLabel.voEntityId = ((OcgleDciBaseItem)tmpItem).entityId;
        }
      }
    } // while


    OcgleDciCheckboxGroup tmpGroup = null;

    // Looking for checkboxgroup in laidout list
    enumKey = m_ocgleCheckboxGroupList.elements();
    while (enumKey.hasMoreElements())
    {
      tmpGroup = (OcgleDciCheckboxGroup)enumKey.nextElement();

      // Find labels and relate tmpGroup
      int nFirstCheckIndex = tmpGroup.firstCheckBox();

      for (int i = 0; i < tmpGroup.checkboxVector.size(); ++i)
      {
        OcgleDciCheckbox tmpCheck = (OcgleDciCheckbox)tmpGroup.checkboxVector.elementAt(i);

        OcgleDciLabel tmpLabel = tmpCheck.labelRef == null ? null : (OcgleDciLabel)m_ocgleEntityList.get(tmpCheck.labelRef);
        if (tmpCheck.labelRef != null && tmpCheck.labelRef.length() > 0 &&
            tmpLabel != null)
        {
          tmpLabel.checkboxGroupEntityId = tmpGroup.entityId;
          tmpLabel.checkboxIndex = i;
        }

        // Get first checkbox, and see if there're prompt
        if (i == nFirstCheckIndex && tmpCheck.checkboxGroupPromptRef != null &&
            tmpCheck.checkboxGroupPromptRef.length() > 0)
        {
          // The prompt label takes the index of the first checkbox, not index 0.
          OcgleDciLabel tmpLabel1 = (OcgleDciLabel)m_ocgleEntityList.get(tmpCheck.checkboxGroupPromptRef);
          if (tmpLabel1 != null)
          {
            tmpLabel1.checkboxGroupEntityId = tmpGroup.entityId;
            tmpLabel1.checkboxIndex = i;
          }
        }
      }

    } // while

    tmpGroup = null;

    // Looking for checkboxgroup in NOT laidout list
    enumKey = m_ocgleCheckboxGroupListNotLaidOut.elements();
    while (enumKey.hasMoreElements())
    {
      tmpGroup = (OcgleDciCheckboxGroup)enumKey.nextElement();

      // Find labels and relate tmpGroup
      int nFirstCheckIndex = tmpGroup.firstCheckBox();

      for (int i = 0; i < tmpGroup.checkboxVector.size(); ++i)
      {
        OcgleDciCheckbox tmpCheck = (OcgleDciCheckbox)tmpGroup.checkboxVector.elementAt(i);

        OcgleDciLabel tmpLabel = tmpCheck.labelRef == null ? null : (OcgleDciLabel)
                                 m_ocgleEntityListNotLaidOut.get(tmpCheck.labelRef);

        if (tmpCheck.labelRef != null && tmpCheck.labelRef.length() > 0 &&
            tmpLabel != null)
        {
          tmpLabel.checkboxGroupEntityId = tmpGroup.entityId;
          tmpLabel.checkboxIndex = i;
        }

        // Get first checkbox, and see if there're prompt
        if (i == nFirstCheckIndex && tmpCheck.checkboxGroupPromptRef != null &&
            tmpCheck.checkboxGroupPromptRef.length() > 0)
        {
          OcgleDciLabel tmpLabel1 = (OcgleDciLabel)
                                    m_ocgleEntityListNotLaidOut.get(tmpCheck.checkboxGroupPromptRef);

          if (tmpLabel1 != null)
          {
            tmpLabel1.checkboxGroupEntityId = tmpGroup.entityId;
            tmpLabel1.checkboxIndex = i;
          }
        }
      }

    } // while

    tmpGroup = null;
  }


  /*
   * When the canvas tool changes, we compare the new tool with the
   * known compound tools and activate the corresposding item in the toolbar.
   */
  public void propertyChange(PropertyChangeEvent p_evt)
  {
    String propertyChanged = p_evt.getPropertyName();
    if (JLECanvas.TOOL_PROPERTY_KEY.equals(propertyChanged))
    {
      LayoutTool tool = (LayoutTool)p_evt.getNewValue();
      //Check with  m_compoundBounds
      if (tool == m_compoundBounds || tool == m_tipBounds)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDciToolBar.ID_TOOLBAR_SELECT);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateText)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDciToolBar.ID_TOOLBAR_TEXT);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateRect)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDciToolBar.ID_TOOLBAR_RECT);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateVLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDciToolBar.ID_TOOLBAR_VLINE);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDciToolBar.ID_TOOLBAR_LINE);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateRoundedRect)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDciToolBar.ID_TOOLBAR_ROUNDED_RECT);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateEclipse)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDciToolBar.ID_TOOLBAR_ECLIPSE);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDciToolBar.ID_TOOLBAR_LINE);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateHLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDciToolBar.ID_TOOLBAR_HLINE);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
    }
  }

  /**
   * The canvas stores engine units per pixel, the reciprocal of what is passed in; for example 2
   * pixels per point becomes 0.5. A zero argument produces infinity. The rulers are then reset for
   * the current zoom.
   */
  public void setPixelsPerEngineUnit(double p_horizontalPixelsPerSkinnyPoint,
                                     double p_verticalPixelsPerSkinnyPoint)
  {
    m_isPixelsPerEngineUnitSet = true;
    m_ocgleCanvas.setEngineUnitsPerPixel(1.0/p_horizontalPixelsPerSkinnyPoint,
                                         1.0/p_verticalPixelsPerSkinnyPoint);
    setRulerAfterZoom(m_ocgleZoomFactor);
  }

  public Font getTextFont()
  {
    return m_textFont;
  }

  /**
   * The flag is only ever set here; savePDFNoValidateError clears it.
   */
  public void setChanged()
  {
    if (m_changed == false)
    {
      m_changed = true;
    }
  }

  /*
   * This method sets the application in the laidout mode.
   */
  public void setNavigateModeLaidOut()
  {
    m_ocgleCurrentLaidoutMode = LAID_OUT;
    // Add laidout base canvas
    m_baseContainer.removeItem(m_notLayoutBaseContainer);
    m_baseContainer.addItem(m_layoutBaseContainer);
    if (m_pageHeader != null)
      m_baseContainer.addItem(m_pageHeader);
    m_ocgleToolBar.setLaidOutButtonMode(OcgleDciToolBar.ID_TOOLBAR_TEXT_NOT_LAID_OUT);
    m_ocgleFontBar.setLaidOutButtonMode(m_ocgleCurrentLaidoutMode);

    m_canvasScrollBox.setHorizontalRulerVisible(true);
    m_canvasScrollBox.setVerticalRulerVisible(true);

    if (m_notLayoutBaseContainer.getItemCount() > 0)
    {
      // enable switch back to os if not laidout labels availble

      m_ocgleToolBar.setLaidOutButtonEnabled(true);
    }
    else
    {
      m_ocgleToolBar.setLaidOutButtonEnabled(false);
    }

    m_baseContainer.repaintItem();
  }

  /**
   * This method sets the application in the not laidout mode.
   */
  public void setNavigateModeNotLaidOut()
  {
    m_ocgleCurrentLaidoutMode = NOT_LAID_OUT;
    // Add not laidout base canvas
    m_baseContainer.removeItem(m_pageHeader);
    m_baseContainer.removeItem(m_layoutBaseContainer);
    m_baseContainer.addItem(m_notLayoutBaseContainer);
    m_ocgleToolBar.setLaidOutButtonMode(OcgleDciToolBar.ID_TOOLBAR_TEXT_LAID_OUT);
    m_ocgleFontBar.setLaidOutButtonMode(m_ocgleCurrentLaidoutMode);

    m_canvasScrollBox.setHorizontalRulerVisible(false);
    m_canvasScrollBox.setVerticalRulerVisible(false);

    m_baseContainer.repaintItem();
  }

  public static void debugEcho(String s)
  {
  }

  /**
   * @param p_mode - the application in the given mode.
   */
  public void setActiveToolbar(int p_mode)
  {
    switch (p_mode)
    {
      case 10:
        m_ocgleCanvas.setTool(m_enterCompoundPassthrough);
        m_ocgleCanvas.setMode(2);
        m_ocgleStatusBar.setOrderMode(true);
        break;
      case 20:
        m_ocgleCanvas.setTool(m_clickCompoundPassthrough);
        m_ocgleCanvas.setMode(1);
        m_ocgleStatusBar.setOrderMode(true);
        break;
      case 30:
        m_ocgleCanvas.setTool(m_orderDisplayCompoundPassthrough);
        m_ocgleCanvas.setMode(0);
        m_ocgleStatusBar.setOrderMode(true);
        break;
      case 40:
        m_ocgleCanvas.setTool(m_compoundBounds);
        m_ocgleCanvas.setMode(0);
        m_ocgleStatusBar.setOrderMode(false);
        // There're not laid out labels, user can't switch to OS
        if (m_notLayoutBaseContainer.getItemCount() > 0)
        {
          m_ocgleToolBar.setLaidOutButtonEnabled(false);
        }
        break;
    }
  }

  public void setStatusBarMousePosition(JLEEvent p_jleEvent)
  {
  }

  protected void setStatusBarMousePosition(double p_x, double p_y)
  {
    m_ocgleStatusBar.setStatusBarMousePosition(p_x, p_y);
  }

  public void doSave()
  {
    savePDF();
  }

  public void savePDF()
  {
    // Do nothing if browse flowsheet
    if (!m_ocgleChangesSave)
    {
      new Alert((Frame)getParent(),
                "You are now allowed to save layout when browsing layout !",
                1,
                1).runAlert();
      return;
    }

    System.out.println("Before validation: " +
                       System.currentTimeMillis());
    validate();

    System.out.println("AFter validation: " +
                       System.currentTimeMillis());
    // Current all 4 type of errors, we should show them differently:
    // fatal errors - don't allow to save
    // validate errors - allow to save with backend validation message

    if (((Vector)m_ocgleErrors.elementAt(0)).size() > 0)
    {
      // Fatal errors
      while (true)
      {
        OcgleDciErrorScreen fatalErrorDialog;

        fatalErrorDialog = new OcgleDciErrorScreen((Frame)getParent(),
            "Fatal Error",
            true, this);
        fatalErrorDialog.addErrorMessages((Vector)m_ocgleErrors.elementAt(0));

        // Fatal errors never lead to a save. Only a return of 0 reopens the error list and asks
        // again; 1 sets cancelExit, and any other answer leaves without saving.
        int ret = askYesUser("Q_SAVE_FATAL_LAYOUT", "BUTTON_VIEW_ERROR",
                             0);

        // View button logic
        // 0 - shows error dialog and asks again
        // 1 - cancels save action and exit
        // otherwise the layout is not saved
        if (ret == 0)
        {
          fatalErrorDialog.runErrorScreen();
        }
        else
        {
          if (ret == 1)
          {
            cancelExit = true;
          }

          break;
        }
      }

      return;
    }
    else if (((Vector)m_ocgleErrors.elementAt(1)).size() > 0)
    {
      // Output validate errors, but can still upload
      m_ocgleNeedEdit = true;
      while (true)
      {
        OcgleDciErrorScreen errorDialog;

        errorDialog = new OcgleDciErrorScreen((Frame)getParent(),
                                              "Validation Error",
                                              true, this);
        errorDialog.addErrorMessages((Vector)m_ocgleErrors.elementAt(1));

        // Here 1 saves despite the errors, 0 shows the errors and asks again, and any other answer
        // sets cancelExit without saving.
        int ret = askYesNoUser("Q_SAVE_VALIDATION_LAYOUT", "BUTTON_VIEW_ERROR",
                               0);

        if (ret == 0)
        {
          errorDialog.runErrorScreen();
        }
        else
        {
          if (ret == 1)
          {
            savePDFNoValidateError();
          }
          else
          {
            cancelExit = true;
          }

          break;
        }
      }

      return;
    }
    else if (((Vector)m_ocgleErrors.elementAt(2)).size() > 0)
    {
      // Output warning with upload button
      while (true)
      {
        OcgleDciErrorScreen warningErrorDialog;

        warningErrorDialog = new OcgleDciErrorScreen((Frame)getParent(),
            "Warning Error",
            true, this);
        warningErrorDialog.addErrorMessages((Vector)m_ocgleErrors.elementAt(2));

        int ret = askYesNoUser("Q_SAVE_WARNING_LAYOUT", "BUTTON_VIEW_WARNINGS",
                               0);
        if (ret == 0)
        {
          warningErrorDialog.runErrorScreen();
        }
        else
        {
          if (ret == 1)
          {
            savePDFNoValidateError();
          }
          else
          {
            cancelExit = true;
          }

          break;
        }
      }

      return;
    }
    else if (((Vector)m_ocgleErrors.elementAt(3)).size() > 0)
    {
      // Output warning with upload button
      // set the needEdit value to Y
      m_ocgleNeedEdit = true;

      while (true)
      {
        OcgleDciErrorScreen warningErrorDialog;

        warningErrorDialog = new OcgleDciErrorScreen((Frame)getParent(),
            "Warning Error",
            true, this);
        warningErrorDialog.addErrorMessages((Vector)m_ocgleErrors.elementAt(3));

        int ret = askYesNoUser("Q_SAVE_WARNING_LAYOUT", "BUTTON_VIEW_ERROR",
                               0);
        if (ret == 0)
        {
          warningErrorDialog.runErrorScreen();
        }
        else
        {
          if (ret == 1)
          {
            savePDFNoValidateError();
          }
          else
          {
            cancelExit = true;
          }

          break;
        }
      }

      return;
    }

    // Don't have error, save directly
    savePDFNoValidateError();
  }

  /**
   * Writes to a file when there is no wrapper, and only if something changed; otherwise hands the
   * layout to the wrapper, which sends it to the form. In both paths the changed flag is cleared.
   */
  public void savePDFNoValidateError()
  {
    // Save to file if wrapper not set
    if (m_ocgleWrapper == null)
    {
      if (m_changed)
      {
        saveDcmXMLSaxToFile();
        OcgleSaveDialog save_dlg = new OcgleSaveDialog((Frame)getParent(), null, true);
        WindowUtils.centerWindow(save_dlg, (Frame)getParent());
        save_dlg.show();
      }
    }
    // Save to database via wrapper
    else
    {
      m_ocgleWrapper.needEdit(m_ocgleNeedEdit ? "Y" : "N");
      m_ocgleWrapper.save();
    }
    m_changed = false;
  }

  /** The standalone save: the layout XML to the developer file the DCM editor also saves to. */
  public void saveDcmXMLSaxToFile()
  {
    try (FileWriter fileW = new FileWriter("D:\\dev\\work\\rdcLEiPatch\\LE\\xml\\sax_save.xml"))
    {
      fileW.write(saveDcmXMLSaxToString());
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
  }

   /**
    * Each block is the vertical span between one page break and the previous one, and the first
    * block starts at y = 0. With breaks at y = 700 and y = 1600, block 1 is 700 high and block 2
    * is 900 high, so block 2 is reported because it exceeds 792.
    */
   private void validateBlockHeight()
   {
      double yPlus1, yPlus2, blockHeight;
      int i = 0;

      yPlus1 = yPlus2 = blockHeight = 0;

      // The loop writes into error bucket 0, so m_ocgleErrors must already hold its buckets. That
      // means this method is only usable from inside validate().
      for(i = 0; i < m_ocglePageBreakList.size(); i++)
      {
         yPlus1 = ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY();
         blockHeight = yPlus1 - yPlus2;
         // The 0.1 tolerance keeps a block that is only marginally over the limit, from
         // floating-point layout positions, from being reported.
         if((blockHeight - MAX_ALLOWED_HEIGHT) > 0.1)
         {
           ((Vector)(m_ocgleErrors.elementAt(0))).addElement(new String("Block "+(i+1)+" with height "+m_ocglePointFormatter.format(blockHeight)+" is greater than MAX_ALLOWED_HEIGHT = "+MAX_ALLOWED_HEIGHT));
         }
         yPlus2 = yPlus1;
      }
   }

   /**
    * Rebuilds the error list on every call as four Vectors, one per category. Bucket 0 gets block
    * heights and bucket 1 gets not-laid-out and empty-block messages. The whole list is also
    * passed to the question group checks.
    */
   public void validate()
   {
     LayoutItem[]   itemList;
     int i = 0;

     // Earlier results are cleared so repeated validation never accumulates stale messages.
     if(m_ocgleErrors != null){
      m_ocgleErrors.removeAllElements();
      m_ocgleErrors = null;
     }
     m_ocgleNeedEdit = false;
     m_ocgleErrors = new Vector();
     m_ocgleErrors.addElement(new Vector());
     m_ocgleErrors.addElement(new Vector());
     m_ocgleErrors.addElement(new Vector());
     m_ocgleErrors.addElement(new Vector());

     // check the block heights only when a template id is set
     if(curFltTemplateId != null)
     {
       validateBlockHeight();
     }


     // validate all laid out items
     itemList = m_layoutBaseContainer.getItems();

     for(i = 0; i < itemList.length; i++){
       // The first matching branch wins, so checkboxes are handled before the general base-item
       // branch. Page breaks are excluded from item validation.
       if(itemList[i] instanceof OcgleDciCheckbox){
         ((OcgleDciCheckbox)itemList[i]).validate((itemList[i]).getItemLocation().getX(), (itemList[i]).getItemLocation().getY());
         ((OcgleDciCheckbox)itemList[i]).addToGroup = false;
       }
       else if((itemList[i] instanceof OcgleDciBaseItem) && !(itemList[i] instanceof OcgleDciDCMPageBreak)){
         // Form fields are validated with both their own location and their component item's
         // location. Other base items pass 0.0 for the component coordinates.
         if(((OcgleDciBaseItem)itemList[i]).entityType.equalsIgnoreCase("FormField")){
           ((OcgleDciBaseItem)itemList[i]).validate((itemList[i]).getItemLocation().getX(), (itemList[i]).getItemLocation().getY(),
                                                    ((OcgleDciBaseItem)itemList[i]).ocgleComponentItem.getItemLocation().getX(), ((OcgleDciBaseItem)itemList[i]).ocgleComponentItem.getItemLocation().getY());
         }else
           ((OcgleDciBaseItem)itemList[i]).validate((itemList[i]).getItemLocation().getX(),(itemList[i]).getItemLocation().getY(),
                                                    0.0, 0.0);
         ((OcgleDciBaseItem)itemList[i]).addToGroup = false;
       }
       else if(itemList[i] instanceof OcgleDciLabel && !((OcgleDciLabel)itemList[i]).entityId.equals("0")){
         ((OcgleDciLabel)itemList[i]).validate((itemList[i]).getItemLocation().getX(),(itemList[i]).getItemLocation().getY());
         ((OcgleDciLabel)itemList[i]).addToGroup = false;
       }
       else if(itemList[i] instanceof OcgleDciGroupContainer && ((OcgleDciGroupContainer)itemList[i]).ocgleGroupId.indexOf("_") != 0){
         ((OcgleDciGroupContainer)itemList[i]).validate(0.0, 0.0);
       }
       else if(itemList[i] instanceof OcgleDciBlockContainer){
         ((OcgleDciBlockContainer)itemList[i]).validate();
       }
     }
     Enumeration       ocgleEnum = null;
     LayoutItem        ocgleTmpItem = null;
     // Entities are checked again here. Form fields that are hidden and not flagged addToGroup are
     // validated with the component item's location for both coordinate pairs.
     ocgleEnum = m_ocgleEntityList.elements();
     while(ocgleEnum.hasMoreElements()){
      ocgleTmpItem = (LayoutItem)ocgleEnum.nextElement();
      if((ocgleTmpItem instanceof OcgleDciBaseItem)
        && ((OcgleDciBaseItem)ocgleTmpItem).entityType.equalsIgnoreCase("FormField")
        && ((OcgleDciBaseItem)ocgleTmpItem).isDisappear()
        && !((OcgleDciBaseItem)ocgleTmpItem).addToGroup )
      {
         ((OcgleDciBaseItem)ocgleTmpItem).validate(((OcgleDciBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getX(), ((OcgleDciBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getY(),
                                                   ((OcgleDciBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getX(), ((OcgleDciBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getY());
      }
     }
     OcgleDciCheckboxGroup   tmpChkboxGroup = null;

     ocgleEnum = m_ocgleCheckboxGroupList.elements();
     while(ocgleEnum.hasMoreElements())
     {
       tmpChkboxGroup = (OcgleDciCheckboxGroup)ocgleEnum.nextElement();
       tmpChkboxGroup.validate();
     }

     // Any item still in the not-laid-out container makes validation add a message to bucket 1.
     if(m_notLayoutBaseContainer.getItems().length > 0){
       ((Vector)(m_ocgleErrors.elementAt(1))).addElement("  There are items left in Not Laid Out Block.");
     }

     m_ocgleClipboardToolListener.validate();



     validateEmptyBlock();
   }

  /**
   * Blocks are numbered from 1 to the number of page breaks. A block is empty when no laid-out
   * item other than a page break falls in it. Items at or below the last page break never count.
   * Requires m_ocgleErrors to hold at least two buckets.
   */
  public void validateEmptyBlock()
  {
    int i = 0;
    int j = 0;
    int flag = 0;
    int lastBlockNo = 0;
    LayoutItem[] itemList = null;
    LayoutItem tmpItem = null;
    Enumeration ocgleEnum = null;

    itemList = m_layoutBaseContainer.getItems();
    lastBlockNo = m_ocglePageBreakList.size();
    for(i = 1; i <= lastBlockNo; i++)
    {
      flag = 0;
      for(j = 0; j < itemList.length; j++)
      {
        if((calculateBlockNo(itemList[j].getItemLocation().getY()) == i) && !(itemList[j] instanceof OcgleDciDCMPageBreak) && itemList[j].getItemLocation().getY() < ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(lastBlockNo-1)).getItemLocation().getY()){
          flag = 1;
          break;
        }
      }

      // Input objects are only looked at when the menu is not in data-entry view. In that view, a
      // block holding only input objects is reported as empty.
      if(flag == 0 && !m_ocgleMenu.isShowDataEntry())
      {
        ocgleEnum = m_ocgleInputObjectList.elements();
        while(ocgleEnum.hasMoreElements()){
          tmpItem = (LayoutItem)ocgleEnum.nextElement();
          if((calculateBlockNo(tmpItem.getItemLocation().getY()) == i) && tmpItem.getItemLocation().getY() < ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(lastBlockNo-1)).getItemLocation().getY()){
            flag = 1;
            break;
          }
        }
      }

      if(flag == 0){
          ((Vector)(m_ocgleErrors.elementAt(1))).addElement("  Block "+ i+" is empty.");
      }
    }
  }

    /**
     * Builds the AdditionsBlock XML from the not-laid-out container, the checkbox groups that are
     * not laid out, and the cut buffer, in that order inside one Entities element.
     */
    public String saveNotLaidOutPage()
    {
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<AdditionsBlock>");
        xmlBuffer.append("<").append("Entities").append(">");
        LayoutItem[] itemList;
        String tmpString = null;
        itemList = m_notLayoutBaseContainer.getItems();

        for(int i=0; i<itemList.length;i++){
          tmpString = null;
          // Only the first matching instanceof branch runs. A more general type placed above a
          // more specific one would take over its items.
          if(itemList[i] instanceof OcgleDciLabel){
             tmpString = ((OcgleDciLabel)itemList[i]).getXML_notLaidOut();
          }else if(itemList[i] instanceof OcgleDciRectangle){
             tmpString = ((OcgleDciRectangle)itemList[i]).getXMLString_notLaidOut();
          }
           else if(itemList[i] instanceof OcgleDciRoundedRectangle){
             tmpString = ((OcgleDciRoundedRectangle)itemList[i]).getXMLString_notLaidOut();
          }else if(itemList[i] instanceof OcgleDciEclipse){
             tmpString = ((OcgleDciEclipse)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDciHLine){
             tmpString = ((OcgleDciHLine)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDciVLine){
             tmpString = ((OcgleDciVLine)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDciLine){
             tmpString = ((OcgleDciLine)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDciComb){
             tmpString = ((OcgleDciComb)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDciDisplayBox){
             tmpString = ((OcgleDciDisplayBox)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDciImage){
             tmpString = ((OcgleDciImage)itemList[i]).getXMLString_notLaidOut();
          }
          xmlBuffer.append(tmpString);
        }

        // for checkboxgroup
        saveCheckboxGroupNotLaidOut(xmlBuffer);

        // save the cut buffer
        xmlBuffer.append(saveCutBuffer());
        xmlBuffer.append("</").append("Entities").append(">");

        xmlBuffer.append("</AdditionsBlock>");

        // Saving also has a side effect: the toolbar's laid-out button is enabled exactly when the
        // not-laid-out container still holds items.
        if(m_notLayoutBaseContainer.getItemCount() > 0)
          m_ocgleToolBar.setLaidOutButtonEnabled(true);
        else
          m_ocgleToolBar.setLaidOutButtonEnabled(false);

        return xmlBuffer.toString();
    }

    
    
    
    
    
  /**
   * Moves every cut item that was never pasted onto the not-laid-out page and returns their XML
   * joined in cut order, with any cut checkbox groups appended after them. It returns an empty
   * string when there are no cut items or they were already pasted. The cut buffer is emptied in
   * both of those cases, so a second call returns nothing.
   */
  public String saveCutBuffer(){
      StringBuffer sb = new StringBuffer();
      Vector checkboxList = new Vector();
      String cgEntityId = null;
      // A null cutItems means nothing is waiting in the cut buffer. In that case the reset below
      // is skipped too.
      if (m_ocgleClipboardToolListener.cutItems != null)
      {
        // Items already pasted are on the page again, so they must not also be moved to the
        // not-laid-out page. The buffer is still cleared below.
        if (!m_ocgleClipboardToolListener.cutItemAlreadyPasted)
        {
          for (int currElementIndex = 0;
             currElementIndex < m_ocgleClipboardToolListener.cutItems.size();
             currElementIndex++)
          {
             // The first matching instanceof test wins. The order of these tests therefore decides
             // which branch handles an object that matches more than one type.
             if (m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex) instanceof OcgleDciCheckbox)
             {
               OcgleDciCheckbox o = (OcgleDciCheckbox)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex);
               // The first checkbox seen fixes cgEntityId, and its group id is recorded once.
               if (cgEntityId == null)
               {
                 cgEntityId =  o.checkboxGroupEntityId;
                 checkboxList.addElement(o.checkboxGroupEntityId );
               }
               // Later checkboxes are compared only with the first group's id. Their ids can
               // therefore be recorded more than once. The isInCutBuffer check in the group loop
               // lets each group be written only once.
               if (!cgEntityId.equals(o.checkboxGroupEntityId))checkboxList.addElement(o.checkboxGroupEntityId );
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex) instanceof OcgleDciRectangle)
             {
                 ((OcgleDciRectangle)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).isInCutBuffer = false;
                 // The item leaves both laid-out tables before it is keyed into the not-laid-out
                 // ones. This keeps each id on one side only.
                 m_ocgleEntityList.remove(((OcgleDciRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDciRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId);
                 // The item is added to the not-laid-out container before its XML is taken. The
                 // shape branches below do these same steps in a different order.
                 m_notLayoutBaseContainer.addItem(
                     (OcgleDciRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex));
                 // This shape's XML is added in its not-laid-out form, in cut order.
                 sb.append(((OcgleDciRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_ocgleEntityListNotLaidOut.put(((OcgleDciRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId,
                      (OcgleDciRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex));
                // Only shapes that carry a component item get an entry in
                // m_ocgleInputObjectListNotLaidOut. Shapes without one appear only in the entity
                // table.
                if (((OcgleDciRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem != null)
                {
                  // The component is given a white field background and a fresh zoom image, so the
                  // not-laid-out page redraws it rather than showing stale rendering.
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDciRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId,
                      ((OcgleDciRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem);
                  ((OcgleDciRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDciRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   // The component item is placed in the container only while data entry is shown.
                   // It is still mapped in the table either way.
                   if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDciRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem);

                }

             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDciRoundedRectangle)
             {
                 // This branch follows the same steps as the rectangle branch: drop from the
                 // laid-out tables, clear the cut flag, add to the container, write XML, and map
                 // the entity and any component.
                 m_ocgleEntityList.remove(((OcgleDciRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDciRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);

                 ((OcgleDciRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).isInCutBuffer = false;

                 m_notLayoutBaseContainer.addItem(
                     (OcgleDciRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex));
                 sb.append(((OcgleDciRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_ocgleEntityListNotLaidOut.put(((OcgleDciRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDciRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                 if (((OcgleDciRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                           currElementIndex)).ocgleComponentItem != null)
                {
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDciRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDciRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDciRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDciRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   if (m_ocgleMenu.isShowDataEntry())
                      m_notLayoutBaseContainer.addItem(((OcgleDciRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDciEclipse)
             {
                 ((OcgleDciEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 // This branch and the ones that follow take the XML and add the item to the
                 // container before removing it from the laid-out tables. Their end state is the
                 // same as the rectangle branch.
                 sb.append(((OcgleDciEclipse)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDciEclipse)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDciEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDciEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDciEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDciEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDciEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem != null)
                {
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDciEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDciEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDciEclipse)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDciEclipse)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDciEclipse)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDciImage)
             {
                 ((OcgleDciImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDciImage)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDciImage)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDciImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDciImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDciImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDciImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDciImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                      currElementIndex)).ocgleComponentItem != null)
                {

                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDciImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDciImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDciImage)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDciImage)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDciImage)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDciHLine)
             {
                 ((OcgleDciHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDciHLine)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDciHLine)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDciHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDciHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDciHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDciHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDciHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                      currElementIndex)).ocgleComponentItem != null)
                {

                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDciHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDciHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDciHLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDciHLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDciHLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

               }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDciLine)
             {
                 ((OcgleDciLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDciLine)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDciLine)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDciLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDciLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDciLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDciLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDciLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem != null)
                {
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDciLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDciLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDciLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDciLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                        m_notLayoutBaseContainer.addItem(((OcgleDciLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDciVLine)
             {
                 ((OcgleDciVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDciVLine)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDciVLine)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDciVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDciVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDciVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDciVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDciVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                      currElementIndex)).ocgleComponentItem != null)
                {

                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDciVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDciVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDciVLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDciVLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDciVLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDciComb)
             {
                 ((OcgleDciComb)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDciComb)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDciComb)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDciComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDciComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDciComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDciComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                 // Unlike the shape branches, this branch maps and updates ocgleComponentItem
                 // without a null check. A comb therefore has to carry a component item when it is
                 // cut.
                 m_ocgleInputObjectListNotLaidOut.put(((OcgleDciComb)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDciComb)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDciComb)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDciComb)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDciComb)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDciDisplayBox)
             {
                 ((OcgleDciDisplayBox)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDciDisplayBox)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDciDisplayBox)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDciDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDciDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDciDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDciDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                 // As with combs, a display box's component item is used here without a null
                 // check.
                 m_ocgleInputObjectListNotLaidOut.put(((OcgleDciDisplayBox)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDciDisplayBox)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDciDisplayBox)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDciDisplayBox)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDciDisplayBox)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex) instanceof OcgleDciLabel)
             {
               // Labels use getXML_notLaidOut rather than getXMLString_notLaidOut. They carry no
               // component item.
               System.out.println("save label in cut buffer +++++++++++++++++++++++++++++++++++++");
               
               ((OcgleDciLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).isInCutBuffer = false;
               sb.append(((OcgleDciLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXML_notLaidOut());
               m_notLayoutBaseContainer.addItem((OcgleDciLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex));                               
               // A label is removed only from the entity table. It is never looked up in
               // m_ocgleInputObjectList here and gets no input-object entry on the not-laid-out
               // side.
               m_ocgleEntityList.remove(((OcgleDciLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId);               
               m_ocgleEntityListNotLaidOut.put(((OcgleDciLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId,
                                       (OcgleDciLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex));
             }
          }

          
        
        }
        // This runs whether or not the items were already pasted. Every path through a non-null
        // buffer therefore ends with the buffer empty and null, and with no fields waiting to be
        // pasted.
        m_ocgleClipboardToolListener.cutItems.removeAllElements();
        m_ocgleClipboardToolListener.cutItems = null;
        m_ocgleClipboardToolListener.m_isFieldsNeedPasting = false;
      }
      // Groups are written after all other items, so their XML always follows the shapes and
      // labels in the returned string.
      OcgleDciCheckboxGroup o=null;
      for (int i =0;i< checkboxList.size();i++)
      {
        o = (OcgleDciCheckboxGroup)this.m_ocgleCheckboxGroupList.get((String)checkboxList.elementAt(i));
        // A group id is looked up on the laid-out side first, then on the not-laid-out side. An id
        // found on neither side is skipped.
        if (o==null)o = (OcgleDciCheckboxGroup)this.m_ocgleCheckboxGroupListNotLaidOut .get((String)checkboxList.elementAt(i));
        // A group is written only while still flagged as cut. Clearing the flag below stops a
        // repeated id from writing the same group twice.
        if (o!=null && o.isInCutBuffer )
        {
          o.isInCutBuffer = false;
          sb.append(o.getXML());
          // Every checkbox in the group moves with it, including any that were not themselves in
          // the cut selection.
          for (int j=0;j<o.checkboxVector.size();j++)
          {
            OcgleDciCheckbox checkbox = (OcgleDciCheckbox)o.checkboxVector.elementAt(j);
            checkbox.isInCutBuffer= false;
            m_ocgleCheckboxListNotLaidOut.put(checkbox.checkboxId , checkbox);
            m_notLayoutBaseContainer.addItem(checkbox);
            // Each checkbox's XML follows the group's opening XML, so it ends up nested inside the
            // group.
            sb.append(checkbox.getXML());
          }
          System.out.println("11111111111111111111save checkbox to not laid out page.");
          // These closing tags end CheckboxGroup, FormField and Entity, none of which is opened
          // here. The group's getXML is therefore expected to leave those three elements open. The
          // question attributes sit after CheckboxGroup but inside FormField.
          sb.append("</").append("CheckboxGroup").append(">");
          sb.append(OcgleDciLoader.getDcmQuestionAttributesXML(o.ocgleDCMQuestionAttributes));
          sb.append("</").append("FormField").append(">");

          sb.append("</").append("Entity").append(">");

          // The group is moved to the not-laid-out table under its entityId. The checkboxes are
          // keyed separately by checkboxId.
          m_ocgleCheckboxGroupList.remove(o.entityId);
          m_ocgleCheckboxGroupListNotLaidOut.put(o.entityId,o);
        }
      }
    // The string is empty when nothing was moved. Otherwise it is the concatenated XML fragments
    // with no enclosing root element.
    return sb.toString();
  }


  public String saveLEGroups(){
    if(m_ocgleLEGroupList.size() == 0){
      // With no groups, an empty element is still written so the section is always present.
      return new String("<LEGroups/>"); //nothing
    }
    StringBuffer groupsBuf = new StringBuffer("<");
    groupsBuf.append("LEGroups").append(">");
    // exclude temp groups
    OcgleDciGroupContainer tempGroup = null;
    Enumeration groupsEnum = m_ocgleLEGroupList.elements(); 
    while (groupsEnum.hasMoreElements()) {
        tempGroup = (OcgleDciGroupContainer)groupsEnum.nextElement();
        // Groups whose id starts with "_" are temporary and are not saved.
        if(tempGroup.ocgleGroupId.indexOf("_")!=0){//temp groups start with an _
          // The x position is shifted left by dcm_min_x, so an item at x=12 is saved at 0.
          groupsBuf.append(tempGroup.getXML(0 - dcm_min_x, 0));
        }
    }
    groupsBuf.append("</").append("LEGroups").append(">");
    return groupsBuf.toString();
  }

  /**
   * Same XML as saveCheckboxGroup, but everything is appended to the caller's buffer with no block
   * or branch placement.
   */
  public void saveCheckboxGroupNotLaidOut(StringBuffer blockText) {
	  Enumeration groupsEnum = m_ocgleCheckboxGroupListNotLaidOut.elements();
	  OcgleDciCheckboxGroup tempItem = null;
	  OcgleDciCheckbox tempCheckbox = null;
	  int blockNo = 0;
	  while (groupsEnum.hasMoreElements()) {
		  tempItem = (OcgleDciCheckboxGroup)groupsEnum.nextElement();
		  if(tempItem!=null  && !tempItem.isInCutBuffer){
			  blockText.append(tempItem.getXML());
			  for (int i = 0; i < tempItem.checkboxVector.size(); i++) {
				  tempCheckbox = (OcgleDciCheckbox)tempItem.checkboxVector.elementAt(i);
				  blockText.append(tempCheckbox.getXML());
			  }
			  blockText.append("</").append("CheckboxGroup").append(">");
			  blockText.append(OcgleDciLoader.getDcmQuestionAttributesXML(tempItem.ocgleDCMQuestionAttributes));
			  blockText.append("</").append("FormField").append(">");   // closing tag for the checkbox group
			  blockText.append("</").append("Entity").append(">");      // closing tag for the checkbox group
			  tempCheckbox = null;
		  }
	  }
	  groupsEnum = null;
	  tempItem = null;
}

  private StringBuffer createCondBranchXml(String condblockId, String srcQnId, String dataXml, String suppressBlkId, String cb_minY, String cb_maxY, String tempTrgtQn, String blkQnId, String lineLabel, String tempNumPages, String pageNum) {
    StringBuffer cbBuffericb = new StringBuffer("\n\n");
    cbBuffericb.append("<").append("ConditionalBranch").append(" ");
    cbBuffericb.append("condBlockId").append("=\"").append(condblockId).append("\" ");
    cbBuffericb.append("suppressBlockId").append("=\"").append(suppressBlkId).append("\" ");
    cbBuffericb.append("cb_minY").append("=\"").append(cb_minY).append("\" ");
    cbBuffericb.append("cb_maxY").append("=\"").append(cb_maxY).append("\" ");
    cbBuffericb.append("lineLabel").append("=\"").append(lineLabel).append("\" ");
    cbBuffericb.append("numOfBlks").append("=\"").append(tempNumPages).append("\" ");
    cbBuffericb.append("blockNum").append("=\"").append(pageNum).append("\" ");
    // A target id containing "-IND" is written as "-1", and that value marks the branch as type IB
    // instead of CB.
    if (tempTrgtQn.indexOf("-IND") != -1 ) {
      tempTrgtQn = "-1";
    }
    cbBuffericb.append("trgtQn").append("=\"").append(tempTrgtQn).append("\" ");
    String cbType;
    if ("-1".equals(tempTrgtQn)) {
      cbType = "IB";
    } else {
      cbType="CB";
    }
    cbBuffericb.append("blockType").append("=\"").append(cbType).append("\" ").append(">");
    cbBuffericb.append(createSrcBlkQnTag(srcQnId, "source"));
    // Adds the block question once only, sharing the saved list with saveCondBranchData.
    if (blkQnId != null && !(blkQnsSavedList.contains(blkQnId))) {
      cbBuffericb.append(createSrcBlkQnTag(blkQnId, "block"));
      blkQnsSavedList.add(blkQnId); //save this block question
    }
    cbBuffericb.append("\n\t" + dataXml);
    cbBuffericb.append("\n").append("</").append("ConditionalBranch").append(">");
    cbBuffericb.append("\n\n");
    return cbBuffericb;
  }

  private String createSrcBlkQnTag(String questionId, String questionType) {
    StringBuffer qnstagBuffer = new StringBuffer("\n\t");
    String qnTag = null;
    // Types other than "block" and "source" leave the tag name null.
    if ("block".equals(questionType)) {
      qnTag = "blkQuestion";
    } else if ("source".equals(questionType)) {
      qnTag = "srcQuestion";
    }
    qnstagBuffer.append("<").append(qnTag).append(" ");
    qnstagBuffer.append("id").append("=\"").append(questionId).append("\" ").append(">");
    // The placeholder child keeps the question element non-empty, so its closing tag always
    // follows.
    qnstagBuffer.append("<").append("junk").append("/>"); // placeholder child element
    qnstagBuffer.append("</").append(qnTag).append(">");
    return qnstagBuffer.toString();
  }
  
  public void doValidate(){
    validate();
    // After validate() the list must hold at least four vectors. The screen opens only if one of
    // them is non-empty.
    if( ((Vector)m_ocgleErrors.elementAt(0)).size() > 0 || ((Vector)m_ocgleErrors.elementAt(1)).size() > 0 || ((Vector)m_ocgleErrors.elementAt(2)).size() > 0 || ((Vector)m_ocgleErrors.elementAt(3)).size() > 0 ){
      OcgleDciErrorScreen esd = new OcgleDciErrorScreen((Frame)this.getParent(), "Validation", true, this);
      if( ((Vector)m_ocgleErrors.elementAt(0)).size() > 0 ){
        ((Vector)m_ocgleErrors.elementAt(0)).insertElementAt("FATAL ERRORS: ", 0);
        esd.addErrorMessages((Vector)m_ocgleErrors.elementAt(0));
      }
      if( ((Vector)m_ocgleErrors.elementAt(1)).size() > 0 ){
        ((Vector)m_ocgleErrors.elementAt(1)).insertElementAt("VALIDATION ERRORS: ", 0);
        esd.addErrorMessages((Vector)m_ocgleErrors.elementAt(1));
      }
      if( ((Vector)m_ocgleErrors.elementAt(2)).size() > 0 ){
        ((Vector)m_ocgleErrors.elementAt(2)).insertElementAt("WARNING ERRORS: ", 0);
        esd.addErrorMessages((Vector)m_ocgleErrors.elementAt(2));
      }
      if( ((Vector)m_ocgleErrors.elementAt(3)).size() > 0 ){
        ((Vector)m_ocgleErrors.elementAt(3)).insertElementAt("CONDITIONAL BRANCH ERRORS: ", 0);
        esd.addErrorMessages((Vector)m_ocgleErrors.elementAt(3));
      }
      WindowUtils.centerWindow(esd, (Frame)this.getParent());
      esd.runErrorScreen();
    }else{
      OcgleDciMessage.doAlert("No_Validation_Errors", 2);
    }
  }

  public void doRevert() {

    // The flag is set before the status is cleared and the form is rebuilt or reverted.
    revertForm=true;
    clearAllStatus();

    if(m_ocgleWrapper==null){
      // With no wrapper, the layout is built fresh instead of reverted.
      createDCMFormLayout();
    }else{
      m_ocgleWrapper.revert();
    }
  }

	/**
	 * Returns the applet to its state before a form is loaded. It needs the clipboard listener, the
	 * menu, the canvas and all three containers to be non-null.
	 */
	public void clearAllStatus()
	{
		opa_xmltemp_http_images = null;
		rdc_dcif_images = null;
		
		// remove all dialogs
		m_ocgleFormatMaskDialog            = null;		
		m_ocgleInsertPageDialog            = null;
		m_ocgleDeletePageDialog            = null;






		
		m_ocgleUnitMeasureDialog           = null;		
		m_ocgleSetGridSizeDialog           = null;


	    m_ocgleDisplayBoxDialog            = null;
		
		m_ocgleFontEditDialog 	   		   = null;
		
		dciTemplates      = null;
		dciFltIds         = null;
		curTemplate       = null;
		curFltTemplateId  = null;
		curTemplateNum    = -1;
		m_ocgleNeedEdit   = false;

		m_ocgleCurrentLaidoutMode = LAID_OUT;

		stringBuffer = null;
		stringBuffer = new StringBuffer();

		dcmQGStringBuffer = null;
		dcmQGStringBuffer = new StringBuffer();

		// clear and reinstantiate all elements
		m_ocgleDCMBlockList.removeAllElements();
		// Each collection is emptied before it is replaced, so any other holder of the old
		// reference also sees it empty.
		m_ocgleDCMBlockList = null;
		m_ocgleDCMBlockList = new Vector();

		m_ocgleDCMBlockListInputObject.removeAllElements();
		m_ocgleDCMBlockListInputObject = null;
		m_ocgleDCMBlockListInputObject = new Vector();

		m_ocgleBlockStringVector = null;

		m_ocgleDCMQGroupHashtable.clear();
		m_ocgleDCMQGroupHashtable = null;
		m_ocgleDCMQGroupHashtable = new Hashtable();

		m_ocglePageBreakList.removeAllElements();
		m_ocglePageBreakList = null;
		m_ocglePageBreakList = new Vector();
















		m_ocgleErrors = null;

		m_ocgleVerticalBlockDivider = null;

		m_ocgleBlockDividerNotLaidOut = null;

		m_ocgleEntityList.clear();
		m_ocgleEntityList = null;
		m_ocgleEntityList = new Hashtable();

		m_ocgleInputObjectList.clear();
		m_ocgleInputObjectList = null;
		m_ocgleInputObjectList = new Hashtable();

		m_ocgleCheckboxGroupList.clear();
		m_ocgleCheckboxGroupList = null;
		m_ocgleCheckboxGroupList = new Hashtable();

		m_ocgleCheckboxList.clear();
		m_ocgleCheckboxList = null;
		m_ocgleCheckboxList = new Hashtable();

		m_ocgleEntityListNotLaidOut.clear();
		m_ocgleEntityListNotLaidOut = null;
		m_ocgleEntityListNotLaidOut = new Hashtable();

		m_ocgleInputObjectListNotLaidOut.clear();
		m_ocgleInputObjectListNotLaidOut = null;
		m_ocgleInputObjectListNotLaidOut = new Hashtable();

		m_ocgleCheckboxGroupListNotLaidOut.clear();
		m_ocgleCheckboxGroupListNotLaidOut = null;
		m_ocgleCheckboxGroupListNotLaidOut = new Hashtable();

		m_ocgleCheckboxListNotLaidOut.clear();
		m_ocgleCheckboxListNotLaidOut = null;
		m_ocgleCheckboxListNotLaidOut = new Hashtable();

		m_ocgleLEGroupList.clear();
		m_ocgleLEGroupList = null;
		m_ocgleLEGroupList = new Hashtable();

		// Unlike the others, this list keeps the same instance and is only emptied.
		m_ocgleReportServerList.removeAllElements();

		if(m_ocgleFontTypeFacesList!=null)
			m_ocgleFontTypeFacesList.removeAllElements();
			
        m_ocgleFontTypeFacesList = new Vector();
 
		if(m_ocgleFontSizeList!=null)
			m_ocgleFontSizeList.removeAllElements();
        
		m_ocgleFontSizeList = new Vector();

		// remove all items from the canvas
		
		m_layoutBaseContainer.removeAllItems();
		m_layoutBaseContainer.repaintItem();
		
		m_notLayoutBaseContainer.removeAllItems();
		m_notLayoutBaseContainer.repaintItem();
		// The not-laid-out container and the base container are nulled here and recreated below.
		// Any use of them in between would fail.
		m_notLayoutBaseContainer = null;

		m_baseContainer.removeAllItems();
		m_baseContainer.repaintItem();
		m_baseContainer = null;		
		
		// remove all cut items if any
		if(m_ocgleClipboardToolListener.cutItems !=null && m_ocgleClipboardToolListener.cutItems.size() > 0)
		{
		  m_ocgleClipboardToolListener.cutItems.removeAllElements();
		  m_ocgleClipboardToolListener.cutItems = null;
		}
		
		// clear all copy items if any
		if(m_ocgleClipboardToolListener.copyItemsNum != 0)
		{
		  m_ocgleClipboardToolListener.copyItemsNum = 0;
		}
 	    
		// clear all clipboard related settings
		m_ocgleClipboardToolListener.clearStatus();
		m_ocgleClipboardToolListener.cutItemAlreadyPasted = false;
		
		// set menu bar options to its initial states
		m_ocgleMenu.clearStatus();

		// discard all undo/redo changes
		getUndoManager().discardAllEdits();
		
		// clear all grids
		GridSnap.removeGridSnap(m_layoutBaseContainer);
		// configure the whole setting again
		BaseContainer contentItem=m_ocgleCanvas.getContentItem();
		// Emptying the content item drops the old base container from the canvas before the new
		// one is added below.
		contentItem.removeAllItems();

        m_baseContainer = new BaseContainer();
        m_layoutBaseContainer                       = new BaseContainer();
        m_layoutBaseContainer.setBackground(Color.white);
        m_notLayoutBaseContainer                    = new BaseContainer();
        m_notLayoutBaseContainer.setBackground(Color.lightGray);
        // 720*4 by 720*30 gives 2880 by 21600, which is shorter than the 2880 by 28800 given to
        // the other two containers below.
        m_notLayoutBaseContainer.setItemBounds(0,0,PAGE_RIGHT*4,PAGE_BOTTOM*30);

        //Set the background paint of the base container
        m_baseContainer.setBackground(Color.lightGray);

        //Set the background paint of canvas to white
        m_ocgleCanvas.setBackground(Color.white);
        
		contentItem.addItem(m_baseContainer);

		m_ocgleGridWidth = 10;
    	m_ocgleGridHeight = 10;
    	m_ocgleUnit = 1;
    	m_layoutBaseContainer.setItemBounds(0, 0, PAGE_RIGHT*4, PAGE_BOTTOM*40);
        m_baseContainer.setItemBounds(0, 0, PAGE_RIGHT*4, PAGE_BOTTOM*40);
        m_baseContainer.getPropertyManager().addPropertyChangeListener(this);   	
        // The pixel scale is set before the zoom so the zoom applies to the new scale.
        setPixelsPerEngineUnit(1.1084, 1.1084);
        doSetZoom(4);
	}

	
	// Loads the layout and its conditional blocks from local XML files and sets up the canvas
	public void createDCMFormLayout()
	{
		try
		{
			// Read the layout XML file and parse its nodes
			System.out.println("load sax_save yes");
			FileInputStream in = null;
			in = new FileInputStream("D:\\dev\\work\\rdcLEiPatch\\LE\\xml\\sample_cb_rep.xml");

			new OcgleDci();
			OcgleDciLoader m_ocgleLoader = null;


			try
			{	
				String m_cndBkParser = "oracle.xml.parser.v2.SAXParser";
				XMLReader reader = XMLReaderFactory.createXMLReader(m_cndBkParser);
				try
				{
					// Turning off external general and parameter entities keeps the parser from
					// resolving outside resources named in the XML; a parser that rejects either
					// feature falls into the catch below and parses with its own defaults.
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (SAXException e)
				{
					// the parser does not support these features; keep its defaults
				}

				// The conditional-block file is parsed only when condBlkStringBuffer holds text;
				// an empty or null buffer skips straight to the layout parse.
				if(condBlkStringBuffer == null || condBlkStringBuffer.length() == 0)
				{
					System.out.println("No conditional block defined");
				}
				else
				{

 
					FileInputStream filein = null;
					filein = new FileInputStream("D:\\dev\\work\\rdcLEiPatch\\LE\\xml\\blocks_sample_cb_rep_411301.xml");

					System.out.println("---------- before parse CB");
 
					System.out.println("---------- after parse CB");
				}
				// load the layout
				m_ocgleLoader = new OcgleDciLoader(reader,this);
				System.out.println("---------------------------before parse");
				m_ocgleLoader.parse(new InputSource(in));
				System.out.println("---------------------------after parse");
			}
			catch (SAXException e)
			{
				System.out.println(" parse caught exeption: "+e.toString());
				e.printStackTrace();
			}

			m_ocgleToolBar.setLaidOutButtonMode(OcgleDciToolBar.ID_TOOLBAR_TEXT_NOT_LAID_OUT);
			m_canvasScrollBox.setHorizontalRulerVisible(true);
			m_canvasScrollBox.setVerticalRulerVisible(true);
			m_layoutBaseContainer.setBackground(Color.white);
			m_baseContainer.addItem(m_layoutBaseContainer);

			// Runs after both parses so the loaded items and labels are in place before they are
			// related and added to the pages.
			relateVoToLabel();

			// The font bar is cleared and rebuilt from the face and size lists filled while
			// parsing, so it offers only what the layout declared.
			m_ocgleFontBar.removeAll();
			m_ocgleFontBar.init(true,m_ocgleFontTypeFacesList,m_ocgleFontSizeList);


			addElementsToLaidOutPage();
			addElementsToNotLaidOutPage();

			System.currentTimeMillis();

			// With no items left on the not-laid-out page there is nothing to switch to, so the
			// button is disabled; this check is repeated after the data-entry view is shown.
			if (m_notLayoutBaseContainer.getItemCount() <= 0)
				this.m_ocgleToolBar.setLaidOutButtonEnabled(false);

			// disable the editing tools when changes cannot be saved
			if (!m_ocgleChangesSave)
			{
				this.m_ocgleToolBar.setEnabled(180, false);
				this.m_ocgleToolBar.setEnabled(80, false);
				this.m_ocgleToolBar.setEnabled(81, false);
				this.m_ocgleToolBar.setEnabled(82, false);
				this.m_ocgleToolBar.setEnabled(83, false);
				this.m_ocgleToolBar.setEnabled(84, false);
				this.m_ocgleToolBar.setEnabled(85, false);
				this.m_ocgleToolBar.setEnabled(86, false);
				this.m_ocgleToolBar.setEnabled(87, false);
			}

			if (defaultPromptFontName !=null && defaultPromptFontSize != null)
			{
				// The default prompt font is applied only when both its name and size are set and
				// the name maps to a Java face; Integer.parseInt throws on a non-numeric size,
				// which the outer catch prints.
				if (m_ocgleAcrobatJavaHashtable !=null && m_ocgleAcrobatJavaHashtable.containsKey(defaultPromptFontName))
				{
					m_textFont = new Font( (String)m_ocgleAcrobatJavaHashtable.get(defaultPromptFontName), Font.PLAIN, Integer.parseInt(defaultPromptFontSize) );
					m_ocgleFontBar.getFontNameDropDown().select(defaultPromptFontName);
					m_ocgleFontBar.getFontSizeDropDown().select(defaultPromptFontSize);
					// Records the selected index so a later rejected font choice can restore this
					// selection.
					m_ocgleFontBar.m_oldFontNameIndex = m_ocgleFontBar.getFontNameDropDown().getSelectedIndex();
				}
			}			  		  

			// The canvas and all three containers get the same size, the largest item extent plus
			// 576 points of margin on each axis; with max_width 540 the width becomes 1116.
			m_ocgleCanvas.setJLECanvasSize(max_width+576.0, max_height+576.0);
			m_baseContainer.setItemSize(max_width+576.0, max_height+576.0);
			m_layoutBaseContainer.setItemSize(max_width+576.0, max_height+576.0);
			m_notLayoutBaseContainer.setItemSize(max_width+576.0, max_height+576.0);

			// Rulers are reset to the stored zoom only after the canvas size is final.
			setRulerAfterZoom(m_ocgleZoomFactor);
			m_ocgleMenu.setShowDataEntry(true);
			doShowDataEntryField();

			if (m_notLayoutBaseContainer.getItemCount() <= 0)
				this.m_ocgleToolBar.setLaidOutButtonEnabled(false);





			
			// The layout stream is closed only on the success path; an exception above leaves it
			// open.
			in.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public void doPrintPreview()
	{
		showPrintPreviewDialog("Print Preview", OcgleDciMessage.getHelpFileText("Help_File_DCM_PrintPreview"));
	}

	public void doPrintPreviewHtml()
	{
		m_ocgleWrapper.printPreviewHtml();
	}
  
	public void doAnnotateCrf()
    {
        showPrintPreviewDialog("Print Preview Annotated Layout", OcgleDciMessage.getHelpFileText("Help_File_DCM_Annotated_Layout"));
    }

    private void showPrintPreviewDialog(String dialogTitle, String helpFilePath)
	{
		validate();
		// validate fills m_ocgleErrors; the preview opens only when both its first and second
		// error lists are empty, otherwise an alert is shown.
		if(((Vector)m_ocgleErrors.elementAt(0)).size() <= 0 && ((Vector)m_ocgleErrors.elementAt(1)).size() <= 0)
		{
			// Show preview dialog
			m_ocglePrintPreviewDialog = new OcglePrintPreviewDialog((Frame)getParent(), dialogTitle, true, m_ocgleWrapper, m_ocgleReportServerList, helpFilePath);
			WindowUtils.centerWindow(m_ocglePrintPreviewDialog, (Frame)getParent());

			m_ocglePrintPreviewDialog.show();
		}
		else
			new Alert((Frame)getParent(), "This action can not be performed because the layout is invalid.", 1, 1).runAlert();
	}

	public void doInsertImage()
	{
		m_ocgleInsertImageDialog = new OcgleDciInsertImageDialog((Frame)getParent(), null, true, this);
		WindowUtils.centerWindow(m_ocgleInsertImageDialog, (Frame)getParent());

		m_ocgleInsertImageDialog.show();
	}

	public void doInsertImageOK()
	{
		String imageName = m_ocgleInsertImageDialog.imageName.getText();
		// A blank or whitespace-only name is rejected before the extension test.
		if(imageName == null || imageName.trim().length() <= 0)
		{
			new Alert((Frame)getParent(), "Please enter correct name for image", 1, 1).runAlert();
			return;
		}

    // Only names ending in lowercase .gif or .jpg pass; .GIF or .jpeg are rejected.
    if (!(imageName.endsWith(".gif") || imageName.endsWith(".jpg")))
    {
      new Alert((Frame)getParent(), "File Type must be .gif or .jpg.", 1, 1).runAlert();
			return;
    }

    else if (!OcgleUtils.isImageExist(this.getClass(),imageName, opa_xmltemp_http_images)
            && rdc_dcif_images_validate.equalsIgnoreCase("Y"))
    {
      new Alert((Frame)getParent(), "File cannot be displayed. Either file doesn't exist in GLE images directory or configuration is invalid.", 1, 1).runAlert();
			return;
    }
		// Create image item
		OcgleDciImage image = new OcgleDciImage();
		// The id joins the current time and a running counter, so two images made in the same
		// millisecond still differ, for example Entity_17000000000000 and Entity_17000000000001.
		image.entityId = "Entity_" + System.currentTimeMillis() + sequenceNumber;
		image.graphicLocator = imageName;
		image.ocgleParent = this;
        
        sequenceNumber++;

		Point2D p = m_ocgleCanvas.getViewportLocation();
		// The new 50 by 20 image is placed relative to the visible viewport corner through
		// getProperX and getProperY.
		image.setItemBounds(getProperX(p.getX(), 50.0), getProperY(p.getY(), 20.0), 50.0, 20.0);



		m_layoutBaseContainer.addItem(image);
			
		// Brings the image above existing items so it is not hidden behind them.
		AlignmentUtils.moveToFront(image);

		m_bounds.processSelect(image);

		m_ocgleInsertImageDialog.dispose();
	}

	public void doFontEdit()
	{
		int fontNameIndex = 0;
        int fontSizeIndex = 0;

		// With several items selected the dialog opens with no preset face, size or style, shown
		// by -1; with one, its current font is preloaded and the first selected item must be an
		// OcgleDciLabel or the cast fails.
		if(m_bounds.getSelectedItems().length > 1)
    {
			m_ocgleFontEditDialog = new OcgleDciFontEditDialog((Frame)getParent(), null, true, this, -1, -1, -1,m_ocgleFontTypeFacesList,m_ocgleFontSizeList);
    }
		else
		{
			Font font = ((OcgleDciLabel)m_bounds.getSelectedItems()[0]).getFont();
			// The Java font name is mapped to its display name when a mapping exists, otherwise
			// used as is.
			String fontName = (m_ocgleJavaAcrobatHashtable.get(font.getName())==null)?font.getName():(String)m_ocgleJavaAcrobatHashtable.get(font.getName());
			fontNameIndex = getFontNameIndex(fontName);
			fontSizeIndex = getFontSizeIndex(new Integer(font.getSize()).toString());
			int style = font.getStyle();
			
			m_ocgleFontEditDialog = new OcgleDciFontEditDialog((Frame)getParent(), null, true, this, fontNameIndex, fontSizeIndex, style,m_ocgleFontTypeFacesList,m_ocgleFontSizeList);
		}

		WindowUtils.centerWindow(m_ocgleFontEditDialog, (Frame)getParent());

		m_ocgleFontEditDialog.show();
	}

	public int getFontNameIndex(String fontName)
	{
		for(int i=0; i<m_ocgleFontTypeFacesList.size(); i++)
		{
			// Matching ignores case; -1 means no entry in the list matches.
			if(fontName.equalsIgnoreCase((String)m_ocgleFontTypeFacesList.elementAt(i)))
				return i;
		}
		return -1;
	}

	public int getFontSizeIndex(String fontSize)
	{
		for(int i=0; i < m_ocgleFontSizeList.size(); i++)
		{
			if(fontSize.equalsIgnoreCase((String)m_ocgleFontSizeList.elementAt(i)))
				return i;
		}
		return -1;
	}

	public void doFontEditOK()
	{
		boolean isFontSupported = true;

		// Any list with no selection stops the edit before the font bar or items change.
		if(m_ocgleFontEditDialog.fontName.getSelectedIndex()<0 || m_ocgleFontEditDialog.fontSize.getSelectedIndex()<0 || m_ocgleFontEditDialog.fontStyle.getSelectedIndex()<0)
		{
			new Alert((Frame)getParent(), OcgleDciMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1).runAlert();
			return;
		}

        if (m_ocgleFontEditDialog.fontName.getSelectedItem().length()>0)
          m_ocgleFontBar.getFontNameDropDown().select(m_ocgleFontEditDialog.fontName.getSelectedItem());
        if (m_ocgleFontEditDialog.fontSize.getSelectedItem().length()>0)
          m_ocgleFontBar.getFontSizeDropDown().select(m_ocgleFontEditDialog.fontSize.getSelectedItem());

        if(m_ocgleFontEditDialog.fontStyle.getSelectedItem().indexOf("Bold")>=0)
          m_ocgleFontBar.m_fontBold.setState(true);
        else
          m_ocgleFontBar.m_fontBold.setState(false);

        if(m_ocgleFontEditDialog.fontStyle.getSelectedItem().indexOf("Italic")>=0)
          m_ocgleFontBar.m_fontItalic.setState(true);
        else
          m_ocgleFontBar.m_fontItalic.setState(false);

		LayoutItem selectedItems[] = m_bounds.getSelectedItems();
		for(int i=0; i<selectedItems.length; i++)
		{
			// Only labels are changed; other selected items are skipped.
			if(selectedItems[i] instanceof OcgleDciLabel)
			{
				String face = null;
				// An empty entry in the dialog keeps that label's current face, style or size; the
				// style index is used directly as the Font style value.
				if(m_ocgleFontEditDialog.fontName.getSelectedItem().length() == 0)
                  face = ((OcgleDciLabel)selectedItems[i]).getFont().getName();
				else
                  face = (String)m_ocgleAcrobatJavaHashtable.get(m_ocgleFontEditDialog.fontName.getSelectedItem());

				isFontSupported = OcgleUtils.isFontSupported(((OcgleDciLabel)selectedItems[i]).getText(),
                                                   (face==null)?((OcgleDciLabel)selectedItems[i]).getFont().getName():face,
                                                   (m_ocgleFontEditDialog.fontStyle.getSelectedItem().length() == 0)?((OcgleDciLabel)selectedItems[i]).getFont().getStyle():m_ocgleFontEditDialog.fontStyle.getSelectedIndex(),
                                                   (m_ocgleFontEditDialog.fontSize.getSelectedItem().length() == 0)?((OcgleDciLabel)selectedItems[i]).getFont().getSize():Integer.parseInt(m_ocgleFontEditDialog.fontSize.getSelectedItem()));
				// The first label whose text the chosen font cannot render stops the loop, so
				// earlier labels keep the new font and later ones keep their old one; the font
				// name drop-down goes back to the last recorded index, or 0 if none.
				if (!isFontSupported)
				{
					m_ocgleFontBar.getFontNameDropDown().select(m_ocgleFontBar.m_oldFontNameIndex<0?0:m_ocgleFontBar.m_oldFontNameIndex);
					break;
				}
				((OcgleDciLabel)selectedItems[i]).setFont(new Font(face,
                                                       (m_ocgleFontEditDialog.fontStyle.getSelectedItem().length() == 0)?((OcgleDciLabel)selectedItems[i]).getFont().getStyle():m_ocgleFontEditDialog.fontStyle.getSelectedIndex(),
                                                       (m_ocgleFontEditDialog.fontSize.getSelectedItem().length() == 0)?((OcgleDciLabel)selectedItems[i]).getFont().getSize():Integer.parseInt(m_ocgleFontEditDialog.fontSize.getSelectedItem())));

				// Single-line labels are resized to the text width in the new font, with height
				// set to the font size plus 2.
				if(((OcgleDciLabel)selectedItems[i]).isSingleLineEditable())
				{
					((OcgleDciLabel)selectedItems[i]).setItemSize(OcgleUtils.getStringWidth(((OcgleDciLabel)selectedItems[i]).getText(),
                                                                                  ((OcgleDciLabel)selectedItems[i]).ocgleFont,
                                                                                  Integer.parseInt(((OcgleDciLabel)selectedItems[i]).ocgleFont.size),
                                                                                  (String)m_ocgleAcrobatJavaHashtable.get(((OcgleDciLabel)selectedItems[i]).ocgleFont.face)),
                                                                                  Integer.parseInt(((OcgleDciLabel)selectedItems[i]).ocgleFont.size)+2.0);
				}
				m_bounds.processSelect(selectedItems[i]);
			}
		}

		m_ocgleFontEditDialog.dispose();
		m_ocgleFontEditDialog = null;
	 	
	 	// The unsupported-font alert is shown only after the dialog is disposed.
	 	if(!isFontSupported)
	 		OcgleDciMessage.doAlert("FONT_NOT_SUPPORTED");
	}

	public void doFormatMask()
	{
		// Only the first selected item decides which transform runs; with other types nothing
		// happens.
		if(m_bounds.getSelectedItems()[0] instanceof OcgleDciComb)
			doTransformToCombBefore();
		else if(m_bounds.getSelectedItems()[0] instanceof OcgleDciDisplayBox)
			doTransformToBoxSetBefore();
	}

	// - < public methods > ---------------------------------------------------
	
    public void doExit()
    {
        // The save prompt appears only when there are unsaved changes and saving is enabled;
        // otherwise the applet exits at once.
        if (m_changed && m_ocgleChangesSave)
        {
        	cancelExit=false;
            Alert alert =
                new Alert((Frame)getParent(),
                          "Save the changed layout? ",
                          1,
                          7);

          alert.setButtonLabel(1, "Save");
          alert.setButtonLabel(2, "Exit Without Saving");
          alert.setButtonLabel(4, "Cancel");

          // Button 1 saves then exits, button 2 exits without saving; any other result, including
          // Cancel, leaves the applet open.
          switch (alert.runAlert())
          {
              case 1:
            	  savePDF();
            	  // The save step may set cancelExit to stop the exit, so it is cleared before the
            	  // prompt and checked after saving.
            	  if(!cancelExit)
            		  exit();
                  break;
              case 2:
                  exit();
                  break;
          }
        }
        else
        {
            exit();
        }
    }

    /**
     * Exits directly when nothing changed; with changes, exits only after the user confirms.
     */
    public void doExitWithoutSaving()
    {
        if (m_changed)
        {
            if (askYesNo("Q_EXIT_ANYWAY_WITH_CHANGES", false))
            {
                exit();
            }
        }
        else
        {
            exit();
        }
    }
    
    
    public void doItemCut()
    {
        // A null result means nothing was cut, and then no undo edit is posted.
        LayoutItem[] originals = m_clipboard.processCut();
        if (originals != null)
        {
            if (m_ocgleCanvas.hasUndoableEditListeners())
            {
                ClipboardUndo clipboardUndo = new ClipboardUndo(originals, true, m_clipboard);
                UndoableEditEvent event = new UndoableEditEvent(m_clipboard, clipboardUndo);
                m_ocgleCanvas.processUndoableEditEvent(event);
            }
        }
    }
    
    public void doItemDelete()
    {
    	LayoutItem objectParent;
        LayoutItem[] staleItems = m_bounds.getSelectedItems();
        int pageBreakCount = 0;
        // Every selected item is checked before anything is removed, so one protected item (the
        // last page break, a checkbox, a form field or a group that refuses deletion) cancels the
        // whole delete and nothing is half done.
        for(int i=0; i<staleItems.length; i++)
        {
        	if (staleItems[i] instanceof OcgleDciDCMPageBreak)
        	{
        		// At least one page break must remain, since the tab-order code builds one block
        		// per page break and indexes blocks from it.
        		if (++pageBreakCount >= m_ocglePageBreakList.size())
        		{
        			OcgleDciMessage.doAlert(460800);
                    return;
        		}
        	}
        	else if (staleItems[i] instanceof OcgleDciCheckbox)
        	{
        		OcgleDciMessage.doAlert(420600);
                return;
        	}          
        	else if (staleItems[i] instanceof OcgleDciBaseItem)
        	{
        		if (((OcgleDciBaseItem)staleItems[i]).entityType.equalsIgnoreCase("FormField"))
        		{
        			OcgleDciMessage.doAlert(420600);
                    return;
        		}
        	}
        	else if (staleItems[i] instanceof OcgleDciComponentItem)
        	{
        		if (((OcgleDciComponentItem)staleItems[i]).entityType.equalsIgnoreCase("FormField"))
        		{
        			OcgleDciMessage.doAlert(420500);
                    return;
        		}
        	}
        	else if (staleItems[i] instanceof OcgleDciGroupContainer && !((OcgleDciGroupContainer)staleItems[i]).isOKToDelete())
        	{
        		OcgleDciMessage.doAlert(420500);
                return;
        	}            		
        }
        UndoableEdit ce = null;
        // Several selected items are wrapped in one CompoundEdit so a single undo restores the
        // whole deletion; a single item's DeleteUndo is posted directly without a wrapper.
        if (m_ocgleCanvas.hasUndoableEditListeners() && staleItems.length > 1)
        {
            ce = new CompoundEdit();            
        }
        for(int i=0; i<staleItems.length; i++)
        {
            UndoableEdit undoEdit = null;
        	int parentIndex = -1;
        	
            if (m_ocgleCanvas.hasUndoableEditListeners())
            {
            	objectParent = staleItems[i].getItemParent();
            	parentIndex = ItemUtils.getItemIndex(staleItems[i], objectParent);
            	System.out.println("add undo edit: parent=" + objectParent + " index=" + parentIndex);
            	undoEdit = new DeleteUndo(staleItems[i], objectParent, parentIndex);

            	if (staleItems.length > 1)
                {
            		ce.addEdit(undoEdit);
                }
            	else
            	{
            		ce = undoEdit;
            	}
            }
              
            if (staleItems[i] instanceof OcgleDciDCMPageBreak)
            {
            	// Every page break in the list equal to the deleted one is removed.
            	for (int j = 0; j < m_ocglePageBreakList.size(); j++)
            	{
            		OcgleDciDCMPageBreak pageBreak =	(OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(j);
            		if (pageBreak.equals((OcgleDciDCMPageBreak)staleItems[i]))
            		{
            			m_ocglePageBreakList.removeElementAt(j);
            		}
            	}
            }
            else if (staleItems[i] instanceof OcgleDciBaseItem)
            {
            	// Base items and labels are tracked in one of two entity tables by mode, so the
            	// entry is dropped from the table of the mode that is active now.
            	if (m_ocgleCurrentLaidoutMode == LAID_OUT)
            		m_ocgleEntityList.remove(((OcgleDciBaseItem)staleItems[i]).entityId);
            	else
            		m_ocgleEntityListNotLaidOut.remove(((OcgleDciBaseItem)staleItems[i]).entityId);
            }
            else if (staleItems[i] instanceof OcgleDciLabel)
            {
            	if (m_ocgleCurrentLaidoutMode == LAID_OUT)
            		m_ocgleEntityList.remove(((OcgleDciLabel)staleItems[i]).entityId);
            	else
            		m_ocgleEntityListNotLaidOut.remove(((OcgleDciLabel)staleItems[i]).entityId);
            }
            else if (staleItems[i] instanceof OcgleDciGroupContainer)
            {            	
            	m_ocgleLEGroupList.remove(((OcgleDciGroupContainer)staleItems[i]).ocgleGroupId);            	                	
            }

            // Removal goes to whichever base container matches the current mode, the same one the
            // entity bookkeeping above was updated for.
            if (m_ocgleCurrentLaidoutMode == LAID_OUT)
            	m_layoutBaseContainer.removeItem(staleItems[i]);
            else
            	m_notLayoutBaseContainer.removeItem(staleItems[i]);
        }
        if (m_ocgleCanvas.hasUndoableEditListeners())
        {
        	if (staleItems.length > 1)
            {
        		((CompoundEdit)ce).end();
            }
        	
        	UndoableEditEvent event = new UndoableEditEvent(m_bounds, ce);
            m_ocgleCanvas.processUndoableEditEvent(event);
        }
        ce = null;
    	m_baseContainer.repaintItem();
        setChanged();
    }

    public void doItemCopy()
    {
        m_clipboard.processCopy();
    }

    public void doItemPaste()
    {
        // A null result means nothing was pasted.
        LayoutItem[] pastedItems = m_clipboard.processPaste();
        if (pastedItems != null)
        {
            if (m_ocgleCanvas.hasUndoableEditListeners())
            {
                ClipboardUndo clipboardUndo = new ClipboardUndo(pastedItems, false, m_clipboard);
                UndoableEditEvent event = new UndoableEditEvent(m_clipboard, clipboardUndo);
                m_ocgleCanvas.processUndoableEditEvent(event);
                for(int index=0;index<pastedItems.length;index++)
                {

                }
            }
        }
    }
 
    public void doItemResizeSmallestWidth()
    {
    	// All six resize commands refuse to run while any frozen item is selected, showing an
    	// alert and leaving sizes unchanged.
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeSmallestWidth(m_bounds.getSelectedItems());
    }
    
    public void doItemResizeAverageWidth()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeAverageWidth(m_bounds.getSelectedItems());
    }
    
    public void doItemResizeLargestWidth()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeLargestWidth(m_bounds.getSelectedItems());
    }
    
    /**
     * Records, for each group, input object and ungrouped checkbox, its tab block number from its
     * vertical position, along with the position used for tab ordering.
     */
    public void calculatePositionForTabOrder()
    {    	
    	Enumeration e = m_ocgleLEGroupList.elements();
    	while (e.hasMoreElements())
    	{
    		OcgleDciGroupContainer groupContainer = (OcgleDciGroupContainer)e.nextElement();
    		groupContainer.calculatePositionForTabOrder(0.0, 0.0);    		   		
    	}
    	e = null;
    	
    	e = m_ocgleInputObjectList.elements();
    	while (e.hasMoreElements())
    	{
    		OcgleDciComponentItem dataItem = (OcgleDciComponentItem)e.nextElement();
    		dataItem.upperLeftX_tab = dataItem.getItemLocation().getX();
    		dataItem.upperLeftY_tab = dataItem.getItemLocation().getY();
    	}    	
    	e = null;
    	
    	e = m_ocgleCheckboxList.elements();
    	while (e.hasMoreElements())
    	{
    		OcgleDciCheckbox checkbox = (OcgleDciCheckbox)e.nextElement();
    		if (!checkbox.addToGroup)
    		{
        		checkbox.upperLeftX_tab = checkbox.getItemLocation().getX();
        		checkbox.upperLeftY_tab = checkbox.getItemLocation().getY();
    		}    		
    	}    	
    	e = null;    	
    }
    
    
    public void calculateTabOrderBeforeOrdering()
    {
    	Enumeration e = m_ocgleLEGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDciGroupContainer groupContainer = (OcgleDciGroupContainer)e.nextElement();
            groupContainer.calculateTabOrderBeforeOrdering();
        }
        e = null;
    	
        e = m_ocgleInputObjectList.elements();
        while (e.hasMoreElements())
        {
            OcgleDciComponentItem item = (OcgleDciComponentItem)e.nextElement();
            item.calculateTabOrderBeforeOrdering();            
        }
        e = null;
        
        e = m_ocgleCheckboxList.elements();
        while (e.hasMoreElements())
        {
            OcgleDciCheckbox checkbox = (OcgleDciCheckbox)e.nextElement();
            checkbox.calculateTabOrderBeforeOrdering();
        }
        e = null;
    }
    
    public void calculateTabOrderAfterOrdering()
    {
    	Enumeration e = m_ocgleLEGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDciGroupContainer groupContainer = (OcgleDciGroupContainer)e.nextElement();
            groupContainer.calculateTabOrderAfterOrdering();
        }
        e = null;
    	
        e = m_ocgleInputObjectList.elements();
        while (e.hasMoreElements())
        {
            OcgleDciComponentItem item = (OcgleDciComponentItem)e.nextElement();
            item.calculateTabOrderAfterOrdering(); 
        }
        e = null;
        
        e = m_ocgleCheckboxGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDciCheckboxGroup checkboxGroup = (OcgleDciCheckboxGroup)e.nextElement();
            checkboxGroup.calculateTabOrderAfterOrdering();  
        }
        e = null;
    }
    
    /**
     * Shows the current tab order without changing it: each item displays tabOrder times ten, so
     * tab orders 1, 2, 3 show as 10, 20, 30.
     */
    public void displayItemsOrderAcrossBlocks()
    {
    	calculateTabOrderBeforeOrdering();




    	
    	int countPageBreak = m_ocgleInputObjectVectors.size(); 
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	for (int j=0; j<ocgleInputObjectVector.size(); j++)
        	{
        		if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDciComponentItem)
        		{
        			OcgleDciComponentItem ocgleComponentItem = (OcgleDciComponentItem)ocgleInputObjectVector.elementAt(j);
        			ocgleComponentItem.setText((new Integer(ocgleComponentItem.tabOrder*10)).toString());

        		}
        		else if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDciCheckboxGroup)
        		{
        			OcgleDciCheckboxGroup obj = (OcgleDciCheckboxGroup)ocgleInputObjectVector.elementAt(j);
        			obj.setTextForTabFields(obj.tabOrder);
        		}
        	}        	
        }
    }
    
    /**
     * Prepares fields for tab-order display: frozen fields are greyed and made unfocusable, each
     * field is resized and moved to the front.
     */
    public void showDataEntryForTabOrder()
    {    	        
    	Enumeration e = m_ocgleLEGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDciGroupContainer groupContainer = (OcgleDciGroupContainer)e.nextElement();
            groupContainer.showDataEntryForTabOrder();
        }
        e = null;
    	
        // When data entry is not shown, input fields are also added to the layout container; when
        // it is shown, they are only adjusted in place. Checkbox group tab fields are added in
        // both cases.
        if (!m_ocgleMenu.isShowDataEntry())
        {
        	e = m_ocgleInputObjectList.elements();
            while (e.hasMoreElements())
            {
            	OcgleDciComponentItem item = (OcgleDciComponentItem)e.nextElement();
            	if (item.frozen.equalsIgnoreCase("Y"))
            	{
            		item.setFieldBackground(Color.lightGray);
            		item.setFocusable(false);
            	}
            	item.adjustSizeBeforeOrder();
            	m_layoutBaseContainer.addItem(item);
            	AlignmentUtils.moveToFront(item);
            }
            e = null;
            
            e = m_ocgleCheckboxGroupList.elements();
            while (e.hasMoreElements())
            {
            	OcgleDciCheckboxGroup checkboxGroup = (OcgleDciCheckboxGroup)e.nextElement();
            	for (int i=0; i<checkboxGroup.tabOrderFields.size(); i++)
            	{            		
            		m_layoutBaseContainer.addItem((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            		((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).setFocusable(false);
            		((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).adjustSizeBeforeOrder();
            		AlignmentUtils.moveToFront((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            	}            	            	
            }
            e = null;
        }
        else
        {        	
        	Enumeration e1 = m_ocgleInputObjectList.elements();
            while (e1.hasMoreElements())
            {
            	OcgleDciComponentItem item = (OcgleDciComponentItem)e1.nextElement();
            	if (item.frozen.equalsIgnoreCase("Y"))
            	{
            		item.setFieldBackground(Color.lightGray);
            		item.setFocusable(false);
            	}
            	item.adjustSizeBeforeOrder();
            	AlignmentUtils.moveToFront(item);
            }
            e1 = null;
            
            e = m_ocgleCheckboxGroupList.elements();
            while (e.hasMoreElements())
            {
            	OcgleDciCheckboxGroup checkboxGroup = (OcgleDciCheckboxGroup)e.nextElement();
            	for (int i=0; i<checkboxGroup.tabOrderFields.size(); i++)
            	{
            		m_layoutBaseContainer.addItem((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            		((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).setFocusable(false);
            		((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).adjustSizeBeforeOrder();
            		AlignmentUtils.moveToFront((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            	}            	
            }
            e = null;
        }                
    }
    
    /**
     * Attaches the order-by-enter listener to every tab-order field and makes each unfocusable, so
     * a field is picked through the listener instead of keyboard focus.
     */
    public void addJLEEventListenerToField()
    {
    	Enumeration e = m_ocgleLEGroupList.elements();
    	while (e.hasMoreElements())
    	{
    		((OcgleDciGroupContainer)e.nextElement()).addJLEEventListenerToField();    		   		
    	}
    	e = null;
    	
        e = m_ocgleInputObjectList.elements();
        while (e.hasMoreElements())
        {
            LayoutItem item = (LayoutItem)e.nextElement();
            ((OcgleDciComponentItem)item).addJLEEventListener(m_ocgleOrderByEnterSelectionListener);
            ((OcgleDciComponentItem)item).setFocusable(false);
        }
        e = null;          
    	
        e = m_ocgleCheckboxGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDciCheckboxGroup checkboxGroup = (OcgleDciCheckboxGroup)e.nextElement();
            for (int k=0; k<checkboxGroup.tabOrderFields.size(); k++)
            {
            	((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(k)).addJLEEventListener(m_ocgleOrderByEnterSelectionListener);          
            	((OcgleDciComponentItem)checkboxGroup.tabOrderFields.elementAt(k)).setFocusable(false);
            }
        }
        e = null;
    }


//==================================================

  public void removeJLEEventListenerFromField()
  {
    Enumeration eG  =  m_ocgleLEGroupList.elements();
    while (eG.hasMoreElements()){
      OcgleDciGroupContainer group = (OcgleDciGroupContainer)eG.nextElement();
      group.removeJLEEventListenerFromField();
    }
    Enumeration eL = m_ocgleInputObjectList.elements();
    while (eL.hasMoreElements()){
       OcgleDciComponentItem item = (OcgleDciComponentItem)eL.nextElement();
       item.removeJLEEventListener(m_ocgleOrderByEnterSelectionListener);
    }

    Enumeration eChkB = m_ocgleCheckboxGroupList.elements();
    while (eChkB.hasMoreElements()){
       OcgleDciCheckboxGroup g = (OcgleDciCheckboxGroup)eChkB.nextElement();
       for(int i=0 ; i<g.tabOrderFields.size(); i++)
       {
         OcgleDciComponentItem item = (OcgleDciComponentItem)g.tabOrderFields.elementAt(i);
         item.removeJLEEventListener(m_ocgleOrderByEnterSelectionListener);
       }
    }
  }
//==============================
  public void doOrderByClick()
  {
    // Positions must be computed before the span and repeat checks, because both read them.
    calculatePositionForTabOrder();

    // Ordering is refused while any checkbox group spans pages; the menu goes back to its default
    // mode so the user is not left in a half-entered order mode.
    








    // In lock mode every repeating question group must have its repeats placed correctly and none
    // missing before ordering may start.
    












    // The ordering steps run only if the toolbar accepts switching to state 20; otherwise nothing
    // changes.
    if (m_ocgleToolBar.activeToolbar(OcgleDciToolBar.ID_TOOLBAR_ORDER_BY_CLICK))
    {
      setActiveToolbar(20);

      showDataEntryForTabOrder();
      m_ocgleOrderByClickSelectionListener.afterOrderDone();
      // While ordering, the font bar is put into the not-laid-out mode and the menu is hidden;
      // doOrderDone restores both.
      m_ocgleFontBar.setLaidOutButtonMode(NOT_LAID_OUT);
      m_ocgleMenu.setVisible(false);
    }
  }
//================================================================================
  public void doOrderByEnter()
  {
    calculatePositionForTabOrder();
    








    












    if (m_ocgleToolBar.activeToolbar(OcgleDciToolBar.ID_TOOLBAR_ORDER_BY_ENTER))
    {
      setActiveToolbar(10);

      showDataEntryForTabOrder();
      // Enter ordering needs the enter listener on every field; doOrderDone removes it again in
      // mode 2.
      addJLEEventListenerToField();
      m_ocgleFontBar.setLaidOutButtonMode(NOT_LAID_OUT);
      m_ocgleMenu.setVisible(false);
      System.out.println("before tab order: ");
    }
  }

//============

  public void doOrderDisplay()
  {
    calculatePositionForTabOrder();
    // Display of the order skips the span and repeat checks because it only shows the current
    // order.
    if (m_ocgleToolBar.activeToolbar(OcgleDciToolBar.ID_TOOLBAR_ORDER_DISPLAY))
    {
      setActiveToolbar(30);
      displayItemsOrderAcrossBlocks();
      showDataEntryForTabOrder();
      m_ocgleFontBar.setLaidOutButtonMode(NOT_LAID_OUT);
      m_ocgleMenu.setVisible(false);
    }
  }
//=========================
  public void doOrderDone()
  {
    // Selection is cleared before the toolbar switch so no item stays selected once the ordering
    // view is left.
    doDeselectAll();

    if (m_ocgleToolBar.activeToolbar(OcgleDciToolBar.ID_TOOLBAR_ORDER_DONE))
    {
      setActiveToolbar(40);
      hideDataEntryAfterTabOrder();
      calculateTabOrderAfterOrdering();
      // Mode 1 is the click-ordering state and mode 2 the enter-ordering state, so each has its
      // own listener cleanup; other modes skip both.
      if (m_ocgleCanvas.getMode() == 1)
      {
        m_ocgleOrderByClickSelectionListener.afterOrderDone();
      }
      if (m_ocgleCanvas.getMode() == 2)
      {
        removeJLEEventListenerFromField();
      }
      m_ocgleMenu.setMenuModeDefault();
      m_layoutBaseContainer.repaintItem();
      m_ocgleFontBar.setLaidOutButtonMode(LAID_OUT);


      // The laid-out button is enabled only while the not-laid-out container still holds at least
      // one item.
      if(m_notLayoutBaseContainer.getItemCount() <= 0)
      {
        m_ocgleToolBar.setLaidOutButtonEnabled(false);

      }
      else
           m_ocgleToolBar.setLaidOutButtonEnabled(true);
      m_ocgleMenu.setVisible(true);


      // When changes cannot be saved, toolbar action 180 stays disabled even after ordering ends.
      if (!m_ocgleChangesSave)
      {
        m_ocgleToolBar.setEnabled(180,false);
      }
    }
  }
//======================================================
  public void hideDataEntryAfterTabOrder()
  {
    Enumeration eG = m_ocgleLEGroupList.elements();
    while (eG.hasMoreElements())
    {

      OcgleDciGroupContainer c = (OcgleDciGroupContainer)eG.nextElement();
      c.hideDataEntryAfterTabOrder();
    }
    // With data entry hidden, fields are taken off their parent after ordering; with it shown they
    // stay but are pushed behind other items.
    if (! m_ocgleMenu.isShowDataEntry())
    {
      Enumeration eL = m_ocgleInputObjectList.elements();
      while (eL.hasMoreElements()){
         LayoutItem item = (LayoutItem)eL.nextElement();

         // Frozen fields, marked "Y" in any case, are painted blue after ordering.
         if (((OcgleDciComponentItem)item).frozen.equalsIgnoreCase("Y"))
         {
           ((OcgleDciComponentItem)item).setFieldBackground(Color.blue);
         }

          ((OcgleDciComponentItem)item).adjustSizeAfterOrder();
         // The parent is read from each item, so an item already detached would fail here.
         item.getItemParent().removeItem(item);
      }
    }
    else
    {
      Enumeration eL = m_ocgleInputObjectList.elements();
      while (eL.hasMoreElements()){
         LayoutItem item = (LayoutItem)eL.nextElement();
         if (((OcgleDciComponentItem)item).frozen.equalsIgnoreCase("Y"))
         {
           ((OcgleDciComponentItem)item).setFieldBackground(Color.blue);
         }
         ((OcgleDciComponentItem)item).adjustSizeAfterOrder();

          AlignmentUtils.moveToBack(item);
      }
    }

    // Checkbox group fields are always detached, whichever data entry setting is on.
    Enumeration enum2 = m_ocgleCheckboxGroupList.elements();
    while (enum2.hasMoreElements())
    {
       OcgleDciCheckboxGroup g = (OcgleDciCheckboxGroup)enum2.nextElement();
       for(int i=0 ; i<g.tabOrderFields.size(); i++)
       {

        ((OcgleDciComponentItem)g.tabOrderFields.elementAt(i)).getItemParent().removeItem((OcgleDciComponentItem)g.tabOrderFields.elementAt(i));
       }
    }

  }
//===================================================
  public void doOrderPlus()
  {
    m_ocgleOrderByEnterSelectionListener.switchWithNext();
  }
//=========================================================
  public void doOrderMinus()
  {
     m_ocgleOrderByEnterSelectionListener.switchWithPrev();
  }
//===========================================================

//---Reorder tab order of the items by row,col ----------------------------------------

  public void doReorder()
  {
    calculatePositionForTabOrder();
    






    reOrderItemsByRowCol();

  }

  public void reOrderItemsByRowCol()
  {




    Enumeration e = m_ocgleCheckboxGroupList.elements();
    while (e.hasMoreElements())
    {
      OcgleDciCheckboxGroup cg = (OcgleDciCheckboxGroup)e.nextElement();
      // Group positions must be known before sorting, since the sort compares them with field
      // positions.
      cg.calculateGroupPosition();
    }


    OcgleVector v1;
    int count = m_ocgleInputObjectVectors.size();
    for (int i=0; i< count; i++){
      v1 = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
      // Each block is sorted on its own, so tab numbers restart per block.
      v1.sort(OcgleConstant.SORTMETHOD_ROWCOL);
    }

    for (int i=0; i< count; i++){
      v1 = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
      for (int j=0; j<v1.size(); j++)
      {
        if (v1.elementAt(j) instanceof OcgleDciComponentItem)
        {
         ((OcgleDciComponentItem)v1.elementAt(j)).calculateTabOrderAfterReorder(j+1);
        }
        else if (v1.elementAt(j) instanceof OcgleDciCheckboxGroup)
        {
         ((OcgleDciCheckboxGroup)v1.elementAt(j)).calculateTabOrderAfterReorder(j+1);
        }
      }
    }

  }

//---------------------------------------------------------
// Show grid for the layout box -----------------------
//-------------------------------------------------------
  public void doShowGrid()
  {
    // Both containers get the same grid so that laid-out and not-laid-out items line up alike; the
    // grid is drawn in 10 by 10 units by default.
    m_layoutBaseContainer.setPainter( m_ocgleMenu.isShowGrid() ?
       new GridPainter( m_ocgleGridWidth, m_ocgleGridHeight )
       : null);

    m_notLayoutBaseContainer.setPainter( m_ocgleMenu.isShowGrid() ?
       new GridPainter( m_ocgleGridWidth, m_ocgleGridHeight )
       : null);

    m_layoutBaseContainer.repaintItem();
  }
//====================================================
// Center item in canvas-----------------
//-------------------------------------------------------
  public void doCenterOnSelection()
  {
    LayoutItem[] selection = m_bounds.getSelectedItems();
    Point2D prevLocation = m_ocgleCanvas.getViewportLocation();
    m_ocgleCanvas.centerOnItems( selection );

    Point2D currLocation = m_ocgleCanvas.getViewportLocation();

    double dx = currLocation.getX() - prevLocation.getX();
    double dy = currLocation.getY() - prevLocation.getY();

    int x = m_canvasScrollBox.getHorizontalRuler().getScrollPosition();
    int y = m_canvasScrollBox.getVerticalRuler().getScrollPosition();

    // The scroll offset is moved by the viewport shift scaled by 1.11, so the rulers follow the
    // canvas after centering; with an empty selection the shift is whatever centerOnItems leaves,
    // often zero.
    m_canvasScrollBox.getHorizontalRuler().setScrollPosition((int)(x + dx *1.11));
    m_canvasScrollBox.getVerticalRuler().setScrollPosition((int)(y + dy * 1.11));
  }

  public void doSnapToGrid()
  {
    if( m_ocgleMenu.isSnapToGrid() ) {
      // Mode is reset to 0 before the snapped item and interval change, then set to 2 to turn
      // snapping on with the new values.
      m_ocgleGridSnap.setMode( 0 );
      m_ocgleGridSnap.setSnappedItem( m_layoutBaseContainer );
      m_ocgleGridSnap.setGridInterval( m_ocgleGridWidth, m_ocgleGridHeight );
      m_ocgleGridSnap.setMode( 2 );
    }
    else
    {
      // Clearing the snapped item turns snapping off without touching the interval.
      m_ocgleGridSnap.setSnappedItem( null );

    }
    m_layoutBaseContainer.repaintItem();
  }

// Show Data Entry Field --------------------------------------------------------
//-----------------------------------------------------------------------------
  public void doShowDataEntryField()
  {
      Enumeration eG = m_ocgleLEGroupList.elements();
      while (eG.hasMoreElements())
      {
        OcgleDciGroupContainer  g = (OcgleDciGroupContainer)eG.nextElement();
        g.doShowDataEntry();
      }

    // Showing data entry adds every field back to its container and greys checkboxes; hiding
    // removes fields but keeps labels.
    if (m_ocgleMenu.isShowDataEntry())
    {
      Enumeration eL = m_ocgleInputObjectList.elements();
      while (eL.hasMoreElements()){
        LayoutItem canvasItem = (LayoutItem)eL.nextElement();
        m_layoutBaseContainer.addItem(canvasItem);

        // When changes cannot be saved, re-added fields are made unselectable so they cannot be
        // moved.
        if (!m_ocgleChangesSave)
        {
          SelectionTool.setSelectable(canvasItem, false);
        }
      }

      Enumeration checkboxGroups = m_ocgleCheckboxGroupList.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDciCheckboxGroup g = (OcgleDciCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).repaintItem();
         }
      }
      m_layoutBaseContainer.repaintItem();


      // items that are not laid out
      eL = m_ocgleInputObjectListNotLaidOut.elements();
      while (eL.hasMoreElements()){
        LayoutItem canvasItem = (LayoutItem)eL.nextElement();
        m_notLayoutBaseContainer.addItem(canvasItem);
        if (!m_ocgleChangesSave)
        {
          SelectionTool.setSelectable(canvasItem, false);
        }
      }

      checkboxGroups = m_ocgleCheckboxGroupListNotLaidOut.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDciCheckboxGroup g = (OcgleDciCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).repaintItem();
         }
      }

      m_notLayoutBaseContainer.repaintItem();
      //============================

    }
    else
    {
      LayoutItem[] items = m_layoutBaseContainer.getItems();

      // The item array is a snapshot, so removing items during the loop does not skip any.
      for(int i = 0; i < items.length; i++) {
        if (items[i] instanceof OcgleDciComponentItem && !(items[i] instanceof OcgleDciLabel))
          m_layoutBaseContainer.removeItem(items[i]);
      }

      Enumeration checkboxGroups = m_ocgleCheckboxGroupList.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDciCheckboxGroup g = (OcgleDciCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           // Frozen checkboxes stay grey when fields are hidden; the others turn blue.
           if(((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).frozen.equalsIgnoreCase("Y"))
           {
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           }
           else
           {


           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.blue;
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).repaintItem();

           }
         }
      }


      m_layoutBaseContainer.repaintItem();

      LayoutItem[] noLItems = m_notLayoutBaseContainer.getItems();


      for(int i = 0; i < noLItems.length; i++) {
        if (noLItems[i] instanceof OcgleDciComponentItem && !(noLItems[i] instanceof OcgleDciLabel))
          m_notLayoutBaseContainer.removeItem(noLItems[i]);
      }

      checkboxGroups = m_ocgleCheckboxGroupListNotLaidOut.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDciCheckboxGroup g = (OcgleDciCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           if(((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).frozen.equalsIgnoreCase("Y"))
           {
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();

           }
           else
           {
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.blue;
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).repaintItem();
           ((OcgleDciCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           }
         }
      }


      m_notLayoutBaseContainer.repaintItem();
    }
  }
//====================================================================
//================================================


  public void doShowLabelBackground()
  {
    Color returnColor = Color.white;

    if (m_ocgleMenu.isShowLabelBackground())
      returnColor = LABEL_BACKGROUND;

    LayoutItem[]items = m_layoutBaseContainer.getItems() ;
    for (int i = 0; i< items.length; i++)
    {
      // Labels with entity id "0" keep their background; the id is compared as a string and a null
      // id counts as not "0".
      if (items[i] instanceof OcgleDciLabel && !"0".equals(((OcgleDciLabel)items[i]).entityId))
      {
         ((OcgleDciLabel)items[i]).setBackground(returnColor);
         ((OcgleDciLabel)items[i]).invalidateZoomImage();
      }
      else if (items[i] instanceof OcgleDciGroupContainer)
      {
        ((OcgleDciGroupContainer)items[i]).showLabelBackground(returnColor);
        ((OcgleDciGroupContainer)items[i]).invalidateZoomImage();
      }
    }
    items = null;
  }

  /**
   * Aligns or distributes the selected items for the command code pAlignEvent: 1 left, 2 right, 3
   * horizontal center, 4 top, 5 vertical center, 6 bottom, 7 distribute horizontally, 8 distribute
   * vertically. Items that follow a moved item (labels, prompts, input objects, group contents)
   * are shifted by the same delta, and all moves go into one undo edit when the canvas has undo
   * listeners.
   */
  private void alignRoutine(int pAlignEvent)
  {

    LayoutItem[] ItemList = m_bounds.getSelectedItems();
    OcgleVector OcgleVector = new OcgleVector();
    for (int i = 0; i < ItemList.length; i++)
    {
      // Page breaks are skipped. Each kept item records its position before the move in
      // upperLeftX_align and upperLeftY_align, so the delta can be worked out after alignment.
      if (ItemList[i] instanceof OcgleDciBaseItem && !(ItemList[i] instanceof OcgleDciDCMPageBreak))
      {
        ((OcgleDciBaseItem)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDciBaseItem)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        OcgleVector.addElement(ItemList[i]);
      }
      else if (ItemList[i] instanceof OcgleDciLabel)
      {
        ((OcgleDciLabel)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDciLabel)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        OcgleVector.addElement(ItemList[i]);

      }
      else if (ItemList[i] instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)ItemList[i]).entityType.equalsIgnoreCase("FormField"))
      {
        ((OcgleDciComponentItem)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDciComponentItem)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        // For distribution, a form field is only distributed on its own when its owning entity is
        // listed and not itself selected. Otherwise the owner moves it as a follower, and
        // distributing it twice would double its shift.
        if ((pAlignEvent == 7 || pAlignEvent == 8) && m_ocgleEntityList.get(((OcgleDciComponentItem)ItemList[i]).entityId) != null && !BoundsTool.isSelected((OcgleDciBaseItem)m_ocgleEntityList.get(((OcgleDciComponentItem)ItemList[i]).entityId)))
          OcgleVector.addElement(ItemList[i]);
        else if (pAlignEvent != 7 && pAlignEvent != 8)
          OcgleVector.addElement(ItemList[i]);
      }
      else if (ItemList[i] instanceof OcgleDciGroupContainer)
      {
        ((OcgleDciGroupContainer)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDciGroupContainer)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        OcgleVector.addElement(ItemList[i]);
      }
    }
    // copy to new array
    LayoutItem[] nItemList = new LayoutItem[OcgleVector.size()];
    // nItemList is a snapshot of the selection. OcgleVector keeps growing with followers below, so
    // nItemList must not be rebuilt from it.
    OcgleVector.copyInto(nItemList);
    // alignEditAdd stays true only while the alignment or distribution itself runs. Other handlers
    // can read it to tell these moves apart from user moves.
    alignEditAdd = true;
    boolean doMove = false;
    if (nItemList.length > 0)
    {
      switch (pAlignEvent)
      {
        case 1:
          AlignmentUtils.alignLeft(nItemList);
          break;
        case 2:
          AlignmentUtils.alignRight(nItemList);
          break;
        case 3:
          AlignmentUtils.alignHorizontalCenter(nItemList);
          break;
        case 4:
          AlignmentUtils.alignTop(nItemList);
          break;
        case 5:
          AlignmentUtils.alignVerticalCenter(nItemList);
          break;
        case 6:
          AlignmentUtils.alignBottom(nItemList);
          break;
        case 7:
          // Distribution works on the vector and reports whether anything moved. Alignment always
          // counts as a move.
          doMove = OcgleUtils.distributeHorizontally(this, OcgleVector);         
          break;
        case 8:
          doMove = OcgleUtils.distributeVertically(this, OcgleVector);
          break;           
      }
    }
    alignEditAdd = false;
    // A distribution that moved nothing stops here, so followers are not shifted and no undo edit
    // is recorded.
    if (!doMove && (pAlignEvent == 8 || pAlignEvent == 7))
      return;
    //add in any missing objects that follow the moved items: labels, prompts, input objects, group contents
    double deltaX = 0.0, deltaY = 0.0;
    // The delta is the item's position after clamping minus its position before the move. For
    // example, an item at x=40 aligned left to x=5 is clamped to dcm_min_x=12, so deltaX = 12 - 40
    // = -28, and its label moves by -28 too.
    for (int idx = 0; idx < nItemList.length; ++idx)
    {
      if (nItemList[idx] instanceof OcgleDciCheckbox)              // for checkbox
      {
        // Keeps the item at or right of dcm_min_x and at or below y=1 before the delta is taken,
        // so followers move by the clamped amount.
        if (((OcgleDciCheckbox)nItemList[idx]).getItemLocation().getX() < dcm_min_x)
          ((OcgleDciCheckbox)nItemList[idx]).setItemLocation(dcm_min_x, ((OcgleDciCheckbox)nItemList[idx]).getItemLocation().getY());
        if (((OcgleDciCheckbox)nItemList[idx]).getItemLocation().getY() < 1)
          ((OcgleDciCheckbox)nItemList[idx]).setItemLocation(((OcgleDciCheckbox)nItemList[idx]).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDciCheckbox)nItemList[idx]).getItemLocation().getX() - ((OcgleDciCheckbox)nItemList[idx]).upperLeftX_align;
        deltaY = ((OcgleDciCheckbox)nItemList[idx]).getItemLocation().getY() - ((OcgleDciCheckbox)nItemList[idx]).upperLeftY_align;
        // for checkbox's label
        if (((OcgleDciCheckbox)nItemList[idx]).labelRef != null && m_ocgleEntityList.containsKey(((OcgleDciCheckbox)nItemList[idx]).labelRef))  //label of a checkbox
        {
          OcgleDciLabel OcgleDciLabel = (OcgleDciLabel)m_ocgleEntityList.get(((OcgleDciCheckbox)nItemList[idx]).labelRef);
          // Only a label that is not frozen ("N") and not selected is moved. A selected label was
          // already aligned itself and would otherwise be shifted twice.
          if (OcgleDciLabel != null && OcgleDciLabel.frozen.equalsIgnoreCase("N") && !BoundsTool.isSelected(OcgleDciLabel))
          {
            OcgleDciLabel.upperLeftX_align = OcgleDciLabel.getItemLocation().getX();
            OcgleDciLabel.upperLeftY_align = OcgleDciLabel.getItemLocation().getY();
            OcgleDciLabel.setItemLocation(getProperX(OcgleDciLabel.getItemLocation().getX() + deltaX, OcgleDciLabel.getItemSize().getWidth()), getProperY(OcgleDciLabel.getItemLocation().getY() + deltaY, OcgleDciLabel.getItemSize().getHeight()));
            OcgleVector.addElement(OcgleDciLabel);

          }
        }
        //for checkbox's prompt
        OcgleDciCheckboxGroup cbGroup = (OcgleDciCheckboxGroup)m_ocgleCheckboxGroupList.get(((OcgleDciCheckbox)nItemList[idx]).checkboxGroupEntityId);
        // Only the first checkbox of its group carries the group prompt, so the prompt moves
        // exactly once per group. The group must be in m_ocgleCheckboxGroupList, since cbGroup is
        // used without a null check.
        if (cbGroup.checkboxVector.size() > 0 && ((OcgleDciCheckbox)cbGroup.checkboxVector.elementAt(cbGroup.firstCheckBox())).equals((OcgleDciCheckbox)nItemList[idx]) && ((OcgleDciCheckbox)nItemList[idx]).checkboxGroupPromptRef != null && m_ocgleEntityList.containsKey(((OcgleDciCheckbox)nItemList[idx]).checkboxGroupPromptRef))  //Add Label
        {
          OcgleDciLabel OcgleDciLabel = (OcgleDciLabel)m_ocgleEntityList.get(((OcgleDciCheckbox)nItemList[idx]).checkboxGroupPromptRef);
          if (OcgleDciLabel != null && OcgleDciLabel.frozen.equalsIgnoreCase("N") && !BoundsTool.isSelected(OcgleDciLabel))
          {
            OcgleDciLabel.upperLeftX_align = OcgleDciLabel.getItemLocation().getX();
            OcgleDciLabel.upperLeftY_align = OcgleDciLabel.getItemLocation().getY();
            OcgleDciLabel.setItemLocation(getProperX(OcgleDciLabel.getItemLocation().getX() + deltaX, OcgleDciLabel.getItemSize().getWidth()), getProperY(OcgleDciLabel.getItemLocation().getY() + deltaY, OcgleDciLabel.getItemSize().getHeight()));
            OcgleVector.addElement(OcgleDciLabel);

          }
        }
      }  // Checkbox over    
      else if (nItemList[idx] instanceof OcgleDciBaseItem)
      {
        if (((OcgleDciBaseItem)nItemList[idx]).entityType.equalsIgnoreCase("FormField"))
        {
          if (((OcgleDciBaseItem)nItemList[idx]).getItemLocation().getX() < dcm_min_x)
            ((OcgleDciBaseItem)nItemList[idx]).setItemLocation(dcm_min_x, ((OcgleDciBaseItem)nItemList[idx]).getItemLocation().getY());
          if (((OcgleDciBaseItem)nItemList[idx]).getItemLocation().getY() < 1)
            ((OcgleDciBaseItem)nItemList[idx]).setItemLocation(((OcgleDciBaseItem)nItemList[idx]).getItemLocation().getX(), 1);
          //get deltax and deltay
          deltaX = ((OcgleDciBaseItem)nItemList[idx]).getItemLocation().getX() - ((OcgleDciBaseItem)nItemList[idx]).upperLeftX_align;
          deltaY = ((OcgleDciBaseItem)nItemList[idx]).getItemLocation().getY() - ((OcgleDciBaseItem)nItemList[idx]).upperLeftY_align;
          // The input object of a form field follows it unless it is frozen. During alignment it
          // is left alone if it is selected itself, but during distribution it always follows.
          if (m_ocgleInputObjectList.get(((OcgleDciBaseItem)nItemList[idx]).entityId) != null)
          {
            OcgleDciComponentItem OcgleDciComponentItem = (OcgleDciComponentItem)m_ocgleInputObjectList.get(((OcgleDciBaseItem)nItemList[idx]).entityId);
            if (OcgleDciComponentItem.frozen.equalsIgnoreCase("N"))
            {
              OcgleDciComponentItem.upperLeftX_align = OcgleDciComponentItem.getItemLocation().getX();
              OcgleDciComponentItem.upperLeftY_align = OcgleDciComponentItem.getItemLocation().getY();
              if (pAlignEvent != 7 && pAlignEvent != 8 && BoundsTool.isSelected(OcgleDciComponentItem))
                ;
              else
              {
                OcgleDciComponentItem.setItemLocation(getProperX(OcgleDciComponentItem.getItemLocation().getX() + deltaX, OcgleDciComponentItem.getItemSize().getWidth()), getProperY(OcgleDciComponentItem.getItemLocation().getY() + deltaY, OcgleDciComponentItem.getItemSize().getHeight()));
                OcgleVector.addElement(OcgleDciComponentItem);
              }
            }
          }
          // The prompt label follows the form field under the same frozen and not-selected rules
          // as checkbox labels.
          if (((OcgleDciBaseItem)nItemList[idx]).promptRef != null && m_ocgleEntityList.get(((OcgleDciBaseItem)nItemList[idx]).promptRef) != null)  //add Label
          {
            OcgleDciLabel OcgleDciLabel = (OcgleDciLabel)m_ocgleEntityList.get(((OcgleDciBaseItem)nItemList[idx]).promptRef);
            if (OcgleDciLabel.frozen.equalsIgnoreCase("N") && !BoundsTool.isSelected(OcgleDciLabel))
            {
              OcgleDciLabel.upperLeftX_align = OcgleDciLabel.getItemLocation().getX();
              OcgleDciLabel.upperLeftY_align = OcgleDciLabel.getItemLocation().getY();
              OcgleDciLabel.setItemLocation(getProperX(OcgleDciLabel.getItemLocation().getX() + deltaX, OcgleDciLabel.getItemSize().getWidth()), getProperY(OcgleDciLabel.getItemLocation().getY() + deltaY, OcgleDciLabel.getItemSize().getHeight()));
              OcgleVector.addElement(OcgleDciLabel);
            }
          }
        }
      }  //else for FormFields over
      else if (nItemList[idx] instanceof OcgleDciGroupContainer && !((OcgleDciGroupContainer)nItemList[idx]).isOKToDelete())
      {
        if (((OcgleDciGroupContainer)nItemList[idx]).getItemLocation().getX() < dcm_min_x)
          ((OcgleDciGroupContainer)nItemList[idx]).setItemLocation(dcm_min_x, ((OcgleDciGroupContainer)nItemList[idx]).getItemLocation().getY());
        if (((OcgleDciGroupContainer)nItemList[idx]).getItemLocation().getY() < 1)
          ((OcgleDciGroupContainer)nItemList[idx]).setItemLocation(((OcgleDciGroupContainer)nItemList[idx]).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDciGroupContainer)nItemList[idx]).getItemLocation().getX() - ((OcgleDciGroupContainer)nItemList[idx]).upperLeftX_align;
        deltaY = ((OcgleDciGroupContainer)nItemList[idx]).getItemLocation().getY() - ((OcgleDciGroupContainer)nItemList[idx]).upperLeftY_align;
        ((OcgleDciGroupContainer)nItemList[idx]).alignRoutine(deltaX, deltaY, OcgleVector);
      }
    }
    // collect the moves into one undoable edit when someone listens for undo
    UndoableEdit compoundEdit = null;
    boolean flag = false;
    // A compound edit is only built when more than one item moved and the canvas has undo
    // listeners. In every other case no undo event is sent.
    if (OcgleVector != null && OcgleVector.size() > 1 && m_ocgleCanvas.hasUndoableEditListeners())
      flag = true;
    if (flag && OcgleVector.size() > 1)
    {
      compoundEdit = new CompoundEdit();
    }
    else
    {
      compoundEdit = null;
    }
    // This runs a second clamp over every moved item, followers included, because getProperX and
    // getProperY could still place a follower left of dcm_min_x or above y=1. It then recomputes
    // each item's delta for its MoveUndo.
    for (int idx = 0; idx < OcgleVector.size(); ++idx)
    {
      if (OcgleVector.elementAt(idx) instanceof OcgleDciBaseItem) 
      {
        if (((OcgleDciBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getX() < dcm_min_x)
          ((OcgleDciBaseItem)OcgleVector.elementAt(idx)).setItemLocation(dcm_min_x, ((OcgleDciBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getY());
        if (((OcgleDciBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getY() < 1)
          ((OcgleDciBaseItem)OcgleVector.elementAt(idx)).setItemLocation(((OcgleDciBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDciBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getX() - ((OcgleDciBaseItem)OcgleVector.elementAt(idx)).upperLeftX_align;
        deltaY = ((OcgleDciBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getY() - ((OcgleDciBaseItem)OcgleVector.elementAt(idx)).upperLeftY_align;

      }
      else if (OcgleVector.elementAt(idx) instanceof OcgleDciComponentItem)
      {
        if (((OcgleDciComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getX() < dcm_min_x)
          ((OcgleDciComponentItem)OcgleVector.elementAt(idx)).setItemLocation(dcm_min_x, ((OcgleDciComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getY());
        if (((OcgleDciComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getY() < 1)
          ((OcgleDciComponentItem)OcgleVector.elementAt(idx)).setItemLocation(((OcgleDciComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDciComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getX() - ((OcgleDciComponentItem)OcgleVector.elementAt(idx)).upperLeftX_align;
        deltaY = ((OcgleDciComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getY() - ((OcgleDciComponentItem)OcgleVector.elementAt(idx)).upperLeftY_align;

      }
      else if (OcgleVector.elementAt(idx) instanceof OcgleDciGroupContainer)
      {
        if (((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getX() < dcm_min_x)
          ((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).setItemLocation(dcm_min_x, ((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getY());
        if (((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getY() < 1)
          ((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).setItemLocation(((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getX() - ((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).upperLeftX_align;
        deltaY = ((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getY() - ((OcgleDciGroupContainer)OcgleVector.elementAt(idx)).upperLeftY_align;
      }
      //adds a MoveUndo to our compoundEdit
      if (compoundEdit != null)
      {
        // The MoveUndo takes the same delta that was applied, so undoing restores the position
        // recorded before the move.
        compoundEdit = _addToMoveUndo(compoundEdit, (LayoutItem)OcgleVector.elementAt(idx), true, deltaX, deltaY);
      }
    }




    if (compoundEdit != null)
    {
      ((CompoundEdit)compoundEdit).end();
      m_ocgleCanvas.processUndoableEditEvent(new UndoableEditEvent(m_bounds, compoundEdit));
    }
  }


  /**
   * Each align and distribute command first requires the data entry view, showing alert 500000
   * otherwise. It then refuses to act if any frozen item is involved.
   */
  public void doAlignLeft()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDciMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(1);
    }
  }

  public void  doDistributeH()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDciMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be distributed!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(7);
      // Distribution alone repaints the container after it runs.
      m_layoutBaseContainer.repaintItem();
    }
  }

  public void  doDistributeV()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDciMessage.doAlert(500000);
      return;
    }
    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be distributed!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(8);
      m_layoutBaseContainer.repaintItem();
    }
  }

  /**
   * With fire true, the move is appended to edit and edit is returned. With fire false, the new
   * MoveUndo replaces edit outright.
   */
  private UndoableEdit _addToMoveUndo(UndoableEdit edit, LayoutItem layoutItem, boolean fire, double Xincrement, double Yincrement)
  {
    UndoableEdit moveUndo = new MoveUndo(layoutItem, Xincrement, Yincrement, null);
    if (fire)
    {
      edit.addEdit(moveUndo);
    }
    else
    {
      edit = moveUndo;
    }
    return edit;
  }

  public void doAlignMiddleHorizontal()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDciMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(3);
    }
  }

  public void doAlignRight()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDciMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(2);
    }
  }

  public void doAlignTop()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDciMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(4);
    }
  }

  public void doAlignMiddleVertical()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDciMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(5);
    }
  }

  public void doAlignBottom()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDciMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(6);
    }
  }

  /**
   * Clears the selection in all three tools so that none of them keeps a stale selection.
   */
  public void doDeselectAll()
  {
    m_bounds.processDeselectAll();
    m_clickSelection.processDeselectAll();
    m_enterSelection.processDeselectAll();
  }


  
  public void doHelpVersion()
  {
  }
  
  /**
   * Help type 500 picks the laid-out or not-laid-out help depending on the page. Any other type
   * shows the ordering help.
   */
  public void doHelp(int pHelpType)
  {
    if (pHelpType == 500 && isLaidOutPage())
    {
      showHelpFile(OcgleDciMessage.getHelpFileText("Help_File_LaidOut"));
    }
    else if (pHelpType == 500 && !isLaidOutPage())
    {
      showHelpFile(OcgleDciMessage.getHelpFileText("Help_File_NotLaidOut"));
    }
    else
    {
      showHelpFile(OcgleDciMessage.getHelpFileText("Help_File_Order"));
    }
  }


  public void doHelp(String MessageKey)
  {

    String filestr= OcgleDciMessage.getHelpFileText(MessageKey);

    // Show the help message in the Help Window
    showHelpFile(filestr);
  }

  public void showHelpFile(String helpFileTextKey)
  {
    m_ocgleWrapper.showHelpFile(helpFileTextKey);
  }

  public void doHelpTest()
  {
    Vector vec= new Vector();

    vec.addElement("One");
    vec.addElement("Two");
  }

  /**
   * Maps a toolbar or menu tool id to its compound tool; the ids run from 70 to 86. An unknown id
   * leaves the new tool null, and the bounds tool is always registered as the default tool first.
   */
  public void doUpdateTool(int ocgleToolId)
  {
    CompoundTool ocgleNewTool= null ;

    // Based on ocgle tool id, get the correct tool.
    switch (ocgleToolId)
    {
      // JLE Bounds tool
      case 70:
          ocgleNewTool= m_compoundBounds;
          break;

      // JLE Create text tool
      case 80:
          ocgleNewTool= m_compoundCreateText;
          // The label create tool is only enabled here. No other branch in this method disables
          // it.
          m_ocgleLableCreateTool.setEnabled(true);
          break;

      // JLE Create rectangle tool
      case 81:
          ocgleNewTool= m_compoundCreateRect;
          break;

      // JLE Create rounded rectangle tool
      case 82:
          ocgleNewTool= m_compoundCreateRoundedRect;
          System.out.println("drawing a rounded rect.");
          break;

      // JLE Create eclipse tool
      case 83:
          ocgleNewTool= m_compoundCreateEclipse;
          System.out.println("drawing a eclipse.");
          break;

      // JLE Create line tool
      case 84:
          ocgleNewTool= m_compoundCreateLine;
          System.out.println("drawing a line.");
          break;

      // JLE Create HLine tool
      case 85:
          ocgleNewTool= m_compoundCreateHLine;
          System.out.println("drawing a hline");
          break;

      // JLE Create VLine tool
      case 86:
          ocgleNewTool= m_compoundCreateVLine;
          System.out.println("drawing a vline");
          break;

    } // end of switch()

    m_ocgleCanvas.setDefaultTool(m_compoundBounds);

    // If the new tool is already selected
    if (m_ocgleCanvas.getTool() == ocgleNewTool)
    {
      // Just ignore, since selecting the same tool again.
      return;
    }

    // Clear the status message.
    clearStatus();

    // Select the new tool.
    m_ocgleCanvas.setTool(ocgleNewTool);
  }

  /**
   * This method is used after zoom.
   *
   */
  private void setRulerAfterZoom(double zoom)
  {
       // Unit 1 uses 111.00000000000001 pixels per major step at zoom 1.0. The minor tick spacing
       // is that value times zoom divided by 10, truncated to an int; at zoom 1.0 that is 11,
       // giving ticks every 110, 55 and 11 pixels.
       if(m_ocgleUnit== 1)
       {
           // Casting to int truncates the step, so at small zoom factors it can become 0. For
           // example, unit 1 at zoom sqrt(0.10) gives (int)3.51 = 3, while cm mode at that zoom
           // gives 0.
           Tick[] tickArray={
                        new Tick(80,  10*(int)(111.00000000000001 * zoom / 10.0)),
                        new Tick(50,   5*(int)(111.00000000000001 * zoom / 10.0)),
                        new Tick(30,     (int)(111.00000000000001 * zoom / 10.0))
                        };

           // Set the horizontal ruler.
           RulerStyle horizontalRulerStyle= new RulerStyle(tickArray, 111.00000000000001 * zoom);

           m_canvasScrollBox.getHorizontalRuler().setRulerStyle(horizontalRulerStyle);

           // Set the vertical ruler.
           RulerStyle verticalRulerStyle= new RulerStyle(tickArray, 111.00000000000001 * zoom);

           m_canvasScrollBox.getVerticalRuler().setRulerStyle(verticalRulerStyle);

       }
       else if(m_ocgleUnit== 2) // inch
       {
           Tick[] tickArray={
                        new Tick(80,  16*(int)(80.0 * zoom / 10.0)),
                        new Tick(60,   8*(int)(80.0 * zoom / 10.0)),
                        new Tick(40,   4*(int)(80.0 * zoom / 10.0)),
                        new Tick(30,   2*(int)(80.0 * zoom / 10.0)),
                        new Tick(20,     (int)(80.0 * zoom / 10.0))
                        };

           // Set the horizontal ruler.
           RulerStyle horizontalRulerStyle= new RulerStyle(tickArray, 80.0 * zoom);

           m_canvasScrollBox.getHorizontalRuler().setRulerStyle(horizontalRulerStyle);

           // Set the vertical ruler.
           RulerStyle verticalRulerStyle= new RulerStyle(tickArray, 80.0 * zoom);

           m_canvasScrollBox.getVerticalRuler().setRulerStyle(verticalRulerStyle);

       }
       else if(m_ocgleUnit== 3) // cm
       {
           Tick[] tickArray={
                        new Tick(75,  10*(int)(31.49606299 * zoom / 10.0)),
                        new Tick(50,   5*(int)(31.49606299 * zoom / 10.0)),
                        new Tick(25,     (int)(31.49606299 * zoom / 10.0))
                        };

           // Set the horizontal ruler.
           RulerStyle horizontalRulerStyle= new RulerStyle(tickArray, 31.49606299 * zoom);
           
           m_canvasScrollBox.getHorizontalRuler().setRulerStyle(horizontalRulerStyle);

           // Set the vertical ruler.
           RulerStyle verticalRulerStyle= new RulerStyle(tickArray, 31.49606299 * zoom);

           m_canvasScrollBox.getVerticalRuler().setRulerStyle(verticalRulerStyle);
       }
  }

  public void doSetZoom(int zoomSelectValue)
  {
        double newZoomFactor;
        // get the canvas x y scroll position
        double x= m_canvasScrollBox.getHorizontalRuler().getScrollPosition() / m_ocgleZoomFactor;
        double y= m_canvasScrollBox.getVerticalRuler().getScrollPosition() / m_ocgleZoomFactor;

		// Sizes are stored already multiplied by the current zoom, so they are first divided by
		// the old factor to get back to unzoomed units; line 305 multiplies them by the new factor
		// afterwards. Skipping either half makes sizes drift with each zoom change.
		m_ocgleCanvas.setJLECanvasSize(m_ocgleCanvas.getJLECanvasSize().getWidth() /m_ocgleZoomFactor, m_ocgleCanvas.getJLECanvasSize().getHeight() /m_ocgleZoomFactor);
		m_baseContainer.setItemSize(m_baseContainer.getItemSize().getWidth() /m_ocgleZoomFactor, m_baseContainer.getItemSize().getHeight() /m_ocgleZoomFactor);
		m_layoutBaseContainer.setItemSize(m_layoutBaseContainer.getItemSize().getWidth() /m_ocgleZoomFactor, m_layoutBaseContainer.getItemSize().getHeight() /m_ocgleZoomFactor);
		m_notLayoutBaseContainer.setItemSize(m_notLayoutBaseContainer.getItemSize().getWidth() /m_ocgleZoomFactor, m_notLayoutBaseContainer.getItemSize().getHeight() /m_ocgleZoomFactor);

        // Each selection index maps to the square root of its listed level, because setZoom is
        // given the same factor for both axes; level 4 gives 1.0, level 8 gives 2.0. Any index
        // outside 0 to 9 falls back to 1.0.
        switch (zoomSelectValue)
        {
            case 0:
                newZoomFactor = Math.sqrt(0.10d);
                break;
            case 1:
                newZoomFactor = Math.sqrt(0.25d);
                break;
            case 2:
                newZoomFactor = Math.sqrt(0.50d);
                break;
            case 3:
                newZoomFactor = Math.sqrt(0.75d);
                break;
            case 4:
                newZoomFactor = Math.sqrt(1.00d);
                break;
            case 5:
                newZoomFactor = Math.sqrt(1.50d);
                break;
            case 6:
                newZoomFactor = Math.sqrt(2.00d);
                break;
            case 7:
                newZoomFactor = Math.sqrt(3.00d);
                break;
            case 8:
                newZoomFactor = Math.sqrt(4.00d);
                break;
            case 9:
                newZoomFactor = Math.sqrt(8.00d);
                break;
            default:
                newZoomFactor = 1.0d;
        }

        m_ocgleCanvas.setZoom(newZoomFactor, newZoomFactor);

        // Check if need to show grid
        doShowGrid();

        // update the toolbar combo-box --  zoom combox index
        m_ocgleToolBar.setZoomSelect(zoomSelectValue);

        // update the menu bar option -- zoom select
        m_ocgleMenu.setZoomSelect(zoomSelectValue);
        
        // The field must be updated before the re-scaling below, which reads m_ocgleZoomFactor as
        // the new factor. Moving this line after the re-scaling would scale by the old factor
        // twice.
        m_ocgleZoomFactor= newZoomFactor;
        

        //Set Ruler
        setRulerAfterZoom(newZoomFactor);
       
        m_ocgleCanvas.setJLECanvasSize(m_ocgleCanvas.getJLECanvasSize().getWidth() *m_ocgleZoomFactor, m_ocgleCanvas.getJLECanvasSize().getHeight() *m_ocgleZoomFactor);
        m_baseContainer.setItemSize(m_baseContainer.getItemSize().getWidth() *m_ocgleZoomFactor, m_baseContainer.getItemSize().getHeight() *m_ocgleZoomFactor);
        m_layoutBaseContainer.setItemSize(m_layoutBaseContainer.getItemSize().getWidth() *m_ocgleZoomFactor, m_layoutBaseContainer.getItemSize().getHeight() *m_ocgleZoomFactor);
        m_notLayoutBaseContainer.setItemSize(m_notLayoutBaseContainer.getItemSize().getWidth() *m_ocgleZoomFactor, m_notLayoutBaseContainer.getItemSize().getHeight() *m_ocgleZoomFactor);

        // Reapint ruler
        m_canvasScrollBox.getVerticalRuler().repaint();
        m_canvasScrollBox.getHorizontalRuler().repaint();
        
  }

  /**
   * The mode counts as laid out only when it equals LAID_OUT, which is 1; every other value counts
   * as not laid out.
   */
  public boolean isLaidOutPage()
  {
    if (m_ocgleCurrentLaidoutMode == LAID_OUT)
    {
      return true;
    }
    else
    {	
      return false;
    }
  }

  /**
   * Items are deselected before the mode flips so that no selection carries over into the other
   * mode's container. Undo history is then discarded, because edits recorded in one mode do not
   * apply to the other.
   */
  public void doSwitchLaidOutMode()
  {
    // De-select all the items.
    doDeselectAll();

    // Check the current mode.
    if (isLaidOutPage() == true)
    {
      setNavigateModeNotLaidOut();
    }
    else
    {
      setNavigateModeLaidOut();
    }

    OcgleDciHistoryUndoManager undoManager= getUndoManager();
    undoManager.discardAllEdits();
  }


    //check if this page containing the divider
  public boolean containBlockDivider()
  {
    
    LayoutItem[] items= m_bounds.getSelectedItems();
    for (int i= 0; i < items.length; i++)
    {
               if (items[i] instanceof OcgleDciDCMPageBreak)
               {
                   return true;
               }
    }      
    return false;
  }

    /**
     * 
     * Function for grouping the data objects.
     * 
     */
    public void doGrouping() {
        // Cannot group frozen items
        if (hasFrozenItem()) {
            Alert alert = new Alert((Frame)getParent(), OcgleDciMessage.getMessageText("CANNOT_GROUP_IF_FROZEN_OBJECT_SELECTED"), 
                                    1, 1);
            alert.runAlert();
            return;
        }

        //Block Divider
        if (containBlockDivider()) {
            Alert alert = 
                new Alert((Frame)getParent(), "Can not group block divider", 1, 1);
            alert.runAlert();
            return;
        }

        OcgleDciGroupContainer ocgleGroupContainer = null;
        LayoutItem item = null;
        LayoutItem[] items = new LayoutItem[2];


        
        items = m_bounds.getSelectedItems();
        
        
        Hashtable selectedlist = new Hashtable();
        Hashtable inputselected = new Hashtable();
        int numOfupLowerLayers = 0; 
        double bx1 =0;
        double by1 =0;
        double ex1 =0;
        double ey1 =0;
        int count =0;
        // Each selected item is filed by its own id: page breaks under blockId, checkboxes under
        // checkboxId, visualization items under entityId, groups under ocgleGroupId. Two items
        // with the same key collapse into one entry, so the later one replaces the earlier.
        for (int i=0;i<items.length;i++) {
            if (items[i] instanceof OcgleDciDCMPageBreak) {
                selectedlist.put(((OcgleDciDCMPageBreak)items[i]).blockId+"",
                                 (OcgleDciDCMPageBreak)items[i]);
				
            } else if (items[i] instanceof OcgleDciCheckbox) {
                selectedlist.put(((OcgleDciCheckbox)items[i]).checkboxId,
                                 (OcgleDciCheckbox)items[i]);
            } else if (items[i] instanceof OcgleDciBaseItem) {
                selectedlist.put(((OcgleDciBaseItem)items[i]).entityId,
                                 (OcgleDciBaseItem)items[i]);
                if ((((OcgleDciBaseItem)items[i]).entityType).equalsIgnoreCase("FormField")) {
					
                    // A selected visualization object whose input object is frozen aborts the
                    // whole grouping. Nothing has been moved yet, so the layout is left unchanged.
                    if (((OcgleDciComponentItem)m_ocgleInputObjectList.get(((OcgleDciBaseItem)items[i]).entityId)).frozen.equalsIgnoreCase("Y")) {
                        Alert alert = new 
                            Alert((Frame)getParent(), 
                                  OcgleDciMessage.getMessageText("CANNOT_GROUP_IF_FROZEN_INPUT_OBJECT") 
                                  + " EntityId = " + ((OcgleDciBaseItem)items[i]).entityId,
                                  0, 1);
                        alert.runAlert();
                        return;
                    }
					
                    // The input object that shares the entityId is pulled into the group with its
                    // visualization object. It goes through inputselected so it is placed as an
                    // input object, not as a plain item.
                    if (m_ocgleInputObjectList.get(((OcgleDciBaseItem)items[i]).entityId) != null) {
                        // add the matching input object unless it is selected itself
                        if (!m_bounds.isSelected((OcgleDciComponentItem)m_ocgleInputObjectList.get(((OcgleDciBaseItem)items[i]).entityId))) {
                            inputselected.put(((OcgleDciBaseItem)items[i]).entityId,
                                              (OcgleDciComponentItem)m_ocgleInputObjectList.get(((OcgleDciBaseItem)items[i]).entityId));
                        }
                    } 
                }
            }
            else if (items[i] instanceof OcgleDciComponentItem
                     && (((OcgleDciComponentItem)items[i]).entityType).equalsIgnoreCase("FormField")) { //only input objects
                inputselected.put(((OcgleDciComponentItem)items[i]).entityId,
                                  (OcgleDciComponentItem)items[i]);
                // This is the reverse case, a selected input object whose visualization object is
                // frozen. It is refused the same way, before any item is moved.
                if (((OcgleDciBaseItem)m_ocgleEntityList.
                     get(((OcgleDciComponentItem)items[i]).entityId)).frozen.
                    equalsIgnoreCase("Y")) {
                    Alert alert = new 
                        Alert((Frame)getParent(), 
                              OcgleDciMessage.getMessageText("CANNOT_GROUP_IF_FROZEN_VISUALIZATION_OBJECT") 
                              + " EntityId = " + ((OcgleDciComponentItem)items[i]).entityId,
                              1, 1);
                    alert.runAlert();
                    return;
                } 
                OcgleDciBaseItem baseitem = (OcgleDciBaseItem)m_ocgleEntityList.get(((OcgleDciComponentItem)items[i]).entityId);
                // A visualization object marked as disappeared is not added as a group member. It
                // is only flagged addToGroup in the input-object loop further down.
                if (!baseitem.isDisappear()) {
                    // add the matching visualization object unless it is selected itself
                    if (!m_bounds.isSelected((OcgleDciBaseItem)m_ocgleEntityList.
                                             get(((OcgleDciComponentItem)items[i]).entityId))) {
                        selectedlist.put(baseitem.entityId,
                                         baseitem);
                    }
                }
            }
            else if (items[i] instanceof  OcgleDciLabel
                     && ((OcgleDciLabel)items[i]).voEntityId == null
                     && ((OcgleDciLabel)items[i]).checkboxId == null
                     && ((OcgleDciLabel)items[i]).checkboxGroupEntityId == null) {
                // records Static label item
                selectedlist.put(((OcgleDciLabel)items[i]).entityId,
                                 (OcgleDciLabel)items[i]);
            }
            else if (items[i] instanceof  OcgleDciGroupContainer ) {
                selectedlist.put(((OcgleDciGroupContainer)items[i]).ocgleGroupId,
                                 (OcgleDciGroupContainer)items[i]);
            }
        }
		
        //------------------------------
        // if only one object is selected,
        // then grouping is not available .
        //------------------------------
        if (items.length > 1 && 
            (selectedlist.size() + inputselected.size()) > 1) {
            //Get the bounds first
            for (Enumeration e = selectedlist.elements();
                 e.hasMoreElements();) {
                item = (LayoutItem)e.nextElement();
				
                // The first item seeds the top-left corner, and every later item can only lower
                // it. The far corner starts at 0 and only grows, so bounds are taken in
                // base-container coordinates.
                if (count==0) {
                    bx1 = item.getItemLocation().getX();
                    by1 = item.getItemLocation().getY();
                    count++;
                } else {
                    if (bx1 > item.getItemLocation().getX()) {
                        bx1 = item.getItemLocation().getX();
                    }
                    if (by1 > item.getItemLocation().getY()) {
                        by1 = item.getItemLocation().getY();
                    }
                }
                if (ex1 < (item.getItemLocation().getX()+
                           item.getItemSize().getWidth())) {
                    ex1=item.getItemLocation().getX() + 
                        item.getItemSize().getWidth();
                }
                if (ey1 < (item.getItemLocation().getY() + 
                           item.getItemSize().getHeight())) {
                    ey1=item.getItemLocation().getY() + 
                        item.getItemSize().getHeight();
                }
				
                //find num of layers
                if (item instanceof OcgleDciGroupContainer) {
                    if (numOfupLowerLayers < 
                        ((OcgleDciGroupContainer)item).numOfLayers)
                        numOfupLowerLayers =  
                            ((OcgleDciGroupContainer)item).numOfLayers;
                }
            }
			
            // count is shared with the previous loop, so the first input object only seeds the
            // corner when selectedlist was empty.
            for (Enumeration e = inputselected.elements();
                 e.hasMoreElements();) {
                item = (LayoutItem)e.nextElement();
				
                if (count==0) {
                    bx1 = item.getItemLocation().getX();
                    by1 = item.getItemLocation().getY();
                    count++;
                } else {
                    if (bx1 > item.getItemLocation().getX()) {
                        bx1 = item.getItemLocation().getX();
                    }
                    if (by1 > item.getItemLocation().getY()) {
                        by1 = item.getItemLocation().getY();
                    }
                }
                if (ex1 < (item.getItemLocation().getX()+
                           item.getItemSize().getWidth())) {
                    ex1=item.getItemLocation().getX() + 
                        item.getItemSize().getWidth();
                }
                if (ey1 < (item.getItemLocation().getY() +
                           item.getItemSize().getHeight())) {
                    ey1=item.getItemLocation().getY() + 
                        item.getItemSize().getHeight();
                }
            }

            // numOfupLowerLayers is the deepest child group, and the new group would be one level
            // deeper. For example, a child with 3 layers would give a group of 4, so grouping is
            // refused. The check runs before the container is built, so nothing is moved when it
            // fails.
            if (numOfupLowerLayers > 2) {
                Alert alert = new 
                    Alert((Frame)getParent(),
                          OcgleDciMessage.getMessageText("CANNOT_GROUP_IF_MORE_THAN_THREE_LAYERS"),
                          0, 1);
                alert.runAlert();
                return;  	
            }
			
            // The container are created for grouping nodes
            ocgleGroupContainer = new OcgleDciGroupContainer();
            // The container covers the union of all member bounds plus 2 in each dimension. For
            // example, members spanning x 10..110 and y 20..70 give a container at (10,20) sized
            // 102 x 52.
            ocgleGroupContainer.setItemBounds(bx1, by1, 
                                              ex1-bx1+2, ey1-by1+2);

            for (Enumeration e = selectedlist.elements();
                 e.hasMoreElements();) {
                item = (LayoutItem)e.nextElement();
				
                // Members are detached from their old parent and moved into container-relative
                // coordinates by subtracting the container origin. Their own selection is turned
                // off, so only the group can be selected.
                item.getItemParent().removeItem(item);
                item.setItemLocation(item.getItemLocation().getX()-bx1,item.getItemLocation().getY()-by1);
                ocgleGroupContainer.addItem(item);
                SelectionTool.setSelectable(item, false);
				
                if (item instanceof OcgleDciLabel) {
                    // Removing the inline edit handler stops grouped labels from being edited in
                    // place. Ungrouping restores it for labels that are not frozen.
                    InlineEditTool.setInlineEditHandler((OcgleDciLabel)item, null);
                    ((OcgleDciLabel)item).addToGroup=true;
                } else if (item instanceof OcgleDciCheckbox) {   
                    ((OcgleDciCheckbox)item).addToGroup=true;	   
                } else if (item instanceof OcgleDciBaseItem) {
                    ((OcgleDciBaseItem)item).addToGroup=true;
                } else if (item instanceof OcgleDciGroupContainer) {
                    // A nested group is no longer top level, so it leaves m_ocgleLEGroupList. Only
                    // the outer group is listed from here on, and ungrouping puts the nested group
                    // back.
                    m_ocgleLEGroupList.remove(((OcgleDciGroupContainer)item).ocgleGroupId);
                } else if (item instanceof OcgleDciDCMPageBreak) {
                    ((OcgleDciDCMPageBreak)item).addToGroup = true;
                }
            }
			
            for (Enumeration inputselectedlist = inputselected.elements();
                 inputselectedlist.hasMoreElements();) {			  
                item = (LayoutItem)inputselectedlist.nextElement();					
                // Then add the item into group
                LayoutItem itemParent = item.getItemParent();
                // Input objects are always moved into container coordinates. They are only
                // reparented into the container while data entry is shown. Otherwise they stay in
                // their old parent and are tracked solely through the container's inputObjectList.
                item.setItemLocation(item.getItemLocation().getX()-bx1, 
                                     item.getItemLocation().getY()-by1);
                if (m_ocgleMenu.isShowDataEntry()) {
                    itemParent.removeItem(item);
                    ocgleGroupContainer.addItem(item);
                    SelectionTool.setSelectable(item, false);				
                }
                ((OcgleDciComponentItem)item).addToGroup=true;

                //add it to the container's input object list
                ocgleGroupContainer.inputObjectList.
                    put(((OcgleDciComponentItem)item). entityId,
                        (OcgleDciComponentItem)item);	
                //remove it from the m_ocgleInputObjectList
                m_ocgleInputObjectList.
                    remove(((OcgleDciComponentItem)item). entityId);                
                if (m_ocgleEntityList.get(((OcgleDciComponentItem)item).entityId) != null &&
                    ((OcgleDciBaseItem)m_ocgleEntityList.
                     get(((OcgleDciComponentItem)item).entityId)).isDisappear()) {
                    // check disappear
                    ((OcgleDciBaseItem)m_ocgleEntityList.get(((OcgleDciComponentItem)item).entityId)).addToGroup=true;
                }
            }
			
            m_layoutBaseContainer.addItem(ocgleGroupContainer);	
            m_layoutBaseContainer.repaintItem();
				
            // Layer count and owner are set after the container joins the base container. Nothing
            // between those steps reads them.
            ocgleGroupContainer.numOfLayers = numOfupLowerLayers+1;
            ocgleGroupContainer.ocgle = this;
			
            // The timestamp plus sequence number keeps ids apart even when two groups are made
            // within the same millisecond.
            ocgleGroupContainer.ocgleGroupId =
                    "LEGROUP_" + (System.currentTimeMillis()) + leGroupSequenceNumber;
            leGroupSequenceNumber++;
            m_ocgleLEGroupList.put(ocgleGroupContainer.ocgleGroupId, ocgleGroupContainer);					 
			
            m_bounds.processDeselectAll();
			
            {
                m_bounds.processSelect(ocgleGroupContainer);
                setChanged();		
            }
        }
    }


    /**
     * Function for ungrouping the data objects.
     *
     */
    public void doUnGrouping() {

        if (hasFrozenItem()) {
            Alert alert = new 
                Alert((Frame)getParent(), "Frozen object can not ungrouped!", 
                      1, 1);
            alert.runAlert();
            return;
        }

        LayoutItem[] inputItems = m_bounds.getSelectedItems();		
		
        // Only selected group containers are dissolved, and other selected items are ignored. Each
        // child returns to the group's parent, and its location is shifted back by the group
        // origin.
        for (int i=0; i < inputItems.length; i++) {
            if (inputItems[i] instanceof OcgleDciGroupContainer) { 
                LayoutItem[] items = inputItems[i].getItems();
                int childrenCount = inputItems[i].getItemCount();

                LayoutItem parent = inputItems[i].getItemParent();
                if (childrenCount > 0) {
                    for (int j=0; j < items.length; j++) {
                        inputItems[i].removeItem(items[j]);
                        parent.addItem(items[j]); 
                        if (items[j] instanceof OcgleDciGroupContainer) {
                            m_ocgleLEGroupList.
                                put(((OcgleDciGroupContainer)items[j]).ocgleGroupId,(OcgleDciGroupContainer)items[j]);
                            // A nested group that is frozen stays locked after it is released,
                            // because it is made not movable and not resizable.
                            if (((OcgleDciGroupContainer)items[j]).frozen.equalsIgnoreCase("Y")) {
                                m_bounds.setResizable((OcgleDciGroupContainer)items[j], false);
                                m_bounds.setMovable((OcgleDciGroupContainer)items[j], false);
                                ((OcgleDciGroupContainer)items[j]).ungroup();
                            }
                        }
                        items[j].setItemLocation(items[j].getItemLocation().getX() + 
                                                 inputItems[i].getItemLocation().getX()
                                                 ,items[j].getItemLocation().getY() + 
                                                 inputItems[i].getItemLocation().getY()); 
						
                        if (items[j] instanceof OcgleDciCheckbox) {
                            ((OcgleDciCheckbox)items[j]).addToGroup=false;
                        }
                        // Frozen children are locked against moving and resizing, and frozen
                        // labels get their blue styling back.
                        if (items[j] instanceof OcgleDciBaseItem
                            && ((OcgleDciBaseItem)items[j]).frozen.equalsIgnoreCase("Y")
                            || items[j] instanceof OcgleDciComponentItem
                            && ((OcgleDciComponentItem)items[j]).frozen.equalsIgnoreCase("Y")) {
                            m_bounds.setMovable(items[j] , false);
                            m_bounds.
                                setResizable(items[j] , false);
                        }
                        if (items[j] instanceof  OcgleDciLabel) {
                            ((OcgleDciLabel)items[j]).addToGroup=false;
                            if (((OcgleDciLabel)items[j]).frozen.
                                equalsIgnoreCase("Y")) {
                                ((OcgleDciLabel)items[j]).
                                    setForeground(Color.blue);
                                ((OcgleDciLabel)items[j]).
                                    setEditForeground(Color.blue);
                                InlineEditTool.setInlineEditHandler((OcgleDciLabel)items[j], null);
                            }else {
                                InlineEditTool.setInlineEditHandler((OcgleDciLabel)items[j], LWTextFieldEditHandler.getInlineEditHandler()); 
                            }
                                
                        } 
                        else if (items[j] instanceof OcgleDciComponentItem) {
                            ((OcgleDciComponentItem)items[j]).addToGroup=false;
                            m_ocgleInputObjectList.put(((OcgleDciComponentItem)items[j]).entityId,(OcgleDciComponentItem)items[j]);
                            ((OcgleDciGroupContainer)inputItems[i]).inputObjectList.remove(((OcgleDciComponentItem)items[j]).entityId);
								
                            if (((OcgleDciComponentItem)items[j]).frozen.equalsIgnoreCase("Y")) {
                                ((OcgleDciComponentItem)items[j]).setFieldBackground(Color.blue);
                            }
								
                            if (m_ocgleEntityList.get(((OcgleDciComponentItem)items[j]).entityId) != null &&
                                ((OcgleDciBaseItem)m_ocgleEntityList.
                                 get(((OcgleDciComponentItem)items[j]).entityId)).
                                isDisappear()) {
                                // check disappear
                                ((OcgleDciBaseItem)m_ocgleEntityList.
                                 get(((OcgleDciComponentItem)items[j]).entityId)).addToGroup=false;
                            }
                        } else if (!(items[j] instanceof OcgleDciCheckbox) && (items[j] instanceof OcgleDciBaseItem)) {
                            ((OcgleDciBaseItem)items[j]).addToGroup=false;
                        }
						
                        // Without data entry shown, input objects were never reparented into the
                        // group. Their coordinates are restored from the container's
                        // inputObjectList instead. This runs inside the child loop, but the list
                        // is emptied on its first pass, so later passes do nothing.
                        if (!m_ocgleMenu.isShowDataEntry()) {
                            // input objects kept in the container's list are released too
                            for (Enumeration e = 
                                     ((OcgleDciGroupContainer)inputItems[i]).
                                     inputObjectList.elements();
                                 e.hasMoreElements();) {
                                OcgleDciComponentItem item = (OcgleDciComponentItem)e.nextElement();
                                item.addToGroup=false; 
                                if (m_ocgleEntityList.get(item.entityId) != null &&
                                    ((OcgleDciBaseItem)m_ocgleEntityList.
                                     get(item.entityId)).
                                    isDisappear()) {
                                    // check disappear
                                    ((OcgleDciBaseItem)m_ocgleEntityList.
                                     get(item.entityId)).addToGroup=false;
                                }
                                item.setItemLocation(item.getItemLocation().getX() + 
                                                     inputItems[i].getItemLocation().getX(),
                                                     item.getItemLocation().getY() + 
                                                     inputItems[i].getItemLocation().getY());
                                m_ocgleInputObjectList.put(item.entityId,item);
                                ((OcgleDciGroupContainer)inputItems[i]).
                                    inputObjectList.
                                    remove(item.entityId);	
								
                                SelectionTool.setSelectable(item, true);
								
                                if (item.frozen.equalsIgnoreCase("Y")) {
                                    m_bounds.setMovable(item, false);
                                    m_bounds.setResizable(item, false);
                                }					    
                            }
                        }
                        SelectionTool.setSelectable(items[j], true);
                    }
						
                    // The emptied container is removed from its parent and from the group
                    // registry. A group with no children is left in place.
                    parent.removeItem(inputItems[i]);
                    m_ocgleLEGroupList.
                        remove(((OcgleDciGroupContainer)inputItems[i]).ocgleGroupId);
                }
            }
        }
		
        m_layoutBaseContainer.repaintItem();

        //we enable the save button since the changes list grows
        setChanged();
    }
	
    /**
     * Function for freezing the data objects.
     *
     */
    public void doFreeze() {
        // Cannot Froze Block Divider
        if (containBlockDivider()) {
            Alert alert = 
                new Alert((Frame)getParent(), "Can not freeze block divider", 1, 1);
            alert.runAlert();
            return;
        }

        // Frozen items are locked and deselected, then marked "Y" with blue styling. The zoom
        // image is invalidated so the new colour shows. One item can match several instanceof
        // branches and gets each treatment.
        LayoutItem[] items = m_bounds.getSelectedItems();
        for (int i=0; i < items.length; i++) {
            m_bounds.setResizable(items[i], false);
            m_bounds.setMovable(items[i], false);
            m_bounds.processDeselect(items[i]);
				
            if (items[i] instanceof OcgleDciCheckbox) { 
                ((OcgleDciCheckbox)items[i]).fillColor = Color.blue;
                ((OcgleDciCheckbox)items[i]).frozen="Y";
                ((OcgleDciCheckbox)items[i]).invalidateZoomImage();
            }		  	 		   
            if (items[i] instanceof OcgleDciBaseItem) {
                ((OcgleDciBaseItem)items[i]).frozen="Y";
                ((OcgleDciBaseItem)items[i]).invalidateZoomImage();
            }
            if (items[i] instanceof  OcgleDciLabel ) {
                ((OcgleDciLabel)items[i]).setForeground(Color.blue);
                ((OcgleDciLabel)items[i]).setEditForeground(Color.blue);
                InlineEditTool.setInlineEditHandler(
                    (OcgleDciLabel)items[i], null);
                ((OcgleDciLabel)items[i]).frozen="Y";
                ((OcgleDciLabel)items[i]).invalidateZoomImage();
									
            }
            if (items[i] instanceof OcgleDciComponentItem) {    
                ((OcgleDciComponentItem)items[i]).frozen="Y";  		
                ((OcgleDciComponentItem)items[i]).setFieldBackground(Color.blue);
                ((OcgleDciComponentItem)items[i]).invalidateZoomImage();
            }
            if (items[i] instanceof OcgleDciGroupContainer) {
                ((OcgleDciGroupContainer)items[i]).frozen="Y";
                ((OcgleDciGroupContainer)items[i]).freeze();
                ((OcgleDciGroupContainer)items[i]).invalidateZoomImage();
            }
        }
        m_layoutBaseContainer.repaintItem();
		
        //we enable the save button since the changes list grows
        setChanged();
    }			

    /**
     * Shows the properties of the one selected item in the status bar.
     */
    public void doProperty() {
        LayoutItem[] items = m_bounds.getSelectedItems();
        setStatusBarItemItem(items.length == 1 ? items[0] : null);
    }
	
	//---------------------------------------------------------------------------
	// Unfreeze the selected items
	//---------------------------------------------------------------------------
	public void doUnFreeze() {
		LayoutItem[] selectedItems = m_bounds.getSelectedItems();
		
		// Each item is made movable and resizable again and is deselected. Its frozen flag is
		// reset to "N" and its cached zoom image is invalidated so it is redrawn. One item can
		// match several of the checks below, and each matching branch runs.
		for(int i = 0; i < selectedItems.length; i++) {
			BoundsTool.setResizable(selectedItems[i], true);
			BoundsTool.setMovable(selectedItems[i], true);
			m_bounds.processDeselect(selectedItems[i]);
			// Checkboxes also go back to a light gray fill.
			if (selectedItems[i] instanceof OcgleDciCheckbox) {
				((OcgleDciCheckbox)selectedItems[i]).fillColor = Color.lightGray; 
				((OcgleDciCheckbox)selectedItems[i]).frozen = "N";
				((OcgleDciCheckbox)selectedItems[i]).invalidateZoomImage();
			}
			if (selectedItems[i] instanceof OcgleDciBaseItem) {
				((OcgleDciBaseItem)selectedItems[i]).frozen = "N";
				((OcgleDciBaseItem)selectedItems[i]).invalidateZoomImage();
			}
			// Labels get a black foreground again and an inline text edit handler, so they can be
			// edited in place.
			if (selectedItems[i] instanceof OcgleDciLabel) {
				((OcgleDciLabel)selectedItems[i]).setForeground(Color.black);
				((OcgleDciLabel)selectedItems[i]).setEditForeground(Color.black);
				InlineEditTool.setInlineEditHandler((OcgleDciLabel)selectedItems[i], LWTextFieldEditHandler.getInlineEditHandler());
				((OcgleDciLabel)selectedItems[i]).frozen = "N";
				((OcgleDciLabel)selectedItems[i]).invalidateZoomImage();
			}
			if (selectedItems[i] instanceof OcgleDciComponentItem) {
				((OcgleDciComponentItem)selectedItems[i]).frozen = "N";
				((OcgleDciComponentItem)selectedItems[i]).setFieldBackground(Color.lightGray);
				((OcgleDciComponentItem)selectedItems[i]).invalidateZoomImage();
			}
			if (selectedItems[i] instanceof OcgleDciGroupContainer) {
				((OcgleDciGroupContainer)selectedItems[i]).frozen = "N";
				((OcgleDciGroupContainer)selectedItems[i]).unfreeze();
				((OcgleDciGroupContainer)selectedItems[i]).invalidateZoomImage();
			}
		}

		// Repaint once after the whole selection has been changed instead of once per item.
		m_layoutBaseContainer.repaintItem();
		this.setChanged();
	}

	
	public int getSelectedItemCount() { 
		// The selection is read first, and the count is then taken from the bounds tool.
		m_bounds.getSelectedItems(); 
		return m_bounds.getSelectedItemCount();
	}

	public boolean hasFrozenItem() {
		int selectedContainersCount = 0;

		
		selectedContainersCount = getSelectedItemCount();

		if (selectedContainersCount > 0) {

			LayoutItem[] selectedItems = m_bounds.getSelectedItems();
			for (int i = 0; i < selectedItems.length; i++) {
			        // An item is checked against each type it matches. The first one found with
			        // frozen set to "Y" ends the search.
			        if (selectedItems[i] instanceof OcgleDciBaseItem) {
					if (((OcgleDciBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("Y")) {
						return true;
					}
			        }
			        if (selectedItems[i] instanceof OcgleDciComponentItem) {
					if (((OcgleDciComponentItem)selectedItems[i]).frozen.equalsIgnoreCase("Y")) {
						return true;
					}
			        }
			        if (selectedItems[i] instanceof OcgleDciGroupContainer) {
					if (((OcgleDciGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("Y")) {
						return true;
					}
			        }
			}
		}
		
		return false;
	}
	
	public boolean hasUnFrozenItem() {
		int selectedContainersCount = 0;

		selectedContainersCount = getSelectedItemCount();

		if (selectedContainersCount > 0) {

			LayoutItem[] selectedItems = m_bounds.getSelectedItems();
			for (int i = 0; i < selectedItems.length; i++) {
			        // Mirrors hasFrozenItem but looks for frozen set to "N".
			        if (selectedItems[i] instanceof OcgleDciBaseItem) {
					if (((OcgleDciBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
						return true;
					}
			       	}
			        if (selectedItems[i] instanceof OcgleDciComponentItem) {
					if (((OcgleDciComponentItem)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
						return true;
					}
			        }
			        if (selectedItems[i] instanceof OcgleDciGroupContainer) {
					if (((OcgleDciGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
						return true;
					}
			        }
			}
		}
		
		return false;
	}

	public boolean isOKToCut() { 
		return m_clipboard.isOKToCut(); 
	}

	public boolean isOKToCopy() { 
		return m_clipboard.isOKToCopy(); 
	}

	public boolean isOKToPaste() {
		// Paste is offered only when something has been cut or copied; otherwise the clipboard
		// tool is not asked.
		if (m_ocgleClipboardToolListener != null) {
			if ((m_ocgleClipboardToolListener.cutItems != null && m_ocgleClipboardToolListener.cutItems.size() > 0) || m_ocgleClipboardToolListener.copyItemsNum > 0)
				return m_clipboard.isOKToPaste(); 
		}
		return false;
	}

	public OcgleDciHistoryUndoManager getUndoManager() {
		// The canvas undo manager is cast to the history undo manager this applet works with.
		return (OcgleDciHistoryUndoManager)m_ocgleCanvas.getUndoManager();
	}

	//---------------------------------------------------------------------------
	// Present a Yes/No dialog box with a given message and default button
	// Returns true for Yes, false for No
	//---------------------------------------------------------------------------
	public boolean askYesNo( String messageKey, boolean defaultYes ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDciMessage.getMessageText( messageKey ), 1, 3 );
            alert.setButtonLabel( 1, "Yes" );
            alert.setButtonLabel( 2, "No" );
	    if( defaultYes ) {
	        alert.setDefaultButton( 1 );
	    }
	    else {
	        alert.setDefaultButton( 2 );
	    }
    
            // Only button 1 (Yes) counts as true. Any other result, including closing the alert,
            // returns false.
            if (1 == alert.runAlert()) {
	        return true;
	    }

	    return false;
	}

	//---------------------------------------------------------------------------
	// Present a Save/Cancel dialog box with an extra user provided button,
	// a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesNoUser( String messageKey, String noButton, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDciMessage.getMessageText( messageKey ), 1, 3 );
            alert.addDismissButton( new PushButton(OcgleDciMessage.getButtonText( noButton ) ) );
            alert.setButtonLabel( 1, "Save" );
            alert.setButtonLabel( 2, "Cancel" );

	    // The accepted defaults here are 0, 1 and 2. Anything else passes 4 as the default.
	    switch( defaultButton ) {
		case 0:
		case 1:
		case 2:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present an OK dialog box with an extra user provided button,
	// a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesUser( String messageKey, String noButton, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDciMessage.getMessageText( messageKey ), 1, 1 );
            alert.addDismissButton( new PushButton(OcgleDciMessage.getButtonText( noButton ) ) );
            alert.setButtonLabel( 1, "OK" );

	    // Uses the same default rule as askYesNoUser, with only an OK button and the user button.
	    switch( defaultButton ) {
		case 0:
		case 1:
		case 2:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present an Alert Dialog Box using the specified text
	//---------------------------------------------------------------------------
	public void doAlert( String alertString , int alertLevel) {
	    Alert alert = new Alert( (Frame)this.getParent(), alertString, alertLevel, 1 );

	    alert.setButtonLabel( 1, "OK" );
	    alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present an Alert Dialog Box using the specified text
	//---------------------------------------------------------------------------
	public void doAlert( String alertString ) {
                // Uses alert level 1.
                doAlert(alertString,1);
        }

	//---------------------------------------------------------------------------
	// Present an Alert Dialog Box using the specified text and a vector of parameters
	//---------------------------------------------------------------------------
	public void doAlert( String msgFormat, Vector params, int alertLevel){
		int paramIndex = 0;
		String msgOut = "";
		int strStart = 0;
		String subsToken = "%s";
		int nxtSubsPos = 0;

		// Each "%s" is replaced in turn by the next parameter's toString. Surplus parameters are
		// ignored, and a surplus "%s" is left as literal text. For example, "Page %s of %s" with 2
		// and 5 gives "Page 2 of 5".
		while (paramIndex < params.size() 
		        && (nxtSubsPos = msgFormat.indexOf(subsToken, strStart)) != -1) {
			msgOut = msgOut + msgFormat.substring(strStart, nxtSubsPos) + params.elementAt(paramIndex).toString();
			// Scanning resumes after the token just replaced, so "%s" text inside a parameter is
			// never substituted again.
			strStart = nxtSubsPos + subsToken.length();
			paramIndex++;
		}
		if (msgFormat != null) {
			// Appends whatever follows the last substituted token, or the whole format when
			// nothing was replaced.
			msgOut = msgOut + msgFormat.substring(strStart);
		}

		doAlert( msgOut, alertLevel );		

	}

	//---------------------------------------------------------------------------
	// Present an Alert Dialog Box using the specified text and a vector of parameters
	//---------------------------------------------------------------------------
	public void doAlert( String msgFormat, Vector params){
                // Uses alert level 1.
                doAlert(msgFormat,params,1);
        }

	/**
	 * Tears down the editor state. After this runs the tables are null, so no other method here
	 * that reads them may be called again.
	 */
	public void exit() {
		System.out.println("***********exit*****************1");
		m_ocgleDCMQGroupHashtable.clear();
		m_ocgleDCMQGroupHashtable = null;

		m_ocglePageBreakList.removeAllElements();
		m_ocglePageBreakList = null;

		m_ocgleEntityList.clear();
		m_ocgleEntityList = null;

		m_ocgleInputObjectList.clear();
		m_ocgleInputObjectList = null;

		m_ocgleCheckboxGroupList.clear();
		m_ocgleCheckboxGroupList = null;





		m_baseContainer = null;
		m_layoutBaseContainer = null;
		m_notLayoutBaseContainer = null;
		m_ocgleDCMBlockList = null;
		m_ocgleDCMBlockListInputObject = null;
		m_ocgleDCMQGroupHashtable = null;
		
		m_ocgleCheckboxList = null;
		m_ocgleDisplayBoxFormatHashtable = null;
		m_ocgleLEGroupList = null;
		m_ocgleNavigatePageVector = null;
		m_ocgleNotLaidOutPageVector = null;

		//need free m_ocgleClipboardToolListener
		if (m_ocgleClipboardToolListener.cutItems != null) {
			if (m_ocgleClipboardToolListener.cutItems.size() > 0) {
				m_ocgleClipboardToolListener.cutItems.removeAllElements();
				m_ocgleClipboardToolListener.cutItems = null;
			}
		}

		if (m_ocgleClipboardToolListener.copyItemsNum != 0) {
			m_ocgleClipboardToolListener.copyItemsNum = 0;
		}

		m_ocgleClipboardToolListener.cutItemAlreadyPasted = false;
		System.out.println("***********exit*****************2");
		// With no wrapper the whole JVM is ended, not only this editor.
		if (m_ocgleWrapper != null)
			m_ocgleWrapper.exit();
		else
			System.exit(0);
	}

	/**
	 * One listener serves every dialog, so each button's action command has to be unique across
	 * all dialogs; matching ignores case. Unknown commands are ignored. The plain "OK", "CANCEL"
	 * and "HELP" commands belong to the comb format mask dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		e.getSource();
		String dialogId = e.getActionCommand();

		System.out.println("action: " + dialogId);
		if (dialogId.equalsIgnoreCase("OK")) // comb format mask
			doTransformToComb();
		else if (dialogId.equalsIgnoreCase("CANCEL"))
			m_ocgleFormatMaskDialog.dispose();
		else if (dialogId.equalsIgnoreCase("HELP"))
			doHelp("Help_File_DCM_CombFormat");
		else if (dialogId.equalsIgnoreCase("InsertPage_OK"))
			doInsertPageOK();
		else if (dialogId.equalsIgnoreCase("InsertPage_CANCEL"))
			m_ocgleInsertPageDialog.dispose();
		else if (dialogId.equalsIgnoreCase("InsertBlock_Help"))
			doHelp("Help_File_DCM_InsertBlock");
		else if (dialogId.equalsIgnoreCase("DeletePage_OK"))
			doDeletePageOK();
		else if (dialogId.equalsIgnoreCase("DeletePage_CANCEL"))
			m_ocgleDeletePageDialog.dispose();
		else if (dialogId.equalsIgnoreCase("DeleteBlock_Help"))
			doHelp("Help_File_DCM_DeleteBlock");
		else if (dialogId.equalsIgnoreCase("UNIT_OK"))
			doUnitMeasureOK();
		else if (dialogId.equalsIgnoreCase("UNIT_CANCEL"))
			m_ocgleUnitMeasureDialog.dispose();
		else if (dialogId.equalsIgnoreCase("SetGridSize_OK"))
			doSetGridSizeOK();
		else if (dialogId.equalsIgnoreCase("SetGridSize_CANCEL"))
			m_ocgleSetGridSizeDialog.dispose();
		else if (dialogId.equalsIgnoreCase("SetGridSize_Help"))
			doHelp("Help_File_DCM_SetGridSize");
		else if (dialogId.equalsIgnoreCase("DisplayBox_OK"))
			doTransformToBoxSetOK();
		else if (dialogId.equalsIgnoreCase("DisplayBox_Cancel"))
			m_ocgleDisplayBoxDialog.dispose();
		else if (dialogId.equalsIgnoreCase("DisplayBox_Help"))
			doHelp("Help_File_DCM_DisplayboxFormat");
		else if (dialogId.equalsIgnoreCase("FontEdit_OK"))
			doFontEditOK();
		else if (dialogId.equalsIgnoreCase("FontEdit_Cancel")) {
			// The font dialog reference is dropped on cancel, so a later font edit must build a
			// new dialog.
			m_ocgleFontEditDialog.dispose();
			m_ocgleFontEditDialog = null;
		} else if (dialogId.equalsIgnoreCase("FontEdit_Help"))
			doHelp("Help_File_DCM_Font");
		else if (dialogId.equalsIgnoreCase("SetBlockSize_OK")) {

		} else if (dialogId.equalsIgnoreCase("SetBlockSize_Cancel")) {

		} else if( dialogId.equalsIgnoreCase( "SetBlockSize_Help")) {
			doHelp("Help_File_SetBlockSize");
		} else if (dialogId.equalsIgnoreCase("DCILayoutTemplateLov_OK")) {






	    } else if (dialogId.equalsIgnoreCase("DCILayoutTemplateLov_Cancel")) {

 
		} else if (dialogId.equalsIgnoreCase("SetDCITemplate_OK")) {

		} else if (dialogId.equalsIgnoreCase("SetDCITemplate_Lov")) {

		} else if (dialogId.equalsIgnoreCase("SetDCITemplate_Cancel")) {





		} else if( dialogId.equalsIgnoreCase( "SetDCITemplate_Help")) {
			doHelp("Help_File_SetDCILayoutTemplate");
		} else if (dialogId.equalsIgnoreCase("InsertImage_OK")) {
			doInsertImageOK();
		} else if (dialogId.equalsIgnoreCase("InsertImage_Cancel"))
			m_ocgleInsertImageDialog.dispose();
		else if (dialogId.equalsIgnoreCase("InsertImage_Help"))
			doHelp("Help_File_DCM_InsertImage");
	}

	/**
	 * Sets every checkbox in the group of the first selected item to a circle. The first selection
	 * must be an OcgleDciCheckbox; an empty selection or another item type throws here. If its
	 * group is not in the table nothing changes, but the document is still marked changed.
	 */
	public void doCircleCheckbox() {
		LayoutItem selections[] = m_bounds.getSelectedItems();

		OcgleDciCheckboxGroup checkboxGroup = null;
		if (m_ocgleCheckboxGroupList
				.get(((OcgleDciCheckbox) selections[0]).checkboxGroupEntityId) != null) {
			checkboxGroup = (OcgleDciCheckboxGroup) m_ocgleCheckboxGroupList
					.get(((OcgleDciCheckbox) selections[0]).checkboxGroupEntityId);

			// The group keeps its shape as text ("Ellipse") while each checkbox keeps the int code
			// CIRCLE; both are set so they agree.
			checkboxGroup.boxShape = "Ellipse";

			for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
				((OcgleDciCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = CIRCLE;
				((OcgleDciCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
			}
		}

		setChanged();
	}

	/**
	 * Square counterpart of doCircleCheckbox, with the same first-selection requirement; groups
	 * store "Rectangle" and checkboxes store SQUARE.
	 */
	public void doSquareCheckbox() {
		LayoutItem selections[] = m_bounds.getSelectedItems();

		OcgleDciCheckboxGroup checkboxGroup = null;
		if (m_ocgleCheckboxGroupList
				.get(((OcgleDciCheckbox) selections[0]).checkboxGroupEntityId) != null) {
			checkboxGroup = (OcgleDciCheckboxGroup) m_ocgleCheckboxGroupList
					.get(((OcgleDciCheckbox) selections[0]).checkboxGroupEntityId);

			checkboxGroup.boxShape = "Rectangle";

			for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
				((OcgleDciCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = SQUARE;
				((OcgleDciCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
			}
		}
		setChanged();
	}

	/**
	 * Opens the grid dialog with the stored point sizes shown in the current unit; for example a
	 * 10 point grid shows as 10 / 72 ≈ 0.139 inch.
	 */
	public void doSetGridSize() {
		if (m_ocgleUnit == 1) {
			m_ocgleSetGridSizeDialog = new OcgleDciSetGridSizeDialog((Frame) getParent(), null, true,
					this, m_ocgleUnit, m_ocgleGridHeight, m_ocgleGridWidth);

		} else if (m_ocgleUnit == 2) {
			m_ocgleSetGridSizeDialog = new OcgleDciSetGridSizeDialog((Frame) getParent(), null, true,
					this, m_ocgleUnit, m_ocgleGridHeight / inches_to_point, m_ocgleGridWidth
							/ inches_to_point);
		} else if (m_ocgleUnit == 3) {
			m_ocgleSetGridSizeDialog = new OcgleDciSetGridSizeDialog((Frame) getParent(), null, true,
					this, m_ocgleUnit, m_ocgleGridHeight / centimeter_to_point, m_ocgleGridWidth
							/ centimeter_to_point);
		}
		WindowUtils.centerWindow(m_ocgleSetGridSizeDialog, (Frame) getParent());
		m_ocgleSetGridSizeDialog.show();
	}

	/**
	 * Reads the grid size in the current unit and stores it in points, so 0.5 inch becomes 36
	 * points.
	 */
	public void doSetGridSizeOK() {
		String gridHeight = m_ocgleSetGridSizeDialog.gridHeight.getText().trim();
		String gridWidth = m_ocgleSetGridSizeDialog.gridWidth.getText().trim();

		// Text that is not a number raises an exception. Height is assigned before width is
		// parsed, so a bad width leaves the new height stored while the dialog stays open with an
		// alert.
		try {
			if (m_ocgleUnit == 1) {
				m_ocgleGridHeight = new Double(gridHeight).doubleValue();
				m_ocgleGridWidth = new Double(gridWidth).doubleValue();
			} else if (m_ocgleUnit == 2) {
				m_ocgleGridHeight = new Double(gridHeight).doubleValue() * inches_to_point;
				m_ocgleGridWidth = new Double(gridWidth).doubleValue() * inches_to_point;
			} else if (m_ocgleUnit == 3) {
				m_ocgleGridHeight = new Double(gridHeight).doubleValue() * centimeter_to_point;
				m_ocgleGridWidth = new Double(gridWidth).doubleValue() * centimeter_to_point;
			}
		} catch (Exception e) {
			System.out.println("exception: " + e.toString());

			Alert alert;
			alert = new Alert((Frame) this.getParent(), OcgleDciMessage
					.getMessageText("GRIDSIZE_INCORRECT_NUM"), 1, 1);
			alert.runAlert();
			return;
		}

		// Zero or negative sizes are rejected after they have already been stored; the dialog
		// stays open so the user can correct them.
		if (m_ocgleGridHeight <= 0 || m_ocgleGridWidth <= 0) {
			Alert alert = new Alert((Frame) this.getParent(), OcgleDciMessage
					.getMessageText("GRIDSIZE_INCORRECT_NUM"), 1, 1);
			alert.runAlert();
			return;
		}

		// Grid display and snapping are refreshed before the dialog closes so they use the new
		// size.
		doShowGrid();
		doSnapToGrid();

		m_ocgleSetGridSizeDialog.dispose();
	}

	public void doUnitMeasure() {
		m_ocgleUnitMeasureDialog = new OcgleDciUnitMeasureDialog((Frame) getParent(), null, true,
				this, m_ocgleUnit);
		WindowUtils.centerWindow(m_ocgleUnitMeasureDialog, (Frame) getParent());
		m_ocgleUnitMeasureDialog.show();
	}

	/**
	 * The first checked box wins; if none is checked the unit stays the same.
	 */
	public void doUnitMeasureOK() {
		if (m_ocgleUnitMeasureDialog.checkbox1.getState() == true) {
			m_ocgleUnit = 1;
		} else if (m_ocgleUnitMeasureDialog.checkbox2.getState() == true) {
			m_ocgleUnit = 2;
		} else if (m_ocgleUnitMeasureDialog.checkbox3.getState() == true) {
			m_ocgleUnit = 3;
		}

		// Rulers and the status bar show lengths in the unit, so both are redrawn at the current
		// zoom.
		setRulerAfterZoom(m_ocgleZoomFactor);

		if (m_bounds.getSelectedItemCount() <= 0) {
			setStatusBarItemItem(null);
		} else {
			setStatusBarItemItem(m_bounds.getSelectedItems()[0]);
		}

		m_ocgleUnitMeasureDialog.dispose();
	}

	public void doDeletePage() {
		m_ocgleDeletePageDialog = new OcgleDciDeletePageDialog((Frame) getParent(), null, true, this);
		WindowUtils.centerWindow(m_ocgleDeletePageDialog, (Frame) getParent());
		m_ocgleDeletePageDialog.show();
	}

	public void doDeletePageOK() {
        String str = m_ocgleDeletePageDialog.delete_page_num.getText().trim();
        if (str == null || str.length() <= 0) {
            new Alert((Frame)this.getParent(), OcgleDciMessage.getMessageText("DELETE_CORRECT_PAGE_NUM"), 1, 1).runAlert();
            return;
        } 
        for (int i = 0; i < str.length(); i++) {
            if (Character.getNumericValue(str.charAt(i)) < 0 || Character.getNumericValue(str.charAt(i)) > 9) {
                new Alert((Frame)this.getParent(), "Please enter a valid block number. ", 1, 1).runAlert();
                return;
            }
        }
        // Valid block numbers run from 1 to the number of page breaks, so block n ends at page
        // break n-1 of the list.
        if (m_ocglePageBreakList.size() < Integer.parseInt(str) || Integer.parseInt(str) < 1) {
            new Alert((Frame)this.getParent(), "Please enter a valid block number. ", 1, 1).runAlert();        
        }else {
            double delta;
            LayoutItem[] itemsToCheck = m_layoutBaseContainer.getItems();   
            //check if the page with FormField
            for (int i = 0; i < itemsToCheck.length; i++) {                            
                // Only items above the last page break are looked at; anything below it does not
                // belong to a numbered block.
                if (calculateBlockNo(itemsToCheck[i].getItemLocation().getY()) == Integer.parseInt(str) && itemsToCheck[i].getItemLocation().getY()<((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()) {
                    // Form fields, checkboxes and group containers that refuse deletion block the
                    // whole delete, and nothing is removed if any one of them is found.
                    if ((itemsToCheck[i] instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)itemsToCheck[i]).entityType.equalsIgnoreCase("FormField")) ||
                            //item may be a group field
                    (itemsToCheck[i] instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)itemsToCheck[i]).entityType.equalsIgnoreCase("FormField")) ||
                            itemsToCheck[i] instanceof OcgleDciCheckbox || (itemsToCheck[i] instanceof OcgleDciGroupContainer && !((OcgleDciGroupContainer)itemsToCheck[i]).isOKToDelete())) {
                        new Alert((Frame)this.getParent(), OcgleDciMessage.getMessageText("CAN_NOT_DELETE_QUESTION_BLOCK"), 1, 1).runAlert();
                        return;
                    }           
                }
            }
            //delete all of the entities and group container in the block
            for (int i = 0; i < itemsToCheck.length; i++) {                            
                // The entity or group entry is dropped from its table together with the item, so
                // the tables keep matching the canvas. Page breaks are skipped here and handled
                // after the shift.
                if (calculateBlockNo(itemsToCheck[i].getItemLocation().getY()) == Integer.parseInt(str) && !(itemsToCheck[i] instanceof OcgleDciDCMPageBreak) && itemsToCheck[i].getItemLocation().getY()<((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()) {
                    if (itemsToCheck[i] instanceof OcgleDciBaseItem) {
                        //remove entity from store in the entity list
                        m_ocgleEntityList.remove(((OcgleDciBaseItem)itemsToCheck[i]).entityId);
                    }else if (itemsToCheck[i] instanceof OcgleDciLabel) {
                        m_ocgleEntityList.remove(((OcgleDciLabel)itemsToCheck[i]).entityId);  
                    }else if (itemsToCheck[i] instanceof OcgleDciGroupContainer) {
                    	m_ocgleLEGroupList.remove(((OcgleDciGroupContainer)itemsToCheck[i]).ocgleGroupId);
                    }                    
                    m_layoutBaseContainer.removeItem(itemsToCheck[i]);
                }
            }
            // The height removed from the layout is the height of the deleted block. The first
            // block starts at 0 and ends at the first break, so its height is that break's Y plus
            // 1. For example, breaks at 719 and 1439 give delta 720 for block 1 and 1439 - 719 =
            // 720 for block 2.
            if (m_ocglePageBreakList.size() == 1 || Integer.parseInt(str)==1) {
                delta = ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(0)).getItemLocation().getY() + 1;
            }else {
                delta = ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(Integer.parseInt(str) - 1)).getItemLocation().getY() - ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(Integer.parseInt(str) - 2)).getItemLocation().getY();
            }            
            // This uses the same item snapshot, taken before the deletions. Removed items sit in
            // the deleted block, not a later one, so they are not moved. Items below the last page
            // break are moved up as well.
            for (int i = 0; i < itemsToCheck.length; i++) {
                if ((calculateBlockNo(itemsToCheck[i].getItemLocation().getY()) > Integer.parseInt(str) || itemsToCheck[i].getItemLocation().getY()>((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()) && !(itemsToCheck[i] instanceof OcgleDciDCMPageBreak)){
                    itemsToCheck[i].setItemLocation(itemsToCheck[i].getItemLocation().getX(), itemsToCheck[i].getItemLocation().getY() - delta);
                }
            } 
            // Breaks from index n onward are the ones below the deleted block, so they move up by
            // delta. The break that closed the deleted block is then taken off the canvas and out
            // of the list, which keeps the list in top-to-bottom order.
            for (int i = Integer.parseInt(str); i < m_ocglePageBreakList.size(); i++) {
                ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemLocation(((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getX(), ((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY() - delta);
            }
            m_layoutBaseContainer.removeItem((LayoutItem)m_ocglePageBreakList.elementAt(Integer.parseInt(str) - 1));
            m_ocglePageBreakList.setElementAt(null, Integer.parseInt(str) - 1);
            m_ocglePageBreakList.removeElementAt(Integer.parseInt(str) - 1);
    
            // The canvas and all three containers shrink by the same delta, so their heights stay
            // equal to the shifted content.
            m_ocgleCanvas.setJLECanvasSize(m_ocgleCanvas.getJLECanvasSize().getWidth(),m_ocgleCanvas.getJLECanvasSize().getHeight() - delta); 
            m_baseContainer.setItemSize(m_baseContainer.getItemSize().getWidth(), m_baseContainer.getItemSize().getHeight() - delta);
            m_layoutBaseContainer.setItemSize(m_layoutBaseContainer.getItemSize().getWidth(), m_layoutBaseContainer.getItemSize().getHeight() - delta);
            m_notLayoutBaseContainer.setItemSize(m_notLayoutBaseContainer.getItemSize().getWidth(), m_notLayoutBaseContainer.getItemSize().getHeight() - delta);
            m_ocgleDeletePageDialog.dispose();
			setChanged();
        }
    }
	
	
	public void doInsertPage() {
        m_ocgleInsertPageDialog = new OcgleDciInsertPageDialog((Frame)this.getParent(), null, true,this);
        WindowUtils.centerWindow(m_ocgleInsertPageDialog,(Frame)this.getParent());
        m_ocgleInsertPageDialog.show();
    }


    /**
     * Reads a page number from the insert page dialog and opens a new page after it. Nothing changes
     * unless the number passes validation.
     */
    public void doInsertPageOK(){
        String temp = m_ocgleInsertPageDialog.InsertPage_PageNum.getText().trim();
        // A DCI page is inserted whole: its header, body and footer heights.
        double newBlockheight = headerHeight + dciPageHeight + footerHeight;
        if (temp != null && temp.length()>0 ) {
            for( int i = 0 ;i< temp.length() ; i++) {
                if(Character.getNumericValue(temp.charAt(i)) < 0 || Character.getNumericValue(temp.charAt(i)) > 9) {
                    Alert alert = new Alert((Frame) getParent(), OcgleDciMessage.getMessageText("INSERT_CORRECT_PAGE_NUM"), 1, 1);
                    alert.runAlert();
                    return;
                }
            }
            // The page number must lie between 1 and the current number of page breaks; with three
            // breaks, entering 4 is refused and entering 3 inserts after the last block.
            if (m_ocglePageBreakList.size() < Integer.parseInt(temp) ||  Integer.parseInt(temp) < 1) {
                Alert alert = new Alert((Frame) getParent(), OcgleDciMessage.getMessageText("INSERT_CORRECT_PAGE_NUM"), 1, 1);
                alert.runAlert();
                return;
            }
            else{

                double newheight =  0;
                // move every item that lies below the insertion point down by the new block height
                LayoutItem[] tt = m_layoutBaseContainer.getItems();
                for(int m =0;m< tt.length; m++){
                    int pagenum0 = calculateBlockNo(tt[m].getItemLocation().getY());
                    // An item stays put when its block is at or before the chosen page and it sits
                    // no lower than the last page break; page breaks themselves are never moved
                    // here, because the loop below shifts them by list position instead.
                    if((pagenum0 <= Integer.parseInt(temp) && tt[m].getItemLocation().getY() <= ((OcgleDciDCMPageBreak)(m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1))).getItemLocation().getY()) || tt[m] instanceof OcgleDciDCMPageBreak ) {}
                    else{
                        tt[m].setItemLocation(tt[m].getItemLocation().getX(),tt[m].getItemLocation().getY() + newBlockheight);
                    }
                }
                // Breaks from the chosen index onward move down; with page 2 and a 30 point block,
                // the break at index 2 and every later one drop by 30 points, and the break at
                // index 1 stays where it is.
                for (int i = Integer.parseInt(temp); i< m_ocglePageBreakList.size(); i++ ) {
                    OcgleDciDCMPageBreak pg = (OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i);
                    pg.setItemLocation(pg.getItemLocation().getX(),pg.getItemLocation().getY() + newBlockheight);
                }

                OcgleDciDCMPageBreak pg1 = new OcgleDciDCMPageBreak();
                // The new break sits one block height below the break at index temp-1, which has
                // not moved, so it closes the inserted block; its width is always ffl_block_width
                // and its height 1.
                pg1.setItemBounds(0,((OcgleDciDCMPageBreak)(m_ocglePageBreakList.elementAt(Integer.parseInt(temp) - 1))).getItemLocation().getY() + newBlockheight,ffl_block_width,1);

                // When the chosen page is the last one the break is appended, otherwise it goes in
                // at index temp so the list stays sorted from top to bottom.
                if(m_ocglePageBreakList.size() < Integer.parseInt(temp) + 1)
                    m_ocglePageBreakList.addElement(pg1);
                else
                    m_ocglePageBreakList.insertElementAt(pg1,Integer.parseInt(temp));
                m_layoutBaseContainer.addItem(pg1);

                // Every break, old and new, is made movable and resizable again so the new break
                // behaves like the existing ones.
                for (int i=0 ;i< m_ocglePageBreakList.size(); i++ ) {
                    m_bounds.setMovable((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
                    m_bounds.setResizable((OcgleDciDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
                }
                // The canvas and all three containers grow by the same height, which keeps the
                // shifted items inside the drawable area.
                m_ocgleCanvas.setJLECanvasSize(m_ocgleCanvas.getJLECanvasSize().getWidth(),m_ocgleCanvas.getJLECanvasSize().getHeight() + newBlockheight);
                m_baseContainer.setItemSize(m_baseContainer.getItemSize().getWidth(), m_baseContainer.getItemSize().getHeight() + newBlockheight);
                m_layoutBaseContainer.setItemSize(m_layoutBaseContainer.getItemSize().getWidth(),m_layoutBaseContainer.getItemSize().getHeight() + newBlockheight);
                m_notLayoutBaseContainer.setItemSize(m_notLayoutBaseContainer.getItemSize().getWidth(),m_notLayoutBaseContainer.getItemSize().getHeight() + newBlockheight);

                m_ocgleInsertPageDialog.dispose();


                setChanged();
            }
        }
        else {
            Alert alert = new Alert((Frame) getParent(), OcgleDciMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1);
            alert.runAlert();
            return;
        }
        return;
    }
    
    
    public void doTransformToBoxSetBefore(){
     // Only the first selected item is used, and it is cast without a check, so a selection that
     // is not an OcgleDciBaseItem throws a ClassCastException.
     OcgleDciBaseItem baseItem = (OcgleDciBaseItem)m_bounds.getSelectedItems()[0];
     if(baseItem instanceof OcgleDciDisplayBox){
    	 // An existing box pre-fills the dialog with its own settings, and the space width is
    	 // rebuilt from the stored fraction. For example, a cell width of 10 at 0.5 gives a space
    	 // of 5.
    	 m_ocgleDisplayBoxDialog =
    	        new OcgleDciDisplayBoxDialog((Frame) this.getParent(),null,true,((OcgleDciDisplayBox)baseItem).format,((OcgleDciDisplayBox)baseItem).cellWidth, ((OcgleDciDisplayBox)baseItem).cellWidth * ((OcgleDciDisplayBox)baseItem).spacePercentage,
     	          ((OcgleDciDisplayBox)baseItem).cellHeight, m_ocgleUnit, this);
     }
     else{
     	String tempFormat = getDefaultDisplayBoxFormatString(baseItem);
     	// The default cell is 1.2 times the font's average character width, and the space is half
     	// of that cell.
     	double tempCellWidth = (double)OcgleUtils.getAverageWidthByFont(baseItem.ocgleFont)*1.2;
     	double tempWidthOfSpace = tempCellWidth*0.5;
     	double tempCellHeight = OcgleUtils.getHeightByFont(baseItem.ocgleFont);
     	// Only a horizontal line uses the font height. Every other item keeps its current height.
     	if(!(baseItem instanceof OcgleDciHLine) ) {
     		tempCellHeight = baseItem.getItemSize().getHeight();
     	}
     	
     	m_ocgleDisplayBoxDialog =
     	        new OcgleDciDisplayBoxDialog((Frame) this.getParent(),null,true,tempFormat,tempCellWidth, tempWidthOfSpace,
     	          tempCellHeight, m_ocgleUnit, this);
      }
     
      m_ocgleDisplayBoxDialog.show();
     }
     
     public String getDefaultDisplayBoxFormatString(OcgleDciBaseItem baseItem){
     	String defaultFormatString = null;
     	int i;
     	// A comb already carries a format, and it is returned as-is, even if it is null.
     	if(baseItem instanceof OcgleDciComb){
     	return ((OcgleDciComb)baseItem).format;
     	}
     	
     	OcgleDciDcmQgroup dcmQGroup = (OcgleDciDcmQgroup)m_ocgleDCMQGroupHashtable.get(baseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId);
     	if((dcmQGroup != null) && (dcmQGroup.dcmQuestions.get(baseItem.ocgleDCMQuestionAttributes.dcmQuestionId) != null)){
     		OcgleDciDcmQuestion dcmQuestion = (OcgleDciDcmQuestion)dcmQGroup.dcmQuestions.get(baseItem.ocgleDCMQuestionAttributes.dcmQuestionId);
     		
     		if ((dcmQuestion.questionType != null) && (dcmQuestion.questionType.equalsIgnoreCase("DATE"))){
     			// A DATE question takes its format from the table only in DYNAMIC mode. The key is
     			// built as lower-case "<format>_<dataTimeFormatCode>", using the active format
     			// when one is set. A null dataTimeFormatCode throws here.
     			if((this.m_dcmDisplayFormat != null) && this.m_dcmDisplayFormat.equalsIgnoreCase("DYNAMIC") ){
     				if(this.m_dcmActiveDisplayFormat != null){
     					defaultFormatString = (String)(m_ocgleDisplayBoxFormatHashtable.get(this.m_dcmActiveDisplayFormat.toLowerCase()+"_"+dcmQuestion.dataTimeFormatCode.toLowerCase()));
     				}
     				else{
     					defaultFormatString = (String)(m_ocgleDisplayBoxFormatHashtable.get(this.m_dcmDisplayFormat.toLowerCase()+"_"+dcmQuestion.dataTimeFormatCode.toLowerCase()));
     				}
     			}
     		}
     		else if ((dcmQuestion.questionType != null) && (dcmQuestion.questionType.equalsIgnoreCase("TIME"))){
     			// For TIME questions, "HM" gives two pairs of cells, and any other code, including
     			// null, gives three.
     			if((dcmQuestion.dataTimeFormatCode != null) &&( dcmQuestion.dataTimeFormatCode.equalsIgnoreCase("HM"))){
     				defaultFormatString = "CC:CC";
     			}
     			else{
     			defaultFormatString = "CC:CC:CC";
     			}
     		}
     		}
     		// The fallback is one "C" per displayLength character, so a length of 4 gives "CCCC".
     		// A non-numeric displayLength throws NumberFormatException.
     		if(defaultFormatString == null || defaultFormatString.length()==0 || defaultFormatString.equalsIgnoreCase(" ")){
     			StringBuffer formatBuffer = new StringBuffer();
     			for(i = 0; i<Integer.parseInt(baseItem.ocgleFormBehavior.displayLength); i++){
     				formatBuffer.append("C");
     				}
     			defaultFormatString = formatBuffer.toString();
     			}
     	return defaultFormatString;
     }



    /**
     * Selects every item on the current page except page breaks and frozen items.
     */
    public void doSelectAll() {
        LayoutItem[] layoutItems = null;
        if (isLaidOutPage())
            layoutItems = m_layoutBaseContainer.getItems();
        else
            layoutItems = m_notLayoutBaseContainer.getItems();
        if (layoutItems != null && layoutItems.length > 0) {
            int itemsLength = layoutItems.length;

            for (int i = 0; i < itemsLength; ++i) {
                if (layoutItems[i] instanceof OcgleDciDCMPageBreak || isFrozen(layoutItems[i]))
                    continue;
                m_bounds.processSelect(layoutItems[i]);
            }
        }
    }

    /**
     * An item counts as frozen only when frozen is "Y", in any case. Types other than the three
     * checked are never frozen.
     */
    private boolean isFrozen(LayoutItem item) {
        boolean val = false;
        if (item instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)item).frozen.equalsIgnoreCase("Y"))
            val = true;
        else if (item instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)item).frozen.equalsIgnoreCase("Y"))
            val = true;
        else if (item instanceof OcgleDciGroupContainer && ((OcgleDciGroupContainer)item).frozen.equalsIgnoreCase("Y"))
            val = true;
        return val;
    }



    /**
     * Scrolls the viewport so the item's box comes into view. Later checks overwrite earlier ones,
     * so the right edge wins over the left on the horizontal axis and the bottom edge wins on the
     * vertical axis.
     */
    protected void adjustScrollBar(double itemX, double itemY, double width, double height) {
        //reset scollbar
        double currentX = 0;
        double currentY = 0;
        currentX = m_ocgleCanvas.getViewportLocation().getX();
        currentY = m_ocgleCanvas.getViewportLocation().getY();
        double viewportWidth = m_ocgleCanvas.getViewportSize().getWidth();
        double viewportHeight = m_ocgleCanvas.getViewportSize().getHeight();
        double scrollX = currentX;
        double scrollY = currentY;

        // here we adjust 4 aspect to consider that the selected one maybe on the view currently
        if (itemX < currentX)
            scrollX = itemX;
        // Each later branch on the same condition overwrites scrollX. The final value is the one
        // that shifts the view so the item's right edge meets the viewport's right edge.
        if (itemX > currentX + viewportWidth || itemX + width > currentX + viewportWidth)
            scrollX = currentX + (currentX + viewportWidth - itemX - width);
        if (itemX > currentX + viewportWidth)
            scrollX = currentX + (itemX - currentX - viewportWidth);
        if (itemX > currentX + viewportWidth || itemX + width > currentX + viewportWidth)
            scrollX = currentX + (itemX + width - currentX - viewportWidth);
        if (itemY < currentY)
            scrollY = itemY;
        if (itemY > currentY + viewportHeight)
            scrollY = currentY + itemY - currentY - viewportHeight;
        if (itemY + height > currentY + viewportHeight)
            scrollY = currentY + itemY + height - currentY - viewportHeight;

        m_ocgleCanvas.setViewportLocation(scrollX, scrollY);
        double deltaX = scrollX - currentX;
        double deltaY = scrollY - currentY;

        int currentXpos = m_canvasScrollBox.getHorizontalRuler().getScrollPosition();
        int currentYpos = m_canvasScrollBox.getVerticalRuler().getScrollPosition();

        // The rulers move by the viewport delta times 1.11 and are truncated to int. For example,
        // a delta of 100 moves the ruler by 111.
        m_canvasScrollBox.getHorizontalRuler().setScrollPosition((int)(currentXpos + deltaX * 1.11));
        m_canvasScrollBox.getVerticalRuler().setScrollPosition((int)(currentYpos + deltaY * 1.11));
    }

    /**
     * Returns the label list index where spell checking starts, just after the current selection.
     * It returns 0 when nothing is selected.
     */
    protected int getStartIndex() {
        int startIndex = 0;
        LayoutItem[] selectedItems = m_bounds.getSelectedItems();
        if (selectedItems == null || selectedItems.length == 0)
            return 0;
        if (selectedItems.length > 1) {
            OcgleVector vector = new OcgleVector();
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i] instanceof OcgleDciComponentItem) {
                    ((OcgleDciComponentItem)selectedItems[i]).upperLeftX_tab = selectedItems[i].getItemLocation().getX();
                    ((OcgleDciComponentItem)selectedItems[i]).upperLeftY_tab = selectedItems[i].getItemLocation().getY();
                }
                vector.addElement(selectedItems[i]);
            }
            vector.sort(OcgleConstant.SORTMETHOD_ROWCOL);
            // Starts after the last item in sorted order among the selected items.
            int index = getIndex(((LayoutItem)vector.elementAt(vector.size() - 1)).getItemLocation().getX(), ((LayoutItem)vector.elementAt(vector.size() - 1)).getItemLocation().getY());
            return index;
        } else if (selectedItems.length == 1) {
            if (selectedItems[0] instanceof OcgleDciLabel) {
                int index = m_ocgleLabelList.indexOf((OcgleDciLabel)selectedItems[0]);
                // When the selected label is the last one in the list, the search wraps around to
                // 0.
                if (index + 1 > m_ocgleLabelList.size() - 1)
                    return 0;
                return index + 1;
            } else {
                int index = getIndex(selectedItems[0].getItemLocation().getX(), selectedItems[0].getItemLocation().getY());
                return index;
            }
        }
        return startIndex;
    }

    /**
     * Returns the first label below y, or on the same row to the right of x. If there is none, it
     * returns 0, which wraps the search to the start.
     */
    private int getIndex(double x, double y) {
        int index = 0;
        int size = m_ocgleLabelList.size();
        for (int i = 0; i < size; i++) {
            LayoutItem root = (LayoutItem)m_ocgleLabelList.elementAt(i);
            if (root.getItemLocation().getY() > y) {
                index = i;
                break;
            } else if (root.getItemLocation().getY() == y && root.getItemLocation().getX() > x) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Rebuilds the list of labels from the laid-out page in sorted order. It must run before
     * getStartIndex and getIndex, which read this list.
     */
    protected void setLabelList() {

        if (m_ocgleLabelList == null) {
            m_ocgleLabelList = new OcgleVector();
        } else {
            m_ocgleLabelList.removeAllElements();
        }

        LayoutItem[] childLayoutItems = m_layoutBaseContainer.getItems();
        for (int i = 0; i < childLayoutItems.length; i++) {
            if (childLayoutItems[i] instanceof OcgleDciLabel) {
                m_ocgleLabelList.addElement((OcgleDciLabel)childLayoutItems[i]);
            }
        }
        int size = m_ocgleLabelList.size();
        if (m_ocgleLabelList != null && m_ocgleLabelList.size() > 0) {
            // The _tab positions must be set before the SORTMETHOD_ROWCOL sort, which orders by them.
            calculatePositionForSpellCheck();
            m_ocgleLabelList.sort(OcgleConstant.SORTMETHOD_ROWCOL);
        }
    }

    private void calculatePositionForSpellCheck() {
        int size = m_ocgleLabelList.size();
        for (int i = 0; i < size; i++) {
            // Labels that have been added to a group keep their existing _tab position.
            if(!((OcgleDciLabel)m_ocgleLabelList.elementAt(i)).addToGroup) {
                ((OcgleDciLabel)m_ocgleLabelList.elementAt(i)).upperLeftX_tab = ((OcgleDciLabel)m_ocgleLabelList.elementAt(i)).getItemLocation().getX();
                ((OcgleDciLabel)m_ocgleLabelList.elementAt(i)).upperLeftY_tab = ((OcgleDciLabel)m_ocgleLabelList.elementAt(i)).getItemLocation().getY();

            }
        }
    }

    protected void selectSpellCheckItem(LayoutItem item) {
        m_bounds.processDeselectAll();
        m_bounds.processSelect(item);
    }

    /**
     * The key event is copied into a JLEEvent so the canvas tools can handle keys. The original is
     * consumed only if JLE consumed the copy.
     */
    public void keyPressed(KeyEvent evt) {
        // create a copy of the event so we can dispatch it
        JLEEvent copy = new JLEEvent(evt.getSource(), evt.getID(),
                                     evt.getWhen(), evt.getModifiers(),
                                     evt.getKeyCode(), evt.getKeyChar());


        m_ocgleCanvas.processJLEEvent(copy);

        // consume the original event if jle consumed it
        if (copy.isConsumed() && evt instanceof InputEvent) {
            ((InputEvent) evt).consume();
        }
    }


    public void keyReleased(KeyEvent event) {
        // do nothing
    }

    public void keyTyped(KeyEvent event) {
        // do nothing
    }

    /**
     * Loads a class by name. A missing class surfaces as NoClassDefFoundError, which is unchecked,
     * instead of ClassNotFoundException.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }



    /**
     * Replaces each selected unfrozen form field, or hidden field shown through its component
     * item, with a 3 point horizontal line along its bottom edge. Labels are skipped and unfrozen
     * groups convert their own members.
     */
    public void doTransformToLine(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        if(tt.length > 0){
            for(int i = 0;i < tt.length;i++){
                if(tt[i] instanceof OcgleDciBaseItem &&
                        (((OcgleDciBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField") && ((OcgleDciBaseItem)tt[i]).frozen.equalsIgnoreCase("N")){
                    oracle.bali.jle.geom.Rectangle2D rect = tt[i].getItemBounds();
                    OcgleDciHLine hline = new OcgleDciHLine();
                    hline.entityId = ((OcgleDciBaseItem)tt[i]).entityId;
                    hline.ocgleComponentItem = ((OcgleDciBaseItem)tt[i]).ocgleComponentItem;
                    hline.ocgleDCMQuestionAttributes = ((OcgleDciBaseItem)tt[i]).ocgleDCMQuestionAttributes;
                    hline.ocgleFont = ((OcgleDciBaseItem)tt[i]).ocgleFont;
                    hline.ocgleFormBehavior = ((OcgleDciBaseItem)tt[i]).ocgleFormBehavior;
                    hline.ocgleVisualSettings = ((OcgleDciBaseItem)tt[i]).ocgleVisualSettings;
                    hline.promptRef = ((OcgleDciBaseItem)tt[i]).promptRef;
                    hline.blockId = ((OcgleDciBaseItem)tt[i]).blockId;
                    hline.entityType = "FormField";
                    hline.fieldName = ((OcgleDciBaseItem)tt[i]).fieldName;
                    hline.promptRef = ((OcgleDciBaseItem)tt[i]).promptRef;
                    hline.visible = ((OcgleDciBaseItem)tt[i]).visible;
                    hline.transparent = ((OcgleDciBaseItem)tt[i]).transparent;
                    hline.readOnly = ((OcgleDciBaseItem)tt[i]).readOnly;
                    hline.ocgleParent = this;
                    hline.frozen = ((OcgleDciBaseItem)tt[i]).frozen;
                    hline.rotation = ((OcgleDciBaseItem)tt[i]).rotation;

                    // The entity map entry is swapped before the question group update, so the
                    // question's repeat slot points to the new line.
                    m_ocgleEntityList.remove(((OcgleDciBaseItem)tt[i]).entityId);
                    m_ocgleEntityList.put(hline.entityId,hline);
                    updateDcmQuestionGroup((OcgleDciBaseItem)hline);
                    hline.setItemBounds(rect.getX(),rect.getY()+rect.getHeight()-1,rect.getWidth(),3);

                    m_layoutBaseContainer.removeItem((OcgleDciBaseItem)tt[i]);
                    m_layoutBaseContainer.addItem(hline);
                    // The repaint area is a little larger than the old bounds so no edge of the
                    // old item is left on screen.
                    m_layoutBaseContainer.repaintItem(rect.getX()-2,rect.getY()-2,rect.getWidth()+6,rect.getHeight()+3);
                }
                else if(tt[i] instanceof OcgleDciComponentItem && !(tt[i] instanceof OcgleDciLabel)){
                    OcgleDciBaseItem s = (OcgleDciBaseItem)m_ocgleEntityList.get(((OcgleDciComponentItem)tt[i]).entityId);
                    // Only a field already set to disappear is redrawn as a line; the line is
                    // drawn with a border.
                    if(s != null && (s).isDisappear()){
                        oracle.bali.jle.geom.Rectangle2D rect = tt[i].getItemBounds();
                        OcgleDciHLine hline = new OcgleDciHLine();
                        hline.entityId = (s).entityId;
                        hline.ocgleComponentItem = (s).ocgleComponentItem;
                        hline.ocgleDCMQuestionAttributes = (s).ocgleDCMQuestionAttributes;
                        hline.ocgleFont = (s).ocgleFont;
                        hline.ocgleFormBehavior = (s).ocgleFormBehavior;
                        hline.ocgleVisualSettings = (s).ocgleVisualSettings;
                        if(hline.ocgleVisualSettings == null)
                            hline.ocgleVisualSettings =  new OcgleVisualSettings();
                        hline.ocgleVisualSettings.border = "Y";
                        hline.promptRef = (s).promptRef;
                        hline.blockId = (s).blockId;
                        hline.entityType = "FormField";
                        hline.fieldName = (s).fieldName;
                        hline.promptRef = (s).promptRef;
                        hline.visible = (s).visible;
                        hline.transparent = (s).transparent;
                        hline.readOnly = (s).readOnly;
                        hline.ocgleParent = this;
                        hline.frozen = "N";
                        hline.rotation = "0";

                        m_ocgleEntityList.remove((s).entityId);
                        m_ocgleEntityList.put(hline.entityId,hline);
                        updateDcmQuestionGroup((OcgleDciBaseItem)hline);
                        hline.setItemBounds(rect.getX(),rect.getY()+rect.getHeight()-1,rect.getWidth(),3);

                        m_layoutBaseContainer.addItem(hline);
                        m_layoutBaseContainer.repaintItem(rect.getX()-2,rect.getY()-2,rect.getWidth()+6,rect.getHeight()+3);
                    }
                }
            }
            setChanged();
        }
    }


    /**
     * Hides each selected unfrozen form field and removes it from the layout; unfrozen groups hide
     * their own members.
     */
    public void doTransformToNone(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        if(tt.length > 0){
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDciBaseItem &&
                    (((OcgleDciBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField") && ((OcgleDciBaseItem)tt[i]).frozen.equalsIgnoreCase("N")){
                oracle.bali.jle.geom.Rectangle2D rect = tt[i].getItemBounds();
           ((OcgleDciBaseItem)tt[i]).setToDisappear();
                m_layoutBaseContainer.removeItem(tt[i]);
                m_layoutBaseContainer.repaintItem(rect.getX()-2,rect.getY()-2,rect.getWidth()+6,rect.getHeight()+3);
            }
        }
        setChanged();
        }
    }


    /**
     * Turns each selected, unfrozen form field into a rectangle that keeps the field's entity id
     * and attributes. A component whose base item has disappeared gets a bordered rectangle added
     * on top of it, and group containers holding fields convert their own children. Anything else
     * is left untouched.
     */
    public void doTransformToRectangle() {
        LayoutItem selectItemArray[] = m_bounds.getSelectedItems();

        if (selectItemArray.length > 0) {
            for (int i = 0; i < selectItemArray.length; i++) {
                if (selectItemArray[i] instanceof OcgleDciBaseItem &&
                        (((OcgleDciBaseItem)selectItemArray[i]).entityType.equalsIgnoreCase(
                                "FormField")) &&
                        (((OcgleDciBaseItem)selectItemArray[i]).frozen.equalsIgnoreCase(
                                "N"))) {

                    Rectangle2D bounds = selectItemArray[i].getItemBounds();

                    OcgleDciRectangle rectangle = new OcgleDciRectangle();
                    rectangle.entityId = ((OcgleDciBaseItem)selectItemArray[i]).entityId;
                    rectangle.ocgleComponentItem = ((OcgleDciBaseItem)selectItemArray[i]).ocgleComponentItem;
                    rectangle.ocgleDCMQuestionAttributes = ((OcgleDciBaseItem)selectItemArray[i]).ocgleDCMQuestionAttributes;
                    rectangle.ocgleFont = ((OcgleDciBaseItem)selectItemArray[i]).ocgleFont;
                    rectangle.ocgleFormBehavior = ((OcgleDciBaseItem)selectItemArray[i]).ocgleFormBehavior;
                    rectangle.ocgleVisualSettings = ((OcgleDciBaseItem)selectItemArray[i]).ocgleVisualSettings;
                    rectangle.promptRef = ((OcgleDciBaseItem)selectItemArray[i]).promptRef;
                    rectangle.blockId = ((OcgleDciBaseItem)selectItemArray[i]).blockId;
                    rectangle.entityType = "FormField";

                    rectangle.fieldName = ((OcgleDciBaseItem)selectItemArray[i]).fieldName;
                    rectangle.promptRef = ((OcgleDciBaseItem)selectItemArray[i]).promptRef;
                    rectangle.visible = ((OcgleDciBaseItem)selectItemArray[i]).visible;
                    rectangle.transparent = ((OcgleDciBaseItem)selectItemArray[i]).transparent;
                    rectangle.readOnly = ((OcgleDciBaseItem)selectItemArray[i]).readOnly;
                    rectangle.ocgleParent = this;

                    rectangle.frozen = ((OcgleDciBaseItem)selectItemArray[i]).frozen;
                    rectangle.rotation = ((OcgleDciBaseItem)selectItemArray[i]).rotation;

                    // The rectangle reuses the old entity id, so it takes the old item's place in
                    // the entity list rather than being added beside it.
                    m_ocgleEntityList.remove(((OcgleDciBaseItem)selectItemArray[i]).entityId);
                    m_ocgleEntityList.put(rectangle.entityId, rectangle);

                    //add to question group
                    updateDcmQuestionGroup((OcgleDciBaseItem)rectangle);
                    //a horizontal line becomes a rectangle above the line, sized by the font height
                    if(selectItemArray[i] instanceof OcgleDciHLine)
                    {
                         rectangle.setItemBounds(bounds.getX(), bounds.getY()-12,
                                 bounds.getWidth(), OcgleUtils.getHeightByFont(rectangle.ocgleFont));
                    }else
                    {
                     rectangle.setItemBounds(bounds.getX(), bounds.getY(),bounds.getWidth(), bounds.getHeight());
                    }

                    m_layoutBaseContainer.removeItem(selectItemArray[i]);
                    m_layoutBaseContainer.addItem(rectangle);
                    m_layoutBaseContainer.repaintItem();

                } else if (selectItemArray[i] instanceof OcgleDciComponentItem &&
                        !(selectItemArray[i] instanceof OcgleDciLabel)
                        ) {

                    // The component's own bounds are used here, and the component itself is not
                    // removed from the container; only the new rectangle is added.
                    OcgleDciBaseItem tempbaseItem = (OcgleDciBaseItem)m_ocgleEntityList.get(((OcgleDciComponentItem)selectItemArray[i]).entityId);
                    if (tempbaseItem != null && tempbaseItem.isDisappear()) {
                        Rectangle2D bounds = selectItemArray[i].getItemBounds();
                        OcgleDciRectangle rectangle = new OcgleDciRectangle();
                        rectangle.entityId = tempbaseItem.entityId;
                        rectangle.ocgleComponentItem = tempbaseItem.ocgleComponentItem;

                        rectangle.ocgleDCMQuestionAttributes = tempbaseItem.ocgleDCMQuestionAttributes;
                        rectangle.ocgleFont = tempbaseItem.ocgleFont;
                        rectangle.ocgleFormBehavior = tempbaseItem.ocgleFormBehavior;
                        rectangle.ocgleVisualSettings = tempbaseItem.ocgleVisualSettings;

                        // The base item may carry no visual settings; create them so the border
                        // can be turned on. This object is shared with the old item when it is not
                        // null.
                        if (rectangle.ocgleVisualSettings == null) {
                            rectangle.ocgleVisualSettings = new OcgleVisualSettings();
                        }
                        rectangle.ocgleVisualSettings.border = "Y";

                        rectangle.promptRef = tempbaseItem.promptRef;
                        rectangle.blockId = tempbaseItem.blockId;
                        rectangle.entityType = "FormField";

                        rectangle.fieldName = tempbaseItem.fieldName;
                        rectangle.promptRef = tempbaseItem.promptRef;
                        rectangle.visible = tempbaseItem.visible;
                        rectangle.transparent = tempbaseItem.transparent;
                        rectangle.readOnly = tempbaseItem.readOnly;
                        rectangle.ocgleParent = this;
                        // A rectangle rebuilt from a disappeared item always starts unfrozen and
                        // unrotated, whatever the old item had.
                        rectangle.frozen = "N";
                        rectangle.rotation = "0";

                        m_ocgleEntityList.remove(tempbaseItem.entityId);
                        m_ocgleEntityList.put(rectangle.entityId, rectangle);

                        //add to question group
                        updateDcmQuestionGroup((OcgleDciBaseItem)rectangle);
                        rectangle.setItemBounds(bounds.getX(), bounds.getY(),bounds.getWidth(), bounds.getHeight());


                        m_layoutBaseContainer.addItem(rectangle);
                        m_layoutBaseContainer.repaintItem();
                    }
                } 




            }
        }
        setChanged();

    }


    /**
     * Opens the comb format dialog preset with the values the selected items share, in the current
     * unit.
     */
    public void doTransformToCombBefore(){
        String s =  getDefaultFormatMultiple();
        double spaceWidthPercent = getDefaultSpaceWidthPercentMutiple();
        double innerHeightPercent = getDefaultInnerHeightPercentMutiple();
        double cellWidth = getDefaultCellWidthMultiple();
        double endHeight = getDefaultCellHeightMultiple();
        m_ocgleFormatMaskDialog = new OcgleDciCombFormatDialog((Frame) getParent(), s, cellWidth, endHeight, spaceWidthPercent, innerHeightPercent, true, this, m_ocgleUnit);
        WindowUtils.centerWindow(m_ocgleFormatMaskDialog, (Frame) getParent());
        m_ocgleFormatMaskDialog.show();

    }

     
     public void doTransformToComb(){
     	// An empty or blank mask stops the conversion before any numeric field is parsed.
     	if(m_ocgleFormatMaskDialog.formatMask.getText() == null ||
     			m_ocgleFormatMaskDialog.formatMask.getText().trim().length() ==0 ||
     			m_ocgleFormatMaskDialog.formatMask.getText().equalsIgnoreCase(" ")){
     	new Alert((Frame) this.getParent(),"Please enter correct format mask!",1,
     	          1).runAlert();
     	return ;
     	}
     	// A non-numeric entry makes the Double constructor throw, which lands in the catch below
     	// with a generic message. Zero or negative values get the field-specific alert instead.
     	// Every check returns before anything is changed.
     	try{
     		if(m_ocgleFormatMaskDialog.heightOfOuterComb.getText() == null ||
     				m_ocgleFormatMaskDialog.heightOfOuterComb.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.heightOfOuterComb.getText().equalsIgnoreCase(" ") ||
     				 new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDciMessage.getMessageText("CORRECT_OUTER_HEIGHT"),1,
     		          1).runAlert();
     		return;
     		}
     		if(m_ocgleFormatMaskDialog.heightOfInnerComb.getText() == null ||
     				m_ocgleFormatMaskDialog.heightOfInnerComb.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.heightOfInnerComb.getText().equalsIgnoreCase(" ") ||
     				 new Double(m_ocgleFormatMaskDialog.heightOfInnerComb.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDciMessage.getMessageText("CORRECT_INNER_HEIGHT"),1,
     		          1).runAlert();
     		return;
     		}
     		if(m_ocgleFormatMaskDialog.widthOfCell.getText() == null ||
     				m_ocgleFormatMaskDialog.widthOfCell.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.widthOfCell.getText().equalsIgnoreCase(" ") ||
     				new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDciMessage.getMessageText("CORRECT_COMB_CELL"),1,
     		          1).runAlert();
     		return;
     		}
     		if(m_ocgleFormatMaskDialog.widthOfSpace.getText() == null ||
     				m_ocgleFormatMaskDialog.widthOfSpace.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.widthOfSpace.getText().equalsIgnoreCase(" ") ||
     				new Double(m_ocgleFormatMaskDialog.widthOfSpace.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDciMessage.getMessageText("CORRECT_SPACE_CELL"),1,
     		          1).runAlert();
     		return;
    		}
     	}
     	catch (Exception ev)
        {
     		new Alert((Frame) this.getParent(),OcgleDciMessage.getMessageText("NOT_CORRECT_VALUE"),1,
     		          1).runAlert();
     		return;
     	}
     	double outer_height = 0.0;
     	double cell_width = 0.0;
     	double inner_height = 0.0;
     	double space_width = 0.0;
     		// Outer height and cell width are converted to points. Unit 1 is taken as-is, 2 is
     		// multiplied by 72 and 3 by 28.3465, so 2 cm becomes about 56.69 pt. Any other unit
     		// value leaves both at 0.0.
     		if(this.m_ocgleUnit == 1){
     			outer_height = new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue();
     			cell_width = new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue();
     			}
     		else if(this.m_ocgleUnit == 2){
     			outer_height = new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue()* inches_to_point;
     			cell_width = new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue()* inches_to_point;
     		}
     		else if(this.m_ocgleUnit == 3){
     			outer_height = new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue() * centimeter_to_point;
     			cell_width = new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue() * centimeter_to_point;
     			}

     	// Inner height and space width are stored as ratios of the raw dialog entries, taken
     	// before any unit conversion, so the unit cancels out. For example, inner 6 over outer 12
     	// gives 0.5 whether the entries are points, inches or centimeters.
     	double inner_height_percent = new Double(m_ocgleFormatMaskDialog.heightOfInnerComb.getText()).doubleValue() / new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue();
     	double space_width_percent = new Double(m_ocgleFormatMaskDialog.widthOfSpace.getText()).doubleValue() / new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue();
     	transformToComb(m_ocgleFormatMaskDialog.formatMask.getText(),outer_height,cell_width,inner_height_percent,space_width_percent);
     	
    	m_ocgleFormatMaskDialog.dispose();
     	this.setChanged();
     	}


    /**
     * Returns the format shared by all selected items. It gives a single space when two items
     * disagree, and null when the first item carries no format; items that match no branch keep
     * the previous item's value.
     */
    private String getDefaultFormatMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        String result = " ";
        String result1 = null;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDciComb)
                result1 = ((OcgleDciComb)tt[i]).format;
            else if(tt[i] instanceof OcgleDciDisplayBox)
                result1 = ((OcgleDciDisplayBox)tt[i]).format;
            else if(tt[i] instanceof OcgleDciBaseItem && (((OcgleDciBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = getDefaultDisplayBoxFormatString((OcgleDciBaseItem)tt[i]);
            

            // The first item sets the value the others are compared with.
            if(i == 0)
                result = result1;

            if(result != null && result1 != null && !result.equals(result1))
                    return " ";
        }
        return result;
    }


    /**
     * Returns the shared space width fraction, or 0.5 when the values differ; plain fields count
     * as 0.5.
     */
    private double getDefaultSpaceWidthPercentMutiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        double result = .5;
        double result1 = .5;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDciComb)
                result1 = ((OcgleDciComb)tt[i]).spaceWidthPercent;
            else if(tt[i] instanceof OcgleDciBaseItem &&
                    (((OcgleDciBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = .5;
            

            if(i == 0)
                result = result1;

            if(result != result1)
                    return .5;
        }
        return result;
    }


    /**
     * Returns the shared inner height fraction, or 0.5 when the values differ; plain fields count
     * as 0.5.
     */
    private double getDefaultInnerHeightPercentMutiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        double result = .5;
        double result1 = .5;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDciComb)
                result1 = ((OcgleDciComb)tt[i]).innerHeightPercent;
            else if(tt[i] instanceof OcgleDciBaseItem &&  (((OcgleDciBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = .5;
            

            if(i == 0)
                result = result1;
                if(result != result1)
                    return .5;
        }
        return result;
    }


    /**
     * Returns the cell width shared by the selection, or 0 when the widths differ. For a plain
     * field the width is 1.2 times the average character width of its font.
     */
    private double getDefaultCellWidthMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        double result = 0;
        double result1 = 0;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDciComb)
                result1 = ((OcgleDciComb)tt[i]).cellWidth;
            else if(tt[i] instanceof OcgleDciBaseItem &&  (((OcgleDciBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = OcgleUtils.getAverageWidthByFont(((OcgleDciBaseItem)tt[i]).ocgleFont)*1.2;
            

            if(i == 0)
                result = result1;

            if(result != result1)
                    return 0;
        }
        return result;
    }


    /**
     * Returns the end height shared by the selection, or 0 when the heights differ. A horizontal
     * line takes its height from the font rather than its own 3 point bounds.
     */
    private double getDefaultCellHeightMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        double result = 0;
        double result1 = 0;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDciComb)
                result1 = ((OcgleDciComb)tt[i]).endHeight;
            else if(tt[i] instanceof OcgleDciHLine &&
                    (((OcgleDciBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = OcgleUtils.getHeightByFont(((OcgleDciBaseItem)tt[i]).ocgleFont);
            else if(tt[i] instanceof OcgleDciBaseItem &&
                    (((OcgleDciBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = tt[i].getItemSize().getHeight();
            

            if(i == 0)
                result = result1;

            if(result != result1)
                    return 0;
        }
        return result;
    }


    public void doTransformToBoxSetOK() {

        // The format must contain at least one 'C' or 'c' cell. trim() never returns null and
        // never leaves a single space, so only the length and 'C' checks can reject input.
        String formatString = m_ocgleDisplayBoxDialog.displayboxFormatstring.getText().trim();
        if (formatString == null ||
                formatString.length() == 0 ||
                formatString.equalsIgnoreCase(" ") ||
                !(formatString.indexOf("C") >= 0 || formatString.indexOf("c") >= 0)) {
            Alert alert = new Alert((Frame)this.getParent(), OcgleDciMessage.getMessageText("DISPLAYBOX_INCORRECT_FORMAT"), 1, 1);
            alert.runAlert();
            return;
        }

        double cellWidth = 0, spaceWidth = 0, height = 0;
        try {
            // m_ocgleUnit: 1 means values are already in points, 2 means inches (×72), 3 means
            // centimetres (×28.3465). For example, 0.5 cm becomes about 14.17 pt. Any other unit
            // leaves all three values at 0, which the check below then rejects.
            if (m_ocgleUnit == 1) {
                cellWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxCellWidth.getText())).doubleValue();
                spaceWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxSpaceWidth.getText())).doubleValue();
                height = (new Double(m_ocgleDisplayBoxDialog.displayboxHeight.getText())).doubleValue();
            } else if (m_ocgleUnit == 2) {
                cellWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxCellWidth.getText())).doubleValue() * inches_to_point;
                spaceWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxSpaceWidth.getText())).doubleValue() * inches_to_point;
                height = (new Double(m_ocgleDisplayBoxDialog.displayboxHeight.getText())).doubleValue() * inches_to_point;

            } else if (m_ocgleUnit == 3) {
                cellWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxCellWidth.getText())).doubleValue() * centimeter_to_point;
                spaceWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxSpaceWidth.getText())).doubleValue() * centimeter_to_point;
                height = (new Double(m_ocgleDisplayBoxDialog.displayboxHeight.getText())).doubleValue() * centimeter_to_point;

            }
        } catch (Exception e) {
            System.out.println("exception: " + e.toString());
            Alert alert = new Alert((Frame)this.getParent(), OcgleDciMessage.getMessageText("DISPLAYBOX_INCORRECT_NUM"), 1, 1);
            alert.runAlert();
            return;
        }
        // Spaces may be zero width, but cells and the height must be positive; cellWidth is also
        // used as a divisor in doTransformToBoxSet.
        if (cellWidth <= 0 || spaceWidth < 0 || height <= 0) {
            Alert alert = new Alert((Frame)this.getParent(), OcgleDciMessage.getMessageText("DISPLAYBOX_INCORRECT_NUM"), 1, 1);
            alert.runAlert();
            return;
        }

        double width = 0;

        // Total width: each space adds spaceWidth and every other character adds one cellWidth.
        // For example, "CC C" with cell 10 and space 4 gives 10+10+4+10 = 34.
        for (int i = 0; i < formatString.length(); i++) {
            if (formatString.charAt(i) == 'C' || formatString.charAt(i) == 'c') {
                width += cellWidth;
            } else if (formatString.charAt(i) == ' ') {
                width += spaceWidth;
            } else {
                width += cellWidth;
            }
        }
        doTransformToBoxSetMultiple(width, height, cellWidth, spaceWidth, formatString);

        m_ocgleDisplayBoxDialog.dispose();
    }


    public void doTransformToBoxSetMultiple(double width, double height, double cellWidth,
    		double spaceWidth, String format) {
    		LayoutItem[] selectedItems = this.m_bounds.getSelectedItems();

    		// The gap is kept as a fraction of the cell width rather than an absolute size, so 3
    		// pt spaces in 6 pt cells give 0.5. A cellWidth of 0 yields Infinity or NaN here.
    		double spacePercentage = spaceWidth/cellWidth;
    		for (int i = 0; i < selectedItems.length; ++i) {
    		// Only unfrozen form fields are converted directly. Component items that are not
    		// labels go to the second branch, and group containers with fields go to the third,
    		// which delegates to the group itself.
    		if ((selectedItems[i] instanceof OcgleDciBaseItem) &&
    				(((OcgleDciBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField")) &&
    				(((OcgleDciBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("N"))) {
    			OcgleDciBaseItem srcItem = (OcgleDciBaseItem)selectedItems[i];
    			Rectangle2D rt = srcItem.getItemBounds();
    			OcgleDciDisplayBox box = new OcgleDciDisplayBox();
    			box.format = format;
    			box.spacePercentage = spacePercentage;
    			box.entityId = srcItem.entityId;
    			box.ocgleComponentItem = srcItem.ocgleComponentItem;
    			box.ocgleDCMQuestionAttributes = srcItem.ocgleDCMQuestionAttributes;
    			box.ocgleFont = srcItem.ocgleFont;
    			box.ocgleFormBehavior = srcItem.ocgleFormBehavior;
    			box.ocgleVisualSettings = srcItem.ocgleVisualSettings;
    			box.promptRef = srcItem.promptRef;
    			box.blockId = srcItem.blockId;
    			box.entityType = "FormField";
    			box.fieldName = srcItem.fieldName;
    			box.promptRef = srcItem.promptRef;
    			box.visible = srcItem.visible;
    			box.transparent = srcItem.transparent;
    			box.readOnly = srcItem.readOnly;
    			box.ocgleParent = this;
    			box.frozen = srcItem.frozen;
    			box.rotation = srcItem.rotation;

    			// The entity map is keyed by entityId, and the box reuses the source's id.
    			// Removing first and then putting therefore leaves exactly one entry for that id,
    			// now pointing at the box.
    			this.m_ocgleEntityList.remove(srcItem.entityId);
    			this.m_ocgleEntityList.put(box.entityId, box);

    			updateDcmQuestionGroup(box);

    			// a horizontal line gets a fixed 12 pt high box placed just above it
    			if (srcItem instanceof OcgleDciHLine) {
    				box.setItemBounds(rt.getX(),rt.getY() - 12.0,width,12.0);
    			} else {
    				box.setItemBounds(rt.getX(),rt.getY(),width,height);
    			}


    			// The source item is swapped out of the layout so that only the box is drawn in
    			// its place.
    			this.m_layoutBaseContainer.removeItem(srcItem);
    			this.m_layoutBaseContainer.addItem(box);
    			if (srcItem instanceof OcgleDciHLine) {
    				this.m_layoutBaseContainer.repaintItem(rt.getX(),rt.getY(),width,12.0);
    			} else {
    				this.m_layoutBaseContainer.repaintItem(rt.getX(),rt.getY(),width,height);
    			}
    		} else if ((selectedItems[i] instanceof OcgleDciComponentItem) &&
    					(!(selectedItems[i] instanceof OcgleDciLabel))) {
    					// The base item is looked up by the component's entityId. A box is created
    					// only when that base item exists and reports itself as disappeared.
    					OcgleDciBaseItem item = (OcgleDciBaseItem)this.m_ocgleEntityList.get(((OcgleDciComponentItem)selectedItems[i]).entityId);
    					if ((item != null) && (item.isDisappear())) {
    						Rectangle2D rt= ((OcgleDciComponentItem)selectedItems[i]).getItemBounds();
    						OcgleDciDisplayBox box2 = new OcgleDciDisplayBox();
    						box2.format = format;
    						box2.spacePercentage = spacePercentage;
    						box2.entityId = item.entityId;
    						box2.ocgleComponentItem = item.ocgleComponentItem;
    						box2.ocgleDCMQuestionAttributes = item.ocgleDCMQuestionAttributes;
    						box2.ocgleFont = item.ocgleFont;
    						box2.ocgleFormBehavior = item.ocgleFormBehavior;
    						box2.ocgleVisualSettings = item.ocgleVisualSettings;
    						if (box2.ocgleVisualSettings == null){
    							box2.ocgleVisualSettings = new OcgleVisualSettings();
    						}
    						// This branch always gets a border and is forced to be unfrozen with
    						// rotation "0", unlike the first branch, which copies those values
    						// from the source.
    						box2.ocgleVisualSettings.border = "Y";
    						box2.promptRef = item.promptRef;
    						box2.blockId = item.blockId;
    						box2.entityType = "FormField";
    						box2.fieldName = item.fieldName;
    						box2.promptRef = item.promptRef;
    						box2.visible = item.visible;
    						box2.transparent = item.transparent;
    						box2.readOnly = item.readOnly;
    						box2.ocgleParent = this;
    						box2.frozen = "N";
    						box2.rotation = "0";

    						// Nothing is removed from the layout here, unlike the first branch.
    						// Only the entity map entry is replaced before the box is added.
    						this.m_ocgleEntityList.remove(item.entityId);
    						this.m_ocgleEntityList.put(box2.entityId, box2);

    						updateDcmQuestionGroup(box2);
    						
    						box2.setItemBounds(rt.getX(),rt.getY(),width,height);


    						this.m_layoutBaseContainer.addItem(box2);
    						this.m_layoutBaseContainer.repaintItem(rt.getX(),rt.getY(),width,height);
    						}
    				} 




    		        }
    		// This is reached even when no selected item qualified, so the applet is flagged as
    		// changed either way.
    		this.setChanged();
    	}

     
     /**
      * The common space width across the selection is returned only if every item agrees. As soon
      * as any item differs, the result is 0. An empty selection also gives 0.
      */
     private double getDefaultSpaceWidthMutiple(){
     	double spaceWidth=0;
     	double curSpaceWidth = 0;
     	LayoutItem[] selectedItems = this.m_bounds.getSelectedItems();
     	for(int i = 0; i < selectedItems.length; ++i){
     	if(selectedItems[i] instanceof OcgleDciDisplayBox){
     		curSpaceWidth = ((OcgleDciDisplayBox)selectedItems[i]).cellWidth*((OcgleDciDisplayBox)selectedItems[i]).spacePercentage;
     	}else if((selectedItems[i] instanceof OcgleDciBaseItem) &&
     								(((OcgleDciBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField"))){
     			double tempCellWidth = (double)OcgleUtils.getAverageWidthByFont(((OcgleDciBaseItem)selectedItems[i]).ocgleFont)*1.2;
     			curSpaceWidth = tempCellWidth*0.5;
     		}
     		
     	// The first item seeds the comparison value. An item matching no branch reuses the
     	// previous item's value.
     	if(i ==0){
     		spaceWidth = curSpaceWidth;
     		}
     	if( spaceWidth != curSpaceWidth){
     		spaceWidth = 0d;
     		break;
     		}
     	}
     	selectedItems = null;
     return spaceWidth;
     }


    /**
     * Registers the item in its question group, creating the group and question as needed. An
     * existing question's name is copied onto the item and its component.
     */
    public void updateDcmQuestionGroup(OcgleDciBaseItem ocgleDcmBaseItem){
        OcgleDciDcmQgroup ocgleDcmQgroup = null;
        OcgleDciDcmQuestion ocgleDcmQuestion = null;

        if (m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId)!=null){
            ocgleDcmQgroup = (OcgleDciDcmQgroup)m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId);
        }else{
            ocgleDcmQgroup = new OcgleDciDcmQgroup(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId,null);
            m_ocgleDCMQGroupHashtable.put(ocgleDcmQgroup.id,ocgleDcmQgroup);
        }

        if (ocgleDcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId)!=null){
            ocgleDcmQuestion = (OcgleDciDcmQuestion) ocgleDcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId);
            ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName = ocgleDcmQuestion.questionName;
            if(ocgleDcmBaseItem.ocgleComponentItem !=null){
              ocgleDcmBaseItem.ocgleComponentItem.setText(ocgleDcmQuestion.questionName);
            }
        }else{
            ocgleDcmQuestion = new OcgleDciDcmQuestion(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId,ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName);
            ocgleDcmQgroup.dcmQuestions.put(ocgleDcmQuestion.questionId,ocgleDcmQuestion);
        }

       // repeatSn counts from 1, so repeat 1 is stored at index 0; the slot must already exist or
       // removeElementAt throws.
       ocgleDcmQuestion.repeats.removeElementAt(Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn)-1);
       ocgleDcmQuestion.repeats.insertElementAt(ocgleDcmBaseItem,Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn)-1);

    }


    /**
     * Turns every selected editable form field into a comb of cells described by patternStr.
     * Frozen fields are skipped, and group containers that hold a field do their own transform.
     */
    private void transformToComb(String patternStr, double endHeight, double cellWidth, double innerHeightPercent, double spaceWidthPercent) {
        System.out.println("transform to Comb start ");
        LayoutItem[] selectedItems = m_bounds.getSelectedItems();

        for (int i = 0; i < selectedItems.length; i++) {
            // Only unfrozen FormField base items are replaced here. frozen and entityType are read
            // without a null check, so both must be set.
            if (selectedItems[i] instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField") && ((OcgleDciBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
                Rectangle2D rect = selectedItems[i].getItemBounds();
                OcgleDciComb comb = new OcgleDciComb(patternStr);
                comb.endHeight = endHeight;
                comb.cellWidth = cellWidth;
                comb.innerHeightPercent = innerHeightPercent;
                comb.spaceWidthPercent = spaceWidthPercent;

                // Width is counted in cell units: a space adds spaceWidthPercent and every other
                // character adds 1. For example, "ccc cc" with spaceWidthPercent 0.5 gives 5.5
                // units, and with a cellWidth of 10 that is 55 wide.
                double width = 0;
                for (int j = 0; j < patternStr.length(); j++) {
                    if (patternStr.charAt(j) == 'c' || patternStr.charAt(j) == 'C')
                        width = width + 1;
                    else if (patternStr.charAt(j) == ' ')
                        width = width + comb.spaceWidthPercent;
                    else
                        width = width + 1;
                }
                // The comb takes the identity and attributes of the field it replaces, so the
                // entity map, question group and callback details stay keyed to the same entity.
                comb.blockId = ((OcgleDciBaseItem)selectedItems[i]).blockId;
                comb.entityId = ((OcgleDciBaseItem)selectedItems[i]).entityId;
                comb.ocgleComponentItem = ((OcgleDciBaseItem)selectedItems[i]).ocgleComponentItem;
                comb.ocgleDCMQuestionAttributes = ((OcgleDciBaseItem)selectedItems[i]).ocgleDCMQuestionAttributes;
                comb.ocgleFont = ((OcgleDciBaseItem)selectedItems[i]).ocgleFont;
                comb.ocgleFormBehavior = ((OcgleDciBaseItem)selectedItems[i]).ocgleFormBehavior;
                comb.ocgleVisualSettings = ((OcgleDciBaseItem)selectedItems[i]).ocgleVisualSettings;
                comb.promptRef = ((OcgleDciBaseItem)selectedItems[i]).promptRef;
                comb.entityType = "FormField";
                comb.fieldName = ((OcgleDciBaseItem)selectedItems[i]).fieldName;
                comb.promptRef = ((OcgleDciBaseItem)selectedItems[i]).promptRef;
                comb.visible = ((OcgleDciBaseItem)selectedItems[i]).visible;
                comb.transparent = ((OcgleDciBaseItem)selectedItems[i]).transparent;
                comb.readOnly = ((OcgleDciBaseItem)selectedItems[i]).readOnly;
                comb.frozen = ((OcgleDciBaseItem)selectedItems[i]).frozen;
                comb.rotation = ((OcgleDciBaseItem)selectedItems[i]).rotation;
                comb.ocgleParent = this;
                // A horizontal line is replaced by a comb lifted 12 units above it and sized to
                // one line of the field's font. Any other item keeps its top-left corner and uses
                // endHeight.
                if( selectedItems[i] instanceof OcgleDciHLine)
                    comb.setItemBounds(rect.getX(), rect.getY() - 12.0, (width * comb.cellWidth), OcgleUtils.getHeightByFont(comb.ocgleFont));
                else
                    comb.setItemBounds(rect.getX(), rect.getY(), (width * comb.cellWidth), comb.endHeight);

                // The swap below happens only after the question group is updated. The old entry
                // is removed first and the comb is put under the same entityId.
                updateDcmQuestionGroup(comb);
                m_ocgleEntityList.remove(((OcgleDciBaseItem)selectedItems[i]).entityId);
                m_ocgleEntityList.put(comb.entityId, comb);


                // The old item is removed from the page before the comb is added, so both are
                // never shown together.
                m_layoutBaseContainer.removeItem(selectedItems[i]);
                m_layoutBaseContainer.addItem(comb);
                m_layoutBaseContainer.repaintItem();
            } else if(selectedItems[i] instanceof OcgleDciComponentItem && !(selectedItems[i] instanceof OcgleDciLabel )) {

                // find the base item behind the component
                OcgleDciBaseItem baseItem = (OcgleDciBaseItem)m_ocgleEntityList.get(((OcgleDciComponentItem)selectedItems[i]).entityId);
                // A component without a base item in the entity map, or whose base item has not
                // disappeared, is left unchanged.
                if(baseItem != null && baseItem.isDisappear()) {
                    Rectangle2D rect = selectedItems[i].getItemBounds();
                    OcgleDciComb comb = new OcgleDciComb(patternStr);
                    comb.endHeight = endHeight;
                    comb.cellWidth = cellWidth;
                    comb.innerHeightPercent = innerHeightPercent;
                    comb.spaceWidthPercent = spaceWidthPercent;

                    double width = 0;
                    for (int j = 0; j < patternStr.length(); j++) {
                        if (patternStr.charAt(j) == 'c' || patternStr.charAt(j) == 'C')
                            width = width + 1;
                        else if (patternStr.charAt(j) == ' ')
                            width = width + comb.spaceWidthPercent;
                        else
                            width = width + 1;
                    }
                    comb.blockId = baseItem.blockId;
                    comb.entityId = baseItem.entityId;
                    comb.ocgleComponentItem = baseItem.ocgleComponentItem;
                    comb.ocgleDCMQuestionAttributes = baseItem.ocgleDCMQuestionAttributes;
                    comb.ocgleFont = baseItem.ocgleFont;
                    comb.ocgleFormBehavior = baseItem.ocgleFormBehavior;
                    comb.ocgleVisualSettings = baseItem.ocgleVisualSettings;

                    // A border is always forced on here, so a missing settings object is created
                    // before it is written.
                    if (comb.ocgleVisualSettings == null) {
                        comb.ocgleVisualSettings = new OcgleVisualSettings();
                    }

                    comb.ocgleVisualSettings.border = "Y";

                    comb.promptRef = baseItem.promptRef;
                    comb.entityType = "FormField";
                    comb.fieldName = baseItem.fieldName;
                    comb.promptRef = baseItem.promptRef;
                    comb.visible = baseItem.visible;
                    comb.transparent = baseItem.transparent;
                    comb.readOnly = baseItem.readOnly;
                    // Unlike the first branch, frozen and rotation are reset rather than copied
                    // from the base item.
                    comb.frozen = "N";
                    comb.rotation = "0";
                    comb.ocgleParent = this;
                    comb.setItemBounds(rect.getX(), rect.getY(), (width * comb.cellWidth), comb.endHeight);

                    updateDcmQuestionGroup(comb);
                    m_ocgleEntityList.remove(baseItem.entityId);
                    m_ocgleEntityList.put(comb.entityId, comb);

                    // No removeItem happens in this branch; the component stays and the comb is
                    // added beside it.
                    m_layoutBaseContainer.addItem(comb);
                    m_layoutBaseContainer.repaintItem();
                }
            }
        }
        System.out.println("transform to Comb end");
        // The document is marked changed even when no selected item qualified.
        setChanged();
        selectedItems = null;
    }

  // ---- DCI layout: pages of a header block, DCM blocks and a footer block ---------------------

  /** The header and footer block of each page, index = page sequence - 1. */
  public Vector m_ocgleHeaderBlockList = new Vector();
  public Vector m_ocgleFooterBlockList = new Vector();
  /** The DCM blocks (OcgleDciBlockContainer) by block id, and the DCM header blocks by DCM id. */
  public Hashtable m_ocgleBlockContainerList = new Hashtable();
  public Hashtable m_ocgleDCMHeaderBlockList = new Hashtable();
  /** DCM names by DCM id, and block question names by question id. */
  public Hashtable m_ocgleDCMNameList = new Hashtable();
  public Hashtable m_ocgleDCMBlockQuestionNamesHashtable = new Hashtable();
  /** The conditional-branch details read with the layout, by conditional block id. */
  public Hashtable condBlockIdToDetailsMap = new Hashtable();
  /** DCMs that carry conditional branches, as the form hands them over. */
  public Vector dcmsWithCBVector = new Vector();
  public String m_ocgleDciId = null;
  public String m_ocgleDciFormLayoutVersion = null;
  /** Heights of the page header and footer, and the size of the page body between them, in points. */
  public double headerHeight = 0;
  public double footerHeight = 0;
  public double dciPageWidth = PAGE_RIGHT;
  public double dciPageHeight = PAGE_BOTTOM;
  /** Items are kept at or right of this x. */
  public double dci_min_x = 12;

  /** The demo's layout: the DCI layout XML in the file named by the ocgle.dci.layout property. */
  public void createDCIFormLayout()
  {
    String file = System.getProperty("ocgle.dci.layout", "dci_layout.xml");
    try (java.io.Reader r = new java.io.InputStreamReader(new FileInputStream(file), "UTF-8"))
    {
      stringBuffer = new StringBuffer();
      char[] buf = new char[8192];
      for (int n; (n = r.read(buf)) > 0; )
        stringBuffer.append(buf, 0, n);
    }
    catch (IOException e)
    {
      System.out.println("DCI layout not read: " + file + " " + e);
      return;
    }
    createDCIFormLayout_bean();
  }

  /** Builds the layout from the DCI layout XML collected in stringBuffer. */
  public void createDCIFormLayout_bean()
  {
    try
    {
      XMLReader parser = XMLReaderFactory.createXMLReader("oracle.xml.parser.v2.SAXParser");
      try
      {
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (SAXException featureNotSupported)
      {
      }
      OcgleDciLoader loader = new OcgleDciLoader(parser, this);
      StringReader reader = new StringReader(stringBuffer.toString());
      loader.parse(new InputSource(reader));
      reader.close();
      m_ocgleToolBar.setLaidOutButtonMode(OcgleDciToolBar.ID_TOOLBAR_TEXT_NOT_LAID_OUT);
      m_canvasScrollBox.setHorizontalRulerVisible(true);
      m_canvasScrollBox.setVerticalRulerVisible(true);
      m_layoutBaseContainer.setBackground(Color.white);
      m_baseContainer.addItem(m_layoutBaseContainer);
      showPageHeader();
      relateVoToLabel();
      m_ocgleFontBar.removeAll();
      m_ocgleFontBar.init(true, m_ocgleFontTypeFacesList, m_ocgleFontSizeList);
      addElementsToLaidOutPage();
      addElementsToNotLaidOutPage();
      if (m_notLayoutBaseContainer.getItemCount() <= 0)
        m_ocgleToolBar.setLaidOutButtonEnabled(false);
      m_ocgleCanvas.setJLECanvasSize(max_width + 576.0, max_height + 576.0);
      m_baseContainer.setItemSize(max_width + 576.0, max_height + 576.0);
      m_layoutBaseContainer.setItemSize(max_width + 576.0, max_height + 576.0);
      m_notLayoutBaseContainer.setItemSize(max_width + 576.0, max_height + 576.0);
      setRulerAfterZoom(m_ocgleZoomFactor);
      m_ocgleMenu.setShowDataEntry(true);
      doShowDataEntryField();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    stringBuffer = null;
  }

  /** The page header drawn above the pages (see showPageHeader), or null. */
  protected BaseContainer m_pageHeader;

  /**
   * Draws the first page's header block, which the pages share, in a band above the laid-out pages: the
   * pages move down by the header height and the header's items show read-only, where they stand in it.
   */
  private void showPageHeader()
  {
    m_pageHeader = null;
    OcgleDciDCMBlock header = m_ocgleHeaderBlockList.isEmpty() ? null : (OcgleDciDCMBlock)m_ocgleHeaderBlockList.elementAt(0);
    if (header == null || header.ocgleEntityList == null)
      return;
    // a white band as wide as the pages, holding the header block where the pages' items start
    m_pageHeader = new BaseContainer(true);
    m_pageHeader.setBackground(Color.white);
    m_pageHeader.setItemBounds(0, 0, m_layoutBaseContainer.getItemSize().getWidth(), headerHeight);
    SelectionTool.setSelectable(m_pageHeader, false);
    BaseContainer block = new BaseContainer(true);
    block.setItemBounds(dci_min_x, 0, dciPageWidth, headerHeight);
    m_pageHeader.addItem(block);
    for (Enumeration e = header.ocgleEntityList.elements(); e.hasMoreElements(); )
    {
      LayoutItem item = (LayoutItem)e.nextElement();
      block.addItem(item);
      if (item instanceof OcgleDciLabel)
        InlineEditTool.setInlineEditHandler((OcgleDciLabel)item, null);
    }
    m_layoutBaseContainer.setItemLocation(0, headerHeight);
    m_baseContainer.addItem(m_pageHeader);
  }

  /** Tags a loaded item with the conditional branch it was read inside. */
  public void addCBdetailsToItems(OcgleDciCondBlockDetails details, LayoutItem item)
  {
    if (details == null)
      return;
    if (item instanceof OcgleDciLabel)
      ((OcgleDciLabel)item).m_condBranchId = details.getCondBlkId();
    else if (item instanceof OcgleDciBaseItem)
      ((OcgleDciBaseItem)item).m_condBranchId = details.getCondBlkId();
  }

  /** Wraps an entity's XML in the ConditionalBranch element of its details and appends it to buffer. */
  public StringBuffer saveCondBranchData(OcgleDciCondBlockDetails details, StringBuffer entityXml, int pageIndex,
                                         StringBuffer buffer)
  {
    buffer.append("<ConditionalBranch condBlockId=\"").append(details.getCondBlkId()).append("\"");
    if (details.getSuppressBlkId() != null)
      buffer.append(" suppressBlockId=\"").append(details.getSuppressBlkId()).append("\"");
    buffer.append(" cb_minY=\"").append(details.getMinY()).append("\" cb_maxY=\"").append(details.getMaxY()).append("\"");
    if (details.getTrgtQnId() != null)
      buffer.append(" trgtQn=\"").append(details.getTrgtQnId()).append("\"");
    if (details.getLineLabel() != null)
      buffer.append(" lineLabel=\"").append(details.getLineLabel()).append("\"");
    if (details.getBlockType() != null)
      buffer.append(" blockType=\"").append(details.getBlockType()).append("\"");
    buffer.append(">");
    if (details.getSrcQnId() != null)
      buffer.append("<srcQuestion id=\"").append(details.getSrcQnId()).append("\"/>");
    java.util.List questions = details.getBlockQuestionsList();
    for (int i = 0; questions != null && i < questions.size(); i++)
      buffer.append("<blkQuestion id=\"").append(questions.get(i)).append("\"/>");
    buffer.append(entityXml).append("</ConditionalBranch>");
    return buffer;
  }

  /**
   * The DCI layout XML: per page its header block, the DCM header blocks and DCM blocks on it and its
   * footer block, with page positions as the loader reads them back; then the items not laid out.
   */
  public String saveDcmXMLSaxToString()
  {
    // first, as it places the grouped items (see collectGroupEntities)
    String groups = saveLEGroups();
    StringBuffer buf = new StringBuffer("<?xml version='1.0'?>");
    buf.append("<DCIFormLayout DCI_ID=\"").append(m_ocgleDciId).append("\" DCI_FORM_Layout_Version=\"")
       .append(m_ocgleDciFormLayoutVersion).append("\">");
    int pages = Math.max(m_ocgleHeaderBlockList.size(), m_ocgleFooterBlockList.size());
    for (int page = 1; page <= pages; page++)
    {
      buf.append("<Page PageSequence=\"").append(page).append("\">");
      OcgleDciDCMBlock header = (OcgleDciDCMBlock)(page <= m_ocgleHeaderBlockList.size() ? m_ocgleHeaderBlockList.elementAt(page - 1) : null);
      if (header != null)
        buf.append(header.getHeaderBlockString(page, headerHeight, dciPageHeight, footerHeight, dciPageWidth));
      for (Enumeration e = m_ocgleDCMHeaderBlockList.elements(); e.hasMoreElements(); )
      {
        OcgleDciDCMBlock dcmHeader = (OcgleDciDCMBlock)e.nextElement();
        if (pageOf(dcmHeader) == page)
          buf.append(dcmHeader.saveDCMHeaderBlock(page, headerHeight, footerHeight, 0));
      }
      for (Enumeration e = m_ocgleBlockContainerList.elements(); e.hasMoreElements(); )
      {
        OcgleDciBlockContainer block = (OcgleDciBlockContainer)e.nextElement();
        if (block.dciPageSequenceNumber == page)
          buf.append(block.saveBlockContainer(page, headerHeight, footerHeight));
      }
      Hashtable inks = looseItemsOf(page);
      double pageOffset = page * headerHeight + (page - 1) * footerHeight;
      // grouped items are written where saveLEGroups placed them (their upperLeft*_save)
      Hashtable grouped = new Hashtable();
      for (Enumeration e = m_ocgleLEGroupList.elements(); e.hasMoreElements(); )
      {
        OcgleDciGroupContainer group = (OcgleDciGroupContainer)e.nextElement();
        if (group.dciPageSequenceNumber == page && group.ocgleGroupId.indexOf("_") != 0)
          collectGroupEntities(group, grouped);
      }
      if (!inks.isEmpty() || !grouped.isEmpty())
      {
        OcgleDciDCMBlock inkBlock = new OcgleDciDCMBlock();
        inkBlock.ocgleEntityList = inks;
        OcgleDciDCMBlock groupBlock = new OcgleDciDCMBlock();
        groupBlock.ocgleEntityList = grouped;
        buf.append("<Inks>").append(inks.isEmpty() ? "" : inkBlock.saveEntities(-dcm_min_x, pageOffset, 0))
           .append(grouped.isEmpty() ? "" : groupBlock.saveEntities(0, pageOffset, 0)).append("</Inks>");
      }
      OcgleDciDCMBlock footer = (OcgleDciDCMBlock)(page <= m_ocgleFooterBlockList.size() ? m_ocgleFooterBlockList.elementAt(page - 1) : null);
      if (footer != null)
        buf.append(footer.getFooterBlockString(page, headerHeight, footerHeight, dciPageHeight, dciPageWidth));
      buf.append("</Page>");
    }
    // the loader moves the loose items back into page coordinates when LEGroups opens, then groups them
    buf.append(groups);
    buf.append(saveNotLaidOutPage());
    buf.append("</DCIFormLayout>");
    return buf.toString();
  }

  /** The laid-out items of the page that belong to no block, DCM header or group, by entity id. */
  private Hashtable looseItemsOf(int page)
  {
    Hashtable items = new Hashtable();
    for (Enumeration e = m_ocgleEntityList.keys(); e.hasMoreElements(); )
    {
      Object key = e.nextElement();
      Object item = m_ocgleEntityList.get(key);
      if (item instanceof OcgleDciBaseItem && !((OcgleDciBaseItem)item).isInDcmHeader && !((OcgleDciBaseItem)item).addToGroup
          && ((OcgleDciBaseItem)item).dciPageSequenceNumber == page)
        items.put(key, item);
      else if (item instanceof OcgleDciComponentItem && !((OcgleDciComponentItem)item).isInDcmHeader
               && !((OcgleDciComponentItem)item).addToGroup && ((OcgleDciComponentItem)item).dciPageSequenceNumber == page)
        items.put(key, item);
    }
    return items;
  }

  /** The entities of a group and of its inner groups, by entity id. */
  private void collectGroupEntities(OcgleDciGroupContainer group, Hashtable members)
  {
    LayoutItem[] items = group.getItems();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i] instanceof OcgleDciGroupContainer)
        collectGroupEntities((OcgleDciGroupContainer)items[i], members);
      else if (items[i] instanceof OcgleDciBaseItem)
        members.put(((OcgleDciBaseItem)items[i]).entityId, items[i]);
      else if (items[i] instanceof OcgleDciLabel)
        members.put(((OcgleDciLabel)items[i]).entityId, items[i]);
    }
  }

  /** The page of a DCM header block: that of its first item (1 when it has none). */
  private int pageOf(OcgleDciDCMBlock block)
  {
    if (block.ocgleEntityList != null)
      for (Enumeration e = block.ocgleEntityList.elements(); e.hasMoreElements(); )
      {
        Object item = e.nextElement();
        if (item instanceof OcgleDciBaseItem)
          return ((OcgleDciBaseItem)item).dciPageSequenceNumber;
        if (item instanceof OcgleDciComponentItem)
          return ((OcgleDciComponentItem)item).dciPageSequenceNumber;
      }
    return 1;
  }
}
