/*
 * Builds and carries a record of what caused a request: a numeric event type plus whichever of
 * URL, DOM element, tag name, attribute, frame, pointer values, header, navigation event and
 * header-pointer list that cause supplies. Callers get instances through the static Create*
 * factories. Each factory starts from a fresh default object via newRequestCauseInfo and fills
 * only the fields its cause needs, so the rest stay null or 0. The nested RequestCauseInfoAttrib
 * describes the same members as name strings for a runtime type system, and _GetType hands every
 * object the one shared descriptor instance.
 */
package Prilafen.DataObjects.Dom;

import Prilafen.DataObjects.Scripts.DirectNavigationEvent;
import Prilafen.DataObjects.Scripts.Frame;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Mutable holder with no validation: each setter stores its argument as given, and only set_Url
 * alters the value, by trimming it. One instance describes one request cause. The getters hand
 * back the stored references, so list and object fields are shared with whoever set them.
 */
public final class RequestCauseInfo extends system.Object implements Cloneable,
		ITypeableImplementable {
	/**
	 * The nested RequestCauseInfoAttrib declares both constants again with the same values, so a
	 * change made only here leaves the two out of step.
	 */
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;

	/*********************
	 * Member Variables
	 ********************/
	private int m_eventType;
	/**
	 * Stored trimmed whenever it is set through set_Url, so leading and trailing whitespace never
	 * survives that path; null is kept as null.
	 */
	private String m_url;
	private String m_tagName;
	private String m_attribute;
	/**
	 * Set by every factory except the direct-navigation, plugin and local-navigation ones, which
	 * leave it null.
	 */
	private Frame m_frame;
	/**
	 * Filled only by CreateDomRequestInfo and the three-argument CreateRefreshRequestInfo; null
	 * for every other factory.
	 */
	private IDomElement m_element;
	/**
	 * Set by CreateJavascriptRequestInfo from its pointer argument and by
	 * CreateJavascriptPluginRequestInfo from urlPointer, so the same field serves both; 0
	 * otherwise.
	 */
	private int m_pointer;
	/**
	 * Only CreateRedirectRequestInfo fills this, as a single string rather than a collection.
	 */
	private String m_header;
	/**
	 * Filled only by CreateDirectNavRequestInfo.
	 */
	private DirectNavigationEvent m_navEvent;
	/**
	 * Null unless the object was built by CreateJavascriptPluginRequestInfo, which guarantees a
	 * non-null list. The list is held by reference, not copied.
	 */
	private ArrayList m_headerPointers;
	/**
	 * Set only by the plugin factory. A cause from any other factory reads 0 here, the same as a
	 * real value of 0.
	 */
	private int m_postDataPointer;

	/*****************************
	 * Create Functions
	 ****************************/
	public static RequestCauseInfo CreateDomRequestInfo(int eventType,
			String url, IDomElement element, String tagName, String attribute,
			Frame frame) {
		// Unlike the other factories, this one takes the event type from the caller instead of
		// fixing it. It also records element, tag name and attribute alongside URL and frame.
		// Pointer, header, nav event and both pointer fields stay at their null or 0 defaults.
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;
		// All factories create through newRequestCauseInfo, so the no-argument constructor's
		// defaults are the starting state for every field a factory does not set.
		cause = newRequestCauseInfo();
		cause.set_EventType(eventType);
		// Goes through set_Url, so a URL given as " page.html " is stored as "page.html".
		cause.set_Url(url);
		cause.set_Element(element);
		cause.set_TagName(tagName);
		cause.set_Attribute(attribute);
		cause.set_Frame(frame);
		result = cause;
		return result;
	}

	public static RequestCauseInfo CreateJavascriptRequestInfo(String url,
			int pointer, Frame frame) {
		// Fixes the event type at 4 and stores the integer pointer with URL and frame. Element,
		// tag name and attribute stay null.
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;
		cause = newRequestCauseInfo();
		cause.set_EventType(4);
		cause.set_Url(url);
		cause.set_Pointer(pointer);
		cause.set_Frame(frame);
		result = cause;
		return result;
	}

	/**
	 * Builds a cause with fixed event type 12 from a URL, a URL pointer, a list of header pointers
	 * and a post-data pointer. It takes no frame, so m_frame stays null.
	 */
	public static RequestCauseInfo CreateJavascriptPluginRequestInfo(
			String url, int urlPointer, ArrayList headerPointers,
			int postDataPointer) {
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;
		cause = newRequestCauseInfo();
		cause.set_EventType(12);
		cause.set_Url(url);
		// The URL pointer goes into the same Pointer field that CreateJavascriptRequestInfo uses,
		// so readers can tell the two apart only by event type.
		cause.set_Pointer(urlPointer);
		cause.set_HeaderPointers(headerPointers);
		// A null list is replaced with a fresh empty one, so get_HeaderPointers never returns null
		// for a plugin cause. A non-null list is kept as the same object, and later changes the
		// caller makes to it show through here.
		if (headerPointers == null) {
			cause.set_HeaderPointers(newArrayList());
		}

		cause.set_PostDataPointer(postDataPointer);

		result = cause;
		return result;
	}

	/**
	 * Fixed event type 7; the only factory that sets Header.
	 */
	public static RequestCauseInfo CreateRedirectRequestInfo(String url,
			Frame frame, String header) {
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;
		cause = newRequestCauseInfo();
		cause.set_EventType(7);
		cause.set_Url(url);
		cause.set_Frame(frame);
		cause.set_Header(header);
		result = cause;
		return result;
	}

	/**
	 * Fixed event type 5. It records the navigation event object but no frame, so get_Frame
	 * returns null for this cause.
	 */
	public static RequestCauseInfo CreateDirectNavRequestInfo(String url,
			DirectNavigationEvent nav) {
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;
		cause = newRequestCauseInfo();
		cause.set_EventType(5);
		cause.set_Url(url);
		cause.set_NavEvent(nav);
		result = cause;
		return result;
	}

	/**
	 * Fixed event type 9 with URL and frame only.
	 */
	public static RequestCauseInfo CreateRefreshRequestInfo(String url,
			Frame frame) {
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;
		cause = newRequestCauseInfo();
		cause.set_EventType(9);
		cause.set_Url(url);
		cause.set_Frame(frame);
		result = cause;
		return result;
	}

	/**
	 * Same event type 9 as the two-argument overload, but also stores the element. The metadata
	 * lists both overloads under one name, told apart by their parameter lists.
	 */
	public static RequestCauseInfo CreateRefreshRequestInfo(String url,
			Frame frame, IDomElement element) {
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;

		cause = newRequestCauseInfo();
		cause.set_EventType(9);
		cause.set_Url(url);
		cause.set_Frame(frame);
		cause.set_Element(element);

		result = cause;
		return result;
	}

	/**
	 * Fixed event type 10 with URL and frame only. It has the same shape as the refresh and cached
	 * factories but a different code.
	 */
	public static RequestCauseInfo CreateHistoryRequestInfo(String url,
			Frame frame) {
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;
		cause = newRequestCauseInfo();
		cause.set_EventType(10);
		cause.set_Url(url);
		cause.set_Frame(frame);
		result = cause;
		return result;
	}

	/**
	 * Fixed event type 11 with URL and frame only.
	 */
	public static RequestCauseInfo CreateCachedRequestInfo(String url,
			Frame frame) {
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;
		cause = newRequestCauseInfo();
		cause.set_EventType(11);
		cause.set_Url(url);
		cause.set_Frame(frame);
		result = cause;
		return result;
	}

	/**
	 * Takes no arguments and sets only event type 13. URL, frame and every other field keep the
	 * constructor defaults, so get_Url returns null for this cause.
	 */
	public static RequestCauseInfo CreateLocalNavRequestInfo() {
		RequestCauseInfo cause = null;
		RequestCauseInfo result = null;
		cause = newRequestCauseInfo();
		cause.set_EventType(13);
		result = cause;
		return result;
	}

	/**************************
	 * EventType Property
	 *************************/
	public int get_EventType() {
		// Returns 0 when no setter or factory has stored a value, because the constructor leaves
		// m_eventType at the Java default.
		int result = 0;

		result = m_eventType;
		return result;
	}

	/**
	 * Accepts any int with no range check, although the metadata describes this value as a
	 * RequestType.
	 */
	public void set_EventType(int value) {
		m_eventType = value;
	}

	/**
	 * Returns the stored element reference. It is null unless a factory that takes an element, or
	 * set_Element, stored one.
	 */
	public IDomElement get_Element() {
		IDomElement result = null;

		result = m_element;
		return result;
	}

	/**************************
	 * Element Property
	 *************************/
	public void set_Element(IDomElement value) {
		m_element = value;
	}

	public String get_TagName() {
		String result = null;

		result = m_tagName;
		return result;
	}

	/**************************
	 * TagName Property
	 *************************/
	public void set_TagName(String value) {
		m_tagName = value;
	}

	public String get_Attribute() {
		String result = null;

		result = m_attribute;
		return result;
	}

	/**************************
	 * Attribute Property
	 *************************/
	public void set_Attribute(String value) {
		m_attribute = value;
	}

	public Frame get_Frame() {
		Frame result = null;

		result = m_frame;
		return result;
	}

	/**************************
	 * Frame Property
	 *************************/
	public void set_Frame(Frame value) {
		m_frame = value;
	}

	public String get_Url() {
		String result = null;

		result = m_url;
		return result;
	}

	/**************************
	 * Url Property
	 *************************/
	public void set_Url(String value) {
		m_url = value;
		// Null passes straight through. Otherwise StringStaticWrapper.Trim strips surrounding
		// whitespace, so "  a.html " becomes "a.html" before it is stored.
		if (m_url != null) {
			m_url = StringStaticWrapper.Trim(m_url);
		}
	}

	/**
	 * Returns 0 when neither JavaScript factory nor set_Pointer has stored a value.
	 */
	public int get_Pointer() {
		int result = 0;

		result = m_pointer;
		return result;
	}

	/**************************
	 * Pointer Property
	 *************************/
	public void set_Pointer(int value) {
		// No range check; a stored 0 cannot be told apart from an unset pointer.
		m_pointer = value;
	}

	public String get_Header() {
		String result = null;

		result = m_header;
		return result;
	}

	/**************************
	 * Header Property
	 *************************/
	public void set_Header(String value) {
		m_header = value;
	}

	public DirectNavigationEvent get_NavEvent() {
		DirectNavigationEvent result = null;

		result = m_navEvent;
		return result;
	}

	/**************************
	 * NavEvent Property
	 *************************/
	public void set_NavEvent(DirectNavigationEvent value) {
		m_navEvent = value;
	}

	/**
	 * Returns the stored list itself, so a caller that adds to it changes this object's state.
	 */
	public ArrayList get_HeaderPointers() {
		ArrayList result = null;

		result = m_headerPointers;
		return result;
	}

	/**************************
	 * HeaderPointers Property
	 *************************/
	public void set_HeaderPointers(ArrayList value) {
		// Stores the reference as given, null included. Only the plugin factory follows up by
		// replacing null with an empty list.
		m_headerPointers = value;
	}

	/**
	 * Returns 0 for causes not built by the plugin factory.
	 */
	public int get_PostDataPointer() {
		int result = 0;

		result = m_postDataPointer;
		return result;
	}

	/**************************
	 * PostDataPointer Property
	 *************************/
	public void set_PostDataPointer(int value) {
		m_postDataPointer = value;
	}

	/********************
	 * Constructor
	 ********************/
	public RequestCauseInfo() {
		// Assigns the same values Java would give by default. m_eventType is not assigned here and
		// stays 0 until a factory or set_EventType runs.
		super();
		/********************
		 * Initialize
		 ********************/
		m_url = null;
		m_tagName = null;
		m_attribute = null;
		m_frame = null;
		m_element = null;
		m_pointer = 0;
		m_header = null;
		m_navEvent = null;
		m_headerPointers = null;
		m_postDataPointer = 0;
	}

	/**
	 * Shared by all instances and filled on the first _GetType call.
	 */
	private static Class thisClass;

	/**
	 * Resolves this class by name once and keeps it in thisClass. It then returns the shared
	 * RequestCauseInfoAttrib descriptor when the object's runtime class is that same Class, and
	 * null otherwise. Class.forName can throw ClassNotFoundException, which is why the method
	 * declares it.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class
					.forName("Prilafen.DataObjects.Dom.RequestCauseInfo");

		// Compares Class objects by identity, so a class of the same name loaded through another
		// class loader would not match and would yield null.
		return (thisClass != this.getClass()) ? null
				: RequestCauseInfoAttrib._INSTANCE;
	}

	/**
	 * Passes the typeable to the base class and assigns no fields. The fields keep their Java
	 * defaults (null and 0), which match what the no-argument constructor assigns, so both
	 * constructors leave the same member state.
	 */
	public RequestCauseInfo(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * Single creation point that every factory uses.
	 */
	public static RequestCauseInfo newRequestCauseInfo() {
		return new RequestCauseInfo();
	}

	/**
	 * Used by the plugin factory to supply the empty header-pointer list.
	 */
	public static ArrayList newArrayList() {
		return new ArrayList();
	}

	/**
	 * Describes RequestCauseInfo to a runtime type system through name strings, with each create*
	 * method registering one category through the TypeInfo add* calls. Members are named as text,
	 * so renaming a Java method or field does not update these entries, and the compiler will not
	 * flag the mismatch.
	 */
	public static class RequestCauseInfoAttrib extends TypeInfo implements
			Cloneable {
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1592598101;

		/**
		 * Registers the ten static factories first, then the twenty-two instance accessors.
		 */
		public void createMethodData() {
			// A Java label on a plain block that only groups the static-factory entries; nothing
			// breaks to it.
			LibraryTypeInfo:
			{
				// The array length is the parameter count plus one. Slot 0 describes the return
				// value with a null name, and slots 1 to n describe the parameters with their
				// position as the index. CreateDomRequestInfo has six parameters, so it gets seven
				// slots.
				ParameterInfo[] l1 = new ParameterInfo[7];
				l1[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				// Declared as RequestType in the metadata, while the Java parameter is a plain
				// int.
				l1[1] = createParameterInfo("eventType",
						"Prilafen.DataObjects.RequestType", 1, 0);
				l1[2] = createParameterInfo("url", "System.String", 2, 0);
				l1[3] = createParameterInfo("element",
						"Prilafen.DataObjects.Dom.IDomElement", 3, 0);
				l1[4] = createParameterInfo("tagName", "System.String", 4, 0);
				l1[5] = createParameterInfo("attribute", "System.String", 5, 0);
				l1[6] = createParameterInfo("frame",
						"Prilafen.DataObjects.Scripts.Frame", 6, 0);
				// All ten factory entries pass the same 150 value, and every accessor entry below
				// passes 2182, so a new entry should follow its group.
				this.addMethodData("CreateDomRequestInfo", null, 150, 0, null,
						null, l1);
				ParameterInfo[] l2 = new ParameterInfo[4];
				l2[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				l2[1] = createParameterInfo("url", "System.String", 1, 0);
				l2[2] = createParameterInfo("pointer", "System.Int32", 2, 0);
				l2[3] = createParameterInfo("frame",
						"Prilafen.DataObjects.Scripts.Frame", 3, 0);
				this.addMethodData("CreateJavascriptRequestInfo", null, 150, 0,
						null, null, l2);
				ParameterInfo[] l3 = new ParameterInfo[5];
				l3[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				l3[1] = createParameterInfo("url", "System.String", 1, 0);
				// Named urlPointer to match the factory's own parameter, even though the value
				// ends up in the Pointer field.
				l3[2] = createParameterInfo("urlPointer", "System.Int32", 2, 0);
				l3[3] = createParameterInfo("headerPointers",
						"System.Collections.ArrayList", 3, 0);
				l3[4] = createParameterInfo("postDataPointer",
						"System.Int32", 4, 0);
				this.addMethodData("CreateJavascriptPluginRequestInfo", null,
						150, 0, null, null, l3);
				ParameterInfo[] l4 = new ParameterInfo[4];
				l4[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				l4[1] = createParameterInfo("url", "System.String", 1, 0);
				l4[2] = createParameterInfo("frame",
						"Prilafen.DataObjects.Scripts.Frame", 2, 0);
				l4[3] = createParameterInfo("header", "System.String", 3, 0);
				this.addMethodData("CreateRedirectRequestInfo", null, 150, 0,
						null, null, l4);
				ParameterInfo[] l5 = new ParameterInfo[3];
				l5[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				l5[1] = createParameterInfo("url", "System.String", 1, 0);
				l5[2] = createParameterInfo("nav",
						"Prilafen.DataObjects.Scripts.DirectNavigationEvent", 2,
						0);
				this.addMethodData("CreateDirectNavRequestInfo", null, 150, 0,
						null, null, l5);
				ParameterInfo[] l6 = new ParameterInfo[3];
				l6[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				l6[1] = createParameterInfo("url", "System.String", 1, 0);
				l6[2] = createParameterInfo("frame",
						"Prilafen.DataObjects.Scripts.Frame", 2, 0);
				this.addMethodData("CreateRefreshRequestInfo", null, 150, 0,
						null, null, l6);
				// Second entry under the name CreateRefreshRequestInfo, for the overload that adds
				// an element; it differs from the first only by this extra slot.
				ParameterInfo[] l7 = new ParameterInfo[4];
				l7[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				l7[1] = createParameterInfo("url", "System.String", 1, 0);
				l7[2] = createParameterInfo("frame",
						"Prilafen.DataObjects.Scripts.Frame", 2, 0);
				l7[3] = createParameterInfo("element",
						"Prilafen.DataObjects.Dom.IDomElement", 3, 0);
				this.addMethodData("CreateRefreshRequestInfo", null, 150, 0,
						null, null, l7);
				ParameterInfo[] l8 = new ParameterInfo[3];
				l8[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				l8[1] = createParameterInfo("url", "System.String", 1, 0);
				l8[2] = createParameterInfo("frame",
						"Prilafen.DataObjects.Scripts.Frame", 2, 0);
				this.addMethodData("CreateHistoryRequestInfo", null, 150, 0,
						null, null, l8);
				ParameterInfo[] l9 = new ParameterInfo[3];
				l9[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				l9[1] = createParameterInfo("url", "System.String", 1, 0);
				l9[2] = createParameterInfo("frame",
						"Prilafen.DataObjects.Scripts.Frame", 2, 0);
				this.addMethodData("CreateCachedRequestInfo", null, 150, 0,
						null, null, l9);
				// The factory has no parameters, so the array holds just the return slot.
				ParameterInfo[] l10 = new ParameterInfo[1];
				l10[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.RequestCauseInfo", 0, 0);
				this
						.addMethodData("CreateLocalNavRequestInfo", null, 150,
								0, null, null, l10);
			}
			// Groups the accessor entries as getter and setter pairs in field order. Each entry
			// names its own methodAttr_N callback, from methodAttr_11 for get_EventType up to
			// methodAttr_32 for set_PostDataPointer.
			InstaceTypeInfo:
			{
				ParameterInfo[] l12 = new ParameterInfo[1];
				l12[0] = createParameterInfo(null,
						"Prilafen.DataObjects.RequestType", 0, 0);
				// The string methodAttr_11 names the callback in this class that answers attribute
				// queries for get_EventType.
				this.addMethodData("get_EventType", null, 2182, 0,
						"methodAttr_11", null, l12);
				// Setters get two slots, but only slot 1 is filled. Slot 0, which describes the
				// return value in the getter entries, stays null.
				ParameterInfo[] l13 = new ParameterInfo[2];
				l13[1] = createParameterInfo("value",
						"Prilafen.DataObjects.RequestType", 1, 0);
				this.addMethodData("set_EventType", null, 2182, 0,
						"methodAttr_12", null, l13);
				ParameterInfo[] l14 = new ParameterInfo[1];
				l14[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Dom.IDomElement", 0, 0);
				this.addMethodData("get_Element", null, 2182, 0,
						"methodAttr_13", null, l14);
				ParameterInfo[] l15 = new ParameterInfo[2];
				l15[1] = createParameterInfo("value",
						"Prilafen.DataObjects.Dom.IDomElement", 1, 0);
				this.addMethodData("set_Element", null, 2182, 0,
						"methodAttr_14", null, l15);
				ParameterInfo[] l16 = new ParameterInfo[1];
				l16[0] = createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_TagName", null, 2182, 0,
						"methodAttr_15", null, l16);
				ParameterInfo[] l17 = new ParameterInfo[2];
				l17[1] = createParameterInfo("value", "System.String", 1, 0);
				this.addMethodData("set_TagName", null, 2182, 0,
						"methodAttr_16", null, l17);
				ParameterInfo[] l18 = new ParameterInfo[1];
				l18[0] = createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_Attribute", null, 2182, 0,
						"methodAttr_17", null, l18);
				ParameterInfo[] l19 = new ParameterInfo[2];
				l19[1] = createParameterInfo("value", "System.String", 1, 0);
				this.addMethodData("set_Attribute", null, 2182, 0,
						"methodAttr_18", null, l19);
				ParameterInfo[] l20 = new ParameterInfo[1];
				l20[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Scripts.Frame", 0, 0);
				this.addMethodData("get_Frame", null, 2182, 0, "methodAttr_19",
						null, l20);
				ParameterInfo[] l21 = new ParameterInfo[2];
				l21[1] = createParameterInfo("value",
						"Prilafen.DataObjects.Scripts.Frame", 1, 0);
				this.addMethodData("set_Frame", null, 2182, 0, "methodAttr_20",
						null, l21);
				ParameterInfo[] l22 = new ParameterInfo[1];
				l22[0] = createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_Url", null, 2182, 0, "methodAttr_21",
						null, l22);
				ParameterInfo[] l23 = new ParameterInfo[2];
				l23[1] = createParameterInfo("value", "System.String", 1, 0);
				this.addMethodData("set_Url", null, 2182, 0, "methodAttr_22",
						null, l23);
				ParameterInfo[] l24 = new ParameterInfo[1];
				l24[0] = createParameterInfo(null, "System.Int32", 0, 0);
				this.addMethodData("get_Pointer", null, 2182, 0,
						"methodAttr_23", null, l24);
				ParameterInfo[] l25 = new ParameterInfo[2];
				l25[1] = createParameterInfo("value", "System.Int32", 1, 0);
				this.addMethodData("set_Pointer", null, 2182, 0,
						"methodAttr_24", null, l25);
				ParameterInfo[] l26 = new ParameterInfo[1];
				l26[0] = createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_Header", null, 2182, 0,
						"methodAttr_25", null, l26);
				ParameterInfo[] l27 = new ParameterInfo[2];
				l27[1] = createParameterInfo("value", "System.String", 1, 0);
				this.addMethodData("set_Header", null, 2182, 0,
						"methodAttr_26", null, l27);
				ParameterInfo[] l28 = new ParameterInfo[1];
				l28[0] = createParameterInfo(null,
						"Prilafen.DataObjects.Scripts.DirectNavigationEvent", 0, 0);
				this.addMethodData("get_NavEvent", null, 2182, 0,
						"methodAttr_27", null, l28);
				ParameterInfo[] l29 = new ParameterInfo[2];
				l29[1] = createParameterInfo("value",
						"Prilafen.DataObjects.Scripts.DirectNavigationEvent", 1, 0);
				this.addMethodData("set_NavEvent", null, 2182, 0,
						"methodAttr_28", null, l29);
				ParameterInfo[] l30 = new ParameterInfo[1];
				l30[0] = createParameterInfo(null,
						"System.Collections.ArrayList", 0, 0);
				this.addMethodData("get_HeaderPointers", null, 2182, 0,
						"methodAttr_29", null, l30);
				ParameterInfo[] l31 = new ParameterInfo[2];
				l31[1] = createParameterInfo("value",
						"System.Collections.ArrayList", 1, 0);
				this.addMethodData("set_HeaderPointers", null, 2182, 0,
						"methodAttr_30", null, l31);
				ParameterInfo[] l32 = new ParameterInfo[1];
				l32[0] = createParameterInfo(null, "System.Int32", 0, 0);
				this.addMethodData("get_PostDataPointer", null, 2182, 0,
						"methodAttr_31", null, l32);
				ParameterInfo[] l33 = new ParameterInfo[2];
				l33[1] = createParameterInfo("value", "System.Int32", 1, 0);
				this.addMethodData("set_PostDataPointer", null, 2182, 0,
						"methodAttr_32", null, l33);
			}
		}

		/**
		 * Registers the constructor as .ctor with a one-slot array whose slot is never filled, so
		 * no parameters are described. The ITypeable constructor has no entry of its own.
		 */
		public void createConstructorData() {
			ParameterInfo[] l1 = new ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, l1);
		}

		/**
		 * Each entry ties a property name and type to its getter and setter by name. All eleven
		 * are registered with both accessors.
		 */
		public void createPropertyData() {
			InstaceTypeInfo:
			{
				// Typed RequestType here as well, matching the method and field entries, although
				// the Java member is an int.
				this.addPropertyData("EventType",
						"Prilafen.DataObjects.RequestType", 0, "get_EventType",
						"set_EventType", null, null);
				this.addPropertyData("Element",
						"Prilafen.DataObjects.Dom.IDomElement", 0,
						"get_Element", "set_Element", null, null);
				this.addPropertyData("TagName", "System.String", 0,
						"get_TagName", "set_TagName", null, null);
				this.addPropertyData("Attribute", "System.String", 0,
						"get_Attribute", "set_Attribute", null, null);
				this.addPropertyData("Frame",
						"Prilafen.DataObjects.Scripts.Frame", 0, "get_Frame",
						"set_Frame", null, null);
				this.addPropertyData("Url", "System.String", 0, "get_Url",
						"set_Url", null, null);
				this.addPropertyData("Pointer", "System.Int32", 0,
						"get_Pointer", "set_Pointer", null, null);
				this.addPropertyData("Header", "System.String", 0,
						"get_Header", "set_Header", null, null);
				this.addPropertyData("NavEvent",
						"Prilafen.DataObjects.Scripts.DirectNavigationEvent", 0,
						"get_NavEvent", "set_NavEvent", null, null);
				this.addPropertyData("HeaderPointers",
						"System.Collections.ArrayList", 0,
						"get_HeaderPointers", "set_HeaderPointers", null, null);
				this.addPropertyData("PostDataPointer", "System.Int32", 0,
						"get_PostDataPointer", "set_PostDataPointer", null,
						null);
			}
		}

		/**
		 * Left empty because the class registers no events.
		 */
		public void createEventData() {
		}

		/**
		 * Lists all eleven private fields by their Java names, so renaming a field means editing
		 * the matching string here.
		 */
		public void createFieldData() {
			InstaceTypeInfo:
			{
				this.addFieldData("m_eventType",
						"Prilafen.DataObjects.RequestType", 1, null);
				this.addFieldData("m_url", "System.String", 1, null);
				this.addFieldData("m_tagName", "System.String", 1, null);
				this.addFieldData("m_attribute", "System.String", 1, null);
				this.addFieldData("m_frame",
						"Prilafen.DataObjects.Scripts.Frame", 1, null);
				this
						.addFieldData("m_element",
								"Prilafen.DataObjects.Dom.IDomElement", 1, null);
				this.addFieldData("m_pointer", "System.Int32", 1, null);
				this.addFieldData("m_header", "System.String", 1, null);
				this.addFieldData("m_navEvent",
						"Prilafen.DataObjects.Scripts.DirectNavigationEvent", 1, null);
				this.addFieldData("m_headerPointers",
						"System.Collections.ArrayList", 1, null);
				this.addFieldData("m_postDataPointer", "System.Int32", 1, null);
			}
		}

		/**
		 * Registers the full type name under the Framework group with a flags value.
		 */
		public void createTypeData() {
			LibraryTypeInfo:
			{
				this.addTypeData(
						"Prilafen.DataObjects.Dom.RequestCauseInfo",
						"Framework", 1048833, null);
			}

		}

		/**
		 * Builds a new DebuggerHiddenAttribute on each call and is used only by methodAttr_11;
		 * each later callback has its own identical builder.
		 */
		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute2() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_11(Type attribType, boolean isDefined) {
			// Answers an attribute query for get_EventType with a one-element array. When
			// attribType can be assigned from DebuggerHiddenAttribute, slot 0 gets a new attribute
			// instance if isDefined is false, or a boxed true if it is true. Any other attribType
			// leaves slot 0 null.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				// Resolves the attribute's Type once and caches it in this static field. The
				// .NET-style name is mapped through TypeUtils.getJavaClassName, loaded with
				// Class.forName and wrapped by Type.GetTypeFromHandle. Each callback keeps its own
				// cache field, so this lookup runs once per callback rather than once for the
				// whole class.
				if (debuggerHiddenType1 == null) {
					debuggerHiddenType1 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				// IsAssignableFrom is called on attribType, so callers must pass a non-null type.
				// Asking for DebuggerHiddenAttribute itself or a base attribute type matches,
				// while an unrelated attribute type yields an array holding only null.
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType1))) {
					// When isDefined is false the caller wants attribute instances. When it is
					// true the caller only asks whether the attribute is present, and gets a boxed
					// true.
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute2();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				// Any failure, including ClassNotFoundException from the lookup, is rethrown
				// unchanged through rethrow instead of being wrapped.
				throw rethrow(thrown);
			}
		}

		/**
		 * Per-callback caches for the DebuggerHiddenAttribute Type, all odd-numbered.
		 * methodAttr_(10+k) uses debuggerHiddenType(2k-1) and createDebuggerHiddenAttribute(2k).
		 * For methodAttr_21, k is 11, which gives debuggerHiddenType21 and
		 * createDebuggerHiddenAttribute22.
		 */
		private static Type debuggerHiddenType1;
		private static Type debuggerHiddenType3;
		private static Type debuggerHiddenType5;
		private static Type debuggerHiddenType7;
		private static Type debuggerHiddenType9;
		private static Type debuggerHiddenType11;
		private static Type debuggerHiddenType13;
		private static Type debuggerHiddenType15;
		private static Type debuggerHiddenType17;
		private static Type debuggerHiddenType19;
		private static Type debuggerHiddenType21;
		private static Type debuggerHiddenType23;
		private static Type debuggerHiddenType25;
		private static Type debuggerHiddenType27;
		private static Type debuggerHiddenType29;
		private static Type debuggerHiddenType31;
		private static Type debuggerHiddenType33;
		private static Type debuggerHiddenType35;
		private static Type debuggerHiddenType37;
		private static Type debuggerHiddenType39;
		private static Type debuggerHiddenType41;
		private static Type debuggerHiddenType43;

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute4() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_12(Type attribType, boolean isDefined) {
			// Same test and results as methodAttr_11, answering for set_EventType. It caches in
			// debuggerHiddenType3 and builds instances with createDebuggerHiddenAttribute4.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType3 == null) {
					debuggerHiddenType3 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType3))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute4();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute6() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_13(Type attribType, boolean isDefined) {
			// Same logic, answering for get_Element, with cache debuggerHiddenType5 and builder
			// createDebuggerHiddenAttribute6.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType5 == null) {
					debuggerHiddenType5 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType5))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute6();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute8() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_14(Type attribType, boolean isDefined) {
			// Same logic, answering for set_Element, with cache debuggerHiddenType7 and builder
			// createDebuggerHiddenAttribute8.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType7 == null) {
					debuggerHiddenType7 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType7))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute8();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute10() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_15(Type attribType, boolean isDefined) {
			// Same logic, answering for get_TagName, with cache debuggerHiddenType9 and builder
			// createDebuggerHiddenAttribute10.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType9 == null) {
					debuggerHiddenType9 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType9))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute10();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute12() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_16(Type attribType, boolean isDefined) {
			// Same logic, answering for set_TagName, with cache debuggerHiddenType11 and builder
			// createDebuggerHiddenAttribute12.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType11 == null) {
					debuggerHiddenType11 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType11))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute12();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute14() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_17(Type attribType, boolean isDefined) {
			// Same logic, answering for get_Attribute, with cache debuggerHiddenType13 and builder
			// createDebuggerHiddenAttribute14.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType13 == null) {
					debuggerHiddenType13 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType13))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute14();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute16() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_18(Type attribType, boolean isDefined) {
			// Same logic, answering for set_Attribute, with cache debuggerHiddenType15 and builder
			// createDebuggerHiddenAttribute16.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType15 == null) {
					debuggerHiddenType15 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType15))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute16();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute18() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_19(Type attribType, boolean isDefined) {
			// Same logic, answering for get_Frame, with cache debuggerHiddenType17 and builder
			// createDebuggerHiddenAttribute18.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType17 == null) {
					debuggerHiddenType17 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType17))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute18();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute20() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_20(Type attribType, boolean isDefined) {
			// Same logic, answering for set_Frame, with cache debuggerHiddenType19 and builder
			// createDebuggerHiddenAttribute20.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType19 == null) {
					debuggerHiddenType19 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType19))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute20();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute22() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_21(Type attribType, boolean isDefined) {
			// Same logic, answering for get_Url, with cache debuggerHiddenType21 and builder
			// createDebuggerHiddenAttribute22.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType21 == null) {
					debuggerHiddenType21 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType21))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute22();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute24() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_22(Type attribType, boolean isDefined) {
			// Same logic, answering for set_Url, with cache debuggerHiddenType23 and builder
			// createDebuggerHiddenAttribute24. It only reports the attribute and has no bearing on
			// the trimming set_Url performs.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType23 == null) {
					debuggerHiddenType23 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType23))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute24();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute26() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_23(Type attribType, boolean isDefined) {
			// Same logic, answering for get_Pointer, with cache debuggerHiddenType25 and builder
			// createDebuggerHiddenAttribute26.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType25 == null) {
					debuggerHiddenType25 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType25))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute26();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute28() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_24(Type attribType, boolean isDefined) {
			// Same logic, answering for set_Pointer, with cache debuggerHiddenType27 and builder
			// createDebuggerHiddenAttribute28.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType27 == null) {
					debuggerHiddenType27 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType27))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute28();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute30() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_25(Type attribType, boolean isDefined) {
			// Same logic, answering for get_Header, with cache debuggerHiddenType29 and builder
			// createDebuggerHiddenAttribute30.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType29 == null) {
					debuggerHiddenType29 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType29))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute30();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute32() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_26(Type attribType, boolean isDefined) {
			// Same logic, answering for set_Header, with cache debuggerHiddenType31 and builder
			// createDebuggerHiddenAttribute32.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType31 == null) {
					debuggerHiddenType31 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType31))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute32();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute34() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_27(Type attribType, boolean isDefined) {
			// Same logic, answering for get_NavEvent, with cache debuggerHiddenType33 and builder
			// createDebuggerHiddenAttribute34.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType33 == null) {
					debuggerHiddenType33 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType33))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute34();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute36() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_28(Type attribType, boolean isDefined) {
			// Same logic, answering for set_NavEvent, with cache debuggerHiddenType35 and builder
			// createDebuggerHiddenAttribute36.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType35 == null) {
					debuggerHiddenType35 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType35))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute36();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute38() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_29(Type attribType, boolean isDefined) {
			// Same logic, answering for get_HeaderPointers, with cache debuggerHiddenType37 and
			// builder createDebuggerHiddenAttribute38.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType37 == null) {
					debuggerHiddenType37 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType37))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute38();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute40() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_30(Type attribType, boolean isDefined) {
			// Same logic, answering for set_HeaderPointers, with cache debuggerHiddenType39 and
			// builder createDebuggerHiddenAttribute40.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType39 == null) {
					debuggerHiddenType39 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType39))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute40();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute42() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_31(Type attribType, boolean isDefined) {
			// Same logic, answering for get_PostDataPointer, with cache debuggerHiddenType41 and
			// builder createDebuggerHiddenAttribute42.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType41 == null) {
					debuggerHiddenType41 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType41))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute42();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute44() {
			DebuggerHiddenAttribute attrib = new DebuggerHiddenAttribute();
			return attrib;
		}

		/** Method Attributes **/
		public Object[] methodAttr_32(Type attribType, boolean isDefined) {
			// Same logic, answering for set_PostDataPointer, the last accessor, with cache
			// debuggerHiddenType43 and builder createDebuggerHiddenAttribute44.
			try {
				Object attrib = null;
				Object[] attributes = new Object[1];
				if (debuggerHiddenType43 == null) {
					debuggerHiddenType43 = Type
							.GetTypeFromHandle(Class
									.forName(TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(debuggerHiddenType43))) {
					if (!isDefined) {
						attributes[0] = createDebuggerHiddenAttribute44();
					} else {
						if (attribType != null) {
							attributes[0] = Boxer.Box(true);
						}
					}
				}

				return attributes;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		/**
		 * Used by newRequestCauseInfoAttrib to create the shared instance.
		 */
		public RequestCauseInfoAttrib() {
			super();
		}

		/**
		 * Forwards the typeable to the TypeInfo base constructor.
		 */
		public RequestCauseInfoAttrib(ITypeable typeable) {
			super(typeable);
		}

		public static RequestCauseInfoAttrib newRequestCauseInfoAttrib() {
			return new RequestCauseInfoAttrib();
		}

		/**
		 * Created when the nested class initializes and returned by every matching
		 * RequestCauseInfo._GetType call, so all objects share this one descriptor.
		 */
		public final static RequestCauseInfoAttrib _INSTANCE = newRequestCauseInfoAttrib();

		/* Rethrows a checked exception without declaring it. */
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast to T is unchecked and erased, so the original throwable is thrown as it is.
			// At the call sites T is inferred as an unchecked type, which lets checked exceptions
			// pass without a throws clause. No RuntimeException is ever returned; the return type
			// only lets callers write throw rethrow(...), so the compiler sees each catch block
			// end.
			throw (T) thrown;
		}
	}

}
