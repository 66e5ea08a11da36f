/*
 * Keeps an ordered list of BubbleItem objects on top of CollectionBase's inner list, and nests a
 * TypeInfo subclass that describes the collection's methods, constructors, Item indexer and
 * attributes to a reflection layer. Copying runs Clone → copyOf → copy constructor → DeepCopy,
 * which fills the new list with each source element's Copy result. _GetType returns the single
 * shared BubbleCollectionAttrib instance. The attribute methods named in that metadata either
 * build attribute objects or report a boxed true, depending on their flag.
 */
package Prilafen.DataObjects.Scripts.Web;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.ICloneable;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class BubbleCollection extends CollectionBase implements Cloneable, ICloneable, ITypeableImplementable
{
	public BubbleCollection()
	{
	}
	
	
	public BubbleCollection(BubbleCollection c)
	{
		// A null c leaves the new collection empty, because DeepCopy skips null input.
		DeepCopy(c);
	}
	private void DeepCopy(BubbleCollection coll)
	{
		Object obj = null;
		IEnumerator ienum = null;
		IDisposable disp = null;
		if (coll != null)
		{
			BubbleItem tmpBI;
			// Each element is cast to BubbleItem and copied in enumeration order. The copies are
			// appended after anything already in this list, which is empty when called from the
			// copy constructor.
			ienum = ((CollectionBase)(coll)).GetEnumerator();
			try
			{
				IEnumerator enumerator = ienum;
				while (enumerator.MoveNext())
				{
					tmpBI = ((BubbleItem)(enumerator.get_Current()));
					this.get_InnerList().Add(tmpBI.Copy());
				}
			}
			finally
			{
				IEnumerator enumerator1 = ienum;
				// Disposes the enumerator if it implements IDisposable. Because this sits in
				// finally, it also runs when a Copy call throws partway through the loop.
				disp = ((!((enumerator1 instanceof IDisposable)) ? null : (IDisposable)enumerator1));
				if (disp != null)
				 disp.Dispose();
			}
		}
	}
	public final Object Clone()
	{
		Object copy = null;
		
		// Because copyOf always constructs a plain BubbleCollection, cloning a subclass instance
		// yields a BubbleCollection, not the subclass.
		copy = copyOf(this);
		
		return copy;
	}
	
	
	public void Add(BubbleItem item)
	{
		this.get_InnerList().Add(item);
	}
	
	// Indexer getter; the name is referenced by the type metadata below
	public BubbleItem get_Item$LPrilafen_DataObjects_Scripts_Web_BubbleItem$$$BubbleCollection$I$(int index)
	{
		BubbleItem item = null;
		
		// Index range checks are left to the inner list. The stored object is cast back to
		// BubbleItem.
		item = (BubbleItem)this.get_InnerList().get_Item(index);
		
		return item;
	}
	
	public void set_Item(int index, BubbleItem value)
	{
		this.get_InnerList().set_Item(index, (Object)value);
	}
	
	// Type info is only returned for exact instances of this class, not subclasses
	public Type _GetType() throws ClassNotFoundException
	{
		// The Class object is resolved by name on first call and cached in a static field for
		// later calls.
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.BubbleCollection");
		}
		Type type = null;
		boolean flag = (thisClass == ((Object)this).getClass());
		if (!(flag))
		 type = null;
		else
		 type = BubbleCollectionAttrib._INSTANCE;
		// Callers receive null rather than an exception when this is a subclass instance.
		return type;
	}
	
	
	public BubbleCollection (ITypeable typeable)
	{
		super(typeable);
	}
	
	
	public static BubbleCollection copyOf(BubbleCollection value)
	{
		return new BubbleCollection(value);
	}
	
	private static Class thisClass;
	
	/**
	 * The same two constants are repeated in BubbleCollectionAttrib.
	 */
	public static final long versionSignature = 1592598101L;
	public static final long serialVersionUID = 13303790L;
	
	static public class BubbleCollectionAttrib extends TypeInfo implements Cloneable
	{
		public BubbleCollectionAttrib ()
		{
		}
		
		
		public void createMethodData()
		{
			// In every parameter array, slot 0 carries the return type and is left null for void
			// methods such as DeepCopy and Add. Named parameters start at slot 1; for example,
			// get_Item has BubbleItem in slot 0 and index in slot 1.
			ParameterInfo[] params1 = new ParameterInfo[2];
			params1[1] = TypeInfo.createParameterInfo("coll", "Prilafen.DataObjects.Scripts.Web.BubbleCollection", 1, 0);
			this.addMethodData("DeepCopy", null, 129, 0, null, null, params1);		
			ParameterInfo[] params2 = new ParameterInfo[1];
			params2[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
			this.addMethodData("Clone", null, 486, 0, null, null, params2);
			ParameterInfo[] params3 = new ParameterInfo[2];
			params3[1] = TypeInfo.createParameterInfo("item", "Prilafen.DataObjects.Scripts.Web.BubbleItem", 1, 0);
			this.addMethodData("Add", null, 134, 0, null, null, params3);
			ParameterInfo[] params4 = new ParameterInfo[2];
			params4[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.BubbleItem", 0, 0);
			params4[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			// The second argument maps the metadata name get_Item to the mangled Java method
			// above. "methodAttr_4" names the method below that supplies its attributes. set_Item
			// passes null here, since its Java name already matches.
			this.addMethodData("get_Item", "get_Item$LPrilafen_DataObjects_Scripts_Web_BubbleItem$$$BubbleCollection$I$", 2182, 0, "methodAttr_4", null, params4);
			ParameterInfo[] params5 = new ParameterInfo[3];
			params5[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			params5[2] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.BubbleItem", 2, 0);
			this.addMethodData("set_Item", null, 2182, 0, "methodAttr_5", null, params5);
		}
		
		public void createConstructorData()
		{
			// The first entry is the parameterless constructor; its one-slot array has no return
			// type and no parameters. The second entry describes the copy constructor with
			// parameter c.
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
			ParameterInfo[] params1 = new ParameterInfo[2];
			params1[1] = TypeInfo.createParameterInfo("c", "Prilafen.DataObjects.Scripts.Web.BubbleCollection", 1, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, params1);
		}
		
		public void createPropertyData()
		{
			// Binds the Item indexer to get_Item and set_Item, with System.Int32 as its index
			// type.
			this.addPropertyData("Item", "Prilafen.DataObjects.Scripts.Web.BubbleItem", 0, "get_Item", "set_Item", "System.Int32;", null);
		}
		public void createEventData()
		{
		}
		public void createFieldData()
		{
		}
		public void createTypeData()
		{
			this.addTypeData("Prilafen.DataObjects.Scripts.Web.BubbleCollection", "Framework", 0x100001, "BubbleCollection");
		}
		
		// Type-level attributes: [DefaultMember("Item")]
		public Object[] BubbleCollection(Type type, boolean flag)
		{
			try
			{
				Object[] oArray = null;
				{
					Object[] objArray;
					objArray = new Object[1];
					// The DefaultMemberAttribute type is resolved once and cached in a static
					// field.
					if ((defaultMemberType == null))
					{
						defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
					}
					// When the requested type cannot take a DefaultMemberAttribute, the method
					// still returns a one-element array whose slot stays null, not an empty array.
					// With flag true, the slot gets a boxed true instead of the attribute object.
					if (type.IsAssignableFrom(Type.GetTypeFromHandle( defaultMemberType)))
					{
						if ((!(flag)))
						 objArray[0] = createDefaultMember("Item");
						else
						{
							if (type != null)
							 objArray[0] = Boxer.Box(true);
						}
					}
					oArray = objArray;
					
				}
				return oArray;
			}
			catch (Throwable thrown)
			{
				// Any failure, including a checked ClassNotFoundException, leaves through rethrow
				// without being wrapped.
				throw rethrow(thrown);
			}
		}
		
		
		/**
		 * Same shape as the type-level method, but it supplies DebuggerHiddenAttribute for
		 * get_Item.
		 */
		public Object[] methodAttr_4(Type type, boolean flag)
		{
			try
			{
				Object[] oArray = null;
				{
					Object[] objArray;
					objArray = new Object[1];
					if (( debuggerHiddenType == null))
					{
						debuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
					}
					if (type.IsAssignableFrom(Type.GetTypeFromHandle( debuggerHiddenType)))
					{
						if ((!(flag)))
						 objArray[0] = createDebuggerHidden();
						else
						{
							if (type != null)
							 objArray[0] = Boxer.Box(true);
						}
					}
					oArray = objArray;
					
				}
				return oArray;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		public Object[] methodAttr_5(Type type, boolean flag)
		{
			try
			{
				Object[] oArray = null;
				{
					Object[] objArray;
					objArray = new Object[1];
					if ((debuggerHiddenSetType == null))
					{
						// This cache is kept separately from debuggerHiddenType, although both
						// resolve the same attribute class.
						debuggerHiddenSetType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
					}
					if (type.IsAssignableFrom(Type.GetTypeFromHandle( debuggerHiddenSetType)))
					{
						if ((!(flag)))
						 objArray[0] = createDebuggerHidden();
						else
						{
							if (type != null)
							 objArray[0] = Boxer.Box(true);
						}
					}
					oArray = objArray;
					
				}
				return oArray;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
		
		public BubbleCollectionAttrib (ITypeable typeable)
		{
			super(typeable);
		}
		
		
		public static BubbleCollectionAttrib createAttrib()
		{
			return new BubbleCollectionAttrib();
		}
		
		/**
		 * Created during class initialization and shared by every _GetType call.
		 */
		public static final BubbleCollectionAttrib _INSTANCE = createAttrib();
		
		public static final long versionSignature = 1592598101L;
		public static final long  serialVersionUID = 13303790L;
		public static DefaultMemberAttribute createDefaultMember(String name)
		{
			return new DefaultMemberAttribute(name);
		}
		private static Type defaultMemberType;
		
		public static DebuggerHiddenAttribute createDebuggerHidden()
		{
			return new DebuggerHiddenAttribute();
		}
		private static Type  debuggerHiddenType;
		private static Type  debuggerHiddenSetType;
		
		// Rethrows any throwable, including checked ones, without declaring it
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// The cast to T is unchecked and erased, so the original throwable propagates
			// unchanged. Declaring a RuntimeException return lets callers write "throw
			// rethrow(...)" so the compiler sees the path end.
			throw (T) thrown;
		}
	}
}
