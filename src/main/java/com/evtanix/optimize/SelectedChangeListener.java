package com.evtanix.optimize;

/** Told when the selected button of a ButtonBar changes: by index, then by the button's id. */
public interface SelectedChangeListener {
    void onSelectedChange(int oldIndex, int newIndex);

    void onSelectedIdChange(int newId);
}
