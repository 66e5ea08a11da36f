/*
 * Sends the output of this element's children either to the current output or to a separate file.
 * processAction sets the base URL and then runs process. An empty or absent href makes the
 * children write to the current event handler. Otherwise the href is resolved against the
 * context's base URL. The children are then written through a print driver configured by the
 * output named in format. The previous handler is put back afterwards.
 */
package oracle.xdo.parser.v2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

class XSLResultDocument extends XSLNode implements XSLConstants 
{
    private NSName format;
    private String href;
    private XSLNode.AttrValueTmpl hrefavt;
    
    XSLResultDocument(XSLStylesheet xss) throws XSLException
    {
        super(xss);
        elementType = 7;
    }

    public void processAction(XSLTContext context) throws XSLException {
        setContextBaseURL(context);
        if (parent instanceof XSLVariable) {
        } else if (parent instanceof XSLAttribute) {
        } else if (parent instanceof XSLMiscElements) {
        } else if (parent instanceof XSLFunction) {
        }
        process(context);
    }
    
    public void setAttribute(String prefix, String nsURI, String name, 
                             String value) throws XSLException 
    {
        // format is resolved once, when the attribute is set. href is kept as a template and
        // evaluated on each run, so repeated runs can target different files.
        if (prefix == "") {
            if (name == "format") {
                format = resolveQname(value);
            } else if (name == "href") {
                hrefavt = new XSLNode.AttrValueTmpl(value,this);
            }
        }
        super.setAttribute(prefix, nsURI, name, value);
    }
    
    private void process(XSLTContext ctx) throws XSLException
    {
        if (hrefavt == null) href = null;
        else href = hrefavt.getValue(ctx);
        if ((href == null) || (href.length() == 0)) {
            processChildren(ctx);
        } else {
            XSLEventHandler oldHandler = ctx.getEventHandler();
            URL defaultURL = ctx.getBaseURL();
            URL url;
            try {
                String filename;
                url = new URL(defaultURL, href);
                // The file path comes from URL.getFile, so any query part of the URL becomes part
                // of the name.
                filename = url.getFile();
                File destFile = new File(filename);
                String parentName = destFile.getParent();
                // Missing parent directories are created before the stream is opened.
                if (parentName != null) {
                    File parentFile = new File(parentName);
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                }
                FileOutputStream os = new FileOutputStream(destFile);
                try {
                XSLOutput output = xss.getOutput2(format);
                XSLSAXPrintDriver printDriver = 
                    new XSLSAXPrintDriver(os, output);
                ctx.setEventHandler(new XSLEventHandler(printDriver,
                                                        printDriver,
                                                        ctx));
                processChildren(ctx);
                printDriver.flush();
                } finally {
                    ctx.setEventHandler(oldHandler);
                    os.close();
                }
            } catch (MalformedURLException e) {
                ctx.getError().error1(1003,
                                      1, href);
            } catch (FileNotFoundException e) {
                ctx.getError().error1(1003,
                                      1, href);
            } catch (IOException e) {
                ctx.getError().error1(1003,
                                      1, href);
            }
        }
    }
}
