package oracle.dss.graph;

import java.awt.Font;
import java.text.ChoiceFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;
import java.util.Vector;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.DataAccess;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;

/**
 * <p> This is the public interface for the Graph View, which displays graphical views of data.
 */
public class Graph extends Dataview
		        implements UIGraph, DataviewAttributes, ExportableGraph {

    // pfj plot, frame, and jewels
    protected PFJ       m_pfj;

    /**
     * Also returned as the DataFilter from getDataFilter; setScatterDataModel dereferences it, so
     * it must be set before that is called.
     */
    protected DataCallback m_dataCallback;

    /**
     * This font is used when displaying NotEnoughDataMessages
     */
    protected Font    m_dataErrorFont = null;

    /**
     * Some parameters associated with the insufficient data font in graphs.
     */
    protected boolean d_dataErrorFontBold;
    protected boolean d_dataErrorFontItalic;
    protected int     d_dataErrorFontSize;
    /**
     * The d_dataErrorFont fields are read only when the default data error font is built.
     */
    protected String  d_dataErrorFontTypeface;

    /**
     * Attribute IDs of the time axis date formats, indexed by time axis element.
     */
	protected static final int[] ATTR_TIMEAXISDATEFORMAT =
	{
        21,
		22,
		23,
		24,
        25
	};

    /**
     * Keep an instance of our localized strings for the
     * message box
     */
    private ResourceBundle localStrings = null;

	/**
	 * The default scatter datamodel for a graph view
	 */
	protected int m_scatterDataModel = 0;

    /**
     * The maximum bar width, starting from the default value
     */
    protected int m_maxBarWidth = d_maxBarWidth;


    /**
     * Override setSwapAllowed
     */
    public void setSwapAllowed(boolean swap) {
        // Read before the change so listeners receive the previous value together with the new
        // one.
        boolean oldSwapAllowed = getPagingControl().isSwapAllowed();
        getPagingControl().setSwapAllowed(swap);
        firePropertyChange(this, "SwapAllowed",
                    new Boolean(oldSwapAllowed), new Boolean(swap));

    }

    /**
     * Override isSwapAllowed
     */
    public boolean isSwapAllowed() {
        return getPagingControl().isSwapAllowed();
    }

    /**
     * Override setLayerMetaLongLabelSupported
     */
    protected void setLayerMetaLongLabelSupported(boolean supported) {
        super.setLayerMetaLongLabelSupported(supported);
    }


    // This is a callback to handle cases where there's not enough data to graphically represent the data
    public void notEnoughData(NotEnoughData neData) {
        String[] nedMessage = null;
        MessageFormat messageForm = new MessageFormat("");

        // The locale has to be set before any pattern is applied, because MessageFormat builds the
        // subformats of a pattern with the locale current at applyPattern time; subformats created
        // earlier keep the old locale.
        messageForm.setLocale( getLocale() );
        // Choice limits for the unit word: counts below 2 but not below 1 pick the second name,
        // counts below 1 pick the first, and 2 or more pick the third. With {plural, singular,
        // plural} a count of 0 reads "columns", 1 reads "column" and 3 reads "columns".
        double[]  numData = {0.0, 1.0, 2.0};

        // Set the message to be displayed based on the number of rows & cols returned.
        switch (neData.insufficientDataCondition) {
        case 1: // not enough columns
            getErrorHandler().log("insufficient data: not enough columns",
                                  this.getClass().getName(),
                                  "void notEnoughData(NotEnoughData neData)");

            nedMessage = new String[3];
            nedMessage[0] = getIntlString("insufficient columns", localStrings);

            String pluralCols  = getIntlString("columns", localStrings);
            String[] colNames =  { pluralCols, getIntlString("column", localStrings), pluralCols };
            ChoiceFormat choiceForm = new ChoiceFormat(numData, colNames);

            String pattern = getIntlString("required data", localStrings);
            messageForm.applyPattern(pattern);
            Format[] formats = {NumberFormat.getInstance(getLocale()), choiceForm};
            // setFormats assigns formats in the order the format elements appear in the pattern,
            // not by argument index, so the localized "required data" and "provided data" patterns
            // must put the count element before the unit-word element.
            messageForm.setFormats(formats);

            Integer  num = new Integer(neData.requiredColumnCount);
            // The same count is passed twice: one argument is printed as a locale number, the
            // other selects singular or plural through the ChoiceFormat. Example: a required count
            // of 1 gives the number "1" and the word "column".
            Object[] messageArgs = {num, num};
            nedMessage[1] = messageForm.format(messageArgs);

            pattern = getIntlString("provided data", localStrings);
            messageForm.applyPattern(pattern);
            // applyPattern replaces the formats set for the previous pattern, so they are set
            // again for the "provided data" pattern; without this the second line would use only
            // what the pattern text itself declares.
            messageForm.setFormats(formats);

            num = new Integer(neData.actualColumnCount);
            messageArgs = new Object[] {num, num};
            nedMessage[2] = messageForm.format(messageArgs);
            break;

        case 2: // not enough rows
            getErrorHandler().log("insufficient data: not enough rows",
                                  this.getClass().getName(),
                                  "void notEnoughData(NotEnoughData neData)");

            nedMessage = new String[3];
            nedMessage[0] = getIntlString("insufficient rows", localStrings);

            String pluralRows = getIntlString("rows", localStrings);
            String[] rowNames = {pluralRows, getIntlString("row", localStrings), pluralRows};
            choiceForm = new ChoiceFormat(numData, rowNames);

            pattern = getIntlString("required data", localStrings);
            messageForm.applyPattern(pattern);
            formats = new Format[] {NumberFormat.getInstance(getLocale()), choiceForm};
            messageForm.setFormats(formats);

            num = new Integer(neData.requiredRowCount);
            messageArgs = new Object[] {num, num};
            nedMessage[1] = messageForm.format(messageArgs);

            pattern = getIntlString("provided data", localStrings);
            messageForm.applyPattern(pattern);
            messageForm.setFormats(formats);

            num = new Integer(neData.actualRowCount);
            messageArgs = new Object[] {num, num};
            nedMessage[2] = messageForm.format(messageArgs);
            break;

        case 3: // not enough rows and columns
            getErrorHandler().log("insufficient data: not enough columns and rows",
                                  this.getClass().getName(),
                                  "void notEnoughData(NotEnoughData neData)");

            // Seven lines: the rows block in 0 to 2, an empty separator line at 3, and the columns
            // block in 4 to 6. Rows are reported before columns here.
            nedMessage = new String[7];
            nedMessage[0] = getIntlString("insufficient rows", localStrings);

            pluralRows = getIntlString("rows", localStrings);
            rowNames = new String[] {pluralRows, getIntlString("row", localStrings), pluralRows};
            choiceForm = new ChoiceFormat(numData, rowNames);

            pattern = getIntlString("required data", localStrings);
            messageForm.applyPattern(pattern);
            formats = new Format[] {NumberFormat.getInstance(getLocale()), choiceForm};
            messageForm.setFormats(formats);

            num = new Integer(neData.requiredRowCount);
            messageArgs = new Object[] {num, num};
            nedMessage[1] = messageForm.format(messageArgs);

            pattern = getIntlString("provided data", localStrings);
            messageForm.applyPattern(pattern);
            messageForm.setFormats(formats);

            num = new Integer(neData.actualRowCount);
            messageArgs = new Object[] {num, num};
            nedMessage[2] = messageForm.format(messageArgs);

            nedMessage[3] = "";
            nedMessage[4] = getIntlString("insufficient columns", localStrings);

            pluralCols = getIntlString("columns", localStrings);
            colNames = new String[] {pluralCols, getIntlString("column", localStrings), pluralCols};
            choiceForm = new ChoiceFormat(numData, colNames);

            pattern = getIntlString("required data", localStrings);
            messageForm.applyPattern(pattern);
            formats = new Format[] {NumberFormat.getInstance(getLocale()), choiceForm};
            messageForm.setFormats(formats);

            num = new Integer(neData.requiredColumnCount);
            messageArgs = new Object[] {num, num};
            nedMessage[5] = messageForm.format(messageArgs);

            pattern = getIntlString("provided data", localStrings);
            messageForm.applyPattern(pattern);
            messageForm.setFormats(formats);

            num = new Integer(neData.actualColumnCount);
            messageArgs = new Object[] {num, num};
            nedMessage[6] = messageForm.format(messageArgs);
            break;

        default:
            // An unknown condition has no default text; the null array is still handed to the data
            // error text callback and, if that gives nothing usable, to the bad dog callback.
            nedMessage = null;

            getErrorHandler().log("unknown insufficient data condition",
                                  this.getClass().getName(),
                                  "void notEnoughData(NotEnoughData neData)");
            break;
        }


        // give a chance for the client application to replace the NED message

        DataErrorTextCallback callback = getDataErrorTextCallback();

        if (callback != null) {

            // The callback receives the default lines, or null for an unknown condition, and may
            // return a replacement.
            String[] callbackText = callback.getDataErrorText(nedMessage, neData);

            if (callbackText != null) {
                boolean anyNonNull = false;

                // Stops at the first non-null entry; one non-null string is enough to accept the
                // whole array, including any null entries it still holds.
                for (int i = 0; i < callbackText.length && !anyNonNull; i++)
                    if (callbackText[i] != null)
                        anyNonNull = true;

                if (anyNonNull) {
                    // if the callback returned something, use it
                    nedMessage = callbackText;
                } else
                    // the callback returned all nulls - output an error message and ignore the result
                    getErrorHandler().log("DataErrorTextCallback returned only null strings",
                                          this.getClass().getName(),
                                          "void notEnoughData(NotEnoughData neData)");
            } else
                // the callback returned a null array - output an error message and ignore the result
                getErrorHandler().log("DataErrorTextCallback returned null array",
                                      this.getClass().getName(),
                                      "void notEnoughData(NotEnoughData neData)");
        }

        // Reached in every case, so the message set here is the default text, the callback text,
        // or null.
        getGraphBadDogCallback().setNotEnoughDataMessage(nedMessage);
    }


    /**
     * Is "group series tooltip" supported for the given edge?
     * @return boolean
     *    <BR/> <code>false</code> if the edge has more than one layer.
     *    <BR/> <code>true</code> if the edge has no layers.
     *    <BR/> <code>true</code> if the first slice has a measure member,
     *                            else <code>false</code>.
     *    <BR/> <code>false</code> if the data cannot be read.
     */
    public boolean isGroupSeriesTooltipSupported(int edge) {
        DataAccess m_dataAccess = getGraphModel().getDataAccess();

        // A missing data access or a negative edge gives false without reading any data.
        if (m_dataAccess != null && edge >= 0)  {
            try {
                // More than one layer always gives false and no layers always gives true; only a
                // single-layer edge reaches the measure test below.
                if (m_dataAccess.getLayerCount(edge) > 1) {
                    // more than one layer on this edge: no tooltips
                    return false;
                } else if (m_dataAccess.getLayerCount(edge) == 0) {
                    return true;
                }

                // Only the first slice of the edge is examined, and the answer applies to the
                // whole edge.
                QDR firstSliceQDR = m_dataAccess.getSliceQDR(edge, 0, 0);
                if (firstSliceQDR != null) {
                    if (firstSliceQDR.getDimMember(firstSliceQDR.getMeasureDim()) != null) {
                        return true;
                    }
                }

                // no measure member in the first slice, don't provide tooltips
                return false;
            } catch (Exception ex) {
                // the data could not be read, don't use tooltips
            }
        }

        return false;
    }

    /**
     * Get the data filter associated with this graph widget.
     * @return DataFilter
     *     An interface to a class that specifies data server operations to be
     *     performed on the data returned from the data server.
     */
    public DataFilter getDataFilter() {
        // The data callback doubles as the filter, so this returns the same object that
        // setScatterDataModel updates.
        return m_dataCallback;
    }


    public void setMaxBarWidth( int width ) {
        // -1 is accepted alongside widths of 1 or more; 0 and other negatives are logged and leave
        // the field, the PFJ and the override flags unchanged.
        if( width < 1 && width != -1) {
            getErrorHandler().log("invalid maximum bar width",
                                  this.getClass().getName(),
                                  "void setMaxBarWidth(int width)");
            return;
        }
        m_maxBarWidth = width;
        getPFJ().setMaxBarWidth(width);
        // Only reached for accepted widths, after the field and the PFJ both hold the new value.
        setPropertyOverrideFlags( 12 );
    }

    public int getMaxBarWidth() {
        return m_maxBarWidth;
    }



    /**
     * Enables drilling in this graph view
     * @param   enabled boolean.  True, if drilling is enabled.
     */
    public void setDrillingEnabled( boolean enabled ) {

        super.setDrillingEnabled(enabled);
        // The PFJ is marked for recalculation after the superclass has stored the flag, so the
        // next layout reflects the drilling change.
        m_pfj.needRecalc();
    }

    /**
     * Dimension drilled on
     */
    private String m_drillDimension = null;

    /**
     * Specify the dimension upon which drilling will occur
     * @param   dim String.  The dimension name.
     */
    public void setDrillDimension( String dim) {
        m_drillDimension = dim;
    }

    /**
     * Query the dimension upon which drilling will occur
     * @return String The dimension name.
     */
    public String getDrillDimension() {
        return( m_drillDimension );
    }

    /**
     * The maximum allowable auto-fit font size for the axis tick labels.
     *@return The maximum allowable auto-size font.
     */
    public int getMaxTickLabelAutoFontSize() {
        return(m_pfj.getAxisTextAutofitMax());
    }

    public void setMaxTickLabelAutoFontSize( int size ) {
        // Each auto-fit bound is only checked to be at least 1; neither setter compares the
        // minimum with the maximum.
        if (size < 1)
        {
            getErrorHandler().log("invalid size",
                                  this.getClass().getName(),
                                  "void setMaxTickLabelAutoFontSize(int size)");
            return;
        }
        m_pfj.setAxisTextAutofitMax(size);
    }

    /**
     * The minimum allowable auto-fit font size for the axis tick labels.
     *@return The minimum allowable auto-size font.
     */
    public int getMinTickLabelAutoFontSize() {
        return(m_pfj.getAxisTextAutofitMin());
    }

    public void setMinTickLabelAutoFontSize( int size ) {
        if (size < 1)
        {
            getErrorHandler().log("invalid size",
                                  this.getClass().getName(),
                                  "void setMinTickLabelAutoFontSize(int size)");
            return;
        }
        m_pfj.setAxisTextAutofitMin(size);
    }

    /**
     * The number of legend series which are displayed in the hard
     * series legend.
     * @return number of series to display in hard legend.
     */
    public int getLegendSeriesCount() {
        return m_pfj.getLegendSeriesCount();
    }

    /**
     * Set the number of series labels that are displayed in the
     * legend.
     * @param count The number of series to display.
     */
    public void setLegendSeriesCount( int count ) {
        // 0 is a valid count; only negatives are rejected.
        if (count < 0)
        {
            getErrorHandler().log("invalid count",
                                  this.getClass().getName(),
                                  "void setLegendSeriesCount(int count)");
            return;
        }
        m_pfj.setLegendSeriesCount(count);
    }

    /**
     * The legend display range start index, if the legend can not display
     * all series at once.
     * @return The lowest series index index to be displayed currently.
     */
    public int getLegendSeriesStart() {
        return m_pfj.getLegendSeriesStart();
    }

    /**
     * Set the first series label index to be displayed when the
     * legend can display only a subset of the series at a time.
     * @param start  The index of the series to display first, from 0 to 10000.
     */
    public void setLegendSeriesStart( int start ) {
        // Both ends are inclusive, so 0 and 10000 are accepted while 10001 is logged and ignored.
        if (start < 0 || start > 10000) {
            getErrorHandler().log("invalid start",
                                  this.getClass().getName(),
                                  "void setLegendSeriesStart(int start)");
            return;
        }

        m_pfj.setLegendSeriesStart(start);
    }

    /**
     * The current state of the legend scrollbar.
     * @return The legend scroll state, from 0 to 2.
     */
    public int getLegendScrollbarPresence() {
        return m_pfj.getLegendScroll();
    }
    /**
     * Set whether or not the legend requires scrolling to display
     * all series labels.
     * @param present   The legend scroll state, from 0 to 2.
     */
    public void setLegendScrollbarPresence( int present ) {
        // Only 0, 1 and 2 are accepted; anything else is logged and the scroll state stays as it
        // was.
        if (present < 0 ||
            present > 2)
        {
            getErrorHandler().log("invalid presence",
                                  this.getClass().getName(),
                                  "void setLegendScrollbarPresence(int presence)");
            return;
        }
        m_pfj.setLegendScroll(present);
    }

    public void calculatePlacement()
    {
        // Runs the layout calculation without painting, so placement is available before the graph
        // is drawn.
        m_pfj.calcWithoutDrawing();
    }

    // Passes the error handler on to the PFJ as well
    public void addErrorHandler(ErrorHandler eh )
    {
       super.addErrorHandler(eh);

       // m_pfj may not exist yet; the handler then reaches only the superclass.
       if (m_pfj != null)
         m_pfj.setErrorHandler(eh);
    }

    public ViewStyle getComponentViewStyle (ComponentHandle componentHandle) {
        // Only page item handles have a style here; every other handle kind gets null.
        if (componentHandle instanceof PageItemComponentHandle) {
            return getGraphStyleManager()
                                .getMetadataStyle(this, null, getPagingControl().getViewStyle(),
                                                    2,
                                                    ((PageItemComponentHandle)componentHandle).getPageItem(),
                                                    0);
        } else {
            return null;
        }
    }

    public void applyViewStyle(ComponentHandle componentHandle, ViewStyle viewStyle) {
        DataAccess dataAccess = getGraphModel().getDataAccess();

        // Without data access the page item cannot be resolved, so the style is dropped silently.
        if (dataAccess == null) {
            // if we have no dataaccess, nothing to do
            return;
        }

        if (componentHandle instanceof PageItemComponentHandle) {
            try {
                QDR qdr =  dataAccess.getLayerQDR(2, ((PageItemComponentHandle)componentHandle).getPageItem(), 0);
                qdr.setTarget(new QDRMember(dataAccess.getLayerMetadata(2, ((PageItemComponentHandle)componentHandle).getPageItem(),
                                            "dimName").toString()));

                QDRDiscriminator discriminator = new QDRDiscriminator(qdr, 4);
                DiscriminatorRule rule = new DiscriminatorRule(discriminator, viewStyle);

                Vector ruleBundles = this.getGraphStyleManager().getBundles();
                // A manager without bundles gets a fresh vector, which only takes effect through
                // setBundles below.
                if (ruleBundles == null) {
                    ruleBundles = new Vector();
                }

                RuleBundle ruleBundle =  null;
                // All rules written here go into the first bundle; one is created when the list is
                // empty.
                if (ruleBundles.size() == 0) {
                    ruleBundle = new RuleBundle();
                    ruleBundles.addElement(ruleBundle);
                } else {
                    ruleBundle = (RuleBundle)ruleBundles.elementAt(0);
                }

                // if we've encountered this rule before, make sure we delete it
                for (int i = 0, count = ruleBundle.getCount(); i < count; i++) {
                    // Only the first rule equal to the new one is removed before the loop stops;
                    // the new rule is then appended at the end, so reapplying a style replaces the
                    // old rule instead of stacking copies.
                    if (ruleBundle.getRule(i) instanceof DiscriminatorRule &&
                        rule != null &&
                        (((DiscriminatorRule)ruleBundle.getRule(i)).equals(rule))) {
                        ruleBundle.removeRule(i);
                        break;
                    }
                }

                ruleBundle.addRule(rule);
                // The whole vector is handed back to the manager, which is what makes a newly
                // created vector or bundle take effect.
                this.getGraphStyleManager().setBundles(this, ruleBundles);

            } catch (Exception e) {
                // if we get an error there isn't much we can do, just return
                return;
            }
        }
    }

    public int getViewType() {
        return 1;
    }


    /**
     * Returns the font to be used for the data error message, which is displayed
     * when the chart is unable to display or represent the data it has received.
     * If no font has been set, a default font is created.
     *
     * @return   The <code>font</code> to be used for the data error message.
     */
    public Font getDataErrorFont() {
        // Created lazily from the d_dataErrorFont fields; after the first call, later changes to
        // those fields have no effect until null is passed to setDataErrorFont.
        if (m_dataErrorFont == null)
            m_dataErrorFont = _createDefaultDataErrorFont();

        return m_dataErrorFont;
    }

    /**
     * Sets the font to be used for the data error message, which is displayed
     * when the chart is unable to display or represent the data it has received.
     * A <code>null</code> font is logged and replaced by the default font.
     *
     * @param    font    The <code>font</code> to be used for the data error message.
     */
    public void setDataErrorFont(Font font) {
        // A null font is never stored, so getDataErrorFont never returns null after this.
        if (font == null) {
            // output an error message and set the font back to the default
            getErrorHandler().log("null DataErrorFont",
                                  this.getClass().getName(),
                                  "public void setDataErrorFont(Font font)");

            // set m_dataErrorFont to the default
            m_dataErrorFont = _createDefaultDataErrorFont();

        } else
            m_dataErrorFont = font;
    }

    /**
     * Sets the scatter data model and marks the data and the layout for recalculation.
     * @param dataModel the scatter data model
     */
    public void setScatterDataModel(int dataModel) {
        // The data callback must already exist. The model is passed on and the callback marked
        // dirty before the PFJ is asked to recalculate, so the recalculation follows the data
        // change.
        m_scatterDataModel = dataModel;
        m_dataCallback.setScatterDataModel(dataModel);
        m_dataCallback.setDirty(true);
        m_pfj.needRecalc();
    }

    /**
     * @return the scatter datamodel
     */
    public int getScatterDataModel() {
        return m_scatterDataModel;
    }

    /**
     * Create and return a font to be used to draw data error strings.  The font is
     * created using the d_dataErrorFont... variables.
     *
     * @return   the font created using Graph's dataErrorFont... variables
     */
    protected Font _createDefaultDataErrorFont() {
        // 0 is Font.PLAIN; with both flags set the style is BOLD | ITALIC, which is 3.
        int style = 0;
        if (d_dataErrorFontBold)
            style |= java.awt.Font.BOLD;
        if (d_dataErrorFontItalic)
            style |= java.awt.Font.ITALIC;

        // Typeface and size are taken from the fields as they are, with no checks here.
        return new Font(d_dataErrorFontTypeface, style, d_dataErrorFontSize);
    }


    /**
     * Returns true if a non-zero scatter data model is set and the graph type
     * is one of the scatter types 61, 62, 65 or 66, else false.
     * @return the state
     */
    public boolean isExcelOrDeskTop() {
       int graphType = getGraphType();
       // Both conditions are needed: with scatter model 0 the result is false for every graph
       // type.
       if(m_scatterDataModel != 0                                  &&
          (graphType == 61        ||
           graphType == 62          ||
           graphType == 65      ||
           graphType == 66))
        return true;

       return false;
    }


    /**
     * Set the date format for TimeAxis labels.
     * <BR>
     * The legal strings for each element are:<BR><BR>
     * <TABLE border = "0">
     * <TR>
     * <TD><B>YEAR</B>&nbsp; &nbsp;
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>YYYY</I><BR>
     * <I>Y,YYY</I><BR>
     * <I>YY</I><BR>
     * <I>&apos;YY</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>MONTH</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>Month</I><BR>
     * <I>Mon</I><BR>
     * <I>MM</I><BR>
     * <I>M</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>DAY</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>D</I><BR>
     * <I>Day</I><BR>
     * <I>DD</I><BR>
     * <I>Dy</I><BR>
     * <I>DS</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>HOUR</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>HH</I><BR>
     * <I>HH24</I><BR>
     * <I>HH:MI</I><BR>
     * <I>HH24:MI</I><BR>
     * <I>HH:MI:SS</I><BR>
     * <I>HH24:MI:SS</I>
     * </TD></TR><TR><TD><BR></TD></TR>
     * <TR><TD><B>QUARTER</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>Quarter</I><BR>
     * <I>Qtr</I><BR>
     * <I>Q</I>
     * </TD>
     * </TR>
     * </TABLE>
     *
     * @param    element    the dimension hierarchy level
     * @param    format     the format of the time axis date labels
     */
    public void setTimeAxisDateFormat(int element, String format) {
        // The element is checked first because it indexes ATTR_TIMEAXISDATEFORMAT below; an
        // out-of-range element would otherwise throw ArrayIndexOutOfBoundsException.
        if (!_isValidTimeAxisElement(element)) {
            getErrorHandler().log("invalid element",
                                  this.getClass().getName(),
                                  "public void setTimeAxisDateFormat(int element, " +
                                  "String format)");

            return;
        }

        // Null has to be rejected before the format check, which calls equals on the string.
        if (format == null) {
            getErrorHandler().log("null format",
                                  this.getClass().getName(),
                                  "public void setTimeAxisDateFormat(int element, " +
                                  "String format)");

            return;
        }

        if (!_isValidTimeAxisFormat(element, format)) {
            getErrorHandler().log("invalid format",
                                  this.getClass().getName(),
                                  "public void setTimeAxisDateFormat(int element, " +
                                  "String format)");

            return;
        }

        // call pfj.setTimeAxisDateFormat();
        m_pfj.setTimeAxisDateFormat(element, format);

        // Elements 0 to 4 map to attributes 21 to 25; for example element 3, hour, sets attribute
        // 24. Only reached after the PFJ has been given the format.
        setPropertyOverrideFlags( ATTR_TIMEAXISDATEFORMAT[element] );
    }

    /**
     * Get the date format for TimeAxis labels.
     * <BR>
     * The legal strings returned for each element are:<BR><BR>
     * <TABLE border = "0">
     * <TR>
     * <TD><B>YEAR</B>&nbsp; &nbsp;
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>YYYY</I><BR>
     * <I>Y,YYY</I><BR>
     * <I>YY</I><BR>
     * <I>&apos;YY</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>MONTH</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>Month</I><BR>
     * <I>Mon</I><BR>
     * <I>MM</I><BR>
     * <I>M</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>DAY</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>D</I><BR>
     * <I>Day</I><BR>
     * <I>DD</I><BR>
     * <I>Dy</I><BR>
     * <I>DS</I>
     * </TD>
     * <TR><TD><BR></TD></TR>
     * <TR><TD><B>HOUR</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>HH</I><BR>
     * <I>HH24</I><BR>
     * <I>HH:MI</I><BR>
     * <I>HH24:MI</I><BR>
     * <I>HH:MI:SS</I><BR>
     * <I>HH24:MI:SS</I>
     * </TD></TR><TR><TD><BR></TD></TR>
     * <TR><TD><B>QUARTER</B></TD>
     * <TD><I>AUTO</I><BR>
     * <I>NONE</I><BR>
     * <I>Quarter</I><BR>
     * <I>Qtr</I><BR>
     * <I>Q</I>
     * </TD>
     * </TR>
     * </TABLE>
     *
     * @param    element    the dimension hierarchy level
     *
     * @return   the format of the time axis date labels, or NONE for an invalid element
     */
    public String getTimeAxisDateFormat(int element) {
        if (!_isValidTimeAxisElement(element)) {
            getErrorHandler().log("invalid element",
                                  this.getClass().getName(),
                                  "public String getTimeAxisDateFormat(int element)");

            // "NONE" is also a valid stored format, so callers cannot tell an invalid element from
            // one whose format is NONE.
            return "NONE";
        }

        return m_pfj.getTimeAxisDateFormat(element);
    }

    /**
     * Returns <code>true</code> if the element value is one of the five
     * time axis levels (0 to 4), else returns <code>false</code>.
     */
    private boolean _isValidTimeAxisElement(int element) {
        // Quarter is element 4, after hour, not between year and month; ATTR_TIMEAXISDATEFORMAT
        // and the format switches use the same numbering.
        switch(element) {
            case 0: // year
            case 1: // month
            case 2: // day
            case 3: // hour, minute, second
            case 4: // quarter
                return true;

            default:
                return false;
        }
    }

    /**
     * Returns <code>true</code> if the format, given the element, is valid.
     */
    private boolean _isValidTimeAxisFormat(int element, String format) {
        // Matching is exact and case-sensitive: "Month" and "MM" are different month formats, and
        // "month" is rejected. The format must not be null.
        switch(element) {
            case 0:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("YYYY") &&
                    !format.equals("Y,YYY") &&
                    !format.equals("YY") &&
                    !format.equals("'YY"))
                    return false;
                else
                    return true;

            case 1:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("Month") &&
                    !format.equals("Mon") &&
                    !format.equals("MM") &&
					!format.equals("M"))
                    return false;
                else
                    return true;

            case 2:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("D") &&
                    !format.equals("Day") &&
                    !format.equals("DD") &&
                    !format.equals("Dy") &&
					!format.equals("DS"))
                    return false;
                else
                    return true;

            case 3:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("HH") &&
                    !format.equals("HH24") &&
                    !format.equals("HH:MI") &&
                    !format.equals("HH24:MI") &&
                    !format.equals("HH:MI:SS") &&
                    !format.equals("HH24:MI:SS"))
                    return false;
                else
                    return true;

            case 4:
                if (!format.equals("AUTO") &&
                    !format.equals("NONE") &&
                    !format.equals("Quarter") &&
					!format.equals("Qtr") &&
                    !format.equals("Q"))
                    return false;
                else
                    return true;

            default:
                return false;
        }
    }

    /**
     * Convert the format to a string constant.
     * @param element the dimension hierarchy level
     * @param format the format
     * @return the string constant, or null if the format is unknown
     */
    private static String _convertTimeAxisFormatToString(int element, String format) {
        // The accepted strings per element must stay in step with _isValidTimeAxisFormat; a format
        // valid there but missing here falls through to null. An element outside 0 to 4 also
        // returns null, and the format must not be null.
        switch(element) {
            case 0:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("YYYY"))
                    return "YEAR_LONG";
                else if (format.equals("Y,YYY"))
                    return "YEAR_LONG_WITH_COMMA";
                else if (format.equals("YY"))
                    return "YEAR_SHORT";
                else if (format.equals("'YY"))
                    return "YEAR_SHORT_WITH_APOSTROPHE";
                break;

            case 1:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("Month"))
                    return "MONTH_LONG";
                else if (format.equals("Mon"))
                    return "MONTH_SHORT";
                else if (format.equals("MM"))
                    return "MONTH_NUMBER";
                else if (format.equals("M"))
                    return "MONTH_SINGLE_LETTER";
                break;

            case 2:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("D"))
                    return "DAY_OF_WEEK_NUMBER";
                else if (format.equals("Day"))
                    return "DAY_OF_WEEK";
                else if (format.equals("DD"))
                    return "DAY_OF_MONTH";
                else if (format.equals("Dy"))
                    return "DAY_OF_WEEK_ABBR";
                else if (format.equals("DS"))
                    return "DAY_SINGLE_LETTER";
                break;

            case 3:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("HH"))
                    return "HOUR";
                else if (format.equals("HH24"))
                    return "HOUR24";
                else if (format.equals("HH:MI"))
                    return "HOUR_MINUTE";
                else if (format.equals("HH24:MI"))
                    return "HOUR24_MINUTE";
                else if (format.equals("HH:MI:SS"))
                    return "HOUR_MINUTE_SECOND";
                else if (format.equals("HH24:MI:SS"))
                    return "HOUR24_MINUTE_SECOND";
                break;

            case 4:
                if (format.equals("AUTO"))
                    return "AUTOMATIC";
                else if (format.equals("NONE"))
                    return "NONE";
                else if (format.equals("Quarter"))
                    return "QUARTER_LONG";
                else if (format.equals("Qtr"))
                    return "QUARTER_SHORT";
                else if (format.equals("Q"))
                    return "QUARTER_SINGLE_LETTER";
                break;
        }

        return null;
    }

}
