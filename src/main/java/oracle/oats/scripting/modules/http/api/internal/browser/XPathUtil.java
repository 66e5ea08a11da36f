package oracle.oats.scripting.modules.http.api.internal.browser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.http.api.internal.DocXPathAttribute;

/**
 * Static helpers that parse an xpath with PathUtil, inspect or rewrite its segments and print it
 * back. No method throws: a parse failure gives false, null, the input xpath or an empty list.
 */
public class XPathUtil
{
	private final static String	SLASH	= "/";

	/**
	 * Determine if the xpath is a windows xpath
	 * 
	 * @param xpath
	 *            the xpath
	 * @return true if the xpath is a windows xpath, false otherwise
	 */
	public static boolean isWindowXPath(String xpath)
	{
		boolean ret = false;

		try
		{
			PathSegments pathSegs = PathUtil.parsePath(xpath);
			// Only the last segment decides the result. Any exception from parsing or indexing
			// lands in the catch and gives false.
			PathSegment pathSeg = pathSegs.get(pathSegs.size() - 1);
			if ("window".equals(pathSeg.getName()))
			{
				ret = true;
			}
		}
		catch (Exception e)
		{
			ret = false;
		}

		return ret;
	}

	/**
	 * Determine if the xpath is a frame xpath
	 * 
	 * @param xpath
	 *            the xpath
	 * @return true if the xpath is a frame xpath, false otherwise
	 */
	public static boolean isFrameXPath(String xpath)
	{
		boolean ret = false;

		try
		{
			PathSegments pathSegs = PathUtil.parsePath(xpath);
			PathSegment pathSeg = pathSegs.get(pathSegs.size() - 1);
			if ("frame".equals(pathSeg.getName()))
			{
				ret = true;
			}
		}
		catch (Exception e)
		{
			ret = false;
		}

		return ret;
	}

	/**
	 * Retrieve the parent xpath of the specified xpath
	 * 
	 * @param xpath
	 *            the xpath
	 * @return the parent xpath
	 */
	public static String getParentXPath(String xpath)
	{
		try
		{
			PathSegments pathSegs = PathUtil.parsePath(xpath);
			PathSegments newPath = new PathSegments();
			for (int i = 0; i < pathSegs.size() - 1; i++)
			{
				PathSegment seg = pathSegs.get(i);
				// Drops the last segment, and also the slash segment just before it, so a path
				// printed as "a/b" comes back as "a" and not "a/".
				if (i == (pathSegs.size() - 2) && seg.isSlash())
				{
					// the last slash if exist
					break;
				}

				newPath.add(seg);
			}

			// A one-segment path leaves newPath empty, so the original xpath is returned unchanged
			// rather than an empty string.
			return printNewXPath(newPath, xpath);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Replace the text attribute of the specified xpath with trimmed text
	 * 
	 * @param xpath
	 *            the xpath
	 * @return the new xpath
	 */
	public static String replaceTextWithTrimedText(String xpath)
	{
		try
		{
			PathSegments pathSegs = PathUtil.parsePath(xpath);
			// Attributes are changed in place on the parsed segments, then the whole path is
			// printed again.
			for (PathSegment seg : pathSegs)
			{
				List<IAttribute> attrs = seg.getAttributes();
				List<Attribute> attributes = traverseAttributes(attrs);
				for (Attribute attr : attributes)
				{
					if ("text".equals(attr.getName()))
					{
						String value = attr.getValue();
						if (value != null)
						{
							// Removes every run of whitespace, not only the ends: " Log  In "
							// becomes "LogIn". The attribute is then renamed to trimmed_text.
							String result = Pattern.compile("\\s{1,}").matcher(value).replaceAll("");
							attr.setValue(result);
							attr.setName("trimmed_text");
						}
					}
				}
			}

			return printNewXPath(pathSegs, xpath);
		}
		catch (Exception e)
		{
			return xpath;
		}
	}

	/**
	 * Retrieve the attribute names and values of the specified xpath
	 * 
	 * @param xpath
	 *            the xpath
	 * @return the attribute list
	 */
	public static List<DocXPathAttribute> getAttributes(String xpath)
	{
		List<DocXPathAttribute> ret = new ArrayList<DocXPathAttribute>(4);

		try
		{
			PathSegments pathSegs = PathUtil.parsePath(xpath);
			PathSegment lastSeg = pathSegs.get(pathSegs.size() - 1);
			// Only these names are kept from the last segment, in the order they appear in the
			// xpath. A parse failure returns the empty list.
			String[] filteringAttrs = { "id", "name", "src", "action", "title" };
			List<IAttribute> attrs = lastSeg.getAttributes();
			List<Attribute> attributes = traverseAttributes(attrs);

			for (Attribute attr : attributes)
			{
				for (String filteringAttr : filteringAttrs)
				{
					if (filteringAttr.equals(attr.getName()))
					{
						ret.add(new DocXPathAttribute(attr.getName(), attr.getValue()));
						break;
					}
				}
			}
		}
		catch (Exception e)
		{

		}

		return ret;
	}

	/**
	 * Returns originalPath when there is nothing to print. If the printed path gains a leading
	 * slash the original lacked, it is stripped so a relative path stays relative.
	 */
	private static String printNewXPath(PathSegments newPathSegs, String originalPath)
	{
		if (newPathSegs == null || newPathSegs.size() == 0)
		{
			return originalPath;
		}

		String newPath = PathUtil.printPath(newPathSegs);
		if (newPath.startsWith(SLASH) && !originalPath.startsWith(SLASH))
		{
			return newPath.substring(1);
		}

		return newPath;
	}

	/**
	 * Flattens nested AttributeGroups depth-first into plain Attributes. Any other IAttribute kind
	 * is dropped.
	 */
	private static List<Attribute> traverseAttributes(List<IAttribute> attrs)
	{
		List<Attribute> allAttrs = new ArrayList<Attribute>(attrs.size());
		for (IAttribute attr : attrs)
		{
			if (attr instanceof Attribute)
			{
				allAttrs.add((Attribute) attr);
			}
			else if (attr instanceof AttributeGroup)
			{
				AttributeGroup group = (AttributeGroup) attr;
				allAttrs.addAll(traverseAttributes(group.getAttributes()));
			}
		}

		return allAttrs;
	}
}
