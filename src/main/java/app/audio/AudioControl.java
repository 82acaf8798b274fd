package app.audio;

/**
 * Minimal control surface for audio playback.
 */
public interface AudioControl {
    void stop();
    void pause();
    void setVolume(float level);
}
