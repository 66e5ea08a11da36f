package oracle.dss.util.format;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;

import oracle.bali.share.nls.LocaleUtils;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.format.dateFormat.OracleDateFormat;

/**
 * Holds the locale, time zone, scaling and boolean strings used to turn localized text into typed
 * values, and parses OEO and Oracle number format strings into those settings.
 */
public class BaseViewFormat implements MergeableXML
{
	protected BaseViewFormatCallback m_vfCallback = null;
    /**
     * initNumberFormatOEO sets this to false while it parses and back to true afterwards, so
     * setters run during parsing do not notify m_vfCallback.
     */
    protected boolean m_bUseCallback = true; // Once this flag is set to false, no callback will be fired.

    //
    // Variables
    //
	  // currency symbol
	  private String m_sCurrencySymbol = "$";

	  // scale factor exponent
	  private int m_nScaleFactorExponent = 0;
	  
	  // The localized scale down strings.
	  private String m_sSDThousandsLoc = DEFAULT_SCALE_DOWN_THOUSANDS_STRING;
	  private String m_sSDMillionsLoc = DEFAULT_SCALE_DOWN_MILLIONS_STRING;
	  private String m_sSDBillionsLoc = DEFAULT_SCALE_DOWN_BILLIONS_STRING;
	  private String m_sSDTrillionsLoc = DEFAULT_SCALE_DOWN_TRILLIONS_STRING;
	  private String m_sSDQuadrillionsLoc = DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING;
	  
	  // For boolean
	  private String m_true_str = DEFAULT_TRUE_STRING;
	  private String m_false_str = DEFAULT_FALSE_STRING;
	  
	  // Localized chars
	  private char m_cThouSepLoc;
	  private char m_cDecSepLoc;
	  private int m_iPosNumFmtLoc;
	  private int m_iNegNumFmtLoc;
	  private int m_iPosCurFmtLoc;
	  private int m_iNegCurFmtLoc;
	  
	  // Number/Date Format string 
	  private String m_strNumberFormatString;
	  
	  // Number format type
	  private int m_nNumberFormatType;
	  
	  // Instance variable for Number format type Info
	  private NumberFormat m_oNumberInstance = null;
	  private NumberFormat m_oCurrencyInstance = null;
	  private NumberFormat m_oPercentInstance = null;
	  // Date/time format instances
	  private SimpleDateFormat m_oJavaDateInstance = null;
	  private OracleDateFormat m_oOracleDateInstance = null;

	  private String m_oCurrencySymbol = null;
	  
	  // Instance variable for locale, timezone and errorhandler
	  private Locale m_locale = null;
	  private TimeZone m_timeZone = null;
	  private ErrorHandler m_eh = null;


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
		  
		m_locale = locale;		  
		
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
		  m_sSDThousandsLoc = (String) resourceBundle.getString("K");
		  m_sSDMillionsLoc = (String) resourceBundle.getString("M");
		  m_sSDBillionsLoc = (String) resourceBundle.getString("B");
		  m_sSDTrillionsLoc = (String) resourceBundle.getString("T");
		  m_sSDQuadrillionsLoc = (String) resourceBundle.getString("Q");
		  m_true_str = (String) resourceBundle.getString("true");
		  m_false_str = (String) resourceBundle.getString("false");		  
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
}
