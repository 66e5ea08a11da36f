/*
 * Reports whether a list, tree or table allows more than one selection and stores the answer as a
 * boolean attribute. For AWT List it reads the multiple mode; for the Swing types it reads the
 * selection mode of the component's selection model. The checks are separate ifs rather than an
 * else chain, but no class can extend two of the four supported types, so at most one sets the
 * value. Anything else stores false.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.List;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.TreeSelectionModel;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 *
 * Implementation of {@link IPropertyProvider} which sets multiSelect property
 * to a {@link JavaTestObject}
 *
 */
public class MultiSelectProvider implements IPropertyProvider {

    /**
     * Restricted to the four selectable component types, rather than Component as a whole.
     */
    public static final Class[] g_supportClasses = new Class[] { List.class,
            JList.class, JTree.class, JTable.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "multiSelect";
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyType()
     */
    @Override
    public JavaTestObject.PropertyType getPropertyType() {
        return JavaTestObject.PropertyType.Active;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getSupportClass()
     */
    @Override
    public Class[] getSupportClass() {
        return g_supportClasses;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {
        boolean isMultiMode = false;
        if (component instanceof List) {
            isMultiMode = ((List) component).isMultipleMode();
        }
        if (component instanceof JList) {
            // Any mode other than single selection counts, so SINGLE_INTERVAL_SELECTION, which
            // permits one contiguous range, is reported as multi-select.
            isMultiMode = ((JList) component).getSelectionModel()
                    .getSelectionMode() != ListSelectionModel.SINGLE_SELECTION;
        }
        if (component instanceof JTree) {
            // Trees use their own constants; both the contiguous and discontiguous tree selection
            // modes yield true.
            isMultiMode = ((JTree) component).getSelectionModel()
                    .getSelectionMode() != TreeSelectionModel.SINGLE_TREE_SELECTION;
        }
        if (component instanceof JTable) {
            // The table's row selection model decides the result; column selection is not
            // consulted.
            isMultiMode = ((JTable) component).getSelectionModel()
                    .getSelectionMode() != ListSelectionModel.SINGLE_SELECTION;
        }

        compInfo.setBooleanAttribute(getPropertyName(), isMultiMode);

    }

}
