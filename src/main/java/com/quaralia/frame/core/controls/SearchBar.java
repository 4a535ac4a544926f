/*
 * Inflates the search bar into the caller's search container and keeps only the container and its
 * EditText; the button and the keyboard search action both read, trim and report the current text.
 */
package com.quaralia.frame.core.controls;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quaralia.frame.R;

/**
 * 搜索条：放进页面布局中 id 为 search 的容器，点“搜索”或键盘的搜索键时回调 search(关键字)
 */
public class SearchBar {
    private ViewGroup container;
    private EditText etKeyWord;

    public SearchBar(View root, final OnSearchListener listener) {
        // root must contain a ViewGroup with id search.
        container = (ViewGroup) root.findViewById(R.id.search);
        LayoutInflater.from(root.getContext()).inflate(R.layout.frm_searchbar, container, true);
        etKeyWord = (EditText) container.findViewById(R.id.frm_search_et);
        container.findViewById(R.id.frm_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed and may be empty; the listener receives it either way.
                listener.search(etKeyWord.getText().toString().trim());
            }
        });
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    listener.search(etKeyWord.getText().toString().trim());
                    // Returning true consumes the search action; other actions return false and
                    // get the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    /**
     * Clears the text without calling the listener.
     */
    public void reset() {
        etKeyWord.setText("");
    }

    public interface OnSearchListener {
        void search(String keyword);
    }
}
