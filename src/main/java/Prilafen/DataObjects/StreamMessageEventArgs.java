/*
 * Carries a stream identifier, a message string and an optional array of extra arguments as event
 * data, and supplies a metadata description of itself. The constructor allocates a new array of
 * the caller's length and fills it through CopyTo rather than keeping the caller's array. _GetType
 * hands out the shared StreamMessageEventArgsAttrib instance. That instance registers the three
 * public fields and the three-parameter constructor, and its constrAttr_1_p_3 hook reports the
 * params-array attribute on the args parameter.
 */
package Prilafen.DataObjects;

import clr.System.ArrayOps.CopyTo;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.EventArgs;
import system.ParamArrayAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class StreamMessageEventArgs extends EventArgs implements Cloneable,  ITypeableImplementable {
  public int Stream;
  public String Message;
  public Object[] Args;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;
  public StreamMessageEventArgs(int stream, String msg, Object[] args)
  {
    
    Stream = stream;
    Message = msg;
    // An empty args array leaves Args null rather than empty, and a null args throws
    // NullPointerException here.
    if (args.length > 0)
    {
      Args = new Object[args.length]; 
      CopyTo.CopyTo(args, Args, 0);
    }
  }
  public Type _GetType() throws ClassNotFoundException
  {
    // Resolves the class once and caches it in the static thisClass, so later calls skip
    // Class.forName.
    if (thisClass == null)
    {
      thisClass = Class.forName("Prilafen.DataObjects.StreamMessageEventArgs");
    }
    Type result = null;
    // Only an instance whose class is exactly StreamMessageEventArgs gets the metadata; an
    // instance of a subclass gets null.
    if (thisClass == this.getClass())
      result = StreamMessageEventArgsAttrib._INSTANCE;
    return(result);
  }
  public StreamMessageEventArgs(ITypeable A_1){
    super(A_1);
  }
  private static Class thisClass;
  public static class StreamMessageEventArgsAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    public static final StreamMessageEventArgsAttrib _INSTANCE = (StreamMessageEventArgsAttrib.__CreateClass__0x00000000());
    public StreamMessageEventArgsAttrib()
    {
    }
    public void createMethodData()
    {
    }
    public void createConstructorData()
    {
      ParameterInfo[] parms = null;
      parms = new ParameterInfo[4];
      parms[1] = TypeInfo.createParameterInfo("stream", "Prilafen.DataObjects.StreamsEnum", 1, 0);
      parms[2] = TypeInfo.createParameterInfo("msg", "System.String", 2, 0);
      parms[3] = TypeInfo.createParameterInfo("args", "System.Object[]", 3, 0);
      // The prefix given here plus parameter index 3 spells constrAttr_1_p_3, the attribute hook
      // defined below for args.
      this.addConstructorData(".ctor", 6278, 0, null, "constrAttr_1_p_", parms);
    }
    public void createPropertyData()
    {
    }
    public void createEventData()
    {
    }
    public void createFieldData()
    {
      // The Java int field Stream is described with the StreamsEnum type name.
      this.addFieldData("Stream", "Prilafen.DataObjects.StreamsEnum", 6, null);
      this.addFieldData("Message", "System.String", 6, null);
      this.addFieldData("Args", "System.Object[]", 6, null);
    }
    public void createTypeData()
    {
      this.addTypeData("Prilafen.DataObjects.StreamMessageEventArgs", "Framework", 1048577, null);
    }
    public StreamMessageEventArgsAttrib(ITypeable A_1)
    {
      super(A_1);
    }
    public static StreamMessageEventArgsAttrib __CreateClass__0x00000000()
    {
      return new StreamMessageEventArgsAttrib();
    }
    /**
      * Special hook used to return the set of custom attributes on parameter args
      */
    public Object[] constrAttr_1_p_3(Type attribType, boolean isDefined)
    {
      try
      {
        // The result always has exactly one slot, and it stays null when attribType does not
        // accept ParamArrayAttribute. For example, asking with ParamArrayAttribute's own type and
        // isDefined false yields a new ParamArrayAttribute, while isDefined true yields a boxed
        // true.
        Object[] attrs = new Object[1];
        // Looks up the ParamArrayAttribute type lazily on first use and caches it in a static
        // field.
        if (paramArrayType == null)
        {
          paramArrayType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ParamArrayAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(paramArrayType)))
        {
          if (!isDefined)
          {
            attrs[0] = __CreateClass__0x00000002();
          }
          else if (attribType != null)
          {
            attrs[0] = Boxer.Box(true);
          }
        }
        return attrs;
      }
      catch (Throwable thrown)
      {
        // The caught Throwable, checked or not, propagates unchanged rather than wrapped.
        throw sneakyThrow(thrown);
      }
    }
    public static ParamArrayAttribute __CreateClass__0x00000002()
    {
    return new ParamArrayAttribute();
    }
    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
      // The cast to the type variable T is erased, so the compiler accepts the throw without a
      // throws clause at the call site. The RuntimeException return type lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
    }
    private static Type paramArrayType = null;
  }
}
