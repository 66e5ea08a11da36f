/*
 * Applies cell formats, styles and stoplight formats to the current selection in a thin table or
 * crosstab, working through the view's FormatModel. Each public apply method first turns the
 * selection into a discriminator (getQDRDiscriminator picks the table path or the crosstab path).
 * It then asks the model for its most recent format of the matching type. If that format's
 * discriminator equals the new one, the format is merged in place; otherwise a new selection
 * format is created and handed to model.applyFormat. Crosstab selections are reduced to QDRs by
 * merging row slices and column layer members read through DataAccess, falling back to one QDR per
 * cell joined with CompositeDiscriminator. No state is kept between calls beyond the two
 * metadata-type constants.
 */
package oracle.dss.thin.beans.crosstabCustomizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.DimensionMetadata;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.table.TableDimensionMetadata;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.gridView.GridViewDataSelection;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.RowComponentInfo;
import oracle.dss.util.SliceOutOfRangeException;

public class CrosstabFormatUtils {

   /**
    * Metadata type names passed to DataAccess: dimNameType reads a layer's dimension name,
    * memberNameType (next line) reads a member's value.
    */
   private static final String dimNameType = "dimName";
   private static final String memberNameType = "value";

   /**
    * Unlike getQDRDiscriminator, this never returns null. An empty selection falls back to a
    * QDRDiscriminator over an empty QDR, which is the same discriminator produced when the whole
    * crosstab data body is selected.
    */
   static public Discriminator getStoplightDiscriminator(ThinGridView gridView) {
      Discriminator QDRDisc = getQDRDiscriminator(gridView);
      if (QDRDisc == null) {
         // no tuples are selected
         // create a global format discriminator
         QDRDisc = new QDRDiscriminator(new QDR(), 4);
      }
      return QDRDisc;
   }

   static public FormatModel getFormatModel(ThinGridView gridView) {
      return gridView.getFormatModel();
   }

   /**
    * Returns the manager's bundle, or a new empty RuleBundle when it has none; the new bundle is
    * not set on the manager here.
    */
   static protected RuleBundle getRuleBundle(UIBundle manager) {
      RuleBundle ruleBundle = manager.getUIBundle();
      if (ruleBundle == null)
         ruleBundle = new RuleBundle();

      return ruleBundle;
   }

    /**
     * Routes v to the data body style manager or the format manager for the current selection. It
     * does nothing when the selection yields no discriminator, and also when v is neither a
     * ViewStyle nor a ViewFormat.
     */
    static public void applyFormat(ThinGridView gridView, Mergeable v)
    {
        Discriminator QDRDisc = getQDRDiscriminator(gridView);

        if (QDRDisc != null)
        {
            if (v instanceof ViewStyle)
                applyFormat(gridView, gridView.getGridViewDatabodyStyleManager(), QDRDisc, v);
            else if (v instanceof ViewFormat)
                applyFormat(gridView, gridView.getGridViewFormatManager(), QDRDisc, v);
        }
    }

    /**
     * Merges v into the last format of type 4 when that format was applied to an equal
     * discriminator, so repeated edits to the same selection build up in one format; otherwise it
     * creates a new selection format. Only a new format is passed to model.applyFormat; for an
     * existing format null is passed, since it was already changed in place.
     */
    static public void applyFormat(ThinGridView gridView, UIBundle manager,
        Discriminator QDRDisc, Mergeable v)
    {
        FormatModel model = getFormatModel(gridView);
        boolean isNew = false;

        UIFormat format = findLastFormat(gridView, QDRDisc, 4);

        if (format != null)
        {
            // A mergeable type 1 format receiving a ViewFormat, or a type 2 format receiving a
            // ViewStyle, becomes type 3 and takes v as its missing part directly instead of
            // merging.
            if (format.getMergeableType() == 1 &&
                v instanceof ViewFormat)
            {
                format.setMergeableType(3);
                format.setViewFormat((ViewFormat)v);
            }
            else if (format.getMergeableType() == 2 &&
                     v instanceof ViewStyle)
            {
                format.setMergeableType(3);
                format.setViewStyle((ViewStyle)v);
            }
            else
            {
                // Any other combination merges v into the part of that kind the format already
                // holds, so the format must already have a non-null ViewFormat or ViewStyle of the
                // same kind.
                if (v instanceof ViewFormat)
                    format.getViewFormat().merge(v);
                else if (v instanceof ViewStyle)
                {
                    //tweak the viewstyle to do toggling of bold, italics, underline
                    ViewStyle vs = (ViewStyle) v;
                    // Only the first of bold, italic or underline that is set in the incoming
                    // style is flipped against the current format. Applying bold to an already
                    // bold format therefore turns bold off before the merge; at most one of the
                    // three toggles per call.
                    if (vs.isFontBold())
                        vs.setFontBold(!format.getViewStyle().isFontBold());
                    else if (vs.isFontItalic())
                        vs.setFontItalic(!format.getViewStyle().isFontItalic());
                    else if (vs.isUnderline())
                        vs.setUnderline(!format.getViewStyle().isUnderline());

                    // merge styles
                    format.getViewStyle().merge(vs);
                }
            }
        }
        else
        {
            isNew = true;
            format = model.createSelectionFormat();
            format.setDiscriminator(QDRDisc);
            if (v instanceof ViewFormat)
            {
                format.setViewFormat((ViewFormat)v);
                // A new format built from a ViewFormat is marked type 2; one built from a
                // ViewStyle keeps whatever type createSelectionFormat gave it.
                format.setMergeableType(2);
            }
            else if (v instanceof ViewStyle)
                format.setViewStyle((ViewStyle)v);
        }

        // Runs after both the merge path and the new-format path, so the category follows the
        // latest number settings in either case.
        if (v instanceof ViewFormat)
            setNumberOrDateCategory(gridView, (ViewFormat)v, format);

        model.applyFormat(isNew ? format : null);
    }

    /**
     * Only the single most recent format of formatType is examined. An older format with an equal
     * discriminator is not found, so formatting a different selection in between makes the next
     * edit create a new format. A null QDRDisc is replaced by the current selection's
     * discriminator, and null is returned when that is also null or the last format doesn't match.
     */
    static public UIFormat findLastFormat(ThinGridView gridView, Discriminator QDRDisc,
        int formatType)
    {
        if (QDRDisc == null)
            QDRDisc = getQDRDiscriminator(gridView);

        if (QDRDisc != null)
        {

            FormatModel model = getFormatModel(gridView);
            UIFormat lastFormat = model.getLastFormat(formatType);
            if (lastFormat != null &&
                lastFormat.getDiscriminator().equals(QDRDisc))
                return lastFormat;
        }
        return null;
    }

    static public void setNumberOrDateCategory(ThinGridView gridView,
        ViewFormat v, UIFormat format)
    {
        // Style-only formats keep their category, because nothing in v is overridden.
        if (v == null || !v.isAnythingOverridden())
            //if the viewformat related to a style only, we do not need to set DateOrNumAttribute
            return;

        int category;
        String type = null;

        // With the data type name left unset, number type 1 yields category 48, type 2 yields 64,
        // and any other value yields 32.
        if (v.getNumberType() == 1)
        {
            if (type == null)
                category = 48;
            else if (type.equals("Double"))
                category = 63;
            else
                category = 32;
        }
        else if (v.getNumberType() == 2)
        {
            if (type == null)
                category = 64;
            else if (type.equals("Double"))
                category = 79;
            else
                category = 32;
        }
        else
        {
            if (type == null)
                category = 32;
            else if (type.equals("Double"))
                category = 47;
            else
                category = 32;
        }
        format.setNumberOrDateCategory(category);
    }

    /**
     * Applies a whole UIFormat built elsewhere to the current selection, using the stoplight
     * discriminator so that an empty selection targets the global QDR; f's discriminator is
     * overwritten first. If a type 4 format already exists for that discriminator, only the
     * overridden parts of f are merged into it; otherwise f itself becomes the new format.
     */
    static public void applyFormat(ThinGridView gridView, UIFormat f)
    {
        Discriminator disc = getStoplightDiscriminator(gridView);

        f.setDiscriminator(disc);

        boolean isNew = false;
        FormatModel model = getFormatModel(gridView);
        UIFormat lastFormat =
            findLastFormat(gridView, disc, 4);

        if (lastFormat == null)
        {
            isNew = true;

            lastFormat = f;
         }
        else
        {
            // merge the new settings into the last format
            ViewFormat vf = f.getViewFormat();

            // Number settings merge only when f overrides some of them, so a style-only f leaves
            // the existing number category alone.
            if (vf.isAnythingOverridden())
            {
                lastFormat.getViewFormat().merge(vf);

                // A type 1 format that gains number settings becomes type 3, the same transition
                // as in the ViewFormat branch of the other applyFormat.
                if (lastFormat.getMergeableType() == 1)
                    lastFormat.setMergeableType(3);

                setNumberOrDateCategory(gridView, vf, lastFormat);
            }

            // Negative-red is copied unconditionally, so f's value always replaces the existing
            // one, even when f leaves it at its default.
            lastFormat.setNegativeRed(f.isNegativeRed());

            ViewStyle vs = f.getViewStyle();
            if (vs.isAnythingOverridden())
            {
                lastFormat.getViewStyle().merge(vs);
                // Likewise, a type 2 format that gains style settings becomes type 3.
                if (lastFormat.getMergeableType() == 2)
                    lastFormat.setMergeableType(3);
            }
        }

        model.applyFormat(isNew ? lastFormat : null);
    }

    /**
     * Applies a stoplight with two threshold strings to the current selection. The measure data
     * types under that selection decide how the strings are parsed. Returns the validation
     * messages when parsing fails, or null on success.
     */
    static public String[] applyStoplightFormat(ThinGridView gridView, String threshold1, String threshold2) {
        Discriminator disc = getStoplightDiscriminator(gridView);
        FormatModel model = getFormatModel(gridView);
        String[] types = getMeasureDatatypes(model, disc);
        return _applyStoplightFormat(gridView, model, disc, types, threshold1, threshold2);
    }

    /**
     * Same as the selection-based overload, but scoped by measure member. A non-empty
     * measureMemberID builds a QDR on the measure dimension naming that member. A null or empty ID
     * targets an empty QDR, and because mmIDs then stays empty, getMeasureDatatypes returns the
     * model's full measure type list.
     */
    static public String[] applyStoplightFormat(ThinGridView gridView, String threshold1, String threshold2,
                                                String measureMemberID) {
        FormatModel model = getFormatModel(gridView);
        DimensionMetadata mdm = model.getMeasureMetadata();
        String[] types = null;
        List mmIDs = new ArrayList();
        QDRDiscriminator disc = null;
        if ((measureMemberID != null) && (measureMemberID.length() != 0))
        {
            String id = mdm.getDimID();
            disc = new QDRDiscriminator(new QDR(id, id, measureMemberID), 4);
            mmIDs.add(measureMemberID);
        }
        else
        {
            disc = new QDRDiscriminator(new QDR(), 4);
        }
        types = getMeasureDatatypes(model, mdm, mmIDs);
        return _applyStoplightFormat(gridView, model, disc, types, threshold1, threshold2);
    }

    static private String[] _applyStoplightFormat(ThinGridView gridView, FormatModel model, Discriminator disc,
                                                  String[] types, String threshold1, String threshold2) {

        Object[] values = new Object[2];
        // validateValues fills values with the parsed thresholds. If either slot is still null,
        // validation failed and its messages are returned without touching the model.
        String[] msgs = model.validateValues(types, new String[] {threshold1, threshold2},
                                             values);
        if ((values[0] == null) || (values[1] == null))
            return msgs;

        // The data type of the parsed first threshold becomes the stoplight's value type.
        String type = ConditionElement.getDatatype(values[0]);
        boolean isNew = false;

        UIFormat lastFormat = findLastFormat(gridView, disc, 16);
        // An existing stoplight (format type 16) is reused only when its discriminator equals disc
        // and its value type matches. Switching from numeric to date thresholds on the same
        // selection therefore creates a new Date stoplight instead of reusing the Double one.
        if (lastFormat == null
                || !lastFormat.getValueCondition().getValueType().equals(type)) {
            isNew = true;
            lastFormat = model.createSelectionStoplightFormat(type);
            lastFormat.setDiscriminator(disc);
        }
        else
        {
            // A reused format is only marked selected again; since it is changed in place, null is
            // passed to model.applyFormat below.
            lastFormat.setSelected(true);
        }
        ConditionElement ce = lastFormat.getValueCondition();
        // The condition's measure comes from the QDR's measure dimension. A CompositeDiscriminator
        // has no single QDR, so in that case the measure is cleared.
        if (disc instanceof QDRDiscriminator)
            ce.setMeasure(((QDRDiscriminator)disc).getQDR().getMeasureDim());
        else
            ce.setMeasure(null);
        // The first threshold is stored as the bad threshold and the second as the good one,
        // matching the order passed to validateValues.
        ce.setBadThreshold(values[0]);
        ce.setGoodThreshold(values[1]);
        // Double thresholds set category 47 and Date thresholds 240; other types keep whatever
        // category the format had.
        if (type.equals("Double"))
            lastFormat.setNumberOrDateCategory(47);
        else if (type.equals("Date"))
            lastFormat.setNumberOrDateCategory(240);
        model.applyFormat(isNew ? lastFormat : null);
        return null;
    }

    /**
     * Adds f as a new format on every call, without looking for an existing format to merge into;
     * only f's discriminator is replaced with the current selection's.
     */
    static public void applyStoplightFormat(ThinGridView gridView, UIFormat f) {
        Discriminator disc = getStoplightDiscriminator(gridView);
        f.setDiscriminator(disc);
        FormatModel model = getFormatModel(gridView);
        model.applyFormat(f);
    }

    /**
     * els holds one ConditionElement per dimension, in the model's dimension order, so the measure
     * metadata's dimension index picks the measure's element, and its selected member IDs decide
     * the types. A null els yields all of the model's measure types. A missing measure metadata or
     * element leaves types null, which becomes a one-element array; a null first entry becomes
     * Double.
     */
    static public String[] getMeasureDatatypes(FormatModel model, List els) {
        String[] types = null;
        if (els != null) {
            DimensionMetadata mdm = model.getMeasureMetadata();
            if (mdm != null) {
                ConditionElement ce = (ConditionElement)els.get(mdm.getDimIndex());
                if (ce != null)
                    types = getMeasureDatatypes(model, mdm, ce.getSelectedMemberIDList());
            }
        }
        else
            types = model.getMeasureDatatypes();

        if (types == null)
            types = new String[1];
        if (types[0] == null)
            types[0] = "Double";

        return types;
    }

    static public String[] getMeasureDatatypes(FormatModel model, Discriminator disc) {
        // A throwaway default conditional format is used only to split disc into one condition
        // element per dimension of the model.
        UIFormat tups = UIFormat.createDefaultConditionalFormat();
        tups.setDiscriminator(disc);
        List els = tups.getDimensionList(model.getDimensionList());
        return getMeasureDatatypes(model, els);
    }

    /**
     * Returns a one-element array when all given members share a data type, and the full
     * per-member array otherwise. For example, members typed Double, Double give {Double}, while
     * Double, Date give {Double, Date}. A single member with no data type gives {Double}. An empty
     * mmIDs defers to the model's full list.
     */
    static private String[] getMeasureDatatypes(FormatModel model, DimensionMetadata mdm,
                                                List mmIDs) {
        int len = mmIDs.size();
        if (len == 0) {
            return model.getMeasureDatatypes();
        }
        if (mdm == null) mdm = model.getMeasureMetadata();
        String[] types = new String[len];
        String[] rs = new String[1];
        types[0] = mdm.getMemberDatatype((String)mmIDs.get(0));
        rs[0] = types[0];
        for (int i = 1; i < len; i++) {
            types[i] = mdm.getMemberDatatype((String)mmIDs.get(i));
            // Once a mismatch clears rs[0] it stays null; later members are still typed but no
            // longer compared.
            if ((rs[0] != null) && !types[i].equals(rs[0])) {
                rs[0] = null;
            }
        }
        if (rs[0] == null) {
            // In the mixed case only the first entry is defaulted to Double when null, matching
            // the default applied by the public overload.
            if (types[0] == null) types[0] = "Double";
            return types;
        }
        return rs;
    }


    // get selected tuples from grid view
    static protected Discriminator getQDRDiscriminator(ThinGridView gridView) {
        // Precondition: any view that is not a ThinTable must be a ThinCrosstab, because of the
        // cast.
        if (gridView instanceof ThinTable)
            return getTableQDRDiscriminator((ThinTable)gridView);
        else
            return getCrosstabQDRDiscriminator((ThinCrosstab)gridView);
    }

    /**
     * Builds one discriminator covering all current selections. It returns null when there is no
     * selection, and the global empty-QDR discriminator as soon as any selection covers the whole
     * data body. Otherwise row ranges from all selections are merged into one QDR, then column
     * ranges, then the remaining selections, and the parts are joined with CompositeDiscriminator.
     */
    static protected Discriminator getCrosstabQDRDiscriminator(ThinCrosstab gridView) {
        GridViewDataSelection ds[] = gridView.getDataSelection();
        if (ds == null)
            return null;
        int dsLength = ds.length;
        // Copied into a mutable list so that row and column ranges can be removed once merged,
        // leaving only the selections still to be covered.
        List selections = new ArrayList(dsLength);

        for (int i = 0; i < dsLength; i++)
        {
            selections.add(ds[i]);
        }
        GridViewDataSelection dataSel;
        ComponentInfo[] comps;
        List selectedRows = new ArrayList();
        List selectedColumns = new ArrayList();
        Discriminator disc = null;
        QDR qdr = null;

        for (int i = 0; i < dsLength; i++)
        {
            dataSel = (GridViewDataSelection)selections.get(i);
            comps = dataSel.getComponentInfos();
            if (dataSel.isDatabodySelected())
            {
                return new QDRDiscriminator(new QDR(), 4 );
            }
            else if (dataSel.isRowRangeSelected())
            {
                // Row indices are collected in selection order and may repeat. Column indices go
                // through addToSortedList, which keeps them ascending and distinct, because
                // isMergeableQDR scans them assuming ascending order.
                for (int j = 0; j < comps.length; j++)
                    selectedRows.add(new Integer(((RowComponentInfo)comps[j]).getRow()));
            }
            else if (dataSel.isColumnRangeSelected())
            {
                for (int j = 0; j < comps.length; j++)
                    addToSortedList(selectedColumns, ((ColumnComponentInfo)comps[j]).getColumn());
            }
        }

        int sel[];
        DataAccess dataAccess = gridView.getModel().getDataAccess();
        int size = selectedRows.size();
        if (size > 0)
        {
            sel = new int[size];
            for (int i = 0; i < size; i++)
                sel[i] = ((Integer)selectedRows.get(i)).intValue();
            // Rows use axis 1 and columns axis 0 throughout. If the rows don't merge into one QDR,
            // the row-range selections stay in the list and are handled one by one further down.
            qdr = getMergedQDR(dataAccess, 1, sel);
            if (qdr != null)
            {
                disc = new QDRDiscriminator(qdr, 4);
                for (int i = selections.size() - 1; i >= 0; i--)
                {
                    dataSel = (GridViewDataSelection)selections.get(i);
                    if (dataSel.isRowRangeSelected())
                        selections.remove(i);
                }
            }
        }
        // isMergeableQDR fills this fresh QDR with the column members; the row QDR is no longer
        // needed here because disc already holds it.
        qdr = new QDR();
        size = selectedColumns.size();
        if (size > 0)
        {
            sel = new int[size];
            for (int i = 0; i < size; i++)
                sel[i] = ((Integer)selectedColumns.get(i)).intValue();
            if (isMergeableQDR(qdr, dataAccess, 0, sel))
            {
                if (disc == null)
                    disc = new QDRDiscriminator(qdr, 4);
                else
                    disc =  new CompositeDiscriminator(disc,
                    new QDRDiscriminator(qdr, 4), 1);

                // Walking backwards keeps the remaining indices valid while removing.
                for (int i = selections.size() - 1; i >= 0; i--)
                {
                    dataSel = (GridViewDataSelection)selections.get(i);
                    if (dataSel.isColumnRangeSelected())
                        selections.remove(i);
                }
            }
        }

        // Left over are cell ranges, plus any row or column ranges that failed to merge.
        // getCombinedCellsQDR returns null when any of them is a row or column range, or when the
        // cells don't merge into one QDR; each remaining selection is then converted on its own.
        if (selections.size() > 0)//other cell ranges.
        {//first check if there is one continuous cell ranges selected
            //check if all selected cell ranges are on the same set of rows.
            qdr = getCombinedCellsQDR(dataAccess, selections);
            if (qdr != null)
            {
                if (disc == null)
                    disc = new QDRDiscriminator(qdr, 4);
                else
                    disc =  new CompositeDiscriminator(disc,
                    new QDRDiscriminator(qdr, 4), 1);
            }
            else
            {
                for (int i = 0; i < selections.size(); i++)
                {
                    dataSel = (GridViewDataSelection)selections.get(i);
                    if (disc == null)
                        disc = getQDRDiscriminator(dataAccess, dataSel);
                    else
                   	disc = new CompositeDiscriminator(disc,
                    getQDRDiscriminator(dataAccess, dataSel), 1);
                }
            }
        }

        return disc;
    }

    /**
     * Returns the dimension IDs of the selected table columns, an empty list
     * if the whole data body is selected, or null if nothing is selected.
     */
    static public List getTableSelectedColumns(ThinTable table){

        GridViewDataSelection ds[] = table.getDataSelection();
        List selectedDimensions=null;
        if (ds!=null){
            selectedDimensions = new ArrayList();

            // The format model's dimension list is indexed by table column, so column col maps to
            // dimensions.get(col). Entries that are not DimensionMetadata are skipped, and an ID
            // seen in several selections is added only once.
            List dimensions = table.getFormatModel().getDimensionList();
            for (int i=0;i< ds.length;i++ ) {
                GridViewDataSelection dataSel = ds[i];
                ComponentInfo[] comps=dataSel.getComponentInfos();

                if (dataSel.isDatabodySelected())
                {
                    // A full data-body selection discards any column IDs gathered from earlier
                    // selections.
                    selectedDimensions=new ArrayList();
                    return selectedDimensions;
                }
                else if (dataSel.isColumnRangeSelected()){


                    for(int k=0;k<comps.length;k++){
                        int col=((ColumnComponentInfo)comps[k]).getColumn();

                        if (dimensions.get(col) instanceof DimensionMetadata){

                            DimensionMetadata dimensionMetaData = (DimensionMetadata)dimensions.get(col);
                            if (dimensionMetaData != null && !selectedDimensions.contains(dimensionMetaData.getDimID())){ //check to make sure that the dimensionMetaData is not duplicated.
                                selectedDimensions.add(dimensionMetaData.getDimID());
                            }
                        }
                    }
                }
            }
        }
        return selectedDimensions;
    }

    /**
     * Get the Tuples from the selected cells
     */
    static protected Discriminator getTableQDRDiscriminator(ThinTable table){

        Discriminator disc = null;
        List selectedDimensions = getTableSelectedColumns(table);
        if (selectedDimensions != null){
            DimensionMetadata mdm = table.getFormatModel().getMeasureMetadata();
            if (mdm == null) return null;
            String dimensionID = mdm.getDimID();
            // an empty list means the entire table is selected
           switch (selectedDimensions.size()) {
              case 0:
                 disc=new QDRDiscriminator(
                    new QDR(),
                    4);
                 break;
              case 1:
                 disc= new QDRDiscriminator(
                    new QDR(dimensionID,dimensionID,(String)selectedDimensions.get(0)),
                    4);
                 break;
              default:
                 Vector measures = new Vector(selectedDimensions);
                 disc= new QDRDiscriminator(
                    new QDR(dimensionID,dimensionID,new QDRMember(3,measures)),
                    4);
              }
        }
        return disc;
    }


    /**
     * Returns true if the Stoplight Format menu item should be enabled.
     *
     * This happens when no columns are selected or when at least one of the
     * selected columns is a measure column.
     * @param tvw the table
     */
    static public boolean isStoplightAllowed(ThinTable tvw){
        TableDimensionMetadata special = TableDimensionMetadata.getSpecialDimensionMetadata(tvw);
        if (special == null) {return false;}
        boolean isAllowed = false;
        // A table whose special dimension has no members never allows a stoplight. Otherwise a
        // null or empty selection allows it, and a non-empty selection needs at least one selected
        // ID equal to a special member ID; selecting only non-measure columns gives false.
        int numMeasures = special.getMemberCount();
        if (numMeasures > 0){
            List selected = getTableSelectedColumns(tvw);
            // isAllowed means the selected[] is empty
            isAllowed = selected == null || selected.size()==0;
            if (!isAllowed) {
                // maybe the user selected a subset of measures.
                // lets give it a try...
                int i,j;
                for (i=0;i<selected.size();i++) {
                    for (j=0;j<numMeasures;j++) {
                        if (special.getMemberID(j).equals(selected.get(i))) {
                            isAllowed = true;
                            break;
                        }
                    }
                    if (isAllowed) break;
                }
            }
        }
        return isAllowed;
    }

    /**
     * Turns one selection into a discriminator. A multi-cell range that fills the full cross
     * product of its rows and columns, a row range, or a column range is merged into one QDR when
     * possible. Anything that can't be merged, including a single selected cell, falls back to one
     * QDRDiscriminator per component joined with CompositeDiscriminator.
     */
    static protected Discriminator getQDRDiscriminator(DataAccess dataAccess, GridViewDataSelection dataSel)
    {
        Discriminator disc = null;
        QDR qdr;
        ComponentInfo[] comps;
        int colCount, rowCount;
        qdr = new QDR();
        comps = dataSel.getComponentInfos();
        if (dataSel.isCellRangeSelected() && comps.length > 1)
        {//multiple cells are selected, might be rectangular ranges
         //might be arbitrarily selected
            colCount = 0;
            rowCount = 0;
            try
            {
                colCount = dataAccess.getEdgeExtent(0);
                rowCount = dataAccess.getEdgeExtent(1);
            }
            catch (EdgeOutOfRangeException e)
            {
            }
            // The grid covers the whole data body, indexed [row][column], and marks each selected
            // cell while the distinct rows and columns are collected in ascending order.
            boolean[][] grid = new boolean[rowCount][colCount];//the index starts from 0
            List selectedRows = new ArrayList();
            List selectedColumns = new ArrayList();
            int row, col;
            for (int i = 0; i < comps.length; i++)
            {
                row = ((DataComponentInfo)comps[i]).getRow();
                col = ((DataComponentInfo)comps[i]).getColumn();
                grid[row][col] = true;

                addToSortedList(selectedRows, row);
                addToSortedList(selectedColumns, col);
            }

            int[] distinctRows = new int[selectedRows.size()];
            int[] distinctCols = new int[selectedColumns.size()];
            boolean mixMode = false;

            // mixMode turns true when any row and column pair from the distinct sets is unmarked.
            // For example, cells (0,0), (0,1) and (1,0) give rows {0,1} and columns {0,1}, but
            // (1,1) is unmarked, so no merge is tried.
            for (int j = 0; j < selectedRows.size(); j++)
            {
                distinctRows[j] = ((Integer)selectedRows.get(j)).intValue();
                for (int k = 0; k < selectedColumns.size(); k++)
                {
                    // distinctCols is filled only during the first row's pass and reused for the
                    // later rows.
                    if (j == 0)
                        distinctCols[k] = ((Integer)selectedColumns.get(k)).intValue();

                    if (grid[distinctRows[j]][distinctCols[k]] == false)
                    {
                        mixMode = true;
                    }
                }
            }
            if (!mixMode)
            {//at this moment, distinctRows and distinctCols are sorted
                // Rows are merged first, and the resulting QDR then receives the column-layer
                // members, so one QDR describes both edges.
                qdr = getMergedQDR(dataAccess, 1, distinctRows);
                if (qdr != null && isMergeableQDR(qdr, dataAccess, 0, distinctCols))
                {
                    disc = new QDRDiscriminator(qdr, 4);
                }
            }
        }
        else if (dataSel.isRowRangeSelected())
        {
            int selectedData[] = new int[comps.length];
            int row;

            for (int i = 0; i < comps.length; i++)
            {
                row = ((RowComponentInfo)comps[i]).getRow();
                selectedData[i] = row;
            }
            qdr = getMergedQDR(dataAccess, 1, selectedData);
            if (qdr != null)
                disc = new QDRDiscriminator(qdr, 4);
        }
        else if (dataSel.isColumnRangeSelected())
        {
            int selectedData[] = new int[comps.length];
            int col;

            for (int i = 0; i < comps.length; i++)
            {
                col = ((ColumnComponentInfo)comps[i]).getColumn();
                selectedData[i] = col;
            }
            // qdr starts empty here, so it ends up holding only the column members.
            if (isMergeableQDR(qdr, dataAccess, 0, selectedData))
                disc = new QDRDiscriminator(qdr, 4);
        }
        // The per-component fallback also covers a merge attempt that failed in any of the three
        // branches above.
        if (disc == null)
            disc = getCompositeDiscriminator(dataAccess, comps);

        return disc;
    }

    /**
     * Adds to qdr, for each layer of the axis, the members covering the ascending selectedData
     * slices. It returns false when the selection is not a uniform cross product: every
     * outer-layer member touched must have the same list of touched inner members as the first.
     * For example, outer members A and B with inner x and y each, selecting x,y under both gives
     * A,B and x,y; selecting x under A and y under B returns false.
     */
    static private boolean isMergeableQDR(QDR qdr, DataAccess dataAccess,
        int axis, int[] selectedData)
    {
        int len = selectedData.length;

        try
        {
            int layerCount = dataAccess.getLayerCount(axis);
            List[] selectedLayerMembers = new List[layerCount];

            for (int i = 0; i < layerCount; i++)
            {
                int startSlice, endSlice;
                // Each layer restarts from the first selected slice and jumps member by member;
                // the next start is the first selected slice beyond the current member's end es.
                startSlice = selectedData[0];
                int j = 0;
                List perLayerMembers = null;
                while (j <= len - 1)
                {
                    int ss = dataAccess.getMemberStartSlice(axis, i, startSlice);
                    int es = ss + dataAccess.getMemberExtent(axis, i, ss) - 1;
                    //for each row or column's layer
                    if (dataAccess.getMemberStartLayer(axis, i, ss) == i)
                    {//this is a layer member
                        Object o = dataAccess.getMemberMetadata(axis, i, ss, memberNameType);
                        // When every selected slice lies inside this one member, the layer is
                        // pinned to that single member and scanning of this layer stops.
                        if (selectedData[0] >= ss && selectedData[len - 1] <= es)
                        {
                            selectedLayerMembers[i] = new ArrayList();
                            selectedLayerMembers[i].add(o);
                            break;
                        }
                        if (selectedLayerMembers[i] == null)
                        {
                            selectedLayerMembers[i] = new ArrayList();
                        }
                        List currentLayerMembers = null;
                        // For every layer but the last, the inner members under this member must
                        // match those under the first member seen on this layer.
                        if (i != layerCount - 1)
                        {
                            currentLayerMembers = getAllMembers(dataAccess, axis,
                                i + 1, ss, es, selectedData);
                            if (perLayerMembers == null)
                            {
                                perLayerMembers = currentLayerMembers;
                                selectedLayerMembers[i].add(o);
                            }
                            else
                            {
                                if (equalList(perLayerMembers, currentLayerMembers)) //if it is the same list
                                {
                                    if (selectedLayerMembers[i].indexOf(o) == -1)
                                        selectedLayerMembers[i].add(o);
                                }
                                else
                                    return false;
                            }
                        }
                        else
                        {//this is the last layer
                            if (selectedLayerMembers[i].indexOf(o) == -1)
                                selectedLayerMembers[i].add(o);
                        }
                    }
                    int flag = 0;
                    int k = 0;
                    for (k = j + 1; k <= len - 1; k++)
                    {
                        if (selectedData[k] > es)
                        {
                            flag = 1;
                            startSlice = selectedData[k];
                            j = k;
                            break;
                        }
                    }
                    if (flag == 0)
                        break;
                }
            }
            for (int l = 0; l < selectedLayerMembers.length; l++)
            {
                if (selectedLayerMembers[l] != null)
                {
                    // always construct a vector
                    boolean allZeroLength = true;
                    // A layer whose members are all the one-space string adds no pair to the QDR;
                    // any other layer contributes all of its members.
                    Vector v = new Vector();
                    for (int n = 0; n < selectedLayerMembers[l].size(); n++)
                    {
                        String str = (String)selectedLayerMembers[l].get(n);
                        if (! str.equals(" ")) allZeroLength = false;
                        v.addElement(str);
                    }
                    if (! allZeroLength)
                    {
                        String dim = dataAccess.getLayerMetadata(axis, l, dimNameType).toString();
                        // Several members become a type 3 QDRMember holding the vector, one
                        // non-null member becomes a type 0 member with its string, and a null
                        // member becomes a QDRMember built from null.
                        if (v.size()>1)
                          qdr.addDimMemberPair(dim, new QDRMember(3, v));
                        else if (v.elementAt(0)!=null)
                          qdr.addDimMemberPair(dim, new QDRMember(0, v.elementAt(0).toString())) ;
                        else
                          qdr.addDimMemberPair(dim, new QDRMember(null));
                    }
                }
            }
        }
        catch (EdgeOutOfRangeException e)
        {
        }
        catch (LayerOutOfRangeException e)
        {
        }
        catch (SliceOutOfRangeException e)
        {
        }
        return true;
    }

    /**
     * Reads the slice QDR of each selected index on the axis and checks each against the first.
     * The first QDR is widened in place by isSliceQDRsMergeable and returned, or null is returned
     * if any slice differs from it in more than one layer dimension or in which dimensions are
     * present. Rows (East, Sales) and (West, Sales) merge to region {East, West} with Sales.
     */
    static private QDR getMergedQDR(DataAccess dataAccess, int axis, int[] selectedData)
    {
        int len = selectedData.length;

        QDR qdr1 = null;
        QDR[] QdrArray;
        QdrArray = new QDR[len];

        try
        {
            for (int i = 0; i < len; i++)
            {
                QdrArray[i] = dataAccess.getSliceQDR(axis, selectedData[i], 0);
            }

            int layerCount = dataAccess.getLayerCount(axis);
            // dims holds each layer's dimension name; a layer with no such metadata leaves its
            // entry null.
            String[] dims = new String[layerCount];

            for (int i = 0; i < layerCount; i++)
            {
                Object o;
                o = dataAccess.getLayerMetadata(axis, i, dimNameType);
                if (o != null)
                    dims[i] = o.toString();
            }

            qdr1 = QdrArray[0];
            for (int k = 1; k < len; k++)
            {
                if (! isSliceQDRsMergeable(qdr1, QdrArray[k], dims))
                    return null;
            }

        }
        catch (EdgeOutOfRangeException e)
        {
        }
        catch (LayerOutOfRangeException e)
        {
        }
        catch (SliceOutOfRangeException e)
        {
        }
        return qdr1;
    }

    /**
     * Two slice QDRs merge when each layer dimension is present in both or in neither, both
     * members hold data or neither does, and at most one dimension has unequal members. For that
     * dimension the values of both are combined without duplicates into a vector that replaces
     * qdr1's member as type 3, so qdr1 grows across successive calls.
     */
    static private boolean isSliceQDRsMergeable(QDR qdr1, QDR qdr2, String[] dims)
    {
        QDRMember mqdr1;
        QDRMember mqdr2;
        Vector vector = null;
        QDRMember mQDR = null;

        for (int i = 0; i < dims.length; i++)
        {
            mqdr1 = qdr1.getDimMember(dims[i]);
            mqdr2 = qdr2.getDimMember(dims[i]);
            if (mqdr1 == null)
            {
                 if (mqdr2 != null)
                    return false;
            }
            else if (mqdr2 == null)
            {
                 if (mqdr1 != null)
                    return false;
            }
            else if (mqdr1.getData() == null)
            {
               if (mqdr2.getData() != null)
                  return false;
            }
            else if (mqdr2.getData() == null)
            {
                 if (mqdr1.getData() != null)
                    return false;
            }
            else if (mqdr1.equals(mqdr2) == false)
            {
                if (vector != null)
                    return false;
                else
                {
                    mQDR = mqdr1;
                    // A type 0 member contributes its single value and a type 3 member holding a
                    // Vector contributes its elements; mqdr2 is added the same way without
                    // repeating values already present.
                    if (mqdr1.getType() == 0)
                    {
                        vector = new Vector();
                        vector.addElement(mqdr1.getData());
                    }
                    else if (mqdr1.getType() == 3 &&
                    (mqdr1.getData() instanceof Vector))
                        vector = new Vector((Vector)mqdr1.getData());
                    if (mqdr2.getType() == 0)
                    {
                        if (vector.contains(mqdr2.getData()) == false)
                            vector.addElement(mqdr2.getData());
                    }
                    else if (mqdr2.getType() == 3 &&
                    (mqdr2.getData() instanceof Vector))
                    {
                        Object[] vec2 = ((Vector)mqdr2.getData()).toArray();

                        for (int j = 0; j < vec2.length; j++)
                        {
                            if (vector.contains(vec2[j]) == false)
                                vector.addElement(vec2[j]);
                        }
                    }
                }
            }//end of else
        } //end of for loop for dim members
        // qdr1 is changed only after all dimensions have passed, so a false return leaves it
        // untouched.
        if (vector != null)
        {
            mQDR.setType(3);
            mQDR.setData(vector);
        }
        return true;
    }

    /**
     * Builds one QDRDiscriminator from each component's own QDR and folds them left into nested
     * CompositeDiscriminators; cells a, b and c give Composite(Composite(a, b), c). An empty array
     * gives null.
     */
    static private Discriminator getCompositeDiscriminator(DataAccess dataAccess, ComponentInfo[] comp)
    {
        QDR qdr;
        Discriminator disc1 = null;
        Discriminator disc2 = null;

        for (int i = 0; i < comp.length; i++)
        {
            ComponentInfo compInfo = comp[i];
            qdr = compInfo.getQDR(dataAccess, 0);
            disc2 = new QDRDiscriminator(qdr, 4);

            if (disc1 == null)
                disc1 = disc2;
            else
                disc1 = new CompositeDiscriminator(disc1,
                    disc2, 1);
        }
        return disc1;
    }

    /**
     * Treats all given selections as one set of cells and returns a single merged QDR when they
     * fill the full cross product of their rows and columns and both edges merge; otherwise it
     * returns null. Unreadable edge extents also give null.
     */
    static protected QDR getCombinedCellsQDR(DataAccess dataAccess, List selectedcells)
    {
        QDR qdr1 = null;
        ComponentInfo[] comps;
        int colCount, rowCount;
        try
        {
            colCount = dataAccess.getEdgeExtent(0);
            rowCount = dataAccess.getEdgeExtent(1);
        }
        catch (EdgeOutOfRangeException e)
        {
            return null;
        }

        boolean[][] grid = new boolean[rowCount][colCount];//the index starts from 0
        List selectedRows = new ArrayList();
        List selectedColumns = new ArrayList();
        int row, col;
        GridViewDataSelection dataSel;
        int selectionCount = selectedcells.size();

        for (int i = 0; i < selectionCount; i++)
        {
            dataSel = (GridViewDataSelection)selectedcells.get(i);
            // Any row or column range among the selections makes the result null at once, before
            // any cells are marked.
            if (dataSel.isRowRangeSelected() || dataSel.isColumnRangeSelected())
                return null; //only cell ranges are combined
            comps = dataSel.getComponentInfos();
            for (int j = 0; j < comps.length; j++)
            {
                row = ((DataComponentInfo)comps[j]).getRow();
                col = ((DataComponentInfo)comps[j]).getColumn();
                grid[row][col] = true;

                addToSortedList(selectedRows, row);
                addToSortedList(selectedColumns, col);
            }
        }

        int[] distinctRows = new int[selectedRows.size()];
        int[] distinctCols = new int[selectedColumns.size()];
        boolean mixMode = false;

        for (int j = 0; j < selectedRows.size(); j++)
        {
            distinctRows[j] = ((Integer)selectedRows.get(j)).intValue();
            for (int k = 0; k < selectedColumns.size(); k++)
            {
                if (j == 0)
                    distinctCols[k] = ((Integer)selectedColumns.get(k)).intValue();

                if (grid[distinctRows[j]][distinctCols[k]] == false)
                {
                    mixMode = true;
                }
            }
        }
        if (!mixMode)
        {//at this moment, distinctRows and distinctCols are sorted
            // The same merge as in the single-selection case: the row QDR first, then the
            // column-layer members added into it.
            qdr1 = getMergedQDR(dataAccess, 1, distinctRows);
            if (qdr1 != null && !isMergeableQDR(qdr1, dataAccess, 0, distinctCols))
                qdr1 = null;
        }
        return qdr1;
    }

    /**
     * Inserts member before the first larger element, or appends it, and ignores it when it is
     * already present, keeping the list ascending and free of duplicates; [2,5] with 3 becomes
     * [2,3,5], and [2,5] with 5 stays [2,5].
     */
    static private void addToSortedList(List list, int member)
    {
        boolean find = false;
        for (int i = 0; i < list.size(); i++)
        {
            if (((Integer)list.get(i)).intValue() > member)
            {
                list.add(i, new Integer(member));
                find = true;
                break;
            }
            else if (((Integer)list.get(i)).intValue() == member)
            {
                find = true;
                break;
            }
        }
        if (!find)
            list.add(new Integer(member));
    }

    /**
     * Compares element by element in order; any null element makes the lists unequal, even when
     * both lists have null at the same position.
     */
    static private boolean equalList(List list1, List list2)
    {
        if (list1.size() != list2.size())
            return false;
        else
        {
            for (int i = 0; i < list1.size(); i++)
            {
                Object o1 = list1.get(i);
                Object o2 = list2.get(i);
                if (o1 == null || o2 == null || !o1.equals(o2))
                    return false;
            }
        }
        return true;
    }

    /**
     * Walks the members of layerIndex from startSlice to endSlice and returns, in order, the
     * values of those that start on this layer and cover at least one selected slice. With inner
     * members at slices 0-1 and 2-3 under one outer member and selection {1}, only the first inner
     * member's value is returned.
     */
    static private List getAllMembers(DataAccess dataAccess, int axis, int layerIndex,
        int startSlice, int endSlice, int[] selectData)
        throws LayerOutOfRangeException, SliceOutOfRangeException,
        EdgeOutOfRangeException
    {
        ArrayList list = new ArrayList();
        int es = 0;
        // step from one member to the next along the layer
        for (; startSlice <= endSlice; startSlice = es + 1)
        {
            es = startSlice + dataAccess.getMemberExtent(axis, layerIndex, startSlice) - 1;
            boolean find = false;

            for (int j = 0; j < selectData.length; j++)
            {
                if (selectData[j] >= startSlice && selectData[j] <= es)
                {
                    find = true;
                    break;
                }
            }
            if (find &&
                dataAccess.getMemberStartLayer(axis, layerIndex, startSlice) == layerIndex)
            {
                Object o = dataAccess.getMemberMetadata(axis, layerIndex, startSlice, memberNameType);
                list.add(o);
            }
        }
        return list;
    }
}
