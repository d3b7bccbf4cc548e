// Stand-in for the host application's labelled frame: combined fragments and interaction uses.
package net.astah.jmodel;

public class LabelPresentation extends RectPresentation {
}
