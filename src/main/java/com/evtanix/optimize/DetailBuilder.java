/*
 * Builds multi-line detail text from an ordered list of entries, where keyed entries carry a
 * running number. build() joins the entries with newlines, with none after the last one, and
 * returns a new StringBuilder on each call.
 */
package com.evtanix.optimize;

import java.util.ArrayList;

public class DetailBuilder {
    private ArrayList<DetailEntry> entries;
    private String valueSeparator = "\uff1a";
    private String keySeparator = ".";
    private String suffix = "";
    /**
     * Next number to print. addText also advances it, so after addKeyValue, addText and
     * addKeyValue the two keyed entries are numbered 1 and 3.
     */
    private int index = 1;

    public DetailBuilder() {
        entries = new ArrayList<DetailEntry>();
        index = 1;
    }

    public DetailBuilder addKeyValue(String paramString1, String paramString2) {
        entries.add(new DetailEntry(true, index, paramString1, paramString2));
        index += 1;
        return this;
    }

    public DetailBuilder addText(String paramString) {
        entries.add(new DetailEntry(false, paramString));
        index += 1;
        return this;
    }

    public CharSequence build() {
        StringBuilder localStringBuilder = new StringBuilder();
        int i = entries.size();

        for (int j = 0; j < i; ++j) {
            DetailEntry localDetailEntry = entries.get(j);
            // A numbered entry prints as number, keySeparator, label, and then valueSeparator and
            // value only when the value is non-null, e.g. "1." followed by the label.
            if (localDetailEntry.numbered) {
                localStringBuilder.append(localDetailEntry.number).append(keySeparator);
            }
            localStringBuilder.append(localDetailEntry.label);
            if (localDetailEntry.value != null) {
                localStringBuilder.append(valueSeparator).append(localDetailEntry.value);
            }
            if (j < i - 1) {
                localStringBuilder.append("\n");
            }
        }

        return localStringBuilder;
    }

    /**
     * Null or empty values are skipped without using up a number, so optional fields leave no gap.
     */
    public DetailBuilder addIfPresent(String paramString1, String paramString2) {
        if (paramString2 != null && !"".equals(paramString2)) {
            entries.add(new DetailEntry(true, index, paramString1, paramString2));
            index += 1;
        }
        return this;
    }
}
