// Stand-in for the host application's message settings: whether messages to the user are held back.
package net.astah.jomt.jview;

public class MessageSettings {
    private static boolean restrainMessage;

    public static void setRestrainMessage(boolean on) {
        restrainMessage = on;
    }

    public static boolean isRestrainMessage() {
        return restrainMessage;
    }
}
