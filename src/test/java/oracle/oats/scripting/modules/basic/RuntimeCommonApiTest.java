package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.oats.scripting.modules.basic.common.api.assets.management.AssetsLockManager;
import oracle.oats.scripting.modules.basic.common.api.helperService.HelperServiceConnector;
import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;
import oracle.oats.scripting.modules.basic.common.api.net.exception.PortManagementException;

/** The basic common API (basic.common.api) on this machine: reserve free ports, lock and unlock a shared asset. */
class RuntimeCommonApiTest {

  /** Ends the reservation and exclusion timers at once (an interrupt releases), so the test JVM can exit. */
  @AfterAll
  static void endPortTimers() {
    for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
      for (StackTraceElement f : e.getValue()) {
        if (f.getClassName().startsWith(PortManagementUtilities.class.getName())) {
          e.getKey().interrupt();
          break;
        }
      }
    }
  }

  @Test
  void reservesAFreeLocalPortAndHandsItOver() throws Exception {
    int min;
    try (ServerSocket probe = new ServerSocket(0)) {
      min = probe.getLocalPort();
    }
    PortManagementUtilities.setPortRange(min, min + 30);
    int port = PortManagementUtilities.findAndReserveLocalOnlyPort();
    assertTrue(port >= min && port <= min + 30);
    // held by the reservation: nobody else can bind it
    assertThrows(IOException.class, () -> new ServerSocket(port, 0, InetAddress.getByName("localhost")).close());
    // the next search skips it
    int other = PortManagementUtilities.findAndReserveLocalOnlyPort();
    assertNotEquals(port, other);
    try (ServerSocket ss = PortManagementUtilities.openLocalOnlyServerSocket(port)) {
      assertEquals(port, ss.getLocalPort());
    }
    PortManagementUtilities.releaseLocalPort(other);
    // a released port is excluded from the next searches for a while
    assertNotEquals(other, PortManagementUtilities.findAndReserveLocalOnlyPort());
  }

  @Test
  void rejectsAWrongPortRange() {
    assertThrows(PortManagementException.class, () -> PortManagementUtilities.setPortRange(9000, 8000));
    assertThrows(PortManagementException.class, () -> PortManagementUtilities.setPortRange(0, 8000));
  }

  @Test
  void locksCountsAndUnlocksAnAsset(@TempDir Path dir) throws Exception {
    AssetsLockManager locks = AssetsLockManager.getInstance();
    String scripts = dir.toString();
    File lockFile = new File(scripts, "asset1.lck");

    assertTrue(locks.registerAssetUsing(scripts, "asset1"));
    assertTrue(lockFile.exists());
    // a second registration by the same process only counts
    assertFalse(locks.registerAssetUsing(scripts, "asset1"));
    assertEquals(1, locks.updateAssetVersion(scripts + File.separator + "asset1"));
    assertEquals(2, locks.updateAssetVersion(scripts + File.separator + "asset1"));
    assertEquals(2, locks.readAssetVersion(scripts + File.separator + "asset1"));

    locks.registerCopyingScriptName(scripts, "asset1", "asset1Copy");
    assertTrue(locks.isCopyingScriptNameUsed(scripts, "asset1", "asset1Copy"));
    locks.unRegisterCopyingScriptName(scripts, "asset1", "asset1Copy");
    assertFalse(locks.isCopyingScriptNameUsed(scripts, "asset1", "asset1Copy"));

    locks.unregisterAssetUsing(scripts, "asset1");
    assertTrue(lockFile.exists(), "still held once");
    locks.unregisterAssetUsing(scripts, "asset1");
    assertFalse(lockFile.exists(), "released and removed");
    assertEquals(0, locks.queryAssetUsing(scripts, "asset1", false).length);
  }

  @Test
  void locksAndUnlocksAnAssetGivenByARelativePath(@TempDir Path dir) throws Exception {
    AssetsLockManager locks = AssetsLockManager.getInstance();
    String scripts = Paths.get("").toAbsolutePath().relativize(dir).toString();
    assertTrue(locks.registerAssetUsing(scripts, "asset1"));
    assertFalse(locks.registerAssetUsing(scripts, "asset1"));
    locks.unregisterAssetUsing(scripts, "asset1");
    locks.unregisterAssetUsing(scripts, "asset1");
    assertFalse(new File(scripts, "asset1.lck").exists(), "released and removed");
  }

  @Test
  void aSettingQueryEndsWhenTheHelperServiceDoesNotAnswer() throws Exception {
    int port = HelperServiceConnector.DEFAULT_SERVICE_PORT;
    try (ServerSocket service = new ServerSocket(0, 0, InetAddress.getByName("localhost"))) {
      HelperServiceConnector.DEFAULT_SERVICE_PORT = service.getLocalPort();
      HelperServiceConnector helper = HelperServiceConnector.getConnection();
      try (Socket peer = service.accept()) {
        assertNull(assertTimeoutPreemptively(Duration.ofSeconds(20), () -> helper.querySetting("basic", "key")));
      }
    } finally {
      HelperServiceConnector.DEFAULT_SERVICE_PORT = port;
    }
  }
}
