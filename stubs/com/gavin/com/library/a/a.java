// Stand-in for the StickyDecoration library, which no registry serves: gives the group title of a row.
package com.gavin.com.library.a;

public interface a {
    /** The title of the group the row at this adapter position belongs to; null for no group. */
    String a(int position);
}
