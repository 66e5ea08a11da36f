package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

/**
 * A screen rectangle given by its corners: left and top are inside, right and bottom just outside.
 */
public class Rect implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public int left;

    public int top;

    public int right;

    public int bottom;

    public Rect()
    {
    }

    public Rect(int left, int top, int right, int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

}
