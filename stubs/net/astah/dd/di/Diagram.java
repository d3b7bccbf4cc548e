// Stand-in for the host application's diagram interchange Diagram.
package net.astah.dd.di;

public interface Diagram {
}
