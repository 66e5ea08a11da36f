package oracle.dss.gantt.data;

/**
 * The <code>Marker</code> is an abstraction used by a Gantt chart to 
 * represent a <code>GanttTask</code>.
 * In other words, a <code>Marker</code> defines visual attributes, such as color
 * and shape, of a task graphic, as well as where to find the task attributes,
 * such as start/finish time, in a <code>GanttModel</code> to fill in the task
 * graphic at run-time.
 */
public class Marker {

    /**
     * Creates an instance of <code>Marker</code> with the specified
     * primitives used to represent a task, as well as the task attribute
     * key bindings, which define where to find the data to populate the
     * <code>Marker</code> to represent attributes of the task, such as start 
     * or finish time of the task.  Any of the primitives may be null,
     * in which case they are not drawn.
     *
     * @param start the start primitive
     * @param middle the middle primitive
     * @param end the end primitive
     * @param startBinding the start binding
     * @param endBinding the end binding
     */
    public Marker(Primitive start, Primitive middle, Primitive end, Object startBinding, Object endBinding) {
	// The primitive references are stored, not copied, so a later setColor or setShape on a
	// primitive shared by several markers changes all of them.
	m_start = start;
	m_middle = middle;
	m_end = end;
	// Bindings are plain keys into the task attributes, and start and end may name the same
	// attribute, as the default milestone marker does.
	m_startBinding = startBinding;
	m_endBinding = endBinding;
    }

    /**
     * Gets the start primitive.
     *
     * @return the start primitive
     */
    public Primitive getStart() {
	return m_start;
    }

    /**
     * Sets the start primitive.
     *
     * @param start the start primitive
     */
    public void setStart(Primitive start) {
	m_start = start;
    }

    /**
     * Gets the middle primitive.
     *
     * @return the middle primitive
     */
    public Primitive getMiddle() {
	return m_middle;
    }

    /**
     * Sets the middle primitive.
     *
     * @param middle the middle primitive
     */
    public void setMiddle(Primitive middle) {
	m_middle = middle;
    }

    /**
     * Gets the end primitive.
     *
     * @return the end primitive
     */
    public Primitive getEnd() {
	return m_end;
    }

    /**
     * Sets the end primitive.
     *
     * @param end the end primitive
     */
    public void setEnd(Primitive end) {
	m_end = end;
    }

    /**
     * Gets the end binding.
     *
     * @return the end binding
     */
    public Object getEndBinding() {
	return m_endBinding;
    }

    /**
     * Sets the end binding.
     *
     * @param selectKey the end binding
     */
    public void setEndBinding(Object selectKey) {
	m_endBinding = selectKey;
    }

    /**
     * Gets the start binding.
     *
     * @return the start binding
     */
    public Object getStartBinding() {
	return m_startBinding;
    }

    /**
     * Sets the start binding.
     *
     * @param selectKey the start binding
     */
    public void setStartBinding(Object selectKey) {
	m_startBinding = selectKey;
    }

    /**
     * Each of the three primitives may be null, meaning that segment of the task graphic is not
     * drawn.
     */
    private Primitive m_start;
    private Primitive m_middle;
    private Primitive m_end;
    private Object m_startBinding;
    private Object m_endBinding;
}
