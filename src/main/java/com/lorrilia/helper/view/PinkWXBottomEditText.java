/*
 * Bottom input bar that inflates its layout into itself and reports user actions as a
 * "notifyInputBox" global event, a map whose action is "cancel" or "send" (with the trimmed
 * content), through the hosting AppMainActivity's getWXSDkInstance. Each text change compares the
 * trimmed length with textCountLimit to show an over-limit counter and swap the send icon between
 * enabled and disabled images. Callers use showInputBox to make it visible, set hint and limit and
 * optionally open the keyboard, and hideInputBox to close the keyboard and hide it.
 */
package com.lorrilia.helper.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrilia.helper.R;
import com.lorrilia.helper.activity.AppMainActivity;
import com.lorrilia.helper.util.KeyBoardUtils;

import java.util.HashMap;
import java.util.Map;

public class PinkWXBottomEditText extends LinearLayout implements View.OnClickListener,TextWatcher,View.OnTouchListener{
    private static final String TAG = "PinkWXBottomEditText";
    private EditText editText;
    private RelativeLayout layoutEdit;
    private ImageView ivSend;
    private TextView tvTextNumError;
    /**
     * Default 200; showInputBox replaces it only with a positive value, and both afterTextChanged
     * and the send click compare the trimmed length against it.
     */
    private int textCountLimit = 200;
    private Context mContext;
    /**
     * Two-argument constructor used when inflated from XML; child views are wired at once, so they
     * exist before any setter is called.
     */
    public PinkWXBottomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {
        mContext = context;
        // Inflating with this as root attaches the layout's children to this LinearLayout, which
        // is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.pink_wx_bottom_edit_text, this);
        editText = findViewById(R.id.editText);
        layoutEdit = findViewById(R.id.layoutEdit);
        tvTextNumError = findViewById(R.id.tvTextNumError);

        editText.setOnTouchListener(this);
        layoutEdit.setOnClickListener(this);
        editText.addTextChangedListener(this);
        ivSend = findViewById(R.id.ivSend);
        ivSend.setOnClickListener(this);
    }

    public void setError(CharSequence error)
    {
        editText.setError(error);
    }

    public void setHint(int resid)
    {
        editText.setHint(resid);
    }

    public void setHint(CharSequence hint)
    {
        editText.setHint(hint);
    }

    public Editable getText()
    {
        return editText.getText();
    }

    public void setText(CharSequence text)
    {
        editText.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.layoutEdit:
            {
                Map<String,Object> mapCancel = new HashMap<>();
                mapCancel.put("action","cancel");
                // Events go out only when the view sits in an AppMainActivity; in any other
                // context the tap does nothing.
                if (getContext() != null && getContext() instanceof AppMainActivity){
                    AppMainActivity appMainActivity = (AppMainActivity) getContext();
                    appMainActivity.getWXSDkInstance().fireGlobalEventCallback("notifyInputBox", mapCancel);
                }
            }
            break;
            case R.id.ivSend: {
                // Example with limit 200: 201 trimmed characters, or only spaces, send nothing,
                // while 1 to 200 fire the send event with the trimmed text.
                String strComment = editText.getText().toString().trim();
                // Like the send icon, sending is off for empty or over-limit content.
                if (strComment.length() == 0 || strComment.length() > textCountLimit) {
                    break;
                }
                Map<String,Object> mapSend = new HashMap<>();
                mapSend.put("action","send");
                mapSend.put("content",strComment);
                if (getContext() != null && getContext() instanceof AppMainActivity){
                    AppMainActivity appMainActivity = (AppMainActivity) getContext();
                    appMainActivity.getWXSDkInstance().fireGlobalEventCallback("notifyInputBox", mapSend);
                }
            }
            break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId())
        {
            case R.id.editText:
            {
                editText.requestFocus();
            }
            break;
        }
        // Returning false lets the EditText still handle the touch itself after focus is
        // requested.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int textLength = 0;
        if (s != null)
        {
            textLength = s.toString().trim().length();
        }
        // Example: 205 trimmed characters with limit 200 show "-5" in the counter; the limit > 0
        // guard keeps a non-positive limit from flagging any text.
        boolean isTextOver = textCountLimit > 0 && textLength > textCountLimit;
        if (isTextOver){
            tvTextNumError.setText(String.valueOf(textCountLimit -textLength));
            tvTextNumError.setVisibility(VISIBLE);
        }
        else {
            tvTextNumError.setText("");
            tvTextNumError.setVisibility(INVISIBLE);
        }

        // Enabled icon only for 1 to textCountLimit trimmed characters, the same range the send
        // click accepts.
        if (textLength > 0 && !isTextOver){
            ivSend.setImageResource(R.mipmap.icon_send);
        }
        else {
            ivSend.setImageResource(R.mipmap.icon_send_cannot);
        }
    }

    public void showInputBox(String hintText,int textCountLimit,boolean showKeyboard){
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(hintText))
        {
            setHint(hintText);
        }
        // A zero or negative limit keeps the previous one, just as an empty hint keeps the current
        // hint.
        if (textCountLimit > 0){
            this.textCountLimit = textCountLimit;
        }
        if (showKeyboard)
        {
            setRequestFocus();
        }
    }

    public void setRequestFocus(){
        // The cursor is shown again here because hideInputBox hides it.
        editText.setCursorVisible(true);
        editText.requestFocus();
        KeyBoardUtils.openKeyboard(mContext,layoutEdit);
    }

    public void hideInputBox(boolean clearEditText){
        KeyBoardUtils.closeKeyboard(mContext,layoutEdit);
        editText.clearFocus();
        // Clearing the text fires afterTextChanged, which hides the counter and sets the disabled
        // send icon.
        if (clearEditText)
        editText.setText("");
        editText.setCursorVisible(false);
        setVisibility(GONE);
    }
}
