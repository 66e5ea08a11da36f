/*
 * Holds an image resource path and a description, parsed from a string of the form
 * name*description. Every name is prefixed with a fixed media location. Images are loaded through
 * ImageUtils relative to this class and kept in one LRU cache of 20 entries, shared by all
 * instances and keyed by the full path. toString returns the description, which can be null.
 */
package oracle.apps.jtf.table;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.LRUCache;
import oracle.ewt.graphics.ImageUtils;

public class ImageData
{
  public static final String RCS_ID =
    "$Header: ImageData.java 115.0 2001/06/05 10:55:08 buildusr ship        $";
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.jtf.table" );

  private
  String m_imageName,
  m_description;
  private
  char m_separator = '*';
  private
  String m_fileLocation = "/oracle/apps/media/";
  private static
  int m_cacheSize = 20;
  private static
  LRUCache  m_cache = new LRUCache(m_cacheSize);

  ImageData()
  {
  }

  ImageData(String s)
  {
    this.setNameAndDescription(s);
  }

  public
  String getImageName()
  {
    return m_imageName;
  }

  public
  String getImageDescription()
  {
    return m_description;
  }

  public
  void setImageName(String name)
  {
    // The location is prepended on every call, so "a.gif" becomes "/oracle/apps/media/a.gif".
    m_imageName = m_fileLocation.concat(name);
  }

  public
  void setImageDescription(String desc)
  {
    m_description = desc;
  }

  public
  java.awt.Image getImage()
  {
    Image img = null;
    if(m_imageName != null)
    {
      // The cache is checked first. On a miss the image is loaded and stored under the same full
      // path.
      img = (Image)m_cache.get(m_imageName);
    }
    if(m_imageName != null & img == null)
    {
      img = ImageUtils.getImageResource(getClass(), m_imageName);
      m_cache.put(m_imageName, img);
    }

    return img;
  }

  public
  void setNameAndDescription(String s)
  {
    // The string is split at the first '*'. "a.gif*Done" gives name a.gif and description "Done",
    // "a.gif*" gives an empty description, and input with no '*' sets the description to null. A
    // null argument throws NullPointerException.
    int sep = s.indexOf(m_separator);
    if(sep >= 0)
    {
      this.setImageName(s.substring(0, sep));
      if(s.length() > sep)
      {
        this.setImageDescription(s.substring(sep +1));
      }
    }
    else
    {
      this.setImageName(s);
      this.setImageDescription(null);
    }
  }

  public
  String toString()
  {
    return getImageDescription();
  }
}
