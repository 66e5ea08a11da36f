/*
 * Supplies the tag and attribute names, fixed header blocks and text escaping that
 * ProfileDefinition uses to write a profile as XML. A full export needs a set order of calls:
 * writeXMLHeader, writeWRQHeader, writeDTDProfile and writeWSMVersion before the Profile element,
 * then writeWSMClose after it, so that the HWM root element opened by writeWSMVersion is closed at
 * the end. Each header is an array of lines, and writeBytes sends them to any OutputStream with a
 * CRLF after every line. stringToXML escapes free text, such as names, descriptions and
 * categories, before it is placed inside attribute values or element bodies.
 */
package oracle.oats.datasources;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This is a serialization helper object for ProfileDefinition objects.
 * The API for serializing a ProfileDefinition object can be found in
 * ProfileDefinition.
 * 
 */
public class ProfileSerializer {
	
	/**
	 * HWM is the root element of an export. Its three attribute names match the required author,
	 * description and version attributes in the DTD and the literal values in m_sWSMVersion.
	 */
	public static final String TAG_HWM = "HWM";
	public static final String TAG_HWM_ATTR_AUTHOR = "author";
	public static final String TAG_HWM_ATTR_DESCRIPTION = "description";
	public static final String TAG_HWM_ATTR_VERSION = "version";
    /**
     * These attribute names are shared by several elements. ProfileDefinition writes name and
     * category on the Profile element.
     */
    public static final String TAG_ATTR_NAME = "name";
    public static final String TAG_ATTR_STAMP = "stamp";
    public static final String TAG_ATTR_CATEGORY = "category";
    
    /**
     * Profile and its attribute names must match the Profile ATTLIST in m_sDTDProfile. Renaming a
     * constant here without changing the DTD text makes the exported document disagree with its
     * own DTD.
     */
    public static final String TAG_PROFILE = "Profile";
	public static final String TAG_PROFILE_ATTR_DESCRIPTION = "description";
	public static final String TAG_PROFILE_ATTR_PRIORITY = "priority";
	public static final String TAG_PROFILE_ATTR_PREF = "pref";
	public static final String TAG_PROFILE_ATTR_UI_CLASS = "uiClass";
	
	/**
	 * In ProfileDefinition output, each member name is written as a MetricItem wrapped in its own
	 * MetricConfig.
	 */
	public static final String TAG_METRIC_CONFIG = "MetricConfig";
	
	/**
	 * MetricItem is also a top-level element under HWM, and these attribute names match its
	 * ATTLIST in the DTD.
	 */
	public static final String TAG_METRIC_ITEM = "MetricItem";
	public static final String TAG_METRIC_ITEM_ATTR_CLASSNAME = "classname";
	public static final String TAG_METRIC_ITEM_ATTR_GROUPNAME = "groupname";
	public static final String TAG_METRIC_ITEM_ATTR_DESCRIPTION = "description";
	public static final String TAG_METRIC_ITEM_ATTR_TYPE = "type";
	public static final String TAG_METRIC_ITEM_ATTR_UNITMEASURE = "unitmeasure";
	public static final String TAG_METRIC_ITEM_ATTR_ITEMDATATYPE ="itemdatatype";
    public static final String TAG_METRIC_ITEM_ATTR_REPORTTYPEID ="reporttypeid";
    
    public static final String TAG_PROPERTY = "Property";
	public static final String TAG_PROPERTY_ATTR_VALUE = "value";
	
	public static final String TAG_METRIC_LINK = "MetricLink";
	public static final String TAG_METRIC_LINK_ATTR_LINK = "Link";
	public static final String TAG_METRIC_LINK_ATTR_ROLLOVER = "Rollover";
	public static final String TAG_METRIC_LINK_ATTR_NEWBROWSER = "NewBrowser";
	
	/**
	 * These names follow the MetricAlert ATTLIST character for character, including its mixed case
	 * and the short forms ResetCt, RP and GSRP.
	 */
	public static final String TAG_METRIC_ALERT = "MetricAlert"; 
	public static final String TAG_METRIC_ALERT_ATTR_NAME = "Name";
	public static final String TAG_METRIC_ALERT_ATTR_ALERTTYPE = "AlertType";
	public static final String TAG_METRIC_ALERT_ATTR_THRESHOLD = "Threshold";
	public static final String TAG_METRIC_ALERT_ATTR_STATE = "State";
	public static final String TAG_METRIC_ALERT_ATTR_RP = "RP";
	public static final String TAG_METRIC_ALERT_ATTR_GSRP = "GSRP";
	public static final String TAG_METRIC_ALERT_ATTR_THCOUNT = "ThCount";
	public static final String TAG_METRIC_ALERT_ATTR_THSECOND = "ThSecond";
	public static final String TAG_METRIC_ALERT_ATTR_PATTERN = "Pattern";
	public static final String TAG_METRIC_ALERT_ATTR_EVSOURCE = "EvSource";
	public static final String TAG_METRIC_ALERT_ATTR_EVID = "EvID";
	public static final String TAG_METRIC_ALERT_ATTR_EVTYPE = "EvType";
	public static final String TAG_METRIC_ALERT_ATTR_RESETCOUNT = "ResetCt";
	public static final String TAG_METRIC_ALERT_ATTR_AGGTYPE = "AggregationType";
	public static final String TAG_METRIC_ALERT_ATTR_AGGVALUE = "AggregationValue";
	
	public static final String TAG_ITEM_AGENT = "ItemAgent";
	
	public static final String TAG_ENTITY_TYPE = "EntityType";
	
   public static final String TAG_ENTITY = "Entity";
   public static final String TAG_ENTITY_ATTR_TYPE = "type";
   public static final String TAG_ENTITY_ATTR_CLASSNAME = "classname";
   public static final String TAG_ENTITY_ATTR_PARENTENTITY = "parententity";
   
   /**
    * Despite the METRIC_ITEM prefix, ProfileDefinition also writes hidden, modifiable and
    * deletable on the Profile element. The DTD lists them only for MetricItem and Discovery.
    */
   public static final String TAG_METRIC_ITEM_ATTR_HIDDEN = "hidden";
   public static final String TAG_METRIC_ITEM_ATTR_MODIFIABLE = "modifiable";
   public static final String TAG_METRIC_ITEM_ATTR_DELETABLE = "deletable";
   public static final String TAG_ATTR_SIMILAR_DISCOVERY = "similarDiscovery";
   
   /**
    * Discovery is declared in the DTD as a sibling of Profile and MetricItem under HWM.
    */
   public static final String TAG_DISCOVERY = "Discovery";
   
	/** 
     * Line terminator appended to each header line
     */
	private static final String sCRLF = "\r\n";
	 
	/** 
     * XML Header
     */
	private static final String m_sXMLHeader[] = {
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
		""};
	
	/**
	 * WRQ Header
	 */
	private static final String m_sWRQHeader[] = {
            "", 
            "<!--",
            "     e-Load",
            "     Copyright (c) 1999-2008 e-Load",
            "     All rights reserved.", 
            "", 
            "     e-Load", 
            "     Profile Export File", 
            "-->", 
            ""};

	/** 
     * Profile DTD
     */
	private static final String m_sDTDProfile[] = {
		"",
		"<!DOCTYPE HWM [",
		"",
		"   <!ELEMENT HWM",
		"      (",
		"         Profile*,",
		"         MetricItem*,",
            "         Discovery*",
		"      )",
		"   >",
		"   <!ATTLIST HWM",
		"      author CDATA #REQUIRED",
		"      description CDATA #REQUIRED",
		"      version CDATA #REQUIRED",
		"   >",
		"",
		"   <!ELEMENT Profile",
		"      (",
		"         MetricConfig*",
		"      )",
		"   >",
		"   <!ATTLIST Profile",
		"      name CDATA #REQUIRED",
		"      stamp CDATA #REQUIRED",
		"      description CDATA #REQUIRED",
		"      priority CDATA #REQUIRED",
		"      pref CDATA #REQUIRED",
		"      uiClass CDATA #IMPLIED",
		"      category CDATA #IMPLIED",
		"      similarDiscovery CDATA #IMPLIED",
		"   >",
		"",
		"   <!ELEMENT MetricConfig",
		"      (",
		"         MetricItem*,",
		"         Property*,",
		"         MetricAlert*,",
		"         MetricLink*",
		"      )",
		"   >",
			 
		"",
		"   <!ELEMENT MetricItem",
		"      (#PCDATA | ItemAgent | Property | EntityType )*",
		"   >",
		"   <!ATTLIST MetricItem",
		"      name CDATA #IMPLIED",
		"      stamp CDATA #IMPLIED",
		"      hidden CDATA #IMPLIED",
		"      modifiable CDATA #IMPLIED",
		"      deletable CDATA #IMPLIED",
		"      category CDATA #IMPLIED",
		"      similarDiscovery CDATA #IMPLIED",
		"      groupname CDATA #IMPLIED",
		"      description CDATA #IMPLIED",
		"      type CDATA #IMPLIED",
		"      unitmeasure CDATA #IMPLIED",
		"      itemdatatype CDATA #IMPLIED",
        "      reporttypeid CDATA #IMPLIED",
		"   >",
		
        "",
        "   <!ELEMENT Discovery",
        "      (#PCDATA | ItemAgent | Property | EntityType )*",
        "   >",
        "   <!ATTLIST Discovery",
        "      name CDATA #IMPLIED",
        "      stamp CDATA #IMPLIED",
        "      hidden CDATA #IMPLIED",
        "      modifiable CDATA #IMPLIED",
        "      deletable CDATA #IMPLIED",
        "      category CDATA #IMPLIED",
        "      groupname CDATA #IMPLIED",
        "      description CDATA #IMPLIED",
        "      type CDATA #IMPLIED",
        "      unitmeasure CDATA #IMPLIED",
        "      itemdatatype CDATA #IMPLIED",
        "      reporttypeid CDATA #IMPLIED",
        "   >",
	
		"",
		"   <!ELEMENT MetricAlert",
		"      (",
		"         Property",
		"      )*",
		"   >",
		
		"   <!ATTLIST MetricAlert",
		"      Name CDATA #REQUIRED",
		"      AlertType CDATA #REQUIRED",
		"      Threshold CDATA #REQUIRED",
		"      State CDATA #REQUIRED",
			  
			  
		"      RP CDATA #REQUIRED",
		"      GSRP CDATA #REQUIRED",
		"      ThCount CDATA #REQUIRED",
		"      ThSecond CDATA #REQUIRED",
		"      Pattern CDATA #IMPLIED",
		"      EvSource CDATA #IMPLIED",
		"      EvID CDATA #IMPLIED",
		"      EvType CDATA #IMPLIED",
		"      ResetCt CDATA #IMPLIED",
			  
			  
		"      AggregationValue CDATA #IMPLIED",
		"      AggregationType CDATA #IMPLIED",  
		"   >",
			  
		"", 
		"   <!ELEMENT MetricLink EMPTY>",
		"   <!ATTLIST MetricLink",
		"      Link CDATA #REQUIRED",
		"      NewBrowser CDATA #IMPLIED",
		"      Rollover CDATA #IMPLIED",
		"   >",
			
		"",
		"   <!ELEMENT EntityType",
		"      (",
		"         Property",
		"      )*",
		"   >",
		"   <!ATTLIST EntityType",
		"      name CDATA #REQUIRED",
		"   >",
		"",
		"   <!ELEMENT ItemAgent",
		"      (",
		"         Property",
		"      )*",
		"   >",
		"   <!ATTLIST ItemAgent",
		"      name CDATA #REQUIRED",
		"   >",
		"",
		"   <!ELEMENT Property EMPTY>",
		"   <!ATTLIST Property",
		"      name  CDATA #REQUIRED",
		"      value CDATA #REQUIRED",
		"   >",
		"",
		"]>",
		""};

	/** 
     * WSMVersion
     */
	private static final String m_sWSMVersion[] = {
		"",
		"<HWM",
		"   author=\"Profile Manager\"",
		"   description=\"Profile Export File\"",
		"   version=\"1.0\"",
		">",
		""};	

	/** 
     * Close WSM
     */
	private static final String m_sWSMClose[] = {
		"",
		"</HWM>",
		""};
	
	/**
     * Replace the XML reserved characters with their XML equivalents
     * 
     * @param s    String to clean
     * @return cleaned string
     */
    public static String stringToXML(String s)
    {
        // if the input string is null, return an empty string instead
        if (s == null)
        {
            // A null input gives "", so an attribute is written as description="" rather than the
            // text null.
            return ("");
        }

        // create a string buffer	
        StringBuilder xmlString = new StringBuilder(s);
        // The escaped text is built in a separate builder, since each reserved character grows
        // into an entity of four to six characters.
        StringBuilder xmlCleanString = new StringBuilder();

        // The loop works one char at a time. Surrogate pairs and other non-ASCII chars fall to the
        // default branch and are copied unchanged.
        for (int i = 0; i < xmlString.length(); i++)
        {
            char c = xmlString.charAt(i);

            // Each of the five XML reserved characters maps to its predefined entity. For example,
            // a<b "x" becomes a&lt;b &quot;x&quot;, which can sit inside a double-quoted
            // attribute.
            switch (c)
            {
                // Ampersand is handled as one character at a time, so text that already holds
                // entities is escaped a second time; for example "&lt;" becomes "&amp;lt;".
                case '&':
                    xmlCleanString.append("&amp;");

                    break;

                case '<':
                    xmlCleanString.append("&lt;");

                    break;

                case '>':
                    xmlCleanString.append("&gt;");

                    break;

                case '"':
                    xmlCleanString.append("&quot;");

                    break;

                case '\'':
                    xmlCleanString.append("&apos;");

                    break;

                default:
                    // After the loop the whole result is trimmed, so leading and trailing
                    // whitespace is lost. For example, " a&b " becomes "a&amp;b".
                    xmlCleanString.append(c);
            }
        }

        // return the cleaned, trimmed string
        return (xmlCleanString.toString().trim());
    }

    
    /** 
     * Write DTD Profile header
     * 
     * @param out    Stream to write to
     */
	public static void writeDTDProfile(OutputStream out) throws IOException
	{
		// Writes the internal DTD subset that declares HWM as the root. It must come after the XML
		// declaration and before the HWM start tag.
		writeBytes(out, m_sDTDProfile);
	}
	
	/** 
     * Write out WRQHeader
     * 
     * @param out    Stream to write to
     */
	public static void writeWRQHeader(OutputStream out) throws IOException
	{
		// Writes a comment block. It must not come before writeXMLHeader, because an XML
		// declaration is allowed only at the very start of a document.
		writeBytes(out, m_sWRQHeader);
		
	}
	
	/** 
     * Write out WSMClose
     * 
     * @param out    Stream to write to
     */
	public static void writeWSMClose(OutputStream out) throws IOException
	{
		// Writes only the closing HWM tag. It is valid only after writeWSMVersion has opened that
		// element on the same stream.
		writeBytes(out, m_sWSMClose);
	}
    
	/** 
     * Write out WSMVersion
     * 
     * @param out    Stream to write to
     */
	public static void writeWSMVersion(OutputStream out) throws IOException
	{
		// Opens the HWM root element with fixed author, description and version attribute values.
		// Everything written after this call, up to writeWSMClose, becomes its content.
		writeBytes(out, m_sWSMVersion);
	}
	
	/** 
     * Write XMLHeader
     * 
     * @param out    Stream to write to
     */
	public static void writeXMLHeader(OutputStream out) throws IOException
	{
		// Writes the XML declaration, which states UTF-8 encoding, followed by a blank line.
		writeBytes(out, m_sXMLHeader);
	}
	
	private static void writeBytes(OutputStream out, String item) throws IOException
	{
		// String.getBytes() with no argument encodes using the platform default charset. Any I/O
		// failure on the stream is passed straight to the caller.
		out.write(item.getBytes());
	}
	private static void writeBytes(OutputStream out, String[] items) throws IOException
	{
		// An array of n entries produces n separate writes, with each entry sent as one line.
		int c = items.length;
		for (int loop = 0; loop < c; loop++)
		{
			// CRLF is appended to every entry, including the empty strings, so each "" becomes a
			// blank line. For example, m_sWSMClose writes CRLF, then </HWM> with CRLF, then CRLF
			// again.
			writeBytes(out, items[loop] + sCRLF);
		}
	}
}
