/*
 * Wraps a list with size, string and wrap-around item access.
 */
package ui;

import java.util.ArrayList;

public final class ItemList  {
    public ArrayList items;

    public final int getSize() {
        return this.items.size();
    }

    public final String getItemAsString(int position) {
        try {
            return String.valueOf(this.items.get(position));
        } catch (Throwable ignored) {
            return "";
        }
    }

    public final Object getItem(int position) {
        int size = this.items.size();
        // Adding size wraps one step below zero: with size 3, position -1 gives item 2 and 4 gives
        // item 1.
        return size == 0?null:this.items.get((position + size) % size);
    }
}
