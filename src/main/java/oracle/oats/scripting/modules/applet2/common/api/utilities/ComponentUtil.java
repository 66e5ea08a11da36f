/*
 * Dumps an AWT component hierarchy to a file for debugging. From any component it climbs the
 * parent chain to the root, then builds an XML-style text recursively, one element per component
 * with its class, names, bounds and state, indented by depth. Containers with children get an open
 * and close tag around their nested elements; all other components use a self-closing tag.
 */
package oracle.oats.scripting.modules.applet2.common.api.utilities;

import java.awt.Component;
import java.awt.Container;
import java.io.FileWriter;
import java.io.PrintWriter;

public class ComponentUtil {
    
    /**
     * Utility method to return the root component.
     * @param comp the sub component of the current component tree.
     * @return the root parent component.
     */
    private static Component getRoot(Component comp) {

        //traverse to the root of the tree;
        while (comp.getParent() != null) {
            // Follows getParent until it returns null, so the result is the top-level component; a
            // component with no parent is returned as it is.
            comp = comp.getParent();
        }
        return comp;
    }

    private static String escapeXml(String v) {
        if (v == null)
            return null;
        return v.replace("&", "&amp;").replace("'", "&apos;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The utility method to traverse and print the component tree.
     * @param root the component of the root component tree.
     * @param depth the current depth of the tree. (level in the component tree)
     * @return the xml text representation of the component tree.
     */
    public static String traverseTree(Component root, int depth) {
        String s = "";

        // Indents two spaces per level, so depth 2 gives four spaces in front of the tag.
        for (int i = 0; i < depth; i++) {
            s+="  ";
        }
        
        s += "<Component";
        s += " class='" + root.getClass().getCanonicalName() + "'";
        s += " name='" + escapeXml(root.getName()) + "'";
        // Calls getAccessibleContext on every component, so the accessible name is read even for
        // components that have no name set; a component without an accessible context gets null.
        s += " accessibleName='" + (root.getAccessibleContext() == null ? null : escapeXml(root.getAccessibleContext().getAccessibleName())) + "'";
        s += " height='" + root.getHeight() + "'";
        s += " width='"  + root.getWidth() + "'";
        s += " x='"      + root.getX() + "'";
        s += " y='"      + root.getY() + "'";
        s += " enabled='" + root.isEnabled() + "'";
        s += " visible='" + root.isVisible() + "'";
        
        // An empty Container takes the same self-closing path as a plain component.
        if (root instanceof Container && ((Container)root).getComponents().length > 0) {
            s += " >\r\n";
            for (int j = 0; j < ((Container)root).getComponents().length; j++) {
                // Each child is handled one level deeper, and its text, including its own line
                // break, is appended before the closing tag is indented to this depth.
                s += traverseTree(((Container)root).getComponents()[j], depth+1);
            }
            for (int i = 0; i < depth; i++) {
                s+="  ";
            }
            s += "</Component>\r\n";
        }
        else {
            s += " />\r\n";
        }

        return s;
    }

    public static void printAwtComponentTree (String outputFullFilePath, Component anyComponentInTheTree) {
        
        try 
        {
            // The whole tree text is built in memory before the file is opened, so an exception
            // while walking the tree leaves no file written.
            Component root = getRoot(anyComponentInTheTree);
            String s = traverseTree(root, 0);
            PrintWriter out = new PrintWriter(new FileWriter(outputFullFilePath));
            out.println(s);
            out.close();
        }
        catch (Exception e) 
        {
            // All failures, including I/O errors, are printed and not thrown, so the caller cannot
            // tell whether the file was written.
            e.printStackTrace();
        }        
    }
}
