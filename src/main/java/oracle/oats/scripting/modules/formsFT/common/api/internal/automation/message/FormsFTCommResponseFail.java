/*
 * Reports a failed request as an integer error code and an optional array of message arguments,
 * copying the array in and out.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message;

public class FormsFTCommResponseFail extends FormsFTCommResponse{
	
	
	private static final long serialVersionUID = 8155709503222127110L;
	
	private int mErrorCode;
	private String[] mErrorMsgArguments;
	
	public FormsFTCommResponseFail(int errorCode, String[] errorMsgArguments){
		this.mErrorCode = errorCode;
		// Null or empty arguments are stored as null, so getErrorMsgArguments then returns null
		// rather than an empty array.
		if(errorMsgArguments != null && errorMsgArguments.length > 0){
			this.mErrorMsgArguments = new String[errorMsgArguments.length];
			System.arraycopy(errorMsgArguments, 0, mErrorMsgArguments, 0, errorMsgArguments.length);
		}
	}
	
	public int getErrorCode(){
		return mErrorCode;
	}
	
	
	public String[] getErrorMsgArguments(){
		if(mErrorMsgArguments != null){
			String[] rt = new String[mErrorMsgArguments.length];
			System.arraycopy(mErrorMsgArguments, 0, rt, 0, mErrorMsgArguments.length);
			return rt;
		}else return null;
	}
	
}
