/*
 * Panel tied to a StylePanel owner that always reports itself as not focus traversable.
 */
package oracle.dss.gridView.gui;

import javax.swing.JPanel;

class NonFocusablePanel extends JPanel {

    public boolean isFocusTraversable() {
        return false;
    }

    NonFocusablePanel(final StylePanel owner) {
        this.owner = owner;
    }

    final StylePanel owner;
}
