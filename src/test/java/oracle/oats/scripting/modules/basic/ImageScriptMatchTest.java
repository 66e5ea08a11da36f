package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A script shows a picture on the screen and finds a part of it there through the image service,
 * with the OpenCV natives that the program's start provides.
 */
class ImageScriptMatchTest {

	@TempDir
	Path dir;

	@Test
	void findsAPartOfAPictureOnTheScreen() throws Exception {
		assumeFalse(java.awt.GraphicsEnvironment.isHeadless(), "the image service searches the screen");
		BufferedImage screen = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = screen.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 300, 200);
		g.setColor(Color.RED);
		g.fillOval(60, 50, 50, 30);
		g.setColor(Color.BLUE);
		g.drawLine(60, 50, 110, 80);
		g.setColor(Color.GREEN);
		g.fillRect(200, 120, 40, 40);
		g.dispose();
		ImageIO.write(screen, "png", dir.resolve("screen.png").toFile());
		ImageIO.write(screen.getSubimage(50, 40, 70, 50), "png", dir.resolve("target.png").toFile());

		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/scriptsvc/ImageScript.java.txt", "image");
		String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath());
		assertTrue(out.contains("Agent Finished, exiting."), out);
		String report = RuntimeScriptRunTest.report(dir);
		// the picture is shown at 150,100: the part at 50,40 of it, 70 by 50, is at 200,140 .. 270,190
		assertTrue(report.contains("image at 200,140 270,190"), report + out);
	}
}
