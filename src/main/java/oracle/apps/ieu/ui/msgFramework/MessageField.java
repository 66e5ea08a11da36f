package oracle.apps.ieu.ui.msgFramework;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Describes one field of a message type; the ID alone defines equality, so two fields with the
 * same ID but different names or types are equal.
 */
public class MessageField  {

  public static final String  RCS_ID = "$Header: MessageField.java 115.4.11510.2 2004/11/24 19:26:37 asmith ship $";

  public static final boolean RCS_ID_RECORDED =
                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");


    private String m_fieldID;
    private String m_tlName;
    private Class m_valueType;
    private boolean m_isRequired = false;
    private boolean m_isHeaderField = true;
    private Component m_component;

    /**
     * The ID is required because equals dereferences it; the translated name and value type may be
     * null.
     */
    public MessageField(String messageFieldId, String translatedName, Class valueType) throws NullPointerException {
        if (messageFieldId == null) {
            throw new NullPointerException("MessageField ID required!");
        }
        m_fieldID = messageFieldId;
        m_tlName = translatedName;
        m_valueType = valueType;
    }

    public String getID() {
        return m_fieldID;
    }

    public String getTranslatedName() {
        return m_tlName;
    }

    public Class getValueType() {
        return m_valueType;
    }

    public Component getDisplayableComponent() {
        return m_component;
    }

    /**
     * Setting and testing the component are synchronized together so isGUIRepAvailable sees a
     * consistent value; the getter is not synchronized.
     */
    public synchronized void setDisplayableComponent(Component component) {
        m_component = component;
    }

    /**
     * This method determines whether a displayable component is available
     * for this field.
     * @return boolean Whether it is available or not.
     */
    public synchronized boolean isGUIRepAvailable() {
        if (m_component == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isRequired() {
        return m_isRequired;
    }

    public void setRequired(boolean isRequired) {
        m_isRequired = isRequired;
    }

    /**
     * This method checkes whether this field should be displayed in the header portion of a message.
     * @return boolean Whether it should be displayed
     */
    public boolean isHeaderEligible()
    {
        return m_isHeaderField;
    }

    /**
     * Sets whether this field should be displayed in the header portion of a message.
     * @param isHeaderField whether it should be displayed
     */
    public void setHeaderEligible(boolean isHeaderField)
    {
        m_isHeaderField = isHeaderField;
    }

    /**
     * hashCode is not overridden, so equal fields can hash differently and hash-based collections
     * will not treat them as duplicates.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (o instanceof MessageField) {
            return m_fieldID.equals(((MessageField)o).m_fieldID);
        } else {
            return false;
        }
    }
}
