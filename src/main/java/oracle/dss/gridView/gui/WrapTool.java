/*
 * Toolbar toggle button that shows and sets word wrapping for the grid component selected in a
 * data view. selectedAction stores the view and the selected component handle, enables the button
 * only when the view is a GridViewAttribute that returns a style for that handle, and copies that
 * style's wrap flag into the selection. A user click then reaches actionPerformed, which writes a
 * new ViewStyle through setWrap and fires PROPERTY_WRAP_ENABLED. The m_enable flag shared by the
 * two paths keeps the copying step from being taken as a user change.
 */
package oracle.dss.gridView.gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.gui.DataviewTool;
import oracle.dss.dataView.gui.DataviewToolbarRollover;
import oracle.dss.dataView.gui.ToolBar;
import oracle.dss.dataView.managers.ViewStyle;

public class WrapTool extends JToggleButton implements DataviewToolbarRollover, DataviewTool, ActionListener {


    public WrapTool() {
        // The tool starts disabled and unselected until selectedAction finds a styled component.
        setMargin(insets0);
        addActionListener(this);
        this.setSelected(false);
        this.setEnabled(false);
        setIcon(makeImage("images/WrapText_18t.gif"));
        // The disabled icon is built from the current icon, so it must follow setIcon;
        // setRolloverIconEnabled repeats this after it swaps icons.
        setDisabledIcon(new ImageIcon(ImageUtils.createDisabledImage(((ImageIcon) (getIcon())).getImage())));
        setBorderPainted(false);

        updateResourceBundle(Locale.getDefault());
        this.setToolTipText(rBundle.getString("Wrap"));

        // Outside the Oracle look and feel the button is fixed at 24 by 24 pixels, and the border
        // gives hover feedback: it is shown on entry and kept on exit only while selected.
        if (!(UIManager.getLookAndFeel() instanceof OracleLookAndFeel)) {
            this.setPreferredSize(new Dimension(24, 24));
            this.setMinimumSize(this.getPreferredSize());
            this.setMaximumSize(this.getPreferredSize());
            m_mouseListener = new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    if (!isRolloverIconEnabled())
                        setBorderPainted(true);

                    // On a disabled button this overrides the step above, so the border shows on
                    // hover only when the button is selected.
                    if (!isEnabled()) {
                        setBorderPainted(isSelected());
                    }
                }

                public void mouseExited(MouseEvent e) {
                    if (!isRolloverIconEnabled())
                        setBorderPainted(isSelected());
                }
            };
            addMouseListener(m_mouseListener);
        }
    }

    public void setLocale(Locale loc) {
        super.setLocale(loc);
        updateResourceBundle(loc);
        this.setToolTipText(rBundle.getString("Wrap"));
    }

    /**
     * The user has selected something in the DataView
     *
     * @param e the controller event
     */
    public void selectedAction(ControllerEvent e, UIDataview currentDataView, ToolBar toolbar) {
        // A null view leaves all state as it was; the view is stored before the event check, so a
        // null event still updates it.
        if (currentDataView == null)
            return;

        m_currentDataview = currentDataView;

        if (e == null)
            return;

        if (e.getComponentHandle() == null) {
            m_selectedObject = null;
            m_selectedComponentHandle = null;
            setEnabled(false);
            return;
        }

        Object selectedObject = e.getComponentHandle().getComponent();

        // isEnabled reads the newly stored m_currentDataview, so the assignment above must come
        // first.
        if (isEnabled(e.getComponentHandle())) {
            m_selectedObject = selectedObject;
            // The handle must be stored before getWrap, which reads the style through
            // m_selectedComponentHandle; isEnabled has just shown that style is not null.
            m_selectedComponentHandle = e.getComponentHandle();
            setEnabled(true);
            // m_enable stays false while the selection is copied from the style, so
            // actionPerformed, which returns when it is false, cannot write the value back as a
            // user change.
            m_enable = false;

            if (getWrap())
                setSelected(true);
            else
                setSelected(false);

            setBorderPainted(isSelected());

            m_enable = true;
        } else {
            setEnabled(false);
            m_selectedObject = null;
            m_selectedComponentHandle = null;
        }
    }

    /**
     * This method is called when an action needs to be performed.
     *
     * @param e the action
     */
    public void actionPerformed(ActionEvent e) {
        // Only actions from this button while m_enable is true reach setWrap, with the new
        // selected state as the wrap flag.
        if (e == null || !m_enable)
            return;

        if (e.getSource() == this) {
            setWrap(isSelected());
            setBorderPainted(isSelected());
        }
    }

    private void updateResourceBundle(Locale loc) {
        // A null locale falls back to the bundle for the default locale.
        if (loc != null)
            rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", loc);
        else
            rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
    }

    /**
     * Enable/disable the rollover icon.
     *
     * @param bEnabled true to enable rollover icon otherwise false
     */
    public void setRolloverIconEnabled(boolean bEnabled) {
        m_bRolloverIconEnabled = bEnabled;
        if (bEnabled) {
            setIcon(makeImage("images/WrapText.gif"));
            setRolloverIcon(makeImage("images/l_WrapText.gif"));
        } else {
            setIcon(makeImage("images/WrapText_18t.gif"));
            setRolloverIcon(null);
        }
        setDisabledIcon(new ImageIcon(ImageUtils.createDisabledImage(((ImageIcon) (getIcon())).getImage())));
    }

    /**
     * Retrieves whether or not the rollover icon is enabled
     *
     * @return true if the rollover icon is enabled otherwise false
     */
    public boolean isRolloverIconEnabled() {
        return m_bRolloverIconEnabled;
    }

    public void update() {

    }

    public void cleanUp() {
        // m_mouseListener stays null under the Oracle look and feel, and removing a null listener
        // does nothing.
        removeMouseListener(m_mouseListener);
        removeActionListener(this);
    }


    /**
     * Property fired when this tool changes the wrap state
     */
    public static final String PROPERTY_WRAP_ENABLED = "WrapEnabled";


    private boolean isEnabled(ComponentHandle selectedComponentHandle) {
        // Any view type other than GridViewAttribute keeps the tool disabled.
        if (m_currentDataview instanceof GridViewAttribute) {
            if (((GridViewAttribute) m_currentDataview).
                    getComponentViewStyle(selectedComponentHandle) != null)
                return true;
        }

        return false;
    }

    private boolean getWrap() {
        if (m_currentDataview instanceof GridViewAttribute) {
            ViewStyle viewStyle = ((GridViewAttribute) m_currentDataview).
                    getComponentViewStyle(m_selectedComponentHandle);
            return viewStyle.isWordWrapEnabled();
        } else
            return false;
    }

    private void setWrap(boolean wrap) {
        if (m_currentDataview instanceof GridViewAttribute) {
            // A new ViewStyle that sets only the wrap flag is applied, and listeners get the old
            // value as the opposite of the new one.
            ViewStyle viewStyle = new ViewStyle();
            viewStyle.setWordWrapEnabled(wrap);
            ((GridViewAttribute) m_currentDataview).applyViewStyle(m_selectedComponentHandle, viewStyle);
            firePropertyChange(PROPERTY_WRAP_ENABLED, !wrap, wrap);
        }
    }

    private ImageIcon makeImage(String fileName) {
        try {
            // Checked exceptions such as ClassNotFoundException pass through rethrow without
            // wrapping.
            return new ImageIcon(ImageUtils.getImageResource(
                    Class.forName("oracle.dss.gridView.gui.WrapTool"), fileName));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape undeclared; the return type only lets
        // callers write throw rethrow(t).
        throw (T) thrown;
    }


    protected Object m_selectedObject = null;
    protected ComponentHandle m_selectedComponentHandle = null;
    protected UIDataview m_currentDataview = null;
    private static final Insets insets0 = new Insets(0, 0, 0, 0);
    private ResourceBundle rBundle = null;
    private MouseListener m_mouseListener;
    /**
     * Read by actionPerformed; true except while selectedAction copies the wrap flag into the
     * selection.
     */
    protected boolean m_enable = true;
    /**
     * Whether the rollover icons are used.
     */
    protected boolean m_bRolloverIconEnabled = false;
}
