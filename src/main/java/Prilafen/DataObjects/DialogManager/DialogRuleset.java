/*
 * Holds one collection of dialog rules and moves it to and from XML files through XmlSerializer,
 * together with a TypeInfo subclass that describes the class to the clr runtime. Load builds a new
 * ruleset from a file and returns null on any failure. Save writes the current instance and
 * reports failure through its boolean result and exRet. Both share dialogRulesetType, which is
 * resolved on first use. _GetType hands out the single DialogRulesetAttrib instance, whose
 * DialogRuleset method supplies an XmlRootAttribute naming the root element Rules.
 */
package Prilafen.DataObjects.DialogManager;

import Prilafen.Utilities.Logger;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ICloneable;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Text.Encoding;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;
import system.Xml.Serialization.XmlSerializer;
import system.Xml.XmlTextReader;
import system.Xml.XmlTextWriter;

/**
 * Contains a set of UI dialog rules.
 */
public class DialogRuleset extends system.Object implements Cloneable, ICloneable, ITypeableImplementable {
	/** Default constructor. */
	public DialogRuleset () {
		// A new ruleset starts with an empty collection rather than null, so get_Rules is non-null
		// until set_Rules stores something else.
		m_rules = new DialogRuleCollection();
	}
	/**
	 * Copy constructor.
	 */
	public DialogRuleset(DialogRuleset ruleset) {
		// The source's collection may be null because set_Rules accepts any value, and then the
		// copy gets an empty collection instead; a null ruleset argument throws
		// NullPointerException here.
		if (ruleset.get_Rules() != null) {
			// The `new` call gives the copy a different collection object from the one the source
			// holds.
			m_rules = new DialogRuleCollection(ruleset.get_Rules());
		}
		else {
			m_rules = new DialogRuleCollection();
		}
	}
	/**
	 * Get the list of dialog rules.
 */
	public DialogRuleCollection get_Rules () {
		return m_rules;
	}
	/**
	 * Set the list of dialog rules.
 * @param value The new DialogRuleCollection object.
 */
	public void set_Rules (DialogRuleCollection value) {
		// No null check is made here; a null stored here becomes an empty collection only when the
		// ruleset is later copied or cloned.
		m_rules = value;
	}
	/**
	 * Creates a copy of this ruleset.
 */
	@Override
	public final Object Clone () {
		// Goes through the copy constructor, so a source whose rules are null yields a clone with
		// an empty collection.
		return new DialogRuleset (this);
	}
	/**
	 * Reads ruleset from XML file.
 * @param filename The name of file to load from.
 */
	public static DialogRuleset Load (String filename) {
		XmlTextReader reader = null;
		try {
			// The type is looked up only on the first Load or Save call, and later calls reuse the
			// cached value.
			if (dialogRulesetType == null) {
				dialogRulesetType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.DialogManager.DialogRuleset")));
			}
			XmlSerializer ser = new XmlSerializer (Type.GetTypeFromHandle(dialogRulesetType));
			reader = new XmlTextReader (filename);
			// Do not resolve external entities referenced by the file
			reader.set_XmlResolver(null);
			// A result of another type fails the cast with ClassCastException, which, like any I/O
			// or XML error, lands in the catch below.
			DialogRuleset rules = (Prilafen.DataObjects.DialogManager.DialogRuleset)ser.Deserialize(reader);
			return rules;
		}
		catch (Throwable ex) {
			// Every Throwable, Errors included, is logged and turned into a null result, so
			// callers must test for null.
			Logger.Debug(536870912, StringStaticWrapper.Concat("Error loading rules: ", ex), new Object[0]);
			return null;
		}
		finally {
			// reader is still null if the XmlTextReader constructor threw, and this guard keeps
			// finally from raising a NullPointerException that would replace that failure.
			if (reader != null) {
				reader.Close();
			}
		}
	}
	/**
	 * Writes ruleset to XML file.
 * @param filename The name of file to save to.
 * @param exRet the ObjectRefWrapper object to return the Exception object.
 */
	public boolean Save (String filename, ObjectRefWrapper exRet) {
		// Cleared first, so exRet holds null whenever Save returns true.
		exRet.setValue(null);
		XmlTextWriter writer = null;
		try {
			// The file is opened as UTF-8 before the type is resolved, so a failure while
			// resolving the type still reaches finally, which closes the writer.
			writer = new XmlTextWriter (filename, Encoding.get_UTF8());
			if (dialogRulesetType == null) {
				dialogRulesetType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.DialogManager.DialogRuleset")));
			}
			XmlSerializer ser = new XmlSerializer (Type.GetTypeFromHandle(dialogRulesetType));
			ser.Serialize (writer, this);
			return true;
		}
		catch (Throwable ex) {
			Logger.Debug(536870912, StringStaticWrapper.Concat("Error loading rules: ", ex), new Object[0]);
			exRet.setValue(ex);
			return false;
		}
		finally {
			if (writer != null) {
				writer.Close();
			}
		}
	}
	/**
	 * The actual list of dialog handling rules.
 */
	private DialogRuleCollection m_rules;
	
	/**
	 * Holds this class's Class object, set on the first _GetType call.
	 */
	private static Class thisClass;
	
	/** Lazily resolved type of this class, used by the XML serializer. */
	private static Type dialogRulesetType;
	
	public static final long serialVersionUID = 13303790L;
	
	public static final long versionSignature = 1592598101L;
	
	/** Returns the type of current class. */
	public Type _GetType() throws ClassNotFoundException {
		if (DialogRuleset.thisClass == null) {
			DialogRuleset.thisClass = Class.forName("Prilafen.DataObjects.DialogManager.DialogRuleset");
		}
		// Returns the shared metadata only when the runtime class is exactly DialogRuleset; for an
		// instance of a subclass the result is null.
		return (this != null && this.getClass() == DialogRuleset.thisClass) ? DialogRuleset.DialogRulesetAttrib._INSTANCE : null;
	}
	
	/** Constructor. */
	public DialogRuleset(ITypeable Dummy) {
		// No field is assigned here, so get_Rules returns null until set_Rules is called.
		super(Dummy);
		return;
	}
	
	public static class DialogRulesetAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		
		public static final long versionSignature = 1592598101L;
		
		/** Default constructor. */
		public DialogRulesetAttrib() {
			super();
		}
		
		public void createMethodData() {
			ParameterInfo pi[];
			pi = new ParameterInfo[1];
			// In each ParameterInfo array, slot 0 describes the return value and the slots from 1
			// onward describe the parameters, in position order.
			pi[0] = createParameterInfo(null, "Prilafen.DataObjects.DialogManager.DialogRuleCollection", 0, 0);
			addMethodData("get_Rules", null, 2182, 0, null, null, pi);
			// set_Rules returns nothing, so slot 0 stays null and only slot 1 is filled.
			pi = new ParameterInfo[2];
			pi[1] = createParameterInfo("value", "Prilafen.DataObjects.DialogManager.DialogRuleCollection", 1, 0);
			addMethodData("set_Rules", null, 2182, 0, null, null, pi);
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.Object", 0, 0);
			addMethodData("Clone", null, 486, 0, null, null, pi);
			pi = new ParameterInfo[2];
			pi[0] = createParameterInfo(null, "Prilafen.DataObjects.DialogManager.DialogRuleset", 0, 0);
			pi[1] = createParameterInfo("filename", "System.String", 1, 0);
			addMethodData("Load", null, 150, 0, null, null, pi);
			pi = new ParameterInfo[3];
			pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			pi[1] = createParameterInfo("filename", "System.String", 1, 0);
			pi[2] = createParameterInfo("exRet", "System.Exception", 2, 32770);
			addMethodData("Save", null, 134, 0, null, null, pi);
			return;
		}
		
		public void createConstructorData() {
			ParameterInfo pi[];
			pi = new ParameterInfo[1];
			// The parameterless constructor gets a one-slot array that stays null.
			addConstructorData(".ctor", 6278, 0, null, null, pi);
			pi = new ParameterInfo[2];
			// This entry describes the copy constructor, whose parameter is recorded under the
			// name s.
			pi[1] = createParameterInfo("s", "Prilafen.DataObjects.DialogManager.DialogRuleset", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pi);
			return;
		}
		
		public void createPropertyData() {
			addPropertyData("Rules", "Prilafen.DataObjects.DialogManager.DialogRuleCollection", 0, "get_Rules", "set_Rules", null, null);
			return;
		}
		
		public void createEventData() {
			return;
		}
		
		public void createFieldData() {
			addFieldData("m_rules", "Prilafen.DataObjects.DialogManager.DialogRuleCollection", 1, null);
			return;
		}
		
		public void createTypeData() {
			// The last argument is the name of this class's DialogRuleset method; HeaderCauseInfo
			// passes null here.
			addTypeData("Prilafen.DataObjects.DialogManager.DialogRuleset", "Framework", 1048577, "DialogRuleset");
			return;
		}
		
		/**
		 * Each call creates a fresh one-element array, and the element stays null unless
		 * attribType is assignable from XmlRootAttribute. In that case it holds boxed true when
		 * isDefined is true, and otherwise a new XmlRootAttribute with element name Rules and a
		 * namespace set. A null attribType throws at IsAssignableFrom, and the catch rethrows it.
		 */
		public Object[] DialogRuleset(Type attribType, boolean isDefined) {
			try {
				Object attr [] = new Object [1];
				if (attribTypeXmlRootAttribute == null) {
					attribTypeXmlRootAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
				}
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attribTypeXmlRootAttribute))) {
					if (isDefined) {
						if (attribType != null) {
							attr[0] = Boxer.Box(true);
						}
					}
					else {
						attr[0] = new XmlRootAttribute("Rules");
						((XmlRootAttribute) attr[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
					}
				}
				return attr;
			}
			catch (Throwable ex) {
				throw rethrow(ex);
			}
		}
		
		/** Constructor. */
		public DialogRulesetAttrib(ITypeable Dummy) {
			super(Dummy);
			return;
		}
		
		/** Rethrows any throwable without declaring it. */
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// T is inferred as RuntimeException at the call site, so checked exceptions pass
			// through unchanged without a throws clause; the RuntimeException return type lets
			// callers write throw rethrow(ex), so the compiler treats the path as ended.
			throw (T) thrown;
		}
		
		/**
		 * Created once when the nested class initializes; _GetType returns this instance.
		 */
		public static final DialogRuleset.DialogRulesetAttrib _INSTANCE = new DialogRuleset.DialogRulesetAttrib();
		
		private static Type attribTypeXmlRootAttribute;
	}
}
