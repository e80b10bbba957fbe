// Stand-in for the StickyDecoration library, which no registry serves: gives the group title of a row.
package com.gavin.com.library.listener;

public interface GroupListener {
    /** The title of the group the row at this adapter position belongs to; null for no group. */
    String getGroupName(int position);
}
