package oracle.oats.scripting.modules.formsApplet.helper.services;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaTextfieldSrvc;

/*
 * this class implements the services for TJavaTextfield
 * by delegating to TJavaTextfieldSrvc
 */

public class TJavaTextfieldEwtSrvc {

	/**
	 * 
	 * This implements the method to get the index position of the caret
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @return ResultEvent, for result and success
	 */

	public static ResultEvent getCaretPosition(Object target) {
		// Every public method here delegates to TJavaTextfieldSrvc unchanged, so target
		// validation, bounds handling and errors all come from that class.
		return TJavaTextfieldSrvc.getCaretPosition(target);

	}

	/**
	 * This implements the method to set the caret to a given position
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @param pos
	 *            Index position where the caret is to be set
	 * @return ResultEvent, for result and success
	 */
	public static ResultEvent setCaretPosition(Object target, int pos) {
		return TJavaTextfieldSrvc.setCaretPosition(target, pos);
	}

	/**
	 * This implements the method to get the text currently selected in a
	 * TextField.
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @return ResultEvent containing this selected text as data
	 */
	public static ResultEvent getSelectedText(Object target) {
		return TJavaTextfieldSrvc.getSelectedText(target);
	}

	/**
	 * This implements the method to select the text defined by a given range.
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @param startPos
	 *            Start index of the range
	 * @param endPos
	 *            End index of the range
	 * @return ResultEvent to reflect success code
	 */
	public static ResultEvent setSelectedRange(Object target, int startPos, int endPos) {
		// Range clamping and reversed-range handling are left entirely to TJavaTextfieldSrvc.
		return TJavaTextfieldSrvc.setSelectedRange(target, startPos, endPos);
	}

	/**
	 * This implements the method to get the text contained in a TextField.
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @return ResultEvent containing the retrieved text
	 */
	public static ResultEvent getText(Object target) {
		return TJavaTextfieldSrvc.getText(target);
	}

	/**
	 * This implements the method to set the text of a TextField
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @param newText
	 *            String to replace the text
	 * @return ResultEvent indicating success
	 */
	public static ResultEvent setText(Object target, String newText) {
		// Any listener notification after the text changes depends on TJavaTextfieldSrvc, since
		// none is fired here.
		return TJavaTextfieldSrvc.setText(target, newText);

	}

	/**
	 * Package-private so other services in this package can reuse the same target check as
	 * TJavaTextfieldSrvc.
	 */
	static boolean checkTarget(Object target) {
		return TJavaTextfieldSrvc.checkTarget(target);
	}

}
