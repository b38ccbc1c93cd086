/*
 * Inflates view_keyboard_xhs into itself and wires up its controls. The host reads the input box,
 * send button and voice button through the getters, and adds panel content with addFuncView.
 * Typing swaps the + button for send and back again. The voice/text button switches between the
 * text box and the hold-to-talk button, then closes the keyboard and the panel. Tapping + hides
 * the keyboard and toggles the panel, and tapping the text box closes the panel.
 */
package com.sysanex.decorationc.chat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sysanex.decorationc.R;

/**
 * 聊天输入栏：语音/文字切换、输入框、“按住 说话”、功能面板（+）和发送按钮。
 * 输入框有文字时显示发送按钮，否则显示 +。
 */
public class XhsEmoticonsKeyBoard extends AutoHeightLayout implements View.OnClickListener {
    private ImageView mBtnVoiceOrText;
    private EditText mEtChat;
    private Button mBtnVoice;
    private ImageView mBtnMultimedia;
    private Button mBtnSend;
    private FuncLayout mLyKvml;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's views here, so the findViewById calls
        // below search them. Each id must exist in that layout with the cast type, or the casts
        // and listener calls fail.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_xhs, this);
        mBtnVoiceOrText = (ImageView) findViewById(R.id.btn_voice_or_text);
        mEtChat = (EditText) findViewById(R.id.et_chat);
        mBtnVoice = (Button) findViewById(R.id.btn_voice);
        mBtnMultimedia = (ImageView) findViewById(R.id.btn_multimedia);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mLyKvml = (FuncLayout) findViewById(R.id.ly_kvml);
        mBtnVoiceOrText.setOnClickListener(this);
        mBtnMultimedia.setOnClickListener(this);
        mEtChat.setOnClickListener(this);
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" makes the text non-empty, so send shows and + hides;
                // deleting back to "" reverses it. TextUtils.isEmpty also treats null as empty.
                boolean empty = TextUtils.isEmpty(s);
                mBtnSend.setVisibility(empty ? GONE : VISIBLE);
                mBtnMultimedia.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_voice_or_text) {
            // The text box's current visibility decides the direction: visible means switch to
            // voice. The button's selected state mirrors this, so a selector drawable can show
            // which mode is active.
            boolean toVoice = mEtChat.getVisibility() == VISIBLE;
            mEtChat.setVisibility(toVoice ? GONE : VISIBLE);
            mBtnVoice.setVisibility(toVoice ? VISIBLE : GONE);
            mBtnVoiceOrText.setSelected(toVoice);
            // Resetting on either switch also closes a panel that was left open.
            reset();
        } else if (id == R.id.btn_multimedia) {
            hideSoftKeyboard();
            // The keyboard is hidden first, so the panel and the keyboard are not both up at once.
            mLyKvml.toggle();
        } else if (id == R.id.et_chat) {
            mLyKvml.hideAllFuncView();
        }
    }

    /** 收起软键盘和功能面板。 */
    public void reset() {
        hideSoftKeyboard();
        mLyKvml.hideAllFuncView();
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input service cannot be obtained, hiding is simply skipped.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtChat.getWindowToken(), 0);
        }
    }

    /**
     * Listeners are handed to the inner FuncLayout, so they hear every pop and close, including
     * the ones caused by reset.
     */
    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    public void addFuncView(View view) {
        mLyKvml.addFuncView(view);
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    public Button getBtnVoice() {
        return mBtnVoice;
    }

    public EditText getEtChat() {
        return mEtChat;
    }
}
