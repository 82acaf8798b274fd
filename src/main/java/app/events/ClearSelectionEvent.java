/*
 * An interaction with no payload; ItemRemovedEvent and ItemSelectedEvent wrap it.
 */
package app.events;

import androidx.compose.foundation.interaction.Interaction;

public final class ClearSelectionEvent implements Interaction { }
