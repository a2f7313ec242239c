/*
 * Hooks two listeners at construction to the single stored OnSearchClickListener, which may be
 * null and is checked on each use. The editor-action listener reports the whole text on the IME
 * search action or an Enter key. The TextWatcher reports every change that leaves the box empty.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A search box: the IME's search or enter action reports the text through onSearchClick, and
 * emptying the box reports onClearSearchClick. setMiddle centres the text (and hint).
 */
public class SearchEditText extends EditText {

    public interface OnSearchClickListener {
        void onSearchClick(String strSearch);

        void onClearSearchClick();
    }

    private OnSearchClickListener listener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single line, so Enter raises an editor action instead of inserting a newline.
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter arrives with a KeyEvent, while the IME search button may arrive
                // with a null event.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                // Returning false leaves other actions to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                    return false;
                }
                // Enter delivers a down and an up event. Reporting only the down event, or the
                // null-event case, gives one search per press.
                if (listener != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    listener.onSearchClick(getText().toString());
                }
                // The action counts as handled even when no listener is set.
                return true;
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on any change that empties the box, including text cleared from code.
                if (s.length() == 0 && listener != null) {
                    listener.onClearSearchClick();
                }
            }
        });
    }

    public void setMiddle(boolean middle) {
        // When not centred, the text sits vertically centred at the start edge.
        setGravity(middle ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }
}
