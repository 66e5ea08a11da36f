/*
 * Builds an XSLT 2.0 stylesheet as a DOM tree that, when run, emits an XBRL instance, and writes
 * that stylesheet to a file or URL. createDocument must come first: it resets the variable
 * counter, picks non-clashing prefixes for the XSL, XPath function, XBRL instance, schema-instance
 * and extension namespaces, and creates the stylesheet root. createTemplate then adds the root
 * template and the xbrli:xbrl element that later calls fill. Each mapped value becomes an
 * xsl:variable appended to the target parent ahead of the element or xsl:attribute that uses it,
 * and its reference ("$VarN...") is collected in a caller-supplied Vector so a matching
 * xsl:value-of can be added. The builders share mDoc, mStylesheet, mXBRL and the variable counter,
 * and xmlPrint serialises mDoc.
 */
package oracle.xdo.xbrl.xslt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xml.jaxp.JXDocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XSLTGenerator {
  /**
   * Each namespace URI is fixed, but the prefix beside it is only a proposal that createDocument
   * may replace with the prefix namespaceChecker picks, so generated qualified names are built
   * from the prefix fields.
   */
  public final String mXSLuri = "http://www.w3.org/1999/XSL/Transform";
  private String mXSLshort = "xsl";
  public final String mFNuri = "http://www.w3.org/2005/xpath-functions";
  private String mFNshort = "fn";
  public final String mXBRLIuri = "http://www.xbrl.org/2003/instance";
  private String mXBRLIshort = "xbrli";
  public final String mXSIuri = "http://www.w3.org/2001/XMLSchema-instance";
  private String mXSIshort = "xsi";
  public final String mXBRLXSLTuri = "http://www.oracle.com/XSL/Transform/java/oracle.apps.xdo.xbrl.common.XsltFunction";
  private String mXBRLXSLTshort = "xbrlxslt";

  /**
   * Tags for how a mapped value is given: CONST is a literal in single quotes, SOURCE an XPath
   * expression, FUNC a function name with parameters, and ENUM a value table. FUNCPARAM only
   * labels generated parameter variables, and SQLFUNCTION is the one function name whose arguments
   * are packed specially.
   */
  public final String mCONST = "CONST";
  public final String mSRC = "SOURCE";
  public final String mFUNC = "FUNC";
  public final String mFUNCPARAM = "FUNCPARAM";
  public final String mENUM = "ENUM";
  public final String mSQLFUNCTION = "SQLFUNCTION";

  /**
   * Node kinds for generateName: ELEM creates a literal result element, ATTR an xsl:attribute.
   */
  public final String mELEMTYPE = "ELEM";
  public final String mATTRTYPE = "ATTR";

  /**
   * Counter behind generated variable names; createDocument resets it to zero, so names are unique
   * only within one stylesheet.
   */
  private long mIndexOfVar = 0;
  /**
   * mDoc, mStylesheet and mXBRL are null until createDocument and createTemplate have run.
   */
  private Document mDoc;
  private Element mStylesheet;
  private Element mXBRL;

  /**
   * The counter is incremented first, so the first name after a reset ends in 1: with the counter
   * at 2, type CONST gives Var3_CONST, and a null or empty type gives Var3.
   */
  private String newVariableName(String type) {
    String result = "";
    mIndexOfVar ++;
    if(type == null || type.equals("")) {
      result = "Var" + String.valueOf(mIndexOfVar);
    } else {
    	result = "Var" + String.valueOf(mIndexOfVar) + "_" + type;
    }
    return result;
  }

  /**
   * Appends an xsl:variable to base and returns its name. Types ending in CONST (CONST,
   * ENUM_CONST, FUNCPARAM_CONST) take a literal in single quotes: the quotes are stripped and the
   * rest becomes the variable's text, so 'abc' yields the string abc. Any other type puts value
   * into select as an XPath expression.
   */
  private String newVariable(String type, String value, Element base)
    throws Exception
  {
    Element newVar = mDoc.createElement(mXSLshort + ":variable");
    String varName = newVariableName(type);
    newVar.setAttribute("name", varName);

    if(type != null && type.endsWith(mCONST)) {
      // A null value here raises NullPointerException and an empty one
      // StringIndexOutOfBoundsException; a lone quote fails the length check and gets the explicit
      // exception.
      int vallength = value.length();
      char fc = value.charAt(0);
      char lc = value.charAt(vallength - 1);
      if(fc == '\'' && lc == '\'' && vallength > 1) {
        String res = value.substring(1, vallength - 1);
        newVar.appendChild(mDoc.createTextNode(res));
      } else {
        throw new Exception("A constant value is not included within ''.");
      }
    } else {
      newVar.setAttribute("select", value);
    }

    // Appending the variable before the node that reads it keeps the declaration earlier under the
    // same parent, which XSLT needs for a following sibling to see it.
    base.appendChild(newVar);
    return varName;
  }

  /**
   * The namespaces map is modified: each of the five fixed URIs not yet present is added under a
   * free prefix, and every usable entry is then declared on the root.
   */
  public String createDocument(HashMap namespaces)throws Exception{
  	mIndexOfVar = 0;
    mDoc = new JXDocumentBuilderFactory().newDocumentBuilder().newDocument();
    mXSLshort = namespaceChecker(namespaces, mXSLuri, mXSLshort);
  	mFNshort = namespaceChecker(namespaces, mFNuri, mFNshort);
  	mXBRLIshort = namespaceChecker(namespaces, mXBRLIuri, mXBRLIshort);
  	mXSIshort = namespaceChecker(namespaces, mXSIuri, mXSIshort);
  	mXBRLXSLTshort = namespaceChecker(namespaces, mXBRLXSLTuri, mXBRLXSLTshort);

    mStylesheet = mDoc.createElement(mXSLshort + ":stylesheet");
    mDoc.appendChild(mStylesheet);
  	mStylesheet.setAttribute("version", "2.0");
    String nsDecl = "";
    // Entries whose prefix or URI is empty or null (String.valueOf turns null into "null") are
    // skipped; the rest are set as attributes and also gathered into the returned space-separated
    // string, in HashMap iteration order.
    Set uri = namespaces.keySet();
    for(Iterator i = uri.iterator(); i.hasNext(); ) {
  	  String namespaceShort = String.valueOf(i.next());
  	  String namespaceURI = String.valueOf(namespaces.get(namespaceShort));
      if(namespaceShort.equals("") || namespaceShort.equals("null")) {
        continue;
      }
      if(namespaceURI.equals("") || namespaceURI.equals("null")) {
        continue;
      }
      mStylesheet.setAttribute("xmlns:"+namespaceShort, namespaceURI);
      nsDecl += "xmlns:"+namespaceShort+"=\"" + namespaceURI +"\" ";
  	}
  	nsDecl = nsDecl.trim();
  	// Keeps the function namespace declaration off the elements the stylesheet writes into its
  	// result.
  	mStylesheet.setAttribute("exclude-result-prefixes", mFNshort);
    Element outputDef=mDoc.createElement(mXSLshort+":output");
    outputDef.setAttribute("method", "xml");
    outputDef.setAttribute("encoding", "UTF-8");
    outputDef.setAttribute("indent", "yes");
    mStylesheet.appendChild(outputDef);
    return nsDecl;
  }

  /**
   * Each map value must be a MappingParser.Couple; its name and value become an xsl:param whose
   * select is the default XPath. The keys are used only for lookup and to skip empty or null
   * entries.
   */
  public void addParams(HashMap params) throws Exception{
    for(Iterator i = params.keySet().iterator(); i.hasNext(); ) {
      String key = String.valueOf(i.next());
      if(key.equals("") || key.equals("null")) {
        continue;
      }
      MappingParser.Couple c = (MappingParser.Couple)params.get(key);
      Element paramElement = mDoc.createElement(mXSLshort + ":param");
      paramElement.setAttribute("name", c.name);
      paramElement.setAttribute("select", c.value);
      mStylesheet.appendChild(paramElement);
    }
  }

  /**
   * Adds the single match="/" template with the xbrli:xbrl element inside it, keeping that element
   * for setSchemaLocation and returning it as the parent for mapped children.
   */
  public Element createTemplate() throws Exception {

    Element template=mDoc.createElement(mXSLshort+":template");
    template.setAttribute("match", "/");
    mStylesheet.appendChild(template);

    mXBRL=mDoc.createElement(mXBRLIshort+":xbrl");
    template.appendChild(mXBRL);
    return mXBRL;
  }

  /**
   * value must be a quoted literal, because it is bound as a CONST variable; the variable goes
   * under mXBRL, followed by an xsl:attribute xsi:schemaLocation whose xsl:value-of reads it. Call
   * after createTemplate, as mXBRL is null before.
   */
  public void setSchemaLocation(String value) throws Exception {
    Element schemaLocationElement=null;
    Vector valueVector=new Vector();
    schemaLocationElement=generateNodeWithValue(mATTRTYPE,
                                                mXSIshort+":schemaLocation",
                                                value,
                                                mXBRL, mCONST, valueVector);
    if(valueVector.elementAt(0) == null) {
      return;
    }
    generateValueOf(schemaLocationElement, String.valueOf(valueVector.elementAt(0)));
  }

  /**
   * Builds one mapped child element under parent, wrapped in an xsl:for-each when select is
   * non-empty, and returns the created elements. The first entry of target is the literal, source
   * path or function name; for SOURCE with ENUM and for FUNC the caller's Vector loses that entry.
   * Variable references go to addElements in the order of the returned elements, but no
   * xsl:value-of is added here.
   */
  public Vector addSimpleChild(String select, String tbName,
                                       String mapDefType,
                                       Vector target,
                                       Element parent,
                                       Vector addElements) throws Exception {

    Element forEachElement=null;
    Element toElement=null;
    Element parentElement=parent;

    Vector result=new Vector();

    if(select != null && !select.equals("")) {
      Element forEach = mDoc.createElement(mXSLshort + ":for-each");
      forEach.setAttribute("select", select);
      parentElement.appendChild(forEach);

      forEachElement=forEach;
      parentElement=forEachElement;
    }

    String targetString = null;
    // With no target the type is forced to CONST with a null value, which lands in the
    // empty-element case below.
    if(target == null || target.isEmpty() || target.elementAt(0) == null) {
      mapDefType = "CONST";
    } else {
      targetString = String.valueOf(target.elementAt(0));
    }

    // A null type or empty constant yields an element with no content and no variable, so
    // addElements gets no entry for it.
    if(mapDefType == null ||
       (mapDefType.equals(mCONST) && (targetString == null || targetString.equals("")))) {
      // An empty element.
      Element newElement=mDoc.createElement(tbName);
      parentElement.appendChild(newElement);
      result.add(newElement);

      toElement = null;
    } else if(mapDefType.equals(mCONST) && (targetString != null && !targetString.equals(""))) {
      // CONST values must still be written in single quotes, as newVariable strips them.
      result.add(generateNodeWithValue(mELEMTYPE, tbName, targetString,
                                       parentElement, mCONST, addElements));
    } else if(mapDefType.equals(mSRC)) {
      // A single-entry source gives one element; an ENUM target gives one per when branch plus one
      // for otherwise. A type other than those handled here leaves result empty.
      result = generateSourceNode(mELEMTYPE, tbName, target, parentElement, mSRC, addElements);
    } else if(mapDefType.equals(mFUNC)) {
      result.add(generateFuncNode(mELEMTYPE, tbName, target, parentElement, mFUNC, addElements));
    }


    if(forEachElement == null) {
      forEachElement = parentElement;
    }
    Element workToElement = forEachElement;

    return result;
  }

  /**
   * Like addSimpleChild, but creates xsl:attribute nodes under parent and fills each at once with
   * an xsl:value-of of its variable, pairing result[i] with addElements[i]. mapDefType must be
   * non-null. A CONST with no target raises the empty-value exception from generateNodeWithValue,
   * and an unrecognised type creates nothing.
   */
  public void setAttribute(String mapDefType, String tbName, 
                           Vector target,
                           Element parent) throws Exception {

    Element toElement=null;
    Object tableVar=null;
    String targetString=null;
    Vector result=new Vector();
    Vector addElements=new Vector();
    if(target == null || target.isEmpty() || target.elementAt(0) == null) {
      targetString=null;
    } else {
      targetString=String.valueOf(target.elementAt(0));
    }

    if(mapDefType.equals(mCONST)) {
      Element newElem=generateNodeWithValue(mATTRTYPE, tbName, targetString,
                                            parent, mCONST, addElements);

				 generateValueOf(newElem, String.valueOf(addElements.elementAt(0)));
    } else if(mapDefType.equals(mSRC)) {
      result=generateSourceNode(mATTRTYPE, tbName, target,
                                             parent, mSRC, addElements);

				 // For an ENUM source the pairing holds because generateEnumNode adds one
				 // reference per when branch and the default-value reference last, matching the
				 // attribute inside xsl:otherwise.
				 for (int i = 0; i < result.size(); i++) {
            generateValueOf((Element)result.elementAt(i),
                            String.valueOf(addElements.elementAt(i)));
				 }
			  } else if(mapDefType.equals(mFUNC)) {
				 result.add(generateFuncNode(mATTRTYPE, tbName, target, parent,
                                     mFUNC, addElements));

				  generateValueOf((Element)result.firstElement(),
              String.valueOf(addElements.elementAt(0)));
			}
  }

  /**
   * Creates the value variable first and the named node after it under the same parent, then
   * records "$" plus the variable name for the caller's xsl:value-of.
   */
  private Element generateNodeWithValue(String nodetype, String name, 
                                        String value,
                                        Element parent, String valuetype,
                                        Vector VarsExt) throws Exception {

    String varName="";
    if(value == null || value.equals("")) {
      throw new Exception("value of a node is empty");
    }
    varName = newVariable(valuetype, value, parent);
    Element selectedElement;
    selectedElement = generateName(nodetype, name, parent);
    VarsExt.add("$" + varName);
    return selectedElement;
  }

				/**
				 * target holds the source XPath first, optionally followed by ENUM, default,
				 * exception and value couples. Only two shapes produce output: a single entry, or
				 * ENUM in second place; any other shape returns an empty Vector.
				 */
				private Vector generateSourceNode(String nodetype, String name,
																					Vector target, Element parent,
																					String valuetype, Vector VarsExt) throws Exception {

  if(target == null || target.isEmpty() || target.elementAt(0)== null) {
    throw new Exception("source of a node is empty");
  }
    String targetString=String.valueOf(target.elementAt(0));
				 Element selectedElement = null;
				 String varName=null;
				 Element newElem=parent;
				 Vector newElems=new Vector();

				 if (target.size() == 1) {
            newElem = generateSimpleSrcNode(nodetype, name, targetString,
                                            newElem, valuetype, VarsExt);
      newElems.add(newElem);
				} else {
      // Removes the source from the caller's Vector so the remainder starts with ENUM, the layout
      // generateEnumNode checks.
      target.removeElementAt(0);

      if (mENUM.equals(String.valueOf(target.elementAt(0)))) {
        newElems = generateEnumNode(nodetype, name, targetString, target,
                                    newElem, mENUM, VarsExt);
      }
    }

    return newElems;
  }

    private Element generateSimpleSrcNode(String nodetype, String name,
                                          String value,
                                          Element parent, String valuetype,
                                          Vector VarsExt) throws Exception {
      return generateNodeWithValue(nodetype, name, value, parent, valuetype, VarsExt);
  }

    /**
     * Binds the source to a SOURCE variable, then for each couple from index 3 emits a variable
     * with the couple's name, an xsl:when comparing the source's string to it, and a variable with
     * the couple's value. With the counter at 0 and couples (A,1), (B,2): Var1_SOURCE, then
     * Var2/Var3_ENUM_CONST for A and 1, Var4/Var5 for B and 2, Var6 for the exception and Var7 for
     * the default; the first test reads string($Var1_SOURCE)=$Var2_ENUM_CONST.
     */
    private Vector generateEnumNode(String nodetype, String name,
                                    String valueString,
                                    Vector enumList, Element parent,
                                    String valuetype, Vector VarsExt) throws Exception {

  String varName=null;
  Vector attrElems=new Vector();

  if (!mENUM.equals(String.valueOf(enumList.elementAt(0)))) {
    throw new Exception("Enum list is error");
  }

  // enumList: ENUM, default value, exception value, then the value couples.
  String defaultValue="";
  if(enumList.elementAt(1) != null) {
    defaultValue=String.valueOf(enumList.elementAt(1));
  }

  String exceptionValue="";
  if(enumList.elementAt(2) != null) {
    exceptionValue=String.valueOf(enumList.elementAt(2));
  }

    String compare = null;
    String selectValue = null;
    MappingParser.Couple enumValueSet = null;

  String choseVar = newVariable(mSRC, valueString, parent);
    Element choseElement =
      mDoc.createElement(mXSLshort + ":choose");
  // An entry that is not a MappingParser.Couple raises ClassCastException here and is skipped
  // without a branch. Name and value are wrapped in quotes only so newVariable can strip them
  // again.
  for(int i = 3; i < enumList.size(); i ++) {
    try {
      enumValueSet = (MappingParser.Couple)enumList.elementAt(i);
      compare =
        "'" + enumValueSet.name + "'";
      selectValue = "'" + enumValueSet.value + "'";
    } catch(Exception e) {
      continue;
    }
      Element whenElement =
      mDoc.createElement(mXSLshort + ":when");
    String enumVar = newVariable("ENUM_CONST", compare, parent);
    whenElement.setAttribute("test", "string($" + choseVar + ")=$" + enumVar);
    choseElement.appendChild(whenElement);
    enumVar = newVariable("ENUM_CONST", selectValue, parent);
    // The node goes inside the when, while its value reference is returned through VarsExt, one
    // per branch in loop order.
    attrElems.add(generateName(nodetype, name, whenElement));
    VarsExt.add("$" + enumVar);
  }

  Element otherwiseElement =
    mDoc.createElement(mXSLshort + ":otherwise");
  choseElement.appendChild(otherwiseElement);
  // Default and exception are bound as ENUM_CONST, so they must already be in single quotes; a
  // null entry leaves "" and newVariable then fails on charAt. The exception value is only
  // attached as an extension attribute on xsl:otherwise, while the default is the reference
  // returned for the otherwise node.
  String exceptionValueVar = newVariable("ENUM_CONST", exceptionValue, parent);
  otherwiseElement.setAttribute(mXBRLXSLTshort + ":exceptionValue", "$" + exceptionValueVar);
  attrElems.add(generateName(nodetype, name, otherwiseElement));
  String defaultValueVar = newVariable("ENUM_CONST", defaultValue, parent);
  VarsExt.add("$" + defaultValueVar);
  // The choose is appended only after all its variables, so they come before it under parent and
  // are in scope for its tests.
  parent.appendChild(choseElement);

    return attrElems;

				}

				/**
				 * target holds the function name followed by parameter strings, each starting with
				 * CONST or SOURCE; the name is removed from the caller's Vector. Each parameter
				 * becomes its own variable, the call expression is bound to a FUNC variable, and
				 * the named node is created after it.
				 */
				private Element generateFuncNode(String nodetype, String name,
                                 Vector target, Element parent,
                                 String valuetype, Vector VarsExt) throws Exception {

    if(target == null || target.isEmpty() || target.elementAt(0) == null || 
      String.valueOf(target.elementAt(0)).equals("")) {
      throw new Exception("Func list is error");
    }

				 Vector params;
    String varName=null;

    String method = String.valueOf(target.elementAt(0));
    target.removeElementAt(0);
				 params=target;
				 Iterator it = params.iterator();
				 String str = null;
    MappingParser.Couple c = null;

    // Create a variable from a function
    String unpackedFuncName = null;
    // A prefixed name is kept as given: with the counter at 0, fn:upper-case with SOURCE:name
    // gives fn:upper-case($Var1_FUNCPARAM_SOURCE).
    if(method.indexOf(':') != -1) {
      unpackedFuncName = method + "(";
    } else {
      // Functions without a prefix belong to the XBRL XSLT extension namespace.
      unpackedFuncName = mXBRLXSLTshort + ":" + method + "(";
    }
    // SQLFUNCTION receives two arguments: the first parameter as is and the rest packed into one
    // comma-joined string. With the counter at 0 and parameters CONST:'q', SOURCE:a, SOURCE:b this
    // gives Var1_FUNCPARAM_CONST, Var2 and Var3 for a and b, Var4_FUNCPARAM selecting
    // concat(string($Var2_FUNCPARAM_SOURCE),',',string($Var3_FUNCPARAM_SOURCE)), and the call
    // SQLFUNCTION($Var1_FUNCPARAM_CONST, $Var4_FUNCPARAM) under the extension prefix.
    if(unpackedFuncName.equals(mXBRLXSLTshort + ":" + mSQLFUNCTION + "(")) {
      String param = "";
      String sepparam = "";
      it = params.iterator();

      // First Param
      if(it.hasNext()) {
        param = String.valueOf(it.next());
        param = generateFuncParameter(param, parent);
        unpackedFuncName = unpackedFuncName + "$" + param;
      }

      // The remaining params are joined with commas into one string.
      str = "concat(";
      int index = 0;
      while(it.hasNext()) {
        param = String.valueOf(it.next());
        param = generateFuncParameter(param, parent);
        index ++;
        if(index == 1) {
        	sepparam = param;
          str = str + "string(" + "$" + param + ")";
        } else {
          str = str + ",',',"  + "string(" + "$" + param + ")";
        }
      }
      str = str + ")";

      // A single remaining parameter is passed directly because XPath concat needs at least two
      // arguments; the built concat string is then not used.
      if(index == 0) {
        // The number of variable is 0.
        param = newVariable(
          mFUNCPARAM + "_" + mCONST, "''", parent);
        unpackedFuncName = unpackedFuncName + ", " + "$" + param;
      } else if(index == 1) {
        // The number of variable is 1.
        unpackedFuncName = unpackedFuncName + ", " + "$" + sepparam;
      } else {
        // The number of variable is more than one.
        param = newVariable(
          mFUNCPARAM, str, parent);
        unpackedFuncName = unpackedFuncName + ", " + "$" + param;
      }

    } else {
      it = params.iterator();
      str="";
      c = null;
      if(it.hasNext()) {
        str= String.valueOf(it.next());
        str = generateFuncParameter(str, parent);
        unpackedFuncName = unpackedFuncName + "$" + str;
      }
      while(it.hasNext()) {
        str=String.valueOf(it.next());
        str = generateFuncParameter(str, parent);
        unpackedFuncName = unpackedFuncName + ", "
          + "$" + str;
      }
    }
    unpackedFuncName += ")";
				 varName=newVariable(mFUNC, unpackedFuncName, parent);

    Element selectedElement;
    selectedElement = generateName(nodetype, name, parent);
    VarsExt.add("$" + varName);
    return selectedElement;

  }

    /**
     * Each parameter string is a tag, one separator character and the value: CONST:'x' becomes a
     * FUNCPARAM_CONST variable with text x, and SOURCE:path a FUNCPARAM_SOURCE variable selecting
     * path. Any other start creates no variable and returns an empty name.
     */
    private String generateFuncParameter(String enumValueString, Element parent)
      throws Exception {
    String enumVar = "";
    if(enumValueString.startsWith(mCONST)) {
      enumVar = newVariable(
        mFUNCPARAM + "_" + mCONST,
        enumValueString.substring(mCONST.length() + 1), parent);
    } else if(enumValueString.startsWith(mSRC)) {
      enumVar = newVariable(
        mFUNCPARAM + "_" + mSRC,
        enumValueString
        .substring(mSRC.length() + 1), parent);
    }
      return enumVar;
  }

				/**
				 * Does generateName and generateValueOf in one step: creates the element or
				 * xsl:attribute and puts an xsl:value-of with the given select inside it.
				 */
				private Element generateName_ValueOf(String nodetype, String name,
																								Element parent, String select) throws Exception {
				Element selectedElement = null;
    if(nodetype.equals(mELEMTYPE)) {
      selectedElement = mDoc.createElement(name);
    } else if(nodetype.equals(mATTRTYPE)) {
      selectedElement=mDoc.createElement(mXSLshort + ":attribute");
      selectedElement.setAttribute("name", name);
    }
    parent.appendChild(selectedElement);

    Element valueOf = null;
    valueOf = mDoc.createElement(mXSLshort + ":value-of");
    valueOf.setAttribute("select", select); 
    selectedElement.appendChild(valueOf);
				return selectedElement;
				}

  /**
   * nodetype must be ELEM or ATTR; any other value leaves the node null, and appendChild then
   * throws NullPointerException.
   */
  public Element generateName(String nodetype, String name,
                                         Element parent) throws Exception {

    Element selectedElement = null;

    if(nodetype.equals(mELEMTYPE)) {
      selectedElement=mDoc.createElement(name);
    } else if(nodetype.equals(mATTRTYPE)) {
      selectedElement=mDoc.createElement(mXSLshort + ":attribute");
      selectedElement.setAttribute("name", name);
    }
    parent.appendChild(selectedElement);
    return selectedElement;
  }

  public Element generateValueOf(            Element parent, String select) throws Exception {
    Element valueOf = null;
    valueOf = mDoc.createElement(mXSLshort + ":value-of");
    valueOf.setAttribute("select", select);
  parent.appendChild(valueOf);

    return valueOf; 
  }

  /**
   * Copies nodes from another document under clone. CDATA sections are rebuilt from their text in
   * mDoc, and all others are deep-imported, since DOM refuses to append a node owned by a
   * different document. Each entry of children must be a Node.
   */
  public void appendOtherChildren(Node clone, Vector children) throws Exception {
    for(int i = 0; i < children.size(); i ++) {
      Node child = (Node)children.elementAt(i);
      if(child.getNodeType() == Node.CDATA_SECTION_NODE) {
        clone.appendChild(mDoc.createCDATASection(child.getNodeValue()));
      } else {
        clone.appendChild(mDoc.importNode(child, true));
      }
    }
  }

  /**
   * Serialises mDoc with an identity Transformer as indented UTF-8 XML with a declaration. A file
   * URL is written straight to disk, and any other URL is opened for output.
   */
  public void xmlPrint(URL url) throws Exception {
		 OutputStreamWriter out=null;
		 URLConnection conn=null;

				 if ("file".equals(url.getProtocol())) {
				 // With a backslash separator the URL path /C:/out/a.xsl becomes C:\out\a.xsl.
				 String fileName=url.getFile();

				 String nativeSep=System.getProperty("file.separator");
				 if (nativeSep.length() == 1) {
						 char nSep=nativeSep.charAt(0);
						 if (nSep != '/') {
								fileName=fileName.replace('/', nSep);
								/* Drop the leading separator. */
								if (fileName.charAt(0) == nSep) {
									fileName=fileName.substring(1);
									 }
									 }
				 }

				 out=new OutputStreamWriter(new FileOutputStream(new File(fileName)), "UTF-8");
				 } else {
						conn=url.openConnection();
						conn.setDoOutput(true);
						out=new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
				 }

				try {
				Transformer tf = TransformerFactory.newInstance().newTransformer();
				 tf.setOutputProperty("version", "1.0");
				 tf.setOutputProperty("encoding", "UTF-8");
				 tf.setOutputProperty("omit-xml-declaration", "no");
				 tf.setOutputProperty("indent", "yes");
				 StreamResult result=new StreamResult(out);
				 DOMSource domSource=new DOMSource(mDoc);
				 tf.transform(domSource, result);
				 out.flush();
				} finally {
				 // The writer is closed even when the transform throws.
				 out.close();
				}
				 // An HTTP connection sends the written stylesheet only when its answer is read.
				 if (conn instanceof HttpURLConnection) {
						conn.getInputStream().close();
				 }
				}

  /** Check whether an XML namespace is already exist or not. */
  public static String namespaceChecker(HashMap namespaces,
                                        String namespace,
                                        String proposedShort)
    throws Exception {

    // Reuses the prefix already mapped to namespace; otherwise appends underscores to the proposal
    // until it is free and records it in the map. With xsl bound to another URI, the proposal xsl
    // becomes xsl_, and a later call with the same URI returns xsl_.
    String short_ = proposedShort;
    if(namespaces.containsValue(namespace)) {
      // The same namespace is already created.
      short_ = getNamespaceShort(namespaces, namespace);
    } else {
      while(namespaces.containsKey(short_)) {
        short_ = short_ + "_";
      }
      namespaces.put(short_, namespace);
    }
    return short_;
  }


  /**
   * Returns the first prefix in HashMap iteration order whose URI equals ns, or an empty string
   * when none does; when several prefixes share one URI, which one comes back is not fixed.
   */
  public static String getNamespaceShort(HashMap namespaces, String ns)
    throws Exception {
    String shorthand = "";
    if(namespaces.containsValue(ns)) {
      Set dup = namespaces.keySet();

      for(Iterator i = dup.iterator(); i.hasNext(); ) {
  	    String shortTmp = String.valueOf(i.next());
        String nsTmp = String.valueOf(namespaces.get(shortTmp));
        if(ns.equals(nsTmp)) {
          shorthand = shortTmp;
      	  break;
  	    }
      }
    } else {
      return "";
    }
    return shorthand;
  }

  /**
   * Text that is not a URL is taken as a file path, made absolute and turned into a file URL. On a
   * system whose separator is not one character, a plain Exception without a message is thrown.
   */
  public static URL createURL(String value) throws Exception {
    URL url=null;

    try {
      url=new URL(value);
    } catch (MalformedURLException mue) {
      File f=new File(value);
      try {
        String fileName=f.getAbsolutePath();
        String nativeSep=System.getProperty("file.separator");
        if (nativeSep.length() != 1) {
            throw new Exception();
        } else {
          char nSep=nativeSep.charAt(0);
          if (nSep != '/') {
            fileName=fileName.replace(nSep, '/');
          }

          /* Make sure the path starts with "/". */
          if (fileName.charAt(0) != '/') {
              fileName=('/' + fileName);
          }
        }
        fileName = "file://" + fileName;
        url=new URL(fileName);
      } catch (Exception e) {
        throw e;
      }
      
    }

    return url;
  }
}
