package oracle.xdo.parser.v2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;
import org.w3c.dom.ls.LSSerializerFilter;

public class XMLLSSerializer implements LSSerializer {

/**
* The <code>DOMConfiguration</code> object used when serializing a node.
*/
public DOMConfiguration getConfig() {
	return config;
}

/**
* The end-of-line sequence of characters to be used in the XML being 
* written out. The only permitted characters are these Unicode sequences:
* <ul>
* <li> the line feed character (U+000A)
* <li> the carriage return character (U+000D) followed by the line feed 
* character (U+000A)
* <li> the carriage return character (U+000D)
* </ul>
* Until one of these is set, the value is <code>null</code>.
*/
public String getNewLine() {
	return newLine;
}

public void setNewLine(String newLine) {
	// Null restores the default. Other values than LF, CR or CRLF are ignored, and the previous setting stays.
	if(newLine==null || newLine.equals("\n") || newLine.equals("\r") || newLine.equals("\r\n")){
		this.newLine=newLine;
	}
}

/**
* The filter handed to the print driver when a node is written.
*/
public LSSerializerFilter getFilter() {
	return filter;
}

public void setFilter(LSSerializerFilter filter) {
	this.filter=filter;
}

/**
* Write out the specified node to the character stream or byte stream
* of the given <code>LSOutput</code>.
* @param nodeArg	The node to be written. 
* @param destination	The destination of the data.
* @return	Returns <code>true</code> if <code>node</code> was 
* successfully serialized, <code>false</code> if no stream is given or
* an I/O error occurred.
* @exception DOMException
*  NOT_SUPPORTED_ERR: Raised if the destination only has a system id.
*/
public boolean write(Node nodeArg,
                     LSOutput destination) {
    Writer charstream=destination.getCharacterStream();
    OutputStream bytestream=destination.getByteStream();
    String uri=destination.getSystemId();
    String encoding=destination.getEncoding();
    ((Boolean)(config.getParameter("xml-declaration"))).booleanValue();
    XMLPrintDriver driver=null;

    // A character stream takes precedence over a byte stream. A system id alone throws
    // NOT_SUPPORTED_ERR, and no destination at all returns false.
    if(charstream!=null){
        driver=new XMLPrintDriver(charstream);
    }
    else if(bytestream!=null){
        driver=new XMLPrintDriver(bytestream);
    }
    else if(uri!=null){
            throw new XMLDOMException(DOMException.NOT_SUPPORTED_ERR,
                                                        "Writing to a URI is not supported");
    }
    else{
            return false;
    }
    // A null node with a usable stream writes nothing and still reports success.
    if(nodeArg==null) return true;

    try{
        if(encoding!=null){
            driver.setEncoding(encoding);
        }
        if(newLine!=null){
            driver.setEOLChars(newLine);
        }
        if(filter!=null){
            driver.setFilter(filter);
        }
        driver.setConfig(config);
        // A Document is printed whole. Any other node must be an XMLNode, or the cast throws
        // ClassCastException, which the IOException handler does not catch.
        if(nodeArg instanceof XMLDocument){
            driver.printDocument((XMLDocument)nodeArg);
        }
        else{
            driver.printChildNodes((XMLNode)nodeArg);
        }
        driver.flush();
    }
    catch(IOException e){
        return false;
    }
    return true;
}

/**
* A convenience method for writing out a node to a URI. Writing to a
* URI is not supported, so {@link org.w3c.dom.ls.LSSerializer#write}
* raises a <code>DOMException</code>.
* @param nodeArg	The node to be written. 
* @param URI	The URI to write to. 
* @return	The result of <code>write</code>.
* @exception DOMException
*  NOT_SUPPORTED_ERR: Raised because writing to a URI is not supported.
*/
public boolean writeToURI(Node nodeArg,
                          String URI) {
    // Only a system id is set, so write throws NOT_SUPPORTED_ERR for any non-null URI and returns
    // false for a null one.
    LSOutput lsowrite=(new XMLDOMImplementation()).createLSOutput();
    lsowrite.setSystemId(URI);
    return write(nodeArg,lsowrite);
}

/**
* Serialize the specified node into a string.
* If <code>write</code> fails, the method returns <code>null</code>.
* @param nodeArg	The node to be written. 
* @return	A DOMString containing the serialized form.  
* @exception DOMException
*  DOMSTRING_SIZE_ERR: Raised if any exception occurs while writing.
*/
public String  writeToString(Node nodeArg)
                                        throws DOMException {
    LSOutput lsowrite=(new XMLDOMImplementation()).createLSOutput();
    lsowrite.setByteStream(new ByteArrayOutputStream());
    try{
        if(write(nodeArg,lsowrite)==false) return null;
        return lsowrite.getByteStream().toString();
    }
    catch(Exception e){
        throw new XMLDOMException(DOMException.DOMSTRING_SIZE_ERR,
                                                        "The resulting string is too long to fit");
    }
}

private DOMConfiguration config=null;

private String newLine=null;

private LSSerializerFilter filter=null;

public XMLLSSerializer(){
    // Create the DOMConfiguration supported by the Serializer.
    config=(DOMConfiguration)new XMLDOMConfiguration();
}

public DOMConfiguration getDomConfig() {
	return getConfig();
}
}
