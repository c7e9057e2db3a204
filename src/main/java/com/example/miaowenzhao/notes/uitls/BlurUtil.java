/*
 * Blurs a bitmap by shrinking it by scale, then running a horizontal and a vertical box average
 * over its ARGB pixels; the smaller blurred copy is returned.
 */
package com.example.miaowenzhao.notes.uitls;

import android.graphics.Bitmap;

/**
 * 图片模糊：先按 scale 缩小，再做半径 radius 的均值模糊
 */
public class BlurUtil {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, int scale) {
        // Integer division floored at 1: width 100 with scale 4 gives 25, and a scale larger than
        // the size still leaves one pixel.
        int w = Math.max(1, sentBitmap.getWidth() / scale);
        int h = Math.max(1, sentBitmap.getHeight() / scale);
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        pix = blurPass(pix, w, h, radius, 1, w);  //横向
        // Columns: pixels step by w, and each of the w lines starts 1 apart.
        pix = blurPass(pix, h, w, radius, w, 1);  //纵向
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 一维均值模糊：沿 step 方向处理 lines 条长度为 len 的线
     */
    private static int[] blurPass(int[] src, int len, int lines, int radius, int step, int lineStep) {
        int[] out = new int[src.length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                // The window is clipped at the line ends and n counts only the pixels summed, so
                // with radius 2 the pixel at i = 0 averages 3 values.
                int from = Math.max(0, i - radius), to = Math.min(len - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
