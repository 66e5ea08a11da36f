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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;
import oracle.oats.scripting.modules.applet2.common.api.event.CommunicationLayerReadyEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The applet helper starts as the JVM starts an assistive technology (Initiator), waits for the
 * first window, hooks its listeners and registers with the local helper service, played here by
 * a socket on this machine; told the script's port, it connects there and says it is ready. The
 * JVM under test gets its own virtual screen (xvfb-run).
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
					// the service then tells the helper where the script listens
					try (ServerSocket script = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
						script.setSoTimeout(30000);
						helper.getOutputStream().write(("<Message name=\"StartConnection\" port=\"" + script.getLocalPort() + "\" />\r\n")
								.getBytes(StandardCharsets.UTF_8));
						helper.getOutputStream().flush();
						try (Socket link = script.accept()) {
							BlockingQueue<IEventMessage> events = new LinkedBlockingQueue<IEventMessage>();
							// the script side's handler hears of a ready helper through its hook
							SocketMessageHandler handler = new SocketMessageHandler(link) {
								@Override
								protected void serverSideOnHelperReady(IEventMessage msg, SocketMessageHandler h) {
									events.add(msg);
								}
							};
							handler.setDaemon(true); // its threads loop on; they must not hold the JVM
							handler.start();
							IEventMessage ready = events.poll(30, TimeUnit.SECONDS);
							handler.setStop();
							assertTrue(ready instanceof CommunicationLayerReadyEvent, String.valueOf(ready));
							assertEquals("b-7", ((CommunicationLayerReadyEvent) ready).getBrowserID());
						}
					}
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
