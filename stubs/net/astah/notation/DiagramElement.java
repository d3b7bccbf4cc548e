// Stand-in for the host application's notation DiagramElement, a drawn diagram element.
package net.astah.notation;

public interface DiagramElement extends net.astah.dd.di.DiagramElement {
}
