// Stand-in for the script controller that drives the scripting agent
// (oracle.oats.jagent.scripting.EntryPoint -port N -jwg FILE). The real controller is a host
// program that is not in this repository; this one plays its side of the protocol as the agent's
// event classes define it: it listens on localhost:N, waits for AgentReadyEvent, sends a
// StartScriptEvent with the run options given after "--" and the connection parameters of the
// networked Derby result store it starts for the session (results/Session<N> in the working folder,
// on a free port; stopped when the agent is done), sends StopEvent, PauseEvent,
// ResumeEvent or AbortEvent when "stop", "pause", "resume" or "abort" is typed on standard input,
// and prints every event the agent sends until FinishedEvent or the agent disconnects.
package standin.controller;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jagent.scripting.messages.events.AbortEvent;
import oracle.oats.jagent.scripting.messages.events.AgentReadyEvent;
import oracle.oats.jagent.scripting.messages.events.FinishedEvent;
import oracle.oats.jagent.scripting.messages.events.PauseEvent;
import oracle.oats.jagent.scripting.messages.events.ResumeEvent;
import oracle.oats.jagent.scripting.messages.events.StartScriptEvent;
import oracle.oats.jagent.scripting.messages.events.StopEvent;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.scripting.models.ChangeListenerAdapter;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.stores.database.ResultOverviewStore;

public class ScriptingControllerStandIn {

	private final ServerSocket server;
	private ObjectOutputStream out;

	public ScriptingControllerStandIn(int port) throws IOException {
		server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Usage: -port N [-- run options such as -iterations 1] */
	public static void main(String[] args) throws Exception {
		if (args.length < 2 || !args[0].equalsIgnoreCase("-port")) {
			System.out.println("Usage: ScriptingControllerStandIn -port N [-- run options]");
			return;
		}
		int dash = Arrays.asList(args).indexOf("--");
		String[] runArgs = dash < 0 ? new String[0] : Arrays.copyOfRange(args, dash + 1, args.length);
		ScriptingControllerStandIn controller = new ScriptingControllerStandIn(Integer.parseInt(args[1]));
		System.out.println("Controller listening on localhost:" + controller.getPort());
		controller.serve(RunOptions.constructFromCmdLineArgs(runArgs));
	}

	/** Serves one agent until it finishes or disconnects. */
	public void serve(RunOptions runOptions) throws Exception {
		Socket socket = server.accept();
		ResultModel session = null;
		try {
			out = new ObjectOutputStream(socket.getOutputStream());
			out.flush();
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			startCommandReader();
			while (true) {
				Object msg;
				try {
					msg = in.readObject();
				} catch (EOFException e) {
					System.out.println("Agent disconnected");
					break;
				}
				System.out.println("Received: " + msg);
				if (msg instanceof AgentReadyEvent) {
					session = startResultStore(runOptions);
					send(new StartScriptEvent(runOptions));
				}
				if (msg instanceof FinishedEvent) {
					FinishedEvent f = (FinishedEvent) msg;
					System.out.println("Finished: " + f.getReason() + (f.getException() == null ? "" : " " + f.getException()));
					break;
				}
			}
		} finally {
			socket.close();
			server.close();
			if (session != null)
				session.destroy();
		}
	}

	/**
	 * Starts the session's networked result store (which also writes the session key to its
	 * overview.properties), puts its connection parameters in the run options and gives the
	 * controller's view of the session, whose destroy closes the store.
	 */
	private static ResultModel startResultStore(RunOptions runOptions) throws Exception {
		int n = 1;
		while (new File("results", "Session" + n).exists())
			n++;
		File session = new File("results", "Session" + n).getAbsoluteFile();
		session.mkdirs();
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		ResultOverviewStore store = ResultOverviewStore.newSharedNetworkStore(session, "localhost", port);
		runOptions.setResultStoreConnectionParameters(session.getName(), port, session, store.getSessionGuid());
		System.out.println("Result store " + session + " on localhost:" + port);
		return new ResultModel(store, new ChangeListenerAdapter(), session.getName(), session.getName());
	}

	private synchronized void send(IEventMessage msg) throws IOException {
		System.out.println("Sending: " + msg);
		out.writeObject(msg);
		out.flush();
	}

	/** Sends the events typed on standard input (stop, pause, resume, abort). */
	private void startCommandReader() {
		Thread t = new Thread("stand-in controller commands") {
			public void run() {
				BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
				try {
					for (String line; (line = r.readLine()) != null;) {
						line = line.trim();
						if (line.equalsIgnoreCase("stop"))
							send(new StopEvent());
						else if (line.equalsIgnoreCase("pause"))
							send(new PauseEvent("paused by the controller"));
						else if (line.equalsIgnoreCase("resume"))
							send(new ResumeEvent());
						else if (line.equalsIgnoreCase("abort"))
							send(new AbortEvent());
					}
				} catch (IOException e) {
					// the agent has gone
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}
