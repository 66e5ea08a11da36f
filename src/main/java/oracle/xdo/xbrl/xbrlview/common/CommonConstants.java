/*
 * Shared string constants for XBRL processing. They cover the namespace URIs for XML Schema,
 * XLink, XML and the XBRL 2.0 and 2.1 instance, linkbase and XLink namespaces. They also hold the
 * local names of schema and linkbase elements and attributes, the version labels and the names of
 * the link root elements. The class has no methods or state; each member is a public static final
 * String, so its value is compiled into any code that reads it. Many names share a value, so a
 * bare local name does not tell which vocabulary it came from.
 */
package oracle.xdo.xbrl.xbrlview.common;

/**
 * This class contains the list of constants which are shared
 * accross different classes:
 * namespaces, node names and attribute names.
 */

public class
      CommonConstants
{
      public static final String XMLSCHEMA_SCHEMA_HREF
                  = "http://www.w3.org/2001/XMLSchema";
      public static final String XMLSCHEMA_NS_HREF
                  = "http://www.w3.org/2000/xmlns";
      /**
       * The 2.0 and 2.1 groups differ in the year path segment, 2001 versus 2003, and the linkbase
       * namespaces also differ in their final path; XBRLUtils compares attribute values against
       * these same two instance URIs to set its version flags.
       */
      public static final String XBRLI_NAMESPACE_URI_20
                  = "http://www.xbrl.org/2001/instance";
      public static final String LINK_NAMESPACE_URI_20
                  = "http://www.xbrl.org/2001/XLink/xbrllinkbase";
      public static final String XL_NAMESPACE_URI_20
                  = "http://www.xbrl.org/2001/XLink";
      public static final String XBRLI_NAMESPACE_URI_21
                  = "http://www.xbrl.org/2003/instance";
      public static final String LINK_NAMESPACE_URI_21
                  = "http://www.xbrl.org/2003/linkbase";
      public static final String XL_NAMESPACE_URI_21
                  = "http://www.xbrl.org/2003/XLink";
      public static final String XLINK_NAMESPACE_URI
                  = "http://www.w3.org/1999/xlink";
      public static final String XML_NAMESPACE_URI
                  = "http://www.w3.org/XML/1998/namespace";
      public static final String XSI_NAMESPACE_URI
                  = "http://www.w3c.org/2001/XMLSchema-instance";
      /**
       * Holds the same value as XML_NAMESPACE_URI, the namespace of xml: prefixed attributes such
       * as xml:base and xml:lang.
       */
      public static final String XMLSCHEMA_XMLNS_HREF
                  = "http://www.w3.org/XML/1998/namespace";
      /**
       * Local names used in roleType and arcroleType definitions; they carry no namespace, so code
       * that matches them must check the namespace itself wherever names repeat.
       */
      public static final String LINK_ATTR_ROLE_URI = "roleURI";
      public static final String LINK_ATTR_ID = "id";
      public static final String LINK_ATTR_DEFINITION = "definition";
      public static final String LINK_ATTR_USEDON = "usedOn";
      public static final String LINK_ATTR_ARCROLE_URI = "arcroleURI";
      public static final String LINK_ATTR_CYCLES_ALLOWED = "cyclesAllowed";
      public static final String LINK_ELMT_ROLE_TYPE = "roleType";
      public static final String LINK_ELMT_ARCROLE_TYPE = "arcroleType";
      public static final String LINK_ELMT_LINKBASE_REF = "linkbaseRef";
      /**
       * SCHEMA_ATTR_ID and SCHEMA_ATTR_TYPE hold the same strings as LINK_ATTR_ID and
       * XLINK_ATTR_TYPE, and SCHEMA_ATTR_NAMESPACE equals SCHEMA_IMPORT_ATTR_NS, so an equal
       * string alone does not identify the attribute.
       */
      public static final String SCHEMA_ATTR_SUB_GROUP = "substitutionGroup";
      public static final String SCHEMA_ATTR_BASE = "base";
      public static final String SCHEMA_ATTR_TAREGETNS = "targetNamespace";
      public static final String SCHEMA_ATTR_ID = "id";
      public static final String SCHEMA_ATTR_NAME = "name";
      public static final String SCHEMA_ATTR_TYPE = "type";
      public static final String SCHEMA_ATTR_NILLABLE = "nillable";
      public static final String SCHEMA_ATTR_NAMESPACE = "namespace";
      /**
       * Attributes that XBRL places on concept declarations in a taxonomy schema.
       */
      public static final String XBRLI_ATTR_BALANCE = "balance";
      public static final String XBRLI_ATTR_PERIOD_TYPE = "periodType";
      /**
       * XLink attribute local names; each one from type through order is repeated with the same
       * value in the CT_ group below, so either constant yields the same string.
       */
      public static final String XLINK_ATTR_TYPE = "type";
      public static final String XLINK_ATTR_HREF = "href";
      public static final String XLINK_ATTR_ROLE = "role";
      public static final String XLINK_ATTR_ARCROLE = "arcrole";
      public static final String XLINK_ATTR_ACTUATE = "actuate";
      public static final String XLINK_ATTR_LABEL = "label";
      public static final String XLINK_ATTR_LANG = "lang";
      public static final String XLINK_ATTR_PART = "part";
      public static final String XLINK_ATTR_SHOW = "show";
      public static final String XLINK_ATTR_FROM = "from";
      public static final String XLINK_ATTR_TO = "to";
      public static final String XLINK_ATTR_TITLE = "title";
      public static final String XLINK_ATTR_VALUE = "value";
      public static final String XLINK_ATTR_USE = "use";
      public static final String XLINK_ATTR_PRIORITY = "priority";
      public static final String XLINK_ATTR_WEIGHT = "weight";
      public static final String XLINK_ATTR_ORDER = "order";
      public static final String CT_XLINK_ATTR_TYPE = "type";
      public static final String CT_XLINK_ATTR_HREF = "href";
      public static final String CT_XLINK_ATTR_ROLE = "role";
      public static final String CT_XLINK_ATTR_ARCROLE = "arcrole";
      public static final String CT_XLINK_ATTR_ACTUATE = "actuate";
      public static final String CT_XLINK_ATTR_LABEL = "label";
      public static final String CT_XLINK_ATTR_LANG = "lang";
      public static final String CT_XLINK_ATTR_PART = "part";
      public static final String CT_XLINK_ATTR_SHOW = "show";
      public static final String CT_XLINK_ATTR_FROM = "from";
      public static final String CT_XLINK_ATTR_TO = "to";
      public static final String CT_XLINK_ATTR_TITLE = "title";
      public static final String CT_XLINK_ATTR_VALUE = "value";
      public static final String CT_XLINK_ATTR_USE = "use";
      public static final String CT_XLINK_ATTR_PRIORITY = "priority";
      public static final String CT_XLINK_ATTR_WEIGHT = "weight";
      public static final String CT_XLINK_ATTR_ORDER = "order";
      public static final String CT_XLINK_ATTR_ID = "id";
      public static final String CT_XLINK_ATTR_ROLE_URI = "roleURI";
      public static final String CT_XLINK_ATTR_ARCROLE_URI = "arcroleURI";
      /**
       * Local names of linkbase elements: the linkbase root, locators, resources and the arc
       * element of each standard link type; CT_SCHEMA_LOCATION equals SCHEMA_IMPORT_ATTR_LOCATION.
       */
      public static final String CT_SCHEMA_LINKBASE = "linkbase";
      public static final String CT_SCHEMA_LOCATION = "schemaLocation";
      public static final String CT_SCHEMA_LOC = "loc";
      public static final String CT_SCHEMA_FOOTNOTE = "footnote";
      public static final String CT_SCHEMA_FOOTNOTE_ARC = "footnoteArc";
      public static final String CT_SCHEMA_PRESENTATION_ARC = "presentationArc";
      public static final String CT_SCHEMA_DEFINITION_ARC = "definitionArc";
      public static final String CT_SCHEMA_LABEL_ARC = "labelArc";
      public static final String CT_SCHEMA_REFERENCE_ARC = "referenceArc";
      public static final String CT_SCHEMA_ARC = "arc";
      public static final String CT_SCHEMA_LABEL = "label";
      public static final String CT_SCHEMA_REFERENCE = "reference";
      public static final String CT_SCHEMA_CALCULATION_ARC = "calculationArc";
      /**
       * Same string as LINKBASE_ATTR_XML_BASE and SCHEMA_ATTR_BASE; which attribute it denotes
       * depends on the namespace checked alongside it.
       */
      public static final String XLINK_ATTR_BASE          = "base";

      public static final String SCHEMA_NODE_APPINFO      = "appinfo";
      public static final String SCHEMA_IMPORT_ATTR_NS    = "namespace";
      public static final String SCHEMA_IMPORT_ATTR_LOCATION = "schemaLocation";

      public static final String LINKBASE_ROLE_REF        = "roleRef";
      public static final String LINKBASE_ARCROLE_REF     = "arcroleRef";
      /**
       * xml:base attribute of a linkbase file
       */
      public static final String LINKBASE_ATTR_XML_BASE   = "base";

      /**
       * for version identifications
       */
      public static final String SPEC20 = "2.0";
      /**
       * Version labels are short strings, distinct from the namespace URIs above, so a version
       * value must be compared with these and a namespace with the URI constants.
       */
      public static final String SPEC21 = "2.1";
      // root element names of link types
      public static final String ROOT_PRESENTATION_LINK = "presentationLink";
      /**
       * One extended link element name per standard link type, each pairing with an arc constant
       * above: presentationLink with presentationArc, calculationLink with calculationArc, and so
       * on.
       */
      public static final String ROOT_CALCULATION_LINK = "calculationLink";
      public static final String ROOT_LABEL_LINK = "labelLink";
      public static final String ROOT_DEFINITION_LINK = "definitionLink";
      public static final String ROOT_REFERENCE_LINK = "referenceLink";

}
