/*
 * Scrambles bytes by XOR-ing them first with KEY1's bytes and then with KEY2's, each key repeated
 * cyclically over the data, and encodes the result as uppercase hex. decrypt runs the steps
 * backwards: hex decoding, then XOR with KEY2 and then KEY1. Because XOR with the same byte undoes
 * itself, decrypt(encrypt(x)) returns x. Key bytes come from String.getBytes, so they follow the
 * platform default charset.
 */
package com.hikvision.common.util;

public class EncryptionUtil {

    public static final String KEY1 = "KEY1_PLACEHOLDER";

    public static final String KEY2 = "KEY2_PLACEHOLDER";

    /**
     * 加密
     *
     * @param data
     * @return
     */
    public static String encrypt(byte[] data) {
        byte[] binaryData1 = bitwise(data, KEY1);
        byte[] binaryData2 = bitwise(binaryData1, KEY2);
        return binaryToHexString(binaryData2);
    }

    /**
     * 解密
     *
     * @param data
     * @return
     */
    public static byte[] decrypt(String data) {
        byte[] binaryData1 = hexStringToBinary(data);
        byte[] binaryData2 = bitwise(binaryData1, KEY2);
        byte[] binaryData3 = bitwise(binaryData2, KEY1);
        return binaryData3;
    }

    /**
     * 按位异或计算
     *
     * @param binaryData
     * @param key
     * @return
     */
    public static byte[] bitwise(byte[] binaryData, String key) {
        // j walks the key and wraps back to 0 at its end, so with a 5-byte key, data byte i is
        // combined with key byte i % 5.
        byte[] binaryKey = key.getBytes();
        byte[] binaryResult = new byte[binaryData.length];
        Integer j = 0;
        for (int i = 0; i < binaryData.length; i++) {
            if (j >= binaryKey.length) {
                j = 0;
            }
            binaryResult[i] = Integer.valueOf(binaryData[i] ^ binaryKey[j]).byteValue();
            j++;
        }
        return binaryResult;
    }

    /**
     * 将二进制转换成16进制
     *
     * @param binaryData
     * @return
     */
    public static String binaryToHexString(byte[] binaryData) {
        StringBuilder stringBuilder = new StringBuilder();
        // The mask runs before the shift because each byte is sign-extended to int. Byte 0xFF
        // becomes -1, and (-1 & 0xF0) >> 4 is 15, so that byte prints as "FF".
        for (int i = 0; i < binaryData.length; i++) {
            // 取高四位十六进制的值
            stringBuilder.append(hexStr.charAt((binaryData[i] & 0xF0) >> 4));
            // 取低四位十六进制的值
            stringBuilder.append(hexStr.charAt(binaryData[i] & 0x0F));
        }
        return stringBuilder.toString();
    }

    public static final String hexStr = "0123456789ABCDEF";

    public static byte[] hexStringToBinary(String hexString) {
        // Reads two characters per byte, so an odd trailing character is ignored; "3A" becomes (3
        // << 4) | 10 = 58. Only characters found in hexStr decode, so lowercase a to f are not
        // read as hex digits.
        byte[] binaryData = new byte[hexString.length() / 2];
        for (int i = 0; i < binaryData.length; i++) {
            binaryData[i] =
                    (byte) (((byte) (hexStr.indexOf(hexString.charAt(i * 2))) << 4) | ((byte) (hexStr
                            .indexOf(hexString.charAt(i * 2 + 1)))));
        }
        return binaryData;
    }

    public static void main(String[] args) {

        String encrypt =
                encrypt(
                        ("<?xml version='1.0' encoding='UTF-8' standalone='yes'?>"
                                + "<R><P0>20150306CH505897623O0001GLE</P0></R>").getBytes());
        System.out.println(encrypt);

        byte[] as =
                decrypt("373E767868296B6D6C7F626B643F2831223839287964607C6E6C66782823585E40"
                        + "3A25293E301F385B23344E3C3531362D5A3032344B382C34E4A882E2A3B0F2BD9BEF89A" + "0F9B38CEBB89CEC81A022235B343A3C362F5E36");
        System.out.println(new String(as));
    }
}
