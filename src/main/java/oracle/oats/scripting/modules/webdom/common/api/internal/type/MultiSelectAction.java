package oracle.oats.scripting.modules.webdom.common.api.internal.type;

/**
 * Stores the selection count and each selected value as named action parameters.
 */
public class MultiSelectAction extends DOMAction
{
	public static final String ATTR_COUNT = "argCount";
	/**
	 * Name pattern for each stored argument, e.g. index 2 gives "arg2".
	 */
	public static final String ATTR_ARGFORMAT = "arg%1$d";
	
	/**
	 * @param argCnt
	 */
	public void setArgCount(int argCnt)
	{
		addParameter(ATTR_COUNT, String.valueOf(argCnt));
	}
	
	/**
	 * @return argCount, or -1 if none specified
	 */
	public int getArgCount()
	{
		// A stored count that is not a number makes parseInt throw NumberFormatException.
		String scount = getParameter(ATTR_COUNT);
		if(scount==null) return -1;
		
		return Integer.parseInt(scount);
	}
	
	public void addArg(int i, String arg)
	{
		addParameter(String.format(ATTR_ARGFORMAT, i), arg);
	}
	
	/**
	 * @param i
	 * @return arg with index i, null if not defined
	 */
	public String getArg(int i)
	{
		return getParameter(String.format(ATTR_ARGFORMAT, i));
	}
	
	/**
	 * Compare the given selection to the arguments of this action.
	 * @param newSelection the selection to compare with
	 * @return true if they are the same, false otherwise
	 */
	public boolean argsEqual(String[] newSelection)
	{
		// A null or empty selection matches only an explicit count of zero; a missing count reads
		// as -1 and does not match.
		if(newSelection==null || newSelection.length==0){
			if(getArgCount()==0)
				return true;
			else
				return false;
		}else{
			if(getArgCount()!=newSelection.length)
				return false;
			
			for(int i=0;i<newSelection.length;++i)
			{
				// Compares in order, so the same values in another order are not equal; a missing
				// argument reads as null and never matches.
				if(!newSelection[i].equals(getArg(i)))
					return false;
			}
			
			return true;
		}
	}
}
