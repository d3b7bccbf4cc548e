// Stand-in for the host application's mind map constants: the licence code of mind map editing.
package net.astah.notation.mindmap;

public class b {
    public static final String lpY = "mindmap";
}
