package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Dom.DomElementCollection;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.VariableReference;
import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Dom.IDomFormChildElement;
import Prilafen.DataObjects.Dom.IDomFormElement;
import Prilafen.DataObjects.Dom.IDomHtmlElement;
import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Tester;
import Prilafen.Exceptions.SourceNotFoundException;
import Prilafen.Utilities.UtilQuery;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrBoolean;
import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Guid;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * Source locator for form elements, form matches and dynamic form submits.
 */
public final class FormElementSourceLocator extends HtmlSourceLocator
        implements Cloneable, ITypeableImplementable {
    /*
     * TAGS & ATTRIBUTES: A list of HTML tags which we can search for in the HTML page.
     */
    private static final String FORM = "FORM";
    /**
     * Tag constants are compared by reference once a tag has been uppercased and passed through
     * IsInterned. That works because Java string literals are interned. An uppercase tag that is
     * not in the intern pool becomes null and matches none of these constants.
     */
    private static final String INPUT = "INPUT";
    private static final String BUTTON = "BUTTON";
    private static final String SELECT = "SELECT";
    private static final String TEXTAREA = "TEXTAREA";

    /*
     * TYPE ATTRIBUTES: List of possible INPUT types
     */
    private static final String CHECKBOX = "checkbox"; // Browsers use lower-case
    /**
     * Type values are matched after ToLower, so an attribute written "CheckBox" still maps to
     * CHECKBOX. RESET is only tested in ElementString, which drops reset inputs. The element
     * constructor has no reset branch and files a reset input under the text kind.
     */
    private static final String RADIO = "radio"; // Browsers use lower-case
    private static final String RESET = "reset"; // Browsers use lower-case
    private static final String SUBMIT = "submit"; // Browsers use lower-case	
    private static final String IMAGE = "image"; // Browsers use lower-case
    private static final String FILE_UPLOAD = "file"; // Browsers use lower-case
    private static final String HIDDEN = "hidden"; // Browsers use lower-case
    private static final String PASSWORD = "password"; // Browsers use lower-case

    /*
     * ATTRIBUTES: A list of HTML attributes we are interested in
     */
    public static final String NAME = "name";
    private static final String ID = "id";
    public static final String VALUE = "value";
    /**
     * ElementString assumes TEXT as the input type when an INPUT has no type attribute at all.
     */
    private static final String TEXT = "text";
    /**
     * ElementString tests DISABLED only for presence through Contains, so any disabled element is
     * left out of a dynamic submit whatever the attribute's value.
     */
    private static final String DISABLED = "disabled";
    private static final String TYPE = "type";
    /**
     * CHECKED and SELECTED are tested for presence with Contains, not by reading their values, so
     * checked="false" still counts as checked.
     */
    private static final String CHECKED = "checked";
    private static final String SELECTED = "selected";
    /**
     * A SELECT with MULTIPLE contributes every selected option to a dynamic submit. Without
     * MULTIPLE it contributes exactly one option.
     */
    private static final String MULTIPLE = "multiple";

    /*
     * QUERIES: A list of queries
     */
    private static final String OPTIONS_QUERY = "\\\\OPTION";

    /*
     * POST MULTIPART: string format for multipart
     */
    private static final String MULTIPART_STRING = "form-data; name=\"{0}\"";
    /**
     * Both templates use {0}-style placeholders filled by StringStaticWrapper.Format, and the name
     * is encoded before it is inserted. For name "doc" and filename "a.txt" this one yields
     * form-data; name="doc"; filename="a.txt".
     */
    private static final String UPLOAD_STRING = "form-data; name=\"{0}\"; filename=\"{1}\"";

    /*
     * MEMBER VARIABLES
     */
    private String m_nameSuffix = null;
    /**
     * Element kind code, set by the constructors and switched on in Evaluate, GetValue, GetName
     * and IsChecked. Per the constructor's mapping: 1 button, 2 radio, 3 checkbox, 4 text, 5 text
     * area, 6 select, 7 image, 8 submit, 9 hidden, 10 password, 11 file. Evaluate treats 12 as a
     * form match and 13 as a form action. An unrecognised tag leaves it at the int default 0,
     * which Evaluate handles in its default branch.
     */
    private int m_type;

    // form related data
    private int m_formChildIndex = -1; // The id of the item in the form childern.
    /**
     * Name attribute recorded for the element. GetElement uses it to confirm the slot at
     * m_formChildIndex and to find the element by name. For a form-action locator it instead holds
     * the name of the control that submits the form.
     */
    private String m_formChildName = null;
    /**
     * Zero-based position of the element among form children with the same name, compared ignoring
     * case. If it stays -1, GetElement's by-name scan can never match and lookup falls back to the
     * DOM path.
     */
    private int m_formChildNameIndex = -1; // works only if m_formChildName != null

    /**
     * Index into the parent transform's multipart chunk collection. Evaluate reads it only for the
     * name of a file upload, to find the chunk whose first locator may supply the filename.
     */
    private int m_chunkIndex = -1;
    /**
     * Applies only when m_isMultipart is false. It decides whether Evaluate encodes the value with
     * UtilQuery before returning it.
     */
    private boolean m_isPost = false;
    /**
     * Takes precedence over m_isPost in Evaluate. Once set, names become form-data headers and
     * values are returned without encoding.
     */
    private boolean m_isMultipart = false;
    /**
     * Starts true, is carried over by Copy and is serialised as the wasActive XML attribute.
     */
    private boolean m_wasActive = true;


    /**
     * Creates a source locator whose value is read from the DCL variable at
     * the given pointer.
     */
    public FormElementSourceLocator(int pointer) {
        super();
        VariableReference variableReference = null;
        // The value comes from a DCL variable rather than the DOM. Evaluate's default branch finds
        // m_dclCode set and reads the variable from the DOM layer's virtual machine, so no
        // element, path or form index is needed.
        variableReference = new VariableReference();
        variableReference
                .set_Pointer(pointer);

        m_dclCode = variableReference;
        m_isMultipart = false;
        // Kind 14 has no case of its own in Evaluate and goes through the default branch. With
        // both flags false, the variable's string form is returned unchanged unless a setter turns
        // on multipart or POST handling later.
        m_type = 14;

    }

    /**
     * Default constructor, to create an empty source locator
     */
    public FormElementSourceLocator() {

        // Leaves every field at its declared initial value: kind 0, both form indexes -1, no name,
        // wasActive true. Copy starts from this constructor and then overwrites each field.
        super();

    }

    /**
     * Constructor to create a source locator for a form element.
     * 
     * @param elmt
     *            input or button element of a form to point to
     * @param frameId
     *            id of the frame containing the element
     * @param dom
     *            dom used to look up the dcl address of the element
     * @param attribute
     *            attribute of the element to read
     */
    public FormElementSourceLocator(IDomElement elmt, Guid frameId,
            IDomLayer dom, String attribute) {

        // A clone of the frame id is passed up. The element must also implement IDomHtmlElement,
        // or the casts that supply the parse keys throw ClassCastException.
        super((Guid) frameId.__Clone__(), elmt.GeneratePaths(), dom
                .GetFloatingElementAddress(elmt), attribute,
                ((IDomHtmlElement) elmt).get_ParseKey(),
                ((IDomHtmlElement) elmt).get_ChildParseKeys());

        String tagUpper = null;
        String typeLower = null;

        // Only form child elements get a form position. For any other element m_formChildIndex
        // stays -1, and GetElement later goes straight to the DOM path.
        IDomFormChildElement childElement = ((elmt instanceof IDomFormChildElement) ? (IDomFormChildElement) elmt
                : null);
        if (childElement != null) {
            IDomFormElement form = childElement.get_ParentForm();

            // The element must actually be in its parent form's child list. Otherwise the index
            // and name stay unset, which again sends GetElement to the DOM path.
            if (form != null && form.get_FormChildren() != null
                    && form.get_FormChildren().Contains(elmt)) {
                this.m_formChildIndex = form.get_FormChildren().IndexOf(elmt);

                // A missing name attribute leaves m_formChildName null. In that case the name
                // index below is not computed and stays -1.
                Object attrObject = elmt.GetAttribute(NAME);

                if (attrObject != null) {
                    String nameString = ObjectStaticWrapper.toString(attrObject);
                    this.m_formChildName = nameString;
                }
                // Counting starts at -1 and includes every matching child up to and including this
                // element, so the result is a zero-based ordinal. Example: children a(name=q),
                // b(name=r), c(name=Q). For c the count goes from -1 to 0 at a and from 0 to 1 at
                // c, giving 1. GetElement's matchCount reaches 1 on the second q-named child.
                this.m_formChildNameIndex = -1;
                if (this.m_formChildName != null) {
                    IEnumerator tempStore = form.get_FormChildren()
                            .GetEnumerator();
                    try {
                        while (tempStore.MoveNext()) {
                            IDomElement curr = (IDomElement) tempStore
                                    .get_Current();
                            if ((attrObject = curr.GetAttribute(NAME)) != null
                                    && StringStaticWrapper.Compare(
                                            ObjectStaticWrapper
                                                    .toString(attrObject),
                                            this.m_formChildName, true) == 0)
                                this.m_formChildNameIndex++;
                            // Stop at the element itself so later same-named siblings are not
                            // counted. The comparison is by reference, not by content.
                            if (elmt == curr) {
                                break;
                            }
                        }
                    } finally {
                        // The enumerator is disposed in finally when it supports IDisposable, even
                        // if a GetAttribute call throws part-way through the loop.
                        IDisposable iDispose = ((tempStore instanceof IDisposable) ? (IDisposable) tempStore
                                : null);
                        if (iDispose != null) {
                            iDispose.Dispose();
                        }
                    }
                }
            }
        }
        // Tag matching ignores case through ToUpper. After IsInterned the string is compared by
        // reference to the constants, and a tag such as DIV leaves m_type at 0.
        tagUpper = StringStaticWrapper.ToUpper(elmt.get_TagName());
        if (tagUpper != null) {
            // Interned String
            tagUpper = StringStaticWrapper.IsInterned(tagUpper);
            if (tagUpper != INPUT) {
                if (tagUpper != SELECT) {
                    if (tagUpper != BUTTON) {
                        if (tagUpper == TEXTAREA) {
                            m_type = 5; // text area
                        }
                    } else {
                        m_type = 1; // button
                    }
                } else {
                    m_type = 6; // select
                }
            } else {
                // GetAttribute turns a valueless (boolean) type attribute into an empty string.
                // That matches none of the names below and falls through to text.
                String typeStr = GetAttribute(elmt, TYPE);
                if (typeStr == null) {
                    // Type is TEXT by default
                    m_type = 4;
                } else {
                    typeLower = StringStaticWrapper.ToLower(typeStr);
                    if (typeLower != null) {
                        // Interned String
                        typeLower = StringStaticWrapper.IsInterned(typeLower);
                        // Each recognised type returns at once, so the fallback assignment to text
                        // after the chain is skipped. Reset, text, any unknown type and a type
                        // that is not in the intern pool all reach that fallback and become 4.
                        if (typeLower == CHECKBOX) {
                            m_type = 3;
                            return;
                        }

                        if (typeLower == RADIO) {
                            m_type = 2;
                            return;
                        }

                        if (typeLower == IMAGE) {
                            m_type = 7;
                            return;
                        } else {
                            if (typeLower == FILE_UPLOAD) {
                                m_type = 11;
                                return;
                            } else {
                                if (typeLower == SUBMIT) {
                                    m_type = 8;
                                    return;
                                } else {
                                    if (typeLower == HIDDEN) {
                                        m_type = 9;
                                        return;
                                    } else {
                                        if (typeLower == PASSWORD) {
                                            m_type = 10;
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // Any other input type is treated as text
                    m_type = 4;
                }

            }

        }
    }

    /**
     * Constructor for dynamic form submit
     * 
     * @param name
     *            name of the element that submits the form
     * @param sl
     *            source locator for form
     */
    public FormElementSourceLocator(String name, UrlSourceLocator sl) {

        // Frame, DOM path, DCL address and parse keys come from the form's URL locator. The
        // attribute is null because the form-action case of Evaluate never reads it.
        super(sl.get_FrameId(), sl.get_DomPath(), sl
                .get_DCLAddress(), null, sl.get_ParseKey(), sl
                .get_ChildParseKeys());

        // m_formChildName holds the submitting control's name. DynamicFormSubmit uses it to decide
        // which submit or image input to include.
        this.m_type = 13; // form action
        this.m_formChildName = name;

    }

    // MEMBER GETTERS AND SETTERS

    public String get_NameSuffix() {
        return this.m_nameSuffix;
    }

    public void set_NameSuffix(String value) {
        this.m_nameSuffix = value;
    }

    /**
     * Exposed as the ElementType property and serialised as the type XML attribute. Changing it
     * after construction changes which branch Evaluate and GetValue take.
     */
    public int get_ElementType() {
        return this.m_type;
    }

    public void set_ElementType(int value) {
        this.m_type = value;
    }

    public boolean get_IsMultipart() {
        return this.m_isMultipart;
    }

    public void set_IsMultipart(boolean value) {
        this.m_isMultipart = value;
    }

    public boolean get_IsPost() {
        return this.m_isPost;
    }

    public void set_IsPost(boolean value) {
        this.m_isPost = value;
    }

    public int get_ChunkIndex() {
        return this.m_chunkIndex;
    }

    public void set_ChunkIndex(int value) {
        this.m_chunkIndex = value;
    }

    public boolean get_WasActive() {
        return this.m_wasActive;
    }

    public void set_WasActive(boolean value) {
        this.m_wasActive = value;
    }

    public int get_FormChildIndex() {
        return this.m_formChildIndex;
    }

    public void set_FormChildIndex(int value) {
        this.m_formChildIndex = value;
    }

    public String get_FormChildName() {
        return this.m_formChildName;
    }

    public void set_FormChildName(String value) {
        this.m_formChildName = value;
    }

    public int get_FormChildNameIndex() {
        return this.m_formChildNameIndex;
    }

    public void set_FormChildNameIndex(int value) {
        this.m_formChildNameIndex = value;
    }

    /**
     * Always true for this locator kind, whatever the locator's state.
     */
    public boolean get_SendNull() {
        return true;
    }

    public boolean get_DecrementReference() {
        // True whenever the frame id differs from Guid.Empty. A locator built with an empty frame
        // id reports false.
        return Guid.op_Inequality(this.get_FrameId(), (Guid) Guid.Empty.__Clone__());
    }

    // END MEMBER GETTERS AND SETTERS

    /**
     * Evaluates the value of this source locator against the dom.
     */
    public String Evaluate(IDomLayer dom) {
        String retVal = null;
        IDomElement elmt = null;
        String formStr = null;
        String returnValue = null;
        // There are three paths. A form match (12) delegates to the DOM's FindMatch. A form action
        // (13) builds a whole post string. Every other kind reads one value from a DCL variable or
        // a DOM element and then formats it according to m_isMultipart and m_isPost.
        switch (this.get_ElementType()) {
            case 12: // Form
                // FindMatch searches the DOM path in this frame using the base class's expression
                // and match index. A null result becomes SourceNotFoundException, and a found
                // value skips the formatting in the default branch.
                retVal = dom.FindMatch(this.get_DomPath(),
                        this.get_Attribute(), this.get_Expression(),
                        this.get_MatchIndex(), this.get_FrameId());
                if (retVal != null) {
                    returnValue = retVal;
                } else {
                    throw createSourceNotFoundException(this);
                }
                break;
            case 13: // Form action
                // GetDynamicPost throws itself when no post string can be built, so this case
                // never returns null.
                formStr = this.GetDynamicPost(dom);
                returnValue = formStr;
                break;
            default:
                // A DCL value takes priority over the DOM. A null variable value leaves retVal
                // null, and Evaluate then returns null without throwing, unlike the element path.
                if (this.m_dclCode != null) {// DLL Type
                    Object attribute = null;
                    attribute = this.m_dclCode.GetValue(dom.get_VirtualMachine());
                    if (attribute != null) {
                        retVal = ObjectStaticWrapper.toString(attribute);
                    }
                } else {

                    // Load the element to look at
                    elmt = this.GetElement(dom);
                    if (elmt == null) {
                        throw createSourceNotFoundException(this);
                    }

                    // If this is the name part of a pair, store the current
                    // element so the value part of the pair uses the same element.
                    if (this.get_ParentList().get_ListPair() != null && this
                                    .get_ParentList() == this.get_ParentList().get_ListPair().get_Name())
                        dom.set_CurrentElement(elmt);

                    // Load the element's name and value.
                    String name = GetAttribute(elmt, NAME);
                    // A missing name is an error except for an image input (7), whose name can
                    // come entirely from the suffix in GetName.
                    if (name == null && this.m_type != 7) {
                        throw createSourceNotFoundException(this);
                    }

                    // If the element is not checked, or selected exit here.
                    if (!IsChecked(elmt, this.m_type)) {
                        returnValue = null;
                        break;
                    }

                    // If the user wants the element's name, set the retVal
                    // accordingly, otherwise, set the retVal to the value.
                    if (StringStaticWrapper.Compare(this.get_Attribute(), NAME, true) == 0) {
                        retVal = GetName(name);
                    } else {
                        retVal = GetValue(elmt);
                    }
                }

                ////////////////////////////////////////////////////////////
                //// Do some common formatting after retrieving the value.//
                ////////////////////////////////////////////////////////////
                if (retVal == null) {
                    returnValue = null;
                    break;
                }

                // If this element isn't getting sent as part of a multipart form,
                // simply return whatever (possibly encoded) value we have.
                if (!this.m_isMultipart) {
                    // A non-multipart POST value is encoded with UtilQuery so it can go in the
                    // request body. Otherwise the value is returned exactly as read.
                    if (this.m_isPost) {
                        // If this transform is getting sent as a POST, we need to encode
                        // the value so it can be sent in the content.
                        returnValue = UtilQuery.PlainToEncodedString(retVal, "",
                                "@", true);
                        break;
                    }

                    returnValue = retVal;
                    break;
                }
                //////////////////////////////////////////////////////////////
                //// At this point, we know we have a multipart form. ////////
                //////////////////////////////////////////////////////////////
                if (this.m_type != 11 && StringStaticWrapper.Compare(super.m_attribute, NAME, true) == 0) {
                    // This is the name of a non-file-upload variable. File-uploads have
                    // special rules.
                    retVal = UtilQuery.PlainToEncodedString(retVal, "", "", true);

                    // For multipart forms, we need to prepend "form-data; " to the
                    // name of the value.
                    returnValue = StringStaticWrapper.Format(MULTIPART_STRING, retVal);
                    break;
                }
                // MULTIPART FILE UPLOAD TIME...
                if (StringStaticWrapper.Compare(super.m_attribute, NAME, true) == 0) {
                    // Get the form-data; name="foo"; filename="bar" accordingly
                    retVal = UtilQuery.PlainToEncodedString(retVal, "", "", true);

                    String filename = null;

                    // The filename is looked up in the multipart chunk at m_chunkIndex of the
                    // parent transform's post data. The chunk's first source locator must be a
                    // FormElementSourceLocator, or the cast throws ClassCastException.
                    SourceLocatorChunk chunk = this.get_ParentList().get_Transform()
                            .get_PostData().get_Multipart()
                            .get_Item$LPrilafen_DataObjects_Transform_SourceLocatorChunk$$$SourceLocatorChunkCollection$I$(
                                    this.get_ChunkIndex());
                    if (chunk.get_Data().get_SourceLocators() != null
                            && ((CollectionBase) chunk.get_Data().get_SourceLocators()).get_Count() > 0) {
                        RightSide dcl = ((FormElementSourceLocator) chunk
                                .get_Data().get_SourceLocators()
                                .get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(0))
                                .get_DCLCode();

                        // If that locator has DCL code, its value is the filename, and a null
                        // value becomes an empty filename. Without DCL code, or without any
                        // locator, the filename stays null.
                        if (dcl != null) {
                            Object attribute = null;
                            attribute = dcl.GetValue(dom.get_VirtualMachine());
                            if (attribute != null) {
                                filename = ObjectStaticWrapper.toString(attribute);
                            } else {
                                filename = "";
                            }
                        }
                    }
                    // if there is no filename, set it to the value
                    if (filename == null) {
                        filename = GetValue(elmt);
                        if (filename == null) {
                            filename = "";
                        }
                    }

                    // Example: name "doc" and filename "a.txt" give form-data; name="doc";
                    // filename="a.txt".
                    returnValue = StringStaticWrapper.Format(UPLOAD_STRING, retVal, filename);
                    break;
                }
                // The user wants the value of the field (file or not), send it unchanged.
                returnValue = retVal;
                break;
        }

        return returnValue;
    }

    /**
     * Looks up the current element in the dom. Tries the form children by
     * index and name first, then the DOM path. Updates the dom if it finds
     * the form for this element.
     * 
     * @param dom
     *            dom to search
     * @return the element, or null if none was found
     */
    private IDomElement GetElement(IDomLayer dom) {
        /////////////// Local Definition
        IDomElement elmt = null;
        IDomElement getElement = null;
        // A value-side locator of a list pair reuses the element its name side stored in Evaluate.
        // This keeps both halves on the same control even when several elements share a name.
        if (dom.get_CurrentElement() != null
                && this.get_ParentList().get_ListPair() != null
                && this.get_ParentList().get_ListPair().get_Value() == this
                        .get_ParentList()) {
            elmt = dom.get_CurrentElement();
            return elmt;
        }

        // Get the currentForm
        IDomFormElement form = dom.get_CurrentForm();

        // Form children are searched only when a current form exists and this locator recorded
        // both a child index and a name. Otherwise formChildren stays null and only the DOM path
        // is used.
        DomElementCollection formChildren = null;
        if (form != null && this.m_formChildIndex >= 0
                && this.m_formChildName != null)
            formChildren = form.get_FormChildren();

        // If this element is a radio button, we first look for it inside the
        // form based on name alone: collect every form child with a matching
        // name. If that fails, use the dompath.
        if (this.get_ElementType() == 2) {
            DomElementCollection elmts = null;

            if (formChildren != null) {
                IEnumerator items = formChildren.GetEnumerator();
                try {
                    while (items.MoveNext()) {
                        IDomElement item = (IDomElement) items.get_Current();
                        Object name = null;
                        if ((name = item.GetAttribute(NAME)) != null && (StringStaticWrapper.Compare(ObjectStaticWrapper.toString(name), this.m_formChildName, true) == 0)) {
                            // The collection is created lazily. elmts stays null when no child
                            // matches, and that sends control to the DOM-path search below.
                            if (elmts == null) {
                                elmts = createDomElementCollection();
                            }

                            elmts.Add(item);
                        }
                    }
                } finally {
                    IEnumerator enumerator = items;
                    IDisposable disposeEnumerator = (enumerator instanceof IDisposable) ? (IDisposable) enumerator
                            : null;
                    if (disposeEnumerator != null) {
                        disposeEnumerator.Dispose();
                    }
                }
            }

            // If the above searching didn't produce any results, perform a
            // standard search on the dompath.
            if (elmts == null) {
                // dom.Search may return several elements for the DOM path in this frame. A null
                // result makes the method return null.
                elmts = dom.Search(this.get_DomPath(), this.get_FrameId());
            }

            if (elmts != null) {

                // if the form of the basic form element has not been set:
                if (form == null) {
                    if (elmts.get_Count$I$DomElementCollection$$() > 0) {
                        IDomElement getNode = elmts.get_Item$LPrilafen_DataObjects_Dom_IDomElement$$$DomElementCollection$I$(0);
                        IDomFormChildElement childElement = null;
                        if ((childElement = ((getNode instanceof IDomFormChildElement) ? (IDomFormChildElement) getNode
                                : null)) != null) {
                            dom.set_CurrentForm(((IDomFormChildElement) elmts
                                    .get_Item$LPrilafen_DataObjects_Dom_IDomElement$$$DomElementCollection$I$(0))
                                    .get_ParentForm());
                        }
                    }
                }
                // Iterate in reverse so that the last checked radio button is
                // chosen.
                for (int i = elmts.get_Count$I$DomElementCollection$$() - 1; i >= 0; i--) {
                    if (elmts.get_Item$LPrilafen_DataObjects_Dom_IDomElement$$$DomElementCollection$I$(i)
                            .Contains(CHECKED)) {
                        return elmts.get_Item$LPrilafen_DataObjects_Dom_IDomElement$$$DomElementCollection$I$(i);
                    }
                }

                // If none were checked, return null.
                return null;
            }

            return null;
        }

        // Look for the normal forms
        if (formChildren != null) {
            // Fast path: the child at the recorded index is used only if its name still matches,
            // which catches children added or removed since recording. An index beyond the list
            // goes straight to the name scan.
            if (formChildren.get_Count$I$DomElementCollection$$() > this.m_formChildIndex) {
                IDomElement child = formChildren
                        .get_Item$LPrilafen_DataObjects_Dom_IDomElement$$$DomElementCollection$I$(this.m_formChildIndex);
                Object name = null;
                if ((name = child.GetAttribute(NAME)) != null
                        && StringStaticWrapper.Compare(ObjectStaticWrapper
                                .toString(name), this.m_formChildName, true) == 0) {
                    elmt = child;
                    return (elmt);
                }

            }

            // Name scan: children whose name matches, ignoring case, are counted, and the one at
            // m_formChildNameIndex is returned. Example: index 1 with children [q, r, Q] returns
            // the Q child. An index of -1 never matches, so control reaches the DOM path.
            int matchCount = 0;

            IEnumerator items = formChildren.GetEnumerator();
            try {
                while (items.MoveNext()) {
                    IDomElement child = (IDomElement) items.get_Current();
                    Object name = null;
                    if ((name = child.GetAttribute(NAME)) != null
                            && (StringStaticWrapper.Compare(ObjectStaticWrapper.toString(name), this.m_formChildName, true) == 0)) {
                        if (matchCount == this.m_formChildNameIndex) {
                            elmt = child;
                            return (elmt);
                        }
                        matchCount++;
                    }
                }
            } finally {
                IEnumerator enumerator1 = items;
                IDisposable disposeEnumerator1 = (enumerator1 instanceof IDisposable) ? (IDisposable) enumerator1
                        : null;
                if (disposeEnumerator1 != null) {
                    disposeEnumerator1.Dispose();
                }
            }
        }

        // Last resort: the element at the DOM path in this frame. When no form is current, that
        // element's parent form becomes current, as in the radio branch.
        getElement = dom.GetElement(this.get_DomPath(), this.get_FrameId());
        IDomFormChildElement childElement = null;
        if (form == null && getElement != null) {
            if ((childElement = ((getElement instanceof IDomFormChildElement) ? (IDomFormChildElement) getElement
                    : null)) != null) {
                dom.set_CurrentForm(((IDomFormChildElement) getElement)
                        .get_ParentForm());
            }
        }
        return (getElement);
    }

    /**
     * Convenience method for getting attributes. Pulls out boolean attributes
     * properly.
     * 
     * @param elmt
     * @param attribute
     * @return the attribute, or string.empty representing it if it's a boolean.
     */
    private static String GetAttribute(IDomElement elmt, String attribute) {
        // An attribute stored as a ClrBoolean is present without a text value, and it is returned
        // as an empty string. Callers can therefore tell present from absent by null alone.
        // Example: a valueless value attribute yields "", and GetValue then returns "".
        Object attr = elmt.GetAttribute(attribute);
        if (attr == null) {
            return null;
        }

        // If its a boolean
        ClrBoolean attribBool = ((attr instanceof ClrBoolean) ? (ClrBoolean) attr
                : null);
        if (attribBool != null) {
            // return "" so that we won't get null checked errors.
            return ("");
        }

        return (ObjectStaticWrapper.toString(attr));
    }

    /**
     * Checks whether a checkbox or radio element is checked. Other element
     * types always count as checked.
     * 
     * @param elmt to look for checked attribute in
     * @param type of element
     * @return true if the element is checked, false otherwise
     */
    private static boolean IsChecked(IDomElement elmt, int type) {
        // Checkbox (3) and radio (2) depend on the checked attribute being present, whatever its
        // value. Every other kind counts as checked, so Evaluate and ElementString keep the field.
        if (type == 3 || type == 2) { // checkbox or radio
            return (elmt.Contains(CHECKED));
        } else {
            return true;
        }
    }

    /**
     * Generates a name for image buttons.
     * 
     * @param name
     *            Name of the element
     * @return Name, with suffix if exists.
     */
    private String GetName(String name) {
        // For an image input the name is joined to m_nameSuffix with a dot: name "go" with suffix
        // "x" gives "go.x". A null or empty name gives the suffix alone. Every other kind returns
        // the name unchanged.
        if (m_type == 7) { // image
            if (name != null && !StringStaticWrapper.op_Equality(name, "")) {
                return (StringStaticWrapper.Concat(name, ".", this.m_nameSuffix));
            } else {
                return (this.m_nameSuffix);
            }
        } else {
            return (name);
        }
    }

    /**
     * Grabs the value of an element from either the attribute or the inner text.
     * 
     * @param elmt
     *            Element to get the value from.
     * @return Value of the element.
     */
    private String GetValue(IDomElement elmt) {
        String retVal = null;
        String val = null;
        // A text area's value is its inner text with line breaks escaped by Encode. A button's
        // value is its raw inner text, returned directly, so it can be null, unlike the other
        // kinds.
        if (m_type == 5) {
            // The value of a text area is its content.
            return (Encode(elmt.get_Text()));
        } else {
            if (m_type == 1) {
                // The value of a button is label of the button.
                return (elmt.get_Text());
            } else {
                // A select reads whichever attribute this locator was recorded with instead of
                // value. Every other kind reads the value attribute.
                if (m_type != 6) {
                    // These types except SELECT type use their value attribute.
                    val = GetAttribute(elmt, VALUE);
                } else {
                    // SELECT type uses the m_attribute.
                    val = GetAttribute(elmt, super.m_attribute);
                }
                ;
            }
        }
        ;

        // A missing attribute becomes an empty string, so Evaluate's null check does not drop the
        // field.
        if (val != null) {
            retVal = val;
        } else {
            retVal = "";
        }
        ;
        return (retVal);
    }

    /**
     * Encodes the text area value: removes an initial newline and converts
     * \r and \n to %0D and %0A.
     */
    private static String Encode(String text) {
        // Remove initial newlines
        if (StringStaticWrapper.StartsWith(text, "\r\n")) {
            // Only one leading line break is removed, either CRLF or LF. CRLF is tested first so
            // that its LF is not left behind.
            text = StringStaticWrapper.Substring(text, 2, StringStaticWrapper
                    .get_Length(text) - 2);
        } else if (StringStaticWrapper.StartsWith(text, "\n")) {
            text = StringStaticWrapper
                    .Substring(text, 1, StringStaticWrapper.get_Length(text) - 1);
        }
        // Change \r to %0D and \n to %0A
        text = StringStaticWrapper.Replace(text, "\r", "%0D");
        // \r was replaced on the previous line, so a CRLF pair ends up as %0D%0A. Example:
        // "\r\nab\r\ncd" becomes "ab%0D%0Acd".
        text = StringStaticWrapper.Replace(text, "\n", "%0A");
        return text;
    }

    /**
     * Generates the post for a formAction element, using the form children of
     * the form associated with this element.
     * 
     * @param dom
     *            dom to search
     * @return the form post string
     */
    private String GetDynamicPost(IDomLayer dom) {
        String retVal = null;
        IDomFormElement form = null;
        String returnValue = null;
        IEnumerator items;
        IDisposable disposable;
        // Use the current form or search for the current form.
        form = dom.get_CurrentForm();
        // With no current form, the DOM path is searched and the first form element whose tag
        // equals "FORM" exactly is used. Unlike GetElement, this method does not store the form as
        // the current form.
        if (form == null) {
            DomElementCollection elmts = dom.Search(this.get_DomPath(), this
                    .get_FrameId());
            if (elmts != null) {
                items = elmts.GetEnumerator();
                try {
                    while (items.MoveNext()) {
                        IDomElement elmt = (IDomElement) items.get_Current();
                        IDomFormElement curForm = null;
                        if ((curForm = ((elmt instanceof IDomFormElement) ? (IDomFormElement) elmt
                                : null)) != null
                                && StringStaticWrapper.op_Equality(elmt.get_TagName(),
                                        FORM)) {
                            form = curForm;
                            break;
                        }
                    }
                } finally {
                    disposable = (items instanceof IDisposable) ? (IDisposable) items
                            : null;
                    if (disposable != null) {
                        disposable.Dispose();
                    }
                }
            }
        }

        // A null form, or a form without a child list, makes DynamicFormSubmit return null, which
        // becomes SourceNotFoundException here.
        retVal = DynamicFormSubmit(form, m_formChildName);
        if (retVal != null) {
            returnValue = (retVal);
            return returnValue;
        } else {
            throw createSourceNotFoundException(this);
        }
    }

    /**
     * Generate a forms post string for a dynamic form submit.
     * 
     * @param form
     *            form whose children are posted
     * @param name
     *            name of the element that submits the form
     * @return form post string
     */
    public static String DynamicFormSubmit(IDomFormElement form, String name) {
        String item;
        system.Text.StringBuilder elmtStr = null;
        /////////////Local Definitions
        String elelemtString = null;
        IEnumerator items;
        IDisposable disposable;

        // Public and static, so any form can be turned into a post string. A null form or child
        // list returns null, while a form with no sendable children returns an empty string.
        if (form == null || form.get_FormChildren() == null) {
            return null;
        }
        // Iterate through the elements used to create the form for this transform.
        // For each element, add that to the retVal string.
        elmtStr = createStringBuilder();
        items = form.get_FormChildren().GetEnumerator();
        try {
            while (items.MoveNext()) {
                IDomElement elmt = (IDomElement) items.get_Current();
                item = ElementString(elmt, name);
                // Skip elements that produce no name/value pair.
                if (item != null) {
                    if (elmtStr.get_Length() > 0) {
                        elmtStr.Append("&");
                    }
                    elmtStr.Append(item);
                }
            }
        } finally {
            IEnumerator enumerator3 = items;
            disposable = (enumerator3 instanceof IDisposable) ? (IDisposable) enumerator3
                    : null;
            if (disposable != null) {
                disposable.Dispose();
            }
        }

        elelemtString = elmtStr.toString();
        return elelemtString;
    }

    /**
     * Returns the formdata string for the given element.
     * 
     * @param elmt
     *            Element to get the value from.
     * @param causeName
     *            Name of the element that submits the form.
     * @return Form data string.
     */
    private static String ElementString(IDomElement elmt, String causeName) {
        /////////////// Local Definition
        Object attr = null;
        String name = null;
        String tagUpperCase = null;
        String elmtType = null;
        String valueString = null;
        DomElementCollection options;
        String retVal = null;
        String interned = null;

        // No pair is produced for an element without a tag, without a string name attribute, or
        // with disabled present. A valueless (boolean) name fails the string check and is skipped.
        if (elmt == null || elmt.get_TagName() == null) {
            return null;
        }

        // If the element doesn't have a name, skip it.
        attr = elmt.GetAttribute(NAME);

        if (attr == null || StringStaticWrapper.StringIsInstOf(attr) == null) {
            return null;
        }

        name = StringStaticWrapper.StringCastClass(attr);
        if (elmt.Contains(DISABLED)) {
            return null;
        }

        // The uppercased tag is interned and compared by reference, as in the constructor. A tag
        // not in the pool becomes null and reaches the final return null.
        tagUpperCase = StringStaticWrapper.ToUpper(elmt.get_TagName());
        if (tagUpperCase != null) {
            // Interned String
            tagUpperCase = StringStaticWrapper.IsInterned(tagUpperCase);
            if (tagUpperCase == INPUT) {// <Input element
                // Use value attribute or "text" type by default
                attr = elmt.GetAttribute(TYPE);

                // An INPUT without a type is treated as text. A type that is present is lowercased
                // before comparison.
                elmtType = TEXT;

                if (attr != null) {
                    elmtType = StringStaticWrapper.ToLower(ObjectStaticWrapper
                            .toString(attr));
                }

                // A missing value becomes empty, so an input that has a name always sends at least
                // name=.
                valueString = GetAttribute(elmt, VALUE);

                // Use an empty value instead of null
                if (valueString == null) {
                    valueString = "";
                }

                if (elmtType != null) {
                    // Interned String
                    interned = StringStaticWrapper.IsInterned(elmtType);
                    // An image input is sent only when it is the submitting control, as the two
                    // coordinates name.x=1&name.y=1; otherwise it is dropped. Example: cause name
                    // "go" on an image named "GO" gives GO.x=1&GO.y=1.
                    if (interned == IMAGE) {
                        if (causeName != null && StringStaticWrapper.Compare(
                                name, causeName, true) == 0) {
                            return StringStaticWrapper.Concat(name, ".x=1&",
                                    name, ".y=1");
                        } else {
                            return null;
                        }
                    }

                    // if the element is of the submit type and neither its name
                    // nor its value matches the causeName, then don't return anything.
                    if (interned == SUBMIT) {
                        if (causeName == null) {
                            return null;
                        }
                        if (StringStaticWrapper.Compare(name, causeName, true) != 0
                                && StringStaticWrapper.Compare(valueString,
                                        causeName, true) != 0) {
                            return null;
                        }
                    }

                    // Reset buttons are never sent with the form.
                    if (interned == RESET) {
                        return null;
                    }

                    // If the element is of the radio type or checkbox
                    // and it is not checked then don't return anything.
                    if (interned == RADIO) {
                        // Radio and checkbox inputs are tested with IsChecked using their kind
                        // codes. A type that is not interned skips all these tests and is sent as
                        // name=value.
                        if (!IsChecked(elmt, 2)) {
                            return null;
                        }
                    } else {
                        if (interned == CHECKBOX) {
                            if (!IsChecked(elmt, 3)) {
                                return null;
                            }
                        }
                    }
                }
                // All other input types, including text, hidden, password and file, send
                // name=value. The value is taken as it stands, without URL encoding.
                retVal = StringStaticWrapper.Concat(name, "=", valueString);
                return retVal;

            } else {
                if (tagUpperCase == SELECT) {// <SELECT (Drop Down)
                    // Options are found by running the option query through the tester service's
                    // searcher on the select element. A select with no options falls through to
                    // the final return null.
                    options = Tester.get_Service().get_Searcher().Search(elmt,
                            OPTIONS_QUERY);

                    if (options != null && options.get_Count$I$DomElementCollection$$() > 0) {
                        boolean isMultiple = elmt.Contains(MULTIPLE);
                        system.Text.StringBuilder ret = createStringBuilder();
                        boolean hits = false;
                        // Iterate in reverse order to end up with the proper order
                        for (int i = options.get_Count$I$DomElementCollection$$() - 1; i >= 0; i--) {
                            // Walking backwards while prepending keeps selected options in
                            // document order. Example: options A, B selected, C selected. A
                            // multiple select gives n=B&n=C, while a single select returns n=C at
                            // once, which is the last selected option.
                            IDomElement option = options
                                    .get_Item$LPrilafen_DataObjects_Dom_IDomElement$$$DomElementCollection$I$(i);

                            // if the option is selected then add it to the string
                            if (option.Contains(SELECTED)) {
                                // if it is multi-selection then concatenate the
                                // strings otherwise return the one that has
                                // been found.
                                if (ret.get_Length() > 0) {
                                    // The separator is prepended before the new pair, so it ends
                                    // up between that pair and the pairs already collected.
                                    ret.Insert(0, '&');
                                }
                                ret.Insert(0, GetAttribute(option, VALUE));
                                ret.Insert(0, '=');
                                ret.Insert(0, name);
                                hits = true;
                                if (!isMultiple) {
                                    return ret.toString();
                                }
                            }
                        }

                        // No item has been selected so pick up the first one
                        if (!hits) {
                            // With nothing selected, a multiple select sends nothing, while a
                            // single select sends the value of its first option.
                            if (isMultiple) {
                                return null;
                            }
                            ret.Append(name);
                            ret.Append("=");
                            ret.Append(GetAttribute(options
                                    .get_Item$LPrilafen_DataObjects_Dom_IDomElement$$$DomElementCollection$I$(0), VALUE));
                        }
                        return ret.toString();
                    }
                } else {
                    if (tagUpperCase == TEXTAREA) {
                        // Text areas send their inner text escaped by Encode, and buttons send
                        // their inner text without encoding.
                        return StringStaticWrapper.Concat(name, "=", Encode(elmt
                                .get_Text()));
                    } else {
                        if (tagUpperCase == BUTTON) {
                            return StringStaticWrapper.Concat(name, "=", elmt
                                    .get_Text());
                        }
                    }
                }
            }

        }
        // Reached for other tags, for a select without options and when the interned tag is null.
        return null;
    }

    /**
     * Generates a copy of the object.
     */
    public SourceLocator Copy() {
        // Builds a fresh instance and sets each field. The DCL code, the child parse key array and
        // the DOM path go through their Copy or Clone methods rather than being assigned directly.
        FormElementSourceLocator sl = createFormElementSourceLocator();
        // The frame id is written into the new instance's own Guid with __Copy__, taking its value
        // from a clone of this locator's frame id.
        sl.m_frameId.__Copy__(((Guid) (this.m_frameId.__Clone__())));
        if (this.m_dclCode != null) {
            sl.m_dclCode = this.m_dclCode.Copy();
        }
        // Attribute, parse key and DCL address are assigned directly.
        sl.m_attribute = super.m_attribute;
        sl.m_parseKey = super.m_parseKey;
        if (super.m_childParseKeys != null) {
            sl.m_childParseKeys = (int[]) ArrayStaticWrapper
                    .Clone(super.m_childParseKeys);
        }
        if (super.m_domPath != null) {
            sl.m_domPath = (DomPath) super.m_domPath.Clone();
        }
        sl.m_dclAddr = super.m_dclAddr;

        // Every field declared in this class is carried over here, so a field added to the class
        // also needs a line in Copy.
        sl.m_type = this.m_type;
        sl.m_nameSuffix = this.m_nameSuffix;
        sl.m_chunkIndex = this.m_chunkIndex;
        sl.m_isMultipart = this.m_isMultipart;
        sl.m_wasActive = this.m_wasActive;
        sl.m_formChildIndex = this.m_formChildIndex;
        sl.m_formChildName = this.m_formChildName;
        sl.m_formChildNameIndex = this.m_formChildNameIndex;
        sl.m_isPost = this.m_isPost;

        return sl;
    }

    /**
     * Determines if the supplied source locator matches the contents of this
     * one.
     * 
     * @param sl
     *            source locator to match against.
     * @return true if the supplied source locator matches the contents of this
     *         one.
     */
    public boolean IsMatch(SourceLocator sl) {
        // Only another FormElementSourceLocator can match. The name suffix, compared with the
        // string inequality operator, and the element kind must agree before the base class
        // compares the remaining state.
        if (sl == null) {
            return (false);
        }
        FormElementSourceLocator fesl = ((sl instanceof FormElementSourceLocator) ? (FormElementSourceLocator) sl
                : null);
        if (fesl == null) {
            return (false);
        }

        if (StringStaticWrapper.op_Inequality(this.m_nameSuffix, fesl
                .get_NameSuffix())) {
            return (false);
        }
        if (this.m_type != fesl.get_ElementType()) {
            return (false);
        }

        return (super.IsMatch(fesl));
    }

    // Returns the type information when this object is exactly this class.
    public Type _GetType() throws ClassNotFoundException {
        // The class is looked up by name once and cached in thisClass. The type-info singleton is
        // returned when the runtime class is exactly this class, and null otherwise.
        if (thisClass == null) {
            thisClass = Class
                    .forName("Prilafen.DataObjects.Transform.FormElementSourceLocator");
        }
        boolean equals = (thisClass == this.getClass());
        return equals
                         ? FormElementSourceLocatorAttrib._INSTANCE
                         : null;
    }

    public FormElementSourceLocator(ITypeable _dummy) {
        // Delegates to the base class's ITypeable constructor, and this class's fields keep their
        // declared initial values.
        super(_dummy);
    }

    /////////////////////////////////////////////////////////////////////
    // Public Class
    /////////////////////////////////////////////////////////////////////

    public static class FormElementSourceLocatorAttrib extends TypeInfo
            implements Cloneable {
        /**
         * Shared instance that _GetType returns. Its metadata tables are filled by the
         * create...Data methods declared in this class.
         */
        public static final FormElementSourceLocatorAttrib _INSTANCE = createFormElementSourceLocatorAttrib();
        /**
         * Each cache belongs to exactly one attribute method and is filled on that method's first
         * call with the attribute type resolved by CLR name.
         */
        private static Type cachedType1 = null;
        private static Type cachedType3 = null;
        private static Type cachedType5 = null;
        private static Type cachedType7 = null;
        private static Type cachedType9 = null;
        private static Type cachedType11 = null;
        private static Type cachedType13 = null;
        private static Type cachedType15 = null;
        private static Type cachedType17 = null;
        private static Type cachedType19 = null;
        private static Type cachedType21 = null;
        private static Type cachedType23 = null;
        private static Type cachedType25 = null;
        private static Type cachedType27 = null;
        private static Type cachedType29 = null;
        private static Type cachedType31 = null;
        private static Type cachedType33 = null;
        private static Type cachedType35 = null;
        private static Type cachedType37 = null;
        private static Type cachedType39 = null;
        private static Type cachedType41 = null;
        private static Type cachedType43 = null;
        private static Type cachedType45 = null;
        private static Type cachedType47 = null;
        private static Type cachedType49 = null;
        private static Type cachedType51 = null;
        private static Type cachedType53 = null;
        private static Type cachedType55 = null;
        private static Type cachedType57 = null;
        private static Type cachedType59 = null;
        /**
         * serialVersionUID is Java serialization's version tag. Both constants hold the same
         * values as the outer class's constants.
         */
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        //constructs the type Info data Structures

        public FormElementSourceLocatorAttrib() {
            super();
        }

        //creates the method info object for the the form element source locator
        public void createMethodData() {
            // Each method entry lists its return slot at position 0 and its parameters at
            // positions 1 onward. A setter has null in slot 0, while a getter has only the return
            // slot. The fifth argument names the attribute method below that supplies the method's
            // attributes, or is null for none.
            ParameterInfo[] empty = ((ParameterInfo[]) (null));
            ///////////////////////////////
            // Method Info
            ///////////////////////////////
            addMethodData("get_NameSuffix", empty, 2182, 0, "methodAttr_1",
                    null, new ParameterInfo[]{
                createParameterInfo(null, "System.String", 0, 0)});
            addMethodData("set_NameSuffix", empty, 2182, 0, "methodAttr_2",
                    null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "System.String", 1, 0)});
            addMethodData("get_ElementType", empty, 2182, 0, "methodAttr_3",
                    null, new ParameterInfo[]{
                createParameterInfo(null, "Prilafen.DataObjects.FormElementType", 0, 0)});
            addMethodData("set_ElementType", empty, 2182, 0, "methodAttr_4",
                    null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "Prilafen.DataObjects.FormElementType", 1, 0)});
            addMethodData("get_IsMultipart", empty, 2182, 0, "methodAttr_5",
                    null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0)});
            addMethodData("set_IsMultipart", empty, 2182, 0, "methodAttr_6",
                    null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "System.Boolean", 1, 0)});
            addMethodData("get_IsPost", empty, 2182, 0, "methodAttr_7", null,
                    new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0)});
            addMethodData("set_IsPost", empty, 2182, 0, "methodAttr_8", null,
                    new ParameterInfo[]{
                null,
                createParameterInfo("value", "System.Boolean", 1, 0)});
            addMethodData("get_ChunkIndex", empty, 2182, 0, "methodAttr_9",
                    null, new ParameterInfo[]{
                createParameterInfo(null, "System.Int32", 0, 0)});
            addMethodData("set_ChunkIndex", empty, 2182, 0, "methodAttr_10",
                    null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "System.Int32", 1, 0)});
            addMethodData("get_WasActive", empty, 2182, 0, "methodAttr_11",
                    null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0)});
            addMethodData("set_WasActive", empty, 2182, 0, "methodAttr_12",
                    null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "System.Boolean", 1, 0)});
            addMethodData("get_FormChildIndex", empty, 2182, 0,
                    "methodAttr_13", null, new ParameterInfo[]{
                createParameterInfo(null, "System.Int32", 0, 0)});
            addMethodData("set_FormChildIndex", empty, 2182, 0,
                    "methodAttr_14", null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "System.Int32", 1, 0)});
            addMethodData("get_FormChildName", empty, 2182, 0,
                    "methodAttr_15", null, new ParameterInfo[]{
                createParameterInfo(null, "System.String", 0, 0)});
            addMethodData("set_FormChildName", empty, 2182, 0,
                    "methodAttr_16", null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "System.String", 1, 0)});
            addMethodData("get_FormChildNameIndex", empty, 2182, 0,
                    "methodAttr_17", null, new ParameterInfo[]{
                createParameterInfo(null, "System.Int32", 0, 0)});
            addMethodData("set_FormChildNameIndex", empty, 2182, 0,
                    "methodAttr_18", null, new ParameterInfo[]{
                null,
                createParameterInfo("value", "System.Int32", 1, 0)});
            // SendNull and DecrementReference are registered with a different flag value from the
            // other accessors. They still name attribute methods 19 and 20.
            addMethodData("get_SendNull", empty, 2246, 0, "methodAttr_19",
                    null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0)});
            addMethodData("get_DecrementReference", empty, 2246, 0,
                    "methodAttr_20", null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0)});

            // Entries for the non-accessor methods follow the same slot layout. Evaluate returns a
            // String and takes dom in slot 1, and none of these entries names an attribute method.
            addMethodData("Evaluate", empty, 198, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.String", 0, 0),
                        createParameterInfo("dom",
                                "Prilafen.DataObjects.Dom.IDomLayer", 1, 0)});

            addMethodData("GetElement", empty, 129, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null,
                                "Prilafen.DataObjects.Dom.IDomElement", 0, 0),
                        createParameterInfo("dom",
                                "Prilafen.DataObjects.Dom.IDomLayer", 1, 0)});

            // The entries mirror the Java signatures: GetAttribute returns a String and its
            // element and attribute parameters fill slots 1 and 2.
            addMethodData("GetAttribute", empty, 145, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.String", 0, 0),
                        createParameterInfo("elmt",
                                "Prilafen.DataObjects.Dom.IDomElement", 1, 0),
                        createParameterInfo("attribute", "System.String", 2,
                                0)});

            // IsChecked's int type parameter is described with the form element type name, the
            // same name used for m_type and the ElementType property.
            addMethodData("IsChecked", empty, 145, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.Boolean", 0, 0),
                        createParameterInfo("elmt",
                                "Prilafen.DataObjects.Dom.IDomElement", 1, 0),
                        createParameterInfo("type",
                                "Prilafen.DataObjects.FormElementType", 2, 0)});

            addMethodData("GetName", empty, 129, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.String", 0, 0),
                        createParameterInfo("name", "System.String", 1, 0)});

            addMethodData("GetValue", empty, 129, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.String", 0, 0),
                        createParameterInfo("elmt",
                                "Prilafen.DataObjects.Dom.IDomElement", 1, 0)});

            addMethodData("Encode", empty, 145, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.String", 0, 0),
                        createParameterInfo("text", "System.String", 1, 0)});

            addMethodData("GetDynamicPost", empty, 129, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.String", 0, 0),
                        createParameterInfo("dom",
                                "Prilafen.DataObjects.Dom.IDomLayer", 1, 0)});

            // DynamicFormSubmit is the only public static method in this list, and its form and
            // name parameters fill slots 1 and 2.
            addMethodData("DynamicFormSubmit", empty, 150, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.String", 0, 0),
                        createParameterInfo("form",
                                "Prilafen.DataObjects.Dom.IDomFormElement", 1, 0),
                        createParameterInfo("name", "System.String", 2, 0)});

            addMethodData("ElementString", empty, 145, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.String", 0, 0),
                        createParameterInfo("elmt",
                                "Prilafen.DataObjects.Dom.IDomElement", 1, 0),
                        createParameterInfo("causeName", "System.String", 2, 0)});


            // Copy and IsMatch are described with the base SourceLocator type, matching their Java
            // return and parameter types.
            addMethodData(
                    "Copy",
                    empty,
                    198,
                    0,
                    null,
                    null,
                    new ParameterInfo[]{
                        createParameterInfo(
                                null,
                                "Prilafen.DataObjects.Transform.SourceLocator",
                                0, 0)});

            addMethodData("IsMatch", empty, 198, 0, null, null,
                    new ParameterInfo[]{
                        createParameterInfo(null, "System.Boolean", 0, 0),
                        createParameterInfo(
                                "sl",
                                "Prilafen.DataObjects.Transform.SourceLocator",
                                1, 0)});


        }

        /**
         * The four constructor entries mirror the default, pointer, element and dynamic-submit
         * constructors. The default entry uses a one-slot array that holds only the null slot 0.
         */
        public void createConstructorData() {
            ///////////////////////////////
            // ConstructorInfo
            ///////////////////////////////
            addConstructorData(
                    ".ctor",
                    6278,
                    0,
                    null,
                    null,
                    new ParameterInfo[1]);

            addConstructorData(
                    ".ctor",
                    6278,
                    0,
                    null,
                    null,
                    new ParameterInfo[]{
                        null,
                        createParameterInfo("pointer",
                                "System.Int32", 1, 0)});


            // Slots 1 to 4 follow the element constructor's parameter order: element, frame id,
            // DOM layer, attribute.
            addConstructorData(".ctor",
                    6278,
                    0,
                    null,
                    null,
                    new ParameterInfo[]{
                        null,
                        createParameterInfo("elmt",
                                "Prilafen.DataObjects.Dom.IDomElement", 1, 0),
                        createParameterInfo("frameId", "System.Guid", 2, 0),
                        createParameterInfo("dom",
                                "Prilafen.DataObjects.Dom.IDomLayer", 3, 0),
                        createParameterInfo("attribute", "System.String", 4,
                                0)});

            addConstructorData(".ctor",
                    6278,
                    0,
                    null,
                    null,
                    new ParameterInfo[]{
                        null,
                        createParameterInfo("name",
                                "System.String", 1, 0),
                        createParameterInfo("sl",
                                "Prilafen.DataObjects.Transform.UrlSourceLocator", 2, 0)});


        }

        /**
         * Each property links its getter and setter by name and names the propAttr method that
         * supplies its XML attribute. SendNull and DecrementReference are read-only and have no
         * attribute method.
         */
        public void createPropertyData() {

            addPropertyData("NameSuffix", "System.String", 0, "get_NameSuffix",
                    "set_NameSuffix", null, "propAttr_1");
            addPropertyData("ElementType", "Prilafen.DataObjects.FormElementType", 0,
                    "get_ElementType", "set_ElementType", null, "propAttr_2");
            addPropertyData("IsMultipart", "System.Boolean", 0,
                    "get_IsMultipart", "set_IsMultipart", null, "propAttr_3");
            addPropertyData("IsPost", "System.Boolean", 0, "get_IsPost",
                    "set_IsPost", null, "propAttr_4");
            addPropertyData("ChunkIndex", "System.Int32", 0, "get_ChunkIndex",
                    "set_ChunkIndex", null, "propAttr_5");
            addPropertyData("WasActive", "System.Boolean", 0, "get_WasActive",
                    "set_WasActive", null, "propAttr_6");
            addPropertyData("FormChildIndex", "System.Int32", 0,
                    "get_FormChildIndex", "set_FormChildIndex", null,
                    "propAttr_7");
            addPropertyData("FormChildName", "System.String", 0,
                    "get_FormChildName", "set_FormChildName", null,
                    "propAttr_8");
            addPropertyData("FormChildNameIndex", "System.Int32", 0,
                    "get_FormChildNameIndex", "set_FormChildNameIndex", null,
                    "propAttr_9");
            addPropertyData("SendNull", "System.Boolean", 0, "get_SendNull",
                    null, null, null);
            addPropertyData("DecrementReference", "System.Boolean", 0,
                    "get_DecrementReference", null, null, null);

        }

        /**
         * Left empty because the class declares no events.
         */
        public void createEventData() {
            // none
        }

        /**
         * Registers every constant and instance field with its CLR type. NAME and VALUE carry a
         * different flag value from the other constants, and the instance fields use a third
         * value.
         */
        public void createFieldData() {

            addFieldData("FORM", "System.String", 32849, null);
            addFieldData("INPUT", "System.String", 32849, null);
            addFieldData("BUTTON", "System.String", 32849, null);
            addFieldData("SELECT", "System.String", 32849, null);
            addFieldData("TEXTAREA", "System.String", 32849, null);
            addFieldData("CHECKBOX", "System.String", 32849, null);
            addFieldData("RADIO", "System.String", 32849, null);
            addFieldData("RESET", "System.String", 32849, null);
            addFieldData("SUBMIT", "System.String", 32849, null);
            addFieldData("IMAGE", "System.String", 32849, null);
            addFieldData("FILE_UPLOAD", "System.String", 32849, null);
            addFieldData("HIDDEN", "System.String", 32849, null);
            addFieldData("PASSWORD", "System.String", 32849, null);
            addFieldData("NAME", "System.String", 32854, null);
            addFieldData("ID", "System.String", 32849, null);
            addFieldData("VALUE", "System.String", 32854, null);
            addFieldData("TEXT", "System.String", 32849, null);
            addFieldData("DISABLED", "System.String", 32849, null);
            addFieldData("TYPE", "System.String", 32849, null);
            addFieldData("CHECKED", "System.String", 32849, null);
            addFieldData("SELECTED", "System.String", 32849, null);
            addFieldData("MULTIPLE", "System.String", 32849, null);
            addFieldData("OPTIONS_QUERY", "System.String", 32849,
                    null);
            addFieldData("MULTIPART_STRING", "System.String", 32849,
                    null);
            addFieldData("UPLOAD_STRING", "System.String", 32849,
                    null);
            addFieldData("m_nameSuffix", "System.String", 1, null);
            // m_type is described with the form element type name, like the ElementType property,
            // even though it is an int in Java.
            addFieldData("m_type", "Prilafen.DataObjects.FormElementType", 1, null);
            addFieldData("m_formChildIndex", "System.Int32", 1, null);
            addFieldData("m_formChildName", "System.String", 1, null);
            addFieldData("m_formChildNameIndex", "System.Int32", 1, null);
            addFieldData("m_chunkIndex", "System.Int32", 1, null);
            addFieldData("m_isPost", "System.Boolean", 1, null);
            addFieldData("m_isMultipart", "System.Boolean", 1, null);
            addFieldData("m_wasActive", "System.Boolean", 1, null);
        }

        public void createTypeData() {

            // Registers the class's full name. The last argument matches the name of the
            // type-level attribute method FormElementSourceLocator declared below.
            addTypeData("Prilafen.DataObjects.Transform.FormElementSourceLocator",
                    "Framework", 1048833, "FormElementSourceLocator");

        }

        //////////////////////////////////////////////////////////////////////////////////////////
        // Type Attribute creation methods 
        //
        public Object[] FormElementSourceLocator(Type attribType,
                boolean isDefined) {
            // All attribute methods share one contract. They return a one-element array whose slot
            // is filled only when the requested type is assignable from the method's attribute
            // type. With isDefined false the slot gets a new attribute instance, and with
            // isDefined true it gets a boxed true. In any other case the slot stays null.
            try {
                // Creat the attributes
                Object[] _attrs = null;
                _attrs = new Object[1];
                // Check that the attribute is defined
                if (cachedType1 == null)
                    cachedType1 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                // At type level the attribute is an XmlRootAttribute that names the root element
                // FormElementSourceLocator and sets its XML namespace.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType1))) {
                    // Must the attrbute be created
                    if (!isDefined) {
                        _attrs[0] = createXmlRootAttribute("FormElementSourceLocator");
                        ((XmlRootAttribute) _attrs[0]).set_Namespace("http://www.prilafen.com/Script/3000/");

                    } else {
                        // Are we asked to create an attribute
                        if (attribType != null) {
                            // A boxed true only reports that the attribute exists; no attribute
                            // object is built.
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                // Any failure, including ClassNotFoundException from Class.forName, is rethrown
                // unchanged through rethrow, without wrapping.
                throw rethrow(undeclared);
            }
        }

        ////////////////////////////////////////////////////////////////////////////////
        //Attribute generatin methods for methond data fields

        public Object[] methodAttr_1(Type attribType, boolean isDefined) {
            // Supplies DebuggerHiddenAttribute for get_NameSuffix under the same contract as the
            // type-level method, caching the attribute type in cachedType3.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType3 == null)
                    cachedType3 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType3))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute1();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerHiddenAttribute for set_NameSuffix, caching its type in cachedType5.
         */
        public Object[] methodAttr_2(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType5 == null)
                    cachedType5 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType5))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute2();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerHiddenAttribute for get_ElementType, caching its type in cachedType7.
         */
        public Object[] methodAttr_3(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType7 == null)
                    cachedType7 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType7))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute3();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Supplies DebuggerHiddenAttribute for set_ElementType, caching its type in cachedType9.
         */
        public Object[] methodAttr_4(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType9 == null)
                    cachedType9 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType9))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute4();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Supplies DebuggerHiddenAttribute for get_IsMultipart, caching its type in cachedType11.
         */
        public Object[] methodAttr_5(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType11 == null)
                    cachedType11 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType11))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute5();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerHiddenAttribute for set_IsMultipart, caching its type in cachedType13.
         */
        public Object[] methodAttr_6(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType13 == null)
                    cachedType13 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType13))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute6();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerHiddenAttribute for get_IsPost, caching its type in cachedType15.
         */
        public Object[] methodAttr_7(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType15 == null)
                    cachedType15 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType15))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute7();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerHiddenAttribute for set_IsPost, caching its type in cachedType17.
         */
        public Object[] methodAttr_8(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType17 == null)
                    cachedType17 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType17))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute8();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Unlike its neighbours, this method supplies DebuggerStepThroughAttribute, for
         * get_ChunkIndex, caching its type in cachedType19.
         */
        public Object[] methodAttr_9(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType19 == null)
                    cachedType19 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType19))) {
                    if (!isDefined) {
                        DebuggerStepThroughAttribute attribute = null;
                        attribute = createDebuggerStepThroughAttribute1();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerStepThroughAttribute for set_ChunkIndex, caching its type in
         * cachedType21.
         */
        public Object[] methodAttr_10(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType21 == null)
                    cachedType21 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType21))) {
                    if (!isDefined) {
                        DebuggerStepThroughAttribute attribute = null;
                        attribute = createDebuggerStepThroughAttribute2();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerHiddenAttribute for get_WasActive, caching its type in cachedType23.
         */
        public Object[] methodAttr_11(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType23 == null)
                    cachedType23 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType23))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute9();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Supplies DebuggerHiddenAttribute for set_WasActive, caching its type in cachedType25.
         */
        public Object[] methodAttr_12(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType25 == null)
                    cachedType25 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType25))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute10();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerHiddenAttribute for get_FormChildIndex, caching its type in
         * cachedType27.
         */
        public Object[] methodAttr_13(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType27 == null)
                    cachedType27 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType27))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute11();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerHiddenAttribute for set_FormChildIndex, caching its type in
         * cachedType29.
         */
        public Object[] methodAttr_14(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType29 == null)
                    cachedType29 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType29))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute12();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }


        /**
         * Supplies DebuggerHiddenAttribute for get_FormChildName, caching its type in
         * cachedType31.
         */
        public Object[] methodAttr_15(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType31 == null)
                    cachedType31 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType31))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute13();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Supplies DebuggerHiddenAttribute for set_FormChildName, caching its type in
         * cachedType33.
         */
        public Object[] methodAttr_16(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType33 == null)
                    cachedType33 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType33))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute14();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Supplies DebuggerHiddenAttribute for get_FormChildNameIndex, caching its type in
         * cachedType35.
         */
        public Object[] methodAttr_17(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType35 == null)
                    cachedType35 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType35))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute15();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Supplies DebuggerHiddenAttribute for set_FormChildNameIndex, caching its type in
         * cachedType37.
         */
        public Object[] methodAttr_18(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType37 == null)
                    cachedType37 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType37))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute16();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Supplies DebuggerHiddenAttribute for get_SendNull, caching its type in cachedType39.
         */
        public Object[] methodAttr_19(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType39 == null)
                    cachedType39 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType39))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute17();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Supplies DebuggerHiddenAttribute for get_DecrementReference, caching its type in
         * cachedType41.
         */
        public Object[] methodAttr_20(Type attribType, boolean isDefined) {
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType41 == null)
                    cachedType41 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType41))) {
                    if (!isDefined) {
                        DebuggerHiddenAttribute attribute = null;
                        attribute = createDebuggerHiddenAttribute18();
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        ////////////////////////////////////////////////////////////////////////////////
        //Attribute generatin methods for property data fields

        public Object[] propAttr_1(Type attribType, boolean isDefined) {
            // Gives the NameSuffix property an XmlAttributeAttribute named nameSuffix, so it is
            // serialised as an XML attribute.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType43 == null)
                    cachedType43 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType43))) {
                    if (!isDefined) {
                        XmlAttributeAttribute attribute = null;
                        attribute = createXmlAttributeAttribute1("nameSuffix");
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public Object[] propAttr_2(Type attribType, boolean isDefined) {
            // Gives ElementType the XML attribute name type, so the kind code is serialised under
            // that short name.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType45 == null)
                    cachedType45 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType45))) {
                    if (!isDefined) {
                        XmlAttributeAttribute attribute = null;
                        attribute = createXmlAttributeAttribute2("type");
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public Object[] propAttr_3(Type attribType, boolean isDefined) {
            // Gives IsMultipart the XML attribute name isMultipart.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType47 == null)
                    cachedType47 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType47))) {
                    if (!isDefined) {
                        XmlAttributeAttribute attribute = null;
                        attribute = createXmlAttributeAttribute3("isMultipart");
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public Object[] propAttr_4(Type attribType, boolean isDefined) {
            // Gives IsPost the XML attribute name isPost.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType49 == null)
                    cachedType49 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType49))) {
                    if (!isDefined) {
                        XmlAttributeAttribute attribute = null;
                        attribute = createXmlAttributeAttribute4("isPost");
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public Object[] propAttr_5(Type attribType, boolean isDefined) {
            // Gives ChunkIndex the XML attribute name chunkIndex.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType51 == null)
                    cachedType51 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType51))) {
                    if (!isDefined) {
                        XmlAttributeAttribute attribute = null;
                        attribute = createXmlAttributeAttribute5("chunkIndex");
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public Object[] propAttr_6(Type attribType, boolean isDefined) {
            // Gives WasActive the XML attribute name wasActive.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType53 == null)
                    cachedType53 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType53))) {
                    if (!isDefined) {
                        XmlAttributeAttribute attribute = null;
                        attribute = createXmlAttributeAttribute6("wasActive");
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public Object[] propAttr_7(Type attribType, boolean isDefined) {
            // Gives FormChildIndex the XML attribute name formChildIndex.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType55 == null)
                    cachedType55 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType55))) {
                    if (!isDefined) {
                        XmlAttributeAttribute attribute = null;
                        attribute = createXmlAttributeAttribute7("formChildIndex");
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public Object[] propAttr_8(Type attribType, boolean isDefined) {
            // Gives FormChildName the XML attribute name formChildName.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType57 == null)
                    cachedType57 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType57))) {
                    if (!isDefined) {
                        XmlAttributeAttribute attribute = null;
                        attribute = createXmlAttributeAttribute8("formChildName");
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public Object[] propAttr_9(Type attribType, boolean isDefined) {
            // Gives FormChildNameIndex the XML attribute name formChildNameIndex, the last of the
            // nine serialised properties.
            try {
                Object[] _attrs = null;
                _attrs = new Object[1];
                if (cachedType59 == null)
                    cachedType59 = Type.GetTypeFromHandle(Class
                            .forName(TypeUtils
                                    .getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType59))) {
                    if (!isDefined) {
                        XmlAttributeAttribute attribute = null;
                        attribute = createXmlAttributeAttribute9("formChildNameIndex");
                        _attrs[0] = attribute;

                    } else {
                        if (attribType != null) {
                            _attrs[0] = Boxer.Box(true);
                        }

                    }

                }
                return _attrs;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public FormElementSourceLocatorAttrib(ITypeable _dummy) {
            // Delegates to TypeInfo's ITypeable constructor. _INSTANCE is built with the
            // no-argument constructor instead.
            super(_dummy);
        }

        //////////////////////////////////////////////////////////////////////////////////////////
        //
        // Static creator methods
        //
        //////////////////////////////////////////////////////////////////////////////////////////
        public static FormElementSourceLocatorAttrib createFormElementSourceLocatorAttrib() {
            // Builds the shared _INSTANCE when the class is initialised.
            return new FormElementSourceLocatorAttrib();
        }

        public static XmlRootAttribute createXmlRootAttribute(String elementName) {
            // Builds the XmlRootAttribute returned by the type-level attribute method.
            return new XmlRootAttribute(elementName);
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute1() {
            // Each numbered DebuggerHidden factory serves exactly one methodAttr method and
            // returns a new instance on every call.
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute2() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute3() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute4() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute5() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute6() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute7() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute8() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute1() {
            // The two DebuggerStepThrough factories serve the ChunkIndex getter and setter
            // attribute methods.
            return new DebuggerStepThroughAttribute();
        }

        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute2() {
            return new DebuggerStepThroughAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute9() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute10() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute11() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute12() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute13() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute14() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute15() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute16() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute17() {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute18() {
            return new DebuggerHiddenAttribute();
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute1(String elementName) {
            // Each numbered XmlAttributeAttribute factory builds the attribute for one propAttr
            // method, using the XML attribute name passed in.
            return new XmlAttributeAttribute(elementName);
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute2(String elementName) {
            return new XmlAttributeAttribute(elementName);
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute3(String elementName) {
            return new XmlAttributeAttribute(elementName);
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute4(String elementName) {
            return new XmlAttributeAttribute(elementName);
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute5(String elementName) {
            return new XmlAttributeAttribute(elementName);
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute6(String elementName) {
            return new XmlAttributeAttribute(elementName);
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute7(String elementName) {
            return new XmlAttributeAttribute(elementName);
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute8(String elementName) {
            return new XmlAttributeAttribute(elementName);
        }

        public static XmlAttributeAttribute createXmlAttributeAttribute9(String elementName) {
            return new XmlAttributeAttribute(elementName);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T lets a checked Throwable escape without a throws clause for
            // it. The RuntimeException return type exists only so callers can write throw
            // rethrow(e); the method never returns normally.
            throw (T) thrown;
        }

    }

    // Static creator methods

    public static VariableReference createVariableReference() {
        return new VariableReference();
    }

    public static SourceNotFoundException createSourceNotFoundException(SourceLocator sl) {
        // Every not-found failure in Evaluate and GetDynamicPost is built here and carries the
        // failing locator.
        return new SourceNotFoundException(sl);
    }

    public static DomElementCollection createDomElementCollection() {
        return new DomElementCollection();
    }

    public static system.Text.StringBuilder createStringBuilder() {
        return new system.Text.StringBuilder();
    }

    public static FormElementSourceLocator createFormElementSourceLocator() {
        // Copy starts from this factory and then fills in every field.
        return new FormElementSourceLocator();
    }

    /**
     * Class cache for _GetType, filled on its first call.
     */
    static private Class thisClass;
    /**
     * Same values as the nested type-info class's constants.
     */
    static public final long serialVersionUID = 13303790L;
    static public final long versionSignature = 1592598101L;
}
