/*
 * Coordinates shared use of an asset across processes through a companion "<asset>.lck" file. The
 * file starts with LOCK_CAPACITY copies of a placeholder, one per slot. A user claims a slot by
 * holding an exclusive FileLock on that placeholder's bytes through a channel kept open, and
 * records "user@ip" under a "User<slot>" property in the properties text after the placeholders,
 * where a version counter and copying-script names are also stored. Queries find occupied slots by
 * reading each placeholder and treating a failed read as held. Within the JVM the static maps keep
 * one open channel and a reference count per lowercased lock path, so repeated registrations share
 * one slot and only the last unregister releases it and deletes the file.
 */
package oracle.oats.scripting.modules.basic.common.api.assets.management;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import oracle.oats.scripting.modules.basic.common.api.assets.exception.AssetLockException;
import oracle.oats.scripting.modules.basic.common.api.util.PropertySerializer;

import org.apache.log4j.Logger;

public class AssetsLockManager {
    private static Logger g_logger = Logger.getLogger(AssetsLockManager.class.getName());

    /**
     * Number of slots in each lock file; properties start at offset placeholder length times this
     * value.
     */
    public static final int LOCK_CAPACITY = 5;
    /**
     * Upper bound on how many bytes of a lock file are read; bytes beyond it are ignored when
     * loading properties.
     */
    private static final int LOCK_FILE_MAX_LENGTH = 1024 * 1024;
    private static final String USER_INFO_PREFIX = "User";
    private static final String ASSET_VERSION_PREFIX = "Version";
    private static final String LOCK_FILE_NAME_SUFFIX = ".lck";
    /**
     * Loopback literals skipped when picking the address recorded for this user; the IPv4 one is
     * also the fallback.
     */
    private static final String DEFAULT_IPv4_ADDRESS = "127.0.0.1";
    private static final String DEFAULT_IPv6_ADDRESS = "0:0:0:0:0:0:0:1";
    /**
     * Written once per slot; its length is the size of each slot's lockable byte range.
     */
    private static final byte[] LOCK_FILE_CONTENT_PREFIX = "$".getBytes();

    private static AssetsLockManager g_instance;
    /**
     * Open channel per lowercased absolute lock path; it holds this JVM's FileLock on a slot, and
     * closing it releases that lock.
     */
    private static final HashMap<String, FileChannel> g_locksInstances = new HashMap<String, FileChannel>();
    /**
     * Per lock path, how many registrations in this JVM share the channel above.
     */
    private static final HashMap<String, Integer> g_locksCounts = new HashMap<String, Integer>();

    private AssetsLockManager() {
        // singleton
    }

    public static synchronized AssetsLockManager getInstance() {
        if (g_instance == null)
            g_instance = new AssetsLockManager();
        return g_instance;
    }

    private static String getCurrentUserName() {
        String userName = System.getProperty("user.name");

        return userName;
    }

    /**
     * Returns the first address, IPv4 or IPv6 in interface enumeration order, that is not the
     * matching loopback literal; if none is found or enumeration throws SocketException, it
     * returns 127.0.0.1.
     */
    private static String getIPAddress() {
        try {
            final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                final NetworkInterface netInterf = interfaces.nextElement();
                final Enumeration<InetAddress> inetAddresses = netInterf.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    final InetAddress addr = inetAddresses.nextElement();
                    if (addr instanceof Inet4Address && !addr.getHostAddress().equals(DEFAULT_IPv4_ADDRESS))
                        return addr.getHostAddress();
                    if (addr instanceof Inet6Address && !addr.getHostAddress().equals(DEFAULT_IPv6_ADDRESS))
                        return addr.getHostAddress();
                }
            }
        } catch (SocketException ignored) {}

        return DEFAULT_IPv4_ADDRESS;
    }

    private static synchronized FileChannel getFileChannel(String key) {
        // Lowercasing makes lookups case-insensitive, matching how putFileChannel and
        // removeFileChannel store keys.
        key = key.toLowerCase();
        return g_locksInstances.get(key);
    }

    /**
     * Decrements the count and, when it reaches zero while a channel is held, closes the channel,
     * clears both map entries, deletes the lock file and returns true. For example, a count of 2
     * becomes 1 and returns false, and the next call releases the slot.
     */
    private static synchronized boolean removeFileChannel(String key) {
        // Built before lowercasing, so the file that is deleted uses the path's original case.
        File lockFile = new File(key);
        key = key.toLowerCase();
        int lockCount = 0;
        if (g_locksCounts.containsKey(key)) {
            lockCount = g_locksCounts.get(key) - 1;
        }

        if (lockCount <= 0 && g_locksInstances.containsKey(key)) {
            try {
                g_locksInstances.get(key).close();
            } catch (IOException ignored) {}
            g_locksInstances.remove(key);
            g_locksCounts.remove(key);

            // lock file is useless at this point and get the chance to be deleted
            deleteLockFile(lockFile);
            return true;
        }

        // Reached while other registrations remain, or when nothing was registered; in that case a
        // count of zero is stored.
        g_locksCounts.put(key, lockCount);
        return false;
    }

    private static synchronized void deleteLockFile(File lockFile) {
        if (lockFile.exists())
            try {
                lockFile.delete();
            } catch (Exception ignored) {}
    }

    /**
     * An existing channel is never replaced, so the null passed by registerAssetUsing only raises
     * the count; two registrations give count 2 that share the first channel.
     */
    private static synchronized void putFileChannel(String key, FileChannel fch) {
        key = key.toLowerCase();
        int lockCount = 0;
        if (g_locksCounts.containsKey(key)) {
            lockCount = g_locksCounts.get(key);
        }

        if (!g_locksInstances.containsKey(key)) {
            g_locksInstances.put(key, fch);
        }
        g_locksCounts.put(key, lockCount + 1);
    }

    /**
     * Writes only the placeholder area of a new lock file; properties are added later by
     * savePropertiesToLockFile. Open failures and write failures map to different error codes.
     */
    private static void createAndInitializeLockFile(File lockFile) throws AssetLockException {
        FileChannel outCh = null;
        try {
            lockFile.createNewFile();
            outCh = new FileOutputStream(lockFile).getChannel();
            // reserve one placeholder per lock position at the start of the file
            for (int i = 0; i < LOCK_CAPACITY; i++) {
                outCh.write(ByteBuffer.wrap(LOCK_FILE_CONTENT_PREFIX));
            }
        } catch (FileNotFoundException e) {
            throw AssetLockException.createFailedToOpenLockException(lockFile.getAbsolutePath(), e);
        } catch (IOException e) {
            throw AssetLockException.createFailedToWriteUserInfoException(lockFile.getAbsolutePath(), e);
        } finally {
            if (outCh != null) {
                try {
                    outCh.close();
                } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Reads from just past the placeholder area up to the size cap and parses the result as
     * properties. If the placeholder area is 5 bytes, a 25-byte file yields 20 parsed bytes, and a
     * file no longer than 5 bytes yields empty properties. I/O errors are swallowed, so callers
     * get empty or partial properties rather than an exception.
     */
    private static Properties loadPropertiesFromLockFile(File lockFile) {
        Properties properties = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(lockFile);
            FileChannel ifc = fis.getChannel();
            long fileSize = ifc.size() < LOCK_FILE_MAX_LENGTH ? ifc.size() : LOCK_FILE_MAX_LENGTH;
            fileSize -= LOCK_FILE_CONTENT_PREFIX.length * LOCK_CAPACITY;

            ByteBuffer byteBuffered = ByteBuffer.allocate(fileSize >= 0 ? (int) fileSize : 0);
            // The positional read leaves the channel's own position unchanged.
            ifc.read(byteBuffered, LOCK_FILE_CONTENT_PREFIX.length * LOCK_CAPACITY);
            properties.load(new ByteArrayInputStream(byteBuffered.array()));
        } catch (FileNotFoundException ignored) {} catch (IOException e) {} finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {}
            }
        }

        return properties;
    }

    /**
     * Serializes the properties to memory first, then writes them after the placeholder area. If
     * this JVM holds a registered channel for the file, that channel is used, and it was opened
     * read-write in registerLockInfo; otherwise a new output stream is opened. I/O failures are
     * swallowed, so the caller cannot tell whether the save succeeded.
     */
    private static void savePropertiesToLockFile(File lockFile, Properties properties) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileOutputStream fos = null;
        try {
            PropertySerializer.store(properties, baos, "UTF-8", null, false);
            FileChannel channel = getFileChannel(lockFile.getAbsolutePath());
            if (channel != null) {
                // Written at a fixed offset, then the file is cut at the end of the new content.
                channel.write(ByteBuffer.wrap(baos.toByteArray()), LOCK_FILE_CONTENT_PREFIX.length * LOCK_CAPACITY);
                channel.truncate(LOCK_FILE_CONTENT_PREFIX.length * LOCK_CAPACITY + baos.size());
            } else {
                fos = new FileOutputStream(lockFile);
                fos.getChannel().write(ByteBuffer.wrap(baos.toByteArray()),
                        LOCK_FILE_CONTENT_PREFIX.length * LOCK_CAPACITY);
                fos.flush();
            }
        } catch (IOException ignored) {} finally {
            try {
                baos.close();
            } catch (IOException ignored) {}
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {}
            }
        }
    }

    private static void updateUserInfoByIndex(File lockFile, int position, Properties userInfos, String userInfo) {
        try {
            if (!lockFile.exists()) {
                lockFile.createNewFile();
            }
            userInfos.put(new StringBuilder(USER_INFO_PREFIX).append(String.valueOf(position)).toString(), userInfo);
            savePropertiesToLockFile(lockFile, userInfos);
        } catch (IOException ignored) {}
    }

    /**
     * Returns one entry per slot: null where the placeholder could be read, otherwise that slot's
     * User<slot> value from contents, which is itself null if none was saved. A missing lock file
     * is created first. Only failing to open the file raises an AssetLockException, because
     * per-slot read errors are the occupancy signal.
     */
    private static String[] queryAssetUsingInformation(File lockFile, Properties contents) throws AssetLockException {
        if (!lockFile.exists()) {
            createAndInitializeLockFile(lockFile);
        }

        String[] informations = new String[LOCK_CAPACITY];
        FileChannel inCh = null;
        int curPos = 0;
        try {
            inCh = new FileInputStream(lockFile).getChannel();
            ByteBuffer byteBuff = ByteBuffer.allocate(LOCK_FILE_CONTENT_PREFIX.length);
            // read the placeholder of each position; a position locked by
            // another process makes the read fail with an IOException
            for (; curPos < LOCK_CAPACITY; curPos++) {
                int startPos = curPos * LOCK_FILE_CONTENT_PREFIX.length;
                try {
                    inCh.position(startPos);
                    // The buffer is reused across slots, so it is rewound to give each read room
                    // for the placeholder.
                    byteBuff.rewind();
                    inCh.read(byteBuff);
                    informations[curPos] = null;
                } catch (IOException e) {
                    informations[curPos] = contents.getProperty(new StringBuilder(USER_INFO_PREFIX).append(
                            String.valueOf(curPos)).toString());
                }
            }
            return informations;
        } catch (FileNotFoundException e) {
            throw AssetLockException.createFailedToOpenLockException(lockFile.getAbsolutePath(), e);
        } finally {
            if (inCh != null) {
                try {
                    inCh.close();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Increments the Version property and saves it, so Version=4 becomes 5 and a file without it
     * yields 1. A non-numeric stored value makes Long.valueOf throw NumberFormatException.
     */
    public long updateAssetVersion(String assetFullPath) {
        String infoFilePath = new StringBuilder(String.valueOf(assetFullPath)).append(LOCK_FILE_NAME_SUFFIX).toString();
        File infoFile = new File(infoFilePath);
        Properties userInfos = loadPropertiesFromLockFile(infoFile);
        long newVersion = Long.valueOf(userInfos.getProperty(ASSET_VERSION_PREFIX, "0")) + 1;
        if (newVersion > Long.MAX_VALUE) {
            newVersion = 0;
        }
        userInfos.put(ASSET_VERSION_PREFIX, newVersion);
        savePropertiesToLockFile(infoFile, userInfos);

        return newVersion;
    }

    /**
     * Returns 0 when the file or the Version property is absent, because loading a missing file
     * gives empty properties.
     */
    public long readAssetVersion(String assetFullPath) {
        String lockInfoPath = new StringBuilder(String.valueOf(assetFullPath)).append(LOCK_FILE_NAME_SUFFIX).toString();
        Properties userInfos = loadPropertiesFromLockFile(new File(lockInfoPath));

        return Long.valueOf(userInfos.getProperty(ASSET_VERSION_PREFIX, "0"));
    }

    /**
     * The copying name is used as a property key in the lock file, and any value counts as used; a
     * missing lock file means unused.
     */
    public boolean isCopyingScriptNameUsed(String scriptPath, String scriptName, String copyingScriptName) {
        String assetPath = new StringBuilder(String.valueOf(scriptPath)).append(File.separator).append(scriptName).toString();
        File lockFile = new File(new StringBuilder(String.valueOf(assetPath)).append(LOCK_FILE_NAME_SUFFIX).toString());
        if (!lockFile.exists()) {
            return false;
        } else {
            Properties contents = loadPropertiesFromLockFile(lockFile);
            if (contents.getProperty(copyingScriptName) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds the copying name as a key with the value true; does nothing when the asset has no lock
     * file.
     */
    public void registerCopyingScriptName(String scriptPath, String scriptName, String copyingScriptName) {
        String assetPath = new StringBuilder(String.valueOf(scriptPath)).append(File.separator).append(scriptName)
                .toString();
        File lockFile = new File(new StringBuilder(String.valueOf(assetPath)).append(LOCK_FILE_NAME_SUFFIX).toString());

        if (lockFile.exists()) {
            Properties contents = loadPropertiesFromLockFile(lockFile);
            contents.put(copyingScriptName, true);
            savePropertiesToLockFile(lockFile, contents);
        }
    }

    /**
     * Removes that key and rewrites the properties; does nothing when the asset has no lock file.
     */
    public void unRegisterCopyingScriptName(String scriptPath, String scriptName, String copyingScriptName) {
        String assetPath = new StringBuilder(String.valueOf(scriptPath)).append(File.separator).append(scriptName)
                .toString();
        File lockFile = new File(new StringBuilder(String.valueOf(assetPath)).append(LOCK_FILE_NAME_SUFFIX).toString());
        if (lockFile.exists()) {
            Properties contents = loadPropertiesFromLockFile(lockFile);
            contents.remove(copyingScriptName);
            savePropertiesToLockFile(lockFile, contents);
        }
    }

    /**
     * Joins directory and name with the platform separator; the lock file is that path plus
     * ".lck".
     */
    public boolean registerAssetUsing(String scriptPath, String scriptName) throws AssetLockException {
        String assetPath = new StringBuilder(String.valueOf(scriptPath)).append(File.separator).append(scriptName)
                .toString();
        return registerAssetUsing(assetPath);
    }

    /**
     * Returns false without touching the file when this JVM already holds a slot for the path,
     * raising only the shared count, so each such call needs a matching unregister. Otherwise it
     * claims a slot recorded as user@ip and returns true, or throws when no slot is free.
     */
    public synchronized boolean registerAssetUsing(String assetPath) throws AssetLockException {
        File lockFile = new File(new StringBuilder(String.valueOf(assetPath)).append(LOCK_FILE_NAME_SUFFIX).toString());
        if (getFileChannel(lockFile.getAbsolutePath()) != null) {
            putFileChannel(lockFile.getAbsolutePath(), null);
            return false;
        }

        if (!lockFile.exists()) {
            createAndInitializeLockFile(lockFile);
        }

        return registerLockInfo(lockFile,
                new StringBuilder(String.valueOf(getCurrentUserName())).append('@').append(getIPAddress()).toString());
    }

    /**
     * Takes the first free slot counting from 0; for example [a, b, null, null, null] gives slot 2
     * at byte offset 2 times the placeholder length. Throws CANNOT_WRITE_LOCK_FILE when the lock
     * file's directory fails the writability test.
     */
    private synchronized boolean registerLockInfo(File lockFile, String lockInfo) throws AssetLockException {
        if (lockFile.exists() && !isScriptWritable(lockFile)) {
            throw AssetLockException.cannotWriteToLockFileException(lockFile.getAbsolutePath());
        }
        Properties contents = loadPropertiesFromLockFile(lockFile);
        String[] informations = queryAssetUsingInformation(lockFile, contents);
        int lockPos = 0;
        for (String info : informations) {
            if (info != null)
                lockPos++;
            else
                break;
        }

        if (lockPos < LOCK_CAPACITY) {
            int startPos = lockPos * LOCK_FILE_CONTENT_PREFIX.length;
            FileChannel outCh = null;
            FileLock fl = null;
            try {
                // Opened without truncation, so the placeholder and properties bytes stay intact.
                outCh = new RandomAccessFile(lockFile, "rw").getChannel();
                int tryTimes = 0;
                // An OverlappingFileLockException means this JVM already holds that range, and null
                // means another process holds it; up to three slots are tried, e.g. slot 2 then 3, 4.
                while (tryTimes < 3) {
                    try {
                        fl = outCh.tryLock(startPos, LOCK_FILE_CONTENT_PREFIX.length, false);
                        if (fl != null)
                            break;
                    } catch (OverlappingFileLockException e) {
                    }
                    tryTimes++;
                    lockPos++;
                    startPos += LOCK_FILE_CONTENT_PREFIX.length;
                }

                // When no slot could be locked nothing is recorded and the capacity is reported as
                // exceeded.
                if (fl != null) {
                    // The channel stays open and owned by the map, keeping the FileLock until
                    // removeFileChannel closes it; because it is now registered, the user info is
                    // saved through it.
                    putFileChannel(lockFile.getAbsolutePath(), outCh);
                    updateUserInfoByIndex(lockFile, lockPos, contents, lockInfo);
                    return true;
                }
                throw AssetLockException.createExceedLockCapacityException(lockFile.getAbsolutePath());
            } catch (FileNotFoundException e) {
                throw AssetLockException.createFailedToOpenLockException(lockFile.getAbsolutePath(), e);
            } catch (IOException e) {
                throw AssetLockException.createFailedToWriteUserInfoException(lockFile.getAbsolutePath(), e);
            } finally {
                // After a successful lock the channel must stay open, so it is closed only when no
                // lock was obtained.
                if (fl == null && outCh != null) {
                    try {
                        outCh.close();
                    } catch (IOException ignored) {}
                }
            }
        } else {
            // Every slot from 0 upward is occupied.
            throw AssetLockException.createExceedLockCapacityException(lockFile.getAbsolutePath());
        }
    }

    /**
     * Delegates without the write-access check.
     */
    public String[] queryAssetUsing(String scriptPath, String scriptName, boolean isSelfExcepted)
            throws AssetLockException {
        return queryAssetUsing(scriptPath, scriptName, isSelfExcepted, false);
    }

    public String[] queryAssetUsing(String scriptPath, String scriptName, boolean isSelfExcepted,
            boolean bNeedWriteAccess) throws AssetLockException {
        String assetPath = new StringBuilder(String.valueOf(scriptPath)).append(File.separator).append(scriptName)
                .toString();
        return queryAssetUsing(assetPath, isSelfExcepted, bNeedWriteAccess);
    }

    /**
     * With bNeedWriteAccess set, an existing lock file whose directory fails the writability test
     * raises CANNOT_WRITE_LOCK_FILE before any query.
     */
    public String[] queryAssetUsing(String assetPath, boolean isSelfExcepted, boolean bNeedWriteAccess)
            throws AssetLockException {
        File lockFile = new File(new StringBuilder(String.valueOf(assetPath)).append(LOCK_FILE_NAME_SUFFIX).toString());
        if (bNeedWriteAccess && lockFile.exists() && !isScriptWritable(lockFile)) {
            throw AssetLockException.cannotWriteToLockFileException(lockFile.getAbsolutePath());
        }
        return queryLockInfo(lockFile, isSelfExcepted);
    }

    /**
     * lastModified returns 0 when the lock file does not exist.
     */
    public long queryLastAccess(File script, String scriptName) {
        File lockFile = new File(script, new StringBuilder(String.valueOf(scriptName)).append(LOCK_FILE_NAME_SUFFIX).toString());

        return lockFile.lastModified();
    }

    /**
     * Checks write permission on the lock file's directory, not on the file, by creating and
     * deleting a temporary file there; any IOException counts as not writable.
     */
    private static boolean isScriptWritable(File lockFile) {
        File tempFile;
        try {
            tempFile = File.createTempFile("permissionCheck", "tmp", lockFile.getParentFile());
        } catch (IOException e) {
            return false;
        }
        tempFile.delete();
        return true;
    }

    public String[] queryAssetUsing(String assetPath, boolean isSelfExcepted) throws AssetLockException {
        return queryAssetUsing(assetPath, isSelfExcepted, false);
    }

    /**
     * Collects the non-null user info of occupied slots; a missing lock file gives an empty result
     * and is not created. A full set of slots only logs a warning. With isSelfExcepted, and only
     * while this JVM holds a slot, the first entry equal to this process's user@ip is removed.
     */
    private String[] queryLockInfo(File lockFile, boolean isSelfExcepted) throws AssetLockException {
        List<String> userInfos = new ArrayList<String>();
        if (lockFile.exists()) {
            Properties contents = loadPropertiesFromLockFile(lockFile);
            String[] informations = queryAssetUsingInformation(lockFile, contents);
            for (String info : informations) {
                if (info != null)
                    userInfos.add(info);
            }
            if (userInfos.size() >= LOCK_CAPACITY) {
                g_logger.warn(
                        new StringBuilder("Lock position has exceeded its capacity: ").append(lockFile.getAbsolutePath()).toString());
            }
        }

        if (isSelfExcepted && getFileChannel(lockFile.getAbsolutePath()) != null) {
            userInfos.remove(new StringBuilder(String.valueOf(getCurrentUserName())).append('@').append(getIPAddress()).toString());
        }
        return userInfos.toArray(new String[0]);
    }

    public void unregisterAssetUsing(String scriptPath, String scriptName) {
        String assetPath = new StringBuilder(String.valueOf(scriptPath)).append(File.separator).append(scriptName)
                .toString();
        unregisterAssetUsing(assetPath);
    }

    /**
     * Drops one registration; only the last one closes the channel, releasing the slot, and
     * deletes the lock file.
     */
    public void unregisterAssetUsing(String assetPath) {
        removeFileChannel(new File(new StringBuilder(String.valueOf(assetPath)).append(LOCK_FILE_NAME_SUFFIX).toString()).getAbsolutePath());
    }

    /**
     * Demonstration against a fixed path: if all slots are taken it expects registration to fail.
     * Otherwise it registers, lists the other users, holds the slot for five seconds and then
     * releases it.
     */
    public static void main(String args[]) throws Exception {
        String[] occupyUsers = getInstance().queryAssetUsing("D:\\", "asset1", true);
        if (occupyUsers != null && occupyUsers.length >= LOCK_CAPACITY) {
            for (int i = 0; i < occupyUsers.length; i++) {
                System.out.println(new StringBuilder("Script is occupied by ").append(occupyUsers[i]).toString());
            }
            try {
                getInstance().registerAssetUsing("D:\\", "asset1");
            } catch (AssetLockException e) {
                System.out.println("Should fail here because lock has been occupied");
            }
        } else {
            System.out.println("Script is available");
            getInstance().registerAssetUsing("D:\\", "asset1");
            String[] newOccupying = getInstance().queryAssetUsing("D:\\", "asset1", true);
            for (int i = 0; i < newOccupying.length; i++) {
                System.out.println(new StringBuilder("Now script is occupied by ").append(newOccupying[i]).toString());
            }

            Thread.sleep(5000);
            getInstance().unregisterAssetUsing("D:\\", "asset1");
            System.out.println("Script lock is released");
        }
    }
}
