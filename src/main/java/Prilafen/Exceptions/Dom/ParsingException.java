/*
 * Builds a parse error that records where parsing failed and what the parser reported, taken from
 * a parser error object, a tool exception or a bare message. Each of these three constructors
 * first sets line, offset and position to -1 and the message to empty. When a DOM layer is given,
 * it then logs the failing code and fires a message to that layer, and only after that copies
 * location data from the source. The nested descriptor class publishes the class's getters,
 * constructors, properties and fields by name, and answers queries about the DebuggerHidden
 * attribute on each getter.
 */
package Prilafen.Exceptions.Dom;

import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.TransformErrorEnum;
import Prilafen.Exceptions.ExceptionBase;
import Prilafen.Utilities.Logger;
import Prilafen.Utilities.ParserTools.CSToolsException;
import Prilafen.Utilities.ParserTools.error;

import clr.System.ExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Location data is read through the get_ accessors; a value stays -1 when the chosen constructor's
 * source does not supply it.
 */
public class ParsingException extends ExceptionBase implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	/**
	 * Fixed message texts, also listed among the fields that createFieldData reports.
	 */
	public static final String UNKNOWN_LANGUAGE = "Unknown Language.";
	public static final String UNKNOWN_FAILURE = "Unknown Failure.";

	/**
	 * Line and offset hold one less than the source reports, position is copied as is, and -1
	 * marks a value the source lacks.
	 */
	private int m_line;
	private int m_lineOffset;
	private int m_position;
	private String m_errorMsg;

	public ParsingException(final String code, final IDomLayer dom, final error errorObj)
	{
		super();

		m_line = -1;
		m_lineOffset = -1;
		m_position = -1;
		m_errorMsg = "";

		// Without a DOM layer the exception is built silently: nothing is logged and no message is
		// fired.
		if (dom != null)
		{
			Logger.Trace(64, "WARNING - JavaScript Parsing Exception.", new Object[0]);
			Logger.TraceContinue(64, code, new Object[0]);
			Logger.Fail(64, "JavaScript Parsing Exception.", new Object[0]);
			// The error kind sent with the message is built by hand with its raw value set to 1,
			// and the failing code follows it in the argument array.
			TransformErrorEnum errorType = new TransformErrorEnum();
			errorType.value__ = 1;
			dom.FireMessage(31, new Object[] {errorType, code});
		}
		m_line = errorObj.get_ErrorLine() - 1;
		m_lineOffset = errorObj.get_ErrorLineOffset() - 1;
		// Position is copied unchanged, unlike line and offset.
		m_position = errorObj.get_ErrorPosition();
		m_errorMsg = errorObj.get_ErrorString();
	}

	/**
	 * Follows the same steps as the constructor above, but the source exception carries no
	 * position, so m_position stays -1.
	 */
	public ParsingException(final String code, final IDomLayer dom, final CSToolsException errorObj)
	{
		super();

		m_line = -1;
		m_lineOffset = -1;
		m_position = -1;
		m_errorMsg = "";

		if (dom != null)
		{
			Logger.Trace(64, "WARNING - JavaScript Parsing Exception.", new Object[0]);
			Logger.TraceContinue(64, code, new Object[0]);
			Logger.Fail(64, "JavaScript Parsing Exception.", new Object[0]);
			TransformErrorEnum errorType = new TransformErrorEnum();
			errorType.value__ = 1;
			dom.FireMessage(31, new Object[] {errorType, code});
		}
		// Line and character counts are lowered by one as above, and the text comes from the
		// exception's own message through the wrapper.
		m_line = errorObj.nLine - 1;
		m_lineOffset = errorObj.nChar - 1;
		m_position = -1;
		m_errorMsg = ExceptionStaticWrapper.getMessage(errorObj);
	}


	/**
	 * Takes only a message: line, offset and position all remain -1, and the given text, even if
	 * null, replaces the empty default.
	 */
	public ParsingException(final String code, final IDomLayer dom, final String errorMsg)
	{
		super();

		m_line = -1;
		m_lineOffset = -1;
		m_position = -1;
		m_errorMsg = "";

		if (dom != null)
		{
			Logger.Trace(64, "WARNING - JavaScript Parsing Exception.", new Object[0]);
			Logger.TraceContinue(64, code, new Object[0]);
			Logger.Fail(64, "JavaScript Parsing Exception.", new Object[0]);
			TransformErrorEnum errorType = new TransformErrorEnum();
			errorType.value__ = 1;
			dom.FireMessage(31, new Object[] {errorType, code});
		}
		m_errorMsg = errorMsg;
	}

	/**
	 * Returns -1 when the instance came from the message-only constructor.
	 */
	public int get_Line()
	{
		int result = 0;

		result = m_line;
		return result;
	}

	public int get_LineOffset()
	{
		int result = 0;

		result = m_lineOffset;
		return result;
	}

	/**
	 * Returns -1 for instances built by the tool-exception or message-only constructors.
	 */
	public int get_Position()
	{
		int result = 0;

		result = m_position;
		return result;
	}

	public String get_ErrorMessage()
	{
		String result = null;

		result = m_errorMsg;
		return result;
	}

	/**
	 * Class object for this exact type, loaded by name on the first _GetType call and reused
	 * afterwards.
	 */
	private static Class thisClass;

	// Type information is only returned for exact instances of this class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.Exceptions.Dom.ParsingException");
		}

		Object checkingCondition = (thisClass != this.getClass() ? null : this);
		Object result = null;
		if (checkingCondition != null)
		{
			// Every matching instance gets the same descriptor, which is created when the nested
			// class loads.
			result = ParsingExceptionAttrib._INSTANCE;
		}
		else result = null;

		return (Type) result;
	}

	/**
	 * Passes the typeable source straight to the base class, so the location fields keep Java
	 * defaults of 0 and null, not the -1 and empty values the other constructors set.
	 */
	public ParsingException(final ITypeable that)
	{
		super(that);
	}

	/**
	 * Describes ParsingException to a reflection layer: each create...Data method registers one
	 * group of members by name, and the methodAttr methods answer attribute queries for the
	 * getters.
	 */
	public static class ParsingExceptionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		public static final ParsingExceptionAttrib _INSTANCE = createParsingExceptionAttrib();

		/**
		 * Each getter's methodAttr method fills one of these lazily with the DebuggerHidden type.
		 */
		private static Type lineHiddenType;
		private static Type lineOffsetHiddenType;
		private static Type positionHiddenType;
		private static Type errorMessageHiddenType;

		public ParsingExceptionAttrib()
		{
		}

		public void createMethodData()
		{
			// Each getter is registered with one unnamed entry carrying its value type and with
			// the name of the methodAttr method that reports its attributes.
			ParameterInfo[] lineParameters = new ParameterInfo[1];
			lineParameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			this.addMethodData("get_Line", null, 2182, 0, "methodAttr_1", null, lineParameters);

			ParameterInfo[] lineOffsetParameters = new ParameterInfo[1];
			lineOffsetParameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			this.addMethodData("get_LineOffset", null, 2182, 0, "methodAttr_2", null, lineOffsetParameters);

			ParameterInfo[] positionParameters = new ParameterInfo[1];
			positionParameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			this.addMethodData("get_Position", null, 2182, 0, "methodAttr_3", null, positionParameters);

			ParameterInfo[] errorMessageParameters = new ParameterInfo[1];
			errorMessageParameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			this.addMethodData("get_ErrorMessage", null, 2182, 0, "methodAttr_4", null, errorMessageParameters);

		}

		public void createConstructorData()
		{
			// Index 0 of each array is left unset; code, dom and the source object fill indices 1
			// to 3 with matching position numbers, one array per constructor.
			ParameterInfo[] errorParameters = new ParameterInfo[4];
			errorParameters[1] = TypeInfo.createParameterInfo("code", "System.String", 1, 0);
			errorParameters[2] = TypeInfo.createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 2, 0);
			errorParameters[3] = TypeInfo.createParameterInfo("errorObj", "Prilafen.Utilities.ParserTools.error", 3, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, errorParameters);

			ParameterInfo[] exceptionParameters = new ParameterInfo[4];
			exceptionParameters[1] = TypeInfo.createParameterInfo("code", "System.String", 1, 0);
			exceptionParameters[2] = TypeInfo.createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 2, 0);
			exceptionParameters[3] = TypeInfo.createParameterInfo("errorObj", "Prilafen.Utilities.ParserTools.CSToolsException", 3, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, exceptionParameters);

			ParameterInfo[] messageParameters = new ParameterInfo[4];
			messageParameters[1] = TypeInfo.createParameterInfo("code", "System.String", 1, 0);
			messageParameters[2] = TypeInfo.createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 2, 0);
			messageParameters[3] = TypeInfo.createParameterInfo("errorMsg", "System.String", 3, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, messageParameters);

		}

		public void createPropertyData()
		{
			// Only a getter name is given for each property, so none of them has a setter.
			this.addPropertyData("Line", "System.Int32", 0, "get_Line", null, null, null);
			this.addPropertyData("LineOffset", "System.Int32", 0, "get_LineOffset", null, null, null);
			this.addPropertyData("Position", "System.Int32", 0, "get_Position", null, null, null);
			this.addPropertyData("ErrorMessage", "System.String", 0, "get_ErrorMessage", null, null, null);

		}

		public void createEventData()
		{

		}

		public void createFieldData()
		{
			// The two message constants share one attribute value, and the four instance fields
			// share another.
			this.addFieldData("UNKNOWN_LANGUAGE", "System.String", 32854, null);
			this.addFieldData("UNKNOWN_FAILURE", "System.String", 32854, null);
			this.addFieldData("m_line", "System.Int32", 1, null);
			this.addFieldData("m_lineOffset", "System.Int32", 1, null);
			this.addFieldData("m_position", "System.Int32", 1, null);
			this.addFieldData("m_errorMsg", "System.String", 1, null);

		}

		public void createTypeData()
		{
			this.addTypeData("Prilafen.Exceptions.Dom.ParsingException", "Framework", 1048577, null);
		}

		// Attributes of get_Line: [DebuggerHidden].
		public Object[] methodAttr_1(final Type attribType, final boolean isDefined)
		{
			try
			{
				Object[] retval = new Object[1];
				// Resolved once from its platform name and kept in the static field for later
				// calls.
				if (lineHiddenType == null)
				{
					lineHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				// If the requested type cannot be assigned from DebuggerHidden, the single slot
				// stays null.
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(lineHiddenType)))
				{
					// With isDefined false a new attribute instance is returned; with it true the
					// caller only learns that the attribute is present, as a boxed true.
					if (!isDefined)
					{
						retval[0] = createHiddenAttributeForLine();
					}
					else if (attribType != null)
					{
						retval[0] = Boxer.Box(true);
					}
				}
				return retval;
			}
			catch (Throwable throwable)
			{
				// rethrow never returns; the throw keyword is there because the method must end in
				// a return or a throw.
				throw rethrow(throwable);
			}
		}

		// Attributes of get_LineOffset: [DebuggerHidden].
		public Object[] methodAttr_2(final Type attribType, final boolean isDefined)
		{
			try
			{
				Object[] retval = new Object[1];
				if (lineOffsetHiddenType == null)
				{
					lineOffsetHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				// Same lookup as methodAttr_1, for get_LineOffset and its own cached type.
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(lineOffsetHiddenType)))
				{
					if (!isDefined)
					{
						retval[0] = createHiddenAttributeForLineOffset();
					}
					else if (attribType != null)
					{
						retval[0] = Boxer.Box(true);
					}
				}
				return retval;
			}
			catch (Throwable throwable)
			{
				throw rethrow(throwable);
			}
		}

		// Attributes of get_Position: [DebuggerHidden].
		public Object[] methodAttr_3(final Type attribType, final boolean isDefined)
		{
			try
			{
				Object[] retval = new Object[1];
				if (positionHiddenType == null)
				{
					positionHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				// Same lookup as methodAttr_1, for get_Position and its own cached type.
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(positionHiddenType)))
				{
					if (!isDefined)
					{
						retval[0] = createHiddenAttributeForPosition();
					}
					else if (attribType != null)
					{
						retval[0] = Boxer.Box(true);
					}
				}
				return retval;
			}
			catch (Throwable throwable)
			{
				throw rethrow(throwable);
			}
		}

		// Attributes of get_ErrorMessage: [DebuggerHidden].
		public Object[] methodAttr_4(final Type attribType, final boolean isDefined)
		{
			try
			{
				Object[] retval = new Object[1];
				if (errorMessageHiddenType == null)
				{
					errorMessageHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				// Same lookup as methodAttr_1, for get_ErrorMessage and its own cached type.
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(errorMessageHiddenType)))
				{
					if (!isDefined)
					{
						retval[0] = createHiddenAttributeForErrorMessage();
					}
					else if (attribType != null)
					{
						retval[0] = Boxer.Box(true);
					}
				}
				return retval;
			}
			catch (Throwable throwable)
			{
				throw rethrow(throwable);
			}
		}

		public ParsingExceptionAttrib(final ITypeable that)
		{
			super(that);
		}

		/**
		 * Called once, to build _INSTANCE.
		 */
		public static ParsingExceptionAttrib createParsingExceptionAttrib()
		{
			return new ParsingExceptionAttrib();
		}

		/**
		 * Each getter has its own factory, and each factory returns a new, plain DebuggerHidden
		 * attribute.
		 */
		public static DebuggerHiddenAttribute createHiddenAttributeForLine()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createHiddenAttributeForLineOffset()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createHiddenAttributeForPosition()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createHiddenAttributeForErrorMessage()
		{
			return new DebuggerHiddenAttribute();
		}

		// Rethrows any throwable without declaring it.
		private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T
		{
			// The cast to T is unchecked and erased at runtime, so t is thrown unchanged whatever
			// its type, and checked throwables pass out without a throws clause.
			throw (T) t;
		}
	}
}
