package oracle.oats.scripting.modules.formsFT.helper.ebs.util;

import java.awt.Component;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.ui.FormattedTextField;
import oracle.ewt.lwAWT.LWCheckbox;

/**
 * Utility methods for {@code oracle.apps.fnd.ui.TableBox}.
 *
 */
public class TableBoxUtility {

    private TableBoxUtility() {
        super();
    }

    /**
     * Collects user visible components.
     * {@code oracle.apps.fnd.ui.TableBox} can display a collection of components
     * in dynamic size based on the state of each cell. This method helps
     * collect enabled cells; and converts the absolute coordinates of the cell
     * to relative (user visible) coordinates.
     * For example: by default, the row and column indexes of the cells are 0-based.
     * The user visible cell always starts from row0, col0 when the absolute cell at
     * (2,3) is visible.
     * @param row row
     * @param col column
     * @param component two dimensional array of Component.
     * @return A Map instance represents user perspective component matrix.
     * Keys are absolute coordinates; values the corresponding user perspective coordinates.
     */
    public static Map collectValidComponent(int row, int col, Component[][] component) {
        // Keys are absolute (row, col) cells; values are positions counting only enabled cells.
        // Row 0 of the array is skipped: cells are read at j + 1, so the array needs row + 1 rows.
        Map collection = new HashMap();
        int userViewRow = 0;
        int userViewCol = 0;
        boolean addRow = false;
        boolean addCol = false;

        // Columns are the outer loop, so a column with no enabled cell does not advance the user
        // column. For example, if only column 1 and column 3 contain enabled cells, they map to
        // user columns 0 and 1.
        for (int i = 0; i < col; i++) {
            // The column counter advances lazily at the start of the next column, so it never
            // passes the last used column.
            if (addCol) {
                userViewCol++;
                addCol = false;
            }
            for (int j = 0; j < row; j++) {
                Component c = component[j + 1][i];
                if (c instanceof FormattedTextField) {
                    if (((FormattedTextField)c).isEnabled()) {
                        addRow = true;
                    }
                } else if (c instanceof LWCheckbox) {
                    if (((LWCheckbox)c).isEnabled()) {
                        addRow = true;
                    }
                }
                // Within a column, each enabled cell takes the next user row, skipping disabled
                // ones: enabled cells at j = 0 and j = 2 become user rows 0 and 1.
                if (addRow) {
                    Point p = new Point(j + 1, i);
                    Point vp = new Point(userViewRow, userViewCol);
                    collection.put(p, vp);
                    userViewRow++;
                    addRow = false;
                    addCol = true;
                }
            }
            // User rows restart for every column, so rows are counted per column, not across the
            // whole table.
            userViewRow = 0;
        }
        return collection;
    }
}
