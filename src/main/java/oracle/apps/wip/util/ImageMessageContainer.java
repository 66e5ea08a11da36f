/*
 * Lays out an image and a text label side by side in one GridBagLayout row. The image sits in
 * column 0, pushed to the right, and the label sits in column 1, pushed to the left. As a result
 * the two meet near the middle with a 5-pixel gap between them.
 */
package oracle.apps.wip.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

/**
  * This container shows an image to the left of a text message.
  * The underlying layout manager is a GridBagLayout
  */
public class ImageMessageContainer extends LWContainer
{


    public ImageMessageContainer(String text, Image icon)
	{
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        // The EAST anchor together with equal weightx in both columns splits spare width evenly.
        // That pushes the image against the shared boundary.
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // This gives the 5-pixel gap between the image and the text.
        gbc.insets.right = 5;
        ImageCanvas ic = new ImageCanvas(icon);
        add(ic, gbc);

        // The same constraints object is reused for the label. Every field the image changed is
        // set again here.
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // The inset is reset so the label does not inherit the image's 5-pixel right margin.
        gbc.insets.right = 0;
        add(new LWLabel(text), gbc);
	}

    // -------------------------------------------------------------------
    // RCS Id                                 
    // -------------------------------------------------------------------
    public static final String RCS_ID =
    "$Header: ImageMessageContainer.java 120.0 2005/05/25 08:45:28 appldev noship $";

}
