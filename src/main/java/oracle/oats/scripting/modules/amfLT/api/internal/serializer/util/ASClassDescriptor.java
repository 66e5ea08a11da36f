package oracle.oats.scripting.modules.amfLT.api.internal.serializer.util;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.ASObject;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.property.FieldProperty;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.property.MapProperty;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.property.MethodProperty;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.property.Property;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.property.UIDProperty;

/**
 * Class holding the information required to deserialize an AS class
 */
public class ASClassDescriptor
{
  /**
   * AS Type of the class
   */
  protected final String type;

  /**
   * Serialization type Information.
   */
  protected final byte encoding;

  /**
   * Insertion order matters, since values are set by the index they had when the property was
   * defined.
   */
  protected final List<Property> properties;

  /**
   * Constructor
   * @param type - AS Type, the Java type will be inferred from this.
   * @param encoding - instructs whether or not the type is dynamic or externalized.
   */
  public ASClassDescriptor(String type, byte encoding)
  {
    // A null AS type becomes "", which marks the instance as an untyped HashMap; any other type is
    // mapped to its Java class name.
    this.type = (type == null) ? "" : findJavaType(type);
    this.encoding = encoding;
    this.properties = new ArrayList<Property>();
  }

  private String findJavaType(String asClass)
  {
    String javaTypeName = AmfSerializationUtil.getClassName(asClass);
    return javaTypeName;
  }

  /**
   * Accessor for the type.
   * @return the type
   */
  public String getType()
  {
    return type;
  }

  /**
   * accessor for encoding.
   * @return - the encoding
   */
  public byte getEncoding()
  {
    return encoding;
  }

  /**
   * whether or not the type is externalizable
   * @return - true if externalizable, false otherwise.
   */
  public boolean isExternalizable()
  {
    // encoding 1 marks an externalizable class
    if (encoding == 1)
    {
      return true;
    }

    return false;
  }

  /**
   * Determines is this is a dynamic class
   * @return true if dynamic, false otherwise
   */
  public boolean isDynamic()
  {
    // encoding 2 marks a dynamic class
    if (encoding == 2)
    {
      return true;
    }

    return false;
  }

  /**
   * Returns the number of properties for this class.
   * @return int properties count
   */
  public int getPropertiesCount()
  {
    return properties.size();
  }

  /**
   * Returns the name of a property for a given index.
   * @param index - the index to retrieve a property from
   * @return String
   */
  public String getPropertyName(int index)
  {
    return properties.get(index).getName();
  }

  /**
   * set the value of a property
   * @param index - index of the property
   * @param instance - the instance to set the property on
   * @param value - the value to set the property to
   */
  public void setPropertyValue(int index, Object instance, Object value)
  {
    Property prop = properties.get(index);
    prop.setProperty(instance, value);
  }

  /**
   * Handy way to set the value on a generic instance.
   * @param name
   * @param instance
   * @param value
   */
  public void setPropertyValue(String name, Object instance, Object value)
  {
    Property prop = new MapProperty(name);
    prop.setProperty(instance, value);
  }

  /**
   * Add a property to be associated with this class descriptor
   * @param name - the name of the property to find
   */
  public void defineProperty(String name)
  {
    // Untyped classes and classes outside the known message package are backed by maps, so every
    // name becomes a map key.
    if(type.length() == 0 || !AmfSerializationUtil.isKnownJavaType(type))
    {
      properties.add(new MapProperty(name));
      return;
    }

    try
    {
      Class<?> clazz = ClassUtil.forName(type);
      //first, try properties then fall back to fields.
      BeanInfo info = Introspector.getBeanInfo(clazz);

      for (PropertyDescriptor prop : info.getPropertyDescriptors())
      {
        // A bean property is used only when it has both a reader and a writer; otherwise the
        // public field of that name is tried.
        if (name.equals(prop.getName()) && prop.getWriteMethod() != null && prop.getReadMethod() != null)
        {
          properties.add(new MethodProperty(name, prop.getWriteMethod(), prop.getReadMethod()));
          return;
        }
      }

      Field field = clazz.getField(name);
      // Static or transient public fields are skipped without error, so the property count stays
      // lower than the number of names defined.
      if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers()))
      {
        properties.add(new FieldProperty(field));
      }
    }
    catch (NoSuchFieldException e)
    {
      // A missing "uid" field gets a dedicated property; any other missing name fails the whole
      // definition.
      if ("uid".equals(name))
      {
        properties.add(new UIDProperty());
        return;
      }

      throw new RuntimeException(e);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Method to create a new instance of the object described by this instance
   * @return Object
   */
  public Object newInstance()
  {
    // The instance kind follows defineProperty: HashMap for an empty type, ASObject for an unknown
    // one, and the real class only inside the known package.
    if (type.length() == 0)
    {
      return new HashMap<String, Object>();
    }
    else if (!AmfSerializationUtil.isKnownJavaType(type))
    {
      // use our fake ASObject
      return new ASObject(type);
    }

    try
    {
      return ClassUtil.newInstance(type);
    }
    catch (Exception e)
    {
      throw new RuntimeException("Unable to create new instance of: " + type, e);
    }
  }

  @Override
  public String toString()
  {
    return getClass().getName() + " {\n" +
        "  type=" + type + ",\n" +
        "  encoding=" + encoding + ",\n" +
        "  properties=" + properties + "\n" +
        "}";
  }
}
