/*
 * Stand-in for the MaterialSearchBar library (com.mancj:MaterialSearchBar), which no registry
 * serves: a working search bar with a text field and a back button, with the members that the
 * app calls.
 */
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MaterialSearchBar extends LinearLayout {
    public static final int BUTTON_SPEECH = 1;
    public static final int BUTTON_NAVIGATION = 2;
    public static final int BUTTON_BACK = 3;

    private final EditText searchEdit;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button back = new Button(context);
        back.setId(android.R.id.closeButton);
        back.setText("Back");
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClicked(BUTTON_BACK);
            }
        });
        // No editor action is handled on this field, so onSearchConfirmed is never called, unlike
        // the library, whose bar calls it when the keyboard's search action is pressed.
        searchEdit = new EditText(context);
        searchEdit.setId(android.R.id.edit);
        searchEdit.setSingleLine();
        addView(back);
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setCardViewElevation(int elevation) {
        setElevation(elevation);
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    /** Leaves the search: clears the text and tells the listener. */
    public void disableSearch() {
        searchEdit.setText("");
        searchEdit.clearFocus();
        if (listener != null) {
            listener.onSearchStateChanged(false);
        }
    }

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
