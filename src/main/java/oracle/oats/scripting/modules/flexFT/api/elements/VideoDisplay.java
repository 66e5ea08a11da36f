/*
 * Gives scripts read access to a Flex video display's source, total time and volume. Each value is
 * fetched by property name through lookups inherited from FlexObject. The class defines no events
 * and holds no state of its own.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * <p>
 * The class represents the Flex VideoDisplay element.
 */
@UserData(data = "FlexVideoDisplay")
@UIObjectName(name = "%videoDisplay.uiObjectName")
public class VideoDisplay extends FlexObject {

    /**
     * Instantiates VideoDisplay obj.
     * 
     * @param service   An instance of flexFT service
     * @param id        A unique identifier assigned on this element when the new element was added to the app repository
     * @param uri       A unique identifier to access this element in the repository app 
     */
    public VideoDisplay(FlexFTService service, int id, String uri) {
        super(service, id, uri);
    }

	/**
	 * VideoDisplay source attribute description.
	 */
    public String getSource() throws AbstractScriptException	{
		// source is returned as the raw string from the untyped lookup.
		return getProperty("source");
	}
	/**
	 * VideoDisplay totalTime attribute description.
	 */
    public Double getTotalTime() throws AbstractScriptException	{
    	// totalTime and volume use the Double lookup, so callers get boxed numeric values.
    	return getPropertyDouble("totalTime");
	}
	/**
	 * VideoDisplay volume attribute description.
	 */
    public Double getVolume() throws AbstractScriptException	{
    	return getPropertyDouble("volume");
	}

}
