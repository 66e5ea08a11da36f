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
  public static int PAGE_BOTTOM = 720;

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

  protected BaseContainer m_baseContainer;

  protected BaseContainer m_layoutBaseContainer;
  protected BaseContainer m_notLayoutBaseContainer;

  protected RulerScrollBox m_canvasScrollBox;

  protected boolean m_changed = false;
  protected boolean m_isPixelsPerEngineUnitSet = false;
  protected boolean m_isValidLayout;
  protected OcgleDcmCanvas m_ocgleCanvas;

  protected String m_title = "NOT SET";
  protected boolean m_useTips;

  protected Vector m_ocgleNavigatePageVector = new Vector();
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
  public Vector m_ocgleErrors= null;

  protected OcgleDcmOrderByClickSelectionListener m_ocgleOrderByClickSelectionListener;
  protected OcgleDcmOrderByEnterSelectionListener m_ocgleOrderByEnterSelectionListener;
  protected OcgleDcmClipboardToolListener m_ocgleClipboardToolListener;
  protected BoundsTool m_bounds;
  protected FocusTool m_focus;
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
  protected OcgleDcmToolBar m_ocgleToolBar;
  protected static OcgleDcmFontBar m_ocgleFontBar;
  protected OcgleDcmStatusBar m_ocgleStatusBar;
  public OcgleDcmMenu m_ocgleMenu;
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
  protected OcgleDcmDistanceRepeatDialog m_ocgleDistanceRepeatDialog;
  protected OcgleDcmEditPropertyDialog m_ocgleEditPropertyDialog ;
  protected OcgleDcmInsertImageDialog m_ocgleInsertImageDialog ;
  protected OcgleDcmDisplayBoxDialog m_ocgleDisplayBoxDialog ;

  protected OcgleDcmFontEditDialog m_ocgleFontEditDialog ;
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

  public int m_ocgleCurrentLaidoutMode = LAID_OUT;
  public StringBuffer stringBuffer = new StringBuffer();

  public StringBuffer dcmQGStringBuffer = new StringBuffer();
  public Vector m_ocgleDCMBlockList = new Vector();
  public Vector m_ocgleDCMBlockListInputObject = new Vector();
  public Vector m_ocgleBlockStringVector = null;
  public Hashtable m_ocgleDCMQGroupHashtable = new Hashtable();
  public Hashtable m_ocgleDciTypeFacesHashtable = new Hashtable();
  public Hashtable m_ocgleJavaAcrobatHashtable = new Hashtable();
  public Hashtable m_ocgleAcrobatJavaHashtable = new Hashtable();
  public Hashtable m_ocgleDisplayBoxFormatHashtable = new Hashtable();

  public int sequenceNumber = 0;
  public int leGroupSequenceNumber = 0;
  public int entitySequenceNumber = 0;

  public Vector m_ocglePageBreakList = new Vector();
  public OcgleDCMPageBreak m_ocgleVerticalBlockDivider = null;
  public OcgleDCMPageBreak m_ocgleBlockDividerNotLaidOut = null;

  public Hashtable m_ocgleEntityList = new Hashtable();
  public Hashtable m_ocgleInputObjectList = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupList = new Hashtable();
  public Hashtable m_ocgleCheckboxList = new Hashtable();

  /**
   * These tables mirror the four above but hold the not-laid-out layout.
   */
  public Hashtable m_ocgleEntityListNotLaidOut = new Hashtable();
  public Hashtable m_ocgleInputObjectListNotLaidOut = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupListNotLaidOut = new Hashtable();
  public Hashtable m_ocgleCheckboxListNotLaidOut = new Hashtable();

  public Hashtable m_ocgleLEGroupList = new Hashtable();
  public Vector dciTemplates = null;
  public Vector dciFltIds = null;
  protected String curTemplate = null;
  /**
   * -1 is the value before any template has been chosen.
   */
  protected int curTemplateNum = -1;
  protected String curFltTemplateId = null;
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
  public int m_ocgleUnit = POINTS ;
  public double inches_to_point = 72;
  /**
   * This equals 72 points per inch divided by 2.54 cm per inch.
   */
  public double centimeter_to_point = 28.3465 ;
  public double pixel_to_point = 0.9609609609609608;

  public boolean revertForm = false;

  public int editorMode = OcgleConstant.DCM_EDITOR;

  public Vector m_ocgleInputObjectVectors = null;
  public Vector m_ocgleCheckboxVectors = null;
  public boolean m_ocgleChangesSave = true;
  public boolean m_ocgleFieldValidation = false;
  public OcgleUtils m_ocgleUtils = new OcgleUtils();
  public double max_width = 0;
  public double max_height = 0;
  public GridSnap m_ocgleGridSnap = new GridSnap();
  public boolean alignEditAdd = false;
  /**
   * A zoom factor of 1.0 means the canvas is not zoomed.
   */
  public double m_ocgleZoomFactor = 1.0;
  public String defaultPromptFontSize = null;
  public String defaultPromptFontName = null;
  /**
   * At 72 points per inch, 540 points is 7.5 inches.
   */
  public double ffl_block_width = 540;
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

}
