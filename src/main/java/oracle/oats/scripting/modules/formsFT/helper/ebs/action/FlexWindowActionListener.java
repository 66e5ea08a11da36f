/*
 * Translates flex window messages into recorded actions. onMessage handles only property key 2601
 * from a handler matching the flex window messenger by class name, and picks an action type from
 * the Integer in the first message value. A type with no matching case, or a skipped focus event,
 * leaves no action, and the method then returns null. Cell-level actions read the row and column
 * from the second and third message values and take two labels from the component: the segment
 * prompt text for the row, through a declared method, and the column heading, through private
 * panel fields. Any action built is bound to a FlexWindow for the same handler and component.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;
import java.awt.Container;

import oracle.ewt.lwAWT.LWLabel;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.FlexWindow;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

public class FlexWindowActionListener implements ActionListener
{
	/**
	 * Used only to log failures while reading column headings.
	 */
	private static final Logger m_logger = Logger.getLogger(FlexWindowActionListener.class);
	
    public FlexWindowActionListener()
    {
    }

    public AbstractAction[] onMessage(MessageHandler messagehandler, Component component, int propertyKey,
        Context context, Message message)
    {
        AbstractAction as[] = null;
        AbstractAction aa = null;
        if (propertyKey == 2601 && ReflectionUtility.isInstance(HANDLER_NAME, messagehandler))
        {
            {
                int messageType = ((Integer)message.getValueAt(0)).intValue();
                // Types 88, 87, 89, 86 and 90 map to the OK, Cancel, combination, Clear and Help
                // actions with no extra values; types 85, 81, 91 and 82 also carry a row and a
                // column.
                switch (messageType)
                {
                case 88:
                    aa = new FlexWindowAction.FlexWindowPressedOKAction();
                    break;

                case 87:
                    aa = new FlexWindowAction.FlexWindowPressedCancelAction();
                    break;

                case 85:
                    aa = new FlexWindowAction.FlexWindowListValuesAction();
                    int listRow = ((Integer)message.getValueAt(1)).intValue();
                    ((FlexWindowAction.FlexWindowListValuesAction) aa).setRow(listRow);
                    int listColumn = ((Integer)message.getValueAt(2)).intValue();
                    ((FlexWindowAction.FlexWindowListValuesAction) aa).setColumn(listColumn);
                    // Slot 0 gets the prompt text of the segment in the list row, obtained by
                    // calling getSegmentPromptText(int) declared on the flex window class; slot 1
                    // then gets the column heading.
                    aa
                        .setValue(
                            0,
                            ReflectionUtility.executeDeclaredMethod(
                                COMPONENT_NAME,
                                component,
                                METHOD_NAME_GETSEGMENTPROMPTTEXT,
                                new Class[] { Integer.TYPE },
                                new Object[] { new Integer(listRow) }));
                    aa.setValue(1, this.findColHeadingName(component, listColumn));
                    break;

                case 89:
                    aa = new FlexWindowAction.FlexWindowCombinationAction();                
                    break;

                case 86:
                    aa = new FlexWindowAction.FlexWindowPressedClearAction();
                    break;

                case 90:
                    aa = new FlexWindowAction.FlexWindowPressedHelpAction();
                    break;

                case 81:
                    aa = new FlexWindowAction.FlexWindowValidateFieldAction();
                    int row = ((Integer)message.getValueAt(1)).intValue(); //row no.
                    ((FlexWindowAction.FlexWindowValidateFieldAction) aa).setRow(row);
                    int column = ((Integer)message.getValueAt(2)).intValue(); //col no.
                    ((FlexWindowAction.FlexWindowValidateFieldAction) aa).setColumn(column);
                    aa
                        .setValue(
                            0,
                            ReflectionUtility.executeDeclaredMethod(
                                COMPONENT_NAME,
                                component,
                                METHOD_NAME_GETSEGMENTPROMPTTEXT,
                                new Class[] { Integer.TYPE },
                                new Object[] { new Integer(row) }));
                    aa.setValue(1, this.findColHeadingName(component, column));
                    // Slot 2 takes the field value from the fourth message value as a string, so
                    // that value must be present because toString is called on it.
                    aa.setValue(2, message.getValueAt(3).toString());
                    break;
                    
                case 91:
                    aa = new FlexWindowAction.FlexWindowValidateFieldAndPressOKAction();
                    // Reuses the row and column variables declared in case 81, since all cases of
                    // the switch share one scope; here they are assigned, not redeclared.
                    row = ((Integer)message.getValueAt(1)).intValue(); //row no.
                    ((FlexWindowAction.FlexWindowValidateFieldAndPressOKAction) aa).setRow(row);
                    column = ((Integer)message.getValueAt(2)).intValue(); //col no.
                    ((FlexWindowAction.FlexWindowValidateFieldAndPressOKAction) aa).setColumn(column);
                    aa
                        .setValue(
                            0,
                            ReflectionUtility.executeDeclaredMethod(
                                COMPONENT_NAME,
                                component,
                                METHOD_NAME_GETSEGMENTPROMPTTEXT,
                                new Class[] { Integer.TYPE },
                                new Object[] { new Integer(row) }));
                    aa.setValue(1, this.findColHeadingName(component, column));
                    aa.setValue(2, message.getValueAt(3).toString());
                    break;
                    
                case 82:
                    // Ignore the focus event while the flex window has no focus destination
                    if ((component != null) 
                    		&& (component.getClass().getName().equals(COMPONENT_NAME))
	                    	&& (null == ReflectionUtility.getDeclaredField(COMPONENT_NAME, component, 
	                    			"m_focusDestination")))
                    {
                    	// Breaking here leaves aa null, so no action is returned for this message.
                    	// The check applies only when the component's runtime class name equals
                    	// the flex window class exactly, so a subclass never skips.
                    	break;
                    }                    
                	
                    aa = new FlexWindowAction.FlexWindowFieldGotFocusAction();                    
                    // Unlike the validate cases, no field value is stored, so only slots 0 and 1
                    // are set.
                    int focusRow = ((Integer)message.getValueAt(1)).intValue();
                    ((FlexWindowAction.FlexWindowFieldGotFocusAction) aa).setRow(focusRow);
                    int focusColumn = ((Integer)message.getValueAt(2)).intValue();
                    ((FlexWindowAction.FlexWindowFieldGotFocusAction) aa).setColumn(focusColumn);
                    aa.setValue(0, ReflectionUtility.executeDeclaredMethod(
                    		COMPONENT_NAME, component,
                            METHOD_NAME_GETSEGMENTPROMPTTEXT,
                            new Class[] { Integer.TYPE },
                            new Object[] { new Integer(focusRow) }));
                    aa.setValue(1, this.findColHeadingName(component, focusColumn));
                    break;
                }
                // A null action at this point means an unhandled type or a skipped focus event.
                if (aa != null)
                {
	                FlexWindow f = new FlexWindow(messagehandler, component);
	                aa.setTestComponent(f);
	                as = (new AbstractAction[] { aa });
                }
            }
        }
        return as;
    }

    /**
     * Walks private fields of the component: m_mainPanel on the flex window, then
     * m_columnLabelPanel on that panel. The child at the given index is cast to an LWLabel, so
     * index 2 reads the text of the third child.
     */
    private String findColHeadingName(Component component, int index)
    {
        try
        { 
            Object flexWindow = component;
            //find mainPanel            
            Object mainPanel = ReflectionUtility.getFieldValue(flexWindow,
                    FILED_NAME_MAINPANEL);
            
            //find column label panel
            Container columnLabelPanel = ( Container )
                		ReflectionUtility.getFieldValue(mainPanel,
            					FILED_NAME_COLUMNLABELPANEL);
            //find column label
            LWLabel lwLabel = ( ( LWLabel ) ( oracle.ewt.lwAWT.LWComponent )columnLabelPanel.getComponent( index ) );
            
            String result = lwLabel.getText();
            return result;
        }
        catch (Exception e)
        {
        	// Any failure, such as a missing field, an index beyond the panel's children or a
        	// child that is not a label, is logged and yields an empty heading instead of stopping
        	// the recording.
        	m_logger.error(e.getMessage(), e);
            return "";
        }
    }   
    
    private static final String HANDLER_NAME = "oracle.apps.fnd.formsClient.FlexWindowMessenger";
    private static final String COMPONENT_NAME = "oracle.apps.fnd.flex.FlexWindow";
    /**
     * Name of the declared method that returns a segment's prompt text, called with the row as its
     * only int argument.
     */
    private static final String METHOD_NAME_GETSEGMENTPROMPTTEXT = "getSegmentPromptText";    
    private static final String FILED_NAME_MAINPANEL = "m_mainPanel";
    private static final String FILED_NAME_COLUMNLABELPANEL = "m_columnLabelPanel";
}
