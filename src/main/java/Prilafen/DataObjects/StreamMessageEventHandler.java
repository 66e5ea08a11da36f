/*
 * Wraps a target object and a MethodInfo as a multicast delegate whose calls take a sender and a
 * StreamMessageEventArgs. Invoke and BeginInvoke both pack the two values into a two-element
 * array, sender first. Invoke hands that array to the base class's dynamic invocation, and
 * BeginInvoke hands it to the base class's asynchronous invocation. EndInvoke_2 completes a call
 * that BeginInvoke started. A nested TypeInfo subclass describes Invoke, BeginInvoke, EndInvoke
 * and the two-argument constructor as metadata, and _GetType returns its shared instance.
 */
package Prilafen.DataObjects;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.Delegate;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class StreamMessageEventHandler extends MulticastDelegate implements Cloneable, ITypeableImplementable {
  public StreamMessageEventHandler(Object object, MethodInfo method)
  {
  super(object, method);
  }
  public void Invoke(Object sender, StreamMessageEventArgs e)
  {
    Object[] args = null;
    // Order matters here: the target method receives sender as its first argument and e as its
    // second.
    args = new Object[2];
    args[0] = sender;
    args[1] = e;
    // Runs synchronously, and any value the target returns is discarded because Invoke is void.
    DynamicInvoke(args);
  }
  public IAsyncResult BeginInvoke(Object sender, StreamMessageEventArgs e, AsyncCallback callback, Object object)
  {
    Object[] args = null;
    args = new Object[2];
    args[0] = sender;
    args[1] = e;
    // Only sender and e go into the argument array; callback and object are passed separately to
    // the base BeginInvoke.
    return ((Delegate) this).BeginInvoke(args, callback, object);
  }
  /**
   * Takes the IAsyncResult returned by BeginInvoke, and drops the value of the base EndInvoke.
   */
  public void EndInvoke_2(IAsyncResult result)
  {
    ((Delegate) this).EndInvoke(result);
  }
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;
  public Type _GetType() throws ClassNotFoundException
  {
    // Caches the resolved class in the static thisClass, so Class.forName runs only on the first
    // call.
    if (thisClass == null)
    {
      thisClass = Class.forName("Prilafen.DataObjects.StreamMessageEventHandler");
    }
    Type result = null;
    // An instance of a subclass gets null instead of this metadata.
    if (thisClass == this.getClass())
      result = StreamMessageEventHandlerAttrib._INSTANCE;
    return(result);
  }
  public StreamMessageEventHandler(ITypeable A_1){
    super(A_1);
  }
  private static Class thisClass;
  public static class StreamMessageEventHandlerAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    public static final StreamMessageEventHandlerAttrib _INSTANCE = (StreamMessageEventHandlerAttrib.__CreateClass__0x00000000());
    public StreamMessageEventHandlerAttrib()
    {
    }
    public void createMethodData()
    {
      ParameterInfo[] parms = null;
      ParameterInfo ret = null;
      // Slot 0 stays null because Invoke returns nothing. Slots 1 and 2 hold sender and e, with
      // positions matching their indices.
      parms = new ParameterInfo[3];
      parms[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
      parms[2] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.StreamMessageEventArgs", 2, 0);
      this.addMethodData("Invoke", null, 198, 3, null, null, parms);
      // BeginInvoke alone fills slot 0, with IAsyncResult, and it takes four parameters, so its
      // array has five slots.
      ret = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
      parms = new ParameterInfo[5];
      parms[0] = ret;
      parms[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
      parms[2] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.StreamMessageEventArgs", 2, 0);
      parms[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
      parms[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
      this.addMethodData("BeginInvoke", null, 454, 3, null, null, parms);
      parms = new ParameterInfo[2];
      parms[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
      // Registered under the name EndInvoke, while the Java method is named EndInvoke_2.
      this.addMethodData("EndInvoke", null, 454, 3, null, null, parms);
    }
    public void createConstructorData()
    {
      ParameterInfo[] parms = null;
      parms = new ParameterInfo[3];
      parms[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
      parms[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
      // Describes the two-argument constructor with object at position 1 and method at position 2.
      this.addConstructorData(".ctor", 6278, 3, null, null, parms);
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
      // Registers the delegate's full type name with the "Framework" string and the flag value
      // 257.
      this.addTypeData("Prilafen.DataObjects.StreamMessageEventHandler", "Framework", 257, null);
    }
    public StreamMessageEventHandlerAttrib(ITypeable A_1)
    {
      super(A_1);
    }
    public static StreamMessageEventHandlerAttrib __CreateClass__0x00000000()
    {
      return new StreamMessageEventHandlerAttrib();
    }
  }
}
