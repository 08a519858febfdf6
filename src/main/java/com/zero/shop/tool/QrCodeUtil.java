/*
 * Builds QR code bitmaps with ZXing. createQrCode renders the bit matrix in black and white and
 * trims the white border down to a QUIET_ZONE margin. createQrCodeWithLogo scales an icon to a
 * square twice LOGO_HALF_SIZE wide and paints it over the centre of the code. mergeBitmap draws
 * one bitmap over a copy of another at a pixel offset.
 */
package com.zero.shop.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码生成器
 */
public class QrCodeUtil {
    // logo图片大小的一半
    private static final int LOGO_HALF_SIZE = 20;
    // 空白边框边距
    private static final int QUIET_ZONE = 7;

    public static Bitmap createQrCode(String contents, int width, int height) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, width, height);
        int[] pixels = new int[width * height];
        // In row-major order, the first black module is the top-left corner of the finder pattern.
        // startX and startY therefore give the width of the white border on the left and at the
        // top.
        boolean flag = false; // 二维码开始位置标志
        int startX = 0;
        int startY = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    if (!flag) {
                        startX = x;
                        startY = y;
                        flag = true;
                    }
                    pixels[y * width + x] = Color.BLACK;
                } else {
                    pixels[y * width + x] = Color.WHITE;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444); // 若采用ARGB_8888则所需内存加倍
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // 获取去除空白边框后的二维码图片
        if (startX > QUIET_ZONE) {
            int marginX = startX - QUIET_ZONE;
            int marginY = startY - QUIET_ZONE;
            if (marginX >= 0 && marginY >= 0) {
                bitmap = Bitmap.createBitmap(bitmap, marginX, marginY, width - marginX * 2, height - marginY * 2);
            }
        }
        return bitmap;
    }

    public static Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap, int qr_width, int qr_height) {
        // The result has the background's size and config. The front bitmap's top-left corner goes
        // at (qr_width, qr_height), so these two values are pixel offsets, not sizes.
        Bitmap bitmap2 = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), backBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap2);
        canvas.drawBitmap(backBitmap, new Matrix(), null);
        canvas.drawBitmap(frontBitmap, qr_width, qr_height, null);
        return bitmap2;
    }
    
    /**
     * 根据字符串生成带logo的二维码
     * 
     * @throws WriterException
     */
    public static Bitmap createQrCodeWithLogo(String str, Bitmap icon, BarcodeFormat format, int width, int height) throws WriterException {
        // 缩放  
        Matrix m = new Matrix();  
        // Scale factors that bring the icon to 40 by 40 pixels. Example: a 120-pixel-wide icon
        // gets sx 1/3.
        float sx = (float) 2 * LOGO_HALF_SIZE / icon.getWidth();  
        float sy = (float) 2 * LOGO_HALF_SIZE / icon.getHeight();  
        m.setScale(sx, sy);  

        // 重新构造一个缩放后的小图片  
        icon = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), m, false);  

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();  
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();  
        // UTF-8 as CHARACTER_SET lets content with non-ASCII characters be encoded.
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");  
        BitMatrix matrix = multiFormatWriter.encode(str, format, width, height, hst);  
        int w = matrix.getWidth();  
        int h = matrix.getHeight();  
        int halfW = w / 2;  
        int halfH = h / 2;  
        int[] pixels = new int[w * h];  
        for (int y = 0; y < h; y++) {  
            for (int x = 0; x < w; x++) {  
                // The strict inequalities cover x from halfW - 19 to halfW + 19, which maps to
                // icon columns 1 through 39. Rows map the same way.
                if (x > halfW - LOGO_HALF_SIZE && x < halfW + LOGO_HALF_SIZE  
                        && y > halfH - LOGO_HALF_SIZE && y < halfH + LOGO_HALF_SIZE) {  
                    pixels[y * w + x] = icon.getPixel(x - halfW + LOGO_HALF_SIZE, y  
                            - halfH + LOGO_HALF_SIZE);  
                } else {  
                    // Light modules keep the array's default of 0, which is fully transparent in
                    // ARGB_8888 rather than white.
                    if (matrix.get(x, y)) {  
                        pixels[y * w + x] = 0xff000000;  
                    }  
                }  
            }  
        }  
        hst.clear();  
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);  
        return bitmap;  
    } 
}
