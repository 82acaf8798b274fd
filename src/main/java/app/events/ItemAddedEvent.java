/*
 * An interaction with no payload that StateListReducer in mode 0 adds to its open list.
 */
package app.events;

import androidx.compose.foundation.interaction.Interaction;

public final class ItemAddedEvent implements Interaction { }
