/*
 * Compares component descriptions: matchCompInfoInChildren scans the children in array order and
 * returns the first one that match accepts, or null when either input is null or no child matches.
 */
package oracle.oats.scripting.modules.applet2.common.api.types;

/**
 * Class for matching component information.
 * 
 *
 */
public class JavaCompInfoMatcher {

    public static boolean match(JavaTestObject compInfoA, JavaTestObject compInfoB) {
        return false;
    }

    public static JavaTestObject matchCompInfoInChildren(JavaTestObject compInfo, JavaTestObject[] children) {
        if (compInfo == null || children == null) return null;
        for (JavaTestObject child : children) {
            if (match(compInfo, child)) return child;
        }
        return null;
    }
    
}
