// Stand-in for the host application's use case diagram.
package net.astah.jmodel;

public class UMLUseCaseDiagram extends UMLDiagram {
}
