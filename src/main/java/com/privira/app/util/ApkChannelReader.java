/*
 * Reads a channel string stored in a trailer appended to the end of the app's own APK file, after
 * the zip data. getChannelOrDefault finds the APK path by reflection and hands the file to
 * readChannelFromApk. That method walks the trailer backwards from the last byte and DES-decrypts
 * the payload when it is flagged and a key is given. A null or empty result falls back to the
 * supplied default. The result is computed once and kept in a static field, so later calls ignore
 * their key and default arguments.
 */
package com.privira.app.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class ApkChannelReader {

    /**
     * Fixed initialization vector for the CBC decryption in readChannelFromApk; DES works on
     * 8-byte blocks, so cipher init needs exactly 8 bytes here.
     */
    private static final byte[] ivBytes = {1, 3, 1, 4, 5, 2, 0, 1};

    /**
     * Seeks to an absolute position and fills the whole buffer; readFully throws EOFException when
     * fewer bytes remain, which the caller's catch turns into a null channel.
     */
    private static void readAt(RandomAccessFile file, long position, byte[] outputBuffer)
            throws IOException {
        file.seek(position);
        file.readFully(outputBuffer);
    }

    /**
     * Trailer layout, read from the end: a 4-byte magic, before it a 2-byte little-endian version
     * length, and before that the version text. For version 1.1 there follow, further back, a
     * 1-byte encryption flag, a 2-byte little-endian data length and the data. Example for a
     * 1000-byte file: magic at 996, length 3 at 994, "1.1" at 991, flag at 990, data length 5 at
     * 988, data at 983. With no magic or another version, data stays null, the String constructor
     * throws and the method returns null.
     */
    private static String readChannelFromApk(File apkFile, String encryKey) {
        String channel = null;
        RandomAccessFile apk = null;
        try {
            "MCPT".getBytes("UTF-8");
            apk = new RandomAccessFile(apkFile, "r");
            final byte[] mcpet = "MCPT".getBytes("UTF-8");
            byte[] buffer = new byte[mcpet.length];
            long endOfZipOffset;
            String version;
            // Offset of the last four bytes, where the magic must sit.
            final long offset = apk.length() - mcpet.length;
            readAt(apk, offset, buffer);
            if (Arrays.equals(buffer, mcpet)) {
                final byte[] versionLengthBytes = new byte[2];
                long offsetOfZipFile = offset - 2;
                readAt(apk, offsetOfZipFile, versionLengthBytes);
                short verPos = readLittleEndianShort(versionLengthBytes);
                // Steps back over the version text; the signed short turns lengths above 32767
                // negative, which fails the array allocation and also ends in null.
                offsetOfZipFile = offsetOfZipFile - verPos;
                final byte[] versionBytes = new byte[verPos];
                readAt(apk, offsetOfZipFile, versionBytes);
                final String s = new String(versionBytes, "UTF-8");
                // Everything below this offset is zip data plus, for version 1.1, the channel
                // fields.
                endOfZipOffset = offsetOfZipFile;
                version = s;
            } else {
                endOfZipOffset = offset;
                version = null;
            }
            final Object[] objects = {endOfZipOffset,version};
            final long commentOffset = (Long) objects[0];
            byte[] data = null;
            final String commentVersion = (String) objects[1];
            if ("1.1".equals(commentVersion)) {
                boolean encryFlag;
                final byte[] encryFlagBytes = new byte[1];
                final long offsetOfEncry = commentOffset - 1;
                readAt(apk, offsetOfEncry, encryFlagBytes);
                final byte encryFlagByte = encryFlagBytes[0];
                // Only the exact byte value 1 marks the data as encrypted.
                encryFlag = encryFlagByte == 1;
                final byte[] dataLenBytes = new byte[2];
                final long offsetOfDataLen = offsetOfEncry - 2;
                readAt(apk, offsetOfDataLen, dataLenBytes);
                final short dataLen = readLittleEndianShort(dataLenBytes);
                final byte[] dataBytes = new byte[dataLen];
                final long offsetOfData = offsetOfDataLen - dataLen;
                readAt(apk, offsetOfData, dataBytes);
                data = dataBytes;
                // Decryption runs only with a non-empty key; getChannel passes an empty one, so
                // its data is used as read. DESKeySpec uses the first 8 key bytes and throws when
                // fewer are given.
                if (encryFlag && encryKey != null && encryKey.length() > 0) {
                    final byte[] keyBytes = encryKey.getBytes("UTF-8");
                    final DESKeySpec keySpec = new DESKeySpec(keyBytes);
                    final SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
                    final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                    final byte[] iv = ivBytes;
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
                    data = cipher.doFinal(data);
                }
            }
            apk.close();
            channel = new String(data, "UTF-8");
        } catch (Exception e) {
        } finally {
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException e) {
                }
            }
        }
        return channel;
    }

    /**
     * Calls getPackageCodePath by reflection, so any object exposing that method works; any
     * failure, including a missing method, returns null.
     */
    private static String getApkPath(Object context) {
        String path = null;
        try {
            Method method = context.getClass().getMethod("getPackageCodePath");
            path = (String) method.invoke(context);
        } catch (Exception e) {
        }
        return path;
    }

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "", "dev");
    }

    private static String cachedChannel;

    /**
     * On the first call reads and stores the channel, replacing a null or empty result with
     * defaultChannel; every later call returns the stored value without reading the file.
     */
    public static String getChannelOrDefault(Object context, String encryKey, String defaultChannel) {
        if (cachedChannel == null) {
            final String apkPath = getApkPath(context);
            final File apkFile = new File(apkPath);
            String fileChannel = readChannelFromApk(apkFile, encryKey);
            cachedChannel = fileChannel == null || fileChannel.length() == 0 ? defaultChannel : fileChannel;
        }
        return cachedChannel;
    }

    /**
     * Combines two bytes low byte first: {0x05, 0x00} gives 5 and {0x00, 0x01} gives 256. Only the
     * first two entries of buffer are read.
     */
    private static short readLittleEndianShort(byte[] buffer)  {
        final ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(buffer[0]);
        byteBuffer.put(buffer[1]);
        return byteBuffer.getShort(0);
    }
}
