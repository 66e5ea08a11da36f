/*
 * Models an XML Schema simple type (atomic, list or union) and validates lexical values against
 * it. A type is built by calling setDerivation and then setBaseType, setItemType or addMemberType.
 * When a base is known only by name, setReference and saveFacet defer the work until
 * resolveReference and parseDerivation replay it, so facets are applied only once parsed and
 * resolved are both true. Facets sit in a 13-slot array indexed by getFacetId; they are copied
 * from the base and then tightened or replaced by setFacet. A static initializer fills the shared
 * primitiveTypes array and builtInTypes table with the primitives and the types derived from them.
 */
package oracle.xdo.parser.schema;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.parser.v2.XMLElement;
import oracle.xdo.util.XMLUtil;

public class XSDSimpleType extends XSDNode implements XSDParticleNode, XSDTypeConstants {
    /**
     * Restriction base; setBaseType copies its basicType, flags, facets, variety, item type and
     * members into this type.
     */
    XSDSimpleType baseType;
    /**
     * Item type of a list variety, set only through setItemType after setDerivation("list").
     */
    XSDSimpleType itemType;
    /**
     * Member types of a union. Entries that are not yet datatypes stay in place until
     * resolveReference swaps them for the resolved types. setBaseType shares the base's Vector
     * rather than copying it.
     */
    Vector memberTypes;
    /**
     * One of "#undef", "atomic", "list" or "union". It is compared by reference against those
     * literals throughout, so only the interned literal values select a branch.
     */
    String variety;
    /**
     * Derivation method, matched by reference against the literals "restriction", "list" and
     * "union".
     */
    String derivedBy;
    String refNamespace;
    String refName;
    /**
     * Index of the primitive this type derives from (the slot in primitiveTypes, for example 1 for
     * string and 18 for QName). It selects the tfTable row and the XSDDataValue conversion.
     */
    int basicType;
    /**
     * Both flags start true and become false after setReference. parsed also becomes false when
     * setBaseType meets a base that is not yet parsed. While either is false, facets are stored by
     * saveFacet rather than applied.
     */
    boolean parsed = true;
    boolean resolved = true;
    /**
     * Facets indexed by the id from getFacetId (1 to 12). Slot 0 is never assigned by that
     * mapping.
     */
    XSDConstrainingFacet[] facets;
    /**
     * Deferred facet values. Slots 0 to 12 hold one value per facet id, and enumeration elements
     * are appended after slot 12.
     */
    Vector facetVals;
    /**
     * Marks facets that were set on this type itself rather than copied from the base. setFacet
     * uses it to reject a second non-enumeration value and to start a fresh enumeration or
     * pattern.
     */
    boolean[] isNewFacet;
    /**
     * The enumeration facet copied from the base, moved here when this type declares its first
     * enumeration. Each new enumeration value must be included by it.
     */
    XSDConstrainingFacet enumFacet;
    /**
     * Bit flags read by hasFlag and set by setFlag. Bit 8 triggers ID checking and bit 16 triggers
     * IDREF registration in validateValue.
     */
    int fundamentals;
    /**
     * Property bits ORed in from the base. Bit 7 is reported by isAbstract, and bits 5 and 6 block
     * use as a list item or union member.
     */
    BitSet properties;
    /**
     * Maps each enumeration's lexical value to its annotation; created only when some annotation
     * is supplied.
     */
    HashMap enumAnnotations;
    /**
     * Name-to-type table of built-in types, filled by init from the static block.
     */
    static Hashtable builtInTypes;
    /**
     * Twenty slots indexed by basicType, filled by init; getPrimitiveType reads them.
     */
    static XSDSimpleType[] primitiveTypes;
    public static XSDSimpleType urType;
    /**
     * Facet permission table for atomic types: row basicType, column facet id, and 1 means the
     * facet is allowed.
     */
    static byte[][] tfTable;
    /**
     * Facet permission row used by setFacet for every variety other than atomic and union, indexed
     * by facet id.
     */
    static byte[] uTable;

    boolean hasFlag(int flag) {
        return (fundamentals & flag) != 0;
    }

    void setFlag(int flag) {
        fundamentals |= flag;
    }

    /**
     * Walks up the parent chain; a node with no parent, such as a built-in type, reports the XML
     * Schema namespace.
     */
    public String getTargetNS() {
        if (parent != null)
            return parent.getTargetNS();
        return "http://www.w3.org/2001/XMLSchema";
    }

    public XSDSimpleType() {
        nodeType = 2;
        variety = "#undef";
        baseType = null;
        properties = new BitSet(8);
        basicType = 0;
        parsed = true;
    }

    /**
     * Builds an atomic primitive with fresh facet arrays whose base is urType. While urType itself
     * is being constructed, the static field is still unset, so that first type's base stays null.
     */
    public XSDSimpleType(int basicType, String name) {
        this.nodeType = 2;
        this.variety = "#undef";
        this.baseType = null;
        this.properties = new BitSet(8);
        this.parsed = true;
        this.basicType = basicType;
        this.name = name;
        this.variety = "atomic";
        this.isNewFacet = new boolean[13];
        this.facets = new XSDConstrainingFacet[13];
        this.baseType = urType;
    }

    /**
     * Must run before setBaseType, setItemType or addMemberType, because it allocates the facet
     * arrays or member Vector those methods write into.
     */
    void setDerivation(String derivedBy) {
        this.derivedBy = derivedBy;
        if (this.derivedBy == "restriction") {
            this.isNewFacet = new boolean[13];
            this.facets = new XSDConstrainingFacet[13];
        } else if (this.derivedBy == "union") {
            this.memberTypes = new Vector(4);
            this.variety = "union";
        } else if (this.derivedBy == "list") {
            this.variety = "list";
        }
    }

    public String getDerivedMethod() {
        return derivedBy;
    }

    /**
     * Marks the type as referring to a named component not yet available; resolveReference finds
     * it later and parseDerivation applies the deferred facets.
     */
    void setReference(String refNamespace, String refName) {
        this.refNamespace = refNamespace;
        this.refName = refName;
        resolved = false;
        parsed = false;
    }

    boolean isValidRestriction(XSDSimpleType baseType) {
        return true;
    }

    boolean isParsed() {
        return parsed;
    }

    boolean isResolved() {
        return resolved;
    }

    /**
     * Finishes a restriction whose base was not ready. It parses the base first, copies the base's
     * state again through setBaseType, and then replays the saved facets so they tighten the
     * inherited ones. parsed is set before any work, so a repeated or re-entrant call returns at
     * once.
     */
    void parseDerivation() throws XSDException {
        if (parsed) {
            return;
        }
        parsed = true;
        if (derivedBy == "restriction") {
            if (baseType != null && ! baseType.parsed) {
                baseType.parseDerivation();
            }
            if (baseType != null) {
                setBaseType(baseType);
            }
            if (facetVals != null) {
                int size = facetVals.size();
                // Slots below 13 hold facet strings keyed by id; later slots hold enumeration
                // elements appended by saveFacet.
                for (int c = 0; c < size; ++c) {
                    if (facetVals.elementAt(c) != null) {
                        if (c < 13) {
                            setFacet(sFacets[c], (String)facetVals.elementAt(c));
                        } else {
                            setEnumeration((XMLElement)facetVals.elementAt(c), null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the referenced component in the schema. It returns null when the component is not
     * found, leaving resolved false so the caller can try again. For a union it replaces each
     * placeholder member in place and returns the last member looked up, or null if none needed
     * lookup.
     */
    XSDSimpleType resolveReference(XMLSchema schema) throws XSDException {
        XSDSimpleType type = null;
        if (derivedBy == "restriction") {
            type = (XSDSimpleType)schema.getComponent(refNamespace, refName, 2);
            if (type == null) {
                return null;
            }
            resolved = true;
            setBaseType(type);
        } else if (derivedBy == "list") {
            type = (XSDSimpleType)schema.getComponent(refNamespace, refName, 2);
            if (type == null) {
                return null;
            }
            resolved = true;
            // A list needs no facet replay from a base, so it is marked parsed as soon as its item
            // type is known.
            parsed = true;
            setItemType(type);
        } else if (derivedBy == "union") {
            resolved = true;
            int s = memberTypes.size();
            for (int c = 0; c < s; ++c) {
                XSDNode t = (XSDNode)memberTypes.elementAt(c);
                if (t.getNodeType() != DATATYPE) {
                    type = (XSDSimpleType)schema.getComponent(t.targetNS, t.getName(), DATATYPE);
                    if (type != null) {
                        memberTypes.setElementAt(type, c);
                    } else {
                        // One missing member keeps the union unresolved, while the other members
                        // found in this pass remain substituted.
                        resolved = false;
                    }
                }
            }
        }
        return type;
    }

    /**
     * Valid ids are 0 to 19, matching the size of primitiveTypes; anything else gives null.
     */
    public static XSDSimpleType getPrimitiveType(int id) {
        if (id >= 0 && id < 20) {
            return primitiveTypes[id];
        }
        return null;
    }

    /**
     * Creates a new type from an existing one. setDerivation runs first so the member Vector or
     * facet array exists. A union built here starts with the single given member, which is
     * flattened if it is itself a union.
     */
    public static XSDSimpleType derivedFrom(XSDSimpleType type, String newName, String derivation) throws XSDException {
        XSDSimpleType st = new XSDSimpleType();
        st.setName(newName);
        if (derivation == "list") {
            st.setDerivation("list");
            st.setItemType(type);
        } else if (derivation == "union") {
            st.setDerivation("union");
            st.addMemberType(type);
        } else {
            st.setDerivation("restriction");
            st.setBaseType(type);
        }
        return st;
    }

    /**
     * When the base is not yet parsed, only the reference is kept and this type is marked
     * unparsed; parseDerivation calls this again later to do the copy.
     */
    void setBaseType(XSDSimpleType baseType) {
        this.baseType = baseType;
        if (! baseType.parsed) {
            parsed = false;
            return;
        }
        basicType = baseType.basicType;
        fundamentals = baseType.fundamentals;
        if (baseType.facets != null) {
            // Facet objects are shared with the base, but the array is this type's own, so
            // replacing a slot here leaves the base unchanged. The facets array must already
            // exist, which setDerivation("restriction") ensures.
            for (int c = 0; c < 13; ++c) {
                facets[c] = baseType.facets[c];
            }
        }
        variety = baseType.variety;
        memberTypes = baseType.memberTypes;
        itemType = baseType.itemType;
        // OR keeps any property bits this type already had and adds the base's.
        properties.or(baseType.properties);
    }

    public Vector getMemberTypes() {
        return memberTypes;
    }

    public XSDSimpleType getItemType() {
        return itemType;
    }

    /**
     * Returns the lexical values of the enumeration facet in slot 10, or null when there is no
     * facet array or no enumeration.
     */
    public Vector getEnumeration() {
        if (facets != null) {
            XSDConstrainingFacet e = facets[10];
            if (e != null) {
                return e.getLexicalEnumeration();
            }
        }
        return null;
    }

    /**
     * Adds a union member. A node that is not yet a datatype is queued and makes the union
     * unresolved. A union member is flattened by adding each of its own members recursively. A
     * datatype with property bit 6 set is rejected with XSDException.
     */
    void addMemberType(XSDNode type) throws XSDException {
        if (type.getNodeType() != DATATYPE) {
            resolved = false;
            memberTypes.addElement(type);
        } else if (! ((XSDSimpleType)type).properties.get(6)) {
            if (((XSDSimpleType)type).variety == "union") {
                Vector v = ((XSDSimpleType)type).memberTypes;
                int size = v.size();
                for (int c = 0; c < size; ++c) {
                    addMemberType((XSDNode)v.elementAt(c));
                }
            } else {
                memberTypes.addElement(type);
            }
        } else {
            throw new XSDException();
        }
    }

    /**
     * Requires setDerivation("list") to have run. It rejects an item type that is itself a list or
     * has property bit 5 set.
     */
    void setItemType(XSDSimpleType itemType) throws XSDException {
        if (variety != "list") {
            throw new XSDException();
        }
        if (itemType.variety == "list") {
            throw new XSDException();
        }
        if (! itemType.properties.get(5)) {
            this.itemType = itemType;
        } else {
            throw new XSDException();
        }
    }

    public int getBasicType() {
        return basicType;
    }

    public int getPrimitive() {
        return basicType;
    }

    public boolean isAbstract() {
        return properties.get(7);
    }

    public XSDSimpleType getBase() {
        return baseType;
    }

    /**
     * Allocates the array on first request, so callers never receive null.
     */
    public XSDConstrainingFacet[] getFacets() {
        if (facets == null) {
            facets = new XSDConstrainingFacet[13];
        }
        return facets;
    }

    public String getVariety() {
        return variety;
    }

    public static Hashtable getBuiltInDatatypes() throws XSDException {
        return builtInTypes;
    }

    BitSet getProperties() {
        return properties;
    }

    /**
     * A complex base matches only when it is the complex ur-type. An atomic type checked against a
     * union succeeds if it derives from any member. Otherwise the base chain is walked up from
     * this type. Reaching b on the first step always succeeds; reaching it later fails only when
     * disallowMap bit 2 is set and this type is a restriction.
     */
    boolean isDerivedFrom(XSDNode base, BitSet disallowMap) {
        if (base instanceof XSDComplexType) {
            if (base == XSDComplexType.urType) {
                return true;
            }
            return false;
        }
        XSDSimpleType b = (XSDSimpleType)base;
        int d = 0;
        if (variety == "atomic" && b.variety == "union") {
            int size = b.memberTypes.size();
            for (int c = 0; c < size; ++c) {
                if (isDerivedFrom((XSDSimpleType)b.memberTypes.elementAt(c), disallowMap)) {
                    return true;
                }
            }
            return false;
        }
        XSDSimpleType next;
        for (XSDSimpleType n = this; n != null; n = next) {
            next = n.getBase();
            if (n == b) {
                return d == 0 || ! disallowMap.get(2);
            }
            if (derivedBy == "restriction") {
                d = 1;
            }
            // Stops at the top of the chain or at a type that is its own base, so the walk cannot
            // loop forever.
            if (next == null || n == next) {
                break;
            }
        }
        return false;
    }

    /**
     * Identity and the complex ur-type always match; when restriction is true nothing else does.
     * An atomic type defers to its base, so byte climbs through short, int and up to the
     * primitive, and each level checks identity. A union matches if any member does. isWSChk is
     * not read.
     */
    boolean isSubstitutableFor(XSDNode b, boolean restriction, boolean isWSChk) {
        if (this == b || b == XSDComplexType.urType) {
            return true;
        }
        if (restriction) {
            return false;
        }
        if (variety == "atomic" && baseType != null) {
            return baseType.isSubstitutableFor(b, false, false);
        }
        if (b == XSDSimpleType.urType || b == XSDComplexType.urType) {
            return true;
        }
        if (variety == "union") {
            int s = memberTypes.size();
            for (int c = 0; c < s; ++c) {
                if (((XSDSimpleType)memberTypes.elementAt(c)).isSubstitutableFor(b, false, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * As a particle a simple type occurs exactly once; the two setters below ignore their
     * argument.
     */
    public int getMinOccurs() {
        return 1;
    }

    public int getMaxOccurs() {
        return 1;
    }

    public void setMinOccurs(int a) {
    }

    public void setMaxOccurs(int a) {
    }

    /**
     * Copies the source's facet slots by reference. Both this type and the source must already
     * have facet arrays.
     */
    public void setSource(XSDNode sourceNode) throws XSDException {
        XSDSimpleType st = (XSDSimpleType)sourceNode;
        for (int c = 0; c < 13; ++c) {
            facets[c] = st.facets[c];
        }
    }

    /**
     * Runs without a validator, so the QName, ID and IDREF checks that need one are skipped.
     */
    public void validateValue(String value) throws Exception {
        this.validateValue(value, null);
    }

    /**
     * Returns the type that accepted the value: the first union member to succeed, or this type
     * for list and atomic values. getCanonicalForm uses that result to choose the conversion.
     */
    XSDSimpleType validateValue(String value, XSDValidator validator) throws Exception {
        XSDDataValue dv = null;
        if (variety == "union") {
            int size = memberTypes.size();
            for (int i = 0; i < size; ++i) {
                XSDSimpleType mt = (XSDSimpleType)memberTypes.elementAt(i);
                try {
                    return mt.validateValue(value, validator);
                } catch (Exception e) {
                    continue;
                }
            }
            throw new XSDException(24507, value, name);
        } else if (variety == "list") {
            int listSize = 0;
            if (itemType == null) {
                throw new XSDException(24507, value, name);
            }
            // StringTokenizer splits on whitespace, so "a  b\tc" yields three tokens and a length
            // facet is checked against 3.
            StringTokenizer parser = new StringTokenizer(value);
            while (parser.hasMoreTokens()) {
                String token = parser.nextToken();
                itemType.validateValue(token, validator);
                ++listSize;
            }
            String wsValue = processWS(value);
            if (facets != null) {
                for (int c = 1; c < 13; ++c) {
                    if (facets[c] != null) {
                        // Pattern and enumeration apply to the whole whitespace-processed list
                        // text; every other facet constrains the item count.
                        if (c == 11 || c == 10) {
                            facets[c].validateLexical(wsValue);
                            continue;
                        }
                        facets[c].validateLength(listSize);
                    }
                }
            }
        } else {
            String wsValue = processWS(value);
            if (validator != null) {
                // Reuses the validator's data value object when available rather than allocating
                // one per value.
                dv = validator.getDataValue();
            }
            if (dv != null) {
                dv.setValue(basicType, wsValue);
            } else {
                dv = new XSDDataValue(basicType, wsValue);
            }
            if ((basicType == 18 || basicType == 19) && validator != null) {
                validator.checkQName(wsValue, dv);
            }
            // Slot 0 is skipped because getFacetId never maps to it. Each facet present here is
            // either inherited or set on this type.
            for (int c = 1; c < 13; ++c) {
                if (facets[c] == null) continue;
                facets[c].validateFacet(dv);
            }
            // ID and IDREF are mutually exclusive here; the flags come from the ID and IDREF types
            // built by init and are inherited by types derived from them.
            if (hasFlag(8) && validator != null) {
                validator.checkID(wsValue);
            } else if (hasFlag(16) && validator != null) {
                validator.addIDRef(wsValue);
            }
        }
        return this;
    }

    /**
     * Converts both strings with this type's primitive and compares them. It returns 2 when
     * conversion or comparison throws, so callers must test for 2 before reading the result as an
     * ordering.
     */
    public int compareValues(String value1, String value2) {
        try {
            XSDDataValue dv1 = new XSDDataValue(basicType, value1);
            XSDDataValue dv2 = new XSDDataValue(basicType, value2);
            return dv1.compareTo(dv2);
        } catch (Exception e) {
            return 2;
        }
    }

    /**
     * Returns null when the value is invalid; otherwise the canonical text uses the primitive of
     * the type that accepted it, which matters for unions.
     */
    String getCanonicalForm(String value) {
        String wsValue = processWS(value);
        try {
            XSDSimpleType type = this.validateValue(wsValue, null);
            XSDDataValue dv = new XSDDataValue(type.basicType, wsValue);
            return dv.getCanonicalValue();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only a type with basicType 1 (string) honours its whiteSpace facet: no facet or "preserve"
     * returns the input unchanged. Every other type always collapses. For example, "  a\t\tb \n"
     * becomes "  a  b  " after replacement, "a  b" after trimming, and "a b" after collapsing.
     */
    private String processWS(String value) {
        String wsAction = "collapse";
        if (basicType == 1) {
            if (facets[12] == null) {
                return value;
            }
            wsAction = facets[12].getLexicalValue();
            if (wsAction.equals("preserve")) {
                return value;
            }
        }
        value = value.replace('\t', ' ');
        value = value.replace('\n', ' ');
        value = value.replace('\r', ' ');
        if (wsAction.equals("replace")) {
            return value;
        }
        value = value.trim();
        char[] array = value.toCharArray();
        boolean lastSpace = false;
        int offset = 0;
        // Compacts the array in place; this works because the write offset never passes the read
        // index.
        for (int c = 0; c < value.length(); ++c) {
            if (array[c] == ' ' && lastSpace) continue;
            array[offset++] = array[c];
            lastSpace = array[c] == ' ';
        }
        return new String(array, 0, offset);
    }

    /**
     * Stores a facet for later replay by parseDerivation. Slots 0 to 12 start empty. A second
     * value for the same non-enumeration facet throws XSDException. Enumerations are appended
     * beyond slot 12 because slot 10 itself is never filled, so any number of them can be stored.
     */
    void saveFacet(String name, Object value) throws XSDException {
        if (facetVals == null) {
            facetVals = new Vector(23);
            facetVals.setSize(13);
        }
        int id = XSDSimpleType.getFacetId(name);
        if (id >= 13 || facetVals.elementAt(id) != null) {
            throw new XSDException();
        }
        if (id == 10) {
            facetVals.addElement(value);
        } else {
            facetVals.setElementAt(value, id);
        }
    }

    /**
     * Applies a facet immediately once the type is parsed and resolved, and otherwise defers it.
     * Atomic types look up their row of tfTable, unions accept only enumeration and pattern, and
     * other varieties use uTable. A disallowed facet, or any failure other than XSDException while
     * setting it, becomes XSDException 24504.
     */
    public void setFacet(String name, String value) throws XSDException {
        if (parsed && resolved) {
            boolean valid = false;
            int id = getFacetId(name);
            if (variety == "atomic") {
                valid = tfTable[basicType][id] == 1;
            } else if (variety == "union") {
                valid = id == 10 || id == 11;
            } else {
                valid = uTable[id] == 1;
            }
            if (! valid) {
                throw new XSDException(24504, value, this.name, name);
            }
            try {
                this.setFacet(id, value);
            } catch (XSDException e) {
                throw e;
            } catch (Exception e) {
                throw new XSDException(24504, value, this.name, name);
            }
        } else {
            this.saveFacet(name, value);
        }
    }

    public XSDAnnotation getEnumAnnotation(String value) {
        if (enumAnnotations != null) {
            return (XSDAnnotation)enumAnnotations.get(value);
        }
        return null;
    }

    /**
     * The annotation is recorded under the value even when the facet itself is deferred. For QName
     * and NOTATION values, the prefix is resolved against the element's in-scope namespaces so the
     * value compares by namespace and local name.
     */
    void setEnumeration(XMLElement value, XSDAnnotation a) throws XSDException {
        String s = value.getAttribute("value");
        if (a != null) {
            if (enumAnnotations == null) {
                enumAnnotations = new HashMap(20);
            }
            enumAnnotations.put(s, a);
        }
        if (parsed && resolved) {
            // The first enumeration declared on this type moves the inherited list into enumFacet
            // and starts an empty list, so values restrict the base's values instead of adding to
            // them.
            if (! isNewFacet[10]) {
                if (facets[10] != null) {
                    enumFacet = facets[10];
                    facets[10] = null;
                }
                isNewFacet[10] = true;
            }
            XSDDataValue dv = new XSDDataValue(basicType, s);
            if (basicType == 18 || basicType == 19) {
                String prefix = XMLUtil.getPrefix(s);
                String ns = value.resolveNamespacePrefix(prefix == "" ? "#default" : prefix);
                dv.setQNameValue(s, ns, XMLUtil.getLocalName(s));
            }
            // A value not included by the inherited enumeration is dropped without error.
            if (enumFacet != null && ! enumFacet.includeEnum(dv)) {
                return;
            }
            if (facets[10] == null) {
                facets[10] = new XSDConstrainingFacet(10);
                facets[10].lexical = s;
            }
            facets[10].addEnumeration(dv);
        } else {
            this.saveFacet("enumeration", value);
        }
    }

    /**
     * Applies a facet, bypassing the permission tables; init relies on this. A second value for
     * the same non-enumeration facet on this type throws, as does any change to a fixed facet. For
     * most bounds, when the existing facet's compareTo result says it should stay, the call
     * returns and keeps it. The maxExclusive, length and maxLength cases throw instead.
     */
    private void setFacet(int id, String value) throws Exception {
        if (isNewFacet[id] && id != 10) {
            throw new XSDException(24504, sFacets[id], sFacets[id]);
        }
        if (facets[id] != null && facets[id].isFixed) {
            throw new XSDException(24504, sFacets[id], sFacets[id]);
        }
        XSDConstrainingFacet newFacet = new XSDConstrainingFacet(id);
        newFacet.setValue(value, basicType);
        switch (id) {
        case 1: {
            if (facets[id] != null && facets[id].compareTo(newFacet) >= 0) {
                return;
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 2: {
            if (facets[id] != null && facets[id].compareTo(newFacet) >= 0) {
                return;
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 3: {
            if (facets[id] != null && facets[id].compareTo(newFacet) <= 0) {
                return;
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 4: {
            if (facets[id] != null && facets[id].compareTo(newFacet) <= 0) {
                throw new XSDException(24504, sFacets[id], sFacets[id]);
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 5: {
            if (facets[id] != null && newFacet.compareTo(facets[id]) >= 0) {
                return;
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 6: {
            if (facets[id] != null && newFacet.compareTo(facets[id]) >= 0) {
                return;
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 7: {
            if (facets[id] != null && facets[id].compareTo(newFacet) != 0) {
                throw new XSDException(24504, sFacets[id], sFacets[id]);
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 8: {
            if (facets[id] != null && facets[id].compareTo(newFacet) <= 0) {
                throw new XSDException(24504, sFacets[id], sFacets[id]);
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 9: {
            if (facets[id] != null && facets[id].compareTo(newFacet) >= 0) {
                return;
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 10: {
            // The same inheritance hand-off as in setEnumeration: the first value on this type
            // swaps out the inherited enumeration list.
            if (! isNewFacet[id]) {
                if (facets[id] != null) {
                    enumFacet = facets[id];
                    facets[id] = null;
                }
                isNewFacet[id] = true;
            }
            XSDDataValue dv = new XSDDataValue(basicType, value);
            if (enumFacet != null && ! enumFacet.includeEnum(dv)) {
                return;
            }
            if (facets[id] == null) {
                facets[id] = newFacet;
            } else {
                facets[id].addEnumeration(dv);
            }
            return;
        }
        case 11: {
            // The first pattern on this type absorbs the inherited pattern into the new facet, so
            // both must match. A second pattern on the same type never gets here, because the
            // isNewFacet check at the top throws.
            if (! isNewFacet[id]) {
                if (facets[id] != null) {
                    newFacet.mergePattern(facets[id]);
                }
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        case 12: {
            // Only string types, or types whose base is urType, may set whiteSpace to something
            // other than "collapse".
            if (basicType != 1 && baseType != XSDSimpleType.urType && ! value.equals("collapse")) {
                throw new XSDException();
            }
            facets[id] = newFacet;
            isNewFacet[id] = true;
            break;
        }
        }
    }

    /**
     * Names are matched by reference against the interface constants and literals. The precision
     * and totalDigits names share id 5, and scale and fractionDigits share id 6. An unknown name
     * throws XSDException.
     */
    public static int getFacetId(String name) throws XSDException {
        if (name == XSDTypeConstants.MININCLUSIVE) {
            return 1;
        }
        if (name == XSDTypeConstants.MINEXCLUSIVE) {
            return 2;
        }
        if (name == XSDTypeConstants.MAXINCLUSIVE) {
            return 3;
        }
        if (name == XSDTypeConstants.MAXEXCLUSIVE) {
            return 4;
        }
        if (name == "precision") {
            return 5;
        }
        if (name == "scale") {
            return 6;
        }
        if (name == XSDTypeConstants.TOTAL_DIGITS) {
            return 5;
        }
        if (name == XSDTypeConstants.FRACTION_DIGITS) {
            return 6;
        }
        if (name == XSDTypeConstants.LENGTH) {
            return 7;
        }
        if (name == XSDTypeConstants.MAXLENGTH) {
            return 8;
        }
        if (name == XSDTypeConstants.MINLENGTH) {
            return 9;
        }
        if (name == XSDTypeConstants.ENUMERATION) {
            return 10;
        }
        if (name == XSDTypeConstants.PATTERN) {
            return 11;
        }
        if (name == XSDTypeConstants.WHITESPACE) {
            return 12;
        }
        throw new XSDException(24000, "05");
    }

    /**
     * Prints the type as pseudo-XML to standard output, one line per facet present, with each
     * facet's name taken from sFacets.
     */
    void print(int indent) {
        printSTag(indent);
        if (isAbstract()) {
            System.out.println(indent(indent) + "abstract = true");
        } else {
            System.out.println(indent(indent) + "abstract = false");
        }
        if (variety != "#undef") {
            System.out.println(indent(indent) + "variety = " + variety);
        }
        this.printSTagEnd(indent);
        if (facets != null) {
            for (int c = 0; c < 13; ++c) {
                if (facets[c] == null) continue;
                System.out.print(indent(indent + 3));
                System.out.print("<" + sFacets[c] + " ");
                System.out.println("value = " + facets[c].print() + "/>");
            }
        }
        this.printETag(indent);
    }

    /**
     * Builds the permission tables and then the primitives, storing each in both primitiveTypes
     * (at its basicType index) and builtInTypes. Derived types follow, each fetched from the table
     * by its base's name, so a base must be registered before anything derives from it. For
     * example, integer precedes nonPositiveInteger, which precedes negativeInteger.
     */
    static void init(Hashtable builtInTypes) throws XSDException {
        uTable = new byte[]{ 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 0 };
        tfTable = new byte[][]{ { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 } };
        XSDSimpleType stringType;
        XSDSimpleType anySimpleType = (urType = new XSDSimpleType(0, XSDTypeConstants.ANY_SIMPLE));
        primitiveTypes[0] = anySimpleType;
        builtInTypes.put(XSDTypeConstants.ANY_SIMPLE, anySimpleType);
        stringType = (primitiveTypes[1] = new XSDSimpleType(1, XSDTypeConstants.STRING));
        stringType.setFlag(2);
        builtInTypes.put(XSDTypeConstants.STRING, stringType);
        builtInTypes.put(XSDTypeConstants.BOOLEAN, primitiveTypes[2] = new XSDSimpleType(2, XSDTypeConstants.BOOLEAN));
        XSDSimpleType floatType = new XSDSimpleType(3, XSDTypeConstants.FLOAT);
        floatType.setFlag(2);
        floatType.setFlag(1);
        builtInTypes.put(XSDTypeConstants.FLOAT, primitiveTypes[3] = floatType);
        XSDSimpleType doubleType = new XSDSimpleType(4, XSDTypeConstants.DOUBLE);
        doubleType.setFlag(2);
        doubleType.setFlag(1);
        builtInTypes.put(XSDTypeConstants.DOUBLE, primitiveTypes[4] = doubleType);
        XSDSimpleType decimalType = new XSDSimpleType(5, XSDTypeConstants.DECIMAL);
        decimalType.setFlag(2);
        decimalType.setFlag(1);
        builtInTypes.put(XSDTypeConstants.DECIMAL, primitiveTypes[5] = decimalType);
        builtInTypes.put(XSDTypeConstants.DURATION, primitiveTypes[6] = new XSDSimpleType(6, XSDTypeConstants.DURATION));
        XSDSimpleType dateTimeType = new XSDSimpleType(7, XSDTypeConstants.DATE_TIME);
        dateTimeType.setFlag(2);
        builtInTypes.put(XSDTypeConstants.DATE_TIME, primitiveTypes[7] = dateTimeType);
        XSDSimpleType timeType = new XSDSimpleType(8, XSDTypeConstants.TIME);
        timeType.setFlag(2);
        builtInTypes.put(XSDTypeConstants.TIME, primitiveTypes[8] = timeType);
        XSDSimpleType dateType = new XSDSimpleType(9, XSDTypeConstants.DATE);
        dateType.setFlag(2);
        builtInTypes.put(XSDTypeConstants.DATE, primitiveTypes[9] = dateType);
        XSDSimpleType gyearMonthType = new XSDSimpleType(10, XSDTypeConstants.GYEAR_MONTH);
        gyearMonthType.setFlag(2);
        builtInTypes.put(XSDTypeConstants.GYEAR_MONTH, primitiveTypes[10] = gyearMonthType);
        XSDSimpleType gyearType = new XSDSimpleType(11, XSDTypeConstants.GYEAR);
        gyearType.setFlag(2);
        builtInTypes.put(XSDTypeConstants.GYEAR, primitiveTypes[11] = gyearType);
        // gMonthDay and gDay are built before gMonth, but each still lands at the slot matching
        // its basicType.
        XSDSimpleType gmonthDayType = new XSDSimpleType(13, XSDTypeConstants.GMONTH_DAY);
        gmonthDayType.setFlag(2);
        builtInTypes.put(XSDTypeConstants.GMONTH_DAY, primitiveTypes[13] = gmonthDayType);
        XSDSimpleType gdayType = new XSDSimpleType(14, XSDTypeConstants.GDAY);
        gdayType.setFlag(2);
        builtInTypes.put(XSDTypeConstants.GDAY, primitiveTypes[14] = gdayType);
        XSDSimpleType gmonthType = new XSDSimpleType(12, XSDTypeConstants.GMONTH);
        gmonthType.setFlag(2);
        builtInTypes.put(XSDTypeConstants.GMONTH, primitiveTypes[12] = gmonthType);
        builtInTypes.put(XSDTypeConstants.HEX_BINARY, primitiveTypes[15] = new XSDSimpleType(15, XSDTypeConstants.HEX_BINARY));
        builtInTypes.put(XSDTypeConstants.BASE64_BINARY, primitiveTypes[16] = new XSDSimpleType(16, XSDTypeConstants.BASE64_BINARY));
        builtInTypes.put(XSDTypeConstants.ANY_URI, primitiveTypes[17] = new XSDSimpleType(17, XSDTypeConstants.ANY_URI));
        builtInTypes.put(XSDTypeConstants.QNAME, primitiveTypes[18] = new XSDSimpleType(18, XSDTypeConstants.QNAME));
        builtInTypes.put(XSDTypeConstants.SNOTATION, primitiveTypes[19] = new XSDSimpleType(19, XSDTypeConstants.SNOTATION));
        XSDSimpleType normalizedStringType = null;
        XSDSimpleType tokenType = null;
        XSDSimpleType languageType = null;
        XSDSimpleType nmtokenType = null;
        XSDSimpleType nameType = null;
        XSDSimpleType ncnameType = null;
        XSDSimpleType idType = null;
        XSDSimpleType idrefType = null;
        XSDSimpleType entityType = null;
        XSDSimpleType integerType = null;
        XSDSimpleType nonPositiveIntegerType = null;
        XSDSimpleType negativeIntegerType = null;
        XSDSimpleType longType = null;
        XSDSimpleType intType = null;
        XSDSimpleType shortType = null;
        XSDSimpleType byteType = null;
        XSDSimpleType nonNegativeIntegerType = null;
        XSDSimpleType unsignedLongType = null;
        XSDSimpleType positiveIntegerType = null;
        XSDSimpleType unsignedIntType = null;
        XSDSimpleType unsignedShortType = null;
        XSDSimpleType unsignedByteType = null;
        XSDSimpleType nmtokensType = null;
        XSDSimpleType idrefsType = null;
        XSDSimpleType entitiesType = null;
        try {
            normalizedStringType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get(XSDTypeConstants.STRING), "normalizedString", "restriction");
            builtInTypes.put("normalizedString", normalizedStringType);
            tokenType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("normalizedString"), "token", "restriction");
            builtInTypes.put("token", tokenType);
            languageType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("token"), "language", "restriction");
            // setFacet(int, String) is used here so the permission tables are not consulted; 11 is
            // the pattern facet id.
            languageType.setFacet(11, "([a-zA-Z]{2}|[iI]-[a-zA-Z]+|[xX]-[a-zA-Z]+)(-[a-zA-Z]+)*");
            builtInTypes.put("language", languageType);
            nmtokenType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("token"), "NMTOKEN", "restriction");
            nmtokenType.setFacet(11, "\\c+");
            builtInTypes.put("NMTOKEN", nmtokenType);
            nameType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("token"), "Name", "restriction");
            nameType.setFacet(11, "\\i\\c*");
            builtInTypes.put("Name", nameType);
            integerType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get(XSDTypeConstants.DECIMAL), "integer", "restriction");
            integerType.setFlag(32);
            // Flag 32 and a fractionDigits value of "0" (id 6) mark integer. Every type restricted
            // from it inherits both through setBaseType.
            integerType.setFacet(6, "0");
            builtInTypes.put("integer", integerType);
            ncnameType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("Name"), "NCName", "restriction");
            ncnameType.setFacet(11, "[\\i-[:]][\\c-[:]]*");
            builtInTypes.put("NCName", ncnameType);
            idType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("NCName"), "ID", "restriction");
            idType.setFlag(8);
            builtInTypes.put("ID", idType);
            idrefType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("NCName"), "IDREF", "restriction");
            builtInTypes.put("IDREF", idrefType);
            idrefType.setFlag(16);
            entityType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("NCName"), "ENTITY", "restriction");
            builtInTypes.put("ENTITY", entityType);
            nonPositiveIntegerType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("integer"), "nonPositiveInteger", "restriction");
            nonPositiveIntegerType.setFacet(3, "0");
            builtInTypes.put("nonPositiveInteger", nonPositiveIntegerType);
            longType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("integer"), "long", "restriction");
            // Numeric ranges use minInclusive (id 1) and maxInclusive (id 3). Each narrower type
            // inherits its parent's bounds, and setFacet's comparison decides whether the new
            // bound replaces the inherited one.
            longType.setFacet(1, "-9223372036854775808");
            longType.setFacet(3, "9223372036854775807");
            builtInTypes.put("long", longType);
            nonNegativeIntegerType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("integer"), "nonNegativeInteger", "restriction");
            nonNegativeIntegerType.setFacet(1, "0");
            builtInTypes.put("nonNegativeInteger", nonNegativeIntegerType);
            negativeIntegerType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("nonPositiveInteger"), "negativeInteger", "restriction");
            negativeIntegerType.setFacet(3, "-1");
            builtInTypes.put("negativeInteger", negativeIntegerType);
            intType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("long"), "int", "restriction");
            intType.setFacet(1, "-2147483648");
            intType.setFacet(3, "2147483647");
            builtInTypes.put("int", intType);
            shortType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("int"), "short", "restriction");
            shortType.setFacet(1, "-32768");
            shortType.setFacet(3, "32767");
            builtInTypes.put("short", shortType);
            byteType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("short"), "byte", "restriction");
            byteType.setFacet(1, "-128");
            byteType.setFacet(3, "127");
            builtInTypes.put("byte", byteType);
            // Rereads nonNegativeInteger from the table so that both unsignedLong and
            // positiveInteger derive from the registered instance.
            unsignedLongType = nonNegativeIntegerType = (XSDSimpleType)builtInTypes.get("nonNegativeInteger");
            unsignedLongType = XSDSimpleType.derivedFrom(unsignedLongType, "unsignedLong", "restriction");
            unsignedLongType.setFacet(3, "18446744073709551615");
            builtInTypes.put("unsignedLong", unsignedLongType);
            positiveIntegerType = XSDSimpleType.derivedFrom(nonNegativeIntegerType, "positiveInteger", "restriction");
            positiveIntegerType.setFacet(1, "1");
            builtInTypes.put("positiveInteger", positiveIntegerType);
            unsignedIntType = (XSDSimpleType)builtInTypes.get("unsignedLong");
            unsignedIntType = XSDSimpleType.derivedFrom(unsignedIntType, "unsignedInt", "restriction");
            unsignedIntType.setFacet(3, "4294967295");
            builtInTypes.put("unsignedInt", unsignedIntType);
            unsignedShortType = (XSDSimpleType)builtInTypes.get("unsignedInt");
            unsignedShortType = XSDSimpleType.derivedFrom(unsignedShortType, "unsignedShort", "restriction");
            unsignedShortType.setFacet(3, "65535");
            builtInTypes.put("unsignedShort", unsignedShortType);
            unsignedByteType = (XSDSimpleType)builtInTypes.get("unsignedShort");
            unsignedByteType = XSDSimpleType.derivedFrom(unsignedByteType, "unsignedByte", "restriction");
            unsignedByteType.setFacet(3, "255");
            builtInTypes.put("unsignedByte", unsignedByteType);
            // The three list types take their item type from the registered NMTOKEN, IDREF and
            // ENTITY; setItemType checks their variety and property bit 5.
            nmtokensType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("NMTOKEN"), "NMTOKENS", "list");
            builtInTypes.put("NMTOKENS", nmtokensType);
            idrefsType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("IDREF"), "IDREFS", "list");
            builtInTypes.put("IDREFS", idrefsType);
            entitiesType = XSDSimpleType.derivedFrom((XSDSimpleType)builtInTypes.get("ENTITY"), "ENTITIES", "list");
            builtInTypes.put("ENTITIES", entitiesType);
        } catch (XSDException e) {
            throw e;
        } catch (Exception e2) {
            // Any non-schema failure during setup becomes XSDException 24000, "08".
            throw new XSDException(24000, "08");
        }
    }

    /**
     * Requires a letter or underscore first. Each later character must be a Unicode identifier
     * part or one of '.', '_', '?' and '-', and must not be ':'. "a:b" fails and an empty name
     * fails.
     */
    static boolean isNCName(String name) {
        if (name.equals("")) {
            return false;
        }
        char c = name.charAt(0);
        if (! Character.isLetter(c) && c != '_') {
            return false;
        }
        int s = name.length();
        for (int cnt = 1; cnt < s; ++cnt) {
            c = name.charAt(cnt);
            if (c != ':' && (Character.isUnicodeIdentifierPart(c) || c == '.' || c == '_' || c == '?' || c == '-')) continue;
            return false;
        }
        return true;
    }

    /**
     * Rejects control characters, characters at or above 0x7F, space, angle brackets, quotes,
     * square and curly brackets, backslash, caret and vertical bar, and any second '#'. For
     * example "a#b#c" fails at the second '#'. An empty name passes.
     */
    public static boolean isURI(String name) {
        boolean pd = false;
        int s = name.length();
        for (int cnt = 0; cnt < s; ++cnt) {
            char c = name.charAt(cnt);
            if (c < ' ' || c >= '\u007f') {
                return false;
            }
            switch (c) {
            case 32: 
            case 60: 
            case 62: {
                return false;
            }
            case 34: 
            case 39: 
            case 91: 
            case 92: 
            case 93: 
            case 94: 
            case 123: 
            case 124: 
            case 125: {
                return false;
            }
            // The first '#' only sets pd; without a break, control falls to the end of the switch
            // and the scan goes on.
            case 35: {
                if (pd) {
                    return false;
                }
                pd = true;
            }
            }
        }
        return true;
    }

    static {
        // Runs init once when the class loads. An XSDException from init is caught and not
        // rethrown, so loading finishes with whatever entries init had already added.
        try {
            builtInTypes = new Hashtable();
            primitiveTypes = new XSDSimpleType[20];
            XSDSimpleType.init(builtInTypes);
        } catch (XSDException e) {
        }
    }
}
