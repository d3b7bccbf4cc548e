// Stand-in for the host application's state invariant presentation.
package net.astah.jmodel;

public class StateInvariantPresentation extends JomtPresentation {
}
