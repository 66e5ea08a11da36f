package oracle.oats.dc.localization;

/**
 * The bundle of an agent that has no messages of its own (MessagesManager.DEFAULT).
 */
public class EmptyMsgResource extends Messages {

	static final Object[][] contents = {};

	public Object[][] getContents() {
		return contents;
	}
}
