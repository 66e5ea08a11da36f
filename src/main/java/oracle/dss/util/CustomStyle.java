package oracle.dss.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;

/**
 * The CustomStyle implementation allows a style to have specific elements overridden or additional elements added in
 * order to customize its visualization behaviors.
 * <p>
 * The customized style is defined by XML which can be specified as a string or read from a resource.  The XML
 * will contain the overrides and/or additions to the base style.  A base style can be set on the
 * CustomStyle with setBaseStyle such that the XML contents will then only express the delta to the base style.
 * <p>
 * This class implements the Persistable interface, so the persistence framework can be used to
 * persist or restore information about the state of this object.
<pre>
<b>Sample Code:</b>
GraphProperties props = data.getGraphProperties();
if (props != null)
{
  CustomStyle piestyle = new CustomStyle(this.getClass(), "mypiestyle.sty");
  props.setGraphStyle(piestyle);
}
</pre>
 * The CustomStyle has the
 * following object-specific attributes:
 * <ul>
 * <li><code>Title</code> is the name of the custom style.</li>
 * </ul>
 * @see oracle.dss.util.persistence.Persistable
 */

public class CustomStyle implements Persistable
{
    /**
     * Constructor
     */
    public CustomStyle()
    {
    }

    /**
     * Constructor to specify the XML string that will express the custom style
     * @param xml XML string expressing the custom style
     */
    public CustomStyle(String xml)
    {
      // The string is stored as given; it is not parsed or checked here.
      setXMLAsString(xml);
    }

    /**
     * <p>Constructor that reads the XML expressing the custom style from a resource.
     * <p>The resource must be UTF-8.
     * @param object Class to use when getting the resource.
     * @param stylePath Path of the resource containing the XML of the custom style.
     * @throws IOException If the resource cannot be found or read.
     */
    public CustomStyle(Class object, String stylePath) throws IOException
    {
      // Class.getResourceAsStream resolves a relative stylePath against the package of the given
      // class, and a path starting with "/" from the class path root.
      InputStream stream = object.getResourceAsStream(stylePath);
      if (stream == null)
      {
        // A missing resource comes back as null rather than an exception, so it is turned into
        // FileNotFoundException, which is an IOException and fits the declared throws clause.
        throw new FileNotFoundException();
      }
      try
      {
      Reader reader = null;
      try
      {
        // The text is decoded as UTF-8 whatever the platform default encoding is; "UTF8" is a
        // charset name Java accepts for UTF-8.
        reader = new BufferedReader(new InputStreamReader(stream, "UTF8"));
      }
      catch(UnsupportedEncodingException e)
      {
        // Callers only declare IOException, so the encoding failure is rethrown as one.
        throw new IOException();
      }

      // The resource is read in 2048-char chunks until read returns -1. Only the first charRead
      // chars of each chunk are appended, because the last read usually fills only part of the
      // buffer.
      char[] charArray = new char[2048];
      int charRead = 0;
      StringBuffer xmlString = new StringBuffer();
      while ((charRead = reader.read(charArray, 0, charArray.length)) != -1)
      {
        xmlString.append(charArray, 0, charRead);
      }
      // The whole resource text becomes the style XML as-is.
      setXMLAsString(xmlString.toString());
      }
      finally
      {
        stream.close();
      }
    }


    /**
     * Return the base GraphStyle referenced by this style.
     * @return The base GraphStyle.
     */
    public CustomStyle getBaseStyle()
    {
      return _baseStyle;
    }

    /**
     * Set the base GraphStyle for this style.
     * Note that if baseStyle is Persistable, it will be automatically
     * persisted if it is part of the aggregate being persisted.
     *
     * @param baseStyle The base GraphStyle.
     */
    public void setBaseStyle(CustomStyle baseStyle)
    {
      _baseStyle = baseStyle;
    }

    /**
     * <p>Get the user title for this style.
     * @return The user title of this style.
     */
    public String getTitle()
    {
        return _title;
    }

    /**
     * <p>Set the user title for this style.
     * @param title The user title of the style.
     */
    public void setTitle(String title)
    {
        _title = title;
    }

  /**
   * The Persistable object type which represents this CustomStyle.
   * @return The persistable object type.
   */
  public String getPersistableObjectType()
  {
    return _persistableObjectType;
  }

  /**
   * Set the Persistable object type which represents this CustomStyle.
   */
  public void setPersistableObjectType(String persistableObjectType)
  {
    _persistableObjectType = persistableObjectType;
  }


  /**
   * Stateless initializing; called after an instance is created, but before any Persistable component
   * it might have is set.
   * @param env Hash table of environment info. This info depends on who is doing the loading.
   */
  public void initialize(Hashtable env)
  {
  }

  /**
   * Returns Persistable components that this Persistable object has, in the correct order.
   *
   * This method will be called when this object is about to be saved, and will be called after
   * the initialize(Hashtable) method is called.
   * @return The persistables.
   */
  public AggregateInfo[] getPersistableComponents()
  {
    AggregateInfo[] aggregates = null;

    CustomStyle style = getBaseStyle();
    if (style != null && (style instanceof Persistable))
    {
      // The base style goes at index 0, the slot setPersistableComponents reads back. When there
      // is no base style, null is returned rather than an empty array.
      aggregates = new AggregateInfo[] { new AggregateInfo(style, 0)};
    }

    return aggregates;
  }

  /**
   * Takes an array of Persistables and sets them into the correct places.
   *
   * This method will be called after a Persistable object is loaded.
   * @param persistables The persistables.
   */
  public void setPersistableComponents(AggregateInfo[] persistables)
  {
    // Null or empty input leaves the current base style unchanged. Only the first entry is used,
    // and it must hold a CustomStyle or the cast throws ClassCastException.
    if (persistables != null && persistables.length > 0)
    {
      setBaseStyle((CustomStyle)persistables[0].getPersistable());
    }
  }

  /**
  * Returns attributes for this Persistable object.
  *
  * @param attrs PersistableAttributes.
  * @return PersistableAttributes.
  */
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs)
  {
    PersistableAttributes result = null;

    // Start from a clone of the attributes cached by setPersistableAttributes, or from an empty
    // set if none were cached, so the changes below are made on the clone.
    if (_attrs == null)
    {
      result = new PersistableAttributes();
    }
    else
    {
      result = (PersistableAttributes)_attrs.clone();
    }

    if (attrs != null)
    {
      // The caller's attrs are merged into the result before the type and title are set.
      result.merge(attrs);
    }

    String type = getPersistableObjectType();
    // The object type falls back to "GraphStyle" when setPersistableObjectType was never called or
    // was given null.
    if (type != null)
    {
      result.setObjectType(type);
    }
    else
    {
      result.setObjectType("GraphStyle");
    }
    // The title is set last, after the merge, from getTitle.
    result.setTitle(this.getTitle());
    return result;
  }

  /**
  * Caches Persistable attributes.  Called after an instance is created.
  */
  public void setPersistableAttributes(PersistableAttributes attrs)
  {
    _attrs = attrs;
  }

    /**
     * Get the customized style as an XML string. This will return the XML representation of the contents of this object.
     * If you want to get the uncustomized version then call getBaseStyle() to get the base
     * version and then ask the base for its XML.
     * @return The XML associated with the customized style.
     */
    public String getXMLAsString()
    {
      return _xmlString;
    }

    /**
     * Set the customized style as an XML string.  The XML should express how to customize the style.
     * If a base style is set then the XML is expected to only express the delta to the base style.
     * @param xml The XML expressing the customized style.
     * @return True if successful.
     */
    public boolean setXMLAsString(String xml)
    {
      _xmlString = xml;
      // This always reports success; nothing here parses or validates the XML.
      return true;
    }

  /**
   * This is the default title until setTitle is called, and it is what getPersistableAttributes
   * writes if no title was set.
   */
  private String _title = "Unnamed Style";
  private String _xmlString = null;
  private CustomStyle _baseStyle = null;

  private String _persistableObjectType = null;
  private PersistableAttributes _attrs;
}
