/*
 * Supplies the message viewer's "Icon" column, which draws one of four 15 by 15 severity icons per
 * row according to the row's priority value. A static initializer loads each image from the class
 * path, scales it, and wraps it in its own painter. The shared IconPainter then chooses among
 * those painters at paint time by comparing the row's paint data with the priority constants.
 * Sorting reuses the priority comparator, and static getters expose the loaded images to other
 * code.
 */
package oracle.apps.wps.resgantt.client.exceptions;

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

public class IconPropertyType extends AbstractPropertyType
{
	public static final String RCS_ID = "$Header: IconPropertyType.java 120.0 2005/05/24 17:59:23 builduser noship $";

  /**
   * Sharing the priority comparator keeps sorting by this column consistent with the priority
   * levels that the painter maps to icons.
   */
  public static final Comparator ICON_COMPARATOR = PriorityPropertyType.PRIORITY_COMPARATOR;

  public static Image getWarningImage()
  {
    return warningImage;
  }
  public static Image getExceptionImage()
  {
    return exceptionImage;
  }
  public static Image getErrorImage()
  {
    return errorImage;
  }
  public static Image getViolationImage()
  {
    return violationImage;
  }
  public int getPreferredWidth()
  {
    return _preferredWidth;
  }

  public String getName()
  {
    return "Icon";
  }

  public Painter getPainter()
  {
    return IconPropertyType.painter;
  }

  /**
   * Painter used to draw the icons.
   */
  public static class IconPainter extends AbstractWrappingPainter
  {
    /**
     * Each icon level is one of the priority painter's levels: warning is low, exception is
     * normal, error is highest and violation is high. A row's priority value therefore picks its
     * icon directly.
     */
    public static final Object WARNING_LEVEL = PriorityPropertyType.PriorityPainter.LOW_PRIORITY;
    public static final Object EXCEPTION_LEVEL = PriorityPropertyType.PriorityPainter.NORMAL_PRIORITY;
    public static final Object ERROR_LEVEL = PriorityPropertyType.PriorityPainter.HIGHEST_PRIORITY;
    public static final Object VIOLATION_LEVEL = PriorityPropertyType.PriorityPainter.HIGH_PRIORITY;
    protected Painter getWrappedPainter(PaintContext paintContext)
    {
      Object paintData = paintContext.getPaintData (null);
  
      // Null paint data draws nothing, and so does any value that matches none of the four levels.
      // The checks call equals on the paint data in order, so the first level it equals wins.
      if (paintData == null)
        return NullPainter.getPainter();

      if (paintData.equals(WARNING_LEVEL))
        return IconPropertyType.warningPainter;
      if (paintData.equals(EXCEPTION_LEVEL))
        return IconPropertyType.exceptionPainter;
      if (paintData.equals(ERROR_LEVEL))
        return IconPropertyType.errorPainter;
      if (paintData.equals(VIOLATION_LEVEL))
        return IconPropertyType.violationPainter;
      return NullPainter.getPainter();
    }
  }

  protected static Painter painter;
  protected static Painter warningPainter;
  protected static Painter exceptionPainter;
  protected static Painter errorPainter;
  protected static Painter violationPainter;
  private static Image warningImage;
  private static Image exceptionImage;
  private static Image errorImage;
  private static Image violationImage;
  /**
   * Every loaded image is scaled to this size before it is wrapped in a painter, so icons from
   * files of other sizes line up in the column.
   */
  public static final int ICON_WIDTH = 15;
  public static final int ICON_HEIGHT = 15;
  private static final String warningImagePath = "oracle/apps/media/wploginf.gif";
  private static final String exceptionImagePath = "oracle/apps/media/wplogwrn.gif";
  private static final String errorImagePath = "oracle/apps/media/wplogerr.gif";
  private static final String violationImagePath = "oracle/apps/media/alert.gif";

  static
  {
    // A null class loader means the bootstrap loader, so each lookup below falls back to the
    // system class path.
    ClassLoader classloader = IconPropertyType.class.getClassLoader();

    // Each image loads in its own try block, so a failure on one path prints its stack trace and
    // substitutes the not-loaded placeholder without affecting the other three images.
    try
    {
      URL url;

      if (classloader == null)
        url = ClassLoader.getSystemResource(warningImagePath);
      else
        url = classloader.getResource(warningImagePath);

      warningImage = Toolkit.getDefaultToolkit().getImage(url);
      // Scaling gives an image of ICON_WIDTH by ICON_HEIGHT pixels; the null check skips scaling
      // when the toolkit returned no image.
      if (warningImage != null)
        warningImage = warningImage.getScaledInstance(ICON_WIDTH,ICON_HEIGHT,Image.SCALE_DEFAULT);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      warningImage = ImageUtils.getNotLoadedImage();
    }
    try
    {
      URL url;

      if (classloader == null)
        url = ClassLoader.getSystemResource(exceptionImagePath);
      else
        url = classloader.getResource(exceptionImagePath);

      exceptionImage = Toolkit.getDefaultToolkit().getImage(url);
      if (exceptionImage != null)
        exceptionImage = exceptionImage.getScaledInstance(ICON_WIDTH,ICON_HEIGHT,Image.SCALE_DEFAULT);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      exceptionImage = ImageUtils.getNotLoadedImage();
    }
    try
    {
      URL url;

      if (classloader == null)
        url = ClassLoader.getSystemResource(errorImagePath);
      else
        url = classloader.getResource(errorImagePath);

      errorImage = Toolkit.getDefaultToolkit().getImage(url);
      if (errorImage != null)
        errorImage = errorImage.getScaledInstance(ICON_WIDTH,ICON_HEIGHT,Image.SCALE_DEFAULT);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      errorImage = ImageUtils.getNotLoadedImage();
    }
    try
    {
      URL url;

      if (classloader == null)
        url = ClassLoader.getSystemResource(violationImagePath);
      else
        url = classloader.getResource(violationImagePath);

      violationImage = Toolkit.getDefaultToolkit().getImage(url);
      if (violationImage != null)
        violationImage = violationImage.getScaledInstance(ICON_WIDTH,ICON_HEIGHT,Image.SCALE_DEFAULT);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      violationImage = ImageUtils.getNotLoadedImage();
    }

    // The level painters are built only after all four images are set, including any placeholders,
    // and IconPainter reads them only at paint time.
    painter = new IconPainter();
    warningPainter = new PainterJoiner(new FixedImagePainter(warningImage, 0),null,4);
    exceptionPainter = new PainterJoiner(new FixedImagePainter(exceptionImage, 0),null,4);
    errorPainter = new PainterJoiner(new FixedImagePainter(errorImage, 0),null,4);
    violationPainter = new PainterJoiner(new FixedImagePainter(violationImage, 0),null,4);
  }

  private static int _preferredWidth;
}
