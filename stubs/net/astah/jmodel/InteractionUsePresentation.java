// Stand-in for the host application's interaction use presentation.
package net.astah.jmodel;

public class InteractionUsePresentation extends LabelPresentation {
}
