package oracle.apps.jtf.table;

import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.grid.TwoImagePainter;
import oracle.ewt.painter.PaintContext;

/**
 * A painter for rendering boolean data.  The data stored in a data source is a
 * String object that equals the TrueString or the FalseString.
 * The painter will display the true image
 * if the String object equals the TrueString and the false image otherwise.
 */
public class BooleanPainter extends TwoImagePainter
{
    public static final String RCS_ID = "$Header: BooleanPainter.java 115.6 2001/10/19 13:29:44 pkm ship      $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");


    /**
     * The helper class responsible for borrowing the paintData from the paint
     * context for processing by this painter.
     */
    private BooleanPaintContextProxy m_proxy = new BooleanPaintContextProxy();

    // cached default true and false images
    private Image m_defaultTrueImage;
    private Image m_defaultFalseImage;

    private static final String TRUE_IMAGE =
        "/oracle/apps/media/jtfgtrue.gif";
    private static final String FALSE_IMAGE =
        "/oracle/apps/media/jtfgfals.gif";

    /**
     * Both images are loaded once per class and shared by all painters.
     */
    private static final Image defaultTrueImage =
        ImageUtils.getImageResource(BooleanPainter.class, TRUE_IMAGE);

    private static final Image defaultFalseImage =
        ImageUtils.getImageResource(BooleanPainter.class, FALSE_IMAGE);

    /**
     * Construct a new boolean painter.
     * <p>
     */
    public BooleanPainter()
    {
        // Starts with no images so the defaults, which may be null, can be set through the regular
        // setters.
        super(null, null);

        setTrueImage(getDefaultTrueImage());
        setFalseImage(getDefaultFalseImage());
    }

    /**
     * Set the string that denotes a true value.  This string
     * must match the data value for a column in order for the data to
     * be rendered as true.
     * <p>
     * @param trueString the new true string
     */
    public void setTrueString(String trueString)
    {
        getPainterProxy().setTrueString(trueString);
    }

    /**
     * Get the string that denotes a true value.
     * <p>
     * @return the current true string
     */
    public String getTrueString()
    {
        return getPainterProxy().getTrueString();
    }

    /**
     * Set the string that denotes a false value. This string
     * must match the data value for a column in order for the data to
     * be rendered as false.
     * <p>
     * @param falseString the new false string
     */
    public void setFalseString(String falseString)
    {
        getPainterProxy().setFalseString(falseString);
    }

    /**
     * Get the string that denotes a false value.
     * <p>
     * @return the current false string
     */
    public String getFalseString()
    {
        return getPainterProxy().getFalseString();
    }

    /**
     * Set the default value for a boolean.  This value will be
     * used if the value fetched from the paint context does not equal
     * either the TrueString or the FalseString.
     * <p>
     * @param defaultValue the default boolean value
     * @see #getTrueString
     * @see #getFalseString
     */
    public void setDefaultValue(boolean defaultValue)
    {
        getPainterProxy().setDefaultValue(defaultValue);
    }

    /**
     * Get the default value for a boolean.
     * <p>
     * @return the default boolean value
     * @see #setDefaultValue
     */
    public boolean getDefaultValue()
    {
        return getPainterProxy().getDefaultValue();
    }

    /**
     * Get the default image displayed for a true value, or null if
     * the read-only grid does not display checkbox images.
     */
    public Image getDefaultTrueImage()
    {
        // This static setting is read only when the method is called. Painters built while it is
        // off keep null images, even if it is turned on later.
        if (!ReadOnlyGrid.getDisplayCheckboxImages())
        {
            return null;
        }
        else
        {
            if (m_defaultTrueImage == null)
            {
                // Copies the shared static image into the instance cache on first use; later calls
                // return the cached one.
                m_defaultTrueImage = defaultTrueImage;
            }
            return m_defaultTrueImage;
        }
    }
    /**
     * Get the default image displayed for a false value, or null if
     * the read-only grid does not display checkbox images.
     */
    public Image getDefaultFalseImage()
    {
        if (!ReadOnlyGrid.getDisplayCheckboxImages())
        {
            return null;
        }
        else
        {
            if (m_defaultFalseImage == null)
            {
                // Same lazy copy as the true image, and the same result whenever checkbox images
                // are off.
                m_defaultFalseImage = defaultFalseImage;
            }
            return m_defaultFalseImage;
        }
    }


    /**
     * Paint the content in the region given by the parameters.
     * <p>
     * @param paintContext the context for painting (ie. cell, column etc)
     * @param g the graphics to paint to
     * @param x the starting x-coordinate for the region to repaint
     * @param y the starting y-coordinate for the region to repaint
     * @param width the width of the region to repaint
     * @param height the height of the region to repaint
     * @see oracle.ewt.painter.PaintGraphics
     */
    public void paint(PaintContext paintContext, Graphics g,
                        int x, int y, int width, int height)
    {
        //
        // let's delegate this work off to the parent after
        // putting our own proxy on it...
        //
        BooleanPaintContextProxy proxy = getPainterProxy();
        // The proxy is shared by every paint call on this painter, so painting is not reentrant
        // across threads. The context must be set before delegating, or the parent reads the
        // previous cell.
        proxy.setPaintContext(paintContext);
        // The parent sees the proxy's Boolean in place of the raw string and picks the true or
        // false image from it.
        super.paint(proxy, g, x, y, width, height);
    }

    /**
     * Get the paint context proxy for this painter.
     * <p>
     * @return the paint context proxy
     */
    private BooleanPaintContextProxy getPainterProxy()
    {
        return m_proxy;
    }
}
