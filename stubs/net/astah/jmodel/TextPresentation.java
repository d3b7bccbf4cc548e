// Stand-in for the host application's free text presentation.
package net.astah.jmodel;

public class TextPresentation extends JomtPresentation {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
