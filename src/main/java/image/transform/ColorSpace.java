/*
 * Two color spaces an image can target: standard sRGB and the wider Display P3.
 */
package image.transform;

public enum ColorSpace {
    SRGB,

    DISPLAY_P3
}
