package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * A container that preserves its contents.
 * 
 */
@UserData(data = "SparkGroup")
@UIObjectName(name = "%sparkGroup.uiObjectName")
public class SparkGroup extends SparkGroupBase {

	/**
	 * Adds only blend mode, redraw and scale grid getters on top of SparkGroupBase.
	 */
	public SparkGroup(final FlexFTService service, final int rcId, final String path) {
		super(service, rcId, path);
	}

    // ---------------Properties------------------//

    /**
     * The blendMode of the DisplayObject.
     * 
     * @return
     * @throws AbstractScriptException
     */
    public String getBlendMode() throws AbstractScriptException {
        return getProperty("blendMode");
    }

    /**
     * <p>
     * Whether this display object has been tagged to redraw.
     * </p>
     * 
     * @return
     * @throws AbstractScriptException
     */
    public Boolean getRedrawRequested() throws AbstractScriptException {
        // Reports a transient state, so two reads around an event can differ.
        return getPropertyBool("redrawRequested");
    }

    /**
     * The bottom coordinate of the scaling grid.
     * 
     * @return
     * @throws AbstractScriptException
     */
    public Double getScaleGridBottom() throws AbstractScriptException {
        // The four scale grid getters each read one edge separately, so a script needing the whole
        // grid makes four property reads.
        return getPropertyDouble("scaleGridBottom");
    }

    /**
     * The left-hand coordinate of the scaling grid.
     * 
     * @return
     * @throws AbstractScriptException
     */
    public Double getScaleGridLeft() throws AbstractScriptException {
        return getPropertyDouble("scaleGridLeft");
    }

    /**
     * The right-hand coordinate of the scaling grid.
     * 
     * @return
     * @throws AbstractScriptException
     */
    public Double getScaleGridRight() throws AbstractScriptException {
        return getPropertyDouble("scaleGridRight");
    }

    /**
     * The top coordinate of the scaling grid.
     * 
     * @return
     * @throws AbstractScriptException
     */
    public Double getScaleGridTop() throws AbstractScriptException {
        return getPropertyDouble("scaleGridTop");
    }

}
