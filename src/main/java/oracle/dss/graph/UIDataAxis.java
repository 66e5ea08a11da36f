package oracle.dss.graph;

/**
* This interface provides display attributes for the graph axis. Each
* axis has Line and Visible attributes because it inherits from the Line and Visible interfaces.
 * @see Graph
* @see GraphView
* @see Line
* @see Visible
*/
public interface UIDataAxis extends Line, Visible
{

	/**
	 * Sets the minimum value that is displayed on the axis. This is used when
	 * the axis is not automatically scaled. <p>
	 * For more information on setting the axis minimum, see the
	 * <code>setAxisMinAutoScaled</code> method.
	 *
	 * @param min Lowest number to display on the axis.
	 */
	public abstract void setAxisMinValue(double min);

	/**
 	 * Returns the minimum value that is displayed on the axis. This is used when
	 * the axis is not automatically scaled.
	 *
	 * @return a <code>double</code> representing the minimum value of the axis
	 * @see #isAxisMinAutoScaled
	 */
	public abstract double getAxisMinValue();

	/**
	 * Sets whether the graph automatically scales the axis minimum value.
	 * <code>true</code> sets automatic scaling, and <code>false</code> disables
	 * automatic scaling.
	 *
	 * @param yesno <code>true</code> to allow automatic axis scaling, and
	 * <code>false</code> to disallow automatic scaling
	 */
	public abstract void setAxisMinAutoScaled(boolean yesno);

	/**
	 * Returns whether the graph automatically scales the axis minimum value.
	 * @return <code>true</code> if the axis automatically scales the minimum
	 * value or <code>false</code> if not.
	 */
	public abstract boolean isAxisMinAutoScaled();

	/**
	 * Sets the maximum value that is displayed on the axis. This is used when
	 * the axis is not automatically scaled.  For more information on setting
	 * the axis maximum, see the <code>setAxisMaxAutoScaled</code> method.
	 * @param max Largest number to display on the axis.
	 */
	public abstract void setAxisMaxValue(double max);

	/**
	 * Returns the maximum value that is displayed on the axis. This is used when
	 * the axis is not automatically scaled.
	 * @return Largest number to display on the axis.
	 * @see #isAxisMaxAutoScaled
	 */
	public abstract double getAxisMaxValue();

	/**
	 * Sets whether the graph automatically scales the axis maximum value.
	 * <code>true</code> sets automatic scaling, and <code>false</code> disables
	 * automatic scaling.
	 * @param yesno <code>true</code> enables axis scaling, and <code>false</code>
	 * disables automatic scaling
	 */
	public abstract void setAxisMaxAutoScaled(boolean yesno);

	/**
	 * Returns whether the graph automatically scales the axis maximum value.
	 * @return <code>true</code> if the axis automatically scales the maximum
	 * value or <code>false</code> if not.
	 */
	public abstract boolean isAxisMaxAutoScaled();

	/**
	 * Sets the step of values along the axis at which major tick marks are placed.
	 *
         * @param step a <code>double</code> value representing the distance
         *             between major tick marks
         *
         * @see #setMajorTickStepAutomatic
	 */
	public abstract void setMajorTickStep(double step);

	/**
	 * Returns the step of values along the axis at which major tick marks are placed.
         *
	 * @return The value of the step between major ticks
         *
         * @see #setMajorTickStepAutomatic
	 */
	public abstract double getMajorTickStep();

	/**
	 * Returns the major tick step chosen automatically by the graph.
	 *
	 *@return major tick step automatically chosen by the graph
	 *
         * @see #setMajorTickStepAutomatic
	 */
	public abstract double getAutoMajorTickStep();

	/**
	 * Sets a logarithmic scale to the axis.
	 *
	 * @param yesno <code>true</code> Enables logarithmic scale
	 * <code>false</code> disables logarithmic scale
	 */
	public abstract void setScaledLogarithmic(boolean yesno);

	/**
	 * Returns whether the axis is scaled logarithmically.
	 *
	 * @return <code>true</code> if the axis scales logarithmically
	 */
	public abstract boolean isScaledLogarithmic();

	/**
	 * Sets the base value to be used for logarithmic calculations.
	 *
	 * @param base Base value to be used for logarithmic calculations
	 */
	public abstract void setLogarithmicBase(double base);

	/**
	 * Returns the base value used for logarithmic calculations
	 *
	 * @return base value used for logarithmic calculations
	 */
	public abstract double getLogarithmicBase();

	/**
	 *
	 * Specifies if the major tick step of the axis must be chosen
	 * automatically by the graph instead of the value given to
         * <code>setMajorTickStep</code>.
	 *@param	yesno
	 * <code>true</code>
	 * allow graph to determine major tick marks. <code>false</code> allow user to
	 * assign major tick marks.
         * @see #getAutoMajorTickStep
	 */
	public abstract void setMajorTickStepAutomatic(boolean yesno);

	/**
	 * Gets the status of the automatic major tick step setting.
	 *@return <code>true</code> if the major tick step is chosen automatically or
	 * <code>false</code> if it is not.
	 */
	public abstract boolean isMajorTickStepAutomatic();

	/**
	 *
	 * Returns an object that represents the values on each end of the axis.
	 *
	 * @return an object representing the values on each end of the axis
	 *
	 */
	public abstract DataEndPoints getDataEndPoints();

	/**
	 * Returns the automatic axis minimum value calculated by the graph.
	 * This is used when the axis is automatically scaled.
	 *
	 * @return  axis minimum value
	 */
	public abstract double getAxisMinAutoValue();

	/**
	 * Returns the automatic axis maximum value calculated by the graph.
	 * This is used when the axis is automatically scaled.
	 *
	 *  @return axis maximum
	 */
	public abstract double getAxisMaxAutoValue();
}
