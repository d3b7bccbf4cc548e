// Stand-in for the host application's diagram interchange DiagramElement.
package net.astah.dd.di;

public interface DiagramElement {
}
