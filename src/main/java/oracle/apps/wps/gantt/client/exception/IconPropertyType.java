/*
 * Supplies a folder column type that draws a severity icon. The static initializer loads three GIF
 * resources and wraps each in a painter. IconPainter then picks one by matching the cell's data
 * against three level constants. These constants alias PriorityPropertyType's priority values, so
 * one cell object can drive both this icon and the severity text. getPainter returns one shared
 * IconPainter for all columns of this type.
 */
package oracle.apps.wps.gantt.client.exception;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import oracle.apps.wip.messageViewer.client.AbstractPropertyType;
import oracle.apps.wip.messageViewer.client.PriorityPropertyType;
import oracle.bali.share.sort.Comparator;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;

/**
 * Property type for icons
 */
public class IconPropertyType extends AbstractPropertyType
{
    public static final String RCS_ID = "$Header: IconPropertyType.java 120.0 2005/05/24 17:50:08 appldev noship $";

    /**
     * Icon cells hold priority values, so they sort the same way priorities do.
     */
    public static final Comparator ICON_COMPARATOR = PriorityPropertyType.PRIORITY_COMPARATOR;
    private static Image warningImage;
    private static Image exceptionImage;
    private static Image errorImage;

    private static final String warningImagePath = "oracle/apps/media/wploginf.gif";
    private static final String exceptionImagePath = "oracle/apps/media/wplogwrn.gif";
    private static final String errorImagePath = "oracle/apps/media/wplogerr.gif";

    public static Image getWarningImage() {
      return warningImage;
    }
    public static Image getExceptionImage() {
      return exceptionImage;
    }
    public static Image getErrorImage() {
      return errorImage;
    }



    /** Gets the preferred width.
     * @return the preferred width */
    public int getPreferredWidth()
    {
        return _preferredWidth;
    }

    public String getName()
    {
        return "Icon";
    }

    /** Gets the painter for this property type.
     * @return the painter */
    public Painter getPainter()
    {
        return painter;
    }

  /**
   * Built during static initialization before the block below runs. That is fine because
   * IconPainter reads the three image painters only when painting.
   */
  protected static Painter painter = new IconPainter();

  protected static Painter warningPainter;
  protected static Painter exceptionPainter;
  protected static Painter errorPainter;

    private static int _preferredWidth;

  static
  {

    ClassLoader loader = IconPropertyType.class.getClassLoader();
    URL url;

    try
    {
      // A null class loader means the class came from the bootstrap loader, so the system class
      // loader is searched instead.
      if (loader == null)
        url = ClassLoader.getSystemResource(warningImagePath);
      else
        url = loader.getResource(warningImagePath);

      // Each image is loaded in its own try block, so a failure falls back to the not-loaded
      // placeholder for that image alone and does not affect the other two.
      warningImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    	warningImage = ImageUtils.getNotLoadedImage();
    }

    try
    {
      if (loader == null)
        url = ClassLoader.getSystemResource(exceptionImagePath);
      else
        url = loader.getResource(exceptionImagePath);

      exceptionImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    	exceptionImage = ImageUtils.getNotLoadedImage();
    }

    try
    {
      if (loader == null)
        url = ClassLoader.getSystemResource(errorImagePath);
      else
        url = loader.getResource(errorImagePath);

      errorImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    	errorImage = ImageUtils.getNotLoadedImage();
    }

    warningPainter =
        new PainterJoiner(new FixedImagePainter(warningImage, 0),
                          null, 4);

    exceptionPainter =
        new PainterJoiner(new FixedImagePainter(exceptionImage, 0),
                          null, 4);

    errorPainter =
        new PainterJoiner(new FixedImagePainter(errorImage, 0),
                          null, 4);

  }



    /** Default painter for the message level icons */
    public static class IconPainter extends AbstractWrappingPainter
    {
      public static final Object WARNING_LEVEL = PriorityPropertyType.PriorityPainter.LOW_PRIORITY;
      public static final Object EXCEPTION_LEVEL = PriorityPropertyType.PriorityPainter.NORMAL_PRIORITY;
      public static final Object ERROR_LEVEL = PriorityPropertyType.PriorityPainter.HIGHEST_PRIORITY;

      /** implements AbstractWrappingPainter
       * @param context The paint context
       * @return the painter  */
      protected Painter getWrappedPainter(PaintContext context)
      {
        Object data = context.getPaintData(null);
        // Empty cells, such as rows whose type code matched no level, paint nothing.
        if (data == null)
          return NullPainter.getPainter();

        // Comparison uses equals on the shared priority constants; a value that is none of the
        // three also paints nothing.
        if (data.equals(WARNING_LEVEL))
          return warningPainter;
        else if (data.equals(EXCEPTION_LEVEL))
          return exceptionPainter;
        else if (data.equals(ERROR_LEVEL))
          return errorPainter;

        return NullPainter.getPainter();
      }
    }
}
