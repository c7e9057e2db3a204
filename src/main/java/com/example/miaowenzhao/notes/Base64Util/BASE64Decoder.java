/*
 * Wraps the Android Base64 decoder so that malformed input comes out as an IOException instead of
 * an IllegalArgumentException.
 */
package com.example.miaowenzhao.notes.Base64Util;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64 解码
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
