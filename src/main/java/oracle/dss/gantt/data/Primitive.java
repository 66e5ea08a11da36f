package oracle.dss.gantt.data;

import java.awt.Color;

/**
 * The <code>Primitive</code> class represents a chart primitive graphic.
 * A task graphic on a chart is constructed from one or more primitives.
 * The exact number and type of the primitives depends on the task type.
 * <p>
 * To define a task graphic, user should know a <code>GanttTask</code>
 * has one or more <code>Primitive</code>s, depending on the task type.
 * <p>
 * For example, in the default marker map a normal task has the following primitives:
 * <p>
 * <ul>
 * <li>Bar -- full-bar shape that represents the task's start and finish time
 * <li>Progress -- middle-half shape that represents the task's progress
 * </ul>
 */
public class Primitive {

    // shapes
    /** 
     * Full bar -- a rectangular shape that represents a task's start and finish time
     */
    public static final int FULL_BAR 		= 0;  

    /** Middle-half bar -- a rectangular shape that represents a task's percentage complete; height = half of the full bar height */
    public static final int MIDDLE_HALF_BAR 	= 1;  

    /** Upper-half bar -- a rectangular shape; height = half of the full bar height */
    public static final int UPPER_HALF_BAR 	= 2;  

    /** Lower-half bar -- a rectangular shape that represents variance baseline time; height = half of the full bar height */
    public static final int LOWER_HALF_BAR 	= 3;  

    /** Down pentagon -- a downward-pointing pentagon shape */
    public static final int DOWN_PENTAGON	= 4;  

    /** Diamond -- a diamond shape that represents a milestone task */
    public static final int DIAMOND 		= 5;  

    // types
    /** Solid */
    public static final int SOLID 		= 0;

    /**
     * Shape holds one of the shape constants above, but any int is accepted and stored unchecked.
     */
    private int m_shape;
    /**
     * SOLID is the only type defined, and values are not validated here.
     */
    private int m_type;
    /**
     * May be null. The color object is kept by reference.
     */
    private Color m_color;

    /**
     * Creates an instance of <code>Primitive</code> with the specified shape, type, 
     * and color, which define visual attributes of a task representation.
     *
     * @param shape the primitive shape can be 
     * <ul>
     * <li>{@link #FULL_BAR}, 
     * <li>{@link #MIDDLE_HALF_BAR}, 
     * <li>{@link #UPPER_HALF_BAR}, 
     * <li>{@link #LOWER_HALF_BAR}, 
     * <li>{@link #DOWN_PENTAGON}, or 
     * <li>{@link #DIAMOND}
     * </ul>  
     * @param type the marker type can be {@link #SOLID}
     * @param color the primitive color
     */
    public Primitive(int shape, int type, Color color) {
	// Arguments are stored without range checks, so whoever draws the primitive must handle
	// unknown shape or type values.
	m_shape = shape;
        m_type = type;
	m_color = color;
    }

    /**
     * Gets the color.
     *
     * @return the color
     */
    public Color getColor() {
	return m_color;
    }

    /**
     * Sets the color.
     *
     * @param color the color
     */
    public void setColor(Color color) {
	m_color = color;
    }

    /**
     * Gets the marker type.
     *
     * @return the marker type
     */
    public int getType() {
	return m_type;
    }

    /**
     * Sets the marker type, which can be {@link #SOLID}.
     *
     * @param type the marker type
     */
    public void setType(int type) {
	m_type = type;
    }

    /**
     * Gets the shape of the bar.
     *
     * @return the shape of the bar
     */
    public int getShape() {
	return m_shape;
    }
    /**
     * Sets the shape of the bar.
     *
     * @param shape the shape of the bar
     */
    public void setShape(int shape) {
	m_shape = shape;
    }

}
