/*
 * Converts each mapping file into an XSLT file, pair by pair: main requires a non-empty, even
 * argument count, turns each argument pair into URLs and passes two index-matched vectors to
 * process, which hands each pair in order to a fresh MappingParser.
 */
package oracle.xdo.xbrl.xslt;

import java.net.URL;
import java.util.Vector;

public class Mapping2XSLT {
    public Mapping2XSLT() { }
    
    /** Arguments: pairs of mapping file and XSLT file to write (paths or URLs). */
    public static void main(String[] args) throws Exception
    {
        if (args.length == 0 || args.length % 2 != 0) {
            System.err.println("usage: Mapping2XSLT <mapping.xml> <output.xslt> [<mapping.xml> <output.xslt> ...]");
            System.exit(1);
        }
        Vector mappingUrls = new Vector(); 
        Vector xsltUrls = new Vector();
        for (int i = 0; i < args.length; i += 2) {
            mappingUrls.add(toURL(args[i]));
            xsltUrls.add(toURL(args[i + 1]));
        }
        Mapping2XSLT m2x = new Mapping2XSLT();
        m2x.process(mappingUrls, xsltUrls);
    }

    private static URL toURL(String s) throws java.net.MalformedURLException
    {
        // A ":/" after index 1 marks a URL, so "file:/m.xml" (index 4) stays as given, while
        // "C:/m.xml" (index 1) becomes an absolute file URL.
        return s.indexOf(":/") > 1 ? new URL(s) : new java.io.File(s).getAbsoluteFile().toURI().toURL();
    }
    
    public void process(Vector mappingUrls, Vector xsltUrls) throws Exception
    {
        for(int ii=0; ii < mappingUrls.size(); ii++)
        {
            // xsltUrls needs at least as many entries as mappingUrls, or elementAt throws.
            new MappingParser().process((URL)mappingUrls.elementAt(ii), (URL)xsltUrls.elementAt(ii));
        }
    }
    
    public void process(Object mappingUrls, Object xsltUrls) throws Exception
    {
        // Non-Vector arguments fail here with a ClassCastException.
        process((Vector)mappingUrls, (Vector)xsltUrls);
    }            
}
