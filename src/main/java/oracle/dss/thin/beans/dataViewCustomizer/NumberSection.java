/*
 * Edits the number part of a display format through a set of thin UI controls and writes the
 * result back as a fresh ViewFormat. setUIFormat or setViewFormat stores the source format and
 * calls init, which loads every child control from it. apply reads the controls chosen by the
 * format-type selection into a new ViewFormat. When a UIFormat is attached, apply also stores that
 * ViewFormat, the category and the negative-red flag on it. The currency choice notifies the
 * negative-currency choice and the scale choice notifies the scale-mark check box, so their texts
 * follow those selections. isValid checks the custom format text, and populateComponentMessageData
 * turns a failed check into an error message.
 */
package oracle.dss.thin.beans.dataViewCustomizer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import oracle.bali.share.nls.StringUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.thin.beans.wrapper.ThinChoice;
import oracle.dss.thin.beans.wrapper.ThinList;
import oracle.dss.thin.beans.wrapper.ThinTextInput;
import oracle.dss.util.format.BaseViewFormat;

public class NumberSection extends FormatContainer
{
    /**
     * Same as passing a null UIFormat, so the controls end in their reset state and the negative
     * choices are rebuilt without their red variants.
     */
    public NumberSection() { this( null ); }

    public NumberSection( UIFormat uiFormat )
    {
        setThinBeanName( "nm" );

        // Order matters: Currency must exist before NegCurrency, whose constructor formats its
        // options with the parent's current currency symbol, and Scale must exist before
        // ScaleMark, whose constructor reads the scale selection to build its label. Each child
        // registers itself with this section through addChild.
        m_formatTypeObj = new FormatType( this );
        m_currencyObj = new Currency( this );
        m_negNumberObj = new NegNumber( this );
        m_negCurrencyObj = new NegCurrency( this );
        m_decimalObj = new Decimal( this );
        m_scaleObj = new Scale( this );
        m_scaleMarkObj = new ScaleMark( this );
        m_thousandObj = new Thousand( this );
        m_customObj = new Custom( this );

        // Currency changes make NegCurrency rewrite its option texts and scale changes make
        // ScaleMark relabel; each listener also checks the event source before acting.
        m_currencyObj.addPropertyChangeListener( m_negCurrencyObj );
        m_scaleObj.addPropertyChangeListener( m_scaleMarkObj );

        // Loads every control from the given format, or resets them when it is null.
        setUIFormat( uiFormat );
    }

    /**
    * Get UIFormat associated with this bean
    */
    public UIFormat getUIFormat()
    {
        return m_uiFormat;
    }

    /**
    * Set UIFormat for this number section
    */
    public void setUIFormat( UIFormat uiFormat )
    {
        // The ViewFormat is taken from the UIFormat so both describe the same format; a null
        // UIFormat also clears the ViewFormat.
        m_uiFormat = uiFormat;
        if( uiFormat != null )
            m_viewFormat = uiFormat.getViewFormat();
        else
            m_viewFormat = null;
        // Reloads every control; attaching or dropping a UIFormat also rebuilds the negative
        // choices with or without their red variants.
        init();
    }

    /**
    * Get header visibility flag
    */
    public boolean isHeaderDisplayed()
    {
        return m_headerDisplayed;
    }

    /**
    * Set header visibility flag
    */
    public void setHeaderDisplayed( boolean bVisible )
    {
        m_headerDisplayed = bVisible;
    }

    /**
    * Get ViewFormat instance
    */
    public BaseViewFormat getViewFormat()
    {
        return m_viewFormat;
    }

    /**
    * Set viewFormat for this number section
    */
    public void setViewFormat( BaseViewFormat viewFormat )
    {
        m_viewFormat = viewFormat;
        // Without a UIFormat, init and apply skip the category bits, the negative-red flag and the
        // UIFormat format string, and Custom reads its text from the ViewFormat instead.
        m_uiFormat = null;
        init();
    }

    /**
    * Initialize its esubcomponents from associated UIFormat
    */
    public void init()
    {
        // FormatType is loaded first because Custom.init asks the parent for the number category,
        // which comes from FormatType's selection.
        m_formatTypeObj.init( m_uiFormat );
        m_negNumberObj.init( m_uiFormat, m_viewFormat );
        m_negCurrencyObj.init( m_uiFormat, m_viewFormat );
        m_decimalObj.init( m_viewFormat );
        m_currencyObj.init( m_viewFormat );
        m_scaleObj.init( m_viewFormat );
        m_scaleMarkObj.init( m_viewFormat );
        m_thousandObj.init( m_viewFormat );
        m_customObj.init( m_uiFormat, m_viewFormat );
    }

    /**
    * Override FormatContainer.isValid()
    */
    public boolean isValid()
    {
        // Only the custom format text is checked; the outcome is also recorded for
        // populateComponentMessageData, so this must run before it for an error to appear.
        return m_customObj.isValid();
    }

    /**
    * Override FormatContainer.populateComponentMessageData()
    */
    public void populateComponentMessageData( RenderingContext arg, BIMessageData client )
    {
        super.populateComponentMessageData( arg, client );
        m_customObj.populateComponentMessageData( arg, client );
    }

    /**
    * Override FormatContainer.apply()
    */
    public void apply( UIFormat uiFormat )
    {
        // Only the UIFormat is replaced; m_viewFormat stays as it was, so apply still copies date
        // settings from the previous ViewFormat.
        m_uiFormat = uiFormat;
        apply();
    }

    /**
    * Override FormatContainer.apply()
    */
    public void apply()
    {
        // A fresh ViewFormat is built each time, so number settings of the old one are not carried
        // over; only the locale and the date formats are copied.
        ViewFormat newViewFormat = new ViewFormat();
        newViewFormat.setLocale( getLocale() );

        BaseViewFormat ovf = getViewFormat();
        if( ovf != null )
        {
            // Each date format is copied only when the old format marks it as used, so editing
            // numbers leaves the date part as it was.
            if( ovf.isOracleDateFormatUsed() )
                newViewFormat.setOracleDateFormat( ovf.getOracleDateFormat() );
            if( ovf.isJavaDateFormatUsed() )
                newViewFormat.setJavaDateFormat( ovf.getJavaDateFormat() );
        }

        // The selected index is compared with the NS_ constants, which follow FormatType's option
        // order; index 0 (NotSpecified) matches no case, leaving only the copied date settings and
        // the category update below.
        switch( m_formatTypeObj.getSelectedIndex() )
        {
            case NS_NONE:
                // None gives no values and only sets each listed Used flag to true, unlike the
                // other cases, which take their values from the child controls.
                newViewFormat.setLeadingZeroUsed( true );
                newViewFormat.setDecimalDigitUsed( true );
                newViewFormat.setPosNumFmtUsed( true );
                newViewFormat.setNegNumFmtUsed( true );
                newViewFormat.setPosCurFmtUsed( true );
                newViewFormat.setNegCurFmtUsed( true );
                newViewFormat.setScaleFactorUsed( true );
                newViewFormat.setThousandSeparatorUsed( true );
                newViewFormat.setScaleDownBillionsUsed( true );
                newViewFormat.setScaleDownMillionsUsed( true );
                newViewFormat.setScaleDownQuadrillionsUsed( true );
                newViewFormat.setScaleDownThousandsUsed( true );
                newViewFormat.setNumberTypeUsed( true );
                break;
            case NS_NUMBER:
                // Number reads the negative style, decimals, scale, scale mark and separator check
                // box, then sets the thousand-separator Used flag after Thousand.apply.
                m_negNumberObj.apply( m_uiFormat, newViewFormat );
                m_decimalObj.apply( newViewFormat );
                m_scaleObj.apply( newViewFormat );
                m_scaleMarkObj.apply( newViewFormat );
                m_thousandObj.apply( newViewFormat );
                newViewFormat.setThousandSeparatorUsed( true );
                break;
            case NS_CURRENCY:
                // Currency takes the negative-currency choice instead of the negative-number one
                // and adds the currency symbol, but does not read the Thousand check box.
                m_negCurrencyObj.apply( m_uiFormat, newViewFormat );
                m_decimalObj.apply( newViewFormat );
                m_currencyObj.apply( newViewFormat );
                m_scaleObj.apply( newViewFormat );
                m_scaleMarkObj.apply( newViewFormat );
                newViewFormat.setThousandSeparatorUsed( true );
                break;
            case NS_PERCENT:
                // Percent keeps only the decimal count and forces scale factor 0.
                m_decimalObj.apply( newViewFormat );
                newViewFormat.setThousandSeparatorUsed( true );
                newViewFormat.setScaleFactor( 0 );
                break;
            case NS_CUSTOM:
                // Custom builds the whole format from the typed string and its number format type.
                m_customObj.apply( m_uiFormat, newViewFormat );
                break;
        }
        // Without a UIFormat the new format is only kept in m_viewFormat.
        if( m_uiFormat != null )
            m_uiFormat.setViewFormat( newViewFormat );
        // Runs after setViewFormat; it writes the category into the UIFormat and, for Number,
        // Currency and Percent, the number type into newViewFormat.
        m_formatTypeObj.apply( m_uiFormat, newViewFormat );

        // Becomes the source for the next apply's date copy and for getViewFormat.
        m_viewFormat = newViewFormat;
    }

    /**
    * Override ThinComponent.handleComponentEvent()
    */
    public int handleComponentEvent( QueryParameterProvider service ) throws ThinException
    {
        // Only bi_Redraw is handled here and returns 0; any other event returns 1.
        String event = service.getQueryParameter( "event" );
        if( event.equals( "bi_Redraw" ) )
            return handleRedrawEvent( service );
        else
            return 1;
    }

    protected int handleRedrawEvent( QueryParameterProvider service ) throws ThinException
    {
        // we handle redraw event from our sub objects completely.
        return 0;
    }

    public String getResourceString( String name )
    {
        // A key found in m_localStrings wins; a missing key, or no local bundle at all, falls back
        // to the superclass lookup.
        if( m_localStrings != null )
        {
            try
            {
                return m_localStrings.getString( name );
            }
            catch( MissingResourceException e ) { }
        }
        return super.getResourceString( name );
    }

    /**
    * Override Customizer.getContentUINode()
    */
    public UINode getContentUINode( RenderingContext arg )
    {
        // Created on first use and cached, so later renders reuse the same NumberSectionBean.
        if( m_UINode == null )
            m_UINode = new NumberSectionBean( this );
        return m_UINode;
    }

    /** Get FormatType list */
    public ThinList getFormatTypeObj()
    {
        return m_formatTypeObj;
    }

    /**
    * get the selected index of Number format type
    */
    public int getFormatType()
    {
        // The index equals one of the NS_ constants, e.g. 3 for Currency.
        return m_formatTypeObj.getSelectedIndex();
    }

    /**
    * Get number format category
    */
    public int getNumberCategory()
    {
        // Returns the UIFormat category code, not the index: index 0 gives 6, index 1 gives 0 and
        // index 5 gives 5.
        return m_formatTypeObj.getNumberCategory();
    }

    /**
    * Set number format category
    */
    public void setNumberCategory( int nCategory )
    {
        m_formatTypeObj.setNumberCategory( nCategory );
        // Custom is reloaded because, without a UIFormat, its text depends on whether the category
        // is Custom (5).
        m_customObj.init( getUIFormat(), getViewFormat() );
    }

    public void setCustomNumberFormatType( int nCustomNumberFormatType )
    {
        // The type is what Custom passes to validateFormatString, initWithString and
        // setNumberFormatType; it starts at 1.
        m_customObj.setNumberFormatType( nCustomNumberFormatType );
    }

    public int getCustomNumberFormatType()
    {
        return m_customObj.getNumberFormatType();
    }

    // publics for scpecial NumberSection usage
    public static final int NS_NOT_SPECIFIED = 0;
    /**
     * These values equal the FormatType option indices and are the cases apply switches on.
     */
    public static final int NS_NONE = 1;
    public static final int NS_NUMBER = 2;
    public static final int NS_CURRENCY = 3;
    public static final int NS_PERCENT = 4;
    public static final int NS_CUSTOM = 5;

    /**
     * Content node built once by getContentUINode.
     */
    protected UINode m_UINode = null;

    // configure information
    protected BaseViewFormat m_viewFormat = null;
    protected UIFormat m_uiFormat = null;
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    protected boolean m_headerDisplayed = true;

    // Number section
    // overall type list
    private FormatType m_formatTypeObj;
    /**
     * List of number categories whose index is the NS_ value; numberTypeList converts that index
     * to the code kept above the low four bits of the UIFormat number-or-date category.
     */
    private static class FormatType extends ThinList
    {
        FormatType( NumberSection parent )
        {
            super( "nmCat", parent );
            for( int i = 0; i < formatTypeList.length; i++ )
                addOption( formatTypeList[i] );
            parent.addChild( this );
        }

        void init( UIFormat uiFormat )
        {
            super.init(); // reset status

            // The UIFormat packs the number category above the low four bits, which hold the date
            // category; e.g. 0x23 shifts to 2 and selects index 2 (Number).
            int nSelectedIndex = 0; // default to be "NotSpecified"
            if( uiFormat != null )
            {
                int category = uiFormat.getNumberOrDateCategory() >> 4;
                for( int i = 0; i < numberTypeList.length; i++ )
                {
                    if( category == numberTypeList[i] )
                    {
                        nSelectedIndex = i;
                        break;
                    }
                }
            }
            // A code not found in numberTypeList keeps index 0, NotSpecified, whose code is 6;
            // loaded state is then marked unmodified.
            setSelectedIndex( nSelectedIndex );
            setModified( false );
        }

        int getNumberCategory()
        {
            // Maps the selected index to its code, e.g. index 1 (None) gives 0.
            return numberTypeList[getSelectedIndex()];
        }

        void setNumberCategory( int categoryInput )
        {
            // Reverse of getNumberCategory: code 3 selects index 3, and an unknown code falls back
            // to index 0.
            int nSelectedIndex = 0; // default to be "NotSpecified"
            for( int i = 0; i < numberTypeList.length; i++ )
            {
                if( categoryInput == numberTypeList[i] )
                {
                    nSelectedIndex = i;
                    break;
                }
            }
            setSelectedIndex( nSelectedIndex );
            setModified( false );
        }

        void apply( UIFormat uiFormat, BaseViewFormat viewFormat )
        {
            int formatType = getSelectedIndex();
            int uiformatType = numberTypeList[ formatType ];

            if( uiFormat != null )
            {
                // keep the date part, replace the number part
                int datetype = ( uiFormat.getNumberOrDateCategory() & 0xF );
                // E.g. old category 0x21 with Currency selected gives (3 << 4) | 1 = 0x31.
                uiFormat.setNumberOrDateCategory( ( uiformatType << 4 ) | datetype );
            }

            // Only codes 2 to 4 set a number type: 0 for Number, 1 for Currency, 2 for Percent;
            // None, Custom and NotSpecified leave it unset.
            if( viewFormat != null &&  uiformatType >= 2 && uiformatType <= 4 )
                viewFormat.setNumberType( uiformatType - 2 );
        }

        private static final String[] formatTypeList = {
            "NotSpecified", "None", "Number", "Currency", "Percent", "Custom" };
        /**
         * Parallel to formatTypeList: entry i is the UIFormat category code for option i.
         */
        private static final int[] numberTypeList = { 6, 0, 2, 3, 4, 5 }; // for convert UIFormat and ViewFormat
    }

    // negative number list
    private NegNumber m_negNumberObj;
    /**
     * Negative-number styles: the first three options are the plain styles and, when red variants
     * exist, the next three repeat them marked red, so index = style + 3 when red.
     */
    private static class NegNumber extends ThinChoice
    {
        NegNumber( NumberSection parent )
        {
            super( "nmNegNum", parent );
            _parent = parent;
            createOptions( true );
            parent.addChild( this );
        }

        void createOptions( boolean bAddNegativeRed )
        {
            for( int i = 0; i < negNumberList.length; i++ )
                addRawOption( negNumberList[i] );
            if( bAddNegativeRed )
            {
                // The red marker is the vf_Red resource string wrapped as " {...}" and appended to
                // each style.
                String redText = _parent.getResourceString( "vf_Red" ); // NON-NLS-1
                redText = new StringBuffer( " {" ).append(redText).append( "}").toString();
                for( int i = 0; i < negNumberList.length; i++ )
                    addRawOption( new StringBuffer( negNumberList[i]).append(redText).toString() );
            }
        }

        // initialize method to intialize its state
        void init( UIFormat uiFormat, BaseViewFormat viewFormat )
        {
            // Options are rebuilt on every init because their count depends on whether a UIFormat
            // is attached.
            super.init(); // reset status

            // remove all the options
            for( int i = getOptionCount() - 1; i >= 0; i-- )
                removeOption(i);

            // create options
            createOptions( uiFormat != null );

            // get is red
            boolean red = false;
            // The red flag lives only on the UIFormat, so without one the selection stays in the
            // plain range.
            if( uiFormat != null )
                red = uiFormat.isNegativeRed();

            int nSelectedIndex = 0;
            if( viewFormat != null )
                nSelectedIndex = viewFormat.getNegNumFmtValue();

            // E.g. style 1 with red selects index 4, the red "-123" entry.
            if( red )
                nSelectedIndex += negNumberList.length;
            setSelectedIndex( nSelectedIndex );
            setModified( false );
        }

        void apply( UIFormat uiFormat, BaseViewFormat viewFormat )
        {
            // Splits the index back into its parts: index 4 gives red true and style 4 % 3 = 1.
            if( uiFormat != null )
                uiFormat.setNegativeRed( getSelectedIndex() >= negNumberList.length );
            if( viewFormat != null )
                viewFormat.setNegNumFmt( getSelectedIndex() % negNumberList.length );
        }

        /**
         * The position of each entry is the negative-number format value read by getNegNumFmtValue
         * and written by setNegNumFmt.
         */
        private static final String[] negNumberList =
        { "(123)", "-123", "123-" }; // NON-NLS-3

        private NumberSection _parent;
    }
    public ThinChoice getNegNumberObj() { return m_negNumberObj; }

    // negative currency list
    private NegCurrency m_negCurrencyObj;
    /**
     * Same scheme with eight styles: MessageFormat replaces {0} in each pattern with the current
     * currency symbol, and the red variants occupy indices 8 to 15.
     */
    private static class NegCurrency extends ThinChoice implements PropertyChangeListener
    {
        NegCurrency( NumberSection parent )
        {
            super( "nmNegCur", parent );

            _parent = parent;
            createOptions( true );
            parent.addChild( this );
        }

        void createOptions( boolean bAddNegativeRed )
        {
            // create options
            String[] arg = new String[1]; // a temporary thing
            // Uses the parent's selected currency, so the Currency control must already exist.
            arg[0] = _parent.getCurrencySymbol();
            for( int i = 0; i < negCurrencyList.length; i++ )
            {
                String text = MessageFormat.format(negCurrencyList[i], arg);
                addRawOption( text );
            }
            if( bAddNegativeRed)
            {
                String redText = _parent.getResourceString( "vf_Red" ); // NON-NLS-1
                redText = new StringBuffer( " {" ).append(redText).append( "}").toString();
                for( int i = 0; i < negCurrencyList.length; i++ )
                {
                    String text = new StringBuffer( MessageFormat.format( negCurrencyList[i], arg) ).append( redText ).toString();
                    addRawOption( text );
                }
            }
        }

        void init( UIFormat uiFormat, BaseViewFormat viewFormat )
        {
            super.init(); // clear status

            // remove old options
            for( int i = getOptionCount() - 1; i >= 0; i-- )
                removeOption(i);

            // create options
            createOptions( uiFormat != null );

            // get is red
            boolean red = false;
            if( uiFormat != null )
                red = uiFormat.isNegativeRed();

            int nSelectedIndex = 0;
            if( viewFormat != null )
                nSelectedIndex = viewFormat.getNegCurFmtValue();

            // E.g. negative currency format 2 with red selects index 10.
            if( red )
                nSelectedIndex += negCurrencyList.length;
            setSelectedIndex( nSelectedIndex );
            setModified( false );
        }

        void apply( UIFormat uiFormat, BaseViewFormat viewFormat )
        {
            // Index 10 splits into red true and format 10 % 8 = 2.
            if( uiFormat != null )
                uiFormat.setNegativeRed( getSelectedIndex() >= negCurrencyList.length );
            if( viewFormat != null )
                viewFormat.setNegCurFmt( getSelectedIndex() % negCurrencyList.length );
        }

        public void propertyChange( PropertyChangeEvent evt )
        {
            // Only events from the currency control trigger a refresh; other sources are ignored.
            if( evt.getSource() == _parent.getCurrencyObj() )
                update();
        }

        public void setLocale( java.util.Locale locale )
        {
            super.setLocale( locale );
            // Rewrites the option texts after the locale change without rebuilding the list.
            update();
        }

        public String getNegCurrencyFormat( int nSelectedIndex )
        {
            // Returns the raw pattern with {0} still unformatted; indices 8 and up get the red
            // suffix, e.g. 9 gives "-{0}123" followed by " {", the red text and "}".
            String format = negCurrencyList[nSelectedIndex % negCurrencyList.length];
            if( nSelectedIndex >= negCurrencyList.length )
            {
                String redText = _parent.getResourceString( "vf_Red" ); // NON-NLS-1
                format = new StringBuffer( format ).append( " {" ).append( redText ).append( "}" ).toString();
            }
            return format;
        }

        /**
         * Rewrites texts in place, so the selection is kept; it expects the red options to exist
         * exactly when a UIFormat is attached, which init arranges.
         */
        private void update()
        {
            String[] arg = new String[1]; // a temporary thing
            arg[0] = _parent.getCurrencySymbol();
            for( int i = 0; i < negCurrencyList.length; i++ )
            {
                String text = MessageFormat.format( negCurrencyList[i], arg );
                getOption(i).setText( text );
            }
            if( _parent.getUIFormat() != null )
            {
                String redText = _parent.getResourceString( "vf_Red" ); // NON-NLS-1
                redText = new StringBuffer( " {" ).append( redText ).append( "}" ) .toString();
                for( int i = 0; i < negCurrencyList.length; i++ )
                {
                    String text = new StringBuffer( MessageFormat.format( negCurrencyList[i], arg ) ).append( redText ).toString();
                    getOption(i+negCurrencyList.length).setText(text);
                }
            }
        }

        /**
         * Eight placements of sign and symbol; the position is the negative currency format value.
         */
        private static final String[] negCurrencyList =
        { "({0}123)", "-{0}123", "{0}-123", "{0}123-", "(123{0})", "-123{0}", "123-{0}", "123{0}-" }; // NON-NLS-8

        private NumberSection _parent;
    }
    public ThinChoice getNegCurrencyObj() { return m_negCurrencyObj; }

    public String getNegCurrencyFormat( int nSelectedIndex )
    {
        return m_negCurrencyObj.getNegCurrencyFormat( nSelectedIndex );
    }

    // decimal choice list
    private Decimal m_decimalObj;
    /**
     * Option 0 is None and option n shows the decimal separator followed by n digits, so the index
     * equals the decimal digit count.
     */
    private static class Decimal extends ThinChoice
    {
        Decimal( NumberSection parent )
        {
            super( "nmDec", parent );

            addOption( "None" ); // NON-NLS-1

            DecimalFormatSymbols decFmtSym;
            // Uses this control's locale, or the default locale when it has none.
            if( getLocale() != null )
                decFmtSym = new DecimalFormatSymbols( getLocale() );
            else
                decFmtSym = new DecimalFormatSymbols();
            String separator = String.valueOf( decFmtSym.getDecimalSeparator() );
            for( int i = 0; i < decimalList.length; i++ )
                addRawOption( new StringBuffer( separator ) .append( decimalList[i] ).toString() );
            parent.addChild( this );
        }

        void init( BaseViewFormat viewFormat )
        {
            super.init(); // reset status

            // With no format it returns right after the reset and leaves the selection as that
            // reset left it.
            if( viewFormat == null )
                return;
            // E.g. 2 decimal digits selects the ".12" entry in a locale whose separator is a
            // period.
            setSelectedIndex( viewFormat.getDecimalDigit() );
            setModified( false );
        }

        void apply( BaseViewFormat viewFormat )
        {
            if( viewFormat != null )
                viewFormat.setDecimalDigit( getSelectedIndex() );
        }

        public void setLocale( java.util.Locale locale )
        {
            super.setLocale( locale );
            update();
        }

        private void update()
        {
            String separator;
            DecimalFormatSymbols decFmtSym;
            if( getLocale() != null )
                decFmtSym = new DecimalFormatSymbols( getLocale() );
            else
                decFmtSym = new DecimalFormatSymbols();
            separator = String.valueOf( decFmtSym.getDecimalSeparator() );
            for( int i = 0; i < decimalList.length; i++ )
            {
                // Option 0 (None) has no separator, hence i+1.
                getOption(i+1).setText( new StringBuffer( separator ) .append( decimalList[i] ).toString() );
            }

        }

        private static final String[] decimalList =
        { "1", "12", "123", "1234", "12345", "123456", "1234567" }; // NON-NLS-7
    }
    public ThinChoice getDecimalObj() { return m_decimalObj; }

    // Currency choice list
    private Currency m_currencyObj;
    /**
     * Currency symbol choice backed by currencyList: entries 0 to 11 are fixed options, and the
     * last slot holds one extra symbol, taken from the format or the locale, that is shown only
     * when no fixed entry matches it.
     */
    private static class Currency extends ThinChoice
    {
        Currency( NumberSection parent )
        {
            super( "nmCur", parent );

            // The null last entry is not added here; init or setLocale may fill and add it.
            addOption( currencyList[0].menuText );
            for( int i = 1; i < currencyList.length - 1; i++ )
                addRawOption( currencyList[i].menuText );
            parent.addChild( this );
        }

        void init( BaseViewFormat viewFormat )
        {
            super.init(); // reset status

            if( viewFormat == null )
                return;

            // Stored symbols are converted to the half-width form so they compare equal to the
            // table; apply converts them back before writing.
            String symbol = viewFormat.getCurrencySymbol();
            symbol = toHalfWidthCurrencySign(symbol);
            String requiredSymbol = symbol;

            // An empty stored symbol means "use the locale currency". Only then is
            // _needLocaleSymbol set, so a later locale change refreshes the extra entry.
            if( symbol.length() == 0 )
            {
                _needLocaleSymbol = true;
                requiredSymbol = getLocaleSymbol();
                requiredSymbol = toHalfWidthCurrencySign(requiredSymbol); // add for Japanese locale
            } else
            {
                _needLocaleSymbol = false;
            }

            //we remove option which is added before
            if ( getOptionCount() == currencyList.length )
                removeOption ( currencyList.length - 1 );
            // For each fixed entry, a match on requiredSymbol cancels the extra option and a match
            // on symbol selects the entry. The dollar and euro appear twice, as head and tail
            // entries, so the positive currency format picks between them: "$" with format 1
            // counts as tail, skips index 1 and selects index 2.
            for( int i = 0; i < currencyList.length - 1; i++ )
            {
                if( requiredSymbol != null && requiredSymbol.equals(currencyList[i].symbol) )
                {
                    requiredSymbol = null;  // found predefined symbol, don't need locale symbol
                }
                if( symbol != null && symbol.equals(currencyList[i].symbol) )
                {
                    // currencyList[i + 1] stays in range because i stops two short of the end.
                    if( currencyList[i].setPosFmt && symbol.equals(currencyList[i + 1].symbol ) )
                    {
                        // if currency sign could be head or tail
                        // we'll use ViewFmt to check whether it's head or tail
                        boolean head = false;
                        switch( viewFormat.getPosCurFmtValue() )
                        {
                            case 0: case 2: case 4: case 5: case 10:
                                head = true;
                                break;
                        }
                        if( currencyList[i].head != head )
                            continue; // this check will make sure the right currency sign will be set
                    }
                    setSelectedIndex( i ); // found the symbol that matched / modified to tail
                    // Clearing symbol stops later entries from matching and tells the code below
                    // that a selection was made.
                    symbol = null;
                }
            }
            // E.g. a stored "CHF" matches nothing, so it becomes option 12 and is selected; an
            // empty stored symbol selects None at index 0 and only appends the locale symbol,
            // without selecting it, when that symbol is not a fixed entry.
            if( requiredSymbol != null )
            {
                // The last slot is overwritten, so apply and getCurrencySymbol see this symbol at
                // that index.
                currencyList[currencyList.length - 1].symbol = requiredSymbol;
                addRawOption( requiredSymbol );
                if( symbol != null )
                    setSelectedIndex( currencyList.length - 1 );
            }
            setModified( false );

        }

        void apply( BaseViewFormat viewFormat )
        {
            int index = getSelectedIndex();
            if( viewFormat != null )
            {
                // Only the dollar, pound, yen and euro symbol entries have setPosFmt; their head
                // flag moves the positive format to a head or tail variant.
                if( currencyList[index].setPosFmt )
                    viewFormat.setPosCurFmt( getPositiveFormat(viewFormat, currencyList[index].head) );
                // Converted back to the stored width before writing.
                viewFormat.setCurrencySymbol( toFullWidthCurrencySign(currencyList[index].symbol) );
            }
        }

        public void setLocale( java.util.Locale locale )
        {
            super.setLocale( locale );
            // The extra entry is rebuilt only while the symbol follows the locale; the selection
            // itself is not changed here.
            if( _needLocaleSymbol )
            {
                String requiredSymbol = toHalfWidthCurrencySign(getLocaleSymbol());
                if ( getOptionCount() == currencyList.length )
                    removeOption ( currencyList.length - 1 );
                for( int i = 0; i < currencyList.length - 1; i++ )
                {
                    if( requiredSymbol != null && requiredSymbol.equals(currencyList[i].symbol) )
                    {
                        requiredSymbol = null;
                        break;
                    }
                }
                if( requiredSymbol != null )
                {
                    currencyList[currencyList.length - 1].symbol = requiredSymbol;
                    addRawOption( requiredSymbol );
                }
            }
        }

        protected void processComponentInput( QueryParameterProvider service ) throws ThinException
        {
            super.processComponentInput( service );
            // Once the user submits a choice, later locale changes no longer replace the extra
            // entry.
            _needLocaleSymbol = false;
        }

        // helper function
        private String getLocaleSymbol()
        {
            DecimalFormatSymbols decFmtSym;
            if( getLocale() != null )
                decFmtSym = new DecimalFormatSymbols( getLocale() );
            else
                decFmtSym = new DecimalFormatSymbols();
            return decFmtSym.getCurrencySymbol();
        }

        // turn the japanese full-width ¥ into a half-width one
        private String toHalfWidthCurrencySign ( String symbol )
        {
            // Replaces a symbol equal to a first-column entry of halfWidthSymbols with its
            // second-column partner; other symbols and null pass through unchanged.
            if( symbol != null )
                for ( int i = 0; i < halfWidthSymbols.length; i++ )
                {
                    if ( symbol.equals( halfWidthSymbols[i][0] ) )
                    {
                        return halfWidthSymbols[i][1];
                    }
                }
            return symbol;
        }

        // turn half-width ¥ into full-width one
        private String toFullWidthCurrencySign ( String symbol )
        {
        // Reverse of toHalfWidthCurrencySign: a second-column match becomes its first-column
        // partner.
        if( symbol != null )
            for ( int i = 0; i < halfWidthSymbols.length; i++ )
            {
                    if ( symbol.equals( halfWidthSymbols[i][1] ) )
                    {
                        return halfWidthSymbols[i][0];
                    }
                }
            return symbol;
        }

        /**
        * get currency symbol according selected index
        */
        public String getCurrencySymbol( int selectedIndex )
        {
            // the first one mean to get the locale symbol
            if( selectedIndex == 0 )
                return getLocaleSymbol();
            // Other indices, including the extra last slot, return the table symbol; that slot
            // holds null until init or setLocale fills it.
            return currencyList[selectedIndex].symbol;
        }

        /**
        * get the postive format for current selected currency
        */
        private int getPositiveFormat( BaseViewFormat viewFormat, boolean head )
        {
            // Moves the positive currency format to a head or tail variant; formats 0, 2, 4, 5 and
            // 10 count as head, the same set init uses. E.g. tail with old 2 gives 3, and head
            // with old 3 gives 2. Values not listed fall back to 1 for tail and 0 for head.
            int ret = 1;
            if( !head )
            {
                int oldPos = viewFormat.getPosCurFmtValue();
                // only adjust to tail. otherwise, just keep same
                switch( oldPos )
                {
                    case 0:
                        ret = 1;
                        break;
                    case 1: case 3: case 6: case 7: case 8: case 9: case 11:
                        ret = oldPos;
                        break;
                    case 2:
                        ret = 3;
                        break;
                    case 4:
                        ret = 6;
                        break;
                    case 5:
                        ret = 8;
                        break;
                    case 10:
                        ret = 9;
                        break;
                }
            } else if( head )
            {
                ret = 0;
                int oldPos = viewFormat.getPosCurFmtValue();
                // only adjust to head. otherwise, just keep same
                switch( oldPos )
                {
                    case 0: case 2: case 4: case 5: case 10:
                        ret = oldPos;
                        break;
                    case 1:
                        ret = 0;
                        break;
                    case 3:
                        ret = 2;
                        break;
                    case 6:
                        ret = 4;
                        break;
                    case 7: case 9: case 11:
                        ret = 10;
                        break;
                    case 8:
                        ret = 5;
                        break;
                }
            }
            return ret;
        }

        /**
         * True while the selection came from an empty stored symbol, meaning the extra option
         * tracks the locale.
         */
        private boolean _needLocaleSymbol = false;

        private static final String Dollar = "$"; // NON-NLS-1a
        private static final String Pound = "\u00a3"; // NON-NLS-1a
        private static final String Yen = "\u00a5"; // NON-NLS-1a
        private static final String Euro = "\u20ac"; // NON-NLS-1a

        /**
         * menuText is the option label, symbol the value written to the format, setPosFmt whether
         * choosing the entry also adjusts the positive format, and head whether the symbol goes
         * before the number.
         */
        private class CurrencyInfo
        {
            CurrencyInfo(String m, String s, boolean f, boolean h)
            {
                menuText = m;
                symbol = s;
                setPosFmt = f;
                head = h;
            }
            String menuText;
            String symbol;
            boolean setPosFmt;
            boolean head;
        }

        /**
         * As an instance field, each Currency control has its own last slot to overwrite; that
         * slot starts with null text and symbol.
         */
        private CurrencyInfo[] currencyList = {
        new CurrencyInfo("None", "", false, false),
        new CurrencyInfo(Dollar+" ("+Dollar+"123)", Dollar, true, true),
        new CurrencyInfo(Dollar+" (123"+Dollar+")", Dollar, true, false),
        new CurrencyInfo(Pound+" ("+Pound+"123)", Pound, true, true),
        new CurrencyInfo(Yen+" ("+Yen+"123)", Yen, true, true),
        new CurrencyInfo(Euro+" ("+Euro+"123)", Euro, true, true),
        new CurrencyInfo(Euro+" (123"+Euro+")", Euro, true, false),
        new CurrencyInfo("USD", "USD", false, false),
        new CurrencyInfo("JPY", "JPY", false, false),
        new CurrencyInfo("GBP", "GBP", false, false),
        new CurrencyInfo("EUR", "EUR", false, false),
        new CurrencyInfo(null, null, false, false) };
        
        /**
         * Each row pairs the stored form of a sign with the form used in currencyList; both
         * converters scan it.
         */
        static final String[][] halfWidthSymbols = {{ "\uffe5", "\u00a5" }};
    }
    public ThinChoice getCurrencyObj() { return m_currencyObj; }

    /**
    * get currency symbol according selected index
    */
    public String getCurrencySymbol( int selectedIndex )
    {
        return m_currencyObj.getCurrencySymbol( selectedIndex );
    }

    /**
    * get currency symbol according to selected entry
    */
    public String getCurrencySymbol()
    {
        // NegCurrency formats its options with this value, so index 0 gives the locale symbol.
        int selectedIndex = m_currencyObj.getSelectedIndex();
        return getCurrencySymbol( selectedIndex );
    }

    // scale choice list
    private Scale m_scaleObj;
    /**
     * The option index equals the ViewFormat scale factor, from 0 for None to 5 for Quadrillions.
     */
    private static class Scale extends ThinChoice
    {
        Scale( NumberSection parent )
        {
            super( "nmSc", parent );
            for( int i = 0; i < scaleList.length; i++ )
                addOption( scaleList[i] );
            parent.addChild( this );
        }

        void init( BaseViewFormat viewFormat )
        {
            super.init(); // reset status

            if( viewFormat == null )
                return;
            setSelectedIndex( viewFormat.getScaleFactor() );
            setModified( false );
        }

        void apply( BaseViewFormat viewFormat )
        {
            if( viewFormat != null )
            {
                viewFormat.setScaleFactor( getSelectedIndex() );
            }
        }

        private static final String[] scaleList =
        { "None", "Thousands", "Millions", "Billions", "Trillions", "Quadrillions" }; // NON-NLS-5
    }
    public ThinChoice getScaleObj() { return m_scaleObj; }


    // scale mark check box
    private ScaleMark m_scaleMarkObj;
    /**
     * Check box for showing the scale letter; its label and the symbol it writes both follow the
     * selected scale.
     */
    private static class ScaleMark extends ThinCheckBox implements PropertyChangeListener
    {
        ScaleMark( NumberSection parent )
        {
            super( "nmScMk", parent );

            _parent = parent;
            updateLabel();
            parent.addChild( this );
        }

        void init( BaseViewFormat viewFormat )
        {
            super.init(); // clear status

            if( viewFormat == null )
                return;
            boolean check = false;
            // Checked when the current scale factor has a non-empty scale-down symbol; factor 0 is
            // never checked.
            switch( viewFormat.getScaleFactor() )
            {
                case 0:
                    check = false;
                    break;
                case 1:
                    check = viewFormat.getScaleDownThousandsSymbol().length() > 0;
                    break;
                case 2:
                    check = viewFormat.getScaleDownMillionsSymbol().length() > 0;
                    break;
                case 3:
                    check = viewFormat.getScaleDownBillionsSymbol().length() > 0;
                    break;
                case 4:
                    check = viewFormat.getScaleDownTrillionsSymbol().length() > 0;
                    break;
                case 5:
                    check = viewFormat.getScaleDownQuadrillionsSymbol().length() > 0;
                    break;
            }
            setChecked( check );
            setModified( false );
        }

        void apply( BaseViewFormat viewFormat )
        {
            if( viewFormat == null )
                return;
            boolean checked = isChecked();
            // Uses the scale choice's current selection, not the format's factor, so only the
            // symbol for the chosen scale is written; None writes nothing.
            switch( _parent.getScaleObj().getSelectedIndex() )
            {
                case 0: // none
                    break;

                case 1: // Thousands
                    // A checked mark writes the __sym_locale__ marker and an unchecked one writes
                    // ""; init only tests for non-empty text.
                    if( checked )
                        viewFormat.setScaleDownThousands( "__sym_locale__" );
                    else
                        viewFormat.setScaleDownThousands( "" );
                    break;

                case 2: // Millions
                    if( checked )
                        viewFormat.setScaleDownMillions( "__sym_locale__" );
                    else
                        viewFormat.setScaleDownMillions( "" );
                    break;

                case 3: // Billions
                    if( checked )
                        viewFormat.setScaleDownBillions( "__sym_locale__" );
                    else
                        viewFormat.setScaleDownBillions( "" );
                    break;

                case 4: // Trillions
                    if( checked )
                        viewFormat.setScaleDownTrillions( "__sym_locale__" );
                    else
                        viewFormat.setScaleDownTrillions( "" );
                    break;

                case 5: // Quadrillions
                    if( checked )
                        viewFormat.setScaleDownQuadrillions( "__sym_locale__" );
                    else
                        viewFormat.setScaleDownQuadrillions( "" );
                    break;
            }
        }

        public void propertyChange( PropertyChangeEvent evt )
        {
            // Relabels only when the event comes from the scale choice.
            if( evt.getSource() == _parent.getScaleObj() )
                updateLabel();
        }

        public void setLocale( java.util.Locale locale )
        {
            super.setLocale( locale );
            updateLabel();
        }

        private void updateLabel()
        {
            String label = getLabel( _parent.getScaleObj().getSelectedIndex() );
            setRawText( label );
        }

        String getLabel( int index )
        {
            // Index 0 has no text; other rows look up the sentence as a resource key and insert
            // the looked-up letter, wrapped in single quotes, through MessageFormat. E.g. index 2
            // uses the key "Show 'M' for millions" and the letter key "M".
            String label = scaleMarkList[index][0];
            if( index > 0 )  // no need to convert text for 0th entry
            {
                label = _parent.getResourceString( label );
                String[] args = new String[1];
                args[0] = _parent.getResourceString( scaleMarkList[index][1] );
                args[0] = new StringBuffer( "'" ).append(args[0]) .append( "'" ).toString();
                label = MessageFormat.format( label, args );
            }

            return label;
        }

        /**
         * Rows indexed by scale factor: the resource key of the label and the resource key of the
         * letter.
         */
        private static final String[][] scaleMarkList =
        {
        { "" }, // NON-NLS-1
        { "Show 'K' for thousands", "K" }, // NON-NLS-1-2
        { "Show 'M' for millions", "M" }, // NON-NLS-1-2
        { "Show 'B' for billions", "B" }, // NON-NLS-1-2
        { "Show 'T' for trillions", "T" }, // NON-NLS-1-2
        { "Show 'Q' for quadrillions", "Q" } // NON-NLS-1-2
        };

        private NumberSection _parent;
    }
    public ThinCheckBox getScaleMarkObj() { return m_scaleMarkObj; }

    /**
    * get the label of the scale mark check box according selected index
    */
    public String getScaleMarkLabel( int selectedIndex )
    {
        String scaleLabel = m_scaleMarkObj.getLabel( selectedIndex );
        // The label comes back without its mnemonic marker, via StringUtils.stripMnemonic.
        return StringUtils.stripMnemonic( scaleLabel );
    }

    // use thousands separator
    private Thousand m_thousandObj;
    private static class Thousand extends ThinCheckBox
    {
        Thousand( NumberSection parent )
        {
            super( "nmTh", parent );

            _parent = parent;
            updateLabel();
            parent.addChild( this );
        }

        void init( BaseViewFormat viewFormat )
        {
            super.init(); // clear status

            if( viewFormat == null )
                return;
            // Any separator other than '\0' counts as checked.
            boolean check = viewFormat.getThousandSeparator() != '\0';
            setChecked( check );
            setModified( false );
        }

        void apply( BaseViewFormat viewFormat )
        {
            if( viewFormat == null )
                return;
            if( isChecked() )
            {
                DecimalFormatSymbols decimalSymbol;
                if( getLocale() != null )
                    decimalSymbol = new DecimalFormatSymbols( getLocale() );
                else
                    decimalSymbol = new DecimalFormatSymbols();
                viewFormat.setThousandSeparator( '0' );
            }
            else
                viewFormat.setThousandSeparator( '\0' );
        }

        public void setLocale( java.util.Locale locale )
        {
            super.setLocale( locale );
            updateLabel();
        }

        private void updateLabel()
        {
            // The label is the Separator resource followed by the locale's grouping separator in
            // parentheses, e.g. " (,) " for a comma locale.
            String label = _parent.getResourceString( "Separator" );
            DecimalFormatSymbols decimalFormatSymbols;
            if( getLocale() != null )
                decimalFormatSymbols = new DecimalFormatSymbols( getLocale() );
            else
                decimalFormatSymbols = new DecimalFormatSymbols();
            label = new StringBuffer( label ) .append( " (" ).append(decimalFormatSymbols.getGroupingSeparator()).append( ") " ) .toString();
            setRawText( label );
        }

        private NumberSection _parent;
    }
    public ThinCheckBox getThousandObj() { return m_thousandObj; }

    // customer number format string
    private Custom m_customObj;
    private static class Custom extends ThinTextInput
    {
        Custom( NumberSection parent )
        {
            super( "nmCust" );
            _parent = parent;
            parent.addChild( this );
        }

        void init( UIFormat uiFormat, BaseViewFormat viewFormat )
        {
            super.init();

            // A UIFormat takes precedence, and its stored string is shown whatever the category.
            if( uiFormat != null )
            {
                setText( uiFormat.getNumberOrDateFormatString() );
                setModified( false );
            }
            else if( viewFormat != null )
            {
                // Without a UIFormat, the format first gets this control's number format type, and
                // the text appears only when the category is Custom.
                viewFormat.setNumberFormatType( getNumberFormatType() );
                if( _parent.getNumberCategory() == 5/*Custom*/ )
                    setText( viewFormat.getNumberFormatString() );
                else
                    setText( "" ); // NON-NLS-1
                setModified( false );
            }
        }

        public boolean isValid()
        {
            // Null or empty text is valid; otherwise a new ViewFormat checks the string against
            // the current number format type, and the result is kept for
            // populateComponentMessageData.
            _isValid = true;
            String tmp = getText();
            if(( tmp != null ) && ( tmp.length() > 0 ))
            {
                ViewFormat viewFormat = new ViewFormat();
                _isValid = viewFormat.validateFormatString( tmp, getNumberFormatType() );
            }
            return( _isValid );
        }

        public void populateComponentMessageData( RenderingContext arg, BIMessageData client )
        {
            if( !_isValid )
            {
                // reset _isObjectValid as everytime when we encounter it
                // it can only means we generates the error
                _isValid = true;

                // we need to generate error here
                BIMessage msg = new BIMessage();

                // The error points at this control's event origin and uses the NumberFormatError
                // texts, so each failed isValid is reported once.
                msg.setError( getEventOrigin(),
                                    getResourceString( "NumberFormatError" ),
                                    null,
                                    getResourceString( "NumberFormatErrorLinkText" ),
                                    null );
                client.addMessage( msg );
            }
            super.populateComponentMessageData( arg, client );
        }

        void apply( UIFormat uiFormat, BaseViewFormat viewFormat )
        {
            if( uiFormat != null )
                uiFormat.setNumberOrDateFormatString( getText() );
            if( viewFormat != null )
            {
                // The ViewFormat is rebuilt from the text and the current number format type.
                viewFormat.initWithString( getText(), getNumberFormatType() );
            }
        }
        
        public void setNumberFormatType( int nNumberFormatType )
        {
            m_numberFormatType = nNumberFormatType;
        }

        public int getNumberFormatType()
        {
            return m_numberFormatType;
        }

        /**
         * Stays 1 until setNumberFormatType changes it.
         */
        int m_numberFormatType = 1;

        private NumberSection _parent;

        private boolean _isValid = true;
    }
    public ThinTextInput getCustomObj() { return m_customObj; }
}
