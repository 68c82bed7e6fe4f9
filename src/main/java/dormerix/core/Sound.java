/*
 * Holds at most one MMAPI player for looping MIDI music, gated by an enabled flag. playMusic drops
 * any current player, opens the file only when sound is enabled, and starts it looping; pause
 * stops that player and start restarts it. A failure in the player closes and drops it through
 * init, so later calls find no player.
 */
package dormerix.core;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import dormerix.system.ResourceLoader;

// Music through MMAPI, played while sound is enabled.
public final class Sound {
    private boolean enabled = false;
    private Player player = null;

    // stops and drops the music playing
    public void init() {
        if (player != null) {
            player.close();
            player = null;
        }
    }

    public void start() {
        if (enabled && player != null) {
            try {
                player.start();
            } catch (Exception e) {
                init();
            }
        }
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        // Disabling also drops the player, so after enabling again nothing plays until playMusic
        // is called.
        enabled = false;
        init();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void pause() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                init();
            }
        }
    }

    public void resume() {
        start();
    }

    // plays a MIDI file over and over
    public void playMusic(String path) {
        init();
        InputStream input = enabled ? ResourceLoader.open(path) : null;
        if (input == null) {
            return;
        }
        try {
            player = Manager.createPlayer(input, "audio/midi");
            // A loop count of -1 repeats the music without end.
            player.setLoopCount(-1);
            player.start();
        } catch (Exception e) {
            init();
        }
    }
}
