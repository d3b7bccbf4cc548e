// Stand-in for the host application's classifier presentation, such as an actor's.
package net.astah.jmodel;

public class ClassifierPresentation extends JomtPresentation {
    public ClassifierPresentation() {
        setSize(40, 60);
    }
}
