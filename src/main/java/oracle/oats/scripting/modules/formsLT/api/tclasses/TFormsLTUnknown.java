package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.i18n.Messages;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;

/**
 * The representation of the forms control, for which recorded class for the control does not exist. 
 * During execution of .ptp OATS will try to create instance of this unknown class and will check
 * if the control (unknown control class) satisfies given criteria.
 * Note that the same does not apply to the other classes in packages
 * oracle.oats.scripting.modules.formsLT.api.tclasses (for example, OATS will assume that all controls
 * that have corresponding class in this package are the same type as the recorded class). 
 */
// Unique id of this entry in the Object Repository
@UserData(data = { "UnknownClass", "FVMUnknownClass" }) // Do not edit!!
//Name that will be used in the script editor
@UIObjectName(name = "%unknown.uiObjectName")
public class TFormsLTUnknown extends TFormsLTObject {
	
	/**
	 * Class serial number
	 */
	private static final long serialVersionUID = 5493676809598466426L;
	
	/**
	 * Defining class constructor in .ptp scripts is not required.
	 * Custom constructors can be added here or in main *.ptp file,
	 * but it should always contain recid, handlerName and vu parameters, as these parameters
	 * are used in script generation.
	 * 
	 * @param recid         The unique identifier for this object.
	 * @param handlerName   The unique name (which can be found in Object Repository) for this object.
	 * @param vu            The VUser for playback/recording.
	 * @param ofp           OracleFormsPlayback for current session.
	 * @param counters      Object wraps all the value of counters.
	 * @throws AbstractScriptException
	 */
	public TFormsLTUnknown(
			Integer recid, 
			String handlerName, 
			IteratingVUser vu, 
			OracleFormsPlayback ofp,
			FormsCounters counters) throws AbstractScriptException {
		super(recid, handlerName, vu, ofp, counters);
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTObject#getResultTitle()
	 */
    @Override
    protected String getResultTitle() {
    	return Messages.FormsService_SendMessage;
    }
    
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTObject#getControlType()
	 */
	@Override
    protected FormsPlaybackException.ControlType getControlType() {
    	return FormsPlaybackException.ControlType.UNKNOWN;
    }

}
