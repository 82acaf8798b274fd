/*
 * Exposes one MessageInfo through getMessage to whatever holds an implementation.
 */
package app.messaging;

public interface MessageCarrier {
    MessageInfo getMessage();
}
