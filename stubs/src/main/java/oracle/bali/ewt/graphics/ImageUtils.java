// Stand-in for the outside UI toolkit's oracle.bali.ewt.graphics.ImageUtils: image loading.
// Written from its callers, on Swing.
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

public class ImageUtils
{
    /**
     * The image resource at <code>name</code>, looked up beside the class; a missing resource
     * gives an empty 16x16 image, so the icon built from it is blank.
     */
    public static Image getImageResource(Class cls, String name)
    {
        URL url = cls == null ? null : cls.getResource(name);
        if (url == null)
            return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    /** A grey, disabled-looking copy of the image. */
    public static Image createDisabledImage(Image image)
    {
        return javax.swing.GrayFilter.createDisabledImage(image);
    }
}
