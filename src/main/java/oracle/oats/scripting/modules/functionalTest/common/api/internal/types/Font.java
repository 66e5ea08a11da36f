package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

/**
 * A text font as a helper in the application's JVM reports it: name, style (the java.awt.Font
 * style bits) and size in points.
 */
public class Font implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public final String name;

    public final int style;

    public final int size;

    public Font(String name, int style, int size)
    {
        this.name = name;
        this.style = style;
        this.size = size;
    }
}
