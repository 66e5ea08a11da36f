// Stands in for com.sun.image.codec.jpeg.JPEGImageEncoder, the JPEG encoder interface of old JDKs (removed in JDK 7).
// Only the member the project calls; JPEGImageEncoderImpl beside it encodes through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder
{
  void encode(BufferedImage image) throws IOException;
}
