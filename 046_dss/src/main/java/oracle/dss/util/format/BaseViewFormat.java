package oracle.dss.util.format;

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

	
	
	protected BaseViewFormatCallback m_vfCallback = null;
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
	private int m_iNumberType = numberType;
	private char m_cThousandSeparator = thousandSeparator;
	private char        m_cDecimalSeparator  = decimalSeparator;
	/**
	 * This uses DEFAULT_CURRENCY_SYMBOL directly; currencySymbol holds the same "$".
	 */
	private String      m_sCurrencySymbol    = DEFAULT_CURRENCY_SYMBOL;
	private boolean m_bLeadingZero = leadingZero;
	/**
	 * This field has no initializer, so it starts at 0, the same as decimalDigit.
	 */
	private int m_iDecimalDigit ;
	private int m_iPosNumFmt = posNumFmt;
	private int m_iNegNumFmt = negNumFmt;
	private int m_iPosCurFmt = posCurFmt;
	private int m_iNegCurFmt = negCurFmt;
	private int m_iScaleFactor = scaleFactor; 
    /**
     * The default exponent is 0, paired with the default scale factor 0, SCALEFACTOR_NONE.
     */
    private int m_nScaleFactorExponent = DEFAULT_SCALE_FACTOR_EXPONENT;
	/**
	 * All five scale-down fields start as the SCALE_DOWN_SYMBOL_BY_LOCALE marker, not as bundle
	 * text.
	 */
	private String m_sScaleDownThousands = scaleDownThousands;
	private String m_sScaleDownMillions = scaleDownMillions;
	private String m_sScaleDownBillions = scaleDownBillions;
	private String m_sScaleDownTrillions = scaleDownTrillions;
	private String m_sScaleDownQuadrillions = scaleDownQuadrillions;

	/**
	 * These hold the suffixes read from the bundle at class load, kept apart from the
	 * marker-valued fields above.
	 */
	private String m_sSDThousandsLoc = DEFAULT_SCALE_DOWN_THOUSANDS_STRING;
	private String m_sSDMillionsLoc = DEFAULT_SCALE_DOWN_MILLIONS_STRING;
	private String m_sSDBillionsLoc = DEFAULT_SCALE_DOWN_BILLIONS_STRING;

}
