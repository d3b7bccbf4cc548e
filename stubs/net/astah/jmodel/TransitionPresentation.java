// Stand-in for the host application's transition presentation.
package net.astah.jmodel;

public class TransitionPresentation extends BinaryRelationPresentation {
}
