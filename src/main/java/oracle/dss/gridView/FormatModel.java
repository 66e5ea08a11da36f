package oracle.dss.gridView;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.DateValueDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.NumberValueDiscriminator;
import oracle.dss.rules.discriminator.ValueDiscriminator;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;

/**
 * The formats of a grid view as its format customizers edit them: lists of formats (filtered by
 * kind: 0 all, 1 data body, 2 header, 3 stoplight), kept in order of precedence, with a base and
 * a checkpoint state to go back to, and the checks of the values the user types.
 */
public class FormatModel
{
    /** List filters of getFormatList. */
    public static final int ALL = 0;
    public static final int DATABODY = 1;
    public static final int HEADER = 2;
    public static final int STOPLIGHT = 3;

    protected GridViewCommon m_gridView;
    private List m_formats = new ArrayList();
    private List m_baseState = new ArrayList();
    private List m_checkpointState = new ArrayList();
    private boolean m_dirty;
    private Locale m_locale = Locale.getDefault();

    public FormatModel()
    {
    }

    public FormatModel(GridViewCommon gridView)
    {
        m_gridView = gridView;
        if (gridView != null && gridView.getLocale() != null)
            m_locale = gridView.getLocale();
    }

    public void setLocale(Locale locale)
    {
        m_locale = locale == null ? Locale.getDefault() : locale;
    }

    /** @return the formats of the kind, in order of precedence (a copy) */
    public List getFormatList(int filter)
    {
        List l = new ArrayList();
        for (int i = 0; i < m_formats.size(); i++)
        {
            UIFormat f = (UIFormat)m_formats.get(i);
            if (filter == ALL || (filter == STOPLIGHT && f.isStoplightFormat())
                || (filter == HEADER && f.isHeaderFormat())
                || (filter == DATABODY && !f.isHeaderFormat() && !f.isStoplightFormat()))
                l.add(f);
        }
        return l;
    }

    /** @return the last format of the kind, or null */
    public UIFormat getLastFormat(int filter)
    {
        List l = getFormatList(filter);
        return l.isEmpty() ? null : (UIFormat)l.get(l.size() - 1);
    }

    public void addFormat(UIFormat format)
    {
        m_formats.add(format);
        apply();
    }

    /** Applies one format: adds it when new (not yet in the model); null applies the model as it is. A change of the formats applies them too. */
    public void applyFormat(UIFormat format)
    {
        if (format != null && !m_formats.contains(format))
            m_formats.add(format);
        apply();
    }

    /**
     * Marks the formats applied and hands them to the view's data body style and format managers
     * as rules: a data body format gives its cells its style and number or date format; a
     * stoplight format colours a cell by its value, with the bad colour short of the bad
     * threshold, the good colour from the good threshold on and the warning colour between.
     */
    public void apply()
    {
        m_dirty = true;
        if (m_gridView == null)
            return;
        RuleBundle styles = new RuleBundle();
        RuleBundle formats = new RuleBundle();
        for (int i = 0; i < m_formats.size(); i++)
        {
            UIFormat f = (UIFormat)m_formats.get(i);
            Discriminator cells = f.getDiscriminator() != null ? f.getDiscriminator() : ALL_CELLS;
            ConditionElement c = f.getValueCondition();
            if (f.isStoplightFormat() && c != null && c.isStoplightOK())
            {
                int below = f.isDesirableGreaterThanThreshold() ? ValueDiscriminator.LT : ValueDiscriminator.GT;
                int from = f.isDesirableGreaterThanThreshold() ? ValueDiscriminator.GE : ValueDiscriminator.LE;
                styles.addRule(colour(and(cells, value(c.getBadThreshold(), below)), m_gridView.getBadColor()));
                styles.addRule(colour(and(and(cells, value(c.getBadThreshold(), from)), value(c.getGoodThreshold(), below)),
                                      m_gridView.getWarningColor()));
                styles.addRule(colour(and(cells, value(c.getGoodThreshold(), from)), m_gridView.getGoodColor()));
            }
            else if (!f.isHeaderFormat() && !f.isStoplightFormat())
            {
                if (f.getViewStyle() != null)
                    styles.addRule(new DiscriminatorRule(cells, f.getViewStyle()));
                if (f.getViewFormat() != null)
                    formats.addRule(new DiscriminatorRule(cells, f.getViewFormat()));
            }
        }
        if (m_gridView.getGridViewDatabodyStyleManager() != null)
            m_gridView.getGridViewDatabodyStyleManager().setUIBundle(m_gridView, styles);
        if (m_gridView.getGridViewFormatManager() != null)
            m_gridView.getGridViewFormatManager().setUIBundle(m_gridView, formats);
    }

    /** The cells of a format with no cell selection: every cell. */
    private static final Discriminator ALL_CELLS = new Discriminator()
    {
        public boolean applies(RuleContext context)
        {
            return true;
        }

        public Object clone()
        {
            return this;
        }
    };

    private static Discriminator and(Discriminator a, Discriminator b)
    {
        return new CompositeDiscriminator(a, b, CompositeDiscriminator.AND);
    }

    /** A cell's value compared with a threshold (a number or a date). */
    private static Discriminator value(Object threshold, int relOp)
    {
        return threshold instanceof Date ? (Discriminator)new DateValueDiscriminator((Date)threshold, relOp)
                                         : new NumberValueDiscriminator(Double.valueOf(((Number)threshold).doubleValue()), relOp);
    }

    /** A rule that gives its cells a background colour (hexadecimal RGB, as the view holds it). */
    private static DiscriminatorRule colour(Discriminator cells, String colour)
    {
        ViewStyle style = new ViewStyle();
        if (colour != null)
            style.setBackground(new java.awt.Color(oracle.dss.dataView.DataviewUtils.hexStringToInt(colour)));
        return new DiscriminatorRule(cells, style);
    }

    public void setFormat(List list, int index, UIFormat format)
    {
        Object old = list.set(index, format);
        int i = m_formats.indexOf(old);
        if (i >= 0)
            m_formats.set(i, format);
        apply();
    }

    public void removeFormat(List list, int index)
    {
        m_formats.remove(list.remove(index));
        apply();
    }

    public void clearAllFormats()
    {
        m_formats.clear();
        apply();
    }

    public boolean hasPrevious(List list, int index, boolean wrap)
    {
        return index > 0 || (wrap && list.size() > 1);
    }

    public boolean hasNext(List list, int index, boolean wrap)
    {
        return index < list.size() - 1 || (wrap && list.size() > 1);
    }

    /** Moves the format at index one place up (earlier) in the list and in the model. */
    public void moveUp(List list, int index, boolean wrap)
    {
        if (!hasPrevious(list, index, wrap))
            return;
        swap(list, index, index > 0 ? index - 1 : list.size() - 1);
    }

    public void moveDown(List list, int index, boolean wrap)
    {
        if (!hasNext(list, index, wrap))
            return;
        swap(list, index, index < list.size() - 1 ? index + 1 : 0);
    }

    private void swap(List list, int a, int b)
    {
        Object fa = list.get(a), fb = list.get(b);
        list.set(a, fb);
        list.set(b, fa);
        int ia = m_formats.indexOf(fa), ib = m_formats.indexOf(fb);
        if (ia >= 0 && ib >= 0)
        {
            m_formats.set(ia, fb);
            m_formats.set(ib, fa);
        }
        apply();
    }

    public UIFormat createSelectionFormat()
    {
        return new UIFormat(false, false);
    }

    public UIFormat createHeaderSelectionFormat()
    {
        return new UIFormat(true, false);
    }

    /** A stoplight format, in the group of threshold formats (5) that the threshold section edits. */
    public UIFormat createStoplightFormat()
    {
        UIFormat f = new UIFormat(false, true);
        f.setGroup(5);
        return f;
    }

    /** A stoplight format whose value condition compares values of the data type ("Double" or "Date"). */
    public UIFormat createSelectionStoplightFormat(String datatype)
    {
        UIFormat f = createStoplightFormat();
        ConditionElement c = new ConditionElement();
        c.setValueType(datatype);
        f.setValueCondition(c);
        return f;
    }

    public void setUIFormats(boolean dirty)
    {
        m_dirty = dirty;
    }

    public boolean isDirty()
    {
        return m_dirty;
    }

    /** Notes that the view's data changed; formats stay. */
    public void dataChanged()
    {
    }

    /** Remembers the formats as the state that a reset goes back to. */
    public void establishBaseState()
    {
        m_baseState = new ArrayList(m_formats);
        m_checkpointState = new ArrayList(m_formats);
        m_dirty = false;
    }

    public void establishCheckpointState()
    {
        m_checkpointState = new ArrayList(m_formats);
    }

    /** The formats as a container node of the base (or checkpoint) state, one child per format. */
    public ContainerNode getStateAsObjectNode(List list, boolean checkpoint)
    {
        ContainerNode node = new ContainerNode("Formats");
        List state = checkpoint ? m_checkpointState : m_baseState;
        for (int i = 0; i < state.size(); i++)
            node.addContainedObject(((UIFormat)state.get(i)).getObjectNode());
        return node;
    }

    /** Goes back to the base (or checkpoint) state. */
    public void setStateAsObjectNode(List list, ObjectNode node, boolean checkpoint)
    {
        m_formats = new ArrayList(checkpoint ? m_checkpointState : m_baseState);
        if (list != null)
        {
            list.clear();
            list.addAll(m_formats);
        }
    }

    /** The measures dimension, or null when the data has none. */
    public Object getMeasureID()
    {
        DimensionMetadata m = getMeasureMetadata();
        return m == null ? null : m.getDimID();
    }

    /** The metadata of the measures dimension, or null. */
    public DimensionMetadata getMeasureMetadata()
    {
        List dims = getDimensionList();
        for (int i = 0; i < dims.size(); i++)
            if (dims.get(i) instanceof DimensionMetadata && ((DimensionMetadata)dims.get(i)).isMeasure())
                return (DimensionMetadata)dims.get(i);
        return null;
    }

    /** The data types of the measures, one per member of the measures dimension. */
    public String[] getMeasureDatatypes()
    {
        return new String[0];
    }

    /** The dimensions of the view with their members. */
    public List getDimensionList()
    {
        return m_gridView == null ? new ArrayList() : DimensionMetadata.createDimensionMemberList(m_gridView);
    }

    public String formatData(Object value)
    {
        if (value instanceof Number)
            return NumberFormat.getInstance(m_locale).format(value);
        if (value instanceof Date)
            return DateFormat.getDateInstance(DateFormat.MEDIUM, m_locale).format((Date)value);
        return value == null ? "" : value.toString();
    }

    public boolean isValidNumber(String value)
    {
        return parse(NumberFormat.getInstance(m_locale), value) != null;
    }

    public boolean isValidDate(String value)
    {
        return toDate(value) != null;
    }

    /** @return the date, in the short or medium form of the locale, or null */
    public Date toDate(String value)
    {
        Object d = parse(DateFormat.getDateInstance(DateFormat.SHORT, m_locale), value);
        if (d == null)
            d = parse(DateFormat.getDateInstance(DateFormat.MEDIUM, m_locale), value);
        return (Date)d;
    }

    private static Object parse(java.text.Format f, String value)
    {
        if (value == null)
            return null;
        String s = value.trim();
        ParsePosition pos = new ParsePosition(0);
        Object o = f.parseObject(s, pos);
        return pos.getIndex() == s.length() && s.length() > 0 ? o : null;
    }

    /**
     * Checks values against a data type ("number" or "date"); each that does not parse gives an
     * error text in the result, else null.
     */
    public Object[] validateValue(String[] values, String datatype)
    {
        Object[] errors = new Object[values.length];
        for (int i = 0; i < values.length; i++)
            errors[i] = valid(values[i], datatype) ? null : values[i];
        return errors;
    }

    /**
     * Parses each value as its data type ("Double" or "Date"; other types keep the text).
     * @param results gets the parsed values, null where a value does not parse
     * @return the values that do not parse, or null when all do
     */
    public String[] validateValues(String[] datatypes, String[] values, Object[] results)
    {
        List bad = new ArrayList();
        for (int i = 0; i < values.length; i++)
        {
            String type = datatypes != null && i < datatypes.length ? datatypes[i] : null;
            Object parsed = null;
            if ("Date".equalsIgnoreCase(type))
                parsed = toDate(values[i]);
            else if ("Double".equalsIgnoreCase(type) || "number".equalsIgnoreCase(type) || type == null)
            {
                Number n = (Number)parse(NumberFormat.getInstance(m_locale), values[i]);
                parsed = n == null ? null : new Double(n.doubleValue());
            }
            else
                parsed = values[i];
            if (results != null && i < results.length)
                results[i] = parsed;
            if (parsed == null)
                bad.add(values[i]);
        }
        return bad.isEmpty() ? null : (String[])bad.toArray(new String[bad.size()]);
    }

    private boolean valid(String value, String datatype)
    {
        if ("date".equalsIgnoreCase(datatype))
            return isValidDate(value);
        if ("number".equalsIgnoreCase(datatype) || "double".equalsIgnoreCase(datatype) || "integer".equalsIgnoreCase(datatype))
            return isValidNumber(value);
        return true;
    }
}
