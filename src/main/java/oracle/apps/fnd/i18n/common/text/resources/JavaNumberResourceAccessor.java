package oracle.apps.fnd.i18n.common.text.resources;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is subclass of NumberResourceAccessor for use with JDK Resources.
 * <p>
 * This subclass implements the NumberResourceAccessor class's abstract methods in 
 * order to provide number resources that each locale requires for formatting and 
 * parsing Numbers, taken from the JDK's DecimalFormatSymbols.
 * <p>
 * Oracle Application FND's convention is that this class will be called if
 * the caller specifies the JDK resource for number resource accessor 
 * (RESOURCE_JAVA). 
 *
 * @see NumberResourceAccessor
 * @see ResourceAccessor
 */


class JavaNumberResourceAccessor extends NumberResourceAccessor
{
   public static final String RCS_ID = "$Header: JavaNumberResourceAccessor.java 120.1 2006/08/25 21:31:25 devuser1 noship $";
   /**
    * Recorded once when the class is initialised.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources");


    private DecimalFormatSymbols m_DecimalFormatSymbols;


   /**
    * Default Constructor for the JavaNumberResourceAccesor.
    * The Constructor is called by the ResourceAccesor classes.
    * <br> 
    * Users must consult ResourceAccesor rather than call this
    * constructor directly.
    *
    * @param loc - Locale
    * 
    * @see ResourceAccessor
    * @see NumberResourceAccessor
    *
    */

    public JavaNumberResourceAccessor(Locale loc)  
    {
       // All symbols are read from this instance, built once for the constructor's locale. Later
       // changes to the default locale do not affect it.
       m_DecimalFormatSymbols = new DecimalFormatSymbols(loc);
    }


    /**
     * Default method for returning zero digit.
     * @return char 
     * @see NumberResourceAccessor
     */

    public char getZeroDigitRes()  
    {
       return  m_DecimalFormatSymbols.getZeroDigit();
    }


    /**
     * Default method for returning the grouping separator.
     * @return char 
     * @see NumberResourceAccessor
     */

    public char getGroupingSeparatorRes()  
    {
       return  m_DecimalFormatSymbols.getGroupingSeparator();     
    }


    /**
     * Default method for returning the decimal separator.
     * @return char 
     * @see NumberResourceAccessor
     */

    public char getDecimalSeparatorRes() 
    {
       return  m_DecimalFormatSymbols.getDecimalSeparator();     
    }


    /**
     * Default method for returning the per mille symbol.
     * @return char 
     * @see NumberResourceAccessor
     */

    public char getPerMillRes()  
    {
       return  m_DecimalFormatSymbols.getPerMill();
    }


    /**
     * Default method for returning the percent symbol.
     * @return char 
     * @see NumberResourceAccessor
     */

    public char getPercentRes()  
    {
       return  m_DecimalFormatSymbols.getPercent();
    }


    /**
     * Default method for returning the digit.
     * @return char 
     * @see NumberResourceAccessor
     */


    public char getDigitRes() 
    {
       return   m_DecimalFormatSymbols.getDigit();
    }


    /**
     * Default method for returning the Pattern Separator.
     * @return char 
     * @see NumberResourceAccessor
     */


    public char getPatternSeparatorRes()  
    {
       return  m_DecimalFormatSymbols.getPatternSeparator();
    }
    
    
    /**
     * Default method for returning the symbol used for 
     * representing infinity.  
     * @return String - infinity.
     * @see NumberResourceAccessor
     */
    
    public String getInfinityRes() 
    {
       return  m_DecimalFormatSymbols.getInfinity();
    } 

    /**
     * Default method for returning the symbol used for 
     * representing NaN, Not a Number.  
     * @return String - NaN.
     * @see NumberResourceAccessor
     */
    
    public String getNaNRes() 
    {
       return  m_DecimalFormatSymbols.getNaN();
    }
    


    /**
     * Default method for returning the minus sign.
     * @return char 
     * @see NumberResourceAccessor
     */
    

    public char getMinusSignRes() 
    {
       return  m_DecimalFormatSymbols.getMinusSign();
    }
    

    /**
     * Shared by the three reflective getters below and filled by whichever runs first.
     */
    private static Class decimalFormatSymbolsClass = null;
    /**
     * Default method for returning currency symbol(s).
     * @return String 
     * @see NumberResourceAccessor
     */
    

    public String getCurrencySymbolRes() 
    {       
       // Empty string is the result whenever the reflective call cannot be made or fails.
       String ret = "";
       // The null argument list to getMethod and invoke means a no-argument method. A null result
       // from the call would be returned as null, not as "".
       try {
          // Called via reflection; on any failure an empty string is returned.
          ret = (String) (decimalFormatSymbolsClass == null
                ? (decimalFormatSymbolsClass = classForName("java.text.DecimalFormatSymbols"))
                : decimalFormatSymbolsClass).getMethod("getCurrencySymbol", null).invoke(m_DecimalFormatSymbols, null);
       } catch (NoSuchMethodException e1) {
          ret = "";
       } catch (Exception e2){
          ret = "";
       }
       return ret;
    }
    

    /**
     * Default method for returning international 
     * currency symbol(s).
     * @return String 
     * @see NumberResourceAccessor
     */
    

    public String getInternationalCurrencySymbolRes() 
    {
       // Same fallback rule as getCurrencySymbolRes: any exception gives "".
       String ret = "";
       try {
          // Called via reflection; on any failure an empty string is returned.
          ret = (String) (decimalFormatSymbolsClass == null
                ? (decimalFormatSymbolsClass = classForName("java.text.DecimalFormatSymbols"))
                : decimalFormatSymbolsClass).getMethod("getInternationalCurrencySymbol", null).invoke(m_DecimalFormatSymbols, null);
       } catch (NoSuchMethodException e1){
          ret = "";
       } catch (Exception e2){
          ret = "";
       }
       return ret;
    }
    
    /**
     * Default method for returning decimal
     * separator character for monetary 
     * values.
     * @return char 
     * @see NumberResourceAccessor
     */
    

    public char getMonetaryDecimalSeparatorRes()
    {
       // The blank is only a placeholder. Every path either assigns the reflected value or the
       // plain decimal separator.
       char ret = ' ';
       // invoke returns a boxed Character, which is unboxed here. For example, if it returns ','
       // then ',' is returned.
       try {
          // Called via reflection; on any failure the decimal separator is used.
          ret = ((Character) (decimalFormatSymbolsClass == null
                ? (decimalFormatSymbolsClass = classForName("java.text.DecimalFormatSymbols"))
                : decimalFormatSymbolsClass).getMethod("getMonetaryDecimalSeparator", null).invoke(m_DecimalFormatSymbols, null)).charValue();
       } catch (NoSuchMethodException e1){
          // Falls back to the ordinary decimal separator, so monetary and plain amounts share the
          // same separator in this case.
          ret = getDecimalSeparatorRes();
       } catch (Exception e2){
          ret = getDecimalSeparatorRes();
       }
       return ret;
    }

   /*
    * This method simulates what Class.forName(className) does. But
    * it throws a NoClassDefFoundError when a ClassNotFoundException
    * is thrown.
    */
   static Class classForName(String className)
   {
      // ClassNotFoundException becomes NoClassDefFoundError. Being an Error, it escapes the catch
      // (Exception) blocks above.
      Class clz = null;

      try
      {
         clz = Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
      return clz;
   }

}
