package oracle.dss.graph.pfj;

import java.util.Vector;

/**
 * Supplies the labels of the first ordinal axis when they are nested in
 * several levels (an outer label spanning several inner ones).
 */
public interface TDGNestedLabel
{
    /** The number of label levels, outermost first. */
    int getNumLevels();

    /** The labels of one level, in group order. */
    Vector getAllLabels(int level);

    /** The number of labels on a level (0 is the innermost level, next to the axis). */
    int getNumLabelsOnLevel(int level);

    /** The index, on the given level, of the label that holds the innermost label at index. */
    int getParentIndex(int index, int level);
}
