/*
 * Carries a numeric error id and string arguments between the automation layer and its callers.
 * The plain message is just the id as text, while getLocalizedMessage resolves id and arguments
 * through FormsFTExceptionResources, and toFormsFTMessage packs them into one tab-separated line.
 */
package oracle.oats.scripting.modules.formsFT.common.api.exceptions;

import oracle.oats.scripting.modules.formsFT.common.api.internal.i18n.FormsFTExceptionResources;

public class FormsFTAutomationException extends Exception {

	private static final long serialVersionUID = -2653869496493738959L;

	/**
	 * Both constructors overwrite this, so ERROR_SUCCESS only holds until construction finishes.
	 */
	private int errorId = FormsFTExceptionConstants.ERROR_SUCCESS;
    
    private String[] arguments = new String[0];

    private Object whoThrows;
    
    public FormsFTAutomationException(int errorId, String[] arguments) {
        super(String.valueOf(errorId));
        this.errorId = errorId;
        this.setArguments(arguments);
    }

    public FormsFTAutomationException(int errorId, String[] args, Throwable rootCause,
            Object whoThrows) {
        super(String.valueOf(errorId), rootCause);

        this.errorId = errorId;
        this.rootCause = rootCause;
        this.whoThrows = whoThrows;

        this.setArguments(args);
    }

    @Override
    public String getLocalizedMessage() {
        return FormsFTExceptionResources.getString(this.errorId, this.arguments);
    }
    
    /**
     * Writes the id, then the arguments, with a tab between each. For example, id 6200 with
     * {"cmd", "5000"} gives "6200\tcmd\t5000", and id 6200 with no arguments gives just "6200".
     */
    public String toFormsFTMessage() {
    	StringBuffer sb = new StringBuffer();
    	sb.append(this.errorId);
    	if(arguments.length > 0) {
    		sb.append("\t");
    	}
    	
    	for(int i = 0 ; i < this.arguments.length ; i++){
    		sb.append(this.arguments[i]);
    		if(i < this.arguments.length - 1 ) {
    			sb.append("\t");
    		}
    	}
    	
    	return sb.toString();
    }
    
	/**
     * Get the error ID.
     * 
     * @return the error ID.
     */
    public int getErrorId() {
        return this.errorId;
    }

    /**
     * Stores a copy, so later changes to the caller's array have no effect. A null or empty array
     * leaves the current arguments in place, which is the empty default in a new instance.
     */
    public void setArguments(String[] args) {
    	  if (args != null && args.length > 0){
    		  this.arguments = new String[args.length];
    		  System.arraycopy(args, 0, this.arguments, 0, args.length);
          }
    }

    /**
     * @return a copy of the message arguments
     */
    public String[] getArguments() {
    	// Returns a copy, so callers cannot change the stored arguments.
    	String[] args = new String[this.arguments.length];
    	System.arraycopy(arguments, 0, args, 0, this.arguments.length);
    	
        return args;
    }
    
    private Throwable rootCause;
}
