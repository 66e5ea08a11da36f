package oracle.sysman.emd.fetchlets.ats;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Applies an alias list to a script's script.xml: each &lt;databank alias="A" file="F"&gt; whose
 * alias the list holds gets the list's file in place of F; everything else is kept as it is.
 */
public class AliasProcessor
{
  private static final Pattern DATABANK = Pattern.compile("<databank\\b[^>]*>");
  private static final Pattern ALIAS = Pattern.compile("\\balias\\s*=\\s*\"([^\"]*)\"");
  private static final Pattern FILE = Pattern.compile("\\bfile\\s*=\\s*\"[^\"]*\"");

  public String processAlias(String scriptXml, DatabankMap aliasMap)
  {
    Matcher tags = DATABANK.matcher(scriptXml);
    StringBuffer out = new StringBuffer();
    while (tags.find())
    {
      String tag = tags.group();
      Matcher alias = ALIAS.matcher(tag);
      if (alias.find() && aliasMap.containsAlias(alias.group(1)))
      {
        String file = "file=\"" + xmlEscape(aliasMap.getFilename(alias.group(1))) + "\"";
        Matcher fileAttr = FILE.matcher(tag);
        tag = fileAttr.find() ? fileAttr.replaceFirst(Matcher.quoteReplacement(file))
            : tag.replaceFirst("\\s*/?>$", Matcher.quoteReplacement(" " + file) + "$0");
      }
      tags.appendReplacement(out, Matcher.quoteReplacement(tag));
    }
    tags.appendTail(out);
    return out.toString();
  }

  private static String xmlEscape(String s)
  {
    return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
  }
}
