package Prilafen.DataObjects.Dom;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Type metadata for this interface is described by the nested IDomDocumentAttrib, whose method and
 * property entries must list the same names and types as the accessors declared here.
 */
public interface IDomDocument extends ITypeable
{
	/**
	 * Every interface in this package carries the same serialVersionUID and versionSignature pair,
	 * so change them together or not at all.
	 */
	long serialVersionUID = 13303790L;
	long versionSignature = 1592598101L;

	/**
	 * Gets or sets the base element of this document.
	 * @return Gets or sets the base element of this document.
	 */
	public abstract IDomElement get_Base();
	public abstract void set_Base(IDomElement value);

	/**
	 * The URL of the current document.
	 * @return The URL of the current document.
	 */
	public abstract String get_DocumentUrl();

	/**
	 * The URL which is used to resolve relative URLs within this document.
	 * @return The URL which is used to resolve relative URLs within this document.
	 */
	public abstract String get_BaseUrl();

	public class IDomDocumentAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		/**
		 * Built once while the class initialises, so this shared descriptor exists before any
		 * other code can read it.
		 */
		public static final IDomDocumentAttrib _INSTANCE = __CreateClass__0x00000000();

		public IDomDocumentAttrib ()
		{
		}

		@Override
		public void createMethodData()
		{
			// method attributes and calling convention are passed as raw CLR flag values;
			// slot 0 describes the return value and stays null for void methods
			ParameterInfo [] parameters = null;
			parameters = new ParameterInfo[]{createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0)};
			addMethodData("get_Base", null, 3526, 0, null, null, parameters);
			// Slot 0 stays null because set_Base returns nothing, and the argument sits in slot 1
			// at position 1.
			parameters = new ParameterInfo[]{null, createParameterInfo("value", "Prilafen.DataObjects.Dom.IDomElement", 1, 0)};
			addMethodData("set_Base", null, 3526, 0, null, null, parameters);
			parameters = new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0)};
			addMethodData("get_DocumentUrl", null, 3526, 0, null, null, parameters);
			parameters = new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0)};
			addMethodData("get_BaseUrl", null, 3526, 0, null, null, parameters);
		}

		@Override
		public void createConstructorData()
		{
		}

		@Override
		public void createPropertyData()
		{
			// Base is the only property here with a setter, and the setter name must match the
			// set_Base entry registered in createMethodData.
			addPropertyData("Base", "Prilafen.DataObjects.Dom.IDomElement", 0, "get_Base", "set_Base", null, null);
			addPropertyData("DocumentUrl", "System.String", 0, "get_DocumentUrl", null, null, null);
			addPropertyData("BaseUrl", "System.String", 0, "get_BaseUrl", null, null, null);
		}

		@Override
		public void createEventData()
		{
		}

		@Override
		public void createFieldData()
		{
		}

		@Override
		public void createTypeData()
		{
			addTypeData("Prilafen.DataObjects.Dom.IDomDocument", "Framework", 161, null);
		}
		public IDomDocumentAttrib (ITypeable type)
		{
			super(type);
		}

		public static IDomDocumentAttrib __CreateClass__0x00000000()
		{
			return new IDomDocumentAttrib();
		}
	}
}
