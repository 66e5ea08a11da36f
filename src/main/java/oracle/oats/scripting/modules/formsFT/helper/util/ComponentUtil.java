/*
 * Dumps a live AWT component hierarchy to a UTF-8 XML file, and finds components by exact class
 * name. printAwtComponentTree climbs from any component to its topmost ancestor. traverseTree then
 * recursively builds one indented Component element per node, with geometry, screen position,
 * state and identity hash. printFrameComponentTree instead uses traverseFormsTree, which emits
 * formsComponent elements only for components that FormsUtil maps to a handler. Both build the
 * whole text while holding the AWT tree lock, and write the file only after the lock is released.
 * findComponent searches several roots depth-first and returns the first match.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

public class ComponentUtil {
    /**
     * Follows getParent links until none remain, so for a component inside a window this returns
     * the window; a component with no parent is returned unchanged.
     */
    private static Component getRoot(Component comp){
        while(comp.getParent()!=null){
            comp = comp.getParent();
        }
        return comp;
    }
    
    
    /**
     * The ampersand is replaced first, so the ampersands added by the later replacements are not
     * escaped a second time; for example a<b becomes a&lt;b rather than a&amp;lt;b. A null input
     * stays null.
     */
    private static String escapeXml(String v){
        if(v==null)
            return null;
        return v.replace("&","&amp;").replace("'","&apos;").replace("\"","&quot;").replace("<","&lt;").replace(">","&gt;");
    }
    
    private static String convertToUTF8(String s){
        String out = null;
        try {
            out = new String(s.getBytes("UTF-8"), "ISO-8859-1");
            return out;
        } 
        catch (Exception e) {
            return s;
        }
    }
    
    /**
     * Indents two spaces per depth level, quotes attributes with single quotes and ends lines with
     * CRLF. A container with children gets an opening tag, its children at depth+1 and a closing
     * tag; any other component gets a self-closing tag.
     */
    private static String traverseTree(Component root, int depth){
        String s="";
        for(int i=0;i<depth;i++){
            s+="  ";
        }
        s+="<Component";
        
        s+=" class='"+root.getClass().getCanonicalName()+"'";
        // Names and accessible names are escaped, so a quote or angle bracket in them does not
        // break the XML.
        s+=" name='"+escapeXml(root.getName())+"'";
        // When the accessible context or a name is null, string concatenation writes the text null
        // into the attribute.
        s+=" accessibleName='"+(root.getAccessibleContext()==null ? null : escapeXml(root.getAccessibleContext().getAccessibleName()))+"'";
        s+=" height='"+root.getHeight()+"'";
        s+=" width='"+root.getWidth()+"'";
        s+=" x='"+root.getX()+"'";
        s+=" y='"+root.getY()+"'";
        
        Point p = null;
        String ps = "";
        // getLocationOnScreen throws when the component is not showing on screen; in that case
        // both screen attributes are written as NONE instead of coordinates.
        try
        {
            p = root.getLocationOnScreen();
        }
        catch(Exception ex)
        {
            ps="NONE";
        }
        if(p!=null){
        s+=" screenx='"+p.getX()+"'";
        s+=" screeny='"+p.getY()+"'";
        }
        else
        {
        s+=" screenx='"+ps+"'";
        s+=" screeny='"+ps+"'";            
        }
        
        s+=" enabled='"+root.isEnabled()+"'";
        s+=" visible='"+root.isVisible()+"'";
        // The hexadecimal identity hash tells apart components that share the same class and name
        // within one dump.
        s+=" identityHashCode='"+Integer.toHexString(System.identityHashCode(root))+"'";
        
        if(root instanceof Container){
            if(((Container)root).getComponents().length>0){
                s+=" >\r\n";
                for(int i=0;i<((Container)root).getComponents().length;i++){
                    s+=traverseTree(((Container)root).getComponents()[i],depth+1);
                }      
                for(int i=0;i<depth;i++){
                    s+="  ";
                }
                s+="</Component>\r\n";                        
            }
            else{
                s+=" />\r\n";
            }
        }
        else{
            s+=" />\r\n";
        }    
        
        return s;
    }
    
    /**
     * Writes no indentation or line breaks. A component without a relevant handler adds no element
     * of its own, and its descendants' elements are appended in its place. The output therefore
     * nests only the components that have handlers.
     */
    private static String traverseFormsTree(Object runForm, Component root, int depth){
        String s="";
        Object uiCommon = FormsUtil.findRelevantUICommon(runForm, root);
        // A FormCanvas handler is discarded, so canvases are flattened like plain containers while
        // their children are still visited.
        if(uiCommon!=null && uiCommon.getClass().getName().equals("oracle.forms.handler.FormCanvas")){
            uiCommon = null;
        }        
        if(uiCommon!=null){
            s+="<formsComponent";
            s+=" handlerClass='"+uiCommon.getClass().getName()+"'";             
            s+=" awtComponentClass='"+root.getClass().getName()+"'";
            s+=" name='"+escapeXml(root.getName())+"'";
            s+=" accessibleName='"+(root.getAccessibleContext()==null ? null : escapeXml(root.getAccessibleContext().getAccessibleName()))+"'";
            s+=" height='"+root.getHeight()+"'";
            s+=" width='"+root.getWidth()+"'";
            s+=" x='"+root.getX()+"'";
            s+=" y='"+root.getY()+"'";
            s+=">";
        }
        
        if(root instanceof Container){
            if(((Container)root).getComponents().length>0){                
                for(int i=0;i<((Container)root).getComponents().length;i++){
                    s+=traverseFormsTree(runForm, ((Container)root).getComponents()[i],depth+1);
                }                               
            }
        }    
        
        if(uiCommon!=null){
            s+="</formsComponent>";            
        }
        
        return s;
    }    
    
    /**
     * Any exception, including failure to open the file, is printed and swallowed, so the caller
     * gets no sign of failure.
     */
    public static void printAwtComponentTree(String outputFullFilePath, Component anyComponentInTheTree){
        try
        {
            String s="";
            
            // Holding the tree lock keeps the hierarchy from changing while it is walked; the file
            // is written only after the lock is released.
            synchronized(anyComponentInTheTree.getTreeLock()){    
                Component root = getRoot(anyComponentInTheTree);
                s=traverseTree(root,0);            
            }
            
            // UTF-8 matches the encoding declared in the XML header written just below.
            Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFullFilePath), "UTF-8"));
            try
            {
                out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n");
                out.write(s);
            }
            finally
            {
                out.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Searches depth-first in pre-order. The component itself is tested before its children,
     * children are searched in index order, and the search stops at the first hit.
     */
    private static Component findComponent2(Component root, String canonicalName){
        // Matches on the exact canonical name, so subclasses do not match; anonymous and local
        // classes have a null canonical name and never match here.
        if(ReflectionUtility.isCanonicalName(root, canonicalName))
        {
            return root;
        }
        else if(root instanceof Container){
            if(((Container)root).getComponents().length>0){
                for(int i=0;i<((Container)root).getComponents().length;i++){
                    Component found = findComponent2(((Container)root).getComponents()[i], canonicalName);
                    if(found!=null)
                        return found;
                }
            }    
        }

        return null;
    }    
    
    /**
     * Searches the roots in vector order. An empty vector, or no match in any root, yields null;
     * each element is cast to Component.
     */
    public static Component findComponent(Vector componentRoots, String canonicalName){
        Component c;
        for(int i=0;i<componentRoots.size();i++){
            c = findComponent2((Component)componentRoots.get(i), canonicalName);
            if(c!=null)
                return c;
        }
        return null;        
    }
    
    /**
     * Wraps the handler-only tree in a single oracleForms element, so the file has one document
     * element even when several top-level handler components are found.
     */
    public static void printFrameComponentTree(String outputFullFilePath, Object runForm, Component mainFrame){
        try
        {
            String s="<forms:oracleForms>";
            
            synchronized(mainFrame.getTreeLock()){
                s+=traverseFormsTree(runForm, mainFrame,0);            
            }
            
            s+="</forms:oracleForms>";

            Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFullFilePath), "UTF-8"));
            try
            {
                out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n");
                out.write(s);
            }
            finally
            {
                out.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }    
}
