/*
 * Slider subtype that adds only a version-header string constant.
 */
package oracle.apps.wps.gantt.client.events;

import oracle.ewt.slider.Slider;

public class ScaleSlider extends Slider
{
     public static final String RCS_ID = 
        "$Header: ScaleSlider.java 120.0 2005/05/24 17:48:16 rcsuser noship $";
}
