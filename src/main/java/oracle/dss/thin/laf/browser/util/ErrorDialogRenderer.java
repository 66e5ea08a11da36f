/*
 * Renders an error dialog from three node attributes: a message, a message type and an exception.
 * Strings come from the thin beans resource bundle for the rendering locale; if that bundle is
 * missing, the error is logged and nothing is rendered. The output is a vertical stack with a
 * message box and an exception-chain header holding the localized messages. When an exception is
 * present, the stack also gets a stack-trace header for that exception or, for a BIException, for
 * its root cause. In the editable facet, preview text replaces the logged default message and the
 * stack takes the node's ID.
 */
package oracle.dss.thin.laf.browser.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.cabo.share.util.DebugUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.util.BIException;

public class ErrorDialogRenderer
	implements Renderer
{
	/**
	 * Renders the UI hierarchy that represents an error dialog
	 *
	 * @param context The RenderingContext that describes the properties of the
	 * current rendering session
	 * @param node The node to render
	 *
	 */
	public void render(RenderingContext context,
					   UINode node) throws IOException
	{


		ResourceBundle _localStrings=null;
		try
		{
			Locale _locale = context.getLocaleContext().getLocale();
			// A null locale falls back to the bundle lookup for the default locale.
			if(_locale!=null)
			{
				_localStrings = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle",_locale);
			}
			else
			{
				_localStrings = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle");
			}
		}
		catch (MissingResourceException e)
		{
			context.getErrorLog().logError(e);
			return;
		}


		// Both attributes are cast to String; a null message leaves the box without one, and a
		// null type becomes error.
		String message = (String)node.getAttributeValue(context, BIConstants.ERROR_DIALOG_MESSAGE_ATTR);
		String messageType = (String)node.getAttributeValue(context, BIConstants.ERROR_DIALOG_MESSAGETYPE_ATTR);
		Throwable exception = null;
		Object oException = node.getAttributeValue(context, BIConstants.ERROR_DIALOG_EXCEPTION_ATTR);
		// An exception attribute that is not a Throwable counts as no exception.
		if(oException instanceof Throwable)
		{
			exception = (Throwable)oException;
		}

		// Display Error Message
		StackLayoutBean stack = new StackLayoutBean();

		MessageBoxBean msg = new MessageBoxBean();
		msg.setText(_localStrings.getString("errorTitleText"));
		if(message != null)
		{
			msg.setMessage(message);
		}
		if(messageType == null)
		{
			messageType = "error";	
		}
		msg.setMessageType(messageType);
		stack.addIndexedChild(msg);

		stack.setSeparator(new oracle.cabo.ui.beans.layout.SpacerBean(1, 10));

		HeaderBean exceptionHeader = new HeaderBean();
		exceptionHeader.setText(_localStrings.getString("exceptionChain"));

		StringWriter strWriter = new StringWriter();
		new PrintWriter(strWriter);

		// With no exception, a default text keyed by 19052 is shown; a bundle text T gives
		// BIB-19052 T, which is also logged.
		if(exception == null)
		{
			String errorCode = "19052";
			String errorMessage = _localStrings.getString(errorCode);
			String strFormat = null;

			if(CaboUtils.isEditableFacet(context))
			{
				strFormat = _localStrings.getString("ErrorDialogPreview");
			}
			else
			{
				strFormat = MessageFormat.format("BIB-{0} {1}", new String[]
										 {errorCode, errorMessage});
				context.getErrorLog().logMessage(strFormat);
			}
			strWriter.write(strFormat);
		}
		else if(exception instanceof BIException)
		{
			BIException bie = (BIException)exception;

			// Each chained exception's localized message is appended in enumeration order, with no
			// separator between them.
			Enumeration enumeration = bie.elements();
			while(enumeration.hasMoreElements())
			{
				Throwable t = (Throwable)enumeration.nextElement();

				strWriter.write(t.getLocalizedMessage());
			}
		}
		else
		{
			strWriter.write(exception.getLocalizedMessage());
		}

		StyledTextBean etext = new StyledTextBean();
		etext.setText(strWriter.toString());

		exceptionHeader.addIndexedChild(etext);
		stack.addIndexedChild(exceptionHeader);

		stack.setSeparator(new oracle.cabo.ui.beans.layout.SpacerBean(1, 10));

		//Now render the Stack Trace
		if(exception != null)
		{
			HeaderBean stackTrace = new HeaderBean();
			stackTrace.setText(_localStrings.getString("stackTrace"));

			if(exception instanceof BIException)
			{
				BIException bie = (BIException)exception;
				// The trace shown is that of the root cause, not of the wrapping BIException.
				exception = bie.getBIRootCause();
			}

			String s = DebugUtils.getStackTraceAsString(exception);
			int len = s.length();
			int bindex = 0;
			int eindex = 0;
			// one text line followed by a line break per stack trace line
			while(bindex < len)
			{
				// Splits the trace on newlines: for a\nb it yields a, then b. A trailing newline
				// ends the loop without an empty line, because bindex then equals len.
				eindex = s.indexOf('\n', bindex);
				if(eindex < 0)
				{
					eindex = len;
				}
				StyledTextBean text = new StyledTextBean();
				text.setText(s.substring(bindex, eindex));
				bindex = eindex + 1;
				stackTrace.addIndexedChild(text);

				HTMLWebBean linebr = new HTMLWebBean("br");
				stackTrace.addIndexedChild(linebr);
			}

			stack.addIndexedChild(stackTrace);
		}

		if(CaboUtils.isEditableFacet(context) )
		{
			stack.setID(node.getID());
		}
		stack.render(context);
	}
}
