/*
 * Loads a catalogue of class descriptions from XML whose root is SiebelObjectsConfig. Each
 * ObjectInfo element becomes a CASClass holding its name, its text and table support flags, its
 * methods with their parameters and return type code, and its properties. Classes are looked up by
 * name. Parsing runs top-down through static fromXml factories, and an invalid element throws
 * CASException. loadXml catches that and returns null, so one bad entry discards the whole set.
 * Variant type codes are kept as the raw ints read from the XML.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.paths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;
import oracle.oats.utilities.FileUtility;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CASDefinitions
{
	//define the variant types
    private static final int VT_EMPTY = 0;
    private static final int VT_NULL = 1;
    private static final int VT_I2 = 2;
    private static final int VT_I4 = 3;
    private static final int VT_R4 = 4;
    private static final int VT_R8 = 5;
    private static final int VT_CY = 6;
    private static final int VT_DATE = 7;
    private static final int VT_BSTR = 8;
    private static final int VT_DISPATCH = 9;
    private static final int VT_ERROR = 10;
    private static final int VT_BOOL = 11;
    private static final int VT_VARIANT = 12;
    private static final int VT_UNKNOWN = 13;
    private static final int VT_DECIMAL = 14;
    private static final int VT_I1 = 16;
    private static final int VT_UI1 = 17;
    private static final int VT_UI2 = 18;
    private static final int VT_UI4 = 19;
    private static final int VT_I8 = 20;
    private static final int VT_UI8 = 21;
    private static final int VT_INT = 22;
    private static final int VT_UINT = 23;
    private static final int VT_VOID = 24;
    private static final int VT_HRESULT = 25;
    private static final int VT_PTR = 26;
    private static final int VT_SAFEARRAY = 27;
    private static final int VT_CARRAY = 28;
    private static final int VT_USERDEFINED = 29;
    private static final int VT_LPSTR = 30;
    private static final int VT_LPWSTR = 31;
    private static final int VT_RECORD = 36;
    private static final int VT_FILETIME = 64;
    private static final int VT_BLOB = 65;
    private static final int VT_STREAM = 66;
    private static final int VT_STORAGE = 67;
    private static final int VT_STREAMED_OBJECT = 68;
    private static final int VT_STORED_OBJECT = 69;
    private static final int VT_BLOB_OBJECT = 70;
    private static final int VT_CF = 71;
    private static final int VT_CLSID = 72;
    private static final int VT_BSTR_BLOB = 4095;
    /**
     * From here up, the values are single bits above the low twelve, so they can be ORed onto a
     * base code; masking with VT_TYPEMASK (255) keeps the base, for example 8192|8 = 8200 masks to
     * 8.
     */
    private static final int VT_VECTOR = 4096;
    private static final int VT_ARRAY = 8192;
    private static final int VT_BYREF = 16384;
    private static final int VT_RESERVED = 32768;
    private static final int VT_ILLEGAL = 65535;
    private static final int VT_ILLEGALMASKED = 4095;
    private static final int VT_TYPEMASK = 255; 

	/**
	 * Filled by fromXml and keyed by class name.
	 */
	private Map<String, CASClass> m_classes;
	
	/**
	 * Returns null when the document cannot be loaded with the expected root or any entry throws
	 * CASException; in that case the stack trace is printed.
	 */
	public static CASDefinitions loadXml(String xml)
	{
		Element root = XMLUtil.loadXML(xml, "SiebelObjectsConfig");
		if(root!=null) {
			try{
				CASDefinitions cd = new CASDefinitions();
				cd.fromXml(root);
				return cd;
			} catch(CASException e){
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Exact, case-sensitive match on the class name; an unknown name returns null.
	 */
	public CASClass getCASClass(String name)
	{
		return m_classes.get(name);
	}
	
	private void fromXml(Element root) throws CASException
	{
		m_classes = new HashMap<String, CASClass>();
		
		if(!root.getTagName().equals("SiebelObjectsConfig"))
			throw new CASException("Invalid cas object definitions");
		
		// getElementsByTagName finds ObjectInfo elements at any depth, in document order, not only
		// direct children.
		NodeList nodes 		= root.getElementsByTagName("ObjectInfo");
		
		for(int i = 0; i< nodes.getLength(); i++) {
			Element ele = (Element)nodes.item(i);
			CASClass cls = CASClass.fromXml(ele);
			// When two entries share a class name, the later one replaces the earlier.
			m_classes.put(cls.getName(), cls);
		}
	}
	
	/**
	 * Description of one class: its name, its support flags, and the method and property lists
	 * passed in.
	 */
	public static class CASClass
	{
		private String				m_name;
		private boolean 			m_bTableData;
		private boolean 			m_bTextData;
		private List<CASMethod> 	m_methods;
		private List<CASProperty> 	m_properties;
		
		public CASClass(String name, boolean bTableData, boolean bTextData, List<CASMethod> methods, List<CASProperty> properties)
		{
			m_name 			= name;
			m_bTableData 	= bTableData;
			m_bTextData 	= bTextData;
			m_methods 		= methods;
			m_properties	= properties;
		}
		
		public String getName()
		{
			return m_name;
		}
		
		public boolean hasTableData() {
			return m_bTableData;
		}

		public boolean hasTextData() {
			return m_bTextData;
		}
		
		/**
		 * Linear scan that returns the first method with an exactly equal name, or null if there
		 * is none.
		 */
		public CASMethod getMethod(String name)
		{
			Iterator<CASMethod> iterator = m_methods.iterator();
			while(iterator.hasNext()){
				CASMethod method = iterator.next();
				if(method.getName().equals(name)) {
					return method;
				}
			}
			return null;
		}

		/**
		 * Returns the stored list itself, so changes made by callers show up here.
		 */
		public List<CASProperty> getProperties(){
			return m_properties;
		}
		
		public List<CASMethod> getMethods(){
			return m_methods;
		}
		
		public static CASClass fromXml(Element root) throws CASException
		{
			if(!root.getTagName().equals("ObjectInfo"))
				throw new CASException("Invalid object info");
			
			Element objData = XMLUtil.getChild(root, "ObjectData");
			if(objData==null)
				throw new CASException("Invalid object data");
			
			// A missing or empty SiebelClassName throws, and that rejects the whole definition set
			// in loadXml.
			String name = XMLUtil.getAttr(objData, "SiebelClassName", null);
			if((name==null)||(name.length()==0))
				throw new CASException("Invalid object data");

			// Both flags default to false when their attribute is absent.
			boolean bText  = XMLUtil.getAttrBool(objData, "SupportsTextData", false);
			boolean bTable = XMLUtil.getAttrBool(objData, "SupportsTabularData", false);
			
			List<CASMethod> methods = new ArrayList<CASMethod>();
			// The Methods element is optional; MethodData elements are collected from any depth
			// below it.
			Element ele = XMLUtil.getChild(root, "Methods"); 
			if(ele!=null){
				NodeList nodes = ele.getElementsByTagName("MethodData");
				for(int i=0; i<nodes.getLength(); i++){
					methods.add(CASMethod.fromXml((Element)nodes.item(i)));
				}
			}
			
			List<CASProperty> properties = new ArrayList<CASProperty>();
			ele = XMLUtil.getChild(root, "Properties"); 
			if(ele!=null){
				NodeList nodes = ele.getElementsByTagName("PropertyData");
				for(int i=0; i<nodes.getLength(); i++){
					properties.add(CASProperty.fromXml((Element)nodes.item(i)));
				}
			}
			
			// The constructor takes the table flag before the text flag, the reverse of the local
			// order above.
			return new CASClass(name, bTable, bText, methods, properties);
		}
	}
	
	/**
	 * Description of one method: its name, its return type code, its parameters and optional help
	 * text.
	 */
	public static class CASMethod
	{
		private String 				m_name;
		private int 	 			m_vartype;
		private List<CASParameter> 	m_parameters;
		private String 				m_helpString;
		
		public CASMethod(String name, int vt, List<CASParameter> params, String help)
		{
			m_name 			= name;
			m_vartype 		= vt;
			m_parameters 	= params;
			m_helpString 	= help;
		}
		
		public String getName() {
			return m_name;
		}

		public int getReturnType() {
			return m_vartype;
		}
		
		public List<CASParameter> getParameters() {
			return m_parameters;
		}
		
		public String getHelpString(){
			return m_helpString;
		}
		
		public static CASMethod fromXml(Element root) throws CASException
		{
			if(!root.getTagName().equals("MethodData"))
				throw new CASException("Invalid method data");

			String name = XMLUtil.getAttr(root, "Name", null);
			if((name==null)||(name.length()==0))
				throw new CASException("Invalid method data");
			
			// A missing ReturnValVariantType gives 0.
			int vt = XMLUtil.getAttrInt(root, "ReturnValVariantType", 0);
			
			List<CASParameter> params = new ArrayList<CASParameter>();
			// The Params child only gates the search; ParamData elements are then collected from
			// anywhere under the MethodData element.
			Element ele = XMLUtil.getChild(root, "Params");
			if(ele!=null){
				NodeList nodes = root.getElementsByTagName("ParamData");
				for(int i=0; i<nodes.getLength(); i++){
					params.add(CASParameter.fromXml((Element)nodes.item(i)));
				}
			}
			
			String help = helpString(root);
			
			return new CASMethod(name, vt, params, help);
		}
		
	}
	
	/**
	 * Name and variant type code of one parameter; fromXml always leaves the value null.
	 */
	public static class CASParameter
	{
		private String 	m_name;
		private int 	m_vartype;
		private Object	m_value;
		
		public CASParameter(String name, int vt, Object value){
			m_name 		= name;
			m_vartype 	= vt;
			m_value 	= value;
		}
		
		public static CASParameter fromXml(Element root) throws CASException
		{
			if(!root.getTagName().equals("ParamData"))
				throw new CASException("Invalid parameter data");

			String name = XMLUtil.getAttr(root, "Name", null);
			if((name==null)||(name.length()==0))
				throw new CASException("Invalid parameter data");
			
			// A missing VariantType gives 0.
			int vartype = XMLUtil.getAttrInt(root, "VariantType", 0);
			return new CASParameter(name, vartype, null);
		}
		
	}
	
	/**
	 * Description of one property: its name, its type code and its help text; fromXml leaves the
	 * value null.
	 */
	public static class CASProperty
	{
		private String 	m_name;
		private int 	m_vartype;
		private Object	m_value;
		private String	m_helpString;
		
		public CASProperty(String name, int vt, Object value, String help){
			m_name 		 = name;
			m_vartype 	 = vt;
			m_value 	 = value;
			m_helpString = help;
		}
		
		public String getName(){
			return m_name;
		}
		
		public int getType(){
			return m_vartype;
		}
		
		public String m_getHelpString(){
			return m_helpString;
		}
		
		public static CASProperty fromXml(Element root) throws CASException
		{
			if(!root.getTagName().equals("PropertyData"))
				throw new CASException("Invalid property data");

			String name = XMLUtil.getAttr(root, "Name", null);
			if((name==null)||(name.length()==0))
				throw new CASException("Invalid property data");
			
			int vt = XMLUtil.getAttrInt(root, "VariantType", 0);

			String help = helpString(root);
			
			return new CASProperty(name, vt, null, help);
		}
	}
	
	/**
	 * Returns null when there is no HelpString child, and an empty string when it has no
	 * StringData. Otherwise the texts are joined with CRLF, so "A" and "B" give "A\r\nB".
	 */
	private static String helpString(Element root)
	{
		Element ele = XMLUtil.getChild(root, "HelpString");
		if(ele==null)
			return null;
		
		StringBuffer sb = new StringBuffer();
		NodeList nodes = ele.getElementsByTagName("StringData");
		for(int i=0; i<nodes.getLength(); i++){
			ele = (Element)nodes.item(i);
			if(i>0)
				sb.append("\r\n");
			sb.append(ele.getTextContent());
		}
		
		return sb.toString();
	}
	
	/**
	 * Every message is prefixed, so "Invalid method data" reads "Unable to load CAS definitions.
	 * Invalid method data".
	 */
	public static class CASException extends Exception
	{
		public CASException(String msg)
		{
			super("Unable to load CAS definitions. " + msg);
		}
	}
	
	/**
	 * Manual check that loads definitions from a file and looks up one class. If loading returns
	 * null, the lookup throws, and the catch prints the error.
	 */
	public static void main(String[] args) 
	{
		try{
			String xml = FileUtility.fileToString("D:\\casdefs.xml");
			CASDefinitions cd = loadXml(xml);
			
			CASDefinitions.CASClass cls = cd.getCASClass("SiebList");
			cls.getName();
		} catch(Exception x) {
			x.printStackTrace();
		}
	}
}
