package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
* The class provides methods for modifying attributes of 3D graphs.
* The following example moves the light source of a 3D graph.
* <pre>
* double Lightpos;
* Lightpos = 100.0;   // Initialize light source position for viewing
* ThreeDViewMatrix tdm = graphInstance.getCurrentView().getThreeDViewMatrix();
*
* tdm.setLightSourceX(Lightpos);  //move light source X axis position
* tdm.setLightSourceZ(Lightpos);  //move light source Z axis position
* tdm.setLightSourceY(Lightpos);  //move light source Y axis position
* </pre>
* <p>
* @see Graph
* @see Graph#getCurrentView
* @see GraphView#getThreeDViewMatrix
* <p>
*/
public class ThreeDViewMatrix extends BaseGraphXML
{
	/**
	 * The  Three D View Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_FOCUSFACTOR = 0;

	/**
	 * The Three D View Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_ISOMETRICPROJECTION = 1;

	/**
	 * The Three D View Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_LIGHTSOURCEX = 2;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_LIGHTSOURCEY = 3;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_LIGHTSOURCEZ = 4;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_PANX = 5;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_PANY = 6;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_SIZEX = 7;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_SIZEY = 8;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_SIZEZ = 9;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_SQUARERISERS = 10;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_TRANSLATIONX = 11;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_TRANSLATIONY = 12;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_TRANSLATIONZ = 13;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_VIEWERX = 14;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_VIEWERY = 15;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_VIEWERZ = 16;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_WALLTHICKX = 17;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_WALLTHICKY = 18;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_WALLTHICKZ = 19;

	/**
	 * The Three DView Matrix property - Sets or gets this property.
 	 *  <p>
	 */
	protected static final int ATTR_ZOOMFACTOR = 20;

	/**
	 * Used for enumerating properties
	 */
	protected static final int ATTR_STYLE_MAXID = 21;							// MUST be the the LAST id in the list

	/**
	 * The renderer-side object that holds the live cube values. Every getter reads from it, and
	 * every accepted setter value is written to it.
	 */
	protected PFJ m_pfj;

	/**
	 * Used only to reach the error handler when a setter rejects a value.
	 */
	private Graph m_graph;

	/**
	* Creates a new threeDViewMatrix.
	* @param graph a graph
	*                      @param pfj a pfj
	*/
	public ThreeDViewMatrix(Graph graph, PFJ pfj)
	{
		super(graph);
		m_pfj = pfj;
		m_graph = graph;

		// Field initializers run after super(graph) returns and before this body, so these
		// assignments replace the literal defaults declared at the bottom of the class. resetStyle
		// later restores whatever values are stored here, not the literals.
		focusFactor = GraphDefaultValues.get3DViewMatrixFocusFactor();
		isometricProjection = GraphDefaultValues.get3DViewMatrixIsometricProjection();
		lightSourceX = GraphDefaultValues.get3DViewMatrixLightSourceX();
		lightSourceY = GraphDefaultValues.get3DViewMatrixLightSourceY();
		lightSourceZ = GraphDefaultValues.get3DViewMatrixLightSourceZ();
		panX = GraphDefaultValues.get3DViewMatrixPanX();
		panY = GraphDefaultValues.get3DViewMatrixPanY();
		sizeX = GraphDefaultValues.get3DViewMatrixSizeX();
		sizeY = GraphDefaultValues.get3DViewMatrixSizeY();
		sizeZ = GraphDefaultValues.get3DViewMatrixSizeZ();
		squareRisers = GraphDefaultValues.get3DViewMatrixSquareRisers();
		translationX = GraphDefaultValues.get3DViewMatrixTranslationX();
		translationY = GraphDefaultValues.get3DViewMatrixTranslationY();
		translationZ = GraphDefaultValues.get3DViewMatrixTranslationZ();
		viewerX = GraphDefaultValues.get3DViewMatrixViewerX();
		viewerY= GraphDefaultValues.get3DViewMatrixViewerY();
		viewerZ= GraphDefaultValues.get3DViewMatrixViewerZ();
		wallThickX= GraphDefaultValues.get3DViewMatrixWallThickX();
		wallThickY= GraphDefaultValues.get3DViewMatrixWallThickY();
		wallThickZ= GraphDefaultValues.get3DViewMatrixWallThickZ();
		zoomFactor= GraphDefaultValues.get3DViewMatrixZoomFactor();
	}

	/**
	 * Returns the focus factor for the 3D graph.
	 * @return the focus factor for the 3D graph
	 */
	public double getFocusFactor()
	{
		return m_pfj.getCubeFocusFactor();
	}

	/**
	 * Sets the focus factor for the 3D graph.  The value must be a number
	 * from 0 to 100; other values are logged and ignored.
	 *
	 * @param newValue Set the newValue for the focus factor.
	 */
	public void setFocusFactor(double newValue)
	{
		// Both ends are inclusive: 0 and 100 are accepted, and 100.5 or -0.1 are rejected. A NaN
		// fails both comparisons and passes this check.
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid focus factor", getClass().getName(), "setFocusFactor(double newValue)");
		else
		{
			// The override flag is set only after the renderer accepts the value. A rejected value
			// leaves both the value and the flag unchanged.
			m_pfj.setCubeFocusFactor(newValue);
			// Marks the property as user-set so that getStyleXML writes it even when allProperties
			// is false.
			setPropertyOverrideFlags(ATTR_FOCUSFACTOR);
		}
	}

	/**
	 * Finds out if a 3D graph is displayed in isometric perspective or not.
	 * @return  <code>true</code> if the 3D graph is displayed
	 *   in isometric perspective, and  <code>false</code> if the graph is not isometric
	 */
	public boolean isIsometricProjection()
	{
		return m_pfj.getCubeIsometricProjection();
	}

	/**
	 * Specifies whether a 3D graph is displayed in an isometric perspective.
	 * <code>true</code> specifies the graph will be displayed in an
	 * isometric perspective, while <code>false</code> specifies a non isometric perspective.
	 * <p>
	 * @param yesNo Set  <code>true</code> to display the object isometrically, and
	 * <code>false</code> to not display the object isometrically
	 */
	public void setIsometricProjection(boolean yesNo)
	{
		// Any boolean is accepted, so the override flag is always set.
		m_pfj.setCubeIsometricProjection(yesNo);
		setPropertyOverrideFlags(ATTR_ISOMETRICPROJECTION);
	}

	/**
	 * Returns the location of the X coordinate for the light source.
	 *
	 * @return Returns the X coordinate for the light source location
	 */
	public double getLightSourceX()
	{
		return m_pfj.getCubeLightSourceX();
	}

	/**
	 * Sets the location of the X coordinate for the light source.  The value
	 * must be a number from 0 to 100; other values are logged and ignored.
	 *
	 * @param newValue Set the newValue for the x location of the light source
	 */
	public void setLightSourceX(double newValue)
	{
		// The same inclusive 0 to 100 bound applies to all three light source coordinates. For
		// example, 100.0 is accepted and 101.0 is logged and ignored.
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid Light SourceX", getClass().getName(), "setLightSourceX(double newValue)");
		else
		{
			m_pfj.setCubeLightSourceX(newValue);
			setPropertyOverrideFlags(ATTR_LIGHTSOURCEX);
		}
	}

	/**
	 * Returns the location of the y coordinate for the light source.
	 *
	 * @return Returns the y coordinate for the light source location
	 */
	public double getLightSourceY()
	{
		return m_pfj.getCubeLightSourceY();
	}

	/**
	 * Sets the location of the y coordinate for the light source.  The value
	 * must be a number from 0 to 100; other values are logged and ignored.
	 *
	 * @param newValue Set the new value for the y location of the light source
	 */
	public void setLightSourceY(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid light Source Y", getClass().getName(), "setLightSourceY(double newValue)");
		else
		{
			m_pfj.setCubeLightSourceY(newValue);
			setPropertyOverrideFlags(ATTR_LIGHTSOURCEY);
		}
	}

	/**
	 * Returns the location of the z coordinate for the light source.
	 *
	 * @return Returns the z coordinate for the light source location
	 */
	public double getLightSourceZ()
	{
		return m_pfj.getCubeLightSourceZ();
	}

	/**
	 * Sets the location of the z coordinate for the light source.  The value
	 * must be a number from 0 to 100; other values are logged and ignored.
	 *
	 * @param newValue Set the new value for the z location of the light source
	 */
	public void setLightSourceZ(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid light Source", getClass().getName(), "setLightSourceZ(double newValue)");
		else
		{
			m_pfj.setCubeLightSourceZ(newValue);
			setPropertyOverrideFlags(ATTR_LIGHTSOURCEZ);
		}
	}

	/**
	 * Returns the X coordinate used to control the panning operation.
	 *
	 * @return the X coordinate used to control the pan operation
	 */
	public double getPanX()
	{
		return m_pfj.getCubePanX();
	}

	/**
	 * Sets the X coordinate used to control the panning operation.  The value
	 * must be a number from 0 to 100; other values are logged and ignored.
	 *
	 * @param newValue Set the newValue for the x coordinate of the pan operation
	 */
	public void setPanX(double newValue)
	{
		// Panning uses the same inclusive 0 to 100 bound. The rejected value is not clamped to the
		// nearest end.
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid pan value", getClass().getName(), "setPanX(double newValue)");
		else
		{
			m_pfj.setCubePanX(newValue);
			setPropertyOverrideFlags(ATTR_PANX);
		}
	}

	/**
	 * Returns the Y coordinate used to control the panning operation.
	 *
	 * @return the Y coordinate used to control the pan operation
	 */
	public double getPanY()
	{
		return m_pfj.getCubePanY();
	}

	/**
	 * Sets the Y coordinate used to control the panning operation.  The value
	 * must be a number from 0 to 100; other values are logged and ignored.
	 *
	 * @param newValue Set the newValue for the y coordinate of the pan operation
	 */
	public void setPanY(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid pan value", getClass().getName(), "setPanY(double newValue)");
		else
		{
			m_pfj.setCubePanY(newValue);
			setPropertyOverrideFlags(ATTR_PANY);
		}
	}

	/**
	 * Returns a value used to control the X dimension of the initial 3D objects.
	 *
	 * @return the x size of the object cube dimension
	 */
	public double getSizeX()
	{
		return m_pfj.getCubeSizeX();
	}

	/**
	 * Sets a value used to control the X dimension of the initial 3D objects.
	 * The value must be a number from 0 to 100; other values are logged and ignored.
	 *
	 * @param newValue Set the new size of the object dimension
	 */
	public void setSizeX(double newValue)
	{
		// The three size setters share this bound and the same log text, so the method name passed
		// to the log is what tells them apart.
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid size", getClass().getName(), "setSizeX(double newValue)");
		else
		{
			m_pfj.setCubeSizeX(newValue);
			setPropertyOverrideFlags(ATTR_SIZEX);
		}
	}

	/**
	 * Returns a value used to control the Y dimension of the initial 3D objects
	 * (reference the setSizeX method for more information).
	 *
	 * @return the y size of the object cube dimension
	 */
	public double getSizeY()
	{
		return m_pfj.getCubeSizeY();
	}

	/**
	 * Sets a value used to control the Y dimension of the initial 3D objects
	 * (reference the setSizeX method for more information).
	 *
	 * @param newValue Sets a new size of the object dimension
	 */
	public void setSizeY(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid size", getClass().getName(), "setSizeY(double newValue)");
		else
		{
			m_pfj.setCubeSizeY(newValue);
			setPropertyOverrideFlags(ATTR_SIZEY);
		}
	}

	/**
	 * Returns a value used to control the Z dimension of the initial 3D objects
	 * (reference the setSizeX method for more information).
	 *
	 * @return the z size of the object cube dimension
	 */
	public double getSizeZ()
	{
		return m_pfj.getCubeSizeZ();
	}

	/**
	 * Sets a value used to control the Z dimension of the initial 3D objects
	 * (reference the setSizeX method for more information).
	 *
	 * @param newValue Set a new size of the object dimension
	 */
	public void setSizeZ(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid size", getClass().getName(), "setSizeZ(double newValue)");
		else
		{
			m_pfj.setCubeSizeZ(newValue);
			setPropertyOverrideFlags(ATTR_SIZEZ);
		}
	}

	/**
	 * Indicates whether the 3D graph is drawn with square risers.
	 *
	 * @return  <code>true</code> if the graph has square risers, otherwise
	 * <code>false</code>.
	 */
	public boolean isSquareRisers()
	{
		return m_pfj.getCubeSquareRisers();
	}

	/**
	 * Determines if the risers of the graph will be squared off.
	 * <p>
	 * @param yesNo Set  <code>true </code> to specify squared off risers
	 */
	public void setSquareRisers(boolean yesNo)
	{
		// Accepts either value with no check, so the flag is set even when the value is unchanged.
		m_pfj.setCubeSquareRisers(yesNo);
		setPropertyOverrideFlags(ATTR_SQUARERISERS);
	}

	/**
	 * Returns the translation value of the object along the X coordinate.
	 *
	 * @return  the X coordinate translation for the object
	 */
	public double getTranslationX()
	{
		return m_pfj.getCubeTranslationX();
	}

	/**
	 * Sets the translation value of the object along the X coordinate.
	 * The value must be a number from 0 to 100; other values are logged and ignored.
	 * <p>
	 *
	 * @param newValue Sets a new translation amount for the X coordinate of the object
	 */
	public void setTranslationX(double newValue)
	{
		// Translation values outside 0 to 100 are dropped, not wrapped or clamped.
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid translation", getClass().getName(), "setTranslationX(double newValue)");
		else
		{
			m_pfj.setCubeTranslationX(newValue);
			setPropertyOverrideFlags(ATTR_TRANSLATIONX);
		}
	}

	/**
	 * Returns the translation value of the object along the Y coordinate.
	 *
	 * @return the Y coordinate translation for the object
	 */
	public double getTranslationY()
	{
		return m_pfj.getCubeTranslationY();
	}

	/**
	 * Sets the translation value of the object along the Y coordinate.
	 * The value must be a number from 0 to 100; other values are logged and ignored.
	 *
	 * @param newValue Sets a new translation amount for the Y coordinate of the object
	 */
	public void setTranslationY(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid translation", getClass().getName(), "setTranslationY(double newValue)");
		else
		{
			m_pfj.setCubeTranslationY(newValue);
			setPropertyOverrideFlags(ATTR_TRANSLATIONY);
		}
	}

	/**
	 * Returns the translation value of the object along the Z coordinate.
	 *
	 * @return the Z coordinate translation for the object
	 */
	public double getTranslationZ()
	{
		return m_pfj.getCubeTranslationZ();
	}

	/**
	 * Sets the translation value of the object along the Z coordinate.
	 * The value must be a number from 0 to 100; other values are logged and ignored.
	 *
	 * @param	newValue This value controls the Z coordinates for the object.
	 */
	public void setTranslationZ(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid translation", getClass().getName(), "setTranslationZ(double newValue)");
		else
		{
			m_pfj.setCubeTranslationZ(newValue);
			setPropertyOverrideFlags(ATTR_TRANSLATIONZ);
		}
	}

	/**
	 * Returns the x coordinate value of the viewer in the 3D space.
	 *
	 * @return the x coordinate value of the viewer in the 3D space
	 */
	public double getViewerX()
	{
		return m_pfj.getCubeViewerX();
	}

	/**
	 * Set the x coordinate value of the viewer in the 3D space.
	 *
	 * @param newValue Set the x coordinate value of the viewer in the 3D space.
	 */
	public void setViewerX(double newValue)
	{
		// Viewer coordinates use the same inclusive 0 to 100 range as the other numeric
		// properties.
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid ViewerX", getClass().getName(), "setViewerX(double newValue)");
		else
		{
			m_pfj.setCubeViewerX(newValue);
			setPropertyOverrideFlags(ATTR_VIEWERX);
		}
	}

	/**
	 * Returns the y coordinate value of the viewer in the 3D space.
	 *
	 * @return the y coordinate value of the viewer in the 3D space.
	 */
	public double getViewerY()
	{
		return m_pfj.getCubeViewerY();
	}

	/**
	 * Sets the y coordinate value of the viewer in the 3D space.
	 *
	 * @param newValue Sets the y coordinate value of the viewer in the 3D space.
	 */
	public void setViewerY(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid ViewerY", getClass().getName(), "setViewerY(double newValue)");
		else
		{
			m_pfj.setCubeViewerY(newValue);
			setPropertyOverrideFlags(ATTR_VIEWERY);
		}
	}

	/**
	 * Returns the z coordinate value of the viewer in the 3D space
	 *
	 * @return The value of the z coordinate of the viewer in the 3D space
	 */
	public double getViewerZ()
	{
		return m_pfj.getCubeViewerZ();
	}

	/**
	 * Specifies the z coordinate value of the viewer in the 3D space
	 *
	 * @param newValue set to the z coordinate value of the viewer in the 3D space
	 */
	public void setViewerZ(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid ViewerZ", getClass().getName(), "setViewerZ(double newValue)");
		else
		{
			m_pfj.setCubeViewerZ(newValue);
			setPropertyOverrideFlags(ATTR_VIEWERZ);
		}

	}

	/**
	 * Returns the thickness value of the wall of the 3D graph parallel to the
	 * X axis.
	 *
	 * @return The thickness value of the wall parallel to the
	 *	X axis.
	 */
	public double getWallThickX()
	{
		return m_pfj.getCubeWallThickX();
	}

	/**
	 * Specifies the thickness value of the wall of the 3D graph parallel to the
	 * x axis. The thickness is defined by a value in the range from 0 to 100;
	 * other values are logged and ignored.
	 *
	 * @param newValue Sets the thickness value of the wall parallel to the
	 *	x axis.
	 */
	public void setWallThickX(double newValue)
	{
		// The wall thickness setters share this bound, and a rejected value leaves the existing
		// thickness in place.
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid wall thickness", getClass().getName(), "setWallThickX(double newValue)");
		else
		{
			m_pfj.setCubeWallThickX(newValue);
			setPropertyOverrideFlags(ATTR_WALLTHICKX);
		}
	}

	/**
	 * Returns the thickness value of the wall of the 3D graph parallel to the
	 * Y axis.
	 *
	 * @return The thickness value of the wall parallel to the
	 *	Y axis.
	 */
	public double getWallThickY()
	{
		return m_pfj.getCubeWallThickY();
	}

	/**
	 * Sets the thickness value of the wall of the 3D graph parallel to the
	 * y axis.
	 * For more information see <code>setWallThickX</code>.
	 * @param newValue This value controls the thickness of the wall parallel
	 *  to the Y axis.
	 */
	public void setWallThickY(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid wall thickness", getClass().getName(), "setWallThickY(double newValue)");
		else
		{
			m_pfj.setCubeWallThickY(newValue);
			setPropertyOverrideFlags(ATTR_WALLTHICKY);
		}
	}

	/**
	 * Returns the thickness value of the wall of the 3D graph parallel to the
	 * Z axis.
	 *
	 * @return The thickness value of the wall parallel to the
	 *	Z axis.
	 */
	public double getWallThickZ()
	{
		return m_pfj.getCubeWallThickZ();
	}

	/**
	 * Sets the thickness value of the wall of the 3D graph parallel to the
	 * z axis. For more information see <code>setWallThickX</code>.
	 * @param newValue This value controls the value of the thickness of the wall
	 * parallel to the Z axis.
	 */
	public void setWallThickZ(double newValue)
	{
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid wall thickness", getClass().getName(), "setWallThickZ(double newValue)");
		else
		{
			m_pfj.setCubeWallThickZ(newValue);
			setPropertyOverrideFlags(ATTR_WALLTHICKZ);
		}
	}

	/**
	 * Returns the zoom factor for the 3D graph.
	 * @return the zoom factor for the 3D graph
	 */
	public double getZoomFactor()
	{
		return m_pfj.getCubeZoomFactor();
	}

	/**
	 * Sets the zoom factor for the 3D graph.
	 * @param newValue This value controls the zoom factor. Valid values are 0 to 100.
	 */
	public void setZoomFactor(double newValue)
	{
		// The zoom factor uses the same range. A value of 0 is accepted.
		if(newValue < 0 || newValue > 100)
			m_graph.getErrorHandler().log("invalid zoom factor", getClass().getName(), "setZoomFactor(double newValue)");
		else
		{
			m_pfj.setCubeZoomFactor(newValue);
			setPropertyOverrideFlags(ATTR_ZOOMFACTOR);
		}
	}

	// the rest of the methods handle the style.
	//
	protected String getComponentName()
	{
		// This name identifies the style node for this component in the superclass's XML handling.
		return "ThreeDViewMatrix";
	}

	/**
	 * The count equals ATTR_STYLE_MAXID, so ids 0 to 20 are valid. Adding a property means a new
	 * id below this value and a renumbered maximum.
	 */
	protected int getStylePropertyCount()
	{
		return ATTR_STYLE_MAXID;
	}

	/**
	 * Writes a property when allProperties is set or the user override flag for its id is set. The
	 * result is true if this class or the superclass added anything, so a caller can tell an empty
	 * node from a populated one.
	 */
	protected boolean getStyleXML(boolean allProperties, ObjectNode node)
	{
		// Starts from the superclass result, so a node the superclass already populated still
		// counts as existing even if no 3D property is written.
		boolean nodeExists = super.getStyleXML(allProperties, node);

		// Values are read back from the renderer through the getters, not from the default fields.
		// The output therefore reflects the current view.
		if (allProperties || isUserOverrideFlag(ATTR_FOCUSFACTOR))
		{
			node.addProperty("focusFactor", getFocusFactor());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_ISOMETRICPROJECTION))
		{
			node.addProperty("isometricProjection", isIsometricProjection());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_LIGHTSOURCEX))
		{
			node.addProperty("lightSourceX", getLightSourceX());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_LIGHTSOURCEY))
		{
			node.addProperty("lightSourceY", getLightSourceY());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_LIGHTSOURCEZ))
		{
			node.addProperty("lightSourceZ", getLightSourceZ());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_PANX))
		{
			node.addProperty("panX", getPanX());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_PANY))
		{
			node.addProperty("panY", getPanY());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_SIZEX))
		{
			node.addProperty("sizeX", getSizeX());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_SIZEY))
		{
			node.addProperty("sizeY", getSizeY());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_SIZEZ))
		{
			node.addProperty("sizeZ", getSizeZ());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_SQUARERISERS))
		{
			node.addProperty("squareRisers", isSquareRisers());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_TRANSLATIONX))
		{
			node.addProperty("translationX", getTranslationX());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_TRANSLATIONY))
		{
			node.addProperty("translationY", getTranslationY());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_TRANSLATIONZ))
		{
			node.addProperty("translationZ", getTranslationZ());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_VIEWERX))
		{
			node.addProperty("viewerX", getViewerX());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_VIEWERY))
		{
			node.addProperty("viewerY", getViewerY());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_VIEWERZ))
		{
			node.addProperty("viewerZ", getViewerZ());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_WALLTHICKX))
		{
			node.addProperty("wallThickX", getWallThickX());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_WALLTHICKY))
		{
			node.addProperty("wallThickY", getWallThickY());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_WALLTHICKZ))
		{
			node.addProperty("wallThickZ", getWallThickZ());
			nodeExists = true;
		}

		if (allProperties || isUserOverrideFlag(ATTR_ZOOMFACTOR))
		{
			node.addProperty("zoomFactor", getZoomFactor());
			nodeExists = true;
		}

		// Returns false only when neither the superclass nor any of the 21 properties below
		// contributed.
		return nodeExists;
	}

	/**
	 * Applies each property present in the node through its public setter. Absent properties keep
	 * their current value. A numeric value outside 0 to 100 is logged and ignored, not clamped.
	 * Each accepted value also sets its override flag, so a later getStyleXML writes it out again.
	 */
	protected void setStyleXML(ObjectNode node)
	{
		PropertyNode pNode;

		// The property names must match the ones written in getStyleXML exactly, or a saved style
		// will not round-trip.
		pNode = node.getProperty("focusFactor");
		if (pNode != null)
			setFocusFactor(pNode.getValueAsDouble());

		// Boolean properties have no range check, so any value the node yields is applied and
		// flagged.
		pNode = node.getProperty("isometricProjection");
		if (pNode != null)
			setIsometricProjection(pNode.getValueAsBoolean());

		pNode = node.getProperty("lightSourceX");
		if (pNode != null)
			setLightSourceX(pNode.getValueAsDouble());

		pNode = node.getProperty("lightSourceY");
		if (pNode != null)
			setLightSourceY(pNode.getValueAsDouble());

		pNode = node.getProperty("lightSourceZ");
		if (pNode != null)
			setLightSourceZ(pNode.getValueAsDouble());

		pNode = node.getProperty("panX");
		if (pNode != null)
			setPanX(pNode.getValueAsDouble());

		pNode = node.getProperty("panY");
		if (pNode != null)
			setPanY(pNode.getValueAsDouble());

		pNode = node.getProperty("sizeX");
		if (pNode != null)
			setSizeX(pNode.getValueAsDouble());

		pNode = node.getProperty("sizeY");
		if (pNode != null)
			setSizeY(pNode.getValueAsDouble());

		pNode = node.getProperty("sizeZ");
		if (pNode != null)
			setSizeZ(pNode.getValueAsDouble());

		pNode = node.getProperty("squareRisers");
		if (pNode != null)
			setSquareRisers(pNode.getValueAsBoolean());

		pNode = node.getProperty("translationX");
		if (pNode != null)
			setTranslationX(pNode.getValueAsDouble());

		pNode = node.getProperty("translationY");
		if (pNode != null)
			setTranslationY(pNode.getValueAsDouble());

		pNode = node.getProperty("translationZ");
		if (pNode != null)
			setTranslationZ(pNode.getValueAsDouble());

		pNode = node.getProperty("viewerX");
		if (pNode != null)
			setViewerX(pNode.getValueAsDouble());

		pNode = node.getProperty("viewerY");
		if (pNode != null)
			setViewerY(pNode.getValueAsDouble());

		pNode = node.getProperty("viewerZ");
		if (pNode != null)
			setViewerZ(pNode.getValueAsDouble());

		pNode = node.getProperty("wallThickX");
		if (pNode != null)
			setWallThickX(pNode.getValueAsDouble());

		pNode = node.getProperty("wallThickY");
		if (pNode != null)
			setWallThickY(pNode.getValueAsDouble());

		pNode = node.getProperty("wallThickZ");
		if (pNode != null)
			setWallThickZ(pNode.getValueAsDouble());

		pNode = node.getProperty("zoomFactor");
		if (pNode != null)
			setZoomFactor(pNode.getValueAsDouble());
	}

	/**
	 * Restores every 3D view property from the defaults captured in the constructor by calling the
	 * public setters. A stored default outside 0 to 100 would be logged and skipped, leaving the
	 * current value in the renderer.
	 */
	protected void resetStyle()
	{
		// The order follows the ATTR_ ids. No setter here depends on another, so reordering would
		// not change the result.
		setFocusFactor(focusFactor);
		setIsometricProjection(isometricProjection);
		setLightSourceX(lightSourceX);
		setLightSourceY(lightSourceY);
		setLightSourceZ(lightSourceZ);
		setPanX(panX);
		setPanY(panY);
		setSizeX(sizeX);
		setSizeY(sizeY);
		setSizeZ(sizeZ);
		setSquareRisers(squareRisers);
		setTranslationX(translationX);
		setTranslationY(translationY);
		setTranslationZ(translationZ);
		setViewerX(viewerX);
		setViewerY(viewerY);
		setViewerZ(viewerZ);
		setWallThickX(wallThickX);
		setWallThickY(wallThickY);
		setWallThickZ(wallThickZ);
		setZoomFactor(zoomFactor);

		// The superclass reset runs after every setter above. Each of those setters has just
		// called setPropertyOverrideFlags, so any flag handling in the superclass reset gets the
		// final word.
		super.resetStyle();
	}

	// default values restored by resetStyle
	protected double focusFactor = 50.0;
	/**
	 * Each literal here is replaced in the constructor by the matching GraphDefaultValues value.
	 * Only code that runs between field initialization and that assignment sees it.
	 */
	protected boolean isometricProjection = false;
	protected double lightSourceX = 0.0;
	protected double lightSourceY = 40.0;
	protected double lightSourceZ = 100.0;
	protected double panX = 39.3;
	protected double panY = 60.7;
	protected double sizeX = 30.0;
	protected double sizeY = 25.0;
	protected double sizeZ = 30.0;
	protected boolean squareRisers = true;
	protected double translationX = 65.0;
	protected double translationY = 42.5;
	protected double translationZ = 50.0;
	protected double viewerX = 50.0;
	protected double viewerY = 49.0;
	protected double viewerZ = 36.8;
	protected double wallThickX = 20.0;
	protected double wallThickY = 20.0;
	protected double wallThickZ = 20.0;
	protected double zoomFactor = 50.0;
}
