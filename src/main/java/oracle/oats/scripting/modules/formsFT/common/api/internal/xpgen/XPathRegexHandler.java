/*
 * Rewrites XPath text by running it through the Xalan lexer and rebuilding the expression token by
 * token. Wherever an attribute is compared with = to a string literal, transformXPath replaces the
 * test with an xf:matches call, first turning wildcard patterns into regular expressions.
 * escapeReservedWords instead keeps the comparison and escapes the literal for wildcard or regex
 * use. All other tokens are copied back through getTokenString, and any failure is logged and
 * returns the input unchanged.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

import org.apache.log4j.Logger;
import org.apache.xpath.compiler.XPathParser;
import org.apache.xpath.objects.XString;

/**
 * This class should handle the escaping and transformation of regex/
 * wildcard expression inside any Xpath.
 */
public class XPathRegexHandler
{
	private static final int FORMAT_WILDCARD = 1;
	private static final int FORMAT_REGEX = 2;
	
    private static final Logger m_logger = Logger.getLogger(XPathRegexHandler.class);
    private XPathRegexHandler()
    {
    }

    public static String transformXPath(String xpath, int format)
    {
    	try
    	{
    		org.apache.xpath.compiler.Compiler comp = new org.apache.xpath.compiler.Compiler();
    		XPathParser xp = new XPathParser(null, null);
    		xp.initXPath(comp, xpath, null);
    		// The lexer stores tokens without whitespace, and string literals become XString
    		// objects that hold the text without quotes.
    		int size = comp.getTokenQueueSize();
    		StringBuffer newXpathExpr = new StringBuffer();
    		if (xpath.indexOf('=') > 0)
    		{
    			int index=0;
    			while(index < size )
    			{
    				Object token = comp.getToken(index);
    				if("@".equals(token.toString()))
    				{
    					// After @ the next three tokens are read as name, operator and value, and
    					// all four are consumed together whichever branch runs.
    					if(!"=".equals(comp.getToken(index+2).toString()) || !(comp.getToken(index+3) instanceof XString))
    					{
    						for(int i=0;i<4;i++)
    						{
    							newXpathExpr.append(getTokenString(comp.getToken(index+i)));
    						}
    					}
    					else
    					{
    						String value = comp.getToken(index+3).toString();
    						
    						// Only the wildcard format changes the value. In regex format the
    						// literal is already a pattern and goes in as it is.
    						switch(format)
    						{
    							case FORMAT_WILDCARD:
    								value = StringEh.convertWildcardToRegEx(value);
    								break;
    				         default:
    				        	 	break;
    						}
    						// The value is inserted between single quotes as it stands.
    						newXpathExpr.append(new StringBuilder("xf:matches(@").append(comp.getToken(index+1)).append(",'").append(value)
    								.append("')").toString());
    					}
    					index=index+4;
    				}
    				else
    				{
    					newXpathExpr.append(getTokenString(token));
    					index++;
    				}
    				
    			}
    			return newXpathExpr.toString();
    		}
    		return xpath;
    	}
    	catch(Exception e)
    	{
    		m_logger.warn(new StringBuilder("Failed to transform Xpath: ").append(xpath).toString(), e);
    		return xpath;
    	}
    }

    /**
     * Transform the input XPath's attribute expression using wildcard based regular expression matching.
     * Note: only "=" operator is transformed to "regex"-matching.
     *
     * @param xpath the XPath to transform
     * @return the transformed XPath
     */
    public static String transformXPathForWildcard(String xpath)
    {
    	return transformXPath(xpath, FORMAT_WILDCARD);
    }

    /**
     * Transform the input XPath's attribute expression using regex based regular expression matching.
     * Note: only "=" operator is transformed to "regex"-matching.
     *
     * @param xpath the XPath to transform
     * @return the transformed XPath
     */
    public static String transformXPathForRegex(String xpath)
    {
    	return transformXPath(xpath, FORMAT_REGEX);
    }

    public static String escapeRegexReservedWords(String xpath)
    {
    	return escapeReservedWords(xpath, FORMAT_REGEX);
    }

	public static String escapeWildcardReservedWords(String xpath)
	{
		return escapeReservedWords(xpath, FORMAT_WILDCARD);
	}

	private static String escapeReservedWords(String xpath, int type)
	{
		try
		{
			org.apache.xpath.compiler.Compiler comp = new org.apache.xpath.compiler.Compiler();
			XPathParser xp = new XPathParser(null, null);
			String xpathExpr = xpath;
			xp.initXPath(comp, xpathExpr, null);
			int size = comp.getTokenQueueSize();
			StringBuffer newXpathExpr = new StringBuffer();
			int index=0;
	        while(index < size )
	    	{
				Object token = comp.getToken(index);
				if("@".equals(token.toString()))
				{
					for(int i=0;i<3;i++)
			    	{
			    		newXpathExpr.append(getTokenString(comp.getToken(index+i)));
			    	}

					if(!"=".equals(comp.getToken(index+2).toString()) || !(comp.getToken(index+3) instanceof XString))
			    	{
						newXpathExpr.append(getTokenString(comp.getToken(index+3)));
			    	}
					else
					{
						// The literal is passed to the escaper with its surrounding single quotes,
						// since getTokenString adds them.
						String convertedExpr = getTokenString(comp.getToken(index+3));
						switch (type)
						{
							case FORMAT_WILDCARD:
								convertedExpr = StringEh.escapeWildcard(convertedExpr);
								break;
							case FORMAT_REGEX:
								convertedExpr = StringEh.escapeRegex(convertedExpr);
								break;
							default:
				        	 	break;
						}
						newXpathExpr.append(convertedExpr);
					}
					index=index+4;
				}
				else
				{
					newXpathExpr.append(getTokenString(token));
					index++;
				}
	    	}

	        return newXpathExpr.toString();
		}
		catch(Exception e)
		{
			m_logger.warn(new StringBuilder("Failed to escape Xpath:").append(xpath).toString(), e);
			return xpath;
		}
	}
    /**
     * String literals get their single quotes back, and and/or get a space on each side so they do
     * not run into the tokens next to them. Other tokens are joined without spaces.
     */
    private static String getTokenString(Object o)
    {
    	if(o instanceof XString)
    	{
    		return new StringBuilder("'").append(o.toString()).append("'").toString();
    	}
    	
    	if("or".equals(o.toString()) || "and".equals(o.toString()))
    	{
    		return new StringBuilder(" ").append(o.toString()).append(" ").toString();
    	}
    	else
    	{
    		return o.toString();
    	}
    }
}
