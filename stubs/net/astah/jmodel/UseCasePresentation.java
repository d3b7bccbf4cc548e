// Stand-in for the host application's use case presentation and its default size.
package net.astah.jmodel;

public class UseCasePresentation extends JomtPresentation {
    public double SY() {
        return 100;
    }

    public double SZ() {
        return 50;
    }
}
