/*
 * Holds a title's text, which `Screen` reads when painting its controls.
 */
package dormerix.ui;

public final class Title {
    final String text;

    public Title(String text) {
        this.text = text;
    }
}
