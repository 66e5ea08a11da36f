/*
 * A Forms checkbox whose label is rewritten through AccessKeyMap to carry an access key. Its
 * custom property IDs are read and set through the shared CustomIDHandler, and all other
 * properties are left to VCheckbox.
 */
package oracle.apps.fnd.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.properties.ID;
import oracle.forms.ui.VCheckbox;

public class CheckBox extends VCheckbox implements CustomID {
    public static final String RCS_ID = "$Header: CheckBox.java 115.2 2000/12/11 08:52:14 pkm ship  $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    public boolean setProperty(ID property, Object value) {
        if (property == ID.LABEL) {
            // A null label passes through getLabel unchanged.
            String newLabel = AccessKeyMap.getLabel((String) value, this);
            return super.setProperty(ID.LABEL, newLabel);
        } else if (cih.isCustomID(property)) {
            return cih.setProperty(this, property, value);
        } else {
            return super.setProperty(property, value);
        }
    }

    private CustomIDHandler cih = CustomIDHandler.getInstance();

    public Object getProperty(ID property) {
        // Custom IDs are answered by the handler and never reach VCheckbox.
        if (cih.isCustomID(property)) {
            return cih.getProperty(this, property);
        } else {
            return super.getProperty(property);
        }
    }
}
