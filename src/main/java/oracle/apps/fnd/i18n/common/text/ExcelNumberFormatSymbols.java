package oracle.apps.fnd.i18n.common.text;

import java.io.Serializable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.resources.NumberResourceAccessor;

/**
 * A mutable set of number symbols for one locale. Thirteen of them are read through
 * NumberResourceAccessor. The plus, exponent, fraction, space, repeat, skip, text and
 * display-character symbols start from the fixed defaults declared here.
 */
public
class ExcelNumberFormatSymbols implements Cloneable, Serializable
{
    public static final String RCS_ID="$Header: ExcelNumberFormatSymbols.java 120.0 2006/08/25 20:52:48 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");


    /**
     * The resource type that the constructors without a type argument pass to
     * NumberResourceAccessor.
     */
    static private final int RESOURCE_JAVA = 7;
    static private final int RESOURCE_DEFAULT = RESOURCE_JAVA;



    
    char mZeroDigit;
    
    
    char mGroupingSeparator;
    
    
    char mDecimalSeparator;
    
    
    char mPerMill;
    
    
    char mPercent;

    
    char mDigit;

    
    char mPatternSeparator;

    
    String mInfinity;

    
    String mNaN;

    
    char mMinusSign;

    
    char mPlusSign = '+';

    char mExponential = 'E';

    char mFraction = '/';

    char mSpace = '?';

    char mRepeat = '*';

    char mSkip = '_';

    char mText = '@';

    char mChar = '\\';
    
    String mCurrencySymbol;

    
    String mIntlCurrencySymbol;
    
    char mMonetarySeparator;
    
    /**
     * Create a ExcelNumberFormatSymbols object for the default locale.
     */
    public ExcelNumberFormatSymbols()
    {
        // The default locale is read once, at construction. Later changes to it do not affect this
        // object.
        initialize( Locale.getDefault(), RESOURCE_DEFAULT );
    }
	
    /**
     * Create a ExcelNumberFormatSymbols object for the given locale.
     * @param locale locale
     */
    public ExcelNumberFormatSymbols(final Locale locale)
    {
        initialize( locale, RESOURCE_DEFAULT );
    }

    /**
     * Create a ExcelNumberFormatSymbols object for the given locale.
     * @param locale locale
     * @param resourceType resource type
     */
    public ExcelNumberFormatSymbols(final Locale locale,final int resourceType)
    {
        initialize( locale, resourceType );
    }

	
    /**
     * Gets the character used for zero. Different for Arabic, etc.
     */
    public char getZeroDigit()
    {
        return mZeroDigit;
    }

    /**
     * Sets the character used for zero.
     * @param zeroDigit the character used for zero. 
     */
    public void setZeroDigit(char zeroDigit)
    {
        this.mZeroDigit = zeroDigit;
    }

    /**
     * Gets the character used for thousands separator. Different for French, etc.
     */
    public char getGroupingSeparator()
    {
        return mGroupingSeparator;
    }

    /**
     * Sets the character used for thousands separator.
     * @param groupingSeparator the grouping separator. 
     */
    public void setGroupingSeparator(char groupingSeparator)
    {
        this.mGroupingSeparator = groupingSeparator;
    }

    /**
     * Gets the character used for decimal point. Different for French, etc.
     */
    public char getDecimalSeparator()
    {
        return mDecimalSeparator;
    }

    /**
     * Sets the character used for decimal sign.
     * @param decimalSeparator the decimal separator. 
     */
    public void setDecimalSeparator(char decimalSeparator)
    {
        this.mDecimalSeparator = decimalSeparator;
    }

    /**
     * Gets the character used for per mille sign. Different for Arabic, etc.
     */
    public char getPerMill()
    {
        return mPerMill;
    }

    /**
     * Sets the character used for per mille sign.
     * @param perMill the per mille sign.
     */
    public void setPerMill(char perMill)
    {
        this.mPerMill = perMill;
    }
    
    /**
     * Gets the character used for percent sign. Different for Arabic, etc.
     */
    public char getPercent()
    {
        return mPercent;
    }

    /**
     * Sets the character used for percent sign.
     * @param percent the percent sign.
     */
    public void setPercent(char percent)
    {
        this.mPercent = percent;
    }
    
    /**
     * Gets the character used for a digit in the pattern.
     */
    public char getDigit()
    {
        return mDigit;
    }

    /**
     * Sets the character used for a digit in the pattern.
     * @param digit the digit pattern symbol.
     */
    public void setDigit(char digit)
    {
        this.mDigit = digit;
    }

    /** 
     * Gets the character used to separate positive and negative subpatterns 
     * in a pattern. 
     */
    public char getPatternSeparator()
    {
        return mPatternSeparator;
    }

    /**
     * Sets the character used to separate positive and negative subpatterns
     * in a pattern.
     * @param patternSeparator the pattern separator. 
     */
    public void setPatternSeparator(char patternSeparator)
    {
        this.mPatternSeparator = patternSeparator;
    }

    /**
     * Gets the string used to represent infinity. Almost always left
     * unchanged.
     */
    public String getInfinity()
    {
        return mInfinity;
    }

    /**
     * Sets the string used to represent infinity.
     * @param infinity Infinity 
     */
    public void setInfinity(String infinity)
    {
        this.mInfinity = infinity;
    }

    /**
     * Gets the string used to represent "not a number". Almost always left
     * unchanged.
     */
    public String getNaN()
    {
        return mNaN;
    }

    /**
     * Sets the string used to represent "not a number".
     * @param nan NaN 
     */
    public void setNaN(String nan)
    {
        this.mNaN = nan;
    }

    /**
     * Gets the character used to represent minus sign. If no explicit
     * negative format is specified, one is formed by prefixing
     * minus sign to the positive format.
     */
    public char getMinusSign()
    {
        return mMinusSign;
    }

    /**
     * Sets the character used to represent minus sign.
     * @param minusSign minus sign.
     */
    public void setMinusSign(char minusSign)
    {
        this.mMinusSign = minusSign;
    }

    /**
     * Gets the character used to represent plus sign.
     */
    public char getPlusSign()
    {
        return mPlusSign;
    }

    /**
     * Sets the character used to represent plus sign.
     * @param plusSign plus sign.
     */
    public void setPlusSign(char plusSign)
    {
        this.mPlusSign = plusSign;
    }

    /**
     * Gets the character used to represent exponential symbol.
     */
    public char getExponentialSymbol()
    {
        return mExponential;
    }

    /**
     * Sets the character used to represent exponential symbol.
     * @param exponential exponential
     */
    public void setExponentialSymbol(char exponential)
    {
        this.mExponential = exponential;
    }

    /** 
     * Gets the string used to represent local currency symbol. 
     */
    public String getCurrencySymbol()
    {
        return mCurrencySymbol;
    }

    /**
     * Sets the string used to represent currency symbol.
     * @param currencySymbol currencySymbol
     */
    public void setCurrencySymbol(String currencySymbol)
    {
        this.mCurrencySymbol = currencySymbol;
    }

    /**
     * Gets the string used to represent international currency symbol. 
     */
    public String getInternationalCurrencySymbol()
    {
        return mIntlCurrencySymbol;
    }

    /**
     * Sets the string used to represent international currency symbol.
     * @param intlCurrencySymbol intlCurrencySymbol
     */
    public void setInternationalCurrencySymbol(String intlCurrencySymbol)
    {
        this.mIntlCurrencySymbol = intlCurrencySymbol;
    }

    /**
     * Returns the monetary decimal separator.
     */
    public char getMonetaryDecimalSeparator()
    {
        return mMonetarySeparator;
    }

    /**
     * Sets the monetary decimal separator.
     * @param monetarySeparator the monetary decimal separator.
     */
    public void setMonetaryDecimalSeparator(char monetarySeparator)
    {
        this.mMonetarySeparator = monetarySeparator;
    }

    /**
     * Sets the character used to represent fraction symbol.
     * @param fraction a fraction symbol.
     */
    public void setFractionSymbol(final char fraction)
    {
        this.mFraction = fraction;
    }

    /**
     * Gets the character used to represent fraction symbol. 
     */
    public char getFractionSymbol()
    {
        return mFraction;
    }

    /**
     * Sets the character used to represent space symbol.
     * @param symbol a space symbol.
     */
    public void setSpaceSymbol(final char symbol)
    {
        this.mSpace = symbol;
    }

    /**
     * Gets the character used to represent space symbol. 
     */
    public char getSpaceSymbol()
    {
        return mSpace;
    }

    /**
     * Sets the character used to represent repeat symbol.
     * @param symbol a repeat symbol.
     */
    public void setRepeatSymbol(final char symbol)
    {
        this.mRepeat = symbol;
    }

    /**
     * Gets the character used to represent repeat symbol. 
     */
    public char getRepeatSymbol()
    {
        return mRepeat;
    }

    /**
     * Sets the character used to represent skip symbol.
     * @param symbol a skip symbol.
     */
    public void setSkipSymbol(final char symbol)
    {
        this.mSkip = symbol;
    }

    /**
     * Gets the character used to represent skip symbol. 
     */
    public char getSkipSymbol()
    {
        return mSkip;
    }

    /**
     * Sets the character used to represent text symbol.
     * @param symbol a text symbol.
     */
    public void setTextSymbol(final char symbol)
    {
        this.mText = symbol;
    }

    /**
     * Gets the character used to represent text symbol. 
     */
    public char getTextSymbol()
    {
        return mText;
    }

    /**
     * Sets the character used to represent display character symbol.
     * @param symbol a display character symbol.
     */
    public void setDisplayCharacterSymbol(final char symbol)
    {
        this.mChar = symbol;
    }

    /**
     * Gets the character used to represent display character symbol. 
     */
    public char getDisplayCharacterSymbol()
    {
        return mChar;
    }

    /**
     * Create a clone of this instance.
     * It is safe to perform a shallow copy of the object.
     */
    public Object clone()
    {
        // Every field is a char or an immutable String, so the field-by-field copy made by
        // Object.clone shares nothing that either copy could change in place.
        try 
        { 
            return (ExcelNumberFormatSymbols)super.clone(); 
        } 
        catch (CloneNotSupportedException e) 
        { 
            throw new InternalError(); 
        }
    }

    /**
     * Override hashCode.
     */
    public int hashCode()
    {
        // Uses three of the fields that equals compares, so equal objects always hash alike.
        // Example: '0', ',' and '.' give (48 * 37 + 44) * 37 + 46 = 67386.
        return (((int) mZeroDigit * 37 + 
                 (int) mGroupingSeparator) * 37 + 
                (int) mDecimalSeparator);
    }

    /**
     * Override equals.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) 
            return false;

        if (this == obj)
            return true;

        // Exact class match, so a subclass instance never equals a base instance.
        if (getClass() != obj.getClass())
            return false;

        ExcelNumberFormatSymbols  other = (ExcelNumberFormatSymbols ) obj;

        // The four String fields are dereferenced on this instance, so they must be non-null
        // before equals is called.
        return (mZeroDigit == other.mZeroDigit &&
                mGroupingSeparator == other.mGroupingSeparator &&
                mDecimalSeparator == other.mDecimalSeparator &&
                mPercent == other.mPercent &&
                mPerMill == other.mPerMill &&
                mDigit == other.mDigit &&
                mMinusSign == other.mMinusSign &&
                mPlusSign == other.mPlusSign &&
                mExponential == other.mExponential &&
                
                mPatternSeparator == other.mPatternSeparator &&
                mInfinity.equals(other.mInfinity) &&
                mNaN.equals(other.mNaN) &&
                mCurrencySymbol.equals(other.mCurrencySymbol) &&
                mIntlCurrencySymbol.equals(other.mIntlCurrencySymbol) &&
                
                
                mMonetarySeparator == other.mMonetarySeparator &&
                mFraction == other.mFraction &&
                mSpace == other.mSpace &&
                mRepeat == other.mRepeat &&
                mSkip == other.mSkip &&
                mText == other.mText &&
                mChar == other.mChar
                );
    }

    /**
     * Fields not assigned here keep their declared initial values. Those initializers run before
     * any constructor calls this method.
     */
    private void initialize( final Locale   locale,
                             final int resourceType )
    {
        final NumberResourceAccessor accessor =
            NumberResourceAccessor.getInstance ( locale, resourceType );
        mZeroDigit               = accessor.getZeroDigitRes ();
        mGroupingSeparator       = accessor.getGroupingSeparatorRes ();
        mDecimalSeparator        = accessor.getDecimalSeparatorRes ();
        mPerMill                 = accessor.getPerMillRes ();
        mPercent                 = accessor.getPercentRes ();
        mDigit                   = accessor.getDigitRes ();
        mPatternSeparator        = accessor.getPatternSeparatorRes ();
        mInfinity                = accessor.getInfinityRes ();
        mNaN                     = accessor.getNaNRes ();
        mMinusSign               = accessor.getMinusSignRes ();
        mCurrencySymbol          = accessor.getCurrencySymbolRes ();
        mIntlCurrencySymbol      = accessor.getInternationalCurrencySymbolRes ();
        mMonetarySeparator       = accessor.getMonetaryDecimalSeparatorRes ();
    }
}
