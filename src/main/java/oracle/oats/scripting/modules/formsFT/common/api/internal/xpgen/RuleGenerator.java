/*
 * Builds and locates the Forms XPath generation rule file in the workspace metadata folder, and
 * fills it from an object-identification preference XML. run parses the preference string, turns
 * each Object element into one OracleForms rule with a single XSLT template, and saves all rules
 * to the given file, replacing its content. convert rewrites the space-separated Attributes text
 * of an object into an XPath predicate body, which is spliced into that template. createRuleFile
 * and getRuleFile resolve the same path, so a file created by one is the file found by the other.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen.Rule;
import oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen.RulesDocument;
import oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen.Template;

import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RuleGenerator
{
    public static File createRuleFile() throws Exception
    {
        // The folder is the workspace root plus .metadata/.plugins, which needs a running Eclipse
        // workspace.
        File rulePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
        File ruleDir = new File(rulePath, new StringBuilder(".metadata").append(File.separator).append(".plugins").toString());
        // Missing folders are created with all parents. An existing file is reused as is, so a new
        // one stays empty until run saves rules into it.
        if (!ruleDir.exists())
        {
            if (!ruleDir.mkdirs())
                throw new Exception(new StringBuilder("Error creating folder: ").append(ruleDir).toString());
        }
        File ruleFile = new File(ruleDir,"XPathGenerationRules_FORMS.xml");
        if (!ruleFile.exists())
        {
            if (!ruleFile.createNewFile())
                throw new Exception ("Error generating rule for helper");
        }
        return ruleFile;
    }
    
    /**
     * Resolves the same path as createRuleFile but creates nothing, so the returned file may not
     * exist.
     */
    public static File getRuleFile() throws Exception
    {
    	File rulePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
        File ruleDir = new File(rulePath, new StringBuilder(".metadata").append(File.separator).append(".plugins").toString());
        File ruleFile = new File(ruleDir,"XPathGenerationRules_FORMS.xml");
        return ruleFile;
    }
    
    /**
     * A file counts as valid only if it exists and parses as a rules document. A null file, a
     * missing file or any parse failure all give false.
     */
    public static boolean checkRuleFile(File ruleFile)
    {
    	boolean result = false;
    	if(ruleFile!=null && ruleFile.exists())
    	{
    		try
    		{
    			oracle.oats.scripting.modules.formsFT.common.xpgen.jaxbgen.RulesDocument.Factory.parse(ruleFile);
    			result=true;
    		} 
    		catch(Exception e)
    		{
    			result=false;
    		}
    	}
    	return result;
    }

    public static void run(String prefs,File helperRuleFile) throws Exception
    {
        if (prefs == null)
            throw new Exception("NULL prefs file!");
        if (helperRuleFile == null)
            throw new Exception("NULL helper rule file!");


        InputStream prefsXMLStream = null;
        try
        {
            // External general and parameter entities are switched off, so the parser does not
            // load outside content named in the preference XML.
            DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
            domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = domFactory.newDocumentBuilder();
            // prefs holds the XML text itself, not a path, and is encoded as UTF-8 bytes for the
            // parser.
            prefsXMLStream = new ByteArrayInputStream(prefs.getBytes("UTF-8"));
            Document doc = builder.parse (prefsXMLStream);

            XPathFactory factory = XPathFactory.newInstance();
            XPath xpath = factory.newXPath();
            // Every Object element anywhere in the document becomes one rule, in document order.
            // With no Object elements, an empty rules list is saved.
            XPathExpression expr = xpath.compile("//Object");

            Object result = expr.evaluate(doc,XPathConstants.NODESET);
            NodeList nodes = (NodeList)result;
            RulesDocument ruleDoc = RulesDocument.Factory.newInstance();
            RulesDocument.Rules rules = ruleDoc.addNewRules();
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Element elem = (Element)nodes.item(i);
                String ruleAttr = convert(elem.getAttribute("Attributes"));
                String ruleName = elem.getAttribute("Name");

                Rule rule = rules.addNewRule();
                rule.setDomain("OracleForms");
                // A name such as "forms:button" gives the rule name and entry test "button", since
                // the entry compares local-name(). A name without a colon is used whole.
                String[] nameItems = ruleName.split(":");
                rule.setName(nameItems.length > 1?nameItems[1]:ruleName);
                rule.setEntry(new StringBuilder("local-name()='").append(nameItems.length > 1?nameItems[1]:ruleName).append("'").toString());

                Template template = rule.addNewTemplate();
                template.setPriority(1);
                // The stylesheet matches the element whose ATCK_ID attribute equals the ATCK_ID
                // parameter and prints "//Name[predicate]" as plain text. The forms prefix is
                // declared here so that prefixed names in the match and in the output resolve.
                template.setXSLT(new StringBuilder("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:forms=\"http://atck.oracle.com\"><xsl:param name=\"ATCK_ID\"/><xsl:output method=\"text\" encoding=\"UTF-8\"/><xsl:template match=\"//").append(ruleName).append("[@ATCK_ID=$ATCK_ID]\"><xsl:text>//").append(ruleName).append("[").append(ruleAttr).append("]</xsl:text></xsl:template></xsl:stylesheet>").toString());
            }
            
            // save writes the whole document, so earlier rules in the file are replaced, not
            // merged.
            ruleDoc.save(helperRuleFile);
            
        }
        finally
        {
            if (prefsXMLStream != null)
                prefsXMLStream.close();
        }
    }

    /**
     * Rewrites each space-separated item that holds an operator into an attribute test. Items
     * without an operator, such as and, or, or lone parentheses, are copied unchanged, and all
     * items are joined again with single spaces.
     */
    private static String convert(String attribute)
    {
        // Order matters: two-character operators come before their one-character prefixes, so
        // "a>='1'" is read as >= and not >. The regex array holds the same operators, escaped for
        // Pattern.
        String[] supportedOperators = new String[]{"%","!=",">=",">", "<=","<", "="};
        String[] supportedOperatorsRegEx = new String[]{"%","!\\=",">\\=",">", "<\\=","<", "\\="};
        // Handle mod operator
        attribute = attribute.replaceAll(" mod ", "%");
        String[] items = attribute.split(" ");
        StringBuffer sBuf = new StringBuffer();
        for (int i=0; i<items.length; i++)
        {
            String s = items[i];
            boolean isExpr = false;
            String operator = "=";
            int index = 0;
            for (int j=0; j<supportedOperators.length; j++)
            {
                String oper = supportedOperators[j];
                // The operator must appear after the first character, so an item starting with one
                // is treated as plain text.
                if (s.indexOf(oper)>0)
                {
                    isExpr = true;
                    operator = oper;
                    index = j;
                    break;
                }
            }
            if (isExpr)
            {
                // Groups: 1 leading parentheses, 2 attribute name, 3 operator, 4 quote with any
                // opening braces, 5 value, 6 closing braces, 7 quote with trailing parentheses.
                // For "name='OK'" this gives @name='OK'. An item that has an operator but does not
                // fit this shape adds nothing to the output.
                Pattern pattern = Pattern.compile(new StringBuilder("([\\(]*)([@a-zA-Z0-9_]+)(").append(supportedOperatorsRegEx[index]).append(")('\\{*)([^\\}]+)([\\}]*)('[\\)]*)").toString());
                Matcher matcher = pattern.matcher(s);
                if (matcher.matches())
                {
                    if (!matcher.group(1).equals(""))
                        sBuf.append(matcher.group(1));
                    String attrName = matcher.group(2);
                    // Attribute names may be written with or without @, and the output always has
                    // it.
                    if (!attrName.startsWith("@"))
                        sBuf.append("@");
                    sBuf.append(attrName);
                    if ("%".equals(operator))
                    {
                        // The mod comparison is written back with spaces, because % is not an
                        // operator in XPath.
                        sBuf.append(" mod ");
                    }
                    else
                    {
                        // Escape "<" and ">"
                        sBuf.append(new StringEh(operator).replace("<", "&lt;").replace(">", "&gt;"));
                    }
                    // Exactly two opening braces mark a reference. For "name='{{label}}'" the
                    // output closes the xsl:text, inserts the target's own label attribute value
                    // at transform time and reopens the text, giving @name='<value of label>'.
                    if (matcher.group(4).equals("'{{"))
                    {
                        sBuf.append(new StringBuilder("'</xsl:text><xsl:value-of select=\"@").append(matcher.group(5)).append("\"/><xsl:text>").toString());
                    }
                    else
                    {
                        // Any other brace count is dropped, and the value is copied literally
                        // after the quote.
                        sBuf.append("'").append(matcher.group(5));
                    }
                    sBuf.append(matcher.group(7));
                }
            }
            else
            {
                sBuf.append(s);
            }
            sBuf.append(" ");
        }
        return sBuf.toString().trim();
    }
}
