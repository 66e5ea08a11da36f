/*
 * Keeps a typed list of SourceLocatorChunk items on top of CollectionBase and points every chunk
 * at one shared WebTransform. set_Transform passes a new value to each chunk already stored, and
 * Add and set_Item give incoming chunks the current value. Copy builds a new collection from
 * per-chunk copies through Add, and IsMatch compares two collections position by position. The
 * nested SourceLocatorChunkCollectionAttrib registers this class's methods, constructor,
 * properties, field and type with the TypeInfo runtime, and answers attribute queries through
 * named callbacks such as methodAttr_1 and propAttr_1.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Scripts.Web.WebTransform;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

public final class SourceLocatorChunkCollection extends CollectionBase implements Cloneable, ITypeableImplementable
{	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	/**
	 * Caches the Class object for this type; _GetType loads it by name on first use and compares
	 * it with getClass().
	 */
	private static Class thisClass;

	/**
	 * The transform shared by the chunks. It starts as null, so chunks added before any
	 * set_Transform call receive null.
	 */
	private WebTransform m_transform;

	public final WebTransform get_Transform() // get accessor
	{
		WebTransform result = null;

		result = m_transform;
		return result;
	}

	/**
	 * Assigns the field before walking the list, so every chunk already held gets the same
	 * transform; chunks added later get it from Add or set_Item instead.
	 */
	public final void set_Transform(WebTransform value) // implementation of set accessor
	{
		Object placeholder = null;

		IEnumerator enumerator = null;
		IDisposable disposable = null;

		m_transform = value;
		if (get_InnerList() != null)
		{
			enumerator = get_InnerList().GetEnumerator();
			try
			{
				while (enumerator.MoveNext())
				{
					// The cast assumes the inner list holds only SourceLocatorChunk items; any
					// other item would throw ClassCastException partway through, leaving earlier
					// chunks already updated.
					SourceLocatorChunk chunk = (SourceLocatorChunk)enumerator.get_Current();
					chunk.set_Transform(m_transform);
				}
			}
			finally
			{
				// Runs even when a chunk's set_Transform throws, so the enumerator is disposed
				// whenever it implements IDisposable.
				disposable = (!(enumerator instanceof IDisposable)) ? null : (IDisposable)enumerator;
				if (disposable != null)
				{
					disposable.Dispose();
				}
			}
		}
	}

	/**
	 * Appends the chunk and then gives it this collection's transform. slc must not be null,
	 * because set_Transform is called on it.
	 */
	public final void Add(SourceLocatorChunk slc)
	{
		get_InnerList().Add(slc);
		slc.set_Transform(m_transform);
	}

	/**
	 * Only takes the chunk out of the list; the chunk's transform is left as it was.
	 */
	public final void Remove(SourceLocatorChunk slc)
	{
		get_InnerList().Remove(slc);
	}

	/**
	 * Indexed read from the inner list, cast to SourceLocatorChunk; range checking is left to the
	 * inner list.
	 */
	public final SourceLocatorChunk get_Item$LPrilafen_DataObjects_Transform_SourceLocatorChunk$$$SourceLocatorChunkCollection$I$(int index) // get accessor
	{
		SourceLocatorChunk result = null;

		result = (SourceLocatorChunk)get_InnerList().get_Item(index);
		return result;
	}

	/**
	 * Replaces the entry at index and then gives the new chunk the current transform; value must
	 * not be null.
	 */
	public final void set_Item(int index, SourceLocatorChunk value) // implementation of set accessor
	{
		get_InnerList().set_Item(index, value);
		value.set_Transform(m_transform);
	}

	public final int IndexOf(SourceLocatorChunk chunk)
	{
		int result = 0;

		result = get_InnerList().IndexOf(chunk);
		return result;
	}

	/**
	 * Copies each chunk with slc.Copy() and adds the copies in the same order. Because newInstance
	 * sets no transform, Add gives every copy a null transform, so a caller needing one must call
	 * set_Transform on the result.
	 */
	public final SourceLocatorChunkCollection Copy()
	{
		SourceLocatorChunkCollection
		slcc = null;
		Object placeholder = null;
		Object placeholder1 = null;
		SourceLocatorChunkCollection result = null;
		IEnumerator enumerator = null;
		IDisposable disposable = null;
		slcc = newInstance();
		enumerator = get_InnerList().GetEnumerator();
		try
		{
			while (enumerator.MoveNext())
			{
				SourceLocatorChunk slc = (SourceLocatorChunk)enumerator.get_Current();
				SourceLocatorChunk slcCopy = slc.Copy();
				slcc.Add(slcCopy);
			}
		}
		finally
		{
			disposable = (!(enumerator instanceof IDisposable)) ? null : (IDisposable)enumerator;
			if (disposable != null)
			{
				disposable.Dispose();
			}
		}
		result = slcc;
		return result;
	}

	/**
	 * A null argument matches only an empty collection: with 0 items it returns true, with 2 items
	 * false. Otherwise the counts must be equal and each index must match, and the first mismatch
	 * returns false at once.
	 */
	public final boolean IsMatch(SourceLocatorChunkCollection slcc)
	{
		int i = 0;
		boolean result = false;

		if (slcc == null && super.get_Count() > 0)
		{
			result = false;
		}
		else if (slcc == null)
		{
			result = true;
		}
		else
		{
			if (super.get_Count() == slcc.get_Count())
			{
				for (int i1 = 0; i1 < super.get_Count(); i1++)
				{
					// Two null entries at the same index count as equal and are skipped.
					if (get_Item$LPrilafen_DataObjects_Transform_SourceLocatorChunk$$$SourceLocatorChunkCollection$I$(i1) != null
							|| slcc.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorChunk$$$SourceLocatorChunkCollection$I$(i1) != null)
					{
						// Exactly one null entry at an index means no match.
						if (get_Item$LPrilafen_DataObjects_Transform_SourceLocatorChunk$$$SourceLocatorChunkCollection$I$(i1) == null
								|| slcc.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorChunk$$$SourceLocatorChunkCollection$I$(i1) == null)
						{
							result = false;
							return result;
						}
						// Both entries are non-null here, so the comparison is left to
						// SourceLocatorChunk.IsMatch.
						if (!get_Item$LPrilafen_DataObjects_Transform_SourceLocatorChunk$$$SourceLocatorChunkCollection$I$(i1)
								.IsMatch(slcc.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorChunk$$$SourceLocatorChunkCollection$I$(i1)))
						{
							result = false;
							return result;
						}
					}
				}
				result = true;
			}
			else
			{
				result = false;
			}
		}
		return result;
	}

	/**
	 * Leaves m_transform null, which Copy relies on through newInstance.
	 */
	public SourceLocatorChunkCollection()
	{
		super();
		m_transform = null;
	}

	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException
	{
		// Resolves the Class by name once and keeps it in the static field for later calls.
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.Transform.SourceLocatorChunkCollection");
		}
		return (thisClass == getClass()) ? SourceLocatorChunkCollectionAttrib._INSTANCE : null;
	}

	/**
	 * Passes the typeable to the base class and does not set m_transform, which keeps Java's
	 * default of null.
	 */
	public SourceLocatorChunkCollection(ITypeable typeable)
	{
		super(typeable);
	}

	/**
	 * Factory used by Copy to create the empty target collection.
	 */
	public static SourceLocatorChunkCollection newInstance()
	{
		return new SourceLocatorChunkCollection();
	}

	/**
	 * Metadata descriptor for the collection; _GetType hands out the single _INSTANCE.
	 */
	public static class SourceLocatorChunkCollectionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		public static final SourceLocatorChunkCollectionAttrib _INSTANCE = newInstance();
		/**
		 * Each attribute Type is resolved by name the first time its callback runs, then reused.
		 */
		private static Type defaultMemberAttributeType;
		private static Type debuggerStepThroughAttributeType;
		private static Type debuggerStepThroughAttributeType1;
		private static Type xmlIgnoreAttributeType;

		public SourceLocatorChunkCollectionAttrib()
		{
			super();
		}

		/**
		 * Each ParameterInfo array holds the return type in slot 0 (no name, position 0) and the
		 * parameters in the following slots by position; void methods leave slot 0 null. For
		 * example, set_Item uses 3 slots: null, index as Int32 at 1, value at 2. The fifth
		 * argument names the attribute callback, such as methodAttr_1 for get_Transform.
		 */
		public void createMethodData()
		{
			Object placeholder = null;
			Object placeholder1 = null;
			Object placeholder2 = null;
			Object placeholder3 = null;
			Object placeholder4 = null;
			Object placeholder5 = null;
			Object placeholder6 = null;
			Object placeholder7 = null;
			Object placeholder8 = null;
			ParameterInfo[] parameterInfo = new ParameterInfo[1];
			parameterInfo[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, 0);
			addMethodData("get_Transform", null, 2182, 0, "methodAttr_1", null, parameterInfo);
			parameterInfo = new ParameterInfo[2];
			parameterInfo[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, 0);
			addMethodData("set_Transform", null, 2182, 0, null, null, parameterInfo);
			parameterInfo = new ParameterInfo[2];
			parameterInfo[1] = TypeInfo.createParameterInfo("slc", "Prilafen.DataObjects.Transform.SourceLocatorChunk", 1, 0);
			addMethodData("Add", null, 134, 0, null, null, parameterInfo);
			parameterInfo = new ParameterInfo[2];
			parameterInfo[1] = TypeInfo.createParameterInfo("slc", "Prilafen.DataObjects.Transform.SourceLocatorChunk", 1, 0);
			addMethodData("Remove", null, 134, 0, null, null, parameterInfo);
			parameterInfo = new ParameterInfo[2];
			parameterInfo[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorChunk", 0, 0);
			parameterInfo[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			// The second argument ties the get_Item name to the Java method whose name carries the
			// return and parameter types.
			addMethodData("get_Item", "get_Item$LPrilafen_DataObjects_Transform_SourceLocatorChunk$$$SourceLocatorChunkCollection$I$", 2182, 0, "methodAttr_5", null, parameterInfo);
			parameterInfo = new ParameterInfo[3];
			parameterInfo[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			parameterInfo[2] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorChunk", 2, 0);
			addMethodData("set_Item", null, 2182, 0, null, null, parameterInfo);
			parameterInfo = new ParameterInfo[2];
			parameterInfo[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			parameterInfo[1] = TypeInfo.createParameterInfo("chunk", "Prilafen.DataObjects.Transform.SourceLocatorChunk", 1, 0);
			addMethodData("IndexOf", null, 134, 0, null, null, parameterInfo);
			parameterInfo = new ParameterInfo[1];
			parameterInfo[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorChunkCollection", 0, 0);
			addMethodData("Copy", null, 134, 0, null, null, parameterInfo);
			parameterInfo = new ParameterInfo[2];
			parameterInfo[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			parameterInfo[1] = TypeInfo.createParameterInfo("slcc", "Prilafen.DataObjects.Transform.SourceLocatorChunkCollection", 1, 0);
			addMethodData("IsMatch", null, 134, 0, null, null, parameterInfo);
		}

		/**
		 * Registers the single public constructor with a one-slot parameter array and no attribute
		 * callback.
		 */
		public void createConstructorData()
		{
			Object placeholder = null;
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		public void createPropertyData()
		{
			// Transform uses propAttr_1 for its attributes, while Item maps to get_Item and
			// set_Item with an Int32 index list.
			addPropertyData("Transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, "get_Transform", "set_Transform", null, "propAttr_1");
			addPropertyData("Item", "Prilafen.DataObjects.Transform.SourceLocatorChunk", 0, "get_Item", "set_Item", "System.Int32;", null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData("m_transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, null);
		}

		public void createTypeData()
		{
			addTypeData("Prilafen.DataObjects.Transform.SourceLocatorChunkCollection", "Framework", 1048833, "SourceLocatorChunkCollection");
		}

		/**
		 * Attribute callback whose name matches the type. When attribType is assignable from
		 * DefaultMemberAttribute, it returns that attribute naming Item, or boxed true when only a
		 * presence check (isDefined) is asked for. In every other case the one-slot array stays
		 * null.
		 */
		public Object[] SourceLocatorChunkCollection(final Type attribType, boolean isDefined)
		{
			try
			{
				Object placeholder = null;
				Object[] attribs = new Object[1];
				if (defaultMemberAttributeType == null)
				{
					defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
				}
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberAttributeType)))
				{
					if (!isDefined)
					{
						attribs[0] = newDefaultMemberAttribute("Item");
					}
					else if (attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}
				return attribs;
			}
			catch (Throwable thrown)
			{
				// Passes any throwable, including checked ones from Class.forName, to the caller
				// unchanged.
				throw rethrow(thrown);
			}
		}

		/**
		 * Attribute callback for get_Transform: it answers for DebuggerStepThroughAttribute in the
		 * same way as the type callback.
		 */
		public Object[] methodAttr_1(final Type attribType, boolean isDefined)
		{
			try
			{
				Object placeholder = null;
				Object[] attribs = new Object[1];
				if (debuggerStepThroughAttributeType == null)
				{
					debuggerStepThroughAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				}
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType)))
				{
					if (!isDefined)
					{
						attribs[0] = newDebuggerStepThroughAttribute();
					}
					else if (attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}
				return attribs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Callback for get_Item; it keeps its own cache field and factory, though it answers for
		 * the same DebuggerStepThroughAttribute type.
		 */
		public Object[] methodAttr_5(final Type attribType, boolean isDefined)
		{
			try
			{
				Object placeholder = null;
				Object[] attribs = new Object[1];
				if (debuggerStepThroughAttributeType1 == null)
				{
					debuggerStepThroughAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				}
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType1)))
				{
					if (!isDefined)
					{
						attribs[0] = newDebuggerStepThroughAttribute1();
					}
					else if (attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}
				return attribs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Callback for the Transform property: it reports XmlIgnoreAttribute.
		 */
		public Object[] propAttr_1(final Type attribType, boolean isDefined)
		{
			try
			{
				Object placeholder = null;
				Object[] attribs = new Object[1];
				if (xmlIgnoreAttributeType == null)
				{
					xmlIgnoreAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
				}
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType)))
				{
					if (!isDefined)
					{
						attribs[0] = newXmlIgnoreAttribute();
					}
					else if (attribType != null)
					{
						attribs[0] = Boxer.Box(true);
					}
				}
				return attribs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		public SourceLocatorChunkCollectionAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		public static SourceLocatorChunkCollectionAttrib newInstance()
		{
			return new SourceLocatorChunkCollectionAttrib();
		}

		/**
		 * Creates the DefaultMemberAttribute with the given member name, which the type callback
		 * sets to Item.
		 */
		public static DefaultMemberAttribute newDefaultMemberAttribute(String memberName)
		{
			return new DefaultMemberAttribute(memberName);
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughAttribute()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute newDebuggerStepThroughAttribute1()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static XmlIgnoreAttribute newXmlIgnoreAttribute()
		{
			return new XmlIgnoreAttribute();
		}

		// Rethrows any throwable unchanged without declaring checked exceptions.
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// The cast to T is unchecked, so the original object is thrown as is. The
			// RuntimeException return type only lets callers write throw rethrow(...); no value is
			// ever returned.
			throw (T) thrown;
		}
	}
}
