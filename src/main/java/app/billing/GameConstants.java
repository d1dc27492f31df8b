/*
 * Holds two mutable static strings: a channel id and a game URL.
 */
package app.billing;

public class GameConstants {
    public static String channelId = "g";
    public static String gameUrl = "";
}
