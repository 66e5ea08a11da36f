package oracle.oats.scripting.modules.applet2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The applet helper starts as the JVM starts an assistive technology (Initiator), waits for the
 * first window, hooks its listeners and registers with the local helper service, played here by
 * a socket on this machine. The JVM under test gets its own virtual screen (xvfb-run).
 */
class Applet2HelperStartTest {

	@TempDir
	Path home;

	/** The program whose JVM the helper joins: one window with a button. */
	public static class Target {
		public static void main(String[] args) throws Exception {
			SwingUtilities.invokeAndWait(() -> {
				JFrame frame = new JFrame("Target");
				frame.getContentPane().add(new JButton("Press"));
				frame.pack();
				frame.setVisible(true);
			});
			Thread.sleep(60000);
		}
	}

	@Test
	void registersWithTheHelperServiceOnceTheFirstWindowShows() throws Exception {
		Assumptions.assumeTrue(new File("/usr/bin/xvfb-run").canExecute(), "xvfb-run is not installed");
		try (ServerSocket service = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			Path options = home.resolve("osworkspace/appletModuleOptions.properties");
			Files.createDirectories(options.getParent());
			Files.write(options, ("oracle.oats.modules.applet.HELPER_SERVICE_PORT=" + service.getLocalPort()
					+ "\noracle.oats.modules.applet.BrowserID=b-7\n").getBytes(StandardCharsets.UTF_8));
			List<String> cmd = new ArrayList<String>();
			cmd.add("/usr/bin/xvfb-run");
			cmd.add("-a");
			cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
			cmd.add("--add-exports=java.desktop/sun.awt=ALL-UNNAMED");
			cmd.add("--add-opens=java.desktop/java.awt=ALL-UNNAMED");
			cmd.add("-Duser.home=" + home);
			cmd.add("-Djavax.accessibility.assistive_technologies=oracle.oats.scripting.modules.applet2.helper.observer.Initiator");
			cmd.add("-cp");
			cmd.add(System.getProperty("java.class.path"));
			cmd.add(Target.class.getName());
			Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(home.resolve("out.txt").toFile()).start();
			try {
				service.setSoTimeout(60000);
				try (Socket helper = service.accept()) {
					helper.setSoTimeout(30000);
					InputStream in = helper.getInputStream();
					StringBuilder sb = new StringBuilder();
					int c;
					while (sb.indexOf("/>") < 0 && (c = in.read()) >= 0)
						sb.append((char) c);
					assertTrue(sb.toString().startsWith("<Message name=\"RegisterHelper\" browserId=\"b-7\""), sb.toString());
				}
				String out = new String(Files.readAllBytes(home.resolve("out.txt")), StandardCharsets.UTF_8);
				assertTrue(out.contains("AppletHelper. Observer started"), out);
			} finally {
				// the program and its screen are children of xvfb-run
				p.descendants().forEach(ProcessHandle::destroy);
				p.destroy();
				p.waitFor(10, TimeUnit.SECONDS);
			}
		}
	}
}
