package oracle.apps.fnd.util.graphics;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The ColorUtils contain algorithms to help derive colors on the fly.
 */
public class ColorUtils
{

 public static final String RCS_ID="$Header: ColorUtils.java 115.6 2002/11/24 03:48:47 devuser ship $";
 public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

 /**
  * Returns a greyed version of the color for a dimmed state. Saturation keeps 30% of its value,
  * and brightness above 0.5 is pulled halfway toward 0.5. For example, 0.9 becomes 0.7.
  */
 public static Color getDimmedColor(Color baseColor)
 {
   int r = baseColor.getRed();
   int b = baseColor.getBlue();
   int g = baseColor.getGreen();

   float[] hsb = new float[3];
   Color.RGBtoHSB(r,g,b, hsb);

   float intensity = getIntensity(baseColor);

   //
   // For dimming darker colors, reduce the saturation to remove the
   // hue of the color and just leave it grey.
   //
   hsb[1] *= .3f;

   //
   // If the color is lighter, reduce the brightness, ie, halve it
   //
   if ( hsb[2] > .5f )
     hsb[2] = .5f + (hsb[2]-.5f)*.5f;

   return Color.getHSBColor(hsb[0],hsb[1],hsb[2]);
 }

 /**
  * Like getDimmedColor but stronger. Saturation keeps 10%, brightness above 0.5 moves 70% toward
  * 0.5 (0.9 becomes 0.62), and brightness below 0.2 is lifted toward white (0.1 becomes 0.46).
  */
 public static Color getDisabledColor(Color baseColor)
 {
   int r = baseColor.getRed();
   int b = baseColor.getBlue();
   int g = baseColor.getGreen();

   float[] hsb = new float[3];
   Color.RGBtoHSB(r,g,b, hsb);

   float intensity = getIntensity(baseColor);

   //
   // For dimming darker colors, reduce the saturation to remove the
   // hue of the color and just leave it grey.
   //
   hsb[1] *= .1f;

   //
   // If the color is lighter, reduce the brightness; if it is very
   // dark, lighten it.
   //
   if ( hsb[2] > .5f )
     hsb[2] = .5f + (hsb[2]-.5f)*.3f;
   else if ( hsb[2] < .2f )
     hsb[2] = 1f - (1f-hsb[2])*.6f;

   return Color.getHSBColor(hsb[0],hsb[1],hsb[2]);
 }

 public static Color getHintedColor(Color baseColor)
 {
   int r = baseColor.getRed();
   int b = baseColor.getBlue();
   int g = baseColor.getGreen();

   float[] hsb = new float[3];
   Color.RGBtoHSB(r,g,b, hsb);

   float intensity = getIntensity(baseColor);

   float minIntensity = .3f;

   //
   // Reduce saturation to reduce distortion when output to a monitor
   //
   hsb[1] *= .5f;

   // Squares the brightness and maps it into the range 0.3 to 1, clamped at 1. For example,
   // brightness 0.5 gives 0.3 + 0.25 * 0.7 / 0.826, which is about 0.51.
   hsb[2] = Math.min(1.0f, minIntensity + (float)Math.pow(hsb[2], 2) * (1-minIntensity)/(float) Math.pow(0.9090908765792847, 2));

   Color computedColor = Color.getHSBColor(hsb[0],hsb[1],hsb[2]);

   // Colors whose base intensity is below 0.4 get a further 1.5x brightness boost, still capped at
   // 1.
   if (getIntensity(baseColor) < .4)
     hsb[2] = Math.min(1.0f, hsb[2]*1.5f);

   return Color.getHSBColor(hsb[0],hsb[1],hsb[2]);
 }

 /**
  * Applies the hint twice, so the highlight comes out lighter than a single hinted color.
  */
 public static Color getThreeDHighlightColor(Color color)
 {
   return getHintedColor(getHintedColor(color));
 }

 /**
  * Weighted luminance in the range 0 to 1. Pure white gives 1.0 and pure red gives 0.3.
  */
 public static float getIntensity(Color baseColor)
 {
   return (.3f*baseColor.getRed()+.588f*baseColor.getGreen()+.112f*baseColor.getBlue())/255.f;
 }

}
