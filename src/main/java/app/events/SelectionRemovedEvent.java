/*
 * Ends a SelectionClearedEvent: StateListReducer in mode 1 removes the exact wrapped instance from
 * its list.
 */
package app.events;

import androidx.compose.foundation.interaction.Interaction;

public final class SelectionRemovedEvent implements Interaction
{

    public final SelectionClearedEvent value;

    public SelectionRemovedEvent(SelectionClearedEvent value) {
        super();
        this.value = value;
    }

}
