/*
 * Holds one form field to submit: a name, a type string, and either a text value or a File, chosen
 * by which constructor is used while the other stays null. isText and isFile only test which value
 * is non-null, so a text input built with a null value reports neither. toString shows only the
 * name and text value and ends with a CRLF line break.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.io.File;

public class FormInput {

    private final String name;
    private final String textValue;
    private final String m_type;
    private final File fileValue;

    public static final FormInput[] EMPTY_ARRAY = new FormInput[0];
    
    public FormInput(final String name, final String value, final String type) {
        this.name = name;
        this.textValue = value;
        this.fileValue = null;
        this.m_type = type;
    }

    public FormInput(final String name, final File value, final String type) {
        this.name = name;
        this.textValue = null;
        this.fileValue = value;
        this.m_type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isText() {
        if (textValue != null) {
            return true;
        }
        return false;
    }

    public boolean isFile() {
        if (fileValue != null) {
            return true;
        }
        return false;
    }

    public String getType() {
        return m_type;
    }

    public String getTextValue() {
        return textValue;
    }

    public File getFileValue() {
        return fileValue;
    }

    @Override
    public String toString() {
        return new StringBuilder("FormInput[name=").append(name).append(",textValue=").append(textValue).append("]\r\n")
                .toString();
    }
}
