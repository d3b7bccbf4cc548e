// Stand-in for the host application's presentation of a UML notation element.
package net.astah.jmodel;

public class JomtPresentation extends Presentation {
}
