/*
 * Pairs a Forms property id with a value and a byte type code, and keeps a display name taken from
 * the id. The type code is either given explicitly or inferred from the value's Java class by
 * getPropertyTypeFromObject. Both constructors go through newInstance, which sets every field.
 * Equality and clone depend only on the stored id, type and value.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;

import oracle.forms.engine.Message;

public class WrappedProperty {

    /**
     * Infers the type code from the value, so an unsupported value type throws
     * IllegalArgumentException before any field is set.
     */
    public WrappedProperty(FormsID id, Object value) {
        newInstance(id, getPropertyTypeFromObject(value), value);
    }

    public WrappedProperty(FormsID id, byte type, Object value) {
        newInstance(id, type, value);
    }

    private void newInstance(FormsID id, byte type, Object value) {
        m_propertyType = type;
        m_propertyValue = value;
        m_propertyId = id;
        // The display name is fixed here: a null id gives "NULL", and a later setPropertyId does
        // not change the name.
        if (id != null) {
            m_propertyNiceName = id.getName();
        } else {
            m_propertyNiceName = "NULL";
        }
    }

    public String getPropertyNiceName() {
        return m_propertyNiceName;
    }

    public byte getPropertyType() {
        return m_propertyType;
    }

    public void setPropertyType(byte type) {
        m_propertyType = type;
    }

    public Object getPropertyValue() {
        return m_propertyValue;
    }

    public void setPropertyValue(Object value) {
        m_propertyValue = value;
    }

    public FormsID getPropertyId() {
        return m_propertyId;
    }

    public void setPropertyId(FormsID id) {
        m_propertyId = id;
    }

    /**
     * Reads no instance state, so the constructor can call it before any field is set. Null maps
     * to FORMS_PROP_T_VOID (12) and Integer 5 maps to FORMS_PROP_T_INTEGER (3). UNKNOWN,
     * NF_BYTE_ARRAY, INDEX_TAG, DEL_MASK and DICT_STR are never inferred and can only be given
     * through the three-argument constructor or setPropertyType.
     */
    public byte getPropertyTypeFromObject(Object value) {
        byte t;
        if (value instanceof Integer) {
            t = FORMS_PROP_T_INTEGER;
        } else if (value instanceof String) {
            t = FORMS_PROP_T_STRING;
        } else if (value instanceof Boolean) {
            t = FORMS_PROP_T_BOOLEAN;
        } else if (value instanceof Byte) {
            t = FORMS_PROP_T_BYTE;
        } else if (value == null) {
            t = FORMS_PROP_T_VOID;
        } else if (value instanceof Character) {
            t = FORMS_PROP_T_CHARACTER;
        } else if (value instanceof String[]) {
            t = FORMS_PROP_T_STRING_ARRAY;
        } else if (value instanceof Float) {
            t = FORMS_PROP_T_FLOAT;
        } else if (value instanceof Date) {
            t = FORMS_PROP_T_DATE;
        } else if (value instanceof byte[]) {
            t = FORMS_PROP_T_BYTE_ARRAY;
        } else if (value instanceof Point) {
            t = FORMS_PROP_T_POINT;
        } else if (value instanceof Rectangle) {
            t = FORMS_PROP_T_RECTANGLE;
        } else if (value instanceof Message) {
            t = FORMS_PROP_T_CFM_MESSAGE;
        } else {
            throw new IllegalArgumentException("Attempt to write out an object of type " + value.getClass().getName());
        }
        return t;
    }

    /**
     * Passes the value reference on without copying it, so the clone and the original share one
     * value object; the display name is taken again from the id.
     */
    public Object clone() {
        return new WrappedProperty(m_propertyId, m_propertyType, m_propertyValue);
    }

    /**
     * Compares only the ids, by reference identity, and ignores type and value; two wrappers whose
     * ids are both null are equal.
     */
    public boolean equals(Object o) {
        if (o instanceof WrappedProperty) {
            WrappedProperty other = (WrappedProperty) o;
            return m_propertyId == other.m_propertyId;
        }
        return false;
    }
    /**
     * Code 11 is not assigned here; getPropertyTypeFromObject produces only codes 1 to 10 and 12
     * to 14.
     */
    public static final byte FORMS_PROP_T_UNKNOWN = 0;
    public static final byte FORMS_PROP_T_STRING = 1;
    public static final byte FORMS_PROP_T_STRING_ARRAY = 2;
    public static final byte FORMS_PROP_T_INTEGER = 3;
    public static final byte FORMS_PROP_T_CHARACTER = 4;
    public static final byte FORMS_PROP_T_FLOAT = 5;
    public static final byte FORMS_PROP_T_DATE = 6;
    public static final byte FORMS_PROP_T_BYTE_ARRAY = 7;
    public static final byte FORMS_PROP_T_CFM_MESSAGE = 8;
    public static final byte FORMS_PROP_T_POINT = 9;
    public static final byte FORMS_PROP_T_RECTANGLE = 10;
    public static final byte FORMS_PROP_T_VOID = 12;
    public static final byte FORMS_PROP_T_BOOLEAN = 13;
    public static final byte FORMS_PROP_T_BYTE = 14;
    public static final byte FORMS_PROP_T_NF_BYTE_ARRAY = 15;
    public static final byte FORMS_PROP_T_INDEX_TAG = 16;
    public static final byte FORMS_PROP_T_DEL_MASK = 17;
    public static final byte FORMS_PROP_T_DICT_STR = 18;
    private byte m_propertyType;
    private FormsID m_propertyId;
    private Object m_propertyValue;
    private String m_propertyNiceName;
}
