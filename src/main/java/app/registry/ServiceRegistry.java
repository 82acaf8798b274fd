/*
 * Holds one process-wide Implementations instance, a DefaultImplementations created when the class
 * is initialized.
 */
package app.registry;

import app.platform.DefaultImplementations;

public abstract class ServiceRegistry
{

    public static final Implementations IMPLEMENTATIONS = new DefaultImplementations();

}
