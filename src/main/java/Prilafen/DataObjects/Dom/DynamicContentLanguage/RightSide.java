/*
 * RightSide is the abstract base for right-hand values of the dynamic content language; subclasses
 * supply Copy and GetValue against a virtual machine. PrettyPrint turns a DomAttribute into a
 * readable label. It takes the first DomPath query, asks the searcher for its target tag,
 * upper-cases the tag and maps it through a lazily built tag-to-index table. It then slices quoted
 * name, id, text or index values out of the query and appends the attribute name; anything else
 * falls back to the runtime's toString. The nested RightSideAttrib supplies reflection metadata
 * and XmlInclude attributes for six subtypes, caching resolved types in static fields, and
 * _GetType hands out its shared instance.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import Prilafen.DataObjects.Tester;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.IClrInt;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIncludeAttribute;

import unnamed.PrivateImplementationDetails__Framework__;

/**
 * RightSide is the abstract base class for all things which make up the right side of an assignment
 */
/** @attribute System.Xml.Serialization.XmlInclude(typeof(Prilafen.DataObjects.Dom.DynamicContentLanguage.OutVariable)) */
/** @attribute System.Xml.Serialization.XmlInclude(typeof(Prilafen.DataObjects.Dom.DynamicContentLanguage.Expression)) */
/** @attribute System.Xml.Serialization.XmlInclude(typeof(Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute)) */
/** @attribute System.Xml.Serialization.XmlInclude(typeof(Prilafen.DataObjects.Dom.DynamicContentLanguage.Literal)) */
/** @attribute System.Xml.Serialization.XmlInclude(typeof(Prilafen.DataObjects.Dom.DynamicContentLanguage.LeftSide)) */
/** @attribute System.Xml.Serialization.XmlInclude(typeof(Prilafen.DataObjects.Dom.DynamicContentLanguage.Function)) */
public abstract class RightSide extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * The nested RightSideAttrib declares the same two identifier values.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /** 
     * Copies this instance
     */
    public abstract RightSide Copy();
    
    /**
     * Evaluates this value against the given virtual machine; the metadata below records the
     * parameter name dclvm and a System.Object return.
     */
    public abstract Object GetValue(IVirtualMachine vm); 
    /**
     * This version of ToString is userfriendly fullstring Pretty Print
     */
    public String PrettyPrint()
    {
        // item stays null when the tag is null or not in the table, which routes control to the
        // placeholder branch after the switch.
        java.lang.Object item = null;
        java.lang.String retstr = null;
        java.lang.String tmpstr = null;
        int trim = 0;
        
        // Lazily build the tag name to case index lookup
        if(PrivateImplementationDetails__Framework__.$$method0x600024e_1 == null)
        {
            // Built once on the first call and kept in a static field so later calls reuse it;
            // thirteen upper-case tag names map to the case numbers 0 to 12 used by the switch
            // below.
            system.Collections.Hashtable strToEnum = RightSide.newHashtable(28,0.5f);
            strToEnum.Add("OPTION", Boxer.Box(0));
            strToEnum.Add("INPUT", Boxer.Box(1));
            strToEnum.Add("SELECT", Boxer.Box(2));
            strToEnum.Add("BUTTON", Boxer.Box(3));
            strToEnum.Add("A", Boxer.Box(4)); 
            strToEnum.Add("TEXTAREA", Boxer.Box(5));
            strToEnum.Add("DIV", Boxer.Box(6));
            strToEnum.Add("IMG", Boxer.Box(7));
            strToEnum.Add("FORM", Boxer.Box(8));
            strToEnum.Add("XML", Boxer.Box(9));
            strToEnum.Add("SCRIPT", Boxer.Box(10));
            strToEnum.Add("TD", Boxer.Box(11));
            strToEnum.Add("BODY", Boxer.Box(12));
            PrivateImplementationDetails__Framework__.$$method0x600024e_1 = strToEnum;
        }
        
        // Only DomAttribute instances get a readable form; every other subtype uses the plain
        // toString at the bottom.
        if (this instanceof DomAttribute)
        {
        	retstr = "";
        	// A null or empty DomPath skips all parsing and returns the plain toString result.
        	if ((((DomAttribute)this).get_DomPath() != null) && (((DomAttribute)this).get_DomPath().get_Count() > 0))
        	{
        		// Only the first path element's query is parsed; retstr then starts as the tag
        		// name the searcher reports for it.
        		String keystring = ((DomAttribute)this).get_DomPath().get_Item(0).get_Query();
        		retstr = Tester.get_Service().get_Searcher().GetTargetTag(keystring);
                
                // A null tag skips the lookup, so item stays null.
                if (retstr != null)
        		{
                    // Upper-casing matches the table's keys, so "select" and "SELECT" both find
                    // index 2.
                    retstr = StringStaticWrapper.ToUpper(retstr);
        			// A tag missing from the table yields null here.
        			item = PrivateImplementationDetails__Framework__.$$method0x600024e_1.get_Item(retstr);
        		}
        		
        		
        		if (item != null)
        		{
        			// The boxed table value is read back as an int to pick the case.
        			switch ((((IClrInt)item).getValue()))
        			{
        				// Example: query FORM(name~"f").SELECT(name~"color").OPTION(index="2")
        				// gives "OPTION " then the select name "color" and "[", then the index "2"
        				// and "]", so retstr reads "OPTION color[2]".
        				case 0:// OPTION
        				{
        					tmpstr = keystring;
        					// grab the SELECT portion
        					retstr += " ";
        					trim = StringStaticWrapper.LastIndexOf(tmpstr, "SELECT(name~\"");
        					tmpstr = StringStaticWrapper.Remove(tmpstr, 0, trim + ("SELECT(name~\"").length());
        					// chop out till "
        					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
        					// tmpstr is not reassigned here, so the index search below runs on the
        					// text that follows the SELECT name marker.
        					retstr += StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim) + "[";
        					// grab the data value section
        					trim = StringStaticWrapper.LastIndexOf(tmpstr, "index=\"");
        					tmpstr = StringStaticWrapper.Remove(tmpstr, 0, trim + ("index=\"").length());
        					// chop out till "
        					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
                            tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
        					retstr += tmpstr + "]";
        					retstr = StringStaticWrapper.Concat(retstr, ".", ((DomAttribute)this).get_Attribute());
        					break;
        				}
        				// BUTTON and A share one path that reads the text~ value; query
        				// A(text~"Next") gives retstr A text="Next".
        				case 3: // BUTTON
        				case 4: // A
        				{
        					// LastIndexOf picks the last text~ marker, so in a nested query the
        					// innermost element's text is used.
        					tmpstr = keystring;
        					trim = StringStaticWrapper.LastIndexOf(tmpstr, "text~\"");
        					tmpstr = StringStaticWrapper.Remove(tmpstr, 0, trim + ("text~\"").length());
        					// chop out till "
        					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
                            tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
        					retstr += " text=\"" + tmpstr + "\"";
        					break;
        				}
        				// Tries the name~ form first and the type~ form second; query
        				// FORM(name~"f").INPUT(type~"submit") has no name marker, so the type
        				// search gives "INPUT submit".
        				case 1: // INPUT
        				{
        					retstr += " ";

        					trim = StringStaticWrapper.LastIndexOf(keystring, "INPUT(name~\"");
        					// A result greater than zero counts as a match; LastIndexOf returns -1
        					// when the marker is absent.
        					if (trim > 0)
        					{
	        					tmpstr = StringStaticWrapper.Remove(keystring, 0, trim + ("INPUT(name~\"").length()); 
        					}
        					else
        					{
        						// not by name, so assume by type and recreate from begininng of tempstring
        						trim = StringStaticWrapper.LastIndexOf(keystring, "INPUT(type~\"");
        						if (trim > 0)
        						{ 
        							tmpstr = StringStaticWrapper.Remove(keystring, 0, trim + ("INPUT(type~\"").length()); 
        						}
        					}

                         	// trim still holds the result of whichever search ran last, so this
                         	// test decides whether either marker matched.
                         	if (trim > 0)
                        	{
	        					// chop out till "
            					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
	                            tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
	               				retstr += tmpstr;
                        	}
                         	else
	        				{
	        					// There was no INPUT string defined
	        					retstr += "Weird string error"; 
	        				}
        					break;
        				}
        				// Query SELECT(name~"color") gives "SELECT color"; the last name marker in
        				// the query wins.
        				case 2:  // SELECT
        				{
        					// grab the SELECT portion
        					retstr += " ";
        					trim = StringStaticWrapper.LastIndexOf(keystring, "SELECT(name~\"");
        					tmpstr = StringStaticWrapper.Remove(keystring, 0, trim + ("SELECT(name~\"").length());
        					// chop out till "
        					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
                            tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
                            retstr += tmpstr;
        					break;
        				}
        				// XML, DIV and TEXTAREA each read the last id~ value the same way; query
        				// DIV(id~"main") gives "DIV main".
        				case 9: // XML
        				{
        					tmpstr = keystring;
        					trim = StringStaticWrapper.LastIndexOf(tmpstr, "id~\"");
        					tmpstr = StringStaticWrapper.Remove(tmpstr, 0, trim + ("id~\"").length());
        					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
                            tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
                            retstr += " " + tmpstr;
        					break;
        				}
        				case 6: // DIV
        				{
        					tmpstr = keystring;
        					trim = StringStaticWrapper.LastIndexOf(tmpstr, "id~\"");
        					tmpstr = StringStaticWrapper.Remove(tmpstr, 0, trim + ("id~\"").length());
        					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
                            tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
                            retstr += " " + tmpstr;
        					break;
        				}
        				case 5: // TEXTAREA
        				{
        					tmpstr = keystring;
        					trim = StringStaticWrapper.LastIndexOf(tmpstr, "id~\"");
        					tmpstr = StringStaticWrapper.Remove(tmpstr, 0, trim + ("id~\"").length());
        					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
                            tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
                            retstr += " " + tmpstr; 
        					break;
        				}
        				// Example: query TABLE(id~"grid").TR[3].TD[1] gives "TD grid", then
        				// ".TR[3]", then ".TD[1]", producing "TD grid.TR[3].TD[1]".
        				case 11: // TD
        				{
        					// grab the table name
        					tmpstr = keystring;
        					trim = StringStaticWrapper.LastIndexOf(tmpstr, "TABLE(id~\"");
                            if (trim > 0)
                            {
	        					tmpstr = StringStaticWrapper.Remove(tmpstr, 0, trim + ("TABLE(id~\"").length());
	        					// chop out till "
	        					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
	                            tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
	                            retstr += " " + tmpstr;
	        					// The row and cell searches restart from the full query, not from
	        					// tmpstr, because tmpstr was cut down to the table id above.
	        					trim = StringStaticWrapper.LastIndexOf(keystring, "TR[");
	        					tmpstr = StringStaticWrapper.Remove(keystring, 0, trim + ("TR[").length());
	        					trim = StringStaticWrapper.IndexOf(tmpstr, "]", 0, StringStaticWrapper.get_Length(tmpstr));
                                tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
        						retstr += ".TR[" + tmpstr + "]";
	           					trim = StringStaticWrapper.LastIndexOf(keystring, "TD[");
	        					tmpstr = StringStaticWrapper.Remove(keystring, 0, trim + ("TD[").length());
	        					trim = StringStaticWrapper.IndexOf(tmpstr, "]", 0, StringStaticWrapper.get_Length(tmpstr));
                                tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
        						retstr += ".TD[" + tmpstr + "]"; 
        					}
                            else
        					{
        						// Without a TABLE id the tag name is dropped and the raw query is
        						// used as the label; the attribute name is still appended below.
        						retstr = keystring; // can not parse it
        					}
        					break;
        				}
        				// IMG and FORM read the last name~ value; query IMG(name~"logo") gives
        				// "IMG logo".
        				case 7: // IMG
        				case 8: // FORM
        				{
        					// grab the attribute after the name~""
        					tmpstr = keystring;
        					trim = StringStaticWrapper.LastIndexOf(tmpstr, "name~\"");
        					tmpstr = StringStaticWrapper.Remove(tmpstr, 0, trim + ("name~\"").length());
        					trim = StringStaticWrapper.IndexOf(tmpstr, "\"", 0, StringStaticWrapper.get_Length(tmpstr));
                            tmpstr = StringStaticWrapper.Remove(tmpstr, trim, StringStaticWrapper.get_Length(tmpstr) - trim);
                            retstr += " " + tmpstr; 
        					break;
        				}
        				// For indices 10 and 12 the label is just the tag name.
        				case 10: // SCRIPT and BODY add nothing
        				case 12:
        				{
        					break;
        				}
        				// Every index the table holds has a case, so this runs only if a tag is
        				// added to the table without a matching case.
        				default:
						{
							retstr += " TODO in RightSide.cs";
        					break;
						}
        			}
        		}
        		else
        		{
					// Reached when the tag was null or not in the table.
					retstr = StringStaticWrapper.Concat(retstr, " TODO in RightSide.cs");
        		}
            	// Already known true inside this branch; appends "." and the attribute name to
            	// every DomAttribute result, including the raw-query fallback.
            	if (this instanceof DomAttribute)
        		{
        			retstr = StringStaticWrapper.Concat(retstr, ".", ((DomAttribute)this).get_Attribute());
        		}
            	
            	return retstr;
        	}
        	else
        	{
        		// DomAttribute without a usable path: plain runtime string.
        		return ObjectStaticWrapper.toString(this);
        	}
        }
        else
        {
            // Any subtype other than DomAttribute.
            return ObjectStaticWrapper.toString(this);
        }
    }

	/**
	 * Only subclasses can construct, since the class is abstract.
	 */
	protected RightSide() {
	}
	
	/**
	 * Caches the Class object that _GetType resolves by name, so the lookup runs once.
	 */
	private static Class thisClass;
	/**
	 * Reflection metadata for RightSide: the create*Data methods register methods, constructor and
	 * type, and RightSide(Type, boolean) answers attribute queries.
	 */
	public static class RightSideAttrib extends TypeInfo implements Cloneable
	{
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1592598101L;
	    /**
	     * Single shared instance, created in the static block below and returned by _GetType.
	     */
	    public static final RightSideAttrib _INSTANCE;
	    /**
	     * Each subtype has a pair of cached types, the attribute class and the subtype itself,
	     * both resolved by name on the first request and reused after.
	     */
	    private static Type xmlIncludeTypeForOutVariable = null;
	    private static Type outVariableType = null;
	    private static Type xmlIncludeTypeForExpression = null;
	    private static Type expressionType = null;
	    private static Type xmlIncludeTypeForDomAttribute = null;
	    private static Type domAttributeType = null;
	    private static Type xmlIncludeTypeForLiteral = null;
	    private static Type literalType = null;
	    private static Type xmlIncludeTypeForLeftSide = null;
	    private static Type leftSideType = null;
	    private static Type xmlIncludeTypeForFunction = null;
	    private static Type functionType = null;

		public RightSideAttrib()
		{
			super();
		}

		/**
		 * Each entry registers a name, a flag value and a parameter array whose unnamed element 0
		 * carries the return type and whose later elements carry the parameters, such as dclvm at
		 * position 1 for GetValue.
		 */
		public void createMethodData() {
                    ParameterInfo[] paramInfo = null;
            paramInfo = new ParameterInfo[2];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            paramInfo[1] = TypeInfo.createParameterInfo("dclvm", "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1, 0);
            this.addMethodData("GetValue", null, 0x05c6, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
            this.addMethodData("Copy", null, 0x05c6, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("PrettyPrint", null, 0x0086, 0, null, null, paramInfo);
		}

		/**
		 * Registers a single constructor entry with a one-slot parameter array left empty.
		 */
		public void createConstructorData() {
                    this.addConstructorData(".ctor", 0x1884, 0, null, null, new ParameterInfo[1]);
		}

		/**
		 * RightSide registers no properties, events or fields, so these three stay empty.
		 */
		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData() {
		    // Registers the full type name, the assembly name "Framework", a flag value and the
		    // short name.
		    this.addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", "Framework", 0x100081, "RightSide");
		}
	
        /**
         * Returns a six-slot array with one slot per subtype named in the class's XmlInclude
         * annotations. If attribType is not assignable from XmlIncludeAttribute, every slot stays
         * null. With isDefined false, each slot gets an XmlIncludeAttribute wrapping its subtype;
         * with isDefined true, a boxed true is written instead.
         */
        public java.lang.Object[] RightSide(final system.Type attribType, final boolean isDefined)
        {
            java.lang.Object[] attributes = null;

            try 
            {
                // Slot order is OutVariable, Expression, DomAttribute, Literal, LeftSide,
                // Function, matching the annotations above the class.
                final int maxCount = 6;
                attributes = new java.lang.Object[maxCount];
                
                // Attrib 0 is OutVariable
                if (RightSideAttrib.xmlIncludeTypeForOutVariable == null) 
                {
                    // All six xmlIncludeTypeFor fields resolve the same XmlIncludeAttribute class
                    // name, each cached separately.
                    RightSideAttrib.xmlIncludeTypeForOutVariable = 
                        system.Type.GetTypeFromHandle(
                            java.lang.Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(RightSideAttrib.xmlIncludeTypeForOutVariable))) 
                {
                    if (isDefined == false) 
                    {
                        if (RightSideAttrib.outVariableType == null) 
                        {
                            RightSideAttrib.outVariableType = 
                            	Type.GetTypeFromHandle(
                            			Class.forName(clr.runtime.TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.OutVariable")));
                        }
                        
                        attributes[0] = RightSideAttrib.createOutVariableAttribute(Type.GetTypeFromHandle(RightSideAttrib.outVariableType));
                    } 
                    else if (attribType != null) 
                    {
                        // In the isDefined path every matching block writes its boxed true into
                        // slot 0.
                        attributes[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                
                
                
                // Attrib 1 is Expression
                if (RightSideAttrib.xmlIncludeTypeForExpression == null) 
                {
                    RightSideAttrib.xmlIncludeTypeForExpression = 
                        system.Type.GetTypeFromHandle(
                            java.lang.Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(RightSideAttrib.xmlIncludeTypeForExpression))) 
                {
                    if (isDefined == false) 
                    {
                        if (RightSideAttrib.expressionType == null) 
                        {
                        	RightSideAttrib.expressionType =
                                Type.GetTypeFromHandle(Class.forName(
                                        clr.runtime.TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Expression")));
                        }
                        
                        attributes[1] = RightSideAttrib.createExpressionAttribute(Type.GetTypeFromHandle(RightSideAttrib.expressionType));
                    } 
                    else if (attribType != null) 
                    {
                        attributes[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                
                // Attrib 2 is DomAttribute
                if (RightSideAttrib.xmlIncludeTypeForDomAttribute == null) 
                {
                    RightSideAttrib.xmlIncludeTypeForDomAttribute = 
                        system.Type.GetTypeFromHandle(
                            java.lang.Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(RightSideAttrib.xmlIncludeTypeForDomAttribute))) 
                {
                    if (isDefined == false) 
                    {
                        if (RightSideAttrib.domAttributeType == null) 
                        {
                        	RightSideAttrib.domAttributeType =
                            Type.GetTypeFromHandle(Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute")));
                        }
                        
                        attributes[2] = RightSideAttrib.createDomAttributeAttribute(Type.GetTypeFromHandle(RightSideAttrib.domAttributeType));
                    } 
                    else if (attribType != null) 
                    {
                        attributes[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                
                // Attrib 3 is Literal
                if (RightSideAttrib.xmlIncludeTypeForLiteral == null) 
                {
                    RightSideAttrib.xmlIncludeTypeForLiteral = 
                        system.Type.GetTypeFromHandle(
                            java.lang.Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(RightSideAttrib.xmlIncludeTypeForLiteral))) 
                {
                    if (isDefined == false) 
                    {
                        if (RightSideAttrib.literalType == null) 
                        {
                        	RightSideAttrib.literalType =
                            Type.GetTypeFromHandle(Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Literal")));
                        }
                        
                        attributes[3] = RightSideAttrib.createLiteralAttribute(Type.GetTypeFromHandle(RightSideAttrib.literalType));
                    }
                    else if (attribType != null) 
                    {
                        attributes[0] = clr.compiler.Boxer.Box(true);
                    }
                }

                // Attrib 4 is LeftSide
                if (RightSideAttrib.xmlIncludeTypeForLeftSide == null) 
                {
                    RightSideAttrib.xmlIncludeTypeForLeftSide = 
                        system.Type.GetTypeFromHandle(
                            java.lang.Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(RightSideAttrib.xmlIncludeTypeForLeftSide))) 
                {
                    if (isDefined == false) 
                    {
                        if (RightSideAttrib.leftSideType == null) 
                        {
                        	RightSideAttrib.leftSideType =
                            Type.GetTypeFromHandle(Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.LeftSide")));
                        }
                        
                        attributes[4] = RightSideAttrib.createLeftSideAttribute(Type.GetTypeFromHandle(RightSideAttrib.leftSideType));
                    }
                    else if (attribType != null) 
                    {
                        attributes[0] = clr.compiler.Boxer.Box(true);
                    }
                }

                // attrib 5 is Function
                if (RightSideAttrib.xmlIncludeTypeForFunction == null) 
                {
                    RightSideAttrib.xmlIncludeTypeForFunction = 
                        system.Type.GetTypeFromHandle(
                            java.lang.Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(RightSideAttrib.xmlIncludeTypeForFunction))) 
                {
                    if (isDefined == false) 
                    {
                        if (RightSideAttrib.functionType == null) 
                        {
                        	RightSideAttrib.functionType =
                        	Type.GetTypeFromHandle(Class.forName(
                                    clr.runtime.TypeUtils.getJavaClassName("Prilafen.DataObjects.Dom.DynamicContentLanguage.Function")));
                        }
                        
                        attributes[5] = RightSideAttrib.createFunctionAttribute(Type.GetTypeFromHandle(RightSideAttrib.functionType));
                    }
                    else if (attribType != null) 
                    {
                        attributes[0] = clr.compiler.Boxer.Box(true);
                    }
                }

                return attributes;
            } 
            catch (Throwable e) 
            {
                // Class.forName can throw ClassNotFoundException; it and any other throwable pass
                // through unchanged without a throws clause.
                throw rethrow(e);
            }
         }
         
        /** 
         * Creates the shared instance
         */
        public static RightSideAttrib newRightSideAttrib()
         {
            // Used by the static block to build _INSTANCE.
            return new RightSideAttrib();
         }
     
        /** 
         * Creates this attribute instance
         */
        public static XmlIncludeAttribute createOutVariableAttribute(Type it) 
        { 
            // Each of the six create methods wraps the given subtype in a new XmlIncludeAttribute;
            // they differ only in which slot uses them.
            return new XmlIncludeAttribute(it); 
        } 
        
        /** 
         * Creates this attribute instance
         */
        public static XmlIncludeAttribute createExpressionAttribute(Type it) 
        { 
            return new XmlIncludeAttribute(it); 
        } 
        
        /** 
         * Creates this attribute instance
         */
        public static XmlIncludeAttribute createDomAttributeAttribute(Type it) 
        { 
            return new XmlIncludeAttribute(it); 
        } 
        
        /** 
         * Creates this attribute instance
         */
        public static XmlIncludeAttribute createLiteralAttribute(Type it) 
        { 
            return new XmlIncludeAttribute(it); 
        } 
        
        /** 
         * Creates this attribute instance
         */
        public static XmlIncludeAttribute createLeftSideAttribute(Type it) 
        { 
            return new XmlIncludeAttribute(it); 
        } 
        
        /** 
         * Creates this attribute instance
         */
        public static XmlIncludeAttribute createFunctionAttribute(Type it) 
        { 
            return new XmlIncludeAttribute(it); 
        } 
        
        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The cast to T is erased, so the compiler demands no checked-exception declaration;
            // the method never returns, and the return type lets callers write throw rethrow(e).
            throw (T) thrown;
        }
        
        static {
            // Runs when RightSideAttrib is first initialized, so _INSTANCE is set before any read
            // of it.
            _INSTANCE = RightSideAttrib.newRightSideAttrib(); 
        }

        /**
         * Forwards the type info to TypeInfo.
         */
        public RightSideAttrib(ITypeable info) { super(info); }
    }
    
	/**
	 * Returns the shared metadata instance only when the object's runtime class is exactly
	 * RightSide; any subclass gets null.
	 */
	public system.Type _GetType() throws ClassNotFoundException
	{
		boolean isCurrent = false;
		if(thisClass == null)
			thisClass = Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide");
		isCurrent = (thisClass == this.getClass());
		
		return (isCurrent ? (system.Type)RightSide.RightSideAttrib._INSTANCE : null);
	}

	/**
	 * Forwards the type info to the base object.
	 */
	public RightSide(ITypeable info) { super(info); }
	
  	/**
  	 * Helper that PrettyPrint uses to create its tag lookup table.
  	 */
  	public static Hashtable newHashtable(int initCapacity, float loadFactor) {
  		return new Hashtable(initCapacity, loadFactor);
  	}

}
