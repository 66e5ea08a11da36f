package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is the base class for accessing number formatting resources
 * for different implementations of resources.
 * <br>
 * The interfaces to this Class are obtained using the static method getInstance.
 * <br>
 * This Class offers methods that allow each implementation to
 * create their own NumberResourceAccessor objects to override the  default methods.
 * Oracle Application FND currently uses the JDK format. In order to include
 * other implementations, please look at the method
 * NumberResourceAccessor.getNumberResourceAccessor(locale, RESOURCE_ID).
 * <br>
 * This Class does not offer direct access to resources.  Its abstract
 * methods are implemented by class JavaNumberResourceAccessor.
 *
 *
 * @see NumberResourceAccessor.getNumberResourceAccessor(locale, RESOURCE_ID)
 * @see JavaNumberResourceAccessor
 * @see ResourceAccessor
 */

public abstract class NumberResourceAccessor
{
    public static final String RCS_ID="$Header: NumberResourceAccessor.java 120.0 2005/05/07 08:27:19 appldev noship $";
    /**
     * Recorded once when the class is initialised.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources");


   // This Hashtable is used for temporarily storing the ResourceAccessor objects
   private static Hashtable m_CashedResourceAccessor = new Hashtable();


   /**
    *Constant to be passed to numbers when using JDK Resources.
    */

    public static final int RESOURCE_JAVA    = 7;
   /**
    *@see RESOURCE_JAVA
    */
    public static final int RESOURCE_DEFAULT = RESOURCE_JAVA;



    /**
    * Returns an instance of NumberResourceAccessor subclass
    * based on the resource implementations selected by the
    * user.
    *
    * @param loc - Locale
    * @param ResourceType - RESOURCE_JAVA
    *
    *
    * @see ResourceAccessor
    * @see Resource
    *
    */

    public static NumberResourceAccessor getInstance(  Locale loc,
                                                       int ResourceType )
    {
      // Every call goes through the cache, so repeated calls for the same locale and type return
      // the same object.
      return getNumberResourceAccessor(loc, ResourceType);
    }




    /**
    * Returns an instance of NumberResourceAccessor subclass
    * for the default resource implementation (Java Resources).
    *
    * @param loc - Locale
    *
    * @see NumberResourceAccessor#getInstance(Locale, int)
    *
    */

    public static NumberResourceAccessor  getInstance( Locale loc )
    {
      return getInstance (loc, RESOURCE_DEFAULT);
    }



    /**
    * Returns an instance of a sub class
    * based on the resource implementations.
    *  This method can be updated as other implementations are added
    *  to display formatting resources.
    * <br>
    * Created objects are cached per locale and resource type.
    *
    * <p>The getInstance(locale, RESOURCE_JAVA) method invokes this method.
    *
    * @param loc - Locale
    * @param ResourceType - RESOURCE_JAVA
    *
    * @see Resource
    */

    private static NumberResourceAccessor  getNumberResourceAccessor( Locale loc, int ResourceType)
    {
       // Cache key is the locale string followed by the type number, e.g. "en_US" plus 7 gives
       // "en_US7". A null locale throws NullPointerException here.
       String strLocale = loc.toString() + ResourceType;

       // If the NumberResourceAccessor object for the current Locale already exists, return it

       NumberResourceAccessor numberResAccessor = (NumberResourceAccessor) m_CashedResourceAccessor.get(strLocale);

       // Cache hit: no new accessor is built, and the symbols stay as first loaded.
       if (numberResAccessor != null) return numberResAccessor;

       // Instantiate an appropriate subclass
       switch (ResourceType) {
           case RESOURCE_JAVA:
               numberResAccessor = new JavaNumberResourceAccessor(loc);
               break;
           // Unknown types fall back to the Java accessor but are cached under their own key. So
           // type 3 and type 7 for one locale become two distinct objects.
           default:
                   numberResAccessor = new JavaNumberResourceAccessor(loc);
       }

       // Store the newly created object into Hashtable
       m_CashedResourceAccessor.put(strLocale, numberResAccessor);

       // Check and put are separate steps. Two concurrent callers may each build an accessor, and
       // the later put replaces the earlier in the cache.
       return numberResAccessor;
    }


    /**
     * Default method to identify the Zero digit override character.
     *
     * @return char
     *
     * @see DecimalFormatSymbols#getZeroDigit()
     */

    public abstract char getZeroDigitRes();

    /**
     * Default method to identify the grouping separator override character.
     *
     * @return char
     *
     * @see DecimalFormatSymbols#getGroupingSeparator()
     */

    public abstract char getGroupingSeparatorRes();

    /**
     * Default method to identify the decimal separator override character.
     *
     * @return char
     *
     * @see DecimalFormatSymbols#getDecimalSeparator()
     */

    public abstract char getDecimalSeparatorRes();

    /**
     * Default method to identify per mille override character.
     *
     * @return char
     *
     * @see DecimalFormatSymbols#getPerMill()
     */

    public abstract char getPerMillRes();

    /**
     * Default method to identify percent override character.
     *
     * @return char
     *
     * @see DecimalFormatSymbols#getPercent()
     */

    public abstract char getPercentRes();

    /**
     * Default method to identify digit representation override character.
     *
     * @return char
     *
     * @see DecimalFormatSymbols#getDigit()
     */

    public abstract char getDigitRes();

    /**
     * Default method to identify pattern separator override character.
     *
     * @return char
     *
     * @see DecimalFormatSymbols#getPatternSeparator()
     */

    public abstract char getPatternSeparatorRes();

    /**
     * Default method to identify Infinity override string.
     *
     * @return String
     *
     * @see DecimalFormatSymbols#getInfinity()
     */

    public abstract String getInfinityRes();

    /**
     * Default method to identify Not a Number (NaN) override string.
     *
     * @return String
     *
     * @see DecimalFormatSymbols#getNaN()
     */
    public abstract String getNaNRes();

    /**
     * Default method to identify minus sign override character.
     *
     * @return char
     *
     * @see DecimalFormatSymbols#getMinusSign()
     */

    public abstract char getMinusSignRes();

    /**
     * Default method to identify the currency symbol override string.
     *
     * @return String
     *
     * @see DecimalFormatSymbols#getCurrencySymbol()
     */

    public abstract String getCurrencySymbolRes();

    /**
     * Default method to identify international currency symbol 
     * override string.
     *
     * @return String
     *
     * @see DecimalFormatSymbols#getInternationalCurrencySymbol()
     */

    public abstract String getInternationalCurrencySymbolRes();

    /**
     * Default method to identify monetary decimal separator 
     * override character.
     *
     * @return char
     *
     * @see DecimalFormatSymbols#getMonetaryDecimalSeparator()
     */


    public abstract char getMonetaryDecimalSeparatorRes();

}
