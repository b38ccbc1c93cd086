/*
 * Wraps a fragment's own view in a vertical frame with a title, a progress bar and a prompt area.
 * It switches among content, loading and prompt states the same way BaseActivity does, but keeps
 * no success flag and offers no retry listener. The constructor sets every view field, so the
 * state methods can be called as soon as it returns.
 */
package com.sysanex.decorationc.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysanex.decorationc.R;

/**
 * Fragment 的基础布局：标题、内容（rootView）和加载状态。onCreateView 返回的是它，不是 rootView。
 */
public class BaseFragment_layout extends LinearLayout {

    private TextView base_title;
    private View contentView;
    private ProgressBar base_progress;
    private LinearLayout base_prompt;
    private TextView base_prompt_text;

    public BaseFragment_layout(Activity activity, View rootView) {
        super(activity);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes the base layout's views children of this
        // LinearLayout, so findViewById on this finds them straight away.
        LayoutInflater.from(activity).inflate(R.layout.basefragment_layout, this, true);
        base_title = (TextView) findViewById(R.id.base_title);
        base_progress = (ProgressBar) findViewById(R.id.base_progress);
        base_prompt = (LinearLayout) findViewById(R.id.base_prompt);
        base_prompt_text = (TextView) findViewById(R.id.base_prompt_text);
        contentView = rootView;
        FrameLayout base_content = (FrameLayout) findViewById(R.id.base_content);
        // rootView must not already have a parent, since addView throws IllegalStateException
        // otherwise. MATCH_PARENT makes it fill the content area.
        base_content.addView(rootView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void closeTitle() {
        base_title.setVisibility(View.GONE);
    }

    public void loadStart() {
        showState(View.GONE, View.VISIBLE, View.GONE);
    }

    public void loadNoneData() {
        base_prompt_text.setText(R.string.noneData);
        showState(View.GONE, View.GONE, View.VISIBLE);
    }

    public void loadSuccess() {
        showState(View.VISIBLE, View.GONE, View.GONE);
    }

    public void loadFailure() {
        base_prompt_text.setText(R.string.loadFailure);
        showState(View.GONE, View.GONE, View.VISIBLE);
    }

    private void showState(int content, int progress, int prompt) {
        contentView.setVisibility(content);
        base_progress.setVisibility(progress);
        base_prompt.setVisibility(prompt);
    }
}
