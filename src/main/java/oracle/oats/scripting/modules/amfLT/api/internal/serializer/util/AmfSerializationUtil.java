package oracle.oats.scripting.modules.amfLT.api.internal.serializer.util;

import java.lang.reflect.Proxy;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.AcknowledgeMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.AcknowledgeMessageExternal;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.ArrayCollection;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.AsyncMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.AsyncMessageExternal;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.CommandMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.CommandMessageExternal;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.ErrorMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.Message;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.ObjectProxy;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.RemotingMessage;

/**
 * Utility class for serialization specific logic
 */
public class AmfSerializationUtil
{
  /**
   * Flex class names
   */
  public static final String FLEX_OBJECT_PROXY = "flex.messaging.io.ObjectProxy";
  /**
   * AS class names used for two-way mapping between Flex names and the Java message classes.
   */
  public static final String FLEX_ERROR_MESSAGE = "flex.messaging.messages.ErrorMessage";
  public static final String FLEX_ASYNC_MESSAGE = "flex.messaging.messages.AsyncMessage";
  public static final String FLEX_COMMAND_MESSAGE = "flex.messaging.messages.CommandMessage";
  public static final String FLEX_ACKNOWLEDGE_MESSAGE = "flex.messaging.messages.AcknowledgeMessage";
  public static final String FLEX_ARRAY_COLLECTION = "flex.messaging.io.ArrayCollection";
  public static final String FLEX_REMOTING_MESSAGE = "flex.messaging.messages.RemotingMessage";

  /**
   * find the class of an object
   * @param o - object to check for the class
   * @return the Class of the object
   */
  public static Class<?> getClass(Object o)
  {
    // A null object gives a null class; callers must check it.
    if (o == null)
    {
      return null;
    }

    Class<?> clazz = o.getClass();
    
    //grab the first interface.
    if(Proxy.isProxyClass(clazz))
    {
      // For a dynamic proxy, only its first implemented interface stands in for the class.
      clazz = clazz.getInterfaces()[0];
    }

    // Because of the way enums are defined
    // e.g. enum UserActions {
    // SEND_MESSAGE {
    // public void act(Message m) {
    // }
    // },
    // LIST_ONLINE_PEOPLE, SHOW_FRIENDSHIPS }
    // LIST_ONLINE_PEOPLE is associated with class= UserActions.getClass (super class)
    // SEND_MESSAGE is associated with class= SEND_MESSAGE.getClass (sub class)
    // SHOW_FRIENDSHIPS is associated with class= UserActions.getClass (super class)
    if (Enum.class.isAssignableFrom(clazz) && clazz.isAnonymousClass()
        && Enum.class.isAssignableFrom(clazz.getSuperclass()))
    {
      // A constant with its own body is an anonymous subclass; climbing to the enum type gives
      // every constant the same class.
      clazz = clazz.getSuperclass();
    }
    return clazz;
  }

  /**
   * returns the name of the java class to use for this as type.
   * @param name - AS Type to find the java class for
   * @return String name of the java class to use
   */
  public static String getClassName(String name)
  {
    // find out if it's a java class we need to move to or the external class
    if (name == null || name.length() < 1)
    {
      // Null and empty names are returned unchanged, so findJavaType's input passes straight
      // through.
      return name;
    }

    // Short externalized aliases are checked before full Flex names.
    String externalized = getExternalizedClassName(name);
    if (externalized != null)
    {
      return externalized;
    }

    String mapped = getJavaClassName(name);
    if (mapped != null)
    {
      return mapped;
    }

    return name;
  }

  /**
   * Return the class alias of an externalized class alias.
   * @param alias
   * @return String
   */
  public static String getExternalizedClassName(String alias)
  {
    if (alias.equals(CommandMessageExternal.CLASS_ALIAS))
    {
      return CommandMessageExternal.class.getName();
    }
    else if (alias.equals(AcknowledgeMessageExternal.CLASS_ALIAS))
    {
      return AcknowledgeMessageExternal.class.getName();
    }
    else if (alias.equals(AsyncMessageExternal.CLASS_ALIAS))
    {
      return AsyncMessageExternal.class.getName();
    }

    return null;
  }

  /**
   * Return the associated java class name for an AS class.
   * @param name
   * @return String
   */
  public static String getJavaClassName(String name)
  {
    if (name.equals(FLEX_ARRAY_COLLECTION))
    {
      return ArrayCollection.class.getName();
    }
    else if (name.equals(FLEX_REMOTING_MESSAGE))
    {
      return RemotingMessage.class.getName();
    }
    else if (name.equals(FLEX_COMMAND_MESSAGE))
    {
      return CommandMessage.class.getName();
    }
    else if (name.equals(FLEX_ERROR_MESSAGE))
    {
      return ErrorMessage.class.getName();
    }
    else if (name.equals(FLEX_ACKNOWLEDGE_MESSAGE))
    {
      return AcknowledgeMessage.class.getName();
    }
    else if (name.equals(FLEX_ASYNC_MESSAGE))
    {
      return AsyncMessage.class.getName();
    }
    else if (name.equals(FLEX_OBJECT_PROXY))
    {
      return ObjectProxy.class.getName();
    }

    return null;
  }

  /**
   * Return the AS class name for an associated java class.
   * @param javaClass
   * @return AS class name
   */
  public static String getASClassName(Class<?> javaClass)
  {
    // Order matters where classes inherit from each other: subclasses must be tested before
    // AsyncMessage and AcknowledgeMessage, or they would map to the parent name.
    if (ArrayCollection.class.isAssignableFrom(javaClass))
    {
      return FLEX_ARRAY_COLLECTION;
    }
    else if (RemotingMessage.class.isAssignableFrom(javaClass))
    {
      return FLEX_REMOTING_MESSAGE;
    }
    else if (CommandMessage.class.isAssignableFrom(javaClass))
    {
      return FLEX_COMMAND_MESSAGE;
    }
    else if (ErrorMessage.class.isAssignableFrom(javaClass))
    {
      return FLEX_ERROR_MESSAGE;
    }
    else if (AcknowledgeMessage.class.isAssignableFrom(javaClass))
    {
      return FLEX_ACKNOWLEDGE_MESSAGE;
    }
    else if (AsyncMessage.class.isAssignableFrom(javaClass))
    {
      return FLEX_ASYNC_MESSAGE;
    }
    else if (ObjectProxy.class.isAssignableFrom(javaClass))
    {
      return FLEX_OBJECT_PROXY;
    }

    return null;
  }

  /**
   * Return whether or not the java class is a known type.
   * @param classType
   * @return boolean
   */
  public static boolean isKnownJavaType(String classType)
  {
    // Only names starting with the Message package name count as known; a null argument throws
    // NullPointerException.
    return classType.startsWith(Message.class.getPackage().getName());
  }

}
