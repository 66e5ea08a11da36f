// Stands in for sun.awt.image.codec.JPEGImageEncoderImpl, the JPEG encoder of old JDKs (removed in JDK 7), which the
// project loads by name. Encodes through javax.imageio.
package sun.awt.image.codec;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import com.sun.image.codec.jpeg.JPEGImageEncoder;

public class JPEGImageEncoderImpl implements JPEGImageEncoder
{
  private final OutputStream out;

  public JPEGImageEncoderImpl(OutputStream out)
  {
    this.out = out;
  }

  public void encode(BufferedImage image) throws IOException
  {
    if (!ImageIO.write(image, "jpg", out))
      throw new IOException("no JPEG writer");
  }
}
