package com.evtanix.optimize;

/**
 * A choice list of the open-ended fund account form whose entries have numeric codes (sex, the
 * open flag): codes[i] goes with names[i].
 */
public class CodedChoices {
    public String[] names;
    public int[] codes;
}
