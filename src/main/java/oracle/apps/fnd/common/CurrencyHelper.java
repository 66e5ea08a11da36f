package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.fnd.util.AppsConcurrentHashMap;
import oracle.jbo.common.Diagnostic;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * E-Business Suite currency information helper methods.
 * <p>
 * Formats numbers with Oracle currency format masks and parses
 * user-entered currency amounts back into numbers.
 * </p>
 */
public class CurrencyHelper
{
  public final static String RCS_ID =
    "$Header: CurrencyHelper.java 120.0 2005/05/07 09:27:53 appldev ship $";

  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.fnd.common");

  /**
   * Hash table for storing currency information.
   */
  static AppsConcurrentHashMap mStCache =
    new AppsConcurrentHashMap();

  /**
   * Cache of Java format masks, keyed by currency code.
   */
  static AppsConcurrentHashMap mJavaFormatCache =
    new AppsConcurrentHashMap();
  
  /**
   * Cache of Java format masks converted from Oracle format masks,
   * keyed by the Oracle format mask.
   */
  static AppsConcurrentHashMap mOracle2JavaFormatCache =
    new AppsConcurrentHashMap();

  private boolean debug= false;
    
  /**
   * Obtains the Oracle format mask for a currency, from the cache or
   * from the FND_CURRENCY package.
   * @param ctx AppsContext instance used for database access
   * @param currencyCode The three-character currency code (such as USD
   * for US Dollars).
   * @return String value that is the Oracle format mask for
   * for the given currency, or null if it could not be obtained.
   * @see #getCurrencyInfoFromDB
   */
  public static String getCurrencyFormatMask(AppsContext ctx, String currencyCode)
  {
    // Element 0 of the cached info array is the Oracle format mask. A cache miss loads and caches
    // the whole array.
    String []currencyInfo = (String [])mStCache.get(currencyCode);

    // If it's not in the cache, get it from the database
    String currencyFormatMask = null;
    if (currencyInfo != null )
    {
      currencyFormatMask = currencyInfo[0];
    }
    else
    {
      String []currencyInfoFromDB = getCurrencyInfoFromDB(ctx, currencyCode);
      // The result is null when the database lookup failed. Nothing is cached in that case, so the
      // next call queries again.
      if (currencyInfoFromDB != null)
        currencyFormatMask = currencyInfoFromDB[0];
    }

    return currencyFormatMask;
  }
  
  /**
   * Formats an amount with the currency format mask of the given currency.
   * @return String value that is the numeric value converted to a number
   * string using the currency format mask for the given currency.
   * @param ctx AppsContext instance used to obtain resource key information
   * @param currencyCode The three-character currency code (such as USD
   * for US Dollars) that identifies currency for the record for which
   * formatting is to be applied.
   * @param amount The amount for which conversion is to occur
   * @see #getFormattedNumericValue(AppsContext, double, String)
   * @see #getCurrencyFormatMask
   */
  public static String getFormattedNumericValue(AppsContext ctx, String currencyCode, double amount) throws java.sql.SQLException
  {
    return getFormattedNumericValue(ctx, amount, getCurrencyFormatMask(ctx, currencyCode));
  }
  
  public static String getFormattedNumericValue( OANLSServices nlsServicesRef, AppsContext ctx, String currencyCode, double amount ) throws java.sql.SQLException
  {
    return getFormattedNumericValue(
      nlsServicesRef,
      ctx, 
      amount, 
      getCurrencyFormatMask( ctx, currencyCode ) );
  }
  
  /**
   * Formats an amount with the given Oracle format mask.
   */
  public static String getFormattedNumericValue(AppsContext ctx, double amount, String amountMask) throws java.sql.SQLException
  {
    return getFormattedNumericValue((OANLSServices)null, ctx, amount, amountMask);
  }
  
  /**
   * The mask keywords handled are: FM trims the result, L or $ near the start prepends a symbol,
   * and a trailing MI, PR or S, or a leading S, chooses where the sign goes. Either nlsServicesRef
   * or ctx must be non-null.
   */
  private static String getFormattedNumericValue(
      OANLSServices nlsServicesRef,
      AppsContext ctx, 
      double amount, 
      String mask )
    throws java.sql.SQLException
  {
    if ( nlsServicesRef == null )
      nlsServicesRef= (ctx != null) ? (new OANLSServices(ctx)) : null;

    String formattedString;
    int len = mask.length();
    String suffix;
    String modifier = null;
    String prefix = mask;
    String symbol = null;
    boolean trimMask = false;
    
    // The mask must be at least two characters long.
    if ( "FM".equals(mask.substring(0, 2)))
      trimMask = true;

    // The character just before the first '9' decides whether the local symbol is used, so the
    // mask needs a '9' after its first character.
    char ch = mask.charAt ( mask.indexOf("9") - 1 );
    if ( ch == 'L' ) symbol = "L";    
    
    int dollarIndex = mask.indexOf("$");

    // A '$' counts only within the first three characters, e.g. index 2 in "FM$999".
    if ( dollarIndex != -1)
      if ( dollarIndex < 3)
        symbol = "$";
  
    suffix = mask.substring(len - 2);

    if (suffix.equals("MI"))
    {
      modifier = "XXX-";
      prefix = mask.substring(0, len - 2);
    }
    else
    if ( suffix.equals("PR") )
    {
      modifier = "<XXX>";
      prefix = mask.substring(0, len - 2);
    }
    else
    if ( mask.charAt(len - 1) == 'S' )
    {
      modifier = "XXX+";
      prefix = mask.substring(0, len - 1);
    }
    else
    if ( mask.charAt(0) == 'S' )
    {
      modifier = "+XXX";
      prefix = mask;
    }

    // Conversion drops everything before the first '9', so FM, L, $ and a leading S never reach
    // the Java mask. Sign suffixes have to be cut here because text after the first '9' is kept.
    String conversionMask = convertOracle2JavaFormat(ctx, prefix);

    formattedString = nlsServicesRef.NumberToString(new Double(amount), conversionMask);

    // Negative results are recognised by the leading '-' from NumberToString and rewritten
    // according to the modifier. The "+XXX" form keeps that '-' as it is.
    boolean neg = false;
    if (formattedString.charAt(0) == '-')
      neg = true;

    StringBuffer sb = new StringBuffer();

    if (neg)
    {
      if ("<XXX>".equals(modifier))
        formattedString = sb.append("<").append(formattedString.substring(1)).append(">").toString();
      else
      if ("XXX-".equals(modifier) ||  "XXX+".equals(modifier) )
        formattedString = sb.append(formattedString.substring(1)).append("-").toString();
    }
    else
    {
      // Positive PR and MI results are padded with spaces to line up with their negative forms.
      // For example, with ',' and '.' as separators and mask "FM999G990D00PR", -1234.5 gives
      // "<1,234.50>" and 1234.5 gives " 1,234.50 " before trimming.
      if ("<XXX>".equals(modifier))
        formattedString = sb.append(" ").append(formattedString).append(" ").toString();
      else
      if ("XXX-".equals(modifier))
        formattedString = sb.append(formattedString).append(" ").toString();
      else
      if ("XXX+".equals(modifier))
        formattedString = sb.append(formattedString).append("+").toString();
      else
      if ("+XXX".equals(modifier))
        formattedString = sb.append("+").append(formattedString).toString();
    }

    // Trimming comes after the sign padding, so FM also removes the spaces added for PR and MI.
    if ( trimMask )
      formattedString = formattedString.trim();
  
    // The symbol is added after trimming, so padding never separates it from the number.
    if ( "$".equals(symbol) )
      formattedString = "$" + formattedString;
    else
    if ( "L".equals(symbol) )
    {
      formattedString = nlsServicesRef.getOracleCurrencySymbol() + formattedString;
    }

    return formattedString;
  }
  
  /**
   * Wrapper method to getFormattedNumericValue.
   * The raw amount is written with the user's numeric characters;
   * the last argument is the Oracle format mask applied to the result.
   */
  public static String getFormattedNumericValue(AppsContext ctx, String rawAmount, String decimalString)
    throws java.sql.SQLException
  {
    return getFormattedNumericValue( null, ctx, rawAmount, decimalString );
  }
  
  /**
   * Returns null for a null or empty rawAmount. When no numeric characters are available, both
   * separator characters stay 0 and the amount is parsed as written.
   */
  public static String getFormattedNumericValue(
    OANLSServices nlsServicesRef,    
    AppsContext ctx, 
    String rawAmount,
    String decimalString)
    throws java.sql.SQLException
  {
      String userICXProfile= null;
      
      if ( nlsServicesRef == null )
        nlsServicesRef= (ctx != null) ? (new OANLSServices(ctx)) : null;
        
      if ( nlsServicesRef != null )
        userICXProfile= nlsServicesRef.getUserOracleNumericCharacters();
      else if ( ctx != null )
        userICXProfile= ctx.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");
      
      String str= null;
      
      if ( rawAmount != null  &&  !"".equals(rawAmount) )
      {              
          char decimalChar= 0;
          char groupChar= 0;
          
          if ( userICXProfile != null )
          {
              // The first character is the decimal character and the second is the group
              // character, e.g. ",." for input like "1.234,5".
              decimalChar= userICXProfile.charAt(0);
              groupChar= userICXProfile.charAt(1);
          }
      
          String val= CurrencyHelper.toCononicalStringNumber(rawAmount, decimalChar, groupChar);
      
          // Throws NumberFormatException when the canonical text is not a number.
          double nval= Double.valueOf(val).doubleValue();
              
          str= CurrencyHelper.getFormattedNumericValue(nlsServicesRef, ctx, nval, decimalString );      
      }

    return ( str );
  }
  
  /**
  * Returns the numeric value of string argument for
  * a currency specified by currencyCode, which is the
  * database's three-character ISO representation of currency.
  * Locale specific number strings are converted into their
  * canonical numeric equivalent before parsing.
  *
  * @param rawString the potential locale specific representation
  * of a raw decimal number.
  * @param currencyCode the database-identifier for the currency that
  * is to be used in the conversion of the raw number.
  * @return the double equivalent value of the rawString parameter as
  * dicated by the currencyCode, or 0 if either argument is null.
  */     
  public static double getNumericValue(OANLSServices nlsServicesRef, AppsContext ctx, String rawString, String currencyCode)
    throws Exception
  {    
    
    double outVal = 0.0;

    if (rawString != null && currencyCode != null)
    {
      outVal = getNumericValue(nlsServicesRef, ctx, rawString, getCurrencyFormatMask(ctx, currencyCode), currencyCode);
    }
    
    return ( outVal );    
  }

  /**
  * Returns the numeric value of string argument for
  * a currency specified by currencyCode, which is the
  * database's three-character ISO representation of currency.
  *
  * @param rawString the potential locale specific representation
  * of a raw decimal number.
  * @param currencyCode the database-identifier for the currency that
  * is to be used in the conversion of the raw number.
  * @return the double equivalent value of the rawString parameter as
  * dicated by the currencyCode, or 0 if either argument is null.
  * @see #getNumericValue(AppsContext, String, String, String)
  */     
  public static double getNumericValue(AppsContext ctx, String rawString, String currencyCode)
    throws Exception
  {    
    // Now return the converted value.
    double outVal = 0.0;

    if (rawString != null && currencyCode != null)
    {
      outVal = getNumericValue(ctx, rawString, getCurrencyFormatMask(ctx, currencyCode), currencyCode);
    }
    
    return ( outVal );
  }
  
  /**
  * Parses a locale specific currency amount into a number. Negative
  * signs and digit grouping are validated; invalid amounts raise an
  * exception carrying the translated error message.
  */
  public static double getNumericValue(AppsContext ctx, String rawString, String mask, String currencyCode)
      throws Exception
  {
      double dval= getNumericValue(null, ctx, rawString, mask, currencyCode);
      
      return dval;
  }
    
  private static double getNumericValue(OANLSServices nlsServicesRef, AppsContext ctx, String rawString, String mask, String currencyCode)
    throws Exception
  {
      if ( nlsServicesRef == null )
        nlsServicesRef= (ctx != null) ? (new OANLSServices(ctx)) : null;   

      String FAIL_DYN_VARIATION_MESG= "DYN_CURR_FAIL";
      String NO_DECIMAL_CURRENCY= "NO DECIMAL CURRENCY";
      String NEG_SIGN_ERRMESG= "CURR_CONVERT_NEG_FAIL";
      
      ctx.getUserId();
      
      // Check for the cached version.
      String []currencyInfo = (String [])mStCache.get(currencyCode);
      
      if ( currencyInfo == null )
        currencyInfo= getCurrencyInfoFromDB(ctx, currencyCode);
      
      char decChar=0;
      
      // The first character is the decimal character and the rest is the group string, e.g. ".,".
      String userProfile= nlsServicesRef.getUserOracleNumericCharacters();
      
      if ( userProfile != null )
            decChar= userProfile.charAt(0);
      
      String amount= rawString;
                  
      // Element 1 of the currency info array is the precision, e.g. "2".
      int precision = Integer.parseInt(currencyInfo[1]);
            
      // A currency without decimals must not contain a decimal character.
      if ( precision == 0 )
      {
          // A zero-precision currency rejects any decimal character, e.g. "12.5" when the decimal
          // character is '.'. The message text is followed by ": " and the raw input.
          if ( rawString.indexOf(decChar) != -1 )
          {                    
              StringBuffer mesgBuff= 
                  new StringBuffer(getMessage(ctx, "FND", NO_DECIMAL_CURRENCY, (MessageToken [])null));
              throw new Exception(mesgBuff.append(": ").append(amount).toString());
          }
      }
                              
      String temp= rawString.trim();
             
      // Only a "+" in the first position is dropped, and only once.
      if ( temp.indexOf("+") == 0 ) 
          temp= trimString(temp, "+");
                 
      String misplacedSign= null;
             
      // Leading or trailing negative signs are turned into a leading "-";
      // a sign anywhere else is rejected below.
      if ( temp.indexOf("-") != -1 )
      {
          // Only the first "-" is examined. A trailing sign turns "12.50-" into "-12.50", a
          // leading sign is kept as written, and a sign in any other position is rejected below.
          if (  temp.indexOf("-") == temp.length()-1 )
          {		    
              temp= "-" + trimString(temp, "-");
          }
          else
          if ( temp.indexOf("-") > 0 ) 
              misplacedSign= "-";    	    
      }
      else
      if ( temp.indexOf("(") != -1 ) 
      {                 
          if ( temp.indexOf("(") == 0 )
          {
             // An opening "(", "[" or "<" at the start marks a negative amount, so "(12.50)"
             // becomes "-12.50". Only the first sign style found is checked, and an opening
             // bracket anywhere else is rejected.
             temp= "-" + trimString(trimString(temp, "("), ")");
          }
          else                    
             misplacedSign= "(";  
      }
      else
      if ( temp.indexOf("[") != -1 ) 
      {
          if ( temp.indexOf("[") == 0 )
             temp= "-" + trimString(trimString(temp, "["), "]");
          else                    
             misplacedSign= "[";  
      }
      else
      if ( temp.indexOf("<") != -1 ) 
      {
          if ( temp.indexOf("<") == 0 )
             temp=  "-"+trimString(trimString(temp, "<"), ">");
          else                    
             misplacedSign= "<";  
      }
            
      // if the value has any other extraneous neg signs in the
      // middle of things.. then we cannot deal with it. So throw this
      // as an exception.
      if ( misplacedSign != null ) 
      {                                                               
          MessageToken []tokens =
          { 
              new MessageToken("CURR_VAL", temp),
              new MessageToken("NEG_SIGN", misplacedSign)
          };
          String message = getMessage(ctx, "FND", NEG_SIGN_ERRMESG, tokens);
          throw(new Exception(message));
      }

      // The whole remainder is searched for below, but only its first character is used when
      // counting groups and when stripping separators.
      String groupCharStr= userProfile.substring(1);
      char groupChar= groupCharStr.charAt(0);

      if ( temp.indexOf(groupCharStr) != -1 )
      {
          String variationMask= null;
          // This is the text after the first "-", or the whole string if there is none. Leading
          // zeros are dropped so they do not count toward the first group.
          amount= temp.substring(temp.indexOf("-")+1);
          while ( amount.startsWith("0") )
          {
              amount= amount.substring(1);
          }
                                        
          int decIndex= amount.indexOf( decChar );
          int groupIndex= amount.indexOf( groupCharStr );                                        
          
          // Looking for case where groupChar appears after decChar.
          if ( !(( decIndex == -1 )  || ( groupIndex == -1 )) )
          {                                                
              // A separator to the right of the decimal character is rejected, e.g. "1.234,5" when
              // the profile is ".,". The message offers sample masks: "9,999.99" for precision 2,
              // "9,999.999" for precision 3, and "9999" otherwise.
              if ( groupIndex > decIndex )
              {    
                  // generate the mesg with pos suffix.
                  variationMask = "9999";
                  if ( precision == 2 )                        
                      variationMask= "9"+groupCharStr+"999"+decChar+"99";
                  else
                  if ( precision == 3 )                                        
                      variationMask= "9"+groupCharStr+"999"+decChar+"999";
                  
                  MessageToken []tokens =
                  { 
                      new MessageToken("AMOUNT", rawString),
                      new MessageToken("POS_VAL", variationMask),
                      new MessageToken("NEG_VAL", "-"+variationMask)
                  };
                  String message = getMessage(ctx, "FND", FAIL_DYN_VARIATION_MESG, tokens);
                  throw(new Exception(message));                                                
              }
          }            
          
          // Now really trap for an invalid mask only by checking to see
          // that the lengths of segements match the consecutive groupings.
          int numBeforeGroupChar= 0;
          
          if ( amount.indexOf(decChar) == -1 )
              numBeforeGroupChar= amount.length();
          else
              numBeforeGroupChar= amount.indexOf(decChar);
          
          amount= amount.substring(0, numBeforeGroupChar);
          
          // Simply reverse the process of digit grouping. If a digit is
          // found to be an incorrect grouping, then format the appropriate
          // error mesg.
          int totalLength= amount.length();
      
          for ( int i=numBeforeGroupChar - 1; i >= 0; i-- )
          {
              if ( amount.charAt(i) == groupChar )
              {
                  // Walking the integer part from right to left, a separator is accepted only when
                  // it sits exactly three digits left of the previous group boundary. For example,
                  // "1,234,567" passes, while "12,34" fails at the comma with a count of 3.
                  if ( ((totalLength - i) % 4) == 0)
                  {
                      continue;
                  }
                  else
                  { 
                      // generate the mesg with pos suffix.
                      variationMask = "9999";
                      if ( precision == 2 )                        
                          variationMask= "9"+groupCharStr+"999"+decChar+"99";
                      else
                      if ( precision == 3 )                                        
                          variationMask= "9"+groupCharStr+"999"+decChar+"999";
                      
                      MessageToken []tokens =
                      { 
                          new MessageToken("AMOUNT", rawString),
                          new MessageToken("POS_VAL", variationMask),
                          new MessageToken("NEG_VAL", "-"+variationMask)
                      };
                      String message = getMessage(ctx, "FND", FAIL_DYN_VARIATION_MESG, tokens);
                      throw(new Exception(message));
                  }
              }
              else
              if ( ((totalLength - i) % 4) == 0)
              {
                  // A digit where a separator could stand shifts the count by one. So a run with
                  // no separators, as in "1234,567", is still accepted.
                  totalLength++;
              }
          }
          
          // If we reach this point, then we have a verifed NumberGrouping
          // Strip out grouping chars from the raw number
          temp= trimString(temp, groupCharStr);
      }
                
      // Any remaining group characters are removed and the decimal character becomes '.'.
      // Double.valueOf then throws NumberFormatException if the text is still not a number.
      return Double.valueOf(CurrencyHelper.toCononicalStringNumber(temp, decChar, groupChar)).doubleValue();
  }
      
  /**
   * Removes a single character at the first match only, e.g. ("(12)", "(") gives "12)". A source
   * with no match is returned unchanged.
   */
  private static String trimString(String source, String substr)
   {
	int  iStart= source.indexOf(substr);
	String leftPart= null, rightPart= null, retVal= null;
	
	if ( iStart != -1 )
	{   
	    leftPart= source.substring(0, source.indexOf(substr));
	    rightPart= source.substring(source.indexOf(substr)+1);
	    retVal= leftPart + rightPart;
  
	    iStart= retVal.indexOf( substr );
	}
	else
	   retVal= source;
	
	return ( retVal );
    }
    
    private static String[] getCurrencyInfoFromDB(AppsContext ctx, String currencyCode)
     {
       Connection con = ctx.getLocalJDBCConnection();

       if (con == null)
       {
         Diagnostic.println("CurrencyHelper: getCurrencyFormatMask: getLocalJDBCConnection returned null");
         return null;
       }

       String statement = null;
       OracleCallableStatement stmt = null;
       PreparedStatement pstmt2 = null;
       ResultSet r2 = null;

       try
       {
         statement = " begin "+
                     " :1 := FND_CURRENCY.GET_FORMAT_MASK(:2, 64);"+
                     " " +
                     " FND_CURRENCY.GET_INFO(:3, :4, :5, :6); "+
                     " end; ";

         stmt = (OracleCallableStatement) con.prepareCall(statement);

         // The format mask comes back as a VARCHAR of up to 100 characters.
         stmt.registerOutParameter(1, Types.VARCHAR, 0, 100);
         stmt.setString(2, currencyCode);
         stmt.setString(3, currencyCode);

         stmt.registerOutParameter(4, Types.NUMERIC);
         stmt.registerOutParameter(5, Types.NUMERIC);
         stmt.registerOutParameter(6, Types.NUMERIC);

         stmt.execute();

         // All readers of mStCache rely on this layout: [0] format mask, [1] precision, [2] and
         // [3] further GET_INFO outputs, [4] the database NLS_NUMERIC_CHARACTERS (decimal then
         // group), or null if no row is returned.
         String [] ca =  new String[5];
         ca[0] = stmt.getString(1);
         ca[1] = Integer.toString(stmt.getInt(4));
         ca[2] = Integer.toString(stmt.getInt(5));
         ca[3] = Double.toString(stmt.getDouble(6));

         statement = "select value from v$nls_parameters "+
                     " where parameter = 'NLS_NUMERIC_CHARACTERS' ";                     
         
         pstmt2 = con.prepareStatement(statement);
         
         ((OraclePreparedStatement) pstmt2).defineColumnType(1, Types.VARCHAR, 64);

         r2 = pstmt2.executeQuery();

         if (r2.next())
         {
            ca[4]= r2.getString(1);
         }
         
         // Only a lookup that completes without SQLException reaches the cache.
         mStCache.put(currencyCode, ca);

         return ca;
        } catch (SQLException e)
         {
                return null;
         }finally
         {
           try
           {
               if (stmt != null) stmt.close();
               if (pstmt2 != null) pstmt2.close();
               if (r2 != null) r2.close();
               ctx.releaseLocalJDBCConnection(con);
           }
           catch(Exception e)
           {
             // do nothing...
           }
         }
     }
     
     
     private static String[] getPrecisionInfoFromDB(AppsContext ctx, String currencyCode)
     {
       Connection con = ctx.getLocalJDBCConnection();

       if (con == null)
       {
         Diagnostic.println("CurrencyHelper: getCurrencyFormatMask: getLocalJDBCConnection returned null");
         return null;
       }

       String statement = null;
       OracleCallableStatement stmt = null;
       ResultSet r2 = null;

       try
       {
         statement = " begin "+
                     " FND_CURRENCY.GET_INFO(:1, :2, :3, :4); "+
                     " end; ";

         stmt = (OracleCallableStatement) con.prepareCall(statement);

         stmt.setString(1, currencyCode);
         stmt.registerOutParameter(2, Types.NUMERIC);
         stmt.registerOutParameter(3, Types.NUMERIC);
         stmt.registerOutParameter(4, Types.NUMERIC);

         stmt.execute();

         String [] ca =  new String[3];

         ca[1] = Integer.toString(stmt.getInt(2));
         ca[2] = Integer.toString(stmt.getInt(3));
         ca[3] = Double.toString(stmt.getDouble(4));

         return ca;

        } catch (SQLException e) {
                return null;
            }finally
             {
                try{
                     stmt.close();
                     r2.close();
                     ctx.releaseLocalJDBCConnection(con);
                    }
                catch(Exception e){}
             }
     }

        /**
         *  Converts an Oracle currency format mask into a Java format mask.
         *  @param context Application context.
         *  @param oracleMask The Oracle format mask.
         *  @return the Java format mask.
         */
    private static String convertOracle2JavaFormat(AppsContext context, String oracleMask)
    {
       String retVal = (String)mOracle2JavaFormatCache.get(oracleMask) ;

       if ( retVal != null )
       {
         return retVal;
       }

       String temp;

       // trim off first "string" to 1st appearance of '9'
       int firstNineIndex = oracleMask.indexOf("9");
       // For example, "FM999G990D00" becomes "###,##0.00". A '0' passes through unchanged, and the
       // mask must contain a '9'.
       temp = oracleMask.substring(firstNineIndex);

       // replace all '9' with '#'
       temp = OAFwkUtils.replace(temp, "9", "#");

       // replace all 'G' with ','
       // replace all 'D' with '.'
       temp = OAFwkUtils.replace(temp, "G", ",");
       temp = OAFwkUtils.replace(temp, "D", ".");

       retVal = temp;
       // The result depends only on the mask, so concurrent duplicate puts store the same value.
       mOracle2JavaFormatCache.put(oracleMask, retVal);
       return retVal;
    }

    /**
        Returns the Java DecimalFormat compatible format mask for
        the given currency. The mask length is 64.
        @param context AppsContext.
        @param currencyCode The ISO 3-character currency code.
        @return String that represents the Java decimal format
        mask for the desired ISO code.
      */
     public static String getJavaFormatMask(AppsContext context, String currencyCode)
     {
        // The cache is keyed by currency code and the profile values the mask depends on.
        String cacheKey = currencyCode + "|"
            + context.getProfileStore().getProfile("CURRENCY:THOUSANDS_SEPARATOR") + "|"
            + context.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");
        String retVal = (String) mJavaFormatCache.get(cacheKey);

        if(retVal== null)
        {
            retVal = buildJavaFormatMask(context, currencyCode) ;
            mJavaFormatCache.put(cacheKey, retVal);
        }

        return retVal ;
     }

     private static String buildJavaFormatMask(AppsContext context, String currencyCode)
     {
          String mask = null ;
          String [] ca = (String [])mStCache.get(currencyCode);
          int precision= -1;
          if ( ca == null)
          {
             ca = getCurrencyInfoFromDB(context, currencyCode);
          }

          precision = Integer.parseInt(ca[1]);
          Integer.parseInt(ca[2]);
          Double.valueOf(ca[3]).doubleValue();

          // whether grouping separators are shown
          String grouping = context.getProfileStore().getProfile("CURRENCY:THOUSANDS_SEPARATOR");

            String userICXProfile= null;
            String decsym= null;
            String grpsym= null;

            // Group separators are used only when CURRENCY:THOUSANDS_SEPARATOR is "Y". The user's
            // ICX_NUMERIC_CHARACTERS takes precedence over the database NLS value held in element
            // 4.
            {
                //This profile will hold the decSymbol and grpSymbol
                userICXProfile= context.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");
                
                if ( userICXProfile == null )
                    userICXProfile= ca[4];
                
                if ( userICXProfile != null )
                {
                    decsym= userICXProfile.substring(0,1);
                    grpsym= userICXProfile.substring(1);
                }
            }

        // the mask gets built from right to left.

        // this is the length of the mask and it is 64
        int masklen = 64 ;

        // characters taken by the decimal part, including the separator
        int intdigs = ( precision >  0 ? precision + 1 : 0 );

        // These are the positions left for the integer part; e.g. precision 2 leaves 61.
        int decplsint = masklen - intdigs;

        // the decimal part does not fit into the mask
        if (decplsint < 0) return("");

        // build integral mask part
        mask = "0" ;// start with the first 0

        if ( decplsint >1 )
        {
            for (int i = 2; i < decplsint; i++)
            {
                // Every fourth position gets the group symbol, which gives groups of three. For
                // example, precision 2 with ".," ends in "#,###,##0.00". Without grouping, every
                // position is '#'.
                if ( ("Y".equals(grouping)) && (i%4 == 0) )
                {
                    // Skipping the leftmost position means the mask never starts with a separator.
                    if ( i < decplsint - 1 )
                        mask = grpsym + mask ;
                }
                else
                if (i != decplsint)
                    mask = "#" + mask ;
            }
        }

        if (precision>0)
        {
            mask += decsym ;
            for (int i = 0; i < precision; i++)
            {
                mask += "0" ;
            }
        }
        return(mask);
    }
    
/**
* Translates raw number string passed in by user into the canonical
* number format that is acceptable by Double.valueOf().
*/
  private static String toCononicalStringNumber(String rawString, char decChar, char groupChar)
  {      
      String temp= null;
      
      if ( rawString == null ) return ((temp) != null ? temp : null );
      
      temp= rawString;
      
      // The string is returned unchanged when neither character occurs. Otherwise every group
      // character is removed and each decimal character becomes '.'. For example, "1.234,5" with
      // ',' as decimal and '.' as group gives "1234.5".
      if ( (temp.indexOf(decChar) == -1) && (temp.indexOf(groupChar) == -1 ) ) 
      {         
        return ( temp );
      }
      
      StringBuffer newBuff= new StringBuffer(temp.length());
      char c;
      for ( int i=0; i < temp.length(); i++ )
      {
          c= temp.charAt(i);
          if ( c == groupChar )
            continue;
          if ( c == decChar ) 
            c= '\u002E'; // assign a '.' --> Unicode FULL STOP character;
          newBuff.append(c);            
      }
    
      return ( newBuff.toString() );
  }
  
  private static final String getMessage(AppsContext ctx, String module, String mesgName, MessageToken []tokens)
    {    
        Message m = new Message(module, mesgName);
        
        if ( tokens != null )
        {
            for (int i = 0; i < tokens.length; i++) {
                // Tokens with a null or empty name are skipped rather than set.
                if ((tokens[i].getTokenName() == null)
                    || ("".equals(tokens[i].getTokenName())))
                    continue;
                else
                    m.setToken(tokens[i].getTokenName(), tokens[i].getTokenValue(), tokens[i].isTranslated());
            }
        }
        
            final String messageStr = m.getMessageText(ctx.getResourceStore());    
                
            return ( messageStr );
    }
    
}
