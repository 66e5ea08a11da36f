/*
 * Turns the grid view's current selection into a rule discriminator and uses it to create or
 * update formats in the view's format model: number formats, style formats and stoplight formats
 * with bad and good thresholds. Each apply path builds the discriminator from the selected handle,
 * asks the shared FormatModel for its most recent format of a given type, merges into that format
 * when the discriminators are equal, and otherwise creates a new one. The model's applyFormat gets
 * the format only when it is new, and null when an existing format was changed in place. Stoplight
 * paths also look up measure datatypes so the threshold strings can be checked and parsed. Smaller
 * helpers read measure names from DataAccess and turn a Color into a hex string.
 */
package oracle.dss.gridView;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ColumnRangeComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DataRangeComponentHandle;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.RowRangeComponentHandle;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.SliceOutOfRangeException;

public class GridViewFormatUtils 
{
    // valid Metadata types
    private static final String dimNameType = "dimName";
    /**
     * getAllMembers passes this metadata type to getMemberMetadata; dimNameType is both the type
     * value getMeasures compares against and the layer metadata key it reads.
     */
    private static final String memberNameType = "value";

    public static Discriminator getStoplightDiscriminator(GridViewCommon gridView)
    {
        // Null here means no supported handle is selected, or a range has no locations.
        Discriminator qdrDisc = getQDRDiscriminator(gridView);
        // The fallback QDR takes no arguments, so this method never returns null and callers
        // always have a discriminator to set on a format.
        if (qdrDisc == null)
            qdrDisc = new QDRDiscriminator(new QDR(), 4);
        return qdrDisc;
    }

    public static FormatModel getFormatModel(GridViewCommon gridView)
    {
        // The ASFormatModel is created once and stored on the view, so later calls and every
        // helper here work on the same model and see its last formats.
        if (gridView.getFormatModel() == null)
            gridView.setFormatModel(new ASFormatModel(gridView));
        return gridView.getFormatModel();
    }

    protected static RuleBundle getRuleBundle(UIBundle manager)
    {
        // A bundle created here is not set on the manager, so edits to it last only if the caller
        // stores it.
        RuleBundle ruleBundle = manager.getUIBundle();
        if (ruleBundle == null)
            ruleBundle = new RuleBundle();
        return ruleBundle;
    }

    public static void applyFormat(GridViewCommon gridView, Mergeable mergeable)
    {
        // Nothing is applied without a selection, and a Mergeable that is neither a ViewStyle nor
        // a ViewFormat is ignored.
        Discriminator qdrDisc = getQDRDiscriminator(gridView);
        if (qdrDisc != null)
        {
            // ViewStyle is tested first, so style changes go to the databody style manager and
            // number formats go to the format manager.
            if (mergeable instanceof ViewStyle)
                applyFormat(gridView, gridView.getGridViewDatabodyStyleManager(), qdrDisc, mergeable);
            else if (mergeable instanceof ViewFormat)
                applyFormat(gridView, gridView.getGridViewFormatManager(), qdrDisc, mergeable);
        }
    }

    /**
     * Merges one ViewFormat or ViewStyle into the format for the given discriminator, or creates a
     * selection format when the last one does not match.
     */
    public static void applyFormat(GridViewCommon gridView, UIBundle manager, Discriminator qdrDisc, Mergeable mergeable)
    {
        UIFormat lastFormat;
        FormatModel formatModel = getFormatModel(gridView);
        // Header style managers look up the last format of type 1 and all other managers type 4;
        // the same split picks a header or plain selection format below when nothing matches.
        if (manager instanceof GridViewHeaderStyleManager)
            lastFormat = GridViewFormatUtils.findLastFormat(gridView, qdrDisc, 1);
        else
            lastFormat = GridViewFormatUtils.findLastFormat(gridView, qdrDisc, 4);
        boolean isNew = false;
        if (lastFormat != null)
        {
            // the mergeable type records whether a format, a style or both have been merged
            if (lastFormat.getMergeableType() == 1 && mergeable instanceof ViewFormat)
            {
                lastFormat.setMergeableType(3);
                lastFormat.setViewFormat((ViewFormat) mergeable);
            }
            else if (lastFormat.getMergeableType() == 2 && mergeable instanceof ViewStyle)
            {
                lastFormat.setMergeableType(3);
                lastFormat.setViewStyle((ViewStyle) mergeable);
            }
            else if (mergeable instanceof ViewFormat)
                lastFormat.getViewFormat().merge(mergeable);
            else if (mergeable instanceof ViewStyle)
            {
                ViewStyle vs = (ViewStyle) mergeable;
                // this could be a toggle: deal with it here
                if (vs.isFontBold())
                    vs.setFontBold(!lastFormat.getViewStyle().isFontBold());
                else if (vs.isFontItalic())
                    vs.setFontItalic(!lastFormat.getViewStyle().isFontItalic());
                else if (vs.isUnderline())
                    vs.setUnderline(!lastFormat.getViewStyle().isUnderline());
                lastFormat.getViewStyle().merge(vs);
            }
        }
        else
        {
            // A new format is needed when there is no last format or its discriminator differs
            // from this one.
            isNew = true;
            if (manager instanceof GridViewHeaderStyleManager)
                lastFormat = formatModel.createHeaderSelectionFormat();
            else
                lastFormat = formatModel.createSelectionFormat();
            lastFormat.setDiscriminator(qdrDisc);
            if (mergeable instanceof ViewFormat)
            {
                lastFormat.setViewFormat((ViewFormat) mergeable);
                // Type 2 marks a format made from a ViewFormat; a format made from a ViewStyle
                // keeps the type it was created with.
                lastFormat.setMergeableType(2);
            }
            else if (mergeable instanceof ViewStyle)
            {
                lastFormat.setViewStyle((ViewStyle) mergeable);
            }
        }
        // This runs for both branches, and the category is computed from the incoming ViewFormat,
        // not from the merged result.
        if (mergeable instanceof ViewFormat)
            setNumberOrDateCategory(gridView, (ViewFormat) mergeable, lastFormat);
        // A newly created format is passed to the model; a format changed in place is signalled
        // with null.
        formatModel.applyFormat(isNew ? lastFormat : null);
    }

    // look for a format in the model that meets the criteria
    // 1) same discriminator
    // if a format can't be found, null is returned
    public static UIFormat findLastFormat(GridViewCommon gridView, Discriminator qdrDisc, int formatType)
    {
        // A caller may pass null to use the selection's discriminator.
        if (qdrDisc == null)
            qdrDisc = getQDRDiscriminator(gridView);

        if (qdrDisc != null)
        {
            FormatModel formatModel = getFormatModel(gridView);
            // Only the model's single most recent format of this type is checked, so an older
            // format with the same discriminator is not found and the apply paths create another
            // one.
            UIFormat lastFormat = formatModel.getLastFormat(formatType);
            if (lastFormat != null)
            {
                // The format is returned only when its discriminator equals the given one; a
                // different discriminator gives null.
                if (lastFormat.getDiscriminator().equals(qdrDisc))
                    return lastFormat;
            }
        }
        return null;
    }

    /* Sets the number or date category of the format based on the
     * number type of the view format and the measure data type. */
    public static void setNumberOrDateCategory(GridViewCommon gridView, ViewFormat viewFormat, UIFormat format)
    {
        // A null ViewFormat, or one with nothing overridden, leaves the format's category as it
        // is.
        if (viewFormat != null && viewFormat.isAnythingOverridden())
        {
            // dataType is not assigned below, so the null branch of each group decides: number
            // type 1 gives 48, type 2 gives 64 and any other type gives 32.
            String dataType = null;

            if (viewFormat.getNumberType() == 1)
            {
                if (dataType == null)
                    format.setNumberOrDateCategory(48);
                else if (dataType.equals("Double"))
                    format.setNumberOrDateCategory(63);
                else
                    format.setNumberOrDateCategory(32);
            }
            else if (viewFormat.getNumberType() == 2)
            {
                if (dataType == null)
                    format.setNumberOrDateCategory(64);
                else if (dataType.equals("Double"))
                    format.setNumberOrDateCategory(79);
                else
                    format.setNumberOrDateCategory(32);
            }
            else
            {
                if (dataType == null)
                    format.setNumberOrDateCategory(32);
                else if (dataType.equals("Double"))
                    format.setNumberOrDateCategory(47);
                else
                    format.setNumberOrDateCategory(32);
            }
        }
    }

    public static void applyFormat(GridViewCommon gridView, UIFormat uiFormat)
    {
        // The passed format's discriminator is replaced with the selection's, or with the
        // empty-QDR fallback, before the lookup.
        Discriminator qdrDisc = getStoplightDiscriminator(gridView);
        uiFormat.setDiscriminator(qdrDisc);

        FormatModel formatModel = getFormatModel(gridView);
        boolean isNewFormat;
        // Type 4 is used here for every format, header formats included.
        UIFormat lastFormat = GridViewFormatUtils.findLastFormat(gridView, qdrDisc, 4);
        if (lastFormat == null)
        {
            isNewFormat = true;
            // With no match, the caller's own UIFormat object becomes the new format handed to the
            // model.
            lastFormat = uiFormat;
        }
        else
        {
            isNewFormat = false;
            ViewFormat viewFormat = uiFormat.getViewFormat();
            // Only overridden parts are merged, so an empty view format or style leaves the stored
            // one alone. Merging a format into a style-only format (type 1), or a style into a
            // format-only one (type 2), marks it as holding both (type 3).
            if (viewFormat.isAnythingOverridden())
            {
                lastFormat.getViewFormat().merge(viewFormat);

                if (lastFormat.getMergeableType() == 1)
                    lastFormat.setMergeableType(3);

                setNumberOrDateCategory(gridView, viewFormat, lastFormat);
            }
            // The negative-red flag is copied every time, even when neither the view format nor
            // the style has overrides.
            lastFormat.setNegativeRed(uiFormat.isNegativeRed());
            ViewStyle viewStyle = uiFormat.getViewStyle();
            if (viewStyle.isAnythingOverridden())
            {
                lastFormat.getViewStyle().merge(viewStyle);

                if (lastFormat.getMergeableType() == 2)
                    lastFormat.setMergeableType(3);
            }
        }
        formatModel.applyFormat(isNewFormat ? lastFormat : null);
    }

    // Apply a Stoplight format based on 1 condition:
    // If the format does not exist, create it.  If the type has changed, recreate it.
    public static String []applyStoplightFormat(GridViewCommon gridView, String badValue, String goodValue, boolean desireGreater)
    {
        Discriminator qdrDisc = getStoplightDiscriminator(gridView);
        // The datatypes come from the same discriminator, so the thresholds are checked against
        // the selection's measures. Both getFormatModel calls return the one stored model. The
        // result is the validation errors, or null when the format was applied.
        return _applyStoplightFormat(gridView, getFormatModel(gridView), qdrDisc, getMeasureDatatypes(getFormatModel(gridView), qdrDisc), badValue, goodValue, desireGreater);
    }

    // Apply a Stoplight format based on 1 condition:
    // If no memberID, K=*
    // If memberID, K=memberID
    // If the format does not exist, create it.  If the type has changed, recreate it.
    public static String []applyStoplightFormat(GridViewCommon gridView, String badValue, String goodValue, String memberID, boolean desireGreater)
    {
        FormatModel formatModel = getFormatModel(gridView);
        DimensionMetadata measureData = formatModel.getMeasureMetadata();

        // Applied at the top level: recreate qdrDisc
        Discriminator qdrDisc;
        List midList = new ArrayList();
        // A non-empty memberID narrows both the discriminator and the datatype lookup to that one
        // measure member. Otherwise midList stays empty, and the lookup returns the model's
        // datatypes for all measures.
        if (memberID != null && memberID.length() != 0)
        {
            // getDimID is read only in this branch, so measure metadata must exist whenever a
            // member is named.
            String dimID = measureData.getDimID();
            qdrDisc = new QDRDiscriminator(new QDR(dimID, dimID, memberID), 4);
            midList.add(memberID);
        }
        else
            qdrDisc = new QDRDiscriminator(new QDR(), 4);

        return _applyStoplightFormat(gridView, formatModel, qdrDisc, getMeasureDatatypes(formatModel, measureData, midList), badValue, goodValue, desireGreater);
    }

    /**
     * Shared by both String[] overloads; the datatypes decide how the two threshold strings are
     * parsed.
     */
    private static String []_applyStoplightFormat(GridViewCommon gridView, FormatModel formatModel, Discriminator qdrDisc, String []datatypes, String badValue, String goodValue, boolean desireGreater)
    {
        Object []values = new Object[2];
        // validateValues fills values in place, with the parsed bad value at index 0 and the good
        // value at index 1.
        String [] errors = formatModel.validateValues(datatypes, new String []{badValue, goodValue}, values);
        // If either value failed to parse, nothing is changed and the errors are returned; a null
        // return from this method means the format was applied.
        if (values[0] == null || values[1] == null)
            return errors;

        // The stored value type follows the parsed bad value, not the list of measure datatypes.
        String datatype = ConditionElement.getDatatype(values[0]);

        // We're going to try to apply to the last stoplight format
        UIFormat lastFormat = GridViewFormatUtils.findLastFormat(gridView, qdrDisc, 16);
        boolean isNewFormat = true;
        // The last stoplight format (type 16) is reused only if its condition has the same value
        // type; after Double thresholds, new Date thresholds create a fresh format.
        if (lastFormat != null && lastFormat.getValueCondition().getValueType().equals(datatype))
            isNewFormat = false;

        if (isNewFormat)
        {
            lastFormat = formatModel.createSelectionStoplightFormat(datatype);
            lastFormat.setDiscriminator(qdrDisc);
        }
        lastFormat.setDesirableGreaterThanThreshold(desireGreater);
        ConditionElement condition = lastFormat.getValueCondition();
        // A single QDR limits the condition to its measure dimension; a composite from a
        // multi-cell selection sets no measure.
        if (qdrDisc instanceof QDRDiscriminator)
            condition.setMeasure(((QDRDiscriminator) qdrDisc).getQDR().getMeasureDim());
        else // not a single QDR discriminator
            condition.setMeasure(null);

        condition.setBadThreshold(values[0]);
        condition.setGoodThreshold(values[1]);
        // Double uses category 47 and Date uses 240; any other type keeps the category the format
        // already had.
        if (datatype.equals("Double"))
            lastFormat.setNumberOrDateCategory(47);
        else if (datatype.equals("Date"))
        {
            lastFormat.setNumberOrDateCategory(240);
        }
        formatModel.applyFormat(isNewFormat ? lastFormat : null);
        return null;
    }

    public static void applyStoplightFormat(GridViewCommon gridView, UIFormat uiFormat)
    {
        // Unlike the threshold paths, the given format is always passed to applyFormat, whether or
        // not a matching format exists.
        Discriminator qdrDisc = getStoplightDiscriminator(gridView);
        uiFormat.setDiscriminator(qdrDisc);
        getFormatModel(gridView).applyFormat(uiFormat);
    }

    public static void applyStoplightFormat(GridViewCommon gridView, UIFormat uiFormat, String badValue, String goodValue)
    {
        // useDisc false means any discriminator already on uiFormat is replaced by the
        // selection's.
        applyStoplightFormat(gridView, uiFormat, badValue, goodValue, false);
    }

    public static void applyStoplightFormat(GridViewCommon gridView, UIFormat uiFormat, String badValue, String goodValue, boolean useDisc)
    {
        Discriminator qdrDisc;
        // With useDisc true the format's own discriminator is kept, and it also decides which
        // measure datatypes the thresholds are parsed against.
        if (useDisc)
            qdrDisc = uiFormat.getDiscriminator();
        else
        {
            qdrDisc = getStoplightDiscriminator(gridView);
            uiFormat.setDiscriminator(qdrDisc);
        }
        _applyStoplightFormat(gridView, uiFormat, qdrDisc, getMeasureDatatypes(getFormatModel(gridView), qdrDisc), badValue, goodValue);
    }


    // memberID null or empty: the format applies to all measures.
    // set it to a member id in the measure dimension if you want
    // the format to apply to that measure only
    public static void applyStoplightFormat(GridViewCommon gridView, UIFormat uiFormat, String badValue, String goodValue, String memberID)
    {
        FormatModel formatModel = getFormatModel(gridView);
        DimensionMetadata measureData = formatModel.getMeasureMetadata();

        Discriminator qdrDisc;
        List midList = new ArrayList();
        // Same discriminator and datatype rule as the String[] memberID overload above, but the
        // result is set on the caller's format and no errors are returned.
        if (memberID != null && memberID.length() != 0)
        {
            String dimID = measureData.getDimID();
            qdrDisc = new QDRDiscriminator(new QDR(dimID, dimID, memberID), 4);
            midList.add(memberID);
        }
        else
            qdrDisc = new QDRDiscriminator(new QDR(), 4);

        uiFormat.setDiscriminator(qdrDisc);
        _applyStoplightFormat(gridView, uiFormat, qdrDisc, getMeasureDatatypes(formatModel, measureData, midList), badValue, goodValue);

    }

    /**
     * Public counterpart used by the UIFormat overloads: it updates the given format directly
     * instead of finding or creating one.
     */
    public static void _applyStoplightFormat(GridViewCommon gridView, UIFormat uiFormat, Discriminator qdrDisc, String []dataTypes, String badValue, String goodValue)
    {
        Object []values = new Object[2];
        // The errors from validateValues are not read here; values starts with null entries, so a
        // value that validateValues leaves unset becomes a null threshold.
        getFormatModel(gridView).validateValues(dataTypes, new String []{badValue, goodValue}, values);
        ConditionElement condition = uiFormat.getValueCondition();
        if (qdrDisc instanceof QDRDiscriminator)
            condition.setMeasure(((QDRDiscriminator) qdrDisc).getQDR().getMeasureDim());
        else
            condition.setMeasure(null);
        condition.setBadThreshold(values[0]);
        condition.setGoodThreshold(values[1]);
        // The category comes from the first measure datatype, which is the shared type when all
        // selected measures agree, and not from the parsed value.
        if (dataTypes[0].equals("Double"))
            uiFormat.setNumberOrDateCategory(47);
        else if (dataTypes[0].equals("Date"))
        {
            uiFormat.setNumberOrDateCategory(240);
        }
        // The caller's format is always passed to the model, never null.
        getFormatModel(gridView).applyFormat(uiFormat);
    }


    // Returns the datatypes of the measures selected in the measure condition of the list,
    // or the datatypes of all measures of the model if there is no condition list.
    public static String []getMeasureDatatypes(FormatModel formatModel, List conditionList)
    {
        // A null list means there are no conditions from a discriminator, so every measure counts.
        if (conditionList != null)
        {
            DimensionMetadata measureMetadata = formatModel.getMeasureMetadata();
            // The list is indexed by dimension position, so the measure dimension's index picks
            // its condition; a missing condition gives null instead of an array.
            ConditionElement condition = (ConditionElement) conditionList.get(measureMetadata.getDimIndex());
            if (condition == null)
                return null;
            return getMeasureDatatypes(formatModel, measureMetadata, condition.getSelectedMemberIDList());
        }
        else
            return formatModel.getMeasureDatatypes();
    }

    // the selection of the discriminator, list of measures is used to determine the selected data type
    public static String []getMeasureDatatypes(FormatModel formatModel, Discriminator qdrDisc)
    {
        // The default conditional format is used only to expand the discriminator into one
        // condition per dimension of the model's dimension list; it is never handed to the model.
        UIFormat format = UIFormat.createDefaultConditionalFormat();
        format.setDiscriminator(qdrDisc);
        List conditionList = format.getDimensionList(formatModel.getDimensionList());
        return getMeasureDatatypes(formatModel, conditionList);
    }

    // returns a single datatype if all members share it, otherwise one datatype per member
    private static String []getMeasureDatatypes(FormatModel formatModel, DimensionMetadata measureMetadata, List memberIDs)
    {
        int count = memberIDs.size();
        // No selected members means every measure, so the model's full list is returned.
        if (count == 0)
            return formatModel.getMeasureDatatypes();

        if (measureMetadata == null)
            measureMetadata = formatModel.getMeasureMetadata();

        // typeForAll holds the shared datatype and is set to null at the first member whose type
        // differs.
        String []datatypes = new String[count];
        String []typeForAll = new String[1];
        datatypes[0] = measureMetadata.getMemberDatatype((String) memberIDs.get(0));
        typeForAll[0] = datatypes[0];

        // get all datatypes of the members
        for (int i = 1; i < count; i++)
        {
            datatypes[i] = measureMetadata.getMemberDatatype((String) memberIDs.get(i));
            if (typeForAll[0] != null)
            {
                if (!datatypes[i].equals(typeForAll[0]))
                    typeForAll[0] = null;
            }
        }
        // Members typed Double and Double give {"Double"}; Double and Date give {"Double",
        // "Date"}. A null type on the first member starts typeForAll as null, so the per-member
        // array is returned.
        return typeForAll[0] == null ? datatypes : typeForAll;
    }

    /* Get the discriminator to use for the QDR discriminator for the
     * currently selected object.  If the object is a Composite or Range
     * then a corresponding nested discriminator structure will be
     * returned. */
    protected static Discriminator getQDRDiscriminator(GridViewCommon gridView)
    {
        // The cast requires the passed view to be a GridView; any other GridViewCommon fails here.
        GridView view = (GridView) gridView;
        ComponentHandle handle = view.getSelectedObject();
        ComponentInfo []components = null;

        // A single data, row or column cell gives one location, and a range handle gives its
        // location list; any other handle, or none, yields null.
        if (handle instanceof DataComponentHandle ||
            handle instanceof RowComponentHandle ||
            handle instanceof ColumnComponentHandle)
        {
            components = new ComponentInfo[] { handle.getComponentInfo() };
        }
        else if (handle instanceof DataRangeComponentHandle)
        {
            DataRangeComponentHandle range = (DataRangeComponentHandle) handle;
            components = range.getLocationList();
        }
        else if (handle instanceof RowRangeComponentHandle)
        {
            RowRangeComponentHandle range = (RowRangeComponentHandle) handle;
            components = range.getLocationList();
        }
        else if (handle instanceof ColumnRangeComponentHandle)
        {
            ColumnRangeComponentHandle range = (ColumnRangeComponentHandle) handle;
            components = range.getLocationList();
        }

        // This also covers a range whose location list is null.
        if (components == null)
            return null;

        DataAccess dataAccess = gridView.getModel().getDataAccess();
        // Each location becomes a QDR built against the model's DataAccess.
        Discriminator qdrDisc = getCompositeDiscriminator(dataAccess, components);
        return qdrDisc;
    }

    /**
     * When type equals dimNameType, the result is the measure dimension name of each layer whose
     * QDR has one, once per layer, so a name can repeat. Any other type maps each such name to the
     * dimShortName of every layer, on any edge, whose dimName metadata matches it.
     */
    public static List getMeasures(DataAccess dataAccess, String type)
    {
        ArrayList members = new ArrayList();
        try
        {
            for (int i = 0; i < dataAccess.getEdgeCount();i++)
            {
                int layerCount = dataAccess.getLayerCount(i);
                for (int j = 0; j < layerCount;j++)
                {
                    // A layer without a QDR has no measure dimension.
                    QDR qdr = dataAccess.getLayerQDR(i,j,1);
                    String measure = qdr != null ? qdr.getMeasureDim() : null;
                    if (measure != null && measure.length() != 0)
                    {
                        if (dimNameType.equals(type))
                            members.add(measure);
                        else
                        {
                            for (int k = 0; k < dataAccess.getEdgeCount();k++)
                            {
                                int leafCount = dataAccess.getLayerCount(k);
                                for (int l = 0; l < leafCount;l++)
                                {
                                    if (dataAccess.getLayerMetadata(k, l, dimNameType).equals(measure))
                                    {
                                        members.add(dataAccess.getLayerMetadata(k, l, "dimShortName"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Every exception inside the scan, including the out-of-range checks and a null from
            // getLayerMetadata, is rethrown unchecked, so callers see no checked exceptions.
            throw new IllegalStateException("Unable to read the measures from the data access", e);
        }

        return members;
    }

    /**
     *  Given an array of ComponentInfo, build a QDRDiscriminator for
     * each and build a nested composite with the result.
     */
    private static Discriminator getCompositeDiscriminator(DataAccess dataAccess, ComponentInfo []components)
    {
        // Components a, b and c give Composite(Composite(a, b), c), nested to the left, each with
        // the flag 1. One component gives its plain QDRDiscriminator, and an empty array gives
        // null.
        Discriminator qdrDisc = null, nextDisc = null;
        for (int c = 0; c < components.length; c++)
        {
            ComponentInfo componentInfo = components[c];
            QDR qdr = componentInfo.getQDR(dataAccess, 0);
            nextDisc = new QDRDiscriminator(qdr, 4);
            if (qdrDisc == null)
                qdrDisc = nextDisc;
            else
                qdrDisc = new CompositeDiscriminator(qdrDisc, nextDisc, 1);
        }
        return qdrDisc;
    }

    private static boolean equalList(List first, List second)
    {
        if (first.size() != second.size())
            return false;
        for (int i = 0; i < first.size(); i++)
        {
			Object firstelement = first.get(i);
			Object secondelement = second.get(i);
			// Null entries never match, not even null against null, so [x, null] and [x, null]
			// compare unequal.
			if (firstelement == null || secondelement == null || !firstelement.equals(secondelement))
				return false;
        }
        return true;
    }

    /**
     *  Get a List of the member values for the data selected.
     */
    private static List getAllMembers(DataAccess dataAccess, int edge, int layer,
                                     int startslice, int endslice, int []selectedData)
        throws LayerOutOfRangeException, SliceOutOfRangeException, EdgeOutOfRangeException
    {
        ArrayList members = new ArrayList();

        // startslice is advanced while end is computed, before the selection test, so the continue
        // below still moves on to the next member.
        for(; startslice <= endslice; ){
            int start = startslice;
            // Example: startslice 4 with extent 3 gives start 4 and end 6, and moves startslice to
            // 7.
            int end = startslice += dataAccess.getMemberExtent(edge,layer,startslice);
            --end;

            boolean find = false;
            for (int j = 0; j < selectedData.length; j++)
            {
				// A member counts if any selected slice falls inside its span, ends included.
				if (selectedData[j] >= start && selectedData[j] <= end)
                {
                    find = true;
                    break;
                }
			}
            if (!find)
                continue;

            // Members that start in another layer are skipped, so only members whose span begins
            // at this layer are listed.
            if (dataAccess.getMemberStartLayer(edge,layer,start) == layer)
            {
                Object member = dataAccess.getMemberMetadata(edge, layer, start, memberNameType);
				members.add(member);
            }
        }
        return members;
    }

    public static String getColorValue(Color color)
    {
        int value = color.getRGB();
        // The mask keeps the red, green and blue bytes and drops alpha. Integer.toHexString does
        // not pad, so Color(0, 0, 255) gives "#ff" rather than a six-digit value.
        String hexStr = Integer.toHexString(value & 16777215);
        String poundStr = "#";
        StringBuffer buff = new StringBuffer(poundStr);
        buff.append(hexStr);
        return buff.toString();
    }

    // The stoplight panels hold their view as a UIGridView; a Swing grid view is also a
    // GridViewCommon, which the format code works on.

    public static String []applyStoplightFormat(UIGridView gridView, String badValue, String goodValue, boolean desireGreater)
    {
        // In each of these overloads the cast selects the GridViewCommon version; without it, the
        // call would resolve to the UIGridView method itself and recurse. A view that is not a
        // GridViewCommon fails with ClassCastException.
        return applyStoplightFormat((GridViewCommon)gridView, badValue, goodValue, desireGreater);
    }

    public static String []applyStoplightFormat(UIGridView gridView, String badValue, String goodValue, String memberID, boolean desireGreater)
    {
        return applyStoplightFormat((GridViewCommon)gridView, badValue, goodValue, memberID, desireGreater);
    }

    public static void applyStoplightFormat(UIGridView gridView, UIFormat uiFormat, String badValue, String goodValue, String memberID)
    {
        applyStoplightFormat((GridViewCommon)gridView, uiFormat, badValue, goodValue, memberID);
    }

    public static void applyStoplightFormat(UIGridView gridView, UIFormat uiFormat, String badValue, String goodValue, boolean useDisc)
    {
        applyStoplightFormat((GridViewCommon)gridView, uiFormat, badValue, goodValue, useDisc);
    }
}
