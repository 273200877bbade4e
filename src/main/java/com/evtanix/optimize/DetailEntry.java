package com.evtanix.optimize;

/**
 * One line of a {@link DetailBuilder}: either a numbered "label: value" pair or a plain text.
 */
public class DetailEntry {

    public final boolean numbered;
    public final int number;
    public final String label;
    public final String value;

    public DetailEntry(boolean numbered, int number, String label, String value) {
        this.numbered = numbered;
        this.number = number;
        this.label = label;
        this.value = value;
    }

    public DetailEntry(boolean numbered, String label) {
        this(numbered, 0, label, null);
    }
}
