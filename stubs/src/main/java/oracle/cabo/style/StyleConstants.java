// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Keys of the style system.
package oracle.cabo.style;

public interface StyleConstants
{
    /** Rendering property (namespace "http://xmlns.oracle.com/uix/style") holding the StyleMap. */
    public static final String STYLE_MAP_PROPERTY = "styleMap";
}
