/*
 * Serves as a common application exception base that forwards an optional message and inner cause
 * to ApplicationException, with a further constructor taking an ITypeable. A nested TypeInfo
 * subclass records the no-argument, message and message-plus-cause constructors and the type name
 * as metadata. _GetType hands back that metadata only for objects whose runtime class is exactly
 * ExceptionBase.
 */
package Prilafen.Exceptions;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ApplicationException;
import system.Reflection.ParameterInfo;
import system.Type;

public class ExceptionBase extends ApplicationException implements Cloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1592598101L;
   /**
    * Cached Class of ExceptionBase, filled on the first _GetType call and reused after.
    */
   private static Class thisClass;

   public ExceptionBase()
   {
   }

   public ExceptionBase(String msg)
   {
      super(msg);
   }

   public ExceptionBase(String msg, Throwable innerException)
   {
      // Keeps the inner exception as the cause, so a lower-level failure can be wrapped without
      // being lost.
      super(msg, innerException);
   }

   public Type _GetType() throws ClassNotFoundException
   {
      Type attrInfo = null;
      if (thisClass == null)
      {
         thisClass = Class.forName("Prilafen.Exceptions.ExceptionBase");
      }
      // A subclass such as SourceNotFoundException fails this test and gets null here; that
      // subclass keeps its own cached Class and metadata in its own _GetType.
      if (thisClass != this.getClass())
      {

      }
      else
      {
         attrInfo = ExceptionBaseAttrib._INSTANCE;
      }
      return attrInfo;
   }

   public ExceptionBase(ITypeable extObj)
   {
      super(extObj);
   }

   public static class ExceptionBaseAttrib extends TypeInfo implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1592598101L;
      public static final ExceptionBaseAttrib _INSTANCE;

      static
      {
         _INSTANCE = createClass();
      }

      public void createMethodData()
      {
      }

      public void createConstructorData()
      {
         // Slot 0 of each array is reserved for the result and left null for constructors, so the
         // arrays of sizes 1, 2 and 3 describe zero, one and two real parameters.
         ParameterInfo[] param = new ParameterInfo[1];
         addConstructorData(".ctor", 6278, 0, null, null, param);
         ParameterInfo[] param1 = new ParameterInfo[2];
         param1[1] = createParameterInfo("msg", "System.String", 1, 0);
         addConstructorData(".ctor", 6278, 0, null, null, param1);
         ParameterInfo[] param2 = new ParameterInfo[3];
         param2[1] = createParameterInfo("msg", "System.String", 1, 0);
         // The cause is recorded as System.Exception even though the Java constructor accepts any
         // Throwable.
         param2[2] = createParameterInfo("innerException", "System.Exception", 2, 0);
         addConstructorData(".ctor", 6278, 0, null, null, param2);
      }

      public void createPropertyData()
      {
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
         addTypeData("Prilafen.Exceptions.ExceptionBase", "Framework", 1048577, null);
      }

      public ExceptionBaseAttrib()
      {
      }

      public ExceptionBaseAttrib(ITypeable obj)
      {
         super(obj);
      }

      public static ExceptionBaseAttrib createClass()
      {
         return new ExceptionBaseAttrib();
      }

   }

}
