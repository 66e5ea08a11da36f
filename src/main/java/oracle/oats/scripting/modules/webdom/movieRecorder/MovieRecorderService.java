package oracle.oats.scripting.modules.webdom.movieRecorder;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.io.File;

import javax.imageio.ImageIO;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;

import org.apache.log4j.Logger;

/**
 * Records the screen while a web script plays back (setting web.RECORD_MOVIE): one frame a
 * second, as numbered JPEG images in the folder "movie" of the working folder, until the virtual
 * user is told to stop.
 */
public class MovieRecorderService {

	private static final Logger m_logger = Logger.getLogger(MovieRecorderService.class);

	private final IteratingVUser m_vu;

	public MovieRecorderService(IteratingVUser vu) {
		m_vu = vu;
	}

	/** Starts recording on a background thread; with no screen, nothing is recorded. */
	public void initializeService() {
		if (GraphicsEnvironment.isHeadless()) {
			m_logger.warn("No screen: the movie is not recorded.");
			return;
		}
		Thread recorder = new Thread("MovieRecorder") {
			public void run() {
				try {
					Robot robot = new Robot();
					File folder = new File("movie");
					folder.mkdirs();
					Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
					for (int frame = 0; !m_vu.shouldStopImmediately(); frame++) {
						ImageIO.write(robot.createScreenCapture(screen), "jpg",
								new File(folder, String.format("frame%06d.jpg", frame)));
						Thread.sleep(1000);
					}
				} catch (Exception e) {
					m_logger.error("Movie recording stopped.", e);
				}
			}
		};
		recorder.setDaemon(true);
		recorder.start();
	}
}
