package oracle.dss.util.format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.format.dateFormat.OracleDateFormat;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.PropertyNode;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import oracle.dss.rules.Mergeable;
import java.text.ParseException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import oracle.bali.share.nls.LocaleUtils;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.DateFormat;
import java.util.GregorianCalendar;

/**
 * The BaseViewFormat object is used for basic formatting.
 */
public class BaseViewFormat implements oracle.dss.rules.MergeableXML
{
	/**
	 * This is a compile-time false, so code guarded by it never runs unless it is changed and
	 * rebuilt.
	 */
	protected static final boolean DEBUG = false;
	
	/**
	 * Resource Bundle name 
	 */
	private static final String m_UtilBundle =
	"oracle.dss.util.resource.UtilBundle";

	
	
	// callback interface between formatters and model
	protected BaseViewFormatCallback m_vfCallback = null;
	// determine if callback objects are used.
	/**
     * initNumberFormatOEO sets this to false while it parses and back to true afterwards, so
     * setters run during parsing do not notify m_vfCallback.
     */
	// Once this flag is set to false, no callback will be fired.
	protected boolean m_bUseCallback = true;
	
	/**
	 * These DEFAULT_* values are not what a new object starts with. The instance fields take
	 * posNumFmt (4), negNumFmt (5), posCurFmt (13) and negCurFmt (14) below, not
	 * DEFAULT_POS_NUM_FMT (0), DEFAULT_NEG_NUM_FMT (1), DEFAULT_POS_CUR_FMT (0) or
	 * DEFAULT_NEG_CUR_FMT (0).
	 */
	public static final int    DEFAULT_NUM_TYPE           = 0;
	public static final String DEFAULT_CURRENCY_SYMBOL    = "$";
	public static final boolean DEFAULT_LEADING_ZERO      = true;
	public static final int    DEFAULT_POS_NUM_FMT        = 0;
	public static final int    DEFAULT_NEG_NUM_FMT        = 1;
	public static final int    DEFAULT_POS_CUR_FMT        = 0;
	public static final int    DEFAULT_NEG_CUR_FMT        = 0;
	public static final int	   DEFAULT_SCALE_FACTOR       = 0;
    public static final int    DEFAULT_SCALE_FACTOR_EXPONENT = 0;
	/**
	 * This text is read from the resource bundle during class initialization, as are the other
	 * bundle lookups below. If the bundle or the key is missing, MissingResourceException is
	 * thrown. It surfaces as ExceptionInInitializerError, and the class cannot be used afterwards.
	 */
	public static final String DEFAULT_SCALE_DOWN_THOUSANDS_STRING = 
        java.util.ResourceBundle.getBundle(m_UtilBundle).getString("K");
	public static final String DEFAULT_SCALE_DOWN_MILLIONS_STRING  = 
        java.util.ResourceBundle.getBundle(m_UtilBundle).getString("M");
	public static final String DEFAULT_SCALE_DOWN_BILLIONS_STRING  =  
        java.util.ResourceBundle.getBundle(m_UtilBundle).getString("B");
	/**
   * These bundle lookups run at class initialization. A missing bundle or key makes loading the
   * class fail, not just a single format call.
   */
	public static final String DEFAULT_SCALE_DOWN_TRILLIONS_STRING = 
        java.util.ResourceBundle.getBundle(m_UtilBundle).getString("T");
	
	public static final String DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING = 
        java.util.ResourceBundle.getBundle(m_UtilBundle).getString("Q");

	
	/**
	 * This is a marker, not display text. The five scale-down fields start with this value. The
	 * suffixes actually read from the bundle are held in DEFAULT_SCALE_DOWN_* and the m_sSD*Loc
	 * fields.
	 */
	public static final String SCALE_DOWN_SYMBOL_BY_LOCALE	= "__sym_locale__";
	/**
	 * Both locale markers are the same character '0', and m_cThousandSeparator and
	 * m_cDecimalSeparator start with it. A stored '0' cannot show which marker was meant. It also
	 * cannot be told apart from a literal zero digit used as a separator.
	 */
	public static final char   THOU_SEP_BY_LOCALE			= '0';
	public static final char   DEC_SEP_BY_LOCALE			= '0';
	public static final String DEFAULT_NULL_STRING        = "";
	/**
	 * The true/false display strings come from the bundle and fail at class load the same way the
	 * scale-down strings do.
	 */
	private static final String DEFAULT_TRUE_STRING        =  
        java.util.ResourceBundle.getBundle(m_UtilBundle).getString("true");
	private static final String DEFAULT_FALSE_STRING       =  
        java.util.ResourceBundle.getBundle(m_UtilBundle).getString("false");
	

	

	/**
	 * Minimum datatype (inclusive).
	 */
	public static final int MIN_DATATYPE = 1;
	
	/**
	 * Datatype for boolean.
	 */
	public static final int DATATYPE_BOOLEAN = 1;
	
	/**
	 * Datatype for short.
	 */
	public static final int DATATYPE_SHORT = 2;
	
	/**
	 * Datatype for integer.
	 */
	public static final int DATATYPE_INT = 3;

	/**
	 * Datatype for long.
	 */
	public static final int DATATYPE_LONG = 4;
	
	/**
	 * Datatype for double.
	 */
	public static final int DATATYPE_DOUBLE = 5;
	
	/**
	 * Datatype for float.
	 */
	public static final int DATATYPE_FLOAT = 6;
	
	/**
	 * Datatype for string.
	 */
	public static final int DATATYPE_STRING = 7;
	
	/**
	 * Datatype for java.sql.Date, java.util.Date.
	 */
	public static final int DATATYPE_DATE = 8;
	
	/**
	 * Datatype for java.sql.Time.
	 */
	public static final int DATATYPE_TIME = 10;
	
	/**
	 * Datatype for java.sql.Timestamp.
	 */
	public static final int DATATYPE_TIMESTAMP = 11;
	
	/**
	 * Maximum datatype (inclusive).
	 */
	public static final int MAX_DATATYPE = DATATYPE_TIMESTAMP;
	


	/**
	 * Minimum number type
	 */
	public static final int MIN_NUMTYPE = 0;

	/**
	 * General number
	 */
	public static final int NUMTYPE_GENERAL = 0;

	/**
	 * Currency number
	 */
	public static final int NUMTYPE_CURRENCY = 1;

	/**
	 * Percentage number
	 */
	public static final int NUMTYPE_PERCENT = 2;

	/**
	 * Percentage number with percent symbol
	 */
	public static final int NUMTYPE_PERCENT_SYMBOL = 3;
	
	/**
	 * Max number type
	 */
	public static final int MAX_NUMTYPE = NUMTYPE_PERCENT_SYMBOL;
	
		/**
	 * Minimum name space for positive number
	 */
	public static final int MIN_POS_NUMFMT = 0;

	/**
	 * "3.14"
	 */
	public static final int POS_NUMFMT_NUM = 0;

	/**
	 * "+3.14"
	 */
	public static final int POS_NUMFMT_POS_NUM = 1;

	/**
	 *  "3.14+"
	 */
	public static final int POS_NUMFMT_NUM_POS = 2;

	/**
	 * Oracle Positive Number Const
	 */
	public static final int ORACLE_POS_NUM_CONST = 3;

	/**
	 * POS number format associated by locale
	 */
	public static final int POS_NUMFMT_BY_LOCALE = 4;
	/**
	 * Max value of POS_NUMFMT
	 */
	public static final int MAX_POS_NUMFMT = POS_NUMFMT_BY_LOCALE;
	/**
	 * Min value for negative number format
	 */
	public static final int MIN_NEG_NUMFMT = 0;

	/**
	 * "(3.14)"
	 */
	public static final int NEG_NUMFMT_OP_NUM_CP = 0;

	/**
	 * "-3.14"
	 */
	public static final int NEG_NUMFMT_NEG_NUM = 1;

	/**
	 * "3.14-"
	 */
	public static final int NEG_NUMFMT_NUM_NEG = 2;

	/**
	 * "3.14"
	 */
	public static final int NEG_NUMFMT_NUM = 3;

	/**
	 * Oracle Negative number Const
	 */
	public static final int ORACLE_NEG_NUM_CONST = 4;

	/**
	 * NEG num format associated by locale
	 */
	public static final int  NEG_NUMFMT_BY_LOCALE = 5; 

	/**
	 * Max value of NEG_NUMFMT
	 */
	public static final int MAX_NEG_NUMFMT = NEG_NUMFMT_BY_LOCALE;

	
	/**
	 * Valid positive currency layouts run from 0 through 13, and MAX_POS_CURFMT equals
	 * POS_CURFMT_BY_LOCALE.
	 */
	public static final int MIN_POS_CURFMT = 0;
	/**
	 * CUR # 
	 */
	public static final int POS_CURFMT_CUR_NUM = 0;

	/**
	 * # CUR
	 */
	public static final int POS_CURFMT_NUM_CUR = 1;

	/**
	 * CUR_ # 
	 */
	public static final int POS_CURFMT_CUR_SPAC_NUM = 2;

	/*
	 * # _CUR
	 */
	public static final int POS_CURFMT_NUM_SPAC_CUR = 3;

	/**
	 * +CUR #
	 */
	public static final int POS_CURFMT_POS_CUR_NUM = 4;


	/**
	 * CUR #+
	 */
	public static final int POS_CURFMT_CUR_NUM_POS = 5;



	/**
	 * +# CUR
	 */
	public static final int POS_CURFMT_POS_NUM_CUR = 6;


	/**
	 * #+ CUR
	 */
	public static final int POS_CURFMT_NUM_POS_CUR = 7;


	/**
	 * #CUR+
	 */
	public static final int POS_CURFMT_NUM_CUR_POS = 8;


	/**
	 * +# _CUR
	 */
	public static final int POS_CURFMT_POS_NUM_SPAC_CUR = 9;

	/**
	 * +CUR _#
	 */
	public static final int POS_CURFMT_POS_CUR_SPAC_NUM = 10;

	/**
	 * #_CUR+
	 */
	public static final int POS_CURFMT_NUM_SPAC_CUR_POS = 11;
	/**
	 * ORACLE_POS_CUR_CONST and POS_CURFMT_BY_LOCALE close the range after the explicit layouts
	 * 0–11. The field default posCurFmt is 13.
	 */
	public static final int ORACLE_POS_CUR_CONST = 12;

	public static final int POS_CURFMT_BY_LOCALE = 13;

	public static final int MAX_POS_CURFMT = POS_CURFMT_BY_LOCALE;


	public static final int MIN_NEG_CURFMT = 0;

	/**
	 * Valid negative currency layouts run from 0 through 14, and the field default negCurFmt is
	 * 14, NEG_CURFMT_BY_LOCALE.
	 */
	public static final int NEG_CURFMT_OP_CUR_NUM_CP = 0;
	public static final int NEG_CURFMT_NEG_CUR_NUM = 1;
	public static final int NEG_CURFMT_CUR_NEG_NUM = 2;
	public static final int NEG_CURFMT_CUR_NUM_NEG = 3;
	public static final int NEG_CURFMT_OP_NUM_CUR_CP = 4;
	public static final int NEG_CURFMT_NEG_NUM_CUR = 5;
	public static final int NEG_CURFMT_NUM_NEG_CUR = 6;
	public static final int NEG_CURFMT_NUM_CUR_NEG = 7;
	public static final int NEG_CURFMT_NEG_NUM_SPAC_CUR = 8;
	public static final int NEG_CURFMT_NEG_CUR_SPAC_NUM = 9;
	public static final int NEG_CURFMT_NUM_SPAC_CUR_NEG = 10;
	/**
	 * ORACLE_NEG_CUR_CONST (11) sits inside the range, and 12 and 13 after it are still explicit
	 * layouts. A test such as "value below ORACLE_NEG_CUR_CONST" would miss them. In the positive
	 * currency range, ORACLE_POS_CUR_CONST instead follows the last explicit layout.
	 */
	public static final int ORACLE_NEG_CUR_CONST = 11; 
	public static final int NEG_CURFMT_CUR_SPAC_NUM_NEG = 12;
	public static final int NEG_CURFMT_CUR_SPAC_NEG_NUM = 13;
	public static final int NEG_CURFMT_BY_LOCALE = 14;
	public static final int MAX_NEG_CURFMT = NEG_CURFMT_BY_LOCALE;


	/**
	 * The negative percent layout has only two values. The default negPctFmt of 0 gives "-#.##%".
	 */
	public static final int MIN_NEG_PCTFMT = 0;
	public static final int NEG_PCTFMT_NEG_NUM_PCT = 0;
	public static final int NEG_PCTFMT_OP_NUM_PCT_CP = 1;
	public static final int MAX_NEG_PCTFMT = NEG_PCTFMT_OP_NUM_PCT_CP;


	// constants for scale factor
	/**
	 *	Minimum scale factor
	 */
	public static final int MIN_SCALEFACTOR = 0;

	/**
	 * no scale
	 */
	public static final int SCALEFACTOR_NONE = 0; 

    /**
	 * scale factor thousands 10^3
	 */
	public static final int SCALEFACTOR_THOUSANDS = 1;

	/**
	 * scale factor millions 10^6
	 */
	public static final int SCALEFACTOR_MILLIONS = 2;

	/**
	 * scale factor billions 10^9
	 */
	public static final int SCALEFACTOR_BILLIONS = 3;
 
    /**
	 * scale factor trillions 10^12
	 */
	public static final int SCALEFACTOR_TRILLIONS = 4; 

	/**
	 * scale factor quadrillions 10^15
	 */
	public static final int SCALEFACTOR_QUADRILLIONS = 5;

    /**
	 * scale factor base 10
	 */
	public static final int SCALEFACTOR_BASE_10 = 6;

	/**
	 * Maximum scale factor
	 */
	public static final int MAX_SCALEFACTOR = SCALEFACTOR_BASE_10;


	
	/*======= date format pattern string types ===*/
    public static final int UNKNOWN_PATTERN_STR = -1;

    /**
     * UNKNOWN_PATTERN_STR (-1) lies outside the known kinds 0–2.
     */
    public static final int OEO_PATTERN_STR = 0;

    public static final int ORACLE_PATTERN_STR = 1;

    public static final int BIBEANS_PATTERN_STR = 2;

	// -------------
	// Name-separate constants
	// -------------
	/**
	 * Name of the view format.
	 */
	public static final String VIEW_FORMAT_NAME = "ViewFormat";
	
	/**
	 * Name for Collection.get to retrieve an integer representing how currency
	 * values are shown.
	 */
	public static final int CURRENCYSYMBOL = 0;	

	/**
	 * Name for Collection.get to retrieve an integer representing how date
	 * values are shown. This is a Java date format.
	 */
	public static final int DATEFORMAT = CURRENCYSYMBOL + 1;
	
	/**
	 * Name for Collection.get to retrieve an integer representing how a decimal
	 * value is shown.
	 */
	public static final int DECIMALDIGIT = DATEFORMAT + 1;
	
	/**
	 * Name for Collection.get to retrieve a character representing the decimal
	 * separator.
	 */
	public static final int DECIMALSEPARATOR = DECIMALDIGIT + 1;
	
	/**
	 * Name for Collection.get to retrieve a boolean representing whether or not
	 * leading zero is shown.
	 */
	public static final int LEADINGZERO = DECIMALSEPARATOR + 1;	

	/**
	 * Name for Collection.get to retrieve an integer representing how a negative
	 * currency value is shown ( (1.00), -1.00, $-1.00, etc.) 
	 */
	public static final int NEGCURFMT = LEADINGZERO + 1;		
	
	/**
	 * Name for Collection.get to retrieve an integer representing how a negative
	 * number is shown( (1.00), -1.00, etc.) 
	 */
	public static final int NEGNUMFMT = NEGCURFMT + 1;			
	
	/**
	 * Name for Collection.get to retrieve an integer representing what type of
	 * value this is (number, currency, percent, etc.) 
	 */
	public static final int NUMBERTYPE = NEGNUMFMT + 1;			
	
	/**
	 * Name for Collection.get to retrieve an integer representing how a positive
	 * currency value is shown ( 1.00, $1.00, $ 1.00, etc.) 
	 */
	public static final int POSCURFMT = NUMBERTYPE + 1;			
	
	/**
	 * Name for Collection.get to retrieve an integer representing how a positive
	 * number is shown( 1.00, +1.00, 1.00+, etc.) 
	 */
	public static final int POSNUMFMT = POSCURFMT + 1;			
	
	/**
	 * Name for Collection.get to retrieve an string representing the scale down billions string
	 */
	public static final int SCALEDOWNBILLIONS = POSNUMFMT + 1;

	/**
	 * Name for Collection.get to retrieve an string representing the scale down millions string
	 */
    public static final int SCALEDOWNMILLIONS = SCALEDOWNBILLIONS + 1;	
	
	/**
	 * Name for Collection.get to retrieve an string representing the scale down quadrillions string
	 */
	public static final int SCALEDOWNQUADRILLIONS = SCALEDOWNMILLIONS + 1;			
	
	/**
	 * Name for Collection.get to retrieve an string representing the scale down thousands string
	 */
	public static final int SCALEDOWNTHOUSANDS = SCALEDOWNQUADRILLIONS + 1;			
	
	/**
	 * Name for Collection.get to retrieve an string representing the scale down trillions string
	 */
	public static final int SCALEDOWNTRILLIONS = SCALEDOWNTHOUSANDS + 1;
	
	/**
	 * Name for Collection.get to retrieve an integer representing the scale factor value
	 */
	public static final int SCALEFACTOR = SCALEDOWNTRILLIONS + 1;			
	
	/**
	 * Name for Collection.get to retrieve a character representing the thousand
	 * separator.
	 */
	public static final int THOUSANDSEPARATOR = SCALEFACTOR + 1;

	/**
	 * Name for Collection.get to retrieve the Oracle date format.
	 */
	public static final int ORACLEDATEFORMAT = THOUSANDSEPARATOR + 1;
    
    /**
    * Name for Collection.get to retrieve the scale factor exponent value
    */
	public static final int SCALEFACTOR_EXPONENT = ORACLEDATEFORMAT + 1;
 
	/**
	 * End of the view format names.
	 */
	protected static final int VIEWFORMAT_END = SCALEFACTOR_EXPONENT + 1;
	
	/**
	 * Name for number type GENERAL
	 */
	protected static final String numtype_general = "NUMTYPE_GENERAL"; 

	/**
	 * Name for number type CURRENCY
	 */
	protected static final String numtype_currency = "NUMTYPE_CURRENCY"; 
	
	/**
	 * Name for number type PERCENT
	 */
	protected static final String numtype_percent = "NUMTYPE_PERCENT"; 

	/**
	 * Name for number type PERCENT_SYMBOL
	 */
	protected static final String numtype_percent_s = "N_P_S"; 

	private static String VIEWFORMAT = "ViewFormat";

	private static final char EMPTY_CHARACTER = Character.MIN_VALUE;
	/**
	 * These are bit positions 0–19 for per-setting state. They do not follow the Collection.get
	 * name constants: CURRENCYSYMBOL is 0 but CURRENCY_SYMBOL_BIT is 3. NEG_PCTFMT_BIT has no name
	 * constant at all, so one numbering cannot stand in for the other.
	 */
	private static final int NUMBER_TYPE_BIT 			= 0;
	private static final int THOUSAND_SEPARATOR_BIT 		= 1;
	private static final int DECIMAL_SEPARATOR_BIT		= 2;
	private static final int CURRENCY_SYMBOL_BIT		= 3;
	private static final int LEADING_ZERO_BIT			= 4;
	private static final int DECIMAL_DIGIT_BIT			= 5;
	private static final int POS_NUMFMT_BIT			= 6;
	private static final int NEG_NUMFMT_BIT			= 7;
	private static final int POS_CURFMT_BIT			= 8;
	private static final int NEG_CURFMT_BIT			= 9;
	private static final int SCALEFACTOR_BIT			= 10;
	private static final int SCALEDOWN_THOUSANDS_BIT 	= 11;
	private static final int SCALEDOWN_MILLIONS_BIT 	= 12;
	private static final int SCALEDOWN_BILLIONS_BIT 	= 13;
	private static final int SCALEDOWN_TRILLIONS_BIT 	=	14;
    private static final int SCALEDOWN_QUADRILLIONS_BIT 	=	15;
	/**
	 * This is the only bit index visible to subclasses; every other bit index is private.
	 */
	protected static final int DATE_FORMAT_BIT = 16;
	private static final int ORACLE_DATE_FORMAT_BIT = 17;
    private static final int SCALEFACTOR_EXPONENT_BIT  = 18;
	private static final int NEG_PCTFMT_BIT = 19;
	    
	/**
	 * This equals the highest bit index plus one (NEG_PCTFMT_BIT 19 + 1 = 20). Adding a bit means
	 * raising it.
	 */
	private static final int NUMBER_OF_FORMAT_BITS = 20;

	/**
	 * class version number
	 */
	protected static final String m_version_2_4_0_6 = "2.4.0.6";

	protected static final String m_version_2_4_0_16 = "2.4.0.16";
	
	/**
	 * Each string spells the name of its numeric constant. For example, pos_numfmt_loc is
	 * "POS_NUMFMT_BY_LOCALE", the text form of value 4.
	 */
	protected static final String pos_numfmt_num = "POS_NUMFMT_NUM";
	protected static final String pos_numfmt_pos_num = "POS_NUMFMT_POS_NUM";
	protected static final String pos_numfmt_num_pos = "POS_NUMFMT_NUM_POS";
	protected static final String oracle_pos_num_const = "ORACLE_POS_NUM_CONST";
	protected static final String pos_numfmt_loc = "POS_NUMFMT_BY_LOCALE";  
		
	protected static final String neg_numfmt_op_num_cp = "NEG_NUMFMT_OP_NUM_CP";
	protected static final String neg_numfmt_neg_num = "NEG_NUMFMT_NEG_NUM";
	protected static final String neg_numfmt_num_neg = "NEG_NUMFMT_NUM_NEG";
	protected static final String neg_numfmt_num = "NEG_NUMFMT_NUM";
	protected static final String oracle_neg_num_const = "ORACLE_NEG_NUM_CONST";
	protected static final String neg_numfmt_loc = "NEG_NUMFMT_BY_LOCALE";

	protected static final String pos_curfmt_cur_num = "POS_CURFMT_CUR_NUM";   
	protected static final String pos_curfmt_num_cur = "POS_CURFMT_NUM_CUR";
	protected static final String pos_curfmt_cur_spac_num = "POS_CURFMT_CUR_SPAC_NUM";
	protected static final String pos_curfmt_num_spac_cur = "POS_CURFMT_NUM_SPAC_CUR";
	protected static final String pos_curfmt_cur_num_pos = "POS_CURFMT_CUR_NUM_POS";
	protected static final String pos_curfmt_pos_num_cur = "POS_CURFMT_POS_NUM_CUR";
	protected static final String pos_curfmt_num_pos_cur = "POS_CURFMT_NUM_POS_CUR";
	    
	protected static final String pos_curfmt_pos_cur_num = "POS_CURFMT_POS_CUR_NUM";
	protected static final String pos_curfmt_num_cur_pos = "POS_CURFMT_NUM_CUR_POS";
	protected static final String pos_curfmt_pos_num_spac_cur = "POS_CURFMT_POS_NUM_SPAC_CUR";
	protected static final String pos_curfmt_pos_cur_spac_num = "POS_CURFMT_POS_CUR_SPAC_NUM";
	protected static final String pos_curfmt_num_spac_cur_pos = "POS_CURFMT_NUM_SPAC_CUR_POS";        
	protected static final String pos_curfmt_loc = "POS_CURFMT_BY_LOCALE";      

	protected static final String neg_curfmt_op_cur_num_cp = "NEG_CURFMT_OP_CUR_NUM_CP";
	protected static final String neg_curfmt_neg_cur_num = "NEG_CURFMT_NEG_CUR_NUM";
	protected static final String neg_curfmt_cur_neg_num = "NEG_CURFMT_CUR_NEG_NUM";
	protected static final String neg_curfmt_cur_num_neg = "NEG_CURFMT_CUR_NUM_NEG";
	protected static final String neg_curfmt_op_num_cur_cp = "NEG_CURFMT_OP_NUM_CUR_CP";
	protected static final String neg_curfmt_neg_num_cur = "NEG_CURFMT_NEG_NUM_CUR";

	protected static final String neg_curfmt_num_neg_cur = "NEG_CURFMT_NUM_NEG_CUR";
	protected static final String neg_curfmt_num_cur_neg = "NEG_CURFMT_NUM_CUR_NEG";
	protected static final String neg_curfmt_neg_num_spac_cur = "NEG_CURFMT_NEG_NUM_SPAC_CUR";
	protected static final String neg_curfmt_neg_cur_spac_num = "NEG_CURFMT_NEG_CUR_SPAC_NUM";
	protected static final String neg_curfmt_num_spac_cur_neg = "NEG_CURFMT_NUM_SPAC_CUR_NEG";

	protected static final String oracle_neg_cur_const = "ORACLE_NEG_CUR_CONST";
    
	protected static final String neg_curfmt_cur_spac_num_neg = "NEG_CURFMT_CUR_SPAC_NUM_NEG";
	protected static final String neg_curfmt_cur_spac_neg_num = "NEG_CURFMT_CUR_SPAC_NEG_NUM";
	protected static final String neg_curfmt_loc = "NEG_CURFMT_BY_LOCALE";
	
	protected static final String neg_pctfmt_neg_num_pct = "NEG_PCTFMT_NEG_NUM_PCT";
	protected static final String neg_pctfmt_op_num_pct_cp = "NEG_PCTFMT_OP_NUM_PCT_CP";

	protected static final String thou_sep_by_locale = "THOU_SEP_BY_LOCALE";
	protected static final String dec_sep_by_locale = "DEC_SEP_BY_LOCALE";
	protected static final String scalefactor_none = "SCALEFACTOR_NONE";

	protected static final String scalefactor_thousands = "SCALEFACTOR_THOUSANDS";
	protected static final String scalefactor_millions = "SCALEFACTOR_MILLIONS";
	protected static final String scalefactor_billions = "SCALEFACTOR_BILLIONS";
	protected static final String scalefactor_trillions = "SCALEFACTOR_TRILLIONS";
	protected static final String scalefactor_quadrillions = "SCALEFACTOR_QUADRILLIONS";

    protected static final String scale_down_sym_loc = "SCALE_DOWN_SYMBOL_BY_LOCALE";


	/**
	 * Each setting has an attribute name here, and the *Used names below pair with these one for
	 * one.
	 */
	protected static final String a_numberType = "numberType";		
	protected static final String a_thousandSeparator = "thousandSeparator";	
	protected static final String a_decimalSeparator = "decimalSeparator";		
	protected static final String a_currencySymbol = "currencySymbol";	
	protected static final String a_leadingZero = "leadingZero";  
	protected static final String a_decimalDigit = "decimalDigit";
	protected static final String a_posNumFmt = "posNumFmt";
	protected static final String a_negNumFmt = "negNumFmt";

	protected static final String a_posCurFmt = "posCurFmt";
	protected static final String a_negCurFmt = "negCurFmt";
	protected static final String a_scaleFactor = "scaleFactor";
	protected static final String a_scaleDownThousands = "scaleDownThousands";
	protected static final String a_scaleDownMillions = "scaleDownMillions";

	protected static final String a_scaleDownBillions = "scaleDownBillions";
	protected static final String a_scaleDownTrillions = "scaleDownTrillions";
	protected static final String a_scaleDownQuadrillions = "scaleDownQuadrillions";
	protected static final String a_javaDateFormat = "javaDateFormat";
	protected static final String a_oracleDateFormat = "oracleDateFormat";
	protected static final String a_negPctFmt = "negPctFmt"; 

	protected static final String a_numberTypeUsed = "numberTypeUsed";		
	protected static final String a_thousandSeparatorUsed = "thousandSeparatorUsed";	
	protected static final String a_decimalSeparatorUsed = "decimalSeparatorUsed";		
	protected static final String a_currencySymbolUsed = "currencySymbolUsed";	
	protected static final String a_leadingZeroUsed = "leadingZeroUsed";  
	protected static final String a_decimalDigitUsed = "decimalDigitUsed";
	protected static final String a_posNumFmtUsed = "posNumFmtUsed";
	protected static final String a_negNumFmtUsed = "negNumFmtUsed";

	protected static final String a_posCurFmtUsed = "posCurFmtUsed";
	protected static final String a_negCurFmtUsed = "negCurFmtUsed";
	protected static final String a_scaleFactorUsed = "scaleFactorUsed";
	protected static final String a_scaleDownThousandsUsed = "scaleDownThousandsUsed";
	protected static final String a_scaleDownMillionsUsed = "scaleDownMillionsUsed";

	protected static final String a_scaleDownBillionsUsed = "scaleDownBillionsUsed";
	protected static final String a_scaleDownTrillionsUsed = "scaleDownTrillionsUsed";
	protected static final String a_scaleDownQuadrillionsUsed = "scaleDownQuadrillionsUsed";
	protected static final String a_javaDateFormatUsed = "javaDateFormatUsed";
	protected static final String a_oracleDateFormatUsed = "oracleDateFormatUsed";
	protected static final String a_negPctFmtUsed = "negPctFmtUsed"; 
    protected static final String a_ISOC = "ISOC";

	/**
	 * These are field defaults matched by name. A number type of 0 is NUMTYPE_GENERAL, and every
	 * *Used flag below starts false.
	 */
	protected static final int numberType  = 0;
	/**
	 * Both separators default to the shared '0' locale marker.
	 */
	protected static final char thousandSeparator  = THOU_SEP_BY_LOCALE;		
	protected static final char decimalSeparator  = DEC_SEP_BY_LOCALE;
	protected static final boolean leadingZero  = DEFAULT_LEADING_ZERO;						
	protected static final String currencySymbol  = DEFAULT_CURRENCY_SYMBOL;
	protected static final int decimalDigit  = 0;
	/**
	 * The literal 4 equals POS_NUMFMT_BY_LOCALE, and the next three defaults hold 5, 13 and 14,
	 * the BY_LOCALE value of their own ranges. They are plain numbers, not references, so
	 * renumbering any of those ranges silently points these defaults at a different layout.
	 */
	protected static final int posNumFmt  = 4;

	protected static final int negNumFmt  = 5;
	protected static final int posCurFmt  = 13;
	protected static final int negCurFmt  = 14;
	protected static final int scaleFactor  = 0;
	protected static final String scaleDownThousands   = SCALE_DOWN_SYMBOL_BY_LOCALE;
	protected static final String scaleDownMillions   = SCALE_DOWN_SYMBOL_BY_LOCALE;
	protected static final String scaleDownBillions   = SCALE_DOWN_SYMBOL_BY_LOCALE;
	protected static final String scaleDownTrillions   = SCALE_DOWN_SYMBOL_BY_LOCALE;
    protected static final String scaleDownQuadrillions   = SCALE_DOWN_SYMBOL_BY_LOCALE;
	protected static final String dateFormat  = DEFAULT_NULL_STRING;			
    protected static final boolean ISOC       = false;

	protected static final int negPctFmt  = 0;          // "-#.##%"
	
	protected static final boolean numberTypeUsed  = false;
	protected static final boolean thousandSeparatorUsed  = false;		
	protected static final boolean decimalSeparatorUsed  = false;
	protected static final boolean leadingZeroUsed  = false;
	protected static final boolean currencySymbolUsed  = false;
	protected static final boolean decimalDigitUsed  = false;
	protected static final boolean posNumFmtUsed  = false;
	protected static final boolean negNumFmtUsed  = false;
	protected static final boolean posCurFmtUsed  = false;
	protected static final boolean negCurFmtUsed  = false;
	protected static final boolean scaleFactorUsed  = false;
	protected static final boolean scaleDownThousandsUsed  = false;
	protected static final boolean scaleDownMillionsUsed  = false;
	protected static final boolean scaleDownBillionsUsed  = false;
	protected static final boolean scaleDownTrillionsUsed  = false;
	protected static final boolean scaleDownQuadrillionsUsed  = false;
	protected static final boolean dateFormatUsed  = false;	
	protected static final boolean negPctFmtUsed  = false;


	/**
	 * Both date formats start empty, as DEFAULT_NULL_STRING.
	 */
	private String m_sJavaDateFormat = DEFAULT_NULL_STRING;
	private String m_sOracleDateFormat = DEFAULT_NULL_STRING;
	/**
     * 0 selects the plain number path in setPrefSuff.
     */
	private int m_iNumberType = numberType;
	/**
   * The character '0' means "take the separator from the locale". getXML writes it as
   * THOU_SEP_BY_LOCALE, so a literal '0' cannot be stored as a real separator.
   */
	/**
   * '0' here means the separator comes from the locale, not a literal zero digit.
   */
	/**
     * '0' is a marker for "use the locale separator"; getThousandSeparatorSymbol and
     * getDecimalSeparatorSymbol return m_cThouSepLoc or m_cDecSepLoc in its place.
     */
	private char m_cThousandSeparator = thousandSeparator;
	/**
   * The same '0' sentinel applies here; getXML writes it as DEC_SEP_BY_LOCALE.
   */
	private char        m_cDecimalSeparator  = decimalSeparator;
	//
	// Variables
	// currency symbol
	/**
	 * This uses DEFAULT_CURRENCY_SYMBOL directly; currencySymbol holds the same "$".
	 */
	private String      m_sCurrencySymbol    = DEFAULT_CURRENCY_SYMBOL;
	private boolean m_bLeadingZero = leadingZero;
	/**
	 * This field has no initializer, so it starts at 0, the same as decimalDigit.
	 */
	private int m_iDecimalDigit ;
	/**
   * The initial values 4, 5, 13 and 14 are the "by locale" codes that getXML names
   * POS_NUMFMT_BY_LOCALE, NEG_NUMFMT_BY_LOCALE, POS_CURFMT_BY_LOCALE and NEG_CURFMT_BY_LOCALE.
   * They are also the defaults getXML compares against, so keep the two in step.
   */
	/**
   * Defaults 4, 5, 13 and 14 are the codes that setXML uses for the BY_LOCALE tokens of each
   * format.
   */
	/**
     * These defaults are the same values the getXxxValue methods treat as "use the locale value",
     * so an untouched format follows the locale.
     */
	/**
     * 4 is the value setPosNumPrefSuff treats as "leave unchanged".
     */
	private int m_iPosNumFmt = posNumFmt;
	/**
     * 5 is the value setNegNumPrefSuff treats as "leave unchanged".
     */
	private int m_iNegNumFmt = negNumFmt;
	/**
     * 13 is the value setPosCurPrefSuff treats as "leave unchanged".
     */
	private int m_iPosCurFmt = posCurFmt;
	/**
     * 14 is the value setNegCurPrefSuff treats as "leave unchanged".
     */
	private int m_iNegCurFmt = negCurFmt;
	private int m_iScaleFactor = scaleFactor; 
    // scale factor exponent
    /**
     * The default exponent is 0, paired with the default scale factor 0, SCALEFACTOR_NONE.
     */
    private int m_nScaleFactorExponent = DEFAULT_SCALE_FACTOR_EXPONENT;
	// "__sym_locale__" means the scale-down symbol is taken from the locale
	/**
     * "__sym_locale__" is a marker; the getScaleDownXxxSymbol methods swap it for the matching
     * locale string.
     */
	/**
	 * All five scale-down fields start as the SCALE_DOWN_SYMBOL_BY_LOCALE marker, not as bundle
	 * text.
	 */
	private String m_sScaleDownThousands = scaleDownThousands;
	private String m_sScaleDownMillions = scaleDownMillions;
	private String m_sScaleDownBillions = scaleDownBillions;
	private String m_sScaleDownTrillions = scaleDownTrillions;
	private String m_sScaleDownQuadrillions = scaleDownQuadrillions;

	// default values based on locale
	// The localized scale down strings.
	//Scale down formatting
	/**
	 * These hold the suffixes read from the bundle at class load, kept apart from the
	 * marker-valued fields above.
	 */
	private String m_sSDThousandsLoc = DEFAULT_SCALE_DOWN_THOUSANDS_STRING;
	private String m_sSDMillionsLoc = DEFAULT_SCALE_DOWN_MILLIONS_STRING;
	private String m_sSDBillionsLoc = DEFAULT_SCALE_DOWN_BILLIONS_STRING;

  /**
   * Shared by all instances as the all-clear value for equality tests. It must never be modified.
   */
  // empty bit set, used to clear all used flags
  /**
   * No bits are ever set in this BitSet here. ANDing a flag set with it clears every flag.
   */
  private static BitSet NoBitsSet = new BitSet(20);
  private String m_sSDTrillionsLoc = BaseViewFormat.DEFAULT_SCALE_DOWN_TRILLIONS_STRING;
  private String m_sSDQuadrillionsLoc = BaseViewFormat.DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING;
  // For boolean
  private String m_true_str = BaseViewFormat.DEFAULT_TRUE_STRING;
  private String m_false_str = BaseViewFormat.DEFAULT_FALSE_STRING;
  // Localized chars
  private char m_cThouSepLoc;
  private char m_cDecSepLoc;
  private int m_iPosNumFmtLoc;
  private int m_iNegNumFmtLoc;
  private int m_iPosCurFmtLoc;
  private int m_iNegCurFmtLoc;
  /**
   * One bit per property, set when that property counts as explicitly set. An empty set means
   * nothing is overridden.
   */
  /**
     * One bit per setting: 0 number type, 1 thousand separator, 2 decimal separator, 3 currency
     * symbol, 4 leading zero, 5 decimal digit, 6/7 positive/negative number format, 8/9
     * positive/negative currency format, 10 scale factor, 11-15 scale-down thousands to
     * quadrillions, 16 Java date format, 17 Oracle date format. Must be non-null before equals,
     * merge or any isXxxUsed call.
     */
  /**
   * Bit indices used: 0 number type, 1 thousand separator, 2 decimal separator, 4 leading zero, 5
   * decimal digit, 6 and 7 positive and negative number format, 8 and 9 positive and negative
   * currency format, 10 scale factor, 11 to 15 scale-down strings, 16 Java date, 17 Oracle date.
   */
  // utility flags to hold little booleans
  protected BitSet m_formatUsedFlags;
  /**
   * The cached formats are built lazily and set back to null whenever a setting they depend on
   * changes.
   */
  // Instance variable for Number format type Info
  private NumberFormat m_oNumberInstance = null;
  private NumberFormat m_oCurrencyInstance = null;
  private NumberFormat m_oPercentInstance = null;
  // Date/time format instances
  private SimpleDateFormat m_oJavaDateInstance = null;
  private OracleDateFormat m_oOracleDateInstance = null;
  /**
     * Null means the locale symbol has not been worked out yet.
     */
  // user settable currency symbol
  private String m_oCurrencySymbol = null;
  /**
   * These tables are static, so every instance and thread shares them. Hashtable synchronizes
   * single calls, not sequences of calls.
   */
  private static Hashtable m_hDefNumberInstances = new Hashtable<>();
  private static Hashtable m_hDefCurrencyInstances = new Hashtable<>();
  private static Hashtable m_hDefPercentInstances = new Hashtable<>();
  private static Hashtable m_hDefJavaDateInstances = new Hashtable<>();
  private static Hashtable m_hDefOracleDateInstances = new Hashtable<>();
  // Instance variable for locale, timezone and errorhandler
  private Locale m_locale = null;
  private TimeZone m_timeZone = null;
  private ErrorHandler m_eh = null;
  private boolean m_initOracle = false;
  private static final String m_method_dateToString = "DateToString";
  private static final String m_method_timeToString = "TimeToString";
  private static final String m_method_timestampToString = "TimestampToString";
  private static final String m_method_stringToDate = "StringToDate";
  private static final String m_method_stringToTime = "StringToTime";
  private static final String m_method_stringToTimestamp = "StringToTimestamp";
  private static final String m_method_stringToObject = "StringToObject";
  private static final String m_method_setScaleFactor = "setScaleFactor";
  private static final String m_method_setCurrencySymbol = "setCurrencySymbol";
  private static final String m_method_setJavaDateFormat = "setJavaDateFormat";
  private static final String m_method_setOracleDateFormat = "setOracleDateFormat";
  private static final String m_method_setScaleDownBillions = "setScaleDownBillions";
  private static final String m_method_setScaleDownMillions = "setScaleDownMillions";
  private static final String m_method_setScaleDownQuadrillions = "setScaleDownQuadrillions";
  private static final String m_method_setScaleDownThousands = "setScaleDownThousands";
  private static final String m_method_setScaleDownTrillions = "setScaleDownTrillions";
  // Number format type
  private int m_nNumberFormatType = 0;
  // Number/Date Format string
  private String m_strNumberFormatString = null;
  // Flags for NLS formatting
  private boolean m_bLeadingTrailingBlanksUsed = false;
  private boolean m_bNegativeAngleBracketsUsed = false;
  private boolean m_bNegativeMinusSpaceUsed = false;
  // flag for the International Standard Organization Currency symbol (like USD)
  private boolean m_bISOCurrency = false;
  // flag to determine whether or not the ISO Currency symbol is used
  private boolean m_bISOCurrencyUsed = false;
  // negative percent format
  private int m_negPctFmt = 0;

  /**
   * Passes the same defaults getXML treats as unset: '0' separators, "$", codes 4/5/13/14, scale
   * factor 0, "__sym_locale__" scale-down strings and an empty Oracle date format. As a result, a
   * default instance writes none of them unless allProperties is set.
   */
  public BaseViewFormat() {
    this(0,
         '0',
         '0',
         "$",
         true/*leadingZero*/,
         0/*decimalDigit*/,
         4,
         5,
         13,
         14,
         0,
         "__sym_locale__",
         "__sym_locale__",
         "__sym_locale__",
         "__sym_locale__",
         "__sym_locale__",
         ""/*oracledateformat*/);

    // These assignments run after the delegated constructor, so the locale-derived separators and
    // layouts sit beside the sentinel values rather than replacing them.
    m_cThouSepLoc = getDefDecimalFormatSymbols().getGroupingSeparator();
    m_cDecSepLoc = getDefDecimalFormatSymbols().getDecimalSeparator();
    m_iPosNumFmtLoc = _getDefPosNumFmt();
    m_iNegNumFmtLoc = _getDefNegNumFmt();
    m_iPosCurFmtLoc = _getDefPosCurFmt();
    m_iNegCurFmtLoc = _getDefNegCurFmt();
  }

  public BaseViewFormat(String strNumberFormatString, int nNumberFormatType)
  {
    // this() must come first so the locale fields are set before initWithString works on the
    // pattern.
    this();

    initWithString(strNumberFormatString, nNumberFormatType);
  }

  /**
   * Class Initializer
   * @param numberType The number type. Possible numberTypes are:
   * <ul>
   * <li><code> GENERAL</code>  - General numberType.
   * <li><code> CURRENCY</code>  - Currency numberType.
   * <li><code> PERCENT</code>  - Percent numberType.
   * </ul>
   * @param thousandSeparator  The thousand separator
   * @param decimalSeparator The decimal separator
   * @param currencySymbol Currency symbol used
   * @param leadingZero If positive, and is between 0 and 1, does the
   * number need to start with 0 or not.
   * @param decimalDigit The number of digits to show after the decimal
   * point
   * @param posNumFmt Format use to show positive numbers (Only
   * applies when the numberType is of type <code>GENERAL</code>)
   * @param negNumFmt Format use to show negative numbers (Only
   * applies when the numberType is of type <code>GENERAL</code>)
   * @param posCurFmt Format use to show positive numbers (Only
   * applies when the numberType is of type <code>CURRENCY</code>)
   * @param negCurFmt Format use to show negative numbers (Only
   * applies when the numberType is of type <code>CURRENCY</code>)
   * @param scaleFactor Number is divided by scaleFactor
   * @param scaleDownThousands String use for thousands
   * @param scaleDownMillions String use for millions
   * @param scaleDownBillions String use for billions
   * @param scaleDownTrillions String use for trillions
   * @param scaleDownQuadrillions String use for quadrillions
   * @param oracleDateFormat Oracle date format
   */
  public BaseViewFormat(int    numberType,
                           char   thousandSeparator,
                           char   decimalSeparator,
                           String currencySymbol,
                           boolean leadingZero,
                           int     decimalDigit,
                           int     posNumFmt,
                           int     negNumFmt,
                           int     posCurFmt,
                           int     negCurFmt,
                           int     scaleFactor,
                           String scaleDownThousands,
                           String scaleDownMillions,
                           String scaleDownBillions,
                           String scaleDownTrillions,
                           String scaleDownQuadrillions,
                           String oracleDateFormat)
  {
    // Flags recording which format elements are used
    m_formatUsedFlags = new BitSet(20);
    // A new BitSet is already empty, so this leaves every used flag clear before the setters run.
    m_formatUsedFlags.and(NoBitsSet);

    m_iNumberType = numberType;
    m_cThousandSeparator = thousandSeparator;
    m_cDecimalSeparator = decimalSeparator;
    // Every setter here is followed by clearing its used flag. Whatever flag state a setter leaves
    // is therefore overwritten, and constructor arguments count as unmarked. Swapping the order in
    // any pair could leave a flag set.
    setCurrencySymbol( currencySymbol );
    setCurrencySymbolUsed(false);
    _setISOCurrencyUsed( false );

    m_bLeadingZero = leadingZero;
    m_iDecimalDigit = decimalDigit;
    m_iPosNumFmt = posNumFmt;
    m_iNegNumFmt = negNumFmt;
    m_iPosCurFmt = posCurFmt;
    m_iNegCurFmt = negCurFmt;
    m_iScaleFactor = scaleFactor;

    setScaleDownThousands(scaleDownThousands);
    setScaleDownThousandsUsed(false);
    setScaleDownMillions(scaleDownMillions);
    setScaleDownMillionsUsed(false);
    setScaleDownBillions(scaleDownBillions);
    setScaleDownBillionsUsed(false);
    setScaleDownTrillions(scaleDownTrillions);
    setScaleDownTrillionsUsed(false);
    setScaleDownQuadrillions(scaleDownQuadrillions);
    setScaleDownQuadrillionsUsed(false);
    // The no-argument constructor passes "" here, which getXML treats as the unset Oracle date
    // format.
    setOracleDateFormat(oracleDateFormat);
    setOracleDateFormatUsed(false);
  }

  /**
   * Returns a ViewFormat ObjectNode from this ViewFormat.
   * @return ObjectNode, or null if no property was written
   */
  public ObjectNode getXML(boolean allProperties) {
      // Delegates with emptyElement false. The two-argument form does not read that value anyway.
      return getXML(allProperties, false);
    }

  /**
   * Returns a ViewFormat ObjectNode from this ViewFormat.
   * @param emptyElement not used
   * @return ObjectNode, or null if no property was written
   */
  public ObjectNode getXML(boolean allProperties, boolean emptyElement) {
    // The node is built eagerly but returned only if at least one property was added.
    ObjectNode node = new ObjectNode("ViewFormat");
    boolean nodeExists = false;
    // Every block below follows one rule. A property is written when allProperties is true, when
    // its used flag is set, or when its value differs from the constructor default. Number type
    // codes 0 to 3 map to GENERAL, CURRENCY, PERCENT and N_P_S.
    if (allProperties || isNumberTypeUsed() || 0 != getNumberType()) {
      int tmp = getNumberType();
      if (tmp == NUMTYPE_GENERAL) {
        node.addProperty("numberType",  "NUMTYPE_GENERAL");
      }
      else if (tmp == NUMTYPE_CURRENCY) {
        node.addProperty("numberType",  "NUMTYPE_CURRENCY");
      }
      else if (tmp == NUMTYPE_PERCENT) {
        node.addProperty("numberType",  "NUMTYPE_PERCENT");
      }
      else if (tmp == 3) {
        node.addProperty("numberType",  "N_P_S");
      }
      nodeExists = true;
    }
    if (allProperties || isThousandSeparatorUsed() ||  '0' != getThousandSeparator()) {
      // A '0' separator is written as the locale marker. Any other character is written as itself.
      if (getThousandSeparator() == '0')
        node.addProperty("thousandSeparator",  "THOU_SEP_BY_LOCALE");
      else
        node.addProperty("thousandSeparator",  getThousandSeparator());
      nodeExists = true;

    }
    if (allProperties || isDecimalSeparatorUsed() ||  '0' != getDecimalSeparator()) {
      if (getDecimalSeparator() == '0')
        node.addProperty("decimalSeparator",  "DEC_SEP_BY_LOCALE");
      else
        node.addProperty("decimalSeparator",  getDecimalSeparator());
      nodeExists = true;
    }
    // Calling equals on the literal keeps a null currency symbol from throwing in this test.
    if (allProperties || isCurrencySymbolUsed() || !"$".equals( getCurrencySymbol() ) ) {
      node.addProperty("currencySymbol",  getCurrencySymbol() );
      nodeExists = true;
    }
    // Leading zero defaults to true, so without a flag or allProperties it is written only when
    // false.
    if (allProperties || isLeadingZeroUsed() || true != isLeadingZero() ) {
      node.addProperty("leadingZero",  isLeadingZero() );
      nodeExists = true;
    }
    if (allProperties || isDecimalDigitUsed() ||  0 != getDecimalDigit() ) {
      node.addProperty("decimalDigit",  getDecimalDigit() );
      nodeExists = true;
    }
    if (allProperties || isPosNumFmtUsed() ||  4 != getPosNumFmt() ) {
      int tmp = getPosNumFmt();
      if (tmp == POS_NUMFMT_NUM) {
        node.addProperty("posNumFmt",  "POS_NUMFMT_NUM");
      }
      else if (tmp == POS_NUMFMT_POS_NUM) {
        node.addProperty("posNumFmt",  "POS_NUMFMT_POS_NUM");
      }
      else if (tmp == POS_NUMFMT_NUM_POS) {
        node.addProperty("posNumFmt",  "POS_NUMFMT_NUM_POS");
      }
      else if (tmp == POS_NUMFMT_BY_LOCALE) {
        node.addProperty("posNumFmt",  "POS_NUMFMT_BY_LOCALE");
      }

      nodeExists = true;
      }
    if (allProperties || isNegNumFmtUsed() ||  5 != getNegNumFmt() ) {
      int tmp = getNegNumFmt();
      if (tmp == NEG_NUMFMT_OP_NUM_CP) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_OP_NUM_CP");
      }
      else if (tmp == NEG_NUMFMT_NEG_NUM) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_NEG_NUM");
      }
      else if (tmp == NEG_NUMFMT_NUM_NEG) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_NUM_NEG");
      }
      else if (tmp == NEG_NUMFMT_NUM) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_NUM");
      }
      else if (tmp == NEG_NUMFMT_BY_LOCALE) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_BY_LOCALE");
      }

      nodeExists = true;
    }
    // The branches are not in numeric order; each tag matches its code by value, for example 4 is
    // POS_CURFMT_POS_CUR_NUM and 5 is POS_CURFMT_CUR_NUM_POS.
    if (allProperties || isPosCurFmtUsed() || 13 != getPosCurFmt() ) {
      int tmp = getPosCurFmt();
      if (tmp == POS_CURFMT_CUR_NUM) {
        node.addProperty("posCurFmt",  "POS_CURFMT_CUR_NUM");
      }
      else if (tmp == POS_CURFMT_NUM_CUR) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_CUR");
      }
      else if (tmp == POS_CURFMT_CUR_SPAC_NUM) {
        node.addProperty("posCurFmt",  "POS_CURFMT_CUR_SPAC_NUM");
      }
      else if (tmp == POS_CURFMT_NUM_SPAC_CUR) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_SPAC_CUR");
      }

      else if (tmp == POS_CURFMT_CUR_NUM_POS) {
        node.addProperty("posCurFmt",  "POS_CURFMT_CUR_NUM_POS");
      }
      else if (tmp == POS_CURFMT_POS_CUR_NUM) {
        node.addProperty("posCurFmt",  "POS_CURFMT_POS_CUR_NUM");
      }
      else if (tmp == POS_CURFMT_NUM_POS_CUR) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_POS_CUR");
      }
      else if (tmp == POS_CURFMT_POS_NUM_CUR) {
        node.addProperty("posCurFmt",  "POS_CURFMT_POS_NUM_CUR");
      }
      else if (tmp == POS_CURFMT_POS_NUM_SPAC_CUR) {
        node.addProperty("posCurFmt",  "POS_CURFMT_POS_NUM_SPAC_CUR");
      }
      else if (tmp == POS_CURFMT_NUM_CUR_POS) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_CUR_POS");
      }
      else if (tmp == POS_CURFMT_NUM_SPAC_CUR_POS) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_SPAC_CUR_POS");
      }
      else if (tmp == POS_CURFMT_POS_CUR_SPAC_NUM) {
        node.addProperty("posCurFmt",  "POS_CURFMT_POS_CUR_SPAC_NUM");
      }
      else if (tmp == POS_CURFMT_BY_LOCALE) {
        node.addProperty("posCurFmt",  "POS_CURFMT_BY_LOCALE");
      }

      nodeExists = true;
    }
    if (allProperties || isNegCurFmtUsed() ||  14 != getNegCurFmt() ) {
      int tmp = getNegCurFmt();
      if (tmp == NEG_CURFMT_OP_CUR_NUM_CP) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_OP_CUR_NUM_CP");
      }
      else if (tmp == NEG_CURFMT_NEG_CUR_NUM) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NEG_CUR_NUM");
      }
      else if (tmp == NEG_CURFMT_CUR_NEG_NUM) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_CUR_NEG_NUM");
      }
      else if (tmp == NEG_CURFMT_CUR_NUM_NEG) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_CUR_NUM_NEG");
      }
      else if (tmp == NEG_CURFMT_OP_NUM_CUR_CP) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_OP_NUM_CUR_CP");
      }
      else if (tmp == NEG_CURFMT_NEG_NUM_CUR) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NEG_NUM_CUR");
      }
      else if (tmp == NEG_CURFMT_NUM_NEG_CUR) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NUM_NEG_CUR");
      }
      else if (tmp == NEG_CURFMT_NUM_CUR_NEG) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NUM_CUR_NEG");
      }
      else if (tmp == NEG_CURFMT_NEG_NUM_SPAC_CUR) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NEG_NUM_SPAC_CUR");
      }
      else if (tmp == NEG_CURFMT_NEG_CUR_SPAC_NUM) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NEG_CUR_SPAC_NUM");
      }
      else if (tmp == NEG_CURFMT_NUM_SPAC_CUR_NEG) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NUM_SPAC_CUR_NEG");
      }
      else if (tmp == NEG_CURFMT_CUR_SPAC_NUM_NEG) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_CUR_SPAC_NUM_NEG");
      }
      else if (tmp == NEG_CURFMT_CUR_SPAC_NEG_NUM) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_CUR_SPAC_NEG_NUM");
      }
      else if (tmp == NEG_CURFMT_BY_LOCALE) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_BY_LOCALE");
      }

      nodeExists = true;
    }
    // Codes 0 to 5 name successive powers of a thousand, so code 2 is written as
    // SCALEFACTOR_MILLIONS.
    if (allProperties || isScaleFactorUsed() ||  0 != getScaleFactor() ) {
      int tmp = getScaleFactor();
      if (tmp == SCALEFACTOR_NONE) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_NONE");
      }
      else if (tmp == SCALEFACTOR_THOUSANDS) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_THOUSANDS");
      }
      else if (tmp == SCALEFACTOR_MILLIONS) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_MILLIONS");
      }
      else if (tmp == SCALEFACTOR_BILLIONS) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_BILLIONS");
      }
      else if (tmp == SCALEFACTOR_TRILLIONS) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_TRILLIONS");
      }
      else if (tmp == SCALEFACTOR_QUADRILLIONS) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_QUADRILLIONS");
      }

      nodeExists = true;
    }
    // "__sym_locale__" is the sentinel for a locale-supplied scale-down suffix. It is written as
    // SCALE_DOWN_SYMBOL_BY_LOCALE, never as the raw sentinel.
    if (allProperties || isScaleDownThousandsUsed() ||  !"__sym_locale__".equals(getScaleDownThousands()) ) {
      if (getScaleDownThousands().equals("__sym_locale__"))
        node.addProperty("scaleDownThousands",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownThousands",  getScaleDownThousands() );

      nodeExists = true;
    }
    if (allProperties || isScaleDownMillionsUsed() ||  !"__sym_locale__".equals(getScaleDownMillions()) ) {
      if (getScaleDownMillions().equals("__sym_locale__"))
        node.addProperty("scaleDownMillions",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownMillions",  getScaleDownMillions() );
      nodeExists = true;
    }
    if (allProperties || isScaleDownBillionsUsed() ||  !"__sym_locale__".equals(getScaleDownBillions()) ) {
      if (getScaleDownBillions().equals("__sym_locale__"))
        node.addProperty("scaleDownBillions",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownBillions",  getScaleDownBillions() );

      nodeExists = true;
    }
    if (allProperties || isScaleDownTrillionsUsed() ||  !"__sym_locale__".equals(getScaleDownTrillions()) ) {
      if (getScaleDownTrillions().equals("__sym_locale__"))
        node.addProperty("scaleDownTrillions",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownTrillions",  getScaleDownTrillions() );

      nodeExists = true;
    }
    if (allProperties || isScaleDownQuadrillionsUsed() ||  !"__sym_locale__".equals(getScaleDownQuadrillions()) ) {
      if (getScaleDownQuadrillions().equals("__sym_locale__"))
        node.addProperty("scaleDownQuadrillions",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownQuadrillions",  getScaleDownQuadrillions() );

      nodeExists = true;
    }
    // An empty string counts as an unset Java date format.
    String temp = getJavaDateFormat();
    if (allProperties || isJavaDateFormatUsed() || !"".equals(temp) ) {
      node.addProperty("javaDateFormat",  getJavaDateFormat() );

      nodeExists = true;
    }
    temp = getOracleDateFormat();
    if (allProperties || isOracleDateFormatUsed() || !"".equals(temp) ) {
      node.addProperty("oracleDateFormat",  getOracleDateFormat() );

      nodeExists = true;
    }
    // ISO currency has no used flag of its own here, so without allProperties it is written only
    // when true.
    if (allProperties || false != _isISOCurrency() ) {
      node.addProperty("ISOC",  _isISOCurrency() );

      nodeExists = true;
    }
    // 0 is the default negative-percent layout. Codes 0 and 1 set nodeExists inside their own
    // case.
    if (allProperties || isNegPctFmtUsed() ||  0 != getNegPctFmt() ) {
      switch (getNegPctFmt()) {
        case 0:
          node.addProperty("negPctFmt",  "NEG_PCTFMT_NEG_NUM_PCT");
          nodeExists = true;
          break;
        case 1:
          node.addProperty("negPctFmt",  "NEG_PCTFMT_OP_NUM_PCT_CP");
          nodeExists = true;
          break;
        default:
          break;
      }
    }

    // Used flags are written as separate properties, so the node records which settings were
    // marked used and not just their values. Each one appears only when true unless allProperties
    // is set.
    if (allProperties || false != isNumberTypeUsed() ) {
      node.addProperty("numberTypeUsed",  isNumberTypeUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isThousandSeparatorUsed() ) {
      node.addProperty("thousandSeparatorUsed",  isThousandSeparatorUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isDecimalSeparatorUsed() ) {
      node.addProperty("decimalSeparatorUsed",  isDecimalSeparatorUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isCurrencySymbolUsed() ) {
      node.addProperty("currencySymbolUsed",  isCurrencySymbolUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isLeadingZeroUsed() ) {
      node.addProperty("leadingZeroUsed",  isLeadingZeroUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isDecimalDigitUsed() ) {
      node.addProperty("decimalDigitUsed",  isDecimalDigitUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isPosNumFmtUsed() ) {
      node.addProperty("posNumFmtUsed",  isPosNumFmtUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isNegNumFmtUsed() ) {
      node.addProperty("negNumFmtUsed",  isNegNumFmtUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isPosCurFmtUsed() ) {
      node.addProperty("posCurFmtUsed",  isPosCurFmtUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isNegCurFmtUsed() ) {
      node.addProperty("negCurFmtUsed",  isNegCurFmtUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleFactorUsed() ) {
      node.addProperty("scaleFactorUsed",  isScaleFactorUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownThousandsUsed() ) {
      node.addProperty("scaleDownThousandsUsed",  isScaleDownThousandsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownMillionsUsed() ) {
      node.addProperty("scaleDownMillionsUsed",  isScaleDownMillionsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownBillionsUsed() ) {
      node.addProperty("scaleDownBillionsUsed",  isScaleDownBillionsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownTrillionsUsed() ) {
      node.addProperty("scaleDownTrillionsUsed",  isScaleDownTrillionsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownQuadrillionsUsed() ) {
      node.addProperty("scaleDownQuadrillionsUsed",  isScaleDownQuadrillionsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isJavaDateFormatUsed() ) {
      node.addProperty("javaDateFormatUsed",  isJavaDateFormatUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isOracleDateFormatUsed() ) {
      node.addProperty("oracleDateFormatUsed",  isOracleDateFormatUsed() );
      nodeExists = true;
    }

    if (allProperties || false != isNegPctFmtUsed() ) {
      node.addProperty("negPctFmtUsed",  isNegPctFmtUsed() );
      nodeExists = true;
    }

    // Returns null when nothing was written. For example, with allProperties false, every value at
    // its default and no used flag set, the caller gets null, not an empty node.
    if (nodeExists)
      return node;
    else
      return null;
  }

  /**
   * Loads the format properties from xml.
   * @param node ObjectNode
   * @param version xml version, or null or empty for the latest version
   * @return boolean
   */
  public boolean setXML(ObjectNode node, String version, int reset)
  {
    // Both flags stay false when the version is null or empty, so such XML is read with the newest
    // rules.
    boolean bVersionBefore_2_4_0_6;
    boolean bVersionBefore_2_4_0_16;

    if ((version == null) || (version.equals("")))
    {
      // assume latest version
      bVersionBefore_2_4_0_6 = false;
      bVersionBefore_2_4_0_16 = false;
    }
    else
    {
      bVersionBefore_2_4_0_6 = Utility.compareXMLVersions(version, "2.4.0.6") < 0;
      bVersionBefore_2_4_0_16 = Utility.compareXMLVersions(version, "2.4.0.16") < 0;
    }

    PropertyNode pNode;

    pNode = node.getProperty("numberType");
    boolean bUsed = false;
    if (pNode != null)
    {
      bUsed = isNumberTypeUsed();
      String tmp = pNode.getValueAsString();
      // An unrecognized string leaves the current value unchanged. The used-flag check below still
      // runs.
      if (tmp.equals("NUMTYPE_GENERAL"))
        setNumberType(NUMTYPE_GENERAL);
      else if (tmp.equals("NUMTYPE_CURRENCY"))
        setNumberType(NUMTYPE_CURRENCY);
      else if (tmp.equals("NUMTYPE_PERCENT"))
        setNumberType(NUMTYPE_PERCENT);
      else if (tmp.equals("N_P_S"))   // For BC
        setNumberType(3);

      if (!bVersionBefore_2_4_0_16 && (bUsed != isNumberTypeUsed()))
        setNumberTypeUsed(bUsed);
    }

    pNode = node.getProperty("thousandSeparator");
    if (pNode != null)
    {
      char thouSep;
      bUsed = isThousandSeparatorUsed();

      if (bVersionBefore_2_4_0_6)
        thouSep = (char)pNode.getValueAsInteger();
      else  
      {
        String thouSepStr = pNode.getValueAsString();
        // '0' marks "take the separator from the locale", the same as the field default. A literal
        // '0' separator therefore cannot be told apart from the locale setting.
        if (thouSepStr.equals("THOU_SEP_BY_LOCALE"))
          thouSep = '0';
        else
          thouSep = pNode.getValueAsCharacter();
      }
      setThousandSeparator(thouSep);

      if (!bVersionBefore_2_4_0_16 && (bUsed != isThousandSeparatorUsed()))
        setThousandSeparatorUsed(bUsed);
    }

    pNode = node.getProperty("decimalSeparator");
    if (pNode != null)
    {
      char decSep;
      bUsed = isDecimalSeparatorUsed();

      if (bVersionBefore_2_4_0_6)
        decSep = (char)pNode.getValueAsInteger();
      else  
      {
        String decSepStr = pNode.getValueAsString();
        if (decSepStr.equals("DEC_SEP_BY_LOCALE"))
          decSep = '0';
        else
          decSep = pNode.getValueAsCharacter();
      }
      setDecimalSeparator(decSep);

      if (!bVersionBefore_2_4_0_16 && (bUsed != isDecimalSeparatorUsed()))
        setDecimalSeparatorUsed(bUsed);
    }

    pNode = node.getProperty("currencySymbol");
    if (pNode != null)
    {
      bUsed = isCurrencySymbolUsed();
      setCurrencySymbol(pNode.getValueAsString());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isCurrencySymbolUsed()))
        setCurrencySymbolUsed(bUsed);
    }

    pNode = node.getProperty("leadingZero");
    if (pNode != null)
    {
      bUsed = isLeadingZeroUsed();
      setLeadingZero(pNode.getValueAsBoolean());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isLeadingZeroUsed()))
        setLeadingZeroUsed(bUsed);
    }

    pNode = node.getProperty("decimalDigit");
    if (pNode != null)
    {
      bUsed = isDecimalDigitUsed();
      setDecimalDigit(pNode.getValueAsInteger());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isDecimalDigitUsed()))
        setDecimalDigitUsed(bUsed);
    }

    pNode = node.getProperty("posNumFmt");
    boolean bOldPosNumFmtUsed = isPosNumFmtUsed();
    boolean bResetPosNumFmtUsed = false;
    if (pNode != null)
    {
      bUsed = isPosNumFmtUsed();
      String tmp = pNode.getValueAsString();
      // Code 3 is never assigned here. POS_NUMFMT_BY_LOCALE maps to 4, the field default.
      if (tmp.equals("POS_NUMFMT_NUM"))
        setPosNumFmt(POS_NUMFMT_NUM);
      else if (tmp.equals("POS_NUMFMT_POS_NUM"))
        setPosNumFmt(POS_NUMFMT_POS_NUM);
      else if (tmp.equals("POS_NUMFMT_NUM_POS"))
        setPosNumFmt(POS_NUMFMT_NUM_POS);
      else if (tmp.equals("POS_NUMFMT_BY_LOCALE"))
        setPosNumFmt(POS_NUMFMT_BY_LOCALE);
      // For the four sign formats, restoring the old used flag is put off until the "...Used"
      // properties are read. It only happens when no explicit used property is present.
      if (!bVersionBefore_2_4_0_16 && (bUsed != isPosNumFmtUsed()))
        bResetPosNumFmtUsed = true;
    }

    pNode = node.getProperty("negNumFmt");
    boolean bOldNegNumFmtUsed = isNegNumFmtUsed();
    boolean bResetNegNumFmtUsed = false;
    boolean bNegNumFmtSpecified = false;
    if (pNode != null)
    {
      bUsed = isNegNumFmtUsed();
      String tmp = pNode.getValueAsString();
      bNegNumFmtSpecified = true;
      if (tmp.equals("NEG_NUMFMT_OP_NUM_CP"))
        setNegNumFmt(NEG_NUMFMT_OP_NUM_CP);
      else if (tmp.equals("NEG_NUMFMT_NEG_NUM"))
        setNegNumFmt(NEG_NUMFMT_NEG_NUM);
      else if (tmp.equals("NEG_NUMFMT_NUM_NEG"))
        setNegNumFmt(NEG_NUMFMT_NUM_NEG);
      else if (tmp.equals("NEG_NUMFMT_NUM"))
        setNegNumFmt(NEG_NUMFMT_NUM);
      else if (tmp.equals("NEG_NUMFMT_BY_LOCALE"))
        setNegNumFmt(NEG_NUMFMT_BY_LOCALE);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isNegNumFmtUsed()))
        bResetNegNumFmtUsed = true;
    }

    pNode = node.getProperty("posCurFmt");
    boolean bOldPosCurFmtUsed = isPosCurFmtUsed();
    boolean bResetPosCurFmtUsed = false;
    if (pNode != null)
    {
      bUsed = isPosCurFmtUsed();
      String tmp = pNode.getValueAsString();
      // The codes do not follow the order of the names. For example, CUR_NUM_POS is 5 while
      // POS_CUR_NUM is 4. Match each name to its code, not to its position in the list.
      if (tmp.equals("POS_CURFMT_CUR_NUM"))
        setPosCurFmt(POS_CURFMT_CUR_NUM);
      else if (tmp.equals("POS_CURFMT_NUM_CUR"))
        setPosCurFmt(POS_CURFMT_NUM_CUR);
      else if (tmp.equals("POS_CURFMT_CUR_SPAC_NUM"))
        setPosCurFmt(POS_CURFMT_CUR_SPAC_NUM);
      else if (tmp.equals("POS_CURFMT_NUM_SPAC_CUR"))
        setPosCurFmt(POS_CURFMT_NUM_SPAC_CUR);
      else if (tmp.equals("POS_CURFMT_CUR_NUM_POS"))
        setPosCurFmt(POS_CURFMT_CUR_NUM_POS);
      else if (tmp.equals("POS_CURFMT_POS_CUR_NUM"))
        setPosCurFmt(POS_CURFMT_POS_CUR_NUM);
      else if (tmp.equals("POS_CURFMT_NUM_POS_CUR"))
        setPosCurFmt(POS_CURFMT_NUM_POS_CUR);
      else if (tmp.equals("POS_CURFMT_POS_NUM_CUR"))
        setPosCurFmt(POS_CURFMT_POS_NUM_CUR);
      else if (tmp.equals("POS_CURFMT_POS_NUM_SPAC_CUR"))
        setPosCurFmt(POS_CURFMT_POS_NUM_SPAC_CUR);
      else if (tmp.equals("POS_CURFMT_NUM_CUR_POS"))
        setPosCurFmt(POS_CURFMT_NUM_CUR_POS);
      else if (tmp.equals("POS_CURFMT_NUM_SPAC_CUR_POS"))
        setPosCurFmt(POS_CURFMT_NUM_SPAC_CUR_POS);
      else if (tmp.equals("POS_CURFMT_POS_CUR_SPAC_NUM"))
        setPosCurFmt(POS_CURFMT_POS_CUR_SPAC_NUM);
      else if (tmp.equals("POS_CURFMT_BY_LOCALE"))
        setPosCurFmt(POS_CURFMT_BY_LOCALE);

      if (!bVersionBefore_2_4_0_16 && (bUsed != isPosCurFmtUsed()))
        bResetPosCurFmtUsed = true;
    }

    pNode = node.getProperty("negCurFmt");
    boolean bOldNegCurFmtUsed = isNegCurFmtUsed();
    boolean bResetNegCurFmtUsed = false;
    if (pNode != null)
    {
      bUsed = isNegCurFmtUsed();
      String tmp = pNode.getValueAsString();
      // As with posCurFmt, the codes are paired out of name order, and 11 is never assigned.
      // NEG_CURFMT_BY_LOCALE maps to 14, the field default.
      if (tmp.equals("NEG_CURFMT_OP_CUR_NUM_CP"))
        setNegCurFmt(NEG_CURFMT_OP_CUR_NUM_CP);
      else if (tmp.equals("NEG_CURFMT_NEG_CUR_NUM"))
        setNegCurFmt(NEG_CURFMT_NEG_CUR_NUM);
      else if (tmp.equals("NEG_CURFMT_CUR_NEG_NUM"))
        setNegCurFmt(NEG_CURFMT_CUR_NEG_NUM);
      else if (tmp.equals("NEG_CURFMT_CUR_NUM_NEG"))
        setNegCurFmt(NEG_CURFMT_CUR_NUM_NEG);
      else if (tmp.equals("NEG_CURFMT_NEG_NUM_CUR"))
        setNegCurFmt(NEG_CURFMT_NEG_NUM_CUR);
      else if (tmp.equals("NEG_CURFMT_OP_NUM_CUR_CP"))
        setNegCurFmt(NEG_CURFMT_OP_NUM_CUR_CP);
      else if (tmp.equals("NEG_CURFMT_NUM_CUR_NEG"))
        setNegCurFmt(NEG_CURFMT_NUM_CUR_NEG);
      else if (tmp.equals("NEG_CURFMT_NUM_NEG_CUR"))
        setNegCurFmt(NEG_CURFMT_NUM_NEG_CUR);
      else if (tmp.equals("NEG_CURFMT_NEG_NUM_SPAC_CUR"))
        setNegCurFmt(NEG_CURFMT_NEG_NUM_SPAC_CUR);
      else if (tmp.equals("NEG_CURFMT_NEG_CUR_SPAC_NUM"))
        setNegCurFmt(NEG_CURFMT_NEG_CUR_SPAC_NUM);
      else if (tmp.equals("NEG_CURFMT_NUM_SPAC_CUR_NEG"))
        setNegCurFmt(NEG_CURFMT_NUM_SPAC_CUR_NEG);
      else if (tmp.equals("NEG_CURFMT_CUR_SPAC_NUM_NEG"))
        setNegCurFmt(NEG_CURFMT_CUR_SPAC_NUM_NEG);
      else if (tmp.equals("NEG_CURFMT_CUR_SPAC_NEG_NUM"))
        setNegCurFmt(NEG_CURFMT_CUR_SPAC_NEG_NUM);
      else if (tmp.equals("NEG_CURFMT_BY_LOCALE"))
        setNegCurFmt(NEG_CURFMT_BY_LOCALE);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isNegCurFmtUsed()))
        bResetNegCurFmtUsed = true;
    }

    pNode = node.getProperty("scaleFactor");
    if (pNode != null)
    {
      bUsed = isScaleFactorUsed();
      String tmp = pNode.getValueAsString();
      if (tmp.equals("SCALEFACTOR_NONE"))
        setScaleFactor(SCALEFACTOR_NONE);
      else if (tmp.equals("SCALEFACTOR_THOUSANDS"))
        setScaleFactor(SCALEFACTOR_THOUSANDS);
      else if (tmp.equals("SCALEFACTOR_MILLIONS"))
        setScaleFactor(SCALEFACTOR_MILLIONS);
      else if (tmp.equals("SCALEFACTOR_BILLIONS"))
        setScaleFactor(SCALEFACTOR_BILLIONS);
      else if (tmp.equals("SCALEFACTOR_TRILLIONS"))
        setScaleFactor(SCALEFACTOR_TRILLIONS);
      else if (tmp.equals("SCALEFACTOR_QUADRILLIONS"))
        setScaleFactor(SCALEFACTOR_QUADRILLIONS);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleFactorUsed()))
        setScaleFactorUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownThousands");
    if (pNode != null)
    {
      bUsed = isScaleDownThousandsUsed();
      String scaleD = pNode.getValueAsString();
      // The XML token for "by locale" is stored as the internal "__sym_locale__" marker. Any other
      // string is kept as a literal symbol.
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownThousands("__sym_locale__");
      else
        setScaleDownThousands(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownThousandsUsed()))
        setScaleDownThousandsUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownMillions");
    if (pNode != null)
    {
      bUsed = isScaleDownMillionsUsed();
      String scaleD = pNode.getValueAsString();
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownMillions("__sym_locale__");
      else
        setScaleDownMillions(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownMillionsUsed()))
        setScaleDownMillionsUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownBillions");
    if (pNode != null)
    {
      bUsed = isScaleDownBillionsUsed();
      String scaleD = pNode.getValueAsString();
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownBillions("__sym_locale__");
      else
        setScaleDownBillions(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownBillionsUsed()))
        setScaleDownBillionsUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownTrillions");
    if (pNode != null)
    {
      bUsed = isScaleDownTrillionsUsed();
      String scaleD = pNode.getValueAsString();
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownTrillions("__sym_locale__");
      else
        setScaleDownTrillions(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownTrillionsUsed()))
        setScaleDownTrillionsUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownQuadrillions");
    if (pNode != null)
    {
      bUsed = isScaleDownQuadrillionsUsed();
      String scaleD = pNode.getValueAsString();
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownQuadrillions("__sym_locale__");
      else
        setScaleDownQuadrillions(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownQuadrillionsUsed()))
        setScaleDownQuadrillionsUsed(bUsed);
    }

    pNode = node.getProperty("javaDateFormat");
    if (pNode != null)
    {
      bUsed = isJavaDateFormatUsed();
      if ("1.5.0.5".equals(version))
      {
        if (pNode.getValueAsString().equals("NULL"))
          setJavaDateFormat("");
      }
      else
        setJavaDateFormat(pNode.getValueAsString());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isJavaDateFormatUsed()))
        setJavaDateFormatUsed(bUsed);
    }

    pNode = node.getProperty("oracleDateFormat");
    if (pNode != null)
    {
      bUsed = isOracleDateFormatUsed();
      setOracleDateFormat(pNode.getValueAsString());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isOracleDateFormatUsed()))
        setOracleDateFormatUsed(bUsed);
    }
    
    // ISOC and negPctFmt get no used-flag preservation. Whatever their setters do to the flags
    // stays, in every version.
    pNode = node.getProperty("ISOC");
    if (pNode != null) {
      _setISOCurrency(pNode.getValueAsBoolean());
    }

    pNode = node.getProperty("negPctFmt");
    if (pNode != null)
    {
      String tmp = pNode.getValueAsString();
      if (tmp.equals("NEG_PCTFMT_OP_NUM_PCT_CP"))
        setNegPctFmt(NEG_PCTFMT_OP_NUM_PCT_CP);
      else if (tmp.equals("NEG_PCTFMT_NEG_NUM_PCT"))
        setNegPctFmt(NEG_PCTFMT_NEG_NUM_PCT);
    }


    // The explicit used flags are read after all values, so they override any flag a setter
    // changed above, whatever the version.
    pNode = node.getProperty("numberTypeUsed");
    if (pNode != null)
      setNumberTypeUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("thousandSeparatorUsed");
    if (pNode != null)
      setThousandSeparatorUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("decimalSeparatorUsed");
    if (pNode != null)
      setDecimalSeparatorUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("currencySymbolUsed");
    if (pNode != null)
      setCurrencySymbolUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("leadingZeroUsed");
    if (pNode != null)
      setLeadingZeroUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("decimalDigitUsed");
    if (pNode != null)
      setDecimalDigitUsed(pNode.getValueAsBoolean());


    pNode = node.getProperty("posNumFmtUsed");
    if (pNode != null)
      setPosNumFmtUsed(pNode.getValueAsBoolean());
    else if (bResetPosNumFmtUsed)
      setPosNumFmtUsed(bOldPosNumFmtUsed);

    // Any explicit "negNumFmtUsed" value wins over the deferred restore of bOldNegNumFmtUsed.
    pNode = node.getProperty("negNumFmtUsed");
    if (pNode != null)
    {
      setNegNumFmtUsed(pNode.getValueAsBoolean());
      // in older xml, a used negNumFmt without an explicit <negNumFmt> value
      // is reset to NEG_NUMFMT_OP_NUM_CP
      if (bVersionBefore_2_4_0_16 && pNode.getValueAsBoolean() == true && !bNegNumFmtSpecified)
        setNegNumFmt(0);
    }
    else if (bResetNegNumFmtUsed)
      setNegNumFmtUsed(bOldNegNumFmtUsed);

    pNode = node.getProperty("posCurFmtUsed");
    if (pNode != null)
      setPosCurFmtUsed(pNode.getValueAsBoolean());
    else if (bResetPosCurFmtUsed)
      setPosCurFmtUsed(bOldPosCurFmtUsed);

    pNode = node.getProperty("negCurFmtUsed");
    if (pNode != null)
      setNegCurFmtUsed(pNode.getValueAsBoolean());
    else if (bResetNegCurFmtUsed)
      setNegCurFmtUsed(bOldNegCurFmtUsed);


    pNode = node.getProperty("scaleFactorUsed");
    if (pNode != null)
      setScaleFactorUsed(pNode.getValueAsBoolean());

    pNode = node.getProperty("scaleDownThousandsUsed");
    if (pNode != null)
      setScaleDownThousandsUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("scaleDownMillionsUsed");
    if (pNode != null)
      setScaleDownMillionsUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("scaleDownBillionsUsed");
    if (pNode != null)
      setScaleDownBillionsUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("scaleDownTrillionsUsed");
    if (pNode != null)
      setScaleDownTrillionsUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("scaleDownQuadrillionsUsed");
    if (pNode != null)
      setScaleDownQuadrillionsUsed(pNode.getValueAsBoolean());

    pNode = node.getProperty("javaDateFormatUsed");
    if (pNode != null)
      setJavaDateFormatUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("oracleDateFormatUsed");
    if (pNode != null)
      setOracleDateFormatUsed(pNode.getValueAsBoolean());

    // negPctFmt
    pNode = node.getProperty("negPctFmtUsed");
    if (pNode != null)
      setNegPctFmtUsed(pNode.getValueAsBoolean());

    // Always returns true. A missing property keeps its current value, so applying a partial node
    // only changes what it names.
    return true;
  }

  /**
   * Returns 'true', if any of the properties of this object have been explicitly set, 'false' otherwise.
   * @return boolean
   */
  public boolean isAnythingOverridden()
  {
    // BitSet.equals compares only the bits that are set, so the size 20 passed to NoBitsSet does
    // not matter. Any set flag makes this true.
    return !m_formatUsedFlags.equals(NoBitsSet);
  }

  /**
   * Returns a clone (copy) of the current <code>BaseViewFormat</code> object.
   */
  public Object clone()
  {
    // The Java date format and the scale-factor exponent are not constructor arguments, so they
    // are copied after construction.
    BaseViewFormat myClone = new BaseViewFormat(m_iNumberType,
                                                m_cThousandSeparator, m_cDecimalSeparator, m_sCurrencySymbol,
                                                m_bLeadingZero, m_iDecimalDigit, m_iPosNumFmt,
                                                m_iNegNumFmt, m_iPosCurFmt,
                                                m_iNegCurFmt, m_iScaleFactor,
                                                m_sScaleDownThousands,
                                                m_sScaleDownMillions,
                                                m_sScaleDownBillions,
                                                m_sScaleDownTrillions,
                                                m_sScaleDownQuadrillions,
                                                m_sOracleDateFormat);
    myClone.m_locale = this.m_locale;
    // The locale is in place before merge so that merged settings are applied against the same
    // locale as the source.
    myClone.setLocale(m_locale);
    myClone.merge(this);
    myClone.m_eh = this.m_eh;
        
    // This is set after merge, and the used flag is then copied explicitly. The clone's flag
    // therefore matches the source even if the setter marks the property used.
    myClone.setJavaDateFormat(this.m_sJavaDateFormat);
    myClone.setJavaDateFormatUsed(this.isJavaDateFormatUsed());
    myClone.setScaleFactorExponent(this.getScaleFactorExponent());
        
    return myClone;
  }

    public void merge(Mergeable from) {

        BaseViewFormat vf = null;

        //Cast from Object to Target Type
        try {
            // A source that is not a BaseViewFormat leaves this object unchanged.
            vf = (BaseViewFormat)from;
        } 
        catch(ClassCastException e) {
            return;
        }

        // Temporarily disable callback when merging
        m_bUseCallback = false;

        // This should be the first thing done
        if (vf.getNumberFormatType() == 2) {
            // Applied before the individual settings, so any setting copied below wins over what
            // the format string sets.
            initWithString(vf.getNumberFormatString(), vf.getNumberFormatType());
        }

        if (vf.isNumberTypeUsed()) {
            this.setNumberType(vf.getNumberType());
        }

        if (vf.isThousandSeparatorUsed()) {
            this.setThousandSeparator(vf.getThousandSeparator());
        }

        if (vf.isDecimalSeparatorUsed()) {
            this.setDecimalSeparator(vf.getDecimalSeparator());
        }

        if (vf.isCurrencySymbolUsed()) {
            this.setCurrencySymbol(vf.getCurrencySymbol());
        }

        if (vf.isLeadingZeroUsed()) {
            this.setLeadingZero(vf.isLeadingZero());
        }

        if (vf.isDecimalDigitUsed()) {
            this.setDecimalDigit(vf.getDecimalDigit());
        }

        if (vf.isPosNumFmtUsed()) {
            this.setPosNumFmt(vf.getPosNumFmt());
        }

        if (vf.isNegNumFmtUsed()) {
            this.setNegNumFmt(vf.getNegNumFmt());
        }

        if (vf.isPosCurFmtUsed()) {
            this.setPosCurFmt(vf.getPosCurFmt());
        }

        if (vf.isNegCurFmtUsed()) {
            this.setNegCurFmt(vf.getNegCurFmt());
        }

        if (vf.isScaleFactorUsed()) {
            this.setScaleFactor(vf.getScaleFactor());
        }

        if (vf.isScaleDownThousandsUsed()) {
            this.setScaleDownThousands(vf.getScaleDownThousands());
        }

        if (vf.isScaleDownMillionsUsed()) {
            this.setScaleDownMillions(vf.getScaleDownMillions());
        }

        if (vf.isScaleDownBillionsUsed()) {
            this.setScaleDownBillions(vf.getScaleDownBillions());
        }

        if (vf.isScaleDownTrillionsUsed()) {
            this.setScaleDownTrillions(vf.getScaleDownTrillions());
        }

        if (vf.isScaleDownQuadrillionsUsed()) {
            this.setScaleDownQuadrillions(vf.getScaleDownQuadrillions());
        }

        if (vf.isJavaDateFormatUsed()) {
            this.setJavaDateFormat(vf.getJavaDateFormat());
        }

        if (vf.isOracleDateFormatUsed()) {
            this.setOracleDateFormat(vf.getOracleDateFormat());
        }

        if (vf.isScaleFactorExponentUsed()) {
            this.setScaleFactorExponent(vf.getScaleFactorExponent());
        }

        if (vf._isISOCurrencyUsed()) {
            this._setISOCurrency(vf._isISOCurrency());
        }

        if (vf.isNegativeAngleBracketsUsed()) {
            this.setNegativeAngleBracketsUsed(vf.isNegativeAngleBracketsUsed());
        }

        if (vf.isNegPctFmtUsed()) {
            this.setNegPctFmt(vf.getNegPctFmt());
        }

        // reenable here
        m_bUseCallback = true;
    }

    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        BaseViewFormat other;

        //Cast from Object to Target Type
        try {
            other = (BaseViewFormat)o;
        } 
        catch(ClassCastException e) {
            return false;
        }

        // Two formats with the same values but different used bits are not equal.
        if (!m_formatUsedFlags.equals(other.m_formatUsedFlags)) {
            return false;
        }

        if (getNumberType() != other.getNumberType()) {
            return false;
        }

        if (getThousandSeparator() != other.getThousandSeparator()) {
            return false;
        }

        if (getDecimalSeparator() != other.getDecimalSeparator()) {
            return false;
        }

        // setCurrencySymbol rejects null and the field starts as "$", so this call does not meet a
        // null through the setter.
        if (!getCurrencySymbol().equals(other.getCurrencySymbol())) {
            return false;
        }

        if (isLeadingZero() != other.isLeadingZero()) {
            return false;
        }

        if (getDecimalDigit() != other.getDecimalDigit()) {
            return false;
        }

        if (getPosNumFmt() != other.getPosNumFmt()) {
            return false;
        }

        if (getNegNumFmt() != other.getNegNumFmt()) {
            return false;
        }

        if (getPosCurFmt() != other.getPosCurFmt()) {
            return false;
        }

        if (getNegCurFmt() != other.getNegCurFmt()) {
            return false;
        }

        if (getScaleFactor() != other.getScaleFactor()) {
            return false;
        }

        if (!getScaleDownThousands().equals(other.getScaleDownThousands())) {
            return false;
        }

        if (!getScaleDownMillions().equals(other.getScaleDownMillions())) {
            return false;
        }

        if (!getScaleDownBillions().equals(other.getScaleDownBillions())) {
            return false;
        }

        if (!getScaleDownTrillions().equals(other.getScaleDownTrillions())) {
            return false;
        }

        if (!getScaleDownQuadrillions().equals(other.getScaleDownQuadrillions())) {
            return false;
        }

        if (!getJavaDateFormat().equals(other.getJavaDateFormat())) {
            return false;
        }

        if (!getOracleDateFormat().equals(other.getOracleDateFormat()))
        {
            return false;
        }

        if (getNegPctFmt() != other.getNegPctFmt()) {
            return false;
        }
        return true;
    }

    public void initWithString(String strNumberFormatString, int nNumberFormatType) {
        // Type and string are stored only when validation passes. Otherwise the current format is
        // left as it was.
        if (validateFormatString(strNumberFormatString, nNumberFormatType) == true) {
            setNumberFormatType(nNumberFormatType);
            setNumberFormatString(new String(strNumberFormatString));
        }
    }

    public boolean validateFormatString(String strNumberFormatString, int nNumberFormatType) {
        boolean bResult = false;

        // Type 0 uses the OEO parser, and types 1 and 2 use the Oracle parser. Any other type is
        // rejected.
        switch (nNumberFormatType) {
            case 0:
                bResult = initNumberFormatOEO(strNumberFormatString);
                break;
            case 1:
            case 2:
                bResult = initNumberFormatOracle(strNumberFormatString, nNumberFormatType);
                m_bUseCallback = true;
                m_initOracle = false;
                break;
            default:
                break;
        }

        return bResult;
    }

    public void clearUsedBits() {
        // ANDing with a set that has no bits clears every bit at any length. NoBitsSet must never
        // have a bit set, or those bits would survive here.
        m_formatUsedFlags.and(NoBitsSet);
    }
    
    public String toString() {
        // Only the indices of the used bits are shown, not the values.
        return new StringBuffer().append( "[VIEW_FORMAT - ").append( m_formatUsedFlags.toString() ).append( "]" ).toString();
    }

    public String BooleanToString(boolean bValue) {
        Boolean bTemp = new Boolean(bValue);
        return bTemp.toString();
    }

    public String DateToString(Date dateValue) {
        String sDate = null;

        // Oracle date format
        OracleDateFormat oOracleDateFmt = getOracleDateInstance();
        // The Oracle format takes precedence. If it throws, the error is logged and the Java date
        // format is tried next.
        if (oOracleDateFmt.getFormatString() != "") {
            try {
                sDate = oOracleDateFmt.format(dateValue);
                return sDate;
            } catch (Exception e) {
                if (_getErrorHandler() != null) {
                    _getErrorHandler().log("fail to format the date to oracle date format", this.getClass().getName(),
                                           "DateToString");
                } else {

                    e.printStackTrace();
                }
            }
        }

        // java date format
        SimpleDateFormat oDateFmt = getJavaDateInstance();
        try {
            sDate = oDateFmt.format(dateValue);
        } catch (Exception e) {
            if (_getErrorHandler() != null) {
                _getErrorHandler().log("fail to format the date to java date format", this.getClass().getName(),
                                       "DateToString");
            } else {
                e.printStackTrace();
            }

            // Fall back occurs here
            oDateFmt = getDefJavaDateInstance();
            // The default format is outside any try, so an exception here reaches the caller.
            sDate = oDateFmt.format(dateValue);
        }
        return sDate;
    }

    public String DoubleToString(double dValue) {

        NumberFormat NumFmt = getNumberFormatInstance();
        setTSeparator(NumFmt);
        setDecimal(NumFmt);

        int iSaveMinIntDig = NumFmt.getMinimumIntegerDigits();
        boolean bProcessedLZ = false;
        // Scaling happens before the leading-zero test, so the test sees the scaled value. For
        // example, a scale value of 1000 turns 500 into 0.5, which falls inside (-1, 1).
        dValue /= getScaleValue();
        // leading zero handling for values between -1 and 1
        if (dValue < 1.0 && dValue > -1.0
            && (m_iNumberType != 2 || (dValue < 0.01 && dValue > -0.01))) {
            if (isLeadingZero()) {
                NumFmt.setMinimumIntegerDigits(1);
            } else {
                NumFmt.setMinimumIntegerDigits(0);
            }
            bProcessedLZ = true;
        }

        setPrefSuff(NumFmt);

        String sFmtString = NumFmt.format(dValue);
        // Restores the minimum so later calls on the same NumberFormat instance do not inherit
        // this value's leading-zero setting.
        if (bProcessedLZ)
            NumFmt.setMinimumIntegerDigits(iSaveMinIntDig);

        // The scale-factor text is applied before the percent text.
        sFmtString = appendSFString(sFmtString);

        sFmtString = appendPercentString(sFmtString, NumFmt);

        return sFmtString;
    }

    public String FloatToString(float fValue) {

        NumberFormat NumFmt = getNumberFormatInstance();
        setTSeparator(NumFmt);
        setDecimal(NumFmt);

        int iSaveMinIntDig = NumFmt.getMinimumIntegerDigits();
        boolean bProcessedLZ = false;
        // The compound division narrows the result back to float. The range test then compares
        // that float against double bounds.
        fValue /= getScaleValue();
        // leading zero handling for values between -1 and 1
        if (fValue < 1.0 && fValue > -1.0
            && (m_iNumberType != 2 || (fValue < 0.01 && fValue > -0.01))) {
            if (isLeadingZero()) {
                NumFmt.setMinimumIntegerDigits(1);
            } else {
                NumFmt.setMinimumIntegerDigits(0);
            }
            bProcessedLZ = true;
        }

        setPrefSuff(NumFmt);

        String sFmtString = NumFmt.format(fValue);
        if (bProcessedLZ)
            NumFmt.setMinimumIntegerDigits(iSaveMinIntDig);

        sFmtString = appendSFString(sFmtString);

        sFmtString = appendPercentString(sFmtString, NumFmt);

        return sFmtString;
    }

    public String TimeToString(Time timeValue) {
        String sTime = null;

        // Oracle date format
        OracleDateFormat oOracleDateFmt = getOracleDateInstance();
        if (oOracleDateFmt.getFormatString() != "") {
            try {
                sTime = oOracleDateFmt.format(timeValue);
                return sTime;
            } catch (Exception e) {
                if (_getErrorHandler() != null) {
                    _getErrorHandler().log("fail to format time to oracle date format", this.getClass().getName(),
                                           "TimeToString");
                } else {
                    e.printStackTrace();
                }

            }
        }

        // java date format
        SimpleDateFormat oDateFmt = getJavaDateInstance();
        try {
            sTime = oDateFmt.format(timeValue);
        } catch (Exception e) {
            if (_getErrorHandler() != null) {
                _getErrorHandler().log("fail to format time to java date format", this.getClass().getName(),
                                       "TimeToString");
            } else {
                e.printStackTrace();
            }

            // Fall back occurs here
            oDateFmt = getDefJavaDateInstance();
            sTime = oDateFmt.format(timeValue);
        }
        return sTime;
    }

    public String TimestampToString(Timestamp timeValue) {
        String sTime = null;

        // Oracle date format
        OracleDateFormat oOracleDateFmt = getOracleDateInstance();

        if (oOracleDateFmt.getFormatString() != "") {
            try {
                sTime = oOracleDateFmt.format(timeValue);
                return sTime;
            } catch (Exception e) {
                if (_getErrorHandler() != null) {
                    _getErrorHandler().log("fail to format the timestamp to oracle date format",
                                           this.getClass().getName(),
                                           "TimestampToString");
                } else {
                    e.printStackTrace();
                }
            }
        }

        // java date format
        SimpleDateFormat oDateFmt = getJavaDateInstance();
        try {
            sTime = oDateFmt.format(timeValue);
        } catch (Exception e) {
            if (_getErrorHandler() != null) {
                _getErrorHandler().log("fail to format the timestamp to java date format", this.getClass().getName(),
                                       "TimestampToString");
            } else {
                e.printStackTrace();
            }

            // Fall back occurs here
            oDateFmt = getDefJavaDateInstance();
            sTime = oDateFmt.format(timeValue);
        }
        return sTime;
    }

    public String getCurrencySymbol() {
        return m_sCurrencySymbol;
    }

    public int getDecimalDigit() {
        return m_iDecimalDigit;
    }

    public String getJavaDateFormat() {
        return m_sJavaDateFormat;
    }

    public String getOracleDateFormat() {
        return m_sOracleDateFormat;
    }

    public char getDecimalSeparator() {
        return m_cDecimalSeparator;
    }

    public char getDecimalSeparatorSymbol() {
        // '0' means the decimal separator was never chosen, so the locale separator is used.
        if (getDecimalSeparator() == '0') {
            return m_cDecSepLoc;
        } else {
            return getDecimalSeparator();
        }
    }

    public boolean isLeadingZero() {
        return m_bLeadingZero;
    }

    public int getNegCurFmt() {
        return m_iNegCurFmt;
    }

    public int getNegCurFmtValue() {
        // 14 is the initial m_iNegCurFmt, meaning "follow the locale".
        if (getNegCurFmt() == 14) {
            return m_iNegCurFmtLoc;
        } else {
            return getNegCurFmt();
        }
    }

    public int getNegNumFmt() {
        return m_iNegNumFmt;
    }

    public int getNegNumFmtValue() {
        // 5 is the initial m_iNegNumFmt, meaning "follow the locale".
        if (getNegNumFmt() == 5) {
            return m_iNegNumFmtLoc;
        } else {
            return getNegNumFmt();
        }
    }

    public int getNumberType() {
        return m_iNumberType;
    }

    public int getPosCurFmt() {
        return m_iPosCurFmt;
    }

    public int getPosCurFmtValue() {
        // 13 is the initial m_iPosCurFmt, meaning "follow the locale".
        if (getPosCurFmt() == 13) {
            return m_iPosCurFmtLoc;
        } else {
            return getPosCurFmt();
        }

    }

    public int getPosNumFmt() {
        return m_iPosNumFmt;
    }

    public int getPosNumFmtValue() {
        // 4 is the initial m_iPosNumFmt, meaning "follow the locale".
        if (getPosNumFmt() == 4) {
            return m_iPosNumFmtLoc;
        } else {
            return getPosNumFmt();
        }
    }

    public String getScaleDownBillions() {
        return m_sScaleDownBillions;
    }

    public String getScaleDownBillionsSymbol() {
        if (getScaleDownBillions().equals("__sym_locale__")) {
            return m_sSDBillionsLoc;
        } else {
            return getScaleDownBillions();
        }
    }

    public String getScaleDownMillions() {
        return m_sScaleDownMillions;
    }

    public String getScaleDownMillionsSymbol() {
        if (getScaleDownMillions().equals("__sym_locale__")) {
            return m_sSDMillionsLoc;
        } else {
            return getScaleDownMillions();
        }

    }

    public String getScaleDownQuadrillions() {
        return m_sScaleDownQuadrillions;
    }

    public String getScaleDownQuadrillionsSymbol() {
        if (getScaleDownQuadrillions().equals("__sym_locale__")) {
            return m_sSDQuadrillionsLoc;
        } else {
            return getScaleDownQuadrillions();
        }

    }

    public String getScaleDownThousands() {
        return m_sScaleDownThousands;
    }

    public String getScaleDownThousandsSymbol() {
        if (getScaleDownThousands().equals("__sym_locale__")) {
            return m_sSDThousandsLoc;
        } else {
            return getScaleDownThousands();
        }

    }

    public String getScaleDownTrillions() {
        return m_sScaleDownTrillions;
    }

    public String getScaleDownTrillionsSymbol() {
        if (getScaleDownTrillions().equals("__sym_locale__")) {
            return m_sSDTrillionsLoc;
        } else {
            return getScaleDownTrillions();
        }

    }

    public int getScaleFactor() {
        return m_iScaleFactor;
    }

    public char getThousandSeparator() {
        return m_cThousandSeparator;
    }

    public char getThousandSeparatorSymbol() {
        if (getThousandSeparator() == '0') {
            return m_cThouSepLoc;
        } else {
            return getThousandSeparator();
        }
    }

    public String IntToString(int iValue) {

        NumberFormat NumFmt = getNumberFormatInstance();
        setTSeparator(NumFmt);
        setDecimal(NumFmt);

        // prefix and suffix update
        setPrefSuff(NumFmt);

        // precise conversion
        Long oVal = Long.valueOf(String.valueOf(iValue));
        // Every int converts to double exactly. Unlike DoubleToString, there is no leading-zero
        // adjustment here, so 500 / 1000 = 0.5 keeps the format's own minimum integer digits.
        double dVal = oVal.doubleValue() / getScaleValue();

        String sFmtString = NumFmt.format(dVal);

        sFmtString = appendSFString(sFmtString);
        sFmtString = appendPercentString(sFmtString, NumFmt);

        return sFmtString;
    }

    public boolean isCurrencySymbolUsed() {
        return m_formatUsedFlags.get(3);
    }

    public boolean isDecimalDigitUsed() {
        return m_formatUsedFlags.get(5);
    }

    public boolean isOracleDateFormatUsed() {
        return m_formatUsedFlags.get(17);
    }

    public boolean isJavaDateFormatUsed() {
        return m_formatUsedFlags.get(16);
    }

    public boolean isDecimalSeparatorUsed() {
        return m_formatUsedFlags.get(2);
    }

    public boolean isLeadingZeroUsed() {
        return m_formatUsedFlags.get(4);
    }

    public boolean isNegCurFmtUsed() {
        return m_formatUsedFlags.get(9);
    }

    public boolean isNegNumFmtUsed() {
        return m_formatUsedFlags.get(7);
    }

    public boolean isNumberTypeUsed() {
        return m_formatUsedFlags.get(0);
    }

    public boolean isPosCurFmtUsed() {
        return m_formatUsedFlags.get(8);
    }

    public boolean isPosNumFmtUsed() {
        return m_formatUsedFlags.get(6);
    }

    public boolean isScaleDownBillionsUsed() {
        return m_formatUsedFlags.get(13);
    }

    public boolean isScaleDownMillionsUsed() {
        return m_formatUsedFlags.get(12);
    }

    public boolean isScaleDownQuadrillionsUsed() {
        return m_formatUsedFlags.get(15);
    }

    public boolean isScaleDownThousandsUsed() {
        return m_formatUsedFlags.get(11);
    }

    public boolean isScaleDownTrillionsUsed() {
        return m_formatUsedFlags.get(14);
    }

    public boolean isScaleFactorUsed() {
        return m_formatUsedFlags.get(10);
    }

    public boolean isThousandSeparatorUsed() {
        return m_formatUsedFlags.get(1);
    }

    public String LongToString(long lValue) {

        NumberFormat NumFmt = getNumberFormatInstance();
        setTSeparator(NumFmt);
        setDecimal(NumFmt);

        // prefix and suffix update
        setPrefSuff(NumFmt);

        // precise conversion
        Double oVal = Double.valueOf(String.valueOf(lValue));
        // A long beyond 2^53 in magnitude rounds to the nearest double. For example,
        // 9007199254740993 formats as 9007199254740992.
        double dVal = oVal.doubleValue() / getScaleValue();
        String sFmtString = NumFmt.format(dVal);

        sFmtString = appendSFString(sFmtString);
        sFmtString = appendPercentString(sFmtString, NumFmt);

        return sFmtString;
    }

    public String ObjectToString(Object objValue) {
        // Date, Time and Timestamp all extend java.util.Date, so they must be tested before the
        // java.util.Date branch. Otherwise they would all go through the Timestamp path. A null
        // value gives "".
        if (objValue instanceof Boolean)
            return BooleanToString(((Boolean)objValue).booleanValue());
        else if (objValue instanceof Double)
            return DoubleToString(((Double)objValue).doubleValue());
        else if (objValue instanceof Float)
            return FloatToString(((Float)objValue).floatValue());
        else if (objValue instanceof Integer)
            return IntToString(((Integer)objValue).intValue());
        else if (objValue instanceof Long)
            return LongToString(((Long)objValue).longValue());
        else if (objValue instanceof Short)
            return ShortToString(((Short)objValue).shortValue());
        else if (objValue instanceof Date)
            return DateToString((Date)objValue);
        else if (objValue instanceof Time)
            return TimeToString((Time)objValue);
        else if (objValue instanceof Timestamp)
            return TimestampToString((Timestamp)objValue);
        else if (objValue instanceof String)
            return StringToString((String)objValue);
        else if (objValue instanceof java.util.Date) {
            // Any other java.util.Date is rebuilt as a Timestamp from its milliseconds, so it gets
            // the timestamp formatting rules.
            long time = ((java.util.Date)objValue).getTime();
            Timestamp timestamp = new Timestamp(time);
            return TimestampToString(timestamp);
        } else if (objValue != null) {
            return objValue.toString();
        } else {
            return "";
        }

    }

    public void setCurrencySymbol(String sCurrencySymbol) {
        // A null symbol is logged and ignored. The value and its used bit stay as they were.
        if (sCurrencySymbol == null) {
            if (_getErrorHandler() != null) {
                _getErrorHandler().log("invalid Currency Symbol", this.getClass().toString(), "setCurrencySymbol");
            }

            return;

        }

        // Marks the symbol as used and turns off ISO currency even when the new symbol equals the
        // old one.
        setCurrencySymbolUsed(true);
        _setISOCurrency(false);

        // Compared by reference, so an equal but distinct String still replaces the value and
        // fires the callback.
        if (m_sCurrencySymbol != sCurrencySymbol) {
            String oldVal = m_sCurrencySymbol;
            m_sCurrencySymbol = sCurrencySymbol;
            // m_bUseCallback is false during merge, so merged values raise no formatChanged
            // events.
            if (m_bUseCallback && m_vfCallback != null) {
                m_vfCallback.formatChanged(0, "CurrencySymbol", oldVal, sCurrencySymbol);
            }
        }

    }

    public void setCurrencySymbolUsed(boolean bValue) {
        if (bValue) {
            m_formatUsedFlags.set(3);
        } else {
            m_formatUsedFlags.clear(3);
        }

    }

  //------------------------------------------------------------------
  // setting attributes
  //------------------------------------------------------------------
  public void setDecimalDigit(int iDecimalDigit) 
  {
    // The used flag is set even when the value is unchanged. Each setter below does the same with
    // its own bit in m_formatUsedFlags.
    setDecimalDigitUsed(true);

    if (m_iDecimalDigit != iDecimalDigit) 
    {
      int oldVal = m_iDecimalDigit;
      m_iDecimalDigit = iDecimalDigit;

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        // The listener receives the old and new values only when callbacks are enabled and a
        // callback is attached.
        m_vfCallback.formatChanged(2, "DecimalDigit", new Integer(oldVal), 
          new Integer(iDecimalDigit));
      }
    }
  }

  public void setDecimalDigitUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(5);
    } 
    else 
    {
      m_formatUsedFlags.clear(5);
    }
  }

  public void setJavaDateFormat(String sDateFormat) 
  {
    if (sDateFormat != null) 
    {
      boolean wasUsed = isJavaDateFormatUsed();
      setJavaDateFormatUsed(true);

      // The comparison is by reference, so an equal but distinct string still counts as a change:
      // the pattern is reapplied and the callback fires.
      if (m_sJavaDateFormat != sDateFormat) 
      {
        String oldVal = m_sJavaDateFormat;
        m_sJavaDateFormat = sDateFormat;

        if ((sDateFormat != null) && (sDateFormat.length() > 0)) 
        {
          SimpleDateFormat dateFormat = getJavaDateInstance();
          dateFormat.applyPattern(sDateFormat);
        } 
        else if (wasUsed) 
        {
          // need to reset to default
          m_oJavaDateInstance = (SimpleDateFormat)getDefJavaDateInstance().clone();
        }

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(1, "JavaDateFormat", oldVal, 
            sDateFormat);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid Java Date Format", getClass().toString(), "setJavaDateFormat");
      }
    }
  }

  public void setOracleDateFormat(String sDateFormat) 
  {
    if (sDateFormat != null) 
    {
      // The previous flag state is read before the flag is set. The empty-pattern branch needs
      // this to tell a reset from a first use.
      boolean wasUsed = isOracleDateFormatUsed();
      setOracleDateFormatUsed(true);

      if (m_sOracleDateFormat != sDateFormat) 
      {
        String oldVal = m_sOracleDateFormat;
        m_sOracleDateFormat = sDateFormat;

        if ((sDateFormat != null) && (sDateFormat.length() > 0)) 
        {
          OracleDateFormat dateFormat = getOracleDateInstance();
          dateFormat.setFormatString(sDateFormat);

          // The formatter may keep a different string than the one requested; in that case the
          // stored pattern goes back to the previous value, so that it never names a pattern the
          // formatter did not take.
          if (m_sOracleDateFormat != dateFormat.getFormatString()) 
          {
            m_sOracleDateFormat = oldVal;
          }
        } 
        else if (wasUsed) 
        {
          // need to reset to default
          m_oOracleDateInstance = (OracleDateFormat)getDefOracleDateInstance().clone();
        }

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(17, "OracleDateFormat", oldVal, 
            sDateFormat);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid Oracle Date Format", getClass().toString(), "setOracleDateFormat");
      }
    }
  }

  public void setJavaDateFormatUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(16);
    } 
    else 
    {
      m_formatUsedFlags.clear(16);
    }
  }

  public void setOracleDateFormatUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(17);
    } 
    else 
    {
      m_formatUsedFlags.clear(17);
    }
  }

  public void setDecimalSeparator(char cDecimalSeparator) 
  {
    setDecimalSeparatorUsed(true);

    if (m_cDecimalSeparator != cDecimalSeparator) 
    {
      char oldVal = m_cDecimalSeparator;
      m_cDecimalSeparator = cDecimalSeparator;

      // The cached number, currency and percent formats are dropped so they are rebuilt with the
      // new setting. This is skipped when m_initOracle is set.
      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(3, "DecimalSeparator", 
        new Character(oldVal), new Character(cDecimalSeparator));
      }
    }
  }

  public void setDecimalSeparatorUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(2);
    } 
    else 
    {
      m_formatUsedFlags.clear(2);
    }
  }

  public void setLeadingZero(boolean bLeadingZero) 
  {
    setLeadingZeroUsed(true);

    if (m_bLeadingZero != bLeadingZero) 
    {
      boolean oldVal = m_bLeadingZero;
      m_bLeadingZero = bLeadingZero;

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(4, "LeadingZero", new Boolean(oldVal), 
          new Boolean(bLeadingZero));
      }
    }
  }

  public void setLeadingZeroUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(4);
    } 
    else 
    {
      m_formatUsedFlags.clear(4);
    }
  }

  public void setNegCurFmt(int iNegCurFmt) 
  {
    setNegCurFmtUsed(true);

    if (m_iNegCurFmt != iNegCurFmt) 
    {
      int oldVal = m_iNegCurFmt;

      // Values outside 0..14 are stored as 14. The callback still receives the argument as passed.
      if ((iNegCurFmt > 14) || (iNegCurFmt < 0)) 
      {
        m_iNegCurFmt = 14;
      } 
      else 
      {
        m_iNegCurFmt = iNegCurFmt;
      }

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(5, "NegCurFmt", new Integer(oldVal), 
          new Integer(iNegCurFmt));
      }
    }
  }

  public void setNegCurFmtUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(9);
    } 
    else 
    {
      m_formatUsedFlags.clear(9);
      // Clearing this flag also drops the cached currency format, so it is rebuilt without this
      // setting.
      m_oCurrencyInstance = null;
    }
  }

  public void setNegNumFmt(int iNegNumFmt) 
  {
    setNegNumFmtUsed(true);

    if (m_iNegNumFmt != iNegNumFmt) 
    {
      int oldVal = m_iNegNumFmt;

      // Values outside 0..5 are stored as 5.
      if ((iNegNumFmt > 5) || (iNegNumFmt < 0)) 
      {
        m_iNegNumFmt = 5;
      } 
      else 
      {
        m_iNegNumFmt = iNegNumFmt;
      }

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(6, "NegNumFmt", new Integer(oldVal), 
          new Integer(iNegNumFmt));
      }
    }
  }

  public void setNegNumFmtUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(7);
    } 
    else 
    {
      m_formatUsedFlags.clear(7);
      // Clearing this flag also drops the cached number format.
      m_oNumberInstance = null;
    }
  }

  public void setNumberType(int iNumberType) 
  {
    setNumberTypeUsed(true);

    if (m_iNumberType != iNumberType) 
    {
      int oldVal = m_iNumberType;

      // Values outside 0..3 fall back to 0 rather than to the top of the range.
      if ((iNumberType < 0) || (iNumberType > 3)) 
      {
        m_iNumberType = 0;
      } 
      else 
      {
        m_iNumberType = iNumberType;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(7, "NumberType", new Integer(oldVal), 
          new Integer(iNumberType));
      }
    }
  }

  public void setNumberTypeUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(0);
    } 
    else 
    {
      m_formatUsedFlags.clear(0);
    }
  }

  public void setPosCurFmt(int iPosCurFmt) 
  {
    setPosCurFmtUsed(true);

    if (m_iPosCurFmt != iPosCurFmt) 
    {
      int oldVal = m_iPosCurFmt;

      // Values outside 0..13 are stored as 13.
      if ((iPosCurFmt > 13) || (iPosCurFmt < 0)) 
      {
        m_iPosCurFmt = 13;
      } 
      else 
      {
        m_iPosCurFmt = iPosCurFmt;
      }

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(8, "PosCurFmt", new Integer(oldVal), 
          new Integer(iPosCurFmt));
      }
    }
  }

  public void setPosCurFmtUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(8);
    } 
    else 
    {
      m_formatUsedFlags.clear(8);
      m_oCurrencyInstance = null;
    }
  }

  public void setPosNumFmt(int iPosNumFmt) 
  {
    setPosNumFmtUsed(true);

    if (m_iPosNumFmt != iPosNumFmt) 
    {
      int oldVal = m_iPosNumFmt;

      // Values outside 0..4 are stored as 4.
      if ((iPosNumFmt > 4) || (iPosNumFmt < 0)) 
      {
        m_iPosNumFmt = 4;
      } 
      else 
      {
        m_iPosNumFmt = iPosNumFmt;
      }

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(9, "PosNumFmt", new Integer(oldVal), 
          new Integer(iPosNumFmt));
      }
    }
  }

  public void setPosNumFmtUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(6);
    } 
    else 
    {
      m_formatUsedFlags.clear(6);
      m_oNumberInstance = null;
    }
  }

  public void setScaleDownBillions(String sValue) 
  {
    // A null value is only logged; the stored string, the flag and listeners are left unchanged.
    // The same holds for the other scale-down setters and the date-format setters.
    if (sValue != null) 
    {
      setScaleDownBillionsUsed(true);

      // The comparison is by reference, so an equal but distinct string still replaces the stored
      // one and notifies listeners.
      if (m_sScaleDownBillions != sValue) 
      {
        String oldVal = m_sScaleDownBillions;
        m_sScaleDownBillions = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(10, "ScaleDownBillions", 
            oldVal, sValue);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid value for ScaleDownBillions", getClass().toString(), 
        "setScaleDownBillions");
      }
    }
  }

  public void setScaleDownBillionsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(13);
    } 
    else 
    {
      m_formatUsedFlags.clear(13);
    }
  }

  public void setScaleDownMillions(String sValue) 
  {
    if (sValue != null) 
    {
      setScaleDownMillionsUsed(true);

      if (m_sScaleDownMillions != sValue) 
      {
        String oldVal = m_sScaleDownMillions;
        m_sScaleDownMillions = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(11, "ScaleDownMillions", 
            oldVal, sValue);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid value for ScaleDownMillions", getClass().toString(), 
        "setScaleDownMillions");
      }
    }
  }

  public void setScaleDownMillionsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(12);
    } 
    else 
    {
      m_formatUsedFlags.clear(12);
    }
  }

  public void setScaleDownQuadrillions(String sValue) 
  {
    if (sValue != null) 
    {
      setScaleDownQuadrillionsUsed(true);

      if (m_sScaleDownQuadrillions != sValue) 
      {
        String oldVal = m_sScaleDownQuadrillions;
        m_sScaleDownQuadrillions = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(12, "ScaleDownQuadrillions", 
            oldVal, sValue);
        }
      }
    } 
    else if (_getErrorHandler() != null) 
    {
      _getErrorHandler().log("invalid value for ScaleDownQuadrillions", getClass().toString(), 
      "setScaleDownQuadrillions");
    }
  }

  public void setScaleDownQuadrillionsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(15);
    } 
    else 
    {
      m_formatUsedFlags.clear(15);
    }
  }

  public void setScaleDownThousands(String sValue) 
  {
    if (sValue != null) 
    {
      setScaleDownThousandsUsed(true);

      if (m_sScaleDownThousands != sValue) 
      {
        String oldVal = m_sScaleDownThousands;
        m_sScaleDownThousands = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(13, "ScaleDownThousands", 
            oldVal, sValue);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid value for ScaleDownThousands", getClass().toString(), 
        "setScaleDownThousands");
      }
    }
  }

  public void setScaleDownThousandsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(11);
    } 
    else 
    {
      m_formatUsedFlags.clear(11);
    }
  }

  public void setScaleDownTrillions(String sValue) 
  {
    if (sValue != null) 
    {
      setScaleDownTrillionsUsed(true);

      if (m_sScaleDownTrillions != sValue) 
      {
        String oldVal = m_sScaleDownTrillions;
        m_sScaleDownTrillions = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(14, "ScaleDownTrillions", 
            oldVal, sValue);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid value for ScaleDownTrillions", getClass().toString(), 
        "setScaleDownTrillions");
      }
    }
  }

  public void setScaleDownTrillionsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(14);
    } 
    else 
    {
      m_formatUsedFlags.clear(14);
    }
  }

  public void setScaleFactor(int iScaleFactor) 
  {
    boolean oldScaleFactorUsed = isScaleFactorUsed();
    // The flag is set before the range check, so a rejected value still marks the scale factor as
    // used while keeping the old factor.
    setScaleFactorUsed(true);

    // Setting the same factor still notifies listeners when the factor was not marked used before.
    if ((m_iScaleFactor != iScaleFactor) || !oldScaleFactorUsed) 
    {
      int oldVal = m_iScaleFactor;

      // Only factors from 0 to 6 are kept. Anything else is logged, or printed when there is no
      // error handler, and then ignored.
      if (iScaleFactor > 6 || iScaleFactor < 0) 
      {
        if (_getErrorHandler() != null) 
        {
          _getErrorHandler().log("Invalid scale factor", getClass().getName(), "setScaleFactor");
        } 
        else 
        {
          System.out.println(("Invalid scale factor in: ") + getClass().getName() + "::" + "setScaleFactor");
        }

        return;
      }

      m_iScaleFactor = iScaleFactor;

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(15, "ScaleFactor", new Integer(oldVal), 
          new Integer(iScaleFactor));
      }
    }
  }

  public void setScaleFactorUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(10);
    } 
    else 
    {
      m_formatUsedFlags.clear(10);
    }
  }

  public void setThousandSeparator(char cThousandSeparator) 
  {
    setThousandSeparatorUsed(true);

    if (m_cThousandSeparator != cThousandSeparator) 
    {
      char oldVal = m_cThousandSeparator;

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      m_cThousandSeparator = cThousandSeparator;

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(16, "ThousandSeparator", 
          new Character(oldVal), new Character(cThousandSeparator));
      }
    }
  }

  public void setThousandSeparatorUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(1);
    } 
    else 
    {
      m_formatUsedFlags.clear(1);
    }
  }

  public String ShortToString(short sValue) 
  {
    NumberFormat NumFmt = getNumberFormatInstance();
    // Separators, decimals and prefix/suffix are applied to the shared number format before it
    // formats the value.
    setTSeparator(NumFmt);
    setDecimal(NumFmt);
    setPrefSuff(NumFmt);
    // The short is divided by the scale value before formatting. For example, 2500 with a scale
    // value of 1000 formats as 2.5.
    double scaledValue = Long.valueOf(String.valueOf(sValue)).doubleValue() / getScaleValue();
    String sFmtString = NumFmt.format(scaledValue);
    // The scale-factor string and then the percent string are appended after formatting, in that
    // order.
    sFmtString = appendSFString(sFmtString);
    sFmtString = appendPercentString(sFmtString, NumFmt);
    return sFmtString;
  }

  //------------------------------------------------------------------
  //    Method: StringToDate
  // Definition: Parse string into Date object based on the date pattern
  //------------------------------------------------------------------
  public Date StringToDate(String sValue) 
  {
    Date oDate = null;

    try 
    {
      OracleDateFormat oracleFmt = getOracleDateInstance();

      // A non-empty Oracle pattern takes precedence; the Java pattern is used only otherwise. The
      // test is a reference comparison with the empty literal.
      if (oracleFmt.getFormatString() != "") 
      {
        // The parsed value is converted to java.sql.Date, keeping its millisecond time.
        oDate = new Date(oracleFmt.parse(sValue).getTime());
      } 
      else 
      {
        SimpleDateFormat dateFmt = getJavaDateInstance();
        oDate = new Date(dateFmt.parse(sValue).getTime());
      }
    } 
    catch (ParseException e) 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("fail to parse string to date", getClass().getName(), "StringToDate");
      } 
      else 
      {
        e.printStackTrace();
      }
    }

    return oDate;
  }

  public Boolean StringToBoolean(String sValue) 
  {
    // Yields true only for "true" in any case. Null or any other text gives false.
    Boolean oBool = new Boolean(sValue);
    return oBool;
  }

  public int StringToInt(String sValue) throws ParseException 
  {
    int iValue = 0;
    // The scale-factor string is removed before parsing, and the parsed number is then multiplied
    // back by the scale value. This is the reverse of the division done when formatting.
    sValue = removeSFString(sValue);
    NumberFormat NumFmt = getNumberFormatInstance();
    Number oNum = NumFmt.parse(sValue);
    // The value is truncated to an int before scaling, so fractions are lost first. For example,
    // "2.5" with a scale value of 1000 gives 2000, not 2500.
    iValue = oNum.intValue();
    iValue = (int)(iValue * getScaleValue());
    return iValue;
  }

  public long StringToLong(String sValue) throws ParseException 
  {
    long lValue = 0L;
    sValue = removeSFString(sValue);
    NumberFormat NumFmt = getNumberFormatInstance();
    Number oNum = NumFmt.parse(sValue);
    // Truncation to long happens before scaling, as in StringToInt.
    lValue = oNum.longValue();
    lValue = (long)(lValue * getScaleValue());
    return lValue;
  }

  public float StringToFloat(String sValue) throws ParseException 
  {
    float fValue = 0.0F;
    sValue = removeSFString(sValue);
    NumberFormat NumFmt = getNumberFormatInstance();
    Number oNum = NumFmt.parse(sValue);
    fValue = oNum.floatValue();
    fValue = (float)(fValue * getScaleValue());
    return fValue;
  }

  public double StringToDouble(String sValue) throws ParseException 
  {
    double dValue = 0.0D;
    sValue = removeSFString(sValue);
    NumberFormat NumFmt = getNumberFormatInstance();
    Number oNum = NumFmt.parse(sValue);
    dValue = oNum.doubleValue();
    dValue *= getScaleValue();
    return dValue;
  }


	  /**
	   * This method converts a string to a value of the requested data type
	   * and wraps the value in an object. Be aware that the conversion might
	   * fail, which means this function may return null.  
	   * 
	   * @param sValue the localized string we'd like to convert.
	   * @param iDataType the data type constant
	   * @return the constructed object
	   */
	  public Object StringToObject(String sValue, int iDataType)
	  {
	    // Stays null for an invalid type and for a failed parse, so callers cannot tell the two
	    // cases apart.
	    Object oObj = null;

	    // Only codes 1 to 11 get past this check. Code 9 passes it but matches no case, so it
	    // returns null without logging anything.
	    if((iDataType<1) || (iDataType>11))
	    {
	      if(_getErrorHandler() != null)
	      {
	    	  _getErrorHandler().log("invalid data type", getClass().getName(), "StringToObject");
	      }
	      else
	      {
	    	  System.out.println(new StringBuffer(String.valueOf(String.valueOf("invalid data type in ")))
	            .append(getClass().getName()).append((Object)"::").append((Object)"StringToObject").toString());
	      }
	      return oObj;
	    }

	    switch(iDataType)
	    {
	    case 1: // boolean
	      oObj = StringToBoolean(sValue);
	      break;
	    case 2: // short
	    	try
	    	{
	    		short shValue = StringToShort(sValue);
	    		Short sObj = new Short(shValue);
	    		oObj = sObj;
	    	}
	    	catch (ParseException e)
	    	{
	    		if(_getErrorHandler() != null)
	    		{
	    			_getErrorHandler().log("fail to parse string to DATATYPE_SHORT", getClass().getName(), "StringToObject");
	    		}
	    		else
	    		{
	    			e.printStackTrace();
	    		}
	    	}
	    	break;
	    case 3: // int
	    	try
	    	{
	    		int iValue = StringToInt(sValue);
	    		Integer iObj = new Integer(iValue);
	    		oObj = iObj;
	    	}
	    	catch (ParseException e)
	    	{
	    		if(_getErrorHandler() != null)
	    		{
	    			_getErrorHandler().log("fail to parse string to DATATYPE_INT", getClass().getName(), "StringToObject");
	    		}
	    		else
	    		{
	    			e.printStackTrace();
	    		}
	    	}
	    	break;
	    case 4: // long
	    {
	    	try
	    	{
	    		long lValue = StringToLong(sValue);
	    		Long lObj = new Long(lValue);
	    		oObj = lObj;
	    	}
	    	catch (ParseException e)
	    	{
	    		if(_getErrorHandler() != null)
	    		{
	    			_getErrorHandler().log("fail to parse string to DATATYPE_LONG", getClass().getName(), "StringToObject");
	    		}
	    		else
	    		{
	    			e.printStackTrace();
	    		}
	    	}
	    }
	      break;
	    case 5: // double
	    	try
	    	{
	    		double dValue = StringToDouble(sValue);
	    		Double dObj = new Double(dValue);
	    		oObj = dObj;
	    	}
	    	catch (ParseException e)
	    	{
	    		if(_getErrorHandler() != null)
	    		{
	    			_getErrorHandler().log("fail to parse string to DATATYPE_DOUBLE", getClass().getName(), "StringToObject");
	    		}
	    		else
	    		{
	    			e.printStackTrace();
	    		}
	    	}
	    	break;
	    case 6: // float
	    	try
	    	{
	    		float fValue = StringToFloat(sValue);
	    		Float fObj = new Float(fValue);
	    		oObj = fObj;
	    	}
	    	catch (ParseException e)
	    	{
	    		if(_getErrorHandler() != null)
	    		{
	    			_getErrorHandler().log("fail to parse string to DATATYPE_FLOAT", getClass().getName(), "StringToObject");
	    		}
	    		else
	    		{
	    			e.printStackTrace();
	    		}
	    	}
	    	break;
	    case 7: // string
	      oObj = StringToString(sValue);
	      break;
	    case 8: // date
	      oObj = StringToDate(sValue);
	      break;
	    case 10: // time
	      oObj = StringToTime(sValue);
	      break;
	    case 11: // timestamp
	      oObj = StringToTimestamp(sValue);
	      break;
	    default:
	      oObj = null;
	    }

	    return oObj;
	  }
	  /**
	   * This method converts a string to a short
	   * 
	   * @param sValue the localized string we'd like to convert
	   * @return the parsed value
	   */
	  public short StringToShort(String sValue)
	    throws ParseException
	  { 
		  // The scale string is stripped before parsing and the scale value is applied afterwards.
		  // A ParseException from NumberFormat.parse reaches the caller.
		  short shValue = 0;
		  // remove the scale factor string if it's there
		  sValue = removeSFString (sValue);
		  // try to convert
		  NumberFormat NumFmt = getNumberFormatInstance();
		  Number oNum = NumFmt.parse(sValue);
		  shValue = oNum.shortValue();
		  
		  // take the scale factor into account
		  shValue = (short)(int)(shValue * getScaleValue());
		  
		  return shValue;
	  }

	  /**
	   * This method converts a string to a string
	   * 
	   * @param sValue the localized string we'd like to convert
	   * @return the parsed value
	   */
	  public String StringToString(String sValue)
	  {
		  // it can be anything of Timestamp, Date, or Time
		  // just parse it as a date and
		  // convert it to a string before returning
		  Date date = StringToDate(sValue);
		  if (date == null)
			  return sValue;
		  return date.toString();
	  }

	  /**
	   * This method converts a string to a time
	   * 
	   * @param sValue the localized string we'd like to convert
	   * @return the parsed value
	   */
	  public Time StringToTime(String sValue)
	  {
		  // Returns null when parsing fails. The Oracle format is tried first, and the Java
		  // pattern is used only when no Oracle format string is present.
		  Time oTime = null;
		  try
		  {
			  // If there is an oracle datetime format, use it first
			  OracleDateFormat oracleFmt = getOracleDateInstance();
			  if (oracleFmt.getFormatString () != "")
			  {
				  // Time is built from the parsed instant in epoch milliseconds.
				  oTime = new Time (oracleFmt.parse(sValue).getTime ());
			  }				  
			  else
			  {
				  // use getJavaDateInstance to construct the date object
				  SimpleDateFormat dateFmt = getJavaDateInstance();
				  oTime = new Time (dateFmt.parse(sValue).getTime());
			  }
		  }
		  catch(ParseException e)
		  {
			  if(_getErrorHandler() != null)
			  {
				  _getErrorHandler().log("fail to parse string to time", getClass().getName(), "StringToTime");
			  }
			  else
			  {
				  e.printStackTrace();
			  }
		  }

		  return oTime;
	  }

	  /**
	   * This method converts a string to a timestamp
	   * 
	   * @param sValue the localized string we'd like to convert
	   * @return the parsed value
	   */
	  public Timestamp StringToTimestamp(String sValue)
	  {
		  Timestamp oTime = null;
		  try
		  {
			  // If there is an oracle datetime format, use it first
			  OracleDateFormat oracleFmt = getOracleDateInstance();
			  if (oracleFmt.getFormatString () != "")
			  {
				  oTime = new Timestamp (oracleFmt.parse(sValue).getTime ());
			  }				  
			  else
			  {
				  // use getJavaDateInstance to construct the date object
				  SimpleDateFormat dateFmt = getJavaDateInstance();
				  oTime = new Timestamp (dateFmt.parse(sValue).getTime());
			  }

		  }
		  catch(ParseException e)
		  {
			  if(_getErrorHandler() != null)
			  {
				  _getErrorHandler().log("fail to parse string to timestamp", getClass().getName(), "StringToTimestamp");
			  }
			  else
			  {
				  e.printStackTrace();
			  }
		  }

		  return oTime;
	  }

	  /**
	   * This method sets a view format callback.
	   * 
	   * @param vfc view format callback.
	   */
	  public void setViewFormatCallback(BaseViewFormatCallback vfc)
	  {
		// With a null callback, setScaleFactorExponent sends no formatChanged notification.
		m_vfCallback = vfc;
	  }

	  /**
	   * Sets the locale for this ViewFormat.
	   *
	   * @param locale the locale, a value of null resets it to the default JVM locale
	   */
	  public void setLocale(Locale locale)
	  {
		m_locale = LocaleUtils.getLocaleWithCountry(locale);
		  
		
		// Every cached number, currency, percent and date instance is dropped whenever the locale
		// changes.
		m_oNumberInstance = null;
		m_oCurrencyInstance = null;
		m_oCurrencySymbol = null;
		m_oPercentInstance = null;
		  
		this.m_oJavaDateInstance = null;
		this.m_oOracleDateInstance = null;

  	  // get localized delim and decimal chars
  	  m_cThouSepLoc = getDefDecimalFormatSymbols().getGroupingSeparator();
  	  m_cDecSepLoc = getDefDecimalFormatSymbols().getDecimalSeparator();
		  // localized general number formats
  	  m_iPosNumFmtLoc = _getDefPosNumFmt();
  	  m_iNegNumFmtLoc = _getDefNegNumFmt();
  	  // localized general currency formats
  	  m_iPosCurFmtLoc = _getDefPosCurFmt();
  	  m_iNegCurFmtLoc = _getDefNegCurFmt();

	    // The lookup uses the argument as passed. A null locale falls back to the JVM default
	    // bundle.
	    ResourceBundle resourceBundle = _getResourceBundle(locale);
	    if (resourceBundle != null) 
	    {
	    	// do this only if the currency symbol isn't being set by user
		  if (isCurrencySymbolUsed () == false)
			  m_sCurrencySymbol = getDefDecimalFormatSymbols().getCurrencySymbol();
		  // Keys K, M, B, T and Q give the localized scale-down suffixes. ResourceBundle.getString
		  // throws MissingResourceException if a key is absent.
		  m_sSDThousandsLoc = resourceBundle.getString("K");
		  m_sSDMillionsLoc = resourceBundle.getString("M");
		  m_sSDBillionsLoc = resourceBundle.getString("B");
		  m_sSDTrillionsLoc = resourceBundle.getString("T");
		  m_sSDQuadrillionsLoc = resourceBundle.getString("Q");
		  m_true_str = resourceBundle.getString("true");
		  m_false_str = resourceBundle.getString("false");		  
	    }
	    
	  }
	  /**
	   * Gets the locale for this ViewFormat.
	   * 
	   * @return the locale, a value of null means it uses the default JVM
	   * locale
	   */
	  public Locale getLocale()
	  {
	    return m_locale;
	  }

	  /**
	   * Gets the resource bundle of the input locale.
	   * @param locale the locale; if null, the default locale is used.
	   * @return the resource bundle.
	   */
	  private ResourceBundle _getResourceBundle(Locale locale)
	  {
	    // A null locale uses getBundle without a locale, which resolves against the JVM default
	    // locale.
	    ResourceBundle resourceBundle = null;
	    if (locale != null)
	      resourceBundle = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle", locale);
	    else
	      resourceBundle = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle");
	    return resourceBundle;
	  }

	  /**
	   * Sets the time zone for this view
	   * @param timeZone the time zone of this ViewFormat used for formatting dates
	   * and HH:mm:ss time. A value of null resets it to the default JVM timezone.
	   */
	  public void setTimeZone(TimeZone timeZone)
	  {
		  m_timeZone = timeZone;
		  // reset only the oracle date instance; the Java date instance is kept
		  m_oOracleDateInstance = null;
	  }

	  /**
	   * Gets the time zone for this view
	   * @return the time zone of this viewFormat, null means it uses the default JVM
	   * time zone.
	   */
	  public TimeZone getTimeZone()
	  {
		  return m_timeZone;
	  }

	  /**
	   * Sets the error handler for this ViewFormat.
	   *
	   * @param eh the errorhandler.
	   */	  
	  public void setErrorHandler(ErrorHandler eh)
	  {
	    // Only an Oracle date instance that already exists receives the handler here.
	    m_eh = eh;
	    // also set the error handler for the OracleDateFormat
	    if (m_oOracleDateInstance != null)
	      m_oOracleDateInstance.setErrorHandler (m_eh);
	  }

	  /**
	   * Converts a boolean to its localized string.
	   *
	   * @param b the boolean.
	   * @return the localized string
	   */
	  public String booleanToLocString(Boolean b)
	  {
		  // b must be non-null, because it is unboxed.
		  if (b.booleanValue() == true)
			  return m_true_str;
		  else
			  return m_false_str;
	  }

	  /**
	   * Converts a localized string to a boolean.
	   *
	   * @param sValue the localized string.
	   * @return the boolean
	   */
	  public Boolean locStringToBoolean(String sValue)
	  {
		  // The comparison ignores case, using the locale's casing rules when a locale is set. Any
		  // text other than the true string, including garbage, gives FALSE. sValue must be
		  // non-null.
		  String strTrue = null;
		  String strValue = null;
		  if ( getLocale() != null )
		  {
		  	  strTrue = m_true_str.toUpperCase(getLocale());
		  	  strValue = sValue.toUpperCase(getLocale());
		  }
		  else
		  {
		  	  strTrue = m_true_str.toUpperCase();
		  	  strValue = sValue.toUpperCase();
		  }
		  if ( strValue.equals(strTrue) )
			  return Boolean.TRUE;
		  else
			  return Boolean.FALSE;

	  }
	  
	  /**
	   * Creates a number format string in the format of 
	   * 'numberformat;pos;neg;scale,charstouse' with the format strings of the
	   * Oracle Number Format, Oracle Currency Format, or OEO Number Format
	   * 
	   * @param nNumberFormatType the format type, which can be the Oracle formats
	   * or the OEO format
	   * @return Number format string or null for an unknown format type
	   */
	  public String getNumberFormatString(int nNumberFormatType)
	  {
		  // Type 0 is OEO, and 1 and 2 are Oracle number and currency. Any other type gives null.
		  String strNumberFormat = null;

		  switch (nNumberFormatType)
		  {
		  case 0: // OEO
			  strNumberFormat = getNumberFormatStringOEO();
			  break;
		  case 1: // Oracle string
		  case 2: // Oracle currency
			  strNumberFormat = getNumberFormatStringOracle(nNumberFormatType);
			  break;
		  default:
			  break;
		  }
		  return strNumberFormat;
	  }

	  
	  /**
	   * Sets the type of the number format.
	   * 
	   * @param nNumberFormatType Format type, either OEO BIDI or Oracle Number Format
	   * @return format type
	   */
	  public int setNumberFormatType(int nNumberFormatType)
	  {
		  // An unsupported type leaves the stored type unchanged, yet it is still returned as
		  // passed. The return value therefore does not confirm that the type was accepted.
		  switch (nNumberFormatType)
		  {
		  case 0:
		  case 1:
		  case 2:
			  m_nNumberFormatType = nNumberFormatType;
			  break;
		  default:
			  // We do not support this.
			  break;
		  }

		  return nNumberFormatType;
	  }

	  /**
	   * Returns the type of the number format.
	   * 
	   * @return format type, either OEO BIDI or Oracle Number Format
	   */
	  public int getNumberFormatType()
	  {
		  return m_nNumberFormatType;
	  }

	  /**
	   * Sets the extended string Oracle format.
	   * 
	   * @param strNumberFormatString Extended string Oracle format.
	   */
	  public void setNumberFormatString(String strNumberFormatString)
	  {
		  m_strNumberFormatString=strNumberFormatString;
	  }
	  
	  /**
	   * Returns the extended string Oracle format.
	   * 
	   * @return Extended string Oracle format.
	   */
	  public String getNumberFormatString()
	  {
		  return m_strNumberFormatString;
	  }
	  
	  
	  /**
	   * Internal method to set the scale factor exponent.
	   * @param scaleFactorExponent the scale factor exponent.
	   */
	  public void setScaleFactorExponent (int scaleFactorExponent) 
	  {	
	    // The old flag is read before it is set to true. The first call always fires the callback,
	    // even when the value is unchanged, such as 0 when the default is 0.
	    boolean bOldScaleFactorExponentUsed = isScaleFactorExponentUsed();
	    
	    setScaleFactorExponentUsed (true);
	    
	    // fire the change callback only when the exponent changes or was not used before
	    if ((m_nScaleFactorExponent != scaleFactorExponent) || 
	         (bOldScaleFactorExponentUsed == false) )
	    {
		    int nScaleFactorExponentOld = m_nScaleFactorExponent;	    	
		    m_nScaleFactorExponent = scaleFactorExponent;
		    // Event id 18. Both old and new exponents are sent as Double.
		    if (m_bUseCallback && m_vfCallback!=null) 
			    m_vfCallback.formatChanged(18, "ScaleFactorExponent", 
					    new Double (nScaleFactorExponentOld), new Double((double)scaleFactorExponent));
	    }
	}
	/**
	 * Internal method to return the scale factor exponent.
	 * @return scale factor exponent.
	 */
	 public int getScaleFactorExponent () 
	 {
		 return m_nScaleFactorExponent;
	}
	/*
	 * Initialize the number format string to the object with the number format
	 * OEO string. 'numberformat;pos;neg;scale,charstouse'
	 * 
	 * @param strNumberFormat - The number format string to parse
	 * @return boolean - Always true
	 */
	private boolean initNumberFormatOEO(String strNumberFormatString)
	{
	    // There is no need to callback at this InitNumberFormat time
	    // and slow down the initialization process.
	    m_bUseCallback = false;
	    
	    clearUsedBits();

		// returnDelims is true, so each ';' comes back as its own token. An empty clause therefore
		// shows up as ';' where the clause would be. For "A;;C" the positive token is ';', so
		// initPositiveFormat is skipped.
		StringTokenizer t = new StringTokenizer(strNumberFormatString, ";", true);
		try 		
		{
			String numberFormat = t.nextToken().trim();
			if (!numberFormat.equals(";"))
			{
				initNumberFormat(numberFormat);
				String semi = t.nextToken();
				if (!semi.equals(";"))
					throw new NoSuchElementException();
			}

			String positiveFormat = t.nextToken().trim();
			if (!positiveFormat.equals(";"))
			{
				initPositiveFormat(positiveFormat);
				String semi = t.nextToken();
				if (!semi.equals(";"))
					throw new NoSuchElementException();
			}			

			String negativeFormat = t.nextToken().trim();
			if (!negativeFormat.equals(";"))
			{
				initNegativeFormat(negativeFormat);
				String semi = t.nextToken();
				if (!semi.equals(";"))
					throw new NoSuchElementException();
			}			

			// The scale clause and the chars-to-use clause may come in either order.
			// isCharsToUseClause decides which one comes first.
			String nextClause = t.nextToken().trim();
			if (nextClause.equals(";"))
			{				
				nextClause = t.nextToken();
			}
			if (isCharsToUseClause(nextClause))
			{
				nextClause = initCharsToUse(nextClause,t);
				initScaleClause(nextClause);
			}
			else
			{
				initScaleClause(nextClause);
				initCharsToUse(nextClause,t);
			}
		} 
		catch (NoSuchElementException e) 
		{
			// the remaining clauses are optional
		}
		
		// Now allow callback to fire
		m_bUseCallback = true;
		
		return true;
	}

	
	/**
	 * Maps exponents 0, -3, -6, -9, -12 and -15 to scale factor codes 0 to 5. Any other exponent,
	 * such as -2 or 4, matches no case, and the caller's setScaleFactor(6) stands. An empty
	 * scaling string drops the suffix.
	 */
	private void initScaleFactor(int nScaleFactor, boolean bUseScalingString)
	{
		  switch(nScaleFactor)
		  {
			case 0:
				setScaleFactor(0); // none
				break;
			case -3:
				setScaleFactor(1); // thousands
				if(bUseScalingString == false)
					setScaleDownThousands("");
				else
					setScaleDownThousands("__sym_locale__");
				break;
			case -6:
				setScaleFactor(2); // millions
				if(bUseScalingString == false)
					setScaleDownMillions("");
				else
					setScaleDownMillions("__sym_locale__");				
				break;
			case -9:
				setScaleFactor(3); // billions
				if(bUseScalingString == false)
					setScaleDownBillions("");
				else
					setScaleDownBillions("__sym_locale__");				
				break;
			case -12:
				setScaleFactor(4); // trillions
				if(bUseScalingString == false)
					setScaleDownTrillions("");
				else
					setScaleDownTrillions("__sym_locale__");				
				break;
			case -15:
				setScaleFactor(5); // quadrillions
				if(bUseScalingString == false)
					setScaleDownQuadrillions("");
				else
					setScaleDownQuadrillions("__sym_locale__");				
				break;
		  }
	}	

	  /**
	   * Strips a leading VC-, V- or V scaling token and the 0, 9 or * characters
	   * after it, and sets the scale factor exponent from their count.
	   */
	  private String processScalingToken(String strNumberFormatString, int nNumberFormatType)
	  throws ParseException
	  {
		  int nExponent = 0;
		  boolean bUseScalingCharacter = false;

		  // A null or empty string skips these checks. It still reaches the code below with
		  // exponent 0, so the exponent is set to 0 and the scale factor is reset to 0.
		  if (strNumberFormatString != null && strNumberFormatString.length() > 0)
		  {
			  // Tested from the longest prefix down, because "VC-" and "V-" also start with "V".
			  // The V- and VC- forms apply only to type 2, and a plain V applies to types 1 and 2.
			  if (strNumberFormatString.startsWith("VC-"))
			  {
				  if (nNumberFormatType != 2)
				  {
					  return strNumberFormatString;
				  }
				  else
				  {
					  // VC- means scale down using the locale scaling string
					  nExponent = -1;
					  strNumberFormatString = strNumberFormatString.substring(3);
					  bUseScalingCharacter = true;
				  }
			  }
			  else if (strNumberFormatString.startsWith("V-"))
			  {
				  if (nNumberFormatType != 2)
				  {
					  return strNumberFormatString;
				  }
				  else
				  {
					  // V- means scale down
					  nExponent = -1;
					  strNumberFormatString = strNumberFormatString.substring(2);
				  }
			  }
			  else if (strNumberFormatString.startsWith("V"))
			  {
				  // V by itself is only valid for the Oracle currency and string formats
				  if (nNumberFormatType != 2 && nNumberFormatType != 1)
				  {
					  return strNumberFormatString;
				  }
				  else
				  {
					  nExponent = 1;
					  strNumberFormatString = strNumberFormatString.substring(1);
				  }
			  }
			  else
			  {
				  // do not touch the string
				  return strNumberFormatString;
			  }
		  }

        // count the number of 0, 9, or * characters following the
        // scale indicator
        if (nExponent != 0)
        {
		      // nCount indexes the unchanged copy strTemp, while the real string loses one leading
		      // character per pass. This works because only leading characters are counted.
		      int nCount = 0;
		      String strTemp = strNumberFormatString;
		      for (; 
		           nCount < strTemp.length() && 
		               (strTemp.charAt (nCount) == '0' || 
		                strTemp.charAt (nCount) == '9' ||
		                strTemp.charAt (nCount) == '*'); 
		           nCount++)
		      {
		        // strip the counted character off
		        strNumberFormatString = strNumberFormatString.substring (1);
		      }
		      
		      // For example, "V-000#" gives -1 * 3 = -3 and leaves "#". "V99" gives 2.
		      nExponent *= nCount;
        }
		      
	    // setScaleFactor(6) comes before initScaleFactor so that recognized exponents overwrite
	    // the "other" code. For example, -3 ends as thousands (1).
	    setScaleFactorExponent(nExponent);
	    setScaleFactor(6); // other
	    
	    // set the appropriate scaling string representation in the locale-specific scalings so 
	    // the real formatting part will use it later
	    initScaleFactor(nExponent, bUseScalingCharacter);

		  return strNumberFormatString;
	  }

	  /**
	   * This method is the internal interface for setting the currency symbol in oei files
	   * 
	   */
	  private String processCurrencyToken(String strNumberFormatString, int nNumberFormatType)
	  throws ParseException
	  {
		  // Only the Oracle currency format processes 'L['.
		  if (nNumberFormatType != 2)
		  {
			  return strNumberFormatString;
		  }

		  // For example, "L[USD]#,##0.00" sets the symbol "USD" and returns "#,##0.00". "L[]" sets
		  // an empty symbol. A missing ']' throws ParseException at offset 0.
		  if (strNumberFormatString != null && strNumberFormatString.length() > 0 &&
			  strNumberFormatString.startsWith("L["))
		  {
			  setCurrencySymbolUsed (false);				  
			  strNumberFormatString = strNumberFormatString.substring(2);
			  int nIndex = strNumberFormatString.indexOf("]");
			  // an empty currency symbol part, e.g. L[]#,##0.00, is not an error
			  if (nIndex == 0)
			  {
				  setCurrencySymbol("");
				  strNumberFormatString = strNumberFormatString.substring(1);
			  }
			  else if (nIndex > 0)
			  {
				  String strCurrency = strNumberFormatString.substring(0, nIndex);
				  setCurrencySymbol(strCurrency);
				  // The +1 also removes the closing ']'.
				  strNumberFormatString = strNumberFormatString.substring(strCurrency.length()+1);
			  }
			  else
			  {
				  throw new ParseException(strNumberFormatString, 0);
			  }
		  }

		  return strNumberFormatString;
	  }

	  
	  /**
	   * Only a leading '%' is consumed, and only for type 2. It switches the number type to
	   * percent (3).
	   */
	  private String processPercentToken(String strNumberFormatString, int nNumberFormatType)
	  throws ParseException
	  {
		  // Only the Oracle currency format processes '%'.
		  if (nNumberFormatType != 2)
		  {
			  return strNumberFormatString;
		  }

		  if (strNumberFormatString != null && strNumberFormatString.length() > 0 &&
			  strNumberFormatString.startsWith("%"))
		  {
			  strNumberFormatString = strNumberFormatString.substring(1);
			  
			  setNumberType(3); // percent
		  }

		  return strNumberFormatString;
	  }

	  private String processParenToken(String strNumberFormatString, int nNumberFormatType)
	  throws ParseException
	  {
		  // Only the Oracle currency format processes '(' and ')'.
		  if (nNumberFormatType != 2)
			  return strNumberFormatString;
		  
		  if (strNumberFormatString != null && strNumberFormatString.length() > 0 &&
				  strNumberFormatString.startsWith("("))
		  {
			  strNumberFormatString = strNumberFormatString.substring(1);
			  int nIndex = strNumberFormatString.indexOf(")");
			  // The ')' must be the last character and must not follow '(' directly. "(#,##0)"
			  // becomes "#,##0", while "()" and "(#)x" throw.
			  if (nIndex > 0 && nIndex == strNumberFormatString.length() - 1) {
				  strNumberFormatString = strNumberFormatString.substring(0, nIndex);
			  }
			  else {
				  throw new ParseException(strNumberFormatString, 0);
			  }
		  }

		  return strNumberFormatString;
	  }

    /*
     * ---------------------------------------------------------- This method
     * initializes the format instance from number format string.
     * Returns false if the number format string cannot be converted to a
     * pattern.
     * ----------------------------------------------------------
     */
    private boolean initNumberFormatOracle(String strNumberFormatString,
            int nNumberFormatType) {
        // m_bUseCallback stays false while the many setters below run, and m_initOracle stays
        // true; both are set back at the end of a successful parse, or by validateFormatString
        // after a failed one.
        m_bUseCallback = false;
        m_initOracle = true;
        // Every format setting is reset first because tokens only set what they detect, so values
        // from an earlier format string must not carry over.
        setPosNumFmt(4);
        setNegNumFmt(5);
        setPosCurFmt(13);
        setNegCurFmt(14);
        setThousandSeparator('0');
        setDecimalSeparator('0');
        setScaleDownThousands("__sym_locale__");
        setScaleDownMillions("__sym_locale__");
        setScaleDownBillions("__sym_locale__");
        setScaleDownTrillions("__sym_locale__");
        setScaleDownQuadrillions("__sym_locale__");
        clearUsedBits();
        setLeadingTrailingBlanksUsed(false);
        setNegativeAngleBracketsUsed(false);
        setNegativeMinusSpaceUsed(false);
        setScaleFactor(0);
        String srcFmtString = strNumberFormatString;
        String dstFmtString = "";
        // The leading blank holds the sign position for positive values; FM and a leading S trim
        // it away.
        String posPrefix = " ";
        String negPrefix = "-";
        String posSuffix = "";
        String negSuffix = "";
        String sepPosNeg = ";";
        boolean decSep = false;
        boolean bOccur = false;
        boolean currencyOccur = false;
        boolean bPercentOccur = false;
        boolean leadZero = false;
        boolean bPercent = false;
        boolean bCurrSpace = false;

        // ----------------------------------------------------------
        // current number format is default
        // ----------------------------------------------------------
        setNumberType(0);

        // Token order matters because the first match in this list wins: "VC-" is tried before
        // "C", "L[" before "L" and "V-" before "V", so the longer token is consumed whole.
        // Matching is case sensitive, and "S" is last so that its branch can reject text that no
        // other token matched.
        String strTokens = ", . $ 0 9 B VC- C D EEEE FM G K L[ L MI PR RN rn TM U V- V X % ( S";
        while (srcFmtString.length() > 0) {
            // A fresh tokenizer for each pass restarts matching from the first token after every
            // consumed token. A continue inside a branch moves on only to the tokens listed after
            // it in this pass, so the text it leaves must start with a later token or the S branch
            // returns false.
            StringTokenizer st = new StringTokenizer(strTokens);
            while (st.hasMoreTokens()) {
                String tokenString = st.nextToken();
                // Grouping separator tokens are handled in the else branch.
                if (tokenString.compareTo(",") != 0 && tokenString.compareTo("G") != 0)
                {
                    // ....................................
                    // Decimal marker.
                    // ....................................
                    if (tokenString.compareTo(".") == 0 || tokenString.compareTo("D") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // D and G store the same '0' separator values that were set as
                                // defaults above, while '.' and ',' store the literal character.
                                if (tokenString.compareTo("D") == 0)
                                    setDecimalSeparator('0');
                                else
                                    setDecimalSeparator('.');
                                dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                        .append(".").toString();
                                srcFmtString = srcFmtString.substring(1);
                                decSep = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Currency marker.
                    // ....................................
                    else if (tokenString.compareTo("$") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // "$" goes into both prefixes rather than into the digit pattern,
                                // so the literal sign appears before the number wherever "$" stood
                                // in the format string.
                                posPrefix = new StringBuffer(String.valueOf(posPrefix))
                                        .append("$").toString();
                                negPrefix = new StringBuffer(String.valueOf(negPrefix))
                                        .append("$").toString();
                                currencyOccur = true;
                                setCurrencySymbol("$");
                                _setISOCurrency(false);
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Zero marker.
                    // ....................................
                    else if (tokenString.compareTo("0") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                        .append(tokenString).toString();
                                // leadZero is set only by a '0' seen before the decimal marker.
                                if (decSep == false)
                                    leadZero = true;
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Nine marker.
                    // ....................................
                    else if (tokenString.compareTo("9") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // After the decimal marker a 9 becomes a fixed "0" digit unless FM
                                // was seen earlier; before the marker it is always "#". For
                                // example, "999.99" gives "###.00" and "FM999.99" gives "###.##",
                                // so FM only has this effect when it comes before the fraction
                                // digits.
                                if (decSep && !isLeadingTrailingBlanksUsed()) {
                                    dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                            .append("0").toString();
                                } else
                                    dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                            .append("#").toString();
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Blank marker.
                    // ....................................
                    else if (tokenString.compareTo("B") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // B is consumed without changing the pattern.
                                srcFmtString = srcFmtString.substring(1);
                                bOccur = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Space between currency symbol and number.
                    // ....................................
                    else if (tokenString.compareTo("K") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            if (tmpString.compareTo(tokenString) == 0) {
                                srcFmtString = srcFmtString.substring(1);
                                bCurrSpace = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Locale currency symbol.
                    // ....................................
                    else if (tokenString.compareTo("L") == 0
                            || tokenString.compareTo("U") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // "\244" is the DecimalFormat currency sign placeholder. It is
                                // placed at the current digit position and replaced by the
                                // locale's currency symbol when formatting.
                                dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                        .append("\244").toString();
                                currencyOccur = true;
                                _setISOCurrency(false);
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // ISO Currency Symbol
                    // ....................................
                    else if (tokenString.compareTo("C") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                        .append("\244").toString();
                                currencyOccur = true;
                                _setISOCurrency(true);
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Locale currency symbol in brackets.
                    // ....................................
                    else if (tokenString.compareTo("L[") == 0) {
                        // "L[" needs two characters. If it does not match, there is no break and
                        // the scan falls through to the next token, "L".
                        if (srcFmtString.length() > 1) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                try {
                                    // processCurrencyToken returns the text left after the
                                    // bracketed part. A ParseException rejects the whole format
                                    // string.
                                    srcFmtString = processCurrencyToken(
                                            srcFmtString, nNumberFormatType);

                                    // When a currency symbol is in use, it is added to both
                                    // prefixes the same way as "$". Otherwise the remaining text
                                    // is tried against the later tokens.
                                    if (isCurrencySymbolUsed() == true) {
                                        posPrefix = new StringBuffer(String.valueOf(posPrefix))
                                                .append("$").toString();
                                        negPrefix = new StringBuffer(String.valueOf(negPrefix))
                                                .append("$").toString();
                                        currencyOccur = true;
                                        _setISOCurrency(false);
                                        break;
                                    }
                                    continue;
                                } catch (ParseException e) {
                                    return false;
                                }
                            }
                        }
                    }
                    // ....................................
                    // Parentheses.
                    // ....................................
                    else if (tokenString.compareTo("(") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                try {
                                    String strResult = processParenToken(srcFmtString,
                                            nNumberFormatType);
                                    // An unchanged result means "(" was not taken here. The scan
                                    // then moves on to later tokens, and if none of them match,
                                    // the S branch rejects the string.
                                    if (!strResult.equals(srcFmtString)) {
                                        negPrefix = "(";
                                        negSuffix = ")";
                                        posSuffix = " ";
                                        srcFmtString = strResult;
                                        break;
                                    }
                                    continue;
                                } catch (ParseException e) {
                                    return false;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // E notation.
                    // ....................................
                    else if (tokenString.compareTo("EEEE") == 0) {
                        // EEEE is consumed without changing the pattern, as are RN, rn and TM
                        // below.
                        if (srcFmtString.length() >= 4) {
                            String tmpString = srcFmtString.substring(0, 4);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                srcFmtString = srcFmtString.substring(4);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Fill mode.
                    // ....................................
                    else if (tokenString.compareTo("FM") == 0) {
                        if (srcFmtString.length() >= 2) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // Only the reserved leading blank is removed. A "$" already added
                                // to the prefix stays.
                                posPrefix = posPrefix.trim();
                                srcFmtString = srcFmtString.substring(2);
                                setLeadingTrailingBlanksUsed(true);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Minus sign.
                    // ....................................
                    else if (tokenString.compareTo("MI") == 0) {
                        if (srcFmtString.length() >= 2) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // MI moves the minus sign to a trailing position and clears both
                                // prefixes, including any "$" added before it.
                                posSuffix = " ";
                                negSuffix = "-";
                                posPrefix = "";
                                negPrefix = "";
                                srcFmtString = srcFmtString.substring(2);
                                setNegativeMinusSpaceUsed(true);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Angle brackets.
                    // ....................................
                    else if (tokenString.compareTo("PR") == 0) {
                        if (srcFmtString.length() >= 2) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                srcFmtString = srcFmtString.substring(2);
                                // The angle brackets are applied only when PR ends the string. If
                                // text follows, PR is dropped and the rest must match one of the
                                // tokens listed after PR.
                                if (srcFmtString != null
                                        && srcFmtString.length() != 0)
                                    continue;
                                negPrefix = "<";
                                negSuffix = ">";
                                posSuffix = " ";
                                setNegativeAngleBracketsUsed(true);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Roman numeral and text minimum modes.
                    // ....................................
                    else if (tokenString.compareTo("RN") == 0
                            || tokenString.compareTo("rn") == 0
                            || tokenString.compareTo("TM") == 0) {
                        if (srcFmtString.length() >= 2) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                srcFmtString = srcFmtString.substring(2);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Percent sign.
                    // ....................................
                    else if (tokenString.compareTo("%") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                try {
                                    String strResult = processPercentToken(
                                            srcFmtString, nNumberFormatType);
                                    if (!strResult.equals(srcFmtString)) {
                                        bPercentOccur = true;
                                        srcFmtString = strResult;
                                        break;
                                    }
                                    continue;
                                } catch (ParseException e) {
                                    return false;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Scaling.
                    // ....................................
                    else if (tokenString.compareTo("X") == 0
                            || tokenString.compareTo("VC-") == 0
                            || tokenString.compareTo("V-") == 0
                            || tokenString.compareTo("V") == 0) {
                        // These scaling tokens have different lengths, so the length check uses
                        // the token's own length.
                        int nLen = tokenString.length();
                        if (srcFmtString.length() >= nLen) {
                            String tmpString = srcFmtString.substring(0, nLen);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                try {
                                    String strResult = processScalingToken(
                                            srcFmtString, nNumberFormatType);

                                    // An unchanged result means the scaling token was not taken;
                                    // matching continues with the later tokens.
                                    if (strResult.equals(srcFmtString) == false) {
                                        srcFmtString = strResult;
                                        break;
                                    }
                                    continue;
                                } catch (ParseException e) {
                                    return false;
                                }
                            }
                        } else {
                            // Text too short for a multi-character token can still match a shorter
                            // token later in the list. Only empty text ends the pass here.
                            if (nLen > 1)
                                continue;

                            break;
                        }
                    }
                    // ....................................
                    // Signs.
                    // ....................................
                    else if (tokenString.compareTo("S") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // An S after digits becomes a trailing sign: "+" for positives,
                                // "-" for negatives. The leading "-" is dropped from the negative
                                // prefix, keeping anything after it such as "$". An S before any
                                // digit gives a leading "+"; for example, "S9.99" builds
                                // "+#.00;-#.00".
                                if (dstFmtString.length() > 0) {
                                    posSuffix = "+";
                                    negSuffix = "-";
                                    posPrefix = posPrefix.trim();
                                    if (negPrefix.length() > 1)
                                        negPrefix = negPrefix.substring(1);
                                    else
                                        negPrefix = "";
                                } else {
                                    posPrefix = posPrefix.trim();
                                    posPrefix = new StringBuffer(
                                            String.valueOf(posPrefix)).append(
                                            "+").toString();
                                }
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                            // no token matched the rest of the string
                            return false;
                        } else {
                            break;
                        }
                    } else {
                        return false;
                    }
                } else
                // ****** found the comma?
                // **********************************
                if (srcFmtString.length() > 0) {
                    String tmpString = srcFmtString.substring(0, 1);
                    // ****** if it is a started part of the token compare
                    // **********
                    if (tmpString.compareTo(tokenString) == 0) {
                        // A group separator before any digit rejects the string.
                        if (dstFmtString.length() == 0) {
                            return false;
                        } else {
                            dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                    .append(",").toString();
                            if (tokenString.compareTo("G") == 0)
                                setThousandSeparator('0');
                            else
                                setThousandSeparator(',');
                            srcFmtString = srcFmtString.substring(1);
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }
        // The pattern always has an explicit negative subpattern with the same digits. For
        // example, "$999.99" builds " $###.00;-$###.00".
        StringBuffer stringBuffer = new StringBuffer(posPrefix);
        stringBuffer.append(dstFmtString);
        stringBuffer.append(posSuffix);
        stringBuffer.append(sepPosNeg);
        stringBuffer.append(negPrefix);
        stringBuffer.append(dstFmtString);
        stringBuffer.append(negSuffix);
        DecimalFormat decFmt = new DecimalFormat();

        try {
            // Without a locale, the JVM default locale supplies the separators and currency
            // symbol.
            decFmt.setDecimalFormatSymbols(new DecimalFormatSymbols(
                    (getLocale() != null) ? getLocale() : Locale.getDefault()));
            // applyPattern throws on a malformed pattern, which rejects the format string.
            decFmt.applyPattern(stringBuffer.toString());
        } catch (Exception e) {
            return false;
        }

        // Without a group separator in the pattern, the separator recorded above is cleared to 0.
        if (decFmt.isGroupingUsed() == false) {
            setThousandSeparator((char) 0x00);
        }

        // Both "0" and "#" after the decimal point count here, so "999.99" and "FM999.99" both
        // give 2.
        setDecimalDigit(decFmt.getMaximumFractionDigits());
        setLeadingZero(leadZero);
        // Only one of the two formatter fields is replaced; the other keeps what it held before.
        if (currencyOccur == true) {
            m_oCurrencyInstance = decFmt;
            setNumberType(1);

            String nfString = new String(strNumberFormatString);
            // drop the bracketed content of "L[...]", keeping the 'L'
            int nIndexOB = nfString.indexOf("L[");
            // The bracket contents are dropped so that the positions below are measured as if "L"
            // were a single character; "L[...]999" becomes "L999". If there is no ']', the text is
            // left as it is.
            if (nIndexOB > -1) {
                int nIndexCB = nfString.indexOf(']', nIndexOB);
                if (nIndexCB > -1) {
                    nfString = new StringBuffer(String.valueOf(nfString
                            .substring(0, nIndexOB + 1))).append(
                            nfString.substring(nIndexCB + 1)).toString();
                }
            }

            // Only the letters L and C are searched. A currency that came from "$" or "U" leaves
            // nIndexCurrency at -1.
            int nIndexCurrency = nfString.indexOf('L');
            if (nIndexCurrency < 0) // this checks for the ISO currency symbol
            {
                int nIndexVC = nfString.indexOf("VC-");
                // The C inside "VC-" is skipped when more text follows it. For example, in "9VC-C"
                // the first C is at 2, right after the V at 1, so the search resumes from 3 and
                // finds 4.
                nIndexCurrency = nfString.indexOf('C');
                // 'VC-'string will result in VC- then currency
                if (nIndexVC > -1
                        && (nIndexCurrency == (nIndexVC + 1)
                                && (nfString.length() - 1) > (nIndexVC + 1)))
                    nIndexCurrency = nfString.indexOf('C', nIndexVC + 2);
            }
            int nIndexSpace = -1;
            if (bCurrSpace) {
                nIndexSpace = nfString.indexOf('K');
            }
            int nIndexSign = nfString.indexOf('S');
            int nIndexZero = nfString.indexOf('0');
            int nIndexNine = nfString.indexOf('9');
            // The first digit position ignores a missing kind. For "L0999" it is 1; with neither 0
            // nor 9 it is -1.
            int nIndexNumber = Math.min(nIndexZero, nIndexNine);
            if (nIndexZero < 0)
                nIndexNumber = nIndexNine;
            if (nIndexNine < 0)
                nIndexNumber = nIndexZero;
            // The currency symbol comes first; the sign and the K space decide between the
            // variants.
            if (nIndexCurrency == 0) {
                if (nIndexSign > nIndexNumber && nIndexSpace < 0)
                    setPosCurFmt(5);
                else if (nIndexSpace == 1)
                    setPosCurFmt(2);
                else
                    setPosCurFmt(0);
                // A sign after the currency but before the digits, a sign after the digits, or no
                // sign each picks a different negative format.
                if (nIndexSign > nIndexCurrency) {
                    if (nIndexSign < nIndexNumber) {
                        if (nIndexSpace > nIndexCurrency
                                && nIndexSpace < nIndexSign)
                            setNegCurFmt(13);
                        else
                            setNegCurFmt(2);
                    } else if (nIndexSpace > nIndexCurrency
                            && nIndexSpace < nIndexNumber)
                        setNegCurFmt(12);
                    else
                        setNegCurFmt(3);
                } else if (nIndexSpace > nIndexCurrency
                        && nIndexSpace < nIndexNumber)
                    setNegCurFmt(9);
                else
                    setNegCurFmt(1);
            } else if (nIndexCurrency == 1 && nIndexSign == 0) {
                // A sign is immediately followed by the currency, as in "SL999".
                if (nIndexSpace > nIndexCurrency && nIndexSpace < nIndexNumber)
                {
                    setPosCurFmt(10);
                    setNegCurFmt(9);
                } else {

                    setPosCurFmt(4);
                    setNegCurFmt(1);
                }
            } else if (nIndexSign > nIndexCurrency && nIndexCurrency != -1) {
                if (nIndexSpace != -1 && nIndexSpace > nIndexNumber
                        && nIndexSpace < nIndexCurrency)
                {
                    setPosCurFmt(11);
                    setNegCurFmt(10);
                } else {
                    setPosCurFmt(8);
                    setNegCurFmt(7);
                }
            } else if (nIndexCurrency > nIndexNumber) {
                if (nIndexSpace != -1 && nIndexSpace > nIndexNumber
                        && nIndexSpace < nIndexCurrency)
                {
                    if (nIndexSign > -1 && nIndexSign < nIndexNumber)
                        setPosCurFmt(9);
                    else
                        setPosCurFmt(3);
                }
                else if (nIndexSign > -1 && nIndexSign < nIndexNumber)
                    setPosCurFmt(6);
                else if (nIndexSign > -1 && nIndexSign > nIndexNumber
                        && nIndexSign < nIndexCurrency)
                    setPosCurFmt(7);
                else
                    setPosCurFmt(1);
                if (nIndexSign > nIndexNumber)
                    setNegCurFmt(6);
                else if (negPrefix.startsWith("(") && negSuffix.endsWith(")"))
                    setNegCurFmt(4);

                else if (nIndexSpace > nIndexNumber
                        && nIndexSpace < nIndexCurrency)
                    setNegCurFmt(8);
                else
                    setNegCurFmt(5);
            } else {
                // Reached among other cases when nIndexCurrency is -1, as for "$" or "U".
                // Parentheses still choose the negative format.
                setPosCurFmt(0);
                if (negPrefix.startsWith("(") && negSuffix.endsWith(")")) {
                    if (nIndexNumber < nIndexCurrency)
                        setNegCurFmt(4);
                    else
                        setNegCurFmt(0);
                } else
                    setNegCurFmt(1);
            }
        } else {
            m_oNumberInstance = decFmt;
            // Without a sign token, the positive format keeps the value set at the start.
            if (posPrefix.equals("+"))
                setPosNumFmt(1);
            else if (posSuffix.equals("+"))
                setPosNumFmt(2);
            // A trailing "-" from MI or a trailing S takes precedence. Angle brackets and an empty
            // prefix match none of these and keep the value set at the start.
            if (negSuffix.equals("-")) {
                setNegNumFmt(2);
            } else if (negPrefix.equals("(") && negSuffix.equals(")"))
                setNegNumFmt(0);
            else if (negPrefix.equals("-"))
                setNegNumFmt(1);
        }

        // The negative percent format is set only when a percent token was accepted, and depends
        // only on whether parentheses wrap negatives.
        if (bPercentOccur) {
            if (negPrefix.indexOf("(") > -1 && negSuffix.indexOf(")") > -1) {
                setNegPctFmt(1);
            } else
                setNegPctFmt(0);
        }

        m_bUseCallback = true;
        m_initOracle = false;
        return true;
    }

    /**
     * Sets the positive and negative currency formats based on the positions
     * of the currency, sign and digit tokens in the passed in number format
     * string.
     * <p>
     * 
     * @param strNumberFormatString
     *            a number format string, can be null
     */
    private void setCurrencyNumberFormat(String strNumberFormatString) {
        // A null or empty string leaves the currency formats unchanged.
        if (strNumberFormatString == null
                || strNumberFormatString.length() == 0)
            return;

        // Only the letter L marks the currency here; "C", "U" and "$" are not considered.
        int nIndexCurrency = strNumberFormatString.indexOf('L');
        int nIndexSign = strNumberFormatString.indexOf('S');
        int nIndexZero = strNumberFormatString.indexOf('0');
        int nIndexNine = strNumberFormatString.indexOf('9');
        // With neither 0 nor 9 present, nIndexNumber is -1.
        int nIndexNumber = Math.min(nIndexZero, nIndexNine);
        if (nIndexZero < 0)
            nIndexNumber = nIndexNine;
        else if (nIndexNine < 0)
            nIndexNumber = nIndexZero;
        boolean bUseCurrency = (nIndexCurrency != -1);
        boolean bUseSign = (nIndexSign != -1);
        boolean bUseNumber = (nIndexNumber != -1);
        if (nIndexCurrency == 0) {
            if (nIndexNumber > nIndexSign && bUseSign)
                setNegCurFmt(2);
            setPosCurFmt(0);
            setPosCurFmt(4);
            if (nIndexSign > nIndexCurrency) {
                if (nIndexSign < nIndexNumber)
                    setNegCurFmt(2);

                else
                    setNegCurFmt(3);
            } else
                setNegCurFmt(1);
        } else if (nIndexCurrency == 1 && nIndexSign == 0) {
            setPosCurFmt(4);
            setNegCurFmt(1);
        } else if (nIndexSign > nIndexCurrency) {
            setPosCurFmt(8);
            setNegCurFmt(7);
        } else if (nIndexCurrency > nIndexSign) {
            setPosCurFmt(1);
            if (nIndexSign > nIndexNumber)
                setNegCurFmt(6);
            else
                setNegCurFmt(5);
        }
    }

    private void initNumberFormat(String sFormat) {
        if (sFormat.equals("#")) {
            setLeadingZero(false);
            setDecimalDigit(0);
        } else if (sFormat.equals("0")) {
            setLeadingZero(true);
            setDecimalDigit(0);
        } else if (sFormat.equals("#.0")) {
            setLeadingZero(false);
            setDecimalDigit(1);
        } else if (sFormat.equals("0.0")) {
            setLeadingZero(true);
            setDecimalDigit(1);
        } else if (sFormat.equals("#.00")) {
            setLeadingZero(false);
            setDecimalDigit(2);
        } else if (sFormat.equals("0.00")) {
            setLeadingZero(true);
            setDecimalDigit(2);
        } else if (sFormat.equals("#.000")) {
            setLeadingZero(false);
            setDecimalDigit(3);
        } else if (sFormat.equals("0.000")) {
            setLeadingZero(true);
            setDecimalDigit(3);
        } else if (sFormat.equals("#.0000")) {
            setLeadingZero(false);
            setDecimalDigit(4);
        } else if (sFormat.equals("0.0000")) {
            setLeadingZero(true);
            setDecimalDigit(4);
        } else if (sFormat.equals("#.00000")) {
            setLeadingZero(false);
            setDecimalDigit(5);
        } else if (sFormat.equals("0.00000")) {
            setLeadingZero(true);
            setDecimalDigit(5);
        } else if (sFormat.equals("#.000000")) {
            setLeadingZero(false);
            setDecimalDigit(6);
        } else if (sFormat.equals("0.000000")) {
            setLeadingZero(true);
            setDecimalDigit(6);
        }
    }

    private void initPositiveFormat(String sFormat) {
        if (sFormat.equals("1")) {
            setNumberType(0);
            setPosNumFmt(0);
        } else if (sFormat.equals("+1")) {
            setNumberType(0);
            setPosNumFmt(1);
        } else if (sFormat.equals("1+")) {
            setNumberType(0);
            setPosNumFmt(2);
        } else if (sFormat.equals("$1")) {
            setNumberType(1);
            setPosCurFmt(0);
        } else if (sFormat.equals("1$")) {
            setNumberType(1);
            setPosCurFmt(1);
        } else if (sFormat.equals("$ 1")) {
            setNumberType(1);
            setPosCurFmt(2);
        } else if (sFormat.equals("1 $")) {
            setNumberType(1);
            setPosCurFmt(3);
        } else if (sFormat.equals("+$1")) {
            setNumberType(1);
            setPosCurFmt(4);
        } else if (sFormat.equals("$1+")) {
            setNumberType(1);
            setPosCurFmt(5);
        } else if (sFormat.equals("+1$")) {
            setNumberType(1);
            setPosCurFmt(6);
        } else if (sFormat.equals("1+$")) {
            setNumberType(1);
            setPosCurFmt(7);
        } else if (sFormat.equals("1$+")) {
            setNumberType(1);
            setPosCurFmt(8);
        } else if (sFormat.equals("+1 $")) {
            setNumberType(1);
            setPosCurFmt(9);
        } else if (sFormat.equals("+$ 1")) {
            setNumberType(1);
            setPosCurFmt(10);
        } else if (sFormat.equals("1 $+")) {
            setNumberType(1);
            setPosCurFmt(11);
        }
    }

    private void initNegativeFormat(String sFormat) {
        boolean bPercent = false;
        if (sFormat.indexOf(36) != -1) {
            if (this.getNumberType() != 1) {
                return;
            }
        } else if (sFormat.indexOf(37) != -1) {
            bPercent = true;
        } else if (this.getNumberType() != 0) {
            return;
        }
        if (sFormat.equals("(1)")) {
            if (!bPercent) {
                this.setNegNumFmt(0);
            } else {
                this.setNegPctFmt(1);
            }
        } else if (sFormat.equals("-1")) {
            if (!bPercent) {
                this.setNegNumFmt(1);
            } else {
                this.setNegPctFmt(0);
            }
        } else if (sFormat.equals("1-")) {
            this.setNegNumFmt(2);
        } else if (sFormat.equals("1")) {
            this.setNegNumFmt(3);
        } else if (sFormat.equals("($1)")) {
            this.setNegCurFmt(0);
        } else if (sFormat.equals("-$1")) {
            this.setNegCurFmt(1);
        } else if (sFormat.equals("$-1")) {
            this.setNegCurFmt(2);
        } else if (sFormat.equals("$1-")) {
            this.setNegCurFmt(3);
        } else if (sFormat.equals("(1$)")) {
            this.setNegCurFmt(4);
        } else if (sFormat.equals("-1$")) {
            this.setNegCurFmt(5);
        } else if (sFormat.equals("1-$")) {
            this.setNegCurFmt(6);
        } else if (sFormat.equals("1$-")) {
            this.setNegCurFmt(7);
        } else if (sFormat.equals("-1 $")) {
            this.setNegCurFmt(8);
        } else if (sFormat.equals("-$ 1")) {
            this.setNegCurFmt(9);
        } else if (sFormat.equals("1 $-")) {
            this.setNegCurFmt(10);
        } else if (sFormat.equals("$ 1-")) {
            this.setNegCurFmt(12);
        } else if (sFormat.equals("$ -1")) {
            this.setNegCurFmt(13);
        }
    }

    private boolean isScaleFactorCharacterUsed() {
        boolean bScaleFactorCharacterUsed = false;
        switch (this.getScaleFactor()) {
            case 1: {
                if (this.getScaleDownThousands() == null || this.getScaleDownThousands().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
            case 2: {
                if (this.getScaleDownMillions() == null || this.getScaleDownMillions().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
            case 3: {
                if (this.getScaleDownBillions() == null || this.getScaleDownBillions().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
            case 4: {
                if (this.getScaleDownTrillions() == null || this.getScaleDownTrillions().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
            case 5: {
                if (this.getScaleDownQuadrillions() == null || this.getScaleDownQuadrillions().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
        }
        return bScaleFactorCharacterUsed;
    }

    private void setScaleFactorCharacter(boolean bUseScaleFactorCharacter) {
        switch (this.getScaleFactor()) {
            case 1: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownThousands(DEFAULT_SCALE_DOWN_THOUSANDS_STRING);
                    break;
                }
                this.setScaleDownThousands("");
                break;
            }
            case 2: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownMillions(DEFAULT_SCALE_DOWN_MILLIONS_STRING);
                    break;
                }
                this.setScaleDownMillions("");
                break;
            }
            case 3: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownBillions(DEFAULT_SCALE_DOWN_BILLIONS_STRING);
                    break;
                }
                this.setScaleDownBillions("");
                break;
            }
            case 4: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownTrillions(DEFAULT_SCALE_DOWN_TRILLIONS_STRING);
                    break;
                }
                this.setScaleDownTrillions("");
                break;
            }
            case 5: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownQuadrillions(DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING);
                    break;
                }
                this.setScaleDownQuadrillions("");
                break;
            }
        }
    }

    private String initCharsToUse(String sTokenString, StringTokenizer sTokens) throws NoSuchElementException {
        String sSubstitute = null;
        do {
            try {
                sSubstitute = sTokenString.substring(2);
            }
            catch (StringIndexOutOfBoundsException e) {
                sSubstitute = "";
            }
            if (sTokenString.indexOf(46, 0) == 0) {
                if (sSubstitute.equals("")) {
                    this.setDecimalSeparator('\u0000');
                } else {
                    this.setDecimalSeparator(sSubstitute.charAt(0));
                }
            } else if (sTokenString.indexOf(44, 0) == 0) {
                if (sSubstitute.equals("")) {
                    this.setThousandSeparator('\u0000');
                } else {
                    this.setThousandSeparator(sSubstitute.charAt(0));
                }
            } else if (sTokenString.indexOf(36, 0) == 0) {
                this.setCurrencySymbol(sSubstitute);
            } else if (sTokenString.indexOf(37, 0) == 0) {
                this.setNumberType(2);
            } else if (sTokenString.indexOf("S=N", 0) == 0) {
                this.setScaleFactorCharacter(false);
            }
            sTokenString = sTokens.nextToken();
            if (!sTokenString.equals(";")) {
                throw new NoSuchElementException();
            }
            sTokenString = sTokens.nextToken();
        } while (this.isCharsToUseClause(sTokenString));
        return sTokenString;
    }

    private boolean isCharsToUseClause(String sToken) {
        return sToken.indexOf(61, 1) == 1;
    }

    private void initScaleClause(String sFormat) {
        if (sFormat.equals("/0")) {
            this.setScaleFactor(0);
        } else if (sFormat.equals("/3")) {
            this.setScaleFactor(1);
        } else if (sFormat.equals("/6")) {
            this.setScaleFactor(2);
        } else if (sFormat.equals("/9")) {
            this.setScaleFactor(3);
        } else if (sFormat.equals("/12")) {
            this.setScaleFactor(4);
        } else if (sFormat.equals("/15")) {
            this.setScaleFactor(5);
        }
    }

    protected ErrorHandler _getErrorHandler() {
        if (this.m_eh != null) {
            return this.m_eh;
        }
        return null;
    }

    private String appendSFString(String sFmtString) {
        String sSF = this.getSFString();
        if (sSF != null && sSF.length() > 0) {
            StringBuffer FmtString = new StringBuffer(sFmtString);
            int idx = -1, max = -1;
            for (int i = 0; i < 10; ++i) {
                idx = sFmtString.lastIndexOf(48 + i);
                if (idx <= max) continue;
                max = idx;
            }
            FmtString.insert(max + 1, sSF);
            sFmtString = FmtString.toString();
        }
        return sFmtString;
    }

    private String appendPercentString(String strValue, NumberFormat numberFormat) {
        if (strValue != null && this.getNumberType() == 3) {
            StringBuffer stringBuffer = new StringBuffer(strValue);
            int nInsertPosition = strValue.length();
            if (numberFormat != null && numberFormat instanceof NumberFormat) {
                int nIndex;
                String strPositiveSuffix = ((DecimalFormat)numberFormat).getPositiveSuffix();
                if (strPositiveSuffix != null && strPositiveSuffix.length() != 0 && (nIndex = strValue.lastIndexOf(strPositiveSuffix)) != -1) {
                    nInsertPosition = nIndex;
                }
                String strNegativeSuffix = ((DecimalFormat)numberFormat).getNegativeSuffix();
                if (strNegativeSuffix != null && strNegativeSuffix.length() != 0 && (nIndex = strValue.lastIndexOf(strNegativeSuffix)) != -1) {
                    nInsertPosition = nIndex;
                }
            }
            stringBuffer.insert(nInsertPosition, '%');
            strValue = stringBuffer.toString();
        }
        return strValue;
    }

    private NumberFormat getCurrencyInstance() {
        if (this.m_oCurrencyInstance == null) {
            this.m_oCurrencyInstance = (NumberFormat)this.getDefCurrencyInstance().clone();
        }
        return this.m_oCurrencyInstance;
    }

    private SimpleDateFormat getJavaDateInstance() {
        if (this.m_oJavaDateInstance == null) {
            this.m_oJavaDateInstance = (SimpleDateFormat)this.getDefJavaDateInstance().clone();
            String pattern = this.getJavaDateFormat();
            if (pattern != null && pattern.length() > 0) {
                this.m_oJavaDateInstance.applyPattern(pattern);
            }
        }
        return this.m_oJavaDateInstance;
    }

    private OracleDateFormat getOracleDateInstance() {
        if (this.m_oOracleDateInstance == null) {
            this.m_oOracleDateInstance = (OracleDateFormat)this.getDefOracleDateInstance().clone();
            this.m_oOracleDateInstance.setErrorHandler(this._getErrorHandler());
            String pattern = this.getOracleDateFormat();
            if (pattern != null && pattern.length() > 0) {
                this.m_oOracleDateInstance.setFormatString(this.m_sOracleDateFormat);
            }
        } else if (this._getErrorHandler() != this.m_oOracleDateInstance.getErrorHandler()) {
            this.m_oOracleDateInstance.setErrorHandler(this._getErrorHandler());
        }
        return this.m_oOracleDateInstance;
    }

    private DecimalFormatSymbols getDecimalFormatSymbols() {
        NumberFormat NumFmt = this.getNumberFormatInstance();
        return ((DecimalFormat)NumFmt).getDecimalFormatSymbols();
    }

    private NumberFormat getDefCurrencyInstance() {
        NumberFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        Object obj = m_hDefCurrencyInstances.get(locale);
        if (obj == null) {
            ret = NumberFormat.getCurrencyInstance(locale);
            m_hDefCurrencyInstances.put(locale, ret);
        } else {
            ret = (NumberFormat)obj;
        }
        return ret;
    }

    private SimpleDateFormat getDefJavaDateInstance() {
        SimpleDateFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        Object obj = m_hDefJavaDateInstances.get(locale);
        if (obj == null) {
            DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, locale);
            ret = fmt instanceof SimpleDateFormat ? (SimpleDateFormat)fmt : new SimpleDateFormat();
            if (locale.getLanguage().compareTo("th") == 0 && locale.getCountry().compareTo("TH") == 0) {
                ret.setCalendar(new GregorianCalendar(locale));
            }
            m_hDefJavaDateInstances.put(locale, ret);
        } else {
            ret = (SimpleDateFormat)obj;
        }
        return ret;
    }

    private OracleDateFormat getDefOracleDateInstance() {
        OracleDateFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        TimeZone tz = this.getTimeZone();
        if (tz == null) {
            tz = TimeZone.getDefault();
        }
        String key = new StringBuffer(String.valueOf(locale.toString())).append(tz.toString()).toString();
        Object obj = m_hDefOracleDateInstances.get(key);
        if (obj == null) {
            ret = new OracleDateFormat(locale, tz);
            m_hDefOracleDateInstances.put(key, ret);
        } else {
            ret = (OracleDateFormat)obj;
        }
        return ret;
    }

    private DecimalFormatSymbols getDefDecimalFormatSymbols() {
        NumberFormat NumFmt = this.getDefNumberFormatInstance();
        return ((DecimalFormat)NumFmt).getDecimalFormatSymbols();
    }

    private NumberFormat getDefNumberFormatInstance() {
        int iNumType = this.getNumberType();
        switch (iNumType) {
            case 1: {
                return this.getDefCurrencyInstance();
            }
            case 2: {
                return this.getDefPercentInstance();
            }
        }
        return this.getDefNumberInstance();
    }

    private NumberFormat getDefNumberInstance() {
        NumberFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        Object obj = m_hDefNumberInstances.get(locale);
        if (obj == null) {
            ret = NumberFormat.getInstance(locale);
            m_hDefNumberInstances.put(locale, ret);
        } else {
            ret = (NumberFormat)obj;
        }
        return ret;
    }

    private NumberFormat getDefPercentInstance() {
        NumberFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        Object obj = m_hDefPercentInstances.get(locale);
        if (obj == null) {
            ret = NumberFormat.getPercentInstance(locale);
            m_hDefPercentInstances.put(locale, ret);
        } else {
            ret = (NumberFormat)obj;
        }
        return ret;
    }

    private NumberFormat getNumberFormatInstance() {
        int iNumType = this.getNumberType();
        switch (iNumType) {
            case 1: {
                return this.getCurrencyInstance();
            }
            case 2: {
                return this.getPercentInstance();
            }
        }
        return this.getNumberInstance();
    }

    private NumberFormat getNumberInstance() {
        if (this.m_oNumberInstance == null) {
            this.m_oNumberInstance = (NumberFormat)this.getDefNumberInstance().clone();
        }
        return this.m_oNumberInstance;
    }

    private NumberFormat getPercentInstance() {
        if (this.m_oPercentInstance == null) {
            this.m_oPercentInstance = (NumberFormat)this.getDefPercentInstance().clone();
        }
        return this.m_oPercentInstance;
    }

    private int _getDefPosNumFmt() {
        NumberFormat nf = this.getDefNumberInstance();
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat)nf;
            String posPrefix = df.getPositivePrefix();
            String posSuffix = df.getPositiveSuffix();
            if (posPrefix.indexOf("+") > -1) {
                return 1;
            }
            if (posSuffix.indexOf("+") > -1) {
                return 2;
            }
            return 0;
        }
        return 0;
    }

    private int _getDefNegNumFmt() {
        NumberFormat nf = this.getDefNumberInstance();
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat)nf;
            String negPrefix = df.getNegativePrefix();
            String negSuffix = df.getNegativeSuffix();
            if (negPrefix.indexOf("(") > -1 && negSuffix.indexOf(")") > -1) {
                return 0;
            }
            if (negPrefix.indexOf("-") > -1) {
                return 1;
            }
            if (negSuffix.indexOf("-") > -1) {
                return 2;
            }
            return 3;
        }
        return 1;
    }

    private int _getDefPosCurFmt() {
        NumberFormat nf = this.getDefCurrencyInstance();
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat)nf;
            String posPrefix = df.getPositivePrefix();
            String posSuffix = df.getPositiveSuffix();
            String curSymbol = df.getDecimalFormatSymbols().getCurrencySymbol();
            int iCurPrefix = posPrefix.indexOf(curSymbol);
            int iCurSuffix = posSuffix.indexOf(curSymbol);
            int iCurSpacePrefix = posPrefix.indexOf(new StringBuffer(String.valueOf(curSymbol)).append(" ").toString());
            int iSpaceCurSuffix = posSuffix.indexOf(new StringBuffer(String.valueOf(String.valueOf(" "))).append(curSymbol).toString());
            int iPosPrefix = posPrefix.indexOf("+");
            int iPosSuffix = posSuffix.indexOf("+");
            if (iPosPrefix > -1) {
                if (iPosPrefix < iCurSpacePrefix) {
                    return 10;
                }
                if (iPosPrefix < iCurPrefix) {
                    return 4;
                }
                if (iSpaceCurSuffix > -1) {
                    return 9;
                }
                if (iCurSuffix > -1) {
                    return 6;
                }
            } else if (iPosSuffix > -1) {
                if (iSpaceCurSuffix > -1 && iSpaceCurSuffix < iPosSuffix) {
                    return 11;
                }
                if (iCurPrefix > -1) {
                    return 5;
                }
                if (iPosSuffix < iCurSuffix) {
                    return 7;
                }
                if (iCurSuffix > -1 && iCurSuffix < iPosSuffix) {
                    return 8;
                }
            } else {
                if (iCurSpacePrefix > -1) {
                    return 2;
                }
                if (iCurPrefix > -1) {
                    return 0;
                }
                if (iSpaceCurSuffix > -1) {
                    return 3;
                }
                if (iCurSuffix > -1) {
                    return 1;
                }
            }
        }
        return 0;
    }

    // Derives the negative currency format code from the locale's default currency pattern
    private int _getDefNegCurFmt()
    {
        java.text.NumberFormat nf = getDefCurrencyInstance();
        if( nf instanceof java.text.DecimalFormat )
        {
          java.text.DecimalFormat df = (java.text.DecimalFormat)nf;
          String negPrefix = df.getNegativePrefix();
          String negSuffix = df.getNegativeSuffix();
          String curSymbol = df.getDecimalFormatSymbols().getCurrencySymbol();
          int iCurPrefix = negPrefix.indexOf( curSymbol );
          int iCurSuffix = negSuffix.indexOf( curSymbol );
          // The spaced forms are tested before the plain indexes, so a prefix of "-", the symbol
          // and a space gives 9 rather than 1.
          int iCurSpacePrefix = negPrefix.indexOf( curSymbol + " " );
          int iSpaceCurSuffix = negSuffix.indexOf( " "+curSymbol );
          int iNegPrefix = negPrefix.indexOf( "-" );
          int iNegSuffix = negSuffix.indexOf( "-" );
          // negative values in parentheses
          if( negPrefix.startsWith("(") && negSuffix.endsWith(")") )
          {
            if( iCurPrefix > -1 )
            {
              return 0;
            }
            if(iCurSuffix > -1)
            {
              return 4;
            }
          }
          // currency symbol followed by a space in the prefix
          else if( iCurSpacePrefix > -1 )
          {
            if(iNegPrefix > -1)
            {
              if( iNegPrefix < iCurSpacePrefix )
              {
                return 9;
              }
              else
              {
                return 13;
              }
            }
            if( iNegSuffix > -1 )
            {
              return 12;
            }
          }
          // space followed by the currency symbol in the suffix
          else if( iSpaceCurSuffix > -1 )
          {
            if( iNegPrefix > -1 )
            {
              return 8;
            }
            if( iNegSuffix > -1 )
            {
              return 10;
            }
          }
          else
          {
            if(iNegPrefix > -1)
            {
              if( iCurPrefix > -1 )
              {
                // Example: a prefix of "-" then the symbol gives minus index 0, below the symbol
                // index 1, so the result is 1. The symbol then "-" gives 2.
                if( iNegPrefix < iCurPrefix )
                {
                  return 1;
                }
                else
                {
                  return 2;
                }
              }
              // minus sign in the prefix, currency symbol not in the prefix
              else
              {
                return 5;
              }
            }
            if( iNegSuffix > -1 )
            {
              if( iCurSuffix > -1 )
              {
                if( iNegSuffix < iCurSuffix )
                {
                  return 6;
                }
                else
                {
                  return 7;
                }
              }
              // minus sign in the suffix, currency symbol not in the suffix
              else
              {
                return 3;
              }
            }
          }        
        }
        return 0;
    }

    // Divisor for the current scale factor
    private double getScaleValue( )
    {
      // Scale factors other than 1 to 6 leave the divisor at 1, so the value is unchanged.
      double dValue = 1;
      switch( getScaleFactor() )
      {
        case 1:
          dValue = 1000;
          break;

        case 2:
          dValue = 1000000;
          break;

        case 3:
          dValue = 1000000000;
          break;

        case 4:
          dValue = 1000000000000.0;
          break;

        case 5:
          dValue = 1000000000000000.0;
          break;

        case 6:
          // Example: an exponent of -3 gives a divisor of pow(10, 3). An exponent of 2 gives
          // 1/pow(10, 2) = 0.01, so dividing by it multiplies by 100.
          dValue = pow( 10, Math.abs(getScaleFactorExponent()) );
          if( getScaleFactorExponent() > 0 )
          {
            dValue = 1/dValue;
          }

          break;
      }
      return dValue;
    }

    // Scale down string for the current scale factor
    private String getSFString( )
    {
      // Stays null for scale factor 6 and any factor outside 1 to 5. Each getter must return
      // non-null because equals is called on its result.
      String sSFString = null;
      switch( getScaleFactor() )
      {
        case 1:
          sSFString = getScaleDownThousands();
          // The "__sym_locale__" marker is replaced by the locale string held in the matching
          // field.
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDThousandsLoc;
          break;

        case 2:
          sSFString = getScaleDownMillions();
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDMillionsLoc;
          break;

        case 3:
          sSFString = getScaleDownBillions();
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDBillionsLoc;
          break;

        case 4:
          sSFString = getScaleDownTrillions();
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDTrillionsLoc;
          break;

        case 5:
          sSFString = getScaleDownQuadrillions();
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDQuadrillionsLoc;
          break;
      }
      return sSFString;
    }

    // Cuts the string at the last occurrence of the scale down string
    private String removeSFString( String sOrigStr )
    {
      String sSF = getSFString();
      if( sSF != null && sSF.length() > 0)
      {
        // Everything from the last match onward is dropped, including any text after the scale
        // string. Example: "12.5M kg" with "M" gives "12.5".
        int iIndex = sOrigStr.lastIndexOf(sSF);
        if(iIndex != -1)
        {
          return sOrigStr.substring(0, iIndex);
        }
      }
      return sOrigStr;
    }

    private void setDecimal(NumberFormat oNumFmt)
    {
      oNumFmt.setMinimumFractionDigits(getDecimalDigit());
      oNumFmt.setMaximumFractionDigits(getDecimalDigit());
      // '0' means keep the format's own separator symbols. The fraction digits set just above
      // still apply.
      if( getDecimalSeparator() == '0' )
      {
        return;
      }
      else if( getDecimalSeparator() != Character.MIN_VALUE )
      {
        // The cast requires a DecimalFormat. The symbols are set back on the format so the change
        // takes effect.
        DecimalFormatSymbols oDecFmtSymb = ((DecimalFormat)oNumFmt).getDecimalFormatSymbols();
        oDecFmtSymb.setDecimalSeparator(getDecimalSeparator());
        oDecFmtSymb.setMonetaryDecimalSeparator(getDecimalSeparator());
        ((DecimalFormat)oNumFmt).setDecimalFormatSymbols(oDecFmtSymb);
      }
      else
      {
        // With no separator character, this overrides the fraction digits set above, so values are
        // shown as whole numbers.
        oNumFmt.setMinimumFractionDigits(0);
        oNumFmt.setMaximumFractionDigits(0);
      }
    }

    //Get the locale currency symbol
    private String getLocaleCurrencySymbol()
    {
       // The first non-null result is kept in this field and reused on later calls.
       if( m_oCurrencySymbol == null )
       {
          //Retrieve the prefix and postfix for the currency
          DecimalFormat oCurFmt = (DecimalFormat)getDefCurrencyInstance();
          // Trimming drops padding spaces, so a prefix of the symbol plus a space yields the bare
          // symbol.
          String prefix = oCurFmt.getPositivePrefix().trim();
          String suffix = oCurFmt.getPositiveSuffix().trim();

          // The ISO code takes precedence over any symbol found in the prefix or suffix.
          if( _isISOCurrency() )
          {
             m_oCurrencySymbol = oCurFmt.getDecimalFormatSymbols().getInternationalCurrencySymbol();
          }
          else if( prefix != null && prefix.length() > 0 )
          {
             m_oCurrencySymbol = prefix;
          }
          else if( suffix != null && suffix.length() > 0 )
          {
             m_oCurrencySymbol = suffix;
          }
          else
          {
             //just use what ever is return by getCurrencySymbol()
             m_oCurrencySymbol = getCurrencySymbol();
          }           
       }
       return m_oCurrencySymbol;
    }

    /**
     * Get the current user specified currency symbol to be used, if not this method gets the 
     * locale currency symbol
     */
   private String getCurrentCurrencySymbol()
   {
      if(isCurrencySymbolUsed())
          return getCurrencySymbol();
      else
         return getLocaleCurrencySymbol();         

   }

    // Replaces the first occurrence of oldsubString
    private String replaceSubString(String original, String oldsubString, String newsubString)
    {
      // Only the first occurrence is replaced. Example: ("a$b$", "$", "X") gives "aX b$" without
      // the space, that is "aXb$".
      int begIndex = original.indexOf(oldsubString);
      if(begIndex < 0)
      {
        return original;
      }
      String finalString = new String();
      if(begIndex != 0)
        finalString = original.substring(0, begIndex);

      finalString += newsubString;
     if((oldsubString.length() + begIndex) < original.length())
       finalString += original.substring(oldsubString.length() + begIndex);

      return finalString;
    }

    /**
     * The codes share their meaning with the values returned by _getDefNegCurFmt. The affixes are
     * set as literal text, so the symbol is fixed at the time this runs.
     */
    private void setNegCurPrefSuff( NumberFormat oNumFmt )
    {
      // 14, the field default, keeps the format's own negative pattern, as does code 11 below.
      if(m_iNegCurFmt == 14){
        return;
      }
      switch( m_iNegCurFmt )
      {
        case 0:
          String sTemp1 = "(" + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp1);
          ((DecimalFormat)oNumFmt).setNegativeSuffix(")");
          break;

        case 4:
          ((DecimalFormat)oNumFmt).setNegativePrefix("(");
          String sTemp5 = getCurrentCurrencySymbol() + ")";
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp5);
          break;

        case 3:
          ((DecimalFormat)oNumFmt).setNegativePrefix(getCurrentCurrencySymbol());
          ((DecimalFormat)oNumFmt).setNegativeSuffix("-");
          break;

        case 5:
          ((DecimalFormat)oNumFmt).setNegativePrefix("-");
          ((DecimalFormat)oNumFmt).setNegativeSuffix(getCurrentCurrencySymbol());
          break;

        case 9:
          String sTemp10 = "-" + getCurrentCurrencySymbol() + " ";
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp10);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;

        case 10:
          String sTemp11 = " " + getCurrentCurrencySymbol() + "-";
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp11);
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          break;

        case 2:
          String sTemp3 = getCurrentCurrencySymbol() + "-";
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp3);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");          
          break;

        case 7:
          String sTemp8 = getCurrentCurrencySymbol() + "-";
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp8);
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          break;

        case 6:
          String sTemp7 = "-" + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp7);
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          break;

        case 8:
          ((DecimalFormat)oNumFmt).setNegativePrefix("-");
          String sTemp9 = " " + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp9);
          break;

        case 12:
          String sTemp12 = getCurrentCurrencySymbol() + " ";
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp12);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("-");
          break;

        case 13:
          String sTemp13 = getCurrentCurrencySymbol() + " " + "-";
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp13);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;

        case 11:
          break;
        // Code 1 and any unlisted code put "-" and the symbol before the number.
        default:
          String sTempDef = "-"+getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTempDef);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;
          
      }
    }

    /**
     * 5, the field default, and code 4 keep the format's own negative pattern.
     */
    private void setNegNumPrefSuff( NumberFormat oNumFmt )
    {
      if(m_iNegNumFmt == 5){
        return;
      }
      switch( m_iNegNumFmt )
      {
        case 0:
          ((DecimalFormat)oNumFmt).setNegativePrefix("(");
          ((DecimalFormat)oNumFmt).setNegativeSuffix(")");
          break;

        case 4:
          break;

        case 1:
          ((DecimalFormat)oNumFmt).setNegativePrefix("-");
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;

        case 2:
          ((DecimalFormat)oNumFmt).setNegativeSuffix("-");
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          break;

        // Code 3 and any unlisted code clear both affixes, so negative values show no sign.
        default:
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;
      }
    }

    private void _setNegPctPrefSuff( NumberFormat oNumFmt )
    {
      if(isNegPctFmtUsed())
      {
        switch(getNegPctFmt())
        {
          // For number types other than 2, only the prefix changes and the existing suffix is
          // kept.
          case 0:
            ((DecimalFormat)oNumFmt).setNegativePrefix("-");
            if( getNumberType() == 2 )
            {
              ((DecimalFormat)oNumFmt).setNegativeSuffix("%");
            }
            break;

          case 1:
            ((DecimalFormat)oNumFmt).setNegativePrefix("(");
            if(getNumberType() == 2 )
              ((DecimalFormat)oNumFmt).setNegativeSuffix("%)");
            else
              ((DecimalFormat)oNumFmt).setNegativeSuffix(")");
            break;

          default:
            break;
        }
      }
    }
            
    private void setPosCurPrefSuff( NumberFormat oNumFmt )
    {
      // 13, the field default, and code 12 keep the format's own positive pattern.
      if(m_iPosCurFmt == 13){
        return;
      }
      switch( m_iPosCurFmt )
      {
        case 1:
          ((DecimalFormat)oNumFmt).setPositiveSuffix(this.getCurrentCurrencySymbol());
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        case 2:
          String sTemp3 = getCurrentCurrencySymbol() + " ";
          ((DecimalFormat)oNumFmt).setPositivePrefix(sTemp3);
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
          break;

        case 3:
          String sTemp4 = " " + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp4);
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        case 4:
          String sTemp5 = "+" + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositivePrefix(sTemp5);
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
          break;

        case 5:
          ((DecimalFormat)oNumFmt).setPositivePrefix(getCurrentCurrencySymbol());
          ((DecimalFormat)oNumFmt).setPositiveSuffix("+");
          break;

        case 6:
          ((DecimalFormat)oNumFmt).setPositivePrefix("+");
          ((DecimalFormat)oNumFmt).setPositiveSuffix(getCurrentCurrencySymbol());
          break;

        case 7:
          String sTemp8 = "+" + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp8);
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        case 12:
          break;

        case 8:
          String sTemp9 = getCurrentCurrencySymbol() + "+";
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp9);
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        case 9:
          ((DecimalFormat)oNumFmt).setPositivePrefix("+");
          String sTemp10 = " " + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp10);
          break;

        case 10:
          String sTemp11 = "+" + getCurrentCurrencySymbol() + " ";
          ((DecimalFormat)oNumFmt).setPositivePrefix(sTemp11);
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
          break;

        case 11:
          String sTemp12 = " " + getCurrentCurrencySymbol() + "+";
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp12);
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        // Code 0 and any unlisted code put the bare symbol before the number.
        default:
          //just put the currency symbol in
          String sTempDef = getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositivePrefix(sTempDef);
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");        
      }
    }

    private void setPosNumPrefSuff( NumberFormat oNumFmt )
    {
      // 4, the field default, and code 3 keep the format's own positive pattern. Code 0 and
      // unlisted codes fall to the default and clear both affixes.
      if(m_iPosNumFmt == 4){
        return;
      }
      switch( m_iPosNumFmt )
      {
        case 3:
          break;

        case 1:
          ((DecimalFormat)oNumFmt).setPositivePrefix("+");
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
          break;

        case 2:
          ((DecimalFormat)oNumFmt).setPositiveSuffix("+");
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        default:
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
      }
    }

    // Applies the prefixes and suffixes for the number type
    private void setPrefSuff( NumberFormat oNumFmt )
    {
      // The symbol is written into the format symbols before the affix setters run, so
      // pattern-based symbols match the literal ones. Number types outside 0 to 3 get no affix
      // changes.
      if( m_iNumberType == 1 )
      {
        DecimalFormatSymbols dfs = ((DecimalFormat)oNumFmt).getDecimalFormatSymbols();
        dfs.setCurrencySymbol(getCurrentCurrencySymbol());
        ((DecimalFormat)oNumFmt).setDecimalFormatSymbols(dfs);
        setPosCurPrefSuff(oNumFmt);
        setNegCurPrefSuff(oNumFmt);
      }
      else if( m_iNumberType == 0 )
      {
        setPosNumPrefSuff(oNumFmt);
        setNegNumPrefSuff(oNumFmt);
      }
      else if( m_iNumberType == 2 || m_iNumberType == 3 )
      {
        // Percent types change only negative affixes. Positive ones are left as the format has
        // them.
        _setNegPctPrefSuff(oNumFmt);
      }
    }

    private void setTSeparator(NumberFormat oNumFmt)
    {
      // '0' leaves grouping and its separator exactly as the format has them.
      if(getThousandSeparator() == '0')
      {
        return;
      }
      else if(getThousandSeparator() == Character.MIN_VALUE)
      {
        // Grouping is turned off, yet the null character is still written as the separator below.
        // It has no visible effect while grouping is off.
        oNumFmt.setGroupingUsed(false);
      }
      else
      {
        oNumFmt.setGroupingUsed(true);
      }
      // get the symbols
      DecimalFormatSymbols oDecFmtSymb = ((DecimalFormat)oNumFmt).getDecimalFormatSymbols();
      // set the separator
      oDecFmtSymb.setGroupingSeparator(getThousandSeparator());
      // set it back in
      ((DecimalFormat)oNumFmt).setDecimalFormatSymbols(oDecFmtSymb);
    }

    private StringBuffer appendNumberFormatOEO(StringBuffer stringBuffer)
    {
      // Set the number formatting
      if (stringBuffer == null)
      {
          // A null buffer is passed through as null rather than started anew.
          return null;
      }
      //Append the leading zero or a digit placeholder
      if (isLeadingZero())
      {
          stringBuffer.append("0");
      }
      else
      {
          stringBuffer.append("#");
      }

      //Append the decimal digits, if any
      int nDecimalDigits = getDecimalDigit();
      // Example: a leading zero with 2 decimals gives "0.00", and without a leading zero gives
      // "#.00". Zero or negative digit counts add no ".".
      if (nDecimalDigits > 0)
      {
          stringBuffer.append(".");
      }
      for(int nCount=0; nCount< nDecimalDigits; nCount++)
      {
          stringBuffer.append("0");
      }
      return stringBuffer;
    }

    private StringBuffer appendPositiveFormatOEO(StringBuffer stringBuffer)
    {
      if (stringBuffer == null)
      {
          return null;
      }

      //Set the positive formatting for Number and Currency
      //Currency is used if its positive format is not the default, else number is used.
      if (getPosCurFmt() != 13)    //Position for Currency
      {
          switch (getPosCurFmtValue())
          {
              case 0:
                  stringBuffer.append("$1");
                  break;
              case 1:
                  stringBuffer.append("1$");
                  break;
              case 2:
                  stringBuffer.append("$ 1");
                  break;
              case 3:
                  stringBuffer.append("1 $");
                  break;
              case 4:
                  stringBuffer.append("+$1");
                  break;
              case 5:
                  stringBuffer.append("$1+");
                  break;
              case 6:
                  stringBuffer.append("+1$");
                  break;
              case 7:
                  stringBuffer.append("1+$");
                  break;
              case 8:
                  stringBuffer.append("1$+");
                  break;
              case 9:
                  stringBuffer.append("+1 $");
                  break;
              case 10:
                  stringBuffer.append("+$ 1");
                  break;
              case 11:
                  stringBuffer.append("1 $+");
                  break;
              // Code 12 and values outside 0 to 12 append nothing.
              case 12:
                  break;
          }

      }
      else if (getPosNumFmt() != 4)  //Position for Number
      {
          switch (getPosNumFmtValue())
          {
              case 0:
                  stringBuffer.append("1");
                  break;
              case 1:
                  stringBuffer.append("+1");
                  break;
              case 2:
                  stringBuffer.append("1+");
                  break;
              // Code 3 and values outside 0 to 3 append nothing.
              case 3:
                  break;
          }
      }

      return stringBuffer;
    }

	private StringBuffer appendNegativeFormatOEO(StringBuffer stringBuffer) {
		if (stringBuffer == null)
		{
			return null;
		}
		// A negative currency format other than 14 wins whatever the number type. Otherwise
		// percent types 2 and 3 use the percent setting and the rest use the number setting, where
		// 5 means none. Values without a case, such as 11, append nothing.
		if (getNegCurFmt() != 14)
		{
			// there is a negative currency format
			switch (getNegCurFmtValue())
			{
			   case 0: stringBuffer.append("($1)"); break;
			   case 1: stringBuffer.append("-$1"); break;
			   case 2: stringBuffer.append("$-1"); break;
			   case 3: stringBuffer.append("$1-"); break;
			   case 4: stringBuffer.append("(1$)"); break;
			   case 5: stringBuffer.append("-1$"); break;
			   case 6: stringBuffer.append("1-$"); break;
			   case 7: stringBuffer.append("1$-"); break;
			   case 8: stringBuffer.append("-1 $");break;
			   case 9: stringBuffer.append("-$ 1");break;
			   case 10: stringBuffer.append("1 $-");break;
			   case 12: stringBuffer.append("$ 1-");break;
			   case 13: stringBuffer.append("$ -1");break;
			}
		}
		else
		{
			if (getNumberType() == 2 || getNumberType() == 3)
			{
				// there is a negative percentagetype, so take the corresponding
				// oeo format value
				switch (getNegPctFmt())
				{
				   case 0: stringBuffer.append("-1"); break;
				   case 1: stringBuffer.append("(1)"); break;
				}
			}
			else
			{
				// number
				if (getNegNumFmt() != 5)
				{
					// there is a negative number format
					switch (getNegNumFmtValue())
					{
					   case 0: stringBuffer.append("(1)"); break;
					   case 1: stringBuffer.append("-1"); break;
					   case 2: stringBuffer.append("1-"); break;
					}
				}
			}
		}
		return stringBuffer;
	}

	private StringBuffer appendScaleOEO(StringBuffer stringBuffer) {
		if (stringBuffer == null)
			return null;
		if (isScaleFactorUsed())
		{
			// determine the scale
			switch (getScaleFactor())
			{
				// Scale index n maps to exponent 3n, from "/0" to "/15"; other indices, including
				// 6, append nothing.
				case 0: stringBuffer.append("/0"); break;
				case 1: stringBuffer.append("/3"); break;
				case 2: stringBuffer.append("/6"); break;
				case 3: stringBuffer.append("/9"); break;
				case 4: stringBuffer.append("/12"); break;
				case 5: stringBuffer.append("/15"); break;
			}
		}
		return stringBuffer;
	}

	private StringBuffer appendCharsToUseOEO(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
			
		// Entries are joined by ";" only between entries. A '0' marks a separator as unset and
		// skips it, and "%=%" is added only for number type 2, not type 3.
		boolean isFirstMetaChar = true;	
			
		if (getThousandSeparator() != '0')
		{
			stringBuffer.append(",=");
			stringBuffer.append(getThousandSeparator());
			isFirstMetaChar = false;
		}
		
		// append the decimal seperator
		if (getDecimalSeparator() != '0')
		{
			if (!isFirstMetaChar)
				stringBuffer.append(";");
			stringBuffer.append(".=");
			stringBuffer.append(getDecimalSeparator());
			
			isFirstMetaChar = false;
		}
		
		// append the currency symbol
		if (isCurrencySymbolUsed())
		{
			if (!isFirstMetaChar)
				stringBuffer.append(";");
			stringBuffer.append("$=");
			stringBuffer.append(getCurrencySymbol());
			
			isFirstMetaChar = false;
		}
		
		if (getNumberType() == 2)
		{
			// append the percent character
			if (!isFirstMetaChar)
				stringBuffer.append(";");
			stringBuffer.append("%=%");
			
			isFirstMetaChar = false;
		}
		
		// append the number mark
		if (!isScaleFactorCharacterUsed())
		{
			if (!isFirstMetaChar)
				stringBuffer.append(";");
			stringBuffer.append("S=N");
		}
		return stringBuffer;
	}	
	
	static
	{
		for (int nIndex = 0;nIndex < 20 ; nIndex++)
			NoBitsSet.clear(nIndex);
	}

	// bit 18 of the used flags: scale factor exponent
	private void setScaleFactorExponentUsed(boolean fState)
	{
		if (fState)
			m_formatUsedFlags.set(18);
		else
			m_formatUsedFlags.clear(18);
	}
	
	private boolean isScaleFactorExponentUsed()
	{
		return m_formatUsedFlags.get(18);
	}
	
	// helper function to return nBase^nExponent
	private static long pow(int nBase, int nExponent) {
		// for negative exponents always return 0
		if (nExponent < 0)
			return 0L;
		// Exponentiation by squaring: while the exponent is even, the base is squared and the
		// exponent halved, and each odd step multiplies the base into the result. For pow(2, 5), 2
		// goes into the result, the base is squared to 16 over exponents 4, 2 and 1, and the
		// return is 2 * 16 = 32. pow(b, 0) is 1, and results beyond the long range wrap without
		// error.
		long lPower = nBase;
		long lResult = 1;
		// algorithm that saves multiple squarings and multiplications
		for (; nExponent > 0; nExponent--) {
			while ((nExponent&1)==0) {
				lPower*=lPower;
				nExponent>>>=1;
			}
			lResult*=lPower;
		}
		return lResult;
	}	
	
	private String getNumberFormatStringOEO()
	{
		StringBuffer stringBuffer = new StringBuffer();
		boolean isFirstMetaChar = true;
		
		// Each section is followed by ";" only if it appended something, judged by comparing
		// lengths, and the chars section comes last with no trailing ";". With nothing from the
		// first two sections, negative "-1", scale factor 2, separators ',' and '.' and no scale
		// character, the result is "-1;/6;,=,;.=.;S=N".
		int nLength = stringBuffer.length();
		appendNumberFormatOEO(stringBuffer);
		if (stringBuffer.length()  != nLength)
		{
			// got something, so append ; to seperate format strings			
			stringBuffer.append(";");
			nLength = stringBuffer.length();
		}
			
		appendPositiveFormatOEO(stringBuffer);
		if (stringBuffer.length() != nLength)
		{			
			// got something, so append ; to seperate format strings			
			stringBuffer.append(";");
			nLength = stringBuffer.length();
		}
			
		appendNegativeFormatOEO(stringBuffer);
		if (stringBuffer.length() != nLength)
		{			
			// got something, so append ; to seperate format strings			
			stringBuffer.append(";");
			nLength = stringBuffer.length();
		}
		
		appendScaleOEO(stringBuffer);
		if (stringBuffer.length() != nLength)
		{			
			// got something, so append ; to seperate format strings			
			stringBuffer.append(";");
			nLength = stringBuffer.length();
		}
		
		appendCharsToUseOEO(stringBuffer);
				
		return stringBuffer.toString();
	}

	// nNumberFormatType is not used when building the string
	private String getNumberFormatStringOracle(int nNumberFormatType)
	{
		StringBuffer stringBuffer = new StringBuffer();
				
		// The order matters. The positive step inserts at position 0 and appends. The negative
		// step then strips the currency element, S and K placed by the positive step and lays them
		// out again. The last step must see the finished string to put % before a closing
		// parenthesis and to append PR or MI at the very end.
		appendNumberFormatOracle(stringBuffer);		
		appendScaleOracle(stringBuffer);
		appendPositiveFormatOracle(stringBuffer);
		appendNegativeFormatOracle(stringBuffer);		
		appendCharsToUseOracle(stringBuffer);
		
		return stringBuffer.toString();
	}

	private StringBuffer appendNumberFormatOracle(StringBuffer stringBuffer) {	
		if (stringBuffer == null) {
			return null;
		}
		
		if (isLeadingTrailingBlanksUsed()) 
			stringBuffer.append("FM");
		
		boolean fThoSep = false;
		char cThoSep = 0;
		
		// A literal ',' is written only when the decimal separator is '.', and any other set
		// separator becomes the NLS element G. An unset separator ('0') also gives G, while char
		// code 0 leaves out the group part entirely. With ',' and '.', a leading zero and two
		// decimals, this builds "9,990.00".
		if (getThousandSeparator() != '0')
		{
			if (getThousandSeparator() == ',')
			{
				fThoSep = true;
				if (getDecimalSeparator() == '.')
					cThoSep = getThousandSeparator();
				else
					cThoSep = 'G';
			}
			else
			if (getThousandSeparator() != 0)
			{
				fThoSep = true;
				cThoSep = 'G';
			}
		}		
		else
		{
			// default thousand separator
			fThoSep = true;
			cThoSep = 'G';
		}
		
		if (fThoSep)
		{
			stringBuffer.append("9");
			// insert thousand separator
			stringBuffer.append(cThoSep);
			stringBuffer.append("99");
		}
		
		if (isLeadingZero())
			stringBuffer.append("0");
		else
			stringBuffer.append("9");
		

		int nDecimalDigits = getDecimalDigit();
		if (nDecimalDigits > 0)
		{
			// A literal '.' is written only next to a literal ',' or with no group separator at
			// all, so literal separators and the G and D elements never appear together.
			if (getDecimalSeparator() != '0')
			{
				if (getDecimalSeparator() == '.')
				{
					if (getThousandSeparator() == ',' || getThousandSeparator() == 0)
						stringBuffer.append(getDecimalSeparator());
					else
						stringBuffer.append('D');
				}
				else
					stringBuffer.append('D');
			}
			else
				stringBuffer.append('D');		
		}

		for (int nCount = 0; nCount < nDecimalDigits; nCount++)
		{			
			stringBuffer.append("0");
		}
		
		return stringBuffer;
	}

	private StringBuffer appendPositiveFormatOracle(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
			
		// A user currency symbol overrides the ISO choice and is written as "L[symbol]".
		String currencyElement = "L";	// L is the local currency symbol, C is ISO currency
			
		if ( _isISOCurrency() )
			currencyElement = "C";
		
		if (isCurrencySymbolUsed())
			currencyElement = "L[" + getCurrencySymbol() + "]";
					
		// test on positive currency format
		if (getNumberType() == 1 && 
			getPosCurFmt() != 13)
		{
			// there is a positive currency format
			switch (getPosCurFmtValue())
			{
				case 0: stringBuffer.insert(/*position*/0, currencyElement); break;
				case 1: stringBuffer.append(currencyElement); break;
				case 2: stringBuffer.insert(0, currencyElement + "K" ); break;
				case 3: 
					stringBuffer.append("K");
					stringBuffer.append(currencyElement);
				break;
				case 4: stringBuffer.insert(0, "S" + currencyElement);break;
				case 5: 
					stringBuffer.insert(0, currencyElement);
					stringBuffer.append("S");
				break;
				case 6: 
					stringBuffer.insert(0, "S");
					stringBuffer.append(currencyElement);
				break;
				case 7: 
					stringBuffer.append("S");
					stringBuffer.append(currencyElement);
				break;
				case 8: 
					stringBuffer.append(currencyElement);
					stringBuffer.append("S");
				break;
				case 9: 
					stringBuffer.insert(0, "S");
					stringBuffer.append("K");
					stringBuffer.append(currencyElement);
				break;
				case 10: stringBuffer.insert(0, "S" + currencyElement + "K" ); break;
				case 11: 
					stringBuffer.append("K");
					stringBuffer.append(currencyElement);
					stringBuffer.append("S");
				break;
			}
		}
		else
		{
			// number
			if (getPosNumFmt() != 4)
			{				
				// there is a positive number format
				switch (getPosNumFmtValue())
				{
					case 1: 
						stringBuffer.insert(0, "S"); break;
					case 2: 
						stringBuffer.append("S"); break;
				}
			
			}
		}
		
		return stringBuffer;
	}
		
	private StringBuffer appendNegativeFormatOracle(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
		
		// test on currency or number
		if (getNumberType() == 1 && getNegCurFmt() != 14)
		{						
			String currencyElement = "L";	// L is the local currency symbol, C is ISO currency			
				
			if ( _isISOCurrency() )
				currencyElement = "C";
			
			if (isCurrencySymbolUsed())
				currencyElement = "L[" + getCurrencySymbol() + "]";
						
			// Only the first match of the currency element, S and K is removed. The currency
			// element goes first, so an S or K inside a user symbol such as "L[...]" is not taken
			// for the sign or K.
			int nIndexCurrency = stringBuffer.toString().indexOf(currencyElement);
			if (nIndexCurrency != -1)
			{				
				stringBuffer.delete(nIndexCurrency,nIndexCurrency+currencyElement.length());				
			}
			
			// nIndexSign records whether the positive layout had a sign. Cases 1, 5, 8 and 9 put a
			// leading S back only in that case, and the other cases always place their own S or
			// parentheses.
			int nIndexSign = stringBuffer.toString().indexOf("S");
			if (nIndexSign != -1)
				stringBuffer.deleteCharAt(nIndexSign);
			
			int nIndexSpace = stringBuffer.toString().indexOf("K");
			if (nIndexSpace != -1)
				stringBuffer.deleteCharAt(nIndexSpace);
			
			// there is a negative currency format
			switch (getNegCurFmtValue())
			{
				case 0: 
					stringBuffer.insert(0, "(" + currencyElement );
					stringBuffer.append(")");
				break;
				case 1: 
					stringBuffer.insert(0, currencyElement);
					if (nIndexSign > -1)
						stringBuffer.insert(0, "S");
				break;
				case 2: 
					stringBuffer.insert(0, currencyElement + "S"); 
				break;
				case 3:
					stringBuffer.insert(0, currencyElement);
					stringBuffer.append("S");
				break;
				case 4: 
					stringBuffer.insert(0, "(");
					stringBuffer.append(currencyElement + ")"); 
				break;
				case 5: 
					stringBuffer.append(currencyElement);
					if (nIndexSign > -1)
						stringBuffer.insert(0, "S");						
				break;
				case 6:
					stringBuffer.append(new StringBuffer("S").append(currencyElement)); 
				break;
				case 7:
					stringBuffer.append(	new StringBuffer(currencyElement).append("S") );
				break;
				case 8:
					stringBuffer.append(new StringBuffer("K").append(currencyElement));
					if (nIndexSign > -1)
						stringBuffer.insert(0, "S");
				break;
				case 9:
					stringBuffer.insert(0, new StringBuffer(currencyElement).append("K"));
					if (nIndexSign > -1)
						stringBuffer.insert(0, "S");
				break;
				case 10:
					stringBuffer.append(new StringBuffer("K").append(currencyElement).append("S"));
				break;
				case 12:
					stringBuffer.insert(0, new StringBuffer(currencyElement).append("K"));
					stringBuffer.append("S");
				break;
				case 13: 
					stringBuffer.insert(0, new StringBuffer(currencyElement).append("K").append("S"));
				break;
			}
		}
		else
		{
			// number
			if (getNumberType() == 2 || getNumberType() == 3)
			{
				// there is a negative percentagetype, so take the corresponding
				// oeo format value
				switch (getNegPctFmt())
				{
				   // Only format 1 changes the string; format 0 keeps the sign placement already
				   // built.
				   case 1:
					   
					   	stringBuffer.insert(0, "(");
						stringBuffer.append(")");
				   break;
				}
			}
			else if (getNegNumFmt() != 5)
			{				
				// remove the sign
				int nIndexSign = stringBuffer.toString().indexOf("S");
				if (nIndexSign != -1)
				{	
					stringBuffer.deleteCharAt(nIndexSign);
				}
				
				// there is a negative number format
				switch (getNegNumFmtValue())
				{
					case 0: 
						stringBuffer.insert(0, "(");
						stringBuffer.append(")");
					break;
					case 1: 
						if (nIndexSign != -1)
							stringBuffer.insert(0, "S");
					break;
					case 2: 
						stringBuffer.append("S");
					break;
				}
				
			}
		}
		
		return stringBuffer;
	}
	
	private StringBuffer appendScaleOracle(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
			
		if (getNumberType() == 2)
		{
			// For number type 2 the scale is forced to factor 6 with exponent 2, which yields
			// "V99" below. This goes through the setters rather than a local, so the values
			// outlast this call.
			setScaleFactor(6);
			setScaleFactorExponent(2);
		}
		
		if (isScaleFactorUsed())
		{
			// This starts from the stored exponent, so factor 6 and any factor without a case keep
			// it, while factors 1 to 5 map to 10^-3 through 10^-15. For example, factor 2 gives
			// "V-999999", and with the scale character flag "VC" comes before the minus.
			int nScaleExponent = getScaleFactorExponent();			

			// determine the exponent n of 10^n
			switch (getScaleFactor())
			{
				case 0: nScaleExponent = 0; break;
				case 1: nScaleExponent = -3; break;
				case 2: nScaleExponent = -6; break;
				case 3: nScaleExponent = -9; break;
				case 4: nScaleExponent = -12; break;
				case 5: nScaleExponent = -15; break;
				case 6: nScaleExponent =  getScaleFactorExponent(); break;
			}
			
			// prefix the scale factor decimal digit with a V if we have anything
			// specified that differs from n = 0
			if (nScaleExponent != 0)
				stringBuffer.append("V");
				
			if (isScaleFactorCharacterUsed())
				stringBuffer.append("C");				

			// there was a minus specified
			if (nScaleExponent < 0)
				stringBuffer.append( "-" );
				
			for (int nIndex=0; nIndex < Math.abs(nScaleExponent); nIndex++)
				stringBuffer.append("9");
			
		}
		
		return stringBuffer;
	}	

	private StringBuffer appendCharsToUseOracle(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
		
		// The position is taken before % is inserted. It is one before a closing ')' or the end
		// otherwise, and 0 on an empty buffer, so "(9G990)" becomes "(9G990%)". PR takes
		// precedence over MI, and either goes after everything else.
		int nInsertPosition = stringBuffer.length() - 1;
		
		// insert before a closing ')' if the string ends with one,
		// otherwise at the end
		if (nInsertPosition >= 0)
		{
			char charLast = stringBuffer.charAt(nInsertPosition);
			if (charLast != ')')
				nInsertPosition++;						
 		}
		else
			nInsertPosition = 0;
			
		
		// append percent as last numeric charcter
		if (getNumberType() == 3 || getNumberType() == 2)
		{
			stringBuffer.insert(nInsertPosition, "%");
		}
		
		// only allow angle brackets if they are requested
		if ( isNegativeAngleBracketsUsed() )
		{
			stringBuffer.append("PR");
		}
		else if (isNegativeMinusSpaceUsed())
		{
			stringBuffer.append("MI");
		}
		return stringBuffer;
	}
	
	private boolean isLeadingTrailingBlanksUsed()
	{
		return m_bLeadingTrailingBlanksUsed;
	}
	
	private void setLeadingTrailingBlanksUsed(boolean fTrailingLeadingBlanks)
	{
		m_bLeadingTrailingBlanksUsed = fTrailingLeadingBlanks;
	}	
	
	private void setNegativeAngleBracketsUsed(boolean fNegativeAngleBrackets)
	{
		m_bNegativeAngleBracketsUsed = fNegativeAngleBrackets;					
	}
	
	private boolean isNegativeAngleBracketsUsed()
	{			
		return m_bNegativeAngleBracketsUsed;
	}

	private void setNegativeMinusSpaceUsed(boolean fNegativeMinusSpace)
	{
		m_bNegativeMinusSpaceUsed = fNegativeMinusSpace;
	}
	
	private boolean isNegativeMinusSpaceUsed()
	{
		return m_bNegativeMinusSpaceUsed;
	}
	
	public void setPercentUsed(boolean fPercentUsed)
	{
		// Turning percent off sets type 0 whatever the previous type was. isPercentUsed is true
		// only for type 3, not type 2.
		if (fPercentUsed)
			setNumberType( 3 );
		else
			setNumberType( 0 );
	}

	public boolean isPercentUsed()
	{
		return ( getNumberType() == 3 );
	}

	
	//*
	//** set the currency symbol to be the ISO currency format rather than
	//** the local currency symbol; a change resets the user currency symbol
	//*
	private void _setISOCurrency(boolean bISOCurr)
	{		
		// Switching between ISO and local currency drops the user symbol, while setting the same
		// mode keeps it. Either way the ISO setting is marked used.
		if ( bISOCurr != m_bISOCurrency )
			m_oCurrencySymbol = null;

		m_bISOCurrency = bISOCurr;
		_setISOCurrencyUsed( true );
	}
	
	//*
	//** is the currency symbol set to default to the ISO format
	//*
	private boolean _isISOCurrency()
	{
		return m_bISOCurrency;
	}
	
	//*
	//** set the boolean whether the ISO format should be used or not
	//*
	private void _setISOCurrencyUsed(boolean bISOCurrencyUsed)
	{
		m_bISOCurrencyUsed = bISOCurrencyUsed;
	}
	
	//*
	//** check whether the ISO currency format is used or not
	//*
	private boolean _isISOCurrencyUsed()
	{
		return m_bISOCurrencyUsed;
	}

    // negpctfmt methods

    /**                                                                                                   
    * Set percent negative format.
    * 
	* For example, 
	<UL>
	<LI>0: minus sign
	<LI>1: parentheses
	</UL>
     */
    public void setNegPctFmt(int format) {
        // Any int is stored, but only 0 and 1 change the OEO string and only 1 changes the Oracle
        // string.
        m_negPctFmt = format;
        setNegPctFmtUsed( true );
    }

    /**                                                                                                   
    * Get percent negative format.
    * 
	* For example, 
	<UL>
	<LI>0: minus sign
	<LI>1: parentheses
	</UL>
	*/
    public int getNegPctFmt() {
        return m_negPctFmt;
    }

    /**                                                                                                   
	* Set percent negative Format used (true means the percent format will be changed).
	*
	*@param        bUsed                     true if a negative percent Format is used.
	*/                                                                                                   
    public void setNegPctFmtUsed (boolean bUsed) {
        if( bUsed ) {
            m_formatUsedFlags.set(19);
        } else {
            m_formatUsedFlags.clear(19);
		}
    }

	/**
	* Return negative percent Format used (true means the percent format will be changed).
	*
	*@return        true if a negative percent Format is used.
	*/
     public boolean isNegPctFmtUsed (){
        return m_formatUsedFlags.get(19);
     }

}
