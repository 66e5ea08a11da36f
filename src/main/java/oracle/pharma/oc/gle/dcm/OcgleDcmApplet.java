package oracle.pharma.oc.gle.dcm;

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

public class OcgleDcmApplet extends OcgleApplet
  implements PropertyChangeListener, JLEEventListener,
             UndoableEditListener, BoundsToolListener, CreateToolListener, KeyListener, ActionListener
{
  public static final int TOOLTIP_IN_PAGE    = 2;
  public static final int TOOLTIP_OUT_OFF_PAGE  = 3;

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
  /**
   * This is copied from MAX_ALLOWED_HEIGHT once, at class load. Later changes to either field do
   * not carry over to the other.
   */
  public static double ACTUAL_MAX_HEIGHT = MAX_ALLOWED_HEIGHT;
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
  public static final String m_backSlashSeparator  = "\\";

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
  protected boolean m_isValidLayout;
  protected OcgleDcmCanvas m_ocgleCanvas;

  protected String m_title = "NOT SET";
  protected boolean m_useTips;

  protected Vector m_ocgleNavigatePageVector = new Vector();
  // The first one is layed out, the second is for not layed out.
  protected Vector m_ocgleLaidOutPageVector = new Vector();
  protected Vector m_ocgleNotLaidOutPageVector = new Vector();
  protected Vector m_ocgleBlockVector = new Vector();
  protected Vector m_rectangleNeedingIdVector = new Vector();

  /**
   * These identifiers are static, so a second applet instance overwrites the values of the first.
   */
  public static String m_dcmFragmentLayoutId;
  public static String m_dcmIdXML;
  public static String m_dcmSubsetSn;
  public static String m_dcmLayoutSn;
  public String m_dcmDisplayFormat = null;
  public String m_dcmActiveDisplayFormat = null;

  public String fatalError = null;
  protected LWPopupMenu m_popupPropertyMenu;
  protected LWPopupMenu m_transformSubMenu;
  protected LWMenu m_transformMenu;
  protected LWPopupMenu m_propertySubMenu;
  public Vector m_ocgleReportServerList = new Vector();
  /**
   * Index 0 holds fatal errors, 1 validation errors, 2 warnings and 3 conditional branch errors.
   */
  // vectors of errors, one per kind
  public Vector m_ocgleErrors= null;

  protected OcgleDcmOrderByClickSelectionListener m_ocgleOrderByClickSelectionListener;
  protected OcgleDcmOrderByEnterSelectionListener m_ocgleOrderByEnterSelectionListener;
  // Clipboard related
  /**
     * Holds the cut items, whether they were pasted, and whether fields still need pasting.
     * saveCutBuffer clears all three.
     */
  protected OcgleDcmClipboardToolListener m_ocgleClipboardToolListener;
  /**
     * The bounds tool which holds the currently selected layout items.
     *
     * @see oracle.bali.jle.tool.BoundsTool
     */
  /**  bounds tool for jle*/
  protected BoundsTool m_bounds;
  protected FocusTool m_focus;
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
  protected CompoundTool m_boundsCompoundPassthrough;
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
  protected OcgleDcmClipboardTool m_clipboard;
  protected OcgleInlineEditTool m_ocgleInline;
  protected SelectionTool m_clickSelection ;
  public SelectionTool m_enterSelection ;
  protected UndoTool m_undoTool;
  // class of the component container factory, loaded once and cached
  protected   static final Object m_sFactory =
    OcgleDcmApplet.class$oracle$bali$jle$item$CompContainerFactory == null
      ? (OcgleDcmApplet.class$oracle$bali$jle$item$CompContainerFactory =
           class$("oracle.bali.jle.item.CompContainerFactory"))
      : OcgleDcmApplet.class$oracle$bali$jle$item$CompContainerFactory;
  protected LWComponent m_comp;
  protected LWComponent m_compFont;
  protected OcgleDcmMessage m_ocgleMessage;
  // Start: Font Bar related initializations
  //default
  /**
   * These fonts and m_fontPosition are static and therefore shared across instances.
   */
  public static Font m_textFont = new Font("Arial", Font.PLAIN,12);
  public static Font m_fieldFont = new Font("Arial", Font.PLAIN,12);
  public static int m_fontPosition = Font.PLAIN;
  protected int m_xOffset = 0;
  protected int m_yOffset = 0;
  protected boolean isCurrentPageSet = false;
  protected EventPassthroughTool m_enterInlinePassthrough;
  protected int m_switchedOutPageNum;
  // tool bar
  //======================================
  protected OcgleDcmToolBar m_ocgleToolBar;
  protected static OcgleDcmFontBar m_ocgleFontBar;
  protected OcgleDcmStatusBar m_ocgleStatusBar;
  // main menu bar
  /**
     * Read by saveCutBuffer, which adds component items to the not-laid-out container only while
     * data entry is shown.
     */
  /** menu UI for form viewer  */
  public OcgleDcmMenu m_ocgleMenu;
  // null when the layout is saved to a file
  protected OcgleDcmWrapper m_ocgleWrapper;

  public BufferedFrame m_propertyFrame;
  protected OcgleDcmCombFormatDialog m_ocgleFormatMaskDialog;
  protected OcgleDcmInsertPageDialog m_ocgleInsertPageDialog;
  protected OcgleDcmDeletePageDialog m_ocgleDeletePageDialog;
  protected OcgleDcmSetBlockSizeDialog m_ocgleSetBlockSizeDialog;
  protected OcgleDcmSetDCILayoutTemplateDialog m_ocgleSetDCILayoutTemplateDialog;
  protected OcgleDCILayoutTemplateDialog m_ocgleDCILayoutTemplateDialog;
  protected OcgleDcmUnitMeasureDialog m_ocgleUnitMeasureDialog;
  protected OcgleDcmSetGridSizeDialog m_ocgleSetGridSizeDialog;
  /**
   * Dialog for setting the distance between repeats.
   */
  protected OcgleDcmDistanceRepeatDialog m_ocgleDistanceRepeatDialog;
  /**  edit property dialog UI for form viewer  */
  protected OcgleDcmEditPropertyDialog m_ocgleEditPropertyDialog ;
  protected OcgleDcmInsertImageDialog m_ocgleInsertImageDialog ;
  protected OcgleDcmDisplayBoxDialog m_ocgleDisplayBoxDialog ;

  protected OcgleDcmFontEditDialog m_ocgleFontEditDialog ;
  // the conditional branch class
  /** conditional branch state used while grouping */
  protected OcgleDcmConditionalBranch  conditionalBranchObj;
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
  public Hashtable m_ocgleDciTypeFacesHashtable = new Hashtable();
  public Hashtable m_ocgleJavaAcrobatHashtable = new Hashtable();
  public Hashtable m_ocgleAcrobatJavaHashtable = new Hashtable();
  public Hashtable m_ocgleDisplayBoxFormatHashtable = new Hashtable();

  public int sequenceNumber = 0;
  /** LEGroup container sequence  */
  public int leGroupSequenceNumber = 0;
  public int entitySequenceNumber = 0;

  // contains all the pagebreaks of the loaded DCM
  // store all the page break in the form.
  //list to store all page break
  public Vector m_ocglePageBreakList = new Vector();
  public OcgleDCMPageBreak m_ocgleVerticalBlockDivider = null;
  public OcgleDCMPageBreak m_ocgleBlockDividerNotLaidOut = null;

  // Hashtable of OcgleDcmBaseItem and OcgleDcmCheckboxGroup and the first label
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
  public final static int INCHES         = 2;
  public final static int CENTIMETER     = 3 ;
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
  public double pixel_to_point = 0.9609609609609608;

  public boolean revertForm = false;

  public int editorMode = OcgleConstant.DCM_EDITOR;

  public Vector m_ocgleInputObjectVectors = null;
  public Vector m_ocgleCheckboxVectors = null;
  // When false, laid-out items are made non-selectable and labels
  // lose their inline edit handler.
  /** whether Changes is saved */
  public boolean m_ocgleChangesSave = true;
  public boolean m_ocgleFieldValidation = false;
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

  public OcgleDcmApplet()
  {
    init();
    System.out.println(" dcm layout editor ");
  }

  public OcgleDcmApplet(OcgleDcmWrapper ocgleWrapper)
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
    m_ocgleMessage = new OcgleDcmMessage("en", "US",this);
    m_ocgleToolBar = new OcgleDcmToolBar(this);
    // m_ocgleFontBar is static, so every applet instance shares it, and the instance constructed
    // last replaces the bar.
    m_ocgleFontBar = new OcgleDcmFontBar(this);

    // The type face and size lists need at least one entry each before the font bar is initialised
    // with them.
    m_ocgleFontTypeFacesList.addElement(new String("Arial"));
    m_ocgleFontSizeList.addElement(new String("8"));

    m_ocgleFontBar.init(true, m_ocgleFontTypeFacesList, m_ocgleFontSizeList);

    m_ocgleOrderByClickSelectionListener = new OcgleDcmOrderByClickSelectionListener(this);
    m_ocgleOrderByEnterSelectionListener = new OcgleDcmOrderByEnterSelectionListener(this);
    m_ocgleClipboardToolListener = new OcgleDcmClipboardToolListener(this);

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
    // conditionalBranchObj must be set before stop runs, since its four lists are dereferenced
    // here with no null check.
    conditionalBranchObj.m_ocgleTrgtQnsList.removeAllElements();
    conditionalBranchObj.m_ocgleTrgtQnsList = null;
    conditionalBranchObj.m_ocgleSrcQnsList.removeAllElements();
    conditionalBranchObj.m_ocgleSrcQnsList = null;
    conditionalBranchObj.m_ocgleTrgtQnsDbList.clear();
    conditionalBranchObj.m_ocgleTrgtQnsDbList = null;
    conditionalBranchObj.m_ocgleSrcQnsDbList.clear();
    conditionalBranchObj.m_ocgleSrcQnsDbList = null;
    m_baseContainer = null;
    System.out.println("***********STOP*****************2");
  }

  public void addRectangleNeedingId(OcgleDcmRectangle rectangle)
  {
    m_rectangleNeedingIdVector.addElement(rectangle);
  }

  public int getRectangleNeedingIdCount()
  {
    return(m_rectangleNeedingIdVector.size());
  }

  public String getSaveSeparatorString()
  {
    // The order is fixed: group, record, field, then end indicator, each preceded by
    // m_separatorDelim. With a delim of "|" and separators "G", "R", "F", "E", the result is
    // "|G|R|F|E". A null separator is appended as the text "null".
    return(new
    StringBuffer().append(m_separatorDelim).append(m_recGrpSeparator).
      append(m_separatorDelim).append(m_recordSeparator).
        append(m_separatorDelim).append(m_fieldSeparator).
          append(m_separatorDelim).append(m_endIndicator).toString());
  }

  public Vector getSaveBlocksVector()
  {
    // This returns the live vector, so callers that change it change the applet's block list.
    return(m_ocgleBlockVector);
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

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDcmLabel;

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDcmRectangle;

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDcmRoundedRectangle;

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDcmEclipse;
  static Class class$oracle$pharma$oc$gle$dcm$OcgleDcmLine;
  static Class class$oracle$pharma$oc$gle$dcm$OcgleDcmHLine;

  static Class class$oracle$pharma$oc$gle$dcm$OcgleDcmVLine;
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
        m_bounds = new OcgleDcmBoundsTool(this);
        m_bounds.setMode(19);
        m_bounds.setMinimumResize(ITEM_MINIMUM_WIDTH, ITEM_MINIMUM_HEIGHT);
        m_bounds.addSelectionListener(new OcgleDcmSelectionListener(this));
        m_bounds.addBoundsToolListener(this);

        // set up the inlineEdit tool, clipboard tool, and undo/redo tool
        m_ocgleInline = new OcgleInlineEditTool( m_inlinePassthrough, this);
        // The clipboard tool works on the selection of m_bounds, so m_bounds must be created
        // first.
        m_clipboard = new OcgleDcmClipboardTool( m_bounds, this);
        m_clipboard.setPasteOffset(1.0D);
        m_clipboard.addClipboardToolListener(m_ocgleClipboardToolListener);

        // assign undo/redo to the canvas
        m_ocgleCanvas.setSecondaryTool(m_undoTool);
        m_ocgleCanvas.setOcgleDcmOrderByClickSelectionListener(m_ocgleOrderByClickSelectionListener);
        m_ocgleCanvas.setOcgleDcmOrderByEnterSelectionListener(m_ocgleOrderByEnterSelectionListener);

        // setup click selection tool
        m_clickSelection = new OcgleDcmSelectionTool(this);
        m_clickSelection.addSelectionListener(m_ocgleOrderByClickSelectionListener);
        // Click-order selection allows one item at a time and cannot delete items. The enter and
        // order-display selection tools below use the same settings.
        m_clickSelection.setMultipleSelectAllowed(false);
        m_clickSelection.setDeleteAllowed(false);
        LayoutTool[] clickTools = {m_clickSelection};
        m_clickCompoundPassthrough = new CompoundTool(clickTools);

        m_enterSelection = new OcgleDcmSelectionTool(this);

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
        OcgleDcmSelectionTool orderSelectionTool = new OcgleDcmSelectionTool(this);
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
        Class labelClass = OcgleDcmLabel.class;
        Class rectangleClass = OcgleDcmRectangle.class;
        Class roundedRectangleClass = OcgleDcmRoundedRectangle.class;
        Class eclipseClass = OcgleDcmEclipse.class;
        Class lineClass = OcgleDcmLine.class;
        Class hLineClass = OcgleDcmHLine.class;
        Class vLineClass = OcgleDcmVLine.class;

        // paramTypes and paramValues describe a single-String constructor of OcgleDcmLabel. Both
        // arrays must stay length 1 and in step with each other.
        Class[] paramTypes = new Class[1];
        paramTypes[0] = stringClass;

        Object[] paramValues = new Object[1];
        // Define a OcgleDcmLabel with a 30-character string
        String labelText = "123456789012345678901234567890";

        paramValues[0] = new String(labelText);
        // The label creator gets m_ocgleInline, so a newly created label can go straight into
        // inline editing.
        m_ocgleLableCreateTool = new OcgleDcmClassCreateTool( labelClass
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
        m_ocgleLineCreateTool = new OcgleDcmLineClassCreateTool( lineClass );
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
     * Called as a drag begins. It records each item's block from its current Y into oldBlockId, so
     * the block before the move is known once the move ends. It also resets the static start
     * positions to the large value 9999999.0 on every page, whether or not the page is laid out.
     * The instanceof order matters: a checkbox is handled before the generic base-item case, and
     * labels are excluded from the component-item branch.
     */
    public void itemMoving ( BoundsToolEvent e)
    {
            x_startPos =  9999999.0;
            y_startPos =  9999999.0;
            LayoutItem item = e.getItem();
            if( isLaidOutPage() )
            {
                if (item instanceof OcgleDcmCheckbox)
                {
                    ((OcgleDcmCheckbox)item).oldBlockId = calculateBlockNo(item.getItemLocation().getY());
                    // The checkbox's group, if one is registered, takes the same oldBlockId as the
                    // checkbox.
                    if ( m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId) != null)
                    {
                        ((OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId)).oldBlockId = ((OcgleDcmCheckbox)item).oldBlockId;
                    }
                }
                else
                    if ((item instanceof OcgleDcmBaseItem) && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))
                    {
                       ((OcgleDcmBaseItem)item).ocgleComponentItem.oldBlockId = calculateBlockNo(((OcgleDcmBaseItem)item).ocgleComponentItem.getItemLocation().getY());
                    }
                    else
                        if (!(item instanceof OcgleDcmLabel) && (item instanceof OcgleDcmComponentItem))
                        {
                            ((OcgleDcmComponentItem)item).oldBlockId = calculateBlockNo(item.getItemLocation().getY());
                        }
                        else
                            if (item instanceof OcgleDcmGroupContainer)
                            {
                                ((OcgleDcmGroupContainer)item).itemMoving( 0.0, 0.0 );
                            }
            }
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
     * Trims a width so the item ends at the right edge of m_layoutBaseContainer, which is a
     * different container from the one getProperX uses. ITEM_MINIMUM_WIDTH is applied after the
     * trim, so the minimum always wins. For example, with containerW 100 and itemX 99, the width
     * becomes 3 and the item extends 2 past the edge.
     */
    double getProperWidth ( double  itemX, double itemW )
    {
       double item_w     = itemW;
       double containerW = m_layoutBaseContainer.getItemSize().getWidth();

       // Check if the item location is outside the right boundary of the layoutBaseContainer
       if ( (itemX + item_w)   > containerW )
       {
           item_w        = containerW - itemX;
       }

       if ( item_w < ITEM_MINIMUM_WIDTH )
       {
           item_w = ITEM_MINIMUM_WIDTH;
       }

       return item_w;
    }

    /**
     * Vertical counterpart of getProperWidth, also measured against m_layoutBaseContainer. The
     * minimum height is applied last, so with containerH 100, itemY 99 and itemH 10, the result is
     * 3, not 1.
     */
    double getProperHeight ( double  itemY, double itemH )
    {
       double item_h = itemH;
       double containerH = m_layoutBaseContainer.getItemSize().getHeight();

       // Check if the item location is outside the bottom boundary of the layoutBaseContainer
       if ( (itemY + item_h)   > containerH )
       {
          item_h        = containerH - itemY;
       }

       if ( item_h < ITEM_MINIMUM_HEIGHT )
       {
           item_h = ITEM_MINIMUM_HEIGHT;
       }

       return item_h;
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

    /**
     * Drags the items tied to the moved item by the same dx, dy, and clamps each one through
     * getProperX and getProperY. This only happens on a laid-out page. A partner that is already
     * selected is skipped, so it is not shifted a second time on top of its own move. A partner
     * whose frozen flag is not "N" (case-insensitive) stays put.
     */
    private void moveAssociatedItems(LayoutItem item, double dx, double dy)
    {
        // The moved item is registered with the bounds tool before any partner is checked with
        // BoundsTool.isSelected.
        m_bounds.processSelect(item);

        if( isLaidOutPage() )
        {
            if( item instanceof OcgleDcmCheckbox )
            {
                 // Move the checkbox's label if it exists and is not currently selected
                 if ( ((OcgleDcmCheckbox)item).labelRef != null
                       && m_ocgleEntityList.containsKey( ((OcgleDcmCheckbox)item).labelRef ) )
                 {
                     OcgleDcmLabel associatedLabel
                         = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmCheckbox)item).labelRef);
                     if( (associatedLabel != null )
                         && !BoundsTool.isSelected(associatedLabel)
                         && associatedLabel.frozen.equalsIgnoreCase("N")
                       )
                     {
                         associatedLabel.setItemLocation
                           ( getProperX( (associatedLabel.getItemLocation().getX() + dx),
                                    associatedLabel.getItemSize().getWidth()),
                                    getProperY ((associatedLabel.getItemLocation().getY() + dy),
                                    associatedLabel.getItemSize().getHeight()));
                     }
                 }

                 // Move the first checkbox group label if it exists and is not currently selected
                 OcgleDcmCheckboxGroup checkboxGroup
                     = (OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId);
                 // The group prompt follows only when the moved checkbox is the group's first
                 // checkbox. This keeps the prompt from being shifted once for every checkbox in
                 // the group. An empty checkboxVector is skipped before elementAt is reached.
                 if (checkboxGroup != null && checkboxGroup.checkboxVector.size() > 0)
                 {
                      if (
                          ((OcgleDcmCheckbox)checkboxGroup.checkboxVector.elementAt(checkboxGroup.firstCheckBox())).equals((OcgleDcmCheckbox)item)
                          )
                      {
                          // The prompt is looked up in m_ocgleEntityList and cast to
                          // OcgleDcmLabel, so that entry must be a label.
                          if ( (((OcgleDcmCheckbox)item).checkboxGroupPromptRef != null)  )
                          {
                              if ( m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)item).checkboxGroupPromptRef))
                              {
                                  OcgleDcmLabel checkboxGroupLabel
                                      = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmCheckbox)item).checkboxGroupPromptRef);
                                  if ( (checkboxGroupLabel != null)
                                      && !BoundsTool.isSelected(checkboxGroupLabel)
                                      && checkboxGroupLabel.frozen.equalsIgnoreCase("N")
                                      )
                                  {
                                      checkboxGroupLabel.setItemLocation
                                          ( getProperX( (checkboxGroupLabel.getItemLocation().getX() + dx),
                                                   checkboxGroupLabel.getItemSize().getWidth()),
                                                   getProperY ((checkboxGroupLabel.getItemLocation().getY() + dy),
                                                   checkboxGroupLabel.getItemSize().getHeight()));

                                  }
                              }
                          }
                      }
                 }
            }
            else
                if( (item instanceof OcgleDcmBaseItem)
                       && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField")
                 )
                {
                   // For a FormField, both the input object, keyed by entityId, and the prompt
                   // label, keyed by promptRef, are moved when present. Each one is checked
                   // independently.
                   if ( m_ocgleInputObjectList.containsKey( ((OcgleDcmBaseItem) item).entityId))
                   {
                      OcgleDcmComponentItem inputObject = (OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem) item).entityId);
                      // Move the item's form field if it exists and is not currently selected
                      if (  (inputObject != null)
                          && !BoundsTool.isSelected(inputObject)
                          && inputObject.frozen.equalsIgnoreCase("N")
                         )
                      {
                          inputObject.setItemLocation
                               ( getProperX ( (inputObject.getItemLocation().getX() + dx), inputObject.getItemSize().getWidth()),
                                 getProperY ( (inputObject.getItemLocation().getY() + dy), inputObject.getItemSize().getHeight()));
                      }
                   }
                   if( ( ((OcgleDcmBaseItem) item).promptRef != null)
                         && m_ocgleEntityList.containsKey( ((OcgleDcmBaseItem) item).promptRef) )
                   {
                       OcgleDcmLabel associatedLabel2 = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmBaseItem) item).promptRef);

                       // Move the item's label if it has a prompt and is not currently selected
                       if (  (associatedLabel2 != null)
                              && !BoundsTool.isSelected(associatedLabel2)
                              && associatedLabel2.frozen.equalsIgnoreCase("N")
                         )
                         {
                            associatedLabel2.setItemLocation
                                ( getProperX ( (associatedLabel2.getItemLocation().getX() + dx), associatedLabel2.getItemSize().getWidth()),
                                  getProperY ( (associatedLabel2.getItemLocation().getY() + dy), associatedLabel2.getItemSize().getHeight()));
                         }
                   }
                }
                else
                    if( (item instanceof OcgleDcmGroupContainer)
                        && !((OcgleDcmGroupContainer)item).isOKToDelete() )
                    {
                       ((OcgleDcmGroupContainer)item).itemMoved( dx, dy );
                    }

        }

        // The page is marked changed and all three containers are repainted, because the moved
        // partners may belong to any of them.
        setChanged();
        m_layoutBaseContainer.repaintItem();
        m_notLayoutBaseContainer.repaintItem();
        m_baseContainer.repaintItem();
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
			if (_item instanceof OcgleDcmCheckbox) // for checkbox
			{
				if (((OcgleDcmCheckbox) _item).labelRef != null
						&& m_ocgleEntityList
								.containsKey(((OcgleDcmCheckbox) _item).labelRef))
				{
					// check if the label that associated with this checkbox is also been selected
					OcgleDcmLabel _label = (OcgleDcmLabel) m_ocgleEntityList
							.get(((OcgleDcmCheckbox) _item).labelRef);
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
						conditionalBranchObj.updateCBdetails(_label, "label",
								-1.0);

					}
				}

				// The group lookup is cast and dereferenced without a null check, so every
				// checkbox reaching this branch must have its checkboxGroupEntityId registered in
				// m_ocgleCheckboxGroupList.
				OcgleDcmCheckboxGroup cg = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
						.get(((OcgleDcmCheckbox) _item).checkboxGroupEntityId);
				if (cg.checkboxVector.size() > 0)
				{
					// Only the group's first checkbox carries the group prompt along; this keeps
					// the prompt from being shifted once per checkbox when several boxes of one
					// group are dragged together.
					if (((OcgleDcmCheckbox) cg.checkboxVector.elementAt(cg
							.firstCheckBox())).equals((OcgleDcmCheckbox) _item))
					{
						if (((OcgleDcmCheckbox) _item).checkboxGroupPromptRef != null
								&& m_ocgleEntityList
										.containsKey(((OcgleDcmCheckbox) _item).checkboxGroupPromptRef))
						{
							// check if the label that associated with this checkbox group is also been selected
							OcgleDcmLabel _label = (OcgleDcmLabel) m_ocgleEntityList
									.get(((OcgleDcmCheckbox) _item).checkboxGroupPromptRef);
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
								conditionalBranchObj.updateCBdetails(_label,
										"label", -1.0);

							}
						}
					}
				}

				conditionalBranchObj.updateCBdetails(_item,
						"CheckboxGroup", -1.0);
			} else if (_item instanceof OcgleDcmBaseItem
					&& ((OcgleDcmBaseItem) _item).entityType
							.equalsIgnoreCase("FormField"))
			{ // for formfield
				OcgleDcmComponentItem teragoComponent;
				if (m_ocgleInputObjectList
						.containsKey(((OcgleDcmBaseItem) _item).entityId))
				{
					teragoComponent = (OcgleDcmComponentItem) m_ocgleInputObjectList
							.get(((OcgleDcmBaseItem) _item).entityId);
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
					conditionalBranchObj.updateCBdetails(_item, "FormField", -1.0);
				}
				if (((OcgleDcmBaseItem) _item).promptRef != null
						&& m_ocgleEntityList
								.containsKey(((OcgleDcmBaseItem) _item).promptRef))
				{
					// check if the label that associated with this formfield is also been selected
					OcgleDcmLabel _label = (OcgleDcmLabel) m_ocgleEntityList
							.get(((OcgleDcmBaseItem) _item).promptRef);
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
						conditionalBranchObj.updateCBdetails(_label, "label",
								-1.0);
					}
				}
			}
			else if (_item instanceof OcgleDCMPageBreak)
			{
				// just fix X location for page break
				((OcgleDCMPageBreak) _item).setItemLocation(0.0, _item
						.getItemLocation().getY());
			} else if (_item instanceof OcgleDcmBaseItem
					&& ((OcgleDcmBaseItem) _item).entityType
							.equalsIgnoreCase("Ink"))
			{ // for ink items
				conditionalBranchObj.updateCBdetails(_item, "FormField", -1.0);
			} else if (_item instanceof OcgleDcmLabel)
			{ // for Label				
				conditionalBranchObj.updateCBdetails(_item, "label", -1.0);
			} else if (_item instanceof OcgleDcmGroupContainer)
			{
				boolean isMoved = false;
				// A container that is not OK to delete moves its own contents here; isMoved
				// records this so the contents are not moved a second time below.
				if (!((OcgleDcmGroupContainer) _item).isOKToDelete())
				{
					((OcgleDcmGroupContainer) _item).itemMoved(event
							.getDeltaX(), event.getDeltaY());
					isMoved = true;
				}
				// a group id starting with "_" marks a break line
				if (((OcgleDcmGroupContainer) _item).ocgleGroupId.indexOf("_") == 0)
				{
					if (!isMoved)
					{
						((OcgleDcmGroupContainer) _item).itemMoved(event
								.getDeltaX(), event.getDeltaY());
					}
					((OcgleDcmGroupContainer) _item).setItemLocation(0.0, ((OcgleDcmGroupContainer) _item).getItemLocation().getY());
					conditionalBranchObj.updateCBdetails(_item, "breakLine", -1.0);
					isMoved = false;
				}
				if (isMoved)
				{
					conditionalBranchObj.updateCBdetails(_item,
							"groupContainer", -1.0);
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
						.addElement((OcgleDCMPageBreak) vectorBD.elementAt(i));
			}

		}

		// The highlighting refresh runs for every move, including moves on pages that are not laid
		// out.
		conditionalBranchObj.highLightTrgtQnAfterCBAction();
		conditionalBranchObj.highLightSrcQnAfterCBAction(null);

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
					location = ((OcgleDCMPageBreak) m_ocglePageBreakList
							.elementAt(i)).getItemLocation().getY();
					loc = 0;
				}
				if (location > ((OcgleDCMPageBreak) m_ocglePageBreakList
						.elementAt(i)).getItemLocation().getY())
				{
					location = ((OcgleDCMPageBreak) m_ocglePageBreakList
							.elementAt(i)).getItemLocation().getY();
					loc = i;
				}
			}
			mapPB.addElement(((OcgleDCMPageBreak) m_ocglePageBreakList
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
			if (selectedItems[i] instanceof OcgleDcmLabel)
			{
				OcgleDcmLabel _label = (OcgleDcmLabel) selectedItems[i];
				// A label shorter than 1.5 times (font size + 2) counts as a single line. For size
				// 10 the limit is 18. Such a label is snapped to its text width and a height of
				// font size + 2, and becomes single-line editable. The font size must parse as an
				// integer, or parseInt throws.
				if (selectedItems[i].getItemSize().getHeight() < 1.5 * (Integer
						.parseInt(_label.ocgleFont.size) + 2.0))
				{
					((OcgleDcmLabel) selectedItems[i]).setItemSize(m_ocgleUtils
							.getStringWidth(
									((OcgleDcmLabel) selectedItems[i]).getText(),
									((OcgleDcmLabel) selectedItems[i]).ocgleFont,
									Integer
											.parseInt(((OcgleDcmLabel) selectedItems[i]).ocgleFont.size),
									(String) m_ocgleAcrobatJavaHashtable
											.get(((OcgleDcmLabel) selectedItems[i]).ocgleFont.face)),
							Integer
									.parseInt(((OcgleDcmLabel) selectedItems[i]).ocgleFont.size) + 2.0);
					((OcgleDcmLabel) selectedItems[i]).setSingleLineEditable(true);
				} else
				{
					((OcgleDcmLabel) selectedItems[i]).setSingleLineEditable(false);

				}
			} else if (selectedItems[i] instanceof OcgleDcmBaseItem
					&& ((OcgleDcmBaseItem) selectedItems[i]).entityType
							.equalsIgnoreCase("Ink"))
			{
				conditionalBranchObj.updateCBdetails(selectedItems[i], "FormField", -1.0);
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
		if (item instanceof OcgleDcmBaseItem)
		{
			((OcgleDcmBaseItem) item).entityId = "Entity_"
					+ (System.currentTimeMillis() + sequenceNumber);
			sequenceNumber = sequenceNumber + 1;
			((OcgleDcmBaseItem) item).ocgleParent = this;
		} else if (item instanceof OcgleDcmComponentItem)
		{

			((OcgleDcmComponentItem) item).entityId = "Entity_"
					+ (System.currentTimeMillis() + sequenceNumber);
			sequenceNumber = sequenceNumber + 1;
			((OcgleDcmComponentItem) item).ocgleParent = this;
		}

		else if (item instanceof OcgleDcmLabel)
		{
			System.out.println("it is a label.");
			((OcgleDcmLabel) item).entityId = "Entity_"
					+ (System.currentTimeMillis() + sequenceNumber);
			sequenceNumber = sequenceNumber + 1;
			((OcgleDcmLabel) item).ocgleParent = this;
		}

		// Everything is deselected before the new item is selected, so the new item ends up as the
		// only selection. The create tool is then switched off, so each activation of the tool
		// creates one item.
		doDeselectAll();
		conditionalBranchObj.updateCBdetails(item, "label", -1.0);
		m_bounds.processSelect(item);
		m_ocgleLableCreateTool.setEnabled(false);

		this.setChanged();
	}

	// INLINEEDITLISTENER
	public void itemEditStarting(InlineEditToolEvent event)
	{
		System.out.println(event);
	}

	public void itemEditCancelling(InlineEditToolEvent event)
	{
		System.out.println(event);
	}

	public void itemEditCommitting(InlineEditToolEvent event)
	{
		System.out.println(event);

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

	public void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e); // preform operations intended for a parent class of this JComponent
		// The property menu appears only when exactly one item is selected, that item is a form
		// field, and the trigger point lies inside its bounds.
		if ((e.isPopupTrigger()) && m_bounds.getSelectedItemCount() == 1) { // if the event shows the menu
			LayoutItem [] selected = m_bounds.getSelectedItems();
			if (selected[0] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)selected[0]).entityType.equalsIgnoreCase("FormField") && selected[0].getItemBounds().contains(e.getX(),e.getY())) { // if the selected item is a form field under the pointer
				m_popupPropertyMenu.popup(e.getComponent(), e.getX(), e.getY()); // show the popup on the component at the selected point
			} 			
		}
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

	
	
	public void addItemToList(Hashtable entityList,LayoutItem entity,String itemID, int startPage,
            double absPositionX, double absPositionY, double width, double height) 
	{
	    // Page 1 is shifted down by the header allowance; page n is shifted by (n-1)*PAGE_BOTTOM,
	    // so page 3 at y=100 lands at 100+2*720=1540. The header allowance is not added on later
	    // pages.
	    if(startPage == 1)
	        entity.setItemLocation(absPositionX, absPositionY+m_DCMHeaderAllowance);
	    else
	        entity.setItemLocation(absPositionX, absPositionY + (startPage - 1)*PAGE_BOTTOM);
		entity.setItemSize(width,height);
		entityList.put(itemID,entity);
	}

	
	/**
	 * Takes startPage for the same signature as addItemToList but ignores it; coordinates are
	 * stored as given.
	 */
	public void addItemToListSax(Hashtable entityList,LayoutItem entity,String itemID, int startPage,
	        double absPositionX, double absPositionY, double width, double height) 
	{
	    entity.setItemLocation(absPositionX, absPositionY);
		entity.setItemSize(width,height);
		entityList.put(itemID,entity);
	}

	/**
	 * Returns a 1-based block number from the page-break Y positions, using a 1-unit tolerance.
	 * Below the last break it gives the index of the first break lower than Y, plus one. Past the
	 * last break it gives the break count. The list must not be empty, or elementAt(-1) throws.
	 */
	public int calculateBlockNo(double Y){
        // Past the last break returns size(), while the loop path can return up to size()+1.
        if(Y>((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1)
            return m_ocglePageBreakList.size();
        int i=0;
        for(;i<m_ocglePageBreakList.size();i++)
            if(Y<((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY()+1)
                break;
        return i+1;
	}
	
	/**
	 * Adds the heights (lowerRightY - upperLeftY) of all blocks before blockNo. With heights 300
	 * and 250, block 3 starts at 550. Blocks past the list end or null entries count as zero, and
	 * blockNo 1 or less gives 0.
	 */
	public double calculateOrginY(int blockNo){
	    double total = 0;
	    for(int i=0;i<blockNo-1;i++){
	        if(i<m_ocgleDCMBlockList.size() && m_ocgleDCMBlockList.elementAt(i) != null)
	            total += ((OcgleDcmDCMBlock)m_ocgleDCMBlockList.elementAt(i)).lowerRightY - ((OcgleDcmDCMBlock)m_ocgleDCMBlockList.elementAt(i)).upperLeftY;
	    }
	    return total;
	}

	public double calculateRelativeY(double Y){
	    // Subtracting 2 turns the 1-based block number into the index of the break above Y. Blocks
	    // 1 and 0 have no break above, so Y is returned unchanged.
	    int blockNo = calculateBlockNo(Y)-2;
	    if(blockNo<0)
	        return Y;
        // Because of operator order this is Y - breakY + 1, so the result is one more than the
        // plain distance from the break.
        return Y - ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo)).getItemLocation().getY()+1;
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
            if((item instanceof OcgleDcmBaseItem && !((OcgleDcmBaseItem)item).addToGroup) ||
                    (item instanceof OcgleDcmComponentItem && !((OcgleDcmComponentItem)item).addToGroup)) {
                item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
                if(item instanceof OcgleDcmBaseItem) {
                    // Base items are added only when they are visible form fields or ink. Other
                    // base items are still shifted and their selectability still changes, but they
                    // are not placed on the page.
                    if((((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField") && 
                            !((OcgleDcmBaseItem)item).isDisappear()) ||
                            ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("Ink")) {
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
                if(item instanceof OcgleDcmLabel) {
                    if(!m_ocgleChangesSave) {
                        InlineEditTool.setInlineEditHandler((OcgleDcmLabel)item,null);
                    }
                }
            }
	    }
        Enumeration enu2 = m_ocgleCheckboxList.elements();
        while(enu2.hasMoreElements()){
            OcgleDcmCheckbox item = (OcgleDcmCheckbox)enu2.nextElement();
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
            OcgleDcmGroupContainer item = (OcgleDcmGroupContainer)enu3.nextElement();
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
            OcgleDcmComponentItem item = (OcgleDcmComponentItem)enu4.nextElement();
            item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
        }

	    
	    
	    double max_row_width = 0;
	    double max_col_height = 0;
	    
	    //Adding page break to canvas
        for(int i=0;i<m_ocglePageBreakList.size();i++){
            ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemSize(ffl_block_width,((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemSize().getHeight());
            // Only the last break's width survives, and after the resize above it is always
            // ffl_block_width.
            max_row_width = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemSize().getWidth();
            if(max_col_height<((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY())
                max_col_height = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY();
            m_layoutBaseContainer.addItem((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i));
	        BoundsTool.setResizable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
	        BoundsTool.setMovable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
            if(!m_ocgleChangesSave)
                SelectionTool.setSelectable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),false);
            
        }
        
        // A fresh vertical divider is made on every call at x = ffl_block_width. It spans the
        // container height and can be resized but not moved or selected. Repeated calls leave
        // older dividers in the container.
        m_ocgleVerticalBlockDivider = new OcgleDCMPageBreak();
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
            if(item instanceof OcgleDcmBaseItem && !((OcgleDcmBaseItem)item).addToGroup)
                added_to_page = true;
            if(item instanceof OcgleDcmComponentItem && !((OcgleDcmComponentItem)item).addToGroup)
                added_to_page = true;

            if(added_to_page){
                m_notLayoutBaseContainer.addItem(item);
                if(!m_ocgleChangesSave)
                    SelectionTool.setSelectable(item,false);
                if(item instanceof OcgleDcmLabel){
                    if(!m_ocgleChangesSave)
                        InlineEditTool.setInlineEditHandler((OcgleDcmLabel)item, null);
                }
	            if(item instanceof OcgleDcmBaseItem && 
	                    ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField")){
	                setQuestionNameForNotLaidOut((OcgleDcmBaseItem)item);
	            }
            }
        }
        Enumeration enu2 = m_ocgleCheckboxListNotLaidOut.elements();
        while(enu2.hasMoreElements()){
            OcgleDcmCheckbox item = (OcgleDcmCheckbox)enu2.nextElement();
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
    public void setQuestionNameForNotLaidOut(OcgleDcmBaseItem question) {
        OcgleDcmQgroup qgroup = null;
        if(m_ocgleDCMQGroupHashtable.get(question.ocgleDCMQuestionAttributes.dcmQuestionGroupId)!=null) {
            qgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(question.ocgleDCMQuestionAttributes.dcmQuestionGroupId);
            if(qgroup.dcmQuestions.get(question.ocgleDCMQuestionAttributes.dcmQuestionId)!=null) {
                OcgleDcmQuestion dq = (OcgleDcmQuestion)qgroup.dcmQuestions.get(question.ocgleDCMQuestionAttributes.dcmQuestionId);  
                question.ocgleDCMQuestionAttributes.questionName = dq.questionName;
                if(question.ocgleComponentItem != null) {
                    question.ocgleComponentItem.setText(dq.questionName);
                }
            }
        }
    }
	
	/**
	 * Turns block-relative Y values into absolute ones by adding the start of each item's block.
	 * It is not idempotent, because a second call adds the offset again. It also recomputes the
	 * overall extent from the moved items.
	 */
	public void adjustElementsLocation(){
	    double max_row_width = 0;
	    double max_col_height = 0;
	    System.out.println("=====================adjust elemetns location.....start");
		Enumeration enu1 = m_ocgleEntityList.elements();
		while(enu1.hasMoreElements()){
            LayoutItem item = (LayoutItem)enu1.nextElement();
            if(item instanceof OcgleDcmBaseItem)
            	((OcgleDcmBaseItem)item).setItemLocation(item.getItemLocation().getX(),calculateOrginY(((OcgleDcmBaseItem)item).blockId) + item.getItemLocation().getY());
            if(item instanceof OcgleDcmComponentItem)
            	((OcgleDcmComponentItem)item).setItemLocation(item.getItemLocation().getX(),calculateOrginY(((OcgleDcmComponentItem)item).blockId) + item.getItemLocation().getY());
            if(max_row_width<item.getItemLocation().getX()+item.getItemSize().getWidth())
                max_row_width = item.getItemLocation().getX()+item.getItemSize().getWidth();
            if(max_col_height<item.getItemLocation().getY()+item.getItemSize().getHeight())
                max_col_height = item.getItemLocation().getY()+item.getItemSize().getHeight();
        }
		Enumeration enu4 = m_ocgleInputObjectList.elements();
		while(enu4.hasMoreElements()){
            LayoutItem item = (LayoutItem)enu4.nextElement();
            if(item instanceof OcgleDcmComponentItem)
            	((OcgleDcmComponentItem)item).setItemLocation(item.getItemLocation().getX(),calculateOrginY(((OcgleDcmComponentItem)item).blockId) + item.getItemLocation().getY());
            if(max_row_width<item.getItemLocation().getX()+item.getItemSize().getWidth())
                max_row_width = item.getItemLocation().getX()+item.getItemSize().getWidth();
            if(max_col_height<item.getItemLocation().getY()+item.getItemSize().getHeight())
                max_col_height = item.getItemLocation().getY()+item.getItemSize().getHeight();
        }

		Enumeration enu2 = m_ocgleCheckboxList.elements();
		while(enu2.hasMoreElements()){
			OcgleDcmCheckbox item = (OcgleDcmCheckbox)enu2.nextElement();
			// Checkboxes are rebuilt from their stored upperLeftX/Y rather than their current
			// location, so repeating this call does not accumulate offsets for them.
			item.setItemLocation(item.upperLeftX,item.upperLeftY + calculateOrginY(item.blockId));
            if(max_row_width<item.getItemLocation().getX()+item.getItemSize().getWidth())
                max_row_width = item.getItemLocation().getX()+item.getItemSize().getWidth();
            // The test uses the top edge but stores the bottom edge, so a checkbox is compared by
            // its Y alone.
            if(max_col_height<item.getItemLocation().getY())
                max_col_height = item.getItemLocation().getY()+item.getItemSize().getHeight();
		}
		// These replace rather than extend any earlier extents.
		max_width = max_row_width;
		max_height = max_col_height;
		System.out.println("max_width="+max_width+" max_height="+max_height);
	}
	
	public double calculateTotalDCMHeight(){
	    double totalHeight = 0;
	    for(int i=0;i<m_ocgleDCMBlockList.size();i++){
	        totalHeight = totalHeight + ((OcgleDcmDCMBlock)m_ocgleDCMBlockList.elementAt(i)).lowerRightY - ((OcgleDcmDCMBlock)m_ocgleDCMBlockList.elementAt(i)).upperLeftY;
	    }
	    return totalHeight;
	}
	
	/**
	 * blockNo is 1-based; with no page breaks the default page width is used. A blockNo outside
	 * 1..size throws.
	 */
	public double calculateDCMBlockWidth(int blockNo){
	    if(m_ocglePageBreakList.size()==0)
	        return PAGE_RIGHT;
	    else
	        return ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-1)).getItemSize().getWidth();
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
        m_ocgleCanvas = new OcgleDcmCanvas(this);
        // Set the undo manager
        //
        OcgleDcmHistoryUndoManager undoManager = new OcgleDcmHistoryUndoManager(5,this);
        m_ocgleCanvas.setUndoManager(undoManager);
        m_ocgleCanvas.addUndoableEditListener(this);
        m_ocgleCanvas.addPropertyChangeListener(this);
        // Tools
        //
        m_ocgleCanvas.setTool(_createOcgleTools());
        m_ocgleCanvas.setDefaultTool(m_compoundBounds);

		m_ocgleMenu = new OcgleDcmMenu(this);
		mc.add(m_ocgleMenu, "North");

		m_ocgleStatusBar = new OcgleDcmStatusBar(this);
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
      if (tmpItem instanceof OcgleDcmBaseItem &&
          ((OcgleDcmBaseItem)tmpItem).promptRef != null &&
          ((OcgleDcmBaseItem)tmpItem).promptRef.length() > 0)
      {
        // Find label and relate tmpItem
        OcgleDcmLabel tmpLabel = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmBaseItem)tmpItem).promptRef);
        if (tmpLabel != null)
        {
          tmpLabel.voEntityId = ((OcgleDcmBaseItem)tmpItem).entityId;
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
      if (tmpItem instanceof OcgleDcmBaseItem &&
          ((OcgleDcmBaseItem)tmpItem).promptRef != null &&
          ((OcgleDcmBaseItem)tmpItem).promptRef.length() > 0)
      {
        // Find label and relate tmpItem
        OcgleDcmLabel tmpLabel = (OcgleDcmLabel)m_ocgleEntityListNotLaidOut.get(((OcgleDcmBaseItem)tmpItem).promptRef);
        if (tmpLabel != null)
        {
          tmpLabel.voEntityId = ((OcgleDcmBaseItem)tmpItem).entityId;
        }
      }
    } // while


    OcgleDcmCheckboxGroup tmpGroup = null;

    // Looking for checkboxgroup in laidout list
    enumKey = m_ocgleCheckboxGroupList.elements();
    while (enumKey.hasMoreElements())
    {
      tmpGroup = (OcgleDcmCheckboxGroup)enumKey.nextElement();

      // Find labels and relate tmpGroup
      int nFirstCheckIndex = tmpGroup.firstCheckBox();

      for (int i = 0; i < tmpGroup.checkboxVector.size(); ++i)
      {
        OcgleDcmCheckbox tmpCheck = (OcgleDcmCheckbox)tmpGroup.checkboxVector.elementAt(i);

        OcgleDcmLabel tmpLabel = tmpCheck.labelRef == null ? null : (OcgleDcmLabel)m_ocgleEntityList.get(tmpCheck.labelRef);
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
          OcgleDcmLabel tmpLabel1 = (OcgleDcmLabel)m_ocgleEntityList.get(tmpCheck.checkboxGroupPromptRef);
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
      tmpGroup = (OcgleDcmCheckboxGroup)enumKey.nextElement();

      // Find labels and relate tmpGroup
      int nFirstCheckIndex = tmpGroup.firstCheckBox();

      for (int i = 0; i < tmpGroup.checkboxVector.size(); ++i)
      {
        OcgleDcmCheckbox tmpCheck = (OcgleDcmCheckbox)tmpGroup.checkboxVector.elementAt(i);

        OcgleDcmLabel tmpLabel = tmpCheck.labelRef == null ? null : (OcgleDcmLabel)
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
          OcgleDcmLabel tmpLabel1 = (OcgleDcmLabel)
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
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDcmToolBar.ID_TOOLBAR_SELECT);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateText)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDcmToolBar.ID_TOOLBAR_TEXT);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateRect)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDcmToolBar.ID_TOOLBAR_RECT);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateVLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDcmToolBar.ID_TOOLBAR_VLINE);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDcmToolBar.ID_TOOLBAR_LINE);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateRoundedRect)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDcmToolBar.ID_TOOLBAR_ROUNDED_RECT);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateEclipse)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDcmToolBar.ID_TOOLBAR_ECLIPSE);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDcmToolBar.ID_TOOLBAR_LINE);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateHLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(OcgleDcmToolBar.ID_TOOLBAR_HLINE);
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

  /**
   * m_textFont is static, so the change is shared by all instances.
   */
  public void setTextFont(Font p_font)
  {
    m_textFont = p_font;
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

  public boolean getChanged()
  {
    return m_changed;
  }

  // to set the font for preferences
  public void setFieldFont(Font p_font)
  {
    m_fieldFont = p_font;
  }

  // to get the font for preferences
  public Font getFieldFont()
  {
    return m_fieldFont;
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
    m_ocgleToolBar.setLaidOutButtonMode(OcgleDcmToolBar.ID_TOOLBAR_TEXT_NOT_LAID_OUT);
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
    m_baseContainer.removeItem(m_layoutBaseContainer);
    m_baseContainer.addItem(m_notLayoutBaseContainer);
    m_ocgleToolBar.setLaidOutButtonMode(OcgleDcmToolBar.ID_TOOLBAR_TEXT_LAID_OUT);
    m_ocgleFontBar.setLaidOutButtonMode(m_ocgleCurrentLaidoutMode);

    m_canvasScrollBox.setHorizontalRulerVisible(false);
    m_canvasScrollBox.setVerticalRulerVisible(false);

    m_baseContainer.repaintItem();
  }

  public static void debugEcho(String s)
  {
  }

  /*
   * Switches between the laidout and the not laidout mode.
   */
  public void switchLaidOutMode()
  {

    if (m_ocgleNavigatePageVector == m_ocgleLaidOutPageVector)
    {
      setNavigateModeNotLaidOut();
    }
    else
    {
      setNavigateModeLaidOut();
    }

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

  protected void setItemsInDefaultMode()
  {
    LayoutItem root = m_baseContainer.getItem(0);

    for (int i = 0, n = root.getItemCount(); i < n; i++)
    {
      root.getItem(i);
    }
  }

  protected void setItemsInOrderMode()
  {
    LayoutItem root = m_baseContainer.getItem(0);

    for (int i = 0, n = root.getItemCount(); i < n; i++)
    {
      root.getItem(i);
    }
  }

  public JLEEventListener getClickListener()
  {
    return m_ocgleOrderByClickSelectionListener;
  }

  public void setStatusBarMousePosition(JLEEvent p_jleEvent)
  {
  }

  protected void setStatusBarMousePosition(double p_x, double p_y)
  {
    m_ocgleStatusBar.setStatusBarMousePosition(p_x, p_y);
  }

  public void doFontName(int p_selectedName)
  {

  }

  public void doFontSize(int p_point)
  {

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
        OcgleDcmErrorScreen fatalErrorDialog;

        fatalErrorDialog = new OcgleDcmErrorScreen((Frame)getParent(),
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
        OcgleDcmErrorScreen errorDialog;

        errorDialog = new OcgleDcmErrorScreen((Frame)getParent(),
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
        OcgleDcmErrorScreen warningErrorDialog;

        warningErrorDialog = new OcgleDcmErrorScreen((Frame)getParent(),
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
        OcgleDcmErrorScreen warningErrorDialog;

        warningErrorDialog = new OcgleDcmErrorScreen((Frame)getParent(),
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
   * Writes to a file when there is no wrapper, and only if something changed; otherwise pushes the
   * layout settings through the wrapper and then saves. In both paths the changed flag is cleared
   * afterwards.
   */
  public void savePDFNoValidateError()
  {
    // Save to file if wrapper not set
    if (m_ocgleWrapper == null)
    {
      if (m_changed)
      {
        // The list exists only while the file is being written and is cleared right after.
        blkQnsSavedList = new ArrayList();
        saveDcmXMLSaxToFile();
        blkQnsSavedList = null;
        OcgleSaveDialog save_dlg = new OcgleSaveDialog((Frame)getParent(), null,
            true);
        WindowUtils.centerWindow(save_dlg, (Frame)getParent());
        save_dlg.show();
      }
    }
    // Save to database via wrapper
    else
    {
      System.out.println("save Layout String Start: " +
                         System.currentTimeMillis());
      long start_tim = System.currentTimeMillis();

      if (this.m_ocgleNeedEdit)
      {
        m_ocgleWrapper.needEdit("Y");
      }
      else
      {
        m_ocgleWrapper.needEdit("N");
      }

      if (curFltTemplateId != null)
      {
        m_ocgleWrapper.saveFltId(curFltTemplateId);
      }
      else
      {
        // A single space is sent when there is no template id, so the wrapper never receives null.
        m_ocgleWrapper.saveFltId(" ");
      }

      m_ocgleWrapper.saveFltWidth(new Double(ffl_block_width).toString());

      m_ocgleWrapper.saveMaxAllowedHeight(new Double(MAX_ALLOWED_HEIGHT).
                                          toString());

      // Must run before the next line: it overwrites the static ACTUAL_MAX_HEIGHT, which otherwise
      // still holds its previous value or 792.
      getActualMaxHeight();

      m_ocgleWrapper.saveActualMaxHeight(new Double(ACTUAL_MAX_HEIGHT).
                                         toString());

      // The first block height is the Y of the first page break plus one; this reads element 0
      // with no size check, so an empty page break list throws here.
      m_ocgleWrapper.saveFirstBlockHeight(new Double(
          ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).
          getItemLocation().getY() + 1).toString());

      m_ocgleWrapper.saveLastBlockHeight(m_ocglePointFormatter.format(
          getLastBlockHeight()));

      // Save flowsheet layout string
      m_ocgleWrapper.save();

      long end_tim = System.currentTimeMillis();
      System.out.println("save Layout takes: " +
                         (end_tim - start_tim));
    }

    m_changed = false; // Set changed to false
  }

  /**
   * Height of the last block: with one break it is that break's Y plus one, otherwise the gap
   * between the last two breaks. Breaks at 99 and 450 give 351. An empty list throws.
   */
  private double getLastBlockHeight()
  {
    double bottom = 0;
    int size = m_ocglePageBreakList.size();

    if (size == 1)
    {
      return ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).
          getItemLocation().getY() + 1;
    }
    else
    {
      return ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(size -
          1)).getItemLocation().
          getY() -
          ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(size -
          2)).getItemLocation().
          getY();
    }

  }

  /**
   * Stores into the static ACTUAL_MAX_HEIGHT the tallest block: the first block is its break Y
   * plus one, each later block is the gap between neighbouring break Ys. Breaks at 99, 300 and 450
   * give 100, 201 and 150, so the result is 201. The list must hold at least one break.
   */
  private void getActualMaxHeight()
  {
    double bottom = 0;
    int size = m_ocglePageBreakList.size();

    if (size == 1)
    {
      ACTUAL_MAX_HEIGHT = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).
                          getItemLocation().getY() + 1;
    }
    else
    {
      double max_height = 0;
      double sec_bottom = 0;

      for (int i = 0; i < size; i++)
      {
        bottom = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).
            getItemLocation().getY();

        if (i == 0)
        {
          max_height = bottom + 1;
          ACTUAL_MAX_HEIGHT = max_height;
        }

        if ( (i + 1) < size)
        {
          sec_bottom = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i +
              1)).
              getItemLocation().getY();
          // Gaps are compared against the running maximum, which starts as the first block
          // including its extra one unit.
          if (ACTUAL_MAX_HEIGHT < (sec_bottom - bottom))
          {
            max_height = sec_bottom - bottom;
            ACTUAL_MAX_HEIGHT = max_height;
          }

        }
      }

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
         yPlus1 = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY();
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

     // validate the blocks of the conditional branch
     if(conditionalBranchObj != null
         && conditionalBranchObj.m_ocgleSrcQnsDbList.size() > 0
         && conditionalBranchObj.condBlkCreatedForSrcList.size() > 0  )
     {
       conditionalBranchObj.validateCondBlocks();
     }

     // validate all laid out items
     itemList = m_layoutBaseContainer.getItems();

     for(i = 0; i < itemList.length; i++){
       // The first matching branch wins, so checkboxes are handled before the general base-item
       // branch. Page breaks are excluded from item validation.
       if(itemList[i] instanceof OcgleDcmCheckbox){
         ((OcgleDcmCheckbox)itemList[i]).validate((itemList[i]).getItemLocation().getX(), (itemList[i]).getItemLocation().getY());
         ((OcgleDcmCheckbox)itemList[i]).addToGroup = false;
       }
       else if((itemList[i] instanceof OcgleDcmBaseItem) && !(itemList[i] instanceof OcgleDCMPageBreak)){
         // Form fields are validated with both their own location and their component item's
         // location. Other base items pass 0.0 for the component coordinates.
         if(((OcgleDcmBaseItem)itemList[i]).entityType.equalsIgnoreCase("FormField")){
           ((OcgleDcmBaseItem)itemList[i]).validate((itemList[i]).getItemLocation().getX(), (itemList[i]).getItemLocation().getY(),
                                                    ((OcgleDcmBaseItem)itemList[i]).ocgleComponentItem.getItemLocation().getX(), ((OcgleDcmBaseItem)itemList[i]).ocgleComponentItem.getItemLocation().getY());
         }else
           ((OcgleDcmBaseItem)itemList[i]).validate((itemList[i]).getItemLocation().getX(),(itemList[i]).getItemLocation().getY(),
                                                    0.0, 0.0);
         ((OcgleDcmBaseItem)itemList[i]).addToGroup = false;
       }
       else if(itemList[i] instanceof OcgleDcmLabel && !((OcgleDcmLabel)itemList[i]).entityId.equals("0")){
         ((OcgleDcmLabel)itemList[i]).validate((itemList[i]).getItemLocation().getX(),(itemList[i]).getItemLocation().getY());
         ((OcgleDcmLabel)itemList[i]).addToGroup = false;
       }
       else if(itemList[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)itemList[i]).ocgleGroupId.indexOf("_") != 0){
         ((OcgleDcmGroupContainer)itemList[i]).validate(0.0, 0.0);
       }
     }
     Enumeration       ocgleEnum = null;
     LayoutItem        ocgleTmpItem = null;
     // Entities are checked again here. Form fields that are hidden and not flagged addToGroup are
     // validated with the component item's location for both coordinate pairs.
     ocgleEnum = m_ocgleEntityList.elements();
     while(ocgleEnum.hasMoreElements()){
      ocgleTmpItem = (LayoutItem)ocgleEnum.nextElement();
      if((ocgleTmpItem instanceof OcgleDcmBaseItem)
        && ((OcgleDcmBaseItem)ocgleTmpItem).entityType.equalsIgnoreCase("FormField")
        && ((OcgleDcmBaseItem)ocgleTmpItem).isDisappear()
        && !((OcgleDcmBaseItem)ocgleTmpItem).addToGroup )
      {
         ((OcgleDcmBaseItem)ocgleTmpItem).validate(((OcgleDcmBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getX(), ((OcgleDcmBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getY(),
                                                   ((OcgleDcmBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getX(), ((OcgleDcmBaseItem)ocgleTmpItem).ocgleComponentItem.getItemLocation().getY());
      }
     }
     OcgleDcmCheckboxGroup   tmpChkboxGroup = null;

     ocgleEnum = m_ocgleCheckboxGroupList.elements();
     while(ocgleEnum.hasMoreElements())
     {
       tmpChkboxGroup = (OcgleDcmCheckboxGroup)ocgleEnum.nextElement();
       tmpChkboxGroup.validate();
     }

     // Any item still in the not-laid-out container makes validation add a message to bucket 1.
     if(m_notLayoutBaseContainer.getItems().length > 0){
       ((Vector)(m_ocgleErrors.elementAt(1))).addElement("  There are items left in Not Laid Out Block.");
     }

     m_ocgleClipboardToolListener.validate();

     // These two checks run last and write into the buckets created above.
     validateQuestionGroup();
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
        if((calculateBlockNo(itemList[j].getItemLocation().getY()) == i) && !(itemList[j] instanceof OcgleDCMPageBreak) && itemList[j].getItemLocation().getY() < ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(lastBlockNo-1)).getItemLocation().getY()){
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
          if((calculateBlockNo(tmpItem.getItemLocation().getY()) == i) && tmpItem.getItemLocation().getY() < ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(lastBlockNo-1)).getItemLocation().getY()){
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

  public void validateQuestionGroup()
  {
    Enumeration   ocgleEnum = null;
    OcgleDcmQgroup     ocgleDcmQgroup = null;

    ocgleEnum = m_ocgleDCMQGroupHashtable.elements();
    while(ocgleEnum.hasMoreElements())
    {
      ocgleDcmQgroup = (OcgleDcmQgroup)ocgleEnum.nextElement();
      ocgleDcmQgroup.validateIndicatorTabOrder(m_ocgleErrors);
      ocgleDcmQgroup.validateRepeatPosition(m_ocgleErrors, this);
    }
  }

   /**
   * generate the xml data directly which is saved to file
   **/
   public void saveDcmXMLSaxToFile()
   {
        // The steps run in a fixed order. The block string vector is initialised before items are
        // written into it, and the not-laid-out section is built last, after the groups. Both save
        // methods share this sequence, so a change to one should be mirrored in the other.
        String     helpHints = null;
        String     additionBlock = null;

        initializeBlockStringVector();
        saveItemsToBlock();

        helpHints = saveLEGroups();
        saveCheckboxGroup();
        additionBlock = saveNotLaidOutPage();
        nowSaveDcmToFile(additionBlock, helpHints);
   }

   public String saveDcmXMLSaxToString()
   {
        String     helpHints = null;
        String     additionBlock = null;
        String     rtnDcm = null;

        initializeBlockStringVector();
        saveItemsToBlock();

        helpHints = saveLEGroups();
        saveCheckboxGroup();
        additionBlock = saveNotLaidOutPage();
        rtnDcm = nowSaveDcmToString(additionBlock, helpHints);
        return rtnDcm;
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
          if(itemList[i] instanceof OcgleDcmLabel){
             tmpString = ((OcgleDcmLabel)itemList[i]).getXML_notLaidOut();
          }else if(itemList[i] instanceof OcgleDcmRectangle){
             tmpString = ((OcgleDcmRectangle)itemList[i]).getXMLString_notLaidOut();
          }
           else if(itemList[i] instanceof OcgleDcmRoundedRectangle){
             tmpString = ((OcgleDcmRoundedRectangle)itemList[i]).getXMLString_notLaidOut();
          }else if(itemList[i] instanceof OcgleDcmEclipse){
             tmpString = ((OcgleDcmEclipse)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmHLine){
             tmpString = ((OcgleDcmHLine)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmVLine){
             tmpString = ((OcgleDcmVLine)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmLine){
             tmpString = ((OcgleDcmLine)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmComb){
             tmpString = ((OcgleDcmComb)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmDisplayBox){
             tmpString = ((OcgleDcmDisplayBox)itemList[i]).getXMLString_notLaidOut();
          }
          else if(itemList[i] instanceof OcgleDcmImage){
             tmpString = ((OcgleDcmImage)itemList[i]).getXMLString_notLaidOut();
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
             if (m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex) instanceof OcgleDcmCheckbox)
             {
               OcgleDcmCheckbox o = (OcgleDcmCheckbox)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex);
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
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex) instanceof OcgleDcmRectangle)
             {
                 ((OcgleDcmRectangle)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).isInCutBuffer = false;
                 // The item leaves both laid-out tables before it is keyed into the not-laid-out
                 // ones. This keeps each id on one side only.
                 m_ocgleEntityList.remove(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId);
                 // The item is added to the not-laid-out container before its XML is taken. The
                 // shape branches below do these same steps in a different order.
                 m_notLayoutBaseContainer.addItem(
                     (OcgleDcmRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex));
                 // This shape's XML is added in its not-laid-out form, in cut order.
                 sb.append(((OcgleDcmRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId,
                      (OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex));
                // Only shapes that carry a component item get an entry in
                // m_ocgleInputObjectListNotLaidOut. Shapes without one appear only in the entity
                // table.
                if (((OcgleDcmRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem != null)
                {
                  // The component is given a white field background and a fresh zoom image, so the
                  // not-laid-out page redraws it rather than showing stale rendering.
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId,
                      ((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   // The component item is placed in the container only while data entry is shown.
                   // It is still mapped in the table either way.
                   if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmRectangle)
                      m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem);

                }

             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmRoundedRectangle)
             {
                 // This branch follows the same steps as the rectangle branch: drop from the
                 // laid-out tables, clear the cut flag, add to the container, write XML, and map
                 // the entity and any component.
                 m_ocgleEntityList.remove(((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);

                 ((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).isInCutBuffer = false;

                 m_notLayoutBaseContainer.addItem(
                     (OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex));
                 sb.append(((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                 if (((OcgleDcmRoundedRectangle)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                           currElementIndex)).ocgleComponentItem != null)
                {
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   if (m_ocgleMenu.isShowDataEntry())
                      m_notLayoutBaseContainer.addItem(((OcgleDcmRoundedRectangle)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmEclipse)
             {
                 ((OcgleDcmEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 // This branch and the ones that follow take the XML and add the item to the
                 // container before removing it from the laid-out tables. Their end state is the
                 // same as the rectangle branch.
                 sb.append(((OcgleDcmEclipse)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmEclipse)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmEclipse)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).ocgleComponentItem != null)
                {
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmEclipse)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmEclipse)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmEclipse)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmEclipse)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmImage)
             {
                 ((OcgleDcmImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmImage)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmImage)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmImage)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                      currElementIndex)).ocgleComponentItem != null)
                {

                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmImage)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmImage)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmImage)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                   if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmImage)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmHLine)
             {
                 ((OcgleDcmHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmHLine)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmHLine)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmHLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                      currElementIndex)).ocgleComponentItem != null)
                {

                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmHLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmHLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmHLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmHLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

               }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmLine)
             {
                 ((OcgleDcmLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmLine)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmLine)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem != null)
                {
                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                        m_notLayoutBaseContainer.addItem(((OcgleDcmLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmVLine)
             {
                 ((OcgleDcmVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmVLine)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmVLine)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmVLine)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                if (((OcgleDcmVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                      currElementIndex)).ocgleComponentItem != null)
                {

                  m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmVLine)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmVLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmVLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmVLine)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);

                }
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmComb)
             {
                 ((OcgleDcmComb)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmComb)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmComb)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmComb)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                 // Unlike the shape branches, this branch maps and updates ocgleComponentItem
                 // without a null check. A comb therefore has to carry a component item when it is
                 // cut.
                 m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmComb)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmComb)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmComb)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmComb)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmComb)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex) instanceof OcgleDcmDisplayBox)
             {
                 ((OcgleDcmDisplayBox)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).isInCutBuffer = false;
                 sb.append(((OcgleDcmDisplayBox)
                             m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXMLString_notLaidOut());
                 m_notLayoutBaseContainer.addItem((OcgleDcmDisplayBox)
                                  m_ocgleClipboardToolListener.cutItems.elementAt(
                                             currElementIndex));
                 m_ocgleEntityList.remove(((OcgleDcmDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleInputObjectList.remove(((OcgleDcmDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId);
                 m_ocgleEntityListNotLaidOut.put(((OcgleDcmDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex)).entityId,
                         (OcgleDcmDisplayBox)
                         m_ocgleClipboardToolListener.cutItems.elementAt(
                             currElementIndex));
                 // As with combs, a display box's component item is used here without a null
                 // check.
                 m_ocgleInputObjectListNotLaidOut.put(((OcgleDcmDisplayBox)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).entityId,
                     ((OcgleDcmDisplayBox)
                     m_ocgleClipboardToolListener.cutItems.elementAt(
                         currElementIndex)).ocgleComponentItem);
                  ((OcgleDcmDisplayBox)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.setFieldBackground(Color.white);
                  ((OcgleDcmDisplayBox)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem.invalidateZoomImage();
                  if (m_ocgleMenu.isShowDataEntry())
                    m_notLayoutBaseContainer.addItem(((OcgleDcmDisplayBox)
                      m_ocgleClipboardToolListener.cutItems.elementAt(
                          currElementIndex)).ocgleComponentItem);
             }
             else if (m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex) instanceof OcgleDcmLabel)
             {
               // Labels use getXML_notLaidOut rather than getXMLString_notLaidOut. They carry no
               // component item.
               System.out.println("save label in cut buffer +++++++++++++++++++++++++++++++++++++");
               
               ((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).isInCutBuffer = false;
               sb.append(((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).getXML_notLaidOut());
               m_notLayoutBaseContainer.addItem((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex));                               
               // A label is removed only from the entity table. It is never looked up in
               // m_ocgleInputObjectList here and gets no input-object entry on the not-laid-out
               // side.
               m_ocgleEntityList.remove(((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId);               
               m_ocgleEntityListNotLaidOut.put(((OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex)).entityId,
                                       (OcgleDcmLabel)m_ocgleClipboardToolListener.cutItems.elementAt(currElementIndex));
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
      OcgleDcmCheckboxGroup o=null;
      for (int i =0;i< checkboxList.size();i++)
      {
        o = (OcgleDcmCheckboxGroup)this.m_ocgleCheckboxGroupList.get((String)checkboxList.elementAt(i));
        // A group id is looked up on the laid-out side first, then on the not-laid-out side. An id
        // found on neither side is skipped.
        if (o==null)o = (OcgleDcmCheckboxGroup)this.m_ocgleCheckboxGroupListNotLaidOut .get((String)checkboxList.elementAt(i));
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
            OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox)o.checkboxVector.elementAt(j);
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
          sb.append(OcgleDcmLoader.getDcmQuestionAttributesXML(o.ocgleDCMQuestionAttributes));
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
    OcgleDcmGroupContainer tempGroup = null;
    Enumeration groupsEnum = m_ocgleLEGroupList.elements(); 
    while (groupsEnum.hasMoreElements()) {
        tempGroup = (OcgleDcmGroupContainer)groupsEnum.nextElement();
        // Groups whose id starts with "_" are temporary and are not saved.
        if(tempGroup.ocgleGroupId.indexOf("_")!=0){//temp groups start with an _
          // The x position is shifted left by dcm_min_x, so an item at x=12 is saved at 0.
          groupsBuf.append(tempGroup.getXML(0 - dcm_min_x, 0));
        }
    }
    groupsBuf.append("</").append("LEGroups").append(">");
    return groupsBuf.toString();
  }

  public void saveCheckboxGroup() {
	  Enumeration groupsEnum = m_ocgleCheckboxGroupList.elements();
	  OcgleDcmCheckboxGroup tempItem = null;
	  OcgleDcmCondBlockDetails condBlockDetailsObj = null;
	  OcgleDcmCheckbox tempCheckbox = null;
	  String qnId = null;
	  while (groupsEnum.hasMoreElements()) {
		  tempItem = (OcgleDcmCheckboxGroup)groupsEnum.nextElement();
		  qnId = tempItem.ocgleDCMQuestionAttributes.dcmQuestionId;
		  // Groups held in the cut buffer are not on the form and are not saved.
		  if(tempItem!=null  && !tempItem.isInCutBuffer){
			  condBlockDetailsObj = new OcgleDcmCondBlockDetails();
			  StringBuffer blockText = new StringBuffer(tempItem.getXML());
			  int blockNo = 0;
			  for (int i = 0; i < tempItem.checkboxVector.size(); i++) {
				  tempCheckbox = (OcgleDcmCheckbox)tempItem.checkboxVector.elementAt(i);
				  condBlockDetailsObj.setCondBlkId(tempCheckbox.m_condBranchId);
				  condBlockDetailsObj.setSrcQnId(tempCheckbox.m_srcQnsForCondBlock);
				  if(i==0){					  
					  // the block of the group is taken from its first checkbox
					  if (tempCheckbox.addToGroup) {						
						  // calculateBlockNo is 1-based and the vector is 0-based, hence the -1. A
						  // checkbox added to a group uses its saved Y instead of its current
						  // location.
						  blockNo = calculateBlockNo(tempCheckbox.upperLeftY_save)-1;
					  } else {						
						  blockNo = calculateBlockNo(tempCheckbox.getItemLocation().getY())-1;
					  }

				  }
				  blockText.append(tempCheckbox.getXML());
			  }

			  // tempItem.getXML() opens Entity, FormField and CheckboxGroup; they are closed here
			  // in reverse order after the checkboxes and question attributes.
			  blockText.append("</").append("CheckboxGroup").append(">");
			  blockText.append(OcgleDcmLoader.getDcmQuestionAttributesXML(tempItem.ocgleDCMQuestionAttributes));
			  blockText.append("</").append("FormField").append(">");   // closing tag for the checkbox group
			  blockText.append("</").append("Entity").append(">");      // closing tag for the checkbox group
			  String condBlockId = null;
			  condBlockId = condBlockDetailsObj.getCondBlkId();
			  // The branch id comes from the last checkbox, since each pass of the loop overwrites
			  // it.
			  if (condBlockId != null && condBlockId.trim().length() != 0) {  // if this group is a part of cond branch or CB+IB
				  saveCondBranchData(condBlockDetailsObj, qnId, blockText.toString(), blockNo);
			  } else {
				  ((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).append(blockText.toString());
			  }
			  blockText = null;
			  tempCheckbox = null;
		  }
	  }
	  groupsEnum = null;
	  tempItem = null;
  }

  /**
   * Same XML as saveCheckboxGroup, but everything is appended to the caller's buffer with no block
   * or branch placement.
   */
  public void saveCheckboxGroupNotLaidOut(StringBuffer blockText) {
	  Enumeration groupsEnum = m_ocgleCheckboxGroupListNotLaidOut.elements();
	  OcgleDcmCheckboxGroup tempItem = null;
	  OcgleDcmCheckbox tempCheckbox = null;
	  int blockNo = 0;
	  while (groupsEnum.hasMoreElements()) {
		  tempItem = (OcgleDcmCheckboxGroup)groupsEnum.nextElement();
		  if(tempItem!=null  && !tempItem.isInCutBuffer){
			  blockText.append(tempItem.getXML());
			  for (int i = 0; i < tempItem.checkboxVector.size(); i++) {
				  tempCheckbox = (OcgleDcmCheckbox)tempItem.checkboxVector.elementAt(i);
				  blockText.append(tempCheckbox.getXML());
			  }
			  blockText.append("</").append("CheckboxGroup").append(">");
			  blockText.append(OcgleDcmLoader.getDcmQuestionAttributesXML(tempItem.ocgleDCMQuestionAttributes));
			  blockText.append("</").append("FormField").append(">");   // closing tag for the checkbox group
			  blockText.append("</").append("Entity").append(">");      // closing tag for the checkbox group
			  tempCheckbox = null;
		  }
	  }
	  groupsEnum = null;
	  tempItem = null;
}


public void nowSaveDcmToFile(String entsoutstr, String finalbuf) {
  StringBuffer buf = new StringBuffer("<?xml version='1.0'?>");
  buf.append("<").append("DCMFragmentLayout").append(">");
  buf.append("<").append("Blocks").append(">");
  int i = 0;
  // close each block and add it to the layout
  for (i = 0; i < m_ocgleBlockStringVector.size(); i++) {
    ((StringBuffer)m_ocgleBlockStringVector.elementAt(i)).append("</").append("Entities").append(">")
        .append("</").append("Block").append(">");  // add block and entities closing tags
    buf.append(((StringBuffer)m_ocgleBlockStringVector.elementAt(i)).toString());
    m_ocgleBlockStringVector.setElementAt(null, i);
  }
  buf.append("</").append("Blocks").append(">");
  buf.append(entsoutstr);
  buf.append(finalbuf);
  buf.append("</").append("DCMFragmentLayout").append(">");
   
  FileWriter fileW = null;
  try {
    fileW = new FileWriter("D:\\dev\\work\\rdcLEiPatch\\LE\\xml\\sax_save.xml");
    fileW.write(buf.toString());

    if (fileW != null) {
        fileW.close();
    }
  }
  catch(Exception ex) {
    ex.printStackTrace();
  }
  fileW = null;   
}
  
  public String nowSaveDcmToString(String entsoutstr, String finalbuf) {
	  StringBuffer buf = new StringBuffer("<?xml version='1.0'?>");
	  buf.append("<").append("DCMFragmentLayout").append(">");
	  buf.append("<").append("Blocks").append(">");
	  int i = 0;
	  // close each block and add it to the layout
	  for (i = 0; i < m_ocgleBlockStringVector.size(); i++) {
		  ((StringBuffer)m_ocgleBlockStringVector.elementAt(i)).append("</").append("Entities").append(">")
		  .append("</").append("Block").append(">");  // add block and entities closing tags
		  buf.append(((StringBuffer)m_ocgleBlockStringVector.elementAt(i)).toString());
		  m_ocgleBlockStringVector.setElementAt(null, i);
	  }
	  buf.append("</").append("Blocks").append(">");
	  buf.append(entsoutstr);
	  buf.append(finalbuf);
	  buf.append("</").append("DCMFragmentLayout").append(">");
	  return buf.toString();
  }

  public void saveItemsToBlock() {
	  LayoutItem[] currentItems = m_layoutBaseContainer.getItems();
	  String tempString = null;

	  String qnId = null;
	  OcgleDcmCondBlockDetails condBlockDetailsObj = null;
	  StringBuffer blkString = null;
	  for (int i = 0; i < currentItems.length; i++) {
		  tempString = null;
		  condBlockDetailsObj = new OcgleDcmCondBlockDetails();
		  // Labels with entity id "0" produce no XML.
		  if (currentItems[i] instanceof OcgleDcmLabel && !((OcgleDcmLabel)currentItems[i]).entityId.equals("0")){ // skip labels with entity id 0
			  condBlockDetailsObj.setCondBlkId(((OcgleDcmLabel)currentItems[i]).m_condBranchId);
			  condBlockDetailsObj.setSrcQnId(((OcgleDcmLabel)currentItems[i]).m_srcQnsForCondBlock);
			  tempString = ((OcgleDcmLabel)currentItems[i]).getXML(
					  currentItems[i].getItemLocation().getX() - dcm_min_x, currentItems[i].getItemLocation().getY());
		  } else if (currentItems[i] instanceof OcgleDcmBaseItem &&!(currentItems[i] instanceof OcgleDCMPageBreak)) { // dont save the pagebreaks
			  // store the conditional branch details in the OcgleDcmCondBlockDetails Object
			  condBlockDetailsObj.setCondBlkId(((OcgleDcmBaseItem)currentItems[i]).m_condBranchId);
			  condBlockDetailsObj.setSrcQnId(((OcgleDcmBaseItem)currentItems[i]).m_srcQnsForCondBlock);
			  // Ink items are saved with a zero component position; all other base items use their
			  // component item's position.
			  if (((OcgleDcmBaseItem)currentItems[i]).entityType.equalsIgnoreCase("Ink")) {
				  tempString = ((OcgleDcmBaseItem)currentItems[i]).getXMLString(
						  currentItems[i].getItemLocation().getX() - dcm_min_x,
						  currentItems[i].getItemLocation().getY(),
						  0, 0);
			  } else {
				  tempString = ((OcgleDcmBaseItem)currentItems[i]).getXMLString(
						  currentItems[i].getItemLocation().getX() - dcm_min_x,
						  currentItems[i].getItemLocation().getY(),
						  ((OcgleDcmBaseItem)currentItems[i]).ocgleComponentItem.getItemLocation().getX() - dcm_min_x,
						  ((OcgleDcmBaseItem)currentItems[i]).ocgleComponentItem.getItemLocation().getY());
				  // Only non-ink items set qnId, and it is reset after each item.
				  qnId = (((OcgleDcmBaseItem)currentItems[i]).ocgleDCMQuestionAttributes.dcmQuestionId);
			  }
		  }

		  // Items that gave no XML, such as page breaks, are skipped.
		  if (tempString != null && tempString.length() > 0) {
			  //check if this item is part of a cond block
			  String condBlockId = null;
			  condBlockId = condBlockDetailsObj.getCondBlkId();
			  if (condBlockId != null && condBlockId.trim().length() != 0) {  // if this group is a part of cond branch or CB+IB
				  saveCondBranchData(condBlockDetailsObj, qnId, tempString, calculateBlockNo(currentItems[i].getItemLocation().getY()) - 1);
			  } else {
				  ((StringBuffer)m_ocgleBlockStringVector.elementAt(calculateBlockNo(currentItems[i].getItemLocation().getY()) - 1)).append(tempString);
			  }
		  }
		  condBlockDetailsObj = null;
		  tempString = null;
		  qnId = null;
	  } // end for
	  currentItems = null;

	  // the entity list hashtable holds the form fields that belong to a group;
	  // these are saved here using the geometry of their component item
	  Enumeration groupsEnum = m_ocgleEntityList.elements();
	  LayoutItem groupItem = null;

	  blkString = null;

	  while (groupsEnum.hasMoreElements()) {
		  condBlockDetailsObj = new OcgleDcmCondBlockDetails();
		  groupItem = (LayoutItem)groupsEnum.nextElement();
		  // Only hidden form fields that were not added to a group are saved from the entity list;
		  // the component item's location is used for both positions.
		  if (groupItem instanceof OcgleDcmBaseItem &&
				  ((OcgleDcmBaseItem)groupItem).entityType.equalsIgnoreCase("FormField") &&
				  ((OcgleDcmBaseItem)groupItem).isDisappear() &&
				  !((OcgleDcmBaseItem)groupItem).addToGroup) {  // item is a form field not added to a group
			  String qnId2 = ((OcgleDcmBaseItem)groupItem).ocgleDCMQuestionAttributes.dcmQuestionId;

			  condBlockDetailsObj.setCondBlkId(((OcgleDcmLabel)groupItem).m_condBranchId);
			  condBlockDetailsObj.setSrcQnId(((OcgleDcmLabel)groupItem).m_srcQnsForCondBlock);
			  String strVal = ((OcgleDcmBaseItem)groupItem).getXMLString(
					  ((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getX() - dcm_min_x,
					  ((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getY(),
					  ((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getX() - dcm_min_x,
					  ((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getY());

			  if (strVal != null && strVal.length() > 0) {
				  //check if this item is part of a cond block
				  String condBlockId = null;
				  condBlockId = condBlockDetailsObj.getCondBlkId();
				  if (condBlockId != null && condBlockId.trim().length() != 0) {  // if this group is a part of cond branch or CB+IB
					  saveCondBranchData(condBlockDetailsObj, qnId2, strVal, calculateBlockNo(groupItem.getItemLocation().getY()) - 1);
				  } else {
					  ((StringBuffer)m_ocgleBlockStringVector.elementAt(calculateBlockNo(groupItem.getItemLocation().getY()) - 1)).append(strVal);
				  }
			  }
			  ((StringBuffer)m_ocgleBlockStringVector.elementAt(calculateBlockNo(groupItem.getItemLocation().getY()) - 1)).append(strVal);
			  blkString = null;

			  if (strVal != null && strVal.length() > 0)
				((StringBuffer)m_ocgleBlockStringVector.elementAt(calculateBlockNo(((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getY()) - 1)).append(strVal);
		  }
	  }
  }

  public void saveCondBranchData(OcgleDcmCondBlockDetails condBlockDetailsObj, String qnId, String strvalue, int blockNo) {
		StringBuffer blkStringBuf = (StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo);
		StringBuffer cb_text = new StringBuffer("");
		String srcQnsString = null;
		// Each entry of the branch id list is split on ":" and must hold the source question id
		// before its first "-"; line 330 cuts the entry there.
		String condBlockIds[] = condBlockDetailsObj.getCondBlkId().split(":");
		List condBlkLines = null;
		String condBlockId2 = null;

		String suppressBlkId = null;
		String cb_minY = "";
		String cb_maxY = "";
		String pageNum = null;
		String tempNumPages = null;
		String tempTrgtQn = null;
		String lineLabel = null;
		condBlockId2 = condBlockDetailsObj.getCondBlkId();
		// The lines of the conditional branch come back sorted. The item text and its block
		// question go only into the last line; earlier lines only set up the enclosing branches.
		condBlkLines = conditionalBranchObj.cbLinesSortedList(condBlockId2);
		OcgleDcmCondBlockDetails tempDetailsObj = null;

		for (int i = 0; i < condBlkLines.size(); i++) {
			tempDetailsObj = (OcgleDcmCondBlockDetails)condBlkLines.get(i); // get CondBlockDetails Object for this line of the Conditional Branch

			condBlockId2 = tempDetailsObj.getCondBlkId();

			if (condBlockId2 != null && condBlockId2.length() > 0) {
				cb_minY = new StringBuffer().append(tempDetailsObj.getMinY()).append("").toString();
				cb_maxY = new StringBuffer().append(tempDetailsObj.getMaxY()).append("").toString();
				lineLabel = tempDetailsObj.getLineLabel();
				tempTrgtQn = tempDetailsObj.getTrgtQnId();
				// Drops the "|" and the one character after it. For example, "Yes| A" gives "A".
				lineLabel = lineLabel.substring(lineLabel.indexOf("|") + 2, lineLabel.length());
				tempNumPages = new StringBuffer().append(tempDetailsObj.getNumOfPages()).append("").toString();
				pageNum = new StringBuffer().append(tempDetailsObj.getPageNum()).append("").toString();

				suppressBlkId = tempDetailsObj.getSuppressBlkId();
				if (suppressBlkId != null && suppressBlkId.length() > 1) {
					suppressBlkId = suppressBlkId.substring(0, suppressBlkId.length());
				} else {
					suppressBlkId = "";
				}
			}

			for (int j = 0; j < condBlockIds.length; j++) {
				if (condBlockIds[j].indexOf(condBlockId2) != -1) {
					// Takes the first entry that contains this line's branch id as a substring, so
					// the first match in list order decides the source question.
					srcQnsString = condBlockIds[j].substring(0, condBlockIds[j].indexOf("-"));
					break;
				}
			}

			// Searches the block text for an existing branch whose condBlockId starts with this
			// line's id; -1 means none has been written yet.
			int elem_pos = blkStringBuf.indexOf("condBlockId=\"" + condBlockId2);
			int block_pos = -1;
			int dcmQn_pos = -1;

			if (elem_pos == -1) { // no such cb
				// A new branch for the last line carries the item XML and the block question.
				// Earlier lines get an empty branch with no block question.
				if (i == condBlkLines.size() - 1) {
				  cb_text = createCondBranchXml(condBlockId2, srcQnsString, strvalue, suppressBlkId, cb_minY, cb_maxY, tempTrgtQn, qnId, lineLabel, tempNumPages, pageNum);
				} else {
				  cb_text = createCondBranchXml(condBlockId2, srcQnsString, "", suppressBlkId, cb_minY, cb_maxY, tempTrgtQn, null, lineLabel, tempNumPages, pageNum);
				}
				// For a later line, elem_pos is moved to the branch written for the previous line,
				// so the new branch is inserted inside it.
				if (i > 0) {
					elem_pos = blkStringBuf.indexOf("condBlockId=\"" + ((OcgleDcmCondBlockDetails)condBlkLines.get(i - 1)).getCondBlkId());  // check for the previous cond branch
				}
			}

			// cb_text stays empty only while no branch has been built in this call. In that case
			// the item is inserted into the branch that already exists.
			if (cb_text.length() < 1) { // no need to create or add new cb
				if (i == condBlkLines.size() - 1 && qnId != null && !(blkQnsSavedList.contains(qnId))) {
					// The insert point is just after the ">" that closes the srcQuestion element
					// following elem_pos.
					dcmQn_pos = blkStringBuf.indexOf("/srcQuestion", elem_pos);
					block_pos = blkStringBuf.indexOf(">", dcmQn_pos);
					((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).insert(block_pos + 1, createSrcBlkQnTag(qnId, "block"));
					blkStringBuf = (StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo);
					// Records the question so its blkQuestion tag is written once per save;
					// blkQnsSavedList must be set before saving starts.
					blkQnsSavedList.add(qnId); //save this block question
				}
				dcmQn_pos = blkStringBuf.indexOf("/srcQuestion", elem_pos);
				block_pos = blkStringBuf.indexOf(">", dcmQn_pos);

				// Only the last line receives the item text, placed right after the srcQuestion
				// element.
				if (i == condBlkLines.size() - 1) {
					((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).insert(block_pos + 1, "\n\t" + strvalue);
				}
			} else { // insert cb in the element at elem_pos
				if (i > 0){
				  dcmQn_pos = blkStringBuf.indexOf("/srcQuestion", elem_pos);
				  block_pos = blkStringBuf.indexOf(">", dcmQn_pos);
				  ((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).insert(block_pos + 1, (Object)cb_text);
				} else {
				// first line: append the new branch to the block
				  ((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).append(cb_text);
				}
			}
		}//END FOR
		blkStringBuf = null;
		cb_text = null;
		condBlkLines = null;
		tempDetailsObj = null;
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
  
  // builds the opening text of each block from the page breaks
  public void initializeBlockStringVector() {
		m_ocgleBlockStringVector = null;
		m_ocgleBlockStringVector = new Vector();
		// One block per page break, in list order. Slots start null and are replaced below.
		m_ocgleBlockStringVector.setSize(m_ocglePageBreakList.size());
		double blkwidth = 0;
		double blkheight = 0;
		StringBuffer sb = null;
		double ytopmargin = 0;
		double minDCMY = 0.0;
		for (int i = 0; i < m_ocglePageBreakList.size(); i++) {
			// Block i ends one unit below its page break and starts where the previous block
			// ended. For example, breaks at y=299 and y=599 give heights 300 and 300.
			minDCMY = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY()+1;
			blkheight = minDCMY - ytopmargin;
			// Every block has the same width: 540 - 12 - 1 = 527 with the defaults.
			blkwidth = ffl_block_width - dcm_min_x - 1;
			sb = new StringBuffer("<Block BlockID=\"").append(i + 1).append("\">");
			sb.append(OcgleDcmLoader.getGeometryXML(0, 0, blkwidth, blkheight, "N","0"));
			sb.append("<").append("Entities").append(">");
			ytopmargin = minDCMY;
			// Replaces the null slot at i so the vector keeps its size.
			m_ocgleBlockStringVector.removeElementAt(i);
			m_ocgleBlockStringVector.insertElementAt(sb, i);
		}
	}
  
  public void doValidate(){
    validate();
    // After validate() the list must hold at least four vectors. The screen opens only if one of
    // them is non-empty.
    if( ((Vector)m_ocgleErrors.elementAt(0)).size() > 0 || ((Vector)m_ocgleErrors.elementAt(1)).size() > 0 || ((Vector)m_ocgleErrors.elementAt(2)).size() > 0 || ((Vector)m_ocgleErrors.elementAt(3)).size() > 0 ){
      OcgleDcmErrorScreen esd = new OcgleDcmErrorScreen((Frame)this.getParent(), "Validation", true, this);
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
      OcgleDcmMessage.doAlert("No_Validation_Errors", 2);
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
	 * Returns the applet to its state before a form is loaded. It needs conditionalBranchObj, the
	 * clipboard listener, the menu, the canvas and all three containers to be non-null.
	 * conditionalBranchObj is first assigned in createDCMFormLayout_bean, so calling this before
	 * any load throws a NullPointerException.
	 */
	public void clearAllStatus()
	{
		opa_xmltemp_http_images = null;
		rdc_dcif_images = null;
		
		// remove all dialogs
		m_ocgleFormatMaskDialog            = null;		
		m_ocgleInsertPageDialog            = null;
		m_ocgleDeletePageDialog            = null;
		
		m_ocgleSetBlockSizeDialog          = null;
				
		m_ocgleSetDCILayoutTemplateDialog  = null;
		
		m_ocgleDCILayoutTemplateDialog     = null;
		
		m_ocgleUnitMeasureDialog           = null;		
		m_ocgleSetGridSizeDialog           = null;
		m_ocgleDistanceRepeatDialog        = null;
		m_ocgleEditPropertyDialog          = null;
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

		// These four lists are left null, not replaced. The next createDCMFormLayout_bean builds a
		// fresh conditional-branch object, so they must not be used between a reset and the next
		// load.
		conditionalBranchObj.m_ocgleTrgtQnsList.removeAllElements();
		conditionalBranchObj.m_ocgleTrgtQnsList = null;

		conditionalBranchObj.m_ocgleSrcQnsList.removeAllElements();
		conditionalBranchObj.m_ocgleSrcQnsList = null;

		conditionalBranchObj.m_ocgleTrgtQnsDbList.clear();
		conditionalBranchObj.m_ocgleTrgtQnsDbList = null;

		conditionalBranchObj.m_ocgleSrcQnsDbList.clear();
		conditionalBranchObj.m_ocgleSrcQnsDbList = null;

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

	/**
	 * Parses the conditional-block XML, if any, and then the form XML in stringBuffer, builds the
	 * canvas items and applies fonts, sizing and branch highlighting. Any exception is printed and
	 * the remaining steps are skipped.
	 */
	public void createDCMFormLayout_bean()
	{
		XMLReader 			parser 					= null;
		OcgleDcmLoader       loader                 = null;
		StringReader stringreader=null;

		conditionalBranchObj = new OcgleDcmConditionalBranch(this);

		try{
			long start = System.currentTimeMillis();

	        // The named parser class must be on the classpath, or createXMLReader throws and
	        // nothing is loaded.
	        parser = XMLReaderFactory.createXMLReader("oracle.xml.parser.v2.SAXParser");

	        // do not resolve external entities where the parser allows turning them off
	        try {
	        	// These features are set before any parse. A parser that rejects them keeps its
	        	// defaults instead of failing the load.
	        	parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        	parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        } catch (SAXException featureNotSupported) {
	        	// parser does not support these features; keep its defaults
	        }

			// Conditional blocks are parsed first, into the new conditionalBranchObj, so that data
			// exists before the form loader runs and the later highlighting steps use it. Both
			// loaders share one parser.
			if(condBlkStringBuffer!=null && condBlkStringBuffer.length()!=0){
				System.out.println("loading of cond block xml....");
	   			OcgleDcmCondBlockLoader condBlockLoader = new OcgleDcmCondBlockLoader(parser, conditionalBranchObj);
	        	stringreader = new StringReader(condBlkStringBuffer.toString());
				
	        	condBlockLoader.parse(new InputSource(stringreader));
	        	System.out.println("done with the loading of cond block xml");
			}else{
				System.out.println("No conditional block defined");
			}

	        loader       = new OcgleDcmLoader(parser, this);
	        stringreader = new StringReader(stringBuffer.toString());
				
	        loader.parse(new InputSource(stringreader));
			
	        if (stringreader != null) stringreader.close();
	        
	        m_ocgleToolBar.setLaidOutButtonMode(OcgleDcmToolBar.ID_TOOLBAR_TEXT_NOT_LAID_OUT);

	        m_canvasScrollBox.setHorizontalRulerVisible(true);
	        m_canvasScrollBox.setVerticalRulerVisible(true);
		
	        m_layoutBaseContainer.setBackground(Color.white);
	        
	        // The laid-out container joins the base container only after the form has been parsed.
	        m_baseContainer.addItem(m_layoutBaseContainer);

	        relateVoToLabel();	

			m_ocgleFontBar.removeAll();
			m_ocgleFontBar.init(true,m_ocgleFontTypeFacesList, m_ocgleFontSizeList);
			//Method call for adding input fields and LE into laid out page
	        addElementsToLaidOutPage();

	        //Method call for adding input fields and LE into not laid OUT page
	        addElementsToNotLaidOutPage();

			long end = System.currentTimeMillis();
			System.out.println("process and create graphical object takes: "+(end-start));
		
	        // With no not-laid-out items, the laid-out toggle is disabled.
	        if(m_notLayoutBaseContainer.getItemCount() <=0){
				m_ocgleToolBar.setLaidOutButtonEnabled(false);	
			}

			// When m_ocgleChangesSave is false, these toolbar ids are disabled after loading.
			if(!m_ocgleChangesSave)
			{
					m_ocgleToolBar.setEnabled(180, false);

					m_ocgleToolBar.setEnabled(80, false);

					m_ocgleToolBar.setEnabled(81, false);

					m_ocgleToolBar.setEnabled(82, false);

					m_ocgleToolBar.setEnabled(83, false);

					m_ocgleToolBar.setEnabled(84, false);

					m_ocgleToolBar.setEnabled(85, false);

					m_ocgleToolBar.setEnabled(86, false);

					m_ocgleToolBar.setEnabled(87, false);				
			}

			
			// Both defaults must be present, and the name must be a key in the Acrobat-to-Java
			// table, whose value is used as the Java font name.
			if(defaultPromptFontName!=null && defaultPromptFontSize!=null)
			{
				if(m_ocgleAcrobatJavaHashtable!= null && m_ocgleAcrobatJavaHashtable.containsKey(defaultPromptFontName))
				{
					// A non-numeric defaultPromptFontSize makes parseInt throw. The outer catch
					// then skips canvas sizing and all conditional-branch setup.
					m_textFont = new Font((String)m_ocgleAcrobatJavaHashtable.get(defaultPromptFontName),
						Font.PLAIN, Integer.parseInt(defaultPromptFontSize));
					m_ocgleFontBar.getFontNameDropDown().select(defaultPromptFontName);
							
					m_ocgleFontBar.getFontSizeDropDown().select(defaultPromptFontSize);
							
					m_ocgleFontBar.m_oldFontNameIndex = m_ocgleFontBar.getFontNameDropDown().getSelectedIndex();

				}	
			}

		// The same size goes to the canvas and all three containers, the largest item extent plus
		// 576. For example, max_width 600 gives a width of 1176.
		m_ocgleCanvas.setJLECanvasSize(max_width+576.0,max_height+576.0);
		m_baseContainer.setItemSize(max_width+576.0,max_height+576.0);
		m_layoutBaseContainer.setItemSize(max_width+576.0,max_height+576.0);
		m_notLayoutBaseContainer.setItemSize(max_width+576.0,max_height+576.0);
		// Rulers are reset after resizing so they match the new canvas size at the current zoom.
		setRulerAfterZoom(m_ocgleZoomFactor);			
			m_ocgleMenu.setShowDataEntry(true);
			doShowDataEntryField();

	 		conditionalBranchObj.checkIfSrcQnsExistInLayout();
			
	 		conditionalBranchObj.loadSrcTrgtQnsForHl(null, conditionalBranchObj.m_ocgleSrcQnsDbList, conditionalBranchObj.m_ocgleTrgtQnsList, 
	 										conditionalBranchObj.m_ocgleSrcQnsList, conditionalBranchObj.srcQnsColor);
			
	 		conditionalBranchObj.loadSrcTrgtQnsForHl(null, conditionalBranchObj.m_ocgleTrgtQnsDbList, conditionalBranchObj.m_ocgleSrcQnsList, 
	 										conditionalBranchObj.m_ocgleTrgtQnsList, conditionalBranchObj.trgtQnsColor);
			
	 		// With exactly one source question, the highlight-on colour is the plain source
	 		// colour.
	 		if(conditionalBranchObj.m_ocgleSrcQnsDbList.size() == 1){
	 			conditionalBranchObj.srcQnsColorHLon = conditionalBranchObj.srcQnsColor;
	 		}
	 		
	 		// The flag is set before the clear call, which then runs with highlighting marked as
	 		// on.
	 		conditionalBranchObj.isCBQnsHighlighted = true;
	 		conditionalBranchObj.doClearQuestionsHighlighting(false);
	 		
	 		// Questions found invalid while checking the layout are reported to the user before
	 		// their branch details are deleted.
	 		if(conditionalBranchObj.invalidSrcQnIds.size()>0){
	 			conditionalBranchObj.alertMessageForDeletedQns();
	 			conditionalBranchObj.deleteInvalidCBdetails(null);
			}
			
	 		//suppBlkIdsForSrcMap loading at opening of a form...
	 		if(conditionalBranchObj.suppBlkIdsForSrcMap.size()>0){
	 			conditionalBranchObj.updateSuppBlkIdsForCbLines();			
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// The form XML is dropped even after a failure. stringBuffer must be reassigned, as
		// clearAllStatus does, before the next load, or toString on it throws.
		stringBuffer = null;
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

			new OcgleDcm();
			OcgleDcmLoader m_ocgleLoader = null;
			conditionalBranchObj  = new OcgleDcmConditionalBranch(this);
			OcgleDcmCondBlockLoader m_cndBlkLoader = null;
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
					// load the conditional blocks
					m_cndBlkLoader = new OcgleDcmCondBlockLoader(reader,conditionalBranchObj); 
					FileInputStream filein = null;
					filein = new FileInputStream("D:\\dev\\work\\rdcLEiPatch\\LE\\xml\\blocks_sample_cb_rep_411301.xml");

					System.out.println("---------- before parse CB");
					m_cndBlkLoader.parse(new InputSource(filein)); 
					System.out.println("---------- after parse CB");
				}
				// load the layout
				m_ocgleLoader = new OcgleDcmLoader(reader,this);
				System.out.println("---------------------------before parse");
				m_ocgleLoader.parse(new InputSource(in));
				System.out.println("---------------------------after parse");
			}
			catch (SAXException e)
			{
				System.out.println(" parse caught exeption: "+e.toString());
				e.printStackTrace();
			}

			m_ocgleToolBar.setLaidOutButtonMode(OcgleDcmToolBar.ID_TOOLBAR_TEXT_NOT_LAID_OUT);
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
        
			//Load Questions for CB
			conditionalBranchObj.checkIfSrcQnsExistInLayout();
			conditionalBranchObj.loadSrcTrgtQnsForHl(null, conditionalBranchObj.m_ocgleSrcQnsDbList, conditionalBranchObj.m_ocgleTrgtQnsList, conditionalBranchObj.m_ocgleSrcQnsList,conditionalBranchObj.srcQnsColor );
			conditionalBranchObj.loadSrcTrgtQnsForHl(null, conditionalBranchObj.m_ocgleTrgtQnsDbList, conditionalBranchObj.m_ocgleSrcQnsList, conditionalBranchObj.m_ocgleTrgtQnsList,conditionalBranchObj.trgtQnsColor );
			// With exactly one conditional branch its source color becomes the highlight color, so
			// all of its questions show highlighted.
			if(conditionalBranchObj.m_ocgleSrcQnsDbList.size() == 1)//if only one Cb avl highlight all
				conditionalBranchObj.srcQnsColorHLon = conditionalBranchObj.srcQnsColor;
			conditionalBranchObj.isCBQnsHighlighted = true;
			conditionalBranchObj.doClearQuestionsHighlighting(false);
			// Source questions that no longer exist in the layout are reported first and then
			// removed from the branch details.
			if(conditionalBranchObj.invalidSrcQnIds.size() > 0)//if invalid cb qns found in layout
			{
				conditionalBranchObj.alertMessageForDeletedQns();
				conditionalBranchObj.deleteInvalidCBdetails(null);
			}
			if(conditionalBranchObj.suppBlkIdsForSrcMap.size() > 0)
			{
				conditionalBranchObj.updateSuppBlkIdsForCbLines();
			}
			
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
		showPrintPreviewDialog("Print Preview", OcgleDcmMessage.getHelpFileText("Help_File_DCM_PrintPreview"));
	}

	public void doPrintPreviewHtml()
	{
		m_ocgleWrapper.printPreviewHtml();
	}
  
	public void doAnnotateCrf()
    {
        showPrintPreviewDialog("Print Preview Annotated Layout", OcgleDcmMessage.getHelpFileText("Help_File_DCM_Annotated_Layout"));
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
		m_ocgleInsertImageDialog = new OcgleDcmInsertImageDialog((Frame)getParent(), null, true, this);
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
		OcgleDcmImage image = new OcgleDcmImage();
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
		// The new image is registered with the conditional branch before it is added to the
		// layout.
		conditionalBranchObj.updateCBdetails(image,"FormField",-1.0);
		m_layoutBaseContainer.addItem(image);
			
		// Brings the image above existing items so it is not hidden behind them.
		AlignmentUtils.moveToFront(image);

		m_bounds.processSelect(image);

		m_ocgleInsertImageDialog.dispose();
	}

	public void doInsertBlockDivider()
	{
		Point2D p = m_ocgleCanvas.getViewportLocation();
		// A divider always starts at the left edge, spans the block width and is one unit tall, at
		// the top of the visible area.
		double x = 0.0;
		double y = p.getY();
		double width = ffl_block_width;
		double height = 1.0;

    OcgleDCMPageBreak odcmpb = new OcgleDCMPageBreak();
		odcmpb.setItemBounds(x,y,width,height);

		m_layoutBaseContainer.addItem(odcmpb);
    
   	int pos = -1;

    int i = 0;
    // m_ocglePageBreakList stays sorted by Y; the new break goes before the first break at the
    // same or a greater Y, or at the end if none.
    for(i=0; i < m_ocglePageBreakList.size(); i++)
    {
	    if(y <= ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY())
      {
        pos = i;
        break;
      }
    }

    if(pos >= 0)
    {
      m_ocglePageBreakList.insertElementAt(odcmpb, pos);
    }
    else
    {
      m_ocglePageBreakList.addElement(odcmpb);
    }

    BoundsTool.setMovable(odcmpb,true);
		BoundsTool.setResizable(odcmpb,true);

		m_bounds.processSelect(odcmpb);

		m_baseContainer.repaintItem();

		setChanged();
	}

	public void doFontEdit()
	{
		int fontNameIndex = 0;
        int fontSizeIndex = 0;

		// With several items selected the dialog opens with no preset face, size or style, shown
		// by -1; with one, its current font is preloaded and the first selected item must be an
		// OcgleDcmLabel or the cast fails.
		if(m_bounds.getSelectedItems().length > 1)
    {
			m_ocgleFontEditDialog = new OcgleDcmFontEditDialog((Frame)getParent(), null, true, this, -1, -1, -1,m_ocgleFontTypeFacesList,m_ocgleFontSizeList);
    }
		else
		{
			Font font = ((OcgleDcmLabel)m_bounds.getSelectedItems()[0]).getFont();
			// The Java font name is mapped to its display name when a mapping exists, otherwise
			// used as is.
			String fontName = (m_ocgleJavaAcrobatHashtable.get(font.getName())==null)?font.getName():(String)m_ocgleJavaAcrobatHashtable.get(font.getName());
			fontNameIndex = getFontNameIndex(fontName);
			fontSizeIndex = getFontSizeIndex(new Integer(font.getSize()).toString());
			int style = font.getStyle();
			
			m_ocgleFontEditDialog = new OcgleDcmFontEditDialog((Frame)getParent(), null, true, this, fontNameIndex, fontSizeIndex, style,m_ocgleFontTypeFacesList,m_ocgleFontSizeList);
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
			new Alert((Frame)getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1).runAlert();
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
			if(selectedItems[i] instanceof OcgleDcmLabel)
			{
				String face = null;
				// An empty entry in the dialog keeps that label's current face, style or size; the
				// style index is used directly as the Font style value.
				if(m_ocgleFontEditDialog.fontName.getSelectedItem().length() == 0)
                  face = ((OcgleDcmLabel)selectedItems[i]).getFont().getName();
				else
                  face = (String)m_ocgleAcrobatJavaHashtable.get(m_ocgleFontEditDialog.fontName.getSelectedItem());

				isFontSupported = OcgleUtils.isFontSupported(((OcgleDcmLabel)selectedItems[i]).getText(),
                                                   (face==null)?((OcgleDcmLabel)selectedItems[i]).getFont().getName():face,
                                                   (m_ocgleFontEditDialog.fontStyle.getSelectedItem().length() == 0)?((OcgleDcmLabel)selectedItems[i]).getFont().getStyle():m_ocgleFontEditDialog.fontStyle.getSelectedIndex(),
                                                   (m_ocgleFontEditDialog.fontSize.getSelectedItem().length() == 0)?((OcgleDcmLabel)selectedItems[i]).getFont().getSize():Integer.parseInt(m_ocgleFontEditDialog.fontSize.getSelectedItem()));
				// The first label whose text the chosen font cannot render stops the loop, so
				// earlier labels keep the new font and later ones keep their old one; the font
				// name drop-down goes back to the last recorded index, or 0 if none.
				if (!isFontSupported)
				{
					m_ocgleFontBar.getFontNameDropDown().select(m_ocgleFontBar.m_oldFontNameIndex<0?0:m_ocgleFontBar.m_oldFontNameIndex);
					break;
				}
				((OcgleDcmLabel)selectedItems[i]).setFont(new Font(face,
                                                       (m_ocgleFontEditDialog.fontStyle.getSelectedItem().length() == 0)?((OcgleDcmLabel)selectedItems[i]).getFont().getStyle():m_ocgleFontEditDialog.fontStyle.getSelectedIndex(),
                                                       (m_ocgleFontEditDialog.fontSize.getSelectedItem().length() == 0)?((OcgleDcmLabel)selectedItems[i]).getFont().getSize():Integer.parseInt(m_ocgleFontEditDialog.fontSize.getSelectedItem())));

				// Single-line labels are resized to the text width in the new font, with height
				// set to the font size plus 2.
				if(((OcgleDcmLabel)selectedItems[i]).isSingleLineEditable())
				{
					((OcgleDcmLabel)selectedItems[i]).setItemSize(OcgleUtils.getStringWidth(((OcgleDcmLabel)selectedItems[i]).getText(),
                                                                                  ((OcgleDcmLabel)selectedItems[i]).ocgleFont,
                                                                                  Integer.parseInt(((OcgleDcmLabel)selectedItems[i]).ocgleFont.size),
                                                                                  (String)m_ocgleAcrobatJavaHashtable.get(((OcgleDcmLabel)selectedItems[i]).ocgleFont.face)),
                                                                                  Integer.parseInt(((OcgleDcmLabel)selectedItems[i]).ocgleFont.size)+2.0);
				}
				m_bounds.processSelect(selectedItems[i]);
			}
		}

		m_ocgleFontEditDialog.dispose();
		m_ocgleFontEditDialog = null;
	 	
	 	// The unsupported-font alert is shown only after the dialog is disposed.
	 	if(!isFontSupported)
	 		OcgleDcmMessage.doAlert("FONT_NOT_SUPPORTED");
	}

	public void doFormatMask()
	{
		// Only the first selected item decides which transform runs; with other types nothing
		// happens.
		if(m_bounds.getSelectedItems()[0] instanceof OcgleDcmComb)
			doTransformToCombBeforeMultiple();
		else if(m_bounds.getSelectedItems()[0] instanceof OcgleDcmDisplayBox)
			doTransformToBoxSetBeforeMultiple();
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
        // Every selected item is checked before anything is removed, so one protected item (the
        // last page break, a checkbox, a form field or a group that refuses deletion) cancels the
        // whole delete and nothing is half done.
        int pageBreakCount = 0;
        for(int i=0; i<staleItems.length; i++)
        {
        	if (staleItems[i] instanceof OcgleDCMPageBreak)
        	{
        		// At least one page break must remain, since the tab-order code builds one block
        		// per page break and indexes blocks from it.
        		if (++pageBreakCount >= m_ocglePageBreakList.size())
        		{
        			OcgleDcmMessage.doAlert(460800);
                    return;
        		}
        	}
        	else if (staleItems[i] instanceof OcgleDcmCheckbox)
        	{
        		OcgleDcmMessage.doAlert(420600);
                return;
        	}          
        	else if (staleItems[i] instanceof OcgleDcmBaseItem)
        	{
        		if (((OcgleDcmBaseItem)staleItems[i]).entityType.equalsIgnoreCase("FormField"))
        		{
        			OcgleDcmMessage.doAlert(420600);
                    return;
        		}
        	}
        	else if (staleItems[i] instanceof OcgleDcmComponentItem)
        	{
        		if (((OcgleDcmComponentItem)staleItems[i]).entityType.equalsIgnoreCase("FormField"))
        		{
        			OcgleDcmMessage.doAlert(420500);
                    return;
        		}
        	}
        	else if (staleItems[i] instanceof OcgleDcmGroupContainer && !((OcgleDcmGroupContainer)staleItems[i]).isOKToDelete())
        	{
        		OcgleDcmMessage.doAlert(420500);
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
              
            if (staleItems[i] instanceof OcgleDCMPageBreak)
            {
            	// Every page break in the list equal to the deleted one is removed.
            	for (int j = 0; j < m_ocglePageBreakList.size(); j++)
            	{
            		OcgleDCMPageBreak pageBreak =	(OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(j);
            		if (pageBreak.equals((OcgleDCMPageBreak)staleItems[i]))
            		{
            			m_ocglePageBreakList.removeElementAt(j);
            		}
            	}
            }
            else if (staleItems[i] instanceof OcgleDcmBaseItem)
            {
            	// Base items and labels are tracked in one of two entity tables by mode, so the
            	// entry is dropped from the table of the mode that is active now.
            	if (m_ocgleCurrentLaidoutMode == LAID_OUT)
            		m_ocgleEntityList.remove(((OcgleDcmBaseItem)staleItems[i]).entityId);
            	else
            		m_ocgleEntityListNotLaidOut.remove(((OcgleDcmBaseItem)staleItems[i]).entityId);
            }
            else if (staleItems[i] instanceof OcgleDcmLabel)
            {
            	if (m_ocgleCurrentLaidoutMode == LAID_OUT)
            		m_ocgleEntityList.remove(((OcgleDcmLabel)staleItems[i]).entityId);
            	else
            		m_ocgleEntityListNotLaidOut.remove(((OcgleDcmLabel)staleItems[i]).entityId);
            }
            else if (staleItems[i] instanceof OcgleDcmGroupContainer)
            {            	
            	m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer)staleItems[i]).ocgleGroupId);            	                	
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
    
    public void doItemDefine()
    {
    }

    public void doItemCopy()
    {
        m_clipboard.processCopy();
    }

    public void doItemPaste()
    {
        // A null result means nothing was pasted. Conditional branch details are reset for each
        // pasted item only when undo listeners are present.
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
                	conditionalBranchObj.updateCBdetails(pastedItems[index],"",-1.0);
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
   
    public void doItemResizeSmallestHeight()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeSmallestHeight(m_bounds.getSelectedItems());
    }
    
    public void doItemResizeAverageHeight()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeAverageHeight(m_bounds.getSelectedItems());
    }
    
    public void doItemResizeLargestHeight()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeLargestHeight(m_bounds.getSelectedItems());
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
    		OcgleDcmGroupContainer groupContainer = (OcgleDcmGroupContainer)e.nextElement();
    		groupContainer.calculatePositionForTabOrder(0.0, 0.0);    		   		
    	}
    	e = null;
    	
    	e = m_ocgleInputObjectList.elements();
    	while (e.hasMoreElements())
    	{
    		OcgleDcmComponentItem dataItem = (OcgleDcmComponentItem)e.nextElement();
    		dataItem.currentTabBlockId = calculateBlockNo(dataItem.getItemLocation().getY());
    		dataItem.upperLeftX_tab = dataItem.getItemLocation().getX();
    		dataItem.upperLeftY_tab = dataItem.getItemLocation().getY();
    	}    	
    	e = null;
    	
    	e = m_ocgleCheckboxList.elements();
    	while (e.hasMoreElements())
    	{
    		OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox)e.nextElement();
    		if (!checkbox.addToGroup)
    		{
    			checkbox.currentTabBlockId = calculateBlockNo(checkbox.getItemLocation().getY());
        		checkbox.upperLeftX_tab = checkbox.getItemLocation().getX();
        		checkbox.upperLeftY_tab = checkbox.getItemLocation().getY();
    		}
    		// A checkbox group takes the block of its member checkboxes; when members lie in
    		// different blocks, the last one enumerated wins, and Hashtable order is unspecified.
    		if (checkbox.checkboxGroupEntityId != null)
    		{
    			if (m_ocgleCheckboxGroupList.get(checkbox.checkboxGroupEntityId) != null)
    			{
    				((OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(checkbox.checkboxGroupEntityId)).currentTabBlockId = checkbox.currentTabBlockId;
    			}
    		}    		
    	}    	
    	e = null;    	
    }
    
    
    public void calculateTabOrderBeforeOrdering()
    {
    	Enumeration e = m_ocgleLEGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmGroupContainer groupContainer = (OcgleDcmGroupContainer)e.nextElement();
            groupContainer.calculateTabOrderBeforeOrdering();
        }
        e = null;
    	
        e = m_ocgleInputObjectList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmComponentItem item = (OcgleDcmComponentItem)e.nextElement();
            item.calculateTabOrderBeforeOrdering();            
        }
        e = null;
        
        e = m_ocgleCheckboxList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox)e.nextElement();
            checkbox.calculateTabOrderBeforeOrdering();
        }
        e = null;
    }
    
    public void calculateTabOrderAfterOrdering()
    {
    	Enumeration e = m_ocgleLEGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmGroupContainer groupContainer = (OcgleDcmGroupContainer)e.nextElement();
            groupContainer.calculateTabOrderAfterOrdering();
        }
        e = null;
    	
        e = m_ocgleInputObjectList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmComponentItem item = (OcgleDcmComponentItem)e.nextElement();
            item.calculateTabOrderAfterOrdering(); 
        }
        e = null;
        
        e = m_ocgleCheckboxGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e.nextElement();
            checkboxGroup.calculateTabOrderAfterOrdering();  
        }
        e = null;
    }
    
    
    /**
     * Rebuilds one OcgleVector per page break, then files each input object into the vector for
     * its block. Blocks are numbered from 1, so block n goes to index n-1; a block id of 0 or
     * above the page break count fails here.
     */
    public void addInputObjectToVectors()
    {
    	if (m_ocgleInputObjectVectors == null)
    	{
    		m_ocgleInputObjectVectors = new Vector();
    	}
    	else
    	{
    		m_ocgleInputObjectVectors.removeAllElements();
    	}
    	
    	if (m_ocgleCheckboxVectors == null)
    	{
    		m_ocgleCheckboxVectors = new Vector();
    	}
    	else
    	{
    		m_ocgleCheckboxVectors.removeAllElements();
    	}
    
    	for (int i=0; i<m_ocglePageBreakList.size(); i++)
    	{
    		m_ocgleInputObjectVectors.addElement(new OcgleVector());
    		m_ocgleCheckboxVectors.addElement(new OcgleVector());
    	}
    	
    	Enumeration e1 = m_ocgleInputObjectList.elements();
        while (e1.hasMoreElements())
        {
            OcgleDcmComponentItem item = (OcgleDcmComponentItem)e1.nextElement();     
            ((OcgleVector)m_ocgleInputObjectVectors.elementAt(item.currentTabBlockId-1)).addElement(item);	// need -1 for Vector index
        }
        e1 = null;
    	
        e1 = m_ocgleLEGroupList.elements();
        while (e1.hasMoreElements())
        {
        	((OcgleDcmGroupContainer)e1.nextElement()).addInputObjectToVectorsForTabOrder();            
        }
        e1 = null;
    }
    
    /**
     * Needs addInputObjectToVectors to run first so the per-block vectors exist; each checkbox
     * group is filed by its block id like the input objects.
     */
    public void addCheckboxGroupToVectors()
    {
    	Enumeration e1 = m_ocgleCheckboxGroupList.elements();
        while (e1.hasMoreElements())
        {
            OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e1.nextElement();       
            checkboxGroup.createFieldsForTabOrder();
            ((OcgleVector)m_ocgleInputObjectVectors.elementAt(checkboxGroup.currentTabBlockId-1)).addElement(checkboxGroup);		// need -1 for Vector index            
        }
        e1 = null;
    }
    
    /**
     * Shows the current tab order without changing it: each item displays tabOrder times ten, so
     * tab orders 1, 2, 3 show as 10, 20, 30.
     */
    public void displayItemsOrderAcrossBlocks()
    {
    	calculateTabOrderBeforeOrdering();
    	
    	addInputObjectToVectors();
    	
    	addCheckboxGroupToVectors();
    	
    	int countPageBreak = m_ocgleInputObjectVectors.size(); 
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	for (int j=0; j<ocgleInputObjectVector.size(); j++)
        	{
        		if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmComponentItem)
        		{
        			OcgleDcmComponentItem ocgleComponentItem = (OcgleDcmComponentItem)ocgleInputObjectVector.elementAt(j);
        			ocgleComponentItem.setText((new Integer(ocgleComponentItem.tabOrder*10)).toString());

        		}
        		else if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
        		{
        			OcgleDcmCheckboxGroup obj = (OcgleDcmCheckboxGroup)ocgleInputObjectVector.elementAt(j);
        			obj.setTextForTabFields(obj.tabOrder);
        		}
        	}        	
        }
    }
    
    /**
     * Assigns new tab orders per block. Sorting with mode 2 first and then mode 1 gives the result
     * of mode 1 with ties kept in mode 2 order, provided OcgleVector's sort is stable.
     */
    public void reOrderItemsAcrossBlocks()
    {
    	calculateTabOrderBeforeOrdering();
    	
    	addInputObjectToVectors();
    	
    	addCheckboxGroupToVectors();
    
    	// m_ocgleInputObjectVectors - vectors of vectors of input object by page number
    	
//      sort each block with sort mode 2, then with sort mode 1
    	int countPageBreak = m_ocgleInputObjectVectors.size(); 
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	ocgleInputObjectVector.sort(2);
        }
        
    	countPageBreak = m_ocgleInputObjectVectors.size(); 
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	ocgleInputObjectVector.sort(1);
        }
    	
        
    	countPageBreak = m_ocgleInputObjectVectors.size(); 
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	for (int j=0; j<ocgleInputObjectVector.size(); j++)
        	{
        		if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmComponentItem)
        		{
        			OcgleDcmComponentItem ocgleComponentItem = (OcgleDcmComponentItem)ocgleInputObjectVector.elementAt(j);

        			// The 1-based block number is stored for every item before tab orders are
        			// rewritten below.
        			ocgleComponentItem.oldBlockId = i+1;
        		}
        		else if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
        		{
        			OcgleDcmCheckboxGroup obj = (OcgleDcmCheckboxGroup)ocgleInputObjectVector.elementAt(j);
        			obj.oldBlockId = i+1;
        		}
        	}        	
        }
        
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	for (int j=0; j<ocgleInputObjectVector.size(); j++)
        	{
        		if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmComponentItem)
        		{
        			OcgleDcmComponentItem ocgleComponentItem = (OcgleDcmComponentItem)ocgleInputObjectVector.elementAt(j);
        			// Tab order restarts at 1 in each block and follows the sorted position; the
        			// previous text is kept in oldDisplayText before the new number (order times
        			// ten) replaces it.
        			ocgleComponentItem.tabOrder = j + 1;
        			ocgleComponentItem.oldDisplayText = ocgleComponentItem.getText();
        			ocgleComponentItem.setText((new Integer(ocgleComponentItem.tabOrder*10)).toString());
        		}
        		else if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
        		{
        			OcgleDcmCheckboxGroup obj = (OcgleDcmCheckboxGroup)ocgleInputObjectVector.elementAt(j);
        			obj.setTextForTabFields(j+1);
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
            OcgleDcmGroupContainer groupContainer = (OcgleDcmGroupContainer)e.nextElement();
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
            	OcgleDcmComponentItem item = (OcgleDcmComponentItem)e.nextElement();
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
            	OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e.nextElement();
            	for (int i=0; i<checkboxGroup.tabOrderFields.size(); i++)
            	{            		
            		m_layoutBaseContainer.addItem((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            		((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).setFocusable(false);
            		((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).adjustSizeBeforeOrder();
            		AlignmentUtils.moveToFront((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            	}            	            	
            }
            e = null;
        }
        else
        {        	
        	Enumeration e1 = m_ocgleInputObjectList.elements();
            while (e1.hasMoreElements())
            {
            	OcgleDcmComponentItem item = (OcgleDcmComponentItem)e1.nextElement();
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
            	OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e.nextElement();
            	for (int i=0; i<checkboxGroup.tabOrderFields.size(); i++)
            	{
            		m_layoutBaseContainer.addItem((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            		((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).setFocusable(false);
            		((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).adjustSizeBeforeOrder();
            		AlignmentUtils.moveToFront((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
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
    		((OcgleDcmGroupContainer)e.nextElement()).addJLEEventListenerToField();    		   		
    	}
    	e = null;
    	
        e = m_ocgleInputObjectList.elements();
        while (e.hasMoreElements())
        {
            LayoutItem item = (LayoutItem)e.nextElement();
            ((OcgleDcmComponentItem)item).addJLEEventListener(m_ocgleOrderByEnterSelectionListener);
            ((OcgleDcmComponentItem)item).setFocusable(false);
        }
        e = null;          
    	
        e = m_ocgleCheckboxGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e.nextElement();
            for (int k=0; k<checkboxGroup.tabOrderFields.size(); k++)
            {
            	((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(k)).addJLEEventListener(m_ocgleOrderByEnterSelectionListener);          
            	((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(k)).setFocusable(false);
            }
        }
        e = null;
    }


//==================================================

  public void removeJLEEventListenerFromField()
  {
    Enumeration eG  =  m_ocgleLEGroupList.elements();
    while (eG.hasMoreElements()){
      OcgleDcmGroupContainer group = (OcgleDcmGroupContainer)eG.nextElement();
      group.removeJLEEventListenerFromField();
    }
    Enumeration eL = m_ocgleInputObjectList.elements();
    while (eL.hasMoreElements()){
       OcgleDcmComponentItem item = (OcgleDcmComponentItem)eL.nextElement();
       item.removeJLEEventListener(m_ocgleOrderByEnterSelectionListener);
    }

    Enumeration eChkB = m_ocgleCheckboxGroupList.elements();
    while (eChkB.hasMoreElements()){
       OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)eChkB.nextElement();
       for(int i=0 ; i<g.tabOrderFields.size(); i++)
       {
         OcgleDcmComponentItem item = (OcgleDcmComponentItem)g.tabOrderFields.elementAt(i);
         item.removeJLEEventListener(m_ocgleOrderByEnterSelectionListener);
       }
    }
  }
//===========================================
  public boolean isCheckboxSpanBlocks()
  {
    Enumeration checkboxGroups = m_ocgleCheckboxGroupList.elements();

    while (checkboxGroups.hasMoreElements()){
      OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();

      if (g.isCheckboxSpanBlocks()) return true;
    }
    checkboxGroups = null;
    return false;
  }


  public boolean isLockOrder()
  {
    return m_ocgleMenu.isLockOrder();
  }
//==============================
  public void doOrderByClick()
  {
    // Positions must be computed before the span and repeat checks, because both read them.
    calculatePositionForTabOrder();

    // Ordering is refused while any checkbox group spans pages; the menu goes back to its default
    // mode so the user is not left in a half-entered order mode.
    if (isCheckboxSpanBlocks())
    {
      m_ocgleMenu.setMenuModeDefault();

      new Alert((java.awt.Frame)getParent(),
      "Cannot order because Checkboxes for the same checkbox group span pages!",
      1,1).runAlert();
      return;
    }
    // In lock mode every repeating question group must have its repeats placed correctly and none
    // missing before ordering may start.
    if (isLockOrder() )
    {
      if (!isRepeatsPositionCorrect())
      {
        m_ocgleMenu.setMenuModeDefault();

        new Alert((java.awt.Frame)getParent(),
        "Cannot order in lock mode  because repeats of repeating question group is not placed correctly!!",
        1,1).runAlert();
        return;
      }
    }

    // The ordering steps run only if the toolbar accepts switching to state 20; otherwise nothing
    // changes.
    if (m_ocgleToolBar.activeToolbar(OcgleDcmToolBar.ID_TOOLBAR_ORDER_BY_CLICK))
    {
      setActiveToolbar(20);
      reOrderItemsAcrossBlocks();
      showDataEntryForTabOrder();
      m_ocgleOrderByClickSelectionListener.afterOrderDone();
      // While ordering, the font bar is put into the not-laid-out mode and the menu is hidden;
      // doOrderDone restores both.
      m_ocgleFontBar.setLaidOutButtonMode(NOT_LAID_OUT);
      m_ocgleMenu.setVisible(false);
    }
  }
//=================================

  public boolean isRepeatsPositionCorrect()
  {
     Enumeration e  =  m_ocgleDCMQGroupHashtable.elements();
     while (e.hasMoreElements())
     {

         OcgleDcmQgroup q = (OcgleDcmQgroup)e.nextElement();

         if (q.numOfRepeats() > 1)
         {
           if (!q.isRepeatPositionCorrect()) return false;

           if (q.isRepeatMissing()) return false;
         }
     }

     return true;
  }
//================================================================================
  public void doOrderByEnter()
  {
    calculatePositionForTabOrder();
    if (isCheckboxSpanBlocks())
    {
      m_ocgleMenu.setMenuModeDefault();

      new Alert((java.awt.Frame)getParent(),
      "Cannot order because Checkboxes for the same checkbox group span pages!",
      1,1).runAlert();
      return;
    }
    if (isLockOrder() )
    {
      if (!isRepeatsPositionCorrect())
      {
        m_ocgleMenu.setMenuModeDefault();

        new Alert((java.awt.Frame)getParent(),
        "Cannot order in lock mode  because repeats of repeating question group is not placed correctly!!",
        1,1).runAlert();
        return;
      }
    }

    if (m_ocgleToolBar.activeToolbar(OcgleDcmToolBar.ID_TOOLBAR_ORDER_BY_ENTER))
    {
      setActiveToolbar(10);
      reOrderItemsAcrossBlocks();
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
    if (m_ocgleToolBar.activeToolbar(OcgleDcmToolBar.ID_TOOLBAR_ORDER_DISPLAY))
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

    if (m_ocgleToolBar.activeToolbar(OcgleDcmToolBar.ID_TOOLBAR_ORDER_DONE))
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

      OcgleDcmGroupContainer c = (OcgleDcmGroupContainer)eG.nextElement();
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
         if (((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y"))
         {
           ((OcgleDcmComponentItem)item).setFieldBackground(Color.blue);
         }

          ((OcgleDcmComponentItem)item).adjustSizeAfterOrder();
         // The parent is read from each item, so an item already detached would fail here.
         item.getItemParent().removeItem(item);
      }
    }
    else
    {
      Enumeration eL = m_ocgleInputObjectList.elements();
      while (eL.hasMoreElements()){
         LayoutItem item = (LayoutItem)eL.nextElement();
         if (((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y"))
         {
           ((OcgleDcmComponentItem)item).setFieldBackground(Color.blue);
         }
         ((OcgleDcmComponentItem)item).adjustSizeAfterOrder();

          AlignmentUtils.moveToBack(item);
      }
    }

    // Checkbox group fields are always detached, whichever data entry setting is on.
    Enumeration enum2 = m_ocgleCheckboxGroupList.elements();
    while (enum2.hasMoreElements())
    {
       OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)enum2.nextElement();
       for(int i=0 ; i<g.tabOrderFields.size(); i++)
       {

        ((OcgleDcmComponentItem)g.tabOrderFields.elementAt(i)).getItemParent().removeItem((OcgleDcmComponentItem)g.tabOrderFields.elementAt(i));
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
    if (isCheckboxSpanBlocks())
    {
      new Alert((java.awt.Frame)getParent(),
        "Cannot reorder because Checkboxes for the same checkbox group span pages!",
         1, 1).runAlert();
      return;
    }
    reOrderItemsByRowCol();

  }

  public void reOrderItemsByRowCol()
  {
    // Fields and checkbox groups are both gathered into the per-block vectors so a group is ranked
    // as one unit among the fields.
    addInputObjectToVectors();
    addCheckboxGroupToVectors();
    Enumeration e = m_ocgleCheckboxGroupList.elements();
    while (e.hasMoreElements())
    {
      OcgleDcmCheckboxGroup cg = (OcgleDcmCheckboxGroup)e.nextElement();
      // Group positions must be known before sorting, since the sort compares them with field
      // positions.
      cg.calculateGroupPosition();
    }


    OcgleVector v1;
    int count = m_ocgleInputObjectVectors.size();
    for (int i=0; i< count; i++){
      v1 = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
      // Each block is sorted on its own, so tab numbers restart per block.
      v1.sort(3);
    }

    for (int i=0; i< count; i++){
      v1 = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
      for (int j=0; j<v1.size(); j++)
      {
        if (v1.elementAt(j) instanceof OcgleDcmComponentItem)
        {
         ((OcgleDcmComponentItem)v1.elementAt(j)).calculateTabOrderAfterReorder(j+1);
        }
        else if (v1.elementAt(j) instanceof OcgleDcmCheckboxGroup)
        {
         ((OcgleDcmCheckboxGroup)v1.elementAt(j)).calculateTabOrderAfterReorder(j+1);
        }
      }
    }

  }

//=============================
  public void doCanvasToolTips( boolean useTips )
  {
      m_useTips = useTips;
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
        OcgleDcmGroupContainer  g = (OcgleDcmGroupContainer)eG.nextElement();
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
         OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).repaintItem();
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
         OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).repaintItem();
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
        if (items[i] instanceof OcgleDcmComponentItem && !(items[i] instanceof OcgleDcmLabel))
          m_layoutBaseContainer.removeItem(items[i]);
      }

      Enumeration checkboxGroups = m_ocgleCheckboxGroupList.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           // Frozen checkboxes stay grey when fields are hidden; the others turn blue.
           if(((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).frozen.equalsIgnoreCase("Y"))
           {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           }
           else
           {


           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.blue;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).repaintItem();

           }
         }
      }


      m_layoutBaseContainer.repaintItem();

      LayoutItem[] noLItems = m_notLayoutBaseContainer.getItems();


      for(int i = 0; i < noLItems.length; i++) {
        if (noLItems[i] instanceof OcgleDcmComponentItem && !(noLItems[i] instanceof OcgleDcmLabel))
          m_notLayoutBaseContainer.removeItem(noLItems[i]);
      }

      checkboxGroups = m_ocgleCheckboxGroupListNotLaidOut.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           if(((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).frozen.equalsIgnoreCase("Y"))
           {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();

           }
           else
           {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.blue;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).repaintItem();
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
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
      if (items[i] instanceof OcgleDcmLabel && !"0".equals(((OcgleDcmLabel)items[i]).entityId))
      {
         ((OcgleDcmLabel)items[i]).setBackground(returnColor);
         ((OcgleDcmLabel)items[i]).invalidateZoomImage();
      }
      else if (items[i] instanceof OcgleDcmGroupContainer)
      {
        ((OcgleDcmGroupContainer)items[i]).showLabelBackground(returnColor);
        ((OcgleDcmGroupContainer)items[i]).invalidateZoomImage();
      }
    }
    items = null;
  }
//==================================================================
  public boolean isQuestionFieldSelected()
  {
      LayoutItem[] items = m_bounds.getSelectedItems();


      for(int i = 0; i < items.length; i++) {
        if (items[i] instanceof OcgleDcmCheckbox)
         return true;
        if (items[i] instanceof OcgleDcmBaseItem
            && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
          return true;
        if (items[i] instanceof OcgleDcmComponentItem
            && ((OcgleDcmComponentItem)items[i]).entityType.equalsIgnoreCase("FormField"))
          return true;
      }
      return false;

  }

  /**
   * Display set repeat distance dialog.
   * It's OK only if the selected items belong to one question group that repeats.
   */
  public void doSetDistanceRepeat()
  {
    if (isItemSpanPages())  // The component item can not span multiple pages.
    {
       new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("ITEMS_SPAN_PAGE"),1,1).runAlert();
       return;
    }
    
    if (isMultiQuestionGroupSelected())
    {
       new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("MULTI_QUESTION_GROUP_SELECTED"),1,1).runAlert();
       return;
    }
    
     if (isRepeatQuestionGroupSelected() == false)
    {
       new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("NOT_REPEAT_QUESTION_SELECTED"),1,1).runAlert();
       return;
    }
    
    
    // Captures the repeat positions first, because defaultDistanceRepeat reads the
    // upperLeftY_repeat values this step fills in.
    calculateRepeatPosBeforeAdjust(questionGroupForSetRepeat());
    double defalutDistanceRepeat = defaultDistanceRepeat();
    
    // The dialog shows the distance in the chosen unit, so the point value is divided here. For
    // example, 144 points shows as 2 inches, or about 5.08 centimeters. Any other unit value
    // leaves no new dialog.
    if (m_ocgleUnit == 1)
    {
         m_ocgleDistanceRepeatDialog = new OcgleDcmDistanceRepeatDialog((Frame)getParent(),null,true,this,m_ocgleUnit,defalutDistanceRepeat,questionGroupForSetRepeat());
    }
    else if (m_ocgleUnit == 2)
    {
         m_ocgleDistanceRepeatDialog = new OcgleDcmDistanceRepeatDialog((Frame)getParent(),null,true,this,m_ocgleUnit,defalutDistanceRepeat/inches_to_point,questionGroupForSetRepeat());
    }
     else if (m_ocgleUnit == 3)
    {
         m_ocgleDistanceRepeatDialog = new OcgleDcmDistanceRepeatDialog((Frame)getParent(),null,true,this,m_ocgleUnit,defalutDistanceRepeat/centimeter_to_point,questionGroupForSetRepeat());
    }

    WindowUtils.centerWindow(m_ocgleDistanceRepeatDialog,(Frame)getParent());
    m_ocgleDistanceRepeatDialog.show();
  }
  
  /**
   * Apply the distance entered in the set repeat distance dialog.
   */
  public void doSetDistanceRepeatOK()
  {
     String distanceRepeatText = (m_ocgleDistanceRepeatDialog.distanceRepeat.getText()).trim(); // there could not be spaces at before and after the text.
     double distanceRepeat = 0.0;
     try
     {
        if (m_ocgleUnit == 1)
        {
            distanceRepeat = (new Double(distanceRepeatText)).doubleValue();   
        }
        else if (m_ocgleUnit == 2)
        {
            distanceRepeat = (new Double(distanceRepeatText)).doubleValue()*inches_to_point;   
        }
        else if (m_ocgleUnit == 3)
        {
            distanceRepeat = (new Double(distanceRepeatText)).doubleValue()*centimeter_to_point;   
        }
     }
     catch (Exception e)
     {
         System.out.println("exception: "+e.toString());
         (new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("DISTANCE_REPEAT_INCORRECT_NUM"),1,1)).runAlert();
         return;
     }
     if (distanceRepeat < 0.0)
     {
        (new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("DISTANCE_REPEAT_INCORRECT_NUM"),1,1)).runAlert();
        return;
     }
      
    // Step 1: if adjust off page, show a warning message. Else continue.
    // Step 2: adjust the select item.
    // -----------------------------------------------------------------------
    adjustDistanceBetweenRepeat(distanceRepeat,m_ocgleDistanceRepeatDialog.questionGroupId, currentBlockId()); 
    // Marks the form changed even when the adjustment stopped at the off-page alert.
    setChanged();
  }
  
   /**
    * Needs at least one selected item, since it reads index 0 of the selection.
    */
   public int currentBlockId() // Return the block no of the first selected item.
  {
     LayoutItem[] theLayoutItems = m_bounds.getSelectedItems(); 
     return calculateBlockNo(theLayoutItems[0].getItemLocation().getY());
  }
  
  /**
   * Checks every question before it moves any of them, so one that would go off the page leaves
   * the whole group untouched. On that path the dialog is not disposed, and the user can enter
   * another distance.
   */
  public void adjustDistanceBetweenRepeat(double distanceRepeat, String groupId, int blockNo)
  {
    OcgleDcmQgroup theQgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(groupId);
    if (theQgroup != null) 
    {
        Enumeration questions_enum = theQgroup.dcmQuestions.elements();   // check whether the adjust will get blocked off page.
      
        while (questions_enum.hasMoreElements())
        { 
            // The block is taken from the current selection each time, and the blockNo argument is
            // not used here.
            if (isAdjustOffPage((OcgleDcmQuestion)questions_enum.nextElement(),currentBlockId(),distanceRepeat) == true)
            {
              new Alert((Frame)getParent(),OcgleDcmMessage.getMessageText("DISTANCE_REPEAT_ADJUST_OFF_PAGE"),0,1).runAlert();
              return;
            } 
        }
        questions_enum = null;
      
        questions_enum = theQgroup.dcmQuestions.elements();
        while (questions_enum.hasMoreElements())
        {
             OcgleDcmQuestion theQuestion = (OcgleDcmQuestion)questions_enum.nextElement(); 
             theQuestion.adjust(currentBlockId(),distanceRepeat);
        }
        questions_enum = null;
    }
      
    // Recomputes the repeat positions from the new layout, so a later check starts from where the
    // items now sit.
    calculateRepeatPosBeforeAdjust(groupId);
    adjustLEGroupSizeAndLocation();

    // Disposed only after a completed adjustment, or when the group id is not in the table.
    m_ocgleDistanceRepeatDialog.dispose();
  }
  
  /**
   * Only containers holding a form field or a checkbox are resized and moved. Other containers
   * keep their bounds.
   */
  public void adjustLEGroupSizeAndLocation()
  {
     Enumeration GroupContainers = null;
     GroupContainers = m_ocgleLEGroupList.elements();
     while (GroupContainers.hasMoreElements()) 
     {
         OcgleDcmGroupContainer one_group = (OcgleDcmGroupContainer)GroupContainers.nextElement();
         
         if (one_group.containsField() || one_group.containsCheckbox())
         {
            one_group.adjustLocationAndSize();
         }
     }
  }
  
  /**
   * Simulates the new layout without moving anything. Each next repeat on this block is placed at
   * the previous one's y, plus its height, plus the distance. Each pair must then fit above the
   * block's bottom. For example, with y=50, height 20 and distance 10, the next repeat moves to
   * 80, and 80 plus its own height must stay within the bottom. Repeats on other blocks are
   * skipped.
   */
  public boolean isAdjustOffPage(OcgleDcmQuestion question, int blockNo, double distanceRepeat)    
  {
      double currentBlockTopY = 0.0;
      double currentBlockButtonY = 0.0;
      // Block 1 ends one point below the first page break. Block n reads page break n-1.
      if (blockNo==1) 
      {
          currentBlockTopY = 0.0;
          currentBlockButtonY = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).getItemLocation().getY()+ 1.0;   
      }
      else
      {
           currentBlockTopY = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-1)).getItemLocation().getY()+1.0;
           currentBlockButtonY = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-1)).getItemLocation().getY() + 1.0;       
      }
      
      boolean checkbox = false; //there are at least one checkbox in the repeat question
      boolean thefield = false;//there are at least one formfield in the repeat question
      int Nooffchoice = 0;
      // The kind of the first repeat decides whether the field path or the checkbox path runs.
      for (int i=0;i<question.repeats.size();i++)
      {
          if (question.repeats.elementAt(0) instanceof OcgleDcmBaseItem)
          {
              thefield = true;
              break;
          }
          if (question.repeats.elementAt(0) instanceof OcgleDcmCheckboxGroup)
          {
              checkbox = true;
              Nooffchoice = ((OcgleDcmCheckboxGroup)question.repeats.elementAt(0)).checkboxVector.size();
              break;
          }
      }
      
      if (thefield)  //formfield
      {
          Vector yVector = new Vector();
          for (int i=0;i< question.repeats.size();i++)
          {
              yVector.addElement(new Double(((OcgleDcmBaseItem)question.repeats.elementAt(i)).upperLeftY_repeat));
          } 
          for (int i=0;i< question.repeats.size();i++)
          {
               if ((i+1< question.repeats.size())&&(((OcgleDcmBaseItem)question.repeats.elementAt(i)).currentRepeatBlockId== blockNo)&&(((OcgleDcmBaseItem)question.repeats.elementAt(i+1)).currentRepeatBlockId== blockNo))
               {
                    if (!((((Double)yVector.elementAt(i)).doubleValue() + ((OcgleDcmBaseItem)question.repeats.elementAt(i)).getItemSize().getHeight() + distanceRepeat + ((OcgleDcmBaseItem)question.repeats.elementAt(i+1)).getItemSize().getHeight()) <= currentBlockButtonY))
                    {
                        System.out.println("!!!!!!!!!!!!!!!!!!base Item off page.");
                        return true;
                    }
                    else 
                    {
                        // Replaces the next y with its simulated value, so each check builds on
                        // the previous moved position rather than the original one.
                        yVector.removeElementAt(i+1);
                        yVector.insertElementAt(new Double((((Double)yVector.elementAt(i)).doubleValue() + ((OcgleDcmBaseItem)question.repeats.elementAt(i)).getItemSize().getHeight() + distanceRepeat)),i+1);
                    }
               }   
          }
          yVector.removeAllElements();
          yVector = null;
          
          // Runs the same check again for the component item attached to each form field, so the
          // field and its component must both fit.
          yVector = new Vector();
          for (int i=0;i< question.repeats.size();i++)
          {
              yVector.addElement(new Double(((OcgleDcmBaseItem)question.repeats.elementAt(i)).ocgleComponentItem.upperLeftY_repeat));
          } 
          for (int i=0;i< question.repeats.size();i++)
          {
               if ((i+1< question.repeats.size())&&(((OcgleDcmBaseItem)question.repeats.elementAt(i)).ocgleComponentItem.currentRepeatBlockId== blockNo)   && (((OcgleDcmBaseItem)question.repeats.elementAt(i+1)).ocgleComponentItem.currentRepeatBlockId== blockNo))
               {
                    if (!((((Double)yVector.elementAt(i)).doubleValue() + (((OcgleDcmBaseItem)question.repeats.elementAt(i)).ocgleComponentItem.getItemSize()).getHeight() + distanceRepeat + ((OcgleDcmBaseItem)question.repeats.elementAt(i+1)).ocgleComponentItem.getItemSize().getHeight()) <= currentBlockButtonY))
                    {
                        return true;
                    }
                    else 
                    {
                        yVector.removeElementAt(i+1);
                        yVector.insertElementAt(new Double((((Double)yVector.elementAt(i)).doubleValue() + (((OcgleDcmBaseItem)question.repeats.elementAt(i)).ocgleComponentItem.getItemSize()).getHeight() + distanceRepeat)),i+1);
                    }
               }   
          }
          yVector.removeAllElements();
          yVector = null;
      
      }
      
      if (checkbox)  // checkbox
      {
          if (Nooffchoice>0)
          {
              // Rows are repeats and columns are checkbox positions. Each checkbox index is walked
              // down the repeats on its own.
              Vector xVector = new Vector(); // the y positions of the checkboxes, one vector per repeated group.
              for (int i=0;i< question.repeats.size();i++)
              {
                  Vector yVector = new Vector();
                  OcgleDcmCheckboxGroup  aGroup = (OcgleDcmCheckboxGroup)question.repeats.elementAt(i);
                  for (int j=0;j< Nooffchoice;j++)
                  {
                      yVector.addElement(new Double(((OcgleDcmCheckbox)aGroup.checkboxVector.elementAt(j)).upperLeftY_repeat));
                  }
                  xVector.add(yVector); // xVector: [[1,2,3],[3,4,5]. 
              }
              // check whether adjust will lead some block item off current page.
              for (int j=0;j< Nooffchoice;j++)
              {      
                  for (int i=0;i< question.repeats.size();i++)
                  {
                      if (i+1< question.repeats.size())
                      {
                            OcgleDcmCheckboxGroup  aGroup = (OcgleDcmCheckboxGroup)question.repeats.elementAt(i);
                            OcgleDcmCheckboxGroup NextGroup = (OcgleDcmCheckboxGroup)question.repeats.elementAt(i+1);
                            if ((((OcgleDcmCheckbox)aGroup.checkboxVector.elementAt(j)).currentRepeatBlockId== blockNo)&&(((OcgleDcmCheckbox)NextGroup.checkboxVector.elementAt(j)).currentRepeatBlockId== blockNo))
                            {
                                // For checkboxes, touching the bottom exactly counts as off the
                                // page, where form fields allow equality.
                                if (((((Double)((Vector)xVector.elementAt(i)).elementAt(j)).doubleValue() + ((OcgleDcmCheckbox)aGroup.checkboxVector.elementAt(j)).getItemSize().getHeight() + distanceRepeat + (((OcgleDcmCheckbox)NextGroup.checkboxVector.elementAt(j)).getItemSize()).getHeight()) < currentBlockButtonY)) 
                                {
                                
                                }
                                else
                                {
                                     System.out.println("!!!!!!!!!!!!!!!!!! checkbox off page.");
                                     return true;
                                }
                                ((Vector)xVector.elementAt(i+1)).removeElementAt(j);
                                ((Vector)xVector.elementAt(i+1)).insertElementAt(new Double((((Double)((Vector)xVector.elementAt(i)).elementAt(j)).doubleValue() + ((OcgleDcmCheckbox)aGroup.checkboxVector.elementAt(j)).getItemSize().getHeight() + distanceRepeat)),j);
                            }
                      }
                    }
               }
               // reset the xVector.
               xVector.removeAllElements();
               xVector = null;
           }
      }
     
      
      return false;
    }
  
    /**
     * Returns true once any selected item's question group differs from that of the first item. An
     * item of any other kind keeps the group id of the item before it.
     */
    public boolean isMultiQuestionGroupSelected()
  {
      LayoutItem[] theLayoutItems = m_bounds.getSelectedItems(); 

      String previousGroup = null;
      String thisGroup = null;
      for (int i=0;i< theLayoutItems.length;i++)
      {
         if (theLayoutItems[i] instanceof OcgleDcmCheckbox)
         {
            thisGroup = (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmBaseItem)&&(((OcgleDcmBaseItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField"))) 
         {
            thisGroup = (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmComponentItem)&&(((OcgleDcmComponentItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField")))
         {
            thisGroup = (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionGroupId;
         }
         if (i==0)
         {
             previousGroup = thisGroup;
         }
        
         if (!(thisGroup.equals(previousGroup)))
         {
            return true;
         }
      }
      previousGroup = null;
      thisGroup = null;
      
      return false;
  }
  
     
  /**
   * Looks only at the first selected item. Its question counts as repeating when it has more than
   * one repeat. The group and question must exist in the tables.
   */
  public boolean isRepeatQuestionGroupSelected()
  {
      LayoutItem[] theLayoutItems = m_bounds.getSelectedItems(); 
      String GroupId = null; 
      String QuestionId = null;
      int i=0;
      if (i < theLayoutItems.length)
      {
         if (theLayoutItems[i] instanceof OcgleDcmCheckbox)
         {
            GroupId = (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
            QuestionId = (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmBaseItem)&&(((OcgleDcmBaseItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField"))) 
         {
            GroupId = (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
            QuestionId = (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmComponentItem)&&(((OcgleDcmComponentItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField")))
         {
            GroupId = (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionGroupId;
            QuestionId = (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionId;
         }
      }
      OcgleDcmQuestion one_question = (OcgleDcmQuestion)(((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(GroupId)).dcmQuestions).get(QuestionId);
      if (one_question.repeats.size()>1)   // check whether it is repeat.
      {
         return true;
      }
      
      return false;
  }
 
  /**
   * Returns the group of the first selected checkbox or form field, or null when no selected item
   * is one of these.
   */
  public String questionGroupForSetRepeat()   
  {
    LayoutItem[] theLayoutItems = m_bounds.getSelectedItems();        
    for (int i=0;i< theLayoutItems.length;i++)
    {
         if (theLayoutItems[i] instanceof OcgleDcmCheckbox)
         {
            return (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmBaseItem)&&(((OcgleDcmBaseItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField"))) 
         {
            return (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmComponentItem)&&(((OcgleDcmComponentItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField")))
         {
            return (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionGroupId;
         }
    }
    return null;
    
  } 
  
  
  /**
   * Every group container recalculates from a zero offset, and only then does the chosen question
   * group. This order is kept so that the group sees updated container positions.
   */
  private void calculateRepeatPosBeforeAdjust(String questionGroupId)
  {
    Enumeration GroupContainers = null;
    GroupContainers = m_ocgleLEGroupList.elements();
    while (GroupContainers.hasMoreElements()) 
    {
        OcgleDcmGroupContainer one_group = (OcgleDcmGroupContainer)GroupContainers.nextElement();
        one_group.calculateRepeatPosBeforeAdjust(0.0, 0.0);
    }
    GroupContainers = null;
    
    ((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(questionGroupId)).caculateRepeatPosBeforeAdjust();
  
  }
  
  /**
   * Get  default distance between repeated question  
   */
  public double defaultDistanceRepeat()
  {
     double distance = 0.0;
     LayoutItem[] theLayoutItems = m_bounds.getSelectedItems();
     
     double leftTopX = 0.0;
     double leftTopY = 0.0;
     double thisX = 0.0;
     double thisY = 0.0;
     String groupId = null;
     String thisQuestion = null;
     String previousQuestion = null;
     for (int i=0;i< theLayoutItems.length;i++)
     {
         if (theLayoutItems[i] instanceof OcgleDcmCheckbox)
         {
             thisX = ((OcgleDcmCheckbox)theLayoutItems[i]).upperLeftX_repeat;
             thisY = ((OcgleDcmCheckbox)theLayoutItems[i]).upperLeftY_repeat;
             
             groupId = (((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
             thisQuestion =  ((OcgleDcmCheckbox)theLayoutItems[i]).ocgleDCMQuestionAttributes.dcmQuestionId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmBaseItem)&&(((OcgleDcmBaseItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField"))) 
         {
             thisX = ((OcgleDcmBaseItem)theLayoutItems[i]).upperLeftX_repeat;
             thisY = ((OcgleDcmBaseItem)theLayoutItems[i]).upperLeftY_repeat;
             groupId = (((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes).dcmQuestionGroupId;
             thisQuestion =  ((OcgleDcmBaseItem)theLayoutItems[i]).ocgleDCMQuestionAttributes.dcmQuestionId;
         }
         else if ((theLayoutItems[i] instanceof OcgleDcmComponentItem)&&(((OcgleDcmComponentItem)theLayoutItems[i]).entityType.equalsIgnoreCase("FormField")))
         {
             thisX = ((OcgleDcmComponentItem)theLayoutItems[i]).upperLeftX_repeat;
             thisY = ((OcgleDcmComponentItem)theLayoutItems[i]).upperLeftY_repeat;
             groupId = (((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes).dcmQuestionGroupId;
             thisQuestion =  ((OcgleDcmComponentItem)theLayoutItems[i]).ocgleDcmQuestionAttributes.dcmQuestionId;
         }
         
         if (i==0)
         {
            leftTopX = thisX;
            leftTopY = thisY;
            previousQuestion = thisQuestion;
         }
         
         // A strict comparison, so on a tie the earlier selected item keeps its question.
         if (leftTopX > thisX)
         {
            leftTopX = thisX;
            previousQuestion = thisQuestion;
         }
        
     }
     
     // groupId comes from the last selected item, not from the leftmost one.
     if ( (previousQuestion != null)&&((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(groupId) != null)&&(((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(groupId)).dcmQuestions.get(previousQuestion) != null))
     {
        OcgleDcmQuestion one_question = (OcgleDcmQuestion)(((OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(groupId)).dcmQuestions.get(previousQuestion));
        
        if (one_question.repeats.size()<2)  // With fewer than two repeats no distance can be measured, so return 0.
        {
           return distance;
        } 
        
        int pageNo = 1;
        if (one_question.repeats.elementAt(0) instanceof OcgleDcmBaseItem)
        {
            pageNo = ((OcgleDcmBaseItem)one_question.repeats.elementAt(0)).currentRepeatBlockId;
            distance = ((OcgleDcmBaseItem)one_question.repeats.elementAt(1)).upperLeftY_repeat - ((OcgleDcmBaseItem)one_question.repeats.elementAt(0)).upperLeftY_repeat - ((OcgleDcmBaseItem)one_question.repeats.elementAt(0)).getItemSize().getHeight();
        }
        else if (one_question.repeats.elementAt(0) instanceof OcgleDcmCheckboxGroup)
        {
            // For checkbox groups, only the first checkbox of each repeat is measured.
            pageNo = ((OcgleDcmCheckbox)(((OcgleDcmCheckboxGroup)one_question.repeats.elementAt(0)).checkboxVector.elementAt(0))).currentRepeatBlockId;   
            distance = ((OcgleDcmCheckbox)(((OcgleDcmCheckboxGroup)one_question.repeats.elementAt(1)).checkboxVector.elementAt(0))).upperLeftY_repeat - ((OcgleDcmCheckbox)(((OcgleDcmCheckboxGroup)one_question.repeats.elementAt(0)).checkboxVector.elementAt(0))).upperLeftY_repeat - ((OcgleDcmCheckbox)(((OcgleDcmCheckboxGroup)one_question.repeats.elementAt(0)).checkboxVector.elementAt(0))).getItemSize().getHeight();
        }
     
        // Overlapping repeats, or a gap bigger than the block, fall back to 0.
        if (distance < 0.0)
        {
            distance = 0.0;
        }
        
        if (distance > getBlockSize(pageNo))
        {
            distance = 0.0;
        }
     }
     
     groupId = null;
     previousQuestion = null;
     thisQuestion = null;
     
     return distance;
  }
  
  /**
   * Gives the height of block n as the distance between page breaks n-1 and n-2. For example, with
   * breaks at 300 and 700, block 2 is 400. Block 1 runs from 0 to one point past the first break.
   * At least blockNo-1 page breaks must exist.
   */
  public double getBlockSize(int blockNo)
  {
     if (blockNo == 1)
    {
        return (((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).getItemLocation().getY()+ 1.0);   
    }
    else
    {
        return (((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-1)).getItemLocation().getY() - ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-2)).getItemLocation().getY());       
    }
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
      if (ItemList[i] instanceof OcgleDcmBaseItem && !(ItemList[i] instanceof OcgleDCMPageBreak))
      {
        ((OcgleDcmBaseItem)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDcmBaseItem)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        OcgleVector.addElement(ItemList[i]);
      }
      else if (ItemList[i] instanceof OcgleDcmLabel)
      {
        ((OcgleDcmLabel)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDcmLabel)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        OcgleVector.addElement(ItemList[i]);
        conditionalBranchObj.updateCBdetails(ItemList[i], "label", -1);
      }
      else if (ItemList[i] instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)ItemList[i]).entityType.equalsIgnoreCase("FormField"))
      {
        ((OcgleDcmComponentItem)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDcmComponentItem)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        // For distribution, a form field is only distributed on its own when its owning entity is
        // listed and not itself selected. Otherwise the owner moves it as a follower, and
        // distributing it twice would double its shift.
        if ((pAlignEvent == 7 || pAlignEvent == 8) && m_ocgleEntityList.get(((OcgleDcmComponentItem)ItemList[i]).entityId) != null && !BoundsTool.isSelected((OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)ItemList[i]).entityId)))
          OcgleVector.addElement(ItemList[i]);
        else if (pAlignEvent != 7 && pAlignEvent != 8)
          OcgleVector.addElement(ItemList[i]);
      }
      else if (ItemList[i] instanceof OcgleDcmGroupContainer)
      {
        ((OcgleDcmGroupContainer)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDcmGroupContainer)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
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
      if (nItemList[idx] instanceof OcgleDcmCheckbox)              // for checkbox
      {
        // Keeps the item at or right of dcm_min_x and at or below y=1 before the delta is taken,
        // so followers move by the clamped amount.
        if (((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmCheckbox)nItemList[idx]).setItemLocation(dcm_min_x, ((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getY());
        if (((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getY() < 1)
          ((OcgleDcmCheckbox)nItemList[idx]).setItemLocation(((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getX() - ((OcgleDcmCheckbox)nItemList[idx]).upperLeftX_align;
        deltaY = ((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getY() - ((OcgleDcmCheckbox)nItemList[idx]).upperLeftY_align;
        // for checkbox's label
        if (((OcgleDcmCheckbox)nItemList[idx]).labelRef != null && m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)nItemList[idx]).labelRef))  //label of a checkbox
        {
          OcgleDcmLabel OcgleDcmLabel = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmCheckbox)nItemList[idx]).labelRef);
          // Only a label that is not frozen ("N") and not selected is moved. A selected label was
          // already aligned itself and would otherwise be shifted twice.
          if (OcgleDcmLabel != null && OcgleDcmLabel.frozen.equalsIgnoreCase("N") && !BoundsTool.isSelected(OcgleDcmLabel))
          {
            OcgleDcmLabel.upperLeftX_align = OcgleDcmLabel.getItemLocation().getX();
            OcgleDcmLabel.upperLeftY_align = OcgleDcmLabel.getItemLocation().getY();
            OcgleDcmLabel.setItemLocation(getProperX(OcgleDcmLabel.getItemLocation().getX() + deltaX, OcgleDcmLabel.getItemSize().getWidth()), getProperY(OcgleDcmLabel.getItemLocation().getY() + deltaY, OcgleDcmLabel.getItemSize().getHeight()));
            OcgleVector.addElement(OcgleDcmLabel);
            conditionalBranchObj.updateCBdetails(OcgleDcmLabel, "label", -1);
          }
        }
        //for checkbox's prompt
        OcgleDcmCheckboxGroup cbGroup = (OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)nItemList[idx]).checkboxGroupEntityId);
        // Only the first checkbox of its group carries the group prompt, so the prompt moves
        // exactly once per group. The group must be in m_ocgleCheckboxGroupList, since cbGroup is
        // used without a null check.
        if (cbGroup.checkboxVector.size() > 0 && ((OcgleDcmCheckbox)cbGroup.checkboxVector.elementAt(cbGroup.firstCheckBox())).equals((OcgleDcmCheckbox)nItemList[idx]) && ((OcgleDcmCheckbox)nItemList[idx]).checkboxGroupPromptRef != null && m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)nItemList[idx]).checkboxGroupPromptRef))  //Add Label
        {
          OcgleDcmLabel OcgleDcmLabel = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmCheckbox)nItemList[idx]).checkboxGroupPromptRef);
          if (OcgleDcmLabel != null && OcgleDcmLabel.frozen.equalsIgnoreCase("N") && !BoundsTool.isSelected(OcgleDcmLabel))
          {
            OcgleDcmLabel.upperLeftX_align = OcgleDcmLabel.getItemLocation().getX();
            OcgleDcmLabel.upperLeftY_align = OcgleDcmLabel.getItemLocation().getY();
            OcgleDcmLabel.setItemLocation(getProperX(OcgleDcmLabel.getItemLocation().getX() + deltaX, OcgleDcmLabel.getItemSize().getWidth()), getProperY(OcgleDcmLabel.getItemLocation().getY() + deltaY, OcgleDcmLabel.getItemSize().getHeight()));
            OcgleVector.addElement(OcgleDcmLabel);
            conditionalBranchObj.updateCBdetails(OcgleDcmLabel, "label", -1);
          }
        }
      }  // Checkbox over    
      else if (nItemList[idx] instanceof OcgleDcmBaseItem)
      {
        if (((OcgleDcmBaseItem)nItemList[idx]).entityType.equalsIgnoreCase("FormField"))
        {
          if (((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getX() < dcm_min_x)
            ((OcgleDcmBaseItem)nItemList[idx]).setItemLocation(dcm_min_x, ((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getY());
          if (((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getY() < 1)
            ((OcgleDcmBaseItem)nItemList[idx]).setItemLocation(((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getX(), 1);
          //get deltax and deltay
          deltaX = ((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getX() - ((OcgleDcmBaseItem)nItemList[idx]).upperLeftX_align;
          deltaY = ((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getY() - ((OcgleDcmBaseItem)nItemList[idx]).upperLeftY_align;
          // The input object of a form field follows it unless it is frozen. During alignment it
          // is left alone if it is selected itself, but during distribution it always follows.
          if (m_ocgleInputObjectList.get(((OcgleDcmBaseItem)nItemList[idx]).entityId) != null)
          {
            OcgleDcmComponentItem OcgleDcmComponentItem = (OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem)nItemList[idx]).entityId);
            if (OcgleDcmComponentItem.frozen.equalsIgnoreCase("N"))
            {
              OcgleDcmComponentItem.upperLeftX_align = OcgleDcmComponentItem.getItemLocation().getX();
              OcgleDcmComponentItem.upperLeftY_align = OcgleDcmComponentItem.getItemLocation().getY();
              if (pAlignEvent != 7 && pAlignEvent != 8 && BoundsTool.isSelected(OcgleDcmComponentItem))
                ;
              else
              {
                OcgleDcmComponentItem.setItemLocation(getProperX(OcgleDcmComponentItem.getItemLocation().getX() + deltaX, OcgleDcmComponentItem.getItemSize().getWidth()), getProperY(OcgleDcmComponentItem.getItemLocation().getY() + deltaY, OcgleDcmComponentItem.getItemSize().getHeight()));
                OcgleVector.addElement(OcgleDcmComponentItem);
              }
            }
          }
          // The prompt label follows the form field under the same frozen and not-selected rules
          // as checkbox labels.
          if (((OcgleDcmBaseItem)nItemList[idx]).promptRef != null && m_ocgleEntityList.get(((OcgleDcmBaseItem)nItemList[idx]).promptRef) != null)  //add Label
          {
            OcgleDcmLabel OcgleDcmLabel = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmBaseItem)nItemList[idx]).promptRef);
            if (OcgleDcmLabel.frozen.equalsIgnoreCase("N") && !BoundsTool.isSelected(OcgleDcmLabel))
            {
              OcgleDcmLabel.upperLeftX_align = OcgleDcmLabel.getItemLocation().getX();
              OcgleDcmLabel.upperLeftY_align = OcgleDcmLabel.getItemLocation().getY();
              OcgleDcmLabel.setItemLocation(getProperX(OcgleDcmLabel.getItemLocation().getX() + deltaX, OcgleDcmLabel.getItemSize().getWidth()), getProperY(OcgleDcmLabel.getItemLocation().getY() + deltaY, OcgleDcmLabel.getItemSize().getHeight()));
              OcgleVector.addElement(OcgleDcmLabel);
            }
          }
        }
      }  //else for FormFields over
      else if (nItemList[idx] instanceof OcgleDcmGroupContainer && !((OcgleDcmGroupContainer)nItemList[idx]).isOKToDelete())
      {
        if (((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmGroupContainer)nItemList[idx]).setItemLocation(dcm_min_x, ((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getY());
        if (((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getY() < 1)
          ((OcgleDcmGroupContainer)nItemList[idx]).setItemLocation(((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getX() - ((OcgleDcmGroupContainer)nItemList[idx]).upperLeftX_align;
        deltaY = ((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getY() - ((OcgleDcmGroupContainer)nItemList[idx]).upperLeftY_align;
        ((OcgleDcmGroupContainer)nItemList[idx]).alignRoutine(deltaX, deltaY, OcgleVector);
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
    // each item's delta for the conditional branch update and for its MoveUndo.
    for (int idx = 0; idx < OcgleVector.size(); ++idx)
    {
      if (OcgleVector.elementAt(idx) instanceof OcgleDcmBaseItem) 
      {
        if (((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).setItemLocation(dcm_min_x, ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getY());
        if (((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getY() < 1)
          ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).setItemLocation(((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getX() - ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).upperLeftX_align;
        deltaY = ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getY() - ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).upperLeftY_align;
        conditionalBranchObj.updateCBdetails(((LayoutItem)OcgleVector.elementAt(idx)), "FormField", -1);
      }
      else if (OcgleVector.elementAt(idx) instanceof OcgleDcmComponentItem)
      {
        if (((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).setItemLocation(dcm_min_x, ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getY());
        if (((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getY() < 1)
          ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).setItemLocation(((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getX() - ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).upperLeftX_align;
        deltaY = ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getY() - ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).upperLeftY_align;
        conditionalBranchObj.updateCBdetails(((LayoutItem)OcgleVector.elementAt(idx)), "FormField", -1);
      }
      else if (OcgleVector.elementAt(idx) instanceof OcgleDcmGroupContainer)
      {
        if (((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).setItemLocation(dcm_min_x, ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getY());
        if (((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getY() < 1)
          ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).setItemLocation(((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getX() - ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).upperLeftX_align;
        deltaY = ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getY() - ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).upperLeftY_align;
        // A group id that begins with "_" marks a break line, which is reported to the conditional
        // branch under its own kind.
        if (((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).ocgleGroupId.indexOf("_") == 0) // group id starting with "_" is a break line
          conditionalBranchObj.updateCBdetails(((LayoutItem)OcgleVector.elementAt(idx)), "breakLine", -1);
        else
          conditionalBranchObj.updateCBdetails(((LayoutItem)OcgleVector.elementAt(idx)), "groupContainer", -1);
      }
      //adds a MoveUndo to our compoundEdit
      if (compoundEdit != null)
      {
        // The MoveUndo takes the same delta that was applied, so undoing restores the position
        // recorded before the move.
        compoundEdit = _addToMoveUndo(compoundEdit, (LayoutItem)OcgleVector.elementAt(idx), true, deltaX, deltaY);
      }
    }
    // The conditional branch highlights are refreshed once, after every item's details have been
    // updated.
    conditionalBranchObj.highLightTrgtQnAfterCBAction();
    conditionalBranchObj.highLightSrcQnAfterCBAction(null);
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
      OcgleDcmMessage.doAlert(500000);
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
      OcgleDcmMessage.doAlert(500000);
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
      OcgleDcmMessage.doAlert(500000);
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
      OcgleDcmMessage.doAlert(500000);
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
      OcgleDcmMessage.doAlert(500000);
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
      OcgleDcmMessage.doAlert(500000);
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
      OcgleDcmMessage.doAlert(500000);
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
      OcgleDcmMessage.doAlert(500000);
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
      showHelpFile(OcgleDcmMessage.getHelpFileText("Help_File_LaidOut"));
    }
    else if (pHelpType == 500 && !isLaidOutPage())
    {
      showHelpFile(OcgleDcmMessage.getHelpFileText("Help_File_NotLaidOut"));
    }
    else
    {
      showHelpFile(OcgleDcmMessage.getHelpFileText("Help_File_Order"));
    }
  }


  public void doHelp(String MessageKey)
  {

    String filestr= OcgleDcmMessage.getHelpFileText(MessageKey);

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

  public String getSelectedFontName(int fontName)
  {
        String selectFontName;

        switch(fontName)
        {
            case 0:
                selectFontName="Arial";
                break;
            case 1:
                selectFontName="Courier";
                break;
            case 2:
                selectFontName="Symbol";
                break;
            case 3:
                selectFontName="Times New Roman";
                break;
            // Unknown indices fall back to Arial, which matches the initial m_textFont.
            default:
                selectFontName="Arial";
                break;
        }
        return selectFontName;
  }

    public int getSelectedFontSize(int fontSize)
    {
        int selectFontSize;

        switch(fontSize)
        {
            case 0:
                selectFontSize=8;
                break;
            case 1:
                selectFontSize=9;
                break;
            case 2:
                selectFontSize=10;
                break;
            case 3:
                selectFontSize=11;
                break;
            case 4:
                selectFontSize=12;
                break;
            case 5:
                selectFontSize=14;
                break;
            // Indices outside 0 to 5 map to 11, not to the 12 used by the initial m_textFont.
            default:    //default just show 11
                selectFontSize=11;
        }

        return selectFontSize;
    }

  /**
   * The new font also becomes the static default for text created later. It is applied only to
   * selected items that are OcgleDcmLabel; other selected items are skipped.
   */
  public void doSetFont(int fontName, int fontStyle, int fontSize)
  {
        String selectFontName=getSelectedFontName(fontName);
        int selectFontSize=getSelectedFontSize(fontSize);

        m_textFont= new Font(selectFontName, fontStyle, selectFontSize);

        //1, get selected items
        LayoutItem[] selectedItems= m_bounds.getSelectedItems();
        //2, set selected items' font
        for (int i= 0; i < selectedItems.length; i++)
        {
            if (selectedItems[i] instanceof OcgleDcmLabel)
            {
                OcgleDcmLabel tempText= (OcgleDcmLabel )selectedItems[i];
                tempText.setFont(m_textFont);
            }
        }  // 2, end of for loop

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

    OcgleDcmHistoryUndoManager undoManager= getUndoManager();
    undoManager.discardAllEdits();
  }

  public void doOcgleHelpOrder()
  {
    String PM_HTM_TEXT = "OcgleHelpOrder.htm";

    doViewUrlContent(PM_HTM_TEXT);
  }

  public void doOcgleHelpLinesPerRepeat()
  {
    String PM_HTM_TEXT = "OcgleHelpLinesPerRepeat.htm";

    doViewUrlContent(PM_HTM_TEXT);
  }

  public void doOcgleHelp()
  {
      String PM_HTM_TEXT = "OcgleHelp.htm";

      doViewUrlContent(PM_HTM_TEXT);
  }

  public void doViewUrlContent(String PM_TEXT)
  {
    try
    {
      // The connection is only opened and never read. A malformed or relative URL such as a bare
      // file name throws an exception here, which is caught and ignored.
      new URL(PM_TEXT).openConnection();
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Returns true when the selected items fall on more than one block, compared against the first
   * item's block. If nothing is selected, the result is false.
   */
  public boolean isItemSpanPages()
  {
    LayoutItem[] items= m_bounds.getSelectedItems();
    int oldPageNo= 0;

    for (int i= 0; i < items.length; i++)
    {
          if (i == 0)
          {
            oldPageNo= calculateBlockNo(items[i].getItemLocation().getY());
          }

	  if( oldPageNo != calculateBlockNo(items[i].getItemLocation().getY()))
          {
            return true;
          }
    }

    return false;
  }
  
  /**
   * Pages are computed as y / PAGE_BOTTOM, truncated, so y values from 0 to 719 are page 0. The
   * page of the first vector element is the reference for both the vector and the current
   * selection. If the vector is empty, the reference is page 0.
   */
  public boolean isItemSpanPages(Vector ocgleDcmItemInfo)
  {
      int oldPageNo= 0;

      for(int i=0;i<ocgleDcmItemInfo.size(); i++)
      {
          if(i==0)
          {
            oldPageNo= (int)( ((LayoutItem)(ocgleDcmItemInfo.elementAt(i))).getItemLocation().getY() / PAGE_BOTTOM );
          }

	  if( oldPageNo != ( (int)( ((LayoutItem)(ocgleDcmItemInfo.elementAt(i))).getItemLocation().getY() / PAGE_BOTTOM)))
          {
            return true;
          }
      }
      
    LayoutItem[] items= m_bounds.getSelectedItems();

	  
    for (int i= 0; i < items.length; i++)
    {
	  if( oldPageNo != ((int)(items[i].getItemLocation().getY() / PAGE_BOTTOM)) )
          {
            return true;
          }
    }

    
    return false;
  }

  /**
   * The reference page comes from the first selected item and defaults to 0 when nothing is
   * selected. Every value in both tables must be a LayoutItem, or the cast fails.
   */
  public boolean isItemSpanPages(Hashtable pageItems, Hashtable outPageItems)
  {
      int oldPageNo= 0;

	LayoutItem[] items= m_bounds.getSelectedItems();
	
    for (int i= 0; i < items.length; i++)
    {
          if (i == 0)
          {
            oldPageNo= (int)(items[i].getItemLocation().getY() / PAGE_BOTTOM) ;
          }

	  if( oldPageNo != ((int)(items[i].getItemLocation().getY() / PAGE_BOTTOM)) )
          {
            return true;
          }
    }
	
      
      Enumeration pageItemsEnumeration= pageItems.elements(); 

      while(pageItemsEnumeration.hasMoreElements())
      {
          if( oldPageNo != ( (int)( ( (LayoutItem)pageItemsEnumeration.nextElement()).getItemLocation().getY() / PAGE_BOTTOM ) )) 
          {
            return true;          
          }
      }

      pageItemsEnumeration= outPageItems.elements();   
      
      while(pageItemsEnumeration.hasMoreElements())
      {
          if( oldPageNo != ( (int)( ( (LayoutItem)pageItemsEnumeration.nextElement()).getItemLocation().getY() / PAGE_BOTTOM ) )) 
          {
            return true;          
          }
      }

    return false;
  }


    //check if this page containing the divider
  public boolean containBlockDivider()
  {
    // While grouping for a conditional branch is in progress, page breaks are not reported and the
    // method always returns false.
    if(conditionalBranchObj.groupingForCB == true)  return false;
    
    LayoutItem[] items= m_bounds.getSelectedItems();
    for (int i= 0; i < items.length; i++)
    {
               if (items[i] instanceof OcgleDCMPageBreak)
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
            Alert alert = new Alert((Frame)getParent(), OcgleDcmMessage.getMessageText("CANNOT_GROUP_IF_FROZEN_OBJECT_SELECTED"), 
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

        OcgleDcmGroupContainer ocgleGroupContainer = null;
        LayoutItem item = null;
        LayoutItem[] items = new LayoutItem[2];
        
        int cbGroupItemsSize = conditionalBranchObj.cbGroupItemsList.size();
        
        if (conditionalBranchObj.groupingForCB && (cbGroupItemsSize > 1)) {
            items[0]= (LayoutItem)conditionalBranchObj.cbGroupItemsList.get(0);
            items[1]= (LayoutItem)conditionalBranchObj.cbGroupItemsList.get(1);            
        } else {
            items = m_bounds.getSelectedItems();
        }
        
        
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
            if (items[i] instanceof OcgleDCMPageBreak) {
                selectedlist.put(((OcgleDCMPageBreak)items[i]).blockId+"",
                                 (OcgleDCMPageBreak)items[i]);
				
            } else if (items[i] instanceof OcgleDcmCheckbox) {
                selectedlist.put(((OcgleDcmCheckbox)items[i]).checkboxId,
                                 (OcgleDcmCheckbox)items[i]);
            } else if (items[i] instanceof OcgleDcmBaseItem) {
                selectedlist.put(((OcgleDcmBaseItem)items[i]).entityId,
                                 (OcgleDcmBaseItem)items[i]);
                if ((((OcgleDcmBaseItem)items[i]).entityType).equalsIgnoreCase("FormField")) {
					
                    // A selected visualization object whose input object is frozen aborts the
                    // whole grouping. Nothing has been moved yet, so the layout is left unchanged.
                    if (((OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId)).frozen.equalsIgnoreCase("Y")) {
                        Alert alert = new 
                            Alert((Frame)getParent(), 
                                  OcgleDcmMessage.getMessageText("CANNOT_GROUP_IF_FROZEN_INPUT_OBJECT") 
                                  + " EntityId = " + ((OcgleDcmBaseItem)items[i]).entityId,
                                  0, 1);
                        alert.runAlert();
                        return;
                    }
					
                    // The input object that shares the entityId is pulled into the group with its
                    // visualization object. It goes through inputselected so it is placed as an
                    // input object, not as a plain item.
                    if (m_ocgleInputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId) != null) {
                        // add the matching input object unless it is selected itself
                        if (!m_bounds.isSelected((OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId))) {
                            inputselected.put(((OcgleDcmBaseItem)items[i]).entityId,
                                              (OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId));
                        }
                    } 
                }
            }
            else if (items[i] instanceof OcgleDcmComponentItem
                     && (((OcgleDcmComponentItem)items[i]).entityType).equalsIgnoreCase("FormField")) { //only input objects
                inputselected.put(((OcgleDcmComponentItem)items[i]).entityId,
                                  (OcgleDcmComponentItem)items[i]);
                // This is the reverse case, a selected input object whose visualization object is
                // frozen. It is refused the same way, before any item is moved.
                if (((OcgleDcmBaseItem)m_ocgleEntityList.
                     get(((OcgleDcmComponentItem)items[i]).entityId)).frozen.
                    equalsIgnoreCase("Y")) {
                    Alert alert = new 
                        Alert((Frame)getParent(), 
                              OcgleDcmMessage.getMessageText("CANNOT_GROUP_IF_FROZEN_VISUALIZATION_OBJECT") 
                              + " EntityId = " + ((OcgleDcmComponentItem)items[i]).entityId,
                              1, 1);
                    alert.runAlert();
                    return;
                } 
                OcgleDcmBaseItem baseitem = (OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)items[i]).entityId);
                // A visualization object marked as disappeared is not added as a group member. It
                // is only flagged addToGroup in the input-object loop further down.
                if (!baseitem.isDisappear()) {
                    // add the matching visualization object unless it is selected itself
                    if (!m_bounds.isSelected((OcgleDcmBaseItem)m_ocgleEntityList.
                                             get(((OcgleDcmComponentItem)items[i]).entityId))) {
                        selectedlist.put(baseitem.entityId,
                                         baseitem);
                    }
                }
            }
            else if (items[i] instanceof  OcgleDcmLabel
                     && ((OcgleDcmLabel)items[i]).voEntityId == null
                     && ((OcgleDcmLabel)items[i]).checkboxId == null
                     && ((OcgleDcmLabel)items[i]).checkboxGroupEntityId == null) {
                // records Static label item
                selectedlist.put(((OcgleDcmLabel)items[i]).entityId,
                                 (OcgleDcmLabel)items[i]);
            }
            else if (items[i] instanceof  OcgleDcmGroupContainer ) {
                selectedlist.put(((OcgleDcmGroupContainer)items[i]).ocgleGroupId,
                                 (OcgleDcmGroupContainer)items[i]);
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
                if (item instanceof OcgleDcmGroupContainer) {
                    if (numOfupLowerLayers < 
                        ((OcgleDcmGroupContainer)item).numOfLayers)
                        numOfupLowerLayers =  
                            ((OcgleDcmGroupContainer)item).numOfLayers;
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
                          OcgleDcmMessage.getMessageText("CANNOT_GROUP_IF_MORE_THAN_THREE_LAYERS"),
                          0, 1);
                alert.runAlert();
                return;  	
            }
			
            // The container are created for grouping nodes
            ocgleGroupContainer = new OcgleDcmGroupContainer();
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
				
                if (item instanceof OcgleDcmLabel) {
                    // Removing the inline edit handler stops grouped labels from being edited in
                    // place. Ungrouping restores it for labels that are not frozen.
                    InlineEditTool.setInlineEditHandler((OcgleDcmLabel)item, null);
                    ((OcgleDcmLabel)item).addToGroup=true;
                } else if (item instanceof OcgleDcmCheckbox) {   
                    ((OcgleDcmCheckbox)item).addToGroup=true;	   
                } else if (item instanceof OcgleDcmBaseItem) {
                    ((OcgleDcmBaseItem)item).addToGroup=true;
                } else if (item instanceof OcgleDcmGroupContainer) {
                    // A nested group is no longer top level, so it leaves m_ocgleLEGroupList. Only
                    // the outer group is listed from here on, and ungrouping puts the nested group
                    // back.
                    m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer)item).ocgleGroupId);
                } else if (item instanceof OcgleDCMPageBreak) {
                    ((OcgleDCMPageBreak)item).addToGroup = true;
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
                ((OcgleDcmComponentItem)item).addToGroup=true;

                //add it to the container's input object list
                ocgleGroupContainer.inputObjectList.
                    put(((OcgleDcmComponentItem)item). entityId,
                        (OcgleDcmComponentItem)item);	
                //remove it from the m_ocgleInputObjectList
                m_ocgleInputObjectList.
                    remove(((OcgleDcmComponentItem)item). entityId);                
                if (m_ocgleEntityList.get(((OcgleDcmComponentItem)item).entityId) != null &&
                    ((OcgleDcmBaseItem)m_ocgleEntityList.
                     get(((OcgleDcmComponentItem)item).entityId)).isDisappear()) {
                    // check disappear
                    ((OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)item).entityId)).addToGroup=true;
                }
            }
			
            m_layoutBaseContainer.addItem(ocgleGroupContainer);	
            m_layoutBaseContainer.repaintItem();
				
            // Layer count and owner are set after the container joins the base container. Nothing
            // between those steps reads them.
            ocgleGroupContainer.numOfLayers = numOfupLowerLayers+1;
            ocgleGroupContainer.ocgle = this;
			
            // The timestamp plus sequence number keeps ids apart even when two groups are made
            // within the same millisecond. The leading underscore marks the group as built for a
            // conditional branch, and that group is selectable only when changes are saved.
            if (conditionalBranchObj.groupingForCB) {
                ocgleGroupContainer.ocgleGroupId =
                    "_LEGROUP_" + (System.currentTimeMillis()) + leGroupSequenceNumber;
                conditionalBranchObj.cbLineGroupContainer = ocgleGroupContainer;
                SelectionTool.setSelectable(ocgleGroupContainer, m_ocgleChangesSave);
            } else {
                ocgleGroupContainer.ocgleGroupId =
                    "LEGROUP_" + (System.currentTimeMillis()) + leGroupSequenceNumber;
            }
            leGroupSequenceNumber++;
            m_ocgleLEGroupList.put(ocgleGroupContainer.ocgleGroupId, ocgleGroupContainer);					 
			
            m_bounds.processDeselectAll();
			
            // Groups made for conditional branch handling are left unselected and do not mark the
            // form as changed.
            if ((!conditionalBranchObj.isCondBlockTag) && (!conditionalBranchObj.groupingForCB)) {
                m_bounds.processSelect(ocgleGroupContainer);
                setChanged();		
            }      
        }
    }
	
    /**
     * Description : this method finds the cbGroup container
     *
     * @return - the item which represents the current cbGroup container
     */
    private OcgleDcmGroupContainer getCBLine() {
        return conditionalBranchObj.cbLineGroupContainer;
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
            if (inputItems[i] instanceof OcgleDcmGroupContainer) { 
                LayoutItem[] items = inputItems[i].getItems();
                int childrenCount = inputItems[i].getItemCount();

                LayoutItem parent = inputItems[i].getItemParent();
                if (childrenCount > 0) {
                    for (int j=0; j < items.length; j++) {
                        inputItems[i].removeItem(items[j]);
                        parent.addItem(items[j]); 
                        if (items[j] instanceof OcgleDcmGroupContainer) {
                            m_ocgleLEGroupList.
                                put(((OcgleDcmGroupContainer)items[j]).ocgleGroupId,(OcgleDcmGroupContainer)items[j]);
                            // A nested group that is frozen stays locked after it is released,
                            // because it is made not movable and not resizable.
                            if (((OcgleDcmGroupContainer)items[j]).frozen.equalsIgnoreCase("Y")) {
                                m_bounds.setResizable((OcgleDcmGroupContainer)items[j], false);
                                m_bounds.setMovable((OcgleDcmGroupContainer)items[j], false);
                                ((OcgleDcmGroupContainer)items[j]).ungroup();
                            }
                        }
                        items[j].setItemLocation(items[j].getItemLocation().getX() + 
                                                 inputItems[i].getItemLocation().getX()
                                                 ,items[j].getItemLocation().getY() + 
                                                 inputItems[i].getItemLocation().getY()); 
						
                        if (items[j] instanceof OcgleDcmCheckbox) {
                            ((OcgleDcmCheckbox)items[j]).addToGroup=false;
                        }
                        // Frozen children are locked against moving and resizing, and frozen
                        // labels get their blue styling back.
                        if (items[j] instanceof OcgleDcmBaseItem
                            && ((OcgleDcmBaseItem)items[j]).frozen.equalsIgnoreCase("Y")
                            || items[j] instanceof OcgleDcmComponentItem
                            && ((OcgleDcmComponentItem)items[j]).frozen.equalsIgnoreCase("Y")) {
                            m_bounds.setMovable(items[j] , false);
                            m_bounds.
                                setResizable(items[j] , false);
                        }
                        if (items[j] instanceof  OcgleDcmLabel) {
                            ((OcgleDcmLabel)items[j]).addToGroup=false;
                            if (((OcgleDcmLabel)items[j]).frozen.
                                equalsIgnoreCase("Y")) {
                                ((OcgleDcmLabel)items[j]).
                                    setForeground(Color.blue);
                                ((OcgleDcmLabel)items[j]).
                                    setEditForeground(Color.blue);
                                InlineEditTool.setInlineEditHandler((OcgleDcmLabel)items[j], null);
                            }else {
                                InlineEditTool.setInlineEditHandler((OcgleDcmLabel)items[j], LWTextFieldEditHandler.getInlineEditHandler()); 
                            }
                                
                        } 
                        else if (items[j] instanceof OcgleDcmComponentItem) {
                            ((OcgleDcmComponentItem)items[j]).addToGroup=false;
                            m_ocgleInputObjectList.put(((OcgleDcmComponentItem)items[j]).entityId,(OcgleDcmComponentItem)items[j]);
                            ((OcgleDcmGroupContainer)inputItems[i]).inputObjectList.remove(((OcgleDcmComponentItem)items[j]).entityId);
								
                            if (((OcgleDcmComponentItem)items[j]).frozen.equalsIgnoreCase("Y")) {
                                ((OcgleDcmComponentItem)items[j]).setFieldBackground(Color.blue);
                            }
								
                            if (m_ocgleEntityList.get(((OcgleDcmComponentItem)items[j]).entityId) != null &&
                                ((OcgleDcmBaseItem)m_ocgleEntityList.
                                 get(((OcgleDcmComponentItem)items[j]).entityId)).
                                isDisappear()) {
                                // check disappear
                                ((OcgleDcmBaseItem)m_ocgleEntityList.
                                 get(((OcgleDcmComponentItem)items[j]).entityId)).addToGroup=false;
                            }
                        } else if (!(items[j] instanceof OcgleDcmCheckbox) && (items[j] instanceof OcgleDcmBaseItem)) {
                            ((OcgleDcmBaseItem)items[j]).addToGroup=false;
                        }
						
                        // Without data entry shown, input objects were never reparented into the
                        // group. Their coordinates are restored from the container's
                        // inputObjectList instead. This runs inside the child loop, but the list
                        // is emptied on its first pass, so later passes do nothing.
                        if (!m_ocgleMenu.isShowDataEntry()) {
                            // input objects kept in the container's list are released too
                            for (Enumeration e = 
                                     ((OcgleDcmGroupContainer)inputItems[i]).
                                     inputObjectList.elements();
                                 e.hasMoreElements();) {
                                OcgleDcmComponentItem item = (OcgleDcmComponentItem)e.nextElement();
                                item.addToGroup=false; 
                                if (m_ocgleEntityList.get(item.entityId) != null &&
                                    ((OcgleDcmBaseItem)m_ocgleEntityList.
                                     get(item.entityId)).
                                    isDisappear()) {
                                    // check disappear
                                    ((OcgleDcmBaseItem)m_ocgleEntityList.
                                     get(item.entityId)).addToGroup=false;
                                }
                                item.setItemLocation(item.getItemLocation().getX() + 
                                                     inputItems[i].getItemLocation().getX(),
                                                     item.getItemLocation().getY() + 
                                                     inputItems[i].getItemLocation().getY());
                                m_ocgleInputObjectList.put(item.entityId,item);
                                ((OcgleDcmGroupContainer)inputItems[i]).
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
                        remove(((OcgleDcmGroupContainer)inputItems[i]).ocgleGroupId);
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
				
            if (items[i] instanceof OcgleDcmCheckbox) { 
                ((OcgleDcmCheckbox)items[i]).fillColor = Color.blue;
                ((OcgleDcmCheckbox)items[i]).frozen="Y";
                ((OcgleDcmCheckbox)items[i]).invalidateZoomImage();
            }		  	 		   
            if (items[i] instanceof OcgleDcmBaseItem) {
                ((OcgleDcmBaseItem)items[i]).frozen="Y";
                ((OcgleDcmBaseItem)items[i]).invalidateZoomImage();
            }
            if (items[i] instanceof  OcgleDcmLabel ) {
                ((OcgleDcmLabel)items[i]).setForeground(Color.blue);
                ((OcgleDcmLabel)items[i]).setEditForeground(Color.blue);
                InlineEditTool.setInlineEditHandler(
                    (OcgleDcmLabel)items[i], null);
                ((OcgleDcmLabel)items[i]).frozen="Y";
                ((OcgleDcmLabel)items[i]).invalidateZoomImage();
									
            }
            if (items[i] instanceof OcgleDcmComponentItem) {    
                ((OcgleDcmComponentItem)items[i]).frozen="Y";  		
                ((OcgleDcmComponentItem)items[i]).setFieldBackground(Color.blue);
                ((OcgleDcmComponentItem)items[i]).invalidateZoomImage();
            }
            if (items[i] instanceof OcgleDcmGroupContainer) {
                ((OcgleDcmGroupContainer)items[i]).frozen="Y";
                ((OcgleDcmGroupContainer)items[i]).freeze();
                ((OcgleDcmGroupContainer)items[i]).invalidateZoomImage();
            }
        }
        m_layoutBaseContainer.repaintItem();
		
        //we enable the save button since the changes list grows
        setChanged();
    }			

    /**
     *
     * Pop-up a edit property dialog for management the parameters of a data object
     *
     */
    public void doProperty() {
        // A new dialog is built on every call and replaces the previous one. It is passed the
        // current measurement unit and is centred on the parent frame before it is shown.
        m_ocgleEditPropertyDialog = 
            new OcgleDcmEditPropertyDialog((Frame)getParent(), 
                                           null, 
                                           true, 
                                           this, 
                                           m_ocgleUnit);	
        WindowUtils.centerWindow(m_ocgleEditPropertyDialog, (Frame)getParent());

        m_ocgleEditPropertyDialog.show();
    }

	//---------------------------------------------------------------------------
	// Change the checkbox frames associated with a group of selected checkboxes
	//---------------------------------------------------------------------------
	public void doCheckStyleMultiple(String checkStyleValue) {
		int i = 0;
		LayoutItem[] selectedContainers = m_bounds.getSelectedItems();
		Object object = null;

		// Only checkboxes and group containers holding a checkbox are affected. The frame style is
		// stored on the checkbox group found by the checkbox's group entity id, so it changes for
		// every checkbox in that group.
		for (i = 0; i < selectedContainers.length; i++) {		
			if (selectedContainers[i] instanceof OcgleDcmCheckbox) {
				((OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)m_bounds.getSelectedItems()[i]).checkboxGroupEntityId )).checkStyle = checkStyleValue;
			}
			else if (selectedContainers[i] instanceof OcgleDcmGroupContainer) {
				if (((OcgleDcmGroupContainer)selectedContainers[i]).containsCheckbox()) 
					((OcgleDcmGroupContainer)selectedContainers[i]).checkStyleMultiple(checkStyleValue);
			}
		}

		object = null;
	}
	
	//---------------------------------------------------------------------------
	// Change runtime alignment
	//---------------------------------------------------------------------------
	public void doRuntimeMultiple(String alignmentVal) {
		int i = 0;
		LayoutItem[] selectedContainers = m_bounds.getSelectedItems();
		Object object = null;

		// A form field can be selected directly as a component item, inside a group container, or
		// as a sub item. A sub item is updated through its owning component item and only when
		// that owner is not null.
		for (i = 0; i < selectedContainers.length; i++) {		
			if (selectedContainers[i] instanceof OcgleDcmComponentItem
					&& ((OcgleDcmComponentItem)selectedContainers[i]).entityType.equalsIgnoreCase( "FormField" ) ) {
				((OcgleDcmComponentItem)selectedContainers[i]).ocgleFormBehavior.alignment = alignmentVal;
			}
			else if (selectedContainers[i] instanceof OcgleDcmGroupContainer
					&& ((OcgleDcmGroupContainer)selectedContainers[i]).containsField()) {
				((OcgleDcmGroupContainer)selectedContainers[i]).runtimeMultiple(alignmentVal);
			}
			// selecting sub item
			else if (selectedContainers[i] instanceof OcgleDcmBaseItem) {
				if (((OcgleDcmBaseItem)selectedContainers[i]).entityType.equalsIgnoreCase( "FormField" ) && ((OcgleDcmBaseItem)selectedContainers[i]).ocgleComponentItem != null) {
					((OcgleDcmBaseItem)selectedContainers[i]).ocgleComponentItem.ocgleFormBehavior.alignment = alignmentVal;
				}
			}			
		}

		object = null;
	}

	//---------------------------------------------------------------------------
	// Change multiline
	//---------------------------------------------------------------------------
	public void doMultilineMultiple(String multilineVal) {
		int i = 0;
		LayoutItem[] selectedContainers = m_bounds.getSelectedItems();
		Object object = null;

		// Follows the same three selection cases as doRuntimeMultiple, writing the multiline flag
		// instead of the alignment.
		for (i = 0; i < selectedContainers.length; i++) {		
			if (selectedContainers[i] instanceof OcgleDcmComponentItem
					&& ((OcgleDcmComponentItem)selectedContainers[i]).entityType.equalsIgnoreCase( "FormField" ) ) {
				((OcgleDcmComponentItem)selectedContainers[i]).ocgleFormBehavior.multiline = multilineVal;
			}
			else if (selectedContainers[i] instanceof OcgleDcmGroupContainer
					&& ((OcgleDcmGroupContainer)selectedContainers[i]).containsField()) {
				((OcgleDcmGroupContainer)selectedContainers[i]).multilineMultiple(multilineVal);
			}
			// selecting sub item
			else if (selectedContainers[i] instanceof OcgleDcmBaseItem) {
				if (((OcgleDcmBaseItem)selectedContainers[i]).entityType.equalsIgnoreCase( "FormField" ) && ((OcgleDcmBaseItem)selectedContainers[i]).ocgleComponentItem != null)  {
					((OcgleDcmBaseItem)selectedContainers[i]).ocgleComponentItem.ocgleFormBehavior.multiline = multilineVal;
				}
			}			
		}

		object = null;
	}

	//---------------------------------------------------------------------------
	// OK was pressed on the Edit Property Dialog OK Button
	//---------------------------------------------------------------------------
	public void doPropertyOKMultiple() {
		// Each coordinate defaults to 0 and is used only when its do flag is set, that is, when
		// the field was not blank.
		double xValue = 0;
		double yValue = 0;
		double wValue = 0;
		double hValue = 0;
		String tempString = "";
		
		// do change checkbox type - Circle or Square
		if (m_ocgleEditPropertyDialog.editPropertyCheckboxShape.getSelectedItem().equalsIgnoreCase("Circle")) {
			doCircleCheckboxMultiple();
		}
		else if (m_ocgleEditPropertyDialog.editPropertyCheckboxShape.getSelectedItem().equalsIgnoreCase("Square")) {
			doSquareCheckboxMultiple();		
		}
		
		// do change checkbox frame 
		if (!m_ocgleEditPropertyDialog.editPropertyCheckboxAppearance.getSelectedItem().equalsIgnoreCase(" ")) {
			doCheckStyleMultiple(m_ocgleEditPropertyDialog.editPropertyCheckboxAppearance.getSelectedItem());		
		}
		
		// do change runtime alignment
		if (!m_ocgleEditPropertyDialog.editPropertyRuntimeAlignment.getSelectedItem().equalsIgnoreCase(" ")) {
			doRuntimeMultiple(m_ocgleEditPropertyDialog.editPropertyRuntimeAlignment.getSelectedItem());
		}
		
		// do change multiline
		tempString = m_ocgleEditPropertyDialog.editPropertyMultiLine.getSelectedItem();
		// The dialog shows Yes or No, while the form behavior stores "Y" or "N". Any other choice
		// leaves multiline unchanged.
		if (tempString.equalsIgnoreCase("Yes")) {
			doMultilineMultiple("Y");
		}
		else if (tempString.equalsIgnoreCase("No")) {
			doMultilineMultiple("N");		
		}

		// Check if the input Tab Order is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyTabOrder.getText().trim();		

		// A tab order is applied only when exactly one item is selected and it is a checkbox. With
		// any other selection the field is ignored.
		if (tempString != null && tempString.length() > 0 && m_bounds.getSelectedItemCount() == 1 && m_bounds.getSelectedItems()[0] instanceof OcgleDcmCheckbox) {
			for (int ti = 0; ti < tempString.length(); ti++) {
				// Character.getNumericValue returns -1 for characters with no numeric value and 10
				// or more for letters, so this test accepts only digit characters. For example,
				// "12" is accepted, while "1a" and "-3" are rejected.
				if (Character.getNumericValue(tempString.charAt(ti)) < 0 || Character.getNumericValue(tempString.charAt(ti)) > 9)  {
					// Returning here skips the position and size changes, but the shape, frame,
					// alignment and multiline changes made above have already been applied.
					new Alert ((Frame)this.getParent(), "Tab order is invalid", 1, 1).runAlert();
					return;
					}
			}
				// set the tab order for the selected checkbox
				((OcgleDcmCheckbox)m_bounds.getSelectedItems()[0]).updateTabOrder(tempString);
		}

		// Check if the input X is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyXPos.getText().trim(); 
		boolean doX = false;
		if ( tempString != null && tempString.length() > 0 ) {
			doX = true;
			// Text that Double cannot parse shows the message and leaves the method before any
			// item is moved or resized, and the dialog stays open.
			try {
				// The unit code picks the conversion into points: 1 keeps the value as points, 2
				// multiplies inches by 72, and 3 multiplies centimetres by 28.3465. For example, 2
				// inches gives 144 and 2.5 cm gives about 70.87. Any other code leaves the value
				// at 0.
				if (m_ocgleUnit == 1)
					xValue = new Double(tempString).doubleValue();
				else if (m_ocgleUnit == 2)
					xValue = new Double(tempString).doubleValue() * inches_to_point;
				else if (m_ocgleUnit == 3)
					xValue = new Double(tempString).doubleValue() * centimeter_to_point;
			} catch (Exception e) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
			// Negative values are rejected after conversion, so -0 inches passes while -1 point
			// does not.
			if (xValue < 0) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
		}


		// Check if the input Y is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyYPos.getText().trim(); 
		boolean doY = false;
		if ( tempString != null && tempString.length() > 0 ) {
			doY = true;
			try {
				if (m_ocgleUnit == 1)
					yValue = new Double(tempString).doubleValue();
				else if (m_ocgleUnit == 2)
					yValue = new Double(tempString).doubleValue() * inches_to_point;
				else if (m_ocgleUnit == 3)
					yValue = new Double(tempString).doubleValue() * centimeter_to_point;
			} catch (Exception e) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
			if (yValue < 0) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
		}


		// Check if the input Width is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyWidth.getText().trim(); 
		boolean doWidth = false;
		if ( tempString != null && tempString.length() > 0 ) {
		    doWidth = true;
			try {
				if (m_ocgleUnit == 1)
					wValue = new Double(tempString).doubleValue();
				else if (m_ocgleUnit == 2)
					wValue = new Double(tempString).doubleValue() * inches_to_point;
				else if (m_ocgleUnit == 3)
					wValue = new Double(tempString).doubleValue() * centimeter_to_point;
			} catch (Exception e) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
			if (wValue < 0) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
		}


		// Check if the input Height is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyHeight.getText().trim(); 
		boolean doHeight = false;
		if ( tempString != null && tempString.length() > 0 ) {
			doHeight = true;
			try {
				if (m_ocgleUnit == 1)
					hValue = new Double(tempString).doubleValue();
				else if (m_ocgleUnit == 2)
					hValue = new Double(tempString).doubleValue() * inches_to_point;
				else if (m_ocgleUnit == 3)
					hValue = new Double(tempString).doubleValue() * centimeter_to_point;
			} catch (Exception e) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
			if (hValue < 0) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
		}

		LayoutItem[] selectedItems = m_bounds.getSelectedItems();
		double oldX;
		double oldY;
		
		for (int i = 0; i < selectedItems.length; i++) {
			oldX = selectedItems[i].getItemLocation().getX();			
			oldY = selectedItems[i].getItemLocation().getY();

			// Location is set before size because the width and height checks below are computed
			// from the item's new location. An empty field keeps the current coordinate rather
			// than passing zero.
			selectedItems[i].setItemLocation(doX==true?getProperX(xValue, selectedItems[i].getItemSize().getWidth()):selectedItems[i].getItemLocation().getX(), doY==true?getProperY(yValue, selectedItems[i].getItemSize().getHeight()):selectedItems[i].getItemLocation().getY());

			double newX  = selectedItems[i].getItemLocation().getX();
			double newY  = selectedItems[i].getItemLocation().getY();

			// The shift is measured from the location actually applied, not from the typed value,
			// because getProperX and getProperY may return a different position.
			// moveAssociatedItems then moves the linked items by the same amount. For example, a
			// typed X of 100 that is placed at 90 from an old X of 40 moves the linked items by
			// 50.
			double changeXvalue = newX - oldX;
			double changeYvalue = newY - oldY;

			moveAssociatedItems(selectedItems[i], changeXvalue, changeYvalue);
		
			// Labels and group containers keep their size; only their position follows the dialog.
			if (!(selectedItems[i] instanceof OcgleDcmLabel) 
			&&  !(selectedItems[i] instanceof OcgleDcmGroupContainer) )
			    selectedItems[i].setItemSize(doWidth==true?getProperWidth(selectedItems[i].getItemLocation().getX(), wValue):selectedItems[i].getItemSize().getWidth(), doHeight==true?getProperHeight(selectedItems[i].getItemLocation().getY(), hValue):selectedItems[i].getItemSize().getHeight());
		}


		// With a single item selected, selecting it again makes the bounds tool show the new
		// location and size.
		if (this.m_bounds.getSelectedItemCount() == 1)
			m_bounds.processSelect(m_bounds.getSelectedItems()[0]);

		m_ocgleEditPropertyDialog.dispose();
		
		// The layout is marked changed only on success. Every validation failure returns before
		// this line.
		this.setChanged();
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
			if (selectedItems[i] instanceof OcgleDcmCheckbox) {
				((OcgleDcmCheckbox)selectedItems[i]).fillColor = Color.lightGray; 
				((OcgleDcmCheckbox)selectedItems[i]).frozen = "N";
				((OcgleDcmCheckbox)selectedItems[i]).invalidateZoomImage();
			}
			if (selectedItems[i] instanceof OcgleDcmBaseItem) {
				((OcgleDcmBaseItem)selectedItems[i]).frozen = "N";
				((OcgleDcmBaseItem)selectedItems[i]).invalidateZoomImage();
			}
			// Labels get a black foreground again and an inline text edit handler, so they can be
			// edited in place.
			if (selectedItems[i] instanceof OcgleDcmLabel) {
				((OcgleDcmLabel)selectedItems[i]).setForeground(Color.black);
				((OcgleDcmLabel)selectedItems[i]).setEditForeground(Color.black);
				InlineEditTool.setInlineEditHandler((OcgleDcmLabel)selectedItems[i], LWTextFieldEditHandler.getInlineEditHandler());
				((OcgleDcmLabel)selectedItems[i]).frozen = "N";
				((OcgleDcmLabel)selectedItems[i]).invalidateZoomImage();
			}
			if (selectedItems[i] instanceof OcgleDcmComponentItem) {
				((OcgleDcmComponentItem)selectedItems[i]).frozen = "N";
				((OcgleDcmComponentItem)selectedItems[i]).setFieldBackground(Color.lightGray);
				((OcgleDcmComponentItem)selectedItems[i]).invalidateZoomImage();
			}
			if (selectedItems[i] instanceof OcgleDcmGroupContainer) {
				((OcgleDcmGroupContainer)selectedItems[i]).frozen = "N";
				((OcgleDcmGroupContainer)selectedItems[i]).unfreeze();
				((OcgleDcmGroupContainer)selectedItems[i]).invalidateZoomImage();
			}
		}

		// Repaint once after the whole selection has been changed instead of once per item.
		m_layoutBaseContainer.repaintItem();
		this.setChanged();
	}

	public OcgleDcmStatusBar getOcgleDcmStatusBar() { 
		return m_ocgleStatusBar; 
	}

	public int getPageCount(){
		return m_ocgleNavigatePageVector.size();
	}

	
	public int getSelectedItemCount() { 
		// The selection is read first, and the count is then taken from the bounds tool.
		m_bounds.getSelectedItems(); 
		return m_bounds.getSelectedItemCount();
	}

	public boolean hasFrozenItem() {
		int selectedContainersCount = 0;

		// While items are being grouped for a conditional branch, frozen items are never reported.
		if (conditionalBranchObj.groupingForCB) return false;
		
		selectedContainersCount = getSelectedItemCount();

		if (selectedContainersCount > 0) {

			LayoutItem[] selectedItems = m_bounds.getSelectedItems();
			for (int i = 0; i < selectedItems.length; i++) {
			        // An item is checked against each type it matches. The first one found with
			        // frozen set to "Y" ends the search.
			        if (selectedItems[i] instanceof OcgleDcmBaseItem) {
					if (((OcgleDcmBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("Y")) {
						return true;
					}
			        }
			        if (selectedItems[i] instanceof OcgleDcmComponentItem) {
					if (((OcgleDcmComponentItem)selectedItems[i]).frozen.equalsIgnoreCase("Y")) {
						return true;
					}
			        }
			        if (selectedItems[i] instanceof OcgleDcmGroupContainer) {
					if (((OcgleDcmGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("Y")) {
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
			        // Mirrors hasFrozenItem but looks for frozen set to "N", and is not affected
			        // by conditional branch grouping.
			        if (selectedItems[i] instanceof OcgleDcmBaseItem) {
					if (((OcgleDcmBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
						return true;
					}
			       	}
			        if (selectedItems[i] instanceof OcgleDcmComponentItem) {
					if (((OcgleDcmComponentItem)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
						return true;
					}
			        }
			        if (selectedItems[i] instanceof OcgleDcmGroupContainer) {
					if (((OcgleDcmGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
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

	public OcgleDcmHistoryUndoManager getUndoManager() {
		// The canvas undo manager is cast to the history undo manager this applet works with.
		return (OcgleDcmHistoryUndoManager)m_ocgleCanvas.getUndoManager();
	}

	//---------------------------------------------------------------------------
	// Present a Yes/No dialog box with a given message and default button
	// Returns true for Yes, false for No
	//---------------------------------------------------------------------------
	public boolean askYesNo( String messageKey, boolean defaultYes ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 3 );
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
	// Present a Yes/No/Cancel dialog box with a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesNoCancel( String messageKey, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 7 );
            alert.setButtonLabel( 1, "Yes" );
            alert.setButtonLabel( 2, "No" );
            alert.setButtonLabel( 4, "Cancel" );

	    // Only the values 1, 2 and 4 are accepted as the default button; anything else makes
	    // Cancel (4) the default.
	    switch( defaultButton ) {
		case 1:
		case 2:
		case 4:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present a Yes/No/Cancel/Help dialog box with a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesNoCancelHelp( String messageKey, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 7 );
            alert.setButtonLabel( 1, "Yes" );
            alert.setButtonLabel( 2, "No" );
            alert.setButtonLabel( 4, "Cancel" );
            alert.setButtonLabel( 8, "Help" );

	    // Button values are single bits: 1 Yes, 2 No, 4 Cancel and 8 Help. An unknown default
	    // falls back to Cancel.
	    switch( defaultButton ) {
		case 1:
		case 2:
		case 4:
		case 8:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present a Yes/No/Cancel dialog box with an extra user provided button,
	// a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesNoCancelUser( String messageKey, String cancelButton, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 7 );
            alert.setButtonLabel( 1, "Yes" );
            alert.setButtonLabel( 2, "No" );
            alert.setButtonLabel( 4, "Cancel" );
            // The extra button is added as a dismiss button next to Yes, No and Cancel. The
            // default still falls back to 4 when the value is unknown.
            alert.addDismissButton( new PushButton(OcgleDcmMessage.getButtonText( cancelButton ) ) );

	    switch( defaultButton ) {
		case 1:
		case 2:
		case 4:
		case 8:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present a Save/Cancel dialog box with an extra user provided button,
	// a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesNoUser( String messageKey, String noButton, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 3 );
            alert.addDismissButton( new PushButton(OcgleDcmMessage.getButtonText( noButton ) ) );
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

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 1 );
            alert.addDismissButton( new PushButton(OcgleDcmMessage.getButtonText( noButton ) ) );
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

		// Needs conditionalBranchObj already created; a null here stops exit before the clipboard
		// reset and the wrapper or process exit.
		conditionalBranchObj.cleanUp();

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
			doTransformToCombMultiple();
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
		else if (dialogId.equalsIgnoreCase("DistanceRepeat_OK"))
			doSetDistanceRepeatOK();
		else if (dialogId.equalsIgnoreCase("DistanceRepeat_Cancel"))
			m_ocgleDistanceRepeatDialog.dispose();
		else if (dialogId.equalsIgnoreCase("DistanceRepeat_Help"))
			doHelp("Help_File_HeightPerRepeat");
		else if (dialogId.equalsIgnoreCase("EditProperty_OK"))
			doPropertyOKMultiple();
		else if (dialogId.equalsIgnoreCase("EditProperty_Cancel"))
			m_ocgleEditPropertyDialog.dispose();
		else if (dialogId.equalsIgnoreCase("EditProperty_Help"))
			doHelp("Help_File_DCM_Properties");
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
			doSetBlockSizeOK();
		} else if (dialogId.equalsIgnoreCase("SetBlockSize_Cancel")) {
			m_ocgleSetBlockSizeDialog.dispose();
		} else if( dialogId.equalsIgnoreCase( "SetBlockSize_Help")) {
			doHelp("Help_File_SetBlockSize");
		} else if (dialogId.equalsIgnoreCase("DCILayoutTemplateLov_OK")) {
			// Copies the chosen row from the first column of dciTemplates into the template field
			// and remembers that row number on the parent dialog. Requires dciTemplates to be
			// loaded and a valid current row.
			m_ocgleSetDCILayoutTemplateDialog.template.setText(((Vector)dciTemplates.elementAt(0)).elementAt(m_ocgleDCILayoutTemplateDialog.curRowNum).toString());
			m_ocgleSetDCILayoutTemplateDialog.curTemplateRowNum = m_ocgleDCILayoutTemplateDialog.curRowNum;
			m_ocgleDCILayoutTemplateDialog.dispose();
	    } else if (dialogId.equalsIgnoreCase("DCILayoutTemplateLov_Cancel")) {
			m_ocgleDCILayoutTemplateDialog.dispose();
 
		} else if (dialogId.equalsIgnoreCase("SetDCITemplate_OK")) {		
			doSetDCILayoutTemplateOK();
		} else if (dialogId.equalsIgnoreCase("SetDCITemplate_Lov")) {
			doShowDCILayoutTemplate();
		} else if (dialogId.equalsIgnoreCase("SetDCITemplate_Cancel")) {
			// A row number of -1 marks that no template was chosen before the dialog reference is
			// dropped.
			m_ocgleSetDCILayoutTemplateDialog.curTemplateRowNum = -1;
			m_ocgleSetDCILayoutTemplateDialog.dispose();
			m_ocgleSetDCILayoutTemplateDialog = null;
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
	 * must be an OcgleDcmCheckbox; an empty selection or another item type throws here. If its
	 * group is not in the table nothing changes, but the document is still marked changed.
	 */
	public void doCircleCheckbox() {
		LayoutItem selections[] = m_bounds.getSelectedItems();

		OcgleDcmCheckboxGroup checkboxGroup = null;
		if (m_ocgleCheckboxGroupList
				.get(((OcgleDcmCheckbox) selections[0]).checkboxGroupEntityId) != null) {
			checkboxGroup = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
					.get(((OcgleDcmCheckbox) selections[0]).checkboxGroupEntityId);

			// The group keeps its shape as text ("Ellipse") while each checkbox keeps the int code
			// CIRCLE; both are set so they agree.
			checkboxGroup.boxShape = "Ellipse";

			for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
				((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = CIRCLE;
				((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
			}
		}

		setChanged();
	}

	/**
	 * Like doCircleCheckbox, but for each selected item. Checkboxes change their whole group, and
	 * group containers that hold checkboxes handle their own members; other item types are
	 * skipped. A group is updated again for each of its selected members, which has the same
	 * result.
	 */
	public void doCircleCheckboxMultiple() {
		LayoutItem selections[] = m_bounds.getSelectedItems();
		OcgleDcmCheckboxGroup checkboxGroup = null;

		for (int x = 0; x < selections.length; x++) {
			if (selections[x] instanceof OcgleDcmCheckbox) {
				if (m_ocgleCheckboxGroupList
						.get(((OcgleDcmCheckbox) selections[x]).checkboxGroupEntityId) != null) {
					checkboxGroup = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
							.get(((OcgleDcmCheckbox) selections[x]).checkboxGroupEntityId);

					checkboxGroup.boxShape = "Ellipse";

					for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
						((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = CIRCLE;
						((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
					}
				}
			} else if (selections[x] instanceof OcgleDcmGroupContainer) {
				if (((OcgleDcmGroupContainer) selections[x]).containsCheckbox())

				{
					((OcgleDcmGroupContainer) selections[x]).circleCheckboxMultiple();
				}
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

		OcgleDcmCheckboxGroup checkboxGroup = null;
		if (m_ocgleCheckboxGroupList
				.get(((OcgleDcmCheckbox) selections[0]).checkboxGroupEntityId) != null) {
			checkboxGroup = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
					.get(((OcgleDcmCheckbox) selections[0]).checkboxGroupEntityId);

			checkboxGroup.boxShape = "Rectangle";

			for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
				((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = SQUARE;
				((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
			}
		}
		setChanged();
	}

	/**
	 * Square counterpart of doCircleCheckboxMultiple.
	 */
	public void doSquareCheckboxMultiple() {
		LayoutItem selections[] = m_bounds.getSelectedItems();
		OcgleDcmCheckboxGroup checkboxGroup = null;

		for (int x = 0; x < selections.length; x++) {
			if (selections[x] instanceof OcgleDcmCheckbox) {
				if (m_ocgleCheckboxGroupList
						.get(((OcgleDcmCheckbox) selections[x]).checkboxGroupEntityId) != null) {
					checkboxGroup = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
							.get(((OcgleDcmCheckbox) selections[x]).checkboxGroupEntityId);

					checkboxGroup.boxShape = "Rectangle";

					for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
						((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = SQUARE;
						((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
					}
				}
			} else if (selections[x] instanceof OcgleDcmGroupContainer) {
				if (((OcgleDcmGroupContainer) selections[x]).containsCheckbox())

				{
					((OcgleDcmGroupContainer) selections[x]).squareCheckboxMultiple();
				}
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
			m_ocgleSetGridSizeDialog = new OcgleDcmSetGridSizeDialog((Frame) getParent(), null, true,
					this, m_ocgleUnit, m_ocgleGridHeight, m_ocgleGridWidth);

		} else if (m_ocgleUnit == 2) {
			m_ocgleSetGridSizeDialog = new OcgleDcmSetGridSizeDialog((Frame) getParent(), null, true,
					this, m_ocgleUnit, m_ocgleGridHeight / inches_to_point, m_ocgleGridWidth
							/ inches_to_point);
		} else if (m_ocgleUnit == 3) {
			m_ocgleSetGridSizeDialog = new OcgleDcmSetGridSizeDialog((Frame) getParent(), null, true,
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
			alert = new Alert((Frame) this.getParent(), OcgleDcmMessage
					.getMessageText("GRIDSIZE_INCORRECT_NUM"), 1, 1);
			alert.runAlert();
			return;
		}

		// Zero or negative sizes are rejected after they have already been stored; the dialog
		// stays open so the user can correct them.
		if (m_ocgleGridHeight <= 0 || m_ocgleGridWidth <= 0) {
			Alert alert = new Alert((Frame) this.getParent(), OcgleDcmMessage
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
		m_ocgleUnitMeasureDialog = new OcgleDcmUnitMeasureDialog((Frame) getParent(), null, true,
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
		m_ocgleDeletePageDialog = new OcgleDcmDeletePageDialog((Frame) getParent(), null, true, this);
		WindowUtils.centerWindow(m_ocgleDeletePageDialog, (Frame) getParent());
		m_ocgleDeletePageDialog.show();
	}

	public void doDeletePageOK() {
        String str = m_ocgleDeletePageDialog.delete_page_num.getText().trim();
        if (str == null || str.length() <= 0) {
            new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("DELETE_CORRECT_PAGE_NUM"), 1, 1).runAlert();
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
                if (calculateBlockNo(itemsToCheck[i].getItemLocation().getY()) == Integer.parseInt(str) && itemsToCheck[i].getItemLocation().getY()<((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()) {
                    // Form fields, checkboxes and group containers that refuse deletion block the
                    // whole delete, and nothing is removed if any one of them is found.
                    if ((itemsToCheck[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)itemsToCheck[i]).entityType.equalsIgnoreCase("FormField")) ||
                            //item may be a group field
                    (itemsToCheck[i] instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)itemsToCheck[i]).entityType.equalsIgnoreCase("FormField")) ||
                            itemsToCheck[i] instanceof OcgleDcmCheckbox || (itemsToCheck[i] instanceof OcgleDcmGroupContainer && !((OcgleDcmGroupContainer)itemsToCheck[i]).isOKToDelete())) {
                        new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("CAN_NOT_DELETE_QUESTION_BLOCK"), 1, 1).runAlert();
                        return;
                    }           
                }
            }
            //delete all of the entities and group container in the block
            for (int i = 0; i < itemsToCheck.length; i++) {                            
                // The entity or group entry is dropped from its table together with the item, so
                // the tables keep matching the canvas. Page breaks are skipped here and handled
                // after the shift.
                if (calculateBlockNo(itemsToCheck[i].getItemLocation().getY()) == Integer.parseInt(str) && !(itemsToCheck[i] instanceof OcgleDCMPageBreak) && itemsToCheck[i].getItemLocation().getY()<((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()) {
                    if (itemsToCheck[i] instanceof OcgleDcmBaseItem) {
                        //remove entity from store in the entity list
                        m_ocgleEntityList.remove(((OcgleDcmBaseItem)itemsToCheck[i]).entityId);
                    }else if (itemsToCheck[i] instanceof OcgleDcmLabel) {
                        m_ocgleEntityList.remove(((OcgleDcmLabel)itemsToCheck[i]).entityId);  
                    }else if (itemsToCheck[i] instanceof OcgleDcmGroupContainer) {
                    	m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer)itemsToCheck[i]).ocgleGroupId);
                    }                    
                    m_layoutBaseContainer.removeItem(itemsToCheck[i]);
                }
            }
            // The height removed from the layout is the height of the deleted block. The first
            // block starts at 0 and ends at the first break, so its height is that break's Y plus
            // 1. For example, breaks at 719 and 1439 give delta 720 for block 1 and 1439 - 719 =
            // 720 for block 2.
            if (m_ocglePageBreakList.size() == 1 || Integer.parseInt(str)==1) {
                delta = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).getItemLocation().getY() + 1;
            }else {
                delta = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(Integer.parseInt(str) - 1)).getItemLocation().getY() - ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(Integer.parseInt(str) - 2)).getItemLocation().getY();
            }            
            // This uses the same item snapshot, taken before the deletions. Removed items sit in
            // the deleted block, not a later one, so they are not moved. Items below the last page
            // break are moved up as well.
            for (int i = 0; i < itemsToCheck.length; i++) {
                if ((calculateBlockNo(itemsToCheck[i].getItemLocation().getY()) > Integer.parseInt(str) || itemsToCheck[i].getItemLocation().getY()>((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()) && !(itemsToCheck[i] instanceof OcgleDCMPageBreak)){
                    itemsToCheck[i].setItemLocation(itemsToCheck[i].getItemLocation().getX(), itemsToCheck[i].getItemLocation().getY() - delta);
                }
            } 
            // Breaks from index n onward are the ones below the deleted block, so they move up by
            // delta. The break that closed the deleted block is then taken off the canvas and out
            // of the list, which keeps the list in top-to-bottom order.
            for (int i = Integer.parseInt(str); i < m_ocglePageBreakList.size(); i++) {
                ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemLocation(((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getX(), ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY() - delta);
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


	
	public void doShowDCILayoutTemplate(){
        Vector templateNames = new Vector();
        Vector widths = new Vector();
        Vector heights = new Vector();
        Vector dciIds=new Vector();
        String tName="";
        String wStr="";
        String hStr="";
        String idStr="";
  
        // dciTemplates holds parallel vectors by row: 0 names, 1 widths, 2 heights, 3 ids. Each
        // value is a string with a number, a space and a unit, and the number is in points.
        Vector tempNames=(Vector)dciTemplates.elementAt(0);
        for (int i=0;i<tempNames.size();i++){
            tName=new String((String)tempNames.elementAt(i));
            templateNames.addElement(tName);
        }   

        Vector widthVec=(Vector)dciTemplates.elementAt(1);
        Vector heightVec=(Vector)dciTemplates.elementAt(2);
        Vector dciIDVec=(Vector)dciTemplates.elementAt(3);
        // m_ocgleUnit 1 shows points, 2 shows inches and 3 shows centimetres. Each value is cut at
        // its first space, so a value with no space throws StringIndexOutOfBoundsException.
        if (m_ocgleUnit == 1){
            for (int i=0;i<widthVec.size();i++){
                wStr=new String (((String)widthVec.elementAt(i)).substring(0,((String)widthVec.elementAt(i)).indexOf(" ")) + " pt");
                widths.addElement(wStr);
                wStr=null;
                hStr=new String (((String)heightVec.elementAt(i)).substring(0,((String)heightVec.elementAt(i)).indexOf(" ")) + " pt");
                heights.addElement(hStr);
                hStr=null;            
                idStr=new String (((String)dciIDVec.elementAt(i)).substring(0,((String)dciIDVec.elementAt(i)).indexOf(" ")) + " pt");
                dciIds.addElement(idStr);
                idStr=null;                          
            }
        }else if (m_ocgleUnit == 2){
            for (int i=0;i<widthVec.size();i++){
                // For example, 612 pt / 72 shows as "8.5 inch".
                double wVal=new Double(((String)widthVec.elementAt(i)).substring(0,((String)widthVec.elementAt(i)).indexOf(" "))).doubleValue();
                wStr=new String (m_ocgleInchFormatter.format(wVal / inches_to_point) + " inch");
                widths.addElement(wStr);
                wStr=null;
                double hVal=new Double(((String)heightVec.elementAt(i)).substring(0,((String)heightVec.elementAt(i)).indexOf(" "))).doubleValue();
                hStr=new String (m_ocgleInchFormatter.format(hVal / inches_to_point) + " inch");
                heights.addElement(hStr);
                hStr=null;            
                double dciIDVal=new Double(((String)dciIDVec.elementAt(i)).substring(0,((String)dciIDVec.elementAt(i)).indexOf(" "))).doubleValue();
                idStr=new String (m_ocgleInchFormatter.format(dciIDVal / inches_to_point) + " inch");
                dciIds.addElement(idStr);
                idStr=null;                          
            }                    
        }else if (m_ocgleUnit == 3){
            for (int i=0;i<widthVec.size();i++){
                // For example, 612 pt / 28.3465 is about 21.59, so it shows as "21.59 cm".
                double wVal=new Double(((String)widthVec.elementAt(i)).substring(0,((String)widthVec.elementAt(i)).indexOf(" "))).doubleValue();
                wStr=new String (m_ocgleCmFormatter.format(wVal / centimeter_to_point) + " cm");
                widths.addElement(wStr);
                wStr=null;
                double hVal=new Double(((String)heightVec.elementAt(i)).substring(0,((String)heightVec.elementAt(i)).indexOf(" "))).doubleValue();
                hStr=new String (m_ocgleCmFormatter.format(hVal / centimeter_to_point) + " cm");
                heights.addElement(hStr);
                hStr=null;            
                double dciIDVal=new Double(((String)dciIDVec.elementAt(i)).substring(0,((String)dciIDVec.elementAt(i)).indexOf(" "))).doubleValue();
                idStr=new String (m_ocgleCmFormatter.format(dciIDVal / centimeter_to_point) + " cm");
                dciIds.addElement(idStr);
                idStr=null;                          
            }                    
        }
        // The dialog gets the same four-vector layout as dciTemplates, but with the values already
        // converted for display.
        Vector tempToShow=new Vector();
        tempToShow.addElement(templateNames);
        tempToShow.addElement(widths);
        tempToShow.addElement(heights);
        tempToShow.addElement(dciIds);
        m_ocgleDCILayoutTemplateDialog=new OcgleDCILayoutTemplateDialog((Frame)this.getParent(),true,this,tempToShow);      
        m_ocgleDCILayoutTemplateDialog.show();        
    }

    public void doSetDCILayoutTemplate() {
        m_ocgleSetDCILayoutTemplateDialog = new OcgleDcmSetDCILayoutTemplateDialog((Frame)this.getParent(), null, true, this, (curTemplate==null)?"":curTemplate);
        WindowUtils.centerWindow(m_ocgleSetDCILayoutTemplateDialog,(Frame)this.getParent());
        m_ocgleSetDCILayoutTemplateDialog.show();
    }
    
    public void doSetDCILayoutTemplateOK(){
        // A negative curRowNum means no row is chosen. The template is then left unchanged, but
        // the dialog is still closed and the layout still marked changed.
        if (m_ocgleDCILayoutTemplateDialog.curRowNum >= 0){
            int whichRow=m_ocgleDCILayoutTemplateDialog.curRowNum;     
			// Template sizes are read in points, straight from dciTemplates, whatever unit is
			// shown.
			String heightStr=(String)(((Vector)(dciTemplates).elementAt(2)).elementAt(whichRow));
            int endIndex=heightStr.indexOf(" ");
            double height=new Double(heightStr.substring(0,endIndex).trim());
            MAX_ALLOWED_HEIGHT=height;
			String widthStr=(String)((Vector)(dciTemplates).elementAt(1)).elementAt(whichRow);
            endIndex=widthStr.indexOf(" ");
            double width=new Double(widthStr.substring(0,endIndex)).doubleValue();
            ffl_block_width=width;
            // The first page break must lie inside the new height, so it is clamped to height - 1.
            // For example, a 792 pt template puts it at 791 at most.
            if (MAX_ALLOWED_HEIGHT < ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).getItemLocation().getY()+1) {
                ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).setItemLocation(0, MAX_ALLOWED_HEIGHT - 1);
            }
            // Every page break spans the full block width, and the vertical divider marks the
            // right edge of the block.
            for(int i = 0; i < m_ocglePageBreakList.size(); i++) {
                ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemSize(width,1);
            }
            m_ocgleVerticalBlockDivider.setItemLocation(width,0);
            curTemplate=(String)(((Vector)(dciTemplates).elementAt(0)).elementAt(whichRow));
            curTemplateNum=whichRow;
			// dciFltIds is indexed by the same row as dciTemplates.
			curFltTemplateId=(String)(dciFltIds.elementAt(whichRow));
        }
        m_ocgleSetDCILayoutTemplateDialog.dispose();
        m_ocgleSetDCILayoutTemplateDialog=null;
        setChanged();
    }
    
    /**Set DCM block size
    */
    public void doSetBlockSize() {
        m_ocgleSetBlockSizeDialog = new OcgleDcmSetBlockSizeDialog((Frame)this.getParent(), null, true,this,MAX_ALLOWED_HEIGHT,ffl_block_width,m_ocgleUnit);
        WindowUtils.centerWindow(m_ocgleSetBlockSizeDialog,(Frame)this.getParent());
        m_ocgleSetBlockSizeDialog.show();
    } 
	
	
	public void doSetBlockSizeOK(){
        double height = 0;
        double width = 0;        
        try{
            // Values are typed in the current display unit. A value that does not parse aborts the
            // change before anything is modified.
            height = new Double(m_ocgleSetBlockSizeDialog.setBlockSizeMaxHeight.getText().trim()).doubleValue();
            width = new Double(m_ocgleSetBlockSizeDialog.setBlockSizeWidth.getText().trim()).doubleValue();
        }catch(Exception ex){
            new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1).runAlert();
            return ;
        }
        // Input is converted to points before the checks below, because template sizes and layout
        // positions are in points. For example, 10 inch becomes 720 pt and 2 cm becomes 56.693 pt.
        if (m_ocgleUnit == 2){
            height = height * inches_to_point;
            width = width * inches_to_point;
        }
        if (m_ocgleUnit == 3){
            width = width * centimeter_to_point;
            height = height * centimeter_to_point;
        }        
        // Zero or negative sizes are rejected after conversion, and the dialog stays open.
        if (height <= 0 || width <=0){
            new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1).runAlert();
            return ;            
        }
        // Without a chosen template, any positive size is accepted.
        if(curTemplate==null || curTemplateNum==-1){
            applyNewBlockSize(height,width);
        }else{
            String widthStr=(String)((Vector)(dciTemplates).elementAt(1)).elementAt(curTemplateNum);
            String heightStr=(String)((Vector)(dciTemplates).elementAt(2)).elementAt(curTemplateNum);
            System.out.println(" width str: " + widthStr + " height str: " + heightStr);
            int endIndex=widthStr.indexOf(" ");
            double curTemplatetWidth=new Double(widthStr.substring(0,endIndex)).doubleValue();
            endIndex=heightStr.indexOf(" ");
            double curTemplateHeight=new Double(heightStr.substring(0,endIndex)).doubleValue();            
            // With a chosen template, the block may not be taller or wider than that template. On
            // rejection the dialog stays open and nothing changes.
            if (height > curTemplateHeight || width > curTemplatetWidth){
                Alert alert=new Alert((Frame)this.getParent(), "The maximum allowed height or width exceeds the DCM region height or width of the associated template.",1, 1);
                alert.setButtonLabel(1, "OK");
                alert.runAlert();
                return ;            
            }else{
                applyNewBlockSize(height,width);  
            }                          
        }
        setChanged();
    } 	
	
	
	/**
	 * Sizes here are in points. This also closes the block size dialog, so it is only valid while
	 * that dialog exists.
	 */
	public void applyNewBlockSize(double height,double width){
        // MAX_ALLOWED_HEIGHT is static, so the new height is shared by every instance of this
        // applet class.
        MAX_ALLOWED_HEIGHT=height;
        ffl_block_width=width;
        for(int i = 0; i < m_ocglePageBreakList.size(); i++) 
            ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemSize(width,1);
        m_ocgleVerticalBlockDivider.setItemLocation(width,0);
        m_ocgleSetBlockSizeDialog.dispose();

    }
	
	
	public void doInsertPage() {
        m_ocgleInsertPageDialog = new OcgleDcmInsertPageDialog((Frame)this.getParent(), null, true,this,m_ocgleUnit);
        WindowUtils.centerWindow(m_ocgleInsertPageDialog,(Frame)this.getParent());
        m_ocgleInsertPageDialog.show();
    }


    /**
     * Reads a block height and a page number from the insert page dialog and opens a new block of
     * that height after the given page. Nothing changes unless both values pass validation.
     */
    public void doInsertPageOK(){
        String temp = m_ocgleInsertPageDialog.InsertPage_PageNum.getText().trim();
        double newBlockheight = 0;
        try{
            // The height is entered in the dialog's current unit and converted to points, so 1
            // inch becomes 72 points and 2 centimetres become 56.693 points; unit 1 is used
            // unchanged.
            newBlockheight = new Double(m_ocgleInsertPageDialog.newBlockHeight.getText().trim()).doubleValue();
            if (m_ocgleUnit == 2){
                newBlockheight  = newBlockheight*inches_to_point;
            }

            if (m_ocgleUnit == 3){
                newBlockheight  = newBlockheight*centimeter_to_point;
            }
        }catch (Exception e1){
           Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1);
            alert.runAlert();
            return;
        }
        // Zero or negative heights are refused.
        if (newBlockheight < 0 || newBlockheight == 0){
            Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1);
            alert.runAlert();
            return;
        }
        if (temp != null && temp.length()>0 ) {
            for( int i = 0 ;i< temp.length() ; i++) {
                if(Character.getNumericValue(temp.charAt(i)) < 0 || Character.getNumericValue(temp.charAt(i)) > 9) {
                    Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("INSERT_CORRECT_PAGE_NUM"), 1, 1);
                    alert.runAlert();
                    return;
                }
            }
            // The page number must lie between 1 and the current number of page breaks; with three
            // breaks, entering 4 is refused and entering 3 inserts after the last block.
            if (m_ocglePageBreakList.size() < Integer.parseInt(temp) ||  Integer.parseInt(temp) < 1) {
                Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("INSERT_CORRECT_PAGE_NUM"), 1, 1);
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
                    if((pagenum0 <= Integer.parseInt(temp) && tt[m].getItemLocation().getY() <= ((OcgleDCMPageBreak)(m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1))).getItemLocation().getY()) || tt[m] instanceof OcgleDCMPageBreak ) {}
                    else{
                        tt[m].setItemLocation(tt[m].getItemLocation().getX(),tt[m].getItemLocation().getY() + newBlockheight);
                    }
                }
                // Breaks from the chosen index onward move down; with page 2 and a 30 point block,
                // the break at index 2 and every later one drop by 30 points, and the break at
                // index 1 stays where it is.
                for (int i = Integer.parseInt(temp); i< m_ocglePageBreakList.size(); i++ ) {
                    OcgleDCMPageBreak pg = (OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i);
                    pg.setItemLocation(pg.getItemLocation().getX(),pg.getItemLocation().getY() + newBlockheight);
                }

                OcgleDCMPageBreak pg1 = new OcgleDCMPageBreak();
                // The new break sits one block height below the break at index temp-1, which has
                // not moved, so it closes the inserted block; its width is always ffl_block_width
                // and its height 1.
                pg1.setItemBounds(0,((OcgleDCMPageBreak)(m_ocglePageBreakList.elementAt(Integer.parseInt(temp) - 1))).getItemLocation().getY() + newBlockheight,ffl_block_width,1);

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
                    m_bounds.setMovable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
                    m_bounds.setResizable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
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
            Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1);
            alert.runAlert();
            return;
        }
        return;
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
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).format;
            else if(tt[i] instanceof OcgleDcmDisplayBox)
                result1 = ((OcgleDcmDisplayBox)tt[i]).format;
            else if(tt[i] instanceof OcgleDcmBaseItem && (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = getDefaultDisplayBoxFormatString((OcgleDcmBaseItem)tt[i]);
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultFormatMultiple();
            // The first item sets the value the others are compared with.
            if(i == 0)
                result = result1;

            if(result != null && result1 != null && !result.equals(result1))
                    return " ";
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
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).cellWidth;
            else if(tt[i] instanceof OcgleDcmBaseItem &&  (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = OcgleUtils.getAverageWidthByFont(((OcgleDcmBaseItem)tt[i]).ocgleFont)*1.2;
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultCellWidthMultiple();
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
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).endHeight;
            else if(tt[i] instanceof OcgleDcmHLine &&
                    (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = OcgleUtils.getHeightByFont(((OcgleDcmBaseItem)tt[i]).ocgleFont);
            else if(tt[i] instanceof OcgleDcmBaseItem &&
                    (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = tt[i].getItemSize().getHeight();
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultCellHeightMultiple();
            if(i == 0)
                result = result1;

            if(result != result1)
                    return 0;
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
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).spaceWidthPercent;
            else if(tt[i] instanceof OcgleDcmBaseItem &&
                    (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = .5;
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultSpaceWidthPercentMutiple();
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
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).innerHeightPercent;
            else if(tt[i] instanceof OcgleDcmBaseItem &&  (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = .5;
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultInnerHeightPercentMutiple();
            if(i == 0)
                result = result1;
                if(result != result1)
                    return .5;
        }
        return result;
    }

    /**
     * Opens the comb format dialog preset with the values the selected items share, in the current
     * unit.
     */
    public void doTransformToCombBeforeMultiple(){
        String s =  getDefaultFormatMultiple();
        double spaceWidthPercent = getDefaultSpaceWidthPercentMutiple();
        double innerHeightPercent = getDefaultInnerHeightPercentMutiple();
        double cellWidth = getDefaultCellWidthMultiple();
        double endHeight = getDefaultCellHeightMultiple();
        m_ocgleFormatMaskDialog = new OcgleDcmCombFormatDialog((Frame) getParent(), s, cellWidth, endHeight, spaceWidthPercent, innerHeightPercent, true, this, m_ocgleUnit);
        WindowUtils.centerWindow(m_ocgleFormatMaskDialog, (Frame) getParent());
        m_ocgleFormatMaskDialog.show();

    }

    /**
     * Replaces each selected unfrozen form field, or hidden field shown through its component
     * item, with a 3 point horizontal line along its bottom edge. Labels are skipped and unfrozen
     * groups convert their own members.
     */
    public void doTransformToLineMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        if(tt.length > 0){
            for(int i = 0;i < tt.length;i++){
                if(tt[i] instanceof OcgleDcmBaseItem &&
                        (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField") && ((OcgleDcmBaseItem)tt[i]).frozen.equalsIgnoreCase("N")){
                    oracle.bali.jle.geom.Rectangle2D rect = tt[i].getItemBounds();
                    OcgleDcmHLine hline = new OcgleDcmHLine();
                    hline.entityId = ((OcgleDcmBaseItem)tt[i]).entityId;
                    hline.ocgleComponentItem = ((OcgleDcmBaseItem)tt[i]).ocgleComponentItem;
                    hline.ocgleDCMQuestionAttributes = ((OcgleDcmBaseItem)tt[i]).ocgleDCMQuestionAttributes;
                    hline.ocgleFont = ((OcgleDcmBaseItem)tt[i]).ocgleFont;
                    hline.ocgleFormBehavior = ((OcgleDcmBaseItem)tt[i]).ocgleFormBehavior;
                    hline.ocgleVisualSettings = ((OcgleDcmBaseItem)tt[i]).ocgleVisualSettings;
                    hline.promptRef = ((OcgleDcmBaseItem)tt[i]).promptRef;
                    hline.blockId = ((OcgleDcmBaseItem)tt[i]).blockId;
                    hline.entityType = "FormField";
                    hline.fieldName = ((OcgleDcmBaseItem)tt[i]).fieldName;
                    hline.promptRef = ((OcgleDcmBaseItem)tt[i]).promptRef;
                    hline.visible = ((OcgleDcmBaseItem)tt[i]).visible;
                    hline.transparent = ((OcgleDcmBaseItem)tt[i]).transparent;
                    hline.readOnly = ((OcgleDcmBaseItem)tt[i]).readOnly;
                    hline.ocgleParent = this;
                    hline.frozen = ((OcgleDcmBaseItem)tt[i]).frozen;
                    hline.rotation = ((OcgleDcmBaseItem)tt[i]).rotation;

                    // The entity map entry is swapped before the question group update, so the
                    // question's repeat slot points to the new line.
                    m_ocgleEntityList.remove(((OcgleDcmBaseItem)tt[i]).entityId);
                    m_ocgleEntityList.put(hline.entityId,hline);
                    updateDcmQuestionGroup((OcgleDcmBaseItem)hline);
                    hline.setItemBounds(rect.getX(),rect.getY()+rect.getHeight()-1,rect.getWidth(),3);
                    updateCBdetailsForVisualApp((OcgleDcmBaseItem)tt[i], (OcgleDcmBaseItem)hline);
                    m_layoutBaseContainer.removeItem((OcgleDcmBaseItem)tt[i]);
                    m_layoutBaseContainer.addItem(hline);
                    // The repaint area is a little larger than the old bounds so no edge of the
                    // old item is left on screen.
                    m_layoutBaseContainer.repaintItem(rect.getX()-2,rect.getY()-2,rect.getWidth()+6,rect.getHeight()+3);
                }
                else if(tt[i] instanceof OcgleDcmComponentItem && !(tt[i] instanceof OcgleDcmLabel)){
                    OcgleDcmBaseItem s = (OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)tt[i]).entityId);
                    // Only a field already set to disappear is redrawn as a line; the line is
                    // drawn with a border.
                    if(s != null && (s).isDisappear()){
                        oracle.bali.jle.geom.Rectangle2D rect = tt[i].getItemBounds();
                        OcgleDcmHLine hline = new OcgleDcmHLine();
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
                        updateDcmQuestionGroup((OcgleDcmBaseItem)hline);
                        hline.setItemBounds(rect.getX(),rect.getY()+rect.getHeight()-1,rect.getWidth(),3);
                        updateCBdetailsForVisualApp(s, (OcgleDcmBaseItem)hline);
                        m_layoutBaseContainer.addItem(hline);
                        m_layoutBaseContainer.repaintItem(rect.getX()-2,rect.getY()-2,rect.getWidth()+6,rect.getHeight()+3);
                    }
                }
                else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).frozen.equalsIgnoreCase("N"))
                    ((OcgleDcmGroupContainer)tt[i]).transformToLineMultiple();
            }
            setChanged();
        }
    }

    /**
     * Hides each selected unfrozen form field and removes it from the layout; unfrozen groups hide
     * their own members.
     */
    public void doTransformToNoneMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        if(tt.length > 0){
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDcmBaseItem &&
                    (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField") && ((OcgleDcmBaseItem)tt[i]).frozen.equalsIgnoreCase("N")){
                oracle.bali.jle.geom.Rectangle2D rect = tt[i].getItemBounds();
           ((OcgleDcmBaseItem)tt[i]).setToDisappear();
                m_layoutBaseContainer.removeItem(tt[i]);
                m_layoutBaseContainer.repaintItem(rect.getX()-2,rect.getY()-2,rect.getWidth()+6,rect.getHeight()+3);
            }
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).frozen.equalsIgnoreCase("N"))
                ((OcgleDcmGroupContainer)tt[i]).transformToNoneMultiple();
        }
        setChanged();
        }
    }

    /**
     * Registers the item in its question group, creating the group and question as needed. An
     * existing question's name is copied onto the item and its component.
     */
    public void updateDcmQuestionGroup(OcgleDcmBaseItem ocgleDcmBaseItem){
        OcgleDcmQgroup ocgleDcmQgroup = null;
        OcgleDcmQuestion ocgleDcmQuestion = null;

        if (m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId)!=null){
            ocgleDcmQgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId);
        }else{
            ocgleDcmQgroup = new OcgleDcmQgroup(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId,null);
            m_ocgleDCMQGroupHashtable.put(ocgleDcmQgroup.id,ocgleDcmQgroup);
        }

        if (ocgleDcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId)!=null){
            ocgleDcmQuestion = (OcgleDcmQuestion) ocgleDcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId);
            ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName = ocgleDcmQuestion.questionName;
            if(ocgleDcmBaseItem.ocgleComponentItem !=null){
              ocgleDcmBaseItem.ocgleComponentItem.setText(ocgleDcmQuestion.questionName);
            }
        }else{
            ocgleDcmQuestion = new OcgleDcmQuestion(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId,ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName);
            ocgleDcmQgroup.dcmQuestions.put(ocgleDcmQuestion.questionId,ocgleDcmQuestion);
        }

       // repeatSn counts from 1, so repeat 1 is stored at index 0; the slot must already exist or
       // removeElementAt throws.
       ocgleDcmQuestion.repeats.removeElementAt(Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn)-1);
       ocgleDcmQuestion.repeats.insertElementAt(ocgleDcmBaseItem,Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn)-1);

    }

    /**
     * Records a checkbox group as repeat repeatSn of its question, inside its question group,
     * creating either one if absent. Unlike addToDcmQuestionGroup, no component text is updated.
     */
    public void addCheckboxGroupToDcmQuestionGroup(OcgleDcmCheckboxGroup ocgleDcmcbg) {

        OcgleDcmQgroup dcmQgroup = null;
        OcgleDcmQuestion dcmQuestion = null;

        // Look up the question group by id, creating and registering an empty group on first use
        // so later items with the same group id land in it.
        if (m_ocgleDCMQGroupHashtable.get(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionGroupId) != null) {
            dcmQgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionGroupId);

        } else {
            dcmQgroup = new OcgleDcmQgroup(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionGroupId, null);
            m_ocgleDCMQGroupHashtable.put(dcmQgroup.id, dcmQgroup);
        }

        // When the question already exists, its stored name wins and is copied onto the incoming
        // attributes, so all repeats of one question share one name. Only the first item seen for
        // a question sets that name.
        if (dcmQgroup.dcmQuestions.get(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionId) != null) {
            dcmQuestion = (OcgleDcmQuestion)dcmQgroup.dcmQuestions.get(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionId);

            ocgleDcmcbg.ocgleDCMQuestionAttributes.questionName = dcmQuestion.questionName;
        } else {
            dcmQuestion = new OcgleDcmQuestion(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionId, ocgleDcmcbg.ocgleDCMQuestionAttributes.questionName);
            dcmQgroup.dcmQuestions.put(dcmQuestion.questionId, dcmQuestion);
        }

        // Grow the repeats vector so that index repeatSn-1 exists before it is replaced. A
        // repeatSn that isn't numeric throws NumberFormatException, and a value of 0 or less makes
        // removeElementAt throw.
        if (dcmQuestion.repeats.size() < Integer.parseInt(ocgleDcmcbg.ocgleDCMQuestionAttributes.repeatSn)) {
            dcmQuestion.repeats.setSize(Integer.parseInt(ocgleDcmcbg.ocgleDCMQuestionAttributes.repeatSn));
        }

        // repeatSn is 1-based: slot repeatSn-1 holds this repeat. Removing before inserting keeps
        // the vector length unchanged, so an item that reuses a slot replaces the one there. For
        // example, repeatSn "3" with two repeats grows the vector to 3 (a null third slot), and
        // that slot is then replaced by this checkbox group.
        dcmQuestion.repeats.removeElementAt(Integer.parseInt(ocgleDcmcbg.ocgleDCMQuestionAttributes.repeatSn) - 1);
        dcmQuestion.repeats.insertElementAt(ocgleDcmcbg, Integer.parseInt(ocgleDcmcbg.ocgleDCMQuestionAttributes.repeatSn) - 1);

    }

    /**
     * Records an item as repeat repeatSn of its question, inside its question group, creating
     * either one if absent. When the question already exists, its name is also pushed into the
     * item's component text.
     */
    public void addToDcmQuestionGroup(OcgleDcmBaseItem ocgleDcmBaseItem) {
        OcgleDcmQgroup dcmQgroup = null;
        OcgleDcmQuestion dcmQuestion = null;

        if (m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId) != null) {
            dcmQgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId);

        } else {
            dcmQgroup = new OcgleDcmQgroup(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId, null);
            m_ocgleDCMQGroupHashtable.put(dcmQgroup.id, dcmQgroup);
        }

        if (dcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId) != null) {
            dcmQuestion = (OcgleDcmQuestion)dcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId);

            ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName = dcmQuestion.questionName;
            if (ocgleDcmBaseItem.ocgleComponentItem != null) {
                ocgleDcmBaseItem.ocgleComponentItem.setText(dcmQuestion.questionName);
            }
        } else {
            dcmQuestion = new OcgleDcmQuestion(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId, ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName);
            dcmQgroup.dcmQuestions.put(dcmQuestion.questionId, dcmQuestion);
        }

        if (dcmQuestion.repeats.size() < Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn)) {
            dcmQuestion.repeats.setSize(Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn));
        }

        // Replace slot repeatSn-1 in place: the remove and the insert together keep the vector
        // length unchanged, so other repeats keep their positions.
        dcmQuestion.repeats.removeElementAt(Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn) - 1);
        dcmQuestion.repeats.insertElementAt(ocgleDcmBaseItem, Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn) - 1);

    }

    /**
     * Turns each selected, unfrozen form field into a rectangle that keeps the field's entity id
     * and attributes. A component whose base item has disappeared gets a bordered rectangle added
     * on top of it, and group containers holding fields convert their own children. Anything else
     * is left untouched.
     */
    public void doTransformToRectangleMultiple() {
        LayoutItem selectItemArray[] = m_bounds.getSelectedItems();

        if (selectItemArray.length > 0) {
            for (int i = 0; i < selectItemArray.length; i++) {
                if (selectItemArray[i] instanceof OcgleDcmBaseItem &&
                        (((OcgleDcmBaseItem)selectItemArray[i]).entityType.equalsIgnoreCase(
                                "FormField")) &&
                        (((OcgleDcmBaseItem)selectItemArray[i]).frozen.equalsIgnoreCase(
                                "N"))) {

                    Rectangle2D bounds = selectItemArray[i].getItemBounds();

                    OcgleDcmRectangle rectangle = new OcgleDcmRectangle();
                    rectangle.entityId = ((OcgleDcmBaseItem)selectItemArray[i]).entityId;
                    rectangle.ocgleComponentItem = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleComponentItem;
                    rectangle.ocgleDCMQuestionAttributes = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleDCMQuestionAttributes;
                    rectangle.ocgleFont = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleFont;
                    rectangle.ocgleFormBehavior = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleFormBehavior;
                    rectangle.ocgleVisualSettings = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleVisualSettings;
                    rectangle.promptRef = ((OcgleDcmBaseItem)selectItemArray[i]).promptRef;
                    rectangle.blockId = ((OcgleDcmBaseItem)selectItemArray[i]).blockId;
                    rectangle.entityType = "FormField";

                    rectangle.fieldName = ((OcgleDcmBaseItem)selectItemArray[i]).fieldName;
                    rectangle.promptRef = ((OcgleDcmBaseItem)selectItemArray[i]).promptRef;
                    rectangle.visible = ((OcgleDcmBaseItem)selectItemArray[i]).visible;
                    rectangle.transparent = ((OcgleDcmBaseItem)selectItemArray[i]).transparent;
                    rectangle.readOnly = ((OcgleDcmBaseItem)selectItemArray[i]).readOnly;
                    rectangle.ocgleParent = this;

                    rectangle.frozen = ((OcgleDcmBaseItem)selectItemArray[i]).frozen;
                    rectangle.rotation = ((OcgleDcmBaseItem)selectItemArray[i]).rotation;

                    // The rectangle reuses the old entity id, so it takes the old item's place in
                    // the entity list rather than being added beside it.
                    m_ocgleEntityList.remove(((OcgleDcmBaseItem)selectItemArray[i]).entityId);
                    m_ocgleEntityList.put(rectangle.entityId, rectangle);

                    //add to question group
                    updateDcmQuestionGroup((OcgleDcmBaseItem)rectangle);
                    //a horizontal line becomes a rectangle above the line, sized by the font height
                    if(selectItemArray[i] instanceof OcgleDcmHLine)
                    {
                         rectangle.setItemBounds(bounds.getX(), bounds.getY()-12,
                                 bounds.getWidth(), OcgleUtils.getHeightByFont(rectangle.ocgleFont));
                    }else
                    {
                     rectangle.setItemBounds(bounds.getX(), bounds.getY(),bounds.getWidth(), bounds.getHeight());
                    }
                    updateCBdetailsForVisualApp((OcgleDcmBaseItem)selectItemArray[i], (LayoutItem)rectangle);
                    m_layoutBaseContainer.removeItem(selectItemArray[i]);
                    m_layoutBaseContainer.addItem(rectangle);
                    m_layoutBaseContainer.repaintItem();

                } else if (selectItemArray[i] instanceof OcgleDcmComponentItem &&
                        !(selectItemArray[i] instanceof OcgleDcmLabel)
                        ) {

                    // The component's own bounds are used here, and the component itself is not
                    // removed from the container; only the new rectangle is added.
                    OcgleDcmBaseItem tempbaseItem = (OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)selectItemArray[i]).entityId);
                    if (tempbaseItem != null && tempbaseItem.isDisappear()) {
                        Rectangle2D bounds = selectItemArray[i].getItemBounds();
                        OcgleDcmRectangle rectangle = new OcgleDcmRectangle();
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
                        updateDcmQuestionGroup((OcgleDcmBaseItem)rectangle);
                        rectangle.setItemBounds(bounds.getX(), bounds.getY(),bounds.getWidth(), bounds.getHeight());
                        updateCBdetailsForVisualApp(tempbaseItem, (LayoutItem)rectangle);

                        m_layoutBaseContainer.addItem(rectangle);
                        m_layoutBaseContainer.repaintItem();
                    }
                } else if (selectItemArray[i] instanceof OcgleDcmGroupContainer
                        && ((OcgleDcmGroupContainer)selectItemArray[i]).containsField()
                        && ((OcgleDcmGroupContainer)selectItemArray[i]).frozen.equalsIgnoreCase("N")) {
                    ((OcgleDcmGroupContainer)selectItemArray[i]).transformToRectangleMultiple();
                }
            }
        }
        setChanged();

    }

    public void doTransformToBoxSetOK() {

        // The format must contain at least one 'C' or 'c' cell. trim() never returns null and
        // never leaves a single space, so only the length and 'C' checks can reject input.
        String formatString = m_ocgleDisplayBoxDialog.displayboxFormatstring.getText().trim();
        if (formatString == null ||
                formatString.length() == 0 ||
                formatString.equalsIgnoreCase(" ") ||
                !(formatString.indexOf("C") >= 0 || formatString.indexOf("c") >= 0)) {
            Alert alert = new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("DISPLAYBOX_INCORRECT_FORMAT"), 1, 1);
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
            Alert alert = new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("DISPLAYBOX_INCORRECT_NUM"), 1, 1);
            alert.runAlert();
            return;
        }
        // Spaces may be zero width, but cells and the height must be positive; cellWidth is also
        // used as a divisor in doTransformToBoxSet.
        if (cellWidth <= 0 || spaceWidth < 0 || height <= 0) {
            Alert alert = new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("DISPLAYBOX_INCORRECT_NUM"), 1, 1);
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

    /**
     * Replaces the first selected item with a display box of the given size. The box keeps the
     * item's entity id, attributes and frozen state.
     */
    public void doTransformToBoxSet(double width, double height, double cellWidth, double spaceWidth, String formatString) {

        OcgleDcmBaseItem tempItem = (OcgleDcmBaseItem)m_bounds.getSelectedItems()[0];

        Rectangle2D bounds = tempItem.getItemBounds();

        // The space width is stored as a fraction of a cell, so 4 pt against a 10 pt cell gives
        // 0.4.
        double spaceWidthPer = spaceWidth / cellWidth;

        OcgleDcmDisplayBox box = new OcgleDcmDisplayBox();
        box.format = formatString;
        box.spacePercentage = spaceWidthPer;
        box.entityId = tempItem.entityId;
        box.ocgleComponentItem = tempItem.ocgleComponentItem;
        box.ocgleDCMQuestionAttributes = tempItem.ocgleDCMQuestionAttributes;
        box.ocgleFont = tempItem.ocgleFont;
        box.ocgleFormBehavior = tempItem.ocgleFormBehavior;
        box.ocgleVisualSettings = tempItem.ocgleVisualSettings;
        box.promptRef = tempItem.promptRef;
        box.blockId = tempItem.blockId;
        box.entityType = "FormField";

        box.fieldName = tempItem.fieldName;
        box.promptRef = tempItem.promptRef;
        box.visible = tempItem.visible;
        box.transparent = tempItem.transparent;
        box.readOnly = tempItem.readOnly;
        box.ocgleParent = this;
        box.frozen = tempItem.frozen;
        box.rotation = tempItem.rotation;
        m_ocgleEntityList.remove(tempItem.entityId);
        m_ocgleEntityList.put(box.entityId, box);

        //add to question group
        updateDcmQuestionGroup((OcgleDcmBaseItem)box);
       // A horizontal line becomes a box 12 pt high just above the line, ignoring the requested
       // height. The repaint below uses the same rectangle.
       if(tempItem instanceof OcgleDcmHLine)
       {
           box.setItemBounds(bounds.getX(), bounds.getY()-12,width, 12);
       }else
       {
           box.setItemBounds(bounds.getX(), bounds.getY(),width, height);
       }
       m_layoutBaseContainer.removeItem(tempItem);
       m_layoutBaseContainer.addItem(box);
        //a horizontal line turned into a display box gets a fixed height of 12 pt
        if(tempItem instanceof OcgleDcmHLine)
        {
           m_layoutBaseContainer.repaintItem(bounds.getX(), bounds.getY(), width, 12);
        }else
        {
           m_layoutBaseContainer.repaintItem(bounds.getX(), bounds.getY(), width, height);
        }
System.out.println("doTransformToBoxSet end...");
// A frozen box is locked against moving and resizing, matching the frozen flag it inherited.
if (box.frozen.equalsIgnoreCase("Y")) {
        BoundsTool.setMovable(box, false);
        BoundsTool.setResizable(box, false);
    }
    setChanged();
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
    		if ((selectedItems[i] instanceof OcgleDcmBaseItem) &&
    				(((OcgleDcmBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField")) &&
    				(((OcgleDcmBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("N"))) {
    			OcgleDcmBaseItem srcItem = (OcgleDcmBaseItem)selectedItems[i];
    			Rectangle2D rt = srcItem.getItemBounds();
    			OcgleDcmDisplayBox box = new OcgleDcmDisplayBox();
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
    			if (srcItem instanceof OcgleDcmHLine) {
    				box.setItemBounds(rt.getX(),rt.getY() - 12.0,width,12.0);
    			} else {
    				box.setItemBounds(rt.getX(),rt.getY(),width,height);
    			}
    			updateCBdetailsForVisualApp(srcItem, box);

    			// The source item is swapped out of the layout so that only the box is drawn in
    			// its place.
    			this.m_layoutBaseContainer.removeItem(srcItem);
    			this.m_layoutBaseContainer.addItem(box);
    			if (srcItem instanceof OcgleDcmHLine) {
    				this.m_layoutBaseContainer.repaintItem(rt.getX(),rt.getY(),width,12.0);
    			} else {
    				this.m_layoutBaseContainer.repaintItem(rt.getX(),rt.getY(),width,height);
    			}
    		} else if ((selectedItems[i] instanceof OcgleDcmComponentItem) &&
    					(!(selectedItems[i] instanceof OcgleDcmLabel))) {
    					// The base item is looked up by the component's entityId. A box is created
    					// only when that base item exists and reports itself as disappeared.
    					OcgleDcmBaseItem item = (OcgleDcmBaseItem)this.m_ocgleEntityList.get(((OcgleDcmComponentItem)selectedItems[i]).entityId);
    					if ((item != null) && (item.isDisappear())) {
    						Rectangle2D rt= ((OcgleDcmComponentItem)selectedItems[i]).getItemBounds();
    						OcgleDcmDisplayBox box2 = new OcgleDcmDisplayBox();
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
    						updateCBdetailsForVisualApp(item, box2);

    						this.m_layoutBaseContainer.addItem(box2);
    						this.m_layoutBaseContainer.repaintItem(rt.getX(),rt.getY(),width,height);
    						}
    				} else if ((selectedItems[i] instanceof OcgleDcmGroupContainer) &&
    								(((OcgleDcmGroupContainer)selectedItems[i]).containsField()) &&
    								(((OcgleDcmGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("N"))) {
    									((OcgleDcmGroupContainer)selectedItems[i]).transformToBoxSetMutiple(width, height, cellWidth, spaceWidth, format);
    	                 }
    		        }
    		// This is reached even when no selected item qualified, so the applet is flagged as
    		// changed either way.
    		this.setChanged();
    	}

    /**
     * This copies the conditional-block fields from the replaced item onto the new layout item. It
     * does nothing unless the target is an OcgleDcmBaseItem.
     */
    public void updateCBdetailsForVisualApp(OcgleDcmBaseItem item, LayoutItem layout){
    if((layout instanceof OcgleDcmBaseItem)){
    		OcgleDcmBaseItem boxBaseItem = (OcgleDcmBaseItem)layout;
    		boxBaseItem.m_srcQnsForCondBlock = item.m_srcQnsForCondBlock;
    		boxBaseItem.m_suppressBranchId = item.m_suppressBranchId;
    		boxBaseItem.currentYforCB = item.currentYforCB;
    }
    }
    
    
    public void doTransformToBoxSetBefore(){
     // Only the first selected item is used, and it is cast without a check, so a selection that
     // is not an OcgleDcmBaseItem throws a ClassCastException.
     OcgleDcmBaseItem baseItem = (OcgleDcmBaseItem)m_bounds.getSelectedItems()[0];
     if(baseItem instanceof OcgleDcmDisplayBox){
    	 // An existing box pre-fills the dialog with its own settings, and the space width is
    	 // rebuilt from the stored fraction. For example, a cell width of 10 at 0.5 gives a space
    	 // of 5.
    	 m_ocgleDisplayBoxDialog =
    	        new OcgleDcmDisplayBoxDialog((Frame) this.getParent(),null,true,((OcgleDcmDisplayBox)baseItem).format,((OcgleDcmDisplayBox)baseItem).cellWidth, ((OcgleDcmDisplayBox)baseItem).cellWidth * ((OcgleDcmDisplayBox)baseItem).spacePercentage,
     	          ((OcgleDcmDisplayBox)baseItem).cellHeight, m_ocgleUnit, this);
     }
     else{
     	String tempFormat = getDefaultDisplayBoxFormatString(baseItem);
     	// The default cell is 1.2 times the font's average character width, and the space is half
     	// of that cell.
     	double tempCellWidth = (double)OcgleUtils.getAverageWidthByFont(baseItem.ocgleFont)*1.2;
     	double tempWidthOfSpace = tempCellWidth*0.5;
     	double tempCellHeight = OcgleUtils.getHeightByFont(baseItem.ocgleFont);
     	// Only a horizontal line uses the font height. Every other item keeps its current height.
     	if(!(baseItem instanceof OcgleDcmHLine) ) {
     		tempCellHeight = baseItem.getItemSize().getHeight();
     	}
     	
     	m_ocgleDisplayBoxDialog =
     	        new OcgleDcmDisplayBoxDialog((Frame) this.getParent(),null,true,tempFormat,tempCellWidth, tempWidthOfSpace,
     	          tempCellHeight, m_ocgleUnit, this);
      }
     
      m_ocgleDisplayBoxDialog.show();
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
     	if(selectedItems[i] instanceof OcgleDcmDisplayBox){
     		curSpaceWidth = ((OcgleDcmDisplayBox)selectedItems[i]).cellWidth*((OcgleDcmDisplayBox)selectedItems[i]).spacePercentage;
     	}else if((selectedItems[i] instanceof OcgleDcmBaseItem) &&
     								(((OcgleDcmBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField"))){
     			double tempCellWidth = (double)OcgleUtils.getAverageWidthByFont(((OcgleDcmBaseItem)selectedItems[i]).ocgleFont)*1.2;
     			curSpaceWidth = tempCellWidth*0.5;
     		}else if(selectedItems[i] instanceof OcgleDcmGroupContainer){
     		curSpaceWidth = ((OcgleDcmGroupContainer)selectedItems[i]).getDefaultSpaceWidthMutiple();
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
     
     public void doTransformToBoxSetBeforeMultiple(){
     	String tempFormat = getDefaultFormatMultiple();
     	double tempWidthOfSpace = getDefaultSpaceWidthMutiple();
     	double tempCellWidth = getDefaultCellWidthMultiple();
     	double tempCellHeight = getDefaultCellHeightMultiple();
     	m_ocgleDisplayBoxDialog =
     	        new OcgleDcmDisplayBoxDialog((Frame) this.getParent(),null,true,tempFormat,tempCellWidth, tempWidthOfSpace,
     	          tempCellHeight, m_ocgleUnit, this);
     	 WindowUtils.centerWindow(m_ocgleDisplayBoxDialog,(Frame) this.getParent());
     	m_ocgleDisplayBoxDialog.show();
     }
     
     public String getDefaultDisplayBoxFormatString(OcgleDcmBaseItem baseItem){
     	String defaultFormatString = null;
     	int i;
     	// A comb already carries a format, and it is returned as-is, even if it is null.
     	if(baseItem instanceof OcgleDcmComb){
     	return ((OcgleDcmComb)baseItem).format;
     	}
     	
     	OcgleDcmQgroup dcmQGroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(baseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId);
     	if((dcmQGroup != null) && (dcmQGroup.dcmQuestions.get(baseItem.ocgleDCMQuestionAttributes.dcmQuestionId) != null)){
     		OcgleDcmQuestion dcmQuestion = (OcgleDcmQuestion)dcmQGroup.dcmQuestions.get(baseItem.ocgleDCMQuestionAttributes.dcmQuestionId);
     		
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
     
     public void doTransformToCombMultiple(){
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
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("CORRECT_OUTER_HEIGHT"),1,
     		          1).runAlert();
     		return;
     		}
     		if(m_ocgleFormatMaskDialog.heightOfInnerComb.getText() == null ||
     				m_ocgleFormatMaskDialog.heightOfInnerComb.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.heightOfInnerComb.getText().equalsIgnoreCase(" ") ||
     				 new Double(m_ocgleFormatMaskDialog.heightOfInnerComb.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("CORRECT_INNER_HEIGHT"),1,
     		          1).runAlert();
     		return;
     		}
     		if(m_ocgleFormatMaskDialog.widthOfCell.getText() == null ||
     				m_ocgleFormatMaskDialog.widthOfCell.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.widthOfCell.getText().equalsIgnoreCase(" ") ||
     				new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("CORRECT_COMB_CELL"),1,
     		          1).runAlert();
     		return;
     		}
     		if(m_ocgleFormatMaskDialog.widthOfSpace.getText() == null ||
     				m_ocgleFormatMaskDialog.widthOfSpace.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.widthOfSpace.getText().equalsIgnoreCase(" ") ||
     				new Double(m_ocgleFormatMaskDialog.widthOfSpace.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("CORRECT_SPACE_CELL"),1,
     		          1).runAlert();
     		return;
    		}
     	}
     	catch (Exception ev)
        {
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"),1,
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
     * Turns every selected editable form field into a comb of cells described by patternStr.
     * Frozen fields are skipped, and group containers that hold a field do their own transform.
     */
    private void transformToComb(String patternStr, double endHeight, double cellWidth, double innerHeightPercent, double spaceWidthPercent) {
        System.out.println("transform to Comb start ");
        LayoutItem[] selectedItems = m_bounds.getSelectedItems();

        for (int i = 0; i < selectedItems.length; i++) {
            // Only unfrozen FormField base items are replaced here. frozen and entityType are read
            // without a null check, so both must be set.
            if (selectedItems[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField") && ((OcgleDcmBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
                Rectangle2D rect = selectedItems[i].getItemBounds();
                OcgleDcmComb comb = new OcgleDcmComb(patternStr);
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
                comb.blockId = ((OcgleDcmBaseItem)selectedItems[i]).blockId;
                comb.entityId = ((OcgleDcmBaseItem)selectedItems[i]).entityId;
                comb.ocgleComponentItem = ((OcgleDcmBaseItem)selectedItems[i]).ocgleComponentItem;
                comb.ocgleDCMQuestionAttributes = ((OcgleDcmBaseItem)selectedItems[i]).ocgleDCMQuestionAttributes;
                comb.ocgleFont = ((OcgleDcmBaseItem)selectedItems[i]).ocgleFont;
                comb.ocgleFormBehavior = ((OcgleDcmBaseItem)selectedItems[i]).ocgleFormBehavior;
                comb.ocgleVisualSettings = ((OcgleDcmBaseItem)selectedItems[i]).ocgleVisualSettings;
                comb.promptRef = ((OcgleDcmBaseItem)selectedItems[i]).promptRef;
                comb.entityType = "FormField";
                comb.fieldName = ((OcgleDcmBaseItem)selectedItems[i]).fieldName;
                comb.promptRef = ((OcgleDcmBaseItem)selectedItems[i]).promptRef;
                comb.visible = ((OcgleDcmBaseItem)selectedItems[i]).visible;
                comb.transparent = ((OcgleDcmBaseItem)selectedItems[i]).transparent;
                comb.readOnly = ((OcgleDcmBaseItem)selectedItems[i]).readOnly;
                comb.frozen = ((OcgleDcmBaseItem)selectedItems[i]).frozen;
                comb.rotation = ((OcgleDcmBaseItem)selectedItems[i]).rotation;
                comb.ocgleParent = this;
                // A horizontal line is replaced by a comb lifted 12 units above it and sized to
                // one line of the field's font. Any other item keeps its top-left corner and uses
                // endHeight.
                if( selectedItems[i] instanceof OcgleDcmHLine)
                    comb.setItemBounds(rect.getX(), rect.getY() - 12.0, (width * comb.cellWidth), OcgleUtils.getHeightByFont(comb.ocgleFont));
                else
                    comb.setItemBounds(rect.getX(), rect.getY(), (width * comb.cellWidth), comb.endHeight);

                // The swap below happens only after the question group is updated. The old entry
                // is removed first and the comb is put under the same entityId.
                updateDcmQuestionGroup(comb);
                m_ocgleEntityList.remove(((OcgleDcmBaseItem)selectedItems[i]).entityId);
                m_ocgleEntityList.put(comb.entityId, comb);
                updateCBdetailsForVisualApp(((OcgleDcmBaseItem)selectedItems[i]), comb);

                // The old item is removed from the page before the comb is added, so both are
                // never shown together.
                m_layoutBaseContainer.removeItem(selectedItems[i]);
                m_layoutBaseContainer.addItem(comb);
                m_layoutBaseContainer.repaintItem();
            } else if(selectedItems[i] instanceof OcgleDcmComponentItem && !(selectedItems[i] instanceof OcgleDcmLabel )) {

                // find the base item behind the component
                OcgleDcmBaseItem baseItem = (OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)selectedItems[i]).entityId);
                // A component without a base item in the entity map, or whose base item has not
                // disappeared, is left unchanged.
                if(baseItem != null && baseItem.isDisappear()) {
                    Rectangle2D rect = selectedItems[i].getItemBounds();
                    OcgleDcmComb comb = new OcgleDcmComb(patternStr);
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
                    updateCBdetailsForVisualApp(baseItem, comb);
                    // No removeItem happens in this branch; the component stays and the comb is
                    // added beside it.
                    m_layoutBaseContainer.addItem(comb);
                    m_layoutBaseContainer.repaintItem();
                }
            } else if(selectedItems[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)selectedItems[i]).containsField() && ((OcgleDcmGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
                ((OcgleDcmGroupContainer)selectedItems[i]).transformToComb(patternStr, endHeight, cellWidth, innerHeightPercent, spaceWidthPercent);
            }
        }
        System.out.println("transform to Comb end");
        // The document is marked changed even when no selected item qualified.
        setChanged();
        selectedItems = null;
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
                if (layoutItems[i] instanceof OcgleDCMPageBreak || isFrozen(layoutItems[i]))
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
        if (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).frozen.equalsIgnoreCase("Y"))
            val = true;
        else if (item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y"))
            val = true;
        else if (item instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)item).frozen.equalsIgnoreCase("Y"))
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
                if (selectedItems[i] instanceof OcgleDcmComponentItem) {
                    ((OcgleDcmComponentItem)selectedItems[i]).upperLeftX_tab = selectedItems[i].getItemLocation().getX();
                    ((OcgleDcmComponentItem)selectedItems[i]).upperLeftY_tab = selectedItems[i].getItemLocation().getY();
                }
                vector.addElement(selectedItems[i]);
            }
            vector.sort(3);
            // Starts after the last item in sorted order among the selected items.
            int index = getIndex(((LayoutItem)vector.elementAt(vector.size() - 1)).getItemLocation().getX(), ((LayoutItem)vector.elementAt(vector.size() - 1)).getItemLocation().getY());
            return index;
        } else if (selectedItems.length == 1) {
            if (selectedItems[0] instanceof OcgleDcmLabel) {
                int index = m_ocgleLabelList.indexOf((OcgleDcmLabel)selectedItems[0]);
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
            if (childLayoutItems[i] instanceof OcgleDcmLabel) {
                m_ocgleLabelList.addElement((OcgleDcmLabel)childLayoutItems[i]);
            }
        }
        int size = m_ocgleLabelList.size();
        if (m_ocgleLabelList != null && m_ocgleLabelList.size() > 0) {
            // The _tab positions must be set before sort(3), which orders by them.
            calculatePositionForSpellCheck();
            m_ocgleLabelList.sort(3);
        }
    }

    private void calculatePositionForSpellCheck() {
        int size = m_ocgleLabelList.size();
        for (int i = 0; i < size; i++) {
            // Labels that have been added to a group keep their existing _tab position.
            if(!((OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).addToGroup) {
                ((OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).upperLeftX_tab = ((OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).getItemLocation().getX();
                ((OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).upperLeftY_tab = ((OcgleDcmLabel)m_ocgleLabelList.elementAt(i)).getItemLocation().getY();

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
     * Reads the whole stream in 4096-byte chunks. Each chunk is decoded separately with the
     * default charset, so a multi-byte character that is split across chunks can decode wrongly.
     */
    private static StringBuffer streamToBuffer(InputStream in) throws IOException {
        StringBuffer out = new StringBuffer();
        byte b[] = new byte[4096];
        for (int n; (n = in.read(b)) != -1;) {
            out.append(new String(b, 0, n));
        }
        return out;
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
     * A menu entry that carries the edit it will undo or redo. isUndo tells which of the two it
     * performs.
     */
    protected static class UndoMenuItem extends LWMenuItem {


        protected UndoableEdit _edit;
        protected boolean _isUndo;
        private final OcgleDcmApplet _applet;


        UndoMenuItem(OcgleDcmApplet applet, String label, UndoableEdit edit, boolean isUndo) {
            super(label);
            _applet = applet;
            _edit = edit;
            _isUndo = isUndo;
        }

        UndoableEdit getEdit() {
            return _edit;
        }

        boolean isUndo() {
            return _isUndo;
        }

    }

}
