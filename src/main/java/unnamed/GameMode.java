/*
 * Global mode label, empty by default, and mode id, zero until assigned.
 */
package unnamed;

public final class GameMode {
    public static String label = "";
    public static int modeId;
}
