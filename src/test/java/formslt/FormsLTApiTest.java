package formslt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import oracle.oats.scripting.modules.formsLT.api.ConnectMode;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsIOException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.FormsDataInputStream;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.FormsDispatcher;
import org.junit.jupiter.api.Test;

/** The forms load-test connection: byte counts of server replies and the socket handshake. */
class FormsLTApiTest {

  @Test
  void countsOnlyTheBytesReadFromAnUnencryptedReply() throws Exception {
    FormsDataInputStream in = new FormsDataInputStream(new ByteArrayInputStream(new byte[] { 1, 2, 3 }), 100);
    while (in.read() != -1) {
    }
    assertEquals(103, in.getBytesCount());
  }

  @Test
  void closesTheSocketWhenTheServerRefusesTheHandshake() throws Exception {
    ExecutorService pool = Executors.newSingleThreadExecutor();
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      Future<Integer> afterAnswer = pool.submit(() -> {
        try (Socket s = server.accept()) {
          s.setSoTimeout(5000);
          DataInputStream in = new DataInputStream(s.getInputStream());
          in.readInt();
          in.readInt();
          DataOutputStream out = new DataOutputStream(s.getOutputStream());
          out.writeInt(0x12345678);
          out.writeInt(0);
          out.flush();
          return in.read();
        }
      });
      assertThrows(FormsIOException.class, () -> new FormsDispatcher()
          .init(ConnectMode.Socket, "127.0.0.1", server.getLocalPort(), null, null, null, null, null));
      // the client gave up on the unknown answer and closed its end
      assertEquals(-1, afterAnswer.get(10, TimeUnit.SECONDS));
    } finally {
      pool.shutdownNow();
    }
  }
}
