package oracle.oats.utilities.xmlStream.converter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.oats.utilities.xmlStream.core.ObjectAccessException;

/**
 * Reflection access for the converters: the persistent fields of a class (not static, not
 * transient; a field hidden by a subclass field of the same name is left out), reading and
 * writing them, and making instances.
 */
public class ReflectionProvider
{
    public boolean fieldDefinedInClass(String fieldName, Class type)
    {
        return findField(type, fieldName) != null;
    }

    public Field getField(Class type, String fieldName) throws ObjectAccessException
    {
        Field field = findField(type, fieldName);
        if (field == null)
        {
            throw new ObjectAccessException("No field " + fieldName + " in " + type.getName(), null);
        }
        return field;
    }

    public List<Field> getPersistentFields(Class type)
    {
        List<Field> fields = new ArrayList<Field>();
        Set<String> names = new HashSet<String>();
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass())
        {
            for (Field field : c.getDeclaredFields())
            {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || !names.add(field.getName()))
                {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Sets the named field; a class without such a field is given the value through its setter
     * (setName), as CollectionItem takes keyObject and valueObject.
     */
    public void writeField(Object obj, String fieldName, Object value) throws ObjectAccessException
    {
        try
        {
            Field field = findField(obj.getClass(), fieldName);
            if (field != null)
            {
                field.set(obj, value);
                return;
            }
            String setter = "set" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
            for (Method m : obj.getClass().getMethods())
            {
                if (m.getName().equals(setter) && m.getParameterTypes().length == 1)
                {
                    m.invoke(obj, value);
                    return;
                }
            }
        }
        catch (Exception e)
        {
            throw new ObjectAccessException("Cannot set " + fieldName + " of " + obj.getClass().getName(), e);
        }
    }

    public Object readField(Field field, Object obj) throws ObjectAccessException
    {
        try
        {
            return field.get(obj);
        }
        catch (Exception e)
        {
            throw new ObjectAccessException("Cannot read " + field.getName() + " of " + obj.getClass().getName(), e);
        }
    }

    /**
     * Makes an instance through the class's no-argument constructor, of any visibility; a class
     * without one is made the way deserialization makes it, without running a constructor.
     */
    public Object newInstance(Class type) throws ObjectAccessException
    {
        try
        {
            try
            {
                Constructor c = type.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            }
            catch (NoSuchMethodException e)
            {
                Constructor c = sun.reflect.ReflectionFactory.getReflectionFactory().newConstructorForSerialization(type,
                        Object.class.getDeclaredConstructor());
                return c.newInstance();
            }
        }
        catch (Exception e)
        {
            throw new ObjectAccessException("Cannot construct " + type.getName(), e);
        }
    }

    private Field findField(Class type, String fieldName)
    {
        for (Field field : getPersistentFields(type))
        {
            if (field.getName().equals(fieldName))
            {
                return field;
            }
        }
        return null;
    }
}
