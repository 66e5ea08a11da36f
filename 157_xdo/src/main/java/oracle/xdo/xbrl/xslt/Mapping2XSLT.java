package oracle.xdo.xbrl.xslt;

import java.net.URL;
import java.util.Vector;

public class Mapping2XSLT {
    public Mapping2XSLT() { }
    
    public static void main(String[] args) throws Exception
    {
        Vector mappingUrls = new Vector(); 
        mappingUrls.add(new URL("file:///d:/temp/18_mapping_1.xml"));
        Vector xsltUrls = new Vector();
        xsltUrls.add(new URL("file:///d:/temp/18_mapping_1.xslt"));
        
        Mapping2XSLT m2x = new Mapping2XSLT();
        m2x.process(mappingUrls, xsltUrls);
    }
    
    /**
     * Pairs the two lists by index: the mapping at position ii is written to the output at the
     * same position. An output list shorter than the mapping list throws
     * ArrayIndexOutOfBoundsException.
     */
    public void process(Vector mappingUrls, Vector xsltUrls) throws Exception
    {
        for(int ii=0; ii < mappingUrls.size(); ii++)
        {
            new MappingParser().process((URL)mappingUrls.elementAt(ii), (URL)xsltUrls.elementAt(ii));
        }
    }
    
    /**
     * Both arguments must be Vectors, or the casts throw ClassCastException.
     */
    public void process(Object mappingUrls, Object xsltUrls) throws Exception
    {
        process((Vector)mappingUrls, (Vector)xsltUrls);
    }            
}
