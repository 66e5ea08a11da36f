/*
 * Static text-field operations for a scripting target, each returning a ResultEvent. Every
 * operation first passes the target through checkTarget, and a rejected target gets an error set
 * by Dispatcher.setResultError. Otherwise the work goes to the current Context's text component
 * invoker. A failure value from the invoker (-1, null or false) yields success false with no data
 * set.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;

public class TJavaTextfieldSrvc {
	public static ResultEvent getCaretPosition(Object target) {
		ResultEvent result = new ResultEvent();
		if( !checkTarget(target)) {
			Dispatcher.setResultError(result, "getCaretPosition: wrong target");
			return result;
		}
		int pos = Context.getCurrent().getTextCompInvoker().getCaretPosition(target);
		// -1 is the invoker's failure value, so any other position, including 0, is returned as
		// data.
		if( pos == -1 ) {
			result.setSuccess(false);
		}
		else {
			result.setData(pos);
			result.setSuccess(true);
		}
		return result;
	}
	
	public static ResultEvent setCaretPosition(Object target, int pos) {
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)) {
			Dispatcher.setResultError(result, "setCaretPosition: wrong target");
			return result;
		}
		if( !Context.getCurrent().getTextCompInvoker().setCaretPosition(target, pos)) {
			result.setSuccess(false);
		}
		else {
			// The requested pos is echoed as data; it is not read back from the component.
			result.setData(pos);
			result.setSuccess(true);
		}
		return result;
	}	
	
	public static ResultEvent getSelectedText(Object target) {
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)) {
			Dispatcher.setResultError(result, "getSelectedText: wrong target");
			return result;
		}
		String selText = Context.getCurrent().getTextCompInvoker().getSelectedText(target);
		// A null selection is treated as failure, and no data is attached.
		if( selText == null ) {
			result.setSuccess(false);
		}
		else {
			result.setData(selText);
			result.setSuccess(true);
		}
		return result;
	}
	
	public static ResultEvent setSelectedRange(Object target, int startPos, int endPos) {
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)) {
			Dispatcher.setResultError(result, "setSelectedRange: wrong target");
			return result;
		}
		// On success no data is set, so the caller learns only whether the range was applied.
		if( !Context.getCurrent().getTextCompInvoker().setSelectedRange(target, startPos, endPos) ) {
			result.setSuccess(false);
		}
		else {
			result.setSuccess(true);
		}
		return result;
	}
	
	public static ResultEvent getText(Object target) {
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)) {
			Dispatcher.setResultError(result, "getText: wrong target");
			return result;
		}
		// This invoker call takes a Component, so the target is cast to java.awt.Component here.
		String text = Context.getCurrent().getTextCompInvoker().getText((Component)target);
		if( text == null ) {
			result.setSuccess(false);
		}
		else {
			result.setData(text);
			result.setSuccess(true);
		}
		return result;
	}
	
	public static ResultEvent setText(Object target, String newText) {
		ResultEvent result = new ResultEvent();
		if(!checkTarget(target)) {
			Dispatcher.setResultError(result, "setText: wrong target");
			return result;
		}
		if( !Context.getCurrent().getTextCompInvoker().setText(target, newText) ) {
			result.setSuccess(false);
		}
		else {
			result.setSuccess(true);
		}
		return result;
	}

	public static boolean checkTarget(Object target) {
		// Null is rejected here, so isTextField is never called with null.
		if( target == null ) return false;
		if( ( Context.getCurrent().getTextCompInvoker().isTextField(target)) 
		 )
			return true;
		return false;
	}
}
