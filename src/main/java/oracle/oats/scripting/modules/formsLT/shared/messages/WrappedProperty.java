/*
 * Holds one Forms property as a FormsID, a value and a one-byte type code, plus a display name
 * taken from the id when the wrapper is built. The two-argument constructor works out the code
 * from the value's runtime class through getPropertyTypeFromObject. The three-argument constructor
 * takes the code as given. Both constructors finish in newInstance, and the setters later change
 * id, type or value without touching the display name.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * Wrapper for Forms Property messages
 */
public class WrappedProperty {
	//  Property type constants
	public  static final  byte	FORMS_PROP_T_UNKNOWN			= 0;
	public  static final  byte	FORMS_PROP_T_STRING				= 1;
	public  static final  byte	FORMS_PROP_T_STRING_ARRAY		= 2;
	public  static final  byte	FORMS_PROP_T_INTEGER			= 3;
	public  static final  byte	FORMS_PROP_T_CHARACTER			= 4;
	public  static final  byte	FORMS_PROP_T_FLOAT				= 5;
	public  static final  byte	FORMS_PROP_T_DATE				= 6;
	public  static final  byte	FORMS_PROP_T_BYTE_ARRAY			= 7;
	public  static final  byte	FORMS_PROP_T_CFM_MESSAGE		= 8;
	public  static final  byte	FORMS_PROP_T_POINT				= 9;
	public  static final  byte	FORMS_PROP_T_RECTANGLE			= 10;
	public  static final  byte	FORMS_PROP_T_VOID				= 12;
	public  static final  byte	FORMS_PROP_T_BOOLEAN			= 13;
	public  static final  byte	FORMS_PROP_T_BYTE				= 14;
	/**
	 * Neither UNKNOWN nor any code from here down is ever returned by getPropertyTypeFromObject; a
	 * wrapper carries one only when it is passed to the three-argument constructor or to
	 * setPropertyType.
	 */
	public  static final  byte	FORMS_PROP_T_NF_BYTE_ARRAY		= 15;	// Non framed byte array
	public  static final  byte	FORMS_PROP_T_INDEX_TAG			= 16;	// property FormsID is a tag
	public  static final  byte	FORMS_PROP_T_DEL_MASK			= 17;	// Delegate Mask
	public  static final  byte	FORMS_PROP_T_DICT_STR			= 18;
	private byte	m_propertyType;
	/**
	 * Fixed at construction to the id's getName(), or to the literal "NULL" for a null id;
	 * setPropertyId leaves it unchanged.
	 */
	private String	m_propertyNiceName;
	private FormsID	m_propertyId;
	private Object	m_propertyValue;
	/**
	 * A null value is stored with FORMS_PROP_T_VOID, while a value of an unmapped class, such as a
	 * Long, makes this constructor throw IllegalArgumentException.
	 */
	public WrappedProperty(FormsID propertyId,Object propertyValue){
		newInstance(propertyId,getPropertyTypeFromObject(propertyValue),propertyValue);
	}
	public WrappedProperty(FormsID propertyId,byte propertyType,Object propertyValue){
		newInstance(propertyId,propertyType,propertyValue);
	}
	private void newInstance(FormsID propertyId,byte propertyType,Object propertyValue){
		m_propertyType=propertyType;
		m_propertyValue=propertyValue;
		m_propertyId=propertyId;
		if(propertyId!=null) {
			m_propertyNiceName=propertyId.getName();
		}else{
			m_propertyNiceName="NULL";
		}
	}
	public String getPropertyNiceName(){
		return m_propertyNiceName;
	}
	public byte getPropertyType(){
		return m_propertyType;
	}
	public void setPropertyType(byte propertyType){
		m_propertyType=propertyType;
	}
	public Object getPropertyValue(){
		return m_propertyValue;
	}
	public void setPropertyValue(Object propertyValue){
		m_propertyValue=propertyValue;
	}
	public FormsID getPropertyId(){
		return m_propertyId;
	}
	public void setPropertyId(FormsID propertyId){
		m_propertyId=propertyId;
	}
	/**
	 * Reads no fields, so the constructor can call it before any are set. Null fails every
	 * instanceof, so it drops to the explicit null test, and the final else only sees non-null
	 * values, whose class name goes into the exception. Example: Integer.valueOf(5) gives 3 and a
	 * Rectangle gives 10.
	 */
	public byte getPropertyTypeFromObject(Object propertyValue){
		byte type=0;
		if(propertyValue instanceof Integer){
			type=FORMS_PROP_T_INTEGER;
		}else if(propertyValue instanceof String){
			type=FORMS_PROP_T_STRING;
		}else if(propertyValue instanceof Boolean){
			type=FORMS_PROP_T_BOOLEAN;
		}else if(propertyValue instanceof Byte){
			type=FORMS_PROP_T_BYTE;
			// NULL values are saved as void
		}else if (propertyValue == null){
			type=FORMS_PROP_T_VOID;
		}else if(propertyValue instanceof Character){
			type=FORMS_PROP_T_CHARACTER;
		}else if(propertyValue instanceof String[]){
			type=FORMS_PROP_T_STRING_ARRAY;
		}else if(propertyValue instanceof Float){
			type=FORMS_PROP_T_FLOAT;
		}else if(propertyValue instanceof Date){
			type=FORMS_PROP_T_DATE;
		}else if(propertyValue instanceof byte[]){
			type=FORMS_PROP_T_BYTE_ARRAY;			
		}else if(propertyValue instanceof Point){
			type=FORMS_PROP_T_POINT;
		}else if(propertyValue instanceof Rectangle){
			type=FORMS_PROP_T_RECTANGLE;
		}else if(propertyValue instanceof Message){
			type=FORMS_PROP_T_CFM_MESSAGE;
		}else{
			throw new IllegalArgumentException("Attempt to write out an object of type "+propertyValue.getClass().getName());
		}
		return type;
	}
	@Override
	public Object clone(){
		return new WrappedProperty(m_propertyId,m_propertyType,m_propertyValue);
	}
	@Override
	public boolean equals(Object obj){
		if(obj instanceof WrappedProperty){
			WrappedProperty property=(WrappedProperty)obj;
			if(m_propertyId==property.m_propertyId)
				return true;
			else
				return false;
		}else{
			return false;
		}
	}
}
