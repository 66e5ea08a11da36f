package oracle.xdo.jaxp;

import java.util.Properties;

/** Helpers of the JAXP layer. */
public class JXUtil
{
  /** The default output properties of an output method (xml, html or text), as XSLT gives them. */
  public static void setDefaultProps(Properties props, String method)
  {
    props.clear();
    props.put("method", method);
    props.put("encoding", "UTF-8");
    props.put("omit-xml-declaration", "no");
    props.put("standalone", "no");
    if (method.equals("html"))
    {
      props.put("version", "4.0");
      props.put("indent", "yes");
      props.put("media-type", "text/html");
    }
    else if (method.equals("text"))
    {
      props.put("indent", "no");
      props.put("media-type", "text/plain");
    }
    else
    {
      props.put("version", "1.0");
      props.put("indent", "no");
      props.put("media-type", "text/xml");
    }
  }
}
