/*
 * When an animation ends, stores the given index as the holder's current index and reports the
 * selection with the item ItemList returns for that index.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final ContactItemHolder owner;
    public final int index;

    public AnimationEndListener(ContactItemHolder owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.currentIndex = this.index;
        // The index is stored before onItemSelected, so the holder already shows it as current
        // during the callback.
        this.owner.onItemSelected(this.index, this.owner.items.getItem(this.index));
    }
}
