// Stand-in for the host application's licence manager. No licence can be had here, so every
// feature code is refused.
package net.astah.core.product;

public class LicenseManager {
    public static boolean confirm(String code) {
        return false;
    }
}
