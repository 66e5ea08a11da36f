package oracle.xdo.parser.schema;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

import oracle.xdo.util.FastVector;

/**
 * This class represents the XMLSchema element, and also an element declaration
 * in an element content model. In the later case, this class implements 
 * XSDParticleNode. In its XMLSchema form, an element is composed of a name, a
 * type, and several optional properties: defaultValue, fixedValue, block, and
 * final.
 */

public class XSDElement extends XSDNode implements XSDParticleNode, XSDTypeConstants
{

    /** qualified form flag */
    int qualified;   // whether it uses qualified form;

    /** simple type; it may be filled when it is a string reference */
    XSDSimpleType  simpleType ;   

    /** complex type; it may be filled when it is a string reference */
    XSDComplexType complexType;   

    /** elm type: 1 for complex type, 2 for simple type */
    int type;

    /** ref = namespace:localname */
    String refNamespace;          

    /** ref = namespace:localname */
    String refLocalname;         

    /** reference state: 0 resolved element ref, 1 unresolved element ref,
     * 2 no pending reference, 3 unresolved type ref */
    int refState;            

    /** canonical default value */
    String defaultVal;        

    /** canonical fixed value */
    String fixedVal;          

    /** min occurrence */
    int minOccurs;     

    /** max occurrence */
    int maxOccurs;    

    /** store properties: block, final, and abstract. */
    BitSet properties;

    /** Imediate meaning : {nillable} 
     * Let ED be the element declaration for which nullable is true and let 
     * INSTANCE be any element information item valid with respect to ED. 
     * Then the following is valid:
     * * 1 ED must appear in a content model position to which an element in the
     *   substitution group of ED may belong.
     * * 2 INSTANCE may have one or more attribute information items amongst its
     *   [attributes], and may even...
     * * 3 ...have any number of element information items in [children], with 
     *   no constraints on their [namespace name]; LOCAL ELEMENT DECLARATIONS 
     *   [LOCAL] on these elements are ignored when determining validity. 
     *   However...
     * * 4 ...if they are amongst the [children] of INSTANCE, all the element 
     *        information items must nonetheless be otherwise valid.
     */
    boolean bNillable;

    /** substitution group associated with this element; if this is a group head,
     * then equivClass is its substitution group. */
    Vector equivClass;

    /** equivalent class head, in form of namespace:localname */
    String equivRefNamespace;  
    /** equivalent class head, in form of namespace:localname */
    String equivRefLocalname;  

    /** substitution group state: 5 while the head reference is unresolved,
     * 4 otherwise */
    int equivRefState;         

    /** associated identity constraints */
    Vector identities;

    /** Namespace name local name pair associated with this element. It is used
     * to find and match the node with the same Expanded name */
    String expandedName;

    /** path table */
    FastVector ptable;

    /**
     * Annotation written on the reference element itself; saved by resolveReference before the
     * referenced declaration's annotation replaces it.
     */
    XSDAnnotation refAnnotation;

    /**
     * default constructor
     */
    XSDElement()
    {
        super();
        init();
    }

    XSDElement(
        String namespace,
        String localname)
    {
        super(namespace, localname);
        init();
    }
    
    /**
     * constructor for creating an empty local element, which can be used as 
     * top level element
     * @param nodetype node type;
     */
    XSDElement(
        int nodetype)
    {
        // No super() with a name here, so the name is assigned afterward; nodeType is set after
        // init() because init() resets it to 3.
        init();
        nodeType = nodetype;
    }

    /**
     * constructor for creating an element from a local attribute, which can be 
     * used as top level element
     * @param attr XSDAttribute object
     */
    XSDElement(
        XSDAttribute attr)
    {
        // A converted attribute is always simple-typed (type 2) and never repeats, so maxOccurs is
        // fixed at 1 whatever the attribute held.
        this(4);
        simpleType = attr.simpleType;
        complexType = null;
        type = 2;
        minOccurs = attr.minOccurs;
        maxOccurs = 1;
        name = attr.name;
        qualified = attr.qualified;
        defaultVal = attr.defaultVal;
        fixedVal = attr.fixedVal;
        parent = attr.parent;
        refLocalname = attr.refLocalname;
        refNamespace = attr.refNamespace;
        refState = attr.refState;
    }

    /**
     * add identity constraint
     */
    void addIdentity(XSDIdentity ident)   
    {
        if(identities == null)
            identities = new Vector(10);
        identities.addElement(ident);
    }

    /**
     * check if there is IdentityConstraints associated with this element.
     * @return true if there is IDC associated; false otherwise
     */
    public boolean hasIdentityConstraints() 
    {
        if(identities == null || identities.isEmpty())
            return false;
        return true;
    }    

    /**
     * get identity constraints
     */
    public XSDIdentity[] getIdentities() 
    {
        if(identities == null)
            return null;
        XSDIdentity[] list = new XSDIdentity[identities.size()];
        identities.copyInto(list);
        return list;
    }

    /**
     * Get an attribute declaration associated with this element, using namespace
     * and localname
     * @param namespace namespace;
     * @param localname local name
     * @return attribute definition corresponding to (namespace, localname) if any, 
     *         or null if none is found.
     */
    public XSDAttribute getAttributeDeclaration(
        String namespace, 
        String localname)
    {
        if(namespace == null)
            namespace = "";
        if(localname == null)
            return null;        
        // Only complex types carry attribute declarations; a null namespace is treated as the
        // empty namespace before lookup.
        if(type == 1)
            return complexType.getAttrGroup().getAttributeDeclaration(
                namespace, localname);
        return null;
    }

    /**
     * Get all attribute declarations associated with this element
     * @return attribute definition corresponding if any, 
     *         or null if none is found.
     */
    public XSDAttribute[] getAttributeDeclarations()
    {
        if(type == 1)
            return complexType.getAttributeDeclarations();
        return null;
    }

    /**
     * validate an attribute against this element
     * @param namespace namespace
     * @param localname local name
     * @param value attribute value
     * @return true if this is a valid attribute value of named attribute
     */
    public boolean validateAttr(
        String namespace,
        String localname,
        String value)
    throws XSDException
    {
        XSDAttribute ad = getAttributeDeclaration(namespace, localname);
        if(ad == null)
            return false;
        return ad.validateValue(value);
    }

    /**
     * Get all child element definitions of this element
     * @return child element declarations, or null if the element has no
     *         complex type or the path table cannot be built.
     */
    public XSDNode[] getChildElements()
    {
        if(type != 1)
            return null;
        XSDGroup group = complexType.getGroup();
        FastVector pathList = group.elemList;
        // The path table is built lazily on first request; a failed build yields null rather than
        // propagating the exception.
        if(pathList == null)
        {
            try
            {
                group.buildPathTable(null, null, 0);
            }
            catch(Exception e)
            {
                return null;
            }
            pathList = group.elemList;
        }        
        int n = pathList.size();
        XSDNode[] list = new XSDNode[n];
        for(int i = 0; i<n; i++)
            list[i] = (XSDNode)pathList.elementAt(i);
        return list;
    }

    /**
     * get number of identity constraints associated with this element
     */
    int getNIdentities()  
    {
        if(identities == null)
            return 0;
        return identities.size();
    }

    /**
    * set element ref, always in the namespace:localname format
    */
    void setRef(
        String namespace, 
        String localname)
    {
        // Names are interned so later lookups and getName/getTargetNS can hand out canonical
        // string instances.
        refLocalname  = localname.intern();
        refNamespace  = namespace.intern();
        refState = 1;
    }

    /**
    * set type ref, always in the namespace:localname format
    */
    void setTypeRef(
        String namespace, 
        String localname)
    { 
        refLocalname = localname.intern();
        refNamespace = namespace.intern();
        refState = 3;
    }

    /**
    * set equivalent class, always in the namespace:localname format
    */
    void setEquivClassRef(
        String namespace, 
        String localname)
    {
        equivRefLocalname = localname.intern();
        equivRefNamespace = namespace.intern();
        equivRefState = 5;
    }

    /**
     * get the element name that this element may form a substitution group with
     */
    public String getEquivClassRef()
    {
        return equivRefLocalname;
    }

    /**
    * resolve substitution group, change the state, return errId if any invalid.
    */
    int resolveEquivClass()
    {
        // Returns 0 on success or when the head is not found (state stays 5), otherwise an error
        // id for postProcess to throw.
        XSDElement head;
        XSDNode mytype = getType();
        XMLSchema schema = getOwnerSchema();

        head = schema.getElement(equivRefNamespace, equivRefLocalname);
        if(head != null)
        {
            equivRefState = 4;
            XSDNode headtype = head.getType();
            BitSet sgProp = head.getProperties();
            // An element with no declared type (the ur-type default) inherits the head's type
            // instead of being checked for substitutability.
            if(mytype == XSDComplexType.urType)
                setType(headtype);
            else  if(!mytype.
                isSubstitutableFor(headtype,
                    sgProp.get(4),
                    sgProp.get(3)))
                return 24541;
            // Walks up the chain of heads so this element joins every ancestor group it is allowed
            // into; meeting itself means a cyclic substitution group.
            while(head != null)
            {
                if(head == this)
                    return 24297;
                // Bit 0 (block substitution) on the head keeps this element out of the group;
                // derivation is checked against each head in turn.
                if(!head.getProperties().get(0) &&
                    mytype.isDerivedFrom(head.getType(), head.getProperties()))
                    head.addToEquivClass(this);
                if(head.equivRefLocalname != null)
                    head = schema.getElement(head.equivRefNamespace, 
                        head.equivRefLocalname);
                else    
                    head = null;
            }
        }
        return 0;
    }

    /**
     * add an element node to substitution group
     */
    void addToEquivClass(XSDParticleNode el)
    {
        // equivClass is created in init(), so it is non-null unless replaced by a referenced
        // element's vector.
        equivClass.addElement(el);
    }

    /**
     * get the reference state
     */
    public int getRefState()
    {
        return refState;
    }

    /**
     * Returns the annotation written on the element itself when it is an
     * element reference; returns null for other elements.
     */
    public XSDAnnotation getRefAnnotation()
    {
        // State 1 means the reference is still unresolved; after resolution (state 0) the
        // element's own annotation lives in refAnnotation.
        if(refState == 1)   // unresolved ref, annotation is still its own
            return annotation;
        else if(refState == 0)    // resolved ref, its own annotation was saved
            return refAnnotation;
        else return null;
    }

    /**
    * returns substitution group if this element is a group head
    * @return substitution group vector
    */
    public Vector getSubstitutionGroup()
    {
        return equivClass;
    }

    /**
    * find the matching element definition with namespace and localname
    * from the substitution group
    * @param ns namespace
    * @param ln local name of the element
    * @return the element definition from the substitution group
    */
    public XSDElement findEquivClass(
        String ns,
        String ln)
    {
        String mns = getTargetNS();
        String cln = getName();
        // Abstract elements never match themselves but the search still descends into their
        // substitution group, depth first.
        if(mns.equals(ns) && cln.equals(ln) && !isAbstract())
            return this;

        XSDElement retel;
        int size = equivClass.size();
        for(int i=0; i<size; i++)
        {
            retel = ((XSDElement)equivClass.elementAt(i)).findEquivClass(ns, ln);
            if(retel != null)
                return retel;
        }
        return null;
    }

    /**
    * toplevel form value ("qualified") or ("unqualified"), set setFormDefault
    * before calling this one
    * @param form form value passed from schema
    */
    void setForm(String form)
    {
        if(form.equals("qualified"))
            qualified = 1;
        else 
            qualified = 0;
    }

    /**
    * set the nullable property
    * @param value nullable value true or false
    */
    void setNillable(boolean bval)
    {
        bNillable = bval;
    }

    /**
    * check whether it is nullable
    * @return nullable property value
    */
    public boolean isNullable()
    {
        return bNillable;
    }

    /**
    * check whether it is nillable
    * @return nillable property value
    */
    public boolean isNillable()
    {
        return bNillable;
    }

    /**
    * set the abstract property
    * @param value abstract value true of false
    */
    void setAbstract(boolean value)
    {
        // Only ever sets the bit; passing false leaves an earlier true in place.
        if(value)
            properties.set(7);
    }

    /**
    * check whether it is abstract
    * @return abstract property value
    */
    public boolean isAbstract()
    {
        return properties.get(7);
    }
    
    /**
    * get the element properties: block, final, and abstract
    * @return element properties
    */
    BitSet getProperties()
    {
        return properties;
    }

    /**
    * set the default value in form of the string value 
    * @param value element default value in string form
    */
    void setDefault(String value)
    {
        defaultVal = value.intern();
    }

     /**
    * get the default value
    * @return element default value in string form
    */
     public String getDefaultVal()
     {
        return defaultVal;
     }

     /**
    * get the fixed value
    * @return element fixed value in string form
    */
     public String getFixedVal()
     {
        return fixedVal;
     }

    /**
    * get the localname in an element: element name or ref name if any
    * @return element name or ref name if any
    */
    public String getName()
    {
        // A resolved reference reports the referenced name rather than its own name field.
        if(refState == 0 && refLocalname != null)
            return refLocalname;  // refLocalname is interned
        return name;
    }

    /**
    * get the ref'ed namespace name; in some cases, it may differ from targetNS
    * @return referenced namespace name
    */
    public String getRefNamespace()
    {
        return refNamespace;
    }

    /**
    * get the ref'ed local namespace name
    * @return referenced namespace name
    */
    public String getRefLocalname()
    {
        return refLocalname;
    }

    /**
    * get the form of an element: qualified or unqualified
    * @return form
    */
    int getForm()
    {
        return qualified;
    }  

    /**
    * get the namespace name  based on elementFormDefault, and ref
    * @return namespace name of an element
    */
    public String getTargetNS()
    {
        if(refState == 0 && refNamespace != null)
            return refNamespace; // refNamespace is interned

        // Unqualified local elements are in no namespace, reported as the empty string.
        if(qualified == 1)
            return parent.getTargetNS();
        return "";
    }

    /**
    * return the matching element node itself
    * @param schema base XML Schema document
    * @param ns namespace name
    * @param ln localname name
    */
    XSDNode getMatchingNode(
        XMLSchema schema,
        String ns,
        String ln)
    throws XSDException {
        return findEquivClass( ns, ln);
    }

   /**
     * Check if the element's type definition is abstract or not
     * @return true if this element is abstract
     */
    boolean isTypeAbstract()
    throws XSDException
    {
        if(type == 1)
            return complexType.isAbstract();
        if(type == 2)
            return simpleType.isAbstract();
        throw new XSDException ();
    }

    /**
    * set the fix value of the element
    * @param fixedv fixed value
    */
    void setFixed(String fixedv)
    {
        fixedVal = fixedv;
    }

    /**
    * get its content value, which should be a content enum type
    */
    public int getContent()
    {
        if(type == 1)
            return complexType.content;
        return 11;
    }

    /**
    * return whether this is global or local
    * @return local or global state
    */
    public boolean isElementGlobal()
    {
        return isTopLevel()  || (refLocalname != null && (refState == 0 || refState == 1));
    }

    /**
    * get the content state of this element, simple or complex ?
    * @return content type code of this element
    */
    public short getContentType()
    {
        if(type == 2)
           return 5;
        if (complexType ==  XSDComplexType.urType)
           return 2;
        if (complexType.getContent() ==  10)
            return 1;
        if (complexType.getContent() ==  12)
            return 4;
        return 3;
    }

    /**
    * return the type definition of this element
    * @return subclass definitely
    */
    public XSDNode getType()
    {
        if(type == 1)
            return complexType;
        return simpleType;
    }

    /**
    * set the type definition
    * @param ten type definition: either complex type or simple type
    */
    void setType(XSDNode tn)
    {
       if(tn.isNodeType(1))
            setComplexType((XSDComplexType)tn);
       else 
            setSimpleType((XSDSimpleType)tn);
    }

    /**
    * set the complex type resolved from the ref string of typename
    * @param t refered complex type
    */
    void setComplexType(XSDComplexType t)
    {
        complexType = t;
        simpleType = null;
        type = 1;
    }

    /**
    * set the simple type resolved from the ref string of typename
    * @param t refered simple type
    */
    void setSimpleType(XSDSimpleType t)
    {
        simpleType = t;
        complexType = null;
        type = 2;
    }

    /**
    * resolve the type reference
    * @param schema base XML Schema instance on which names are resolved
    */
    void resolveTypeReference(XMLSchema schema)
    {
        // Complex types are looked up first, so a complex type wins when both kinds share the
        // name.
        XSDNode type = schema.getType(refNamespace, refLocalname, 1);
        if(type == null)
            type = schema.getType(refNamespace, refLocalname, 2);
        if(type != null)
        {
            if(type.isNodeType(2))
                setSimpleType((XSDSimpleType)type);
            else
                setComplexType((XSDComplexType)type);
            refState = 2;
        }
    }

    /**
    * resolve reference
    * @param schema base XML Schema instance on which names are resolved
    */
    void resolveReference(XMLSchema schema)
       throws XSDException 
    {
        // The target's own pending type reference is resolved first; if that still fails, this
        // reference stays unresolved and is retried later.
        XSDElement elm = (XSDElement)schema.getComponent(refNamespace,refLocalname, nodeType);
        if(elm != null)
        {
            if(elm.refState == 3)
                elm.resolveTypeReference(schema);
            if(elm.refState == 3)
                return;

            setType(elm.getType());
            name = elm.name;
            bNillable = elm.bNillable;
            defaultVal = elm.defaultVal;
            fixedVal = elm.fixedVal;
            // The properties and substitution group are shared with the referenced declaration,
            // not copied, so changes show through both.
            properties = elm.properties;
            if(identities == null)
                identities = elm.identities;      // if local, keep it
            equivClass = elm.equivClass;
            refState  = 0;
            // Order matters: the local annotation is saved before the referenced annotation
            // overwrites it.
            this.refAnnotation = this.annotation;
            this.annotation = elm.annotation; 
        }
    }

    /**
     * build the path table based on a complex type or simple type content.
     */
    boolean buildPathTable(
        FastVector pv,
        byte[] da,
        int pindex)
    throws Exception
    {
        // A particle with maxOccurs 0 can never appear, so it takes no path table slot (see
        // getWidth).
        if(maxOccurs != 0)
        {
            if(pv != null)
            {
                // da records, for each slot, the parent index plus one, so 0 can mean no parent;
                // e.g. pindex 2 stores 3.
                da[pv.size()] = (byte)(pindex+1);
                pv.addElement(this);
            }
            // isClean marks the node as already expanded, stopping endless recursion through
            // recursive types; postProcess clears it again.
            if(isClean == false)
            {
                isClean = true;
                domNode = null;
                XSDNode type = getType();
                if(type.isNodeType(1) )
                {
                    XSDGroup group = ((XSDComplexType)type).getGroup();
                    if(group != null)
                        group.buildPathTable(null, null, 0);
                }
            }
            return true;
        }
        return false;
    }

    /**
    * return the path table width
    * @return path table width
    */
    int getWidth()
    {
        if(maxOccurs == 0) return 0;
        return 1;
    }

   /**
    * build the path Hashtable based on this element, used in token decoding
    */
    void buildPaths(Hashtable pathT, int index)
    {
        addPath(pathT, this, index);
        if(equivClass!=null)
        {
            int size = equivClass.size();
            for(int i=0; i<size; i++)
            {
                XSDNode elm = (XSDNode)equivClass.elementAt(i);
                if(elm != this)
                    addPath(pathT, elm, index);  
            }
        }
    }

    /**
     * Post processing, do the following
     *    1. resolve the substitution group if need be; also targetNS;
     *    2. collect the elements that have complex types;
     *    3. also check that local elements of the same name have the same type.
    */
    int postProcess( FastVector elist,
                     Hashtable etable)
    throws Exception 
    {
        // State 5 means a substitutionGroup head was named but not yet resolved.
        if(equivRefState == 5)
        {
            int errId = resolveEquivClass();
            if(errId > 0)
                throw new XSDException(errId, this.name, this.domNode);
        }

        if(maxOccurs == 0)
            return 0;
        if(isClean == true)
            targetNS = getTargetNS();

        // check elementDelcaration if available
        if(isTopLevel() != true)
        {
            // Local elements sharing a QName must share one type definition across the schema,
            // else error 24509.
            XSDElement refEl = (XSDElement) etable.get(getQName());
            if(refEl == null || refEl == this)
                etable.put(getQName(), this);
            else if(
                type == 1 && 
                this.complexType != refEl.complexType ||
                type == 2  && 
                this.simpleType != refEl.simpleType)
                throw new XSDException(24509, this.name, this.domNode);
        }

        // Only the first visit (isClean true) collects the element, so each complex-typed element
        // enters elist once.
        if(isClean == false)
            return 1;
        /* set current state to false */
        isClean = false;

        if(getType().isNodeType(1))
            elist.addElement(this);   
        return 1;
    }

    /**
     * returns the expanded name of this element
     */
    String getExpandedName()
    {
        // Cached on first use; later namespace or name changes are not reflected, e.g.
        // "urn:a:item".
        if(expandedName == null)
            expandedName =
                new StringBuffer()
                    .append(getTargetNS())
                    .append(':')
                    .append(getName()).toString();
        return expandedName;
    }

    /**
     * get the block property string
     */
    String getBlockString()
    {
        // Bits 0-2 are block substitution, extension and restriction; all three give "#all".
        if(properties.get(0))
        {
            if(properties.get(1))
                return properties.get(2)
                       ? "#all" : "substitution extension"; 
            else if(properties.get(2))
                return "substitution restriction";
            return "substitution";
        }
        else if(properties.get(1))
        {
            return properties.get(2)
                  ? "extension restriction" : "extension"; 
        }
        else if(properties.get(2))
            return "restriction";
        return "";
    }

    /**
     * get the final property string
     */
    String getFinalString()
    {
        // Bits 3-4 are final extension and restriction.
        if(properties.get(3))
        {
            return properties.get(4)
                ? "extension restriction" : "extension"; 
        }
        else if(properties.get(4))
            return "restriction";
        return "";
    }

    /**
     * return whether it is a valid declaration or not
     */
    boolean isValidDecl()
    {
        // check fixed/default
        String s = null;
        // A declaration may carry a default or a fixed value, never both.
        if(defaultVal != null)
        {
            if(fixedVal != null)
                return false;
            s = defaultVal;
        }
        else if(fixedVal != null)
            s = fixedVal;

        if(getContent() == 11)
        {
            XSDSimpleType type = simpleType;
            // A complex type with simple content supplies the value type; with none, any value is
            // accepted.
            if(type == null)
                type = complexType.simpleType;
            if(type == null)
                return true;
            if(s != null)
            {
                if(type.hasFlag(8))
                    return false;       // ID type is not allowed
                if(maxOccurs == 0)
                    return false;       // default value is inconsistent 

                // now check default values
                try
                {
                    type.validateValue(s);
                }
                catch(Exception e)
                {
                    return false;
                }
            }
        }

        if(name == null || name == "xmlns")
            return false;
        return true;
    }
    
    /**
     * constructor called by all constructors
     */
    private void init()
    {
        nodeType = 3;
        minOccurs = 1;
        maxOccurs = 1;
        defaultVal = null;
        fixedVal = null ;
        complexType = XSDComplexType.urType;
        simpleType = null;
        qualified = 1; 
        type = 1;
        refState = 2;
        equivRefState = 4;
        equivClass = new Vector(10);
        properties = new BitSet(8);
    }

    /**
    * print the element node
    * @param level for indentation
    */
    void print(int level)
    {
        boolean bRef = false;
        printSTag(level);

        // check abstract
        if(isAbstract())
            System.out.println(indent(level)+"abstract = true");
        else
            System.out.println(indent(level)+"abstract = false");

        // print block
        String block = getBlockString();
        if(!block.equals(""))
            System.out.println(indent(level)+"block ="+block);

        //  print final
        String elmFinal = getFinalString();
        if(!elmFinal.equals(""))
            System.out.println(indent(level)+"final = "+elmFinal);

        // default
        if(defaultVal != null)
            System.out.println(indent(level)+"default ="+defaultVal);

        //  and fixed
        if(fixedVal != null)
            System.out.println(indent(level)+"fixed = "+fixedVal);

        //  and form
        switch(qualified)
        {
            case 0:
                System.out.println(indent(level)+"form = "+"unqualified");
                break;
            case 1:
                System.out.println(indent(level)+"form = "+"qualified");
                break;
        }

         //  and occurrence
        System.out.println(indent(level)+"minOccurs = "+minOccurs);
        System.out.println(indent(level)+"maxOccurs = "+maxOccurs);

        //  and nullable
        if(isNillable())
            System.out.println(indent(level)+"nullable = true");
        else
            System.out.println(indent(level)+"nullable = false"); 

         //  and ref
         switch(refState)
         {
            case 0:
            case 1:
                if(refLocalname != null)
                {
                    bRef = true;
                    System.out.print(indent(level)+"ref = "+ refNamespace );
                    System.out.println(":"+refLocalname);
                }
                break;
            case 2:
            case 3:
                if(refLocalname != null)
                {
                    bRef = true;
                    System.out.print(indent(level)+"type = "+ refNamespace);
                    System.out.println(":"+refLocalname);
                }
                break;
         }

         // equivalent class head
         if(equivRefLocalname != null)
         {
            System.out.print(indent(level)+"equivClass = "+ equivRefNamespace);
            System.out.println(":"+equivRefLocalname);
         }
         int size = 0;
         if(equivClass != null)
            size = equivClass.size();
         if(size != 0)
         {
             System.out.println(indent(level)+"equivClassSize = "+ size); 
             for(int i=0; i<size; i++)
                System.out.println(indent(level)+"equivClassName = "+ 
                             ((XSDNode)equivClass.elementAt(i)).getTargetNS()+":"+
                             ((XSDNode)equivClass.elementAt(i)).getName()); 
          }


         // end of attribute
         printSTagEnd(level);
         switch(type)
         {
            case 1:
                if(!bRef)
                    complexType.print(level+3);
                break;
            case 2:
                if(!bRef)
                    simpleType.print(level+3);
                break;
         }
         if(identities != null)
           for(int i=0; i<identities.size(); i++)
             ((XSDIdentity)identities.elementAt(i)).print(level+3); 
        printETag(level);
    }

    /** @return: minimum occurrence value */
    public int getMinOccurs() {return minOccurs;}
    /** @return: maximum occurrence value */
    public int getMaxOccurs() {return maxOccurs;}
    /** 
     * implementation for XSDParticleNode interface 
     * set the minimum occurrence value of an element particle
     * @param minOccur minimum occurrence value
     */
    public void setMinOccurs(int minOccur) {minOccurs = minOccur;};
    /** 
     * implementation for XSDParticleNode interface 
     * set the maximum occurrence value of an element particle
     * @param maxOccur maximum occurrence value
     */
    public void setMaxOccurs(int maxOccur) {maxOccurs = maxOccur;};

   /**
    * static method to add one path into the path table. If the path index
    * contains a small value, then use the static fixed array for better
    * performance.
    */
    static int[][] pathSet = new int[1024][];
    static void addPath (
            Hashtable pathT, 
            XSDNode ent, 
            int index)
    {
        int []  e;
        // Each QName maps to the list of path indexes it can occupy; a repeat name gets a longer
        // array appended with the new index.
        QName key = ent.getQName();
        e = (int[])pathT.get(key);
        if(e != null)
        {
            int []  ne = new int[e.length+1];
            System.arraycopy(e, 0, ne, 0, e.length);
            ne[e.length] = index;
            e = ne;
         }
         else if(index <1024)
         {   // index 0 --- 1023
             // Indexes below 1024 reuse one shared single-entry array per index, so these arrays
             // must never be modified in place; the append path copies instead.
             e = pathSet[index];
             if(e == null)
             {
                e = new int[1];
                e[0] = index;
                pathSet[index] = e;
             }
         }
         else
         {
            e = new int[1];
            e[0] = index;
         }
         pathT.put(key, e);
    }
    
    /**
    * get accepted elements, return null in case of simple type.
    * @return the array of allowed elements as the first child of current element.
    */
    public XSDElement[] getAllowedFirstChildElements()
    {
        if(type != 1 || complexType.isSimpleContent())
            return null;
        XSDGroup group = complexType.getGroup();
        return group.getVisible();
    }

    /**
    * get the elements that may precede the named child within the content
    * of this element; returns null in case of simple content.
    * @return an array of elements that may precede current element as sibling.
    */
    public XSDElement[] getAllowedPreviousSiblings(
        String nsname,
        String localname)
    {
        if(type != 1 || complexType.isSimpleContent())
            return null;
        XSDGroup group = complexType.getGroup();
        return group.getVisible(true, nsname, localname);
    }

    /**
    * get the elements that may follow the named child within the content
    * of this element; returns null in case of simple content.
    * @return an array of elements that may follow current element as sibling.
    */
    public XSDElement[] getAllowedNextSiblings(
        String nsname,
        String localname)
    {
        if(type != 1 || complexType.isSimpleContent())
            return null;
        XSDGroup group = complexType.getGroup();
        return group.getVisible(false, nsname, localname);
    }

     /**
     * get the allowed parent element given the child element.
     * All possible parents are searched by iterating all global element nodes
     * In cases of searching result is more than 1, the user may need check if
     * it is case of substitution group or not.
     * @return an array of element declarations(XSDElement[]) which will certainly give 
     *         node as a(one of the possible) parent element. 
     *         If not found, it will return null.
     */
     public XSDElement[] getAllowedParents()
     {
        XMLSchemaNode schemaNode;
        // Scans every global element of every schema node in the owner schema; cost grows with
        // schema size.
        Enumeration en = getOwnerSchema().getXMLSchemaNodeTable().elements();
        Vector vector = new Vector();
        while(en.hasMoreElements())
        {
            schemaNode = (XMLSchemaNode)en.nextElement();
            XSDNode[] nodes = schemaNode.getElementSet();
            if(nodes == null)
                continue;
            for(int i = 0; i<nodes.length; i++)
            {
                XSDElement element = (XSDElement)nodes[i];
                if(element.isParentOf(this))
                    vector.addElement(element);
            }
        }
        if(vector.size() >0)
        {
            XSDElement[] retval = new XSDElement[vector.size()];
            for(int i=0; i<vector.size(); i++)
                retval[i] = (XSDElement)vector.elementAt(i);
            return retval;
        }
        return null;
    }

     /**
     * check whether the child element is valid or not
     * @param child XSD element for child node
     * @return true if child is a valid child of itself
     */
     boolean isParentOf(XSDElement child)
     {
        XSDNode[] children = getChildElements();
        if(children == null)
            return false;
        String ns = child.getTargetNS();
        String ln = child.getName();
        for(int i=0; i<children.length; i++)
        {
            XSDNode node = children[i];
            // Matching is by namespace and local name, not object identity, so equally named
            // declarations count as the same child.
            if(ns.equals(node.getTargetNS()))
                if(ln.equals(node.getName()))
                    return true;
        }
        return false;
     }

    /**
     * get the enumerated values that are allowed with the element; it is 
     * returned only when enumeration is applicable on simple types.
     * @return: enumerated values if any; it will return null after noticing
     * the enumeration is not applicable.
     */
     public Vector getEnumeratedValues()
     {
        XSDSimpleType stype;
        if(type == 1)
        {
            // Element-only or mixed complex content has no value enumeration.
            if(!complexType.isSimpleContent())
                return null;
            stype = complexType.simpleType; 
        } 
        else 
            stype = simpleType;
        return stype.getEnumeration();
     }
}
