/*
 * Keeps EmPathQuery objects in the inner list inherited from CollectionBase and offers typed add,
 * insert, remove, contains and indexed get and set over it. The string overloads of Add first
 * build the query through the static createQuery factories. The nested EmPathQueryCollectionAttrib
 * describes the type for reflection: its methods, the parameterless constructor, the indexed Item
 * property, and attribute methods that the metadata refers to by name.
 */
package Prilafen.DataObjects.Scripts;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/** 
 Represents a collection of {@link Prilafen.DataObjects.Scripts.EmPathQuery}.
 */
public final class EmPathQueryCollection extends system.Collections.CollectionBase implements Cloneable, ITypeableImplementable
{
	
	public void Add(EmPathQuery query)
	{
		((system.Collections.CollectionBase)this).get_InnerList().Add(query);
	}
	
	/**
	 * Each call creates a new EmPathQuery from the string, and nothing checks Contains first, so
	 * adding the same string twice stores two separate query objects.
	 */
	public void Add(String query)
	{
		Add(EmPathQueryCollection.createQuery(query));
	}
	
	/**
	 * The int goes straight to the EmPathQuery constructor, but the metadata below registers this
	 * parameter under the type name EmPathQueryType rather than an int.
	 */
	public void Add(String query, int type)
	{
		Add(EmPathQueryCollection.createQuery(query, type));
	}

	// Java name of the Item getter as registered in the type information
	public EmPathQuery get_Item$LPrilafen_DataObjects_Scripts_EmPathQuery$$$EmPathQueryCollection$I$(int queryNum)
	{
		EmPathQuery result = null;
		// The inner list hands back Object, so the cast restores the element type; indexes are
		// list positions, so after Add(a) then Add(b), index 1 yields b.
		result = (EmPathQuery) ((system.Collections.CollectionBase)this).get_InnerList().get_Item(queryNum);
		return result;
	}
	/**
	 * Replaces the element in place; together with the getter this backs the Item property
	 * declared in createPropertyData.
	 */
	public void set_Item(int queryNum, EmPathQuery value)
	{
		((system.Collections.CollectionBase)this).get_InnerList().set_Item(queryNum,value);
	}

	public boolean Contains(EmPathQuery value)
	{
		boolean result = false;
		result = ((system.Collections.CollectionBase)this).get_InnerList().Contains(value);
		return result;
	}

	/**
	 * The element at insertHere and every later one move up one position, so an index read before
	 * the insert may name a different query afterwards.
	 */
	public void Insert(int insertHere, EmPathQuery query)
	{
		((system.Collections.CollectionBase)this).get_InnerList().Insert(insertHere,query);
	}
	public void Remove(EmPathQuery query)
	{
		((system.Collections.CollectionBase)this).get_InnerList().Remove(query);
	}

	public EmPathQueryCollection()
	{
		
	}

	private static Class thisClass;
    public Type _GetType() throws ClassNotFoundException
	{
        if (thisClass == null)
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.EmPathQueryCollection");
        // Compares against the exact runtime class, so only an instance of this class itself gets
        // the metadata and any other runtime class gets null.
        if (thisClass != getClass())
            return null;
        else
            return EmPathQueryCollectionAttrib._INSTANCE;
	}
	
	public EmPathQueryCollection(ITypeable proxy)
	{
		super(proxy);
	}
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	

	public static EmPathQuery createQuery(String uri)
	{
		return new EmPathQuery(uri);
	}
	
	public static EmPathQuery createQuery(String uri, int type)
	{
		return new EmPathQuery(uri, type);
	}
	
	/**
	  Declared type information
		*/
	public static class EmPathQueryCollectionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		
		/**
		 * The single shared metadata object returned by _GetType, created eagerly when the nested
		 * class is initialized.
		 */
		public static final EmPathQueryCollectionAttrib _INSTANCE = createAttrib();
		

		/**
		 * These Type objects are resolved lazily by the attribute methods below and reused on
		 * later calls, so each Class.forName lookup normally happens once.
		 */
		private static Type defaultMemberType;
		private static Type getItemDebuggerHiddenType;
		private static Type setItemDebuggerHiddenType;
		
		public EmPathQueryCollectionAttrib()
		{
		}
		
		public EmPathQueryCollectionAttrib(ITypeable proxy)
		{
			super(proxy);
		}
		
		// attribute values are System.Reflection.MethodAttributes flags
		public void createMethodData()
		{
			int attributes;			
			ParameterInfo paramInfo;				
			ParameterInfo[] params = null;			
			
			attributes = 134;			
			// Slot 0 of each params array describes the return value and stays null for void
			// methods; each parameter sits at the slot equal to its position argument, so query
			// here is position 1.
			params = new ParameterInfo[] { null, null};
			paramInfo = createParameterInfo("query", "Prilafen.DataObjects.Scripts.EmPathQuery", 1, 0);
			params[1] = paramInfo;
			addMethodData("Add", null, attributes, 0, null, null, params);
			
			attributes = 134;			
			params = new ParameterInfo[] { null, null};
			paramInfo = createParameterInfo("query", "System.String", 1, 0);
			params[1] = paramInfo;
			addMethodData("Add", null, attributes, 0, null, null, params);
			
			attributes = 134;			
			params = new ParameterInfo[] { null, null, null};
			paramInfo = createParameterInfo("query", "System.String", 1, 0);
			params[1] = paramInfo;
			paramInfo = createParameterInfo("type", 
				"Prilafen.DataObjects.EmPathQueryType", 2, 0);
			
			params[2] = paramInfo;
			addMethodData("Add", null, attributes, 0, null, null, params);
			
			attributes = 2182;			
			params = new ParameterInfo[] { null, null};
			paramInfo = createParameterInfo(null, 
				"Prilafen.DataObjects.Scripts.EmPathQuery", 0, 0);
			params[0] = paramInfo;
			paramInfo = createParameterInfo("index", "System.Int32", 1, 0);
			params[1] = paramInfo;
			// The second argument names the mangled Java getter, because no Java method is called
			// plain get_Item, and methodAttr_4 names the method that reports this getter's
			// attributes.
			addMethodData("get_Item", 
				"get_Item$LPrilafen_DataObjects_Scripts_EmPathQuery$$$EmPathQueryCollection$I$", attributes, 0, 
				"methodAttr_4", null, params);
			
			attributes = 2182;			
			params = new ParameterInfo[] { null, null, null};
			paramInfo = createParameterInfo("index", "System.Int32", 1, 0);
			params[1] = paramInfo;
			paramInfo = createParameterInfo("value", 
				"Prilafen.DataObjects.Scripts.EmPathQuery", 2, 0);
			
			params[2] = paramInfo;
			addMethodData("set_Item", null, attributes, 0, "methodAttr_5", null, params);
			
			attributes = 134;			
			params = new ParameterInfo[] { null, null};
			paramInfo = createParameterInfo(null, "System.Boolean", 0, 0);
			params[0] = paramInfo;
			paramInfo = createParameterInfo("query", 
				"Prilafen.DataObjects.Scripts.EmPathQuery", 1, 0);
			
			params[1] = paramInfo;
			addMethodData("Contains", null, attributes, 0, null, null, params);
			
			attributes = 134;			
			params = new ParameterInfo[] { null, null, null};
			paramInfo = createParameterInfo("index", "System.Int32", 1, 0);
			params[1] = paramInfo;
			paramInfo = createParameterInfo("query", 
				"Prilafen.DataObjects.Scripts.EmPathQuery", 2, 0);
			
			params[2] = paramInfo;
			addMethodData("Insert", null, attributes, 0, null, null, params);
			
			attributes = 134;			
			params = new ParameterInfo[] { null, null};
			paramInfo = createParameterInfo("query", 
				"Prilafen.DataObjects.Scripts.EmPathQuery", 1, 0);
			
			params[1] = paramInfo;
			addMethodData("Remove", null, attributes, 0, null, null, params);
		}
		public void createConstructorData()
		{
			int attributes;
			ParameterInfo[] params = null;			
			
			attributes = 6278;
			params = new ParameterInfo[] { null};
			addConstructorData(".ctor", attributes, 0, null, null, params);
		}
		public void createPropertyData()
		{
			// Ties the Item property to the accessor names registered in createMethodData, with
			// one Int32 index, so these strings must stay in step with those addMethodData calls.
			addPropertyData("Item", 
				"Prilafen.DataObjects.Scripts.EmPathQuery", 0, 
				"get_Item", "set_Item", "System.Int32;", null);
		}
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
		}
		
		public void createTypeData()
		{
			int typeAttribute;
		    typeAttribute = 1048833;
			// The last argument is the name of the class attribute method below, so renaming only
			// one of the two breaks that lookup.
			addTypeData("Prilafen.DataObjects.Scripts.EmPathQueryCollection", 
				"Framework", typeAttribute, "EmPathQueryCollection");
		}
		
		// class attributes, looked up by name from the type data
		public Object[] EmPathQueryCollection(Type attributeType, boolean create)
		{
			try {
			Object[] objAttrib = null;
			objAttrib = new Object[1];
			if (defaultMemberType == null)
				defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));

			// The else below binds to the inner if: a matching type with create false yields a
			// DefaultMemberAttribute for Item, a matching type with create true yields a boxed
			// true, and an unrelated type leaves the single slot null.
			if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType)))
	        if (create == false)
            objAttrib[0] = createDefaultMember("Item");
		else if (attributeType != null)
            objAttrib[0] = Boxer.Box(true);
		
			return objAttrib;
			} catch (Throwable thrown) {
				// Checked exceptions such as ClassNotFoundException from Class.forName escape
				// unchanged, although this method declares none; the throw keyword only satisfies
				// the compiler, since rethrow never returns.
				throw rethrow(thrown);
			}
		}
		
		public static DefaultMemberAttribute createDefaultMember(String prop)
		{
			return new DefaultMemberAttribute(prop);
		}
		
		// get_Item attributes, looked up by name from the method data
		public Object[] methodAttr_4(Type attributeType, boolean create)
		{
			try {
			Object[] objAttrib = null;
			objAttrib = new Object[1];
			if (getItemDebuggerHiddenType == null)
				getItemDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

			// Same decision as the class attribute method: a DebuggerHiddenAttribute when create
			// is false, a boxed true when create is true, and null for an unrelated type.
			if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(getItemDebuggerHiddenType)))
	        if (create == false)
            objAttrib[0] = createGetItemDebuggerHidden();
		else if (attributeType != null)
            objAttrib[0] = Boxer.Box(true);
		
			return objAttrib;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}
		
		public static DebuggerHiddenAttribute createGetItemDebuggerHidden()
		{
			return new DebuggerHiddenAttribute();
		}
		
		// set_Item attributes, looked up by name from the method data
		public Object[] methodAttr_5(Type attributeType, boolean create)
		{
			try {
			Object[] objAttrib = null;
			objAttrib = new Object[1];
			if (setItemDebuggerHiddenType == null)
				setItemDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

			if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(setItemDebuggerHiddenType)))
	        if (create == false)
            objAttrib[0] = createSetItemDebuggerHidden();
		else if (attributeType != null)
            objAttrib[0] = Boxer.Box(true);
		
			return objAttrib;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}
		
		public static DebuggerHiddenAttribute createSetItemDebuggerHidden()
		{
			return new DebuggerHiddenAttribute();
		}
		
		public static EmPathQueryCollectionAttrib createAttrib()
		{
			return new EmPathQueryCollectionAttrib();
		}
		
		// rethrows any exception without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// Callers infer T as RuntimeException, and the unchecked cast is erased at run time,
			// so the original throwable is thrown as is, without wrapping.
			throw (T) thrown;
		}
		
	}
}
