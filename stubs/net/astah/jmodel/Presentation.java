// Stand-in for the host application's presentation: a drawn element of a diagram with its model
// element, geometry and depth. It sits on its model element as an EMF adapter, so O.g finds it.
package net.astah.jmodel;

import java.util.ArrayList;
import java.util.List;

import net.astah.golf.geom2D.Bounds;
import net.astah.golf.geom2D.e;
import net.astah.golf.geom2D.f;
import net.astah.notation.DiagramElement;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;

public class Presentation extends AdapterImpl implements DiagramElement {
    protected double x;
    protected double y;
    protected double width;
    protected double height;
    private int depth;
    private boolean fixedSize = true;
    private EObject model;
    private UMLDiagram diagram;
    private final List<Presentation> servers = new ArrayList<Presentation>();

    public EObject atC() {
        return model;
    }

    public EObject getSemanticModel() {
        return model;
    }

    public void setModel(EObject model) {
        this.model = model;
        model.eAdapters().add(this);
    }

    public UMLDiagram getDiagram() {
        return diagram;
    }

    public void an(UMLDiagram diagram) {
        this.diagram = diagram;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void ag(int depth) {
        setDepth(depth);
    }

    public void setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
    }

    public void bX(boolean fixedSize) {
        setFixedSize(fixedSize);
    }

    public void setLocation(e location) {
        x = location.x;
        y = location.y;
    }

    public void v(e location) {
        setLocation(location);
    }

    public e getLocation() {
        return new e(x, y);
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void v(double width, double height) {
        setSize(width, height);
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public Bounds getBounds() {
        return new Bounds(x, y, width, height);
    }

    public f avE() {
        return getBounds();
    }

    public double zf() {
        return x;
    }

    public double zh() {
        return x + width;
    }

    public double zg() {
        return y;
    }

    public double zi() {
        return y + height;
    }

    /** The presentation this one hangs on, such as a message end's lifeline; null if none. */
    public Presentation cn(int index) {
        return index < servers.size() ? servers.get(index) : null;
    }

    public void addServer(Presentation server) {
        servers.add(server);
    }
}
