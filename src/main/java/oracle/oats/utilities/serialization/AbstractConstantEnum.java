/*
 * Base for type-safe enumerations whose constants are public static final fields of the subclass.
 * Serialization writes the constant's field name and index. readResolve then looks that name up
 * again, so deserialization returns the existing field instance instead of the new copy. toInt and
 * toString find this instance among the class's public fields on demand and cache its position or
 * name. toEnum and listValues scan the same fields to find a constant by name, ignoring case, or
 * to list all constants.
 */
package oracle.oats.utilities.serialization;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractConstantEnum
  implements Serializable
{
  private transient String m_fieldName;
  /**
   * -99999 marks an index that is not yet known; toInt then derives the index from the field's
   * position.
   */
  private int m_intIndex = -99999;
  
  public AbstractConstantEnum() {}
  
  public AbstractConstantEnum(int intIndex)
  {
    m_intIndex = intIndex;
  }
  
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      Class<? extends AbstractConstantEnum> clazz = getClass();
      // getDeclaredFields sees only fields declared by the concrete class, so a constant held in
      // an inherited field is never written.
      Field[] f = clazz.getDeclaredFields();
      for (int i = 0; i < f.length; i++)
      {
        int mod = f[i].getModifiers();
        if (Modifier.isStatic(mod)) {
          if (Modifier.isFinal(mod)) {
            if (Modifier.isPublic(mod)) {
              // Only the field holding this exact instance is written; if no field matches,
              // nothing is written for this object.
              if (this == f[i].get(null))
              {
                String fName = f[i].getName();
                out.writeObject(fName);
                out.writeInt(m_intIndex);
              }
            }
          }
        }
      }
    }
    catch (IllegalAccessException localIllegalAccessException) {}
  }
  
  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try
    {
      m_fieldName = ((String)in.readObject());
    }
    catch (ClassNotFoundException ex)
    {
      throw new IOException(ex.getMessage());
    }
    try
    {
      // If the int cannot be read, the index falls back to the unknown marker.
      m_intIndex = in.readInt();
    }
    catch (Exception e)
    {
      m_intIndex = -99999;
    }
  }
  
  public Object readResolve()
    throws ObjectStreamException
  {
    try
    {
      Class<? extends AbstractConstantEnum> clazz = getClass();
      
      // getField finds only public fields. A null or unknown name becomes an
      // InvalidObjectException with the original exception as its cause.
      Field f = clazz.getField(m_fieldName);
      return f.get(null);
    }
    catch (Exception ex)
    {
      InvalidObjectException newEx = new InvalidObjectException("Failed to resolve object");
      newEx.initCause(ex);
      throw newEx;
    }
  }
  
  public int toInt()
  {
    if (m_intIndex != -99999) {
      return m_intIndex;
    }
    int i = getClass().getFields().length;
    for (int x = 0; x < i; x++)
    {
      Field fName = getClass().getFields()[x];
      // The declared field type must equal the class exactly, so a constant declared with a
      // supertype is skipped.
      if (fName.getType() == getClass()) {
        try
        {
          AbstractConstantEnum enumBase = (AbstractConstantEnum)fName.get(null);
          if (enumBase == this)
          {
            // The index counts every public field, not only constants. For example, if this
            // constant comes after another constant and a public String, toInt returns 2.
            m_intIndex = x;
            break;
          }
        }
        catch (SecurityException localSecurityException) {}catch (IllegalArgumentException localIllegalArgumentException) {}catch (IllegalAccessException localIllegalAccessException) {}
      }
    }
    return m_intIndex;
  }
  
  public String toString()
  {
    if (m_fieldName != null) {
      return m_fieldName;
    }
    int i = getClass().getFields().length;
    for (int x = 0; x < i; x++)
    {
      Field fName = getClass().getFields()[x];
      if (fName.getType() == getClass()) {
        try
        {
          AbstractConstantEnum enumBase = (AbstractConstantEnum)fName.get(null);
          if (enumBase == this)
          {
            m_fieldName = fName.getName();
            break;
          }
        }
        catch (SecurityException localSecurityException) {}catch (IllegalArgumentException localIllegalArgumentException) {}catch (IllegalAccessException localIllegalAccessException) {}
      }
    }
    // Returns null if no public field of this exact type holds this instance.
    return m_fieldName;
  }
  
  public static AbstractConstantEnum toEnum(Class subclass, String id)
    throws OperationFailedException
  {
    AbstractConstantEnum acEnum = null;
    int i = subclass.getFields().length;
    for (int x = 0; x < i; x++)
    {
      Field fName = subclass.getFields()[x];
      if (fName.getType() == subclass) {
        try
        {
          AbstractConstantEnum enumBase = (AbstractConstantEnum)fName.get(null);
          // Matching ignores case, so "red" finds RED. A field holding null raises
          // NullPointerException here, which these catch clauses do not handle.
          if (enumBase.toString().equalsIgnoreCase(id))
          {
            acEnum = enumBase;
            break;
          }
        }
        catch (SecurityException localSecurityException) {}catch (IllegalArgumentException localIllegalArgumentException) {}catch (IllegalAccessException localIllegalAccessException) {}
      }
    }
    if (acEnum == null) {
      throw new OperationFailedException("Could not match enum for " + subclass.getName() + "." + id);
    }
    return acEnum;
  }
  
  public static List<AbstractConstantEnum> listValues(Class subclass)
  {
    Field[] fields = subclass.getFields();
    List<AbstractConstantEnum> list = new ArrayList();
    if (fields != null) {
      for (int i = 0; i < fields.length; i++)
      {
        Field field = fields[i];
        // Fields whose get fails are skipped; a field holding null is added to the list as null.
        if (field.getType().equals(subclass)) {
          try
          {
            AbstractConstantEnum acEnum = (AbstractConstantEnum)field.get(null);
            
            list.add(acEnum);
          }
          catch (Exception e) {}
        }
      }
    }
    return list;
  }
}
