/*
 * Supplies the xf:matches XPath extension function, which keeps an attribute node-set when the
 * value of its first attribute matches a regular expression. Any other function name resolves to
 * null.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen;

import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionResolver;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

/**
 * Resolves the xf:matches function used for regex matching of attributes in XPath.
 */
public class XPathRegexFunctionResolver implements XPathFunctionResolver
{
	public XPathRegexFunctionResolver()
	{
		
	}

	@Override
	public XPathFunction resolveFunction(final QName name, final int arity)
	{
		if (name == null)
		{
			throw new NullPointerException("The function name cannot be null!");
		}
		
		// QName equality compares only the namespace URI and the local name, so any prefix bound
		// to this URI works. The arity is not checked here.
		if (name.equals(new QName("http://atck.oracle.com/xpathFunctions", "matches", "xf")))
		{
			return new XPathFunction()
			{
				@Override
				@SuppressWarnings({ "rawtypes", "unchecked"})
				public Object evaluate(List args)
				{
					// Applies only with two arguments and a first node that is an attribute. An
					// empty node-set or an element node yields null. On a match the original
					// node-set is returned, so the call acts as a non-empty node-set inside a
					// predicate.
					if (args.size() == 2 && ((NodeList)args.get(0)).item(0) instanceof Attr)
					{
						String candidate = ((NodeList)args.get(0)).item(0).getTextContent();
						// The second argument is turned into text with toString, so a literal
						// pattern is passed as written.
						String regex = args.get(1).toString();

						StringEh s = new StringEh(candidate);
						boolean matches = s.matches(regex);
						return matches ? args.get(0) : null;
						
					}
					return null;
				}
			};
		}
		else
		{
			return null;
		}
	}
}
