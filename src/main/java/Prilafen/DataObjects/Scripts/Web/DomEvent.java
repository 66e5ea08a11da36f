/*
 * Models one recorded DOM event of a web script: its element path, click coordinates, tag name,
 * text, DCL statements, bubble handlers and key flags. It also holds static helpers that ask an
 * ISearcher for an event's URL or target attribute, and nested metadata the type system reads. The
 * copy constructor and Clone both go through DeepCopy, which clones the Property, path and handler
 * objects and copies every DCL statement, so a copy can be edited apart from its source.
 * GetEventURL and GetEventTarget first run ContainsAnchor on the path's first query and may treat
 * the tag as an anchor before parsing an attribute. The nested DomEventAttrib class registers
 * DomEvent's methods, constructors, properties and fields by name, and answers attribute queries
 * for XML serialization and debugger hiding, caching looked-up attribute types in static fields.
 */
package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement;
import Prilafen.DataObjects.Scripts.Action;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Scripts.Event;
import Prilafen.DataObjects.Scripts.Property;
import Prilafen.DataObjects.Variable.IVariableSource;
import Prilafen.DataObjects.Variable.Variable;
import Prilafen.Services.ISearcher;

import clr.compiler.Boxer;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.IEnumerator;
import system.Guid;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 *	DOM Event.
 */
public final class DomEvent extends Event implements Cloneable, IVariableSource, ITypeableImplementable
{

	/**
	 * Serialization identifiers; the nested DomEventAttrib class declares the same two values.
	 */
	public static final long serialVersionUID = 13303790L;
	/**
	 * @serialization-version 1592598101
	 */
	public static final long versionSignature = 1592598101L;

    /**
     * Class object for DomEvent, loaded by name on the first _GetType call and reused by every
     * later call.
     */
    private static Class thisClass;

	// Strings for HTML object search
	private static final String ANCHOR_TAG				= "A";
	/**
	 * Tag, attribute and event names are uppercase because GetEventURL and GetEventTarget
	 * upper-case the event's tag and name before comparing them with these constants.
	 */
	private static final String AREA_TAG				= "AREA";
	private static final String FORM_TAG				= "FORM";
	private static final String SELECT_TAG				= "SELECT";
	private static final String HREF_ATTRIBUTE			= "HREF";
	private static final String ACTION_ATTRIBUTE		= "ACTION";
	private static final String TARGET_ATTRIBUTE		= "TARGET";
	/**
	 * Compared with the upper-cased event name, so a FORM event named submit, Submit or SUBMIT
	 * selects the ACTION attribute in GetEventURL.
	 */
	private static final String SUBMIT_EVENT			= "SUBMIT";
	private static final String CLICK_EVENT				= "CLICK";
	private static final String SELECT_EVENT			= "SELECT";
	private static final String CHANGE_EVENT			= "CHANGE";
	private static final String LBUTTONUP_EVENT			= "LBUTTONUP";
	private static final String MOUSEDOWN_EVENT			= "MOUSEDOWN";
	private static final String MOUSEUP_EVENT			= "MOUSEUP";
	private static final String CONTEXTMENU_EVENT		= "CONTEXTMENU";

	/**
	 * Element path whose first query GetEventURL and GetEventTarget test for an anchor; the
	 * default constructor starts it as a new DomPath.
	 */
	private DomPath				m_path;
	/**
	 * Coordinates are held as Property objects, not numbers; the default constructor gives both a
	 * Property holding "0".
	 */
	private Property			m_x;
	private Property			m_y;
	/**
	 * An empty string here acts as a wildcard in Match; the no-argument constructor starts it
	 * empty.
	 */
	private String				m_tagName;
	private Property			m_text;
	/**
	 * Stays null until set; DeepCopy builds a new collection only when the source event has one.
	 */
	private CodeCollection		m_dclCode;
	/**
	 * Every non-null assignment goes through set_EventHandler, so this field holds a copy of what
	 * callers passed in, never their own collection.
	 */
	private BubbleCollection	m_eventHandler;
	private boolean				m_keypressEnter = false;
	/**
	 * Starts true, unlike the other flags, in every constructor, since it comes from the field
	 * initializer.
	 */
	private boolean				m_hasImportantDcl = true;
	/**
	 * Stored as a raw int; set_ControlKeyStatus accepts any value without a range check.
	 */
	private int					m_ctrlKeyStatus = 0;

	/**
	 * Builds an event with coordinates "0", empty text and tag name, and no DCL code or handlers.
	 * Because the tag name is empty, this event passes the tag test in Match against any other
	 * event.
	 */
	public DomEvent()
	{
		m_path				= DomEvent.createDomPath();
		m_x					= DomEvent.createProperty("0");
		m_y					= DomEvent.createProperty("0");
		m_text				= DomEvent.createProperty("");
		m_tagName			= "";
		m_dclCode			= null;
		m_eventHandler		= null;
	}

	/**
	 * Field initializers run first, so the flags start at their defaults and the object fields at
	 * null; DeepCopy then overwrites only the fields whose source value is non-null.
	 */
	public DomEvent(final DomEvent e)
	{
		DeepCopy(e);
	}

	/**
	 * Each reference field is cloned rather than shared, so editing the copy's X, Y, path, text or
	 * handlers leaves the source untouched. A null field in the source is skipped, which leaves
	 * the target's own value in place: null when reached from the copy constructor.
	 */
	private void DeepCopy(final DomEvent e)
	{
		if (e.get_X() != null)
			this.m_x = (Property)e.get_X().Clone();
		if (e.get_Y() != null)
			this.m_y = (Property)e.get_Y().Clone();
		if (e.get_DomPath() != null)
			this.m_path = (DomPath)e.get_DomPath().Clone();
		if (e.get_Text() != null)
			this.m_text = (Property)e.get_Text().Clone();
		if (e.get_EventHandler() != null)
			this.set_EventHandler((BubbleCollection)e.get_EventHandler().Clone());
		// Flags, tag name and key status are copied as values; the tag name string can be shared
		// because Java strings are immutable.
		set_HasImportantDcl(e.get_HasImportantDcl());
		set_TagName(e.get_TagName());
		set_KeypressEnter(e.get_KeypressEnter());
		// The copy gets a fresh collection filled with Statement.Copy results in source order; a
		// source without DCL code leaves the copy's field null rather than an empty collection.
		if (e.get_DCLCode() != null)
		{
			set_DCLCode(DomEvent.createCodeCollection());
			IEnumerator enumerator = e.get_DCLCode().GetEnumerator();
			try
			{
				// Each statement is copied one at a time, so the two events never hold the same
				// Statement object.
				while (enumerator.MoveNext())
				{
					Statement stmt = (Statement)enumerator.get_Current();
					get_DCLCode().Add(stmt.Copy());
				}
			}
			finally
			{
				// release the enumerator if it holds resources
				IDisposable disposable = enumerator instanceof IDisposable ? (IDisposable)enumerator : null;
				if (disposable != null)
					disposable.Dispose();
			}
		}
		set_ControlKeyStatus(e.get_ControlKeyStatus());
		// Copies the state owned by the base Event class, which this method does not read or write
		// itself.
		super.DeepCopy(e);
	}

    /// <summary>
    /// clones a DomEvent object.
    /// </summary>
    /// <returns>A clones object as an Object.</returns>

	public Object Clone()
	{
		// Goes through copyDomEvent and so the copy constructor, returning an independent DomEvent
		// built by DeepCopy.
		Object result = null;
		result = DomEvent.copyDomEvent(this);
		return result;
	}

    ///<summary>
    ///X property
    ///</summary>
	public Property get_X()
	{
		// Returns the stored Property itself, so changes made through it change this event; the
		// other getters behave the same way.
		Property result = null;
		result = m_x;
		return result;
	}

	/**
	 * Stores the caller's Property by reference; among the setters only set_EventHandler copies
	 * its argument.
	 */
	public void set_X(final Property value)
	{
		m_x = value;
	}

    ///<summary>
    ///Y property
    ///</summary>
	public Property get_Y()
	{
		Property result = null;
		result = m_y;
		return result;
	}

	public void set_Y(final Property value)
	{
		m_y = value;
	}

    ///<summary>
    ///DomPath property
    ///</summary>
	public DomPath get_DomPath()
	{
		DomPath result = null;
		result = m_path;
		return result;
	}

	public void set_DomPath(final DomPath value)
	{
		m_path = value;
	}

    ///<summary>
    ///TagName property
    ///</summary>
	public String get_TagName()
	{
		String result = null;
		result = m_tagName;
		return result;
	}

	/**
	 * Callers may pass any case: GetEventURL and GetEventTarget upper-case the value before
	 * comparing, but Match compares it exactly as stored.
	 */
	public void set_TagName(final String value)
	{
		m_tagName = value;
	}

    ///<summary>
    ///Text property
    ///</summary>
	public Property get_Text()
	{
		Property result = null;
		result = m_text;
		return result;
	}

	public void set_Text(final Property value)
	{
		m_text = value;
	}

    ///<summary>
    ///DCL Code property
    ///</summary>
	public CodeCollection get_DCLCode()
	{
		// May return null: neither the no-argument constructor nor the ITypeable constructor
		// creates a collection, so callers must check before adding statements.
		CodeCollection result = null;
		result = m_dclCode;
		return result;
	}

	public void set_DCLCode(final CodeCollection value)
	{
		m_dclCode = value;
	}

    ///<summary>
    ///EventHandler property
    ///</summary>
	public BubbleCollection get_EventHandler()
	{
		// Returns the stored copy directly, so edits through the returned collection do change
		// this event.
		BubbleCollection result = null;
		result = m_eventHandler;
		return result;
	}

	public void set_EventHandler(final BubbleCollection value)
	{
		// A new BubbleCollection is built from the argument, so later changes to the caller's
		// collection are not seen by this event.
		m_eventHandler = DomEvent.copyBubbleCollection(value);

	}

    ///<summary>
    ///KeypressEnter property
    ///</summary>
	public boolean get_KeypressEnter()
	{
		boolean result = false;
		result = m_keypressEnter;
		return result;
	}

	public void set_KeypressEnter(final boolean value)
	{
		m_keypressEnter = value;
	}

	public boolean get_HasImportantDcl()
	{
		boolean result = false;
		result = m_hasImportantDcl;
		return result;
	}

	public void set_HasImportantDcl(final boolean value)
	{
		m_hasImportantDcl = value;
	}

    ///<summary>
    ///ControlKeyStatus property
    ///</summary>
	public int get_ControlKeyStatus()
	{
		int result = 0;
		result = m_ctrlKeyStatus;
		return result;
	}

	public void set_ControlKeyStatus(final int value)
	{
		m_ctrlKeyStatus = value;
	}

    /// <summary>
    /// Checks if two events match; tag names are compared only when both are set.
    /// </summary>
    /// <param name="evt1"> Reference to first event to check.</param>
    /// <param name="evt2"> Reference to second event to check.</param>
    /// <returns> true if the events match, false otherwise.</returns>

	public static boolean Match(final DomEvent evt1, final DomEvent evt2)
	{
		// Returns false when either event is null or the base Event.Match rejects the pair.
		// Otherwise an empty tag name on either side matches any tag, and two non-empty tags must
		// be equal, case included: tags "A" and "" match, "A" and "A" match, "A" and "a" do not.
		boolean result = false;
		if ((evt1 != null) && (evt2 != null))
		{
			if (Event.Match(evt1, evt2))
			{
				if ((clr.System.StringStaticWrapper.op_Equality(evt1.get_TagName(), clr.System.StringStaticWrapper.Empty)) || (clr.System.StringStaticWrapper.op_Equality(evt2.get_TagName(), clr.System.StringStaticWrapper.Empty)))
					result = true;
				else
					result = clr.System.StringStaticWrapper.op_Equality(evt1.get_TagName(), evt2.get_TagName());
			}
		}
		else
			result = false;
		return result;
	}

	/// <summary>
    /// reutrn the event url identified by a given path.
    /// </summary>
    /// <param name="parser"> Reference to the parser object used to extract the url.</param>
    /// <param name="e"> Reference to the event.</param>
    /// <returns>The event url.</returns>

	public static String GetEventURL(final ISearcher parser, final DomEvent e)
	{
		// Upper-cases the tag, then, when the path has a query, checks the first query for an
		// anchor. Tags A and AREA yield the HREF attribute from ParseQueries; FORM yields ACTION
		// only when the event name is submit in any case; every other combination returns null.
		// Example: tag "form" with name "Submit" becomes FORM and SUBMIT, so ACTION is parsed; tag
		// "div" named "click" whose first query has no anchor returns null.
		String retval = null;
		String tagName = null;
		String result = null;
		retval = null;
		tagName = clr.System.StringStaticWrapper.ToUpper(e.get_TagName());
		// A missing path or an empty query list skips the searcher entirely and the method returns
		// null.
		if ((e.get_DomPath() != null) && ((e.get_DomPath().get_Queries() != null) && (e.get_DomPath().get_Queries().get_Count() > 0)))
		{
			// Only the first query is tested; an anchor found there overrides whatever tag name
			// was recorded.
			if (DomEvent.ContainsAnchor(parser, e.get_DomPath().get_Item(0).get_Query()))
				tagName = DomEvent.ANCHOR_TAG;
			// The comparison uses the upper-cased tag, so recorded tags "a", "area" and "Area" all
			// select HREF.
			if (clr.System.StringStaticWrapper.op_Equality(tagName, DomEvent.AREA_TAG) || clr.System.StringStaticWrapper.op_Equality(tagName, DomEvent.ANCHOR_TAG))
				retval = parser.ParseQueries(e.get_DomPath(), tagName, DomEvent.HREF_ATTRIBUTE);
			else if (clr.System.StringStaticWrapper.op_Equality(tagName, DomEvent.FORM_TAG) && clr.System.StringStaticWrapper.op_Equality(clr.System.StringStaticWrapper.ToUpper(e.get_Name().get_Value()), DomEvent.SUBMIT_EVENT))
				retval = parser.ParseQueries(e.get_DomPath(), tagName, DomEvent.ACTION_ATTRIBUTE);
		}
		result = retval;
		return result;
	}

    /// <summary>
    /// return the event target identified by a given path.
    /// </summary>
    /// <param name="parser"> Reference to the parser object used to extract the target.</param>
    /// <param name="e"> Reference to the event.</param>
    /// <returns> returns the event target attribute (if any).</returns>

	public static String GetEventTarget(final ISearcher parser, final DomEvent e)
	{
		// Unlike GetEventURL, asks for the TARGET attribute for any tag once the path has queries;
		// only a missing or empty path returns null without calling the searcher.
		String retval = null;
		String tagName = null;
		String result = null;
		retval = null;
		tagName = clr.System.StringStaticWrapper.ToUpper(e.get_TagName());
		if ((e.get_DomPath() != null) && ((e.get_DomPath().get_Queries() != null) && (e.get_DomPath().get_Queries().get_Count() > 0)))
		{
			if (DomEvent.ContainsAnchor(parser, e.get_DomPath().get_Item(0).get_Query()))
				tagName = DomEvent.ANCHOR_TAG;
			// The tag passed is A when the first query holds an anchor, otherwise the recorded tag
			// upper-cased, such as "BUTTON"; the searcher's answer is returned as is.
			retval = parser.ParseQueries(e.get_DomPath(), tagName, DomEvent.TARGET_ATTRIBUTE);
		}
		result = retval;
		return result;
	}

    /// <summary>
    /// check if given path has anchor tag.
    /// </summary>
    /// <param name="parser"> Reference to the parser object used to check this path.</param>
    /// <param name="query"> The path to check.</param>
    /// <returns> true if there is an anchor tag, false otherwise.</returns>

	public static boolean ContainsAnchor(final ISearcher parser, final String query)
	{
		// The answer depends only on whether the searcher's TrimQueryTo, asked to cut the query at
		// the anchor tag, returns null; the two Compare.cmp calls turn that null test into the
		// boolean.
		boolean result = false;
		result = clr.compiler.Compare.cmp(clr.compiler.Compare.cmp(parser.TrimQueryTo(query, DomEvent.ANCHOR_TAG), null) ? 1 : 0, 0);
		return result;
	}

	/**
	 * Creates a ScriptVariable with the given name and this event as its source, adds it to the
	 * variable list of the script of this event's page, and returns it. The event must already
	 * belong to a page whose script and variable list exist, or the chained calls throw a
	 * NullPointerException.
	 */
	public final Variable CreateVariable(final String name)
	{
		ScriptVariable v = null;
		Variable result = null;
		v = DomEvent.createScriptVariable();
		v.set_Name(name);
		// The id is cloned, so the variable holds its own Guid value rather than this event's
		// object.
		v.set_SourceId((Guid)m_id.__Clone__());
		((Action)this).get_Page().get_Script().get_Variables().Add(v);
		result = v;
		return result;
	}

    ///<summary>
    ///returns a string representation of the object.
    ///</summary>
	public String toString()
	{
		// Joins name, tag name and text with single spaces: name "click", tag "A" and text "Home"
		// give "click A Home". Name and Text must be non-null because their values are read
		// directly; an event built with the ITypeable constructor has no Text.
		String result = null;
		String[] parts = null;
		parts = new String[5];
		parts[0] = ((Prilafen.DataObjects.Scripts.Event)this).get_Name().get_Value();
		parts[1] = " ";
		parts[2] = this.get_TagName();
		parts[3] = " ";
		parts[4] = this.get_Text().get_Value();
		result = clr.System.StringStaticWrapper.Concat(parts);
		return result;
	}

	/**
	 * Loads and caches the DomEvent Class on first use, then returns the shared DomEventAttrib
	 * metadata when this object's class equals the cached one, and null otherwise.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (DomEvent.thisClass == null)
			DomEvent.thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.DomEvent");
		return (DomEvent.thisClass != this.getClass() ? 0 : 1) != 0 ? DomEvent.DomEventAttrib._INSTANCE : null;
	}

	/**
	 * Leaves path, coordinates, text and tag name null, unlike the no-argument constructor; only
	 * the field initializers for the flags and key status apply.
	 */
	public DomEvent(clr.compiler.ITypeable t)
	{
		super(t);
	}

	/**
	 * Object creation is routed through these static factories: the constructors, DeepCopy, Clone,
	 * set_EventHandler and CreateVariable call them instead of using new directly.
	 */
	public static Prilafen.DataObjects.Scripts.DomPath createDomPath()
	{
		return new Prilafen.DataObjects.Scripts.DomPath();
	}

	public static Prilafen.DataObjects.Scripts.Property createProperty(final String value)
	{
		return new Prilafen.DataObjects.Scripts.Property(value);
	}

	public static Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection createCodeCollection()
	{
		return new Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection();
	}

	public static DomEvent copyDomEvent(final DomEvent source)
	{
		return new DomEvent(source);
	}

	public static BubbleCollection copyBubbleCollection(final BubbleCollection source)
	{
		return new BubbleCollection(source);
	}

	public static ScriptVariable createScriptVariable()
	{
		return new ScriptVariable();
	}


/**
 * Serialization attributes class
 */
public static class DomEventAttrib extends TypeInfo implements Cloneable
{
	/**
	 * DomEventAttrib supplies DomEvent's type description: its create*Data methods register
	 * members by name, and the provider methods return attribute instances or a defined flag on
	 * request. These version values mirror those of DomEvent.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	/**
	 * Single shared metadata object, built when this class is initialized and handed out by
	 * DomEvent._GetType.
	 */
	public static final DomEventAttrib _INSTANCE = createDomEventAttrib();

	/**
	 * Attribute types resolved lazily by the provider methods, one field per provider; each is
	 * looked up by class name on its provider's first call and reused afterwards.
	 */
	private static system.Type rootAttributeType;
	private static system.Type getXAttributeType;
	private static system.Type setXAttributeType;
	private static system.Type getYAttributeType;
	private static system.Type setYAttributeType;
	private static system.Type getDomPathAttributeType;
	private static system.Type setDomPathAttributeType;
	private static system.Type getTagNameAttributeType;
	private static system.Type setTagNameAttributeType;
	private static system.Type getTextAttributeType;
	private static system.Type setTextAttributeType;
	private static system.Type getDCLCodeAttributeType;
	private static system.Type setDCLCodeAttributeType;
	private static system.Type getEventHandlerAttributeType;
	private static system.Type setEventHandlerAttributeType;
	private static system.Type getKeypressEnterAttributeType;
	private static system.Type setKeypressEnterAttributeType;
	private static system.Type getHasImportantDclAttributeType;
	private static system.Type setHasImportantDclAttributeType;
	private static system.Type getControlKeyStatusAttributeType;
	private static system.Type setControlKeyStatusAttributeType;
	private static system.Type tagNameAttributeType;
	private static system.Type keypressEnterAttributeType;
	private static system.Type hasImportantDclAttributeType;
	private static system.Type controlKeyStatusAttributeType;

	public DomEventAttrib()
	{
	}

	/**
	 * Registers each DomEvent method with its name, flag bits, an optional provider method name
	 * for its attributes, and a ParameterInfo array. Slot 0 of that array describes the return
	 * value and stays null for void methods such as DeepCopy and the setters; later slots are the
	 * parameters, with their position as the third createParameterInfo argument. Example: Match
	 * gets Boolean in slot 0 and evt1, evt2 at positions 1 and 2.
	 */
	public void createMethodData()
	{
			Object o = null;
			Object o1 = null;
			Object o2 = null;
			Object o3 = null;
			Object o4 = null;
			Object o5 = null;
			Object o6 = null;
			Object o7 = null;
			Object o8 = null;
			Object o9 = null;
			Object o10 = null;
			Object o11 = null;
			Object o12 = null;
			Object o13 = null;
			Object o14 = null;
			Object o15 = null;
			Object o16 = null;
			Object o17 = null;
			Object o18 = null;
			Object o19 = null;
			Object o20 = null;
			Object o21 = null;
			Object o22 = null;
			Object o23 = null;
			Object o24 = null;
			Object o25 = null;
			Object o26 = null;
			Object o27 = null;

		ParameterInfo[] deepCopyParams = new ParameterInfo[2];
		deepCopyParams[1] = this.createParameterInfo("e", "Prilafen.DataObjects.Scripts.Web.DomEvent", 1, 0);
		this.addMethodData(
				"DeepCopy",
				null,
				0x81,
				0,
				null,
				null,
				deepCopyParams);
		ParameterInfo[] cloneParams = new ParameterInfo[1];
		cloneParams[0] = this.createParameterInfo((String)null, "System.Object", 0, 0);
		this.addMethodData(
				"Clone",
				null,
				0xc6,
				0,
				null,
				null,
				cloneParams);
		// The provider named here, methodAttr_3, is the method of that name below, which supplies
		// the debugger-hidden attribute for get_X; each accessor names its own provider the same
		// way, up to methodAttr_22.
		ParameterInfo[] getXParams = new ParameterInfo[1];
		getXParams[0] = this.createParameterInfo((String)null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
		this.addMethodData(
				"get_X",
				null,
				0x886,
				0,
				"methodAttr_3",
				null,
				getXParams);
		ParameterInfo[] setXParams = new ParameterInfo[2];
		setXParams[1] = this.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Property", 1, 0);
		this.addMethodData(
				"set_X",
				null,
				0x886,
				0,
				"methodAttr_4",
				null,
				setXParams);
		ParameterInfo[] getYParams = new ParameterInfo[1];
		getYParams[0] = this.createParameterInfo((String)null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
		this.addMethodData(
				"get_Y",
				null,
				0x886,
				0,
				"methodAttr_5",
				null,
				getYParams);
		ParameterInfo[] setYParams = new ParameterInfo[2];
		setYParams[1] = this.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Property", 1, 0);
		this.addMethodData(
				"set_Y",
				null,
				0x886,
				0,
				"methodAttr_6",
				null,
				setYParams);
		ParameterInfo[] getDomPathParams = new ParameterInfo[1];
		getDomPathParams[0] = this.createParameterInfo((String)null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0);
		this.addMethodData(
				"get_DomPath",
				null,
				0x886,
				0,
				"methodAttr_7",
				null,
				getDomPathParams);
		ParameterInfo[] setDomPathParams = new ParameterInfo[2];
		setDomPathParams[1] = this.createParameterInfo("value", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
		this.addMethodData(
				"set_DomPath",
				null,
				0x886,
				0,
				"methodAttr_8",
				null,
				setDomPathParams);
		ParameterInfo[] getTagNameParams = new ParameterInfo[1];
		getTagNameParams[0] = this.createParameterInfo((String)null, "System.String", 0, 0);
		this.addMethodData(
				"get_TagName",
				null,
				0x886,
				0,
				"methodAttr_9",
				null,
				getTagNameParams);
		ParameterInfo[] setTagNameParams = new ParameterInfo[2];
		setTagNameParams[1] = this.createParameterInfo("value", "System.String", 1, 0);
		this.addMethodData(
				"set_TagName",
				null,
				0x886,
				0,
				"methodAttr_10",
				null,
				setTagNameParams);
		ParameterInfo[] getTextParams = new ParameterInfo[1];
		getTextParams[0] = this.createParameterInfo((String)null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
		this.addMethodData(
				"get_Text",
				null,
				0x886,
				0,
				"methodAttr_11",
				null,
				getTextParams);
		ParameterInfo[] setTextParams = new ParameterInfo[2];
		setTextParams[1] = this.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Property", 1, 0);
		this.addMethodData(
				"set_Text",
				null,
				0x886,
				0,
				"methodAttr_12",
				null,
				setTextParams);
		ParameterInfo[] getDCLCodeParams = new ParameterInfo[1];
		getDCLCodeParams[0] = this.createParameterInfo((String)null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection", 0, 0);
		this.addMethodData(
				"get_DCLCode",
				null,
				0x886,
				0,
				"methodAttr_13",
				null,
				getDCLCodeParams);
		ParameterInfo[] setDCLCodeParams = new ParameterInfo[2];
		setDCLCodeParams[1] = this.createParameterInfo("value", "Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection", 1, 0);
		this.addMethodData(
				"set_DCLCode",
				null,
				0x886,
				0,
				"methodAttr_14",
				null,
				setDCLCodeParams);
		ParameterInfo[] getEventHandlerParams = new ParameterInfo[1];
		getEventHandlerParams[0] = this.createParameterInfo((String)null, "Prilafen.DataObjects.Scripts.Web.BubbleCollection", 0, 0);
		this.addMethodData(
				"get_EventHandler",
				null,
				0x886,
				0,
				"methodAttr_15",
				null,
				getEventHandlerParams);
		ParameterInfo[] setEventHandlerParams = new ParameterInfo[2];
		setEventHandlerParams[1] = this.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.BubbleCollection", 1, 0);
		this.addMethodData(
				"set_EventHandler",
				null,
				0x886,
				0,
				"methodAttr_16",
				null,
				setEventHandlerParams);
		ParameterInfo[] getKeypressEnterParams = new ParameterInfo[1];
		getKeypressEnterParams[0] = this.createParameterInfo((String)null, "System.Boolean", 0, 0);
		this.addMethodData(
				"get_KeypressEnter",
				null,
				0x886,
				0,
				"methodAttr_17",
				null,
				getKeypressEnterParams);
		ParameterInfo[] setKeypressEnterParams = new ParameterInfo[2];
		setKeypressEnterParams[1] = this.createParameterInfo("value", "System.Boolean", 1, 0);
		this.addMethodData(
				"set_KeypressEnter",
				null,
				0x886,
				0,
				"methodAttr_18",
				null,
				setKeypressEnterParams);
		ParameterInfo[] getHasImportantDclParams = new ParameterInfo[1];
		getHasImportantDclParams[0] = this.createParameterInfo((String)null, "System.Boolean", 0, 0);
		this.addMethodData(
				"get_HasImportantDcl",
				null,
				0x886,
				0,
				"methodAttr_19",
				null,
				getHasImportantDclParams);
		ParameterInfo[] setHasImportantDclParams = new ParameterInfo[2];
		setHasImportantDclParams[1] = this.createParameterInfo("value", "System.Boolean", 1, 0);
		this.addMethodData(
				"set_HasImportantDcl",
				null,
				0x886,
				0,
				"methodAttr_20",
				null,
				setHasImportantDclParams);
		ParameterInfo[] getControlKeyStatusParams = new ParameterInfo[1];
		getControlKeyStatusParams[0] = this.createParameterInfo((String)null, "Prilafen.DataObjects.ControlKeyStatusEnum", 0, 0);
		this.addMethodData(
				"get_ControlKeyStatus",
				null,
				0x886,
				0,
				"methodAttr_21",
				null,
				getControlKeyStatusParams);
		ParameterInfo[] setControlKeyStatusParams = new ParameterInfo[2];
		setControlKeyStatusParams[1] = this.createParameterInfo("value", "Prilafen.DataObjects.ControlKeyStatusEnum", 1, 0);
		this.addMethodData(
				"set_ControlKeyStatus",
				null,
				0x886,
				0,
				"methodAttr_22",
				null,
				setControlKeyStatusParams);
		// The static helpers name no attribute provider; their arrays list the return type in slot
		// 0 followed by both arguments.
		ParameterInfo[] matchParams = new ParameterInfo[3];
		matchParams[0] = this.createParameterInfo((String)null, "System.Boolean", 0, 0);
		matchParams[1] = this.createParameterInfo("evt1", "Prilafen.DataObjects.Scripts.Web.DomEvent", 1, 0);
		matchParams[2] = this.createParameterInfo("evt2", "Prilafen.DataObjects.Scripts.Web.DomEvent", 2, 0);
		this.addMethodData(
				"Match",
				null,
				0x96,
				0,
				null,
				null,
				matchParams);
		ParameterInfo[] getEventURLParams = new ParameterInfo[3];
		getEventURLParams[0] = this.createParameterInfo((String)null, "System.String", 0, 0);
		getEventURLParams[1] = this.createParameterInfo("parser", "Prilafen.Services.ISearcher", 1, 0);
		getEventURLParams[2] = this.createParameterInfo("e", "Prilafen.DataObjects.Scripts.Web.DomEvent", 2, 0);
		this.addMethodData(
				"GetEventURL",
				null,
				0x96,
				0,
				null,
				null,
				getEventURLParams);
		ParameterInfo[] getEventTargetParams = new ParameterInfo[3];
		getEventTargetParams[0] = this.createParameterInfo((String)null, "System.String", 0, 0);
		getEventTargetParams[1] = this.createParameterInfo("parser", "Prilafen.Services.ISearcher", 1, 0);
		getEventTargetParams[2] = this.createParameterInfo("e", "Prilafen.DataObjects.Scripts.Web.DomEvent", 2, 0);
		this.addMethodData(
				"GetEventTarget",
				null,
				0x96,
				0,
				null,
				null,
				getEventTargetParams);
		ParameterInfo[] containsAnchorParams = new ParameterInfo[3];
		containsAnchorParams[0] = this.createParameterInfo((String)null, "System.Boolean", 0, 0);
		containsAnchorParams[1] = this.createParameterInfo("parser", "Prilafen.Services.ISearcher", 1, 0);
		containsAnchorParams[2] = this.createParameterInfo("query", "System.String", 2, 0);
		this.addMethodData(
				"ContainsAnchor",
				null,
				0x96,
				0,
				null,
				null,
				containsAnchorParams);
		ParameterInfo[] createVariableParams = new ParameterInfo[2];
		// The declared return type is the Variable base type from the Java signature, not the
		// ScriptVariable actually created.
		createVariableParams[0] = this.createParameterInfo((String)null, "Prilafen.DataObjects.Variable.Variable", 0, 0);
		createVariableParams[1] = this.createParameterInfo("name", "System.String", 1, 0);
		this.addMethodData(
				"CreateVariable",
				null,
				0x1e6,
				0,
				null,
				null,
				createVariableParams);
		ParameterInfo[] toStringParams = new ParameterInfo[1];
		toStringParams[0] = this.createParameterInfo((String)null, "System.String", 0, 0);
		// ToString is registered under its platform name with toString as the Java method behind
		// it; every other entry passes null in that position.
		this.addMethodData(
				"ToString",
				"toString",
				0xc6,
				0,
				null,
				null,
				toStringParams);
	}

	/**
	 * Registers two constructors under .ctor: the no-argument one, whose one-slot array holds only
	 * the empty return slot, and the copy constructor with e at position 1. The ITypeable
	 * constructor is not listed.
	 */
	public void createConstructorData()
	{
			Object o = null;
			Object o1 = null;

		this.addConstructorData(
				".ctor",
				0x1886,
				0,
				null,
				null,
				new ParameterInfo[1]);
		ParameterInfo[] copyCtorParams = new ParameterInfo[2];
		copyCtorParams[1] = this.createParameterInfo("e", "Prilafen.DataObjects.Scripts.Web.DomEvent", 1, 0);
		this.addConstructorData(
				".ctor",
				0x1886,
				0,
				null,
				null,
				copyCtorParams);
	}

	/**
	 * Pairs each of the ten properties with its getter and setter by name. TagName, KeypressEnter,
	 * HasImportantDcl and ControlKeyStatus also name propAttr_1 to propAttr_4, which give them
	 * XmlAttributeAttribute, so XML serialization writes those four as attributes; the other six
	 * name no provider.
	 */
	public void createPropertyData()
	{
		this.addPropertyData(
				"X",
				"Prilafen.DataObjects.Scripts.Property",
				0,
				"get_X",
				"set_X",
				null,
				null);
		this.addPropertyData(
				"Y",
				"Prilafen.DataObjects.Scripts.Property",
				0,
				"get_Y",
				"set_Y",
				null,
				null);
		this.addPropertyData(
				"DomPath",
				"Prilafen.DataObjects.Scripts.DomPath",
				0,
				"get_DomPath",
				"set_DomPath",
				null,
				null);
		this.addPropertyData(
				"TagName",
				"System.String",
				0,
				"get_TagName",
				"set_TagName",
				null,
				"propAttr_1");
		this.addPropertyData(
				"Text",
				"Prilafen.DataObjects.Scripts.Property",
				0,
				"get_Text",
				"set_Text",
				null,
				null);
		this.addPropertyData(
				"DCLCode",
				"Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection",
				0,
				"get_DCLCode",
				"set_DCLCode",
				null,
				null);
		this.addPropertyData(
				"EventHandler",
				"Prilafen.DataObjects.Scripts.Web.BubbleCollection",
				0,
				"get_EventHandler",
				"set_EventHandler",
				null,
				null);
		this.addPropertyData(
				"KeypressEnter",
				"System.Boolean",
				0,
				"get_KeypressEnter",
				"set_KeypressEnter",
				null,
				"propAttr_2");
		this.addPropertyData(
				"HasImportantDcl",
				"System.Boolean",
				0,
				"get_HasImportantDcl",
				"set_HasImportantDcl",
				null,
				"propAttr_3");
		this.addPropertyData(
				"ControlKeyStatus",
				"Prilafen.DataObjects.ControlKeyStatusEnum",
				0,
				"get_ControlKeyStatus",
				"set_ControlKeyStatus",
				null,
				"propAttr_4");
	}

	/**
	 * DomEvent declares no events of its own, so nothing is registered here.
	 */
	public void createEventData()
	{
	}

	/**
	 * Lists the fifteen string constants and the ten instance fields with their declared types;
	 * m_ctrlKeyStatus is declared as ControlKeyStatusEnum although the Java field is an int.
	 */
	public void createFieldData()
	{
		this.addFieldData("ANCHOR_TAG", "System.String", 32849, null);
		this.addFieldData("AREA_TAG", "System.String", 32849, null);
		this.addFieldData("FORM_TAG", "System.String", 32849, null);
		this.addFieldData("SELECT_TAG", "System.String", 32849, null);
		this.addFieldData("HREF_ATTRIBUTE", "System.String", 32849, null);
		this.addFieldData("ACTION_ATTRIBUTE", "System.String", 32849, null);
		this.addFieldData("TARGET_ATTRIBUTE", "System.String", 32849, null);
		this.addFieldData("SUBMIT_EVENT", "System.String", 32849, null);
		this.addFieldData("CLICK_EVENT", "System.String", 32849, null);
		this.addFieldData("SELECT_EVENT", "System.String", 32849, null);
		this.addFieldData("CHANGE_EVENT", "System.String", 32849, null);
		this.addFieldData("LBUTTONUP_EVENT", "System.String", 32849, null);
		this.addFieldData("MOUSEDOWN_EVENT", "System.String", 32849, null);
		this.addFieldData("MOUSEUP_EVENT", "System.String", 32849, null);
		this.addFieldData("CONTEXTMENU_EVENT", "System.String", 32849, null);
		this.addFieldData("m_path", "Prilafen.DataObjects.Scripts.DomPath", 1, null);
		this.addFieldData("m_x", "Prilafen.DataObjects.Scripts.Property", 1, null);
		this.addFieldData("m_y", "Prilafen.DataObjects.Scripts.Property", 1, null);
		this.addFieldData("m_tagName", "System.String", 1, null);
		this.addFieldData("m_text", "Prilafen.DataObjects.Scripts.Property", 1, null);
		this.addFieldData("m_dclCode", "Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection", 1, null);
		this.addFieldData("m_eventHandler", "Prilafen.DataObjects.Scripts.Web.BubbleCollection", 1, null);
		this.addFieldData("m_keypressEnter", "System.Boolean", 1, null);
		this.addFieldData("m_hasImportantDcl", "System.Boolean", 1, null);
		this.addFieldData("m_ctrlKeyStatus", "Prilafen.DataObjects.ControlKeyStatusEnum", 1, null);
	}

	/**
	 * Registers the full and short names of DomEvent together with the Framework string and flag
	 * bits.
	 */
	public void createTypeData()
	{
		this.addTypeData(
				"Prilafen.DataObjects.Scripts.Web.DomEvent",
				"Framework",
				0x100101,
				"DomEvent");
	}

	/**
	 * Type-level attribute provider, named after the type it describes. It returns a one-element
	 * array whose slot stays null unless attribType is XmlRootAttribute or a base type of it. When
	 * isDefined is false the slot gets a new XmlRootAttribute naming the element DomEvent in the
	 * script namespace; when true it gets boxed true. Example: asking for System.Attribute
	 * matches, since it is assignable from XmlRootAttribute.
	 */
	public Object[] DomEvent(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			// Resolved through TypeUtils' Java class name for the platform type and cached in the
			// static field, so Class.forName runs only on the first call.
			if (rootAttributeType == null)
				rootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(rootAttributeType)))
			{
				if (!isDefined)
				{
					// A new attribute object is built on every call rather than cached, so callers
					// may change it without affecting others.
					os[0] = this.createXmlRootAttribute("DomEvent");
					((XmlRootAttribute)os[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
				}
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			// Any failure, including a ClassNotFoundException from the lookup, leaves as the
			// original exception rather than wrapped.
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_X: same shape as the type-level provider, but it matches
	 * DebuggerHiddenAttribute and returns a fresh instance, or boxed true when only asked whether
	 * the attribute is defined.
	 */
	public Object[] methodAttr_3(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getXAttributeType == null)
				getXAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getXAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetXDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_X; it caches the type in its own field even though it resolves the same
	 * DebuggerHiddenAttribute as the get_X provider.
	 */
	public Object[] methodAttr_4(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setXAttributeType == null)
				setXAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setXAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetXDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_Y; a non-matching attribType leaves the single slot null, as in every
	 * provider here.
	 */
	public Object[] methodAttr_5(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getYAttributeType == null)
				getYAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getYAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetYDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_Y, answering the same way as the other accessor providers.
	 */
	public Object[] methodAttr_6(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setYAttributeType == null)
				setYAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setYAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetYDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_DomPath.
	 */
	public Object[] methodAttr_7(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getDomPathAttributeType == null)
				getDomPathAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getDomPathAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetDomPathDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_DomPath.
	 */
	public Object[] methodAttr_8(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setDomPathAttributeType == null)
				setDomPathAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setDomPathAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetDomPathDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_TagName; the TagName property's XML attribute comes from propAttr_1
	 * instead.
	 */
	public Object[] methodAttr_9(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getTagNameAttributeType == null)
				getTagNameAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getTagNameAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetTagNameDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_TagName.
	 */
	public Object[] methodAttr_10(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setTagNameAttributeType == null)
				setTagNameAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setTagNameAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetTagNameDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_Text.
	 */
	public Object[] methodAttr_11(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getTextAttributeType == null)
				getTextAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getTextAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetTextDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_Text.
	 */
	public Object[] methodAttr_12(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setTextAttributeType == null)
				setTextAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setTextAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetTextDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_DCLCode.
	 */
	public Object[] methodAttr_13(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getDCLCodeAttributeType == null)
				getDCLCodeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getDCLCodeAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetDCLCodeDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_DCLCode.
	 */
	public Object[] methodAttr_14(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setDCLCodeAttributeType == null)
				setDCLCodeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setDCLCodeAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetDCLCodeDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_EventHandler.
	 */
	public Object[] methodAttr_15(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getEventHandlerAttributeType == null)
				getEventHandlerAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getEventHandlerAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetEventHandlerDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_EventHandler.
	 */
	public Object[] methodAttr_16(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setEventHandlerAttributeType == null)
				setEventHandlerAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setEventHandlerAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetEventHandlerDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_KeypressEnter.
	 */
	public Object[] methodAttr_17(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getKeypressEnterAttributeType == null)
				getKeypressEnterAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getKeypressEnterAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetKeypressEnterDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_KeypressEnter.
	 */
	public Object[] methodAttr_18(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setKeypressEnterAttributeType == null)
				setKeypressEnterAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setKeypressEnterAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetKeypressEnterDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_HasImportantDcl.
	 */
	public Object[] methodAttr_19(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getHasImportantDclAttributeType == null)
				getHasImportantDclAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getHasImportantDclAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetHasImportantDclDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_HasImportantDcl.
	 */
	public Object[] methodAttr_20(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setHasImportantDclAttributeType == null)
				setHasImportantDclAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setHasImportantDclAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetHasImportantDclDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for get_ControlKeyStatus.
	 */
	public Object[] methodAttr_21(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (getControlKeyStatusAttributeType == null)
				getControlKeyStatusAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getControlKeyStatusAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createGetControlKeyStatusDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for set_ControlKeyStatus, the last accessor registered in createMethodData.
	 */
	public Object[] methodAttr_22(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (setControlKeyStatusAttributeType == null)
				setControlKeyStatusAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setControlKeyStatusAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createSetControlKeyStatusDebuggerHidden();
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for the TagName property: it yields an XmlAttributeAttribute named tagName, so the
	 * tag is serialized as an XML attribute under that lower-camel name rather than as an element.
	 */
	public Object[] propAttr_1(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (tagNameAttributeType == null)
				tagNameAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(tagNameAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createTagNameAttribute("tagName");
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for KeypressEnter, giving the XML attribute name keypressEnter.
	 */
	public Object[] propAttr_2(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (keypressEnterAttributeType == null)
				keypressEnterAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(keypressEnterAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createKeypressEnterAttribute("keypressEnter");
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for HasImportantDcl, giving the XML attribute name hasImportantDcl.
	 */
	public Object[] propAttr_3(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (hasImportantDclAttributeType == null)
				hasImportantDclAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(hasImportantDclAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createHasImportantDclAttribute("hasImportantDcl");
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Provider for ControlKeyStatus, giving the XML attribute name controlKeyStatus.
	 */
	public Object[] propAttr_4(Type attribType, boolean isDefined)
	{
		try
		{
			Object o = null;
			Object[] os = new Object[1];
			if (controlKeyStatusAttributeType == null)
				controlKeyStatusAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(controlKeyStatusAttributeType)))
			{
				if (!isDefined)
					os[0] = this.createControlKeyStatusAttribute("controlKeyStatus");
				else
					if (attribType != null)
						os[0] = Boxer.Box(true);
			}
			return os;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Forwards the typeable handle to TypeInfo; _INSTANCE is built with the no-argument
	 * constructor instead.
	 */
	public DomEventAttrib(clr.compiler.ITypeable t)
	{
		super(t);
	}

	/**
	 * Factory used to build _INSTANCE during class initialization.
	 */
	public static DomEventAttrib createDomEventAttrib()
	{
		return new DomEventAttrib();
	}

	/**
	 * Builds the root attribute; the type-level provider then sets its namespace.
	 */
	public static XmlRootAttribute createXmlRootAttribute(String name)
	{
		return new XmlRootAttribute(name);
	}

	/**
	 * Each DebuggerHidden factory returns a new, separate attribute object, so no instance is
	 * shared between providers or calls.
	 */
	public static system.Diagnostics.DebuggerHiddenAttribute createGetXDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetXDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createGetYDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetYDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createGetDomPathDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetDomPathDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createGetTagNameDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetTagNameDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createGetTextDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetTextDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createGetDCLCodeDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetDCLCodeDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createGetEventHandlerDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetEventHandlerDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createGetKeypressEnterDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetKeypressEnterDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createGetHasImportantDclDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetHasImportantDclDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createGetControlKeyStatusDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	public static system.Diagnostics.DebuggerHiddenAttribute createSetControlKeyStatusDebuggerHidden()
	{
		return new system.Diagnostics.DebuggerHiddenAttribute();
	}

	/**
	 * These factories take the XML attribute name chosen by the matching propAttr provider.
	 */
	public static XmlAttributeAttribute createTagNameAttribute(String name)
	{
		return new XmlAttributeAttribute(name);
	}

	public static XmlAttributeAttribute createKeypressEnterAttribute(String name)
	{
		return new XmlAttributeAttribute(name);
	}

	public static XmlAttributeAttribute createHasImportantDclAttribute(String name)
	{
		return new XmlAttributeAttribute(name);
	}

	public static XmlAttributeAttribute createControlKeyStatusAttribute(String name)
	{
		return new XmlAttributeAttribute(name);
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original Throwable is thrown unchanged. At
		// each call site T is inferred as RuntimeException, and the RuntimeException return type
		// lets callers write throw rethrow(thrown) so the compiler treats the catch block as
		// ending there.
		throw (T) thrown;
	}
}
}
