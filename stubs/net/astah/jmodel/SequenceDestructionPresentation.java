// Stand-in for the host application's destruction marker at the end of a lifeline.
package net.astah.jmodel;

public class SequenceDestructionPresentation extends SequenceMessageEndPresentation {
}
