/*
 * Generic client messenger class whose client updates record the third property value as one
 * comma-joined string.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.messages.GenericClientMessengerClass;

/**
 * Serializable message class for GenericClientMessengerClass type messages
 */
public class FVMGenericClientMessengerClass extends GenericClientMessengerClass{

	public FVMGenericClientMessengerClass(Message message,boolean isClientMessage, Context context) {
		super(message,isClientMessage,context);
	}
	@Override
	protected void onClientUpdateImpl(int propIndex){
		// Only a message with exactly three values is handled, and propIndex is ignored: index 2
		// must be a String[], so {"a","b","c"} adds "a,b,c" while an empty array adds "".
		if(size() == 3){
			String[] valSet=(String[])getValueAt(2);
			if(valSet.length!=0){
				StringBuilder sb=new StringBuilder();
				int len=valSet.length;
				for(int i=0;i<len-1;i++){
					sb.append(valSet[i]).append(",");
				}
				sb.append(valSet[len-1]);
				getAttributes().add(sb.toString());
			}else
				getAttributes().add("");
		}
	}	
}
