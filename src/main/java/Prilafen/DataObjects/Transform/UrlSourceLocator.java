/*
 * Finds the URL that a recorded request should use when a transform is replayed. The URL can come
 * from the live DOM, a response header, a script variable, a script navigation node or the frame's
 * own URL. Static factories build an instance for one kind of source, stamp a fixed request code
 * on it, and fill only the fields that source needs. Evaluate later switches on that code, reads
 * those fields and either returns the URL or throws SourceNotFoundException. Copy and IsMatch
 * handle the fields added here together with the inherited ones, and the nested attrib class
 * publishes reflection and XML-serialization metadata for the type.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Dom.DynamicContentLanguage.VariableReference;
import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Dom.IDomFormElement;
import Prilafen.DataObjects.Dom.IDomHtmlElement;
import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.Scripts.DirectNavigationEvent;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.Exceptions.SourceNotFoundException;
import Prilafen.Utilities.Logger;
import Prilafen.Utilities.UtilStrings;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Text.RegularExpressions.Match;
import system.Text.RegularExpressions.Regex;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * Provides the locator implementation used to refer to one of the request URLs inside a transform.
 */
public final class UrlSourceLocator extends HtmlSourceLocator implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Filled lazily by _GetType with the Class object looked up by name, so the lookup by name
     * runs only while this is still null.
     */
    private static java.lang.Class thisClass;


    /** Class meta search constant for a meta parse: url = */
    public static final String META_URL = "url[ \t\r\n]*=[ \t\r\n]*";
    /** Class hyper ref constant */
    public static final String HREF = "href";
    /** Class form action constant */
    public static final String ACTION = "action";
    /** Class form constant */
    public static final String FORM = "FORM";

    /**
     * Selects the branch Evaluate takes. Each factory writes one code, but set_RequestType accepts
     * any int, and a code with no case in Evaluate ends in SourceNotFoundException.
     */
    private int                 m_requestType;
    /**
     * Name of the response header read by the code 7 branch of Evaluate; it is also compared in
     * IsMatch and copied in Copy.
     */
    private String              m_header;
    /**
     * Key of the script node read by the code 5 branch. Writers copy into this existing object
     * instead of replacing it, so it must never be null.
     */
    private Guid                m_navId;

    /**
     * Constructor
     */
    public UrlSourceLocator ()
    {
        super();

        m_header = null;
        // Allocated here because the factories, set_NavId, set__NavId and Copy all write through
        // __Copy__ or __Ctor__ on this instance, which would throw on null.
        m_navId = new Guid ();
    }

    public UrlSourceLocator (ITypeable typeable)
    {
        super(typeable);

        // m_header keeps its Java default of null here; the nav Guid is still allocated for the
        // same reason as in the parameterless constructor.
        m_navId = new Guid ();
    }

    //*** STATIC FACTORY ***
    
    /** Creates a DOM sourced UrlSourceLocator
     * @param reqType Request type
     * @param frameId Frame guid
     * @param dom IDomLayer
     * @param elmt IDomElement
     * @param attribute Attribute name
     * @return UrlSourceLocator
     */
    public static UrlSourceLocator CreateDomSourceLocator (int reqType, Guid frameId, IDomLayer dom, IDomElement elmt, String attribute)
    {
        UrlSourceLocator sl = null;
        UrlSourceLocator result = null;
        
        // Every factory follows the same pattern: it starts from a blank locator, sets the request
        // code, then copies in only the fields its Evaluate branch reads.
        sl = new UrlSourceLocator ();
        // Unlike the other factories, the request code comes from the caller, so the caller picks
        // which DOM branch of Evaluate (1, 2, 3, 6, 8 or 16) will run.
        sl.m_requestType = reqType;
        // The caller's Guid is cloned before its value is copied in, so later changes to the
        // argument do not reach this locator; a null frameId throws here.
        sl.m_frameId.__Copy__((Guid)frameId.__Clone__());
        sl.m_attribute = attribute;
        // The generated paths and the floating address are what later let Evaluate find the same
        // element again in a DOM.
        sl.m_domPath = elmt.GeneratePaths ();
        sl.m_dclAddr = dom.GetFloatingElementAddress (elmt);
        // The element must also implement IDomHtmlElement, otherwise this cast throws
        // ClassCastException before the locator is returned.
        sl.m_parseKey = ((IDomHtmlElement)elmt).get_ParseKey ();
        sl.m_childParseKeys = ((IDomHtmlElement)elmt).get_ChildParseKeys ();
        
        result = sl;
        
        return (result);
    }
    
    /** Creates a Dynamic Content Language code sourced UrlSourceLocator
     * @param frameId Frame guid
     * @param pointer Variable pointer
     * @return UrlSourceLocator
     */
    public static UrlSourceLocator CreateDCLSourceLocator (Guid frameId, int pointer)
    {
        UrlSourceLocator sl = null;
        VariableReference dclCode = null;
        UrlSourceLocator result = null;
        
        sl = new UrlSourceLocator ();
        // Code 4 makes Evaluate turn the variable's value into text and resolve it relative to the
        // frame's URL.
        sl.m_requestType = 4;
        sl.m_frameId.__Copy__((Guid)frameId.__Clone__());
        // Only the pointer is recorded; Evaluate resolves it against the DOM's virtual machine
        // each time it runs, so the value reflects the script state at that moment.
        dclCode = new VariableReference ();
        dclCode.set_Pointer (pointer);
        sl.m_dclCode = dclCode;
        
        result = sl;
        
        return (result);
    }
    
    /** Creates a Dynamic Content Language code sourced UrlSourceLocator without a frame
     * @param pointer Variable pointer
     * @return UrlSourceLocator
     */
    public static UrlSourceLocator CreateDCLSourceLocator (int pointer)
    {
        UrlSourceLocator sl = null;
        VariableReference dclCode = null;
        UrlSourceLocator result = null;
        
        sl = new UrlSourceLocator ();
        // Code 12 returns the variable's text unchanged; without a frame there is no base URL to
        // resolve it against.
        sl.m_requestType = 12;
        dclCode = new VariableReference ();
        dclCode.set_Pointer (pointer);
        sl.m_dclCode = dclCode;
        
        result = sl;
        
        return (result);
    }
    
    /** Creates a URL redirect based UrlSourceLocator
     * @param frameId Frame guid
     * @param header Header name
     * @return UrlSourceLocator
     */
    public static UrlSourceLocator CreateRedirectSourceLocator (Guid frameId, String header)
    {
        UrlSourceLocator sl = null;
        UrlSourceLocator result = null;
        
        sl = new UrlSourceLocator ();
        // Code 7 makes Evaluate read this header from the frame's response and resolve a relative
        // value against the frame URL.
        sl.m_requestType = 7;
        sl.m_frameId.__Copy__((Guid)frameId.__Clone__());
        sl.m_header = header;
        
        result = sl;
        
        return (result);
    }
    
    /** Creates a direct navigation based UrlSourceLocator
     * @param navId Navigation guid
     * @return UrlSourceLocator
     */
    public static UrlSourceLocator CreateDirectNavSourceLocator (Guid navId)
    {
        UrlSourceLocator sl = null;
        UrlSourceLocator result = null;
        
        sl = new UrlSourceLocator ();
        // Code 5 records no frame, because Evaluate reaches the URL through the script node keyed
        // by this navigation id.
        sl.m_requestType = 5;
        sl.m_navId.__Copy__((Guid)navId.__Clone__());
        
        result = sl;
        
        return (result);
    }
    
    /** Creates a refresh based UrlSourceLocator
     * @param frameId Frame guid
     * @return UrlSourceLocator
     */
    public static UrlSourceLocator CreateRefreshSourceLocator (Guid frameId)
    {
        UrlSourceLocator sl = null;
        UrlSourceLocator result = null;
        
        sl = new UrlSourceLocator ();
        // Code 9 with no DOM path makes Evaluate return the frame's current URL, so the refresh
        // requests the same page again.
        sl.m_requestType = 9;
        sl.m_frameId.__Copy__((Guid)frameId.__Clone__());
        
        result = sl;
        
        return (result);
    }
    
    /** Creates a DOM refresh based UrlSourceLocator
     * @param frameId Frame guid
     * @param dom IDomLayer
     * @param elmt IDomElement
     * @param attribute Attribute name
     * @return UrlSourceLocator
     */
    public static UrlSourceLocator CreateRefreshSourceLocator (Guid frameId, IDomLayer dom, IDomElement elmt, String attribute)
    {
        UrlSourceLocator sl = null;
        UrlSourceLocator result = null;
        
        sl = new UrlSourceLocator ();
        // This uses the same code 9 as the frame-only overload. The stored DOM path is what makes
        // Evaluate parse the element's url= value instead of reusing the frame URL.
        sl.m_requestType = 9;
        sl.m_frameId.__Copy__((Guid)frameId.__Clone__());
        sl.m_attribute = attribute;
        sl.m_domPath = elmt.GeneratePaths ();
        sl.m_dclAddr = dom.GetFloatingElementAddress (elmt);
        sl.m_parseKey = ((IDomHtmlElement)elmt).get_ParseKey ();
        sl.m_childParseKeys = ((IDomHtmlElement)elmt).get_ChildParseKeys ();
        
        result = sl;
        
        return (result);
    }
    
    /** Creates a history based UrlSourceLocator
     * @param frameId Frame guid
     * @return UrlSourceLocator
     */
    public static UrlSourceLocator CreateHistorySourceLocator (Guid frameId)
    {
        UrlSourceLocator sl = null;
        UrlSourceLocator result = null;
        
        sl = new UrlSourceLocator ();
        // Codes 10 and 11 share one Evaluate branch, which returns the frame URL exactly as the
        // DOM reports it.
        sl.m_requestType = 10;
        sl.m_frameId.__Copy__((Guid)frameId.__Clone__());
        
        result = sl;
        
        return (result);
    }
    
    /** Creates a cached based UrlSourceLocator
     * @param frameId Frame guid
     * @return UrlSourceLocator
     */
    public static UrlSourceLocator CreateCachedSourceLocator (Guid frameId)
    {
        UrlSourceLocator sl = null;
        UrlSourceLocator result = null;
        
        sl = new UrlSourceLocator ();
        // Code 11 is evaluated in the same way as the history code 10.
        sl.m_requestType = 11;
        sl.m_frameId.__Copy__((Guid)frameId.__Clone__());
        
        result = sl;
        
        return (result);
    }
    
    /**
     * The request type for this particular request
     * 
     * @see #m_requestType
     */
    public int get_RequestType ()
    {
        int result = 0;
        
        result = m_requestType;
        
        return (result);
    }
    
    /**
     * There is no range check. A value with no case in Evaluate is stored as given and only fails
     * later, when Evaluate throws SourceNotFoundException.
     */
    public void set_RequestType (int value)
    {
        m_requestType = value;
    }
    
    /**
     * The name of the header associated with this URL
     * @see #m_header
     */
    public String get_Header ()
    {
        String result = null;
        
        result = m_header;
        
        return (result);
    }
    
    public void set_Header (String value)
    {
        m_header = value;
    }
    
    /**
     * Navigation identifier property (Guid)
     * 
     * @see #m_navId
     */
    public Guid get_NavId ()
    {
        // Returns a clone, so a caller that changes the returned Guid does not alter this
        // locator's key.
        Guid result = new Guid ();
        
        result = (Guid)m_navId.__Clone__();
        
        return ((Guid)result.__Clone__());
    }
    
    /**
     * Copies the argument's value into the existing Guid; a null argument throws.
     */
    public void set_NavId (Guid value)
    {
        m_navId.__Copy__((Guid)value.__Clone__());
    }
    
    /**
     * Navigation identifier property (String)
     * 
     * @see #m_navId
     */
    public String get__NavId ()
    {
        // String form used for XML serialization, because the Guid property itself is marked to be
        // ignored. Guid.Empty becomes null, and any other id becomes its string form.
        String result = null;
        
        if (Guid.op_Equality((Guid)m_navId.__Clone__(), (Guid)Guid.Empty.__Clone__()))
            result = (String)null;
        else
            result = m_navId.toString ();
        
        return (result);
    }
    
    /**
     * Inverse of get__NavId: null restores Guid.Empty, and any other text re-initialises the
     * existing Guid in place, so a stored id survives a write and read cycle.
     */
    public void set__NavId (String value)
    {
        if (value == null)
            m_navId.__Copy__((Guid)Guid.Empty.__Clone__());
        else
            m_navId.__Ctor__(value);
    }
    
    /**
     * Always returns false for this locator, whatever its request code.
     */
    public boolean get_SendNull ()
    {
        boolean result = false;
        
        result = false;
        
        return (result);
    }
    
    /**
     * True only when a frame id other than Guid.Empty is stored.
     */
    public boolean get_DecrementReference ()
    {
        boolean result = false;
        
        result = Guid.op_Inequality((Guid)m_frameId.__Clone__(), (Guid)Guid.Empty.__Clone__());
        
        return (result);
    }
    
    /** Extracts the request URL from the DOM
     * @param dom IDomLayer
     * @return URL string
     */
    public String Evaluate (IDomLayer dom)
    {
        // Each case either returns the located URL or breaks. Every break, and every code without
        // a case, falls through to the SourceNotFoundException at the end of the method.
        IDomElement elmt = null;
        String url = null;
        Object obj = null;
        String baseUrl = null;
        Object navObject = null;
        Object urlObj = null;
        Match metaMatch = null;
        String content = null;
        String query = null;
        int queryIndex = 0;
        String result = null;
        
        switch (m_requestType)
        {
            // Codes 1, 6 and 8 read the attribute through FindMatch with no expression and a match
            // index of -1, unlike code 3 below, which passes both.
            case 1:
            case 6:
            case 8:

                url = dom.FindMatch (get_DomPath (), get_Attribute (), null, -1, get_FrameId ());
                
                if (url == null)
                    break;
                
                result = url;
                
                return result;

            // Code 2 fetches the element itself at the DOM path, then reads the stored attribute
            // directly from it.
            case 2:

                elmt = dom.GetElement (get_DomPath (), get_FrameId ());
                
                if (elmt == null)
                    break;
                
                urlObj = elmt.GetAttribute (get_Attribute ());
                
                if (urlObj == null)
                    break;
                
                url = ObjectStaticWrapper.toString (urlObj);
                
                // When the element is a form, it is recorded as the DOM's current form. This side
                // effect happens before any query string is removed.
                if (elmt instanceof IDomFormElement)
                    dom.set_CurrentForm ((IDomFormElement)elmt);
                
                // When the owning transform's request method is 1, the query string is cut off at
                // the first "?". For example, "list.asp?page=2" becomes "list.asp"; a URL without
                // "?" is kept whole.
                if (get_ParentList ().get_Transform ().get_Request$LPrilafen_DataObjects_Scripts_Web_WebRequest$$$WebTransform$$ ().get_Method () == 1)
                {
                    queryIndex = StringStaticWrapper.IndexOf (url, "?");
                    
                    if (queryIndex >= 0)
                        url = StringStaticWrapper.Substring (url, 0, queryIndex);
                }
                
                result = url;
                
                return result;

            // Code 3 narrows the DOM match with the stored expression and match index.
            case 3:

                url = dom.FindMatch (get_DomPath (), get_Attribute (), get_Expression (), get_MatchIndex (), get_FrameId ());
                
                if (url == null)
                    break;
                
                result = url;
                
                return result;

            // Codes 4 and 14 evaluate the stored variable in the DOM's virtual machine, resolve
            // the text against the frame URL and trim it. A missing reference or a null value ends
            // in the exception.
            case 4:
            case 14:

                if (m_dclCode != null)
                {
                    obj = m_dclCode.GetValue (dom.get_VirtualMachine ());
                
                    if (obj != null)
                    {
                        url = ObjectStaticWrapper.toString (obj);
                        baseUrl = dom.FindUrl (get_FrameId ());
                        result = StringStaticWrapper.Trim (UtilStrings.UrlExpandRelative (baseUrl, url));
                        return result;
                    }
                }
                break;

            // Code 5 needs both parameterization data and a VuId on the DOM. When either is
            // missing, the problem is logged twice and, if logging returns, the break leads to the
            // exception.
            case 5:

                if ((dom.get_Parameterization () == null) || 
                    (dom.get_VuId () == null))
                {
                    Logger.Trace (64, "ERROR - Dom is missing Parameterization Information.", new Object[] { });
                    Logger.Fail (64, "Dom is missing Parameterization Information.", new Object[] { });
                    break;
                }

                // The script's node map is keyed by the navigation Guid. An absent key, or a node
                // that is not a DirectNavigationEvent, also ends in the exception.
                if (dom.get_Script ().get_Nodes ().ContainsKey (get_NavId ()) == false)
                {
                    break;
                }

                navObject = dom.get_Script ().get_Nodes ().get_Item (get_NavId ());

                if (!(navObject instanceof DirectNavigationEvent))
                {
                    break;
                }

                // The node's recorded URL goes through parameter substitution for this VuId, then
                // UrlExpand and Trim; a null substitution result ends in the exception.
                url = dom.get_Parameterization ().Substitution (dom.get_VuId (), ((DirectNavigationEvent)navObject).get_Url ());
                if (url == null)
                {
                    break;
                }

                result = StringStaticWrapper.Trim (UtilStrings.UrlExpand (url));
                return result;

            // Code 7 reads the stored header for the frame and resolves a relative value against
            // the frame URL before trimming it.
            case 7:

                url = dom.GetHeader (get_Header (), get_FrameId ());
                
                if (url == null)
                    break;
                
                baseUrl = dom.FindUrl (get_FrameId ());
                result = StringStaticWrapper.Trim (UtilStrings.UrlExpandRelative (baseUrl, url));
                
                return result;

            // Code 9 starts from the frame's current URL, so a refresh with no DOM path, no match
            // or no url= text requests that same URL.
            case 9:
                    
                baseUrl = dom.FindUrl (get_FrameId ());
                
                url = baseUrl;
                
                if (get_DomPath () != null)
                {
                    obj = dom.FindMatch (get_DomPath (), get_Attribute (), null, -1, get_FrameId ());
                    
                    if (obj != null)
                    {
                        content = ObjectStaticWrapper.toString (obj);
                        
                        // Take the text after "url=" of the meta refresh and strip surrounding quotes
                        metaMatch = Regex.Match (ObjectStaticWrapper.toString (obj), "url[ \t\r\n]*=[ \t\r\n]*", 11);
                        
                        // For example, content "5;url='next.htm'" matches "url=" at index 2 with
                        // length 4. The text from index 6 is "'next.htm'", and the quote checks
                        // below reduce it to "next.htm".
                        if (metaMatch.get_Success ())
                        {
                            content = StringStaticWrapper.Substring (content, metaMatch.get_Index () + StringStaticWrapper.get_Length (metaMatch.get_Value ()));
                            
                            // Each end loses at most one single quote and then at most one double
                            // quote, in that order. "'\"x\"'" therefore becomes "x", while an
                            // unquoted value passes through untouched.
                            if ((StringStaticWrapper.StartsWith (content, "'")))
                                content = StringStaticWrapper.Substring (content, 1);
                            
                            if ((StringStaticWrapper.StartsWith (content, "\"")))
                                content = StringStaticWrapper.Substring (content, 1);
                            
                            if ((StringStaticWrapper.EndsWith (content, "'")))
                                content = StringStaticWrapper.Substring (content, 0, StringStaticWrapper.get_Length (content) - 1);
                            
                            if ((StringStaticWrapper.EndsWith (content, "\"")))
                                content = StringStaticWrapper.Substring (content, 0, StringStaticWrapper.get_Length (content) - 1);
                            
                            url = StringStaticWrapper.Trim (content);
                        }
                    }
                }
                
                // This stays null only when the frame URL was null and no url= value replaced it.
                if (url == null)
                    break;
                
                // A relative meta target such as "next.htm" is resolved against the frame URL
                // before trimming; an absolute target is handed to the same expansion.
                result = StringStaticWrapper.Trim (UtilStrings.UrlExpandRelative (baseUrl, url));
                
                return result;

            // Codes 10 and 11 return the frame URL without trimming or expansion.
            case 10:
            case 11:

                url = dom.FindUrl (get_FrameId ());
                
                if (url == null)
                    break;
                
                result = url;
                
                return result;

            // Codes 12 and 17 return the variable's text unchanged, with no base URL applied, as
            // set up by the frame-less factory.
            case 12:
            case 17:

                if (m_dclCode != null)
                {
                    obj = m_dclCode.GetValue (dom.get_VirtualMachine ());
                
                    if (obj != null)
                    {
                        url = ObjectStaticWrapper.toString (obj);
                        result = url;
                        return result;
                    }
                }
                break;

            // Code 16 rebuilds a form submission. The element must exist, carry an action
            // attribute, implement IDomFormElement and have the tag name FORM, compared without
            // regard to case.
            case 16:

                elmt = dom.GetElement (get_DomPath (), get_FrameId ());
                
                if (elmt == null)
                    break;
                
                urlObj = elmt.GetAttribute (Prilafen.DataObjects.Transform.UrlSourceLocator.ACTION);
                
                if (urlObj == null)
                    break;
                
                if (!(elmt instanceof IDomFormElement))
                    break;
                
                if (!(StringStaticWrapper.Compare (elmt.get_TagName (), Prilafen.DataObjects.Transform.UrlSourceLocator.FORM, true) == 0))
                    break;
                
                // The stored attribute name is passed to the form helper, which builds the query
                // string; a null query ends in the exception.
                query = Prilafen.DataObjects.Transform.FormElementSourceLocator.DynamicFormSubmit ((IDomFormElement)elmt, get_Attribute ());
                
                if (query == null)
                    break;
                
                // For example, action "/search" and query "q=a" give "/search?q=a". The action is
                // used as written and is not expanded against the frame URL.
                result = StringStaticWrapper.Concat (ObjectStaticWrapper.toString (urlObj), "?", query);
                
                return result;

            default:
                break;
        }

        
        // Reached from every break and from the default case. The exception carries this locator
        // so the caller can see which source failed.
        throw new SourceNotFoundException (this);

    }

    /** Copies itself */
    public SourceLocator Copy ()
    {
        // Builds a separate instance field by field. The Guids are copied by value, the child
        // parse key array and DOM path are cloned, the variable reference is copied through its
        // own Copy, and the parse key, attribute, DOM address and header are assigned directly.
        UrlSourceLocator sl = null;
        SourceLocator result = null;
        
        sl = new UrlSourceLocator ();
        sl.m_frameId.__Copy__((Guid)m_frameId.__Clone__());
        
        if (m_dclCode != null)
            sl.m_dclCode = m_dclCode.Copy ();
        
        sl.m_attribute = m_attribute;
        sl.m_parseKey = m_parseKey;
        
        // A null array or path stays null in the copy instead of being cloned.
        if (m_childParseKeys != null)
            sl.m_childParseKeys = (int[])ArrayStaticWrapper.Clone (m_childParseKeys);
        
        if (m_domPath != null)
            sl.m_domPath = (DomPath)m_domPath.Clone ();
        
        sl.m_dclAddr = m_dclAddr;
        sl.m_requestType = m_requestType;
        sl.m_header = m_header;
        sl.m_navId.__Copy__((Guid)m_navId.__Clone__());
        
        result = sl;
        
        return (result);
    }
    
    /** Compares itself to an input locator
     * @param sl Input locator
     * @return Comparison result
     */
    public boolean IsMatch (SourceLocator sl)
    {
        // Two locators match only when both are UrlSourceLocator instances with equal request
        // code, header and navigation id, and the base comparison of the inherited fields also
        // holds.
        UrlSourceLocator usl = null;
        boolean result = false;
        
        if (sl == null)
            result = false;
        else
            if (!(sl instanceof UrlSourceLocator))
                result = false;
            else
            {
                usl = (UrlSourceLocator)sl;
                
                // Each test stops at the first difference. The header test compares string values,
                // so two null headers count as equal.
                if (m_requestType != usl.get_RequestType ())
                    result = false;
                else
                    if ((StringStaticWrapper.op_Inequality (m_header, usl.get_Header ())))
                        result = false;
                    else
                        if ((Guid.op_Inequality((Guid)m_navId.__Clone__(), usl.get_NavId ())))
                            result = false;
                        else
                            result = super.IsMatch (usl);
            }
        
        return (result);
    }

    /**
     * Supplies the runtime type description. The shared attrib instance is returned when the
     * object's class is this one.
     */
    public Type _GetType () throws java.lang.ClassNotFoundException
    {
        // The Class object is looked up by name on the first call and then kept in the static
        // field.
        if (Prilafen.DataObjects.Transform.UrlSourceLocator.thisClass == null)
            Prilafen.DataObjects.Transform.UrlSourceLocator.thisClass = 
                java.lang.Class.forName ("Prilafen.DataObjects.Transform.UrlSourceLocator");
        
        // If the runtime class is not exactly the cached class, null is returned instead of the
        // type description.
        return (Prilafen.DataObjects.Transform.UrlSourceLocator.thisClass == this.getClass ()) ? Prilafen.DataObjects.Transform.UrlSourceLocator.UrlSourceLocatorAttrib._INSTANCE : null;
    }

    /**
     * Describes the outer type to the runtime's reflection layer. The create*Data methods register
     * methods, the constructor, properties, fields and the type, and the named attribute callbacks
     * supply custom attributes on request.
     */
    public static class UrlSourceLocatorAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Single shared instance handed out by the outer _GetType.
         */
        public static final UrlSourceLocatorAttrib _INSTANCE = new UrlSourceLocatorAttrib ();
        /**
         * Each static Type field below caches one attribute type. It is filled on the first call
         * of the callback that uses it and reused afterwards.
         */
        private static system.Type xmlRootType;
        private static system.Type stepThroughType10;
        private static system.Type stepThroughType11;
        private static system.Type stepThroughType12;
        private static system.Type stepThroughType13;
        private static system.Type stepThroughType14;
        private static system.Type stepThroughType15;
        private static system.Type xmlAttributeType1;
        private static system.Type xmlAttributeType2;
        private static system.Type xmlIgnoreType;
        private static system.Type xmlAttributeType4;

        public UrlSourceLocatorAttrib()
        {
        }

	/**
	 * Registers each public method with its parameter list. The first ParameterInfo describes the
	 * return value, or is null for setters. The names methodAttr_10 to methodAttr_15 tie the six
	 * property accessors to their attribute callbacks, and the request code is described as
	 * RequestType although the Java field is an int.
	 */
	public void createMethodData ()
	{
		this.addMethodData ("CreateDomSourceLocator", null, 150, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.UrlSourceLocator", 0, 0), TypeInfo.createParameterInfo ("reqType", "Prilafen.DataObjects.RequestType", 1, 0), TypeInfo.createParameterInfo ("frameId", "System.Guid", 2, 0), TypeInfo.createParameterInfo ("dom", "Prilafen.DataObjects.Dom.IDomLayer", 3, 0), TypeInfo.createParameterInfo ("elmt", "Prilafen.DataObjects.Dom.IDomElement", 4, 0),
				TypeInfo.createParameterInfo ("attribute", "System.String", 5, 0) });
		this.addMethodData ("CreateDCLSourceLocator", null, 150, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.UrlSourceLocator", 0, 0), TypeInfo.createParameterInfo ("frameId", "System.Guid", 1, 0), TypeInfo.createParameterInfo ("pointer", "System.Int32", 2, 0) });
		this.addMethodData ("CreateDCLSourceLocator", null, 150, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.UrlSourceLocator", 0, 0), TypeInfo.createParameterInfo ("pointer", "System.Int32", 1, 0) });
		this.addMethodData ("CreateRedirectSourceLocator", null, 150, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.UrlSourceLocator", 0, 0), TypeInfo.createParameterInfo ("frameId", "System.Guid", 1, 0), TypeInfo.createParameterInfo ("header", "System.String", 2, 0) });
		this.addMethodData ("CreateDirectNavSourceLocator", null, 150, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.UrlSourceLocator", 0, 0), TypeInfo.createParameterInfo ("navId", "System.Guid", 1, 0) });
		this.addMethodData ("CreateRefreshSourceLocator", null, 150, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.UrlSourceLocator", 0, 0), TypeInfo.createParameterInfo ("frameId", "System.Guid", 1, 0) });
		this.addMethodData ("CreateRefreshSourceLocator", null, 150, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.UrlSourceLocator", 0, 0), TypeInfo.createParameterInfo ("frameId", "System.Guid", 1, 0), TypeInfo.createParameterInfo ("dom", "Prilafen.DataObjects.Dom.IDomLayer", 2, 0), TypeInfo.createParameterInfo ("elmt", "Prilafen.DataObjects.Dom.IDomElement", 3, 0), TypeInfo.createParameterInfo ("attribute", "System.String", 4, 0) });
		this.addMethodData ("CreateHistorySourceLocator", null, 150, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.UrlSourceLocator", 0, 0), TypeInfo.createParameterInfo ("frameId", "System.Guid", 1, 0) });
		this.addMethodData ("CreateCachedSourceLocator", null, 150, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.UrlSourceLocator", 0, 0), TypeInfo.createParameterInfo ("frameId", "System.Guid", 1, 0) });
		this.addMethodData ("get_RequestType", null, 2182, 0, "methodAttr_10", null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.RequestType", 0, 0) });
		this.addMethodData ("set_RequestType", null, 2182, 0, "methodAttr_11", null, new ParameterInfo[] {
				null, TypeInfo.createParameterInfo ("value", "Prilafen.DataObjects.RequestType", 1, 0) });
		this.addMethodData ("get_Header", null, 2182, 0, "methodAttr_12", null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "System.String", 0, 0) });
		this.addMethodData ("set_Header", null, 2182, 0, "methodAttr_13", null, new ParameterInfo[] {
				null, TypeInfo.createParameterInfo ("value", "System.String", 1, 0) });
		this.addMethodData ("get_NavId", null, 2182, 0, "methodAttr_14", null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "System.Guid", 0, 0) });
		this.addMethodData ("set_NavId", null, 2182, 0, "methodAttr_15", null, new ParameterInfo[] {
				null, TypeInfo.createParameterInfo ("value", "System.Guid", 1, 0) });
		this.addMethodData ("get__NavId", null, 2182, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "System.String", 0, 0) });
		this.addMethodData ("set__NavId", null, 2182, 0, null, null, new ParameterInfo[] {
				null, TypeInfo.createParameterInfo ("value", "System.String", 1, 0) });
		this.addMethodData ("get_SendNull", null, 2246, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "System.Boolean", 0, 0) });
		this.addMethodData ("get_DecrementReference", null, 2246, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "System.Boolean", 0, 0) });
		this.addMethodData ("Evaluate", null, 198, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "System.String", 0, 0), TypeInfo.createParameterInfo ("dom", "Prilafen.DataObjects.Dom.IDomLayer", 1, 0) });
		this.addMethodData ("Copy", null, 198, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "Prilafen.DataObjects.Transform.SourceLocator", 0, 0) });
		this.addMethodData ("IsMatch", null, 198, 0, null, null, new ParameterInfo[] {
				TypeInfo.createParameterInfo (null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo ("sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0) });
	}

	/**
	 * Only the parameterless constructor is registered; the ITypeable constructor does not appear
	 * here.
	 */
	public void createConstructorData ()
	{
		this.addConstructorData (".ctor", 6278, 0, null, null, new ParameterInfo[] {
				null });
	}

	/**
	 * RequestType, Header and _NavId map to XML attributes through propAttr_1, propAttr_2 and
	 * propAttr_4. NavId uses propAttr_3, which marks it ignored, so the id is serialized only
	 * through its string form. SendNull and DecrementReference have getters only.
	 */
	public void createPropertyData ()
	{
		this.addPropertyData ("RequestType", "Prilafen.DataObjects.RequestType", 0, "get_RequestType", "set_RequestType", null, "propAttr_1");
		this.addPropertyData ("Header", "System.String", 0, "get_Header", "set_Header", null, "propAttr_2");
		this.addPropertyData ("NavId", "System.Guid", 0, "get_NavId", "set_NavId", null, "propAttr_3");
		this.addPropertyData ("_NavId", "System.String", 0, "get__NavId", "set__NavId", null, "propAttr_4");
		this.addPropertyData ("SendNull", "System.Boolean", 0, "get_SendNull", null, null, null);
		this.addPropertyData ("DecrementReference", "System.Boolean", 0, "get_DecrementReference", null, null, null);
	}

	public void createEventData ()
	{
	}

	/**
	 * Registers the four string constants and the three instance fields declared in the outer
	 * class, again describing the request code as RequestType.
	 */
	public void createFieldData ()
	{
		this.addFieldData ("META_URL", "System.String", 32854, null);
		this.addFieldData ("HREF", "System.String", 32854, null);
		this.addFieldData ("ACTION", "System.String", 32854, null);
		this.addFieldData ("FORM", "System.String", 32854, null);
		this.addFieldData ("m_requestType", "Prilafen.DataObjects.RequestType", 1, null);
		this.addFieldData ("m_header", "System.String", 1, null);
		this.addFieldData ("m_navId", "System.Guid", 1, null);
	}

	public void createTypeData ()
	{
		// Registers the type under its full dotted name with UrlSourceLocator as the short name.
		this.addTypeData ("Prilafen.DataObjects.Transform.UrlSourceLocator", "Framework", 1048833, "UrlSourceLocator");
	}

	/**
	 * Attribute callback for the type itself. It returns a new XmlRootAttribute with element name
	 * UrlSourceLocator and the serializer namespace when asked for instances, or a boxed true when
	 * only asked whether the attribute is defined.
	 */
	public Object[] UrlSourceLocator (system.Type attribType, boolean isDefined)
	{
		try
		{
			// The array always has one slot, which stays null when the requested type is not
			// assignable from the cached attribute type.
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.xmlRootType == null)
				UrlSourceLocatorAttrib.xmlRootType = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Xml.Serialization.XmlRootAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.xmlRootType)))
			{
				if (isDefined == false) {
					attribs[0] = new XmlRootAttribute ("UrlSourceLocator");
					((XmlRootAttribute) attribs[0]).set_Namespace ("http://www.prilafen.com/Script/3000/");
				} else if (attribType != null) {
					attribs[0] = Boxer.Box (true);
				}
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			// Any failure, such as a class that cannot be loaded by name, is passed on unchanged
			// through rethrow instead of being wrapped.
			throw rethrow (thrown);
		}
	}

	/**
	 * Uses the same pattern as the type callback but supplies DebuggerStepThroughAttribute, here
	 * for get_RequestType. methodAttr_11 through methodAttr_15 differ only in which static field
	 * caches the type.
	 */
	public Object[] methodAttr_10 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.stepThroughType10 == null)
				UrlSourceLocatorAttrib.stepThroughType10 = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerStepThroughAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.stepThroughType10)))
			{
				if (isDefined == false)
					attribs[0] = new DebuggerStepThroughAttribute ();
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	/**
	 * Step-through attribute callback for set_RequestType.
	 */
	public Object[] methodAttr_11 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.stepThroughType11 == null)
				UrlSourceLocatorAttrib.stepThroughType11 = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerStepThroughAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.stepThroughType11)))
			{
				if (isDefined == false)
					attribs[0] = new DebuggerStepThroughAttribute ();
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	/**
	 * Step-through attribute callback for get_Header.
	 */
	public Object[] methodAttr_12 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.stepThroughType12 == null)
				UrlSourceLocatorAttrib.stepThroughType12 = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerStepThroughAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.stepThroughType12)))
			{
				if (isDefined == false)
					attribs[0] = new DebuggerStepThroughAttribute ();
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	/**
	 * Step-through attribute callback for set_Header.
	 */
	public Object[] methodAttr_13 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.stepThroughType13 == null)
				UrlSourceLocatorAttrib.stepThroughType13 = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerStepThroughAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.stepThroughType13)))
			{
				if (isDefined == false)
					attribs[0] = new DebuggerStepThroughAttribute ();
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	/**
	 * Step-through attribute callback for the Guid getter get_NavId.
	 */
	public Object[] methodAttr_14 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.stepThroughType14 == null)
				UrlSourceLocatorAttrib.stepThroughType14 = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerStepThroughAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.stepThroughType14)))
			{
				if (isDefined == false)
					attribs[0] = new DebuggerStepThroughAttribute ();
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	/**
	 * Step-through attribute callback for the Guid setter set_NavId.
	 */
	public Object[] methodAttr_15 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.stepThroughType15 == null)
				UrlSourceLocatorAttrib.stepThroughType15 = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Diagnostics.DebuggerStepThroughAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.stepThroughType15)))
			{
				if (isDefined == false)
					attribs[0] = new DebuggerStepThroughAttribute ();
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	/**
	 * Maps RequestType to the XML attribute requestType, so the numeric code is what gets
	 * serialized.
	 */
	public Object[] propAttr_1 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.xmlAttributeType1 == null)
				UrlSourceLocatorAttrib.xmlAttributeType1 = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Xml.Serialization.XmlAttributeAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.xmlAttributeType1)))
			{
				if (isDefined == false)
					attribs[0] = new XmlAttributeAttribute ("requestType");
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	/**
	 * Maps Header to the XML attribute header.
	 */
	public Object[] propAttr_2 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.xmlAttributeType2 == null)
				UrlSourceLocatorAttrib.xmlAttributeType2 = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Xml.Serialization.XmlAttributeAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.xmlAttributeType2)))
			{
				if (isDefined == false)
					attribs[0] = new XmlAttributeAttribute ("header");
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	/**
	 * Supplies XmlIgnoreAttribute for the Guid NavId property, which leaves the string property
	 * _NavId to carry the value.
	 */
	public Object[] propAttr_3 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.xmlIgnoreType == null)
				UrlSourceLocatorAttrib.xmlIgnoreType = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Xml.Serialization.XmlIgnoreAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.xmlIgnoreType)))
			{
				if (isDefined == false)
					attribs[0] = new XmlIgnoreAttribute ();
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	/**
	 * Maps the string _NavId property to the XML attribute navId, whose getter yields null for
	 * Guid.Empty.
	 */
	public Object[] propAttr_4 (system.Type attribType, boolean isDefined)
	{
		try
		{
			Object[] attribs = new Object[1];

			if (UrlSourceLocatorAttrib.xmlAttributeType4 == null)
				UrlSourceLocatorAttrib.xmlAttributeType4 = system.Type.GetTypeFromHandle (java.lang.Class.forName (TypeUtils.getJavaClassName ("System.Xml.Serialization.XmlAttributeAttribute")));

			if (attribType.IsAssignableFrom (system.Type.GetTypeFromHandle (UrlSourceLocatorAttrib.xmlAttributeType4)))
			{
				if (isDefined == false)
					attribs[0] = new XmlAttributeAttribute ("navId");
				else if (attribType != null)
					attribs[0] = Boxer.Box (true);
			}

			return attribs;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

        public UrlSourceLocatorAttrib (ITypeable typeable)
        {
		super (typeable);
        }

	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
	{
		// The unchecked cast lets a checked exception leave without a throws clause. No value is
		// ever returned, so callers write throw rethrow(...) to end their method in a throw.
		throw (T) thrown;
	}
    }


}
