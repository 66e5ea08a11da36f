// Stands in for oracle.graphics.vgs.ui.Device, a class of the graphics runtime that the forms client runtime brings
// (outside code, not rebuilt here). Only the members the project calls.
package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;

/** Where drawn graphics go: the tables their colours, fonts, images and symbols refer to, and the drawing area. */
public interface Device
{
  Color getColorEntry(int index);

  Font getFontEntry(int index);

  Image getImageEntry(int index);

  char[] getSymbolEntry(int index);

  /** 1 left to right, 2 right to left. */
  byte getDeviceDirection();

  Point getDeviceSize();

  Point getOrigin();
}
