/*
 * Holds the details of one authentication step and supplies runtime type metadata for it. The
 * details are a URL, an integer type code, a last-login time, and user name, password, host,
 * domain and certificate values held as Property objects. Instances start empty with the login
 * time set to the clock's current value, are copied field by field through the copy constructor,
 * Clone or createCopy, and are read or changed through get_/set_ accessors. The nested
 * AuthenticationEventAttrib describes the class's methods, constructors, properties and fields to
 * its TypeInfo base by name, and names the methods that answer attribute queries. Each of those
 * methods lazily resolves and caches an attribute type, then returns a new attribute or a boxed
 * true depending on the isDefined flag. _GetType hands out the shared metadata only for objects
 * whose runtime class is exactly AuthenticationEvent.
 */
package Prilafen.DataObjects.Scripts;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.DateTime;
import system.Reflection.ParameterInfo;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * Represents a user authentication event or set of event when the script is
 * run.
 * 
 * When the <see cref="AuthenticationEvent" /> class is instantiated, the
 * <see cref="AuthenticationType" /> property is set to 0, the
 * <see cref="Username" />, <see cref="Password" />, <see cref="Domain" /> and
 * <see cref="Certificate" /> properties are set to null, and the
 * <see cref="LastSuccessfulLogin" /> property is set to the current time.
 * 
 * @internal
 * @exclude
 */
public class AuthenticationEvent extends AppEvent implements java.lang.Cloneable, ITypeableImplementable {
	/**
	 * Versioning
	 */
	public static final long serialVersionUID = 13303790L;
	/**
	 * The nested metadata class repeats both version constants with the same values.
	 */
	public static final long versionSignature = 1592598101L;
	/**
	 * Holds the Class object for this type, looked up by name on the first _GetType call and
	 * reused after that; it is null until then.
	 */
	private static Class thisClass;

	/**
	 * Each credential and connection value is a Property reference that stays null until a setter
	 * or DeepCopy fills it, and the getters return the stored reference itself.
	 */
	private Property m_username;
	private Property m_password;
	private Property m_host;
	private Property m_domain;
	/**
	 * A plain String, unlike the Property fields, so DeepCopy copies it through
	 * StringStaticWrapper instead of Property.Clone.
	 */
	private String m_url;
	/**
	 * Every constructor allocates this object, and set_LastSuccessfulLogin and DeepCopy write into
	 * it with __Copy__ instead of replacing the reference, so it is non-null for any instance
	 * built here.
	 */
	private system.DateTime m_lastSuccessfulLogin;
	/**
	 * Kept as a raw int, while the metadata below reports it under the AuthenticationTypeEnum type
	 * name; the no-argument constructor leaves it at zero.
	 */
	private int m_authType;
	private Property m_certificate;

	public AuthenticationEvent() {
		super();
		// The DateTime is allocated first because the __Copy__ at the end of the constructor needs
		// an existing target to write the current time into.
		m_lastSuccessfulLogin = new DateTime();
		// These lines restate Java's defaults; m_host and m_url keep their default null.
		m_authType = 0;
		m_username = null;
		m_password = null;
		m_domain = null;
		m_certificate = null;

		// get_Now is read once here, so LastSuccessfulLogin reports the moment the event was built
		// until a setter or copy changes it.
		system.DateTime now = system.DateTime.get_Now();
		m_lastSuccessfulLogin.__Copy__(now);
	}
	
	public AuthenticationEvent(AuthenticationEvent e) {		
		super();		
        // This allocation must come before DeepCopy, because DeepCopy copies the source's login
        // time into this field with __Copy__ and would hit a null field without it.
        m_lastSuccessfulLogin = new DateTime();
        DeepCopy(e);		
   	}
   	 
   	/**
   	 * Copies each field of e into this object, then copies inherited state through the base Event.
   	 * The URL and each Property are cloned only when the source value is non-null, so a null in e
   	 * stays null here (the Java default) instead of failing on Clone. A null e fails at the first
   	 * get_Url call. Example: a source with only Username and Domain set yields a copy that holds
   	 * clones of those two and null for URL, Password, Host and Certificate.
   	 */
   	private void DeepCopy(AuthenticationEvent e ) {      	
        if (e.get_Url() != null) {
            // The string goes through the wrapper's Clone and a cast back to String instead of
            // plain assignment.
            m_url = StringStaticWrapper.StringCastClass(StringStaticWrapper.Clone(e.m_url));
		}
		if (e.get_Username() != null) {
			m_username = (Property) e.m_username.Clone();
		}
		if (e.get_Password() != null) {
			m_password = (Property) e.m_password.Clone();
		}	
		if (e.get_Host() != null) {
			m_host = (Property) e.m_host.Clone();
		}	
		if (e.get_Domain() != null) {
			m_domain= (Property) e.m_domain.Clone();
		}			
		if (e.get_Certificate() != null) {
			m_certificate= (Property) e.m_certificate.Clone();
		}		

		// The type code is a primitive and is assigned directly. The login time is cloned from the
		// source and written into the DateTime this constructor allocated, so the two events hold
		// different DateTime references.
		m_authType = e.m_authType;  	        
		system.DateTime lastLogin = (system.DateTime) e.m_lastSuccessfulLogin.__Clone__();
		m_lastSuccessfulLogin.__Copy__(lastLogin);		
		((Event) this).DeepCopy(e);
	}
   	 
   	/**
   	 * Delegates to createCopy and so to the copy constructor, which means the result always has
   	 * the exact class AuthenticationEvent, even when this is called on a subclass instance.
   	 */
   	public java.lang.Object Clone() {
		java.lang.Object copy = null;
		copy = AuthenticationEvent.createCopy(this);
		return copy;
	}
   	
	public java.lang.String get_Url() {
		java.lang.String result = null;
		result = m_url;
		return result;
	}

	public void set_Url(java.lang.String value) {
		m_url = value;
	}

	/**
	 * Returns the raw int unchanged; neither this getter nor the setter checks a range, so any int
	 * value can be stored and read back.
	 */
	public int get_AuthenticationType() {
		int result = 0;
		result = m_authType;
		return result;
	}

	public void set_AuthenticationType(int value) {
		m_authType = value;
	}

	/**
	 * Returns the result of __Clone__ on the stored value instead of the field reference, so
	 * callers do not receive the object that the setter and DeepCopy write into. The result of the
	 * clone is cloned again on return, and the DateTime first allocated for result is replaced at
	 * once.
	 */
	public system.DateTime get_LastSuccessfulLogin() {
		system.DateTime result = new DateTime();
		result = (system.DateTime) m_lastSuccessfulLogin.__Clone__();
		return (system.DateTime) result.__Clone__();
	}

	/**
	 * The incoming value is cloned and copied into the existing field object, so the reference
	 * held here never changes. A null value fails at __Clone__.
	 */
	public void set_LastSuccessfulLogin(system.DateTime value) {
		system.DateTime copy = (system.DateTime) value.__Clone__();
		m_lastSuccessfulLogin.__Copy__(copy);
	}

	public Property get_Username() {
		Property result = null;
		result = m_username;
		return result;
	}

	/**
	 * Unlike DeepCopy, the Property setters store the given reference as it is, so the caller and
	 * this event then share that object. Null is accepted and clears the value.
	 */
	public void set_Username(Property value) {
		m_username = value;
	}

	public Property get_Password() {
		Property result = null;
		result = m_password;
		return result;
	}

	public void set_Password(Property value) {
		m_password = value;
	}

	public Property get_Host() {
		Property result = null;
		result = m_host;
		return result;
	}

	public void set_Host(Property value) {
		m_host = value;
	}

	public Property get_Domain() {
		Property result = null;
		result = m_domain;
		return result;
	}

	public void set_Domain(Property value) {
		m_domain = value;
	}

	public Property get_Certificate() {
		Property result = null;
		result = m_certificate;
		return result;
	}

	public void set_Certificate(Property value) {
		m_certificate = value;
	}

	/**
	 * Resolves this class by name only on the first call and caches it in thisClass. The declared
	 * ClassNotFoundException can come only from that first lookup.
	 */
	public system.Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("Prilafen.DataObjects.Scripts.AuthenticationEvent");
		}

		java.lang.Class ownClass = thisClass;
		// Type metadata is only returned for this exact class, not for subclasses
		boolean sameClass = (ownClass == ((java.lang.Object) this).getClass());
		// Example: for a plain AuthenticationEvent, getClass equals thisClass and the shared
		// _INSTANCE metadata is returned; for any subclass instance the two classes differ and the
		// result is null.
		return ((sameClass ? 1 : 0) != 0) ? AuthenticationEvent.AuthenticationEventAttrib._INSTANCE : null;
	}

	/**
	 * Passes the ITypeable to the base and allocates only the login DateTime, which
	 * set_LastSuccessfulLogin needs as a copy target. All other fields keep Java defaults, so
	 * unlike the no-argument constructor no current time is written.
	 */
	public AuthenticationEvent(ITypeable typeable) {
		super(typeable);
		m_lastSuccessfulLogin = new DateTime();
	}

	/**
	 * Static entry point used by Clone; it behaves exactly like the copy constructor, including
	 * failure on a null source.
	 */
	public static AuthenticationEvent createCopy(AuthenticationEvent source) {
		return new AuthenticationEvent(source);
	}

	/**
	 * Type metadata and attribute factories for <see cref="AuthenticationEvent" />.
	 * 
	 * @internal
	 * @exclude
	 */
	public static class AuthenticationEventAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		/**
		 * Versioning
		 */
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		/**
		 * Built once when the nested class is initialized, and it is the object every non-null
		 * _GetType result refers to.
		 */
		public static final AuthenticationEventAttrib _INSTANCE = createInstance();

		/**
		 * Each of these caches holds one resolved attribute type. Each is filled lazily by the
		 * single provider method that reads it and is null until that first call. Several of them
		 * hold the same attribute type but are resolved separately.
		 */
		private static system.Type xmlRootType;
		private static system.Type getUrlDebuggerHiddenType;
		private static system.Type setUrlDebuggerHiddenType;
		private static system.Type getAuthenticationTypeDebuggerHiddenType;
		private static system.Type setAuthenticationTypeDebuggerHiddenType;
		private static system.Type getLastSuccessfulLoginDebuggerHiddenType;
		private static system.Type setLastSuccessfulLoginDebuggerHiddenType;
		private static system.Type getUsernameDebuggerHiddenType;
		private static system.Type setUsernameDebuggerHiddenType;
		private static system.Type getPasswordDebuggerHiddenType;
		private static system.Type setPasswordDebuggerHiddenType;
		private static system.Type getHostDebuggerHiddenType;
		private static system.Type getDomainDebuggerHiddenType;
		private static system.Type setDomainDebuggerHiddenType;
		private static system.Type getCertificateDebuggerHiddenType;
		private static system.Type setCertificateDebuggerHiddenType;
		private static system.Type urlXmlAttributeType;
		private static system.Type authTypeXmlAttributeType;
		private static system.Type lastSuccessXmlAttributeType;

		public AuthenticationEventAttrib() {
			super();
		}

		// The attribute method names passed here are resolved by name at runtime
		public void createMethodData() {
			// In each ParameterInfo array below, index 0 describes the return value and later
			// indexes describe the parameters, so setters and DeepCopy leave index 0 null. The
			// fifth argument names the method in this class that supplies the member's attributes,
			// or null when there is none.
			ParameterInfo[] mParams = new ParameterInfo[2];
			mParams[1] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.Scripts.AuthenticationEvent", 1, 0);
			super.addMethodData("DeepCopy", null, 129, 0, null, null, mParams);

			mParams = new ParameterInfo[1];
			mParams[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
			super.addMethodData("Clone", null, 198, 0, null, null, mParams);

			mParams = new ParameterInfo[1];
			mParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			super.addMethodData("get_Url", null, 2182, 0, "methodAttr_3", null, mParams);

			mParams = new ParameterInfo[2];
			mParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			super.addMethodData("set_Url", null, 2182, 0, "methodAttr_4", null, mParams);

			mParams = new ParameterInfo[1];
			mParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.AuthenticationTypeEnum", 0, 0);
			super.addMethodData("get_AuthenticationType", null, 2182, 0, "methodAttr_5", null,
					mParams);

			mParams = new ParameterInfo[2];
			mParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.AuthenticationTypeEnum", 1, 0);
			super.addMethodData("set_AuthenticationType", null, 2182, 0, "methodAttr_6", null,
					mParams);

			mParams = new ParameterInfo[1];
			mParams[0] = TypeInfo.createParameterInfo(null, "System.DateTime", 0, 0);
			super.addMethodData("get_LastSuccessfulLogin", null, 2182, 0, "methodAttr_7", null,
					mParams);

			mParams = new ParameterInfo[2];
			mParams[1] = TypeInfo.createParameterInfo("value", "System.DateTime", 1, 0);
			super.addMethodData("set_LastSuccessfulLogin", null, 2182, 0, "methodAttr_8", null,
					mParams);

			mParams = new ParameterInfo[1];
			mParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
			super.addMethodData("get_Username", null, 2182, 0, "methodAttr_9", null, mParams);

			mParams = new ParameterInfo[2];
			mParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Property", 1, 0);
			super.addMethodData("set_Username", null, 2182, 0, "methodAttr_10", null, mParams);

			mParams = new ParameterInfo[1];
			mParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
			super.addMethodData("get_Password", null, 2182, 0, "methodAttr_11", null, mParams);

			mParams = new ParameterInfo[2];
			mParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Property", 1, 0);
			super.addMethodData("set_Password", null, 2182, 0, "methodAttr_12", null, mParams);

			mParams = new ParameterInfo[1];
			mParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
			super.addMethodData("get_Host", null, 2182, 0, "methodAttr_13", null, mParams);

			mParams = new ParameterInfo[2];
			mParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Property", 1, 0);
			// Registered with a null provider name, unlike the other accessors here, so no
			// DebuggerHidden provider is named for set_Host.
			super.addMethodData("set_Host", null, 2182, 0, null, null, mParams);

			mParams = new ParameterInfo[1];
			mParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
			super.addMethodData("get_Domain", null, 2182, 0, "methodAttr_15", null, mParams);

			mParams = new ParameterInfo[2];
			mParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Property", 1, 0);
			super.addMethodData("set_Domain", null, 2182, 0, "methodAttr_16", null, mParams);

			mParams = new ParameterInfo[1];
			mParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
			super.addMethodData("get_Certificate", null, 2182, 0, "methodAttr_17", null, mParams);

			mParams = new ParameterInfo[2];
			mParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Property", 1, 0);
			super.addMethodData("set_Certificate", null, 2182, 0, "methodAttr_18", null, mParams);
		}

		public void createConstructorData() {
			ParameterInfo[] klass = null;
			klass = new ParameterInfo[1];
			// The no-argument constructor is described by a one-slot array left empty, and the
			// copy constructor puts its single parameter e at index 1, which follows the same
			// layout as the method descriptions.
			super.addConstructorData(".ctor", 6278, 0, null, null, klass);

			klass = new ParameterInfo[2];
			klass[1] = TypeInfo.createParameterInfo("e", "Prilafen.DataObjects.Scripts.AuthenticationEvent", 1, 0);
			super.addConstructorData(".ctor", 6278, 0, null, null, klass);
		}

		/**
		 * Links each property name to its getter and setter by name. Only Url, AuthenticationType
		 * and LastSuccessfulLogin name an attribute provider (propAttr_1 to propAttr_3), which
		 * gives each of them an XML attribute name. The five Property-typed entries pass null and
		 * so carry no attributes.
		 */
		public void createPropertyData() {
			// public java.lang.String Url
			super.addPropertyData("Url", "System.String", 0, "get_Url", "set_Url", null, "propAttr_1");

			// public int AuthenticationType
			super.addPropertyData("AuthenticationType", "Prilafen.DataObjects.AuthenticationTypeEnum", 0,
					"get_AuthenticationType", "set_AuthenticationType", null, "propAttr_2");

			// public system.DateTime LastSuccessfulLogin
			super.addPropertyData("LastSuccessfulLogin", "System.DateTime", 0, "get_LastSuccessfulLogin",
					"set_LastSuccessfulLogin", null, "propAttr_3");

			// public Prilafen.DataObjects.Scripts.Property Username
			super.addPropertyData("Username", "Prilafen.DataObjects.Scripts.Property", 0, "get_Username", "set_Username",
					null, null);

			// public Prilafen.DataObjects.Scripts.Property Password
			super.addPropertyData("Password", "Prilafen.DataObjects.Scripts.Property", 0, "get_Password", "set_Password",
					null, null);

			// public Prilafen.DataObjects.Scripts.Property Host
			super.addPropertyData("Host", "Prilafen.DataObjects.Scripts.Property", 0, "get_Host", "set_Host", null,
					null);

			// public Prilafen.DataObjects.Scripts.Property Domain
			super.addPropertyData("Domain", "Prilafen.DataObjects.Scripts.Property", 0, "get_Domain", "set_Domain", null,
					null);

			// public Prilafen.DataObjects.Scripts.Property Certificate
			super.addPropertyData("Certificate", "Prilafen.DataObjects.Scripts.Property", 0, "get_Certificate",
					"set_Certificate", null, null);
		}

		/**
		 * Registers nothing, so the metadata lists no events for this type.
		 */
		public void createEventData() {
		}

		/**
		 * Registers the eight private instance fields by name with their runtime type names;
		 * m_authType again appears under the enum type name, not int.
		 */
		public void createFieldData() {
			// private Prilafen.DataObjects.Scripts.Property m_username
			super.addFieldData("m_username", "Prilafen.DataObjects.Scripts.Property", 1, null);

			// private Prilafen.DataObjects.Scripts.Property m_password
			super.addFieldData("m_password", "Prilafen.DataObjects.Scripts.Property", 1, null);

			// private Prilafen.DataObjects.Scripts.Property m_host
			super.addFieldData("m_host", "Prilafen.DataObjects.Scripts.Property", 1, null);

			// private Prilafen.DataObjects.Scripts.Property m_domain
			super.addFieldData("m_domain", "Prilafen.DataObjects.Scripts.Property", 1, null);

			// private java.lang.String m_url
			super.addFieldData("m_url", "System.String", 1, null);

			// private system.DateTime m_lastSuccessfulLogin
			super.addFieldData("m_lastSuccessfulLogin", "System.DateTime", 1, null);

			// private int m_authType
			super.addFieldData("m_authType", "Prilafen.DataObjects.AuthenticationTypeEnum", 1, null);

			// private Prilafen.DataObjects.Scripts.Property m_certificate
			super.addFieldData("m_certificate", "Prilafen.DataObjects.Scripts.Property", 1, null);
		}

		public void createTypeData() {
			// Records the full type name, the name Framework, a numeric flag value and the short
			// name AuthenticationEvent.
			super.addTypeData("Prilafen.DataObjects.Scripts.AuthenticationEvent", "Framework", 1048577,
					"AuthenticationEvent");
		}

		/**
		 * Answers attribute queries for the class itself and always returns a one-element array.
		 * The element is a new XmlRootAttribute when isDefined is false, a boxed true when
		 * isDefined is true, or a lone null when the requested type does not match.
		 */
		public java.lang.Object[] AuthenticationEvent(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Xml.Serialization.XmlRootAttribute]
			try {
				// The attribute's runtime type is resolved only once. The .NET name is mapped to a
				// Java class name, loaded with Class.forName, wrapped as a system.Type and cached
				// in the static field for later calls.
				if (AuthenticationEvent.AuthenticationEventAttrib.xmlRootType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.xmlRootType = system.Type.GetTypeFromHandle(Class
							.forName(clr.runtime.TypeUtils
									.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.xmlRootType;
				// The check passes when the caller asks for XmlRootAttribute itself or any base
				// type of it, such as System.Attribute. Example: a query for XmlRootAttribute
				// returns the attribute, while a query for an unrelated attribute type leaves
				// returnAttrs[0] null.
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						// The root element gets the name AuthenticationEvent and a fixed XML
						// namespace, so XmlSerializer writes a serialized event under that
						// qualified element name.
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib
								.newXmlRootAttribute("AuthenticationEvent");
						((XmlRootAttribute) returnAttrs[0])
								.set_Namespace("http://www.vendor.example/Script/3000/");
					} else if (attribType != null) {
						// In the isDefined case only the presence of the attribute is reported, as
						// a boxed true, and no attribute object is built.
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				// Any failure, such as a ClassNotFoundException from the lookup, leaves through
				// rethrow unchanged instead of being wrapped, so this method needs no throws
				// clause.
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Each factory here builds a new attribute on every call and caches nothing, so repeated
		 * attribute queries return distinct instances. DebuggerHidden tells a debugger not to step
		 * into the marked accessor.
		 */
		public static system.Diagnostics.DebuggerHiddenAttribute newGetUrlDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newSetUrlDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newGetAuthenticationTypeDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newSetAuthenticationTypeDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newGetLastSuccessfulLoginDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newSetLastSuccessfulLoginDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newGetUsernameDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newSetUsernameDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newGetPasswordDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newSetPasswordDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newGetHostDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newGetDomainDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newSetDomainDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newGetCertificateDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		public static system.Diagnostics.DebuggerHiddenAttribute newSetCertificateDebuggerHidden() {
			return new system.Diagnostics.DebuggerHiddenAttribute();
		}

		/**
		 * The name passed in becomes the XML attribute name for the property; propAttr_1 to
		 * propAttr_3 pass url, authType and lastSuccess.
		 */
		public static XmlAttributeAttribute newUrlXmlAttribute(String propName) {
			return new XmlAttributeAttribute(propName);
		}

		public static XmlAttributeAttribute newAuthTypeXmlAttribute(String propName) {
			return new XmlAttributeAttribute(propName);
		}

		public static XmlAttributeAttribute newLastSuccessXmlAttribute(String propName) {
			return new XmlAttributeAttribute(propName);
		}
		
		/**
		 * Used only by the class-level provider, which then sets the namespace on the new
		 * attribute.
		 */
		public static XmlRootAttribute newXmlRootAttribute(String attName) {
			return new XmlRootAttribute(attName);
		}
		
		/**
		 * Provider for get_Url, following the same steps as the class-level provider: resolve and
		 * cache the DebuggerHiddenAttribute type once, test assignability, then return a new
		 * attribute, a boxed true or a lone null element.
		 */
		public java.lang.Object[] methodAttr_3(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.getUrlDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.getUrlDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.getUrlDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newGetUrlDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for set_Url, with the same steps as methodAttr_3 and its own cache field.
		 */
		public java.lang.Object[] methodAttr_4(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.setUrlDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.setUrlDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.setUrlDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newSetUrlDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for get_AuthenticationType, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_5(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.getAuthenticationTypeDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.getAuthenticationTypeDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.getAuthenticationTypeDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib
								.newGetAuthenticationTypeDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for set_AuthenticationType, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_6(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.setAuthenticationTypeDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.setAuthenticationTypeDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.setAuthenticationTypeDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib
								.newSetAuthenticationTypeDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for get_LastSuccessfulLogin, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_7(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.getLastSuccessfulLoginDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.getLastSuccessfulLoginDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.getLastSuccessfulLoginDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib
								.newGetLastSuccessfulLoginDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for set_LastSuccessfulLogin, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_8(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.setLastSuccessfulLoginDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.setLastSuccessfulLoginDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.setLastSuccessfulLoginDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib
								.newSetLastSuccessfulLoginDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for get_Username, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_9(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.getUsernameDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.getUsernameDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.getUsernameDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newGetUsernameDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for set_Username, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_10(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.setUsernameDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.setUsernameDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.setUsernameDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newSetUsernameDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for get_Password, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_11(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.getPasswordDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.getPasswordDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.getPasswordDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newGetPasswordDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for set_Password, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_12(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.setPasswordDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.setPasswordDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.setPasswordDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newSetPasswordDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for get_Host, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_13(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.getHostDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.getHostDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.getHostDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newGetHostDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for get_Domain, which createMethodData names as methodAttr_15.
		 */
		public java.lang.Object[] methodAttr_15(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.getDomainDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.getDomainDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.getDomainDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newGetDomainDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for set_Domain, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_16(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.setDomainDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.setDomainDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.setDomainDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newSetDomainDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for get_Certificate, with the same steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_17(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.getCertificateDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.getCertificateDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.getCertificateDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newGetCertificateDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for set_Certificate, the last of the DebuggerHidden providers, with the same
		 * steps and its own cache field.
		 */
		public java.lang.Object[] methodAttr_18(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Diagnostics.DebuggerHiddenAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.setCertificateDebuggerHiddenType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.setCertificateDebuggerHiddenType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.setCertificateDebuggerHiddenType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newSetCertificateDebuggerHidden();
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for the Url property. Its XmlAttributeAttribute named url makes XmlSerializer
		 * write Url as an attribute of the element instead of as a child element.
		 */
		public java.lang.Object[] propAttr_1(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Xml.Serialization.XmlAttributeAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.urlXmlAttributeType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.urlXmlAttributeType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.urlXmlAttributeType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newUrlXmlAttribute("url");
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for the AuthenticationType property, which gets the XML attribute name
		 * authType.
		 */
		public java.lang.Object[] propAttr_2(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Xml.Serialization.XmlAttributeAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.authTypeXmlAttributeType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.authTypeXmlAttributeType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.authTypeXmlAttributeType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib.newAuthTypeXmlAttribute("authType");
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Provider for the LastSuccessfulLogin property, which gets the XML attribute name
		 * lastSuccess.
		 */
		public java.lang.Object[] propAttr_3(system.Type attribType, boolean isDefined) {
			java.lang.Object[] returnAttrs = new java.lang.Object[1];

			// [System.Xml.Serialization.XmlAttributeAttribute]
			try {
				if (AuthenticationEvent.AuthenticationEventAttrib.lastSuccessXmlAttributeType == null) {
					AuthenticationEvent.AuthenticationEventAttrib.lastSuccessXmlAttributeType = system.Type
							.GetTypeFromHandle(Class
									.forName(clr.runtime.TypeUtils
											.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				}

				system.Type attrType = AuthenticationEvent.AuthenticationEventAttrib.lastSuccessXmlAttributeType;
				boolean matches = attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attrType));
				if (((matches ? 1 : 0) != 0)) {
					if (!isDefined) {
						returnAttrs[0] = AuthenticationEvent.AuthenticationEventAttrib
								.newLastSuccessXmlAttribute("lastSuccess");
					} else if (attribType != null) {
						returnAttrs[0] = clr.compiler.Boxer.Box(true);
					}
				}

			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			return returnAttrs;
		}

		/**
		 * Alternate constructor that hands an ITypeable to TypeInfo; _INSTANCE is built with the
		 * no-argument form instead.
		 */
		public AuthenticationEventAttrib(clr.compiler.ITypeable typeable) {
			super(typeable);
		}

		/**
		 * Called by the static _INSTANCE initializer; each call builds a new, separate instance.
		 */
		public static AuthenticationEvent.AuthenticationEventAttrib createInstance() {
			return new AuthenticationEvent.AuthenticationEventAttrib();
		}

		// Rethrows any throwable without declaring checked exceptions
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// T is inferred as an unchecked exception type at each call site, so the compiler
			// accepts the throw without a throws clause. Because the cast is erased at runtime,
			// the original throwable, checked or not, propagates as it is. The RuntimeException
			// return value is never produced, but it lets callers write throw rethrow(x) so the
			// compiler sees that path end.
			throw (T) thrown;
		}
	}
}
