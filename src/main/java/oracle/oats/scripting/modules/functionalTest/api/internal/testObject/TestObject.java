/*
 * Stores the attributes of one application entity as named Attribute records, used to target it at
 * run time and to describe it in logs and results. All typed getters and setters go through
 * internalSetAttribute and getAttribute over a map whose get ignores key case. Once an entry
 * exists, names such as Text and text therefore address the same entry. Flags are ordinary Boolean
 * attributes named by the F_ constants. Each instance also carries a window type, an InfoEx block
 * and match scores, and compareTo orders instances by score, highest first.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Attribute;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.InfoEx;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * This class represents a test object in test script. A test object is a unique storage
 * of application entity attributes, that are used for targeting and testing, as well as
 * for failure reporting in log and result files.
 * m_attributes is a Map containing name(String) - Attribute pairs,
 * list of attributes may be large, depending on the application entity.
 *
 */
public class TestObject implements Serializable, Comparable {

    private static final long serialVersionUID = 4912806364057440120L;
    /*
     * Public flags of a test object.
     */
    /**
     * No special flags set
     */
    public static final String F_NONE = "None";
    /**
     * Ignore attribute indicator
     */
    public static final String F_IGNORE = "Ignore";
    /**
     * First radio button in a radio button group
     */
    public static final String F_FIRSTRADIO = "FirstRadio";
    /**
     * Menu item is on top menu bar
     */
    public static final String F_MENUTOP = "menuTop";
    /**
     * A menu item is checked
     */
    public static final String F_MENUCHECKED = "menuChecked";
    /**
     * Node in control tree, Explorer treeview etc., which has sub-nodes
     */
    public static final String F_HASCHILDREN = "hasChildren";
    /**
     * A wnd is destroyed, but a reference to it is kept in a test automation variable.
     */
    public static final String F_DESTROYED = "destroyed";
    /**
     * Text of a wnd does not belong to a control, like text in grids etc.
     */
    public static final String F_PRIORTEXT = "priorText";
    /**
     * A wnd is not in a state, allowing it to be updated/processed/used in any way. May be destroyed.
     */
    public static final String F_NOTREADY = "notReady";

    /**
     * Internal enumeration of reference control types.
     */
    enum ControlType {

        /**
         * Not a control at all, or an anonymous control with unknown type
         */
        CNT_NULL,
        /**
         * Button, toggle, radio button etc.
         */
        CNT_BUTTON,
        /**
         * Combo box
         */
        CNT_COMBO,
        /**
         * A CUSTOM or ghost control, type of which cannot be determined from other factors
         */
        CNT_CUSTOM,
        /**
         * Window frame, toplevel window container
         */
        CNT_FRAME,
        /**
         * Window header
         */
        CNT_HEADER,
        /**
         * Image, graphics, animation, media control
         */
        CNT_IMAGE,
        /**
         * Link
         */
        CNT_LINK,
        /**
         * List box
         */
        CNT_LISTBOX,
        /**
         * List view (including item lists using column header toolbar)
         */
        CNT_LISTVIEW,
        /**
         * Popup list
         */
        CNT_POPUPLIST,
        /**
         * Slider
         */
        CNT_SLIDER,
        /**
         * Spin
         */
        CNT_SPIN,
        /**
         * Scrollbar
         */
        CNT_SCROLLBAR,
        /**
         * Tabbed pages control
         */
        CNT_TABBEDPAGES,
        /**
         * Text control (RTF, HTML etc.)
         */
        CNT_TEXT,
        /**
         * Label control
         */
        CNT_LABEL,
        /**
         * Single-line text-edit control, text field
         */
        CNT_TEXTFIELD,
        /**
         * Multi-line text-edit control, text view
         */
        CNT_TEXTVIEW,
        /**
         * Table control (Swing etc.)
         */
        CNT_TABLE,
        /**
         * Toolbar
         */
        CNT_TOOLBAR,
        /**
         * Tree view
         */
        CNT_TREEVIEW;
    }

    /**
     * Window types, not to be confused with UI entity and geometrical properties.
     * Applies to both top level and a child wnds.
     */
    enum WndType {

        /**
         * Unknown wnd type.
         */
        CT_NULL,
        /**
         * Desktop.
         */
        CT_DESKTOP,

        /**
         * Any wnd without a parent within an application.
         */
        CT_TOPLEVEL,
        /**
         * Any wnd with parent matching type of CT_DESKTOP, CT_TOPLEVEL or CT_CHILD.
         */
        CT_CHILD,
        /**
         * Menu bars and menu popups.
         */
        CT_MENU;
    }
    /**
     * Global desktop object.
     */
    public static TestObject DESKTOP = new TestObject(WndType.CT_DESKTOP);
    /**
     * Handle of the real UI entity on screen, to which this test object corresponds.
     */
    public static final String HELPER_HANDLE = "handle";
    /**
     * Path of the test object.
     */
    public static final String PATH = "path";
    /**
     * Native(or platform-dependent UI toolkit) class name.
     */
    public static final String NATIVE_CLASSNAME = "nativeClass";
    /**
     * T-class name of the least derivative system T-class that corresponds to the failed target entity
     */
    public static final String BASE_T_CLASSNAME = "baseTClassName";
    /**
     * T-class name.
     */
    public static final String TCLASS_CLASSNAME = "tClass";
    /**
     * True if the test object is top-level.
     */
    public static final String TOPLEVEL = "toplevel";
    /**
     * Origin position of the test object.
     */
    public static final String ORIGIN_POSITION = "originPosition";
    /**
     * Position of the test object on desktop.
     */
    public static final String POSITION = "position";
    /**
     * Bounds of the test object. Width/height correspond to real(natural) size,
     * whenever possible.
     */
    public static final String BOUNDS = "bounds";
    /**
     * Component identifier of the test object.
     */
    public static final String COMPONENT_ID = "componentID";
    /**
     * Text of the test object.
     */
    public static final String TEXT = "text";
    /**
     * Visible text of the test object. Should be used when authors want to specify the text visually, rather than
     * as a raw back-end value.
     */
    public static final String VISIBLE_TEXT = "visibleText";
    /**
     * Suggested name of the test object.
     */
    public static final String SUGGESTED_NAME = "suggestedName";
    /**
     * Name of the test object.
     */
    public static final String COMPONENT_NAME = "name";
    /**
     * Window type of this test object.
     */
    protected WndType m_wndType;
    /**
     * Object containing named integer attributes required by test automation in scope of NativeTarget
     */
    protected InfoEx m_extInfo;
    /**
     * 'Weight' of test object this instance corresponds to.
     */
    protected int m_score;
    /**
     * Neither score is copied by the copy constructor, and compareTo reads only m_score, never
     * this second score.
     */
    protected int m_score2;
    /**
     * True, if this object has maximum possible score by given weighing algorithm, so further
     * score checks on other instances are not necessary
     */
    protected boolean m_isFullScore;
    /**
     * Position index.
     */
    public static final String POS_INDEX = "posIndex";
    /**
     * Toolkit used for the target object.
     */
    public static final String TOOLKIT = "toolkit";
    /**
     * Enabled state of the test object.
     */
    public static final String ENABLED = "enabled";
    /**
     * Position of the test object's parent, used as an option to restrict descendant item search.
     */
    public static final String PARENT_POSITION = "parentPosition";
    /**
     * Types of the known attributes. Unfamiliar attributes are assumed to be strings.
     */
    protected static final Map<String, Class> s_attributeTypes;

    static {
        // An ordinary case-sensitive HashMap, unlike m_attributes. getAttributeType("POSINDEX")
        // finds no entry and falls back to String, while "posIndex" gives Integer. VISIBLE_TEXT
        // and SUGGESTED_NAME have no entry and also default to String.
        s_attributeTypes = new HashMap<String, Class>();
        s_attributeTypes.put(HELPER_HANDLE, Integer.class);
        s_attributeTypes.put(PATH, String.class);
        s_attributeTypes.put(NATIVE_CLASSNAME, String.class);
        s_attributeTypes.put(BASE_T_CLASSNAME, String.class);
        s_attributeTypes.put(TCLASS_CLASSNAME, String.class);
        s_attributeTypes.put(TOPLEVEL, Boolean.class);
        s_attributeTypes.put(ORIGIN_POSITION, Point.class);
        s_attributeTypes.put(POSITION, Point.class);
        // Bounds are typed as Point, the same class as the positions, matching what getBounds and
        // setBounds exchange.
        s_attributeTypes.put(BOUNDS, Point.class);
        s_attributeTypes.put(COMPONENT_ID, String.class);
        s_attributeTypes.put(COMPONENT_NAME, String.class);
        s_attributeTypes.put(TEXT, String.class);
        s_attributeTypes.put(POS_INDEX, Integer.class);
        s_attributeTypes.put(TOOLKIT, Integer.class);
        s_attributeTypes.put(ENABLED, Boolean.class);
        s_attributeTypes.put(PARENT_POSITION, Point.class);
    }

    /**
     * Helper, gets the type of the specified accessible attribute. If no attribute with
     * specified name is defined, returns String.class as the default
     * @param attrName attribute name
     * @return class type that corresponds to the attribute value or String.class
     */
    public static Class getAttributeType(String attrName) {
        // For example, "enabled" gives Boolean.class, while any unlisted name, or null, finds no
        // entry and gives String.class.
        Class retClz = s_attributeTypes.get(attrName);
        if (retClz == null) {
            retClz = String.class;
        }
        return retClz;
    }
    /**
     * Attributes by name. Keys are looked up ignoring case and insertion order is retained.
     */
    protected Map<String, Attribute> m_attributes = new KeyIgnoreCaseLinkedHashMap<String, Attribute>();

    /**
     * Implicit construction with underlying wnd type.
     * @param wndType InternalWndType
     */
    protected TestObject(WndType wndType) {
        // The chained constructor leaves the attribute map empty; DESKTOP is built this way with
        // CT_DESKTOP.
        this();
        m_wndType = wndType;
    }

    /**
     * Default constructor is empty. Should be used usually by public entities only.
     */
    public TestObject() {
    }

    /**
     * Performs a raw data copy of specified arg. Does not synchronize control data with target wnd.
     * @param original Test object to copy
     */
    public TestObject(TestObject original) {
        // Copies only the window type, the attributes set below and the InfoEx reference. PATH,
        // flags, hidden marks, scores and all other attributes are not carried over.
        m_wndType = original.m_wndType;

        // Values pass through the getters. A string attribute missing on the original becomes an
        // empty-string attribute on the copy. A missing or non-Point point becomes a present
        // attribute holding null.
        setCntrlClass(original.getCntrlClass());
        setBaseTClass(original.getBaseTClass());
        setTClass(original.getTClass());
        // getTopLevel reads a missing toplevel attribute as false, and a missing handle attribute
        // is not copied.
        setTopLevel(original.getTopLevel());

        setOrigin(original.getOrigin());
        setBounds(original.getBounds());

        setId(original.getId());
        Integer handle = original.getIntegerAttribute(HELPER_HANDLE);
        if (handle != null) {
            setWndHandle(handle.intValue());
        }

        setText(original.getText());

        // The same InfoEx object is shared with the original, so changes to it show in both.
        this.m_extInfo = original.m_extInfo;
        setPosition(original.getPosition());
    }

    /**
     * Bounds of the test object.
     * @return Bounds point, or null if not set.
     */
    public Point getBounds() {
        // Null when bounds are absent or hold something other than a Point.
        return getPointAttribute(BOUNDS);
    }

    /**
     * Native Class name of the test automation object.
     * @return Windowing system-specific class name.
     */
    public String getCntrlClass() {
        return getStringAttribute(NATIVE_CLASSNAME);
    }

    /**
     * Base T-Class name of the test automation object.
     * @return Base T-Class name.
     */
    public String getBaseTClass() {
        return getStringAttribute(BASE_T_CLASSNAME);
    }

    /**
     * Object containing named integer attributes required by test automation in scope of NativeTarget
     * @return The extra info
     */
    public InfoEx getExtra() {
        return m_extInfo;
    }

    /**
     * Id of test object.
     * @return Application entity identifier stored in test object
     */
    public String getId() {
        return getStringAttribute(COMPONENT_ID);
    }

    /**
     * Origin of the test object.
     * @return Origin of test object.
     */
    public Point getOrigin() {
        return getPointAttribute(ORIGIN_POSITION);
    }

    /**
     * Base location position coordinates of the object.
     * @return Location point coordinates, considered to be the top-left corner.
     */
    public Point getPosition() {
        return getPointAttribute(POSITION);
    }

    /**
     * T-Class name of the test object.
     * @return T-Class name.
     */
    public String getTClass() {
        return getStringAttribute(TCLASS_CLASSNAME);
    }

    /**
     * Contains information on whether the object is top-level.
     * @return True, if the object is top-level, false for the child and desktop ones.
     */
    public boolean getTopLevel() {
        // Reads through isFlagSet, so before toplevel is set this returns false.
        return isFlagSet(TOPLEVEL);
    }

    /**
     * Text of the original object.
     * @return Natural primary text of window.
     */
    public String getText() {
        return getStringAttribute(TEXT);
    }

    /**
     * Window handle.
     * @return Original or helper handle of window.
     */
    public int getWndHandle() {
        // Unboxes the Integer: with no handle attribute, the null Integer throws
        // NullPointerException.
        return getIntegerAttribute(HELPER_HANDLE);
    }

    public WndType getWndType() {
        return m_wndType;
    }

    /**
     * Bounds of the test object.
     * @param bounds Bounds point.
     */
    public void setBounds(Point bounds) {
        setPointAttribute(BOUNDS, bounds);
    }

    /**
     * Native Class name of the test object.
     * @param ctrlClass Windowing system-specific class name.
     */
    public void setCntrlClass(String ctrlClass) {
        setAttribute(NATIVE_CLASSNAME, ctrlClass);
    }

    /**
     * Base T-Class name of the test automation object.
     * @param baseType Base T-Class name.
     */
    public void setBaseTClass(String baseType) {
        setAttribute(BASE_T_CLASSNAME, baseType);
    }

    /**
     * Extra info, contains named integer attributes required by test automation in scope of NativeTarget
     * @param extraInfo The extra info
     */
    public void setExtra(InfoEx extraInfo) {
        // Stores the reference as given; the copy constructor shares it the same way.
        m_extInfo = extraInfo;
    }

    /* Instance getters/setters */
    /**
     * Marks up a given top-level wnd instance with flags for some derivative details
     * @param flagName Flag enumerator
     * @param bSet True or false, depending on setting corresponding attribute
     */
    public void setFlag(String flagName, boolean bSet) {
        // A null or empty flag name is ignored rather than stored.
        if ((flagName == null) || flagName.length() == 0) {
            return;
        }
        // For example, setFlag(F_DESTROYED, true) creates the Boolean attribute destroyed.
        // isFlagSet("DESTROYED") then reads it as true through the case-insensitive lookup.
        setBooleanAttribute(flagName, bSet);
    }

    /**
     * Id of test object.
     * @param id Application entity identifier stored in test object
     */
    public void setId(String id) {
        setAttribute(COMPONENT_ID, id);
    }

    /**
     * Origin of the test object.
     * @param origin Origin of test object.
     */
    public void setOrigin(Point origin) {
        setPointAttribute(ORIGIN_POSITION, origin);
    }

    /**
     * Base location position coordinates of the test object on global desktop.
     * @param posOnScreen Location point coordinates, considered to be the top-left corner.
     */
    public void setPosition(Point posOnScreen) {
        setPointAttribute(POSITION, posOnScreen);
    }
    /**
     * T-Class name of the test object.
     * @param tclass T-Class name.
     */
    public void setTClass(String tclass) {
        setAttribute(TCLASS_CLASSNAME, tclass);
    }

    /**
     * Contains information on whether the object is top-level.
     * @param isTop True, if the object is top-level, false for the child and desktop ones.
     */
    public void setTopLevel(boolean isTop) {
        setBooleanAttribute(TOPLEVEL, isTop);
    }

    /**
     * Text of the original object.
     * @param text Natural primary text of window.
     */
    public void setText(String text) {
        setAttribute(TEXT, text);
    }

    /**
     * Window handle.
     * @param handle Original or helper handle of window.
     */
    public void setWndHandle(int handle) {
        setIntegerAttribute(HELPER_HANDLE, handle);
    }

    public void setWndType(WndType type) {
        m_wndType = type;
    }

    /* Generic attribute handlers */
    /**
     * Gets a set of names of all currently defined and addressable attributes.
     * @return A set of all currently defined and addressable attributes
     */
    public Set<String> getAttributeNames() {
        // A live view of the map's keys in insertion order, with the spelling first used for each
        // name. Its contains uses exact case, unlike the getters. Removing a name from it removes
        // the attribute.
        return m_attributes.keySet();
    }

    /**
     * Helper, based on generic getBooleanAttribute(attrName) method.
     * @param flagName Enumerated flag text name
     * @return True if flag is set
     */
    public boolean isFlagSet(String flagName) {
        Boolean b = getBooleanAttribute(flagName);
        // An absent flag counts as cleared, so setFlag(name, false) and never setting the flag
        // read the same.
        if (b == null) {
            return false;
        }
        return b.booleanValue();
    }

    /**
     * Basic getter operation with null validation.
     * @param attribName Attribute name string
     * @return Value as string, or an empty string if not set
     */
    public String getStringAttribute(String attribName) {
        Object ret = getAttribute(attribName);
        // Non-string values are rendered with toString; for example, a Boolean attribute reads as
        // the text true or false.
        if (ret == null) {
            return "";
        }
        return ret.toString();
    }

    /* Specialized attribute handlers */
    /**
     * Gets a string array attribute with given name.
     * @param attribName Name of string array attribute
     * @return Null if no such attribute, or it is not a string array
     */
    public String[] getStringArrayAttribute(String attribName) {
        Object ret = getAttribute(attribName);
        // A value of any other type stored under this name, such as a single String, also yields
        // null.
        if ((ret != null) && (ret instanceof String[])) {
            return (String[]) ret;
        }
        return null;
    }

    /**
     * Basic internal setter operation with null validation.
     * @param attribName Attribute name string
     * @param value  Attribute value
     */
    protected void internalSetAttribute(String attribName, Serializable value) {
        // Every setter routes here, so a null or empty name is silently ignored by all of them.
        if ((attribName == null) || attribName.length() == 0) {
            return;
        }

        // The lookup ignores case. Setting Text after text updates the existing record and keeps
        // its original key spelling instead of adding a second entry.
        Attribute attr = m_attributes.get(attribName);
        if (attr != null) {
            // Updated in place, so the record keeps its hidden mark. Anyone already holding the
            // record, for example from getPublicAttributes, sees the new value.
            attr.m_value = value;
            attr.m_bSet = true;
            return;
        }
        attr = new Attribute(attribName, value);
        m_attributes.put(attribName, attr);
    }

    //  ------------------------- Attribute Setters ------------------------------
    /**
     * Basic setter operation with null validation.
     * @param attribName Attribute name string
     * @param value  String value of the attribute
     */
    public void setAttribute(String attribName, String value) {
        internalSetAttribute(attribName, value);
    }

    public void setStringArrayAttribute(String attribName, String[] value) {
        internalSetAttribute(attribName, value);
    }

    /**
     * Sets boolean attribute.
     * @param attribName Name of boolean-based attribute
     * @param value True or false, depending on condition
     */
    public void setBooleanAttribute(String attribName, boolean value) {
        internalSetAttribute(attribName, new Boolean(value));
    }

    /**
     * Sets integer attribute.
     * @param attribName Name of integer-based or enumerated attribute
     * @param value Real attribute value
     */
    public void setIntegerAttribute(String attribName, int value) {
        internalSetAttribute(attribName, new Integer(value));
    }

    /**
     * Setter for creating or modifying a point based attribute.
     * @param attribName Point class XY based attributes
     * @param pt Real coordinates
     */
    public void setPointAttribute(String attribName, Point pt) {
        internalSetAttribute(attribName, pt);
    }

    /**
     * Gets a value of the attribute.
     * @param attribName Attribute name string
     * @return Value or null if not set
     */
    public Object getAttribute(String attribName) {
        if ((attribName == null) || attribName.length() == 0) {
            return null;
        }

        Attribute attr = m_attributes.get(attribName);
        // Resolved by KeyIgnoreCaseLinkedHashMap.get, a linear scan over all names, so each read
        // costs time proportional to the number of attributes.
        if (attr == null) {
            return null;
        }
        return attr.get();
    }

    /**
     * Gets boolean attribute.
     * @param attribName Name of boolean-based attribute
     * @return True or false, or null if undefined
     */
    public Boolean getBooleanAttribute(String attribName) {
        // Returns whatever the record's getBoolean gives, without the false default that isFlagSet
        // adds.
        if ((attribName == null) || attribName.length() == 0) {
            return null;
        }

        Attribute attr = m_attributes.get(attribName);
        if (attr == null) {
            return null;
        }
        return attr.getBoolean();
    }

    /**
     * Gets integer attribute.
     * @param attribName Name of integer-based or enumerated attribute
     * @return Value or null if undefined
     */
    public Integer getIntegerAttribute(String attribName) {
        if ((attribName == null) || attribName.length() == 0) {
            return null;
        }

        Attribute attr = m_attributes.get(attribName);
        if (attr == null) {
            return null;
        }
        // The value passes through a long and is then narrowed to int, which keeps only the low 32
        // bits. For example, a long of 4294967297 from getLong becomes 1.
        return (int) (long) attr.getLong();
    }

    /**
     * Getter method with null and class validation for use with point class attributes.
     * @param attribName Point class attribute name
     * @return XY coordinate referencing point
     */
    public Point getPointAttribute(String attribName) {
        Object obj = getAttribute(attribName);
        if (obj == null) {
            return null;
        }

        // A value of another type under this name, such as a String stored at position through
        // setAttribute, is reported as null rather than converted.
        if (!(obj instanceof Point)) {
            return null;
        }
        return (Point) obj;
    }

    /**
     * Fetches all public (non-hidden) attributes.
     * @return All attributes whose hidden flag is not set.
     */
    public Attribute[] getPublicAttributes() {
        // Values are visited in insertion order, so the array lists attributes in the order they
        // were first set. Null entries are skipped along with hidden ones.
        Collection<Attribute> attribs = m_attributes.values();
        LinkedList<Attribute> filteredAttribs = new LinkedList<Attribute>();
        for (Attribute attr : attribs) {
            if ((attr == null) || attr.m_hidden) {
                continue;
            }
            filteredAttribs.add(attr);
        }
        Attribute[] ret = new Attribute[filteredAttribs.size()];
        // The array itself is new, but its elements are the live Attribute records held in the
        // map.
        return filteredAttribs.toArray(ret);
    }

    /**
     * Mark up a particular attribute as hidden, so that it is not returned as a public attribute.
     * @param attribName Name of the attribute to hide or unhide
     * @param hide True to hide, false to unhide
     * @return True if successful; otherwise returns false
     */
    public boolean hideAttribute(String attribName, boolean hide) {
        if ((attribName == null) || attribName.length() == 0) {
            return false;
        }

        // Only an existing attribute can be hidden; hiding a name before it is set returns false
        // and leaves no mark. Later setter calls update the record in place and keep the mark.
        Attribute attr = m_attributes.get(attribName);
        if (attr == null) {
            return false;
        }

        attr.setHidden(hide);
        return true;
    }

    // Setter/getter
    /**
     * Sets a score for a check on attribute verifying if a test object is equal to another.
     * @param score Score value
     */
    public void setScore(int score) {
        m_score = score;
    }

    /**
     * Gets a score value for a check on attribute verifying if a test object is equal to another.
     * @return Score value
     */
    public int getScore() {
        return m_score;
    }

    // Setter/getter
    /**
     * Sets score to assign to the result of partial match of non-reliable or unintelligent selector values.
     * @param score2 Score value
     */
    public void setScore2(int score2) {
        m_score2 = score2;
    }

    /**
     * Gets score to assign to the result of partial match of non-reliable or unintelligent selector values.
     * @return Score value
     */
    public int getScore2() {
        return m_score2;
    }

    /**
     * Sets reaching a possible maximum score for this search option.
     * @param isFullScore True/false(default), whether this result set is reaching a maximum score for this option
     */
    public void setIsFullScore(boolean isFullScore) {
        // Only stored here; this class reads it back solely through isFullScore.
        m_isFullScore = isFullScore;
    }

    /**
     * True, if this object has maximum possible score by given weighing algorithm, such that
     * further score checks on other instances are obviously unnecessary.
     * @return True if a full score was scored
     */
    public boolean isFullScore() {
        return m_isFullScore;
    }

    /**
     * Gets an approximately intelligent path for displaying to user as a result of the most recent search/selection.
     * @return Primary attribute of the path if there is one, else the path
     */
    public String getSimplePath() {
        // A missing path reads as an empty string, and that empty string is what PathUtil
        // receives.
        String path = getStringAttribute(PATH);
        String attr = PathUtil.getPrimaryAttribute(path);

        // When PathUtil finds no primary attribute, the full path string is returned instead.
        if (attr != null) {
            return attr;
        }
        return path;
    }

    /**
     * Gets the primary segment name for the search/selection.
     * @return Primary segment name of the path, or an empty string if none
     */
    public String getPrimarySegmentName() {
        String path = getStringAttribute(PATH);
        String attr = PathUtil.getPrimarySegmentName(path);

        if (attr != null) {
            return attr;
        }
        // Unlike getSimplePath, the fallback here is an empty string, not the path.
        return "";
    }

    //		----------------------- Score-Weighing Routines ---------------------------------------------
    /**
     * Compares test objects using the score value initially set with setScore().
     * @param o Other TestObject instance
     * @return -1, if the other object has smaller score; 0 if equal; and 1 if greater score than this object
     * or if the other object is not a TestObject
     */
    @Override
    public int compareTo(Object o) {
        if (!(o instanceof TestObject)) {
            // Anything that is not a TestObject, including null, makes this object compare as
            // greater.
            return 1;
        }

        // The operands are reversed so that higher scores sort first. With this score 5 and the
        // other 8, comparing 8 to 5 gives 1, which places this object after the other in an
        // ascending sort. Only m_score counts; m_score2 and the full-score flag are ignored.
        return (new Integer(((TestObject) o).m_score)).compareTo(new Integer(m_score));
    }
}
