// Stand-in for the host application's session of an open project.
package net.astah.jmodel;

import net.astah.golf.model.ModelSession;

public class ProjectSession extends ModelSession {
}
