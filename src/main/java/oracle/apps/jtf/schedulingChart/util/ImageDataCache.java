package oracle.apps.jtf.schedulingChart.util;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.LRUCache;
import oracle.ewt.graphics.ImageUtils;

/**
 * This class caches the images rendered on the scheduling chart
 */
public class ImageDataCache
{
  public static final String RCS_ID =
    "$Header: ImageDataCache.java 115.0 2004/04/22 04:01:15 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.util");

  private static String m_fileLocation = "/oracle/apps/media/";
  private static int m_cacheSize = 20;
  private static LRUCache m_imageCache = new LRUCache(m_cacheSize);

  public ImageDataCache()
  {
  }

  /**
   * Returns the Image of the given file name. If the image existed in the cache,
   * it returns the Image from the cacheobject. Else it retrieves the image from
   * the available image source. This method is synchronized method as part of
   * the functionality is to update the Cache.
   * @param fileName, the name of the file
   */
  public static synchronized Image getImage(String fileName)
  {
    // Keys carry the full media path, so the same file name always maps to one cache entry; the
    // cache holds at most 20 images and evicts the least recently used.
    String newLocation = m_fileLocation + fileName;
    Image cachedImage = (Image) m_imageCache.get(newLocation);

    if(cachedImage != null)
    {
      return cachedImage;
    }
    else
    {
      // Loads relative to this class, looking the class up once and keeping it in
      // imageDataCacheClass for later calls.
      Image image = ImageUtils.getImageResource(imageDataCacheClass != null
      ? imageDataCacheClass : (imageDataCacheClass = classForName("oracle.apps.jtf.schedulingChart.util.ImageDataCache")), newLocation);
      // A missing image is never cached, so each later request for that name tries the load again.
      if(image == null)
      {
        return null;
      }
      else
      {
        m_imageCache.put(newLocation, image);
      }
      return image;
    }
  }

  /**
   * Turns a missing class into an error instead of a checked exception, so the lookup can sit
   * inside an expression.
   */
  static Class classForName(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

  static Class imageDataCacheClass;
}
