/*
 * Manages EditText fields that use a KeyboardPopup in place of the system soft keyboard. addEntry
 * registers a field, suppresses the system keyboard for it, and attaches shared click, focus, key
 * and touch listeners. Those listeners and the popup's callbacks call back into showKeyboardFor,
 * hideKeyboard, findEntry and the optional event listener. showKeyboardFor opens the popup for a
 * field or, when it is already open on another field, moves it there. After release, entries and
 * keyboard are null and the manager no longer registers fields.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class InputFieldManager {
	Context context;
	/**
	 * Holds fields in registration order. It is set to null by release.
	 */
	private List<InputEntry> entries;
	private View.OnClickListener clickListener;
	private View.OnFocusChangeListener focusListener;
	private View.OnKeyListener keyListener;
	private View.OnTouchListener touchListener;
	private OnImeActionListener imeActionListener;
	private OnDragListener dragListener;
	private OnEditorActionListener editorActionListener;
	/**
	 * Package-visible because OnEntryEditorActionListener reads it. It is null after release.
	 */
	KeyboardPopup keyboard;
	
	/**
	 * Receives leave and enter notices when the open popup moves between fields, and is passed to
	 * the popup when it is shown.
	 */
	private HkScrollCallback keyboardListener;
	/**
	 * Optional. Each shared listener reads it at call time and checks it for null, so a listener
	 * set later still gets events.
	 */
	InputEventListener eventListener;
	
	
	public InputFieldManager(Context context) {
		super();
		this.context = context;
		entries = new ArrayList<InputEntry>(10);
		keyboard = new KeyboardPopup(context, 7);
		// Must run after keyboard is created, because registerKeyboardCallbacks skips hooking the
		// listeners when keyboard is null.
		initListeners();
	}
	
	private void initListeners() {
		clickListener = new OnEntryClickListener(this);
		focusListener = new OnEntryFocusChangeListener(this);
		keyListener = new OnEntryKeyListener(this);
		touchListener = new OnEntryTouchListener(this);
		dragListener = new OnEntryDragListener(this);
		imeActionListener = new OnEntryImeActionListener(this);
		editorActionListener = new OnEntryEditorActionListener(this);
		registerKeyboardCallbacks();
	}
	
	public void addEntry(InputEntry entry){
		// contains relies on InputEntry equality, which InputEntry does not override. Two entries
		// wrapping the same EditText are therefore both added, and findEntry returns the first
		// one.
		if(entry != null && entries != null && !entries.contains(entry)){
			entries.add(entry);
			EditText et = entry.getEditText();
			// Safe to call before the null check, because instanceof is false for null and
			// disableSoftInput then does nothing.
			disableSoftInput(et);
			if(et != null){
				if(clickListener != null){
					et.setOnClickListener(clickListener);
				}
				if(focusListener != null){
					et.setOnFocusChangeListener(focusListener);
				}
				if(keyListener != null){
					et.setOnKeyListener(keyListener);
				}
				if(touchListener != null){
					et.setOnTouchListener(touchListener);
				}
			}
		}
	}
	/**
	 * Chooses by API level. Level 15 calls setSoftInputShownOnFocus and 16 or later calls
	 * setShowSoftInputOnFocus, both by reflection. Below 14 the raw input type is set to
	 * TYPE_NULL, and at 14 the soft keyboard is only hidden once. For example, on API 14 neither
	 * reflective branch runs. A failure is logged, and addEntry still attaches the listeners.
	 */
	private void disableSoftInput(View view) {
	    boolean flag = view instanceof EditText;
	    try {
	        if (flag) {
	            if (Build.VERSION.SDK_INT == 15) {
	                Method setShowSoftInputOnFocus = view.getClass().getMethod("setSoftInputShownOnFocus", boolean.class);
	                setShowSoftInputOnFocus.setAccessible(true);
	                setShowSoftInputOnFocus.invoke(view, false);
	            } else if (Build.VERSION.SDK_INT > 15) {
	                Method setShowSoftInputOnFocus = view.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
	                setShowSoftInputOnFocus.setAccessible(true);
	                setShowSoftInputOnFocus.invoke(view, false);
	            }
	            if (Build.VERSION.SDK_INT < 14) {
	                ((EditText) view).setRawInputType(InputType.TYPE_NULL);
	            } else if (Build.VERSION.SDK_INT == 14) {
	                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	            }
	        }
	    } catch (Exception e) {
	        // Appending "" turns a null message into the text "null" rather than passing null.
	        Logger.logError("AM_LOG", e.getMessage()+"");
	    }
	}
	
	/**
	 * The keyboard listener is not set here; showKeyboardFor passes it to show() instead.
	 */
	private void registerKeyboardCallbacks() {
		if(keyboard != null){
			if(imeActionListener != null){
				keyboard.setOnImeActionListener(imeActionListener);
			}
			if(dragListener != null){
				keyboard.setOnDragListener(dragListener);
			}
			if(editorActionListener != null){
				keyboard.setOnEditorActionListener(editorActionListener);
			}
		}
	}
	
	public void setKeyboardListener(HkScrollCallback listener){
		this.keyboardListener = listener;
	}
	public void setEventListener(InputEventListener listener) {
		this.eventListener = listener;
	}
	
	/**
	 * Does nothing unless view is an EditText registered through addEntry. After release,
	 * findEntry returns null here, so nothing is shown.
	 */
	public void showKeyboardFor(View view) {
		if(keyboard == null){
			keyboard = new KeyboardPopup(context, 7);
		}
		if(!(view instanceof EditText)){
			return;
		}
		InputEntry entry = findEntry((EditText) view);
		if(entry == null){
			return;
		}
		// There are three cases. If the popup is already open on this field, nothing happens. If
		// it is open on another field, it moves to this one without being shown again. Otherwise
		// it is aimed at this field and shown. For example, with the popup open on A (id 1) and a
		// tap on B (id 2), the listener gets onViewLeave(1, A) and then onViewEnter(2, B).
		View oldView = keyboard.getInputView();
		if(oldView == view && keyboard.isShowing()){
			// keyboard is already shown for this view
		}else if(oldView != null && oldView != view && keyboard.isShowing()){
			if(keyboardListener != null){
				// Read before setCurrentId below, so the leave notice carries the old field's id.
				keyboardListener.onViewLeave(keyboard.getCurrentId(), oldView);
			}
			keyboard.setInputView(view);
			keyboard.setCurrentId(entry.getId());
			if(keyboardListener != null){
				keyboardListener.onViewEnter(entry.getId(), entry.getEditText());
			}
		}else{
			keyboard.setInputView(view);
			keyboard.setCurrentId(entry.getId());
			keyboard.show(true, context, getKeyboardListener());
		}
	}
	
	/**
	 * True from construction until release, which sets these four listeners to null.
	 */
	public boolean isReady() {
		return clickListener != null && focusListener != null &&
				keyListener != null && touchListener != null;
	}

	/**
	 * Matches by reference to the EditText. Returns null when nothing is registered, and after
	 * release.
	 */
	public InputEntry findEntry(View view) {
		if(entries == null || entries.size() < 1){
			return null;
		}
		for(InputEntry entry : entries){
			if(entry != null && view == entry.getEditText()){
				return entry;
			}
		}
		return null;
	}
	
	public View getCurrentView(){
		return keyboard != null ? keyboard.getInputView() : null;
	}
	
	/**
	 * Returns 0 when there is no popup, as after release.
	 */
	public int getCurrentIndex(){
		return keyboard != null ? keyboard.getCurrentIndex() : 0;
	}
	
	/**
	 * Returns whether a visible popup was hidden. OnEntryKeyListener relies on this to consume the
	 * back key only when it closed the popup.
	 */
	public boolean hideKeyboard(){
		if(keyboard != null && keyboard.isShowing()){
			keyboard.hide();
			return true;
		}
		return false;
	}
	
	public void onBackPressed(){
		hideKeyboard();
	}
	
	/**
	 * Hides the popup first. It then detaches the listeners from every field, empties and drops
	 * the entry list, unhooks and destroys the popup, and clears the listener fields.
	 */
	public void release(){
		hideKeyboard();
		if(entries != null){
			for(InputEntry entry : entries){
				// addEntry refuses null entries, so entry is never null here.
				EditText edit = entry.getEditText();
				if(edit != null){
					edit.setOnClickListener(null);
					edit.setOnFocusChangeListener(null);
					edit.setOnKeyListener(null);
					edit.setOnTouchListener(null);
				}
			}
			entries.clear();
			entries = null;
		}
		if(keyboard != null){
			keyboard.setOnDragListener((OnDragListener)null);
			keyboard.setOnImeActionListener((OnImeActionListener)null);
			keyboard.setOnEditorActionListener((OnEditorActionListener)null);
			keyboard.destroy();
			keyboard = null;
		}
		setKeyboardListener(null);
		setEventListener(null);
		clickListener = null;
		keyListener = null;
		focusListener = null;
		touchListener = null;
		imeActionListener = null;
		dragListener = null;
	}

	public HkScrollCallback getKeyboardListener() {
		return keyboardListener;
	}
}
