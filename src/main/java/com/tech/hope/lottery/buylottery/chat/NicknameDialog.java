/*
 * Shows a dialog where the user enters a chat nickname, which is then posted to the
 * member/account/save-info endpoint. The confirm button runs NicknameSubmitClickListener, which
 * checks isNicknameValid and then calls saveNickname. NicknameSaveCallback handles the reply: it
 * tells the optional listener about success and dismisses the dialog. The delete button dismisses
 * the dialog without saving, and a touch outside the dialog does not close it.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;

import com.tech.jingcai.lottery.R;

//设置聊天昵称
public class NicknameDialog extends Dialog {
    
    /**
     * Used for toasts and as the request tag; NicknameSaveCallback also reads it to report
     * results.
     */
    Context context;
    
    private ImageView deleteButton;
    private TextView sureButton;
    private EditText nicknameInput;
    
    /**
     * Optional and may stay null; in that case a successful save still shows its toast and
     * dismisses the dialog.
     */
    OnNicknameSetListener listener;
    
    public NicknameDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_nickname);
        // The views exist only after setContentView, so initViews must run after it, or
        // findViewById finds nothing.
        initViews();
    }
    
    private void initViews() {
        deleteButton = (ImageView) findViewById(R.id.dialog_setting_nickname_delete);
        sureButton = (TextView) findViewById(R.id.dialog_setting_nickname_sure);
        nicknameInput = (EditText) findViewById(R.id.dialog_setting_nickname_input);
        sureButton.setOnClickListener(new NicknameSubmitClickListener(this));
        deleteButton.setOnClickListener(new DismissClickListener(this));
    }

    final boolean isNicknameValid() {
        String nickname = nicknameInput.getText().toString();
        // Length is taken from the raw, untrimmed text: "ab" fails, "abc" and a 20-character name
        // pass, and a 21-character name fails and shows the toast.
        if (nickname.length() >= 3 && nickname.length() <= 20){
        	return true;
        } else {
            Toast.makeText(context, "昵称长度[3-20]位,请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    
    final void saveNickname() {
        String url = Constants.baseUrl + "member/account/save-info";
        PostRequest postRequest = OkHttpManager.newPostRequest();
        postRequest.url(url);
        postRequest.tag(context);
        postRequest.addParam("nickname", nicknameInput.getText().toString());
        postRequest.build().enqueue(new NicknameSaveCallback(this));
    }
    
    public interface OnNicknameSetListener {
        void onResult(boolean result);
    }
    
    public void setListener(OnNicknameSetListener listener) {
        this.listener = listener;
    }
}
