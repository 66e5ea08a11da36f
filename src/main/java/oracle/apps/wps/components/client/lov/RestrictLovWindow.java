/*
 * Shows a dialog where the user types a search string that narrows a list-of-values search before
 * it runs. The title and label text come from the message dictionary, loaded in the constructor
 * before the layout is built. Pressing OK hands the text to the RestrictInterface, hides this
 * window and asks the interface to show its results. Cancel hides the window and tells the
 * interface to close. setFindString can prefill the field, adding a trailing % wildcard.
 */
package oracle.apps.wps.components.client.lov;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Window to display when executing Lovs. Allows the user to reduce the
 * search criteria, perform the search then wait until the Lov is displayed.
 */
public class RestrictLovWindow extends LWWindow
{

    public final static String RCS_ID = "$Header: RestrictLovWindow.java 120.0 2005/05/24 17:46:53 appldev noship $";
    /**
     * These are static, so dictionary text loaded by any instance replaces the default for all
     * later instances.
     */
    protected static String WINDOW_TITLE = "Enter Filter Criteria for Reduction<u>";
    protected static String SEARCH = "Search String <u>";
    protected RestrictInterface restrictImpl;
    protected LWTextField textField;
    protected MessageDictionary dictionary;

    public RestrictLovWindow(LWWindow owner, RestrictInterface r, MessageDictionary dictionary)
    {
        super(WindowType.DIALOG, owner, false);
        restrictImpl = r;
        this.dictionary = dictionary;
        // Must run before setTitle and layoutComponents, which read WINDOW_TITLE and SEARCH.
        initMessageStrings();
        setTitle(WINDOW_TITLE);

        layoutComponents();
    }

    protected void layoutComponents()
    {
        // layout component
        LWContainer container = new LWContainer();
        container.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        LWButton findButton, cancelButton;
        LWComponent panel;

        // textField is first assigned here. The constructor calls this method, so setFindString
        // always has a field to fill.
        textField = new LWTextField(40);

        // The button labels are fixed English, unlike the title and search label.
        findButton = new LWButton("OK");
        findButton.setLeftmost(true);
        findButton.setDefault(true);

        findButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e)
                {
                    // The text is passed before hiding and showing, so the interface searches with
                    // the current entry.
                    restrictImpl.setFindString(textField.getText());
                    setVisible(false);
                    restrictImpl.show();
                }});

        cancelButton = new LWButton("Cancel");
        cancelButton.setRightmost(true);
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
                restrictImpl.windowClose();
            }
        });
        // first column
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridheight = 1;
        gc.gridwidth = 1;
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.EAST;
        gc.insets = new Insets(2, 2, 2, 2);
        container.add(new LWLabel(SEARCH), gc);

        // second column
        gc.gridx = 1;
        gc.gridwidth = 3;
        gc.anchor = GridBagConstraints.WEST;
        // Much larger than the label's 1.0, so most extra width goes to the field's columns.
        gc.weightx = 100;
        container.add(textField, gc);


        // panel
        gc.gridx = 1;
        gc.gridy = 1;
        gc.gridwidth = 1;
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.CENTER;
        gc.insets = new Insets(2, 1, 2, 1);
        panel = new LWComponent();
        container.add(panel, gc);

        // buttons
        gc.gridx = 2;
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 1.0;
        container.add(findButton, gc);
        gc.gridx = 3;
        gc.fill = GridBagConstraints.NONE;
        container.add(cancelButton, gc);

        setContent(container);
    }

    protected void initMessageStrings()
    {
        Vector messages = new Vector();
        messages.addElement( new Resource(
                                  "WPS",
                                  "FILTER_CRITERIA_REDUCTION"));
        messages.addElement(new Resource("WPS","SEARCH_STRING"));

        // load the resources
        ((FndMessageDictionary)dictionary).loadResources(messages);

        // get the message labels and save them
        WINDOW_TITLE = dictionary.getMessageText("WPS","FILTER_CRITERIA_REDUCTION");
        SEARCH = dictionary.getMessageText("WPS","SEARCH_STRING");
    }


    public void setFindString(String string)
    {
        // Null or empty input leaves the field as it was. Otherwise a % is appended unless the
        // string already ends with one, so ABC becomes ABC% while AB% stays AB%.
        if(string != null && string.length()!=0){
            if(string.charAt(string.length()-1)!='%')
                string = string + '%';
            textField.setText(string);
        }
    }
}
