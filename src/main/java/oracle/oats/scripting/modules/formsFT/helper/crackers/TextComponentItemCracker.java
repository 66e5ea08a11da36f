package oracle.oats.scripting.modules.formsFT.helper.crackers;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TextComponentItem;
import oracle.oats.scripting.modules.formsFT.helper.Context;

import org.apache.log4j.Logger;

/**
 * MessageHandlerCracker implemented for the TextComponentItem
 * 
 *
 */
public class TextComponentItemCracker extends MessageHandlerCracker {
    private static final Logger m_logger = Logger
            .getLogger(TextComponentItemCracker.class);

	// singleton instance
	private static TextComponentItemCracker instance = null;

	/**
	 * Method to get the singleton instance.
	 * 
	 * @return
	 */
	public static synchronized TextComponentItemCracker getInstance() {
		if (instance == null)
			instance = new TextComponentItemCracker();
		return instance;
	}
	   
	/**
	 * Method to get the proxy of a real TextComponentItem
	 * @param textFieldItem
	 * @return
	 */
    public MessageHandler crack(Context context, TextComponentItem textFieldItem) {
        return newProxy(context,textFieldItem,TextComponentItemProxy.class,TextComponentItem.class);
    }
}
