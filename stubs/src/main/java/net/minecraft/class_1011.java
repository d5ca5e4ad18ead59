package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** Stand-in for the game's native image: pixels in memory, each an ABGR int. */
public class class_1011 {
    private final int width;
    private final int[] pixels;

    public class_1011(int width, int height) {
        this.width = width;
        pixels = new int[width * height];
    }

    /** Reads a PNG. */
    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage png = ImageIO.read(in);
        class_1011 image = new class_1011(png.getWidth(), png.getHeight());
        for (int y = 0; y < png.getHeight(); y++)
            for (int x = 0; x < png.getWidth(); x++) {
                int argb = png.getRGB(x, y);
                image.method_4305(x, y, argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF);
            }
        return image;
    }

    public int method_4323() { return pixels.length / width; }
    /**
     * No bounds check: an x past the width reads the next row, where the game throws.
     */
    public int method_4315(int x, int y) { return pixels[x + y * width]; }
    public void method_4305(int x, int y, int abgr) { pixels[x + y * width] = abgr; }
}
