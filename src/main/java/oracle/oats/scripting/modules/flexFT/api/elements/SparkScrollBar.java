/*
 * Gives test scripts read access to a Spark scroll bar's own settings, on top of whatever
 * SparkTrackBase provides. Each getter fetches one named property, typed by its return type; no
 * fields or actions are declared here.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "SparkScrollBar")
@UIObjectName(name = "%sparkScrollBar.uiObjectName")
public class SparkScrollBar extends SparkTrackBase {

	public SparkScrollBar(FlexFTService service, int recid, String qName) {
        super(service, recid, qName);
    }
	    
	public Boolean getAutoThumbVisibility() throws AbstractScriptException {
        
        return getPropertyBool( "autoThumbVisibility" );
    }
	
	public Boolean getFixedThumbSize() throws AbstractScriptException {
        
        return getPropertyBool( "fixedThumbSize" );
    }
	
	/**
	 * pageSize, repeatDelay and repeatInterval come back as boxed Doubles, so compare them with
	 * equals or after unboxing, never with ==.
	 */
	public Double getPageSize() throws AbstractScriptException {
        
        return getPropertyDouble( "pageSize" );
    }
	
	public Double getRepeatDelay() throws AbstractScriptException {
        
        return getPropertyDouble( "repeatDelay" );
    }
	
	public Double getRepeatInterval() throws AbstractScriptException {
        
        return getPropertyDouble( "repeatInterval" );
    }
	
	public Boolean getSmoothScrolling() throws AbstractScriptException {
        
        return getPropertyBool( "smoothScrolling" );
    }
	
	public String getSymbolColor() throws AbstractScriptException {
        
        return getProperty( "symbolColor" );
    }

}
