/*
 * Radio button that passes label text through AccessKeyMap before storing it and hands custom
 * property IDs to the shared CustomIDHandler. Reading the mnemonic custom ID returns a description
 * of the whole radio group, not just this button, built from the siblings in the same parent
 * container.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.properties.ID;
import oracle.forms.ui.VRadioButton;
import oracle.forms.ui.VRadioGroup;

/**
 *  RadioGroup extends VRadioButton to provide RadioButtons with mnemonics.
 */

public class RadioGroup extends VRadioButton implements CustomID
{
    public static final String RCS_ID = "$Header: RadioGroup.java 115.2 2000/12/11 08:52:22 pkm ship  $";
    public static final boolean RCS_ID_RECORDED  =
                        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.ui");

    private String apps_text = "";

    /** Instance of CustomIDHandler.
     *  Used to manage handling of custom IDs.
     *  Shared among all components.
     *  @see #getProperty
     *  @see #setProperty
     *  @see oracle.apps.fnd.ui.CustomIDHandler
     *  @see oracle.apps.fnd.ui.CustomID
     */
    private CustomIDHandler cih = CustomIDHandler.getInstance();


    /**
     * LABEL is checked before custom IDs, so label text always goes through AccessKeyMap.getLabel,
     * which also receives this button; standard IDs fall through to VRadioButton.
     */
    public boolean setProperty(ID id, Object valObj)
    {
        if (id == ID.LABEL)
        {
            String labelText = (String)valObj;
            labelText = AccessKeyMap.getLabel(labelText, this);
            return super.setProperty(ID.LABEL, labelText);
        }
        else if (cih.isCustomID(id))
        {
            return cih.setProperty(this, id, valObj);
        }
        else
        {
            return super.setProperty(id, valObj);
        }
    }

    public Object getProperty(ID id)
    {
        if (cih.isCustomID(id))
        {
                // Only siblings that are instances of this class and belong to the same
                // VRadioGroup object are listed, in container order, each as <n:mnemonic:label>,
                // with n counting from 1 over matches only. For example, matching buttons labelled
                // Yes and No with mnemonics Y and N give <1:Y:Yes><2:N:No>, even when an unrelated
                // component sits between them; this button is included at its own position.
                if (id == CustomID.APPS_MNEMONIC)
                {
                    //
                    // Walk through the siblings to get the access keys and labels
                    // of the buttons belonging to the same radio group
                    //

                    StringBuffer rgsb = new StringBuffer();

                    Container parent = getParent();

                    Component [] children = parent.getComponents(); 
                    int count = parent.getComponentCount() - 1;

                    VRadioGroup myrg = (VRadioGroup)this.getRadioGroup();

                    for (int i = 0, j = 1; i <= count; i++)
                    {
                        if (children[i] instanceof RadioGroup)
                        {
                            RadioGroup child = (RadioGroup)children[i];

                            if (((VRadioGroup)((VRadioButton)child).getRadioGroup()) == myrg)
                            {
                                rgsb.append("<" + j++ + ":");
                                rgsb.append((String)(CustomIDHandler.getInstance().ID_getMnemonic(child)));
                                Object label = child.getProperty(ID.LABEL);
                                rgsb.append(":" + label + ">");
                            }
                        }
                    }

                    return rgsb.toString();
                }
                else
                    return cih.getProperty(this, id);
        }
        else
        {
            return super.getProperty(id);
        }
    }
}
