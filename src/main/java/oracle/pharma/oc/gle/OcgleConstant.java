/*
 * Holds the shared tag names, numeric codes and layout dimensions that code in the package refers
 * to by name instead of by literal. Most members are static final and initialised with literals,
 * which makes them compile-time constants that the compiler copies into each class using them.
 * Changing such a value therefore means recompiling those classes. The page orientation and editor
 * type fields are static but not final, so they can be reassigned at run time.
 */
package oracle.pharma.oc.gle;

/**
 * Has only static members and the implicit public constructor, so instances carry no state.
 */
public class OcgleConstant
{

  /**
   * Tag values are compared as exact, case-sensitive strings. Each value must keep its spelling,
   * including the mix of underscores, capitals and camel case such as DCM_Layout_SN.
   */
  public static final String DCMFRAGMENTLAYOUT = "DCMFragmentLayout";
  public static final String DCIFLT = "DCIFLT";
  public static final String DCIFLTID = "DCIFLTID";
  public static final String DCMFRAGMENTLAYOUTID = "DCMFragmentLayoutID";
  public static final String DCM_ID = "DCM_ID" ;
  public static final String DCM_LAYOUT_SN = "DCM_Layout_SN"; 
  public static final String DCM_SUBSET_SN = "DCM_Subset_SN";

  public static final String ADDITIONS = "AdditionsBlock";
  public static final String HEADERBLOCK = "HeaderBlock";
  public static final String FOOTERBLOCK = "FooterBlock"; 
  public static final String UNUSEDHEADERFIELDSBLOCK = "UnusedHeaderFieldsBlock";
  public static final String UNUSEDFOOTERFIELDSBLOCK = "UnusedFooterFieldsBlock";
  public static final String BLOCKS = "Blocks";
  public static final String DCMBLOCKS = "DCMBlocks";
  public static final String DCMBLOCK = "DCMBlock";
  public static final String DCMMODULESN = "DCM_Module_SN"; 
  public static final String INKS = "Inks";
  public static final String INK = "Ink";
  public static final String INKID = "InkID";
  public static final String INKREF = "InkRef";
   
  public static final String BLOCK = "Block";
  public static final String BLOCKID = "BlockID"; 
  public static final String GEOMETRY = "Geometry";
  public static final String UPPERLEFTX = "UpperLeftX";
  public static final String UPPERLEFTY = "UpperLeftY";
  public static final String LOWERRIGHTX = "LowerRightX";
  public static final String LOWERRIGHTY = "LowerRightY";
  public static final String ROTATION = "Rotation";
  public static final String FROZEN = "Frozen";
  public static final String ENTITY = "Entity";
  public static final String ENTITIES = "Entities";
  public static final String ENTITYID = "EntityID";
  public static final String TEXTSTRING = "TextString";
  public static final String FONT = "Font";
  public static final String FACE = "Face";
  public static final String SIZE = "Size";
  public static final String BOLD = "Bold";
  public static final String ITALIC = "Italic";
  public static final String UNDERLINE = "Underline";
  public static final String STRIKEOUT = "Strikeout";
  public static final String TEXTCOLOR = "TextColor";
	public static final String SUPERSCRIPT = "Superscript";
	public static final String SUBSCRIPT = "Subscript";
  public static final String STRING = "String";
	public static final String VISUALSETTINGS = "VisualSettings";
  public static final String BORDER = "Border";
  public static final String DASH = "Dash";
  public static final String LINEWIDTH = "LineWidth";
  public static final String FILLPATTERN = "FillPattern";
  public static final String FILLFOREGROUNDCOLOR = "FillForegroundColor";
  public static final String FILLBACKGROUNDCOLOR = "FillBackgroundColor";
  public static final String LINEPATTERN = "LinePattern";
  public static final String LINEFOREGROUNDCOLOR = "LineForegroundColor";
  public static final String LINEBACKGROUNDCOLOR = "LineBackgroundColor";
  public static final String FORMFIELD = "FormField";
  public static final String PROMPTREF = "PromptRef";
  public static final String VISUALIZATIONOBJECT = "VisualizationObject";
  /**
   * Same string as BOXSHAPE_RECTANGLE below, so an equals check alone cannot tell which of the two
   * constants a value came from.
   */
  public static final String RECTANGLE = "Rectangle";
  public static final String CORNERRADIUS = "CornerRadius";
  public static final String INPUTOBJECT = "InputObject";
  public static final String FORMBEHAVIOR = "FormBehavior";
  public static final String FIELDNAME = "FieldName";
  public static final String ALIGNMENT = "Alignment";
  public static final String TABORDER = "TabOrder";
  public static final String READONLY = "ReadOnly";
  public static final String VISIBLE = "Visible";
  public static final String TRANSPARENT = "Transparent";
  public static final String MULTILINE = "Multiline";
  public static final String DISPLAYLENGTH = "DisplayLength";
  public static final String CONDITIONALBRANCH = "ConditionalBranch";

  /**
   * From here the values switch to lower camel case, such as condBlockId, so a constant's name
   * does not show the casing of its value.
   */
  public static final String CONDITIONALBRANCHID = "condBlockId";
  public static final String SUPPRESS_BRNCH_ID = "suppressBlockId";
  /**
   * Both hold key strings, not the bounds themselves.
   */
  public static final String CB_MIN_Y = "cb_minY";
  public static final String CB_MAX_Y = "cb_maxY";

  public static final String TARGET_QN = "trgtQn";  
  public static final String BLK_QN_NODE = "blkQuestion";
  public static final String SRC_QN_NODE = "srcQuestion";
  
  public static final String LINE_LABEL = "lineLabel";
  public static final String NUM_OF_BLKS = "numOfBlks";
  public static final String BLOCK_NUM = "blockNum";
  public static final String ID = "id";
  public static final String BLOCK_TYPE = "blockType";
  
  /**
   * BLOCK_START and BLOCK_END contain a space, and BEGIN, END and INDICATOR_BLOCK start with an
   * underscore. No other constant in this class uses either, so none of these five equals a tag
   * name above.
   */
  public static final String BLOCK_START = "Begin Block";
  public static final String BLOCK_END = "End Block";
  public static final String BEGIN = "_begin";
  public static final String END = "_end";
  public static final String INDICATOR_BLOCK = "_BLOCK-IND";
  
  public static final String FONT_NOT_SUPPORTED = "FONT_NOT_SUPPORTED";
  
  /**
   * DCMQUESTIONATTRIBUTES, DCIHQUESTIONATTRIBUTES and DCMHQUESTIONATTRIBUTES further down hold
   * three different strings that differ by one or two letters.
   */
  public static final String DCMQUESTIONATTRIBUTES = "DCMQuestionAttributes";  
  public static final String DCIHQUESTIONATTRIBUTES = "DCIHQuestionAttributes";  
  public static final String DCMQUESTIONGROUPID = "DCM_Question_Group_ID";  
  public static final String DCMQUESTIONID = "DCM_Question_ID";  
  public static final String REPEATSN = "Repeat_SN";  
  public static final String QUESTIONNAME = "Question_Name";  
  public static final String INDICATORFLAG = "Indicator_Flag";  
  public static final String SASNAME = "SAS_Name";  
  public static final String DISCRETEVALGRPID = "Discrete_Val_Grp_ID";  
  public static final String DISCRETEVALGRPSUBSETNM = "Discrete_Val_Grp_Subset_Nm";  
  public static final String ALPHADVGID = "Alpha_DVG_ID";  
  /**
   * Its value ends in _Num, while the value of DISCRETEVALGRPSUBSETNM ends in _Nm. Each must be
   * used exactly as written.
   */
  public static final String ALPHADVGSUBSETNM = "Alpha_DVG_Subset_Num";  
    
  /**
   * Same value as BOXSHAPE_ELLIPSE below.
   */
  public static final String ELLIPSE = "Ellipse";
  public static final String LINE = "Line";
  public static final String X1 = "X1";
  public static final String Y1 = "Y1";
  public static final String X2 = "X2";
  public static final String Y2 = "Y2";
  
  /**
   * The two direction codes are distinct int literals and, being final, can serve as switch case
   * labels.
   */
  public static final int UPPERLEFT_TO_RIGHTBOTTOM = 1;
  public static final int LOWERLEFT_TO_RIGHTTOP = 2;

  //  Tags for Text Field and Box Group     
  public static final String COMB = "Comb"; 
  public static final String FORMAT = "Format"; 
  public static final String CELLHEIGHT = "CellHeight"; 
  public static final String CELLWIDTH = "CellWidth"; 
  public static final String SPACEWIDTH = "SpaceWidth"; 
  public static final String ENDHEIGHT = "EndHeight"; 
  public static final String DISPLAYINFIELDS = "DisplayInFields"; 
  /**
   * The two Percentage names hold key strings; no numeric range is fixed in this class.
   */
  public static final String SPACEWIDTHPERCENTAGE = "SpaceWidthPercentage"; 
  public static final String INNERHEIGHTPERCENTAGE = "InnerHeightPercentage"; 
  public static final String DISPLAYBOXGROUP = "DisplayBoxGroup"; 
  public static final String PARSEDFIELD = "ParsedField"; 
  public static final String NUMBEROFBOXES = "NumberOfBoxes"; 
  public static final String DISPLAYFIELDVALUEINBOXES = "DisplayFieldValueInBoxes";
  public static final String TEXTFIELD = "TextField";
  public static final String CHECKBOXGROUP = "CheckboxGroup";
    
  // tags for CheckBox 
  public static final String BOXSHAPE = "BoxShape";
  /**
   * The shape values repeat RECTANGLE and ELLIPSE, and the four check styles are plain capitalised
   * words. All of them are matched as exact strings.
   */
  public static final String BOXSHAPE_RECTANGLE = "Rectangle";
  public static final String BOXSHAPE_ELLIPSE = "Ellipse";
  public static final String CHECKSTYLE = "CheckStyle";
  public static final String CHECKSTYLE_CHECK = "Check";
  public static final String CHECKSTYLE_CIRCLE = "Circle";
  public static final String CHECKSTYLE_CROSS = "Cross";
  public static final String CHECKSTYLE_SQUARE = "Square";
  public static final String UNCHECKEDEXPORTVALUE = "UncheckedExportValue";
  public static final String CHECKBOX = "Checkbox";
  public static final String CHECKBOXID = "CheckboxID";
  public static final String EXPORTVALUE = "ExportValue";
  public static final String LABELREF = "LabelRef";
  public static final String FIELDPOSITIONS = "FieldPositions";
  public static final String FIELDPOSITION = "FieldPosition";
  public static final String SEQUENCE = "Sequence";  
  public static final String GRAPHIC = "Graphic";
  public static final String GRAPHICLOCATOR = "GraphicLocator";
  /**
   * Its value contains tildes, which no other constant here uses, so it cannot equal any tag name
   * in this class.
   */
  public static final String RECORD_Q_GROUP = "~R~";
  
  /**
   * Single-character separator. A part joined with it must not itself contain a colon if the
   * joined value is to be split back into the same parts.
   */
  public static final String FIELD_SEPARATOR = ":";
  public static final String LEGROUP = "LEGroup";
  public static final String LEGROUPS = "LEGroups";
  public static final String ENTITYREF = "EntityRef";
  public static final String CHECKBOXREF = "CheckboxRef";
  
  public static final String TEXTSETTINGS = "TextSettings";
  public static final String JUSTIFY = "Justify";
  public static final String LEFT = "Left";
  public static final String RIGHT = "Right";
  public static final String CENTER = "Center";
  
// These are page orientation tags
  public static int VERTICAL   = 0;
  /**
   * This field and VERTICAL above are static but not final, so any class can reassign them. They
   * are not compile-time constants either, so a switch cannot use them as case labels.
   */
  public static int HORIZONTAL = 1;

//  Editor types
  public static int DCM_EDITOR = 1;
  /**
   * DCM_EDITOR above and the codes here follow the same rule: they are mutable, and callers read
   * them at run time instead of having them copied in.
   */
  public static int DCI_EDITOR = 2;
  public static int FLT_EDITOR = 3;
  public static final String PAGE = "Page";
  public static final String PAGESEQUENCE = "PageSequence";
  
  // Tags specific to DCI form layout
  public static final String DCIFORMLAYOUT = "DCIFormLayout";
  public static final String DCI_ID = "DCI_ID";
  public static final String DCI_FORM_LAYOUT_VERSION = "DCI_FORM_Layout_Version";
  /**
   * Differs from DCMQUESTIONATTRIBUTES by the single letter H, in both name and value.
   */
  public static final String DCMHQUESTIONATTRIBUTES = "DCMHQuestionAttributes";
   

  /**
   * Save codes 0 to 3 are consecutive. A Java int field left at its default of 0 would therefore
   * select SAVEDCM.
   */
  public static final int SAVEDCM = 0;
  public static final int SAVEHEADERBLOCK = 1;
  public static final int SAVEFOOTERBLOCK = 2;
  public static final int SAVEDCMHEADER = 3;

  /**
   * Sort codes run from 1 to 6 and are all distinct, so 0 matches none of them.
   */
  public static final int SORTMETHOD_TABORDER = 1;
  public static final int SORTMETHOD_BLOCKID = 2;
  public static final int SORTMETHOD_ROWCOL = 3;
  public static final int SORTMETHOD_TABPOS = 4;
  public static final int SORTMETHOD_XPOS = 5;
  public static final int SORTMETHOD_YPOS = 6;


  /**
   * Minimum coordinates and margins are kept per editor type. The DCI and DCM minimums are equal
   * here at 12.0 and 1.0, while the FLT minimums are 2.0 and 1.9.
   */
  public static final double DCI_MIN_X = 12.0;
  public static final double DCI_MIN_Y = 1.0;
  public static final double DCI_RIGHT_MARGIN = 1.0;
  public static final double DCM_RIGHT_MARGIN = 1.0;
  public static final double DCI_BOTTOM_MARGIN = 0.0;
  public static final double DCM_MIN_X = 12.0;
  public static final double DCM_MIN_Y = 1.0;
  public static final double FLT_MIN_X = 2.0;
  public static final double FLT_MIN_Y = 1.9;

  /**
   * Fixed tab-order dimensions, 30.0 wide and 12.0 high. Unlike the other constants, these two
   * names are in lower camel case.
   */
  public static final double tabOrderWidth = 30.0;
  public static final double tabOrderHeight = 12.0;
  
  // Tags for flex tool
  public static final String FLEXNAME = "FlexName"; 
  public static final String FLEXDESCRIPTION = "FlexDescription";
  
  // For multiline text filed
  public static final String TEXTSEGMENT = "TextSegment";
  
  /**
   * Its value MultiLine has a capital L, while MULTILINE above holds Multiline, so the two are
   * different keys under a case-sensitive comparison.
   */
  public static final String MULTILINE_LABEL = "MultiLine"; 
  
}
