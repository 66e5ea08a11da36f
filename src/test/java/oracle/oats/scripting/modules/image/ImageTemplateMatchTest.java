package oracle.oats.scripting.modules.image;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opencv.core.Core;

import oracle.oats.scripting.modules.image.common.api.ImageFolderManager;
import oracle.oats.scripting.modules.image.common.api.lib3rdwrapper.OpencvLib;

/**
 * Finding a target image in a screenshot. The program's loader finds the natives that the OpenCV
 * artifact carries under the name it asks for, on the java.library.path that the build gives.
 */
class ImageTemplateMatchTest {

	static BufferedImage image(int w, int h) {
		return new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
	}

	@Test
	void findsTheTargetWhereItIsDrawn() {
		BufferedImage screen = image(200, 120);
		Graphics2D g = screen.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 200, 120);
		g.setColor(Color.RED);
		g.fillOval(70, 40, 30, 20);
		g.setColor(Color.BLUE);
		g.drawLine(70, 40, 100, 60);
		g.dispose();
		BufferedImage target = image(40, 30);
		Graphics2D t = target.createGraphics();
		t.drawImage(screen.getSubimage(65, 35, 40, 30), 0, 0, null);
		t.dispose();

		Core.MinMaxLocResult match = OpencvLib.findImageFromImage(target, screen);
		assertEquals(65, (int) match.maxLoc.x);
		assertEquals(35, (int) match.maxLoc.y);
		assertTrue(match.maxVal > 0.99, "similarity " + match.maxVal);
	}

	@Test
	void aTargetFileNoReaderKnowsFailsAsAnIOException(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("notes.png"), "not a picture".getBytes(StandardCharsets.UTF_8));
		ImageFolderManager folder = new ImageFolderManager(dir.toFile());
		assertThrows(IOException.class, () -> folder.getTYPE_3BYTE_BGRBufferedImageFromFile("notes.png"));
	}
}
